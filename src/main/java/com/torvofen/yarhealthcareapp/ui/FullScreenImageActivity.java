/*
 * Shows one image full screen from a local file path passed in the Intent, with an optional time
 * label under it. The image is loaded with Glide only when the "IMAGE_PATH" extra names an
 * existing file; otherwise the view stays empty. "IMAGE_TIME" is converted to the local time zone
 * and shown as hours and minutes. Errors while reading the extras are logged and leave the screen
 * as it is.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.io.File;

import unnamed.MultiTargetClickListener2;

public class FullScreenImageActivity extends AppCompatActivity {

    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_full_screen_image);

        ImageView ivFullScreenImage = (ImageView) findViewById(R.id.ivImage);
        LinearLayout llBack = (LinearLayout) findViewById(R.id.llBack);
        TextView tvTime = (TextView) findViewById(R.id.tvTime);
        llBack.setOnClickListener(new MultiTargetClickListener2(this));
        try {
            if ((getIntent() != null) && (getIntent().hasExtra("IMAGE_PATH"))) {
                String mCurrentPhotoPath = getIntent().getStringExtra("IMAGE_PATH");
                if (mCurrentPhotoPath != null) {
                    File imgFile = new File(mCurrentPhotoPath);
                    // A path to a file that does not exist loads nothing, not even the
                    // placeholder.
                    if (imgFile.exists()) {
                        Glide.with(this).load(imgFile)
                                .placeholder(R.drawable.chat_placeholder)
                                .into(ivFullScreenImage);
                    }
                }
            }
            if ((getIntent() != null) && (getIntent().hasExtra("IMAGE_TIME"))) {
                // The same "hh:mm a" pattern is passed as both formats, so only the time-zone
                // conversion changes the value.
                tvTime.setText(StaticData.MultiLanDateFormatChangeToLocalTimeZone(getIntent().getStringExtra("IMAGE_TIME"), "hh:mm a", "hh:mm a"));
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());

        }
    }

    @Override
    public void onBackPressed() {

        // Plays any shared-element return transition before finishing, instead of closing at once.
        supportFinishAfterTransition();

    }


}
