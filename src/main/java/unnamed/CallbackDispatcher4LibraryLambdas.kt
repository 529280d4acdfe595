package unnamed

import com.facebook.FacebookSdk
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

import java.util.Date

/**
 * The library lambdas R8 merged into CallbackDispatcher4: copies of the served libraries' own code
 * (Facebook SDK ViewIndexingTrigger/CodelessManager, datatransport Uploader, Remote Config
 * ConfigFetchHandler) that reach their internal classes and private, R8-renamed lambda bodies
 * (Uploader.c, ConfigFetchHandler.d), so this file stays out of the build. The served libraries
 * run their own lambdas; no app code constructs these kinds.
 */
class CallbackDispatcher4LibraryLambdas private constructor(
    internal val kind: Int,
    internal val target: Any?,
    internal val argument: Any?
) :
    ViewIndexingTrigger.OnShakeListener,
    SynchronizationGuard.CriticalSection,
    Continuation<Any, Any> {
    /**
     * Kind 5. Null settings make onShake skip the codeless session check.
     */
    internal constructor(
        settings: FetchedAppSettings?,
        applicationId : String
    ) : this(
        5, settings, applicationId!!
    )
    /**
     * Kind 6. Only execute uses this pair.
     */
    internal constructor(
        uploader: Uploader,
        transportContext: TransportContext
    ) : this(
        6, uploader, transportContext
    )
    /**
     * Kind 7. Only then uses this pair.
     */
    internal constructor(
        configFetchHandler: ConfigFetchHandler,
        date: Date
    ) : this(
        7, configFetchHandler, date
    )
    /**
     * Null settings count as codeless events being disabled.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun onShake() {
        (target as FetchedAppSettings?)
            .apply {
                val resolvedApplicationId = argument as String
                // The check is skipped once CrashShield marks CodelessManager as crashing. Any
                // throwable is reported to CrashShield instead of propagating.
                if (!CrashShieldHandler.isObjectCrashing(CodelessManager::class.java)) {
                    try {
                        val supportsCodelessEvents =
                            this != null && this.codelessEventsEnabled
                        val codelessSetupEnabled = FacebookSdk.getCodelessSetupEnabled()
                        if (supportsCodelessEvents && codelessSetupEnabled) {
                            CodelessManager.checkCodelessSession(resolvedApplicationId)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, CodelessManager::class.java)
                    }
                }
            }
    }
    /**
     * This is valid only for kind 6, because other kinds fail the casts.
     */
    override fun execute(): Any
            = Uploader.c(target as Uploader, argument as TransportContext)
    /**
     * This is valid only for kind 7, because other kinds fail the casts.
     */
    override fun then(task: Task<Any>): Any
            =ConfigFetchHandler.d(target as ConfigFetchHandler, argument as Date, task)
}
