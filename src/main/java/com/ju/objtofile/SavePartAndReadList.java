/*
 * Keeps a growing list of Serializable objects in one SharedPreferences file. Each object goes
 * under its own key, "0", "1", "2" and so on, and COUNT_KEY holds how many have been saved. Saves
 * and reads run as Runnables on the inherited background thread and report through
 * HandlerThreadCallBack, so the callback runs on that thread. Saving and clear share the object's
 * lock, so the index and the stored count change together.
 */
package com.ju.objtofile;

import android.content.Context;
import android.os.Message;

import com.ju.lib.utils.file.FilePathConstants;
import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SavePartAndReadList extends HandlerThreadProcess {

    private static final String TAG = "SavePartAndReadList";

    private static final String COUNT_KEY = "COUNT_KEY";

    private Context mContext;
    private String mFileName;

    public static final class ResultCode{
        public static final int SUCCESS = 0;
        public static final int FAIL = -1;
        public static final int READ_COUNT_INVALID = -2;
        public static final int READ_DATA_NOT_COMPLETE = -3;
    }

    private ObjectToSharePreferences mObjectToSharePreferences = null;
    /**
     * The next index to write. It starts at 0 in each new instance and is changed only by this
     * instance's saves and clear.
     */
    private int mCount = 0;

    public SavePartAndReadList(String fileName ,Context context) {
        super("SavePartAndReadList");
        mContext = context;
        mFileName = fileName;
        mObjectToSharePreferences = new ObjectToSharePreferences(fileName , context);
    }

    public synchronized void clear(){
        mObjectToSharePreferences.clear();
        mCount = 0;
    }

    @Override
    public void destroy() {
        super.destroy();
        mObjectToSharePreferences.clear();
        // super.destroy runs first, so queued saves and reads are dropped before the store is
        // cleared and its file is removed. The file path is the app's SharedPreferences folder
        // plus the file name with ".xml" added.
        File file = new File(FilePathConstants.getCurrentApplicationSharePreferencePath(mContext) + File.separator + mFileName + ".xml");
        if(file.exists()){
            file.delete();
        }
    }

    public void saveObject(final Serializable obj,final HandlerThreadCallBack callBack){
        getmHandler().post(new Runnable() {
            @Override
            public void run() {
                int code;
                synchronized (SavePartAndReadList.this) {
                    // The entry is written under the current index before the count is raised and
                    // stored. With mCount 2, the object goes to key "2" and COUNT_KEY becomes 3. A
                    // failed write leaves both unchanged.
                    code = mObjectToSharePreferences.saveObject(String.valueOf(mCount) , obj);
                    if(code == ObjectToSharePreferences.ReturnCode.SUCCESS) {
                        mCount++;
                        mObjectToSharePreferences.saveObject(COUNT_KEY,mCount);
                    }
                }
                if(callBack == null){
                    LogUtil.w(TAG,"saveObjectToFile()  callBack is null");
                    return;
                }
                callBack.onReturn(code,null);
            }
        });
    }

    public void readObject(final HandlerThreadCallBack callBack){
        getmHandler().post(new Runnable() {
            @Override
            public void run() {
                int retCode = ResultCode.SUCCESS;
                // A missing count, or one that is not an Integer, gives -1. A store that was never
                // saved to, or was cleared, therefore reports READ_COUNT_INVALID with a null list
                // rather than an empty one.
                int count = getCount();
                List<Object> list = null;
                if(count < 0){
                    retCode = ResultCode.READ_COUNT_INVALID;
                }
                else {
                    list = new ArrayList<>();
                    retCode = getData(count ,list);
                }
                if(callBack == null){
                    LogUtil.w(TAG,"readObjectFromFile()  callBack is null");
                    return;
                }
                callBack.onReturn(retCode,list);
            }
        });
    }

    private int getCount(){
        int count = 0;
        List<Object> list = new ArrayList<>();
        int code = mObjectToSharePreferences.readObject(COUNT_KEY , list);
        if(code != ObjectToSharePreferences.ReturnCode.SUCCESS){
            return -1;
        }
        Object object = list.get(0);
        if(object instanceof Integer){
            count = (int)object;
        }
        else{
            return -1;
        }
        return count;
    }

    /**
     * Reads keys 0 up to count - 1 in order and stops at the first one that is missing or fails to
     * load. With count 3 and key "1" missing, list holds only item 0, i stays at 1, and the result
     * is READ_DATA_NOT_COMPLETE.
     */
    private int getData(int count , List<Object> list){
        if(count <= 0){
            return ResultCode.SUCCESS;
        }
        List<Object> tempList = new ArrayList<>();
        int i = 0;
        for(i = 0; i < count; i++){
            int retCode = mObjectToSharePreferences.readObject(String.valueOf(i) , tempList);
            if(retCode != ObjectToSharePreferences.ReturnCode.SUCCESS){
                break;
            }
            list.add(tempList.get(0));
            tempList.clear();
        }
        if(i == count){
            return ResultCode.SUCCESS;
        }
        else{
            return ResultCode.READ_DATA_NOT_COMPLETE;
        }
    }

    @Override
    public void handleOtherMessage(Message msg) {

    }
}
