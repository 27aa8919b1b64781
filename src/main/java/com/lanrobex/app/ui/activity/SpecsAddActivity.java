/*
 * Lets the user create or edit one specification value (name, price and a default-selected flag)
 * and returns it to the calling screen as the "item" extra with RESULT_OK. The intent extras
 * decide the mode: with no "item" bean a new TasteItemBean is built, otherwise the passed bean is
 * prefilled, updated and returned. The price field is filtered as it is typed and capped at
 * 99999.99. The confirm handler checks the name and price and enforces the caller's
 * default-selection limit before finishing.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.TasteItemBean;
import com.lanrobex.app.ui.view.MoneyValueFilter;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

/**
 * 规格值新增编辑
 */
public class SpecsAddActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.sb_mr)
    SwitchButton sbMR;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Count of values already marked default-selected in the caller's group, read from the
     * "alreadySelectMR" extra; used with maxMR to decide whether one more may be switched on.
     */
    private int alreadySelectMR = 0;
    /**
     * Upper limit on default-selected values; 0, which is also the fallback when the extra is
     * absent, means no limit is checked.
     */
    private int maxMR = 0;
    /**
     * Null in add mode; in edit mode it is the bean passed as the "item" extra, which is modified
     * and sent back.
     */
    private TasteItemBean transeBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_specs_value);
        ButterKnife.bind(this);

        alreadySelectMR = getIntent().getIntExtra("alreadySelectMR", 0);
        maxMR = getIntent().getIntExtra("maxMR", 0);
        transeBean = (TasteItemBean) getIntent().getSerializableExtra("item");

        //限制输入长度和小数位数
        etPrice.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(9), new MoneyValueFilter().setDigits(2)});

        View toolbarView = initToolbar(toolbar);
        TextView titleTv = (TextView) toolbarView.findViewById(com.hb.dialog.R.id.title);

        // A missing bean selects add mode; otherwise the fields are prefilled from the bean, with
        // the switch on only when its isSelected flag equals 1.
        if (transeBean == null) {
            titleTv.setText("新增规格值");
        } else {
            titleTv.setText("编辑规格值");
            etName.setText(transeBean.getItemName());
            etPrice.setText(CommonUtils.showDouble(transeBean.getItemPrice(),true));
            sbMR.setChecked(transeBean.getIsSelected() == 1 ? true : false);
        }
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Values above the maximum are replaced in the field; the setText fires this
                // watcher again, but 99999.99 is not greater than itself, so it stops there.
                // Example: typing 123456 parses to 123456, which exceeds the cap, so the field
                // becomes 99999.99.
                if (s!=null
                        && (CommonUtils.getDoubleValue(s.toString()) > 99999.99)) {
                        etPrice.setText("99999.99");
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show("请输入规格值名称");
                    return;
                }
                String price = etPrice.getText().toString().trim();
                // A lone "." passes the emptiness check but holds no number, so it is rejected as
                // well.
                if (TextUtils.isEmpty(price) || price.equals(".")) {
                    ToastUtil.show("请输入价格");
                    return;
                }

                if (transeBean == null) {
                    TasteItemBean selectBean = new TasteItemBean();
                    selectBean.setItemName(name);
                    selectBean.setItemPrice(CommonUtils.getDoubleValue(etPrice.getText().toString()));

                    // With the switch on and a nonzero maxMR, the new value would raise the count
                    // to alreadySelectMR + 1; for example alreadySelectMR 2 and maxMR 2 gives 3,
                    // which is over the limit, so a toast is shown and the screen stays open.
                    if (sbMR.isChecked()) {
                        if (maxMR != 0) {
                            if ((alreadySelectMR + 1) > maxMR) {
                                ToastUtil.show("默认选中数量超过最多选中上限！");
                                return;
                            }
                        }
                        selectBean.setIsSelected(1);
                    }

                    Intent it = new Intent();
                    it.putExtra("item", selectBean);
                    setResult(RESULT_OK, it);
                    finish();
                } else {
                    transeBean.setItemName(name);
                    transeBean.setItemPrice(CommonUtils.getDoubleValue(price));
                    // The flag is cleared first so that turning the switch off in edit mode yields
                    // 0; it is set back to 1 below only if the switch is on and the limit check
                    // passes.
                    transeBean.setIsSelected(0);

                    if (sbMR.isChecked()) {
                        if (maxMR != 0) {
                            if ((alreadySelectMR + 1) > maxMR) {
                                ToastUtil.show("默认选中数量超过最多选中上限！");
                                return;
                            }
                        }
                        transeBean.setIsSelected(1);
                    }
                    Intent it = new Intent();
                    it.putExtra("item", transeBean);
                    setResult(RESULT_OK, it);
                    finish();
                }
            }
        });
    }

}
