/*
 * Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal:library is not served): a picked media
 * file; the app reads only its original path.
 */
package cn.finalteam.rxgalleryfinal.bean;

public class MediaBean {
    private String originalPath;

    public String getOriginalPath() {
        return originalPath;
    }
}
