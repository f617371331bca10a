/* Stand-in for the TV platform's KeysProhibitorManager (a system service that blocks remote-control keys), which android-all lacks and no registry serves. There is no such service here, so it reports itself unavailable and blocks nothing. */
package android.os;

public class KeysProhibitorManager {

    private static final KeysProhibitorManager sInstance = new KeysProhibitorManager();

    public static KeysProhibitorManager getInstance() {
        return sInstance;
    }

    /**
     * The platform's spelling. Always false: no key-blocking service runs here.
     */
    public boolean isServiceAvaiable() {
        return false;
    }

    public void registerListener(IKeysProhibitorEventListener listener) {
    }

    public void prohibitKeys(int[] keyCodes) {
    }

    public void restoreKeys() {
    }
}
