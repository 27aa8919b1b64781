// Stand-in backend: shops, staff, settings, print templates, devices and feedback endpoints.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static backend.ConsumeHandlers.s;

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
        api.put("GeneralInterface/GetShopList", (p, t) -> GoodsHandlers.mine(store, "shops", t));
        // all shops of the company, for restricting an activity
        api.put("GeneralInterface/GetShopData", (p, t) -> {
            JsonObject data = new JsonObject();
            data.add("AllData", StandInServer.gson.toJsonTree(GoodsHandlers.mine(store, "shops", t)));
            return data;
        });
        // operators of a shop ("" = all shops)
        api.put("GeneralInterface/GetMasterList", (p, t) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject op : GoodsHandlers.mine(store, "operators", t)) {
                if (MarketingHandlers.empty(p.get("ShopID")) || op.get("ShopID").getAsString().equals(p.get("ShopID"))) {
                    JsonObject master = new JsonObject();
                    master.add("Id", op.get("Id"));
                    master.add("UserName", op.get("UserName"));
                    rows.add(master);
                }
            }
            return rows;
        });
        api.put("GeneralInterface/GetSupplierList", (p, t) -> GoodsHandlers.mine(store, "suppliers", t));
        api.put("GeneralInterface/GetCustomFieldList", (p, t) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : GoodsHandlers.mine(store, "customFields", t)) {
                if (f.get("CustomType").getAsString().equals(p.get("CustomType"))) {
                    rows.add(f);
                }
            }
            return rows;
        });
        // Keeps the image (Base64 JPEG) and answers the relative path the client shows after ImageAddr.
        api.put("GeneralInterface/UploadImg", (p, t) -> {
            JsonObject op = store.operator(t);
            byte[] data;
            try {
                data = Base64.getMimeDecoder().decode(GoodsHandlers.s(p, "ImgData"));
            } catch (IllegalArgumentException e) {
                data = new byte[0];
            }
            if (data.length == 0) {
                throw new StandInServer.Failure(GoodsHandlers.REFUSED, "图片数据为空");
            }
            JsonObject img = new JsonObject();
            img.addProperty("CompCode", op.get("CompCode").getAsString());
            img.addProperty("Type", GoodsHandlers.s(p, "Type"));
            img.addProperty("FileName", GoodsHandlers.s(p, "FileName"));
            img.addProperty("Size", data.length);
            store.insert("images", img);
            String path = "/upload/" + op.get("CompCode").getAsString() + "/" + img.get("Id").getAsString() + "_" + GoodsHandlers.s(p, "FileName");
            img.addProperty("Path", path);
            return path;
        });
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
        api.put("GeneralInterface/GetSysArgument", (p, t) -> store.find("sysArguments", "CompCode", s(store.operator(t), "CompCode")));
    }
}
