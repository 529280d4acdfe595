package unnamed;

import android.widget.CompoundButton;

import com.torvofen.yarhealthcareapp.ui.PaymentDetailsActivity;

/**
 * Card box of the payment screen: the card pays whatever the wallet leaves, so paying is allowed
 * while it is checked or the wallet covers everything.
 */
public final class CardCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PaymentDetailsActivity activity;

    public CardCheckChangeListener(PaymentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.cardSelected = isChecked;
        activity.remainingAmount = activity.walletCheckBox.isChecked() ? activity.amountToPay - activity.usedWalletAmount : activity.amountToPay;
        activity.setPayButtonEnabled(isChecked || activity.remainingAmount == 0);
    }
}
