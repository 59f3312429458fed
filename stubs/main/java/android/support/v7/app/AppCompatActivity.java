// Stand-in for the Android support library's AppCompatActivity (no registry serves the support library):
// the app's screens use only what android.app.Activity already gives.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
