package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrobex.app.AppTestBase;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TimesConsumeActivityTest extends AppTestBase {

    @Test
    public void aCountCardUseIsConfirmedWithStaffAndThePasswordThenPrinted() throws Exception {
        server.store.find("sysArguments", "CompCode", "10001").addProperty("IsEnableSecurityPwd", 1);
        login("admin");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Paper printer = connectPrinter();
        JsonObject member = Cashier.member(server, "A001", 0, 0);
        member.addProperty("IsExistPwd", 1);
        member.addProperty("PassWord", "8888");
        JsonObject card = server.store.insert("memberCountCards", new JsonParser().parse("{\"MemID\":\"" + member.get("Id").getAsString()
                + "\",\"GoodsID\":\"21\",\"GoodsName\":\"洗车\",\"Number\":5,\"IsLimit\":1,\"PassDate\":0}").getAsJsonObject());
        HomeActivity home = start(HomeActivity.class);
        AllFunctionsActivity.iconClicked(home, null, null, 1017);
        Activity times = next(home);
        View root = times.getWindow().getDecorView();
        times.findViewById(R.id.right_lay_two).performClick();
        Cashier.scan(times, "A001");
        waitUntil(() -> Cashier.find(root, "洗车") != null);
        Cashier.tapInRow(root, "洗车", R.id.shop_add);
        times.findViewById(R.id.tv_sure).performClick();
        Activity dill = next(times);

        dill.findViewById(R.id.ll_dillstaffclick).performClick();
        Activity staff = next(dill);
        waitUntil(() -> Cashier.find(staff.getWindow().getDecorView(), "张师傅") != null);
        Cashier.tapInRow(staff.getWindow().getDecorView(), "张师傅", R.id.v_select);
        staff.findViewById(R.id.rtv_confirm).performClick();
        Cashier.finished(dill, staff);
        assertTrue(texts(dill.getWindow().getDecorView()).contains("张师傅"));

        dill.findViewById(R.id.tv_consume).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_handcode)).setText("1111");
        tap(dialog, "确定");
        waitUntil(() -> "会员密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, card.get("Number").getAsDouble(), 0.001);
        ((EditText) dialog.findViewById(R.id.et_handcode)).setText("8888");
        tap(dialog, "确定");
        waitUntil(() -> shadowOf(dill).peekNextStartedActivity() != null);

        assertEquals(4, card.get("Number").getAsDouble(), 0.001);
        JsonObject order = server.store.table("orders").get(0);
        assertEquals("1", order.getAsJsonArray("Staffs").get(0).getAsJsonObject().get("StaffId").getAsString());
        waitUntil(() -> printer.text().contains("洗车") && printer.text().contains("1        4.00")); // printing goes on in the background
    }
}
