package com.torvofen.yarhealthcareapp.booking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A user's hands on the screens the start opened: taps on views found by id name or text, waits
 * for the backend's answers (the main looper runs while Volley's network thread answers), and
 * follows the activities a tap starts. App classes are named by string only.
 */
final class Screens {
    private Screens() {}

    /** Runs the main looper until the supplier gives a non-null value, or fails after the timeout. */
    static <T> T await(String what, Supplier<T> until) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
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

    /** The activity the last tap started (one of the simple names given as A|B), set up as Android would. */
    @SuppressWarnings("unchecked")
    static Activity opened(String simpleName) throws Exception {
        Intent next = await(simpleName + " to open", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && i.getComponent() != null && java.util.Arrays.asList(simpleName.split("\\|")).contains(i.getComponent().getShortClassName().replaceAll(".*\\.", "")) ? i : null;
        });
        return Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
    }

    /** A public field of a screen (what the app's own glue reads), by name. */
    static Object field(Object screen, String name) {
        try {
            return screen.getClass().getField(name).get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The view with this id name in the nearest enclosing group of anchor that holds one. */
    static View near(View anchor, String idName) {
        for (View v = anchor; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View found = id(v, idName);
            if (found != null) return found;
        }
        return null;
    }

    static View id(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        return root.findViewById(id);
    }

    /** Lets queued work and the backend's answers run for a moment. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    static int string(Activity a, String name) {
        return a.getResources().getIdentifier(name, "string", a.getPackageName());
    }

    /** Every shown view under root with this id name. */
    static List<View> visible(View root, String idName) {
        List<View> out = new ArrayList<>();
        int id = root.getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        collectId(root, id, out);
        return out;
    }

    private static void collectId(View v, int id, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectId(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** Every visible view under root whose text is the given one. */
    static List<View> withText(View root, String text) {
        List<View> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    private static void collect(View v, String text, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    /** Taps the view with this text, or its nearest clickable parent. */
    static void tapText(View root, String text) throws InterruptedException {
        View v;
        try {
            v = await("\"" + text + "\" on screen", () -> withText(root, text).isEmpty() ? null : withText(root, text).get(0));
        } catch (AssertionError e) {
            List<String> texts = new ArrayList<>();
            texts(root, texts);
            throw new AssertionError(e.getMessage() + "; the screen shows " + texts);
        }
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The value field of row i of a RecyclerView (scrolled into view), which is what a tap on the row hits. */
    static View row(View root, String recyclerId, int i, String fieldId) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) id(root, recyclerId);
        list.scrollToPosition(i);
        return await("row " + i + " of " + recyclerId, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + list.getMeasuredHeight());
            androidx.recyclerview.widget.RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            return h == null ? null : fieldId == null ? h.itemView : id(h.itemView, fieldId);
        });
    }

    /** Whether some shown text under root holds this text. */
    static boolean shows(View root, String text) {
        List<String> all = new ArrayList<>();
        texts(root, all);
        return all.stream().anyMatch(t -> t.contains(text) && !t.endsWith("(hidden)"));
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText() + (v.isShown() ? "" : "(hidden)"));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Scrolls a list to its end and lays it out, as a swipe would. */
    static void scrollToEnd(View list) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView r = (androidx.recyclerview.widget.RecyclerView) list;
        if (r.getAdapter() != null && r.getAdapter().getItemCount() > 0) r.scrollToPosition(r.getAdapter().getItemCount() - 1);
        settle();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The window of the dialog or sheet on top once one of its texts holds this text. */
    static View dialogWith(String text) throws InterruptedException {
        try {
            return await("a dialog with \"" + text + "\"", () -> {
                Dialog l = ShadowDialog.getLatestDialog();
                List<String> shown = new ArrayList<>();
                if (l != null) texts(l.getWindow().getDecorView(), shown);
                return l != null && l.isShowing() && shown.stream().anyMatch(t -> t.contains(text)) ? l : null;
            }).getWindow().getDecorView();
        } catch (AssertionError e) {
            List<String> texts = new ArrayList<>();
            Dialog l = ShadowDialog.getLatestDialog();
            if (l != null) texts(l.getWindow().getDecorView(), texts);
            throw new AssertionError(e.getMessage() + "; the dialog on top shows " + texts);
        }
    }

    /** Taps the text in the dialog or sheet on top, once it shows. */
    static void tapInDialog(String text) throws InterruptedException {
        tapText(dialogWith(text), text);
    }
}
