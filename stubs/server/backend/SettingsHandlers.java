// Stand-in backend: shops, staff, settings, print templates, devices and feedback endpoints.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.ConsumeHandlers.s;

final class SettingsHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        api.put("GeneralInterface/GetStaffList", (p, t) -> {
            String comp = s(store.operator(t), "CompCode"), name = p.get("StaffName") == null ? "" : p.get("StaffName");
            List<JsonObject> staff = new ArrayList<>();
            for (JsonObject row : store.table("staff")) {
                if (comp.equals(s(row, "CompCode")) && s(row, "StaffName").contains(name)) {
                    staff.add(row);
                }
            }
            return staff;
        });
        api.put("GeneralInterface/GetCustomFieldList", (p, t) -> {
            List<JsonObject> fields = new ArrayList<>();
            for (JsonObject row : store.table("customFields")) {
                if (s(row, "CustomType").equals(p.get("CustomType"))) {
                    fields.add(row);
                }
            }
            return fields;
        });
        api.put("GeneralInterface/GetSysArgument", (p, t) -> store.find("sysArguments", "CompCode", s(store.operator(t), "CompCode")));
    }
}
