package unnamed;

import com.torvofen.yarhealthcareapp.ui.VCCallUiActivity;

/**
 * The incoming call was not answered in time: it is rejected as not picked up, which also posts
 * the missed-call notification and closes the ringing screen.
 */
public final class CallTimeoutTask implements Runnable {
    public final VCCallUiActivity activity;

    public CallTimeoutTask(VCCallUiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.rejectCall();
    }
}
