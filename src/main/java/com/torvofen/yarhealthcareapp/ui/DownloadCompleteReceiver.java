package com.torvofen.yarhealthcareapp.ui;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

/**
 * Registered for ACTION_DOWNLOAD_COMPLETE when a report or receipt PDF is queued for download to
 * fileUri. When that download has finished it unregisters itself and offers the PDF to other
 * apps through the share chooser, using the download provider's content URI.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

    public final Activity activity;
    public final Uri fileUri;

    public DownloadCompleteReceiver(Activity activity, Uri fileUri) {
        this.activity = activity;
        this.fileUri = fileUri;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Other downloads finishing meanwhile are left alone.
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor == null || !cursor.moveToFirst()
                    || !fileUri.toString().equals(cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)))) {
                return;
            }
        }
        activity.unregisterReceiver(this);
        Uri pdfUri = manager.getUriForDownloadedFile(downloadId);
        if (pdfUri == null) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("application/pdf");
        share.putExtra(Intent.EXTRA_STREAM, pdfUri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(share, fileUri.getLastPathSegment()));
    }
}
