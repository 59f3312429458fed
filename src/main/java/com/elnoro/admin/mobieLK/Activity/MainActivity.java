/*
 * Runs the main screen of a meter-reading client. It makes sure a local SQLite database and its
 * tables exist, downloads the current period's customers and lookup tables from a JSON web
 * service, and lists the distinct routes (Madp, Tendp) that belong to the logged-in employee for
 * that period. The download and wipe buttons share one guard: getListChuaDongBo finds routes with
 * rows flagged HasChange=1, and if any exist the user must tick a confirmation dialog before going
 * on. Each download or wipe path copies the database file to external storage first. The fields
 * thang, nam, manv and database are shared state, set in onCreate or by re-login and read by every
 * query; network work runs in AsyncTask subclasses whose main-thread callbacks redraw the list
 * when they finish.
 */
package com.elnoro.admin.mobieLK.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elnoro.admin.mobieLK.DTO.DuongPhoGT;
import com.elnoro.admin.mobieLK.DTO.KhachHang;
import com.elnoro.admin.mobieLK.R;
import com.elnoro.admin.mobieLK.model.ReadJson;
import com.elnoro.admin.mobieLK.utils.LoginModel;
import com.elnoro.admin.mobieLK.utils.Session;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Same object as this activity, assigned in onCreate; inner classes use it as the Context for
     * dialogs, intents, toasts and session saving.
     */
    Activity ac;
    Button btnLoad,btnreload,btnxoaghi;
    /**
     * progressDialog is reassigned in each AsyncTask's onPreExecute, so only the dialog of the
     * most recently started task can be dismissed through it.
     */
    ProgressDialog dialog,progressDialog;
    TextView textViewKyHienTai;
    /**
     * Route rows for the list. Each inner list holds exactly two strings: index 0 is the route
     * code and index 1 the route name. LoadDataChuaGhi clears and refills this instance, and the
     * adapter reads it.
     */
    private ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();

    /**
     * Customer array from the last download; its length sets the progress maximum and decides
     * whether the DMSD table is replaced.
     */
    JSONArray dpArray = null;
    JSONArray dmArray = null;
    ListView lvkhachhang = null;
    /**
     * Opened by CreateUpdateDatabase or TaoCSDL; every query, insert and delete in this class goes
     * through this handle, so CreateUpdateDatabase must run before any of them.
     */
    SQLiteDatabase database = null;
    /**
     * thang and nam select the reading period. A value of 0 in either means no period has been
     * stored yet, and LoadReference replaces it with the current month and year.
     */
    int thang;
    int nam;
    /**
     * Employee code. onCreate fills it from LoginModel, and LoadDataChuaGhi matches it, trimmed
     * and upper-cased, against the MaNV_G column.
     */
    String manv ="";
    /**
     * Number of customer records processed by the download task. It is written on the background
     * thread and read by onProgressUpdate to place the bar.
     */
    int stepprogess=0;
    /**
     * Backup folder on external storage; backupDatabase writes timestamped copies of the database
     * file here, and TaoCSDL creates the same folder.
     */
    public static final String OUTPUT_BACKUP_DATABASE = Environment.getExternalStorageDirectory() + File.separator +"CNDNBK";
    Calendar calendar = Calendar.getInstance();
    /**
     * Read once when the activity object is built; arrNam holds three consecutive years as
     * strings, from the year before the current one to the year after.
     */
    int year = calendar.get(Calendar.YEAR);
    int preyear = year-1;
    int nextyear = year+1;
    String[] arrNam = new String[]{String.valueOf(preyear), String.valueOf(year), String.valueOf(nextyear)};
    /**
     * Filled by GetKhachHangChuaDongBo with every HasChange=1 customer of the period, just before
     * the confirmation dialog wipes the table.
     */
    ArrayList<KhachHang> listKhachHangCanBackup=new ArrayList<>();

    @Override
    public void onBackPressed() {
        // Finishes this activity directly instead of using the default back handling; any
        // exception from finish is swallowed.
        try{
            finish();
        }catch (Exception ex)
        {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle(LoginModel._appname +".v2.1");
        ac = MainActivity.this;
        // If any one of the six checked permissions is missing, all of them are requested together
        // under request code 0; the request list also includes READ_EXTERNAL_STORAGE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_NETWORK_STATE
            }, 0);
        }
        // Device identifier from getDeviceId, stored in PhoneIme.
        PhoneIme=getDeviceId(ac);
        // Locks the screen to portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        btnLoad = (Button) findViewById(R.id.btnLoaddata);
        btnreload = (Button) findViewById(R.id.btnLoc);
        btnxoaghi = (Button) findViewById(R.id.btnXoadulieughi);
        textViewKyHienTai =(TextView) findViewById(R.id.textviewKyGhi);
        lvkhachhang=(ListView) findViewById(R.id.listviewThu);
        // The database and its tables must exist before the login check, because the logged-in
        // branch queries KhachHang straight away through LoadDataChuaGhi.
        CreateUpdateDatabase();

        // When not logged in, this opens DangNhap and leaves the buttons without listeners; this
        // activity is not finished, so it stays under the login screen.
        if (!LoginModel.isLogin(ac)) {
            Intent loginintent = new Intent(ac, DangNhap.class);
            startActivity(loginintent);
        } else {
            // manv starts empty, so on a fresh activity it is read from the stored login.
            if(manv =="")
            {
                manv = LoginModel.getUsername(ac);
            }
            // An empty stored user name forces a logout and a new login, and the method returns
            // before any button listener is set.
            if(manv =="")
            {
                LoginModel.logout(ac);
                Intent loginintent = new Intent(ac, DangNhap.class);
                startActivity(loginintent);
                return;
            }
                    // Period comes from the saved session. LoadReference fills in defaults and
                    // updates the label before the list query reads thang and nam.
                    thang = Session.getThang(ac);
                    nam = Session.getNam(ac);
                    LoadReference();
                    // Errors while building the list are dropped so the listeners below are still
                    // attached.
                    try {
                        LoadDataChuaGhi();
                    } catch (Exception e) {

                    }
            // Re-login fetches the employee data and the current period again from the server.
            btnreload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // User name and stored password are URL-encoded as UTF-8, so spaces or &
                        // characters cannot split the query parameters.
                        String urlGetListKH = LoginModel._url + "Login?username=" + URLEncoder.encode(manv, "UTF-8") +"&password="+ URLEncoder.encode(LoginModel.getPass(ac), "UTF-8");
                        new HttpAsyncReLogin().execute(urlGetListKH);
                    }catch(Exception ex){

                    }
                }
            });

            // Wipe flow: with no unsynced routes it backs up and wipes at once; otherwise it asks
            // for confirmation first.
            btnxoaghi.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                    Integer tongsochuadongbo = 0;
                    String danhSachChuaDongBo = "";
                    // Route codes with unsynced edits are joined with a trailing comma. For
                    // example, routes A1 and B2 give "A1,B2,". An empty string means no
                    // HasChange=1 rows exist for the period.
                    ArrayList<DuongPhoGT> listChuaDongBo = getListChuaDongBo();
                    if (listChuaDongBo.size() > 0) {
                        tongsochuadongbo = listChuaDongBo.size();
                        for (int i = 0; i < tongsochuadongbo; i++) {
                            danhSachChuaDongBo += listChuaDongBo.get(i).getMaDP() + ",";
                        }
                    }

                    if (danhSachChuaDongBo.equals("")) {

                        // The backup comes first so the wiped rows stay recoverable. Then the rows
                        // are deleted, the now-empty list is redrawn, and last the database file
                        // itself is removed. The database field still refers to the old handle
                        // afterwards; taiDuLieu reopens it through CreateUpdateDatabase before
                        // downloading.
                        backupDatabase();
                        database.delete(" KhachHang", null, null);
                        Toast.makeText(getApplicationContext(), "Đã xóa xong dữ liệu" , Toast.LENGTH_SHORT).show();
                        LoadDataChuaGhi();
                        ac.deleteDatabase(LoginModel._database);

                    }
                    else
                    {
                        // Unsynced routes exist, so the dialog lists them and wipes only after the
                        // user ticks the box and confirms.
                        hoiTruocKhiXoaDuLieu(danhSachChuaDongBo);
                    }
                } catch (Exception ex){
                    // Any failure in this flow is reported as a toast with the exception message.
                    displayToast(ex.getMessage());

                }
                }
            });

            // Download flow uses the same unsynced check: backup then download when nothing is
            // pending, otherwise a confirmation dialog first.
            btnLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  try{
                    Integer tongsochuadongbo = 0;
                    String danhSachChuaDongBo = "";
                    ArrayList<DuongPhoGT> listChuaDongBo = getListChuaDongBo();
                    if (listChuaDongBo.size() > 0) {
                        tongsochuadongbo = listChuaDongBo.size();
                        for (int i = 0; i < tongsochuadongbo; i++) {
                            danhSachChuaDongBo += listChuaDongBo.get(i).getMaDP() + ",";
                        }
                    }

                    if (danhSachChuaDongBo.equals("")) {

                                backupDatabase();
                                taiDuLieu();

                    } else {
                        hoiTruocKhiTaiDuLieu(danhSachChuaDongBo);
                    }
                } catch (Exception ex){
                        // Nested try so that a failure while showing the toast does not escape the
                        // click handler.
                        try{
                    displayToast(ex.getMessage());
                    }
                        catch (Exception e1)
                        {
                        }
                }
                }
            });

        }
    }
    private void XoaDataBase(){
        // Same wipe order as the direct path in the delete button: delete rows, reload the empty
        // list, then delete the database file. The confirmation dialog calls this.
        database.delete(" KhachHang", null, null);
        Toast.makeText(getApplicationContext(), "Đã xóa xong dữ liệu" , Toast.LENGTH_SHORT).show();
        MainActivity.this.LoadDataChuaGhi();
        MainActivity.this.ac.deleteDatabase(LoginModel._database);
    }
    private void taiDuLieu(){
        // Reopens or recreates the database and tables first, because an earlier wipe may have
        // deleted the file. The service URL is Customers/{thang}/{nam}/{manv}; for example, month
        // 7, year 2030 and employee NV01 give Customers/7/2030/NV01.
        CreateUpdateDatabase();
        String urlGetListKH = LoginModel._url + "Customers/" + String.valueOf(thang) + "/" + String.valueOf(nam) + "/" + manv;
        new HttpAsyncTask_KH().execute(urlGetListKH);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Handles only request code 101, reporting whether the first permission in the result was
        // granted; any other code does nothing.
        switch (requestCode) {
            case 101: {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast toast = Toast.makeText(this, "Permission granted.", Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(this, "Permission denied.", Toast.LENGTH_SHORT);
                    toast.show();
                }
                return;
            }

        }
    }
    protected void hoiTruocKhiXoaDuLieu(String danhSachKhongDongBo) {
        // Builds the wipe dialog from the hoikhixoadulieu layout, with the unsynced route codes in
        // tvThongBao. The confirm button stays hidden until the checkbox is ticked, so wiping
        // takes two separate actions.
        LayoutInflater inflater = LayoutInflater.from(ac);
        final View v = inflater.inflate(R.layout.hoikhixoadulieu, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(ac);
        builder.setView(v);
        final CheckBox  ckDongy = (CheckBox) v.findViewById(R.id.ckDongYXoa);
        final Button btnxoaALL = (Button) v.findViewById(R.id.btnXoaAll);
        final TextView tvThongBao = (TextView) v.findViewById(R.id.tvThongBao);
        final TextView header = (TextView) v.findViewById(R.id.tvHeaderHoi);
        final TextView tvBottom = (TextView) v.findViewById(R.id.tvBottom);
        header.setText("Bạn chưa đồng bộ các tuyến đường sau:");
        tvBottom.setText("Bạn vui lòng kiểm tra trước khi xóa");
        ckDongy.setText("Tôi đồng ý xóa dữ liệu");
        btnxoaALL.setText("Đồng ý");
        // Starts invisible; the checkbox listener below is the only thing that shows it, and
        // unticking hides it again.
        btnxoaALL.setVisibility(View.INVISIBLE);
        ckDongy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Is the view now checked?
                if (((CheckBox) v).isChecked()) {
                    btnxoaALL.setVisibility(View.VISIBLE);
                } else {
                    btnxoaALL.setVisibility(View.INVISIBLE);
                }
            }
        });

        tvThongBao.setText(danhSachKhongDongBo);
        // Not cancelable, so the back key or a tap outside cannot dismiss it. The Cancel button is
        // the only way out without wiping.
        builder.setCancelable(false)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        // The dialog is created and shown before the confirm listener is attached, so the listener
        // can capture it and dismiss it.
        final AlertDialog alert = builder.create();
        alert.show();
        btnxoaALL.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Copies the unsynced customers into
                                                // listKhachHangCanBackup before the wipe. A backup
                                                // IOException is only printed, and the wipe still
                                                // goes ahead.
                                                GetKhachHangChuaDongBo();
                                                try {
                                                    backupDatabase();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                // xóa toàn bộ dữ liệu.

                                                XoaDataBase();

                                                alert.dismiss();
                                            }
            }
        );
    }
    protected void hoiTruocKhiTaiDuLieu(String danhSachKhongDongBo) {
        // Same layout and checkbox gating as the wipe dialog, but confirming runs backupDatabase
        // and then taiDuLieu. The download leaves untouched any existing row whose Statuswrite is
        // 1 and overwrites other existing rows.
        LayoutInflater inflater = LayoutInflater.from(ac);
        final View v = inflater.inflate(R.layout.hoikhixoadulieu, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(ac);
        builder.setView(v);
        final CheckBox  ckDongy = (CheckBox) v.findViewById(R.id.ckDongYXoa);
        final Button btnxoaALL = (Button) v.findViewById(R.id.btnXoaAll);
        final TextView tvThongBao = (TextView) v.findViewById(R.id.tvThongBao);
        final TextView header = (TextView) v.findViewById(R.id.tvHeaderHoi);
        final TextView tvBottom = (TextView) v.findViewById(R.id.tvBottom);

        header.setText("Bạn chưa đồng bộ các tuyến đường sau:");
        tvBottom.setText("Bạn vui lòng kiểm tra trước khi tải về");
        ckDongy.setText("Tôi đồng ý tải dữ liệu");
        btnxoaALL.setText("Đồng ý");
        btnxoaALL.setVisibility(View.INVISIBLE);
        ckDongy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Is the view now checked?
                if (((CheckBox) v).isChecked()) {
                    btnxoaALL.setVisibility(View.VISIBLE);
                } else {
                    btnxoaALL.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Shows the comma-joined unsynced route codes built by the download button.
        tvThongBao.setText(danhSachKhongDongBo);
        builder.setCancelable(false)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
        btnxoaALL.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {
                                                    // A backup failure is printed, and the download
                                                    // still starts.
                                                    backupDatabase();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                taiDuLieu();

                                                alert.dismiss();
                                            }

                                        }
        );
    }
    //Hàm chính thức tạo CSDL
    public void CreateUpdateDatabase() {
        // checkDataBase tests only whether the file exists. A missing file goes through TaoCSDL,
        // which creates the folders and opens the database; an existing one is opened directly.
        // Both branches run every CREATE TABLE IF NOT EXISTS, so tables missing from an older file
        // are added and existing tables and rows stay as they are.
        boolean tontai = checkDataBase();
        if (!tontai) {
            TaoCSDL();
            TaoBangMayIn();
            TaoBangKhachHangMoi();
            TaoBangKHACHHANG();
            TaoBangDMSD();
            TaoBangTinhTrangGhi();
            TaoBangLoaiOngBe();
            TaoBangThongTinLienHe();
        } else {
            database = openOrCreateDatabase(LoginModel._database, MODE_PRIVATE, null);
            TaoBangMayIn();
            TaoBangKhachHangMoi();
            TaoBangKHACHHANG();
            TaoBangDMSD();
            TaoBangTinhTrangGhi();
            TaoBangLoaiOngBe();
            TaoBangThongTinLienHe();
        }
    }
    private void backupDatabase() throws IOException {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence +1.
        int month = cal.get(Calendar.MONTH)+1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        int sec = cal.get(Calendar.SECOND);
        // The time fields are joined without zero padding. For example, hour 9, minute 5 and
        // second 7 give "957" for the time part. strDate already starts with an underscore, so the
        // file name has two underscores after DWCBK.
        String strDate = "_"+String.valueOf(year)+String.valueOf(month)+String.valueOf(day)+"_"+String.valueOf(hour)+String.valueOf(min)+String.valueOf(sec)+".DB3";

        String outFileName = "DWCBK_"+strDate;

        File dir = new File(OUTPUT_BACKUP_DATABASE);
        // Creates the whole backup folder path if it is missing.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File backupDB = new File(OUTPUT_BACKUP_DATABASE + "/" + outFileName);
        // The empty backup file is created before the source is checked. If the database file does
        // not exist, TaoCSDL opens a new one and the method returns, leaving that backup file
        // empty.
        backupDB.createNewFile();
        File currentDB = new File(database.getPath());

        if(!currentDB.exists()) {
            TaoCSDL();
            return;
        }

        FileInputStream fis = new FileInputStream(currentDB);
        OutputStream output = new FileOutputStream(backupDB);

        byte[] buffer = new byte[1024];
        int length;

        // Copies in 1 KB chunks until read returns -1 at end of file, writing only the bytes
        // actually read in each pass.
        while ((length = fis.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }

        // Close the streams
        output.flush();
        output.close();
        fis.close();
    }
    private void restoreDatabase(String file) throws IOException {
        // Overwrites the file at the open database's path byte for byte with the given backup
        // file; the open handle is not reopened here.
        File backupDB = new File(file);
        File currentDB = new File(database.getPath());

        FileInputStream fis = new FileInputStream(backupDB);
        OutputStream output = new FileOutputStream(currentDB);

        byte[] buffer = new byte[1024];
        int length;
        while ((length = fis.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }

        // Close the streams
        output.flush();
        output.close();
        fis.close();
    }
    //Load Kỳ Hiện Tại và các Parameter.
    private void LoadReference() {
        // With no stored period, it takes the current month and year and saves them to Session, so
        // later screens and restarts use the same period.
        if((thang == 0)  ||(nam==0))
        {
            Calendar now = Calendar.getInstance();
            nam = now.get(Calendar.YEAR);
            Session.thangSession = thang = now.get(Calendar.MONTH)+1;
            Session.namSession=nam;
            Session.saveSesion(ac);
        }
        // Label shows the period as month/year.
        textViewKyHienTai.setText("Kỳ đang ghi là kỳ :"+ String.valueOf(thang) +"/"+ String.valueOf(nam));
    }

    protected void LoadDataChuaGhi()
    {
        // Clears the shared list before refilling it, so repeated calls do not stack up rows.
        list.clear();
        // The period numbers are written directly into the SQL, and the employee code is bound as
        // a parameter. ORDER BY is appended to the where text, so the final statement ends with
        // the sort.
        String where = " Thang=" + thang + " AND Nam=" + nam+" AND UPPER(MaNV_G)=? ";
        where = where + " ORDER BY MaDP";
        // DISTINCT on Madp and Tendp gives one list row per route, even though KhachHang has one
        // row per customer.
        String selectQuery = "SELECT DISTINCT Madp,Tendp FROM KhachHang WHERE " + where;
        // Both sides are upper-cased, and the download stores MaNV_G trimmed, so case differences
        // do not hide an employee's routes.
        Cursor c = database.rawQuery(selectQuery, new String[]{manv.trim().toUpperCase()});
        c.moveToFirst();
        while (!c.isAfterLast()) {
            String madp = c.getString(0);
            String tenDuong = c.getString(1);
            ArrayList<String> rows = new ArrayList<String>();
            rows.add(madp);
            rows.add(tenDuong);
            list.add(rows);
            c.moveToNext();
        }
        c.close();
        // A new adapter is made on each call, and its constructor resets selectedStates, so any
        // earlier row highlight is cleared.
        adapterkh = new listviewLoTrinhGhi(MainActivity.this, list);
        lvkhachhang.setAdapter(adapterkh);
        lvkhachhang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int i, long l) {

            }
        });
    }

    //Kiểm tra data base có tồn tại chưa ?
    private boolean checkDataBase() {
        // Looks at the app's default database directory for LoginModel._database; it checks only
        // that the file exists, not what it contains.
        File database = getApplicationContext().getDatabasePath(LoginModel._database);
        if (!database.exists()) {
            return false;
        } else {
            return true;
        }

    }

    public void TaoCSDL() {
        // Creates the CNDN and CNDNBK folders on external storage and then opens or creates the
        // database in the app's private database directory.
        File myDir = new File(Environment.getExternalStorageDirectory() + File.separator + "CNDN"); // Folder name
        if (!myDir.mkdir()) {
            myDir.mkdir();
        }
        File myDir2 = new File(Environment.getExternalStorageDirectory() + File.separator + "CNDNBK"); // Folder name
        if (!myDir2.mkdir()) {
            myDir2.mkdir();
        }
        database = openOrCreateDatabase(LoginModel._database, MODE_PRIVATE, null);
    }
    public void TaoBangKHACHHANG() {
        // One row per customer per period, keyed by MaKey (IDKH followed by thang and nam, built
        // in the download). HasChange marks local edits waiting to sync, Statuswrite decides
        // whether a new download may overwrite the row, and Madp, Tendp and MaNV_G feed the route
        // list. Unlike the other table creators, this one does not catch SQLException.
        database.execSQL("CREATE TABLE IF NOT EXISTS KhachHang (" +
                "MaKey text PRIMARY KEY, " +
                " IDKH text, " +
                " Nam integer, " +
                " Thang integer, " +
                " SoDB text, " +
                " MaLTG text, " +
                " Dot integer, " +
                " stt integer, " +
                " Madp text, " +
                " Tendp text, " +
                " Diachi text, " +
                " TenKH text, " +
                " SoDT text, " +
                " ChiSoDau integer, " +
                " ChiSoCuoi integer, " +
                " Kltieuthu integer, " +
                " TBTT integer, " +
                " TamTinh integer, "+
                " Code text, " +
                " TTDH text, " +
                " NgayGhi text," +
                " NgayGhi_TT text," +
                " ChiSoDau_T1 integer," +
                " ChiSoCuoi_T1 integer," +
                " Kltieuthu_T1 integer," +
                " Code_T1 text," +
                " TTDH_T1 text," +
                " ChiSoDau_T2 integer," +
                " ChiSoCuoi_T2 integer," +
                " Kltieuthu_T2 integer," +
                " Code_T2 text," +
                " TTDH_T2 text," +
                " ChiSoDau_T3 integer," +
                " ChiSoCuoi_T3 integer," +
                " Kltieuthu_T3 integer," +
                " Code_T3 text," +
                " TTDH_T3 text," +
                " CSTDH integer," +
                " CSLDH integer," +
                " NGAYTDH text," +
                " NGAYLDH text," +
                " MAMDSD text," +
                " MADH text," +
                " MALDH text," +
                " KICHCODH text," +
                " DINHMUC integer," +
                " GhiChu text," +
                " Namghics integer ," +
                " Thangghics integer ," +
                " Ngayghics integer," +
                " Gioghics integer," +
                " Phutghics integer," +
                " MaNV_G text," +
                " LockGCS int,"+
                " Solannhap int,"+
                " Statuswrite integer," +
                " TTSD integer," +
                " ViTri text," +
                " TENLVKD text," +
                " SONHA text," +
                " MADPLD text," +
                " MAKP text," +
                " MAPHUONG text," +
                " MAQUAN text," +
                " Statusinfor integer," +
                " LONGTITUDE REAL," +
                " LATITUDE REAL," +
                " ISMOI integer," +
                " MALDO text," +
                " MST text," +
                " SOHO integer," +
                " M3MUC1 REAL," +
                " M3MUC2 REAL," +
                " M3MUC3 REAL," +
                " M3MUC4 REAL," +
                " M3MUC5 REAL," +
                " GIAMUC1 REAL," +
                " GIAMUC2 REAL," +
                " GIAMUC3 REAL," +
                " GIAMUC4 REAL," +
                " GIAMUC5 REAL," +
                " TIENNUOC REAL," +
                " TIENTHUE REAL," +
                " TIENPHI REAL," +
                " TONGTIEN REAL," +
                " MANV text," +
                " TENNVTHU text," +
                " DIENTHOAI text," +
                " NGUOITRO integer," +
                " BARCODE text," +
                " HETNO integer," +
                " NOCU REAL," +
                " CHITIET text," +
                " GIANEODON integer," +
                " THONGBAO text," +
                " PTPHIBVMT integer," +
                " PTVAT integer," +
                " NGAYINGB text," +
                " NGAYINVN text," +
                " THBT text," +
                " ISCHOIN integer," +
                " HINHANH text,"+
                " ISSHOW integer,"+
                " MALKHDB text,"+
                " THANGTRO text,"+
                " MDSD text,"+
                " HasChange int,"+
                " TRANGTHAIGHI text,"+
                " IS3G int,"+
                " ISDinhvi int"+
                " )");
    }
    public void TaoBangMayIn() {
        // Each of the smaller table creators catches and prints SQLException, so one failure does
        // not stop the remaining tables in CreateUpdateDatabase.
        try {
            database.execSQL("CREATE TABLE IF NOT EXISTS PRINTER ( ADDRESS text PRIMARY KEY, PRINTTYPE integer)");
        } catch (SQLException e) {
            System.out.print(e);
        }
    }
    public void TaoBangKhachHangMoi() {
        // ID is INTEGER PRIMARY KEY, so SQLite makes it the rowid, and an insert without an ID
        // gets the next free value.
        try {
            database.execSQL("CREATE TABLE IF NOT EXISTS KHACHHANGMOI ( ID INTEGER PRIMARY KEY," +
                    "MOTA TEXT, " +
                    "MADP TEXT, " +
                    "GHICHU TEXT," +
                    "CHISO TEXT," +
                    "MADH TEXT," +
                    "THANG integer," +
                    "NAM integer," +
                    "STTNEW integer)"
            );
        } catch (SQLException e) {
            System.out.print(e);
        }
    }
    public void TaoBangDMSD() {
        try {
            // Price table; the download replaces it completely, but only when the customer array
            // is not empty.
            database.execSQL("CREATE TABLE IF NOT EXISTS DMSD (ID text PRIMARY KEY, " +
                    " MAMDSD text, " +
                    " MALKHDB TEXT,"+
                    " GIA REAL " +
                    ")");
        } catch (SQLException e) {
            System.out.print(e);
        }
    }
    public void TaoBangTinhTrangGhi() {
        try {
            // Reading-status lookup; it is deleted and refilled on every download.
            database.execSQL("CREATE TABLE IF NOT EXISTS TINHTRANGGHI (MATINHTRANG text PRIMARY KEY, TENTINHTRANG TEXT, GOMNHOM integer)");
        } catch (SQLException e) {
            System.out.print(e);
        }
    }
    public void TaoBangLoaiOngBe() {
        try {
            // Lookup of codes and names, deleted and refilled on every download.
            database.execSQL("CREATE TABLE IF NOT EXISTS LOAIBEONG (MALOAI text PRIMARY KEY, TENLOAI TEXT)");
        } catch (SQLException e) {
            System.out.print(e);
        }
    }
    public void TaoBangThongTinLienHe() {
        try {
            // Phone number per MAKV, deleted and refilled on every download.
            database.execSQL("CREATE TABLE IF NOT EXISTS THONGTINLIENHE (MAKV text PRIMARY KEY, DIENTHOAI TEXT)");
        } catch (SQLException e) {
            System.out.print(e);
        }
    }
    public void GetKhachHangChuaDongBo() {
        // Clears first, then loads every KhachHang row of the current period with HasChange=1,
        // ordered by Stt, as KhachHang objects.
        listKhachHangCanBackup.clear();
        String where = "";
        where += "Thang=" + thang;
        where += " AND Nam=" + nam ;
        where += " AND HasChange=1";
        where += "  ORDER BY  Stt ";
        // thang and nam are written into the SQL as numbers, so no parameters are bound.
        String selectQuery = "SELECT * FROM KhachHang WHERE " + where;
        Cursor c = database.rawQuery(selectQuery, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            KhachHang item = new KhachHang(c,1);
            listKhachHangCanBackup.add(item);
            c.moveToNext();

        }
        c.close();
    }

    public boolean CheckExistLD(String MaLD) {
        String sql;
        Cursor cs = null;
        try {
            sql = "MALDH=?";
            // True when at least one DONGHO row has MALDH equal to the argument; the cursor is
            // closed in finally on both returns.
            cs = database.rawQuery(
                    "SELECT * FROM DONGHO WHERE " + sql, new String[]{String.valueOf(MaLD)});
            if (cs.getCount() > 0) {
                return true;
            } else {
                return false;
            }
        } finally {
            cs.close();
        }
    }
    public boolean CheckExistKC(String MaKieu) {
        String sql;
        Cursor cs = null;
        try {
            sql = "KICHCO=?";
            // Same check against KICHCODH.KICHCO.
            cs = database.rawQuery(
                    "SELECT * FROM KICHCODH WHERE " + sql, new String[]{String.valueOf(MaKieu)});
            if (cs.getCount() > 0) {
                return true;
            } else {
                return false;
            }
        } finally {
            cs.close();
        }
    }
    public boolean CheckExistKh(String makh) {
        String sql;
        Cursor cs = null;
        try {
            sql = "MaKey=?";
            // True when a KhachHang row with this MaKey exists; the download uses it to choose
            // between insert and update.
            cs = database.rawQuery(
                    "SELECT * FROM KhachHang WHERE " + sql, new String[]{String.valueOf(makh)});
            if (cs.getCount() > 0) {
                return true;
            } else {
                return false;
            }
        } finally {
            cs.close();
        }
    }

    public boolean CheckExistKhUpdate(String makh) {
        String sql;
        Cursor cs = null;
        try {
            // True only when the row exists and Statuswrite is 1; the download then leaves that
            // row as it is.
            sql = "MaKey=?  AND Statuswrite = 1";
            cs = database.rawQuery(
                    "SELECT * FROM KhachHang WHERE " + sql, new String[]{String.valueOf(makh)});
            if (cs.getCount() > 0) {
                return true;
            } else {
                return false;
            }
        } finally {
            cs.close();
        }
    }
    /**
     * Adapter currently attached to the list, replaced on each LoadDataChuaGhi.
     */
    listviewLoTrinhGhi adapterkh;
    /**
     * One highlight flag per list position. The activity owns it, but each adapter constructor
     * recreates it and clearSelectedState refills it.
     */
    public Vector<Boolean> selectedStates;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_logout clears the login and opens DangNhap; home navigates up within this task;
        // any other item returns false so the default handling applies.
        int id = item.getItemId();

        switch (id) {
            case R.id.action_logout:
                LoginModel.logout(ac);
                Intent loginintent =new Intent(ac, DangNhap.class);
                startActivity(loginintent);
                return true;
            case R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default:return false;
        }
    }

    /**
     * Binds the two-string route rows to tv_row3 rows. Tapping either text opens that route's
     * customer list and highlights the row.
     */
    public class listviewLoTrinhGhi extends BaseAdapter {
        Activity activity;
        /**
         * Holds the same list instance the activity fills, so the activity's changes are visible
         * here after notifyDataSetChanged.
         */
        public  ArrayList<ArrayList<String>> list;
        public listviewLoTrinhGhi(Activity a, ArrayList<ArrayList<String>> data) {
            this.activity = a;
            this.list = data;
            // Creates a new flag vector, then sizes it from the data list through
            // clearSelectedState.
            selectedStates = new Vector<Boolean>();
            clearSelectedState();

        }
        public class SetFocusListener implements View.OnClickListener {
            private int position;

            public SetFocusListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // Clears all flags and saves the period and route code (index 0 of the row) to
                // Session for the next screen. It then opens DanhSachKhachHangGhiActivity, flags
                // this position and redraws, so the tapped row is highlighted on return.
                clearSelectedState();
                String a=list.get(position).get(0);
                Session.thangSession = thang;
                Session.namSession = nam;
                Session.madpSession = a;
                Session.saveSesion(ac);
                Intent intent=new Intent(MainActivity.this,DanhSachKhachHangGhiActivity.class);
                startActivity(intent);
                selectedStates.set(position, new Boolean(true));
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int location) {
            return list.get(location);
        }

        @Override
        public long getItemId(int arg0) {
            // Every row reports id 0; rows are identified by position only.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when given and takes its ViewHolder from the tag, so the two
            // TextViews are looked up only when a row is first inflated.
            View vi = convertView;
            listviewLoTrinhGhi.ViewHolder holder;
            LayoutInflater inflater = activity.getLayoutInflater();

            String madp;
            String tenduong;
            if (convertView == null) {
                vi = inflater.inflate(R.layout.tv_row3, null);
                holder = new listviewLoTrinhGhi.ViewHolder();
                holder.txtFirst = (TextView) vi.findViewById(R.id.txtMALTG);
                holder.txtSecond = (TextView) vi.findViewById(R.id.txtTLTG);

                vi.setTag(holder);
            } else {
                holder = (listviewLoTrinhGhi.ViewHolder) vi.getTag();
            }
            // Setting all values in listview
            ArrayList<String> rows = list.get(position);
            madp = rows.get(0);
            tenduong =  rows.get(1);
            holder.txtFirst.setText(madp);
            holder.txtSecond.setText(tenduong);
            // Listeners are created on every bind, so a recycled row always opens the route at its
            // current position.
            holder.txtSecond.setOnClickListener(new listviewLoTrinhGhi.SetFocusListener(position));
            holder.txtFirst.setOnClickListener(new listviewLoTrinhGhi.SetFocusListener(position));

            // Each branch sets both text and background colour, so a recycled view never keeps the
            // highlight of its previous row.
            if (selectedStates.get(position)) {
                holder.txtSecond.setTextColor(Color.GREEN);
                vi.setBackgroundColor(Color.YELLOW);
            } else {
                holder.txtSecond.setTextColor(Color.BLACK);
                vi.setBackgroundColor(Color.WHITE);
            }
            return vi;
        }
        public void clearSelectedState() {
            selectedStates.clear();
            // The loop runs from 0 through list.size() inclusive, adding size+1 false flags. For
            // example, three routes give four flags, so every position index has an entry.
            for (int i = 0; i <= list.size(); i++) {
                selectedStates.add(new Boolean(false));
            }

        }
        public void SelectedState(int i) {
            // Marks one position as highlighted; the caller must redraw.
            selectedStates.set(i, new Boolean(true));
        }
        private class ViewHolder {
            TextView txtFirst;
            TextView txtSecond;
        }

    }
    /**
     * Device identifier assigned in onCreate.
     */
    private String PhoneIme="";
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String deviceId;
        // From Android Q onward it uses Settings.Secure.ANDROID_ID. On older versions it uses the
        // telephony device id, falling back to ANDROID_ID when that is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephony.getDeviceId() != null) {
                deviceId = mTelephony.getDeviceId();
            } else {
                deviceId = Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        }
        return deviceId;
    }

    /**
     * Downloads one JSON document and writes its lookup arrays and customer rows into the database
     * on a background thread, then redraws the route list.
     */
    private class HttpAsyncTask_KH extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Resets the shared counter before showing a horizontal bar that counts processed
            // customers.
            stepprogess = 0;
            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setMessage("Downloading.... ");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            Resources res = getResources();
            progressDialog.setProgressDrawable(res.getDrawable(R.drawable.progessbar));
            progressDialog.setProgress(0);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... urls) {
            String link = urls[0];
            try {
                JSONObject json = ReadJson.readJsonFromUrl(link);
                try {
                    // Data is required; if it is missing, a JSONException skips all the table
                    // updates below. The bar maximum becomes the number of customers.
                    dpArray = json.getJSONArray("Data");
                    progressDialog.setProgress(1);
                    progressDialog.setMax(dpArray.length());
                    //Xóa TinhtrangGhi
                    database.delete("TINHTRANGGHI",null,null);
                    JSONArray ttgArray = json.getJSONArray("DataTTG");
                    int maxTtg = ttgArray.length();
                    int startTtg = 0;
                    for (int i = startTtg; i < maxTtg; i++) {
                        // Get Json Object
                        JSONObject dp = ttgArray.getJSONObject(i);
                        ContentValues initialValues = new ContentValues();
                        initialValues.put("MATINHTRANG", dp.getString("MATINHTRANG"));
                        initialValues.put("TENTINHTRANG", dp.getString("TENTINHTRANG"));
                        // Integer.parseInt expects integer text here; NumberFormatException is not
                        // among the exceptions this method catches.
                        initialValues.put("GOMNHOM", Integer.parseInt(dp.getString("GOMNHOM")));

                        long id = database.insert("TINHTRANGGHI", null, initialValues);

                    }

                    //Xóa LoạiBeOng
                    database.delete("LOAIBEONG",null,null);
                    JSONArray lboArray = json.getJSONArray("DataLBO");
                    int maxLbo = lboArray.length();
                    int startLbo = 0;
                    for (int i = startLbo; i < maxLbo; i++) {
                        // Get Json Object
                        JSONObject dp = lboArray.getJSONObject(i);
                        ContentValues initialValues = new ContentValues();
                        initialValues.put("MALOAI", dp.getString("MALOAI"));
                        initialValues.put("TENLOAI", dp.getString("TENLOAI"));

                        long id = database.insert("LOAIBEONG", null, initialValues);

                    }


                    //Xóa ThongTinLienHe
                    database.delete("THONGTINLIENHE",null,null);
                    JSONArray tttArray = json.getJSONArray("DataTT");
                    int maxTTT = tttArray.length();
                    int startTTT = 0;
                    for (int i = startTTT; i < maxTTT; i++) {
                        // Get Json Object
                        JSONObject tt = tttArray.getJSONObject(i);
                        ContentValues initialValues = new ContentValues();
                        initialValues.put("MAKV", tt.getString("MAKV"));
                        initialValues.put("DIENTHOAI", tt.getString("DIENTHOAI"));

                        long id = database.insert("THONGTINLIENHE", null, initialValues);

                    }


                    // DMSD is replaced only when the customer array has entries, so an empty
                    // download keeps the previous price table; GIA is read as a double.
                    if (dpArray.length() > 0) {
                        database.delete("DMSD", null, null);
                        dmArray = json.getJSONArray("DataDM");
                        int max2 = dmArray.length();
                        int start2 = 0;
                        for (int i = start2; i < max2; i++) {
                            // Get Json Object
                            JSONObject dp = dmArray.getJSONObject(i);
                            ContentValues initialValues = new ContentValues();
                            initialValues.put("ID", dp.getString("ID"));
                            initialValues.put("MAMDSD", dp.getString("MAMDSD"));
                            initialValues.put("MALKHDB", dp.getString("MALKHDB"));
                            initialValues.put("GIA", dp.getDouble("GIA"));
                            long id = database.insert("DMSD", null, initialValues);

                        }

                    }
                    int max = dpArray.length();
                    int start = 0;
                    for (int i = start; i < max; i++) {
                        // Get Json Object
                        JSONObject dp = dpArray.getJSONObject(i);
                        // Key is IDKH followed by month and year. For example, IDKH "K1", month 7
                        // and year 2030 give "K172030", so the same customer gets a separate row
                        // each period.
                        String MaKey = dp.getString("IDKH") + thang + nam;
                        String IDKH = dp.getString("IDKH");
                        // SoDB and MADP are upper-cased before storing, so route codes in the list
                        // are uniform.
                        String SoDB = dp.getString("SODB").toUpperCase();
                        String STT = dp.getString("STT");
                        String MADP = dp.getString("MADP").toUpperCase();
                        String TENDP = dp.getString("TENDP");
                        String DIACHI = dp.getString("DIACHI");
                        String TENKH = dp.getString("TENKH");
                        String SODT = dp.getString("SDT");
                        String CHISODAU = dp.getString("CHISODAU");
                        String CHISOCUOI = dp.getString("CHISOCUOI");
                        String KLTIEUTHU = dp.getString("KLTIEUTHU");
                        String TBTT = dp.getString("TBTT");
                        String CODE = dp.getString("CODE");
                        String TTDH = dp.getString("TTDH");
                        String NGAYGHI = dp.getString("NGAYGHI");
                        String NGAYGHI_TT = dp.getString("NGAYGHI_TT");
                        String CHISODAU_T1 = dp.getString("CHISODAU_T1");
                        String CHISOCUOI_T1 = dp.getString("CHISOCUOI_T1");
                        String KLTIEUTHU_T1 = dp.getString("KLTIEUTHU_T1");
                        String CODE_T1 = dp.getString("CODE_T1");
                        String TTDH_T1 = dp.getString("TTDH_T1");
                        String CHISODAU_T2 = dp.getString("CHISODAU_T2");
                        String CHISOCUOI_T2 = dp.getString("CHISOCUOI_T2");
                        String KLTIEUTHU_T2 = dp.getString("KLTIEUTHU_T2");
                        String CODE_T2 = dp.getString("CODE_T2");
                        String TTDH_T2 = dp.getString("TTDH_T2");
                        String CHISODAU_T3 = dp.getString("CHISODAU_T3");
                        String CHISOCUOI_T3 = dp.getString("CHISOCUOI_T3");
                        String KLTIEUTHU_T3 = dp.getString("KLTIEUTHU_T3");
                        String CODE_T3 = dp.getString("CODE_T3");
                        String TTDH_T3 = dp.getString("TTDH_T3");
                        String CSTDH = dp.getString("CSTDH");
                        String CSLDH = dp.getString("CSLDH");
                        String NGAYTDH = dp.getString("NGAYTDH");
                        String NGAYLDH = dp.getString("NGAYLDH");
                        String MAMDSD = dp.getString("MAMDSD");
                        String MADH = dp.getString("MADH");
                        String MALDH = dp.getString("MALDH");
                        String KICHCODH = dp.getString("KICHCODH");
                        String GHICHU = dp.getString("GHICHU");
                        String LOCKGCS = dp.getString("LOCKGCS");
                        String SOLANNHAP = dp.getString("SOLANNHAP");
                        String ISGCS = dp.getString("ISGCS");
                        Integer TTSD = dp.getInt("TTSD");
                        String VITRI = dp.getString("VITRI");
                        String SONHA = dp.getString("SONHA");
                        String MADPLD = dp.getString("MADPLD");
                        String MAKP = dp.getString("MAKP");
                        String MAPHUONG = dp.getString("MAPHUONG");
                        String MAQUAN = dp.getString("MAQUAN");
                        int ISMOI = dp.getInt("ISMOI");
                        int ISCHOIN = dp.getInt("ISCHOIN");
                        String THBT = dp.getString("THBT");
                        int SOHO = dp.getInt("SOHO");
                        int NGUOITRO = dp.getInt("NGUOITRO");
                        double M3MUC1 = dp.getDouble("M3MUC1");
                        double M3MUC2 = dp.getDouble("M3MUC2");
                        double M3MUC3 = dp.getDouble("M3MUC3");
                        double M3MUC4 = dp.getDouble("M3MUC4");
                        double M3MUC5 = dp.getDouble("M3MUC5");
                        double GIAMUC1 = dp.getDouble("GIAMUC1");
                        double GIAMUC2 = dp.getDouble("GIAMUC2");
                        double GIAMUC3 = dp.getDouble("GIAMUC3");
                        double GIAMUC4 = dp.getDouble("GIAMUC4");
                        double GIAMUC5 = dp.getDouble("GIAMUC5");
                        double TIENNUOC = dp.getDouble("TIENNUOC");
                        double TIENTHUE = dp.getDouble("TIENTHUE");
                        double TIENPHI = dp.getDouble("TIENPHI");
                        double TONGTIEN = dp.getDouble("TONGTIEN_PS");
                        int ISSHOW = dp.getInt("ISSHOW");
                        String MANV = dp.getString("MANV");
                        String TENNVTHU = dp.getString("TENNVTHU");
                        String DIENTHOAI = dp.getString("DIENTHOAI");
                        String BARCODE = dp.getString("BARCODE");
                        String THONGBAO = dp.getString("THONGBAO");
                        double NOCU = dp.getDouble("NOCU");
                        String CHITIET = dp.getString("CHITIET");
                        Integer GIANEODON = dp.getInt("GIANEODON");
                        Integer PTPHIBVMT = dp.getInt("PTPHIBVMT");
                        Integer PTVAT = dp.getInt("PTVAT");
                        String MALKHDB = dp.getString("MALKHDB");
                        String MDSD= dp.getString("MDSD");
                        String THANGTRO =dp.getString("THANGTRO");
                        ContentValues initialValues = new ContentValues();
                        initialValues.put("MaKey", MaKey);
                        initialValues.put("IDKH", IDKH);
                        initialValues.put("Thang", thang);
                        initialValues.put("Nam", nam);
                        initialValues.put("SoDB", SoDB);
                        // The order number and meter readings arrive as text and are parsed to
                        // integers before storing.
                        initialValues.put("stt", Integer.parseInt(STT));
                        initialValues.put("Madp", MADP);
                        initialValues.put("Tendp", TENDP);
                        initialValues.put("Diachi", DIACHI);
                        initialValues.put("TenKH", TENKH);
                        initialValues.put("SoDT", SODT);
                        initialValues.put("ChiSoDau", Integer.parseInt(CHISODAU));
                        initialValues.put("ChiSoCuoi", Integer.parseInt(CHISOCUOI));
                        initialValues.put("Kltieuthu", Integer.parseInt(KLTIEUTHU));
                        initialValues.put("TBTT", Integer.parseInt(TBTT));
                        // Two pairs of incoming codes are folded into others before storing:
                        // GDH_IT and GDH_KSD become GDH_BT, and GDH_LO and GDH_VG become GDH_KHG.
                        // The *_T1 to *_T3 codes are stored unchanged.
                        if(CODE.equals("GDH_IT") || CODE.equals("GDH_KSD") ) {
                            CODE = "GDH_BT";
                        }
                        if(CODE.equals("GDH_LO") || CODE.equals("GDH_VG") ) {
                            CODE = "GDH_KHG";
                        }
                        initialValues.put("Code", CODE);
                        initialValues.put("TTDH", TTDH);
                        initialValues.put("NgayGhi", NGAYGHI);
                        initialValues.put("NgayGhi_TT", NGAYGHI_TT);
                        initialValues.put("ChiSoDau_T1", Integer.parseInt(CHISODAU_T1));
                        initialValues.put("ChiSoCuoi_T1", Integer.parseInt(CHISOCUOI_T1));
                        initialValues.put("Kltieuthu_T1", Integer.parseInt(KLTIEUTHU_T1));
                        initialValues.put("Code_T1", CODE_T1);
                        initialValues.put("TTDH_T1", TTDH_T1);
                        initialValues.put("ChiSoDau_T2", Integer.parseInt(CHISODAU_T2));
                        initialValues.put("ChiSoCuoi_T2", Integer.parseInt(CHISOCUOI_T2));
                        initialValues.put("Kltieuthu_T2", Integer.parseInt(KLTIEUTHU_T2));
                        initialValues.put("Code_T2", CODE_T2);
                        initialValues.put("TTDH_T2", TTDH_T2);
                        initialValues.put("ChiSoDau_T3", Integer.parseInt(CHISODAU_T3));
                        initialValues.put("ChiSoCuoi_T3", Integer.parseInt(CHISOCUOI_T3));
                        initialValues.put("Kltieuthu_T3", Integer.parseInt(KLTIEUTHU_T3));
                        initialValues.put("Code_T3", CODE_T3);
                        initialValues.put("TTDH_T3", TTDH_T3);
                        // Zero or negative readings are stored as 0. For example, "-5" gives 0 and
                        // "120" gives 120.
                        if (Integer.parseInt(CSTDH) > 0) {
                            initialValues.put("CSTDH", Integer.parseInt(CSTDH));
                        }else {
                            initialValues.put("CSTDH", 0);
                        }
                        if (Integer.parseInt(CSLDH) > 0) {
                            initialValues.put("CSLDH", Integer.parseInt(CSLDH));
                        }else {
                            initialValues.put("CSLDH", 0);
                        }
                        initialValues.put("NGAYTDH", NGAYTDH);
                        initialValues.put("NGAYLDH", NGAYLDH);
                        initialValues.put("MAMDSD", MAMDSD);
                        initialValues.put("MADH", MADH);
                        initialValues.put("MALDH", MALDH);
                        initialValues.put("KICHCODH", KICHCODH);
                        initialValues.put("GHICHU", GHICHU);
                        initialValues.put("MAQUAN", MAQUAN);
                        initialValues.put("MAPHUONG", MAPHUONG);
                        initialValues.put("MAKP", MAKP);
                        initialValues.put("MADPLD", MADPLD);
                        initialValues.put("SONHA", SONHA);
                        initialValues.put("ISMOI", ISMOI);
                        initialValues.put("SOHO", SOHO);
                        initialValues.put("NGUOITRO", NGUOITRO);
                        initialValues.put("M3MUC1", M3MUC1);
                        initialValues.put("M3MUC2", M3MUC2);
                        initialValues.put("M3MUC3", M3MUC3);
                        initialValues.put("M3MUC4", M3MUC4);
                        initialValues.put("M3MUC5", M3MUC5);
                        initialValues.put("GIAMUC1", GIAMUC1);
                        initialValues.put("GIAMUC2", GIAMUC2);
                        initialValues.put("GIAMUC3", GIAMUC3);
                        initialValues.put("GIAMUC4", GIAMUC4);
                        initialValues.put("GIAMUC5", GIAMUC5);
                        initialValues.put("TIENNUOC", TIENNUOC);
                        initialValues.put("TIENTHUE", TIENTHUE);
                        initialValues.put("TIENPHI", TIENPHI);
                        // TONGTIEN is filled from the TONGTIEN_PS field of the JSON.
                        initialValues.put("TONGTIEN", TONGTIEN);
                        initialValues.put("MANV", MANV);
                        initialValues.put("TENNVTHU", TENNVTHU);
                        initialValues.put("DIENTHOAI", DIENTHOAI);
                        initialValues.put("BARCODE", BARCODE);
                        initialValues.put("THONGBAO", THONGBAO);
                        initialValues.put("NOCU", NOCU);
                        initialValues.put("CHITIET", CHITIET);
                        initialValues.put("GIANEODON", GIANEODON);
                        initialValues.put("PTPHIBVMT", PTPHIBVMT);
                        initialValues.put("PTVAT", PTVAT);
                        initialValues.put("ISSHOW", ISSHOW);
                        initialValues.put("MALKHDB",MALKHDB);
                        initialValues.put("MDSD",MDSD);
                        initialValues.put("THANGTRO",THANGTRO);
                        // The literal text null (any case) becomes 0; any other value must be
                        // integer text. Solannhap follows the same rule.
                        if (!LOCKGCS.equalsIgnoreCase("null")) {
                            initialValues.put("LockGCS", Integer.parseInt(LOCKGCS));
                        } else {
                            initialValues.put("LockGCS", 0);
                        }
                        if (!SOLANNHAP.equalsIgnoreCase("null")) {
                            initialValues.put("Solannhap", Integer.parseInt(SOLANNHAP));
                        } else {
                            initialValues.put("Solannhap", 0);
                        }

                        // Only ISGCS "0" gives Statuswrite 0; any other value, including "null",
                        // gives 1.
                        if (ISGCS.equals("0")) {
                            initialValues.put("Statuswrite", 0);
                        } else {
                            initialValues.put("Statuswrite", 1);
                        }
                        initialValues.put("TTSD", TTSD);
                        // MaNV_G is the trimmed MANV, so LoadDataChuaGhi's trimmed, upper-cased
                        // comparison can match it.
                        initialValues.put("MaNV_G", MANV.trim());
                        initialValues.put("ViTri", VITRI);
                        initialValues.put("ISCHOIN", ISCHOIN);
                        initialValues.put("THBT", THBT);
                        // Chưa có thay đổi cục bộ.
                        initialValues.put("HasChange", 0);

                        long id = 0;
                        // A new key is inserted. An existing key is updated only when its
                        // Statuswrite is not 1, so rows already marked as written on the device
                        // keep their values.
                        if (!CheckExistKh(MaKey)) {
                            id = database.insert("KhachHang", null, initialValues);
                            // A failed insert returns -1; the record is skipped without advancing
                            // the progress counter.
                            if (id == -1) {
                                continue;
                            }

                        } else {
                            if (CheckExistKhUpdate(MaKey)) {
                                // Không lam gì cả.
                            } else {
                                database.update("KhachHang", initialValues, "MaKey=?", new String[]{MaKey});
                            }
                        }
                        // Counts the record and asks for a redraw; the value itself is read from
                        // the shared field in onProgressUpdate.
                        stepprogess++;
                        publishProgress();
                    }

                } catch (JSONException e) {
                    // A JSONException on any record ends the loop; rows written before it stay,
                    // since no transaction wraps the inserts.
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            // Runs on the main thread and moves the bar to the shared counter.
            progressDialog.setProgress(stepprogess);
            progressDialog.setMessage("Đang tải dữ liệu.... ");
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs whether or not the download succeeded, so the list then shows whatever the
            // table holds for the period.
            progressDialog.dismiss();
            LoadDataChuaGhi();
        }
    }

    private ArrayList<DuongPhoGT> getListChuaDongBo() {
        ArrayList<DuongPhoGT> listDuongPho = new ArrayList<>();
        // One entry per distinct route, name and period with HasChange=1 rows in the current
        // period; the period is written into the SQL as numbers.
        Cursor cursor = database.rawQuery("select distinct madp,TenDP,thang,nam FROM KhachHang where HasChange=1 and thang=" + thang + " and nam=" + nam, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            DuongPhoGT duongPho = new DuongPhoGT();
            duongPho.setMaDP(cursor.getString(0));
            duongPho.setTenDP(cursor.getString(1));
            duongPho.setThang(cursor.getInt(2));
            duongPho.setNam(cursor.getInt(3));
            // Totals are set to 0 because this query does not count customers.
            duongPho.setTongSo(0);
            duongPho.setDaGhi(0);
            listDuongPho.add(duongPho);
            cursor.moveToNext();
        }
        return listDuongPho;
    }
    private boolean isConnected() {
        // True only when an active network exists and reports itself connected.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
            return true;
        else
            return false;
    }
    // ReLogin.
    private class HttpAsyncReLogin extends AsyncTask<String, JSONObject, Void> {

        @Override
        protected void onPreExecute() {
            // Shows a modal spinner while the login request runs.
            progressDialog = ProgressDialog.show(ac, "", "Đang đăng nhập...");
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... urls) {
            String link = urls[0];
            try {
                // The parsed reply is passed to onProgressUpdate so that parsing and UI updates
                // run on the main thread. On IOException or JSONException nothing is published,
                // and only the dialog is dismissed.
                JSONObject odj = ReadJson.readJsonFromUrl(link);
                publishProgress(odj);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(JSONObject... values) {
            super.onProgressUpdate(values);
            JSONObject offj = values[0];
            try {
                // Status is compared as the string "true"; any other value shows the login error
                // toast.
                if ("true".equals(offj.getString("Status"))) {
                    JSONObject dataObj = offj.getJSONObject("Data");
                    String manv="";
                    String hoten="";
                    String kytinhPS = "";
                    String namPS = "";
                    String sdt = "";

                    // Each field is optional, and a missing one stays as an empty string.
                    if(dataObj.has("MANV"))
                    {
                        manv = dataObj.getString("MANV");
                    }
                    if(dataObj.has("TENNV"))
                    {
                        hoten = dataObj.getString("TENNV");
                    }
                    if(dataObj.has("THANG"))
                    {
                          kytinhPS = dataObj.getString("THANG");
                    }
                    if(dataObj.has("NAM"))
                    {
                         namPS = dataObj.getString("NAM");
                    }
                    if(dataObj.has("SDT"))
                    {
                         sdt = dataObj.getString("SDT");
                    }
                    LoginModel.username=manv;
                    LoginModel.hoten = hoten;
                    LoginModel.sdt=sdt;
                    // THANG and NAM must be integer text. They become the new period in both the
                    // activity fields and Session before anything is saved.
                    Session.thangSession = thang = Integer.parseInt(kytinhPS);
                    Session.namSession = nam = Integer.parseInt(namPS);
                    LoginModel.save(ac);
                    Session.saveSesion(ac);
                    // Redraws the label and the route list for the period returned by the server.
                    LoadReference();
                    LoadDataChuaGhi();
                } else {
                    Toast.makeText(ac, "Lỗi login: User và pass không đúng", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPostExecute(Void result) {
            // Always dismisses the spinner, whether or not a reply was published.
            progressDialog.dismiss();
            super.onPostExecute(result);
        }
    }
    private void displayToast(String message) {
        // Posts to the main thread so the method can be called from any thread; the toast is long
        // and centred.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }
}
