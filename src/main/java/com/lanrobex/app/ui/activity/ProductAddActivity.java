/*
 * Shows a paged, searchable list of stock goods loaded from the server, lets the user tick goods,
 * and returns the ticked ones to the caller. initData wires the views and listeners. The first
 * load, pull-to-refresh, load-more, the search key and clearing the input each set
 * currentPageIndex and currentInputCode, then call getStockGoodsList. Its callback prepares every
 * item (spec label, payPrice, tick state) and merges the page into totalList for InnerAdapter. Row
 * clicks keep selectedList in step with each item's isSelected flag, and the confirm button sends
 * selectedList back with RESULT_OK.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.data.bean.GoodsStockInBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.SpecsGoodsBean;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAddActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_order_input)
    EditText etOrderInput;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;


    /**
     * Glide options shared by every row: center crop, then 15 px rounded corners. Built once in
     * initData and passed to each image load in convert.
     */
    private RequestOptions options;
    /**
     * Read from the "ActivityType" extra, default 0. A value of 1 sends Type "0" and shows stock
     * counts in rows; any other value sends Type "1" and leaves the stock text empty.
     */
    private int activityType;
    private InnerAdapter adapter;
    /**
     * The adapter holds this same list object, so clearing or appending to it and then calling
     * notifyDataSetChanged is how rows get updated.
     */
    private List<GoodsStockInBean> totalList = new ArrayList<>();
    /**
     * Declared as ArrayList rather than List because Bundle.putSerializable needs a Serializable
     * value. It outlives refreshes and searches, so ticks made on earlier pages or searches stay
     * in it.
     */
    private ArrayList<GoodsStockInBean> selectedList = new ArrayList<>();
    /**
     * 1-based page number sent as Page; page 1 makes the callback replace totalList instead of
     * appending.
     */
    private int currentPageIndex = 1;
    /**
     * Trimmed search text sent as Code; it changes only on the search key or when the field is
     * cleared.
     */
    private String currentInputCode = "";

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_product_add);
        // Binding must run before initData, which reads toolbar, recyclerView, refreshLayout,
        // etOrderInput and tvConfirm; unbound they would be null.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The title TextView is looked up inside the view returned by initToolbar, using an id
        // from com.hb.dialog's R class.
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("添加商品");
        activityType = getIntent().getIntExtra("ActivityType", 0);
        options = new RequestOptions();
        //对图片进行圆角处理
        options.transforms(new CenterCrop(), new RoundedCorners(15));
        adapter = new InnerAdapter(R.layout.item_product_add, totalList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Initial load: page 1 with an empty Code, since currentInputCode starts empty.
        getStockGoodsList();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the callback clear totalList before adding the fresh
                // page.
                currentPageIndex = 1;
                getStockGoodsList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onFailure steps it back so the next
                // load-more asks for the same page again.
                currentPageIndex++;
                getStockGoodsList();
            }
        });

        etOrderInput.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is handled: hide the keyboard, store the trimmed text
                // and reload from page 1. Returning false for other actions leaves them to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) etOrderInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etOrderInput.getWindowToken(), 0);
                    currentPageIndex = 1;
                    currentInputCode = etOrderInput.getText().toString().trim();
                    getStockGoodsList();
                    return true;
                }
                return false;
            }
        });
        etOrderInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing alone never requests data; only emptying the field does, which reloads
                // the unfiltered list from page 1 without a search key press.
                if (TextUtils.isEmpty(s.toString())) {
                    currentPageIndex = 1;
                    currentInputCode = "";
                    getStockGoodsList();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm with no ticks shows a toast and stays open. Otherwise the caller gets
                // the list under the "selectedList" key, inside a Bundle stored as the "bundle"
                // extra.
                if (selectedList.size() == 0) {
                    ToastUtil.show("请选择商品");
                } else {
                    Intent intent = new Intent();
                    Bundle b = new Bundle();
                    b.putSerializable("selectedList", selectedList);
                    intent.putExtra("bundle", b);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });


    }

    /**
     * Stops only the indicator that is active. Loads started by the search key, by clearing the
     * field or by the first call leave the layout in neither header nor footer state, so nothing
     * is closed for them.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * 获取库存商品
     */
    private void getStockGoodsList() {
        // Request body: Code (search text), Type (from activityType), Page (1-based) and a fixed
        // page size of 20 Rows.
        Map<String, String> maps = new HashMap<String, String>();// 请求参数

        maps.put("Code", currentInputCode);
        maps.put("Type", activityType == 1 ? "0" : "1");
        maps.put("Page", currentPageIndex + "");
        maps.put("Rows", "20");


        // Paired with hideLoading in both onSuccess and onFailure.
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetStockGoodsList", maps, new NetClient.ResultCallback<BaseResult<CommonListBean<GoodsStockInBean>, String, String>>() {
            @Override
            public void onSuccess(int what, BaseResult<CommonListBean<GoodsStockInBean>, String, String> response) {
                hideLoading();
                List<GoodsStockInBean> list = response.getData().getList();
                for (int i=0;i<list.size();i++){
                    GoodsStockInBean itemBean = list.get(i);
                    // A spec label is built only when the item has a non-empty specs id and
                    // SpecsDetail is non-null. SpecsDetail is parsed as a JSON array of
                    // SpecsGoodsBean.
                    if (!TextUtils.isEmpty(itemBean.getSpecsId())){
                        if (itemBean.getSpecsDetail() !=null){
                            List<SpecsGoodsBean> specsList = JSON.parseArray(itemBean.getSpecsDetail(), SpecsGoodsBean.class);
                            if (specsList!=null&&specsList.size()>0){
                                String spec1="";
                                String spec2= "";
                                String spec3 = "";
                                for (SpecsGoodsBean specBean:specsList){
                                    String value = specBean.getSpecsValueName();
                                    if (value == null) value = "";
                                    // SoftNum 1, 2 or 3 picks the slot, and other values are
                                    // ignored. A later entry with the same SoftNum overwrites an
                                    // earlier one. Example: [{SoftNum 2, "L"}, {SoftNum 1, "Red"}]
                                    // gives spec1 "Red" and spec2 "L".
                                    switch (specBean.getSoftNum()){
                                        case 1:
                                            spec1 = value;
                                            break;
                                        case 2:
                                            spec2 = value;
                                            break;
                                        case 3:
                                            spec3 = value;
                                            break;
                                    }
                                }
                                // Slots 2 and 3 are appended only when non-empty, but slot 1 is
                                // kept even when empty. The example above yields "Red,L", while
                                // only {SoftNum 2, "L"} yields ",L".
                                if (!TextUtils.isEmpty(spec2)){
                                    spec1 = spec1 + "," +spec2;
                                }
                                if (!TextUtils.isEmpty(spec3)){
                                    spec1 = spec1 + "," +spec3;
                                }
                                // If the parsed array is null or empty, specsName keeps whatever
                                // value the bean already had.
                                itemBean.specsName = spec1;

                            }
                        }
                    }

                    //优先取PXPrice，否则取GXPrice
                    if (itemBean.getPXPrice()>0){
                        // A PXPrice of zero or below falls back to GXPrice; for example, PX 0 and
                        // GX 12.5 give a payPrice of 12.5.
                        itemBean.payPrice = itemBean.getPXPrice();
                    }else {
                        itemBean.payPrice = itemBean.getGXPrice();
                    }

                    // Tick state is rebuilt from selectedList by matching GoodsID, so ticks
                    // reappear after refresh, search or paging. Items whose GoodsID is null are
                    // never shown as ticked.
                    itemBean.isSelected =false;
                    if (selectedList.size()>0){
                        if (itemBean.getGoodsID()!=null){
                            for (GoodsStockInBean selectedBean:selectedList){
                                if (selectedBean.getGoodsID()!=null&& selectedBean.getGoodsID().equals(itemBean.getGoodsID())){
                                    itemBean.isSelected =true;
                                }
                            }
                        }


                    }

                }
                // Page 1 replaces the list; any later page is appended after the rows already
                // shown.
                if (currentPageIndex ==1){
                    totalList.clear();
                }
                totalList.addAll(list);
                adapter.notifyDataSetChanged();
                //显示无数据
                if (totalList.size() == 0) {
                    // The empty layout is attached only when the merged list has no rows at all; a
                    // non-empty page after an empty one leaves it set on the adapter.
                    adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                finishRefresh();

            }

            @Override
            public void onFailure(int what, String errorString) {
                hideLoading();
                MToast.message(false, errorString);
                // Only a failed load-more rolls back the page increment; a failed refresh keeps
                // page 1.
                if (refreshLayout.getState().isFooter) {
                    currentPageIndex--;
                }
                finishRefresh();
            }

        });
    }


    /**
     * Binds one GoodsStockInBean per row from totalList. It reads the activity's activityType,
     * options, selectedList and adapter fields directly, so it can only exist inside this
     * activity.
     */
    class InnerAdapter extends BaseQuickAdapter<GoodsStockInBean, BaseViewHolder> {

        /**
         * 构造方法
         *
         * @param layoutResId 资源id
         * @param data        数据
         */
        public InnerAdapter(int layoutResId, @Nullable List<GoodsStockInBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GoodsStockInBean item) {
            ImageView ivImg = helper.getView(R.id.iv_img);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvGg = helper.getView(R.id.tv_gg);
            TextView tvPrice = helper.getView(R.id.tv_price);
            TextView tvUnit = helper.getView(R.id.tv_unit);
            TextView tvKc = helper.getView(R.id.tv_kc);
            ImageView ivState = helper.getView(R.id.iv_state);

            tvTitle.setText(item.getGoodsName());
            // payPrice is shown through plain string concatenation, so the number appears in
            // Java's default format with no currency or rounding.
            tvPrice.setText(""+item.payPrice);
            // The spec line is set only when both a specs id and a built label exist. Otherwise
            // the view is cleared.
            if (!TextUtils.isEmpty(item.getSpecsId())&&!TextUtils.isEmpty(item.specsName)){
                tvGg.setText("规格："+item.specsName);
            } else {
                tvGg.setText("");
            }
            // Stock text is shown only in activityType 1, the mode that also sends Type "0" to the
            // server.
            if (activityType == 1){
                tvKc.setText("库存 " + item.getStockNum());
            }else {
                tvKc.setText("");
            }

            // Loads the item's images value through GeneralUtils with the shared rounded-corner
            // options, passing icon_goods as the drawable argument.
            GeneralUtils.glideLoadImg(mContext, ivImg, item.getImages(), R.drawable.icon_goods, options);
            // Rows are recycled, so the unticked icon is set first and replaced only when the item
            // is ticked; otherwise a reused row could keep a stale tick.
            ivState.setImageResource(R.drawable.ic_no_select_circle);
            if (item.isSelected) {
                ivState.setImageResource(R.drawable.icon_selected);
            }

            if (!TextUtils.isEmpty(item.getMeasureUnit())) {
                tvUnit.setText("/" + item.getMeasureUnit());
            } else {
                tvUnit.setText("");
            }


            // A new listener is attached on every bind so it captures the item currently shown in
            // this row. It flips the bean's flag, redraws all rows, and then adds the bean to
            // selectedList or removes it.
            ivState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.isSelected = !item.isSelected;
                    adapter.notifyDataSetChanged();
                    if (item.isSelected) {
                        selectedList.add(item);
                    } else {
                        if (selectedList.size()>0){
                            selectedList.remove(item);
                        }
                    }

                }
            });

        }
    }
}
