/*
 * Builds a tabbed gift browser for point redemption. onCreate fetches the goods class list, then
 * turns a fixed "全部" tab and each top-level class into a GiftListFragment, and binds the titles
 * and fragments to the SlidingTabLayout over the pager. Each fragment loads its own gift list when
 * its view is created. The search box reloads only the fragment on the current tab. The activity's
 * fragments list is shared by the tab setup and the search listener, so search does nothing until
 * the class list has arrived, and the bottom row opens GiftExchangeActivity.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MyViewPager;
import com.lanrobex.app.data.bean.GiftInfoBean;
import com.lanrobex.app.data.bean.GiftInfoPageBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兑换商品：按商品分类分页签浏览可兑换的礼品，可按名称搜索；底部进入积分兑换。
 */
public class RedeemGoodsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.tablayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    MyViewPager mViewPager;

    /**
     * Filled only in the class-list callback, in the same order as the tab titles, so index i is
     * the fragment shown at pager position i; the search listener depends on that match.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_goods);
        ButterKnife.bind(this);
        ((TextView) initToolbar(toolbar).findViewById(com.hb.dialog.R.id.title)).setText("兑换商品");
        lay.setOnClickListener(v -> startActivity(new Intent(this, GiftExchangeActivity.class)));
        edit.setOnEditorActionListener((v, actionId, event) -> {
            // fragments stays empty until the class list arrives, or for good if that request
            // fails, so this check keeps get(currentItem) from running on an empty list.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && fragments.size() > 0) {
                hintKeyBoard();
                ((GiftListFragment) fragments.get(mViewPager.getCurrentItem())).load(edit.getText().toString().trim());
            }
            // Returning false leaves the editor action unconsumed, so the default handling for the
            // action still runs.
            return false;
        });
        NetClient.postJsonAsyn("GeneralInterface/GetGoodsClassList", new HashMap<>(), new NetClient.ResultCallback<BaseResult<List<GoodsClassBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<GoodsClassBean>, String, String> result) {
                List<String> titles = new ArrayList<>();
                // The "全部" tab is always first and uses an empty ClassID, so it exists even when
                // the response has no data.
                titles.add("全部");
                fragments.add(GiftListFragment.newInstance(""));
                if (result != null && result.getData() != null) {
                    for (GoodsClassBean goodsClass : result.getData()) {
                        // Only top-level classes become tabs, meaning those whose parent ID is
                        // empty or "0". For classes A (parent "0") and B (parent = A's id), the
                        // tabs are 全部 and A.
                        if (TextUtils.isEmpty(goodsClass.getParentID()) || "0".equals(goodsClass.getParentID())) {
                            titles.add(goodsClass.getClassName());
                            fragments.add(GiftListFragment.newInstance(goodsClass.getId()));
                        }
                    }
                }
                // Runs once per successful response. On failure no tabs are created and only a
                // toast is shown.
                slidingTabLayout.setViewPager(mViewPager, titles.toArray(new String[0]), RedeemGoodsActivity.this, fragments);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /** 一个分类下的礼品。 */
    public static class GiftListFragment extends Fragment {

        /**
         * Backing list handed to the adapter in onCreateView. load clears and refills it in place,
         * so the adapter sees new data after notifyDataSetChanged.
         */
        private final List<GiftInfoBean> gifts = new ArrayList<>();
        private BaseQuickAdapter<GiftInfoBean, BaseViewHolder> adapter;

        /**
         * Stores the class id under "ClassID", which load sends as is; the first tab passes an
         * empty string.
         */
        static GiftListFragment newInstance(String classId) {
            GiftListFragment fragment = new GiftListFragment();
            Bundle args = new Bundle();
            args.putString("ClassID", classId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            RecyclerView recy = (RecyclerView) inflater.inflate(R.layout.fragment_gift_list, container, false);
            adapter = new BaseQuickAdapter<GiftInfoBean, BaseViewHolder>(R.layout.item_redeem_gift, gifts) {
                @Override
                protected void convert(BaseViewHolder helper, GiftInfoBean item) {
                    helper.setText(R.id.tv_gift_name, item.getGoodsName());
                    helper.setText(R.id.tv_gift_point, CommonUtils.showDouble(item.getExchangePoint(), false) + "积分");
                    helper.setText(R.id.tv_gift_stock, "库存：" + CommonUtils.convertNumberToString(item.getStockNum()));
                }
            };
            recy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recy.setAdapter(adapter);
            // Every new view starts with an empty key, so a search made earlier on this tab is not
            // reapplied after the view is recreated.
            load("");
            return recy;
        }

        /**
         * Asks only for page 1 with 100 rows and has no load-more, so at most one page of results
         * is shown. Results replace the list rather than append.
         */
        void load(String key) {
            Map<String, String> params = new HashMap<>();
            params.put("Page", "1");
            params.put("Rows", "100");
            params.put("Key", key);
            // Depends on arguments set by newInstance.
            params.put("ClassID", getArguments().getString("ClassID"));
            NetClient.postJsonAsyn("GeneralInterface/GetGiftInfoPage", params, new NetClient.ResultCallback<BaseResult<GiftInfoPageBean, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<GiftInfoPageBean, String, String> result) {
                    // Cleared before the null checks, so a success with no data leaves an empty
                    // list. onFailure keeps the previous list.
                    gifts.clear();
                    if (result != null && result.getData() != null && result.getData().getList() != null) {
                        gifts.addAll(result.getData().getList());
                    }
                    // adapter is null if a response lands before onCreateView. The data still goes
                    // into gifts, which the adapter wraps once created.
                    if (adapter != null) adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtil.show(msg);
                }
            });
        }
    }
}
