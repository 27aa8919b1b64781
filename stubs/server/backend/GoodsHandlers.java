// Stand-in backend: goods, classes, specs, flavours, combos and stock endpoints.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.ConsumeHandlers.d;
import static backend.ConsumeHandlers.s;

final class GoodsHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        // Type "3": the member's count-card items (GoodsType 4, StockNum = uses left); else goods for sale.
        api.put("GeneralInterface/GetCashierGoodsListPage", (p, t) -> {
            store.operator(t);
            List<JsonObject> rows = new ArrayList<>();
            if ("3".equals(p.get("Type"))) {
                for (JsonObject card : store.table("memberCountCards")) {
                    if (s(card, "MemID").equals(p.get("MemID")) && (d(card, "IsLimit") == 0 || d(card, "Number") > 0)) {
                        JsonObject row = card.deepCopy();
                        row.add("Id", card.get("GoodsID"));
                        row.add("MemberCountCardID", card.get("Id"));
                        row.addProperty("GoodsType", 4);
                        row.add("StockNum", card.get("Number"));
                        row.remove("Number");
                        rows.add(row);
                    }
                }
            } else {
                rows = goods(store, p, false);
            }
            return ConsumeHandlers.list(rows, p, "Rows");
        });
        api.put("GeneralInterface/GetRechargeCountGoodsListPage", (p, t) ->
                ConsumeHandlers.list("1".equals(p.get("IsCombo")) ? store.table("combos") : goods(store, p, true), p, "Rows"));
        api.put("GeneralInterface/GetGoodsClassList", (p, t) -> store.table("goodsClasses"));
        api.put("GeneralInterface/GetGoodsFlavorListByGoodsID", (p, t) -> {
            JsonObject goods = store.find("goods", "Id", p.get("GoodsID")), taste = new JsonObject();
            JsonElement flavors = goods == null ? null : goods.get("GoodsFlavorList");
            if (flavors != null && flavors.isJsonPrimitive()) {
                flavors = new JsonParser().parse(flavors.getAsString().isEmpty() ? "[]" : flavors.getAsString());
            }
            taste.add("Flavor", flavors);
            return taste;
        });
    }

    /** Goods matching Key (name or code) and ClassID (the class or its subclasses); services only for count cards. */
    private static List<JsonObject> goods(Store store, Map<String, String> p, boolean services) {
        String key = p.get("Key") == null ? "" : p.get("Key"), cls = p.get("ClassID") == null ? "" : p.get("ClassID");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : store.table("goods")) {
            JsonObject c = store.find("goodsClasses", "Id", s(g, "GoodsClass"));
            boolean inClass = cls.isEmpty() || cls.equals(s(g, "GoodsClass")) || cls.equals(s(c, "ParentID"));
            if ((s(g, "GoodsName").contains(key) || s(g, "GoodsCode").contains(key)) && inClass && (!services || d(g, "GoodsType") == 2)) {
                JsonObject row = g.deepCopy();
                row.remove("GoodsFlavorList");
                if (services && !row.has("IsLimit")) {
                    row.addProperty("IsLimit", 1);
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
