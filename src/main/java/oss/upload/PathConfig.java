package oss.upload;

import com.peltemex.city.App;

/**
 * The app's folders for saved photos, images, voice and video, under its files folder.
 */
public class PathConfig {

    public static final String ROOT = App.context.getFilesDir().getPath();
    /**
     * Ends with a separator.
     */
    public static String photoDir = ROOT + "/photo/";
    public static final String IMAGE_PATH = ROOT + "/image";
    public static final String AUDIO_PATH = ROOT + "/audio";
    public static final String VIDEO_PATH = ROOT + "/video";
}
