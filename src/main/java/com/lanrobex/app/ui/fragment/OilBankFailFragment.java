/*
 * Shows a paged list of bank card payment records fetched from
 * GeneralInterface/GetBankOrderLogByPage, using the filter map owned by the hosting
 * BankFailActivity. onCreateView binds the views and calls initData. initData ties the adapter to
 * the fragment's own list, loads page 1 with a loading dialog and hooks pull-to-refresh (page 1
 * again) and load-more (next page) to getData. Each reply replaces or extends that list, and a
 * reply with fewer than 20 rows stops further load-more. Failed records show a reason, while the
 * others offer a button that posts a status-check notice through ObserverManager.
 */
package com.lanrobex.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.data.bean.BankFailBean;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.activity.BankFailActivity;
import com.lanrobex.app.ui.activity.BankFailDetailsActivity;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行刷卡失败
 */

//GeneralInterface/GetBankOrderLogByPage

public class OilBankFailFragment extends Fragment {
	/**
	 * Filled by ButterKnife.bind in onCreateView, so both views are null until that call returns.
	 */
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;

	private int pageIndex = 1;
	/**
	 * Set in initData by casting the host, so hosting this fragment in any other activity throws
	 * ClassCastException there.
	 */
	private BankFailActivity activity;
	private BillManageAdapter adapter;//适配器
	/**
	 * The adapter holds this same list object, so getData changes it in place and then notifies
	 * the adapter instead of assigning a new list.
	 */
	private List<BankFailBean> arrayList = new ArrayList<>();//适配器的数据

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_bill, null);
		ButterKnife.bind(this, view);
		initData();
		return view;
	}

	private void initData() {
		activity = (BankFailActivity) getActivity();
		adapter = new BillManageAdapter(R.layout.item_bill_bankfail, arrayList);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(adapter);

		getData(true, true);

		// Refresh passes clear=true, which resets pageIndex to 1 inside getData, and shows no
		// dialog because the header animation is already running.
		refreshLayout.setOnRefreshListener(refreshLayout -> {
			getData(true, false);
		});
		refreshLayout.setOnLoadMoreListener(refreshLayout -> {
			// The page is advanced before the request, and onFailure steps it back so a failed
			// page is asked for again on the next pull.
			pageIndex++;
			getData(false, false);
		});
	}

	public void getData(final boolean clear, boolean isdialog) {
		if (clear) {
			pageIndex = 1;
		}
		// Writes into the activity's map, so any filters the activity put there are sent along
		// with the page number, and this key is overwritten on every call.
		activity.oilParams.put("Page", "" + pageIndex);
		// Copied before the asynchronous call because a refresh or load-more can change pageIndex
		// before this reply arrives.
		final int requestPage = pageIndex;
		if (isdialog) {
			activity.showLoading();
		}
		NetClient.postJsonAsyn("GeneralInterface/GetBankOrderLogByPage", activity.oilParams, new NetClient.ResultCallback<BaseResult<CommonListBean<BankFailBean>, String, String>>() {
			@Override
			public void onSuccess(int code, BaseResult<CommonListBean<BankFailBean>, String, String> result) {
				if (isdialog) {
					activity.hideLoading();
				}
				List<BankFailBean> arrayList1 = null;
				// arrayList1 stays null when the reply, its data or its list is missing or empty,
				// so later steps treat all of these cases alike.
				if (result != null && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
					arrayList1 = result.getData().getList();
				}
				// The page this request sent decides, not pageIndex when the reply arrives. Page 1
				// replaces the list and any later page is appended.
				if (requestPage == 1) {
					arrayList.clear();
				}
				if (arrayList1 != null && arrayList1.size() > 0) {
					arrayList.addAll(arrayList1);
				}
				// The empty layout is attached only when nothing at all is shown, for example when
				// page 1 returns zero rows.
				if (arrayList.size() == 0) {
					adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
				}

				adapter.notifyDataSetChanged();

				// Clears any earlier no-more state first so a refresh re-enables load-more; then a
				// reply of 20 rows keeps it on, while a reply of 7 rows or none turns it off.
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
				// Only a failed load-more is rolled back: if page 3 fails, pageIndex returns to 2
				// and the next pull requests 3 again, while a failed refresh leaves it at 1.
				if (!clear && pageIndex > 1) {
					pageIndex--;
				}
				finishRefresh();
				ToastUtil.show(error);
			}
		});
	}

	/**
	 * Ends whichever animation is running, the header for refresh or the footer for load-more, and
	 * both callbacks call it so the spinner stops on success and on failure.
	 */
	private void finishRefresh() {
		if (refreshLayout.getState().isHeader) {
			refreshLayout.finishRefresh();
		}
		if (refreshLayout.getState().isFooter) {
			refreshLayout.finishLoadMore();
		}
	}

	class BillManageAdapter extends BaseQuickAdapter<BankFailBean, BaseViewHolder> {

		public BillManageAdapter(int layoutResId, @Nullable List<BankFailBean> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, final BankFailBean item) {
			LinearLayout llItem = helper.getView(R.id.ll_item);
			TextView tvSerialNumber = helper.getView(R.id.tv_serialnumber);
			TextView tvTime = helper.getView(R.id.tv_time);
			TextView tvMoney = helper.getView(R.id.tv_money);
			TextView tvStatus = helper.getView(R.id.tv_status);
			TextView tvFailDesc = helper.getView(R.id.tv_faildesc);

			BgFrameLayout bgfOrder = helper.getView(R.id.bgf_order);

			tvSerialNumber.setText(item.getPayFlowNo());
			// getCreateTime must hold a whole number as text, because Long.parseLong throws on
			// anything else.
			tvTime.setText(TimeUtil.getTimeByLong(Long.parseLong(item.getCreateTime())));
			tvMoney.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(item.getPayMoney(), true));

			// Rows are recycled, so the button and failure text left from an earlier item are
			// hidden and cleared before this item's state is applied.
			bgfOrder.setVisibility(View.GONE);
			bgfOrder.setOnClickListener(null);

			tvFailDesc.setVisibility(View.GONE);
			tvFailDesc.setText("");
			// State 3 is the only case that shows a failure reason, and an empty server message
			// falls back to a fixed text.
			if (item.getState() == 3) {
				tvStatus.setText("处理失败");
				tvFailDesc.setVisibility(View.VISIBLE);//显示失败原因
				if (TextUtils.isEmpty(item.getErrorMsg())) {
					tvFailDesc.setText("单据异常，补单失败，请联系技术人员处理！");
				} else {
					tvFailDesc.setText(item.getErrorMsg());
				}
			} else {// 1 支付成功，其他未支付
				if (item.getState() == 1) {
					tvStatus.setText("支付成功");
				} else {
					tvStatus.setText("未支付");
				}
				bgfOrder.setVisibility(View.VISIBLE);
				// Posts a notice carrying the record's id, creation time and flow number, and
				// whatever observer handles that action decides what to do with it.
				bgfOrder.setOnClickListener(v -> {
					Intent intent = new Intent("observer.bankfail.checkpaystatus");
					intent.putExtra("orderId", item.getId());
					intent.putExtra("time", item.getCreateTime());
					intent.putExtra("flowNo", item.getPayFlowNo());
					ObserverManager.getManager().sendNotify(intent);
				});
			}

			// Tapping the row opens the details screen keyed by the record id, whatever the
			// record's state.
			llItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					Intent intent = new Intent();
					intent.setClass(activity, BankFailDetailsActivity.class);
					intent.putExtra("Id", item.getId());
					startActivity(intent);
				}
			});
		}
	}

}
