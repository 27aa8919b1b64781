// Stand-in backend: pump guns, oil discounts and fuel sales endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.ConsumeHandlers.d;
import static backend.ConsumeHandlers.s;

/**
 * Guns (seed "oilGuns": Id, CompCode, ShopID, GunName, OilsGunNumber, OilGoodID, LevelID) sell the station's oil goods
 * ("oilGoods": OilGoodID, OilGoodName, ClassID, Unit, UnitPrice); "oilDiscounts" are the price rules per oil and
 * member level (LevelID "" for walk-ins and any level). Fuel sales are "orders" rows of OrderType 10.
 */
final class FuelHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        // A station's oil goods, of one oil class (ClassID "0" is all), with the shop's name.
        api.put("GeneralInterface/GetOilsGoodPageListForApp", (p, token) -> {
            List<JsonObject> oils = new ArrayList<>();
            for (JsonObject oil : GoodsHandlers.mine(store, "oilGoods", token)) {
                if (oil.get("ShopID").getAsString().equals(p.get("ShopID"))
                        && ("0".equals(p.get("ClassID")) || oil.get("ClassID").getAsString().equals(p.get("ClassID")))) {
                    oil.add("ShopName", store.find("shops", "Id", p.get("ShopID")).get("ShopName"));
                    oils.add(oil);
                }
            }
            return SettingsHandlers.page(oils, p.get("page"), p.get("rows"));
        });
        api.put("GeneralInterface/UpdateOilsGoodForApp", (p, token) -> {
            JsonObject oil = SettingsHandlers.owned(store, "oilGoods", p.get("Id"), store.operator(token), "油品不存在");
            oil.addProperty("UnitPrice", Double.parseDouble(p.get("UnitPrice")));
            oil.addProperty("PurchasePrice", Double.parseDouble(p.get("PurchasePrice")));
            oil.addProperty("Unit", p.get("Unit"));
            oil.addProperty("State", Integer.parseInt(p.get("State")));
            return null;
        });
        // The guns of the operator's shop with their oil's name, class, unit and price.
        api.put("GeneralInterface/GetOilsGunList", (p, token) -> {
            JsonObject op = store.operator(token);
            List<JsonObject> guns = new ArrayList<>();
            for (JsonObject g : GoodsHandlers.mine(store, "oilGuns", token)) {
                JsonObject oil = store.find("oilGoods", "OilGoodID", s(g, "OilGoodID"));
                if (s(g, "ShopID").equals(s(op, "ShopID")) && oil != null && (GoodsHandlers.s(p, "OilsClass").isEmpty() || p.get("OilsClass").equals(s(oil, "ClassID")))) {
                    JsonObject gun = g.deepCopy();
                    gun.add("OilGoodName", oil.get("OilGoodName"));
                    gun.addProperty("OilGoodClassID", (int) d(oil, "ClassID"));
                    gun.add("Unit", oil.get("Unit"));
                    gun.add("UnitPrice", oil.get("UnitPrice"));
                    gun.add("GunSellPrice", oil.get("UnitPrice"));
                    guns.add(gun);
                }
            }
            return ConsumeHandlers.list(guns, p, "Rows");
        });
        // The price rule of an oil for the member's level (else the one for all), priced at the oil's price.
        api.put("GeneralInterface/FindConsumeOilsDiscountInfo", (p, token) -> {
            JsonObject oil = store.find("oilGoods", "OilGoodID", p.get("OilGoodID"));
            if (oil == null) {
                throw new StandInServer.Failure(400001, "油品不存在");
            }
            JsonObject rule = null;
            for (JsonObject r : GoodsHandlers.mine(store, "oilDiscounts", token)) {
                if (s(r, "OilGoodID").equals(p.get("OilGoodID")) && (s(r, "LevelID").equals(GoodsHandlers.s(p, "LevelID")) || s(r, "LevelID").isEmpty() && rule == null)) {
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
            List<JsonObject> orders = memberOrders(store, token, p);
            if (orders.isEmpty()) {
                return null;
            }
            JsonObject last = orders.get(0), line = last.getAsJsonArray("Details").get(0).getAsJsonObject();
            JsonObject info = new JsonObject();
            info.add("GoodsName", line.get("GoodsName"));
            info.add("TotalNum", last.get("TotalNum"));
            info.add("Unit", line.get("MeasureUnit"));
            info.addProperty("DiscountMoney", ConsumeHandlers.round(d(last, "DiscountMoney") - d(last, "ActivityAmount") - d(last, "SingleAmount") - d(last, "CouponAmount")));
            return info;
        });
        api.put("GeneralInterface/GetOilsConsumeOrderInfoPageByMember", (p, token) -> ConsumeHandlers.list(memberOrders(store, token, p), p, "Rows"));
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
        // A fuel sale as the client priced it (the common sale step), its gifts leaving stock and its gun and oil noted.
        api.put("GeneralInterface/OilsConsume", (p, token) -> {
            synchronized (store) {
                JsonArray gifts = ConsumeHandlers.arr(p.get("GiveawayList"));
                if (ConsumeHandlers.arr(p.get("Details")).size() == 0) {
                    throw new StandInServer.Failure(400002, "请选择油枪");
                }
                for (JsonElement e : gifts) {
                    JsonObject goods = store.find("goods", "Id", s(e.getAsJsonObject(), "GoodsID"));
                    if (goods != null && d(goods, "StockNum") < d(e.getAsJsonObject(), "GiveawayNum")) {
                        throw new StandInServer.Failure(400003, s(goods, "GoodsName") + "库存不足");
                    }
                }
                JsonObject print = ConsumeHandlers.consume(store, p, token, OrderHandlers.OIL), order = print.getAsJsonObject("Order");
                JsonObject line = oilLine(store, order.getAsJsonArray("Details").get(0).getAsJsonObject(), ConsumeHandlers.obj(p.get("Order")));
                order.add("TotalNum", line.get("Number"));
                order.add("OilsID", line.get("GoodsID"));
                order.add("OilsName", line.get("GoodsName"));
                order.add("OilGunID", line.get("GID"));
                order.add("OilGunNum", line.get("OilGunNum"));
                order.addProperty("PlateNumber", GoodsHandlers.s(p, "PlateNumber"));
                order.add("OilDetails", order.get("Details"));
                order.add("Giveaway", gifts);
                JsonArray given = new JsonArray();
                for (JsonElement e : gifts) {
                    JsonObject goods = store.find("goods", "Id", s(e.getAsJsonObject(), "GoodsID")), g = new JsonObject();
                    if (goods != null) {
                        ConsumeHandlers.add(goods, "StockNum", -d(e.getAsJsonObject(), "GiveawayNum"));
                    }
                    g.add("GoodsName", e.getAsJsonObject().get("GoodsName"));
                    g.add("Number", e.getAsJsonObject().get("GiveawayNum"));
                    given.add(g);
                }
                print.add("Giveaway", given);
                return print;
            }
        });
    }

    /** A fuel sale's line as its details show it: its gun's number, the oil's unit and the sale's price. */
    static JsonObject oilLine(Store store, JsonObject line, JsonObject order) {
        JsonObject gun = store.find("oilGuns", "Id", s(line, "GID"));
        line.add("OilGunNum", gun == null ? null : gun.get("OilsGunNumber"));
        line.addProperty("MeasureUnit", s(store.find("oilGoods", "OilGoodID", s(line, "GoodsID")), "Unit"));
        line.add("Unit", line.get("MeasureUnit"));
        line.add("Price", order.get("Price"));
        return line;
    }

    /** The fuel orders of a member (MemID) or of a sub-card (MemID is its DaughterID), newest first. */
    private static List<JsonObject> memberOrders(Store store, String token, Map<String, String> p) throws StandInServer.Failure {
        boolean daughter = "1".equals(p.get("IsDaughterCard"));
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : GoodsHandlers.mine(store, "orders", token)) {
            if (d(o, "OrderType") == OrderHandlers.OIL && d(o, "RevokeState") == 0 && s(o, daughter ? "DaughterID" : "MemID").equals(p.get("MemID"))
                    && (daughter || s(o, "DaughterID").isEmpty())) {
                orders.add(0, o);
            }
        }
        return orders;
    }
}
