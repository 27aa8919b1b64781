/*
 * Supplies shared behaviour for the app's activities: portrait lock, a network-loss dialog, a
 * loading dialog, a custom toolbar header whose close area hides the keyboard before finishing,
 * member search over HTTP and camera-permission-gated entry to ScanActivity. The activity
 * registers itself with the NetStateReceiver singleton in onResume and clears it in onPause and
 * onDestroy, so netSateChge only reaches the activity in front. onCreate must run before
 * closeSoftKeyBoard, because it creates the handler that delays finish. searchMember shows the
 * loading dialog, hides it in the list request's callbacks, and reports through
 * SearchMemberCallBack.
 */
package com.lanrobex.app.common.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanrobex.app.common.util.HandlerUtils;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.intf.NetworkChangeIntf;
import com.lanrobex.app.net.NetStateReceiver;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.ui.activity.ScanActivity;
import com.lanrobex.app.ui.fragment.NetTipDialog;
import com.lanrobex.app.ui.widget.LoadingDialog;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.StatusBarUtil;
import com.selsalor.shell.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity implements NetworkChangeIntf {

    /**
     * Created in onCreate and used only by closeSoftKeyBoard to post the delayed finish; it holds
     * this activity.
     */
    private HandlerUtils.HandlerHolder mHideHandler;
    /**
     * Delay before finishing once the keyboard has been asked to hide: 300 - 60 = 240 ms.
     */
    private final int UI_ANIMATION_DELAY = 300 - 60;
    /**
     * Created lazily by the first showLoading and reused by every later call.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * 是否进入了扫描
     */
    boolean enterScanSuccess;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null bundle means the activity is being recreated after the system destroyed it;
        // this is only logged, and nothing is restored here.
        if (savedInstanceState != null) {
            LogUtils.e("  >>>>>>>>>>>  程序被系统回收,需要重新登录!  <<<<<<<<<<<< ");
        }


        // Orientation is forced to portrait on every API level except 26 (Android O), where the
        // activity keeps the orientation it was declared with.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
         }


        //初始化网络没有连接的弹窗
        if (netTipDialog == null) {
            // The dialog is only created here; netSateChge shows and dismisses it, and onDestroy
            // tears it down.
            netTipDialog = new NetTipDialog();
        }


        mHideHandler = new HandlerUtils.HandlerHolder(BaseActivity.this);
    }


    @Override
    protected void onResume() {
        // The receiver holds a single listener, so whichever activity resumed last gets network
        // events until it pauses.
        NetStateReceiver.getInstance().setNetworkChangeIntf(this);
        super.onResume();
        LogUtils.d("   onResume is invoke!!!");
    }


    @Override
    protected void onPause() {
        NetStateReceiver.getInstance().setNetworkChangeIntf(null);
        super.onPause();
        LogUtils.d("  onPause is invoke!!!");
    }

    private NetTipDialog netTipDialog = null;

    /**
     * 网络变为可用 ,则隐藏
     * 网络变为不可用 ,则显示
     *
     * @param isCon 有网络连接
     */
    @Override
    public void netSateChge(boolean isCon) {
        LogUtils.d(" isCon: " + isCon);
        if (netTipDialog != null) {
            if (isCon) {
                LogUtils.d("  visible: " + netTipDialog.isVisible());
                LogUtils.d("  hideeL: " + netTipDialog.isHidden());
                // On reconnect the dialog is dismissed only if it is currently visible; otherwise
                // nothing happens.
                if (netTipDialog.isVisible()) {
                    netTipDialog.dismiss();
                }

            } else {
                LogUtils.d("  visible: " + netTipDialog.isVisible());
                LogUtils.d("  hideeL: " + netTipDialog.isHidden());
                if (!netTipDialog.isVisible()) {
                    // Shown with the activity's class name as fragment tag; the visibility check
                    // skips show while it is already on screen.
                    netTipDialog.show(getSupportFragmentManager(), getClass().getName());
                }
            }

        }

    }


    /**
     * 隐藏 statusbar
     */
    protected void hideStatusBar() {

        //虚拟按键颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#2F3F56"));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            //去掉透明状态栏和透明导航栏
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            );
            //全屏显示
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect;
            // with LAYOUT_FULLSCREEN the content then extends under the transparent status bar.
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * activity跳转
     */
    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // Starts cls with a plain explicit Intent from this activity, carrying no extras.
        this.startActivity(intent);
    }

    /**
     * 加载 headToolbar
     *
     * @param toolbar toolbar
     */
    protected <T extends View> T initToolbar(Toolbar toolbar) {

        setSupportActionBar(toolbar);
        View layoutView = null;

        // When no action bar results, no header is inflated and the caller gets null back.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            // Inflated with a null parent, so the LayoutParams below decide its size: it fills the
            // toolbar.
            layoutView = getLayoutInflater().inflate(R.layout.universalhead, null);
            Toolbar.LayoutParams layout = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT);
            getSupportActionBar().setCustomView(layoutView, layout);


            /**
             * 键盘弹起的状态 点退出
             *  非弹起的状态,退出
             */
            LinearLayout ll_finsh_op = layoutView.findViewById(R.id.ll_finsh_op);
            ll_finsh_op.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the header's close area hides the keyboard first when it is up, then
                    // finishes; see closeSoftKeyBoard.
                    closeSoftKeyBoard();
                }
            });
        }
        StatusBarUtil.setGradientColor(this, toolbar);
        // Unchecked cast: the caller chooses T, and a mismatching type fails with
        // ClassCastException where the result is assigned.
        return (T) layoutView;
    }

    /**
     * Activity显示加载框
     */
    public void showLoading() {
        // Nothing is shown once finish has been called; the dialog cannot be dismissed by touching
        // outside it.
        if (!isFinishing()) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
                mLoadingDialog.setCanceledOnTouchOutside(false);
            }
            LogUtils.d("-----> Trace  show Loading   ");
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }else{
                LogUtils.i(" 已经显示了  ");
            }
        }
    }

    /**
     * Activity隐藏加载框
     */
    public void hideLoading() {
        LogUtils.d("----> Trace  hide Loading   ");
        // Closes only a dialog that is currently showing; the instance is kept for the next
        // showLoading.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dissDialog();
    }


    /**
     * ui点击结束掉Activity
     */
    public void closeActivity() {
        // Hands RESULT_OK back to a caller that started this activity with startActivityForResult.
        setResult(Activity.RESULT_OK);
        finish();

    }

    /**
     * 键盘开启
     * 1, 系统条是否可见
     * 获取屏幕的高度
     */
    public void closeSoftKeyBoard() {

        /**
         * 如果键盘没有弹出则直接退出< 否则隐藏键盘,并退出>
         */
        if (isSoftShowing()) {
            //隐藏键盘
            hintKeyBoard();
            // 退出动画 延迟
            mHideHandler.postDelayed(mHideRunnable, UI_ANIMATION_DELAY);
        } else {
            // No keyboard is up, so the activity finishes at once without the delay.
            finish();
        }

    }

    /**
     * 结束Activity
     */
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    /**
     * 判断键盘是否弹起
     *
     * @return boolean
     */
    public boolean isSoftShowing() {
        int screenHeight = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        /**
         *  getWindowVisibleDisplayFrame  获取可视界面的
         *  rect.bottom  可视窗口的高度
         * */
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Example: decor height 1920 and a keyboard covering 800 px give rect.bottom 1120, so 1920
        // - 1120 = 800, not 0, and the keyboard counts as showing.
        return screenHeight - rect.bottom != 0;
    }

    /**
     * 隐藏键盘
     */
    public void hintKeyBoard() {
        InputMethodManager imm =
                (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides only when the input method is active and a focused view has a window token;
        // HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly on screen.
        if (imm.isActive() && getCurrentFocus() != null) {

            LogUtils.v(" 有焦点 ");
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else {
            LogUtils.v(" 没有  键盘 跟 焦点 ");
        }
    }

    @Override
    protected void onDestroy() {

        //卸载
        NetStateReceiver.getInstance().setNetworkChangeIntf(null);
        // The dialog is detached, dismissed and destroyed, then the reference is dropped before
        // the activity itself is destroyed.
        if (netTipDialog != null) {
            netTipDialog.onDetach();
            netTipDialog.dismiss();
            netTipDialog.onDestroy();
            netTipDialog = null;
        }
        super.onDestroy();
    }

    /**
     * 内存不足时的回调
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Levels of 60 and above (TRIM_MEMORY_MODERATE and up) are only logged with the activity
        // name; nothing is released.
        if (level >= 60) {
            LogUtils.e("  Activity :  " + getLocalClassName() + "   " + level);
        }
    }


    /**
     * activity内存清理的回调方法
     * 在方法里增加数据保存
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtils.f(getClass().getName() + " -----> onSaveInstanceState call ");
        super.onSaveInstanceState(outState);
        /**
         * outState.putString
         * 数据保存
         * 以key-value的形式保存
         */
        if (outState != null) {
            // Stores a fixed marker under key test, which onRestoreInstanceState reads back and
            // logs.
            outState.putString("test", "save msg");
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.f(getClass().getName() + " -----> onRestoreInstanceState call ");
        // The framework calls this method only when there is saved state, so the bundle is
        // non-null here.
        String str = savedInstanceState.getString("test");
        LogUtils.d("YYQ", "test是：" + str);


    }


    /**
     * 搜索会员结果的回调
     */

    public interface SearchMemberCallBack {

        /**
         * Receives the search result: a card, member details, or an error message, with the other
         * arguments null; all three are null when no single card matched.
         */
        void setSearchMember(MemCardBean memData, MemDetailsBean detailsData, String msg);
    }


    /**
     * Searches the first page of 20 member cards for memText; only a single unlocked, unexpired
     * match counts as found.
     */
    public void searchMember(boolean isDaughter, boolean isLock, String memText, boolean isGetDetails, SearchMemberCallBack searchMemberCallBack) {
        //搜索会员界面
        Map<String, String> paramsMap = new HashMap<>();
        // An empty or null search text is sent as an empty string.
        paramsMap.put("SearchCriteria", TextUtils.isEmpty(memText) ? "" : memText);
        paramsMap.put("Type", "0");
        paramsMap.put("Page", "1");
        paramsMap.put("Row", "20");
        // The optional flags are sent only when set and are left out of the request otherwise.
        if (isDaughter) {
            paramsMap.put("IsSearchDaughterCard", "1");
        }
        if (isLock) {
            paramsMap.put("CallSource", "1");
        }
        //开始网络搜索会员
        showLoading();

        NetClient.postJsonAsyn("GeneralInterface/SearchMemCardList", paramsMap, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
            @Override
            public void onSuccess(int requestCode, BaseResult<List<MemCardBean>, String, String> listStringStringBaseResult) {
                // The loading dialog is hidden on the list response, before any follow-up details
                // request is made.
                hideLoading();
                LogUtils.d("  成功了 ");
                MemCardBean memData = null;
                //判断集合是否为空
                if (listStringStringBaseResult != null && listStringStringBaseResult.getData() != null
                        && listStringStringBaseResult.getData().size() > 0) {
                    // Several matches are treated like none: memData stays null and the callback
                    // below gets all nulls.
                    if (listStringStringBaseResult.getData().size() == 1) {
                        memData = listStringStringBaseResult.getData().get(0);
                        // State 1 marks a locked card; the search reports a locked-member message
                        // and stops.
                        if (memData.getState() == 1) {
                            searchMemberCallBack.setSearchMember(null, null, "会员已锁定!");
                            return;
                        }
                        // PassDate is turned into a string for CommonUtils.checkExpired; an
                        // expired card is reported as an error and the search stops.
                        if (CommonUtils.checkExpired(String.valueOf(memData.getPassDate()))) {
                            searchMemberCallBack.setSearchMember(null, null, "会员已过期!");
                            return;
                        }
                        // With isGetDetails, a second request fetches the full record by the
                        // card's Id, and the callback fires only from that request's result.
                        if (isGetDetails) {
                            Map<String, String> idMap = new HashMap<>();
                            idMap.put("Id", memData.getId());
                            NetClient.postJsonAsyn("GeneralInterface/GetMemDataByID",
                                    idMap, new NetClient.ResultCallback<BaseResult<MemDetailsBean, String, String>>() {
                                        @Override
                                        public void onSuccess(int requestCode,
                                                              BaseResult<MemDetailsBean, String, String>
                                                                      detailsBaseResult) {


                                            LogUtils.d("  成功了 ");
                                            // Only the details are passed on success; memData is
                                            // null in this callback.
                                            searchMemberCallBack.setSearchMember(null, detailsBaseResult.getData(), null);
                                        }

                                        @Override
                                        public void onFailure(int requestCode, String errorMsg) {
                                            searchMemberCallBack.setSearchMember(null, null, errorMsg);
                                        }

                                    });

                        }
                    }
                }
                // Without details, or when no single match was found, the callback fires with
                // memData, which is null for zero or several matches, and a null msg.
                if (!isGetDetails || memData == null) {
                    searchMemberCallBack.setSearchMember(memData, null, null);
                }
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                hideLoading();
                // A failed list request reports errorMsg with no data.
                searchMemberCallBack.setSearchMember(null, null, errorMsg);
            }
        });


    }

    /**
     * 进入扫描界面
     *
     * @param activity    需要跳转的界面
     * @param requestCode 请求码
     * @param isCode      是否是二维码 true 代表 二维码  false 代表条码
     * @return 是否已进入扫描界面
     */
    public boolean enterScanAct(BaseActivity activity, int requestCode, boolean isCode) {

        // Reset on each call and set true only inside the permission subscriber, so the returned
        // value is whatever that subscriber has set by the time subscribe returns.
        enterScanSuccess = false;
        if (activity != null && !activity.isFinishing()) {
            // act is this activity, which starts the scanner, while activity is used for the
            // permission request and the toast, so the scan result comes back to this activity's
            // onActivityResult.
            BaseActivity act = this;
            new RxPermissions(activity).request(Manifest.permission.CAMERA)
                    .subscribe(aBoolean -> {
                        // A denied camera permission shows a toast and leaves the flag false.
                        if (!aBoolean) {
                            LogUtils.e("相机权限授权失败：" + activity.getClass().getName());
                            Toast.makeText(activity, "权限授权失败", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Intent intent = new Intent(activity, ScanActivity.class);
                            intent.putExtra("barcode", isCode);
                            act.startActivityForResult(intent, requestCode);
                            enterScanSuccess = true;
                        }
                    });
        }
        return enterScanSuccess;
    }


}
