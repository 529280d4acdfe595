/*
 * Handles the server's reply to a report request for the PDF viewer screen, used as both the
 * success and error listener of a Volley request. A successful reply is unwrapped with
 * ResponseParser. When its status is true and it carries a file path, the listener builds the full
 * PDF URL, stores it on the activity, shows the progress bar and starts the activity's download
 * task. Other replies show a toast, and failures show the Volley error message.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.Environment;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivityForReport;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class PdfReportResponseListener2 implements Response.Listener ,Response.ErrorListener{
   public final PdfViewerActivityForReport activity;

   @Override
   public void onErrorResponse(VolleyError volleyError){
      // Clears the progress indicator first, then reports the error against the activity.
      PdfViewerActivityForReport pdfViewerActivityForReport=this.activity;
      Objects.requireNonNull(pdfViewerActivityForReport);
      StaticData.isProgressCancel();
      StaticData.setErrorMessageFromVolley(pdfViewerActivityForReport,volleyError);
   }

   @Override
   public void onResponse(Object object){
      PdfViewerActivityForReport pdfViewerActivityForReport=this.activity;
      // The cast throws ClassCastException if the request delivers anything other than a
      // JSONObject.
      JSONObject jSONObject=(JSONObject) object;
      Objects.requireNonNull(pdfViewerActivityForReport);
      if(!TextUtils.isEmpty(jSONObject.toString())){
         JSONObject jSONObjectParseDataObject=ResponseParser.getInstance().ParseDataObject(jSONObject.toString());
         try{
            // parseBoolean is true only for the text "true" in any case. A missing "status" key
            // makes getString throw, which is caught below without a toast.
            if(Boolean.parseBoolean(jSONObjectParseDataObject.getString("status"))){
               // With a true status but no "filePath", no toast is shown and only the progress
               // indicator is cleared.
               if(jSONObjectParseDataObject.has("filePath")) {
                  // The path is joined to the base URL with a slash. For example, a base of B and
                  // a filePath of "reports/a.pdf" give "B/reports/a.pdf".
                  String url=Config.IS_PRODUCTION_ENABLE?MyPreferences.getInstance().getBaseUrl()+"/"+jSONObjectParseDataObject.getString("filePath"):Environment.TEST_BASE_URL+"/"+jSONObjectParseDataObject.getString("filePath");
                  pdfViewerActivityForReport.pdfUrl=url;
                  pdfViewerActivityForReport.progressBar.setVisibility(View.VISIBLE);
                  // The download task is an inner class of the activity, so it is created through
                  // the activity instance.
                  pdfViewerActivityForReport.new PdfDownloadTask().execute(new String[]{url});
               }
            }else if(jSONObjectParseDataObject.has("statusMsg")){
               StaticData.showToast(pdfViewerActivityForReport, jSONObjectParseDataObject.getString("statusMsg"));
            }else {
               StaticData.showToast(pdfViewerActivityForReport, pdfViewerActivityForReport.getResources().getString(R.string.something_went_wrong));
            }
            StaticData.isProgressCancel();
         }catch(JSONException jSONException){
            Log.d(PdfViewerActivityForReport.TAG,"error",jSONException);
         }
         StaticData.isProgressCancel();
      }else {
         StaticData.isProgressCancel();
         StaticData.showToast(pdfViewerActivityForReport, pdfViewerActivityForReport.getResources().getString(R.string.something_went_wrong));
      }
      StaticData.isProgressCancel();
   }

   public PdfReportResponseListener2(PdfViewerActivityForReport pdfViewerActivityForReport,int type){
      this.activity=pdfViewerActivityForReport;
   }
}
