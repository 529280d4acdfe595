/*
 * Routes item clicks from many list adapters through one OnClickListener class. Each constructor
 * takes one adapter type plus the row's index and records a fixed integer code for that type.
 * onClick switches on that code, casts the stored adapter back to its class, and reads the item at
 * the stored index. Depending on the branch, a click is forwarded to a callback held by the
 * adapter, copies booking fields into the object returned by
 * RadiologyBookingManager.getInstance(), shows a toast or dialog, or starts another activity with
 * extras taken from the item.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.SearchAdepterNew;
import com.torvofen.yarhealthcareapp.SearchAdepterNewResource;
import com.torvofen.yarhealthcareapp.adapter.ChatListAdepter;
import com.torvofen.yarhealthcareapp.adapter.InvoiceReportResults;
import com.torvofen.yarhealthcareapp.adapter.LanguageAdapter;
import com.torvofen.yarhealthcareapp.adapter.LocationBottomSheetAdepter;
import com.torvofen.yarhealthcareapp.adapter.LocationRegionBottomSheetAdepter;
import com.torvofen.yarhealthcareapp.adapter.MyMedicationAdapter;
import com.torvofen.yarhealthcareapp.adapter.NationalityAdepter;
import com.torvofen.yarhealthcareapp.adapter.PatientPastMedicationAdapter;
import com.torvofen.yarhealthcareapp.adapter.PatientTimeLineAdapter;
import com.torvofen.yarhealthcareapp.adapter.PromotionsAdepter;
import com.torvofen.yarhealthcareapp.adapter.RadiologyAdepter;
import com.torvofen.yarhealthcareapp.adapter.RadiologyAdepterHistory;
import com.torvofen.yarhealthcareapp.adapter.RadiologyAdepterNew;
import com.torvofen.yarhealthcareapp.adapter.RegionBottomsheetAdapter;
import com.torvofen.yarhealthcareapp.adapter.SearchAdepter;
import com.torvofen.yarhealthcareapp.adapter.SelectTimeLineAdapter;
import com.torvofen.yarhealthcareapp.adapter.SelectedMedicineAdapter;
import com.torvofen.yarhealthcareapp.adapter.SettingAdepter;
import com.torvofen.yarhealthcareapp.adapter.TimeLineReportResults;
import com.torvofen.yarhealthcareapp.adapter.doctorui.CriticalOutPatientsAdapter;
import com.torvofen.yarhealthcareapp.adapter.doctorui.CurrentInPatientAdepter;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorCurrentMedicationHistoryAdepter;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorEMRVitalsAdepter;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorEmrLabReportHistoryAdapter;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorEmrVitalsHistoryAdepter;
import com.torvofen.yarhealthcareapp.adapter.doctorui.EmrRadiologyHistoryAdepter;
import com.torvofen.yarhealthcareapp.adapter.doctorui.HighCarePatientAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.Environment;
import com.torvofen.yarhealthcareapp.apicommunicator.RadiologyBookingManager;
import com.torvofen.yarhealthcareapp.interfaces.OnItemRemoveListener;
import com.torvofen.yarhealthcareapp.model.MedicalReportModel;
import com.torvofen.yarhealthcareapp.model.bookappointment.SpecialistPhysicianModel;
import com.torvofen.yarhealthcareapp.model.bookappointment.SpecialistPhysicianModelNew;
import com.torvofen.yarhealthcareapp.model.bookappointment.SpecialistPhysicianModelNewResource;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentInPatientModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentMadication.MedicationTestHistory;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.HighCarePatientModel;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivity;
import com.torvofen.yarhealthcareapp.ui.PromotionalDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.TimelineDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllRadiologyActivityNew;
import com.torvofen.yarhealthcareapp.ui.ViewRadiologyHistoryActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.CriticalOPLabWorkListActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.InPatientDetailsActivity;
import com.torvofen.yarhealthcareapp.utils.FBEventTrack;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Click listener shared by several adapters; the type set by the constructor
 * selects which adapter's item click is handled for the stored position.
 */
public final class AdapterItemClickListener implements android.view.View.OnClickListener {
    // Selects which adapter's click behaviour runs.
    public final int type;
    /**
     * Held as Object so one field can carry any of the accepted adapters. onClick casts it back
     * according to type, so the two must always match; the constructors guarantee this by setting
     * both together and nothing else assigns them.
     */
    public final Object adapter;
    /**
     * Index into the adapter's list, captured when the listener is made. It is read against the
     * list as it stands at click time, so if the list changes between binding and click, the
     * lookup can reach a different item.
     */
    public final int position;

    /**
     * Each overload pairs one adapter class with its own code from 0 to 28, and Java picks the
     * overload from the argument's static type, so the code always matches the adapter's class. To
     * add an adapter, give it a new constructor with an unused code and a matching case, because
     * onClick treats every unmatched code as a HighCarePatientAdapter.
     */
    public AdapterItemClickListener(SearchAdepterNew adapter, int position) {
        this.type = 0;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(SearchAdepterNewResource adapter, int position) {
        this.type = 1;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(ChatListAdepter adapter, int position) {
        this.type = 2;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(InvoiceReportResults adapter, int position) {
        this.type = 3;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(LanguageAdapter adapter, int position) {
        this.type = 4;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(LocationBottomSheetAdepter adapter, int position) {
        this.type = 5;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(LocationRegionBottomSheetAdepter adapter, int position) {
        this.type = 6;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(MyMedicationAdapter adapter, int position) {
        this.type = 7;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(NationalityAdepter adapter, int position) {
        this.type = 8;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(PatientPastMedicationAdapter adapter, int position) {
        this.type = 9;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(PatientTimeLineAdapter adapter, int position) {
        this.type = 10;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(PromotionsAdepter adapter, int position) {
        this.type = 11;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(RadiologyAdepter adapter, int position) {
        this.type = 12;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(RadiologyAdepterHistory adapter, int position) {
        this.type = 13;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(RadiologyAdepterNew adapter, int position) {
        this.type = 14;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(RegionBottomsheetAdapter adapter, int position) {
        this.type = 15;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(SearchAdepter adapter, int position) {
        this.type = 16;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(SelectTimeLineAdapter adapter, int position) {
        this.type = 17;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(SelectedMedicineAdapter adapter, int position) {
        this.type = 18;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(SettingAdepter adapter, int position) {
        this.type = 19;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(TimeLineReportResults adapter, int position) {
        this.type = 20;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(CriticalOutPatientsAdapter adapter, int position) {
        this.type = 21;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(CurrentInPatientAdepter adapter, int position) {
        this.type = 22;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(DoctorCurrentMedicationHistoryAdepter adapter, int position) {
        this.type = 23;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(DoctorEMRVitalsAdepter adapter, int position) {
        this.type = 24;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(DoctorEmrLabReportHistoryAdapter adapter, int position) {
        this.type = 25;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(DoctorEmrVitalsHistoryAdepter adapter, int position) {
        this.type = 26;
        this.adapter = adapter;
        this.position = position;
    }

    public AdapterItemClickListener(EmrRadiologyHistoryAdepter adapter, int position) {
        this.type = 27;
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Code 28 has no case of its own and is handled by the default branch of onClick. Since no
     * constructor sets a value outside 0 to 28, default is reached only for this adapter.
     */
    public AdapterItemClickListener(HighCarePatientAdapter adapter, int position) {
        this.type = 28;
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Runs exactly one branch for the stored code and returns from it. The view argument is never
     * read, so the same listener works on whatever row view it is attached to.
     */
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                SearchAdepterNew adapter = (SearchAdepterNew) this.adapter;
                int position = this.position;
                // A click does anything only when the adapter is selectable. The chosen service's
                // name and IDs go to the adapter's listener first, and then the same item's fields
                // are copied one by one into the booking manager instance.
                if (adapter.selectable) {
                    adapter.listener.onSelectItem(((SpecialistPhysicianModelNew) adapter.items.get(position)).getName(), ((SpecialistPhysicianModelNew) adapter.items.get(position)).getApptResourceCategoryID(), ((SpecialistPhysicianModelNew) adapter.items.get(position)).getInvMastServiceID(), ((SpecialistPhysicianModelNew) adapter.items.get(position)).getEmrPatDtlsInvOrderID());
                    // Each setter call fetches the item again with items.get(position) and a cast.
                    // The list must not change between these calls, or the copied fields would
                    // come from different items.
                    RadiologyBookingManager.getInstance().selectedService.setInvMastServiceID(((SpecialistPhysicianModelNew) adapter.items.get(position)).getInvMastServiceID());
                    RadiologyBookingManager.getInstance().setEmpId(((SpecialistPhysicianModelNew) adapter.items.get(position)).getProviderID());
                    RadiologyBookingManager.getInstance().setApptResourceCategoryID(((SpecialistPhysicianModelNew) adapter.items.get(position)).getApptResourceCategoryID());
                    RadiologyBookingManager.getInstance().setPatFinEncounterID(((SpecialistPhysicianModelNew) adapter.items.get(position)).getApprovedInsurance());
                    RadiologyBookingManager.getInstance().setEmrPatDtlsInvOrderID(((SpecialistPhysicianModelNew) adapter.items.get(position)).getEmrPatDtlsInvOrderID());
                    RadiologyBookingManager.getInstance().setApprovalRequired(((SpecialistPhysicianModelNew) adapter.items.get(position)).isApprovalRequired());
                    RadiologyBookingManager.getInstance().setApprovedInsuranceStatus(((SpecialistPhysicianModelNew) adapter.items.get(position)).getApprovedInsuranceStatus());
                    RadiologyBookingManager.getInstance().setProviderID(((SpecialistPhysicianModelNew) adapter.items.get(position)).getProviderID());
                    RadiologyBookingManager.getInstance().setApprovedInsurance(((SpecialistPhysicianModelNew) adapter.items.get(position)).getApprovedInsurance());
                    // This static setter runs after all the instance setters and records a fixed
                    // string on the manager class itself rather than on the instance.
                    RadiologyBookingManager.setServiceBlockPopup("Blocked");
                    return;
                }
                return;
            }
            case 1: {
                SearchAdepterNewResource adapter = (SearchAdepterNewResource) this.adapter;
                int position = this.position;
                // When the adapter is selectable, the resource name and its ID go to the listener
                // with the row index as the last argument, and the resource ID is also stored in
                // the booking manager. A non-selectable adapter ignores the click.
                if (adapter.selectable) {
                    adapter.listener.onSelectItem(((SpecialistPhysicianModelNewResource) adapter.items.get(position)).getResourceName(), ((SpecialistPhysicianModelNewResource) adapter.items.get(position)).getApptResourceID(), ((SpecialistPhysicianModelNewResource) adapter.items.get(position)).getApptResourceID(), position);
                    RadiologyBookingManager.getInstance().setApptResourceID(((SpecialistPhysicianModelNewResource) adapter.items.get(position)).getApptResourceID());
                    return;
                }
                return;
            }
            case 2: {
                ChatListAdepter adapter = (ChatListAdepter) this.adapter;
                // Forwards the clicked message's media to the download listener. There is no null
                // check here, so downloadListener must be set before any row can be clicked, or
                // this line throws NullPointerException.
                adapter.downloadListener.onDownloadRequested(adapter.messages.get(this.position).getMessageMedia());
                return;
            }
            case 3: {
                InvoiceReportResults adapter = (InvoiceReportResults) this.adapter;
                int position = this.position;
                InvoiceReportResults.OnItemDownLoadClickListener onItemDownLoadClickListener = adapter.downloadListener;
                // Unlike the plain forwarding cases, a missing download listener is tolerated here
                // and the click is dropped. Only the report name is passed on, not the report
                // object.
                if (onItemDownLoadClickListener != null) {
                    onItemDownLoadClickListener.onItemDownLoad(((MedicalReportModel) adapter.reports.get(position)).getReportName());
                    return;
                }
                return;
            }
            // Cases 4, 5, 6, 7, 9, 15, 17, 24, 26 and 27 only hand the index to the adapter's
            // listener, which must resolve the item itself. None of them checks its listener for
            // null.
            case 4:
                ((LanguageAdapter) this.adapter).itemClickListener.OnItemClick(this.position);
                return;
            case 5:
                ((LocationBottomSheetAdepter) this.adapter).selectListener.onSelectItem(this.position);
                return;
            case 6:
                ((LocationRegionBottomSheetAdepter) this.adapter).selectListener.onSelectItem(this.position);
                return;
            case 7:
                ((MyMedicationAdapter) this.adapter).clickListener.OnItemClick(this.position);
                return;
            case 8: {
                NationalityAdepter adapter = (NationalityAdepter) this.adapter;
                int position = this.position;
                // Saudi nationality, compared without regard to case, cannot be picked from this
                // list. For example, "Saudi" or "SAUDI" takes the else branch and shows the
                // select_saudi_id string as a toast. Any other nationality sends its country ID to
                // the selection listener.
                if (!adapter.nationalities.get(position).getNationality().equalsIgnoreCase("SAUDI")) {
                    adapter.selectionListener.onSelectItem(adapter.nationalities.get(position).getCountryID());
                    return;
                } else {
                    StaticData.showToast(adapter.context, adapter.context.getResources().getString(R.string.select_saudi_id));
                    return;
                }
            }
            case 9:
                ((PatientPastMedicationAdapter) this.adapter).clickListener.OnItemClick(this.position);
                return;
            case 10: {
                PatientTimeLineAdapter adapter = (PatientTimeLineAdapter) this.adapter;
                int position = this.position;
                // Opens the timeline details screen from the adapter's activity and passes the
                // whole item under PatientTimeLineModel. The item's class must implement
                // Serializable, or the cast throws ClassCastException before anything starts.
                Intent intent = new Intent(adapter.activity, TimelineDetailsActivity.class);
                intent.putExtra("PatientTimeLineModel", (Serializable) adapter.items.get(position));
                adapter.activity.startActivity(intent);
                return;
            }
            case 11: {
                PromotionsAdepter adapter = (PromotionsAdepter) this.adapter;
                int position = this.position;
                // Analytics sit in their own try block, so any failure there is only logged and
                // the details screen below still opens. This includes the cast of context to
                // Activity when the adapter holds a non-Activity context.
                try {
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(adapter.context);
                    // Events are sent only when Config.IS_PRODUCTION_ENABLE is true and an
                    // analytics instance is returned. enabled picks the event name: marketing_view
                    // when true and education_view when false. Firebase and the Facebook tracker
                    // both receive the same empty Bundle.
                    if (firebaseAnalytics != null && Config.IS_PRODUCTION_ENABLE) {
                        if (adapter.enabled) {
                            Bundle bundle = new Bundle();
                            firebaseAnalytics.logEvent("marketing_view", bundle);
                            FBEventTrack.FacebookEventTrack((Activity) adapter.context, "marketing_view", bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            firebaseAnalytics.logEvent("education_view", bundle);
                            FBEventTrack.FacebookEventTrack((Activity) adapter.context, "education_view", bundle);
                        }
                    }
                } catch (Exception e) {
                    Log.e("FirebaseAnalytics", e.toString());
                }
                // Runs whether or not the analytics step threw. The promotion item is passed whole
                // under PromotionModel and started from the adapter's context, not from an
                // activity field.
                Intent intent = new Intent(adapter.context, PromotionalDetailsActivity.class);
                intent.putExtra("PromotionModel", (Serializable) adapter.promotions.get(position));
                adapter.context.startActivity(intent);
                return;
            }
            case 12: {
                RadiologyAdepter adapter = (RadiologyAdepter) this.adapter;
                int position = this.position;
                // Only when enabled is false does a click open the history screen; with enabled
                // true it does nothing. FOR_HISTORY, the service ID and the test name are passed.
                // Request code 9 means the result comes back to the adapter's activity's
                // onActivityResult under that code.
                if (!adapter.enabled) {
                    Intent intent = new Intent(adapter.activity, ViewRadiologyHistoryActivity.class);
                    intent.putExtra("FOR_HISTORY", true);
                    intent.putExtra("ServiceID", adapter.items.get(position).getServiceId());
                    intent.putExtra("TestName", adapter.items.get(position).getTestName());
                    adapter.activity.startActivityForResult(intent, 9);
                    return;
                }
                return;
            }
            case 13: {
                RadiologyAdepterHistory adapter = (RadiologyAdepterHistory) this.adapter;
                int position = this.position;
                // Uses the same gate and extras as case 12, but the target is
                // ViewAllRadiologyActivityNew. It shares request code 9, so the receiving activity
                // cannot tell the two screens apart by the code alone.
                if (!adapter.enabled) {
                    Intent intent = new Intent(adapter.activity, ViewAllRadiologyActivityNew.class);
                    intent.putExtra("FOR_HISTORY", true);
                    intent.putExtra("ServiceID", adapter.items.get(position).getServiceId());
                    intent.putExtra("TestName", adapter.items.get(position).getTestName());
                    adapter.activity.startActivityForResult(intent, 9);
                    return;
                }
                return;
            }
            case 14: {
                RadiologyAdepterNew adapter = (RadiologyAdepterNew) this.adapter;
                int position = this.position;
                // Here the gate is hasCardStyle. Rows without the card style open
                // ViewRadiologyHistoryActivity with the same three extras and code 9, and
                // card-style rows ignore the click.
                if (!adapter.hasCardStyle) {
                    Intent intent = new Intent(adapter.activity, ViewRadiologyHistoryActivity.class);
                    intent.putExtra("FOR_HISTORY", true);
                    intent.putExtra("ServiceID", adapter.items.get(position).getServiceId());
                    intent.putExtra("TestName", adapter.items.get(position).getTestName());
                    adapter.activity.startActivityForResult(intent, 9);
                    return;
                }
                return;
            }
            case 15:
                ((RegionBottomsheetAdapter) this.adapter).selectListener.onSelectItem(this.position);
                return;
            case 16: {
                SearchAdepter adapter = (SearchAdepter) this.adapter;
                int position = this.position;
                // One adapter serves two kinds of list. In specialist mode the item's specialist
                // ID is sent, and otherwise its doctor ID, both through the same selectListener.
                // The receiver must therefore know which mode the adapter was in to read the ID
                // correctly.
                if (adapter.isSpecialistMode) {
                    adapter.selectListener.onSelectItem(((SpecialistPhysicianModel) adapter.items.get(position)).getSpecialistId());
                    return;
                } else {
                    adapter.selectListener.onSelectItem(((SpecialistPhysicianModel) adapter.items.get(position)).getDoctorId());
                    return;
                }
            }
            case 17:
                ((SelectTimeLineAdapter) this.adapter).clickListener.OnItemClick(this.position);
                return;
            case 18: {
                SelectedMedicineAdapter adapter = (SelectedMedicineAdapter) this.adapter;
                int position = this.position;
                // The remove listener is optional; when it is null, the click does nothing.
                OnItemRemoveListener onItemRemoveListener = adapter.listenerRemove;
                if (onItemRemoveListener != null) {
                    // The removal is reported by value, not by position. Two equal strings cannot be
                    // told apart by the listener.
                    onItemRemoveListener.OnItemRemoveClick(adapter.list.get(position));
                    return;
                }
                return;
            }
            case 19: {
                SettingAdepter adapter = (SettingAdepter) this.adapter;
                // Each settings row is a HashMap, and its "value" entry is cast to String and
                // handed to itemListener. A row without that key sends null, and a value that is
                // not a String throws ClassCastException.
                adapter.itemListener.onclickItem((String) ((HashMap) adapter.settings.get(this.position)).get("value"));
                return;
            }
            case 20: {
                TimeLineReportResults adapter = (TimeLineReportResults) this.adapter;
                int position = this.position;
                // The URL prefix comes from saved preferences when production is enabled and from
                // Environment.TEST_BASE_URL otherwise, with a slash appended in both cases. For
                // example, a base B and a file path reports/a.pdf give B/reports/a.pdf.
                String baseUrl = Config.IS_PRODUCTION_ENABLE ? MyPreferences.getInstance().getBaseUrl() + "/" : Environment.TEST_BASE_URL + "/";
                TimeLineReportResults.OnItemDownLoadClickListener onItemDownLoadClickListener = adapter.clickListener;
                // The URL is built before this check, but only a set listener receives it; with no
                // listener the click is dropped.
                if (onItemDownLoadClickListener != null) {
                    onItemDownLoadClickListener.onItemDownLoad(baseUrl + adapter.sickLeaveList.get(position).getFilePath());
                    return;
                }
                return;
            }
            case 21: {
                CriticalOutPatientsAdapter adapter = (CriticalOutPatientsAdapter) this.adapter;
                int position = this.position;
                // Passes the whole patient object under criticalOutPatient to the lab work list
                // screen. The screen is started without a request code, so no result comes back.
                Intent intent = new Intent(adapter.activity, CriticalOPLabWorkListActivity.class);
                intent.putExtra("criticalOutPatient", (Serializable) adapter.patients.get(position));
                adapter.activity.startActivity(intent);
                return;
            }
            case 22: {
                CurrentInPatientAdepter adapter = (CurrentInPatientAdepter) this.adapter;
                int position = this.position;
                // The in-patient details screen gets four fields of the item rather than the item
                // itself: visit number, location code, hospital ID and MRN. A title from the
                // current_in_patient string is added. Request code 3 routes the result to the
                // adapter's activity. The default branch uses the same keys and code with a
                // different title, so both lists open the same screen.
                Intent intent = new Intent(adapter.activity, InPatientDetailsActivity.class);
                intent.putExtra("VISIT_NUMBER", ((CurrentInPatientModel) adapter.patients.get(position)).getVisitNumber());
                intent.putExtra("LOCATION_CODE", ((CurrentInPatientModel) adapter.patients.get(position)).getLocationCode());
                intent.putExtra("HospitalID", ((CurrentInPatientModel) adapter.patients.get(position)).getHospitalId());
                intent.putExtra("MRN", ((CurrentInPatientModel) adapter.patients.get(position)).getMrno());
                intent.putExtra("TITLE", adapter.activity.getString(R.string.current_in_patient));
                adapter.activity.startActivityForResult(intent, 3);
                return;
            }
            case 23: {
                DoctorCurrentMedicationHistoryAdepter adapter = (DoctorCurrentMedicationHistoryAdepter) this.adapter;
                int position = this.position;
                // Shows the medication's remark in a single-button dialog with an empty title and
                // the okay string as the button text. The shared DialogOkayListener.INSTANCE is
                // passed as the listener, so no new listener object is created per click.
                StaticData.showSingleButtonDialogWithCustomData(adapter.activity, "", ((MedicationTestHistory) adapter.history.get(position)).getRemark(), adapter.activity.getResources().getString(R.string.okay), true, DialogOkayListener.INSTANCE);
                return;
            }
            case 24:
                ((DoctorEMRVitalsAdepter) this.adapter).itemClickListener.OnItemClick(this.position);
                return;
            case 25: {
                DoctorEmrLabReportHistoryAdapter adapter = (DoctorEmrLabReportHistoryAdapter) this.adapter;
                int position = this.position;
                // Opens the PDF viewer with the lab report object under
                // DoctorSideLaboratoryHistory and the adapter's headerText under MRNNO. headerText
                // comes from the adapter, not the row, so every row sends the same value.
                Intent intent = new Intent(adapter.context, PdfViewerActivity.class);
                intent.putExtra("DoctorSideLaboratoryHistory", (Serializable) adapter.labReports.get(position));
                intent.putExtra("MRNNO", adapter.headerText);
                adapter.context.startActivity(intent);
                return;
            }
            case 26:
                ((DoctorEmrVitalsHistoryAdepter) this.adapter).itemClickListener.OnItemClick(this.position);
                return;
            case 27:
                ((EmrRadiologyHistoryAdepter) this.adapter).itemClickListener.OnItemClick(this.position);
                return;
            default: {
                // Reached only by code 28, since every other constructor code has its own case
                // above. It matches case 22, except that the model is HighCarePatientModel and the
                // title comes from the high_care string.
                HighCarePatientAdapter adapter = (HighCarePatientAdapter) this.adapter;
                int position = this.position;
                Intent intent = new Intent(adapter.activity, InPatientDetailsActivity.class);
                intent.putExtra("VISIT_NUMBER", ((HighCarePatientModel) adapter.patients.get(position)).getVisitNumber());
                intent.putExtra("LOCATION_CODE", ((HighCarePatientModel) adapter.patients.get(position)).getLocationCode());
                intent.putExtra("HospitalID", ((HighCarePatientModel) adapter.patients.get(position)).getHospitalId());
                intent.putExtra("MRN", ((HighCarePatientModel) adapter.patients.get(position)).getMrno());
                intent.putExtra("TITLE", adapter.activity.getString(R.string.high_care));
                adapter.activity.startActivityForResult(intent, 3);
                return;
            }
        }
    }
}
