/*
 * Decides whether choosing a region location can go on through the caller's normal location flow,
 * or whether the server must first be asked about an earlier appointment. manageSMSUser compares
 * the SMS-staff flag from StaticData with whether the hospital id is "6". A matching pair goes
 * straight to the callback. A mismatch posts the login's MRNO, the hospital id and the flag to the
 * previous-appointment check. An answer that calls for a message opens a Yes/No dialog whose
 * handlers are given this object, any other parsed answer returns to the normal flow, and failures
 * only show a toast.
 */
package com.torvofen.yarhealthcareapp.ui.feature;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.model.FeatureSMSResponse;
import com.torvofen.yarhealthcareapp.model.RegionLocationModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogClickHandler;
import unnamed.LocationClearClickListener;

public class Feature_SMSLocation {


    /**
     * Both fields hold the same activity: activity owns the dialog, context is used for resources,
     * StaticData lookups and toasts.
     */
    public AppCompatActivity activity;
    public Context context;
    public Feature_SMSLocation_CallBack callback;
    public Feature_SMSLocation(AppCompatActivity activity, Feature_SMSLocation_CallBack callback){
        this.activity=activity;
        this.context=activity;
        this.callback=callback;
    }
    public void manageSMSUser(RegionLocationModel modelregionlocation){
        // Staff with hospital "6", or non-staff with any other id, need no check. For example,
        // staff with "12" or non-staff with "6" go to the server. getHospitalId() must not be
        // null, since equals is called on it.
        if((StaticData.isSmsStaff(context) && modelregionlocation.getHospitalId().equals("6")) || (!StaticData.isSmsStaff(context) && !modelregionlocation.getHospitalId().equals("6"))){
            if(callback!=null){
                callback.backToNormalLocationFlow();
            }
        }else{
            if (Connectivity.isConnected(context)) {
                JSONObject jsonObject=new JSONObject();
                try {
                    // Without a login or with an empty MRNO the object stays empty and is still
                    // posted.
                    if(StaticData.getLogin(context)!=null && !TextUtils.isEmpty(StaticData.getLogin(context).getMrno())){
                        jsonObject.put("MRNO", StaticData.getLogin(context).getMrno());
                        jsonObject.put("HospitalId", modelregionlocation.getHospitalId());
                        jsonObject.put("IsSmsStaff", StaticData.isSmsStaff(context));
                    }

                }catch (JSONException e){
                    // A failed put leaves the keys already added, and the request is sent anyway.
                    Log.e("JSONException", ":", e);
                }
                VolleyClient volleyClient = new VolleyClient(context);
                volleyClient.sendPostRequestWithJsonPara(context, "/api/eAppointment/Mob_CheckPreviousAppointment", jsonObject, new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        JSONObject response = (JSONObject) o;
                        if (!TextUtils.isEmpty(response.toString())) {
                            Utils.showApiResponse("/api/eAppointment/Mob_CheckPreviousAppointment",response.toString());
                            // The progress indicator is cancelled before any branch runs, so it
                            // closes whether or not a dialog follows.
                            StaticData.isProgressCancel();
                            FeatureSMSResponse objFeatureSMSResponse=new Gson().fromJson(response.toString(),FeatureSMSResponse.class);
                            // Both flags must be true for the dialog; a false status or a false
                            // message flag falls through to the normal flow.
                            if(objFeatureSMSResponse.getStatus() && objFeatureSMSResponse.getShowMessage()){
                                if(objFeatureSMSResponse.getShowMessage()){
                                    //Show confirmation dialog with the server message
                                    String title=context.getString(R.string.bukAppmnt);
                                    String message=objFeatureSMSResponse.getMessage();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle(title);
                                    builder.setMessage(message);
                                    // Not cancelable, so back or an outside tap cannot dismiss it;
                                    // the user must pick Yes or No.
                                    builder.setCancelable(false);
                                    builder.setPositiveButton(context.getString(R.string.yes), new DialogClickHandler(Feature_SMSLocation.this));
                                    builder.setNegativeButton(context.getString(R.string.no),new LocationClearClickListener(Feature_SMSLocation.this));
                                    AlertDialog alertdialog=  builder.create();
                                    alertdialog.show();
                                    // getButton only returns the button once show() has built the
                                    // dialog's views, so this styling must come after show().
                                    Button positiveButton = alertdialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                    positiveButton.setBackgroundColor(Color.TRANSPARENT);
                                    // The two-argument getColor with a theme exists from API 23;
                                    // older devices use the one-argument form.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        positiveButton.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark, null));
                                    }else{
                                        positiveButton.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                                    }
                                }else{
                                    //Dont show Dialog
                                    if(callback!=null){
                                        callback.backToNormalLocationFlow();
                                    }
                                }


                            }else{
                                if(callback!=null){
                                    callback.backToNormalLocationFlow();
                                }
                            }



                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error or when offline the callback is not called, so the location
                        // flow stops at the toast.
                        StaticData.isProgressCancel();
                        StaticData.showToast(context, context.getResources().getString(R.string.something_went_wrong));
                    }
                });
            }else{
                StaticData.showToast(context, context.getResources().getString(R.string.internetnotavailable));

            }
        }
    }
    /**
     * Implemented by the caller. backToNormalLocationFlow is the one method manageSMSUser calls.
     */
    public interface Feature_SMSLocation_CallBack{
        public void backToNormalLocationFlow();
        public void clearLocationField();
    }


}
