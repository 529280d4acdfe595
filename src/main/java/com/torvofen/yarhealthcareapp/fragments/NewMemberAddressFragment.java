/*
 * A dialog that collects a postal address (three text lines, a zip code and a country, state and
 * city chosen from spinners) and fills in an AddressModel. onCreateView builds the state and city
 * spinners and, when an address is supplied, pre-fills the fields and the country spinner, picking
 * the rows that match the saved names. Picking a state stores its id on the address and posts a
 * CITY drop-down request through the static requestDropDownList. The Done button validates the
 * inputs in a fixed order, copies them into the address and passes it to the
 * AddressSelectionListener before dismissing.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.interfaces.AddressSelectionListener;
import com.torvofen.yarhealthcareapp.model.guestuser.AddressModel;
import com.torvofen.yarhealthcareapp.model.guestuser.AreaListModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.FieldValidation;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.WindowHelper;
import unnamed.MultiScreenResponseHandler;
import unnamed.CountrySelectionListener;
import unnamed.ResponseCallback2;

public class NewMemberAddressFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = NewMemberAddressFragment.class.getName();
    public AddressSelectionListener addressListener;
    public View rootView;
    public AddressModel address;
    public String selectedCountry = "";
    public String selectedState = "";
    public String selectedCity = "";
    /**
     * Server area lists for each level; each matching names list holds a placeholder at index 0
     * and then these names in the same order, so spinner position p maps to area index p - 1.
     */
    public List<AreaListModel> countryAreas;
    public List<AreaListModel> stateAreas;
    public List<AreaListModel> cityAreas;
    public Spinner countrySpinner;
    public Spinner stateSpinner;
    public Spinner citySpinner;
    public EditText addressLine1Field;
    public EditText addressLine2Field;
    public EditText addressLine3Field;
    public TextView titleView;
    public EditText zipCodeField;
    public List<String> countryNames;
    public List<String> stateNames;
    public List<String> cityNames;
    public FieldValidation fieldValidation;
    /**
     * With this constructor address, countryAreas and addressListener stay null, so onCreateView
     * skips the pre-fill and the country spinner.
     */
    public NewMemberAddressFragment() {
    }

    public NewMemberAddressFragment(AddressModel address, List<AreaListModel> countryAreas, AddressSelectionListener addressListener) {
        this.address = address;
        this.countryAreas = countryAreas;
        this.addressListener = addressListener;
    }

    // Loads a drop-down list of the given type and parent id from the server
    public static void requestDropDownList(NewMemberAddressFragment fragment, boolean responseFlag, String listType, int listId) {
        // Without a connection the method only shows a toast and sends nothing. Otherwise it shows
        // the progress indicator first, then posts the request, passing the fragment and
        // responseFlag to the response handler objects.
        if (Connectivity.isConnected(fragment.getActivity())) {
            StaticData.isProgressShow(fragment.getActivity(), fragment.getResources().getString(R.string.pleasewait));
            JSONObject object = new JSONObject();
            // A JSONException is only logged, and the request is still sent with whatever keys
            // were put before it.
            try {
                object.put("ListType", listType);
                object.put("ListId", listId);
            } catch (JSONException e) {
                Log.e(TAG, "JSONException", e);
            }
            new VolleyClient(fragment.getActivity())
                    .sendPostRequestWithJsonPara(fragment.getActivity(), "/api/DropDown/Mod_Get_CountryList", object,
                            new MultiScreenResponseHandler(fragment, responseFlag), new ResponseCallback2(fragment));
        } else {
            StaticData.showToast(fragment.getActivity(),
                    fragment.getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Rebuilds stateNames from stateAreas and installs a new adapter and listener each time it
     * runs; with no state areas the spinner holds only the placeholder.
     */
    public final void setupStateSpinner() {

        stateNames = new ArrayList<>();
        stateNames.add(getResources().getString(R.string.select_state));

        if (stateAreas != null && !stateAreas.isEmpty()) {
            for (AreaListModel areaListItem : stateAreas) {
                stateNames.add(areaListItem.getListName());
            }
        }


        stateSpinner.setAdapter(StaticData.getSpinnerAdepter(getContext(), stateNames));
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {
                // Position 0 is the placeholder, so it only greys the shown text and leaves
                // selectedState unchanged.
                if (pos == 0) {
                    if (stateSpinner.getSelectedView() != null) {
                        ((TextView) stateSpinner.getSelectedView()).setTextColor(getResources().getColor(R.color.bodytextgray));
                    }
                }//it is just for hide placeholder select text
                else {
                    // Selecting a row writes into address, so address must be non-null before the
                    // user picks a state.
                    selectedState = stateNames.get(pos);
                    // The size check skips names that have no matching area, such as the saved
                    // state that onCreateView appends after the server names. For example, with 2
                    // state areas the appended name sits at position 3, and 2 > 2 is false, so no
                    // id is set and no city request is sent.
                    if (stateAreas != null && stateAreas.size() > pos - 1) {
                        address.setStateID(stateAreas.get(pos - 1).getListId());
                        // Selecting a known state fetches its cities using that state's list id as
                        // the parent id.
                        requestDropDownList(NewMemberAddressFragment.this, false, "CITY", stateAreas.get(pos - 1).getListId());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //For Edit Case
        if (address != null && stateNames != null && !TextUtils.isEmpty(address.getState())) {
            // Edit case: a case-insensitive match on the saved state name selects that row and
            // sets selectedState without any user action.
            for (int i = 0; i < stateNames.size(); i++) {
                if (address.getState().equalsIgnoreCase(stateNames.get(i))) {
                    stateSpinner.setSelection(i);
                    selectedState = stateNames.get(i);
                    break;
                }
            }
        }
    }

    public final void setupCitySpinner() {
        cityNames = new ArrayList<>();
        cityNames.add(getResources().getString(R.string.select_city));
        // When no city areas are loaded, the saved city name becomes the only real option, so an
        // edited address can still pass the city check.
        if (cityAreas != null && !cityAreas.isEmpty()) {
            for (AreaListModel areaListItem : cityAreas) {
                cityNames.add(areaListItem.getListName());
            }
        } else {
            if (address != null && cityNames != null && !TextUtils.isEmpty(address.getCity())) {
                cityNames.add(address.getCity());
            }
        }

        citySpinner.setAdapter(StaticData.getSpinnerAdepter(getContext(), cityNames));
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {
                if (pos == 0) {
                    if (citySpinner.getSelectedView() != null) {
                        ((TextView) citySpinner.getSelectedView()).setTextColor(getResources().getColor(R.color.bodytextgray));
                    }
                }//it is just for hide placeholder select text
                else {
                    selectedCity = cityNames.get(pos);

                    // The same p - 1 mapping and size guard as the state spinner, so a city name
                    // that has no area row keeps the address's previous city id.
                    if (cityAreas != null && cityAreas.size() > pos - 1) {
                        address.setCityID(cityAreas.get(pos - 1).getListId());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //For Edit Case
        if (address != null && cityNames != null && !TextUtils.isEmpty(address.getCity())) {
            // Edit case: selects the saved city by a case-insensitive name match and sets
            // selectedCity.
            for (int i = 0; i < cityNames.size(); i++) {
                if (address.getCity().equalsIgnoreCase(cityNames.get(i))) {
                    citySpinner.setSelection(i);
                    selectedCity = cityNames.get(i);
                    break;
                }
            }
        }
    }

    /**
     * Leaves only the placeholder and clears selectedCity. The item listener is not touched.
     */
    public final void resetCityAdapter() {
        selectedCity = "";
        cityNames = new ArrayList<>();
        cityNames.add(getResources().getString(R.string.select_city));

        // The listener set in setupCitySpinner reads the cityNames field, so it now sees this
        // one-entry list.
        citySpinner.setAdapter(StaticData.getSpinnerAdepter(getContext(), cityNames));

    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.mbtnNewMemberAddressDone) {

            boolean validate = true;

            // checkMinChar returning true is treated as a failure for the 2-character minimum.
            if (fieldValidation.isEditTextNull(addressLine1Field)) {
                StaticData.showToast(getContext(), getResources().getString(R.string.please_enter_address1));
                validate = false;
            } else if (fieldValidation.checkMinChar(addressLine1Field, 2)) {
                String message = getResources().getString(R.string.addressline1) + " " + getResources().getString(R.string.must_be_atleast) + " 2 " + getResources().getString(R.string.characters_long);
                StaticData.showToast(getContext(), capitalize(message));
                validate = false;
            } else if (!TextUtils.isEmpty(addressLine2Field.getText().toString()) && fieldValidation.checkMinChar(addressLine2Field, 2)) {
                String message = getResources().getString(R.string.addressline2) + " " + getResources().getString(R.string.must_be_atleast) + " 2 " + getResources().getString(R.string.characters_long);
                StaticData.showToast(getContext(), capitalize(message));
                validate = false;
            } else if (!TextUtils.isEmpty(addressLine3Field.getText().toString()) && fieldValidation.checkMinChar(addressLine3Field, 2)) {
                String message = getResources().getString(R.string.addressline3) + " " + getResources().getString(R.string.must_be_atleast) + " 2 " + getResources().getString(R.string.characters_long);
                StaticData.showToast(getContext(), capitalize(message));
                validate = false;
            } else if (TextUtils.isEmpty(selectedCountry)) {
                StaticData.showToast(getContext(), getResources().getString(R.string.select_county));
                validate = false;
            } else if (TextUtils.isEmpty(selectedState)) {
                StaticData.showToast(getContext(), getResources().getString(R.string.select_state));
                validate = false;
            } else if (TextUtils.isEmpty(selectedCity)) {
                StaticData.showToast(getContext(), getResources().getString(R.string.select_city));
                validate = false;
            } else if (!TextUtils.isEmpty(zipCodeField.getText().toString()) && fieldValidation.checkMinChar(zipCodeField, 2)) {
                String message = getResources().getString(R.string.zip_code) + " " + getResources().getString(R.string.must_be_atleast) + " 2 " + getResources().getString(R.string.characters_long);
                StaticData.showToast(getContext(), capitalize(message));
                validate = false;
            }

            // On success the same AddressModel instance that was passed in is mutated and handed
            // back, so it must be non-null here, as must addressListener.
            if (validate) {
                address.setAddressLine1(addressLine1Field.getText().toString());
                address.setAddressLine2(addressLine2Field.getText().toString());
                address.setAddressLine3(addressLine3Field.getText().toString());
                address.setZipCode(zipCodeField.getText().toString());

                address.setCountry(selectedCountry);
                address.setState(selectedState);
                address.setCity(selectedCity);
                addressListener.onAddressSelect(address);
                dismiss();
            }
        } else if (view.getId() == R.id.ivNewMemberAddressCancel) {
            // Cancel dismisses first and then notifies the listener only if one is set; the
            // address is left untouched.
            dismiss();
            if (addressListener != null) {
                addressListener.onAddressDismiss();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onClick can run validation.
        fieldValidation = new FieldValidation();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireNonNull makes the view fail fast if the fragment is not being shown as a dialog.
        WindowHelper.setBackgroundColor(Color.TRANSPARENT, Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()));
        rootView = inflater.inflate(R.layout.dilaog_new_member_address, container, false);
        countrySpinner = rootView.findViewById(R.id.spinnerNewMemberCountry);
        stateSpinner = rootView.findViewById(R.id.spinnerNewMemberState);
        citySpinner = rootView.findViewById(R.id.spinnerNewMemberCity);
        addressLine1Field = rootView.findViewById(R.id.edtNewMemberAddressLine1);
        addressLine2Field = rootView.findViewById(R.id.edtNewMemberAddressLine2);
        addressLine3Field = rootView.findViewById(R.id.edtNewMemberAddressLine3);
        titleView = rootView.findViewById(R.id.tvNewMemberAddressTitle);
        zipCodeField = rootView.findViewById(R.id.edtNewMemberZipCode);
        ImageView cancelButton = rootView.findViewById(R.id.ivNewMemberAddressCancel);
        Button done = rootView.findViewById(R.id.mbtnNewMemberAddressDone);
        done.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Both spinners are built before the edit-case additions below, which need stateNames and
        // cityNames to exist.
        setupStateSpinner();
        setupCitySpinner();

        // Appends the saved state name after the server names and rebinds the adapter so that the
        // name is selectable.
        if (address != null && !TextUtils.isEmpty(address.getState())) {
            stateNames.add(address.getState());
            stateSpinner.setAdapter(StaticData.getSpinnerAdepter(getContext(), stateNames));
        }
        // The contains check avoids a second copy of the city that setupCitySpinner may already
        // have added when no city areas exist.
        if (address != null && !TextUtils.isEmpty(address.getCity()) && !cityNames.contains(address.getCity())) {
            cityNames.add(address.getCity());
            citySpinner.setAdapter(StaticData.getSpinnerAdepter(getContext(), cityNames));
        }
        // The title is the tag the dialog was shown with.
        titleView.setText(getTag());

        // The text fields are pre-filled only with non-empty saved values, so an empty value
        // leaves the layout's default text.
        if (address != null) {
            if (!TextUtils.isEmpty(address.getAddressLine1()))
                addressLine1Field.setText(address.getAddressLine1());
            if (!TextUtils.isEmpty(address.getAddressLine2()))
                addressLine2Field.setText(address.getAddressLine2());
            if (!TextUtils.isEmpty(address.getAddressLine3()))
                addressLine3Field.setText(address.getAddressLine3());
            if (!TextUtils.isEmpty(address.getZipCode()))
                zipCodeField.setText(address.getZipCode());

            countryNames = new ArrayList<>();
            countryNames.add(getResources().getString(R.string.select_county));


            // The country spinner gets an adapter and a listener only when an address is given and
            // countryAreas is non-empty; otherwise it stays unbound and selectedCountry stays
            // empty.
            if (countryAreas != null && !countryAreas.isEmpty()) {
                for (AreaListModel areaListItem : countryAreas) {
                    countryNames.add(areaListItem.getListName());
                }

                countrySpinner.setAdapter(StaticData.getSpinnerAdepter(getContext(), countryNames));
                countrySpinner.setOnItemSelectedListener(new CountrySelectionListener(this));

                //For Edit Case
                if (countryNames != null && !TextUtils.isEmpty(address.getCountry())) {
                    // Edit case: a case-insensitive match on the saved country selects that row
                    // and sets selectedCountry.
                    for (int i = 0; i < countryNames.size(); i++) {
                        if (address.getCountry().equalsIgnoreCase(countryNames.get(i))) {
                            countrySpinner.setSelection(i);
                            selectedCountry = countryNames.get(i);
                            break;
                        }
                    }
                }
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume so the dialog window fills the screen in both width and height.
        WindowManager.LayoutParams params = Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getDialog().getWindow()).setAttributes(params);
    }

    public final String capitalize(String str) {
        // Uppercases the first character and lowercases the rest; for example "ZIP Code MUST"
        // becomes "Zip code must".
        return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
    }
}
