package com.lanrobex.app.ui.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.data.share.ActivityShareData;
import com.selsalor.shell.R;

import org.junit.Test;

import static com.lanrobex.app.ui.activity.SecondLine.back;
import static com.lanrobex.app.ui.activity.SecondLine.dialogWith;
import static com.lanrobex.app.ui.activity.SecondLine.json;
import static com.lanrobex.app.ui.activity.SecondLine.loaded;
import static com.lanrobex.app.ui.activity.SecondLine.open;
import static com.lanrobex.app.ui.activity.SecondLine.started;
import static com.lanrobex.app.ui.activity.SecondLine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FuelChargeConsumeActivityTest extends AppTestBase {

    @Test
    public void aMembersFuelIsPricedByThePumpsRulePaidFromTheBalanceAndPrinted() throws Exception {
        server.store.insert("members", json("{Id:'m1',CompCode:'10001',CardID:'8001',CardName:'王师傅',Mobile:'13900000001',Money:500,Point:0,State:0,PassDate:0}"));
        login("admin");
        BluetoothDevice printer = connectPrinter();
        ActivityShareData.getmInstance().saveParams(new LocalPrintParams()); // as the printing settings save them
        FuelChargeConsumeActivity fuel = start(FuelChargeConsumeActivity.class);

        // Its settings: the plain keypad with a pay button.
        tap(fuel.findViewById(R.id.right_img_zero));
        FuelConsumeSettingActivity settings = open(fuel, FuelConsumeSettingActivity.class);
        ((RadioButton) settings.findViewById(R.id.rb_consume)).setChecked(true);
        tap(settings.findViewById(R.id.tv_save));
        back(fuel, settings);

        // The pump gun dialog opens by itself.
        waitUntil(() -> dialogWith(R.id.wgv_oilguns) != null);
        AdapterView<?> guns = dialogWith(R.id.wgv_oilguns).findViewById(R.id.wgv_oilguns);
        assertEquals(2, guns.getAdapter().getCount());
        tap(guns.getAdapter().getView(0, null, guns).findViewById(R.id.bgf_item));
        assertEquals("1、92#汽油", text(fuel, R.id.tv_gunname));

        tap(fuel.findViewById(R.id.edit));
        SearchVipActivity search = open(fuel, SearchVipActivity.class);
        ((EditText) search.findViewById(R.id.edit)).setText("8001");
        tap(search.findViewById(R.id.iv_search));
        waitUntil(search::isFinishing);
        back(fuel, search);
        waitUntil(() -> text(fuel, R.id.tv_mem_name).equals("王师傅") && loaded());

        for (int key : new int[]{R.id.tv_2, R.id.tv_0, R.id.tv_0}) {
            tap(fuel.findViewById(key));
        }
        // 200 yuan is 26.66 litres at 7.50 (cut, not rounded); the rule takes 0.30 off each whole litre, and the
        // company's money precision (2) cuts the rest to whole yuan.
        assertEquals("数量：26.66升", text(fuel, R.id.tv_input_result));
        assertEquals("每升优惠0.30元", text(fuel, R.id.tv_discount_name));
        assertEquals("192.00", text(fuel, R.id.tv_shouldpay));

        tap(fuel.findViewById(R.id.tv_confirm_pay));
        Dialog pay = dialogWith(R.id.tv_payamount);
        assertEquals("192.00", ((TextView) pay.findViewById(R.id.tv_payamount)).getText().toString());
        tap(pay.findViewById(R.id.tv_submit));
        waitUntil(() -> started(fuel, SuccessfulRegisterActivity.class));
        SuccessfulRegisterActivity success = open(fuel, SuccessfulRegisterActivity.class);
        assertEquals("192.00", text(success, R.id.tv_pay_money));
        assertEquals("余额", text(success, R.id.tv_pay_method));

        JsonObject order = server.store.find("orders", "MemID", "m1");
        assertEquals(26.66, order.get("TotalNum").getAsDouble(), 0.001);
        assertEquals(308, server.store.find("members", "Id", "m1").get("Money").getAsDouble(), 0.001);
        waitUntil(() -> printed(printer).contains(order.get("BillCode").getAsString()));
        assertTrue(printed(printer).contains("油品：92#汽油"));
    }
}
