/*
 * Builds a single-thread background executor with named threads, and a Handler for the main
 * Looper.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadUtils {
   public static ThreadPoolExecutor createNamedExecutor(@NonNull final String name) {
      final NamedThreadFactory threadFactory = new NamedThreadFactory(name);
      // Core size 0, max 1 and an unbounded queue run tasks one at a time in submission order. The
      // idle thread ends after 15 seconds, and allowCoreThreadTimeOut extends that to core
      // threads.
      final ThreadPoolExecutor executor      = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque<>(), threadFactory);

      executor.allowCoreThreadTimeOut(true);
      return executor;
   }

   public static Handler mainHandler() {
      return (Build.VERSION.SDK_INT >= 28)
             ? HandlerApi28Helper.createAsyncHandler(Looper.getMainLooper())
             : new Handler(Looper.getMainLooper());
   }
}
