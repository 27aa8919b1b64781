/*
 * Shows a station's oil products as a list filtered by fuel-type tab and lets the user edit one
 * product's price, purchase price, unit and enabled state. onCreate reads the login info to pick
 * the starting station and decides whether the user may switch stations. A main-account user first
 * loads the station list and then the oils; anyone else loads the oils directly. Every reload goes
 * through showTab or getOils, which read the shared fields currentShopID and currentOilType and
 * refill oilList. The oil adapter renders oilList, and its edit dialog posts changes and then
 * calls getOils again.
 */
package com.lanrobex.app.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.data.bean.OilManageOilsBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.ShopBean;
import com.lanrobex.app.net.http.response.TranseUserBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.MoneyValueFilter;
import com.lanrobex.app.ui.view.WrapListView;
import com.lanrobex.app.ui.widget.MDialog;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OilManageActivity extends BaseActivity {
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tv_all)
	TextView tvAll;
	@BindView(R.id.tv_diesel)
	TextView tvDiesel;
	@BindView(R.id.tv_petrol)
	TextView tvPetrol;
	@BindView(R.id.tv_gas)
	TextView tvGas;
	@BindView(R.id.rcv_list)
	RecyclerView rcvList;
	@BindView(R.id.tv_oilstaion_name)
	TextView tvOilstaionName;
	@BindView(R.id.ll_shop)
	LinearLayout llShop;
	@BindView(R.id.sc_shops)
	NestedScrollView scShops;
	@BindView(R.id.wlv_shops)
	WrapListView wlvShops;
	@BindView(R.id.iv_station_mark)
	ImageView ivStationMark;
	@BindView(R.id.ll_shops)
	LinearLayout llShopsTC;

	/**
	 * Holds the selected tab index as a string and is sent as ClassID; it starts at "0", the
	 * all-oils tab.
	 */
	private String currentOilType = "0";
	/**
	 * Stays empty when there is no login info, and getOils then returns without sending a request.
	 */
	private String currentShopID = "";
	//picker选择器参数
	private int unitSelectIndex;
	/**
	 * The unit picker keeps two indexes: unitSelectIndex is the confirmed choice and
	 * recordSelectUnitIndex is the row currently ticked in the picker.
	 */
	private int recordSelectUnitIndex;
	/**
	 * Picker options; both picker indexes are positions in this array.
	 */
	private String[] unitStrList = new String[]{"升", "m³", "方", "kg", "斤"};

	//适配器
	private ShopAdapter shopAdapter;
	private List<ShopBean> shopList = new ArrayList<>();
	private OilAdapter oilAdapter;
	/**
	 * The same list object is handed to OilAdapter, so clearing and refilling it in getOils
	 * followed by notifyDataSetChanged is all a refresh needs.
	 */
	private ArrayList<OilManageOilsBean.ListBean> oilList = new ArrayList<>();

	//权限
	private Map<String, Boolean> mapPermission = ActivityShareData.getmInstance().getMapPermission();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_oilmanage);
		ButterKnife.bind(this);

		Toolbar toolbar1 = initToolbar(toolbar);
		TextView tv = (TextView) toolbar1.findViewById(com.hb.dialog.R.id.title);
		tv.setText("油品管理");

		// A user counts as the main account when their shop ID equals the non-empty MShopID. Only
		// then does tapping the station name open the station popup, and only then is the marker
		// shown.
		boolean isRootStation = false;
		llShop.setOnClickListener(null);
		ivStationMark.setVisibility(View.GONE);
		LoginBean loginInfo = NakeApplication.getInstance().getLoginInfo();
		if (loginInfo != null) {
			currentShopID = loginInfo.getShopID();
			tvOilstaionName.setText(loginInfo.getShopName());
			//判断是否主账户
			String mShopID = loginInfo.getMShopID();
			if (!TextUtils.isEmpty(currentShopID) && !TextUtils.isEmpty(mShopID) && currentShopID.equals(mShopID)) {
				isRootStation = true;
				//主账户可切换加油站
				ivStationMark.setVisibility(View.VISIBLE);
				llShop.setOnClickListener(view -> llShopsTC.setVisibility(View.VISIBLE));
			}
		}

		shopAdapter = new ShopAdapter(this, shopList, R.layout.item_shop);
		wlvShops.setAdapter(shopAdapter);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rcvList.setLayoutManager(linearLayoutManager);
		oilAdapter = new OilAdapter(this, oilList);
		rcvList.setAdapter(oilAdapter);

		// A main account loads its oils from getShopList's callback after the stations arrive;
		// other users start on the all tab straight away.
		if (isRootStation) getShopList();
		else showTab(0);
	}

	@OnClick({R.id.tv_tcclose, R.id.tv_all, R.id.tv_petrol, R.id.tv_diesel, R.id.tv_gas})
	public void onClick(View view) {
		// Tab ids map to showTab indexes: all 0, petrol 1, diesel 2, gas 3. The close button only
		// hides the station popup.
		switch (view.getId()) {
			case R.id.tv_all:
				showTab(0);
				break;
			case R.id.tv_petrol:
				showTab(1);
				break;
			case R.id.tv_diesel:
				showTab(2);
				break;
			case R.id.tv_gas:
				showTab(3);
				break;
			case R.id.tv_tcclose:
				llShopsTC.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Clears every tab's selected state before selecting one. Any index other than 1 to 3 selects
	 * the all tab, but the index itself is still stored as the oil type and sent in the request.
	 */
	private void showTab(int tab) {
		tvAll.setSelected(false);
		tvPetrol.setSelected(false);
		tvDiesel.setSelected(false);
		tvGas.setSelected(false);
		if (tab == 1) {
			tvPetrol.setSelected(true);
		} else if (tab == 2) {
			tvDiesel.setSelected(true);
		} else if (tab == 3) {
			tvGas.setSelected(true);
		} else {
			tvAll.setSelected(true);
		}
		currentOilType = String.valueOf(tab);
		getOils();
	}

	//获取加油站列表
	private void getShopList() {
		Map<String, String> requestData = new HashMap<>();
		showLoading();
		NetClient.postJsonAsyn("GeneralInterface/GetShopList", requestData, new NetClient.ResultCallback<BaseResult<List<ShopBean>, String, String>>() {
			@Override
			public void onSuccess(int httpCode, BaseResult<List<ShopBean>, String, String> response) {
				// The old list is cleared before the empty check, so a failed or empty reply
				// leaves the popup with no stations and loads no oils.
				shopList.clear();
				if (response == null ||
						response.getData() == null ||
						response.getData().size() <= 0) {
					hideLoading();
				} else {
					for (ShopBean shopBean : response.getData()) {
						// Skips stations with no id or no name, since the id drives selection and
						// the name is displayed.
						if (!TextUtils.isEmpty(shopBean.getId()) && !TextUtils.isEmpty(shopBean.getShopName())) {
							shopList.add(shopBean);
						}
					}
					// With fewer than 10 stations the scroll area wraps its content, so 4 stations
					// give a short popup. With 10 or more it keeps the size from the layout file
					// and scrolls.
					if (shopList.size() < 10) {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						scShops.setLayoutParams(params);
					}
					shopAdapter.notifyDataSetChanged();
					// The loading indicator shown above is not hidden on this path; the oil
					// request started here hides it in its own callback.
					showTab(0);
				}
			}
			@Override
			public void onFailure(int httpCode, String error_msg) {
				ToastUtil.show(error_msg);
				hideLoading();
			}
		});
	}
	//获取油品
	final void getOils() {
		// A request is only sent when both a station and an oil type are set.
		if (TextUtils.isEmpty(currentShopID)) return;
		if (TextUtils.isEmpty(currentOilType)) return;
		Map<String, String> requestData = new HashMap<>();
		requestData.put("ShopID", currentShopID);
		requestData.put("ClassID", currentOilType);
		// Asks for page 1 with up to 2000 rows, so a single request returns the whole list without
		// paging.
		requestData.put("page", "1");
		requestData.put("rows", "2000");
		showLoading();
		NetClient.postJsonAsyn("GeneralInterface/GetOilsGoodPageListForApp", requestData, new NetClient.ResultCallback<BaseResult<OilManageOilsBean, String, String>>() {
			@Override
			public void onSuccess(int httpCode, BaseResult<OilManageOilsBean, String, String> response) {
				hideLoading();
				oilList.clear();
				if (response == null ||
						response.getData() == null ||
						response.getData().getList() == null ||
						response.getData().getList().size() <= 0) {
				} else {
					List<OilManageOilsBean.ListBean> listBeans = response.getData().getList();
					oilList.addAll(listBeans);
				}
				// Notified on both paths, so an empty or null reply shows an empty list and not
				// stale rows.
				oilAdapter.notifyDataSetChanged();
			}
			@Override
			public void onFailure(int httpCode, String error_msg) {
				hideLoading();
				ToastUtil.show(error_msg);
			}
		});
	}

	//加油站
	class ShopAdapter extends CommonAdapter<ShopBean> {
		ShopAdapter(Context context, List<ShopBean> data, int layoutId) {
			super(context, data, layoutId);
		}
		@Override
		public void convert(CommonVHolder holder, ShopBean shopBean, int position) {
			RelativeLayout rl = holder.getView(R.id.rl_item);
			TextView tv_saleman = holder.getView(R.id.tv_name);
			ImageView iv_selected = holder.getView(R.id.iv_selected);
			tv_saleman.setText(shopBean.getShopName());
			//初始化默认状态
			iv_selected.setVisibility(View.GONE);

			if (currentShopID.equals(shopBean.getId())) {
				iv_selected.setVisibility(View.VISIBLE);
			}
			//点击某个元素
			rl.setOnClickListener(v -> {
				llShopsTC.setVisibility(View.GONE);
				// Switching stations keeps the current oil-type tab. The redraw moves the
				// checkmark, and getOils reloads the oils for the new station.
				currentShopID = shopBean.getId();
				tvOilstaionName.setText(shopBean.getShopName());
				this.notifyDataSetChanged();
				getOils();
			});
		}
	}
	/**
	 * Renders oilList rows through UltimateViewAdapter. Header and footer holders are plain
	 * wrappers, and generateHeaderId returns 0 for every position.
	 */
	class OilAdapter extends UltimateViewAdapter {
		private LayoutInflater inflater;
		private ArrayList<OilManageOilsBean.ListBean> dataList;
		OilAdapter(Context context, ArrayList<OilManageOilsBean.ListBean> data) {
			this.inflater = LayoutInflater.from(context);
			this.dataList = data;
		}
		@Override
		public RecyclerView.ViewHolder newFooterHolder(View view) {
			return new UltimateRecyclerviewViewHolder<>(view);
		}
		@Override
		public RecyclerView.ViewHolder newHeaderHolder(View view) {
			return new UltimateRecyclerviewViewHolder<>(view);
		}
		@Override
		public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent) {
			View view = inflater.inflate(R.layout.item_oil_manage, parent, false);
			return new ViewHolder(view);
		}
		class ViewHolder extends UltimateRecyclerviewViewHolder {
			@BindView(R.id.tv_name)
			TextView tv_name;
			@BindView(R.id.bgf_state)
			BgFrameLayout bgf_state;
			@BindView(R.id.tv_state)
			TextView tv_state;
			@BindView(R.id.tv_desc)
			TextView tv_desc;
			@BindView(R.id.iv_edit)
			ImageView iv_edit;
			ViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
			}
		}
		@Override
		public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
			return new UltimateRecyclerviewViewHolder<>(parent);
		}
		@Override
		public long generateHeaderId(int i) {
			return 0;
		}
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			ViewHolder viewHolder = (ViewHolder) holder;
			// The cast assumes every bound holder came from onCreateViewHolder; the null checks
			// skip a row rather than fail on it.
			OilManageOilsBean.ListBean listBean = dataList.get(position);
			if (viewHolder != null && listBean != null) {
				viewHolder.tv_name.setText(listBean.getOilGoodName());
				// Only state 1 counts as enabled and is drawn in green; any other value shows as
				// not enabled in grey.
				if (listBean.getState() == 1) {
					viewHolder.tv_state.setText("已启用");
					viewHolder.bgf_state.setSolidColor(0xff00c08c);
				} else {
					viewHolder.tv_state.setText("未启用");
					viewHolder.bgf_state.setSolidColor(0xff999999);
				}
				// The price is formatted to two decimals and then passed through
				// CommonUtils.deletePoopZero before the unit is appended.
				viewHolder.tv_desc.setText("单价：" + CommonUtils.deletePoopZero(String.format("%.2f", (listBean.getUnitPrice()))) + "元/" + listBean.getUnit());
				//默认状态
				viewHolder.iv_edit.setVisibility(View.GONE);
				viewHolder.iv_edit.setOnClickListener(null);
				//添加权限判断
				if (mapPermission.containsKey("app.oils.manager.edit")) {
					viewHolder.iv_edit.setVisibility(View.VISIBLE);
					viewHolder.iv_edit.setOnClickListener(view -> {
						// Each tap builds a new dialog. Its content view is set on the window
						// after show(), so the lookups below search the dialog_oiledit layout.
						MDialog dialog = new MDialog(OilManageActivity.this, R.style.MyDialog);
						dialog.show();
						Window window = dialog.getWindow();
						if (window != null) {
							window.setContentView(R.layout.dialog_oiledit);
							TextView tv_name = window.findViewById(R.id.tv_name);
							EditText et_price = window.findViewById(R.id.et_price);
							EditText et_comeinprice = window.findViewById(R.id.et_comeinprice);
							LinearLayout ll_unit = window.findViewById(R.id.ll_unit);
							TextView tv_unit = window.findViewById(R.id.tv_unit);
							SwitchButton sb_enable = window.findViewById(R.id.sb_enable);
							TextView tv_cancle = window.findViewById(R.id.tv_cancle);
							TextView tv_save = window.findViewById(R.id.tv_save);
							//价格最多两位小数
							et_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12), new MoneyValueFilter().setDigits(2)});
							et_comeinprice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12), new MoneyValueFilter().setDigits(2)});
							tv_name.setText(listBean.getOilGoodName());
							et_price.setText(CommonUtils.deletePoopZero(String.format("%.2f", (listBean.getUnitPrice()))));
							et_comeinprice.setText(CommonUtils.deletePoopZero(String.format("%.2f", (listBean.getPurchasePrice()))));
							et_price.setSelection(et_price.length());
							// The unit is captured from the item when the dialog opens. The picker
							// below matches against this value, not against the text the user may
							// have changed in tv_unit.
							String unit = listBean.getUnit();
							tv_unit.setText(unit);
							et_comeinprice.setSelection(et_comeinprice.length());
							sb_enable.setChecked(listBean.getState() == 1);
							//选择单位
							ll_unit.setOnClickListener(view1 -> {
								hintKeyBoard();
								//匹配选择
								unitSelectIndex = 0;
								recordSelectUnitIndex = 0;
								for (int i = 0, max = unitStrList.length; i < max; i++) {
									if (unit.equals(unitStrList[i])) {
										unitSelectIndex = i;
										recordSelectUnitIndex = unitSelectIndex;
										break;
									}
								}
								AlertDialog dlg = new AlertDialog.Builder(OilManageActivity.this)
										.setTitle("选择油品单位")
										.setPositiveButton("确认", (dialog1, which) -> {
											// Confirming commits the ticked row. Cancel and the
											// back key instead roll the ticked row back to the
											// committed one, so a reopened picker starts from a
											// consistent state.
											unitSelectIndex = recordSelectUnitIndex;
											tv_unit.setText(unitStrList[unitSelectIndex]);
										})
										.setOnKeyListener((dialog12, keyCode, event) -> {
											if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
												recordSelectUnitIndex = unitSelectIndex;
											// Returning false leaves the back key's normal
											// handling in place, so the picker still closes.
											return false;
										})
										.setNegativeButton("取消", (dialog13, whichButton) -> {
											recordSelectUnitIndex = unitSelectIndex;
										})
										.setSingleChoiceItems(unitStrList, unitSelectIndex, (dialog14, which) -> {
											recordSelectUnitIndex = which;
										})
										.show();
							});
							tv_cancle.setOnClickListener(viewA1 -> {
								hintKeyBoard();
								if (dialog.isShowing()) dialog.dismiss();
							});
							tv_save.setOnClickListener(viewA2 -> {
								hintKeyBoard();
								double price = CommonUtils.getDoubleValue(et_price.getText().toString());
								double comeIn = CommonUtils.getDoubleValue(et_comeinprice.getText().toString());
								// The price check applies only when the item is being enabled; a
								// disabled item can be saved with price 0. Text that
								// getDoubleValue cannot read is then judged by whatever value it
								// returns.
								if (sb_enable.isChecked() && price <= 0) {
									ToastUtil.show("启用油品时油品单价不能为0");
									return;
								}
								Map<String, String> requestData = new HashMap<>();
								requestData.put("Id", listBean.getId());
								// Locale.US keeps the decimal point whatever the device locale is,
								// so 6.5 is sent as "6.50".
								requestData.put("UnitPrice", String.format(Locale.US, "%.2f", price));
								requestData.put("Unit", tv_unit.getText().toString());
								requestData.put("PurchasePrice", String.format(Locale.US, "%.2f", comeIn));//直接进价
								requestData.put("State", sb_enable.isChecked() ? "1" : "0");
								showLoading();
								NetClient.postJsonAsyn("GeneralInterface/UpdateOilsGoodForApp", requestData, new NetClient.ResultCallback<BaseResult<List<TranseUserBean>, String, String>>() {
									@Override
									public void onSuccess(int httpCode, BaseResult<List<TranseUserBean>, String, String> response) {
										hideLoading();
										// On success the dialog closes and the list reloads from
										// the server. On failure the dialog stays open with its
										// entered values.
										if (dialog.isShowing()) dialog.dismiss();
										ToastUtil.show("保存成功");
										getOils();
									}
									@Override
									public void onFailure(int httpCode, String error_msg) {
										hideLoading();
										ToastUtil.show(error_msg);
									}
								});
							});
						}
					});
				}
			}
		}
		@Override
		public void onBindHeaderViewHolder(RecyclerView.ViewHolder recyclerView, int position) {
		}
		@Override
		public int getAdapterItemCount() {
			// Returns 0 when there is no list, so the adapter still works without data.
			return dataList == null ? 0 : dataList.size();
		}
	}
	@Override
	public void onBackPressed() {
		// Back closes the station popup first and leaves the screen only when the popup is already
		// hidden.
		if (llShopsTC.getVisibility() == View.VISIBLE) llShopsTC.setVisibility(View.GONE);
		else super.onBackPressed();
	}
}
