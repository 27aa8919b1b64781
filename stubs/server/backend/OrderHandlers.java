// Stand-in backend: bills, order details, revokes, records, reports and shifts endpoints.
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class OrderHandlers {

    /** Order types ("orders" rows' OrderType) counted as sales (quick, goods, oil) and as top-ups (11 as the sale is made, 100 as bills show it). */
    static final int[] SALES = {1, 2, 10}, TOP_UPS = {11, 100};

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
