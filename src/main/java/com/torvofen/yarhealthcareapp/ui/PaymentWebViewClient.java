/*
 * Drives the payment page shown in WebViewPaymentControllerActivity, reading and writing that
 * activity's package-private fields directly instead of keeping state of its own. When a page from
 * the payment origin finishes loading, it injects one of two scripts: a receipt redirect for a
 * full wallet or insurance payment, or, once per activity, an initializePayment call built from
 * the booking data. The page reports outcomes by navigating to prefixed URLs such as
 * paymentsuccess: or paymentreceipturl:. shouldOverrideUrlLoading intercepts these and, after a
 * fixed delay, navigates, changes the back-button flags or downloads the receipt. The progress bar
 * is shown when a load starts and hidden when it finishes.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.PermissionChecker;

import com.torvofen.yarhealthcareapp.apicommunicator.RadiologyBookingManager;
import com.torvofen.yarhealthcareapp.utils.StaticData;

public class PaymentWebViewClient extends WebViewClient {
    /**
     * Owning activity; its fields are the shared state between these page callbacks and the
     * activity's back handling.
     */
    public final WebViewPaymentControllerActivity activity;
    protected static final int DEFAULT_VALUE = 0;

    public PaymentWebViewClient(WebViewPaymentControllerActivity activity) {
        this.activity = activity;
    }

    /**
     * Compares scheme and host case-insensitively and the port exactly, ignoring path and query,
     * so any page on the payment server counts. Uri.getPort gives -1 when no port is written, so a
     * URL with an explicit :443 does not match a payment URL without one. Returns false for a null
     * url or a null paymentUrl.
     */
    private boolean isPaymentOrigin(String url) {
        if (url == null || activity.paymentUrl == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri payment = Uri.parse(activity.paymentUrl);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(payment.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(payment.getHost())
                && page.getPort() == payment.getPort();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Pages from other origins only hide the spinner; no script is injected into them.
        if (!isPaymentOrigin(url)) {
            activity.progressBar.setVisibility(View.GONE);
            return;
        }
        // A full wallet or insurance payment goes straight to the receipt. The onBackPressed call
        // does not leave the screen here, because either flag makes the activity's onBackPressed
        // only show its back button.
        if (activity.fullPaymentUsingWallet) {
            activity.onBackPressed();
            activity.webView.loadUrl(activity.buildReceiptScript());
        } else if (activity.fullPaymentUsingInsurance) {
            activity.onBackPressed();
            activity.webView.loadUrl(activity.buildReceiptScript());
        } else {

            // pageLoaded makes the initializePayment script run once per activity, so later
            // finishes on the payment origin, such as reloads, skip it.
            if (!activity.pageLoaded) {
                WebView webView = activity.webView;
                if (activity.radiologyAppointment) {
                    // Radiology bookings take the provider from RadiologyBookingManager, replacing
                    // the PROVIDER_ID extra, and pass further booking fields after the common
                    // ones.
                    activity.providerId = RadiologyBookingManager.getInstance().getProviderID();

                    // Arguments are concatenated into a JavaScript call. walletUsed, finalAmount,
                    // usedWalletAmount and insurancePayment are left unquoted as JS booleans and
                    // numbers, and every other value sits in single quotes. For example,
                    // walletUsed true and finalAmount 150.0 give '<mrNo>',true,150.0,'<location>'.
                    // A null string field appears as the text null inside its quotes.
                    activity.paymentScript = "javascript:initializePayment('";
                    activity.paymentScript += activity.authToken + "','";
                    activity.paymentScript += activity.refreshToken + "','";
                    activity.paymentScript += activity.mrNo + "',";
                    activity.paymentScript += activity.walletUsed + ",";
                    activity.paymentScript += activity.finalAmount + ",'";
                    activity.paymentScript += activity.location + "','";
                    activity.paymentScript += activity.appointmentId + "','";
                    activity.paymentScript += activity.providerId + "',";
                    activity.paymentScript += activity.usedWalletAmount + ",";
                    activity.paymentScript += activity.insurancePayment + ",'";
                    activity.paymentScript += activity.insuranceId + "','";
                    activity.paymentScript += RadiologyBookingManager.getInstance().getSlotHospitalId() + "','";
                    activity.paymentScript += activity.radiologyAppointment + "','";
                    activity.paymentScript += RadiologyBookingManager.getInstance().selectedService.getInvMastServiceID() + "','";
                    activity.paymentScript += activity.rejectedInsurance + "','";
                    activity.paymentScript += RadiologyBookingManager.getInstance().getGetSlots() + "','";
                    activity.paymentScript += RadiologyBookingManager.getInstance().getEmrPatDtlsInvOrderID() + "','";
                    activity.paymentScript += RadiologyBookingManager.getInstance().getApptResourceCategoryID() + "','";
                    activity.paymentScript += activity.mrNo + "','";
                    activity.paymentScript += RadiologyBookingManager.getInstance().getNoSlot() + "','";
                    activity.paymentScript += RadiologyBookingManager.getInstance().getIsVCSelected() + "','";
                    activity.paymentScript += StaticData.isCheckGuestUser() + "')";
                } else {
                    // The non-radiology call passes hospitalId from the intent and always ends
                    // with a literal '0' as its last argument.
                    activity.paymentScript = "javascript:initializePayment('";
                    activity.paymentScript += activity.authToken + "','";
                    activity.paymentScript += activity.refreshToken + "','";
                    activity.paymentScript += activity.mrNo + "',";
                    activity.paymentScript += activity.walletUsed + ",";
                    activity.paymentScript += activity.finalAmount + ",'";
                    activity.paymentScript += activity.location + "','";
                    activity.paymentScript += activity.appointmentId + "','";
                    activity.paymentScript += activity.providerId + "',";
                    activity.paymentScript += activity.usedWalletAmount + ",";
                    activity.paymentScript += activity.insurancePayment + ",'";
                    activity.paymentScript += activity.insuranceId + "','";
                    activity.paymentScript += activity.hospitalId + "','";
                    activity.paymentScript += activity.radiologyAppointment + "','";
                    activity.paymentScript += "0')";
                }
                webView.loadUrl(activity.paymentScript);
                // Set only after the script has been queued, so a second finish before this point
                // would not skip injection.
                activity.pageLoaded = true;
            }
        }
        // Reached in every branch on the payment origin, so the spinner is hidden once the script
        // load has been issued.
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Shown for every load; onPageFinished hides it again.
        activity.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Every request is consumed by returning true, so the WebView never follows a link by itself.
     * Ordinary URLs are reloaded manually after 8 s, and the prefixes are matched case-sensitively
     * at the start of the URL. Each reaction is posted on a Handler bound to the calling thread,
     * delayed 4 s for success, 12 s for a receipt and 8 s for everything else.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        activity.progressBar.setVisibility(View.VISIBLE);
        if (request.getUrl().toString().startsWith("paymentsuccess:")) {
            new Handler().postDelayed(() -> {
                // Success leaves the payment screen through navigateAfterPayment, which picks the
                // destination from the entry flags.
                activity.navigateAfterPayment();
            }, 4000);
        } else if (request.getUrl().toString().startsWith("paymentfailed:")) {
            new Handler().postDelayed(() -> {
                activity.progressBar.setVisibility(View.GONE);
                // Failure re-enables back navigation and hides the spinner, leaving the user on
                // the page.
                activity.isBackBlocked = false;
                Toast.makeText(activity, "Payment Failed", Toast.LENGTH_SHORT).show();
            }, 8000);
        } else if (request.getUrl().toString().startsWith("paymentreceipturl:")) {
            activity.progressBar.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> {
                String recieptUrl = request.getUrl().toString();
                // Limit 2 splits at the first colon only, so paymentreceipturl: followed by an
                // https address keeps that address whole, including its own colon.
                recieptUrl = (recieptUrl.split(":", 2))[1];
                // A remainder that is empty or only whitespace is reported as a download error
                // instead.
                if (!recieptUrl.replaceAll("\\s", "").equalsIgnoreCase("")) {
                    // A receipt has arrived, so the lock set by disablebackbutton: is lifted
                    // before any navigation.
                    activity.isBackDisabled = false;
                    // When the page returns the payment URL itself instead of a receipt, the
                    // screen is left through onBackPressed, which still stays put if another
                    // blocking flag is set.
                    if (recieptUrl.equals(activity.paymentUrl)) {
                        activity.onBackPressed();
                    } else {
                        // From Marshmallow on, storage write permission is checked at runtime.
                        // Without it, the URL is parked in pendingDownloadUrl, and request code
                        // 123 is what onRequestPermissionsResult matches to resume the download.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                            int hasWritePermission = PermissionChecker.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE);
                            if (hasWritePermission == PackageManager.PERMISSION_GRANTED) {
                                activity.downloadReceipt(recieptUrl);
                            } else {
                                String permissionNeeded[] = {WRITE_EXTERNAL_STORAGE};
                                activity.pendingDownloadUrl = recieptUrl;
                                activity.requestPermissions(permissionNeeded, 123);
                            }
                        } else {
                            // Older releases grant the permission at install time, so the download
                            // starts at once.
                            activity.downloadReceipt(recieptUrl);
                        }
                    }

                } else {
                    Toast.makeText(activity, "Error downloading pdf", Toast.LENGTH_LONG).show();
                }

            }, 12000);
        } else if (request.getUrl().toString().startsWith("authorizationfailed:")) {
            new Handler().postDelayed(() -> {
                activity.progressBar.setVisibility(View.GONE);
                activity.isBackBlocked = false;
                Toast.makeText(activity, "Authorization Failed", Toast.LENGTH_SHORT).show();
            }, 8000);
        } else if (request.getUrl().toString().startsWith("disablebackbutton:")) {
            new Handler().postDelayed(() -> {
                // Makes onBackPressed stay on the page until a receipt URL arrives.
                activity.isBackDisabled = true;
            }, 8000);
        } else {
            // A navigation back to the payment URL also clears isBackBlocked once the reload runs.
            if (request.getUrl().toString().equals(activity.paymentUrl)) {
                new Handler().postDelayed(() -> {
                    view.loadUrl(request.getUrl().toString());
                    activity.isBackBlocked = false;
                }, 8000);
            } else {
                new Handler().postDelayed(() -> {
                    view.loadUrl(request.getUrl().toString());
                }, 8000);
            }
        }
        return true;
    }

}
