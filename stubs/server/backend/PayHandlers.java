// Stand-in backend: the pay server and bank-card orders endpoints.
package backend;

import java.util.Map;

final class PayHandlers {

    static void register(Map<String, StandInServer.Handler> api, Map<String, StandInServer.Handler> plain, Store store) {
    }
}
