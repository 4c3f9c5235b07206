package app.core.photo.style.progress;

/**
 * The PhotoViewer's loading style. Glide loads the viewer's pictures, so it holds nothing.
 */
public class ImageProgressLoader {
}
