// Stand-in backend: members, levels, points and count cards endpoints.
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
import java.util.List;
import java.util.Map;

final class MemberHandlers {

    /** Member fields a save takes as sent (numbers and the opening accounts are handled apart). */
    private static final String[] MEMBER_TEXT = {"CardID", "CardName", "Mobile", "LevelID", "ShopID", "IdentityCode",
            "Avatar", "Referer", "Staff", "Address", "Remark", "PlateNumber", "OutCardID", "PassWord"};

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        api.put("GeneralInterface/SearchMemCardList", (p, token) -> {
            String comp = text(store.operator(token), "CompCode");
            String key = str(p, "SearchCriteria");
            boolean exact = "0".equals(p.get("Type")); // 0: a card (or phone, name) as scanned or typed whole; 1: any part
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject m : store.table("members")) {
                if (comp.equals(text(m, "CompCode")) && (key.isEmpty() || (exact
                        ? key.equals(text(m, "CardID")) || key.equals(text(m, "Mobile")) || key.equals(text(m, "CardName")) || key.equals(text(m, "OutCardID"))
                        : (text(m, "CardID") + "|" + text(m, "CardName") + "|" + text(m, "Mobile") + "|" + text(m, "PlateNumber")).contains(key)))) {
                    hits.add(view(store, m));
                }
            }
            return page(hits, p.get("Page"), p.get("Row"));
        });
        api.put("GeneralInterface/GetMemDataByID", (p, token) -> view(store, member(store, p.get("Id"))));
        api.put("GeneralInterface/GetMemByPlateNumber", (p, token) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : store.table("members")) {
                if (!text(m, "PlateNumber").isEmpty() && text(m, "PlateNumber").equalsIgnoreCase(p.get("PlateNumber"))) {
                    found.add(view(store, m));
                }
            }
            return found;
        });
        api.put("GeneralInterface/SaveMemberManagement", (p, token) -> {
            JsonObject op = store.operator(token);
            boolean add = str(p, "Id").isEmpty();
            JsonObject m = add ? new JsonObject() : member(store, p.get("Id"));
            String card = p.containsKey("CardID") ? str(p, "CardID") : text(m, "CardID");
            if (card.isEmpty()) {
                throw new StandInServer.Failure(990001, "会员卡号不能为空");
            }
            JsonObject same = store.find("members", "CardID", card);
            if (same != null && same != m && text(same, "CompCode").equals(text(op, "CompCode"))) {
                throw new StandInServer.Failure(990002, "会员卡号已存在");
            }
            for (String k : MEMBER_TEXT) {
                if (p.get(k) != null && !(k.equals("PassWord") && !add)) {
                    m.addProperty(k, p.get(k));
                }
            }
            for (String k : new String[]{"Sex", "BirthdayYear", "BirthdayMonth", "BirthdayDay"}) {
                if (!str(p, k).isEmpty()) {
                    m.addProperty(k, (int) num(p.get(k)));
                }
            }
            JsonObject shop = store.find("shops", "Id", text(m, "ShopID"));
            m.addProperty("ShopName", shop == null ? "" : text(shop, "ShopName"));
            JsonObject staff = store.find("staff", "Id", text(m, "Staff"));
            m.addProperty("StaffName", staff == null ? "" : text(staff, "StaffName"));
            JsonObject referer = store.find("members", "Id", text(m, "Referer"));
            m.addProperty("RefererName", referer == null ? "" : text(referer, "CardName"));
            if (p.get("CustomFields") != null) {
                JsonArray fields = new JsonArray();
                for (JsonElement f : json(p.get("CustomFields")).getAsJsonArray()) {
                    JsonObject v = new JsonObject();
                    v.add("FieldId", f.getAsJsonObject().get("CustomID"));
                    v.add("FieldValue", f.getAsJsonObject().get("ModelValue"));
                    fields.add(v);
                }
                m.add("MemCustomField", fields);
            }
            if (!add) {
                return null;
            }
            double fee = num(p.get("CardMoney"));
            if (Double.isNaN(fee + num(p.get("Money")) + num(p.get("Point")))) {
                throw new StandInServer.Failure(990004, "金额或积分格式不正确");
            }
            m.addProperty("CompCode", text(op, "CompCode"));
            m.addProperty("Money", num(p.get("Money")));
            m.addProperty("Point", num(p.get("Point")));
            m.addProperty("CardMoney", num(p.get("CardMoney")));
            m.addProperty("State", 0);
            // a level valid for some days (TimeCardQty) makes the card expire that many days from now
            JsonObject level = store.find("levels", "Id", text(m, "LevelID"));
            long days = level == null || !level.has("TimeCardQty") ? 0 : level.get("TimeCardQty").getAsLong();
            m.addProperty("PassDate", days > 0 ? Long.parseLong(LocalDate.now().plusDays(days).format(DateTimeFormatter.BASIC_ISO_DATE)) : 0);
            m.addProperty("CreateTime", now());
            m.addProperty("CreateUid", text(op, "Id"));
            m.addProperty("CreateUserName", text(op, "UserName"));
            m.addProperty("RegSource", (int) num(p.get("RegSource")));
            store.insert("members", m);
            if (fee <= 0) {
                return null;
            }
            JsonObject order = store.insert("orders", order(store, op, m, 20, "售卡", fee));
            JsonArray payments = new JsonArray();
            JsonObject pay = new JsonObject();
            pay.addProperty("PaymentCode", str(p, "PaymentCode"));
            pay.addProperty("PaymentName", paymentName(store, op, str(p, "PaymentCode")));
            pay.addProperty("PayAmount", fee);
            pay.addProperty("PayContent", str(p, "OutTradeNo"));
            payments.add(pay);
            order.add("Payments", payments);
            order.addProperty("CardMoney", fee);
            return receipt(order, "会员售卡");
        });
        api.put("GeneralInterface/DeleteMemberData", (p, token) -> {
            store.table("members").remove(member(store, p.get("Id")));
            return null;
        });
        api.put("GeneralInterface/MemLockSet", (p, token) -> {
            member(store, p.get("Id")).addProperty("State", (int) num(p.get("State")));
            return null;
        });
        api.put("GeneralInterface/MemUpdatePassword", (p, token) -> {
            JsonObject m = member(store, p.get("Id"));
            if ("1".equals(p.get("Check")) && !text(m, "PassWord").equals(str(p, "OldPwd"))) {
                throw new StandInServer.Failure(990010, "原密码错误");
            }
            m.addProperty("PassWord", str(p, "NewPwd"));
            return new StandInServer.Reply("密码修改成功", null);
        });
        api.put("GeneralInterface/UpdateMemberLevel", (p, token) -> {
            member(store, p.get("MemID")).addProperty("LevelID", text(level(store, p.get("LevelID")), "Id"));
            return new StandInServer.Reply("会员等级修改成功", null);
        });
        StandInServer.Handler levels = (p, token) -> {
            String comp = text(store.operator(token), "CompCode");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : store.table("levels")) {
                if (comp.equals(text(l, "CompCode"))) {
                    rows.add(l);
                }
            }
            return page(rows, p.get("Page"), p.get("Rows"));
        };
        api.put("GeneralInterface/BindMemRegLevelList", levels);
        api.put("GeneralInterface/BindMemLevelList", levels);
        api.put("GeneralInterface/GetMemLevelList", (p, token) -> list(levels.handle(p, token)));
        api.put("GeneralInterface/GetLevelList", (p, token) -> {
            JsonObject all = new JsonObject();
            all.add("AllData", StandInServer.gson.toJsonTree(levels.handle(p, token)));
            return all;
        });
        api.put("GeneralInterface/DeleteMemLevel", (p, token) -> {
            JsonObject l = level(store, p.get("Id"));
            if (l.get("IsDefault").getAsInt() == 1) {
                throw new StandInServer.Failure(990030, "默认等级不能删除");
            }
            if (store.find("members", "LevelID", text(l, "Id")) != null) {
                throw new StandInServer.Failure(990031, "该等级下还有会员，不能删除");
            }
            store.table("levels").remove(l);
            return null;
        });
        api.put("GeneralInterface/SaveMemLevel", (p, token) -> {
            JsonObject op = store.operator(token);
            boolean add = str(p, "Id").isEmpty();
            JsonObject l = add ? new JsonObject() : level(store, p.get("Id"));
            String name = str(p, "LevelName");
            for (JsonObject other : store.table("levels")) {
                if (other != l && name.equals(text(other, "LevelName")) && text(op, "CompCode").equals(text(other, "CompCode"))) {
                    throw new StandInServer.Failure(990032, "等级名称已存在");
                }
            }
            l.addProperty("LevelName", name);
            // Numbers left out of an edit keep their values (TimeCardQty: the days a card of the level is valid).
            for (String k : new String[]{"SaleMoney", "StartValue", "PointPercent", "DiscountPercent", "TimeCardQty", "UpgradeMoney"}) {
                if (Double.isNaN(num(p.get(k)))) {
                    throw new StandInServer.Failure(990034, "请输入正确的数值");
                }
                if (add || p.containsKey(k)) {
                    l.addProperty(k, num(p.get(k)));
                }
            }
            l.addProperty("IsDefault", (int) num(p.get("IsDefault")));
            l.addProperty("IsOnlineDefault", (int) num(p.get("IsOnlineDefault")));
            if (add || p.containsKey("Remark")) {
                l.addProperty("Remark", str(p, "Remark"));
            }
            if (p.get("TimeCards") != null) {
                l.add("TimeCards", json(p.get("TimeCards")));
            }
            if (add) {
                l.addProperty("CompCode", text(op, "CompCode"));
                l.add("ClassDiscountRules", new JsonArray());
                store.insert("levels", l);
            }
            if (l.get("IsDefault").getAsInt() == 1) {
                for (JsonObject other : store.table("levels")) {
                    if (other != l && text(op, "CompCode").equals(text(other, "CompCode"))) {
                        other.addProperty("IsDefault", 0);
                    }
                }
            }
            return null;
        });
        api.put("GeneralInterface/SaveMemLevelDiscount", (p, token) -> {
            level(store, p.get("Id")).add("ClassDiscountRules", json(p.get("ClassDiscountRules")));
            return null;
        });
        api.put("GeneralInterface/DelayMemberCountCard", (p, token) -> {
            JsonObject card = store.find("memberCountCards", "Id", p.get("MemberCountCardID"));
            if (card == null || !text(card, "MemID").equals(p.get("MemID"))) {
                throw new StandInServer.Failure(990040, "未找到该次卡");
            }
            card.addProperty("PassDate", (long) num(p.get("PassDate")));
            return null;
        });
        api.put("StatisticalReport/GetMemOrderLogPage", (p, token) -> memberOrders(store, p, false));
        api.put("StatisticalReport/GetMemTopUpOrderPage", (p, token) -> memberOrders(store, p, true));
        api.put("GeneralInterface/MemPointAdjust", (p, token) -> {
            JsonObject op = store.operator(token);
            JsonObject m = member(store, p.get("Id"));
            double change = num(p.get("Point"));
            if (!(change > 0)) {
                throw new StandInServer.Failure(990020, "请输入正确的积分数");
            }
            boolean deduct = "1".equals(p.get("Index"));
            double end = m.get("Point").getAsDouble() + (deduct ? -change : change);
            if (end < 0) {
                throw new StandInServer.Failure(990021, "会员积分不足");
            }
            m.addProperty("Point", end);
            JsonObject log = order(store, op, m, 6, deduct ? "扣除积分" : "增加积分", 0);
            log.addProperty("ChangeType", deduct ? 1 : 0);
            log.addProperty("ChangePoint", deduct ? -change : change);
            log.addProperty("EndPoint", end);
            log.addProperty("Remark", str(p, "Remark"));
            store.insert("pointLogs", log);
            JsonObject printed = log.deepCopy();
            printed.addProperty("ChangePoint", change);
            return receipt(printed, "积分变动");
        });
    }

    /** A member row as the client reads it: its level's terms and its count cards' remaining times joined in. */
    static JsonObject view(Store store, JsonObject m) {
        JsonObject v = m.deepCopy();
        JsonObject level = store.find("levels", "Id", text(m, "LevelID"));
        if (level != null) {
            v.add("LevelName", level.get("LevelName"));
            v.add("DiscountPercent", level.get("DiscountPercent"));
            v.add("PointPercent", level.get("PointPercent"));
            v.add("ClassDiscountRulesList", level.get("ClassDiscountRules"));
        }
        double remaining = 0;
        for (JsonObject card : store.table("memberCountCards")) {
            if (text(card, "MemID").equals(text(m, "Id")) && "1".equals(text(card, "IsLimit"))) {
                remaining += num(text(card, "Number"));
            }
        }
        v.addProperty("RemainingCount", remaining);
        v.addProperty("IsExistPwd", text(m, "PassWord").isEmpty() ? 0 : 1);
        v.remove("PassWord");
        return v;
    }

    static JsonObject member(Store store, String id) throws StandInServer.Failure {
        JsonObject m = store.find("members", "Id", id);
        if (m == null) {
            throw new StandInServer.Failure(990003, "会员不存在");
        }
        return m;
    }

    private static JsonObject level(Store store, String id) throws StandInServer.Failure {
        JsonObject l = store.find("levels", "Id", id);
        if (l == null) {
            throw new StandInServer.Failure(990033, "会员等级不存在");
        }
        return l;
    }

    /** One member's orders, newest first, paged by the lowercase page/rows of the report endpoints. */
    private static JsonObject memberOrders(Store store, Map<String, String> p, boolean topUps) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.table("orders")) {
            if (text(o, "MemID").equals(p.get("memId")) && (OrderHandlers.type(o) == OrderHandlers.TOP_UP) == topUps) {
                rows.add(0, o);
            }
        }
        return list(page(rows, p.get("page"), p.get("rows")));
    }

    /** A new order of the member, made by the operator at the operator's shop. */
    static JsonObject order(Store store, JsonObject op, JsonObject m, int type, String typeName, double money) {
        JsonObject shop = store.find("shops", "Id", text(op, "ShopID"));
        JsonObject o = new JsonObject();
        o.addProperty("CompCode", text(op, "CompCode"));
        o.addProperty("BillCode", "NO" + now() + store.newId());
        o.addProperty("OrderType", type);
        o.addProperty("TypeName", typeName);
        for (String k : new String[]{"CardID", "CardName", "Mobile", "Avatar"}) {
            o.addProperty(k, text(m, k));
        }
        o.addProperty("MemID", text(m, "Id"));
        o.addProperty("TotalMoney", money);
        o.addProperty("RealMoney", money);
        o.addProperty("TotalPoint", 0);
        o.addProperty("ShopID", text(op, "ShopID"));
        o.addProperty("ShopName", shop == null ? "" : text(shop, "ShopName"));
        o.addProperty("UserID", text(op, "Id"));
        o.addProperty("UserName", text(op, "UserName"));
        o.addProperty("CreateTime", now());
        o.addProperty("RevokeState", 0);
        return o;
    }

    /** The PrintBean of an order: the order itself and a plain template naming the shop, bill and member. */
    static JsonObject receipt(JsonObject order, String title) {
        JsonArray header = new JsonArray();
        header.add(line("ShopName", "", text(order, "ShopName")));
        header.add(line("Title", "", title));
        JsonArray top = new JsonArray();
        top.add(line("BillCode", "单号", text(order, "BillCode")));
        top.add(line("CardID", "卡号", text(order, "CardID")));
        top.add(line("CardName", "姓名", text(order, "CardName")));
        top.add(line("UserName", "操作员", text(order, "UserName")));
        JsonObject template = new JsonObject();
        template.add("Header", header);
        template.add("Top", top);
        JsonObject print = new JsonObject();
        print.add("Order", order);
        print.add("Template", template);
        return print;
    }

    private static JsonObject line(String key, String name, String value) {
        JsonObject l = new JsonObject();
        l.addProperty("Key", key);
        l.addProperty("Name", name);
        l.addProperty("Value", value);
        l.addProperty("Enable", 1);
        l.addProperty("Size", 9);
        return l;
    }

    private static String paymentName(Store store, JsonObject op, String code) {
        JsonObject args = store.find("sysArguments", "CompCode", text(op, "CompCode"));
        if (args != null && args.has("PaymentConfig")) {
            for (JsonElement c : args.getAsJsonArray("PaymentConfig")) {
                if (code.equals(text(c.getAsJsonObject(), "Code"))) {
                    return text(c.getAsJsonObject(), "Name");
                }
            }
        }
        return code;
    }

    /** Page n (1-based) of the rows, size rows per page. */
    static List<JsonObject> page(List<JsonObject> rows, String page, String size) {
        int n = Math.max(1, (int) num(page)), s = (int) num(size);
        return s <= 0 ? rows : rows.subList(Math.min(rows.size(), (n - 1) * s), Math.min(rows.size(), n * s));
    }

    /** A paging wrapper: {"list": rows}. */
    static JsonObject list(Object rows) {
        JsonObject o = new JsonObject();
        o.add("list", StandInServer.gson.toJsonTree(rows));
        return o;
    }

    static String text(JsonObject row, String key) {
        JsonElement v = row.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    /** A number sent as text; empty is 0, anything else not a number is NaN. */
    static double num(String v) {
        try {
            return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Nested JSON sent as text (PaymentActivity escapes its quotes). */
    static JsonElement json(String v) {
        return new JsonParser().parse(v.replace("\\\"", "\""));
    }

    static long now() {
        return Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
    }
}
