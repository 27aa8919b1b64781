// Stand-in backend: goods, classes, specs, flavours, combos and stock endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.MemberHandlers.str;
import static backend.MemberHandlers.text;

final class GoodsHandlers {

    static final String GI = "GeneralInterface/";
    /** A request the goods rules refuse (duplicate code, class in use, unknown goods). */
    static final int REFUSED = 300001;

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        api.put(GI + "GetGoodsListPage", (p, t) -> {
            double totalNum = 0, totalPrice = 0;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : newestFirst(mine(store, "goods", t))) {
                totalNum += g.get("StockNum").getAsDouble();
                totalPrice += g.get("StockNum").getAsDouble() * g.get("XPrice").getAsDouble();
                if (matches(g, s(p, "Key")) && (!"0".equals(p.get("IsShowTimeGoods")) || g.get("GoodsType").getAsInt() != 3)) {
                    rows.add(g);
                }
            }
            JsonObject list = new JsonObject();
            list.addProperty("TotalNum", totalNum);
            list.addProperty("TotalPrice", totalPrice);
            list.add("Goods", StandInServer.gson.toJsonTree(page(rows, p, "Page", "Rows")));
            return wrap(list);
        });
        api.put(GI + "GetGoodsByID", (p, t) -> {
            JsonObject g = goods(store, t, s(p, "Id"));
            JsonObject out = g.deepCopy();
            out.add("SpecsList", liveSpecs(g));
            return out;
        });
        api.put(GI + "SaveGoodsData", (p, t) -> saveGoods(store, p, t));
        api.put(GI + "DeleteGoods", (p, t) -> {
            store.table("goods").remove(goods(store, t, s(p, "Id")));
            return null;
        });
        api.put(GI + "GetBarCodeInfo", (p, t) -> {
            store.operator(t);
            return store.find("barCodes", "BarCode", s(p, "BarCode"));
        });
        api.put(GI + "GetGoodsUnitList", (p, t) -> {
            store.operator(t);
            return store.table("goodsUnits");
        });
        api.put(GI + "GetGoodsFlavorListByGoodsID", (p, t) -> {
            JsonObject taste = new JsonObject();
            taste.add("Flavor", goods(store, t, s(p, "GoodsID")).get("GoodsFlavorList"));
            return taste;
        });
        api.put(GI + "GetCashierGoodsListPage", (p, t) -> {
            // Type 1: goods for sale, 8: goods marked as gifts, 3: the member's count-card items (GoodsType 4, StockNum = uses left).
            String type = s(p, "Type");
            if ("3".equals(type)) {
                store.operator(t);
                List<JsonObject> cards = new ArrayList<>();
                for (JsonObject card : store.table("memberCountCards")) {
                    if (ConsumeHandlers.s(card, "MemID").equals(p.get("MemID")) && (ConsumeHandlers.d(card, "IsLimit") == 0 || ConsumeHandlers.d(card, "Number") > 0)) {
                        JsonObject row = card.deepCopy();
                        row.add("Id", card.get("GoodsID"));
                        row.add("MemberCountCardID", card.get("Id"));
                        row.addProperty("GoodsType", 4);
                        row.add("StockNum", card.get("Number"));
                        row.remove("Number");
                        cards.add(row);
                    }
                }
                return ConsumeHandlers.list(cards, p, "Rows");
            }
            if (!"1".equals(type) && !"8".equals(type)) {
                throw new StandInServer.Failure(REFUSED, "不支持的商品类型");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : newestFirst(mine(store, "goods", t))) {
                if (matches(g, s(p, "Key")) && inClass(store, g, s(p, "ClassID")) && ("1".equals(type) || g.get("IsGift").getAsInt() == 1)) {
                    rows.add(show(g));
                }
            }
            return wrap(page(rows, p, "Page", "Rows"));
        });
        api.put(GI + "GetRechargeCountGoodsListPage", (p, t) -> {
            // Service goods (times items), or combos with IsCombo 1.
            List<JsonObject> rows = new ArrayList<>();
            if ("1".equals(p.get("IsCombo"))) {
                for (JsonObject c : newestFirst(mine(store, "combos", t))) {
                    if (c.get("ComboName").getAsString().contains(s(p, "Key"))) {
                        JsonObject row = new JsonObject();
                        row.add("Id", c.get("Id"));
                        row.add("GoodsName", c.get("ComboName"));
                        row.add("GoodsCode", c.get("ComboCode"));
                        row.add("Price", c.get("Price"));
                        row.addProperty("GoodsType", 5);
                        row.addProperty("IsCombo", 1);
                        rows.add(row);
                    }
                }
            } else {
                for (JsonObject g : newestFirst(mine(store, "goods", t))) {
                    if (g.get("GoodsType").getAsInt() == 2 && matches(g, s(p, "Key")) && inClass(store, g, s(p, "ClassID"))) {
                        rows.add(show(g));
                    }
                }
            }
            return wrap(page(rows, p, "Page", "Rows"));
        });

        api.put(GI + "GetGoodsClassList", (p, t) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : mine(store, "goodsClasses", t)) {
                if (s(p, "ParentID").isEmpty() || c.get("ParentID").getAsString().equals(p.get("ParentID"))) {
                    rows.add(c);
                }
            }
            return rows;
        });
        api.put(GI + "SaveGoodsClassData", (p, t) -> {
            JsonObject op = store.operator(t);
            String parent = s(p, "ParentID").isEmpty() ? "0" : s(p, "ParentID");
            JsonObject c = s(p, "Id").isEmpty() ? null : goodsClass(store, t, s(p, "Id"));
            for (JsonObject other : mine(store, "goodsClasses", t)) {
                if (other != c && other.get("ParentID").getAsString().equals(parent) && other.get("ClassName").getAsString().equals(s(p, "ClassName"))) {
                    throw new StandInServer.Failure(REFUSED, "分类名称已存在");
                }
            }
            if (c == null) {
                c = new JsonObject();
                c.addProperty("CompCode", op.get("CompCode").getAsString());
                c.addProperty("ParentID", parent);
                c.addProperty("ParentList", "0".equals(parent) ? "0" : goodsClass(store, t, parent).get("ParentList").getAsString() + "," + parent);
                c.addProperty("IsCombo", 0);
                store.insert("goodsClasses", c);
            }
            c.addProperty("ClassName", s(p, "ClassName"));
            return c.get("Id").getAsString();
        });
        api.put(GI + "DeleteGoodsClass", (p, t) -> {
            JsonObject c = goodsClass(store, t, s(p, "Id"));
            for (JsonObject other : mine(store, "goodsClasses", t)) {
                if (other.get("ParentID").getAsString().equals(c.get("Id").getAsString())) {
                    throw new StandInServer.Failure(REFUSED, "请先删除该分类的子分类");
                }
            }
            for (JsonObject g : mine(store, "goods", t)) {
                if (g.get("GoodsClass").getAsString().equals(c.get("Id").getAsString())) {
                    throw new StandInServer.Failure(REFUSED, "该分类下还有商品，不能删除");
                }
            }
            store.table("goodsClasses").remove(c);
            return null;
        });

        api.put(GI + "GetGoodsSpecsKeyList", (p, t) -> sorted(mine(store, "specs", t)));
        api.put(GI + "GetGoodsSpecsValueList", (p, t) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : mine(store, "specsValues", t)) {
                if (v.get("SpecsID").getAsString().equals(p.get("SpecsID"))) {
                    rows.add(v);
                }
            }
            return sorted(rows);
        });
        api.put(GI + "SaveGoodsSpecsKeyInfo", (p, t) -> saveSpecs(store, p, t, "specs", "SpecsName"));
        api.put(GI + "SaveGoodsSpecsValue", (p, t) -> {
            if (find(mine(store, "specs", t), s(p, "SpecsId")) == null) {
                throw new StandInServer.Failure(REFUSED, "规格不存在");
            }
            return saveSpecs(store, p, t, "specsValues", "SpecsValue");
        });
        api.put(GI + "GetGoodsFlavorTemplatePage", (p, t) -> {
            store.operator(t);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : store.table("flavors")) {
                if (f.get("FlavorName").getAsString().contains(s(p, "SearchKey"))) {
                    rows.add(f.deepCopy());
                }
            }
            return wrap(page(rows, p, "Page", "Rows"));
        });

        api.put(GI + "GetComboListPage", (p, t) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : newestFirst(mine(store, "combos", t))) {
                if (c.get("ComboName").getAsString().contains(s(p, "ComBoName"))) {
                    rows.add(c);
                }
            }
            return wrap(page(rows, p, "Page", "Rows"));
        });
        api.put(GI + "GetComboData", (p, t) -> combo(store, t, s(p, "Id")));
        api.put(GI + "DeleteComboData", (p, t) -> {
            store.table("combos").remove(combo(store, t, s(p, "Id")));
            return null;
        });
        api.put(GI + "SaveComboData", (p, t) -> {
            JsonObject op = store.operator(t);
            JsonObject c = s(p, "Id").isEmpty() ? null : combo(store, t, s(p, "Id"));
            JsonArray goods = new JsonArray();
            for (JsonElement e : array(p.get("GoodsList"))) {
                JsonObject g = goods(store, t, e.getAsJsonObject().get("Id").getAsString()).deepCopy();
                g.addProperty("Qty", e.getAsJsonObject().get("Qty").getAsDouble());
                goods.add(g);
            }
            if (goods.size() == 0) {
                throw new StandInServer.Failure(REFUSED, "请添加套餐商品");
            }
            if (c == null) {
                c = new JsonObject();
                c.addProperty("CompCode", op.get("CompCode").getAsString());
                c.addProperty("CreateTime", now());
                store.insert("combos", c);
            }
            c.addProperty("ComboName", s(p, "ComboName"));
            c.addProperty("ComboCode", s(p, "ComboCode"));
            c.addProperty("Remark", s(p, "Remark"));
            c.addProperty("Images", s(p, "Images"));
            for (String k : new String[]{"Price", "MinDiscount", "PointType"}) {
                c.addProperty(k, d(p.get(k)));
            }
            c.addProperty("IsDiscount", (int) d(p.get("IsDiscount")));
            c.addProperty("IsPoint", (int) d(p.get("IsPoint")));
            c.add("GoodsList", goods);
            return c.get("Id").getAsString();
        });
        api.put(GI + "GetComboGoodsListPage", (p, t) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : newestFirst(mine(store, "goods", t))) {
                if (matches(g, s(p, "Key"))) {
                    rows.add(g);
                }
            }
            return wrap(page(rows, p, "Page", "Rows"));
        });

        api.put(GI + "GetStockGoodsList", (p, t) -> {
            // Goods that hold stock (GoodsType 1), one row per goods or per spec of a multi-spec goods.
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : newestFirst(mine(store, "goods", t))) {
                if (g.get("GoodsType").getAsInt() != 1) {
                    continue;
                }
                if (g.get("SpecsType").getAsInt() != 1) {
                    if (matches(g, s(p, "Code"))) {
                        rows.add(stockRow(g, null, g.get("StockNum"), g.get("XPrice")));
                    }
                    continue;
                }
                for (JsonElement e : liveSpecs(g)) {
                    JsonObject spec = e.getAsJsonObject();
                    if (matches(g, s(p, "Code")) || spec.get("SpecsNo").getAsString().contains(s(p, "Code"))) {
                        JsonObject row = stockRow(g, spec, spec.get("StockNum"), spec.get("XPrice"));
                        JsonArray detail = new JsonArray();
                        for (int i = 1; i <= 3; i++) {
                            JsonObject v = find(mine(store, "specsValues", t), spec.get("SpecsValueID" + i).getAsString());
                            if (v != null) {
                                JsonObject d = new JsonObject();
                                d.add("SpecsValueName", v.get("SpecsValue"));
                                d.addProperty("SoftNum", i);
                                detail.add(d);
                            }
                        }
                        row.addProperty("SpecsDetail", detail.toString());
                        rows.add(row);
                    }
                }
            }
            return wrap(page(rows, p, "Page", "Rows"));
        });
        api.put(GI + "GoodsInventory", (p, t) -> stockOrder(store, p, t, false));
        api.put(GI + "GoodsStockIn", (p, t) -> stockOrder(store, p, t, true));
    }

    private static Object saveGoods(Store store, Map<String, String> p, String t) throws StandInServer.Failure {
        JsonObject op = store.operator(t);
        JsonObject g = s(p, "Id").isEmpty() ? null : goods(store, t, s(p, "Id"));
        for (JsonObject other : mine(store, "goods", t)) {
            if (other != g && other.get("GoodsCode").getAsString().equals(s(p, "GoodsCode"))) {
                throw new StandInServer.Failure(REFUSED, "商品编号已存在");
            }
        }
        if (g == null) {
            g = new JsonObject();
            g.addProperty("CompCode", op.get("CompCode").getAsString());
            g.addProperty("ShopID", op.get("ShopID").getAsString());
            g.addProperty("CreateTime", now());
            g.addProperty("SupplierId", s(p, "SupplierId"));
            g.addProperty("StockNum", d(p.get("StockNum")));
            store.insert("goods", g);
        }
        for (String k : new String[]{"GoodsCode", "GoodsName", "NameCode", "GoodsClass", "MeasureUnit", "SpecsName", "Remark"}) {
            g.addProperty(k, s(p, k));
        }
        if (p.containsKey("Images") || !g.has("Images")) {
            g.addProperty("Images", s(p, "Images"));
        }
        for (String k : new String[]{"GoodsType", "IsEnableGoodsFlavor", "IsPoint", "IsDiscount", "SpecsType", "IsWeighable", "Sort", "IsGift"}) {
            g.addProperty(k, (int) d(p.get(k)));
        }
        for (String k : new String[]{"Price", "XPrice", "Specials", "MinDiscount", "PointType", "ExchangePoint"}) {
            g.addProperty(k, d(p.get(k)));
        }
        JsonObject cls = find(mine(store, "goodsClasses", t), s(p, "GoodsClass"));
        g.addProperty("ParentGoodsClassID", cls == null ? "" : cls.get("ParentID").getAsString());
        g.addProperty("GoodsTypeName", g.get("GoodsType").getAsInt() == 2 ? "服务商品" : g.get("GoodsType").getAsInt() == 3 ? "计时商品"
                : g.get("SpecsType").getAsInt() == 1 ? "多规格商品" : g.get("IsWeighable").getAsInt() == 1 ? "称重商品" : "普通商品");
        JsonArray flavors = g.get("IsEnableGoodsFlavor").getAsInt() == 1 ? array(p.get("GoodsFlavorList")) : new JsonArray();
        for (JsonElement e : flavors) {
            JsonObject f = e.getAsJsonObject();
            f.addProperty("FlavorID", blank(f, "FlavorID") ? store.newId() : f.get("FlavorID").getAsString());
            for (JsonElement i : f.has("ItemList") ? f.getAsJsonArray("ItemList") : new JsonArray()) {
                JsonObject item = i.getAsJsonObject();
                item.add("FlavorID", f.get("FlavorID"));
                item.addProperty("FlavorValueID", blank(item, "FlavorValueID") ? store.newId() : item.get("FlavorValueID").getAsString());
            }
        }
        g.add("GoodsFlavorList", flavors);
        g.add("BillingRules", s(p, "BillingRules").isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(p.get("BillingRules")));
        JsonArray fields = new JsonArray();
        for (JsonElement e : array(p.get("CustomFields"))) {
            JsonObject f = new JsonObject();
            f.add("FieldId", e.getAsJsonObject().get("CustomID"));
            f.add("FieldValue", e.getAsJsonObject().get("ModelValue"));
            fields.add(f);
        }
        g.add("GoodsCustomField", fields);
        if (g.get("SpecsType").getAsInt() == 1) {
            // Specs already stored (same values) keep their id and stock; new ones take the initial stock sent.
            JsonArray old = g.has("AllSpecsList") ? g.getAsJsonArray("AllSpecsList") : new JsonArray();
            JsonArray specs = new JsonArray();
            double stock = 0;
            for (JsonElement e : array(p.get("SpecsList"))) {
                JsonObject spec = e.getAsJsonObject();
                spec.addProperty("Id", store.newId());
                for (JsonElement o : old) {
                    JsonObject was = o.getAsJsonObject();
                    if (sameValues(was, spec)) {
                        spec.add("Id", was.get("Id"));
                        spec.add("StockNum", was.get("StockNum"));
                    }
                }
                spec.addProperty("IsDelete", "0");
                stock += spec.get("StockNum").getAsDouble();
                specs.add(spec);
            }
            if (specs.size() == 0) {
                throw new StandInServer.Failure(REFUSED, "请设置商品规格");
            }
            g.add("AllSpecsList", specs);
            g.addProperty("StockNum", stock);
        }
        return g.get("Id").getAsString();
    }

    /** Stock-in adds the quantities to stock, stocktaking sets stock to them; the order is kept in "stockOrders". */
    private static Object stockOrder(Store store, Map<String, String> p, String t, boolean stockIn) throws StandInServer.Failure {
        JsonObject op = store.operator(t);
        JsonArray details = array(p.get("Details"));
        if (details.size() == 0) {
            throw new StandInServer.Failure(REFUSED, "请添加商品");
        }
        for (JsonElement e : details) {
            JsonObject d = e.getAsJsonObject();
            JsonObject g = goods(store, t, d.get("Id").getAsString());
            JsonObject holder = g;
            if (!blank(d, "SpecsId")) {
                holder = find(list(g.getAsJsonArray("AllSpecsList")), d.get("SpecsId").getAsString());
                if (holder == null) {
                    throw new StandInServer.Failure(REFUSED, "商品规格不存在");
                }
            }
            double qty = d(d.get("Qty").getAsString());
            holder.addProperty("StockNum", stockIn ? holder.get("StockNum").getAsDouble() + qty : qty);
            if (stockIn) {
                holder.addProperty("PXPrice", d.get("Price").getAsDouble());
            }
            if (holder != g) {
                double sum = 0;
                for (JsonElement s : liveSpecs(g)) {
                    sum += s.getAsJsonObject().get("StockNum").getAsDouble();
                }
                g.addProperty("StockNum", sum);
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("CompCode", op.get("CompCode").getAsString());
        order.addProperty("Type", stockIn ? "StockIn" : "Inventory");
        order.add("Order", new JsonParser().parse(p.get("Order")));
        order.add("Details", details);
        order.add("MasterID", op.get("Id"));
        order.addProperty("CreateTime", now());
        return store.insert("stockOrders", order).get("Id").getAsString();
    }

    private static Object saveSpecs(Store store, Map<String, String> p, String t, String table, String nameKey) throws StandInServer.Failure {
        JsonObject op = store.operator(t);
        JsonObject row = s(p, "Id").isEmpty() ? null : find(mine(store, table, t), s(p, "Id"));
        if (!s(p, "Id").isEmpty() && row == null) {
            throw new StandInServer.Failure(REFUSED, "规格不存在");
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("CompCode", op.get("CompCode").getAsString());
            if (p.containsKey("SpecsId")) {
                row.addProperty("SpecsID", s(p, "SpecsId"));
            }
            store.insert(table, row);
        }
        row.addProperty(nameKey, s(p, nameKey));
        row.addProperty("SpecsSort", (int) d(p.get("SpecsSort")));
        return row.get("Id").getAsString();
    }

    private static JsonObject stockRow(JsonObject g, JsonObject spec, JsonElement stock, JsonElement xPrice) {
        JsonObject row = new JsonObject();
        row.addProperty("Id", spec == null ? g.get("Id").getAsString() : spec.get("Id").getAsString());
        row.add("GoodsID", g.get("Id"));
        row.addProperty("SpecsId", spec == null ? "" : spec.get("Id").getAsString());
        row.addProperty("SpecsNo", spec == null ? "" : spec.get("SpecsNo").getAsString());
        for (String k : new String[]{"GoodsCode", "GoodsName", "MeasureUnit", "Images", "IsWeighable"}) {
            row.add(k, g.get(k));
        }
        JsonObject holder = spec == null ? g : spec;
        row.add("StockNum", stock);
        row.add("GXPrice", xPrice);
        row.add("PXPrice", holder.has("PXPrice") ? holder.get("PXPrice") : xPrice);
        return row;
    }

    /**
     * A goods row as the cashier lists it (ShowGoodsBean): its flavours are read later by goods id; goods sold by
     * quantity (all but timed goods) are limited (IsLimit 1), the client reads no IsLimit as unlimited.
     */
    private static JsonObject show(JsonObject g) {
        JsonObject row = g.deepCopy();
        row.remove("GoodsFlavorList");
        if (!row.has("IsLimit") && ConsumeHandlers.d(g, "GoodsType") != 3) {
            row.addProperty("IsLimit", 1);
        }
        row.add("GoodsID", g.get("Id"));
        row.add("SpecsGoods", liveSpecs(g));
        return row;
    }

    private static JsonArray liveSpecs(JsonObject g) {
        JsonArray out = new JsonArray();
        for (JsonElement e : g.has("AllSpecsList") ? g.getAsJsonArray("AllSpecsList") : new JsonArray()) {
            if (!"1".equals(e.getAsJsonObject().get("IsDelete").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    private static boolean sameValues(JsonObject a, JsonObject b) {
        for (int i = 1; i <= 3; i++) {
            String k = "SpecsValueID" + i;
            if (!(blank(a, k) ? "" : a.get(k).getAsString()).equals(blank(b, k) ? "" : b.get(k).getAsString())) {
                return false;
            }
        }
        return true;
    }

    private static boolean matches(JsonObject g, String key) {
        String k = key.toLowerCase();
        return k.isEmpty() || g.get("GoodsName").getAsString().toLowerCase().contains(k)
                || g.get("GoodsCode").getAsString().toLowerCase().contains(k) || g.get("NameCode").getAsString().toLowerCase().contains(k);
    }

    private static boolean inClass(Store store, JsonObject g, String classId) {
        return classId.isEmpty() || g.get("GoodsClass").getAsString().equals(classId) || g.get("ParentGoodsClassID").getAsString().equals(classId);
    }

    private static JsonObject goods(Store store, String t, String id) throws StandInServer.Failure {
        JsonObject g = find(mine(store, "goods", t), id);
        if (g == null) {
            throw new StandInServer.Failure(REFUSED, "商品不存在");
        }
        return g;
    }

    private static JsonObject goodsClass(Store store, String t, String id) throws StandInServer.Failure {
        JsonObject c = find(mine(store, "goodsClasses", t), id);
        if (c == null) {
            throw new StandInServer.Failure(REFUSED, "分类不存在");
        }
        return c;
    }

    private static JsonObject combo(Store store, String t, String id) throws StandInServer.Failure {
        JsonObject c = find(mine(store, "combos", t), id);
        if (c == null) {
            throw new StandInServer.Failure(REFUSED, "套餐不存在");
        }
        return c;
    }

    /** The rows of a table that belong to the operator's company. */
    static List<JsonObject> mine(Store store, String table, String token) throws StandInServer.Failure {
        String comp = store.operator(token).get("CompCode").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table(table)) {
            if (row.has("CompCode") && row.get("CompCode").getAsString().equals(comp)) {
                rows.add(row);
            }
        }
        return rows;
    }

    static JsonObject find(List<JsonObject> rows, String id) {
        for (JsonObject row : rows) {
            if (row.get("Id").getAsString().equals(id)) {
                return row;
            }
        }
        return null;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : a == null ? new JsonArray() : a) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        Collections.reverse(rows);
        return rows;
    }

    private static List<JsonObject> sorted(List<JsonObject> rows) {
        rows.sort((a, b) -> a.get("SpecsSort").getAsInt() - b.get("SpecsSort").getAsInt());
        return rows;
    }

    /** One page (1-based) of the rows. */
    static List<JsonObject> page(List<JsonObject> rows, Map<String, String> p, String pageKey, String rowsKey) {
        int size = (int) d(p.get(rowsKey));
        int from = Math.max((int) d(p.get(pageKey)) - 1, 0) * size;
        return size <= 0 ? rows : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    /** The paging wrapper the client reads through getList(). */
    static JsonObject wrap(Object list) {
        JsonObject o = new JsonObject();
        o.add("list", StandInServer.gson.toJsonTree(list));
        return o;
    }

    /** A JSON list sent as text, "" or absent meaning none. */
    static JsonArray array(String text) {
        return text == null || text.trim().isEmpty() ? new JsonArray() : new JsonParser().parse(text).getAsJsonArray();
    }

    private static boolean blank(JsonObject o, String key) {
        return !o.has(key) || o.get(key).isJsonNull() || o.get(key).getAsString().isEmpty();
    }

    static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    static double d(String v) {
        try {
            return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long now() {
        return Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
    }
}
