/*
 * Shows the product's specification groups, seeded from the "flavorlist" extra, and returns the
 * edited list as "flavorlist" with RESULT_OK. The groups are held in the public static
 * specsGroupList, which the adapter displays directly and which onCreate refills. Other screens
 * are started with only a row position or flags, and onResume redraws the rows so that changes
 * made to the list while this screen was covered appear. Adding a group, by hand or from the
 * system list, is blocked at five, and saving is refused while any group has no values.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.FlavorBean;
import com.lanrobex.app.ui.view.SwipeLayout;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 规格组列表
 */
public class SpecsGroupActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_systemgroup)
    TextView tvSystemgroup;
    @BindView(R.id.wlv_specs)
    WrapListView wlvSpecs;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Static, so one list is shared by every instance of this activity and by any class that
     * refers to it; its contents remain after this activity finishes, until onCreate clears it
     * again.
     */
    public static List<FlavorBean> specsGroupList = new ArrayList<>();
    private SpecsGroupAdapter specsGroupAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_specsset);
        ButterKnife.bind(this);
        View toolbarView = initToolbar(toolbar);
        TextView titleTv = (TextView) toolbarView.findViewById(com.hb.dialog.R.id.title);
        titleTv.setText("规格设置");

        LinearLayout llRight = (LinearLayout) toolbarView.findViewById(R.id.ll_right_lay);
        TextView tvRight = (TextView) toolbarView.findViewById(R.id.tv_righttitle);
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("新增规格组");
        llRight.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Same five-group cap as the system-group button below; at size 5 or more neither
                // path opens a screen for a new group.
                if (specsGroupList.size() >= 5) {
                    ToastUtil.show("规则组最多5个");
                    return;
                }
                startActivity(new Intent(SpecsGroupActivity.this, SpecsGroupAddActivity.class));
            }
        });

        specsGroupAdapter = new SpecsGroupAdapter(SpecsGroupActivity.this, specsGroupList, R.layout.item_ftaste);
        wlvSpecs.setAdapter(specsGroupAdapter);

        // Clearing after the adapter is built works because the adapter was given this same list
        // object; the clear drops groups left from an earlier use of the static list, and a null
        // or empty extra leaves it empty.
        specsGroupList.clear();
        List<FlavorBean> flavorBeanList = (List<FlavorBean>) getIntent().getSerializableExtra("flavorlist");
        if (flavorBeanList != null && flavorBeanList.size() > 0) {
            specsGroupList.addAll(flavorBeanList);
        }
        specsGroupAdapter.notifyDataSetChanged();

        tvSystemgroup.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (specsGroupList.size()>=5){
                    ToastUtil.show("规则组最多5个");
                    return;
                }
                Intent it = new Intent();
                it.setClass(SpecsGroupActivity.this, SpecsSystemSelectActivity.class);
                startActivity(it);
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保存之前校验 一个规格组里规格值数量不能为0
                boolean emptyGroup = false;
                String gName = "";
                // Stops at the first group whose item list is null or empty and shows a message
                // naming that group, so nothing is returned until every group has at least one
                // value.
                for (FlavorBean flavorBean : specsGroupList) {
                    if (flavorBean.getItemList() == null || flavorBean.getItemList().size() == 0) {
                        emptyGroup = true;
                        gName = "规格组" + flavorBean.getFlavorName() + "内规格值为空";
                        break;
                    }
                }

                if (emptyGroup) {
                    ToastUtil.show(gName);
                } else {
                    Intent it = new Intent();
                    // The list was created as an ArrayList, which is Serializable, so the cast
                    // lets it go into the extra.
                    it.putExtra("flavorlist", (Serializable) specsGroupList);
                    setResult(RESULT_OK, it);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        specsGroupAdapter.notifyDataSetChanged();
    }

    class SpecsGroupAdapter extends CommonAdapter<FlavorBean> {

        public SpecsGroupAdapter(Context ctx, List<FlavorBean> data, int layout) {
            super(ctx, data, layout);
        }

        @Override
        public void convert(CommonVHolder holder, FlavorBean flavorBean, int position) {
            SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipe_item);
            TextView tvEdit = (TextView) holder.getView(R.id.tv_edit);
            TextView tvDelete = (TextView) holder.getView(R.id.tv_delete);
            LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            TextView tvLimit = (TextView) holder.getView(R.id.tv_limit);

            tvName.setText(flavorBean.getFlavorName());

            // Builds the limit label: selectType 1 means multiple choice, shown as unlimited when
            // min and max are both 0 and as a range otherwise, e.g. min 1 and max 3 gives
            // "多选（1-3）"; any other selectType is single choice, labelled by whether
            // isMustBeSelected is 1.
            String strInfo = flavorBean.getSelectType() == 1
                    ? ((flavorBean.getMinSelectedItems() == 0
                    && flavorBean.getMaxSelectedItems() == 0)
                    ? "多选（不限）"
                    : "多选（" + flavorBean.getMinSelectedItems() + "-" + flavorBean.getMaxSelectedItems() + "）")
                    : (flavorBean.getIsMustBeSelected() == 1 ? "单选（必选）" : "单选（非必选）");
            tvLimit.setText(strInfo);
            swipeLayout.quickClose();

            llItem.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Intent it = new Intent();
                    // Only the row's index into specsGroupList is passed, together with whether
                    // the group is single choice, which is any selectType other than 1.
                    it.putExtra("position", position);
                    if (flavorBean.getSelectType() == 1) {
                        it.putExtra("singleGroup", false);
                    } else {
                        it.putExtra("singleGroup", true);
                    }
                    it.setClass(SpecsGroupActivity.this, SpecsActivity.class);
                    startActivity(it);
                }
            });

            tvEdit.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Intent it = new Intent();
                    it.setClass(SpecsGroupActivity.this, SpecsGroupAddActivity.class);
                    // Passes groupEdit true and the row index, unlike the toolbar button, which
                    // starts the same screen with no extras.
                    it.putExtra("groupEdit", true);
                    it.putExtra("position", position);
                    startActivity(it);
                }
            });

            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // remove(Object) deletes the first group equal to this row's bean, and
                    // notifyDataSetChanged then redraws the rows; no confirmation is asked.
                    specsGroupList.remove(flavorBean);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
