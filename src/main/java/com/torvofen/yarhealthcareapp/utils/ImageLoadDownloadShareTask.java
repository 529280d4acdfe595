/*
 * Downloads one image from a URL on a background thread and decodes it into a Bitmap, then on the
 * UI thread saves it as a JPEG in the app's external cache and opens a system share chooser for
 * it. doInBackground returns null when the connection or read throws an IOException, or when the
 * bytes cannot be decoded, and onPostExecute treats that null as a failed download and shows a
 * toast. The Activity given to the constructor is used only after the download, for the cache
 * directory, the FileProvider URI, the toasts and starting the chooser.
 */
package com.torvofen.yarhealthcareapp.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoadDownloadShareTask extends AsyncTask<String, Void, Bitmap> {

    public final Activity activity;
    public String chooserTitle;

    public ImageLoadDownloadShareTask(Activity activity, String chooserTitle) {
        this.activity = activity;
        this.chooserTitle = chooserTitle;
    }

    @Override
    public Bitmap doInBackground(String... params) {
        // Only the first argument is read, so execute must be given at least one URL string; with
        // none, params[0] throws before the try block.
        String imageUrl = params[0];
        Bitmap bitmap = null;
        HttpURLConnection connection = null;

        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                // decodeStream returns null for data that is not a decodable image, so such a
                // response is reported as "Failed to download image", just like a network error.
                bitmap = BitmapFactory.decodeStream(input);
            }
        } catch (IOException e) {
            Log.e("ImageDownloaderTask", "Error downloading image", e);
        } finally {
            if (connection != null) {
                // Runs on success and on failure, so the connection is always released before the
                // result goes back to the UI thread.
                connection.disconnect();
            }
        }

        return bitmap;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                // Save the bitmap to a temporary file
                File imageFolder = new File(activity.getExternalCacheDir(), "images");
                imageFolder.mkdirs();
                // The file name is fixed, so each share overwrites the image written by the
                // previous one.
                File imageFile = new File(imageFolder, "shared_image.jpg");

                FileOutputStream outputStream = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();

                // Get the URI for the file using FileProvider
                Uri imageUri = FileProvider.getUriForFile(activity,
                        activity.getPackageName() + ".fileprovider",
                        imageFile);

                // Share the image using an ACTION_SEND intent
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                // getUriForFile throws IllegalArgumentException when the authority or path is not
                // set up for the FileProvider, and the IOException catch below does not handle it.
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // Lets the app chosen in the chooser read the content URI without any storage
                // permission of its own.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(shareIntent, chooserTitle));
            } catch (IOException e) {
                Log.e("ImageDownloaderTask", "Error sharing image", e);
                // Reached when the cache file cannot be written, in which case no chooser is
                // shown.
                Toast.makeText(activity, "Failed to share image", Toast.LENGTH_SHORT).show();
            }

        } else {
            // Handle failed download error
            Toast.makeText(activity, "Failed to download image", Toast.LENGTH_SHORT).show();
        }
    }
}
