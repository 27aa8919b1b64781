// Stand-in backend: activities, coupons, write-offs and gift exchange endpoints.
package backend;

import java.util.Map;

final class MarketingHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
    }
}
