/*
 * Lists linked patients (self and relatives) in a switch-patient screen. Each row shows the
 * relative's name, MRN, relation, a gender icon and a radio icon. Which radio icon shows active
 * depends on the logged-in MRN, a stored relation MRN, the "switchpatientfirst" preference and
 * each model's selected flag. Every tappable part of a row reports the same four values to the
 * PatientReleationListListener. Binding row 0 can also report them without any tap. showSelection
 * moves the selected flag to a single row and rebinds all rows.
 */
package com.torvofen.yarhealthcareapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.interfaces.PatientReleationListListener;
import com.torvofen.yarhealthcareapp.model.SwitchtLinkListModel;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceValueMatcher;
import unnamed.ViewInflater;

public class SwitchPatientLinkListAdepter extends
        RecyclerView.Adapter<SwitchPatientLinkListAdepter.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, and the adapter works on
     * that list directly.
     */
    public List<SwitchtLinkListModel> items = new ArrayList<>();


    /**
     * Called from every row tap and from the automatic self-row report. It must be non-null before
     * rows bind.
     */
    public PatientReleationListListener relationListener;
    /**
     * Stored by setClickListener but not read in this class.
     */
    public OnItemClickListner OnItemClickListner;


    /**
     * Only data and listener are kept; the other parameters are not stored.
     */
    public SwitchPatientLinkListAdepter(Activity context, List<SwitchtLinkListModel> data, boolean fromZwmth, int selectedPosition, PatientReleationListListener listener) {
        this.items = data;
        this.relationListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView mrnoText;
        public ImageView genderIcon;
        public LinearLayout mainLayout;
        public LinearLayout mrnLayout;
        public LinearLayout nameLayout;
        public LinearLayout spinnerLayout;
        public ImageView radioIcon;
        public TextView relationText;
        public CardView switchCard;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.txtPatientLinkname);
            mrnoText = (TextView) itemView.findViewById(R.id.txtPatientMrno);
            genderIcon = (ImageView) itemView.findViewById(R.id.imgGender);
            // The spinner is looked up but kept only in a local variable, so bind never touches
            // it.
            Spinner spinner = (Spinner) itemView.findViewById(R.id.spinner);
            radioIcon = (ImageView) itemView.findViewById(R.id.radiobtnRelation);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.main);
            mrnLayout = (LinearLayout) itemView.findViewById(R.id.linMRN);
            nameLayout = (LinearLayout) itemView.findViewById(R.id.linName);
            spinnerLayout = (LinearLayout) itemView.findViewById(R.id.mainaispinnerLayout);
            relationText = (TextView) itemView.findViewById(R.id.txtPatientReleation);
            switchCard = (CardView) itemView.findViewById(R.id.switchCard);
            LinearLayout switchListLayout = (LinearLayout)itemView.findViewById(R.id.switchListlayout);
        }
    }

    public void setClickListener(OnItemClickListner itemClickListner) {
        this.OnItemClickListner = itemClickListner;
    }

    public void setOnClick( PatientReleationListListener listener) {
        this.relationListener = listener;
    }

    @Override
    @NonNull
    public SwitchPatientLinkListAdepter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.switchpatient_link_listview, parent, false);
        SwitchPatientLinkListAdepter.ViewHolder vh = new SwitchPatientLinkListAdepter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(SwitchPatientLinkListAdepter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The name, MRN and relation come from the relative's fields, while the MRN comparisons
        // below use getMrno.
        holder.nameText.setText((items.get(position).getRelativE_NAME()));
        holder.mrnoText.setText((items.get(position).getRelatioN_MRNO()));
        holder.relationText.setText((items.get(position).getRelatioN_NAME()));
        // The inactive icon is the default on every bind, so a recycled holder starts clean before
        // the rules below may activate it.
        holder.radioIcon.setBackgroundResource(R.drawable.img_list_radio_inactive);

        // The row matching the logged-in user's MRN becomes active only while the preference holds
        // "firstvist".
        if (items.get(position).getMrno().equals(MyPreferences.getInstance().getUserloginData().getMrno()) && PreferenceValueMatcher.isPreferenceValueEqual("switchpatientfirst", "firstvist")) {
            holder.radioIcon.setBackgroundResource(R.drawable.img_list_radio_active);
        }
        // With the preference at "first", the row matching the stored "relationMRN" becomes
        // active. The isSelected block below re-decides the icon in that same case.
        if (items.get(position).getMrno().equals(MyPreferences.getInstance().getStringValue("relationMRN")) && PreferenceValueMatcher.isPreferenceValueEqual("switchpatientfirst", "first")) {
            holder.radioIcon.setBackgroundResource(R.drawable.img_list_radio_active);
        }

        // The own row, while it is the selected one, is the default choice: the listener hears of
        // it on each bind of row 0 until another row is picked, with the same values as a tap.
        if (position == 0 && items.get(position).getRelatioN_NAME().equalsIgnoreCase("Self") && items.get(position).isSelected()) {
            relationListener.onItemClickPatientReleation(items.get(position).getRelatioN_TYPE(), items.get(position).getMobile(),
                    items.get(position).getRefresH_TOKEN(), position);
        }

        // Any row whose relation is "Self", in any letter case, is active here, whatever its
        // selected flag.
        if (items.get(position).getRelatioN_NAME().equalsIgnoreCase("Self")) {
            holder.radioIcon.setBackgroundResource(R.drawable.img_list_radio_active);
        }

        // When this preference matches, the isSelected flag decides the radio icon and overrides
        // the three rules above; otherwise only those rules set it over the inactive default.
        if (PreferenceValueMatcher.isPreferenceValueEqual("switchpatientfirst", "first")) {
            {
                // For example, with the preference at "first", a Self row whose flag is false is
                // first made active by the Self rule, then inactive here.
                if (items.get(position).isSelected()) {
                    holder.radioIcon.setBackgroundResource(R.drawable.img_list_radio_active);
                } else {
                    holder.radioIcon.setBackgroundResource(R.drawable.img_list_radio_inactive);
                }
            }
        }

        // Only the exact string "Female" gives the female icon. Any other value, including
        // "female", shows the male icon.
        if (items.get(position).getGender().equals("Female")) {
            holder.genderIcon.setBackgroundResource(R.drawable.img_patient_female);
        } else {
            holder.genderIcon.setBackgroundResource(R.drawable.img_patient_male);
        }


        // Eleven views get listeners (main, card, radio, name, MRN, gender, relation, both
        // layouts, spinner), each calling the same method with the same values. A tap anywhere on
        // the row therefore counts as one choice. Each listener reads the position captured at
        // bind time.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationListener.onItemClickPatientReleation(items.get(position).getRelatioN_TYPE(), items.get(position).getMobile(),
                        items.get(position).getRefresH_TOKEN(), position);
            }
        });

        holder.switchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationListener.onItemClickPatientReleation(items.get(position).getRelatioN_TYPE(), items.get(position).getMobile(),
                        items.get(position).getRefresH_TOKEN(), position);
            }
        });

        holder.radioIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationListener.onItemClickPatientReleation(items.get(position).getRelatioN_TYPE(), items.get(position).getMobile(),
                        items.get(position).getRefresH_TOKEN(), position);
            }
        });

        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationListener.onItemClickPatientReleation(items.get(position).getRelatioN_TYPE(), items.get(position).getMobile(),
                        items.get(position).getRefresH_TOKEN(), position);
            }
        });

        holder.mrnoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationListener.onItemClickPatientReleation(items.get(position).getRelatioN_TYPE(), items.get(position).getMobile(),
                        items.get(position).getRefresH_TOKEN(), position);
            }
        });

        holder.genderIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationListener.onItemClickPatientReleation(items.get(position).getRelatioN_TYPE(), items.get(position).getMobile(),
                        items.get(position).getRefresH_TOKEN(), position);
            }
        });

        holder.relationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationListener.onItemClickPatientReleation(items.get(position).getRelatioN_TYPE(), items.get(position).getMobile(),
                        items.get(position).getRefresH_TOKEN(), position);


            }
        });
        holder.mrnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationListener.onItemClickPatientReleation(items.get(position).getRelatioN_TYPE(), items.get(position).getMobile(),
                        items.get(position).getRefresH_TOKEN(), position);
            }
        });
        holder.nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationListener.onItemClickPatientReleation(items.get(position).getRelatioN_TYPE(), items.get(position).getMobile(),
                        items.get(position).getRefresH_TOKEN(), position);


            }
        });

        holder.spinnerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationListener.onItemClickPatientReleation(items.get(position).getRelatioN_TYPE(), items.get(position).getMobile(),
                        items.get(position).getRefresH_TOKEN(), position);
            }
        });
        // The card is shown on every bind, so a recycled holder never stays hidden.
        holder.switchCard.setVisibility(View.VISIBLE);
    }



    /**
     * The flag is set for index position only and cleared on all other rows. A position outside
     * the list clears every row.
     */
    public void showSelection(final int position) {
        for (int position2 = 0; position2 < items.size(); position2++) {
            items.get(position2).setSelected((position2 == position ? true : false));
        }
        // A full rebind is needed because the radio icons depend on the flags of every row. Once
        // the flag leaves row 0, its bind stops reporting to the listener.
        this.notifyDataSetChanged();
    }


}
