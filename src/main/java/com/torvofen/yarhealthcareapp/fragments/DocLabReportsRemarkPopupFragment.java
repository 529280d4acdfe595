package com.torvofen.yarhealthcareapp.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.LabReportRemarkListener;

import java.util.Objects;

import unnamed.ClickAction;
import unnamed.MultiClickListener;

/**
 * Dialog asking the doctor for a remark before a lab result is marked reviewed or unreviewed.
 * Submit hands the remark, the row and the new review status to the host activity, which
 * dismisses this dialog; cancel tells the host so it can redraw the row.
 */
public class DocLabReportsRemarkPopupFragment extends DialogFragment {

    public static final int DEFAULT_ID = 0;
    /** The row position in the host's list. */
    public int selectedItem;
    /** The review status the row's check box asks for. */
    public boolean selectedPosition;
    public LabReportRemarkListener listener;

    public DocLabReportsRemarkPopupFragment(int position, boolean status) {
        this.selectedItem = position;
        this.selectedPosition = status;
    }

    public DocLabReportsRemarkPopupFragment() {
    }

    /**
     * The host activity must implement LabReportRemarkListener, or this cast throws.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        listener = (LabReportRemarkListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            selectedItem = savedInstanceState.getInt("selectedItem", selectedItem);
            selectedPosition = savedInstanceState.getBoolean("selectedPosition", selectedPosition);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedItem", selectedItem);
        outState.putBoolean("selectedPosition", selectedPosition);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(R.layout.fragment_doc_lab_reports_remark_popup, container, false);
        EditText remarkInput = rootView.findViewById(R.id.etRemark);
        rootView.findViewById(R.id.tvSubmit).setOnClickListener(new ClickAction(this, remarkInput));
        rootView.findViewById(R.id.tvCancel).setOnClickListener(view -> listener.onDismissDialog(selectedItem));
        rootView.findViewById(R.id.ivClose).setOnClickListener(new MultiClickListener(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Objects.requireNonNull(getDialog().getWindow()).setAttributes(params);
    }
}
