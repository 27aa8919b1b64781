package com.lanrobex.app.common.constant;

/**
 * The print sizes NOMAL_SIZE and BIG_SIZE share one int space with the order types, and
 * VENUE_CONSUM sits between them at 10.
 */
public interface FixationConstant {
    int QUICK_CONCUME = 0;          // 快捷消费

    int GOOD_CONSUME = 1;           // 商品消费

    int MEMBER_RECHARGE = 2;        // 会员充值

    int MEMBER_RECHARGE_TIMES = 3;  // 会员计次充值

    int MEMBER_RESTING = 4;         // 账户挂失

    int MEMBER_GIFT_EXCHANGE = 5;   // 礼品兑换

    int MEMBER_POINT_CHANGE = 6;    // 积分兑换

    int OIL_CONSUME = 7;            // 油卡充值

    int NOMAL_SIZE = 9;         // 普通打印规格

    int BIG_SIZE = 11;             // 大纸规格

    int VENUE_CONSUM = 10;      // 沐足场所消费

    int QUICK_TIME_CONSUM = 101;   // 沐足快捷计次消费(会员)

    int FIXED_AMOUNT_CONSUME = 102; // 定额消费(非会员)

    int VIPCARD_SELL = 103;         // 会员卡售卡
}
