// Stand-in for PictureSelector (com.wildma.pictureselector): starts PictureSelectActivity, whose result carries the picked file's path.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

public class PictureSelector {
    public static final String PICTURE_PATH = "image_Path";
    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /** The picked image is cut to ratioWidth:ratioHeight and scaled to cropWidth x cropHeight when cropEnabled. */
    public void selectPicture(boolean cropEnabled, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        Intent intent = new Intent(activity, PictureSelectActivity.class)
                .putExtra("cropEnabled", cropEnabled)
                .putExtra("cropWidth", cropWidth)
                .putExtra("cropHeight", cropHeight)
                .putExtra("ratioWidth", ratioWidth)
                .putExtra("ratioHeight", ratioHeight);
        activity.startActivityForResult(intent, requestCode);
    }
}
