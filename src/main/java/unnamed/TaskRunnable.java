/*
 * Runs one of two actions picked by the constructor's kind code. Kind 2 hides the payment web view
 * activity's progress bar, sets isBackDisabled and calls onBackPressed; kind 7 counts down a
 * latch.
 */
package unnamed;

import android.view.View;

import com.torvofen.yarhealthcareapp.ui.PaymentWebViewClient;

import java.util.concurrent.CountDownLatch;

/**
 * One Runnable for two unrelated targets.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunnable(PaymentWebViewClient target) {
        this.kind = 2;
        this.target = target;
    }

    public TaskRunnable(CountDownLatch target) {
        this.kind = 7;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                PaymentWebViewClient webViewClient = (PaymentWebViewClient) target;
                webViewClient.activity.progressBar.setVisibility(View.GONE);
                // isBackDisabled is set before onBackPressed runs, so that call already sees it as
                // true.
                webViewClient.activity.isBackDisabled = true;
                webViewClient.activity.onBackPressed();
                break;
            }
            case 7: {
                CountDownLatch latch = (CountDownLatch) target;
                latch.countDown();
                break;
            }
        }
    }
}
