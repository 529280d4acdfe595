/*
 * Click handler that switches a health-education card between two views, and the constructor that
 * built it fixes which one. Both paths report the choice to the adapter's moduleApiListener when
 * it is set, recolour the two labels and backgrounds through applyCardColors, hide forYouList and
 * placeholder, and show generalList and educationContainer. Each path then shows or hides the
 * adapter's healthEducationViewAll depending on whether its own HomeFragment list is empty. Mode 0
 * passes true and checks the for-me list; the other mode passes false, checks the general list and
 * records the tap in MyPreferences.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;

import java.util.Objects;

public final class CardModuleClickListener implements View.OnClickListener
{
    /**
     * Never changes after construction. It is 0 from the constructor that takes the labels second
     * and 1 from the one that takes educationContainer second. onClick sends 0 to case 0 and any
     * other value to the default branch.
     */
    public final int mode;
    public final RelativeLayout generalList;
    public final MyCardStackAdapter adapter;
    public final GradientDrawable forYouBackground;
    public final GradientDrawable generalBackground;
    public final RelativeLayout forYouList;
    public final LinearLayout educationContainer;
    public final LinearLayout placeholder;
    public final TextView forYouLabel;
    public final TextView generalLabel;

    /**
     * Apart from mode, this differs from the constructor below only in parameter order. Calling
     * the wrong overload silently switches which branch onClick takes.
     */
    public CardModuleClickListener(MyCardStackAdapter adapter, LinearLayout educationContainer, TextView forYouLabel, TextView generalLabel, GradientDrawable forYouBackground, GradientDrawable generalBackground, RelativeLayout forYouList, RelativeLayout generalList, LinearLayout placeholder)
    {
        mode = 1;
        this.adapter = adapter;
        this.educationContainer = educationContainer;
        this.forYouLabel = forYouLabel;
        this.generalLabel = generalLabel;
        this.forYouBackground = forYouBackground;
        this.generalBackground = generalBackground;
        this.forYouList = forYouList;
        this.generalList = generalList;
        this.placeholder = placeholder;

    }

    public CardModuleClickListener(MyCardStackAdapter adapter, TextView forYouLabel, TextView generalLabel, GradientDrawable forYouBackground, GradientDrawable generalBackground, RelativeLayout forYouList, RelativeLayout generalList, LinearLayout educationContainer, LinearLayout placeholder)
    {
        mode = 0;
        this.adapter = adapter;
        this.forYouLabel = forYouLabel;
        this.generalLabel = generalLabel;
        this.forYouBackground = forYouBackground;
        this.generalBackground = generalBackground;
        this.forYouList = forYouList;
        this.generalList = generalList;
        this.educationContainer = educationContainer;
        this.placeholder = placeholder;
    }


    @Override
    public final void onClick(View view)
    {

        // The default branch is written first, but it is the one that runs for mode 1.
        switch (mode) {
            default: {
                MyCardStackAdapter adapter = this.adapter;
                LinearLayout educationContainer = this.educationContainer;
                TextView forYouLabel = this.forYouLabel;
                TextView generalLabel = this.generalLabel;
                GradientDrawable forYouBackground = this.forYouBackground;
                GradientDrawable generalBackground = this.generalBackground;
                RelativeLayout forYouList = this.forYouList;
                RelativeLayout generalList = this.generalList;
                LinearLayout placeholder = this.placeholder;
                // Throws NullPointerException for a null adapter before any view or preference is
                // changed.
                Objects.requireNonNull(adapter);
                educationContainer.setVisibility(View.VISIBLE);
                // Writes the string "1" under is_general_health_tap every time this branch runs;
                // case 0 never writes this key.
                MyPreferences.getInstance().setStringValue("is_general_health_tap", "1");
                // The listener is optional; without it only the local views and colours change.
                if (adapter.moduleApiListener != null) {
                    adapter.moduleApiListener.selectForYouGeneralHealthEducation(false);
                }
                // The first argument is the only one that differs between the two applyCardColors
                // calls: false here, true in case 0.
                adapter.applyCardColors(false, forYouLabel, generalLabel, forYouBackground, generalBackground);
                forYouList.setVisibility(View.GONE);
                generalList.setVisibility(View.VISIBLE);
                placeholder.setVisibility(View.GONE);
                // Show "view all" only when the general list has items.
                if (HomeFragment.getHealthEducationList().size() > 0)
                {
                    adapter.healthEducationViewAll.setVisibility(View.VISIBLE);
                }
                else {
                    adapter.healthEducationViewAll.setVisibility(View.GONE);
                }
                return;
            }
            // Makes the same view changes as the default branch, but reports true, checks
            // getHealthEducationForMeList instead of the general list and leaves the preference
            // untouched.
            case 0: {
                MyCardStackAdapter adapter = this.adapter;
                TextView forYouLabel = this.forYouLabel;
                TextView generalLabel = this.generalLabel;
                GradientDrawable forYouBackground = this.forYouBackground;
                GradientDrawable generalBackground = this.generalBackground;
                RelativeLayout forYouList = this.forYouList;
                RelativeLayout generalList = this.generalList;
                LinearLayout educationContainer = this.educationContainer;
                LinearLayout placeholder = this.placeholder;
                if (adapter.moduleApiListener != null) {
                    adapter.moduleApiListener.selectForYouGeneralHealthEducation(true);
                }
                adapter.applyCardColors(true, forYouLabel, generalLabel, forYouBackground, generalBackground);

                forYouList.setVisibility(View.GONE);
                generalList.setVisibility(View.VISIBLE);
                educationContainer.setVisibility(View.VISIBLE);
                // Show "view all" only when the "for me" list has items.
                if (HomeFragment.getHealthEducationForMeList().size() > 0)
                {
                    // For example, with three for-me items view-all is shown even when the general
                    // list is empty.
                    adapter.healthEducationViewAll.setVisibility(View.VISIBLE);
                }
                else {
                    adapter.healthEducationViewAll.setVisibility(View.GONE);
                }

                // Here placeholder is hidden after the view-all toggle, but the order does not
                // change the final state.
                placeholder.setVisibility(View.GONE);

                return;

            }

        }

    }
}
