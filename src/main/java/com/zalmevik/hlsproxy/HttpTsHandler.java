/*
 * Serves one transport-stream segment. It asks the HLSContext's service for the HLSFile matching
 * the URI and headers, and records that file's source on the context. It reads the start offset
 * from any Range header and streams the file's entity from that offset. The response is 200, or
 * 206 with a Content-Range header when a range was given. It is 404 when no file is found or the
 * file length is not positive.
 */
package com.zalmevik.hlsproxy;

import com.zalmevik.hlsproxy.utils.Log;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

public class HttpTsHandler implements HttpRequestHandler {

	@Override
	public void handle(HttpRequest request, HttpResponse response,
			HttpContext context) throws HttpException, IOException {
		Log.i("[" + request.getRequestLine().getUri() + "]-->request");
		// Stays 200 unless a Range header is seen.
		int sc = HttpStatus.SC_OK;
		Header[] headers = request.getAllHeaders();
		String uri = request.getRequestLine().getUri();

		// The cast requires the server to supply an HLSContext as the connection context.
		HLSContext hc = (HLSContext)context;
		HLSFile file = hc.getService().getTsFile(uri, headers);
		if(file == null){
			Log.w("[" + request.getRequestLine().getUri() + "]response SC_NOT_FOUND");
			response.setStatusCode(HttpStatus.SC_NOT_FOUND);
			return;
		}else{
			hc.setMediaSource(file.getSource());
		}
		int length = 0;
		// If several Range headers are sent, the last one decides the offset.
		for(int i=0;headers != null && i < headers.length;i++){
			// Only the start offset is read: "bytes=1024-2047" or "bytes=1024-" both give 1024; a suffix "bytes=-500" starts 500 bytes before the end.
			if(headers[i].getName().equalsIgnoreCase("Range")){
				String value = headers[i].getValue();
				String start = value.substring(value.indexOf("=") + 1,value.indexOf("-")).trim();
				length = start.isEmpty()
						? (int)Math.max(0, file.getFileLength() - Long.parseLong(value.substring(value.indexOf("-") + 1).trim()))
						: Integer.parseInt(start);
				sc = HttpStatus.SC_PARTIAL_CONTENT;
			}
		}
		// The entity is built from the offset before the length is checked, so it is dropped when
		// the length turns out to be zero or less.
		HttpEntity e = file.getHttpEntity(length);
		long fileLength = file.getFileLength();
		if(fileLength <= 0 ){
			response.setStatusCode(HttpStatus.SC_NOT_FOUND);
			Log.w("[" + request.getRequestLine().getUri() + "]response SC_NOT_FOUND");
		}else{
			response.setStatusCode(sc);
			response.setHeader("Content-Type","video/MP2T");
			response.setHeader("Connection", "Close");

			response.setEntity(e);
			if(sc == HttpStatus.SC_PARTIAL_CONTENT){
				// The end is always the last byte, whatever end was requested. For example, a
				// length of 5000 and "bytes=1000-1999" give "bytes 1000-4999/5000".
				response.setHeader("Accept-Range",length + "-" + (fileLength-1) + "/" + fileLength);
				response.setHeader("Content-Range","bytes " + length + "-" + (fileLength-1) + "/" + fileLength);
			}
		}		
		Log.d("[" + request.getRequestLine().getUri() + "]<--response "
				+ response.getStatusLine());
		if(sc == HttpStatus.SC_PARTIAL_CONTENT){
			Log.d("[" + request.getRequestLine().getUri() + "]<--response "
					+ "Accept-Range : " + length + "-" + (fileLength-1) + "/" + fileLength);
		}
	}
}
