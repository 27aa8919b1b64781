// Stand-in backend: its in-memory store, one table (list of JSON rows) per domain, filled from backend/seed.json.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private long lastId = 1000;

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
             Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> t : new JsonParser().parse(r).getAsJsonObject().entrySet()) {
                for (JsonElement row : t.getValue().getAsJsonArray()) {
                    table(t.getKey()).add(row.getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The rows of a domain (created empty when first named). */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row whose key has the value (compared as text), or null. */
    public synchronized JsonObject find(String table, String key, String value) {
        for (JsonObject row : table(table)) {
            JsonElement v = row.get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** Adds the row, giving it a new "Id" when it has none. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("Id") || row.get("Id").getAsString().isEmpty()) {
            row.addProperty("Id", newId());
        }
        table(table).add(row);
        return row;
    }

    /** The operator row of a session token, or a failure the client shows (the session has ended). */
    public synchronized JsonObject operator(String token) throws StandInServer.Failure {
        JsonObject session = token.isEmpty() ? null : find("sessions", "Token", token);
        if (session == null) {
            throw new StandInServer.Failure(100002, "登录已失效，请重新登录");
        }
        return find("operators", "Id", session.get("OperatorId").getAsString());
    }

    public synchronized String newId() {
        return String.valueOf(++lastId);
    }
}
