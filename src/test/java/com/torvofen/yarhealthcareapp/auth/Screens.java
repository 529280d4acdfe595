package com.torvofen.yarhealthcareapp.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torvofen.yarhealthcareapp.start.StartHarness;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/**
 * Taps and typing on the app's screens for the sign-in tests, and following the activity a tap
 * starts once the stand-in has answered. App classes are named by string (see StartHarness).
 */
final class Screens {
    private Screens() {}

    /** Starts the app from the launcher; returns the screen that waits for the user. */
    static Activity launch() throws Exception {
        java.util.List<Activity> screens = StartHarness.launchAndFollow(60000);
        return screens.get(screens.size() - 1);
    }

    /** The app as installed: signed (the OTP screen hashes the signature for the SMS Retriever). */
    static void signPackage() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).signatures =
                new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02, 0x03})};
    }

    static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        if (v instanceof me.philio.pinentry.PinEntryView) ((me.philio.pinentry.PinEntryView) v).setText(text);
        else ((TextView) v).setText(text);
    }

    static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        idle();
    }

    /** Taps the shown view whose text is the given one (a list row, a tab title). */
    static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("No view shows \"" + text + "\"");
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** Taps the row that shows the text: the view holding it that has the given id. */
    static void tapRow(View root, String text, int clickId) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("No row shows \"" + text + "\"");
        while (v.getId() != clickId) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the positive button of the shown alert that asks the given question. */
    static void confirm(String message) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && message.contentEquals(shadowOf((AlertDialog) d).getMessage())) {
                ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("No alert asks \"" + message + "\"");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Lets answers arrive until the app starts one of its activities; returns its intent (null on time-out). */
    static Intent awaitStart(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next; // not the permission request
            Thread.sleep(20);
        }
        return null;
    }

    /** Lets answers arrive until the condition holds or the time is up. */
    static boolean await(java.util.function.BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    static String screenOf(Intent intent) {
        return intent == null ? "(none)" : intent.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    /** Opens the activity of the intent the app started, as Android would. */
    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** The app's stored preference flag or login field (MyPreferences, by reflection). */
    static Object prefs(String method, Object... args) throws Exception {
        Object prefs = call(Class.forName(StartHarness.APP + "utils.MyPreferences"), null, "getInstance");
        return call(prefs.getClass(), prefs, method, args);
    }

    static String accessToken() throws Exception {
        Object login = prefs("getUserloginData");
        return login == null ? null : (String) call(login.getClass(), login, "getAccess_token");
    }

    /** The HTTP status the stand-in gives a protected call with this token. */
    static int statusWith(Backend backend, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/api/Mob_Logout").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "bearer " + token);
        c.setDoOutput(true);
        c.getOutputStream().write("{}".getBytes());
        return c.getResponseCode();
    }

    private static Object call(Class<?> cls, Object target, String name, Object... args) throws Exception {
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) return m.invoke(target, args);
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }
}
