/*
 * Binds a list of ViewAllAppointmentModel rows into folding-cell cards. On every bind it decides
 * which check-in, pay-now, payment-status, insurance, eligibility, education and cancel views
 * show, using the model's payment status code, speciality id, virtual-care flag and dates, plus
 * the guest and language settings. A check-in tap passes through checkInValidation, which tests
 * the date and the distanceFromLocation field and then calls getEncounterId or getEncounterId1;
 * those post to the encounter endpoint and either hand off to checkInForHospitalAPI or finish the
 * check-in themselves. Each finishing path stores the response ids in adapter fields, renders the
 * appointment code as a QR PNG, saves it through the DBHandler created during binding and shows a
 * success dialog. Pay-now card taps fill the RadiologyBookingManager singleton before opening
 * PaymentDetailsActivity, and several listener classes receive the adapter itself and reach its
 * public fields.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.RadiologyBookingManager;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.interfaces.PatientAppointmentSelectListListener;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.torvofen.yarhealthcareapp.roomDB.DBHandler;
import com.torvofen.yarhealthcareapp.ui.ConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.MainActivityBottomNavigation;
import com.torvofen.yarhealthcareapp.ui.PaymentDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.WebviewActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.zxing.EncodeHintType;
import com.ramotion.foldingcell.FoldingCell;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.glxn.qrgen.android.QRCode;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PreferenceValueMatcher;
import unnamed.CallbackDispatcher;
import unnamed.StringResourceMatcher;
import unnamed.ResponseCallback3;
import unnamed.AppointmentCancelIconClickListener;
import unnamed.AppointmentCardClickListener;
import unnamed.AppointmentItemClickListener;
import unnamed.MultiScreenCallback;
import unnamed.GpsDialogNegativeListener;
import unnamed.GpsDialogPositiveListener;
import unnamed.CheckinSuccessDialogListener;
import unnamed.ResourceTextSetter;

/*
  adapter to show list of all appointments
  of the user
 */
public class MyAppointmentAdapter extends RecyclerView.Adapter<MyAppointmentAdapter.AppointmentViewHolder> {

    /**
     * Activity used for intents, dialogs, resources, preferences and permission checks; static
     * helpers such as showGpsDisabledDialog read it through the adapter they are given.
     */
    public Activity context;
    /**
     * Raw list whose elements are cast to ViewAllAppointmentModel wherever they are read. The
     * constructor keeps the caller's list object, so clearAppoitmentList empties the caller's list
     * too, and the request builders read it by position at tap time.
     */
    public List appointments;
    /**
     * Set to true by each successful check-in path and not reset anywhere in this class.
     */
    public boolean checkinDone = false;

    /**
     * These three hold the values from the most recent successful check-in response, whichever row
     * it came from; each success overwrites them.
     */
    public String patFinEncounterId = "";
    public String billNo = "";
    public String invoiceUrl = "";
    /**
     * Created anew on every onBindViewHolder call, so it is assigned before any tap on a bound row
     * can start a check-in and reach addNewCourse.
     */
    public DBHandler dbHandler;
    /**
     * Text in the pattern "dd MMMM yyyy HH:mm:ss" in the default locale. It is refreshed in
     * onBindViewHolder and updatePayNowButtons, and checkInValidation reads it, so a check-in tap
     * compares against the time of the last bind or pay-now refresh, not the moment of the tap.
     */
    public String currentDateTime;
    public double latitude;
    public double longitude;
    /**
     * checkInValidation lets check-in go ahead only when this is below 1; at its default of 0.0
     * that test passes.
     */
    public double distanceFromLocation;
    public FoldingCell foldingCell;
    public PatientAppointmentSelectListListener appointmentSelectListener;
    /**
     * True when the host shows the full list: getItemCount then returns every item instead of at
     * most three, and payment intents carry "IS_FROM_APPOINTMENT" rather than "IS_FROM_MAIN".
     */
    public boolean fromAppointmentList;
    /**
     * Implemented by the host screen; the interface type is declared at the end of this class.
     */
    public afterCheckedinViewAllScreen checkedinViewAllScreen;

    /**
     * Stores every argument by reference and copies nothing, so later changes the caller makes to
     * the list appear after a notify call.
     */
    public MyAppointmentAdapter(Activity context, List<ViewAllAppointmentModel> appointments, PatientAppointmentSelectListListener appointmentSelectListener, afterCheckedinViewAllScreen afterChkInViewall, boolean fromAppointmentList) {
        new ArrayList<>();
        this.context = context;
        this.appointments = appointments;
        this.appointmentSelectListener = appointmentSelectListener;
        this.fromAppointmentList = fromAppointmentList;
        this.checkedinViewAllScreen = afterChkInViewall;
    }

    /**
     * When the adapter is not on the full appointment list, at most three rows show. For example,
     * 5 appointments give 3 rows, 2 give 2, and 0 gives 0. A null list gives 0 rows.
     */
    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the RecyclerView never asks onBindViewHolder to bind
        // against a null list.
        if (appointments == null)
            return 0;
        if (fromAppointmentList) {
            return appointments.size();
        } else {
            if(appointments.size()>=3)
                return 3;
            else if(appointments.size()==0)
            {
                return 0;
            }
                return appointments.size();
        }
    }

    /**
     * Resets the row's visibility state from the model on each bind. Because holders are recycled,
     * each view needs its state set on every path that can reach it. The check-in views are set
     * twice, first by the block that tests today's date and then by the block that tests the
     * status code, virtual-care flag and speciality. The final location test can then force them
     * visible again.
     */
    @Override
    public void onBindViewHolder(@NonNull AppointmentViewHolder holder, int position) {
        ConfirmAppointmentActivity.isLocationEnabled(context);
        LocationServices.getFusedLocationProviderClient(context);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        context.getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        // A fresh DBHandler replaces the previous one on each bind; the check-in callbacks use
        // whichever instance is current when their response arrives.
        dbHandler = new DBHandler(context);

        holder.checkinLayout.setTag(position);
        // Re-enabling here undoes the disable that a check-in tap applies, so a row accepts taps
        // again after its next bind.
        holder.checkinLayout.setEnabled(true);
        holder.checkinFoldableLayout.setTag(position);
        holder.checkinFoldableLayout.setTag(position);


        // Rows exist only when the list is non-empty, but this guard does not cover the location
        // check at the end of the method, which runs for every bind.
        if (appointments != null && appointments.size() > 0) {
            // A resource category id above 1 shows both education icons, and 0 or 1 hides them.
            // Both cases are set, so a recycled row never keeps icons from a previous appointment.
            if(((ViewAllAppointmentModel) appointments.get(position)).getApptResourceCategoryID()>1) {
                holder.educationImage.setVisibility(View.VISIBLE);
                holder.educationApprovalImage.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.educationImage.setVisibility(View.GONE);
                holder.educationApprovalImage.setVisibility(View.GONE);

            }
             // Hidden first on every bind; only the speciality-0 branch below shows it again.
             holder.radiologyImage.setVisibility(View.GONE);

            ViewAllAppointmentModel model = (ViewAllAppointmentModel) appointments.get(position);
            // All three texts come from the same "dd-MM-yyyy HH:mm:ss" allocation date, formatted
            // as month name, two-digit day and 12-hour time with AM/PM.
            holder.dateText.setText(StaticData.MultiLanDateFormatChange(model.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "MMM"));
            holder.dayText.setText(StaticData.MultiLanDateFormatChange(model.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd"));
            holder.timeText.setText(StaticData.MultiLanDateFormatChange(model.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));
            // today uses the platform default-locale formatter, while appointmentDate comes from
            // StaticData.MultiLanDateFormatChange with the same "dd MMMM yyyy" pattern. The two
            // are compared as plain strings, so both must spell the month the same way for the
            // same-day test to pass.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
            String today = sdf.format(new Date());

            String appointmentDate = StaticData.MultiLanDateFormatChange(model.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMMM yyyy");
            SimpleDateFormat sdfcurrentDateTime = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.getDefault());
            // Stored in the field so that updateCheckinButtons, called just below, and later
            // check-in taps compare against this moment.
            currentDateTime = sdfcurrentDateTime.format(new Date());

            // Shows check-in directly for a same-day appointment that is not an executive clinic,
            // needs no extra fee, does not have status 99 and passes Utils.CheckDates against the
            // allocation time. Rows with speciality 0 leave the views as they were. Every other
            // row goes to updateCheckinButtons, and the next block then sets the same views again.
            if (appointmentDate.equals(today) && !model.getExecutiveClinic() && !model.getExtraFeeRequired() && model.getPaymentStatusCode() !=99 && Utils.CheckDates(currentDateTime,StaticData.MultiLanDateFormatChange(model.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMMM yyyy HH:mm:ss"))) {
                if (model.getSpecialityId() != 0) {
                    holder.checkinLayout.setVisibility(View.VISIBLE);
                    holder.checkinFoldableLayout.setVisibility(View.VISIBLE);
                    holder.checkInText.setVisibility(View.VISIBLE);
                    holder.checkInFoldableText.setVisibility(View.VISIBLE);
                }
            } else {
                updateCheckinButtons(model, holder, today, appointmentDate);
                if (((ViewAllAppointmentModel) appointments.get(position)).getPaymentStatusCode() == 99  || ((ViewAllAppointmentModel) appointments.get(position)).isVc() == 1 || ((ViewAllAppointmentModel) appointments.get(position)).isVc() == 2 || model.getSpecialityId() == 0) {
                    // With check-in hidden, the detail layout is given full width and wrap-content
                    // height so it fills the space.
                    holder.detailLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    holder.checkinLayout.setVisibility(View.GONE);
                    holder.checkinFoldableLayout.setVisibility(View.GONE);
                }
            }

            // Runs after the block above on every bind and has the last word on the check-in
            // views, except for the location test at the end. A row with status 99, virtual-care
            // flag 1 or 2, or speciality 0 loses both check-in layouts and both texts; any other
            // row goes through updateCheckinButtons. For example, a same-day row with virtual-care
            // flag 1 that passes the first block's tests is shown check-in there and then hidden
            // here.
            if (model.getPaymentStatusCode() == 99
                    || model.isVc() == 1 || model.isVc() == 2
                    || model.getSpecialityId() == 0 
                    ) {
                holder.detailLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                holder.checkinLayout.setVisibility(View.GONE);
                holder.checkInText.setVisibility(View.GONE);
                holder.checkinFoldableLayout.setVisibility(View.GONE);
                holder.checkInFoldableText.setVisibility(View.GONE);
            } else {
                updateCheckinButtons(model, holder, today, appointmentDate);
            }

            // Asks for high-accuracy fixes every 10 seconds, accepting them as often as every 3
            // seconds.
            LocationRequest locationRequest = new LocationRequest();

            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(3000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);


            // Either the fine or the coarse permission is enough to register. A new
            // LocationUpdateCallback holding this adapter, the model and the holder is registered
            // on every bind, with results delivered on the main thread.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(locationRequest, new LocationUpdateCallback(this, model, holder),
                        Looper.getMainLooper());
            }

            // Both education icons open WebviewActivity with the same extras: the service id, the
            // MRN and isFromAppointment set to true.
            holder.educationApprovalImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("serviceId",model.getInvMastServiceID());
                   intent.putExtra("mrn",model.getMrno());
                    intent.putExtra("isFromAppointment",true);
                    context.startActivity(intent);
                }
            });

            holder.educationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("serviceId",model.getInvMastServiceID());
                    intent.putExtra("mrn",model.getMrno());
                    intent.putExtra("isFromAppointment",true);
                    context.startActivity(intent);
                }
            });

            // Requires location to be on, as reported by
            // ConfirmAppointmentActivity.isLocationEnabled; otherwise the GPS dialog shows. Status
            // 0 opens the payment screen, status 1 goes to checkInValidation with reference 1, and
            // status 2 goes with reference 2. Any other code does nothing further, but the layout
            // still stays disabled until the next bind.
            holder.checkinLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (ConfirmAppointmentActivity.isLocationEnabled(context)) {

                        // The layout is disabled before branching, so further taps on this layout
                        // do not start a second payment screen or check-in. Each bind sets it
                        // enabled again.
                        holder.checkinLayout.setEnabled(false);
                        if (model.getPaymentStatusCode() == 0) {
                            Intent intent = new Intent(context, PaymentDetailsActivity.class);
                            intent.putExtra("appointmentDetails", model);
                            if (fromAppointmentList) {
                                intent.putExtra("IS_FROM_APPOINTMENT", true);
                            } else {
                                intent.putExtra("IS_FROM_MAIN", true);
                            }
                            // FLAG_ACTIVITY_CLEAR_TOP makes Android finish the activities above an
                            // existing PaymentDetailsActivity in the task and deliver this intent
                            // to it, instead of stacking a second copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            context.startActivity(intent);
                        } else if (model.getPaymentStatusCode() == 1) { //payment done
                            checkInValidation(model, holder, today, appointmentDate, 1);

                        } else if (model.getPaymentStatusCode() == 2) { //free
                            checkInValidation(model, holder, today, appointmentDate, 2);
                        }
                    } else {
                        showGpsDisabledDialog(MyAppointmentAdapter.this);
                    }
                }
            });

            // Follows the same branches as the check-in layout but disables nothing first, so each
            // tap on this text can start its own payment screen or check-in request.
            holder.checkInFoldableText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ConfirmAppointmentActivity.isLocationEnabled(context)) {

                        if (model.getPaymentStatusCode() == 0) {
                            Intent intent = new Intent(context, PaymentDetailsActivity.class);
                            intent.putExtra("appointmentDetails", model);
                            if (fromAppointmentList) {
                                intent.putExtra("IS_FROM_APPOINTMENT", true);
                            } else {
                                intent.putExtra("IS_FROM_MAIN", true);
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            context.startActivity(intent);
                        } else if (model.getPaymentStatusCode() == 1) { //payment done
                            checkInValidation(model, holder, today, appointmentDate, 1);

                        } else if (model.getPaymentStatusCode() == 2) { //free
                            checkInValidation(model, holder, today, appointmentDate, 2);
                        }
                    } else {
                        showGpsDisabledDialog(MyAppointmentAdapter.this);
                    }
                }
            });

            // The flipped side shows the full date and time in one text.
            holder.flipDateText.setText(StaticData.MultiLanDateFormatChange(model.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy hh:mm a"));

            // Speciality 0 marks a radiology row. The insurance icons are refreshed, a
            // white-tinted radiology drawable replaces the doctor photo, the service name takes
            // the doctor-name slot, the resource name takes the speciality slot, and the
            // eligibility icons are hidden.
            if (model.getSpecialityId() == 0) {
                updateInsuranceIcons(model, holder); // for showing insurance icon
                Drawable compareNoteDrawable = DrawableCompat.wrap(AppCompatResources.getDrawable(this.context, R.drawable.ic_radiology));
                DrawableCompat.setTint(compareNoteDrawable, ContextCompat.getColor(this.context, R.color.white));
                holder.doctorPicImage.setBackground(compareNoteDrawable);
                holder.doctorNameText.setText(model.getServiceName());
                holder.specialityText.setText(model.getResourceName());
                holder.radiologyImage.setVisibility(View.VISIBLE);
                holder.eligibilityFoldImage.setVisibility(View.GONE);
                holder.eligibilityImage.setVisibility(View.GONE);
            } else {
                if (model.getSpecialityId() == 0) {
                    holder.doctorNameText.setText(model.getDoctorName());
                    holder.specialityText.setText(model.getResourceName());
                } else {
                    holder.doctorNameText.setText(model.getDoctorName());
                    holder.specialityText.setText(model.getSpecialityName());
                }

                // Non-radiology rows load the doctor photo from the profile URL and show both
                // eligibility icons, whose drawables are chosen near the end of this method.
                StaticData.setImageFromServer(context, model.getProfilePhotoUrl(), -1, holder.doctorPicImage);
                holder.eligibilityFoldImage.setVisibility(View.VISIBLE);
                holder.eligibilityImage.setVisibility(View.VISIBLE);
            }

            // The folding cell's click listener gets the adapter, the model and the holder; the
            // cell is tagged with the bind-time position.
            holder.foldingCell.setOnClickListener(new AppointmentItemClickListener(this, model, holder));
            holder.foldingCell.setTag(position);

            // payNowText uses its own listener class, while the two pay-now cards below fill the
            // radiology booking singleton inline.
            holder.payNowText.setOnClickListener(new AppointmentCardClickListener(this, model));
            // The radiology booking singleton is filled before the payment screen opens.
            // Integer.valueOf and Integer.parseInt throw NumberFormatException on non-numeric
            // text. The service id and the order id are checked only for emptiness.
            holder.payNowCard.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The approval status and provider id are copied even when empty or null,
                    // replacing whatever the singleton held.
                    RadiologyBookingManager.getInstance().setApprovedInsuranceStatus(model.getApprovelInsuranceStatus());
                    if(!TextUtils.isEmpty(model.getInvMastServiceID()))
                        RadiologyBookingManager.getInstance().selectedService.setInvMastServiceID(Integer.valueOf(model.getInvMastServiceID()));

                    RadiologyBookingManager.getInstance().setProviderID(model.getEmpId());
                    if(!TextUtils.isEmpty(model.getEmrPatDtlsInvOrderId()))
                        RadiologyBookingManager.getInstance().setEmrPatDtlsInvOrderID(Integer.parseInt(model.getEmrPatDtlsInvOrderId()));
                    RadiologyBookingManager.getInstance().setSlotHospitalId(model.getHospitalId());

                    Intent intent = new Intent(context, PaymentDetailsActivity.class);
                    intent.putExtra("appointmentDetails", model);
                    if (fromAppointmentList) {
                        intent.putExtra("IS_FROM_APPOINTMENT", true);
                    } else {
                        intent.putExtra("IS_FROM_MAIN", true);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    context.startActivity(intent);
                }
            });

            holder.payNowUnfoldCard.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Unlike the folded card, every setter here except the hospital id is skipped
                    // on empty text, so the singleton keeps its earlier value for any empty field.
                    // For example, an empty EmpId leaves the provider id from a previous booking
                    // in place.
                    if(!TextUtils.isEmpty(model.getApprovelInsuranceStatus()))
                        RadiologyBookingManager.getInstance().setApprovedInsuranceStatus(model.getApprovelInsuranceStatus());
                    if(!TextUtils.isEmpty(model.getInvMastServiceID()))
                        RadiologyBookingManager.getInstance().selectedService.setInvMastServiceID(Integer.valueOf(model.getInvMastServiceID()));
                    if(!TextUtils.isEmpty(model.getEmpId()))
                        RadiologyBookingManager.getInstance().setProviderID(model.getEmpId());

                    if(!TextUtils.isEmpty(model.getEmrPatDtlsInvOrderId()))
                        RadiologyBookingManager.getInstance().setEmrPatDtlsInvOrderID(Integer.parseInt(model.getEmrPatDtlsInvOrderId()));
                    RadiologyBookingManager.getInstance().setSlotHospitalId(model.getHospitalId());

                    Intent intent = new Intent(context, PaymentDetailsActivity.class);
                    intent.putExtra("appointmentDetails", model);
                    if (fromAppointmentList) {
                        intent.putExtra("IS_FROM_APPOINTMENT", true);
                    } else {
                        intent.putExtra("IS_FROM_MAIN", true);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    context.startActivity(intent);
                }
            });

            // The cancel listeners get the bind-time position, plus 0 for the folded icon or 1 for
            // the expanded one.
            holder.cancelImage.setOnClickListener(new AppointmentCancelIconClickListener(this, position, 0));

            holder.cancelExpandedImage.setOnClickListener(new AppointmentCancelIconClickListener(this, position, 1));

            // Guest users never see the payment status cards, and the status block further down is
            // skipped for them, so nothing shows the cards again.
            if(StaticData.isCheckGuestUser()) {
                holder.paymentStatusFoldCard.setVisibility(View.GONE);
                holder.paymentStatusUnfoldCard.setVisibility(View.GONE);
            }

            // Virtual-care flag 1 or 2 swaps the pin icon for the virtual icon and shows the
            // virtual_appointment string in place of the address on both sides.
            if (model.isVc() ==1 || model.isVc() == 2) {
                holder.vcOrPhysicalImage.setImageResource(R.drawable.ic_vc_icon);
                holder.vcOrPhysicalFlipImage.setImageResource(R.drawable.ic_vc_icon);

                ResourceTextSetter.setText(context, R.string.virtual_appointment, holder.locationText);
                ResourceTextSetter.setText(context, R.string.virtual_appointment, holder.flipLocationText);

            } else {
                holder.vcOrPhysicalImage.setImageResource(R.drawable.pin_drop_black);
                holder.vcOrPhysicalFlipImage.setImageResource(R.drawable.pin_drop_white);
                holder.locationText.setText(model.getLocationAddress());
                holder.flipLocationText.setText(model.getLocationAddress());
            }

            // For signed-in users the folded card is reset to gray first, then recoloured by
            // status: 1 accent, 2 out_patient, 3 primary, while 0 keeps the gray. Radiology rows
            // leave the pay-now decision to updatePayNowButtons; other rows pass the allocation
            // date to Utils.showhidePayNowBtn. Codes outside 0 to 3, such as 99, change neither
            // the status cards' visibility nor the pay-now cards.
            if(!StaticData.isCheckGuestUser()) {
                holder.paymentStatusFoldCard.setCardBackgroundColor(context.getResources().getColor(R.color.bodytextgray));
                // Unpaid: the folded status card shows with its text hidden, and the unfolded card
                // is hidden.
                if (((ViewAllAppointmentModel) appointments.get(position)).getPaymentStatusCode() == 0) {
                    holder.paymentStatusFoldCard.setVisibility(View.VISIBLE);
                    holder.paymentStatusUnfoldCard.setVisibility(View.GONE);
                    holder.paymentStatusFoldText.setVisibility(View.GONE);
                    if(model.getSpecialityId() == 0) {   // for Radiology appointment
                        holder.payNowCard.setVisibility(View.GONE);
                        holder.payNowUnfoldCard.setVisibility(View.GONE);
                        updatePayNowButtons(model, holder);
                    }
                    else {
                        holder.paymentStatusFoldText.setText("");
                        Utils.showhidePayNowBtn(model.getAllocationDateUTC(), holder.payNowCard, null , 1);
                        Utils.showhidePayNowBtn(model.getAllocationDateUTC(), holder.payNowUnfoldCard, null , 1);
                    }

                } else if (((ViewAllAppointmentModel) appointments.get(position)).getPaymentStatusCode() == 1) { //paid
                    String text = this.context.getResources().getString(R.string.paid);
                    holder.paymentStatusFoldCard.setCardBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                    holder.payNowCard.setVisibility(View.GONE);
                    holder.payNowUnfoldCard.setVisibility(View.GONE);
                    if(model.getSpecialityId() == 0) { // for Radiology appointment
                        updatePayNowButtons(model, holder);
                    }
                    else {
                        holder.paymentStatusFoldText.setText(text);
                    }
                    holder.paymentStatusFoldCard.setVisibility(View.VISIBLE);
                    holder.paymentStatusUnfoldCard.setVisibility(View.VISIBLE);

                } else if (((ViewAllAppointmentModel) appointments.get(position)).getPaymentStatusCode() == 2) { //free
                    String text = this.context.getResources().getString(R.string.free);
                    holder.paymentStatusFoldCard.setCardBackgroundColor(context.getResources().getColor(R.color.out_patient));
                    holder.payNowCard.setVisibility(View.GONE);
                    holder.payNowUnfoldCard.setVisibility(View.GONE);
                    if(model.getSpecialityId() == 0) { // for Radiology appointment
                        holder.payNowCard.setVisibility(View.GONE);
                        holder.payNowUnfoldCard.setVisibility(View.GONE);
                        updatePayNowButtons(model, holder);
                    }
                    else {
                        holder.paymentStatusFoldText.setText(text);
                        holder.paymentStatusUnfoldText.setText(text);
                    }
                    holder.paymentStatusFoldCard.setVisibility(View.VISIBLE);
                    holder.paymentStatusUnfoldCard.setVisibility(View.VISIBLE);

                } else if (((ViewAllAppointmentModel) appointments.get(position)).getPaymentStatusCode() == 3) { //appointment payment due
                    String text = this.context.getResources().getString(R.string.appointment_payment_due);
                    holder.paymentStatusFoldCard.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                    holder.payNowUnfoldCard.setVisibility(View.GONE);
                    if(model.getSpecialityId() == 0) { // for Radiology appointment
                        holder.payNowCard.setVisibility(View.GONE);
                        holder.payNowUnfoldCard.setVisibility(View.GONE);
                        updatePayNowButtons(model, holder);
                    }
                    else {
                        holder.paymentStatusFoldText.setText(text);
                        Utils.showhidePayNowBtn(model.getAllocationDateUTC(), holder.payNowCard, null , 1);
                        Utils.showhidePayNowBtn(model.getAllocationDateUTC(), holder.payNowUnfoldCard, null , 1);

                    }
                    holder.paymentStatusFoldCard.setVisibility(View.VISIBLE);
                    holder.paymentStatusUnfoldCard.setVisibility(View.VISIBLE);
                }
                // Executive-clinic rows hide all four payment views after the status branch,
                // whatever that branch set.
                if (model.getExecutiveClinic()) {
                    holder.paymentStatusFoldCard.setVisibility(View.GONE);
                    holder.paymentStatusUnfoldCard.setVisibility(View.GONE);
                    holder.payNowCard.setVisibility(View.GONE);
                    holder.payNowUnfoldCard.setVisibility(View.GONE);
                }
            }
            // The "ar" language preference mirrors both cancel icons. The else resets the scale so
            // a recycled row does not keep the mirror.
            if (PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "ar")) {
                holder.cancelImage.setScaleX(-1);
                holder.cancelExpandedImage.setScaleX(-1);
            } else {
                holder.cancelImage.setScaleX(1);
                holder.cancelExpandedImage.setScaleX(1);

            }
            // Virtual rows show cancel only while the status text is "Pending" or "Confirmed",
            // ignoring case; a null status text throws NullPointerException here. Physical rows
            // always show both cancel icons.
            if (model.isVc() ==1 || model.isVc() == 2) {
                if (model.getVcApptStatus().equalsIgnoreCase("Pending") || model.getVcApptStatus().equalsIgnoreCase("Confirmed")) {
                    holder.cancelImage.setVisibility(View.VISIBLE);
                    holder.cancelExpandedImage.setVisibility(View.VISIBLE);
                } else {
                    holder.cancelImage.setVisibility(View.GONE);
                    holder.cancelExpandedImage.setVisibility(View.GONE);
                }
            } else {
                holder.cancelImage.setVisibility(View.VISIBLE);
                holder.cancelExpandedImage.setVisibility(View.VISIBLE);

            }

            // Status 0 gives the yellow icon, 1 green and 2 red on both eligibility views; any
            // other value leaves the drawable from the previous binding.
            if (model.getEligibilityCheckStatus() == 0) {
                holder.eligibilityImage.setImageDrawable(context.getResources().getDrawable(R.drawable.eligiable_yellow_icon));
                holder.eligibilityFoldImage.setImageDrawable(context.getResources().getDrawable(R.drawable.eligiable_yellow_icon));

            } else if (model.getEligibilityCheckStatus() == 1) {
                holder.eligibilityImage.setImageDrawable(context.getResources().getDrawable(R.drawable.eligiable_green_icon));
                holder.eligibilityFoldImage.setImageDrawable(context.getResources().getDrawable(R.drawable.eligiable_green_icon));
            } else if (model.getEligibilityCheckStatus() == 2) {
                holder.eligibilityImage.setImageDrawable(context.getResources().getDrawable(R.drawable.eligiable_red_icon));
                holder.eligibilityFoldImage.setImageDrawable(context.getResources().getDrawable(R.drawable.eligiable_red_icon));
            }
        }

        // Runs for every row, whatever the branches above decided, including radiology, virtual
        // and status-99 rows. With location off, both check-in layouts become visible, and a tap
        // shows the GPS dialog when ConfirmAppointmentActivity.isLocationEnabled also reports
        // location off.
        if (!StaticData.isLocationEnabled(context)) {
            holder.checkinLayout.setVisibility(View.VISIBLE);
            holder.checkinFoldableLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Has three outcomes. A same-day, non-executive, no-extra-fee row with positive speciality, a
     * status other than 99 and a passing Utils.CheckDates shows all four check-in views.
     * Otherwise, a row with status other than 99, virtual-care flag neither 1 nor 2 and speciality
     * other than 0 still shows them, whatever its date. Everything else hides the two layouts and
     * widens the detail layout. Example: speciality 3, status 1, flag 0 and an appointment next
     * week fail the first test on the date but pass the second, so check-in shows and
     * checkInValidation judges the tap.
     */
    public final void updateCheckinButtons(ViewAllAppointmentModel model, AppointmentViewHolder holder, String today, String appointmentDate) {
        if (model.getSpecialityId() > 0 && appointmentDate.equals(today) && model.getPaymentStatusCode() != 99 && !model.getExecutiveClinic() && !model.getExtraFeeRequired() && Utils.CheckDates(currentDateTime,StaticData.MultiLanDateFormatChange(model.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMMM yyyy HH:mm:ss"))) {

            holder.checkinLayout.setVisibility(View.VISIBLE);
            holder.checkinFoldableLayout.setVisibility(View.VISIBLE);
            holder.checkInText.setVisibility(View.VISIBLE);
            holder.checkInFoldableText.setVisibility(View.VISIBLE);

            // Without the fine-location permission the same four views are set visible again, so
            // this branch's outcome does not depend on the permission.
            boolean locationPermission = ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (!locationPermission) {
                holder.checkinLayout.setVisibility(View.VISIBLE);
                holder.checkInText.setVisibility(View.VISIBLE);
                holder.checkinFoldableLayout.setVisibility(View.VISIBLE);
                holder.checkInFoldableText.setVisibility(View.VISIBLE);
            }
        }
        else if(model.getPaymentStatusCode() != 99 && model.isVc()!= 1 && model.isVc()!=2 && model.getSpecialityId() != 0)
        {
            holder.checkinLayout.setVisibility(View.VISIBLE);
            holder.checkinLayout.setVisibility(View.VISIBLE);
            holder.checkInText.setVisibility(View.VISIBLE);
            holder.checkinFoldableLayout.setVisibility(View.VISIBLE);
            holder.checkInFoldableText.setVisibility(View.VISIBLE);
        } else {
            // Only the two layouts are hidden; the check-in text views keep their previous
            // visibility.
            holder.detailLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder.checkinLayout.setVisibility(View.GONE);
            holder.checkinFoldableLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Acts only when the appointment has insurance and needs approval. The status is compared with
     * the insurance_approved, insurance_rejected and insurance_pending strings through
     * StringResourceMatcher, in that order. The first match sets the green, red or pending icon on
     * both views, shows them and stops. A null status, or one matching none of the three, leaves
     * both icons as they were. Without insurance or without the approval requirement, both icons
     * are hidden.
     */
    public final void updateInsuranceIcons(ViewAllAppointmentModel model, AppointmentViewHolder holder) {
        if (model.isHasInsurance() && model.isApprovelRequired()) {

            if (model.getApprovelInsuranceStatus() != null) {
                final String insuranceStatus = model.getApprovelInsuranceStatus();
                if (StringResourceMatcher.equalsResourceString(context, R.string.insurance_approved, insuranceStatus)) {
                    holder.insuranceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.dsfh_insurance_green_image));
                    holder.insuranceUnfoldImage.setImageDrawable(context.getResources().getDrawable(R.drawable.dsfh_insurance_green_image));
                    holder.insuranceImage.setVisibility(View.VISIBLE);
                    holder.insuranceUnfoldImage.setVisibility(View.VISIBLE);
                    return;
                }
            }

            if (model.getApprovelInsuranceStatus() != null) {
                final String insuranceStatus = model.getApprovelInsuranceStatus();
                if (StringResourceMatcher.equalsResourceString(context, R.string.insurance_rejected, insuranceStatus)) {
                    holder.insuranceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.dsfh_insurance_red_image));
                    holder.insuranceUnfoldImage.setImageDrawable(context.getResources().getDrawable(R.drawable.dsfh_insurance_red_image));
                    holder.insuranceImage.setVisibility(View.VISIBLE);
                    holder.insuranceUnfoldImage.setVisibility(View.VISIBLE);
                    return;
                }
            }

            if (model.getApprovelInsuranceStatus() != null) {
                final String insuranceStatus = model.getApprovelInsuranceStatus();
                if (StringResourceMatcher.equalsResourceString(context, R.string.insurance_pending, insuranceStatus)) {
                    holder.insuranceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.insurance_status_pending));
                    holder.insuranceUnfoldImage.setImageDrawable(context.getResources().getDrawable(R.drawable.insurance_status_pending));
                    holder.insuranceImage.setVisibility(View.VISIBLE);
                    holder.insuranceUnfoldImage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.insuranceImage.setVisibility(View.GONE);
            holder.insuranceUnfoldImage.setVisibility(View.GONE);
        }
    }

    /**
     * Decides the radiology pay-now cards. They show only when the payment status is 0 and
     * Utils.CheckDates passes for the allocation time. A pending approval always ends hidden: with
     * Utils.CheckDates true the first test hides the cards, and with it false the status-0 test
     * does. Example: insured, approval required, payment status 0 and Utils.CheckDates true give
     * hidden when the approval is pending and visible when it is approved.
     */
    public final void updatePayNowButtons(ViewAllAppointmentModel model, AppointmentViewHolder holder) {

        // Refreshes the shared currentDateTime, which later check-in taps read as well.
        SimpleDateFormat sdfcurrentDateTime = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.getDefault());
        currentDateTime = sdfcurrentDateTime.format(new Date());

        if (model.isHasInsurance() && model.isApprovelRequired() && model.getApprovelInsuranceStatus() != null) {
            final String insuranceStatus = model.getApprovelInsuranceStatus();
            if (StringResourceMatcher.equalsResourceString(context, R.string.insurance_pending, insuranceStatus) && Utils.CheckDates(currentDateTime,StaticData.MultiLanDateFormatChange(model.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMMM yyyy HH:mm:ss"))) {


                    holder.payNowCard.setVisibility(View.GONE);
                    holder.payNowUnfoldCard.setVisibility(View.GONE);

                }
            else {
                if (model.getPaymentStatusCode() == 0) {
                    if (Utils.CheckDates(currentDateTime,StaticData.MultiLanDateFormatChange(model.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMMM yyyy HH:mm:ss"))) {
                        holder.payNowCard.setVisibility(View.VISIBLE);
                        holder.payNowUnfoldCard.setVisibility(View.VISIBLE);
                    } else {

                        holder.payNowCard.setVisibility(View.GONE);
                        holder.payNowUnfoldCard.setVisibility(View.GONE);
                    }

                } else {
                    holder.payNowCard.setVisibility(View.GONE);
                    holder.payNowUnfoldCard.setVisibility(View.GONE);
                }
            }
        } else {
            if (model.getPaymentStatusCode() == 0) {
                if (Utils.CheckDates(currentDateTime,StaticData.MultiLanDateFormatChange(model.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMMM yyyy HH:mm:ss"))) {
                    holder.payNowCard.setVisibility(View.VISIBLE);
                    holder.payNowUnfoldCard.setVisibility(View.VISIBLE);
                } else {

                    holder.payNowCard.setVisibility(View.GONE);
                    holder.payNowUnfoldCard.setVisibility(View.GONE);
                }

            } else {
                holder.payNowCard.setVisibility(View.GONE);
                holder.payNowUnfoldCard.setVisibility(View.GONE);
            }

        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view to the parent itself.
     */
    @NonNull
    @Override
    public AppointmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.raw_appointments, parent, false);
        return new AppointmentViewHolder(view);
    }

    /**
     * Looks each row view up once, so onBindViewHolder only sets values. The cell content and
     * detail container get fixed heights of 206 dp and 120 dp, converted to pixels through
     * Utils.dpToPx. The check-in layout starts enabled and visible until binding decides.
     */
    public static class AppointmentViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText, dayText, timeText, doctorNameText, specialityText, locationText, flipDateText,
                flipDoctorNameText, flipSpecialityText, flipLocationText, checkInText, checkInFoldableText, paymentStatusFoldText, paymentStatusUnfoldText;

        public FoldingCell foldingCell;
        public final TextView payNowText;
        public ImageView cancelImage;
        public ImageView cancelExpandedImage, doctorPicImage, vcOrPhysicalImage, vcOrPhysicalFlipImage;
        public ImageView insuranceImage, insuranceUnfoldImage;
        public ImageView eligibilityImage, eligibilityFoldImage;
        public ImageView radiologyImage;
        public ImageView educationImage;
        public RelativeLayout cellContentView, detailContainer;
        public CardView paymentStatusFoldCard, paymentStatusUnfoldCard, payNowCard, payNowUnfoldCard;
        public LinearLayout checkinLayout, checkinFoldableLayout, detailLayout;

        public ImageView educationApprovalImage;

        public AppointmentViewHolder(@NonNull View view) {
            super(view);
            foldingCell = view.findViewById(R.id.fcAppointment);
            payNowText = view.findViewById(R.id.txtPayNow);
            cancelImage = view.findViewById(R.id.imageViewCancel);
            cancelExpandedImage = view.findViewById(R.id.imageViewCancelExpandedCell);
            eligibilityImage = view.findViewById(R.id.ivEligibilityApproval);
            insuranceImage = view.findViewById(R.id.imgInsuranceApproval);
            dateText = view.findViewById(R.id.txtRawAppointmentDate);
            dayText = view.findViewById(R.id.txtRawAppointmentDay);
            timeText = view.findViewById(R.id.txtRawAppointmentTime);
            doctorNameText = view.findViewById(R.id.txtRawAppointmentDoctorName);
            specialityText = view.findViewById(R.id.txtRawAppointmentSpeciality);
            locationText = view.findViewById(R.id.txtRawAppointmentLocation);
            checkInText = view.findViewById(R.id.txtCheckIn);
            checkInFoldableText = view.findViewById(R.id.txtCheckInFoldable);
            eligibilityFoldImage = view.findViewById(R.id.imgEligibilityApprovalFold);
            insuranceUnfoldImage = view.findViewById(R.id.ivInsuranceApprovalUnfold);
            flipDateText = view.findViewById(R.id.txtRawAppointmentFlipDate);
            flipDoctorNameText = view.findViewById(R.id.txtRawAppointmentFlipDoctorName);
            flipSpecialityText = view.findViewById(R.id.txtRawAppointmentFlipSpeciality);
            flipLocationText = view.findViewById(R.id.txtRawAppointmentFlipLocation);
            doctorPicImage = view.findViewById(R.id.ivDoctorPic);
            vcOrPhysicalImage = view.findViewById(R.id.ivVcOrPhysical);
            vcOrPhysicalFlipImage = view.findViewById(R.id.ivVcOrPhysicalFlip);
            cellContentView = view.findViewById(R.id.cell_content_view);
            detailContainer = view.findViewById(R.id.llDetail);

            paymentStatusFoldCard = view.findViewById(R.id.cvPaymentStatusFold);
            paymentStatusUnfoldCard = view.findViewById(R.id.cvPaymentStatusUnFold);
            paymentStatusFoldText = view.findViewById(R.id.tvPaymentStatusFold);
            paymentStatusUnfoldText = view.findViewById(R.id.tvPaymentStatusUnFold);
            payNowCard = view.findViewById(R.id.cvPayNowBtn);
            TextView paymentStatusbtnTextview = view.findViewById(R.id.tvPaymentStatusbtn);
            TextView paymentStatusUnfoldbtnTextView = view.findViewById(R.id.tvPaymentStatusbtnUnFold);
            payNowUnfoldCard = view.findViewById(R.id.cvPayNowBtnUnFold);
            RelativeLayout todayLayout = view.findViewById(R.id.llToday);

            checkinLayout = view.findViewById(R.id.checkinLayout);
            checkinFoldableLayout = view.findViewById(R.id.checkinLayoutFoldable);
            detailLayout = view.findViewById(R.id.detailLayout);
            cellContentView.getLayoutParams().height = Utils.dpToPx(206);
            detailContainer.getLayoutParams().height = Utils.dpToPx(120);
            radiologyImage = view.findViewById(R.id.imageViewRadiology);
            educationImage = view.findViewById(R.id.imgHomeupcomingEducation);
            educationApprovalImage = view.findViewById(R.id.ivEligibilityEdicationApproval);
            checkinLayout.setEnabled(true);
            checkinLayout.setVisibility(View.VISIBLE);
            checkInText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties the list shared with the caller and redraws every row. A list passed as null to the
     * constructor makes clear throw NullPointerException, even though getItemCount tolerates null.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void clearAppoitmentList() {
        appointments.clear();
        notifyDataSetChanged();
    }

    /**
     * Converts degrees to radians: 180 gives π, and 90 gives about 1.5708.
     */
    public final double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /**
     * The dialog cannot be dismissed with back or an outside tap, so the user must pick Yes or No;
     * both listeners receive the adapter.
     */
    public static void showGpsDisabledDialog(MyAppointmentAdapter adapter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new GpsDialogPositiveListener(adapter))
                .setNegativeButton("No", new GpsDialogNegativeListener(adapter));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * l is the value returned by dbHandler.addNewCourse, and -1 shows no dialog at all. When the
     * host is MainActivityBottomNavigation, its listener also receives that activity; otherwise
     * CheckedInDialogListener gets only the adapter. The message is built in English from the
     * doctor name and token number, not from a string resource.
     */
    public static void showCheckinSuccessDialog(MyAppointmentAdapter adapter, long l, String doctorName, String tokenNo)
    {
        if (l != -1) {
            if (adapter.context instanceof MainActivityBottomNavigation) {
                final MainActivityBottomNavigation tempContext = (MainActivityBottomNavigation) adapter.context;
                StaticData.showSingleButtonDialogWithCustomData(tempContext, adapter.context.getResources().getString(R.string.strCheckin), "Your Appointment with " + doctorName + "  with TOKEN No:" + tokenNo + " is checked-in successfully!", adapter.context.getResources().getString(R.string.okay), false,
                        new CheckinSuccessDialogListener(adapter, tempContext));
            } else {

            StaticData.showSingleButtonDialogWithCustomData(adapter.context, adapter.context.getResources().getString(R.string.strCheckin), "Your Appointment with " + doctorName + "  with TOKEN No:" + tokenNo + " is checked-in successfully!", adapter.context.getResources().getString(R.string.okay), false,
                    new CheckedInDialogListener(adapter));
            }
        }
    }

    /**
     * Posts the check-in for the row at position, with the free follow-up flag given by the
     * caller. Offline it returns with no message or progress dialog. The MRNO key is sent only
     * when login data exists with a non-empty MRN. The allocation, location and hospital ids are
     * read from the list at position, while the QR code and storage use the model captured at bind
     * time.
     */
    public void checkInForHospitalAPI(int position, ViewAllAppointmentModel model, String appointmentDate, boolean IsFreeFollowUp){

        if (Connectivity.isConnected(context)) {
            // The progress dialog shown here is cancelled in the status branches of the response.
            StaticData.isProgressShow(context, "Please wait");
            JSONObject requestJsonVal = null;
            try {
                requestJsonVal = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    requestJsonVal.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                }
                requestJsonVal.put("ApptAllocationId", ((ViewAllAppointmentModel) appointments.get(position)).getApptAllocationId());
                requestJsonVal.put("LocationCode", ((ViewAllAppointmentModel) appointments.get(position)).getLocationCode());
                requestJsonVal.put("HospitalId", ((ViewAllAppointmentModel) appointments.get(position)).getHospitalId());
                requestJsonVal.put("IsFreeFollowUp", IsFreeFollowUp);
            } catch (JSONException e) {
                Log.d("error", e.getMessage());
            }
            VolleyClient volleyClient = new VolleyClient(context);
            // Request errors go to MultiScreenCallback, which receives the adapter.
            volleyClient.sendPostRequestWithJsonPara(context, "/api/eAppointment/Mob_CheckinAppointment", requestJsonVal, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject jsonObject = (JSONObject) response;
                    Utils.showApiResponse("/api/eAppointment/Mob_CheckinAppointment", "" + response);
                    if (!TextUtils.isEmpty(jsonObject.toString())) {
                        try {
                            // Boolean.parseBoolean gives true only for "true" in any letter case,
                            // so any other status text counts as failure. A missing key makes
                            // getString throw, and the catch only logs.
                            boolean status = Boolean.parseBoolean(jsonObject.getString("status"));
                            if (status) {
                                StaticData.isProgressCancel();
                                // These fields are set before the QR and storage steps, so a later
                                // failure in those steps still leaves checkinDone true and the ids
                                // stored.
                                checkinDone = true;
                                patFinEncounterId = jsonObject.getString("patFinEncounterId");
                                billNo = jsonObject.getString("billNo");
                                invoiceUrl = jsonObject.getString("invoiceUrl");


                                String appointmentCode;
                                // The code string is built as follows: "#"; then 1 for guests or 0
                                // otherwise; then the location code id with no separator; then the
                                // MRN, the allocation id and the "dd-MM-yyyy" date joined by "||";
                                // then "#". Example: a signed-in user with location code id 12,
                                // MRN M5 and allocation id 40 gives "#012||M5||40||", followed by
                                // the date and "#".
                                if(StaticData.isCheckGuestUser()) {
                                    appointmentCode = "#" + "1" + model.getLocationCodeId() + "||" + model.getMrno() + "||" + model.getApptAllocationId() + "||" + StaticData.appointmentDateOnly(model.getAllocationDateUTC(), "dd-MM-yyyy") + "#";
                                }
                                else {
                                    appointmentCode = "#" + "0" + model.getLocationCodeId() + "||" + model.getMrno() + "||" + model.getApptAllocationId() + "||" + StaticData.appointmentDateOnly(model.getAllocationDateUTC(), "dd-MM-yyyy") + "#";
                                }

                                // A 1000 by 1000 pixel QR with a margin of 1 is compressed to PNG,
                                // where the quality value 100 has no effect because PNG is
                                // lossless. Base64 flag 0 is Base64.DEFAULT, which wraps the
                                // output in lines.
                                Bitmap myBitmap = QRCode.from(appointmentCode).withHint(EncodeHintType.MARGIN, 1).withSize(1000, 1000).bitmap();
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                myBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                byte[] byteArray = byteArrayOutputStream.toByteArray();
                                String image1 = Base64.encodeToString(byteArray, 0);

                                // The QR image is stored locally with the token and allocation id
                                // from the response, not from the model. The MRN comes from the
                                // login data, or from the model when there is no login data.
                                long l = dbHandler.addNewCourse(jsonObject.getString("tokenNo"), jsonObject.getString("apptAllocationId"), model.getDoctorName(), appointmentDate, image1, MyPreferences.getInstance().getUserloginData() != null ? MyPreferences.getInstance().getUserloginData().getMrno() : model.getMrno());

                                // Passes the token from the response, so the dialog and the stored
                                // row show the same token.
                                showCheckinSuccessDialog(MyAppointmentAdapter.this,l,model.getDoctorName(),jsonObject.getString("tokenNo"));

                            } else {
                                StaticData.isProgressCancel();
                                // A false status shows the server's statusMsg in a single-button
                                // dialog.
                                StaticData.showCustomSignleButton(context, context.getResources().getString(R.string.strCheckin), jsonObject.getString("statusMsg"));
                            }
                        } catch (Exception ex) {
                            Log.d("error", ex.getMessage());
                        }
                    } else {
                        StaticData.isProgressCancel();
                    }
                }
            }, new MultiScreenCallback(this));
        }
    }

    /**
     * Checks run in order, and the first that applies decides. A speciality-0 row that is not
     * status 99, executive or extra-fee gets unable_to_checkin. If Utils.CheckDates passes, the
     * times differ and the appointment is not today, the user is told to check in on the
     * appointment date. If Utils.CheckDates passes or the times match to the second, a
     * distanceFromLocation below 1 starts the encounter lookup; otherwise the location message
     * shows. Anything else gets can_not_check_in. The current time is the field set at the last
     * bind.
     */
    public void checkInValidation(ViewAllAppointmentModel model, AppointmentViewHolder holder, String today, String
            appointmentDate, int callRefNo) {
        SimpleDateFormat sdfcurrentDateTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        String formattedNow = sdfcurrentDateTime.format(new Date());
        String date1 = StaticData.MultiLanDateFormatChangeToLocalTimeZone(model.getAllocationDateUTC(), "d-MM-yyyy", "dd MMMM yyyy");
        String date2 = StaticData.MultiLanDateFormatChangeToLocalTimeZone(formattedNow, "d-MM-yyyy", "dd MMMM yyyy");

        if (model.getSpecialityId() == 0 && model.getPaymentStatusCode() != 99 && !model.getExecutiveClinic() && !model.getExtraFeeRequired()) {
            StaticData.showCustomSignleButton(context, "", context.getString(R.string.unable_to_checkin));
        } else if (Utils.CheckDates(currentDateTime,StaticData.MultiLanDateFormatChange(model.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMMM yyyy HH:mm:ss")) && !currentDateTime.equals(StaticData.MultiLanDateFormatChange(model.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMMM yyyy HH:mm:ss")) && !appointmentDate.equals(today)) {
            StaticData.showCustomSignleButton(context, "", context.getString(R.string.you_can_checkin_on_appointment_date_only));
        } else if (Utils.CheckDates(currentDateTime, StaticData.MultiLanDateFormatChange(model.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMMM yyyy HH:mm:ss")) || currentDateTime.equals(StaticData.MultiLanDateFormatChange(model.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMMM yyyy HH:mm:ss"))) {

            if (distanceFromLocation < 1) {
                // callRefNo 1, used for paid rows, asks for a regular check-in, and 2, used for
                // free rows, asks for a free follow-up. The position comes from getAdapterPosition
                // at tap time and is used to read the list, while the model is the one captured at
                // bind time.
                if (callRefNo == 1) {
                    getEncounterId(holder.getAdapterPosition(), model, appointmentDate, false);
                }
                else {
                    getEncounterId1(holder.getAdapterPosition(), model, appointmentDate, true);
                }
                // Set right after the request starts, before any response arrives, and also when
                // the request is skipped offline.
                MyPreferences.getInstance().setIntValue("App_Stop_CheckinAPI",1);


            } else {
                StaticData.showCustomSignleButton(context, "", context.getString(R.string.your_location_is_not_same_as_appointment_location));
            }
        } else {
            StaticData.showCustomSignleButton(context, "", context.getString(R.string.can_not_check_in));
        }
    }


    /**
     * Asks whether an encounter already exists. A statusMsg of exactly "Check-in not done",
     * compared case-sensitively, starts the check-in. Any other message with a false status is
     * shown to the user; with a true status it is handled as already checked in and runs the same
     * QR and storage steps as a fresh check-in.
     */
    public void getEncounterId(int position, ViewAllAppointmentModel model, String appointmentDate, boolean IsFreeFollowUp) {
        // Offline the method returns silently; the progress dialog appears only when a request is
        // sent.
        if (Connectivity.isConnected(context)) {
            StaticData.isProgressShow(context, "Please wait");
            JSONObject requestJsonVal = null;
            try {
                requestJsonVal = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    requestJsonVal.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                }
                requestJsonVal.put("ApptAllocationId", ((ViewAllAppointmentModel) appointments.get(position)).getApptAllocationId());
                requestJsonVal.put("LocationCode", ((ViewAllAppointmentModel) appointments.get(position)).getLocationCode());
                requestJsonVal.put("HospitalId", ((ViewAllAppointmentModel) appointments.get(position)).getHospitalId());
                requestJsonVal.put("IsFreeFollowUp", IsFreeFollowUp);
            } catch (JSONException e) {
                Log.d("error", e.getMessage());
            }
            VolleyClient volleyClient = new VolleyClient(context);
            // Request errors go to CallbackDispatcher with the adapter.
            volleyClient.sendPostRequestWithJsonPara(context, "/api/eAppointment/Mob_GetEncounterForCheckin", requestJsonVal, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject jsonObject = (JSONObject) response;
                    Utils.showApiResponse("/api/eAppointment/Mob_GetEncounterForCheckin", "" + response);
                    if (!TextUtils.isEmpty(jsonObject.toString())) {
                        try {
                            boolean status = Boolean.parseBoolean(jsonObject.getString("status"));

                            // statusMsg is tested before status, so "Check-in not done" starts
                            // checkInForHospitalAPI with a false free follow-up flag even when
                            // status is true. The progress dialog is cancelled first because that
                            // method shows its own.
                            if (jsonObject.getString("statusMsg").equals("Check-in not done")) {
                                StaticData.isProgressCancel();
                                checkInForHospitalAPI(position, model, appointmentDate,false);
                            }
                            else if (!status) {
                                StaticData.isProgressCancel();
                                StaticData.showCustomSignleButton(context, context.getResources().getString(R.string.strCheckin), jsonObject.getString("statusMsg"));
                            }
                            else {
                                StaticData.isProgressCancel();
                                checkinDone = true;
                                patFinEncounterId = jsonObject.getString("patFinEncounterId");
                                billNo = jsonObject.getString("billNo");
                                invoiceUrl = jsonObject.getString("invoiceUrl");
                                // This path shows a toast in addition to the success dialog that
                                // follows storage.
                                Toast.makeText(context, "Appointment is checked-in successfully.", Toast.LENGTH_SHORT).show();

                                String appointmentCode;
                                if(StaticData.isCheckGuestUser()) {
                                    appointmentCode = "#" + "1" + model.getLocationCodeId() + "||" + model.getMrno() + "||" + model.getApptAllocationId() + "||" + StaticData.appointmentDateOnly(model.getAllocationDateUTC(), "dd-MM-yyyy") + "#";
                                }
                                else {
                                    appointmentCode = "#" + "0" + model.getLocationCodeId() + "||" + model.getMrno() + "||" + model.getApptAllocationId() + "||" + StaticData.appointmentDateOnly(model.getAllocationDateUTC(), "dd-MM-yyyy") + "#";
                                }
                                Bitmap myBitmap = QRCode.from(appointmentCode).withHint(EncodeHintType.MARGIN, 1).withSize(1000, 1000).bitmap();
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                myBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                byte[] byteArray = byteArrayOutputStream.toByteArray();
                                String image1 = Base64.encodeToString(byteArray, 0);
                                long l = dbHandler.addNewCourse(jsonObject.getString("tokenNo"), jsonObject.getString("apptAllocationId"), model.getDoctorName(), appointmentDate, image1, MyPreferences.getInstance().getUserloginData() != null ? MyPreferences.getInstance().getUserloginData().getMrno() : model.getMrno());
                                showCheckinSuccessDialog(MyAppointmentAdapter.this,l,model.getDoctorName(),jsonObject.getString("tokenNo"));
                            }
                        } catch (Exception ex) {
                            Log.d("error", ex.getMessage());
                        }
                    } else {
                        StaticData.isProgressCancel();
                        try {
                            StaticData.showCustomSignleButton(context, context.getResources().getString(R.string.strCheckin), jsonObject.getString("statusMsg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new CallbackDispatcher(this));
        }
    }
    /**
     * Runs the same flow as getEncounterId for free follow-ups, with these differences. The
     * request always sends IsFreeFollowUp true, whatever the parameter, and "Check-in not done"
     * hands off with true. The response is not passed to Utils.showApiResponse, no toast appears
     * on success, and request errors go to ResponseCallback3.
     */
    public void getEncounterId1(int position, ViewAllAppointmentModel model, String appointmentDate, boolean IsFreeFollowUp) {
        if (Connectivity.isConnected(context)) {
            StaticData.isProgressShow(context, "Please wait");
            JSONObject requestJsonVal = null;
            try {
                requestJsonVal = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    requestJsonVal.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                }
                requestJsonVal.put("ApptAllocationId", ((ViewAllAppointmentModel) appointments.get(position)).getApptAllocationId());
                requestJsonVal.put("LocationCode", ((ViewAllAppointmentModel) appointments.get(position)).getLocationCode());
                requestJsonVal.put("HospitalId", ((ViewAllAppointmentModel) appointments.get(position)).getHospitalId());
                requestJsonVal.put("IsFreeFollowUp", true);
            } catch (JSONException e) {
                Log.d("error", e.getMessage());
            }
            VolleyClient volleyClient = new VolleyClient(context);
            volleyClient.sendPostRequestWithJsonPara(context, "/api/eAppointment/Mob_GetEncounterForCheckin", requestJsonVal, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject jsonObject = (JSONObject) response;

                    if (!TextUtils.isEmpty(jsonObject.toString())) {
                        try {
                            boolean status = Boolean.parseBoolean(jsonObject.getString("status"));

                            if (jsonObject.getString("statusMsg").equals("Check-in not done")) {
                                StaticData.isProgressCancel();
                                checkInForHospitalAPI(position, model, appointmentDate,true);
                            }
                            else if (!status) {
                                StaticData.isProgressCancel();
                                StaticData.showCustomSignleButton(context, context.getResources().getString(R.string.strCheckin), jsonObject.getString("statusMsg"));
                            }
                            else {
                                StaticData.isProgressCancel();
                                checkinDone = true;
                                patFinEncounterId = jsonObject.getString("patFinEncounterId");
                                billNo = jsonObject.getString("billNo");
                                invoiceUrl = jsonObject.getString("invoiceUrl");

                                String appointmentCode;
                                if(StaticData.isCheckGuestUser()) {
                                    appointmentCode = "#" + "1" + model.getLocationCodeId() + "||" + model.getMrno() + "||" + model.getApptAllocationId() + "||" + StaticData.appointmentDateOnly(model.getAllocationDateUTC(), "dd-MM-yyyy") + "#";
                                }
                                else {
                                    appointmentCode = "#" + "0" + model.getLocationCodeId() + "||" + model.getMrno() + "||" + model.getApptAllocationId() + "||" + StaticData.appointmentDateOnly(model.getAllocationDateUTC(), "dd-MM-yyyy") + "#";
                                }
                                Bitmap myBitmap = QRCode.from(appointmentCode).withHint(EncodeHintType.MARGIN, 1).withSize(1000, 1000).bitmap();
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                myBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                byte[] byteArray = byteArrayOutputStream.toByteArray();
                                String image1 = Base64.encodeToString(byteArray, 0);
                                long l = dbHandler.addNewCourse(jsonObject.getString("tokenNo"), jsonObject.getString("apptAllocationId"), model.getDoctorName(), appointmentDate, image1, MyPreferences.getInstance().getUserloginData() != null ? MyPreferences.getInstance().getUserloginData().getMrno() : model.getMrno());
                                showCheckinSuccessDialog(MyAppointmentAdapter.this,l,model.getDoctorName(),jsonObject.getString("tokenNo"));

                            }
                        } catch (Exception ex) {
                            Log.d("error", ex.getMessage());
                        }
                    } else {
                        StaticData.isProgressCancel();
                        try {
                            StaticData.showCustomSignleButton(context, context.getResources().getString(R.string.strCheckin), jsonObject.getString("statusMsg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new ResponseCallback3(this));
        }
    }

    /**
     * The constructor stores the host's implementation in checkedinViewAllScreen.
     */
    public interface afterCheckedinViewAllScreen {
        void showViewAllScreen();
    }
}
