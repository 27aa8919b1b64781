// Stand-in backend: activities, coupons, write-offs and gift exchange endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.ConsumeHandlers.arr;
import static backend.ConsumeHandlers.d;
import static backend.ConsumeHandlers.obj;
import static backend.ConsumeHandlers.round;
import static backend.ConsumeHandlers.s;

final class MarketingHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        // Enabled activities of the type (1 consume, 2 recharge, 5 oil) open to this member's level and the shop.
        api.put("GeneralInterface/BindActivityListSelect", (p, t) -> {
            String shop = s(store.operator(t), "ShopID");
            JsonObject member = store.find("members", "Id", p.get("MemID"));
            long now = ConsumeHandlers.now();
            List<JsonObject> acts = new ArrayList<>();
            for (JsonObject a : store.table("activities")) {
                boolean open = s(a, "ActType").equals(p.get("ActType")) && !s(a, "IsEnable").equals("0")
                        && (d(a, "ValidStartTime") == 0 || d(a, "ValidStartTime") <= now && now <= d(a, "ValidEndTime"))
                        && (!s(a, "LimitLevelWay").equals("2") || member != null && ("," + s(a, "LimitLevel") + ",").contains("," + s(member, "LevelID") + ","))
                        && (!s(a, "LimitShopWay").equals("2") || ("," + s(a, "LimitShop") + ",").contains("," + shop + ","));
                if (open) {
                    JsonObject row = a.deepCopy();
                    row.add("GiveConpon", arr(s(a, "GiveConponJson")));
                    acts.add(row);
                }
            }
            return acts;
        });
        api.put("GeneralInterface/GetMemConponList", (p, t) -> {
            List<JsonObject> coupons = new ArrayList<>();
            for (JsonObject c : store.table("memberCoupons")) {
                if (s(c, "MemID").equals(p.get("MemID")) && d(c, "State") == 1) {
                    coupons.add(c);
                }
            }
            return coupons;
        });
        // An anonymous coupon (or the member's own) by its code, if the order reaches its threshold.
        api.put("GeneralInterface/FindConsumeConponInfo", (p, t) -> {
            JsonObject c = store.find("memberCoupons", "ConponCode", p.get("ConponCode"));
            if (c == null || d(c, "State") != 1 || d(c, "IsAnonymous") != 1 && !s(c, "MemID").equals(p.get("MemID"))) {
                throw new StandInServer.Failure(400001, "优惠券不存在或不可用");
            }
            if (d(c, "UseType") != 1 && d(c, "WithUseAmount") > ConsumeHandlers.num(p.get("DiscountMoney"), 0)) {
                throw new StandInServer.Failure(400002, "未达到优惠券使用门槛");
            }
            return c;
        });
        // Cash coupons take their Quota, discount coupons (Category 2) the share 1 - Quota of what is left to pay;
        // each coupon's amount is spread over the goods lines by their totals.
        api.put("GeneralInterface/CalculateConponAmount", (p, t) -> {
            JsonObject order = obj(p.get("Order"));
            double left = d(order, "DiscountMoney") - d(order, "ActivityAmount") - d(order, "SingleAmount") - d(order, "ZeroAmount"), total = 0;
            JsonArray coupons = new JsonArray(), lines = arr(p.get("Details"));
            double[] shares = new double[lines.size()];
            double linesTotal = 0;
            for (JsonElement e : lines) {
                linesTotal += d(e.getAsJsonObject(), "TotalMoney");
            }
            for (JsonElement e : arr(p.get("Conpons"))) {
                JsonObject c = store.find("memberCoupons", "Id", s(e.getAsJsonObject(), "ConponSendId"));
                if (c == null || d(c, "State") != 1) {
                    throw new StandInServer.Failure(400001, "优惠券不存在或不可用");
                }
                double amount = round(Math.min(left, d(c, "Category") == 2 ? left * (1 - d(c, "Quota")) : d(c, "Quota")));
                left -= amount;
                total += amount;
                JsonObject out = new JsonObject();
                out.add("ConponSendId", c.get("Id"));
                out.addProperty("CouponAmount", amount);
                coupons.add(out);
                for (int i = 0; i < shares.length && linesTotal > 0; i++) {
                    shares[i] += amount * d(lines.get(i).getAsJsonObject(), "TotalMoney") / linesTotal;
                }
            }
            JsonArray details = new JsonArray();
            for (int i = 0; i < shares.length; i++) {
                JsonObject line = lines.get(i).getAsJsonObject(), out = new JsonObject();
                out.add("GID", line.get("GID"));
                out.add("GoodsID", line.get("GoodsID"));
                out.addProperty("CouponAmount", round(shares[i]));
                details.add(out);
            }
            JsonObject result = new JsonObject(), sum = new JsonObject();
            sum.addProperty("CouponAmount", round(total));
            result.add("Order", sum);
            result.add("Conpons", coupons);
            result.add("Details", details);
            return result;
        });
    }
}
