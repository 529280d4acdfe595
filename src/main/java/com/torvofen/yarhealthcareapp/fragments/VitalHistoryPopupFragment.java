/*
 * Shows a vital test's remark in a full-screen dialog, with an optional title. The two-argument
 * constructor stores the data. onCreateView inflates the layout, fills the title and description,
 * and attaches a click listener to the root layout. onResume then makes the dialog window match
 * its parent in both dimensions. Both fields are read only in onCreateView, so they must be set
 * before the view is created.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.vitals_model.TestHistory;

import java.util.Objects;

import unnamed.TaggedClickListener;
import unnamed.WindowHelper;

public class VitalHistoryPopupFragment extends DialogFragment {
    public String title;
    public TestHistory testHistory;

    /**
     * Only this constructor sets the fields. An instance built through the empty constructor keeps
     * both null, and onCreateView then leaves the layout's own texts.
     */
    public VitalHistoryPopupFragment(TestHistory testHistory, String title) {
        this.testHistory = testHistory;
        this.title = title;
    }

    public VitalHistoryPopupFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both getDialog() and its window are required here, so creating this view without a
        // dialog throws NullPointerException.
        WindowHelper.setBackgroundColor(Color.TRANSPARENT, Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()));
        View rootView = inflater.inflate(R.layout.dialog_emr_vital_history, container, false);
        RelativeLayout rlMainView = rootView.findViewById(R.id.rlMainView);
        TextView tvVitalHistoryPopupTitle = rootView.findViewById(R.id.tvVitalHistoryPopupTitle);
        TextView tvVitalHistoryPopupDescription = rootView.findViewById(R.id.tvVitalHistoryPopupDescription);
        // An empty or null title leaves the layout's default title text.
        if (!TextUtils.isEmpty(title)) {
            tvVitalHistoryPopupTitle.setText(title);
        }
        if (testHistory != null) {
            tvVitalHistoryPopupDescription.setText(testHistory.getRemark());
        }
        rlMainView.setOnClickListener(new TaggedClickListener(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the window keeps filling the screen in both width and height.
        WindowManager.LayoutParams params = Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getDialog().getWindow()).setAttributes(params);
    }
}
