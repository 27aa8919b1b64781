/*
 * Settings screen for the fuel order flow. It loads saved choices from MMKVCacheUtil into the
 * controls, keeps the two consume-mode radio buttons and the quick-pay row in step, and writes
 * everything back only when save is pressed. It then returns RESULT_OK so the caller knows to
 * reload. Several stored flags are kept inverted from what their control shows: quick pay, auto
 * gun display and member details. Because of this, a missing key (read as false) shows those
 * options switched on.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

/**
 * 油品加油设置
 */
public class FuelConsumeSettingActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.rb_fastconsume)
  RadioButton rb_fastconsume;
  @BindView(R.id.rb_consume)
  RadioButton rb_consume;
  @BindView(R.id.ll_quickpay)
  LinearLayout ll_quickpay;
  @BindView(R.id.cb_quickpay)
  CheckBox cb_quickpay;
  @BindView(R.id.v_quickpay)
  View v_quickpay;
  @BindView(R.id.rb_money)
  CheckBox rb_money;
  @BindView(R.id.rb_count)
  CheckBox rb_count;
  @BindView(R.id.sb_autogun)
  SwitchButton sb_autogun;
  @BindView(R.id.sb_member_details)
  SwitchButton sb_member_details;
  /**
   * 车牌识别
   */
  @BindView(R.id.ll_car_identify)
  LinearLayout llCarIdentify;
  @BindView(R.id.sb_car_identify)
  SwitchButton sb_car_identify;

  @BindView(R.id.tv_save)
  TextView tvSave;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_fule_setting);
    ButterKnife.bind(this);
    View toolView = initToolbar(toolbar);
    TextView tv_title = toolView.findViewById(com.hb.dialog.R.id.title);
    tv_title.setText("设置");
    // Both radio buttons get manual listeners that uncheck the other one, recolour the texts
    // (green for selected, grey otherwise) and show or hide the quick-pay row and its divider.
    // Only the branch for becoming checked does any work.
    rb_fastconsume.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        rb_consume.setChecked(false);
        rb_consume.setTextColor(0xff333333);
        rb_fastconsume.setChecked(true);
        rb_fastconsume.setTextColor(0xff00c08c);
        ll_quickpay.setVisibility(View.VISIBLE);
        v_quickpay.setVisibility(View.VISIBLE);
      }
    });
    rb_consume.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        rb_consume.setChecked(true);
        rb_consume.setTextColor(0xff00c08c);
        rb_fastconsume.setChecked(false);
        rb_fastconsume.setTextColor(0xff333333);
        ll_quickpay.setVisibility(View.GONE);
        v_quickpay.setVisibility(View.GONE);
        // Switching to normal consume also clears quick pay, so a hidden row can never be saved as
        // enabled.
        cb_quickpay.setChecked(false);
      }
    });
    ll_quickpay.setOnClickListener(v -> cb_quickpay.setChecked(!cb_quickpay.isChecked()));
    // Saved state is restored after the listeners are attached, so setting rb_consume here runs
    // its listener and applies the colours and visibility as well.
    rb_consume.setChecked(MMKVCacheUtil.getBooleanMulti("OIL_COMMON_CONSUME", false));
    // Quick pay is restored after rb_consume on purpose. Otherwise the listener's clearing of
    // cb_quickpay would overwrite the stored value.
    cb_quickpay.setChecked(!MMKVCacheUtil.getBooleanMulti("OIL_SLOWPAY", false));
    // Stored mode maps to the two checkboxes: 2 checks both, 1 checks count only, and 0 or any
    // other value checks money only.
    int oil_consume_mode = MMKVCacheUtil.getInt("OIL_CONSUME_MODE");
    if (oil_consume_mode == 2) {
      rb_count.setChecked(true);
      rb_money.setChecked(true);
    } else if (oil_consume_mode == 1) {
      rb_count.setChecked(true);
      rb_money.setChecked(false);
    } else {
      rb_count.setChecked(false);
      rb_money.setChecked(true);
    }
    sb_autogun.setChecked(!MMKVCacheUtil.getBooleanMulti("CLOSE_AUTO_GUNSHOW", false));
    sb_member_details.setChecked(!MMKVCacheUtil.getBooleanMulti("MEMBERDETAILS_HIDDEN", false));
    // 是否显示车牌识别
    llCarIdentify.setVisibility(View.GONE);
    sb_car_identify.setChecked(false);
    if (GeneralUtils.canUsePlateScan()) {
      llCarIdentify.setVisibility(View.VISIBLE);
      sb_car_identify.setChecked(MMKVCacheUtil.getBooleanMulti("OPEN_CAR_IDENTIFY", false));
    }

    tvSave.setOnClickListener(v -> {
      // Money and count are independent checkboxes, so saving is refused when both are cleared.
      if (!rb_money.isChecked() && !rb_count.isChecked()) {
        ToastUtil.show("请选择加油模式");
      } else {
        MMKVCacheUtil.putBooleanMulti("OIL_COMMON_CONSUME", rb_consume.isChecked());
        MMKVCacheUtil.putBooleanMulti("OIL_SLOWPAY", !cb_quickpay.isChecked());
        // Encodes the checkboxes the same way onCreate decodes them. For example, money and count
        // both checked stores 2, and money alone stores 0.
        if (rb_money.isChecked() && rb_count.isChecked()) {
          MMKVCacheUtil.putInt("OIL_CONSUME_MODE", 2);
        } else if (rb_count.isChecked()) {
          MMKVCacheUtil.putInt("OIL_CONSUME_MODE", 1);
        } else {
          MMKVCacheUtil.putInt("OIL_CONSUME_MODE", 0);
        }
        MMKVCacheUtil.putBooleanMulti("CLOSE_AUTO_GUNSHOW", !sb_autogun.isChecked());
        MMKVCacheUtil.putBooleanMulti("MEMBERDETAILS_HIDDEN", !sb_member_details.isChecked());
        // 车牌识别
        MMKVCacheUtil.putBooleanMulti("OPEN_CAR_IDENTIFY", sb_car_identify.isChecked());

        // The result intent carries no data. Callers only get RESULT_OK and must read the new
        // values back from MMKVCacheUtil.
        setResult(RESULT_OK, new Intent());
        finish();
      }
    });
  }

}
