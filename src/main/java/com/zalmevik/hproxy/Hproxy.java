/*
 * Bridges Java callers to a native streaming proxy library that is reached through two JNI entry
 * points, each taking a function name and an Object array and returning an Object array. One of
 * the init methods picks ABI-specific version strings and prepares private directories. It then
 * loads the native code, sets the static libLoadDone flag, and every public operation checks that
 * flag before calling native code. The auto-load path (init2/init4) may also post a signed request
 * to a download service, decrypt the RC4 and Base64 reply, fetch a zip, check its MD5 and load the
 * unpacked library. Playback, playlist and file-download methods format JSON strings for the
 * native side and keep per-instance session URLs between their start, seek, speed and stop calls.
 */
package com.zalmevik.hproxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Build;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.zalmevik.unifiedplayer.HproxyConfig;
import com.zalmevik.unifiedplayer.Utils;
import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.lib.download2.api.IErrorLister;
import com.ju.lib.utils.log.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.security.DigestInputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;

import org.json.JSONObject;

public class Hproxy {

	/**
	 * Mutable log tag: initAbiFilters replaces it with one of the three ABI tags below, so log
	 * lines written before init carry the starting value.
	 */
	private static String TAG = "HProxy-Java-19.10.28b";
	
	private static final String ARMV5_TAG = "HProxy-Java-19.10.28b";
	private static final String ARMV7_TAG = "HProxy-Java-19.10.28c";
	private static final String ARMV8_TAG = "HProxy-Java-19.10.28d";
	
	/**
	 * Loader version for the detected ABI, also overwritten by initAbiFilters. It names the
	 * per-version subdirectory under libRootPath, is passed to the native checkLoaderVersion call,
	 * is sent as loader_ver in the download request, and must equal the server's loader_version
	 * for a downloaded zip to be accepted.
	 */
	private static String LIB_LOADER_VERSION = "ARM-J-19.10.28b";
	
	private static final String ARMV5_LIB_LOADER_VERSION = "ARM-J-19.10.28b";
	private static final String ARMV7_LIB_LOADER_VERSION = "ARM-J-19.10.28c";
	private static final String ARMV8_LIB_LOADER_VERSION = "ARM-J-19.10.28d";
	
	/**
	 * Function names passed as the first argument of hproxyJNIFunction or hproxyabiJNIFunction.
	 * The native side dispatches on these exact strings, so a renamed constant changes which
	 * native routine runs.
	 */
	private static final String FUNC_CHECK_LOADER_VERSION = "checkLoaderVersion";
	private static final String FUNC_CONTROL_DOWNLOAD_FILE = "control_download_file";
	private static final String FUNC_REFRESH_URL = "refreshURL";
	private static final String FUNC_SEEK = "seek";
	private static final String FUNC_STOP = "stop";
	private static final String FUNC_SYNC_TVS_START = "syncTVSTRStart";
	private static final String FUNC_GET_PEERS_INFO = "get_peers_info";
	private static final String FUNC_GET_HPROXY_SYSTIME = "get_hproxy_sys_time";
	private static final String FUNC_CHECK_PACKAGE = "checkPackage";
	private static final String FUNC_GET_HPROXY_VERSION = "get_hproxy_version";
	private static final String FUNC_GET_HPROXYABI_ABI_NAME = "get_hproxyabi_abi_name";
	private static final String FUNC_START_ONE = "startOne";
	private static final String FUNC_START_SINGLE_MEDIA_FILE = "startSingleMediaFile";
	private static final String FUNC_STOP_FILE_DOWNLOAD = "stop_file_download";
	private static final String FUNC_FLUSH_NATIVE_MEMORY = "flushNativeMemory";
	private static final String FUNC_GET_ANTI_STEALING_LINK = "get_anti_stealing_link";
	private static final String FUNC_SET_MEDIA_PLAYER_ABILITY = "set_media_player_ability";
	private static final String FUNC_START_FILE_DOWNLOAD = "start_file_download";
	private static final String FUNC_SET_FILE_DOWNLOAD_FRONT_OR_BACKGROUND = "set_file_download_front_or_background";
	private static final String FUNC_LOCK_FOR_UPDATE_DOWNLOAD_FILE = "lock_for_update_download_file";
	private static final String FUNC_UNLOCK_FOR_UPDATE_DOWNLOAD_FILE = "unlock_for_update_download_file";
	private static final String FUNC_SHARE_DOWNLOAD_FILE = "share_download_file";
	private static final String FUNC_QUERY_DOWNLOAD_FILE_PROGRESS = "query_download_file_progress";
	private static final String FUNC_CHECK_DOWNLOAD_FILE_P2P_RUN = "check_download_file_p2p_run";
	private static final String FUNC_START_PLAYLIST = "startPlaylist";
	private static final String FUNC_CACHE_CONTROL = "cacheControl";

	/**
	 * Service type strings compared, after lowercasing, by the file-download and share methods
	 * together with the vod and live media strings.
	 */
	private static final String SERVICE_TYPE_AD = "advert";
	private static final String SERVICE_TYPE_COMMON = "common";
	
	/**
	 * Retry bounds: the first caps System.load attempts per file in loadNewLib, the second caps
	 * the download-and-load rounds in startAutoDownloadLib.
	 */
	private static final int MAX_LOAD_LIB_RETRY_COUNT = 3;
	private static final int MAX_LOAD_INIT_LIB_RETRY_COUNT = 3;
	private static final int JNI_FUNC_RESULT_LENGTH = 2;
	private static final String M4S_MEDIA_FILE_SUFFIX = "m4s";
	private static final String MP4_MEDIA_FILE_SUFFIX = "mp4";
	private static final String URL_INFO_V2 = "{\"version\":\"v2\",\"url\":\"%s\"}";
	private static final String UNKNOWN_MEDIA_STRING = "unknown";
	private static final String VOD_MEDIA_STRING = "vod";
	private static final String LIVE_MEDIA_STRING = "live";
	private static final String LB_MEDIA_STRING = "lb";
	/**
	 * playType codes used in the start methods; getDrmContentId groups 1, 3 and 4 under the live
	 * prefix, and startSingleMediaFile accepts only 0.
	 */
	private static final int MEDIA_TYPE_VOD = 0;
	private static final int MEDIA_TYPE_LIVE = 1;
	private static final int MEDIA_TYPE_LB = 2;
	private static final int MEDIA_TYPE_TIMESHIFT = 3;
	private static final int MEDIA_TYPE_TVOD = 4;
	/**
	 * JSON template for startOne when resetFlag is true; the %d and %s placeholders must match the
	 * argument order and types at every call site, or String.format throws
	 * IllegalFormatConversionException.
	 */
	private static final String START_PLAY_INFO = "{\"version\":\"v2\",\"stopWaitTime\":%d,\"url\":\"%s\",\"mediaId\":\"%s\",\"playType\":%d,\"definition\":\"%s\",\"playStartPos\":%d,\"liveStartUTC\":%d,\"liveEndUTC\":%d,\"drmProvider\":%d,\"drmNotFree\":%d,\"drmAAAAuth\":\"%s\",\"drmContentId\":\"%s\",\"providerInfo\":\"%s\"}";

	/**
	 * Same fields as START_PLAY_INFO plus channelIndex, tagged v4; the start methods use it when
	 * resetFlag is false, so those sessions are routed by channel and not remembered in mUrl.
	 */
	private static final String START_PLAY_INFO_V4 = "{\"version\":\"v4\",\"channelIndex\":%d,\"stopWaitTime\":%d,\"url\":\"%s\",\"mediaId\":\"%s\",\"playType\":%d,\"definition\":\"%s\",\"playStartPos\":%d,\"liveStartUTC\":%d,\"liveEndUTC\":%d,\"drmProvider\":%d,\"drmNotFree\":%d,\"drmAAAAuth\":\"%s\",\"drmContentId\":\"%s\",\"providerInfo\":\"%s\"}";

	/**
	 * Template for startSingleMediaFile; mediaFileSize and mediaFileDuration are long values
	 * matched to %d.
	 */
	private static final String START_PLAY_SINGLE_MEDIA_FILE_INFO = "{\"version\":\"v3\",\"channelIndex\":%d,\"preLoad\":%d,\"url\":\"%s\",\"playType\":%d,\"mediaSuffix\":\"%s\",\"mediaFileSize\":%d,\"mediaFileDuration\":%d,\"providerInfo\":\"%s\"}";

	/**
	 * Body for refreshURL: the session id goes into the url field and the new address into
	 * refreshURL.
	 */
	private static final String REFRESH_URL_INFO = "{\"url\":\"%s\",\"refreshURL\":\"%s\"}";
	private static final String URL_INFO = "{\"url\":\"%s\"}";
	
	/**
	 * Keys fetched once during class initialization: APP_SECRET_KEY is appended to the body in
	 * genSign, APP_RC4_KEY is the RC4 key in securityRC4, and LIB_KEY is a Base64 X.509 RSA public
	 * key used by checkFileMD5Sign. Loading this class therefore requires EncryptionManager to
	 * answer these lookups.
	 */
	private static final String APP_SECRET_KEY=EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_HPROXY_APP_SECRET_KEY);
	private static final String APP_RC4_KEY=EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_HPROXY_APP_RC4_KEY);
	private static final String LIB_KEY=EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_HPROXY_LIB_KEY);
	
	/**
	 * Download endpoint used by getDownloadLibURL whenever no replacement domain passes
	 * isValidHostDomain.
	 */
	private static final String INIT_HPROXY_LIB_DOWNLOAD_URL = "http://play-mam-v1.tvvendor.example/mpsapi/v2/proxy_plugin_download";
	
	/**
	 * Receiver created and registered by initReceiver, which only init calls.
	 */
	private static HproxyStrReceiver mHproxyStrReceiver = null;

	/**
	 * Minimum native library version for the detected ABI; getHProxyLibVersion compares
	 * version-file contents against it with String.compareTo, so ordering is by characters, not by
	 * numeric parts.
	 */
	private static String HPROXY_LIB_VERSION = "25.08.07b";   //ARMV5	
	
	private static final String ARMV5_HPROXY_LIB_VERSION = "25.08.07b";   //ARMV5	

	private static final String ARMV7_HPROXY_LIB_VERSION = "25.08.07i";   //ARMV7	

	private static final String ARMV8_HPROXY_LIB_VERSION = "25.08.07p";   //ARMV8	
	
	/**
	 * Shared by all instances; every init variant stores the context before its repeat check, so a
	 * later call replaces it even when the rest of init is skipped.
	 */
	private static Context appContext = null;
	/**
	 * Replacement domain built by initDomain and read back only through the validity filter in
	 * getHismarttvDomainReplace; null until initDomain sees a non-empty name.
	 */
	private static String hismarttvReplaceDomain = null;
	private static String hismarttvReplaceDomainPrefix = null;
	/**
	 * Session URL of the one tracked (resetFlag true) media session of this instance, returned by
	 * native startOne. seek(), playSpeed(int), stop and stop2 act on it, and null means no tracked
	 * session.
	 */
	private String mUrl = null;
	/**
	 * Arguments of the last successful reset startMediaId, kept so switchMediaIdDefinition can
	 * restart the same media with another definition. stop, a reset start and any failure clear
	 * them together.
	 */
	private String mLastMediaId = null;
	private long mLaststopWaitTimeMs = -1;
	private int mLastPlayType = 0;
	private String mLastProviderInfo = null;
	private IErrorLister mLastIErrorLister = null;
	/**
	 * Playlist counterpart of mUrl, set only by a successful startPlaylist with resetFlag true.
	 */
	private String mPlaylistUrl = null;
	/**
	 * Static, so the foreground flag set through any instance is seen by all of them.
	 */
	private static boolean isAppFront = false;
	/**
	 * Cached native version; filled by the first non-null answer in getHProxyVersion and never
	 * refreshed.
	 */
	private String mVersion = null;
	/**
	 * Gate for every public native call. It is volatile because autoLoadLibDone may set it from
	 * the background download thread while callers poll it on other threads.
	 */
	private static volatile boolean libLoadDone = false;
	/**
	 * Makes init, init2 and init4 run their body once per process; it is set before any work, so a
	 * failed first init is not retried by a later call.
	 */
	private static boolean libInitDone = false;
	/**
	 * Set by autoLoadLibDone when a load attempt fails and cleared by needReloadLibPlus, which
	 * turns it into a one-time retry request.
	 */
	private static volatile boolean libPlusLoadFailed = false;
	/**
	 * True only after init2 or init4, so failure-driven reloads never start under the plain init
	 * path.
	 */
	private static boolean usePlusLib = false;
	/**
	 * Library version recorded in the init directory, read by checkInitLib and sent as ver in the
	 * download request; null means no usable copy.
	 */
	private static String libInitVersion = null;
	private static String libInitRootPath = null;
	private static String libRootPath = null;
	private static String libPath = null;
	private int mLastDrmProvider = 0;
	private int mLastDrmNotFree = 0;
	private String mLastDrmAAAAuth = null;
	private String mLastDrmContentId = null;
	/**
	 * Start of the current auto-load attempt, set in autoLoadLib and used only for the elapsed
	 * time logged by autoLoadLibDone.
	 */
	private static long startTime = 0;

	/**
	 * Valid channelIndex values are 0 to 3; the start methods reject anything else before touching
	 * native code.
	 */
	private static final int MAX_CHANNEL_COUNT = 4;   //max Channel Count
    /**
     * Speed value treated as normal playback; playSpeed sends need:false for any larger value and
     * need:true for 100 or less.
     */
    private static final int NORMAL_SPEED = 100;

    /**
     * Base64 tables built in the static block: map1 maps 6-bit values to characters and map2 maps
     * ASCII codes back to values.
     */
    private static char[] map1;
    private static byte[] map2;
	
    /**
     * Fills map1 with the standard Base64 alphabet A-Z, a-z, 0-9, '+', '/' (index 0 to 63) and
     * map2 with the reverse lookup, for example map2['a'] = 26 and map2['/'] = 63. All other ASCII
     * codes, '=' included, stay -1, which is why decode strips padding before lookup.
     */
    static 
    {
        char[] alphabet = new char[64];

        // build translation arrays - lookup in ascii
        int o = 0;
        // A-Z
        for ( char c = 'A'; c <= 'Z'; c++) {
            alphabet[o++] = c;
        }
        // a-z
        for ( char c = 'a'; c <= 'z'; c++) {
            alphabet[o++] = c;
        }
        // 0-9
        for ( char c = '0'; c <= '9'; c++) {
            alphabet[o++] = c;
        }
        // the rest:
        alphabet[o++] = '+';
        alphabet[o] = '/';

    	map1 = alphabet;

        map2 = new byte[128];
    	for ( int i = 0; i < map2.length; i++) {
    		map2[i] = -1;
   		}
    	for ( int i = 0; i < 64; i++) {
    		map2[map1[i]] = (byte) i;
    	}
    }
    
	/**
	 * Listens for the panel power-on broadcast and answers it by running a sync on a new thread.
	 */
	private static class HproxyStrReceiver extends BroadcastReceiver 
	{
	    private static final String TAG = "HProxy-Java-19.10.28b";
	            
	    public static final String ACTION_STR_POWER_ON = "android.intent.action.ACTION_PANEL_ON";

	    @Override
	    public void onReceive(Context context, Intent intent) 
	    {
	        // The platform may deliver a null intent only through direct calls; returning early
	        // keeps the switch below from seeing it.
	        if (intent == null) return;          
	        try
	        {
		        String action = intent.getAction();
		        // A string switch on a null action throws NullPointerException, which the catch
		        // blocks below log without rethrowing.
		        switch (action) 
		        {
		        	case ACTION_STR_POWER_ON: 
		        	{
		                LogUtil.i(TAG, intent.getAction());
		        		// onReceive runs on the main thread, so the sync work is handed to a
		        		// separate thread instead of blocking it.
		        		startHproxySyncTVSTR();			
		                break;
		            }	  
		        }
	        }
	        catch (Exception e)
	        {
	            LogUtil.e(TAG, "HproxyStrReceiver onReceive Exception ", e.getMessage());  
	        }
	        catch (Throwable e)
	        {
	            LogUtil.e(TAG, "HproxyStrReceiver onReceive Throwable ", e.getMessage());  
	        }    
	    }  

	    /**
	     * Starts a new unpooled thread for each broadcast; nothing joins it, so errors are logged
	     * inside run instead of reaching the receiver.
	     */
	    private void startHproxySyncTVSTR() 
	    {
	        Thread thread = new Thread(new Runnable() 
	        {  
	            @Override  
	            public void run() 
	            {
	                try 
	                { 
	                	LogUtil.i(TAG, "startHproxySyncTVSTR");  
	                	Utils.getmInstance().syncTVSTR();
	                } 
	                catch (Exception e) 
	                {
	    	            LogUtil.e(TAG, "startHproxySyncTVSTR syncTVSTR Exception ", e.getMessage());  
	    	        }
	    	        catch (Throwable e)
	    	        {
	    	            LogUtil.e(TAG, "startHproxySyncTVSTR syncTVSTR Throwable ", e.getMessage());  
	    	        } 
	            }  
	        });   
	        thread.start();  
	    }
	}

	/**
	 * Loads the hproxyabi system library and asks its native side for the ABI name, taking the
	 * first result element as a String. Returns null when the native call gives no elements. An
	 * UnsatisfiedLinkError from loadLibrary is not caught here or in the init methods.
	 */
	private static String getAbiFilters()
	{
		String ret = null;

		System.loadLibrary("hproxyabi");

		Object[] objects = hproxyabiJNIFunction(FUNC_GET_HPROXYABI_ABI_NAME, null);
		
		if ((objects != null) && (objects.length > 0))
		{
			ret = (String)objects[0];
		    LogUtil.i(TAG, "getAbiFilters ", ret);     
		}
		else
		{
		    LogUtil.e(TAG, "getAbiFilters ", ret);    
		}

		return ret;
	}

	/**
	 * Chooses the tag, loader version and library version for the ABI reported by native code,
	 * compared in lower case: armeabi-v7a selects the v7 set, arm64-v8a the v8 set, and any other
	 * non-empty name the v5 set. A null or empty answer leaves the current values. It must run
	 * before libPath is built, since the path embeds LIB_LOADER_VERSION.
	 */
	private static void initAbiFilters()
	{
		String abiFilters = getAbiFilters();		
		
		if ((null == abiFilters) || (TextUtils.isEmpty(abiFilters)))
		{
			return;
		}

		abiFilters = abiFilters.toLowerCase();
		if ("armeabi-v7a".equals(abiFilters)) 
		{
			TAG = ARMV7_TAG;
			LIB_LOADER_VERSION = ARMV7_LIB_LOADER_VERSION;
			HPROXY_LIB_VERSION = ARMV7_HPROXY_LIB_VERSION;
		}
		else if ("arm64-v8a".equals(abiFilters)) 
		{
			TAG = ARMV8_TAG;
			LIB_LOADER_VERSION = ARMV8_LIB_LOADER_VERSION;
			HPROXY_LIB_VERSION = ARMV8_HPROXY_LIB_VERSION;
		}
		else 
		{
			TAG = ARMV5_TAG;     
			LIB_LOADER_VERSION = ARMV5_LIB_LOADER_VERSION;
			HPROXY_LIB_VERSION = ARMV5_HPROXY_LIB_VERSION;
		}
	}

	/**
	 * Derives the replacement domain and prefix from a possibly ';'-separated name. Without ';',
	 * "d.org" with a null prefix gives domain "d.org" and prefix "vendor-". With "x;d.org" and a
	 * null domainExt the domain becomes "-ext-x.d.org"; with domainExt "e" it becomes "-ex.d.org".
	 * With "x;" the split has one part, so the result is ";-ext-x." plus the built-in default name
	 * and an empty prefix. A null or empty name leaves the domain unset and the prefix empty.
	 */
	private static void initDomain(String domainName, String domainPrefix, String domainExt)
	{
		if (!TextUtils.isEmpty(domainName))
		{
			StringBuilder domain = new StringBuilder("");
			// String.split drops trailing empty parts, so "x;" yields one element and ";" alone
			// yields none; in that last case arrDomain[0] throws, and the callers' catch blocks
			// log it and leave both domain fields unchanged.
			String[] arrDomain = domainName.split(";");
			int len = arrDomain.length;
						
			if (domainName.contains(";"))
			{
				if(len > 1)
				{
					domainName = arrDomain[1];
					if(null == domainPrefix)   
					{
						domainPrefix = "vendor-";    //default domain prefix
					}
				}
				else    
				{
					domain .append(";");	
					domainName = "tvvendor.example"; //default channel domain name
					domainPrefix = "";
				}
		        if (null != domainExt)
				{
					domain.append("-");
					domain.append(domainExt);
					domain.append(arrDomain[0]);
					domain.append(".");
				}		
		        else
		        {
					domain.append("-ext-");
					domain.append(arrDomain[0]);
					domain.append(".");   					        	
		        }			        		
			}
			else 
			{
				if(null == domainPrefix)   
				{
					domainPrefix = "vendor-";    //default domain prefix
				}				
			}
			domain.append(domainName); //append domain
			hismarttvReplaceDomain = domain.toString();
			hismarttvReplaceDomainPrefix = domainPrefix;
    	}
		else 
		{
			hismarttvReplaceDomainPrefix = "";
        }
		
	}
	
	/**
	 * Synchronous setup: record the context, select ABI values, prepare directories and the
	 * replacement domain, prune old version directories, load the library, then check the loader
	 * version and package through native calls. libLoadDone becomes true at the end even when the
	 * loader check fails, so every public method becomes callable after this returns.
	 */
	public static void init(Context context, String domainName, String domainPrefix, String domainExt)
	{		
		if (context == null)
		{
		    LogUtil.e(TAG, "init Context is null"); 
			return;
		}
		
		appContext = context;

    	if(libInitDone)  //if recall init
    	{
    		LogUtil.e(TAG, "init again"); 
    		return;
    	}
    	
		libInitDone = true;
		
		// Start of the timing that is logged at the end of init.
		long startSysTime = System.currentTimeMillis();
		initAbiFilters();   //init arch info

		// For example, with loader version L the library is looked for in <filesDir>/hproxy/L/,
		// while other version directories under hproxy/ are pruned by clearLibRootDir.
		libRootPath = appContext.getFilesDir().getAbsolutePath() + "/hproxy/";
		libPath = libRootPath + LIB_LOADER_VERSION + "/";
	    LogUtil.i(TAG, "load so init root path ", libRootPath," lib path ", libPath);

	    try 
	    {       
	        initDomain(domainName, domainPrefix,domainExt);	        	
	        // createDir makes one level at a time, so the root must be created before the version
	        // subdirectory.
	        createDir(libRootPath);
	        createDir(libPath);
	        // Keeps the current loader directory plus the highest-sorting other directory and
	        // deletes the rest.
	        clearLibRootDir(libRootPath, LIB_LOADER_VERSION);
	    } 
	    catch (Exception e) 
	    {
	        LogUtil.e(TAG, "init initDomain Exception ", e.getMessage());  
	    } 
	    catch (Throwable e)
	    {
	        LogUtil.e(TAG, "init initDomain Throwable ", e.getMessage());  
	    }
	    
	    // Uses a signed, newer copy from libPath when one is staged there; otherwise
	    // System.loadLibrary, whose failure is not caught here.
	    loadLib("hproxy");

	    Object[] objects = hproxyJNIFunction(FUNC_CHECK_LOADER_VERSION, new Object[]{LIB_LOADER_VERSION});

	    boolean valid = false;

	    if ((objects != null) && (objects.length > 0))
	    {
	    	// The native answer is unboxed as an Integer; any non-zero status means the loaded
	    	// code accepts this loader version.
	    	int status =  (Integer)objects[0];
	    	if (status != 0)
	    	{
	    	    valid = true;	
	    	}
	    }

	    if (!valid)
	    {
		    LogUtil.e(TAG, "init checkLoaderVersion failed load version ", LIB_LOADER_VERSION);
		    
	    	try 
	        {
	    		// On a rejected loader version every version directory under libRootPath is
	    		// removed (plain files kept), so the next process start finds no staged copy and
	    		// uses the system library.
	    		clearAllLibRootDir(libRootPath, false);
		    } 
		    catch (Exception e) 
		    {
		        LogUtil.e(TAG, "init clearAllLibRootDir Exception ", e.getMessage());  
		    } 
		    catch (Throwable e)
		    {
		        LogUtil.e(TAG, "init clearAllLibRootDir Throwable ", e.getMessage());  
		    }	    	
	    }
 
	 	String ANDROID_ID = null;
	    try 
	    {       
	    	// Reads the device id through Settings.System; a failure leaves null, which
	    	// String.format writes as the text null in the JSON below.
	    	ANDROID_ID = Settings.System.getString(appContext.getContentResolver(), Settings.System.ANDROID_ID);
        } 
        catch (Exception e) 
        {
            LogUtil.e(TAG, "init ANDROID_ID Exception ", e.getMessage());  
        } 
        catch (Throwable e)
        {
            LogUtil.e(TAG, "init ANDROID_ID Throwable ", e.getMessage());  
        }
        // The package check result is not inspected; the call is made for its effect on the native
        // side.
        objects = hproxyJNIFunction(FUNC_CHECK_PACKAGE, new Object[]{String.format(Locale.getDefault(), 
				                                                 "{\"androidID\":\"%s\"}",ANDROID_ID)});
        																 
        initReceiver();

		libLoadDone = true;
		
		long endSysTime = System.currentTimeMillis();
		LogUtil.i(TAG, "init time: ", endSysTime - startSysTime, " ms");
	}

	/**
	 * Auto-load variant: sets the same paths plus a separate libhproxy/ directory for downloaded
	 * code, marks usePlusLib so later failures can request a reload, and hands loading to
	 * autoLoadLib. It can return with libLoadDone still false while a background download runs.
	 */
	public static void init2(Context context)   // for auto load lib
	{		
		if (context == null)
		{
		    LogUtil.e(TAG, "init2 Context is null"); 
			return;
		}

		appContext = context;
		
    	if(libInitDone)  //if recall init
    	{
    		LogUtil.e(TAG, "init2 again"); 
    		return;
    	}
    	
		libInitDone = true;
		usePlusLib = true;
		
		initAbiFilters();   //init arch info

	 	libInitRootPath = appContext.getFilesDir().getAbsolutePath() + "/libhproxy/";
		libRootPath = appContext.getFilesDir().getAbsolutePath() + "/hproxy/";
		libPath = libRootPath + LIB_LOADER_VERSION + "/";
	    LogUtil.i(TAG, "load so init2 init2 path ",libInitRootPath," root path ", libRootPath," lib path ", libPath);
		
	    try 
	    {
	    	// The init directory is created first because autoDownloadInitLib writes its zip and
	    	// unpacks into it.
	    	createDir(libInitRootPath);
	    	createDir(libRootPath);	    		    	    		    	    	
	    	createDir(libPath);	    	    	
	    	clearLibRootDir(libRootPath, LIB_LOADER_VERSION);
	    } 
	    catch (Exception e) 
	    {
	        LogUtil.e(TAG, "init2 Exception ", e.getMessage());  
	    } 
	    catch (Throwable e)
	    {
	        LogUtil.e(TAG, "init2 Throwable ", e.getMessage());  
	    }
		    
        autoLoadLib("hproxy");
	}

	/**
	 * Same as init2 but also runs initDomain, which decides the host that getDownloadLibURL builds
	 * for the background download.
	 */
	public static void init4(Context context, String domainName, String domainPrefix, String domainExt)
	{		
		if (context == null)
		{
		    LogUtil.e(TAG, "init4 Context is null"); 
			return;
		}
		
		appContext = context;
		
    	if(libInitDone)  //if recall init
    	{
    		LogUtil.e(TAG, "init4 again"); 
    		return;
    	}
    	
		libInitDone = true;
		usePlusLib = true;
		
		initAbiFilters();   //init arch info

	 	libInitRootPath = appContext.getFilesDir().getAbsolutePath() + "/libhproxy/";
		libRootPath = appContext.getFilesDir().getAbsolutePath() + "/hproxy/";
		libPath = libRootPath + LIB_LOADER_VERSION + "/";
	    LogUtil.i(TAG, "load so init4 init4 path ",libInitRootPath," root path ", libRootPath," lib path ", libPath);
		
	    try 
	    {       
	        initDomain(domainName, domainPrefix,domainExt);	        	
	    	createDir(libInitRootPath);
	    	createDir(libRootPath);	    		    	    		    	    	
	    	createDir(libPath);	    	    		    		    	
	    	clearLibRootDir(libRootPath, LIB_LOADER_VERSION);
	    } 
	    catch (Exception e) 
	    {
	        LogUtil.e(TAG, "init4 Exception ", e.getMessage());  
	    } 
	    catch (Throwable e)
	    {
	        LogUtil.e(TAG, "init4 Throwable ", e.getMessage());  
	    }
		    
        autoLoadLib("hproxy");
	}
	
	/**
	 * Synchronized so that only one caller can consume a pending failure: it returns true at most
	 * once per failure recorded by autoLoadLibDone, and only under init2 or init4.
	 */
	private synchronized static boolean needReloadLibPlus()
	{
	    if(usePlusLib && libPlusLoadFailed)
	    {
	    	libPlusLoadFailed = false;
		    LogUtil.i(TAG, "needReloadLibPlus");  
		    return  true;
	    }
	    return false;
	}
	
	/**
	 * Used as a retry hook: while the library is not loaded and a failure is pending, it restarts
	 * autoLoadLib; it only logs after loading.
	 */
	public void syncNetworkOK()
	{
		if(!libLoadDone)
    	{
			if(needReloadLibPlus())
			{
			    autoLoadLib("hproxy");
			}
			
    		LogUtil.e(TAG, "syncNetworkOK wait for lib load libLoadDone"); 
    		return;
    	}
		
	    LogUtil.i(TAG, "syncNetworkOK ok");  
	}
	
	public boolean isHProxyLoadDone()
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "isHProxyLoadDone wait for lib load libLoadDone"); 
    		return false;
    	}
	    LogUtil.i(TAG, "isHProxyLoadDone ok");  
		return true;
	}
	
	public void setAppFrontOrBackground(boolean front)
	{
		// Only stores the flag in the shared static; nothing in this class sends it to native
		// code.
		isAppFront = front;
	    LogUtil.i(TAG, "setAppFrontOrBackground ", front," isAppFront ", isAppFront);  
	}
	
	public static boolean getAppFrontOrBackground()
	{
	    return isAppFront;
	}

	/**
	 * Exposes MAX_CHANNEL_COUNT; valid channel indexes run from 0 to this value minus one.
	 */
	public static int getMaxChannelCount()
	{
		int max_channel_count = MAX_CHANNEL_COUNT;
		
		LogUtil.i(TAG, "getMaxChannelCount ", max_channel_count);
		return max_channel_count;
	}
	
	/**
	 * Returns true whenever the library is loaded; the native result is not inspected.
	 */
	public boolean setPlayerAbility(String playerAbility)
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "setPlayerAbility wait for lib load libLoadDone"); 
    		return false;
    	}
		
	    Object[] objects = hproxyJNIFunction(FUNC_SET_MEDIA_PLAYER_ABILITY, new Object[]{playerAbility});

	    LogUtil.i(TAG, "setPlayerAbility ok jsonPlayerAbility ", playerAbility);  
	    return true;
	}

	/**
	 * Prefixes mediaId with a word chosen by playType, for example playType 3 and mediaId "123"
	 * give "live123", 2 gives "lb123", 0 gives "vod123" and 7 gives "unknown123". A null mediaId
	 * is formatted as the text null.
	 */
	private String getDrmContentId(String mediaId, int playType)
	{
		String drmContentId = "";
		
		if(MEDIA_TYPE_LIVE == playType || MEDIA_TYPE_TIMESHIFT == playType || MEDIA_TYPE_TVOD == playType)
    	{
    		drmContentId = String.format(Locale.getDefault(), "%s%s", LIVE_MEDIA_STRING, mediaId);
    	}
    	else if(MEDIA_TYPE_VOD == playType)
    	{
    		drmContentId = String.format(Locale.getDefault(), "%s%s", VOD_MEDIA_STRING, mediaId);
    	}
    	else if(MEDIA_TYPE_LB == playType)
    	{
    		drmContentId = String.format(Locale.getDefault(), "%s%s", LB_MEDIA_STRING, mediaId);
    	}
    	else
    	{
    		drmContentId = String.format(Locale.getDefault(), "%s%s", UNKNOWN_MEDIA_STRING, mediaId);
    	}

		return drmContentId;
	}
	
	/**
	 * Starts media by id. With resetFlag true it uses the v2 template, stops any previous tracked
	 * session and records the new URL and arguments for switchMediaIdDefinition. With resetFlag
	 * false it uses the v4 template with channelIndex and leaves the tracked state alone. The url
	 * field is sent empty so native code resolves the media by id. Returns null when not loaded or
	 * the channel is out of range, an empty string when native returns nothing, and otherwise the
	 * native URL.
	 */
	public String startMediaId(int channelIndex, boolean resetFlag, long stopWaitTimeMs, String mediaId, int playType, String definition, long playStartPos, long liveStartUTC, long liveEndUTC, int drmProvider, int drmNotFree,String drmAAAAuth,String providerInfo, IErrorLister iErrorLister)
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "startMediaId wait for lib load libLoadDone"); 
    		return null;
    	}

    	if(channelIndex < 0 || channelIndex >= MAX_CHANNEL_COUNT)
    	{
    		LogUtil.e(TAG, "startMediaId failed channelIndex ", channelIndex); 
    		return null;
    	}
    	
	    Object[] objects;
	    String url = "";
	    
	    //check if call stop() before new starting
	    if (resetFlag && (mUrl != null))
	    {
    		objects = hproxyJNIFunction(FUNC_STOP, new Object[]{String.format(Locale.getDefault(), 
	                URL_INFO, mUrl), null});
    		LogUtil.e(TAG, "startMediaId without call stop() before new starting mUrl ", mUrl);  
            mUrl = null;
	    }

	    /* add for drm */
    	String drmContentId = getDrmContentId(mediaId, playType);
	    
	    if (resetFlag)
	    {
	    	objects = hproxyJNIFunction(FUNC_START_ONE, new Object[]{String.format(Locale.getDefault(), 
                START_PLAY_INFO, stopWaitTimeMs, "", mediaId, playType, definition, playStartPos,liveStartUTC,liveEndUTC,drmProvider,drmNotFree,drmAAAAuth, drmContentId, providerInfo), iErrorLister});
	    }
	    else
	    {
	    	objects = hproxyJNIFunction(FUNC_START_ONE, new Object[]{String.format(Locale.getDefault(), 
                START_PLAY_INFO_V4, channelIndex, stopWaitTimeMs, "", mediaId, playType, definition, playStartPos,liveStartUTC,liveEndUTC,drmProvider,drmNotFree,drmAAAAuth, drmContentId, providerInfo), iErrorLister});	    	
	    }

	    if ((objects != null) && (objects.length != 0))
	    {
	        // The first result element is cast to String; a non-String result would throw
	        // ClassCastException here.
	        url = (String)objects[0];
	    }
	    
	    if (!TextUtils.isEmpty(url))
	    {
		    LogUtil.i(TAG, "startMediaId ok mediaId ",mediaId," channelIndex ",channelIndex," stopWaitTimeMs ",stopWaitTimeMs,
		    		" playType ", playType," definition ", definition," playStartPos ",playStartPos, " liveStartUTC ", liveStartUTC, " liveEndUTC ",liveEndUTC, " drmProvider ",drmProvider," drmNotFree ",drmNotFree," drmAAAAuth ",drmAAAAuth," drmContentId ",drmContentId," providerInfo ",providerInfo," mUrl ",url);        
            
		    // Only tracked sessions are remembered; per-channel sessions leave mUrl and the stored
		    // arguments as they were.
		    if (resetFlag)
		    {	        
	            mUrl = url;
	            mLaststopWaitTimeMs = stopWaitTimeMs;
	            mLastMediaId = mediaId;
    	        mLastPlayType = playType;
	            mLastProviderInfo = providerInfo;
	            mLastIErrorLister = iErrorLister;
	            
	            mLastDrmProvider = drmProvider;
	            mLastDrmNotFree = drmNotFree;
	            mLastDrmAAAAuth = drmAAAAuth;
	            mLastDrmContentId = drmContentId;		    
	        }
	    }
	    else
	    {
		    LogUtil.e(TAG, "startMediaId failed mediaId ",mediaId," channelIndex ",channelIndex," stopWaitTimeMs ",stopWaitTimeMs,
		    		" playType ", playType," definition ", definition," playStartPos ",playStartPos, " liveStartUTC ", liveStartUTC, " liveEndUTC ",liveEndUTC, " drmProvider ",drmProvider," drmNotFree ",drmNotFree, " drmAAAAuth ",drmAAAAuth, " drmContentId ",drmContentId," providerInfo ",providerInfo);        
		    // A failed tracked start clears the stored arguments so a later
		    // switchMediaIdDefinition refuses instead of reusing stale media.
		    if (resetFlag)
		    {
		    	mLaststopWaitTimeMs = -1;
	            mLastMediaId = null;
    	        mLastPlayType = 0;
	            mLastProviderInfo = null;
	            mLastIErrorLister = null;
	            
	            mLastDrmProvider = 0;
	            mLastDrmNotFree = 0;
	            mLastDrmAAAAuth = null;
	            mLastDrmContentId = null;
		    }
	    }
	    
	    return url;
	}
	
	/**
	 * Restarts the tracked media with a new definition and position: it stops mUrl with the
	 * caller's speed map, then calls startOne with the v2 template and the remembered
	 * stopWaitTime, mediaId, playType, DRM fields, provider info and listener. It needs a prior
	 * successful reset startMediaId and a live mUrl. On success mUrl holds the new session URL.
	 */
	public String switchMediaIdDefinition(String definition, long playStartPos, long liveStartUTC, long liveEndUTC, HashMap<String, Long> speedInfo)
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "switchMediaIdDefinition wait for lib load libLoadDone"); 
    		return null;
    	}

		//check if not called asset before switching
		if((mLastMediaId == null) || (mLastIErrorLister == null))
		{
		    LogUtil.e(TAG, "switchMediaIdDefinition failed lastMediaId or lastIErrorLister");
		    return null;
		}
			
	    Object[] objects;
	    
	    // With arguments stored but no tracked URL there is nothing to stop, so the stored
	    // arguments are dropped and later switches fail fast.
	    if (mUrl == null)
	    {
		    LogUtil.e(TAG, "switchMediaIdDefinition without call startId() before");
		    mLaststopWaitTimeMs = -1;
	        mLastMediaId = null;
    	    mLastPlayType = 0;
	        mLastProviderInfo = null;
	        mLastIErrorLister = null;
	        
	        mLastDrmProvider = 0;
	        mLastDrmNotFree = 0;
	        mLastDrmAAAAuth = null;
	        mLastDrmContentId = null;
		    
		    return null;
	    }

    	objects = hproxyJNIFunction(FUNC_STOP, new Object[]{String.format(Locale.getDefault(), 
                URL_INFO, mUrl), speedInfo});
	    objects = hproxyJNIFunction(FUNC_START_ONE, new Object[]{String.format(Locale.getDefault(), 
                START_PLAY_INFO, mLaststopWaitTimeMs, "", mLastMediaId, mLastPlayType, definition, playStartPos,liveStartUTC,liveEndUTC,mLastDrmProvider,mLastDrmNotFree,mLastDrmAAAAuth, mLastDrmContentId, mLastProviderInfo), mLastIErrorLister});
	    
	    // Here only a null or missing result counts as failure; an empty string from native
	    // becomes mUrl and is logged as success.
	    if((objects != null) && (objects.length != 0))
	    {
	        mUrl = (String)objects[0];
	    }
	    else
	    {
	    	mUrl = null;
	    }
	    
	    if(mUrl == null)
	    {
		    LogUtil.e(TAG, "switchMediaIdDefinition failed lastMediaId ",mLastMediaId," laststopWaitTimeMs ",mLaststopWaitTimeMs,
		    		" lastPlayType ", mLastPlayType," definition ", definition," playStartPos ",playStartPos, " liveStartUTC ", liveStartUTC, " liveEndUTC ",liveEndUTC, " drmProvider ",mLastDrmProvider," drmAAAAuth ",mLastDrmAAAAuth," drmContentId ",mLastDrmContentId," providerInfo ",mLastProviderInfo);       
	        mLaststopWaitTimeMs = -1;
	        mLastMediaId = null;
    	    mLastPlayType = 0;
	        mLastProviderInfo = null;
	        mLastIErrorLister = null;
	        
	        mLastDrmProvider = 0;
	        mLastDrmNotFree = 0;
	        mLastDrmAAAAuth = null;
	        mLastDrmContentId = null;	        
	    }
		else
		{
		    LogUtil.i(TAG, "switchMediaIdDefinition ok lastMediaId ",mLastMediaId," laststopWaitTimeMs ",mLaststopWaitTimeMs,
		    		" lastPlayType ", mLastPlayType," definition ", definition," playStartPos ",playStartPos, " liveStartUTC ", liveStartUTC, " liveEndUTC ",liveEndUTC, " drmProvider ",mLastDrmProvider," drmAAAAuth ",mLastDrmAAAAuth," drmContentId ",mLastDrmContentId," providerInfo ",mLastProviderInfo," mUrl ",mUrl);       
		}
	    
	    return mUrl;		
	}
	
	/**
	 * URL-based variant of startMediaId: mediaId and definition are sent empty and the DRM fields
	 * as zeros and empty strings. With resetFlag true it clears the stored mediaId arguments
	 * first, so switchMediaIdDefinition cannot follow a URL start. Returns null for an unloaded
	 * library or a bad channel, otherwise the native URL or an empty string.
	 */
	public String start(int channelIndex, boolean resetFlag, long stopWaitTimeMs, String url,int playType,long playStartPos, long liveStartUTC, long liveEndUTC,String providerInfo, IErrorLister iErrorLister)
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "start wait for lib load libLoadDone"); 
    		return null;
    	}

    	if(channelIndex < 0 || channelIndex >= MAX_CHANNEL_COUNT)
    	{
    		LogUtil.e(TAG, "start failed channelIndex ", channelIndex); 
    		return null;
    	}

	    Object[] objects;
	    String newUrl = "";

	    if(resetFlag)
	    {
	        mLaststopWaitTimeMs = -1;
            mLastMediaId = null;
   	        mLastPlayType = 0;
            mLastProviderInfo = null;
            mLastIErrorLister = null;
            
            mLastDrmProvider = 0;
            mLastDrmNotFree = 0;
            mLastDrmAAAAuth = null;
            mLastDrmContentId = null;	        
            
	        //check if call stop() before new starting
	        if (mUrl != null)
	        {
	    		objects = hproxyJNIFunction(FUNC_STOP, new Object[]{String.format(Locale.getDefault(), 
	                    URL_INFO, mUrl), null});
        		LogUtil.e(TAG, "start without call stop() before new starting mUrl ", mUrl);  
                mUrl = null;
	        }
	    }
	    
	    if (resetFlag)
	    {
	    	objects = hproxyJNIFunction(FUNC_START_ONE, new Object[]{String.format(Locale.getDefault(), 
                START_PLAY_INFO, stopWaitTimeMs, url, "", playType, "", playStartPos,liveStartUTC,liveEndUTC,0,0,"", "", providerInfo), iErrorLister});
	    }
	    else
	    {
	    	objects = hproxyJNIFunction(FUNC_START_ONE, new Object[]{String.format(Locale.getDefault(), 
                START_PLAY_INFO_V4, channelIndex, stopWaitTimeMs, url, "", playType, "", playStartPos,liveStartUTC,liveEndUTC,0,0, "", "", providerInfo), iErrorLister});
	    }

	    if ((objects != null) && (objects.length != 0))
	    {
	    	newUrl = (String)objects[0];
	    }

	    if (TextUtils.isEmpty(newUrl))
	    {
		    LogUtil.e(TAG, "start failed url ",url," channelIndex ",channelIndex," stopWaitTimeMs ",stopWaitTimeMs, " playType ",playType, " playStartPos ",playStartPos, " liveStartUTC ", liveStartUTC, " liveEndUTC ",liveEndUTC, " providerInfo ",providerInfo);          	    	
	    }
	    else
	    {
	    	LogUtil.i(TAG, "start ok url ", url, " channelIndex ", channelIndex, " stopWaitTimeMs ",stopWaitTimeMs, " playType ",playType, " playStartPos ",playStartPos, " liveStartUTC ", liveStartUTC, " liveEndUTC ",liveEndUTC, " providerInfo ",providerInfo, " mUrl ", newUrl);          	    		    
			    
		    if (resetFlag)
		    {	        	
	            mUrl = newUrl;
		    }   	
	    }

	    return newUrl;
	}

	/**
	 * Starts one mp4 or m4s VOD file on a channel and returns the native session id, which is not
	 * stored; callers pass it to refreshStartURL, seek(String), playSpeed(String, int) and
	 * stop(String). It returns an empty string when the library is not loaded or the file
	 * parameters are rejected, but null for a bad channel index.
	 */
	public String startSingleMediaFile(int channelIndex,int preLoad, String url, int playType, String mediaSuffix, long mediaFileSize, long mediaFileDuration, String providerInfo, IErrorLister iErrorLister)
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "startSingleMediaFile wait for lib load libLoadDone preLoad ", preLoad, " url ", url); 
    		return "";
    	}

    	if(channelIndex < 0 || channelIndex >= MAX_CHANNEL_COUNT)
    	{
    		LogUtil.e(TAG, "startSingleMediaFile failed channelIndex ", channelIndex); 
    		return null;
    	}


    	// Accepted only when playType is 0, the suffix is exactly "mp4" or "m4s" (case sensitive),
    	// and both size and duration are positive; for example suffix "MP4" or a size of 0 is
    	// rejected.
    	if ((playType != MEDIA_TYPE_VOD) 
    			|| !((MP4_MEDIA_FILE_SUFFIX.equals(mediaSuffix)) || (M4S_MEDIA_FILE_SUFFIX.equals(mediaSuffix)))
    			|| (mediaFileSize <= 0) || (mediaFileDuration <= 0))
    	{
    		LogUtil.e(TAG, "startSingleMediaFile failed para preLoad ", preLoad, " url ", url, " playType ", playType, " mediaSuffix ",mediaSuffix," mediaFileSize ",mediaFileSize, " mediaFileDuration ", mediaFileDuration, " providerInfo ",providerInfo);        
    		return "";
    	}
    	
	    Object[] objects = null;
	    
	    objects = hproxyJNIFunction(FUNC_START_SINGLE_MEDIA_FILE, new Object[]{String.format(Locale.getDefault(), 
                START_PLAY_SINGLE_MEDIA_FILE_INFO, channelIndex, preLoad, url, playType, mediaSuffix, mediaFileSize, mediaFileDuration, providerInfo), iErrorLister});
	    
	    String sessionID = "";
	    
	    if((objects != null) && (objects.length > 0))
	    {
	    	sessionID = (String)objects[0];
	    
		    // A null first element is normalised to an empty string, so callers only need to test
		    // for empty.
		    if (sessionID == null)
		    {
		    	LogUtil.e(TAG, "startSingleMediaFile failed sessionID null preLoad ", preLoad, " channelIndex ", channelIndex," url ",url," playType ",playType, " mediaSuffix ", mediaSuffix, " mediaFileSize ",mediaFileSize, " mediaFileDuration ", mediaFileDuration, " providerInfo ",providerInfo); 		    	
		        sessionID = "";
		    }
		    else
		    {
		       LogUtil.i(TAG, "startSingleMediaFile ok sessionID ", sessionID, " preLoad ", preLoad, " channelIndex ", channelIndex, " url ",url," playType ",playType, " mediaSuffix ",mediaSuffix," mediaFileSize ",mediaFileSize, " mediaFileDuration ", mediaFileDuration, " providerInfo ",providerInfo);	
		    }
	    }
	    else
	    {
	    	LogUtil.e(TAG, "startSingleMediaFile failed sessionID  preLoad ", preLoad, " channelIndex ", channelIndex, " url ",url," playType ",playType, " mediaSuffix ", mediaSuffix, " mediaFileSize ",mediaFileSize, " mediaFileDuration ", mediaFileDuration, " providerInfo ",providerInfo); 	    	
	    }

	    return sessionID;
	}
	
	/**
	 * Points an existing session at a new address; both arguments must be non-empty. Returns the
	 * native Integer status, or -1 when not loaded, on bad input or when native returns nothing.
	 */
	public int refreshStartURL(String sessionId, String refreshURL)
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "refreshStartURL wait for lib load libLoadDone", " sessionID ", sessionId, " refreshURL ",refreshURL); 
    		return -1;
    	}

		if((sessionId == null) || "".equals(sessionId) || (refreshURL == null) || "".equals(refreshURL))
		{
		    LogUtil.e(TAG, "refreshStartURL failed sessionID ", sessionId, " refreshURL ",refreshURL);
		    return -1;
		}
		
	    Object[] objects = hproxyJNIFunction(FUNC_REFRESH_URL, new Object[]{String.format(Locale.getDefault(), 
                REFRESH_URL_INFO, sessionId, refreshURL)});
	    
	    int ret = -1;
	    
	    if ((objects != null) && (objects.length > 0))
	    {
	        ret = (Integer)objects[0];		    
	    }
	    
	    LogUtil.i(TAG, "refreshStartURL ok sessionID ", sessionId, " ret ", ret, " refreshURL ",refreshURL);
	    
	    return ret;
	}	
	
	/**
	 * Seeks the tracked session in mUrl; returns -1 when none is tracked or the library is not
	 * loaded.
	 */
	public int seek()
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "seek wait for lib load libLoadDone"); 
    		return -1;
    	}
		
		if(mUrl == null)
		{
		    LogUtil.e(TAG, "seek failed");
		    return -1;
		}
		
	    Object[] objects = hproxyJNIFunction(FUNC_SEEK, new Object[]{String.format(Locale.getDefault(), 
                URL_INFO, mUrl)});

	    int ret = -1;
	    
	    if ((objects != null) && (objects.length > 0))
	    {
	        ret = (Integer)objects[0];		    
	    }
	    
	    LogUtil.i(TAG, "seek ok ret ", ret);
	    
	    return ret;
	}	
	
	/**
	 * Seeks any session by id; the id is sent in the url field, the same field that carries mUrl
	 * in seek().
	 */
	public int seek(String sessionId)
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "seek wait for lib load libLoadDone", " sessionID ", sessionId); 
    		return -1;
    	}

		if((sessionId == null) || "".equals(sessionId))
		{
		    LogUtil.e(TAG, "seek failed sessionID ", sessionId);
		    return -1;
		}
		
	    Object[] objects = hproxyJNIFunction(FUNC_SEEK, new Object[]{String.format(Locale.getDefault(), 
                URL_INFO, sessionId)});

	    int ret = -1;
	    
	    if ((objects != null) && (objects.length > 0))
	    {
	        ret = (Integer)objects[0];		    
	    }
	    
	    LogUtil.i(TAG, "seek ok sessionID ", sessionId, " ret ", ret);
	    
	    return ret;
	}	

	/**
	 * Toggles native caching for the tracked session by speed: for example 200 sends need:false,
	 * while 100 or 50 send need:true. Returns the native status or -1.
	 */
	public int playSpeed(int speed)
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "playSpeed wait for lib load libLoadDone"); 
    		return -1;
    	}
		
		if(mUrl == null)
		{
		    LogUtil.e(TAG, "playSpeed failed");
		    return -1;
		}

	    Object[] objects = null;
	    
	    if (speed > NORMAL_SPEED)
	    {
	    	objects = hproxyJNIFunction(FUNC_CACHE_CONTROL, new Object[]{String.format(Locale.getDefault(), 
	                "{\"url\":\"%s\",\"need\":false}", mUrl)});
	    }
	    else
	    {
	    	objects = hproxyJNIFunction(FUNC_CACHE_CONTROL, new Object[]{String.format(Locale.getDefault(), 
	                "{\"url\":\"%s\",\"need\":true}", mUrl)});
	    }
	    
	    int ret = -1;
	    
	    if ((objects != null) && (objects.length > 0))
	    {
	        ret = (Integer)objects[0];		    
	    }
	    
	    LogUtil.i(TAG, "playSpeed ok mUrl ", mUrl, " speed ", speed, " ret ", ret);
	    
	    return ret;
	}
	
	/**
	 * Same cache toggle as playSpeed(int) but for an explicit session id.
	 */
	public int playSpeed(String sessionId, int speed)
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "playSpeed wait for lib load libLoadDone", " sessionID ", sessionId); 
    		return -1;
    	}

		if((sessionId == null) || "".equals(sessionId))
		{
		    LogUtil.e(TAG, "playSpeed failed sessionID");
		    return -1;
		}

	    Object[] objects = null;
	    
	    if (speed > NORMAL_SPEED)
	    {
	    	objects = hproxyJNIFunction(FUNC_CACHE_CONTROL, new Object[]{String.format(Locale.getDefault(), 
	                "{\"url\":\"%s\",\"need\":false}", sessionId)});
	    }
	    else
	    {
	    	objects = hproxyJNIFunction(FUNC_CACHE_CONTROL, new Object[]{String.format(Locale.getDefault(), 
	                "{\"url\":\"%s\",\"need\":true}", sessionId)});
	    }
	    
	    int ret = -1;
	    
	    if ((objects != null) && (objects.length > 0))
	    {
	        ret = (Integer)objects[0];		    
	    }
	    
	    LogUtil.i(TAG, "playSpeed ok sessionID ", sessionId, " speed ", speed, " ret ", ret);
	    
	    return ret;
	}
	
	/**
	 * Stops the tracked session, passing the speed map to native code. The stored start arguments
	 * are cleared even when no session is tracked, and mUrl is cleared after the native call
	 * whatever its status.
	 */
	public int stop(HashMap<String, Long> speedInfo)
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "stop wait for lib load libLoadDone"); 
    		return -1;
    	}
		
        mLaststopWaitTimeMs = -1;
        mLastMediaId = null;
    	mLastPlayType = 0;
        mLastProviderInfo = null;
        mLastIErrorLister = null;
        
        mLastDrmProvider = 0;
        mLastDrmNotFree = 0;
        mLastDrmAAAAuth = null;
        mLastDrmContentId = null;
	    
		if(mUrl == null)
		{
		    LogUtil.e(TAG, "stop failed");
		    return -1;
		}

	    Object[] objects = hproxyJNIFunction(FUNC_STOP, new Object[]{String.format(Locale.getDefault(), 
                URL_INFO, mUrl), speedInfo});
	    
	    int ret = -1;
	    
	    if ((objects != null) && (objects.length > 0))
	    {
	        ret = (Integer)objects[0];		    
	    }

	    LogUtil.i(TAG, "stop ok ret ", ret);
	    
        mUrl = null;
	    return ret;
	}
	
	/**
	 * Stops a session by id without touching mUrl, so stopping the tracked session this way leaves
	 * mUrl pointing at it.
	 */
	public int stop(String sessionId)
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "stop wait for lib load libLoadDone", " sessionID ", sessionId); 
    		return -1;
    	}
		
		if((sessionId == null) || "".equals(sessionId))
		{
		    LogUtil.e(TAG, "stop failed sessionID");
		    return -1;
		}

	    Object[] objects = hproxyJNIFunction(FUNC_STOP, new Object[]{String.format(Locale.getDefault(), 
                URL_INFO, sessionId), null});
	    
	    int ret = -1;
	    
	    if ((objects != null) && (objects.length > 0))
	    {
	        ret = (Integer)objects[0];		    
	    }

	    LogUtil.i(TAG, "stop ok sessionID ", sessionId, " ret ", ret);
	    return ret;
	}

	/**
	 * Variant of stop that tags the request v2 and takes a String-valued speed map. It clears the
	 * stored arguments except mLaststopWaitTimeMs, then clears mUrl after the native call.
	 */
	public int stop2(HashMap<String, String> speedInfo)
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "stop2 wait for lib load libLoadDone"); 
    		return -1;
    	}
		
        mLastMediaId = null;
    	mLastPlayType = 0;
        mLastProviderInfo = null;
        mLastIErrorLister = null;
        
        mLastDrmProvider = 0;
        mLastDrmNotFree = 0;
        mLastDrmAAAAuth = null;
        mLastDrmContentId = null;
        
		if(mUrl == null)
		{
		    LogUtil.e(TAG, "stop2 failed");
		    return -1;
		}

	    Object[] objects = hproxyJNIFunction(FUNC_STOP, new Object[]{String.format(Locale.getDefault(), 
                "{\"version\":\"v2\",\"url\":\"%s\"}", mUrl), speedInfo});
	    
	    int ret = -1;
	    
	    if ((objects != null) && (objects.length > 0))
	    {
	        ret = (Integer)objects[0];		    
	    }

	    LogUtil.i(TAG, "stop2 ok ret ", ret);
	    
        mUrl = null;
	    return ret;
	}

	// add for playlist
	private int checkStartPlaylist(String[] urls, String[] providerInfos)
	{
		if((urls == null) || (providerInfos == null))
		{
			LogUtil.e(TAG, "startPlaylist failed urls or providerInfos is null");
			return -1;
		}
		
		if ((urls.length > 0) && (urls.length == providerInfos.length))
		{	
			return 0;
		}
		
    	LogUtil.e(TAG, "startPlaylist failed urls length ", urls.length, " providerInfos length ", providerInfos.length); 
        return -1;
	}
	
	/**
	 * Starts a playlist built from parallel url and providerInfo arrays. With resetFlag true the
	 * request is v2 and a successful URL is kept in mPlaylistUrl; with false it is v4 with
	 * channelIndex and nothing is stored. Returns null on precondition or validation failure,
	 * otherwise the native URL or an empty string.
	 */
	public String startPlaylist(int channelIndex, boolean resetFlag,long stopWaitTimeMs, String[] urls,long playStartPos, String[] providerInfos, IErrorLister iErrorLister)
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "startPlaylist wait for lib load libLoadDone"); 
    		return null;
    	}

    	if(channelIndex < 0 || channelIndex >= MAX_CHANNEL_COUNT)
    	{
    		LogUtil.e(TAG, "startPlaylist failed channelIndex ", channelIndex); 
    		return null;
    	}

	    Object[] objects;
	    String newUrl = "";

	    //check if call stop() before new starting
	    if (resetFlag && (mPlaylistUrl != null))
	    {
    		objects = hproxyJNIFunction(FUNC_STOP, new Object[]{String.format(Locale.getDefault(), 
	                URL_INFO, mPlaylistUrl), null});
    		LogUtil.e(TAG, "startPlaylist without call stop() before new starting mPlaylistUrl ", mPlaylistUrl);  
	        mPlaylistUrl = null;
	    }

	    if (0 != checkStartPlaylist(urls, providerInfos))
	    {
	    	return null;
	    }
	    
	    // Builds comma-separated entries such as {"index":0,...},{"index":1,...}; the count sent
	    // as playListCount is urls.length.
	    StringBuffer strPlaylist = new StringBuffer();	
	    for (int index = 0; (index < urls.length) && (index < providerInfos.length); index++)
		{
	    	if (index != 0)
			{
	    		strPlaylist.append(",");
	    	}
			strPlaylist.append(String.format(Locale.getDefault(), "{\"index\":%d,\"url\":\"%s\",\"providerInfo\":\"%s\"}", 
				index, urls[index], providerInfos[index]));
		}

		if (resetFlag)
		{
            objects = hproxyJNIFunction(FUNC_START_PLAYLIST, new Object[]{String.format(Locale.getDefault(), 
                "{\"version\":\"v2\",\"stopWaitTime\":%d,\"playStartPos\":%d,\"playListCount\":%d,\"playList\":[%s]}", 
                stopWaitTimeMs, playStartPos, urls.length, strPlaylist), iErrorLister});               
		}
		else
		{
			objects = hproxyJNIFunction(FUNC_START_PLAYLIST, new Object[]{String.format(Locale.getDefault(), 
                "{\"version\":\"v4\",\"channelIndex\":%d,\"stopWaitTime\":%d,\"playStartPos\":%d,\"playListCount\":%d,\"playList\":[%s]}", 
                channelIndex, stopWaitTimeMs, playStartPos, urls.length, strPlaylist), iErrorLister});    			
		}

	    if ((objects != null) && (objects.length != 0))
	    {
	    	newUrl = (String)objects[0];
	    }

	    if (TextUtils.isEmpty(newUrl))
	    {
		    LogUtil.e(TAG, "startPlaylist failed urls sum ",urls.length," channelIndex ",channelIndex, " stopWaitTimeMs ", stopWaitTimeMs + " playStartPos " + playStartPos);	        
	    }
	    else
	    {
		    LogUtil.i(TAG, "startPlaylist ok urls sum ", urls.length, " channelIndex ", channelIndex, " stopWaitTimeMs ",stopWaitTimeMs, " playStartPos ", playStartPos, " mPlaylistUrl ", newUrl);          
            if (resetFlag)
            {	        	
	            mPlaylistUrl = newUrl;
            }
	    }
	    return newUrl;
	}

	/**
	 * Seeks the tracked playlist in mPlaylistUrl; returns -1 when none is tracked.
	 */
	public int seekPlaylist()
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "seekPlaylist wait for lib load libLoadDone"); 
    		return -1;
    	}
		
		if(mPlaylistUrl == null)
		{
		    LogUtil.e(TAG, "seekPlaylist failed");
		    return -1;
		}

	    Object[] objects = hproxyJNIFunction(FUNC_SEEK, new Object[]{String.format(Locale.getDefault(), 
                URL_INFO, mPlaylistUrl)});

	    int ret = -1;
	    
	    if ((objects != null) && (objects.length > 0))
	    {
	        ret = (Integer)objects[0];		    
	    }
	    
	    LogUtil.i(TAG, "seekPlaylist ok ret ", ret);
	    
	    return ret;
	}	
	
	/**
	 * Cache toggle for the tracked playlist, with the same threshold as playSpeed: above 100 sends
	 * need:false.
	 */
	public int playSpeedPlaylist(int speed)
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "playSpeedPlaylist wait for lib load libLoadDone"); 
    		return -1;
    	}
		
		if(mPlaylistUrl == null)
		{
		    LogUtil.e(TAG, "playSpeedPlaylist failed ", " speed ", speed);
		    return -1;
		}

	    Object[] objects = null;
	    
	    if (speed > NORMAL_SPEED)
	    {
	    	objects = hproxyJNIFunction(FUNC_CACHE_CONTROL, new Object[]{String.format(Locale.getDefault(), 
	                "{\"url\":\"%s\",\"need\":false}", mPlaylistUrl)});
	    }
	    else
	    {
	    	objects = hproxyJNIFunction(FUNC_CACHE_CONTROL, new Object[]{String.format(Locale.getDefault(), 
	                "{\"url\":\"%s\",\"need\":true}", mPlaylistUrl)});
	    }
	    
	    int ret = -1;
	    
	    if ((objects != null) && (objects.length > 0))
	    {
	        ret = (Integer)objects[0];		    
	    }
	    
	    LogUtil.i(TAG, "playSpeedPlaylist ok mPlaylistUrl ", mPlaylistUrl," speed ", speed, " ret ", ret);
	    
	    return ret;
	}

	/**
	 * Stops a playlist by id without clearing mPlaylistUrl.
	 */
	public int stopPlaylist(String sessionId)
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "stopPlaylist wait for lib load libLoadDone", " sessionID ", sessionId); 
    		return -1;
    	}
		
		if((sessionId == null) || "".equals(sessionId))
		{
		    LogUtil.e(TAG, "stopPlaylist failed sessionID");
		    return -1;
		}

	    Object[] objects = hproxyJNIFunction(FUNC_STOP, new Object[]{String.format(Locale.getDefault(), 
                URL_INFO, sessionId), null});
	    
	    int ret = -1;
	    
	    if ((objects != null) && (objects.length > 0))
	    {
	        ret = (Integer)objects[0];		    
	    }

	    LogUtil.i(TAG, "stopPlaylist ok sessionID ", sessionId, " ret ", ret);
	    
	    return ret;
	}
	
	/**
	 * Stops the tracked playlist with a Long-valued speed map and then clears mPlaylistUrl
	 * whatever the native status.
	 */
	public int stopPlaylist(HashMap<String, Long> speedInfo)
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "stopPlaylist wait for lib load libLoadDone"); 
    		return -1;
    	}
		
		if(mPlaylistUrl == null)
		{
		    LogUtil.e(TAG, "stopPlaylist failed");
		    return -1;
		}

	    Object[] objects = hproxyJNIFunction(FUNC_STOP, new Object[]{String.format(Locale.getDefault(), 
                URL_INFO, mPlaylistUrl), speedInfo});
	    
	    int ret = -1;
	    
	    if ((objects != null) && (objects.length > 0))
	    {
	        ret = (Integer)objects[0];		    
	    }

	    LogUtil.i(TAG, "stopPlaylist ok ret ", ret, " mPlaylistUrl ", mPlaylistUrl);
        mPlaylistUrl = null;
	    return ret;
	}

	/**
	 * Like stopPlaylist(HashMap) but tags the request v2 and takes a String-valued speed map.
	 */
	public int stopPlaylist2(HashMap<String, String> speedInfo)
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "stopPlaylist2 wait for lib load libLoadDone"); 
    		return -1;
    	}
		
		if(mPlaylistUrl == null)
		{
		    LogUtil.e(TAG, "stopPlaylist2 failed");
		    return -1;
		}

	    Object[] objects = hproxyJNIFunction(FUNC_STOP, new Object[]{String.format(Locale.getDefault(), 
                "{\"version\":\"v2\",\"url\":\"%s\"}", mPlaylistUrl), speedInfo});
	    
	    int ret = -1;
	    
	    if ((objects != null) && (objects.length > 0))
	    {
	        ret = (Integer)objects[0];		    
	    }

	    LogUtil.i(TAG, "stopPlaylist2 ok ret ", ret, " mPlaylistUrl ", mPlaylistUrl);
        mPlaylistUrl = null;
	    return ret;
	}		
	// add for playlist end
	
    public String getAntiStealingLink(String httpLink, String httpHeaderDate, int savePara)
    {
    	// Returns httpLink unchanged when the library is not loaded, when the link is empty, or
    	// when native returns no elements; otherwise it returns whatever the first native element
    	// is.
    	if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "getAntiStealingLink wait for lib load libLoadDone"); 
    		return httpLink;
    	}

    	if((httpLink == null) || (httpLink.equals("")))
    	{
    		LogUtil.e(TAG, "getAntiStealingLink url is invalid");
    		return httpLink;
    	}
    	
	    Object[] objects = hproxyJNIFunction(FUNC_GET_ANTI_STEALING_LINK, new Object[]{String.format(Locale.getDefault(), 
                "{\"url\":\"%s\",\"http_header_date\":\"%s\",\"save_para\":%d}", httpLink, httpHeaderDate, savePara)});
        
	    if ((objects != null) && (objects.length > 0))
	    {
	    	httpLink = (String)objects[0];
		    LogUtil.i(TAG, "getAntiStealingLink ", httpLink, " httpHeaderDate ", httpHeaderDate," savePara ", savePara);  
	    }
	    else
	    {
	    	LogUtil.e(TAG, "getAntiStealingLink ", httpLink, " httpHeaderDate ", httpHeaderDate," savePara ", savePara);  
	    }
    	
    	return httpLink;
    }

    /**
     * Queries native code only while no version is cached; returns an empty string when not loaded
     * or when native gives nothing.
     */
    public String getHProxyVersion()
    {
    	if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "getHProxyVersion wait for lib load libLoadDone"); 
    		return "";
    	}

    	if(mVersion == null)
    	{
		    Object[] objects = hproxyJNIFunction(FUNC_GET_HPROXY_VERSION, null);
		        
		    if ((objects != null) && (objects.length > 0))
		    {
		    	mVersion = (String)objects[0];    	
			    LogUtil.i(TAG, "getHProxyVersion ", mVersion);  	    	
		    }    	    	
    	}
    	
    	if(mVersion == null)
    	{
    		LogUtil.e(TAG, "getHProxyVersion null"); 
    		return "";
    	}

    	return mVersion;
    }

    /**
     * Unboxes the first element as a Long; returns -1 when not loaded or when native returns
     * nothing.
     */
    public long getHProxySystemTime()
    {
    	if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "getHProxySystemTime wait for lib load libLoadDone"); 
    		return -1;
    	}
    	
	    long sysTime = -1;    	
	    Object[] objects = hproxyJNIFunction(FUNC_GET_HPROXY_SYSTIME, null);
	    
	    if((objects != null) && (objects.length > 0))
	    {
	        sysTime = (Long)objects[0];
	    }
			
	    LogUtil.i(TAG, "getHProxySystemTime ", sysTime);   
		return sysTime; 
    }
    
    /**
     * Returns true whenever the library is loaded; the native result is ignored.
     */
    public boolean syncTVSTR()
    {
    	if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "syncTVSTR wait for lib load libLoadDone"); 
    		return false;
    	}

    	Object[] objects = hproxyJNIFunction(FUNC_SYNC_TVS_START, null);

        LogUtil.i(TAG, "syncTVSTR ok");          
	    return true;		    	
    }    
    
    
	/**
	 * Walks fileRootPath recursively through delAllP2PFiles and returns 0 when the root exists and
	 * is a directory, -1 otherwise or when the library is not loaded.
	 */
	public int cleanAllFiles(String fileRootPath) 
    {
    	if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "cleanAllFiles wait for lib load libLoadDone"); 
    		return -1;
    	}    
    	
		int result = -1;
		if ((fileRootPath != null) && (!fileRootPath.equals("")))
		{
			if (delAllP2PFiles(fileRootPath))
			{
				result = 0;
		        LogUtil.i(TAG, "cleanAllFiles ok delAllP2PFiles filePath ", fileRootPath);  
			}
			else
			{
		        LogUtil.e(TAG, "cleanAllFiles failed delAllP2PFiles filePath ", fileRootPath);  							
			}
		}
		else 
		{
	        LogUtil.e(TAG, "cleanAllFiles failed filePath ", fileRootPath);                     
		}
		
		return result;
    }

    /**
     * Returns the native peers text, or an empty string when not loaded or when native gives null
     * or nothing.
     */
    public String getP2PPeersInfo()
    {	
    	if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "getP2PPeersInfo wait for lib load libLoadDone"); 
    		return "";
    	}
    	
		String peersInfo = null;
	    Object[] objects = hproxyJNIFunction(FUNC_GET_PEERS_INFO, null);
	    
	    if((objects != null) && (objects.length > 0))
	    {
	        peersInfo = (String)objects[0];
	    }
        
	    if(peersInfo != null)
	    {
		    LogUtil.i(TAG, "getP2PPeersInfo ok peersInfo ", peersInfo); 
		    return peersInfo;
	    }
		
		LogUtil.e(TAG, "getP2PPeersInfo failed peersInfo null"); 
		return "";
    }
    
    public boolean flushNativeP2pMemory()
    {
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "flushNativeP2pMemory wait for lib load libLoadDone"); 
    		return false;
    	}

		// The native result is ignored; success only means the library was loaded.
		hproxyJNIFunction(FUNC_FLUSH_NATIVE_MEMORY, null); 
			
	    LogUtil.i(TAG, "flushNativeP2pMemory ok");    	
	    return true;	
    }
    
    /**
     * Only logs the given path and returns 0.
     */
    public static int libUpgradeOK(String libPathName)
    {
    	LogUtil.i(TAG, "libUpgradeOK upgradeType ", libPathName);
		return 0;
    }
    
    /**
     * Null until one of the init methods has run.
     */
    public static String getLibRootPath()
    {
		return libRootPath;
    }
    
    public static boolean isLocalNASOK()
    {
    	LogUtil.i(TAG, "isLocalNASOK ",HproxyConfig.isLocalNASOK());
		return HproxyConfig.isLocalNASOK();
    }
    
    /**
     * Requires at least five entries because autoDownloadInitLib reads indexes 2 and 4; shorter or
     * null results become null.
     */
    public static String[] getDeviceInfo()
    {
    	String[] deviceInfo = null;
    	
    	deviceInfo = Utils.getDeviceInfo();
    	
    	if ((deviceInfo == null) || (deviceInfo.length < 5))
    	{ 
    	    LogUtil.e(TAG, "getDeviceInfo error info");
    	    return null;
    	}
			
		return deviceInfo;
    }
    
	/**
	 * Calls the hidden android.os.SystemProperties.get(key, defValue) through reflection; the
	 * class object passed as receiver is ignored because the method is static. Any failure,
	 * including a missing class or method, returns defValue.
	 */
	public static String getProps(String key, String defValue) 
    {
		String value = defValue;
		
		try 
		{
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class, String.class);
			value = (String) get.invoke(c, key, defValue);
			LogUtil.i(TAG, "getProps ok key ", key, " value ", value); 
		} 
		catch (Exception e) 
		{
			
	        LogUtil.e(TAG, "getProps Exception ", e.getMessage());  
	        LogUtil.e(TAG, "getProps failed exception key ", key, " value ", defValue); 
	    } 
		catch (Throwable e)
	    {
	        LogUtil.e(TAG, "getProps Throwable ", e.getMessage());  
	        LogUtil.e(TAG, "getProps failed Throwable key ", key, " value ", defValue); 
	    }
		
		return value;
    }
	
	
    /**
     * Lists the active network's DNS servers (API 23 and later) as comma-separated text. Each
     * InetAddress.toString() has its slash removed, so an address printed as "/a" becomes "a".
     * Returns an empty string before API 23, without a context, with no servers, or on any
     * exception, for example when there is no active network and getLinkProperties gives null.
     */
    public static String getDnsServers() 
    {	
		String dnsServers = "";
		try
		{	
	 		if(appContext != null)
	 		{
			    if (Build.VERSION.SDK_INT >= 23) 
			    {
     			    ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	 		        Network network = connectivityManager.getActiveNetwork();
		            LinkProperties linkProperties = connectivityManager.getLinkProperties(network); 
		            List<InetAddress> arrayList = linkProperties.getDnsServers(); 
		            StringBuilder strDns = new StringBuilder();
			        if(!arrayList.isEmpty()) 
			     	{
			            for (int i = 0; i < arrayList.size(); i++) 
				        {
				            strDns.append(arrayList.get(i).toString().replace("/",""));
				            if (i < arrayList.size() - 1)
				            {
				            	strDns.append(",");
				            }
				        } 
				        dnsServers = strDns.toString();
			        }
			        if(!"".equals(dnsServers))
			        {
				        LogUtil.i(TAG, "getDnsServers ok dnsServers ", dnsServers); 
			        }
			        else
			        {
				        LogUtil.e(TAG, "getDnsServers failed dnsServers ", dnsServers); 
			        }
			    } 
			    else 
			    {
	        		LogUtil.e(TAG, "getDnsServers failed api VERSION < 23 dnsServers ", dnsServers); 
			    }
	        }
	 		else
	 		{
	 			LogUtil.e(TAG, "getDnsServers failed appContext is null dnsServers ", dnsServers); 
	 		}
	    } 
		catch (Exception e) 
		{
	        LogUtil.e(TAG, "getDnsServers Exception ", e.getMessage());  
	        LogUtil.e(TAG, "getDnsServers failed exception dnsServers ", dnsServers); 
	    } 
	    catch (Throwable e)
	    {
	        LogUtil.e(TAG, "getDnsServers Throwable ", e.getMessage());  
	        LogUtil.e(TAG, "getDnsServers failed Throwable dnsServers ", dnsServers); 
	    }
		return dnsServers;
    }
    
    /**
     * Despite its name it deletes nothing itself: for every regular file whose text after the last
     * dot is not "hproxy_p2p" it calls controlDownloadFile with control type 4, recursing into
     * subdirectories. The dot is searched in the whole path, so a file without an extension inside
     * a dotted directory name still matches. Returns false only when the root is missing or not a
     * directory.
     */
    private boolean delAllP2PFiles(String path)  
    {  
        boolean flag = false;  
        
        File file = new File(path); 
        if (!file.exists()) { 
            return flag; 
        } 
        if (!file.isDirectory()) { 
            return flag; 
        } 
        String[] tempList = file.list();  
        File temp = null;  
        for (int i = 0; i < tempList.length; i++)
        { 
            if (path.endsWith(File.separator))
            { 
                temp = new File(path + tempList[i]); 
            } 
            else
            { 
                temp = new File(path + File.separator + tempList[i]); 
            } 
            if (temp.isFile()) { 
            	
            	String filePath = temp.getPath();
            	if(null != filePath && filePath.lastIndexOf(".") != -1 )
            	{
	            	String lastFixName = filePath.substring(filePath.lastIndexOf(".") + 1);

	                if(null != lastFixName && !lastFixName.equals("hproxy_p2p"))
	                {
	                	controlDownloadFile(filePath, 4);		
	                }
            	}
            }  
            if (temp.isDirectory()) {  
                 delAllP2PFiles(path+"/"+ tempList[i]);
            }  
        }  
        return true;  
    }
    
    /**
     * Returns the replacement domain only when isValidHostDomain accepts it, otherwise an empty
     * string; ';', '.' and '-' are allowed, so values built by initDomain pass.
     */
    public static String getHismarttvDomainReplace()
    {	
    	String hismarttvDomain = "";
    	try 
    	{
    		hismarttvDomain = hismarttvReplaceDomain;
    		if (isValidHostDomain(hismarttvDomain))
    		{
    			LogUtil.i(TAG, "getHismarttvDomainReplace ok hismarttvReplaceDomain ", hismarttvDomain); 
	    		return hismarttvDomain;
    		}    	
    	} catch (Exception e) 
    	{
	        LogUtil.e(TAG, "getHismarttvDomainReplace failed exception ", e.getMessage());  
	    } 
	    catch (Throwable e)
	    {
	        LogUtil.e(TAG, "getHismarttvDomainReplace failed Throwable ", e.getMessage());  
	    }    	

	    return "";

    }

    /**
     * Same filter for the prefix; the default "vendor-" passes and an empty prefix comes back as
     * an empty string.
     */
    public static String getHismarttvDomainReplacePrefix()
    {	
    	String hismarttvDomainPrefix = "";
        try 
        {	        	
	        hismarttvDomainPrefix = hismarttvReplaceDomainPrefix;
	        if (isValidHostDomain(hismarttvDomainPrefix))
	        {
		        LogUtil.i(TAG, "getHismarttvDomainReplacePrefix ok hismarttvReplaceDomainPrefix ", hismarttvDomainPrefix); 
	        	return hismarttvDomainPrefix;
	        }
        } 
        catch (Exception e) 
        {
	        LogUtil.e(TAG, "getHismarttvDomainReplacePrefix failed exception ", e.getMessage());  
	    } 
	    catch (Throwable e)
	    {
	        LogUtil.e(TAG, "getHismarttvDomainReplacePrefix failed Throwable ", e.getMessage());  
	    }
	    return "";

    }
    
	/**
	 * Accepts a non-empty string containing none of the listed characters: "a.b" is valid, "a/b"
	 * or "a:80" are not, and null or empty are not.
	 */
	private static boolean isValidHostDomain(String hostOrDomain) 
	{
		boolean isValid = false;
        String illegalStr[] = { "~", "!", "@", "#", "$", "%", "^", 
                "&", "*", "(", ")", "?", "|", "/", ":", ",", "=", "+",
               "{","}","[","]" };
       
        if (hostOrDomain == null || hostOrDomain.equals(""))
        {
        	return isValid;
        }
        else
        {
        	isValid = true;
        }
        
        for(int i = 0;i < illegalStr.length;i++)
        {
        	if(hostOrDomain.contains(illegalStr[i]))
        	{
        		isValid = false;
        		break;
        	}
        }
        
        return isValid;
    }
	
	/**
	 * Background retry loop used when no local signed library could be loaded: up to three rounds
	 * of autoDownloadInitLib, 3 seconds apart. It stops after a round that set libLoadDone or left
	 * no pending failure. Each check consumes the failure flag, so after the third failed round
	 * nothing is pending and syncNetworkOK will not restart loading until another failure is
	 * recorded.
	 */
	private static void startAutoDownloadLib()
	{
        Thread thread = new Thread(new Runnable() 
        {
            @Override
            public void run() 
            {
                try
                {
                		LogUtil.i(TAG, "autoDownloadLib");
					    for(int re = 0; re < MAX_LOAD_INIT_LIB_RETRY_COUNT; re++)
					    {
					    	autoDownloadInitLib();
					    	if(libLoadDone || !needReloadLibPlus())
					    	{
					    		break;
					    	}
							try 
							{
								Thread.sleep(3 * 1000);
							}
							catch (Exception e)
							{
					            LogUtil.e(TAG, "startAutoDownloadLib Exception ", e.getMessage());  
					        }
					        catch (Throwable e)
					        {
					            LogUtil.e(TAG, "startAutoDownloadLib Throwable ", e.getMessage());  
					        } 
					    }
                }
                catch (Exception e)
                {
    	            LogUtil.e(TAG, "startAutoDownloadLib Exception ", e.getMessage());  
    	        }
    	        catch (Throwable e)
    	        {
    	            LogUtil.e(TAG, "startAutoDownloadLib Throwable ", e.getMessage());  
    	        } 
            }
        });
        thread.start();
	}
	
	/**
	 * Signs a request body as Base64(MD5(body + APP_SECRET_KEY)). With Base64.DEFAULT the text
	 * ends with a line break. Returns null on any failure, which makes autoDownloadInitLib skip
	 * the request.
	 */
	private static String genSign(String sign)
	{
		byte[] md5;
		String signStr = null;
		
		sign += APP_SECRET_KEY;

        try 
        {
        	byte[] strTemp = sign.getBytes("UTF-8");
            MessageDigest mdTemp = MessageDigest.getInstance("md5");
            mdTemp.update(strTemp);
            md5 = mdTemp.digest();
			signStr = Base64.encodeToString(md5, Base64.DEFAULT);
	    } 
        catch (UnsupportedEncodingException e)
        {
            LogUtil.e(TAG, "genSign UnsupportedEncodingException ", e.getMessage());  
	    } 
        catch (NoSuchAlgorithmException e) 
        {
            LogUtil.e(TAG, "genSign NoSuchAlgorithmException ", e.getMessage());  
	    } 
        catch (Exception e) 
        {
            LogUtil.e(TAG, "genSign Exception ", e.getMessage());  
	    } 
        catch (Throwable e)
        {
            LogUtil.e(TAG, "genSign Throwable ", e.getMessage());  
        }  
        
        return signStr;
	}
	
    /**
     * Free space of the init directory in whole MiB, for example 4096-byte blocks times 262144
     * available blocks give 1024. Returns 0 before init2 or init4 has set the path.
     */
    private static int getFilePathFreeSizeMB()
    {
    	int freeSize = 0;
    	
    	if(libInitRootPath != null)
    	{
	 	    StatFs sf = new StatFs(libInitRootPath);
	 	    freeSize = (int)(sf.getBlockSizeLong() * sf.getAvailableBlocksLong() / 1024 / 1024);
    	}
	    
        return freeSize;
    }
    
    /**
     * Returns 0 when the key is absent or cannot be read as an int; the JSON exception is logged,
     * not thrown.
     */
    private static int getJsonParaValueInt(JSONObject res, String para)
    {
    	int val = 0;
    	
    	try 
    	{
    		if(res.has(para))
    		{
    			val = res.getInt(para);
    		}
    	}
    	catch (Exception e)
    	{
            LogUtil.e(TAG, "getJsonParaValueInt Exception ", e.getMessage());  
        }
	    
    	return val;
    }

    /**
     * Long counterpart; a missing or unreadable key yields 0, which later fails the size check in
     * downloadZipFile.
     */
    private static long getJsonParaValueLong(JSONObject res, String para)
    {
    	long val = 0;
    	
    	try 
    	{
    		if(res.has(para))
    		{
    			val = res.getLong(para);
    		}
    	}
    	catch (Exception e)
    	{
            LogUtil.e(TAG, "getJsonParaValueLong Exception ", e.getMessage());  
        }
	    
    	return val;
    }
    
    /**
     * String counterpart; a missing key yields an empty string, which the parameter checks in the
     * download path treat as absent.
     */
    private static String getJsonParaValueString(JSONObject res, String para)
    {
    	String val = "";
    	
    	try 
    	{
    		if(res.has(para))
    		{
    			val = res.getString(para);
    		}
    	}
    	catch (Exception e)
    	{
            LogUtil.e(TAG, "getJsonParaValueString Exception ", e.getMessage());  
        }
	    
    	return val;
    }
    
    private static String getDownloadLibURL()
    {
    	String downloadUrl = "";
		String hismarttvDomainName = getHismarttvDomainReplace();
		String hismarttvDomainPrefix = getHismarttvDomainReplacePrefix();
		
		if ((hismarttvDomainName != null) && (!hismarttvDomainName.equals("")))
		{
			StringBuilder string = new StringBuilder();
			string.append("http://");
			
			if ((hismarttvDomainPrefix != null) && (!hismarttvDomainPrefix.equals("")))
			{
				string.append(hismarttvDomainPrefix);
			}

			string.append("play-mam-v1");
			
			String domainName = hismarttvDomainName.replaceFirst(";", "");

			if(!(domainName.startsWith(".") || domainName.startsWith("-")))
			{
				string.append(".");
			}

			string.append(domainName);    				
			string.append("/mpsapi/v2/proxy_plugin_download");
			downloadUrl = string.toString();			
		}
		else
		{
			downloadUrl = INIT_HPROXY_LIB_DOWNLOAD_URL;
		}	
		
	    return downloadUrl;
    }
    
    /**
     * Cleanup run from the finally block of autoDownloadInitLib: closes the reader, disconnects,
     * closes the output, and deletes the zip. Because it always runs, the downloaded zip is
     * removed after every attempt, including a successful unzip and load.
     */
    private static void freeAutoDownloadInitLib(HttpURLConnection  conn, BufferedReader reader,OutputStream output, String zipFileName)
    {
    	if(reader != null)
    	{
        	try
        	{
            	reader.close();
        	}
            catch (Exception e)
            {
                LogUtil.e(TAG, "freeAutoDownloadInitLib Exception ", e.getMessage());  
            }
            catch (Throwable e)
            {
                LogUtil.e(TAG, "freeAutoDownloadInitLib Throwable ", e.getMessage());  
            }
    	}
    	
    	if(conn != null)
    	{
        	try
        	{
	        	conn.disconnect();
        	}
            catch (Exception e)
            {
                LogUtil.e(TAG, "freeAutoDownloadInitLib Exception ", e.getMessage());  
            }
            catch (Throwable e)
            {
                LogUtil.e(TAG, "freeAutoDownloadInitLib Throwable ", e.getMessage());  
            }
    	}
    	
    	if(output != null)
    	{
        	try
        	{
	        	output.close();
        	}
            catch (Exception e)
            {
                LogUtil.e(TAG, "freeAutoDownloadInitLib Exception ", e.getMessage());  
            }
            catch (Throwable e)
            {
                LogUtil.e(TAG, "freeAutoDownloadInitLib Throwable ", e.getMessage());  
            }
    	}
    	
    	try 
    	{
    	    if(!zipFileName.equals(""))
    	    {
    	    	File file = new File(zipFileName);
    	    	if(file.exists())
    	    	{
    	    		file.delete();
    	    	}
    	    }
        }
        catch (Exception e)
        {
            LogUtil.e(TAG, "freeAutoDownloadInitLib Exception ", e.getMessage());  
        }
        catch (Throwable e)
        {
            LogUtil.e(TAG, "freeAutoDownloadInitLib Throwable ", e.getMessage());  
        }
    }
    
    /**
     * Decides what to do with the server answer. Nothing happens unless use is positive. If a
     * local version is known and the server sends no version, the existing init copy is loaded.
     * Otherwise clear > 0 wipes the init directory first, then the zip is downloaded, unpacked
     * into libInitRootPath and loaded. Any path that does not return from loadInitLib records a
     * failure through autoLoadLibDone.
     */
    private static boolean doAutoDownloadInitLib(int use, String curVersion, String version, int clear,long zipSize, 
    		String md5, String loaderVersion, String fileName, String fileUrl, String zipFileName)
    {
    	if (use > 0)
    	{
	    	try 
	    	{
	    		if((curVersion != null) && (!curVersion.equals("")) && (version.equals("")))
	    		{
	    			LogUtil.i(TAG, "doAutoDownloadInitLib use old lib ", curVersion);   
	    			
	    			// loadInitLib records its own success or failure through autoLoadLibDone, so
	    			// its result is returned directly.
	    			return loadInitLib("hproxy");
	    		}
	    		
		        if(clear > 0)
		        {
		        	LogUtil.i(TAG, "doAutoDownloadInitLib need clear");
		        	clearAllLibRootDir(libInitRootPath, true);
		        }
		        
		        if(downloadZipFile(zipSize, md5, loaderVersion, version, 
		        		fileName, fileUrl, zipFileName))
		        {	        
		        	if(unZip(zipFileName,libInitRootPath))
		        	{
		        		return loadInitLib("hproxy");
		        	}
		        }
	        } 
	        catch (Exception e)
	        {
	            LogUtil.e(TAG, "doAutoDownloadInitLib Exception ", e.getMessage());  
	        }
	        catch (Throwable e)
	        {
	            LogUtil.e(TAG, "doAutoDownloadInitLib Throwable ", e.getMessage());  
	        }
    	}
        
        autoLoadLibDone(true, false);
        
        return false;
    }
    
    /**
     * One download round: checkInitLib validates the init directory and sets libInitVersion, then
     * a JSON body with device fields, loader and current versions, free space and package name is
     * signed and POSTed. A 200 reply is read, decrypted and parsed, and doAutoDownloadInitLib acts
     * on it. Non-200 replies, a missing signature or any exception record a failure through
     * autoLoadLibDone and return false.
     */
    private static boolean autoDownloadInitLib()
    {
	    HttpURLConnection  conn = null;
		String loaderVersion = LIB_LOADER_VERSION;
		String zipFileName = libInitRootPath + "libhproxy.zip";
		long startTime = System.currentTimeMillis();

		LogUtil.i(TAG, "autoDownloadInitLib");

		BufferedReader reader = null;
		OutputStream output = null;
		
		try 
		{
			// Must run first: it may clear the init directory and reset libInitVersion, which
			// decides the ver field sent below.
			checkInitLib("hproxy");
			String curVersion = "";
			
			if (libInitVersion != null)
			{
				curVersion = libInitVersion;
			}
			
			String packageName = "";
			
			if (appContext != null)
			{
				packageName = appContext.getPackageName();
			}
			
			String macAddress = "";
			String ethAddress = "";
			String[] deviceInfo = getDeviceInfo();
			
			if (deviceInfo != null)
			{
				// getDeviceInfo returns null or an array of at least five entries, so indexes 2
				// and 4 are in range.
				macAddress = deviceInfo[4];
				ethAddress = deviceInfo[2];
			}
            
			int freeSizeMB = getFilePathFreeSizeMB();
            
            StringBuilder string = new StringBuilder();
            string.append("{\"device_id\":\"");
            string.append(macAddress);
            string.append("\",\"feature_code\":\"");
            string.append(ethAddress);
            string.append("\",\"loader_ver\":\"");
            string.append(loaderVersion);
            string.append("\",\"ver\":\"");        
            string.append(curVersion);
            string.append("\",\"ds_free\":");   
            string.append(freeSizeMB);
            string.append(",\"package_name\":\"");
            string.append(packageName);
            string.append("\"}");
            
            String strHttpBody = string.toString();            
            String strHttpSign = genSign(strHttpBody);
            
            if(strHttpSign != null)
            {
            	String downloadUrl = getDownloadLibURL();

        		conn = (HttpURLConnection) (new URL(downloadUrl).openConnection());
	            conn.setDoOutput(true);//允许输出流 true表示允许输出流 （此处设置为true，因为如果是post请求，则需要向服务器以流的形式写入数据，如果是get请求，则不需要
	            conn.setDoInput(true);//允许输入流 true表示允许输入流 （无论get或post请求，都是需要接收服务器返回的数据的，所以此处默认为true就行了）
		        conn.setRequestMethod("POST");
		        conn.setUseCaches(false);
			    // Connect timeout 3 s and read timeout 10 s.
			    conn.setConnectTimeout(3 * 1000);
			    conn.setReadTimeout(10 * 1000);    
            	
			    conn.setInstanceFollowRedirects(true);
                
		        conn.setRequestProperty("connection", "Keep-Alive");// 维持长连接
			    conn.setRequestProperty("charset", "utf-8");
		        conn.setRequestProperty("Content-Type", "application/json");
			    conn.setRequestProperty("X-Sign-For",strHttpSign);

		        conn.connect();
		        
		        output = new DataOutputStream(conn.getOutputStream());
		        // getBytes() uses the platform default charset; the output is closed and nulled
		        // here so the cleanup in finally does not close it again.
		        output.write(strHttpBody.getBytes());
		    	output.flush();
		    	output.close();
		    	output = null;

                LogUtil.i(TAG, "autoDownloadInitLib request url ", downloadUrl," body ",strHttpBody);
			    int status = conn.getResponseCode();	
			    if (status == HttpURLConnection.HTTP_OK)
			    {
			    	reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
		            
	                StringBuilder strRecvHttpBody=new StringBuilder();
	                String line = null; 
		            // Lines are concatenated without separators; line breaks inside the Base64
		            // reply are dropped, which decode requires.
		            while ((line = reader.readLine()) != null) 
		            {
	                    strRecvHttpBody.append(line); 
		            }
		        
	                // securityRC4 returns an empty string on failure, which makes new JSONObject
	                // throw; the catch below then records a failure.
	                String jsonRes = securityRC4(strRecvHttpBody.toString());	                
		                 
	                long endTime = System.currentTimeMillis(); 
	                LogUtil.i(TAG, "autoDownloadInitLib result ", jsonRes,  " time ", endTime - startTime, " ms");
	                JSONObject res = new JSONObject(jsonRes);
	                long zipSize = getJsonParaValueLong(res, "size");                
	                String md5 = getJsonParaValueString(res, "md5");
	                String version = getJsonParaValueString(res, "loader_version");
	                String libVersion = getJsonParaValueString(res, "version");
	                String fileName = getJsonParaValueString(res, "name");
	                String fileUrl = getJsonParaValueString(res, "url");
	        		int use = getJsonParaValueInt(res, "use");
	        		int clear = getJsonParaValueInt(res, "clear");
	                
	                LogUtil.i(TAG, "autoDownloadInitLib size ", zipSize, " md5 ", md5, " loaderVersion ", version, " version ", libVersion, " name ", fileName, " fileUrl ", fileUrl, " use ", use, " clear ", clear);
	                
	                // The server's version field is passed as the version argument and its
	                // loader_version as loaderVersion.
	                return doAutoDownloadInitLib(use, curVersion, libVersion,clear, zipSize, md5, version, fileName, fileUrl, zipFileName);
			    }
			    else
			    {
		    		LogUtil.e(TAG, "autoDownloadInitLib request url ", downloadUrl, " body ", strHttpBody, " responseCode ", status);               		
			    }
            }	
            else
            {
	    		LogUtil.e(TAG, "autoDownloadInitLib sign wrong sign ", strHttpSign);               		
            }
            
        } 
        catch (Exception e)
        {
            LogUtil.e(TAG, "autoDownloadInitLib Exception ", e.getMessage());  
        }
        catch (Throwable e)
        {
            LogUtil.e(TAG, "autoDownloadInitLib Throwable ", e.getMessage());  
        }  
        finally 
        {
        	 freeAutoDownloadInitLib(conn, reader, output, zipFileName);
        }
        
        autoLoadLibDone(true, false);
        
        return false;
    }
	
    /**
     * Decodes the Base64 text with decode and runs RC4 with APP_RC4_KEY; the result bytes become a
     * String in the default charset. Any failure yields an empty string.
     */
    private static String securityRC4(String value)
   	{        
   		String result = "";
   		
   		try 
   		{       
   			byte[] bytes = decode(value);
   			String valueTemp = new String(RC4Base(bytes, APP_RC4_KEY));
   			result = valueTemp;
   		} 
   		catch (Exception e) 
   		{
   	         LogUtil.e(TAG, "securityRC4 Exception ", e.getMessage());    			
   	    } 
   	    catch (Throwable e)
   	    {
   	         LogUtil.e(TAG, "securityRC4 Throwable ", e.getMessage());   	        		
   	    } 
   		
   		return result;
   	}
       
    /**
     * Convenience overload; a null string throws NullPointerException, which securityRC4 catches.
     */
    private static byte[] decode(String string) throws IllegalArgumentException 
    {
        return decode(string.toCharArray());
    }

    private static byte[] decode(char[] in) throws IllegalArgumentException 
    {
        return decode(in, 0, in.length);
    }

    /**
     * Characters above 127 would index past the 128-entry map2, so they are rejected before
     * lookup.
     */
    private static void checkDecode1(int char0, int char1, int char2, int char3) throws IllegalArgumentException
    {
        if ((char0 > 127) || (char1 > 127) || (char2 > 127) || (char3 > 127)) 
        {
            throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
        }
    }
    
    /**
     * A -1 from map2 marks a character outside the Base64 alphabet.
     */
    private static void checkDecode2(int i0, int i1, int i2, int i3) throws IllegalArgumentException
    {
        if ((i0 < 0) || (i1 < 0) || (i2 < 0) || (i3 < 0)) 
        {
            throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
        }
    }
    
    /**
     * Base64 decoder: the input length including padding must be a multiple of 4, then trailing
     * '=' are dropped. For "TWE=" the length becomes 3 and the output 2 bytes. T=19, W=22, E=4,
     * and a missing fourth character counts as 'A'=0. o0 = 19<<2 | 22>>>4 = 77 ('M'), o1 =
     * (22&15)<<4 | 4>>>2 = 97 ('a'), and o2 is skipped because op has reached oLen. Result "Ma".
     * An empty input gives an empty array.
     */
    private static byte[] decode(char[] in, int iOff, int iLen) throws IllegalArgumentException 
    {
        if (iLen % 4 != 0) 
        {
            throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
        }
        
        while ((iLen > 0) && (in[iOff + iLen - 1] == '=')) 
        {
            iLen--;
        }
        
        // Each 4 characters carry 3 bytes, so after removing padding, 3 remaining characters give
        // 2 bytes and 2 give 1.
        int oLen = (iLen * 3) / 4;
        byte[] out = new byte[oLen];
        int ip = iOff;
        int iEnd = iOff + iLen;
        int op = 0;
        while (ip < iEnd) 
        {
            int i0 = in[ip++];
            int i1 = in[ip++];
            int i2 = ip < iEnd ? in[ip++] : 'A';
            int i3 = ip < iEnd ? in[ip++] : 'A';
            checkDecode1(i0, i1, i2, i3);
            int b0 = map2[i0];
            int b1 = map2[i1];
            int b2 = map2[i2];
            int b3 = map2[i3];
            checkDecode2(b0, b1, b2, b3);
            int o0 = (b0 << 2) | (b1 >>> 4);
            int o1 = ((b1 & 0xf) << 4) | (b2 >>> 2);
            int o2 = ((b2 & 3) << 6) | b3;
            out[op++] = (byte) o0;
            if (op < oLen) 
            {
                out[op++] = (byte) o1;
            }
            if (op < oLen) 
            {
                out[op++] = (byte) o2;
            }
        }
        return out;
    }       
    /**
     * RC4 key scheduling: starts with the identity permutation 0..255 and swaps S[i] with S[j],
     * where j accumulates S[i] plus key byte i mod key length, all mod 256. Returns null for a
     * null or empty key, which makes RC4Base throw and securityRC4 return an empty string.
     */
    private static byte[] initKey(String key) 
    {
        byte[] b_key = null;
        
        try 
        {
            b_key = key.getBytes("UTF-8");
        } 
        catch (UnsupportedEncodingException e)
        {
            LogUtil.e(TAG, "initKey UnsupportedEncodingException ", e.getMessage());  
        } 
        catch (Exception e) 
        {
            LogUtil.e(TAG, "initKey Exception ", e.getMessage());  
        } 
        catch (Throwable e)
        {
            LogUtil.e(TAG, "initKey Throwable ", e.getMessage());  
        } 

        byte result []= new byte [256];
        for (int i = 0; i < 256; i++) 
        {
            result[i] = (byte) i;
        }
        
        if ( (b_key != null) && (b_key.length != 0)) 
        {
            for (int i = 0 , j = 0, s = 256; i < s; i++)
            {
                j = (j + (result[i] & 0xFF) + (b_key[i % b_key.length] & 0xFF)) & 0xFF;
                byte bb = result[i];
                result[i] = result[j];
                result[j] = bb;
            } 
            return result;
        }
        else 
        {
            return null;
        }
    }
    
    /**
     * RC4 keystream: each step advances x, adds S[x] to y, swaps S[x] and S[y], and XORs the input
     * byte with S[(S[x]+S[y]) mod 256]. The state is rebuilt per call, so the same call both
     * encrypts and decrypts.
     */
    private static byte[] RC4Base(byte[] str , String key) 
    {
        byte[] s = initKey(key);
        byte[] result = new byte [str.length];
        
        for (int i = 0, x = 0, y = 0 , s1 ; i < str.length; i++) 
        {
            x = (x + 1) & 0xFF;
            y = (y + (s[x] & 0xFF)) & 0xFF;
            s1 = s[x];
            s[x] = s[y];
            s[y] = (byte) s1;
            s1 = (s[x] & 0xFF) + (s[y] & 0xFF) & 0xFF;
            result[i] = (byte) (str[i] ^ s[s1]);
        }
        return result;
    }
    
    /**
     * True when the server answer cannot be used: size not positive, empty md5, version or url, a
     * loader version different from LIB_LOADER_VERSION, or a file name other than "libhproxy.so".
     */
    private static boolean checkDownloadZipFileParaInvalid(long zipSize, String md5, String loaderVersion, String version, String fileName, String fileUrl)
    {
    	if((zipSize <= 0) || (md5.equals("")) || !loaderVersion.equals(LIB_LOADER_VERSION) || 
    			(version.equals("")) || !fileName.equals("libhproxy.so") || (fileUrl.equals("")))
    	{
    		return true;
    	}
    	return false;
    }

    /**
     * Deletes the file before closing the streams; each step is guarded separately so one failure
     * does not skip the rest.
     */
    private static void freeFile(File file, RandomAccessFile randomAccessFile, InputStream inputStream)
    {   		
    	try 
	    {	    			
	    	if((file != null) && file.exists())
	    	{
		    	file.delete();
	    	}
	    }
        catch (Exception e)
        {
            LogUtil.e(TAG, "freeFile Exception ", e.getMessage());  
        }
        catch (Throwable e)
        {
            LogUtil.e(TAG, "freeFile Throwable ", e.getMessage());  
        }  
        
        if(randomAccessFile != null)
        {
        	try 
    	    {	    			
        		randomAccessFile.close();
    	    }
            catch (Exception e)
            {
                LogUtil.e(TAG, "freeFile Exception ", e.getMessage());  
            }
            catch (Throwable e)
            {
                LogUtil.e(TAG, "freeFile Throwable ", e.getMessage());  
            }  
        }
        
        if(inputStream != null)
        {
        	try 
    	    {	    			
        		inputStream.close();
	    	}
            catch (Exception e)
            {
                LogUtil.e(TAG, "freeFile Exception ", e.getMessage());  
            }
            catch (Throwable e)
            {
                LogUtil.e(TAG, "freeFile Throwable ", e.getMessage());  
            }  
        }
    }
    
    /**
     * Fetches the zip into zipFileName + "_tmp" and accepts it only when the reply is 200 and
     * Content-Length equals the expected size. It then renames the file into place and requires
     * its MD5 to equal md5 exactly. Because getFileMD5 produces upper-case hex, the server value
     * must be upper case too. Returns false on every failure path after removing the partial file.
     */
    private static boolean downloadZipFile(long zipSize, String md5, String loaderVersion, String version, String fileName, String fileUrl, String zipFileName)
    {
        LogUtil.i(TAG, "downloadZipFile start fileSize ", zipSize, " md5 ", md5, " loaderVersion ", loaderVersion, " version ", version, " name ", fileName, " fileUrl ", fileUrl, " filePath ", zipFileName);
    	long startTime = System.currentTimeMillis();
    	
    	File file = null;
        InputStream inputStream = null;
        RandomAccessFile randomAccessFile = null;
        HttpURLConnection conn = null;

        try
        {                                                         
	        if(checkDownloadZipFileParaInvalid(zipSize, md5,loaderVersion, version, fileName, fileUrl))
	        {
            	LogUtil.e(TAG, "downloadZipFile failed para invalid");  
	            freeFile(null, null,null);
	            return false;      
	        }

	        URL url = new URL(fileUrl); 
	        conn = (HttpURLConnection) url.openConnection();
		    conn.setConnectTimeout(3 * 1000);
		    conn.setReadTimeout(10 * 1000);
	        conn.setRequestMethod("GET");         
		    file = new File(zipFileName + "_tmp");

	        // A leftover temporary file from an earlier round is removed so the new content is not
	        // mixed with old bytes.
	        if (file.exists() && file.isFile())
	        {
	        	file.delete();
	        }

        	int responseCode = conn.getResponseCode();
            // getContentLength returns -1 when the length is unknown, which never equals a
            // positive size, so such replies are rejected.
            int totalLength = conn.getContentLength();
			                    
            if ((totalLength != zipSize) || (responseCode != HttpURLConnection.HTTP_OK))
            {
    		    LogUtil.e(TAG, "downloadZipFile failed totalSize=", totalLength, " fileSize=", zipSize, " status=", responseCode);
                freeFile(file, null, null);
                long endTime = System.currentTimeMillis();
                LogUtil.e(TAG, "downloadZipFile failed time ", endTime - startTime, " ms"); 
                return false;
            }
            
            // Mode "rwd" writes file content through to storage on each write.
            randomAccessFile = new RandomAccessFile(file, "rwd");
            randomAccessFile.seek(0);                    
            inputStream = conn.getInputStream();
            byte[] buffer = new byte[16 * 1024]; 
            int readLength = -1; 
            int downLoadSize = 0;

            while ((readLength = inputStream.read(buffer)) != -1) 
            {  
            	randomAccessFile.write(buffer, 0, readLength);
            	downLoadSize += readLength;
                // Stops once the expected length has been read, even if the stream has more data.
                if (downLoadSize >= totalLength) 
                { 
                    break;
                }                    
            }                    

            randomAccessFile.close();
            randomAccessFile = null;
            inputStream.close();
            inputStream = null;

            File destFile = new File(zipFileName);

            // After a successful rename the temporary name no longer exists, so the later freeFile
            // call has nothing to delete.
            boolean ret = file.renameTo(destFile);

            if(ret && checkFileMD5(zipFileName, md5))
            {
            	LogUtil.i(TAG, "downloadZipFile ok downloadSize=", downLoadSize, " totalSize=",totalLength, " time ", System.currentTimeMillis() - startTime, " ms");
            }
            else
            {
            	// On a failed rename or MD5 mismatch any file at the final name is removed so it
            	// cannot be unpacked later.
            	destFile.delete();
        	    LogUtil.e(TAG, "downloadZipFile failed ret=", ret, " downloadSize=", downLoadSize, " totalSize=",totalLength, " time ", System.currentTimeMillis() - startTime, " ms");
                freeFile(file, null, null);
                return false;            		
            }
	        
            freeFile(file, null, null);
            return true;
        }
        catch (Exception e)
        {
	          LogUtil.e(TAG, "downloadZipFile failed Exception", e.getMessage());  
			  freeFile(file, randomAccessFile, inputStream);
              long endTime = System.currentTimeMillis();
              LogUtil.e(TAG, "downloadZipFile failed time ", endTime - startTime, " ms"); 
              return false;
        }
        catch (Throwable e)
        {
  	          LogUtil.e(TAG, "downloadZipFile failed Throwable", e.getMessage());  
  			  freeFile(file, randomAccessFile, inputStream);
              long endTime = System.currentTimeMillis();
              LogUtil.e(TAG, "downloadZipFile failed time ", endTime - startTime, " ms"); 
              return false;
        }       
        finally
        {
            if (conn != null)
            {
                conn.disconnect();
            }
        }
    }    
    
    /**
     * Closes each resource in its own guarded block so one failing close does not leave the others
     * open.
     */
    private static void freeUnZipFile(ZipFile zipFile, FileOutputStream outputStream, InputStream inputStream)
    {
        if(zipFile != null)
        {
        	try 
    	    {
    	    	zipFile.close();   	    	
    	    } 
    	    catch (IOException e) 
    	    {
	            LogUtil.e(TAG, "freeUnZipFile IOException ", e.getMessage());  
    	    } 
    	    catch (Exception e)
            {
    	        LogUtil.e(TAG, "freeUnZipFile Exception ", e.getMessage());  
            }
            catch (Throwable e)
            {
    	        LogUtil.e(TAG, "freeUnZipFile Throwable ", e.getMessage());  
            }
        }
        
        if(outputStream != null)
        {
        	try 
    	    {
        		outputStream.close();
       	    }
            catch (Exception e)
            {
    	        LogUtil.e(TAG, "freeUnZipFile Exception ", e.getMessage());  
            }
            catch (Throwable e)
            {
    	        LogUtil.e(TAG, "freeUnZipFile Throwable ", e.getMessage());  
            }
        }
        
        if(inputStream != null)
        {
        	try 
    	    {
        		inputStream.close();
       	    }
            catch (Exception e)
            {
    	        LogUtil.e(TAG, "freeUnZipFile Exception ", e.getMessage());  
            }
            catch (Throwable e)
            {
    	        LogUtil.e(TAG, "freeUnZipFile Throwable ", e.getMessage());  
            }
        }
    }

    /**
     * Unpacks every entry under outputDirectory, creating parent directories as needed and copying
     * in 4 KiB chunks. Each entry is checked against the canonical output path first, so an entry
     * like "../x.so" throws and the method returns false. Files extracted before that entry stay
     * on disk. Returns false if the zip is missing.
     */
    @SuppressWarnings("resource")
    private static boolean unZip(String zipFileName, String outputDirectory) throws RuntimeException 
    {
        long startTime = System.currentTimeMillis();
        
        File zipFile = new File(zipFileName);

	    if(!zipFile.exists())
	    {
    	    LogUtil.e(TAG, "unZip failed file not exists ", zipFileName);
            return false;
	    }

        ZipFile zip = null; 
        FileOutputStream fileOutputStream = null; 
        InputStream inputStream = null; 
        
        try 
	    {  
            zip = new ZipFile(zipFile);  
            Enumeration<?> entries = zip.entries();
            ZipEntry entry = null;  
            String outputCanonicalPath = new File(outputDirectory).getCanonicalPath();

	        while(entries.hasMoreElements()) 
	        {  
	            entry = (ZipEntry) entries.nextElement();  
	            LogUtil.i(TAG, "unZip file ", entry.getName());
	            
	            if(entry.isDirectory()) 
	            {  
	                String dirstr = outputDirectory + "/" + entry.getName();  
	                File dirFile = new File(dirstr);
	                checkUnZipEntryPath(dirFile, outputCanonicalPath);
	                dirFile.mkdirs();  
	                continue;  
	            }
	            File file = new File(outputDirectory + "/" + entry.getName());  
	            checkUnZipEntryPath(file, outputCanonicalPath);
	            if(!file.getParentFile().exists()) 
	            {  
	                file.getParentFile().mkdirs();  
	            }     
	            file.createNewFile(); 

	            inputStream = zip.getInputStream(entry);  

	            fileOutputStream = new FileOutputStream(file);

	            byte[] buffer = new byte[1024 * 4];
	            int count = 0;  
	            while ((count = inputStream.read(buffer)) != -1) 
	            {  
	            	fileOutputStream.write(buffer, 0, count);
	            }
	            		        	
	            // Streams are closed and nulled per entry so the shared cleanup only closes what
	            // is still open.
	            fileOutputStream.close();
	            fileOutputStream = null;
	            inputStream.close();
	            inputStream = null;
            
	        }          
	        long endTime = System.currentTimeMillis();
	        LogUtil.i(TAG, "unZip end, time ", endTime - startTime, " ms");	        
            freeUnZipFile(zip, fileOutputStream, inputStream);	            
            return true;
        } 
        catch (Exception e) 
	    {  
            LogUtil.e(TAG, "unZip failed Exception ", zipFileName, e.getMessage());  
            freeUnZipFile(zip, fileOutputStream, inputStream);
            return false;
        }
        catch (Throwable e)
        {
            LogUtil.e(TAG, "unZip failed Throwable ", zipFileName , e.getMessage());  
            freeUnZipFile(zip, fileOutputStream, inputStream);
            return false;
        } 
    }

    /**
     * Accepts the output directory itself or a path under it. The separator in the prefix test
     * keeps "/data/lib2" from passing as inside "/data/lib".
     */
    private static void checkUnZipEntryPath(File entryFile, String outputCanonicalPath) throws IOException
    {
        String entryCanonicalPath = entryFile.getCanonicalPath();
        if (!entryCanonicalPath.equals(outputCanonicalPath)
                && !entryCanonicalPath.startsWith(outputCanonicalPath + File.separator))
        {
            throw new IOException("unZip entry outside output directory: " + entryFile.getPath());
        }
    }

    /**
     * Makes one directory level with mkdir, so the parent must already exist. An existing plain
     * file with the same name is deleted and replaced by a directory. Failures are only logged.
     */
    private static void createDir(String createDir)
    {   
    	LogUtil.i(TAG, "createDir dir ", createDir); 
    	
        try 
        {       
        	File dir = new File(createDir);

            if (!dir.exists()) 
	        {
	        	dir.mkdir();
	        	LogUtil.i(TAG, "createDir ok dir not exists recreate dir ", createDir);             	
	        }
	        else
	        {
	    	    if(dir.isDirectory())
	    	    {
	        	    LogUtil.i(TAG, "createDir ok exists dir ", createDir);             	
	    	    }
	    	    else
	    	    {
    	        	dir.delete();
	        		dir.mkdir();
	        	    LogUtil.i(TAG, "createDir ok file exists delete file recreate dir ", createDir);             	        	        	
    	        }
            }        
        } 
        catch (Exception e) 
        {
            LogUtil.e(TAG, "createDir Exception ", e.getMessage());  
            LogUtil.e(TAG, "createDir failed dir ", createDir);                
        } 
        catch (Throwable e)
        {
            LogUtil.e(TAG, "createDir Throwable ", e.getMessage());  
            LogUtil.e(TAG, "createDir failed dir ", createDir);                
        }
    }

    /**
     * Reads the whole file as text in the default charset and returns it verbatim, so a trailing
     * newline becomes part of a version or loader string. Read errors are logged and the text read
     * so far is returned; only a failing close throws.
     */
    private static String readFile(File sdcardFile) throws IOException 
    {    
        String fileContent = "";
        BufferedInputStream bis = null; 
        
      	try 
    	{ 
   	        int bytesRead = 0; 
            int bufferSize = 320 * 16;
            byte[] buffer = new byte[bufferSize]; 
            bis  = new BufferedInputStream(new FileInputStream(sdcardFile));     

            while (true) 
      	    {
       	        bytesRead = bis.read(buffer); 
                if (bytesRead == -1) 
           	    {
                    break; 
                } 

                String readText = new String(buffer,0,bytesRead);
                fileContent += readText;   
            } 
    	} 
    	catch (Exception e)
        {
            LogUtil.e(TAG, "readFile Exception ", e.getMessage());  
        }
   	    catch (Throwable e)
        {
            LogUtil.e(TAG, "readFile Throwable ", e.getMessage());  
   	    } 
   	    finally
    	{ 
           	if(bis != null)
           	{
                bis.close(); 
            }
    	}
        return fileContent;  
    } 
    
	/**
	 * Tries System.load on an existing file up to three times, waiting 300 ms after each
	 * UnsatisfiedLinkError; any other Exception ends the attempts at once. On failure the file is
	 * deleted so it is not retried at the next start. Returns true only after a successful load.
	 */
	private static boolean loadNewLib(String libPath)
	{
		File file = new File(libPath);
		
		if (file.exists())
        {
            for(int re = 0; re < MAX_LOAD_LIB_RETRY_COUNT; re++)
            {
            	try 
            	{
            		System.load(file.getAbsolutePath());
        	        LogUtil.i(TAG, "loadNewLib ok load so from path: ", libPath);
            		return true;
            	}
            	catch (Exception e)
            	{
        	        LogUtil.e(TAG, "loadNewLib Exception ", e.getMessage());    		        		        		
        	        break;
            	}
            	catch (UnsatisfiedLinkError e) 
        	    {
	        	    LogUtil.e(TAG, "loadNewLib failed load so from path: ", libPath," error ", e.getMessage());
	                try
	                {
	              		Thread.sleep(300);    		              			
	               	}
	                catch (InterruptedException e1)
	                {
	        	        LogUtil.e(TAG, "loadNewLib InterruptedException ", e1.getMessage());    		        		        		
	                }
	                catch (Exception e1)
	                {
	        	        LogUtil.e(TAG, "loadNewLib Exception ", e1.getMessage());    		        		        		
	                }   
        	    }  
            }
        	
        	try 
        	{
        		file.delete();
        	}
        	catch (Exception e)
        	{
    	        LogUtil.e(TAG, "loadNewLib Exception ", e.getMessage());            		
        	}
        	
	        LogUtil.e(TAG, "loadNewLib failed load so from path: ", libPath);
            return false;
        } 
        else 
        {
    	    LogUtil.e(TAG, "loadNewLib failed file not exists load so from path: ", libPath);
            return false;
        }    	
    }
	
	/**
	 * Removes every regular file in the directory except libhproxy.so.zip, libhproxy.so.version
	 * and the .so and .sign files of the given version. For example, with version V it keeps
	 * libhproxy.so.V and libhproxy.so.sign.V. Subdirectories are left alone.
	 */
	private static void clearLibDirFiles(String libDirName, String loaderVersion)
	{
		long startTime = System.currentTimeMillis();

		String sign = "libhproxy.so.sign." + loaderVersion;
		String so = "libhproxy.so." + loaderVersion;
	    File[] files=new File(libDirName).listFiles();  
		List<Object> listDir = new ArrayList<Object>();

	    if (files != null)
	    {
  	    	LogUtil.i(TAG, "clearLibDirFiles libDirPath ", libDirName, " count ", files.length);
	    	int len = files.length;
	    	
	    	try
	    	{
				for(int i =0; i < len; i++)  
				{
					if(files[i].isFile() && !(files[i].getName().equals("libhproxy.so.zip"))&& !(files[i].getName().equals("libhproxy.so.version")) && !(files[i].getName().equals(sign)) && !(files[i].getName().equals(so))) 
					{
						LogUtil.i(TAG, "delete file ", files[i].getName());  	
						files[i].delete();
					}						
				}        
			}
		    catch(Exception e) 
		    {
  	            LogUtil.e(TAG, "clearLibDirFiles Exception ", e.getMessage());	        		
		    }
            catch (Throwable e)
            {
		        LogUtil.e(TAG, "clearLibDirFiles Throwable ", e.getMessage());        		
            }
	    }

        long endTime = System.currentTimeMillis();
        LogUtil.i(TAG, "clearLibDirFiles time: ", endTime - startTime, " ms");
	}
	
	/**
	 * Picks which copy of the library to load from libPath. A staged set (.so.ok, .so.ok.sign,
	 * .so.ok.version) with a version not lower than HPROXY_LIB_VERSION is renamed to
	 * libhproxy.so.V, libhproxy.so.sign.V and libhproxy.so.version. The version in
	 * libhproxy.so.version then names the files whose signature is checked. A valid copy is loaded
	 * with System.load, with System.loadLibrary as the fallback whenever no valid copy exists or
	 * loading it fails.
	 */
	private static void loadLib(String libName)
	{
		String libPathName = libPath + "lib" + libName + ".so";   

		String libPathNameOk = libPath + "lib" + libName + ".so.ok";
		String libPathNameOkSign = libPath + "lib" + libName + ".so.ok.sign";
		String libPathNameOkVersion = libPath + "lib" + libName + ".so.ok.version";
		String libPathNameVersion = libPath + "lib" + libName + ".so.version";
		String libPathNameSign = "";
		boolean needLoadNewLib = false;
		boolean loadFromSystem = true;
				
		// With delete false, a missing staged version file is not an error; only a lower version
		// wipes libPath.
		String version = getHProxyLibVersion(libPathNameOkVersion, false);
		if(!version.equals(""))
		{
			
			libPathNameSign = libPath + "lib" + libName + ".so.sign" + "." + version;			
			libPathName = libPath + "lib" + libName + ".so" + "." + version;
		 
			moveFileAndSignFileAndVersionFile(libPathName, libPathNameOk, libPathNameSign, 
					libPathNameOkSign,libPathNameVersion, libPathNameOkVersion);		
		}
		
		// With delete true, a missing version file wipes libPath, so stray files without a version
		// record are removed.
		version = getHProxyLibVersion(libPathNameVersion, true);
		if(!version.equals(""))
		{			
			libPathName = libPath +  "lib" + libName + ".so" + "." + version;
			libPathNameSign = libPath +  "lib" + libName + ".so.sign" + "." + version;				
			needLoadNewLib = checkFileAndSignFile(libPathName, libPathNameSign);

	        if(needLoadNewLib)
	        {
	        	try
		        {
		    	    // After a valid signature, older versioned files in the directory are removed
		    	    // and only the current set is kept.
		    	    clearLibDirFiles(libPath, version);
		        }
		        catch (Exception e)
		        {
	                LogUtil.e(TAG, "loadLib Exception ", e.getMessage());  
		        }
	        	LogUtil.i(TAG, "loadLib needLoadNewLib : ", needLoadNewLib);  
	        }
	        else
	        {
	        	try 
		        {
		    	    // A bad or missing signature removes everything staged in libPath.
		    	    delAllFile(libPath);
		        }
		        catch (Exception e)
		        {
	                LogUtil.e(TAG, "loadLib Exception ", e.getMessage());  
		        }		        
	        	LogUtil.i(TAG, "loadLib delAllFile : ", libPath);  
	        }
		}
		
		try
		{
		    if(needLoadNewLib) 
		    {
	            if(!loadNewLib(libPathName))
	            {
		            LogUtil.i(TAG, "loadLib loadNewLib failed load so from system ", libName);  
	            }
	            else
	            {
	            	loadFromSystem = false;
	            }
		    }
		    else
		    {
	            LogUtil.i(TAG, "loadLib load so from system ", libName);  
		    }
		}
	    catch (Exception e)
	    {
            LogUtil.i(TAG, "loadLib except load so from system ", libName);  
	    }  

		if(loadFromSystem)
		{
			System.loadLibrary(libName);
		}
	}

	/**
	 * Promotes libhproxy.so.ok to libhproxy.so and libhproxy.so.ok.sign to libhproxy.so.sign only
	 * when both staged files exist. Otherwise it deletes whichever staged half exists and leaves
	 * the current .so and .sign as they are.
	 */
	private static void moveFileAndSignFile(String sysDir, String desDir, String desSignName, String sysSignName)
	{
		try
		{
			File loadFile = new File(desDir);
			File sysFile = new File(sysSignName);
			if(loadFile.exists() && sysFile.exists()) 
			{
				LogUtil.i(TAG, "moveFileAndSignFile moveFile : ", desDir);
				moveFile(desDir, sysDir);				
				LogUtil.i(TAG, "moveFileAndSignFile moveFile : ", sysSignName);
				moveFile(sysSignName, desSignName);				
			}
			else
			{
				if(loadFile.exists())
				{
					loadFile.delete();
				}
				
				if(sysFile.exists())
				{
					sysFile.delete();
				}		
			}
		}
        catch (Exception e) 
        {
            LogUtil.e(TAG, "moveFileAndSignFile Exception ", e.getMessage());  
        } 
        catch (Throwable e)
        {
            LogUtil.e(TAG, "moveFileAndSignFile Throwable ", e.getMessage());  
        }
	}	
	
	/**
	 * Three-file version of moveFileAndSignFile: the library, signature and version file are
	 * promoted together or the staged ones are deleted, so a partial set is never used.
	 */
	private static void moveFileAndSignFileAndVersionFile(String sysDir, String desDir, String desSignName, String sysSignName,String desVersionName, String sysVersionName)
	{		
		try
		{
			File loadFile = new File(desDir);
			File sysSignFile = new File(sysSignName);
			File sysVersionFile = new File(sysVersionName);
			
			if(loadFile.exists() && sysSignFile.exists() && sysVersionFile.exists()) 
			{
				LogUtil.i(TAG, "moveFileAndSignFileAndVersionFile moveFile : ", desDir);
				moveFile(desDir, sysDir);				
				LogUtil.i(TAG, "moveFileAndSignFileAndVersionFile moveFile : ", sysSignName);
				moveFile(sysSignName, desSignName);				
				LogUtil.i(TAG, "moveFileAndSignFileAndVersionFile moveFile : ", sysVersionName);
				moveFile(sysVersionName, desVersionName);				
			}
			else
			{
				if(loadFile.exists())
				{
					loadFile.delete();
				}
				
				if(sysSignFile.exists())
				{
					sysSignFile.delete();
				}	

				if(sysVersionFile.exists())
				{
					sysVersionFile.delete();
				}		
			}
		}
        catch (Exception e) 
        {
            LogUtil.e(TAG, "moveFileAndSignFileAndVersionFile Exception ", e.getMessage());  
        } 
        catch (Throwable e)
        {
            LogUtil.e(TAG, "moveFileAndSignFileAndVersionFile Throwable ", e.getMessage());  
        }
	}	
	
	/**
	 * Returns the file content when it sorts at or above HPROXY_LIB_VERSION. A lower version wipes
	 * libPath, and so does a missing file when delete is true; both cases return an empty string.
	 * The comparison is by characters, so "2.10" sorts below "2.9". Any exception also returns an
	 * empty string.
	 */
	private static String getHProxyLibVersion(String versionFile, boolean delete)
	{
		String nextversion = "";
		
	    try
		{
        	File sdcardFile = new File(versionFile);
        
            if (sdcardFile.exists()) 
            {
            	nextversion = readFile(sdcardFile);
                if (nextversion.compareTo(HPROXY_LIB_VERSION) >= 0) 
                {
            	    LogUtil.i(TAG, "getHProxyLibVersion versionFile : ", versionFile, " nextversion : " + nextversion+" curversion : "+HPROXY_LIB_VERSION);
            	    return nextversion;
            		
                }else{
          		  //删除lib下载目录
          		  delAllFile(libPath);
          		  LogUtil.i(TAG, "getHProxyLibVersion versionFile : ", versionFile, " delAllFile : ", libPath," nextversion : " + nextversion+" curversion : "+HPROXY_LIB_VERSION);
          		  return "";
                }
            }
            
            else if(delete)
            {
          		//删除lib下载目录
          		delAllFile(libPath);
        	    LogUtil.i(TAG, "getHProxyLibVersion versionFile : ", versionFile, " needClear : ", delete);
        	    return "";
            }
            else
            {
        	    LogUtil.i(TAG, "getHProxyLibVersion versionFile : ", versionFile, " needClear : ", delete);
        	    return "";
            }  
		} 
	    catch (Exception e) 
	    {
            LogUtil.e(TAG, "getHProxyLibVersion Exception ", e.getMessage());  
        } 
        catch (Throwable e)
        {
            LogUtil.e(TAG, "getHProxyLibVersion Throwable ", e.getMessage());  
        }    
	    
        LogUtil.i(TAG, "getHProxyLibVersion except versionFile : ", versionFile);
		return "";
		
	}
	
	/**
	 * Returns true only when both files exist and the signature matches the library. A mismatch,
	 * or only one of the two files present, deletes both, so a half-written pair is not checked
	 * again.
	 */
	private static boolean checkFileAndSignFile(String soName, String signName)
	{
		try
		{
		    File sigFile = new File(signName);
		    File soFile = new File(soName);
		    
		    if (sigFile.exists() && soFile.exists()) 
		    {
		    	String sign = readFile(sigFile);
	
                if (checkFileSign(soName, sign))
                {
                	return true;
                }
                else
                {
                	soFile.delete();
                    sigFile.delete();
                }
            } 
            else 
            {
            	if(soFile.exists())
            	{
            		soFile.delete();
            	}
            	
            	if(sigFile.exists())
            	{
            		sigFile.delete();
            	}
            }
		} 
	    catch (Exception e) 
	    {
            LogUtil.e(TAG, "checkFileAndSignFile Exception ", e.getMessage());  
        } 
        catch (Throwable e)
        {
            LogUtil.e(TAG, "checkFileAndSignFile Throwable ", e.getMessage());  
        }
	    
		return false;
	}
	
    /**
     * Auto-load path for init2, init4 and later retries: promote a staged .ok pair, check
     * libhproxy.so against libhproxy.so.sign, and System.load it. Success calls
     * autoLoadLibDone(false, true) and returns true. On any failure it does not fall back to the
     * system library; it starts the background download instead and returns false with libLoadDone
     * still false.
     */
    private static boolean autoLoadLib(String libName)
    {
    	boolean needLoadNewLib = false;
		String libPathName = libPath + "lib" + libName + ".so";
		String libPathNameOk = libPath + "lib" + libName + ".so.ok";
		String libPathNameOkSign = libPath + "lib" + libName + ".so.ok.sign";
		String libPathNameSign = libPath + "lib" + libName + ".so.sign";		
	    startTime = System.currentTimeMillis(); 
		
	    moveFileAndSignFile(libPathName,libPathNameOk,libPathNameSign,libPathNameOkSign);
	    
		needLoadNewLib = checkFileAndSignFile(libPathName, libPathNameSign);

        if(needLoadNewLib)
        {
    	    LogUtil.i(TAG, "autoLoadLib needLoadNewLib : ", needLoadNewLib);  
        }

	    try
	    {
	        if(needLoadNewLib) 
	        {
    	    	File file = new File(libPathName);
            	if (file.exists())
            	{
            		LogUtil.i(TAG, "autoLoadLib needLoadNewLib : ", needLoadNewLib, " load so from path: ", libPathName);	

            		try 
                	{
            			System.load(file.getAbsolutePath());
    	                autoLoadLibDone(false, true);
                        return true;
            		}
                	catch (Exception e)
                	{
                        LogUtil.e(TAG, "autoLoadLib Exception ", e.getMessage());
                	}
    	            catch (UnsatisfiedLinkError e) 
                    {
                        LogUtil.e(TAG, "autoLoadLib UnsatisfiedLinkError ", e.getMessage());    		        		        		
                        LogUtil.e(TAG, "autoLoadLib needLoadNewLib : ", needLoadNewLib, " load so from path: ", libPathName, " error ", e.getMessage());	          		    	        	    					       		
     	            }
	                		
	                try 
	                {
	            	    // A file that failed to load is removed so the next attempt does not try
	            	    // it again.
	            	    file.delete();
	                }
	                catch (Exception e)
	                {
	                    LogUtil.e(TAG, "autoLoadLib Exception ", e.getMessage());  
	                }	            				
       	            
	                LogUtil.i(TAG, "autoLoadLib needLoadNewLib : ", false, " load so from old system ", libName);	                
	            } 
			    else 
			    {
        	        LogUtil.i(TAG, "autoLoadLib needLoadNewLib : ", needLoadNewLib, " load so from system ", libName);	 
			    }	            	
			} 
	        else
	        {
	            LogUtil.i(TAG, "autoLoadLib load so from system ", libName);                		
	        }
	    }    
	    catch (Exception e)
        {
	        LogUtil.e(TAG, "autoLoadLib Exception ", e.getMessage());			        	
        } 
	    
	    startAutoDownloadLib();
	    
        return false;
    }
	    
    /**
     * Keeps the init directory only when both libhproxy.so.version and libhproxy.so.loader_version
     * exist and the loader version text equals LIB_LOADER_VERSION exactly. It then sets
     * libInitVersion from the version file. Otherwise it wipes the directory, files included, and
     * sets libInitVersion to null so the server sees no current version.
     */
    private static void checkInitLib(String libName)
    {
		String libInitVersionName = libInitRootPath + "lib" + libName + ".so.version";
		String libInitLoaderVersionName = libInitRootPath + "lib" + libName + ".so.loader_version";
    
        try
        {
            File sdcardVersionFile = new File(libInitVersionName); 
            File sdcardLoaderVersionFile = new File(libInitLoaderVersionName);
    	    
            if (sdcardVersionFile.exists() && sdcardLoaderVersionFile.exists()) 
            {
                String loadVersion = readFile(sdcardLoaderVersionFile);
                LogUtil.i(TAG, "loadVersion : ", loadVersion); 
                
                if(loadVersion.equals(LIB_LOADER_VERSION))
                {
                    libInitVersion = readFile(sdcardVersionFile);
                    LogUtil.i(TAG, "libInitVersion : ", libInitVersion); 
                }
                else
                {
                    LogUtil.e(TAG, "loadVersion wrong need clear : ", loadVersion);
		        	clearAllLibRootDir(libInitRootPath, true);
                    libInitVersion = null;                	
                }
            } 
            else 
            {        	
	        	clearAllLibRootDir(libInitRootPath, true);
                libInitVersion = null;                
            }
        } 
        catch (Exception e)
        {
            LogUtil.e(TAG, "checkInitLib Exception ", e.getMessage());  
        } 
        catch (Throwable e)
        {
            LogUtil.e(TAG, "checkInitLib Throwable ", e.getMessage());  
        }           
    }
    
	/**
	 * Loads libhproxy.so from the init directory when its .sign file verifies it, and reports
	 * success through autoLoadLibDone(true, true). Every other outcome wipes the init directory
	 * and records a failure, so the next round downloads afresh.
	 */
	private static boolean loadInitLib(String libName)
	{
		String libPathName = libInitRootPath + "lib" + libName + ".so";
		String libPathNameSign = libInitRootPath + "lib" + libName + ".so.sign";
		boolean needLoadLib = false;

        LogUtil.i(TAG, "loadInitLib lib:", libName); 

	    try
        {
    	    File sdcardSignFile = new File(libPathNameSign);  
    	    File sdcardLibFile = new File(libPathName);

            if (sdcardSignFile.exists() && sdcardLibFile.exists()) 
            {
            	String sign = readFile(sdcardSignFile);
                LogUtil.i(TAG, "sign : ", sign); 
            
                if(checkFileSign(libPathName, sign))
                {
            	    needLoadLib = true;
                    LogUtil.i(TAG, "loadInitLib needLoadLib : ", needLoadLib);  
                }                 
            } 
            else 
            {        	
                needLoadLib = false;
            }
        } 
        catch (Exception e)
        {
            LogUtil.e(TAG, "loadInitLib Exception ", e.getMessage());  
        } 
        catch (Throwable e)
        {
            LogUtil.e(TAG, "loadInitLib Throwable ", e.getMessage());  
        }
    	    
	        
	    try 
	    {
	        if(needLoadLib) 
	        {
	            File file = new File(libPathName);
            	if (file.exists())
            	{
            		LogUtil.i(TAG, "loadInitLib needLoadLib : ", needLoadLib, " load so from path: ", libPathName);

            		try 
                	{
            			System.load(file.getAbsolutePath());
    	                autoLoadLibDone(true, true);
                        return true;
            		}
                	catch (Exception e)
                	{
                        LogUtil.e(TAG, "loadInitLib Exception ", e.getMessage());
                	}
    	            catch (UnsatisfiedLinkError e) 
                    {
                        LogUtil.e(TAG, "loadInitLib needLoadLib : ", needLoadLib, " load so from path: ", libPathName, " error ", e.getMessage());	          		    	        	    					       		
     	            }	                	            				
            	} 				   	        	    					       		        		    	
	        }  		        		    	
	    }    
	    catch (Exception e)
	    {
            LogUtil.e(TAG, "loadInitLib Exception ", e.getMessage());			        	
	    } 
        catch (Throwable e)
        {
            LogUtil.e(TAG, "loadInitLib Throwable ", e.getMessage());  
        }
	    
	    clearAllLibRootDir(libInitRootPath, true);
        autoLoadLibDone(true, false);
        
        return false;
    }
	
    /**
     * Finishes an auto-load attempt. On success it runs the same native loader-version and package
     * checks as init and then sets libLoadDone even when the loader check fails. In that case it
     * wipes the init directory (files included) or the version directories under libRootPath so
     * the copy is not reused next start. On failure it only sets libPlusLoadFailed for
     * needReloadLibPlus.
     */
    private static void autoLoadLibDone(boolean isInit, boolean loadOK)
    {
    	if(loadOK)
    	{
		    Object[] objects = hproxyJNIFunction(FUNC_CHECK_LOADER_VERSION, new Object[]{LIB_LOADER_VERSION});

		    boolean valid = false;

		    if ((objects != null) && (objects.length > 0))
		    {
		    	int status =  (Integer)objects[0];
		    	if (status != 0)
		    	{
		    	    valid = true;	
		    	}
		    }

		    if (!valid)
		    {
			    LogUtil.e(TAG, "autoLoadLibDone checkLoaderVersion failed load version ", LIB_LOADER_VERSION,
			    		" init ", isInit, " loadOK ", loadOK);
			    		    
		    	try 
		        {
		    		if(isInit)
		    		{
			    		clearAllLibRootDir(libInitRootPath, true);
		    		}
		    		else
		    		{
			    		clearAllLibRootDir(libRootPath, false);
		    		}
			    } 
			    catch (Exception e) 
			    {
			        LogUtil.e(TAG, "autoLoadLibDone Exception ", e.getMessage());  
			    } 
			    catch (Throwable e)
			    {
			        LogUtil.e(TAG, "autoLoadLibDone Throwable ", e.getMessage());  
			    }	    	
		    }

		 	String ANDROID_ID = null;
		    try 
		    {       
		    	// appContext is set by init2 and init4 before loading, so the content resolver is
		    	// available here.
		    	ANDROID_ID = Settings.System.getString(appContext.getContentResolver(), Settings.System.ANDROID_ID);
	        } 
	        catch (Exception e) 
	        {
	            LogUtil.e(TAG, "autoLoadLibDone Exception ", e.getMessage());  
	        } 
	        catch (Throwable e)
	        {
	            LogUtil.e(TAG, "autoLoadLibDone Throwable ", e.getMessage());  
	        }
	        objects = hproxyJNIFunction(FUNC_CHECK_PACKAGE, new Object[]{String.format(Locale.getDefault(), 
					                                                 "{\"androidID\":\"%s\"}",ANDROID_ID)});
	        																 
			libLoadDone = true;

	        long endTime = System.currentTimeMillis();
	        LogUtil.i(TAG, "autoLoadLibDone time: ", endTime - startTime, " ms", " init ", isInit, " loadOK ", loadOK);                            			
    	}
    	else
    	{
    		libPlusLoadFailed = true;
	        long endTime = System.currentTimeMillis();
	        LogUtil.e(TAG, "autoLoadLibDone time: ", endTime - startTime, " ms", " init ", isInit, " loadOK ", loadOK);                            			
    	}
    }
    
    /**
     * Deletes every subdirectory of libDirPath recursively; top-level plain files are deleted only
     * when needDeleteFile is true and otherwise just logged.
     */
    private static void clearAllLibRootDir(String libDirPath, boolean needDeleteFile)
    {
		long startTime = System.currentTimeMillis();
		File[] files = new File(libDirPath).listFiles();  
		List<Object> listDir = new ArrayList<Object>();
			
	    if (files != null)
	    {
	    	LogUtil.i(TAG, "clearAllLibRootDir libRootPath ", libDirPath, " count ", files.length, " delRootFile ", needDeleteFile);
	    	int len = files.length;
	    	
	    	try
	    	{
				for(int i =0; i < len; i++)
				{
		            if(files[i].isFile())  
		            {
		            	if(needDeleteFile)
		            	{
					        LogUtil.i(TAG, "delete file ", files[i].getName());  	            		
		            		files[i].delete();
		            	}
		            	else
		            	{
					        LogUtil.i(TAG, "file ", files[i].getName());  	            		            		
		            	}
		            } 
		            if(files[i].isDirectory())  
		            {
				        LogUtil.i(TAG, "delete dir ", files[i].getAbsolutePath());  	            		
		            	delFolder(files[i].getAbsolutePath());
		            } 
	            	
	            }        
			}
		    catch(Exception e) 
		    {
  	            LogUtil.e(TAG, "clearAllLibRootDir Exception ", e.getMessage());	        		
		    }
            catch (Throwable e)
            {
		        LogUtil.e(TAG, "clearAllLibRootDir Throwable ", e.getMessage());        		
            }
	    }

        long endTime = System.currentTimeMillis();
        LogUtil.i(TAG, "clearAllLibRootDir time: ", endTime - startTime, " ms");
    }
    
    /**
     * Keeps keepVersionName and the highest-sorting other directory, deleting the rest only when
     * there are at least two others. For example, directories A, B and C with keep B: the others
     * sort to [A, C], C is kept and A is deleted. With only one other directory nothing is
     * removed.
     */
    private static void clearLibRootDir(String libDirPath, String keepVersionName)
    {
		long startTime = System.currentTimeMillis();
		File[] files = new File(libDirPath).listFiles();  
		List<String> listDir = new ArrayList<String>();
			
	    if (files != null)
	    {
	    	LogUtil.i(TAG, "clearLibRootDir libRootPath ", libDirPath, " count ", files.length);
	    	int len = files.length;
	    	
	    	try
	    	{
				for(int i = 0; i < len; i++)
				{
		            if(files[i].isFile())  
		            {
				        LogUtil.i(TAG, "file ", files[i].getName());  	            		
		            }
		            if(files[i].isDirectory())  
		            {
				        LogUtil.i(TAG, "dir ", files[i].getName());  	            		
		            	if (!(files[i].getName().equals(keepVersionName)))
		            	{
		            		listDir.add(files[i].getName());
		            	}
		            }  
	            	
	            }        
	    	    
	            int len2 = listDir.size(); 
		    
	            if(len2 > 1) //will delete dir
	            {
	    	        Collections.sort(listDir);
	    		
	    	        String lastVersionName = listDir.get(len2 - 1);
	    	        
	    	        for(int i = 0; i < len; i++)  
		            {
		                if(files[i].isDirectory())  
		                {
		            	    if (!(files[i].getName().equals(keepVersionName)))
		            	    {
		            		    if (!(files[i].getName().equals(lastVersionName)))
		            		    {
		            		        LogUtil.i(TAG, "delete dir ", files[i].getAbsolutePath());  	            		
				            		delFolder(files[i].getAbsolutePath());		            			
		            		    }
		            	    }
		                } 
		            }		    
	            }
			}
		    catch(Exception e) 
		    {
  	            LogUtil.e(TAG, "clearLibRootDir Exception ", e.getMessage());	    
		    }
            catch (Throwable e)
            {
		        LogUtil.e(TAG, "clearLibRootDir Throwable ", e.getMessage());        		
            }
	    }

        long endTime = System.currentTimeMillis();
        LogUtil.i(TAG, "clearLibRootDir time: ", endTime - startTime, " ms");
    }
    
    /**
     * Empties the folder and then removes it; a non-empty folder cannot be removed by File.delete.
     */
    private static void delFolder(String folderPath) 
    { 
        try 
        { 
      		delAllFile(folderPath); //删除完里边所有内容 
      		String filePath = folderPath.toString(); 
      		java.io.File myFilePath = new java.io.File(filePath); 
      		myFilePath.delete(); //删除空文件夹 
      	} 
        catch (Exception e) 
        { 
            LogUtil.e(TAG, "delFolder Exception ", e.getMessage());  
        } 
        catch (Throwable e)
        {
            LogUtil.e(TAG, "delFolder Throwable ", e.getMessage());  
        }
    }
    
    /**
     * Deletes all files under path recursively and removes the emptied subdirectories, but keeps
     * path itself. Returns false when path is missing or not a directory, true otherwise.
     */
    private static boolean delAllFile(String path)  
    {  
        boolean flag = false;  
        
        File file = new File(path); 
        if (!file.exists()) { 
            return flag; 
        } 
        if (!file.isDirectory()) { 
            return flag; 
        } 
        String[] tempList = file.list();  
        File temp = null;  
        for (int i = 0; i < tempList.length; i++)
        { 
            if (path.endsWith(File.separator))
            { 
                temp = new File(path + tempList[i]); 
            } 
            else
            { 
                temp = new File(path + File.separator + tempList[i]); 
            } 
            if (temp.isFile()) { 
                temp.delete(); 
            }  
            if (temp.isDirectory()) {  
                 delAllFile(path+"/"+ tempList[i]);
                 delFolder(path+"/"+ tempList[i]);  
            }  
        }  
        return true;  
    }  
    
	/**
	 * Renames a file, removing an existing destination first. A missing source is ignored. The
	 * rename result is not returned, so if the rename fails the destination stays deleted and the
	 * source remains.
	 */
	private static void moveFile(String sysFilePath,String desFilePath) throws IOException
    {
        File oldfile = new File(sysFilePath); 
        File newfile = new File(desFilePath); 
        
        if (!oldfile.exists())
        {
        	return;
        }
        else
        {
            if(newfile.exists())
            {
                newfile.delete();
             }
            LogUtil.i(TAG, "rename ", sysFilePath, " to ", desFilePath); 
            oldfile.renameTo(newfile);
        }
    }
    
    /**
     * Verifies a library file by comparing its MD5 in upper-case hex with the digest recovered
     * from the signature by checkFileMD5Sign. Any exception counts as failure.
     */
    private static boolean checkFileSign(String fileUrl, String sign)
    {
        LogUtil.i(TAG, "checkFileSign fileUrl ", fileUrl, " sign ", sign);
        
        try
        {
            String fileMD5 = getFileMD5(fileUrl);            
            if (checkFileMD5Sign(fileMD5, sign))
            {
                LogUtil.i(TAG, "checkFileSign ok fileUrl ", fileUrl, " sign ", sign); 
            	return true;
            }
            else
            {
                LogUtil.e(TAG, "checkFileSign failed fileUrl ", fileUrl, " sign ", sign);                 	
            	return false;
            }
        } 
        catch (Exception e)
        {
            LogUtil.e(TAG, "checkFileSign Exception ", e.getMessage());  
        } 
        catch (Throwable e)
        {
            LogUtil.e(TAG, "checkFileSign Throwable ", e.getMessage());  
        }
        
        return false;
    }
    
    /**
     * Case-sensitive comparison against the upper-case hex from getFileMD5; a null digest throws
     * inside the try and yields false.
     */
    private static boolean checkFileMD5(String fileUrl, String md5)
    {
        LogUtil.i(TAG, "checkFileMD5 fileUrl ", fileUrl, " md5 ", md5);
        
        try
        {
            if(getFileMD5(fileUrl).equals(md5))
            {
                LogUtil.i(TAG, "checkFileMD5 ok fileUrl ", fileUrl, " md5 ", md5); 
            	return true;
            }
            else
            {
                LogUtil.e(TAG, "checkFileMD5 failed fileUrl ", fileUrl, " md5 ", md5);                 	
            	return false;
            }
        } 
        catch (Exception e)
        {
            LogUtil.e(TAG, "checkFileMD5 Exception ", e.getMessage());  
        } 
        catch (Throwable e)
        {
            LogUtil.e(TAG, "checkFileMD5 Throwable ", e.getMessage());  
        }
        
        return false;
    }
    
    /**
     * Streams the whole file through a DigestInputStream with a 1 MiB buffer and returns the MD5
     * in upper-case hex, or null on any error. The loop only reads; the digest is updated as a
     * side effect of each read.
     */
    private static String getFileMD5(String fileUrl)
    {
        LogUtil.i(TAG, "getFileMD5 ", fileUrl);

    	InputStream fileInputStream = null;
    	DigestInputStream digestInputStream = null;
    	
    	try
        {            
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
    		fileInputStream = new FileInputStream(fileUrl);  
	        digestInputStream = new DigestInputStream(fileInputStream, messageDigest);  
	        byte[] buffer = new byte[1024 * 1024];
	                
	        while(digestInputStream.read(buffer) > 0);  
            messageDigest = digestInputStream.getMessageDigest();   
			      
	        byte[] resultByteArray = messageDigest.digest();  
	        String md5 = byteArrToHex(resultByteArray);
	        LogUtil.i(TAG, "getFileMD5 fileUrl ", fileUrl, " md5 ", md5);
            return md5;
        } 
        catch (NoSuchAlgorithmException e) 
        {
            LogUtil.e(TAG, "getFileMD5 NoSuchAlgorithmException ", e.getMessage());  
        }        
        catch (Exception e)
        {
            LogUtil.e(TAG, "getFileMD5 Exception ", e.getMessage());  
        } 
        catch (Throwable e)
        {
            LogUtil.e(TAG, "getFileMD5 Throwable ", e.getMessage());  
        }
        finally 
        {
        	if(fileInputStream != null)
        	{
        		try
        		{
        			fileInputStream.close();
        		}
        		catch (Exception e)
        		{
                    LogUtil.e(TAG, "getFileMD5 Exception ", e.getMessage());  
                } 
                catch (Throwable e)
                {
                    LogUtil.e(TAG, "getFileMD5 Throwable ", e.getMessage());  
                }
        	}
        	if(digestInputStream != null)
        	{
        		try
        		{
        			digestInputStream.close();
        		}
        		catch (Exception e)
        		{
                    LogUtil.e(TAG, "getFileMD5 Exception ", e.getMessage());  
                } 
                catch (Throwable e)
                {
                    LogUtil.e(TAG, "getFileMD5 Throwable ", e.getMessage());  
                }
        	}
        }
        
        return null;
    }
    
    /**
     * Decrypts the Base64 signature with the RSA public key from LIB_KEY using PKCS#1 padding and
     * compares the recovered bytes, in upper-case hex, with fileMD5. A 16-byte MD5 recovers as 32
     * hex characters. Any failure, such as a bad key or signature, returns false.
     */
    private static boolean checkFileMD5Sign(String fileMD5, String sign)
    {
        LogUtil.i(TAG, "checkFileMD5Sign fileMd5 ", fileMD5, " sign ", sign);
        
        try
        { 
            byte[] secretBytes = Base64.decode(LIB_KEY, Base64.DEFAULT);

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");

            PublicKey rsaPubKey = keyFactory.generatePublic(new X509EncodedKeySpec(secretBytes));   

            if (rsaPubKey == null) 
            {  
                throw new SignatureException("PublicKey is null! ");  
            }
	        
            String rightfileMD5 = "";
            
            //获取RSA加密算法  
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");  
            // decrypt the signed MD5 digest with the public key
            cipher.init(Cipher.DECRYPT_MODE, rsaPubKey);  
            byte[] result = cipher.doFinal(Base64.decode(sign, Base64.DEFAULT));  

			rightfileMD5 = byteArrToHex(result);
        
            if(rightfileMD5.equals(fileMD5))
            {
            	LogUtil.i(TAG, "checkFileMD5Sign ok fileMd5 ", fileMD5, " sign ", sign);
		        return true;
            }

            LogUtil.e(TAG, "checkFileMD5Sign failed rightfileMD5 ", rightfileMD5, " fileMd5 ", fileMD5, " sign ", sign);
            return false;
        } 
        catch (Exception e)
        {
            LogUtil.e(TAG, "checkFileMD5Sign Exception ", e.getMessage());  
        } 
        catch (Throwable e)
        {
            LogUtil.e(TAG, "checkFileMD5Sign Throwable ", e.getMessage());  
        }
        
        LogUtil.e(TAG, "checkFileMD5Sign failed fileMd5 ", fileMD5, " sign ", sign);
	    return false;
    }
    
    /**
     * Converts bytes to upper-case hex, two characters per byte. The 0x0F masks undo sign
     * extension: byte -1 shifts to 0x0FFFFFFF, masks to 15 and prints "FF", and byte 10 prints
     * "0A".
     */
    private static String byteArrToHex(byte[] input)
	{
		char[] HEX = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
		char[] signChars = new char[input.length * 2];
		int index = 0;
	
		for(byte b : input)
		{
			int bi = (b >>> 4) & 0x0F;
			signChars[index++] = HEX[bi];
			bi = b & 0x0F;
			signChars[index++] = HEX[bi];
		}
	
		String signMd5 = new String(signChars);		
		
		return signMd5;
	}
    
	/**
	 * Both the URL and the local path must be non-empty.
	 */
	private boolean checkStartFileDownloadParaValid(String fileUrl, String filePath)
    {
		if (((null == fileUrl) || (fileUrl.equals(""))) 
			|| ((null == filePath) || (filePath.equals(""))))
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Returns true for vod, live, advert and common; startFileDownload then sends "file" for
	 * those, and passes any other non-empty type through in lower case.
	 */
	private boolean checkStartFileDownloadServiceTypeInvalid(String serviceType)
    {
		if (VOD_MEDIA_STRING.equals(serviceType) || LIVE_MEDIA_STRING.equals(serviceType)
			|| SERVICE_TYPE_AD.equals(serviceType) || SERVICE_TYPE_COMMON.equals(serviceType))
		{
			return true;
		}		
		return false;
	}

	/**
	 * Registers the power-on receiver on the stored application context; only init calls it.
	 */
	private static void initReceiver() 
	{
	    if (appContext == null) 
	    {
	        LogUtil.e(TAG, "initReceiver context is null");                     
	        return;
	    }

	    try 
	    {       
	        mHproxyStrReceiver = new HproxyStrReceiver();
		        
	        IntentFilter filter = new IntentFilter();
	        filter.addAction(HproxyStrReceiver.ACTION_STR_POWER_ON);
	        appContext.registerReceiver(mHproxyStrReceiver, filter);
	        LogUtil.i(TAG, "initReceiver ", HproxyStrReceiver.ACTION_STR_POWER_ON);        
	    } 
		catch (Exception e) 
		{
	        LogUtil.e(TAG, "initReceiver Exception ", e.getMessage());  
	    } 
	    catch (Throwable e)
	    {
	        LogUtil.e(TAG, "initReceiver Throwable ", e.getMessage());  
	    }
	}

	/**
	 * Starts a native file download and returns its session id, or an empty string on any failure.
	 * While the library is not loaded it may trigger a pending reload and returns an empty string.
	 * The service type is normalised (for example "VOD" becomes "file" and "Music" becomes
	 * "music"), the md5 is lower-cased and a size of 0 or less is sent as 0.
	 */
	public String startFileDownload(String serviceType, String fileUrl, String filePath, long fileSize, String fileMd5, IErrorLister iErrorLister)
	{	
		if(!libLoadDone)
    	{
			if(needReloadLibPlus())
			{
			    autoLoadLib("hproxy");
			}
			
    		LogUtil.e(TAG, "startFileDownload wait for lib load libLoadDone"); 
    		return "";
    	}
	
		if (!checkStartFileDownloadParaValid(fileUrl, filePath))
		{
	        LogUtil.e(TAG, "startFileDownload failed para is invalid");                     		
			return "";
		}
		
		if ((null == serviceType) || (serviceType.equals("")))
		{
			serviceType = "file";
	        LogUtil.i(TAG, "startFileDownload no serviceType to file");                     					
		}
		else
		{
			String lowerServiceType = serviceType.toLowerCase();
			if (checkStartFileDownloadServiceTypeInvalid(lowerServiceType))
			{
				LogUtil.i(TAG, "startFileDownload serviceType to file ", serviceType);                     										
				serviceType = "file";	
			}
			else
			{
				serviceType = lowerServiceType;
			}
		}

		if ((null == fileMd5) || (fileMd5.equals("")))
		{
			fileMd5 = "";
	        LogUtil.i(TAG, "startFileDownload no file md5");                     								
		}
		else
		{
			fileMd5 = fileMd5.toLowerCase();
		}
		
		if (fileSize <= 0)
		{
			fileSize = 0;
	        LogUtil.i(TAG, "startFileDownload no file size");                     								
		}
		
		Object[] objects = hproxyJNIFunction(FUNC_START_FILE_DOWNLOAD, 
			new Object[] {
				String.format(Locale.getDefault(), 
	                "{\"service_type\":\"%s\",\"file_url\":\"%s\",\"file_path\":\"%s\",\"file_md5\":\"%s\",\"file_size\":%d}", serviceType, fileUrl, filePath, fileMd5, fileSize), iErrorLister});
	    String sessionID = "";
	    
	    if((objects != null) && (objects.length > 0))
	    {
	    	sessionID = (String)objects[0];
	        
	    	if (sessionID == null)
		    {
		    	LogUtil.e(TAG, "startFileDownload failed sessionID null");                     		    	
		        sessionID = "";
		    }
		    else
		    {
		       LogUtil.i(TAG, "startFileDownload ok sessionID ", sessionID);
		    }
	    }
	    else
	    {
		    LogUtil.e(TAG, "startFileDownload failed sessionID ", sessionID);
	    }

	    return sessionID; 
	}
	
	/**
	 * Sends the flag under the key is_frout, which the native side must recognise as spelled;
	 * returns the native Integer or -1.
	 */
	public int setFileDownloadFrontOrBackground(String sessionID, boolean isForegroud) 
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "setFileDownloadFrontOrBackground wait for lib load libLoadDone"); 
    		return -1;
    	}
	
		if ((sessionID == null) || (sessionID.equals("")))
		{
	        LogUtil.e(TAG, "setFileDownloadFrontOrBackground failed para is invalid");                     		
			return -1;
		}
		
	    Object[] objects = hproxyJNIFunction(FUNC_SET_FILE_DOWNLOAD_FRONT_OR_BACKGROUND, 
				new Object[] {
					String.format(Locale.getDefault(), "{\"session_id\":\"%s\",\"is_frout\":%b}", 
	                sessionID, isForegroud)});
		    
	    int result = -1;
	    
	    if ((objects != null) && (objects.length > 0))
	    {
	        result = (Integer)objects[0];
		    LogUtil.i(TAG, "setFileDownloadFrontOrBackground ok sessionID ", sessionID);                     		   	    	
	    }
	    else
	    {
		    LogUtil.e(TAG, "setFileDownloadFrontOrBackground failed sessionID ", sessionID);                     		
	    }
	        
	    return result;
	}
	
	/**
	 * needControlFlow is sent as file_check together with the String-valued speed map; returns the
	 * native status or -1.
	 */
	public int stopFileDownload(String sessionId, int needControlFlow, HashMap<String, String> speedInfo)
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "stopFileDownload wait for lib load libLoadDone"); 
    		return -1;
    	}
		
		if((sessionId == null) || "".equals(sessionId))
		{
		    LogUtil.e(TAG, "stopFileDownload failed");
		    return -1;
		}

	    Object[] objects = hproxyJNIFunction(FUNC_STOP_FILE_DOWNLOAD, 
			new Object[] {
		        String.format(Locale.getDefault(), 
	            "{\"version\":\"v2\",\"session_id\":\"%s\",\"file_check\":%d}", 
				sessionId, needControlFlow), speedInfo});
	    
	    int ret = -1;
	    
	    if ((objects != null) && (objects.length > 0))
	    {
	        ret = (Integer)objects[0];		    
	    }

	    LogUtil.i(TAG, "stopFileDownload ok ret ", ret);	    
	    
	    return ret;
	}
	
	/**
	 * needFileDir is sent as is_copy_file; returns the native status or -1 when not loaded, the
	 * path is empty or native returns nothing.
	 */
	public int lockForUpdateDownloadFile(String srcFilePath, boolean needFileDir)
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "lockForUpdateDownloadFile wait for lib load libLoadDone"); 
    		return -1;
    	}
		
		if((srcFilePath == null) || "".equals(srcFilePath))
		{
		    LogUtil.e(TAG, "lockForUpdateDownloadFile failed para is invalid");                     		
		    return -1;
		}

	    Object[] objects = hproxyJNIFunction(FUNC_LOCK_FOR_UPDATE_DOWNLOAD_FILE, 
			new Object[] {
		        String.format(Locale.getDefault(), 
	            "{\"src_file_path\":\"%s\",\"is_copy_file\":%b}", 
				srcFilePath, needFileDir)});
	    
	    int ret = -1;
	    
	    if ((objects != null) && (objects.length > 0))
	    {
	        ret = (Integer)objects[0];		    
	        LogUtil.i(TAG, "lockForUpdateDownloadFile ok srcFilePath ", srcFilePath, " isCopyFile ", needFileDir);                     		
	    }
	    else
	    {
		    LogUtil.e(TAG, "lockForUpdateDownloadFile failed srcFilePath ", srcFilePath, " isCopyFile ", needFileDir);                     		
	    }
		
	    return ret;
	}
	
	/**
	 * Both paths must be non-empty; returns the native status or -1.
	 */
	public int unlockForUpdateDownloadFile(String srcFilePath, String dstFilePath)
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "unlockForUpdateDownloadFile wait for lib load libLoadDone"); 
    		return -1;
    	}
		
		if((srcFilePath == null) || "".equals(srcFilePath)
			|| (dstFilePath == null) || "".equals(dstFilePath))
		{
		    LogUtil.e(TAG, "unlockForUpdateDownloadFile failed para is invalid");                     		
		    return -1;
		}

	    Object[] objects = hproxyJNIFunction(FUNC_UNLOCK_FOR_UPDATE_DOWNLOAD_FILE, 
			new Object[] {
		        String.format(Locale.getDefault(), 
	            "{\"src_file_path\":\"%s\",\"dst_file_path\":\"%s\"}", 
				srcFilePath, dstFilePath)});
	    
	    int ret = -1;
	    
	    if ((objects != null) && (objects.length > 0))
	    {
	        ret = (Integer)objects[0];		    
	        LogUtil.i(TAG, "unlockForUpdateDownloadFile ok srcFilePath ", srcFilePath, " dstFilePath ", dstFilePath);                     		
	    }
	    else
	    {
		    LogUtil.e(TAG, "unlockForUpdateDownloadFile failed srcFilePath ", srcFilePath, " dstFilePath ", dstFilePath);                     		
	    }

	    return ret;
	}
	
	/**
	 * controlMask is sent as control_type; delAllP2PFiles uses the value 4.
	 */
	public int controlDownloadFile(String srcFilePath, int controlMask)
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "controlDownloadFile wait for lib load libLoadDone"); 
    		return -1;
    	}
		
		if((srcFilePath == null) || "".equals(srcFilePath))
		{
		    LogUtil.e(TAG, "controlDownloadFile failed para is invalid");                     		
		    return -1;
		}

	    Object[] objects = hproxyJNIFunction(FUNC_CONTROL_DOWNLOAD_FILE, 
			new Object[] {
		        String.format(Locale.getDefault(), 
	            "{\"src_file_path\":\"%s\",\"control_type\":%d}", 
				srcFilePath, controlMask)});
	    
	    int ret = -1;
	    
	    if ((objects != null) && (objects.length > 0))
	    {
	        ret = (Integer)objects[0];		    
	        LogUtil.i(TAG, "controlDownloadFile ok srcFilePath ", srcFilePath, " controlType ", controlMask);                     		
	    }
	    else
	    {
		    LogUtil.e(TAG, "controlDownloadFile failed srcFilePath ", srcFilePath, " controlType ", controlMask);                     		
	    }

	    return ret;
	}
	/**
	 * Returns false for vod, live and advert, which shareDownloadFile replaces with "file". Unlike
	 * startFileDownload it keeps "common", so "Common" becomes "common" here but "file" there.
	 */
	private Boolean checkFileServiceType(String serviceType)
	{	
		if (VOD_MEDIA_STRING.equals(serviceType) || LIVE_MEDIA_STRING.equals(serviceType)
			|| SERVICE_TYPE_AD.equals(serviceType))
		{
		    return false;
		}
		return true;
	}
	/**
	 * Shares a downloaded file through native code after the same loaded-or-reload check,
	 * normalised service type and lower-cased md5 as startFileDownload. Returns the native status
	 * or -1.
	 */
	public int shareDownloadFile(String serviceType, String fileURL, String filePath, String fileMd5, boolean readOnly)
	{
		if(!libLoadDone)
    	{
			if(needReloadLibPlus())
			{
			    autoLoadLib("hproxy");
			}
			
    		LogUtil.e(TAG, "shareDownloadFile wait for lib load libLoadDone"); 
    		return -1;
    	}
	
		if ((fileURL == null) || (fileURL.equals("")) || (filePath == null) || (filePath.equals("")))
		{
	        LogUtil.e(TAG, "shareDownloadFile failed para is invalid");                     		
			return -1;
		}
		
		if ((serviceType == null) || (serviceType.equals("")))
		{
			serviceType = "file";
	        LogUtil.i(TAG, "shareDownloadFile no serviceType to file");                     					
		}
		else
		{
			String lowerServiceType = serviceType.toLowerCase();
			if (!checkFileServiceType(lowerServiceType))
			{
				LogUtil.i(TAG, "shareDownloadFile serviceType to file ", serviceType);                     										
				serviceType = "file";	
			}
			else
			{
				serviceType = lowerServiceType;
			}
		}

		if ((fileMd5 == null) || (fileMd5.equals("")))
		{
			fileMd5 = "";
	        LogUtil.i(TAG, "shareDownloadFile no file md5");                     								
		}
		else
		{
			fileMd5 = fileMd5.toLowerCase();
		}
		
	    Object[] objects = hproxyJNIFunction(FUNC_SHARE_DOWNLOAD_FILE, 
			new Object[] {
		        String.format(Locale.getDefault(), 
	            "{\"service_type\":\"%s\",\"file_url\":\"%s\",\"file_path\":\"%s\",\"file_md5\":\"%s\",\"read_only\":%b}",
				serviceType, fileURL, filePath, fileMd5, readOnly)});
	    
	    int result = -1;
	    
	    if ((objects != null) && (objects.length > 0))
	    {
	        result = (Integer)objects[0];
		    LogUtil.i(TAG, "shareDownloadFile ok serviceType ", serviceType, " fileURL ", fileURL, " filePath ", filePath, " fileMd5 ", fileMd5, " readOnly ", readOnly);                     		    
	    }
	    else
	    {
		    LogUtil.e(TAG, "shareDownloadFile failed serviceType ", serviceType, " fileURL ", fileURL, " filePath ", filePath, " fileMd5 ", fileMd5, " readOnly ", readOnly);                     		    
	    }
	    	    
	    return result;
	}

	/**
	 * Returns a two-element array that stays [0, 0] unless native code returns exactly two
	 * elements, both unboxed as Long. Not loaded, empty URL or path, or any other result shape all
	 * give zeros.
	 */
	public long[] queryDownloadFileProgress(String fileURL, String filePath, String fileMd5)
	{
		long[] fileInfoArray = new long[2];
		fileInfoArray[0] = 0;
		fileInfoArray[1] = 0;
		
		if(!libLoadDone)
    	{
			if(needReloadLibPlus())
			{
			    autoLoadLib("hproxy");
			}
    		LogUtil.e(TAG, "queryDownloadFileProgress wait for lib load libLoadDone"); 
    		return fileInfoArray;
    	}
	
		if ((fileURL == null) || (fileURL.equals("")) || (filePath == null) || (filePath.equals("")))
		{
	        LogUtil.e(TAG, "queryDownloadFileProgress failed para is invalid");                     		
			return fileInfoArray;
		}

		if ((fileMd5 == null) || (fileMd5.equals("")))
		{
			fileMd5 = "";
	        LogUtil.i(TAG, "queryDownloadFileProgress no file md5");                     								
		}
		else
		{
			fileMd5 = fileMd5.toLowerCase();
		}
		
	    Object[] objects = hproxyJNIFunction(FUNC_QUERY_DOWNLOAD_FILE_PROGRESS, 
			new Object[] {
		        String.format(Locale.getDefault(), 
	            "{\"file_url\":\"%s\",\"file_path\":\"%s\",\"file_md5\":\"%s\"}",
				fileURL, filePath, fileMd5)});
	    
	    if ((objects != null) && (objects.length == 2))
	    {
	    	fileInfoArray[0] = (Long)objects[0];
	    	fileInfoArray[1] = (Long)objects[1];	    		    
		    LogUtil.i(TAG, "queryDownloadFileProgress ok fileURL ", fileURL, " filePath ", filePath, " fileMd5 ", fileMd5, " fileInfoArray[0] ", fileInfoArray[0], " fileInfoArray[1] ", fileInfoArray[1]);                     		    
	    }
	    else
	    {
		    LogUtil.e(TAG, "queryDownloadFileProgress failed fileURL ", fileURL, " filePath ", filePath, " fileMd5 ", fileMd5);                     		    
	    }
	    
		return fileInfoArray;
	}

	/**
	 * Returns the native Integer, or 0 when the library is not loaded or native returns nothing.
	 */
	public int checkDownloadFileP2pRun()
	{
		if(!libLoadDone)
    	{
    		LogUtil.e(TAG, "checkDownloadFileP2pRun wait for lib load libLoadDone"); 
    		return 0;
    	}
		
	    Object[] objects = hproxyJNIFunction(FUNC_CHECK_DOWNLOAD_FILE_P2P_RUN, null);
	    
	    int result = 0;
	    
	    if ((objects != null) && (objects.length > 0))
	    {
	    	result = (Integer)objects[0];		    
		    LogUtil.i(TAG, "checkDownloadFileP2pRun ok ret ", result);	    	
	    }
	    else
	    {
		    LogUtil.e(TAG, "checkDownloadFileP2pRun failed");	    	
	    }

	    return result;
	}
    
	/**
	 * Native entry points: the first is bound by loading hproxyabi in getAbiFilters, the second by
	 * whichever hproxy library the load path chose. Calling either before its library is loaded
	 * throws UnsatisfiedLinkError, which is why the public methods check libLoadDone first.
	 */
	private static native Object[] hproxyabiJNIFunction(String function, Object[] params);
	private static native Object[] hproxyJNIFunction(String function, Object[] params);
}
