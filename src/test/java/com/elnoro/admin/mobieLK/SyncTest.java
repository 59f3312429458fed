package com.elnoro.admin.mobieLK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import com.elnoro.admin.mobieLK.Activity.DangNhap;
import com.elnoro.admin.mobieLK.Activity.DanhSachKhachHangGhiActivity;
import com.elnoro.admin.mobieLK.Activity.DongBoDuLieu;
import com.elnoro.admin.mobieLK.Activity.GhiChiSoActivity;
import com.elnoro.admin.mobieLK.Activity.MetroActivity;
import com.elnoro.admin.mobieLK.DTO.BaoBeOngDTO;
import com.elnoro.admin.mobieLK.DTO.GPSTrackerModel;
import com.elnoro.admin.mobieLK.DTO.KhachHang;
import com.elnoro.admin.mobieLK.model.HttpPostClient;
import com.elnoro.admin.mobieLK.utils.LoginModel;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J12 sync to the server, J14 the server calls that no screen reaches. */
public class SyncTest extends AppTest {
    /**
     * Saves readings 1000 and 1001 for the first two rows, adds one new customer and one photo,
     * then opens the sync screen.
     */
    private DongBoDuLieu changedRouteOpenForSync() throws Exception {
        DanhSachKhachHangGhiActivity list = openRoute().get();
        for (int row = 0; row < 2; row++) {
            GhiChiSoActivity reading = openCustomer(list, row);
            ((EditText) reading.findViewById(R.id.edChiSoMoi)).setText(String.valueOf(1000 + row));
            reading.findViewById(R.id.btnLuuChiSo).performClick();
        }
        ContentValues newCustomer = new ContentValues();
        // Period 11/2026 and route DP01 match the route the readings were saved on.
        newCustomer.put("ID", 1);
        newCustomer.put("MOTA", "Nhà mới");
        newCustomer.put("MADP", "DP01");
        newCustomer.put("MADH", "2019-12345");
        newCustomer.put("THANG", 11);
        newCustomer.put("NAM", 2026);
        newCustomer.put("STTNEW", 2);
        list.openOrCreateDatabase(LoginModel._database, 0, null).insert("KHACHHANGMOI", null, newCustomer);
        File photos = new File(Environment.getExternalStorageDirectory(), "ImagesGCS");
        photos.mkdirs();
        // Named IDKH_THANG_NAM_n.PNG; the server stores it under the first three parts,
        // KH0001_11_2026.
        try (FileOutputStream out = new FileOutputStream(new File(photos, "KH0001_11_2026_1.PNG"))) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MetroActivity home = Robolectric.buildActivity(MetroActivity.class).setup().get();
        home.findViewById(R.id.btnDongBoDuLieu).performClick();
        // The sync screen is built from the intent the home button started, so it gets the same
        // extras.
        return Robolectric.buildActivity(DongBoDuLieu.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Counts the selection flags in the adapter's list, not checked views.
     */
    private int selected(DongBoDuLieu sync) {
        int selected = 0;
        for (KhachHang kh : ((DongBoDuLieu.listviewDongBo) ((ListView) sync.findViewById(R.id.lvKhachHangDongBo)).getAdapter()).getList()) {
            if (kh.isSelected()) selected++;
        }
        return selected;
    }

    @Test
    public void syncSendsReadingsNewCustomerAndPhoto() throws Exception {
        DongBoDuLieu sync = changedRouteOpenForSync();
        // Only the two saved readings are listed; the new customer is not a row.
        assertEquals(2, ((ListView) sync.findViewById(R.id.lvKhachHangDongBo)).getCount());
        sync.findViewById(R.id.ckCheckAll).performClick();
        assertEquals(2, selected(sync));
        sync.findViewById(R.id.ckCheckAll).performClick();
        assertEquals(0, selected(sync));
        // With nothing selected nothing is sent, only a toast is shown.
        sync.findViewById(R.id.btnDongBo).performClick();
        assertEquals("Vui lòng chọn khách hàng cần đồng bộ", ShadowToast.getTextOfLatestToast());

        sync.findViewById(R.id.ckCheckAll).performClick();
        sync.findViewById(R.id.btnDongBo).performClick();
        runTasks();
        assertEquals("Đồng bộ thành công", ShadowToast.getTextOfLatestToast());
        // "1000|1" means the reading arrived and the customer was marked as read.
        assertEquals("1000|1", server.customers.get("KH0001").getString("CHISOCUOI") + "|" + server.customers.get("KH0001").get("ISGCS"));
        assertEquals("1001", server.customers.get("KH0002").getString("CHISOCUOI"));
        assertEquals("2019-12345", server.newCustomers.get(0).getString("MADH"));
        assertTrue(server.images.get("KH0001_11_2026").length > 0);
        // The photo file is removed once it has been sent.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "ImagesGCS/KH0001_11_2026_1.PNG").exists());
        SQLiteDatabase db = sync.openOrCreateDatabase(LoginModel._database, 0, null);
        // After sync the row is no longer changed and is locked.
        assertEquals("0|1", DatabaseUtils.stringForQuery(db, "SELECT HasChange || '|' || LockGCS FROM KhachHang WHERE IDKH='KH0002'", null));
        // Synced rows drop out of the list.
        assertEquals(0, ((ListView) sync.findViewById(R.id.lvKhachHangDongBo)).getCount());
    }

    @Test
    public void readingTheServerRefusesIsNotReportedAsSynced() throws Exception {
        DongBoDuLieu sync = changedRouteOpenForSync();
        // With KH0002 gone the server answers false for that reading only.
        server.customers.remove("KH0002");
        sync.findViewById(R.id.ckCheckAll).performClick();
        sync.findViewById(R.id.btnDongBo).performClick();
        runTasks();
        assertEquals("Đồng bộ không thành công", ShadowToast.getTextOfLatestToast());
        // KH0001 went through and left the list; KH0002 stays for another try.
        assertEquals(1, ((ListView) sync.findViewById(R.id.lvKhachHangDongBo)).getCount());
    }

    @Test
    public void syncBeforeAnyDownloadHasNothingToSend() throws Exception {
        // Logged in but no route downloaded: the list is empty, so check-all selects nothing.
        login(launch(), "NV01", "123456");
        MetroActivity home = Robolectric.buildActivity(MetroActivity.class).setup().get();
        home.findViewById(R.id.btnDongBoDuLieu).performClick();
        DongBoDuLieu sync = Robolectric.buildActivity(DongBoDuLieu.class, shadowOf(home).getNextStartedActivity()).setup().get();
        sync.findViewById(R.id.ckCheckAll).performClick();
        sync.findViewById(R.id.btnDongBo).performClick();
        assertEquals("Vui lòng chọn khách hàng cần đồng bộ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void syncWithoutNetworkSendsNothing() throws Exception {
        DongBoDuLieu sync = changedRouteOpenForSync();
        // With no active network nothing is posted, so the server still holds reading 0.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        sync.findViewById(R.id.ckCheckAll).performClick();
        sync.findViewById(R.id.btnDongBo).performClick();
        runTasks();
        assertEquals("Vui lòng kết nối Internet hoặc 3G để đồng bộ dữ liệu", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.customers.get("KH0001").getInt("CHISOCUOI"));
    }

    @Test
    public void serverCallsReachTheServer() throws Exception {
        KhachHang kh = new KhachHang();
        kh.setIDKH("KH0005");
        kh.setCHISOCUOI(250);
        kh.setCODE("GDH_KHG");
        assertEquals("true", HttpPostClient.PostGhiChiSo(kh).getString("Status"));
        assertEquals("250|GDH_KHG", server.customers.get("KH0005").getString("CHISOCUOI") + "|" + server.customers.get("KH0005").get("CODE"));
        kh.setCHISOCUOI(260);
        assertEquals("true", HttpPostClient.PostGhiChiSoBackup(kh).getString("Status"));
        assertEquals("260", server.customers.get("KH0005").getString("CHISOCUOI"));
        // An IDKH the server does not know gives Status "false".
        kh.setIDKH("KH9999");
        assertEquals("false", HttpPostClient.PostGhiChiSo(kh).getString("Status"));

        // The note, meter number and STT land in GHICHU, MADH and STT.
        assertEquals("true", HttpPostClient.PostUpdateinfor("KH0006", "11", "2026", "cổng xanh", "M77", "9", "0911", "5A").getString("Status"));
        assertEquals("cổng xanh|M77|9", server.customers.get("KH0006").getString("GHICHU") + "|"
                + server.customers.get("KH0006").getString("MADH") + "|" + server.customers.get("KH0006").getString("STT"));
        assertEquals("true", HttpPostClient.PostBaoOngBe(new BaoBeOngDTO("0905", "NV01", "Bể ống", "Lê Lợi", "", "BO01")).getString("Status"));
        assertEquals("Bể ống", server.reports.get(0).getString("NOIDUNGBAO"));
        assertEquals("true", HttpPostClient.postTracker(new GPSTrackerModel("KH0005", 108.2, 16.05, "NV01", "P1")).getString("Status"));
        // Latitude is 16.05, the second number, so the constructor takes longitude first.
        assertEquals("16.05", server.tracks.get(0).getString("latitude"));

        // The first serial binds NV02, and the same serial again is accepted.
        assertEquals("true", HttpPostClient.PostCheckDevice("NV02", "SERIAL-A").getString("Status"));
        assertEquals("true", HttpPostClient.PostCheckDevice("NV02", "SERIAL-A").getString("Status"));
        JSONObject other = HttpPostClient.PostCheckDevice("NV02", "SERIAL-B");
        assertEquals("false", other.getString("Status"));
        // CheckDevice builds the same refusal text the server sends as Data.
        assertEquals(other.getString("Data"), DangNhap.CheckDevice("NV02"));
    }
}
