/*
 * A video message; one from the server gets its msg URL as thumbnail URL too.
 */
package app.core.city.messageui.model;

public class VideoMessage extends FileMessage {
    private String thumbUrl;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
