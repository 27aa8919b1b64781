/*
 * Computes member-aware selling prices for goods and applies spending or top-up promotion
 * activities to order totals. The two per-item methods write price, specials and payPrice back
 * into the ShowGoodsBean, using flavor surcharges, the member card's class discount rules or
 * default discount, and the goods' minimum-discount floor. processPrecision rounds a money or
 * point value by the account's system arguments, and calcActivity and calcOilActMoney run it on
 * the total before testing activity thresholds. The getMatchedActivity overloads choose which
 * activities apply to an amount, and the calculation methods then write realReduceAmount on each
 * applied activity and report their totals through the callback interfaces.
 */
package com.lanrobex.app.common.app;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lanrobex.app.data.bean.TasteItemBean;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.ClassDiscountRulesListBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds no fields. Every method is static and either returns its result or writes it into the
 * beans and callback it is given, so callers must pass beans they expect to be changed.
 */
public class CalcProductPrice {


    /**
     * 获取商品价格
     *
     * @param goods           商品
     * @param bean            会员卡信息
     * @param goodsClassBeans 商品分类
     */
    public static void calcProductPrice(ShowGoodsBean goods, MemCardBean bean, List<GoodsClassBean> goodsClassBeans) {
        // The time-priced start price becomes the list price here, but if the goods also has
        // flavors the next block overwrites price with start price plus flavor surcharges.
        if (goods.getGoodsType() == 3) {//自算时价
            goods.setPrice(goods.getTimeGoodsStartPrice());
        }
        // Price is rebuilt from getStartPrice each time rather than added to the current price, so
        // running this method again on the same bean does not add the flavor surcharges twice.
        if (goods.getGoodsFlavorList() != null && goods.getGoodsFlavorList().size() > 0) {
            //计算勾选的口味价格
            double tasteAdd = 0;
            for (TasteItemBean bean1 : goods.getGoodsFlavorList()) {
                // Only positive item prices add to the surcharge. For example, a start price of 20
                // with flavors costing 3 and 0 gives a price of 23.
                if (bean1.getItemPrice() > 0) {
                    tasteAdd = CommonUtils.doubleSum(tasteAdd, bean1.getItemPrice());
                }
            }
            goods.setPrice(CommonUtils.doubleSum(tasteAdd, goods.getStartPrice()));
            // Specials are raised by the surcharge only when a member card is present and a start
            // special price exists. Otherwise specials keep whatever value the bean already had.
            if (bean != null) {
                if (goods.getStartSpecials() > 0) {
                    goods.setSpecials(CommonUtils.doubleSum(tasteAdd, goods.getStartSpecials()));
                }
            }
        }

        // When isModify is not 0, none of the steps below run, so payPrice keeps its current value
        // and is not rounded here.
        if (goods.getIsModify() == 0) {
            //如果不允许更改价格， 当开会员单的时候，重新默认一次打折信息， 否则，清楚会员基析信息，设置为原价售卖
            if (bean != null) {
                // A type 4 goods is priced at zero for members whatever the card's flags say.
                if (goods.getGoodsType() == 4) {
                    //赠品
                    goods.setPayPrice(0);
                } else {
                    if (bean.getIsNoUseMemberDiscount() == 0) {
                        //判断是否享受会员价
                        long specials = Math.round(goods.getSpecials() * 100);
                        // The card's special price applies only when the card does not enjoy
                        // member price and a special exists. A card that enjoys member price falls
                        // through to the discount path even if a special is set.
                        if (bean.getIsEnjoyMemberPrice() == 0 && specials > 0) {
                            //不享受会员价
                            goods.setPayPrice(goods.getSpecials());
                        } else {
                            //享受会员价， 判定打折费用
                            if (goods.getIsDiscount() == 1) {
                                //商品可打折
                                double minDiscount = goods.getMinDiscount();//商品最低折扣
                                // A floor of 0 hundredths means the goods has no minimum, and
                                // every branch below then applies the chosen discount unchanged.
                                long minDiscountLng = Math.round(minDiscount * 100);//防止0.8*100=79.999的情况
                                List<ClassDiscountRulesListBean> classDiscountRulesList = bean.getClassDiscountRulesList();
                                // The rules are searched in order: first a rule for the goods' own
                                // class, then a rule for its parent class, and only if neither
                                // exists the card's default discount. Within each search the first
                                // matching rule in list order wins.
                                if (classDiscountRulesList != null && classDiscountRulesList.size() > 0) {
                                    //有打折规则
                                    String goodsClass = goods.getGoodsClass();
                                    if (!TextUtils.isEmpty(goodsClass)) {
                                        for (ClassDiscountRulesListBean classDiscountRulesListBean : classDiscountRulesList) {
                                            String goodsClassId = classDiscountRulesListBean.getGoodsClassId();
                                            if (!TextUtils.isEmpty(goodsClassId) && goodsClassId.equals(goodsClass)) {
                                                double goodsClassDiscount = classDiscountRulesListBean.getDiscount();
                                                // Worked example: price 50, class rule 0.7 and
                                                // minimum 0.8 give 70 < 80 hundredths, so payPrice
                                                // is 50 × 0.8 = 40. With a rule of 0.9 the result is
                                                // 45 instead.
                                                if (minDiscountLng > 0) {
                                                    long discountPercent = Math.round(goodsClassDiscount * 100);//防止0.8*100=79.999的情况
                                                    if (discountPercent < minDiscountLng) {
                                                        goods.setPayPrice(goods.getPrice() * minDiscount);
                                                    } else {
                                                        goods.setPayPrice(goods.getPrice() * goodsClassDiscount);
                                                    }
                                                } else {
                                                    goods.setPayPrice(goods.getPrice() * goodsClassDiscount);
                                                }
                                                // The product is formatted to two decimals with a US
                                                // locale so the decimal point is a dot for
                                                // Double.valueOf, and the return skips the
                                                // doubleHalfUp step at the end of the method.
                                                String format = String.format(Locale.US, "%.2f", goods.getPayPrice());
                                                goods.setPayPrice(Double.valueOf(format));
                                                return;
                                            }
                                        }
                                    }
                                    // This parent-class search is reached only when no rule
                                    // matched the goods' own class, because a match there returns
                                    // above.
                                    if (!TextUtils.isEmpty(goods.getParentGoodsClassID())) {
                                        for (ClassDiscountRulesListBean classDiscountRulesListBean1 : classDiscountRulesList) {
                                            String goodsClassId2 = classDiscountRulesListBean1.getGoodsClassId();
                                            if (!TextUtils.isEmpty(goodsClassId2) && goodsClassId2.equals(goods.getParentGoodsClassID())) {
                                                double goodsClassDiscount = classDiscountRulesListBean1.getDiscount();
                                                // These LogUtils calls only trace the floor, rule
                                                // percentage and result. They do not change the
                                                // price.
                                                LogUtils.v("   minDiscount: " + minDiscountLng);
                                                if (minDiscountLng > 0) {
                                                    long discountPercent = Math.round(goodsClassDiscount * 100);//防止0.8*100=79.999的情况
                                                    LogUtils.v("   discountPercent: " + discountPercent);
                                                    if (discountPercent < minDiscountLng) {
                                                        goods.setPayPrice(goods.getPrice() * minDiscount);
                                                    } else {
                                                        goods.setPayPrice(goods.getPrice() * goodsClassDiscount);
                                                    }
                                                } else {
                                                    goods.setPayPrice(goods.getPrice() * goodsClassDiscount);
                                                    LogUtils.v("   goodsClassDiscount: " + goodsClassDiscount + "  price : " + goods.getPayPrice());
                                                }
                                                String format = String.format(Locale.US, "%.2f", goods.getPayPrice());
                                                if (format != null) {
                                                    goods.setPayPrice(Double.valueOf(format));
                                                }
                                                return;
                                            }
                                        }
                                    }
                                }
                                //无打折规则 使用会员卡默认折扣
                                double discountPercent = bean.getDiscountPercent();
                                // Same floor test as for class rules, using the card's default
                                // discount. For example, price 30, default discount 0.75 and
                                // minimum 0.8 give 30 × 0.8 = 24.
                                if (minDiscountLng > 0) {
                                    long discount = Math.round(discountPercent * 100);//防止0.8*100=79.999的情况
                                    if (discount < minDiscountLng) {
                                        goods.setPayPrice(goods.getPrice() * minDiscount);
                                    } else {
                                        goods.setPayPrice(goods.getPrice() * discountPercent);
                                    }
                                } else {
                                    goods.setPayPrice(goods.getPrice() * discountPercent);
                                }
                            } else {
                                //商品不可打折
                                goods.setPayPrice(goods.getPrice());
                            }
                        }
                    } else {
                        //不享受会员折扣
                        goods.setPayPrice(goods.getPrice());
                    }
                }
            } else {
                // With no member card the goods sells at its list price, including flavor
                // surcharges.
                goods.setPayPrice(goods.getPrice());
            }

            // Every path that did not return early is rounded to two decimals through
            // CommonUtils.doubleHalfUp.
            goods.setPayPrice(CommonUtils.doubleHalfUp(goods.getPayPrice(), 2));
        }
    }

    /**
     * Prices goods in the same way as calcProductPrice, with these differences: products go
     * through CommonUtils.doubleMulti, the class rules may come from the card's JSON rule string,
     * the parent class is searched before the goods' own class, and nothing returns early, so the
     * final doubleHalfUp rounding applies to every discounted result.
     */
    public static void calcRoomProductPrice(ShowGoodsBean goods, MemCardBean bean) {
        if (goods.getGoodsType() == 3) {//自算时价
            goods.setPrice(goods.getTimeGoodsStartPrice());
        }
        if (goods.getGoodsFlavorList() != null && goods.getGoodsFlavorList().size() > 0) {
            //计算勾选的口味价格
            double tasteAdd = 0;
            for (TasteItemBean bean1 : goods.getGoodsFlavorList()) {
                if (bean1.getItemPrice() > 0) {
                    tasteAdd = CommonUtils.doubleSum(tasteAdd, bean1.getItemPrice());
                }
            }
            goods.setPrice(CommonUtils.doubleSum(tasteAdd, goods.getStartPrice()));
            if (bean != null) {
                if (goods.getStartSpecials() > 0) {
                    goods.setSpecials(CommonUtils.doubleSum(tasteAdd, goods.getStartSpecials()));
                }
            }
        }

        if (goods.getIsModify() == 0) {
            //如果不允许更改价格， 当开会员单的时候，重新默认一次打折信息， 否则，清楚会员基析信息，设置为原价售卖
            if (bean != null) {
                if (goods.getGoodsType() == 4) {
                    //赠品
                    goods.setPayPrice(0);
                } else {
                    if (bean.getIsNoUseMemberDiscount() == 0) {
                        //判断是否享受会员价
                        long specials = Math.round(goods.getSpecials() * 100);
                        if (bean.getIsEnjoyMemberPrice() == 0 && specials > 0) {
                            //不享受会员价
                            goods.setPayPrice(goods.getSpecials());
                        } else {
                            //享受会员价， 判定打折费用
                            if (goods.getIsDiscount() == 1) {
                                //商品可打折
                                double minDiscount = goods.getMinDiscount();//商品最低折扣
                                long minDiscountLng = Math.round(minDiscount * 100);//防止0.8*100=79.999的情况
                                // Records whether either class search applied a rule. The card
                                // default below runs only when it stays false.
                                boolean used = false;
                                String goodsClass = goods.getGoodsClass();//商品分类
                                String parentGoodsClass = goods.getParentGoodsClassID();//上级分类
                                List<ClassDiscountRulesListBean> classDiscountRulesList = bean.getClassDiscountRulesList();//分类打折规则
                                // When the card carries no parsed rule list, the rules are parsed
                                // with fastjson from the card's raw rule string into
                                // ClassDiscountRulesListBean objects.
                                if (classDiscountRulesList == null) {
                                    classDiscountRulesList = JSON.parseArray(bean.getClassDiscountRules(), ClassDiscountRulesListBean.class);
                                }

                                if (classDiscountRulesList != null && classDiscountRulesList.size() > 0) {
                                    //有打折规则
                                    for (ClassDiscountRulesListBean classDiscountRulesListBean : classDiscountRulesList) {
                                        String goodsClassId = classDiscountRulesListBean.getGoodsClassId();
                                        // Rules without a class id are skipped, and the whole
                                        // parent search matches nothing when the goods has no
                                        // parent class.
                                        if (TextUtils.isEmpty(goodsClassId) || TextUtils.isEmpty(parentGoodsClass))
                                            continue;
                                        if (goodsClassId.equals(parentGoodsClass)) {
                                            double goodsClassDiscount = classDiscountRulesListBean.getDiscount();
                                            if (minDiscountLng > 0) {
                                                long discountPercent = Math.round(goodsClassDiscount * 100);//防止0.8*100=79.999的情况
                                                if (discountPercent < minDiscountLng) {
                                                    goods.setPayPrice(CommonUtils.doubleMulti(goods.getPrice(), minDiscount));
                                                } else {
                                                    goods.setPayPrice(CommonUtils.doubleMulti(goods.getPrice(), goodsClassDiscount));
                                                }
                                            } else {
                                                goods.setPayPrice(CommonUtils.doubleMulti(goods.getPrice(), goodsClassDiscount));
                                            }

                                            used = true;
                                            break;
                                        }
                                    }


                                    // This own-class pass runs even after a parent rule was
                                    // applied. If it also matches, its price overwrites the parent
                                    // result, so an own-class rule takes precedence.
                                    for (ClassDiscountRulesListBean classDiscountRulesListBean : classDiscountRulesList) {
                                        String goodsClassId = classDiscountRulesListBean.getGoodsClassId();
                                        if (TextUtils.isEmpty(goodsClassId) || TextUtils.isEmpty(goodsClass))
                                            continue;
                                        if (goodsClassId.equals(goodsClass)) {
                                            double goodsClassDiscount = classDiscountRulesListBean.getDiscount();
                                            if (minDiscountLng > 0) {
                                                long discountPercent = Math.round(goodsClassDiscount * 100);//防止0.8*100=79.999的情况
                                                if (discountPercent < minDiscountLng) {
                                                    goods.setPayPrice(CommonUtils.doubleMulti(goods.getPrice(), minDiscount));
                                                } else {
                                                    goods.setPayPrice(CommonUtils.doubleMulti(goods.getPrice(), goodsClassDiscount));
                                                }
                                            } else {
                                                goods.setPayPrice(CommonUtils.doubleMulti(goods.getPrice(), goodsClassDiscount));
                                            }

                                            used = true;
                                            break;
                                        }
                                    }
                                }

                                // The card's default discount applies only when neither class pass
                                // found a matching rule, including when the rule list is null or
                                // empty.
                                if (!used) {

                                    //无打折规则 使用会员卡默认折扣
                                    double discountPercent = bean.getDiscountPercent();
                                    if (minDiscountLng > 0) {
                                        long discount = Math.round(discountPercent * 100);//防止0.8*100=79.999的情况
                                        if (discount < minDiscountLng) {
                                            goods.setPayPrice(CommonUtils.doubleMulti(goods.getPrice(), minDiscount));
                                        } else {
                                            goods.setPayPrice(CommonUtils.doubleMulti(goods.getPrice(), discountPercent));
                                        }
                                    } else {
                                        goods.setPayPrice(CommonUtils.doubleMulti(goods.getPrice(), discountPercent));
                                    }
                                }


                            } else {
                                //商品不可打折
                                goods.setPayPrice(goods.getPrice());
                            }
                        }
                    } else {
                        //不享受会员折扣
                        goods.setPayPrice(goods.getPrice());
                    }
                }
            } else {
                goods.setPayPrice(goods.getPrice());
            }

            // The rounding runs after every branch above, because this method never returns before
            // reaching it.
            goods.setPayPrice(CommonUtils.doubleHalfUp(goods.getPayPrice(), 2));
        }
    }

    /**
     * 根据当前账户的系统设置的精确度计算
     *
     * @param type          计算的类型，是 消费金额 还是 消费赠送积分
     * @param originMoney   计算前的值
     * @param sysArguments  系统设置
     */
    public static BigDecimal processPrecision(int type, double originMoney, SysArgumentsBean sysArguments) {
        // BigDecimal.valueOf takes the double's decimal string form, so 12.345 stays 12.345 rather
        // than its binary expansion, and half-up rounding then behaves as on paper.
        BigDecimal rlt = BigDecimal.valueOf(originMoney);
        int val = 0;
        // Type 1 reads the money precision setting and any other type reads the point precision.
        // With no system arguments the setting stays 0, meaning two decimals.
        if (sysArguments != null) {
            if (type == 1) {
                val = sysArguments.getMoneyPrecision();
            } else {
                val = sysArguments.getPointPrecision();
            }
        }

        // Worked examples for 12.65: case 0 gives 12.65, case 1 gives 13, case 2 truncates to 12,
        // and case 3 gives 12.7. Any other setting returns the value unchanged.
        switch (val) {
            case 0:
                rlt = rlt.setScale(2, BigDecimal.ROUND_HALF_UP);
                break;
            case 1:
                rlt = rlt.setScale(0, BigDecimal.ROUND_HALF_UP);
                break;
            case 2:
                rlt = rlt.setScale(0, BigDecimal.ROUND_DOWN);
                break;
            case 3:
                rlt = rlt.setScale(1, BigDecimal.ROUND_HALF_UP);
                break;
        }
        return rlt;
    }


    /**
     * Applies every activity whose threshold the rounded total reaches. It sums the reductions,
     * and for members the gifted money and points, then recomputes earned points and reports all
     * results through callBack along with the unchanged rebate.
     */
    public static void calcActivity(List<ActivityBean> objs, List<ShowGoodsBean> showGoodsBeans, double totalAmount, double totalPoint,double rebate,  boolean isMember, double pointRatio, boolean isUsePoint, SysArgumentsBean sysArgumentsNew, OnCallBack callBack) {

        boolean hasActivity = false;
        double subMoneyTotal = 0;
        double giveMoneyTotal = 0;
        double givePointTotal = 0;
        double moneyRel = totalAmount;
        double pointRel = totalPoint;

        String amountRel;
        String pointRelStr;
        //依照公司规则，对最终结果进行处理
        BigDecimal bigDecimal = processPrecision(1, moneyRel, sysArgumentsNew);
        if (bigDecimal != null) {
            // The rounded total replaces the raw one and is used both for the threshold tests and
            // as the denominator when reductions are spread over goods.
            moneyRel = bigDecimal.doubleValue();
            amountRel = bigDecimal.toPlainString();
        } else {
            amountRel = String.format("%.02f", moneyRel);
        }

        if (objs != null && objs.size() > 0) {

            /**
             * 充值满减规则，在选择会员后，依次计算所有满足条件的优惠活动
             */
            long moneyTempLng = Math.round(moneyRel * 100);
            //逐个满减后剩余的金额
            double remainMoney = moneyRel;

            // Each threshold is tested against the rounded total, not against the money left after
            // earlier reductions, so several activities can all apply to the same order.
            for (ActivityBean activityBean : objs) {
                long limitAmountLng = Math.round(activityBean.getLimitUsedAmount() * 100);
                if (moneyTempLng >= limitAmountLng) {
                    double actRel = 0;
                    // Shows how many times the threshold fits, in whole cents. For example, 250.00
                    // with a limit of 100.00 gives 2, and a zero limit counts as once.
                    int relTimes = limitAmountLng > 0 ? (int) (moneyTempLng / limitAmountLng) : 1; //活动满足最大数量

                    // hasActivity becomes true for any activity whose threshold is reached, even
                    // when the buyer is not a member and nothing is gifted or reduced.
                    hasActivity = true;
                    // Gifted money and points are counted only for members. Non-members can still
                    // receive the amount reduction below.
                    if (isMember) {
                        //送钱
                        if (activityBean.getIsGiveMoney() == 1) {
                            if (activityBean.getActIsDouble() == 1) {
                                giveMoneyTotal += activityBean.getGiveMoney() * relTimes;
                            } else {
                                giveMoneyTotal += activityBean.getGiveMoney();
                            }
                        }

                        //送积分
                        if (activityBean.getIsGivePoint() == 1) {
                            if (activityBean.getPointIsDouble() == 1) {
                                givePointTotal += activityBean.getGivePoint() * relTimes;
                            } else {
                                givePointTotal += activityBean.getGivePoint();
                            }
                        }
                    }

                    //预存金额满减
                    if (activityBean.getIsReduceAmount() == 1) {
                        if (activityBean.getSubIsDouble() == 1) {
                            activityBean.realReduceAmount = activityBean.getReduceAmount() * relTimes;
                        } else {
                            activityBean.realReduceAmount = activityBean.getReduceAmount();
                        }
                        if (activityBean.getSubIsDouble() == 1) {
                            // The reduction is taken from what earlier activities left, and the
                            // doubled form multiplies by relTimes just as realReduceAmount does.
                            actRel = remainMoney - activityBean.getReduceAmount() * relTimes;
                        } else {
                            actRel = remainMoney - activityBean.getReduceAmount();
                        }
                        //减到小于0时，只扣减剩余金额
                        if (actRel < 0) {
                            activityBean.realReduceAmount = remainMoney;
                            actRel = 0;
                        }

                        subMoneyTotal += activityBean.realReduceAmount;

                        //如果与积分混合使用
                        if (isMember && isUsePoint) {
                            // pointRel is replaced rather than added to, so it reflects only the
                            // money left after the latest reducing activity. The per-goods step
                            // below replaces it again when it runs.
                            pointRel = actRel * pointRatio;
                        }
                        remainMoney = actRel;
                    }


                }
            }

            //按商品分摊扣减金额，重新计算积分
            if (isMember && showGoodsBeans != null && showGoodsBeans.size() > 0) {
                int goodsCount = showGoodsBeans.size();
                // Spreading runs only when something was reduced. This also keeps a zero total out
                // of the division below, because a zero total leaves every reduction capped at 0.
                if (goodsCount > 0 && subMoneyTotal > 0) {
                    double subTotal = 0;
                    pointRel = 0;
                    for (int i = 0; i < goodsCount; i++) {
                        ShowGoodsBean bean = showGoodsBeans.get(i);
                        // Each goods line totals quantity × payPrice, rounded half-up to two
                        // decimals before its share is computed.
                        BigDecimal bigSum = BigDecimal.valueOf(bean.getCurrentQuantity() * bean.getPayPrice());
                        double goodsSubTotal = bigSum.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//商品总金额
                        double tempSub = 0;
                        // Earlier lines take a share proportional to their subtotal, and the last
                        // line takes the remainder so the shares add up exactly. For example, a
                        // reduction of 10 over lines of 30 and 70 out of 100 gives 3.00, then 10 −
                        // 3 = 7.00.
                        if (i == goodsCount - 1) {
                            //最后一个， 减掉之前的剩余扣率
                            tempSub = Double.valueOf(String.format(Locale.US, "%.2f", subMoneyTotal - subTotal));
                        } else {
                            //每次的扣率
                            tempSub = Double.valueOf(String.format(Locale.US, "%.2f", (goodsSubTotal / moneyRel) * subMoneyTotal));
                            //计算总的扣率
                            subTotal = Double.valueOf(String.format(Locale.US, "%.2f", subTotal + tempSub));
                        }

                        // Only goods marked for points earn them. Pointtype 0 earns the point
                        // ratio on the line's subtotal after its share of the reduction, and any
                        // other pointType value is used as fixed points per unit of quantity.
                        if (bean.getIsPoint() == 1) {
                            if (bean.getPointType() == 0) {
                                //根据积分比率来算积分
                                pointRel += pointRatio * (goodsSubTotal - tempSub);
                            } else {
                                //固定积分
                                pointRel += bean.getPointType() * bean.getCurrentQuantity();
                            }
                        }
                    }
                }
            }

            // Points are rounded by the point precision before the gifted points are added, so
            // gifted points are not themselves rounded by that setting.
            bigDecimal = processPrecision(2, pointRel, sysArgumentsNew);
            if (bigDecimal != null) {
                pointRel = bigDecimal.doubleValue();
                pointRelStr = bigDecimal.toString();
            } else {
                pointRelStr = CommonUtils.showDouble(pointRel, true);
            }
            pointRel += givePointTotal;

            // When points were gifted, the display string is rebuilt from the new sum, because the
            // string made above does not include them.
            if (givePointTotal > 0) {
                pointRelStr = CommonUtils.convertNumberToString(pointRel, 3);
            }

        } else {
            // Without activities, the points passed in are only rounded by the point precision and
            // nothing is gifted or reduced.
            bigDecimal = processPrecision(2, pointRel, sysArgumentsNew);
            if (bigDecimal != null) {
                pointRel = bigDecimal.doubleValue();
                pointRelStr = bigDecimal.toString();
            } else {
                pointRelStr = CommonUtils.showDouble(pointRel, false);
            }
        }
        if (callBack != null) {

            // The callback receives the rounded total as moneyRel and amountRel. The rebate
            // argument is passed through without being used in the calculation.
            callBack.setCalcedPrice(hasActivity, subMoneyTotal, giveMoneyTotal, givePointTotal, moneyRel, pointRel, amountRel, pointRelStr,rebate);
        }

    }

    /**
     * Receives calcActivity's results: whether any threshold was met, the reduction, gifted money
     * and points, the rounded total, final points with their display strings, and the rebate.
     */
    public interface OnCallBack {
        void setCalcedPrice(boolean hasActivity, double subMoneyTotal, double giveMoneyTotal, double givePointTotal, double moneyRel, double pointRel, String amountRel, String pointRelStr,double rebate);
    }

    public interface ActionCallBack {
        /**
         * @param hasActivity 是否有活动
         * @param subTotal    扣减总额
         */
        void setCalcedPrice(boolean hasActivity, double subTotal, double giveMoney, double givePoint, double rel, double pnt, String str, String ptnSt);
    }

    /**
     * Receives calcOilActMoney's total reduction followed by the rounded total, in that order.
     */
    public interface ActMoneyCallBack {
        void setCalcedPrice(double rel, double pnt);
    }

    /**
     * 获取订单符合的优惠活动
     */
    public static ActivityBean getMatchedActivity2(double moneyAmount, List<ActivityBean> objs, boolean isAll) {
        // Picks a single activity: the one with the highest threshold not above the amount, with
        // ties going to the later createTime. Returns null when none qualifies or the list is
        // null.
        ActivityBean matchedActivityBean = null;
        if (objs != null) {
            long matchedActivityAmountLng = 0;
            long moneyAmountLng = Math.round(moneyAmount * 100);
            for (ActivityBean activityBean : objs) {
                long limitAmountLng = Math.round(activityBean.getLimitUsedAmount() * 100);
                if (moneyAmountLng >= limitAmountLng) {
                    // A smaller gap between amount and threshold means a larger threshold. For
                    // example, with 150.00 and limits 50, 100 and 200, the 200 is excluded and 100
                    // wins over 50.
                    if (matchedActivityBean == null || (moneyAmountLng - limitAmountLng < moneyAmountLng - matchedActivityAmountLng)
                            || ((moneyAmountLng - limitAmountLng == moneyAmountLng - matchedActivityAmountLng) && activityBean.getCreateTime() > matchedActivityBean.getCreateTime())) {
                        matchedActivityBean = activityBean;
                        matchedActivityAmountLng = limitAmountLng;
                    }
                }
            }
        }
        return matchedActivityBean;
    }

    /**
     * 获取订单符合的优惠活动，非会员不参与会员生日活动
     */
    public static List<ActivityBean> getMatchedActivity(double moneyAmount, List<ActivityBean> objs, boolean isMember) {
        // Birthday-type activities, validType 4, are dropped for non-members before the
        // two-argument overload makes its choice.
        List<ActivityBean> usable = new ArrayList<>();
        if (objs != null) {
            for (ActivityBean activityBean : objs) {
                if (isMember || activityBean.getValidType() != 4) {
                    usable.add(activityBean);
                }
            }
        }
        return getMatchedActivity(moneyAmount, usable);
    }

    /**
     * 油品活动满减：按公司金额精度处理后的金额依次满减选中的活动，回调扣减总额和处理后的金额
     */
    public static void calcOilActMoney(SysArgumentsBean sysArguments, List<ActivityBean> objs, double totalAmount, ActMoneyCallBack callBack) {
        // The total is rounded by money precision first, and that rounded value is used both for
        // the thresholds and for the remainder that caps the reductions.
        double moneyRel = processPrecision(1, totalAmount, sysArguments).doubleValue();
        double subMoneyTotal = 0;
        double remainMoney = moneyRel;
        if (objs != null) {
            for (ActivityBean activityBean : objs) {
                // Every activity's realReduceAmount is reset first, so activities that do not
                // qualify in this run do not keep a value from an earlier run.
                activityBean.realReduceAmount = 0;
                // Only activities with the amount-reduction flag whose threshold, in cents, is
                // reached by the rounded total take part. Gifted money and points are not handled
                // here.
                if (activityBean.getIsReduceAmount() == 1 && Math.round(moneyRel * 100) >= Math.round(activityBean.getLimitUsedAmount() * 100)) {
                    long limitCents = Math.round(activityBean.getLimitUsedAmount() * 100);
                    int relTimes = limitCents > 0 ? (int) (Math.round(moneyRel * 100) / limitCents) : 1;
                    double reduce = activityBean.getSubIsDouble() == 1 ? activityBean.getReduceAmount() * relTimes : activityBean.getReduceAmount();
                    //减到小于0时，只扣减剩余金额
                    activityBean.realReduceAmount = Math.min(reduce, remainMoney);
                    subMoneyTotal += activityBean.realReduceAmount;
                    remainMoney -= activityBean.realReduceAmount;
                }
            }
        }
        if (callBack != null) {
            callBack.setCalcedPrice(subMoneyTotal, moneyRel);
        }
    }

    /**
     * 获取订单符合的优惠活动
     */
    public static List<ActivityBean> getMatchedActivity(double moneyAmount, List<ActivityBean> objs) {
        // Stays null when the list is null or empty, or when no threshold is reached.
        List<ActivityBean> rel = null;
        if (objs != null && objs.size() > 0) {
            long moneyAmountLng = Math.round(moneyAmount * 100);
            ActivityBean nctType = null;
            ActivityBean sixType = null;
            long nctLng = 0;
            long sixLng = 0;
            // Birthday activities, validType 4, and all other activities are tracked separately.
            // Each keeps the highest reachable threshold, with ties going to the later createTime.
            for (ActivityBean activityBean : objs) {
                long limitAmountLng = Math.round(activityBean.getLimitUsedAmount() * 100);
                if (moneyAmountLng >= limitAmountLng) {
                    if (activityBean.getValidType() == 4) {
                        //如果是生日规则
                        if (sixType == null || (moneyAmountLng - limitAmountLng < moneyAmountLng - sixLng)
                                || ((moneyAmountLng - limitAmountLng == moneyAmountLng - sixLng) && activityBean.getCreateTime() > sixType.getCreateTime())) {

                            sixType = activityBean;
                            sixLng = limitAmountLng;
                        }
                    } else {
                        if (nctType == null || (moneyAmountLng - limitAmountLng < moneyAmountLng - nctLng)
                                || ((moneyAmountLng - limitAmountLng == moneyAmountLng - nctLng) && activityBean.getCreateTime() > nctType.getCreateTime())) {

                            nctType = activityBean;
                            nctLng = limitAmountLng;
                        }

                    }
                }
            }
            if (sixType != null || nctType != null) {
                rel = new ArrayList<>();
            }

            // Which activities are returned depends on the birthday rule in the logged-in
            // account's system arguments, read from the application instance on each call.
            SysArgumentsBean sysArgumentsBean = NakeApplication.getInstance().getLoginInfo().getSysArguments();
            if (sysArgumentsBean != null) {
                // Rule 1 prefers the birthday activity and falls back to the other one, rule 3
                // returns both with the birthday one first, and any other value prefers the
                // non-birthday activity.
                switch (sysArgumentsBean.getBirthdayActivityRule()) {
                    case 1:
                        if (sixType != null) {
                            rel.add(sixType);
                        } else if (nctType != null) {
                            rel.add(nctType);
                        }
                        break;
                    case 3:
                        if (sixType != null) {
                            rel.add(sixType);
                        }
                        if (nctType != null) {
                            rel.add(nctType);
                        }
                        break;
                    default:
                        if (nctType != null) {
                            rel.add(nctType);
                        } else if (sixType != null) {
                            rel.add(sixType);
                        }
                        break;

                }
            }


        }
        // Returns null when nothing matched, and an empty list when something matched but the
        // account has no system arguments.
        return rel;
    }


}
