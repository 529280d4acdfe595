/*
 * Holds the choices made while booking a radiology appointment in one lazily created shared
 * instance, so that each screen of the flow reads and writes the same provider, slot, resource,
 * insurance and date fields through plain getters and setters. A few flags and the popup state are
 * static, so their values do not depend on any instance. Once startTimer runs, a java.util.Timer
 * repeatedly fires SlotLockTask, which calls lockAPI to send one lock request covering every
 * selected slot id. stopTimer ends that repetition. lockAPI passes the Context stored by init, so
 * init needs to have stored a Context first; otherwise null is passed.
 */
package com.torvofen.yarhealthcareapp.apicommunicator;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torvofen.yarhealthcareapp.interfaces.LockUnLockStatus;
import com.torvofen.yarhealthcareapp.model.bookappointment.SpecialistPhysicianModelNew;
import com.torvofen.yarhealthcareapp.model.bookappointment.SpecialistPhysicianModelNewResource;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.CallbackDispatcher;
import unnamed.CallbackDispatcher2;

public class RadiologyBookingManager {

    /**
     * getInstance creates this on its first call and returns the same object on every later call.
     */
    public static RadiologyBookingManager instance = null;
    /**
     * Static and shared by every instance. Only init sets it, and get and lockAPI read it.
     */
    public static Context appContext;
    //Singleton data which need to be preserved throughout booking process.
    public static boolean isRejectedInsurance = false,walletCheck = false,ISRadiologyAppointment = false;
    /**
     * Static popup state, which starts as the string "UnBlocked".
     */
    public static String ServiceBlockPopup = "UnBlocked";
    /**
     * Ints start at 0 and Strings at null, so those are the values read before any setter has run.
     */
    public int hospitalId = 0, apptResourceID,apptAllocationId,noSlot,isVCSelected;
    public String providerId ,slotLocationCode, EmpId, resourceName,approvedInsurance,approvedInsuranceStatus,patFinEncounterID;
    public String RejectinsuranceDate,RescheduleServiceName;
    public boolean blockRescheduleFlow,isApprovalRequired;
    /**
     * Starts empty. setSelectedSlotIds replaces this reference with the caller's own list, so
     * later changes the caller makes to that list show up in the next lockAPI call.
     */
    public ArrayList<String> slotIds = new ArrayList<>();
    public SpecialistPhysicianModelNewResource selectedResource = new SpecialistPhysicianModelNewResource();
    public SpecialistPhysicianModelNew selectedService = new SpecialistPhysicianModelNew();
    public String getSlotHospitalId() {
        return slotHospitalId;
    }

    public void setSlotHospitalId(String slotHospitalId) {
        this.slotHospitalId = slotHospitalId;
    }
    public String slotHospitalId = "";



    public String serviceDate = null,getSlots="";
    /**
     * Static shortcut to appContext. Going through getInstance also creates the instance if it
     * does not exist yet.
     */
    public static Context get(){
        return RadiologyBookingManager.getInstance().appContext;
    }

    /**
     * Keeps the first non-null Context it is given and ignores later calls. Passing null leaves
     * the field null, so a later call can still set it.
     */
    public void init(Context c) {
        if(appContext == null){
            appContext = c;
        }
    }

    /**
     * Non-null only while the lock task is scheduled. startTimer and stopTimer treat null as
     * meaning no schedule.
     */
    public Timer timer;

    public static RadiologyBookingManager getInstance() {
        if (instance == null) {
            instance = new RadiologyBookingManager();
        }
        return instance;
    }

    /**
     * A cancelled java.util.Timer cannot take new tasks, so the field is cleared to let startTimer
     * build a fresh Timer.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Runs SlotLockTask at once (delay 0) and then every t milliseconds; for example, t = 30000
     * re-locks the selected slots every 30 s. A call made while a timer exists does nothing, so
     * changing the period needs stopTimer first.
     */
    public void startTimer(int t) {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new SlotLockTask(), 0, t);
        }
    }

    public boolean isRejectedInsurance() {
        return isRejectedInsurance;
    }

    public static boolean isWalletCheck() {
        return walletCheck;
    }

    public static void setWalletCheck(boolean walletCheck) {
        RadiologyBookingManager.walletCheck = walletCheck;
    }

    public static boolean isISRadiologyAppointment() {
        return ISRadiologyAppointment;
    }

    public static void setISRadiologyAppointment(boolean ISRadiologyAppointment) {
        RadiologyBookingManager.ISRadiologyAppointment = ISRadiologyAppointment;
    }



    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String empId) {
        EmpId = empId;
    }

    public boolean isBlockRescheduleflow() {
        return blockRescheduleFlow;
    }

    public String getRejectinsuranceDate() {
        return RejectinsuranceDate;
    }

    public void setRejectinsuranceDate(String rejectinsuranceDate) {
        RejectinsuranceDate = rejectinsuranceDate;
    }

    public void setBlockRescheduleflow(boolean blockRescheduleflow) {
        this.blockRescheduleFlow = blockRescheduleflow;
    }
    public int getApptResourceID() {
        return apptResourceID;
    }

    public void setApptResourceID(int apptResourceID) {
        this.apptResourceID = apptResourceID;
    }

    public int getIsVCSelected() {
        return isVCSelected;
    }

    public void setIsVCSelected(int isVCSelected) {
        this.isVCSelected = isVCSelected;
    }

    public int getNoSlot() {
        return noSlot;
    }

    public void setNoSlot(int noSlot) {
        this.noSlot = noSlot;
    }

    public int getApptAllocationId() {
        return apptAllocationId;
    }

    public void setApptAllocationId(int apptAllocationId) {
        this.apptAllocationId = apptAllocationId;
    }

    public String getPatFinEncounterID() {
        return patFinEncounterID;
    }

    public void setPatFinEncounterID(String patFinEncounterID) {
        this.patFinEncounterID = patFinEncounterID;
    }

    public int getEmrPatDtlsInvOrderID() {
        return emrPatDtlsInvOrderID;
    }

    public void setEmrPatDtlsInvOrderID(int emrPatDtlsInvOrderID) {
        this.emrPatDtlsInvOrderID = emrPatDtlsInvOrderID;
    }

    public int emrPatDtlsInvOrderID;

    public int getApptResourceCategoryID() {
        return apptResourceCategoryID;
    }
    public void setApptResourceCategoryID(int apptResourceCategoryID) {
        this.apptResourceCategoryID = apptResourceCategoryID;
    }
    public int apptResourceCategoryID;
    public String getApprovedInsurance() {
        return approvedInsurance;
    }

    public void setApprovedInsurance(String approvedInsurance) {
        this.approvedInsurance = approvedInsurance;
    }

    public boolean isApprovalRequired() {
        return isApprovalRequired;
    }

    public void setApprovalRequired(boolean approvalRequired) {
        isApprovalRequired = approvalRequired;
    }

    public static void setRejectedInsurance(boolean rejectedInsurance) {
        isRejectedInsurance = rejectedInsurance;
    }

    public String getApprovedInsuranceStatus() {
        return approvedInsuranceStatus;
    }

    public void setApprovedInsuranceStatus(String approvedInsuranceStatus) {
        this.approvedInsuranceStatus = approvedInsuranceStatus;
    }

    public String getRescheduleServiceName() {
        return RescheduleServiceName;
    }

    public void setRescheduleServiceName(String rescheduleServiceName) {
        RescheduleServiceName = rescheduleServiceName;
    }

    public String getGetSlots() {
        return getSlots;
    }

    public void setGetSlots(String getSlots) {
        this.getSlots = getSlots;
    }

    public static String getServiceBlockPopup() {
        return ServiceBlockPopup;
    }

    public static void setServiceBlockPopup(String serviceBlockPopup) {
        ServiceBlockPopup = serviceBlockPopup;
    }

    /**
     * Runs on the Timer's own background thread and passes a null listener, so the periodic locks
     * report to no caller.
     */
    public class SlotLockTask extends TimerTask {
        @Override
        public void run() {
            lockAPI(null);
        }
    }

    @SuppressLint("LongLogTag")
    public void lockAPI(LockUnLockStatus lisner) {
        // Joins the selected ids with commas. For example, ids "12" and "15" build "12,15,", and
        // the trailing comma is then dropped to give "12,15". An empty list gives an empty string.
        StringBuffer sbuffer = new StringBuffer();
        for (int j = 0; j < getInstance().getSelectedSlotIds().size(); j++) {
            sbuffer.append(getInstance().getSelectedSlotIds().get(j) + ",");
        }

        if (sbuffer.length() > 1) {
            sbuffer.deleteCharAt(sbuffer.length() - 1);
        }
        final String slotId = sbuffer.toString();
        HashMap<String, String> requestData = new HashMap<>();
        requestData.put("MRNO", String.valueOf(MyPreferences.getInstance().getUserloginData().getMrno()));
        requestData.put("scheduleSettingsDtlsId", slotId + "");
        requestData.put("ApptResourceID", getInstance().getApptResourceCategoryID() + "");
        // Always true here, so this method only ever asks for a lock.
        requestData.put("isLock", String.valueOf(true));

        APICommunicator.getInstance().callSlotLockUnlockApi(appContext, requestData, new CallbackDispatcher(lisner), CallbackDispatcher2.KIND_ONE);
    }


    public String getProviderID() {
        return providerId;
    }

    public void setProviderID(String providerID) {
        this.providerId = providerID;
    }

    public String getSlotLocationCode() {
        return slotLocationCode;
    }

    public void setSlotLocationCode(String slotLocationCode) {
        this.slotLocationCode = slotLocationCode;
    }

    public String getSelectedDate() {
        return serviceDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.serviceDate = selectedDate;
    }

    public ArrayList<String> getSelectedSlotIds() {
        return slotIds;
    }

    public void setSelectedSlotIds(ArrayList<String> selectedSlotIds) {
        this.slotIds = selectedSlotIds;
    }
    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }
}
