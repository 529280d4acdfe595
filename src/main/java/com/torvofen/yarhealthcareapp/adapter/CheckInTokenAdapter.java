/*
 * Shows check-in token rows. A row shows its token number only when its MRN equals the logged-in
 * user's MRN. A flag value of "T" hides the row's pop layout, and any other value or null shows
 * it. Tapping a row opens a dialog with the token, the doctor name and a QR image decoded from a
 * Base64 string on that row's model.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.CheckInTokenFilterMrnModel;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;

import java.util.ArrayList;

import unnamed.ViewInflater;

public class CheckInTokenAdapter extends RecyclerView.Adapter<CheckInTokenAdapter.ViewHolder> {
    public ArrayList<CheckInTokenFilterMrnModel> tokens;
    /**
     * Used to build the token dialog. Showing a Dialog needs an Activity context, so an
     * application context would fail when the dialog is shown.
     */
    public final Context context;

    public CheckInTokenAdapter(ArrayList<CheckInTokenFilterMrnModel> tokens,Context context){
        this.tokens = tokens;
        this.context = context;
    }
    @NonNull
    @Override
    public CheckInTokenAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.itemview_checkin_token, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckInTokenAdapter.ViewHolder holder, int position) {
        // Final so the click listener below captures this row's model rather than re-reading by
        // position.
        final CheckInTokenFilterMrnModel model = tokens.get(position);
        // The token number is written only for rows whose MRN equals the logged-in user's MRN.
        // Other rows have the token number cleared.
        if (model.getCh_hospital_mrno().equals(MyPreferences.getInstance().getUserloginData().getMrno())) {
            holder.textTokenNum.setText(model.getCh_hospital_token());
        } else {
            holder.textTokenNum.setText("");
        }
        // A null flag takes the else branch and shows the layout, the same as any value other than
        // "T", with case ignored.
        if(model.isCh_hospital_isAppLocationId()!=null && model.isCh_hospital_isAppLocationId().equalsIgnoreCase("T")) {
            holder.popLayout.setVisibility(View.GONE);
        }else{
            holder.popLayout.setVisibility(View.VISIBLE);

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on each tap. Nothing keeps it, so tapping again while one
                // is open stacks another.
                Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.dialog_token_pop_window);

                TextView textViewToken = dialog.findViewById(R.id.textView_token);
                TextView textViewDoctor = dialog.findViewById(R.id.textView_Dr_name);
                ImageView imageScan = dialog.findViewById(R.id.img_scan);

                textViewToken.setText(model.getCh_hospital_token());
                textViewDoctor.setText(model.getCh_hospital_drName());


                try {
                    // Malformed Base64 throws IllegalArgumentException and lands in the catch.
                    // Bytes that decode to no image make decodeByteArray return null, which leaves
                    // the image view empty.
                    byte[] decodedString = Base64.decode(model.getCh_hospital_qrCode(), Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    imageScan.setImageBitmap(decodedByte);
                 } catch (Exception e) {
                    // The exception is dropped, and the dialog still opens showing the token and
                    // doctor without a QR image.
                    e.getMessage();
                }
                // A tap outside the dialog dismisses it.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return tokens.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textTokenNum;
        public RelativeLayout popLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textTokenNum = itemView.findViewById(R.id.textTokenNum);
            popLayout = itemView.findViewById(R.id.layout_pop_token);
        }
    }
}
