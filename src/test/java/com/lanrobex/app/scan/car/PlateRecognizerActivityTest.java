/*
 * Tests the licence plate screen with a fake camera. recognizer() rewrites the saved login so its
 * SoftModuleJson holds the given modules, starts the screen, runs the file-copy service if the
 * screen started one, advances the main looper six seconds, fires surfaceCreated on the preview's
 * callbacks and sets a 64x48 preview size. frame() then feeds one blank preview frame, and
 * PlateRecognition.showToCamera sets what plate is read from it. With the plate module, the read
 * plate fills the field and is returned on confirm; without it the field stays empty, confirming
 * warns, and only a typed plate is returned.
 */
package com.lanrobex.app.scan.car;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class PlateRecognizerActivityTest extends AppTestBase {

    /** The screen as the fuel cashier opens it, its camera running, with these paid modules. */
    private PlateRecognizerActivity recognizer(String softModules) throws Exception {
        Gson gson = new Gson();
        // The login bean is round-tripped through a JSON tree so that one property can be changed,
        // then saved back as the current login.
        JsonObject bean = gson.toJsonTree(login("admin")).getAsJsonObject();
        bean.addProperty("SoftModuleJson", softModules);
        saveLogin(gson.fromJson(bean, LoginBean.class));
        PlateRecognizerActivity screen = start(PlateRecognizerActivity.class, new Intent().putExtra("title", "车牌识别"));
        // The screen may start CopyFileService; started services do not run on their own under
        // Robolectric, so its intent is handled here directly.
        Intent copy = shadowOf(app()).getNextStartedService();
        if (copy != null) {
            Robolectric.buildIntentService(CopyFileService.class, copy).handleIntent();
        }
        // Six seconds of looper time let the screen's delayed work run before the camera is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        CameraPreviews preview = (CameraPreviews) ((FrameLayout) screen.findViewById(R.id.preview_fl)).getChildAt(0);
        // Calling surfaceCreated on each registered callback makes the preview open the camera as
        // if its surface had appeared.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Camera camera = ReflectionHelpers.getField(preview, "camera");
        Camera.Parameters parameters = camera.getParameters();
        // 64x48 matches the size of the frame buffer built in frame().
        parameters.setPreviewSize(64, 48);
        camera.setParameters(parameters);
        return screen;
    }

    private static void frame(PlateRecognizerActivity screen) {
        CameraPreviews preview = (CameraPreviews) ((FrameLayout) screen.findViewById(R.id.preview_fl)).getChildAt(0);
        Camera camera = ReflectionHelpers.getField(preview, "camera");
        // A YUV 4:2:0 frame holds width*height luma bytes plus half as many chroma bytes: 3072 +
        // 1536 = 4608.
        shadowOf(camera).invokePreviewCallback(new byte[64 * 48 * 3 / 2]);
    }

    @Test
    public void plateInFrontOfTheCameraGoesBackToTheCashier() throws Exception {
        PlateRecognizerActivity screen = recognizer("app.consume.licenseplate");
        PlateRecognition.showToCamera("粤B12345");
        frame(screen);
        EditText plate = screen.findViewById(R.id.plate_tv);
        // Recognition is asynchronous, so the field is polled until the plate shows.
        waitUntil(() -> plate.getText().toString().equals("粤B12345"));
        screen.findViewById(R.id.bgf_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("粤B12345", shadowOf(screen).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void withoutThePlateModuleOnlyATypedPlateGoesBack() throws Exception {
        PlateRecognizerActivity screen = recognizer("");
        PlateRecognition.showToCamera("粤B12345");
        frame(screen);
        EditText plate = screen.findViewById(R.id.plate_tv);
        assertEquals("", plate.getText().toString());
        screen.findViewById(R.id.bgf_sure).performClick();
        assertEquals("没有车牌号信息", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the warning, so the cashier can type a plate and confirm
        // again.
        assertFalse(screen.isFinishing());
        plate.setText("粤A54321");
        screen.findViewById(R.id.bgf_sure).performClick();
        assertEquals("粤A54321", shadowOf(screen).getResultIntent().getStringExtra("result"));
    }
}
