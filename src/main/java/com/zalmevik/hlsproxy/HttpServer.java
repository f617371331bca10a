/*
 * Runs a small HTTP proxy server on its own thread. It binds the loopback address on the first
 * free port from a port array that can be shared, and sends ".ts" and ".m3u8" requests to their
 * handlers. Each accepted connection goes to a ConnectionWorker on a cached thread pool. Callers
 * start the thread, then call getAvailablePort, which blocks until a port is bound or startup
 * fails. destroy sets the stop flag, closes the socket to break out of accept, and gives the port
 * back to the array.
 */
package com.zalmevik.hlsproxy;

import com.zalmevik.hlsproxy.utils.Log;
import com.zalmevik.hlsproxy.utils.LoggingHttpServerConnection;
import com.ju.lib.utils.thread.JuThread;
import com.ju.lib.utils.thread.JuThreadFactory;
import com.ju.lib.utils.thread.ThreadManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;

import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.DefaultHttpResponseFactory;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpRequestHandlerRegistry;
import org.apache.http.protocol.HttpService;
import org.apache.http.protocol.ResponseConnControl;
import org.apache.http.protocol.ResponseContent;
import org.apache.http.protocol.ResponseDate;
import org.apache.http.protocol.ResponseServer;

public class HttpServer extends JuThread{

	private HLSService mService;
	/**
	 * A port array that may be shared between servers: an entry of -1 is skipped, because another
	 * server has claimed it or it is disabled.
	 */
	private int[] mPorts;
	/**
	 * Stays -1 until a bind succeeds and again after destroy. getAvailablePort polls this value.
	 */
	private int mPort = -1;
	private int mPortIndex = -1;
	private ServerSocket mServerSocket = null;
	private boolean mStoped = false;

	public HttpServer(int[] ports,String name){
		super(name);
		mPorts = ports;
	}

	public void run(){
		try {
			startServer();
		} catch (IOException e) {
			// After destroy, accept fails on the closed socket, so the error is logged only when
			// the stop was not requested.
			if(mStoped == false){
			Log.e("errors to start http server.", e);
			}
			// Setting the flag makes getAvailablePort return -1 instead of polling forever after a
			// failed start.
			mStoped = true;
		}finally{
			if(mServerSocket != null && !mServerSocket.isClosed()){
				try {
					mServerSocket.close();
					mServerSocket = null;
				} catch (IOException e) {
					Log.w("close socket error.", e);
				}
			}
		}
	}

	private void startServer() throws IOException{
		InetAddress ia = InetAddress.getByAddress(new byte[]{127,0,0,1});
		// Shares the monitor with destroy, so a port cannot be claimed and given back at the same
		// moment.
		synchronized (this) {
			IOException ex = null;
			for(int i=0;i < mPorts.length;i++){
				if(mPorts[i] == -1){
					continue;
				}
				try{
					mServerSocket = new ServerSocket(mPorts[i], 10, ia);
					mPort = mPorts[i];
					// Marks the port as taken in the array. For example, with {8080, 8081}, if
					// 8080 fails to bind and 8081 binds, the array becomes {8080, -1}.
					mPorts[i] = -1;
					mPortIndex = i;
					break;
				}catch(IOException e){
					ex = e;
					Log.w("bind port exception", e);
					continue;	
				}
			}
			if(mPort == -1){
				// Rethrows the last bind failure. If every entry was -1 or the array was empty, it
				// throws a new "No available ports" error.
				throw ex == null ? new IOException("No available ports.") : ex;
			}
		}

		Log.i("server:" + ia.getHostAddress() + ":" + mPort);

		BasicHttpProcessor httpproc = new BasicHttpProcessor();
		httpproc.addInterceptor(new ResponseDate());
		httpproc.addInterceptor(new ResponseServer());
		httpproc.addInterceptor(new ResponseContent());
		httpproc.addInterceptor(new ResponseConnControl());

		// Set up the HTTP service
		DefaultConnectionReuseStrategy reuserStragy = new DefaultConnectionReuseStrategy();
		HttpService httpService = new HttpService(
				httpproc,
				reuserStragy,
				new DefaultHttpResponseFactory());

		HttpParams params = new BasicHttpParams();
		// Sets a 5 s read timeout and an 8 MiB socket buffer on each connection.
		params
		.setIntParameter(org.apache.http.params.CoreConnectionPNames.SO_TIMEOUT, 5000)
		.setIntParameter(org.apache.http.params.CoreConnectionPNames.SOCKET_BUFFER_SIZE, 8 * 1024*1024)
		.setBooleanParameter(
				org.apache.http.params.CoreConnectionPNames.STALE_CONNECTION_CHECK,
				true)
		.setBooleanParameter(
				org.apache.http.params.CoreConnectionPNames.TCP_NODELAY, true)
		.setParameter(org.apache.http.params.CoreProtocolPNames.ORIGIN_SERVER,
				"HLS Proxy Server/1.5");
		httpService.setParams(params);

		// Set up request handlers
		HttpRequestHandlerRegistry registry = new HttpRequestHandlerRegistry();
		registry.register("*.ts", new HttpTsHandler());
		registry.register("*.m3u8", new HttpM3u8Handler());
		httpService.setHandlerResolver(registry);

		// Set up the thread pool and accept connections
		ExecutorService executorService = ThreadManager.newCachedThreadPool(new JuThreadFactory("HttpServer"));
		while (!interrupted()) {
			// The stop flag is checked before each blocking accept.
			if(mStoped){
				try {
					mServerSocket.close();
					Log.i("ServerSocket closed.");
				} catch (Exception e) {
					// ignore
				}
				break;
			}

			Socket socket = mServerSocket.accept();
			// destroy may run while accept is blocked. A connection that arrives at that moment is
			// closed, not served.
			if(mStoped){
				socket.close();
				mServerSocket.close();
				break;
			}
			
			LoggingHttpServerConnection conn = new LoggingHttpServerConnection();
			conn.bind(socket, params);

			// Hand the connection to a worker in the pool
			ConnectionWorker worker = new ConnectionWorker(httpService, conn,mService);

			executorService.execute(worker);
		}
		// New workers are refused, but workers already running go on.
		executorService.shutdown();

	}


	public void destroy(){
		Log.i("stop server");
		// Set before the socket is closed, so run treats the resulting accept error as expected.
		mStoped = true;

		synchronized (this) {
			if(mServerSocket != null && !mServerSocket.isClosed()){
				try {
					mServerSocket.close();
				} catch (Exception e) {
					//ignore
				}
			}
			if(mPort != -1){
				// Writes the port back into its slot in the array so another server can bind it.
				mPorts[mPortIndex] = mPort;
				mPort = -1;
			}
		}	
		interrupt();
	}
	/**
	 * block until server port available.
	 * @return the bound server port
	 */
	public int getAvailablePort(){
		// Polls every 100 ms and returns once startServer has bound a port, or -1 if the server stopped.
		while(true){
			if(mPort != -1){
				return mPort;
			}
			if(mStoped){
				return -1;
			}
			synchronized (this) {
				try {
					wait(100);
				} catch (InterruptedException e) {
					// Restores the interrupt flag and returns mPort as it is now, which may still
					// be -1.
					Thread.currentThread().interrupt();
					return mPort;
				}
			}
		}
	}

	public void setService(HLSService s){
		mService = s;
	}
}
