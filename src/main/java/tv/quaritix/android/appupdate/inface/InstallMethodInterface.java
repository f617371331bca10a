/*
 * Contract for installing the APK at a given file path, reporting success as a boolean.
 */
package tv.quaritix.android.appupdate.inface;

import android.content.Context;

public interface InstallMethodInterface {
    public boolean installMethod(Context context,String filePath);
}
