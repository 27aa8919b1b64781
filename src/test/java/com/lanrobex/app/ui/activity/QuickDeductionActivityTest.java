/*
 * Tests quick deduction of one use from a member's count card. It looks the member up by card
 * number, refuses to search before an item is chosen, then picks the service item from a list. The
 * member password is checked, wrong first and then right. Afterwards the card's remaining uses are
 * read from the store and from the printed slip.
 */
package com.lanrobex.app.ui.activity;

import android.app.Dialog;
import android.widget.EditText;

import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.data.share.ActivityShareData;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.lanrobex.app.ui.activity.SecondLine.back;
import static com.lanrobex.app.ui.activity.SecondLine.dialogWith;
import static com.lanrobex.app.ui.activity.SecondLine.json;
import static com.lanrobex.app.ui.activity.SecondLine.settings;
import static com.lanrobex.app.ui.activity.SecondLine.open;
import static com.lanrobex.app.ui.activity.SecondLine.text;
import static org.junit.Assert.assertEquals;

public class QuickDeductionActivityTest extends AppTestBase {

    @Test
    public void aSwipedCardGivesOneUseOfTheChosenItemWithItsPassword() throws Exception {
        server.store.insert("members", json("{Id:'m2',CompCode:'10001',CardID:'8002',CardName:'李女士',PassWord:'123',State:0}"));
        server.store.insert("goods", json("{Id:'s1',CompCode:'10001',GoodsName:'洗车',GoodsCode:'XC',GoodsType:2}"));
        // Three uses of the car-wash service on member m2's card.
        server.store.insert("memberCountCards", json("{Id:'k1',MemID:'m2',GoodsID:'s1',GoodsName:'洗车',Number:3,IsLimit:1}"));
        // The security password makes the deduction ask for the member password ("123").
        settings(server, "{IsEnableSecurityPwd:1}");
        login("admin");
        Paper printer = connectPrinter();
        ActivityShareData.getmInstance().saveParams(new LocalPrintParams()); // as the printing settings save them
        QuickDeductionActivity deduct = start(QuickDeductionActivity.class);
        ((EditText) deduct.findViewById(R.id.et_card_number)).setText("8002");
        tap(deduct.findViewById(R.id.iv_search));
        // Searching with only the card number is refused until an item is chosen.
        assertEquals("请选择扣次项目", ShadowToast.getTextOfLatestToast());

        tap(deduct.findViewById(R.id.tv_goodsname));
        SelectQuickDeductionGoodsActivity goods = open(deduct, SelectQuickDeductionGoodsActivity.class);
        waitUntil(SecondLine::loaded);
        tap(item(goods.findViewById(R.id.recy), 0));
        tap(goods.findViewById(R.id.rtv_confirm));
        back(deduct, goods);
        // Confirming the pick writes the item's name back onto the deduction screen.
        assertEquals("洗车", text(deduct, R.id.tv_goodsname));

        tap(deduct.findViewById(R.id.iv_search));
        Dialog password = dialogWith(R.id.et_handcode);
        ((EditText) password.findViewById(R.id.et_handcode)).setText("321");
        tap(password.findViewById(R.id.ok));
        // "321" is wrong, so the dialog stays open for another try.
        waitUntil(() -> "会员密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) password.findViewById(R.id.et_handcode)).setText("123");
        tap(password.findViewById(R.id.ok));
        // The record title counting one swipe shows that the deduction went through.
        waitUntil(() -> text(deduct, R.id.tv_recordtitle).equals("刷卡记录（近1笔）"));
        // 3 − 1 = 2 uses left.
        assertEquals(2, server.store.find("memberCountCards", "Id", "k1").get("Number").getAsDouble(), 0.001);
        // The slip shows the 2 remaining uses and that the card never expires.
        waitUntil(() -> printer.text().contains("剩余次数：2") && printer.text().contains("过期时间：永久有效"));
    }
}
