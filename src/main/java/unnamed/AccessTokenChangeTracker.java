/*
 * Listens for access token changes and marks every upload in VideoUploader's pending set as
 * canceled, but only when an earlier token existed and the new token is null or carries a
 * different user ID. A first login, where the old token is null, or a refresh for the same user
 * leaves the uploads untouched.
 */
package unnamed;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.internal.Utility;
import com.facebook.share.internal.VideoUploader;

import java.util.HashSet;
import java.util.Iterator;

public final class AccessTokenChangeTracker extends AccessTokenTracker {
    @Override // com.facebook.AccessTokenTracker
    public void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        if (oldAccessToken != null && (currentAccessToken == null || !Utility.areObjectsEqual(currentAccessToken.getUserId(), oldAccessToken.getUserId()))) {
            // The user changed or logged out: cancel every pending upload
            synchronized (VideoUploader.class) {
                Iterator iterator = ((HashSet) VideoUploader.pendingUploads).iterator();
                while (iterator.hasNext()) {
                    ((VideoUploader.UploadContext) iterator.next()).isCanceled = true;
                }
            }
        }
    }
}
