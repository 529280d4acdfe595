/*
 * Builds the settings menu and acts on taps in it. onCreate binds the toolbar and shows the app
 * version. It then fills a list of single-entry maps keyed "value" with localized labels, adding
 * the change-password, switch-patient and link-patient rows only for a signed-in user who is not a
 * doctor. The adapter reports taps back through onclickItem. That method matches the tapped label
 * against the same string resources to open a web page, another screen, the store listing, a
 * logout confirmation or a language picker dialog. The language dialog is kept in a field so that
 * onDestroy can cancel it.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CallbackWrapper;
import unnamed.ResponseDispatcher;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, SettingItemListener {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecyclerView settingsRecyclerView;

    /**
     * Replaced by a new dialog on each language tap; kept so that onDestroy can cancel whichever
     * one is current.
     */
    public Dialog languageDialog;
    public TextView versionText;

    public String className = SettingsActivity.class.getName();
    public DSFHViewModel viewModel;

    @Override
    public void onBackPressed() {
        // Returns result code 2 with an empty intent to the caller, which the toolbar back button
        // does not do.
        Intent returnIntent = new Intent();
        setResult(2, returnIntent);
        finish();
    }

    @Override
    public void onClick(View view) {
        // The toolbar back button only finishes, and the home icon is hidden in onCreate even
        // though it has a listener.
        switch (view.getId()) {
            case R.id.txtBack:
                finish();
                break;
            case R.id.img_home:
                // The "home_pressed" broadcast goes through the local manager before this screen
                // closes.
                Intent intent = new Intent("home_pressed");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.settings_activity);

        viewModel = ViewModelProviders.of(SettingsActivity.this).get(DSFHViewModel.class);

        setSupportActionBar(findViewById(R.id.toolbar));

        TextView txtBack = (TextView) findViewById(R.id.txtBack);
        ImageView homeImage = findViewById(R.id.img_home);
        Toolbar toolbarnew = (Toolbar) findViewById(R.id.toolbarnew);
        txtBack.setVisibility(View.VISIBLE);
        homeImage.setVisibility(View.GONE);
        txtBack.setOnClickListener(this);
        homeImage.setOnClickListener(this);

        settingsRecyclerView = (RecyclerView) findViewById(R.id.rvSettings);
        versionText = findViewById(R.id.tvAppVersion);

        // The version label is the localized prefix followed directly by the version name, with no
        // separator added here.
        versionText.setText(getResources().getString(R.string.app_version) + Utils.getAppVersionName(this));

        // Each row is a one-entry map keyed "value". The label text itself is what onclickItem
        // matches later, so both places must use the same string resources.
        ArrayList<HashMap<String, String>> listItem = new ArrayList<>();

        HashMap<String, String> map0 = new HashMap<>();
        map0.put("value", this.getResources().getString(R.string.privacy_policy));
        listItem.add(map0);

        // Guests and doctors see four rows: privacy, language, rating and logout. Other users get
        // seven, with the three account rows placed between privacy and language.
        if (!StaticData.isCheckGuestUser()) {
            if (!MyPreferences.getInstance().getBooleanValue("is_doctor")) {
                HashMap<String, String> map_change_pwd = new HashMap<>();
                map_change_pwd.put("value", this.getResources().getString(R.string.change_password));
                listItem.add(map_change_pwd);

                HashMap<String, String> map_switch_pati = new HashMap<>();
                map_switch_pati.put("value", this.getResources().getString(R.string.item_txt_switch_patient));
                listItem.add(map_switch_pati);

                HashMap<String, String> map_link_patient = new HashMap<>();
                map_link_patient.put("value", this.getResources().getString(R.string.item_txt_link_patient));
                listItem.add(map_link_patient);
            }
        }

        HashMap<String, String> map1 = new HashMap<>();
        map1.put("value", this.getResources().getString(R.string.change_language));
        listItem.add(map1);

        HashMap<String, String> map2 = new HashMap<>();
        map2.put("value", this.getResources().getString(R.string.rate_the_app));
        listItem.add(map2);

        HashMap<String, String> map3 = new HashMap<>();
        map3.put("value", this.getResources().getString(R.string.log_out));
        listItem.add(map3);

        // This activity is passed as the item listener, so row taps arrive in onclickItem.
        SettingAdepter settingAdepter = new SettingAdepter(this, listItem, this);

        settingsRecyclerView.setHasFixedSize(true);
        settingsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        settingsRecyclerView.setAdapter(settingAdepter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels a language dialog that may still be showing, so it does not outlive this
        // activity.
        if (languageDialog != null) {
            languageDialog.cancel();
        }
    }

    @Override
    public void onclickItem(String clickedItem) {
        // Matching compares label text ignoring case, in this branch order. Two resources with
        // equal text would therefore both route to the first matching branch.
        if (clickedItem.equalsIgnoreCase(this.getResources().getString(R.string.privacy_policy))) {
            Intent callWebV = new Intent(SettingsActivity.this, WebviewActivity.class);
            // Production builds use the stored base URL and other builds the test base URL; both
            // append the privacy page path.
            String urlAppend = Config.IS_PRODUCTION_ENABLE ? MyPreferences.getInstance().getBaseUrl() + "/privacypolicy.html" : Environment.TEST_BASE_URL + "/privacypolicy.html";
            callWebV.putExtra("PRIVACY_POLICY_URL", urlAppend);
            startActivity(callWebV);
        } else if (clickedItem.equalsIgnoreCase(this.getResources().getString(R.string.change_password))) {
            Intent callChangePwd = new Intent(SettingsActivity.this, ChangePasswordActivity.class);
            startActivity(callChangePwd);
        } else if (clickedItem.equalsIgnoreCase(this.getResources().getString(R.string.item_txt_switch_patient))) {
            Intent callChangePwd = new Intent(SettingsActivity.this, SwitchPatientPageActivity.class);
            startActivity(callChangePwd);
        } else if (clickedItem.equalsIgnoreCase(this.getResources().getString(R.string.item_txt_link_patient))) {
            Intent callChangePwd = new Intent(SettingsActivity.this, LinkPatientPageActivity.class);
            startActivity(callChangePwd);
        } else if (clickedItem.equalsIgnoreCase(this.getResources().getString(R.string.rate_the_app))) {
            String appPackageName = this.getPackageName();
            try {
                // Opens the store page for this app's own package id. If no app can handle the
                // view intent, the exception is only logged.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                Log.d("SettingActivity", "error", anfe);
            }
        } else if (clickedItem.equalsIgnoreCase(this.getResources().getString(R.string.log_out))) {
            // Yes/no confirmation whose answer goes to a ResponseDispatcher bound to this
            // activity.
            StaticData.showDialogWithCustomData(this, this.getResources().getString(R.string.log_out), this.getResources().getString(R.string.logout_msg), this.getResources().getString(R.string.yes), this.getResources().getString(R.string.no), new ResponseDispatcher(SettingsActivity.this));
        } else if (clickedItem.equalsIgnoreCase(this.getResources().getString(R.string.change_language))) {
            // A new dialog is built on every language tap, and the field keeps only the latest
            // one.
            languageDialog = new Dialog(SettingsActivity.this);

            LayoutInflater inflater = this.getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.dialog_language, null);

            RecyclerView rvDialogLanguage = (RecyclerView) dialogLayout.findViewById(R.id.rvDialogLanguage);

            rvDialogLanguage.setHasFixedSize(true);
            rvDialogLanguage.setLayoutManager(new LinearLayoutManager(this));
            languageDialog.setContentView(dialogLayout);

            // Offers English and Arabic with codes "en" and "ar". The same list is given to both
            // the adapter and the CallbackWrapper.
            ArrayList<LanguageModel> listItem = new ArrayList<>();

            LanguageModel model1 = new LanguageModel();
            model1.setLanguageTitle(this.getResources().getString(R.string.english));
            model1.setLanguageCode("en");
            listItem.add(model1);

            LanguageModel model2 = new LanguageModel();
            model2.setLanguageTitle(this.getResources().getString(R.string.arabic));
            model2.setLanguageCode("ar");
            listItem.add(model2);

            LanguageAdapter languageAdapter = new LanguageAdapter(this, listItem, new CallbackWrapper(SettingsActivity.this, listItem));
            rvDialogLanguage.setAdapter(languageAdapter);

            languageDialog.show();
        }
    }

}
