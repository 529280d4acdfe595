package stubs.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tgio.rncryptor.RNCryptorNative;

/** The app's RNCryptor stand-in against the backend stand-in: OTP, sign-in and a token check. */
@RunWith(RobolectricTestRunner.class)
public class BackendProtocolTest {
    private Backend backend;
    private String password;

    @Before
    public void start() throws Exception {
        backend = Backend.start(0, Paths.get("stubs/backend/seed.json"));
        backend.route("/api/Probe", true, call -> Backend.envelope(call.session.user.get("mrno")));
        JsonObject config = JsonParser.parseString(call("GET", "/api/Mob_IntConTeminal", null, null, null)).getAsJsonObject();
        password = config.getAsJsonObject("data").get("drowssaPnoitcyrpne").getAsString();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void otpThenPasswordSignInThenTokenChecks() throws Exception {
        String send = call("POST", "/api/Mob_SendOTP", "application/json", request("{\"MRNO\":\"100003\",\"MobileNumber\":\"0501000003\",\"HashKey\":\"\"}"), null);
        assertEquals("{\"data\":{\"status\":true}}", send);
        String otp = backend.otpFor("100003");
        String verify = call("POST", "/api/Mob_VerifyOTP", "application/json", request("{\"MRNO\":\"100003\",\"MobileNumber\":\"0501000003\",\"otp\":\"" + otp + "\"}"), null);
        String status = decrypt(JsonParser.parseString(verify).getAsJsonObject().getAsJsonObject("data").get("response").getAsString());
        assertEquals("{\"Status\":\"true\"}", status);

        String form = "userName=100003&UserType=1&IsNewUser=1&password=" + URLEncoder.encode(encrypt("New#Pass1"), "UTF-8");
        JsonObject token = JsonParser.parseString(call("POST", "/api/MOB_AuthenticateUser", "application/x-www-form-urlencoded", form, null)).getAsJsonObject();
        assertTrue(token.get("isvalid").getAsBoolean());
        String auth = token.get("token_type").getAsString() + " " + token.get("access_token").getAsString();

        assertEquals("{\"data\":\"100003\"}", call("GET", "/api/Probe", null, null, auth));
        assertEquals("403", call("GET", "/api/Probe", null, null, "bearer unknown"));
        backend.expire(token.get("access_token").getAsString());
        assertEquals("403", call("GET", "/api/Probe", null, null, auth));
        assertEquals("400", call("POST", "/api/MOB_AuthenticateUser", "application/x-www-form-urlencoded",
                "userName=100003&UserType=1&password=" + URLEncoder.encode(encrypt("wrong"), "UTF-8"), null));
    }

    private String request(String json) {
        JsonObject body = new JsonObject();
        body.addProperty("request", encrypt(json));
        return body.toString();
    }

    private String encrypt(String text) {
        String[] out = new String[1];
        RNCryptorNative.encryptAsync(text, password, (result, e) -> out[0] = result);
        assertNotNull(out[0]);
        return out[0];
    }

    private String decrypt(String text) {
        String[] out = new String[1];
        RNCryptorNative.decryptAsync(text, password, (result, e) -> out[0] = result);
        return out[0];
    }

    // The answer body, or the status code when it is not 200.
    private String call(String method, String path, String type, String body, String auth) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (auth != null) c.setRequestProperty("Authorization", auth);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (c.getResponseCode() != 200) return String.valueOf(c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
