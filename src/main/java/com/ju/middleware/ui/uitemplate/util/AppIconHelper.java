/*
 * Loads an app's icon as a Bitmap, either from the package manager or from a PNG file under
 * /system/icon named after the package. getAppIcon hands API 26 and later to AppIconHelperV26. On
 * older versions it casts the icon drawable to a BitmapDrawable.
 */
package com.ju.middleware.ui.uitemplate.util;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;

import java.io.FileInputStream;

public class AppIconHelper {

    public static Bitmap getAppIcon(PackageManager manager, String packageName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return AppIconHelperV26.getAppIcon(manager, packageName);
        }

        try {
            // An icon drawable that is not a BitmapDrawable makes this cast throw, and the catch
            // turns that into null, as it does for an unknown package.
            BitmapDrawable drawable = (BitmapDrawable) manager.getApplicationIcon(packageName);
            return drawable.getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap getBitmapFromLocal(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        // The file is read when the device reports Social_1.0, or when it does not report
        // Social_1.2. Otherwise null is returned without touching the file system.
        if (DeviceAbility.INFO.isDeviceType("Social_1.0") ||
                !DeviceAbility.INFO.isDeviceType("Social_1.2")) {

            try {
                String pathname = "/system/icon/" + packageName + ".png";
                // try-with-resources closes the stream even if decoding throws. A missing file
                // throws too, and the method returns null.
                try (FileInputStream in = new FileInputStream(pathname)) {
                    return BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                LogUtil.i("AppIconHelper", e);
                e.printStackTrace();
            }
        }
        return null;
    }
}
