/*
 * Lists a member's count-based goods in the cash register screen and lets the cashier add or
 * remove quantities of each. setMemberInfo clears the list and requests that member's goods. The
 * reply fills countingGoodsBeans, which the adapter shows, and the list is passed back to
 * CommodityCashRegisterActivity, which is also told of every quantity change. The view is set up
 * in lazyLoad and torn down in onDestroyView, while the host supplies the count label and cart
 * view through setters. Tapping + also flies a small icon from the button toward the cart view in
 * an overlay added to the window.
 */
package com.lanrobex.app.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.activity.CommodityCashRegisterActivity;
import com.lanrobex.app.ui.adapter.CountingGoodsAdapter;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DensityUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountingGoodsFragment extends LazyLoadFragment {

    // 计次商品
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    // 次数
    TextView tvCountinggoods;
    /**
     * Shared with the adapter and the host. It is cleared and refilled in place, never replaced,
     * so the adapter always sees the current rows.
     */
    public List<ShowGoodsBean> countingGoodsBeans = new ArrayList<>();
    private CountingGoodsAdapter countingGoodsAdapter;
    /**
     * Target of the add animation; while it is null, setAnim draws nothing.
     */
    private RoundTextView shopRedcar = null;
    /**
     * Member whose goods are listed. While it is null no list is fetched, and pull refresh just
     * ends.
     */
    private MemCardBean memberInfo = null;
    private Unbinder unbinder = null;

    public void setCountingGoodsTextView(TextView tv) {
        this.tvCountinggoods = tv;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_countinggood;
    }

    /**
     * Binding happens on every lazyLoad call. The adapter and listeners are installed only on the
     * first call for each view, which isone guards; onDestroyView sets it again.
     */
    @Override
    protected void lazyLoad(View rootView) {
        LogUtils.d("   !!!!!!!!!! 测试是否走了没有  ");
        unbinder = ButterKnife.bind(this, rootView);
        if (isone) {
            iniview();
            isone = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }

        unbinder = null;
        isone = true;
    }

    // 是否首次加载
    boolean isone = true;

    // 初始化
    private void iniview() {

        countingGoodsAdapter = new CountingGoodsAdapter(R.layout.count_good_item, countingGoodsBeans);
        recy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recy.setAdapter(countingGoodsAdapter);
        // Row views are looked up by position at click time, and the quantity is stored on the
        // ShowGoodsBean itself.
        countingGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                TextView shop_num = (TextView) adapter.getViewByPosition(recy, position, R.id.shop_size);
                ImageView add = (ImageView) adapter.getViewByPosition(recy, position, R.id.shop_add);
                ImageView minus = (ImageView) adapter.getViewByPosition(recy, position, R.id.shop_del);
                ShowGoodsBean shopItem = countingGoodsBeans.get(position);
                double amount = shopItem.getCurrentQuantity();


                switch (view.getId()) {
                    case R.id.shop_add:

                        amount += 1;

                        // For a limited item the new quantity may not exceed stock. With stock 2
                        // and current 2 the new value is 3, so the tap is refused and nothing
                        // changes. Items whose IsLimit is not 1 skip this check.
                        if(amount > shopItem.getStockNum() && shopItem.getIsLimit() == 1){
                            ToastUtil.show("可用数量不足");
                            return;
                        }

                        // IsModify is reset to 0 only when the item goes from none to one.
                        if (shopItem.getCurrentQuantity() == 0) {
                            shopItem.setIsModify(0);
                        }


                        // The bean is updated before the host is told, so updateSelectedGoods sees
                        // the new quantity.
                        shopItem.setCurrentQuantity(amount);
                        shop_num.setText(CommonUtils.deletePoopZero(String.valueOf(amount)));

                        // 点击 “+” 号动画
                        startAnim(add);

                        if (amount != 0) {
                            minus.setVisibility(View.VISIBLE);
                            shop_num.setVisibility(View.VISIBLE);
                        }

                        ((CommodityCashRegisterActivity) getActivity()).updateSelectedGoods(shopItem, false, true);
                        break;
                    case R.id.shop_del:

                        // 点击 “-” 号
                        amount -= 1;
                        shopItem.setCurrentQuantity(amount);
                        shop_num.setText(CommonUtils.deletePoopZero(String.valueOf(amount)));

                        // At zero the count and minus button are hidden again, the reverse of what
                        // + does once the count is nonzero.
                        if (amount == 0) {
                            minus.setVisibility(View.GONE);
                            shop_num.setVisibility(View.GONE);
                        }

                        ((CommodityCashRegisterActivity) getActivity()).updateSelectedGoods(shopItem, false, true);
                        break;
                }
            }
        });

        // Shows whatever countingGoodsBeans already holds, such as goods fetched by setMemberInfo
        // before the view existed, and updates the label to match.
        countingGoodsAdapter.notifyDataSetChanged();
        updateTotalCount();

        // The goods request asks for up to 1000 rows at once, so there is no load-more here.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                if (memberInfo != null) {
                    getGoodUsedCashByClassId();
                } else {
                    if (refreshLayout.getState().isHeader) {
                        refreshLayout.finishRefresh();
                    }
                }

            }
        });
    }

    // 根据顾客信息获取对应数据
    public void setMemberInfo(MemCardBean info) {

        // The old member's rows are cleared right away, so the label reads zero until the new
        // reply arrives. The adapter may not exist yet if the view has not been created.
        this.memberInfo = info;
        countingGoodsBeans.clear();
        if (countingGoodsAdapter != null) countingGoodsAdapter.notifyDataSetChanged();

        updateTotalCount();

        if (memberInfo != null) {
            getGoodUsedCashByClassId();
        }
    }

    // 刷新一下
    public void updateSelectedGoodsCount() {
        if (countingGoodsAdapter != null) countingGoodsAdapter.notifyDataSetChanged();
    }

    // 更新项数与次数
    public void updateTotalCount() {

        // The item count is the number of rows, and the times total is the sum of getStockNum over
        // them. For example, stock 3 and 5 give 2 items and 8 remaining times. Nothing happens
        // until the host has supplied the label.
        if (tvCountinggoods != null) {
            int totalItem = countingGoodsBeans.size();
            int totalTimes = 0;

            if (totalItem > 0) {
                for (ShowGoodsBean item : countingGoodsBeans) {
                    totalTimes += item.getStockNum();
                }
            }

            String[] strArr = {"计次项目：", String.format("%d", totalItem), "项  剩余总次数：", String.format("%d", totalTimes), "次"};
            String[] colorArr = {"", "#E23030", "", "#E23030"};

            SpannableStringBuilder countingGoods = CommonUtils.createSpannableString(strArr, colorArr, null);
            // When the styled text cannot be built, the same pieces are joined as plain text.
            if (countingGoods != null) {
                tvCountinggoods.setText(countingGoods);
            } else {
                String sValue = "";
                for (String str : strArr) {
                    sValue += str;
                }
                tvCountinggoods.setText(sValue);
            }

        }
    }


    private void getGoodUsedCashByClassId() {

        // Requests page 1 with up to 1000 rows, type 3, and empty key and class filters for the
        // current member's id. The member is captured so a late reply can be compared with the one
        // current when it arrives.
        Map<String, String> map = new HashMap<>();
        map.put("Page", "1");
        map.put("Rows", "1000");
        map.put("MemID", memberInfo.getId());
        map.put("Key", "");
        map.put("Type", "3");
        map.put("ClassID", "");

        if (getActivity() != null) ((BaseActivity) getActivity()).showLoading();
        final MemCardBean requested = memberInfo;
        NetClient.postJsonAsyn("GeneralInterface/GetCashierGoodsListPage", map, new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {
            @Override
            public void onSuccess(int tag, BaseResult<GoodProductBean, String, String> result) {

                if (getActivity() != null) ((BaseActivity) getActivity()).hideLoading();
                // A reply for a member who is no longer the current one is dropped.
                if (requested != memberInfo) {
                    return;
                }

                countingGoodsBeans.clear();

                if (result != null && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                    List<ShowGoodsBean> productBeans = result.getData().getList();

                    // Rows pass through GeneralUtils.dealIdAndDefaultPrice before they are added,
                    // shown or handed to the host.
                    GeneralUtils.dealIdAndDefaultPrice(productBeans);

                    countingGoodsBeans.addAll(productBeans);
                }

                // The host gets the same list instance, which is left empty when the reply has no
                // rows.
                if (getActivity() != null) ((CommodityCashRegisterActivity) getActivity()).goodsListUpdated(countingGoodsBeans);
                updateTotalCount();

                if (countingGoodsAdapter != null) countingGoodsAdapter.notifyDataSetChanged();

                // refreshLayout can be null here if the view was unbound while the request was in
                // flight.
                if (refreshLayout != null && refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailure(int tag, String msg) {

                if (getActivity() != null) ((BaseActivity) getActivity()).hideLoading();

                ToastUtil.show(msg);

                if (refreshLayout != null && refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Only the + button's window position is used, and the flying icon starts there. A null button
     * is logged and ignored.
     */
    public void startAnim(View addloca) {

        //创建一个imageview 用于执行动画
        if (addloca == null) {
            LogUtils.e(" not found view !!! ");
            return;
        }

        ImageView iview = new ImageView(getActivity());
        iview.setBackgroundResource(R.drawable.icon_goods_add_item);

        //获取 “+” 坐标
        int[] loc = new int[2];
        addloca.getLocationInWindow(loc);

        int[] startloc = new int[2];
        addloca.getLocationInWindow(startloc);

        setAnim(iview, startloc); // 开始执行动画
    }

    /**
     * The X move runs from the start point to 65dp from the window's left edge, and the Y move
     * runs from the start row to the cart's row. For example, a start of (600, 900), a cart y of
     * 1500 and 65dp = 130px give endX -470 and endY 600.
     */
    public void setAnim(final View imageView, int[] startLocation) {

        if (shopRedcar == null) {
            return;
        }

        // Every call adds a new full-window transparent overlay to the decor view, removed when its
        // animation ends. This field keeps only the latest one.
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(imageView); //把执动画行的视图加入到动画层
        final ViewGroup animLayer = anim_mask_layout;

        View view = addViewToAnimLayout(anim_mask_layout, imageView, startLocation);

        // 获取终点坐标
        int[] endLocation = new int[2];
        shopRedcar.getLocationInWindow(endLocation);

        // 计算位移
        int endX = 0 - startLocation[0] + DensityUtils.dip2px(getActivity(), 65); // 动画位移的X坐标
        int endY = endLocation[1] - startLocation[1]; // 动画位移的y坐标

        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);//动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);//动画重复执行的次数
        translateAnimationY.setFillAfter(true);

        // false keeps each child's own interpolator, so X moves linearly while Y accelerates and
        // the icon follows a curve. The 350 ms duration applies to both.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(350);// 动画的执行时间
        view.startAnimation(set);
        //动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                imageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.setVisibility(View.GONE);
                // Removal is posted rather than done inside the callback, so the overlay leaves
                // the decor view after the current animation pass instead of during it.
                animLayer.post(() -> ((ViewGroup) getActivity().getWindow().getDecorView()).removeView(animLayer));
            }
        });

    }

    private ViewGroup anim_mask_layout;//动画层

    // 创建动画层
    private ViewGroup createAnimLayout() {
        // The overlay is a transparent LinearLayout filling the decor view, added on top of
        // everything else in the window.
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * @param parent 动画层
     * @param view   执行动画的图片
     * @param loc    开始执行的坐标
     * @Description: 讲view添加到动画层
     */
    private View addViewToAnimLayout(final ViewGroup parent, final View view, int[] loc) {
        // Left and top margins equal to the window coordinates place the view over the + button,
        // because the overlay starts at the window's origin.
        int x = loc[0];
        int y = loc[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * The host must set this for the add animation to run.
     */
    public void setShopRedcar(RoundTextView shopRedcar) {
        this.shopRedcar = shopRedcar;
    }
}
