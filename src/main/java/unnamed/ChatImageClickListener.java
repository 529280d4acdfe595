package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;

import com.torvofen.yarhealthcareapp.adapter.ChatListAdepter;
import com.torvofen.yarhealthcareapp.ui.FullScreenImageActivity;

/**
 * Opens a chat image that is stored locally in FullScreenImageActivity, with the message time,
 * growing from the tapped bubble image (the screen's back press plays the reverse transition).
 */
public final class ChatImageClickListener implements View.OnClickListener {
    public final ChatListAdepter adapter;
    public final String path;
    public final int position;
    public final ImageView image;

    public ChatImageClickListener(ChatListAdepter adapter, String path, int position, ImageView image) {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
        this.image = image;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity, FullScreenImageActivity.class);
        intent.putExtra("IMAGE_PATH", path);
        intent.putExtra("IMAGE_TIME", adapter.messages.get(position).getChatTime());
        adapter.activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(adapter.activity, image, "chat_image").toBundle());
    }
}
