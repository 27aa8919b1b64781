/*
 * A member report in three parts: a totals block and two ranked member lists, one by consumption
 * money and one by top-up money. Each part is its own static nested bean with getters and setters,
 * so a response can be deserialized straight into the outer object or built up by hand. The outer
 * getters return the stored objects as they are, and a part the response left out stays null.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

/**
 * Member report: counts and the top members by consumption and by top-up.
 */
public class VipDataBean {
    /**
     * Holds a single totals object rather than a list, despite the plural name.
     */
    private VipCountDtosBean VipCountDtos;
    /**
     * Ranking by consumption, and each entry pairs a card with its ConsumeMoney.
     */
    private List<MemberConsumptionDtoBean> MemberConsumptionDto;
    /**
     * Ranking by stored value, and each entry pairs a card with its TopUpMoney.
     */
    private List<MemberOfTheStoredValueDtoBean> MemberOfTheStoredValueDto;

    public VipCountDtosBean getVipCountDtos() {
        return VipCountDtos;
    }

    public void setVipCountDtos(VipCountDtosBean vipCountDtos) {
        VipCountDtos = vipCountDtos;
    }

    public List<MemberConsumptionDtoBean> getMemberConsumptionDto() {
        return MemberConsumptionDto;
    }

    public void setMemberConsumptionDto(List<MemberConsumptionDtoBean> memberConsumptionDto) {
        MemberConsumptionDto = memberConsumptionDto;
    }

    public List<MemberOfTheStoredValueDtoBean> getMemberOfTheStoredValueDto() {
        return MemberOfTheStoredValueDto;
    }

    public void setMemberOfTheStoredValueDto(List<MemberOfTheStoredValueDtoBean> memberOfTheStoredValueDto) {
        MemberOfTheStoredValueDto = memberOfTheStoredValueDto;
    }

    /**
     * Report totals, all typed as double, including the member count.
     */
    public static class VipCountDtosBean {
        /**
         * A count stored as a double, so a whole number arrives as, for example, 12.0 and must be
         * formatted before it is shown.
         */
        private double MemCount;
        private double MemConsumeMoney;
        private double MemTopUpTotalMoney;

        public double getMemCount() {
            return MemCount;
        }

        public void setMemCount(double memCount) {
            MemCount = memCount;
        }

        public double getMemConsumeMoney() {
            return MemConsumeMoney;
        }

        public void setMemConsumeMoney(double memConsumeMoney) {
            MemConsumeMoney = memConsumeMoney;
        }

        public double getMemTopUpTotalMoney() {
            return MemTopUpTotalMoney;
        }

        public void setMemTopUpTotalMoney(double memTopUpTotalMoney) {
            MemTopUpTotalMoney = memTopUpTotalMoney;
        }
    }

    /**
     * One entry of the consumption ranking: the member's card ID and name with the money they
     * spent.
     */
    public static class MemberConsumptionDtoBean {
        private String CardID;
        private String CardName;
        private double ConsumeMoney;

        public String getCardID() {
            return CardID;
        }

        public void setCardID(String cardID) {
            CardID = cardID;
        }

        public String getCardName() {
            return CardName;
        }

        public void setCardName(String cardName) {
            CardName = cardName;
        }

        public double getConsumeMoney() {
            return ConsumeMoney;
        }

        public void setConsumeMoney(double consumeMoney) {
            ConsumeMoney = consumeMoney;
        }
    }

    /**
     * One entry of the top-up ranking: the member's card ID and name with the money they topped
     * up.
     */
    public static class MemberOfTheStoredValueDtoBean {
        private String CardID;
        private String CardName;
        private double TopUpMoney;

        public String getCardID() {
            return CardID;
        }

        public void setCardID(String cardID) {
            CardID = cardID;
        }

        public String getCardName() {
            return CardName;
        }

        public void setCardName(String cardName) {
            CardName = cardName;
        }

        public double getTopUpMoney() {
            return TopUpMoney;
        }

        public void setTopUpMoney(double topUpMoney) {
            TopUpMoney = topUpMoney;
        }
    }
}
