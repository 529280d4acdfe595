/*
 * Certificate pinning for Volley's HurlStack. createConnection gives each HTTPS connection a fresh
 * TLS context whose trust manager wraps the platform's default X509 trust manager. During the
 * handshake, checkServerTrusted first runs the platform's own chain check and then looks for a
 * pinned key in the chain. Plain HTTP connections pass through untouched. A pin miss is reported
 * to the UI by posting to the main looper before the handshake is aborted.
 */
package com.torvofen.yarhealthcareapp.apicommunicator.pinning.key_pinning;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * A HurlStack whose HTTPS connections trust a server only if its chain passes the system checks
 * and one of its certificates has a public key in pins: Base64 of the SHA-256 of the key's
 * SubjectPublicKeyInfo, with or without a "sha256/" prefix. A failed check aborts the request and
 * tells the callback (when there is one) on the main thread.
 */
public class PublicKeyPinningHurlStack extends HurlStack {

    /**
     * Told when a server fails the pin check.
     */
    public interface UntrustedSSLConnectionCallBack {
        void showUntrustedAlert();
    }

    /**
     * Each pin is compared after every "sha256/" is removed and surrounding spaces are trimmed;
     * null entries are skipped.
     */
    private final String[] pins;
    private final UntrustedSSLConnectionCallBack callBack;

    public PublicKeyPinningHurlStack(Context context, String[] pins, UntrustedSSLConnectionCallBack callBack) {
        this.pins = pins;
        this.callBack = callBack;
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = super.createConnection(url);
        // Only HTTPS connections get the pinning socket factory.
        if (connection instanceof HttpsURLConnection) {
            try {
                // A new context for each connection, with no client key managers and the default
                // random source.
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{new PinningTrustManager(systemTrustManager())}, null);
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslContext.getSocketFactory());
            } catch (GeneralSecurityException e) {
                // Setup failures surface as an IOException, which Volley treats as a network
                // error.
                throw new IOException(e);
            }
        }
        return connection;
    }

    private static X509TrustManager systemTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore loads the system's default trusted CAs.
        factory.init((KeyStore) null);
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new GeneralSecurityException("No X509TrustManager");
    }

    private boolean isPinned(X509Certificate certificate) throws GeneralSecurityException {
        // getEncoded on a public key gives its DER SubjectPublicKeyInfo. NO_WRAP keeps a trailing
        // newline out of the Base64 text, which would otherwise break the equals check.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate.getPublicKey().getEncoded());
        String hash = Base64.encodeToString(digest, Base64.NO_WRAP);
        for (String pin : pins) {
            // For example, "sha256/abc= " becomes "abc=" before it is compared.
            if (pin != null && hash.equals(pin.replace("sha256/", "").trim())) {
                return true;
            }
        }
        return false;
    }

    private class PinningTrustManager implements X509TrustManager {
        private final X509TrustManager systemTrustManager;

        PinningTrustManager(X509TrustManager systemTrustManager) {
            this.systemTrustManager = systemTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            systemTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // This throws first if the chain fails the system check, so a pin never rescues an
            // invalid chain, and the callback is not told in that case.
            systemTrustManager.checkServerTrusted(chain, authType);
            try {
                // A match on any certificate in the chain, leaf or issuer, is enough.
                for (X509Certificate certificate : chain) {
                    if (isPinned(certificate)) {
                        return;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            if (callBack != null) {
                // The check runs on the network thread during the handshake, so the callback is
                // posted to the main looper, where it can touch the UI.
                new Handler(Looper.getMainLooper()).post(callBack::showUntrustedAlert);
            }
            // The exception aborts the handshake, and the request fails.
            throw new CertificateException("Server public key is not pinned");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return systemTrustManager.getAcceptedIssuers();
        }
    }
}
