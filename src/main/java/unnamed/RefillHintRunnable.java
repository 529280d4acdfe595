package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;

/**
 * Sets up the refill button of the medication card once the home data has had time to arrive,
 * the same way ViewAllMedicationActivity does: the enable flag decides whether it can be tapped,
 * the show flag whether it is shown. A tap goes to the adapter's refill listener.
 */
public final class RefillHintRunnable implements Runnable {
    public final MyCardStackAdapter adapter;
    public final CardView refillCard;
    public final TextView refillText;

    public RefillHintRunnable(MyCardStackAdapter adapter, CardView refillCard, TextView refillText) {
        this.adapter = adapter;
        this.refillCard = refillCard;
        this.refillText = refillText;
    }

    @Override
    public void run() {
        if (HomeFragment.getEnableRefillRequest()) {
            refillCard.setCardBackgroundColor(adapter.activity.getResources().getColor(R.color.colorPrimary));
            refillCard.setEnabled(true);
            refillText.setText(adapter.activity.getResources().getString(R.string.request_to_refill));
        } else {
            refillCard.setCardBackgroundColor(adapter.activity.getResources().getColor(R.color.bodytextgray));
            refillCard.setEnabled(false);
            refillText.setText(adapter.activity.getResources().getString(R.string.processing_refill));
        }
        refillCard.setVisibility(HomeFragment.getShowRefillRequest() ? View.VISIBLE : View.GONE);
        refillCard.setOnClickListener(view -> {
            if (adapter.refillListener != null) {
                adapter.refillListener.onTapRefill();
            }
        });
    }
}
