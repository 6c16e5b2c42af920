/*
 * Builds a TLS context around one X509 trust manager and passes each overridden socket and
 * cipher-suite call straight to that context's factory, so servers are checked by the given
 * manager. getTrustManager supplies the platform's default manager for the constructor. Setup
 * failures in either surface as an unchecked IllegalStateException.
 */
package com.jalritra.library.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** The TLS socket factory of the API clients, checking servers with the given trust manager. */
public class HttpsSocketFactory extends SSLSocketFactory {
    /**
     * Socket factory of the context built in the constructor; it is the only state and is final,
     * so an instance is ready once constructed.
     */
    private final SSLSocketFactory delegate;

    public HttpsSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // The trust array holds only trustManager; the null key managers and null random leave
            // those to the installed providers' defaults.
            context.init(null, new TrustManager[]{trustManager}, null);
            delegate = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Checked setup errors, such as an unknown protocol or a failed init, become
            // unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** The platform's own trust manager for its installed certificate authorities. */
    public static X509TrustManager getTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The cast selects init(KeyStore) over init(ManagerFactoryParameters), which a bare
            // null would make ambiguous; a null store means the system's default trusted
            // certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager in the array is returned and any later ones are ignored.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            // Not a GeneralSecurityException, so the catch below lets it pass out unchanged.
            throw new IllegalStateException("no X509TrustManager");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Layers TLS over the already connected socket s; with autoClose, closing the returned socket
     * also closes s.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return delegate.createSocket(s, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
