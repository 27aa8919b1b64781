/*
 * Checks the workbench tab of the home screen. The first test maps each function id to the screen
 * it must open, calls AllFunctionsActivity.iconClicked for every id of the three default function
 * lists, then taps one grid icon. The second taps the quick slots, search, web-page and service
 * buttons and feeds scan results back. The third logs in as cashier and expects a reduced grid.
 * Each check takes the next started intent, so it sees only what its own click opened.
 */
package com.lanrobex.app.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.ui.activity.*;
import com.selsalor.shell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkbenchFragmentTest extends AppTestBase {

    /**
     * Takes, and so removes, the next intent the activity started and gives its class name, or
     * null when nothing was started.
     */
    private static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void everyFunctionTheGridCanShowOpensItsScreen() throws Exception {
        login("admin");
        // Camera permission is granted up front, before any entry is tapped.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = start(HomeActivity.class);
        WorkbenchFragment workbench = fragment(home, WorkbenchFragment.class);
        // Ids 109 and 1008 both map to MerchandisePurchaseActivity.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(1, QuickConsumeNKAct.class);
        screens.put(2, CommodityCashRegisterActivity.class);
        screens.put(4, BillManageActivity.class);
        screens.put(101, MemberRegistrationActivity.class);
        screens.put(102, MemberRechargeActivity.class);
        screens.put(103, SuccessionActivity.class);
        screens.put(104, VipLevelActivity.class);
        screens.put(105, ShopOrderActivity.class);
        screens.put(106, GiftExchangeActivity.class);
        screens.put(107, PointChangeActivity.class);
        screens.put(108, CommodityManageActivity.class);
        screens.put(109, MerchandisePurchaseActivity.class);
        screens.put(110, BuffetDeviceActivity.class);
        screens.put(1005, CouponWriteOffActivity.class);
        screens.put(1007, PendingOrdersActivity.class);
        screens.put(1008, MerchandisePurchaseActivity.class);
        screens.put(1009, PackageSettingActivity.class);
        screens.put(1011, ParameterSettingsActivity.class);
        screens.put(1012, GoodsSpecificationSettingActivity.class);
        screens.put(1014, PayoutManageActivity.class);
        screens.put(1017, TimesConsumeActivity.class);
        screens.put(1021, OilManageActivity.class);
        screens.put(1023, CouponWriteOffRecordActivity.class);
        screens.put(99999, AllFunctionsActivity.class);
        // An id from a default list with no entry here makes screens.get return null, so the check
        // throws a NullPointerException instead of failing an assertion.
        for (int list = 1; list <= 3; list++) {
            // The -1 argument and list numbers 1 to 3 are passed as they stand, and every id
            // returned must open its mapped screen.
            for (int id : AllFunctionsActivity.getDefaultFunctionList(-1, list)) {
                AllFunctionsActivity.iconClicked(home, workbench, null, id);
                assertEquals("function " + id, screens.get(id).getName(), started(home));
            }
        }
        // The all-functions id 99999 is also clicked directly, whether or not a default list holds
        // it.
        AllFunctionsActivity.iconClicked(home, workbench, null, 99999);
        assertEquals(AllFunctionsActivity.class.getName(), started(home));
        // The grid on the home page opens them the same way.
        RecyclerView grid = workbench.getView().findViewById(R.id.RvIcon);
        // A grid tap must reach the same screen as iconClicked does for the same function.
        tap(item(grid, "会员登记"));
        assertEquals(MemberRegistrationActivity.class.getName(), started(home));
    }

    @Test
    public void quickSlotsSearchScanWebPagesAndService() throws Exception {
        login("admin");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        JsonObject member = new JsonObject();
        member.addProperty("Id", "m1");
        member.addProperty("CompCode", "10001");
        member.addProperty("CardID", "8001");
        member.addProperty("CardName", "张三");
        // The member is added straight to the table with card 8001, the code the scan feeds back
        // below.
        server.store.table("members").add(member);
        HomeActivity home = start(HomeActivity.class);
        View view = fragment(home, WorkbenchFragment.class).getView();

        tap(view.findViewById(R.id.LlShowFastCashier));
        assertEquals(QuickConsumeNKAct.class.getName(), started(home));
        tap(view.findViewById(R.id.LlShowClickRefueling));
        assertEquals(BillManageActivity.class.getName(), started(home));
        tap(view.findViewById(R.id.VSearch));
        assertEquals("homefragment", shadowOf(home).getNextStartedActivity().getStringExtra("tag"));
        tap(view.findViewById(R.id.Ll_small_pragram));
        assertEquals("小程序", shadowOf(home).getNextStartedActivity().getStringExtra("TitleName"));
        tap(view.findViewById(R.id.LlMoreCase));
        Intent cases = shadowOf(home).getNextStartedActivity();
        assertEquals("行业案例", cases.getStringExtra("TitleName"));
        // The industry-cases page URL must start with the test server's base URL, then case.html
        // and unlock=0, followed by further parameters.
        assertTrue(cases.getStringExtra("LoadUrl").startsWith(server.baseUrl() + "case.html?unlock=0&"));
        tap(view.findViewById(R.id.IvCustomerService));
        assertEquals(LoginOnTrialUseDialog.class.getName(), started(home));

        // A scanned card number of one member opens its details; an unknown one says so.
        tap(view.findViewById(R.id.IvScan));
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // Robolectric hands the scan screen's result back to the home screen as if the scan had
        // read 8001.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scan_result", "8001"));
        // The member lookup finishes later, so the test peeks until the details screen is started
        // before taking its intent.
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("m1", shadowOf(home).getNextStartedActivity().getStringExtra("memberId"));
        tap(view.findViewById(R.id.ll_scan));
        // The second scan, started from the other scan button, returns 9999, which no member has,
        // so a no-member-found toast is expected.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("scan_result", "9999"));
        waitUntil(() -> "未查询到会员信息".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theWorkbenchOffersOnlyWhatTheOperatorMayUse() throws Exception {
        login("cashier");
        HomeActivity home = start(HomeActivity.class);
        View view = fragment(home, WorkbenchFragment.class).getView();
        // The cashier's grid holds only member registration, member recharge and More, and the
        // refueling slot is hidden.
        assertEquals("会员登记\n会员充值\n更多\n", texts(view.findViewById(R.id.RvIcon)));
        assertEquals(View.GONE, view.findViewById(R.id.LlShowClickRefueling).getVisibility());
    }
}
