/*
 * Shows a patient's health insurance policies as RecyclerView rows, capped at three unless showAll
 * is set. onCreateViewHolder inflates raw_my_health_insurance, and ViewHolder caches that row's
 * views. onBindViewHolder then fills the text from the InsuranceDetailsList at that position. When
 * a location list was supplied, it also tints the colour dot to match the policy's location. Only
 * the first constructor sets the locations list, so rows built through the second never receive a
 * location tint.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.bookappointment.GetLocationModel;
import com.torvofen.yarhealthcareapp.model.insurance.InsuranceDetailsList;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewInflater;

public class MyHealthInsuranceAdepter extends RecyclerView.Adapter<MyHealthInsuranceAdepter.ViewHolder> {
    public Activity activity;
    public List<InsuranceDetailsList> insuranceList = new ArrayList<>();
    public List<GetLocationModel> locations;
    public OnItemClickListner clickListener;
    public boolean showAll = false;

    public MyHealthInsuranceAdepter(AppCompatActivity activity, List<InsuranceDetailsList> insuranceList, List<GetLocationModel> locations, boolean showAll, FragmentManager fragmentManager) {
        this.activity = activity;
        this.insuranceList = insuranceList;
        this.showAll = showAll;
        this.locations = locations;
    }

    public MyHealthInsuranceAdepter(Activity activity, List<InsuranceDetailsList> insuranceList, boolean showAll, FragmentManager fragmentManager) {
        this.activity = activity;
        this.insuranceList = insuranceList;
        this.showAll = showAll;
    }

    @Override
    public int getItemCount() {
        // With showAll off, the count is the list size capped at three: five policies show three
        // rows, two show two, and an empty list shows none.
        if (showAll) {
            return insuranceList.size();
        } else {
            if (insuranceList.size() >= 3) {
                return 3;
            } else if (insuranceList.size() == 0) {
                return 0;
            } else {
                return insuranceList.size();
            }
        }
    }

    public void setClickListener(OnItemClickListner clickListener)  // parameter is instance of interface
    {
        this.clickListener = clickListener;
    }

    /**
     * Looks up every row view once, when the row is inflated, so each later bind only sets values
     * on the cached references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView insuranceName, companyName, membershipNo, policyNo, expiresOn, planDetails;
        public CardView cardViewMyHealthInsurance;
        public RoundedImageView colorImage;
        public LinearLayout llMyHealthInsurance;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            insuranceName = itemView.findViewById(R.id.tv_insurance);
            companyName = itemView.findViewById(R.id.tv_insurance_company_name);
            membershipNo = itemView.findViewById(R.id.tv_membership_no);
            policyNo = itemView.findViewById(R.id.tv_policy_no);
            expiresOn = itemView.findViewById(R.id.tv_expires_on);
            planDetails = itemView.findViewById(R.id.tv_plan_details);
            cardViewMyHealthInsurance = itemView.findViewById(R.id.card_view_my_health_insurance);
            llMyHealthInsurance = itemView.findViewById(R.id.llMyHealthInsurance);
            colorImage = itemView.findViewById(R.id.RIVclr);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = ViewInflater.inflate(parent, R.layout.raw_my_health_insurance, parent, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (insuranceList != null) {
            holder.insuranceName.setText(insuranceList.get(position).getInsuranceName());
            holder.companyName.setText(insuranceList.get(position).getCompanyName());
            holder.membershipNo.setText(insuranceList.get(position).getMembershipNo());
            holder.policyNo.setText(insuranceList.get(position).getPolicyNo());
            // The expiry text is set only when a date is present; otherwise the expiry view is
            // cleared.
            if (insuranceList.get(position).getExpireOnUTC() != null) {
                // The stored value is read with the "dd-MM-yyyy HH:mm:ss" pattern and shown as "dd
                // MMM yyyy hh:mm a", so a stored hour of 14 appears as 02 with PM.
                holder.expiresOn.setText(StaticData.MultiLanDateFormatChange(insuranceList.get(position).getExpireOnUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy hh:mm a"));
            } else {
                holder.expiresOn.setText("");
            }
            holder.planDetails.setText(insuranceList.get(position).getPlanDetails());
            // Without a location list, the dot keeps whatever colour filter it last had. With one,
            // the filter is cleared first, so a recycled row does not carry another policy's tint
            // when no location code matches.
            if (locations != null) {
                Integer color;
                holder.colorImage.clearColorFilter();
                // Every location whose code equals the policy's applies its colour, so when codes
                // are duplicated the last match in the list wins.
                for (GetLocationModel location : locations) {
                    if (insuranceList.get(position).getLocationCode().equals(location.getLocationCode())) {

                        //------------------- ROUND CLR ACCORDING TO LOCATION----------------
                        if (location.getColor() != null && !location.getColor().isEmpty()) {
                            // A non-empty colour string goes to Color.parseColor, which throws
                            // IllegalArgumentException for text it cannot parse; a null or empty
                            // colour falls back to colorPrimary.
                            color = Color.parseColor(location.getColor());
                        } else {
                            color = activity.getResources().getColor(R.color.colorPrimary);
                        }
                        holder.colorImage.setColorFilter(color);
                    }
                }
            }

        }
    }


}
