/*
 * Volley error listener for a booking screen: any request failure, whatever its type, passes the
 * location_not_found string resource and the activity to BookAppointmentToasts.showStringToast.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_;

public class LocationNotFoundListener implements Response.ErrorListener {
   public final BookAppointmentActivity_ activity;

   public LocationNotFoundListener(final BookAppointmentActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onErrorResponse(final VolleyError error) {
      BookAppointmentToasts.showStringToast(this.activity, R.string.location_not_found, this.activity);
   }
}
