/*
 * Lets the user find membership cards by typed text, an NFC tag or a card swipe. The chosen card
 * is then either returned to the caller or opened in the member detail page. Every input path
 * resets page to 1 and calls searchMemList, which posts the query. A single hit is acted on at
 * once after expiry and lock checks; several hits refill memBerBeans, the list backing the
 * RecyclerView adapter. The tag extra picks the outcome: "homefragment" opens
 * MemberDetailsActivity, anything else sets RESULT_OK with the card under "data" and finishes. NFC
 * foreground dispatch and the swipe listener are live only between onResume and onPause.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundLinearLayout;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.ui.adapter.MemBerListAdapter;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchVipActivity extends BaseActivity {
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.roundlay)
    RoundLinearLayout roundlay;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Sent as the Page parameter; every search path sets it back to 1 before calling
     * searchMemList.
     */
    private int page = 1;
    /**
     * Sent as the Type parameter; taken from the SearchType extra, defaulting to 1.
     */
    private int searchType = 1;
    private NfcManager nfcManager_ = null;
    private SwipeCardFactory swipeCardFactory = null;

    /**
     * Replaced by the "tag" extra in iniview and may become null if that extra is absent; only the
     * value "homefragment" selects detail-page mode, anything else means pick-and-return mode.
     */
    private String tag = "";
    private MemBerListAdapter memBerListAdapter;

    private String searchParam = "";

    /**
     * The adapter is built on this same list instance, so results are cleared and refilled in
     * place; assigning a new list here would leave the adapter showing the old one.
     */
    private List<MemCardBean> memBerBeans = new ArrayList<>();
    private boolean isOilSearch = false;//是否是加油页面进入的查询

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchvip);
        ButterKnife.bind(this);

        // The NFC manager exists only on devices that support NFC; onNewIntent, onResume and
        // onPause all check it for null before use.
        if (NewNakeApplication.isSupportNFC()) {
            nfcManager_ = new NfcManager();
            nfcManager_.initAdapter(this);
        }
        swipeCardFactory = SwipeCardFactory.getInstance();

        searchType = getIntent().getIntExtra("SearchType", 1);
        // May be null when the caller passes no card number; iniview tests it with
        // TextUtils.isEmpty before searching.
        searchParam = getIntent().getStringExtra("memcardno");
        isOilSearch = getIntent().getBooleanExtra("isOilSearch", false);
        iniview();
    }

    @OnClick(R.id.iv_search)
    public void onClick() {
        startSearch();
    }


    private void iniview() {
        tag = getIntent().getStringExtra("tag");
        View view = initToolbar(toolbar);
        TextView tvTitle = view.findViewById(com.hb.dialog.R.id.title);
        tvTitle.setText("会员搜索");

        memBerListAdapter = new MemBerListAdapter(R.layout.member_item, memBerBeans);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(memBerListAdapter);
        // Only the keyboard's search action starts a search; returning false in every case leaves
        // the editor's default handling of the action in place.
        edit.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH://键盘的搜索键被按下
                    startSearch();
                    return false;
            }
            return false;
        });

        // Row taps arrive here through the child view ray. In homefragment mode the card opens in
        // detail without the expiry and lock checks. Otherwise an expired card, or one with state
        // 1, is refused with a toast and the screen stays open.
        memBerListAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.ray:
                    if (!TextUtils.isEmpty(tag) && tag.equals("homefragment")) {
                        jumpMemDetail(memBerBeans.get(position));
                    } else {
                        if (CommonUtils.checkExpired(String.valueOf(memBerBeans.get(position).getPassDate()))) {
                            ToastUtil.show("会员已过期!");
                            return;
                        } else if (memBerBeans.get(position).getState() == 1) {
                            ToastUtil.show("会员已锁定!");
                            return;
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("data", memBerBeans.get(position));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                    break;
            }
        });

        // A card number passed in as memcardno is searched immediately. Without one, on API levels
        // above N, focus and the soft keyboard are requested in a task posted to the edit view 360
        // ms later rather than called directly.
        if (!TextUtils.isEmpty(searchParam)) {
            edit.setText(searchParam);
            startSearch();
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                edit.postDelayed(() -> {
                    edit.requestFocus();
                    //调用系统输入法
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null)
                        inputManager.showSoftInput(edit, 0);
                }, 360);
            }
        }
    }


    /**
     * The text is read before the field is cleared, so clearing it afterwards does not affect the
     * query that was just sent.
     */
    private void startSearch() {
        LogUtils.d(" 搜索 按下了  ");
        hintKeyBoard();
        String text = edit.getText().toString().trim();
        page = 1;
        searchMemList(text, page);
        edit.setText("");
    }

    /**
     * 搜索会员卡列表
     */
    public void searchMemList(String text, int page) {
        showLoading();

        Map<String, String> params = new HashMap<>();

        // Empty text is sent as an empty criterion rather than omitted. Row is fixed at 20 results
        // per page. IsSearchDaughterCard comes from the intent, defaulting to 0, and CallSource is
        // added only for searches started from the fuel screen.
        params.put("SearchCriteria", TextUtils.isEmpty(text) ? "" : text);
        params.put("Type", searchType + "");
        params.put("Page", String.valueOf(page));
        params.put("Row", "20");
        int sdc = getIntent().getIntExtra("IsSearchDaughterCard", 0);
        params.put("IsSearchDaughterCard", "" + sdc);
        if (isOilSearch) {
            params.put("CallSource", "1");
        }
        NetClient.postJsonAsyn("GeneralInterface/SearchMemCardList", params, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
            @Override
            public void onSuccess(int status, BaseResult<List<MemCardBean>, String, String> result) {
                hideLoading();
                LogUtils.d("  成功了 ");
                // A null result, null data and an empty list all end in the same "not found"
                // message.
                if (result != null && result.getData() != null && result.getData().size() > 0) {  //获取数据成功
                    // Exactly one match skips the list: for example, swiping a card that matches
                    // one member returns that card, or opens its details, at once. Here the expiry
                    // and lock checks apply in both modes.
                    if (result.getData().size() == 1) { //只返回一个会员信息
                        MemCardBean memCardBean = result.getData().get(0);
                        if (CommonUtils.checkExpired(String.valueOf(memCardBean.getPassDate()))) {
                            ToastUtil.show("会员已过期!");
                            return;
                        } else if (memCardBean.getState() == 1) {
                            ToastUtil.show("会员已锁定!");
                            return;
                        }

                        if (!TextUtils.isEmpty(tag) && tag.equals("homefragment")) {
                            jumpMemDetail(result.getData().get(0));
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("data", memCardBean);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {  //返回多个数据
                        // Two or more matches replace whatever was shown before, since page is
                        // always 1 and results are never appended.
                        memBerBeans.clear();
                        memBerBeans.addAll(result.getData());
                        memBerListAdapter.notifyDataSetChanged();
                    }
                } else {
                    MToast.message(false, "未找到会员信息");
                }
            }

            @Override
            public void onFailure(int status, String message) {
                // hideLoading is called on both success and failure, balancing the showLoading at
                // the start of the request.
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    private void jumpMemDetail(MemCardBean memCardBean) {
        if (memCardBean == null) return;
        Map mapPermission = ActivityShareData.getmInstance().getMapPermission();
        // Details open only if the shared permission map contains the key app.member.memberinfo;
        // otherwise a no-permission toast is shown.
        if (mapPermission.containsKey("app.member.memberinfo")) {
            Intent intent = new Intent(this, MemberDetailsActivity.class);
            intent.putExtra("name", memCardBean.getCardName());
            intent.putExtra("path", memCardBean.getAvatar());
            intent.putExtra("memberId", memCardBean.getId());
            intent.putExtra("memcardinfo", memCardBean);
            startActivity(intent);
        } else {
            ToastUtil.show("没有该功能权限");
        }
    }

    @Override
    public void onBackPressed() {
        // In homefragment mode Back only closes the soft keyboard and does not leave the screen.
        if (tag != null && tag.equals("homefragment")) {//首页搜索，隐藏键盘
            closeSoftKeyBoard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // While foreground dispatch is enabled, NFC tags arrive here as new intents. The tag is
        // read with the M1 type of the logged-in user, and only a successful read with a non-empty
        // card number starts a search; failed reads are ignored.
        if (nfcManager_ != null) {
            int m1Type = NewNakeApplication.getInstance().getLoginInfo().getM1Type();
            nfcManager_.readData(intent, m1Type, (isSuccess, cardNo, count, msg) -> {
                if (isSuccess && !TextUtils.isEmpty(cardNo)) {
                    LogUtils.i(" 卡号: " + cardNo);
                    page = 1;
                    searchMemList(cardNo, page);
                    edit.setText("");
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcManager_ != null) {
            nfcManager_.enableForegroundDispatch(this);
        }

        // The listener is installed on every resume and removed in onPause. After a failed swipe
        // it shows the message and calls startCheck again, so the reader keeps waiting for the
        // next card.
        swipeCardFactory.setOnCallBackListener((result, cardNo, int1, msg) -> {
            if (result) {
                LogUtils.v("  从实例回调到页面 的  " + cardNo);
                page = 1;
                searchMemList(cardNo, page);
                edit.setText("");
            } else {
                ToastUtil.show(msg);
                swipeCardFactory.startCheck();
            }
        });
        // Checking starts only after the listener is set, so the first swipe already has a
        // receiver.
        swipeCardFactory.startCheck();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcManager_ != null) {
            nfcManager_.disableForegroundDispatch(this);
        }
        // The listener is cleared before stopCheck, so no swipe result can start a search while
        // the screen is paused.
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    @Override
    public void onDestroy() {
        nfcManager_ = null;
        super.onDestroy();
    }
}
