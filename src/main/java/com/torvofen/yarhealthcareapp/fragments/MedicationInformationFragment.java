/*
 * Shows the details of one medication in a full-screen dialog: name, instructions, the getRxyb
 * value, frequency and a start-to-end date range. The model arrives only through the constructor
 * and is kept in a field, so a recreated instance has none and its texts stay as the layout
 * defines them. The close button and the close icon dismiss the dialog, while the root layout
 * takes taps without closing.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.MedicationModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import unnamed.WindowHelper;
import unnamed.StringBuilderHelper;

public class MedicationInformationFragment extends DialogFragment {
    public static final int defaultFlag = 0;

    private View contentView;
    private TextView frequencyText;
    private TextView detailText;
    private TextView dateText;
    private TextView medicineNameText;
    private TextView doctorNameText;

    private MaterialButton closeButton;
    private RelativeLayout mainLayout;
    private ImageView closeIcon;
    /**
     * Null after recreation through the empty constructor; onCreateView then skips all binding.
     */
    MedicationModel medication;


    public MedicationInformationFragment(MedicationModel model) {
        this.medication = model;

    }

    public MedicationInformationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        WindowHelper.setBackgroundColor(Color.TRANSPARENT,
                Objects.requireNonNull(getDialog().getWindow()));
        contentView = inflater.inflate(R.layout.dialog_medication_information, container, false);
        medicineNameText = contentView.findViewById(R.id.tvMedicineName);
        detailText = contentView.findViewById(R.id.tvDetail);
        doctorNameText = contentView.findViewById(R.id.tvDoctorName);
        mainLayout = contentView.findViewById(R.id.rlMainView);
        frequencyText = contentView.findViewById(R.id.tvFrequency);
        dateText = contentView.findViewById(R.id.tvDate);
        closeButton = contentView.findViewById(R.id.btnClose);
        closeIcon = contentView.findViewById(R.id.ivClose);
        if (medication != null) {
            medicineNameText.setText(medication.getMedicationName());
            // A null or empty remark shows the instruction_not_found string in its place.
            if(medication!=null && TextUtils.isEmpty(medication.getRemark())){
                detailText.setText(getResources().getString(R.string.instruction_not_found));
            }else detailText.setText(medication.getRemark());
            doctorNameText.setText(medication.getRxyb());
            frequencyText.setText(medication.getFrequency());
            // The date text starts with the start date alone. The display pattern ends with a
            // space, and that space separates the date from any suffix added below.
            dateText.setText(StaticData.MultiLanDateFormatChange(medication.getStartDateUTC(),"dd-MM-yyyy HH:mm:ss","dd MMM yyyy "));
            String fromDate =StaticData.MultiLanDateFormatChange(medication.getStartDateUTC(),"dd-MM-yyyy HH:mm:ss","dd MMM yyyy ");
            String toDate =StaticData.MultiLanDateFormatChange(medication.getEndDateUTC(),"dd-MM-yyyy HH:mm:ss","dd MMM yyyy ");
            // The suffix is added only when both dates format to non-empty text and differ when
            // compared ignoring case, so equal start and end dates show a single date. It is a
            // U+200E left-to-right mark, the localized "to" word, a newline and then the end date,
            // so the end date sits on its own line.
            if (!TextUtils.isEmpty(fromDate) && !TextUtils.isEmpty(toDate) && !fromDate.equalsIgnoreCase(toDate)){
                dateText.append(StringBuilderHelper.newStringBuilder("\u200E").append(getActivity().getString(R.string.to)).append("\n").append(toDate).toString());
            }


        }

        // The empty listener makes the root clickable, so taps on it are consumed and do nothing
        // instead of closing the dialog.
        mainLayout.setOnClickListener(v -> {

        });
        closeButton.setOnClickListener(v -> dismiss());
        closeIcon.setOnClickListener(v -> dismiss());


        return contentView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // getAttributes returns WindowManager.LayoutParams, which makes the cast valid.
        // MATCH_PARENT in both directions makes the window fill its parent.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
    }
}
