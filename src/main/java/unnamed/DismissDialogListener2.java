package unnamed;

import android.app.Dialog;
import android.view.View;

import com.torvofen.yarhealthcareapp.fragments.HomeFragment;

public class DismissDialogListener2 implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * The fragment argument is not kept. A click only dismisses the stored dialog.
     */
    public DismissDialogListener2(HomeFragment homeFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
