/*
 * Click handler on the card stack that opens the promotions list for a result, with request code
 * 10.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;
import com.torvofen.yarhealthcareapp.ui.ViewAllPromotionsActivity;

import java.util.Objects;

public final class PromotionsClickListener implements View.OnClickListener {
    public final MyCardStackAdapter adapter;
    public final RelativeLayout layout;

    @Override
    public final void onClick(View view) {
        MyCardStackAdapter myCardStackAdapter = this.adapter;
        RelativeLayout relativeLayout = this.layout;
        Objects.requireNonNull(myCardStackAdapter);
        // isShown is true only when the layout and all its ancestors are visible; then
        // IsForYou=true is added, and otherwise the extra is omitted.
        if (relativeLayout.isShown()) {
            Intent intent = new Intent(myCardStackAdapter.activity, ViewAllPromotionsActivity.class);
            intent.putExtra("CheckIsPromotion", false);
            intent.putExtra("IsForYou", true);
            myCardStackAdapter.activity.startActivityForResult(intent, 10);
            return;
        }
        Intent intent = new Intent(myCardStackAdapter.activity, ViewAllPromotionsActivity.class);
        intent.putExtra("CheckIsPromotion", false);
        myCardStackAdapter.activity.startActivityForResult(intent, 10);
    }

    public PromotionsClickListener(MyCardStackAdapter myCardStackAdapter, RelativeLayout relativeLayout) {
        this.adapter = myCardStackAdapter;
        this.layout = relativeLayout;
    }
}
