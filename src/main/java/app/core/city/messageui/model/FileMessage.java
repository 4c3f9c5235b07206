package app.core.city.messageui.model;

/**
 * A message that carries a file: its path on this device, its URL once uploaded, and for the file
 * kind its name and size; extra holds a video's local thumbnail path.
 */
public class FileMessage extends MessageContent {
    private String localPath;
    private String remoteUrl;
    private String displayName;
    private long size;
    private String extra;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
