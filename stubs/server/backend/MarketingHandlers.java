// Stand-in backend: activities, coupons, gifts and points exchange endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.Rows.d;
import static backend.Rows.p;
import static backend.Rows.s;

/**
 * "activities" (ActivityBean rows with ActType, IsEnable, LimitLevelWay/LimitLevel, ValidType, ValidStartTime/EndTime,
 * OilIDs for fuel ones), "memberCoupons" (ChooseCouponBean rows with MemID, State 1 usable and 2 used, IsOilConpon), "gifts"
 * (GiftInfoBean rows with ExchangePoint, StockNum).
 */
final class MarketingHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        // The enabled activities of an order type (1 consume, 2 top-up, 5 fuel of OilID) open to this member now.
        api.put("GeneralInterface/BindActivityListSelect", (p, token) -> {
            JsonObject member = p(p, "MemID").isEmpty() ? null : store.find("members", "Id", p.get("MemID"));
            long now = Rows.now();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : Rows.ofCompany(store, "activities", store.operator(token))) {
                if (s(a, "ActType").equals(p.get("ActType")) && d(a, "IsEnable") == 1
                        && (d(a, "LimitLevelWay") != 2 || member != null && listed(s(a, "LimitLevel"), s(member, "LevelID")))
                        && (d(a, "ValidType") != 1 || d(a, "ValidStartTime") <= now && now <= d(a, "ValidEndTime"))
                        && (d(a, "ValidType") != 4 || member != null)
                        && (s(a, "OilIDs").isEmpty() || listed(s(a, "OilIDs"), p(p, "OilID")))) {
                    rows.add(a);
                }
            }
            return rows;
        });
        api.put("GeneralInterface/GetMemConponList", (p, token) -> {
            store.operator(token);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.table("memberCoupons")) {
                if (s(c, "MemID").equals(p.get("MemID")) && s(c, "State").equals("1") && d(c, "IsOilConpon") != 1) {
                    rows.add(c);
                }
            }
            return rows;
        });
        // A coupon by its code: unused, anonymous or the member's, and its threshold met.
        api.put("GeneralInterface/FindConsumeConponInfo", (p, token) -> {
            store.operator(token);
            JsonObject c = store.find("memberCoupons", "ConponCode", p.get("ConponCode"));
            if (c == null || !s(c, "State").equals("1") || d(c, "IsAnonymous") != 1 && !s(c, "MemID").equals(p(p, "MemID"))) {
                throw new StandInServer.Failure(500001, "优惠券不存在或已使用");
            }
            double base = Double.parseDouble(d(c, "UseType") == 3 ? p.get("TotalMoney") : p.get("DiscountMoney"));
            if (d(c, "UseType") != 1 && base < d(c, "WithUseAmount")) {
                throw new StandInServer.Failure(500002, "未达到优惠券使用门槛");
            }
            return c;
        });
        // Coupons taken in turn from what is left to pay: a discount coupon (Category 2) its share, others their value.
        api.put("GeneralInterface/CalculateConponAmount", (p, token) -> {
            store.operator(token);
            JsonObject order = Rows.obj(p.get("Order"));
            double left = d(order, "DiscountMoney") - d(order, "ActivityAmount"), total = 0;
            JsonArray out = new JsonArray();
            for (JsonElement e : Rows.arr(p.get("Conpons"))) {
                JsonObject c = store.find("memberCoupons", "Id", s(e.getAsJsonObject(), "ConponSendId"));
                if (c == null || !s(c, "State").equals("1")) {
                    throw new StandInServer.Failure(500001, "优惠券不存在或已使用");
                }
                double amount = Math.min(left, d(c, "Category") == 2 ? Math.round(left * (1 - d(c, "Quota")) * 100) / 100.0 : d(c, "Quota"));
                left -= amount;
                total += amount;
                JsonObject r = new JsonObject();
                r.add("ConponSendId", c.get("Id"));
                r.addProperty("CouponAmount", amount);
                out.add(r);
            }
            JsonObject sum = new JsonObject(), result = new JsonObject();
            sum.addProperty("CouponAmount", Math.round(total * 100) / 100.0);
            result.add("Order", sum);
            result.add("Conpons", out);
            result.add("Details", new JsonArray());
            return result;
        });
        api.put("GeneralInterface/GetGiftInfoPage", (p, token) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : Rows.ofCompany(store, "gifts", store.operator(token))) {
                if ((s(g, "GoodsName") + s(g, "GoodsCode")).contains(p(p, "Key")) && (p(p, "ClassID").isEmpty() || p.get("ClassID").equals(s(g, "GoodsClass")))) {
                    rows.add(g);
                }
            }
            return Rows.page(rows, p.get("Page"), p.get("Rows"));
        });
        // Gifts for the member's points: points and stock checked, then taken; an exchange order (type 300) kept.
        api.put("GeneralInterface/RedeemGift", (p, token) -> {
            synchronized (store) {
                JsonObject op = store.operator(token), sent = Rows.obj(p.get("Order"));
                JsonObject member = Rows.member(store, s(sent, "MemID"));
                if (!s(member, "PassWord").isEmpty()) {
                    Rows.checkPassword(member, s(sent, "MemberPwd"));
                }
                JsonArray details = Rows.arr(p.get("Details"));
                double points = 0;
                for (JsonElement e : details) {
                    JsonObject line = e.getAsJsonObject(), gift = store.find("gifts", "Id", s(line, "GoodsID"));
                    if (gift == null || d(gift, "StockNum") < d(line, "Number")) {
                        throw new StandInServer.Failure(500003, s(line, "GoodsName") + "库存不足");
                    }
                    points += d(gift, "ExchangePoint") * d(line, "Number");
                }
                if (d(member, "Point") < points - 0.001) {
                    throw new StandInServer.Failure(500004, "会员积分不足");
                }
                for (JsonElement e : details) {
                    JsonObject line = e.getAsJsonObject();
                    Rows.add(store.find("gifts", "Id", s(line, "GoodsID")), "StockNum", -d(line, "Number"));
                    line.addProperty("Id", store.newId());
                }
                Rows.add(member, "Point", -points);
                JsonObject order = Rows.order(store, op, member, 300);
                order.addProperty("TotalMoney", points);
                order.addProperty("TotalPoint", points);
                order.addProperty("Remark", s(sent, "Remark"));
                order.addProperty("BillType", 1);
                order.add("Details", details);
                store.insert("orders", order);
                return Rows.receipt(order, details);
            }
        });
        // Service items (GoodsType 2) of the company, for activities and quick count deduction.
        api.put("GeneralInterface/SelectBaseServiceGoodsPageForActivity", (p, token) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : Rows.ofCompany(store, "goods", store.operator(token))) {
                if (d(g, "GoodsType") == 2 && (s(g, "GoodsName") + s(g, "GoodsCode")).contains(p(p, "Key"))) {
                    rows.add(g);
                }
            }
            return Rows.page(rows, p.get("Page"), p.get("Rows"));
        });
    }

    private static boolean listed(String list, String value) {
        return Arrays.asList(list.split(",")).contains(value);
    }
}
