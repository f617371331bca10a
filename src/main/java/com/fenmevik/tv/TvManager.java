package com.fenmevik.tv;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.WeakHashMap;

/**
 * <p class="note">
 * TvManager A wrapper manager class for all TV framework derived manager class
 * definitions. Retrieve the shared instance with {@link #getInstance()} and
 * ask it for a manager with the Context that uses it.
 *
 * Example:
 *
 * <pre>
 * TvManager tvManager = TvManager.getInstance();
 * tvManager.getAtvManager(context);
 * </pre>
 *
 * The following managers are available in TvManager classes:
 * <ul>
 * <li>AtvManager: Inteface for interacting with the Analog TV (ATV)
 * features</li>
 * <li>DtvManager: Inteface for interacting with the Digital TV (DTV)
 * features</li>
 * </ul>
 */
public final class TvManager {
  private static final String TAG = "TvManager";
  private static final boolean DEBUG = false;
  private static final boolean DEBUG_DOUBLE_DISCONNECT = false && DEBUG;

  /**
   * A map of ManagerHolders holds non-ephemeral references to Managers. Using
   * this holder we guarantee that there is only one instance of each Manager
   * type for each Context loaded, but that no managers will remain loaded after the
   * contexts that need them are gone.
   */
  private final WeakHashMap<Context, ManagerHolder> mManagerHolders = new WeakHashMap<Context, ManagerHolder>();

  /**
   * Lazy holder idiom: the JVM creates the single TvManager the first time getInstance() touches
   * this class, and class initialization is thread-safe, so no explicit locking is needed.
   */
  static class SingletonHolder {
    static TvManager instance = new TvManager();
  }

  private TvManager() {
  }

  /**
   * Always returns the same instance, so every caller shares one map of holders.
   */
  public static TvManager getInstance() {
    return SingletonHolder.instance;
  }

  /**
   * Gets the {@link com.fenmevik.tv.TvManager.ManagerHolder} of a Context,
   * creating it if there is none yet.
   */
  private ManagerHolder getHolder(Context aContext) {
    // The map lock makes the lookup and insert one step, so two threads asking for the same
    // Context get the same holder.
    synchronized(mManagerHolders) {
      ManagerHolder holder = mManagerHolders.get(aContext);
      if (holder == null) {
        // The Context is live for the caller here, so the holder's weak reference starts out
        // pointing at it.
        holder = new ManagerHolder(aContext);
        mManagerHolders.put(aContext, holder);
      }
      return holder;
    }
  }

  /**
   * This is used by TV manager classes to tell us that they have become disconnected
   * so that we can properly unload them.
   */
  public static void managerWasDisconnected(Object managerObj) {
    ManagerHolder foundHolder = null;
    // The lock is held across the whole scan because a WeakHashMap must not be modified while its
    // values are being iterated.
    synchronized(getInstance().mManagerHolders) {
      for (ManagerHolder currHolder:getInstance().mManagerHolders.values()) {
        if (currHolder.holdsManager(managerObj)) {
          foundHolder = currHolder;
          break;
        }
      }
      // This runs after the loop has exited, so the holder removing itself from the map here does
      // not disturb the iterator.
      if (foundHolder!=null) {
        foundHolder.managerWasDisconnected(managerObj);
      }
    }
  }

  /**
   * @return AtvManager Interface for interacting with the Analog TV (ATV)
   *         features.
   *         </p> {@hide}
   */
  public AtvManager getAtvManager(Context aContext) {
    return getHolder(aContext).getAtvManager();
  }

  /**
   * @return DtvManager Interface for interacting with the Digital TV (DTV)
   *         features.
   *         </p> {@hide}
   */
  public DtvManager getDtvManager(Context aContext) {
    return getHolder(aContext).getDtvManager();
  }

  /**
   * @return AudioManager Interface for interacting with the Audio manager
   *         </p> {@hide}
   */
  public AudioManager getAudioManager(Context aContext) {
    return getHolder(aContext).getAudioManager();
  }

  /**
   * @return PictureManager Interface for interacting with the Picture manager
   *         </p> {@hide}
   */
  public PictureManager getPictureManager(Context aContext) {
    return getHolder(aContext).getPictureManager();
  }

  /**
   * @return SourceManager Interface for interacting with the Source manager
   *         </p> {@hide}
   */
  public SourceManager getSourceManager(Context aContext) {
    return getHolder(aContext).getSourceManager();
  }

  /**
   * @return System Interface for interacting with the System manager
   *         </p> {@hide}
   */
  public SystemManager getSystemManager(Context aContext) {
    return getHolder(aContext).getSystemManager();
  }

  /**
   * @return CiManager Interface for interacting with the Ci manager
   *         </p> {@hide}
   */
  public CiManager getCiManager(Context aContext) {
    return getHolder(aContext).getCiManager();
  }

  /**
   * @return CamManager Interface for interacting with the Cam manager.
   *         </p> {@hide}
   */
  public CamManager getCamManager(Context aContext) {
    return getHolder(aContext).getCamManager();
  }

  /**
   * @return ResourceManager Interface for interacting
   *         with the Resource manager
   *         </p> {@hide}
   */
  public ResourceManager getResourceManager(Context aContext) {
    return getHolder(aContext).getResourceManager();
  }

  /**
   * @return AccessoryManager Interface for interacting with the Accessory
   *         manager
   *         </p> {@hide}
   */
  public AccessoryManager getAccessoryManager(Context aContext) {
    return getHolder(aContext).getAccessoryManager();
  }

  /**
   * @return Interface for CAS related manager
   *         </p> {@hide}
   */
  public CasManager getCasManager(Context aContext) {
    return getHolder(aContext).getCasManager();
  }

  /**
   * @return Interface for PVR manager
   *         </p> {@hide}
   */
  public PvrManager getPvrManager(Context aContext) {
    return getHolder(aContext).getPvrManager();
  }

  /**
   * This method disconnects all managers associated with a Context
   * </p> {@hide}
   */
  public void disconnectAll(Context aContext) {
    synchronized(getInstance().mManagerHolders)
    {
      // There is only one TvManager, so this is the same map whose monitor is held above.
      ManagerHolder holder = mManagerHolders.get(aContext);
      if (holder!=null) {
        holder.disconnectAll();
      }
    }
  }

  /**
   * Per-Context cache of managers. The Context is held only weakly: a strong reference from a
   * value in the WeakHashMap would keep its own key reachable, and the entry would never be
   * purged.
   */
  static class ManagerHolder {
    private final WeakReference<Context> mContextRef;
    private AtvManager mAtvManager;
    private DtvManager mDtvManager;
    private AudioManager mAudioManager;
    private PictureManager mPictureManager;
    private SourceManager mSourceManager;
    private SystemManager mSystemManager;
    private CiManager mCiManager;
    private CamManager mCamManager;
    private PvrManager mPvrManager;
    private ResourceManager mResourceManager;
    private CasManager mCasManager;
    private AccessoryManager mAccessoryManager;

    public ManagerHolder(Context context) {
      mContextRef = new WeakReference<Context>(context);
    }

    public synchronized CasManager getCasManager() {
      // A manager that reports itself disconnected is replaced by a new one on the next request,
      // so callers always get a connected instance or a new attempt. The same rule applies to the
      // getters below.
      if (mCasManager==null||mCasManager.isConnected()==false) {
        mCasManager = new CasManager(mContextRef.get());
      }
      return mCasManager;
    }

    public synchronized AtvManager getAtvManager() {
      if (mAtvManager==null||mAtvManager.isConnected()==false) {
        mAtvManager = new AtvManager(mContextRef.get());
      }
      return mAtvManager;
    }

    public synchronized DtvManager getDtvManager() {
      if (mDtvManager==null||mDtvManager.isConnected()==false) {
        mDtvManager = new DtvManager(mContextRef.get());
      }
      return mDtvManager;
    }

    public synchronized AudioManager getAudioManager() {
      if (mAudioManager==null||mAudioManager.isConnected()==false) {
        mAudioManager = new AudioManager(mContextRef.get());
      }
      return mAudioManager;
    }

    public synchronized PictureManager getPictureManager() {
      if (mPictureManager==null||mPictureManager.isConnected()==false) {
        mPictureManager = new PictureManager(mContextRef.get());
      }
      return mPictureManager;
    }

    public synchronized SourceManager getSourceManager() {
      if (mSourceManager==null||mSourceManager.isConnected()==false) {
        mSourceManager = new SourceManager(mContextRef.get());
      }
      return mSourceManager;
    }

    public synchronized SystemManager getSystemManager() {
      if (mSystemManager==null||mSystemManager.isConnected()==false) {
        mSystemManager = new SystemManager(mContextRef.get());
      }
      return mSystemManager;
    }

    public synchronized CiManager getCiManager() {
      if (mCiManager==null||mCiManager.isConnected()==false) {
        mCiManager = new CiManager(mContextRef.get());
      }
      return mCiManager;
    }

    public synchronized CamManager getCamManager() {
      if (mCamManager==null||mCamManager.isConnected()==false) {
        mCamManager = new CamManager(mContextRef.get());
      }
      return mCamManager;
    }

    public synchronized PvrManager getPvrManager() {
      if (mPvrManager==null||mPvrManager.isConnected()==false) {
        mPvrManager = new PvrManager(mContextRef.get());
      }
      return mPvrManager;
    }

    /**
     * ResourceManager is taken from its own shared getInstance() and is never checked for
     * connection. It is reused until this holder clears it.
     */
    public synchronized ResourceManager getResourceManager() {
      if (mResourceManager==null) {
        mResourceManager = ResourceManager.getInstance(mContextRef.get());
      }
      return mResourceManager;
    }

    public synchronized AccessoryManager getAccessoryManager() {
      if (mAccessoryManager==null||mAccessoryManager.isConnected()==false) {
        mAccessoryManager = new AccessoryManager(mContextRef.get());
      }
      return mAccessoryManager;
    }

    /**
     * Compares by identity. Every manager field is part of this check.
     */
    public synchronized boolean holdsManager(Object managerObj) {
      return (mAtvManager==managerObj) || (mDtvManager==managerObj) || (mAudioManager==managerObj)
          || (mCasManager==managerObj)
          || (mPictureManager==managerObj) || (mSourceManager==managerObj)
          || (mSystemManager==managerObj) || (mCiManager==managerObj)
          || (mAccessoryManager==managerObj) || (mCamManager==managerObj)
          || (mPvrManager==managerObj) || (mResourceManager==managerObj);
    }

    /**
     * Clears at most one field, the first one holding this exact instance.
     */
    public synchronized void managerWasDisconnected(Object managerObj) {
      if (mAtvManager==managerObj) {
        mAtvManager = null;
      } else if (mDtvManager==managerObj) {
        mDtvManager = null;
      } else if (mAudioManager==managerObj) {
        mAudioManager = null;
      } else if (mPictureManager==managerObj) {
        mPictureManager = null;
      } else if (mSourceManager==managerObj) {
        mSourceManager = null;
      } else if (mSystemManager==managerObj) {
        mSystemManager = null;
      } else if (mCiManager==managerObj) {
        mCiManager = null;
      } else if (mCamManager==managerObj) {
        mCamManager = null;
      } else if (mPvrManager==managerObj) {
        mPvrManager = null;
      } else if (mResourceManager==managerObj) {
        mResourceManager = null;
      } else if (mAccessoryManager==managerObj) {
        mAccessoryManager = null;
      } else if (mCasManager==managerObj) {
        mCasManager = null;
      }

      // Once every manager is gone, drop this holder from the map
      if (mAtvManager==null&&mDtvManager==null&&mAudioManager==null&&mPictureManager==null
          &&mSourceManager==null&&mSystemManager==null&&mCiManager==null&&mCamManager==null&&mPvrManager==null
          &&mAccessoryManager==null&&mResourceManager==null&&mCasManager==null) {
        // A null Context means the weak key is already collected and WeakHashMap has dropped the
        // entry, so there is nothing to remove.
        Context context = mContextRef.get();
        if (context!=null) {
          TvManager.getInstance().mManagerHolders.remove(context);
        }
      }
    }

    /**
     * Each manager is disconnected before managerWasDisconnected nulls its field, because
     * afterwards the reference is gone. The nested calls re-enter this holder's monitor, which
     * Java allows. Clearing the last field also removes this holder from the map.
     */
    public synchronized void disconnectAll() {
      Context context = mContextRef.get();
      if (mAtvManager!=null) {
        mAtvManager.disconnect();
        managerWasDisconnected(mAtvManager);
      }
      if (mDtvManager!=null) {
        mDtvManager.disconnect();
        managerWasDisconnected(mDtvManager);
      }
      if (mAudioManager!=null) {
        mAudioManager.disconnect();
        managerWasDisconnected(mAudioManager);
      }
      if (mPictureManager!=null) {
        mPictureManager.disconnect();
        managerWasDisconnected(mPictureManager);
      }
      if (mSourceManager!=null) {
        mSourceManager.disconnect();
        managerWasDisconnected(mSourceManager);
      }
      if (mSystemManager!=null) {
        mSystemManager.disconnect();
        managerWasDisconnected(mSystemManager);
      }
      if (mCiManager!=null) {
        mCiManager.disconnect();
        managerWasDisconnected(mCiManager);
      }
      if (mCamManager!=null) {
        mCamManager.disconnect();
        managerWasDisconnected(mCamManager);
      }
      if (mPvrManager!=null) {
        mPvrManager.disconnect();
        managerWasDisconnected(mPvrManager);
      }
      // Only the reference is dropped. disconnect() is not called on the shared ResourceManager
      // instance.
      if (mResourceManager!=null) {
        managerWasDisconnected(mResourceManager);
      }
      if (mAccessoryManager!=null) {
        mAccessoryManager.disconnect();
        managerWasDisconnected(mAccessoryManager);
      }
      if (mCasManager!=null) {
        mCasManager.disconnect();
        managerWasDisconnected(mCasManager);
      }
    }

  }
}
