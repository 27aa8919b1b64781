/*
 * Runs the sign-in screen. It restores remembered credentials and checkbox states from MMKV and
 * offers earlier accounts in a popup. Sign-in first posts to the authorization endpoint, and the
 * returned company type decides the next step: a direct login call, or an experience-account
 * notice and version picker before it. A successful login stores the token and login data, saves
 * the remember and auto-login choices, and opens HomeActivity for a result. Returning from
 * HomeActivity clears the token. The static credential fields and the broadcast receiver let other
 * code queue a sign-in or reset the remembered password.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.example.configfetcher.ConfigFetcher;
import com.example.configfetcher.fetcher.BaiduTTSConfigNewFetcher;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.common.util.RReceiver;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.data.bean.LoginRecordBean;
import com.lanrobex.app.data.db.CacheManager;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.AuthorizeBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.net.isNetworkConnected;
import com.lanrobex.app.ui.ScreenInformation.ScreenInformation;
import com.lanrobex.app.ui.adapter.ExperienceAccountAdapter;
import com.lanrobex.app.ui.adapter.IconPowerMenuItem;
import com.lanrobex.app.ui.adapter.NakeMemberCashierRVAdapter;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.CompatUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.StringUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xupdate.XUpdate;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the receiver callback so that the RReceiver registered in onCreate passes its intents
 * to receiverDone.
 */
public class LoginActivity extends BaseActivity implements RReceiver.RReceiverCallBack {
     @BindView(R.id.ll_service_conceal)
     LinearLayout llServiceConceal;
    @BindView(R.id.BtnSignIn)//登录
            TextView BtnSignIn;


    /**
     * Credentials staged by other code before this activity resumes. onResume copies them into the
     * fields, nulls all three and triggers a sign-in, so a non-null compCode works as a one-shot
     * trigger.
     */
    public static String compCode;
    public static String userAccount;
    public static String userPassword;
    /**
     * Time of the last back press that showed the exit toast. A second press within 1800 ms of it
     * leaves the screen; starting at 0 makes the first press always show the toast.
     */
    private long exitTime = 0;

    /**
     * REMEMBER_PASSWORD and AUTO_LOGIN are the MMKV keys for the two checkbox flags. Jump2HomePage
     * writes them and iniview reads them. LOCAL_NAME holds the analytics channel and
     * LOCAL_TEMPORARY_TAG the serialized LoginRecordBean.
     */
    private static final String REMEMBER_PASSWORD = "remember_password";
    private static final String AUTO_LOGIN = "auto_login";
    private static final String LOCAL_NAME = "my_channel";
    private static final String LOCAL_TEMPORARY_TAG = "lanrobex_V8";

    @BindView(R.id.tv_label)
    TextView tvLable;
    /**
     * Keys for the remembered user name and password. PASSWORD is the same literal that onResume
     * reads directly, so whatever is stored under it goes into the password field on every resume.
     */
    private static final String USER_NAME = "username";
    private static final String PASSWORD = "password";

    @BindView(R.id.tv_copyright)
    TextView tvCopyright;
    /**
     * Set by receiverDone when a reset broadcast arrives. The next onResume blanks the password
     * field after filling it from storage, then clears the flag.
     */
    private boolean resetPassWord;

    /**
     * Key for the remembered company code, written on a successful login only while
     * remember-password is checked.
     */
    private static final String COMP_NAME = "comp_name";
    private RReceiver rReceiver;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.v_select_user)
    View vSelectUser;
    @BindView(R.id.EdEnterpriseCode)//企业号
            EditText EdEnterpriseCode;
    @BindView(R.id.EdUserName)//用户名
            EditText EdUserName;
    @BindView(R.id.EdUserPassword)//密码
            EditText EdUserPassword;
    @BindView(R.id.IvDropDown)//密码下拉用户历史
            ImageView IvDropDown;
    @BindView(R.id.IvPullUp)//列表 上拉
            ImageView IvPullUp;
    @BindView(R.id.IvRememberPassword)//记住密码
            ImageView IvRememberPassword;
    @BindView(R.id.IvAutomaticLogon)//自动登录
            ImageView IvAutomaticLogon;
    @BindView(R.id.TvAccountRegistration)//免费注册
            TextView TvAccountRegistration;
    @BindView(R.id.TvForgetPassword)//忘记密码
            TextView TvForgetPassword;
    @BindView(R.id.TvVersion)//版本号
            TextView TvVersion;

    @BindView(R.id.TvService)//服务
            TextView TvService;
    @BindView(R.id.TvPrivaty)//隐私
            TextView TvPrivaty;
    @BindView(R.id.cl_experienceaccount)
    ConstraintLayout clExperienceaccount;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.ll_autologin)
    LinearLayout llAutologin;
    @BindView(R.id.ll_savepassword)
    LinearLayout llSavepassword;
    @BindView(R.id.rtv_confirm)
    TextView rtvConfirm;
    @BindView(R.id.rv_experienceaccount)
    RecyclerView rvExperienceaccount;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_noaccount)
    TextView tvNoaccount;


    /**
     * Storage permissions requested through RxPermissions in getPermission. The log directory and
     * cache setup in that method depend on them being granted.
     */
    private String[] permissions = new String[]{

            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private BluetoothPrinter bluetoothPrinter;

    /**
     * Reads the hidden Window styleable array and the hidden static
     * ActivityInfo.isTranslucentOrFloating through reflection, then asks whether this activity's
     * theme is translucent or floating. Any reflection failure is logged and the result stays
     * false, so the activity is treated as opaque.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
            ta.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Reaches Activity's private mActivityInfo by reflection and sets its screenOrientation to
     * UNSPECIFIED, so the platform no longer enforces a fixed orientation on this activity.
     * Returns true on success and false if the field cannot be read.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * On API 26 only, a translucent or floating activity ignores orientation requests instead of
     * passing them to super. That platform level throws for such activities asking for a fixed
     * orientation. Every other level passes straight through.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                LogUtils.e("avoid calling setRequestedOrientation when Oreo.");
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Replaces the stored intent so later getIntent() calls see the new extras, and marks
     * NetClient to require a fresh login.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        NetClient.getInstance().setReLoginFlag();
        setIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        NetClient.getInstance().setReLoginFlag();
    }
    /**
     * UI state mirrored by the two checkbox images. Both are persisted only when a login reaches
     * Jump2HomePage, so toggles without a successful login are lost on restart.
     */
    private boolean bRememberPassword = false;
    private boolean bAutomaticLogon = false;
    /**
     * Created lazily in getPermission, and only after storage permission is granted.
     */
    private MMKV kv = null;
    /**
     * Loaded in onCreate and replaced with an empty bean when nothing is stored, so it is non-null
     * from then on.
     */
    private LoginRecordBean loginRecordBean = null;
    /**
     * Account history for the dropdown. iniview seeds it from loginRecordBean and addAccountInfo
     * appends to it; the popup adapter is built over this same list.
     */
    private ArrayList<IconPowerMenuItem> accounts = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Global flag reset every time this screen is created.
        Constant.bankDebugOpen = false;
        rReceiver = new RReceiver();
        rReceiver.setCallBack(this);
        // Listens for the private action; the matching unregisterReceiver call is in onDestroy.
        registerReceiver(rReceiver, new IntentFilter("com.loginactivity.receiveaction"));
        if (savedInstanceState != null) {
            LogUtils.e("  >>>>>>>>>>>  程序被系统回收,需要重新登录!  <<<<<<<<<<<< ");
        } else {
            LogUtils.e("  is null  ");
        }
        // Applied before setContentView, while the activity is still being set up.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                boolean result = fixOrientation();
                LogUtils.e("onCreate fixOrientation when Oreo, result = " + result);
            }
        }
        setContentView(R.layout.activity_login);
        // ButterKnife must bind before any @BindView field is used. iniview and the watchers below
        // all depend on it.
        ButterKnife.bind(this);
        // vertifyConcealService turns on the terms checkbox requirement at sign-in and the consent
        // dialog in iniview. It is only ever set for mobile devices.
        if(NakeApplication.getInstance().isMobile()){
            vertifyConcealService = true;

        }

        tvLable.setVisibility(View.INVISIBLE);
        // Display label for the version. startLogin sends the same version as "1.0.61" and sort
        // value 61.
        TvVersion.setText("V1.0.61");
        ScreenInformation.getAndroiodScreenProperty(this);
        getIntent().getBooleanExtra("isExperience", false);
        hideStatusBar();
        //设置强制重新登录的条件
        NetClient.getInstance().setReLoginFlag();
        // getObject yields null when no record is stored. An empty bean is created in that case so
        // later setters need no null checks.
        loginRecordBean = MMKVCacheUtil.getObject(LOCAL_TEMPORARY_TAG, LoginRecordBean.class);
        if (loginRecordBean != null) {
            LogUtils.d("  saved login record loaded ");
        } else {
            LogUtils.v(" 没有获取到保存的登录 信息  ");
            loginRecordBean = new LoginRecordBean();

        }

        iniview();
        bluetoothPrinter = BluetoothPrinter.getInstance();
        // Initialised with the application context and released in onDestroy.
        bluetoothPrinter.initPrinter(NakeApplication.getInstance().getApplicationContext());

        EdEnterpriseCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeBtnShowColor();

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the company code also clears the password, so a changed company never
                // keeps the old password.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    EdUserPassword.setText("");
                }

            }
        });


        EdUserName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                changeBtnShowColor();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        EdUserPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                changeBtnShowColor();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 语音初始化，并获取配置文件
        new ConfigFetcher.ConfigFetcherBuilder()
                //告诉ConfigFetcher要拉取的配置是从哪里拉取
                .addConfigFetcher(BaiduTTSConfigNewFetcher.create(this, NetClient.getServerAddr() + "GeneralInterface/","baidu"))
                .build()
                //一键拉取本地或远程配置
                .startFetch();
    }

    /**
     * Releases what onCreate acquired: the receiver and the printer. The log is flushed before the
     * appender closes so buffered entries reach the file.
     */
    @Override
    protected void onDestroy() {
        if (rReceiver != null) {
            unregisterReceiver(rReceiver);
        }
        if (bluetoothPrinter != null) {
            bluetoothPrinter.destory();
        }
        Log.appenderFlush(false);
        Log.appenderClose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Steps run in this order. The stored password is loaded first, then queued static
        // credentials override all three fields and submit. Last, a pending reset blanks the
        // password. For example, after receiverDone sets resetPassWord, the stored password is
        // shown for an instant and then cleared here.
        NetClient.getInstance().setReLoginFlag();
        super.onResume();
        String password = MMKVCacheUtil.getString("password", "");
        EdUserPassword.setText(password);
        if (compCode != null) {
            EdEnterpriseCode.setText(compCode);
            EdUserName.setText(userAccount);
            EdUserPassword.setText(userPassword);
            compCode = null;
            userAccount = null;
            userPassword = null;
            // Goes through the same path as a tap on the sign-in button, including the empty-field
            // checks and the terms checkbox gate.
            onViewClicked(BtnSignIn);

        }
        if (resetPassWord) {
            EdUserPassword.setText("");
        }
        resetPassWord = false;
        // The logo is set again on every resume because onStop clears it.
        ivLogo.setImageDrawable(getResources().getDrawable(R.mipmap.top_background));

    }

     @BindView(R.id.cb_service_conceal)
     CheckBox cbServiceConceal;
    /**
     * After a successful experience-account login, startLogin sets isHideExperienceaccount, and
     * the notice panel is closed when the screen stops. The logo drawable is dropped here and
     * restored in onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isHideExperienceaccount) {
            showExperienceAccount(true);
        }
         ivLogo.setBackground(null);
         ivLogo.setImageDrawable(null);
    }

    /**
     * Only when every storage permission is granted does this initialize the cache manager, the
     * log files and the default MMKV instance. It also saves default print parameters if none
     * exist: local printing on, one copy, size 0, interval 1, no cutter, no speech, one feed line
     * and no device. A refusal only logs and shows a toast.
     */
    private void getPermission() {

        new RxPermissions(this)
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            LogUtils.v("  接受了 ");
                            CacheManager.getInstance().init(NakeApplication.getInstance().getApplicationContext());

                            initXlog();
                            if (kv == null) {
                                kv = MMKV.defaultMMKV();
                            }

                            LocalPrintParams printParams = MMKVCacheUtil.getObject("localprint", LocalPrintParams.class);
                            if (printParams == null) {
                                LogUtils.f("  login ui  check print params is null ");
                                printParams = new LocalPrintParams();
                                printParams.setLocalPrint(true);
                                printParams.setPrintNum(1);
                                printParams.setPrintSize(0);
                                printParams.setPrintInterval(1);
                                printParams.setCutter(false);
                                printParams.setSpeech("无");
                                printParams.setPaperFeedLines(1);
                                printParams.setLocalPrintDevice("");
                                ActivityShareData.getmInstance().saveParams(printParams);
                            }
                            //已经获取该权限
                        } else {
                            LogUtils.f(" 登录界面 没有权限  ");
                            ToastUtil.show("您拒绝了权限申请");
                            //存在未允许的权限
                        }
                    }
                });
    }

    /**
     * Restores both checkbox states, then fills the three fields when remember-password is set.
     * After that it shows the terms row on mobile and either starts auto-login or opens the
     * consent dialog. Finally it seeds the account history and wires the two checkbox rows.
     */
    private void iniview() {
        if (MMKVCacheUtil.getBoolean(REMEMBER_PASSWORD, false)) {
            IvRememberPassword.setImageResource(R.drawable.login_choose);
            bRememberPassword = true;

        } else {
            IvRememberPassword.setImageResource(R.drawable.selection_box);
            bRememberPassword = false;
        }
        if (MMKVCacheUtil.getBoolean(AUTO_LOGIN, false)) {
            IvAutomaticLogon.setImageResource(R.drawable.login_choose);
            bAutomaticLogon = true;

        } else {
            IvAutomaticLogon.setImageResource(R.drawable.selection_box);
            bAutomaticLogon = false;
        }

        if (MMKVCacheUtil.getBoolean(REMEMBER_PASSWORD, false)) {
            EdEnterpriseCode.setText(MMKVCacheUtil.getString(COMP_NAME, ""));
            EdUserName.setText(MMKVCacheUtil.getString(USER_NAME, ""));
            EdUserPassword.setText(MMKVCacheUtil.getString(PASSWORD, ""));
            // Moves each cursor to the end so that further typing appends to the restored text.
            EdEnterpriseCode.setSelection(EdEnterpriseCode.length());
            EdUserName.setSelection(EdUserName.length());
            EdUserPassword.setSelection(EdUserPassword.length());
            IvRememberPassword.setImageResource(R.drawable.login_choose);
            bRememberPassword = true;
        }
        // The terms row is hidden by default and shown only when vertifyConcealService is set.
        llServiceConceal.setVisibility(View.GONE);
        if (MMKVCacheUtil.getBoolean(AUTO_LOGIN, false)) {
            // autoLogin skips the empty-field and terms checks that the sign-in button applies,
            // and goes straight to the authorization call with whatever was restored.
            autoLogin();

            //取消自动登录流程中的弹窗提示
            if(vertifyConcealService){
                llServiceConceal.setVisibility(View.VISIBLE);
                // Agreement is stored per company code, for example under the key with "A001"
                // appended. Jump2HomePage sets it after a successful login, so the box starts
                // checked for that company next time. It is read once here from the restored text;
                // editing the code afterwards does not re-read it.
                String agreedKey = "CONCEAL_SERVICE_AGREED_" + EdEnterpriseCode.getText().toString() ;
                boolean isAgreed = MMKVCacheUtil.getBoolean(agreedKey, false);
                cbServiceConceal.setChecked(isAgreed);
                //设置 TvService的点击事件
                TvService.setOnClickListener(v -> {
                    openService();
                });
                TvPrivaty.setOnClickListener(v -> {
                    openPrivaty();
                });

            }

        } else {
            if(vertifyConcealService){
                llServiceConceal.setVisibility(View.VISIBLE);
                String agreedKey = "CONCEAL_SERVICE_AGREED_" + EdEnterpriseCode.getText().toString() ;
                boolean isAgreed = MMKVCacheUtil.getBoolean(agreedKey, false);
                cbServiceConceal.setChecked(isAgreed);
                TvService.setOnClickListener(v -> {
                    openService();
                });
                TvPrivaty.setOnClickListener(v -> {
                    openPrivaty();
                });
                // The consent dialog opens only on the non-auto-login path. Its result comes back
                // in onActivityResult with request code 0.
                startDialogActivity();
            }

        }
        if (loginRecordBean.getAccount() != null && loginRecordBean.getAccount().size() > 0) {
            accounts.addAll(loginRecordBean.getAccount());
        }
        getIntent().getBooleanExtra("isFirstUse", false);
        // Keeps the rule that auto-login implies remember-password. Unchecking remember-password
        // also unchecks auto-login, and checking it leaves auto-login alone.
        llSavepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!bRememberPassword) {
                    IvRememberPassword.setImageResource(R.drawable.login_choose);
                    bRememberPassword = true;

                } else {
                    if (!bAutomaticLogon) {
                        IvRememberPassword.setImageResource(R.drawable.selection_box);
                        bRememberPassword = false;

                    } else {
                        IvRememberPassword.setImageResource(R.drawable.selection_box);
                        IvAutomaticLogon.setImageResource(R.drawable.selection_box);
                        bRememberPassword = false;
                        bAutomaticLogon = false;

                    }

                }
            }
        });

        // Checking auto-login forces remember-password on as well. Unchecking it leaves
        // remember-password as it is.
        llAutologin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!bAutomaticLogon) {
                    IvRememberPassword.setImageResource(R.drawable.login_choose);
                    bRememberPassword = true;
                    IvAutomaticLogon.setImageResource(R.drawable.login_choose);
                    bAutomaticLogon = true;

                } else {
                    IvAutomaticLogon.setImageResource(R.drawable.selection_box);
                    bAutomaticLogon = false;


                }
            }
        });

    }

    /**
     * Toggles the account history popup and does nothing when the history is empty. A visible
     * IvDropDown means the popup is closed. The popup is built once, at 0.916667 of the screen
     * width; on a 1080 px screen that is (int) 990.0004 = 990 px. Later calls reuse it.
     */
    private void changeSelectUserState() {
        if (accounts.size() > 0) {
            hintKeyBoard();
            if (IvDropDown.getVisibility() == View.VISIBLE) {
                if (popWnd == null) {
                    getPopupWindow((int) (ScreenInformation.width * 0.916667));
                }
                popWnd.showAsDropDown(EdUserName);
                vSelectUser.setVisibility(View.VISIBLE);
                IvDropDown.setVisibility(View.GONE);
                IvPullUp.setVisibility(View.VISIBLE);
            } else {
                if (popWnd != null)
                    popWnd.dismiss();
                vSelectUser.setVisibility(View.GONE);
                IvPullUp.setVisibility(View.GONE);
                IvDropDown.setVisibility(View.VISIBLE);

            }
        }
    }



    /**
     * Dispatches every bound click. CommonUtils.isFasterClick drops clicks that come too fast for
     * the same view id before any case runs.
     */
    @OnClick({R.id.TvForgetPassword,R.id.BtnSignIn, R.id.IvDropDown, R.id.IvPullUp, R.id.v_select_user, R.id.v_showlist,R.id.TvAccountRegistration, R.id.cl_experienceaccount, R.id.rtv_confirm, 2131296627, R.id.tv_confirm})
    public void onViewClicked(View view) {
        LogUtils.f("  >>>>>>> check start click login button <<<<<<  ");
        if (CommonUtils.isFasterClick(view.getId())) {
            LogUtils.e("点击太快了");
            return;
        }
        switch (view.getId()) {
            case R.id.TvForgetPassword:
                startActivity(ForgetPasswordActivity.class);

                break;

            case R.id.IvDropDown:
            case R.id.IvPullUp:
            case R.id.v_select_user:
            case R.id.v_showlist:
                changeSelectUserState();

                break;
            // Closes the history popup if it is open, then checks the network. The trimmed fields
            // are validated in order: company, account, password. The first empty one gets focus
            // and its hint is shown as a toast. On mobile the terms box must also be checked
            // before authorization starts.
            case R.id.BtnSignIn:

                NetClient.getInstance().setReLoginFlag();
                LogUtils.f("  >>>>>>> check start click login button <<<<<<  ");
                if (vSelectUser.getVisibility() == View.VISIBLE) {
                    changeSelectUserState();

                }
                if (isNetworkConnected.isNetworkConnectted(this)) {
                    String compCode = EdEnterpriseCode.getText().toString().trim();
                    String account = EdUserName.getText().toString().trim();
                    String password = EdUserPassword.getText().toString().trim();

                    if (TextUtils.isEmpty(compCode)) {
                        EdEnterpriseCode.requestFocus();
                        ToastUtil.show(EdEnterpriseCode.getHint().toString());
                        return;
                    }
                    if (TextUtils.isEmpty(account)) {
                        EdUserName.requestFocus();
                        ToastUtil.show(EdUserName.getHint().toString());
                        return;
                    }
                    if (TextUtils.isEmpty(password)) {
                        EdUserPassword.requestFocus();
                        ToastUtil.show(EdUserPassword.getHint().toString());
                        return;
                    }

                    if(vertifyConcealService){
                        if(cbServiceConceal.isChecked()){
                            getAuthorizedInfo(compCode, account, password);
                        }else{
                            ToastUtil.show("请阅读并同意服务条款及隐私政策");
                        }
                    }else{
                        getAuthorizedInfo(compCode, account, password);
                    }

                } else {
                    LogUtils.f(" login found network bad ,don't login system ");
                    MToast.message(false, "请检查网络是否连接");
                }

                break;
            case R.id.TvAccountRegistration:
                LogUtils.v(" 点我体验一下 ");
                justExperience();
                break;
            case R.id.cl_experienceaccount:
                showExperienceAccount(true);
                break;
            // For a group account (type 2) this switches the panel from the notice to the version
            // list. Any other type confirms the notice and logs in with the field values.
            case R.id.rtv_confirm:
                if (accountType == 2) {
                    // The tip's height is captured once, before the tip is hidden, and later used
                    // as the cap for the list height.
                    if (experienceAccountHeight == 0) {
                        experienceAccountHeight = tvTip.getHeight();
                    }
                    tvTitle.setText("请选择版本");
                    rtvConfirm.setVisibility(View.GONE);
                    tvConfirm.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.GONE);
                    rvExperienceaccount.setVisibility(View.VISIBLE);
                    // The list height is 50 dp per entry plus 16 dp per gap, capped at the tip
                    // height. For example, 3 entries at density 2 give 3*100 + 2*32 = 364 px. With
                    // no list the height is 0.
                    int height = 0;
                    if (experienceAccountList != null) {

                        int listSize = experienceAccountList.size();
                        height = CompatUtils.dp2px(this, 50) * listSize;
                        if (listSize > 1) {
                            height += CompatUtils.dp2px(this, 16) * (listSize - 1);
                        }
                        if (height > experienceAccountHeight) {
                            height = experienceAccountHeight;
                        }
                        // The adapter and its single-selection listener are created once and
                        // reused across later openings.
                        if (experienceAccountAdapter == null) {
                            experienceAccountAdapter = new ExperienceAccountAdapter(experienceAccountList);
                            experienceAccountAdapter.setOnItemClickListener(new ExperienceAccountAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(int index) {
                                    // The first pick enables the confirm button, which
                                    // showExperienceAccount(true) disabled. Tapping the current
                                    // pick again is ignored. Otherwise the old entry is unmarked
                                    // before the new one is marked, with both indexes
                                    // bounds-checked.
                                    if (selectedAccountIndex == -1) {
                                        tvConfirm.setEnabled(true);
                                    } else {
                                        if (selectedAccountIndex == index) {
                                            return;
                                        }

                                        if (selectedAccountIndex >= 0 && selectedAccountIndex < experienceAccountList.size()) {
                                            experienceAccountList.get(selectedAccountIndex).isSelected = false;
                                        }
                                    }
                                    selectedAccountIndex = index;
                                    if (selectedAccountIndex >= 0 && selectedAccountIndex < experienceAccountList.size()) {
                                        experienceAccountList.get(selectedAccountIndex).isSelected = true;
                                    }
                                    experienceAccountAdapter.notifyDataSetChanged();
                                }
                            });
                            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                            rvExperienceaccount.setLayoutManager(layoutManager);
                            rvExperienceaccount.setAdapter(experienceAccountAdapter);
                        }
                        experienceAccountAdapter.notifyDataSetChanged();
                    }
                    ViewGroup.LayoutParams params = rvExperienceaccount.getLayoutParams();
                    params.height = height;
                    rvExperienceaccount.setLayoutParams(params);
                } else {
                    showLoading();
                    startLogin(EdEnterpriseCode.getText().toString().trim(), EdUserName.getText().toString().trim(), EdUserPassword.getText().toString().trim());
                }
                break;
            // Logs in with the company code of the chosen entry and the fixed account and password
            // given in the call. Nothing happens until an entry is selected.
            case R.id.tv_confirm:
                if (selectedAccountIndex >= 0 && selectedAccountIndex < experienceAccountList.size()) {
                    showLoading();
                    startLogin(experienceAccountList.get(selectedAccountIndex).getCompCode(), "admin", "123456");
                }
                break;
        }
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        String compCode = EdEnterpriseCode.getText().toString().trim();
        String account = EdUserName.getText().toString().trim();
        String password = EdUserPassword.getText().toString().trim();
        BtnSignIn.setEnabled(false);
        getAuthorizedInfo(compCode, account, password);
    }

    /**
     * Second network step, called once authorization has accepted the company. It sends the
     * credentials with device and version details; LoginClientType is 2 on mobile and DeviceSN is
     * added only when available. On success the login data, token, history and remembered fields
     * are stored before Jump2HomePage runs.
     */
    private void startLogin(String compCode, String account, String passwd) {
        Map<String, String> params = new HashMap<>();
        params.put("CompCode", compCode);
        params.put("MasterAccount", account);
        params.put("Password", passwd);
        params.put("LoginSource", "3");
        params.put("AgentTag", "nake");
        params.put("SystemVersion", "Android " + Build.VERSION.RELEASE);
        int clientType = 9999;
        if (NakeApplication.getInstance().isMobile()) {
            clientType = 2;
        } else {
            switch (100) {
                case 1004:
                    clientType = 5;
                    break;
                case 1005:
                    clientType = 6;
                    break;
            }
        }
        params.put("LoginClientType", String.valueOf(clientType));
        params.put("VersionNumber", "1.0.61");
        params.put("Brand", Build.BRAND);//品牌
        params.put("ModelNumber", Build.MODEL);//型号
        params.put("PackageName", "com.selsalor.memcash.oil");//包名
        params.put("VersionSort", Integer.toString(61));//版本号
        params.put("APIVersionNumber", "100");//api版本号

        String sn = NakeApplication.getSN();
        if (!TextUtils.isEmpty(sn)) {
            params.put("DeviceSN", sn);
        } else {
            LogUtils.e(" not get  DeviceSN ");
        }

        NetClient.postJsonAsyn("GeneralInterface/Login",
                params, new NetClient.ResultCallback<BaseResult<LoginBean, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<LoginBean, String, String> loginResult) {
                        hideLoading();

                        if (loginResult != null && loginResult.getData() != null) {
                            // Company types 1 and 2 are recorded on the login data as type 1 and
                            // everything else as 0. For a group login the fields are overwritten
                            // with the credentials actually used. The notice panel is marked to
                            // close when this screen stops.
                            switch (accountType) {
                                default:
                                    loginResult.getData().accountType = 0;
                                    break;
                                case 1:
                                case 2:
                                    loginResult.getData().accountType = 1;
                                    if (accountType == 2) {
                                        EdUserName.setText(account);
                                        EdUserPassword.setText(passwd);
                                    }
                                    isHideExperienceaccount = true;
                                    break;
                            }
                            LogUtils.f(" pay channel type: " + loginResult.getData().getPayChannelType());
                            LogUtils.f(" 推送 类型 : " + loginResult.getData().getPushType());
                            // The push type is logged as received and then forced to 0 before the
                            // data is cached.
                            loginResult.getData().setPushType(0);
                            CacheManager.getInstance().insertLoginData("v8frontcashclientlogin", loginResult.getData());
                            CrashReport.putUserData(LoginActivity.this, "CC", compCode);
                            CrashReport.putUserData(LoginActivity.this, "MA", account);

                            NakeApplication.getInstance().saveLoginInfo(loginResult.getData());
                            // The token goes to both NetClient and MMKV. onActivityResult clears
                            // both when HomeActivity returns.
                            NetClient.setToken(loginResult.getData().getToken());
                            MMKVCacheUtil.putString("LOGIN_TOKEN", loginResult.getData().getToken());
                            // History is updated before the record is saved, so the stored record
                            // already includes this account.
                            addAccountInfo(account);
                            loginRecordBean.setComponyCode(compCode);
                            loginRecordBean.setPasswd(bRememberPassword ? passwd : "");
                            loginRecordBean.setLastAccount(account);
                            MMKVCacheUtil.put(LOCAL_TEMPORARY_TAG, loginRecordBean);
                            // The stored password is wiped first and rewritten only when
                            // remember-password is on. A login with the box unchecked therefore
                            // removes any earlier saved password.
                            MMKVCacheUtil.putString(PASSWORD, "");
                            if (bRememberPassword) {
                                // For a group login compCode is the chosen experience entry's
                                // code, so the code typed in the field is remembered instead.
                                if (accountType == 2) {
                                    MMKVCacheUtil.putString(COMP_NAME, EdEnterpriseCode.getText().toString().trim());
                                } else {
                                    MMKVCacheUtil.putString(COMP_NAME, compCode);
                                }
                                MMKVCacheUtil.putString(USER_NAME, account);
                                MMKVCacheUtil.putString(PASSWORD, passwd);
                            }
                            Jump2HomePage();
                        } else {
                            // A response without data re-enables the button and shows nothing. The
                            // loading indicator is already hidden.
                            BtnSignIn.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        hideLoading();

                        LogUtils.f("  statusCode: " + statusCode + "   message: " + errorMsg);
                        BtnSignIn.setEnabled(true);
                        // Status 100010 opens the showTip dialog instead of a toast. Status 9910
                        // on mobile shows the toast and then starts the update check through
                        // supportBack.
                        if (100010 == statusCode) {
                            showTip();
                        } else {
                            ToastUtil.show(errorMsg);
                            if (9910 == statusCode && NakeApplication.getInstance().isMobile()) {
                                supportBack();
                            }
                        }
                    }
                });
    }

    /**
     * Opens RegistActivity for the registration link.
     */
    public void justExperience() {
        Intent intent = new Intent(this, RegistActivity.class);
        startActivity(intent);
    }

    /**
     * Pixel cap for the version list, 0 until first measured on rtv_confirm.
     */
    private int experienceAccountHeight = 0;
    /**
     * Set from the authorization response's company type. showExperienceAccount(true) resets it to
     * 0.
     */
    private int accountType = 0;//0:普通用户；1：体验用户；2：集团用户
    /**
     * -1 means no selection; the confirm handlers check bounds before using it.
     */
    private int selectedAccountIndex = -1;//选中的体验账号或者集团用户的体验账号
    private ExperienceAccountAdapter experienceAccountAdapter = null;
    private List<AuthorizeBean.ListBean> experienceAccountList = null;


    /**
     * First network step of every sign-in. The company must come back with system type 3,
     * otherwise the "company not found" toast is shown. Company type 0 or any other value logs in
     * at once. Types 1 and 2 stop loading and show the experience panel; type 2 first reloads the
     * version list from the response.
     */
    private void getAuthorizedInfo(String compCode, String account, String passwd) {
        Map<String, String> params = new HashMap<>();
        params.put("CompCode", compCode);
        params.put("MasterAccount", account);
        params.put("Password", passwd);
        params.put("AgentTag", "nake");


        String sn = NakeApplication.getSN();
        if (!TextUtils.isEmpty(sn)) {
            params.put("DeviceSN", sn);
        } else {
            LogUtils.e(" not get  DeviceSN ");
        }
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/NewGetAuthorizeByCompCode",
                params, new NetClient.ResultCallback<BaseResult<AuthorizeBean, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<AuthorizeBean, String, String> authResult) {
                        LogUtils.f("  >>>>> authorize sucess and ready to login <<<<<<<" + " Version: "
                                + "1.0.61" + "  code: "
                                + 61);
                        boolean isError = true;
                        if (authResult != null && authResult.getData() != null) {
                            AuthorizeBean.ModelBean model = authResult.getData().getModel();
                            // A missing result, missing model or any other system type leaves
                            // isError set and ends in the error toast below.
                            if (model != null && model.getSystemType() == 3) {//系统类型：0 客显 1PAD 2掌柜宝 3手机收银
                                isError = false;
                                //账号有效性验证有效
                                NetClient.getInstance().setReLoginFlag();

                                accountType = model.getCompType();
                                switch (accountType) {
                                    default:
                                        //普通用户走正常的流程
                                        startLogin(compCode, account, passwd);
                                        break;
                                    case 1:
                                    case 2:
                                        BtnSignIn.setEnabled(true);
                                        hideLoading();
                                        if (accountType == 2) {
                                            //集团用户
                                            if (experienceAccountList == null) {
                                                experienceAccountList = new ArrayList<>();
                                            } else {
                                                // The list is reused across attempts, so it is
                                                // cleared before the new entries are copied in.
                                                experienceAccountList.clear();
                                            }
                                            List<AuthorizeBean.ListBean> list = authResult.getData().getList();
                                            if (list != null && list.size() > 0) {
                                                experienceAccountList.addAll(list);
                                                // Only the final entry is flagged, for example index
                                                // 2 of 3, so the adapter can treat it differently.
                                                experienceAccountList.get(experienceAccountList.size() - 1).isLastItem = true;
                                            }
                                        }
                                        //体验用户的体验账户引导提醒
                                        showExperienceAccount(false);
                                        break;
                                }
                            }
                        }
                        if (isError) {
                            BtnSignIn.setEnabled(true);
                            hideLoading();
                            ToastUtil.show("企业信息不存在");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {

                        hideLoading();
                        BtnSignIn.setEnabled(true);
                        ToastUtil.show(errorMsg);

                    }
                });
    }

    /**
     * Runs only after a successful login. It records terms agreement for the typed company, resets
     * the stored time-range index and sets the negative-inventory flag only when the system
     * arguments give 1. It then persists both checkbox flags and opens HomeActivity. The button is
     * re-enabled so it works again when the user comes back.
     */
    private void Jump2HomePage() {

        String key = "CONCEAL_SERVICE_AGREED_" + EdEnterpriseCode.getText().toString();
        MMKVCacheUtil.putBoolean(key, true);
            MMKVCacheUtil.putIntMulti("currentSelectTimeIndex", 0);
        Constant.isAallowNegativeInventory = false;
        LoginBean bean = NakeApplication.getInstance().getLoginInfo();
        if (bean != null) {
            SysArgumentsBean sysArgumentsBean = bean.getSysArguments();
            if (sysArgumentsBean != null && sysArgumentsBean.getIsAallowNegativeInventory() == 1) {
                Constant.isAallowNegativeInventory = true;
            }
        }
        LogUtils.f("   v8 app login sucess !!! ");
        resetPassWord = false;

        MMKVCacheUtil.putBoolean(REMEMBER_PASSWORD, bRememberPassword);
        MMKVCacheUtil.putBoolean(AUTO_LOGIN, bAutomaticLogon);
        Intent main = new Intent(this, HomeActivity.class);
        // Request code 1234 ties this launch to the token cleanup in onActivityResult.
        startActivityForResult(main, 1234);
        BtnSignIn.setEnabled(true);
    }

    /**
     * Code 1234 means HomeActivity finished: the token is cleared in memory and in MMKV, and a
     * fresh login is required. Code 0 comes from the consent dialog. Result 1 records that it was
     * accepted, and result 2 closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode:  " + requestCode + "   resultCode: " + resultCode);
        if (requestCode == 1234) {
            BtnSignIn.setEnabled(true);
            NetClient.getInstance().setReLoginFlag();
            NetClient.setToken("");
            MMKVCacheUtil.putString("LOGIN_TOKEN", "");

        }
         if (requestCode == 0 && resultCode == 1) {
             //接受服务条款动作
            LogUtils.d("用户同意了服务条款。");
            MMKVCacheUtil.putBoolean("isFirst",false);
        }
        if (requestCode == 0 && resultCode == 2) {
            LogUtils.d("用户拒绝了服务条款。");
                this.finish();
        }
    }

    /**
     * Appends the name to the history only if no entry has exactly that title. The match is
     * case-sensitive, so "Admin" and "admin" are both kept. The record is updated only when
     * something was added.
     */
    private void addAccountInfo(String name) {
        boolean bHasSave = false;
        for (IconPowerMenuItem item : accounts) {
            if (item.getTitle().equals(name)) {
                bHasSave = true;
                break;
            }
        }
        if (!bHasSave) {
            IconPowerMenuItem accountInfo = new IconPowerMenuItem(name);
            accounts.add(accountInfo);
            LogUtils.v("   " + new Gson().toJson(accounts));
            loginRecordBean.setAccount(accounts);
        }


    }

    /**
     * Back closes the experience panel if it is visible. Otherwise it follows a double-press rule:
     * a press at 5000 ms after one at 4000 ms (1000 ≤ 1800) exits. The exit turns off the app
     * alarm, calls jumpToLoginActivity and finishes. Back key-down events are always consumed
     * here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (clExperienceaccount.getVisibility() == View.VISIBLE) {
                showExperienceAccount(true);
            } else {

                if ((System.currentTimeMillis() - exitTime) > 1800) {
                    Toast.makeText(getApplicationContext(), "再按一次退出应用", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    NakeApplication.getInstance().setAlarm(false);
                    NakeApplication.getInstance().jumpToLoginActivity();
                    this.finish();
                }
            }


            return true;
        }

        return super.onKeyDown(keyCode, event);

    }


    /**
     * Starts the statistics SDK and sets its channel. On first use the channel comes from the
     * manifest meta-data and falls back to "qt" when absent, and is then stored in MMKV. Later
     * runs keep the stored value even if the manifest changes.
     */
    private void setBaiDuChannel() {

        StatService.start(this);
        StatService.setAppKey("YOUR_BAIDU_APP_KEY");
        StatService.setDebugOn(false);
        String localChannelName = "";
        localChannelName = MMKVCacheUtil.getString(LOCAL_NAME, "");
        if (StringUtils.isEmpty(localChannelName)) {
            LogUtils.v(" 第一次使用 ");
            ApplicationInfo appInfo = null;
            try {
                appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String msg = "";
            if (appInfo != null) {
                msg = appInfo.metaData.getString("BaiduMobAd_CHANNEL");
            }
            if (StringUtils.isEmpty(msg)) {
                localChannelName = "qt";
            } else {
                localChannelName = msg;
            }
            MMKVCacheUtil.putString(LOCAL_NAME, localChannelName);
        } else {
            LogUtils.v(" 不是第一次使用 ");
        }
        LogUtils.i("   localName  :  " + localChannelName);
        StatService.setAppChannel(this, localChannelName, true);
    }
    private MDialog mDialogTip = null;

    /**
     * A new dialog is built on every call and cannot be cancelled by back or an outside touch.
     * Only the close button dismisses it, because the contact button is hidden.
     */
    private void showTip() {
        mDialogTip = new MDialog(this, R.style.MyDialog);
        mDialogTip.setCancelable(false);
        mDialogTip.setCanceledOnTouchOutside(false);
        mDialogTip.setCancelable(false);
        Window view = mDialogTip.getWindow();
        if (view != null) {
            view.setContentView(R.layout.version_tips);
            TextView tip = view.findViewById(R.id.tv_tip_word);
            RoundTextView rtv_not_sure = view.findViewById(R.id.rtv_not_sure);
            RoundTextView rtv_contact = view.findViewById(R.id.rtv_contact);
            String strTip = "您好，您当前登陆的账户企业信息已过期，请及时与您的客服联系!";
            tip.setText(strTip);
            rtv_contact.setVisibility(View.GONE);
            rtv_not_sure.setText("关 闭");
            rtv_not_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialogTip.dismiss();
                }
            });
            rtv_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialogTip.dismiss();
                }
            });
            mDialogTip.show();
        }

    }

    /**
     * Builds the log and cache directories under external storage, creates them if missing before
     * opening Xlog, turns console output off and routes Log calls to Xlog. The first entry written
     * is the system info. It needs the storage permission, so getPermission calls it only after a
     * grant.
     */
    private void initXlog() {
        String os = "/lanrobex/com.selsalor.memcash.oil";
        String logPath = Environment.getExternalStorageDirectory().getAbsolutePath() + os + "/xlog"; //日志路径
        String cachePath = logPath + "/cache";

        folderCheck(logPath);
        folderCheck(cachePath);

        final String nameprefix = "Logluck";
        //this address is important for you to get the logfile.
        Xlog.open(true, 0, 0, cachePath, logPath, nameprefix, 30, "");
        Xlog.setConsoleLogOpen(false);

        Log.setLogImp(new Xlog());


        Log.i("ifno", Log.getSysInfo());

    }

    /**
     * 检测创建文件夹
     *
     * @param FolderPath 文件夹路径
     */
    private void folderCheck(String FolderPath) {
        File file = new File(FolderPath);
        boolean exsit = file.exists();
        if (exsit) {
            LogUtils.i(" 已存 在 ");
        } else {
            LogUtils.i(" 不 存 在 ");
            file.mkdirs();

        }
    }

    private PopupWindow popWnd;

    /**
     * Inflates the dropdown list over the shared accounts list. Picking an item fills the user
     * name and restores the closed state, with IvPullUp and the overlay hidden and IvDropDown
     * shown, the same as closing it through changeSelectUserState.
     */
    private void getPopupWindow(int width) {
        View menuView = LayoutInflater.from(this).inflate(R.layout.login_pw_drop_down,
                null, false);
        RecyclerView Rv = (RecyclerView) menuView.findViewById(R.id.Rv);
        NakeMemberCashierRVAdapter adapter = new NakeMemberCashierRVAdapter(accounts);
        Rv.setLayoutManager(new LinearLayoutManager(this));
        Rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new NakeMemberCashierRVAdapter.OnItemClickListener() {
            @Override
            public void onClick(int Pos, IconPowerMenuItem items) {
                EdUserName.setText(items.getTitle());
                popWnd.dismiss();
                vSelectUser.setVisibility(View.GONE);
                IvPullUp.setVisibility(View.GONE);
                IvDropDown.setVisibility(View.VISIBLE);

            }
        });
        popWnd = new PopupWindow(menuView, width,
                ViewGroup.LayoutParams.WRAP_CONTENT);


    }

    /**
     * Update descriptor location used by supportBack.
     */
    private String mUpdateUrl = "https://upgrade.vendor.example/yxe/mobile/update.json";

    /**
     * True only on mobile devices, set in onCreate before iniview reads it.
     */
    private boolean vertifyConcealService = false;

    /**
     * Both pages open in CommonWebViewActivity, with the title and address passed as extras.
     */
    private void openService() {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("TitleName", "服务条款");
        intent.putExtra("LoadUrl", "https://www.vendor.example/a/jyzservice.html");
        startActivity(intent);
    }

    private void openPrivaty() {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("TitleName", "隐私政策");
        intent.putExtra("LoadUrl", "https://www.vendor.example/b/jiayouzhan.html");
        
        startActivity(intent);
    }

    /**
     * Request code 0 matches the accept and decline handling in onActivityResult.
     */
    private void startDialogActivity() {
        Intent intent = new Intent(this, LoginPopUpDialog.class);
        startActivityForResult(intent, 0);
    }

    /**改变登录按钮的显示效果*/
    private void changeBtnShowColor(){
        if (EdEnterpriseCode != null && EdUserName != null && EdUserPassword != null) {
            int len1 = EdEnterpriseCode.getText().toString().length();
            int len2 = EdUserName.getText().toString().length();
            int len3 = EdUserPassword.getText().toString().length();
            if(len1 > 0 && len2 > 0 && len3 > 0){
                //超过一个字符了，改变登录按钮背景色
                BtnSignIn.setBackgroundResource(R.drawable.login_btn_sign_in_highlight);
           }else{
                BtnSignIn.setBackgroundResource(R.drawable.login_btn_sign_in);
           }
        }else{
            LogUtils.d("企业号、用户名、密码，至少有一个对象为空");
            return;
        }

    }

    /**
     * Handles only sendType 1. It unchecks both boxes, clears the password, and sets resetPassWord
     * so the next onResume clears the stored password it loads. The unchecked boxes are persisted
     * only at the next successful login.
     */
    @Override
    public void receiverDone(@Nullable Intent data) {
        if (data != null) {
            int sendType = data.getIntExtra("sendType", 0);
            if (sendType == 1) {
                resetPassWord =true;
                IvRememberPassword.setImageResource(R.drawable.selection_box);
                bRememberPassword = false;
                IvAutomaticLogon.setImageResource(R.drawable.selection_box);
                bAutomaticLogon = false;
                EdUserPassword.setText("");

            }
        }
    }

    /**
     * Set after a successful experience login so that onStop closes the notice panel.
     * showExperienceAccount clears it.
     */
    private boolean isHideExperienceaccount = false;

    /**
     * With true, hides the panel and resets every experience state: account type 0, no selection,
     * empty list, notice layout and disabled confirm. With false, builds the notice text the first
     * time the tip is empty, then shows the panel.
     */
    private void showExperienceAccount(boolean isOnBackPressed) {
        if (isOnBackPressed) {
            clExperienceaccount.setVisibility(View.GONE);
            accountType = 0;
            selectedAccountIndex = -1;
            if (experienceAccountList != null) {
                experienceAccountList.clear();
            }
            tvTitle.setText("体验账户须知");
            rtvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.GONE);
            tvConfirm.setEnabled(false);
            tvTip.setVisibility(View.VISIBLE);
            rvExperienceaccount.setVisibility(View.GONE);
        } else {
            if (tvTip.getText().length() == 0) {
                //启动页默认并不显示体验账户须知，需要在第一次获取高度时候首先初始化
                String[] colorItem = {"", "#00C08C", "", "#00C08C", ""};
                String[] textItem = {"尊敬的用户您好：\n　　您当前登录的账号是体验账户，关于体验账户的使用有如下注意事项：\n" +
                        "1.您使用体验账户所进行的一切操作，将定期初始化至原状，所有操作记录及数据均无法长期保存，因此您切记",
                        "不要在体验账户中存放您重要的数据。", "\n\n2.部分体验账户已经开通支付服务，您可以进行收付款的体验，支付的款项将直接进入该体验账户绑定的收款账户中，",
                        "在任何情况下将不再退还给您", "，请您务必审慎使用该功能，建议以0.01元的最小交易金额进行体验。"};
                SpannableStringBuilder str = CommonUtils.createSpannableString(textItem, colorItem, null);
                if (str != null) {
                    tvTip.setText(str);
                } else {
                    String text = "";
                    for (String textEntity : textItem) {
                        text += textEntity;
                    }
                    tvTip.setText(text);
                }
            }
            clExperienceaccount.setVisibility(View.VISIBLE);
        }
        // Cleared on both paths, so onStop closes the panel only once after each experience login.
        isHideExperienceaccount = false;
    }
    /**
     * Requests with code 123 only the listed permissions that are not yet granted; nothing is
     * requested when all are held.
     */
    private void initPermission() {
        String permissions[] = {
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE

        };

        ArrayList<String> toApplyList = new ArrayList<String>();

        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
                //进入到这里代表没有权限.

            }
        }
        String tmpList[] = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);
        }

    }
    /**
     * 更新app
     */
        private void supportBack() {
            XUpdate.newBuild(this).updateUrl(mUpdateUrl).supportBackgroundUpdate(true).update();


        }
    /**
     * Consent dialog built in code. Both clickable spans start at a "《" and cover 6 characters.
     * That is exactly "《服务协议》" from the first bracket and "《隐私政策》" from the last. They only colour
     * the text and drop the underline. Cancel stores isFirst as true and closes this screen; agree
     * stores false.
     */
    private void startDialog() {
        AlertDialog alertDialog1 = new AlertDialog.Builder(this).create();
        alertDialog1.show();
        alertDialog1.setCancelable(false);
        Window window = alertDialog1.getWindow();

        if (window != null) {


            window.setContentView(R.layout.dialog_initmate);
            window.setGravity(Gravity.CENTER);

            TextView tv_content = window.findViewById(R.id.tv_content);
            TextView tv_cancel = window.findViewById(R.id.tv_cancel);
            TextView tv_agree = window.findViewById(R.id.tv_agree);

            SpannableStringBuilder spannableString =
                    new SpannableStringBuilder();
            spannableString.append("    感谢使用本APP，在使用之前，请你务必审慎阅读、充分理解《服务协议》和《隐私政策》各条款，包括但不限于：账号管理规则、软件使用规则、隐私信息保护、知识产权、免责协议等内容。你可以在“个人中心”页面阅读协议详细内容。如你同意，请点击“同意”按钮，开始接受我们的服务。");
            int xyStart = spannableString.toString().indexOf("《");
            int ysStart = spannableString.toString().lastIndexOf("《");
            ClickableSpan xy = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.gaoqing));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                }
            };
            spannableString.setSpan(xy, xyStart, xyStart + 6, 0);
            ClickableSpan ys = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.gaoqing));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                }
            };
            spannableString.setSpan(ys, ysStart, ysStart + 6, 0);


            // 设置内容
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setText(spannableString, TextView.BufferType.SPANNABLE);
            // 点击事件监听
            tv_cancel.setOnClickListener(v -> {

                MMKVCacheUtil.putBoolean("isFirst", true);
                alertDialog1.cancel();
                finish();

            });
            tv_agree.setOnClickListener(v -> {
                MMKVCacheUtil.putBoolean("isFirst", false);
                alertDialog1.cancel();
            });


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

}
