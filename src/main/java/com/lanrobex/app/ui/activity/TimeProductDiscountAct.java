/*
 * Shows the time-slot discount entries held in the static AddcommodityActivity.timeList and lets
 * the user add, edit or delete them. The adapter wraps that same list object, so any change to it
 * shows up once notifyDataSetChanged runs, which onResume does each time the screen returns. The
 * toolbar's second right button opens TimeDiscountAddAct with request code 1000 for a new entry. A
 * row's modify button opens it with code 2000, an edit flag and the row position.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.data.bean.TimeProductDiscountBean;
import com.selsalor.shell.R;

import java.util.List;

public class TimeProductDiscountAct extends BaseActivity {


	@BindView(R.id.recy)
	RecyclerView recyclerView;

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	/**
	 * Read from the launching intent; when true every row hides its modify button, leaving only
	 * delete.
	 */
	private boolean editProduct = false;
	private TimeProductAdapter timeProductAdapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_timeproductdiscount);
		ButterKnife.bind(this);
		View toolbarView = initToolbar(toolbar);
		TextView title = toolbarView.findViewById(com.hb.dialog.R.id.title);
		LinearLayout tvType = toolbarView.findViewById(R.id.right_lay_two);
		ImageView arrow = toolbarView.findViewById(R.id.right_img_two);
		// The second right-hand toolbar slot is shown with an add icon and serves as the add
		// button.
		tvType.setVisibility(View.VISIBLE);
		arrow.setImageResource(R.drawable.add);
		title.setText("特殊时段优惠");

		editProduct = getIntent().getBooleanExtra("editProduct", false);


		timeProductAdapter = new TimeProductAdapter(R.layout.item_timediscount, AddcommodityActivity.timeList);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(timeProductAdapter);


		tvType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(TimeProductDiscountAct.this,TimeDiscountAddAct.class);
				startActivityForResult(intent,1000);
			}
		});

		timeProductAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()) {

					case R.id.modify:
						Intent intent = new Intent();
						intent.putExtra("edit",true);
                        // The position is the row's index in timeList at the moment of the click.
                        intent.putExtra("position",position);
						intent.setClass(TimeProductDiscountAct.this,TimeDiscountAddAct.class);
						startActivityForResult(intent,2000);
						break;
					case R.id.del:
						// This removes from the static list itself, not from a copy.
						AddcommodityActivity.timeList.remove(position);
						timeProductAdapter.notifyDataSetChanged();
						// The list is hidden once the last entry is deleted.
						if (AddcommodityActivity.timeList.size()>0){
							recyclerView.setVisibility(View.VISIBLE);
						}else {
							recyclerView.setVisibility(View.GONE);
						}

						break;
				}
			}
		});
	}




	class TimeProductAdapter extends BaseQuickAdapter<TimeProductDiscountBean,BaseViewHolder> {


		public TimeProductAdapter(int layoutResId, @Nullable List<TimeProductDiscountBean> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, TimeProductDiscountBean item) {
			if (editProduct){
				helper.getView(R.id.modify).setVisibility(View.GONE);
			}else {
				helper.getView(R.id.modify).setVisibility(View.VISIBLE);
			}
			// Registering both child ids is what routes their taps to the item child click
			// listener set in onCreate.
			helper.addOnClickListener(R.id.modify);
			helper.addOnClickListener(R.id.del);
			helper.setText(R.id.tv_solt,item.getSolt());
			// For a start of 9:00 and an end of 12:00, the row reads (9:00-12:00).
			helper.setText(R.id.tv_time,"("+item.getStartTime()+"-"+item.getEndTime()+")");
			helper.setText(R.id.tv_price,CommonUtils.deletePoopZero(item.getPrice())+"元/小时");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so this sets the list's first visibility as
		// well as refreshing it after returning from the editor.
		if (timeProductAdapter!=null){
			timeProductAdapter.notifyDataSetChanged();
			if (AddcommodityActivity.timeList.size()>0){
				recyclerView.setVisibility(View.VISIBLE);
			}else {
				recyclerView.setVisibility(View.GONE);
			}
		}
	}
}
