/*
 * Charges a fixed amount to a swiped member card. The company setting turns on security passwords,
 * so a password dialog comes first. Searching with no card number must toast. Once the card is
 * searched and the dialog answered, the screen records one swipe and the member's stored balance
 * drops by the fixed amount.
 */
package com.lanrobex.app.ui.activity;

import android.app.Dialog;
import android.widget.EditText;

import com.lanrobex.app.AppTestBase;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.lanrobex.app.ui.activity.SecondLine.dialogWith;
import static com.lanrobex.app.ui.activity.SecondLine.json;
import static com.lanrobex.app.ui.activity.SecondLine.settings;
import static com.lanrobex.app.ui.activity.SecondLine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class FixedAmountActivityTest extends AppTestBase {

    @Test
    public void aSwipedCardPaysTheFixedAmountAfterTheServerSaysNoPasswordIsNeeded() throws Exception {
        server.store.insert("members", json("{Id:'m1',CompCode:'10001',CardID:'8001',CardName:'王师傅',Money:100,Point:0,State:0}"));
        settings(server, "{IsEnableSecurityPwd:1}");
        login("admin");
        FixedAmountActivity fixed = start(FixedAmountActivity.class);
        ((EditText) fixed.findViewById(R.id.et_fixmoney)).setText("20");

        tap(fixed.findViewById(R.id.iv_search));
        // The card field is still empty here, so the search must only toast.
        assertEquals("请输入或刷会员卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) fixed.findViewById(R.id.et_card_number)).setText("8001");
        tap(fixed.findViewById(R.id.iv_search));
        // The company asks for member passwords, so the screen asks first; this card has none (990041).
        Dialog password = dialogWith(R.id.et_handcode);
        ((EditText) password.findViewById(R.id.et_handcode)).setText("123");
        tap(password.findViewById(R.id.ok));
        // The record title changes only once the charge is recorded, which makes it the wait for
        // the server round trip.
        waitUntil(() -> text(fixed, R.id.tv_record_title).equals("刷卡记录（近1笔）"));

        // A null result means no password dialog is still on screen.
        assertNull(dialogWith(R.id.et_handcode));
        // 100 − 20 = 80.
        assertEquals(80, server.store.find("members", "Id", "m1").get("Money").getAsDouble(), 0.001);
    }
}
