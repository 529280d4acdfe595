/*
 * On click, adds the text typed into an autocomplete field to the adapter's selectedMedicines
 * list, unless an existing entry satisfies a predicate built from that field. It then hands the
 * list to the adapter's selectedMedicineAdapter.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;

public final class AddTagClickListener implements View.OnClickListener {

    public final MyCardStackAdapter adapter;
    public final AutoCompleteTextView textView;

    public AddTagClickListener(MyCardStackAdapter adapter, AutoCompleteTextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        MyCardStackAdapter adapter = this.adapter;
        AutoCompleteTextView textView = this.textView;
        boolean isContainValue = true;
        // Below API 24 the check is skipped and isContainValue stays true, so the text is always
        // added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isContainValue = !adapter.selectedMedicines
                    .stream()
                    .anyMatch(new TextMatchPredicate(textView));
        }

        if (isContainValue) {
            adapter.selectedMedicines.add(textView.getText().toString());
        }
        adapter.selectedMedicineAdapter.setList(adapter.selectedMedicines);
    }
}
