/*
 * Builds the home workbench screen. After binding the layout, it fills up to three shortcut rows
 * and a four-column icon grid from function-id lists cached per company and master id. It uses
 * defaults when nothing is cached and drops ids the user lacks permission for. Each shortcut row's
 * TextView id is overwritten with its function id, which a click reads back and hands to
 * openImportActivity. A member scan returns under request code 111 and goes to searchMemCard, and
 * a return under code 0 rebuilds the lists when AllFunctionsActivity.gModifyType is positive.
 */
package com.lanrobex.app.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.base.BaseFragment;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.activity.AllFunctionsActivity;
import com.lanrobex.app.ui.activity.BillManageActivity;
import com.lanrobex.app.ui.activity.BusinessEntryActivity;
import com.lanrobex.app.ui.activity.CommodityCashRegisterActivity;
import com.lanrobex.app.ui.activity.CommonWebViewActivity;
import com.lanrobex.app.ui.activity.LoginOnTrialUseDialog;
import com.lanrobex.app.ui.activity.MemberDetailsActivity;
import com.lanrobex.app.ui.activity.MemberSearchActivity;
import com.lanrobex.app.ui.activity.QuickConsumeNKAct;
import com.lanrobex.app.ui.activity.ScanActivity;
import com.lanrobex.app.ui.activity.SmsSendActivity;
import com.lanrobex.app.ui.adapter.WorkbenchIconRecyclerViewAdapter;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.StatusBarUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工作台 首页 主界面
 */

public class WorkbenchFragment extends BaseFragment {


    @BindView(R.id.Ll)
    LinearLayout Ll;
    @BindView(R.id.TvShopName)
    TextView TvShopName;
    @BindView(R.id.IvScan)
    ImageView IvScan;
    @BindView(R.id.IvCustomerService)
    ImageView IvCustomerService;
    @BindView(R.id.LlShowFastCashier)
    LinearLayout LlShowFastCashier;
    @BindView(R.id.LlShowCommodityCashier)
    LinearLayout LlShowCommodityCashier;
    @BindView(R.id.LlShowClickRefueling)
    LinearLayout LlShowClickRefueling;
    @BindView(R.id.RvIcon)
    RecyclerView RvIcon;
    @BindView(R.id.LlMoreMarketingActivities)
    LinearLayout LlMoreMarketingActivities;
    @BindView(R.id.LlCustomerCare)
    LinearLayout LlCustomerCare;
    @BindView(R.id.LlMoreCase)
    LinearLayout LlMoreCase;
    @BindView(R.id.LlStoredValueMarketing)
    LinearLayout LlStoredValueMarketing;
    @BindView(R.id.LlConsumptionRebate)
    LinearLayout LlConsumptionRebate;
    @BindView(R.id.tv_FastCashier)
    TextView tvFastCashier;
    @BindView(R.id.tv_CommodityCashier)
    TextView tvCommodityCashier;
    @BindView(R.id.tv_ClickRefueling)
    TextView tvClickRefueling;
    @BindView(R.id.cl_paysetting)
    ConstraintLayout clPaysetting;
    @BindView(R.id.iv_FastCashier)
    ImageView ivFastCashier;
    @BindView(R.id.iv_CommodityCashier)
    ImageView ivCommodityCashier;
    @BindView(R.id.iv_ClickRefueling)
    ImageView ivClickRefueling;
    @BindView(R.id.rv_market_utils)
    RecyclerView rv_market_utils;
    @BindView(R.id.VSearch)
    View VSearch;

    /**
     * Set in onCreateView and nulled in onDestroyView right after unbinding, since the binding
     * throws if it is unbound a second time.
     */
    private Unbinder unbinder = null;
    /**
     * Function ids for the shortcut rows, rebuilt by updateHomepageData; only positions 0 to 2
     * ever reach the screen.
     */
    private ArrayList<String> importantItemList = new ArrayList<>();
    /**
     * Function ids for the icon grid; once updateHomepageData has run, the list always ends with
     * "99999".
     */
    private ArrayList<String> homeItemList = new ArrayList<>();
    /**
     * Entries of the marketing-tool grid, filled in iniview each time the view is built.
     */
    private ArrayList<MarketUtilsBean> marketUtilsItemList = new ArrayList<>();//营销工具
    private WorkbenchIconRecyclerViewAdapter workbenchIconRecyclerViewAdapter = null;
    private MarketUtilsViewAdapter marketUtilsAdapter = null;

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        LogUtils.v("  第一次 ");
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        LogUtils.i(" 界面对用户是否可见 isVisible： " + isVisible);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.v("  主界面的 布局  ");
        // The layout must be inflated and bound before iniview runs, because iniview reads the
        // bound views.
        View view = inflater.inflate(R.layout.fragment_workbench, container, false);
        unbinder = ButterKnife.bind(this, view);
        StatusBarUtil.setGradientColor(getActivity(), Ll);
        iniview();
        return view;


    }

    //更新首页展示的数据
    private void updateHomepageData(int updateFlag) {
        // Both lists are cleared first so repeated calls rebuild them instead of stacking
        // duplicates; the cache keys are prefixed with "<compID>_<masterID>", so each company and
        // master pair keeps its own layout.
        importantItemList.clear();
        homeItemList.clear();
        LoginBean loginBean = NakeApplication.getInstance().getLoginInfo();
        String prefix = loginBean.getCompID() + "_" + loginBean.getMasterID();

        // A null value means nothing was ever saved, and the defaults are used instead; an empty
        // saved string is kept as a choice and leaves every shortcut row hidden.
        String itemString = MMKVCacheUtil.getString(prefix + "_ImportantItemData", null);
        if (itemString != null) {
            LogUtils.f(" itemString 之前 编辑过 保存 ");
            if (itemString.length() > 0) {
                String[] itemIds = itemString.split(",");
                if (itemIds != null && itemIds.length > 0) {
                    for (int i = 0; i < itemIds.length; i++) {
                        // Only id 3 gets a permission check here; every other saved id is kept as
                        // it is.
                        boolean hasPermission = true;
                        try {
                            int itemTag = Integer.valueOf(itemIds[i]);
                            if (itemTag == 3) {
                                hasPermission = AllFunctionsActivity.hasPermmission(3, null, false, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (hasPermission) {
                            importantItemList.add(itemIds[i]);
                        }
                    }
                }
            }
        } else {
            // At most the first three defaults are taken, one for each shortcut slot.
            int[] defaultIds = AllFunctionsActivity.getDefaultFunctionList(-1, 1);
            for (int i = 0; i < defaultIds.length && i < 3; i++) {
                importantItemList.add(String.valueOf(defaultIds[i]));
            }
        }

        //处理 首页 快捷操作   最多 3个
        boolean hideItem = false;
        // All three rows start hidden, so a slot with no matching list entry stays hidden.
        LlShowFastCashier.setVisibility(View.GONE);
        LlShowCommodityCashier.setVisibility(View.GONE);
        LlShowClickRefueling.setVisibility(View.GONE);

        // The list position picks the slot: entry 0 fills the first row, entry 1 the second and
        // entry 2 the third, and later entries match no case and are ignored. For example, a saved
        // "3,1,4" on a device where isPosDevice(1) is false, with id 3 permitted, leaves row one
        // hidden, row two showing id 1 and row three showing id 4.
        for (int i = 0; i < importantItemList.size(); i++) {
            int itemId = Integer.valueOf(importantItemList.get(i));
            switch (i) {
                case 0: {
                    // hideItem is reset for each slot so that hiding an earlier slot does not
                    // carry over to this one.
                    hideItem = false;
                    if (itemId == 3 && !NakeApplication.isPosDevice(1)) {
                        LlShowFastCashier.setVisibility(View.GONE);
                        hideItem = true;
                    }
                    if (!hideItem) {
                        // The function id is stored as the view id; this is how onViewClicked
                        // later learns which function this row opens.
                        tvFastCashier.setId(itemId);
                        LlShowFastCashier.setVisibility(View.VISIBLE);
                        AllFunctionsActivity.showIcon(tvFastCashier, ivFastCashier, itemId, 0);
                    }
                }
                break;
                case 1: {
                    hideItem = false;
                    if (itemId == 3 && !NakeApplication.isPosDevice(1)) {
                        LlShowCommodityCashier.setVisibility(View.GONE);
                        hideItem = true;
                    }
                    if (!hideItem) {
                        tvCommodityCashier.setId(itemId);
                        LlShowCommodityCashier.setVisibility(View.VISIBLE);
                        AllFunctionsActivity.showIcon(tvCommodityCashier, ivCommodityCashier, itemId, 0);
                    }
                }
                break;
                case 2: {
                    hideItem = false;
                    if (itemId == 3 && !NakeApplication.isPosDevice(1)) {
                        LlShowClickRefueling.setVisibility(View.GONE);
                        hideItem = true;
                    }
                    if (!hideItem) {
                        tvClickRefueling.setId(itemId);
                        LlShowClickRefueling.setVisibility(View.VISIBLE);
                        AllFunctionsActivity.showIcon(tvClickRefueling, ivClickRefueling, itemId, 0);
                    }
                }
                break;
            }
        }

        // The same null-versus-saved rule as the shortcut list applies; the saved ids 1001 and
        // 1013 are always skipped.
        itemString = MMKVCacheUtil.getString(prefix + "_HomeItemData", null);
        if (itemString != null) {
            LogUtils.f(" itemString 之前 编辑过 保存 ");
            String itemIds[] = itemString.split(",");
            int length = itemIds.length;
            if (length > 0) {
                String itemId;
                for (int i = 0; i < length; i++) {
                    itemId = itemIds[i];
                    if (itemId.equals("1001") || itemId.equals("1013")) {
                        continue;
                    }
                    homeItemList.add(itemIds[i]);
                }
            }
        } else {
            // Unlike the shortcut defaults, these defaults are copied with no count limit.
            int[] homeIds = AllFunctionsActivity.getDefaultFunctionList(-1, 2);
            if (homeIds != null && homeIds.length > 0) {
                for (int i = 0; i < homeIds.length; i++) {
                    homeItemList.add(String.valueOf(homeIds[i]));
                }
            }
        }
        //检查 权限
        int length = homeItemList.size();
        // Entries are removed in place. After a removal, i stays put because the next entry shifts
        // into slot i, and length shrinks to match, so the loop ends once every remaining entry
        // has been checked. Null or empty ids are removed without a permission check. For example,
        // ["5","","7"] with 7 not permitted ends as ["5"].
        if (length > 0) {
            int i = 0;
            String itemId;
            while (i < length) {
                itemId = homeItemList.get(i);
                if (itemId != null && !TextUtils.isEmpty(itemId)) {
                    if (!AllFunctionsActivity.hasPermmission(Integer.parseInt(homeItemList.get(i)), null, false, null)) {
                        length--;
                        homeItemList.remove(i);
                    } else {
                        i++;
                    }
                } else {
                    length--;
                    homeItemList.remove(i);
                }

            }
        }
        //列表末尾追加固定项
        homeItemList.add("99999");

        // The adapter is null only before iniview creates it; after that, the grid is redrawn once
        // the list has been refilled.
        if (workbenchIconRecyclerViewAdapter != null) {
            workbenchIconRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    private void iniview() {
        // The grid adapter receives homeItemList while it is still empty; updateHomepageData below
        // fills that list and then notifies the adapter.
        workbenchIconRecyclerViewAdapter = new WorkbenchIconRecyclerViewAdapter((BaseActivity) getActivity(), WorkbenchFragment.this, homeItemList);
        GridLayoutManager man = new GridLayoutManager(getContext(), 4);
        RvIcon.setLayoutManager(man);
        RvIcon.setAdapter(workbenchIconRecyclerViewAdapter);
        // The list is cleared so the single entry is not added again when the view is rebuilt.
        marketUtilsItemList.clear();
        MarketUtilsBean marketUtilsItem = new MarketUtilsBean();
        marketUtilsItem.setItemIcon(R.drawable.icon_customer);
        // The name doubles as the click key: MarketUtilsViewAdapter switches on this exact string,
        // so a different name here leaves the cell without a click action.
        marketUtilsItem.setItemName("客户关怀");
        marketUtilsItemList.add(marketUtilsItem);
        marketUtilsAdapter = new MarketUtilsViewAdapter(marketUtilsItemList);
        GridLayoutManager marketManager = new GridLayoutManager(getContext(), 4);
        rv_market_utils.setLayoutManager(marketManager);
        rv_market_utils.setAdapter(marketUtilsAdapter);

        updateHomepageData(0);

        String TvShopNameStr = NakeApplication.getInstance().getLoginInfo().getShopName();
        // Shop names longer than 8 characters are cut to their first 8, and a null name reaches
        // setText unchanged; for example, a 10-character name shows only its first 8 characters.
        if (TvShopNameStr != null && TvShopNameStr.length() > 8) {
            TvShopNameStr = TvShopNameStr.substring(0, 8);
        }
        TvShopName.setText(TvShopNameStr);
        // The payment-settings block is hidden every time the view is built.
        clPaysetting.setVisibility(View.GONE);
    }


    /**
     * Routes a shortcut row's function id, read back from its TextView id, to a screen after
     * checking the shared permission map; ids other than 1, 2 and 4 do nothing.
     */
    private void openImportActivity(int flag) {
        Map<String, Boolean> mapPermission = ActivityShareData.getmInstance().getMapPermission();
        switch (flag) {
            case 1: {
                // Only the presence of the key counts; its Boolean value is never read.
                if (mapPermission.containsKey("app.workbench.quickconsume")) {
                    startActivity(QuickConsumeNKAct.class);
                } else {
                    ToastUtil.show("没有该功能权限");
                }
            }
            break;
            case 2:
                if (mapPermission.containsKey("app.workbench.goodsconsume")) {
                    // Camera access is requested at click time, and the cashier screen opens only
                    // if it is granted.
                    RxPermissions rxPermissions = new RxPermissions(getActivity());
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (!granted) {
                                    ToastUtil.show("权限授权失败");
                                    return;
                                }
                                startActivity(CommodityCashRegisterActivity.class);
                            });
                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
            case 4: {//订单查询
                boolean hasPermission = false;
                // Holding any one of these five keys is enough to enter.
                if (mapPermission.containsKey("app.workbench.order.cunsume.view")
                        || mapPermission.containsKey("app.workbench.order.topup.view")
                        || mapPermission.containsKey("app.order.center.order.rechargecount.view")
                        || mapPermission.containsKey("app.order.center.order.redeem.view")
                        || mapPermission.containsKey("app.cashier.order.memcardorder.view")) {
                    hasPermission = true;
                }
                if (hasPermission) {
                    // Each later check overrides the earlier ones, so among the granted keys the
                    // lowest tab index wins. For example, holding both topup.view and
                    // memcardorder.view gives index 2. The keys for indexes 0 and 1 can choose the
                    // tab but cannot grant entry on their own.
                    int index = 0;
                    if (mapPermission.containsKey("app.cashier.order.memcardorder.view")) {
                        index = 5;
                    }
                    if (mapPermission.containsKey("app.order.center.order.redeem.view")) {
                        index = 4;
                    }
                    if (mapPermission.containsKey("app.order.center.order.rechargecount.view")) {
                        index = 3;
                    }
                    if (mapPermission.containsKey("app.workbench.order.topup.view")) {
                        index = 2;
                    }
                    if (mapPermission.containsKey("app.workbench.order.nooilconsume.view")) {
                        index = 1;
                    }
                    if (mapPermission.containsKey("app.workbench.order.oilconsume.view")) {
                        index = 0;
                    }
                    startActivity(new Intent().putExtra("index", index)
                            .setClass(getActivity(), BillManageActivity.class));
                } else {
                    ToastUtil.show("没有该功能权限");
                }
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 111 belongs to the member scan started in onViewClicked, and code 0 is
        // handled through AllFunctionsActivity.gModifyType.
        switch (requestCode) {
            case 111:
                // A null intent returns early, and an empty scan_result is also ignored.
                if (data == null) {
                    return;
                }
                String scanResult = data.getStringExtra("scan_result");
                LogUtils.v("  扫描结果 : " + scanResult);
                if (!TextUtils.isEmpty(scanResult)) {
                    searchMemCard(scanResult);
                }
                break;
            //主工作台快捷操作
            case 0:
                // The lists are rebuilt only when the static flag is positive, and the flag is
                // then reset to 0 so the same change is not applied twice.
                if (AllFunctionsActivity.gModifyType > 0) {
                    updateHomepageData(AllFunctionsActivity.gModifyType);
                    AllFunctionsActivity.gModifyType = 0;
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound views, and the reference is then dropped because a second unbind
        // would throw.
        unbinder.unbind();
        unbinder = null;
    }


    @OnClick({R.id.VSearch, R.id.IvScan, R.id.IvCustomerService, R.id.LlShowFastCashier, R.id.LlShowCommodityCashier
            , R.id.LlShowClickRefueling, R.id.Ll_small_pragram, R.id.cl_paysetting, R.id.LlMoreCase, R.id.ll_service, R.id.ll_scan
            , R.id.LlMoreMarketingActivities, R.id.LlCustomerCare, R.id.LlStoredValueMarketing, R.id.LlConsumptionRebate})
    public void onViewClicked(View view) {
        // The three shortcut rows share this handler, and each one passes its TextView id, which
        // updateHomepageData set to a function id.
        switch (view.getId()) {
            case R.id.IvCustomerService://客服电话功能
            case R.id.ll_service://客服电话功能
                startActivity(new Intent(getContext(), LoginOnTrialUseDialog.class));
                break;

            case R.id.Ll_small_pragram://首页 小程序
                Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                intent.putExtra("TitleName", "小程序");
                intent.putExtra("LoadUrl", "http://miniapp.example/Topic/applet.html");
                getActivity().startActivity(intent);
                break;
            case R.id.LlShowFastCashier:///快捷操作
                openImportActivity(tvFastCashier.getId());
                break;
            case R.id.LlShowCommodityCashier://快捷操作
                openImportActivity(tvCommodityCashier.getId());
                break;
            case R.id.LlShowClickRefueling://快捷操作
                openImportActivity(tvClickRefueling.getId());
                break;
            case R.id.cl_paysetting:
                BusinessEntryActivity.openPaysettingPage(getContext());
                break;
            case R.id.LlMoreCase://行业案例

                // unlock is 1 for login types above 1 and 0 otherwise, and the formatted time
                // loses its last 4 characters when it is longer than 4. For example, type 2 with a
                // 12-character time gives unlock=1 and the first 8 time characters, appended after
                // the login's system URL and "case.html".
                LoginBean loginBean = NakeApplication.getInstance().getLoginInfo();
                String sysTemUrl = loginBean.getSysTemUrl();
                String time = NakeApplication.dateFormatter4.format(new Date());
                int nunlock = 0;
                if (loginBean.getType() > 1) {
                    nunlock = 1;
                } else {
                    nunlock = 0;
                }
                if (time != null && time.length() > 4) {
                    time = time.substring(0, time.length() - 4);
                }
                String comntentUrl = String.format("%scase.html?unlock=%d&time=%s", sysTemUrl, nunlock, time);
                LogUtils.v(" contentUrl--- " + comntentUrl);
                intent = new Intent(getActivity(), CommonWebViewActivity.class);
                intent.putExtra("TitleName", "行业案例");
                intent.putExtra("LoadUrl", comntentUrl);
                intent.putExtra("ContentType", 1);
                startActivity(intent);

                break;

            case R.id.IvScan:
            case R.id.ll_scan:
                // The scan screen opens only after camera permission is granted, and its result
                // returns to onActivityResult under request code 111.
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {

                            if (!granted) {
                                LogUtils.e("扫码会员：权限授权失败");
                                Toast.makeText(getActivity(), "权限授权失败",
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            startActivityForResult(new Intent(getActivity(),//扫描会员
                                    ScanActivity.class), 111);
                        });

                break;
            case R.id.VSearch: {//搜索
                LogUtils.v(" 点击开始搜索会员  ");
                // Without login info the click is ignored.
                LoginBean lb = NakeApplication.getInstance().getLoginInfo();
                if (lb == null) {
                    return;
                }

                SysArgumentsBean bean = lb.getSysArguments();
                if (bean != null) {
                    // Search opens only when the system arguments exist and IsForbidInputCardID is
                    // 0; any other value, or missing arguments, leaves the click without effect.
                    if (bean.getIsForbidInputCardID() != 0) {
                    } else {
                        Intent searchintent = new Intent(getActivity(), MemberSearchActivity.class);
                        searchintent.putExtra("tag", "homefragment");
                        startActivity(searchintent);
                    }
                }
            }
            break;

        }
    }

    //扫码查询
    public void searchMemCard(String SearchCriteria) {
        // Asks for the first page of up to 20 cards matching the scanned text, with Type sent as
        // "0"; showLoading is matched by a hideLoading in both callbacks.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("SearchCriteria", SearchCriteria);
        String Type = "0";

        params.put("Type", Type);
        params.put("Page", "1");
        params.put("Row", "20");
        NetClient.postJsonAsyn("GeneralInterface/SearchMemCardList", params, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
            @Override
            public void onSuccess(int status, BaseResult<List<MemCardBean>, String, String> baseResult) {
                hideLoading();
                LogUtils.d("  成功了 ");
                // Exactly one match opens that member's details, and an empty list shows a toast.
                // Several matches, or a null list, fall back to the search screen with the same
                // text.
                if (baseResult.getData() != null && baseResult.getData().size() == 1) {
                    MemCardBean item = baseResult.getData().get(0);
                    startActivity(new Intent(getActivity(), MemberDetailsActivity.class)
                            .putExtra("name", item.getCardName())
                            .putExtra("path", item.getAvatar()).putExtra("memcardinfo", item)
                            .putExtra("memberId", item.getId()));
                } else if (baseResult.getData() != null && baseResult.getData().size() == 0) {
                    ToastUtil.show("未查询到会员信息");
                } else {
                    jump2List(SearchCriteria);
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    //跳转到会员搜索列表
    private void jump2List(String info) {
        // Passes the search text to MemberSearchActivity as memcardno, together with SearchType 0
        // and the same tag the search button uses.
        Intent memberintent = new Intent(getActivity(), MemberSearchActivity.class);
        memberintent.putExtra("SearchType", 0);
        memberintent.putExtra("tag", "homefragment");
        memberintent.putExtra("memcardno", info);
        startActivity(memberintent);
    }

    //营销工具
    class MarketUtilsBean {
        /**
         * A drawable resource id, passed straight to Glide in onBindViewHolder.
         */
        private int itemIcon;
        /**
         * Defaults to empty, so the name switch on click does not receive null unless
         * setItemName(null) is called.
         */
        private String itemName = "";

        int getItemIcon() {
            return itemIcon;
        }

        void setItemIcon(int itemIcon) {
            this.itemIcon = itemIcon;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }
    }

    /**
     * Shows the marketing tools in a four-column grid; each cell shows its entry's icon and name,
     * and a click is routed by that name.
     */
    class MarketUtilsViewAdapter extends RecyclerView.Adapter<MarketUtilsViewAdapter.ViewHolder> {
        private ArrayList<MarketUtilsBean> itemList;

        /**
         * Keeps the reference it is given, which in iniview is the fragment's marketUtilsItemList.
         */
        MarketUtilsViewAdapter(ArrayList<MarketUtilsBean> itemList) {
            this.itemList = itemList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Reuses the icon-cell layout, whose IvIcon and TvIcon views the ViewHolder binds.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_rv_icon, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MarketUtilsBean bean = itemList.get(position);
            if (bean != null) {
                Glide.with(getContext()).load(bean.getItemIcon()).into(holder.IvIcon);
                holder.TvIcon.setText(bean.getItemName());
                // A new listener is set on every bind and captures this position's bean; names
                // with no matching case do nothing on click.
                holder.itemView.setOnClickListener(v -> {
                    String itemName = bean.getItemName();
                    switch (itemName) {
                        case "客户关怀":
                            // Sending messages requires the app.workbench.sms.send key in the
                            // shared permission map.
                            boolean flag = (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.sms.send"));
                            if (flag) {
                                startActivity(new Intent(getContext(), SmsSendActivity.class));//短信群发
                            } else {
                                ToastUtil.show("没有该功能权限");
                            }
                            break;
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty.
            if (itemList != null) return itemList.size();
            return 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.IvIcon)
            ImageView IvIcon;
            @BindView(R.id.TvIcon)
            TextView TvIcon;

            ViewHolder(View itemView) {
                super(itemView);
                // Fills IvIcon and TvIcon through the generated ViewHolder binding.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
