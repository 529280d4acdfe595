/*
 * A dialog fragment that fills four text views from a radiology result and spans the whole screen.
 * The model and title arrive only through the constructor and sit in fields. onCreateView fills
 * the texts from them, and onResume sizes the window on each resume. A fragment rebuilt through
 * the no-arg constructor has no model.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.RadiologyModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.Objects;

import unnamed.MultiTargetClickListener2;

/**
 * Full-screen dialog showing one radiology result of the doctor's EMR view, as
 * RadiologyPopupFragment does for the patient. A non-empty testName replaces the model's test
 * name as the title. A tap anywhere closes it.
 */
public class EmrRadiologyPopupFragment extends DialogFragment {

    public RadiologyModel radiologyModel;
    /**
     * Optional title; null or empty falls back to the model's test name.
     */
    public String testName;

    public EmrRadiologyPopupFragment(RadiologyModel radiologyModel, String testName) {
        this.radiologyModel = radiologyModel;
        this.testName = testName;
    }

    /**
     * The no-arg constructor leaves radiologyModel null, so the texts stay unfilled.
     */
    public EmrRadiologyPopupFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background, so only the layout's own drawing shows. requireNonNull
        // throws if the fragment is not shown as a dialog.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_emr_radiology_popup, container, false);
        TextView testNameText = view.findViewById(R.id.tvRadiologyDialogTestName);
        TextView descriptionText = view.findViewById(R.id.tvRadiologyDialogDescription);
        TextView dateText = view.findViewById(R.id.tvRadiologyDialogDate);
        TextView verifiedByText = view.findViewById(R.id.tvRadiologyDialogVerifiedBy);
        if (radiologyModel != null) {
            testNameText.setText(TextUtils.isEmpty(testName) ? radiologyModel.getTestName() : testName);
            descriptionText.setText(radiologyModel.getResult());
            // The entry time and the verify time go through StaticData.MultiLanDateFormatChange
            // with the same two patterns, so both read alike.
            dateText.setText(StaticData.MultiLanDateFormatChange(radiologyModel.getEntryDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy hh:mm a"));
            // The verifier line is set only when a verifier is present; otherwise the view keeps
            // its layout text.
            if (radiologyModel.getVerifyBy() != null) {
                String verifiedBy = getResources().getString(R.string.verifiled_by) + " " + radiologyModel.getVerifyBy();
                if (!TextUtils.isEmpty(radiologyModel.getVerifyDateUTC())) {
                    // U+200E is the left-to-right mark. It keeps the date's direction intact when
                    // it follows right-to-left text.
                    verifiedBy += " - \u200e" + StaticData.MultiLanDateFormatChange(radiologyModel.getVerifyDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy hh:mm a");
                }
                verifiedByText.setText(verifiedBy);
            }
        }
        // The click listener is built with this fragment and set on the root view.
        view.findViewById(R.id.rlMainView).setOnClickListener(new MultiTargetClickListener2(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).getAttributes();
        // Both dimensions are MATCH_PARENT. They are set on each resume, once the dialog window
        // exists.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getDialog().getWindow()).setAttributes(params);
    }
}
