/*
 * Groups file-system helpers for Android: setting mode and owner by path or descriptor, writing
 * strings or bytes to a file, CRC32 checksums, pruning old files, recursive deletion and
 * stream-to-file copying. The setPermissions overloads use android.system.Os on API 21 and above
 * and otherwise call android.os.FileUtils by reflection. The setFilePermissionsUsingReflection
 * methods and copyToFileOrThrow go through that reflected class on every API level. The
 * setPermissions overloads report failure through a return code; the other methods either throw or
 * return false.
 */
package com.ju.lib.utils.file;

import android.os.Build;
import android.system.ErrnoException;
import android.system.Os;
import android.util.Log;

import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class AndroidOsFileUtils {
    private static final String TAG = "AndroidOsFileUtils";

    /**
     * These are POSIX mode bits written in hex: S_IRUSR 0x100 is octal 0400 and S_IRWXU 0x1c0 is
     * 0700. Combine them with |, for example S_IRWXU|S_IRGRP|S_IROTH = 0x1e4, which is 0744.
     */
    public static final int S_IXOTH = 0x1;
    public static final int S_IWOTH = 0x2;
    public static final int S_IROTH = 0x4;
    public static final int S_IRWXO = 0x7;
    public static final int S_IXGRP = 0x8;
    public static final int S_IWGRP = 0x10;
    public static final int S_IRGRP = 0x20;
    public static final int S_IRWXG = 0x38;
    public static final int S_IXUSR = 0x40;
    public static final int S_IWUSR	= 0x80;
    public static final int S_IRUSR = 0x100;
    public static final int S_IRWXU = 0x1c0;

    /**
     * chmod(), and chown() if uid or gid is non-negative
     * @param file
     */
    public static int setPermissions(File file, int mode, int uid, int gid) {
        return setPermissions(file.getAbsolutePath(), mode, uid, gid);
    }

    /**
     * Returns 0 on success, the errno of the first failing call, or -1 if the reflective fallback
     * throws.
     */
    public static int setPermissions(String file, int mode, int uid, int gid) {
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                // chmod runs first; if it fails, chown is never attempted.
                Os.chmod(file, mode);
            } catch (ErrnoException e) {
                LogUtil.w(TAG, "Failed to chmod(" + file + "): " + e);
                return e.errno;
            }

            // When both ids are negative, chown is skipped. If only one is negative, it is still
            // passed to chown, where POSIX treats -1 as "leave unchanged".
            if (uid >= 0 || gid >= 0) {
                try {
                    Os.chown(file, uid, gid);
                } catch (ErrnoException e) {
                    LogUtil.w(TAG, "Failed to chown(" + file + "): " + e);
                    return e.errno;
                }
            }
            return 0;
        } else {
            try {
                Class<?> fileUtilsClass = Class.forName("android.os.FileUtils");
                Method setPermissionsMethod = fileUtilsClass.getDeclaredMethod("setPermissions", String.class, int.class, int.class, int.class);
                // The boxed result is unboxed here, and any reflection failure, such as a missing
                // method, lands in the catch and yields -1.
                return (Integer) setPermissionsMethod.invoke(null, file, mode, uid, gid);
            } catch (Exception e) {
                LogUtil.e(TAG, "setPermissions error --> " + e);
                return -1;
            }
        }
    }

    public static int setPermissions(FileDescriptor fd, int mode, int uid, int gid) {
        // Follows the same rules as the path overload, but fchmod and fchown act on the open file
        // itself rather than on a name.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                Os.fchmod(fd, mode);
            } catch (ErrnoException e) {
                LogUtil.w(TAG, "Failed to fchmod(): " + e);
                return e.errno;
            }

            if (uid >= 0 || gid >= 0) {
                try {
                    Os.fchown(fd, uid, gid);
                } catch (ErrnoException e) {
                    LogUtil.w(TAG, "Failed to fchown(): " + e);
                    return e.errno;
                }
            }
            return 0;
        } else {
            try {
                Class<?> fileUtilsClass = Class.forName("android.os.FileUtils");
                Method setPermissionsMethod = fileUtilsClass.getDeclaredMethod("setPermissions", FileDescriptor.class, int.class, int.class, int.class);
                return (Integer) setPermissionsMethod.invoke(null, fd, mode, uid, gid);
            } catch (Exception e) {
                LogUtil.e(TAG, "setPermissions error --> " + e);
                return -1;
            }
        }
    }

    /**
     * Unlike setPermissions, this overload propagates every reflection failure to the caller, and
     * it takes the mode from getPermissionMode instead of from a parameter.
     */
    public static void setFilePermissionsUsingReflection(String path) throws Exception {
        Class<?> fileUtilsClass = Class.forName("android.os.FileUtils");
        Method setPermissionsMethod = fileUtilsClass.getDeclaredMethod("setPermissions", String.class, int.class, int.class, int.class);
        int fileMode = getPermissionMode(fileUtilsClass);
        setPermissionsMethod.invoke(null, path, fileMode, -1, -1);
        LogUtil.i(TAG, "Permissions set successfully for path: ", path);
    }

    public static void setFilePermissionsUsingReflection(FileDescriptor fd) throws Exception {
        Class<?> fileUtilsClass = Class.forName("android.os.FileUtils");
        Method setPermissionsMethod = fileUtilsClass.getDeclaredMethod("setPermissions", FileDescriptor.class, int.class, int.class, int.class);
        int fileMode = getPermissionMode(fileUtilsClass);
        setPermissionsMethod.invoke(null, fd, fileMode, -1, -1);
        LogUtil.i(TAG, "Permissions set successfully for fd: ", fd);
    }

    /**
     * The constants are read from the platform class, not from this class. With the standard
     * values, 0x100|0x80|0x20|0x4|0x1c0|0x38|0x1 equals 0x1fd, which is 0775: rwx for owner and
     * group, r-x for others.
     */
    private static int getPermissionMode(Class<?> fileUtilsClass) throws Exception {
        int S_IRUSR = fileUtilsClass.getField("S_IRUSR").getInt(null);
        int S_IWUSR = fileUtilsClass.getField("S_IWUSR").getInt(null);
        int S_IRGRP = fileUtilsClass.getField("S_IRGRP").getInt(null);
        int S_IROTH = fileUtilsClass.getField("S_IROTH").getInt(null);
        int S_IRWXU = fileUtilsClass.getField("S_IRWXU").getInt(null);
        int S_IRWXG = fileUtilsClass.getField("S_IRWXG").getInt(null);
        int S_IXOTH = fileUtilsClass.getField("S_IXOTH").getInt(null);

        return S_IRUSR | S_IWUSR | S_IRGRP | S_IROTH | S_IRWXU | S_IRWXG | S_IXOTH;
    }

    public static void stringToFile(File file, String string) throws IOException {
        stringToFile(file.getAbsolutePath(), string);
    }

    public static void stringToFile(String file, String string) throws IOException {
        // Always encodes as UTF-8, whatever the default charset is.
        bytesToFile(file, string.getBytes(StandardCharsets.UTF_8));
    }

    public static void bytesToFile(String filename, byte[] content) throws IOException {
        // FileOutputStream creates the file or truncates an existing one, and try-with-resources
        // closes it even when write throws.
        try (FileOutputStream out = new FileOutputStream(filename)) {
            out.write(content);
        }
    }

    /**
     * Compute checksum for the specified file.
     *
     * @param file file to check
     * @return CRC32 value of checksum
     */
    public static long checksumCrc32(File file) throws FileNotFoundException, IOException {
        // CheckedInputStream updates the CRC on every read, so draining the stream to end of file
        // is all that is needed.
        CRC32 checkSummer = new CRC32();
        CheckedInputStream cis = null;

        try {
            cis = new CheckedInputStream(new FileInputStream(file), checkSummer);
            byte[] buf = new byte[128];
            while (cis.read(buf) >= 0) {
                // just drain the input stream
            }

            return checkSummer.getValue();
        } finally {
            // A failure on close is ignored, so the caller sees the computed value or the original
            // read exception.
            if (cis != null) {
                try {
                    cis.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Deletes older files in a given directory until a certain number
     * of files have been retained.  Files are sorted by date, with the most
     * recent files preserved and the oldest files deleted.
     *
     * @param minCount The minimum files to retain.
     * @param minAge The minimum age of files to retain, in milliseconds.
     * @return if any files were deleted.
     */
    public static boolean deleteOlderFiles(File dir, int minCount, long minAge) {
        // Zero is allowed for both limits; a minCount of 0 makes every entry a deletion candidate.
        if (minCount < 0 || minAge < 0) {
            throw new IllegalArgumentException("Constraints must be positive or 0");
        }

        final File[] files = dir.listFiles();
        // listFiles returns null when dir is not a directory or cannot be read, and in that case
        // nothing is deleted.
        if (files == null) return false;

        final Comparator<File> comparator = new Comparator<File>() {
            public int compare(File lhs, File rhs) {
                // Sorts newest first. For example, with 5 files and minCount 2, the 3 oldest are
                // candidates, and each is deleted only if it is older than minAge.
                return Long.compare(rhs.lastModified(), lhs.lastModified());
            }
        };
        Arrays.sort(files, comparator);

        boolean deleted = false;
        for (int i = minCount; i < files.length; i++) {
            final File file = files[i];
            // The current time is read again for each file.
            final long age = System.currentTimeMillis() - file.lastModified();
            if (age > minAge) {
                // Subdirectories are candidates too; delete fails on a non-empty one, which only
                // leaves deleted unchanged.
                if (file.delete()) {
                    Log.d(TAG, "Deleted old file " + file);
                    deleted = true;
                }
            }
        }
        return deleted;
    }

    /**
     * Deletes the contents of dir.
     */
    public static boolean deleteContents(File dir) {
        File[] files = dir.listFiles();
        boolean success = true;
        // A null listing (a missing or unreadable dir) counts as success.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // The subdirectory is emptied first because File.delete fails on a non-empty
                    // directory. A failure anywhere clears success, but deletion continues for the
                    // remaining entries.
                    success &= deleteContents(file);
                }
                if (!file.delete()) {
                    Log.w(TAG, "Failed to delete " + file);
                    success = false;
                }
            }
        }
        return success;
    }

    public static boolean deleteContentsAndDir(File dir) {
        // The directory itself is removed only if every entry inside it was removed.
        if (deleteContents(dir)) {
            return dir.delete();
        } else {
            return false;
        }
    }

    public static void copyToFileOrThrow(InputStream inputStream, File destFile) throws IOException {
        try {
            final Class<?> fileUtilsClass = Class.forName("android.os.FileUtils");
            Method copyToFileOrThrowMethod = fileUtilsClass.getDeclaredMethod("copyToFileOrThrow", InputStream.class, File.class);
            // Any failure, including an IOException thrown by the copy itself, is logged and
            // replaced by a new IOException with a fixed message; the original exception is not
            // attached to it.
            copyToFileOrThrowMethod.invoke(null, inputStream, destFile);
        } catch (Exception e) {
            Log.e(TAG, "copyToFileOrThrow,e: ", e);
            throw new IOException("reflect copyToFileOrThrow failed");
        }
    }

}
