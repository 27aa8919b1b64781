/*
 * Shows a paged list of fuel consumption orders from GeneralInterface/GetOilsConsumeOrderPage,
 * sending the oilParams filter map owned by the hosting BillManageActivity. initData ties the
 * adapter to the fragment's own list, loads page 1 with a loading dialog and routes
 * pull-to-refresh and load-more to getData. getData runs only while the activity's permission map
 * holds the order-view key. Replies replace the list on page 1 and extend it afterwards, and fewer
 * than 20 rows ends load-more. The three setters store flags that decide whether a tapped row
 * opens the details screen and which actions that screen is allowed.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 油品消费
 */

//GeneralInterface/GetOilsConsumeOrderPage

public class OilConsumeFragment extends Fragment {
	/**
	 * Bound by ButterKnife.bind in onCreateView, so both are null before that call.
	 */
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;

	/**
	 * All three start false, so tapped rows do nothing until the host calls
	 * setCanViewDetails(true).
	 */
	private boolean canViewDetails, canPrint, canRevokeorder;

	private int pageIndex = 1;
	private BillManageActivity activity;
	private BillManageAdapter adapter;//适配器
	/**
	 * Shared with the adapter by reference, so getData edits it in place and then calls
	 * notifyDataSetChanged.
	 */
	private List<BillManageBean> arrayList = new ArrayList<>();//适配器的数据

	public void setCanViewDetails(boolean canViewDetails) {
		this.canViewDetails = canViewDetails;
	}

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
		// The host must be a BillManageActivity, since its permission map, filter map and loading
		// dialog are used directly.
		activity = (BillManageActivity) getActivity();
		adapter = new BillManageAdapter(R.layout.item_bill_oilconsume, arrayList);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(adapter);

		getData(true, true);

		refreshLayout.setOnRefreshListener(refreshLayout -> {
			getData(true, false);
		});
		refreshLayout.setOnLoadMoreListener(refreshLayout -> {
			// Advanced before the request, and onFailure moves it back so the same page is tried
			// on the next pull.
			pageIndex++;
			getData(false, false);
		});
	}

	public void getData(final boolean clear, boolean isdialog) {
		// Without this permission key the method returns before any request, leaving the list and
		// pageIndex as they are.
		if (!activity.permmission.containsKey("app.workbench.order.oilconsume.view")) {
			return;
		}
		if (clear) {
			pageIndex = 1;
		}
		// The page number is written into the activity's shared map, so it is sent together with
		// the filters the activity keeps there.
		activity.oilParams.put("Page", "" + pageIndex);
		if (isdialog) {
			((BillManageActivity) getActivity()).showLoading();
		}

		NetClient.postJsonAsyn("GeneralInterface/GetOilsConsumeOrderPage", activity.oilParams, new NetClient.ResultCallback<BaseResult<CommonListBean<BillManageBean>, String, String>>() {
			@Override
			public void onSuccess(int code, BaseResult<CommonListBean<BillManageBean>, String, String> result) {
				if (isdialog) {
					activity.hideLoading();
				}
				List<BillManageBean> arrayList1 = null;
				// arrayList1 stays null when the reply, its data or its list is missing or empty.
				if (result != null && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
					arrayList1 = result.getData().getList();
				}
				// A first-page reply replaces all rows, and later pages are appended below the
				// existing ones.
				if (pageIndex == 1) {
					arrayList.clear();
				}
				if (arrayList1 != null && arrayList1.size() > 0) {
					arrayList.addAll(arrayList1);
				}
				// The empty layout is attached only when the whole list is empty, not when a later
				// page brings no rows.
				if (arrayList.size() == 0) {
					adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
				}

				adapter.notifyDataSetChanged();

				// Resets any earlier no-more state, then turns load-more off when this page has
				// under 20 rows; for example, 20 rows leave it on and 12 rows turn it off.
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
				// Rolls back only a failed load-more: if page 4 fails, pageIndex goes back to 3 so
				// the next pull retries page 4.
				if (!clear && pageIndex > 1) {
					pageIndex--;
				}
				finishRefresh();
				ToastUtil.show(error);
			}
		});
	}

	/**
	 * Both callbacks call this so that whichever animation is running, header or footer, is
	 * stopped.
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
			TextView tvConsumeMoney = helper.getView(R.id.tv_consume_money);
			TextView tvOrderNumber = helper.getView(R.id.tv_order_number);
			TextView tvGunName = helper.getView(R.id.tv_gunname);
			TextView tvOilName = helper.getView(R.id.tv_oilname);
			TextView tvShop = helper.getView(R.id.tv_shop);
			TextView tvJifen = helper.getView(R.id.tv_jifen);
			TextView tvController = helper.getView(R.id.tv_controller);

			StringUtil.glideLoadImg(OilConsumeFragment.this.getContext(), ivAvatar, item.getAvatar(), R.drawable.header_default, null);
			tvName.setText(item.getCardName());
			tvCardNumber.setText(item.getCardID());
			// CreateTime is turned into a string before DateUtils formats it.
			tvTime.setText(DateUtils.getDate(item.getCreateTime() + ""));
			tvOrderNumber.setText(item.getBillCode());
			tvConsumeMoney.setText("¥ " + CommonUtils.showDouble(item.getTotalMoney(), true));
			tvGunName.setText(item.getOilGunNum());
			tvOilName.setText(item.getOilsName());
			tvShop.setText(item.getShopName());
			tvJifen.setText(CommonUtils.showDouble(item.getTotalPoint(), false));
			tvController.setText(item.getUserName());

			llItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// When canViewDetails is false the tap is ignored; otherwise the order's type
					// and id go to the details screen together with the print and revoke flags and
					// print type 7.
					if (canViewDetails) {
						Intent intent = new Intent();
						intent.setClass(activity, ConsumptionDetailsActivity.class);
						intent.putExtra("orderType", item.getOrderType());
						intent.putExtra("OrderID", item.getId());
						intent.putExtra("Bill_Manage", true);
						intent.putExtra("canPrint", canPrint);
						intent.putExtra("canRevokeorder", canRevokeorder);
						intent.putExtra("printType", 7);
						startActivity(intent);
					}
				}
			});
		}
	}

}
