/*
 * An image message: beside the file fields it keeps a thumbnail path on this device and a
 * thumbnail URL, which the converter fills from the message URL.
 */
package app.core.city.messageui.model;

public class ImageMessage extends FileMessage {
    private String thumbPath;
    private String thumbUrl;

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
