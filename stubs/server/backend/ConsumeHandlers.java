// Stand-in backend: sales, top-ups, count recharges, held orders and online pay endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Rows.d;
import static backend.Rows.p;
import static backend.Rows.s;

/** Sales are "orders" rows; a member's count cards are "memberCountCards" (MemID, GoodsID, GoodsName, Number, IsLimit). */
final class ConsumeHandlers {

    static final int QUICK = 1;

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        api.put("GeneralInterface/QuickConsume", (p, token) -> {
            synchronized (store) {
                JsonObject sent = Rows.obj(p.get("Order"));
                JsonObject order = Rows.sale(store, store.operator(token), p, QUICK,
                        d(sent, "DiscountMoney") - d(sent, "ActivityAmount") - d(sent, "CouponAmount"));
                return Rows.receipt(store.insert("orders", order), new JsonArray());
            }
        });
        // A fixed amount taken from the balance of the member whose card is swiped.
        api.put("GeneralInterface/FixedConsume", (p, token) -> {
            synchronized (store) {
                JsonObject op = store.operator(token), member = swiped(store, op, p);
                if (p(p, "TotalMoney").isEmpty()) {
                    throw new StandInServer.Failure(300020, "请设置固定金额");
                }
                double money = Double.parseDouble(p.get("TotalMoney"));
                Map<String, String> sale = saleOf(member, money, p);
                sale.put("Payments", "[{\"PaymentCode\":\"002\",\"PayAmount\":" + money + ",\"PayContent\":\"\"}]");
                JsonObject order = store.insert("orders", Rows.sale(store, op, sale, QUICK, money));
                order.addProperty("FixedType", "money");
                JsonObject out = new JsonObject();
                out.add("Ticket", Rows.receipt(order, new JsonArray()));
                out.add("FixedOrder", order);
                return out;
            }
        });
        api.put("GeneralInterface/GetFixedMoneyOrderList", (p, token) -> Rows.page(fixed(store, store.operator(token), "money"), "1", "20"));
        // One use of a service item taken from the swiped member's count card.
        api.put("GeneralInterface/SaveSpeedCountOrder", (p, token) -> {
            synchronized (store) {
                JsonObject op = store.operator(token), member = swiped(store, op, p), card = null;
                for (JsonObject c : store.table("memberCountCards")) {
                    if (s(c, "MemID").equals(s(member, "Id")) && s(c, "GoodsID").equals(p.get("GoodsID")) && (d(c, "IsLimit") != 1 || d(c, "Number") >= 1)) {
                        card = c;
                    }
                }
                if (card == null) {
                    throw new StandInServer.Failure(300014, "该会员没有可用的计次项目");
                }
                Map<String, String> sale = saleOf(member, 0, p);
                sale.put("Payments", "[]");
                JsonObject order = Rows.sale(store, op, sale, 2, 0);
                if (d(card, "IsLimit") == 1) {
                    Rows.add(card, "Number", -1);
                }
                JsonObject line = new JsonObject();
                line.addProperty("Id", store.newId());
                line.add("GoodsID", card.get("GoodsID"));
                line.add("GoodsName", card.get("GoodsName"));
                line.addProperty("Number", 1);
                line.add("MemberCountCardID", card.get("Id"));
                JsonArray details = new JsonArray();
                details.add(line);
                order.add("Details", details);
                order.add("GoodsName", card.get("GoodsName"));
                order.addProperty("FixedType", "count");
                store.insert("orders", order);
                JsonObject out = new JsonObject();
                out.add("Ticket", Rows.receipt(order, details));
                out.add("FixedOrder", order);
                return out;
            }
        });
        api.put("GeneralInterface/GetFixedCountOrderList", (p, token) -> Rows.page(fixed(store, store.operator(token), "count"), "1", "20"));
        // An online payment still waiting is given up: nothing was taken, so nothing is stored.
        api.put("GeneralInterface/CancelPay", (p, token) -> {
            store.operator(token);
            if (store.find("orders", "PayTradeNo", p.get("OutTradeNo")) != null) {
                throw new StandInServer.Failure(300003, "订单已支付，无法取消");
            }
            return null;
        });
    }

    /**
     * The member of a swiped card. IsPass tells whether the client asked for the password; when that differs from what
     * the company and card require (a password set and asked for), the client is told to switch (990041).
     */
    private static JsonObject swiped(Store store, JsonObject op, Map<String, String> p) throws StandInServer.Failure {
        JsonObject member = null;
        for (JsonObject m : Rows.ofCompany(store, "members", op)) {
            if (s(m, "CardID").equals(p.get("CardID"))) {
                member = m;
            }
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
            Rows.checkPassword(member, p.get("MemberPwd"));
        }
        return member;
    }

    private static Map<String, String> saleOf(JsonObject member, double money, Map<String, String> p) {
        JsonObject order = new JsonObject();
        order.add("MemID", member.get("Id"));
        order.addProperty("TotalMoney", money);
        order.addProperty("DiscountMoney", money);
        Map<String, String> sale = new HashMap<>();
        sale.put("Order", order.toString());
        sale.put("Staffs", p.get("Staffs"));
        return sale;
    }

    /** The operator's last 20 fixed-amount or quick count orders, newest first. */
    private static List<JsonObject> fixed(Store store, JsonObject op, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : Rows.ofCompany(store, "orders", op)) {
            if (s(o, "FixedType").equals(type) && s(o, "UserID").equals(s(op, "Id"))) {
                rows.add(0, o);
            }
        }
        return rows;
    }
}
