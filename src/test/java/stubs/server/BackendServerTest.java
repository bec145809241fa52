package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The backend stand-in over HTTP, one test per kind of work it does. */
public class BackendServerTest {
    private final HttpClient http = HttpClient.newHttpClient();
    private BackendServer server;
    private String temp;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        temp = data(call("POST", "/v3/user/client/token", "", "{\"grant_type\":\"client_credentials\"}")).get("access_token").getAsString();
    }

    @After
    public void tearDown() { server.stop(); }

    @Test
    public void captchaLoginThenUserInfoAndPlanWithTheToken() throws Exception {
        call("POST", "/v3/user/mobile/captcha", temp, "{\"mobile\":\"13800000000\"}");
        String code = server.captcha("13800000000");
        // The wrong code only has to differ from the issued one, so 111111 is used when the issued
        // code happens to be 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(231002, call("POST", "/v3/user/account/one-click-login", temp, login(wrong)).get("code").getAsInt());

        String token = data(call("POST", "/v3/user/account/one-click-login", temp, login(code))).get("access_token").getAsString();
        assertEquals("13800000000", data(call("GET", "/v3/user/account", token, null)).get("mobile").getAsString());
        assertEquals(1, data(call("GET", "/v1/bbao/plan", token, null)).get("user_label").getAsInt());
        assertEquals(401, call("GET", "/v3/user/account", temp, null).get("code").getAsInt());
    }

    @Test
    public void projectIsStoredRenamedListedAndDeleted() throws Exception {
        String token = user();
        long id = data(call("POST", "/v1/bbao/project", token, "{\"title\":\"Draft\",\"edit_platform\":4}")).get("id").getAsLong();
        call("PATCH", "/v1/bbao/project/" + id, token, "{\"title\":\"Final\",\"skip_lock\":true}");
        JsonArray list = data(call("GET", "/v1/bbao/project-list-pagination?page=1&limit=10", token, null)).getAsJsonArray("list");
        assertEquals("Final", list.get(0).getAsJsonObject().get("title").getAsString());

        call("DELETE", "/v1/bbao/project/" + id, token, null);
        assertEquals(0, data(call("GET", "/v1/bbao/project-list-pagination", token, null)).getAsJsonArray("list").size());
    }

    @Test
    public void resourceSearchPagesOverACategoryAndItsChildren() throws Exception {
        JsonObject first = data(call("POST", "/v1/dispatch/search/resources", temp, "{\"category_id\":\"1\",\"page\":1,\"per_page\":2}"));
        JsonObject second = data(call("POST", "/v1/dispatch/search/resources", temp, "{\"category_id\":\"1\",\"page\":2,\"per_page\":2}"));
        assertEquals(4, first.getAsJsonObject("pagination").get("total").getAsInt());
        assertEquals(2, second.getAsJsonArray("list").size());
        assertNotEquals(first.getAsJsonArray("list").get(0), second.getAsJsonArray("list").get(0));
    }

    @Test
    public void exportAdvancesWithEachPollUntilTheVideoIsDone() throws Exception {
        String token = user();
        long project = data(call("POST", "/v1/bbao/project", token, "{\"title\":\"Clip\"}")).get("id").getAsLong();
        long video = data(call("POST", "/v1/bbao/video", token, "{\"project_id\":" + project + ",\"title\":\"Clip\"}")).get("video_id").getAsLong();
        assertEquals(601001, call("GET", "/v1/bbao/video-result?video_id=" + video, token, null).get("code").getAsInt());

        float percent = 0;
        for (int i = 0; i < 10 && percent < 100; i++)
            percent = data(call("GET", "/v1/bbao/video/" + video + "/process", token, null)).get("percent").getAsFloat();
        assertEquals(100f, percent, 0f);
        JsonObject done = data(call("GET", "/v1/bbao/video/" + video, token, null));
        assertEquals(2, done.get("status").getAsInt());
        assertTrue(done.get("video_file_id").getAsString().length() > 0);
    }

    @Test
    public void scriptTaskIsPolledToItsEndThenStreamed() throws Exception {
        String body = "{\"task_type\":\"ip_news_rewrite\",\"params\":\"{\\\"word_length\\\":40}\",\"content\":\"Parks open at night. Families walk.\"}";
        String task = data(call("POST", "/v1/bbao/user/customized/generate", temp, body)).get("task_id").getAsString();
        String stream = "{\"params\":\"{\\\"step\\\":2,\\\"task_id\\\":\\\"" + task + "\\\"}\"}";
        assertEquals(409, send("POST", "/v1/bbao/user/customized/generate", temp, stream).statusCode());

        JsonObject result;
        // Polls until status leaves 0, with no cap on tries, so the streamed text below is
        // compared with the script's final choices.
        do result = data(call("GET", "/v1/bbao/gpt-ai-scripts/" + task, temp, null)); while (result.get("status").getAsInt() == 0);
        StringBuilder text = new StringBuilder();
        for (String line : send("POST", "/v1/bbao/user/customized/generate", temp, stream).body().split("\n"))
            text.append(data(JsonParser.parseString(line.replaceFirst("data: ", "")).getAsJsonObject()).get("choices").getAsString());
        assertEquals(result.get("choices").getAsString(), text.toString());
        assertTrue(text.toString().startsWith("<_title_>Parks open at night.<_content_>"));
    }

    @Test
    public void payOrderStaysUnpaidAndOnlyTheTestMakesAMember() throws Exception {
        String token = user();
        String once = data(call("GET", "/v3/user/once-login-code", token, null)).get("login_code").getAsString();
        String session = data(call("POST", "/api/v1/cnorder/init", temp, "{\"once_code\":\"" + once + "\"}")).get("session_id").getAsString();
        HttpRequest pay = HttpRequest.newBuilder(URI.create(server.url() + "/api/v1/app/cnorder/directpay")).header("Authorization", token)
                .header("X-Session-Key", session).POST(HttpRequest.BodyPublishers.ofString("{\"product\":[{\"productNo\":\"9001\"}]}")).build();
        String paySession = data(JsonParser.parseString(http.send(pay, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject())
                .get("pay_session_id").getAsString();
        assertEquals(1, data(call("GET", "/api/v1/cnorder/query_pay_result?app_id=1&pay_session_id=" + paySession, token, null)).get("pay_status").getAsInt());
        assertEquals(1, data(call("GET", "/v1/bbao/plan", token, null)).get("user_label").getAsInt());

        server.grantVip(data(call("GET", "/v3/user/account", token, null)).get("uid").getAsLong());
        assertEquals(2, data(call("GET", "/v1/bbao/plan", token, null)).get("user_label").getAsInt());
    }

    private String user() throws Exception {
        call("POST", "/v3/user/mobile/captcha", temp, "{\"mobile\":\"13900000000\"}");
        return data(call("POST", "/v3/user/account/one-click-login", temp, login(server.captcha("13900000000"), "13900000000")))
                .get("access_token").getAsString();
    }

    private static String login(String code) { return login(code, "13800000000"); }

    private static String login(String code, String mobile) { return "{\"mobile\":\"" + mobile + "\",\"captcha\":\"" + code + "\"}"; }

    private static JsonObject data(JsonObject envelope) { return envelope.getAsJsonObject("data"); }

    private JsonObject call(String method, String path, String token, String body) throws Exception {
        return JsonParser.parseString(send(method, path, token, body).body()).getAsJsonObject();
    }

    private HttpResponse<String> send(String method, String path, String token, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.url() + path)).header("Authorization", "Bearer " + token)
                .header("X-Original-Host", "api.example");
        b.method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }
}
