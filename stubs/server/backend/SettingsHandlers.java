// Stand-in backend: shops, staff, settings, print templates, devices, outlays and feedback endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.ConsumeHandlers.s;

final class SettingsHandlers {

    static final int REFUSED = 100003;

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
            // Only the image's type, file name and byte count are kept here; the decoded bytes are
            // dropped, so no image exists at the returned path. The real server keeps the upload,
            // since the client loads the picture from ImageAddr plus this path.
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
        // System arguments: the company's row; a save sets each value sent (numbers as numbers).
        api.put("GeneralInterface/GetSysArgument", (p, t) -> store.find("sysArguments", "CompCode", s(store.operator(t), "CompCode")));
        api.put("GeneralInterface/SaveSysArgument", (p, token) -> {
            JsonObject args = store.find("sysArguments", "CompCode", s(store.operator(token), "CompCode"));
            for (Map.Entry<String, String> e : p.entrySet()) {
                if (!e.getKey().equals("APIVersionNumber")) {
                    args.add(e.getKey(), new JsonParser().parse(e.getValue()));
                }
            }
            return null;
        });
        // The operator's own password, checked against the old one.
        api.put("GeneralInterface/UpdateMasterPwd", (p, token) -> {
            JsonObject op = store.operator(token);
            if (!op.get("Password").getAsString().equals(p.get("OldPwd"))) {
                throw new StandInServer.Failure(REFUSED, "原密码错误");
            }
            op.addProperty("Password", p.get("NewPwd"));
            return null;
        });

        // The shop's receipt template (the company default until the shop saves its own); receipts use it.
        api.put("GeneralInterface/GetShopPrintTemplateInfo", (p, token) -> {
            JsonObject saved = store.find("printTemplates", "ShopID", store.operator(token).get("ShopID").getAsString());
            JsonObject template = new JsonObject();
            template.add("TicketTemplate", (saved != null ? saved : store.find("printTemplates", "ShopID", "")).get("TicketTemplate").deepCopy());
            return template;
        });
        api.put("GeneralInterface/SaveShopPrintTemplate", (p, token) -> {
            String shop = store.operator(token).get("ShopID").getAsString();
            JsonObject saved = store.find("printTemplates", "ShopID", shop);
            if (saved == null) {
                saved = new JsonObject();
                saved.addProperty("ShopID", shop);
                store.table("printTemplates").add(saved);
            }
            saved.add("TicketTemplate", new JsonParser().parse(p.get("TicketTemplate")));
            return null;
        });

        // Shop devices (printers and callers) of the company.
        api.put("GeneralInterface/GetEquipmentPage", (p, token) -> page(GoodsHandlers.mine(store, "equipment", token), p.get("Page"), p.get("Rows")));
        api.put("GeneralInterface/GetEquipmentBrandList", (p, token) -> store.table("equipmentBrands").get(0));
        api.put("GeneralInterface/SaveEquipmentInfo", (p, token) -> {
            JsonObject op = store.operator(token), device;
            if (p.get("Id") != null) {
                device = owned(store, "equipment", p.get("Id"), op, "设备不存在");
            } else {
                device = new JsonObject();
                device.add("CompCode", op.get("CompCode"));
                device.add("ShopID", op.get("ShopID"));
                store.insert("equipment", device);
            }
            device.addProperty("Name", p.get("Name"));
            device.addProperty("Classify", Integer.parseInt(p.get("Classify")));
            device.addProperty("Number", p.get("Number"));
            device.addProperty("Brand", p.get("Brand"));
            return null;
        });
        api.put("GeneralInterface/DelEquipmentInfo", (p, token) -> {
            store.table("equipment").remove(owned(store, "equipment", p.get("Id"), store.operator(token), "设备不存在"));
            return null;
        });

        // The shop's outlays (支出管理), newest first.
        api.put("GeneralInterface/GetOutlayPage", (p, token) -> {
            JsonObject op = store.operator(token);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject outlay : GoodsHandlers.mine(store, "outlays", token)) {
                if (outlay.get("ShopID").equals(op.get("ShopID"))) {
                    rows.add(0, outlay);
                }
            }
            return page(rows, p.get("Page"), p.get("Rows"));
        });
        api.put("GeneralInterface/SaveOutlayInfo", (p, token) -> {
            JsonObject op = store.operator(token), outlay = new JsonObject();
            outlay.add("CompCode", op.get("CompCode"));
            outlay.add("ShopID", op.get("ShopID"));
            outlay.addProperty("Money", GoodsHandlers.d(p.get("Money")));
            outlay.addProperty("Reason", p.get("Reason"));
            outlay.addProperty("Remark", p.get("Remark"));
            outlay.addProperty("CreateTime", GoodsHandlers.now());
            outlay.add("UserName", op.get("UserName"));
            store.insert("outlays", outlay);
            return null;
        });
        api.put("GeneralInterface/DelOutlayInfo", (p, token) -> {
            store.table("outlays").remove(owned(store, "outlays", p.get("Id"), store.operator(token), "支出不存在"));
            return null;
        });

        // Table QR codes: printed codes (seed) are bound to a company once; a generated one is new and bound at once.
        api.put("GeneralInterface/CheckQRCodeNumber", (p, token) -> qrCode(store, p.get("QRCodeNumber"), store.operator(token)));
        api.put("GeneralInterface/SaveRestaurantQRCode", (p, token) -> {
            JsonObject op = store.operator(token), code;
            if ("1".equals(p.get("GenerateType"))) {
                code = qrCode(store, p.get("QRCodeNumber"), op);
            } else {
                code = new JsonObject();
                String number = "R" + store.newId();
                code.addProperty("QRCodeNumber", number);
                code.addProperty("ImageDomain", "");
                code.addProperty("QRCodePath", "/qrcode/" + number + ".png");
                code.addProperty("QrCodeUrl", "https://www.vendor.example/mp/restaurant?qrcode=" + number);
                store.table("qrCodes").add(code);
            }
            code.add("CompCode", op.get("CompCode"));
            code.add("ShopID", op.get("ShopID"));
            return null;
        });

        api.put("GeneralInterface/SaveUserFeedBackData", (p, token) -> {
            JsonObject op = store.operator(token), feedback = new JsonObject();
            feedback.add("CompCode", op.get("CompCode"));
            feedback.add("MasterID", op.get("Id"));
            for (String key : new String[]{"MessageType", "Name", "Phone", "Message"}) {
                feedback.addProperty(key, p.get(key));
            }
            feedback.addProperty("CreateTime", Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())));
            store.insert("feedback", feedback);
            return null;
        });
    }

    /** The row with this Id in the operator's company, or the failure the client shows. */
    static JsonObject owned(Store store, String table, String id, JsonObject op, String missing) throws StandInServer.Failure {
        JsonObject row = id == null ? null : store.find(table, "Id", id);
        if (row == null || !row.get("CompCode").equals(op.get("CompCode"))) {
            throw new StandInServer.Failure(REFUSED, missing);
        }
        return row;
    }

    /** A paging wrapper {total, list} of one 1-based page. */
    static JsonObject page(List<JsonObject> rows, String page, String size) {
        int n = size == null ? 20 : Integer.parseInt(size), from = ((page == null ? 1 : Integer.parseInt(page)) - 1) * n;
        JsonArray list = new JsonArray();
        for (int i = Math.max(from, 0); i < rows.size() && i < from + n; i++) {
            list.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", rows.size());
        o.add("list", list);
        return o;
    }

    /** A table QR code that exists and is free or already the company's. */
    private static JsonObject qrCode(Store store, String number, JsonObject op) throws StandInServer.Failure {
        JsonObject code = store.find("qrCodes", "QRCodeNumber", number);
        if (code == null) {
            throw new StandInServer.Failure(REFUSED, "无效的二维码编号");
        }
        JsonElement comp = code.get("CompCode");
        if (comp != null && !comp.equals(op.get("CompCode"))) {
            throw new StandInServer.Failure(REFUSED, "该二维码已被其他商家绑定");
        }
        return code;
    }
}
