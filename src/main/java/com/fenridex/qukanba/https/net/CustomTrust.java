/*
 * Turns a stream of X.509 certificates into an SSLSocketFactory and an X509TrustManager that trust
 * exactly those certificates. trustManagerForCertificates loads the certificates into an empty
 * KeyStore from newEmptyKeyStore and builds key and trust manager factories over that store. It
 * then initializes an SSLContext and returns both results in an SSLParams holder.
 * trustedCertificatesInputStream supplies the bundled raw resource as the usual input stream.
 */
package com.fenridex.qukanba.https.net;

import android.content.Context;

import com.fenridex.qukanba.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class CustomTrust {
    public static final String tag = "CustomTrust";
    private static final String CLIENT_KET_PASSWORD = "";//文件的密码
    Context context;

    public CustomTrust(Context context) {
        this.context = context;
    }

    /**
     * The stream is read to its end by generateCertificates but is not closed here, so the caller
     * keeps ownership of it. Checked security exceptions are only printed, and the returned
     * SSLParams then keeps both fields null. The IllegalArgumentException and
     * IllegalStateException thrown below are not caught and reach the caller.
     */
    public static SSLParams trustManagerForCertificates(InputStream in) {

        SSLParams sslParams = new SSLParams();

        try {
            CertificateFactory certificatefactory = CertificateFactory
                    .getInstance("X.509");
            Collection<? extends Certificate> certificates = certificatefactory.generateCertificates(in);
            // A stream that parses but holds no certificates is rejected, because an empty trust
            // store would make every handshake fail.
            if (certificates.isEmpty()) {
                throw new IllegalArgumentException(
                        "expected non-empty set of trusted certificates");
            }
            // The same password is used to load the empty store and to initialize the key manager
            // factory, so the two must stay in step.
            char[] password = CLIENT_KET_PASSWORD.toCharArray();
            KeyStore keyStore = newEmptyKeyStore(password);

            Iterator<? extends Certificate> iterator = certificates.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Certificate certificate = iterator.next();
                // Aliases are the running index as text. For example, three certificates are
                // stored as "0", "1" and "2", so none of them overwrites another.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificate);
            }
            // Use it to build an X509 trust manager.
            KeyManagerFactory keyManagerFactory = KeyManagerFactory
                    .getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, password);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory
                    .getTrustManagers();
            // Exactly one trust manager, of the X509 kind, is accepted, because the cast below and
            // OkHttp's sslSocketFactory(factory, trustManager) both need that single X509
            // instance.
            if (trustManagers.length != 1
                    || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException(
                        "Unexpected default trust managers:"
                                + Arrays.toString(trustManagers));
            }
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // 用上面的TrustManagers初始化SSLContext
            sslContext.init(keyManagerFactory.getKeyManagers(),
                    trustManagers,
                    null);
            // 通过sslContext获取SSLSocketFactory对象
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            // The factory and the trust manager come from the same trustManagers array, so the
            // socket factory and the manager that is handed back agree on what they trust.
            sslParams.trustManager = (X509TrustManager) trustManagers[0];
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        return sslParams;
    }

    /**
     * Passing a null stream to load() gives an empty store of the platform default type. No I/O
     * takes place in that case, so an IOException is treated as impossible and rethrown as an
     * AssertionError.
     */
    public static KeyStore newEmptyKeyStore(char[] password) throws GeneralSecurityException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            InputStream in = null; // By convention, 'null' creates an empty key store.
            keyStore.load(in, password);
            return keyStore;
        } catch (IOException e) {
            throw new AssertionError(e);
        }

    }

    /**
     * Opens a new stream on each call; the caller must close it once the certificates have been
     * read.
     */
    public static InputStream trustedCertificatesInputStream(Context context) {
        return context.getResources().openRawResource(R.raw.dhibank);
    }

    /**
     * A plain result holder. Both fields stay null unless trustManagerForCertificates finishes
     * without an exception.
     */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }
}
