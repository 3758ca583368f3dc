/*
 * Reports whether external-storage write permission is held. From API 23 on it asks the context,
 * and earlier releases return true because permissions are granted at install.
 */
package utilities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtil {
    public static boolean CheckPermission(Context context)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED;
        return true;
    }

}
