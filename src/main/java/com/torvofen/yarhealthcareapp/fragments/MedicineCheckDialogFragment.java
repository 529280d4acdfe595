/*
 * A dialog fragment that shows a message and a list of medicine names. Both come only through the
 * constructor and are read in onCreateView, and onResume sizes the window. A fragment re-created
 * through the no-arg constructor has both null.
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

import java.util.ArrayList;
import java.util.Objects;

import unnamed.DismissDialogClickListener;

/**
 * Dialog shown from the medication card: a message and the names of the medicines it concerns,
 * one per line. The close icon dismisses it.
 */
public class MedicineCheckDialogFragment extends DialogFragment {

    public ArrayList<String> medicines;
    public String message;

    public MedicineCheckDialogFragment(ArrayList<String> medicines, String message) {
        this.medicines = medicines;
        this.message = message;
    }

    /**
     * The re-creation constructor leaves both texts empty.
     */
    public MedicineCheckDialogFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(R.layout.fragment_medicine_check_dialog, container, false);
        ((TextView) rootView.findViewById(R.id.tvMessage)).setText(message);
        // With a null list the medicines text keeps its layout value. Names are joined one per
        // line, so ["A", "B"] shows as "A\nB".
        if (medicines != null) {
            ((TextView) rootView.findViewById(R.id.tvMedicines)).setText(TextUtils.join("\n", medicines));
        }
        // The listener receives this fragment.
        rootView.findViewById(R.id.ivClose).setOnClickListener(new DismissDialogClickListener(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).getAttributes();
        // Full width, with the height fitting the content.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Objects.requireNonNull(getDialog().getWindow()).setAttributes(params);
    }
}
