/*
 * Full-screen dialog that loads one surgical procedure from the server and shows its fields. The
 * constructor stores the procedure id and surgery name in the arguments, and onCreate reads them
 * back. onCreateView binds every TextView, then posts the id to the procedure-details endpoint,
 * passing a ResponseHandler and a MultiTaskCallback built around this fragment.
 * showProcedureDetails fills the bound views from a SurgicalProcedureDetailModel, so it only shows
 * data once onCreateView has run. onResume stretches the dialog window to fill the screen each
 * time the fragment resumes.
 */
package com.torvofen.yarhealthcareapp.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.SurgicalProcedure.SurgicalProcedureDetailModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MultiTaskCallback;
import unnamed.ResponseHandler;
import unnamed.WindowHelper;

public class DocSurgicalProcedureDetailFragment extends DialogFragment {

    public TextView tvSurgeryName, tvprocedure_start_time, tvprocedure_end_time, tvpre_op_planned, tvpost_op_planned, tvsurgeon, tvtechnician, tvcirculatingNurse, tvanesthetist, tvscrubNurse, tvtechnicalDetailsOfPerformedProcedure, tvcomplications, tvcollectedPatientTissue, tvbloodLoss, tvintraOPTransfusion, tvdiscrepancyInGauze, tvwoundClass, tvasaScore;
    /**
     * A boxed Integer so it can travel as a Serializable argument. If it is null, org.json's put
     * drops the key, and the request goes out without otMastRegisterId.
     */
    public Integer procedureId;
    public String surgeryName;
    public String TAG = DocSurgicalProcedureDetailFragment.class.getName();

    /**
     * The values are also kept in the arguments Bundle, so a fragment that the system recreates
     * through the no-arg constructor reads them back in onCreate.
     */
    public DocSurgicalProcedureDetailFragment(String mainID, Integer procedureId, String surgeryName) {
        this.procedureId = procedureId;
        this.surgeryName = surgeryName;
        Bundle arguments = new Bundle();
        arguments.putSerializable("procedureId", procedureId);
        arguments.putString("surgeryName", surgeryName);
        setArguments(arguments);
    }

    public DocSurgicalProcedureDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments were set, so an instance built with the no-arg
        // constructor needs setArguments before onCreate.
        procedureId = (Integer) requireArguments().getSerializable("procedureId");
        surgeryName = requireArguments().getString("surgeryName");
    }
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {

        // Clearing the window background leaves only the inflated layout's own background visible.
        // Both requireNonNull calls throw if this fragment is used without its dialog.
        WindowHelper.setBackgroundColor(Color.TRANSPARENT, Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()));
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_surgical_procedure, container, false);

        tvSurgeryName = view.findViewById(R.id.tvSurgeryName);
        tvprocedure_start_time = view.findViewById(R.id.tvprocedure_start_time);
        tvprocedure_end_time = view.findViewById(R.id.tvprocedure_end_time);
        tvpre_op_planned = view.findViewById(R.id.tvpre_op_planned);
        tvpost_op_planned = view.findViewById(R.id.tvpost_op_planned);
        tvsurgeon = view.findViewById(R.id.tvsurgeon);
        tvtechnician = view.findViewById(R.id.tvtechnician);
        tvcirculatingNurse = view.findViewById(R.id.tvcirculatingNurse);
        tvanesthetist = view.findViewById(R.id.tvanesthetist);
        tvscrubNurse = view.findViewById(R.id.tvscrubNurse);
        tvtechnicalDetailsOfPerformedProcedure = view.findViewById(R.id.tvtechnicalDetailsOfPerformedProcedure);
        tvcomplications = view.findViewById(R.id.tvcomplications);
        tvcollectedPatientTissue = view.findViewById(R.id.tvcollectedPatientTissue);
        tvbloodLoss = view.findViewById(R.id.tvbloodLoss);
        tvintraOPTransfusion = view.findViewById(R.id.tvintraOPTransfusion);
        tvdiscrepancyInGauze = view.findViewById(R.id.tvdiscrepancyInGauze);
        tvwoundClass = view.findViewById(R.id.tvwoundClass);
        tvasaScore = view.findViewById(R.id.tvasaScore);
        if (Connectivity.isConnected(getActivity())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                // If put fails, the already created empty object is still sent.
                jsonObject.put("otMastRegisterId", procedureId);
            } catch (JSONException e) {
                Log.d(TAG, "error", e);
            }
            ResponseHandler responseHandler = new ResponseHandler(this);
            // The progress indicator is shown before the request starts, so it covers the whole
            // round trip.
            StaticData.isProgressShow(getActivity(), getResources().getString(R.string.pleasewait));
            new VolleyClient(getActivity()).sendPostRequestWithJsonPara(getActivity(), "/api/SurgicalProcedure/MobSurgicalProcedureDetails", jsonObject, responseHandler, new MultiTaskCallback(this));
        } else {
            StaticData.showToast(getActivity(), getResources().getString(R.string.internetnotavailable));
        }
        // The view is returned even when offline; its fields then keep whatever the layout gives
        // them, since no model arrives.
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window size is set here rather than in onCreateView so it is reapplied on every
        // resume. MATCH_PARENT for both sides makes the dialog fill the screen.
        WindowManager.LayoutParams params = Objects.requireNonNull(
                Objects.requireNonNull(getDialog()).getWindow()).getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getDialog().getWindow()).setAttributes(params);
    }

    /**
     * A null model changes nothing. If this runs before the views are bound, or while detached,
     * the resulting exception is caught below and logged, and nothing is shown.
     */
    public final void showProcedureDetails(SurgicalProcedureDetailModel model) {
        if (model != null) {
            try {
                // The title comes from the argument passed in, not from the model.
                tvSurgeryName.setText(surgeryName);
                if (model.getProcedureStartTimeUTC() != null) {
                    // The UTC text is read with pattern "dd-MM-yyyy HH:mm:ss" and formatted twice,
                    // as date and as time, into the placeholder string. For example, "05-03-2021
                    // 14:30:00" gives "05 Mar 2021" and "02:30 PM" in an English locale.
                    tvprocedure_start_time.setText(getString(R.string.procedure_date_placeholder,StaticData.MultiLanDateFormatChange(model.getProcedureStartTimeUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"),StaticData.MultiLanDateFormatChange(model.getProcedureStartTimeUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a")));
                } else {
                    // Every null field is set to "" so that no text from the layout or an earlier
                    // display is left behind.
                    tvprocedure_start_time.setText("");
                }

                if (model.getProcedureEndTimeUTC() != null) {
                      tvprocedure_end_time.setText(getString(R.string.procedure_date_placeholder,StaticData.MultiLanDateFormatChange(model.getProcedureEndTimeUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"),StaticData.MultiLanDateFormatChange(model.getProcedureEndTimeUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a")));
                } else {
                    tvprocedure_end_time.setText("");
                }

                if (model.getPreOperationPlannedProcedure() != null) {
                    tvpre_op_planned.setText(model.getPreOperationPlannedProcedure());
                } else {
                    tvpre_op_planned.setText("");
                }

                if (model.getPostOperationActualProcedure() != null) {
                    // The post-operation actual procedure is shown in the view named for the
                    // planned one.
                    tvpost_op_planned.setText(model.getPostOperationActualProcedure());
                } else {
                    tvpost_op_planned.setText("");
                }

                if (model.getSurgeon() != null) {
                    // A comma-separated surgeon list is shown one name per line: "A,B" becomes
                    // "A\nB". Spaces after commas stay, so "A, B" gives a line starting with a
                    // space.
                    tvsurgeon.setText(model.getSurgeon().replace(",", "\n"));
                } else {
                    tvsurgeon.setText("");
                }

                if (model.getTechnician() != null) {
                    tvtechnician.setText(model.getTechnician());
                } else {
                    tvtechnician.setText("");
                }

                if (model.getCirculatingNurse() != null) {
                    tvcirculatingNurse.setText(model.getCirculatingNurse());
                } else {
                    tvcirculatingNurse.setText("");
                }

                if (model.getAnesthetist() != null) {
                    tvanesthetist.setText(model.getAnesthetist());
                } else {
                    tvanesthetist.setText("");
                }

                if (model.getScrubNurse() != null) {
                    tvscrubNurse.setText(model.getScrubNurse());
                } else {
                    tvscrubNurse.setText("");
                }

                if (model.getTechnicalDetailsOfPerformedProcedure() != null) {
                    // This field holds HTML, so its tags are rendered rather than shown as text.
                    tvtechnicalDetailsOfPerformedProcedure.setText(Html.fromHtml(model.getTechnicalDetailsOfPerformedProcedure()));
                } else {
                    tvtechnicalDetailsOfPerformedProcedure.setText("");
                }

                if (model.getComplications() != null) {
                    tvcomplications.setText(model.getComplications());
                } else {
                    tvcomplications.setText("");
                }

                if (model.getCollectedPatientTissue() != null) {
                    tvcollectedPatientTissue.setText(model.getCollectedPatientTissue());
                } else {
                    tvcollectedPatientTissue.setText("");
                }

                if (model.getBloodLoss() != null) {
                    tvbloodLoss.setText(model.getBloodLoss());
                } else {
                    tvbloodLoss.setText("");
                }

                if (model.getIntraOPTransfusion() != null) {
                    tvintraOPTransfusion.setText(model.getIntraOPTransfusion());
                } else {
                    tvintraOPTransfusion.setText("");
                }

                if (model.getDiscrepancyInGauze() != null) {
                    tvdiscrepancyInGauze.setText(model.getDiscrepancyInGauze());
                } else {
                    tvdiscrepancyInGauze.setText("");
                }

                if (model.getWoundClass() != null) {
                    tvwoundClass.setText(model.getWoundClass());
                } else {
                    tvwoundClass.setText("");
                }

                if (model.getAsaScore() != null) {
                    tvasaScore.setText(model.getAsaScore());
                } else {
                    tvasaScore.setText("");
                }
            } catch (Exception e) {
                // An exception here stops the fields after the failing one, while fields set
                // earlier keep their new values.
                Log.d(TAG, "error", e);
            }
        }
    }
}
