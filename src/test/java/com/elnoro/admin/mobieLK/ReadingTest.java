/*
 * Tests the reading screen GhiChiSoActivity and the screens it opens: saving a reading, the meter
 * photo, editing customer details in UpdateInfoActivity and adding customers in
 * ThemKhachHangActivity. Before each test the reader downloads the period, opens route DP01 and
 * taps its first customer; db is a handle on the same database file, so results are checked in the
 * tables. next checks which screen was started and builds it from that very intent, so its extras
 * reach the new activity, while text and type read and fill fields.
 */
package com.elnoro.admin.mobieLK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnoro.admin.mobieLK.Activity.DanhSachKhachHangGhiActivity;
import com.elnoro.admin.mobieLK.Activity.GhiChiSoActivity;
import com.elnoro.admin.mobieLK.Activity.ThemKhachHangActivity;
import com.elnoro.admin.mobieLK.Activity.UpdateInfoActivity;
import com.elnoro.admin.mobieLK.Activity.showPicture;
import com.elnoro.admin.mobieLK.utils.LoginModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J8 record a reading, J9 the meter photo, J10 edit customer details, J11 add a new customer. */
public class ReadingTest extends AppTest {
    /**
     * Kept as a controller so a test can take the list through stop and restart and see its rows
     * reloaded.
     */
    private ActivityController<DanhSachKhachHangGhiActivity> list;
    private GhiChiSoActivity reading;
    private SQLiteDatabase db;

    @Before
    public void openFirstCustomer() throws Exception {
        list = openRoute();
        reading = openCustomer(list.get(), 0);
        db = reading.openOrCreateDatabase(LoginModel._database, 0, null);
    }

    private <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void savesTheReadingAndTheListShowsItRead() {
        // The header shows the first customer and the old reading with T1, and the spinner starts
        // on the state matching the customer's Code.
        assertTrue(text(reading, R.id.tvKhachHang).contains("10001 - Trần Thị Bình"));
        assertTrue(text(reading, R.id.tvChiSoCu).startsWith("CS cũ: 120 - T1: 15"));
        Spinner states = (Spinner) reading.findViewById(R.id.spTinhTrang);
        assertEquals("Bình thường", states.getSelectedItem());

        // An empty reading is refused with a toast, and the screen stays open.
        reading.findViewById(R.id.btnLuuChiSo).performClick();
        assertEquals("Chỉ số mới không được trống", ShadowToast.getTextOfLatestToast());
        assertFalse(reading.isFinishing());

        type(reading, R.id.edChiSoMoi, "150");
        type(reading, R.id.edGhiChuGCS, "nhà đóng cửa");
        // Spinner position 2 stores GDH_HU; 150 over the old 120 gives consumption 30, Solannhap
        // goes from 0 to 1, and Namghics is the current year.
        states.setSelection(2);
        reading.findViewById(R.id.btnLuuChiSo).performClick();
        assertTrue(reading.isFinishing());
        Cursor c = db.rawQuery("SELECT ChiSoCuoi, Kltieuthu, Code, GhiChu, Statuswrite, HasChange, Solannhap, Namghics"
                + " FROM KhachHang WHERE IDKH='KH0001'", null);
        c.moveToFirst();
        assertEquals("150|30|GDH_HU|nhà đóng cửa|1|1|1|" + Calendar.getInstance().get(Calendar.YEAR),
                c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|"
                        + c.getString(4) + "|" + c.getString(5) + "|" + c.getString(6) + "|" + c.getString(7));
        c.close();

        // Restarting the list reloads its rows, and element 9 of the first row becomes "1" after
        // the save.
        list.pause().stop().restart().resume();
        ListView rows = (ListView) list.get().findViewById(R.id.lvKhachHang);
        assertEquals("1", ((List<?>) rows.getItemAtPosition(0)).get(9));
    }

    @Test
    public void readingKeepsTheCustomersNote() {
        // The note is written before the screen opens, so the note box starts with it and a save
        // that leaves it untouched keeps it.
        db.execSQL("UPDATE KhachHang SET GhiChu='đồng hồ mờ' WHERE IDKH='KH0001'");
        GhiChiSoActivity screen = Robolectric.buildActivity(GhiChiSoActivity.class, reading.getIntent()).setup().get();
        type(screen, R.id.edChiSoMoi, "150");
        screen.findViewById(R.id.btnLuuChiSo).performClick();
        assertEquals("đồng hồ mờ", DatabaseUtils.stringForQuery(db, "SELECT GhiChu FROM KhachHang WHERE IDKH='KH0001'", null));

        // the note changed in UpdateInfoActivity is the one that the reading screen saves when it is back
        ActivityController<GhiChiSoActivity> again = Robolectric.buildActivity(GhiChiSoActivity.class, reading.getIntent()).setup();
        // A second screen built on the same intent opens UpdateInfoActivity, where the note is
        // changed and saved.
        again.get().findViewById(R.id.btnCapNhatThongTin).performClick();
        UpdateInfoActivity update = next(again.get(), UpdateInfoActivity.class);
        type(update, R.id.txtghichuUpdateinfo, "cổng xanh");
        shadowOf(update).setCurrentFocus(update.findViewById(R.id.txtsonha));
        update.findViewById(R.id.btnSaveUpdateInfo).performClick();
        // Restarting the reading screen runs onRestart, which reloads the customer and puts the
        // new note in the box, so the next save stores it.
        again.pause().stop().restart().resume();
        type(again.get(), R.id.edChiSoMoi, "160");
        again.get().findViewById(R.id.btnLuuChiSo).performClick();
        assertEquals("cổng xanh", DatabaseUtils.stringForQuery(db, "SELECT GhiChu FROM KhachHang WHERE IDKH='KH0001'", null));
    }

    @Test
    public void takesAndShowsTheMeterPhoto() throws Exception {
        // Before any photo exists, the view button only shows a toast.
        reading.findViewById(R.id.btnXemAnh).performClick();
        assertEquals("Chưa có ảnh", ShadowToast.getTextOfLatestToast());
        reading.findViewById(R.id.btnChupAnh).performClick();
        Intent camera = shadowOf(reading).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent's output URI names the file, and the first photo for this customer and
        // period is number 1.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertEquals("ImagesGCS/KH0001_11_2026_1.PNG", photo.getParentFile().getName() + "/" + photo.getName());
        // No camera app runs in the test, so the test itself writes a 40 by 30 PNG where the
        // camera would.
        try (FileOutputStream out = new FileOutputStream(photo)) { // the camera, a device, writes the picture
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the camera's RESULT_OK to the reading screen.
        shadowOf(reading).receiveResult(camera, Activity.RESULT_OK, null);

        reading.findViewById(R.id.btnXemAnh).performClick();
        showPicture picture = next(reading, showPicture.class);
        Bitmap shown = ((BitmapDrawable) ((ImageView) picture.findViewById(R.id.tVHeaderFull)).getDrawable()).getBitmap();
        // A width of 40 shows that the view screen decoded the file just written.
        assertEquals(40, shown.getWidth());
    }

    @Test
    public void editsTheCustomerDetails() {
        reading.findViewById(R.id.btnCapNhatThongTin).performClick();
        UpdateInfoActivity update = next(reading, UpdateInfoActivity.class);
        // UpdateInfoActivity is filled from the bundle the reading screen sent: phone, MaDH, house
        // number and STT.
        assertEquals("0901000001|54321|12|1", text(update, R.id.txtsdtupdateinfo) + "|" + text(update, R.id.txtmadhUpdateinfo)
                + "|" + text(update, R.id.txtsonha) + "|" + text(update, R.id.txtSTTInfo));

        // An empty STT is refused with a toast and nothing is written, so HasChange stays 0.
        type(update, R.id.txtSTTInfo, "");
        update.findViewById(R.id.btnSaveUpdateInfo).performClick();
        assertEquals("Số thứ tự không để trống", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DatabaseUtils.longForQuery(db, "SELECT HasChange FROM KhachHang WHERE IDKH='KH0001'", null));

        type(update, R.id.txtsdtupdateinfo, "0988777666");
        type(update, R.id.txtghichuUpdateinfo, "cổng xanh");
        type(update, R.id.txtSTTInfo, "7");
        shadowOf(update).setCurrentFocus(update.findViewById(R.id.txtsonha)); // Robolectric's activity keeps no focus of its own
        update.findViewById(R.id.btnSaveUpdateInfo).performClick();
        // The save writes the phone, note and STT, sets HasChange to 1 and closes the screen.
        assertEquals("0988777666|cổng xanh|7|1", DatabaseUtils.stringForQuery(db,
                "SELECT SoDT || '|' || GhiChu || '|' || STT || '|' || HasChange FROM KhachHang WHERE IDKH='KH0001'", null));
        assertTrue(update.isFinishing());
    }

    @Test
    public void addsANewCustomerOnTheRoute() {
        reading.findViewById(R.id.btnThemKhachHang).performClick();
        ThemKhachHangActivity add = next(reading, ThemKhachHangActivity.class);
        // NamSX and MaDH together form the stored MADH, "2019-12345".
        type(add, R.id.edNamSX, "19");
        type(add, R.id.edMaDH, "12345");
        add.findViewById(R.id.edMaDH).requestFocus();
        // Moving focus from MaDH to the reading field starts background work; after runTasks its
        // result fills the description and note fields.
        add.findViewById(R.id.edChiSo).requestFocus();
        runTasks();
        assertEquals("Đặng Văn Phúc", text(add, R.id.edMoTa));
        assertEquals("20 Lê Lợi", text(add, R.id.edGhiChu));
        type(add, R.id.edChiSo, "5");
        add.findViewById(R.id.btnAddNew).performClick();
        // STTNEW 1 is the STT of the customer the reading screen came from, and MADP is that
        // customer's route.
        assertEquals("2019-12345|1|DP01", DatabaseUtils.stringForQuery(db,
                "SELECT MADH || '|' || STTNEW || '|' || MADP FROM KHACHHANGMOI", null));
        ListView added = (ListView) add.findViewById(R.id.lvKhachMoi);
        assertEquals(1, added.getCount());

        // An empty description is refused with a toast.
        type(add, R.id.edMoTa, "");
        add.findViewById(R.id.btnAddNew).performClick();
        assertEquals("Mô tả không được trống", ShadowToast.getTextOfLatestToast());

        type(add, R.id.edMoTa, "Nhà mới");
        type(add, R.id.edMaDH, "54322");
        // A second MaDH leads to a confirmation dialog, and the list grows only after its positive
        // button is tapped and the background work runs.
        add.findViewById(R.id.btnAddNew).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(ask);
        assertEquals(1, added.getCount());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runTasks();
        assertEquals(2, added.getCount());
        // The second row gets ID 2.
        assertEquals("2019-54322", DatabaseUtils.stringForQuery(db, "SELECT MADH FROM KHACHHANGMOI WHERE ID=2", null));

        // A MaDH containing a quote is saved too, giving a third row.
        type(add, R.id.edMaDH, "12'3");
        add.findViewById(R.id.btnAddNew).performClick();
        assertEquals(3, added.getCount());
    }
}
