// Stand-in backend: members, levels, points and count cards endpoints.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.ConsumeHandlers.s;

final class MemberHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        // Type 0: the card number (or phone) as scanned; 1: a keyword in card, name, phone or plate. Paged by Page/Row.
        api.put("GeneralInterface/SearchMemCardList", (p, token) -> {
            String comp = store.operator(token).get("CompCode").getAsString();
            String key = p.get("SearchCriteria") == null ? "" : p.get("SearchCriteria").trim();
            boolean exact = "0".equals(p.get("Type"));
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject m : store.table("members")) {
                if (m.has("CompCode") && !m.get("CompCode").getAsString().equals(comp)) {
                    continue;
                }
                String card = text(m, "CardID"), mobile = text(m, "Mobile");
                if (exact ? key.equals(card) || key.equals(mobile)
                        : (card + "\n" + text(m, "CardName") + "\n" + mobile + "\n" + text(m, "PlateNumber")).contains(key)) {
                    hits.add(m);
                }
            }
            int rows = Integer.parseInt(p.get("Row")), from = (Integer.parseInt(p.get("Page")) - 1) * rows;
            return hits.subList(Math.min(from, hits.size()), Math.min(from + rows, hits.size()));
        });
        api.put("GeneralInterface/GetMemDataByID", (p, token) -> member(store, p.get("Id")));
        api.put("GeneralInterface/DeleteMemberData", (p, token) -> {
            store.table("members").remove(member(store, p.get("Id")));
            return null;
        });
        api.put("GeneralInterface/GetMemByPlateNumber", (p, t) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : store.table("members")) {
                if (!s(m, "PlateNumber").isEmpty() && s(m, "PlateNumber").equalsIgnoreCase(p.get("PlateNumber"))) {
                    found.add(m);
                }
            }
            return found;
        });
    }

    static JsonObject member(Store store, String id) throws StandInServer.Failure {
        JsonObject m = store.find("members", "Id", id);
        if (m == null) {
            throw new StandInServer.Failure(100404, "会员不存在");
        }
        return m;
    }

    static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }
}
