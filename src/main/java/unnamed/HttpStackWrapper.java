/*
 * Adapts a legacy HttpStack, which returns Apache HttpResponse objects, to Volley's BaseHttpStack.
 * executeRequest delegates the request, turns a connect timeout into a SocketTimeoutException,
 * copies status and headers into Volley types and hands over the entity's content stream with its
 * length.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.conn.ConnectTimeoutException;

public class HttpStackWrapper extends BaseHttpStack {
   /**
    * Creates a Volley-compatible wrapper for the given legacy HttpStack.
    */
   public HttpStackWrapper(final HttpStack stack) {
      this.delegate = stack;
   }

   @Override
   public HttpResponse executeRequest(final Request<?> request, final Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
      final org.apache.http.HttpResponse resp;

      try {
         resp = this.delegate.performRequest(request, additionalHeaders);
      } catch (final ConnectTimeoutException e) {
         throw new SocketTimeoutException(e.getMessage());
      }

      final int status = resp.getStatusLine()
                             .getStatusCode();
      final Header[] in = resp.getAllHeaders();
      final java.util.ArrayList<com.android.volley.Header> out = new ArrayList<>(in.length);

      for (final Header fun : in) out.add(new com.android.volley.Header(fun.getName(), fun.getValue()));

      // Without an entity the response has only status and headers.
      if (resp.getEntity() == null) return new HttpResponse(status, out);

      final long contentLength = resp.getEntity()
                                     .getContentLength();

      // Volley's HttpResponse takes an int length, so a long that changes when narrowed is
      // rejected; for example 3,000,000,000 would become negative. An unknown length of -1 passes
      // unchanged.
      if ((int) contentLength != contentLength) throw new IOException("Response too large: " + contentLength);

      return new HttpResponse(status, out, (int) resp.getEntity()
                                                     .getContentLength(), resp.getEntity()
                                                                              .getContent());
   }

   public final HttpStack delegate;
}
