/*
 * A settings screen that shows a list of labelled rows and acts on the row the user taps. Each row
 * is a map whose only "value" key holds a localized label. onclickItem compares the tapped text
 * with the same string resources, so the labels also serve as the row identifiers. The account
 * rows are left out for guests and doctors. A tap opens a screen, the store page or a logout
 * confirmation, or builds a two-language picker dialog. That dialog is kept in a field so
 * onDestroy can cancel it.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.LanguageAdapter;
import com.torvofen.yarhealthcareapp.adapter.SettingAdepter;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.Environment;
import com.torvofen.yarhealthcareapp.interfaces.SettingItemListener;
import com.torvofen.yarhealthcareapp.model.LanguageModel;
import com.torvofen.yarhealthcareapp.roomDB.DSFHViewModel;
import com.torvofen.yarhealthcareapp.ui.ChangePasswordActivity;
import com.torvofen.yarhealthcareapp.ui.LinkPatientPageActivity;
import com.torvofen.yarhealthcareapp.ui.PatientExperienceActivity;
import com.torvofen.yarhealthcareapp.ui.SettingsActivity;
import com.torvofen.yarhealthcareapp.ui.SwitchPatientPageActivity;
import com.torvofen.yarhealthcareapp.ui.WebviewActivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CallbackDispatcher;
import unnamed.StringAppender;
import unnamed.MultiCallback2;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SettingsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SettingsFragment extends Fragment implements SettingItemListener {
    public static final int INITIAL_VALUE = 0;
    public TextView appVersionText;
    public Dialog languageDialog;
    public RecyclerView settingsList;

    public DSFHViewModel viewModel;

    public String activityName = SettingsActivity.class.getName();


    public SettingsFragment() {
        // Required empty public constructor
    }


    /**
     * The two strings are stored in the arguments bundle under the keys "param1" and "param2".
     */
    public static SettingsFragment newInstance(String param1, String param2) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This runs before the layout is inflated and before any label below is read from
        // resources.
        StaticData.setForceFullyLanguage(getActivity());
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // The view model is scoped to this fragment, so it is reused across configuration changes
        // while the fragment lives.
        viewModel = ViewModelProviders.of(this).get(DSFHViewModel.class);
        settingsList = view.findViewById(R.id.rvSettings);
        appVersionText = view.findViewById(R.id.tvAppVersion);

        // The version name is appended directly after the app_version label text.
        String versionString = getResources().getString(R.string.app_version) + Utils.getAppVersionName(getActivity());
        appVersionText.setText(versionString);

        // The rows appear in insertion order: privacy policy, then the three account rows when
        // allowed, then language, report an issue, rate the app and log out. A guest sees 5 rows
        // and a regular patient sees 8.
        ArrayList<HashMap<String, String>> settingsItems = new ArrayList<>();

        HashMap<String, String> privecyMap = new HashMap<>();
        privecyMap.put("value", getResources().getString(R.string.privacy_policy));
        settingsItems.add(privecyMap);

        // The change password, switch patient and link patient rows are shown only to users who
        // are neither guests nor flagged "is_doctor".
        if (!StaticData.isCheckGuestUser() && !MyPreferences.getInstance().getBooleanValue("is_doctor")) {
            HashMap<String, String> changePasswordMap = new HashMap<>();
            changePasswordMap.put("value", getResources().getString(R.string.change_password));
            settingsItems.add(changePasswordMap);

            HashMap<String, String> switchPatientMap = new HashMap<>();
            switchPatientMap.put("value", getResources().getString(R.string.item_txt_switch_patient));
            settingsItems.add(switchPatientMap);

            HashMap<String, String> linkPatientMap = new HashMap<>();
            linkPatientMap.put("value", getResources().getString(R.string.item_txt_link_patient));
            settingsItems.add(linkPatientMap);
        }

        HashMap<String, String> changeLanguageMap = new HashMap<>();
        changeLanguageMap.put("value", getResources().getString(R.string.change_language));
        settingsItems.add(changeLanguageMap);


        HashMap<String, String> reportIssueMap = new HashMap<>();
        reportIssueMap.put("value", getResources().getString(R.string.report_an_issue));
        settingsItems.add(reportIssueMap);

        HashMap<String, String> rateTheAppMap = new HashMap<>();
        rateTheAppMap.put("value", getResources().getString(R.string.rate_the_app));
        settingsItems.add(rateTheAppMap);


        HashMap<String, String> logOutMap = new HashMap<>();
        logOutMap.put("value", getResources().getString(R.string.log_out));
        settingsItems.add(logOutMap);


        SettingAdepter settingAdepter = new SettingAdepter(getActivity(), settingsItems, this);
        settingsList.setHasFixedSize(true);
        settingsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        settingsList.setAdapter(settingAdepter);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling here keeps an open language dialog from outliving the fragment.
        if (languageDialog != null) {
            languageDialog.cancel();
        }
    }

    @Override
    public void onclickItem(String value) {
        if (value.equalsIgnoreCase(getResources().getString(R.string.privacy_policy))) {
            Intent privacyPolicyIntent = new Intent(getActivity(), WebviewActivity.class);
            String privacyUrl = "";
            // Production builds take the base URL from preferences. Other builds join
            // Environment.TEST_BASE_URL with the same page path.
            if (Config.IS_PRODUCTION_ENABLE) {
                privacyUrl = MyPreferences.getInstance().getBaseUrl() + "/privacypolicy.html";
            } else {
                privacyUrl = StringAppender.appendPair(new StringBuilder(), Environment.TEST_BASE_URL, "/privacypolicy.html");
            }
            privacyPolicyIntent.putExtra("PRIVACY_POLICY_URL", privacyUrl);
            startActivity(privacyPolicyIntent);
        } else if (value.equalsIgnoreCase(getResources().getString(R.string.change_password))) {
            Intent privacyPolicyIntent = new Intent(getActivity(), ChangePasswordActivity.class);
            startActivity(privacyPolicyIntent);
        } else if (value.equalsIgnoreCase(getResources().getString(R.string.item_txt_switch_patient))) {
            startActivity(new Intent(getActivity(), SwitchPatientPageActivity.class));
        } else if (value.equalsIgnoreCase(getResources().getString(R.string.item_txt_link_patient))) {
            startActivity(new Intent(getActivity(), LinkPatientPageActivity.class));
        } else if (value.equalsIgnoreCase(getResources().getString(R.string.report_an_issue))) {
            Intent privacyPolicyIntent = new Intent(getActivity(), PatientExperienceActivity.class);
            startActivity(privacyPolicyIntent);
        } else if (value.equalsIgnoreCase(getResources().getString(R.string.rate_the_app))) {
            final String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
            try {
                // If no app can open the store link, the ActivityNotFoundException is only logged
                // and nothing is shown to the user.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                Log.d("SettingActivity", "error", anfe);
            }
        } else if (value.equalsIgnoreCase(getResources().getString(R.string.log_out))) {
            // The confirmation dialog uses the logout title and message with yes and no buttons.
            // The response to those buttons is handed to a CallbackDispatcher built on this
            // fragment.
            StaticData.showDialogWithCustomData(getActivity(), getResources().getString(R.string.log_out), getResources().getString(R.string.logout_msg), getResources().getString(R.string.yes), getResources().getString(R.string.no), new CallbackDispatcher(this));
        } else if (value.equalsIgnoreCase(getResources().getString(R.string.change_language))) {
            // Each tap builds a new dialog and overwrites the field, so onDestroy cancels only the
            // latest one.
            languageDialog = new Dialog(getActivity());
            LayoutInflater layoutInflater = getLayoutInflater();
            // The view is inflated with no parent, so the layout's root layout parameters are not
            // applied.
            View dialogView = layoutInflater.inflate(R.layout.dialog_language, null);
            RecyclerView languageRecyclerView = dialogView.findViewById(R.id.rvDialogLanguage);
            languageRecyclerView.setHasFixedSize(true);
            languageRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            languageDialog.setContentView(dialogView);
            // The picker offers exactly two entries, English as "en" and Arabic as "ar". The list
            // is also given to the MultiCallback2 that the adapter receives.
            ArrayList<LanguageModel> mylist = new ArrayList<>();
            LanguageModel language = new LanguageModel();
            language.setLanguageTitle(getResources().getString(R.string.english));
            language.setLanguageCode("en");
            mylist.add(language);
            LanguageModel arabicLanguage = new LanguageModel();
            arabicLanguage.setLanguageTitle(getResources().getString(R.string.arabic));
            arabicLanguage.setLanguageCode("ar");
            mylist.add(arabicLanguage);
            LanguageAdapter adapter = new LanguageAdapter(getActivity(), mylist, new MultiCallback2(this, mylist));
            languageRecyclerView.setAdapter(adapter);
            languageDialog.show();
        }
    }
}
