package com.torvofen.yarhealthcareapp.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/** A user's hands on the settings screens: start signed in, tap rows, wait for the stand-in's answers. */
final class Hands {
    private Hands() {}

    /** A remembered user's start, at home (patient) or on the dashboard (doctor). */
    static Activity start(Backend backend, String user, String password, boolean doctor) throws Exception {
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
        String pkg = RuntimeEnvironment.getApplication().getPackageName(); // signed, as installed (the OTP screen hashes it)
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).signatures =
                new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02, 0x03})};
        StartHarness.rememberLogin(backend, user, password, doctor);
        // The login screen's patient/doctor choice, which a remembered user made when signing in.
        MyPreferences.getInstance().setIntValue("userType", doctor ? 2 : 1);
        List<Activity> screens = StartHarness.launchAndFollow(60000);
        return screens.get(screens.size() - 1);
    }

    /** Opens the Settings tab of home and taps the row that shows the text. */
    static void settingsRow(Activity home, String text) throws InterruptedException {
        tap(home.getWindow().getDecorView(), "Settings");
        row(home.getWindow().getDecorView(), text);
    }

    /** Taps the settings row that shows the text (the clickable view holding the title). */
    static void row(View root, String text) throws InterruptedException {
        View row = await("\"" + text + "\" on screen", () -> find(root, text));
        while (row.getId() != R.id.rlSettingRaw) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the supplier gives a non-null, non-false value, letting answers arrive. */
    static <T> T await(String what, Supplier<T> until) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value;
            try {
                value = until.get();
            } catch (RuntimeException e) {
                value = null;
            }
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(20);
        }
        throw new AssertionError("Timed out waiting for " + what);
    }

    /** The next activity the app starts (its intent). */
    static Intent started() throws InterruptedException {
        return await("an activity to start", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && i.getComponent() != null ? i : null;
        });
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens the activity of the intent, as Android would. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A open(Intent intent) throws ClassNotFoundException {
        ActivityController<A> screen = Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /**
     * Closes the screens a test opened: the link and switch pages listen on the process-wide
     * LocalBroadcastManager, which would otherwise hand the next test's OTP result to them too.
     */
    static void closeAll() {
        for (ActivityController<?> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        opened.clear();
    }

    /** Taps the shown view with the text, or its nearest clickable parent. */
    static void tap(View root, String text) throws InterruptedException {
        View v = await("\"" + text + "\" on screen", () -> find(root, text));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the text in the dialog shown last. */
    static void tapInDialog(String text) throws InterruptedException {
        tap(await("a dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
        }), text);
    }

    /** Whether a shown dialog shows the text. */
    static boolean dialogShows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) return true;
        }
        return false;
    }

    /** A finger's tap on the list's row (lists that watch touches, not clicks). */
    static void touchRow(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
