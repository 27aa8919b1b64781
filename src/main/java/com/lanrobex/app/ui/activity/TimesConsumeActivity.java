/*
 * Runs a counted-use checkout in which a member card is chosen and quantities of that member's
 * counted products are picked before handing off to a billing screen. A member arrives by scan
 * (request 1000, then an exact search), from the member search screen (2000) or by plate-number
 * text (4000), and every path ends in setMemberInfo. setMemberInfo fills the card header, resets
 * the selection and reloads the product list, which the row adapter shares with the activity. Plus
 * and minus taps in a row go back to the activity's callback, which changes the product's quantity
 * and recomputes the summary. After the billing screen returns (3000), the member is cleared and
 * may be looked up again.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State shared across the screen is the current member, the product list backing the adapter and
 * the selection list sent to the billing screen.
 */
public class TimesConsumeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;
    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(com.hb.dialog.R.id.text)
    RoundTextView text;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.del)
    TextView del;
    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.lv_product)
    ListView lvProduct;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_selectcount)
    TextView tvSelectcount;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    /**
     * Null means no member is shown. Only setMemberInfo assigns it, and the confirm button and the
     * 3000 result both read it.
     */
    private MemCardBean currentMember;

    private TimeProductAdapter productAdapter;
    /**
     * The adapter gets this same list object in onCreate, so the list is cleared and refilled in
     * place and notifyDataSetChanged must follow each change.
     */
    private ArrayList<ShowGoodsBean> productList = new ArrayList<>();
    /**
     * Holds the products with a chosen quantity. It is cleared whenever the member is set, so
     * a selection never carries over to another member.
     */
    public ArrayList<ShowGoodsBean> selectshoplist = new ArrayList<>();
    /**
     * Each product load increments this counter and captures the new value, and a response acts
     * only if its value is still current. Example: member A's load takes 1 and member B's takes 2,
     * so A's late reply sees 1 != 2 and is dropped instead of mixing A's products into B's list.
     */
    private int productRequestSeq = 0;
    /**
     * Read from the login info and may stay null; null blocks the manual search field and the
     * automatic re-lookup after billing.
     */
    private SysArgumentsBean sysArgumentsBean;
    /**
     * Parses a product's passDate, an integer read as eight digits of year, month and day.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_timeconsume);
        ButterKnife.bind(this);
        LoginBean info = NakeApplication.getInstance().getLoginInfo();
        if (info != null)
            sysArgumentsBean = info.getSysArguments();
        View viewToolbar = initToolbar(toolbar);
        TextView title = viewToolbar.findViewById(com.hb.dialog.R.id.title);
        LinearLayout rightBtnLayTwo = viewToolbar.findViewById(R.id.right_lay_two);
        ImageView rightTvTwo = viewToolbar.findViewById(R.id.right_img_two);

        LinearLayout rightBtnLayOne = viewToolbar.findViewById(R.id.right_lay_one);
        ImageView rightTvOne = viewToolbar.findViewById(R.id.right_img_one);

        rightBtnLayOne.setVisibility(View.GONE);
        rightBtnLayTwo.setVisibility(View.VISIBLE);

        rightTvTwo.setImageResource(R.drawable.sao);
        title.setText("计次消费");

        // Starts with an empty selection so the confirm checks and the summary begin at zero.
        selectshoplist.clear();
        productAdapter = new TimeProductAdapter(TimesConsumeActivity.this, productList, R.layout.item_timeproduct);
        productAdapter.setCallBack(callBack);
        lvProduct.setAdapter(productAdapter);

        // Removing the member card clears the header and the selection and reloads the list into
        // its empty state.
        del.setOnClickListener(v -> setMemberInfo(null));

        rightBtnLayTwo.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Request code 1000 routes the scan text to exactSearch in onActivityResult.
                enterScanAct(TimesConsumeActivity.this, 1000, false);
            }
        });
        //点击输入框
        edit.setOnClickListener(v -> {
            // Only a loaded setting equal to 0 allows the search screen, so a missing setting also
            // blocks it.
            if (sysArgumentsBean == null || sysArgumentsBean.getIsForbidInputCardID() != 0)
                return;
            Intent intent = new Intent(TimesConsumeActivity.this, MemberSearchActivity.class);
            intent.putExtra("SearchType", 0);
            intent.putExtra("IsSearchDaughterCard", 1);
            startActivityForResult(intent, 2000);
        });
        tv_sure.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Checks run in order: member, then products, then selection, so the toast names
                // the first missing step.
                if (currentMember == null) {
                    ToastUtil.show("请刷会员卡");
                    return;
                }
                if (productList.size() == 0) {
                    ToastUtil.show("无计次商品");
                    return;
                }
                if (selectshoplist.size() == 0) {
                    ToastUtil.show("请选择计次商品");
                    return;
                }
                // The result comes back under 3000, where the member is cleared or looked up
                // again.
                startActivityForResult(
                        new Intent(TimesConsumeActivity.this, TimesDillNowActivity.class)
                                .putExtra("member", currentMember)
                                .putExtra("list", selectshoplist)
                        , 3000);
            }
        });
    }

    /**
     * For a plus tap the count goes up by one. If the new count would exceed the product's stock,
     * a limited product (isLimit 1) is refused with a toast before anything changes, while an
     * unlimited one may go past its stock. Example: stock 2, current 2, so 3 > 2 is refused only
     * when limited. A minus tap lowers the count by one, and at zero the minus button and the
     * number are hidden, so the row shows only the plus sign.
     */
    private TimeProductAdapterCallBack callBack = new TimeProductAdapterCallBack() {
        @Override
        public void itemClick(boolean isIncrease, View addview, View delview, TextView textView, ShowGoodsBean product) {
            if (isIncrease) {// 加
                double currentCount = product.getCurrentQuantity() + 1;
                if (currentCount > product.getStockNum()) {
                    // 限次
                    if (product.getIsLimit() == 1) {
                        ToastUtil.show("可用数量不足");
                        return;
                    }
                }
                product.setCurrentQuantity(currentCount);
                // textView is the row's quantity label, and the count is cut to an int for
                // display.
                textView.setText(((int) currentCount) + "");
                if (currentCount > 0) {
                    delview.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.VISIBLE);
                }
            } else {// 减
                double currentCount = product.getCurrentQuantity() - 1;
                product.setCurrentQuantity(currentCount);
                textView.setText(((int) currentCount) + "");
                if (currentCount == 0) {// 为零时，隐藏"-"和数量，显示"+"号
                    delview.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                }
            }
            // The selection is updated through GeneralUtils.addTimeConsume, and then the summary
            // is rebuilt from the whole selection rather than adjusted step by step.
            GeneralUtils.addTimeConsume(product, selectshoplist);
            double count = 0;
            for (ShowGoodsBean bean : selectshoplist) {
                count = CommonUtils.doubleSum(count, bean.getCurrentQuantity());
            }
            // Example: two products chosen with 2 and 1 uses give "2种商品，共3次". The total is
            // truncated to int.
            tvSelectcount.setText(selectshoplist.size() + "种商品，共" + ((int) count) + "次");
        }
    };

    /**
     * 从网络精确搜索
     *
     * @param key
     */
    private void exactSearch(String key) {
        // Blank keys do nothing, so no member change and no reload happen.
        if (TextUtils.isEmpty(key)) return;
        // A null result shows the returned message or a default, and it still reaches
        // setMemberInfo(null), which clears the screen.
        searchMember(true, false, key, false, (list, totalCount, errorMsg) -> {
            if (list == null)
                ToastUtil.show(errorMsg == null ? "未找到会员信息" : errorMsg);
            setMemberInfo(list);
        });
    }

    /**
     * 根据车牌号查询会员信息
     *
     * @param result
     */
    private void getMemByCarNum(String result) {
        // Looks up members by plate and includes sub-cards. Only the first match is used, and an
        // empty result or a failure clears the member.
        Map<String, String> map = new HashMap<>();
        map.put("PlateNumber", result);
        map.put("IsSearchDaughterCard", "1");
        NetClient.postJsonAsyn("GeneralInterface/GetMemByPlateNumber", map, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
            @Override
            public void onSuccess(int stateCode, BaseResult<List<MemCardBean>, String, String> resultBean) {
                if (resultBean == null || resultBean.getData() == null || resultBean.getData().size() <= 0) {
                    ToastUtil.show("未查询到会员信息");
                    setMemberInfo(null);
                } else setMemberInfo(resultBean.getData().get(0));
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                setMemberInfo(null);
                ToastUtil.show(msg);
            }

        });
    }

    /**
     * The selection is reset for any member. Null also resets every member field and the bottom
     * bar. Both branches end by reloading the product list.
     */
    private void setMemberInfo(MemCardBean member) {
        currentMember = member;//保存用户
        tvSelectcount.setText("0种商品，共0次");
        selectshoplist.clear();
        if (currentMember == null) {//没有查到会员清空缓存
            swipeItem.setVisibility(View.GONE);
            editRounlay.setVisibility(View.VISIBLE);
            // Sets the swipe row's scroll state while the row is hidden, so a later member starts
            // from that state.
            swipeItem.scrollAuto(1);
            ctivMemHeader.setImageResource(R.drawable.header_default);
            tvMemNameShort.setText("");
            text.setText("");
            tvMemName.setText("");
            tvMemPhone.setText("");
            tvCardNumber.setText("");
            tvPoint.setText("");
            tvMoney.setText("");
            tvTimes.setText("");
            llBottom.setVisibility(View.GONE);
        } else {//查到会员显示到界面上
            editRounlay.setVisibility(View.GONE);
            swipeItem.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(currentMember.getAvatar())) {
                ctivMemHeader.setImageResource(R.drawable.header_default);
                String name = currentMember.getCardName();
                // Without an avatar, names of three or more characters show their last two
                // characters; for a five-character name that is characters four and five. Shorter
                // names show in full.
                if (name.length() >= 3)
                    name = name.substring(name.length() - 2);
                tvMemNameShort.setText(name);
            } else {
                String Addr = NakeApplication.ImageAddr;
                // The avatar value is a path appended to the application's image address.
                String url = Addr + currentMember.getAvatar();
                Glide.with(this).load(url).into(ctivMemHeader);
                tvMemNameShort.setText("");
            }
            //判断是否为子卡
            if (currentMember.getIsDaughterCard() == 1) {//子卡
                text.setText("子卡号");
                tvMemName.setText(currentMember.getDauCardName());
                tvCardNumber.setText(currentMember.getDauCardID());
                tvMemPhone.setText("主卡号 " + currentMember.getCardID());
                tvTimes.setText("余额 ¥" + CommonUtils.showDouble(currentMember.getMoney(), true));
                if (currentMember.getIsLimitQuota() == 0)
                    tvMoney.setText("可用额度：不限额度");
                else
                    tvMoney.setText("可用额度 ¥" + CommonUtils.showDouble(currentMember.getSurplusQuota(), true));
                if (currentMember.getSingleQuota() == 0)
                    tvPoint.setText("单笔限额：不限额度");
                else
                    tvPoint.setText("单笔限额 ¥" + CommonUtils.showDouble(currentMember.getSingleQuota(), true));
            } else {//主卡
                text.setText("卡号");
                tvMemName.setText(currentMember.getCardName());
                tvCardNumber.setText(currentMember.getCardID());
                tvMemPhone.setText(currentMember.getMobile());
                tvPoint.setText("积分 " + CommonUtils.showDouble(currentMember.getPoint(), false));
                tvMoney.setText("余额 ¥" + CommonUtils.showDouble(currentMember.getMoney(), true));
                tvTimes.setText("次数 " + currentMember.getRemainingCount());
            }
        }
        // Runs for both branches, so a null member also shows the "swipe a card" placeholder.
        getTimeProductByMemberId();
    }

    /**
     * Loads the current member's counted products into productList. The list is cleared and the
     * sequence advanced before the null check, so clearing the member also cancels any load still
     * running.
     */
    public void getTimeProductByMemberId() {
        ivNull.setVisibility(View.GONE);
        lvProduct.setVisibility(View.GONE);
        productList.clear();
        final int requestSeq = ++productRequestSeq;
        if (currentMember == null) {
            productAdapter.notifyDataSetChanged();
            ivNull.setVisibility(View.VISIBLE);
            ivNull.setImageResource(R.drawable.icon_qshyk);
            flBack.setBackgroundColor(Color.WHITE);
            lvProduct.setVisibility(View.GONE);
        } else {
            // Only page 1 with up to 200 rows is requested for this member, so products past 200
            // are not loaded.
            Map<String, String> map = new HashMap<>();
            map.put("Page", "1");
            map.put("Rows", "200");
            map.put("Key", "");
            map.put("Type", "3");
            map.put("ClassID", "");
            map.put("MemID", currentMember.getId());
            NetClient.postJsonAsyn("GeneralInterface/GetCashierGoodsListPage", map, new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {
                @Override
                public void onSuccess(int stateCode, BaseResult<GoodProductBean, String, String> resultBean) {
                    // Stale replies return before touching views or the list.
                    if (requestSeq != productRequestSeq) return;
                    // An empty or missing list shows the no-counted-items placeholder in place of
                    // the list.
                    if (resultBean == null || resultBean.getData() == null || resultBean.getData().getList() == null || resultBean.getData().getList().size() <= 0) {
                        ivNull.setVisibility(View.VISIBLE);
                        ivNull.setImageResource(R.drawable.icon_wjcxm);
                        flBack.setBackgroundColor(0xFFFBFBFB);
                        lvProduct.setVisibility(View.GONE);
                    } else {
                        List<ShowGoodsBean> goodProductBeanList = resultBean.getData().getList();
                        // GeneralUtils.dealIdAndDefaultPrice runs on the fetched items before they
                        // join the shared list.
                        GeneralUtils.dealIdAndDefaultPrice(goodProductBeanList);
                        productList.addAll(goodProductBeanList);
                        ivNull.setVisibility(View.GONE);
                        lvProduct.setVisibility(View.VISIBLE);
                    }
                    // Runs for both the empty and the filled case, so the list view reflects the
                    // cleared or refilled data.
                    productAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    // A failed load still clears the list (done before the request) and shows the
                    // empty placeholder.
                    if (requestSeq != productRequestSeq) return;
                    ToastUtil.show(msg);
                    productAdapter.notifyDataSetChanged();
                    ivNull.setVisibility(View.VISIBLE);
                    ivNull.setImageResource(R.drawable.icon_wjcxm);
                    flBack.setBackgroundColor(0xFFFBFBFB);
                    lvProduct.setVisibility(View.GONE);
                }

            });
        }

    }

    /**
     * Any result other than RESULT_OK is ignored. Each request code maps to one way of choosing a
     * member, or to the billing return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {// 扫描回调
                if (data == null) return;
                String result = data.getStringExtra("scan_result");
                if (!TextUtils.isEmpty(result)) {
                    // The loading indicator is shown before the lookup begins.
                    showLoading();
                    exactSearch(result);
                }
            }
            //查询成功
            if (requestCode == 2000) {
                if (data == null) return;
                // The search screen returns the chosen member as a serializable extra under
                // "data".
                MemCardBean memberCardInfo = (MemCardBean) data.getSerializableExtra("data");
                setMemberInfo(memberCardInfo);
            }
            if (requestCode == 3000) {
                // After billing, the screen is always reset. The member is searched again only
                // when a member exists and the reserved-member setting equals 1.
                if (currentMember == null) {
                    setMemberInfo(null);
                    return;
                }
                if (sysArgumentsBean == null || sysArgumentsBean.getIsReservedMember() != 1) {
                    setMemberInfo(null);
                    return;
                }
                //自动刷卡
                String memberId = currentMember.getIsDaughterCard() == 1 ? currentMember.getDauCardID() : currentMember.getCardID();
                setMemberInfo(null);
                exactSearch(memberId);
            }

            if (requestCode == 4000) {
                if (data == null) return;
                // The returned text is used as a plate number and is passed on even if it is
                // empty.
                String result = data.getStringExtra("result");
                getMemByCarNum(result);
            }
        }
    }

    /**
     * Binds each counted product row and sends plus and minus taps to the callback set from the
     * activity.
     */
    class TimeProductAdapter extends CommonAdapter<ShowGoodsBean> {
        private Context context;
        private TimeProductAdapterCallBack callBack;

        public TimeProductAdapterCallBack getCallBack() {
            return callBack;
        }

        public void setCallBack(TimeProductAdapterCallBack callBack) {
            this.callBack = callBack;
        }

        TimeProductAdapter(Context context, List<ShowGoodsBean> datas, int layoutId) {
            super(context, datas, layoutId);
            this.context = context;
        }

        /**
         * Every view state is set on each bind, because row views are reused and would otherwise
         * keep another product's quantity or disabled button.
         */
        @Override
        public void convert(CommonVHolder holder, final ShowGoodsBean product, int position) {
            LinearLayout llTime = (LinearLayout) holder.getView(R.id.ll_times);
            TextView tvNolimit = (TextView) holder.getView(R.id.tv_nolimit);
            ImageView goodImg = (ImageView) holder.getView(R.id.good_img);
            TextView tvGoodName = (TextView) holder.getView(R.id.tv_good_name);
            TextView tvTime = (TextView) holder.getView(R.id.tv_validity_time);
            TextView tvLeftTime = (TextView) holder.getView(R.id.tv_left_times);
            ImageView delImg = (ImageView) holder.getView(R.id.shop_del);
            ImageView addImg = (ImageView) holder.getView(R.id.shop_add);
            TextView sizeTv = (TextView) holder.getView(R.id.shop_size);

            GeneralUtils.setGoodImg(context, goodImg, product.getGoodsType(), product.getImages());
            // Only limited products (isLimit 1) show the remaining-times block. The others show
            // the unlimited label instead.
            if (product.getIsLimit() == 1) {
                llTime.setVisibility(View.VISIBLE);
                tvNolimit.setVisibility(View.GONE);
            } else {
                llTime.setVisibility(View.GONE);
                tvNolimit.setVisibility(View.VISIBLE);
            }
            tvGoodName.setText(product.getGoodsName());
            tvLeftTime.setText((int) product.getStockNum() + "次");

            // The shown quantity comes from the product object, so a selection survives scrolling
            // and rebinding.
            if (product.getCurrentQuantity() > 0) {
                delImg.setVisibility(View.VISIBLE);
                sizeTv.setVisibility(View.VISIBLE);
                sizeTv.setText(((int) product.getCurrentQuantity()) + "");
            } else {
                // 为零时，隐藏"-"和数量，显示"+"号
                delImg.setVisibility(View.GONE);
                sizeTv.setVisibility(View.GONE);
            }
            // The plus button is reset to enabled here because an expired product bound earlier to
            // this row may have disabled it.
            addImg.setImageResource(R.drawable.wm_add);
            addImg.setEnabled(true);
            String time;
            // A passDate of 0 means permanently valid, with no expiry check.
            if (product.getPassDate() == 0)
                time = "永久有效";
            else {
                time = DateUtils.getTime(product.getPassDate());
                try {
                    Date date = simpleDateFormat.parse(product.getPassDate() + "");
                    // A date earlier than DateUtils.getPointDate counts as expired and only
                    // disables plus, so an existing quantity can still be lowered.
                    if (date.getTime() < DateUtils.getPointDate().getTime()) {//过期
                        addImg.setImageResource(R.drawable.icon_increase_disable);
                        addImg.setEnabled(false);
                    }
                } catch (Exception e) {
                    // A date that cannot be parsed is logged and leaves plus enabled.
                    LogUtils.e(e);
                    e.printStackTrace();
                }
            }
            tvTime.setText(time);
            // Passes the tapped view, the minus button and the quantity label, so the callback can
            // show or hide them.
            addImg.setOnClickListener(v -> {
                if (callBack != null) {// + //点击加号
                    callBack.itemClick(true, v, delImg, sizeTv, product);
                }
            });

            // The argument order is the same as for plus, with the add button first and the tapped
            // minus view second.
            delImg.setOnClickListener(v -> {
                if (callBack != null) { // - //点击减号
                    callBack.itemClick(false, addImg, v, sizeTv, product);
                }
            });
        }
    }

    /**
     * Called once per plus or minus tap with the row's views and product, so the activity can
     * change the quantity and the selection.
     */
    private interface TimeProductAdapterCallBack {
        void itemClick(boolean isIncrease, View addview, View delview, TextView textView, ShowGoodsBean product);
    }
}
