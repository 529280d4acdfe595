/*
 * Called by the spinner on each selection, it writes the chosen country into the fragment's
 * address and starts loading that country's states; clearing the selection does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.fragments.NewMemberAddressFragment;

/**
 * Country spinner of the address form. Item 0 is the placeholder and is greyed; a country is
 * kept, its cities cleared and its states requested.
 */
public final class CountrySelectionListener implements AdapterView.OnItemSelectedListener {
    public final NewMemberAddressFragment fragment;

    public CountrySelectionListener(NewMemberAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos == 0) {
            // The selected view can be null before the spinner has laid out, hence the check.
            if (fragment.countrySpinner.getSelectedView() != null) {
                ((TextView) fragment.countrySpinner.getSelectedView()).setTextColor(fragment.getResources().getColor(R.color.bodytextgray));
            }
        } else {
            fragment.selectedCountry = fragment.countryNames.get(pos);
            // countryAreas lacks the placeholder while countryNames has it, so spinner position 3
            // reads name 3 but area index 2.
            int countryId = fragment.countryAreas.get(pos - 1).getListId();
            fragment.address.setCountryID(countryId);
            // Cities of the previous country are dropped before the new states arrive.
            fragment.resetCityAdapter();
            NewMemberAddressFragment.requestDropDownList(fragment, true, "STATE", countryId);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
