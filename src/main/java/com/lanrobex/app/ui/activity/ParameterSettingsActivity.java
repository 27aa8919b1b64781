/*
 * Loads, shows and saves the shop's system parameters. On create it binds the views, makes the
 * five switches write 0 or 1 flags into the loaded SysArgumentsBean, and requests the current
 * values from GeneralInterface/GetSysArgument. The response is kept in sysArgument, pushed into
 * the widgets by setData and handed to the login info. The switch listeners and the precision
 * dialogs change sysArgument in place. The save button reads the two percent fields, posts every
 * value to GeneralInterface/SaveSysArgument and, on success, leaves for the login screen. Until a
 * load succeeds, sysArgument is null, so edits are dropped and save does nothing.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class ParameterSettingsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_settlement_decimal_digits)
    TextView tvSettlementDecimalDigits;
    @BindView(R.id.tv_consume_point_decimal_digits)
    TextView tvConsumePointDecimalDigits;
    @BindView(R.id.et_point_conversion_cash_percent)
    EditText etPointConversionCashPercent;
    @BindView(R.id.et_blance_conversion_cash_percent)
    EditText etBlanceConversionCashPercent;
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.sb_manual_modify_good_price)
    SwitchButton sbManualModifyGoodPrice;
    @BindView(R.id.sb_manual_modify_order_total)
    SwitchButton sbManualModifyOrderTotal;
    @BindView(R.id.sb_user_point_blance_pwd)
    SwitchButton sbUserPointBlancePwd;
    @BindView(R.id.sb_member_data_share)
    SwitchButton sbMemberDataShare;
    @BindView(R.id.sb_good_info_share)
    SwitchButton sbGoodInfoShare;
    @BindView(R.id.rtv_save)
    RoundTextView rtvSave;
    @BindView(R.id.genderqj)
    ImageView genderqj;
    @BindView(R.id.xsqj)
    ImageView xsqj;
    @BindView(R.id.billingamountdecimal_ray)
    RoundRelativeLayout billingamountdecimalRay;
    @BindView(R.id.consumptioncreditdecimal_ray)
    RoundRelativeLayout consumptioncreditdecimalRay;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Every editor writes into this bean and the save builds its request from it; it stays null
     * until GetSysArgument returns data.
     */
    private SysArgumentsBean sysArgument;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parametersettings);
        ButterKnife.bind(this);
        iniview();
        // Runs after iniview, so the switch listeners are already attached when setData later sets
        // the switches from the response.
        getSysArguments();

    }

    private void iniview() {
        View view = initToolbar(toolbar);
        ((TextView) view.findViewById(com.hb.dialog.R.id.title)).setText("参数设置");

        // Each switch stores checked as 1 and unchecked as 0; the null guard drops toggles made
        // before the parameters have loaded.
        sbManualModifyGoodPrice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (sysArgument != null) sysArgument.setIsAllowModifyGoodsPrice(isChecked ? 1 : 0);
            }
        });
        sbManualModifyOrderTotal.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (sysArgument != null) sysArgument.setIsAllowModifyOrderTotal(isChecked ? 1 : 0);
            }
        });
        sbUserPointBlancePwd.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (sysArgument != null) sysArgument.setIsEnableSecurityPwd(isChecked ? 1 : 0);
            }
        });
        sbMemberDataShare.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (sysArgument != null) sysArgument.setMemberIsSharedBetweenShop(isChecked ? 1 : 0);
            }
        });
        sbGoodInfoShare.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (sysArgument != null) sysArgument.setGoodsIsSharedBetweenShop(isChecked ? 1 : 0);
            }
        });


    }


    /**
     * 获取系统参数
     */
    public void getSysArguments() {
        Map<String, String> param = new HashMap<>();
        // The request carries only a fixed API version, and the server answers with the whole
        // parameter set.
        param.put("APIVersionNumber", "100");

        NetClient.postJsonAsyn("GeneralInterface/GetSysArgument", param, new NetClient.ResultCallback<BaseResult<SysArgumentsBean, String, String>>() {

            @Override
            public void onSuccess(int code, BaseResult<SysArgumentsBean, String, String> sysArgumentsBeanBaseResult) {
                LogUtils.d("  成功了 ");
                // A null result or null data leaves sysArgument and the widgets untouched, so the
                // screen stays blank and save keeps returning early.
                if (sysArgumentsBeanBaseResult != null && sysArgumentsBeanBaseResult.getData() != null) {
                    sysArgument = sysArgumentsBeanBaseResult.getData();
                    setData(sysArgument);

                    LoginBean loginInfo = NakeApplication.getInstance().getLoginInfo();
                    if (loginInfo != null) {
                        loginInfo.setSysArguments(sysArgument);
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData(SysArgumentsBean bean) {

        // Precision codes become labels through DecimalDigits; passing false for money means code
        // 4 shows the default label instead of the three-decimal one.
        tvSettlementDecimalDigits.setText(DecimalDigits(bean.getMoneyPrecision(), false));//金额小数

        tvConsumePointDecimalDigits.setText(DecimalDigits(bean.getPointPrecision(), true));//积分小数

        etPointConversionCashPercent.setText(bean.getPointOffsetCashPrecent() + "");

        etBlanceConversionCashPercent.setText(bean.getMoneyWithdrawCashPrecent() + "");

        // Puts the cursor after the loaded number so typing appends to it rather than inserting at
        // the start.
        etPointConversionCashPercent.setSelection(etPointConversionCashPercent.length());

        etBlanceConversionCashPercent.setSelection(etBlanceConversionCashPercent.length());

		// Only a flag equal to 1 turns a switch on; 0 or any other value leaves it off.
		sbManualModifyGoodPrice.setChecked(bean.getIsAllowModifyGoodsPrice() == 1);

		sbManualModifyOrderTotal.setChecked(bean.getIsAllowModifyOrderTotal() == 1);

		sbUserPointBlancePwd.setChecked(bean.getIsEnableSecurityPwd() == 1);

		sbMemberDataShare.setChecked(bean.getMemberIsSharedBetweenShop() == 1);

		sbGoodInfoShare.setChecked(bean.getGoodsIsSharedBetweenShop() == 1);
	}


	@OnClick({R.id.rtv_save})
	public void onViewClicked() {
		saveSysArguments();
	}

	/**
	 * 保存系统参数
	 */
	public void saveSysArguments() {

		// parameters were never loaded, nothing to save
		if (sysArgument == null) {
			return;
		}
		String pointPerString = etPointConversionCashPercent.getText().toString().trim();
		String blancePerString = etBlanceConversionCashPercent.getText().toString().trim();
		// Empty fields abort with only a log entry, so the user sees no message and nothing is
		// sent.
		if (TextUtils.isEmpty(pointPerString)) {
			LogUtils.v("  不能为空 ");
			return;
		}
		if (TextUtils.isEmpty(blancePerString)) {
			LogUtils.v("  不能为空 ");
			return;
		}

		BigDecimal point;
		BigDecimal blance;
		// Both fields are parsed before the bean is touched. A bad second value such as "1.2.3"
		// aborts without changing the first percent either.
		try {
			point = new BigDecimal(pointPerString);
			blance = new BigDecimal(blancePerString);
		} catch (NumberFormatException e) {
			LogUtils.v("  格式错误 ");
			return;
		}
		// Converted to double for the bean; for example, "12.50" becomes 12.5 and is later sent as
		// "12.5" by Double.toString.
		sysArgument.setPointOffsetCashPrecent(point.doubleValue());
		sysArgument.setMoneyWithdrawCashPrecent(blance.doubleValue());

		// Every value goes out as a string. The precision entries are the dialog indices stored by
		// setMenu, and the flags are the 0/1 values from the switches.
		Map<String, String> param = new HashMap<>();
		param.put("PointPrecision", Integer.toString(sysArgument.getPointPrecision()));
		param.put("MoneyPrecision", Integer.toString(sysArgument.getMoneyPrecision()));
		param.put("PointOffsetCashPrecent", Double.toString(sysArgument.getPointOffsetCashPrecent()));
		param.put("MoneyWithdrawCashPrecent", Double.toString(sysArgument.getMoneyWithdrawCashPrecent()));
		param.put("IsAllowModifyGoodsPrice", Integer.toString(sysArgument.getIsAllowModifyGoodsPrice()));
		param.put("IsAllowModifyOrderTotal", Integer.toString(sysArgument.getIsAllowModifyOrderTotal()));
		param.put("IsEnableSecurityPwd", Integer.toString(sysArgument.getIsEnableSecurityPwd()));
		param.put("MemberIsSharedBetweenShop", Integer.toString(sysArgument.getMemberIsSharedBetweenShop()));
		param.put("GoodsIsSharedBetweenShop", Integer.toString(sysArgument.getGoodsIsSharedBetweenShop()));

		NetClient.postJsonAsyn("GeneralInterface/SaveSysArgument", param, new NetClient.ResultCallback<BaseResult<String, String, String>>() {

			@Override
			public void onSuccess(int code, BaseResult<String, String, String> stringBaseResult) {
				LogUtils.d("  成功了 ");
				ToastUtil.show("参数保存成功");

				// The saved bean replaces the login info's parameters before the app jumps to the
				// login activity, which ends this screen's flow.
				LoginBean loginInfo = NakeApplication.getInstance().getLoginInfo();
				if (loginInfo != null) {
					loginInfo.setSysArguments(sysArgument);
				}

				NakeApplication.getInstance().jumpToLoginActivity();

			}

			@Override
			public void onFailure(int code, String msg) {
				ToastUtil.show(msg);
			}
		});

    }


    /**
     * Maps a stored precision code to its label. Codes 0 to 3 have the same label for money and
     * points, code 4 gets the three-decimal label only when P is true, and any other code,
     * including negatives, keeps the first label. For example, (4, false) and (7, true) both
     * return the two-decimal label.
     */
    private String DecimalDigits(int digits, boolean P) {
        String a = "保留两位小数";
        switch (digits) {
            case 0:
                a = "保留两位小数";
                break;
            case 1:
                a = "保留整数(四舍五入)";
                break;
            case 2:
                a = "保留整数(舍弃小数)";
                break;
            case 3:
                a = "保留一位小数";
                break;
            case 4:
                if (P) {
                    a = "保留三位小数";
                }
                break;
        }


        return a;
    }

    /**
     * Both precision rows open a single-choice dialog; the money list has four entries and the
     * points list five, so index 4 can only be chosen for points, matching DecimalDigits.
     */
    @OnClick({R.id.billingamountdecimal_ray, R.id.consumptioncreditdecimal_ray})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.billingamountdecimal_ray:
                String[] ss = new String[]{"保留两位小数", "保留整数(四舍五入)", "保留整数(舍弃小数)", "保留一位小数"};
                setMenu(tvSettlementDecimalDigits, ss, "金额小数设置", 0);
                break;
            case R.id.consumptioncreditdecimal_ray:
                String[] s = new String[]{"保留两位小数", "保留整数(四舍五入)", "保留整数(舍弃小数)", "保留一位小数", "保留三位小数"};
                setMenu(tvConsumePointDecimalDigits, s, "积分小数设置", 1);
                break;
        }
    }


    /**
     * Builds a dialog with no preselected item (-1). A choice updates the shown label and stores
     * the chosen index as the precision code, with State 0 meaning money and 1 meaning points.
     * Because the index is stored directly, list order must match the codes that DecimalDigits
     * expects.
     */
    void setMenu(TextView tv, String[] array, String type, int State) {
        new MaterialDialog.Builder(this)
                .title(type)
                .positiveText("确认")
                .items(array)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The label changes only for non-empty text, but the index is stored
                        // regardless.
                        if (!TextUtils.isEmpty(text)) {
                            tv.setText(text.toString());
                        }
                        switch (State) {
                            case 0:
                                if (sysArgument != null) sysArgument.setMoneyPrecision(which);
                                break;
                            case 1:
                                if (sysArgument != null) sysArgument.setPointPrecision(which);
                                break;
                        }
                        // Returning true tells MaterialDialogs to accept the selection.
                        return true;
                    }
                }).show();
    }

}
