/*
 * Coupon picker screen. It receives every available coupon and the currently chosen ones through
 * the intent, lists them, and returns the final choice as "selectCouponList". Selection state
 * lives on each ChooseCouponBean. The adapter's row click flips those flags and then rebuilds
 * selectdCouponList from totalCouponList. The confirm button then returns that list. The
 * "supportMultiple" extra decides whether several coupons may be picked or only one.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonUtils;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
public class FuelCouponActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.lv_list)
  ListView lvList;
  @BindView(R.id.tv_confirm)
  TextView tvConfirm;

  /**
   * Every coupon shown in the list, in the order received. The adapter works on this same list.
   */
  private ArrayList<ChooseCouponBean> totalCouponList;
  /**
   * Currently chosen coupons. It is rebuilt in totalCouponList order after every click and sent
   * back on confirm.
   */
  private ArrayList<ChooseCouponBean> selectdCouponList;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_oil_coupon);
    ButterKnife.bind(this);
    View toolView = initToolbar(toolbar);
    TextView tv_title = toolView.findViewById(com.hb.dialog.R.id.title);
    tv_title.setText("优惠券");
    totalCouponList = new ArrayList<>();
    selectdCouponList = new ArrayList<>();
    List<ChooseCouponBean> totalList = (List<ChooseCouponBean>) getIntent().getSerializableExtra("totalList");
    List<ChooseCouponBean> selectList = (List<ChooseCouponBean>) getIntent().getSerializableExtra("selectList");
    // Incoming selections are matched by id, not by object, because the two lists arrive as
    // separate serialized copies. A coupon whose id is null causes a NullPointerException here.
    // When selectList is absent or empty, the beans keep whatever selected flag they arrived with,
    // and selectdCouponList starts empty.
    if (totalList != null && totalList.size() > 0) {
      totalCouponList.addAll(totalList);
      if (selectList != null && selectList.size() > 0) {
        for (ChooseCouponBean bean : totalList) {
          bean.setSelected(false);
          for (ChooseCouponBean bean2 : selectList) {
            if (bean2.getId().equals(bean.getId())) {
              bean.setSelected(true);
              break;
            }
          }
          if (bean.isSelected()) {
            selectdCouponList.add(bean);
          }
        }
      }
    }
    CouponAdapter couponAdapter = new CouponAdapter(this, totalCouponList, R.layout.item_oil_coupon);
    lvList.setAdapter(couponAdapter);

    tvConfirm.setOnClickListener(v -> {
      Intent intent = new Intent();
      intent.putExtra("selectCouponList", selectdCouponList);
      setResult(RESULT_OK, intent);
      finish();
    });

  }

  class CouponAdapter extends CommonAdapter<ChooseCouponBean> {

    /**
     * Read from the launching intent. True shows checkboxes and allows stacking; false shows radio
     * buttons and allows at most one coupon.
     */
    private boolean isSupportMultiple = false;

    /**
     * One builder is shared by all rows and reset at the start of each convert call, because it
     * only lives for one row's text.
     */
    private StringBuilder limitShowBuilder = new StringBuilder();

    CouponAdapter(Context context, List<ChooseCouponBean> datas, int layoutId) {
      super(context, datas, layoutId);
      isSupportMultiple = getIntent().getBooleanExtra("supportMultiple", false);
    }

    @Override
    public void convert(CommonVHolder holder, final ChooseCouponBean bean, int position) {
      RelativeLayout rl_item = (RelativeLayout) holder.getView(R.id.rl_item);
      LinearLayout ll_djq = (LinearLayout) holder.getView(R.id.ll_djq);
      LinearLayout ll_zkq = (LinearLayout) holder.getView(R.id.ll_zkq);
      TextView tv_coupon_menkan = (TextView) holder.getView(R.id.tv_coupon_menkan);
      TextView tv_money = (TextView) holder.getView(R.id.tv_money);
      TextView tv_zhekou = (TextView) holder.getView(R.id.tv_zhekou);
      TextView tv_name = (TextView) holder.getView(R.id.tv_name);
      TextView tv_coupon_type = (TextView) holder.getView(R.id.tv_coupon_type);
      TextView tv_pass_time = (TextView) holder.getView(R.id.tv_pass_time);
      LinearLayout ll_limit = (LinearLayout) holder.getView(R.id.ll_limit);
      TextView tv_limit = (TextView) holder.getView(R.id.tv_limit);
      RadioButton rb_select = (RadioButton) holder.getView(R.id.rb_select);
      CheckBox cb_select = (CheckBox) holder.getView(R.id.cb_select);
      // The row click handles selection, so the buttons themselves are not clickable. Old
      // listeners are removed before setChecked so a reused row view can't fire a stale callback.
      rb_select.setClickable(false);
      cb_select.setClickable(false);
      rb_select.setOnCheckedChangeListener(null);
      cb_select.setOnCheckedChangeListener(null);
      rb_select.setVisibility(View.GONE);
      cb_select.setVisibility(View.GONE);
      if (isSupportMultiple) {
        cb_select.setVisibility(View.VISIBLE);
        cb_select.setChecked(bean.isSelected());
      } else {
        rb_select.setVisibility(View.VISIBLE);
        rb_select.setChecked(bean.isSelected());
      }

      // useType picks the threshold text: 1 has no minimum, 2 needs a minimum actual payment, and
      // 3 needs a minimum order total. Any other value leaves the text as it was on the reused
      // view.
      if (bean.getUseType() == 1) {
        tv_coupon_menkan.setText("无门槛");
      }
      if (bean.getUseType() == 2) {
        tv_coupon_menkan.setText("实付满" + CommonUtils.showDouble(bean.getWithUseAmount(), true) + "可用");
      }
      if (bean.getUseType() == 3) {
        tv_coupon_menkan.setText("订单满" + CommonUtils.showDouble(bean.getWithUseAmount(), true) + "可用");
      }

      tv_name.setText(bean.getTitle());

      ll_djq.setVisibility(View.GONE);
      ll_zkq.setVisibility(View.GONE);

      // Category 7 is the discount coupon and shows quota passed through doubleMultiStr with 10.
      // Every other category is shown as a cash voucher with the quota as an amount.
      if (bean.getCategory() == 7) {
        // 折扣券
        ll_zkq.setVisibility(View.VISIBLE);
        tv_coupon_type.setText("折扣券");
        tv_zhekou.setText(CommonUtils.doubleMultiStr(bean.getQuota(), 10));
      } else {
        ll_djq.setVisibility(View.VISIBLE);
        tv_coupon_type.setText("代金券");
        tv_money.setText(CommonUtils.showDouble(bean.getQuota(), true));
      }

      // 有效期
      if (("" + bean.getValidStartTime()).indexOf("10101000000") == -1) {
        tv_pass_time.setText(TimeUtil.getTimeByLong(bean.getValidStartTime()) + " 至 " + TimeUtil.getTimeByLong(bean.getValidEndTime()));
      } else {
        tv_pass_time.setText("永久有效");
      }

      CommonUtils.resetStringBuilder(limitShowBuilder);
      ll_limit.setVisibility(View.GONE);
      tv_limit.setText("");
      // Lists each product the coupon can't be combined with. Example: oil discount not combinable
      // and points limited builds "与油品折扣、积分、". The trailing separator is then deleted and "不可同时使用"
      // is appended. The guard ensures at least one item was added before the last character is
      // removed.
      if (bean.getIsUnionUseOilDiscount() != 1
              || bean.getIsUnionUseActivity() != 1
              || bean.getIsLimtBalance() == 1
              || bean.getIsLimtPoint() == 1) {
        limitShowBuilder.append("与");
        if (bean.getIsUnionUseOilDiscount() != 1) {
          limitShowBuilder.append("油品折扣、");
        }
        if (bean.getIsUnionUseActivity() != 1) {
          limitShowBuilder.append("优惠活动、");
        }
        if (bean.getIsLimtBalance() == 1) {
          limitShowBuilder.append("余额、");
        }
        if (bean.getIsLimtPoint() == 1) {
          limitShowBuilder.append("积分、");
        }
        int index = limitShowBuilder.length();
        limitShowBuilder.deleteCharAt(index - 1);
        limitShowBuilder.append("不可同时使用");
        // 显示限制原因
        ll_limit.setVisibility(View.VISIBLE);
        tv_limit.setText(limitShowBuilder.toString());
      }

      rl_item.setOnClickListener(v -> {
        if (isSupportMultiple) {
          // 优惠券只能同时使用一张折扣券
          if (!bean.isSelected() && selectdCouponList.size() > 0) {
            boolean haveDiscountCoupon = false;
            // 检测已选中的是否已有折扣券
            for (ChooseCouponBean tempBean : selectdCouponList) {
              if (tempBean.getCategory() == 7) {
                haveDiscountCoupon = true;
                break;
              }
            }
            // A discount coupon must stay alone: once one is selected nothing else can be added,
            // and it can't join existing vouchers. Cash vouchers can stack with each other.
            if (haveDiscountCoupon) {
              if (bean.getCategory() == 7) {
                ToastUtil.show("折扣券每次只能使用一张");
                return;
              } else {
                ToastUtil.show("折扣券和代金券不能同时使用，且每次只能使用一张");
                return;
              }
            } else {
              if (bean.getCategory() == 7) {
                ToastUtil.show("折扣券和代金券不能同时使用，且每次只能使用一张");
                return;
              }
            }
          }
          bean.setSelected(!bean.isSelected());
        } else {
          // Single mode clicks the selected coupon off, or clears every flag before selecting the
          // clicked one, so at most one stays selected.
          if (bean.isSelected()) {
            bean.setSelected(false);
          } else {
            for (ChooseCouponBean tempBean : totalCouponList) {
              tempBean.setSelected(false);
            }
            bean.setSelected(true);
          }
        }
        notifyDataSetChanged();

        // The chosen list is rebuilt from the flags instead of patched, so it always matches what
        // the list shows.
        selectdCouponList.clear();
        for (ChooseCouponBean b : totalCouponList) {
          if (b.isSelected()){
            selectdCouponList.add(b);
          }
        }

      });
    }
  }

}
