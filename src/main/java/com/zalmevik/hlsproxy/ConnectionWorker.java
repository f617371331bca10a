/*
 * Handles one HTTP server connection. It builds an HLSContext carrying the HLSService, then hands
 * the connection and context to HttpService.handleRequest. The connection is always closed and
 * shut down at the end. Failures are logged, with the request URI when the context holds a
 * MediaSource.
 */
package com.zalmevik.hlsproxy;

import com.zalmevik.hlsproxy.utils.Log;

import java.io.IOException;

import org.apache.http.HttpServerConnection;
import org.apache.http.protocol.HttpService;

public class ConnectionWorker implements Runnable {


	private final HttpService mHttpService;
	private final HttpServerConnection mConn;
	private HLSService mService;

	public ConnectionWorker(final HttpService httpService,
			final HttpServerConnection conn, HLSService service) {

		this.mHttpService = httpService;
		this.mConn = conn;
		this.mService = service;
	}

	@Override
	public void run() {
		Log.i("connection worker start.");

		HLSContext context = new HLSContext();
		context.setService(mService);
		try {
			this.mHttpService.handleRequest(this.mConn, context);
			this.mConn.close();
		} catch (Exception ex) {
			// The context may have no MediaSource if the request failed before one was attached.
			MediaSource ms = context.getMediaSource();
			if(ms == null) {
				Log.w(ex.getMessage(), ex);				
			} else {
				Log.w("[" + ms.getRequestUri() +"]" + ex.getMessage(), ex);
			}
		} finally {
			// Runs on every path, so the connection is shut down even after an exception.
			// IOException here is ignored.
			try {
				this.mConn.close();
				this.mConn.shutdown();
			} catch (IOException ignore) {}
		} 

		Log.i("connection worker end.");
	}
}
