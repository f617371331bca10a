/*
 * Base for vendor factories that build SDK components by reflection from class names sharing the
 * factory's own prefix. Each create method appends a suffix such as "SDK" or "Pay" to namePrefix
 * and loads that class through the subclass's class loader. SDK, Ext and Preload instances are
 * cached per factory; players, accounts and pay objects are built fresh on each call. Any lookup
 * or construction failure returns null.
 */
package com.ju.video.plugin;

import android.content.Context;
import android.widget.FrameLayout;

import com.ju.api.component.IComponentApi;
import com.ju.video.account.impl.AbsAccount;
import com.ju.video.ext.IExt;
import com.ju.video.payment.contract.IPay;
import com.ju.video.play.PlayerWrapper;
import com.ju.video.preload.IPreload;
import com.ju.video.sdk.SDK2;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.util.Tools;

import java.lang.reflect.Constructor;

public abstract class Factory implements IComponentApi<Boolean> {

    protected final String namePrefix;
    protected final boolean pluginMode;
    protected IExt ext;
    protected SDK2 sdk;
    protected IPreload preload;

    protected Factory(boolean pluginMode) {
        this.pluginMode = pluginMode;
        String name = getClass().getCanonicalName();
        // For example, com.a.b.XyzFactory gives com.a.b.Xyz, so createSDK looks up com.a.b.XyzSDK.
        // This assumes the subclass name ends in "Factory".
        namePrefix = name.substring(0, name.length() - "Factory".length());
    }

    /**
     * After the first success, the same instance is returned whatever name or ctx is passed. A
     * failure leaves sdk null, so the next call tries again.
     */
    public SDK2 createSDK(String name, Context ctx) {
        if (sdk != null) {
            return sdk;
        }
        try {
            Constructor constructor = Tools.getConstructor(namePrefix + "SDK", getClass().getClassLoader(), Context.class);
            if (constructor == null) {
                return null;
            }
            // The application context is passed, so the SDK does not hold the caller's own
            // Context.
            sdk = (SDK2) Tools.newInstance(constructor, ctx.getApplicationContext());
            return sdk;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public IExt crateExt(String name) {
        if (ext != null) {
            return ext;
        }
        try {
            Constructor constructor = Tools.getConstructor(namePrefix + "Ext", getClass().getClassLoader());
            if (constructor == null) {
                return null;
            }
            ext = (IExt) Tools.newInstance(constructor);
            return ext;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Not cached: each call builds a new wrapper bound to the given container and statistics
     * manager.
     */
    public PlayerWrapper createPlayer(String name, Context ctx, FrameLayout container, StatisticsManager statisticsManager) {
        try {
            Constructor constructor = Tools.getConstructor(namePrefix + "PlayerWrapper", getClass().getClassLoader(),
                    Context.class, FrameLayout.class, StatisticsManager.class);
            if (constructor == null) {
                return null;
            }
            return (PlayerWrapper) Tools.newInstance(constructor, ctx, container, statisticsManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Like createPay, this returns a new instance on every call.
     */
    public AbsAccount createAccount(String name) {
        try {
            Constructor constructor = Tools.getConstructor(namePrefix + "Account", getClass().getClassLoader());
            if (constructor == null) {
                return null;
            }
            return (AbsAccount) Tools.newInstance(constructor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public IPay createPay(String name) {
        try {
            Constructor constructor = Tools.getConstructor(namePrefix + "Pay", getClass().getClassLoader());
            if (constructor == null) {
                return null;
            }
            return (IPay) Tools.newInstance(constructor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Cached like createSDK: only a successful construction is stored, so a failed attempt is
     * retried on the next call.
     */
    public IPreload createPreload(String name) {
        if (preload != null) {
            return preload;
        }
        try {
            Constructor constructor = Tools.getConstructor(namePrefix + "Preload", getClass().getClassLoader());
            if (constructor == null) {
                return null;
            }
            preload = (IPreload) Tools.newInstance(constructor);
            return preload;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
