/*
 * Shows a title, a styled message and confirm and cancel buttons in a full-width dialog, and hands
 * the confirmation to a listener supplied by the caller. The texts and the listener come in
 * through the constructor and are kept only in fields. onCreateView binds them over a window whose
 * background WindowHelper sets to Color.TRANSPARENT, and onResume sizes the window to full width
 * and to the height of its content.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;

import java.util.Objects;

import unnamed.WindowHelper;

public class MedicationConfirmationDialog extends DialogFragment {

    private View contentView;
    private String title;
    /**
     * Held as a SpannableString so that any spans set by the caller, such as styles or colors,
     * reach tvMessage unchanged.
     */
    private SpannableString message;
    private String positiveText;
    private String negativeText;
    /**
     * Receives getDialog() when the user confirms, and closing the dialog at that point is up to
     * the listener.
     */
    public AlertDialogListner listener;


    public MedicationConfirmationDialog(String title,
                                        SpannableString message,
                                        String positiveText,
                                        String negativeText,
                                        AlertDialogListner listener) {
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.listener = listener;

    }

    public MedicationConfirmationDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Objects.requireNonNull throws NullPointerException when getDialog() or its window is
        // null, so this runs only for a shown dialog.
        WindowHelper.setBackgroundColor(Color.TRANSPARENT,
                Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()));
        contentView = inflater.inflate(R.layout.dialog_medication_confirmation, container, false);
        TextView titleText = contentView.findViewById(R.id.tvTitle);
        TextView messageText = contentView.findViewById(R.id.tvMessage);
        TextView positive = contentView.findViewById(R.id.tvPositive);
        TextView negative = contentView.findViewById(R.id.tvNegative);
        titleText.setText(title);
        messageText.setText(message);
        positive.setText(positiveText);
        negative.setText(negativeText);
        // The positive button does not dismiss; the dialog stays open unless the listener closes it.
        // The negative button only closes the dialog.
        positive.setOnClickListener(v -> listener.onPositiveButtonClick(getDialog()));
        negative.setOnClickListener(v -> dismiss());

        return contentView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The attributes object is a WindowManager.LayoutParams, which makes the cast back valid.
        // The width spans the parent and the height follows the content.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);

    }
}
