// Stand-in backend: bills, order details, revokes, records, reports and shifts endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.Rows.d;
import static backend.Rows.p;
import static backend.Rows.s;

/**
 * Orders are "orders" rows: Id, BillCode, OrderType (1 quick, 2 goods, 10 oil, 100 top-up with AccountType 0 balance,
 * 1 petrol, 2 diesel, 3 gas and RealMoney credited, 200 count recharge, 300 exchange), MemID, CardID, CardName, ShopID,
 * UserID, CreateTime (yyyyMMddHHmmss), money figures, Payments, Details, RevokeState.
 */
final class OrderHandlers {

    static final int TOP_UP = 100, COUNT = 200, EXCHANGE = 300;

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        api.put("GeneralInterface/GetOilsConsumeOrderPage", (p, token) -> list(store, token, p, o -> d(o, "OrderType") == FuelHandlers.OIL, "OptMinTime", "OptMaxTime", "CardCode"));
        api.put("GeneralInterface/GetTopUpOrderByPaged", (p, token) -> list(store, token, p, o -> d(o, "OrderType") == TOP_UP
                && (p(p, "AccountType").isEmpty() || p.get("AccountType").equals(s(o, "AccountType"))), "BTime", "ETime", "CardID"));
        api.put("GeneralInterface/GetRechargeCountOrderByPaged", (p, token) -> list(store, token, p, o -> d(o, "OrderType") == COUNT, "BTime", "ETime", "CardID"));
        api.put("GeneralInterface/GetPCExchangeOrderPage", (p, token) -> {
            Map<String, String> q = new LinkedHashMap<>(p);
            q.put("Page", p.get("page"));
            q.put("Rows", p.get("rows"));
            return list(store, token, q, o -> d(o, "OrderType") == EXCHANGE, "StartCreateTime", "EndCreateTime", "CardKey");
        });
        for (String path : new String[]{"GetConsumeOrderData", "GetTopUpOrderByDetail", "GetRechargeCountOrderByDetail", "GetRedeemOrderByDetail", "GetMemCardOrderByDetail"}) {
            api.put("GeneralInterface/" + path, (p, token) -> detail(order(store, token, p.get("OrderID"))));
        }
        for (String path : new String[]{"ConsumeOrderRePrint", "TopUpOrderRePrint", "RechargeCountOrderRePrint", "RedeemOrderRePrint", "MemCardOrderRePrint"}) {
            api.put("GeneralInterface/" + path, (p, token) -> {
                JsonObject o = order(store, token, p.get("OrderID"));
                return Rows.receipt(o, view(o).getAsJsonArray("Details"));
            });
        }
        api.put("GeneralInterface/CheckRevokePwd", (p, token) -> {
            checkRevokePwd(store, store.operator(token), p.get("RevokePwd"));
            return null;
        });
        // What a card terminal needs to refund the order's bank card payment.
        api.put("GeneralInterface/FindBackCardRevokeInfo", (p, token) -> {
            JsonObject op = store.operator(token), o = order(store, token, p.get("OrderID"));
            checkRevokePwd(store, op, p.get("RevokePwd"));
            for (JsonElement e : o.getAsJsonArray("Payments")) {
                JsonObject pm = e.getAsJsonObject();
                if (s(pm, "PaymentCode").equals("004")) {
                    JsonObject info = new JsonObject();
                    info.add("PayFlowNo", pm.get("PayContent"));
                    info.add("VoucherNo", pm.get("PayContent"));
                    info.add("PayAmount", pm.get("PayAmount"));
                    info.addProperty("OtherData", "");
                    return info;
                }
            }
            throw new StandInServer.Failure(300908, "该单据没有银行卡支付");
        });
        api.put("GeneralInterface/GetPointChangeType", (p, token) -> store.table("pointChangeTypes"));
        // Points earned by sales (type 1) and spent on gifts (3) from the orders, and adjustments ("pointLogs", 4).
        api.put("GeneralInterface/GetPointLogByPaged", (p, token) -> {
            JsonObject op = store.operator(token);
            List<JsonObject> log = new ArrayList<>();
            for (JsonObject e : Rows.ofCompany(store, "pointLogs", op)) {
                log.add(e.deepCopy());
            }
            for (JsonObject o : Rows.ofCompany(store, "orders", op)) {
                if (d(o, "TotalPoint") != 0 && d(o, "RevokeState") == 0 && !s(o, "MemID").isEmpty()) {
                    JsonObject e = o.deepCopy();
                    e.addProperty("ChangePoint", d(o, "OrderType") == EXCHANGE ? -d(o, "TotalPoint") : d(o, "TotalPoint"));
                    e.addProperty("PointType", d(o, "OrderType") == EXCHANGE ? 3 : 1);
                    log.add(e);
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : log) {
                long t = (long) d(e, "CreateTime");
                if ((p(p, "BTime").isEmpty() || t >= time(p.get("BTime"))) && (p(p, "ETime").isEmpty() || t <= time(p.get("ETime")))
                        && (p(p, "ShopID").isEmpty() || p.get("ShopID").equals(s(e, "ShopID")))
                        && (p(p, "CreateUid").isEmpty() || p.get("CreateUid").equals(s(e, "UserID")))
                        && (p(p, "PointType").isEmpty() || p.get("PointType").equals(s(e, "PointType")))
                        && (s(e, "CardID") + s(e, "CardName") + s(e, "Mobile")).contains(p(p, "CardID"))) {
                    rows.add(e);
                }
            }
            rows.sort((a, b) -> Double.compare(d(b, "CreateTime"), d(a, "CreateTime")));
            return Rows.page(rows, p.get("Page"), p.get("Rows"));
        });
        // Rankings of members, count items and goods over the orders of a time range, as JSON text.
        api.put("GeneralInterface/GetMemClassList", (p, token) -> {
            JsonObject op = store.operator(token), count = new JsonObject(), out = new JsonObject();
            Map<String, JsonObject> spent = new LinkedHashMap<>(), topped = new LinkedHashMap<>();
            double consume = 0, topUp = 0;
            for (JsonObject o : ranged(store, op, p)) {
                boolean top = d(o, "OrderType") == TOP_UP;
                if (!s(o, "MemID").isEmpty() && d(o, "OrderType") != EXCHANGE) {
                    double money = top ? d(o, "TotalMoney") : d(view(o), "RealMoney");
                    JsonObject row = (top ? topped : spent).computeIfAbsent(s(o, "MemID"), k -> memberRow(o));
                    Rows.add(row, top ? "TopUpMoney" : "ConsumeMoney", money);
                    if (top) {
                        topUp += money;
                    } else {
                        consume += money;
                    }
                }
            }
            int members = 0;
            for (JsonObject m : Rows.ofCompany(store, "members", op)) {
                long t = (long) d(m, "CreateTime");
                members += t >= time(p.get("sDate")) && t <= time(p.get("eDate")) ? 1 : 0;
            }
            count.addProperty("MemCount", members);
            count.addProperty("MemConsumeMoney", consume);
            count.addProperty("MemTopUpTotalMoney", topUp);
            out.add("VipCountDtos", count);
            out.add("MemberConsumptionDto", ranking(spent.values(), "ConsumeMoney"));
            out.add("MemberOfTheStoredValueDto", ranking(topped.values(), "TopUpMoney"));
            return out.toString();
        });
        api.put("GeneralInterface/GetMeteringClassList", (p, token) -> {
            JsonObject op = store.operator(token), sum = new JsonObject(), out = new JsonObject();
            Map<String, JsonObject> used = new LinkedHashMap<>();
            double bought = 0, uses = 0, left = 0;
            for (JsonObject o : ranged(store, op, p)) {
                for (JsonElement e : o.has("Details") ? o.getAsJsonArray("Details") : new JsonArray()) {
                    JsonObject line = e.getAsJsonObject();
                    if (d(o, "OrderType") == COUNT) {
                        bought += d(line, "Number");
                    } else if (!s(line, "MemberCountCardID").isEmpty()) {
                        uses += d(line, "Number");
                        Rows.add(used.computeIfAbsent(s(line, "GoodsID"), k -> goodsRow(store, line)), "TotalUseCount", d(line, "Number"));
                    }
                }
            }
            for (JsonObject c : store.table("memberCountCards")) {
                left += store.find("members", "Id", s(c, "MemID")) != null && d(c, "IsLimit") == 1 ? d(c, "Number") : 0;
            }
            sum.addProperty("TotalRegCount", bought);
            sum.addProperty("TotalUseCount", uses);
            sum.addProperty("LeftoverValidCount", left);
            out.add("SumGoodsSummaryDto", sum);
            out.add("CountGoodsSummaryDtos", ranking(used.values(), "TotalUseCount"));
            return out.toString();
        });
        api.put("GeneralInterface/GetGoodClassList", (p, token) -> {
            JsonObject op = store.operator(token), sum = new JsonObject(), out = new JsonObject();
            Map<String, JsonObject> sold = new LinkedHashMap<>();
            for (JsonObject o : ranged(store, op, p)) {
                for (JsonElement e : d(o, "OrderType") == 2 && o.has("Details") ? o.getAsJsonArray("Details") : new JsonArray()) {
                    JsonObject line = e.getAsJsonObject(), goods = store.find("goods", "Id", s(line, "GoodsID"));
                    JsonObject row = sold.computeIfAbsent(s(line, "GoodsID"), k -> goodsRow(store, line));
                    Rows.add(row, "Number", d(line, "Number"));
                    Rows.add(row, "TotalMoney", d(line, "TotalMoney"));
                    Rows.add(row, "Profit", d(line, "TotalMoney") - d(line, "Number") * d(goods, "PurchasePrice"));
                }
            }
            for (String k : new String[]{"Number", "TotalMoney", "Profit"}) {
                sum.addProperty(k, 0);
                for (JsonObject row : sold.values()) {
                    Rows.add(sum, k, d(row, k));
                }
            }
            out.add("ProductData", sum);
            out.add("GoodSalesVolumes", ranking(sold.values(), "Number"));
            out.add("GoodSells", ranking(sold.values(), "TotalMoney"));
            out.add("GoodProfits", ranking(sold.values(), "Profit"));
            return out.toString();
        });
        for (String path : new String[]{"RevokeConsumeOrder", "RevokeTopUpOrder", "RevokeRechargeCountOrder", "RevokeRedeemOrder", "RevokeMemCardOrder"}) {
            api.put("GeneralInterface/" + path, (p, token) -> {
                synchronized (store) {
                    JsonObject op = store.operator(token);
                    revoke(store, op, order(store, token, p.get("OrderID")), p);
                    return null;
                }
            });
        }
    }

    /** A date as the reports send it ("yyyy-MM-dd HH:mm:ss" or digits) as a yyyyMMddHHmmss number. */
    private static long time(String text) {
        String digits = text == null ? "" : text.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong((digits + "000000").substring(0, 14));
    }

    /** The company's unrevoked orders of the report's time range, shop and operator. */
    private static List<JsonObject> ranged(Store store, JsonObject op, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        long from = time(p.get("sDate")), to = p(p, "eDate").isEmpty() ? Long.MAX_VALUE : time(p.get("eDate"));
        for (JsonObject o : Rows.ofCompany(store, "orders", op)) {
            long t = (long) d(o, "CreateTime");
            if (d(o, "RevokeState") == 0 && t >= from && t <= to && (p(p, "shopID").isEmpty() || p.get("shopID").equals(s(o, "ShopID")))
                    && (p(p, "CreateUid").isEmpty() || p.get("CreateUid").equals(s(o, "UserID")))) {
                rows.add(o);
            }
        }
        return rows;
    }

    private static JsonObject memberRow(JsonObject o) {
        JsonObject row = new JsonObject();
        row.add("CardID", o.get("CardID"));
        row.add("CardName", o.get("CardName"));
        return row;
    }

    private static JsonObject goodsRow(Store store, JsonObject line) {
        JsonObject row = new JsonObject(), goods = store.find("goods", "Id", s(line, "GoodsID"));
        row.addProperty("GoodsCode", s(goods, "GoodsCode"));
        row.add("GoodsName", line.get("GoodsName"));
        return row;
    }

    /** The rows, highest value first. */
    private static JsonArray ranking(java.util.Collection<JsonObject> rows, String key) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> Double.compare(d(b, key), d(a, key)));
        JsonArray out = new JsonArray();
        for (JsonObject row : sorted) {
            JsonObject r = new JsonObject();
            for (String k : new String[]{"CardID", "CardName", "GoodsCode", "GoodsName", key}) {
                if (row.has(k)) {
                    r.add(k, row.get(k));
                }
            }
            out.add(r);
        }
        return out;
    }

    static JsonObject order(Store store, String token, String id) throws StandInServer.Failure {
        JsonObject o = id == null ? null : store.find("orders", "Id", id);
        if (o == null || !s(o, "CompCode").equals(s(store.operator(token), "CompCode"))) {
            throw new StandInServer.Failure(300900, "单据不存在");
        }
        return o;
    }

    /** A page of the company's orders of a kind that pass the bill screens' filters, newest first. */
    private static JsonObject list(Store store, String token, Map<String, String> p, Predicate<JsonObject> kind,
                                   String from, String to, String card) throws StandInServer.Failure {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : Rows.ofCompany(store, "orders", store.operator(token))) {
            long t = (long) d(o, "CreateTime");
            if (kind.test(o) && (p(p, from).isEmpty() || t >= time(p.get(from))) && (p(p, to).isEmpty() || t <= time(p.get(to)))
                    && (p(p, "RevokeState").isEmpty() || p.get("RevokeState").equals(s(o, "RevokeState")))
                    && (p(p, "ShopID").isEmpty() || p.get("ShopID").equals(s(o, "ShopID")))
                    && (p(p, "UserID").isEmpty() || p.get("UserID").equals(s(o, "UserID")))
                    && (s(o, "CardID") + s(o, "CardName") + s(o, "Mobile")).contains(p(p, card))
                    && s(o, "BillCode").contains(p(p, "BillCode"))) {
                rows.add(0, view(o));
            }
        }
        return Rows.page(rows, p.get("Page"), p.get("Rows"));
    }

    /** The order as the client reads it: lines still refundable unless revoked. */
    private static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonArray lines = v.has("Details") ? v.getAsJsonArray("Details") : new JsonArray();
        for (JsonElement l : lines) {
            l.getAsJsonObject().addProperty("RefundableQty", d(o, "RevokeState") == 1 ? 0 : d(l.getAsJsonObject(), "Number"));
        }
        v.add("Details", lines);
        v.addProperty("RealMoney", d(o, "OrderType") == TOP_UP ? d(o, "RealMoney")
                : d(o, "DiscountMoney") - d(o, "ActivityAmount") - d(o, "SingleAmount") - d(o, "CouponAmount"));
        return v;
    }

    /** ConsumeOrderDetailBean: a top-up at the top level, the others also under "Order". */
    private static JsonObject detail(JsonObject o) {
        JsonObject v = view(o);
        if (d(o, "OrderType") != TOP_UP) {
            JsonObject order = new JsonObject();
            for (Map.Entry<String, JsonElement> e : v.entrySet()) {
                if (!e.getValue().isJsonArray()) {
                    order.add(e.getKey(), e.getValue());
                }
            }
            v.add("Order", order);
        }
        return v;
    }

    /** The company's revoke password, when the company asks for one. */
    private static void checkRevokePwd(Store store, JsonObject op, String pwd) throws StandInServer.Failure {
        JsonObject args = store.find("sysArguments", "CompCode", s(op, "CompCode"));
        if (d(args, "IsEnableRevokePwd") == 1 && !s(args, "RevokePwd").equals(pwd == null ? "" : pwd)) {
            throw new StandInServer.Failure(300909, "撤单密码错误");
        }
    }

    /**
     * Voids an order: the revoke password checked, member accounts paid back the way they paid, or the way PaymentCode
     * names (cash and other payments go back outside), a top-up's credit and the points given taken back, coupons and count uses returned.
     */
    private static void revoke(Store store, JsonObject op, JsonObject o, Map<String, String> p) throws StandInServer.Failure {
        checkRevokePwd(store, op, p.get("RevokePwd"));
        if (d(o, "RevokeState") == 1) {
            throw new StandInServer.Failure(300906, "该单据已撤单");
        }
        JsonObject member = store.find("members", "Id", s(o, "MemID"));
        int type = (int) d(o, "OrderType");
        if (member != null) {
            if (type == TOP_UP) {
                String[] accounts = {"Money", "PetrolMoney", "DieselOilMoney", "NaturalGasMoney"};
                String account = accounts[(int) d(o, "AccountType")];
                if (d(member, account) < d(o, "RealMoney") - 0.001) {
                    throw new StandInServer.Failure(300911, "会员余额不足，无法撤单");
                }
                Rows.add(member, account, -d(o, "RealMoney"));
            }
            Rows.add(member, "Point", type == EXCHANGE ? d(o, "TotalPoint") : -d(o, "TotalPoint"));
            for (JsonElement e : o.getAsJsonArray("Payments")) {
                JsonObject pm = e.getAsJsonObject();
                String code = p(p, "PaymentCode").isEmpty() ? s(pm, "PaymentCode") : p.get("PaymentCode"), account = Rows.account(code);
                if (type != TOP_UP && account != null) {
                    Rows.add(member, account, d(pm, "PayAmount"));
                } else if (code.equals("003")) {
                    Rows.add(member, "Point", d(pm, "PayContent"));
                }
            }
        }
        for (JsonElement e : o.has("Conpons") ? o.getAsJsonArray("Conpons") : new JsonArray()) {
            JsonObject c = store.find("memberCoupons", "Id", s(e.getAsJsonObject(), "ConponSendId"));
            if (c != null) {
                c.addProperty("State", 1);
            }
        }
        for (JsonElement e : o.has("Details") ? o.getAsJsonArray("Details") : new JsonArray()) {
            JsonObject line = e.getAsJsonObject(), card = store.find("memberCountCards", "Id", s(line, "MemberCountCardID"));
            JsonObject gift = type == EXCHANGE ? store.find("gifts", "Id", s(line, "GoodsID")) : null;
            if (card != null && d(card, "IsLimit") == 1) {
                Rows.add(card, "Number", d(line, "Number"));
            }
            if (gift != null) {
                Rows.add(gift, "StockNum", d(line, "Number"));
            }
        }
        o.addProperty("RevokeState", 1);
        o.addProperty("RevokeTime", Rows.now());
        o.add("RevokeUserName", op.get("UserName"));
        o.addProperty("RevokeRemark", p(p, "Remark"));
    }
}
