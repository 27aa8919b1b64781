// Stand-in backend: shops, staff, settings, print templates, devices and feedback endpoints.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SettingsHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        // The speech (TTS) credentials the login screen fetches by the form field "key".
        api.put("GeneralInterface/GetAppConfig", (p, token) -> {
            JsonObject config = store.find("appConfigs", "Key", p.get("key"));
            if (config == null) {
                throw new StandInServer.Failure(990404, "没有该配置");
            }
            return config;
        });
        // The company's custom field definitions of one CustomType (1 member, 2 goods, 3 other).
        api.put("GeneralInterface/GetCustomFieldList", (p, token) -> {
            String comp = store.operator(token).get("CompCode").getAsString();
            List<JsonObject> fields = new ArrayList<>();
            for (JsonObject f : store.table("customFields")) {
                if (comp.equals(f.get("CompCode").getAsString()) && f.get("CustomType").getAsString().equals(p.get("CustomType"))) {
                    fields.add(f);
                }
            }
            return fields;
        });
        api.put("GeneralInterface/GetShopList", (p, token) -> Rows.ofCompany(store, "shops", store.operator(token)));
        // The company's operators, of one shop when one is named.
        api.put("GeneralInterface/GetDataAuthMasterList", (p, token) -> {
            List<JsonObject> masters = new ArrayList<>();
            for (JsonObject m : Rows.ofCompany(store, "operators", store.operator(token))) {
                if (Rows.p(p, "ShopID").isEmpty() || p.get("ShopID").equals(Rows.s(m, "ShopID"))) {
                    JsonObject v = new JsonObject();
                    v.add("Id", m.get("Id"));
                    v.add("UserName", m.get("UserName"));
                    masters.add(v);
                }
            }
            return masters;
        });
        // Commission staff (seed "staff") whose name or code holds the filter.
        api.put("GeneralInterface/GetStaffList", (p, token) -> {
            List<JsonObject> staff = new ArrayList<>();
            for (JsonObject m : Rows.ofCompany(store, "staff", store.operator(token))) {
                if ((Rows.s(m, "StaffName") + Rows.s(m, "StaffCode")).contains(Rows.p(p, "StaffName"))) {
                    staff.add(m);
                }
            }
            return staff;
        });
    }
}
