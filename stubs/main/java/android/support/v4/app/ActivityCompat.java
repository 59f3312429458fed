// Stand-in for the Android support library's ActivityCompat: only requestPermissions, which the app calls.
package android.support.v4.app;

import android.app.Activity;
import android.os.Build;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Below 23 this stub does nothing, unlike the support library, which still reports results
        // to the activity.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
