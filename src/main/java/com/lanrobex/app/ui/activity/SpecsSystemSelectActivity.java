/*
 * Shows the server's spec group templates in a list and lets the user copy chosen ones into
 * SpecsGroupActivity.specsGroupList. onCreate binds the adapter to specsList, then requests one
 * page of up to 1000 templates. On success the list is refilled with only the templates that have
 * items, and the adapter is refreshed. Tapping a row flips that bean's selected flag and redraws
 * the list. Confirm checks the combined count against a limit of five, blanks the IDs of each
 * chosen bean and its items, appends them to the shared list and finishes.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.data.bean.FlavorBean;
import com.lanrobex.app.data.bean.SpecsGroupSelectBean;
import com.lanrobex.app.data.bean.TasteItemBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.view.FlowLayout;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecsSystemSelectActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_specs)
    ListView lvSpecs;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Shares specsList with this activity, so refilling that list and calling notifyDataSetChanged
     * is all a refresh needs.
     */
    private SpecsGroupAdapter specsGroupAdapter;
    /**
     * Used by convert to inflate one tag view per item.
     */
    private LayoutInflater layoutInflater;
    private List<FlavorBean> specsList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_specs_groupselect);
        ButterKnife.bind(this);

        View view = initToolbar(toolbar);
        TextView title = (TextView) view.findViewById(com.hb.dialog.R.id.title);
        title.setText("选择规格组");

        layoutInflater = LayoutInflater.from(SpecsSystemSelectActivity.this);
        specsGroupAdapter = new SpecsGroupAdapter(SpecsSystemSelectActivity.this, specsList, R.layout.item_groupselect);
        lvSpecs.setAdapter(specsGroupAdapter);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing loaded there is nothing to pick, so only a toast is shown.
                if (specsList.size() > 0) {
                    int selectedNum = 0;
                    for (FlavorBean bean : specsList) {
                        if (bean.isSelected()) {
                            selectedNum++;
                        }
                    }
                    // Existing groups plus new picks may not exceed five. For example, 3 already
                    // added and 3 picked gives 6, which is refused, and nothing is added.
                    int size = selectedNum + SpecsGroupActivity.specsGroupList.size();
                    if (size > 5) {
                        ToastUtil.show("规则组最多5个");
                        return;
                    }

                    for (FlavorBean bean : specsList) {
                        if (bean.isSelected()) {
                            // The selected bean and each of its items get their IDs blanked before
                            // those same objects are appended to the shared list.
                            bean.setFlavorID("");
                            List<TasteItemBean> tasteList = bean.getItemList();
                            if (tasteList != null && tasteList.size() > 0) {
                                for (TasteItemBean atBean : tasteList) {
                                    atBean.setFlavorID("");
                                    atBean.setFlavorValueID("");
                                }
                            }
                            SpecsGroupActivity.specsGroupList.add(bean);
                        }
                    }
                    finish();
                } else {
                    ToastUtil.show("暂无系统规格组");
                }
            }
        });

        // Empty search key, first page and 1000 rows: one request fetches the template list
        // without further paging.
        Map<String, String> assParam = new HashMap<>();
        assParam.put("SearchKey", "");
        assParam.put("Page", "1");
        assParam.put("Rows", "1000");

        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetGoodsFlavorTemplatePage", assParam, new NetClient.ResultCallback<BaseResult<SpecsGroupSelectBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<SpecsGroupSelectBean, String, String> info) {
                hideLoading();
                // The list is cleared on every success, so a reply with no usable data leaves it
                // empty.
                specsList.clear();
                if (info != null && info.getData() != null && info.getData().getList() != null && info.getData().getList().size() > 0) {
                    for (FlavorBean bean : info.getData().getList()) {
                        // Templates without items are dropped and never offered.
                        if (bean.getItemList() != null && bean.getItemList().size() > 0) {
                            specsList.add(bean);
                        }
                    }
                }
                specsGroupAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String result) {
                // On failure the current list is left as it was, and only the server's message is
                // shown.
                hideLoading();
                ToastUtil.show(result);
            }
        });


    }

    class SpecsGroupAdapter extends CommonAdapter<FlavorBean> {

        public SpecsGroupAdapter(Context context, List<FlavorBean> datas, int itemLayoutId) {
            super(context, datas, itemLayoutId);
        }

        /**
         * Fills one row from its bean: the name, a limit label, one tag view per item, and the
         * selection overlay.
         */
        @Override
        public void convert(CommonVHolder holder, FlavorBean item, int position) {
            FrameLayout flItem = (FrameLayout) holder.getView(R.id.fl_item);
            FrameLayout flSelect = (FrameLayout) holder.getView(R.id.fl_select);
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            TextView tvLimit = (TextView) holder.getView(R.id.tv_limit);
            FlowLayout llMarks = (FlowLayout) holder.getView(R.id.ll_marks);

            //规格组名称
            tvName.setText(item.getFlavorName());
            //规格组限制
            String limit = "";
            // Multiple choice with limits 0 and 0 shows as unlimited, while min 1 and max 3 shows
            // as 多选（1-3）. Single choice shows required or optional from isMustBeSelected.
            if (item.getSelectType() == 1) {
                //多选
                if (item.getMinSelectedItems() == 0 && item.getMaxSelectedItems() == 0) {
                    limit = "多选（不限）";
                } else {
                    limit = "多选（" + item.getMinSelectedItems() + "-" + item.getMaxSelectedItems() + "）";
                }
            } else {
                //单选
                if (item.getIsMustBeSelected() == 1) {
                    limit = "单选（必选）";
                } else {
                    limit = "单选（非必选）";
                }
            }

            tvLimit.setText(limit);
            //标签
            llMarks.removeAllViews();
            List<TasteItemBean> list = item.getItemList();
            if (list != null && list.size() > 0) {
                for (TasteItemBean itemBean : list) {
                    View view1 = layoutInflater.inflate(R.layout.item_flow_group, null);
                    TextView tvSpecs = (TextView) view1.findViewById(R.id.tv_specs);
                    // Only a positive price is appended after the name, in parentheses with the
                    // currency mark.
                    if (itemBean.getItemPrice() > 0) {
                        tvSpecs.setText(itemBean.getItemName() + " (" + CommonUtils.getRMBMark() + CommonUtils.showDouble(itemBean.getItemPrice(), true) + ")");
                    } else {
                        tvSpecs.setText(itemBean.getItemName());
                    }
                    llMarks.addView(view1);
                }
            }

            if (item.isSelected()) {
                flSelect.setVisibility(View.VISIBLE);
            } else {
                flSelect.setVisibility(View.GONE);
            }

            // The click toggles the bean's own selected flag, which the confirm handler counts.
            // notifyDataSetChanged redraws the list so the overlay follows the flag.
            flItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isSelected()) {
                        item.setSelected(false);
                    } else {
                        item.setSelected(true);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }
}
