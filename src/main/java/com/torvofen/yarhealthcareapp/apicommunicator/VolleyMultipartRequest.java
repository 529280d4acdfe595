/*
 * A Volley request that builds a multipart/form-data body by hand and returns the raw response.
 * Volley calls getBody, which writes the text parts from getParams, then the file parts from
 * getByteData, then a closing delimiter, all into one byte array. A subclass supplies the parts by
 * overriding those two methods. One boundary string per instance ties the Content-Type header to
 * the delimiters in the body. The response is cached from its headers and handed unchanged to the
 * listener.
 */
package com.torvofen.yarhealthcareapp.apicommunicator;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A POST sent as multipart/form-data: every entry of getParams becomes a text part and every entry
 * of getByteData a file part. The caller's headers are sent as given, and the raw NetworkResponse
 * is delivered.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    private static final String TWO_HYPHENS = "--";
    private static final String LINE_END = "\r\n";
    /**
     * Fixed once at construction and read by both getBodyContentType and writePartHeader, so the
     * header and the body delimiters always match; for example "apiclient-12345".
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();

    private final Response.Listener<NetworkResponse> listener;
    private final Map<String, String> headers;

    public VolleyMultipartRequest(String url, Map<String, String> headers,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null map falls back to Volley's default, which is empty.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Text parts are written before file parts, and each part ends with CRLF before the next
        // delimiter.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    writePartHeader(bos, "form-data; name=\"" + entry.getKey() + "\"", "text/plain; charset=UTF-8");
                    bos.write(entry.getValue().getBytes(StandardCharsets.UTF_8));
                    bos.write(LINE_END.getBytes(StandardCharsets.UTF_8));
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    writePartHeader(bos, "form-data; name=\"" + entry.getKey() + "\"; filename=\"" + part.getFileName() + "\"",
                            part.getType() != null ? part.getType() : "application/octet-stream");
                    bos.write(part.getContent());
                    bos.write(LINE_END.getBytes(StandardCharsets.UTF_8));
                }
            }
            // The closing delimiter "--boundary--" marks the end of the last part. With no params
            // and no data, the body is only this line.
            bos.write((TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // On an IOException the body is null rather than partly written.
            return null;
        }
        return bos.toByteArray();
    }

    private void writePartHeader(ByteArrayOutputStream bos, String disposition, String contentType) throws IOException {
        // Writes the opening lines of a part. For example, with boundary "apiclient-12345" and
        // field "a", it writes "--apiclient-12345", then "Content-Disposition: form-data;
        // name="a"", then the Content-Type line, then an empty line. Each line ends with CRLF, and
        // the part's bytes follow.
        bos.write((TWO_HYPHENS + boundary + LINE_END
                + "Content-Disposition: " + disposition + LINE_END
                + "Content-Type: " + contentType + LINE_END
                + LINE_END).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The file parts by field name; none by default.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response is passed through as is, with a cache entry taken from its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // Runs on Volley's delivery thread, which is the main thread by default.
        listener.onResponse(response);
    }

    /**
     * One file part: its file name, bytes and MIME type (null sends application/octet-stream).
     */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
