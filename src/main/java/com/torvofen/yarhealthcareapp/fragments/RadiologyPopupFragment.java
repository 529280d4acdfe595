/*
 * Shows one radiology result in a full-screen dialog. onCreate restores the model from the
 * arguments, and onCreateView fills the test name, result text, entry date and verification line
 * from it. onResume then stretches the window over the whole screen. Dates arrive as "dd-MM-yyyy
 * HH:mm:ss" and StaticData.MultiLanDateFormatChange turns them into "dd MMM yyyy hh:mm a". A click
 * on the root layout goes to a TaggedClickListener built with this fragment.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.RadiologyModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.Objects;

import unnamed.TaggedClickListener;
import unnamed.WindowHelper;

/**
 * Full-screen dialog showing one radiology result. The model is passed in through the constructor
 * and kept in the arguments, so a dialog that the system recreates shows the same result.
 */
public class RadiologyPopupFragment extends DialogFragment  {

    /**
     * The constructor also sets this field directly, but onCreate overwrites it from the
     * arguments. What onCreateView reads is therefore always the copy held in the bundle.
     */
    public RadiologyModel radiologyModel;
    public RadiologyPopupFragment(RadiologyModel radiologyModel){
        this.radiologyModel=radiologyModel;
        Bundle arguments = new Bundle();
        arguments.putSerializable("radiologyModel", radiologyModel);
        setArguments(arguments);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both construction paths reach the model the same way through this line. requireArguments
        // throws IllegalStateException if no arguments were ever set.
        radiologyModel = (RadiologyModel) requireArguments().getSerializable("radiologyModel");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        {
            // Fails with NullPointerException when the dialog has no window, before anything is
            // inflated.
            Objects.requireNonNull(getDialog().getWindow());
            WindowHelper.setBackgroundColor(Color.TRANSPARENT,Objects.requireNonNull(getDialog().getWindow()));

            View view = inflater.inflate(R.layout.dialog_radiology, container, false);
            RelativeLayout rlMainView = view.findViewById(R.id.rlMainView);
            TextView tvRadiologyDialogTestName = view.findViewById(R.id.tvRadiologyDialogTestName);
            TextView tvRadiologyDialogDescription = view.findViewById(R.id.tvRadiologyDialogDescription);
            TextView tvRadiologyDialogDate = view.findViewById(R.id.tvRadiologyDialogDate);
            TextView tvRadiologyDialogVerifiedBy = view.findViewById(R.id.tvRadiologyDialogVerifiedBy);
            // With a null model, every text view keeps whatever text the layout gives it.
            if (radiologyModel != null) {
                tvRadiologyDialogTestName.setText(radiologyModel.getTestName());

                tvRadiologyDialogDescription.setText(radiologyModel.getResult());
                tvRadiologyDialogDate.setText(StaticData.MultiLanDateFormatChange(radiologyModel.getEntryDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy hh:mm a"));
                // With a verifier and a non-empty verify date, the line reads: label, name, a
                // left-to-right mark (so the date keeps its order in right-to-left text), then the
                // formatted date. With a verifier but no date, it reads only label and name. A
                // null verifier leaves the line as the layout sets it.
                if (radiologyModel.getVerifyBy() != null && !TextUtils.isEmpty(radiologyModel.getVerifyDateUTC())) {
                    tvRadiologyDialogVerifiedBy.setText(getResources().getString(R.string.verifiled_by) + " " + radiologyModel.getVerifyBy() + " - \u200e"
                            + StaticData.MultiLanDateFormatChange(radiologyModel.getVerifyDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy hh:mm a"));
                } else if (TextUtils.isEmpty(radiologyModel.getVerifyDateUTC()) && radiologyModel.getVerifyBy() != null) {
                    tvRadiologyDialogVerifiedBy.setText(getResources().getString(R.string.verifiled_by) + " " + radiologyModel.getVerifyBy());
                } else if (radiologyModel.getVerifyBy() != null) {
                    tvRadiologyDialogVerifiedBy.setText(getResources().getString(R.string.verifiled_by) + " " + radiologyModel.getVerifyBy());
                }

            }
            rlMainView.setOnClickListener(new TaggedClickListener(this));

            return view;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, after super.onResume. The MATCH_PARENT width and height only
        // take effect once setAttributes is called below.
        WindowManager.LayoutParams params = Objects.requireNonNull(getDialog().getWindow()).getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getDialog().getWindow()).setAttributes(params);
    }

    /**
     * The system recreates the dialog through this constructor; onCreate then reads the model back
     * from the arguments.
     */
    public RadiologyPopupFragment() {
    }

}
