/*
 * Stores Serializable objects as strings in a named SharedPreferences file. Each object goes
 * through Java serialization, the bytes become an uppercase hex string, and reading reverses both
 * steps. Writes use commit, so they are on disk before saveObject or clear returns. Results come
 * back as ReturnCode integers, and loaded objects are handed out by appending them to a caller's
 * list.
 */
package com.ju.objtofile;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.List;
import java.util.Locale;

public class ObjectToSharePreferences {

    private static final String TAG = "ObjectToSharePreferences";

    private static final Locale DEFAULT_LOCALE = Locale.ENGLISH;

    public Context mContext;
    public String mFileName;

    public static final class ReturnCode{
        public static final int SUCCESS = 0;
        public static final int DATA_IS_NULL = -3;
        public static final int KEY_IS_NULL = -2;
        public static final int FAIL = -1;
        public static final int DATA_IS_NOT_EXIT = -4;
    }

    public ObjectToSharePreferences(String mFileName, Context context) {
        this.mFileName = mFileName;
        mContext = context;
    }

    private SharedPreferences getSharedPreferences(){
        // The preferences are fetched again on every call. MODE_MULTI_PROCESS asks the platform to
        // reload the file when another process has changed it.
        return mContext.getSharedPreferences(mFileName , Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    public void clear(){
        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Checks key before obj. A serialization failure returns FAIL without writing anything, so any
     * earlier value under the key stays in place.
     */
    public int saveObject(String key , Serializable obj){
        if(key == null){
            return ReturnCode.KEY_IS_NULL;
        }
        if(obj == null){
            return ReturnCode.DATA_IS_NULL;
        }
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        String str = ObjectToString(obj);
        if(str == null){
            return ReturnCode.FAIL;
        }
        editor.putString(key,str);
        editor.commit();
        return ReturnCode.SUCCESS;
    }

    /**
     * list must be non-null when the key exists. The loaded object is appended even when it is
     * null, alongside the FAIL code, so callers must check the code before trusting the element. A
     * missing key returns DATA_IS_NOT_EXIT and leaves list untouched.
     */
    public int readObject(String key,List<Object> list){
        if(key == null){
            return ReturnCode.KEY_IS_NULL;
        }
        SharedPreferences sharedPreferences = getSharedPreferences();
        if(sharedPreferences.contains(key)){
            Object object = stringToObject(sharedPreferences.getString(key,""));
            int retCode = (object == null ? ReturnCode.FAIL : ReturnCode.SUCCESS);
            list.add(object);
            return retCode;
        }
        return ReturnCode.DATA_IS_NOT_EXIT;
    }

    private Object stringToObject(String serStr){
        try{
            // A stored empty string yields null, which readObject reports as FAIL.
            if(TextUtils.isEmpty(serStr)){
                return null;
            }
            byte[] bs = StringToBytes(serStr);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bs);
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            Object object = objectInputStream.readObject();
            return object;
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns a hex string back into bytes, two characters per byte. Lowercase works because the
     * string is upper-cased first, and surrounding whitespace is trimmed. For "1f": '1' gives 1,
     * times 16 is 16; 'F' gives 70 minus 55, which is 15; the byte is 31. An odd length, or any
     * character outside 0-9 and A-F, returns null.
     */
    public byte[] StringToBytes(String string){
        string = string.toUpperCase(DEFAULT_LOCALE).trim();
        if(string.length() % 2 != 0){
            return null;
        }
        byte[] bytes = new byte[string.length() / 2];
        for(int i = 0; i < string.length(); i++){
            int temp = string.charAt(i);
            if(temp >= 48 && temp <= 57){
                temp -= 48;
            }
            else if(temp >= 65 && temp <= 70){
                temp -= 55;
            }
            else{
                return null;
            }
            int tt = temp * 16;
            // The loop index also moves forward here, so together with the loop's own increment
            // each pass consumes one pair. Dividing the second character's index by 2 gives the
            // pair number: characters 2 and 3 fill bytes[1].
            temp = string.charAt(++i);
            if(temp >= 48 && temp <= 57){
                temp -= 48;
            }
            else if(temp >= 65 && temp <= 70){
                temp -= 55;
            }
            else{
                return null;
            }
            temp += tt;
            bytes[i / 2] = (byte) temp;
        }
        return bytes;
    }

    private String ObjectToString(Serializable obj){
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(obj);
            String objectToString = bytesToHexString(byteArrayOutputStream.toByteArray());
            return objectToString;
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.i(TAG,"ObjectToString()  保存obj失败");
        }
        return null;
    }


    private String bytesToHexString(byte[] byteArray) {
        if(byteArray == null){
            return null;
        }
        if(byteArray.length == 0){
            return  "";
        }
        int i = 0;
        StringBuffer stringBuffer = new StringBuffer(byteArray.length);
        while(true){
            if(i >= byteArray.length){
                return stringBuffer.toString();
            }
            // Masking with 0xFF maps a negative byte into 0 to 255, so -1 becomes "ff" rather than
            // a sign-extended value. A single digit such as 10 ("a") gets a leading zero and
            // becomes "0A". This keeps every byte at exactly two characters, as StringToBytes
            // expects.
            String hexstr = Integer.toHexString(byteArray[i] & 0xFF);
            if(hexstr.length() < 2){
                stringBuffer.append(0);
            }
            stringBuffer.append(hexstr.toUpperCase(DEFAULT_LOCALE));
            i++;
        }
    }
}
