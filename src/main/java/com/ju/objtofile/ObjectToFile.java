/*
 * Writes an object to a file and reads it back. A ConvertBetweenObjAndByte turns the object into
 * bytes and the bytes back into an object, and the encrypt and decrypt steps are left to that
 * converter. Both methods are static and synchronized on the class, so only one save or read runs
 * at a time across all callers. Results are integer codes from ReturnCode. Exceptions are logged
 * and turned into FAIL instead of being thrown.
 */
package com.ju.objtofile;

import com.ju.lib.utils.log.LogUtil;
import com.ju.objtofile.model.ConvertBetweenObjAndByte;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ObjectToFile {

    private static final String TAG = "ObjectToFile";

    /**
     * Size of the read buffer. A 2500-byte file is read as 1024, 1024 and 452 bytes before read
     * returns -1.
     */
    private static final int LENGTH_PER_READ_INPUTSTREAM = 1024;

    public static final class ReturnCode {
        public static final int SUCCESS = 0;
        public static final int URL_INVALID = -1;
        public static final int CONVERT_INVALID = -2;
        public static final int OBJECT_IS_NULL = -3;
        public static final int FAIL = -4;
    }

    /**
     * Checks obj, then URL, then convert, so when several are null the first failing check decides
     * the code. A null or empty byte result returns URL_INVALID, and a converter or I/O exception
     * returns FAIL. The file is written whole from the converted bytes.
     */
    public static synchronized int saveObjectToFile(Object obj , ConvertBetweenObjAndByte convert , String URL){
        LogUtil.i(TAG,"saveObjectToFile()  enter , obj = ",obj);
        long enterTime = System.currentTimeMillis();
        if(obj == null){
            LogUtil.w(TAG,"saveObjectToFile()  obj is null");
            return ReturnCode.OBJECT_IS_NULL;
        }
        if(URL == null){
            LogUtil.w(TAG,"saveObjectToFile()  path is null");
            return ReturnCode.URL_INVALID;
        }
        if(convert == null){
            LogUtil.w(TAG,"saveObjectToFile()  convert is null");
            return ReturnCode.CONVERT_INVALID;
        }
        FileOutputStream fileOutputStream = null;
        try{
            // The stream is opened, truncating the file, only once conversion gave bytes, so a
            // failed or empty conversion leaves any previous file as it was.
            byte[] bytes = convert.convertToByteWithEncrypt(obj);
            LogUtil.i(TAG,"saveObjectToFile()  obj = ",obj);
            if(bytes != null && bytes.length > 0){
                fileOutputStream = new FileOutputStream(URL);
                fileOutputStream.write(bytes);
                fileOutputStream.flush();
                return ReturnCode.SUCCESS;
            }
            else{
                LogUtil.i(TAG,"saveObjectToFile()  bytes is null or length is 0");
                return ReturnCode.URL_INVALID;
            }
        }
        catch (Exception e){
            e.printStackTrace();
            LogUtil.w(TAG,"saveObjectToFile()  exception : ",e);
        }
        finally {
            // Closing here covers both the success return and the exception path. The duration log
            // also runs on every exit that gets past the null checks.
            if(fileOutputStream != null){
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            LogUtil.i(TAG,"saveObjectToFile()  duration : ",System.currentTimeMillis() - enterTime);
        }
        return ReturnCode.FAIL;
    }

    /**
     * Gathers the whole file into memory, hands it to the converter together with cls, and appends
     * the result to list when list is non-null. The result is appended even if the converter
     * returned null, so SUCCESS does not guarantee a non-null element. A missing file or a
     * converter exception returns FAIL and leaves list unchanged.
     */
    public static synchronized <T> int readObjectFromFile(String URL, ConvertBetweenObjAndByte convert, List<T> list, Class<T> cls) {
        LogUtil.i(TAG, "readObjectFromFile()  enter");
        long enterTime = System.currentTimeMillis();
        if (URL == null) {
            LogUtil.w(TAG, "readObjectFromFile()  path is null");
            return ReturnCode.URL_INVALID;
        }
        if (convert == null) {
            LogUtil.w(TAG, "readObjectFromFile()  convert is null");
            return ReturnCode.CONVERT_INVALID;
        }
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            fileInputStream = new FileInputStream(URL);
            outputStream = new ByteArrayOutputStream();
            byte bs[] = new byte[LENGTH_PER_READ_INPUTSTREAM];
            int length;
            while ((length = fileInputStream.read(bs)) != -1) {
                outputStream.write(bs, 0, length);
            }
            byte[] bytes = outputStream.toByteArray();
            LogUtil.i(TAG, "readObjectFromFile() bytes length = ", bytes.length);
            Object obj = convert.convertToObjWithDecrypt(bytes, cls);
            if (list != null) {
                // This cast is unchecked and does nothing at run time because of erasure. A type
                // mismatch only shows up when the caller reads the element as T.
                list.add((T) obj);
            }
            return ReturnCode.SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.w(TAG, "readObjectFromFile() exception : ", e);
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            LogUtil.i(TAG, "readFileToObject()  duration : ", System.currentTimeMillis() - enterTime);
        }
        return ReturnCode.FAIL;
    }
}
