/*
 * Lists a member's count cards and opens a detail screen for one of them. onCreate reads the
 * member id and the canDoAction flag from the launching intent. iniview then wires the
 * RecyclerView to an adapter that shares the countingGoodsBeans list, and starts the fetch. The
 * fetch callback refills that list in place before notifying the adapter. Tapping a card reaches
 * itemClick through the adapter callback, and a RESULT_OK coming back from the detail screen
 * triggers a fresh fetch.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.adapter.CountingCardAdapter;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountingCardActivity extends BaseActivity implements CountingCardAdapter.CountingCallBack {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    private CountingCardAdapter countingCardAdapter;
    /**
     * Passed to the detail screen unchanged; it defaults to true when the launching intent has no
     * such extra.
     */
    private boolean canDoAction = true;
    private String memberid = "";
    /**
     * The adapter holds this same list, so it must be cleared and refilled in place, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<ShowGoodsBean> countingGoodsBeans=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countingcard);
        ButterKnife.bind(this);
        memberid = getIntent().getStringExtra("memberid");
        canDoAction = getIntent().getBooleanExtra("canDoAction",true);
        iniview();
        // iniview has already sent the list request by this point, so this check only shows a
        // toast. getStringExtra gives null when the extra is missing, and that null is the MemID
        // the request carries.
        if (TextUtils.isEmpty(memberid)) {
            ToastUtil.show("未获取到会员ID");
            return;
        }
    }

    private void iniview() {
        TextView title = (TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("计次卡查询");
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        countingCardAdapter = new CountingCardAdapter(R.layout.jicicard_item,countingGoodsBeans);
        countingCardAdapter.setCountingCallBack(this);
        recyclerView.setAdapter(countingCardAdapter);
        countingCardAdapter.setEmptyView(R.layout.record_empty,recyclerView);
        getGoodUsedCashByClassId();
    }

    /**
     * Asks for the first page with up to 10000 rows in one call; the empty Key and ClassID strings
     * are sent as they are.
     */
    private void getGoodUsedCashByClassId() {
        Map<String, String> map = new HashMap<>();
        map.put("Page", "1");
        map.put("Rows", "10000");
        map.put("MemID", memberid);
        map.put("Key", "");
        map.put("Type", "3");
        map.put("ClassID", "");
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/GetCashierGoodsListPage", map,
                new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseResult<GoodProductBean, String, String> response) {
                        hideLoading();
                        // The list is cleared before the response is checked, so a null or empty
                        // result shows the empty view rather than stale items.
                        countingGoodsBeans.clear();
                        if(response!=null&&response.getData()!=null&&response.getData().getList()!=null&&response.getData().getList().size()>0){
                            List<ShowGoodsBean> showGoodsBeans=response.getData().getList();
                            GeneralUtils.dealIdAndDefaultPrice(showGoodsBeans);
                            countingGoodsBeans.addAll(showGoodsBeans);
                        }
                        countingCardAdapter.notifyDataSetChanged();
                        if(countingGoodsBeans.size()==0){
                            countingCardAdapter.setEmptyView(R.layout.record_empty,recyclerView);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // On failure the list keeps its previous contents; only the loading
                        // indicator is hidden and the message is toasted.
                        hideLoading();
                        ToastUtil.show(msg);
                    }
                }
        );
    }

    /**
     * The adapter calls this when a card is tapped. The bean travels as a Serializable extra, and
     * 100 is the only request code this screen uses.
     */
    @Override
    public void itemClick(ShowGoodsBean showGoodsBean) {
        Intent intent = new Intent();
        intent.putExtra("MemID",memberid);
        intent.putExtra("item",showGoodsBean);
        intent.putExtra("canDoAction",canDoAction);
        intent.setClass(this, CountingCardDetailsAct.class);
        startActivityForResult(intent,100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK with a non-null intent reloads. The detail
        // screen returns RESULT_OK with an empty Intent after a successful extension, which passes
        // this check.
        if(resultCode == RESULT_OK){
            if (data!=null){
                getGoodUsedCashByClassId();
            }
        }
    }
}
