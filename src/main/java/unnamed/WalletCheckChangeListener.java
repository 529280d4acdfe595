package unnamed;

import android.widget.CompoundButton;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.PaymentDetailsActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Wallet box of the payment screen: with it checked the wallet pays usedWalletAmount and the card
 * the rest. Paying is allowed once nothing is left for the card or the card is checked.
 */
public final class WalletCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PaymentDetailsActivity activity;

    public WalletCheckChangeListener(PaymentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.remainingAmount = isChecked ? activity.amountToPay - activity.usedWalletAmount : activity.amountToPay;
        activity.cardAmount.setText(StaticData.setDoubleValue(activity.remainingAmount) + activity.getResources().getString(R.string.sar));
        activity.setPayButtonEnabled(activity.remainingAmount == 0 || activity.cardCheckBox.isChecked());
    }
}
