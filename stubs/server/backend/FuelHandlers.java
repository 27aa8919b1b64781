// Stand-in backend: pump guns, oil discounts and fuel sales endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Rows.d;
import static backend.Rows.p;
import static backend.Rows.s;

/**
 * Guns (seed "oilGuns": Id, CompCode, ShopID, GunName, OilsGunNumber, OilGoodID, LevelID) sell the station's oil goods
 * (seed "oilGoods": OilGoodID, OilGoodName, ClassID, Unit, UnitPrice); "oilDiscounts" are the price rules per oil and
 * member level (LevelID "" for walk-ins and any level). Fuel sales are "orders" rows of OrderType 10.
 */
final class FuelHandlers {

    static final int OIL = 10;

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        // The guns of the operator's shop with their oil's name, class, unit and price.
        api.put("GeneralInterface/GetOilsGunList", (p, token) -> {
            JsonObject op = store.operator(token);
            List<JsonObject> guns = new ArrayList<>();
            for (JsonObject g : Rows.ofCompany(store, "oilGuns", op)) {
                JsonObject oil = store.find("oilGoods", "OilGoodID", s(g, "OilGoodID"));
                if (s(g, "ShopID").equals(s(op, "ShopID")) && oil != null && (p(p, "OilsClass").isEmpty() || p.get("OilsClass").equals(s(oil, "ClassID")))) {
                    JsonObject gun = g.deepCopy();
                    gun.add("OilGoodName", oil.get("OilGoodName"));
                    gun.addProperty("OilGoodClassID", (int) d(oil, "ClassID"));
                    gun.add("Unit", oil.get("Unit"));
                    gun.add("UnitPrice", oil.get("UnitPrice"));
                    gun.add("GunSellPrice", oil.get("UnitPrice"));
                    guns.add(gun);
                }
            }
            return Rows.page(guns, p.get("Page"), p.get("Rows"));
        });
        // The price rule of an oil for the member's level (else the one for all), priced at the oil's price.
        api.put("GeneralInterface/FindConsumeOilsDiscountInfo", (p, token) -> {
            JsonObject op = store.operator(token);
            JsonObject oil = store.find("oilGoods", "OilGoodID", p.get("OilGoodID"));
            if (oil == null) {
                throw new StandInServer.Failure(400001, "油品不存在");
            }
            JsonObject rule = null;
            for (JsonObject r : Rows.ofCompany(store, "oilDiscounts", op)) {
                if (s(r, "OilGoodID").equals(p.get("OilGoodID")) && (s(r, "LevelID").equals(p(p, "LevelID")) || s(r, "LevelID").isEmpty() && rule == null)) {
                    rule = r;
                }
            }
            JsonObject out = rule == null ? new JsonObject() : rule.deepCopy();
            if (rule == null) {
                out.addProperty("IsEnjoyDiscount", 0);
                out.addProperty("PaymentWay", 0);
            }
            out.add("UnitPrice", oil.get("UnitPrice"));
            out.add("Unit", oil.get("Unit"));
            for (JsonElement e : out.has("SpecialDiscountList") ? out.getAsJsonArray("SpecialDiscountList") : new JsonArray()) {
                e.getAsJsonObject().add("UnitPrice", oil.get("UnitPrice"));
                e.getAsJsonObject().add("Unit", oil.get("Unit"));
            }
            return out;
        });
        // The member's (or sub-card's) last fuel purchase, or no data.
        api.put("GeneralInterface/FindOilsConsumeOrderInfoByMember", (p, token) -> {
            List<JsonObject> orders = memberOrders(store, store.operator(token), p);
            if (orders.isEmpty()) {
                return null;
            }
            JsonObject last = orders.get(0), line = last.getAsJsonArray("Details").get(0).getAsJsonObject();
            JsonObject info = new JsonObject();
            info.add("GoodsName", line.get("GoodsName"));
            info.add("TotalNum", last.get("TotalNum"));
            info.add("Unit", line.get("MeasureUnit"));
            info.addProperty("DiscountMoney", Math.round((d(last, "DiscountMoney") - d(last, "ActivityAmount") - d(last, "SingleAmount") - d(last, "CouponAmount")) * 100) / 100.0);
            return info;
        });
        api.put("GeneralInterface/GetOilsConsumeOrderInfoPageByMember", (p, token) ->
                Rows.page(memberOrders(store, store.operator(token), p), p.get("Page"), p.get("Rows")));
        // The member's unused coupons that fuel sales take.
        api.put("GeneralInterface/GetMemOilsConpon", (p, token) -> {
            store.operator(token);
            List<JsonObject> coupons = new ArrayList<>();
            for (JsonObject c : store.table("memberCoupons")) {
                if (s(c, "MemID").equals(p.get("MemID")) && s(c, "State").equals("1") && d(c, "IsOilConpon") == 1) {
                    coupons.add(c);
                }
            }
            return coupons;
        });
        api.put("GeneralInterface/OilsConsume", (p, token) -> oilsConsume(store, store.operator(token), p));
    }

    /**
     * A fuel sale as the client priced it: the member's accounts pay (after the password, when sent), coupons are used,
     * gifts leave stock, and the order with its oil line is stored and returned as a receipt.
     */
    static JsonObject oilsConsume(Store store, JsonObject op, Map<String, String> p) throws StandInServer.Failure {
        synchronized (store) {
            JsonObject sent = Rows.obj(p.get("Order"));
            JsonArray details = Rows.arr(p.get("Details")), gifts = Rows.arr(p.get("GiveawayList"));
            if (details.size() == 0) {
                throw new StandInServer.Failure(400002, "请选择油枪");
            }
            for (JsonElement e : gifts) {
                JsonObject goods = store.find("goods", "Id", s(e.getAsJsonObject(), "GoodsID"));
                if (goods != null && d(goods, "StockNum") < d(e.getAsJsonObject(), "GiveawayNum")) {
                    throw new StandInServer.Failure(400003, s(goods, "GoodsName") + "库存不足");
                }
            }
            JsonObject order = Rows.sale(store, op, p, OIL,
                    d(sent, "DiscountMoney") - d(sent, "ActivityAmount") - d(sent, "SingleAmount") - d(sent, "CouponAmount"));
            JsonObject line = details.get(0).getAsJsonObject(), gun = store.find("oilGuns", "Id", s(line, "GID"));
            JsonObject oil = store.find("oilGoods", "OilGoodID", s(line, "GoodsID"));
            line.addProperty("Id", store.newId());
            line.add("OilGunNum", gun == null ? null : gun.get("OilsGunNumber"));
            line.addProperty("MeasureUnit", s(oil, "Unit"));
            line.add("Price", sent.get("Price"));
            order.add("TotalNum", line.get("Number"));
            order.add("OilsID", line.get("GoodsID"));
            order.add("OilsName", line.get("GoodsName"));
            order.add("OilGunID", line.get("GID"));
            order.add("OilGunNum", line.get("OilGunNum"));
            order.addProperty("PlateNumber", p(p, "PlateNumber"));
            order.add("Details", details);
            order.add("OilDetails", details);
            order.add("Giveaway", gifts);
            for (JsonElement e : gifts) {
                JsonObject goods = store.find("goods", "Id", s(e.getAsJsonObject(), "GoodsID"));
                if (goods != null) {
                    Rows.add(goods, "StockNum", -d(e.getAsJsonObject(), "GiveawayNum"));
                }
            }
            store.insert("orders", order);
            JsonObject print = Rows.receipt(order, details);
            JsonArray given = new JsonArray();
            for (JsonElement e : gifts) {
                JsonObject g = new JsonObject();
                g.add("GoodsName", e.getAsJsonObject().get("GoodsName"));
                g.add("Number", e.getAsJsonObject().get("GiveawayNum"));
                given.add(g);
            }
            print.add("Giveaway", given);
            return print;
        }
    }

    /** The fuel orders of a member (MemID) or of a sub-card (MemID is its DaughterID), newest first. */
    private static List<JsonObject> memberOrders(Store store, JsonObject op, Map<String, String> p) {
        boolean daughter = "1".equals(p.get("IsDaughterCard"));
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : Rows.ofCompany(store, "orders", op)) {
            if (d(o, "OrderType") == OIL && d(o, "RevokeState") == 0 && s(o, daughter ? "DaughterID" : "MemID").equals(p.get("MemID"))
                    && (daughter || s(o, "DaughterID").isEmpty())) {
                orders.add(0, o);
            }
        }
        return orders;
    }
}
