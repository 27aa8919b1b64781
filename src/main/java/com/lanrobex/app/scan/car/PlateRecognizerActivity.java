/*
 * Shows a camera preview, receives recognized plates as PlateInfo events, and returns the plate
 * text to the caller in the result extra. Each onResume without a preview builds the views and the
 * preview and starts the recognizer load. onPause, a received plate, and the reload button each
 * tear the preview down and release the recognizer. The CAR_NUMBER_LAN flag, kept in MMKV and
 * toggled by iv_noreload, hides the reload and confirm buttons and makes a received plate return
 * at once; without it, the user confirms by hand. Events are only delivered between onStart and
 * onStop, while the screen is registered on EventBus.
 */
package com.lanrobex.app.scan.car;

import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车牌识别
 */
public class PlateRecognizerActivity extends BaseActivity implements View.OnClickListener {
    CameraPreviews cameraPreview = null;

    BgFrameLayout bgf_reload;
    BgFrameLayout bgf_sure;
    private boolean carNumberLAN;


    @BindView(R.id.flashLightIv)
    AppCompatImageView flashLightIv;
    @BindView(R.id.flashLightLayout)
    LinearLayoutCompat flashLightLayout;

    @BindView(R.id.flashLightTv)
    TextView flashLightTv;
    ImageView iv_noreload;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private boolean isOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plate_recognizer);
        ButterKnife.bind(this);
        // The title comes from the title extra of the launching intent.
        TextView title = (TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText(getIntent().getStringExtra("title"));

        //相机是否支持闪光灯
        boolean cameraLedFlash = isSupportCameraLedFlash(getPackageManager());
        // The flash toggle is shown only when the device reports FEATURE_CAMERA_FLASH.
        if (cameraLedFlash) {
            flashLightLayout.setVisibility(View.VISIBLE);
        } else {
            flashLightLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否支持闪光灯
     */
    public boolean isSupportCameraLedFlash(PackageManager pm) {
        // 获得所有的特征
        if (pm != null) {
            FeatureInfo[] features = pm.getSystemAvailableFeatures();
            if (features != null) {
                for (FeatureInfo f : features) {
                    if (f != null && PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) { // 判断时候存在闪光灯特性
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Looks up the views that ButterKnife does not bind and adds the preview. It is only called
     * from onResume when cameraPreview is null, which happens on the first resume and after every
     * stopPreview.
     */
    private void initCamera() {
        previewFl = findViewById(R.id.preview_fl);
        plateTv = findViewById(R.id.plate_tv);
        bgf_reload = findViewById(R.id.bgf_reload);
        bgf_sure = findViewById(R.id.bgf_sure);
        image = findViewById(com.hb.dialog.R.id.image);
        iv_noreload = findViewById(R.id.iv_noreload);

        // The plate field stays disabled until onMessageEvent fills it.
        plateTv.setEnabled(false);
        bgf_reload.setOnClickListener(this);
        iv_noreload.setOnClickListener(this);
        bgf_sure.setOnClickListener(this);

        flashLightLayout.setOnClickListener(this);

        if (null == cameraPreview) {
            cameraPreview = new CameraPreviews(this);
        }
        previewFl.addView(cameraPreview);
        bgf_reload.setVisibility(View.VISIBLE);
        bgf_sure.setVisibility(View.VISIBLE);
        // The saved flag decides whether reload and confirm are shown; the default is false, so
        // both buttons are visible.
        carNumberLAN = MMKVCacheUtil.getBooleanMulti("CAR_NUMBER_LAN",false);
        if (carNumberLAN) {
            iv_noreload.setImageResource(R.drawable.icon_swon);
            bgf_reload.setVisibility(View.GONE);
            bgf_sure.setVisibility(View.GONE);
        } else {
            iv_noreload.setImageResource(R.drawable.icon_swoff);
            bgf_reload.setVisibility(View.VISIBLE);
            bgf_sure.setVisibility(View.VISIBLE);
        }
    }

    EditText plateTv;

    FrameLayout previewFl;


    @Override
    protected void onResume() {
        super.onResume();
        // cameraPreview is set to null by every onPause, so the preview and the recognizer are
        // rebuilt each time the screen comes back.
        if (null == cameraPreview) {
            initCamera();
            PlateRecognitionManage.getInstance().initPlate(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPreview();
    }

    /**
     * Removes the preview, releases its surface, resets the flash state and its label, and
     * releases the shared recognizer.
     */
    private void stopPreview() {
        previewFl.removeAllViews();

        if (null != cameraPreview && null != cameraPreview.getHolder().getSurface()) {
            cameraPreview.getHolder().getSurface().release();
        }

        cameraPreview = null;
        isOpened = false;
        switchFlashImg(false);

        PlateRecognitionManage.getInstance().releasePlateRecognizer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.v("  开始订阅 ");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.v("  停止订阅  ");
        EventBus.getDefault().unregister(this);

    }

    ImageView image;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlateInfo plateInfo) {
        LogUtils.v("  接收数据 ");

        plateTv.setEnabled(true);
        plateTv.setText(plateInfo.plateName);
        plateTv.setSelection(plateTv.length());


        stopPreview();

        if (carNumberLAN) {
            setCallBack();
        }

    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bgf_reload) {
            // stopPreview must run before initPlate. It releases the recognizer, and initPlate
            // returns at once while a handle is still set, so the reverse order would leave no
            // recognizer loaded.
            stopPreview();
            PlateRecognitionManage.getInstance().initPlate(this);

            if (null == cameraPreview) {
                cameraPreview = new CameraPreviews(PlateRecognizerActivity.this);
            }
            previewFl.removeAllViews();
            previewFl.addView(cameraPreview);

            // 返回 到原来的 界面
        } else if (R.id.bgf_sure == v.getId()) {
            setCallBack();
        } else if (R.id.iv_noreload == v.getId()) {
            // Turning the flag off only restores the buttons. Turning it on also returns the plate
            // already in the field, if there is one.
            if (carNumberLAN) {
                iv_noreload.setImageResource(R.drawable.icon_swoff);
                bgf_reload.setVisibility(View.VISIBLE);
                bgf_sure.setVisibility(View.VISIBLE);
                carNumberLAN = false;
                MMKVCacheUtil.putBooleanMulti("CAR_NUMBER_LAN", carNumberLAN);
            } else {
                iv_noreload.setImageResource(R.drawable.icon_swon);
                bgf_reload.setVisibility(View.GONE);
                bgf_sure.setVisibility(View.GONE);
                carNumberLAN = true;
                MMKVCacheUtil.putBooleanMulti("CAR_NUMBER_LAN", carNumberLAN);

                //直接使用识别
                String plateNo = plateTv.getText().toString();

                if (TextUtils.isEmpty(plateNo))
                    return;
                Intent intent = new Intent();
                intent.putExtra("result", plateNo);
                setResult(RESULT_OK, intent);
                finish();
            }


        } else if (R.id.flashLightLayout == v.getId()) {
            // isOpened tracks the flash state and is flipped only when a preview exists to apply
            // it to.
            if (null != cameraPreview) {
                cameraPreview.setFlashModle(!isOpened);
                isOpened = !isOpened;
                switchFlashImg(isOpened);
            }
        }


    }

    /**
     * 闪光灯开关
     */
    public void switchFlashImg(boolean isOpened) {

        if (isOpened) {
            flashLightIv.setImageResource(R.drawable.ic_open);
            flashLightTv.setText("关闭闪光灯");
        } else {
            flashLightIv.setImageResource(R.drawable.ic_close);
            flashLightTv.setText("打开闪光灯");
        }

    }

    /**
     * Closes the screen without setting a result.
     */
    public void finish(View view) {
        LogUtils.v("关闭 ");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Returns the possibly edited plate text with RESULT_OK. An empty field shows a toast and
     * keeps the screen open.
     */
    private void setCallBack() {
        String plateNo = plateTv.getText().toString();

        if (TextUtils.isEmpty(plateNo)) {
            ToastUtil.show("没有车牌号信息");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("result", plateNo);
        setResult(RESULT_OK, intent);
        finish();
    }

}
