package com.zalmevik.hlsproxy;

import com.zalmevik.hlsproxy.utils.Log;

import org.apache.http.Header;
import org.apache.http.protocol.HttpContext;

import org.apache.http.entity.AbstractHttpEntity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The rewritten playlist for a request URI, built by the HLSService of the HLSContext when the
 * entity is created. An unknown URI or a failed download gives an empty body.
 */
public class HLSM3u8HttpEntity extends AbstractHttpEntity {
    private final byte[] mContent;

    public HLSM3u8HttpEntity(HttpContext context, String uri, Header[] headers) {
        String content = null;
        if (context instanceof HLSContext && ((HLSContext) context).getService() != null) {
            HLSContext hc = (HLSContext) context;
            content = hc.getService().getM3u8(uri, headers, hc);
        }
        if (content == null) {
            Log.w("[" + uri + "]no playlist");
            content = "";
        }
        mContent = content.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public long getContentLength() {
        return mContent.length;
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(mContent);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(mContent);
        out.flush();
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
