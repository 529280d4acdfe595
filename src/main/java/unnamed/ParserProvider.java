package unnamed;

import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;

import org.json.JSONObject;

public abstract class ParserProvider {
    public static ResponseParser getParser(JSONObject response, String url) {
        return ApiResponseHelper.getResponseParser(response, url);
    }
}
