/*
 * Shows a paged, searchable list of combo goods fetched from the server, from which the user picks
 * goods and then confirms. The keyboard search action, the search icon, pull-to-refresh and
 * load-more all call getGoodsListByPage, which posts a page number and key and merges the reply
 * into addProductBeans, the list behind the adapter. pageIndex and searchKey are the state these
 * paths share: a search or refresh restarts at page 1, and load-more asks for the page after the
 * last one that returned rows, reusing the stored key. Quantities already chosen in the shared
 * ActivityShareData goods list are copied onto each page as it arrives, and confirm checks that
 * same list before setting RESULT_OK.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ComboGoodProductBean;
import com.lanrobex.app.net.http.response.ListGoodsBean;
import com.lanrobex.app.ui.adapter.AddProductAdapter;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.StatusBarUtil;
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

public class AddProductActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_inputkey)
    EditText edit;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;
    /**
     * Last page that actually returned rows; load-more asks for pageIndex + 1, and only a
     * non-empty reply raises it, so an empty page 3 leaves it at 2 and the next load-more asks for
     * page 3 again.
     */
    private int pageIndex = 1;
    /**
     * Key of the list currently shown; load-more sends it so later pages match the first one.
     */
    private String searchKey = "";
    AddProductAdapter addProductAdapter;
    /**
     * The adapter holds this same list, so it is cleared and appended in place and never
     * reassigned.
     */
    List<ListGoodsBean> addProductBeans = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addproduct);
        ButterKnife.bind(this);
        iniview();
    }

    /**
     * Puts the inflated universal header into the support action bar at full width and height and
     * returns that header so the caller can set its title; it returns null when there is no
     * support action bar.
     */
    @Override
    protected View initToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        View contentViewByLayId = null;
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayShowCustomEnabled(true);//显示自定义标题栏内容
            getSupportActionBar().setDisplayShowHomeEnabled(false);//将杂乱去除
            contentViewByLayId = getLayoutInflater().inflate(R.layout.universalhead,null);//自定义的标题栏
            Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT,
                    Toolbar.LayoutParams.MATCH_PARENT);//定义两个参数，使自定义的Toolbar在上面沾满整个父局显示
            getSupportActionBar().setCustomView(contentViewByLayId,layoutParams);//将顶部标题栏加入


            // ---返回页面
            LinearLayout back = (LinearLayout) contentViewByLayId.findViewById(R.id.ll_finsh_op);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.v("  按了返回键 ");
                    closeSoftKeyBoard();
                }
            });
        }
        StatusBarUtil.setGradientColor(this,toolbar);

        return contentViewByLayId;
    }

    private void iniview() {
        // The title is looked up inside the header returned by initToolbar, so initToolbar must
        // run first.
        View contentViewByLayId = initToolbar(toolbar);
        TextView title = contentViewByLayId.findViewById(com.hb.dialog.R.id.title);
        title.setText("添加商品");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        addProductAdapter = new AddProductAdapter(R.layout.addshop_item, addProductBeans);
        recyclerView.setAdapter(addProductAdapter);
        addProductAdapter.setEmptyView(R.layout.shop_empty,recyclerView);



        //监听搜索
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //处理事件
                    LogUtils.d(" 搜索 按下了  ");
                    hintKeyBoard();
                    // trim turns a key of only spaces into "", which is then sent the same as no
                    // key.
                    String key = edit.getText().toString().trim();
                    pageIndex = 1;
                    searchKey = key;
                    getGoodsListByPage(pageIndex,key);
                    // The box is cleared after the key is read; load-more keeps sending the
                    // stored key and refresh sends an empty key.
                    edit.setText("");
                    return false;
                }
                return false;
            }
        });

        addProductAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter ada, View view, int position) {

                LogUtils.v("  " + position);
                int id = view.getId();
                if(id==R.id.shop_add){
                    LogUtils.d("添加  ");

                }else if(id==R.id.shop_del){
                    LogUtils.d("删除  ");
                }

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh drops any search filter, and clearing the stored key keeps later
                // load-more pages unfiltered too.
                searchKey = "";
                getGoodsListByPage(1,"");
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is left alone here; the success callback raises it only once this page
                // returns rows.
                int page1 = pageIndex + 1;
                getGoodsListByPage(page1,searchKey);

            }
        });

        getGoodsListByPage(1,"");
    }

    /**
     * Requests one page of 20 rows; page 1 replaces the shown list and later pages are appended,
     * while a failure keeps the current rows and shows the message.
     */
    public void getGoodsListByPage(int page,String key){
        Map<String, String> map = new HashMap<>();
        map.put("Page", String.valueOf(page));
        map.put("Rows", "20");
        // TextUtils.isEmpty is true for null as well as "", so a null key is sent as "".
        if(TextUtils.isEmpty(key)){
            map.put("Key", "");
        }else{
            map.put("Key", key);
        }
        map.put("IsShowShelf", "0");
        NetClient.postJsonAsyn("GeneralInterface/GetComboGoodsListPage", map, new NetClient.ResultCallback<BaseResult<ComboGoodProductBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<ComboGoodProductBean, String, String> result) {
                LogUtils.d("  成功了 ");
                // The list is cleared before the empty check, so a search with no matches empties
                // the list and shows the empty view.
                if(page == 1){
                    addProductBeans.clear();
                }

                if(result.getData()==null|| result.getData().getList().size()==0){
                    // Only an empty first page marks the footer as having no more data; an empty
                    // later page just finishes the load-more below.
                    if(page == 1){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        addProductAdapter.setEmptyView(R.layout.shop_empty, recyclerView);
                    }

                }else{
                    List<ListGoodsBean> list = result.getData().getList();
                    addProductBeans.addAll(list);
                    pageIndex = page;
                    // 已选商品的数量同步到本页列表
                    List<ListGoodsBean> mListGoods = ActivityShareData.getmInstance().getListGoods();
                    if(mListGoods.size()>0){
                        for(int i=0;i<mListGoods.size();i++){
                            ListGoodsBean goodsBean = mListGoods.get(i);
                            for (ListGoodsBean waitProduct : list) {
                                if(goodsBean.getId().equals(waitProduct.getId())){
                                    waitProduct.setQty(goodsBean.getQty());
                                    break;
                                }
                            }
                        }
                    }
                }
                addProductAdapter.notifyDataSetChanged();

                // The same callback serves refresh, load-more and plain searches, so the layout
                // state decides which indicator, if any, must be finished.
                if(refreshLayout.getState().isHeader){
                    refreshLayout.finishRefresh();
                }
                if(refreshLayout.getState().isFooter){
                    refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed load-more keeps the rows already shown; the empty view is reapplied
                // only when nothing is listed.
                if(addProductBeans.size()==0){
                    addProductAdapter.setEmptyView(R.layout.shop_empty, recyclerView);
                }
                if(refreshLayout.getState().isHeader){
                    refreshLayout.finishRefresh();
                }
                if(refreshLayout.getState().isFooter){
                    refreshLayout.finishLoadMore();
                }
                ToastUtil.show(msg);
            }
        });
    }

    @OnClick({R.id.iv_search, R.id.rtv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                LogUtils.d(" 搜索 按下了  ");
                hintKeyBoard();
                // Same steps as the keyboard search action: store the key, restart at page 1, then
                // clear the input.
                String key = edit.getText().toString().trim();
                pageIndex = 1;
                searchKey = key;
                getGoodsListByPage(pageIndex,key);
                edit.setText("");
                break;
            case R.id.rtv_confirm:
                // Confirming needs at least one good in the shared selection list; the result is
                // RESULT_OK with no Intent data.
                List<ListGoodsBean> mListGoods = ActivityShareData.getmInstance().getListGoods();
                if(mListGoods.size()==0){
                    ToastUtil.show("请先选择商品再确认");
                    return;
                }
                setResult(RESULT_OK);
                closeSoftKeyBoard();

                break;
        }
    }
}
