/*
 * Provides one shared SSL socket factory that builds its sockets from a TLS context using the
 * platform trust manager, and can narrow their settings for selected hosts. At construction it
 * opens an unconnected probe socket to work out two arrays: the supported protocols with every
 * SSL-named entry removed, and the fixed candidate cipher suites that the platform supports. Every
 * createSocket overload delegates to the wrapped factory. If the result is an SSLSocket, it passes
 * the socket to upgradeTLS, which applies those arrays only when AbsHostReplaceInterceptor's
 * domain check accepts the host.
 */
package com.ju.lib.datacommunication.network.http.impl.ssl;

import com.ju.lib.datacommunication.network.http.impl.AbsHostReplaceInterceptor;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.Util;

/**
 * 移除 SSL 协议，并为指定域名限定 cipherSuites
 */
public class DefaultSSLSocketFactory extends SSLSocketFactory {
  /**
   * Created eagerly in a static initializer, so any error thrown by the constructor surfaces when
   * this class is first initialized.
   */
  public static final DefaultSSLSocketFactory Instance = new DefaultSSLSocketFactory();
  
  private SSLSocketFactory defaultFactory;
  /**
   * The same trust manager the TLS context was initialized with, handed out unchanged by
   * getTrustManager.
   */
  private X509TrustManager trustManager;
  
  
  /**
   * Filled by init, for example supported {"SSLv3", "TLSv1", "TLSv1.2"} becomes {"TLSv1",
   * "TLSv1.2"}.
   */
  private String[] protocols = null;
  private String[] cipherSuites = null;
  
  /**
   * The probe socket's own enabled and supported lists, returned by the overrides unchanged and
   * unaffected by the host restriction.
   */
  private String[] defaultCipherSuites = null;
  private String[] supportCipherSuites = null;
  
  
  public X509TrustManager getTrustManager() {
    return trustManager;
  }
  
  private DefaultSSLSocketFactory() {
    try {
      SSLContext sc = SSLContext.getInstance("TLS");
      trustManager = Util.platformTrustManager();
      sc.init(null, new X509TrustManager[]{trustManager}, null);
      defaultFactory = sc.getSocketFactory();
      init();
    } catch (GeneralSecurityException ignore) {
      // Thrown when TLS is unavailable or the context cannot be initialized with the platform
      // trust manager.
      throw new AssertionError();
    }
  }
  
  private void init() {
    SSLSocket socket = null;
    try {
      // The probe comes from the system default factory, not defaultFactory; it is never connected
      // and serves only to read lists before being closed in finally.
      socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket();
      
      if (socket != null) {
        List<String> protocolList = new LinkedList<>();
        for (String s : socket.getSupportedProtocols()) {
          // 移除所有的 SSL
          if (!s.toUpperCase().contains("SSL")) {
            protocolList.add(s);
          }
        }
        protocols = protocolList.toArray(new String[protocolList.size()]);
        
        // 候选 cipherSuites
        List<String> list = Arrays.asList(
            "TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA",
            "TLS_DHE_RSA_WITH_AES_128_CBC_SHA",
            "TLS_DHE_RSA_WITH_AES_256_CBC_SHA",
            "TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA",
            "TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA",
            "TLS_DHE_DSS_WITH_AES_128_CBC_SHA",
            "TLS_DHE_DSS_WITH_AES_256_CBC_SHA",
            "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA");
        
        defaultCipherSuites = socket.getEnabledCipherSuites();
        supportCipherSuites = socket.getSupportedCipherSuites();
        
        List<String> supports = Arrays.asList(supportCipherSuites);
        HashSet<String> cs = new HashSet<String>(list);
        // retainAll keeps only candidates the platform supports; because a HashSet is used, the
        // result's order follows hash iteration rather than the candidate list.
        cs.retainAll(supports);
        cipherSuites = cs.toArray(new String[0]); // 交集
        
        HttpLog.i("DefaultSSLSocketFactory", "upgradeTLS protocols: " + protocolList);
        HttpLog.i("DefaultSSLSocketFactory", "upgradeTLS cipherSuites: " + Arrays.deepToString(cipherSuites));
      }
    } catch (IOException e) {
      // Wrapped unchecked so it propagates out of the constructor and class initialization.
      throw new RuntimeException(e);
    } finally {
      if (socket != null) {
        try {
          socket.close();
        } catch (Exception ignore) {
        }
      }
    }
  }
  
  @Override
  public String[] getDefaultCipherSuites() {
    return defaultCipherSuites;
  }
  
  @Override
  public String[] getSupportedCipherSuites() {
    return supportCipherSuites;
  }
  
  @Override
  public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
    // Layers TLS over the already connected socket s; autoClose decides whether closing the TLS
    // socket also closes s.
    Socket socket = defaultFactory.createSocket(s, host, port, autoClose);
    if (socket instanceof SSLSocket) {
      upgradeTLS((SSLSocket) socket, host);
    }
    return socket;
  }
  
  @Override
  public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
    Socket socket = defaultFactory.createSocket(host, port);
    if (socket instanceof SSLSocket) {
      upgradeTLS((SSLSocket) socket, host);
    }
    return socket;
  }
  
  @Override
  public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
    Socket socket = defaultFactory.createSocket(host, port, localHost, localPort);
    if (socket instanceof SSLSocket) {
      upgradeTLS((SSLSocket) socket, host);
    }
    return socket;
  }
  
  @Override
  public Socket createSocket(InetAddress host, int port) throws IOException {
    // For the InetAddress overloads, a null address skips the restriction, and getHostName may
    // perform a reverse lookup when the address was built without a name.
    Socket socket = defaultFactory.createSocket(host, port);
    if (socket instanceof SSLSocket) {
      if (host != null) {
        upgradeTLS((SSLSocket) socket, host.getHostName());
      }
    }
    return socket;
  }
  
  @Override
  public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
    Socket socket = defaultFactory.createSocket(address, port, localAddress, localPort);
    if (socket instanceof SSLSocket) {
      if (address != null) {
        upgradeTLS((SSLSocket) socket, address.getHostName());
      }
    }
    return socket;
  }
  
  private void upgradeTLS(SSLSocket socket, String host) {
    // Hosts rejected by this check keep whatever protocols and suites defaultFactory enabled by
    // default.
    if (AbsHostReplaceInterceptor.isHisenseDomain(host)) {
      if (protocols != null) {
        socket.setEnabledProtocols(protocols);
      }
      
      socket.setEnabledCipherSuites(cipherSuites);
    }
  }
}
