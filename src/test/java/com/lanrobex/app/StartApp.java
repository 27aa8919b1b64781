/*
 * Drives the app from its launcher entry: the first test starts FirstEntryActivity with a
 * MAIN/LAUNCHER intent, clicks through its guide pages and checks that the activity started next
 * is LoginActivity. The second test shows that once the guide has been completed, a fresh start
 * finishes at once and goes to login. The show helper prints each screen's texts and renders its
 * decor view to a 480x800 PNG under target, so the guide and login screens can be looked at after
 * a run.
 */
package com.lanrobex.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lanrobex.app.ui.activity.FirstEntryActivity;
import com.lanrobex.app.ui.activity.LoginActivity;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start (README): the app from its launcher, with the stand-in backend: GlobalApplication, FirstEntryActivity's
 * first-run guide, then LoginActivity. Prints each screen's texts and writes target/start-*.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void firstRunShowsTheGuideThenLogin() throws Exception {
        Activity guide = start(FirstEntryActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        show("guide", guide);
        // The first guide page must be on screen before the two page buttons are clicked;
        // BtnNextStep on the last page is what leaves the guide.
        assertTrue(guide.findViewById(R.id.RlPageOne).isShown());
        guide.findViewById(R.id.BtnNextStepOne).performClick();
        guide.findViewById(R.id.BtnNextStepTwo).performClick();
        show("guide-3", guide);
        guide.findViewById(R.id.BtnNextStep).performClick();
        Activity login = next(guide);
        assertEquals(LoginActivity.class, login.getClass());
        show("login", login);
    }

    @Test
    public void secondStartGoesStraightToLogin() throws Exception {
        // Clicking the last page's button straight away marks the guide as seen, so the second
        // start of the same activity finishes itself instead of showing the pages.
        start(FirstEntryActivity.class).findViewById(R.id.BtnNextStep).performClick();
        Activity again = start(FirstEntryActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(LoginActivity.class, next(again).getClass());
    }

    private static void show(String name, Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + name + " (" + screen.getClass().getSimpleName() + ")\n" + texts(root));
        // Measuring and laying out with exact specs gives the decor view a fixed size before draw,
        // matching the 480x800 bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target");
        // The result of mkdirs is ignored because it is false when target already exists; only the
        // stream below fails if the directory is still missing.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "start-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
