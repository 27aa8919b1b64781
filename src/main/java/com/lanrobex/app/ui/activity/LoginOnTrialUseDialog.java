/*
 * Shows a trial-use notice built from the application's current login info: a round head image, a
 * shortened adviser name, a message, and, when present, a QR image and a chat ID that the user can
 * copy. The done button and the back key behave according to the login info's customer-remind
 * flag. When the flag is 1, the done button sends the user back to the login screen and back
 * presses are ignored. Otherwise both close the screen with RESULT_OK. The copy button puts the
 * chat ID on the clipboard and then tries to open the chat app's launcher screen.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.shell.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.List;

public class LoginOnTrialUseDialog extends Activity {

    @BindView(R.id.iv_head)
    CircleTextImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_whechrtcode)
    ImageView ivWhechrtcode;
    @BindView(R.id.tv_wechartnumber)
    TextView tvWechartnumber;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.bgf_copy)
    BgFrameLayout bgfCopy;
    /**
     * Read once in onCreate from the application singleton and used again by the click and back
     * handlers. It stays null when the application has no login info.
     */
    private LoginBean loginBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_on_trial_dialog);
        ButterKnife.bind(this);
        loginBean = NakeApplication.getInstance().getLoginInfo();
        // With no login info, every view keeps its layout defaults and nothing below is loaded.
        if (loginBean != null) {
            String url = loginBean.getHeadImage();
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.icon_default_square);
            options.fallback(R.mipmap.icon_default_square);
            options.error(R.mipmap.icon_default_square);
            options.centerCrop();
            ViewGroup.LayoutParams params = ivHead.getLayoutParams();
            // The corner radius is half the head view's layout width, so a square image becomes a
            // circle. For example, a width of 120 px gives a radius of 60.
            options.transforms(new CenterCrop(), new RoundedCorners(params.width / 2));
            // An empty URL loads the default resource directly, with the same options, so the
            // image is still rounded.
            if (TextUtils.isEmpty(url)) {
                Glide.with(this).load(R.mipmap.icon_default_square).apply(options).into(ivHead);
            } else {
                Glide.with(this).load(url).apply(options).into(ivHead);
            }
            String customerNickName = loginBean.getCustomerNickName();
            if (TextUtils.isEmpty(customerNickName)) {
                customerNickName = "咨询顾问";
            } else {
                // Only the first three characters of the nickname are kept. For example,
                // "Alexander" becomes the prefix followed by "Ale", and an empty nickname shows
                // the prefix alone.
                customerNickName = "咨询顾问 " + (customerNickName.length() > 3 ? customerNickName.substring(0, 3) : customerNickName);
            }
            tvName.setText(customerNickName);
            tvDesc.setText(loginBean.getRemindMsg());
            // All three contact pieces are hidden first, and then only those with data are shown.
            // The copy button appears only together with the chat ID text.
            ivWhechrtcode.setVisibility(View.GONE);
            tvWechartnumber.setVisibility(View.GONE);
            bgfCopy.setVisibility(View.GONE);
            String wechatQRCode = loginBean.getWechatQRCode();
            LogUtils.d("客服微信二维码：" + wechatQRCode);
            RequestOptions qrCodeOptions = new RequestOptions();
            qrCodeOptions.error(R.drawable.picture_load_faild);
            if (!TextUtils.isEmpty(wechatQRCode)) {
                ivWhechrtcode.setVisibility(View.VISIBLE);
                Glide.with(this).load(wechatQRCode).apply(qrCodeOptions).into(ivWhechrtcode);
            }
            String wechatNumber = loginBean.getWechatNumber();
            if (!TextUtils.isEmpty(wechatNumber)) {
                tvWechartnumber.setVisibility(View.VISIBLE);
                bgfCopy.setVisibility(View.VISIBLE);
                tvWechartnumber.setText("我的微信号：" + wechatNumber);
            }
            // The customer-remind flag takes precedence over type. The label chosen here matches
            // the action that onViewClicked takes for the same flag.
            if (loginBean.getIsOpenCustomerRemind() == 1) {
                tvDone.setText("退出登录");
            } else if (loginBean.getType() == 1) {
                tvDone.setText("暂时不用，我先随便看看");
            } else {
                tvDone.setText("关闭");
            }
        }

    }


    @OnClick({R.id.tv_done, R.id.bgf_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_done:
                // When the flag is 1, the user is sent to the login screen through the application
                // instead of returning a result. Any other value closes the screen with RESULT_OK
                // and an empty Intent.
                if (loginBean.getIsOpenCustomerRemind() == 1) {
                    NakeApplication.getInstance().jumpToLoginActivity();
                } else {
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                }
                break;
            case R.id.bgf_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // substring(6) removes the six-character label that onCreate prepends to the chat
                // ID. For example, the label plus "abc123" copies "abc123".
                cmb.setPrimaryClip(ClipData.newPlainText("Label", tvWechartnumber.getText().toString().substring(6)));
                LogUtils.d("客服微信号已经复制完成！！！");
                try {
                    boolean bIsWeixinAvilible = false;
                    // Looks through all installed packages for the chat app's package name,
                    // ignoring case, and stops at the first match.
                    List<PackageInfo> pinfo = getApplication().getPackageManager().getInstalledPackages(0);
                    if (pinfo != null) {
                        for (int i = 0; i < pinfo.size(); i++) {
                            String pn = pinfo.get(i).packageName;
                            if (pn.equalsIgnoreCase("com.tencent.mm")) {
                                bIsWeixinAvilible = true;
                                break;
                            }
                        }
                    }
                    if (bIsWeixinAvilible) {
                        // Starts the chat app's launcher activity in a new task.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                        LogUtils.d("跳转到微信成功，正在跳转，清稍后！！！");
                    } else {
                        LogUtils.d("跳转到微信失败！！！");
                        Toast.makeText(this, "检查到您没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    LogUtils.d("跳转到微信失败！！！");
                    Toast.makeText(this, "检查到您没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only when login info exists and the flag is not 1. Otherwise the
        // press is swallowed, because super.onBackPressed() is never reached.
        if (loginBean != null && loginBean.getIsOpenCustomerRemind() != 1) {
            setResult(Activity.RESULT_OK, new Intent());
            super.onBackPressed();
        }
    }
}
