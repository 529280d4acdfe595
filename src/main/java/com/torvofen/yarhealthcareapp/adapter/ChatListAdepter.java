/*
 * Renders chat messages. Each row holds a "mine" half and an "other" half, and only one is shown,
 * chosen by isFromMe. Plain messages show their text, while media messages go through bindMedia.
 * bindMedia builds the expected local path of the image under the app's external pictures folder.
 * If the file exists, it loads the image with Glide; if not, it shows a placeholder with a
 * download button. Taps on a saved image go to ChatImageClickListener with the file path, and taps
 * on the download button go to AdapterItemClickListener with the position; both listeners get this
 * adapter.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.RequestForDownloadListners;
import com.torvofen.yarhealthcareapp.model.VC.ChatModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.List;

import unnamed.PreferenceValueMatcher;
import unnamed.StringBuilderHelper;
import unnamed.ChatImageClickListener;
import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class ChatListAdepter extends RecyclerView.Adapter<ChatListAdepter.ChatViewHolder>{

    public Activity activity;
    /**
     * Stored by reference; row positions index straight into this list.
     */
    public List<ChatModel> messages;
    public RequestForDownloadListners downloadListener;


    @NonNull
    @Override
    public ChatListAdepter.ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View view = ViewInflater.inflate(parent, R.layout.raw_chat, parent, false);
        return new ChatViewHolder(view);
    }
    public ChatListAdepter(Activity context, List<ChatModel> messages, RequestForDownloadListners downloadListener) {
        this.activity = context;
        this.messages = messages;
        this.downloadListener = downloadListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        // When the stored "Applied_language" preference equals "ar", message text aligns to the
        // view end, otherwise to the start. Both branches set both views, so a recycled row never
        // keeps the other alignment.
        if(PreferenceValueMatcher.isPreferenceValueEqual("Applied_language","ar")) {
            holder.tvMineMessage.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
            holder.tvOtherMessage.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        }
        else{
            holder.tvMineMessage.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            holder.tvOtherMessage.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }
        // Exactly one half is made visible per bind, since a recycled row may have shown a message
        // from the other side.
        if(messages.get(position).isFromMe()) {
            holder.llMine.setVisibility(View.VISIBLE);
            holder.llOthers.setVisibility(View.GONE);
            // Converts the chat time to the device time zone, reading and printing with the same
            // "hh:mm a" pattern.
            String bookingDateTime = StaticData.MultiLanDateFormatChangeToLocalTimeZone(messages.get(position).getChatTime(), "hh:mm a", "hh:mm a");
            holder.tvMineTime.setText(bookingDateTime);
            if(messages.get(position).isHasMedia()) {
                bindMedia(position, holder.flImageMine, holder.tvMineMessage, holder.ivDownloadMine, holder.ivMineImage, holder.viewOverlayMine);
            }
            else{
                // Hiding the image frame matters for recycled rows: without it, a text message
                // would still show the image of an earlier media message.
                holder.flImageMine.setVisibility(View.GONE);
                holder.tvMineMessage.setVisibility(View.VISIBLE);
                holder.tvMineMessage.setText(messages.get(position).getMessage());
            }
        }
        else{
            holder.llMine.setVisibility(View.GONE);
            holder.llOthers.setVisibility(View.VISIBLE);
            String bookingDateTime = StaticData.MultiLanDateFormatChangeToLocalTimeZone(messages.get(position).getChatTime(), "hh:mm a", "hh:mm a");
            holder.tvOtherTime.setText(bookingDateTime);

            if(messages.get(position).isHasMedia()) {
                bindMedia(position, holder.flImageOther, holder.tvOtherMessage, holder.ivDownloadOther, holder.ivOtherImage, holder.viewOverlayOther);
            }
            else{
                holder.flImageOther.setVisibility(View.GONE);
                holder.tvOtherMessage.setVisibility(View.VISIBLE);
                holder.tvOtherMessage.setText(messages.get(position).getMessage());
            }
        }
    }

    /**
     * Fills one half of a row for a media message. It hides the text and shows the image frame,
     * works out the image's local path, and then shows either the saved image or a placeholder
     * with a download button. Callers pass either all "mine" views or all "other" views, so the
     * same logic serves both halves.
     */
    public final void bindMedia(int position, FrameLayout flImage, TextView tvMessage, ImageView ivDownload, RoundedImageView ivMineImage, View viewOverlay) {
        flImage.setVisibility(View.VISIBLE);
        tvMessage.setVisibility(View.GONE);
        String paths;
        File file;
        // A file name without "IMG_" gets the prefix added, and both branches append ".jpeg". For
        // example, "abc" maps to ".../images/IMG_abc.jpeg" and "IMG_abc" to the same place.
        // Because contains is used, "IMG_" anywhere in the name counts.
        if(!messages.get(position).getMessageMedia().getFileName().contains("IMG_")){
            file = Utils.getFile(activity,  StringBuilderHelper.newStringBuilder("/").append(activity.getString(R.string.app_name)).append("/images/IMG_").append(messages.get(position).getMessageMedia().getFileName()).append(".jpeg").toString());
            paths = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/" + activity.getString(R.string.app_name) + "/images/IMG_" + messages.get(position).getMessageMedia().getFileName()+".jpeg";
        }else{
            file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/" + activity.getString(R.string.app_name) + "/images/" + messages.get(position).getMessageMedia().getFileName()+".jpeg");
            paths = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/" + activity.getString(R.string.app_name) + "/images/" + messages.get(position).getMessageMedia().getFileName()+".jpeg";
        }
        // A saved image hides the overlay and download icon and loads the file, with a half-size
        // thumbnail shown first and the placeholder shown until loading ends.
        if (file.exists()){
            viewOverlay.setVisibility(View.GONE);
            ivDownload.setVisibility(View.GONE);
            Glide.with(activity).load(file)
                    .thumbnail(0.5f)
                    .placeholder(R.drawable.chat_placeholder)
                    .into(ivMineImage);
            ivMineImage.setOnClickListener(new ChatImageClickListener(this, paths, position, ivMineImage));
        }else{
            viewOverlay.setVisibility(View.VISIBLE);
            ivDownload.setVisibility(View.VISIBLE);
            Glide.with(activity).load(R.drawable.chat_placeholder).into(ivMineImage);
            // Clears the image tap handler so a recycled row showing a placeholder cannot open the
            // image of an earlier message.
            ivMineImage.setOnClickListener(null);
            ivDownload.setOnClickListener(new AdapterItemClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Holds both halves of a chat row: the text, time, image frame, image, download icon and
     * overlay for each side.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder{
        public TextView tvMineMessage, tvMineTime, tvOtherMessage, tvOtherTime;
        public LinearLayout llMine, llOthers;
        public FrameLayout flImageMine, flImageOther;
        public RoundedImageView ivMineImage, ivOtherImage;
        public ImageView ivDownloadMine, ivDownloadOther;
        public View viewOverlayMine, viewOverlayOther;

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            llMine = itemView.findViewById(R.id.llMine);
            tvMineMessage = itemView.findViewById(R.id.tvMessageMine);
            tvMineTime = itemView.findViewById(R.id.tvMessageMineTime);
            flImageMine = itemView.findViewById(R.id.flImageMine);
            viewOverlayMine = itemView.findViewById(R.id.viewOverlayMine);
            ivMineImage = itemView.findViewById(R.id.ivMineImage);
            ivDownloadMine = itemView.findViewById(R.id.ivDownloadMine);
            llOthers = itemView.findViewById(R.id.llOthers);
            tvOtherMessage = itemView.findViewById(R.id.tvMessageOther);
            tvOtherTime = itemView.findViewById(R.id.tvMessageOtherDate);
            flImageOther = itemView.findViewById(R.id.flImageOther);
            viewOverlayOther = itemView.findViewById(R.id.viewOverlayOther);
            ivOtherImage = itemView.findViewById(R.id.ivOtherImage);
            ivDownloadOther = itemView.findViewById(R.id.ivDownloadOther);
        }
    }
}
