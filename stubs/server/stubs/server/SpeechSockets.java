// Backend stand-in: the IP assistant's speech sockets (text to speech, speech to text) on okhttp's MockWebServer, which does the WebSocket handshake.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static stubs.server.BackendServer.envelope;
import static stubs.server.BackendServer.m;
import static stubs.server.BackendServer.str;

/**
 * No speech engine runs here. Text to speech reads each sentence as it completes (the rest at the
 * end mark, status 2) as silence of its reading length (Tasks.reading, as POST /v1/bbao/tts), in
 * half-second chunks of 24 kHz mono 16-bit PCM, then a last_one chunk.
 * Speech to text gathers the 16 kHz mono 16-bit PCM frames and, at the end mark, answers the spans
 * where the audio sounds, with no words, as stt-by-url does. The backend's HTTP server sends an
 * upgrade request here (a redirect to this port).
 */
final class SpeechSockets extends Dispatcher {
    static final int TTS_RATE = 24000, CHUNK = TTS_RATE; // half a second of 16-bit samples
    private static final Gson GSON = new Gson();
    private final MockWebServer server = new MockWebServer();

    SpeechSockets() throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    String url() { return "http://127.0.0.1:" + server.getPort(); }

    void stop() throws IOException { server.shutdown(); }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.equals("/v1/bbao/tts/stream")) return new MockResponse().withWebSocketUpgrade(new Tts());
        if (path.equals("/v1/bbao/stt/stream")) return new MockResponse().withWebSocketUpgrade(new Stt());
        return new MockResponse().setResponseCode(404);
    }

    private static String json(Object data) { return GSON.toJson(envelope(0, "success", data)); }

    /** A socket that answers the app's close, which ends the exchange on both sides. */
    private static class Socket extends WebSocketListener {
        @Override
        public void onClosing(WebSocket socket, int code, String reason) { socket.close(code, null); }
    }

    private static final class Tts extends Socket {
        private final StringBuilder pending = new StringBuilder();

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject body = JsonParser.parseString(text).getAsJsonObject();
            boolean end = body.get("status").getAsInt() == 2;
            pending.append(str(body, "text") == null ? "" : str(body, "text"));
            int cut = end ? pending.length() : 0;
            for (int i = 0; i < pending.length(); i++) if ("。！？.!?；;\n".indexOf(pending.charAt(i)) >= 0) cut = Math.max(cut, i + 1);
            int bytes = (int) (Tasks.reading(pending.substring(0, cut)) * TTS_RATE) * 2;
            pending.delete(0, cut);
            for (int at = 0; at < bytes; at += CHUNK)
                socket.send(json(m("payload", Base64.getEncoder().encodeToString(new byte[Math.min(CHUNK, bytes - at)]), "last_one", false)));
            if (end) socket.send(json(m("payload", "", "last_one", true)));
        }
    }

    private static final class Stt extends Socket {
        private final ByteArrayOutputStream audio = new ByteArrayOutputStream();

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject body = JsonParser.parseString(text).getAsJsonObject();
            String frame = str(body, "audio_data");
            if (frame != null) audio.writeBytes(Base64.getDecoder().decode(frame));
            if (body.get("status").getAsInt() != 2) return;
            List<Object> result = new ArrayList<>();
            for (long[] v : Tasks.voiced(BackendServer.wav(audio.toByteArray()))) result.add(m("begin_time", v[0], "end_time", v[1], "text", ""));
            socket.send(json(m("sequence", -1, "result", result)));
        }
    }
}
