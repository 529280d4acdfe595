/*
 * A dialog that previews a captured photo decoded from a file path and lets the user retake it or
 * close the dialog. Retake dismisses the dialog and, when a NewMemberCameraListener is set, calls
 * its onRetakePhoto. The second button is relabelled as cancel and only dismisses. The path is
 * saved in the instance state so it can be read again after the fragment is recreated through the
 * no-argument constructor; the listener is not saved and stays null after recreation.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.NewMemberCameraListener;

import java.util.Objects;

import unnamed.WindowHelper;

public class NewMemberIDPhotoFragment extends DialogFragment implements View.OnClickListener {

    /**
     * May be null or empty, in which case no image is shown.
     */
    public String photoPath; //path of photo that be display
    public NewMemberCameraListener cameraListener;
    private static final String KEY_PHOTO_PATH = "photoPath";

    public NewMemberIDPhotoFragment(String photo, NewMemberCameraListener cameraListener) {
        this.photoPath = photo;
        this.cameraListener = cameraListener;
    }

    public NewMemberIDPhotoFragment() {
    }

    @Override
    public void onClick(View view) {
        // Dismisses before notifying, so the listener runs after the dismissal has been requested.
        if (view.getId() == R.id.tvRetake) {
            dismiss();
            if (cameraListener != null) {
                cameraListener.onRetakePhoto();
            }
        } else if (view.getId() == R.id.tvDelete) {
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PHOTO_PATH, photoPath);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WindowHelper.setBackgroundColor(Color.TRANSPARENT, Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()));
        // Uses the saved path only when no path came through the constructor, which happens after
        // recreation.
        if (photoPath == null && savedInstanceState != null) {
            photoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
        }
        View rootView = inflater.inflate(R.layout.dialog_retake_photo, container, false);
        ImageView insuranceImageView = rootView.findViewById(R.id.ivInsurancePhoto);
        TextView retakePhoto = rootView.findViewById(R.id.tvRetake);
        TextView deleteButton = rootView.findViewById(R.id.tvDelete);

        retakePhoto.setOnClickListener(this);
        deleteButton.setText(getResources().getString(R.string.cancel));
        deleteButton.setOnClickListener(this);
        if (!TextUtils.isEmpty(photoPath)) {
            // Decodes the full file synchronously on the main thread each time the view is
            // created.
            insuranceImageView.setImageBitmap(BitmapFactory.decodeFile(photoPath));
        }


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume: full width, with the height following the content.
        WindowManager.LayoutParams params = Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Objects.requireNonNull(getDialog().getWindow()).setAttributes(params);
    }
}
