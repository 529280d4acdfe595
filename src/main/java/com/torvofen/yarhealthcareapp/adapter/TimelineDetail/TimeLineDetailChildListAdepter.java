/*
 * Binds one row per item of an untyped list for a single timeline-detail section.
 * StringResourceMatcher compares the category with four string resources: diagnosis and plan,
 * CPOE, medication CPOE and vital signs. The match decides which model class the items are read
 * as. Each branch copies the raw list into a typed list, sets the heading from a title or entry
 * date, clears the child text and then appends lines to it. The list passed in must hold the model
 * class that matches the category, or the typed getters throw ClassCastException. With a category
 * that matches none of the four, a row keeps whatever it showed when inflated or last bound.
 */
package com.torvofen.yarhealthcareapp.adapter.TimelineDetail;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.TimelineDetail.Cpoe;
import com.torvofen.yarhealthcareapp.model.TimelineDetail.DiagnosisNPlan;
import com.torvofen.yarhealthcareapp.model.TimelineDetail.MedicationCPOE;
import com.torvofen.yarhealthcareapp.model.TimelineDetail.VitalSign;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.StringResourceMatcher;
import unnamed.ViewInflater;

public class TimeLineDetailChildListAdepter extends RecyclerView.Adapter<TimeLineDetailChildListAdepter.ViewHolder> {
    /**
     * Raw list whose element type depends on category: DiagnosisNPlan, Cpoe, MedicationCPOE or
     * VitalSign.
     */
    public ArrayList items;
    public Activity activity;
    /**
     * Compared with resource text on every bind rather than once, so the branch is chosen again
     * for each row.
     */
    public String category;

    public TimeLineDetailChildListAdepter(Activity activity, ArrayList setItems, String category) {
        this.activity = activity;
        this.items = setItems;
        this.category = category;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (this.items != null) {
            // The diagnosis-and-plan branch. Rows with an empty title skip all binding and keep
            // their previous content.
            if (StringResourceMatcher.equalsResourceString(this.activity, R.string.diagnosisNPlan, this.category)) {
                // The whole list is copied on every bind just to read one element through typed
                // getters, and the copy is discarded afterwards.
                ArrayList<DiagnosisNPlan> mDiagnosisNPlans = new ArrayList();
                mDiagnosisNPlans.addAll(this.items);
                if (!TextUtils.isEmpty(mDiagnosisNPlans.get(position).getTitle())) {
                    holder.headingView.setText(mDiagnosisNPlans.get(position).getTitle());
                    // Clearing is needed because the code below appends, and a recycled view would
                    // otherwise keep the previous row's text.
                    holder.childView.setText("");
                    if (mDiagnosisNPlans.get(position).getHeadingDetails() != null) {
                        for (int i = 0; i < mDiagnosisNPlans.get(position).getHeadingDetails().size(); ++i) {
                            // An entry with a name prints the name, then a "Status:" line when it
                            // has a status. Otherwise its treatment plan alone is printed, and
                            // an entry with neither adds nothing.
                            if (!TextUtils.isEmpty(mDiagnosisNPlans.get(position).getHeadingDetails().get(i).getName())) {
                                // Only index 0 is printed without a leading newline. For example,
                                // entry "A" with status "S" followed by "B" gives "A\nStatus:
                                // S\nB".
                                if (i == 0) {
                                    holder.childView.append(mDiagnosisNPlans.get(position).getHeadingDetails().get(i).getName());
                                } else {
                                    holder.childView.append("\n" + mDiagnosisNPlans.get(position).getHeadingDetails().get(i).getName());
                                }

                                if (!TextUtils.isEmpty(mDiagnosisNPlans.get(position).getHeadingDetails().get(i).getStatus())) {
                                    holder.childView.append("\nStatus: " + mDiagnosisNPlans.get(position).getHeadingDetails().get(i).getStatus());
                                }
                            } else if (!TextUtils.isEmpty(mDiagnosisNPlans.get(position).getHeadingDetails().get(i).getTreatmentPlan())) {
                                if (i == 0) {
                                    holder.childView.append(mDiagnosisNPlans.get(position).getHeadingDetails().get(i).getTreatmentPlan());
                                } else {
                                    holder.childView.append("\n" + mDiagnosisNPlans.get(position).getHeadingDetails().get(i).getTreatmentPlan());
                                }
                            }
                        }

                        // Visibility follows the list size, not whether any text was appended, so
                        // a list whose entries are all blank still shows the child view.
                        if (mDiagnosisNPlans.get(position).getHeadingDetails().size() > 0) {
                            holder.childView.setVisibility(View.VISIBLE);
                        } else {
                            holder.childView.setVisibility(View.GONE);
                        }
                    }

                    if (!TextUtils.isEmpty(mDiagnosisNPlans.get(position).getTitle())) {
                        holder.headingView.setVisibility(View.VISIBLE);
                    } else {
                        holder.headingView.setVisibility(View.GONE);
                    }
                }
            } else if (StringResourceMatcher.equalsResourceString(this.activity, R.string.cpoe, this.category)) {
                ArrayList<Cpoe> mCPoes = new ArrayList();
                mCPoes.addAll(this.items);
                if (!TextUtils.isEmpty(mCPoes.get(position).getTitle())) {
                    holder.headingView.setText(mCPoes.get(position).getTitle());
                    holder.childView.setText("");
                    if (mCPoes.get(position).getHeadingDetails() != null) {
                        for (int i = 0; i < mCPoes.get(position).getHeadingDetails().size(); ++i) {
                            // Each service is followed by a blank line except the last index, so
                            // services "X" and "Y" give "X\n\nY". An empty service appends
                            // nothing.
                            String tempService = "";
                            if (!TextUtils.isEmpty(mCPoes.get(position).getHeadingDetails().get(i).getService())) {
                                tempService = mCPoes.get(position).getHeadingDetails().get(i).getService();
                            }

                            if (!TextUtils.isEmpty(tempService) && i < mCPoes.get(position).getHeadingDetails().size() - 1) {
                                tempService = tempService + "\n\n";
                            }

                            holder.childView.append(tempService);
                        }

                        if (mCPoes.get(position).getHeadingDetails().size() > 0) {
                            holder.childView.setVisibility(View.VISIBLE);
                        } else {
                            holder.childView.setVisibility(View.GONE);
                        }
                    }

                    if (!TextUtils.isEmpty(mCPoes.get(position).getTitle())) {
                        holder.headingView.setVisibility(View.VISIBLE);
                    } else {
                        holder.headingView.setVisibility(View.GONE);
                    }
                }
            } else if (StringResourceMatcher.equalsResourceString(this.activity, R.string.medicationCPOE, this.category)) {
                ArrayList<MedicationCPOE> mMedicationCPoes = new ArrayList();
                mMedicationCPoes.addAll(this.items);
                if (!TextUtils.isEmpty(mMedicationCPoes.get(position).getTitle())) {
                    holder.headingView.setText(mMedicationCPoes.get(position).getTitle());
                }

                holder.childView.setText("");
                if (mMedicationCPoes.get(position).getMedicationDetails() != null) {
                    for (int i = 0; i < mMedicationCPoes.get(position).getMedicationDetails().size(); ++i) {

                        // Medicine names are joined in the same way as the CPOE services, with a
                        // blank line after every index but the last.
                        String tempService = "";
                        if (!TextUtils.isEmpty(mMedicationCPoes.get(position).getMedicationDetails().get(i).getMedicineName())) {
                            tempService = mMedicationCPoes.get(position).getMedicationDetails().get(i).getMedicineName();
                        }

                        if (!TextUtils.isEmpty(tempService) && i < mMedicationCPoes.get(position).getMedicationDetails().size() - 1) {
                            tempService = tempService + "\n\n";
                        }

                        holder.childView.append(tempService);
                    }

                    if (mMedicationCPoes.get(position).getMedicationDetails().size() > 0) {
                        holder.childView.setVisibility(View.VISIBLE);
                    } else {
                        holder.childView.setVisibility(View.GONE);
                    }
                }

                if (!TextUtils.isEmpty(mMedicationCPoes.get(position).getTitle())) {
                    holder.headingView.setVisibility(View.VISIBLE);
                } else {
                    holder.headingView.setVisibility(View.GONE);
                }
            } else if (StringResourceMatcher.equalsResourceString(this.activity, R.string.vitalSigns, this.category)) {
                ArrayList<VitalSign> mExaminations = new ArrayList();
                mExaminations.addAll(this.items);
                if (!TextUtils.isEmpty(mExaminations.get(position).getEntryDateUTC())) {
                    holder.childView.setText("");
                    holder.headingView.setText(StaticData.MultiLanDateFormatChange(mExaminations.get(position).getEntryDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy hh:mm a"));

                    if (mExaminations.get(position).getSigns() != null) {

                        // Arrays.toString gives "[a, b, c]". Dropping the first and last
                        // characters removes the brackets, and replacing ", " gives "a\nb\nc". A
                        // sign whose own text contains ", " is split onto two lines as well. An
                        // empty list becomes "[]" and then "".
                        String substring = Arrays.toString(mExaminations.get(position).getSigns().toArray());
                        substring = substring.substring(1, substring.length() - 1);
                        substring = substring.replace(", ", "\n");
                        holder.childView.append(substring);

                        if (mExaminations.get(position).getSigns().size() > 0) {
                            holder.childView.setVisibility(View.VISIBLE);
                        } else {
                            holder.childView.setVisibility(View.GONE);
                        }
                    }

                    if (!TextUtils.isEmpty(mExaminations.get(position).getEntryDateUTC())) {
                        holder.headingView.setVisibility(View.VISIBLE);
                    } else {
                        holder.headingView.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    @NonNull
    @Override
    public TimeLineDetailChildListAdepter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is inflated from raw_timeline_details_expanded_child and is not attached to the
        // parent here, because the RecyclerView attaches it.
        View view = ViewInflater.inflate(parent, R.layout.raw_timeline_details_expanded_child, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView headingView;
        public TextView childView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.headingView = itemView.findViewById(R.id.tvHeading);
            this.childView = itemView.findViewById(R.id.tvChild);
        }
    }
}
