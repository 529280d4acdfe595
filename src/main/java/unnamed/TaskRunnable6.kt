/*
 * Puts nine different deferred actions into one Runnable. Each secondary constructor fixes a type
 * code from 0 to 8 and stores two typed values, and run casts subject and argument back according
 * to that code. Type 0 works on view tags, types 1 and 2 deliver LocationManagerCompat callbacks,
 * and type 3 delivers GraphRequest results. Types 4 and 5 wrap UserDataStore and ViewIndexer work
 * in CrashShieldHandler, type 6 runs a WorkQueue item, and types 7 and 8 forward to
 * PlayerNotificationManager and VideoRendererEventListener helpers. Because the primary
 * constructor is private, the type code always matches the stored values.
 */
package unnamed

import android.graphics.Bitmap
import android.util.Pair
import android.view.View

import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.location.LocationManagerCompat

import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.internal.Utility
import com.facebook.internal.WorkQueue
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.video.VideoRendererEventListener

import java.util.concurrent.Executor

/** Runs one of several deferred callbacks; [type] selects which one. */
class TaskRunnable6 private constructor(
    val type: Int,
    val subject: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Each branch relies on the field types set by the matching constructor; a mismatch would
     * throw ClassCastException at the cast.
     */
    override fun run() {
        when (type) {
            0 -> {
                val transition: ViewTransition = subject as ViewTransition
                val views: Array<View> = argument as Array<View>
                // When p is -1 no timestamp is written; otherwise every view gets
                // System.nanoTime() under key p.
                val startTag: Int = transition.p
                if (startTag != -1) {
                    for (view: View in views) {
                        view.setTag(transition.p, System.nanoTime())
                    }
                }
                // Runs after the p loop, so when p and q are the same key the tag ends up cleared.
                val endTag: Int = transition.q
                if (endTag != -1) {
                    for (view: View in views) {
                        view.setTag(transition.q, null)
                    }
                }
            }
            1 -> {
                val plan: LocationManagerCompat.i = this.subject as LocationManagerCompat.i
                val executor: Executor = this.argument as Executor
                // This is an identity check: onStarted fires only when c is the same executor
                // object that was passed in, not merely an equal one.
                if ((plan.c === executor)) {
                    plan.b.onStarted()
                }
            }
            2 -> {
                val plan: LocationManagerCompat.l = this.subject as LocationManagerCompat.l
                val provider: String = this.argument as String
                val mComplexRoundingPriority: LocationManagerCompat.k? = plan.a
                // When a is null, nothing is notified.
                if (mComplexRoundingPriority != null) {
                    mComplexRoundingPriority.b.onProviderEnabled(provider)
                }
            }
            3 -> {
                val callbacks: ArrayList<*> = this.subject as ArrayList<*>
                val requests: GraphRequestBatch = this.argument as GraphRequestBatch
                // All per-request callbacks run before any batch callback, and each pair's second
                // element is passed as that request's response.
                for (item in callbacks) {
                    val pair = item as Pair<*, *>
                    val callback = pair.first as GraphRequest.Callback
                    callback.onCompleted(pair.second as GraphResponse)
                }
                for (batchCallback in requests.callbacks) {
                    batchCallback.onBatchCompleted(requests)
                }
            }
            4 -> {
                val tagToValueMap: String = this.subject as String
                val tagToExpiryMap: String = this.argument as String
                // When UserDataStore is flagged as crashing, the write is skipped; any throwable
                // raised inside is handed to handleThrowable instead of leaving run.
                if (!CrashShieldHandler.isObjectCrashing(UserDataStore::class.java)) {
                    try {
                        // Make sure the store is loaded before writing to it
                        if (!UserDataStore.c.get()) {
                            UserDataStore.b()
                        }
                        // subject is the key and argument is the value; apply writes
                        // asynchronously.
                        UserDataStore.sharedPreferences.edit().putString(tagToValueMap, tagToExpiryMap).apply()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, UserDataStore::class.java)
                    }
                }
            }
            5 -> {
                val processedEventBindingHashes: String = this.subject as String
                val viewIndexer: ViewIndexer = this.argument as ViewIndexer
                if (!CrashShieldHandler.isObjectCrashing(ViewIndexer::class.java)) {
                    try {
                        // A null hash counts as changed, so the request is still sent when hashing
                        // fails.
                        val treeHash: String? = Utility.md5hash(processedEventBindingHashes)
                        val currentAccessToken: AccessToken? = AccessToken.getCurrentAccessToken()
                        // Only send the view tree when it changed since the last request
                        if (treeHash == null || treeHash != viewIndexer.d) {
                            viewIndexer.processRequest(ViewIndexer.buildAppIndexingRequest(processedEventBindingHashes,
                                    currentAccessToken, FacebookSdk.getApplicationId(), "app_indexing"), treeHash)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ViewIndexer::class.java)
                    }
                }
            }
            6 -> {
                val planEdge: WorkQueue.a = this.subject as WorkQueue.a
                val workQueue: WorkQueue = this.argument as WorkQueue
                try {
                    // The finally block ensures workQueue.a receives the item even when its
                    // runnable throws.
                    planEdge.a.run()
                } finally {
                    workQueue.a(planEdge)
                }
            }
            // Types 7 and 8 both pass the two stored values straight to static helpers.
            7 -> PlayerNotificationManager.BitmapCallback.a(this.subject as PlayerNotificationManager.BitmapCallback,
                    this.argument as Bitmap)
            else -> {
                // Reached for type 8 and for any code outside 0 to 7.
                val result: VideoRendererEventListener.EventDispatcher = subject as VideoRendererEventListener.EventDispatcher
                val renderedFirstFrame: DecoderCounters = argument as DecoderCounters
                VideoRendererEventListener.EventDispatcher.f(result, renderedFirstFrame)
            }
        }
    }

    constructor(transition: ViewTransition, views: Array<View>) : this(0, transition, views)

    constructor(path: LocationManagerCompat.i, nodeFilter: Executor) : this(1, path, nodeFilter)

    constructor(path: LocationManagerCompat.l, nodeFilter: String) : this(2, path, nodeFilter)

    constructor(path: ArrayList<*>, nodeFilter: GraphRequestBatch) : this(3, path, nodeFilter)

    /**
     * Two constructors take a String first; Kotlin tells them apart by the second parameter, so a
     * String pair gets type 4 and a ViewIndexer gets type 5.
     */
    constructor(path: String, nodeFilter: String) : this(4, path, nodeFilter)

    constructor(path: String, nodeFilter: ViewIndexer) : this(5, path, nodeFilter)

    constructor(path: WorkQueue.a, nodeFilter: WorkQueue) : this(6, path, nodeFilter)

    constructor(path: PlayerNotificationManager.BitmapCallback, nodeFilter: Bitmap) : this(7, path, nodeFilter)

    constructor(path: VideoRendererEventListener.EventDispatcher, nodeFilter: DecoderCounters) : this(8, path, nodeFilter)
}
