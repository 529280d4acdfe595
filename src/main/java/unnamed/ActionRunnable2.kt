package unnamed

import android.os.Bundle
import android.util.Log
import androidx.appcompat.widget.Toolbar
import com.torvofen.yarhealthcareapp.ui.VideoCallingActivity.AclConnectionReceiver
import com.torvofen.yarhealthcareapp.ui.WebViewPaymentControllerActivity
import com.torvofen.yarhealthcareapp.ui.PaymentWebViewClient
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
 * Each public constructor fixes the type code for its target, so the cast chosen in run() always
 * matches the stored object. The primary constructor is private, which keeps any other pairing
 * out.
 */
class ActionRunnable2 private constructor(val type: Int, val target: Any) : Runnable {
    override fun run() {
        when(type) {
            // Code 12 has no branch of its own and is handled by the else arm.
            0 -> (target as Toolbar).invalidateMenu()
            1 -> {
                val that = target as android.view.View
                val imm = that.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                imm.showSoftInput(that, 0)
            }
            2 -> {
                val that = target as com.torvofen.yarhealthcareapp.fcm.MyFirebaseMessagingService
                // A state that has already been received is consumed here once and the call UI is
                // not launched. The flag is reset so the next run launches it.
                if (!that.callStateReceived) {
                    that.launchCallUi()
                } else {
                    that.callStateReceived = false
                }
            }
            3 -> {
                val receiver = target as AclConnectionReceiver
                receiver.activity.twilioHelper?.updateAudioStreaming()
            }
            4 -> {
                val clientRef = target as PaymentWebViewClient
                // The return step runs before the progress bar is shown.
                clientRef.activity.navigateAfterPayment()
                clientRef.activity.progressBar.visibility = android.view.View.VISIBLE
            }
            5 -> {
                val userData = target as Bundle
                // The whole update is skipped while UserDataStore is marked as crashing, and any
                // throwable is passed to CrashShieldHandler instead of propagating.
                if (!CrashShieldHandler.isObjectCrashing(UserDataStore::class.java)) {
                    try {
                        // If c is false, b() runs first so the data is not applied to a store that
                        // was never set up.
                        if (!UserDataStore.c.get()) {
                            Log.w(UserDataStore.a, "initStore should have been called before calling setUserData")
                            UserDataStore.INSTANCE.b()
                        }
                        val store = UserDataStore.INSTANCE
                        store.d(userData)
                        // Both maps are saved as JSON strings under fixed keys after the new
                        // bundle is applied.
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
                // d and e_2 change under lock f, so other holders of f see both flags change
                // together.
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
                    if (files != null) {
                        for (file in files) {
                            val modified = FileLruCache.ModifiedFile(file)
                            heap.add(modified)
                            Logger.Companion.log(LoggingBehavior.CACHE, FileLruCache.i, "  trim considering time=" + modified.b + " name=" + modified.a.getName())
                            size += file.length()
                            ++fileCount
                        }
                    }
                    // Files are removed in heap order until both limits hold. For example, three
                    // 40-byte files with a 100-byte limit give 120 bytes, so one is removed,
                    // leaving 80.
                    while(size > that.b.getByteCount() || fileCount > that.b.getFileCount()) {
                        val file = heap.remove().a
                        Logger.Companion.log(LoggingBehavior.CACHE, FileLruCache.i, "  trim removing " + file.getName())
                        size -= file.length()
                        --fileCount
                        file.delete()
                    }
                } finally {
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
    
    constructor(toolbar: Toolbar) : this(0, toolbar)
    constructor(view: android.view.View) : this(1, view)
    constructor(service: com.torvofen.yarhealthcareapp.fcm.MyFirebaseMessagingService) : this(2, service)
    constructor(receiver: AclConnectionReceiver) : this(3, receiver)
    constructor(client: PaymentWebViewClient) : this(4, client)
    constructor(bundle: Bundle) : this(5, bundle)
    constructor(cache: FileLruCache) : this(6, cache)
    constructor(initializer: WorkInitializer) : this(7, initializer)
    constructor(manager: DownloadManager) : this(8, manager)
    constructor(controlView: PlayerControlView) : this(9, controlView)
    constructor(textureView: VideoTextureView) : this(10, textureView)
    constructor(buffer: ByteBuffer) : this(11, buffer)
    constructor(helper: SurfaceTextureHelper) : this(12, helper)
}
