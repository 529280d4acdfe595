/*
 * Shows insurance cards as rows, each with two photo slots. Existing photos load from the server,
 * and the user can view them or add new ones. Image index 0 of an InsuranceList fills slot one and
 * index 1 fills slot two, with the base URL chosen by Config.IS_PRODUCTION_ENABLE. A tap on a
 * filled slot opens NewInsurancePhotoFragment for that image through the stored FragmentManager. A
 * tap on an empty slot asks cameraListener to take a photo for the insurance id. Without showAll
 * the list stops at three rows.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.Environment;
import com.torvofen.yarhealthcareapp.fragments.NewInsurancePhotoFragment;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.interfaces.PatientHomeScreenCameraListener;
import com.torvofen.yarhealthcareapp.model.insurance.InsuranceImageList;
import com.torvofen.yarhealthcareapp.model.insurance.InsuranceList;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.ResourceTextSetter;
import unnamed.StringAppender;
import unnamed.StringBuilderHelper;
import unnamed.ViewInflater;

public class InsuranceImageAdapter extends RecyclerView.Adapter<InsuranceImageAdapter.ViewHolder> {

    public Activity activity;
    public List insurances;
    public OnItemClickListner clickListener;
    public FragmentManager fragmentManager;
    public PatientHomeScreenCameraListener cameraListener;
    /**
     * False shows at most three rows; true shows every insurance.
     */
    public boolean showAll = false;

    public InsuranceImageAdapter(Activity activity, List<InsuranceList> insurances, boolean showAll, FragmentManager fragmentManager, PatientHomeScreenCameraListener cameraListener) {
        this.activity = activity;
        this.insurances = insurances;
        this.showAll = showAll;
        this.fragmentManager = fragmentManager;
        this.cameraListener = cameraListener;
    }

    @Override
    public int getItemCount() {
        // With showAll false, 7 insurances give 3 rows, 2 give 2 and 0 give 0.
        if (showAll) {
            return insurances.size();
        } else {
            if (insurances.size() >= 3) {
                return 3;
            } else if (insurances.size() == 0) {
                return 0;
            } else {
                return insurances.size();
            }
        }
    }

    public void setClickListener(OnItemClickListner clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public InsuranceImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rawAddNewInsurance = ViewInflater.inflate(parent, R.layout.raw_add_new_insurance, parent, false);
        return new InsuranceImageAdapter.ViewHolder(rawAddNewInsurance);
    }

    @Override
    public void onBindViewHolder(InsuranceImageAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        if (insurances != null) {
            // Every row gets the in-review label; no status field of the item is read here.
            ResourceTextSetter.setText(activity, R.string.in_review, holder.statusView);
            String imageUrl;
            // Production builds add "/" to the base URL kept in preferences; other builds start
            // from Environment.TEST_BASE_URL and "/". The image path is then appended to that
            // prefix.
            if (Config.IS_PRODUCTION_ENABLE) {
                imageUrl = MyPreferences.getInstance().getBaseUrl() + "/";
            } else {
                imageUrl = StringAppender.appendPair(new StringBuilder(),Environment.TEST_BASE_URL,"/");
            }
            // Slot one needs at least one image and uses index 0; slot two needs at least two and
            // uses index 1. A slot without its image gets the layout's empty image back.
            if (((InsuranceList) insurances.get(position)).getInsuranceImageList() != null && ((InsuranceList) insurances.get(position)).getInsuranceImageList().size() > 0) {
                String photoUrl = StringBuilderHelper.newStringBuilder(imageUrl)
                        .append(((InsuranceList) insurances.get(position)).getInsuranceImageList().get(0).getInsuranceImageUrl())
                        .toString();

                StaticData.setImageFromServerInsurance(activity, photoUrl, Color.BLACK, holder.photoOneView);


            } else {
                // Clearing Glide first cancels any load still pending for this recycled view, so a
                // late response cannot replace the empty image restored next.
                Glide.with(activity).clear(holder.photoOneView);
                holder.photoOneView.setImageDrawable(holder.emptyPhotoOne);
            }
            if (((InsuranceList) insurances.get(position)).getInsuranceImageList() != null && ((InsuranceList) insurances.get(position)).getInsuranceImageList().size() > 1) {
                String photoUrl = StringBuilderHelper.newStringBuilder(imageUrl)
                        .append(((InsuranceList) insurances.get(position)).getInsuranceImageList().get(1).getInsuranceImageUrl())
                        .toString();

                StaticData.setImageFromServerInsurance(activity, photoUrl, Color.BLACK, holder.photoTwoView);

            } else {
                Glide.with(activity).clear(holder.photoTwoView);
                holder.photoTwoView.setImageDrawable(holder.emptyPhotoTwo);
            }

            // Turned into a string once per bind and captured by both click handlers for the
            // camera callback.
            String insuranceId = String.valueOf(((InsuranceList) insurances.get(position)).getInsuranceId());
            holder.photoOneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The image list is read again when the tap happens, not taken from the bind,
                    // to choose between the viewer and the camera.
                    if (((InsuranceList) insurances.get(position)).getInsuranceImageList() != null && ((InsuranceList) insurances.get(position)).getInsuranceImageList().size() > 0) {
                        // An exception while building or showing the dialog is logged at debug
                        // level, and the tap then does nothing more.
                        try {
                            InsuranceImageList insuranceImageList = ((InsuranceList) insurances.get(position)).getInsuranceImageList().get(0);
                            NewInsurancePhotoFragment newInsurancePhotoFragment = new NewInsurancePhotoFragment(insuranceImageList, cameraListener);
                            newInsurancePhotoFragment.show(fragmentManager, "NewInsurancePhotoFragment");
                        } catch (Exception e) {
                            android.util.Log.d("InsuranceImage", "error", e);
                        }

                    } else {

                        // There is no first image, so the camera is asked to add one for this
                        // insurance.
                        cameraListener.openCameraAddInsurance(insuranceId);

                    }
                }
            });

            holder.photoTwoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Slot two needs a second image, meaning a size above 1. With only one image,
                    // a tap here opens the camera for the same insurance.
                    if (((InsuranceList) insurances.get(position)).getInsuranceImageList() != null && ((InsuranceList) insurances.get(position)).getInsuranceImageList().size() > 1) {
                        try {
                            InsuranceImageList insuranceImageList = ((InsuranceList) insurances.get(position)).getInsuranceImageList().get(1);
                            NewInsurancePhotoFragment newInsurancePhotoFragment = new NewInsurancePhotoFragment(insuranceImageList, cameraListener);
                            newInsurancePhotoFragment.show(fragmentManager, "NewInsurancePhotoFragment");
                        } catch (Exception e) {
                            Log.d("InsuranceImage", "error", e);
                        }

                    } else {

                        cameraListener.openCameraAddInsurance(insuranceId);

                    }
                }
            });


        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoOneView, photoTwoView;
        public Drawable emptyPhotoOne, emptyPhotoTwo;
        public TextView statusView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            statusView = (TextView) itemView.findViewById(R.id.tvInsuranceApprovalStatus);
            photoOneView = (ImageView) itemView.findViewById(R.id.iv_add_photo_one);
            photoTwoView = (ImageView) itemView.findViewById(R.id.iv_add_photo_two);
            // The layout's own drawables are saved before any binding, so they can be put back
            // when a recycled row has no image for a slot.
            emptyPhotoOne = photoOneView.getDrawable();
            emptyPhotoTwo = photoTwoView.getDrawable();

        }
    }
}
