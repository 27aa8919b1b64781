// Stand-in backend: goods, classes, specs, flavours, combos and stock endpoints.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.MemberHandlers.str;
import static backend.MemberHandlers.text;

final class GoodsHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        api.put("GeneralInterface/GetGoodsClassList", (p, token) ->
                SettingsHandlers.of(store, "goodsClasses", text(store.operator(token), "CompCode"), null, null));
        // Type 3: the member's count cards (MemID); other types: the company's goods.
        api.put("GeneralInterface/GetCashierGoodsListPage", (p, token) -> {
            boolean cards = "3".equals(p.get("Type"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : cards ? store.table("memberCountCards")
                    : SettingsHandlers.of(store, "goods", text(store.operator(token), "CompCode"), null, null)) {
                if ((!cards || text(g, "MemID").equals(p.get("MemID")))
                        && (text(g, "GoodsName") + "|" + text(g, "GoodsCode")).contains(str(p, "Key"))
                        && (str(p, "ClassID").isEmpty() || str(p, "ClassID").equals(text(g, "GoodsClass")))) {
                    rows.add(g);
                }
            }
            return MemberHandlers.list(MemberHandlers.page(rows, p.get("Page"), p.get("Rows")));
        });
    }
}
