// Stand-in backend: goods, classes, specs, flavours, combos and stock endpoints.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class GoodsHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        // The company's goods classes, flat (the client builds the tree); ParentID, when given, picks one level.
        api.put("GeneralInterface/GetGoodsClassList", (p, token) -> {
            String comp = store.operator(token).get("CompCode").getAsString(), parent = p.get("ParentID");
            List<JsonObject> classes = new ArrayList<>();
            for (JsonObject c : store.table("goodsClasses")) {
                if (comp.equals(c.get("CompCode").getAsString()) && (parent == null || parent.isEmpty() || parent.equals(c.get("ParentID").getAsString()))) {
                    classes.add(c);
                }
            }
            return classes;
        });
        // Goods for the counter: gifts (Type 8, IsGiveaway), a member's count items (Type 3 with MemID), else all,
        // of a class (ClassID "" or "0" for any) whose name or code holds the key.
        api.put("GeneralInterface/GetCashierGoodsListPage", (p, token) -> {
            JsonObject op = store.operator(token);
            String type = Rows.p(p, "Type"), cls = Rows.p(p, "ClassID");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : Rows.ofCompany(store, "goods", op)) {
                JsonObject row = g;
                if (type.equals("3")) {
                    row = null;
                    for (JsonObject c : store.table("memberCountCards")) {
                        if (Rows.s(c, "MemID").equals(p.get("MemID")) && Rows.s(c, "GoodsID").equals(Rows.s(g, "Id"))) {
                            row = g.deepCopy();
                            row.add("MemberCountCardID", c.get("Id"));
                            row.add("IsLimit", c.get("IsLimit"));
                            row.add("OverCount", c.get("Number"));
                        }
                    }
                }
                if (row != null && (!type.equals("8") || Rows.d(g, "IsGiveaway") == 1) && (cls.isEmpty() || cls.equals("0") || cls.equals(Rows.s(g, "GoodsClass")))
                        && (Rows.s(g, "GoodsName") + Rows.s(g, "GoodsCode")).contains(Rows.p(p, "Key"))) {
                    goods.add(row);
                }
            }
            return Rows.page(goods, p.get("Page"), p.get("Rows"));
        });
    }
}
