// Stand-in backend: shops, staff, settings, print templates, devices and feedback endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SettingsHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        api.put("GeneralInterface/GetShopList", (p, token) -> shops(store, token));
        // all shops of the company, for restricting an activity
        api.put("GeneralInterface/GetShopData", (p, token) -> {
            JsonObject data = new JsonObject();
            JsonArray all = new JsonArray();
            shops(store, token).forEach(all::add);
            data.add("AllData", all);
            return data;
        });
        // operators of a shop ("" = all shops)
        api.put("GeneralInterface/GetMasterList", (p, token) -> {
            String comp = store.operator(token).get("CompCode").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject op : store.table("operators")) {
                if (op.get("CompCode").getAsString().equals(comp)
                        && (MarketingHandlers.empty(p.get("ShopID")) || op.get("ShopID").getAsString().equals(p.get("ShopID")))) {
                    JsonObject master = new JsonObject();
                    master.add("Id", op.get("Id"));
                    master.add("UserName", op.get("UserName"));
                    rows.add(master);
                }
            }
            return rows;
        });
    }

    private static List<JsonObject> shops(Store store, String token) throws StandInServer.Failure {
        String comp = store.operator(token).get("CompCode").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject shop : store.table("shops")) {
            if (shop.get("CompCode").getAsString().equals(comp)) {
                rows.add(shop);
            }
        }
        return rows;
    }
}
