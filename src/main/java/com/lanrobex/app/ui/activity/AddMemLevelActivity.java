package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.response.ListMemLeveBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

/**
 * 新增/修改会员等级（LevelInfo 为修改的等级）。后台没有保存会员等级的接口，校验通过后只提示。
 */
public class AddMemLevelActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rrl_init_times_item)
    RoundRelativeLayout rrl_init_times_item;
    @BindView(R.id.tv_count_item)
    TextView tvCountItem;
    @BindView(R.id.rtv_save)
    RoundTextView rtvSave;
    @BindView(R.id.tv_lable_level_name)
    TextView tvLableLevelName;
    @BindView(R.id.et_level_name_input)
    EditText etLevelNameInput;
    @BindView(R.id.tv_lable_card_amount)
    TextView tvLableCardAmount;
    @BindView(R.id.et_level_card_amount)
    EditText etLevelCardAmount;
    @BindView(R.id.tv_lable_init_blance)
    TextView tvLableInitBlance;
    @BindView(R.id.et_level_init_blance)
    EditText etLevelInitBlance;
    @BindView(R.id.tv_lable_point_percent)
    TextView tvLablePointPercent;
    @BindView(R.id.tv_lable_consume)
    TextView tvLableConsume;
    @BindView(R.id.et_consume_money)
    EditText etConsumeMoney;
    @BindView(R.id.tv_lable_left)
    TextView tvLableLeft;
    @BindView(R.id.tv_lable_get)
    TextView tvLableGet;
    @BindView(R.id.et_get_point)
    EditText etGetPoint;
    @BindView(R.id.tv_lable_right)
    TextView tvLableRight;
    @BindView(R.id.tv_lable_discount_percent)
    TextView tvLableDiscountPercent;
    @BindView(R.id.et_level_discount_percent)
    EditText etLevelDiscountPercent;
    @BindView(R.id.iv_times_item_right)
    ImageView ivTimesItemRight;
    @BindView(R.id.tv_lable_card_deline_time)
    TextView tvLableCardDelineTime;
    @BindView(R.id.et_level_expirate_time)
    EditText etLevelExpirateTime;
    @BindView(R.id.tv_lable_day)
    TextView tvLableDay;
    @BindView(R.id.tv_lable_level_fix_amount)
    TextView tvLableLevelFixAmount;
    @BindView(R.id.et_level_fix_amount)
    EditText etLevelFixAmount;
    @BindView(R.id.sb_level_is_defalut)
    SwitchButton sbLevelIsDefalut;
    @BindView(R.id.sb_level_online_defalut)
    SwitchButton sbLevelOnlineDefalut;
    @BindView(R.id.tv_lable_remark)
    TextView tvLableRemark;
    @BindView(R.id.et_level_remark)
    EditText etLevelRemark;
    @BindView(R.id.tv_level_point_percent)
    TextView tvLevelPointPercent;
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    @BindView(R.id.ll_fix)
    LinearLayout ll_fix;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mem_level);
        ButterKnife.bind(this);
        ListMemLeveBean levelInfo = (ListMemLeveBean) getIntent().getSerializableExtra("LevelInfo");
        ((TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title)).setText(levelInfo == null ? "新增会员等级" : "修改会员等级");
        ActivityShareData.getmInstance().freeShowGoods();
        TextWatcher pointWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showPointPercent();
            }
        };
        etConsumeMoney.addTextChangedListener(pointWatcher);
        etGetPoint.addTextChangedListener(pointWatcher);
        if (levelInfo != null) {
            etLevelNameInput.setText(levelInfo.getLevelName());
            etLevelDiscountPercent.setText(CommonUtils.showDouble(levelInfo.getDiscountPercent(), true));
            etConsumeMoney.setText("1");
            etGetPoint.setText(CommonUtils.showDouble(levelInfo.getPointPercent(), false));
            sbLevelIsDefalut.setChecked(levelInfo.getIsDefault() == 1);
            tvCountItem.setText(CommonUtils.convertNumberToString(levelInfo.getTimeCardQty()) + "项");
        }
    }

    /** 每消费 1 元所得积分。 */
    private double pointPercent() {
        double money = CommonUtils.getDoubleValue(etConsumeMoney.getText().toString());
        return money > 0 ? CommonUtils.getDoubleValue(etGetPoint.getText().toString()) / money : 0;
    }

    private void showPointPercent() {
        tvLevelPointPercent.setText("每消费1元获得" + CommonUtils.showDouble(pointPercent(), false) + "积分");
    }

    @OnClick({R.id.rrl_init_times_item, R.id.tv_count_item, R.id.rtv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rrl_init_times_item:
            case R.id.tv_count_item:
                startActivityForResult(new Intent(this, RechargeCountGoodActivity.class), 1);
                break;
            case R.id.rtv_save:
                if (TextUtils.isEmpty(etLevelNameInput.getText().toString().trim())) {
                    ToastUtil.show("请输入等级名称");
                    return;
                }
                double discount = CommonUtils.getDoubleValue(etLevelDiscountPercent.getText().toString());
                if (discount <= 0 || discount > 1) {
                    ToastUtil.show("折扣请输入0到1之间的数");
                    return;
                }
                ToastUtil.show("暂不支持保存会员等级，请在后台操作");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            tvCountItem.setText(ActivityShareData.getmInstance().getShowGoods().size() + "项");
        }
    }
}
