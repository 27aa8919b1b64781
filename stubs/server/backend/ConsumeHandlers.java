// Stand-in backend: sales, top-ups, count recharges, held orders and online pay endpoints.
package backend;

import java.util.Map;

final class ConsumeHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
    }
}
