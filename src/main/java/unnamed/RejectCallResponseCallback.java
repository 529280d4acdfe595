package unnamed;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.services.RejectNoPickupCallService;

/**
 * Success listener of the rejected-call report: once the server has it, the service stops, as
 * EndCallService does after its own report.
 */
public final class RejectCallResponseCallback implements Response.Listener<String> {
    public final RejectNoPickupCallService service;

    public RejectCallResponseCallback(RejectNoPickupCallService service) {
        this.service = service;
    }

    @Override
    public void onResponse(String response) {
        service.stopSelf();
    }
}
