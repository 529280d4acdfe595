package unnamed

import com.facebook.FacebookException
import com.facebook.internal.NativeAppCallAttachmentStore
import com.facebook.share.internal.OpenGraphJSONUtility
import com.facebook.share.internal.ShareInternalUtility
import com.facebook.share.model.SharePhoto

import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

/**
 * The library lambda R8 merged into CallbackWrapper: a copy of the Facebook SDK's own
 * PhotoJSONProcessor from ShareInternalUtility, which reaches its private getAttachment
 * (ShareInternalUtility.b), so this file stays out of the build. The served SDK runs its own
 * lambda; no app code constructs this kind.
 */
class CallbackWrapperLibraryLambdas : OpenGraphJSONUtility.PhotoJSONProcessor {
    val target: Any
    /** The attachment list. */
    val `object`: Any?

    constructor(requestUrl: UUID, requestHandler: ArrayList<*>) {
        this.target = requestUrl
        this.`object` = requestHandler
    }

    /**
     * Returns null when no attachment can be built for the photo; otherwise the attachment is
     * appended to the shared list first, so the list gathers every attachment of the call.
     */
    override fun toJSONObject(photo: SharePhoto): JSONObject? {
        val target: UUID = this.target as UUID
        val name: ArrayList<NativeAppCallAttachmentStore.Attachment> = `object` as ArrayList<NativeAppCallAttachmentStore.Attachment>
        val spacer: NativeAppCallAttachmentStore.Attachment = ShareInternalUtility.b(target, photo) ?: return null
        name.add(spacer)
        val resultJson: JSONObject = JSONObject()
        try {
            resultJson.put("url", spacer.attachmentUrl)
            // "user_generated" is written only when true.
            if (photo.userGenerated) {
                resultJson.put("user_generated", true)
            }
            return resultJson
        } catch (ex: JSONException) {
            // Rethrown as FacebookException, which is unchecked, so the caller sees the failure.
            throw FacebookException("Unable to attach images", ex)
        }
    }
}
