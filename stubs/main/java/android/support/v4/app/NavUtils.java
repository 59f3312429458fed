// Stand-in for the Android support library's NavUtils: only navigateUpFromSameTask, which the app calls.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class NavUtils {
    public static void navigateUpFromSameTask(Activity activity) {
        Intent upIntent = activity.getParentActivityIntent();
        if (upIntent != null) {
            activity.navigateUpTo(upIntent);
        } else {
            activity.finish();
        }
    }
}
