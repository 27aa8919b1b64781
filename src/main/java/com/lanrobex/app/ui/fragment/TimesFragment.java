/*
 * Shows a paged list of count-card recharge orders from
 * GeneralInterface/GetRechargeCountOrderByPaged, sending the timesParams filter map owned by the
 * hosting BillManageActivity. initData binds the adapter to the fragment's own list, loads page 1
 * with a loading dialog and hooks anonymous refresh and load-more listeners to getData. getData
 * checks a permission key and writes the page number into the shared map. On reply it replaces the
 * list for page 1 or appends to it, and ends load-more when fewer than 20 rows come back. The
 * setters hold the flags that control opening the details screen and what that screen may do.
 */
package com.lanrobex.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.common.util.StringUtil;
import com.lanrobex.app.data.bean.BillManageBean;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.activity.BillManageActivity;
import com.lanrobex.app.ui.activity.ConsumptionDetailsActivity;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 充次
 */

//充值记录，次数卡充值 GeneralInterface/GetRechargeCountOrderByPaged

public class TimesFragment extends Fragment {
	/**
	 * Bound by ButterKnife.bind in onCreateView, so both are null before that runs.
	 */
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;

	/**
	 * These default to false and are set by the host through the setters below; they are read only
	 * when a row is tapped, so a change applies to the next tap.
	 */
	private boolean canViewDetails, canPrint, canRevokeorder;

	private int pageIndex = 1;
	private BillManageActivity activity;
	private BillManageAdapter adapter;//适配器
	/**
	 * The adapter shares this list, so rows change only when it is edited in place and
	 * notifyDataSetChanged follows.
	 */
	private List<BillManageBean> arrayList = new ArrayList<>();//适配器的数据

	public void setCanViewDetails(boolean canViewDetails) {
		this.canViewDetails = canViewDetails;
	}

	/**
	 * Only stored here; it is forwarded as the canPrint extra when a row opens the details screen.
	 */
	public void setCanPrint(boolean canPrint) {
		this.canPrint = canPrint;

	}

	public void setCanRevokeorder(boolean canRevokeorder) {
		this.canRevokeorder = canRevokeorder;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_bill, null);
		ButterKnife.bind(this, view);
		initData();
		return view;
	}

	private void initData() {
		// The cast throws ClassCastException if the host is not a BillManageActivity, whose
		// permission map, timesParams and loading dialog are all used.
		activity = (BillManageActivity) getActivity();
		adapter = new BillManageAdapter(R.layout.item_bill_times, arrayList);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(adapter);

		getData(true, true);

		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// clear=true resets pageIndex to 1 inside getData, and no dialog is shown because
				// the refresh header is already animating.
				getData(true, false);
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// Incremented before the request, and a failure decrements it so the same page is
				// requested on the next pull.
				pageIndex++;
				getData(false, false);
			}
		});
	}

	public void getData(final boolean clear, boolean isdialog) {
		// This list uses its own permission key. Without that key no request is sent, the list
		// stays as it is and any running refresh animation is finished.
		if (!activity.permmission.containsKey("app.order.center.order.rechargecount.view")) {
			finishRefresh();
			return;
		}
		if (clear) {
			pageIndex = 1;
		}
		// Uses timesParams rather than oilParams, so this list's filters stay separate from the
		// fuel consumption list's filters.
		activity.timesParams.put("Page", "" + pageIndex);
		if (isdialog) {
			((BillManageActivity) getActivity()).showLoading();
		}

		NetClient.postJsonAsyn("GeneralInterface/GetRechargeCountOrderByPaged", activity.timesParams, new NetClient.ResultCallback<BaseResult<CommonListBean<BillManageBean>, String, String>>() {
			@Override
			public void onSuccess(int code, BaseResult<CommonListBean<BillManageBean>, String, String> result) {
				if (isdialog) {
					activity.hideLoading();
				}
				List<BillManageBean> arrayList1 = null;
				// arrayList1 is null whenever the reply, its data or its list is missing or empty,
				// so all of those cases count as zero rows.
				if (result != null && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
					arrayList1 = result.getData().getList();
				}
				// Page 1 replaces all rows, and later pages are appended.
				if (pageIndex == 1) {
					arrayList.clear();
				}
				if (arrayList1 != null && arrayList1.size() > 0) {
					arrayList.addAll(arrayList1);
				}
				// The empty layout is set only when no rows remain at all.
				if (arrayList.size() == 0) {
					adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
				}

				adapter.notifyDataSetChanged();

				// Clears any earlier no-more state; then a page of 20 rows keeps load-more on,
				// while 5 rows or none turn it off.
				refreshLayout.resetNoMoreData();
				if (arrayList1 == null || arrayList1.size() < 20) {
					refreshLayout.setNoMoreData(true);
				}
				finishRefresh();
			}

			@Override
			public void onFailure(int code, String error) {
				if (isdialog) {
					activity.hideLoading();
				}
				// A failed refresh stays on page 1, and a failed load-more from page 2 returns
				// pageIndex to 1.
				if (!clear && pageIndex > 1) {
					pageIndex--;
				}
				finishRefresh();
				ToastUtil.show(error);
			}
		});
	}

	/**
	 * Both callbacks and the permission check call this, so the header or footer animation in
	 * progress is stopped.
	 */
	private void finishRefresh() {
		if (refreshLayout.getState().isHeader) {
			refreshLayout.finishRefresh();
		}
		if (refreshLayout.getState().isFooter) {
			refreshLayout.finishLoadMore();
		}
	}

	class BillManageAdapter extends BaseQuickAdapter<BillManageBean, BaseViewHolder> {

		public BillManageAdapter(int layoutResId, @Nullable List<BillManageBean> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, final BillManageBean item) {
			LinearLayout llItem = helper.getView(R.id.ll_item);
			ImageView ivAvatar = helper.getView(R.id.iv_avatar);
			TextView tvName = helper.getView(R.id.tv_name);
			TextView tvCardNumber = helper.getView(R.id.tv_card_number);
			TextView tvTime = helper.getView(R.id.tv_time);
			TextView tvOrderNumber = helper.getView(R.id.tv_order_number);
			TextView tvConsumeMoney = helper.getView(R.id.tv_consume_money);
			TextView tvPoint = helper.getView(R.id.tv_point);
			TextView tvShop = helper.getView(R.id.tv_shop);
			TextView tvController = helper.getView(R.id.tv_controller);

			StringUtil.glideLoadImg(TimesFragment.this.getContext(), ivAvatar, item.getAvatar(), R.drawable.header_default, null);

			tvName.setText(item.getCardName());
			tvCardNumber.setText(item.getCardID());
			// CreateTime is concatenated into a string before DateUtils formats it.
			tvTime.setText(DateUtils.getDate(item.getCreateTime() + ""));
			tvOrderNumber.setText(item.getBillCode());
			tvConsumeMoney.setText("¥ " + CommonUtils.showDouble(item.getTotalMoney(), true));
			// The point total is shown with the same currency prefix as the amount.
			tvPoint.setText("¥ " + CommonUtils.showDouble(item.getTotalPoint(), false));
			tvShop.setText(item.getShopName());
			tvController.setText(item.getUserName());

			llItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tap is ignored unless canViewDetails is true; orderType is fixed rather
					// than taken from the item, and printType 3 is passed together with the print
					// and revoke flags.
					if (canViewDetails) {
						Intent intent = new Intent();
						intent.setClass(activity, ConsumptionDetailsActivity.class);
						intent.putExtra("orderType", 200);//充次 200
						intent.putExtra("OrderID", item.getId());
						intent.putExtra("Bill_Manage", true);
						intent.putExtra("canPrint", canPrint);
						intent.putExtra("canRevokeorder", canRevokeorder);
						intent.putExtra("printType", 3);
						startActivity(intent);
					}
				}
			});
		}
	}
}
