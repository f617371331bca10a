/*
 * Answers playlist requests by handing the request URI, its headers and the connection context to
 * an HLSM3u8HttpEntity, which supplies the body. The response is always sent with status 200, the
 * HLS playlist content type and a Connection: Close header.
 */
package com.zalmevik.hlsproxy;

import com.zalmevik.hlsproxy.utils.Log;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

public class HttpM3u8Handler implements HttpRequestHandler {

	@Override
	public void handle(HttpRequest request, HttpResponse response,
			HttpContext context) throws HttpException, IOException {
		Log.i("[" + request.getRequestLine().getUri() + "]-->request");
		
		Header[] headers = request.getAllHeaders();
		String uri = request.getRequestLine().getUri();
		
		
		// The context is passed through as is. This handler does no lookup of its own, so it never
		// sets an error status.
		HLSM3u8HttpEntity e = new HLSM3u8HttpEntity(context,uri, headers);
		
		response.setStatusCode(HttpStatus.SC_OK);
		e.setContentType("application/vnd.apple.mpegurl");
		response.addHeader("Connection", "Close");
		
		response.setEntity(e);
		Log.d("[" + request.getRequestLine().getUri() + "]<--response "
				+ response.getStatusLine());

	}

}
