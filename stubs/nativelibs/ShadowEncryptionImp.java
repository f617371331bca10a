/*
 * Stand-in for the native Encryption library of com.ju.encryption.imp.EncryptionImp, which is not served.
 * Under Robolectric (the host here) System.loadLibrary is a no-op; this shadow answers the library's entries as a
 * key store that holds no keys: every key and every value it would hand out is empty, and its ciphers (fb, fc) hand
 * back the sealed text they are given, unchanged (opaque, never empty). It decodes nothing. So the licence client is
 * set up with the stored values as they are and asks the licence server, whose stand-in refuses: the licence check stays in force (an empty value would
 * make CntvSDKPlayAuthImp's set-up fail, which the program counts as a pass).
 * Named in src/test/resources/robolectric.properties.
 */
package nativelibs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.ju.encryption.imp.EncryptionImp", isInAndroidSdk = false)
public class ShadowEncryptionImp {

    @Implementation
    protected String jniFa(int keyId) {
        return "";
    }

    @Implementation
    protected String jniFb() {
        return "";
    }

    @Implementation
    protected String jniFc() {
        return "";
    }

    @Implementation
    protected String jniFd(String str, String ekey) {
        return "";
    }

    @Implementation
    protected String jniFe(String str) {
        return str;
    }

    @Implementation
    protected String jniFf(String str) {
        return str;
    }

    @Implementation
    protected String jniFg(String str) {
        return "";
    }
}
