/*
 * Starts either the camera or the gallery picker from the video call's image-source dialog and
 * stores on the activity the file paths its result handling reads later. Only which 0 takes the
 * camera path; every other index opens the gallery.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.VideoCallingActivity;
import com.torvofen.yarhealthcareapp.utils.Utils;

import java.io.File;
import java.io.IOException;

/**
 * Camera (item 0) or gallery (item 1) for an image sent in the call chat. The camera writes to
 * compressedImagePath, which the result handler (request 4589) compresses into imageFile; the
 * gallery answers request 2.
 */
public final class MediaPickerClickListener implements DialogInterface.OnClickListener {
    public final VideoCallingActivity activity;
    public final CharSequence[] choice;

    public MediaPickerClickListener(VideoCallingActivity activity, CharSequence[] choice) {
        this.activity = activity;
        this.choice = choice;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            try {
                // The millisecond time in the name keeps each capture's file distinct; its parent
                // folders are created next so the later compressed write has a place.
                activity.imageFile = Utils.getFile(activity, activity.getString(R.string.app_name) + "/images/IMG_" + System.currentTimeMillis() + ".jpeg");
                activity.imageFile.getParentFile().mkdirs();
                // createTempFile adds a unique part between the IMG_ prefix and the .jpg suffix,
                // inside the app's external pictures folder.
                File capture = File.createTempFile("IMG_", ".jpg", activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                activity.compressedImagePath = capture.getAbsolutePath();
                // The camera app receives a content URI from the provider at package name plus
                // .provider, not a raw file path.
                Uri captureUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", capture);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                activity.startActivityForResult(intent, 4589);
            } catch (IOException e) {
                // A failed file creation is only logged, and no camera is started.
                Log.d("VideoCallingActivity", "error", e);
            }
        } else {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        }
    }
}
