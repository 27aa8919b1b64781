/*
 * Sets up the main screen after login. It loads the login's permission codes into the shared
 * permission map and saves default home items once per company/master key. It builds a four-page
 * pager that the bottom tabs drive, and sends async requests for custom field lists and goods
 * classes, whose results go to the application object or the MMKV cache. When the login info is
 * null, the push, account-security and trial-dialog steps are skipped. Only changeTab updates
 * currentTabIndex. The account screen (request 1000) must return RESULT_OK before enterUse runs.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MyViewPager;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.CustomFieldBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.adapter.FragmentPagerAdapter;
import com.lanrobex.app.ui.fragment.MemberListFragement;
import com.lanrobex.app.ui.fragment.PersonalCenterFragment;
import com.lanrobex.app.ui.fragment.StatisticalReport;
import com.lanrobex.app.ui.fragment.WorkbenchFragment;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mars.xlog.Log;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends BaseActivity {
    /**
     * -1 means no tab is selected yet, so the first changeTab call skips greying out a previous
     * tab.
     */
    private int currentTabIndex = -1;
    /**
     * Taken from the login info; 0 sends onCreate to turnOnPush and any other value to
     * turnOffPush.
     */
    private int pushType = 0;

    @BindView(R.id.IvWorkbench)
    ImageView IvWorkbench;
    @BindView(R.id.TvWorkbench)
    TextView TvWorkbench;
    @BindView(R.id.IvMember)
    ImageView IvMember;
    @BindView(R.id.TvMember)
    TextView TvMember;
    @BindView(R.id.IvReport)
    ImageView IvReport;
    @BindView(R.id.TvReport)
    TextView TvReport;
    @BindView(R.id.IvCenter)
    ImageView IvCenter;
    @BindView(R.id.TvCenter)
    TextView TvCenter;
    @BindView(R.id.viewpaegr)
    MyViewPager viewPager;

    /**
     * Both storage permissions, requested together by getPermission.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Pages in tab order: 0 workbench, 1 member list, 2 report, 3 personal center; changeTab and
     * onViewClicked use these positions.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // Empties the shared permission map first, so an earlier login's codes do not remain when
        // splitPermission finds no permission string and adds nothing.
        ActivityShareData.getmInstance().clearPermission();

        // Fills the map that onViewClicked checks before opening the member tab.
        splitPermission();

        iniview();

        LoginBean bean = NakeApplication.getInstance().getLoginInfo();
        if (bean != null) {
            pushType = bean.getPushType();
        }
        // Two independent async requests: type "1" fills the member field list and type "2" the
        // goods field list; they may finish in either order.
        getCustomFieldList("1");
        getCustomFieldList("2");
        //获取本地打印参数
        ActivityShareData.getmInstance().getLocalPrintParams();

        if (bean != null) {
            // Joins company and master IDs, e.g. compID 12 and masterID 7 give "12_7", the same
            // form iniview uses as its cache key prefix; here it is only logged.
            String alias = bean.getCompID() + "_" + bean.getMasterID();
            LogUtils.i(" 设置别名: " + alias);
            LogUtils.f(" pushType: " + pushType);
            // Wrapped so that an exception from the push calls does not stop onCreate before the
            // account-security check and getGoodsClass.
            try {
                if (pushType == 0) {
                    turnOnPush();
                } else {
                    turnOffPush();
                }
                removePushAlias();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //判断是否需要  登录验证
        if (bean != null) {
            // A value of 1 opens the account screen as request 1000, and enterUse then waits for
            // onActivityResult; any other value calls enterUse at once.
            if (bean.getIsOpenAccountSecurity() == 1) {
                Intent intent = new Intent(this, AccountManageActivity.class);
                startActivityForResult(intent, 1000);
            } else {
                //进入使用
                enterUse();
            }
        }
        getGoodsClass();
    }

    /**
     * Asks for the goods class list with an empty ParentID and caches it as JSON under
     * GOODCLASS_CACHE; a null or empty list leaves the old cache as it is, and failures are
     * ignored.
     */
    private void getGoodsClass() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("ParentID", "");
        NetClient.postJsonAsyn("GeneralInterface/GetGoodsClassList", paramsMap,
                new NetClient.ResultCallback<BaseResult<List<GoodsClassBean>, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<List<GoodsClassBean>, String, String> result) {
                        if (result != null && result.getData() != null && result.getData().size() > 0) {
                            MMKVCacheUtil.putStringMulti("GOODCLASS_CACHE", new Gson().toJson(result.getData()));
                        }
                    }

                    @Override
                    public void onFailure(int code, final String msg) {

                    }
                });
    }

    /**
     * Opens the trial-use dialog as request 2000 when the login flag is non-zero; onActivityResult
     * does nothing for request 2000.
     */
    private void enterUse() {
        LoginBean loginBean = NakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            if (loginBean.getIsOpenCustomerRemind() != 0) {//1,0  显示 ,不显示
                startActivityForResult(new Intent(this, LoginOnTrialUseDialog.class), 2000);
            }
        }
    }

    private void iniview() {
        String defaultValue = "101,102,103,104,105,106,107,108,109,110," +
                "1005,1007,1008,1009,1011,1012,1014,1017,1021,1023";

        //判断是否 设置了 默认应用  和 常用应用
        LoginBean bean = NakeApplication.getInstance().getLoginInfo();
        String key = bean == null ? "" : bean.getCompID() + "_" + bean.getMasterID();


        // A null login counts as already set, so the default items are only saved when a login and
        // its key exist.
        boolean isSetedHomeItem = bean == null || MMKVCacheUtil.getBoolean(key + "_HomeItemData_SETED", false);
        if (!isSetedHomeItem) {
            String[] itemsValues = defaultValue.split(",");

            StringBuilder toSaveJson = new StringBuilder();

            int count = 0;
            String caceheItemValue = "";
            // Each code that passes hasPermmission is appended with a trailing comma. Every code
            // in the default list is above 6, so the count branch is never reached with this list.
            // If only 101 and 1005 pass, the builder holds "101,1005,".
            for (String itemValue : itemsValues) {
                int permission = Integer.parseInt(itemValue);
                if (AllFunctionsActivity.hasPermmission(permission, null, false, null)) {
                    if (permission > 6 || count >= 3) {
                        caceheItemValue = toSaveJson.append(itemValue).append(",").toString();
                    } else {
                        count++;
                    }
                }
            }

            // Drops the trailing comma, turning "101,1005," into "101,1005".
            if (!caceheItemValue.equals("")) {
                caceheItemValue = caceheItemValue.substring(0, caceheItemValue.length() - 1);
            }

            // When no code passes, nothing is written, not even the SETED flag, so this check runs
            // again on the next start.
            if (!TextUtils.isEmpty(caceheItemValue)) {
                LoginBean info = NakeApplication.getInstance().getLoginInfo();
                String key2 = info.getCompID() + "_" + info.getMasterID();

                MMKVCacheUtil.putString(key2 + "_HomeItemData", caceheItemValue);
                // Starts the other-items list empty alongside the saved home items.
                MMKVCacheUtil.putString(key2 + "_OtherItemData", "");
                MMKVCacheUtil.putBoolean(key2 + "_HomeItemData_SETED", true);
            }


        }


        fragments.add(new WorkbenchFragment());
        fragments.add(new MemberListFragement());
        fragments.add(new StatisticalReport());
        fragments.add(new PersonalCenterFragment());
        // Swiping is off, so pages change only through the tabs. A limit of 4 keeps all four pages
        // alive when the user switches between them.
        viewPager.setNoScroll(true);
        viewPager.setOffscreenPageLimit(4);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Selects the workbench; since currentTabIndex is still -1, only the focus styling is
        // applied.
        changeTab(0);

    }

    //获取自定义字段
    public void getCustomFieldList(final String customType) {
        // Fetches custom fields for one type. Only results for "1" and "2" are stored; "3" and
        // other types are received and dropped. A failure shows its message as a toast.
        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("CustomType", customType);
        NetClient.postJsonAsyn("GeneralInterface/GetCustomFieldList", paramsMap,
                new NetClient.ResultCallback<BaseResult<List<CustomFieldBean>, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<List<CustomFieldBean>, String, String> result) {
                        LogUtils.d("  成功了 " + customType);
                        if (result != null && result.getData() != null) {
                            if (customType.equals("1")) {//会员自定义字段
                                NakeApplication.getInstance().setMemFieldsList(result.getData());
                            } else if (customType.equals("2")) {
                                NakeApplication.getInstance().setGoodFieldsList(result.getData());
                            } else if (customType.equals("3")) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, final String msg) {
                        ToastUtil.show(msg);
                    }
                });
    }


    /*
    * 将登录成功返回的字符串按逗号分隔，获取逗号分隔后的权限菜单编码
    * */
    private void splitPermission() {
        LoginBean loginInfo = NakeApplication.getInstance().getLoginInfo();
        String permissionJson = loginInfo == null ? null : loginInfo.getPermissionJson();
        if (TextUtils.isEmpty(permissionJson)) {
            LogUtils.e(" 没有权限 ");
        } else {
            String[] split = permissionJson.split("\\,");
            if (split != null) {
                // Clears again here, so a repeated call replaces the codes rather than adding to
                // them.
                ActivityShareData.getmInstance().clearPermission();
                for (String sp : split) {
                    ActivityShareData.getmInstance().putInMap(sp);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not passed to super.onKeyDown, so the default back handling that super would
        // begin never starts for this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.v("    按下了back键   onKeyDown()   ");
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onDestroy() {
        // Resets the relogin flag and flushes the log appender; any exception is caught so
        // super.onDestroy still runs.
        try {
            LogUtils.e(" 退出了  ,要检查 内存的释放 ，多个fragment 的释放 ");
            LogUtils.f("  android app will exit and release space  ");
            NetClient.getInstance().setReLoginFlag();
            Log.appenderFlush(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("  requestCode: " + requestCode + "   resultCode: " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from request 1000 leads to enterUse; a cancelled return skips
        // the trial dialog.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                enterUse();
            }
        }
    }

    private void getPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one Boolean for the whole set; false means at least one was denied,
        // which shows a toast.
        rxPermissions.request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            ToastUtil.show("您拒绝了权限申请");
                        }
                    }
                });
    }

    @OnClick({R.id.LlWorkbench, R.id.LlMember, R.id.LlReport, R.id.LlCenter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.LlWorkbench:
                //工作台
                changeTab(0);
                break;
            case R.id.LlMember:
                //会员
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberlist")) {
                    changeTab(1);
                } else {
                    ToastUtil.show("没有该功能权限");
                }
                break;
            case R.id.LlReport:
                //统计报表
                changeTab(2);
                break;
            case R.id.LlCenter:
                //个人中心
                changeTab(3);
                break;
        }
    }

    /**
     * Does nothing when i equals currentTabIndex. Otherwise it greys the old tab's text and icon,
     * gives the new tab the theme colour and focus icon, and moves the pager without animation.
     * For example, going from 0 to 2 greys the workbench, highlights the report tab and shows page
     * 2.
     */
    private void changeTab(int i) {
        if (i != currentTabIndex) {
            // Grey used for the tab being left.
            int color = Color.parseColor("#A6A5A5");
            //判断 当前 fragment
            if (currentTabIndex != -1) {
                //表示 当前为变色
                switch (currentTabIndex) {
                    case 0: // 工作台
                        TvWorkbench.setTextColor(color);
                        IvWorkbench.setImageResource(R.drawable.home_workbench_unfocus);
                        break;
                    case 1: // 会员
                        TvMember.setTextColor(color);
                        IvMember.setImageResource(R.drawable.home_member_unfocus);
                        break;
                    case 2: // 统计
                        TvReport.setTextColor(color);
                        IvReport.setImageResource(R.drawable.home_report_unfocus);
                        break;
                    case 3: // 个人中心
                        TvCenter.setTextColor(color);
                        IvCenter.setImageResource(R.drawable.home_center_unfocus);
                        break;
                }
            }
            // Set between the two switches: the first reads the old index and the second the new
            // one.
            currentTabIndex = i;
            //要选中的这个颜色
            int color2 = ContextCompat.getColor(this, R.color.themecolor);

            switch (currentTabIndex) {
                case 0: // 工作台
                    TvWorkbench.setTextColor(color2);
                    IvWorkbench.setImageResource(R.drawable.home_workbench_focus);
                    break;
                case 1: // 会员
                    TvMember.setTextColor(color2);
                    IvMember.setImageResource(R.drawable.home_member_focus);
                    break;
                case 2: // 统计
                    TvReport.setTextColor(color2);
                    IvReport.setImageResource(R.drawable.home_report_focus);
                    break;
                case 3://个人中心
                    TvCenter.setTextColor(color2);
                    IvCenter.setImageResource(R.drawable.home_center_focus);
                    break;
            }
            viewPager.setCurrentItem(currentTabIndex, false);//选中要显示的这个view

        }
    }

    private void turnOnPush() {
    }

    private void turnOffPush() {
    }

    private void removePushAlias() {
    }

    /**
     * Only logs the alias.
     */
    private void setPushAlias(String userAlias) {
        LogUtils.v(" userAlias： " + userAlias);
    }

}
