// Stand-in for PictureSelector (com.wildma.pictureselector): asks the system picker for an image, saves it as a JPEG, returns its path as "image_Path".
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PictureSelectActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null)
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (requestCode == PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) path = save(crop(bitmap));
            } catch (Exception e) {
                path = null;
            }
        }
        if (path != null) setResult(RESULT_OK, new Intent().putExtra(PictureSelector.PICTURE_PATH, path));
        else setResult(RESULT_CANCELED);
        finish();
    }

    private Bitmap crop(Bitmap src) {
        Intent in = getIntent();
        int rw = in.getIntExtra("ratioWidth", 0), rh = in.getIntExtra("ratioHeight", 0);
        int cw = in.getIntExtra("cropWidth", 0), ch = in.getIntExtra("cropHeight", 0);
        // The crop is an automatic centred cut with no crop screen, unlike the library, which lets
        // the user choose the area.
        if (!in.getBooleanExtra("cropEnabled", false) || rw <= 0 || rh <= 0) return src;
        int w = src.getWidth(), h = src.getHeight();
        if (w * rh > h * rw) w = h * rw / rh;
        else h = w * rh / rw;
        Bitmap cut = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, Math.max(w, 1), Math.max(h, 1));
        return cw > 0 && ch > 0 ? Bitmap.createScaledBitmap(cut, cw, ch, true) : cut;
    }

    private String save(Bitmap bitmap) throws Exception {
        File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
