/*
 * Runs ObjectToFile saves and reads on a background thread and reports each result through a
 * HandlerThreadCallBack on that thread. All tasks go through one handler queue, so they run in the
 * order they were posted. A class-wide map keeps, for each path, a weak reference to the last
 * object saved there successfully.
 */
package com.ju.objtofile;

import android.os.Message;

import com.ju.lib.utils.log.LogUtil;
import com.ju.objtofile.model.ConvertBetweenObjAndByte;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransforBetweenObjectAndFile extends HandlerThreadProcess {

    private static final String TAG = "TransforBetweenObjectAndFile";

    /**
     * The references are weak, so a cached object can be garbage collected once no caller holds
     * it. Each successful save replaces the entry for its URL.
     */
    private static Map<String,WeakReference<Object>> mObjectCache = new HashMap<>();

    private static TransforBetweenObjectAndFile mInstance = null;


    public TransforBetweenObjectAndFile() {
        super("TransforBetweenObjectAndFile");
    }

    /**
     * Created on the first call and reused afterwards. The constructor is public, so other
     * instances, each with its own thread, can also exist.
     */
    public static TransforBetweenObjectAndFile getInstance(){
        if(mInstance == null){
            mInstance = new TransforBetweenObjectAndFile();
        }
        return mInstance;
    }


    public void saveObjectToFile(final Serializable obj ,
                                 final ConvertBetweenObjAndByte convert ,
                                 final String URL ,
                                 final HandlerThreadCallBack callBack){
        getmHandler().post(new Runnable() {
            @Override
            public void run() {
                int code = ObjectToFile.saveObjectToFile(obj , convert ,URL);
                if(code == ObjectToFile.ReturnCode.SUCCESS){
                    mObjectCache.put(URL,new WeakReference<>(obj));
                }
                if(callBack == null){
                    LogUtil.w(TAG,"saveObjectToFile()  callBack is null");
                    return;
                }
                callBack.onReturn(code,null);
            }
        });
    }

    public <T> void readObjectFromFile(final String url ,
                                                          final Class<T> className ,
                                                          final ConvertBetweenObjAndByte convert ,
                                                          final HandlerThreadCallBack callBack){
        getmHandler().post(new Runnable() {
            @Override
            public void run() {
                List<T> list = new ArrayList<>();
                int code = ObjectToFile.readObjectFromFile(url , convert , list , className);
                Object obj = null;
                // On SUCCESS the list holds the converter's result, which may itself be null. On
                // any other code obj stays null, so callers must go by the code.
                if(code == ObjectToFile.ReturnCode.SUCCESS && ! list.isEmpty()){
                    obj = list.get(0);
                }
                LogUtil.i(TAG , "readObjectFromFile() code : " , code , "   data : " , obj);
                if(callBack == null){
                    LogUtil.w(TAG,"readObjectFromFile()  callBack is null");
                    return;
                }
                callBack.onReturn(code,obj);
            }
        });
    }

    @Override
    public void handleOtherMessage(Message msg) {

    }
}
