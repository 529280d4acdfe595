/*
 * A Volley success listener whose kind, set by the constructor, picks one of three paths. Kind 4
 * hands the parsed mark-read reply and the row position to the feedback adapter's delete listener.
 * Kind 5 parses the appointment array, stores it for home or for the full list, then notifies its
 * SuccessResponseListner. Kinds 0 to 3 bind the first appointment of the reply to their screen,
 * and only after that send the mark-read request with callbacks built on that screen.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.adapter.FeedbackListAdepter;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.interfaces.SuccessResponseListner;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.torvofen.yarhealthcareapp.roomDB.DSFHEntity;
import com.torvofen.yarhealthcareapp.roomDB.DSFHViewModel;
import com.torvofen.yarhealthcareapp.ui.ConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.ConfirmRadiologyAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.RadiologyConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.VCAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllAppointmentActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Success listener for the upcoming-appointment requests (and one mark-read request). The
 * constructor fixes kind and target. The appointment screens show the first appointment of the
 * reply and then mark the notification that opened them as read, when there is one; the
 * mark-read replies go to that screen's own mark-read listeners.
 */
public final class AppointmentResponseListener implements Response.Listener {
    public final int kind;
    public final Object target;
    /**
     * For kinds 0 to 3, 0 means no notification and so no mark-read request. Kind 4 keeps the
     * feedback row position here, and kind 5 always has 0.
     */
    public final int notificationId;
    /**
     * categoryType, viewModel and listener are set only by the kind 5 constructor. The other kinds
     * leave them false and null, so only kind 5 may read them.
     */
    public final boolean categoryType;
    public final DSFHViewModel viewModel;
    public final SuccessResponseListner listener;

    public AppointmentResponseListener(VCAppointmentDetailActivity target, int notificationId) {
        this(0, target, notificationId, false, null, null);
    }

    public AppointmentResponseListener(ConfirmRadiologyAppointmentActivity target, int notificationId) {
        this(1, target, notificationId, false, null, null);
    }

    public AppointmentResponseListener(RadiologyConfirmAppointmentActivity target, int notificationId) {
        this(2, target, notificationId, false, null, null);
    }

    public AppointmentResponseListener(ConfirmAppointmentActivity target, int notificationId) {
        this(3, target, notificationId, false, null, null);
    }

    /**
     * Kind 4: the mark-read reply for the feedback row at position.
     */
    public AppointmentResponseListener(FeedbackListAdepter target, int position) {
        this(4, target, position, false, null, null);
    }

    /**
     * Kind 5: the appointment list. With categoryType (home) it becomes HomeFragment's list and is
     * cached in Room under "appointmentsData", which the home card observes; otherwise it becomes
     * the list of ViewAllAppointmentActivity. The listener runs after either.
     */
    public AppointmentResponseListener(APICommunicator communicator, Activity activity, boolean categoryType, DSFHViewModel viewModel, SuccessResponseListner listener) {
        // The communicator argument is not stored, and the activity becomes target.
        this(5, activity, 0, categoryType, viewModel, listener);
    }

    private AppointmentResponseListener(int kind, Object target, int notificationId, boolean categoryType, DSFHViewModel viewModel, SuccessResponseListner listener) {
        this.kind = kind;
        this.target = target;
        this.notificationId = notificationId;
        this.categoryType = categoryType;
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {
        if (kind == 4) {
            FeedbackListAdepter adapter = (FeedbackListAdepter) target;
            JSONObject data = ResponseParser.getInstance().ParseDataObject(response.toString());
            // Progress is closed before the adapter callback runs, so the delete listener starts
            // with no dialog showing.
            StaticData.isProgressCancel();
            // For kind 4, notificationId carries the row position given to the constructor.
            adapter.deleteListener.onDeleteSuccess(data, notificationId);
            return;
        }
        if (kind == 5) {
            JSONArray array = ResponseParser.getInstance().ParseDataArray(response.toString());
            // A missing data array is parsed and cached as the empty string rather than null.
            String appointmentsData = array == null ? "" : array.toString();
            List<ViewAllAppointmentModel> appointments = ResponseParser.getInstance().getUpcomingAppointmentList(appointmentsData);
            if (categoryType) {
                HomeFragment.setViewAllAppointmentModelList(appointments);
                // The Room row is written after the static list is set. The home card observes
                // this key.
                viewModel.insert(new DSFHEntity("appointmentsData", appointmentsData));
            } else {
                ViewAllAppointmentActivity.setViewAllAppointmentModelListActivity(appointments);
            }
            // The listener runs last in both branches, so the static list is already set when it
            // fires. For home, the Room insert has also been requested by then.
            listener.onResponseParse();
            return;
        }
        // Kinds 0 to 3 all built target from an Activity subclass, so this cast holds for them.
        Activity activity = (Activity) target;
        StaticData.isProgressCancel();
        JSONArray array = ResponseParser.getInstance().ParseDataArray(response.toString());
        // An empty or missing array ends here, leaving the screen unbound and sending no mark-read
        // request.
        if (array == null || array.length() == 0) {
            return;
        }
        ViewAllAppointmentModel appointment;
        try {
            // Only the first entry is used, and any further appointments in the reply are ignored.
            appointment = ResponseParser.getInstance().getAllAppointmentList(array.getJSONObject(0));
        } catch (JSONException e) {
            // A malformed first entry is logged and also skips the mark-read request.
            Log.e(AppointmentResponseListener.class.getName(), "JSONException", e);
            return;
        }
        APICommunicator communicator = APICommunicator.getInstance();
        // Cases 0 to 2 match the first three constructors, and kind 3 falls to default.
        switch (kind) {
            case 0: {
                VCAppointmentDetailActivity screen = (VCAppointmentDetailActivity) activity;
                screen.appointmentModel = appointment;
                screen.renderAppointment();
                // Mark-read follows rendering, so the screen is filled even if that request fails.
                if (notificationId != 0) {
                    communicator.callMarkReadApi(screen, notificationId, new ResponseCallback3(screen), new CallbackDispatcher(screen));
                }
                return;
            }
            case 1: {
                ConfirmRadiologyAppointmentActivity screen = (ConfirmRadiologyAppointmentActivity) activity;
                screen.appointment = appointment;
                screen.bindAppointmentDetails();
                if (notificationId != 0) {
                    communicator.callMarkReadApi(screen, notificationId, new ResponseCallback2(screen), new MultiCallback(screen));
                }
                return;
            }
            case 2: {
                RadiologyConfirmAppointmentActivity screen = (RadiologyConfirmAppointmentActivity) activity;
                screen.appointmentModel = appointment;
                screen.populateAppointmentDetails();
                if (notificationId != 0) {
                    communicator.callMarkReadApi(screen, notificationId, new EventDispatcher(screen), new ResponseCallback2(screen));
                }
                return;
            }
            default: {
                ConfirmAppointmentActivity screen = (ConfirmAppointmentActivity) activity;
                screen.appointment = appointment;
                screen.populateAppointmentViews();
                if (notificationId != 0) {
                    communicator.callMarkReadApi(screen, notificationId, new CallbackDispatcher(screen), new MultiScreenCallback(screen));
                }
            }
        }
    }
}
