package com.torvofen.yarhealthcareapp.results;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.ui.FilterResultActivity;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

/** A patient's hands on the result screens: start at home, tap, wait for the stand-in's answers. */
public final class Hands {
    private Hands() {}

    /** The remembered patient's start: the splash routes straight to home. */
    static FragmentActivity home(Backend backend, String mrno, String password) throws Exception {
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
        StartHarness.rememberLogin(backend, mrno, password, false);
        // launchAndFollow answers the screens in order or (in other versions of the harness) the last one.
        Object screens = StartHarness.class.getMethod("launchAndFollow", long.class).invoke(null, 20000L);
        Activity home = (Activity) (screens instanceof List ? ((List<?>) screens).get(((List<?>) screens).size() - 1) : screens);
        if (!home.getClass().getSimpleName().equals("MainActivityBottomNavigation")) throw new AssertionError("start ended at " + home);
        return (FragmentActivity) home;
    }

    /** Runs the main looper until the supplier gives a non-null, non-false value. */
    static <T> T await(String what, Supplier<T> until) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < deadline) {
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

    /** Runs the main looper for about the given time, letting answers in flight arrive. */
    static void settle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The activity the last tap started, set up as Android would. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A opened(Class<A> screen) throws Exception {
        Intent next = await(screen.getSimpleName() + " to open", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()) ? i : null;
        });
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The first visible view under root showing this text. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing this text, or its nearest clickable parent. */
    static void tapText(View root, String text) throws InterruptedException {
        View v = await("\"" + text + "\" on screen", () -> withText(root, text));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The root view of the dialog fragment shown last. */
    static View dialog(FragmentActivity activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        return await("a dialog", () -> {
            List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i) instanceof DialogFragment && shown.get(i).isAdded() && shown.get(i).getView() != null) return shown.get(i).getView();
            }
            return null;
        });
    }

    /** The texts the rows of a list show under the given id, in order. */
    static String texts(View list, int id) {
        StringBuilder out = new StringBuilder();
        ViewGroup g = (ViewGroup) list;
        for (int i = 0; i < g.getChildCount(); i++) {
            TextView t = g.getChildAt(i).findViewById(id);
            if (t != null) out.append(out.length() == 0 ? "" : ", ").append(t.getText());
        }
        return out.toString();
    }

    /** The text of the PDF served at the URL. */
    public static String pdfText(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); PDDocument doc = PDDocument.load(in)) {
            return new PDFTextStripper().getText(doc);
        }
    }

    /** Finishes a screen that set a result and hands the result to the screen that asked for it. */
    static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The filter screen the button opens: a year, then a month of it (or none), then Apply. */
    static void filter(FragmentActivity list, View button, String year, String month) throws Exception {
        button.performClick();
        FilterResultActivity filter = opened(FilterResultActivity.class);
        filter.yearInput.performClick();
        View years = dialog(filter);
        tapText(years, year);
        years.findViewById(R.id.btnApply).performClick();
        if (month != null) {
            filter.monthInput.performClick();
            View months = dialog(filter);
            tapText(months, month);
            months.findViewById(R.id.btnApply).performClick();
        }
        filter.applyButton.performClick();
        if (!filter.isFinishing()) throw new AssertionError("the filter screen stayed open");
        returnResult(filter, list);
    }
}
