/*
 * Tests the login screen, the home menu, logout, the staff info screen, and how the logged-in
 * reader and period persist, driving DangNhap through AppTest's launch and login helpers. Each
 * test starts from cleared LoginModel and Session statics, so anything that survives must have
 * been written to storage.
 */
package com.elnoro.admin.mobieLK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.elnoro.admin.mobieLK.Activity.DangNhap;
import com.elnoro.admin.mobieLK.Activity.DongBoDuLieu;
import com.elnoro.admin.mobieLK.Activity.Infor;
import com.elnoro.admin.mobieLK.Activity.MainActivity;
import com.elnoro.admin.mobieLK.Activity.MetroActivity;
import com.elnoro.admin.mobieLK.utils.LoginModel;
import com.elnoro.admin.mobieLK.utils.Session;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J1 log in, J2 home menu, J6 log out, J13 staff info, and the saved session. */
public class LoginTest extends AppTest {
    @Test
    public void launcherShowsTheLoginForm() throws Exception {
        Activity launcher = launch();
        // The manifest's launcher activity is DangNhap, with the same ".v2.1" title suffix as the
        // reading screen.
        assertEquals(DangNhap.class, launcher.getClass());
        assertEquals(LoginModel._appname + ".v2.1", launcher.getTitle().toString());
        assertNotNull(launcher.findViewById(R.id.edUser));
        assertNotNull(launcher.findViewById(R.id.edPass));
        assertNotNull(launcher.findViewById(R.id.buttonLogin));
    }

    @Test
    public void loginSavesTheReaderAndOpensHome() throws Exception {
        // login returns the intent DangNhap started. A good login stores the reader's name and
        // phone in LoginModel and the period in Session, and both are read back through a Context.
        Intent started = login(launch(), "NV01", "123456");
        assertEquals(MetroActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Nguyễn Văn An", LoginModel.getHoten(app));
        assertEquals("0905111222", LoginModel.getSDT(app));
        assertEquals(11, Session.getThang(app));
        assertEquals(2026, Session.getNam(app));

        // A second launch with the saved login skips the form and starts MetroActivity straight
        // away.
        Activity again = launch();
        assertEquals(MetroActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordOrNoNetworkOpensNothing() throws Exception {
        // A null intent means nothing was started, and the wrong password leaves isLogin false.
        assertNull(login(launch(), "NV01", "wrong"));
        assertEquals("Lỗi login: User và pass không đúng", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginModel.isLogin(app));

        // With no active network, even a correct login starts nothing and shows the no-connection
        // toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(login(launch(), "NV01", "123456"));
        assertEquals("Chưa kết nối internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeOpensReadingsSyncAndStaffInfo() {
        // Each menu button starts one screen, and no login is needed for that here.
        MetroActivity home = Robolectric.buildActivity(MetroActivity.class).setup().get();
        home.findViewById(R.id.btnGhiChiSo).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btnDongBoDuLieu).performClick();
        assertEquals(DongBoDuLieu.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btnThongTin).performClick();
        assertEquals(Infor.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void staffInfoShowsTheReader() throws Exception {
        // Infor shows the reader of the latest login, here NV02.
        login(launch(), "NV02", "abc123");
        Infor infor = Robolectric.buildActivity(Infor.class).setup().get();
        assertEquals("Lê Thị Hoa", ((TextView) infor.findViewById(R.id.tvHoTenNhanVien)).getText().toString());
        assertEquals("0905333444", ((TextView) infor.findViewById(R.id.tvSDTNhanVien)).getText().toString());
    }

    @Test
    public void logoutReturnsToLogin() throws Exception {
        login(launch(), "NV01", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logging out clears the login and returns to DangNhap; a MainActivity created afterwards
        // sends the user back there at once.
        shadowOf(main).clickMenuItem(R.id.action_logout);
        assertEquals(DangNhap.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(LoginModel.isLogin(app));

        MainActivity loggedOut = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(DangNhap.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void periodSurvivesAProcessRestart() throws Exception {
        login(launch(), "NV01", "123456");
        // Clearing the statics mimics a restarted process; MainActivity still shows the period, so
        // the period comes from saved storage.
        Session.thangSession = Session.namSession = 0;
        Session.madpSession = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Kỳ đang ghi là kỳ :11/2026", ((TextView) main.findViewById(R.id.textviewKyGhi)).getText().toString());
        Session.saveSesion(main);
        // After saveSesion, getThang and getNam restore the saved values from storage once the
        // statics are zeroed.
        Session.thangSession = Session.namSession = 0;
        assertEquals(11, Session.getThang(main));
        assertEquals(2026, Session.getNam(main));
    }
}
