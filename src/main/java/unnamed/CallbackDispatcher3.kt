/*
 * Adapts a Graph request completion to one of two handlers chosen by constructor: kind 0 passes
 * the response's JSON object and the response to an optional JSON callback, and any other kind
 * clears the given instrument data when the server reports success.
 */
package unnamed

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException

class CallbackDispatcher3 private constructor(val kind: Int, val target: Any?) : com.facebook.GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        when(kind) {
            0 -> {
                val callback = target as com.facebook.GraphRequest.GraphJSONObjectCallback?
                callback?.onCompleted(response.getJSONObject(), response)
            }
            else -> {
                val instrumentData = target as InstrumentData
                try {
                    // Data is cleared only with no error and a success value of true; a missing or
                    // non-boolean field throws JSONException, which is swallowed, so the data is
                    // kept.
                    if(response.error == null && response.jsonObject?.getBoolean("success") == true) {
                        instrumentData.clear()
                    }
                } catch(e: JSONException) {
                }
            }
        }
    }
    constructor(instrumentData: InstrumentData) : this(1, instrumentData)
    constructor(callback: GraphRequest.GraphJSONObjectCallback?) : this(0, callback)
}
