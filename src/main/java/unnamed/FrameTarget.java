/*
 * Glide target that holds one loaded frame bitmap and schedules its delivery. When the bitmap is
 * ready it is stored, and a message with what 1 and this target as obj is sent to the handler at
 * targetTime, an uptime-based time as Handler.sendMessageAtTime expects. Clearing the load drops
 * the bitmap reference.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

@VisibleForTesting
public class FrameTarget extends CustomTarget<Bitmap> {

	public final Handler handler;

	public final int index;

	public final long targetTime;

	public Bitmap resource;

	public FrameTarget(Handler handler, int index, long targetTime) {
		this.handler = handler;
		this.index = index;
		this.targetTime = targetTime;
	}

	@Override
	public void onLoadCleared(@Nullable Drawable placeholder) {
		this.resource = null;
	}

	@Override
	public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
		this.resource = bitmap;
		Message message = this.handler.obtainMessage(1, this);
		this.handler.sendMessageAtTime(message, this.targetTime);
	}

}
