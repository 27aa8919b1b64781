// Stand-in backend: members, levels, points and count cards endpoints.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Rows.p;
import static backend.Rows.s;

/** Members are rows of "members" shaped as MemCardBean (PascalCase), their payment password as "PassWord". */
final class MemberHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        // Type 0: a card, phone or plate given whole (scan, swipe); 1: any part of card, name, phone or plate.
        api.put("GeneralInterface/SearchMemCardList", (p, token) -> {
            String key = p(p, "SearchCriteria");
            boolean exact = "0".equals(p.get("Type"));
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject m : Rows.ofCompany(store, "members", store.operator(token))) {
                String all = s(m, "CardID") + "|" + s(m, "CardName") + "|" + s(m, "Mobile") + "|" + s(m, "PlateNumber");
                if (key.isEmpty() || (exact ? ("|" + all + "|").contains("|" + key + "|") : all.contains(key))) {
                    hits.add(view(m));
                }
            }
            return Rows.page(hits, p.get("Page"), p.get("Row")).get("list");
        });
        api.put("GeneralInterface/GetMemDataByID", (p, token) -> view(Rows.member(store, p.get("Id"))));
        api.put("GeneralInterface/GetMemByPlateNumber", (p, token) -> {
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject m : Rows.ofCompany(store, "members", store.operator(token))) {
                if (!p(p, "PlateNumber").isEmpty() && p.get("PlateNumber").equals(s(m, "PlateNumber"))) {
                    hits.add(view(m));
                }
            }
            return hits;
        });
        api.put("GeneralInterface/CheckMemberPwd", (p, token) -> {
            store.operator(token);
            Rows.checkPassword(Rows.member(store, p.get("MemId")), p.get("MemberPwd"));
            return null;
        });
    }

    /** A member as the client sees it: whether a password is set, not the password. */
    static JsonObject view(JsonObject m) {
        JsonObject v = m.deepCopy();
        v.addProperty("IsExistPwd", s(m, "PassWord").isEmpty() ? 0 : 1);
        v.remove("PassWord");
        return v;
    }
}
