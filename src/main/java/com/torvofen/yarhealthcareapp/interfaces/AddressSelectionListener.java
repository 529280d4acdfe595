/*
 * Callback for an address pick, with a separate call for a dismiss without one.
 */
package com.torvofen.yarhealthcareapp.interfaces;

import com.torvofen.yarhealthcareapp.model.guestuser.AddressModel;

public interface AddressSelectionListener {
    void onAddressSelect(AddressModel addressModel);
    void onAddressDismiss();
}
