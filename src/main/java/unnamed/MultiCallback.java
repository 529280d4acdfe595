/*
 * Routes callbacks from Volley requests, the certificate-pinning HTTP stack, a Firebase Remote
 * Config task chain and a predicate to one of many screens, choosing the behaviour by the kind
 * code its constructor set. Each constructor stores a target and a fixed code, and each callback
 * method casts target to the type that code implies before acting on it. Error responses mostly
 * cancel the progress indicator kept by StaticData and then report the error or show a message.
 * Callers must invoke only the method that matches the constructor they used, since each method
 * casts target to its own type.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Predicate;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.FeedbackListAdepter;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.pinning.key_pinning.PublicKeyPinningHurlStack;
import com.torvofen.yarhealthcareapp.fragments.ProfileFragment;
import com.torvofen.yarhealthcareapp.fragments.ShowMedicalReportsFragment;
import com.torvofen.yarhealthcareapp.model.ServiceReportModel;
import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_;
import com.torvofen.yarhealthcareapp.ui.ConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.ConfirmRadiologyAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.DoctorSlotActivityRadiology;
import com.torvofen.yarhealthcareapp.ui.MedicalReportActivity;
import com.torvofen.yarhealthcareapp.ui.OTPLinkSwitchPatientsActivity;
import com.torvofen.yarhealthcareapp.ui.PatientExperienceActivity;
import com.torvofen.yarhealthcareapp.ui.PaymentDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivity;
import com.torvofen.yarhealthcareapp.ui.ServiceReportActivity;
import com.torvofen.yarhealthcareapp.ui.VCDoctorAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllPromotionsActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllRadiologyActivityNew;
import com.torvofen.yarhealthcareapp.ui.ViewRadiologyHistoryActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.ViewAllDoctorAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocEmrRadiologyActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.EMRVitalsHistoryActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.ViewAllHighCarePatientsActivity;
import com.torvofen.yarhealthcareapp.ui.fragment.DoctorsSlotFragment;
import com.torvofen.yarhealthcareapp.ui.fragment.DoctorsSlotFragmentRadiology;
import com.torvofen.yarhealthcareapp.utils.DismissClickListener;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiCallback
    implements
        Predicate,
        Response.ErrorListener,
        Response.Listener,
        PublicKeyPinningHurlStack.UntrustedSSLConnectionCallBack,
        SuccessContinuation {
  // Selects which target type and behaviour this instance serves.
  public final int kind;
  /**
   * Object the callbacks act on; its runtime type is fixed by the constructor used, and every cast
   * below relies on kind having been set alongside it.
   */
  public final Object target;

  /**
   * Kind 26 serves showUntrustedAlert, which also casts this Context to an Activity, so it must be
   * an Activity.
   */
  public MultiCallback(Context target) {
    kind = 26;
    this.target = target;
  }

  /**
   * Kind 2 forwards every Volley error unchanged to the wrapped listener.
   */
  public MultiCallback(Response.ErrorListener target) {
    kind = 2;
    this.target = target;
  }

  public MultiCallback(FeedbackListAdepter target) {
    kind = 1;
    this.target = target;
  }

  public MultiCallback(ProfileFragment target) {
    kind = 3;
    this.target = target;
  }

  public MultiCallback(ShowMedicalReportsFragment target) {
    kind = 4;
    this.target = target;
  }

  public MultiCallback(BookAppointmentActivity_ target) {
    kind = 5;
    this.target = target;
  }

  public MultiCallback(ConfirmAppointmentActivity target) {
    kind = 6;
    this.target = target;
  }

  public MultiCallback(ConfirmRadiologyAppointmentActivity target) {
    kind = 7;
    this.target = target;
  }

  public MultiCallback(DoctorSlotActivityRadiology target) {
    kind = 8;
    this.target = target;
  }

  public MultiCallback(MedicalReportActivity target) {
    kind = 9;
    this.target = target;
  }

  public MultiCallback(OTPLinkSwitchPatientsActivity target) {
    kind = 10;
    this.target = target;
  }

  public MultiCallback(PatientExperienceActivity target) {
    kind = 11;
    this.target = target;
  }

  public MultiCallback(PaymentDetailsActivity target) {
    kind = 12;
    this.target = target;
  }

  public MultiCallback(PdfViewerActivity target) {
    kind = 13;
    this.target = target;
  }

  public MultiCallback(ServiceReportActivity target) {
    kind = 14;
    this.target = target;
  }

  public MultiCallback(VCDoctorAppointmentDetailActivity target) {
    kind = 15;
    this.target = target;
  }

  public MultiCallback(ViewAllAppointmentActivity target) {
    kind = 16;
    this.target = target;
  }

  public MultiCallback(ViewAllPromotionsActivity target) {
    kind = 17;
    this.target = target;
  }

  public MultiCallback(ViewAllRadiologyActivityNew target) {
    kind = 18;
    this.target = target;
  }

  public MultiCallback(ViewRadiologyHistoryActivity target) {
    kind = 19;
    this.target = target;
  }

  public MultiCallback(ViewAllDoctorAppointmentActivity target) {
    kind = 20;
    this.target = target;
  }

  public MultiCallback(DocEmrRadiologyActivity target) {
    kind = 21;
    this.target = target;
  }

  public MultiCallback(EMRVitalsHistoryActivity target) {
    kind = 22;
    this.target = target;
  }

  public MultiCallback(ViewAllHighCarePatientsActivity target) {
    kind = 23;
    this.target = target;
  }

  public MultiCallback(DoctorsSlotFragment target) {
    kind = 24;
    this.target = target;
  }

  public MultiCallback(DoctorsSlotFragmentRadiology target) {
    kind = 25;
    this.target = target;
  }

  /**
   * Kind 27 serves then, which needs this stored fetch response.
   */
  public MultiCallback(ConfigFetchHandler.FetchResponse target) {
    kind = 27;
    this.target = target;
  }

  @Override
  public final boolean test(Object item) {
    // The item is cast to ClipData.Item and handed to target used as a predicate, so target must
    // be one for this method to work.
    return ((j$.util.function.Predicate) target).test((ClipData.Item) item);
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    // Kinds without a case of their own fall to the default branch, which treats target as
    // DoctorsSlotFragmentRadiology (kind 25).
    switch (kind) {
      case 1:
        {
          {
            final FeedbackListAdepter adapter = (FeedbackListAdepter) target;

            // The read-notification flag is reset to false before the Volley error is reported
            // through the adapter's activity.
            StaticData.isProgressCancel();
            StaticData.setCheckReadNotification(false);
            StaticData.setErrorMessageFromVolley(adapter.activity, error);
          }
          break;
        }
      case 2:
        {
          final Response.ErrorListener listener = (Response.ErrorListener) target;

          listener.onErrorResponse(error);
          break;
        }
      case 3:
        {
          {
            final ProfileFragment fragment = (ProfileFragment) target;

            // Unlike most cases, the VolleyError is not examined; a fixed generic message is shown
            // through the fragment's context.
            StaticData.isProgressCancel();
            StaticData.showToast(
                fragment.context, fragment.context.getResources().getString(R.string.something_went_wrong));
          }
          break;
        }
      case 4:
        {
          {
            final ShowMedicalReportsFragment fragment = (ShowMedicalReportsFragment) target;

            // Kind 4 does not cancel the progress indicator; it only reports the error to the
            // fragment's host activity.
            StaticData.setErrorMessageFromVolley(fragment.getActivity(), error);
          }
          break;
        }
      case 5:
        {
          {
            final BookAppointmentActivity_ activity = (BookAppointmentActivity_) target;

            StaticData.isProgressCancel();
            StaticData.showToast(
                activity, activity.getResources().getString(R.string.something_went_wrong));
          }
          break;
        }
      case 6:
        {
          {
            final ConfirmAppointmentActivity activity = (ConfirmAppointmentActivity) target;

            // Kinds 6 and 16 show the same fixed message stating the appointment was not canceled,
            // whatever the error was.
            StaticData.isProgressCancel();
            Toast.makeText(
                    activity,
                    activity.getResources().getString(R.string.appointment_is_not_canceled),
                    Toast.LENGTH_LONG)
                .show();
          }
          break;
        }
      case 7:
        {
          {
            final ConfirmRadiologyAppointmentActivity activity =
                (ConfirmRadiologyAppointmentActivity) target;

            // Kinds 7 and 18 reset the read-notification flag and leave the progress indicator as
            // it is.
            StaticData.setCheckReadNotification(false);
            StaticData.setErrorMessageFromVolley(activity, error);
          }
          break;
        }
      case 8:
        {
          {
            final DoctorSlotActivityRadiology activity = (DoctorSlotActivityRadiology) target;

            StaticData.isProgressCancel();
            // The pager is hidden and the empty-list text shown in its place.
            activity.viewPager.setVisibility(View.GONE);
            activity.noDoctorTextView.setVisibility(View.VISIBLE);
            activity.noDoctorTextView.setText(
                activity.getResources().getString(R.string.doctorlist_not_found));
          }
          break;
        }
      case 9:
        {
          {
            final MedicalReportActivity activity = (MedicalReportActivity) target;

            StaticData.isProgressCancel();
            Toast.makeText(
                    activity,
                    activity.getResources().getString(R.string.something_went_wrong),
                    Toast.LENGTH_LONG)
                .show();
          }
          break;
        }
      case 10:
        {
          {
            final OTPLinkSwitchPatientsActivity activity = (OTPLinkSwitchPatientsActivity) target;

            StaticData.isProgressCancel();
            StaticData.setErrorMessageFromVolley(activity, error);
          }
          break;
        }
      case 11:
        {
          {
            final PatientExperienceActivity activity = (PatientExperienceActivity) target;

            StaticData.isProgressCancel();
            StaticData.showToast(
                activity, activity.getResources().getString(R.string.something_went_wrong));
          }
          break;
        }
      case 12:
        {
          {
            final PaymentDetailsActivity activity = (PaymentDetailsActivity) target;

            StaticData.isProgressCancel();
            StaticData.setErrorMessageFromVolley(activity, error);
          }
          break;
        }
      case 13:
        {
          {
            final PdfViewerActivity activity = (PdfViewerActivity) target;

            StaticData.isProgressCancel();
            StaticData.setErrorMessageFromVolley(activity, error);
          }
          break;
        }
      case 16:
        {
          {
            final ViewAllAppointmentActivity activity = (ViewAllAppointmentActivity) target;

            StaticData.isProgressCancel();
            Toast.makeText(
                    activity,
                    activity.getResources().getString(R.string.appointment_is_not_canceled),
                    Toast.LENGTH_LONG)
                .show();
          }
          break;
        }
      case 17:
        {
          {
            final ViewAllPromotionsActivity activity = (ViewAllPromotionsActivity) target;

            StaticData.isProgressCancel();
            StaticData.setErrorMessageFromVolley(activity, error);
          }
          break;
        }
      case 18:
        {
          {
            final ViewAllRadiologyActivityNew activity = (ViewAllRadiologyActivityNew) target;

            StaticData.setCheckReadNotification(false);
            StaticData.setErrorMessageFromVolley(activity, error);
          }
          break;
        }
      case 24:
        {
          {
            final DoctorsSlotFragment fragment = (DoctorsSlotFragment) target;

            StaticData.isProgressCancel();
            StaticData.setErrorMessageFromVolley(fragment.getContext(), error);
          }

          break;
        }
      default:
        {
          {
            // Besides kind 25, this branch receives any kind not listed above, and the cast
            // expects a DoctorsSlotFragmentRadiology.
            final DoctorsSlotFragmentRadiology fragment = (DoctorsSlotFragmentRadiology) target;

            StaticData.isProgressCancel();
            StaticData.setErrorMessageFromVolley(fragment.getContext(), error);
          }
          break;
        }
      case 20:
        {
          {
            final ViewAllDoctorAppointmentActivity activity =
                (ViewAllDoctorAppointmentActivity) target;

            StaticData.isProgressCancel();
            StaticData.setErrorMessageFromVolley(activity, error);
          }
          break;
        }
      case 21:
        {
          {
            final DocEmrRadiologyActivity activity = (DocEmrRadiologyActivity) target;

            // Kind 21 is the only case that calls back into its activity before clearing progress
            // and reporting the error.
            activity.releasePageRequest();
            StaticData.isProgressCancel();
            StaticData.setErrorMessageFromVolley(activity, error);
          }
          break;
        }
      case 22:
        {
          {
            final EMRVitalsHistoryActivity activity = (EMRVitalsHistoryActivity) target;

            StaticData.isProgressCancel();
            StaticData.setErrorMessageFromVolley(activity, error);
          }
          break;
        }
      case 23:
        {
          {
            final ViewAllHighCarePatientsActivity activity =
                (ViewAllHighCarePatientsActivity) target;

            StaticData.isProgressCancel();
            StaticData.setErrorMessageFromVolley(activity, error);
          }
          break;
        }
    }
  }

  @Override
  public final void onResponse(final Object obj) {
    // Only kinds 14 and 15 have their own cases; every other kind reaches the default branch,
    // which expects a ViewRadiologyHistoryActivity (kind 19).
    switch (kind) {
      case 14:
        {
          final ServiceReportActivity activity = (ServiceReportActivity) target;
          final JSONObject response = (JSONObject) obj;
          // The endpoint path goes with the response to ApiResponseHelper to obtain the parser
          // used for this reply.
          final String url = "/api/Report/Mob_GetServiceReportList";
          JSONObject mResponse = null;
          if (!TextUtils.isEmpty(response.toString())) {
            mResponse =
                ApiResponseHelper.getResponseParser(response, url).ParseDataObject(response.toString());
            try {
              // Status is read as a string and passed to Boolean.parseBoolean, which ignores case:
              // "True" counts as success, while "1" or "yes" count as failure.
              if (Boolean.parseBoolean(mResponse.getString("status"))) {
                List<ServiceReportModel> reports =
                    ResponseParser.getInstance()
                        .getServiceReportList(mResponse.get("reportList").toString());
                // Reports are appended to those already held, so each new page adds to the list;
                // totalReportCount changes only when the reply carries totalRecords.
                activity.reports.addAll(reports);
                if (mResponse.has("totalRecords")) {
                  activity.totalReportCount =
                      Integer.parseInt(mResponse.getString("totalRecords"));
                }
              } else {
                // The server's own statusMsg is preferred, with the generic message used only when
                // that key is absent.
                if (mResponse.has("statusMsg")) {
                  StaticData.showToast(activity, mResponse.getString("statusMsg"));
                } else {
                  StaticData.showToast(
                      activity, activity.getResources().getString(R.string.something_went_wrong));
                }
                StaticData.isProgressCancel();
              }
              StaticData.isProgressCancel();
              // The list is refreshed after both success and failure statuses, but a
              // JSONException, for example a missing status or reportList key, skips the refresh
              // and is only logged.
              activity.refreshList();
            } catch (JSONException e) {
              Log.d("", "error", e);
            }
            StaticData.isProgressCancel();
          } else {
            // An empty response string skips parsing entirely and shows the generic error message.
            StaticData.isProgressCancel();
            StaticData.showToast(
                activity, activity.getResources().getString(R.string.something_went_wrong));
          }
          StaticData.isProgressCancel();
        }
        break;
      case 15:
        {
          final VCDoctorAppointmentDetailActivity activity =
              (VCDoctorAppointmentDetailActivity) target;
          final JSONObject response = (JSONObject) obj;

          // The read-notification flag mirrors the parsed status: true on success and false
          // otherwise.
          JSONObject jsonData = ResponseParser.getInstance().ParseDataObject(response.toString());
          try {
            if (jsonData.getBoolean("status")) {
              StaticData.setCheckReadNotification(true);
            } else {
              StaticData.setCheckReadNotification(false);
            }
            // Navigation happens only once the activity has finished loading;
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing dashboard instead
            // of stacking a new one on top of them.
            if (activity.isLoaded) {
              Intent intent = new Intent(activity, DoctorDashBoardActivity.class);
              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              activity.startActivity(intent);
            }
          } catch (JSONException e) {
            // A missing or non-boolean status throws before the flag is set and before any
            // navigation, so the screen stays where it is.
            Log.e(VCDoctorAppointmentDetailActivity.TAG, "JSONException", e);
          }
        }
        break;
      default:
        {
          final ViewRadiologyHistoryActivity activity = (ViewRadiologyHistoryActivity) target;
          final JSONObject response = (JSONObject) obj;
          // The default branch only updates the read-notification flag from the status; it does
          // not touch the activity's views.
          JSONObject jsonData = ResponseParser.getInstance().ParseDataObject(response.toString());
          try {
            if (jsonData.getBoolean("status")) {
              StaticData.setCheckReadNotification(true);
            } else {
              StaticData.setCheckReadNotification(false);
            }
          } catch (JSONException e) {
            Log.e(activity.TAG, "JSONException", e);
          }
        }
        break;
    }
  }

  @Override
  public final void showUntrustedAlert() {
    // Requires a kind 26 instance whose Context is also an Activity, because the dialog is built
    // from the Activity.
    Context context = (Context) target; // show alert Untrusted connection found
    Activity activity = (Activity) context;
    // Progress is cancelled first so the blocking dialog is not covered by a spinner.
    StaticData.isProgressCancel();
    Toast.makeText(context, "SSL Blocked!.. \n\tUntrusted connection found!", Toast.LENGTH_LONG)
        .show();
    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setIcon(R.drawable.fakeeh_logo);
    builder.setMessage("Untrusted Connection!");
    builder.setTitle("Blocked!");
    builder.setPositiveButton("Exit", new com.torvofen.yarhealthcareapp.utils.DismissClickListener());
    final AlertDialog alertDialog = builder.create();
    // Both outside touches and the back key are disabled, so only the Exit button closes the
    // dialog.
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.setCancelable(false);
    alertDialog.show();
    // The button is fetched after show(), because an AlertDialog creates its buttons only when it
    // is shown and getButton returns null before then.
    final Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
    button.setBackgroundColor(Color.TRANSPARENT);
    // The two-argument getColor with a theme exists only from API 23, and older devices fall back
    // to the single-argument overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      button.setTextColor(
          context.getResources().getColor(R.color.colorPrimaryDark, null));
    } else {
      button.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
    }
  }

  @Override
  public final Task then(Object obj) {
    // The ConfigContainer produced by the previous step of the Task chain is paired with the fetch
    // response stored at construction, and the Task that ConfigFetchHandler.b returns continues
    // the chain.
    return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) target, (ConfigContainer) obj);
  }
}
