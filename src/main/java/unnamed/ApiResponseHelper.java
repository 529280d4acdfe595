package unnamed;

import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.utils.Utils;

import org.json.JSONObject;

/**
 * Logs a response under its endpoint and hands back the shared parser that unwraps it.
 */
public abstract class ApiResponseHelper {
    public static ResponseParser getResponseParser(JSONObject response, String url) {
        Utils.showApiResponse(url, response.toString());
        return ResponseParser.getInstance();
    }
}
