/*
 * Static helpers shared by the cashier screens: they fill a member card panel, turn cart lines
 * into ProductConsumeDetail rows and post them with the chosen coupons for a server-side coupon
 * calculation, check member and sub-card balances and quotas before payment, filter the payment
 * methods held in the login's system arguments, and build the shift handover report as display
 * sections plus a flat list of print rows. The cart helpers share two identity rules: isSameGoods
 * decides which line a new selection merges into, and isSameForQuantity decides which lines share
 * one stock count. The static couponList and markBean are read here but never filled by these
 * methods. The coupon calculation answers through a callback that must be set on the same instance
 * before calculateConponAmount runs. Other network calls answer through ObserverManager
 * notifications or by updating the cached login info.
 */
package com.lanrobex.app.common.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.CalcProductPrice;
import com.lanrobex.app.common.app.NakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.CalculateCouponBean;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.data.bean.ComListBean;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.data.bean.MarkBean;
import com.lanrobex.app.data.bean.OilDiscountBean;
import com.lanrobex.app.data.bean.TasteItemBean;
import com.lanrobex.app.data.bean.ToServiceCoupon;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.request.ProductConsumeDetail;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.FuelPrintDataBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.HandDutyPrintBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.MemberAccountBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.PaymentsBean;
import com.lanrobex.app.net.http.response.ResOrderBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.net.http.response.WorkShiftBean;
import com.lanrobex.app.net.http.response.WorkShiftDetailsBean;
import com.lanrobex.app.net.http.response.WorkShiftTopBean;
import com.lanrobex.app.ui.activity.CommonWebViewActivity;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeneralUtils {

    /**
     * Coupons currently chosen for the order. calculateConponAmount sends the send id and code of
     * each one, and treats an empty list as "no coupon" without making any request. Because the
     * list is static, every screen and every instance sees the same selection.
     */
    public static ArrayList<ChooseCouponBean> couponList = new ArrayList<ChooseCouponBean>();

    /**
     * Source of the icon base path for IconSet. While it is null, IconSet leaves the image
     * untouched.
     */
    public static MarkBean markBean; //null 运行时更新了

    /**
     * Receiver of the coupon calculation outcome. It is held per instance, so
     * calculateConponAmount must be called on the object the callback was set on. When it is null,
     * results and failures are dropped without notice.
     */
    private CouponCalculateCallBack couponCalculateCallBack;

    public void setCouponCalculateCallBack(CouponCalculateCallBack couponCalculateCallBack) {
        this.couponCalculateCallBack = couponCalculateCallBack;
    }

    /**
     * Builds the icon URL from markBean's icon path, a subfolder and the icon name, then loads it
     * with Glide. TYPE 0 uses the list subfolder. TYPE 1 picks the selected or default subfolder
     * from the view's current selected state, so call it after setSelected to get the matching
     * image. Any other TYPE leaves the URL empty, and that empty URL is still handed to Glide.
     */
    public static void IconSet(ImageView mImage, String iconname, int TYPE) {//0是列表，1代表选中或默认

        if (markBean != null) {
            String url = "";
            if (TYPE == 0) {//列表
                url = markBean.getIconPath() + "list/" + iconname;
            }
            if (TYPE == 1) {

                if (mImage.isSelected()) {//选中
                    url = markBean.getIconPath() + "selected/" + iconname;
                } else {
                    url = markBean.getIconPath() + "moren/" + iconname;
                }
            }
            Glide.with(mImage).load(url).into(mImage);
        }
    }

    /**
     * Fills the member card panel inside the given view and wires its expand toggle. A null member
     * clears every text, shows the default avatar, hides the extra block and removes the toggle
     * listener. Otherwise the ten label/value pairs depend on the mode. isOpenStyle shows main
     * card data without a currency sign. A sub card (IsDaughterCard 1) shows its own plate, quotas
     * and expiry, then the main card balances. A plain main card shows balances with a currency
     * sign plus plate, phone, level and points.
     */
    public static void dealMultyAccountMember(Context context, boolean isOpenStyle, MemCardBean memberInfo, View mmemeberai) {
        ImageView iv_lookmore = mmemeberai.findViewById(R.id.iv_lookmore);
        AvatarImageView iv_mhead = mmemeberai.findViewById(R.id.iv_mhead);
        TextView tv_mnameshort = mmemeberai.findViewById(R.id.tv_mnameshort);
        TextView tv_mname = mmemeberai.findViewById(R.id.tv_mname);
        BgFrameLayout bgf_cardtypemark = mmemeberai.findViewById(R.id.bgf_cardtypemark);
        TextView tv_cardmark = mmemeberai.findViewById(R.id.tv_cardmark);
        TextView tv_mcardnumber = mmemeberai.findViewById(R.id.tv_mcardnumber);
        LinearLayout ll_infomore = mmemeberai.findViewById(R.id.ll_infomore);
        LinearLayout ll_three = mmemeberai.findViewById(R.id.ll_three);
        TextView tv_onemk=mmemeberai.findViewById(R.id.tv_onemk);
        TextView tv_one=mmemeberai.findViewById(R.id.tv_one);
        TextView tv_twomk=mmemeberai.findViewById(R.id.tv_twomk);
        TextView tv_two=mmemeberai.findViewById(R.id.tv_two);
        TextView tv_threemk=mmemeberai.findViewById(R.id.tv_threemk);
        TextView tv_three=mmemeberai.findViewById(R.id.tv_three);
        TextView tv_fourmk=mmemeberai.findViewById(R.id.tv_fourmk);
        TextView tv_four=mmemeberai.findViewById(R.id.tv_four);
        TextView tv_fivemk=mmemeberai.findViewById(R.id.tv_fivemk);
        TextView tv_five=mmemeberai.findViewById(R.id.tv_five);
        TextView tv_sixmk=mmemeberai.findViewById(R.id.tv_sixmk);
        TextView tv_six=mmemeberai.findViewById(R.id.tv_six);
        TextView tv_sevenmk=mmemeberai.findViewById(R.id.tv_sevenmk);
        TextView tv_seven=mmemeberai.findViewById(R.id.tv_seven);
        TextView tv_eightmk=mmemeberai.findViewById(R.id.tv_eightmk);
        TextView tv_eight=mmemeberai.findViewById(R.id.tv_eight);
        TextView tv_ninemk=mmemeberai.findViewById(R.id.tv_ninemk);
        TextView tv_nine=mmemeberai.findViewById(R.id.tv_nine);
        TextView tv_tenmk=mmemeberai.findViewById(R.id.tv_tenmk);
        TextView tv_ten=mmemeberai.findViewById(R.id.tv_ten);

        if (memberInfo == null) {
            iv_mhead.setImageResource(R.drawable.header_default);
            tv_mnameshort.setText("");
            ll_infomore.setVisibility(View.GONE);
            iv_lookmore.setOnClickListener(null);
            tv_mnameshort.setText("");
            tv_mname.setText("");
            tv_cardmark.setText("");
            tv_mcardnumber.setText("");
            tv_onemk.setText("");
            tv_one.setText("");
            tv_twomk.setText("");
            tv_two.setText("");
            tv_threemk.setText("");
            tv_three.setText("");
            tv_fourmk.setText("");
            tv_four.setText("");
            tv_fivemk.setText("");
            tv_five.setText("");
            tv_sixmk.setText("");
            tv_six.setText("");
            tv_sevenmk.setText("");
            tv_seven.setText("");
            tv_eightmk.setText("");
            tv_eight.setText("");
            tv_ninemk.setText("");
            tv_nine.setText("");
            tv_tenmk.setText("");
            tv_ten.setText("");
        } else {
            //设置头像
            if (!TextUtils.isEmpty(memberInfo.getAvatar())) {
                // A non-empty avatar path is loaded from the server image address. Only the else
                // branch sets the initials text, so with an avatar the short-name text keeps
                // whatever an earlier fill left there.
                String imageAddr = NakeApplication.ImageAddr + memberInfo.getAvatar();
                Glide.with(context).load(imageAddr).into(iv_mhead);
            } else {//会员昵称和工作人员首字母头像
                String mempro = "";
                // Sub cards take the initials from their own card name, main cards from the main
                // card name.
                if (memberInfo.getIsDaughterCard() == 1) {
                    mempro = memberInfo.getDauCardName();
                } else {
                    mempro = memberInfo.getCardName();
                }
                String mempro2 = "";
                // Initials rule: a name of three or more characters keeps only its last two
                // characters, and a shorter name is shown whole. For example, a five-character
                // name yields its last two characters, while a two-character name stays as it is.
                if (mempro.length() >= 3) {
                    mempro2 = mempro.substring(mempro.length() - 2);
                } else {
                    mempro2 = mempro;
                }
                tv_mnameshort.setText(mempro2);
                iv_mhead.setImageResource(R.drawable.header_default);
            }
            // Every fill starts the extra block collapsed with the collapsed arrow, so a panel
            // reused for another member does not keep an expanded state.
            ll_infomore.setVisibility(View.GONE);
            iv_lookmore.setImageResource(R.drawable.icon_lookless);
            iv_lookmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switches between collapsed and expanded and swaps the arrow icon to match.
                    // The listener captures the views of this call and is replaced on every fill.
                    if (ll_infomore.getVisibility() == View.VISIBLE) {
                        ll_infomore.setVisibility(View.GONE);
                        iv_lookmore.setImageResource(R.drawable.icon_lookless);
                    } else {
                        ll_infomore.setVisibility(View.VISIBLE);
                        iv_lookmore.setImageResource(R.drawable.icon_lookmore);
                    }
                }
            });
            // Open style hides the ll_three block and never writes the ninth and tenth pairs, so
            // it shows at most eight fields.
            if (isOpenStyle) {
                ll_three.setVisibility(View.GONE);
                tv_mname.setText(memberInfo.getCardName());
                tv_cardmark.setText("卡号");
                // Main card badge colour. The sub-card branch sets a different fixed colour, so
                // the badge tells the two card kinds apart.
                bgf_cardtypemark.setSolidColor(0xFF00C08C);
                tv_mcardnumber.setText(memberInfo.getCardID());
                tv_onemk.setText("余额");
                tv_one.setText(CommonUtils.showDouble(memberInfo.getMoney(), true));
                tv_twomk.setText("汽油余额");
                tv_two.setText(CommonUtils.showDouble(memberInfo.getPetrolMoney(), true));
                tv_threemk.setText("柴油余额");
                tv_three.setText(CommonUtils.showDouble(memberInfo.getDieselOilMoney(), true));
                tv_fourmk.setText("天然气余额");
                tv_four.setText(CommonUtils.showDouble(memberInfo.getNaturalGasMoney(), true));
                tv_fivemk.setText("车牌号");
                tv_five.setText(memberInfo.getPlateNumber());
                tv_sixmk.setText("手机号");
                tv_six.setText(memberInfo.getMobile());
                tv_sevenmk.setText("等级");
                tv_seven.setText(memberInfo.getLevelName());
                tv_eightmk.setText("积分");
                tv_eight.setText(CommonUtils.showDouble(memberInfo.getPoint(), false));
            } else {
                if (memberInfo.getIsDaughterCard() == 1) {
                    ll_three.setVisibility(View.VISIBLE);
                    tv_mname.setText(memberInfo.getDauCardName());
                    tv_cardmark.setText("子卡");
                    bgf_cardtypemark.setSolidColor(0xFF0498FC);
                    tv_mcardnumber.setText(memberInfo.getDauCardID());
                    tv_onemk.setText("车牌号");
                    tv_one.setText(memberInfo.getDauPlateNumber());

                    tv_twomk.setText("可用额度");
                    // IsLimitQuota 0 means unlimited, so the remaining quota is shown only when a
                    // limit exists. In the same way, a SingleQuota of 0 reads as no limit and a
                    // DauPassDate of 0 reads as permanently valid.
                    if (memberInfo.getIsLimitQuota() == 0) {
                        tv_two.setText("不限额度");
                    } else {
                        tv_two.setText("¥" + CommonUtils.showDouble(memberInfo.getSurplusQuota(), true));
                    }
                    tv_threemk.setText("单笔限额");
                    if (memberInfo.getSingleQuota() == 0) {
                        tv_three.setText("不限额度");
                    } else {
                        tv_three.setText("¥" + CommonUtils.showDouble(memberInfo.getSingleQuota(), true));
                    }
                    tv_fourmk.setText("有效期");
                    if (memberInfo.getDauPassDate() == 0) {
                        tv_four.setText("永久有效");
                    } else {
                        tv_four.setText(DateUtils.getDate(memberInfo.getDauPassDate()));
                    }

                    tv_fivemk.setText("主卡号");
                    tv_five.setText(memberInfo.getCardID());
                    tv_sixmk.setText("等级");
                    tv_six.setText(memberInfo.getLevelName());
                    tv_sevenmk.setText("余额");
                    tv_seven.setText("¥" + CommonUtils.showDouble(memberInfo.getMoney(), true));
                    tv_eightmk.setText("汽油余额");
                    tv_eight.setText("¥" + CommonUtils.showDouble(memberInfo.getPetrolMoney(), true));

                    tv_ninemk.setText("柴油余额");
                    tv_nine.setText("¥" + CommonUtils.showDouble(memberInfo.getDieselOilMoney(), true));
                    tv_tenmk.setText("天然气余额");
                    tv_ten.setText("¥" + CommonUtils.showDouble(memberInfo.getNaturalGasMoney(), true));
                } else {
                    // The plain main card shows the same fields as open style but prefixes money
                    // values with the currency sign; points stay unprefixed in both modes.
                    ll_three.setVisibility(View.GONE);
                    tv_mname.setText(memberInfo.getCardName());
                    tv_cardmark.setText("卡号");
                    bgf_cardtypemark.setSolidColor(0xFF00C08C);
                    tv_mcardnumber.setText(memberInfo.getCardID());
                    tv_onemk.setText("余额");
                    tv_one.setText("¥" + CommonUtils.showDouble(memberInfo.getMoney(), true));
                    tv_twomk.setText("汽油余额");
                    tv_two.setText("¥" + CommonUtils.showDouble(memberInfo.getPetrolMoney(), true));
                    tv_threemk.setText("柴油余额");
                    tv_three.setText("¥" + CommonUtils.showDouble(memberInfo.getDieselOilMoney(), true));
                    tv_fourmk.setText("天然气余额");
                    tv_four.setText("¥" + CommonUtils.showDouble(memberInfo.getNaturalGasMoney(), true));
                    tv_fivemk.setText("车牌号");
                    tv_five.setText(memberInfo.getPlateNumber());
                    tv_sixmk.setText("手机号");
                    tv_six.setText(memberInfo.getMobile());
                    tv_sevenmk.setText("等级");
                    tv_seven.setText(memberInfo.getLevelName());
                    tv_eightmk.setText("积分");
                    tv_eight.setText(CommonUtils.showDouble(memberInfo.getPoint(), false));
                }
            }
        }
    }

    private static Gson gsonUtil;

    /**
     * Creates one shared Gson on first use and returns that same instance afterwards. It
     * serializes the detail and coupon lists sent by calculateConponAmount.
     */
    public static Gson getGsonUtil() {
        if (gsonUtil == null) {
            gsonUtil = new Gson();
        }
        return gsonUtil;
    }

    /**
     * @param payAmount    优惠前的总金额
     * @param discountMony 优惠的金额
     */
    public static List<ProductConsumeDetail> getGoodsDetails(boolean isIntegral, List<ShowGoodsBean> goodsList, double payAmount, double discountMony) {
        // Converts each cart line into a ProductConsumeDetail and spreads the order-level discount
        // over the lines by their share of payAmount. Every line except the last gets discountMony
        // × line total / payAmount, rounded half-up to two places. The last line gets the
        // remainder, so the parts add back to discountMony. Example: a discount of 10.00 over
        // 100.00 with lines of 30.00 and 70.00 gives 3.00, then 10.00 − 3.00 = 7.00. If payAmount
        // is not above zero, every line gets 0. A null or empty list returns an empty list.
        double devideMony = 0;
        List<ProductConsumeDetail> list = new ArrayList<>();
        if (goodsList != null && goodsList.size() > 0) {

            for (int i = 0; i < goodsList.size(); i++) {
                ShowGoodsBean bean = goodsList.get(i);
                ProductConsumeDetail entry = new ProductConsumeDetail();

                entry.setGID(bean.getGID());
                entry.setGoodsID(bean.getGoodsID());
                entry.setGoodsName(bean.getGoodsName());
                entry.setDiscountPrice(bean.getPayPrice());
                entry.setNumber(bean.getCurrentQuantity());
                entry.setGoodsType(bean.getGoodsType());
                entry.setGoodsCode(bean.getGoodsCode());
                entry.setOrderDetailID(bean.getOrderDetailID());
                entry.setMemberCountCardID(bean.getMemberCountCardID());
                entry.setCouponAmount(bean.getCouponAmount());
                entry.setBatchCode(bean.getBatchCode());
                entry.setIsModify(bean.getIsModify());
                entry.setSpecsId(bean.getSpecsID());

                // Only type 3 lines also carry start time, end time and original money; other
                // types leave these fields unset.
                if (bean.getGoodsType() == 3) {
                    entry.setStartTime(bean.getStartTime());
                    entry.setEndTime(bean.getEndTime());
                    entry.setOriginalMoney(String.valueOf(bean.getOriginalMoney()));
                }
                // Line total: a manually modified line (IsModify 1) keeps its stored total price.
                // Otherwise the total is quantity × pay price through CommonUtils.doubleMulti at
                // two places, e.g. 3 × 12.50 = 37.50. This total also drives the discount share
                // below.
                double totalMoney = (bean.getIsModify() == 1 ? bean.getTotalPrice() : CommonUtils.doubleMulti(bean.getCurrentQuantity(), bean.getPayPrice(), 2));
                //最后一个项目的优惠的分配，减去 总优惠的值  减去已优惠的值
                double discountAmount = 0;
                if (payAmount > 0) {
                    if (i == goodsList.size() - 1) {
                        discountAmount = CommonUtils.doubleHalfUp((discountMony - devideMony), 2);
                    } else {
                        //总优惠金额 * (每个项目的价钱/总价钱)
                        discountAmount = CommonUtils.doubleHalfUp((discountMony * (totalMoney / payAmount)), 2);
                        // A type 4 line that is not last gets no share. Because 0 is then added to
                        // devideMony, its would-be share rolls into the last line's remainder. A
                        // type 4 line in last position still receives the whole remainder.
                        if (bean.getGoodsType() == 4) {//如果是次卡产品产生的优惠,discountamount:0
                            discountAmount = 0;
                        }
                        devideMony = devideMony + discountAmount;
                    }
                }
                entry.setDiscountAmount(discountAmount);

                entry.setTotalMoney(totalMoney);

                // The same staff list is set as both Staffs and ComList. A line with no selected
                // staff gets an empty list rather than null.
                ArrayList<ComListBean> staffs = new ArrayList<>();
                //员工
                if (bean.getSelectedStaff() != null && bean.getSelectedStaff().size() > 0) {
                    for (StaffAndClassBean standc : bean.getSelectedStaff()) {
                        staffs.add(ComListBean.cloneSelf(standc));
                    }
                }

                entry.setStaffs(staffs);
                entry.setComList(staffs);


                //口味
                ArrayList<TasteItemBean> goodsFlavors = new ArrayList<>();
                // Flavours are copied into a fresh list, which stays empty when the line has none.
                if (bean.getGoodsFlavorList() != null && bean.getGoodsFlavorList().size() > 0) {
                    goodsFlavors.addAll(bean.getGoodsFlavorList());
                }
                entry.setGoodsFlavorList(goodsFlavors);

                // In points mode the quantity is rewritten: an unlimited item (IsLimit 0) sends 0,
                // and a limited one keeps its quantity. The combo flag and pass date are added
                // only in this mode.
                if (isIntegral) {
                    entry.setIsLimit(bean.getIsLimit());
                    if (bean.getIsLimit() == 0) {//不限量
                        entry.setNumber(0);
                    } else {//非不限量
                        entry.setNumber(bean.getCurrentQuantity());
                    }
                    entry.setIsCombo(bean.getIsCombo());//1套餐，0非套餐
                    entry.setPassDate(bean.getPassDate());
                }

                list.add(entry);
            }
        }
        return list;
    }


    /**
     * Asks the server to price the chosen coupons against this order. With no coupons selected, it
     * reports isNoCoupon true with a null bean at once and makes no request. Otherwise it sends
     * the order id, the cart details and the coupon pairs, shows loading, and on success passes
     * the returned bean with isNoCoupon false. A success without data only hides loading, and no
     * callback fires. A failure shows the message as a toast and calls couponCalculateFail.
     */
    public void calculateConponAmount(BaseActivity activity, int itemType, String orderID, double paymentPrice, double discountAmount, GunBean gunBean, List<ShowGoodsBean> mGoodsList) {
        if (couponList == null || couponList.size() == 0) {
            if (couponCalculateCallBack != null) {
                couponCalculateCallBack.couponCalculateResult(true, null);
            }
            return;
        }


        Map<String, String> calculateMap = new HashMap<>();
        calculateMap.put("Order", orderID);
        // itemType 3 builds the details in points mode. paymentPrice and discountAmount go to
        // getGoodsDetails as the pre-discount total and the discount to spread over the lines.
        calculateMap.put("Details", itemType == 3 ? getGsonUtil().toJson(getGoodsDetails(true, mGoodsList, paymentPrice, discountAmount))
                : getGsonUtil().toJson(getGoodsDetails(false, mGoodsList, paymentPrice, discountAmount)));

        List<ToServiceCoupon> conponarr = new ArrayList();
        // Only the send id and the coupon code of each selection are sent to the server.
        for (ChooseCouponBean bean : couponList) {
            ToServiceCoupon couponBean = new ToServiceCoupon();
            couponBean.setConponSendId(bean.getId());
            couponBean.setConponCode(bean.getConponCode());
            conponarr.add(couponBean);
        }

        calculateMap.put("Conpons", getGsonUtil().toJson(conponarr));

        activity.showLoading();
        NetClient.postJsonAsyn("GeneralInterface/CalculateConponAmount", calculateMap,
                new NetClient.ResultCallback<BaseResult<CalculateCouponBean, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<CalculateCouponBean, String, String> response) {
                        activity.hideLoading();
                        if (response != null && response.getData() != null) {
                            CalculateCouponBean bean = response.getData();
                            if (null != couponCalculateCallBack) {
                                couponCalculateCallBack.couponCalculateResult(false, bean);
                            }

                        }
                    }


                    @Override
                    public void onFailure(int code, String msg) {
                        activity.hideLoading();
                        ToastUtil.show(msg);

                        if (null != couponCalculateCallBack) {
                            couponCalculateCallBack.couponCalculateFail();
                        }
                    }
                });
    }

    private static RequestOptions options;

    /**
     * Returns one shared RequestOptions with center crop, rounded corners of 13 and a placeholder
     * chosen by type: type 5 gets the combo placeholder, anything else the plain goods one. The
     * instance is created once and reconfigured on each call, so it carries the placeholder set by
     * the most recent call.
     */
    private static RequestOptions getGlideOption(int type) {
        if (options == null) {
            options = new RequestOptions();
        }
        options.transforms(new CenterCrop(), new RoundedCorners(13));
        if (type == 5) {
            options.placeholder(R.drawable.icon_goodscombo);//占位图
        } else {
            options.placeholder(R.drawable.icon_goods);//占位图
        }
        return options;
    }

    /**
     * Only a path starting with "/" is treated as a server image and loaded from
     * NakeApplication.ImageAddr with cropping and a placeholder. An empty path or any other path
     * shows the local placeholder for the goods type directly, with type 5 again choosing the
     * combo image.
     */
    public static void setGoodImg(Context context, ImageView mView, int goodsType, String imgPath) {

        boolean flag = false;
        if (!TextUtils.isEmpty(imgPath) && imgPath.startsWith("/")) {//有效图片才需要进行裁切
            flag = true;
            String url = NakeApplication.ImageAddr + imgPath;
            Glide.with(context).load(url).apply(getGlideOption(goodsType)).into(mView);
        }
        if (!flag) {
            if (goodsType == 5) {
                mView.setImageResource(R.drawable.icon_goodscombo);
            } else {
                mView.setImageResource(R.drawable.icon_goods);
            }
        }
    }


    /**
     * Outcome of calculateConponAmount. couponCalculateResult(true, null) means no coupons were
     * selected and nothing was sent. (false, bean) carries the server's figures.
     * couponCalculateFail follows a request failure.
     */
    public interface CouponCalculateCallBack {
        void couponCalculateResult(boolean isNoCoupon, CalculateCouponBean mResponseBean);

        void couponCalculateFail();
    }


    public static boolean judgeAddGoodStock(boolean isModify, List<ShowGoodsBean> list, ShowGoodsBean dataBean, double oldNumber) {
        double stockNum = dataBean.getStockNum();

        double stockSum = 0;
        for (ShowGoodsBean bean : list) {
            if (isSameForQuantity(bean, dataBean)) {
                stockSum += bean.getCurrentQuantity();
            }
        }

        if (isModify) {
            stockSum = stockSum - dataBean.getCurrentQuantity() + oldNumber - 1;
        }

        // Type 4 is checked against its available count only when IsLimit is 1. Type 5 falls
        // through to the type 1 check only when HasNormalGoods is 1; otherwise it passes. Type 1
        // is checked only while negative inventory is not allowed. Every other type passes. Each
        // failure shows a toast and returns false.
        switch (dataBean.getGoodsType()) {
            case 4://次卡产品
                if (((stockSum + 1) > dataBean.getStockNum()) && dataBean.getIsLimit() == 1) {
                    ToastUtil.show("可用数量不足");
                    return false;
                }
                break;
            case 5://套餐产品
                if (dataBean.getHasNormalGoods() != 1)
                    break;
            case 1://标准产品
                if (!Constant.isAallowNegativeInventory) {//不允许负库存
                    if ((stockSum + 1) > stockNum) {
                        ToastUtil.show("库存数量不足");
                        return false;
                    }
                }


                break;
        }
        return true;
    }


    /**
     * 处理交班详情数据，用于打印交班报表封装
     */
    public static void dealHandOverAdapterData(WorkShiftDetailsBean bean, List<WorkShiftTopBean> topInfoList, List<WorkShiftBean> myShiftBeans, List<HandDutyPrintBean> mHandDutyPrintList) {
        // Builds the shift handover report in one pass. topInfoList and myShiftBeans feed the
        // on-screen view, and mHandDutyPrintList receives the matching print rows in print order.
        // All three lists are cleared first, so each call replaces the previous report. Each
        // section follows the same order: a separator, its heading rows from addTitleToPrint, then
        // its items from dealItemListData. dealItemListData rewrites the item text in place before
        // the same list is attached to the display bean. Optional sections depend on flags in
        // SysShiftTurnOverParam and are all skipped when that object is null.
        mHandDutyPrintList.clear();
        HandDutyPrintBean headBean = new HandDutyPrintBean("门店交班单");
        headBean.setCenterPlace(true);
        mHandDutyPrintList.add(headBean);
        addLineToPrint(mHandDutyPrintList);

        topInfoList.clear();
        //顶部交班信息
        WorkShiftDetailsBean.SysShiftTurnOverParamBean sysShiftTurnOverParam = bean.getSysShiftTurnOverParam();
        String[] topInfoTitle = {"门店名称", "开始时间", "结束时间", "收银员", "交班方式", "订单总额", "优惠金额", "退款金额", "实收金额"};
        // Titles and values are paired by index, so both arrays must keep the same length and
        // order. Money values get the display currency mark and CommonUtils.deletePoopZero
        // formatting.
        String[] topInfoValue = {bean.getShopName(), DateUtils.getTimeByLong(bean.getStatisticalTime()), DateUtils.getTimeByLong(bean.getTurnOverTime()), bean.getMasterName(),
                bean.getShiftTurnOverType() == 1 ? "当前门店统一交班" : "当前账户交班", CommonUtils.getRMBMark() + CommonUtils.deletePoopZero(bean.getOrderTotalAmount()), CommonUtils.getRMBMark() + CommonUtils.deletePoopZero(bean.getOrderDiscountAmount()), CommonUtils.getRMBMark() + CommonUtils.deletePoopZero(bean.getOrderRefundAmount()), CommonUtils.getRMBMark() + CommonUtils.deletePoopZero(bean.getOrderActualAmount()),};
        for (int i = 0; i < topInfoTitle.length; i++) {
            String title = topInfoTitle[i];
            String titleVal = topInfoValue[i];
            WorkShiftTopBean topBean = new WorkShiftTopBean();
            topBean.setName(title);
            topBean.setValue(titleVal);
            topInfoList.add(topBean);

            // The two times print on one line with the title left-justified to 9 characters; a
            // four-character title gets five trailing spaces before the time. The shift type uses
            // a width of 12 or 16, depending on which type text follows. All other rows print as
            // left/right columns, with the display currency mark swapped for the print mark.
            if (title.equals("开始时间") || title.equals("结束时间")) {
                String text = String.format("%1$-9s", title) + topInfoValue[i];
                HandDutyPrintBean printBean = new HandDutyPrintBean(text);
                printBean.setSortPlace(true);
                mHandDutyPrintList.add(printBean);
            } else if (title.equals("交班方式")) {
                String name = "";
                if (bean.getShiftTurnOverType() == 1) {
                    name = String.format("%1$-12s", title) + topInfoValue[i];
                } else {
                    name = String.format("%1$-16s", title) + topInfoValue[i];
                }
                HandDutyPrintBean printBean = new HandDutyPrintBean(name);
                printBean.setSortPlace(true);
                mHandDutyPrintList.add(printBean);
            } else {
                mHandDutyPrintList.add(new HandDutyPrintBean(title, "", titleVal.replace(CommonUtils.getRMBMark(), CommonUtils.getRMBPrintMark())));
            }
        }

        myShiftBeans.clear();

        //订单金额统计
        addLineToPrint(mHandDutyPrintList);
        // The order amount section is always present. A missing or empty list is replaced by a
        // single zero "合计" row, so the section never prints without a row. Most sections below use
        // the same fallback.
        WorkShiftBean workShiftBean = new WorkShiftBean();
        workShiftBean.setHiddenClassTitle(true);
        workShiftBean.setTitle("订单金额统计");
        workShiftBean.setTitleLeft("支付方式");
        workShiftBean.setTitleMiddle("笔数");
        workShiftBean.setTitleRight("金额");
        addTitleToPrint(mHandDutyPrintList, workShiftBean);
        List<WorkShiftDetailsBean.ItemBean> payItemList = bean.getOrderAmountStatistics();
        if (payItemList == null || payItemList.size() == 0) {
            payItemList = new ArrayList<>();
            payItemList.add(getNullSum(0));
        }
        dealItemListData(false, mHandDutyPrintList, payItemList);
        workShiftBean.setList(payItemList);
        myShiftBeans.add(workShiftBean);


        //优惠统计
        addLineToPrint(mHandDutyPrintList);
        WorkShiftBean workShiftBean1 = new WorkShiftBean();
        workShiftBean1.setHiddenClassTitle(true);
        workShiftBean1.setTitle("优惠统计");
        workShiftBean1.setTitleLeft("项目");
        workShiftBean1.setTitleMiddle("笔数");
        workShiftBean1.setTitleRight("金额");
        addTitleToPrint(mHandDutyPrintList, workShiftBean1);
        List<WorkShiftDetailsBean.ItemBean> preferentialStatistics = bean.getPreferentialStatistics();
        if (preferentialStatistics == null || preferentialStatistics.size() == 0) {
            preferentialStatistics = new ArrayList<>();
            preferentialStatistics.add(getNullSum(0));
        }
        dealItemListData(false, mHandDutyPrintList, preferentialStatistics);
        workShiftBean1.setList(preferentialStatistics);
        myShiftBeans.add(workShiftBean1);

        //油品打折优惠统计
        if (sysShiftTurnOverParam != null && sysShiftTurnOverParam.getIsShiftOilDiscountData() == 1) {
            addLineToPrint(mHandDutyPrintList);
            WorkShiftBean workShiftBean40 = new WorkShiftBean();
            workShiftBean40.setHiddenClassTitle(true);
            workShiftBean40.setTitle("油品折扣优惠统计");
            workShiftBean40.setTitleLeft("项目(笔数)");
            workShiftBean40.setTitleRight("金额");
            addTitleToPrint(mHandDutyPrintList, workShiftBean40);
            List<WorkShiftDetailsBean.ItemBean> oilDiscountList = bean.getOilDiscountList();
            if (oilDiscountList == null || oilDiscountList.size() == 0) {
                oilDiscountList = new ArrayList<>();
                oilDiscountList.add(getNullSum(1));
            }
            dealItemListData(false, mHandDutyPrintList, oilDiscountList);
            workShiftBean40.setList(oilDiscountList);
            myShiftBeans.add(workShiftBean40);
        }

        //退款统计
        addLineToPrint(mHandDutyPrintList);
        WorkShiftBean workShiftBean3 = new WorkShiftBean();
        workShiftBean3.setHiddenClassTitle(true);
        workShiftBean3.setTitle("退款统计");
        workShiftBean3.setTitleLeft("支付方式");
        workShiftBean3.setTitleMiddle("笔数");
        workShiftBean3.setTitleRight("金额");
        addTitleToPrint(mHandDutyPrintList, workShiftBean3);
        List<WorkShiftDetailsBean.ItemBean> refundAmountStatistics = bean.getRefundAmountStatistics();
        if (refundAmountStatistics == null || refundAmountStatistics.size() == 0) {
            refundAmountStatistics = new ArrayList<>();
            refundAmountStatistics.add(getNullSum(0));
        }
        dealItemListData(false, mHandDutyPrintList, refundAmountStatistics);
        workShiftBean3.setList(refundAmountStatistics);
        myShiftBeans.add(workShiftBean3);


        //充值情况
        if (sysShiftTurnOverParam != null && sysShiftTurnOverParam.getIsShiftTurnOverTopUpData() == 1) {
            boolean isTopUpToTotal = false;
            WorkShiftDetailsBean.MemberTopUpAccount topUpAccountStatisticsBean = bean.getMemberTopUpAccountStatistics();

            if (topUpAccountStatisticsBean != null) {
                int topupCount = 0;

                List<WorkShiftDetailsBean.ItemBean> itemBeanList = topUpAccountStatisticsBean.getMoneyStatistics();
                if (itemBeanList != null && itemBeanList.size() > 0) {//余额账户
                    dealAccount(true, "余额账户", mHandDutyPrintList, myShiftBeans, itemBeanList);
                    topupCount++;
                }

                List<WorkShiftDetailsBean.ItemBean> itemBeanList1 = topUpAccountStatisticsBean.getPetrolMoneyStatistics();
                if (itemBeanList1 != null && itemBeanList1.size() > 0) {//汽油账户
                    dealAccount(topupCount < 1, "汽油账户", mHandDutyPrintList, myShiftBeans, itemBeanList1);
                    topupCount++;
                }

                List<WorkShiftDetailsBean.ItemBean> itemBeanList2 = topUpAccountStatisticsBean.getDieselOilMoneyStatistics();
                if (itemBeanList2 != null && itemBeanList2.size() > 0) {//柴油账户
                    dealAccount(topupCount < 1, "柴油账户", mHandDutyPrintList, myShiftBeans, itemBeanList2);
                    topupCount++;
                }

                List<WorkShiftDetailsBean.ItemBean> itemBeanList3 = topUpAccountStatisticsBean.getNaturalGasMoneyStatistics();
                if (itemBeanList3 != null && itemBeanList3.size() > 0) {//天然气账户
                    dealAccount(topupCount < 1, "天然气账户", mHandDutyPrintList, myShiftBeans, itemBeanList3);
                    topupCount++;
                }

                // A summary block follows only when two or more accounts had rows. For example,
                // rows for balance and petrol print both blocks plus the summary. Rows for petrol
                // alone print one block and no summary.
                if (topupCount != 0) {
                    if (topupCount >= 2) {//超过一个以上账户才显示汇总
                        dealAccount(false, "汇总数据", mHandDutyPrintList, myShiftBeans, topUpAccountStatisticsBean.getTopUpStatistics());
                    }
                } else {
                    isTopUpToTotal = true;
                }
            } else {
                isTopUpToTotal = true;
            }

            if (isTopUpToTotal) {
                addLineToPrint(mHandDutyPrintList);
                WorkShiftBean workShiftBean5 = new WorkShiftBean();
                workShiftBean5.setHiddenClassTitle(true);
                workShiftBean5.setTitle("充值情况");
                workShiftBean5.setTitleLeft("支付方式");
                workShiftBean5.setTitleMiddle("笔数");
                workShiftBean5.setTitleRight("金额");
                addTitleToPrint(mHandDutyPrintList, workShiftBean5);
                List<WorkShiftDetailsBean.ItemBean> dealTopUpList = new ArrayList<>();
                dealTopUpList.add(getNullSum(0));
                dealItemListData(false, mHandDutyPrintList, dealTopUpList);
                workShiftBean5.setList(dealTopUpList);
                myShiftBeans.add(workShiftBean5);
            }
        }

        //充次统计
        if (sysShiftTurnOverParam != null && sysShiftTurnOverParam.getIsShiftTurnOverRechargeCountData() == 1) {
            addLineToPrint(mHandDutyPrintList);
            WorkShiftBean workShiftBean6 = new WorkShiftBean();
            workShiftBean6.setHiddenClassTitle(true);
            workShiftBean6.setTitle("充次统计");
            workShiftBean6.setTitleLeft("支付方式");
            workShiftBean6.setTitleMiddle("笔数");
            workShiftBean6.setTitleRight("金额");
            addTitleToPrint(mHandDutyPrintList, workShiftBean6);
            List<WorkShiftDetailsBean.ItemBean> memberRechargeCountList = bean.getMemberRechargeCountStatistics();
            if (memberRechargeCountList == null || memberRechargeCountList.size() == 0) {
                memberRechargeCountList = new ArrayList<>();
                memberRechargeCountList.add(getNullSum(0));
            }

            dealItemListData(false, mHandDutyPrintList, memberRechargeCountList);
            workShiftBean6.setList(memberRechargeCountList);
            myShiftBeans.add(workShiftBean6);
        }

        //油品统计
        if (sysShiftTurnOverParam != null && sysShiftTurnOverParam.getIsShiftTurnOverOilData() == 1) {
            addLineToPrint(mHandDutyPrintList);
            WorkShiftBean workShiftBean7 = new WorkShiftBean();
            workShiftBean7.setHiddenClassTitle(true);
            workShiftBean7.setTitle("油品统计");
            workShiftBean7.setTitleLeft("油品");
            workShiftBean7.setTitleMiddle("笔数");
            workShiftBean7.setTitleRight("金额");
            addTitleToPrint(mHandDutyPrintList, workShiftBean7);
            List<WorkShiftDetailsBean.ItemBean> oilList = bean.getOilStatistics();
            if (oilList == null || oilList.size() == 0) {
                oilList = new ArrayList<>();
                oilList.add(getNullSum(0));
            }

            dealItemListData(false, mHandDutyPrintList, oilList);
            workShiftBean7.setList(oilList);
            myShiftBeans.add(workShiftBean7);
        }
        //油枪统计
        if (sysShiftTurnOverParam != null && sysShiftTurnOverParam.getIsShiftTurnOverOilGunData() == 1) {
            addLineToPrint(mHandDutyPrintList);
            WorkShiftBean workShiftBean8 = new WorkShiftBean();
            workShiftBean8.setHiddenClassTitle(true);
            workShiftBean8.setTitle("油枪统计");
            workShiftBean8.setTitleLeft("油枪");
            workShiftBean8.setTitleMiddle("升数");
            workShiftBean8.setTitleRight("金额");
            addTitleToPrint(mHandDutyPrintList, workShiftBean8);
            List<WorkShiftDetailsBean.ItemBean> oilGunList = bean.getOilGunStatistics();
            if (oilGunList == null || oilGunList.size() == 0) {
                oilGunList = new ArrayList<>();
                oilGunList.add(getNullSum(0));
            }

            dealItemListData(false, mHandDutyPrintList, oilGunList);
            workShiftBean8.setList(oilGunList);
            myShiftBeans.add(workShiftBean8);
        }
        //非油统计
        if (sysShiftTurnOverParam != null && sysShiftTurnOverParam.getIsShiftNoOilConsumeData() == 1) {
            // Non-oil section: while scanning its rows, it notes whether "商品消费" or "快速消费" had a
            // non-zero amount. Those flags decide whether the goods and quick consumption
            // breakdowns follow, so a zero amount hides its breakdown. The scan reads the raw
            // amounts, which is why it runs before dealItemListData reformats the rows.
            boolean isHasHappyToConsume = false;
            boolean isHasGoodsConsume = false;


            addLineToPrint(mHandDutyPrintList);
            WorkShiftBean workShiftBean9 = new WorkShiftBean();
            workShiftBean9.setHiddenClassTitle(true);
            workShiftBean9.setTitle("非油统计");
            workShiftBean9.setTitleLeft("项目");
            workShiftBean9.setTitleMiddle("笔数");
            workShiftBean9.setTitleRight("金额");
            addTitleToPrint(mHandDutyPrintList, workShiftBean9);
            //非油统计
            List<WorkShiftDetailsBean.ItemBean> oilList = bean.getNoOilSellStatisticsList();
            if (oilList == null || oilList.size() == 0) {
                oilList = new ArrayList<>();
                oilList.add(getNullSum(0));
            } else {
                for (WorkShiftDetailsBean.ItemBean item : oilList) {
                    if (CommonUtils.getDoubleValue(item.getAmount()) != 0) {
                        if (item.getName().equals("商品消费")) {
                            isHasGoodsConsume = true;
                        }
                        if (item.getName().equals("快速消费")) {
                            isHasHappyToConsume = true;
                        }
                    }
                }
            }

            dealItemListData(false, mHandDutyPrintList, oilList);
            workShiftBean9.setList(oilList);
            myShiftBeans.add(workShiftBean9);


            if (isHasGoodsConsume) {
                addLineToPrint(mHandDutyPrintList);
                WorkShiftBean workShiftBean11 = new WorkShiftBean();
                workShiftBean11.setHiddenClassTitle(true);
                workShiftBean11.setTitle("商品消费统计");
                workShiftBean11.setTitleLeft("支付方式");
                workShiftBean11.setTitleMiddle("笔数");
                workShiftBean11.setTitleRight("金额");
                addTitleToPrint(mHandDutyPrintList, workShiftBean11);

                List<WorkShiftDetailsBean.ItemBean> shiftNoOilGoodsConsumeList = bean.getShiftNoOilGoodsList();
                if (shiftNoOilGoodsConsumeList == null || shiftNoOilGoodsConsumeList.size() == 0) {
                    shiftNoOilGoodsConsumeList = new ArrayList<>();
                    shiftNoOilGoodsConsumeList.add(getNullSum(0));
                }
                dealItemListData(false, mHandDutyPrintList, shiftNoOilGoodsConsumeList);
                workShiftBean11.setList(shiftNoOilGoodsConsumeList);
                myShiftBeans.add(workShiftBean11);
            }
            if (isHasHappyToConsume) {
                addLineToPrint(mHandDutyPrintList);
                WorkShiftBean workShiftBean12 = new WorkShiftBean();
                workShiftBean12.setHiddenClassTitle(true);
                workShiftBean12.setTitle("快速消费统计");
                workShiftBean12.setTitleLeft("支付方式");
                workShiftBean12.setTitleMiddle("笔数");
                workShiftBean12.setTitleRight("金额");
                addTitleToPrint(mHandDutyPrintList, workShiftBean12);
                List<WorkShiftDetailsBean.ItemBean> shiftNoOilHappyToList = bean.getShiftNoOilQuickList();
                if (shiftNoOilHappyToList == null || shiftNoOilHappyToList.size() == 0) {
                    shiftNoOilHappyToList = new ArrayList<>();
                    shiftNoOilHappyToList.add(getNullSum(0));
                }
                dealItemListData(false, mHandDutyPrintList, shiftNoOilHappyToList);
                workShiftBean12.setList(shiftNoOilHappyToList);
                myShiftBeans.add(workShiftBean12);
            }
        }

        //员工统计
        if (bean.getShiftTurnOverType() == 1) {
            addLineToPrint(mHandDutyPrintList);
            WorkShiftBean workShiftBean10 = new WorkShiftBean();
            workShiftBean10.setHiddenClassTitle(true);
            workShiftBean10.setTitle("员工统计");
            workShiftBean10.setTitleLeft("员工/笔数");
            workShiftBean10.setTitleMiddle("金额");
            workShiftBean10.setTitleRight("优惠金额");
            addTitleToPrint(mHandDutyPrintList, workShiftBean10);
            //员工统计
            List<WorkShiftDetailsBean.ItemBean> operatorList = bean.getOperatorStatistics();
            if (operatorList == null || operatorList.size() == 0) {
                operatorList = new ArrayList<>();
                operatorList.add(getNullSum(0));
            }
            dealItemListData(true, mHandDutyPrintList, operatorList);
            workShiftBean10.setList(operatorList);
            myShiftBeans.add(workShiftBean10);
        }

        //汇总收入
        addLineToPrint(mHandDutyPrintList);
        WorkShiftBean workShiftBean13 = new WorkShiftBean();
        workShiftBean13.setHiddenClassTitle(true);
        workShiftBean13.setTitle("汇总收入");
        workShiftBean13.setTitleLeft("支付方式");
        workShiftBean13.setTitleMiddle("笔数");
        workShiftBean13.setTitleRight("金额");
        addTitleToPrint(mHandDutyPrintList, workShiftBean13);
        List<WorkShiftDetailsBean.ItemBean> totalIncome = bean.getSummaryStatistics();
        if (totalIncome == null || totalIncome.size() == 0) {
            totalIncome = new ArrayList<>();
            totalIncome.add(getNullSum(0));
        }
        dealItemListData(false, mHandDutyPrintList, totalIncome);
        workShiftBean13.setList(totalIncome);
        myShiftBeans.add(workShiftBean13);

        //兑换统计
        addLineToPrint(mHandDutyPrintList);
        WorkShiftBean workShiftBean14 = new WorkShiftBean();
        workShiftBean14.setHiddenClassTitle(true);
        workShiftBean14.setTitle("兑换统计");
        workShiftBean14.setTitleLeft("名称(数量)");
        workShiftBean14.setTitleRight("实付");
        addTitleToPrint(mHandDutyPrintList, workShiftBean14);
        // The exchange section is always present, and its fallback row comes from getNullSum(1).
        List<WorkShiftDetailsBean.ItemBean> itemBeanList = bean.getExchangTranseList();
        if (itemBeanList == null || itemBeanList.size() == 0) {
            itemBeanList = new ArrayList<>();
            itemBeanList.add(getNullSum(1));
        }

        dealItemListData(false, mHandDutyPrintList, itemBeanList);
        workShiftBean14.setList(itemBeanList);
        myShiftBeans.add(workShiftBean14);


        // Tracks whether the shared "其他统计" heading has been printed. The first section that
        // appears prints a separator and that heading, and each later one hides its big title, so
        // the group gets a single heading.
        boolean isHasNext = false;
        //会员余额
        if (sysShiftTurnOverParam != null && sysShiftTurnOverParam.getIsShiftTurnOverMemberMoneyData() == 1) {
            WorkShiftDetailsBean.MemberMoneyStatisticsBean memberMoneyStatisticsBean = bean.getMemberMoneyStatistics();
            if (memberMoneyStatisticsBean != null) {
                isHasNext = true;
                addLineToPrint(mHandDutyPrintList);
                WorkShiftBean workShiftBean29 = new WorkShiftBean();
                workShiftBean29.setTitle("其他统计");
                workShiftBean29.setClassTitle("会员余额");
                workShiftBean29.setTitleLeft("总余额");
                addTitleToPrint(mHandDutyPrintList, workShiftBean29);
                List<WorkShiftDetailsBean.ItemBean> memberMoneyStatistics = new ArrayList<>();
                WorkShiftDetailsBean.ItemBean itemBean = new WorkShiftDetailsBean.ItemBean();

                // A missing total balance shows as a currency-marked 0. The balance prints as one
                // left-aligned row with the print currency mark.
                if (TextUtils.isEmpty(memberMoneyStatisticsBean.getTotalMoney())) {
                    itemBean.setName(CommonUtils.getRMBMark() + "0");
                } else {
                    itemBean.setName(CommonUtils.getRMBMark() + CommonUtils.deletePoopZero(memberMoneyStatisticsBean.getTotalMoney()));
                }

                memberMoneyStatistics.add(itemBean);
                workShiftBean29.setList(memberMoneyStatistics);
                myShiftBeans.add(workShiftBean29);

                HandDutyPrintBean dealPrintBean = new HandDutyPrintBean(itemBean.getName().replace(CommonUtils.getRMBMark(), CommonUtils.getRMBPrintMark()));
                dealPrintBean.setSortPlace(true);
                mHandDutyPrintList.add(dealPrintBean);
            }
        }

        //积分详情
        if (sysShiftTurnOverParam != null && sysShiftTurnOverParam.getIsShiftTurnOverMemberPointData() == 1) {
            WorkShiftDetailsBean.MemberPointStatisticsBean memberPointStatisticsBean = bean.getMemberPointStatistics();
            if (memberPointStatisticsBean != null) {
                WorkShiftBean workShiftBean30 = new WorkShiftBean();
                if (isHasNext) {
                    workShiftBean30.setHiddenBigTitle(true);
                } else {
                    isHasNext = true;
                    addLineToPrint(mHandDutyPrintList);
                    workShiftBean30.setTitle("其他统计");
                }

                workShiftBean30.setClassTitle("积分详情");
                workShiftBean30.setTitleLeft("总剩余");
                workShiftBean30.setTitleMiddle("新增");
                workShiftBean30.setTitleRight("核销");
                addTitleToPrint(mHandDutyPrintList, workShiftBean30);
                List<WorkShiftDetailsBean.ItemBean> memberPointStatistics = new ArrayList<>();
                WorkShiftDetailsBean.ItemBean itemBean = new WorkShiftDetailsBean.ItemBean();

                // Empty point figures default to "0". Total, added and used points travel in the
                // item's name, number and amount fields and print as one three-column row.
                if (TextUtils.isEmpty(memberPointStatisticsBean.getTotalPoint())) {
                    itemBean.setName("0");
                } else {
                    itemBean.setName(CommonUtils.deletePoopZero(memberPointStatisticsBean.getTotalPoint()));
                }

                if (TextUtils.isEmpty(memberPointStatisticsBean.getAddPoint())) {
                    itemBean.setNumber("0");
                } else {
                    itemBean.setNumber(CommonUtils.deletePoopZero(memberPointStatisticsBean.getAddPoint()));
                }

                if (TextUtils.isEmpty(memberPointStatisticsBean.getUsePoint())) {
                    itemBean.setAmount("0");
                } else {
                    itemBean.setAmount(CommonUtils.deletePoopZero(memberPointStatisticsBean.getUsePoint()));
                }

                memberPointStatistics.add(itemBean);
                workShiftBean30.setList(memberPointStatistics);
                myShiftBeans.add(workShiftBean30);

                mHandDutyPrintList.add(new HandDutyPrintBean(itemBean.getName(), itemBean.getNumber(), itemBean.getAmount()));
            }
        }


        //新增会员数
        if (sysShiftTurnOverParam != null && sysShiftTurnOverParam.getIsShiftTurnOverMemberData() == 1) {
            // New member count, card sales and extension totals all depend on the same
            // IsShiftTurnOverMemberData flag, so they appear or disappear together.
            WorkShiftBean workShiftBean31 = new WorkShiftBean();
            workShiftBean31.setHiddenThreeTitle(true);
            if (isHasNext) {
                workShiftBean31.setHiddenBigTitle(true);
            } else {
                isHasNext = true;
                addLineToPrint(mHandDutyPrintList);
                workShiftBean31.setTitle("其他统计");
            }
            workShiftBean31.setClassTitle("新增会员");
            addTitleToPrint(mHandDutyPrintList, workShiftBean31);
            List<WorkShiftDetailsBean.ItemBean> memberPointStatistics = new ArrayList<>();
            WorkShiftDetailsBean.ItemBean itemBean = new WorkShiftDetailsBean.ItemBean();
            itemBean.setName("新增会员数");
            itemBean.setAmount(CommonUtils.deletePoopZero(bean.getOpenCardNum()));
            memberPointStatistics.add(itemBean);
            workShiftBean31.setList(memberPointStatistics);
            myShiftBeans.add(workShiftBean31);

            mHandDutyPrintList.add(new HandDutyPrintBean(itemBean.getName(), "", itemBean.getAmount()));
        }

        //售卡总额
        if (sysShiftTurnOverParam != null && sysShiftTurnOverParam.getIsShiftTurnOverMemberData() == 1) {
            WorkShiftBean workShiftBean32 = new WorkShiftBean();
            if (isHasNext) {
                workShiftBean32.setHiddenBigTitle(true);
            } else {
                isHasNext = true;
                addLineToPrint(mHandDutyPrintList);
                workShiftBean32.setTitle("其他统计");
            }
            workShiftBean32.setClassTitle("售卡总额");
            workShiftBean32.setTitleLeft("支付方式");
            workShiftBean32.setTitleMiddle("笔数");
            workShiftBean32.setTitleRight("金额");
            addTitleToPrint(mHandDutyPrintList, workShiftBean32);
            List<WorkShiftDetailsBean.ItemBean> sellingList = bean.getSaleCardStatistics();
            if (sellingList == null || sellingList.size() == 0) {
                sellingList = new ArrayList<>();
                sellingList.add(getNullSum(0));
            }
            dealItemListData(false, mHandDutyPrintList, sellingList);
            workShiftBean32.setList(sellingList);
            myShiftBeans.add(workShiftBean32);
        }

        //延期总额
        if (sysShiftTurnOverParam != null && sysShiftTurnOverParam.getIsShiftTurnOverMemberData() == 1) {
            WorkShiftBean workShiftBeannew = new WorkShiftBean();
            if (isHasNext) {
                workShiftBeannew.setHiddenBigTitle(true);
            } else {
                isHasNext = true;
                addLineToPrint(mHandDutyPrintList);
                workShiftBeannew.setTitle("其他统计");
            }
            workShiftBeannew.setClassTitle("延期总额");
            workShiftBeannew.setTitleLeft("支付方式");
            workShiftBeannew.setTitleMiddle("笔数");
            workShiftBeannew.setTitleRight("金额");
            addTitleToPrint(mHandDutyPrintList, workShiftBeannew);
            List<WorkShiftDetailsBean.ItemBean> memberDelayList = bean.getMemberDelayStatistics();
            if (memberDelayList == null || memberDelayList.size() == 0) {
                memberDelayList = new ArrayList<>();
                memberDelayList.add(getNullSum(0));
            }
            dealItemListData(false, mHandDutyPrintList, memberDelayList);
            workShiftBeannew.setList(memberDelayList);
            myShiftBeans.add(workShiftBeannew);
        }


        //优惠券核销统计
        WorkShiftBean workShiftBean15 = new WorkShiftBean();
        // The coupon write-off section is always present and always last. If no earlier "other"
        // section appeared, it prints the separator and heading itself.
        if (isHasNext) {
            workShiftBean15.setHiddenBigTitle(true);
        } else {
            addLineToPrint(mHandDutyPrintList);
            workShiftBean15.setTitle("其他统计");
        }


        workShiftBean15.setClassTitle("优惠券核销统计");
        workShiftBean15.setTitleLeft("优惠券(核销数量)");
        // The print heading is written while the left title still holds the combined text. Only
        // afterwards are the left and right titles changed to the two-column form the display
        // uses, so moving these setters above this call would change the printout.
        addCouponTitleToPrint(mHandDutyPrintList, workShiftBean15);

        workShiftBean15.setTitleLeft("优惠券");
        workShiftBean15.setTitleRight("核销数量");
        List<WorkShiftDetailsBean.ItemBean> couponList = bean.getConponTranseList();
        if (couponList == null || couponList.size() == 0) {
            couponList = new ArrayList<>();
            // The fallback uses getNullSum(2), which gives a plain "0" amount like type 0.
            couponList.add(getNullSum(2));
        }
        dealItemListData(false, mHandDutyPrintList, couponList);
        workShiftBean15.setList(couponList);
        myShiftBeans.add(workShiftBean15);

    }

    /**
     * Creates the placeholder "合计" row with number 0, discount 0 and amount 0. Type 1 writes the
     * amount in points ("0积分"); any other type writes a plain "0".
     */
    private static WorkShiftDetailsBean.ItemBean getNullSum(int type) {
        WorkShiftDetailsBean.ItemBean itemBean = new WorkShiftDetailsBean.ItemBean();
        itemBean.setName("合计");
        itemBean.setNumber("0");
        if (type == 1) {
            itemBean.setAmount("0积分");
        } else {
            itemBean.setAmount("0");
        }
        itemBean.setDiscountamount("0");
        return itemBean;
    }

    /**
     * Rewrites each row's display fields in place and appends its print rows. Exchange rows
     * combine cash and points: an amount of 12 with 100 points gives the currency mark, the
     * formatted 12, "+", the formatted 100 and "积分". Points alone give the points text, cash alone
     * the currency amount, and neither gives "0积分". Non-total exchange names get "  X" plus the
     * quantity. Other rows default an empty number to "0" and an empty amount to a currency 0.
     */
    private static void dealItemListData(boolean isMember, List<HandDutyPrintBean> mHandDutyPrintList, List<WorkShiftDetailsBean.ItemBean> payItemList) {
        for (WorkShiftDetailsBean.ItemBean itemBean : payItemList) {
            // Stamps isMember on every row, placeholders included, before any formatting.
            itemBean.setMemberStatistics(isMember);

            if (itemBean.isExchange()) {
                if (itemBean.isTotal()) {
                    itemBean.setName(itemBean.getName());
                    if (CommonUtils.getDoubleValue(itemBean.getNumber()) > 0) {
                        String numItem = CommonUtils.deletePoopZero(itemBean.getNumber());
                        itemBean.setNumber(CommonUtils.deletePoopZero(numItem));
                    } else {
                        itemBean.setNumber("0");
                    }
                } else {
                    itemBean.setName(itemBean.getName() + "  X" + CommonUtils.deletePoopZero(itemBean.getNumber()));
                }


                if (CommonUtils.getDoubleValue(itemBean.getPoint()) > 0) {
                    if (CommonUtils.getDoubleValue(itemBean.getAmount()) > 0) {
                        itemBean.setAmount(CommonUtils.getRMBMark() + CommonUtils.deletePoopZero(itemBean.getAmount()) + "+" + CommonUtils.deletePoopZero(itemBean.getPoint()) + "积分");
                    } else {
                        itemBean.setAmount(CommonUtils.deletePoopZero(itemBean.getPoint()) + "积分");
                    }
                } else {
                    if (CommonUtils.getDoubleValue(itemBean.getAmount()) > 0) {
                        itemBean.setAmount(CommonUtils.getRMBMark() + CommonUtils.deletePoopZero(itemBean.getAmount()));
                    } else {
                        itemBean.setAmount("0积分");
                    }
                }

            } else if (itemBean.isCoupon()) {
                itemBean.setName(itemBean.getName());
                itemBean.setAmount(CommonUtils.deletePoopZero(itemBean.getAmount()));
            } else {
                itemBean.setName(itemBean.getName());

                if (TextUtils.isEmpty(itemBean.getNumber())) {
                    itemBean.setNumber("0");
                } else {
                    itemBean.setNumber(CommonUtils.deletePoopZero(itemBean.getNumber()));
                }

                if (TextUtils.isEmpty(itemBean.getAmount())) {
                    itemBean.setAmount(CommonUtils.getRMBMark() + "0");
                } else {
                    itemBean.setAmount(CommonUtils.getRMBMark() + CommonUtils.deletePoopZero(itemBean.getAmount()));
                }

                // Only staff rows format the discount amount, and any value not above zero becomes
                // a currency 0.
                if (isMember) {
                    if (CommonUtils.getDoubleValue(itemBean.getDiscountamount()) > 0) {
                        itemBean.setDiscountamount(CommonUtils.getRMBMark() + CommonUtils.deletePoopZero(itemBean.getDiscountamount()));
                    } else {
                        itemBean.setDiscountamount(CommonUtils.getRMBMark() + "0");
                    }
                }
            }


            // Print rows read the fields already rewritten above, so that formatting must run
            // first; the display currency mark is swapped for the print mark. Exchange rows print
            // the name, or "name：count" for totals, followed by the amount on its own
            // right-aligned row. Coupon rows print one left-aligned line. Staff rows print the
            // name, then a count/amount/discount row. The rest print one three-column row.
            String dealName = itemBean.getName();
            String dealNum = CommonUtils.deletePoopZero(itemBean.getNumber());
            String dealSum = itemBean.getAmount().replace(CommonUtils.getRMBMark(), CommonUtils.getRMBPrintMark());
            if (itemBean.isExchange()) {
                if (itemBean.isTotal()) {
                    HandDutyPrintBean dealPrintBean = new HandDutyPrintBean(dealName + "：" + dealNum);
                    dealPrintBean.setSortPlace(true);
                    mHandDutyPrintList.add(dealPrintBean);
                } else {
                    HandDutyPrintBean dealPrintBean = new HandDutyPrintBean(dealName);
                    dealPrintBean.setSortPlace(true);
                    mHandDutyPrintList.add(dealPrintBean);
                }
                HandDutyPrintBean dealPrintBean = new HandDutyPrintBean(dealSum);
                dealPrintBean.setRightPlace(true);
                mHandDutyPrintList.add(dealPrintBean);
            } else if (itemBean.isCoupon()) {
                if (itemBean.isTotal()) {
                    HandDutyPrintBean dealPrintBean = new HandDutyPrintBean(dealName + "：" + dealSum);
                    dealPrintBean.setSortPlace(true);
                    mHandDutyPrintList.add(dealPrintBean);
                } else {
                    HandDutyPrintBean dealPrintBean = new HandDutyPrintBean(dealName + " X " + dealSum);
                    dealPrintBean.setSortPlace(true);
                    mHandDutyPrintList.add(dealPrintBean);
                }
            } else {

                if (isMember) {
                    String dealName2 = itemBean.getName();
                    HandDutyPrintBean dealPrintBean = new HandDutyPrintBean(dealName2);
                    dealPrintBean.setSortPlace(true);
                    mHandDutyPrintList.add(dealPrintBean);

                    String dealNum2 = CommonUtils.deletePoopZero(itemBean.getNumber());
                    String dealSum2 = itemBean.getAmount().replace(CommonUtils.getRMBMark(), CommonUtils.getRMBPrintMark());
                    String dealOpp2 = itemBean.getDiscountamount().replace(CommonUtils.getRMBMark(), CommonUtils.getRMBPrintMark());
                    mHandDutyPrintList.add(new HandDutyPrintBean(dealNum2, dealSum2, dealOpp2));
                } else {
                    mHandDutyPrintList.add(new HandDutyPrintBean(dealName, dealNum, dealSum));
                }
            }
        }
    }

    /**
     * Appends a separator marker row. addFeedLineToPrint appends a blank-feed marker row instead.
     */
    private static void addLineToPrint(List<HandDutyPrintBean> mHandDutyPrintList) {
        HandDutyPrintBean printBean = new HandDutyPrintBean();
        printBean.setPrintLine(true);
        mHandDutyPrintList.add(printBean);
    }

    private static void addFeedLineToPrint(List<HandDutyPrintBean> mHandDutyPrintList) {
        HandDutyPrintBean printBean = new HandDutyPrintBean();
        printBean.setFeedOneLine(true);
        mHandDutyPrintList.add(printBean);
    }

    /**
     * Adds a section's heading rows in a fixed order, skipping any empty piece. The order is: the
     * big title centred between dashes, the account name left-aligned, the class title centred,
     * then one column header row if any of left, middle or right is set. Hidden flags are not
     * consulted; a heading is left out only because its text was never set.
     */
    private static void addTitleToPrint(List<HandDutyPrintBean> mHandDutyPrintList, WorkShiftBean bean) {
        if (!TextUtils.isEmpty(bean.getTitle())) {
            HandDutyPrintBean printBean = new HandDutyPrintBean("--- " + bean.getTitle() + " ---");
            printBean.setCenterPlace(true);
            mHandDutyPrintList.add(printBean);
        }

        if (!TextUtils.isEmpty(bean.getNameTypeTitle())) {
            HandDutyPrintBean printBean = new HandDutyPrintBean(bean.getNameTypeTitle());
            printBean.setSortPlace(true);
            mHandDutyPrintList.add(printBean);
        }

        if (!TextUtils.isEmpty(bean.getClassTitle())) {
            HandDutyPrintBean printBean = new HandDutyPrintBean(bean.getClassTitle());
            printBean.setCenterPlace(true);
            mHandDutyPrintList.add(printBean);
        }

        if (!TextUtils.isEmpty(bean.getTitleLeft()) || !TextUtils.isEmpty(bean.getTitleMiddle()) || !TextUtils.isEmpty(bean.getTitleRight())) {
            mHandDutyPrintList.add(new HandDutyPrintBean(bean.getTitleLeft(), bean.getTitleMiddle(), bean.getTitleRight()));
        }
    }

    /**
     * Coupon heading variant: the centred class title, then the left title alone as a left-aligned
     * line, with no column header row.
     */
    private static void addCouponTitleToPrint(List<HandDutyPrintBean> mHandDutyPrintList, WorkShiftBean bean) {
        if (!TextUtils.isEmpty(bean.getClassTitle())) {
            HandDutyPrintBean printBean = new HandDutyPrintBean(bean.getClassTitle());
            printBean.setCenterPlace(true);
            mHandDutyPrintList.add(printBean);
        }

        if (!TextUtils.isEmpty(bean.getTitleLeft())) {
            HandDutyPrintBean printBean = new HandDutyPrintBean(bean.getTitleLeft());
            printBean.setSortPlace(true);
            mHandDutyPrintList.add(printBean);
        }
    }

    /**
     * Adds one top-up account block. When the flag is true (the first block), it gets a separator
     * and the "充值情况" heading. Later blocks get a feed line and a hidden heading, so they read as
     * continuations. The account name prints as a left-aligned sub-heading above the
     * payment/count/amount columns.
     */
    private static void dealAccount(boolean isHasOtherAccount, String title, List<HandDutyPrintBean> mHandDutyPrintList, List<WorkShiftBean> myShiftBeans, List<WorkShiftDetailsBean.ItemBean> itemBeanList) {
        if (isHasOtherAccount) {
            addLineToPrint(mHandDutyPrintList);
        } else {
            addFeedLineToPrint(mHandDutyPrintList);
        }

        WorkShiftBean workShiftBean3 = new WorkShiftBean();
        if (isHasOtherAccount) {
            workShiftBean3.setTitle("充值情况");
        } else {
            workShiftBean3.setHiddenBigTitle(true);
        }
        workShiftBean3.setShowNameType(true);
        workShiftBean3.setHiddenClassTitle(true);
        workShiftBean3.setTitleLeft("支付方式");
        workShiftBean3.setTitleMiddle("笔数");
        workShiftBean3.setTitleRight("金额");
        workShiftBean3.setNameTypeTitle(title);
        addTitleToPrint(mHandDutyPrintList, workShiftBean3);
        dealItemListData(false, mHandDutyPrintList, itemBeanList);
        workShiftBean3.setList(itemBeanList);
        myShiftBeans.add(workShiftBean3);
    }

    /**
     * Maps a payment config to a local drawable. Codes "005" to "008" are checked first,
     * regardless of icon. Otherwise the configured icon file name picks the matching drawable, and
     * an empty or unknown name falls back to the default icon. getCode must not return null here.
     */
    public static int setPaymentIcon(PaymentConfigBean data) {
        if (data.getCode().equals("005")) {//扫码
            return R.drawable.ic_saoma_pay;
        } else if (data.getCode().equals("006")) {//汽油
            return R.drawable.ic_006_pay;
        } else if (data.getCode().equals("007")) {//柴油
            return R.drawable.ic_007_pay;
        } else if (data.getCode().equals("008")) {//天然气
            return R.drawable.ic_008_pay;
        }

        String icon = data.getIcon();
        if (TextUtils.isEmpty(icon)) {
            return R.drawable.ic_mr_pay;
        } else {
            if (icon.equals("xianjin.png")) {
                return R.drawable.ic_cash_pay;
            } else if (icon.equals("chuzhika.png")) {
                return R.drawable.ic_balance_pay;
            } else if (icon.equals("jifendikou.png")) {
                return R.drawable.ic_point_pay;
            } else if (icon.equals("yinlian.png")) {
                return R.drawable.ic_bank_pay;
            } else if (icon.equals("eleme.png")) {
                return R.drawable.ic_eleme_pay;
            } else if (icon.equals("koubei.png")) {
                return R.drawable.ic_koubei_pay;
            } else if (icon.equals("meituan.png")) {
                return R.drawable.ic_meituan_pay;
            } else if (icon.equals("baiduzhifu.png")) {
                return R.drawable.ic_baiduzhifu_pay;
            } else if (icon.equals("jingdong.png")) {
                return R.drawable.ic_jingdong_pay;
            } else if (icon.equals("dazhongdianping.png")) {
                return R.drawable.ic_dazhongdianping_pay;
            } else if (icon.equals("yibaoka.png")) {
                return R.drawable.ic_yibaoka_pay;
            } else if (icon.equals("tuangou.png")) {
                return R.drawable.ic_tuangou_pay;
            } else if (icon.equals("qianfei.png")) {
                return R.drawable.ic_qianfei_pay;
            } else if (icon.equals("youhuiquan.png")) {
                return R.drawable.ic_youhuiquan_pay;
            } else if (icon.equals("tuanyou.png")) {
                return R.drawable.ic_tuanyou_pay;
            } else if (icon.equals("huabeifenqi.png")) {
                return R.drawable.ic_huabeifenqi_pay;
            } else if (icon.equals("douyin.png")) {
                return R.drawable.ic_douyin_pay;
            } else if (icon.equals("weixin.png")) {
                return R.drawable.ic_weixin_pay;
            } else if (icon.equals("zhifubao.png")) {
                return R.drawable.ic_zhifubao_pay;
            } else {
                return R.drawable.ic_mr_pay;
            }
        }
    }

    /**
     * Speaks a payment summary chosen by the speech mode in the cached "localprint" settings.
     * payMoney sums every payment amount; payments of 60 and 40 give 100, spoken against the order
     * total. The modes speak the due amount, the received amount, both, or each payment name with
     * its amount in order. Nothing is spoken when the settings or mode are missing. Mode "无", or
     * an unrecognised mode, still calls playSpeek with an empty text. A null order only logs.
     */
    public static void payTypeVoice(ResOrderBean bean) {
        String leftVal = "";
        if (bean != null) {
            List<PaymentsBean> payments = bean.getPayments();
            double total = bean.getTotalMoney();
            double payMoney = 0;


            if (payments != null && payments.size() > 0) {
                for (PaymentsBean dataBean : payments) {
                    payMoney = payMoney + dataBean.getPayAmount();
                }
            }


            LocalPrintParams mLocalPrintParams = MMKVCacheUtil.getObject("localprint", LocalPrintParams.class);
            if (mLocalPrintParams != null) {
                String speech = mLocalPrintParams.getSpeech();

                if (!TextUtils.isEmpty(speech)) {
                    switch (speech) {
                        case "应收金额":
                            leftVal = "应收" + CommonUtils.showDouble(total, true) + "元";
                            break;
                        case "实收金额":
                            leftVal = "实收" + CommonUtils.showDouble(payMoney, true) + "元";
                            break;
                        case "应收金额+实收金额":
                            leftVal = "应收" + CommonUtils.showDouble(total, true) + "元实收" + CommonUtils.showDouble(payMoney, true) + "元";
                            break;
                        case "支付方式+金额":
                            if (payments != null) {
                                for (PaymentsBean dataBean : payments) {
                                    String money = CommonUtils.showDouble(dataBean.getPayAmount(), true);
                                    leftVal = leftVal + dataBean.getPaymentName() + "收款" + money + "元";
                                }
                            }
                            break;
                        case "无":
                            break;
                    }

                    SpeekUtil.playSpeek(leftVal);
                }
            }
        } else {
            LogUtils.e(" order is null ");
        }
    }

    /**
     * Checks a mixed payment where mMoney comes from the main balance and cardPayment from the oil
     * account picked by type (006, 007, 008). Any other type leaves the oil balance at 0. A sub
     * card with a limited quota checks the main balance only when the quota exceeds it, then
     * requires mMoney + cardPayment to fit the remaining quota. An unlimited sub card checks only
     * a positive single-payment limit. A main card must cover both parts. A null member returns
     * false.
     */
    public static boolean judgeMemberBalance(MemCardBean memberInfo, String type, double mMoney, double cardPayment) {
        if (memberInfo == null) {
            LogUtils.e(" memberInfo is null ");
            return false;
        }
        double oilMoney = 0;
        double memberMoney = memberInfo.getMoney();//会员账户余额

        if (type.equals("006")) {//汽油
            oilMoney = memberInfo.getPetrolMoney();
        }
        if (type.equals("007")) {//柴油
            oilMoney = memberInfo.getDieselOilMoney();
        }
        if (type.equals("008")) {//天然气
            oilMoney = memberInfo.getNaturalGasMoney();
        }

        if (memberInfo.getIsDaughterCard() == 1) {//子卡
            if (memberInfo.getIsLimitQuota() == 1) {//限额

                if (type.equals("002")) {
                    // Example: quota 200, main balance 150, mMoney 160 fails here on the main
                    // balance. With quota 100 and the same balance, this check is skipped and the
                    // quota test below rejects it instead.
                    if ((memberInfo.getSurplusQuota() > memberMoney) && (mMoney > memberMoney)) {
                        ToastUtil.show("主卡账户余额不足");
                        return false;
                    }

                } else {
                    // cardPayment beyond the oil balance fails only for the three oil types. Any
                    // other type falls through to the quota check.
                    if ((memberInfo.getSurplusQuota() > oilMoney) && (cardPayment > oilMoney)) {
                        if (type.equals("006")) {//汽油
                            ToastUtil.show("主卡汽油余额不足");
                            return false;
                        }
                        if (type.equals("007")) {//柴油
                            ToastUtil.show("主卡柴油余额不足");
                            return false;
                        }
                        if (type.equals("008")) {//天然气
                            ToastUtil.show("主卡天然气余额不足");
                            return false;
                        }
                    }
                }

                if ((mMoney + cardPayment) > memberInfo.getSurplusQuota()) {
                    ToastUtil.show("该子卡余额可用额度不足");
                    return false;
                }
            } else {
                if (memberInfo.getSingleQuota() > 0 && (mMoney + cardPayment) > memberInfo.getSingleQuota()) {
                    ToastUtil.show("余额支付超出该子卡单笔限制");
                    return false;
                }
            }
        } else {
            if (mMoney > memberMoney) {
                ToastUtil.show("会员账户余额不足");
                return false;
            }
            // For a type outside 006 to 008, the oil balance stays 0 but none of the branches
            // matches, so a positive cardPayment is not rejected here.
            if (cardPayment > oilMoney) {
                if (type.equals("006")) {//汽油
                    ToastUtil.show("汽油账户余额不足");
                    return false;
                }
                if (type.equals("007")) {//柴油
                    ToastUtil.show("柴油账户余额不足");
                    return false;
                }
                if (type.equals("008")) {//天然气
                    ToastUtil.show("天然气账户余额不足");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks a single-account payment of mMoney against the account chosen by type. Unlike
     * judgeMemberBalance, a null member passes. The checks run in order and stop once a message is
     * set. First, points (003) are compared with the point-deductible money. Then, for sub cards,
     * the single limit and the remaining quota are checked. Last, the main balance is checked for
     * 002, or the oil account for 006 to 008. Only one toast is shown.
     */
    public static boolean judgeBalance(MemCardBean memberInfo, String type, double mMoney) {
        if (memberInfo == null) {
            return true;
        }

        String errorMessage = "";

        if (type.equals("003")) {
            if (mMoney > memberInfo.getPointTranseMoney()) {
                errorMessage = "会员积分可抵扣金额不足，无法支付";
            }
        }

        if (TextUtils.isEmpty(errorMessage)) {
            double oilMoney = 0;
            double memberMoney = memberInfo.getMoney();//会员账户余额

            if (type.equals("006")) {
                oilMoney = memberInfo.getPetrolMoney();
            }
            if (type.equals("007")) {
                oilMoney = memberInfo.getDieselOilMoney();
            }
            if (type.equals("008")) {
                oilMoney = memberInfo.getNaturalGasMoney();
            }

            // On a sub card, the quota message overwrites the single-limit message when both fail.
            // Example: single limit 100, limited quota 80, mMoney 120 shows the quota message.
            if (memberInfo.getIsDaughterCard() == 1) {
                if (memberInfo.getSingleQuota() > 0 && mMoney > memberInfo.getSingleQuota()) {
                    errorMessage = "余额支付超出该子卡单笔限额";
                }

                if (memberInfo.getIsLimitQuota() == 1) {
                    if (mMoney > memberInfo.getSurplusQuota()) {
                        errorMessage = "该子卡可用额度不足";
                    }
                }
            }

            if (TextUtils.isEmpty(errorMessage)) {
                if (type.equals("002")) {//全额余额支付
                    if (mMoney > memberMoney) {
                        if (memberInfo.getIsDaughterCard() == 1) {
                            errorMessage = "主卡账户余额不足";
                        } else {
                            errorMessage = "会员账户余额不足";
                        }
                    }
                } else {// 非会员卡余额支付
                    // Types other than 002 compare against the oil balance, which stays 0 for
                    // non-oil codes, but only 006 to 008 set a message, so other codes pass.
                    if (mMoney > oilMoney) {

                        if (type.equals("006")) {//汽油
                            if (memberInfo.getIsDaughterCard() == 1) {
                                errorMessage = "主卡汽油余额不足";
                            } else {
                                errorMessage = "汽油账户余额不足";
                            }
                        }
                        if (type.equals("007")) {//柴油
                            if (memberInfo.getIsDaughterCard() == 1) {
                                errorMessage = "主卡柴油余额不足";
                            } else {
                                errorMessage = "柴油账户余额不足";
                            }
                        }
                        if (type.equals("008")) {//天然气
                            if (memberInfo.getIsDaughterCard() == 1) {
                                errorMessage = "主卡天然气余额不足";
                            } else {
                                errorMessage = "天然气账户余额不足";
                            }
                        }
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.show(errorMessage);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the largest amount payable from the main balance. A sub card with a limited quota
     * takes the smaller of balance and remaining quota, and a positive single-payment limit then
     * caps it further; balance 500, quota 300 and single limit 100 give 100. A main card returns
     * its balance, and a null member returns 0.
     */
    public static double getVipBalanceMax(MemCardBean memberInfo) {
        double balance = 0;
        if (memberInfo != null) {
            if (memberInfo.getIsDaughterCard() == 1) {//子卡
                if (memberInfo.getIsLimitQuota() == 1) {//限额
                    if (memberInfo.getSurplusQuota() > memberInfo.getMoney()) {
                        balance = memberInfo.getMoney();
                    } else {
                        balance = memberInfo.getSurplusQuota();
                    }
                } else {
                    balance = memberInfo.getMoney();
                }

                if (memberInfo.getSingleQuota() > 0 && balance > memberInfo.getSingleQuota())
                    balance = memberInfo.getSingleQuota();

            } else {
                balance = memberInfo.getMoney();
            }
        }
        return balance;
    }

    /**
     * Same rule for the oil account chosen by type; an unknown type starts from 0. For a limited
     * sub card, the remaining quota replaces the balance whenever it is not larger, which gives
     * the smaller of the two, and a positive single limit caps last. Example: petrol 300 with
     * quota 500 and no single limit gives 300.
     */
    public static double getVipOilBalanceMax(MemCardBean memberInfo, String type) {
        double balance = 0;
        if (memberInfo != null) {
            if (type.equals("006")) {
                balance = memberInfo.getPetrolMoney();
            }
            if (type.equals("007")) {//柴油
                balance = memberInfo.getDieselOilMoney();
            }
            if (type.equals("008")) {//天然气
                balance = memberInfo.getNaturalGasMoney();
            }

            if (memberInfo.getIsDaughterCard() == 1) {//子卡
                if (memberInfo.getIsLimitQuota() == 1) {//限额
                    if (!(memberInfo.getSurplusQuota() > balance)) {
                        balance = memberInfo.getSurplusQuota();
                    }
                }
                if (memberInfo.getSingleQuota() > 0 && balance > memberInfo.getSingleQuota()) {
                    balance = memberInfo.getSingleQuota();
                }
            }
        }
        return balance;
    }

    /**
     * Shows or hides the payment-waiting overlay, whose views are looked up by id in the activity,
     * and wires its buttons. isWaiting shows the stage and the waiting panel, hides the confirm
     * dialog, and shows the cancel button only when isWaittingCancel is true. Otherwise everything
     * is hidden. Any exception while setting this up, such as a layout without these views, is
     * caught and printed.
     */
    public static void setPayWaitingWindow(BaseActivity activity, boolean isWaiting, boolean isWaittingCancel, String outTradeNo, String orderPayCode) {
        try {
            BgFrameLayout bgf_wait = activity.findViewById(R.id.bgf_wait);
            BgFrameLayout bgf_dialog = activity.findViewById(R.id.bgf_dialog);
            FrameLayout fl_flowerstage = activity.findViewById(R.id.fl_flowerstage);
            TextView tv_cancle = activity.findViewById(R.id.tv_cancle);
            TextView tv_dialogcancle = activity.findViewById(R.id.tv_dialogcancle);
            TextView tv_dialogsure = activity.findViewById(R.id.tv_dialogsure);
            if (isWaiting) {
                fl_flowerstage.setVisibility(View.VISIBLE);
                bgf_wait.setVisibility(View.VISIBLE);
                bgf_dialog.setVisibility(View.GONE);

                if (isWaittingCancel) {
                    tv_cancle.setVisibility(View.VISIBLE);
                } else {
                    tv_cancle.setVisibility(View.GONE);
                }
            } else {
                fl_flowerstage.setVisibility(View.GONE);
                bgf_wait.setVisibility(View.GONE);
                bgf_dialog.setVisibility(View.GONE);
            }

            // Cancel switches from the waiting panel to the confirm dialog. Choosing back in the
            // dialog restores the waiting panel and always shows cancel again, even if it was
            // hidden before.
            tv_cancle.setOnClickListener(view -> {
                bgf_wait.setVisibility(View.GONE);
                bgf_dialog.setVisibility(View.VISIBLE);
            });

            tv_dialogcancle.setOnClickListener(view -> {
                fl_flowerstage.setVisibility(View.VISIBLE);
                bgf_wait.setVisibility(View.VISIBLE);
                bgf_dialog.setVisibility(View.GONE);

                tv_cancle.setVisibility(View.VISIBLE);
            });

            // Confirm closes the overlay at once when there is no trade number. Otherwise it asks
            // the server to cancel that payment and closes only after success. On failure, the
            // dialog stays open with a toast, so the cancel can be tried again. PayType is sent
            // empty unless orderPayCode is given.
            tv_dialogsure.setOnClickListener(view -> {
                if (TextUtils.isEmpty(outTradeNo)) {
                    setPayWaitingWindow(activity, false, false, null, null);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("OutTradeNo", outTradeNo);
                    map.put("PayType", "");
                    if (!TextUtils.isEmpty(orderPayCode)) {
                        map.put("PayType", orderPayCode);
                    }

                    activity.showLoading();
                    NetClient.postJsonAsyn("GeneralInterface/CancelPay", map,
                            new NetClient.ResultCallback<BaseResult<String, String, String>>() {

                                @Override
                                public void onSuccess(int code, BaseResult<String, String, String> response) {
                                    activity.hideLoading();
                                    setPayWaitingWindow(activity, false, false, null, null);
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    activity.hideLoading();
                                    ToastUtil.show(msg);
                                }
                            });
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    /**
     * 处理可展示的
     */
    public static List<PaymentConfigBean> dealPayments(MemCardBean member, int mTitleType) {
        // Builds the payment methods the screen may offer from the login's PaymentConfig. The
        // first pass resets selection, change, amount, trade number and third-party type on the
        // config objects held in the login info, clearing earlier choices, and notes whether code
        // 010 or 020 exists. The second pass drops: 004; member accounts (002, 003, 006–008) when
        // there is no member or mTitleType is 2; 003 on a sub card; and 010 or 020. Configs with
        // an empty code are skipped.
        List<PaymentConfigBean> paymentBeanList = new ArrayList<>();
        LoginBean loginInfo = NakeApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            SysArgumentsBean sysArgumentsBean = loginInfo.getSysArguments();
            if (sysArgumentsBean != null) {
                List<PaymentConfigBean> paymentConfig = sysArgumentsBean.getPaymentConfig();
                if (paymentConfig != null && paymentConfig.size() > 0) {

                    boolean hasUnBind = false;
                    for (PaymentConfigBean paymentConfigBean : paymentConfig) {
                        paymentConfigBean.setSelected(false);
                        paymentConfigBean.setZhaolingAmount(0);
                        paymentConfigBean.setPayAmount(0);
                        paymentConfigBean.setPayTradeNo("");
                        paymentConfigBean.setPayThirdType("");

                        String code = paymentConfigBean.getCode();
                        // Codes 010 and 020 are never offered themselves. Their presence only adds
                        // the single "扫码" entry with code 005, appended after all kept methods.
                        if (code.equals("010") || code.equals("020")) {
                            hasUnBind = true;
                        }
                    }

                    for (PaymentConfigBean paymentConfigBean : paymentConfig) {
                        String code = paymentConfigBean.getCode();
                        if (!TextUtils.isEmpty(code)) {
                            //现金不展示
                            boolean isPass = !code.equals("004");

                            //积分余额不支持定金收银
                            if (code.equals("002") || code.equals("006") || code.equals("007") || code.equals("008") || code.equals("003")) {
                                if (member == null) {
                                    isPass = false;
                                } else {
                                    if (mTitleType == 2) {//定金
                                        isPass = false;
                                    }
                                    if (member.getIsDaughterCard() == 1 && code.equals("003")) {//积分支付
                                        isPass = false;
                                    }
                                }
                            }

                            if (code.equals("010") || code.equals("020")) {
                                isPass = false;
                            }


                            //添加
                            if (isPass) {
                                paymentBeanList.add(paymentConfigBean);
                            }
                        }
                    }

                    if (hasUnBind) {
                        PaymentConfigBean payConfigBean51 = new PaymentConfigBean();
                        payConfigBean51.setName("扫码");
                        payConfigBean51.setCode("005");
                        paymentBeanList.add(payConfigBean51);
                    }
                }
            }
        }
        return paymentBeanList;
    }

    public static void getHourList(ArrayList<String> hourList) {
        hourList.clear();
        for (int hour = 0; hour <= 24; hour++) {
            hourList.add(String.format("%02d:00", hour));
        }
    }

    /**
     * 处理油品消费可展示的支付方式：油品账户只留油枪油品对应的一种(006汽油/007柴油/008天然气)；
     * 优惠限定了支付方式(UsablePaymentWay 为 1)时只留其中的方式，油品账户按 009 匹配
     */
    public static List<PaymentConfigBean> dealPayments(MemCardBean member, int mTitleType, GunBean gunBean, OilDiscountBean discountBean) {
        // Unlike the other overload, cash (004) is not filtered here, and configs with an empty
        // code are reset before being skipped. Only the oil account matching the gun passes, and a
        // sub card still loses 003. The discount restriction is applied after the member rules, so
        // it can only remove methods, never add them back.
        List<PaymentConfigBean> paymentBeanList = new ArrayList<>();
        LoginBean loginInfo = NakeApplication.getInstance().getLoginInfo();
        if (loginInfo == null || loginInfo.getSysArguments() == null || loginInfo.getSysArguments().getPaymentConfig() == null) {
            return paymentBeanList;
        }
        // oilPay maps the gun's oil class to an account code as "00" + (class + 5): class 1 gives
        // "006" and class 3 gives "008". With no gun it is empty, so every oil account is dropped.
        String oilPay = gunBean == null ? "" : "00" + (gunBean.getOilGoodClassID() + 5);
        boolean hasUnBind = false;
        for (PaymentConfigBean paymentConfigBean : loginInfo.getSysArguments().getPaymentConfig()) {
            paymentConfigBean.setSelected(false);
            paymentConfigBean.setZhaolingAmount(0);
            paymentConfigBean.setPayAmount(0);
            paymentConfigBean.setPayTradeNo("");
            paymentConfigBean.setPayThirdType("");
            String code = paymentConfigBean.getCode();
            if (TextUtils.isEmpty(code)) continue;
            boolean isOilAccount = code.equals("006") || code.equals("007") || code.equals("008");
            boolean isPass = true;
            if (code.equals("010") || code.equals("020")) {
                hasUnBind = true;
                isPass = false;
            } else if (code.equals("002") || code.equals("003") || isOilAccount) {
                isPass = member != null && mTitleType != 2 && !(member.getIsDaughterCard() == 1 && code.equals("003"))
                        && (!isOilAccount || code.equals(oilPay));
            }
            if (isPass && discountBean != null && discountBean.getUsablePaymentWay() == 1) {
                // Membership is a substring test on UsablePaymentCodeStr. Any oil account is
                // looked up as "009", and any other method by its own code.
                isPass = discountBean.getUsablePaymentCodeStr().contains(isOilAccount ? "009" : code);
            }
            if (isPass) {
                paymentBeanList.add(paymentConfigBean);
            }
        }
        // The extra 005 entry is added only when 010 or 020 exists and the discount either does
        // not restrict methods or lists 005.
        if (hasUnBind && (discountBean == null || discountBean.getUsablePaymentWay() != 1 || discountBean.getUsablePaymentCodeStr().contains("005"))) {
            PaymentConfigBean payConfigBean51 = new PaymentConfigBean();
            payConfigBean51.setName("扫码");
            payConfigBean51.setCode("005");
            paymentBeanList.add(payConfigBean51);
        }
        return paymentBeanList;
    }

    /**
     * 是否开通了车牌识别模块
     */
    public static boolean canUsePlateScan() {
        // Substring test on SoftModuleJson; returns false when no login info is cached.
        LoginBean loginInfo = NakeApplication.getInstance().getLoginInfo();
        return loginInfo != null && loginInfo.getSoftModuleJson().contains("app.consume.licenseplate");
    }

    /**
     * 校验会员密码，通过后通知对应页面继续支付(7 油品消费，其他 快速收银)
     */
    public static void verifyMemberPassWord(int consumeType, BaseActivity activity, MemCardBean member, String password) {
        // Posts the member id, the password and source 3, plus DaughterID for sub cards. On
        // success it broadcasts the pass notification for the oil payment screen when consumeType
        // is 7, otherwise the one for quick pay. On failure it only shows a toast, so no
        // notification is sent.
        if (member == null) {
            ToastUtil.show("未获取到会员信息");
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("MemId", member.getId());
        param.put("MemberPwd", password);
        param.put("Source", "3");
        if (member.getIsDaughterCard() == 1) {
            param.put("DaughterID", member.getDaughterID());
        }
        activity.showLoading();
        NetClient.postJsonAsyn("GeneralInterface/CheckMemberPwd", param, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                activity.hideLoading();
                ObserverManager.getManager().sendNotify(new Intent(consumeType == 7 ? "observer.memberpassword.pass.oilpay" : "observer.memberpassword.pass.forquickpay"));
            }

            @Override
            public void onFailure(int code, String msg) {
                activity.hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 获取会员(可为空)可用的优惠活动，结果以 observer.quickpay.actlistgeted.formatched 通知
     */
    public static void getActivityList(int actType, MemCardBean member) {
        // Without a member, it sends an empty id and IsDaughterCard 0. No loading indicator is
        // shown. Success and failure send the same notification, with an empty list on failure. A
        // listener therefore gets one answer per call but cannot tell a failure from having no
        // activities.
        Map<String, String> params = new HashMap<>();
        params.put("ActType", String.valueOf(actType));
        params.put("MemID", member == null ? "" : member.getId());
        params.put("IsDaughterCard", member == null ? "0" : String.valueOf(member.getIsDaughterCard()));
        NetClient.postJsonAsyn("GeneralInterface/BindActivityListSelect", params, new NetClient.ResultCallback<BaseResult<List<ActivityBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<ActivityBean>, String, String> result) {
                ArrayList<ActivityBean> list = new ArrayList<>();
                if (result != null && result.getData() != null) {
                    list.addAll(result.getData());
                }
                ObserverManager.getManager().sendNotify(new Intent("observer.quickpay.actlistgeted.formatched").putExtra("ActivityList", list));
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.e("BindActivityListSelect onFailure：" + msg);
                ObserverManager.getManager().sendNotify(new Intent("observer.quickpay.actlistgeted.formatched").putExtra("ActivityList", new ArrayList<ActivityBean>()));
            }
        });
    }

    /**
     * 油品消费明细：当前油枪的油品一行(GID 为油枪ID)，金额为会员优惠后的金额
     */
    public static List<ProductConsumeDetail> getNewOilDetails(GunBean gunBean, double number, double totalMoney, double discountAmount, double couponAmount) {
        // Returns one row for the gun, or an empty list when gunBean is null. Amounts are passed
        // through unchanged, unlike getGoodsDetails, which derives and spreads them.
        List<ProductConsumeDetail> list = new ArrayList<>();
        if (gunBean != null) {
            ProductConsumeDetail entry = new ProductConsumeDetail();
            entry.setGID(gunBean.getId());
            entry.setGoodsID(gunBean.getOilGoodID());
            entry.setGoodsName(gunBean.getOilGoodName());
            entry.setDiscountPrice(gunBean.getDiscountPrice());
            entry.setNumber(number);
            entry.setTotalMoney(totalMoney);
            entry.setDiscountAmount(discountAmount);
            entry.setCouponAmount(couponAmount);
            list.add(entry);
        }
        return list;
    }

    /**
     * Refreshes the system arguments, stores them in the cached login info and persists it.
     * dealPayments and canEditMember read them from there afterwards. Without cached login info
     * the response is dropped, and a failure only shows a toast.
     */
    public static void getSysArguments() {
        Map<String, String> map = new HashMap<>();
        map.put("APIVersionNumber", "100");
        NetClient.postJsonAsyn("GeneralInterface/GetSysArgument", map,
                new NetClient.ResultCallback<BaseResult<SysArgumentsBean, String, String>>() {

                    @Override
                    public void onSuccess(int code, BaseResult<SysArgumentsBean, String, String> response) {

                        if (response != null && response.getData() != null) {
                            SysArgumentsBean sysArguments = response.getData();
                            LoginBean loginInfo = NakeApplication.getInstance().getLoginInfo();
                            if (loginInfo != null) {
                                loginInfo.setSysArguments(sysArguments);
                                NakeApplication.getInstance().saveLoginInfo(loginInfo);
                            }

                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.show(msg);
                    }
                });
    }

    /**
     * Sorts in place by ascending getSort using a bubble sort that stops after a pass with no
     * swap; items with equal sorts keep their order. Example [3,1,2]: the first pass gives [1,3,2]
     * and then [1,2,3]; the second pass swaps nothing and ends. Exceptions, such as one from a
     * null list, are caught and printed.
     */
    public static void sortAccountList(List<MemberAccountBean> itemBeans) {
        try {
            for (int i = 0; i < itemBeans.size() - 1; i++) {
                boolean flag = false;
                for (int j = 0; j < itemBeans.size() - i - 1; j++) {
                    if (itemBeans.get(j + 1).getSort() < itemBeans.get(j).getSort()) {
                        MemberAccountBean temp = itemBeans.get(j);
                        itemBeans.set(j, itemBeans.get(j + 1));
                        itemBeans.set(j + 1, temp);
                        flag = true;
                    }
                }
                if (!flag) {
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Prepares list goods for the cart. An empty GoodsID is filled from Id, so identity checks
     * such as isSameGoods can match on it.
     */
    public static void dealIdAndDefaultPrice(List<ShowGoodsBean> list) {
        if (list != null && list.size() > 0) {
            for (ShowGoodsBean showGoodsBean : list) {
                if (TextUtils.isEmpty(showGoodsBean.getGoodsID())) {
                    showGoodsBean.setGoodsID(showGoodsBean.getId());
                }
                //用于计算价格时判断
                showGoodsBean.setStartPrice(showGoodsBean.getPrice());
                // The current price and special price are copied into the start fields.
                showGoodsBean.setStartSpecials(showGoodsBean.getSpecials());
            }
        }
    }

    /**
     * Validates a scanned pay code. The log masks the code, and an empty code fails with a toast.
     * When isZhifubao is set, the code must also pass CommonUtils.isAlipay. Any other non-empty
     * code passes.
     */
    public static boolean linePaycodePass(boolean isZhifubao, String payCode) {

        LogUtils.f("resultPayCode: " + (TextUtils.isEmpty(payCode) ? "" : "***"));

        if (TextUtils.isEmpty(payCode)) {
            ToastUtil.show("未获取到付款码");
            return false;
        }

        if (isZhifubao) {
            if (!CommonUtils.isAlipay(payCode)) {//非支付宝
                ToastUtil.show("请使用支付宝付款码");
                return false;
            }
        }

        return true;
    }

    /**
     * Returns the oil print data held in the login info, or null when either the login info or the
     * data is missing.
     */
    public static FuelPrintDataBean getOilPrintData() {
        LoginBean loginInfo = NakeApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            FuelPrintDataBean datas = loginInfo.getOilPrintData();
            if (datas != null) {
                return datas;
            }
        }
        return null;
    }

    /**
     * Compares flavour selections by FlavorValueID regardless of order. Both null counts as equal,
     * and one null does not. Lists of different sizes are not equal. Otherwise every id in n1List
     * must appear somewhere in n2List, so [a,b] and [b,a] are equal, as are two empty lists.
     */
    public static boolean isListSame(List<TasteItemBean> n1List, List<TasteItemBean> n2List) {
        if (n1List == null && n2List != null) {
            return false;
        }
        if (n2List == null && n1List != null) {
            return false;
        }

        if (n1List != null && n2List != null) {
            if (n1List.size() != n2List.size())
                return false;

            for (TasteItemBean itemBean : n1List) {
                boolean flag = false;
                String s1 = itemBean.getFlavorValueID();
                for (TasteItemBean itemBean2 : n2List) {
                    if (s1.equals(itemBean2.getFlavorValueID())) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    return false;
                }
            }
        }

        return true;
    }

    private static StringBuilder payBuilder = new StringBuilder();

    /**
     * Builds an HTML fragment that lists each payment as indent entities, name, colon and amount
     * in a fixed font colour, with line breaks between entries but not after the last. Math.abs
     * makes a refund of −20 show as 20. A single static builder is reset on each call, and a null
     * or empty list gives an empty string.
     */
    public static String getPayments(List<PaymentsBean> myPayments) {
        CommonUtils.resetStringBuilder(payBuilder);
        if (myPayments != null && myPayments.size() > 0) {
            for (int i = 0; i < myPayments.size(); i++) {
                payBuilder.append("&#160;&#160;&#160;");
                payBuilder.append(myPayments.get(i).getPaymentName() + ":");
                payBuilder.append("<font color='-44724'>");
                payBuilder.append("¥ " + CommonUtils.showDouble(Math.abs(myPayments.get(i).getPayAmount()), true));
                payBuilder.append("</font>");
                if (i != (myPayments.size() - 1)) {
                    payBuilder.append("<br></br>");
                }
            }
        }
        return payBuilder.toString();
    }

    /**
     * Resolves the image source. An empty path loads the placeholder without options. A path
     * starting with "/" is prefixed with NakeApplication.ImageAddr, and one starting with "http"
     * is used as is. Any other path falls back to the placeholder, this time with options when
     * they are given.
     */
    public static void glideLoadImg(Context context, ImageView iv_head, String imagePath, int placeholder, RequestOptions options) {
        if (TextUtils.isEmpty(imagePath)) {
            Glide.with(context).load(placeholder).into(iv_head);
        } else {
            String url = "";
            if (imagePath.startsWith("/")) {
                url = NakeApplication.ImageAddr + imagePath;
            } else if (imagePath.startsWith("http")) {
                url = imagePath;
            }

            if (TextUtils.isEmpty(url)) {
                if (options == null) {
                    Glide.with(context).load(placeholder).into(iv_head);
                } else {
                    Glide.with(context).load(placeholder).apply(options).into(iv_head);
                }
            } else {
                if (options == null) {
                    Glide.with(context).load(url).into(iv_head);
                } else {
                    Glide.with(context).load(url).apply(options).into(iv_head);
                }
            }
        }
    }

    /**
     * 选中方法
     */
    public static boolean updateSelectedGoods(ShowGoodsBean bean, List<ShowGoodsBean> list, MemCardBean memCardBean, boolean isAdd, List<GoodsClassBean> classBeanList, boolean isPriceSee) {
        // Adds, merges or removes a cart line. With a positive quantity, it looks for a matching
        // line using isSameGoods. A match takes the new quantity after the stock check; with no
        // match, the bean is priced by CalcProductPrice and appended itself. A zero or negative
        // quantity clears and removes the first matching line. Every path returns true, including
        // a rejected stock check, so a rejection is visible only as the toast and the unchanged
        // line.
        boolean isHasSame = false;
        LoginBean loginInfo = NakeApplication.getInstance().getLoginInfo();
        if (bean.getCurrentQuantity() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ShowGoodsBean bean2 = list.get(i);
                if (isSameGoods(bean, bean2)) {
                    isHasSame = true;
                    double currentNum = bean.getCurrentQuantity();//本次新输入的值

                    if (isAdd) {
                        // Example: an existing quantity of 2 with a new input of 3 gives 5 when
                        // isAdd is true. When isAdd is false, the line simply becomes 3.
                        currentNum = currentNum + bean2.getCurrentQuantity();
                    }

                    // Mirrors judgeAddGoodStock. Type 4 is checked against its available count
                    // only when limited. Types 1 and 5 are checked only while negative inventory
                    // is off, and a combo only when it has stock.
                    switch (bean2.getGoodsType()) {
                        case 4://次卡产品
                            if (currentNum > bean.getStockNum() && bean.getIsLimit() == 1) {
                                ToastUtil.show("可用数量不足");
                                return true;
                            }
                            break;
                        case 5://套餐产品
                        case 1://标准产品
                            if (!Constant.isAallowNegativeInventory) {//不允许负库存
                                //只针对有库存商品和有库存套餐进行处理
                                if (bean2.getGoodsType() != 5 || bean2.isComboHasStock()) {
                                    // With the flavour module on and flavours enabled, other
                                    // flavours of the same product share stock, so the check sums
                                    // all isSameForQuantity lines. Example: stock 10, another
                                    // flavour at 4, and this line going to 7 gives 11 > 10, which
                                    // is rejected. Without flavours, only the new quantity is
                                    // compared with stock.
                                    if (loginInfo != null && loginInfo.getSoftModuleJson().contains("goods.goodsflavor") && bean2.getIsEnableGoodsFlavor() == 1) {
                                        double stockNum = bean2.getStockNum();

                                        double stockSum = 0;
                                        for (ShowGoodsBean bean3 : list) {
                                            if (isSameForQuantity(bean3, bean2)) {//查出有效保存的商品
                                                // bean3 == bean2 is an identity test, so only the
                                                // line being changed counts at currentNum; its
                                                // stored quantity is still the old value at this
                                                // point.
                                                stockSum += bean3 == bean2 ? currentNum : bean3.getCurrentQuantity();
                                            }
                                        }

                                        if (stockSum > stockNum) {
                                            ToastUtil.show("库存数量不足");
                                            return true;
                                        }
                                    } else {
                                        if (currentNum > bean.getStockNum()) {
                                            ToastUtil.show("库存数量不足");
                                            return true;
                                        }
                                    }
                                }
                            }
                            break;
                    }

                    bean2.setCurrentQuantity(currentNum);
                    if (isPriceSee) {//重算总价
                        // The total is recomputed from the line's existing pay price and rounded
                        // to two places, half-up (rounding mode 4).
                        bean2.setTotalPrice(BigDecimal.valueOf(currentNum * bean2.getPayPrice()).setScale(2, 4).doubleValue());
                    }
                    break;
                }
            }

            // Only a new line is priced here; a merged line keeps the pay price it got when first
            // added.
            if (!isHasSame) {
                CalcProductPrice.calcProductPrice(bean, memCardBean, classBeanList);
                if (isPriceSee) {//重算总价
                    bean.setTotalPrice(BigDecimal.valueOf(bean.getCurrentQuantity() * bean.getPayPrice()).setScale(2, 4).doubleValue());
                }
                list.add(bean);
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                ShowGoodsBean bean2 = list.get(i);
                if (isSameGoods(bean, bean2)) {
                    // Fields are cleared before removal, so any caller still holding the removed
                    // bean sees it reset.
                    bean2.setCurrentQuantity(0);
                    bean2.setSelectAmount(0);
                    bean2.setTotalPrice(0);
                    bean2.setPayPrice(0);
                    bean2.setIsModify(0);
                    bean2.setPassDate(0);
                    bean2.setSpecsID("");
                    bean2.setSelectedStaff(null);
                    bean2.setSpecsGoods(null);
                    list.remove(bean2);
                    break;
                }
            }
        }

        return true;
    }

    /**
     * Variant for count-card lines. A matching line's quantity is replaced, never summed, and only
     * type 4 with IsLimit 1 is checked against its count. No price is computed, and a new bean is
     * appended as given. Removal works as in updateSelectedGoods, and every path returns true.
     */
    public static boolean addTimeConsume(ShowGoodsBean bean, List<ShowGoodsBean> list) {
        boolean isHasSame = false;
        if (bean.getCurrentQuantity() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ShowGoodsBean bean2 = list.get(i);
                if (isSameGoods(bean, bean2)) {
                    isHasSame = true;
                    double currentNum = bean.getCurrentQuantity();//本次新输入的值

                    switch (bean2.getGoodsType()) {
                        case 4://次卡产品
                            if (currentNum > bean.getStockNum() && bean.getIsLimit() == 1) {
                                ToastUtil.show("可用数量不足");
                                return true;
                            }
                            break;
                    }
                    bean2.setCurrentQuantity(currentNum);
                    break;
                }
            }
            if (!isHasSame) {
                list.add(bean);
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                ShowGoodsBean bean2 = list.get(i);
                if (isSameGoods(bean, bean2)) {
                    bean2.setCurrentQuantity(0);
                    bean2.setSelectAmount(0);
                    bean2.setTotalPrice(0);
                    bean2.setPayPrice(0);
                    bean2.setIsModify(0);
                    bean2.setSpecsID("");
                    bean2.setPassDate(0);
                    bean2.setSelectedStaff(null);
                    bean2.setSpecsGoods(null);
                    list.remove(bean2);
                    break;
                }
            }
        }

        return true;
    }

    /**
     * Two lines are the same when their types and non-empty GoodsIDs match, plus one more test.
     * For type 4, the member count card IDs must be equal, or the batch codes when the first line
     * has no card ID. For other types, the specs IDs must be equal or both empty. With the flavour
     * module on and flavours enabled on bean1, the flavour lists must also match. Null beans never
     * match.
     */
    public static boolean isSameGoods(ShowGoodsBean bean1, ShowGoodsBean bean2) {
        boolean result = false;

        if (bean1 != null && bean2 != null) {
            if (bean1.getGoodsType() == bean2.getGoodsType()
                    && !TextUtils.isEmpty(bean1.getGoodsID()) && !TextUtils.isEmpty(bean2.getGoodsID())
                    && bean1.getGoodsID().equals(bean2.getGoodsID())) {
                if (bean1.getGoodsType() == 4) {
                    if (!TextUtils.isEmpty(bean1.getMemberCountCardID())) {
                        if (!TextUtils.isEmpty(bean2.getMemberCountCardID()) && bean1.getMemberCountCardID().equals(bean2.getMemberCountCardID())) {
                            result = true;
                        }
                    } else {//批次
                        if (!TextUtils.isEmpty(bean1.getBatchCode()) && !TextUtils.isEmpty(bean2.getBatchCode()) && bean1.getBatchCode().equals(bean2.getBatchCode())) {
                            result = true;
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(bean1.getSpecsID()) && !TextUtils.isEmpty(bean2.getSpecsID())) {
                        if (bean1.getSpecsID().equals(bean2.getSpecsID())) {
                            result = true;
                        }
                    } else if (TextUtils.isEmpty(bean1.getSpecsID()) && TextUtils.isEmpty(bean2.getSpecsID())) {
                        result = true;
                    }
                }
            }

            LoginBean loginInfo = NakeApplication.getInstance().getLoginInfo();
            if (loginInfo != null && loginInfo.getSoftModuleJson().contains("goods.goodsflavor") && bean1.getIsEnableGoodsFlavor() == 1) {
                if (result) {//前面有效
                    result = isListSame(bean1.getGoodsFlavorList(), bean2.getGoodsFlavorList());
                }
            }
        }

        return result;
    }

    /**
     * Identity for stock counting: it applies the same type and GoodsID checks as isSameGoods but
     * ignores flavours, so flavour variants share one stock count. For goods other than type 4,
     * when either specs ID is empty, the lines match only if both batch codes are empty.
     */
    public static boolean isSameForQuantity(ShowGoodsBean bean1, ShowGoodsBean bean2) {
        boolean result = false;

        if (bean1 != null && bean2 != null) {
            if (bean1.getGoodsType() == bean2.getGoodsType()
                    && !TextUtils.isEmpty(bean1.getGoodsID())
                    && !TextUtils.isEmpty(bean2.getGoodsID())
                    && bean1.getGoodsID().equals(bean2.getGoodsID())) {
                if (bean1.getGoodsType() == 4) {
                    if (!TextUtils.isEmpty(bean1.getMemberCountCardID())) {
                        if (!TextUtils.isEmpty(bean2.getMemberCountCardID()) && bean1.getMemberCountCardID().equals(bean2.getMemberCountCardID())) {
                            result = true;
                        }
                    } else {//批次
                        if (!TextUtils.isEmpty(bean1.getBatchCode()) && !TextUtils.isEmpty(bean2.getBatchCode()) && bean1.getBatchCode().equals(bean2.getBatchCode())) {
                            result = true;
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(bean1.getSpecsID()) && !TextUtils.isEmpty(bean2.getSpecsID())) {
                        if (bean1.getSpecsID().equals(bean2.getSpecsID())) {
                            result = true;
                        }
                    } else {
                        if (TextUtils.isEmpty(bean1.getBatchCode()) && TextUtils.isEmpty(bean2.getBatchCode())) {
                            result = true;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Member edit permission. Editing is allowed everywhere when MemberIsModifyBetweenShop is 1.
     * Otherwise the logged-in shop must be the main shop (ShopID equal to MShopID) or equal to the
     * member's shopID. No login info, or an empty own ShopID, gives false.
     */
    public static boolean canEditMember(String shopID) {
        LoginBean loginInfo = NakeApplication.getInstance().getLoginInfo();
        boolean result = false;
        if (loginInfo != null) {
            SysArgumentsBean sysArgument = loginInfo.getSysArguments();
            if (sysArgument != null && sysArgument.getMemberIsModifyBetweenShop() == 1) {
                result = true;
            } else {
                String myShopID = loginInfo.getShopID();
                if (!TextUtils.isEmpty(myShopID)) {
                    String myMaindID = loginInfo.getMShopID();
                    if (!TextUtils.isEmpty(myMaindID) && myShopID.equals(myMaindID)) {
                        result = true;
                    } else {
                        if (!TextUtils.isEmpty(shopID) && myShopID.equals(shopID)) {
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }


    /**
     * Applies the same shop rule without the system switch: true for the main shop, or when the
     * record belongs to the logged-in shop. For example, branch A may act on A's records but not
     * on branch B's.
     */
    public static boolean canDoAction(String shopID) {
        LoginBean loginInfo = NakeApplication.getInstance().getLoginInfo();
        boolean result = false;
        if (loginInfo != null) {
            String myShopID = loginInfo.getShopID();
            if (!TextUtils.isEmpty(myShopID)) {
                String myMaindID = loginInfo.getMShopID();
                if (!TextUtils.isEmpty(myMaindID) && myShopID.equals(myMaindID)) {
                    result = true;
                } else {
                    if (!TextUtils.isEmpty(shopID) && myShopID.equals(shopID)) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Opens the common web view with the service terms title and a fixed page address.
     */
    public static void enterServiceAct(Context context) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("TitleName", "服务条款");
        intent.putExtra("LoadUrl", "https://www.company.example/a/jyzservice.html");
        context.startActivity(intent);
    }

    /**
     * Opens the common web view with the privacy policy title and a fixed page address.
     */
    public static void enterPrivacyAct(Context context) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("TitleName", "隐私政策");
        intent.putExtra("LoadUrl", "https://www.company.example/b/jiayouzhan.html");
        context.startActivity(intent);
    }
}
