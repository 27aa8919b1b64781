/*
 * Lets the user create or rename either a goods specification or one value under a specification,
 * with the mode chosen by the intent extra "IsAddSpecificationValue". onCreate reads the extras
 * into fields, and iniview then sets the title, label, hint and any prefilled text from those
 * fields. A tap on save passes the trimmed input to SaveSpecificationValue, which posts it to one
 * of two endpoints. On success the screen returns RESULT_OK and closes; on failure it shows the
 * server message and stays open so the user can retry.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.GoodsSpecificationBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.HashMap;
import java.util.Map;

public class AddSpecificationValueActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_specification)
    TextView tvSpecification;
    @BindView(R.id.et_specification)
    EditText etSpecification;
    @BindView(R.id.rtv_save)
    RoundTextView rtvSave;
    /**
     * True means a specification value (sent as SpecsValue) is being edited, false means the
     * specification itself (sent as SpecsName); it is read once in onCreate and is false when the
     * extra is absent.
     */
    private boolean isAddValue = false;
    /**
     * The parent specification, loaded only in value mode; its id is sent as SpecsId, and it stays
     * null in specification mode.
     */
    private GoodsSpecificationBean goodsSpecificationBean = null;
    /**
     * Non-null means an existing entry is being modified and null means a new one is being
     * created; both iniview and the save branch on this.
     */
    private GoodsSpecificationBean modifyGoodsSpecificationBean = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addspecificationvalue);
        ButterKnife.bind(this);
        isAddValue = getIntent().getBooleanExtra("IsAddSpecificationValue", false);
        if (isAddValue) {
            // The parent is needed only when saving a value, so specification mode skips reading
            // it.
            goodsSpecificationBean = (GoodsSpecificationBean) getIntent().getSerializableExtra("GoodsSpecification");

        }
        // Read in both modes, because either a specification or a value can be modified.
        modifyGoodsSpecificationBean = (GoodsSpecificationBean) getIntent().getSerializableExtra("ModifyGoodsSpecification");
        iniview();
    }


    /**
     * Handles four cases: value modify, value new, specification modify and specification new;
     * only value mode relabels the field and hint, while specification mode keeps the layout's own
     * label.
     */
    private void iniview() {
        TextView mTitle = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        if (isAddValue) {//添加规格值
            if (modifyGoodsSpecificationBean != null) {//修改规格值
                mTitle.setText("修改属性");
                etSpecification.setText(modifyGoodsSpecificationBean.getSpecsValue());
                // The selection is set after setText so the cursor sits after the prefilled text
                // instead of at position 0.
                etSpecification.setSelection(etSpecification.length());//将光标移至文字末尾
            } else {
                mTitle.setText("新增属性");
            }
            tvSpecification.setText("属性名称");
            etSpecification.setHint("请输入属性名称");
        } else {
            if (modifyGoodsSpecificationBean != null) {//修改规格
                mTitle.setText("修改规格");
                etSpecification.setText(modifyGoodsSpecificationBean.getSpecsName());
                etSpecification.setSelection(etSpecification.length());//将光标移至文字末尾
            } else {
                mTitle.setText("新增规格");
            }
        }
    }

    /**
     * 新增或修改规格
     */
    private void SaveSpecificationValue(String specificationval) {
        // Value mode posts SpecsId and SpecsValue to SaveGoodsSpecsValue; the else branch posts
        // SpecsName to SaveGoodsSpecsKeyInfo. Both send Id and SpecsSort.
        if (isAddValue) {
            Map<String, String> mMap = new HashMap<>();
            if (modifyGoodsSpecificationBean != null) {
                // Modifying keeps the entry's own Id and its sort as a string, so a sort of 3 is
                // sent as "3".
                mMap.put("Id", modifyGoodsSpecificationBean.getId());
                mMap.put("SpecsSort", modifyGoodsSpecificationBean.getSpecsSort() + "");
            } else {//新增规格值
                // An empty Id with sort "0" is how a new value is requested.
                mMap.put("Id", "");
                mMap.put("SpecsSort", "0");
            }
            // Falls back to an empty SpecsId if no parent specification was passed in.
            mMap.put("SpecsId", goodsSpecificationBean != null ? goodsSpecificationBean.getId() : "");//商品规格id
            mMap.put("SpecsValue", specificationval);
            // The loading indicator is hidden in both callbacks, so every request outcome clears
            // it.
            showLoading();
            NetClient.postJsonAsyn("GeneralInterface/SaveGoodsSpecsValue", mMap, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int style, BaseResult<String, String, String> result) {
                    hideLoading();
                    LogUtils.d("  成功了 ");
                    if (modifyGoodsSpecificationBean!=null){
                        ToastUtil.show("修改规格值成功");
                    }else {
                        ToastUtil.show("新增规格值成功");
                    }
                    // RESULT_OK lets the caller know something changed; the screen closes only
                    // here, on success.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(int code, String message) {
                    hideLoading();
                    // On failure the server's message is shown as given and the input stays for
                    // another try.
                    ToastUtil.show(message);
                }
            });
        } else//新增或者修改规格
        {
            Map<String, String> mMap = new HashMap<>();
            if (modifyGoodsSpecificationBean != null) {
                mMap.put("Id", modifyGoodsSpecificationBean.getId());
                mMap.put("SpecsSort", modifyGoodsSpecificationBean.getSpecsSort() + "");
            } else {//新增规格
                mMap.put("Id", "");
                mMap.put("SpecsSort", "0");
            }
            mMap.put("SpecsName", specificationval);
            showLoading();
            NetClient.postJsonAsyn("GeneralInterface/SaveGoodsSpecsKeyInfo", mMap, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int style, BaseResult<String, String, String> result) {
                    hideLoading();
                    LogUtils.d("  成功了 ");
                    if (modifyGoodsSpecificationBean!=null){
                        ToastUtil.show("修改规格成功");
                    }else {
                        ToastUtil.show("新增规格成功");
                    }
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(int code, String message) {
                    hideLoading();
                    ToastUtil.show(message);
                }
            });
        }
    }

    @OnClick(R.id.rtv_save)
    public void onViewClicked() {
        // Trimming makes whitespace-only input count as empty: "  " becomes "", so a toast is
        // shown and no request is sent.
        String specificationVal = etSpecification.getText().toString().trim();
        if (TextUtils.isEmpty(specificationVal)) {
            // The prompt wording follows the mode: the specification name or the attribute name.
            if (!isAddValue) ToastUtil.show("请输入规格名称");
            else ToastUtil.show("请输入属性名称");

        } else {
            SaveSpecificationValue(specificationVal);
        }
    }
}
