/*
 * Shows the personal centre screen: it fills shop name, version, validity date and advisor label
 * from the login record, builds a four-column icon grid whose entries depend on account type,
 * password state and device kind, and sends grid taps and button clicks to other screens. Operator
 * details come from an asynchronous GetMasterInfo request and are cached in fields that later taps
 * pass on as intent extras. ButterKnife binds the views in onCreateView and unbinds them in
 * onDestroyView, so code that writes to bound views has to run between those two calls. A hidden
 * run of quick taps on the avatar switches network debug logging on or off.
 */
package com.lanrobex.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseFragment;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MasterInfoBean;
import com.lanrobex.app.ui.activity.BusinessEntryActivity;
import com.lanrobex.app.ui.activity.ChangePasswordActivity;
import com.lanrobex.app.ui.activity.CommonWebViewActivity;
import com.lanrobex.app.ui.activity.ContactUsActivity;
import com.lanrobex.app.ui.activity.FeedbackActivity;
import com.lanrobex.app.ui.activity.LoginOnTrialUseDialog;
import com.lanrobex.app.ui.activity.PerformanceDetailsActivity;
import com.lanrobex.app.ui.activity.PersonalActivity;
import com.lanrobex.app.ui.activity.PrintingSettingsNewActivity;
import com.lanrobex.app.ui.activity.WorkShiftActivity;
import com.lanrobex.app.ui.adapter.CenterRvAdapter;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.net.netlog.Logan;
import com.selsalor.modulebase.net.netlog.NetLog;
import com.selsalor.modulebase.net.netlog.WebsocketLog;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.thinkcool.circletextimageview.CircleTextImageView;
import com.xuexiang.xupdate.XUpdate;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonalCenterFragment extends BaseFragment {
    /**
     * Handle returned by ButterKnife.bind; onDestroyView unbinds and clears it, so it is non-null
     * only while the view exists.
     */
    Unbinder unbinder;
    @BindView(R.id.TvShopName)
    TextView TvShopName;
    @BindView(R.id.TvOperator)
    TextView TvOperator;
    @BindView(R.id.TvJurisdiction)
    TextView TvJurisdiction;
    @BindView(R.id.TvAddMemberNumbers)
    TextView TvAddMemberNumbers;
    @BindView(R.id.TvTodaySalesVolume)
    TextView TvTodaySalesVolume;
    @BindView(R.id.TvTodatSprintAmount)
    TextView TvTodatSprintAmount;

    private CenterRvAdapter adapter;
    @BindView(R.id.RvIcon)
    RecyclerView RvIcon;
    /**
     * Parallel to photoIds and chosen in iniview; the item click listener looks up names by grid
     * position, so both arrays must keep the same length and order.
     */
    private String[] names;
    private int[] photoIds;
    /**
     * One map per visible grid entry, with keys "name" and "photoId", handed to CenterRvAdapter.
     */
    private ArrayList<HashMap> rvData;

    /**
     * Runs once, on the first showing: it builds the grid and the login-derived text, but makes no
     * operator request.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        LogUtils.v("  第一次 可见  ");

        iniview();
    }
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        LogUtils.i(" 界面对用户是否可见 isVisible： "+isVisible+"isFirstVisible: "+isFirstVisible());
        // Fetches operator data only when isFirstVisible reports false; together with iniview
        // making no request, masterinfo stays null until the fragment becomes visible again or the
        // personal-info screen returns OK.
        if (isVisible && !isFirstVisible()) {
            getMasterInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.v("  个人中心的 布局  ");
        // Inflated with attachToRoot false because the fragment manager attaches the returned
        // view; bind fills every @BindView field and wires the click handler.
        View view = inflater.inflate(R.layout.fragment_personalcenter, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }
    /**
     * Cache of the last operator-info response; the values start empty, with masterinfo null, and
     * are read by the grid and button handlers.
     */
    private String masteraccount = "";
    private String shopName = "";
    private String masterName = "";
    private String userName = "";
    private String phoneNum = "";
    private String personalAddr = "";
    private MasterInfoBean masterinfo = null;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_passdate)
    TextView tvPassdate;
    @BindView(R.id.iv_customer_head)
    CircleTextImageView ivCustomerHead;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;

    /**
     * Reads the login record from the application and fills the grid and header; it writes to
     * bound views, so it needs the binding from onCreateView.
     */
    private void iniview() {
        LoginBean loginBean = NakeApplication.getInstance().getLoginInfo();

        boolean isMobile = NakeApplication.getInstance().isMobile();


        // Only accountType 0 can show mobile payment, and there the password entry appears only
        // when getHavePwd returns 1; each mobile branch appends the update entry last. For
        // example, type 0 with a password on a mobile device gives 7 names.
        if (loginBean.accountType == 0){
            boolean havePwd = loginBean.getHavePwd() == 1;
            if (havePwd) {
                //拥有密码
                if (isMobile) {//手机端 多一个更新版本
                    names = new String[]{"个人信息", "修改密码", "打印设置", "移动支付", "联系我们", "意见反馈","更新版本"};
                    photoIds = new int[]{R.drawable.icon_personal_information, R.drawable.icon_change_password,
                            R.drawable.icon_print_settings, R.drawable.icon_mobile_payment,
                            R.drawable.icon_call_us, R.drawable.icon_feedback,  R.drawable.icon_updata};
                }else {
                    names = new String[]{"个人信息", "修改密码", "打印设置", "移动支付", "联系我们", "意见反馈"};
                    photoIds = new int[]{R.drawable.icon_personal_information, R.drawable.icon_change_password,
                            R.drawable.icon_print_settings, R.drawable.icon_mobile_payment,
                            R.drawable.icon_call_us, R.drawable.icon_feedback};
                }

            }else {
                //没有密码
                if (isMobile) {//手机端 多个更新版本
                    names = new String[]{"个人信息", "打印设置", "移动支付", "联系我们", "意见反馈","更新版本"};
                    photoIds = new int[]{R.drawable.icon_personal_information, R.drawable.icon_print_settings,
                            R.drawable.icon_mobile_payment,
                            R.drawable.icon_call_us, R.drawable.icon_feedback, R.drawable.icon_updata};
                }else {
                    names = new String[]{"个人信息", "打印设置", "移动支付", "联系我们", "意见反馈"};
                    photoIds = new int[]{R.drawable.icon_personal_information, R.drawable.icon_print_settings,
                            R.drawable.icon_mobile_payment,
                            R.drawable.icon_call_us, R.drawable.icon_feedback};
                }
            }


        }else {
            if (isMobile) {//手机端 多个更新版本
                names = new String[]{"个人信息", "打印设置", "联系我们", "意见反馈","更新版本"};
                photoIds = new int[]{R.drawable.icon_personal_information, R.drawable.icon_print_settings,
                        R.drawable.icon_call_us,
                        R.drawable.icon_feedback, R.drawable.icon_updata};
            }else {
                names = new String[]{"个人信息", "打印设置", "联系我们", "意见反馈"};
                photoIds = new int[]{R.drawable.icon_personal_information, R.drawable.icon_print_settings,
                        R.drawable.icon_call_us,
                        R.drawable.icon_feedback};
            }
        }

        // Drops the update entry from the grid, so the 7-name example shows 6 icons; because that
        // entry is last in every array, no other index moves, and grid position i still maps to
        // names[i].
        rvData = new ArrayList<HashMap>();
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            int photoId = photoIds[i];
            switch (name){
                case "更新版本":
                    continue;
            }

            HashMap map = new HashMap();
            map.put("name",name);
            map.put("photoId",photoId);
            rvData.add(map);
        }

        adapter = new CenterRvAdapter(rvData);
        showRv(adapter,RvIcon);
        // Dispatches on the label at the tapped position rather than on the position itself, so
        // the same handler works for every array layout.
        adapter.setOnItemClickListener(position -> {
            switch (names[position]){
                case "个人信息":
                    // Request code 390 lets onActivityResult refetch operator data when the
                    // personal-info screen returns OK.
                    startActivityForResult(new Intent(getActivity(), PersonalActivity.class).putExtra("personalname",userName).
                            putExtra("personalphone",phoneNum).putExtra("personaladdr",personalAddr),390);
                    break;
                case "修改密码":
                    startActivity(new Intent(getActivity(), ChangePasswordActivity.class).putExtra("masteraccount",masteraccount));
                    break;
                case "打印设置":
                    startActivity(PrintingSettingsNewActivity.class);
                    break;
                case "移动支付":
                    BusinessEntryActivity.openPaysettingPage(getContext());
                    break;
                case "联系我们"://联系我们
                    // Contact details come only from the cached response, so before any successful
                    // fetch this shows a toast instead of opening the screen.
                    if(masterinfo==null){
                        ToastUtil.show("未获取到展示信息");
                        return;
                    }
                    startActivity(new Intent(getActivity(), ContactUsActivity.class).putExtra("contactinfo",masterinfo));
                    break;
                case "意见反馈":
                    startActivity(FeedbackActivity.class);
                    break;
                case "更新版本":
                    LogUtils.v("  检查更新 "  );
                    ToastUtil.show("正在检查更新...");
                    supportBack();
                    break;
                case "给我评分":
                    try {
                        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.show("您的手机没有安装Android应用市场");
                        e.printStackTrace();
                    }
                    break;
            }
        });

        shopName = loginBean.getShopName();
        TvShopName.setText(shopName);
        tvVersion.setText("版本："+loginBean.getVersionName());

        // Type 2 shows a permanent label; otherwise only the part before the first space is kept,
        // so a value "D T" shows "D", a value with no space shows whole, and null shows empty.
        String passDate = "";
        if(loginBean.getType()==2) {
            passDate = "永久有效";
        }else{
            passDate = loginBean.getPassDate();
            if(passDate!=null){
                int index = passDate.indexOf(" ");
                if(index!=-1){
                    passDate = passDate.substring(0,index);
                }
            }else{
                passDate = "";
            }
        }
        tvPassdate.setText("有效期："+passDate);

        String headImage = loginBean.getHeadImage();
        // The image is loaded only for a non-empty address; otherwise the view keeps whatever its
        // layout set.
        if(headImage!=null&&headImage.length()>0) {
            Glide.with(this).load(headImage).into(ivCustomerHead);
        }
        LogUtils.d("客服头像："+headImage);

        String customerNickName = loginBean.getCustomerNickName();
        // Keeps at most the first three characters, so a five-character nickname shows its first
        // three after the "咨询顾问 " prefix, and null shows the prefix alone.
        if(customerNickName!=null){
            if(customerNickName.length()>3){
                customerNickName = customerNickName.substring(0,3);
            }
            customerNickName = "咨询顾问 " + customerNickName;
        }else{
            customerNickName = "咨询顾问";
        }
        tvCustomerName.setText(customerNickName);
    }

    /**
     * After unbind the bound view fields are null, which setMasterInfo checks for when a response
     * arrives late.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * Single handler for seven clickable views, dispatched by view id.
     */
    @OnClick({R.id.BtnShiftOver, R.id.TvOpen, R.id.TvTermsOfService, R.id.TvPrivacyPolicy, R.id.TvExitAccount,R.id.CivDefaultAvatar,R.id.ll_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BtnShiftOver:
                startActivity(new Intent(getContext(), WorkShiftActivity.class));
                break;
            case R.id.TvOpen:
                startActivity(new Intent(getActivity(), PerformanceDetailsActivity.class).putExtra("shopname",shopName).putExtra("operator",masterName));
                break;
            case R.id.TvTermsOfService:
                Intent webViewIntent = new Intent(getActivity(), CommonWebViewActivity.class);
                webViewIntent.putExtra("TitleName", "服务条款");
                webViewIntent.putExtra("LoadUrl", "https://www.vendor.example/a/jyzservice.html");
                startActivity(webViewIntent);
                break;
            case R.id.TvPrivacyPolicy:
                webViewIntent = new Intent(getActivity(), CommonWebViewActivity.class);
                webViewIntent.putExtra("TitleName", "隐私政策");
                webViewIntent.putExtra("LoadUrl", "https://www.vendor.example/b/jiayouzhan.html");
                startActivity(webViewIntent);
                break;
            case R.id.TvExitAccount:
                LogUtils.v(" 退出  ");
                exitApp();
                break;
            // Counts taps that come within 400 ms of the previous tap; the first tap after a long
            // pause compares against the old lastClickTime, so it is slow. A slow tap does not
            // reset times, and five quick taps bring times to 5, which passes the check.
            case R.id.CivDefaultAvatar:
                LogUtils.v(" 点击logo  ");
                if(isVeryFastClick()){
                    LogUtils.v(" 此次比较快 "+times);
                    times++;
                }else{
                    LogUtils.v(" 此次点击慢了"+times);
                }
                // Resets the counter and flips the debug state, so the next five quick taps switch
                // it back.
                if(times>4){
                    times = 0;
                    if(NetLog.getDebugState()){
                        ToastUtil.show("关闭了调试模式", 2600);
                        NetLog.setDebug(false);
                    }else {
                        ToastUtil.show("打开了调试模式", 2600);
                        // The logging setup runs before debug is turned on, and startNetLog
                        // already sets the flag itself.
                        startNetLog();
                        NetLog.setDebug(true);
                        NetLog.v("test FLAVOR: qt");
                    }
                }
                break;
            case R.id.ll_customer://显示咨询专员
                startActivity(new Intent(getContext(), LoginOnTrialUseDialog.class));
                break;
        }
    }

    /**
     * 获取当前操作员信息
     */
    public void getMasterInfo() {
        // Posts an empty JSON body; a success with data updates the cache and views, a success
        // without data changes nothing, and a failure only shows the message.
        NetClient.postJsonAsyn("GeneralInterface/GetMasterInfo", new HashMap<>(), new NetClient.ResultCallback<BaseResult<MasterInfoBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<MasterInfoBean, String, String> result) {
                LogUtils.d("  成功了 ");
                if (result.getData() != null) {
                    setMasterInfo(result.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Ignores a null response; otherwise it caches the values before checking the views, so later
     * taps use fresh data even if the view has been destroyed.
     */
    private void setMasterInfo(MasterInfoBean masterinfo) {
        if (masterinfo == null) {
            return;
        }
        this.masterinfo = masterinfo;
        masteraccount = masterinfo.getMasterAccount();
        masterName = masterinfo.getMasterName();
        userName = masterinfo.getMasterName();
        phoneNum = masterinfo.getMobile();
        // A null TvOperator means the views were unbound, so the method stops; personalAddr is
        // then left as it was, because it is set only after this check.
        if (TvOperator == null){
            Log.d("deubg","  TvOperator is null");
            return;
        }
        // isEmpty treats null and "" alike and shows an empty label for both.
        if (TextUtils.isEmpty(masterName)) {
            TvOperator.setText("");
        } else {
            TvOperator.setText(masterName);
        }
        TvJurisdiction.setText(masterinfo.getRoleName());
        // The member count is an int and is converted to text, because setText with an int would
        // look it up as a resource id.
        TvAddMemberNumbers.setText(Integer.toString(masterinfo.getNewMembersToday()));
        TvTodaySalesVolume.setText(CommonUtils.showDouble(masterinfo.getSalesToday(), true));
        TvTodatSprintAmount.setText(CommonUtils.showDouble(masterinfo.getRechargeCountToday(), true));
        personalAddr = masterinfo.getAddress();
    }

    /**
     * Both checks run on every result: code 190 with OK logs out, and code 390 with OK refreshes
     * operator data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: "+requestCode+"   resultCode: "+resultCode);
        if (requestCode == 190 && resultCode == Activity.RESULT_OK) {
            exitApp();
        }
        if (requestCode == 390 && resultCode == Activity.RESULT_OK) {//刷新个人中心界面
            getMasterInfo();
        }
    }

    /**
     * Finishes the hosting activity and asks the application to open the login screen; it calls
     * getActivity, so the fragment must be attached.
     */
    private void exitApp() {

        LogUtils.f(" ================ exit app now ===============");
        Constant.ALIAS_RESET_TIMES = 3;

        getActivity().finishActivity(-1);
        getActivity().finish();
        NakeApplication.getInstance().jumpToLoginActivity();
    }

    /**
     * State for the avatar tap counter: the threshold in milliseconds, the time of the previous
     * tap and the count of quick taps so far.
     */
    private final int MIN_CLICK_DELAY_TIME = 400;
    private long lastClickTime = 0;
    private int times = 0;
    /**
     * Updates lastClickTime on every call, so each tap is compared only with the one just before
     * it; a gap of exactly 400 ms still counts as fast.
     */
    private boolean isVeryFastClick(){
        boolean isFastClick = false;
        long currentTime = System.currentTimeMillis();
        isFastClick = (currentTime - lastClickTime) <= MIN_CLICK_DELAY_TIME;
        lastClickTime = currentTime;
        return isFastClick;
    }

    /**
     * Starts the websocket and Logan logging before setting the debug flag.
     */
    private void startNetLog() {
        WebsocketLog.getInstance();
        WebsocketLog.startRequest();
        Logan.init();
        NetLog.setDebug(true);
    }


    /**
     * 检查更新
     */
    private String mUpdateUrl = "https://upgrade.vendor.example/yxe/mobile/update.json";
    /**
     * Builds an XUpdate check against mUpdateUrl with background updating allowed; the update grid
     * entry calls it.
     */
    private void supportBack() {
        XUpdate.newBuild(getActivity())
                .updateUrl(mUpdateUrl)
                .supportBackgroundUpdate(true)
                .update();
    }
    /**
     * Lays the grid out in four columns, then attaches the adapter.
     */
    private void showRv(RecyclerView.Adapter adapter,RecyclerView recyclerView){
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),4));
        recyclerView.setAdapter(adapter);
    }
}
