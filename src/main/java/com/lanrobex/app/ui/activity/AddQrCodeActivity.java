/*
 * Creates a restaurant QR code in one of two modes: "0" has the server generate one, "1" binds a
 * code the user scans. The two option rows act as a radio pair, setting generateType, swapping the
 * check drawables and showing the scan area only for mode "1". Scanning asks for camera permission
 * and opens ScanActivity for a result; onActivityResult pulls a code number from it, and
 * checkScanContent checks that number with the server, storing it in qrCodeNumber only when the
 * check succeeds. The action button posts generateType and qrCodeNumber and, on success, returns
 * RESULT_OK and closes.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.QRCodeBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.widget.UrlEncodeUtil;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.Map;

public class AddQrCodeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_random)
    TextView tvRandom;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.ll_qrcode)
    LinearLayout llQRcode;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_action)
    TextView tvAction;

    /**
     * Shared by both option rows: the chosen row gets the selected drawable and the other gets the
     * unselected one.
     */
    private Drawable selectedLayerDrawable, unSelectedLayerDrawable;

    /**
     * "0" is the server-generated mode and "1" the scan-and-bind mode; it is sent as GenerateType
     * on save.
     */
    private String generateType = "0";
    /**
     * Holds the number that passed the server check, or "" when none has; mode "1" refuses to save
     * while it is empty.
     */
    private String qrCodeNumber = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addbuffetqrcode);
        ButterKnife.bind(this);
        selectedLayerDrawable = getResources().getDrawable(R.drawable.ic_single_select);
        // setCompoundDrawables draws a drawable within its own bounds, so both icons get 35 by 35
        // pixel bounds once here before any row uses them.
        selectedLayerDrawable.setBounds(0, 0, 35, 35);
        unSelectedLayerDrawable = getResources().getDrawable(R.drawable.ic_no_select_circle);
        unSelectedLayerDrawable.setBounds(0, 0, 35, 35);
        iniview();
    }

    private void iniview() {
        View contentViewByLayId = initToolbar(toolbar);
        TextView title = contentViewByLayId.findViewById(com.hb.dialog.R.id.title);
        title.setText("新增二维码");
        // Mode "0" is the default, so the scan area starts hidden.
        generateType = "0";
        tvRandom.setCompoundDrawables(selectedLayerDrawable,null,null,null);
        tvBind.setCompoundDrawables(unSelectedLayerDrawable,null,null,null);
        llQRcode.setVisibility(View.GONE);
        tvRandom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateType = "0";
                tvRandom.setCompoundDrawables(selectedLayerDrawable,null,null,null);
                tvBind.setCompoundDrawables(unSelectedLayerDrawable,null,null,null);
                llQRcode.setVisibility(View.GONE);
            }
        });
        tvBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateType = "1";
                tvBind.setCompoundDrawables(selectedLayerDrawable,null,null,null);
                tvRandom.setCompoundDrawables(unSelectedLayerDrawable,null,null,null);
                llQRcode.setVisibility(View.VISIBLE);
            }
        });
        ivQrcode.setOnClickListener(new View.OnClickListener() {   //扫码
            @Override
            public void onClick(View v) {
                // The scan screen opens only once camera permission is granted; request code 1000
                // is matched in onActivityResult.
                RxPermissions rxPermissions = new RxPermissions(AddQrCodeActivity.this);
                rxPermissions
                        .request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (!granted) {
                                LogUtils.e("扫码会员：权限授权失败");
                                Toast.makeText(AddQrCodeActivity.this, "权限授权失败", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent(AddQrCodeActivity.this, ScanActivity.class);
                                startActivityForResult(intent, 1000);
                            }
                        });
            }
        });
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(generateType.equals("1")){
                    if(TextUtils.isEmpty(qrCodeNumber)){
                        ToastUtil.show("请扫二维码");
                        return;
                    }
                }
                // qrCodeNumber is sent in both modes; in mode "0" it is "" unless an earlier scan
                // passed the check.
                Map<String, String> params = new HashMap<>();
                params.put("GenerateType",generateType);
                params.put("QRCodeNumber",qrCodeNumber);
                showLoading();
                NetClient.postJsonAsyn("GeneralInterface/SaveRestaurantQRCode", params,
                        new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                            @Override
                            public void onSuccess(int code, BaseResult<String, String, String> result) {
                                hideLoading();
                                ToastUtil.show("保存成功");
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                hideLoading();
                                ToastUtil.show(msg);
                            }
                        });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (data != null) {
                // Each new scan result first resets the tip text and hides the copy button, so an
                // earlier check's link does not stay on screen.
                tvTip.setText("扫码绑定");
                tvCopy.setVisibility(View.GONE);
                String result = data.getStringExtra("scan_result");
                LogUtils.v("  result : " + result);
                if (TextUtils.isEmpty(result)) {
                    ivQrcode.setImageResource(R.mipmap.icon_default_square);
                } else {
                    try {
                        // Only content containing mp/restaurant is treated as a restaurant code;
                        // anything else is rejected without a server call.
                        if (!result.contains("mp/restaurant")) {
                            ToastUtil.show( "无效的二维码编号");
                        } else {
                            String decode = UrlEncodeUtil.urlDecode(result);
                            // The second piece of splitting on "=" is kept, so
                            // "mp/restaurant?no=A1" gives "A1". If "=" ends the string, split
                            // returns a single piece, index 1 throws, and the catch below shows
                            // the invalid-code message.
                            if(decode.contains("=")){
                                decode = decode.split("=")[1];
                            }
                            checkScanContent(decode);
                        }
                    } catch (Exception e) {
                        ToastUtil.show("无效的二维码编号");
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void checkScanContent(String qrCode){
        Map<String, String> params = new HashMap<>();
        params.put("QRCodeNumber",qrCode);
        // The stored number is cleared before the request, so a failed check leaves it empty and
        // saving in mode "1" stays blocked.
        qrCodeNumber = "";
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/CheckQRCodeNumber", params,
                new NetClient.ResultCallback<BaseResult<QRCodeBean, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<QRCodeBean, String, String> result) {
                        hideLoading();
                        // The number is stored as soon as the call succeeds, even when the reply
                        // carries no data and nothing new is shown.
                        qrCodeNumber = qrCode;
                        if(result==null||result.getData()==null){
                            return;
                        }
                        QRCodeBean qcb = result.getData();
                        // Domain and path are joined as they stand, with no separator added
                        // between them.
                        String imageUrl = qcb.getImageDomain()+qcb.getQRCodePath();
                        Glide.with(AddQrCodeActivity.this).load(imageUrl).into(ivQrcode);
                        tvTip.setText(qcb.getQrCodeUrl());
                        tvCopy.setVisibility(View.VISIBLE);
                        // The listener is replaced on each successful check and copies the link
                        // shown in tvTip.
                        tvCopy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Label", qcb.getQrCodeUrl());
                                clipboard.setPrimaryClip(clip);
                                ToastUtil.show("复制成功");
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        ToastUtil.show(msg);
                    }
                });

    }
}
