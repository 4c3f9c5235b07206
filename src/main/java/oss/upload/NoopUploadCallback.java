/*
 * Confirm-dialog callback that keeps an ImageLoader reference and does nothing when the user
 * confirms.
 */
package oss.upload;

import app.ui.dialog.ConfirmDialogBuilder;

public class NoopUploadCallback implements ConfirmDialogBuilder.Callback {

    public final ImageLoader uploader;

    public NoopUploadCallback(ImageLoader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onConfirm() {

    }
}
