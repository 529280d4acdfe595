/*
 * Bridges CollectionMapper's completion callbacks to a value listener: when mapping finishes, the
 * JSONArray captured at construction is delivered, and errors pass through unchanged.
 */
package unnamed;

import com.facebook.FacebookException;
import com.facebook.internal.CollectionMapper;
import com.facebook.share.ShareApi;

import org.json.JSONArray;

public class MappedValuesListener implements CollectionMapper.OnMapperCompleteListener {
   public final CollectionMapper.OnMapValueCompleteListener valueListener;
   public final JSONArray values;

   public MappedValuesListener(final ShareApi shareApi, final CollectionMapper.OnMapValueCompleteListener valueListener, final JSONArray values) {
      this.valueListener = valueListener;
      this.values        = values;
   }

   @Override
   public void onComplete() {
      // values refers to the array given to the constructor, so whatever was written into it
      // during mapping is what the listener receives.
      this.valueListener.onComplete(this.values);
   }

   @Override
   public void onError(final FacebookException error) {
      this.valueListener.onError(error);
   }
}
