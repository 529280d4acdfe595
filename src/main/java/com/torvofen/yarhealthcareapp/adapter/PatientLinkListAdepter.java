/*
 * Lists patients for linking, each row showing name, MRNO and a gender icon. When isSelectable is
 * true, the row at selectedPosition gets the active radio image and a relation spinner. That
 * spinner is filled from relations, with a title entry in front, and opened at once. Every other
 * row has its radio background restored and its spinner emptied. Choosing a real relation reports
 * its lookup id, its value and the spinner position to relationListener, which setOnClick can
 * replace after construction.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.interfaces.PatientReleationListListener;
import com.torvofen.yarhealthcareapp.model.PatientLinkListModel;
import com.torvofen.yarhealthcareapp.model.RelationListModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewInflater;

public class PatientLinkListAdepter extends RecyclerView.Adapter<PatientLinkListAdepter.ViewHolder> {
    public List<PatientLinkListModel> patients;
    public List<RelationListModel> relations;
    public Activity activity;
    public PatientReleationListListener relationListener;
    public boolean isSelectable;
    /**
     * Row that shows the active radio and the relation spinner. In this class only the constructor
     * sets it, so a new selection needs a field write or a new adapter, plus a rebind.
     */
    public int selectedPosition;
    /**
     * Shared by every bind of the selected row. It is cleared and refilled each time, and the
     * spinner's ArrayAdapter is built over this same list.
     */
    public ArrayList relationNames = new ArrayList();
    public OnItemClickListner clickListener;



    public PatientLinkListAdepter(Activity mActivity, List<PatientLinkListModel> patients, List<RelationListModel> relationList, boolean isSelectable, int selectedPosition, PatientReleationListListener listener) {
        this.activity = mActivity;
        this.patients = patients;
        this.relations = relationList;
        this.isSelectable = isSelectable;
        this.selectedPosition = selectedPosition;
        this.relationListener = listener;



    }

    @Override
    public int getItemCount() {
        return patients.size();
    }

    public void setClickListener(OnItemClickListner clickListener){
        this.clickListener = clickListener;
    }

    public void setOnClick(PatientReleationListListener onItemClickListener){
        relationListener = onItemClickListener;
    }

    @NonNull
    @Override
    public PatientLinkListAdepter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent,R.layout.patient_link_listview,parent,false);
        return new PatientLinkListAdepter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PatientLinkListAdepter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (isSelectable){

            // Holders are recycled, so both branches must set the radio, spinner and title state.
            // Otherwise a row could keep the selected row's spinner after scrolling.
            if (selectedPosition ==position){
                holder.radioButton.setBackgroundResource(R.drawable.img_list_radio_active);
                holder.spinnerTitle.setVisibility(View.GONE);
                holder.downArrow.setVisibility(View.GONE);
                relationNames.clear();
                // Builds the display names in relations order and then inserts the title string at
                // index 0. For relations [A, B] the spinner shows [title, A, B].
                for (int i = 0; i <relations.size() ; i++) {
                    relationNames.add(relations.get(i).getRelationLookupValue());
                }
                relationNames.add(0,activity.getResources().getString(R.string.str_select_title));
                ArrayAdapter<String> arrayadapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, relationNames);
                arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                holder.relationSpinner.setAdapter(arrayadapter);
                arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Opens the spinner dropdown as soon as the selected row is bound, without waiting
                // for a tap.
                holder.relationSpinner.performClick();
                holder.relationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                        adapterView.getItemAtPosition(pos);
                        // Entry 0 is the title placeholder, so relations are offset by one
                        if (pos!=0){
                            adapterView.getItemAtPosition(pos);
                            // Spinner position pos maps to relations index pos-1: with [title, A,
                            // B], choosing pos 2 reports B's id and value along with pos 2.
                            // Picking the title, which is also the spinner's starting selection,
                            // reports nothing.
                            relationListener.onItemClickPatientReleation(relations.get(pos-1).getRelationLookupId(),relations.get(pos-1).getRelationLookupValue(),relations.get(pos-1).getRelationLookupValue(),pos);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        adapterView.getItemAtPosition(position);
                    }
                });
            }else {
                // radioBackground is the layout's original background, captured in the holder's
                // constructor, so this restores the unselected look.
                holder.radioButton.setBackground(holder.radioBackground);
                holder.relationSpinner.setOnItemSelectedListener(null);
                holder.relationSpinner.setAdapter(null);
                holder.spinnerTitle.setVisibility(View.VISIBLE);
                holder.downArrow.setVisibility(View.VISIBLE);
            }
        }

        holder.nameText.setText(patients.get(position).getName());
        holder.mrnoText.setText(patients.get(position).getMrno());
        // The comparison is exact and case-sensitive: only "Female" shows the female icon, while
        // any other value, including "female", shows the male icon. A null gender throws here.
        if (patients.get(position).getGender().equals("Female")){
            holder.genderIcon.setBackgroundResource(R.drawable.img_patient_female);
        }else {
            holder.genderIcon.setBackgroundResource(R.drawable.img_patient_male);
        }

        // Set on every row, selected or not, so a tap anywhere in the spinner area opens the row's
        // spinner.
        holder.spinnerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.relationSpinner.performClick();
            }
        });


        holder.cardView.setVisibility(View.VISIBLE);


    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView nameText;
        public TextView mrnoText;
        public ImageView genderIcon;
        public Spinner relationSpinner;
        public ImageView radioButton;
        public LinearLayout spinnerLayout;
        public ImageView downArrow;
        public TextView spinnerTitle;
        public CardView cardView;
        public Drawable radioBackground;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txtPatientLinkname);
            mrnoText = itemView.findViewById(R.id.txtPatientMrno);
            genderIcon = itemView.findViewById(R.id.imgGender);
            relationSpinner = itemView.findViewById(R.id.spinner);
            radioButton = itemView.findViewById(R.id.radiobtnRelation);
            // Saved before any bind changes the radio's background, so recycled rows can be reset
            // to it later.
            radioBackground = radioButton.getBackground();
            spinnerLayout = itemView.findViewById(R.id.mainaispinnerLayout);
            downArrow = itemView.findViewById(R.id.imgDownArrow);
            spinnerTitle = itemView.findViewById(R.id.tvSpinnerTitle);
            cardView = itemView.findViewById(R.id.linkCardview);
        }

    }



}
