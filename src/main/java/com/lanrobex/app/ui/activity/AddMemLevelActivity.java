/*
 * Edits a member level, either creating a new one or changing the one passed as "LevelInfo". On
 * creation it calls freeShowGoods on the shared ActivityShareData. When editing, it fills the form
 * from the level. Editing the spend or points field recomputes the points-per-unit ratio shown
 * under them. The times row opens RechargeCountGoodActivity with request code 1, and the count of
 * goods in ActivityShareData is shown on return. Save checks the name and a discount in (0,1],
 * builds a string map that carries the selected goods as a JSON TimeCards value, and posts it to
 * GeneralInterface/SaveMemLevel.
 */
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
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ListMemLeveBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增/修改会员等级（LevelInfo 为修改的等级），保存后返回 RESULT_OK。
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
    /**
     * Null when the intent has no "LevelInfo" extra; that case picks the "新增" title, skips
     * pre-filling and sends an empty Id on save.
     */
    private ListMemLeveBean levelInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mem_level);
        ButterKnife.bind(this);
        levelInfo = (ListMemLeveBean) getIntent().getSerializableExtra("LevelInfo");
        ((TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title)).setText(levelInfo == null ? "新增会员等级" : "修改会员等级");
        // Runs on each creation, before the picker can be opened; save() later sends whatever
        // getShowGoods returns, and onActivityResult shows its size.
        ActivityShareData.getmInstance().freeShowGoods();
        // One watcher serves both the spend and points fields, so a change in either refreshes the
        // ratio text; only afterTextChanged does any work.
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
            // The stored PointPercent is already points per 1 unit, so spend is set to 1 and
            // points to that value. For example, 0.5 gives fields 1 and 0.5, and pointPercent()
            // yields 0.5 / 1 = 0.5 again; these setText calls also fire the watcher, so the ratio
            // label is filled.
            etConsumeMoney.setText("1");
            etGetPoint.setText(CommonUtils.showDouble(levelInfo.getPointPercent(), false));
            // The server flags are ints where 1 means on; any other value leaves the switch off.
            sbLevelIsDefalut.setChecked(levelInfo.getIsDefault() == 1);
            sbLevelOnlineDefalut.setChecked(levelInfo.getIsOnlineDefault() == 1);
            // The level's time card quantity is shown in the expiry-time field, the same field
            // save() sends back under TimeCardQty.
            etLevelExpirateTime.setText(CommonUtils.convertNumberToString(levelInfo.getTimeCardQty()));
        }
    }

    /** 每消费 1 元所得积分。 */
    private double pointPercent() {
        double money = CommonUtils.getDoubleValue(etConsumeMoney.getText().toString());
        // Points divided by spend: spend 10 and points 5 give 0.5. A spend of zero or less returns
        // 0 instead of dividing.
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
                // Request code 1 is the code onActivityResult checks before it refreshes the goods
                // count.
                startActivityForResult(new Intent(this, RechargeCountGoodActivity.class), 1);
                break;
            case R.id.rtv_save:
                // The name is trimmed, so a name of only spaces counts as empty.
                if (TextUtils.isEmpty(etLevelNameInput.getText().toString().trim())) {
                    ToastUtil.show("请输入等级名称");
                    return;
                }
                double discount = CommonUtils.getDoubleValue(etLevelDiscountPercent.getText().toString());
                // Accepts only 0 < discount ≤ 1, so 0.85 passes while 0 or 85 is rejected. The
                // parsed value is handed to save() so it is not read twice.
                if (discount <= 0 || discount > 1) {
                    ToastUtil.show("折扣请输入0到1之间的数");
                    return;
                }
                save(discount);
                break;
        }
    }

    /** Fields left empty are not sent, so an edit keeps what the level had. */
    private void save(double discount) {
        Map<String, String> params = new HashMap<>();
        // An empty Id for a new level, otherwise the edited level's Id.
        params.put("Id", levelInfo == null ? "" : levelInfo.getId());
        params.put("LevelName", etLevelNameInput.getText().toString().trim());
        params.put("DiscountPercent", String.valueOf(discount));
        // Sends the derived ratio, not the raw points text; spend 2 and points 3 send 1.5.
        params.put("PointPercent", String.valueOf(pointPercent()));
        // These values go out as trimmed text without parsing, unlike discount and point ratio.
        putIfSet(params, "SaleMoney", etLevelCardAmount);
        putIfSet(params, "StartValue", etLevelInitBlance);
        putIfSet(params, "TimeCardQty", etLevelExpirateTime);
        putIfSet(params, "UpgradeMoney", etLevelFixAmount);
        putIfSet(params, "Remark", etLevelRemark);
        // Switches are always sent as "1" or "0", matching the == 1 test used when loading.
        params.put("IsDefault", sbLevelIsDefalut.isChecked() ? "1" : "0");
        params.put("IsOnlineDefault", sbLevelOnlineDefalut.isChecked() ? "1" : "0");
        List<Map<String, String>> timeCards = new ArrayList<>();
        for (ShowGoodsBean goods : ActivityShareData.getmInstance().getShowGoods()) {
            Map<String, String> card = new HashMap<>();
            // Uses GoodsID when present and falls back to the bean's Id when GoodsID is empty.
            card.put("GoodsID", TextUtils.isEmpty(goods.getGoodsID()) ? goods.getId() : goods.getGoodsID());
            card.put("GoodsName", goods.getGoodsName());
            timeCards.add(card);
        }
        // With no goods selected the TimeCards key is left out. Otherwise it holds one JSON array
        // string of {GoodsID, GoodsName} objects inside the flat params map.
        if (!timeCards.isEmpty()) {
            params.put("TimeCards", GeneralUtils.getGsonUtil().toJson(timeCards));
        }
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/SaveMemLevel", params, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<Object, String, String> result) {
                hideLoading();
                ToastUtil.show("会员等级保存成功");
                // Only this path sets RESULT_OK; a failed save keeps the screen open with its
                // input so the user can try again.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    private static void putIfSet(Map<String, String> params, String key, EditText input) {
        // Trimming means a field of only spaces is treated as unset and its key is left out.
        String text = input.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            params.put(key, text);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The count is refreshed for any result code, including a cancel, so it always matches the
        // shared list; three goods show "3项".
        if (requestCode == 1) {
            tvCountItem.setText(ActivityShareData.getmInstance().getShowGoods().size() + "项");
        }
    }
}
