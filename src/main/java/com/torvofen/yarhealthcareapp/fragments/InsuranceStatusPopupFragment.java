/*
 * Shows one insurance approval record in a full-screen dialog, with the window background set to
 * Color.TRANSPARENT through WindowHelper. The record comes in through the constructor and is saved
 * in the arguments Bundle. onCreate reads it back into approvalList before onCreateView binds it.
 * The status picks the tint colors and the wording of the first timeline row, and each non-empty
 * UTC timestamp is reformatted into its row. onResume stretches the window to match its parent in
 * both directions, and taps on the root layout or the close icon dismiss it.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.insurance.InsuranceApprovalList;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.Objects;

import unnamed.WindowHelper;

/**
 * The timeline has four rows (accepted, processed, sent for approval, ordered), each made of an
 * icon, a label and a date text; the fragment is its own click listener for the close icon and the
 * root layout.
 */
public class InsuranceStatusPopupFragment extends DialogFragment implements View.OnClickListener {
    private TextView insuranceTitleText;
    private TextView statusText;
    private TextView companyNameText;
    private TextView updateStatusText;

    private ImageView acceptedIcon;
    private TextView acceptedLabelText;
    private TextView acceptedDateText;

    private ImageView processedIcon;
    private TextView processedLabelText;
    private TextView processedDateText;

    private ImageView approvalIcon;
    private TextView approvalLabelText;
    private TextView approvalDateText;

    private ImageView orderedIcon;
    private TextView orderedLabelText;
    private TextView orderedDateText;

    private ImageView closeButton;
    private ImageView billedIcon;
    private RelativeLayout mainView;
    private RelativeLayout approvalColorLayout;

    /**
     * Set by the constructor and set again in onCreate from the arguments. When it is null,
     * onCreateView only tints the icons and leaves every text, color and the billed icon as the
     * layout defines them.
     */
    private InsuranceApprovalList approvalList;



    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Both ids dismiss. Because the root layout fills the full-screen window, a tap anywhere
        // on it that no clickable child takes closes the dialog; any other id does nothing.
        switch (view.getId()) {
            case R.id.ivClose:
            case R.id.rlMainView:
                dismiss();
                break;
        }
    }

    /**
     * Only approvalList is stored, in a field and in the arguments Bundle, so a fragment rebuilt
     * through the no-arg constructor reads it back in onCreate.
     */
    public InsuranceStatusPopupFragment(String callCenterNumber, String complaintId, InsuranceApprovalList approvalList) {
        this.approvalList = approvalList;
        Bundle arguments = new Bundle();
        // putSerializable needs a Serializable model, and the key "approvalList" must match the
        // one read in onCreate.
        arguments.putSerializable("approvalList", approvalList);
        setArguments(arguments);
    }

    /**
     * The framework needs this constructor when it recreates the fragment.
     */
    public InsuranceStatusPopupFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Objects.requireNonNull throws NullPointerException when getDialog() or its window is
        // null, so this view must be created for a shown dialog, not embedded as a plain fragment.
        WindowHelper.setBackgroundColor(Color.TRANSPARENT,
                Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()));
        // Inflated without attaching to the container; the returned view is placed by
        // DialogFragment.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_insurance_status, container, false);

        insuranceTitleText = view.findViewById(R.id.tvInsurance);
        statusText = view.findViewById(R.id.tvInsuranceStatus);
        companyNameText = view.findViewById(R.id.tvInsuranceCompanyName);
        updateStatusText = view.findViewById(R.id.tv_update_status);


        acceptedIcon = view.findViewById(R.id.iv_accepted_on);
        acceptedLabelText = view.findViewById(R.id.tv_accepted_value);
        acceptedDateText = view.findViewById(R.id.tv_accepted_date);

        processedIcon = view.findViewById(R.id.iv_processed_on);
        processedLabelText = view.findViewById(R.id.tv_processed_value);
        processedDateText = view.findViewById(R.id.tv_processed_date);

        approvalIcon = view.findViewById(R.id.iv_send_for_approval);
        approvalLabelText = view.findViewById(R.id.tv_send_for_approval_value);
        approvalDateText = view.findViewById(R.id.tv_send_for_approval_date);

        orderedIcon = view.findViewById(R.id.iv_ordered_on);
        orderedLabelText = view.findViewById(R.id.tv_ordered_value);
        orderedDateText = view.findViewById(R.id.tv_ordered_date);
        closeButton = view.findViewById(R.id.ivClose);
        mainView = view.findViewById(R.id.rlMainView);

        approvalColorLayout = view.findViewById(R.id.rlApprovalInsuranceColor);
        billedIcon = view.findViewById(R.id.ivBilled);
        mainView.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // All four icons start from the same ic_medication drawable, each in its own instance and
        // wrap so it is tinted separately: the accepted row with the approved color, the other
        // three with bodytextgray.
        Drawable drawableIcon = AppCompatResources.getDrawable(getContext(), R.drawable.ic_medication);
        Drawable wrappedDrawableIcon = DrawableCompat.wrap(drawableIcon);
        DrawableCompat.setTint(wrappedDrawableIcon, ContextCompat.getColor(getContext(), R.color.approved));
        acceptedIcon.setImageDrawable(wrappedDrawableIcon);

        Drawable drawableInner = AppCompatResources.getDrawable(getContext(), R.drawable.ic_medication);
        Drawable wrappedDrawableInner = DrawableCompat.wrap(drawableInner);
        DrawableCompat.setTint(wrappedDrawableInner, ContextCompat.getColor(getContext(), R.color.bodytextgray));
        processedIcon.setImageDrawable(wrappedDrawableInner);

        Drawable drawableSend = AppCompatResources.getDrawable(getContext(), R.drawable.ic_medication);
        Drawable wrappedDrawableSend = DrawableCompat.wrap(drawableSend);
        DrawableCompat.setTint(wrappedDrawableSend, ContextCompat.getColor(getContext(), R.color.bodytextgray));
        approvalIcon.setImageDrawable(wrappedDrawableSend);

        Drawable drawableInnerOrderon = AppCompatResources.getDrawable(getContext(), R.drawable.ic_medication);
        Drawable wrappedDrawableInnerOrderon = DrawableCompat.wrap(drawableInnerOrderon);
        DrawableCompat.setTint(wrappedDrawableInnerOrderon, ContextCompat.getColor(getContext(), R.color.bodytextgray));
        orderedIcon.setImageDrawable(wrappedDrawableInnerOrderon);

        if(approvalList != null){

            // The billed icon is shown only when getIsBilled() is true and removed from layout
            // otherwise.
            if(approvalList.getIsBilled()){
                billedIcon.setVisibility(View.VISIBLE);
            }else {
                billedIcon.setVisibility(View.GONE);
            }

            // One insurance_button drawable is tinted per status and used as the status text
            // background. A status that matches none of the three branches leaves statusText and
            // approvalColorLayout with their layout backgrounds.
            Drawable buttonDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.insurance_button);
            Drawable wrappedDrawableButton = DrawableCompat.wrap(buttonDrawable);

            // Matching ignores case, so "APPROVED" and "approved" both take this branch. The first
            // timeline row is labelled Accepted On and given the accepted timestamp.
            if(approvalList.getCurrentStatus().equalsIgnoreCase("Approved")){
                DrawableCompat.setTint(wrappedDrawableButton, ContextCompat.getColor(getContext(), R.color.approved));
                statusText.setBackground(wrappedDrawableButton);
                approvalColorLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.approved));
                Drawable drawableInnerAccepetd = AppCompatResources.getDrawable(getContext(), R.drawable.ic_medication);
                Drawable wrappedDrawableInnerAccepted = DrawableCompat.wrap(drawableInnerAccepetd);
                DrawableCompat.setTint(wrappedDrawableInnerAccepted, ContextCompat.getColor(getContext(), R.color.approved));
                acceptedIcon.setImageDrawable(wrappedDrawableInnerAccepted);
                acceptedLabelText.setText("Accepted On");
                acceptedDateText.setText(StaticData.MultiLanDateFormatChange(approvalList.getAcceptedOnUTC(),"dd-MM-yyyy HH:mm:ss","dd MMM yyyy hh:mm a"));

            }else if(approvalList.getCurrentStatus().equalsIgnoreCase("Rejected")){
                DrawableCompat.setTint(wrappedDrawableButton, ContextCompat.getColor(getContext(), R.color.rejected));
                statusText.setBackground(wrappedDrawableButton);
                approvalColorLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.rejected));
                Drawable drawableInnerAccepetd = AppCompatResources.getDrawable(getContext(), R.drawable.ic_medication);
                Drawable wrappedDrawableInnerAccepted = DrawableCompat.wrap(drawableInnerAccepetd);
                DrawableCompat.setTint(wrappedDrawableInnerAccepted, ContextCompat.getColor(getContext(), R.color.rejected));
                acceptedIcon.setImageDrawable(wrappedDrawableInnerAccepted);
                acceptedLabelText.setText("Rejected On");
                acceptedDateText.setText(StaticData.MultiLanDateFormatChange(approvalList.getRejectedOnUTC(),"dd-MM-yyyy HH:mm:ss","dd MMM yyyy hh:mm a"));

            }else if(approvalList.getCurrentStatus().equalsIgnoreCase("approvalsent")){
                // Only the colors change for approvalsent; the first row keeps the approved-tinted
                // icon set above and its label from the layout.
                DrawableCompat.setTint(wrappedDrawableButton, ContextCompat.getColor(getContext(), R.color.sent_for_approval));
                statusText.setBackground(wrappedDrawableButton);
                approvalColorLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.sent_for_approval));
            }
            // The raw status string is shown unchanged, so the badge reads exactly what the model
            // holds, such as approvalsent.
            statusText.setText(approvalList.getCurrentStatus());
            insuranceTitleText.setText(approvalList.getServiceName());
            companyNameText.setText(approvalList.getCompanyName());
            // TextUtils.isEmpty is true for both null and "", so a missing timestamp leaves the
            // layout text. Each call passes a 24-hour input pattern and a 12-hour display pattern
            // with an AM/PM marker.
            if (!TextUtils.isEmpty(approvalList.getLastUpdatedOnUTC())) {
                updateStatusText.setText(StaticData.MultiLanDateFormatChange(approvalList.getLastUpdatedOnUTC(),"dd-MM-yyyy HH:mm:ss","dd MMM yyyy hh:mm a"));
            }
            if (!TextUtils.isEmpty(approvalList.getOrderOnUTC())) {
                orderedDateText.setText(StaticData.MultiLanDateFormatChange(approvalList.getOrderOnUTC(),"dd-MM-yyyy HH:mm:ss","dd MMM yyyy hh:mm a"));
            }
            if (!TextUtils.isEmpty(approvalList.getProcessedOnUTC())) {
                processedDateText.setText(StaticData.MultiLanDateFormatChange(approvalList.getProcessedOnUTC() ,"dd-MM-yyyy HH:mm:ss","dd MMM yyyy hh:mm a"));
            }
            // This runs after the status branch, so a non-empty accepted timestamp replaces
            // whatever that branch wrote into acceptedDateText.
            if (!TextUtils.isEmpty(approvalList.getAcceptedOnUTC())) {
                acceptedDateText.setText(StaticData.MultiLanDateFormatChange(approvalList.getAcceptedOnUTC() ,"dd-MM-yyyy HH:mm:ss","dd MMM yyyy hh:mm a"));
            }
            if (!TextUtils.isEmpty(approvalList.getApprovalSentOnUTC())) {
                approvalDateText.setText(StaticData.MultiLanDateFormatChange(approvalList.getApprovalSentOnUTC() ,"dd-MM-yyyy HH:mm:ss","dd MMM yyyy hh:mm a"));
            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no Bundle was set. It restores the
        // model after the framework recreates the fragment through the no-arg constructor with its
        // saved arguments.
        approvalList = (InsuranceApprovalList) requireArguments().getSerializable("approvalList");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window attributes are edited and then set back. MATCH_PARENT in both directions lets
        // the dialog window fill its parent, which is what makes the root layout's tap-to-dismiss
        // cover the screen.
        WindowManager.LayoutParams params = Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getDialog().getWindow()).setAttributes(params);
    }
}
