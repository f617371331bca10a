/*
 * Supplies the signing keys, AES values and GSLB addresses defined by IKeyStore, fetching each
 * from EncryptionManager's encryption by KeyId on first use and caching it in a field. When the
 * lookup yields null, most string getters log and return "" without caching, so the next call
 * looks it up again. getMd5Key instead caches "", and the three GSLB getters return null without
 * logging. The byte getters derive their values from string lookups: UTF-8 encoding of the update
 * key, and Base64 decoding of the RSA key.
 */
package com.ju.lib.datacommunication.network.http.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.lib.datacommunication.network.http.IKeyStore;

import java.io.UnsupportedEncodingException;

public class DefaultKeyStore implements IKeyStore {
  
  private static final String TAG    = "DefaultKeyStore";
  
  /**
   * Unlike the other caches, this one stores "" after a failed lookup, so a missing key is fetched
   * and logged only once.
   */
  private String MD5_KEY=null;
  
  private String MD5_UPDATE_KEYS=null;
  
  /**
   * Derived from getMd5UpdateKey; stays null while that key is empty, so the conversion is retried
   * on later calls.
   */
  private byte[] MD5_UPDATE_KEY_BYTES=null;
  
  private String COMMON_SIGN_KEY=null;
  
  private String EDU_SIGN_KEY=null;
  private String GSLB_IP_FIT=null;
  private String GSLB_IP_SIT=null;
  private String GSLB_IP_UT=null;
  
  private byte[] RSA_SIGN_KEY=null;
  
  private String DYNAMIC_ADDRESS_KEY=null;
  
  private String DYNAMIC_ADDRESS_VALUE=null;
  
  private String AES_IV=null;
  
  public DefaultKeyStore() {
  
  }
  
  @Override
  public String getMd5Key() {
    if(MD5_KEY == null) {
      MD5_KEY = EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_COMMUNICATION_MD5KEY);
      if(MD5_KEY == null) {
        // Caching "" makes the null check above false on later calls, stopping further lookups.
        MD5_KEY = "";
        HttpLog.e(TAG, "MD5_KEY is null");
      }
    }
    return MD5_KEY;
  }
  
  @Override
  public String getMd5UpdateKey() {
    if(MD5_UPDATE_KEYS == null) {
      MD5_UPDATE_KEYS = EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_COMMUNICATION_GSLB_KEYS);
      if(MD5_UPDATE_KEYS == null) {
        HttpLog.e(TAG, "MD5_UPDATE_KEYS is null");
        // Nothing is cached, so each call repeats the lookup and the error log until the key
        // becomes available.
        return "";
      }
    }
    return MD5_UPDATE_KEYS;
  }
  
  @Override
  public byte[] getMd5UpdateKeyByte() {
    if(MD5_UPDATE_KEY_BYTES == null) {
      try {
        String keyStr = getMd5UpdateKey();
        if(TextUtils.isEmpty(keyStr)){
          // A new empty array is returned on each call instead of being cached, because the key
          // may become available later.
          return new byte[0];
        }
        // Java guarantees UTF-8 support, so the catch below is reached only if the runtime lacks
        // that charset.
        MD5_UPDATE_KEY_BYTES = keyStr.getBytes("UTF-8");
      } catch (UnsupportedEncodingException e) {
        HttpLog.e(TAG,"MD5_UPDATE_KEY_BYTES UnsupportedEncodingException");
        // Keeps the cache empty so a later call tries the conversion again.
        MD5_UPDATE_KEY_BYTES = null;
        return new byte[0];
      }
    }
    return MD5_UPDATE_KEY_BYTES;
  }
  
  @Override
  public String getCommonSignKey() {
    if(COMMON_SIGN_KEY == null) {
      COMMON_SIGN_KEY = EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_COMMUNICATION_PUBLICKEYSTRING);
      if(COMMON_SIGN_KEY == null) {
        HttpLog.e(TAG, "COMMON_SIGN_KEY is null");
        return "";
      }
    }
    return COMMON_SIGN_KEY;
  }
  
  @Override
  public String getEduSignKey() {
    if(EDU_SIGN_KEY == null) {
      EDU_SIGN_KEY = EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_COMMUNICATION_PUBLICKEYSTRING_EDU);
      if(EDU_SIGN_KEY == null) {
        HttpLog.e(TAG, "EDU_SIGN_KEY is null");
        return "";
      }
    }
    return EDU_SIGN_KEY;
  }
  
  
  @Override
  public byte[] getRSASignKey() {
    if(RSA_SIGN_KEY == null) {
      String encryptString = EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_COMMUNICATION_RSA_PUBLICKEYS);
      if(encryptString == null) {
        HttpLog.e(TAG, "RSA_SIGN_KEY is null");
        // Returns an empty array without caching, so the lookup is retried on the next call.
        return new byte[0];
      }
      // Base64.DEFAULT tolerates line breaks in the stored string; the decoded bytes are cached
      // and the same array is returned each time.
      RSA_SIGN_KEY = Base64.decode(encryptString, Base64.DEFAULT);
    }
    return RSA_SIGN_KEY;
  }
  
  @Override
  public String getDynamicAddressKey() {
    if(DYNAMIC_ADDRESS_KEY == null) {
      DYNAMIC_ADDRESS_KEY = EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_COMMUNICATION_AES_DA_KEY);
      if(DYNAMIC_ADDRESS_KEY == null) {
        HttpLog.e(TAG, "DYNAMIC_ADDRESS_KEY is null");
        return "";
      }
    }
    return DYNAMIC_ADDRESS_KEY;
  }
  
  @Override
  public String getDynamicAddressValue() {
    if(DYNAMIC_ADDRESS_VALUE == null) {
      DYNAMIC_ADDRESS_VALUE = EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_COMMUNICATION_AES_DA_VALUE);
      if(DYNAMIC_ADDRESS_VALUE == null) {
        HttpLog.e(TAG, "DYNAMIC_ADDRESS_VALUE is null");
        return "";
      }
    }
    return DYNAMIC_ADDRESS_VALUE;
  }
  
  @Override
  public String getAESIv() {
    if(AES_IV == null) {
      AES_IV = EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_COMMUNICATION_AES_IV);
      if(AES_IV == null) {
        HttpLog.e(TAG, "AES_IV is null");
        return "";
      }
    }
    return AES_IV;
  }
  
  @Override
  public String getGslbIpFit(){
    if (GSLB_IP_FIT == null){
      // With no fallback here, a null result is returned to the caller and the lookup repeats on
      // every call.
      GSLB_IP_FIT = EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_COMMUNICATION_GSLB_IP_FIT);
    }
    return GSLB_IP_FIT;
  }
  
  @Override
  public String getGslbIpSit(){
    if (GSLB_IP_SIT == null){
      GSLB_IP_SIT = EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_COMMUNICATION_GSLB_IP_SIT);
    }
    return GSLB_IP_SIT;
  }
  
  @Override
  public String getGslbIpUT(){
    if (GSLB_IP_UT == null){
      GSLB_IP_UT = EncryptionManager.getEncryption().getSecretKey(KeyId.BASELIB_COMMUNICATION_GSLB_IP_UT);
    }
    return GSLB_IP_UT;
  }
  
  @Override
  public String decryptBase64(String base64Str) {
    // Passes the argument straight to the encryption object's fb method, with no caching or null
    // handling of its own.
    return EncryptionManager.getEncryption().fb(base64Str);
  }
}
