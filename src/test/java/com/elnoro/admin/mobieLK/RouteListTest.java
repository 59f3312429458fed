/*
 * Tests the customer list of a route under Robolectric: ordering, switching route, the read and
 * unread filters, search, renumbering, moving one customer and opening the reading screen. Before
 * each test, openRoute() gives the list activity. The tests read what is on screen through the
 * ListView's items, which are Lists indexed by column. They check saved state with SQL on the
 * app's own database. They drain background work with runTasks() and the main looper before they
 * assert.
 */
package com.elnoro.admin.mobieLK;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnoro.admin.mobieLK.Activity.DanhSachKhachHangGhiActivity;
import com.elnoro.admin.mobieLK.Activity.GhiChiSoActivity;
import com.elnoro.admin.mobieLK.utils.ExtraCode;
import com.elnoro.admin.mobieLK.utils.LoginModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J7: a route's customers: list, filter, search, renumber, move one customer. */
public class RouteListTest extends AppTest {
    private DanhSachKhachHangGhiActivity list;
    private ListView rows;

    @Before
    public void openFirstRoute() throws Exception {
        // Runs again before each test, so every test starts from a freshly opened first route.
        list = openRoute().get();
        rows = (ListView) list.findViewById(R.id.lvKhachHang);
    }

    /** column i (0 STT, 1 SODB, 12 IDKH) of every row shown */
    private List<String> shown(int column) {
        List<String> values = new ArrayList<>();
        // Each item is cast to a List and the column is compared as a String, so numeric columns
        // such as STT come back as "1", "2" and so on.
        for (int i = 0; i < rows.getCount(); i++) values.add(((List<?>) rows.getItemAtPosition(i)).get(column).toString());
        return values;
    }

    private String stt(String idkh) {
        // SQLite's || joins the two columns, so "4/1" means STT 4 with HasChange 1; stringForQuery
        // throws SQLiteDoneException if no row has that IDKH.
        return DatabaseUtils.stringForQuery(list.openOrCreateDatabase(LoginModel._database, 0, null),
                "SELECT STT || '/' || HasChange FROM KhachHang WHERE IDKH=?", new String[]{idkh});
    }

    private View row(int position, int view) {
        // A null convertView makes the adapter build a new view for that position; the test clicks
        // children of that view rather than a row on screen.
        return rows.getAdapter().getView(position, null, rows).findViewById(view);
    }

    @Test
    public void listsTheRouteInOrderAndSwitchesRoute() {
        assertEquals(Arrays.asList("KH0001", "KH0002", "KH0003", "KH0004"), shown(12));
        // 4 in total on DP01, of which 1 is read (KH0003, per the filter test) and 3 are not.
        assertEquals("ĐP :DP01 - Tổng: 4-Đã ghi: 1 - Chưa ghi:3",
                ((TextView) list.findViewById(R.id.tvDpDongBo)).getText().toString());
        ((Spinner) list.findViewById(R.id.spDuongPho)).setSelection(1);
        // The spinner's selection callback is posted to the main looper, so the list only reloads
        // once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("KH0005", "KH0006"), shown(12));
    }

    @Test
    public void menuFiltersUnreadAndRead() {
        shadowOf(list).clickMenuItem(R.id.action_menuChuaghi);
        assertEquals(Arrays.asList("KH0001", "KH0002", "KH0004"), shown(12));
        shadowOf(list).clickMenuItem(R.id.action_menuDaghi);
        // Unread and read together give the four rows that "all" brings back.
        assertEquals(Arrays.asList("KH0003"), shown(12));
        shadowOf(list).clickMenuItem(R.id.action_menuTatCa);
        assertEquals(4, rows.getCount());
    }

    @Test
    public void searchSelectsTheFirstMatch() {
        assertEquals(View.GONE, list.findViewById(R.id.layoutFind).getVisibility());
        shadowOf(list).clickMenuItem(R.id.action_seach);
        assertEquals(View.VISIBLE, list.findViewById(R.id.layoutFind).getVisibility());
        EditText keyword = (EditText) list.findViewById(R.id.txtmakhfind);
        keyword.setText("tuan");
        list.findViewById(R.id.btnfind).performClick();
        // The unaccented "tuan" still finds row 1, which the accented form below also selects.
        assertEquals(1, rows.getSelectedItemPosition());
        keyword.setText("10004");
        list.findViewById(R.id.btnfind).performClick();
        // A digit keyword matches position 3, the fourth row, not a name.
        assertEquals(3, rows.getSelectedItemPosition());
        keyword.setText("Tuấn"); // typed with its accents
        list.findViewById(R.id.btnfind).performClick();
        assertEquals(1, rows.getSelectedItemPosition());
        // The rename is written straight to the database, and the search that follows still finds
        // it.
        list.openOrCreateDatabase(LoginModel._database, 0, null).execSQL("UPDATE KhachHang SET TenKH='Nhà văn hóa khu dân cư' WHERE IDKH='KH0004'");
        keyword.setText("dan"); // not "an", as in Trần
        list.findViewById(R.id.btnfind).performClick();
        assertEquals(3, rows.getSelectedItemPosition());
        keyword.setText("khong co");
        list.findViewById(R.id.btnfind).performClick();
        // A keyword with no match leaves all four rows listed.
        assertEquals(4, rows.getCount());
    }

    @Test
    public void renumberAndMoveOneCustomer() {
        // Leaves gaps in STT, for example 1..4 become 5, 10, 15, 20, so the sort menu has
        // something to close up.
        list.openOrCreateDatabase(LoginModel._database, 0, null).execSQL("UPDATE KhachHang SET STT=STT*5 WHERE MADP='DP01'");
        shadowOf(list).clickMenuItem(R.id.action_menuSapXep);
        // Sorting runs as a background task; runTasks() finishes it before the list is read.
        runTasks();
        assertEquals(Arrays.asList("1", "2", "3", "4"), shown(0));
        // Renumbering also sets HasChange to 1 on the changed rows.
        assertEquals("4/1", stt("KH0004"));

        row(2, R.id.txtRSTT).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText sttNew = (EditText) dialog.findViewById(R.id.txtSTTNew);
        // The dialog opens with the row's current STT; row 2 is KH0003, which holds STT 3.
        assertEquals("3", sttNew.getText().toString());
        sttNew.setText("1");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runTasks();
        // Moving KH0003 from 3 to 1 shifts KH0001 and KH0002 down to 2 and 3, while KH0004 stays
        // at 4.
        assertEquals(Arrays.asList("KH0003", "KH0001", "KH0002", "KH0004"), shown(12));
        assertEquals("1/1", stt("KH0003"));

        row(3, R.id.txtRSTT).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.txtSTTNew)).setText("");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runTasks();
        // An empty STT is refused with a toast; trim() drops any whitespace around the message.
        assertEquals("Số lộ trình không được trống", ShadowToast.getTextOfLatestToast().trim());
        // The refused move leaves KH0004's STT and flag as they were.
        assertEquals("4/1", stt("KH0004"));
    }

    @Test
    public void tappingACustomerOpensTheReadingScreen() {
        row(1, R.id.txtR_TenKH).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(GhiChiSoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(11, started.getIntExtra(ExtraCode.THANG, 0));
        assertEquals(2026, started.getIntExtra(ExtraCode.NAM, 0));
        assertEquals("DP01", started.getStringExtra(ExtraCode.MADP));
        // MAKEY is IDKH followed by month and year: "KH0002" + "11" + "2026".
        assertEquals("KH0002112026", started.getStringExtra(ExtraCode.MAKEY));
    }
}
