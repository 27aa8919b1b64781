/*
 * Shows a paged, pull-to-refresh list of exchange orders and opens an exchange detail screen on
 * tap. Hosted by BillManageActivity, it writes "page" and "rows" into the activity's shared
 * convertRequestParams map and posts it. The callback rebuilds or extends arrayList, which the
 * adapter renders in place. Each row turns numeric codes for order type, exchange type, payment
 * method, delivery method and status into fixed labels. Listing is gated by the host's permission
 * map, while opening a detail is checked at tap time against ActivityShareData's permission map.
 */
package com.lanrobex.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.BillManageBean;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.activity.BillExchangeDetailsAct;
import com.lanrobex.app.ui.activity.BillManageActivity;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BillExchangeFragment extends Fragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Cast from getActivity(); any other host fails with a ClassCastException. getData needs its
     * permission map and request parameters.
     */
    private BillManageActivity activity;
    /**
     * One-based page number sent as "page"; reset by refresh, raised by load-more, lowered after a
     * failed load-more.
     */
    private int pageIndex = 1;
    private BillManageAdapter adapter;
    /**
     * Adapter's backing list, changed only in place and then announced with notifyDataSetChanged.
     */
    private List<BillManageBean> arrayList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_bill, null);
        ButterKnife.bind(this, view);
        activity = (BillManageActivity) getActivity();

        adapter = new BillManageAdapter(R.layout.item_bill_convertnew, arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The first load shows the activity's loading dialog; pulls use the layout's header and
        // footer instead.
        getData(true, true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getData(true, false);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            getData(false, false);
        });
        return view;
    }

    /**
     * isRefresh restarts at page 1; isShowLoadinfDialog pairs showLoading here with hideLoading in
     * the callback.
     */
    public void getData(boolean isRefresh, boolean isShowLoadinfDialog) {

        if (activity == null) {
            return;
        }
        // No request is made unless the host's permission map holds this key.
        if (!activity.permmission.containsKey("app.order.center.order.exchange.view")) {
            return;
        }
        if (isRefresh) {
            pageIndex = 1;
        }
        //设置分页参数
        activity.convertRequestParams.put("page", "" + pageIndex);
        // Captured so the callback can tell whether it answers page 1 even if pageIndex changes
        // before the response.
        final int requestPage = pageIndex;
        // Asking for 20 rows matches the short-page check below: fewer than 20 returned rows means
        // no more pages.
        activity.convertRequestParams.put("rows", "20");

        if (isShowLoadinfDialog) {
            activity.showLoading();
        }

        NetClient.postJsonAsyn("GeneralInterface/GetPCExchangeOrderPage", activity.convertRequestParams, new NetClient.ResultCallback<BaseResult<CommonListBean<BillManageBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<CommonListBean<BillManageBean>, String, String> result) {
                if (isShowLoadinfDialog) {
                    activity.hideLoading();
                }
                List<BillManageBean> list = null;
                // Null result, missing data, null list or empty list all leave list null.
                if (result != null && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                    list = result.getData().getList();
                }
                // The page number is the one this request asked for. Page 1 replaces the list and
                // later pages append.
                if (requestPage == 1) {
                    arrayList.clear();
                }
                if (list != null && list.size() > 0) {
                    arrayList.addAll(list);
                }
                // The empty view is attached only when no rows have accumulated at all.
                if (arrayList.size() == 0) {
                    adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                adapter.notifyDataSetChanged();
                // The no-more flag is cleared and then set again for a short or empty page. For
                // example, 7 rows on page 2 stop further load-more until a refresh returns a full
                // page.
                refreshLayout.resetNoMoreData();
                if (list == null || list.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String error) {
                // Only load-more failures are undone. For example, pageIndex 4 failing drops to 3,
                // so the next load-more requests 4 again.
                if (!isRefresh && pageIndex > 1) {
                    pageIndex--;
                }
                if (isShowLoadinfDialog) {
                    activity.hideLoading();
                }
                finishRefresh();
                ToastUtil.show(error);
            }
        });
    }

    /**
     * Ends whichever indicator, header refresh or footer load-more, is active at callback time.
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
     * Binds one BillManageBean to an item_bill_convertnew row, mapping numeric codes to labels and
     * any unknown code to "-".
     */
    class BillManageAdapter extends BaseQuickAdapter<BillManageBean, BaseViewHolder> {

        BillManageAdapter(int layoutResId, @Nullable List<BillManageBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final BillManageBean item) {

            LinearLayout ll_item = helper.getView(R.id.ll_item);
            ImageView iv_avatar = helper.getView(R.id.iv_avatar);

            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_card_number = helper.getView(R.id.tv_card_number);
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_order_number = helper.getView(R.id.tv_order_number);
            TextView tv_order_type = helper.getView(R.id.tv_order_type);
            TextView tv_exchange_type = helper.getView(R.id.tv_exchange_type);
            TextView tv_exchange_method = helper.getView(R.id.tv_exchange_method);
            TextView tv_point = helper.getView(R.id.tv_point);
            TextView tv_money = helper.getView(R.id.tv_money);
            TextView tv_send_method = helper.getView(R.id.tv_send_method);
            TextView tv_order_status = helper.getView(R.id.tv_order_status);
            TextView tv_controller = helper.getView(R.id.tv_controller);
            TextView tv_shop = helper.getView(R.id.tv_shop);

            GeneralUtils.glideLoadImg(getContext(), iv_avatar, item.getAvatar(), R.drawable.header_default, null);

            tv_name.setText(item.getCardName());
            tv_card_number.setText(item.getCardID());
            tv_time.setText(DateUtils.getDate("" + item.getCreateTime()));
            tv_order_number.setText(item.getBillCode());
            // orderType 1 and 2 get their own labels; any other value shows "-". The same
            // orderType also decides the delivery and status branch further down.
            if (item.getOrderType() == 1) {
                tv_order_type.setText("线下兑换");
            } else if (item.getOrderType() == 2) {
                tv_order_type.setText("线上兑换");
            } else {
                tv_order_type.setText("-");
            }
            // exchangeOrderType 1, 2 and 3 each get a label; anything else shows "-".
            if (item.getExchangeOrderType() == 1) {
                tv_exchange_type.setText("礼品");
            } else if (item.getExchangeOrderType() == 2) {
                tv_exchange_type.setText("优惠券");
            } else if (item.getExchangeOrderType() == 3) {
                tv_exchange_type.setText("券包");
            } else {
                tv_exchange_type.setText("-");
            }
            // exchangeType decides which of the point and money columns are filled: 0 points only,
            // 1 money only, 2 both, and any other value neither, with its own label. For example,
            // type 2 with 100 points and 5.00 money fills both columns, and the money carries
            // getRMBMark().
            if (item.getExchangeType() == 0) {
                tv_exchange_method.setText("纯积分");
                tv_point.setText(CommonUtils.showDouble(item.getDiscountPoint(), true) + "积分");
                tv_money.setText("-");
            } else if (item.getExchangeType() == 1) {
                tv_exchange_method.setText("纯现金");
                tv_point.setText("-");
                tv_money.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(item.getDiscountMoney(), true));
            } else if (item.getExchangeType() == 2) {
                tv_exchange_method.setText("积分 + 现金");
                tv_point.setText(CommonUtils.showDouble(item.getDiscountPoint(), true) + "积分");
                tv_money.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(item.getDiscountMoney(), true));
            } else {
                tv_exchange_method.setText("免费");
                tv_point.setText("-");
                tv_money.setText("-");
            }

            // For orderType 1 there is no delivery method, and only status 7 gets a label; every
            // other order type maps logisticsWay 0–3 and status 1–7.
            if (item.getOrderType() == 1) {
                tv_send_method.setText("-");
                if (item.getStatus() == 7) {
                    tv_order_status.setText("已撤单");
                } else {
                    tv_order_status.setText("-");
                }
            } else {
                if (item.getLogisticsWay() == 0) {
                    tv_send_method.setText("快递发货");
                } else if (item.getLogisticsWay() == 1) {
                    tv_send_method.setText("门店自提");
                } else if (item.getLogisticsWay() == 2) {
                    tv_send_method.setText("门店核销");
                } else if (item.getLogisticsWay() == 3) {
                    tv_send_method.setText("系统自动");
                } else {
                    tv_send_method.setText("-");
                }
                // Status 7 gets the same label here as in the orderType 1 branch above.
                if (item.getStatus() == 1) {
                    tv_order_status.setText("待核销");
                } else if (item.getStatus() == 2) {
                    tv_order_status.setText("已核销");
                } else if (item.getStatus() == 3) {
                    tv_order_status.setText("待发货");
                } else if (item.getStatus() == 4) {
                    tv_order_status.setText("待收货");
                } else if (item.getStatus() == 5) {
                    tv_order_status.setText("已完成");
                } else if (item.getStatus() == 6) {
                    tv_order_status.setText("已发放");
                } else if (item.getStatus() == 7) {
                    tv_order_status.setText("已撤单");
                } else {
                    tv_order_status.setText("-");
                }
            }
            tv_controller.setText(item.getUserName());
            tv_shop.setText(item.getShopName());
            ll_item.setOnClickListener(v -> {
                        // The detail permission is read at tap time from ActivityShareData rather
                        // than from the host's map. Without it a toast is shown; with it the order
                        // id and operator name are passed to the detail screen.
                        if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.order.center.order.exchange.detail")) {
                            Intent intent = new Intent();
                            intent.setClass(activity, BillExchangeDetailsAct.class);
                            intent.putExtra("OrderID", item.getId());
                            intent.putExtra("controller", item.getUserName());
                            startActivity(intent);
                        } else
                            ToastUtil.show("您没有权限执行此操作，请联系管理员");
                    }
            );
        }
    }
}
