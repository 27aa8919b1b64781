/*
 * Supplies shared fragment behaviour: system bar styling on the host activity, the shared toolbar
 * header with its close area hidden, a loading dialog, keyboard hiding and lazy visibility
 * callbacks. Visibility is tracked through setUserVisibleHint and onViewCreated: whichever runs
 * second, once a view exists and the fragment is visible to the user, calls onFragmentFirstVisible
 * once and onFragmentVisibleChange(true). initVariable resets this state in onCreate and again in
 * onDestroy, while onDestroyView only clears rootView, so a recreated view reports visibility
 * again but not first visibility. Methods that use getActivity need the fragment to be attached.
 */
package com.lanrobex.app.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lanrobex.app.ui.widget.LoadingDialog;
import com.selsalor.modulebase.intf.INetEvent;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.StatusBarUtil;
import com.selsalor.shell.R;

public abstract class BaseFragment extends Fragment implements INetEvent {

    /**
     * True until the first visible callback has fired; only initVariable sets it back to true.
     */
    private boolean isFirstVisible;
    /**
     * Lets setUserVisibleHint report a hide only after a show has been reported.
     */
    private boolean isFragmentVisible;
    /**
     * Non-null between onViewCreated and onDestroyView; setUserVisibleHint ignores hints while it
     * is null.
     */
    private View rootView;
    /**
     * Set by initVariable; decides which view onViewCreated hands to super.
     */
    private boolean isReuseView;
    Context mContext;
    /**
     * Log prefix, replaced with the subclass's simple name in onCreate.
     */
    public String tagName = "tag";
    private LoadingDialog mLoadingDialog;

    /**
     * activity跳转
     */
    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }


    /**
     * 隐藏 statusbar
     */
    protected void hideStatusBar() {

        //虚拟按键颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Same styling as BaseActivity.hideStatusBar, applied to the host activity's window,
            // so it affects every fragment in that activity.
            getActivity().getWindow().setNavigationBarColor(Color.parseColor("#2F3F56"));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getActivity().getWindow();
            //去掉透明状态栏和透明导航栏
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            );
            //全屏显示
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 设置透明状态栏
     */
    protected void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getActivity().getWindow();
            //去掉透明状态栏
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //全屏显示
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getActivity().getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * 加载 headToolbar
     *
     * @param toolbar toolbar
     */
    protected View initToolbar(Toolbar toolbar) {

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        View layoutView = null;

        // The host must be an AppCompatActivity, or these casts throw ClassCastException.
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
            layoutView = getLayoutInflater().inflate(R.layout.universalhead, null);
            Toolbar.LayoutParams layout = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(layoutView, layout);
            LinearLayout ll_finsh_op = layoutView.findViewById(R.id.ll_finsh_op);
            // Unlike BaseActivity, the header's close area is hidden, so a fragment's header
            // offers no finish action.
            ll_finsh_op.setVisibility(View.GONE);
        }
        StatusBarUtil.setGradientColor(getActivity(), toolbar);
        return layoutView;
    }


    /**
     * 显示加载框
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        // Unlike BaseActivity.showLoading, this calls show each time without checking isShowing or
        // whether the activity is finishing.
        mLoadingDialog.show();
    }

    /**
     * 隐藏加载框
     */
    public void hideLoading() {
        // Dismisses the dialog but keeps the instance; onDestroy drops it afterwards.
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }


    /**
     * 是否还未第一次展示
     *
     * @return boolean
     */
    public boolean isFirstVisible() {
        // True until the fragment has been visible once while its view existed.
        return this.isFirstVisible;
    }


    /**
     * 隐藏输入法
     *
     * @param activity activity
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            // The hide uses flags 0, unlike hintKeyBoard's HIDE_NOT_ALWAYS, so it also closes a
            // keyboard the user opened explicitly.
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            //强制显示键盘
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            //强制隐藏键盘
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * 隐藏键盘
     */
    public void hintKeyBoard() {
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Same rule as BaseActivity.hintKeyBoard, but with the host activity's focused view.
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {

            LogUtils.v(" 有焦点 ");
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else {
            LogUtils.v(" 没有  键盘 跟 焦点 ");
        }
    }

    /**
     * {@link Fragment#onStart()}
     */
    @Override
    public void onStart() {
        super.onStart();

        LogUtils.v(tagName + " onStart  ");

    }

    /**
     * {@link Fragment#onResume()}
     */
    @Override
    public void onResume() {
        super.onResume();

        LogUtils.v(tagName + " onResume  ");
    }

    /**
     * {@link Fragment#onPause()}
     */
    @Override
    public void onPause() {
        super.onPause();

        LogUtils.v(tagName + " onPause  ");
    }


    /**
     * {@link Fragment#onStop()}
     **/
    @Override
    public void onStop() {
        super.onStop();

        LogUtils.v(tagName + "  onStop ");
    }

    /**
     * {@link Fragment#onDestroyView()}
     **/

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        LogUtils.v(tagName + "  onDestroyView ");
        // Clearing rootView makes the next onViewCreated run the visibility setup again;
        // isFirstVisible stays false until onDestroy.
        this.rootView = null;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // tagName takes the subclass's name for logs, and initVariable prepares the visibility
        // state before any view or hint arrives.
        this.tagName = getClass().getSimpleName();
        this.initVariable();


    }

    /**
     * view 加载成功
     *
     * @param view               view
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        LogUtils.v(tagName + " onViewCreated 创建 了  ");


        // Only the first onViewCreated after each onDestroyView is handled. If the fragment is
        // already visible, the first-visible (once) and visible callbacks fire here, because the
        // earlier setUserVisibleHint returned early.
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                if (this.isFirstVisible) {
                    this.onFragmentFirstVisible();
                    this.isFirstVisible = false;
                }
                this.onFragmentVisibleChange(true);
                this.isFragmentVisible = true;
            } else {
                LogUtils.v("  没有显示 ");
                this.isFragmentVisible = false;
            }


        }
        // initVariable always sets isReuseView to true, so super receives the stored rootView,
        // which is this view.
        super.onViewCreated(this.isReuseView ? this.rootView : view, savedInstanceState);
    }

    /**
     * 初始化变量
     */
    private void initVariable() {

        this.isFirstVisible = true;
        this.isFragmentVisible = false;
        this.rootView = null;
        this.isReuseView = true;


    }

    /**
     * 切换 Fragment显示的状态响应的方法
     *
     * @param isVisible 显示状态的标志
     */

    protected void onFragmentVisibleChange(boolean isVisible) {


        // The default only logs; subclasses override it to react to being shown or hidden.
        LogUtils.v(this.tagName + "   isVisible: " + isVisible);
    }

    /**
     * 表示第一次显示
     */
    protected void onFragmentFirstVisible() {

        LogUtils.v(this.tagName + "    onFragmentFirstVisible  ");

        return;
    }


    /**
     * 表示是否显示
     *
     * @return boolean
     */

    protected boolean isFragmentVisible() {
        return this.isFragmentVisible;
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.i(this.tagName + "  销毁 Fragment 界面  ");
        // The loading dialog is hidden and dropped, then the visibility state is reset so a reused
        // instance starts as never shown.
        this.hideLoading();
        this.mLoadingDialog = null;
        this.initVariable();
    }


    /**
     * 设置Fragment是否显示
     *
     * @param isVisibleToUser 显示状态
     */

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        // Hints that arrive before the view exists are dropped here; onViewCreated reads
        // getUserVisibleHint later instead.
        if (rootView == null) return;
        if (this.isFirstVisible && isVisibleToUser) {
            this.onFragmentFirstVisible();
            this.isFirstVisible = false;
        }
        // Every visible hint reports true, even a repeated one; false is reported only after a
        // true.
        if (isVisibleToUser) {
            this.onFragmentVisibleChange(true);
            this.isFragmentVisible = true;
        } else if (this.isFragmentVisible) {
            this.isFragmentVisible = false;
            this.onFragmentVisibleChange(false);
        }
    }

    private void iniReceiver() {

    }

    /**
     * 网络状态变化回调
     */
    @Override
    public void onNetChange(int netMobile) {

    }
}
