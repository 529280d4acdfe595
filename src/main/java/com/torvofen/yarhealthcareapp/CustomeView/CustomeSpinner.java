/*
 * A Spinner that also calls a separately stored listener on every setSelection(int) call,
 * including a reselection of the current position, which the standard selection listener skips.
 */
package com.torvofen.yarhealthcareapp.CustomeView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Spinner;

@SuppressLint("AppCompatCustomView")
public class CustomeSpinner
  extends Spinner
{
  public AdapterView.OnItemSelectedListener itemSelectedListener;
  
  public CustomeSpinner(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public void setOnItemSelectedEvenIfUnchangedListener(AdapterView.OnItemSelectedListener listener)
  {
    this.itemSelectedListener = listener;
  }
  
  // Notifies the listener even when the same position is selected again
  @Override
  public void setSelection(int position)
  {
    super.setSelection(position);
    AdapterView.OnItemSelectedListener listener = this.itemSelectedListener;
    if (listener != null) {
      // The listener receives null for the parent and view and 0 for the id, so implementations
      // must use only the position.
      listener.onItemSelected(null, null, position, 0L);
    }
  }
}
