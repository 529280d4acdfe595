/*
 * Callbacks for MyCardStackAdapter's card stack. A card click opens medication details from
 * HomeFragment's current list. A remove click opens a medicine check dialog. A Volley string
 * response to a report request is handled here: it ends the progress indicator, shows a success
 * dialog and resets the adapter's report form, or else shows the best error text available as a
 * toast. Every path uses the adapter's activity for UI.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.fragments.MedicationInformationFragment;
import com.torvofen.yarhealthcareapp.fragments.MedicineCheckDialogFragment;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.interfaces.OnItemRemoveListener;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ReportRequestHandler implements OnItemRemoveListener, OnItemClickListner, Response.Listener {
    public final MyCardStackAdapter adapter;

    /**
     * The int argument is not stored.
     */
    public ReportRequestHandler(MyCardStackAdapter myCardStackAdapter, int i) {
        this.adapter = myCardStackAdapter;
    }

    @Override
    public void OnItemClick(int i) {
        MyCardStackAdapter myCardStackAdapter = this.adapter;
        if (HomeFragment.getCurrentMedicationModelArrayList() != null) {
            // i indexes HomeFragment's current list directly; an index past its end throws. A null
            // list shows nothing.
            new MedicationInformationFragment(HomeFragment.getCurrentMedicationModelArrayList().get(i))
                    .show(myCardStackAdapter.activity.getSupportFragmentManager().beginTransaction(), "");
        }
    }

    @Override
    public void OnItemRemoveClick(String s) {
        MyCardStackAdapter myCardStackAdapter = this.adapter;
        // The clicked string is not used; the dialog always opens with an empty list and an empty
        // string, under the tag "MedicineCheckReport".
        new MedicineCheckDialogFragment(new ArrayList<>(), "")
                .show(myCardStackAdapter.activity.getSupportFragmentManager(), "MedicineCheckReport");
    }

    public final void onResponse(Object obj) {
        String response = (String) obj;
        MyCardStackAdapter myCardStackAdapter = this.adapter;
        try {
            StaticData.isProgressCancel();
            // isEmpty is true for both null and "", and both get the generic toast at the end.
            if (!TextUtils.isEmpty(response)) {
                JSONObject responseJson = new JSONObject(response);
                JSONObject dataObject = ResponseParser.getInstance().ParseDataObject(response);
                // A missing status key counts as failure just like status false.
                if (!dataObject.has("status") || !dataObject.getBoolean("status")) {
                    String statusMsgKey = "statusMsg";
                    // Error text is picked in order: statusMsg in the data object, then
                    // errorMessage in the top-level JSON, then the generic string. Either key may
                    // be missing, in which case getString throws and the catch shows the generic
                    // toast.
                    if (!TextUtils.isEmpty(dataObject.getString(statusMsgKey))) {
                        Toast.makeText(myCardStackAdapter.activity, dataObject.getString(statusMsgKey), Toast.LENGTH_LONG).show();
                        return;
                    } else if (!TextUtils.isEmpty(responseJson.getString("errorMessage"))) {
                        Toast.makeText(myCardStackAdapter.activity, responseJson.getString("errorMessage"), Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        Toast.makeText(myCardStackAdapter.activity, myCardStackAdapter.activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(myCardStackAdapter.activity);
                    // setCancelable(false) leaves OK as the only way to close the dialog.
                    // ReportSuccessClickListener gets both the adapter and the builder.
                    builder.setMessage(myCardStackAdapter.activity.getResources().getString(R.string.report_requested_successfully)).setCancelable(false).setPositiveButton("OK", new ReportSuccessClickListener(myCardStackAdapter, builder));
                    builder.create().show();
                    // The form is reset right after the dialog is shown, without waiting for OK.
                    myCardStackAdapter.resetMedicalReportForm();
                    return;
                }
            } else {
                Toast.makeText(myCardStackAdapter.activity, myCardStackAdapter.activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any failure, including malformed JSON or an exception from the parser, ends in the
            // same generic toast.
            Toast.makeText(myCardStackAdapter.activity, myCardStackAdapter.activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }
}
