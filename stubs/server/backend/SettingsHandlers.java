// Stand-in backend: shops, staff, settings, print templates, devices and feedback endpoints.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static backend.MemberHandlers.str;
import static backend.MemberHandlers.text;

final class SettingsHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        api.put("GeneralInterface/GetShopList", (p, token) -> of(store, "shops", text(store.operator(token), "CompCode"), null, null));
        api.put("GeneralInterface/GetCustomFieldList", (p, token) ->
                of(store, "customFields", text(store.operator(token), "CompCode"), "CustomType", str(p, "CustomType")));
        api.put("GeneralInterface/GetStaffList", (p, token) -> {
            List<JsonObject> staff = new ArrayList<>();
            for (JsonObject s : of(store, "staff", text(store.operator(token), "CompCode"), null, null)) {
                if (text(s, "StaffName").contains(str(p, "StaffName"))) {
                    staff.add(s);
                }
            }
            return staff;
        });
        // The image itself is kept as its size only: nothing here serves image files.
        api.put("GeneralInterface/UploadImg", (p, token) -> {
            store.operator(token);
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(str(p, "ImgData"));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (image.length == 0) {
                throw new StandInServer.Failure(990050, "图片数据为空");
            }
            JsonObject row = new JsonObject();
            row.addProperty("Path", "/upload/" + ("2".equals(p.get("Type")) ? "member/" : "goods/") + store.newId() + "-" + str(p, "FileName"));
            row.addProperty("Size", image.length);
            store.insert("images", row);
            return text(row, "Path");
        });
    }

    /** The company's rows of a table, those whose key has the value when a key is given. */
    static List<JsonObject> of(Store store, String table, String comp, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table(table)) {
            if (comp.equals(text(row, "CompCode")) && (key == null || value.equals(text(row, key)))) {
                rows.add(row);
            }
        }
        return rows;
    }
}
