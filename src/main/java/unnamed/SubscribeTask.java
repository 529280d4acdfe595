/*
 * Runs one of two deferred actions, chosen by the kind set in its constructor. Kind 0 dispatches
 * an insets animation start for a view and then starts its value animator. Kind 1 adds a media
 * browser subscription for a parent id on behalf of a connected client. The five Object fields
 * hold constructor arguments whose types depend on kind, and run casts them back to match.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import androidx.core.util.Pair;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.media.MediaBrowserCompatUtils;
import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class SubscribeTask implements Runnable {
    /**
     * Kind is 0 from the insets constructor and 1 from the subscription constructor; run treats
     * any value other than 0 as the subscription case.
     */
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public SubscribeTask(InsetsAnimationApplyListener listener, View view, WindowInsetsAnimationCompat animation,
            WindowInsetsAnimationCompat.BoundsCompat bounds, ValueAnimator animator) {
        kind = 0;
        owner = listener;
        target = view;
        primary = animation;
        secondary = bounds;
        tertiary = animator;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Dispatch the animation start, then run the animator.
                ((WindowInsetsAnimationCompat.a) null)
                        .j((View) target, (WindowInsetsAnimationCompat) primary,
                        (WindowInsetsAnimationCompat.BoundsCompat) secondary);
                ((ValueAnimator) tertiary).start();
                return;
            default:
                {
                    // The client's binder is the lookup key, and a client with no stored
                    // connection only gets a warning log.
                    IBinder binder = ((MediaBrowserServiceCompat.j) (MediaBrowserServiceCompat.i) target).a();
                    MediaBrowserServiceCompat.b connection = (MediaBrowserServiceCompat.b) ((MediaBrowserServiceCompat.h) owner).this$0.b
                            .get(binder);
                    if (connection != null) {
                        MediaBrowserServiceCompat service = ((MediaBrowserServiceCompat.h) owner).this$0;
                        String parentId = (String) primary;
                        IBinder token = (IBinder) secondary;
                        Bundle options = (Bundle) tertiary;
                        Objects.requireNonNull(service);
                        // A parent id with no list yet starts from a new empty list, which is
                        // stored only if a pair is then added.
                        List subscriptions = (List) connection.e.get(parentId);
                        if (subscriptions == null) {
                            subscriptions = new ArrayList<>();
                        }
                        Iterator iterator = subscriptions.iterator();
                        Pair pair;
                        // Skip the subscription if the same token and options are already registered.
                        do {
                            // Reaching the end without a match means the token and options pair is
                            // new. It is appended, the list is stored under parentId, and the
                            // service hooks run.
                            if (!iterator.hasNext()) {
                                subscriptions.add(new Pair(token, options));
                                connection.e.put(parentId, subscriptions);
                                service.a(parentId, connection, options, null);
                                // The connection is assigned only for the length of the
                                // onSubscribe call and is reset to null right after it.
                                service.c = connection;
                                service.onSubscribe(parentId, options);
                                service.c = null;
                                return;
                            }
                            pair = (Pair) iterator.next();
                        } while (token != pair.first || !MediaBrowserCompatUtils.areSameOptions(options, (Bundle) pair.second));
                        // A duplicate pair exits without changing the list or calling the service.
                        return;
                    }
                    Log.w("MBServiceCompat", "addSubscription for callback that isn't registered id=" + (String) primary);
                    return;
                }
        }
    }

    public SubscribeTask(MediaBrowserServiceCompat.h binderImpl, MediaBrowserServiceCompat.i callbacks, String parentId,
            IBinder token, Bundle options) {
        kind = 1;
        owner = binderImpl;
        target = callbacks;
        primary = parentId;
        secondary = token;
        tertiary = options;
    }
}
