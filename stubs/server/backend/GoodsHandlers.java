// Stand-in backend: goods, classes, specs, flavours, combos and stock endpoints.
package backend;

import java.util.Map;

final class GoodsHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        // all classes, parents and children, as a flat list
        api.put("GeneralInterface/GetGoodsClassList", (p, token) -> store.table("goodsClasses"));
    }
}
