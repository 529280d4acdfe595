package com.torvofen.yarhealthcareapp.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Taps and typing on the app's screens for the sign-in tests, and following the activity a tap
 * starts once the stand-in has answered. App classes are named by string (see StartHarness).
 */
final class Screens {
    private Screens() {}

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

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Lets answers arrive until the app starts an activity; returns its intent (null on time-out). */
    static Intent awaitStart(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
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

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }
}
