/*
 * Edits the shop's receipt template from the printing settings screen, then checks what the fake
 * server stores and what a later sale prints. Fields are changed through the screen's widgets. The
 * logo and QR code images come through the picture selector, whose gallery result is fed back by
 * hand, and tapping rtv_print_test saves the template and finishes the screen. A cash sale from
 * the quick-cashier icon must then print the new title. Reopening the template shows the saved
 * values, and the logo is then deleted and saved again.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsalor.modulebase.utils.Base64Utils;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;
import com.wildma.pictureselector.PictureSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TemplateSettingsNewActivityTest extends Steps {

    /**
     * Returns the element of the template's part array whose Key equals key, or null when none
     * matches; an element without a Key makes getAsString fail.
     */
    private static JsonObject field(JsonObject template, String part, String key) {
        for (JsonElement f : template.getAsJsonArray(part)) {
            if (f.getAsJsonObject().get("Key").getAsString().equals(key)) {
                return f.getAsJsonObject();
            }
        }
        return null;
    }

    /** Taps the image and picks the file in the gallery the picture selector opens. */
    private static void pickImage(TemplateSettingsNewActivity template, int image, File png) {
        tap(template.findViewById(image));
        Intent pick = shadowOf(template).getNextStartedActivity();
        // The selector is built from the very intent the template started, so it sees the extras
        // the template passed.
        PictureSelectActivity selector = Robolectric.buildActivity(PictureSelectActivity.class, pick).setup().get();
        Intent gallery = shadowOf(selector).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Stands in for the gallery app by returning the PNG's file URI as the picked content.
        shadowOf(selector).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(selector.isFinishing());
        // Hands the selector's own result code and intent to the template as the reply to pick,
        // the step the framework would carry out when the selector finishes.
        shadowOf(template).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    @Test
    public void theShopsReceiptTemplateIsEditedWithPickedImagesSavedAndFollowedByReceipts() throws Exception {
        // The camera permission is granted up front, so no permission request interrupts the
        // picture selector.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        login("admin");
        PrintingSettingsNewActivity settings = start(PrintingSettingsNewActivity.class);
        tap(settings.findViewById(R.id.ll_right_lay));
        TemplateSettingsNewActivity template = (TemplateSettingsNewActivity) next(settings);
        // The title field holds 欢迎光临 only after the template has loaded from the server, so the
        // edits below wait for that.
        waitUntil(() -> text(template, R.id.et_ticket_title).equals("欢迎光临"));
        assertTrue(((RadioButton) template.findViewById(R.id.tv_shop_name_big)).isChecked());
        assertTrue(((SwitchButton) template.findViewById(R.id.sb_card_id)).isChecked());
        ((EditText) template.findViewById(R.id.et_ticket_title)).setText("欢迎再来");
        // Choosing the small shop-name option is what later saves ShopName with Size 9.
        tap(template.findViewById(R.id.tv_shop_name_small));
        ((SwitchButton) template.findViewById(R.id.sb_card_id)).setChecked(false);

        // A 300 by 200 PNG written to the cache directory serves as the picked image for both the
        // logo and the QR code.
        File png = new File(app().getCacheDir(), "logo.png");
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickImage(template, R.id.iv_logo, png);
        pickImage(template, R.id.iv_qrcode, png);
        tap(template.findViewById(R.id.rtv_print_test));
        // Saving finishes the screen, so waiting on isFinishing waits for the save to complete.
        waitUntil(template::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // The saved template is looked up by the shop's ShopID "1"; the row with ShopID "" is
        // checked below to stay unchanged.
        JsonObject saved = server.store.find("printTemplates", "ShopID", "1").getAsJsonObject("TicketTemplate");
        assertEquals("欢迎再来", field(saved, "Header", "TicketTitle").get("Value").getAsString());
        assertEquals(9, field(saved, "Header", "ShopName").get("Size").getAsInt());
        assertEquals(0, field(saved, "Top", "CardID").get("Enable").getAsInt());
        assertEquals(1, saved.getAsJsonObject("Logo").get("Enable").getAsInt());
        // The stored logo value must decode back to a bitmap, which shows the picked image was
        // saved as Base64.
        assertNotNull(Base64Utils.base64ToBitmap(saved.getAsJsonObject("Logo").get("Value").getAsString()));
        assertEquals(1, saved.getAsJsonObject("Qrcode").get("Enable").getAsInt());
        // the other shop keeps the company's template
        assertEquals("欢迎光临", field(server.store.find("printTemplates", "ShopID", "").getAsJsonObject("TicketTemplate"), "Header", "TicketTitle").get("Value").getAsString());

        // a sale's receipt follows the shop's template
        Paper printer = connectPrinter();
        HomeActivity home = start(HomeActivity.class);
        AllFunctionsActivity.iconClicked(home, null, null, 1);
        Activity quick = next(home);
        // Taps the er_text and ling_text keys to enter the sale amount before settling.
        for (int key : new int[]{R.id.er_text, R.id.ling_text}) {
            tap(quick.findViewById(key));
        }
        quick.findViewById(R.id.rtv_settle_accounts).performClick();
        Activity pay = next(quick);
        tap(pay.getWindow().getDecorView(), "现金");
        pay.findViewById(R.id.BtnPayCollection).performClick();
        // The receipt must carry both the edited title and 谢谢惠顾, which shows the sale printed with
        // the shop's template.
        waitUntil(() -> printer.text().contains("欢迎再来") && printer.text().contains("谢谢惠顾"));

        // Reopening the screen reads the template back from the server, so the title and switch
        // show the saved state.
        TemplateSettingsNewActivity again = start(TemplateSettingsNewActivity.class);
        waitUntil(() -> text(again, R.id.et_ticket_title).equals("欢迎再来"));
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_card_id)).isChecked());
        tap(again.findViewById(R.id.tv_logo_delete));
        tap(again.findViewById(R.id.rtv_print_test));
        waitUntil(again::isFinishing);
        // Deleting the logo and saving stores an empty Logo value for the shop.
        assertEquals("", server.store.find("printTemplates", "ShopID", "1").getAsJsonObject("TicketTemplate").getAsJsonObject("Logo").get("Value").getAsString());
    }
}
