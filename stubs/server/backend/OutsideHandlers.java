// Stand-in backend: the outside services the app names by host: online speech (text to an audio URL) and the app log upload.
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.Map;

final class OutsideHandlers {

    static void register(Map<String, StandInServer.Handler> api, Map<String, StandInServer.Handler> plain, Store store, String base) {
        // SpeekUtil: GET tts?text=...; data is the URL of the spoken text's audio here
        api.put("tts", (p, t) -> {
            JsonObject speech = new JsonObject();
            speech.addProperty("Text", p.get("text"));
            return base + "tts/audio?id=" + store.insert("speech", speech).get("Id").getAsString();
        });
        plain.put("tts/audio", (p, t) -> {
            JsonObject speech = store.find("speech", "Id", p.get("id"));
            if (speech == null) {
                throw new StandInServer.Failure(404, "没有该语音");
            }
            return wav(speech.get("Text").getAsString().length());
        });
        // the day's xlog file with appversion, compcode, packagename (feedback screen, or the push asking for it)
        api.put("upload", (p, t) -> {
            JsonObject log = new JsonObject();
            for (String key : new String[]{"appversion", "compcode", "packagename", "file", "fileSize"}) {
                log.addProperty(key, p.get(key));
            }
            return store.insert("appLogs", log);
        });
    }

    /** A WAV (8 kHz, 16-bit mono) of a 440 Hz tone, a tenth of a second per character spoken. */
    private static byte[] wav(int chars) {
        int samples = 800 * Math.max(1, chars);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write("RIFF".getBytes(), 0, 4);
        le(b, 36 + samples * 2, 4);
        b.write("WAVEfmt ".getBytes(), 0, 8);
        le(b, 16, 4); le(b, 1, 2); le(b, 1, 2); le(b, 8000, 4); le(b, 16000, 4); le(b, 2, 2); le(b, 16, 2);
        b.write("data".getBytes(), 0, 4);
        le(b, samples * 2, 4);
        for (int i = 0; i < samples; i++) {
            le(b, (int) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000)), 2);
        }
        return b.toByteArray();
    }

    private static void le(ByteArrayOutputStream b, int v, int bytes) {
        for (int i = 0; i < bytes; i++) {
            b.write(v >> (8 * i));
        }
    }
}
