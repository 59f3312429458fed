/*
 * Tests MainActivity's download, period refresh and deletion of local data against the
 * UtilityServer that AppTest starts, reading the results straight from the app's SQLite file.
 * agreeDialog taps a button and checks that the confirmation dialog lists the route holding
 * unsynced rows. agree ticks the consent box, which must make the hidden confirm button visible,
 * then taps it and lets the background work finish.
 */
package com.elnoro.admin.mobieLK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elnoro.admin.mobieLK.Activity.MainActivity;
import com.elnoro.admin.mobieLK.utils.LoginModel;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** J3 download the period's customers, J4 refresh the period, J5 delete local data. */
public class DownloadTest extends AppTest {
    /**
     * Opens the app's own database file by name, so assertions see what the activities wrote.
     */
    private SQLiteDatabase db() {
        return app.openOrCreateDatabase(LoginModel._database, 0, null);
    }

    private ListView routes(MainActivity main) {
        return (ListView) main.findViewById(R.id.listviewThu);
    }

    private AlertDialog agreeDialog(MainActivity main, int button) {
        main.findViewById(button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("DP01,", ((TextView) dialog.findViewById(R.id.tvThongBao)).getText().toString());
        return dialog;
    }

    private void agree(AlertDialog dialog) {
        View agree = dialog.findViewById(R.id.btnXoaAll);
        assertEquals(View.INVISIBLE, agree.getVisibility());
        dialog.findViewById(R.id.ckDongYXoa).performClick();
        assertEquals(View.VISIBLE, agree.getVisibility());
        agree.performClick();
        runTasks();
    }

    @Test
    public void downloadFillsTheTablesAndListsTheRoutes() throws Exception {
        // All old backups are removed first, so the only entry in the folder afterwards is the one
        // this download creates.
        File backups = new File(MainActivity.OUTPUT_BACKUP_DATABASE); // fixed at class load, as on a phone
        File[] old = backups.listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        TimeZone zone = TimeZone.getDefault(); // download in a zone where it is now 20:00-20:59
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset puts local time in hour 20: (20 - utcHour + 36) % 24 - 12 lies in -12..11.
        // For example, utcHour 3 gives 53 % 24 - 12 = -7, "GMT-07:00", and 3 - 7 is hour 20 of the
        // previous day.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (20 - utcHour + 36) % 24 - 12)));
        MainActivity main;
        try {
            main = downloaded();
        } finally {
            // Restored in finally so that a failed download does not leave later tests in the
            // shifted zone.
            TimeZone.setDefault(zone);
        }
        Cursor c = db().rawQuery("SELECT MaKey, MaNV_G, Statuswrite FROM KhachHang ORDER BY MaKey", null);
        assertEquals(6, c.getCount());
        c.moveToFirst();
        assertEquals("KH0001112026", c.getString(0));
        assertEquals("NV01", c.getString(1));
        // Rows are sorted by MaKey, so position 2 is the third key.
        c.moveToPosition(2);
        assertEquals(1, c.getInt(2));
        c.close();
        assertEquals(3, DatabaseUtils.queryNumEntries(db(), "TINHTRANGGHI"));
        assertEquals(2, DatabaseUtils.queryNumEntries(db(), "LOAIBEONG"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db(), "THONGTINLIENHE"));
        assertEquals(2, DatabaseUtils.queryNumEntries(db(), "DMSD"));
        assertEquals("GDH_BT", DatabaseUtils.stringForQuery(db(), "SELECT Code FROM KhachHang WHERE IDKH='KH0002'", null));
        assertEquals(2, routes(main).getCount());
        // Each route item is a list of the route's code and its name.
        assertEquals(Arrays.asList("DP01", "Lê Lợi"), routes(main).getItemAtPosition(0));
        assertEquals(Arrays.asList("DP02", "Trần Phú"), routes(main).getItemAtPosition(1));
        String backup = backups.list()[0]; // DWCBK__<year><month><day>_<hour><minute><second>.DB3
        // The character after the last underscore is the first digit of the hour, which is '2' for
        // any time from 20:00 on.
        assertEquals('2', backup.charAt(backup.lastIndexOf('_') + 1));
    }

    @Test
    public void unsyncedRouteIsAskedBeforeDownloadAndKeepsItsReading() throws Exception {
        MainActivity main = downloaded();
        // KH0001 is marked changed and read, while KH0002 only has a new value; after the agreed
        // download the first keeps 999 and the second is reset to 0.
        db().execSQL("UPDATE KhachHang SET HasChange=1, Statuswrite=1, ChiSoCuoi=999 WHERE IDKH='KH0001'");
        db().execSQL("UPDATE KhachHang SET ChiSoCuoi=777 WHERE IDKH='KH0002'");
        agree(agreeDialog(main, R.id.btnLoaddata));
        assertEquals(999, DatabaseUtils.longForQuery(db(), "SELECT ChiSoCuoi FROM KhachHang WHERE IDKH='KH0001'", null));
        assertEquals(0, DatabaseUtils.longForQuery(db(), "SELECT ChiSoCuoi FROM KhachHang WHERE IDKH='KH0002'", null));
    }

    @Test
    public void refreshReadsThePeriodAgain() throws Exception {
        MainActivity main = downloaded();
        // The new password contains '&', and the reader logs in again with it before the refresh.
        server.readers.get("NV01").put("password", "12&34");
        login(launch(), "NV01", "12&34");
        // The server's period moves to 12; btnLoc re-reads it, and the route list empties.
        server.readers.get("NV01").put("THANG", 12);
        main.findViewById(R.id.btnLoc).performClick();
        runTasks();
        assertEquals("Kỳ đang ghi là kỳ :12/2026", ((TextView) main.findViewById(R.id.textviewKyGhi)).getText().toString());
        assertEquals(0, routes(main).getCount());
    }

    @Test
    public void deleteRemovesTheDataAndAsksFirstWhenUnsynced() throws Exception {
        MainActivity main = downloaded();
        db().execSQL("UPDATE KhachHang SET HasChange=1 WHERE IDKH='KH0001'");
        AlertDialog dialog = agreeDialog(main, R.id.btnXoadulieughi);
        // The negative button cancels, so all six rows stay.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(6, DatabaseUtils.queryNumEntries(db(), "KhachHang"));
        agree(agreeDialog(main, R.id.btnXoadulieughi));
        assertEquals(0, routes(main).getCount());
        // Agreeing removes the database file itself, not only its rows.
        assertFalse(app.getDatabasePath(LoginModel._database).exists());
    }

    @Test
    public void deleteWithNothingUnsynced() throws Exception {
        MainActivity main = downloaded();
        // With no HasChange row no dialog is shown, and deletion happens on the tap.
        main.findViewById(R.id.btnXoadulieughi).performClick();
        assertEquals(0, routes(main).getCount());
        assertFalse(app.getDatabasePath(LoginModel._database).exists());
    }
}
