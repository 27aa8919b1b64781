/*
 * Checks that the member search screen, opened with SearchType 0, finishes with RESULT_OK and the
 * matching card when a card is read. Cards arrive either through the card reader's swipe or
 * through an NFC tag intent. searchOnTerminal prepares all shared state before fully starting the
 * screen: the session with M1Type 1, one member with the given card number on the server, NFC
 * reported present and enabled, and the terminal profile. foundCard reads the card number back out
 * of the result intent.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.INfcTag;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.device.Terminal;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

import terminal.CardReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class MemberCardReadTest extends AppTestBase {

    /** A member of the logged-in company, on a Landi terminal whose cards are read by their built-in (UID) number. */
    private ActivityController<SearchVipActivity> searchOnTerminal(String cardId) throws Exception {
        Gson gson = new Gson();
        // The login bean goes through a Gson JsonObject so that one extra field, M1Type, can be
        // added without a setter, and is then saved back as the session.
        JsonObject bean = gson.toJsonTree(login("admin")).getAsJsonObject();
        bean.addProperty("M1Type", 1);
        saveLogin(gson.fromJson(bean, LoginBean.class));
        JsonObject member = new JsonObject();
        member.addProperty("CompCode", "10001");
        member.addProperty("CardID", cardId);
        member.addProperty("CardName", "张三");
        member.addProperty("Mobile", "13900000001");
        server.store.insert("members", member);
        // NFC is made available in three places, the hardware flag, the package manager feature
        // and the adapter's enabled state, all before the screen is built.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app())).setEnabled(true);
        Terminal.landi();
        // setup() runs the activity through create, start and resume, so the screen is already
        // live when cards are read.
        return Robolectric.buildActivity(SearchVipActivity.class,
                new Intent(app(), SearchVipActivity.class).putExtra("SearchType", 0)).setup();
    }

    private static String foundCard(Activity screen) {
        // The chosen card comes back as a MemCardBean serializable extra named "data".
        return ((MemCardBean) shadowOf(screen).getResultIntent().getSerializableExtra("data")).getCardID();
    }

    @Test
    public void swipedCardFindsItsMember() throws Exception {
        SearchVipActivity screen = searchOnTerminal("88000001").get();
        // An empty swipe must only toast a read failure and leave the screen open; the real number
        // that follows is what finishes it.
        CardReader.get().swipe("");
        waitUntil(() -> "读卡失败，请重新刷卡".equals(ShadowToast.getTextOfLatestToast()));
        CardReader.get().swipe("88000001");
        waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("88000001", foundCard(screen));
    }

    @Test
    public void nfcCardFindsItsMember() throws Exception {
        ActivityController<SearchVipActivity> controller = searchOnTerminal("0305419896");
        // This assertion proves the screen itself enabled NFC dispatch, so the tag intent below
        // reaches it.
        assertSame(controller.get(), shadowOf(NfcAdapter.getDefaultAdapter(app())).getEnabledActivity());
        Bundle nfcA = new Bundle();
        nfcA.putShort("sak", (short) 0x08);
        nfcA.putByteArray("atqa", new byte[]{0x04, 0x00});
        // The proxy answers every boolean call with true, every int call with 0 and anything else
        // with null. This lets the Tag's technology calls succeed without hardware.
        INfcTag reader = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class[]{INfcTag.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE
                        : method.getReturnType() == int.class ? Integer.valueOf(0) : null);
        // NfcA reads the sak and atqa extras from its bundle, and the tag offers both NfcA and
        // MifareClassic; the second bundle is left empty.
        Tag card = new Tag(new byte[]{0x78, 0x56, 0x34, 0x12}, new int[]{TagTechnology.NFC_A, TagTechnology.MIFARE_CLASSIC},
                new Bundle[]{nfcA, new Bundle()}, 1, 0L, reader);
        // newIntent delivers the tag-discovered intent to the already running activity.
        controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, card));
        waitUntil(controller.get()::isFinishing);
        // The member was stored under this number, so finishing with it shows the tag was turned
        // into that card number and matched.
        assertEquals("0305419896", foundCard(controller.get()));
    }
}
