/*
 * Keeps one shared IKeyStore. getKeyStore lazily creates a DefaultKeyStore on first use, and
 * setKeyStore installs a custom store only if it runs before any get or earlier set. Later calls
 * are logged and ignored.
 */
package com.ju.lib.datacommunication.network.http.utils;

import com.ju.lib.datacommunication.network.http.IKeyStore;

public class KSManager {
    private volatile static IKeyStore keyStore;

    public static IKeyStore getKeyStore() {
        // never be null
        if (keyStore == null) {
            // The second null check under the class lock, together with the volatile field, stops
            // two threads from both creating a default store; setKeyStore locks the same class
            // monitor.
            synchronized (KSManager.class) {
                if (keyStore == null) {
                    keyStore = new DefaultKeyStore();
                }
            }
        }
        return keyStore;
    }

    public synchronized static void setKeyStore(IKeyStore customKS) {
        if (customKS == null) {
            HttpLog.e("KeyStoreManager", " KeyStore cannot be null ");
            return;
        }

        // Any store already in place, whether default or set earlier, makes this call a no-op.
        if (keyStore != null) {
            // already used default KeyStore
            HttpLog.e("KeyStoreManager", " setKeyStore too late, used default KeyStore ");
            return;
        }

        HttpLog.i("KeyStoreManager", " use custom key store ");
        keyStore = customKS;
    }
}
