/*
 * Downloads one URL to a local file on a background thread and reports the start and finish
 * through a static DownloadStatusHandler. All state is static and shared by every instance. The
 * constructor stores the Context. setOnDownloadStatusHandler must run before execute, since
 * onPreExecute and onPostExecute call the handler without a null check. doInBackground copies the
 * stream to fileDownloadPath in 1024-byte chunks and publishes a percentage. onPostExecute reports
 * that path even when the copy failed, since errors are only logged.
 */
package com.torvofen.yarhealthcareapp.apicommunicator;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.torvofen.yarhealthcareapp.utils.Utils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileAsynckTask extends AsyncTask<String, String, String> {

    public static DownloadStatusHandler downloadStatusHandler;
    public static Context context;
    /**
     * Computed once when the class loads, before any constructor can assign context, so it uses
     * context's default null. Call setFileDownloadPath to choose the target.
     */
    public static String fileDownloadPath = Utils.getInternalFileDirectory(context) + "/df_fb_pic.jpg";


    public DownloadFileAsynckTask(Context context) {
        DownloadFileAsynckTask.context = context;
    }

    public static void setFileDownloadPath(String fileDownloadPath) {
        DownloadFileAsynckTask.fileDownloadPath = fileDownloadPath;
    }

    public static void setOnDownloadStatusHandler(DownloadStatusHandler downloadStatusHandler) {
        DownloadFileAsynckTask.downloadStatusHandler = downloadStatusHandler;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        downloadStatusHandler.onDownloadStart();
    }

    @Override
    public String doInBackground(String... f_url) {
        int count;
        InputStream inputStream = null;
        OutputStream output = null;
        try {
            URL url = new URL(f_url[0]);
            URLConnection connection = url.openConnection();
            connection.connect();
            //Create new local file from the downloadable link.
            File file = new File(fileDownloadPath);
            if (!file.exists()) file.createNewFile();
            // this will be useful so that you can show a tipical 0-100% progress bar
            int lenghtOfFile = connection.getContentLength();

            // Reads through url.openStream, a second connection, so the length used for progress
            // comes from the first connection.
            inputStream = new BufferedInputStream(url.openStream(), 8192);

            output = new FileOutputStream(fileDownloadPath);
            byte data[] = new byte[1024];

            long total = 0;

            while ((count = inputStream.read(data)) != -1) {
                total += count;
                // publishing the progress....
                publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                output.write(data, 0, count);
            }

            output.flush();

            //closing streams
            output.close();
            inputStream.close();

        } catch (Exception e) {
            Log.e("ErrorModel: ", e.getMessage());
        } finally {
            // Also runs after the explicit closes above. Closing these streams a second time has
            // no effect, and a null stream is skipped.
            closeQuietly(output);
            closeQuietly(inputStream);
        }

        // Always returns null. onPostExecute ignores its argument and reports fileDownloadPath
        // instead.
        return null;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }


    @Override
    public void onPostExecute(String s) {
        downloadStatusHandler.onDownloadComplete(fileDownloadPath);
    }

    public interface DownloadStatusHandler {
        void onDownloadStart();
        void onDownloadComplete(String downloadFinishedPath);
    }
}
