/*
 * Lets the user pick gift goods for a fuel checkout. It seeds a cart from the gift list in the
 * starting intent, builds categories from a cached JSON list, pages goods from the cashier goods
 * endpoint, and on confirm broadcasts the cart through ObserverManager and closes. Quantities live
 * on two lists, productList for the paged goods and carGivenList for the cart, and every change on
 * one side is copied to the other by matching goods ID. Paging state is shared by the search box,
 * category clicks, the child-category popup and the refresh layout, and each of them resets or
 * advances it before calling getGoodUsedCashByClassId.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.OilGivenBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @deception 加油 结账 赠品
 */
public class OilGivenActivity extends BaseActivity {


    @BindView(R.id.lv_car)
    WrapListView lv_car;
    @BindView(R.id.ll_carproduct)
    LinearLayout ll_carproduct;
    /**
     * Badge with the summed cart quantity; calculateNum and the clear action are the only code
     * that sets it, and it is hidden whenever the sum is not above zero.
     */
    @BindView(R.id.tv_totalnum)
    TextView tv_totalnum;
    /**
     * Shows the class currently filtering the list; tapping it opens the child-class popup for the
     * selected top-level class.
     */
    @BindView(R.id.tv_childClassName)
    TextView tv_childClassName;
    @BindView(R.id.lv_type)
    ListView lvTypes;
    @BindView(R.id.lv_products)
    ListView lv_products;
    @BindView(R.id.et_searchgoods)
    EditText et_searchgoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_codesearch)
    LinearLayout ll_codesearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * 1-based page of the goods request. Refresh, a category change and search reset it to 1,
     * load-more increments it, and a failed request rolls an increment back.
     */
    private int currentPageIndex = 1;
    /**
     * Sent as ClassID on every request; it is the empty string while the synthetic all-goods entry
     * is selected.
     */
    private String currentClassId = "";
    /**
     * Keyword captured when page 1 is requested, so later pages keep filtering by it after the
     * search box has been cleared.
     */
    private String currentSearchKey = "";

    /**
     * Top-level classes; when the cache is non-empty, index 0 is the synthetic all-goods entry
     * that search relies on.
     */
    private ArrayList<GoodsClassBean> typeList = new ArrayList<>();
    /**
     * Children of the selected top-level class, copied in by typeItemClick and used as the popup's
     * data.
     */
    private ArrayList<GoodsClassBean> typeChildList = new ArrayList<>();
    /**
     * Goods of the loaded pages; a page-1 response replaces all of its objects, so cart entries
     * can be different instances and are matched by goods ID.
     */
    private ArrayList<OilGivenBean> productList = new ArrayList<>();
    /**
     * The cart sent back on confirm. Entries added from the product list are the same objects as
     * the product rows; entries from the intent are not.
     */
    private ArrayList<OilGivenBean> carGivenList = new ArrayList<>();

    private SpinnerPW childClassSpinner;
    private TypeAdapter typeAdapter;
    private ProductAdapter productAdapter;
    private ProductAdapter carAdapter;

    /**
     * ButterKnife.bind must run before initView, which reads the bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_oilpaygiven);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        TextView toolTitleTxt = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        toolTitleTxt.setText("选择赠品");

        // Seeds the cart with the gifts the caller already chose, so their counts reappear on
        // matching product rows once a page loads.
        carGivenList.addAll((List<OilGivenBean>) getIntent().getSerializableExtra("givenList"));

        childClassSpinner = new SpinnerPW();
        typeAdapter = new TypeAdapter(this, typeList, R.layout.item_zptype);
        productAdapter = new ProductAdapter(this, productList, R.layout.item_zpitem);
        // Type 0 makes the product list's add and minus taps go through dealAdapter.
        productAdapter.setType(0);
        carAdapter = new ProductAdapter(this, carGivenList, R.layout.item_zpitem);
        // Type 1 makes the cart's taps edit the cart bean directly and then copy counts back to
        // productList.
        carAdapter.setType(1);
        lvTypes.setAdapter(typeAdapter);
        lv_products.setAdapter(productAdapter);
        lv_car.setAdapter(carAdapter);
        // typeAdapter must already exist here because getGoodsClassList notifies it; categories
        // come from cache synchronously, then page 1 of all goods is fetched with a loading
        // dialog.
        getGoodsClassList();
        getGoodUsedCashByClassId(true);

        // Search goes through the first category rather than querying directly, which resets the
        // class to all goods and the page to 1; with an empty typeList a search does nothing.
        // Returning false leaves default IME handling in place.
        et_searchgoods.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(et_searchgoods.getText().toString().trim())) {
                    ToastUtil.show("请输入商品名称、条码");
                } else {
                    if (typeList.size() > 0) {
                        typeItemClick(typeList.get(0));
                    }
                }
                return false;
            }
            return false;
        });
        // Pull-down reloads page 1 without the loading dialog; the box was cleared after the last
        // request, so no Key is sent.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPageIndex = 1;
            getGoodUsedCashByClassId(false);
        });
        // Load-more asks for the next page with the keyword saved at page 1.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            currentPageIndex++;
            getGoodUsedCashByClassId(false);
        });
    }

    /**
     * Every view listed here hides the soft keyboard before its own action.
     */
    @OnClick({R.id.iv_searchgoods, R.id.tv_childClassName, R.id.ll_carproduct, R.id.iv_car, R.id.ll_clear
            , R.id.tv_confirm})
    public void onViewClicked(View view) {
        hintKeyBoard();
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_searchgoods:
                if (TextUtils.isEmpty(et_searchgoods.getText().toString().trim())) {
                    ToastUtil.show("请输入商品名称、条码");
                } else {
                    if (typeList.size() > 0)
                        typeItemClick(typeList.get(0));
                }
                break;
            case R.id.tv_childClassName:
                if (typeChildList.size() > 0) {
                    // Opens the popup under the search row, sized to that row's width.
                    childClassSpinner.setListData(ll_codesearch, typeChildList);
                } else {
                    ToastUtil.show("没有子分类了~");
                }
                break;
            case R.id.iv_car:
                // Toggles the cart panel, but only opens it when the cart holds something.
                if (ll_carproduct.getVisibility() == View.VISIBLE) {
                    ll_carproduct.setVisibility(View.GONE);
                } else {
                    if (carGivenList.size() > 0) {
                        ll_carproduct.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.ll_clear:
                // Product rows matching cart goods are zeroed before the cart is cleared, since
                // afterwards nothing identifies them.
                for (OilGivenBean givenBean : carGivenList) {
                    for (OilGivenBean oilBean : productList) {
                        if (oilBean.getGoodsID().equals(givenBean.getGoodsID())) {
                            oilBean.setCurrentQuantity(0);
                            oilBean.setGiveawayNum(0);
                            break;
                        }
                    }
                }
                productAdapter.notifyDataSetChanged();
                carGivenList.clear();
                carAdapter.notifyDataSetChanged();
                ll_carproduct.setVisibility(View.GONE);
                tv_totalnum.setVisibility(View.GONE);
                tv_totalnum.setText(CommonUtils.deletePoopZero("0"));
                break;
            case R.id.ll_carproduct:
                // Tapping the panel area itself closes it.
                ll_carproduct.setVisibility(View.GONE);
                break;
            case R.id.tv_confirm:
                // Returns the cart under the same extra key it was received with, then closes the
                // screen.
                intent = new Intent("observer.oilpayact.given.change");
                intent.putExtra("givenList", carGivenList);
                ObserverManager.getManager().sendNotify(intent);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 获取所有分类
     */
    public void getGoodsClassList() {
        // When the cache entry is missing or empty nothing is added and typeList stays empty.
        String jsonVal = MMKVCacheUtil.getStringMulti("GOODCLASS_CACHE");
        if (!TextUtils.isEmpty(jsonVal)) {
            try {
                List<GoodsClassBean> parseArrayList = JSON.parseArray(jsonVal, GoodsClassBean.class);
                if (parseArrayList.size() > 0) {
                    List<GoodsClassBean> dealList = new ArrayList<>();
                    // Synthetic first entry with an empty id and no children, selected by default
                    // so the initial request is unfiltered.
                    GoodsClassBean goodsClassBean = new GoodsClassBean();
                    goodsClassBean.setClassName("全部商品");
                    goodsClassBean.setSelected(true);
                    goodsClassBean.childGoodsClass = null;
                    goodsClassBean.setId("");
                    dealList.add(goodsClassBean);

                    // Builds a one-level tree: parentID "0" marks a top-level class, any other id
                    // attaches the class as a child of a top-level class already seen. Example:
                    // [{id 5, parent 0}, {id 7, parent 5}, {id 9, parent 7}] gives [all, 5 with
                    // child 7]; 9 is not attached because 7 is not top-level. Entries with an
                    // empty parentID are skipped.
                    for (GoodsClassBean bean : parseArrayList) {
                        String parentID = bean.getParentID();
                        if (!TextUtils.isEmpty(parentID)) {
                            if (parentID.equals("0")) {
                                dealList.add(bean);
                            } else {
                                for (GoodsClassBean goodsClassBean1 : dealList) {
                                    if (parentID.equals(goodsClassBean1.getId())) {
                                        List<GoodsClassBean> addChildList = goodsClassBean1.childGoodsClass;
                                        if (addChildList == null) {
                                            addChildList = new ArrayList<>();
                                        }
                                        addChildList.add(bean);
                                        goodsClassBean1.childGoodsClass = addChildList;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Appends rather than replaces; initView is the only caller.
                    typeList.addAll(dealList);
                    typeAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // A parse failure is logged and leaves typeList unchanged.
                LogUtils.e(e);
            }
        }
    }

    /**
     * -----------------------------------------商品列表-----------------------------------------
     */
    public void getGoodUsedCashByClassId(boolean isShowLoading) {
        // Builds the request from the paging fields and the search box, then fills or extends
        // productList in the callback. Callers set currentPageIndex and currentClassId first.
        HashMap<String, String> hashMap = new HashMap<>();
        String searchStr = et_searchgoods.getText().toString().trim();
        // Pages after the first reuse the page-1 keyword; page 1 captures the box text as the new
        // keyword.
        if (currentPageIndex > 1) {
            searchStr = currentSearchKey;
        } else {
            currentSearchKey = searchStr;
        }
        if (!TextUtils.isEmpty(searchStr)) {
            hashMap.put("Key", searchStr);
        }
        hashMap.put("Page", "" + currentPageIndex);
        // Page size of 100 goods per request.
        hashMap.put("Rows", "100");
        hashMap.put("ClassID", currentClassId);
        hashMap.put("Type", "8");

        // The keyword is read above and cleared here. Load-more reuses the page-1 keyword, while
        // a later pull-down sends no Key and lists the class unfiltered.
        et_searchgoods.setText("");//清空搜索框

        if (isShowLoading) {
            showLoading();
        }
        // Asynchronous; the callbacks read currentPageIndex when the response arrives, not when
        // the request was sent.
        NetClient.postJsonAsyn("GeneralInterface/GetCashierGoodsListPage", hashMap, new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<GoodProductBean, String, String> modeBean) {
                hideLoading();
                // Page 1 replaces the list, covering pull-down, category change and search; other
                // pages append.
                if (currentPageIndex == 1) {//下拉刷新，初始化
                    productList.clear();
                }
                if (modeBean != null) {
                    if (modeBean.getData() != null) {
                        if (modeBean.getData().getList() != null && modeBean.getData().getList().size() > 0) {
                            List<ShowGoodsBean> dataList = modeBean.getData().getList();
                            GeneralUtils.dealIdAndDefaultPrice(dataList);
                            ArrayList<OilGivenBean> addList = new ArrayList<>();
                            // Each server good becomes an OilGivenBean; the giveaway count is kept
                            // equal to the current quantity here and at every later change.
                            for (ShowGoodsBean showGoodsBean : dataList) {
                                OilGivenBean bean = new OilGivenBean();
                                bean.setGoodsName(showGoodsBean.getGoodsName());
                                bean.setGoodsType(showGoodsBean.getGoodsType());
                                bean.setGoodsCode(showGoodsBean.getGoodsCode());
                                bean.setGoodsID(showGoodsBean.getGoodsID());
                                bean.setStockNum(showGoodsBean.getStockNum());
                                bean.setCurrentQuantity(showGoodsBean.getCurrentQuantity());
                                bean.setGiveawayNum(showGoodsBean.getCurrentQuantity());

                                bean.setImages(showGoodsBean.getImages());
                                addList.add(bean);
                            }
                            productList.addAll(addList);
                        }
                    }
                }

                //同步已选赠品的数量到商品列表
                if (carGivenList.size() > 0) {
                    // Cart counts overwrite the fresh rows with the same goods ID, so already
                    // chosen gifts keep their numbers after any reload.
                    for (OilGivenBean giveBean : carGivenList) {
                        for (OilGivenBean oilBean : productList) {
                            if (oilBean.getGoodsID().equals(giveBean.getGoodsID())) {
                                oilBean.setCurrentQuantity(giveBean.getCurrentQuantity());
                                oilBean.setGiveawayNum(giveBean.getCurrentQuantity());
                                break;
                            }
                        }
                    }
                    // The total is recalculated only while the cart has entries.
                    calculateNum();
                }
                productAdapter.notifyDataSetChanged();
                closeRefresh();
                if (productList.size() > 0) {
                    lv_products.setVisibility(View.VISIBLE);
                } else {
                    lv_products.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                // Undoes the load-more increment so the next load-more asks for the same page
                // again.
                if (currentPageIndex > 1) {
                    currentPageIndex--;
                }
                closeRefresh();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 计算数量
     */
    private void calculateNum() {
        // Sums cart quantities through CommonUtils.doubleSum with 2 as the last argument. Example:
        // cart counts 1 and 2.5 sum to 3.5, and "3.5" is passed through deletePoopZero for
        // display.
        double totalNum = 0;
        for (OilGivenBean oilBean : carGivenList) {
            totalNum = CommonUtils.doubleSum(totalNum, oilBean.getCurrentQuantity(), 2);
        }
        if (totalNum > 0) {
            tv_totalnum.setVisibility(View.VISIBLE);
            tv_totalnum.setText(CommonUtils.deletePoopZero("" + totalNum));
        } else {
            tv_totalnum.setVisibility(View.GONE);
            tv_totalnum.setText(CommonUtils.deletePoopZero("0"));
        }
    }


    /**
     * 关闭刷新
     */
    private void closeRefresh() {
        // Finishes whichever gesture is active, header for pull-down or footer for load-more, so
        // its indicator stops.
        if (refreshLayout != null) {
            if (refreshLayout.getState().isHeader) {
                refreshLayout.finishRefresh();
            }
            if (refreshLayout.getState().isFooter) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Single-selects the tapped class, makes it the label and the filter, restarts at page 1,
     * reloads the child list for the popup and fetches with a loading dialog.
     */
    private void typeItemClick(GoodsClassBean item) {
        hintKeyBoard();
        for (GoodsClassBean item1 : typeList) {
            item1.setSelected(false);
        }
        item.setSelected(true);
        typeAdapter.notifyDataSetChanged();
        tv_childClassName.setText(item.getClassName());
        currentClassId = item.getId();
        currentPageIndex = 1;
        typeChildList.clear();
        // A class without children leaves typeChildList empty, so tapping the label shows a toast
        // instead of the popup.
        if (item.childGoodsClass != null) {
            if (item.childGoodsClass.size() > 0) {
                typeChildList.addAll(item.childGoodsClass);
            }
        }
        getGoodUsedCashByClassId(true);
    }

    //商品分类
    class TypeAdapter extends CommonAdapter<GoodsClassBean> {
        TypeAdapter(Context context, List<GoodsClassBean> mDatas, int mItemLayoutId) {
            super(context, mDatas, mItemLayoutId);
        }

        /**
         * Selected class is drawn with a colored background and white text; every other class uses
         * the neutral colors.
         */
        @Override
        public void convert(CommonVHolder helper, final GoodsClassBean item, int position) {
            TextView tv_showtype = helper.getView(R.id.tv_typename);
            tv_showtype.setText(item.getClassName());
            if (item.isSelected) {
                tv_showtype.setBackgroundColor(Color.parseColor("#00c08c"));
                tv_showtype.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tv_showtype.setBackgroundColor(Color.parseColor("#f2f2f2"));
                tv_showtype.setTextColor(Color.parseColor("#444444"));
            }
            tv_showtype.setOnClickListener(v -> {
                hintKeyBoard();
                typeItemClick(item);
            });
        }
    }

    //商品信息布局
    class ProductAdapter extends CommonAdapter<OilGivenBean> {
        /**
         * 0 for the product list, 1 for the cart list; it picks which list an add or minus tap
         * updates first.
         */
        private int type = 0;
        private Context mContext;

        ProductAdapter(Context context, List<OilGivenBean> mDatas, int mItemLayoutId) {
            super(context, mDatas, mItemLayoutId);
            this.mContext = context;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public void convert(CommonVHolder helper, final OilGivenBean item, int position) {
            ImageView iv_pic = helper.getView(R.id.iv_pic);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_stock = helper.getView(R.id.tv_stock);
            ImageView iv_minus = helper.getView(R.id.iv_minus);
            TextView tv_number = helper.getView(R.id.tv_number);
            ImageView iv_add = helper.getView(R.id.iv_add);

            GeneralUtils.setGoodImg(mContext, iv_pic, item.getGoodsType(), item.getImages());
            // Goods type 2 shows a service label instead of stock; other stock is clamped to
            // 0..999 and truncated, so 12.7 shows as 12 and 1500 as 999.
            String stockNum = "";
            if (item.getGoodsType() == 2) {
                stockNum = "服务商品";
            } else {
                if (item.getStockNum() > 999) {
                    stockNum = "库存 999";
                } else if (item.getStockNum() < 0) {
                    stockNum = "库存 0";
                } else {
                    stockNum = "库存 " + (int) item.getStockNum();
                }
            }
            tv_stock.setText(stockNum);
            tv_name.setText(item.getGoodsName());
            // Minus button and count are hidden first because rows are recycled, then shown only
            // for a quantity above zero.
            iv_minus.setVisibility(View.GONE);
            tv_number.setVisibility(View.GONE);
            if (item.getCurrentQuantity() > 0) {
                iv_minus.setVisibility(View.VISIBLE);
                tv_number.setVisibility(View.VISIBLE);
                tv_number.setText(CommonUtils.deletePoopZero("" + item.getCurrentQuantity()));
            }

            iv_add.setOnClickListener(view -> {
                hintKeyBoard();
                // Add is capped at stock unless negative inventory is allowed or the good is type
                // 2. Example: stock 2.5 and count 2 give 2.5 with a toast; stock 0 and count 0
                // give 0, so dealAdapter leaves the good out of the cart.
                double newNum = item.getCurrentQuantity() + 1;
                if (!Constant.isAallowNegativeInventory && item.getGoodsType() != 2) {
                    if (newNum > item.getStockNum()) {
                        newNum = item.getStockNum();
                        ToastUtil.show("库存数量不足");
                    }
                }
                item.setCurrentQuantity(newNum);
                item.setGiveawayNum(newNum);
                if (type == 0) {//加入购物车
                    productAdapter.notifyDataSetChanged();
                    dealAdapter(true, item);
                } else {//invoked by 购物车直接修改数量
                    // Here item is the cart bean, so after redrawing the cart every cart count is
                    // copied onto the matching product rows.
                    carAdapter.notifyDataSetChanged();
                    for (OilGivenBean giveBean : carGivenList) {
                        for (OilGivenBean oilBean : productList) {
                            if (oilBean.getGoodsID().equals(giveBean.getGoodsID())) {
                                oilBean.setCurrentQuantity(giveBean.getCurrentQuantity());
                                oilBean.setGiveawayNum(giveBean.getCurrentQuantity());
                                break;
                            }
                        }
                    }
                    productAdapter.notifyDataSetChanged();
                }
                calculateNum();
            });

            iv_minus.setOnClickListener(view -> {
                hintKeyBoard();
                // Minus is only visible for a count above zero; the new count is written before
                // either branch decides on removal.
                double newNum = item.getCurrentQuantity() - 1;
                item.setCurrentQuantity(newNum);
                item.setGiveawayNum(newNum);
                if (type == 0) {//商品列表修改数量
                    productAdapter.notifyDataSetChanged();
                    dealAdapter(false, item);
                } else {//invoked by 购物车直接修改数量
                    // A cart entry that drops to zero or below is removed, and its product row is
                    // zeroed because the copy loop below no longer sees it.
                    if (item.getCurrentQuantity() <= 0) {
                        carGivenList.remove(item);
                        for (OilGivenBean oilBean : productList) {
                            if (oilBean.getGoodsID().equals(item.getGoodsID())) {
                                oilBean.setCurrentQuantity(0);
                                oilBean.setGiveawayNum(0);
                                break;
                            }
                        }
                    }
                    carAdapter.notifyDataSetChanged();
                    // The panel closes once the last cart entry is gone.
                    if (carGivenList.size() == 0) {
                        ll_carproduct.setVisibility(View.GONE);
                    }

                    for (OilGivenBean giveBean : carGivenList) {
                        for (OilGivenBean oilBean : productList) {
                            if (oilBean.getGoodsID().equals(giveBean.getGoodsID())) {
                                oilBean.setCurrentQuantity(giveBean.getCurrentQuantity());
                                oilBean.setGiveawayNum(giveBean.getCurrentQuantity());
                                break;
                            }
                        }
                    }
                    productAdapter.notifyDataSetChanged();
                }
                calculateNum();
            });
        }
    }

    /**
     * 处理购物车
     */
    private void dealAdapter(boolean isPlus, OilGivenBean productBean) {
        // Applies a product-list count change to the cart. New goods are added only on a plus,
        // existing entries take the product's count, and a minus to zero or below removes the
        // entry. A minus for a good not in the cart changes nothing.
        OilGivenBean cartAddBean = null;
        for (OilGivenBean oilBean : carGivenList) {
            if (oilBean.getGoodsID().equals(productBean.getGoodsID())) {
                cartAddBean = oilBean;
                break;
            }
        }
        if (cartAddBean == null) {
            if (isPlus) {//products点击添加
                // A good not yet in the cart enters with quantity 1, or less when the add button
                // capped it at stock; a good capped to nothing stays out.
                double addNum = Math.min(1, productBean.getCurrentQuantity());
                if (addNum > 0) {
                    productBean.setCurrentQuantity(addNum);
                    productBean.setGiveawayNum(addNum);
                    carGivenList.add(productBean);
                }
            }
        } else {
            // The product bean already holds the new count set by the tap handler, so it is copied
            // as is.
            double temNum = productBean.getCurrentQuantity();
            if (isPlus) {
                cartAddBean.setCurrentQuantity(temNum);
                cartAddBean.setGiveawayNum(temNum);
            } else {
                if (temNum <= 0) {
                    cartAddBean.setCurrentQuantity(0);
                    cartAddBean.setGiveawayNum(0);
                    carGivenList.remove(cartAddBean);
                } else {
                    cartAddBean.setCurrentQuantity(temNum);
                    cartAddBean.setGiveawayNum(temNum);
                }
            }
        }
        // Only the cart is redrawn here; the caller has already redrawn the product list.
        carAdapter.notifyDataSetChanged();
    }

    /**
     * Drop-down of child classes under the search row. It is built once and refilled on each show,
     * and choosing a child filters the goods by that child while the top-level highlight stays
     * unchanged.
     */
    class SpinnerPW extends PopupWindow {
        private ArrayList<GoodsClassBean> totalList = new ArrayList<>();
        private ListView spinner_lv;
        private SpinnerAdapter spinnerAdapter;

        SpinnerPW() {
            View contentView = LayoutInflater.from(getBaseContext()).inflate(R.layout.spinner, null);
            setContentView(contentView);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            // Transparent background so only the inflated list is visible around the anchor.
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            spinner_lv = contentView.findViewById(R.id.spinner_lv);
            spinnerAdapter = new SpinnerAdapter(getBaseContext(), totalList, R.layout.item_spinner_popup);
            spinner_lv.setAdapter(spinnerAdapter);
            spinner_lv.setOnItemClickListener((parent, view, position, id) -> {
                // Label is cleared first; a bean with an empty class name leaves it blank and
                // starts no request.
                tv_childClassName.setText("");
                GoodsClassBean selectBean = totalList.get(position);
                if (selectBean != null) {
                    String className = selectBean.getClassName();
                    if (!TextUtils.isEmpty(className)) {
                        tv_childClassName.setText(className);
                        // The child becomes the filter and paging restarts at 1, just as a
                        // top-level tap does, but typeChildList is kept so the popup still offers
                        // the sibling classes.
                        currentClassId = selectBean.getId();
                        currentPageIndex = 1;
                        getGoodUsedCashByClassId(true);
                    }
                }
                // Dismissed after every pick, whether or not a request started.
                dismiss();
            });
        }

        void setListData(View clickView, ArrayList<GoodsClassBean> dataList) {
            // Width follows the anchor, and the list is refilled right after showing, so the popup
            // draws with the new data.
            setWidth(clickView.getWidth());
            showAsDropDown(clickView);
            totalList.clear();
            totalList.addAll(dataList);
            spinnerAdapter.notifyDataSetChanged();
        }

        class SpinnerAdapter extends CommonAdapter<GoodsClassBean> {
            SpinnerAdapter(Context context, List<GoodsClassBean> mDatas, int mItemLayoutId) {
                super(context, mDatas, mItemLayoutId);
            }

            @Override
            public void convert(CommonVHolder helper, final GoodsClassBean item, int position) {
                TextView tv_showtype = helper.getView(R.id.spinner_lv_item);
                tv_showtype.setText(item.getClassName());
            }
        }
    }
}
