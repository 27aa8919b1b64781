/*
 * Lets staff search members, tick some of them, and hand a text message for those members to the
 * device's SMS app. getMemberList loads members 20 per page with the search text and is driven by
 * search, pull-to-refresh and load-more. Ticks are stored as isSelected on the member beans
 * themselves. Any page-1 reload replaces the beans and so drops every tick, while load-more keeps
 * them. send() joins the mobiles of ticked members with ';' into a smsto: URI and passes the typed
 * content as the message body.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.ui.adapter.SelectMemberAdapter;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短信群发：搜索并勾选会员，填写内容后交给系统短信发送。
 */
public class SmsSendActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private EditText etSearch, etContent;
    private final List<MemCardBean> memberList = new ArrayList<>();
    private SelectMemberAdapter adapter;
    /**
     * Set only on a successful load, so load-more after a failure asks for the same next page
     * again.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_send);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title);
        title.setText("短信群发");
        refreshLayout = findViewById(R.id.refreshLayout);
        etSearch = findViewById(R.id.et_search);
        etContent = findViewById(R.id.et_content);
        RecyclerView recyclerView = findViewById(R.id.recy);
        adapter = new SelectMemberAdapter(R.layout.item_select_member, memberList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Ticking happens through an item child click, so only child views the adapter registers
        // toggle it. Only the changed row is redrawn.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            MemCardBean member = memberList.get(position);
            member.isSelected = !member.isSelected;
            adapter.notifyItemChanged(position);
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hintKeyBoard();
                getMemberList(1);
            }
            return false;
        });
        refreshLayout.setOnRefreshListener(layout -> getMemberList(1));
        refreshLayout.setOnLoadMoreListener(layout -> getMemberList(pageIndex + 1));
        findViewById(R.id.rtv_send).setOnClickListener(v -> send());
        getMemberList(1);
    }

    private void getMemberList(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("SearchCriteria", etSearch.getText().toString().trim());
        // "Type" is fixed at 1, and the row-count key is "Row" (singular) here; both are sent as
        // written.
        params.put("Type", "1");
        params.put("Page", "" + page);
        params.put("Row", "20");
        showLoading();
        NetClient.postJsonAsyn("GeneralInterface/SearchMemCardList", params, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<MemCardBean>, String, String> result) {
                hideLoading();
                pageIndex = page;
                if (page == 1) {
                    memberList.clear();
                }
                // This endpoint returns the member list directly as data, not wrapped in a page
                // object.
                List<MemCardBean> list = result == null ? null : result.getData();
                if (list != null) {
                    memberList.addAll(list);
                }
                adapter.notifyDataSetChanged();
                refreshLayout.resetNoMoreData();
                // A null list or fewer than 20 rows ends load-more. For example 20 rows keeps it
                // on, 7 rows turns it off.
                if (list == null || list.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                finishRefresh();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Walks every loaded member. Ticked members without a mobile are skipped, so ticking A, B and
     * C, where B has no number, yields "A;C".
     */
    private void send() {
        StringBuilder phones = new StringBuilder();
        for (MemCardBean member : memberList) {
            if (member.isSelected && !TextUtils.isEmpty(member.getMobile())) {
                // The separator goes only between numbers, never before the first one.
                if (phones.length() > 0) {
                    phones.append(';');
                }
                phones.append(member.getMobile());
            }
        }
        String content = etContent.getText().toString().trim();
        // Recipients are checked before content, so with neither present only the recipient
        // message is shown.
        if (phones.length() == 0) {
            ToastUtil.show("请选择有手机号的会员");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入短信内容");
        } else {
            // ACTION_SENDTO with a smsto: URI opens an SMS app prefilled with the numbers and
            // "sms_body" text; the user still sends from that app.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phones));
            intent.putExtra("sms_body", content);
            // resolveActivity returns null when no app can handle the intent. Checking it keeps
            // startActivity from throwing ActivityNotFoundException.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                ToastUtil.show("本机不支持发送短信");
            }
        }
    }

    private void finishRefresh() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }
}
