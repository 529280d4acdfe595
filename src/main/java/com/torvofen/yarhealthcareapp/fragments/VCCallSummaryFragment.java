/*
 * Shows a call summary, given as HTML text, in a dialog with an OK button that closes it. The text
 * and a highlight flag come in through the constructor. onSaveInstanceState writes them to the
 * saved state and onCreate reads them back, so a dialog that the framework rebuilds through the
 * no-argument constructor shows the same summary. When the flag is set, the heading and OK texts
 * switch to the exclusive color pair.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.torvofen.yarhealthcareapp.R;

import java.util.Objects;

import unnamed.WindowHelper;

public class VCCallSummaryFragment extends DialogFragment {

    public static final int REQUEST_CODE = 0;

    public View rootView;
    public String summary;
    public boolean isHighLighted;

    public VCCallSummaryFragment(String sumText, boolean isHighLightOn) {
        this.summary = sumText;
        this.isHighLighted = isHighLightOn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // onCreate runs before onCreateView, so the restored text is in place before it is
            // rendered.
            summary = savedInstanceState.getString("summary");
            // The current value is the default, so a bundle without this key leaves the flag
            // unchanged.
            isHighLighted = savedInstanceState.getBoolean("isHighLighted", isHighLighted);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("summary", summary);
        outState.putBoolean("isHighLighted", isHighLighted);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        WindowHelper.setBackgroundColor(Color.TRANSPARENT, Objects.requireNonNull(getDialog().getWindow()));
        rootView = inflater.inflate(R.layout.dialog_vc_call_summary, container, false);
        TextView txtOk = rootView.findViewById(R.id.tvOk);
        TextView tvSummary = rootView.findViewById(R.id.tvDetailSummary);
        TextView txtSummaryHeading = rootView.findViewById(R.id.tvSummary);
        if (isHighLighted) {
            // Without the highlight flag, both texts keep the colors set in the layout.
            txtSummaryHeading.setTextColor(getResources().getColor(R.color.exclusive_black));
            txtOk.setTextColor(getResources().getColor(R.color.exclusive_golden));
        }

        // Html.fromHtml turns tags in the summary into styled text, so markup appears as
        // formatting and not as raw tags.
        tvSummary.setText(Html.fromHtml(this.summary));
        txtOk.setOnClickListener(v -> dismiss());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume(); // Call the base version
        // Applied on each resume, once the dialog window exists: full screen width, with the
        // height following the summary's length.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    /**
     * The framework calls this public no-argument constructor when it recreates the fragment. An
     * instance built this way gets its summary back from the saved state in onCreate.
     */
    public VCCallSummaryFragment() {
    }
}
