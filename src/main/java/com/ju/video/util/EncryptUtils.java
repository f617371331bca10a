/*
 * Fetches per-domain guard parameters from a remote endpoint, caches them in a static map keyed by
 * domain, and reads chain values out of a MediaInfo's per-host extras. getEncryptParams builds a
 * sorted, URL-encoded query from the caller's map. It sends an MD5 of that same map in a header
 * and parses the JSON reply, storing each accepted entry whole as a JSON string. getChainParam and
 * getChainVersion take a media URL, look up the extra stored under its host, parse it as JSON and
 * return its param or version field.
 */
package com.ju.video.util;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.MediaInfo;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EncryptUtils {

	private static final String TAG = "EncryptUtils";
	private final static String URL = "http://security-channel-launcher.example/livetvapi/get_guard_param?";
	/**
	 * Shared cache that stays filled only after a fetch returns at least one usable entry.
	 */
	private static HashMap<String, String> mEncryptParams = new HashMap<String, String>();
	private static final String CHAINPARAM = "param";
	private static final String CHAINVERSION = "version";

	public static HashMap<String, String> getEncryptParams(
			HashMap<String, String> prarmsMap) {
		// A null or empty result is not treated as final, so a failed or empty fetch is retried on
		// the next call. Once the cache is filled, later calls ignore their argument map.
		if ((mEncryptParams == null) || (mEncryptParams.isEmpty())) {
			mEncryptParams = parseEncryptParams(prarmsMap);
		}
		return mEncryptParams;
	}

	private static HashMap<String, String> parseEncryptParams(
			HashMap<String, String> prarmsMap) {
		// The base address already ends in '?', so the query string is appended directly.
		String url = URL + getQueryParams(prarmsMap);

		String ret = get(url, prarmsMap);
		LogUtil.i(TAG, "encrypt params: ", ret);
		if (TextUtils.isEmpty(ret)) {
			return null;
		}

		JSONObject json = null;
		try {
			json = new JSONObject(ret);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		// A missing result_code defaults to -1 and, like any non-zero code, makes this return
		// null.
		final int code = json.optInt("result_code", -1);
		if (code != 0) {
			return null;
		}

		HashMap<String, String> guardMap = new HashMap<String, String>();

		JSONArray array = json.optJSONArray("guard_param_list");
		if ((array != null) && (array.length() > 0)) {
			// Walks from the last entry to the first. When two entries share a domain, the one
			// earlier in the array is written last and wins.
			int p = array.length() - 1;
			for (; p >= 0; p--) {
				JSONObject obj = array.optJSONObject(p);
				if (obj != null) {
					String save = obj.toString();
					String domain = obj.optString("domain");
					String param = obj.optString("param");
					LogUtil.i(TAG, "encrypt domain=", domain, "  param=", param, "jsonobj", save);

					// Entries without a domain or param are skipped; for kept entries the stored
					// value is the whole entry, not just its param.
					if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(param)) {
						continue;
					}
					guardMap.put(domain, save);
				}
			}
		}
		return guardMap;
	}

	public static String getChainParam(MediaInfo info, String url) {
		return getChainValue(info, url, CHAINPARAM);
	}

	public static String getChainVersion(MediaInfo info, String url) {
		return getChainValue(info, url, CHAINVERSION);
	}

	private static String getChainValue(MediaInfo info, String url,
			String lowentryPram) {
		// Returns null for an empty URL, an unparsable URL, a host with no extra, or an extra that
		// is not JSON.
		if (TextUtils.isEmpty(url)) {
			return null;
		}

		URL urlEntry;
		String json;
		try {
			urlEntry = new URL(url);
			json = info.getExtra(urlEntry.getHost());
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			return null;
		}

		if (TextUtils.isEmpty(json)) {
			return null;
		}

		JSONObject jobj;

		try {
			jobj = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		// optString returns an empty string when the field is absent.
		return jobj.optString(lowentryPram);
	}

	private final static String get(String url,
			HashMap<String, String> prarmsMap) {
		try {
			// The signature is computed from the same map that produced the query, so both
			// describe identical parameters.
			String sign = HiCloudKey.encyptMapMD5(prarmsMap);
			LogUtil.i(TAG, "get: url=", url, " sign=", sign);

			HiResponse response = HttpManager.getHttpApi().get().url(url)
					.addHeader("Cache-Control", "no-cache")
					.addHeader("X-Sign-For", sign)
					.signature(JsonSignature.createAppStoreSignature())
					.execute();
			// A non-successful response and any exception both return null, which
			// parseEncryptParams treats as failure.
			if (response.isSuccessful()) {
				return response.getBody().string();
			}
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String getQueryParams(HashMap<String, String> paramMap) {
		StringBuilder sb = new StringBuilder();
		ArrayList<String> array = new ArrayList<String>(paramMap.keySet());
		// Keys are sorted so the query order is the same on every call, and empty values are
		// dropped. For example, {b="x y", a="1", c=""} gives "a=1&b=x+y".
		Collections.sort(array);

		for (int i = 0; i < array.size(); i++) {
			String key = array.get(i);
			String value = paramMap.get(key);
			if (!TextUtils.isEmpty(value)) {
				sb.append((sb.length() == 0 ? "" : "&") + key + "=" + encodeValue(value));
			}
		}

		return sb.toString();
	}

	private static String encodeValue(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// UTF-8 is a charset every Java platform must support, so this fallback to the raw
			// value is not expected to run.
			return value;
		}
	}
}
