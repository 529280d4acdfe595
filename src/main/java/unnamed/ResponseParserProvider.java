package unnamed;

import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;

import org.json.JSONObject;

public abstract class ResponseParserProvider {
    public static ResponseParser forEndpoint(JSONObject response, String url) {
        return ApiResponseHelper.getResponseParser(response, url);
    }
}
