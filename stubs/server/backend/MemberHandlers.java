// Stand-in backend: members, levels, points and count cards endpoints.
package backend;

import java.util.Map;

final class MemberHandlers {

    static void register(Map<String, StandInServer.Handler> api, Store store) {
    }
}
