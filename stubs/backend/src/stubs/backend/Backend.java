// Stand-in for the hospital's REST backend that the app calls (paths in apicommunicator/Config.java):
// a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) whose data lives in memory, seeded
// at start from stubs/backend/seed.json. It speaks the protocol the app's code implies: the config
// call GET /api/Mob_IntConTeminal hands out the RNCryptor password; POST bodies come as
// {"request": <RNCryptor text>} (JSON or form field) and are decrypted with it; MOB_AuthenticateUser
// takes plain form fields and answers the token fields LoginUserModel reads; a protected call with
// an unknown or expired token answers 403; answers carry the {"data": ...} envelope ResponseParser
// reads. Settings (system properties): backend.port (0 = any free port), backend.seed (data file),
// backend.tokenSeconds (access token lifetime). Later issues add their endpoints with route().
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.cryptonode.jncryptor.AES256JNCryptor;

public class Backend {

    /** What an endpoint does with one call; it returns the whole answer body. */
    public interface Handler {
        JsonElement handle(Call call) throws Exception;
    }

    /** One call: its decrypted parameters and the signed-in user (null without a valid token). */
    public static class Call {
        public final JsonObject params;
        public final Session session;
        /** The request's Accept-Language (the app's chosen language), "" when none. */
        public final String language;

        Call(JsonObject params, Session session, String language) {
            this.params = params;
            this.session = session;
            this.language = language == null ? "" : language;
        }

        public String param(String name) {
            for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) return e.getValue().getAsString();
            }
            return "";
        }
    }

    /** A signed-in user: the patient or doctor record and its tokens. */
    public static class Session {
        public final JsonObject user;
        public final boolean doctor;
        public final String accessToken = UUID.randomUUID().toString().replace("-", "");
        public final String refreshToken = UUID.randomUUID().toString().replace("-", "");
        public final String uniqueKey = UUID.randomUUID().toString();
        public volatile long expiresAt;

        Session(JsonObject user, boolean doctor, long expiresAt) {
            this.user = user;
            this.doctor = doctor;
            this.expiresAt = expiresAt;
        }
    }

    /** An error answer: HTTP status and body. */
    public static class Failure extends Exception {
        final int status;
        final JsonObject body;

        public Failure(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    private record Route(boolean needsToken, Handler handler) {}

    private record Otp(String code, long expiresAt) {}

    public final JsonObject data;
    private final String password;
    private final long tokenMillis;
    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Otp> otps = new ConcurrentHashMap<>();
    private final Set<String> verified = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private final AES256JNCryptor cryptor = new AES256JNCryptor();

    public Backend(int port, Path seed) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        byte[] pw = new byte[18];
        random.nextBytes(pw);
        password = Base64.getUrlEncoder().withoutPadding().encodeToString(pw);
        tokenMillis = Long.getLong("backend.tokenSeconds", 86400L) * 1000L;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        Auth.register(this);
        Registration.register(this);
        Home.register(this);
        Booking.register(this);
        Records.register(this);
        Doctor.register(this);
        DoctorRecord.register(this);
        Results.register(this);
        Payments.register(this);
        Notifications.register(this);
        Promotions.register(this);
        Radiology.register(this);
        Settings.register(this);
        VideoConsult.register(this);
        DoctorVideoConsult.register(this);
    }

    public static Backend start(int port, Path seed) throws IOException {
        Backend backend = new Backend(port, seed);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(Integer.getInteger("backend.port", 0),
                Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")));
        System.out.println("Backend stand-in listening on " + backend.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** The RNCryptor password the config call hands out. */
    public String configPassword() {
        return password;
    }

    /** Serves the stored files under a path prefix (uploaded images, receipts), by their full path. */
    public void files(String prefix, Map<String, byte[]> files) {
        files(prefix, null, name -> files.get(prefix + name));
    }

    public void route(String path, boolean needsToken, Handler handler) {
        routes.put(path.toLowerCase(), new Route(needsToken, handler));
    }

    /** The handler routed at a path, or null (an area that takes a path over hands the rest on). */
    public Handler handler(String path) {
        Route r = routes.get(path.toLowerCase());
        return r == null ? null : r.handler();
    }

    /** Serves files (report PDFs) under the path prefix: GET prefix + name answers source(name), 404 when null; a null type sends none. */
    public void files(String prefix, String type, java.util.function.Function<String, byte[]> source) {
        server.createContext(prefix, ex -> {
            byte[] bytes = source.apply(ex.getRequestURI().getPath().substring(prefix.length()));
            if (type != null) ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                if (bytes != null) out.write(bytes);
            }
        });
    }

    // ---- the Java API that endpoints and tests use ----

    public Session signIn(JsonObject user, boolean doctor) {
        Session s = new Session(user, doctor, System.currentTimeMillis() + tokenMillis);
        sessions.put(s.accessToken, s);
        return s;
    }

    public Session sessionForRefreshToken(String refreshToken) {
        for (Session s : sessions.values()) if (s.refreshToken.equals(refreshToken)) return s;
        return null;
    }

    /** Makes a token expire now, as time would. */
    public void expire(String accessToken) {
        Session s = sessions.get(accessToken);
        if (s != null) s.expiresAt = 0;
    }

    /** A new 4-digit code for the key (an MRN or a phone number), valid five minutes. */
    public String newOtp(String key) {
        String code = String.format("%04d", random.nextInt(10000));
        otps.put(key, new Otp(code, System.currentTimeMillis() + 300_000L));
        return code;
    }

    /** The code last sent for the key, or null (tests read it here, as a phone would). */
    public String otpFor(String key) {
        Otp otp = otps.get(key);
        return otp == null ? null : otp.code();
    }

    /** True once for a matching code that has not expired; the key then counts as verified. */
    public boolean checkOtp(String key, String code) {
        Otp otp = otps.get(key);
        if (otp == null || otp.expiresAt() < System.currentTimeMillis() || !otp.code().equals(code)) return false;
        otps.remove(key);
        verified.add(key);
        return true;
    }

    /** Takes back the verified mark of a key (an MRN or phone) that an OTP proved; true if it had one. */
    public boolean useVerified(String key) {
        return verified.remove(key);
    }

    public String encrypt(String text) throws Exception {
        return Base64.getEncoder().encodeToString(cryptor.encryptData(text.getBytes(StandardCharsets.UTF_8), password.toCharArray()));
    }

    public String decrypt(String text) throws Exception {
        return new String(cryptor.decryptData(Base64.getMimeDecoder().decode(text), password.toCharArray()), StandardCharsets.UTF_8);
    }

    public JsonObject find(String collection, String field, String value) {
        for (JsonElement e : data.getAsJsonArray(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equalsIgnoreCase(value)) return o;
        }
        return null;
    }

    public static JsonObject envelope(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.add("data", payload);
        return o;
    }

    public static Failure failure(int status, String key, String message) {
        JsonObject body = new JsonObject();
        body.addProperty(key, message);
        return new Failure(status, body);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement body;
        try {
            Route route = routes.get(ex.getRequestURI().getPath().toLowerCase());
            if (route == null) throw failure(404, "message", "No such endpoint: " + ex.getRequestURI().getPath());
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            Session session = auth == null ? null : sessions.get(auth.substring(auth.lastIndexOf(' ') + 1));
            if (session != null && session.expiresAt < System.currentTimeMillis()) session = null;
            if (route.needsToken()) {
                if (session == null) {
                    throw failure(403, "message", "Authorization has been denied for this request.");
                }
            }
            body = route.handler().handle(new Call(params(ex), session, ex.getRequestHeaders().getFirst("Accept-Language")));
        } catch (Failure f) {
            status = f.status;
            body = f.body;
        } catch (Exception e) {
            status = 500;
            body = failure(500, "message", String.valueOf(e)).body;
        }
        // A handler that answers a bare string serves a web page (the payment pages), else JSON.
        boolean page = body.isJsonPrimitive();
        byte[] bytes = (page ? body.getAsString() : body.toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Query, form or JSON fields; a "request" field holds the encrypted JSON of the real fields.
    private JsonObject params(HttpExchange ex) throws Exception {
        JsonObject p = new JsonObject();
        JsonObject files = new JsonObject(); // a multipart body's file parts, kept beside the decrypted fields
        String query = ex.getRequestURI().getRawQuery();
        byte[] raw = ex.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") && !body.isBlank()) {
            p = JsonParser.parseString(body).getAsJsonObject();
        } else if (type.contains("multipart/form-data")) {
            // Text parts are fields ("formData" holds JSON fields); a file part is its bytes in Base64.
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                String name = head.replaceAll("(?s).*?; name=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    files.addProperty(name, Base64.getEncoder().encodeToString(content));
                } else if (name.equals("formData")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(content, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) p.add(e.getKey(), e.getValue());
                } else {
                    p.addProperty(name, new String(content, StandardCharsets.UTF_8));
                }
            }
        } else {
            for (String form : new String[]{query, body}) {
                if (form == null || form.isBlank()) continue;
                for (String pair : form.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    p.addProperty(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        if (p.has("request") && p.get("request").isJsonPrimitive()) {
            p = JsonParser.parseString(decrypt(p.get("request").getAsString())).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : files.entrySet()) p.add(e.getKey(), e.getValue());
        return p;
    }
}
