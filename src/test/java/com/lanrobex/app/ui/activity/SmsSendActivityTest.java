package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lanrobex.app.AppTestBase;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SmsSendActivityTest extends AppTestBase {

    /** The clickable view that shows the text, found in the shown view tree. */
    private static View clickable(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View v = view;
            while (!v.isClickable()) {
                v = (View) v.getParent();
            }
            return v;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void customerCareMessageGoesToTheTickedMembersBySmsApp() throws Exception {
        server.store.insert("members", new JsonParser().parse("{CardID:'8201',CardName:'赵一',Mobile:'13900000001'}").getAsJsonObject());
        server.store.insert("members", new JsonParser().parse("{CardID:'8202',CardName:'钱二',Mobile:'13900000002'}").getAsJsonObject());
        login("admin");
        HomeActivity home = start(HomeActivity.class);
        click(clickable(home.getWindow().getDecorView(), "客户关怀"));
        Activity sms = next(home);
        RecyclerView recy = sms.findViewById(R.id.recy);
        waitUntil(() -> texts(recy).contains("钱二"));
        ((EditText) sms.findViewById(R.id.et_content)).setText("周末会员日全场八折");
        click(sms.findViewById(R.id.rtv_send));
        assertTrue(ShadowToast.showedToast("请选择有手机号的会员"));

        click(recy.getChildAt(1).findViewById(R.id.coupon_box));
        click(sms.findViewById(R.id.rtv_send));
        assertTrue(ShadowToast.showedToast("本机不支持发送短信"));
        IntentFilter smsApp = new IntentFilter(Intent.ACTION_SENDTO);
        smsApp.addDataScheme("smsto");
        smsApp.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(new ComponentName("sms.app", "sms.app.Compose"));
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(new ComponentName("sms.app", "sms.app.Compose"), smsApp);
        click(sms.findViewById(R.id.rtv_send));
        Intent sent = shadowOf(sms).getNextStartedActivity();
        assertEquals(Uri.parse("smsto:13900000002"), sent.getData());
        assertEquals("周末会员日全场八折", sent.getStringExtra("sms_body"));
    }
}
