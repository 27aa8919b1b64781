/*
 * Shows a switch that locks or unlocks a member account and sends each change to the server.
 * onCreate reads the member id and current lock state from the launching Intent, wires the switch,
 * then shows the state on it. memLockSet posts the new state; on success it returns RESULT_OK,
 * closes the screen and notifies observers. On failure the switch is put back to the stored state.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class AccountLockoutActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sb_mem_lock)
    SwitchButton sbMemLock;
    private int state = 0;//会员的锁定状态，0为未锁定，1为锁定
    private String memberid = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accoumtlock);
        ButterKnife.bind(this);
        memberid = getIntent().getStringExtra("memberid");
        state = getIntent().getIntExtra("MemberState", 0);
        // iniview runs before the id check, so the title and listener are set even when the
        // missing-id toast is shown; the screen stays open in that case.
        iniview();
        if (TextUtils.isEmpty(memberid)) {
            ToastUtil.show("未获取到会员ID");
            return;
        }
        // Checking the switch here fires the listener, but state is already nonzero, so the
        // listener's equality test returns without sending a request.
        if (state != 0) {
            sbMemLock.setChecked(true);

        }

    }

    private void iniview() {
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("账户锁定");
        sbMemLock.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
              public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Compares the switch with the stored state, e.g. checked (1) while state is 1
                // does nothing; this also keeps the failure path's setChecked from sending again.
                if ((isChecked ? 1 : 0) == state) {
                    return;
                }
                if (isChecked) {
                    memLockSet(1);
                } else {
                    memLockSet(0);
                }
            }

        });



    }


    public void memLockSet(final int isState) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("Id", memberid);
        params.put("State", String.valueOf(isState));

        NetClient.postJsonAsyn("GeneralInterface/MemLockSet", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
             public void onSuccess(int code, BaseResult<String, String, String> response) {
                LogUtils.d("  成功了 ");

                hideLoading();
                setResult(RESULT_OK);
                finish();
                ToastUtil.show("操作成功");

                // Sent through ObserverManager with this action so registered observers can
                // refresh member data.
                ObserverManager.getManager().sendNotify(new Intent("observer.memberdetails.to.refreshoilmember"));

            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                sbMemLock.setChecked(state != 0);
                ToastUtil.show(msg);
            }
        });

    }




}
