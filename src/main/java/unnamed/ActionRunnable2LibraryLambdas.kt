/*
 * A Runnable whose run picks one of eight jobs by the int type, fixed by the secondary constructor
 * that built it, and casts target to that job's type. Kind 5 stores a user-data Bundle in
 * UserDataStore and persists both of its maps as JSON. Kind 6 trims a FileLruCache directory under
 * the cache's lock until its limits are met. Kinds 7 to 12 each pass the target to one static
 * method of its class.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import com.facebook.LoggingBehavior
import com.facebook.appevents.UserDataStore
import com.facebook.internal.FileLruCache
import com.facebook.internal.Logger
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.ui.PlayerControlView
import com.twilio.video.VideoTextureView
import java.nio.ByteBuffer
import tvi.webrtc.JavaI420Buffer
import tvi.webrtc.SurfaceTextureHelper

/**
 * The library lambdas R8 merged into ActionRunnable2: copies of the served libraries' own code
 * (Facebook SDK UserDataStore/FileLruCache, datatransport, ExoPlayer, Twilio Video, WebRTC) that
 * reach their private members and R8-renamed lambda bodies, so this file stays out of the build.
 * The served libraries run their own lambdas; no app code constructs these kinds.
 */
class ActionRunnable2LibraryLambdas private constructor(val type: Int, val target: Any) : Runnable {
    override fun run() {
        // The primary constructor is private, so type is always one of 5 to 12 and the else branch
        // is reached only by kind 12.
        when(type) {
            5 -> {
                val userData = target as Bundle
                // When UserDataStore is flagged as crashing, kind 5 does nothing; any throwable
                // inside goes to CrashShieldHandler instead of the caller.
                if (!CrashShieldHandler.isObjectCrashing(UserDataStore::class.java)) {
                    try {
                        // A false flag makes it log a warning and call b() on the instance before
                        // the user data is applied.
                        if (!UserDataStore.c.get()) {
                            Log.w(UserDataStore.a, "initStore should have been called before calling setUserData")
                            UserDataStore.INSTANCE.b()
                        }
                        val store = UserDataStore.INSTANCE
                        store.d(userData)
                        // Both maps are rewritten after every update, each under its own fixed
                        // key.
                        store.e("com.facebook.appevents.UserDataStore.userData", Utility.mapToJsonStr(UserDataStore.d))
                        store.e("com.facebook.appevents.UserDataStore.internalUserData", Utility.mapToJsonStr(UserDataStore.e))
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, UserDataStore::class.java)
                    }
                }
            }
            6 -> {
                val that = target as FileLruCache
                val lock = that.f
                // The two flags change only while f is held, so threads that wait on g see a
                // consistent pair.
                lock.lock()
                try {
                    that.d = false
                    that.e_2 = true
                } finally {
                    lock.unlock()
                }
                try {
                    var fileCount: Long = 0
                    var size: Long = 0
                    Logger.Companion.log(LoggingBehavior.CACHE, FileLruCache.i, "trim started")
                    val heap = java.util.PriorityQueue<FileLruCache.ModifiedFile>()
                    val files = that.c.listFiles(CacheFileFilter.INSTANCE)
                    // listFiles returns null for an unreadable directory; size and count then stay
                    // 0 and nothing is deleted.
                    if (files != null) {
                        for (file in files) {
                            val modified = FileLruCache.ModifiedFile(file)
                            heap.add(modified)
                            Logger.Companion.log(LoggingBehavior.CACHE, FileLruCache.i, "  trim considering time=" + modified.b + " name=" + modified.a.getName())
                            size += file.length()
                            ++fileCount
                        }
                    }
                    // Files leave from the queue's head by ModifiedFile's ordering until both
                    // limits hold, e.g. a 1000-byte limit with files of 600, 300 and 300 bytes:
                    // removing a 600-byte head leaves 600 and ends the loop.
                    while(size > that.b.getByteCount() || fileCount > that.b.getFileCount()) {
                        val file = heap.remove().a
                        Logger.Companion.log(LoggingBehavior.CACHE, FileLruCache.i, "  trim removing " + file.getName())
                        size -= file.length()
                        --fileCount
                        file.delete()
                    }
                } finally {
                    // Done in finally, so the trim flag is cleared and waiters are signalled even
                    // if the trim throws.
                    val lock1 = that.f
                    lock1.lock()
                    try {
                        that.e_2 = false
                        that.g.signalAll()
                    } finally {
                        lock1.unlock()
                    }
                }
            }
            7 -> WorkInitializer.b(target as WorkInitializer)
            8 -> DownloadManager.c(target as DownloadManager)
            9 -> PlayerControlView.a(target as PlayerControlView)
            10 -> VideoTextureView.a(target as VideoTextureView)
            11 -> JavaI420Buffer.a(target as ByteBuffer)
            else -> SurfaceTextureHelper.d(target as SurfaceTextureHelper)
        }
    }
    
    /**
     * Each overload chooses the kind from its argument's type, so type and target always match the
     * cast in run.
     */
    constructor(bundle: Bundle) : this(5, bundle)
    constructor(cache: FileLruCache) : this(6, cache)
    constructor(initializer: WorkInitializer) : this(7, initializer)
    constructor(manager: DownloadManager) : this(8, manager)
    constructor(controlView: PlayerControlView) : this(9, controlView)
    constructor(textureView: VideoTextureView) : this(10, textureView)
    constructor(buffer: ByteBuffer) : this(11, buffer)
    constructor(helper: SurfaceTextureHelper) : this(12, helper)
}
