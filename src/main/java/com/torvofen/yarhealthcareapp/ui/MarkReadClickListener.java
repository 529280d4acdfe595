/*
 * Dialog button handler: it closes the dialog, flags the given activity as marking read, and calls
 * the mark-read API for the stored appointment id, passing the activity to both callbacks.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.DialogInterface;

import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;

import unnamed.CallbackDispatcher;
import unnamed.MarkReadSuccessListener;

public class MarkReadClickListener implements DialogInterface.OnClickListener {
    public final VCAppointmentDetailActivity activity;
    public final int appointmentId;

    public MarkReadClickListener(VCAppointmentDetailActivity activity, int appointmentId) {
        this.activity = activity;
        this.appointmentId = appointmentId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The flag is set before the request starts, so it is already true while the call is
        // pending.
        activity.markingRead = true;
        APICommunicator.getInstance().callMarkReadApi(activity, appointmentId, new MarkReadSuccessListener(activity), new CallbackDispatcher(activity));
    }
}
