/*
 * Returns received content unchanged, so none of it is consumed. The stateless class is shared
 * through INSTANCE.
 */
package unnamed;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

public final class IdentityContentBehavior implements OnReceiveContentViewBehavior {

        public static final IdentityContentBehavior INSTANCE = new IdentityContentBehavior();

        @Override
        public final ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {
        return payload;
        }
}
