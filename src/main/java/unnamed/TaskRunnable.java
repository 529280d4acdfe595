package unnamed;

import android.view.View;

import com.torvofen.yarhealthcareapp.ui.PaymentWebViewClient;

/**
 * The payment page's return step; the library lambdas once merged here stand in
 * TaskRunnableLibraryLambdas.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunnable(PaymentWebViewClient target) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                PaymentWebViewClient t = (PaymentWebViewClient) target;
                t.activity.progressBar.setVisibility(View.GONE);
                // isBackDisabled is set before onBackPressed so that the back handling sees it.
                t.activity.isBackDisabled = true;
                t.activity.onBackPressed();
                break;
            }
        }
    }
}
