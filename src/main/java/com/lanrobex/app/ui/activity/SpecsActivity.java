/*
 * Lets the user edit the values of one spec group, taken from the shared static
 * SpecsGroupActivity.specsGroupList by the "position" extra. Edits go straight into that group's
 * item list, so confirm only closes the screen. Adding a value, or tapping a row, opens
 * SpecsAddActivity with the default-selection limit and count from valueIntent. onActivityResult
 * then replaces the row at editIndex or appends the returned value. Every change ends in
 * showValues, which rebuilds all rows from the list.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.FlavorBean;
import com.lanrobex.app.data.bean.TasteItemBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格值：编辑 SpecsGroupActivity.specsGroupList 中第 position 个规格组的规格值。
 * 点击一行编辑，长按删除；singleGroup 为单选组，默认选中最多一个。
 */
public class SpecsActivity extends BaseActivity {

    /**
     * The group object from the shared list, changed in place rather than copied back, so every
     * edit here is kept in specsGroupList.
     */
    private FlavorBean group;
    /**
     * Defaults to true when the extra is missing, which caps default selections at one.
     */
    private boolean singleGroup;
    private LinearLayout llValues;
    /**
     * Index of the row whose edit is in progress, or -1 when adding; it is set before each launch
     * so onActivityResult knows where the returned value goes.
     */
    private int editIndex = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specs);
        // A missing "position" extra falls back to the first group. An index outside the list
        // throws, as List.get does.
        group = SpecsGroupActivity.specsGroupList.get(getIntent().getIntExtra("position", 0));
        singleGroup = getIntent().getBooleanExtra("singleGroup", true);
        // A null list is replaced and stored in the group, so the loops and add calls below never
        // see null.
        if (group.getItemList() == null) {
            group.setItemList(new ArrayList<>());
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        View toolbarView = initToolbar(toolbar);
        ((TextView) toolbarView.findViewById(com.hb.dialog.R.id.title)).setText(group.getFlavorName());
        LinearLayout llRight = toolbarView.findViewById(R.id.ll_right_lay);
        TextView tvRight = toolbarView.findViewById(R.id.tv_righttitle);
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("新增规格值");
        llRight.setOnClickListener(v -> {
            // Reset so that a result from an earlier edit cannot be written over an existing row;
            // request code 0 always appends.
            editIndex = -1;
            startActivityForResult(valueIntent(null), 0);
        });
        llValues = findViewById(R.id.ll_values);
        // No result is set, because the values already live in the shared group.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> finish());
        showValues();
    }

    /**
     * Counts the default-selected values other than item, so the item being edited is not counted
     * against itself. Example: three values, two marked isSelected == 1, editing one of those two
     * gives alreadySelectMR 1. The limit is 1 for single groups, otherwise the group's max.
     */
    private Intent valueIntent(TasteItemBean item) {
        int selected = 0;
        for (TasteItemBean bean : group.getItemList()) {
            if (bean.getIsSelected() == 1 && bean != item) {
                selected++;
            }
        }
        return new Intent(this, SpecsAddActivity.class).putExtra("item", item)
                .putExtra("alreadySelectMR", selected)
                .putExtra("maxMR", singleGroup ? 1 : group.getMaxSelectedItems());
    }

    private void showValues() {
        // Rows are rebuilt from scratch, so each row's captured index always matches the list as
        // it is now.
        llValues.removeAllViews();
        final List<TasteItemBean> items = group.getItemList();
        for (int i = 0; i < items.size(); i++) {
            // Captured for the listeners; it stays valid because every change to the list calls
            // showValues again.
            final int index = i;
            TasteItemBean item = items.get(i);
            View row = getLayoutInflater().inflate(R.layout.item_specs_value, llValues, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(item.getItemName());
            ((TextView) row.findViewById(R.id.tv_price)).setText(CommonUtils.showDouble(item.getItemPrice(), true));
            ((TextView) row.findViewById(R.id.tv_default)).setText(item.getIsSelected() == 1 ? "默认选中" : "");
            row.setOnClickListener(v -> {
                editIndex = index;
                startActivityForResult(valueIntent(items.get(index)), 1);
            });
            row.setOnLongClickListener(v -> {
                // Removing shifts later values down, and the rebuild that follows gives those rows
                // their new indexes.
                items.remove(index);
                showValues();
                return true;
            });
            llValues.addView(row);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or an empty result leaves the list untouched.
        if (resultCode == RESULT_OK && data != null) {
            TasteItemBean item = (TasteItemBean) data.getSerializableExtra("item");
            // Only an edit request with a row index replaces a value; a new value, or an edit
            // result with editIndex -1, is appended.
            if (requestCode == 1 && editIndex >= 0) {
                group.getItemList().set(editIndex, item);
            } else {
                group.getItemList().add(item);
            }
            showValues();
        }
    }
}
