// Stand-in backend: shops, staff, settings, print templates, devices and feedback endpoints.
package backend;

import java.util.Map;

final class SettingsHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
    }
}
