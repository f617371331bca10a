/* Stand-in for the TV platform's MediaAccessInfo, which is not served (the TV's own system). */
package com.fenmevik.data;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * How to reach a media row's content: its url and the HTTP headers stored with it as
 * "Name: value" lines.
 */
public class MediaAccessInfo {
    private final Uri mUrl;
    private final Map<String, String> mHeaders = new HashMap<String, String>();

    public MediaAccessInfo(String url, String headers) {
        mUrl = url == null ? null : Uri.parse(url);
        if (!TextUtils.isEmpty(headers)) {
            for (String line : headers.split("\r?\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    mHeaders.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        }
    }

    public Uri getUrl() {
        return mUrl;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
