/* Stand-in for the NewTV OTT SDK (the licence server's client), which is not served. Its licence server always refuses. */
package tv.newtv.ottsdk;

import android.content.Context;

public class NewtvSdk {

    /** Licence refused: the server's "appKey stopped" answer. */
    private static final String REFUSED = "{\"status\":\"1004\",\"message\":\"licence refused\",\"deviceid\":\"\",\"loginmac\":\"\"}";

    private static final NewtvSdk INSTANCE = new NewtvSdk();

    private final LoginObj mLoginObj = new LoginObj();

    public static NewtvSdk getInstance() {
        return INSTANCE;
    }

    public void initRelink(Context context) {
    }

    public void setDebugLevel(int level) {
    }

    /** Returns 0: the client is set up; the licence is decided by deviceLogin. */
    public int init(Context context, String appKey, String channelCode, String appSecret, String extend) {
        return 0;
    }

    public LoginObj getLoginObj() {
        return mLoginObj;
    }

    public static class LoginObj {
        public String deviceLogin(int type) {
            return REFUSED;
        }
    }
}
