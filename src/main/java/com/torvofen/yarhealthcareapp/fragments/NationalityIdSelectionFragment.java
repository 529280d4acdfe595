/*
 * A dialog fragment that lists the patients matching one ID and hands the chosen one to the OTP
 * screen. The patient list and the remember-me flag come through the constructor. onCreateView
 * gives the list to PatientNationalityIDAdapter with this fragment as its selection listener. When
 * the adapter reports a choice, onNationalityIdSelection starts OTPActivity with that patient's
 * details as extras and then dismisses the dialog.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.PatientNationalityIDAdapter;
import com.torvofen.yarhealthcareapp.interfaces.PatientNationalityIdSelectListListener;
import com.torvofen.yarhealthcareapp.model.PatientNationalityIdModel;
import com.torvofen.yarhealthcareapp.ui.OTPActivity;

import java.util.List;
import java.util.Objects;

/**
 * Dialog listing the patients (MRNs) registered under one Saudi or Iqama ID. Picking one closes
 * it and opens OTPActivity for a national-ID login with that patient's MRN, mobile number and
 * refresh token, keeping the remember-me choice of the login screen.
 */
public class NationalityIdSelectionFragment extends DialogFragment implements PatientNationalityIdSelectListListener {

    public int selectedIndex;
    /**
     * Handed to the adapter as given.
     */
    public List<PatientNationalityIdModel> patients;
    /**
     * Passed on unchanged as the "isKeepMeLogin" extra.
     */
    public boolean isKeepMeLogin;

    public NationalityIdSelectionFragment(int selectedIndex, List<PatientNationalityIdModel> patients, boolean isKeepMeLogin) {
        this.selectedIndex = selectedIndex;
        this.patients = patients;
        this.isKeepMeLogin = isKeepMeLogin;
    }

    /**
     * The no-arg constructor leaves patients null and isKeepMeLogin false.
     */
    public NationalityIdSelectionFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(R.layout.fragment_nationality_id_selection, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerSearch);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passing this makes the adapter call onNationalityIdSelection when a row is picked.
        recyclerView.setAdapter(new PatientNationalityIDAdapter(getContext(), patients, this));
        rootView.findViewById(R.id.ivClose).setOnClickListener(view -> dismiss());
        return rootView;
    }

    @Override
    public void onNationalityIdSelection(PatientNationalityIdModel patient) {
        // requireActivity throws if the fragment is no longer attached.
        Intent intent = new Intent(requireActivity(), OTPActivity.class);
        // The extra keys are string literals with no shared constant, so any rename must also be
        // made by hand wherever they are read.
        intent.putExtra("mrnno", patient.getMrno());
        intent.putExtra("mobilenumber", patient.getMobileNo());
        intent.putExtra("refreshToken", patient.getRefreshTokenNo());
        intent.putExtra("isKeepMeLogin", isKeepMeLogin);
        // Flags the login as coming from an ID lookup rather than an MRN entry.
        intent.putExtra("NATIONALITY_ID_LOGIN", true);
        startActivity(intent);
        // Dismissed after the activity is started, so the dialog is gone when the user comes back.
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full width, with the height fitting the list.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Objects.requireNonNull(getDialog().getWindow()).setAttributes(params);
    }
}
