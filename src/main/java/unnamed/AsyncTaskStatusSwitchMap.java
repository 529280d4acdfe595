/*
 * Table from each ModernAsyncTask.Status ordinal to a case number: RUNNING is 1, FINISHED is 2,
 * and any other status is 0. The NoSuchFieldError catches let the table build even when a constant
 * is absent at run time.
 */
package unnamed;

import androidx.loader.content.ModernAsyncTask;

public abstract class AsyncTaskStatusSwitchMap {
   public static final int[] $SwitchMap$androidx$loader$content$ModernAsyncTask$Status = new int[ModernAsyncTask.Status.values().length];

   static {
      try {
         $SwitchMap$androidx$loader$content$ModernAsyncTask$Status[ModernAsyncTask.Status.RUNNING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$androidx$loader$content$ModernAsyncTask$Status[ModernAsyncTask.Status.FINISHED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
