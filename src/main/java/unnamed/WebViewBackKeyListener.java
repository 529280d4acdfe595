/*
 * Shared, stateless key listener that steps a WebView back through its history when Back is
 * pressed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public final class WebViewBackKeyListener implements View.OnKeyListener {

    public static final WebViewBackKeyListener instance = new WebViewBackKeyListener();

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only key-down is handled, so the matching key-up falls through and returns false.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // The cast assumes this listener is attached only to WebViews.
            WebView webView = (WebView) view;
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                    // With no history left, Back is not consumed, so the default handling runs.
                    break;
            }
        }
        return false;
    }
}
