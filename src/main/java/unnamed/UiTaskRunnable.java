/*
 * Runnable whose action depends on kind, set by the constructor overload. Kind 0 flushes an
 * AppCompatDelegateImpl's pending panel-menu invalidation, 1 rebuilds a DeferredValue's menu, 2
 * clears a StatefulView's pending refresh and updates its drawable state, and 3 unregisters a
 * ConnectivityMonitor's receiver. target holds the matching object and is cast back in run.
 */
package unnamed;

import android.view.Menu;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.view.menu.MenuBuilder;

public class UiTaskRunnable implements Runnable {
   public UiTaskRunnable(final DeferredValue deferredValue) {
      this.kind = 1;
      this.target = deferredValue;
   }

   @Override
   public void run() {
      switch(this.kind){
         case 0:
            final AppCompatDelegateImpl appCompatDelegateImpl = (AppCompatDelegateImpl) this.target;

            // Feature bit 1 rebuilds panel 0 and bit 4096 rebuilds feature 108. The posted flag
            // and bits are then reset so a later invalidation can post again.
            if ((appCompatDelegateImpl.mInvalidatePanelMenuFeatures & 1) != 0) appCompatDelegateImpl.doInvalidatePanelMenu(0);
            if ((appCompatDelegateImpl.mInvalidatePanelMenuFeatures & 4096) != 0) appCompatDelegateImpl.doInvalidatePanelMenu(108);

            ((AppCompatDelegateImpl) this.target).mInvalidatePanelMenuPosted = false;
            ((AppCompatDelegateImpl) this.target).mInvalidatePanelMenuFeatures = 0;
            return;
         case 1:
            final DeferredValue deferredValue = (DeferredValue) this.target;
            final Menu                 menu           = deferredValue.getMenu();
            final MenuBuilder          mb             = (menu instanceof MenuBuilder) ?  (MenuBuilder) menu : null;

            // Item-change dispatch is paused during the rebuild and resumed in finally, even if a
            // callback throws.
            if (mb != null) mb.stopDispatchingItemsChanged();

            try {
               menu.clear();

               // If either callback declines, the menu is cleared again rather than left half
               // built.
               if (!deferredValue.windowCallback.onCreatePanelMenu(0, menu) || !deferredValue.windowCallback.onPreparePanel(0, null, menu)) menu.clear();
            } finally {
               if (mb != null) mb.startDispatchingItemsChanged();
            }

            return;
         case 2:
            final StatefulView minMaxCheckBox = (StatefulView) this.target;

            minMaxCheckBox.pendingRefresh = null;
            minMaxCheckBox.drawableStateChanged();

            return;
         case 3:
            // The registered check means running this twice unregisters only once.
            if (((ConnectivityMonitor) this.target).registered) {
               ((ConnectivityMonitor) this.target).registered = false;
               ((ConnectivityMonitor) this.target).context.unregisterReceiver(((ConnectivityMonitor) this.target).receiver);
            }

            return;
         default:
            return;
      }
   }

   public final int kind;

   public final Object target;

   public UiTaskRunnable(AppCompatDelegateImpl value) {
      this.kind   = 0;
      this.target = value;
   }

   public UiTaskRunnable(ConnectivityMonitor connectivitymonitor) {
      this.kind   = 3;
      this.target = connectivitymonitor;
   }

   public UiTaskRunnable(StatefulView minmaxcheckbox) {
      this.kind   = 2;
      this.target = minmaxcheckbox;
   }
}
