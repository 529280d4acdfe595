/*
 * Drives an app start under Robolectric. startBackend or deadAddress gives an address, and
 * pointRemoteConfigAt publishes it as the app's Remote Config setting. rememberLogin signs in over
 * HTTP and stores the login in the app's preferences. The tests make these calls before
 * launchAndFollow, which builds the splash and then each activity it starts. describe, savePng and
 * recreated then inspect the screen that results. App classes are reached by reflection from their
 * names.
 */
package com.torvofen.yarhealthcareapp.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;
import tgio.rncryptor.RNCryptorNative;

/**
 * The start as Android does it, under Robolectric: the manifest's Application, then the launcher
 * activity, followed through the activities it starts until one waits for the user. App classes
 * are named by string, so the tests compile while the start's classes are not compiled yet.
 */
public final class StartHarness {
    /**
     * Prefix for Class.forName names, e.g. APP + "utils.MyPreferences".
     */
    public static final String APP = "com.torvofen.yarhealthcareapp.";
    public static final String SPLASH = APP + "ui.SplashScreen";

    private StartHarness() {}

    public static Backend startBackend() throws IOException {
        // The port comes from -Dbackend.port and defaults to 0. The seed file comes from
        // -Dbackend.seed, a path relative to the working directory.
        return Backend.start(Integer.getInteger("backend.port", 0), Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")));
    }

    /** An address where nothing listens. */
    public static String deadAddress() throws IOException {
        // Binds a free port only to learn its number; the try block closes the socket, so
        // connections to that port are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort();
        }
    }

    /** The Remote Config stand-in's setting: "apiUrl" names the backend for this app version. */
    public static void pointRemoteConfigAt(String baseUrl) throws PackageManager.NameNotFoundException {
        // The app's versionName keys the entry, so the setting applies to the version being
        // tested.
        String version = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        JsonObject entry = new JsonObject();
        entry.addProperty("apiUrl", baseUrl);
        entry.addProperty("interconTerminus", "Mob_IntConTeminal");
        JsonObject android = new JsonObject();
        android.add(version, entry);
        JsonObject apiUrl = new JsonObject();
        apiUrl.add("Android", android);
        JsonObject values = new JsonObject();
        // The inner object is stored as a JSON string, not nested. For baseUrl B and version V the
        // property holds
        // {"apiUrl":"{\"Android\":{\"V\":{\"apiUrl\":\"B\",...}}}","is_actively_under_maintenance":"false"}.
        values.addProperty("apiUrl", apiUrl.toString());
        values.addProperty("is_actively_under_maintenance", "false");
        // A system property is process wide, so the last call before a launch wins.
        System.setProperty("remoteconfig.json", values.toString());
    }

    /** Signs in at the backend as the login screens do, and stores the login as remembered. */
    public static void rememberLogin(Backend backend, String userName, String password, boolean doctor) throws Exception {
        // A one-element array, because the lambda cannot assign a local variable.
        String[] encrypted = new String[1];
        RNCryptorNative.encryptAsync(password, backend.configPassword(), (result, e) -> encrypted[0] = result);
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/api/MOB_AuthenticateUser").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // UserType 2 marks a doctor and 1 a patient. Only the encrypted password is URL-encoded.
        String form = "userName=" + userName + "&UserType=" + (doctor ? "2" : "1") + "&password=" + URLEncoder.encode(encrypted[0], "UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection.getInputStream throws on an error status, so a refused sign-in fails
        // the caller here.
        JSONObject answer = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));

        // The login is stored through the app's own classes: first the encryption password, then
        // the parsed answer as the user login.
        Object prefs = call(Class.forName(APP + "utils.MyPreferences"), null, "getInstance");
        call(prefs.getClass(), prefs, "saveEncryptionPassword", backend.configPassword());
        Object parser = call(Class.forName(APP + "apicommunicator.ResponseParser"), null, "getInstance");
        call(prefs.getClass(), prefs, "storeUserLoginData", call(parser.getClass(), parser, "getUserLogin", answer));
        // Sets is_login, keep_me_login and exactly one role flag.
        for (String flag : new String[]{"is_login", "keep_me_login", doctor ? "is_doctor" : "is_patient"}) {
            call(prefs.getClass(), prefs, "setBooleanValue", flag, true);
        }
    }

    /**
     * Launches the launcher activity and follows each activity it starts. Returns them in order,
     * once the last has started nothing for a quiet second, or when the time is up.
     */
    @SuppressWarnings("unchecked")
    public static List<Activity> launchAndFollow(long timeoutMillis) throws Exception {
        // setup() runs the splash through create, start and resume.
        Activity current = Robolectric.buildActivity((Class<Activity>) Class.forName(SPLASH)).setup().get();
        List<Activity> screens = new ArrayList<>(List.of(current));
        long deadline = System.currentTimeMillis() + timeoutMillis;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            // Advances the main looper's clock by 50 ms and runs the tasks due. The real sleep at
            // the end of each round gives background threads time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Each call removes the intent from the queue, so every started activity is built
            // once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents without a component are skipped.
            if (next != null && next.getComponent() != null) {
                current = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
                screens.add(current);
                quietSince = System.currentTimeMillis();
            } else if (!current.getClass().getName().equals(SPLASH) && System.currentTimeMillis() - quietSince > 1000) {
                break;
            }
            Thread.sleep(50);
        }
        return screens;
    }

    /** The screen's activity, its visible texts and controls, and any toast or dialog shown. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
        walk(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("Dialog:\n");
            walk(dialog.getWindow().getDecorView(), out);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) out.append("Toast: ").append(toast).append('\n');
        return out.toString();
    }

    private static void walk(View v, StringBuilder out) {
        // An INVISIBLE or GONE view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Only positive ids are looked up; others print an empty id.
        String id = v.getId() != View.NO_ID && v.getId() > 0 ? idName(v) : "";
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // CompoundButton is tested before Button because it is one. A clickable plain TextView
            // is reported as a link.
            String kind = v instanceof EditText ? "input" : v instanceof CompoundButton ? "checkbox"
                    : v instanceof Button ? "button" : v.isClickable() ? "link" : "text";
            // Falls back to the hint, marked "(hint) ", then to "".
            String text = t.getText().length() > 0 ? t.getText().toString() : t.getHint() != null ? "(hint) " + t.getHint() : "";
            // Plain texts with no text are left out; empty inputs and buttons are still listed.
            if (!text.isEmpty() || !kind.equals("text")) out.append("  [").append(kind).append("] ").append(id).append(" \"").append(text).append("\"\n");
        } else if (v instanceof Spinner) {
            Object item = ((Spinner) v).getSelectedItem();
            // Prints "null" when nothing is selected.
            out.append("  [spinner] ").append(id).append(" \"").append(item).append("\"\n");
        } else if (v instanceof ImageButton || (v.isClickable() && !(v instanceof ViewGroup))) {
            out.append("  [control] ").append(v.getClass().getSimpleName()).append(' ').append(id).append('\n');
        }
        // A Spinner is a ViewGroup, but its item views are not walked; its selected item has been
        // printed instead.
        if (v instanceof ViewGroup && !(v instanceof Spinner)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), out);
        }
    }

    private static String idName(View v) {
        try {
            // Ids without a resource entry make the lookup throw, and they print as "".
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The screen as the system builds it again from its saved state, after a rotation for example. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A recreated(A screen) {
        Bundle state = new Bundle();
        // Fills the bundle as the system would before destroying the screen. The new activity gets
        // the same intent and this state.
        new Instrumentation().callActivityOnSaveInstanceState(screen, state);
        return (A) Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup(state).get();
    }

    /** Draws the screen into a PNG (needs Robolectric's native graphics). */
    public static File savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // At least 1×1, because Bitmap.createBitmap rejects a zero size, as on a screen not laid
        // out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/start and any other missing parent folders.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Takes the first public method whose name and parameter count match, without checking
     * parameter types. A null target calls a static method. Exceptions inside the call arrive
     * wrapped by Method.invoke.
     */
    private static Object call(Class<?> cls, Object target, String name, Object... args) throws Exception {
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) return m.invoke(target, args);
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }
}
