package com.torvofen.yarhealthcareapp.records;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.torvofen.yarhealthcareapp.start.StartHarness;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.Backend;

/** The way in for the records jobs: a remembered patient reaches home from the start. */
final class RecordsHarness {
    private RecordsHarness() {}

    /** Starts from the launcher as the remembered patient 100001 and returns the home screen. */
    static Activity home(Backend backend) throws Exception {
        RuntimeEnvironment.getApplication(); // the Application starts here (Robolectric starts it lazily)
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
        StartHarness.rememberLogin(backend, "100001", "Patient#1", false);
        List<Activity> screens = StartHarness.launchAndFollow(20000);
        Activity home = screens.get(screens.size() - 1);
        if (!home.getClass().getSimpleName().equals("MainActivityBottomNavigation")) throw new AssertionError("not home: " + home);
        settle();
        return home;
    }

    /** Lets the Volley answers arrive. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Lets the backend's answers arrive until the condition holds (30 s at most). */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Opens the activity the last tap started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> expected) throws Exception {
        ActivityController<T> c = nextController(expected);
        return c.get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> nextController(Class<T> expected) throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) throw new AssertionError("started: " + next);
        ActivityController<T> c = Robolectric.buildActivity(expected, next).setup();
        settle();
        return c;
    }

    /** The home card stack's card that holds a view with this id. */
    static View card(Activity home, int containedId) {
        ViewGroup stack = home.findViewById(com.torvofen.yarhealthcareapp.R.id.cardStack);
        for (int i = 0; i < stack.getChildCount(); i++) {
            if (stack.getChildAt(i).findViewById(containedId) != null) return stack.getChildAt(i);
        }
        throw new AssertionError("no card with " + containedId);
    }
}
