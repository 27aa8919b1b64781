// Stand-in backend: pump guns, oil discounts and fuel sales endpoints.
package backend;

import java.util.Map;

final class FuelHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
    }
}
