// Stand-in for the Facebook SDK's com.facebook.share.internal.OpenGraphJSONUtility (not in the
// served facebook-share 12.0.1, 13.2.0 or 16.0.0): the glue implements its PhotoJSONProcessor,
// which turns a shared photo into its JSON form.
package com.facebook.share.internal;

import com.facebook.share.model.SharePhoto;

import org.json.JSONObject;

public final class OpenGraphJSONUtility {
  private OpenGraphJSONUtility() {}

  public interface PhotoJSONProcessor {
    JSONObject toJSONObject(SharePhoto photo);
  }
}
