// Stand-in backend: what the handlers share to read params, page rows, move member accounts and build receipts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class Rows {

    /** Member accounts by payment code (PaymentsBean.PaymentCode); 003 pays with points (PayContent). */
    private static final String[][] ACCOUNTS = {{"002", "Money"}, {"006", "PetrolMoney"}, {"007", "DieselOilMoney"}, {"008", "NaturalGasMoney"}};

    static String s(JsonObject row, String key) {
        JsonElement v = row == null ? null : row.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static double d(JsonObject row, String key) {
        String v = s(row, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String p(Map<String, String> params, String key) {
        return params.get(key) == null ? "" : params.get(key);
    }

    /** A JSON list param; some screens send it with backslash-escaped quotes. */
    static JsonArray arr(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new JsonArray();
        }
        JsonElement e = new JsonParser().parse(json.replace("\\\"", "\""));
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(String json) {
        return json == null || json.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(json.replace("\\\"", "\"")).getAsJsonObject();
    }

    /** Adds the amount to a number field, to two decimals. */
    static void add(JsonObject row, String key, double amount) {
        row.addProperty(key, Math.round((d(row, key) + amount) * 100) / 100.0);
    }

    /** Now as the app's dates go: a yyyyMMddHHmmss number. */
    static long now() {
        return Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
    }

    /** The rows of a table that belong to the operator's company. */
    static List<JsonObject> ofCompany(Store store, String table, JsonObject op) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table(table)) {
            if (s(row, "CompCode").equals(s(op, "CompCode"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** One 1-based page of the rows as the paging wrappers carry it: {total, list}. */
    static JsonObject page(List<JsonObject> rows, String page, String size) {
        int n = size == null || size.isEmpty() ? 20 : Integer.parseInt(size);
        int from = ((page == null || page.isEmpty() ? 1 : Integer.parseInt(page)) - 1) * n;
        JsonArray list = new JsonArray();
        for (int i = Math.max(from, 0); i < rows.size() && i < from + n; i++) {
            list.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", rows.size());
        o.add("list", list);
        return o;
    }

    static JsonObject member(Store store, String id) throws StandInServer.Failure {
        JsonObject m = id == null ? null : store.find("members", "Id", id);
        if (m == null) {
            throw new StandInServer.Failure(200001, "会员不存在");
        }
        return m;
    }

    /** The member's payment password, when one is set and one is sent. */
    static void checkPassword(JsonObject member, String pwd) throws StandInServer.Failure {
        if (!s(member, "PassWord").equals(pwd == null ? "" : pwd)) {
            throw new StandInServer.Failure(200002, "会员密码错误");
        }
    }

    /**
     * Takes the payments from the member's accounts (balance, fuel accounts, points), after checking all of them, and
     * names each payment as the company's settings do.
     */
    static void pay(Store store, JsonObject op, JsonObject member, JsonArray payments) throws StandInServer.Failure {
        for (JsonElement e : payments) {
            JsonObject pm = e.getAsJsonObject();
            String account = account(s(pm, "PaymentCode"));
            boolean points = s(pm, "PaymentCode").equals("003");
            if ((account != null || points) && member == null) {
                throw new StandInServer.Failure(300010, "散客不能使用会员账户支付");
            }
            if (account != null && d(member, account) < d(pm, "PayAmount") - 0.001) {
                throw new StandInServer.Failure(300011, "会员账户余额不足");
            }
            if (points && d(member, "Point") < d(pm, "PayContent") - 0.001) {
                throw new StandInServer.Failure(300012, "会员积分不足");
            }
        }
        for (JsonElement e : payments) {
            JsonObject pm = e.getAsJsonObject();
            String code = s(pm, "PaymentCode"), account = account(code);
            if (account != null) {
                add(member, account, -d(pm, "PayAmount"));
            } else if (code.equals("003")) {
                add(member, "Point", -d(pm, "PayContent"));
            }
            pm.addProperty("PaymentName", paymentName(store, op, code));
        }
    }

    static String account(String code) {
        for (String[] a : ACCOUNTS) {
            if (a[0].equals(code)) {
                return a[1];
            }
        }
        return null;
    }

    /** The name the company gives a payment code in its settings. */
    static String paymentName(Store store, JsonObject op, String code) {
        JsonObject args = store.find("sysArguments", "CompCode", s(op, "CompCode"));
        if (args != null && args.has("PaymentConfig")) {
            for (JsonElement e : args.getAsJsonArray("PaymentConfig")) {
                if (s(e.getAsJsonObject(), "Code").equals(code)) {
                    return s(e.getAsJsonObject(), "Name");
                }
            }
        }
        return code.equals("005") || code.equals("010") ? "扫码" : code;
    }

    /**
     * The part every sale shares, checked before anything moves: one order per RequestId, the member's password when
     * sent, payments that add up to what is due. Then the member's accounts pay, the points the client counted are
     * given, the coupons are used, and the order (not yet stored) carries the client's figures and lists.
     */
    static JsonObject sale(Store store, JsonObject op, Map<String, String> params, int type, double due) throws StandInServer.Failure {
        if (!p(params, "RequestId").isEmpty() && store.find("orders", "RequestId", params.get("RequestId")) != null) {
            throw new StandInServer.Failure(990103, "请勿重复提交订单");
        }
        JsonObject sent = obj(params.get("Order"));
        JsonObject member = s(sent, "MemID").isEmpty() ? null : member(store, s(sent, "MemID"));
        if (member != null && !p(params, "MemberPwd").isEmpty()) {
            checkPassword(member, params.get("MemberPwd"));
        }
        JsonArray payments = arr(params.get("Payments"));
        double paid = 0;
        for (JsonElement e : payments) {
            paid += d(e.getAsJsonObject(), "PayAmount");
        }
        if (Math.abs(paid - Math.max(due, 0)) > 0.001) {
            throw new StandInServer.Failure(300013, "支付金额与应付金额不符");
        }
        pay(store, op, member, payments);
        JsonObject order = order(store, op, member, type);
        for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
            if (!order.has(e.getKey())) {
                order.add(e.getKey(), e.getValue());
            }
        }
        order.addProperty("OrderType", type);
        if (member != null) {
            add(member, "Point", d(sent, "TotalPoint"));
        }
        order.add("Payments", payments);
        for (String list : new String[]{"Activities", "Conpons", "Staffs"}) {
            order.add(list, arr(params.get(list)));
        }
        for (JsonElement e : order.getAsJsonArray("Conpons")) {
            JsonObject c = store.find("memberCoupons", "Id", s(e.getAsJsonObject(), "ConponSendId"));
            if (c != null) {
                c.addProperty("State", 2);
            }
        }
        order.addProperty("DaughterID", p(params, "DaughterID"));
        order.addProperty("RequestId", p(params, "RequestId"));
        return order;
    }

    /** A new order of the operator's shop for the member (or a walk-in), numbered and dated, not yet stored. */
    static JsonObject order(Store store, JsonObject op, JsonObject member, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", store.newId());
        o.addProperty("BillCode", "XF" + now() + o.get("Id").getAsString());
        o.addProperty("OrderType", type);
        o.add("CompCode", op.get("CompCode"));
        o.add("ShopID", op.get("ShopID"));
        JsonObject shop = store.find("shops", "Id", s(op, "ShopID"));
        o.addProperty("ShopName", s(shop, "ShopName"));
        o.add("UserID", op.get("Id"));
        o.add("UserName", op.get("UserName"));
        o.addProperty("CreateTime", now());
        o.addProperty("RevokeState", 0);
        for (String k : new String[]{"CardID", "CardName", "Mobile", "Avatar", "LevelName"}) {
            o.addProperty(k, s(member, k));
        }
        o.addProperty("MemID", s(member, "Id"));
        return o;
    }

    /** The print data a sale returns: the order, its lines and a plain template filled with its values. */
    static JsonObject receipt(JsonObject order, JsonArray details) {
        JsonObject t = new JsonObject();
        JsonArray header = new JsonArray(), top = new JsonArray(), bottom = new JsonArray();
        header.add(field("ShopName", "门店", s(order, "ShopName"), 11));
        String[][] fields = {{"BillCode", "单号"}, {"CardID", "卡号"}, {"CardName", "会员"}};
        for (String[] f : fields) {
            top.add(field(f[0], f[1], s(order, f[0]), 9));
        }
        String time = s(order, "CreateTime");
        bottom.add(field("CreateTime", "时间", time.replaceFirst("(\\d{4})(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)", "$1-$2-$3 $4:$5:$6"), 9));
        bottom.add(field("UserName", "收银员", s(order, "UserName"), 9));
        t.add("Header", header);
        t.add("Top", top);
        t.add("Bottom", bottom);
        JsonObject print = new JsonObject();
        print.add("Order", order);
        print.add("Details", details);
        print.add("Template", t);
        return print;
    }

    private static JsonObject field(String key, String name, String value, int size) {
        JsonObject f = new JsonObject();
        f.addProperty("Key", key);
        f.addProperty("Name", name);
        f.addProperty("Value", value);
        f.addProperty("Enable", 1);
        f.addProperty("Size", size);
        return f;
    }
}
