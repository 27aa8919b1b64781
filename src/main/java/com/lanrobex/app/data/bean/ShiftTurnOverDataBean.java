/*
 * Holds one set of shift-handover figures as plain fields, each with a getter and a setter: counts
 * and points as ints, money totals as doubles, two times as longs, and breakdowns as lists of
 * PayTypeBean or single PreferentialDetailBean objects. No method computes, checks or links
 * anything, so a total and its matching breakdown agree only if whoever fills the object makes
 * them agree. A fresh instance reads 0 for every number and null for the id, the detail objects
 * and every list.
 */
package com.lanrobex.app.data.bean;

import com.lanrobex.app.net.http.response.PayTypeBean;
import com.lanrobex.app.net.http.response.PreferentialDetailBean;

import java.util.List;

/**
 * Field names keep their capitalized form and carry no serialized-name annotations, so a
 * reflection-based mapper such as Gson would use exactly these names as keys; renaming a field
 * changes what such a mapper reads and writes.
 */
public class ShiftTurnOverDataBean {
    private String Id;
    /**
     * Neither time has a unit, zone or epoch fixed by this class; each is stored exactly as set
     * and is 0 until then.
     */
    private long StatisticalTime;
    private long TurnOverTime;
    private int OpenCardNum; //":0, //新增会员数",
    /**
     * Money totals are binary doubles, so decimal amounts are held approximately: adding 0.1 and
     * 0.2 gives 0.30000000000000004, so round before showing or comparing sums.
     */
    private double SaleCardAmount; //":0, //销售会员卡总金额",
    private double RechargeCountTotalAmount; //":0, //充值总金额↑",
    private PreferentialDetailBean RechargeCountPreferentialDetail; //":", //充值优惠明细Json
    private List<PayTypeBean> RechargeCountDetail; //":", //充值支付明细Json
    private double TopUpTotalAmount; //":0, //充现总金额",
    /**
     * The gift amount is a separate field; nothing here derives it from the top-up total or
     * subtracts it out of that total.
     */
    private double TopUpGiveAmount; //":0, //充现赠送金额",
    private List<PayTypeBean> TopUpDetail; //":", //充现支付明细Json
    private double WithdrawalCashTotalAmount; //":0, //退现总金额↑",
    private double ConsumeTotalAmount; // ":0, //消费总金额↑",
    private double MemberDelayTotalAmount; //":0, //会员延期总金额↑",
    /**
     * Points are whole numbers held as an int, unlike the money fields.
     */
    private int RedeemTotalPoint; //":0, //积分兑换总计",
    private PreferentialDetailBean PreferentialDetail; //":", //优惠明细Json,
    private List<PayTypeBean> ConsumeDetail; //":", //消费付款方式明细Json,
    private double ReturnGoodsTotalAmount; //":0.0, //退货总金额↑",
    private List<PayTypeBean> ReturnGoodsDetail; //":", //退货支付方式明细Json,
    /**
     * Stored as given and never recalculated from the other totals, so changing one of them leaves
     * this figure as it was.
     */
    private double TotalInCome; //":0.0, //项目经营总收入（剔除退现金额）",
    private List<PayTypeBean> TotalInComeDetail; //":", //项目经营总收入支付明细Json,
    private double MemberDelayTotalCash; //":0, //会员延期总金额（不含赠送）",
    private double MemberDelayTotalMoney; //":0, //会员延期总金额（含赠送）
    /**
     * The three member-delay totals above are independent fields; setting one leaves the other two
     * untouched.
     */
    private List<PayTypeBean> MemberDelayDetail; //":" //会员延期支付明细Json,
    private List<PayTypeBean> SaleCardDetail;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public long getStatisticalTime() {
        return StatisticalTime;
    }

    public void setStatisticalTime(long statisticalTime) {
        StatisticalTime = statisticalTime;
    }

    public long getTurnOverTime() {
        return TurnOverTime;
    }

    public void setTurnOverTime(long turnOverTime) {
        TurnOverTime = turnOverTime;
    }

    public int getOpenCardNum() {
        return OpenCardNum;
    }

    public void setOpenCardNum(int openCardNum) {
        OpenCardNum = openCardNum;
    }

    public double getSaleCardAmount() {
        return SaleCardAmount;
    }

    public void setSaleCardAmount(double saleCardAmount) {
        SaleCardAmount = saleCardAmount;
    }

    public double getConsumeTotalAmount() {
        return ConsumeTotalAmount;
    }

    public void setConsumeTotalAmount(double consumeTotalAmount) {
        ConsumeTotalAmount = consumeTotalAmount;
    }

    public double getMemberDelayTotalCash() {
        return MemberDelayTotalCash;
    }

    public void setMemberDelayTotalCash(double memberDelayTotalCash) {
        MemberDelayTotalCash = memberDelayTotalCash;
    }

    public double getMemberDelayTotalMoney() {
        return MemberDelayTotalMoney;
    }

    public void setMemberDelayTotalMoney(double memberDelayTotalMoney) {
        MemberDelayTotalMoney = memberDelayTotalMoney;
    }

    public double getMemberDelayTotalAmount() {
        return MemberDelayTotalAmount;
    }

    public void setMemberDelayTotalAmount(double memberDelayTotalAmount) {
        MemberDelayTotalAmount = memberDelayTotalAmount;
    }

    public PreferentialDetailBean getPreferentialDetail() {
        return PreferentialDetail;
    }

    /**
     * Preferential details are single objects rather than lists, unlike the payment breakdowns.
     */
    public void setPreferentialDetail(PreferentialDetailBean preferentialDetail) {
        PreferentialDetail = preferentialDetail;
    }

    public int getRedeemTotalPoint() {
        return RedeemTotalPoint;
    }

    public void setRedeemTotalPoint(int redeemTotalPoint) {
        RedeemTotalPoint = redeemTotalPoint;
    }

    public double getTopUpTotalAmount() {
        return TopUpTotalAmount;
    }

    public void setTopUpTotalAmount(double topUpTotalAmount) {
        TopUpTotalAmount = topUpTotalAmount;
    }

    public double getRechargeCountTotalAmount() {
        return RechargeCountTotalAmount;
    }

    public void setRechargeCountTotalAmount(double rechargeCountTotalAmount) {
        RechargeCountTotalAmount = rechargeCountTotalAmount;
    }

    public double getWithdrawalCashTotalAmount() {
        return WithdrawalCashTotalAmount;
    }

    public void setWithdrawalCashTotalAmount(double withdrawalCashTotalAmount) {
        WithdrawalCashTotalAmount = withdrawalCashTotalAmount;
    }

    public double getReturnGoodsTotalAmount() {
        return ReturnGoodsTotalAmount;
    }

    public void setReturnGoodsTotalAmount(double returnGoodsTotalAmount) {
        ReturnGoodsTotalAmount = returnGoodsTotalAmount;
    }

    public double getTotalInCome() {
        return TotalInCome;
    }

    public void setTotalInCome(double totalInCome) {
        TotalInCome = totalInCome;
    }

    public double getTopUpGiveAmount() {
        return TopUpGiveAmount;
    }

    public void setTopUpGiveAmount(double topUpGiveAmount) {
        TopUpGiveAmount = topUpGiveAmount;
    }

    public PreferentialDetailBean getRechargeCountPreferentialDetail() {
        return RechargeCountPreferentialDetail;
    }

    public void setRechargeCountPreferentialDetail(PreferentialDetailBean rechargeCountPreferentialDetail) {
        RechargeCountPreferentialDetail = rechargeCountPreferentialDetail;
    }

    /**
     * List getters hand back the stored list itself, not a copy, so adding to or clearing the
     * result changes this bean.
     */
    public List<PayTypeBean> getConsumeDetail() {
        return ConsumeDetail;
    }

    public void setConsumeDetail(List<PayTypeBean> consumeDetail) {
        ConsumeDetail = consumeDetail;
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

    public List<PayTypeBean> getReturnGoodsDetail() {
        return ReturnGoodsDetail;
    }

    public void setReturnGoodsDetail(List<PayTypeBean> returnGoodsDetail) {
        ReturnGoodsDetail = returnGoodsDetail;
    }

    public List<PayTypeBean> getTotalInComeDetail() {
        return TotalInComeDetail;
    }

    public void setTotalInComeDetail(List<PayTypeBean> totalInComeDetail) {
        TotalInComeDetail = totalInComeDetail;
    }

    public List<PayTypeBean> getSaleCardDetail() {
        return SaleCardDetail;
    }

    /**
     * The passed list is kept by reference, so later changes the caller makes to it show through
     * getSaleCardDetail; passing null clears the breakdown.
     */
    public void setSaleCardDetail(List<PayTypeBean> saleCardDetail) {
        SaleCardDetail = saleCardDetail;
    }

    public List<PayTypeBean> getMemberDelayDetail() {
        return MemberDelayDetail;
    }

    public void setMemberDelayDetail(List<PayTypeBean> memberDelayDetail) {
        MemberDelayDetail = memberDelayDetail;
    }
}
