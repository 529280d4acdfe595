/*
 * Handles the reply to a slot lock for the radiology fragment. On success it opens the payment
 * screen with the fragment's booking state; on failure it shows the message in a one-button
 * dialog.
 */
package com.torvofen.yarhealthcareapp.ui.fragment;

import android.content.Intent;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.RadiologyBookingManager;
import com.torvofen.yarhealthcareapp.interfaces.LockUnLockStatus;
import com.torvofen.yarhealthcareapp.ui.PaymentDetailsActivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

public class PaymentLockCallback implements LockUnLockStatus {
    /**
     * Read only after the lock reply arrives, so the fragment must still be attached for
     * getActivity to return an activity.
     */
    public final DoctorsSlotFragmentRadiology this_;

    public PaymentLockCallback(DoctorsSlotFragmentRadiology fragment) {
        this_ = fragment;
    }

    @Override
    public void OnLockSuccess( boolean isSuccess, String message) {
        // The progress dialog is dismissed on both paths.
        if (isSuccess) {
            StaticData.isProgressCancel();
            Intent paymentIntent = new Intent(this_.getActivity(), PaymentDetailsActivity.class);
            paymentIntent.putExtra("IS_FROM_CONFIRMATION", true);
            paymentIntent.putExtra("UNRAP_SERVICE_Id", this_.serviceIdText);
            paymentIntent.putExtra("LOCATION",  this_.locationCode);
            paymentIntent.putExtra("HOSPITAL_ID", this_.hospitalId);
            paymentIntent.putExtra("convertDate", this_.convertedDate);
            paymentIntent.putExtra("GET_EmrPatDtlsInvOrderId",this_.getArguments().getInt("EMR_PatDetailsInvOrderID"));
            // Passes the static id list from selectTimeSlot as the chosen schedule ids.
            paymentIntent.putExtra("scheduleSettingsDtlsIds",  DoctorsSlotFragmentRadiology.scheduleSettingsDtlsId);
            paymentIntent.putExtra("getproviderID", this_.providerId);
            paymentIntent.putExtra("getapprovedInsurance", this_.getArguments().getString("EMR_getapprovedInsurance"));
            paymentIntent.putExtra("getApptResourceCategoryID", this_.appointmentModel.getApptResourceCategoryID());
            this_.startActivity(paymentIntent);
            // LockUnLockEnable is set to YES only after the payment screen has been started.
            MyPreferences.getInstance().setStringValue("LockUnLockEnable", "YES");
            RadiologyBookingManager.getInstance().setRejectedInsurance(true);
        } else {
            StaticData.showCustomSignleButton(this_.getActivity(),  this_.getResources().getString(R.string.book_appointment), message);
            StaticData.isProgressCancel();
        }
    }
}
