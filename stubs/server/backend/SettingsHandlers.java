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
    }
}
