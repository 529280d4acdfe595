package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

/**
 * DoNotInline keeps this API 28 call inside this class, so callers that check the version first
 * still load on older platforms.
 */
@RequiresApi(28)
public abstract class HandlerApi28Helper {

    /**
     * Returns a handler which executes messages asynchronously. Messages sent to this
     * handler are processed without interruption by synchronous barriers.
     */
    @DoNotInline
    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }


}
