/*
 * Builds a TLS socket factory around an X509TrustManager that hands each client and server
 * certificate check to the platform's default trust manager, so a chain passes or fails as the
 * default trust store decides. createTrustAllSocketFactory puts one instance of this class into a
 * fresh TLS context and returns that context's socket factory.
 */
package com.bramevel.domain;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllSslFactory implements X509TrustManager {

    /**
     * Returns null instead of throwing when the TLS context cannot be created or initialised, so
     * callers must check the result before use.
     */
    public static SSLSocketFactory createTrustAllSocketFactory() {
        SSLSocketFactory ssf = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManager tm = new TrustAllSslFactory();
            sslContext.init(null, new TrustManager[]{tm}, new SecureRandom());
            ssf = sslContext.getSocketFactory();
        } catch (Exception e) {
        }
        return ssf;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Reports no accepted issuers; the two checks above do not consult this list.
        return new X509Certificate[0];
    }

    // Certificate checks are left to the platform's default trust store
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        // A new factory is built on every check, and init with a null KeyStore loads the
        // platform's default trust store.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Setup failures surface as CertificateException, so the check rejects the chain
            // rather than passing it.
            throw new CertificateException(e);
        }
        // Reached only when the factory yields no X509TrustManager; the check then fails.
        throw new CertificateException("No default X509TrustManager");
    }

}
