/*
 * Bundles a small deferred task into one Runnable: each constructor stores a kind plus up to three
 * objects in owner, payload and extra, and run switches on kind to cast them back and carry out
 * that task. The tasks include delivering a font result, passing a value to a Consumer, and
 * removing a list item before applying its state to its fragment's view. Others forward a string
 * and bundle across a service's connections, or report a video upload error under the crash
 * shield. The three object fields change meaning with kind, so each branch must match the
 * constructor that set it.
 */
package unnamed;

import android.content.ComponentName;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;
import android.util.Log;
import android.view.View;

import androidx.core.provider.FontsContractCompat;
import androidx.core.util.Consumer;
import androidx.media.MediaBrowserServiceCompat;

import com.facebook.FacebookException;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.share.internal.VideoUploader;

import java.util.List;
import java.util.Objects;
import java.util.Set;

public class TaskRunnable5 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public TaskRunnable5(FontResultDispatcher fontResultDispatcher, FontsContractCompat.FontRequestCallback fontRequestCallback, Typeface typeface) {
        kind = 1;
        owner = fontResultDispatcher;
        payload = fontRequestCallback;
        extra = typeface;
    }

    public TaskRunnable5(ResultDispatcher result, Consumer consumer, Object obj) {
        kind = 2;
        owner = result;
        payload = consumer;
        extra = obj;
    }

    public TaskRunnable5(FragmentArgsHolder fragmentArgsHolder, List list, ListItemHolder listItemHolder) {
        kind = 3;
        owner = fragmentArgsHolder;
        payload = list;
        extra = listItemHolder;
    }

    public TaskRunnable5(MediaBrowserServiceCompat.d serviceImpl, String str, Bundle bundle) {
        kind = 4;
        owner = serviceImpl;
        payload = str;
        extra = bundle;
    }

    public TaskRunnable5(VideoUploader.e uploadContext, FacebookException facebookException, String str) {
        kind = 6;
        owner = uploadContext;
        payload = facebookException;
        extra = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        switch (this.kind) {
            case 0:
                if (!MediaBrowserCompat.DEBUG) {
                    MediaConnectionHolder connectionHolder = (MediaConnectionHolder) owner;
                    throw null;
                }
                Log.d("MediaBrowserCompat", "MediaServiceConnection.onServiceConnected name=" + ((ComponentName) this.payload) + " binder=" + ((IBinder) this.extra));
                Objects.requireNonNull((MediaConnectionHolder) owner);
                throw null;
            case 1:
                ((FontsContractCompat.FontRequestCallback) this.payload).onTypefaceRetrieved((Typeface) this.extra);
                return;
            case 2:
                ((Consumer) this.payload).accept(this.extra);
                return;
            // The contains check makes the task act once: if the holder was already removed from
            // the list, nothing is applied. Otherwise it is removed first, and then its state is
            // applied to the fragment's current view.
            case 3:
                if (((List) this.payload).contains((ListItemHolder) this.extra)) {
                    ((List) this.payload).remove((ListItemHolder) this.extra);
                    FragmentArgsHolder fragmentArgsHolder = (FragmentArgsHolder) this.owner;
                    ListItemHolder listItemHolder = (ListItemHolder) this.extra;
                    Objects.requireNonNull(fragmentArgsHolder);
                    View view = listItemHolder.fragment.mView;
                    listItemHolder.state.apply(view);
                    return;
                }
                return;
            // Iterates every key of the outer service's map and calls d once per entry with that
            // entry's value, the string and the bundle; an empty map means no calls.
            case 4:
                for (IBinder iBinder : (Set<IBinder>) ((MediaBrowserServiceCompat.d) owner).this$0.b.keySet()) {
                    MediaBrowserServiceCompat.b connection = (MediaBrowserServiceCompat.b) ((MediaBrowserServiceCompat.d) owner).this$0.b.get(iBinder);
                    ((MediaBrowserServiceCompat.d) owner).d(connection, (String) this.payload, (Bundle) this.extra);
                }
                return;
            case 5:
                NullCastChecks.throwIfNotNull(owner);
                throw null;
            // Reached by kind 6. If the crash shield already marks this object as crashing, the
            // task is skipped. Any Throwable from the upload error call is passed to the crash
            // shield instead of propagating.
            default:
                if (!(CrashShieldHandler.isObjectCrashing(this))) {
                    try {
                        VideoUploader.c(((VideoUploader.e) this.owner).a, (FacebookException) this.payload, ((VideoUploader.e) this.owner).c, (String) this.extra);
                        return;
                    } catch (Throwable throwable) {
                        CrashShieldHandler.handleThrowable(throwable, this);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
