/*
 * Wraps an emoji metadata loader callback so that the executor used for loading is shut down once
 * loading ends, whether it succeeded or failed. onLoaded and onFailed both forward to the wrapped
 * callback first and shut the executor down in a finally block, so the shutdown still happens if
 * the wrapped callback throws.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.emoji2.text.MetadataRepo;

import java.util.concurrent.ThreadPoolExecutor;

public class EmojiLoaderCallback extends EmojiCompat.MetadataRepoLoaderCallback {

	public final EmojiCompat.MetadataRepoLoaderCallback callback;

	public final ThreadPoolExecutor executor;

	public EmojiLoaderCallback(EmojiCompatInitializer.b paramb, EmojiCompat.MetadataRepoLoaderCallback paramMetadataRepoLoaderCallback, ThreadPoolExecutor paramThreadPoolExecutor) {
		this.callback = paramMetadataRepoLoaderCallback;
		this.executor = paramThreadPoolExecutor;
	}

	@Override
	public void onFailed(@Nullable Throwable paramThrowable) {
		try {
			this.callback.onFailed(paramThrowable);
		} finally {
			this.executor.shutdown();
		}
	}

	@Override
	public void onLoaded(@NonNull MetadataRepo paramMetadataRepo) {
		try {
			this.callback.onLoaded(paramMetadataRepo);
		} finally {
			this.executor.shutdown();
		}
	}

}
