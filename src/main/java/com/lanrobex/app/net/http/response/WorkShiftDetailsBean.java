/*
 * Holds a whole shift handover report, read-only apart from four ItemBean lists, and groups its
 * nested types under one class. The headline totals are strings, and the statistics come as
 * ItemBean lists or as the small typed beans declared below. SysShiftTurnOverParam holds int
 * settings next to the data they are named after. Strings start as "", numbers as 0, and every
 * list and nested object starts null.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

/**
 * 交班数据
 */
public class WorkShiftDetailsBean {

    /**
     * Each string field defaults to "", so an absent value reads as empty text rather than null
     * unless something assigns null to it explicitly.
     */
    private String ID = "";
    private String ShopName = "";
    private String MasterName = "";
    private String Remark = "";
    /**
     * ShiftTurnOverType is a plain int that defaults to 0, and this class does not restrict it to
     * any set of values.
     */
    private int ShiftTurnOverType;
    /**
     * StatisticalTime and TurnOverTime are longs that default to 0, and the class gives no unit or
     * time zone for them.
     */
    private long StatisticalTime;
    private long TurnOverTime;
    private String OpenCardNum = "";
    /**
     * The order amounts are held as text, so any sum or comparison first needs parsing, for
     * example "12.50" to 12.5, and the class does not check that the text is numeric.
     */
    private String OrderTotalAmount = "";
    private String OrderDiscountAmount = "";
    private String OrderActualAmount = "";
    private String OrderRefundAmount = "";
    /**
     * This bean and the other nested objects default to null, so a chained read like
     * getSysShiftTurnOverParam().getIsShiftTurnOverOilData() throws when the object is absent.
     */
    private SysShiftTurnOverParamBean SysShiftTurnOverParam;
    /**
     * The ItemBean lists start null, and this class never replaces null with an empty list.
     */
    private List<ItemBean> SummaryStatistics;
    private List<ItemBean> OperatorStatistics;
    private List<ItemBean> OrderAmountStatistics;
    private List<ItemBean> RefundAmountStatistics;
    private List<ItemBean> PreferentialStatistics;
    private List<ItemBean> SaleCardStatistics;
    private List<ItemBean> MemberDelayStatistics;
    private List<ItemBean> MemberRechargeCountStatistics;
    /**
     * Member top-up data comes as one object holding five ItemBean lists, not as a list of its
     * own.
     */
    private MemberTopUpAccount MemberTopUpAccountStatistics;
    private MemberMoneyStatisticsBean MemberMoneyStatistics;
    private MemberPointStatisticsBean MemberPointStatistics;
    private List<ItemBean> OilStatistics;
    private List<ItemBean> OilGunStatistics;
    private List<ItemBean> ShiftNoOilGoodsList;
    private List<ItemBean> ShiftNoOilQuickList;
    /**
     * The four typed lists from here to ShiftClassExchangList have no setters and hold their own
     * bean types.
     */
    private List<NoOilSellStatisticsBean> NoOilSellStatistics;
    private List<ShiftOilDiscountBean> ShiftOilDiscountList;
    private List<ShiftClassConponBean> ShiftClassConponList;
    private List<ShiftClassExchangBean> ShiftClassExchangList;
    /**
     * The four ItemBean lists from here on are separate fields from the typed lists above, and
     * each has a setter, so other code can store rows here. Nothing in this class keeps these
     * lists in step with the typed ones.
     */
    private List<ItemBean> NoOilSellStatisticsList;
    private List<ItemBean> OilDiscountList;
    private List<ItemBean> ConponTranseList;
    private List<ItemBean> ExchangTranseList;

    public String getID() {
        return ID;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getMasterName() {
        return MasterName;
    }

    public String getRemark() {
        return Remark;
    }

    public int getShiftTurnOverType() {
        return ShiftTurnOverType;
    }

    public long getStatisticalTime() {
        return StatisticalTime;
    }

    public long getTurnOverTime() {
        return TurnOverTime;
    }

    public String getOpenCardNum() {
        return OpenCardNum;
    }

    public String getOrderTotalAmount() {
        return OrderTotalAmount;
    }

    public String getOrderDiscountAmount() {
        return OrderDiscountAmount;
    }

    public String getOrderActualAmount() {
        return OrderActualAmount;
    }

    public String getOrderRefundAmount() {
        return OrderRefundAmount;
    }

    public SysShiftTurnOverParamBean getSysShiftTurnOverParam() {
        return SysShiftTurnOverParam;
    }

    public List<ItemBean> getSummaryStatistics() {
        return SummaryStatistics;
    }

    public List<ItemBean> getOperatorStatistics() {
        return OperatorStatistics;
    }

    public List<ItemBean> getOrderAmountStatistics() {
        return OrderAmountStatistics;
    }

    public List<ItemBean> getRefundAmountStatistics() {
        return RefundAmountStatistics;
    }

    public List<ItemBean> getPreferentialStatistics() {
        return PreferentialStatistics;
    }

    public List<ItemBean> getSaleCardStatistics() {
        return SaleCardStatistics;
    }

    public List<ItemBean> getMemberDelayStatistics() {
        return MemberDelayStatistics;
    }

    public List<ItemBean> getMemberRechargeCountStatistics() {
        return MemberRechargeCountStatistics;
    }

    public MemberTopUpAccount getMemberTopUpAccountStatistics() {
        return MemberTopUpAccountStatistics;
    }

    public MemberMoneyStatisticsBean getMemberMoneyStatistics() {
        return MemberMoneyStatistics;
    }

    public MemberPointStatisticsBean getMemberPointStatistics() {
        return MemberPointStatistics;
    }

    public List<ItemBean> getOilStatistics() {
        return OilStatistics;
    }

    public List<ItemBean> getOilGunStatistics() {
        return OilGunStatistics;
    }

    public List<ItemBean> getShiftNoOilGoodsList() {
        return ShiftNoOilGoodsList;
    }

    public List<ItemBean> getShiftNoOilQuickList() {
        return ShiftNoOilQuickList;
    }

    public List<NoOilSellStatisticsBean> getNoOilSellStatistics() {
        return NoOilSellStatistics;
    }

    public List<ShiftOilDiscountBean> getShiftOilDiscountList() {
        return ShiftOilDiscountList;
    }

    public List<ShiftClassConponBean> getShiftClassConponList() {
        return ShiftClassConponList;
    }

    public List<ShiftClassExchangBean> getShiftClassExchangList() {
        return ShiftClassExchangList;
    }

    public List<ItemBean> getNoOilSellStatisticsList() {
        return NoOilSellStatisticsList;
    }

    /**
     * Stores the given list by reference, with no copy and no null check.
     */
    public void setNoOilSellStatisticsList(List<ItemBean> noOilSellStatisticsList) {
        NoOilSellStatisticsList = noOilSellStatisticsList;
    }

    public List<ItemBean> getOilDiscountList() {
        return OilDiscountList;
    }

    public void setOilDiscountList(List<ItemBean> oilDiscountList) {
        OilDiscountList = oilDiscountList;
    }

    public List<ItemBean> getConponTranseList() {
        return ConponTranseList;
    }

    public void setConponTranseList(List<ItemBean> conponTranseList) {
        ConponTranseList = conponTranseList;
    }

    public List<ItemBean> getExchangTranseList() {
        return ExchangTranseList;
    }

    public void setExchangTranseList(List<ItemBean> exchangTranseList) {
        ExchangTranseList = exchangTranseList;
    }

    /**
     * 统计项
     */
    public static class ItemBean {

        /**
         * Holds one row of a statistics table, used in the report lists and in WorkShiftBean
         * groups, whose every text field starts as "" and can be set.
         */
        private String Name = "";
        private String Number = "";
        private String Amount = "";
        /**
         * Discountamount and Point are text like Amount, and a row may leave any of them as "".
         */
        private String Discountamount = "";
        private String Point = "";
        /**
         * The four flags default to false, and each flag's getter and setter leave out the "is" of
         * the field name, as in setTotal for isTotal; the class enforces no rule between them.
         */
        private boolean isTotal;
        private boolean isMemberStatistics;
        private boolean isCoupon;
        private boolean isExchange;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getNumber() {
            return Number;
        }

        public void setNumber(String number) {
            Number = number;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public String getDiscountamount() {
            return Discountamount;
        }

        public void setDiscountamount(String discountamount) {
            Discountamount = discountamount;
        }

        public String getPoint() {
            return Point;
        }

        public void setPoint(String point) {
            Point = point;
        }

        public boolean isTotal() {
            return isTotal;
        }

        public void setTotal(boolean total) {
            isTotal = total;
        }

        public boolean isMemberStatistics() {
            return isMemberStatistics;
        }

        public void setMemberStatistics(boolean memberStatistics) {
            isMemberStatistics = memberStatistics;
        }

        public boolean isCoupon() {
            return isCoupon;
        }

        public void setCoupon(boolean coupon) {
            isCoupon = coupon;
        }

        public boolean isExchange() {
            return isExchange;
        }

        public void setExchange(boolean exchange) {
            isExchange = exchange;
        }
    }

    /**
     * 会员充值按账户
     */
    public static class MemberTopUpAccount {

        /**
         * Splits member top-up statistics into five ItemBean lists, each read-only and each null
         * until filled.
         */
        private List<ItemBean> TopUpStatistics;
        private List<ItemBean> MoneyStatistics;
        private List<ItemBean> PetrolMoneyStatistics;
        private List<ItemBean> DieselOilMoneyStatistics;
        private List<ItemBean> NaturalGasMoneyStatistics;

        public List<ItemBean> getTopUpStatistics() {
            return TopUpStatistics;
        }

        public List<ItemBean> getMoneyStatistics() {
            return MoneyStatistics;
        }

        public List<ItemBean> getPetrolMoneyStatistics() {
            return PetrolMoneyStatistics;
        }

        public List<ItemBean> getDieselOilMoneyStatistics() {
            return DieselOilMoneyStatistics;
        }

        public List<ItemBean> getNaturalGasMoneyStatistics() {
            return NaturalGasMoneyStatistics;
        }
    }

    /**
     * 会员余额统计
     */
    public static class MemberMoneyStatisticsBean {

        /**
         * TotalMoney is a single text value that defaults to "".
         */
        private String TotalMoney = "";

        public String getTotalMoney() {
            return TotalMoney;
        }
    }

    /**
     * 会员积分统计
     */
    public static class MemberPointStatisticsBean {

        /**
         * The class does not compute TotalPoint from AddPoint and UsePoint; it holds each of the
         * three as given text.
         */
        private String AddPoint = "";
        private String UsePoint = "";
        private String TotalPoint = "";

        public String getAddPoint() {
            return AddPoint;
        }

        public String getUsePoint() {
            return UsePoint;
        }

        public String getTotalPoint() {
            return TotalPoint;
        }
    }

    /**
     * 非油品销售
     */
    public static class NoOilSellStatisticsBean {

        /**
         * Unlike ItemBean, this row names its count Num and has no flags, so a caller moving its
         * values into ItemBean must map the fields by hand.
         */
        private String Name = "";
        private String Num = "";
        private String Amount = "";

        public String getName() {
            return Name;
        }

        public String getNum() {
            return Num;
        }

        public String getAmount() {
            return Amount;
        }
    }

    /**
     * 油品优惠
     */
    public static class ShiftOilDiscountBean {

        /**
         * Holds one product's total quantity and discount, both as text that defaults to "".
         */
        private String GoodsName = "";
        private String TotalNum = "";
        private String DiscountMoney = "";

        public String getGoodsName() {
            return GoodsName;
        }

        public String getTotalNum() {
            return TotalNum;
        }

        public String getDiscountMoney() {
            return DiscountMoney;
        }
    }

    /**
     * 优惠券核销
     */
    public static class ShiftClassConponBean {

        /**
         * Holds a title and a count as text; the count is not parsed.
         */
        private String Title = "";
        private String TotalNum = "";

        public String getTitle() {
            return Title;
        }

        public String getTotalNum() {
            return TotalNum;
        }
    }

    /**
     * 积分兑换
     */
    public static class ShiftClassExchangBean {

        /**
         * Holds a product's count, money and points as three separate text fields, with no check
         * that they agree.
         */
        private String GoodsName = "";
        private String TotalNum = "";
        private String TotalMoney = "";
        private String TotalPoint = "";

        public String getGoodsName() {
            return GoodsName;
        }

        public String getTotalNum() {
            return TotalNum;
        }

        public String getTotalMoney() {
            return TotalMoney;
        }

        public String getTotalPoint() {
            return TotalPoint;
        }
    }

    /**
     * 交班打印内容设置
     */
    public static class SysShiftTurnOverParamBean {

        /**
         * Holds nine ints that are 0 when not filled; the class attaches no meaning to any value,
         * so readers decide which values count as on.
         */
        private int IsShiftTurnOverMemberData;
        private int IsShiftTurnOverMemberMoneyData;
        private int IsShiftTurnOverMemberPointData;
        private int IsShiftTurnOverTopUpData;
        private int IsShiftTurnOverRechargeCountData;
        private int IsShiftTurnOverOilData;
        private int IsShiftTurnOverOilGunData;
        private int IsShiftNoOilConsumeData;
        private int IsShiftOilDiscountData;

        public int getIsShiftTurnOverMemberData() {
            return IsShiftTurnOverMemberData;
        }

        public int getIsShiftTurnOverMemberMoneyData() {
            return IsShiftTurnOverMemberMoneyData;
        }

        public int getIsShiftTurnOverMemberPointData() {
            return IsShiftTurnOverMemberPointData;
        }

        public int getIsShiftTurnOverTopUpData() {
            return IsShiftTurnOverTopUpData;
        }

        public int getIsShiftTurnOverRechargeCountData() {
            return IsShiftTurnOverRechargeCountData;
        }

        public int getIsShiftTurnOverOilData() {
            return IsShiftTurnOverOilData;
        }

        public int getIsShiftTurnOverOilGunData() {
            return IsShiftTurnOverOilGunData;
        }

        public int getIsShiftNoOilConsumeData() {
            return IsShiftNoOilConsumeData;
        }

        public int getIsShiftOilDiscountData() {
            return IsShiftOilDiscountData;
        }
    }
}
