/*
 * A click recolours both tabs through the adapter's applyCardColors, then shows the card for this
 * listener's kind and hides the other. After that it sets the adapter's view-all link and, on the
 * approvals side, asks the adapter's moduleApiListener to select approvals. Only kind 0 counts as
 * my insurance, so any other kind acts as the approvals tab.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;

/**
 * My health insurance (kind 0) and approvals (kind 1) tabs of the insurance card. The approvals
 * tab asks the host to load the approvals and shows view-all when there are any.
 */
public final class InsuranceTabClickListener implements View.OnClickListener {
    public final MyCardStackAdapter adapter;
    public final LinearLayout myInsuranceCard;
    public final LinearLayout approvalsCard;
    public final TextView myInsuranceTab;
    public final TextView approvalsTab;
    public final GradientDrawable myInsuranceDrawable;
    public final GradientDrawable approvalsDrawable;
    public final int kind;

    public InsuranceTabClickListener(MyCardStackAdapter adapter, LinearLayout myInsuranceCard, LinearLayout approvalsCard,
                                     TextView myInsuranceTab, TextView approvalsTab,
                                     GradientDrawable myInsuranceDrawable, GradientDrawable approvalsDrawable, int kind) {
        this.adapter = adapter;
        this.myInsuranceCard = myInsuranceCard;
        this.approvalsCard = approvalsCard;
        this.myInsuranceTab = myInsuranceTab;
        this.approvalsTab = approvalsTab;
        this.myInsuranceDrawable = myInsuranceDrawable;
        this.approvalsDrawable = approvalsDrawable;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 takes the approvals path, for example 1 or 5.
        boolean myInsurance = kind == 0;
        adapter.applyCardColors(myInsurance, myInsuranceTab, approvalsTab, myInsuranceDrawable, approvalsDrawable);
        myInsuranceCard.setVisibility(myInsurance ? View.VISIBLE : View.GONE);
        approvalsCard.setVisibility(myInsurance ? View.GONE : View.VISIBLE);
        if (myInsurance) {
            // View-all belongs to approvals only, so it is hidden here and the approvals request
            // is skipped.
            adapter.insuranceViewAll.setVisibility(View.GONE);
            return;
        }
        // A null list counts as empty. The list is read before the host is asked to select
        // approvals, so only data HomeFragment already holds decides the link on this click.
        boolean hasApprovals = HomeFragment.getInsuranceApprovalLists() != null && !HomeFragment.getInsuranceApprovalLists().isEmpty();
        adapter.insuranceViewAll.setVisibility(hasApprovals ? View.VISIBLE : View.GONE);
        // With no listener set the tab still switches, but the host is not asked to load
        // approvals.
        if (adapter.moduleApiListener != null) {
            adapter.moduleApiListener.selectInsuranceApproval();
        }
    }
}
