/*
 * Handles choices in RegistrationActivity's region spinner. It stores the chosen region's id in
 * the activity's regionId and asks the activity to load locations for that id. Position 0 also
 * recolours and relabels the spinner's shown row with the first region's name. arrayListRegion
 * must be filled before events arrive.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.RegionModel;
import com.torvofen.yarhealthcareapp.ui.RegistrationActivity;

public class RegionSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final RegistrationActivity holder;

    public RegionSpinnerListener(RegistrationActivity holder) {
        this.holder = holder;}

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        // Position 0 uses arrayListRegion[0]. Any other position p uses arrayListRegion[p - 1]; position 3
        // gives arrayListRegion[2].
        if (position == 0) {

            // Before the spinner has a shown row, position 0 does nothing at all: regionId is left
            // unchanged and no locations load.
            if (holder.spinnerRegion.getSelectedView() != null) {

                ((TextView) holder.spinnerRegion.getSelectedView()).setTextColor(holder.getResources().getColor(R.color.bodytextblack));
                ((TextView) holder.spinnerRegion.getSelectedView()).setText(((RegionModel) holder.arrayListRegion.get(0)).getRegionName());
                RegistrationActivity.loadLocationsByRegion(holder, ((RegionModel) holder.arrayListRegion.get(0)).getRegionId().toString());
                holder.regionId=((RegionModel) holder.arrayListRegion.get(0)).getRegionId();
            }

        } else {

            // countryNameList must hold at least position + 1 entries, or get throws.
            String item = (String) holder.countryNameList.get(position);
            holder.regionId=((RegionModel) holder.arrayListRegion.get(position - 1)).getRegionId();
            // The id is turned into a string by concatenation here but by toString at position 0.
            RegistrationActivity.loadLocationsByRegion(holder, "" + ((RegionModel) holder.arrayListRegion.get(position - 1)).getRegionId());
        }
    }

    /**
     * Clearing the selection leaves regionId at its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
