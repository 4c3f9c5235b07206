package app.core.photo.style.decode;

/**
 * The PhotoViewer's decoder style. Glide decodes the viewer's pictures, so it holds nothing.
 */
public class ImageDecoder {
}
