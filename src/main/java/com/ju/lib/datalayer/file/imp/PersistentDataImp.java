/*
 * Implements the read and write calls by converting values to strings and routing them. In the
 * main process they go straight to DataManager; in any other process they go through
 * BridgeProvider's ContentResolver URI, and this choice is fixed at construction. Sync calls run
 * on the caller's thread and throw JuPlatException; async calls run the same code on the
 * configured executor and report through the callback. Strings and boxed Integer, Long, Float and
 * Double are stored as their text form, other Serializable types as JsonUtil1.toJson text, and
 * reads parse back according to the requested class.
 */
package com.ju.lib.datalayer.file.imp;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.ju.lib.datalayer.file.api.ICallback;
import com.ju.lib.datalayer.file.api.IPersistentData;
import com.ju.lib.datalayer.file.api.PersistentDataUtilConfig;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.ProcessUtil;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;

public class PersistentDataImp implements IPersistentData {

    private final static String TAG = "PersistentDataImp";

    private ExecutorService asyncExecutor = null;
    private Context hostApplication = null;
    /**
     * Set once in the constructor. true sends reads and writes straight to DataManager; false
     * sends them through BridgeProvider.
     */
    private boolean isMainProcess = true;/* default */
    public PersistentDataImp(Context hostApplication, PersistentDataUtilConfig configure) throws JuPlatException{
        checkInitParams(hostApplication, configure);
        // An Activity is swapped for its Application, so the context kept here for ContentResolver
        // access is the application one.
        if (hostApplication instanceof Activity) {
            this.hostApplication = ((Activity) hostApplication).getApplication();
        } else {
            this.hostApplication = hostApplication;
        }
        this.asyncExecutor = configure.asyncExecutor;

        // Can still throw if the file name is empty, since checkInitParams only tests for null.
        DataManager.getsInstance().init(hostApplication, configure.dataStorageFileName);

        isMainProcess = (ProcessUtil.ProcessType.MainProcess == ProcessUtil.processType(hostApplication));
    }

    /**
     * Every failure uses code -987, matching InitErrorCode.PARAM_ERROR.
     */
    private void checkInitParams(Context hostApplication, PersistentDataUtilConfig configure) throws JuPlatException {
        if (hostApplication == null) {
            throw new JuPlatException(-987, "hostApplication is null");
        }

        if (configure == null) {
            throw new JuPlatException(-987, "configure is null");
        }

        if (configure.asyncExecutor == null)  {
            throw new JuPlatException(-987, "configure.asyncExecutor is null");
        }

        if (configure.dataStorageFileName == null) {
            throw new JuPlatException(-987, "configure.dataStorageFileName is null");
        }

    }

    @Override
    public <T> boolean extraInit(T flag){
        boolean result;

        try {
            readFromBridgeProvider("start_action");
            result = true;
        } catch (JuPlatException e) {
            result = (e.getCode() == ReadErrorCode.DATA_NOT_EXIT_ERROR);
        }

        return result;
    }

    @Override
    public <T> int syncWrite(String key, T data) throws JuPlatException {
        return write(key, data);
    }

    @Override
    public <T> T syncRead(String key, Class<T> defValue) throws JuPlatException {
        return read(key, defValue);
    }

    @Override
    public <T> void asyncWrite(final String key, final T data, final ICallback<Integer> callback){
        // The callback, if any, runs on the executor thread. When writing fails, result is null
        // and errorCode is the JuPlatException code, e.g. -1 for an unsupported type.
        asyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int errorCode = 0;
                Integer result = null;
                try {
                    result = write(key, data);
                } catch (JuPlatException e) {
                    errorCode = e.getCode();
                }

                if (callback == null) {
                    return;
                }
                callback.onResult(result, errorCode);
            }
        });
    }

    @Override
    public <T> void asyncRead(final String key, final Class<T> defValue, final int period, final ICallback<T> callback) {
        asyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int errorCode = 0;
                T result = null;
                try {
                    // A value that fails to parse is not an error here: read returns null and
                    // errorCode stays 0.
                    result = read(key, defValue);
                } catch (JuPlatException e) {
                    errorCode = e.getCode();
                }

                if (callback == null) {
                    return;
                }
                callback.onResult(result, errorCode);
            }
        });
    }

    /**
     * 读多进程存储的数据
     */
    private <T> T read(String key, Class<T> defValue) throws JuPlatException {
        String strValue;
        // Both branches return the stored text. The main process reads the preferences file
        // directly; other processes query BridgeProvider.
        if (isMainProcess) {
            strValue = DataManager.getsInstance().read(key);
        } else {
            strValue = readFromBridgeProvider(key);
        }

        T result = null;
        // Example: an absent key gives "" from DataManager. Asking for Integer.class then makes
        // valueOf throw NumberFormatException, so the result is null rather than an exception.
        try {
            result = parseEntity(strValue, defValue);
        } catch (NumberFormatException e) {
            LogUtil.w(TAG, "read ", key, " error: ", e.getMessage());
        }
        return result;
    }

    private String readFromBridgeProvider(String key) throws JuPlatException {
        String result = null;
        Cursor cursor = null;
        // Failures map to read codes. No cursor or no VALUE column is
        // FRAMEWORK_INTERNAL_HANDLE_ERROR, an empty cursor is DATA_NOT_EXIT_ERROR, and any other
        // exception is wrapped as FRAMEWORK_INTERNAL_HANDLE_ERROR.
        try {
            ContentResolver resolver = hostApplication.getContentResolver();
            cursor = resolver.query(BridgeProvider.MULTI_PROCESS_PERSIST_DATA_URI, null, BridgeProvider.READ_SELECTION, new String[]{key}, null);

            if (cursor == null) {
                LogUtil.w(TAG, "read(), cursor is null");
                throw new JuPlatException(ReadErrorCode.FRAMEWORK_INTERNAL_HANDLE_ERROR, "cursor is null");
            }
            int count = cursor.getCount();
            if (count < 1 || !cursor.moveToFirst()) {
                throw new JuPlatException(ReadErrorCode.DATA_NOT_EXIT_ERROR, "cursor is null");
            }

            int index = cursor.getColumnIndex(BridgeProvider.VALUE);
            if (index < 0) {
                throw new JuPlatException(ReadErrorCode.FRAMEWORK_INTERNAL_HANDLE_ERROR, "index of " + index + " is invalid");
            }
            result = cursor.getString(index);
        } catch (JuPlatException e) {
            throw e;
        } catch (Exception e) {
            LogUtil.e(TAG, e, "read exception");
            throw new JuPlatException(ReadErrorCode.FRAMEWORK_INTERNAL_HANDLE_ERROR, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }


    /**
     * 写多进程存储区
     */
    private <T> int write(String key, T data) throws JuPlatException {

        int code;
        // An empty key returns KEY_NOT_CORRECT as a plain code, not as an exception.
        if (TextUtils.isEmpty(key)) {
            return WriteErrorCode.KEY_NOT_CORRECT;
        }
        String strData = toString(data);
        if (isMainProcess) {
            code = DataManager.getsInstance().write(key, strData);
        } else {
            code = writeFromBridgeProvider(key, strData);
        }

        // isErrorCode is true only for values strictly between -1989 and -1987, i.e. -1988. Other
        // codes, such as -1, are returned to the caller.
        if (WriteErrorCode.isErrorCode(code)) {
            throw new JuPlatException(code, "");
        }

        return code;
    }

    private int writeFromBridgeProvider(String key, String data) throws JuPlatException {
        // A provider-side 0 or -1 is returned as is. Only resolver trouble becomes
        // FRAMEWORK_INTERNAL_HANDLE_ERROR.
        try {
            ContentResolver resolver = hostApplication.getContentResolver();
            if (resolver == null ) {
                LogUtil.w(TAG, "write(), resolver is null");
                throw new JuPlatException(WriteErrorCode.FRAMEWORK_INTERNAL_HANDLE_ERROR, "resolver is null");
            }
            ContentValues values = new ContentValues();
            values.put(BridgeProvider.WRITE_KEY, key);
            values.put(BridgeProvider.WRITE_VALUE, data);

            return resolver.update(BridgeProvider.MULTI_PROCESS_PERSIST_DATA_URI, values, null, null);
        } catch (JuPlatException e) {
            throw e;
        } catch (Exception e) {
            LogUtil.e(TAG, e);
            throw new JuPlatException(WriteErrorCode.FRAMEWORK_INTERNAL_HANDLE_ERROR, e.getMessage());
        }
    }


    private <T> T parseEntity(String strValue,  Class<T> defValue) throws NumberFormatException {
        T result;
        // Classes are compared by identity, so primitive classes such as int.class fall through to
        // the JSON branch.
        if (defValue == String.class) {
            result = (T) strValue;
        } else if (defValue == Integer.class) {
            // valueOf throws NumberFormatException for empty or non-numeric text, and read catches
            // it.
            result = (T) Integer.valueOf(strValue);
        } else if (defValue == Long.class) {
            result = (T) Long.valueOf(strValue);
        } else if (defValue == Float.class) {
            result = (T) Float.valueOf(strValue);
        } else if (defValue == Double.class) {
            result = (T) Double.valueOf(strValue);
        } else {
            result = JsonUtil1.fromJson(strValue, defValue);
        }

        return result;
    }

    private <T> String toString(T data) throws JuPlatException {
        // data must be non-null, since getClass is called on it.
        Class dataType = data.getClass();
        String result = null;
        if (dataType == String.class) {
            result = (String) data;
        } else if (dataType == Integer.class) {
            result = String.valueOf(data);
        } else if (dataType == Long.class) {
            result = String.valueOf(data);
        } else if (dataType == Float.class) {
            result = String.valueOf(data);
        } else if (dataType == Double.class) {
            result = String.valueOf(data);
        } else if (!(data instanceof Serializable)) {
            throw new JuPlatException(-1, "not support type");
        } else {
            result = JsonUtil1.toJson(data);
        }

        return result;
    }

}
