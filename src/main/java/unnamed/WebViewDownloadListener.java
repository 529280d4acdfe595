/*
 * Handles a file download started in the payment web view by queuing it with the system
 * DownloadManager into the public Downloads directory. The URL is recorded on the activity. The
 * destination file name is built from the receipt-name string, the appointment id and the pdf
 * extension string. A DownloadCompleteReceiver holding that destination is then registered for
 * download-complete broadcasts.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.DownloadCompleteReceiver;
import com.torvofen.yarhealthcareapp.ui.WebViewPaymentControllerActivity;

public final class WebViewDownloadListener implements DownloadListener {
    public WebViewDownloadListener(WebViewPaymentControllerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.pendingDownloadUrl = url;
        // The Downloads path gets a trailing slash before the file name is joined, and the file:
        // scheme is prepended to make a URI for setDestinationUri.
        Uri destinationUri = Uri.parse("file://" + PathUtils.concat(new StringBuilder(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)))
                .append("/").toString(), activity.getResources().getString(R.string.payment_receipt_name) + activity.appointmentId + activity.getResources().getString(R.string.pdf_extension)));
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDescription("Downloading....");
        request.setTitle(" Medical Report ");
        request.setDestinationUri(destinationUri);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // A new receiver is registered on each download start, and it listens for completion
        // broadcasts for any download.
        activity.registerReceiver(new DownloadCompleteReceiver(activity, destinationUri), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public final WebViewPaymentControllerActivity activity;
}
