/*
 * Asks the user to confirm an address and a mobile number in a full-width dialog, with confirm and
 * cancel buttons and an edit icon beside each value. The title, button texts, both values and the
 * three listeners come only through the constructor and live in fields. A dialog recreated through
 * the empty constructor therefore has none of them, and onStart closes it. onCreateView binds the
 * values, mirrors the edit icons for Arabic and wires each control. onResume sizes the window to
 * full width and to the height of its content.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;

import java.util.Objects;

import unnamed.MultiClickListener;
import unnamed.MultiTargetClickListener;
import unnamed.MultiTargetClickListener2;
import unnamed.WindowHelper;

public class MedicationConfirmationAddressDialog extends DialogFragment {
    public static final int defaultFlag = 0;

    private View contentView;
    private String title;
    private String address;
    private String mobileNumber;
    private String positiveText;
    private String negativeText;
    /**
     * positiveListener is private and is called only by the confirm button's lambda.
     * negativeListener and editListener are public fields, and the click listener objects built in
     * onCreateView receive this dialog.
     */
    private AlertDialogListner positiveListener;
    public AlertDialogListner negativeListener;
    public AlertDialogListner editListener;


    public MedicationConfirmationAddressDialog(String title,
                                               String address,
                                               String mobileNumber,
                                               AlertDialogListner negativeListener,
                                               AlertDialogListner editListener,
                                               String positiveText,
                                               String negativeText, AlertDialogListner positiveListener) {
        this.title = title;
        this.address = address;
        this.mobileNumber = mobileNumber;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.editListener = editListener;

    }

    public MedicationConfirmationAddressDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Objects.requireNonNull throws NullPointerException if getDialog() or its window is null,
        // so the view must belong to a shown dialog.
        WindowHelper.setBackgroundColor(Color.TRANSPARENT,
                Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()));
        contentView = inflater.inflate(R.layout.dialog_medication_address_confirmation, container, false);
        TextView titleText = contentView.findViewById(R.id.tvTitle);
        TextView addressText = contentView.findViewById(R.id.tvAddress);
        TextView mobileNumberText = contentView.findViewById(R.id.tvMobileNumber);
        TextView positive = contentView.findViewById(R.id.tvPositive);
        TextView negative = contentView.findViewById(R.id.tvNegative);
        ImageView editAddress = contentView.findViewById(R.id.ivEditAddress);
        ImageView editMobileNumber = contentView.findViewById(R.id.ivEditMobileNumber);


        titleText.setText(title);
        // Objects.toString turns a null address or number into an empty string, so the view never
        // shows the text "null".
        addressText.setText(new SpannableString(Objects.toString(address, "")));
        mobileNumberText.setText(new SpannableString(Objects.toString(mobileNumber, "")));
        positive.setText(positiveText);
        negative.setText(negativeText);

        // Mirror the edit icons for right-to-left Arabic layout
        if (MyPreferences.getInstance().getStringValue("Applied_language").equalsIgnoreCase("ar")) {
            editAddress.setScaleX(-1);
            editMobileNumber.setScaleX(-1);
        } else {
            editAddress.setScaleX(1);
            editMobileNumber.setScaleX(1);
        }

        // positiveListener confirms; cancel only closes; negativeListener edits the address and
        // editListener the mobile number, each notified before the dialog closes.
        positive.setOnClickListener(view -> {
            // dismiss() is called first, so the dialog is already closing when the listener runs
            // with getDialog().
            dismiss();
            this.positiveListener.onPositiveButtonClick(getDialog());
        });
        negative.setOnClickListener(new MultiClickListener(this));
        editAddress.setOnClickListener(new MultiTargetClickListener2(this));
        editMobileNumber.setOnClickListener(new MultiTargetClickListener(this));


        return contentView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Recreated through the empty constructor, the dialog has no listeners; it closes.
        if (positiveListener == null) {
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getAttributes returns WindowManager.LayoutParams, which makes the cast back valid.
        // WRAP_CONTENT height keeps the window only as tall as its content while it spans the full
        // width.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);

    }
}
