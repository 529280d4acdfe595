/*
 * Runnable that delivers a connectivity change to one of two targets. The constructor chooses the
 * target and records the new state for run to use.
 */
package unnamed;

import com.bumptech.glide.util.Util;

public class ConnectivityChangeTask implements Runnable {
  public final boolean connected;
  public final Object target;

  public final int taskType;

  public ConnectivityChangeTask(final ReceiverHolder receiverHolder, final boolean connected) {
    this.taskType = 1;
    this.target = receiverHolder;
    this.connected = connected;
  }

  public ConnectivityChangeTask(final ConnectivityCallback connectivityMonitor, final boolean connected) {
    this.taskType = 0;
    this.target = connectivityMonitor;
    this.connected = connected;
  }

  @Override
  public void run() {
    switch (this.taskType) {
      // Monitor path: must run on the main thread, since Glide's assertMainThread throws
      // otherwise. It stores the new state and notifies only when the state actually changed, so
      // repeated identical reports are dropped.
      case 0:
        ConnectivityCallback connectivityMonitor = (ConnectivityCallback) this.target;
        final boolean newIsConnected = connected;
        Util.assertMainThread();
        final NetworkStateMonitor listener = connectivityMonitor.monitor;
        final boolean wasConnected = listener.isConnected;
        listener.isConnected = newIsConnected;
        if (wasConnected != newIsConnected) {
          listener.connectivityListener.onConnectivityChanged(newIsConnected);
        }
        break;
      // Holder path: forwards every report unconditionally, without comparing against a stored
      // state.
      default:
        ((ReceiverHolder) this.target).connectivityListener.onConnectivityChanged(connected);
        break;
    }
  }
}
