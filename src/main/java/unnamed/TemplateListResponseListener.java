/*
 * Handles the template list reply on the clinical notes screen. The progress indicator is
 * dismissed first, and failures become toasts. A successful reply is parsed by Gson into template
 * models, whose selected flag is set before the picker fragment is shown. JSON errors are only
 * logged, so in that case the picker does not open.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.fragments.TestNoteFilterSelectionFragment;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.TemplateModel;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocClinicalNotesActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of Mob_ClinicalNotesTemplateList: the templates ("templateList", objects with
 * templateName) open the template picker with the current template marked; the pick comes back
 * through the activity's onDialogItemSelect.
 */
public final class TemplateListResponseListener implements Response.Listener {
    public final DocClinicalNotesActivity activity;

    public TemplateListResponseListener(DocClinicalNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        // Dismissing before any check means every exit path, including the empty and failed
        // replies, closes the indicator.
        StaticData.isProgressCancel();
        if (TextUtils.isEmpty(response.toString())) {
            StaticData.showToast(activity, activity.getResources().getString(R.string.something_went_wrong));
            return;
        }
        JSONObject data = ResponseParser.getInstance().ParseDataObject(response.toString());
        try {
            // status arrives as a string, and parseBoolean is true only for "true" in any case.
            // Any other text, such as "false" or "1", is treated as failure. A missing status
            // throws and is only logged.
            if (!Boolean.parseBoolean(data.getString("status"))) {
                StaticData.showToast(activity, data.has("statusMsg") ? data.getString("statusMsg")
                        : activity.getResources().getString(R.string.something_went_wrong));
                return;
            }
            // A missing templateList also throws here and is logged, so no picker opens.
            List<TemplateModel> templates = new Gson().fromJson(data.getJSONArray("templateList").toString(),
                    new TypeToken<List<TemplateModel>>() {
                    }.getType());
            for (TemplateModel template : templates) {
                // Matching ignores case and skips templates without a name. For example, "General"
                // is marked when templateName is "general", and at most names equal to it are
                // marked.
                template.setSelected(template.getTemplateName() != null && template.getTemplateName().equalsIgnoreCase(activity.templateName));
            }
            new TestNoteFilterSelectionFragment(activity.tvFilter.getText().toString(), activity.templateName, templates)
                    .show(activity.getSupportFragmentManager(), "TestNoteFilterSelectionFragment");
        } catch (JSONException e) {
            Log.e(activity.logtag, "JSONException", e);
        }
    }
}
