/*
 * Drives an expandable list where each parent row shows a section title and its expanded child
 * shows that section's content, all taken from one TimelineDetail. Parent and child layouts are
 * inflated through ViewInflater. Both bind methods read the title from the adapter's own dataList
 * by position rather than from the model argument they receive. The child binder picks what to
 * show by comparing that title against six string resources. Chief complaint and visit summary are
 * written as newline-joined text in tvChild. Diagnosis and plan, CPOE, vital signs and medication
 * CPOE each give a copy of the matching TimelineDetail list to a nested
 * TimeLineDetailChildListAdepter shown in rvChild.
 */
package com.torvofen.yarhealthcareapp.adapter.TimelineDetail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.TimelineDetail.ExpandableMainModel;
import com.torvofen.yarhealthcareapp.model.TimelineDetail.TimelineDetail;

import java.util.ArrayList;

import unnamed.StringBuilderHelper;
import unnamed.StringResourceMatcher;
import unnamed.ViewInflater;

public class TimelineDetailAdapter extends ExpandableRecyclerAdapter<ExpandableMainModel, String, HeaderViewHolder, ExpandedViewHolder> {
    public Activity activity;
    /**
     * Raw list holding the same ExpandableMainModel list passed to the superclass, so every read
     * needs a cast; the bind methods index straight into it with parentPosition.
     */
    public ArrayList dataList;
    /**
     * Source of all child content; each list getter used below is expected to return a non-null
     * list, since size() and addAll are called on the result without a check.
     */
    public TimelineDetail timelineDetail;

    public TimelineDetailAdapter(ArrayList<ExpandableMainModel> dataList, Activity activity, TimelineDetail timelineDetail) {
        super(dataList);
        this.activity = activity;
        this.dataList = dataList;
        this.timelineDetail = timelineDetail;
    }

    @NonNull
    @Override
    public HeaderViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        View view = ViewInflater.inflate(parentViewGroup, R.layout.raw_timeline_details_header, parentViewGroup, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public ExpandedViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        View view = ViewInflater.inflate(childViewGroup, R.layout.raw_timeline_details_expanded, childViewGroup, false);
        return new ExpandedViewHolder(view);
    }

    @Override
    public void onBindParentViewHolder(@NonNull HeaderViewHolder parentViewHolder, int parentPosition, @NonNull ExpandableMainModel parent) {
        // The null check guards a list the constructor takes from its argument; when it is null
        // the header keeps whatever text a recycled holder already had.
        if (dataList != null)
            parentViewHolder.tvHeader.setText(((ExpandableMainModel) dataList.get(parentPosition)).getTitle());
    }

    @Override
    public void onBindChildViewHolder(@NonNull ExpandedViewHolder childViewHolder, int parentPosition, int childPosition, @NonNull String child) {
        if (dataList != null) {
            // Branches are tried in order and the first title match wins; if the title matches
            // none of the six resources, neither view is touched and the holder keeps the state of
            // its previous binding.
            if (StringResourceMatcher.equalsResourceString(activity, R.string.chiefComplaint, (((ExpandableMainModel) dataList.get(parentPosition)).getTitle()))) {
                // tvChild is cleared first because the loop below only appends, so a recycled
                // holder would otherwise keep the previous section's text in front of the new
                // lines.
                childViewHolder.tvChild.setText("");
                childViewHolder.rvChild.setVisibility(View.GONE);
                // Each line after the first is preceded by a single newline, so the entries A, B,
                // C become "A\nB\nC" with no trailing break.
                for (int i = 0; i < timelineDetail.getChiefComplaint().size(); i++) {
                    if (i == 0) {
                        childViewHolder.tvChild.append(timelineDetail.getChiefComplaint().get(i));
                    } else {
                        childViewHolder.tvChild.append(StringBuilderHelper.newStringBuilder("\n").append(timelineDetail.getChiefComplaint().get(i)).toString());
                    }
                }
                // An empty list hides tvChild entirely instead of leaving blank space.
                if (timelineDetail.getChiefComplaint().size() > 0) {
                    childViewHolder.tvChild.setVisibility(View.VISIBLE);
                } else {
                    childViewHolder.tvChild.setVisibility(View.GONE);
                }
            } else if (StringResourceMatcher.equalsResourceString(activity, R.string.diagnosisNPlan, (((ExpandableMainModel) dataList.get(parentPosition)).getTitle()))) {
                childViewHolder.tvChild.setText("");
                childViewHolder.tvChild.setVisibility(View.GONE);
                childViewHolder.rvChild.setVisibility(View.VISIBLE);
                // This local list shadows the field, which is why the title below is read through
                // this.dataList; the nested adapter gets a new list rather than the one held
                // inside timelineDetail.
                ArrayList dataList = new ArrayList<>();
                dataList.addAll(timelineDetail.getDiagnosisNPlan());
                // A new nested adapter is built on every bind, and it receives the section title
                // along with the items.
                TimeLineDetailChildListAdepter timeLineDetailChildListAdepter = new TimeLineDetailChildListAdepter(activity, dataList, ((ExpandableMainModel) this.dataList.get(parentPosition)).getTitle());
                childViewHolder.rvChild.setAdapter(timeLineDetailChildListAdepter);
            } else if (StringResourceMatcher.equalsResourceString(activity, R.string.cpoe, (((ExpandableMainModel) dataList.get(parentPosition)).getTitle()))) {
                childViewHolder.tvChild.setText("");
                childViewHolder.tvChild.setVisibility(View.GONE);
                childViewHolder.rvChild.setVisibility(View.VISIBLE);
                ArrayList dataList = new ArrayList<>();
                dataList.addAll(timelineDetail.getCpoe());
                TimeLineDetailChildListAdepter timeLineDetailChildListAdepter = new TimeLineDetailChildListAdepter(activity, dataList, ((ExpandableMainModel) this.dataList.get(parentPosition)).getTitle());
                childViewHolder.rvChild.setAdapter(timeLineDetailChildListAdepter);
            } else if (StringResourceMatcher.equalsResourceString(activity, R.string.vitalSigns, (((ExpandableMainModel) dataList.get(parentPosition)).getTitle()))) {
                childViewHolder.tvChild.setText("");
                childViewHolder.tvChild.setVisibility(View.GONE);
                childViewHolder.rvChild.setVisibility(View.VISIBLE);
                ArrayList dataList = new ArrayList<>();
                dataList.addAll(timelineDetail.getVitalSigns());
                TimeLineDetailChildListAdepter timeLineDetailChildListAdepter = new TimeLineDetailChildListAdepter(activity, dataList, ((ExpandableMainModel) this.dataList.get(parentPosition)).getTitle());
                childViewHolder.rvChild.setAdapter(timeLineDetailChildListAdepter);
            } else if (StringResourceMatcher.equalsResourceString(activity, R.string.medicationCPOE, (((ExpandableMainModel) dataList.get(parentPosition)).getTitle()))) {
                childViewHolder.tvChild.setText("");
                childViewHolder.tvChild.setVisibility(View.GONE);
                childViewHolder.rvChild.setVisibility(View.VISIBLE);
                ArrayList dataList = new ArrayList<>();
                dataList.addAll(timelineDetail.getMedicationCPOE());
                TimeLineDetailChildListAdepter timeLineDetailChildListAdepter = new TimeLineDetailChildListAdepter(activity, dataList, ((ExpandableMainModel) this.dataList.get(parentPosition)).getTitle());
                childViewHolder.rvChild.setAdapter(timeLineDetailChildListAdepter);
            } else if (StringResourceMatcher.equalsResourceString(activity, R.string.visitSummary, (((ExpandableMainModel) dataList.get(parentPosition)).getTitle()))) {
                childViewHolder.tvChild.setText("");
                childViewHolder.rvChild.setVisibility(View.GONE);
                for (int i = 0; i < timelineDetail.getVisitSummary().size(); i++) {
                    if (i == 0) {
                        childViewHolder.tvChild.append(timelineDetail.getVisitSummary().get(i));
                    } else {
                        // Unlike the chief complaint loop, each line after the first also gets a
                        // trailing newline, so A, B, C become "A" + "\nB\n" + "\nC\n" =
                        // "A\nB\n\nC\n", leaving a blank line between later entries.
                        childViewHolder.tvChild.append(StringBuilderHelper.newStringBuilder("\n").append(timelineDetail.getVisitSummary().get(i)).append("\n").toString());
                    }
                }
                if (timelineDetail.getVisitSummary().size() > 0) {
                    childViewHolder.tvChild.setVisibility(View.VISIBLE);
                } else {
                    childViewHolder.tvChild.setVisibility(View.GONE);
                }
            }
        }
    }
}
