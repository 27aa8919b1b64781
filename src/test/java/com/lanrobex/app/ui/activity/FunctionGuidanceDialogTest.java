/*
 * Starts each screen directly and checks how it closes. The guide walks TIPS and KNOW in step. The
 * preview closes on a tap of its photo. The switch-back screen closes after a delay. The
 * recommended-settings screen builds and shows its title.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanrobex.app.AppTestBase;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide, preview, recommended-settings and switch-back screens that nothing in the app starts. */
public class FunctionGuidanceDialogTest extends AppTestBase {

    /**
     * There are nine panels but only eight know buttons. The loop's TIPS[i + 1] therefore reaches
     * the last panel without running past the array, and the last panel closes through
     * BtnStartUse9 instead.
     */
    private static final int[] TIPS = {R.id.rl_tip1, R.id.rl_tip2, R.id.rl_tip3, R.id.rl_tip4, R.id.rl_tip5, R.id.rl_tip6,
            R.id.rl_tip7, R.id.rl_tip8, R.id.rl_tip9};
    private static final int[] KNOW = {R.id.BtnKnow1, R.id.BtnKnow2, R.id.BtnKnow3, R.id.BtnKnow4, R.id.BtnKnow5,
            R.id.BtnKnow6, R.id.BtnKnow7, R.id.BtnKnow8};

    @Test
    public void theGuideShowsItsNinePanelsInTurn() {
        FunctionGuidanceDialog guide = start(FunctionGuidanceDialog.class);
        // For each i, panel i must be shown and panel i+1 hidden before tapping button i, and
        // panel i must be hidden after it, so panels appear strictly one at a time.
        for (int i = 0; i < KNOW.length; i++) {
            assertEquals(View.VISIBLE, guide.findViewById(TIPS[i]).getVisibility());
            assertEquals(View.GONE, guide.findViewById(TIPS[i + 1]).getVisibility());
            tap(guide.findViewById(KNOW[i]));
            assertEquals(View.GONE, guide.findViewById(TIPS[i]).getVisibility());
        }
        assertFalse(guide.isFinishing());
        tap(guide.findViewById(R.id.BtnStartUse9));
        assertTrue(guide.isFinishing());
        // A fresh guide is started so the skip button on the first panel is tested on its own.
        guide = start(FunctionGuidanceDialog.class);
        tap(guide.findViewById(R.id.BtnSkip1));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void thePreviewClosesOnATapTheSwitchBackScreenByItselfAndRecommendedSettingsOpens() {
        PreviewAct preview = start(PreviewAct.class, new Intent().putExtra("img", "/upload/goods/1.jpg"));
        tap(preview.findViewById(R.id.iv_photo));
        assertTrue(preview.isFinishing());

        Activity cutBack = Robolectric.buildActivity(CutBackActivity.class).setup().get();
        assertFalse(cutBack.isFinishing());
        // Idling the main looper for 1500 ms runs the messages due by then, so the screen must
        // finish itself within that time with no input.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(cutBack.isFinishing());

        RecommendedSettingActivity recommended = start(RecommendedSettingActivity.class);
        assertTrue(texts(recommended.getWindow().getDecorView()).contains("推荐设置"));
    }
}
