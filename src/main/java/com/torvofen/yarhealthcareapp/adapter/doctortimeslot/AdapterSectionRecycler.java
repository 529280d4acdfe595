/*
 * Feeds doctor time slot sections into a sectioned RecyclerView, inflating a header row per
 * SectionHeader and a slot row per bookappointment Child. Every ChildViewHolder is created with
 * the adapter's goldTheme flag. On each bind a holder receives the current listener together with
 * the section and child positions, which its click handlers carry back through ViewClickListener.
 */
package com.torvofen.yarhealthcareapp.adapter.doctortimeslot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvofen.yarhealthcareapp.R;

import java.util.List;

public class AdapterSectionRecycler extends SectionRecyclerViewAdapter<SectionHeader, com.torvofen.yarhealthcareapp.model.bookappointment.Child, SectionViewHolder, ChildViewHolder> {
    public Context context;
    public ViewClickListener listener;
    public boolean goldTheme = false;

    public AdapterSectionRecycler(Context context, List<SectionHeader> sectionItemList, boolean goldTheme) {
        super(context, sectionItemList);
        this.context = context;
        this.goldTheme = goldTheme;
    }

    /**
     * Holders pick up the listener only when they are bound, so rows bound before this call keep
     * the earlier value until they are bound again.
     */
    public void setListener(ViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SectionViewHolder onCreateSectionViewHolder(ViewGroup sectionViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.doctor_slot_header_item, sectionViewGroup, false);
        return new SectionViewHolder(view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.doctor_slot_view_item, childViewGroup, false);
        return new ChildViewHolder(view, goldTheme);
    }

    @Override
    public void onBindSectionViewHolder(SectionViewHolder sectionViewHolder, int sectionPosition, SectionHeader section) {
        sectionViewHolder.getName().setText(section.getSectionText());
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder, int sectionPosition, int childPosition, com.torvofen.yarhealthcareapp.model.bookappointment.Child child) {
        childViewHolder.bind(child, listener, sectionPosition, childPosition);
    }

    /**
     * Callbacks the slot rows report to; a position pair gives the section index and the index of
     * the slot within that section.
     */
    public interface ViewClickListener {
        void selectTimeSlot(int sectionPosition, int childPosition);

        void nextAvailableSlot(String toTimeUTC);

        void walkingSlot(int sectionPosition, int childPosition);
    }
}
