// Stand-in for the okhttputils library's HttpsUtils (not served by any registry): only the members the app
// calls. Builds an SSL socket factory and a trust manager that trust exactly the given certificates.
package com.zhy.http.okhttp.https;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * @param certificates the certificates to trust
     * @param bksFile      a client key store, which the app never gives (null)
     * @param password     its password
     */
    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null);
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            int index = 0;
            for (InputStream in : certificates) {
                for (Certificate certificate : factory.generateCertificates(in)) {
                    trusted.setCertificateEntry("ca" + index++, certificate);
                }
                in.close();
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trusted);
            X509TrustManager trustManager = null;
            for (TrustManager manager : tmf.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                }
            }
            SSLContext context = SSLContext.getInstance("TLS");
            // bksFile and password are ignored here, so no client key is sent, while the library
            // builds key managers from them.
            context.init(null, new TrustManager[]{trustManager}, null);
            SSLParams params = new SSLParams();
            params.sSLSocketFactory = context.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
