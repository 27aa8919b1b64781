/*
 * Holds one daily statement's statistics as plain mutable state. It carries numeric totals and
 * counts for card opening, card sales, renewals, consumption, oil consumption, top-ups, count-card
 * recharges, account top-ups, withdrawals, returns and point exchange, plus matching breakdown
 * lists and preferential details. Each getter returns its field, and each setter overwrites the
 * field with no checks. A value read back is therefore exactly the last one stored, or the Java
 * default (0.0 or null) if none was set. Per-account top-up rows use the nested AccountTopUp type.
 */
package com.lanrobex.app.data.bean;

import com.lanrobex.app.net.http.response.OpenCardDetailBean;
import com.lanrobex.app.net.http.response.PayTypeBean;
import com.lanrobex.app.net.http.response.PreferentialDetailBean;

import java.util.List;

/**
 * Every count here is typed double, so a count such as OpenCardNum can hold a fractional value,
 * and code that shows it as a whole number has to round or truncate it itself.
 */
public class AppDailyStatementStatisticsBean {

    /**
     * 开卡数量
     */
    private double OpenCardNum;
    /**
     * 销售卡类金额
     */
    private double SaleCardAmount;
    /**
     * 续费金额
     */
    private double MemberDelayTotalAmount;
    /**
     * 消费次数
     */
    private double ConsumeCount;
    /**
     * Paired with SankeConsumeNum; the class does not enforce that the two add up to ConsumeCount,
     * so a screen that relies on that sum must check it.
     */
    private double MemberConsumeNum;
    /**
     * @Description: 散客次数
     */
    private double SankeConsumeNum;
    /**
     * 消费总金额
     */
    private double ConsumeTotalAmount;
    /**
     * 邮费总金额
     */
    private double PostageTotalAmount;
    /**
     * 加油笔数
     */
    private double OilConsumeCount;
    /**
     * 加油-会员笔数
     */
    private double OilMemberConsumeNum;
    /**
     * @Description: 加油-散客加油笔数
     */
    private double OilSankeConsumeNum;
    /**
     * 加油消费金额
     */
    private double OilConsumeTotalAmount;
    /**
     * 充值金额
     */
    private double TopUpTotalAmount;
    /**
     * 笔数
     */
    private double MemberTopUpCount;
    /**
     * 赠送
     */
    private double TopUpGiveAmount;
    /**
     * 提现总金额
     */
    private double WithdrawalCashTotalAmount;
    /**
     * 充值次卡金额
     */
    private double RechargeCountTotalAmount;
    /**
     * 充值次卡次数
     */
    private double MemberRechargeCount;
    /**
     * @Description: 账户充值赠送
     */
    private double AccountTopUpGiveMoney;
    /**
     * 账户充值次数
     */
    private double AccountTopUpCount;
    /**
     * 账户充值
     */
    private double AccountTopUpAmount;


    /**
     * 总经营收入
     */
    private double TotalInCome;
    /**
     * 退货金额
     */
    private double ReturnGoodsTotalAmount;

    /**
     * The three preferential details have no initializer and stay null until set, so readers must
     * null-check them before reading any of their values.
     */
    private PreferentialDetailBean PreferentialDetail;
    private PreferentialDetailBean OilPreferentialDetail;
    private PreferentialDetailBean RechargeCountPreferentialDetail;

    /**
     * Breakdown lists also start as null rather than empty, so an unset list and a list with no
     * rows are two distinct states a caller must handle.
     */
    private List<OpenCardDetailBean> OpenCardDetail;

    /**
     * Totals and their rows are set independently, so nothing checks that these rows add up to
     * ConsumeTotalAmount.
     */
    private List<PayTypeBean> ConsumeDetail;

    private List<PayTypeBean> SaleCardDetail;

    private List<PayTypeBean> MemberDelayDetail;

    private List<PayTypeBean> OilConsumeDetail;

    private List<PayTypeBean> TopUpDetail;

    private List<PayTypeBean> RechargeCountDetail;

    /**
     * This list holds PayTypeBean rows, while AccountTopUpList holds the nested AccountTopUp type,
     * so the two lists carry different shapes and are not interchangeable.
     */
    private List<PayTypeBean> AccountTopUpUseList;

    private List<AccountTopUp> AccountTopUpList;

    public double getOpenCardNum() {
        return OpenCardNum;
    }

    /**
     * Setters store the value exactly as given, with no range check, so negative or NaN amounts
     * and counts pass through unchanged.
     */
    public void setOpenCardNum(double openCardNum) {
        OpenCardNum = openCardNum;
    }

    public double getSaleCardAmount() {
        return SaleCardAmount;
    }

    public void setSaleCardAmount(double saleCardAmount) {
        SaleCardAmount = saleCardAmount;
    }

    public double getMemberDelayTotalAmount() {
        return MemberDelayTotalAmount;
    }

    public void setMemberDelayTotalAmount(double memberDelayTotalAmount) {
        MemberDelayTotalAmount = memberDelayTotalAmount;
    }

    public double getConsumeCount() {
        return ConsumeCount;
    }

    public void setConsumeCount(double consumeCount) {
        ConsumeCount = consumeCount;
    }

    public double getMemberConsumeNum() {
        return MemberConsumeNum;
    }

    public void setMemberConsumeNum(double memberConsumeNum) {
        MemberConsumeNum = memberConsumeNum;
    }

    public double getSankeConsumeNum() {
        return SankeConsumeNum;
    }

    public void setSankeConsumeNum(double sankeConsumeNum) {
        SankeConsumeNum = sankeConsumeNum;
    }

    public double getConsumeTotalAmount() {
        return ConsumeTotalAmount;
    }

    public void setConsumeTotalAmount(double consumeTotalAmount) {
        ConsumeTotalAmount = consumeTotalAmount;
    }

    public double getPostageTotalAmount() {
        return PostageTotalAmount;
    }

    public void setPostageTotalAmount(double postageTotalAmount) {
        PostageTotalAmount = postageTotalAmount;
    }

    public double getOilConsumeCount() {
        return OilConsumeCount;
    }

    public void setOilConsumeCount(double oilConsumeCount) {
        OilConsumeCount = oilConsumeCount;
    }

    public double getOilMemberConsumeNum() {
        return OilMemberConsumeNum;
    }

    public void setOilMemberConsumeNum(double oilMemberConsumeNum) {
        OilMemberConsumeNum = oilMemberConsumeNum;
    }

    public double getOilSankeConsumeNum() {
        return OilSankeConsumeNum;
    }

    public void setOilSankeConsumeNum(double oilSankeConsumeNum) {
        OilSankeConsumeNum = oilSankeConsumeNum;
    }

    public double getOilConsumeTotalAmount() {
        return OilConsumeTotalAmount;
    }

    public void setOilConsumeTotalAmount(double oilConsumeTotalAmount) {
        OilConsumeTotalAmount = oilConsumeTotalAmount;
    }

    /**
     * TopUpTotalAmount, TopUpGiveAmount and AccountTopUpAmount are separate fields, and nothing
     * here adds a give amount into a total.
     */
    public double getTopUpTotalAmount() {
        return TopUpTotalAmount;
    }

    public void setTopUpTotalAmount(double topUpTotalAmount) {
        TopUpTotalAmount = topUpTotalAmount;
    }

    public double getMemberTopUpCount() {
        return MemberTopUpCount;
    }

    public void setMemberTopUpCount(double memberTopUpCount) {
        MemberTopUpCount = memberTopUpCount;
    }

    public double getTopUpGiveAmount() {
        return TopUpGiveAmount;
    }

    public void setTopUpGiveAmount(double topUpGiveAmount) {
        TopUpGiveAmount = topUpGiveAmount;
    }

    public double getWithdrawalCashTotalAmount() {
        return WithdrawalCashTotalAmount;
    }

    public void setWithdrawalCashTotalAmount(double withdrawalCashTotalAmount) {
        WithdrawalCashTotalAmount = withdrawalCashTotalAmount;
    }

    public double getRechargeCountTotalAmount() {
        return RechargeCountTotalAmount;
    }

    public void setRechargeCountTotalAmount(double rechargeCountTotalAmount) {
        RechargeCountTotalAmount = rechargeCountTotalAmount;
    }

    public double getMemberRechargeCount() {
        return MemberRechargeCount;
    }

    public void setMemberRechargeCount(double memberRechargeCount) {
        MemberRechargeCount = memberRechargeCount;
    }

    public double getReturnGoodsTotalAmount() {
        return ReturnGoodsTotalAmount;
    }

    public void setReturnGoodsTotalAmount(double returnGoodsTotalAmount) {
        ReturnGoodsTotalAmount = returnGoodsTotalAmount;
    }

    /**
     * Returned as stored, not derived from the other amounts; for example, setting
     * ConsumeTotalAmount to 100 leaves TotalInCome at whatever value was last set.
     */
    public double getTotalInCome() {
        return TotalInCome;
    }

    public void setTotalInCome(double totalInCome) {
        TotalInCome = totalInCome;
    }

    public double getAccountTopUpGiveMoney() {
        return AccountTopUpGiveMoney;
    }

    public void setAccountTopUpGiveMoney(double accountTopUpGiveMoney) {
        AccountTopUpGiveMoney = accountTopUpGiveMoney;
    }

    public double getAccountTopUpCount() {
        return AccountTopUpCount;
    }

    public void setAccountTopUpCount(double accountTopUpCount) {
        AccountTopUpCount = accountTopUpCount;
    }

    public double getAccountTopUpAmount() {
        return AccountTopUpAmount;
    }

    public void setAccountTopUpAmount(double accountTopUpAmount) {
        AccountTopUpAmount = accountTopUpAmount;
    }

    /**
     * Returns null when the setter was never called, because the field has no initializer.
     */
    public PreferentialDetailBean getPreferentialDetail() {
        return PreferentialDetail;
    }

    public void setPreferentialDetail(PreferentialDetailBean preferentialDetail) {
        PreferentialDetail = preferentialDetail;
    }

    public PreferentialDetailBean getOilPreferentialDetail() {
        return OilPreferentialDetail;
    }

    public void setOilPreferentialDetail(PreferentialDetailBean oilPreferentialDetail) {
        OilPreferentialDetail = oilPreferentialDetail;
    }

    public PreferentialDetailBean getRechargeCountPreferentialDetail() {
        return RechargeCountPreferentialDetail;
    }

    public void setRechargeCountPreferentialDetail(PreferentialDetailBean rechargeCountPreferentialDetail) {
        RechargeCountPreferentialDetail = rechargeCountPreferentialDetail;
    }

    /**
     * Returns the stored reference itself, not a copy, so adding or removing rows through it
     * changes this bean's list.
     */
    public List<OpenCardDetailBean> getOpenCardDetail() {
        return OpenCardDetail;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here, and passing null puts the field back to its unset state.
     */
    public void setOpenCardDetail(List<OpenCardDetailBean> openCardDetail) {
        OpenCardDetail = openCardDetail;
    }

    public List<PayTypeBean> getConsumeDetail() {
        return ConsumeDetail;
    }

    public void setConsumeDetail(List<PayTypeBean> consumeDetail) {
        ConsumeDetail = consumeDetail;
    }

    public List<PayTypeBean> getSaleCardDetail() {
        return SaleCardDetail;
    }

    public void setSaleCardDetail(List<PayTypeBean> saleCardDetail) {
        SaleCardDetail = saleCardDetail;
    }

    public List<PayTypeBean> getMemberDelayDetail() {
        return MemberDelayDetail;
    }

    public void setMemberDelayDetail(List<PayTypeBean> memberDelayDetail) {
        MemberDelayDetail = memberDelayDetail;
    }

    public List<PayTypeBean> getOilConsumeDetail() {
        return OilConsumeDetail;
    }

    public void setOilConsumeDetail(List<PayTypeBean> oilConsumeDetail) {
        OilConsumeDetail = oilConsumeDetail;
    }

    public List<PayTypeBean> getTopUpDetail() {
        return TopUpDetail;
    }

    public void setTopUpDetail(List<PayTypeBean> topUpDetail) {
        TopUpDetail = topUpDetail;
    }

    public List<PayTypeBean> getRechargeCountDetail() {
        return RechargeCountDetail;
    }

    public void setRechargeCountDetail(List<PayTypeBean> rechargeCountDetail) {
        RechargeCountDetail = rechargeCountDetail;
    }

    public List<PayTypeBean> getAccountTopUpUseList() {
        return AccountTopUpUseList;
    }

    public void setAccountTopUpUseList(List<PayTypeBean> accountTopUpUseList) {
        AccountTopUpUseList = accountTopUpUseList;
    }

    public List<AccountTopUp> getAccountTopUpList() {
        return AccountTopUpList;
    }

    public void setAccountTopUpList(List<AccountTopUp> accountTopUpList) {
        AccountTopUpList = accountTopUpList;
    }

    /**
     * 兑换金额
     */
    private double ExchangeTotalAmount;
    /**
     * 兑换会员人数
     */
    private double MemberExchangeCount;
    /**
     * 兑换积分
     */
    private double ExchangeTotalPoint;

    /**
     * The exchange fields are declared after the list accessors but behave the same way: they read
     * 0.0 until their setters are called.
     */
    public double getExchangeTotalAmount() {
        return ExchangeTotalAmount;
    }

    public void setExchangeTotalAmount(double exchangeTotalAmount) {
        ExchangeTotalAmount = exchangeTotalAmount;
    }

    public double getMemberExchangeCount() {
        return MemberExchangeCount;
    }

    public void setMemberExchangeCount(double memberExchangeCount) {
        MemberExchangeCount = memberExchangeCount;
    }

    /**
     * The point total is held as a double, so fractional point values are kept as set, within
     * double precision.
     */
    public double getExchangeTotalPoint() {
        return ExchangeTotalPoint;
    }

    public void setExchangeTotalPoint(double exchangeTotalPoint) {
        ExchangeTotalPoint = exchangeTotalPoint;
    }

    /**
     * 积分兑换
     */
    private List<PayTypeBean> ExchangeDetail;

    /**
     * Like the other lists, this one starts as null and returns the live reference when set.
     */
    public List<PayTypeBean> getExchangeDetail() {
        return ExchangeDetail;
    }

    public void setExchangeDetail(List<PayTypeBean> exchangeDetail) {
        ExchangeDetail = exchangeDetail;
    }


    /**
     * Static nested, so instances carry no link to an outer statistics object and can be built on
     * their own before being placed in AccountTopUpList.
     */
    public static class AccountTopUp {
        /**
         * 充值总金额
         */
        private double TotalMoney;
        /**
         * No relationship to TotalMoney is enforced, so either amount can be set without the
         * other.
         */
        private double AccountReturnMoney;
        /**
         * 账户类型名称
         */
        private String AccountName = "";

        public double getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            TotalMoney = totalMoney;
        }

        public double getAccountReturnMoney() {
            return AccountReturnMoney;
        }

        public void setAccountReturnMoney(double accountReturnMoney) {
            AccountReturnMoney = accountReturnMoney;
        }

        /**
         * Returns "" when never set, but setAccountName accepts null, so a null can still come
         * back after a set.
         */
        public String getAccountName() {
            return AccountName;
        }

        public void setAccountName(String accountName) {
            AccountName = accountName;
        }
    }
}
