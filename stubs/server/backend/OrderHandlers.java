// Stand-in backend: bills, order details, revokes, records, reports and shifts endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Orders are the rows of table "orders", keyed as their beans name them (BillManageBean, ConsumeOrderDetailBean and
 * its Order; OrderDetailsBean for exchange orders): Id, BillCode, OrderType, MemID, CardID, CardName, Mobile, Avatar,
 * ShopID, ShopName, UserID, UserName, CreateTime (yyyyMMddHHmmss), TotalMoney, DiscountMoney, TotalPoint, GiveMoney,
 * RealMoney, ..., Payments [{PaymentCode, PayAmount, PayContent}], Details [{Id, GoodsID, GoodsName, Number,
 * TotalMoney, ...}], RevokeState. OrderType as the detail screens tell orders apart: 1 quick, 2 goods, 10 oil (any
 * other number is a consume order too), 100 top-up, 200 count recharge, 300 exchange (BillType 1 at the counter,
 * 2 online; points paid with a 003 payment, else as DiscountPoint or TotalPoint; Status as OrderDetailsBean), 19 card
 * delay, 20 card sale; the numbers the sales give top-ups (11), count recharges (12) and redemptions (6) count as
 * 100, 200 and 300. Refunds made later are kept on the order as "Refunds" [{PaymentCode, PaymentName, PayAmount,
 * CreateTime}]. The operator is UserID (or CreateUid).
 */
final class OrderHandlers {

    /** Order types ("orders" rows' OrderType) counted as sales (quick, goods, oil) and as top-ups (11 as the sale is made, 100 as bills show it). */
    static final int[] SALES = {1, 2, 10}, TOP_UPS = {11, 100};
    static final int OIL = 10, CARD_DELAY = 19, CARD_SALE = 20, TOP_UP = 100, COUNT = 200, EXCHANGE = 300;
    /** Payments the stand-in can give back the way they came: cash, balance, points and the fuel accounts. */
    private static final List<String> LOCAL_PAYMENTS = Arrays.asList("001", "002", "003", "006", "007", "008");
    private static final String[][] MEMBER_ACCOUNTS = {{"002", "Money"}, {"003", "Point"}, {"006", "PetrolMoney"},
            {"007", "DieselOilMoney"}, {"008", "NaturalGasMoney"}};

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        // Report home: sales, their count, top-ups and new members between StartTime and EndTime, for ShopID/UserID ("" = all).
        api.put("GeneralInterface/GetAppReportIndexDailyStatementStatisticsData", (p, token) -> {
            String comp = store.operator(token).get("CompCode").getAsString();
            long from = time(p.get("StartTime")), to = time(p.get("EndTime") + " 23:59:59");
            List<JsonObject> sales = orders(store, SALES, comp, from, to, p.get("ShopID"), p.get("UserID"));
            JsonObject r = new JsonObject();
            r.addProperty("ConsumeTotalAmount", sum(sales));
            r.addProperty("ConsumeCount", sales.size());
            r.addProperty("TopUpTotalAmount", sum(orders(store, TOP_UPS, comp, from, to, p.get("ShopID"), p.get("UserID"))));
            r.addProperty("OpenCardNum", members(store, comp, from, to, p.get("ShopID"), p.get("UserID")).size());
            return r;
        });
        // The sales of each of the last seven days, oldest first, labelled MM-dd.
        api.put("GeneralInterface/GetAppNearSevenDaysConsumeStatementStatisticsData", (p, token) -> {
            String comp = store.operator(token).get("CompCode").getAsString();
            List<JsonObject> days = new ArrayList<>();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -6);
            for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
                long d = time(new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime()));
                JsonObject o = new JsonObject();
                o.addProperty("Day", new SimpleDateFormat("MM-dd", Locale.US).format(day.getTime()));
                o.addProperty("ConsumeTotalAmount", sum(orders(store, SALES, comp, d, d + 235959, p.get("ShopID"), "")));
                days.add(o);
            }
            return days;
        });
        api.put("GeneralInterface/GetOilsConsumeOrderPage", (p, token) ->
                page(orders(store, token, p, o -> type(o) == OIL, "OptMinTime", "OptMaxTime", "CardCode"), p));
        api.put("GeneralInterface/GetNoOilsConsumeOrderPage", (p, token) ->
                page(orders(store, token, p, o -> consume(o) && type(o) != OIL, "OptMinTime", "OptMaxTime", "CardCode"), p));
        api.put("GeneralInterface/GetConsumeOrderList", (p, token) -> {
            List<JsonObject> rows = orders(store, token, p, OrderHandlers::consume, "OptMinTime", "OptMaxTime", "CardCode");
            rows.removeIf(o -> !param(p, "PayMinQuota").isEmpty() && num(o, "TotalMoney") < Double.parseDouble(p.get("PayMinQuota"))
                    || !param(p, "PayMaxQuota").isEmpty() && num(o, "TotalMoney") > Double.parseDouble(p.get("PayMaxQuota")));
            return page(rows, p);
        });
        api.put("GeneralInterface/GetTopUpOrderByPaged", (p, token) -> {
            List<JsonObject> rows = orders(store, token, p, o -> type(o) == TOP_UP, "BTime", "ETime", "CardID");
            rows.removeIf(o -> !param(p, "AccountType").isEmpty() && !str(o, "AccountType").equals(p.get("AccountType")));
            return page(rows, p);
        });
        api.put("GeneralInterface/GetRechargeCountOrderByPaged", (p, token) ->
                page(orders(store, token, p, o -> type(o) == COUNT, "BTime", "ETime", "CardID"), p));
        api.put("GeneralInterface/GetMemCardOrderByPaged", (p, token) ->
                page(orders(store, token, p, o -> type(o) == CARD_DELAY || type(o) == CARD_SALE, "BTime", "ETime", "CardID"), p));
        api.put("GeneralInterface/GetPCExchangeOrderPage", (p, token) -> {
            List<JsonObject> rows = orders(store, token, p, o -> type(o) == EXCHANGE, "StartCreateTime", "EndCreateTime", "CardKey");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : rows) {
                JsonObject e = exchangeView(store, o);
                if (same(e, "OrderType", p.get("BillType")) && same(e, "ExchangeOrderType", p.get("ExchangeOrderType"))
                        && same(e, "ExchangeType", p.get("ExchangeType")) && same(e, "Status", p.get("Status"))
                        && same(e, "LogisticsWay", p.get("LogisticsWay"))) {
                    out.add(e);
                }
            }
            return page(out, p);
        });

        for (String path : new String[]{"GetConsumeOrderData", "GetTopUpOrderByDetail", "GetRechargeCountOrderByDetail",
                "GetRedeemOrderByDetail", "GetMemCardOrderByDetail"}) {
            api.put("GeneralInterface/" + path, (p, token) -> detail(store, order(store, token, p.get("OrderID"))));
        }
        api.put("GeneralInterface/GetExchangeOrderDetail", (p, token) -> exchangeView(store, order(store, token, p.get("OrderID"))));
        for (String path : new String[]{"ConsumeOrderRePrint", "TopUpOrderRePrint", "RechargeCountOrderRePrint",
                "RedeemOrderRePrint", "MemCardOrderRePrint", "ExchangeOrderRePrint"}) {
            api.put("GeneralInterface/" + path, (p, token) -> receipt(store, order(store, token, p.get("OrderID"))));
        }

        for (String path : new String[]{"RevokeConsumeOrder", "RevokeTopUpOrder", "RevokeRechargeCountOrder",
                "RevokeRedeemOrder", "RevokeMemCardOrder", "RevokeExchangeOrder"}) {
            api.put("GeneralInterface/" + path, (p, token) -> {
                revoke(store, store.operator(token), order(store, token, p.get("OrderID")), p);
                return null;
            });
        }
        api.put("GeneralInterface/CheckRevokePwd", (p, token) -> {
            checkRevokePwd(store, store.operator(token), p.get("RevokePwd"));
            return null;
        });
        // What a card terminal needs to refund the order's bank card payment.
        api.put("GeneralInterface/FindBackCardRevokeInfo", (p, token) -> {
            JsonObject o = order(store, token, p.get("OrderID"));
            checkRevokePwd(store, store.operator(token), p.get("RevokePwd"));
            for (JsonElement e : arr(o, "Payments")) {
                JsonObject pm = e.getAsJsonObject();
                if (str(pm, "PaymentCode").equals("004")) {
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
        api.put("GeneralInterface/GetReturnGoodsPayments", (p, token) -> {
            JsonObject o = order(store, token, p.get("OrderID"));
            JsonObject line = line(o, p.get("OrderDetailID"), "Details", "TimDetails");
            double n = Double.parseDouble(p.get("Number"));
            return returnInfo(store, o, num(line, "Number") == 0 ? 0 : num(line, lineMoney(line)) / num(line, "Number") * n);
        });
        api.put("GeneralInterface/GetReturnVenueConsumePayments", (p, token) -> {
            JsonObject o = order(store, token, p.get("OrderID"));
            return returnInfo(store, o, num(line(o, p.get("Id"), "VenueDetails"), "TotalMoney"));
        });
        api.put("GeneralInterface/MemberReturnGoods", (p, token) -> {
            JsonObject o = order(store, token, p.get("OrderID"));
            JsonObject line = line(o, p.get("OrderDetailID"), "Details", "TimDetails");
            double n = Double.parseDouble(p.get("Number"));
            if (num(o, "RevokeState") == 1 || n <= 0 || n > refundable(line)) {
                throw new StandInServer.Failure(300905, "退货数量超过可退数量");
            }
            refund(store, store.operator(token), o, p);
            line.addProperty("RefundableQty", refundable(line) - n);
            restock(store, "goods", line, n);
            return null;
        });
        api.put("GeneralInterface/RefundVenueConsume", (p, token) -> {
            JsonObject o = order(store, token, p.get("OrderID"));
            JsonObject line = line(o, p.get("Id"), "VenueDetails");
            if (num(o, "RevokeState") == 1 || refundable(line) <= 0) {
                throw new StandInServer.Failure(300905, "该场地已退款");
            }
            refund(store, store.operator(token), o, p);
            line.addProperty("RefundableQty", 0);
            return null;
        });

        api.put("GeneralInterface/GetMasterInfoForAppOrderTransfer", (p, token) -> {
            JsonObject op = store.operator(token);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : masters(store, op, p.get("ShopId"))) {
                if (!str(m, "Id").equals(p.get("CreateUid"))) {
                    out.add(m);
                }
            }
            return out;
        });
        api.put("GeneralInterface/OrderTransferForApp", (p, token) -> {
            JsonObject op = store.operator(token);
            JsonObject o = order(store, token, p.get("OrderId"));
            JsonObject to = store.find("operators", "Id", p.get("MasterId"));
            if (!str(op, "Password").equals(p.get("Password"))) {
                throw new StandInServer.Failure(300910, "验证密码错误");
            }
            if (to == null || !str(to, "CompCode").equals(str(op, "CompCode"))) {
                throw new StandInServer.Failure(300911, "目标操作员不存在");
            }
            o.add("UserID", to.get("Id"));
            o.add("UserName", to.get("UserName"));
            return null;
        });

        api.put("GeneralInterface/WriteOffExchangeOrder", (p, token) -> writeOff(store, token, p));
        for (String path : new String[]{"DeliverMallOrder", "DeliverPointMallOrder"}) {
            api.put("GeneralInterface/" + path, (p, token) -> {
                JsonObject o = order(store, token, p.get("OrderID"));
                if (num(o, "Status") != 3) {
                    throw new StandInServer.Failure(300920, "该订单不是待发货状态");
                }
                for (String key : new String[]{"ExpressCode", "ExpressName", "ExpressNo"}) {
                    o.addProperty(key, p.get(key));
                }
                o.addProperty("Status", 4);
                return null;
            });
        }

        api.put("GeneralInterface/GetDataAuthMasterList", (p, token) -> masters(store, store.operator(token), p.get("ShopID")));
        api.put("GeneralInterface/GetPointChangeType", (p, token) -> store.table("pointChangeTypes"));
        api.put("GeneralInterface/GetPointLogByPaged", (p, token) -> {
            store.operator(token);
            long from = time(p.get("BTime"), false), to = time(p.get("ETime"), true);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : pointLog(store)) {
                long t = (long) num(e, "CreateTime");
                if (t >= from && t <= to && same(e, "ShopID", p.get("ShopID")) && same(user(e), p.get("CreateUid"))
                        && same(e, "PointType", p.get("PointType")) && matches(e, p.get("CardID"), "CardID", "CardName", "Mobile")) {
                    out.add(e);
                }
            }
            return page(newestFirst(out), p);
        });

        api.put("GeneralInterface/GetAppDailyStatementStatisticsDataNew", (p, token) ->
                statement(store, store.operator(token), p));
        api.put("GeneralInterface/GetMemClassList", (p, token) -> StandInServer.gson.toJson(memberRanking(store, token, p)));
        api.put("GeneralInterface/GetMeteringClassList", (p, token) -> StandInServer.gson.toJson(countRanking(store, token, p)));
        api.put("GeneralInterface/GetGoodClassList", (p, token) -> StandInServer.gson.toJson(goodsRanking(store, token, p)));

        api.put("GeneralInterface/FindGMShiftTurnOverData", (p, token) -> shift(store, store.operator(token)));
        api.put("GeneralInterface/SaveMGShiftTurnOverData", (p, token) -> {
            JsonObject op = store.operator(token);
            JsonObject s = store.find("shifts", "ID", p.get("Id"));
            if (s == null || num(s, "Handed") == 1 || !str(s, "UserID").equals(str(op, "Id"))) {
                throw new StandInServer.Failure(120110, "暂无交班数据");
            }
            s.addProperty("TurnOverTime", now());
            s.addProperty("Remark", p.get("Remark"));
            s.addProperty("Handed", 1);
            return null;
        });
        api.put("StatisticalReport/GetMGUserShiftTurnoverStatisticsPage", (p, token) -> {
            store.operator(token);
            long from = time(p.get("StartTime"), false), to = time(p.get("EndTime"), true);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : store.table("shifts")) {
                long t = (long) num(s, "TurnOverTime");
                if (num(s, "Handed") == 1 && t >= from && t <= to && same(s, "ShopID", p.get("ShopID")) && same(s, "UserID", p.get("UserID"))) {
                    JsonObject row = s.deepCopy();
                    row.add("Id", s.get("ID"));
                    row.add("UserName", s.get("MasterName"));
                    out.add(row);
                }
            }
            out.sort((a, b) -> Double.compare(num(b, "TurnOverTime"), num(a, "TurnOverTime")));
            return page(out, p);
        });
        api.put("StatisticalReport/FindGMUserShiftTurnoverStatisticsData", (p, token) -> handedShift(store, token, p.get("Id")));
        api.put("StatisticalReport/UpdateGMShiftTurnoverPrintNum", (p, token) -> {
            JsonObject s = handedShift(store, token, p.get("Id"));
            s.addProperty("PrintNum", num(s, "PrintNum") + 1);
            JsonObject r = new JsonObject();
            r.add("PrintNum", s.get("PrintNum"));
            return r;
        });
    }

    // ---------------- orders ----------------

    static int type(JsonObject o) {
        int t = (int) num(o, "OrderType");
        return t == 11 ? TOP_UP : t == 12 ? COUNT : t == 6 ? EXCHANGE : t;
    }

    static String user(JsonObject o) {
        return o.has("UserID") ? str(o, "UserID") : str(o, "CreateUid");
    }

    /** Points the order gave the member: a top-up's gift points, else its TotalPoint (none for an exchange). */
    static double earned(JsonObject o) {
        return type(o) == TOP_UP ? num(o, "GivePoint") : type(o) == EXCHANGE ? 0 : num(o, "TotalPoint");
    }

    /** Points paid with its 003 payments (PayContent, else PayAmount). */
    static double pointsPaid(JsonObject o) {
        double paid = 0;
        for (JsonElement e : arr(o, "Payments")) {
            JsonObject pay = e.getAsJsonObject();
            if (str(pay, "PaymentCode").equals("003")) {
                paid += str(pay, "PayContent").isEmpty() ? num(pay, "PayAmount") : Double.parseDouble(str(pay, "PayContent"));
            }
        }
        return paid;
    }

    static boolean consume(JsonObject o) {
        int t = type(o);
        return t != TOP_UP && t != COUNT && t != EXCHANGE && t != CARD_DELAY && t != CARD_SALE;
    }

    /** The order with the id, or the failure the client shows. */
    static JsonObject order(Store store, String token, String id) throws StandInServer.Failure {
        store.operator(token);
        JsonObject o = store.find("orders", "Id", id);
        if (o == null) {
            throw new StandInServer.Failure(300900, "单据不存在");
        }
        return o;
    }

    /** The orders of a kind that pass the list filters every bill screen sends, newest first. */
    private static List<JsonObject> orders(Store store, String token, Map<String, String> p, Predicate<JsonObject> kind,
                                           String fromKey, String toKey, String cardKey) throws StandInServer.Failure {
        store.operator(token);
        long from = time(p.get(fromKey), false), to = time(p.get(toKey), true);
        String revoked = param(p, "RevokeState");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.table("orders")) {
            long t = (long) num(o, "CreateTime");
            if (kind.test(o) && t >= from && t <= to && same(o, "ShopID", p.get("ShopID")) && same(user(o), p.get("UserID"))
                    && (revoked.isEmpty() || (num(o, "RevokeState") == 1) == revoked.equals("1"))
                    && matches(o, p.get(cardKey), "CardID", "CardName", "Mobile", "MemMobile")
                    && matches(o, p.get("BillCode"), "BillCode") && matches(o, p.get("Remark"), "Remark")) {
                out.add(type(o) == EXCHANGE ? o : view(store, o));
            }
        }
        return newestFirst(out);
    }

    private static final String[] TYPE_NAMES = {"1", "快速消费", "2", "商品消费", "10", "油品消费", "100", "会员充值",
            "200", "会员充次", "300", "积分兑换", "19", "会员延期", "20", "会员售卡"};

    /** A copy for the client: type name, payment names and refundable quantities filled in. */
    private static JsonObject view(Store store, JsonObject o) {
        for (String list : new String[]{"Details", "TimDetails", "VenueDetails"}) {
            JsonArray lines = arr(o, list);
            for (int i = 0; i < lines.size(); i++) {
                if (str(lines.get(i).getAsJsonObject(), "Id").isEmpty()) {
                    lines.get(i).getAsJsonObject().addProperty("Id", str(o, "Id") + "-" + list + i);
                }
            }
            if (lines.size() > 0) {
                o.add(list, lines);
            }
        }
        JsonObject v = o.deepCopy();
        if (str(v, "TypeName").isEmpty()) {
            for (int i = 0; i < TYPE_NAMES.length; i += 2) {
                if (TYPE_NAMES[i].equals(String.valueOf(type(o)))) {
                    v.addProperty("TypeName", TYPE_NAMES[i + 1]);
                }
            }
        }
        v.add("Payments", named(store, arr(o, "Payments")));
        if (str(v, "AccountType").isEmpty()) {
            v.remove("AccountType");
        }
        for (String list : new String[]{"Details", "TimDetails", "VenueDetails"}) {
            JsonArray lines = arr(v, list);
            for (JsonElement l : lines) {
                l.getAsJsonObject().addProperty("RefundableQty", refundable(l.getAsJsonObject()));
            }
            v.add(list, lines);
        }
        return v;
    }

    /** ConsumeOrderDetailBean: top-up and card orders at the top level, the others also under "Order". */
    private static JsonObject detail(Store store, JsonObject o) {
        JsonObject d = view(store, o);
        int t = type(o);
        if (t != TOP_UP && t != CARD_DELAY && t != CARD_SALE) {
            JsonObject order = new JsonObject();
            for (Map.Entry<String, JsonElement> e : d.entrySet()) {
                if (!e.getValue().isJsonArray()) {
                    order.add(e.getKey(), e.getValue());
                }
            }
            if (t == EXCHANGE) {
                order.addProperty("TotalMoney", exchangePoints(o));
                for (JsonElement l : arr(d, "Details")) {
                    l.getAsJsonObject().addProperty("TotalMoney", num(l.getAsJsonObject(), "TotalPoint"));
                }
            }
            d.add("Order", order);
        }
        return d;
    }

    /** OrderDetailsBean / BillManageBean of an exchange order: OrderType is its BillType, points shown as a payment. */
    private static JsonObject exchangeView(Store store, JsonObject o) {
        JsonObject e = o.deepCopy();
        e.addProperty("OrderType", o.has("BillType") ? (int) num(o, "BillType") : 1);
        e.addProperty("DiscountPoint", exchangePoints(o));
        e.addProperty("Status", num(o, "RevokeState") == 1 ? 7 : o.has("Status") ? (int) num(o, "Status") : 6);
        JsonObject shop = store.find("shops", "Id", str(o, "ShopID"));
        e.addProperty("ShopName", shop == null ? str(o, "ShopName") : str(shop, "ShopName"));
        JsonObject mem = store.find("members", "Id", str(o, "MemID"));
        if (mem != null) {
            e.add("MemMobile", mem.get("Mobile"));
            e.add("LevelName", MemberHandlers.view(store, mem).get("LevelName"));
        }
        JsonArray pays = named(store, arr(o, "Payments"));
        if (pointsPaid(o) == 0 && exchangePoints(o) > 0) {
            JsonObject points = new JsonObject();
            points.addProperty("PaymentName", "积分");
            points.addProperty("PayAmount", exchangePoints(o));
            pays.add(points);
        }
        e.add("Payments", pays);
        return e;
    }

    static double exchangePoints(JsonObject o) {
        return pointsPaid(o) > 0 ? pointsPaid(o) : o.has("DiscountPoint") ? num(o, "DiscountPoint") : num(o, "TotalPoint");
    }

    /**
     * The print data of an order as a sale returns it: order, lines and the template of the order's shop (the one it
     * saved, else the plain one) with shop, bill, time and member.
     */
    static JsonObject receipt(Store store, JsonObject o) {
        JsonObject v = view(store, o);
        JsonObject shop = store.find("shops", "Id", str(o, "ShopID"));
        JsonObject values = v.deepCopy();
        values.addProperty("ShopName", shop == null ? str(o, "ShopName") : str(shop, "ShopName"));
        values.addProperty("CreateTime", DATE_TEXT.apply((long) num(o, "CreateTime")));
        JsonObject print = new JsonObject();
        print.add("Order", v);
        print.add("Details", v.get("Details"));
        print.add("Template", ConsumeHandlers.template(store, o, values));
        return print;
    }

    private static final java.util.function.LongFunction<String> DATE_TEXT = t -> {
        String s = String.valueOf(t);
        return s.length() < 14 ? s : s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8) + " "
                + s.substring(8, 10) + ":" + s.substring(10, 12) + ":" + s.substring(12, 14);
    };

    // ---------------- revoke, return, refund ----------------

    /**
     * Voids the whole order: payments refunded, the member's balance, accounts, points and count cards moved back
     * (with a top-up's gifts), goods and gifts back in stock, the points change logged.
     */
    private static void revoke(Store store, JsonObject op, JsonObject o, Map<String, String> p) throws StandInServer.Failure {
        checkRevokePwd(store, op, p.get("RevokePwd"));
        if (num(o, "RevokeState") == 1) {
            throw new StandInServer.Failure(300906, "该单据已撤单");
        }
        JsonArray refunds = refunds(store, arr(o, "Payments"), p.get("PaymentCode"));
        JsonObject mem = store.find("members", "Id", str(o, "MemID"));
        int t = type(o);
        if (mem != null) {
            double points = mem.has("Point") ? num(mem, "Point") : 0;
            if (t == TOP_UP) {
                int account = (int) num(o, "AccountType");
                String field = account == 1 ? "PetrolMoney" : account == 2 ? "DieselOilMoney" : account == 3 ? "NaturalGasMoney" : "Money";
                if (num(mem, field) < num(o, "RealMoney") - 0.001) {
                    throw new StandInServer.Failure(300912, "充值金额已被使用，不能撤单");
                }
                mem.addProperty(field, round(num(mem, field) - num(o, "RealMoney")));
                // The recharge gift's coupons (those not used) and count items go back too.
                for (JsonElement code : arr(o, "GivenConpons")) {
                    store.table("memberCoupons").removeIf(c -> str(c, "ConponCode").equals(code.getAsString()) && num(c, "State") == 1);
                }
                for (JsonElement line : arr(o, "GivenCounts")) {
                    countCard(store, o, line.getAsJsonObject(), -num(line.getAsJsonObject(), "Number"));
                }
            }
            mem.addProperty("Point", round(num(mem, "Point") - earned(o) + (t == EXCHANGE && pointsPaid(o) == 0 ? exchangePoints(o) : 0)));
            toMember(mem, refunds);
            logPoints(store, op, o, num(mem, "Point") - points, "撤单退回");
        }
        for (JsonElement l : arr(o, "Details")) {
            JsonObject line = l.getAsJsonObject();
            if (t == COUNT || !str(line, "MemberCountCardID").isEmpty()) {
                countCard(store, o, line, t == COUNT ? -num(line, "Number") : num(line, "Number"));
            } else {
                restock(store, t == EXCHANGE ? "gifts" : "goods", line, refundable(line));
            }
        }
        addRefunds(o, refunds);
        o.addProperty("RevokeState", 1);
        o.addProperty("RevokeTime", now());
        o.add("RevokeUserName", op.get("UserName"));
        o.add("RevokeName", op.get("UserName"));
        o.addProperty("RevokeRemark", param(p, "Remark"));
        if (t == EXCHANGE) {
            o.addProperty("Status", 7);
        }
    }

    /** The company's revoke password, when its system arguments ask for one. */
    private static void checkRevokePwd(Store store, JsonObject op, String pwd) throws StandInServer.Failure {
        JsonObject args = sysArguments(store, str(op, "CompCode"));
        if (num(args, "IsEnableRevokePwd") == 1 && !str(args, "RevokePwd").equals(pwd == null ? "" : pwd)) {
            throw new StandInServer.Failure(300909, "撤单密码错误");
        }
    }

    /** Moves the count left on the member's count card of the line (bought by a count recharge or used by a sale). */
    private static void countCard(Store store, JsonObject o, JsonObject line, double n) {
        for (JsonObject card : store.table("memberCountCards")) {
            boolean used = str(card, "Id").equals(str(line, "MemberCountCardID"));
            if ((used || str(line, "MemberCountCardID").isEmpty() && str(card, "MemID").equals(str(o, "MemID"))
                    && str(card, "GoodsID").equals(str(line, "GoodsID"))) && num(card, "IsLimit") == 1) {
                card.addProperty("Number", Math.max(0, num(card, "Number") + n));
                if (!used) {
                    card.addProperty("TotalNum", Math.max(0, num(card, "TotalNum") + n));
                }
            }
        }
    }

    /** A points change of the member as the log keeps it (PointType 5: given back by a revoke). */
    private static void logPoints(Store store, JsonObject op, JsonObject o, double change, String remark) {
        if (change != 0) {
            JsonObject log = new JsonObject();
            log.add("MemID", o.get("MemID"));
            log.add("BillCode", o.get("BillCode"));
            log.addProperty("ChangePoint", round(change));
            log.addProperty("PointType", 5);
            log.addProperty("Remark", remark);
            log.add("ShopID", op.get("ShopID"));
            log.add("UserID", op.get("Id"));
            log.addProperty("CreateTime", now());
            store.insert("pointLogs", log);
        }
    }

    /** A part refund (a returned line or a venue): the split the client was offered, moved to the member. */
    private static void refund(Store store, JsonObject op, JsonObject o, Map<String, String> p) throws StandInServer.Failure {
        String sent = param(p, "RefundPayments");
        JsonArray split = sent.isEmpty() ? arr(returnInfo(store, o, Double.parseDouble(p.get("TotalMoney"))), "RefundPayments")
                : new JsonParser().parse(sent).getAsJsonArray();
        JsonArray refunds = refunds(store, split, p.get("PaymentCode"));
        toMember(store.find("members", "Id", str(o, "MemID")), refunds);
        addRefunds(o, refunds);
    }

    /**
     * The refunds of the given payments, each the way it was paid; a payment the stand-in cannot give back (bank
     * card, online) goes by the chosen method, and without one the client is told to choose (code 300907).
     */
    private static JsonArray refunds(Store store, JsonArray payments, String method) throws StandInServer.Failure {
        JsonArray out = new JsonArray();
        for (JsonElement e : payments) {
            JsonObject pay = e.getAsJsonObject().deepCopy();
            if (!LOCAL_PAYMENTS.contains(str(pay, "PaymentCode"))) {
                if (method == null || method.isEmpty()) {
                    throw new StandInServer.Failure(300907, "原路退款失败，请选择其他退款方式");
                }
                pay.addProperty("PaymentCode", method);
                pay.remove("PaymentName");
            }
            pay.addProperty("CreateTime", now());
            out.add(pay);
        }
        return named(store, out);
    }

    /** Balance, points and fuel-account refunds go back onto the member's card. */
    private static void toMember(JsonObject mem, JsonArray refunds) {
        if (mem == null) {
            return;
        }
        for (JsonElement e : refunds) {
            JsonObject r = e.getAsJsonObject();
            for (String[] account : MEMBER_ACCOUNTS) {
                if (account[0].equals(str(r, "PaymentCode"))) {
                    double amount = account[1].equals("Point") && !str(r, "PayContent").isEmpty()
                            ? Double.parseDouble(str(r, "PayContent")) : num(r, "PayAmount");
                    mem.addProperty(account[1], round(num(mem, account[1]) + amount));
                }
            }
        }
    }

    private static void addRefunds(JsonObject o, JsonArray refunds) {
        JsonArray all = arr(o, "Refunds");
        all.addAll(refunds);
        o.add("Refunds", all);
    }

    /** ReturnBean: the refund methods to offer and the amount split over the order's payments by their shares. */
    private static JsonObject returnInfo(Store store, JsonObject o, double amount) {
        JsonArray pays = arr(o, "Payments");
        double paid = 0;
        for (JsonElement e : pays) {
            paid += num(e.getAsJsonObject(), "PayAmount");
        }
        JsonArray split = new JsonArray();
        double left = round(amount);
        for (int i = 0; i < pays.size(); i++) {
            JsonObject pay = pays.get(i).getAsJsonObject().deepCopy();
            double share = i == pays.size() - 1 ? left : round(paid == 0 ? 0 : amount * num(pay, "PayAmount") / paid);
            left = round(left - share);
            if (str(pay, "PaymentCode").equals("003") && num(pay, "PayAmount") > 0) {
                pay.addProperty("PayContent", String.valueOf(round(Double.parseDouble(str(pay, "PayContent").isEmpty()
                        ? "0" : str(pay, "PayContent")) * share / num(pay, "PayAmount"))));
            }
            pay.addProperty("PayAmount", share);
            split.add(pay);
        }
        JsonObject r = new JsonObject();
        JsonObject args = sysArguments(store, str(store.find("shops", "Id", str(o, "ShopID")), "CompCode"));
        r.add("Payments", args == null ? new JsonArray() : arr(args, "PaymentConfig"));
        r.add("RefundPayments", named(store, split));
        return r;
    }

    private static JsonObject line(JsonObject o, String id, String... lists) throws StandInServer.Failure {
        for (String list : lists) {
            for (JsonElement l : arr(o, list)) {
                if (str(l.getAsJsonObject(), "Id").equals(id)) {
                    return l.getAsJsonObject();
                }
            }
        }
        throw new StandInServer.Failure(300904, "单据明细不存在");
    }

    private static String lineMoney(JsonObject line) {
        return line.has("TotalMoney") ? "TotalMoney" : "DiscountMoney";
    }

    static double refundable(JsonObject line) {
        return line.has("RefundableQty") ? num(line, "RefundableQty") : line.has("Number") ? num(line, "Number") : 1;
    }

    /** Returned goods (or gifts) go back into the stock of their row where it keeps one. */
    private static void restock(Store store, String table, JsonObject line, double n) {
        JsonObject goods = store.find(table, "Id", str(line, "GoodsID"));
        if (goods != null && goods.has("StockNum") && n > 0) {
            goods.addProperty("StockNum", num(goods, "StockNum") + n);
        }
    }

    private static Object writeOff(Store store, String token, Map<String, String> p) throws StandInServer.Failure {
        store.operator(token);
        for (JsonObject o : store.table("orders")) {
            boolean whole = "0".equals(p.get("WriteOffType")) && str(o, "Id").equals(p.get("WriteOffId"));
            boolean done = true, found = whole;
            for (JsonElement l : arr(o, "Details")) {
                JsonObject line = l.getAsJsonObject();
                if (whole || str(line, "Id").equals(p.get("WriteOffId"))) {
                    line.addProperty("IsWriteOff", 1);
                    found = true;
                }
                done &= num(line, "IsWriteOff") == 1 || num(line, "GoodsType") == 7;
            }
            if (found) {
                if (num(o, "Status") != 1 || num(o, "RevokeState") == 1) {
                    throw new StandInServer.Failure(300921, "该订单不是待核销状态");
                }
                if (done) {
                    o.addProperty("Status", 2);
                }
                return null;
            }
        }
        throw new StandInServer.Failure(300900, "单据不存在");
    }

    // ---------------- filters, point log ----------------

    private static List<JsonObject> masters(Store store, JsonObject op, String shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.table("operators")) {
            if (str(m, "CompCode").equals(str(op, "CompCode")) && same(m, "ShopID", shopId)) {
                JsonObject bean = new JsonObject();
                bean.add("Id", m.get("Id"));
                bean.add("UserName", m.get("UserName"));
                out.add(bean);
            }
        }
        return out;
    }

    /**
     * The points changes: the stored log (adjustments, redemptions, revokes) and those the sales made, points earned
     * (PointType 1) and paid (2, 3 for an exchange); each with its member, shop and operator.
     */
    private static List<JsonObject> pointLog(Store store) {
        List<JsonObject> log = new ArrayList<>();
        for (JsonObject stored : store.table("pointLogs")) {
            JsonObject e = stored.deepCopy();
            if (!e.has("PointType")) {
                e.addProperty("PointType", 4);
            }
            log.add(e);
        }
        for (JsonObject o : store.table("orders")) {
            if (!str(o, "MemID").isEmpty()) {
                pointEntry(log, o, earned(o), 1);
                pointEntry(log, o, type(o) == EXCHANGE ? -exchangePoints(o) : -pointsPaid(o), type(o) == EXCHANGE ? 3 : 2);
            }
        }
        for (JsonObject e : log) {
            JsonObject mem = store.find("members", "Id", str(e, "MemID"));
            JsonObject op = store.find("operators", "Id", user(e));
            for (String key : new String[]{"CardID", "CardName", "Mobile", "Avatar"}) {
                e.add(key, mem == null ? e.get(key) : mem.get(key));
            }
            e.addProperty("UserID", user(e));
            e.add("UserName", op == null ? e.get("UserName") : op.get("UserName"));
            if (!e.has("ShopID") && op != null) {
                e.add("ShopID", op.get("ShopID"));
            }
            e.addProperty("ShopName", str(store.find("shops", "Id", str(e, "ShopID")), "ShopName"));
        }
        return log;
    }

    private static void pointEntry(List<JsonObject> log, JsonObject o, double change, int type) {
        if (change != 0) {
            JsonObject e = new JsonObject();
            for (String key : new String[]{"BillCode", "MemID", "ShopID", "CreateTime"}) {
                e.add(key, o.get(key));
            }
            e.addProperty("UserID", user(o));
            e.addProperty("ChangePoint", round(change));
            e.addProperty("PointType", type);
            log.add(e);
        }
    }

    // ---------------- statements and rankings ----------------

    /** AppDailyStatementStatisticsBean of a period, shop and operator, from the stored orders and refunds. */
    private static JsonObject statement(Store store, JsonObject op, Map<String, String> p) {
        long from = time(p.get("StartTime"), false), to = time(p.get("EndTime"), true);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : store.table("orders")) {
            if (same(o, "ShopID", p.get("ShopID")) && same(user(o), p.get("UserID"))) {
                all.add(o);
            }
        }
        JsonObject s = new JsonObject();
        Predicate<JsonObject> goods = o -> consume(o) && type(o) != OIL;
        List<JsonObject> sold = sales(store, s, all, goods, from, to, "ConsumeDetail", "ConsumeCount", "PreferentialDetail");
        double members = sold.stream().map(o -> str(o, "MemID")).filter(m -> !m.isEmpty()).distinct().count();
        s.addProperty("MemberConsumeNum", members);
        s.addProperty("SankeConsumeNum", sold.stream().filter(o -> str(o, "MemID").isEmpty()).count());
        s.addProperty("ConsumeTotalAmount", sum(sold, "TotalMoney"));
        s.addProperty("OilConsumeTotalAmount", sum(sales(store, s, all, o -> type(o) == OIL, from, to,
                "OilConsumeDetail", "OilConsumeCount", "OilPreferentialDetail"), "TotalMoney"));
        List<JsonObject> topUps = sales(store, s, all, o -> type(o) == TOP_UP, from, to, "TopUpDetail", "MemberTopUpCount", null);
        s.addProperty("TopUpTotalAmount", sum(topUps, "TotalMoney"));
        s.addProperty("TopUpGiveAmount", sum(topUps, "GiveMoney"));
        s.addProperty("RechargeCountTotalAmount", sum(sales(store, s, all, o -> type(o) == COUNT, from, to,
                "RechargeCountDetail", "MemberRechargeCount", "RechargeCountPreferentialDetail"), "TotalMoney"));
        s.addProperty("SaleCardAmount", sum(sales(store, s, all, o -> type(o) == CARD_SALE, from, to, "SaleCardDetail", null, null), "TotalMoney"));
        s.addProperty("MemberDelayTotalAmount", sum(sales(store, s, all, o -> type(o) == CARD_DELAY, from, to, "MemberDelayDetail", null, null), "TotalMoney"));
        List<JsonObject> exchanges = sales(store, s, all, o -> type(o) == EXCHANGE, from, to, "ExchangeDetail", "MemberExchangeCount", null);
        s.addProperty("ExchangeTotalAmount", sum(exchanges, "DiscountMoney"));
        s.addProperty("ExchangeTotalPoint", exchanges.stream().mapToDouble(OrderHandlers::exchangePoints).sum());
        Map<String, Integer> opened = new LinkedHashMap<>();
        for (JsonObject m : store.table("members")) {
            long t = (long) num(m, "CreateTime");
            if (t >= from && t <= to && same(m, "ShopID", p.get("ShopID"))) {
                opened.merge(str(m, "LevelName"), 1, Integer::sum);
            }
        }
        JsonArray openDetail = new JsonArray();
        opened.forEach((level, n) -> {
            JsonObject d = new JsonObject();
            d.addProperty("Name", level);
            d.addProperty("Num", n);
            openDetail.add(d);
        });
        s.addProperty("OpenCardNum", opened.values().stream().mapToInt(Integer::intValue).sum());
        s.add("OpenCardDetail", openDetail);
        return s;
    }

    /**
     * One kind's part of a statement: sales per payment method of its orders made in the period, less the refunds
     * made in it, their count and discounts. Gives the orders made in the period.
     */
    private static List<JsonObject> sales(Store store, JsonObject s, List<JsonObject> all, Predicate<JsonObject> kind, long from, long to,
                                          String detailKey, String countKey, String preferentialKey) {
        Map<String, double[]> byPay = new LinkedHashMap<>();
        List<JsonObject> made = new ArrayList<>();
        for (JsonObject o : all) {
            if (!kind.test(o)) {
                continue;
            }
            long t = (long) num(o, "CreateTime");
            if (t >= from && t <= to) {
                made.add(o);
                for (JsonElement e : arr(o, "Payments")) {
                    byPay.computeIfAbsent(payKey(store, e), k -> new double[2])[0] += num(e.getAsJsonObject(), "PayAmount");
                }
            }
            for (JsonElement e : arr(o, "Refunds")) {
                long rt = (long) num(e.getAsJsonObject(), "CreateTime");
                if (rt >= from && rt <= to) {
                    byPay.computeIfAbsent(payKey(store, e), k -> new double[2])[1] -= num(e.getAsJsonObject(), "PayAmount");
                }
            }
        }
        JsonArray detail = new JsonArray();
        byPay.forEach((name, v) -> {
            JsonObject d = new JsonObject();
            d.addProperty("Name", name);
            d.addProperty("Sales", round(v[0]));
            d.addProperty("Refund", round(v[1]));
            d.addProperty("Amount", round(v[0] + v[1]));
            detail.add(d);
        });
        s.add(detailKey, detail);
        if (countKey != null) {
            s.addProperty(countKey, made.size());
        }
        if (preferentialKey != null) {
            JsonObject pref = new JsonObject();
            pref.addProperty("DiscountAmount", round(made.stream().mapToDouble(OrderHandlers::discount).sum()));
            for (String key : new String[]{"SingleAmount", "ZeroAmount", "ActivityAmount", "CouponAmount"}) {
                pref.addProperty(key, sum(made, key));
            }
            s.add(preferentialKey, pref);
        }
        return made;
    }

    /** The payment's name, from the company's payment methods where it came without one. */
    private static String payKey(Store store, JsonElement pay) {
        String name = str(pay.getAsJsonObject(), "PaymentName");
        for (JsonObject args : store.table("sysArguments")) {
            for (JsonElement c : arr(args, "PaymentConfig")) {
                if (name.isEmpty() && str(c.getAsJsonObject(), "Code").equals(str(pay.getAsJsonObject(), "PaymentCode"))) {
                    name = str(c.getAsJsonObject(), "Name");
                }
            }
        }
        return name.isEmpty() ? str(pay.getAsJsonObject(), "PaymentCode") : name;
    }

    private static double discount(JsonObject o) {
        return o.has("DiscountMoney") && num(o, "DiscountMoney") > 0 ? round(num(o, "TotalMoney") - num(o, "DiscountMoney")) : 0;
    }

    /** The orders of the period, shop and operator a ranking asks for (dates as "yyyy-MM-dd HH:mm:ss"), not revoked. */
    private static List<JsonObject> rankingOrders(Store store, String token, Map<String, String> p) throws StandInServer.Failure {
        store.operator(token);
        long from = time(p.get("sDate"), false), to = time(p.get("eDate"), true);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.table("orders")) {
            long t = (long) num(o, "CreateTime");
            if (t >= from && t <= to && num(o, "RevokeState") != 1 && same(o, "ShopID", p.get("shopID")) && same(user(o), p.get("CreateUid"))) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject memberRanking(Store store, String token, Map<String, String> p) throws StandInServer.Failure {
        Map<String, double[]> byMember = new LinkedHashMap<>();
        Map<String, JsonObject> cards = new LinkedHashMap<>();
        double consumed = 0, toppedUp = 0;
        for (JsonObject o : rankingOrders(store, token, p)) {
            String mem = str(o, "MemID");
            boolean isConsume = consume(o), isTopUp = type(o) == TOP_UP;
            if (mem.isEmpty() || !isConsume && !isTopUp) {
                continue;
            }
            cards.putIfAbsent(mem, o);
            byMember.computeIfAbsent(mem, k -> new double[2])[isConsume ? 0 : 1] += num(o, "TotalMoney");
            consumed += isConsume ? num(o, "TotalMoney") : 0;
            toppedUp += isTopUp ? num(o, "TotalMoney") : 0;
        }
        long count = store.table("members").stream().filter(m -> same(m, "ShopID", p.get("shopID"))).count();
        JsonObject r = new JsonObject();
        JsonObject totals = new JsonObject();
        totals.addProperty("MemCount", count);
        totals.addProperty("MemConsumeMoney", round(consumed));
        totals.addProperty("MemTopUpTotalMoney", round(toppedUp));
        r.add("VipCountDtos", totals);
        r.add("MemberConsumptionDto", ranking(byMember, cards, 0, "CardID", "CardName", "ConsumeMoney"));
        r.add("MemberOfTheStoredValueDto", ranking(byMember, cards, 1, "CardID", "CardName", "TopUpMoney"));
        return r;
    }

    private static JsonObject countRanking(Store store, String token, Map<String, String> p) throws StandInServer.Failure {
        Map<String, double[]> used = new LinkedHashMap<>();
        Map<String, JsonObject> goods = new LinkedHashMap<>();
        double registered = 0, usedTotal = 0;
        for (JsonObject o : rankingOrders(store, token, p)) {
            for (JsonElement e : arr(o, "Details")) {
                JsonObject l = e.getAsJsonObject();
                if (type(o) == COUNT) {
                    registered += num(l, "Number");
                } else if (consume(o) && !str(l, "MemberCountCardID").isEmpty()) {
                    goods.putIfAbsent(str(l, "GoodsID"), l);
                    used.computeIfAbsent(str(l, "GoodsID"), k -> new double[1])[0] += num(l, "Number");
                    usedTotal += num(l, "Number");
                }
            }
        }
        JsonObject r = new JsonObject();
        JsonObject totals = new JsonObject();
        totals.addProperty("TotalRegCount", registered);
        totals.addProperty("TotalUseCount", usedTotal);
        totals.addProperty("LeftoverValidCount", Math.max(0, registered - usedTotal));
        r.add("SumGoodsSummaryDto", totals);
        r.add("CountGoodsSummaryDtos", ranking(used, goods, 0, "GoodsCode", "GoodsName", "TotalUseCount"));
        return r;
    }

    private static JsonObject goodsRanking(Store store, String token, Map<String, String> p) throws StandInServer.Failure {
        Map<String, double[]> sold = new LinkedHashMap<>();
        Map<String, JsonObject> goods = new LinkedHashMap<>();
        for (JsonObject o : rankingOrders(store, token, p)) {
            if (!consume(o)) {
                continue;
            }
            for (JsonElement e : arr(o, "Details")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject item = store.find("goods", "Id", str(l, "GoodsID"));
                double cost = item == null ? 0 : num(item, "PurchasePrice") * num(l, "Number");
                goods.putIfAbsent(str(l, "GoodsID"), l);
                double[] v = sold.computeIfAbsent(str(l, "GoodsID"), k -> new double[3]);
                v[0] += num(l, "Number");
                v[1] += num(l, "TotalMoney");
                v[2] += num(l, "TotalMoney") - cost;
            }
        }
        JsonObject totals = new JsonObject();
        String[] keys = {"Number", "TotalMoney", "Profit"};
        for (int i = 0; i < keys.length; i++) {
            final int k = i;
            totals.addProperty(keys[i], round(sold.values().stream().mapToDouble(v -> v[k]).sum()));
        }
        JsonObject r = new JsonObject();
        r.add("ProductData", totals);
        r.add("GoodSalesVolumes", ranking(sold, goods, 0, "GoodsCode", "GoodsName", "Number"));
        r.add("GoodSells", ranking(sold, goods, 1, "GoodsCode", "GoodsName", "TotalMoney"));
        r.add("GoodProfits", ranking(sold, goods, 2, "GoodsCode", "GoodsName", "Profit"));
        return r;
    }

    /** Entries of one figure, largest first: the code and name from their row, then the figure. */
    private static JsonArray ranking(Map<String, double[]> figures, Map<String, JsonObject> rows, int index,
                                     String codeKey, String nameKey, String valueKey) {
        List<Map.Entry<String, double[]>> entries = new ArrayList<>(figures.entrySet());
        entries.removeIf(e -> e.getValue()[index] == 0);
        entries.sort((a, b) -> Double.compare(b.getValue()[index], a.getValue()[index]));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, double[]> e : entries) {
            JsonObject row = rows.get(e.getKey());
            JsonObject r = new JsonObject();
            r.addProperty(codeKey, str(row, codeKey).isEmpty() ? str(row, "GoodsID") : str(row, codeKey));
            r.addProperty(nameKey, str(row, nameKey));
            r.addProperty(valueKey, round(e.getValue()[index]));
            out.add(r);
        }
        return out;
    }

    // ---------------- shifts ----------------

    /**
     * The operator's shift not yet handed over (WorkShiftDetailsBean): the orders they made and the refunds since their
     * last handover, per payment method, with the discounts, and the gifts exchanged for points. Code 120110 when there are none.
     */
    private static JsonObject shift(Store store, JsonObject op) throws StandInServer.Failure {
        long start = 0;
        JsonObject open = null;
        for (JsonObject s : store.table("shifts")) {
            if (str(s, "UserID").equals(str(op, "Id"))) {
                if (num(s, "Handed") == 1) {
                    start = Math.max(start, (long) num(s, "TurnOverTime"));
                } else {
                    open = s;
                }
            }
        }
        long from = start + 1, now = now();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : store.table("orders")) {
            if (user(o).equals(str(op, "Id"))) {
                mine.add(o);
            }
        }
        // Exchanges are paid in points: kept out of the money, listed per gift (ExchangTranseList) with their total.
        Map<String, double[]> exchanged = new LinkedHashMap<>();
        double[] all = new double[3];
        String[] keys = {"Number", "TotalMoney", "TotalPoint"};
        for (JsonObject o : mine) {
            long t = (long) num(o, "CreateTime");
            if (type(o) != EXCHANGE || num(o, "RevokeState") == 1 || t < from || t > now) {
                continue;
            }
            for (JsonElement l : arr(o, "Details")) {
                double[] v = exchanged.computeIfAbsent(str(l.getAsJsonObject(), "GoodsName"), k -> new double[3]);
                for (int i = 0; i < keys.length; i++) {
                    v[i] += num(l.getAsJsonObject(), keys[i]);
                    all[i] += num(l.getAsJsonObject(), keys[i]);
                }
            }
        }
        mine.removeIf(o -> type(o) == EXCHANGE);
        JsonObject stats = new JsonObject();
        List<JsonObject> made = sales(store, stats, mine, o -> true, from, now, "Sales", null, "Preferential");
        JsonArray orderStats = new JsonArray(), refundStats = new JsonArray(), summary = new JsonArray(), prefStats = new JsonArray();
        double paid = 0, refunded = 0, discounts = 0;
        for (JsonElement e : arr(stats, "Sales")) {
            JsonObject d = e.getAsJsonObject();
            String name = str(d, "Name");
            long count = made.stream().filter(o -> paidWith(store, o, "Payments", name, 0, now)).count();
            paid += num(d, "Sales");
            refunded += num(d, "Refund");
            orderStats.add(item(name, count, num(d, "Sales")));
            if (num(d, "Refund") != 0) {
                refundStats.add(item(name, mine.stream().filter(o -> paidWith(store, o, "Refunds", name, from, now)).count(), -num(d, "Refund")));
            }
            summary.add(item(name, count, num(d, "Amount")));
        }
        if (made.isEmpty() && refunded == 0 && exchanged.isEmpty()) {
            throw new StandInServer.Failure(120110, "暂无交班数据");
        }
        JsonObject pref = stats.getAsJsonObject("Preferential");
        String[][] prefNames = {{"DiscountAmount", "折扣优惠"}, {"SingleAmount", "整单优惠"}, {"ZeroAmount", "抹零优惠"},
                {"ActivityAmount", "活动优惠"}, {"CouponAmount", "优惠券优惠"}};
        for (String[] k : prefNames) {
            if (num(pref, k[0]) > 0) {
                prefStats.add(item(k[1], made.stream().filter(o -> k[0].equals("DiscountAmount") ? discount(o) > 0 : num(o, k[0]) > 0).count(), num(pref, k[0])));
                discounts += num(pref, k[0]);
            }
        }
        orderStats.add(item("合计", made.size(), paid));
        refundStats.add(item("合计", mine.stream().filter(o -> paidWith(store, o, "Refunds", null, from, now)).count(), -refunded));
        summary.add(item("合计", made.size(), paid + refunded));
        prefStats.add(item("合计", prefStats.size(), discounts));
        JsonArray exchangeStats = new JsonArray();
        exchanged.put("合计", all);
        exchanged.forEach((name, v) -> {
            JsonObject i = item(name, (long) v[0], v[1]);
            i.addProperty("Point", String.valueOf(round(v[2])));
            i.addProperty("isExchange", true);
            i.addProperty("isTotal", v == all);
            exchangeStats.add(i);
        });
        if (open == null) {
            open = store.insert("shifts", new JsonObject());
            open.addProperty("ID", store.newId());
        }
        open.add("UserID", op.get("Id"));
        open.add("ShopID", op.get("ShopID"));
        open.addProperty("ShopName", str(store.find("shops", "Id", str(op, "ShopID")), "ShopName"));
        open.add("MasterName", op.get("UserName"));
        open.addProperty("ShiftTurnOverType", 0);
        open.addProperty("StatisticalTime", start > 0 ? start : made.stream().mapToLong(o -> (long) num(o, "CreateTime")).min().orElse(now));
        open.addProperty("TurnOverTime", now);
        open.add("OrderAmountStatistics", orderStats);
        open.add("RefundAmountStatistics", refundStats);
        open.add("PreferentialStatistics", prefStats);
        open.add("SummaryStatistics", summary);
        open.add("ExchangTranseList", exchangeStats);
        open.addProperty("OrderTotalAmount", String.valueOf(sum(made, "TotalMoney")));
        open.addProperty("OrderDiscountAmount", String.valueOf(round(discounts)));
        open.addProperty("OrderRefundAmount", String.valueOf(round(-refunded)));
        open.addProperty("OrderActualAmount", String.valueOf(round(paid + refunded)));
        return open;
    }

    private static JsonObject item(String name, long number, double amount) {
        JsonObject i = new JsonObject();
        i.addProperty("Name", name);
        i.addProperty("Number", String.valueOf(number));
        i.addProperty("Amount", String.valueOf(round(amount)));
        return i;
    }

    /** Whether the order's payments (or refunds) hold the method (any when null) within the period. */
    private static boolean paidWith(Store store, JsonObject o, String list, String name, long from, long to) {
        for (JsonElement e : arr(o, list)) {
            long t = (long) num(e.getAsJsonObject(), "CreateTime");
            if ((name == null || payKey(store, e).equals(name)) && (t == 0 || t >= from && t <= to)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject handedShift(Store store, String token, String id) throws StandInServer.Failure {
        store.operator(token);
        JsonObject s = store.find("shifts", "ID", id);
        if (s == null || num(s, "Handed") != 1) {
            throw new StandInServer.Failure(120110, "暂无交班数据");
        }
        return s;
    }

    // ---------------- values ----------------

    static JsonObject sysArguments(Store store, String compCode) {
        return store.find("sysArguments", "CompCode", compCode);
    }

    /** Copies of the payments, each with its name. */
    private static JsonArray named(Store store, JsonArray payments) {
        JsonArray out = new JsonArray();
        for (JsonElement e : payments) {
            JsonObject pay = e.getAsJsonObject().deepCopy();
            pay.addProperty("PaymentName", payKey(store, e));
            out.add(pay);
        }
        return out;
    }

    static String param(Map<String, String> p, String key) {
        return p.get(key) == null ? "" : p.get(key);
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static double num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** A list value, also when it was stored as the JSON text the client sent. */
    static JsonArray arr(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        if (v != null && v.isJsonPrimitive() && !v.getAsString().trim().isEmpty()) {
            v = new JsonParser().parse(v.getAsString().replace("\\\"", "\""));
        }
        return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }

    private static double sum(List<JsonObject> rows, String key) {
        return round(rows.stream().mapToDouble(o -> num(o, key)).sum());
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A filter value that is empty or names the row's value. */
    private static boolean same(JsonObject o, String key, String wanted) {
        return same(str(o, key), wanted);
    }

    private static boolean same(String value, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    private static boolean matches(JsonObject o, String text, String... keys) {
        if (text == null || text.trim().isEmpty()) {
            return true;
        }
        for (String key : keys) {
            if (str(o, key).contains(text.trim())) {
                return true;
            }
        }
        return false;
    }

    static long now() {
        return Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
    }

    /** A filter time as yyyyMMddHHmmss from its digits; a bare day is its start or end, no value no bound. */
    static long time(String value, boolean end) {
        String d = value == null ? "" : value.replaceAll("\\D", "");
        if (d.isEmpty()) {
            return end ? Long.MAX_VALUE : 0;
        }
        return Long.parseLong(d.length() <= 8 ? d + (end ? "235959" : "000000") : d);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort((a, b) -> Double.compare(num(b, "CreateTime"), num(a, "CreateTime")));
        return rows;
    }

    /** The page of rows asked for by Page/Rows (or page/rows), as the paging wrappers read it. */
    static JsonObject page(List<JsonObject> rows, Map<String, String> p) {
        int page = Integer.parseInt(p.getOrDefault("Page", p.getOrDefault("page", "1")));
        int size = Integer.parseInt(p.getOrDefault("Rows", p.getOrDefault("rows", "20")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        r.addProperty("total", rows.size());
        return r;
    }

    /** A time sent as text ("yyyy-MM-dd HH:mm:ss" or digits; a date alone is its start) as a yyyyMMddHHmmss number. */
    static long time(String text) {
        String d = (text + "00000000000000").replaceAll("\\D", "");
        return Long.parseLong(d.substring(0, 14));
    }

    /** Today from 00:00:00 as a yyyyMMddHHmmss number. */
    static long today() {
        return time(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }

    /** The company's orders of the given types, not revoked, made between from and to, of the shop and operator when given. */
    static List<JsonObject> orders(Store store, int[] types, String comp, long from, long to, String shopId, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : made(store, "orders", "UserID", comp, from, to, shopId, userId)) {
            for (int type : types) {
                if (o.get("OrderType").getAsInt() == type && !"1".equals(MemberHandlers.text(o, "RevokeState"))) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    /** The members the company's shop (or operator) registered between from and to. */
    static List<JsonObject> members(Store store, String comp, long from, long to, String shopId, String userId) {
        return made(store, "members", "CreateUid", comp, from, to, shopId, userId);
    }

    private static List<JsonObject> made(Store store, String table, String userKey, String comp, long from, long to, String shopId, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.table(table)) {
            String t = MemberHandlers.text(r, "CreateTime");
            if (t.isEmpty() || time(t) < from || time(t) > to || r.has("CompCode") && !MemberHandlers.text(r, "CompCode").equals(comp)
                    || shopId != null && !shopId.isEmpty() && !shopId.equals(MemberHandlers.text(r, "ShopID"))
                    || userId != null && !userId.isEmpty() && !userId.equals(MemberHandlers.text(r, userKey))) {
                continue;
            }
            out.add(r);
        }
        return out;
    }

    static double sum(List<JsonObject> orders) {
        double s = 0;
        for (JsonObject o : orders) {
            s += o.get("TotalMoney").getAsDouble();
        }
        return s;
    }
}
