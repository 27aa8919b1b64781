// Stand-in backend: members, levels, points and count cards endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MemberHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        // by card number or mobile (Type 0, exact) or also by name (Type 1, contained), paged by Page/Row
        api.put("GeneralInterface/SearchMemCardList", (p, token) -> {
            store.operator(token);
            String key = p.get("SearchCriteria") == null ? "" : p.get("SearchCriteria").trim();
            boolean exact = "0".equals(p.get("Type"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : store.table("members")) {
                String card = MarketingHandlers.text(m, "CardID");
                String mobile = MarketingHandlers.text(m, "Mobile");
                if (exact ? key.equals(card) || key.equals(mobile)
                        : card.contains(key) || mobile.contains(key) || MarketingHandlers.text(m, "CardName").contains(key)) {
                    rows.add(m);
                }
            }
            return MarketingHandlers.list(rows, p.get("Page"), p.get("Row")).get("list");
        });
        // all levels, for restricting an activity
        api.put("GeneralInterface/GetLevelList", (p, token) -> {
            store.operator(token);
            JsonArray all = new JsonArray();
            store.table("levels").forEach(all::add);
            JsonObject data = new JsonObject();
            data.add("AllData", all);
            return data;
        });
    }
}
