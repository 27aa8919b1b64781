// Stand-in backend: bills, order details, revokes, records, reports and shifts endpoints.
package backend;

import java.util.Map;

final class OrderHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
    }
}
