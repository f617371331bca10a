/*
 * Abstract holder that pairs a raw response (coreData, a BaseRespnose subtype) with a parsed form
 * (parsedData, an IParser), where a concrete subclass fixes both type arguments. On construction
 * it reads the subclass's generic superclass by reflection to create the parsed type. It also
 * creates the raw type when no response is passed in. A response that is passed in is handed to
 * parsedData.parse. The md5, result code, signature, error and timestamp accessors read or write
 * through to coreData and return defaults or do nothing when it is null.
 */
package com.ju.middleware.data.showbean;

import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResponseBase<T extends BaseRespnose, S extends IParser> implements IShowBean, Serializable {
    private static final String TAG = "ResponseBase";
    protected T coreData;
    protected S parsedData;

    public ResponseBase() {
        // Passing null means coreData is created by reflection instead of being left unset.
        this(null);
    }

    public ResponseBase(T coreData) {
        initCoreData(coreData);
    }

    public T getCoreData() {
        return coreData;
    }

    public String getMd5() {
        if (null == coreData) {
            return null;
        }
        return coreData.md5;
    }

    public void setMd5(String md5) {
        if (null == coreData) {
            return;
        }

        coreData.md5 = md5;
    }

    public int getResultCode() {
        if (null == coreData) {
            // -1 means there is no coreData, and it differs from every ResultCode constant (0, 1,
            // 2, 304).
            return -1;
        }
        return coreData.resultCode;
    }

    public void setResultCode(int resultCode) {
        if (null == coreData) {
            return;
        }
        coreData.resultCode = resultCode;
    }

    public String getSignatureServer() {
        if (null == coreData) {
            return null;
        }
        return coreData.signatureServer;
    }

    public void setSignatureServer(String signatureServer) {
        if (null == coreData) {
            return;
        }

        coreData.signatureServer = signatureServer;
    }

    public int getErrorCode() {
        if (null == coreData) {
            return -1;
        }
        return coreData.errorCode;
    }

    public void setErrorCode(int errorCode) {
        if (null == coreData) {
            return;
        }
        coreData.errorCode = errorCode;
    }

    public String getErrorMsg() {
        if (null == coreData) {
            return null;
        }
        return coreData.errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        if (null == coreData) {
            return;
        }
        coreData.errorMsg = errorMsg;
    }

    public long getTimestamp() {
        if (null == coreData) {
            return 0;
        }
        return coreData.timestamp;
    }

    public void setTimestamp(long timestamp) {
        if (null == coreData) {
            return;
        }

        coreData.timestamp = timestamp;
    }


    /**
     * Returns null for a null class, or when newInstance throws, for example for a class with no
     * accessible no-arg constructor; the stack trace is printed and the exception is not rethrown.
     */
    private static Object createObj(Class<?> zClass) {
        if (null == zClass) {
            return null;
        }
        try {
            return zClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    private void initCoreData(T coreData) {
        // Index 1 picks S. For class X extends ResponseBase<A, B>, getClass() is X, so index 0
        // resolves A and index 1 resolves B.
        parsedData = (S) createObj(getActualTypeArgument(getClass(), 1));

        if (null == coreData) {
            // When no response is given, an empty T is created so the accessors have a target, and
            // parsedData is left unparsed.
            this.coreData = (T) createObj(getActualTypeArgument(getClass(), 0));
        } else {
            this.coreData = coreData;
            // Only a response supplied by the caller is parsed into parsedData.
            parsedData.parse(coreData);
        }
    }


    /**
     * 获取某个类的父类所使用的某个泛型类型。
     *
     * @param index 下标，从0开始。
     */
    private static Class<?> getActualTypeArgument(Class<?> zClass, int index) {
        if (zClass == null) {
            return null;
        }

        // Only the direct superclass is inspected, so a class whose immediate superclass is not
        // parameterized gets null.
        Type mySuperClass = zClass.getGenericSuperclass();
        if (!(mySuperClass instanceof ParameterizedType)) {
            return null;
        }

        Type[] types = ((ParameterizedType) mySuperClass).getActualTypeArguments();
        if (null != types && types.length != 0) {
            int length = types.length;
            for (int i = 0; i < length; ++i) {
                LogUtil.w(TAG, "type is :", types[i]);
            }

            // An index out of range returns null instead of throwing; with two type arguments,
            // index 2 gives null.
            if (index >= types.length) {
                LogUtil.w(TAG, "getActualTypeArgument(), index >= types.length");
                return null;
            }

            LogUtil.d(TAG, "getActualTypeArgument(), types[0] = ", types[0]);
            if (types.length > 1) {
                LogUtil.d(TAG, "getActualTypeArgument(), types[1] = ", types[1]);
            }

            return (Class<?>) types[index];
        } else {
            LogUtil.w(TAG, "getActualTypeArgument(), null == types || types.length == 0");
            return null;
        }
    }

    public static final class ResultCode {
        public static final int GET_NEW_DATA = 0;
        public static final int ERROR = 1;
        public static final int DUPLICATE = 2;
        public static final int CURRENT_DATA_IS_NEWEST = 304;
    }
}
