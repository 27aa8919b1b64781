/*
 * Lets the user create a new spec group or edit one from SpecsGroupActivity.specsGroupList,
 * choosing single or multiple choice and the matching limits. onCreate loads the two option icons
 * and picks edit or add mode from the "groupEdit" extra. It then fills the form and wires the mode
 * toggles, the limit watchers and the confirm button. setSingleMulty keeps isSingleNow in step
 * with which limit rows are shown, and the confirm handler reads that flag to decide which fields
 * to check and write. On confirm an edited bean is changed in place inside the shared list, while
 * a new bean is appended, and then the activity finishes.
 */
package com.lanrobex.app.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.FlavorBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

public class SpecsGroupAddActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_limitmin)
    LinearLayout llLimitmin;
    @BindView(R.id.ll_limitmax)
    LinearLayout llLimitmax;
    @BindView(R.id.ll_must)
    LinearLayout llMust;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_min)
    EditText etMin;
    @BindView(R.id.et_max)
    EditText etMax;
    @BindView(R.id.tv_single)
    TextView tvSingle;
    @BindView(R.id.tv_multy)
    TextView tvMulty;
    @BindView(R.id.sb_must)
    SwitchButton sbMust;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    //选中图标
    private Drawable selectedLayerDrawable;
    //未选中图标
    private Drawable unSelectedLayerDrawable;

    /**
     * True while single choice is chosen; it is set only through setSingleMulty and read by the
     * confirm handler to pick which fields to validate and save.
     */
    private boolean isSingleNow;
    /**
     * In edit mode this is the very element held in the shared list, so setting its fields updates
     * the list without adding it again.
     */
    private FlavorBean resultTasteBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_specsgroup_add);
        ButterKnife.bind(this);

        // Bounds must be set here because setCompoundDrawables draws with the drawable's existing
        // bounds. Both icons must be loaded before the first setSingleMulty call below, which uses
        // them.
        selectedLayerDrawable = getResources().getDrawable(R.drawable.icon_selected);
        selectedLayerDrawable.setBounds(0, 0, selectedLayerDrawable.getMinimumWidth(), selectedLayerDrawable.getMinimumHeight());
        unSelectedLayerDrawable = getResources().getDrawable(R.drawable.ic_no_select_circle);
        unSelectedLayerDrawable.setBounds(0, 0, unSelectedLayerDrawable.getMinimumWidth(), unSelectedLayerDrawable.getMinimumHeight());

        View view = initToolbar(toolbar);
        TextView title = (TextView) view.findViewById(com.hb.dialog.R.id.title);

        if (getIntent().getBooleanExtra("groupEdit", false)) {
            //编辑
            try {
                title.setText("编辑规格组");
                // A missing position defaults to 0; the entry at that index is the bean edited in
                // place.
                int position = getIntent().getIntExtra("position", 0);
                resultTasteBean = SpecsGroupActivity.specsGroupList.get(position);
                etName.setText(resultTasteBean.getFlavorName());
                etName.setSelection(etName.getText().toString().length());
                // selectType 1 means multiple choice with min/max limits; any other value is
                // treated as single choice with the must-select switch.
                if (resultTasteBean.getSelectType() == 1) {
                    setSingleMulty(false);
                    etMin.setText(String.valueOf(resultTasteBean.getMinSelectedItems()));
                    etMax.setText(String.valueOf(resultTasteBean.getMaxSelectedItems()));
                } else {
                    setSingleMulty(true);
                    sbMust.setChecked(resultTasteBean.getIsMustBeSelected() == 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //新增
            title.setText("新增规格组");
            // A new group starts as single choice with must-select switched on.
            resultTasteBean = new FlavorBean();
            setSingleMulty(true);
            sbMust.setChecked(true);
        }

        tvSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSingleMulty(true);
            }
        });
        tvMulty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSingleMulty(false);
            }
        });
        // Type 0 caps the minimum field and type 1 caps the maximum field.
        etMin.addTextChangedListener(new MyTextWatcher(0));
        etMax.addTextChangedListener(new MyTextWatcher(1));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String groupName = etName.getText().toString();
                if (TextUtils.isEmpty(groupName)) {
                    ToastUtil.show("请输入规格组名称");
                    return;
                }
                // Both limit fields must be filled before saving in multiple-choice mode.
                if (!isSingleNow && TextUtils.isEmpty(etMin.getText().toString().trim())) {
                    ToastUtil.show("请输入最少选择项");
                    return;
                }
                if (!isSingleNow && TextUtils.isEmpty(etMax.getText().toString().trim())) {
                    ToastUtil.show("请输入最多选择项");
                    return;
                }

                resultTasteBean.setFlavorName(groupName);
                // Single choice rewrites isMustBeSelected to 0 or 1 from the switch and leaves
                // min/max as they were. Multiple choice stores the two parsed limits and leaves
                // isMustBeSelected unchanged.
                if (isSingleNow) {
                    resultTasteBean.setSelectType(0);
                    resultTasteBean.setIsMustBeSelected(0);
                    if (sbMust.isChecked()) {
                        resultTasteBean.setIsMustBeSelected(1);
                    }
                } else {
                    resultTasteBean.setSelectType(1);
                    int minNum = Integer.parseInt(etMin.getText().toString());
                    int maxNum = Integer.parseInt(etMax.getText().toString());
                    resultTasteBean.setMinSelectedItems(minNum);
                    resultTasteBean.setMaxSelectedItems(maxNum);
                }
                // Only a new bean is appended, because an edited one already sits in the list.
                if (!getIntent().getBooleanExtra("groupEdit", false)) {
                    SpecsGroupActivity.specsGroupList.add(resultTasteBean);
                }
                finish();
            }
        });

    }

    /**
     * Switches the form between modes. The selected icon goes on the chosen option, the min/max
     * rows show only in multiple mode, and the must-select row shows only in single mode.
     */
    private void setSingleMulty(boolean single) {
        isSingleNow = single;
        if (single) {
            tvSingle.setCompoundDrawables(selectedLayerDrawable, null, null, null);
            tvMulty.setCompoundDrawables(unSelectedLayerDrawable, null, null, null);
            llLimitmin.setVisibility(View.GONE);
            llLimitmax.setVisibility(View.GONE);
            llMust.setVisibility(View.VISIBLE);
        } else {
            tvSingle.setCompoundDrawables(unSelectedLayerDrawable, null, null, null);
            tvMulty.setCompoundDrawables(selectedLayerDrawable, null, null, null);
            llLimitmin.setVisibility(View.VISIBLE);
            llLimitmax.setVisibility(View.VISIBLE);
            llMust.setVisibility(View.GONE);
        }
    }

    /**
     * 文本框监听
     */
    class MyTextWatcher implements TextWatcher {

        private int editTextType = 0;//0:最少选项         else:最多选项

        public MyTextWatcher(int type) {
            editTextType = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Clamps the field to 20, so typing 25 replaces the text with "20". Setting the text fires
         * this watcher again, but 20 is not above 20, so the second pass changes nothing and the
         * loop stops.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                if (CommonUtils.getDoubleValue(s.toString()) > 20) {
                    if (editTextType == 0)
                        etMin.setText("20");
                    else
                        etMax.setText("20");
                }
            }
        }
    }

}
