/*
 * Runs the app as the start command: it launches the launcher activity and logs in as NV01 against
 * the local server. It then builds the home screen from the intent that login() returns and prints
 * the launcher, the server address, each home button's text, and the reader's name, phone and
 * reading period.
 */
package com.elnoro.admin.mobieLK;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnoro.admin.mobieLK.Activity.MetroActivity;
import com.elnoro.admin.mobieLK.utils.LoginModel;
import com.elnoro.admin.mobieLK.utils.Session;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start command (README): the app under Robolectric, logged in against the server stand-in. */
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        Activity dangNhap = launch();
        System.out.println("Launcher: " + dangNhap.getClass().getSimpleName() + " \"" + dangNhap.getTitle() + "\"");
        System.out.println("Server stand-in: " + server.url() + ", logging in as NV01");
        // login() returns the Intent that opens the home screen; setup() drives the activity
        // through create, start and resume so its views exist.
        MetroActivity home = Robolectric.buildActivity(MetroActivity.class, login(dangNhap, "NV01", "123456")).setup().get();
        System.out.println("Home screen: " + home.getClass().getSimpleName() + " \"" + home.getTitle() + "\"");
        // The first child of the content view is the root of the home layout; each of its children
        // is cast to TextView, so a child of any other kind would throw ClassCastException.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            System.out.println("  [" + ((TextView) buttons.getChildAt(i)).getText() + "]");
        }
        // Name, phone and period come from what the login stored, read back through the home
        // activity as Context.
        System.out.println("Reader: " + LoginModel.getHoten(home) + ", " + LoginModel.getSDT(home)
                + ", period " + Session.getThang(home) + "/" + Session.getNam(home));
    }
}
