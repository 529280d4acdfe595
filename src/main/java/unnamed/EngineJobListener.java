/*
 * Callback through which a ResourceJob reports either completion, with its key and result, or
 * cancellation with its key.
 */
package unnamed;

import com.bumptech.glide.load.Key;

public interface EngineJobListener {

  void onEngineJobComplete(ResourceJob engineJob, Key key, com.bumptech.glide.load.engine.d resource);

  void onEngineJobCancelled(ResourceJob engineJob, Key key);
}
