// Stand-in backend: members, levels, points and count cards endpoints.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.ConsumeHandlers.s;

final class MemberHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        // Type "0": the card number, phone or plate exactly (scan, cashier search); "1": any part of them or the name.
        api.put("GeneralInterface/SearchMemCardList", (p, t) -> {
            String key = p.get("SearchCriteria") == null ? "" : p.get("SearchCriteria");
            boolean exact = "0".equals(p.get("Type"));
            store.operator(t);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : store.table("members")) {
                boolean hit = exact ? key.equals(s(m, "CardID")) || key.equals(s(m, "Mobile")) || key.equals(s(m, "PlateNumber"))
                        : (s(m, "CardID") + "|" + s(m, "Mobile") + "|" + s(m, "CardName") + "|" + s(m, "PlateNumber")).contains(key);
                if (hit) {
                    found.add(m);
                }
            }
            return ConsumeHandlers.list(found, p, "Row").get("list");
        });
        api.put("GeneralInterface/GetMemDataByID", (p, t) -> ConsumeHandlers.member(store, p.get("Id")));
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
}
