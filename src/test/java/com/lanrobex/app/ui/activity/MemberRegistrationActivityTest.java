/*
 * Tests the member registration screen, which registration() opens from home and holds until the
 * default level shows. One test fills every field, including a paid level, a custom field, a
 * referring staff member and a photo, and then checks the saved member, the sale order and the
 * printed receipt. Another registers with the sale amount left empty after making custom field m11
 * optional. The third checks that refusals come in order. text and type are shared helpers also
 * used by the details test.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selsalor.shell.R;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MemberRegistrationActivityTest extends MemberTestBase {

    @Test
    public void registersAMemberOfAPaidLevelAndPrintsTheCardSale() throws Exception {
        // This level has SaleMoney 100 and StartValue 50. Picking it must fill the sale amount
        // with 100, and the saved member must start with Money 50.
        JsonObject gold = new JsonObject();
        gold.addProperty("CompCode", "10001");
        gold.addProperty("LevelName", "金卡会员");
        gold.addProperty("IsDefault", 0);
        gold.addProperty("SaleMoney", 100);
        gold.addProperty("StartValue", 50);
        server.store.insert("levels", gold);
        MemberRegistrationActivity reg = registration();

        type(reg, R.id.cardnum_edit, "8001");
        type(reg, R.id.et_mem_name, "王五");
        type(reg, R.id.et_mobile, "13900000001");
        tap(reg, R.id.level_ray);
        pick("金卡会员");
        assertEquals("100.0", text(reg, R.id.et_sale_card_amount));
        ((EditText) ((LinearLayout) reg.findViewById(R.id.ll_custom_fields)).getChildAt(0).findViewById(R.id.et_custom_field_input)).setText("SUV");
        type(reg, R.id.et_passwd, "123456");
        type(reg, R.id.et_passwd_confirm, "123456");

        tap(reg, R.id.rrl_membership_promotion);
        Activity staff = next(reg);
        RecyclerView list = staff.findViewById(R.id.recy);
        waitUntil(() -> list.getChildCount() > 1);
        // No row order is assumed; the row whose text holds the staff name is selected wherever it
        // appears.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("张三")) {
                list.getChildAt(i).findViewById(R.id.v_select).performClick();
            }
        }
        tap(staff, R.id.rtv_confirm);
        returnTo(reg, staff);
        assertEquals("张三", text(reg, R.id.tv_membership_promotion));

        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        tap(reg, R.id.ctiv_add_header);
        // The header tap starts a picker, and the test answers it as if a photo had been chosen.
        Intent picker = started(reg);
        File photo = new File(app().getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 8x8 JPEG is written because the result passes only the file path, and the
            // screen works from that file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(reg).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("image_Path", photo.getPath()));

        // The printer is connected before confirming so that the card sale gets printed.
        Paper printer = connectPrinter();
        tapLater(reg, R.id.rtv_confirm);
        toastIs("新增会员成功");
        JsonObject saved = server.store.find("members", "CardID", "8001");
        assertEquals("王五", saved.get("CardName").getAsString());
        assertEquals(gold.get("Id"), saved.get("LevelID"));
        assertEquals(50, saved.get("Money").getAsDouble(), 0);
        assertEquals("张三", saved.get("StaffName").getAsString());
        assertEquals("SUV", saved.getAsJsonArray("MemCustomField").get(0).getAsJsonObject().get("FieldValue").getAsString());
        // An Avatar that starts with /upload/ shows the photo was uploaded and its server path
        // stored on the member.
        assertTrue(saved.get("Avatar").getAsString().startsWith("/upload/"));
        JsonObject sale = server.store.find("orders", "MemID", saved.get("Id").getAsString());
        // The sale order is linked to the member by MemID, and its total equals the level's
        // SaleMoney.
        assertEquals(100, sale.get("TotalMoney").getAsDouble(), 0);
        String receipt = printed(printer, "现金支付：100.00");
        // The receipt is passed as the assertion message, so a failure prints what was actually
        // printed.
        assertTrue(receipt, receipt.contains("实付金额：100.00") && receipt.contains("王五"));
    }

    @Test
    public void registersAMemberWithTheSaleAmountLeftEmpty() throws Exception {
        // Custom field m11 is made optional, since this test leaves every custom field empty.
        server.store.find("customFields", "Id", "m11").addProperty("IsRequired", 0);
        MemberRegistrationActivity reg = registration();
        type(reg, R.id.cardnum_edit, "8002");
        type(reg, R.id.et_mem_name, "赵六");
        // A blank sale amount must not block registration.
        type(reg, R.id.et_sale_card_amount, "");
        tapLater(reg, R.id.rtv_confirm);
        toastIs("新增会员成功");
        assertEquals("赵六", server.store.find("members", "CardID", "8002").get("CardName").getAsString());
    }

    @Test
    public void refusesMissingAndWrongFieldsAndATakenCardNumber() throws Exception {
        // A member already holds 8001, so the final attempt must hit the duplicate card check.
        member("8001", "王五", "13900000001");
        MemberRegistrationActivity reg = registration();
        type(reg, R.id.cardnum_edit, "8001");
        // Each confirm fixes one more problem, which pins the check order: name first, then
        // password match, then whether the card number is taken.
        tapLater(reg, R.id.rtv_confirm);
        toastIs("请输入会员姓名");
        type(reg, R.id.et_mem_name, "赵六");
        type(reg, R.id.et_passwd, "123");
        type(reg, R.id.et_passwd_confirm, "321");
        tapLater(reg, R.id.rtv_confirm);
        toastIs("两次输入的密码不一致");
        type(reg, R.id.et_passwd_confirm, "123");
        tapLater(reg, R.id.rtv_confirm);
        toastIs("会员卡号已存在");
        // Only the pre-existing member remains, so none of the refused attempts saved anything.
        assertEquals(1, server.store.table("members").size());
    }

    /** Opens 会员登记 from the home screen, once it shows the default level. */
    private MemberRegistrationActivity registration() throws Exception {
        HomeActivity home = home();
        AllFunctionsActivity.iconClicked(home, null, null, 101);
        MemberRegistrationActivity reg = (MemberRegistrationActivity) next(home);
        waitUntil(() -> text(reg, R.id.tv_level_name).equals("普通会员"));
        return reg;
    }

    /**
     * Casting to TextView lets these helpers serve EditText fields as well.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }
}
