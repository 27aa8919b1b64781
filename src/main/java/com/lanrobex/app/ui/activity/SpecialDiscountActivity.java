/*
 * Edits per-goods-class discounts for one member level and returns them to the caller. The
 * existing rules arrive as "specialdiscount". onCreate loads every goods class, and addClassRow
 * adds one input row per class, prefilled from a matching rule and remembered under the class id
 * in discountInputs. save() reads the inputs back, keeps the non-empty ones that lie in (0, 1],
 * and posts them as JSON with the level id "levellId". On success it returns the new rule list
 * together with the caller's "levelIndex".
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ClassDiscountRulesListBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 特殊折扣：为会员等级（levellId）按商品分类设置折扣（0~1），保存后以 levelIndex 与 specialdiscount 返回。
 */
public class SpecialDiscountActivity extends BaseActivity {

    private LinearLayout llClasses;
    /**
     * Keyed by goods class id. If a class id repeats, the later row replaces the earlier one here,
     * though both rows stay on screen.
     */
    private final Map<String, EditText> discountInputs = new HashMap<>();
    /**
     * The caller's existing rules, used only to prefill inputs. It may be null when the extra is
     * absent.
     */
    private List<ClassDiscountRulesListBean> rules;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_discount);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("特殊折扣");
        rules = (List<ClassDiscountRulesListBean>) getIntent().getSerializableExtra("specialdiscount");
        llClasses = findViewById(R.id.ll_classes);
        findViewById(R.id.rtv_save).setOnClickListener(v -> save());
        getGoodsClassList();
    }

    private void getGoodsClassList() {
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetGoodsClassList", new HashMap<>(), new NetClient.ResultCallback<BaseResult<List<GoodsClassBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<GoodsClassBean>, String, String> result) {
                hideLoading();
                if (result != null && result.getData() != null) {
                    // Every class in the response gets a row, child classes included; no parent
                    // filter is applied.
                    for (GoodsClassBean goodsClass : result.getData()) {
                        addClassRow(goodsClass);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    private void addClassRow(GoodsClassBean goodsClass) {
        View row = getLayoutInflater().inflate(R.layout.item_special_discount, llClasses, false);
        ((TextView) row.findViewById(R.id.tv_class_name)).setText(goodsClass.getClassName());
        EditText etDiscount = row.findViewById(R.id.et_discount);
        if (rules != null) {
            for (ClassDiscountRulesListBean rule : rules) {
                // If several rules match the same class, the last one's discount is the one shown.
                if (goodsClass.getId().equals(rule.getGoodsClassId())) {
                    etDiscount.setText(CommonUtils.showDouble(rule.getDiscount(), true));
                }
            }
        }
        discountInputs.put(goodsClass.getId(), etDiscount);
        llClasses.addView(row);
    }

    /**
     * Any out-of-range value aborts the whole save, and nothing is posted. HashMap iteration order
     * decides the order of the rules in the result list.
     */
    private void save() {
        ArrayList<ClassDiscountRulesListBean> result = new ArrayList<>();
        for (Map.Entry<String, EditText> entry : discountInputs.entrySet()) {
            String text = entry.getValue().getText().toString().trim();
            // Empty inputs are skipped, so clearing a field drops that class's rule from what is
            // saved.
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            double discount = CommonUtils.getDoubleValue(text);
            // Accepts values in (0, 1]: 0.85 and 1 pass, while 0, negative values and 1.2 are
            // rejected.
            if (discount <= 0 || discount > 1) {
                ToastUtil.show("折扣请输入0到1之间的数");
                return;
            }
            ClassDiscountRulesListBean rule = new ClassDiscountRulesListBean();
            rule.setGoodsClassId(entry.getKey());
            rule.setDiscount(discount);
            result.add(rule);
        }
        Map<String, String> params = new HashMap<>();
        params.put("Id", getIntent().getStringExtra("levellId"));
        // The rule list is serialized to a JSON string and sent as one form value.
        params.put("ClassDiscountRules", GeneralUtils.getGsonUtil().toJson(result));
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/SaveMemLevelDiscount", params, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<Object, String, String> response) {
                hideLoading();
                ToastUtil.show("特殊折扣保存成功");
                Intent data = new Intent();
                // Echoes the caller's level index, or -1 if none was given, so the caller can tell
                // which level changed.
                data.putExtra("levelIndex", getIntent().getIntExtra("levelIndex", -1));
                // Returns the list that was sent, not any data from the server's response.
                data.putExtra("specialdiscount", result);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }
}
