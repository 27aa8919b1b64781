/*
 * Lets a user look up member cards on the server and either hand the chosen card back to the
 * calling screen or, when opened from the home screen, open that member's details. onCreate reads
 * the search type, an optional prefilled card number and the oil-station flag from the intent,
 * then iniview sets up the list and either searches at once with the prefill or focuses the field
 * and shows the keyboard. Each search goes through startSearch into searchMemList. A single match
 * is picked automatically after the expiry and lock checks. Several matches fill the list, and
 * tapping a row runs the same checks in the adapter. The tag field, read once in iniview, decides
 * between returning a result and opening details.
 */
package com.lanrobex.app.ui.activity;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberSearchActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    private MemBerListAdapter memBerListAdapter;
    /**
     * Reset to 1 on every new search, so only the first page of up to 20 rows is ever requested.
     */
    private int page = 1;
    /**
     * Sent as "Type" in the request; comes from the "SearchType" extra and defaults to 1.
     */
    private int searchType = 1;
    /**
     * Read from the optional "tag" extra in iniview and may be null; the value "homefragment"
     * makes a selection open member details instead of returning a result.
     */
    private String tag = "";
    /**
     * Filled from the "memcardno" extra; when non-empty, iniview runs a search immediately instead
     * of waiting for input.
     */
    private String searchParam = "";
    /**
     * Backing list handed to the adapter; results replace its contents in place so the adapter
     * sees them after notifyDataSetChanged.
     */
    private List<MemCardBean> memBerBeans = new ArrayList<>();
    //是否为油站场景使用该界面进行搜索
    private boolean isOilSearch=false;


    /**
     * The order matters: views must be bound before iniview touches them, and the extras must be
     * read first so iniview knows whether to search at once.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchvip);
        ButterKnife.bind(this);
        searchType = getIntent().getIntExtra("SearchType", 1);
        searchParam = getIntent().getStringExtra("memcardno");
        isOilSearch = getIntent().getBooleanExtra("isOilSearch",false);
        iniview();
    }


    /**
     * The search icon and the keyboard's search action both end in startSearch.
     */
    @OnClick(R.id.iv_search)
    public void onClick() {
        startSearch();
    }

    private void iniview() {
        tag = getIntent().getStringExtra("tag");
        Toolbar toolbar2 = initToolbar(toolbar);
        TextView title = toolbar2.findViewById(com.hb.dialog.R.id.title);
        title.setText("会员搜索");
        memBerListAdapter = new MemBerListAdapter(R.layout.member_item, memBerBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(memBerListAdapter);
        // Both branches return false, so the editor's default action handling still runs after a
        // search is started.
        edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearch();
                return false;
            }
            return false;
        });
        // With a prefill, the text is shown and searched at once; startSearch then reads it and
        // clears the field again.
        if(!TextUtils.isEmpty(searchParam)){
            edit.setText(searchParam);
            startSearch();
        }else {
            // Only on API levels above N is the field focused and the keyboard requested, after a
            // 360 ms delay posted on the edit view.
            if (Build.VERSION.SDK_INT> Build.VERSION_CODES.N){
                edit.postDelayed(() -> {
                    edit.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if(imm!=null) {
                        imm.showSoftInput(edit, 0);
                    }
                }, 360);
            }
        }
    }

    /**
     * Hides the keyboard, captures the trimmed query, restarts at page 1, and clears the field;
     * the query is already held in param, so clearing does not affect the request.
     */
    private void startSearch() {
        LogUtils.d(" 搜索 按下了  ");
        hintKeyBoard();
        final String param = edit.getText().toString().trim();
        page = 1;
        searchMemList(param,page);
        edit.setText("");
    }

    /**
     * Builds the request map and posts it asynchronously. For example, query "138" with type 1
     * sends SearchCriteria "138", Type "1", Page "1", Row "20" and IsSearchDaughterCard "0" when
     * that extra is absent. A null or empty param is sent as "".
     */
    public void searchMemList(String param, int tempPage) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("SearchCriteria", TextUtils.isEmpty(param) ? "": param);
        map.put("Type", searchType + "");
        map.put("Page", String.valueOf(tempPage));
        map.put("Row", "20");
        map.put("IsSearchDaughterCard", ""+getIntent().getIntExtra("IsSearchDaughterCard",0));

        //是否油站调用当前接口是添加标识，1-是，为空-否
        if(isOilSearch){
            map.put("CallSource","1");
        }

        NetClient.postJsonAsyn("GeneralInterface/SearchMemCardList", map, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<List<MemCardBean>, String, String> result) {
                hideLoading();
                // A null result, null data and an empty list all end in the same "not found"
                // message.
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    // Exactly one match skips the list and is handled right away.
                    if (result.getData().size() == 1) {
                        MemCardBean memCardBean = result.getData().get(0);
                        // An expired card is rejected before the lock state is checked; state 1 is
                        // treated as locked, and either case ends without returning a result.
                        if(CommonUtils.checkExpired(String.valueOf(memCardBean.getPassDate()))){
                            //1.会员卡过期
                            ToastUtil.show("会员已过期!");
                            return;
                        }else {
                            //2.判断会员卡锁定的状态
                            if (memCardBean.getState() == 1){
                                ToastUtil.show("会员已锁定!");
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(tag) && tag.equals("homefragment")) {
                            //首页的扫一扫结果
                            jumpMemDetail(result.getData().get(0));
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("data", memCardBean);
                            // The caller reads the chosen card from the "data"
                            // extra.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        // Several matches replace the previous list rather than append to it.
                        memBerBeans.clear();
                        memBerBeans.addAll(result.getData());
                        memBerListAdapter.notifyDataSetChanged();
                    }
                } else {
                    MToast.message(false, "未找到会员信息");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The loading indicator is hidden on failure as well as on success, and the server
                // message is shown.
                hideLoading();
                ToastUtil.show(msg);
            }
        });

    }

    /**
     * Binds one card per row. A tap from the home-screen flow opens details without checks;
     * otherwise it runs the same expiry and lock checks as the single-match path before returning
     * the card.
     */
    class MemBerListAdapter extends BaseQuickAdapter<MemCardBean, BaseViewHolder> {

        MemBerListAdapter(int layoutResId, @Nullable List<MemCardBean> data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, final MemCardBean item) {
            AvatarImageView mAvatarImageView = helper.getView(R.id.ctiv_mem_header);
            // The default header is set first because rows are recycled, so an image loaded for an
            // earlier row does not stay visible.
            mAvatarImageView.setImageResource(R.drawable.header_default);
            helper.setText(R.id.tv_mem_phone, item.getMobile());
            helper.setText(R.id.tv_card_number, item.getCardID());
            helper.setText(R.id.tv_point, CommonUtils.showDouble(item.getPoint(), false));
            helper.setText(R.id.tv_money, CommonUtils.showDouble(item.getMoney(), true));
            helper.setText(R.id.tv_times, item.getRemainingCount()+"");
            String memName = item.getCardName();
            // A null or empty name becomes "" so the length check below cannot fail.
            if(TextUtils.isEmpty(memName)){
                memName = "";
            }
            helper.setText(R.id.tv_mem_name, memName);

            //获取头像信息
            String avatar = item.getAvatar();
            // Without an avatar, the name's last two characters are shown over the header. For
            // example, a three-character name keeps characters two and three; names of one or two
            // characters are shown whole.
            if(TextUtils.isEmpty(avatar)){
                String memNameShort = memName;
                if(memName.length()>=3){
                    int startIndex = memName.length()- 2;
                    int endIndex = memName.length();
                    memNameShort = memName.substring(startIndex,endIndex);
                }
                helper.setText(R.id.tv_mem_name_short,memNameShort);
            }else {
                // Only avatar paths starting with "/" are loaded, prefixed with
                // NakeApplication.ImageAddr. Other non-empty values keep the default header, and
                // the short name text is cleared in both cases.
                if(avatar.startsWith("/")){
                    //头像地址
                    String imageUrl =  NakeApplication.ImageAddr + avatar;
                    Glide.with(mAvatarImageView)
                            .load(imageUrl)
                            .into(mAvatarImageView);
                }
                helper.setText(R.id.tv_mem_name_short,"");
            }

            RoundLinearLayout ray = helper.getView(R.id.ray);
            ray.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (!TextUtils.isEmpty(tag) && tag.equals("homefragment")) {
                        //首页的扫一扫结果
                        jumpMemDetail(item);
                    } else {
                        //1.判断会员卡过期
                        if(CommonUtils.checkExpired(String.valueOf(item.getPassDate()))){
                            ToastUtil.show("会员已过期!");
                            return;
                        }else {
                            //2.判断会员卡锁定的状态
                            if (item.getState() == 1){
                                ToastUtil.show("会员已锁定!");
                                return;
                            }
                        }
                        Intent intent = new Intent();
                        intent.putExtra("data", item);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Opens member details only when the shared permission map has the key
     * "app.member.memberinfo"; it passes the name, avatar path, id and the whole card. A null card
     * does nothing.
     */
    private void jumpMemDetail(MemCardBean registerBean) {
        if (registerBean == null) return;
        if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberinfo")) {
            Intent intent = new Intent(this, MemberDetailsActivity.class);
            intent.putExtra("name", registerBean.getCardName());
            intent.putExtra("path", registerBean.getAvatar());
            intent.putExtra("memberId", registerBean.getId());
            intent.putExtra("memcardinfo", registerBean);
            startActivity(intent);
        } else {
            ToastUtil.show("没有该功能权限");
        }
    }

    @Override
    public void onBackPressed() {
        // tag comes from an optional extra and may be null. From the home screen, back closes
        // the keyboard first and then leaves this screen.
        if (tag != null && tag.equals("homefragment")) {
            closeSoftKeyBoard();
        } else {
            super.onBackPressed();
        }
    }
}
