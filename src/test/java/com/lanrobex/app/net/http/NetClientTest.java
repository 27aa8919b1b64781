/*
 * Checks NetClient's failure path against a local test server. Before each test the server is
 * started and its base URL is written into NetClient's preferences as both the main and the
 * payment server; after each test it is stopped. The one test posts a licence check and waits for
 * the callback, expecting the server's refusal message and not-authorized code to reach onFailure.
 */
package com.lanrobex.app.net.http;

import android.content.Context;
import android.os.Looper;

import com.lanrobex.app.net.http.response.AuthorizeBean;
import com.lanrobex.app.net.http.response.BaseResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import backend.AuthHandlers;
import backend.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetClientTest {

    private StandInServer server;

    @Before
    public void startBackend() throws Exception {
        server = StandInServer.start();
        // commit writes synchronously, so both URLs are stored before NetClient reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences(NetClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(NetClient.KEY_SERVER, server.baseUrl())
                .putString(NetClient.KEY_PAY_SERVER, server.baseUrl()).commit();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void licenceCheckIsRefused() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("CompCode", "10001");
        params.put("MasterAccount", "admin");
        params.put("Password", "123456");
        params.put("AgentTag", "nake");
        // One-element arrays let the anonymous callback store results the test method can read.
        final String[] answer = new String[1];
        final int[] code = new int[1];
        NetClient.postJsonAsyn("GeneralInterface/NewGetAuthorizeByCompCode", params,
                new NetClient.ResultCallback<BaseResult<AuthorizeBean, String, String>>() {
                    @Override
                    public void onSuccess(int c, BaseResult<AuthorizeBean, String, String> result) {
                        answer[0] = "authorized";
                    }

                    @Override
                    public void onFailure(int c, String msg) {
                        code[0] = c;
                        answer[0] = msg;
                    }
                });
        // The callback arrives through the main looper, so the loop idles it every 10 ms until an
        // answer is set or 10 seconds pass; on timeout answer stays null and the first assertion
        // fails.
        for (long end = System.currentTimeMillis() + 10000; answer[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(AuthHandlers.REFUSAL, answer[0]);
        assertEquals(AuthHandlers.NOT_AUTHORIZED, code[0]);
    }
}
