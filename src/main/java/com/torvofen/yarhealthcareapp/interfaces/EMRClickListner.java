/*
 * Callback for a tapped EMR item, identified by its name.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface EMRClickListner {
    void onTapEMRItem(String itemName);

}
