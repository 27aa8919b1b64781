/*
 * Checks the system arguments screen. The admin changes two decimal settings, a switch and two
 * percentages. These are saved to the server store's sysArguments record for company 10001, and
 * the admin is sent back to sign in. A cashier lacking that permission does not get the function
 * at all.
 */
package com.lanrobex.app.ui.activity;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ParameterSettingsActivityTest extends Steps {

    @Test
    public void theAdminSavesTheSystemArgumentsAndMustSignInAgain() throws Exception {
        // The login screen is started first, so the test can later check it stays open while the
        // other screens close.
        LoginActivity login = start(LoginActivity.class);
        login("admin");
        HomeActivity home = start(HomeActivity.class);
        AllFunctionsActivity functions = start(AllFunctionsActivity.class);
        tap(function(functions, "参数设置"));
        ParameterSettingsActivity settings = (ParameterSettingsActivity) next(functions);
        // Waiting for the stored setting to show means the arguments have loaded before anything
        // is changed.
        waitUntil(() -> text(settings, R.id.tv_settlement_decimal_digits).equals("保留整数(舍弃小数)"));
        assertEquals("保留整数(舍弃小数)", text(settings, R.id.tv_consume_point_decimal_digits));

        tap(settings.findViewById(R.id.billingamountdecimal_ray));
        // The options are saved as codes, as the checks below show: one decimal place becomes
        // MoneyPrecision 3, and three decimal places become PointPrecision 4.
        pick("保留一位小数");
        tap(settings.findViewById(R.id.consumptioncreditdecimal_ray));
        pick("保留三位小数");
        ((SwitchButton) settings.findViewById(R.id.sb_manual_modify_good_price)).setChecked(true);
        ((EditText) settings.findViewById(R.id.et_point_conversion_cash_percent)).setText("");
        tap(settings.findViewById(R.id.rtv_save)); // a blank percentage saves nothing
        ((EditText) settings.findViewById(R.id.et_point_conversion_cash_percent)).setText("10");
        ((EditText) settings.findViewById(R.id.et_blance_conversion_cash_percent)).setText("12.5");
        // The save with a blank percentage must not have written the switch, so the record still
        // has no IsAllowModifyGoodsPrice key.
        assertFalse(server.store.find("sysArguments", "CompCode", "10001").has("IsAllowModifyGoodsPrice"));
        tap(settings.findViewById(R.id.rtv_save));
        waitUntil(settings::isFinishing);
        // The toast is read after the screen starts finishing, because the success message and the
        // close come from the same server answer.
        assertEquals("参数保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject args = server.store.find("sysArguments", "CompCode", "10001");
        assertEquals(3, args.get("MoneyPrecision").getAsInt());
        assertEquals(4, args.get("PointPrecision").getAsInt());
        assertEquals(10.0, args.get("PointOffsetCashPrecent").getAsDouble(), 0);
        assertEquals(12.5, args.get("MoneyWithdrawCashPrecent").getAsDouble(), 0);
        assertEquals(1, args.get("IsAllowModifyGoodsPrice").getAsInt());
        // A saved setting closes the home and function screens but leaves the login screen, and a
        // fresh sign-in reads MoneyPrecision 3 back.
        assertTrue(home.isFinishing() && functions.isFinishing());
        assertFalse(login.isFinishing());
        assertEquals(3, login("admin").getSysArguments().getMoneyPrecision());
    }

    @Test
    public void onlyTheAdminIsOfferedTheSettings() throws Exception {
        JsonObject cashier = server.store.find("operators", "MasterAccount", "cashier");
        // Adding the held-order list permission to the cashier's PermissionJson shows that the
        // grid follows permissions: that function appears while 参数设置 does not.
        cashier.addProperty("PermissionJson", cashier.get("PermissionJson").getAsString() + ",app.workbench.restinglist");
        login("cashier");
        start(HomeActivity.class);
        AllFunctionsActivity functions = start(AllFunctionsActivity.class);
        assertNotNull(function(functions, "挂单列表"));
        assertNull(function(functions, "参数设置"));
    }
}
