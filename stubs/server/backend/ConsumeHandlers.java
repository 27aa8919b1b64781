// Stand-in backend: sales, top-ups, count recharges, held orders and online pay endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ConsumeHandlers {

    /** Member accounts a payment code draws on (PaymentsBean.PaymentCode). */
    private static final String[][] ACCOUNTS = {{"002", "Money"}, {"006", "PetrolMoney"}, {"007", "DieselOilMoney"}, {"008", "NaturalGasMoney"}};
    /** Order types as the app numbers them (OnlinePrePayByBarcodePay's OrderType). */
    static final int QUICK = 1, GOODS = 2, TOP_UP = 11, RECHARGE_COUNT = 12;
    /** The endpoint an online or bank card payment's order goes to once paid, by its OrderType. */
    static final Map<String, String> ORDER_PATHS = new HashMap<>();

    static {
        String[] paths = {"1", "QuickConsume", "2", "GoodsConsume", "10", "OilsConsume", "11", "TopUp", "12", "RechargeCount", "20", "SaveMemberManagement"};
        for (int i = 0; i < paths.length; i += 2) {
            ORDER_PATHS.put(paths[i], paths[i + 1]);
        }
    }

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        api.put("GeneralInterface/QuickConsume", (p, t) -> consume(store, p, t, QUICK));
        api.put("GeneralInterface/GoodsConsume", (p, t) -> consume(store, p, t, GOODS));
        api.put("GeneralInterface/TopUp", (p, t) -> consume(store, p, t, TOP_UP));
        api.put("GeneralInterface/RechargeCount", (p, t) -> consume(store, p, t, RECHARGE_COUNT));
        api.put("GeneralInterface/CheckMemberPwd", (p, t) -> {
            checkPassword(member(store, p.get("MemId")), p.get("MemberPwd"));
            return null;
        });
        // Held orders: one per member (or hand code), replaced when parked again.
        api.put("GeneralInterface/RestingConsume", (p, t) -> {
            JsonObject op = store.operator(t), order = obj(p.get("Order"));
            JsonObject held = find(store, "restingOrders", order, "BillCode");
            if (held == null && !s(order, "MemID").isEmpty()) {
                held = find(store, "restingOrders", order, "MemID");
            }
            if (held != null) {
                store.table("restingOrders").remove(held);
                order.add("BillCode", held.get("BillCode"));
            } else {
                order.addProperty("BillCode", "GD" + now() + store.newId());
            }
            order.addProperty("Id", held == null ? store.newId() : s(held, "Id"));
            order.addProperty("ShopID", s(op, "ShopID"));
            order.addProperty("CreateTime", now());
            order.add("Details", arr(p.get("Details")));
            order.addProperty("DaughterID", p.get("DaughterID") == null ? "" : p.get("DaughterID"));
            store.insert("restingOrders", order);
            JsonObject print = new JsonObject();
            print.add("Order", order);
            print.add("Template", template(store, op, order));
            return print;
        });
        api.put("GeneralInterface/GetRestingOrderList", (p, t) -> {
            JsonObject op = store.operator(t);
            String shop = s(op, "ShopID"), key = p.get("FilterKey") == null ? "" : p.get("FilterKey");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : store.table("restingOrders")) {
                JsonObject m = store.find("members", "Id", s(o, "MemID"));
                JsonObject row = new JsonObject();
                row.add("Id", o.get("Id"));
                row.add("HandCode", o.get("HandCode"));
                // A walk-in's order carries the company as its member, so the list shows its hand code.
                row.addProperty("MemID", m == null ? s(op, "CompCode") : s(m, "Id"));
                row.addProperty("CardID", m == null ? "" : s(m, "CardID"));
                row.addProperty("CardName", m == null ? "" : s(m, "CardName"));
                if (shop.equals(s(o, "ShopID")) && (s(row, "HandCode") + s(row, "CardID") + s(row, "CardName")).contains(key)) {
                    rows.add(row);
                }
            }
            return list(rows, p, "Rows");
        });
        api.put("GeneralInterface/GetRestingOrderData", (p, t) -> restingDetail(store, store.find("restingOrders", "Id", p.get("OrderID"))));
        api.put("GeneralInterface/GetMemberRestingOrder", (p, t) -> {
            JsonObject held = store.find("restingOrders", "MemID", p.get("MemID"));
            return held == null ? null : restingDetail(store, held);
        });
        api.put("GeneralInterface/CancelRestingOrder", (p, t) -> {
            JsonObject held = store.find("restingOrders", "Id", p.get("id"));
            if (held == null) {
                throw new StandInServer.Failure(300001, "挂单不存在");
            }
            store.table("restingOrders").remove(held);
            return null;
        });
        // Barcode (micropay) payment: nothing here reaches a payment network, so a payment stays
        // "paying" (Status 2) until it is marked paid (1) or failed (3) in the store; paid runs the order.
        api.put("GeneralInterface/OnlinePrePayByBarcodePay", (p, t) -> {
            store.operator(t);
            JsonObject pay = new JsonObject();
            pay.addProperty("OutTradeNo", "PAY" + now() + store.newId());
            pay.addProperty("Status", 2);
            pay.addProperty("OrderType", p.get("OrderType"));
            pay.addProperty("PayMoney", p.get("PayMoney"));
            pay.addProperty("AuthNo", p.get("AuthNo"));
            pay.addProperty("Data", p.get("Data"));
            store.insert("onlinePays", pay);
            return pay.get("OutTradeNo").getAsString();
        });
        api.put("GeneralInterface/QueryPayByBarcodePay", (p, t) -> {
            JsonObject pay = store.find("onlinePays", "OutTradeNo", p.get("OutTradeNo"));
            if (pay == null) {
                throw new StandInServer.Failure(300002, "支付订单不存在");
            }
            JsonObject res = new JsonObject();
            if (pay.get("Status").getAsInt() == 1 && !pay.has("Receipt")) {
                // Paid: the order the payment was for goes to the endpoint that takes it directly.
                Map<String, String> order = StandInServer.params(s(pay, "Data"));
                order.put("OutTradeNo", s(pay, "OutTradeNo"));
                if (order.containsKey("Payments")) {
                    order.put("Payments", withOnline(order.get("Payments"), pay));
                }
                try {
                    StandInServer.Handler direct = api.get("GeneralInterface/" + ORDER_PATHS.get(s(pay, "OrderType")));
                    pay.add("Receipt", StandInServer.gson.toJsonTree(direct.handle(order, t)));
                } catch (StandInServer.Failure f) {
                    pay.addProperty("Status", 3);
                }
            }
            res.add("Status", pay.get("Status"));
            res.add("Data", pay.get("Receipt"));
            return res;
        });
        api.put("GeneralInterface/CancelPay", (p, t) -> {
            JsonObject pay = store.find("onlinePays", "OutTradeNo", p.get("OutTradeNo"));
            if (pay == null || pay.get("Status").getAsInt() == 1) {
                throw new StandInServer.Failure(300003, "订单已支付或不存在，无法取消");
            }
            pay.addProperty("Status", 3);
            return null;
        });
        // A fixed amount taken from the balance of the member whose card is swiped.
        api.put("GeneralInterface/FixedConsume", (p, t) -> {
            synchronized (store) {
                JsonObject member = swiped(store, store.operator(t), p);
                if (num(p.get("TotalMoney"), 0) <= 0) {
                    throw new StandInServer.Failure(300020, "请设置固定金额");
                }
                double money = num(p.get("TotalMoney"), 0);
                JsonObject order = new JsonObject(), pay = new JsonObject();
                order.addProperty("TotalMoney", money);
                order.addProperty("DiscountMoney", money);
                pay.addProperty("PaymentCode", "002");
                pay.addProperty("PayAmount", money);
                return fixedSale(store, t, member, order, "[" + pay + "]", new JsonArray(), p, "money");
            }
        });
        api.put("GeneralInterface/GetFixedMoneyOrderList", (p, t) -> list(fixed(store, store.operator(t), "money"), new HashMap<>(), "Rows"));
        // One use of a service item taken from the swiped member's count card.
        api.put("GeneralInterface/SaveSpeedCountOrder", (p, t) -> {
            synchronized (store) {
                JsonObject member = swiped(store, store.operator(t), p), card = null;
                for (JsonObject c : store.table("memberCountCards")) {
                    if (s(c, "MemID").equals(s(member, "Id")) && s(c, "GoodsID").equals(p.get("GoodsID")) && (d(c, "IsLimit") != 1 || d(c, "Number") >= 1)) {
                        card = c;
                    }
                }
                if (card == null) {
                    throw new StandInServer.Failure(300014, "该会员没有可用的计次项目");
                }
                JsonObject line = new JsonObject();
                line.add("GoodsID", card.get("GoodsID"));
                line.add("GoodsName", card.get("GoodsName"));
                line.addProperty("Number", 1);
                line.add("MemberCountCardID", card.get("Id"));
                JsonArray details = new JsonArray();
                details.add(line);
                JsonObject order = new JsonObject();
                order.add("GoodsName", card.get("GoodsName"));
                return fixedSale(store, t, member, order, "[]", details, p, "count");
            }
        });
        api.put("GeneralInterface/GetFixedCountOrderList", (p, t) -> list(fixed(store, store.operator(t), "count"), new HashMap<>(), "Rows"));
    }

    /**
     * The member of a swiped card. IsPass tells whether the client asked for the password; when that differs from what
     * the company and card require (a password set and asked for), the client is told to switch (990041).
     */
    private static JsonObject swiped(Store store, JsonObject op, Map<String, String> p) throws StandInServer.Failure {
        JsonObject member = null;
        for (JsonObject m : store.table("members")) {
            member = s(m, "CardID").equals(p.get("CardID")) && s(m, "CompCode").equals(s(op, "CompCode")) ? m : member;
        }
        if (member == null) {
            throw new StandInServer.Failure(200001, "会员不存在");
        }
        if (d(member, "State") == 1) {
            throw new StandInServer.Failure(200003, "会员已锁定");
        }
        JsonObject args = store.find("sysArguments", "CompCode", s(op, "CompCode"));
        boolean required = d(args, "IsEnableSecurityPwd") == 1 && !s(member, "PassWord").isEmpty();
        if (required != "1".equals(p.get("IsPass"))) {
            throw new StandInServer.Failure(990041, required ? "请输入会员密码" : "该会员无需密码");
        }
        if (required) {
            checkPassword(member, p.get("MemberPwd"));
        }
        return member;
    }

    /** A fixed-amount or quick count sale of the swiped member, marked by its kind for the swipe records. */
    private static JsonObject fixedSale(Store store, String token, JsonObject member, JsonObject order, String payments, JsonArray details,
                                        Map<String, String> p, String kind) throws StandInServer.Failure {
        order.add("MemID", member.get("Id"));
        Map<String, String> sale = new HashMap<>();
        sale.put("Order", order.toString());
        sale.put("Payments", payments);
        sale.put("Details", details.toString());
        sale.put("Staffs", p.get("Staffs"));
        JsonObject print = consume(store, sale, token, details.size() == 0 ? QUICK : GOODS);
        print.getAsJsonObject("Order").addProperty("FixedType", kind);
        JsonObject out = new JsonObject();
        out.add("Ticket", print);
        out.add("FixedOrder", print.get("Order"));
        return out;
    }

    /** The operator's last fixed-amount or quick count orders, newest first. */
    private static List<JsonObject> fixed(Store store, JsonObject op, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.table("orders")) {
            if (s(o, "FixedType").equals(kind) && s(o, "UserID").equals(s(op, "Id"))) {
                rows.add(0, o);
            }
        }
        return rows;
    }

    /** The payments the direct call would carry, with the scanned part as an online (005) payment. */
    private static String withOnline(String payments, JsonObject pay) {
        JsonArray out = new JsonArray();
        boolean online = false;
        for (JsonElement e : arr(payments)) {
            JsonObject pm = e.getAsJsonObject();
            if (s(pm, "PaymentCode").equals("005") || s(pm, "PaymentCode").equals("021") || s(pm, "PaymentCode").isEmpty()) {
                pm.addProperty("PaymentCode", "005");
                pm.addProperty("PayAmount", d(pay, "PayMoney"));
                pm.addProperty("PayContent", s(pay, "OutTradeNo"));
                online = true;
            }
            out.add(pm);
        }
        if (!online) {
            JsonObject pm = new JsonObject();
            pm.addProperty("PaymentCode", "005");
            pm.addProperty("PayAmount", d(pay, "PayMoney"));
            pm.addProperty("PayContent", s(pay, "OutTradeNo"));
            out.add(pm);
        }
        return out.toString();
    }

    /**
     * A sale, top-up or count recharge: checks the member's password and accounts, moves balance,
     * points and counts by what the client sent, records the order and returns its receipt.
     */
    static JsonObject consume(Store store, Map<String, String> p, String token, int type) throws StandInServer.Failure {
        synchronized (store) {
            JsonObject op = store.operator(token);
            String requestId = p.get("RequestId");
            if (requestId != null && !requestId.isEmpty() && store.find("orders", "RequestId", requestId) != null) {
                throw new StandInServer.Failure(990103, "请勿重复提交订单");
            }
            JsonObject order = obj(p.get("Order"));
            JsonObject member = s(order, "MemID").isEmpty() ? null : member(store, s(order, "MemID"));
            JsonArray payments = arr(p.get("Payments")), details = arr(p.get("Details"));
            JsonArray activities = arr(p.get(type == TOP_UP ? "Activitys" : "Activities"));
            String pwd = p.get("MemberPwd") == null ? "" : p.get("MemberPwd");
            if (member != null && !pwd.isEmpty()) {
                checkPassword(member, pwd);
            }
            // Checks first, so a refused order moves nothing.
            double paid = 0, points = 0;
            for (JsonElement e : payments) {
                JsonObject pm = e.getAsJsonObject();
                String code = s(pm, "PaymentCode");
                paid += d(pm, "PayAmount");
                points += code.equals("003") ? d(pm, "PayContent") : 0;
                pm.addProperty("PaymentName", paymentName(store, op, code));
                if (member == null && (account(code) != null || code.equals("003"))) {
                    throw new StandInServer.Failure(300010, "散客不能使用会员账户支付");
                }
                if (account(code) != null && d(member, account(code)) < d(pm, "PayAmount") - 0.001) {
                    throw new StandInServer.Failure(300011, "会员" + s(pm, "PaymentName") + "不足");
                }
                if (code.equals("003") && d(member, "Point") < d(pm, "PayContent") - 0.001) {
                    throw new StandInServer.Failure(300012, "会员积分不足");
                }
            }
            if (member == null && (type == TOP_UP || type == RECHARGE_COUNT)) {
                throw new StandInServer.Failure(200001, "请选择会员");
            }
            List<JsonObject[]> cards = new ArrayList<>();
            for (JsonElement e : details) {
                JsonObject line = e.getAsJsonObject();
                if (type == GOODS && !s(line, "MemberCountCardID").isEmpty()) {
                    JsonObject card = store.find("memberCountCards", "Id", s(line, "MemberCountCardID"));
                    if (card == null || member == null || !s(card, "MemID").equals(s(member, "Id"))) {
                        throw new StandInServer.Failure(300013, "计次卡不存在");
                    }
                    if (d(card, "IsLimit") == 1 && d(card, "Number") < d(line, "Number")) {
                        throw new StandInServer.Failure(300014, s(card, "GoodsName") + "剩余次数不足");
                    }
                    cards.add(new JsonObject[]{card, line});
                }
            }
            // Moves.
            for (JsonElement e : payments) {
                JsonObject pm = e.getAsJsonObject();
                String code = s(pm, "PaymentCode");
                if (account(code) != null) {
                    add(member, account(code), -d(pm, "PayAmount"));
                } else if (code.equals("003")) {
                    add(member, "Point", -d(pm, "PayContent"));
                } else if (code.equals("004")) {
                    PayHandlers.close(store, s(pm, "PayContent"));
                }
            }
            for (JsonObject[] use : cards) {
                add(use[0], "Number", d(use[0], "IsLimit") == 1 ? -d(use[1], "Number") : 0);
                // The receipt prints the card's limit, the count left and its expiry.
                use[1].addProperty("IsLimit", (int) d(use[0], "IsLimit"));
                use[1].addProperty("OverCount", d(use[0], "Number"));
                use[1].addProperty("PassDate", (long) d(use[0], "PassDate"));
            }
            for (JsonElement e : details) {
                JsonObject line = e.getAsJsonObject(), goods = store.find("goods", "Id", s(line, "GoodsID"));
                line.addProperty("Id", store.newId());
                if (type != RECHARGE_COUNT && s(line, "MemberCountCardID").isEmpty() && d(line, "GoodsType") != 3) {
                    line.addProperty("IsLimit", 1);   // sold by quantity (the client sends 0): the receipt prints it
                }
                line.add("RefundableQty", line.get("Number"));
                if (goods != null) {
                    line.addProperty("MeasureUnit", s(goods, "MeasureUnit"));
                    line.addProperty("Price", d(goods, "Price"));
                    if (type == GOODS && s(line, "MemberCountCardID").isEmpty() && d(goods, "GoodsType") == 1) {
                        add(goods, "StockNum", -d(line, "Number"));
                    }
                }
                if (type == RECHARGE_COUNT && member != null) {
                    rechargeCard(store, member, line, goods);
                }
            }
            for (JsonElement e : arr(p.get("Conpons"))) {
                JsonObject used = store.find("memberCoupons", "Id", s(e.getAsJsonObject(), "ConponSendId"));
                if (used != null) {
                    used.addProperty("State", 2);
                }
            }
            double givePoint = 0;
            if (type == TOP_UP) {
                String[] accounts = {"Money", "PetrolMoney", "DieselOilMoney", "NaturalGasMoney"};
                int account = (int) d(order, "AccountType");
                for (JsonElement e : activities) {
                    JsonObject act = store.find("activities", "Id", s(e.getAsJsonObject(), "ActivityId"));
                    if (act != null && d(act, "IsGivePoint") == 1 && d(order, "TotalMoney") >= d(act, "LimitUsedAmount")) {
                        givePoint += d(act, "PointIsDouble") == 1 && d(act, "LimitUsedAmount") > 0
                                ? d(act, "GivePoint") * Math.floor(d(order, "TotalMoney") / d(act, "LimitUsedAmount")) : d(act, "GivePoint");
                    }
                    if (act != null && d(order, "TotalMoney") >= d(act, "LimitUsedAmount")) {
                        giveRewards(store, member, act, order);
                    }
                }
                add(member, accounts[account < 0 || account > 3 ? 0 : account], d(order, "RealMoney"));
                add(member, "Point", givePoint);
            } else if (member != null) {
                add(member, "Point", d(order, "TotalPoint"));
            }
            if (member != null) {
                double count = 0;
                for (JsonObject card : store.table("memberCountCards")) {
                    count += s(card, "MemID").equals(s(member, "Id")) ? d(card, "Number") : 0;
                }
                member.addProperty("RemainingCount", count);
            }
            // The order, shaped for the bill lists and details.
            order.addProperty("Id", store.newId());
            if (s(order, "BillCode").isEmpty()) {
                order.addProperty("BillCode", (type == TOP_UP ? "CZ" : type == RECHARGE_COUNT ? "CC" : "XF") + now() + s(order, "Id"));
            }
            store.table("restingOrders").removeIf(held -> s(held, "BillCode").equals(s(order, "BillCode")));
            order.addProperty("OrderType", type);
            order.addProperty("TypeName", type == QUICK ? "快速消费" : type == GOODS ? "商品消费" : type == OrderHandlers.OIL ? "油品消费" : type == TOP_UP ? "会员充值" : "会员充次");
            order.addProperty("RequestId", requestId == null ? "" : requestId);
            order.addProperty("CreateTime", now());
            order.add("CompCode", op.get("CompCode"));
            order.add("ShopID", op.get("ShopID"));
            order.addProperty("ShopName", s(store.find("shops", "Id", s(op, "ShopID")), "ShopName"));
            order.add("UserID", op.get("Id"));
            order.add("UserName", op.get("UserName"));
            cardFields(order, member);
            order.addProperty("CardMoney", member == null ? 0 : d(member, "Money"));
            order.addProperty("ActualPayAmount", round(paid));
            order.addProperty("DiscountPoint", round(points));
            if (type != TOP_UP) {
                order.addProperty("DiscountMoney", round(d(order, "DiscountMoney") == 0 && type == GOODS ? paid : d(order, "DiscountMoney")));
            } else {
                order.addProperty("GivePoint", givePoint);
            }
            order.addProperty("RevokeState", 0);
            order.add("Payments", payments);
            order.add("Details", details);
            order.add("ActInfo", actInfo(store, activities));
            order.add("Staffs", arr(p.get("Staffs")));
            order.add("Conpons", arr(p.get("Conpons")));
            order.addProperty("DaughterID", p.get("DaughterID") == null ? "" : p.get("DaughterID"));
            store.insert("orders", order);
            JsonObject print = new JsonObject();
            print.add("Order", order);
            print.add("Details", details);
            print.add("Template", template(store, op, order));
            return print;
        }
    }

    /** The member's card fields on an order, a walk-in's as 散客 with card 0000. */
    static void cardFields(JsonObject order, JsonObject member) {
        for (String k : new String[]{"CardID", "CardName", "Mobile", "Avatar"}) {
            order.addProperty(k, member == null ? (k.equals("CardID") ? "0000" : "散客") : s(member, k));
        }
    }

    /** An order's activities as its details show them: each a 优惠活动 named by the stored activity. */
    static JsonArray actInfo(Store store, JsonArray activities) {
        for (JsonElement e : activities) {
            JsonObject a = e.getAsJsonObject(), act = store.find("activities", "Id", s(a, a.has("ActivityId") ? "ActivityId" : "ActId"));
            a.addProperty("ActTypeName", "优惠活动");
            a.addProperty("ActMsg", act == null ? s(a, "ActName") : s(act, "ActName"));
        }
        return activities;
    }

    /**
     * A recharge gift's coupons and count items (GiveConpon, RechargeCount as the activity was saved): each coupon as
     * Qty coupons of the member (valid ValidDays from today or tomorrow for ValidType 3, 4), each item's times added
     * to the member's count card of it as a bought one (a new card limited, without expiry). The top-up keeps what it
     * gave (GivenConpons: the coupons' codes, GivenCounts: the items' lines), so that a revoke takes it back.
     */
    private static void giveRewards(Store store, JsonObject member, JsonObject act, JsonObject order) {
        JsonArray coupons = order.has("GivenConpons") ? order.getAsJsonArray("GivenConpons") : new JsonArray();
        JsonArray counts = order.has("GivenCounts") ? order.getAsJsonArray("GivenCounts") : new JsonArray();
        order.add("GivenConpons", coupons);
        order.add("GivenCounts", counts);
        for (JsonElement e : d(act, "IsGiveConpon") == 1 ? arr(s(act, "GiveConpon")) : new JsonArray()) {
            JsonObject coupon = store.find("coupons", "Id", s(e.getAsJsonObject(), "Id"));
            for (int i = 0; coupon != null && i < d(e.getAsJsonObject(), "Qty"); i++) {
                JsonObject given = coupon.deepCopy();
                given.remove("Id");
                given.add("ConponID", coupon.get("Id"));
                given.addProperty("ConponCode", String.valueOf(now()) + store.newId());
                given.add("MemID", member.get("Id"));
                given.addProperty("State", 1);
                if (d(coupon, "ValidType") >= 3) {
                    LocalDate from = LocalDate.now().plusDays(d(coupon, "ValidType") == 4 ? 1 : 0);
                    given.addProperty("ValidStartTime", Long.parseLong(from.format(DateTimeFormatter.BASIC_ISO_DATE) + "000000"));
                    given.addProperty("ValidEndTime", Long.parseLong(from.plusDays((long) d(coupon, "ValidDays") - 1).format(DateTimeFormatter.BASIC_ISO_DATE) + "235959"));
                }
                store.insert("memberCoupons", given);
                coupons.add(given.get("ConponCode"));
            }
        }
        JsonArray items = d(act, "IsGiveRechargeCount") == 1 ? arr(s(obj(s(act, "RechargeCount")), "RechargeCount")) : new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject(), line = null;
            for (JsonObject c : store.table("memberCountCards")) {
                line = s(c, "MemID").equals(s(member, "Id")) && s(c, "GoodsID").equals(s(item, "Id")) ? c.deepCopy() : line;
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("IsLimit", 1);
            }
            line.addProperty("GoodsID", s(item, "Id"));
            line.addProperty("GoodsName", s(item, "GoodsName"));
            line.addProperty("GoodsCode", s(item, "GoodsCode"));
            line.addProperty("Number", d(item, "Number"));
            rechargeCard(store, member, line, store.find("goods", "Id", s(item, "Id")));
            counts.add(line);
        }
    }

    /** Adds the bought count-card item to the member, or renews the card it already has. */
    private static void rechargeCard(Store store, JsonObject member, JsonObject line, JsonObject goods) {
        JsonObject card = null;
        for (JsonObject c : store.table("memberCountCards")) {
            if (s(c, "MemID").equals(s(member, "Id")) && s(c, "GoodsID").equals(s(line, "GoodsID"))) {
                card = c;
            }
        }
        if (card == null) {
            card = new JsonObject();
            card.add("MemID", member.get("Id"));
            card.add("GoodsID", line.get("GoodsID"));
            card.add("GoodsName", line.get("GoodsName"));
            card.addProperty("GoodsCode", s(line, "GoodsCode"));
            card.addProperty("Images", goods == null ? "" : s(goods, "Images"));
            card.addProperty("Number", 0);
            store.insert("memberCountCards", card);
        }
        card.addProperty("IsLimit", (int) d(line, "IsLimit"));
        card.addProperty("IsCombo", (int) d(line, "IsCombo"));
        card.addProperty("PassDate", (long) d(line, "PassDate"));
        add(card, "Number", d(line, "Number"));
        add(card, "TotalNum", d(line, "Number"));
    }

    /** A held order as RestingOrderDetailBean: its lines with the goods' prices and the member. */
    private static JsonObject restingDetail(Store store, JsonObject held) throws StandInServer.Failure {
        if (held == null) {
            throw new StandInServer.Failure(300001, "挂单不存在");
        }
        JsonObject out = held.deepCopy();
        JsonArray lines = new JsonArray();
        for (JsonElement e : held.getAsJsonArray("Details")) {
            JsonObject line = e.getAsJsonObject().deepCopy(), goods = store.find("goods", "Id", s(line, "GoodsID"));
            if (goods != null) {
                for (String k : new String[]{"GoodsClass", "Images", "MeasureUnit", "IsWeighable", "IsDiscount", "IsPoint",
                        "Specials", "MinDiscount", "StockNum", "IsEnableGoodsFlavor", "SpecsType"}) {
                    if (goods.has(k)) {
                        line.add(k, goods.get(k));
                    }
                }
                line.add("UnitPrice", goods.get("Price"));
                line.add("PointPercent", goods.get("PointType"));
                line.addProperty("IsLimit", d(goods, "GoodsType") == 3 ? 0 : 1);   // sold by quantity, as the cashier lists it
            }
            for (JsonObject card : store.table("memberCountCards")) {
                if (d(line, "GoodsType") == 4 && s(card, "MemID").equals(s(held, "MemID")) && s(card, "GoodsID").equals(s(line, "GoodsID"))) {
                    line.add("MemberCountCardID", card.get("Id"));
                    line.add("IsLimit", card.get("IsLimit"));
                }
            }
            line.add("Id", line.get("GoodsID"));
            lines.add(line);
        }
        out.add("Details", lines);
        JsonObject member = store.find("members", "Id", s(held, "MemID"));
        out.add("MemberInfo", member);
        return out;
    }

    private static JsonObject find(Store store, String table, JsonObject order, String key) {
        return s(order, key).isEmpty() ? null : store.find(table, key, s(order, key));
    }

    static JsonObject member(Store store, String id) throws StandInServer.Failure {
        JsonObject m = store.find("members", "Id", id);
        if (m == null) {
            throw new StandInServer.Failure(200001, "会员不存在");
        }
        return m;
    }

    static void checkPassword(JsonObject member, String pwd) throws StandInServer.Failure {
        if (!s(member, "PassWord").equals(pwd == null ? "" : pwd)) {
            throw new StandInServer.Failure(200002, "会员密码错误");
        }
    }

    private static String account(String code) {
        for (String[] a : ACCOUNTS) {
            if (a[0].equals(code)) {
                return a[1];
            }
        }
        return null;
    }

    /** The name the company gives a payment code in its settings. */
    private static String paymentName(Store store, JsonObject op, String code) {
        JsonObject args = store.find("sysArguments", "CompCode", s(op, "CompCode"));
        if (args != null && args.has("PaymentConfig")) {
            for (JsonElement e : args.getAsJsonArray("PaymentConfig")) {
                if (s(e.getAsJsonObject(), "Code").equals(code)) {
                    return s(e.getAsJsonObject(), "Name");
                }
            }
        }
        return code.equals("005") ? "扫码" : code;
    }

    /** The shop's receipt template with this order's values, or a plain one. */
    static JsonObject template(Store store, JsonObject op, JsonObject order) {
        JsonObject saved = store.find("printTemplates", "ShopID", s(op, "ShopID"));
        JsonObject t = saved != null && saved.has("TicketTemplate") ? saved.getAsJsonObject("TicketTemplate").deepCopy() : null;
        if (t == null) {
            t = new JsonObject();
            t.add("Header", StandInServer.gson.toJsonTree(new Object[]{field("ShopName", "", 11)}));
            t.add("Top", StandInServer.gson.toJsonTree(new Object[]{field("BillCode", "单号", 9), field("CardID", "卡号", 9),
                    field("CardName", "会员", 9), field("CreateTime", "时间", 9), field("UserName", "收银员", 9)}));
        }
        for (String part : new String[]{"Header", "Top"}) {
            if (t.has(part) && t.get(part).isJsonArray()) {
                for (JsonElement e : t.getAsJsonArray(part)) {
                    JsonObject f = e.getAsJsonObject();
                    if (order.has(s(f, "Key"))) {
                        f.addProperty("Value", s(order, s(f, "Key")));
                    }
                }
            }
        }
        return t;
    }

    private static JsonObject field(String key, String name, int size) {
        JsonObject f = new JsonObject();
        f.addProperty("Key", key);
        f.addProperty("Name", name);
        f.addProperty("Enable", 1);
        f.addProperty("Size", size);
        return f;
    }

    // ---- helpers shared by the domain files ----

    /** A paging wrapper {list: rows of the page} for Page and the given rows key. */
    static JsonObject list(List<JsonObject> rows, Map<String, String> p, String rowsKey) {
        int page = (int) num(p.get("Page"), 1), size = (int) num(p.get(rowsKey), 20);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            out.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", rows.size());
        o.add("list", out);
        return o;
    }

    /** A JSON list param; PaymentActivity sends some with backslash-escaped quotes. */
    static JsonArray arr(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new JsonArray();
        }
        JsonElement e = new JsonParser().parse(json.replace("\\\"", "\""));
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(String json) {
        return json == null || json.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(json).getAsJsonObject();
    }

    static String s(JsonObject row, String key) {
        JsonElement v = row == null ? null : row.get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static double d(JsonObject row, String key) {
        return num(s(row, key), 0);
    }

    static double num(String v, double def) {
        try {
            return v == null || v.isEmpty() ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static void add(JsonObject row, String key, double amount) {
        row.addProperty(key, round(d(row, key) + amount));
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Now as the app's yyyyMMddHHmmss number. */
    static long now() {
        return Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
    }
}
