/*
 * Shows one KhachHang row picked by the thang, nam and makey extras, lets the user enter a new
 * reading, pick a TINHTRANGGHI state and edit the note, then writes them back to that row with one
 * update before finishing. onCreate reads the extras and opens the database before LoadKhachHang.
 * LoadKhachHang has to run before anything that reads kh: the note box, the spinner's preselection
 * in LoadTinhTrangGhi and the photo file names. The other buttons number meter photos under
 * ImagesGCS, or hand kh's fields to UpdateInfoActivity and ThemKhachHangActivity. onRestart
 * reloads kh when the user comes back, so the header and note follow changes made on those
 * screens.
 */
package com.elnoro.admin.mobieLK.Activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elnoro.admin.mobieLK.DTO.KhachHang;
import com.elnoro.admin.mobieLK.DTO.TINHTRANGGHI;
import com.elnoro.admin.mobieLK.R;
import com.elnoro.admin.mobieLK.utils.ExtraCode;
import com.elnoro.admin.mobieLK.utils.LoginModel;
import com.elnoro.admin.mobieLK.utils.Session;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class GhiChiSoActivity extends AppCompatActivity {
    /**
     * thang, nam and makey together select the KhachHang row in LoadKhachHang and name the photo
     * files; madp is only passed on to ThemKhachHangActivity.
     */
    int thang, nam;
    String madp, makey;
    /**
     * Replaced by every LoadKhachHang call; LuuChiSo reads its CHISODAU and Solannhap, so a save
     * after onRestart uses the reloaded values.
     */
    KhachHang kh;
    SQLiteDatabase database = null;
    /**
     * Filled in cursor order alongside the spinner's names, so a spinner position is also an index
     * into this list.
     */
    ArrayList<TINHTRANGGHI> listTinhTrang = new ArrayList<>();
    Spinner spTinhTrang;
    EditText edChiSoMoi, edGhiChu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghi_chi_so);
        setTitle(LoginModel._appname + ".v2.1");
        Bundle extras = getIntent().getExtras();
        thang = extras.getInt(ExtraCode.THANG);
        nam = extras.getInt(ExtraCode.NAM);
        madp = extras.getString(ExtraCode.MADP);
        makey = extras.getString(ExtraCode.MAKEY);
        // The handle stays open for the activity's life and serves every query and the update
        // below.
        database = openOrCreateDatabase(LoginModel._database, Context.MODE_PRIVATE, null);
        // Runs before the note box and spinner are filled, because both read kh.
        LoadKhachHang();
        edChiSoMoi = (EditText) findViewById(R.id.edChiSoMoi);
        edGhiChu = (EditText) findViewById(R.id.edGhiChuGCS);
        edGhiChu.setText(kh.getGHICHU()); // the reading saves GhiChu: it keeps the customer's note unless changed
        spTinhTrang = (Spinner) findViewById(R.id.spTinhTrang);
        LoadTinhTrangGhi();

        findViewById(R.id.btnLuuChiSo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LuuChiSo();
            }
        });
        findViewById(R.id.btnChupAnh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the first free number: with _1 and _2 already on disk n becomes 3, so
                // every capture goes to a new file instead of replacing an earlier photo.
                int n = 1;
                while (fileAnh(n).exists()) n++;
                // The camera app writes to the path itself, so the ImagesGCS folder is created
                // first; mkdirs does nothing if it already exists.
                fileAnh(n).getParentFile().mkdirs();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileAnh(n)));
                startActivityForResult(intent, 1);
            }
        });
        findViewById(R.id.btnXemAnh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Numbering must start at 1: if _1 is absent the toast shows even when higher
                // numbers exist.
                if (!fileAnh(1).exists()) {
                    Toast.makeText(GhiChiSoActivity.this, "Chưa có ảnh", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Walks up while the next number exists, so with _1 and _2 present and _3 absent
                // it shows _2, the last photo of an unbroken run.
                int n = 1;
                while (fileAnh(n + 1).exists()) n++;
                Intent intent = new Intent(GhiChiSoActivity.this, showPicture.class);
                intent.putExtra(ExtraCode.ImagePath, fileAnh(n).getPath());
                startActivity(intent);
            }
        });
        findViewById(R.id.btnCapNhatThongTin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // makey goes into Session and is saved before leaving, while kh's current fields
                // travel in a Bundle under "MyPackage".
                Session.makeySession = makey;
                Session.saveSesion(GhiChiSoActivity.this);
                Bundle bundle = new Bundle();
                bundle.putString("madh", kh.getMADH());
                bundle.putString("dienthoai", kh.getSDT());
                bundle.putString("ghichu", kh.getGHICHU());
                bundle.putString("vitri", kh.getVitri());
                bundle.putString("SONHA", kh.getSONHA());
                bundle.putInt("stt", kh.getSTT());
                Intent intent = new Intent(GhiChiSoActivity.this, UpdateInfoActivity.class);
                intent.putExtra("MyPackage", bundle);
                startActivity(intent);
            }
        });
        findViewById(R.id.btnThemKhachHang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GhiChiSoActivity.this, ThemKhachHangActivity.class);
                intent.putExtra(ExtraCode.MADP, madp);
                intent.putExtra(ExtraCode.THANG, thang);
                intent.putExtra(ExtraCode.NAM, nam);
                // The new customer's STTNEW starts from the STT of the customer on this screen.
                intent.putExtra(ExtraCode.STTNEW, kh.getSTT());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from UpdateInfoActivity, which may have changed the details and the note
        String ghiChu = kh.getGHICHU();
        LoadKhachHang();
        if (!TextUtils.equals(ghiChu, kh.getGHICHU())) edGhiChu.setText(kh.getGHICHU());
    }

    private void LoadKhachHang() {
        // Arguments are bound as strings, and the first matching row is used, so one row is
        // expected for the key and period.
        Cursor c = database.rawQuery("SELECT * FROM KhachHang WHERE Thang=? AND Nam=? AND MaKey=?",
                new String[]{String.valueOf(thang), String.valueOf(nam), makey});
        c.moveToFirst();
        kh = new KhachHang(c, 0);
        c.close();
        ((TextView) findViewById(R.id.tvKhachHang)).setText(kh.getSTT() + " - " + kh.getSODB() + " - " + kh.getTENKH());
        ((TextView) findViewById(R.id.tvDiaChi)).setText(kh.getSONHA() + " " + kh.getDIACHI() + " - Mã ĐH: " + kh.getMADH());
        ((TextView) findViewById(R.id.tvChiSoCu)).setText("CS cũ: " + kh.getCHISODAU()
                + " - T1: " + kh.getKLTIEUTHU_T1() + " - T2: " + kh.getKLTIEUTHU_T2() + " - T3: " + kh.getKLTIEUTHU_T3());
    }

    // ảnh đồng hồ: ImagesGCS/<IDKH>_<THANG>_<NAM>_<n>.PNG
    private File fileAnh(int n) {
        // With n = 3 the name ends in "_3.PNG" inside ImagesGCS at the root of external storage,
        // giving one run of numbers per customer IDKH and period.
        return new File(Environment.getExternalStorageDirectory() + File.separator + "ImagesGCS",
                kh.getIDKH() + "_" + thang + "_" + nam + "_" + n + ".PNG");
    }

    private void LoadTinhTrangGhi() {
        ArrayList<String> names = new ArrayList<>();
        // Stays 0 when no state's MATINHTRANG equals the customer's CODE, so the first state is
        // preselected.
        int selected = 0;
        Cursor c = database.rawQuery("SELECT * FROM TINHTRANGGHI", null);
        c.moveToFirst();
        // On an empty table moveToFirst leaves the cursor after the last row, the loop is skipped
        // and the spinner stays empty.
        while (!c.isAfterLast()) {
            TINHTRANGGHI tt = new TINHTRANGGHI(c);
            // size() before the add is this entry's index; when several codes match, the last one
            // wins.
            if (tt.getMATINHTRANG().equals(kh.getCODE())) selected = listTinhTrang.size();
            listTinhTrang.add(tt);
            names.add(tt.getTENTINHTRANG());
            c.moveToNext();
        }
        c.close();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTinhTrang.setAdapter(adapter);
        spTinhTrang.setSelection(selected);
    }

    private void LuuChiSo() {
        // Only surrounding whitespace is removed; an empty box stops here with a toast and nothing
        // is written.
        String chiSo = edChiSoMoi.getText().toString().trim();
        if (chiSo.equals("")) {
            Toast.makeText(this, "Chỉ số mới không được trống", Toast.LENGTH_SHORT).show();
            return;
        }
        // parseInt accepts an optional sign and decimal digits within int range; any other text
        // throws NumberFormatException before the update.
        int chiSoCuoi = Integer.parseInt(chiSo);
        Calendar now = Calendar.getInstance();
        ContentValues values = new ContentValues();
        values.put("ChiSoCuoi", chiSoCuoi);
        // Consumption is the new reading less CHISODAU: 150 after 120 stores 30, and a lower
        // reading stores a negative value.
        values.put("Kltieuthu", chiSoCuoi - kh.getCHISODAU());
        // Valid because listTinhTrang and the spinner share the same order.
        values.put("Code", listTinhTrang.get(spTinhTrang.getSelectedItemPosition()).getMATINHTRANG());
        values.put("GhiChu", edGhiChu.getText().toString());
        // Statuswrite and HasChange set to 1 mark the row as read and changed; Solannhap counts
        // saves, going from 0 to 1 on the first.
        values.put("Statuswrite", 1);
        values.put("HasChange", 1);
        values.put("Solannhap", kh.getSolannhap() + 1);
        values.put("Namghics", now.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so 1 is added.
        values.put("Thangghics", now.get(Calendar.MONTH) + 1);
        values.put("Ngayghics", now.get(Calendar.DAY_OF_MONTH));
        values.put("Gioghics", now.get(Calendar.HOUR_OF_DAY));
        values.put("Phutghics", now.get(Calendar.MINUTE));
        // Formatted in the device's default time zone and locale, from the same instant as the
        // separate fields above.
        values.put("NgayGhi", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(now.getTime()));
        // The WHERE clause uses MaKey alone, so every row with this MaKey gets these values
        // whatever its Thang and Nam; finish then closes the screen.
        database.update("KhachHang", values, "MaKey=?", new String[]{makey});
        finish();
    }
}
