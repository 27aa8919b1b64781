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
    }
}
