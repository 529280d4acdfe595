/*
 * Shows insurance approval records as rows with service name, company name, a reformatted
 * last-updated time, a status pill and colour bar, and an icon for billed records. The list is
 * kept untyped, so onBindViewHolder casts each element to InsuranceApprovalList on every read. The
 * showAll flag, set once in the constructor, decides whether getItemCount exposes the whole list
 * or at most its first three records. Recycled rows are reset on every bind, because each status
 * and billed branch writes every view it touches.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.insurance.InsuranceApprovalList;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.ResourceTextSetter;
import unnamed.ViewInflater;

public class ApprovalsInsuranceAdepter extends RecyclerView.Adapter<ApprovalsInsuranceAdepter.ViewHolder> {
    /**
     * Every element is read back as InsuranceApprovalList, so any other element type throws
     * ClassCastException when its row is bound.
     */
    public List approvals;
    public Activity activity;
    public OnItemClickListner clickListener;
    /**
     * True shows every record. False caps the visible rows at three, which limits RecyclerView to
     * the first three entries of the list.
     */
    public boolean showAll = false;

    @Override
    public int getItemCount() {
        // Example: with 5 records, showAll true gives 5 rows and false gives 3. With 2 records,
        // false gives 2.
        if (showAll) {
            return this.approvals.size();
        }
        if (this.approvals.size() >= 3) {
            return 3;
        }
        // Below three records the real size is returned, and an empty list gives 0. Both sides of
        // the ternary yield the size.
        return this.approvals.size() == 0 ? 0 : this.approvals.size();
    }

    public void setClickListener(OnItemClickListner itemClickListener) {
        clickListener = itemClickListener;
    }

    /**
     * The list is stored by reference, not copied, so the caller's later changes appear once the
     * adapter is notified.
     */
    public ApprovalsInsuranceAdepter(Activity activity2, List<InsuranceApprovalList> list, boolean f, FragmentManager supportFragmentManager) {
        activity = activity2;
        this.approvals = list;
        showAll = f;
    }

    /**
     * Looks up the row's views once per inflated row, so that binding a recycled row does not
     * search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder  {

        public TextView companyNameText;
        public TextView lastUpdatedText;
        public TextView serviceNameText;
        public TextView statusText;
        public RelativeLayout statusColorLayout;
        public ImageView billedImage;
        public ViewHolder(@NonNull View view) {
            super(view);
            serviceNameText = view.findViewById(R.id.tv_approval_insurance);
            companyNameText = view.findViewById(R.id.tv_approval_insurance_company_name);
            lastUpdatedText = view.findViewById(R.id.tv_approval_last_updated);
            CardView cardView = view.findViewById(R.id.card_view_approval_insurance);
            LinearLayout linearLayout = view.findViewById(R.id.llApprovalInsurance);
            statusText = view.findViewById(R.id.tvInsuranceApprovalStatus);
            statusColorLayout = view.findViewById(R.id.rlApprovalInsuranceColor);
            billedImage = view.findViewById(R.id.ivBilled);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.serviceNameText.setText(((InsuranceApprovalList) this.approvals.get(i)).getServiceName());
        viewHolder.companyNameText.setText(((InsuranceApprovalList) this.approvals.get(i)).getCompanyName());
        // Parses the stored time with pattern "dd-MM-yyyy HH:mm:ss" and prints it as "dd MMM yyyy
        // hh:mm a", so a time part of 14:30:00 shows as 02:30 PM.
        viewHolder.lastUpdatedText.setText(StaticData.MultiLanDateFormatChange(((InsuranceApprovalList) this.approvals.get(i)).getLastUpdatedOnUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy hh:mm a"));
        // Loads the pill drawable anew on each bind and wraps it so DrawableCompat.setTint can
        // colour it on every API level before it becomes the status background.
        Drawable wrap = DrawableCompat.wrap(AppCompatResources.getDrawable(activity, R.drawable.insurance_button));
        // Status matching ignores case. "Approved", "Rejected" and "approvalsent" get their own
        // status text and colours. Any other value clears the status text, pill and colour bar.
        if (((InsuranceApprovalList) this.approvals.get(i)).getCurrentStatus().equalsIgnoreCase("Approved")) {
            DrawableCompat.setTint(wrap, ContextCompat.getColor(activity, R.color.approved));
            viewHolder.statusText.setBackground(wrap);
            viewHolder.statusColorLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.approved));
            ResourceTextSetter.setText(activity, R.string.approved_captial, viewHolder.statusText);
        } else if (((InsuranceApprovalList) this.approvals.get(i)).getCurrentStatus().equalsIgnoreCase("Rejected")) {
            DrawableCompat.setTint(wrap, ContextCompat.getColor(activity, R.color.rejected));
            viewHolder.statusText.setBackground(wrap);
            viewHolder.statusColorLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.rejected));
            ResourceTextSetter.setText(activity, R.string.rejected_captial, viewHolder.statusText);
        } else if (((InsuranceApprovalList) this.approvals.get(i)).getCurrentStatus().equalsIgnoreCase("approvalsent")) {
            DrawableCompat.setTint(wrap, ContextCompat.getColor(activity, R.color.sent_for_approval));
            viewHolder.statusText.setBackground(wrap);
            viewHolder.statusColorLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.sent_for_approval));
            ResourceTextSetter.setText(activity, R.string.sent_for_approval_capital, viewHolder.statusText);
        } else {
            // Clearing both backgrounds and the text matters for recycled rows. Without it, a row
            // with an unmatched status would keep the colours and label of the record it showed
            // before.
            viewHolder.statusText.setBackground(null);
            viewHolder.statusColorLayout.setBackground(null);
            viewHolder.statusText.setText("");
        }

        // Both visibilities are set explicitly so a recycled row never keeps the billed icon of a
        // previous record.
        if (((InsuranceApprovalList) this.approvals.get(i)).getIsBilled()) {
            viewHolder.billedImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.billedImage.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates without attaching to the parent, because RecyclerView adds the row view itself.
        return new ViewHolder(ViewInflater.inflate(viewGroup, R.layout.raw_approvals_insurance, viewGroup, false));
    }
}
