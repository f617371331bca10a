package com.ju.video.util;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds only static members, so the cached key and IV are shared by every caller in the process.
 */
public class MediaEncryptionUtils {
    private static final String TAG = "MediaEncryptionUtils";
    private static final String ENCODE = "UTF-8";
    /**
     * Size in bytes (1,048,576) of the region that is hashed, backed up and restored; encryptFile
     * leaves smaller files unchanged.
     */
    private static final int ONEMBLONG = 1024 * 1024;
    /**
     * Empty means not fetched yet; getCryptKey and getCryptIv fill these. checkBackupFile reads
     * the fields directly, so a getter must already have run.
     */
    private static String cryptKey = "";
    private static String cryptIv = "";


    /**
     * Lowercase digits indexed by nibble value, used by toHexString.
     */
    private static char[] hexChar = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Returns true both when the file was changed and when it is left alone on purpose (under 1
     * MiB, no valid ranges, or already changed). Returns false for a missing path, a size mismatch
     * or no rawMd5 slot. A non-numeric range bound throws NumberFormatException out of this
     * method.
     */
    public static boolean encryptFile(String filePath, String params, String[] rawMd5, Long fileSize) throws IOException, NoSuchAlgorithmException {
        LogUtil.i(TAG, "encryptFile, params:", params, rawMd5, fileSize);
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(filePath)) {
            LogUtil.e(TAG, "encryptFile fail, file path is null", (System.currentTimeMillis() - start), "ms");
            return false;
        }

        // Parsed before the size check; a null result (no key or IV, bad params) becomes a no-op
        // through needCrypt below.
        JSONArray jsonArray = parseCryptParams(params);
        LogUtil.i(TAG, "encryptFile, parseCryptParams:", (System.currentTimeMillis() - start), "ms");

        File file = new File(filePath);
        if (!checkFilseSize(fileSize, file.length())) {
            LogUtil.e(TAG, "encryptFile fail, file size not equal:", (System.currentTimeMillis() - start), "ms");
            return false;
        }
        // Files under 1 MiB are never modified, because the backup needs a full 1 MiB read; for
        // example, 500,000 bytes returns true at once.
        if (file.length() < ONEMBLONG) {
            LogUtil.i(TAG, "encryptFile, file size less than 1M, no need to encrypt:", (System.currentTimeMillis() - start), "ms");
            return true;
        }
        if (!needCrypt(jsonArray)) {
            LogUtil.i(TAG, "encryptFile, no need to crypt:", (System.currentTimeMillis() - start), "ms");
            return true;
        }
        // Hash of at most the first 1 MiB, taken before any byte changes.
        String md5 = getMD5Code(file, ONEMBLONG);
        // A non-empty recorded hash that differs from the current one means the first MiB has
        // already been changed, so the offsets are not added a second time. When the hashes match,
        // the file is processed again.
        if (checkFilseMd5Invalid(md5, rawMd5) && !md5.equals(rawMd5[0])) {
            LogUtil.i(TAG, "encryptFile, already encrypted, return directly:", (System.currentTimeMillis() - start), "ms");
            return true;
        }
        // The raw md5 is handed back in rawMd5[0]; without it the file could not be decrypted.
        if (rawMd5 == null || rawMd5.length == 0) {
            // Both null and zero-length arrays reach this point, because checkFilseMd5Invalid
            // returns false for them.
            LogUtil.e(TAG, "encryptFile fail, no rawMd5 slot:", (System.currentTimeMillis() - start), "ms");
            return false;
        }
        // The backup is taken before any range is modified, so it holds the original first MiB
        // encrypted with the cached key and IV. A failure is only logged and encryption goes on,
        // which leaves decryptFile without a fallback.
        if (!bakupFile(filePath, filePath + ".bak", 0, ONEMBLONG, getCryptKey(), getCryptIv())) {
            LogUtil.i(TAG, "encryptFile, bakupFile failed.");
        }
        LogUtil.i(TAG, "encryptFile, bakupFile:", (System.currentTimeMillis() - start), "ms");
        // Only an empty slot is filled; a non-empty slot that reaches here already equals md5,
        // since the mismatch case returned above.
        if (listIsBlank(rawMd5)) {
            rawMd5[0] = md5;
        }

        // Entries are re-parsed here without checks because needCrypt already validated all of
        // them. Each byte in [start, end) gets the method value added; for example, method 3 turns
        // 0x10 into 0x13.
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String data = jsonObject.getString("data");
            String method = jsonObject.getString("method");
            String[] split = data.split("-");
            int startPosition = Integer.parseInt(split[0]);
            int endPosition = Integer.parseInt(split[1]);
            int ops = Integer.parseInt(method);
            cryptFile(file, startPosition, endPosition, ops);
        }
        LogUtil.i(TAG, "encryptFile finished, encryptFile:", (System.currentTimeMillis() - start), "ms");
        return true;
    }

    /**
     * Returns true when the file ends up matching rawMd5[0], when no hash was recorded, or when
     * the backup restore works. Returns false for a missing path, a size mismatch or a failed
     * fallback.
     */
    public static boolean decryptFile(String filePath, String params, String[] rawMd5, Long fileSize) throws IOException, NoSuchAlgorithmException {
        LogUtil.i(TAG, "decryptFile, params:", params, rawMd5, fileSize);
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(filePath)) {
            LogUtil.e(TAG, "decryptFile fail, file path is null", (System.currentTimeMillis() - start), "ms");
            return false;
        }

        File file = new File(filePath);
        if (!checkFilseSize(fileSize, file.length())) {
            LogUtil.e(TAG, "decryptFile, file size not equal:", (System.currentTimeMillis() - start), "ms");
            return false;
        }

        // encryptFile writes rawMd5[0] only on the path that changes bytes, so an empty entry is
        // taken to mean the file was never changed.
        if (checkArrayBlank(rawMd5)) {
            LogUtil.i(TAG, "decryptFile, rawMd5 is blank, return directly:", (System.currentTimeMillis() - start), "ms");
            return true;
        }
        String md5 = getMD5Code(file, ONEMBLONG);
        // A match means the first MiB is already original, so the offsets are not subtracted
        // again.
        if (checkFilseMd5Invalid(md5, rawMd5) && md5.equals(rawMd5[0])) {
            LogUtil.i(TAG, "decryptFile, not encrypted, return directly:", (System.currentTimeMillis() - start), "ms");
            return true;
        }
        // Parsing here also fills cryptKey and cryptIv through the getters; checkBackupFile later
        // reads those fields directly.
        JSONArray jsonArray = parseCryptParams(params);
        LogUtil.i(TAG, "decryptFile, parseCryptParams:", (System.currentTimeMillis() - start), "ms");
        // Missing or invalid ranges go straight to the backup fallback.
        if (!needCrypt(jsonArray)) {
            LogUtil.e(TAG, "decryptFile, no need to decrypt:", (System.currentTimeMillis() - start), "ms");
        } else {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String data = jsonObject.getString("data");
                String method = jsonObject.getString("method");
                String[] split = data.split("-");
                int startPosition = Integer.parseInt(split[0]);
                int endPosition = Integer.parseInt(split[1]);
                int ops = Integer.parseInt(method);
                // Negating method undoes the per-byte addition modulo 256; for example, 0xFE plus
                // 3 wrapped to 0x01, and minus 3 gives 0xFE again. Addition commutes, so undoing
                // in the same order still cancels, even for overlapping ranges.
                cryptFile(file, startPosition, endPosition, ops * -1);
            }
            // Verification covers at most the first 1 MiB, the same region encryptFile hashed.
            md5 = getMD5Code(file, ONEMBLONG);
            if (checkFilseMd5Invalid(md5, rawMd5) && md5.equals(rawMd5[0])) {
                LogUtil.i(TAG, "decryptFile, decrypted success:", (System.currentTimeMillis() - start), "ms");
                return true;
            }
        }
        return checkBackupFile(file, start);
    }

    private static boolean checkBackupFile(File file, long start) throws IOException {
        String backFile = file + ".bak";
        LogUtil.i(TAG, "decryptFile, decrypted failed, will use backup file.", backFile);
        if (backFile == null || backFile.length() == 0) {
            LogUtil.e(TAG, "decryptFile, decrypted fail:", (System.currentTimeMillis() - start), "ms");
            return false;
        }
        File f = new File(backFile);
        if (f.exists()) {
            // java.nio.file.Files is only available from API 26.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                LogUtil.e(TAG, "Android version need " + Build.VERSION_CODES.O + ", now is", Build.VERSION.SDK_INT);
                return false;
            }
            byte[] bytes = Files.readAllBytes(f.toPath());
            // The backup holds 1 MiB of plaintext plus PKCS5 padding, so a good decrypt yields
            // exactly 1 MiB; a wrong key or a damaged backup yields null.
            bytes = decrypt(bytes, cryptKey, cryptIv);
            if (bytes == null) {
                return false;
            }
            // Writes exactly 1 MiB at offset 0; if fewer decrypted bytes exist, the write throws
            // inside updateFile and false comes back.
            boolean res = updateFile(file, bytes, 0, ONEMBLONG);
            if (res) {
                LogUtil.i(TAG, "decryptFile, decrypted success with bakup file:", (System.currentTimeMillis() - start), "ms");
                return true;
            }
        } else {
            LogUtil.e(TAG, "decryptFile, backupFile not exists:", backFile);
        }
        LogUtil.e(TAG, "decryptFile, decrypted fail:", (System.currentTimeMillis() - start), "ms");
        return false;
    }

    /**
     * Passes only when an expected size is given, is non-zero and equals the local length. For
     * example, 2048 expected with 2048 on disk passes, while null or 0 always fails, even for an
     * empty file.
     */
    private static boolean checkFilseSize(Long expect, long current) {
        LogUtil.i(TAG, "fileSize:", expect, "localSize:", current);
        if (expect == null
                || expect == 0
                || current != expect) {
            return false;
        }
        return true;
    }

    /**
     * Returns true when both a local hash and a non-empty rawMd5[0] are present, meaning the two
     * can be compared; the callers then test equality themselves.
     */
    private static boolean checkFilseMd5Invalid(String localMd5, String[] rawMd5) {
        if (localMd5 == null
                || rawMd5 == null
                || rawMd5.length <= 0
                || TextUtils.isEmpty(rawMd5[0])) {
            return false;
        }
        return true;
    }

    /**
     * True for null, a zero-length array or an empty first element; later elements are ignored.
     */
    private static boolean checkArrayBlank(String[] strArray) {
        if (strArray == null
                || strArray.length == 0
                || TextUtils.isEmpty(strArray[0])) {
            return true;
        }
        return false;
    }

    /**
     * Gives the same answer as checkArrayBlank. A null argument is replaced only in the local
     * variable by {""}, so it counts as blank, and the caller's array is not touched.
     */
    private static boolean listIsBlank(String[] rawMd5) {
        if (rawMd5 == null) {
            rawMd5 = new String[]{""};
        }
        if (rawMd5.length == 0
                || TextUtils.isEmpty(rawMd5[0])) {
            return true;
        }
        return false;
    }


    /**
     * Checks every entry before any byte changes, so either all ranges apply or none do. Each
     * entry needs non-empty data and method, data shaped "start-end", and end greater than start,
     * so "100-50" or "5" fails. A non-numeric bound throws instead of returning false, and method
     * itself is not parsed here.
     */
    private static boolean needCrypt(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.size() == 0) {
            return false;
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String data = jsonObject.getString("data");
            String method = jsonObject.getString("method");
            if (data == null || method == null || data.length() == 0 || method.length() == 0) {
                LogUtil.i(TAG, "crypt params invalid.");
                return false;
            }
            // A leading minus sign adds a third part, so "-5-10" splits into "", "5", "10" and is
            // rejected.
            String[] split = data.split("-");
            if (split.length != 2) {
                LogUtil.i(TAG, "crypt params invalid.");
                return false;
            }
            int startPosition = Integer.parseInt(split[0]);
            int endPosition = Integer.parseInt(split[1]);
            if (endPosition <= startPosition) {
                LogUtil.i(TAG, "crypt params invalid.");
                return false;
            }
        }
        return true;
    }

    /**
     * Writes an AES-encrypted copy of exactly 1 MiB, read from startPosition, through a ".tmp"
     * file that is synced and then renamed, so a partly written backup does not carry the final
     * name. endPosition is only logged.
     */
    private static boolean bakupFile(String filePath, String backFilePath, long startPosition, long endPosition, String cryptKey, String cryptIv) throws IOException {
        LogUtil.i(TAG, "bakupFile startPosition", startPosition, "endPosition", endPosition);
        if (backFilePath == null || backFilePath.isEmpty()) {
            return false;
        }
        File backFile = new File(backFilePath);
        // An existing non-empty backup is kept, so repeated encryptFile calls keep the copy of the
        // original bytes.
        if (backFile.exists() && backFile.length() != 0) {
            LogUtil.i(TAG, "bakupFile exists");
            return true;
        }
        RandomAccessFile accessFile = null;
        FileOutputStream fileOutputStream = null;
        File tmpFile = new File(backFilePath + ".tmp");
        try {
            accessFile = new RandomAccessFile(filePath, "r");
            accessFile.seek(startPosition);
            fileOutputStream = new FileOutputStream(tmpFile);
            byte[] original = new byte[ONEMBLONG];
            // One read must fill the whole 1 MiB buffer; a short read returns false before
            // anything is written.
            int length = accessFile.read(original);
            if (ONEMBLONG != length) {
                return false;
            }
            byte[] bytes = encrypt(original, cryptKey, cryptIv);
            if (bytes == null) {
                return false;
            }
            fileOutputStream.write(bytes, 0, bytes.length);
            fileOutputStream.flush();
            // The sync forces the data to disk before the rename exposes it under the backup name.
            fileOutputStream.getFD().sync();
            fileOutputStream.close();
            if (!tmpFile.renameTo(backFile)) {
                LogUtil.e(TAG, "renameTo fail");
            }
            LogUtil.i(TAG, "bakupFile success");
            return true;
        } catch (Throwable t) {
            // any failure leaves the backup incomplete and reports false
        } finally {
            if (accessFile != null) {
                accessFile.close();
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    LogUtil.e(TAG, "fileOutputStream closed exception", e);
                }
            }
        }
        return false;
    }

    /**
     * @return 是否加密成功
     */
    private static boolean cryptFile(File file, int startPosition, int endPosition, int method) throws IOException {
        // Adds method to each byte in [startPosition, endPosition) in place, wrapping modulo 256,
        // so a negative method undoes a positive one. The whole range is buffered at once, and any
        // error is caught and reported only through the return value.
        LogUtil.i(TAG, "cryptFile startPosition:", startPosition, "endPosition:", endPosition, "ops:", method);
        long start = System.currentTimeMillis();
        RandomAccessFile accessFile = null;
        boolean result = true;
        try {
            accessFile = new RandomAccessFile(file, "rw");
            long pointer = startPosition;
            accessFile.seek(pointer);
            // mark records where the bytes just read must be written back, because read moves the
            // file pointer past them.
            long mark = accessFile.getFilePointer();

            int length = endPosition - startPosition;
            byte[] tempBuf = new byte[length];
            byte[] tempBuf2 = new byte[length];
            int readLen = 0;
            // A full read covers the whole range in the first pass and mark reaches endPosition,
            // which ends the loop. A range running past end of file is cut short at EOF, and one
            // starting beyond EOF changes nothing.
            while (-1 != (readLen = accessFile.read(tempBuf)) && mark < endPosition) {
                accessFile.seek(mark);
                for (int j = 0; j < readLen; j++) {
                    // The cast keeps the low 8 bits; for example, 0x7F plus 3 gives 0x82.
                    tempBuf2[j] = (byte) (tempBuf[j] + method);
                }
                accessFile.write(tempBuf2, 0, readLen);
                pointer += readLen;
                mark += readLen;
                accessFile.seek(pointer);
            }
            // The sync makes the changed bytes durable before the caller hashes the file.
            accessFile.getFD().sync();
            LogUtil.i(TAG, "cryptFile success, use time:", (System.currentTimeMillis() - start), "ms");
        } catch (Throwable t) {
            result = false;
        } finally {
            if (accessFile != null) {
                accessFile.close();
            }
        }
        return result;
    }

    /**
     * Overwrites end - start bytes at offset start with the head of bytes. bytes must hold at
     * least that many entries, or the write throws and false is returned; the file length is never
     * reduced.
     */
    private static boolean updateFile(File file, byte[] bytes, long start, long end) throws IOException {
        LogUtil.i(TAG, "updateFile startPosition:", start, "endPosition:", end, "data length:", bytes.length);
        RandomAccessFile accessFile = null;
        try {
            accessFile = new RandomAccessFile(file, "rw");
            accessFile.seek(start);
            accessFile.write(bytes, 0, (int) (end - start));
            accessFile.getFD().sync();
            LogUtil.i(TAG, "updateFile success");
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, "updateFile fail:", e.getMessage());
        } finally {
            if (accessFile != null) {
                accessFile.close();
            }
        }
        return false;
    }

    /**
     * Turns the Base64 AES params into a JSON array of entries with "data" and "method" fields.
     * Returns null when the key or IV cannot be obtained or parsing throws. Calling the getters
     * here is what fills cryptKey and cryptIv for later direct use.
     */
    public static JSONArray parseCryptParams(String encrypted) throws IOException {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(getCryptKey()) || TextUtils.isEmpty(getCryptIv())) {
            LogUtil.i(TAG, "parseCryptParams failed. cryptKey or cryptIv is empty");
            return null;
        }
        // AESDecrypt returns null on bad input, a wrong key or an API level below 26.
        String decrypted = AESDecrypt(encrypted, cryptKey, cryptIv);
        LogUtil.i(TAG, "AESDecrypt use time:", (System.currentTimeMillis() - start), "ms");

        JSONArray jsonArray = null;
        try {
            jsonArray = JSONArray.parseArray(decrypted);
        } catch (Exception e) {
            LogUtil.e(TAG, "parseCryptParams fail:", e.getMessage());
        }
        return jsonArray;
    }

    /**
     * Hashes the file from its start, stopping once the read count times 8192 reaches maxByteSize;
     * with full reads that is 128 reads, exactly 1 MiB. Read errors are logged, and the hash of
     * whatever was read is still returned.
     */
    private static String getMD5Code(File file, Integer maxByteSize) throws IOException, NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            final int bufferSize = 8192;
            byte[] buffer = new byte[bufferSize];
            int len;
            int readBytes = 0;
            while ((len = in.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, len);
                readBytes++;
                // Counts reads rather than bytes, so every read counts as 8192 bytes whatever its
                // length.
                if (maxByteSize != null
                        && readBytes * bufferSize >= maxByteSize) {
                    break;
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "FileInputStream read fail exception:", e.getMessage());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "close FileInputStream fail exception:", e.getMessage());
            }
        }
        byte[] md5Bytes = messageDigest.digest();
        return toHexString(md5Bytes);
    }

    /**
     * Emits two lowercase hex digits per byte, high nibble first. The mask stops sign extension,
     * so byte 0xAB (-85) gives "a" then "b", and a 16-byte MD5 gives 32 characters.
     */
    private static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            sb.append(hexChar[(b[i] & 0xf0) >>> 4]);
            sb.append(hexChar[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    // 生成Key
    private static SecretKeySpec getKey(String pwd) throws UnsupportedEncodingException {
        // Builds a 32-byte AES key from the UTF-8 bytes of pwd; for example, a 5-byte password
        // fills bytes 0 to 4 and leaves 27 zeros. A null pwd throws NullPointerException, which
        // each caller's catch turns into a null result.
        int len = 0;
        byte[] arr = new byte[32]; // 创建一个空的32位字节数组（默认值为0）

        Arrays.fill(arr, (byte) 0); // 默认值为0
        byte[] pwdBytes = pwd.getBytes(ENCODE);
        len = pwdBytes.length;
        // 长度做判断，否则会出异常
        if (len > arr.length) {
            len = arr.length;
        }
        // 将pwdBytes中的前len个数组元素复制到arr数组中去，arr数组不够的全部补0
        System.arraycopy(pwdBytes, 0, arr, 0, len);
        return new SecretKeySpec(arr, "AES");
    }

    /**
     * AES加密
     *
     * @param content 要加密的文本
     * @param pwd     加密密码
     * @param iv      加密向量
     * @return 加密后的文本
     */
    private static String AESEncrypt(String content, String pwd, String iv) {
        // Returns the Base64 of the AES/CBC/PKCS5 ciphertext, or null on any failure. CBC needs
        // the IV's UTF-8 bytes to be exactly 16 long, otherwise init throws and null is returned.
        if (pwd == null || iv == null) {
            LogUtil.i(TAG, "AESEncrypt, password or iv is null");
            return null;
        }
        try {
            // java.util.Base64 is only available from API 26, hence the version gate.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                LogUtil.e(TAG, "Android version need " + Build.VERSION_CODES.O + ", now is", Build.VERSION.SDK_INT);
                return null;
            }
            SecretKeySpec secretKey = getKey(pwd);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes(ENCODE));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
            byte[] results = cipher.doFinal(content.getBytes(ENCODE));
            return Base64.getEncoder().encodeToString(results);
        } catch (Exception e) {
            LogUtil.e(TAG, "AESEncrypt", e.getMessage());
        }
        return null;
    }

    /**
     * AES解密
     *
     * @param content 待解密内容
     * @param pwd     解密密码
     * @param iv      解密向量
     * @return 解密后的内容
     */
    private static String AESDecrypt(String content, String pwd, String iv) {
        // Reverses AESEncrypt: Base64-decodes, decrypts and reads the result as UTF-8. Null
        // content, bad Base64, a wrong key or bad padding all end in the catch and give null.
        if (pwd == null || iv == null) {
            LogUtil.i(TAG, "AESDecrypt, password or iv is null");
            return null;
        }
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                LogUtil.e(TAG, "Android version need " + Build.VERSION_CODES.O + ", now is", Build.VERSION.SDK_INT);
                return null;
            }
            SecretKeySpec secretKey = getKey(pwd);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes(ENCODE));
            byte[] encryptBytes = Base64.getDecoder().decode(content);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// "算法/模式/补码方式"
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
            byte[] decryptBytes = cipher.doFinal(encryptBytes); // 解密
            return new String(decryptBytes, ENCODE);
        } catch (Exception e) {
            LogUtil.e(TAG, "AESDecrypt", e.getMessage());
        }
        return null;
    }

    /**
     * 对文件进行加密(AES256算法加密)
     *
     * @param clearByte 待加密文件字节流
     * @return 加密后文件字节流
     */
    private static byte[] encrypt(byte[] clearByte, String cryptKey, String cryptIv) {
        // Byte-array AES/CBC/PKCS5 with the same key derivation as the string methods. Output is
        // padded to the next 16-byte block, so 1,048,576 bytes in gives 1,048,592 out; returns
        // null on failure.
        if (cryptKey == null || cryptIv == null) {
            LogUtil.i(TAG, "encrypt, password or iv is null");
            return null;
        }
        byte[] cryptByte = null;
        try {
            SecretKeySpec key = getKey(cryptKey);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(cryptIv.getBytes(ENCODE)));
            cryptByte = cipher.doFinal(clearByte);
        } catch (Exception e) {
            LogUtil.e(TAG, "encrypt", e.getMessage());
        }
        return cryptByte;
    }

    /**
     * 对文件进行解密(AES256解密算法进行解密)
     *
     * @param cryptByte 待解密文件内容
     * @return 解密后文件内容
     */
    private static byte[] decrypt(byte[] cryptByte, String cryptKey, String cryptIv) {
        // Inverse of encrypt. A null key or IV raises an exception that is caught and yields null,
        // as does a padding error from a wrong key.
        byte[] clearByte = null;
        try {
            SecretKeySpec key = getKey(cryptKey);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            //初始化
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(cryptIv.getBytes(ENCODE)));
            clearByte = cipher.doFinal(cryptByte);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "decrypt", e.getMessage());
        }
        return clearByte;
    }

    /**
     * Asks EncryptionManager only while the cache is empty; a null or empty answer means it is
     * asked again on the next call.
     */
    private static String getCryptKey() {
        if (TextUtils.isEmpty(cryptKey)) {
            cryptKey = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_UNIFIEDSDK_OFFLINECACHE_KEY);
        }
        return cryptKey;
    }

    /**
     * Same lazy caching as getCryptKey, for the IV.
     */
    private static String getCryptIv() {
        if (TextUtils.isEmpty(cryptIv)) {
            cryptIv = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_UNIFIEDSDK_OFFLINECACHE_IV);
        }
        return cryptIv;
    }
}
