package unnamed;

import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;
import com.torvofen.yarhealthcareapp.interfaces.OnItemRemoveListener;

/**
 * Removal of a medicine chip in the medicine check card: drops the name from the adapter's
 * selection and rebinds the chips.
 */
public final class CardStackListener implements OnItemRemoveListener {
    public final MyCardStackAdapter adapter;

    /**
     * The int argument is not stored.
     */
    public CardStackListener(MyCardStackAdapter adapter, int i) {
        this.adapter = adapter;
    }

    @Override
    public void OnItemRemoveClick(String medicine) {
        adapter.selectedMedicines.remove(medicine);
        if (adapter.selectedMedicineAdapter != null) {
            adapter.selectedMedicineAdapter.notifyDataSetChanged();
        }
    }
}
