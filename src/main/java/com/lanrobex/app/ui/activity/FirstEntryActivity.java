/*
 * Shows a three-page introduction the first time the app is launched and then hands off to
 * LoginActivity, while later launches go straight to login. The three show flags record the
 * current page, and both the Next buttons and the fling handler read and update them, which keeps
 * buttons and swipes in step. Leaving the last page stores isFirst=false in MMKV and starts login
 * with isFirstUse set to true. A launcher start that arrives into a task that already exists is
 * finished at once.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.StatusBarUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class FirstEntryActivity extends BaseActivity {

    /**
     * Only one of the three flags is true while the introduction is shown, and show1 starts true
     * because page one is the starting page.
     */
    private boolean show1 = true;
    private boolean show2 = false;
    private boolean show3 = false;

    @BindView(R.id.BtnNextStepOne) Button BtnNextStepOne;
    @BindView(R.id.RlPageOne) RelativeLayout RlPageOne;

    @BindView(R.id.BtnNextStepTwo) Button BtnNextStepTwo;
    @BindView(R.id.RlPageTwo) RelativeLayout RlPageTwo;

    @BindView(R.id.BtnNextStep) Button BtnNextStep;
    @BindView(R.id.RlPageThree) RelativeLayout RlPageThree;

    /**
     * This is the minimum travel, in MotionEvent coordinate units, that a fling needs along one
     * axis to count as a swipe in that direction.
     */
    private static final int MIN_DISTANCE = 30;
    private MyGestureDetector myGestureDetector;
    private GestureDetector gestureDetector;

    /**
     * The caller's argument is ignored and true is always passed, so the task moves to the back
     * even when this activity is not its root.
     */
    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 如果本Activity不是根任务并且Intent动作为ACTION_MAIN
         * 且拥有CATEGORY_LAUNCHER category，则关闭本Activity，此处起到兜底作用
         */
        Intent intent = getIntent();
        // When the task already exists, a launcher MAIN intent can create a second copy that is
        // not the task root. Finishing that copy leaves the existing screens in front instead of
        // stacking another introduction.
        if (!isTaskRoot() && intent != null) {
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_MAIN)) {
                finish();
                // This return skips setContentView and binding, so no code below can rely on the
                // views in this path.
                return;
            }
        }
        setContentView(R.layout.activity_firstentry);
        StatusBarUtil.setTransparentForWindow(this);

        ButterKnife.bind(this);

        // isFirst defaults to true, so an install with no stored value shows the introduction.
        if (MMKVCacheUtil.getBoolean("isFirst", true)){
            iniview();

            NakeApplication.getInstance().isMobile();
        }else {
            // Returning users never reach iniview, so the button listeners and gestureDetector are
            // never set up on this path.
            jump2Login(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // With all flags false, a fling that arrives late matches no page and returns false
        // without changing any view.
        show1 = false;
        show2 = false;
        show3 = false;
    }

    private void iniview() {
        // The light-status-bar flag is applied only on API levels above 23.
        if (Build.VERSION.SDK_INT > 23) {
            //设置白色背景下状态栏黑色文字
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        BtnNextStepOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RlPageOne.setVisibility(View.GONE);
                RlPageTwo.setVisibility(View.VISIBLE);
                RlPageThree.setVisibility(View.GONE);

                show1 = false;
                show2 = true;
                show3 = false;
            }
        });

        BtnNextStepTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RlPageOne.setVisibility(View.GONE);
                RlPageTwo.setVisibility(View.GONE);
                RlPageThree.setVisibility(View.VISIBLE);

                show1 = false;
                show2 = false;
                show3 = true;
            }
        });

        BtnNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before leaving, so the next launch goes straight to login.
                MMKVCacheUtil.putBoolean("isFirst", false);
                jump2Login(true);
            }
        });

        // gestureDetector is created only here and is used by onTouchEvent.
        myGestureDetector = new MyGestureDetector();//手势识别
        gestureDetector = new GestureDetector(this, myGestureDetector);

    }

    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            LogUtils.d("----------NavigationPageActivity------------");
            LogUtils.d("-----e1.getX()：             "+e1.getX());
            LogUtils.d("-----e2.getX()：             "+e2.getX());
            LogUtils.d("-----e1.getX()-e2.getX()：   "+(e1.getX()-e2.getX()));

            // A left swipe is checked first. For example, e1.x 500 and e2.x 420 give 80, which is
            // above 30. Because of the else-if order, a diagonal fling with enough X travel counts
            // as horizontal and its Y travel is never checked.
            if (e1.getX() - e2.getX() > MIN_DISTANCE) {
                LogUtils.d( "***----------屏幕左滑----------***");
                if (show1){
                    RlPageOne.setVisibility(View.GONE);
                    RlPageTwo.setVisibility(View.VISIBLE);
                    RlPageThree.setVisibility(View.GONE);

                    show1 = false;
                    show2 = true;
                    show3 = false;

                    return true;
                }

                if (show2){
                    RlPageOne.setVisibility(View.GONE);
                    RlPageTwo.setVisibility(View.GONE);
                    RlPageThree.setVisibility(View.VISIBLE);

                    show1 = false;
                    show2 = false;
                    show3 = true;

                    return true;
                }

                // A left swipe on the last page does the same as pressing BtnNextStep.
                if (show3){
                    MMKVCacheUtil.putBoolean("isFirst", false);
                    jump2Login(true);

                    return true;
                }


            } else if ((e2.getX() - e1.getX()) > MIN_DISTANCE) {
                LogUtils.d("***----------屏幕右滑----------***");
                // A right swipe on the first page is reported as handled but changes nothing,
                // since there is no earlier page.
                if (show1){
                    return true;
                }

                if (show2){
                    RlPageOne.setVisibility(View.VISIBLE);
                    RlPageTwo.setVisibility(View.GONE);
                    RlPageThree.setVisibility(View.GONE);

                    show1 = true;
                    show2 = false;
                    show3 = false;

                    return true;
                }

                if (show3){
                    RlPageOne.setVisibility(View.GONE);
                    RlPageTwo.setVisibility(View.VISIBLE);
                    RlPageThree.setVisibility(View.GONE);

                    show1 = false;
                    show2 = true;
                    show3 = false;

                    return true;
                }

            } else if ((e1.getY() - e2.getY()) > MIN_DISTANCE) {
                LogUtils.d( "***----------屏幕上滑----------***");

            } else if ((e2.getY() - e1.getY()) > MIN_DISTANCE) {
                LogUtils.d( "***----------屏幕下滑----------***");

            }

            // false is returned when no flag matched or when neither axis moved more than 30.
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is returned directly, so a swipe it recognises reports the event
        // as consumed.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Finishing right after starting login removes this screen from the back stack.
     */
    public void jump2Login(boolean isFirstUse) {
        startNewNake(isFirstUse);
        finish();
    }

    /**
     * 启动登录耐克
     */
    private void startNewNake(boolean isFirstUse){
        startActivity(new Intent(this, LoginActivity.class)
                .putExtra("isFirstUse", isFirstUse));
    }

    /**
     * The application is started before login opens in experience mode, and the intent carries
     * isExperience instead of isFirstUse.
     */
    public void jumpExperience() {
        NakeApplication.setApplicationContext(getApplication());
        NakeApplication.getInstance().Start();
        finish();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("isExperience", true);
        startActivity(intent);
    }

    // 权限申请
    private String permissions[] = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * RxPermissions sends one Boolean for the whole array, which is true only when every
     * permission is granted, so any denial shows the toast.
     */
    private void getPermission() {
        new RxPermissions(this)
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            ToastUtil.show("您拒绝了权限申请");
                        }
                    }
                });
    }
}
