/*
 * Sends the app's HTTP calls through a Volley RequestQueue owned by each client, which uses a
 * public-key pinning stack when the environment flags enable it. Most send methods build the full
 * URL from the stored base URL in production or from the test base URL otherwise. They attach
 * headers read from the stored login data, and for POST bodies they replace the whole body with
 * one encrypted "request" value. Every request gets a 180-second first timeout and one retry, and
 * is tagged with its relative URL. The two inline error listeners log the user out on HTTP 403
 * instead of calling the caller's errorListener.
 */
package com.torvofen.yarhealthcareapp.apicommunicator;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.torvofen.yarhealthcareapp.apicommunicator.pinning.key_pinning.PublicKeyPinningHurlStack;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackDispatcher4;
import unnamed.ErrorResponseHandler;
import unnamed.InitInsurancePaymentSuccessHandler;
import unnamed.MultiScreenCallback;

public class VolleyClient {
    public String tag = VolleyClient.class.getName();
    /**
     * Built in the constructor and used by every send method. Each VolleyClient gets its own
     * queue.
     */
    public RequestQueue requestQueue;

    /**
     * When both IS_SSLPINNING_ENABLE and ToggleSSLForConfigApi are true, connections are pinned to
     * the one key read from preferences under a fixed name. Otherwise Volley's default network
     * stack is used.
     */
    public VolleyClient(Context context) {
        if (requestQueue == null)
            if (Environment.IS_SSLPINNING_ENABLE && Environment.ToggleSSLForConfigApi)
                requestQueue = Volley.newRequestQueue(context, new PublicKeyPinningHurlStack(context, new String[]{MyPreferences.getInstance().getStringValue("SockethlptpwAwwrjJ")}, StaticData.getUnTrustedAlert(context)));
            else
                requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * Makes the same production/test base-URL choice that the send methods make inline, and
     * returns it with no path added.
     */
    public static String getHost() {
        if (Config.IS_PRODUCTION_ENABLE)
            return MyPreferences.getInstance().getBaseUrl();
        else
            return Environment.TEST_BASE_URL;
    }

    /**
     * Volley calls getHeaders when the request is actually sent, so the tokens used are the ones
     * stored at that moment, not at the time the request was queued.
     */
    public void sendGetRequest(final Context context, final String url, Response.Listener<String> successListener, Response.ErrorListener errorListener) {
        String postUrl;
        if (Config.IS_PRODUCTION_ENABLE) {
            postUrl = MyPreferences.getInstance().getBaseUrl() + url;
        } else {
            postUrl = Environment.TEST_BASE_URL + url;
        }

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                postUrl,
                successListener,
                new InitInsurancePaymentSuccessHandler(context, errorListener)) {
            @Override
            public Map getHeaders() {
                HashMap headers = new HashMap();
                headers.put("Content-Type", "application/json");
                headers.put("Accept-Language", MyPreferences.getInstance().getStringValue("Applied_language"));
                if (MyPreferences.getInstance().getUserloginData() != null) {
                    // Joins the token type and access token with a space; for example, type
                    // "Bearer" and token "abc" give "Bearer abc". These headers are skipped
                    // entirely when no login data is stored.
                    headers.put("Authorization", MyPreferences.getInstance().getUserloginData().getToken_type() + " " + MyPreferences.getInstance().getUserloginData().getAccess_token());
                    headers.put("RefreshToken", MyPreferences.getInstance().getUserloginData().getRefresh_token());
                    headers.put("UserType", MyPreferences.getInstance().getUserloginData().getUserType());
                }
                Utils.showApiResponse(url, headers + "");

                return headers;
            }
        };
        // With Volley's DefaultRetryPolicy, the first attempt waits 180000 ms. The backoff of 1.0
        // then adds 180000 × 1.0, so the single retry waits up to 360000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0F));
        // Tagging with the relative URL lets Volley's cancelAll(tag) cancel every pending call to
        // that endpoint.
        stringRequest.setTag(url);
        requestQueue.add(stringRequest);
    }

    /**
     * Treats url as the complete address, with no base prefix and no added headers, so only
     * Volley's default headers are sent.
     */
    public void sendGetRequestBaseUrl(final Context context, final String url, Response.Listener<String> successListener, Response.ErrorListener errorListener) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                successListener,
                new CallbackDispatcher4(context, errorListener));


        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0F));
        stringRequest.setTag(url);
        requestQueue.add(stringRequest);
    }

    /**
     * Builds the URL the same way as sendGetRequest but sends no content, language or auth
     * headers.
     */
    public void sendGetRequestHeaderFree(final Context context, final String url, Response.Listener<String> successListener, Response.ErrorListener errorListener) {
        String postUrl;

        if (Config.IS_PRODUCTION_ENABLE) {
            postUrl = MyPreferences.getInstance().getBaseUrl() + url;
        } else {
            postUrl = Environment.TEST_BASE_URL + url;
        }

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                postUrl,
                successListener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkResponse networkResponse = error.networkResponse;
                        // 403: session is no longer valid
                        if (networkResponse != null && networkResponse.statusCode == 403) {
                            // With a 403 and a non-Activity context, no logout happens and
                            // errorListener is not called either.
                            if (context instanceof Activity) {
                                StaticData.logoutAndClearData((Activity) context);
                            }
                        } else {
                            errorListener.onErrorResponse(error);
                        }
                    }
                });


        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0F));
        stringRequest.setTag(url);
        requestQueue.add(stringRequest);
    }


    /**
     * When jsonPara is null, nothing is queued and neither listener is ever called.
     */
    public void sendPostRequestWithJsonPara(final Context context, final String url, JSONObject jsonPara, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String postUrl;
        if (Config.IS_PRODUCTION_ENABLE) {
            postUrl = MyPreferences.getInstance().getBaseUrl() + url;
        } else {
            postUrl = Environment.TEST_BASE_URL + url;
        }

        if (jsonPara != null) {
            String json = jsonPara.toString();
            try {
                // Parsing the string form gives a separate copy, so adding the user fields does
                // not change the caller's object.
                JSONObject jsonObj = new JSONObject(json);
                // UserId and UniqueKey are added only when the is_login flag is set and the stored
                // login data has a user id.
                if (MyPreferences.getInstance().getBooleanValue("is_login") && MyPreferences.getInstance().getUserloginData() != null && MyPreferences.getInstance().getUserloginData().getUserid() != null) {
                    jsonObj.put("UserId", MyPreferences.getInstance().getUserloginData().getUserid());
                    jsonObj.put("UniqueKey", MyPreferences.getInstance().getUserloginData().getUniqueKey());
                }

                // The outgoing body becomes {"request": encrypted text}, where that text is the
                // full JSON of the copy, user fields included.
                jsonPara = new JSONObject();


                jsonPara.put("request", StaticData.encryptStringData(jsonObj.toString() + ""));
                Utils.showApiResponse("", url + json + "  " + jsonPara);

            } catch (JSONException je) {
                // On a JSONException the body becomes null, and the POST is still queued without a
                // body.
                jsonPara = null;
                Log.e(tag, "JSONException", je);
            }

            ErrorResponseHandler errorResponseHandler = new ErrorResponseHandler(context, url, errorListener);


            JsonObjectRequest postRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    postUrl,
                    jsonPara,
                    successListener, errorResponseHandler) {
                @Override
                public Map getHeaders() {
                    HashMap headers = new HashMap();
                    headers.put("Content-Type", "application/json");
                    headers.put("Accept-Language", MyPreferences.getInstance().getStringValue("Applied_language"));
                    if (MyPreferences.getInstance().getUserloginData() != null) {
                        headers.put("Authorization", MyPreferences.getInstance().getUserloginData().getToken_type() + " " + MyPreferences.getInstance().getUserloginData().getAccess_token());
                        headers.put("RefreshToken", MyPreferences.getInstance().getUserloginData().getRefresh_token());
                        headers.put("UserType", MyPreferences.getInstance().getUserloginData().getUserType());
                    }
                    return headers;
                }
            };

            postRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0F));
            postRequest.setTag(url);
            requestQueue.add(postRequest);
        }

    }

    /**
     * A non-null map is sent as an encrypted form POST. A null map sends a GET to the same URL
     * with no parameters, and its errors go to MultiScreenCallback instead of errorListener.
     */
    public void sendPostRequestWithMap(final Context context, final String url, final Map postPara, Response.Listener<String> successListener, Response.ErrorListener errorListener) {
        StringRequest postRequest;
        String postUrl;
        if (Config.IS_PRODUCTION_ENABLE) {
            postUrl = MyPreferences.getInstance().getBaseUrl() + url;
        } else {
            postUrl = Environment.TEST_BASE_URL + url;
        }

        if (postPara != null) {
            postRequest = new StringRequest(Request.Method.POST, postUrl,
                    successListener,
                    new ErrorResponseHandler(url, errorListener, context)) {
                @Override
                public Map getHeaders() {
                    HashMap headers = new HashMap();
                    // Volley form-encodes whatever getParams returns, which matches this content
                    // type.
                    headers.put("Content-Type", "application/x-www-form-urlencoded");
                    headers.put("Accept-Language", MyPreferences.getInstance().getStringValue("Applied_language"));
                    if (MyPreferences.getInstance().getUserloginData() != null) {
                        headers.put("Authorization", MyPreferences.getInstance().getUserloginData().getToken_type() + " " + MyPreferences.getInstance().getUserloginData().getAccess_token());
                        headers.put("RefreshToken", MyPreferences.getInstance().getUserloginData().getRefresh_token());
                        headers.put("UserType", MyPreferences.getInstance().getUserloginData().getUserType());
                    }
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {
                    // the authentication call is sent unencrypted
                    if (url.equalsIgnoreCase("/api/MOB_AuthenticateUser")) {
                        Utils.showApiResponse(url, postPara.toString());
                        return postPara;
                    } else {
                        // Copying leaves the caller's map untouched when the user fields are
                        // added.
                        HashMap<String, String> params = new HashMap<String, String>(postPara);
                        if (MyPreferences.getInstance().getBooleanValue("is_login") && MyPreferences.getInstance().getUserloginData() != null && MyPreferences.getInstance().getUserloginData().getUserid() != null) {
                            params.put("UserId", MyPreferences.getInstance().getUserloginData().getUserid());
                            params.put("UniqueKey", MyPreferences.getInstance().getUserloginData().getUniqueKey());
                        }
                        String enParaValue;
                        HashMap<String, String> enparas = new HashMap<>();
                        // Gson turns the copy into a JSON object of strings, which is encrypted
                        // and sent as the single form field request. For example, {a=1} goes out
                        // as request=encrypted {"a":"1",...}.
                        enParaValue = StaticData.encryptStringData(new Gson().toJson(params, new TypeToken<HashMap<String, String>>() {
                        }.getType()));
                        enparas.put("request", enParaValue);
                        Utils.showApiResponse("", url + postPara + "  " + enparas);
                        return enparas;
                    }

                }
            };
        } else {
            postRequest = new StringRequest(Request.Method.GET, postUrl, successListener, new MultiScreenCallback(context)) {
                @Override
                public Map getHeaders() {
                    HashMap headers = new HashMap();
                    headers.put("Content-Type", "application/x-www-form-urlencoded");
                    headers.put("Accept-Language", MyPreferences.getInstance().getStringValue("Applied_language"));
                    if (MyPreferences.getInstance().getUserloginData() != null) {
                        headers.put("Authorization", MyPreferences.getInstance().getUserloginData().getToken_type() + " " + MyPreferences.getInstance().getUserloginData().getAccess_token());
                        headers.put("RefreshToken", MyPreferences.getInstance().getUserloginData().getRefresh_token());
                        headers.put("UserType", MyPreferences.getInstance().getUserloginData().getUserType());
                    }
                    return headers;
                }
            };
        }


        postRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0F));
        postRequest.setTag(url);
        requestQueue.add(postRequest);

    }

    /**
     * Posts one multipart request that carries the caller-supplied headers, a single encrypted
     * form field and, when filePathUri is non-empty, the file's bytes under keyName.
     */
    public void uploadDoingImage(final Context context, final String url, final String filePathUri, final String keyName,
                                 final Map<String, String> headers, final Map<String, String> postPara,
                                 Response.Listener<NetworkResponse> successListener, Response.ErrorListener errorListener) {

        String postUrl;
        if (Config.IS_PRODUCTION_ENABLE) {
            postUrl = MyPreferences.getInstance().getBaseUrl() + url;
        } else {
            postUrl = Environment.TEST_BASE_URL + url;
        }

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(
                postUrl,
                headers,
                successListener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkResponse networkResponse = error.networkResponse;
                        // 403: session is no longer valid
                        if (networkResponse != null && networkResponse.statusCode == 403) {
                            if (context instanceof Activity) {
                                StaticData.logoutAndClearData((Activity) context);
                            }
                        } else {
                            // Errors that carry a response, and every error from the
                            // MOB_SaveVCAppointmentDetail endpoint, go to errorListener. Errors
                            // with no response, such as timeouts or lost connections, go to
                            // StaticData.showErrorMSGOrLogout instead.
                            if (networkResponse != null || url.contains("MOB_SaveVCAppointmentDetail")) {
                                errorListener.onErrorResponse(error);
                            } else {
                                StaticData.showErrorMSGOrLogout(context, error);
                            }

                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                HashMap<String, String> paramsFinal;

                String enParaValue;
                HashMap<String, String> enparas = new HashMap<>();
                // Encrypts only the caller's fields; unlike the other POST methods, no UserId or
                // UniqueKey is added here.
                paramsFinal = new HashMap<String, String>(postPara);
                enParaValue = StaticData.encryptStringData(new Gson().toJson(paramsFinal, new TypeToken<HashMap<String, String>>() {
                }.getType()));
                enparas.put("request", enParaValue);
                Utils.showApiResponse("", url + postPara + "  " + enparas);
                // The encrypted map is wrapped once more, so the single form field formData holds
                // the JSON text {"request":"encrypted text"}.
                params.put("formData", new JSONObject(enparas).toString());
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {

                Map<String, DataPart> params = new HashMap<>();

                if (!TextUtils.isEmpty(filePathUri)) {
                    BufferedInputStream iStream = null;
                    // The whole file is read into memory. If reading fails no file part is
                    // sent.
                    byte[] data = new byte[(int) new File(filePathUri).length()];

                    try {
                        iStream = new BufferedInputStream(new FileInputStream(new File(filePathUri)));

                        iStream.read(data, 0, data.length);
                        iStream.close();
                    } catch (IOException e) {
                        Log.e(tag, "IOException", e);
                        return params;
                    } finally {
                        if (iStream != null) {
                            try {
                                iStream.close();
                            } catch (IOException e) {
                                Log.e(tag, "IOException", e);
                            }
                        }
                    }

                    String mimeType = null;
                    // The mime type is looked up from the file extension and stays null when the
                    // extension is unknown.
                    String extension = MimeTypeMap.getFileExtensionFromUrl(filePathUri);
                    if (extension != null) {
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    }

                    // The part name keeps the extension with its dot but replaces the base name
                    // with the current time in milliseconds; for example, /x/scan.png is sent as
                    // millis.png.
                    String imageName = filePathUri.substring(filePathUri.lastIndexOf('.'));
                    params.put(keyName, new DataPart(Calendar.getInstance().getTimeInMillis() + imageName, data,
                            mimeType));
                }
                return params;
            }
        };

        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0F));
        multipartRequest.setTag(url);
        requestQueue.add(multipartRequest);
    }


}
