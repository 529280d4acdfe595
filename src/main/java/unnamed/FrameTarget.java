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

/**
 * Holds one loaded frame bitmap and posts itself to handler at targetTime once it is ready.
 */
@VisibleForTesting
public class FrameTarget extends CustomTarget<Bitmap> {

	public final Handler handler;

	public final int index;

	public final long targetTime;

	public Bitmap resource;

	public FrameTarget(Handler paramHandler, int paramInt, long paramLong) {
		this.handler = paramHandler;
		this.index = paramInt;
		this.targetTime = paramLong;
	}

	@Override
	public void onLoadCleared(@Nullable Drawable paramDrawable) {
		// Dropped so the bitmap is not used after the load is cleared.
		this.resource = null;
	}

	@Override
	public void onResourceReady(@NonNull Bitmap paramBitmap, @Nullable Transition<? super Bitmap> paramTransition) {
		this.resource = paramBitmap;
		// Message code 1 carries this target. targetTime uses the uptimeMillis base of
		// sendMessageAtTime, and a time already passed is delivered promptly.
		Message localMessage = this.handler.obtainMessage(1, this);
		this.handler.sendMessageAtTime(localMessage, this.targetTime);
	}

}
