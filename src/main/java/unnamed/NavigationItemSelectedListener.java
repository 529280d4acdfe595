/*
 * Adapts spinner item selection to an ActionBar navigation callback, passing on the position and
 * row ID. A null listener means selections are ignored. A cleared selection never notifies.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;

public class NavigationItemSelectedListener implements AdapterView.OnItemSelectedListener {
   public final ActionBar.OnNavigationListener mListener;

   public NavigationItemSelectedListener(ActionBar.OnNavigationListener listener) {
      this.mListener = listener;
   }

   @Override
   public void onItemSelected(AdapterView parent, View view, int position, long id) {
      ActionBar.OnNavigationListener listener = this.mListener;
      if(listener != null) {
         listener.onNavigationItemSelected(position, id);
      }

   }

   @Override
   public void onNothingSelected(AdapterView parent) {
   }
}
