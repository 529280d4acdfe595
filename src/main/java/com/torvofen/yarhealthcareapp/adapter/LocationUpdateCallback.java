/*
 * Handles one location result for one appointment row and turns it into the row's check-in state.
 * It stops further updates, stores the newest position on the adapter and works out the distance
 * to the appointment's clinic coordinates. It then shows the row's two check-in layouts, and
 * enables them only when the appointment is today, passes the clinic, fee and payment checks, and
 * lies under 1 km away. The adapter's latitude, longitude and distanceFromLocation fields are
 * written here, so they always hold the values from the most recent result handled by any row.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.location.Location;
import android.view.View;

import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LocationUpdateCallback extends LocationCallback {
    public final MyAppointmentAdapter adapter;
    public final ViewAllAppointmentModel model;
    public final MyAppointmentAdapter.AppointmentViewHolder holder;

    public LocationUpdateCallback(MyAppointmentAdapter adapter, ViewAllAppointmentModel model, MyAppointmentAdapter.AppointmentViewHolder holder) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        // The callback unregisters itself before doing any work, so updates stop once the first
        // delivered result reaches here.
        LocationServices.getFusedLocationProviderClient(this.adapter.context.getApplicationContext()).removeLocationUpdates(this);
        if (locationResult != null && locationResult.getLocations().size() > 0) {
            // The last entry is taken as the newest fix; with three locations delivered, index 2
            // is read.
            int latestLocationIndex = locationResult.getLocations().size() - 1;
            double latitude = locationResult.getLocations().get(latestLocationIndex).getLatitude();
            double longitude = locationResult.getLocations().get(latestLocationIndex).getLongitude();
            this.adapter.latitude = latitude;
            this.adapter.longitude = longitude;
            Location location = new Location("providerNA");
            location.setLongitude(longitude);
            location.setLatitude(latitude);
            // Both today and the appointment time are rendered as day, month-name and year text,
            // so the equals check below compares calendar days and ignores the time of day.
            SimpleDateFormat simpleDate = new SimpleDateFormat("dd MMMM yyyy");
            String currentDate = simpleDate.format(new Date());
            String appointmentTime = StaticData.MultiLanDateFormatChange(this.model.getAllocationDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMMM yyyy");
            // parseDouble throws NullPointerException on a null coordinate and
            // NumberFormatException on non-numeric text.
            double lat2 = Double.parseDouble(this.model.getLocationLatitude());
            double lon2 = Double.parseDouble(this.model.getLocationLongitude());
            // great-circle distance in kilometres between the clinic and the current position
            double theta = lon2 - this.adapter.longitude;
            double sinProduct = Math.sin(this.adapter.deg2rad(this.adapter.latitude)) * Math.sin(this.adapter.deg2rad(lat2));
            double cosProduct = Math.cos(this.adapter.deg2rad(this.adapter.latitude)) * Math.cos(this.adapter.deg2rad(lat2));
            // acos gives the central angle in radians. Multiplying by 180/π converts it to
            // degrees, by 60 to nautical miles, by 1.1515 to statute miles and by 1.609344 to
            // kilometres. One degree is about 111.19 km, so an angle of 0.01° is about 1.11 km,
            // just over the 1 km limit below.
            this.adapter.distanceFromLocation = Math.acos(Math.cos(this.adapter.deg2rad(theta)) * cosProduct + sinProduct) * 180.0 / Math.PI * 60.0 * 1.1515 * 1.609344;
            // Check-in is considered only for an appointment dated today that is not at an
            // executive clinic, needs no extra fee and whose payment status code is not 99.
            if (appointmentTime.equals(currentDate) && !this.model.getExecutiveClinic() && !this.model.getExtraFeeRequired() && this.model.getPaymentStatusCode() != 99) {
                if (this.model.isVc() == 1 || this.model.isVc() == 2) {
                    if (this.model.getSpecialityId() != 0) {
                        this.holder.checkinLayout.setVisibility(View.VISIBLE);
                        this.holder.checkinFoldableLayout.setVisibility(View.VISIBLE);
                    } else {
                        this.holder.checkinLayout.setVisibility(View.VISIBLE);
                        this.holder.checkinFoldableLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Only this branch enables the layouts. In the other branches only visibility is
                // set, so their enabled state stays whatever it was before.
                if (this.adapter.distanceFromLocation < 1.0D) {
                    this.holder.checkinLayout.setVisibility(View.VISIBLE);
                    this.holder.checkinLayout.setEnabled(true);
                    this.holder.checkinFoldableLayout.setVisibility(View.VISIBLE);
                    this.holder.checkinFoldableLayout.setEnabled(true);
                } else {
                    this.holder.checkinLayout.setVisibility(View.VISIBLE);
                    this.holder.checkinFoldableLayout.setVisibility(View.VISIBLE);
                }
            } else {
                this.holder.checkinLayout.setVisibility(View.VISIBLE);
                this.holder.checkinFoldableLayout.setVisibility(View.VISIBLE);
            }
        }

    }

}
