// Stand-in backend: activities, coupons, write-offs, gift exchange and reservation endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class MarketingHandlers {

    /** A request the business rules refuse (used coupon, too few points ...); the client toasts the message. */
    static final int REFUSED = 100300;

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        api.put("GeneralInterface/FindConsumeConponInfo", (p, t) -> {
            JsonObject c = store.find("memberCoupons", "ConponCode", p.get("ConponCode"));
            if (c == null || ConsumeHandlers.d(c, "State") != 1 || ConsumeHandlers.d(c, "IsAnonymous") != 1 && !ConsumeHandlers.s(c, "MemID").equals(p.get("MemID"))) {
                throw new StandInServer.Failure(400001, "优惠券不存在或不可用");
            }
            if (ConsumeHandlers.d(c, "UseType") != 1 && ConsumeHandlers.d(c, "WithUseAmount") > ConsumeHandlers.num(p.get("DiscountMoney"), 0)) {
                throw new StandInServer.Failure(400002, "未达到优惠券使用门槛");
            }
            return c;
        });
        // Cash coupons take their Quota, discount coupons (Category 2) the share 1 - Quota of what is left to pay;
        // each coupon's amount is spread over the goods lines by their totals.
        api.put("GeneralInterface/CalculateConponAmount", (p, t) -> {
            JsonObject order = ConsumeHandlers.obj(p.get("Order"));
            double left = ConsumeHandlers.d(order, "DiscountMoney") - ConsumeHandlers.d(order, "ActivityAmount") - ConsumeHandlers.d(order, "SingleAmount") - ConsumeHandlers.d(order, "ZeroAmount"), total = 0;
            JsonArray coupons = new JsonArray(), lines = ConsumeHandlers.arr(p.get("Details"));
            double[] shares = new double[lines.size()];
            double linesTotal = 0;
            for (JsonElement e : lines) {
                linesTotal += ConsumeHandlers.d(e.getAsJsonObject(), "TotalMoney");
            }
            for (JsonElement e : ConsumeHandlers.arr(p.get("Conpons"))) {
                JsonObject c = store.find("memberCoupons", "Id", ConsumeHandlers.s(e.getAsJsonObject(), "ConponSendId"));
                if (c == null || ConsumeHandlers.d(c, "State") != 1) {
                    throw new StandInServer.Failure(400001, "优惠券不存在或不可用");
                }
                double amount = ConsumeHandlers.round(Math.min(left, ConsumeHandlers.d(c, "Category") == 2 ? left * (1 - ConsumeHandlers.d(c, "Quota")) : ConsumeHandlers.d(c, "Quota")));
                left -= amount;
                total += amount;
                JsonObject out = new JsonObject();
                out.add("ConponSendId", c.get("Id"));
                out.addProperty("CouponAmount", amount);
                coupons.add(out);
                for (int i = 0; i < shares.length && linesTotal > 0; i++) {
                    shares[i] += amount * ConsumeHandlers.d(lines.get(i).getAsJsonObject(), "TotalMoney") / linesTotal;
                }
            }
            JsonArray details = new JsonArray();
            for (int i = 0; i < shares.length; i++) {
                JsonObject line = lines.get(i).getAsJsonObject(), out = new JsonObject();
                out.add("GID", line.get("GID"));
                out.add("GoodsID", line.get("GoodsID"));
                out.addProperty("CouponAmount", ConsumeHandlers.round(shares[i]));
                details.add(out);
            }
            JsonObject result = new JsonObject(), sum = new JsonObject();
            sum.addProperty("CouponAmount", ConsumeHandlers.round(total));
            result.add("Order", sum);
            result.add("Conpons", coupons);
            result.add("Details", details);
            return result;
        });
        // Activities: consume rebate (ActType 1) and recharge gift (2); nested JSON params are kept as JSON.
        api.put("GeneralInterface/AppSaveActivityData", (p, token) -> {
            store.operator(token);
            JsonObject row = p.containsKey("Id") ? found(store.find("activities", "Id", p.get("Id")), "活动不存在") : null;
            if (row == null) {
                row = store.insert("activities", new JsonObject());
                row.addProperty("CreateTime", now());
            }
            for (String key : new ArrayList<>(row.keySet())) {
                if (!key.equals("Id") && !key.equals("CreateTime")) {
                    row.remove(key);
                }
            }
            for (Map.Entry<String, String> e : p.entrySet()) {
                if (!e.getKey().equals("Id")) {
                    row.addProperty(e.getKey(), e.getValue());
                }
            }
            row.add("GiveConpon", json(row.remove("GiveConponJson")));
            row.add("RechargeCount", wrap("RechargeCount", json(row.get("RechargeCount"))));
            row.add("ApplyTimeSlot", wrap("TimeSlot", json(row.get("ApplyTimeSlot"))));
            return row.get("Id").getAsString();
        });
        api.put("GeneralInterface/GetActivityListPage", (p, token) -> {
            store.operator(token);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : store.table("activities")) {
                if (text(a, "ActType").equals(p.get("ActType")) && text(a, "IsEnable").equals(p.get("IsEnable"))) {
                    rows.add(0, a);
                }
            }
            return list(rows, p.get("Page"), p.get("Rows"));
        });
        api.put("GeneralInterface/GetActivityDetail", (p, token) ->
                found(store.find("activities", "Id", p.get("Id")), "活动不存在"));
        api.put("GeneralInterface/DeleteActivity", (p, token) -> {
            store.operator(token);
            store.table("activities").remove(found(store.find("activities", "Id", p.get("Id")), "活动不存在"));
            return null;
        });
        // The activities that apply now to this member (or walk-in), shop and order type (a fuel one to its oils, OilIDs).
        api.put("GeneralInterface/BindActivityListSelect", (p, token) -> {
            JsonObject op = store.operator(token);
            JsonObject member = store.find("members", "Id", p.get("MemID") == null ? "" : p.get("MemID"));
            Calendar now = Calendar.getInstance();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : store.table("activities")) {
                String validType = text(a, "ValidType");
                boolean applies = text(a, "ActType").equals(p.get("ActType")) && text(a, "IsEnable").equals("1")
                        && (!text(a, "LimitLevelWay").equals("2") || member != null && listed(text(a, "LimitLevel"), text(member, "LevelID")))
                        && (!text(a, "LimitShopWay").equals("2") || listed(text(a, "LimitShop"), text(op, "ShopID")))
                        && (text(a, "OilIDs").isEmpty() || listed(text(a, "OilIDs"), p.get("OilID")))
                        && (!validType.equals("1") || num(a, "ValidStartTime") <= now() && now() <= num(a, "ValidEndTime"))
                        && (!validType.equals("4") || member != null && num(member, "BirthdayMonth") == now.get(Calendar.MONTH) + 1
                        && num(member, "BirthdayDay") == now.get(Calendar.DAY_OF_MONTH));
                JsonArray slots = a.getAsJsonObject("ApplyTimeSlot").getAsJsonArray("TimeSlot");
                boolean inSlot = slots.size() == 0 || validType.equals("4");
                String time = new SimpleDateFormat("HH:mm").format(now.getTime());
                for (JsonElement s : slots) {
                    JsonObject slot = s.getAsJsonObject();
                    int day = text(slot, "Type").equals("1") ? now.get(Calendar.DAY_OF_MONTH) : now.get(Calendar.DAY_OF_WEEK) - 1;
                    inSlot |= listed(text(slot, "DateStr"), String.valueOf(day))
                            && text(slot, "StartTime").compareTo(time) <= 0 && time.compareTo(text(slot, "EndTime")) <= 0;
                }
                if (applies && inSlot) {
                    rows.add(a);
                }
            }
            return rows;
        });
        api.put("GeneralInterface/SelectBaseServiceGoodsPageForActivity", (p, token) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : store.table("goods")) {
                if (text(g, "GoodsType").equals("2") && matches(p.get("Key"), g, "GoodsName", "GoodsCode")) {
                    rows.add(g);
                }
            }
            return list(rows, p.get("Page"), p.get("Rows"));
        });

        // Coupons: definitions, the members' coupons, write-off and its log.
        api.put("GeneralInterface/SaveConponData", (p, token) -> {
            store.operator(token);
            JsonObject row = new JsonObject();
            for (Map.Entry<String, String> e : p.entrySet()) {
                row.addProperty(e.getKey(), e.getValue());
            }
            boolean random = text(row, "DiscountWay").equals("2");
            String category = text(row, "Category");
            double times = category.equals("2") ? 10 : 1;
            String face = random ? fmt(num(row, "DiscountStartValue") * times) + "-" + fmt(num(row, "DiscountEndValue") * times)
                    : fmt(num(row, "DiscountValue") * times);
            row.addProperty("Quota", category.equals("3") ? 0 : num(row, random ? "DiscountEndValue" : "DiscountValue"));
            row.addProperty("Title", category.equals("3") ? "兑换券" : category.equals("2") ? face + "折券"
                    : (text(row, "UseType").equals("1") ? "" : "满" + fmt(num(row, "WithUseAmount")) + "减") + face + "元代金券");
            if (text(row, "ValidType").equals("1")) {
                row.addProperty("ValidStartTime", 10101000000L);
                row.addProperty("ValidEndTime", 10101000000L);
            }
            row.addProperty("CreateTime", now());
            return store.insert("coupons", row).get("Id").getAsString();
        });
        api.put("GeneralInterface/GetConponListPage", (p, token) -> {
            List<JsonObject> rows = new ArrayList<>(store.table("coupons"));
            JsonObject page = list(rows, p.get("Page"), p.get("Rows"));
            page.addProperty("total", rows.size());
            return page;
        });
        api.put("GeneralInterface/GetMemConponList", (p, token) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.table("memberCoupons")) {
                if (text(c, "MemID").equals(p.get("MemID")) && text(c, "State").equals("1") && !expired(c)) {
                    rows.add(c);
                }
            }
            return rows;
        });
        api.put("GeneralInterface/WriteOffConpon", (p, token) -> {
            JsonObject op = store.operator(token);
            JsonObject coupon = found(store.find("memberCoupons", "ConponCode", p.get("ConponCode")), "优惠券不存在");
            if (!text(coupon, "State").equals("1")) {
                throw new StandInServer.Failure(REFUSED, "该优惠券已使用");
            }
            if (expired(coupon)) {
                throw new StandInServer.Failure(REFUSED, "该优惠券已过期");
            }
            JsonObject member = found(store.find("members", "Id", text(coupon, "MemID")), "会员不存在");
            coupon.addProperty("State", 2);
            coupon.addProperty("UseTime", now());
            JsonObject log = new JsonObject();
            log.add("ConponCode", coupon.get("ConponCode"));
            log.add("ConponName", coupon.get("Title"));
            for (String key : new String[]{"CardID", "CardName", "Avatar"}) {
                log.addProperty(key, text(member, key));
            }
            log.add("UseShopID", op.get("ShopID"));
            log.add("CreateUid", op.get("Id"));
            log.add("CreateUserName", op.get("UserName"));
            log.add("UseTime", coupon.get("UseTime"));
            store.insert("conponWriteOffLogs", log);
            return new StandInServer.Reply("核销成功", null);
        });
        api.put("StatisticalReport/GetWriteOffConponLogsPageForApp", (p, token) -> {
            store.operator(token);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject log : store.table("conponWriteOffLogs")) {
                if (matches(p.get("ConponCode"), log, "ConponCode") && matches(p.get("CardID"), log, "CardID")
                        && same(p.get("UseShopID"), log, "UseShopID") && same(p.get("CreateUid"), log, "CreateUid")
                        && (empty(p.get("UseBTime")) || Long.parseLong(p.get("UseBTime")) <= num(log, "UseTime"))
                        && (empty(p.get("UseETime")) || num(log, "UseTime") <= Long.parseLong(p.get("UseETime")))) {
                    // the list shows UseShopID as the shop
                    JsonObject shown = log.deepCopy();
                    JsonObject shop = store.find("shops", "Id", text(log, "UseShopID"));
                    shown.addProperty("UseShopID", shop == null ? "" : text(shop, "ShopName"));
                    rows.add(0, shown);
                }
            }
            return list(rows, p.get("page"), p.get("rows"));
        });

        // Online mall orders (from seed): found by bill or pick-up code, written off item by item.
        api.put("GeneralInterface/GetPreWriteOffOrder", (p, token) -> {
            store.operator(token);
            for (JsonObject o : store.table("mallOrders")) {
                if (text(o, "BillCode").equals(p.get("Code")) || text(o, "WriteOffCode").equals(p.get("Code"))) {
                    return o;
                }
            }
            return new StandInServer.Reply("未找到该订单", null);
        });
        api.put("GeneralInterface/WriteOffMallOrder", (p, token) -> {
            JsonObject op = store.operator(token);
            for (JsonObject o : store.table("mallOrders")) {
                boolean open = false;
                JsonObject item = null;
                for (JsonElement d : o.getAsJsonArray("Details")) {
                    if (text(d.getAsJsonObject(), "Id").equals(p.get("WriteOffId"))) {
                        item = d.getAsJsonObject();
                    } else {
                        open |= !text(d.getAsJsonObject(), "IsWriteOff").equals("1");
                    }
                }
                if (item != null) {
                    if (!text(o, "Status").equals("8") || text(item, "IsWriteOff").equals("1")) {
                        throw new StandInServer.Failure(REFUSED, text(o, "Status").equals("8") ? "该商品已核销" : "订单当前状态不可核销");
                    }
                    item.addProperty("IsWriteOff", 1);
                    item.addProperty("WriteOffTime", now());
                    item.add("WriteOffUid", op.get("Id"));
                    item.add("Staffs", json(p.get("Staffs")));
                    if (!open) {
                        o.addProperty("Status", 2);
                    }
                    return null;
                }
            }
            throw new StandInServer.Failure(REFUSED, "订单商品不存在");
        });

        // Points exchange: gifts (from seed) by class, redeemed for the member's points.
        api.put("GeneralInterface/GetGiftInfoPage", (p, token) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : store.table("gifts")) {
                JsonObject cls = store.find("goodsClasses", "Id", text(g, "GoodsClass"));
                if (matches(p.get("Key"), g, "GoodsName", "GoodsCode") && (empty(p.get("ClassID"))
                        || p.get("ClassID").equals(text(g, "GoodsClass")) || cls != null && p.get("ClassID").equals(text(cls, "ParentID")))) {
                    rows.add(g);
                }
            }
            return list(rows, p.get("Page"), p.get("Rows"));
        });
        api.put("GeneralInterface/RedeemGift", (p, token) -> {
            JsonObject op = store.operator(token);
            JsonObject order = new JsonParser().parse(p.get("Order")).getAsJsonObject();
            JsonArray details = new JsonParser().parse(p.get("Details")).getAsJsonArray();
            JsonObject member = found(store.find("members", "Id", text(order, "MemID")), "会员不存在");
            // The client asks every member for a password when the company wants them; a member without one passes.
            if (order.has("MemberPwd") && !text(member, "PassWord").isEmpty() && !text(order, "MemberPwd").equals(text(member, "PassWord"))) {
                throw new StandInServer.Failure(REFUSED, "会员密码错误");
            }
            double points = num(order, "TotalMoney");
            if (num(member, "Point") < points) {
                throw new StandInServer.Failure(REFUSED, "会员积分不足");
            }
            for (JsonElement d : details) {
                JsonObject gift = found(store.find("gifts", "Id", text(d.getAsJsonObject(), "GoodsID")), "礼品不存在");
                if (num(gift, "StockNum") < num(d.getAsJsonObject(), "Number")) {
                    throw new StandInServer.Failure(REFUSED, text(gift, "GoodsName") + "库存不足");
                }
            }
            JsonObject shop = store.find("shops", "Id", text(op, "ShopID"));
            JsonObject saved = new JsonObject();
            saved.addProperty("BillCode", "DH" + now() + store.newId());
            saved.addProperty("OrderType", 6);
            saved.addProperty("ExchangeType", 0);
            saved.addProperty("ExchangeOrderType", 1);
            saved.addProperty("TotalPoint", points);
            double count = 0;
            for (JsonElement d : details) {
                JsonObject line = d.getAsJsonObject();
                JsonObject gift = store.find("gifts", "Id", text(line, "GoodsID"));
                gift.addProperty("StockNum", num(gift, "StockNum") - num(line, "Number"));
                // The client sends the points as the line's money (DiscountPrice per gift, TotalMoney in all).
                line.addProperty("TotalPoint", num(line, "TotalMoney"));
                line.addProperty("TotalMoney", 0);
                line.addProperty("DiscountPrice", 0);
                count += num(line, "Number");
            }
            saved.addProperty("TotalNum", count);
            JsonArray payments = new JsonArray();
            JsonObject pay = new JsonObject();
            pay.addProperty("PaymentCode", "003");
            pay.addProperty("PaymentName", "积分");
            pay.addProperty("PayAmount", points);
            payments.add(pay);
            saved.add("Payments", payments);
            member.addProperty("Point", num(member, "Point") - points);
            JsonObject row = saved.deepCopy();
            row.add("Details", details);
            row.add("MemID", member.get("Id"));
            for (String key : new String[]{"CardID", "CardName", "Mobile"}) {
                row.addProperty(key, text(member, key));
            }
            row.add("ShopID", op.get("ShopID"));
            row.add("CreateUid", op.get("Id"));
            row.add("UserName", op.get("UserName"));
            row.addProperty("CreateTime", now());
            row.addProperty("RevokeState", 0);
            row.add("CompCode", op.get("CompCode"));
            store.insert("orders", row);
            JsonObject template = new JsonObject();
            template.add("Header", fields(new String[]{"ShopName", "门店", shop == null ? "" : text(shop, "ShopName")}));
            template.add("Top", fields(new String[]{"BillCode", "单号", text(saved, "BillCode")},
                    new String[]{"CardID", "会员卡号", text(member, "CardID")}, new String[]{"CardName", "会员姓名", text(member, "CardName")},
                    new String[]{"Point", "剩余积分", text(member, "Point")}, new String[]{"UserName", "操作员", text(op, "UserName")}));
            template.add("Bottom", fields(new String[]{"CreateTime", "兑换时间", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())}));
            JsonObject print = new JsonObject();
            print.add("Order", saved);
            print.add("Details", details);
            print.add("Template", template);
            return print;
        });

        // Reservations: the technicians (staff from seed) for a service item's time slot.
        api.put("GeneralInterface/GetReservationTechnicianTime", (p, token) -> {
            store.operator(token);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : store.table("staff")) {
                if (matches(p.get("Key"), s, "StaffName")) {
                    JsonObject tec = new JsonObject();
                    tec.add("TecId", s.get("Id"));
                    tec.add("StaffName", s.get("StaffName"));
                    tec.add("ClassID", s.get("StaffClassId"));
                    tec.add("ClassName", s.get("ClassName"));
                    rows.add(tec);
                }
            }
            JsonObject data = new JsonObject();
            data.add("ReservationTechnicianList", list(rows, p.get("Page"), p.get("Rows")).get("list"));
            return data;
        });
    }

    static long now() {
        return Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
    }

    static String text(JsonObject row, String key) {
        JsonElement v = row.get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static double num(JsonObject row, String key) {
        String v = text(row, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String fmt(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static JsonObject found(JsonObject row, String msg) throws StandInServer.Failure {
        if (row == null) {
            throw new StandInServer.Failure(REFUSED, msg);
        }
        return row;
    }

    /** A JSON text param (or element holding one) as JSON; empty means an empty list. */
    private static JsonElement json(Object value) {
        String s = value == null ? "" : value instanceof JsonElement ? ((JsonElement) value).getAsString() : value.toString();
        return new JsonParser().parse(s.isEmpty() ? "[]" : s);
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** Whether a comma-joined id list holds the id. */
    private static boolean listed(String ids, String id) {
        for (String s : ids.split(",")) {
            if (s.trim().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** An empty key matches all; else the key is contained in one of the fields. */
    private static boolean matches(String key, JsonObject row, String... fields) {
        for (String f : fields) {
            if (text(row, f).contains(key == null ? "" : key.trim())) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(String value, JsonObject row, String field) {
        return empty(value) || value.equals(text(row, field));
    }

    private static boolean expired(JsonObject coupon) {
        double end = num(coupon, "ValidEndTime");
        return end > 10101000000L && end < now();
    }

    /** One page ("Page"/"Rows", 1-based; all when not given) as the {list} wrapper. */
    static JsonObject list(List<JsonObject> rows, String page, String size) {
        int n = empty(size) ? Math.max(rows.size(), 1) : Integer.parseInt(size);
        int from = Math.min(rows.size(), (empty(page) ? 0 : Integer.parseInt(page) - 1) * n);
        JsonArray items = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(rows.size(), from + n))) {
            items.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("list", items);
        return o;
    }

    /** Print template lines {Key, Name, Value}, all enabled at normal size. */
    private static JsonArray fields(String[]... lines) {
        JsonArray a = new JsonArray();
        for (String[] line : lines) {
            JsonObject f = new JsonObject();
            f.addProperty("Key", line[0]);
            f.addProperty("Name", line[1]);
            f.addProperty("Value", line[2]);
            f.addProperty("Enable", 1);
            f.addProperty("Size", 9);
            a.add(f);
        }
        return a;
    }
}
