/*
 * Adapts a Graph request callback by passing the response's "data" array, or null when absent, to
 * an optional JSON-array callback.
 */
package unnamed

import com.facebook.GraphRequest
import com.facebook.GraphResponse

class GraphJsonArrayCallbackAdapter(
    val callback: GraphRequest.GraphJSONArrayCallback?,
) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        callback?.onCompleted(response.jsonObject?.optJSONArray("data"), response)
    }
}
