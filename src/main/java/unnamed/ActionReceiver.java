/*
 * Adapts a broadcast receiver to a callback: every broadcast received, whatever its intent, is
 * forwarded to the handler's onReceiveBroadcast with no arguments.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ActionReceiver extends BroadcastReceiver {
    public final ReceiveCallback handler;

    public ActionReceiver(ReceiveCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.handler.onReceiveBroadcast();
    }
}
