/*
 * Changes a member's password. onCreate reads the member id from the intent extra "memberid". A
 * switch decides whether the old password is required, showing or hiding its row. Tapping confirm
 * validates the three inputs and then posts them to GeneralInterface/MemUpdatePassword. On success
 * the screen notifies observers to refresh member details and closes. memberid and isNeedOrgPwd
 * are set by onCreate and the switch listener, and read later when the request is built.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;

public class MemberPasswordActivity extends BaseActivity {

    @BindView(R.id.sb_can_discount)
    SwitchButton sbCanDiscount;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_org_pwd)
    EditText etOrgPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;
    @BindView(R.id.tv_lable_can_discount)
    TextView tvLableCanDiscount;
    @BindView(R.id.rl_org_passwd)
    RelativeLayout rlOrgPasswd;
    /**
     * Replaced in onCreate by the intent extra, which is null if the extra was never supplied.
     */
    private String memberid = "";
    /**
     * Starts true and changes only through the switch listener; it controls both the old-password
     * check in onViewClicked and the "Check" value sent.
     */
    private boolean isNeedOrgPwd = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memberpassword);
        // Binding must follow setContentView, so the @BindView fields are filled before iniview
        // uses toolbar and sbCanDiscount.
        ButterKnife.bind(this);
        memberid = getIntent().getStringExtra("memberid");
        iniview();
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
        if (TextUtils.isEmpty(memberid)) {
            ToastUtil.show("未获取到会员ID");
            return;

        }
    }

    private void iniview() {
        // initToolbar returns a view, and the title TextView is found inside it using an id from
        // the com.hb.dialog R class.
        TextView titleTxt = (TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        titleTxt.setText("修改会员密码");
        sbCanDiscount.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton v, boolean isChecked) {
                LogUtils.v("  isChecked: " + isChecked);
                // Checked shows the old-password row and makes it required; unchecked hides it,
                // and the request then omits OldPwd.
                if (isChecked) {
                    rlOrgPasswd.setVisibility(View.VISIBLE);
                } else {
                    rlOrgPasswd.setVisibility(View.GONE);
                }
                isNeedOrgPwd = isChecked;

            }
        });
    }


    /**
     * Builds the request body from memberid and isNeedOrgPwd. Example: required, old "111", new
     * "222" gives Id, Check=1, OldPwd=111, NewPwd=222; not required gives Id, Check=0, NewPwd=222.
     */
    public void memUpadatePasswd(String oldPass, String newPass) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("Id", memberid);

        if (isNeedOrgPwd) {
            params.put("Check", "1");
            params.put("OldPwd", oldPass);
        } else {
            params.put("Check", "0");
        }
        params.put("NewPwd", newPass);
        // Both callbacks hide the loading indicator that showLoading opened. On failure the screen
        // stays open, so the user can correct the input and tap confirm again.
        NetClient.postJsonAsyn("GeneralInterface/MemUpdatePassword", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                LogUtils.d("  成功了 ");
                hideLoading();
                ToastUtil.show(result.getMsg());
                // Observers listening for this action string refresh the member details shown
                // elsewhere.
                ObserverManager.getManager().sendNotify(new Intent("observer.memberdetails.to.refreshoilmember"));
                closeActivity();


            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    @OnClick(R.id.rtv_confirm)
    public void onViewClicked() {
        // Trimming makes whitespace-only input count as empty and removes outer spaces from the
        // passwords that are sent.
        String orgPwd = etOrgPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String newConfirmPwd = etConfirmPwd.getText().toString().trim();
        // The old password is checked only while the switch requires it, which matches what
        // memUpadatePasswd sends.
        if (isNeedOrgPwd && TextUtils.isEmpty(orgPwd)) {
            ToastUtil.show("请输入旧密码");
            return;
        }

        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newConfirmPwd)) {
            ToastUtil.show("请输入新密码");
            return;
        }

        // Example: new "abc" with confirm "abd" is rejected here, and no request is made.
        if (!newPwd.equals(newConfirmPwd)) {
            ToastUtil.show("两次输入的新密码不一致");
            return;
        }

        // At this point newPwd equals newConfirmPwd, so it makes no difference which one is
        // passed.
        memUpadatePasswd(orgPwd, newConfirmPwd);


    }

}
