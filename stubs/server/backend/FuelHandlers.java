// Stand-in backend: pump guns, oil discounts and fuel sales endpoints.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FuelHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        // A station's oil goods, of one oil class (ClassID "0" is all), with the shop's name.
        api.put("GeneralInterface/GetOilsGoodPageListForApp", (p, token) -> {
            List<JsonObject> oils = new ArrayList<>();
            for (JsonObject oil : GoodsHandlers.mine(store, "oilGoods", token)) {
                if (oil.get("ShopID").getAsString().equals(p.get("ShopID"))
                        && ("0".equals(p.get("ClassID")) || oil.get("ClassID").getAsString().equals(p.get("ClassID")))) {
                    oil.add("ShopName", store.find("shops", "Id", p.get("ShopID")).get("ShopName"));
                    oils.add(oil);
                }
            }
            return SettingsHandlers.page(oils, p.get("page"), p.get("rows"));
        });
        api.put("GeneralInterface/UpdateOilsGoodForApp", (p, token) -> {
            JsonObject oil = SettingsHandlers.owned(store, "oilGoods", p.get("Id"), store.operator(token), "油品不存在");
            oil.addProperty("UnitPrice", Double.parseDouble(p.get("UnitPrice")));
            oil.addProperty("PurchasePrice", Double.parseDouble(p.get("PurchasePrice")));
            oil.addProperty("Unit", p.get("Unit"));
            oil.addProperty("State", Integer.parseInt(p.get("State")));
            return null;
        });
    }
}
