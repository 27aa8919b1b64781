/*
 * Revokes a fuel order from its details screen and checks the refund in the store. The order, its
 * member and the revoke-password settings are stored first. A hand-built OilConsumeFragment with
 * viewing, printing and revoking allowed goes into the bill screen's container. Its first row
 * opens the details screen, where the revoke dialog is tried empty, then with a wrong password,
 * then with the right one.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.ui.fragment.OilConsumeFragment;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.lanrobex.app.ui.activity.SecondLine.dialogWith;
import static com.lanrobex.app.ui.activity.SecondLine.json;
import static com.lanrobex.app.ui.activity.SecondLine.settings;
import static com.lanrobex.app.ui.activity.SecondLine.retap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ConsumptionDetailsActivityTest extends AppTestBase {

    /**
     * Formatted once when the class loads, in the same pattern BillRows.now uses, so the order's
     * CreateTime is the current time.
     */
    static final String NOW = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

    @Test
    public void aFuelOrderOpensFromItsListAndIsRevokedWithTheRevokePassword() throws Exception {
        server.store.insert("members", json("{Id:'m1',CompCode:'10001',CardID:'8001',CardName:'王师傅',Money:0,Point:0}"));
        // The order was paid 100 entirely from balance while the member's Money is 0, so a revoke
        // that refunds it shows up as Money 100.
        server.store.insert("orders", json("{Id:'o9',CompCode:'10001',ShopID:'1',ShopName:'总店',UserID:'1',UserName:'管理员',BillCode:'XF9',"
                + "OrderType:10,MemID:'m1',CardID:'8001',CardName:'王师傅',CreateTime:" + NOW + ",TotalMoney:100,DiscountMoney:100,TotalNum:13.33,"
                + "RevokeState:0,OilGunNum:'1',OilsName:'92#汽油',Payments:[{PaymentCode:'002',PaymentName:'余额',PayAmount:100,PayContent:''}],"
                + "Details:[{Id:'d1',GoodsID:'o1',GoodsName:'92#汽油',Number:13.33,TotalMoney:100}]}"));
        settings(server, "{IsEnableRevokePwd:1,RevokePwd:'8888'}");
        // Each comma-separated key of the logged-in user's permissions goes into the shared
        // activity map before any screen starts.
        for (String key : login("admin").getPermissionJson().split(",")) {
            ActivityShareData.getmInstance().putInMap(key);
        }
        BillManageActivity bills = start(BillManageActivity.class);
        OilConsumeFragment fuel = new OilConsumeFragment();
        fuel.setCanViewDetails(true);
        fuel.setCanPrint(true);
        fuel.setCanRevokeorder(true);
        // commitNow attaches the fragment at once, so getView() below is already non-null when the
        // wait reads it.
        bills.getSupportFragmentManager().beginTransaction().replace(R.id.fl_frgment, fuel).commitNow();
        waitUntil(() -> SecondLine.loaded() && texts(fuel.getView()).contains("XF9"));
        tap(item(fuel.getView().findViewById(R.id.recycler_view), 0).findViewById(R.id.ll_item));

        Activity details = next(bills);
        assertEquals(ConsumptionDetailsActivity.class, details.getClass());
        waitUntil(SecondLine::loaded);
        assertTrue(texts(details.getWindow().getDecorView()).contains("XF9"));
        tap(details.findViewById(R.id.bgf_revokeorder));
        Dialog revoke = dialogWith(R.id.et_input_passwd);
        tap(revoke.findViewById(R.id.ok));
        // An empty password is refused with a toast before anything is sent.
        assertEquals("请先输入撤单密码", ShadowToast.getTextOfLatestToast());
        ((EditText) revoke.findViewById(R.id.et_input_passwd)).setText("1111");
        retap(revoke.findViewById(R.id.ok));
        waitUntil(() -> "撤单密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) revoke.findViewById(R.id.et_input_passwd)).setText("8888");
        retap(revoke.findViewById(R.id.ok));
        // Only the correct 8888 is expected to close the details screen.
        waitUntil(details::isFinishing);

        assertEquals("撤单成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = server.store.find("orders", "Id", "o9");
        assertEquals(1, order.get("RevokeState").getAsInt());
        // Money goes from 0 back to 100, the balance part of the revoked payment.
        assertEquals(100, server.store.find("members", "Id", "m1").get("Money").getAsDouble(), 0.001);
    }
}
