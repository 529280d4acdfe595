/*
 * Displays one insurance photo in a dialog with a transparent frame and wires its actions.
 * onCreate closes any instance that lacks the image. onCreateView loads the photo and attaches the
 * three click handlers, and deleteInsuranceImage sends the delete request while a progress dialog
 * shows. A successful response goes to CallbackDispatcher4, which receives this fragment and the
 * StaticData progress dialog. The error lambda cancels that dialog itself.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.interfaces.PatientHomeScreenCameraListener;
import com.torvofen.yarhealthcareapp.model.insurance.InsuranceImageList;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

import unnamed.CallbackDispatcher4;
import unnamed.MultiTargetClickListener;
import unnamed.ViewClickHandler;

/**
 * Dialog that shows one saved insurance photo. Retake dismisses and hands the image to the camera
 * listener, delete removes it on the server (the listener is then told through
 * deleteInsuranceImage), and the close icon only dismisses.
 */
public class NewInsurancePhotoFragment extends DialogFragment {

    public static int defaultValue = 0;
    public String className = NewInsurancePhotoFragment.class.getName();
    /**
     * Supplies both the photo URL for display and the three ids for the delete body.
     */
    public InsuranceImageList insuranceImage;
    public PatientHomeScreenCameraListener cameraListener;

    public NewInsurancePhotoFragment(InsuranceImageList insuranceImage, PatientHomeScreenCameraListener cameraListener) {
        this.insuranceImage = insuranceImage;
        this.cameraListener = cameraListener;
    }

    /**
     * The re-creation constructor leaves insuranceImage and cameraListener null.
     */
    public NewInsurancePhotoFragment() {
    }

    /**
     * A dialog that the system re-creates has neither the image nor the listener, so it closes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (insuranceImage == null) {
            // Unlike dismiss(), this does not throw if the host's state has already been saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the default dialog frame so only the inflated layout's own background shows.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(R.layout.fragment_new_insurance_photo, container, false);
        ImageView insuranceImageView = rootView.findViewById(R.id.ivInsurancePhoto);
        // The stored URL goes through appendBaseUrl before loading; the null check stops a
        // re-created, dismissing instance from loading anything.
        if (insuranceImage != null) StaticData.setImageFromServerInsurance(getActivity(), StaticData.appendBaseUrl(getActivity(), insuranceImage.getInsuranceImageUrl()), Color.BLACK, insuranceImageView);
        // Close and retake go to handler objects that hold this fragment; delete calls
        // deleteInsuranceImage directly.
        rootView.findViewById(R.id.ivClose).setOnClickListener(new MultiTargetClickListener(this));
        rootView.findViewById(R.id.tvRetake).setOnClickListener(new ViewClickHandler(this));
        rootView.findViewById(R.id.tvDelete).setOnClickListener(view -> deleteInsuranceImage());
        return rootView;
    }

    /**
     * Posts the image's id, insurance and MRN to the delete call. The response handler dismisses
     * and tells the camera listener on success, or toasts the server's message.
     */
    public void deleteInsuranceImage() {
        // Returns before any progress dialog is shown, so being offline leaves nothing to cancel.
        if (!Connectivity.isConnected(requireActivity())) {
            StaticData.showToast(getActivity(), getResources().getString(R.string.internetnotavailable));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("ImageId", insuranceImage.getImageId());
            json.put("InsuranceId", insuranceImage.getInsuranceId());
            json.put("MRNO", insuranceImage.getMrno());
        } catch (JSONException e) {
            Log.d("NewInsurancePhoto", "error", e);
        }
        // Shown before the call, so both outcomes must close it: the error lambda cancels it, and
        // the success dispatcher receives the same dialog.
        StaticData.isProgressShow(requireActivity(), getResources().getString(R.string.pleasewait));
        CallbackDispatcher4 deleteResponse = new CallbackDispatcher4(this, StaticData.progressDialog);
        APICommunicator.getInstance().callDeleteInsuranceImage(requireActivity(), json, deleteResponse::onResponse,
                error -> {
                    StaticData.isProgressCancel();
                    StaticData.setErrorMessageFromVolley(getActivity(), error);
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full width but only as tall as the layout, unlike the full-screen nationality picker.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Objects.requireNonNull(getDialog().getWindow()).setAttributes(params);
    }
}
