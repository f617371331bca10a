/*
 * Stand-in for the native hproxy / hproxyabi libraries of com.zalmevik.hproxy.Hproxy, which are not served.
 * Under Robolectric (the host here) System.loadLibrary is a no-op and this shadow answers the one JNI entry
 * Hproxy calls, a function name plus an argument array. It has no proxy engine: "startOne" hands back the url of
 * the play info unchanged (the player then reads the origin directly) and, as the engine does once a session runs,
 * tells the session's listener the url to play (onHproxyVideoDefinition, current_media_player_url; it names no
 * definitions, which the engine reads from the stream), "stop" succeeds, the version checks pass,
 * and every other function is not offered (null). Named in src/test/resources/robolectric.properties.
 */
package nativelibs;

import com.ju.lib.download2.api.IErrorLister;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.zalmevik.hproxy.Hproxy", isInAndroidSdk = false)
public class ShadowHproxy {

    private static final Pattern URL = Pattern.compile("\"url\":\"([^\"]*)\"");

    @Implementation
    protected static Object[] hproxyJNIFunction(String function, Object[] params) {
        return dispatch(function, params);
    }

    @Implementation
    protected static Object[] hproxyabiJNIFunction(String function, Object[] params) {
        return dispatch(function, params);
    }

    private static Object[] dispatch(String function, Object[] params) {
        if (function == null) {
            return null;
        }
        switch (function) {
            case "checkLoaderVersion":
                return new Object[]{1, null};
            case "checkPackage":
            case "stop":
                return new Object[]{0, null};
            case "get_hproxyabi_abi_name":
                return new Object[]{System.getProperty("os.arch"), null};
            case "get_hproxy_version":
                return new Object[]{"stand-in", null};
            case "startOne":
                if (params == null || params.length < 1 || params[0] == null) {
                    return null;
                }
                Matcher matcher = URL.matcher(params[0].toString());
                if (!matcher.find()) {
                    return null;
                }
                if (params.length > 1 && params[1] instanceof IErrorLister) {
                    ((IErrorLister) params[1]).onHproxyVideoDefinition(
                            "{\"current_media_player_url\":" + org.json.JSONObject.quote(matcher.group(1)) + "}");
                }
                return new Object[]{matcher.group(1), null};
            default:
                return null;
        }
    }
}
