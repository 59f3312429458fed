package com.elnoro.admin.mobieLK;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.elnoro.admin.mobieLK.Activity.DanhSachKhachHangGhiActivity;
import com.elnoro.admin.mobieLK.Activity.GhiChiSoActivity;
import com.elnoro.admin.mobieLK.Activity.MainActivity;
import com.elnoro.admin.mobieLK.server.UtilityServer;
import com.elnoro.admin.mobieLK.utils.LoginModel;
import com.elnoro.admin.mobieLK.utils.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs the app under Robolectric against the utility server stand-in, as a meter reader would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected UtilityServer server;
    /**
     * The app's AsyncTasks queue here and run only when runTasks drains them.
     */
    protected PausedExecutorService tasks = new PausedExecutorService();
    protected Context app;

    @Before
    public void startServer() throws Exception {
        server = new UtilityServer(0);
        // Points the app at this test server instead of a real one.
        LoginModel._url = server.url();
        // These fields are static and outlive a test, so they are cleared to keep one test's
        // reader and period out of the next.
        LoginModel.username = LoginModel.pass = LoginModel.hoten = LoginModel.sdt = null;
        Session.thangSession = Session.namSession = Session.positionSession = Session.indexspnTTSession = 0;
        Session.madpSession = Session.makeySession = null;
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        // Any sound the app plays reports 500 ms and prepares at once, so no media has to be
        // registered.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        app = RuntimeEnvironment.getApplication();
        // a phone grants an app with targetSdkVersion 22 its manifest's permissions when it is installed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the app's AsyncTasks and what they post to the main thread run. */
    protected void runTasks() {
        // A finished task may post work to the main thread that queues more tasks, so both are
        // drained until nothing is left.
        do {
            tasks.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (tasks.hasQueuedTasks());
    }

    /** Opens the manifest's LAUNCHER activity as a phone's launcher would. */
    protected Activity launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app, info.activityInfo.name);
        // setup() takes the activity through create, start and resume, as opening it on a phone
        // would.
        return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main).setup().get();
    }

    /** Types the user and password on the login screen and taps buttonLogin; returns what it started. */
    protected Intent login(Activity dangNhap, String user, String pass) {
        ((EditText) dangNhap.findViewById(R.id.edUser)).setText(user);
        ((EditText) dangNhap.findViewById(R.id.edPass)).setText(pass);
        dangNhap.findViewById(R.id.buttonLogin).performClick();
        // The login runs in an AsyncTask, so it has to finish before the started activity is read;
        // that is null when nothing started.
        runTasks();
        return shadowOf(dangNhap).getNextStartedActivity();
    }

    /** Reader NV01 logged in, on MainActivity, with the period's customers downloaded. */
    protected MainActivity downloaded() throws Exception {
        login(launch(), "NV01", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnLoaddata).performClick();
        runTasks();
        return main;
    }

    /** After the download, taps the first route (DP01) in MainActivity: its customer list. */
    protected ActivityController<DanhSachKhachHangGhiActivity> openRoute() throws Exception {
        MainActivity main = downloaded();
        ListView routes = (ListView) main.findViewById(R.id.listviewThu);
        // The click listener sits on the row's txtMALTG view, not on the list item, so a row view
        // is built and that view is clicked.
        routes.getAdapter().getView(0, null, routes).findViewById(R.id.txtMALTG).performClick();
        // Robolectric only records started activities, so the next screen is built from the
        // recorded intent.
        return Robolectric.buildActivity(DanhSachKhachHangGhiActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** Taps the customer at that row of the route's list: the reading screen. */
    protected GhiChiSoActivity openCustomer(DanhSachKhachHangGhiActivity list, int row) {
        ListView rows = (ListView) list.findViewById(R.id.lvKhachHang);
        rows.getAdapter().getView(row, null, rows).findViewById(R.id.txtR_TenKH).performClick();
        return Robolectric.buildActivity(GhiChiSoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }
}
