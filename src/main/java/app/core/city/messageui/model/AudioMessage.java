package app.core.city.messageui.model;

/**
 * A voice message; duration is in seconds.
 */
public class AudioMessage extends FileMessage {
    private int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
