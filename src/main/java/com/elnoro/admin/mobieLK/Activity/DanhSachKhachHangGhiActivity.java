/*
 * Shows the customers of one road code (madp) for one month and year from the local SQLite table
 * KhachHang, and lets the user filter them by write status, search them, open one for meter
 * reading and change their route order. A spinner lists each madp/TenDP/month/year group found in
 * the table. Picking one sets madp, thang and nam and calls BindataListView, which rebuilds arrKH
 * (display strings) alongside listKhachHang and installs a fresh listviewadapterGhiChiSo. Tapping
 * a row's order cell opens ThayDoiSoThuTu, which rewrites STT values and then runs
 * HttpAsyncTask_SapXep to renumber the route 1..n before rebinding. The row position and filter
 * state are written to Session, so a rebind returns to the last row touched.
 */
package com.elnoro.admin.mobieLK.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elnoro.admin.mobieLK.DTO.DuongPhoGT;
import com.elnoro.admin.mobieLK.DTO.KhachHang;
import com.elnoro.admin.mobieLK.DTO.SpinnerOject;
import com.elnoro.admin.mobieLK.R;
import com.elnoro.admin.mobieLK.utils.CommonUtil;
import com.elnoro.admin.mobieLK.utils.ExtraCode;
import com.elnoro.admin.mobieLK.utils.LoginModel;
import com.elnoro.admin.mobieLK.utils.Session;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Pattern;

public class DanhSachKhachHangGhiActivity extends AppCompatActivity {
    /**
     * Period and road currently shown; the spinner callback overwrites all three, and every query
     * and the intent extras for GhiChiSoActivity read them.
     */
    int thang;
    int nam;
    String madp;
    String user;
    String hoten;
    private Activity ac;
    /**
     * Starts as "%" and is then replaced by the stored session code in onCreate.
     */
    String selectcode = "%";


    String dp;
    TextView dpStatus;
    /**
     * Row to select after a bind; set from the session, the launching intent, or the first search
     * hit.
     */
    int poss;
    /**
     * Per-row flags held by the activity; each new adapter replaces the vector with an empty one.
     */
    public Vector<Boolean> selectedStates;

    private LinearLayout customLayout;

    /**
     * One inner list of display strings per customer, built in query order; the adapter reads
     * fixed indexes from it (0 STT, 1 SODB, 3 name, 4 house number, 9 write status, 10 key, 11
     * TTSD, 12 IDKH).
     */
    ArrayList<ArrayList<String>> arrKH = new ArrayList<ArrayList<String>>();
    /**
     * Holds the KhachHang objects in the same order as arrKH, so index i in both refers to the
     * same customer.
     */
    ArrayList<KhachHang> listKhachHang=new ArrayList<KhachHang>();
    ListView lvKhachhang=null;
    listviewadapterGhiChiSo adapterkhgcs;
    SQLiteDatabase database = null;
    ArrayList<SpinnerOject> listcode = new ArrayList<SpinnerOject>();
    Spinner spDuongPho;
    Button btnFilter;
    EditText txtmakhfind;
    ProgressDialog progressDialog;
    /**
     * Value pushed to the progress bar in onProgressUpdate.
     */
    int stepprogess = 0;
    /**
     * Stays false until the search button is pressed, so plain rebinds never move the selection to
     * a keyword match.
     */
    boolean isFind = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danh_sach_khach_hang_ghi);
        ac=this;
        ac.setTitle(LoginModel._appname+".v2.1");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        selectcode="%";

        thang = Session.getThang(ac);
        nam = Session.getNam(ac);
        // Restores list position and filter index saved by an earlier screen or an earlier bind.
        index = Session.getpositionSession(ac);
        indexspnTT = Session.getindexspnTTSession(ac);
        selectcode = Session.getcodeSession(ac);
        poss= Session.getpositionSession(ac);
        user= LoginModel.getUsername(ac);
        hoten = LoginModel.getHoten(ac);
        madp =Session.getMadp(ac);
        isFind = false;
        btnFilter = (Button)findViewById(R.id.btnfind);
        txtmakhfind = (EditText)findViewById(R.id.txtmakhfind);
        dpStatus= (TextView) findViewById(R.id.tvDpDongBo);
        // Opens the app's private database once; every query in this screen goes through this
        // handle.
        database = openOrCreateDatabase(LoginModel._database, Context.MODE_PRIVATE, null);
        lvKhachhang=(ListView)findViewById(R.id.lvKhachHang);

        spDuongPho= (Spinner) findViewById(R.id.spDuongPho);


        customLayout = (LinearLayout)findViewById(R.id.layoutFind);
        // The search bar starts hidden and is toggled from the options menu.
        customLayout.setVisibility(View.GONE);

        KeyWord ="";
        // Fills the road spinner and selects the current road; the list itself is loaded by the
        // spinner's item-selected callback, which also calls BindataListView.
        Loadreferences();
        // -1 means no write-status filter, so the first bind shows every customer of the road.
        trangThaiGhi =-1;

        Intent intent2= getIntent();
        // An optional row index passed by the caller as a string; a non-numeric value would make
        // parseInt throw here.
        if( intent2.getStringExtra("getStringExtra")!=null){

            int position =Integer.parseInt( intent2.getStringExtra("getStringExtra"));
            // This value drives the scroll at the end of onCreate, while BindataListView reloads
            // poss from the session.
            poss=position;
        }


        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the raw text; BindataListView strips accents and lowercases it before
                // matching.
                KeyWord= txtmakhfind.getText().toString();
                isFind = true;
                BindataListView();

            }
        });

        // getCurrentFocus can return null when no view has focus, which is why the keyboard hiding
        // sits inside a try whose failure is ignored.
        try{
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),0);
        }catch(Exception ex){

        }
        txtmakhfind.clearFocus();
        btnFilter.setFocusable(true);

        lvKhachhang.smoothScrollToPosition(poss);
    }


    /**
     * Builds one spinner entry per road group, with the label "code - name" and the value
     * "code-month-year", so the listener can recover all three from the value string.
     */
    private void Loadreferences(){

        ArrayList<DuongPhoGT> listDp  = GetListDuongPhoGhiThu();
        Integer _index = 0;
        for(int i=0; i< listDp.size();i++){
            DuongPhoGT  dp = listDp.get(i);
            listcode.add(new SpinnerOject(dp.getMaDP() + " - " + dp.getTenDP(), dp.getMaDP() + "-" + dp.getThang() + "-"+ dp.getNam()));
            // There is no break, so if madp appears in several month/year groups, the last one
            // wins the initial selection.
            if(dp.getMaDP().equals(madp))
                _index = i;
        }
        ArrayAdapter<SpinnerOject> adapter = new ArrayAdapter<SpinnerOject>(this, android.R.layout.simple_spinner_item, listcode);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spDuongPho.setAdapter(adapter);
        spDuongPho.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                SpinnerOject obj = (SpinnerOject)parent.getItemAtPosition(position);
                // Decoding relies on the road code holding no '-', since split must put the month
                // at index 1 and the year at index 2; for "A01-5-2020" the result is madp A01,
                // thang 5, nam 2020.
                String[] str_value = obj.getValue().split("-");
                madp = str_value[0];
                thang = Integer.parseInt(str_value[1]);
                nam = Integer.parseInt(str_value[2]);
                BindataListView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spDuongPho.setSelection(_index);

    }
    /**
     * Selects the entry whose value equals dp ignoring case, falling back to position 0 when
     * nothing matches; list must be at least as long as the spinner's item count.
     */
    private  void SetIndexByString(Spinner spinner, ArrayList<SpinnerOject> list, String dp){
        int y=0;
        for(int i=0;i<spinner.getCount();i++){
            SpinnerOject object= list.get(i);
            if(object.getValue().equalsIgnoreCase(dp)){
                y = i;
                break;
            }
        }
        spinner.setSelection(y);
    }


    int index=0;
    int indexspnTT=0;
    String KeyWord="";
    int trangThaiGhi=0;

    /**
     * Reloads the list for the current madp/thang/nam and filter, updates the summary line, and
     * moves the selection to the saved row or the first search hit.
     */
    protected void BindataListView(){

        arrKH.clear();
        // Normalizes the keyword in place, so later binds reuse the already folded text.
        KeyWord = unAccent(KeyWord).toLowerCase(); // as the names it is looked for in
        listKhachHang.clear();

        // Returns null when the road has no rows for this month and year.
        DuongPhoGT dp =  GetListDuongPhoGhiThuByDuongPho(madp, thang, nam);
        dpStatus.setText("ĐP :" + dp.getMaDP()
                +" - Tổng: " + dp.getTongSo()
                +"-Đã ghi: "  + String.valueOf(dp.getDaGhi())
                +" - Chưa ghi:" + String.valueOf(dp.getTongSo()-dp.getDaGhi()));
        dpStatus.setTextColor(Color.RED);
        String selectWhereLoTrinh = "";

        // Only madp is bound as a parameter; month and year are integers placed straight into the
        // SQL text.
        selectWhereLoTrinh = "Madp=? AND Thang="+ thang+" AND Nam="+nam;

        // trangThaiGhi -1 adds no filter, 0 keeps Statuswrite=0 rows, and 1 keeps Statuswrite=1
        // rows; other status values show up only under -1.
        if ((trangThaiGhi == 0 ))
            selectWhereLoTrinh = selectWhereLoTrinh + " AND Statuswrite=0";
        else if ((trangThaiGhi == 1))
            selectWhereLoTrinh = selectWhereLoTrinh + " AND Statuswrite=" + trangThaiGhi;


        selectWhereLoTrinh += " ORDER BY  Stt ";
        // Stores the filter and reads back the saved position before saving the session, so the
        // row picked on the last tap becomes the default selection.
        Session.indexspnTTSession = trangThaiGhi;
        poss = Session.getpositionSession(ac);
        Session.saveSesion(ac);
        String selectWhere = " SELECT * FROM KhachHang WHERE " + selectWhereLoTrinh;
        Cursor cursor = database.rawQuery(selectWhere, new String[]{madp});
        cursor.moveToFirst();
        boolean check=false;
        int count=0;
        // count is the row's index in arrKH, which is what poss must hold for setSelection.
        while (!cursor.isAfterLast()) {

            KhachHang kh = new KhachHang(cursor, 2);
            ArrayList<String> items = new ArrayList<String>();
            items.add(String.valueOf(kh.getSTT()));
            items.add(kh.getSODB());
            items.add("Mã LT: " + kh.getSTT());
            items.add(kh.getTENKH().trim());
            items.add(kh.getSONHA().trim());
            items.add("Loại ĐH:" + kh.getMALDH());
            items.add("Mã ĐH :" + kh.getMADH());
            items.add("Kích Cỡ: " + kh.getKICHCODH());
            items.add("CSM: " + kh.getCHISOCUOI() + "-Tiền:" + CommonUtil.formatNumberDouble(kh.getTONGTIEN()));
            items.add(String.valueOf(kh.getStatusWrite()));
            items.add(String.valueOf(kh.getMakey()));
            items.add(String.valueOf(kh.getTTSD()));
            items.add(String.valueOf(kh.getIDKH()));

            listKhachHang.add(kh);
            arrKH.add(items);

            // jump to the first customer matching the search keyword
            if (isFind && (!KeyWord.equals("")) && check == false) {
                // Only the name is accent-folded and lowercased; SODB, IDKH, SONHA and MADH are
                // matched as stored against the lowercased keyword.
                String name = unAccent(kh.getTENKH()).toLowerCase();
                if (kh.getSODB().contains(KeyWord)
                        || kh.getIDKH().contains(KeyWord)
                        || (name.contains(KeyWord))
                        || kh.getSONHA().contains(KeyWord)
                        || kh.getMADH().contains(KeyWord)
                        ) {
                    // check stops at the first hit, so with several matches the earliest in route
                    // order is selected.
                    poss = count;
                    check = true;
                }

            }
            count++;
            cursor.moveToNext();
        }
        cursor.close();
        // A new adapter is built on every bind, and its constructor also resets selectedStates.
        adapterkhgcs = new listviewadapterGhiChiSo(this,arrKH);
        lvKhachhang.setAdapter(adapterkhgcs);
        // Guards against a saved position from a longer list; with 10 rows a stored 15 becomes 0.
        if (poss >= arrKH.size()){
            poss=0;
        }
        lvKhachhang.setSelection(poss);
        adapterkhgcs.notifyDataSetChanged();

    }


    /**
     * NFD splits accented letters into a base letter plus combining marks, which the pattern
     * removes ("Nguyễn" becomes "Nguyen"). Đ/đ have no decomposition, so they are mapped to D/d
     * separately.
     */
    public static String unAccent(String s) {
        String temp = Normalizer.normalize(s, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        return pattern.matcher(temp).replaceAll("")
                .replaceAll("Đ", "D").replace("đ","d");
    }

    /**
     * Groups the whole table by road and period; the written count here includes only
     * Statuswrite=2 rows, and the cursor is read from first to last.
     */
    protected  ArrayList<DuongPhoGT> GetListDuongPhoGhiThu(){
        ArrayList<DuongPhoGT> listDuongPho = new ArrayList<DuongPhoGT>();
        String sql = "select distinct madp,TenDP,thang,nam,count(IDKH)AS TONGSO,SUM(CASE WHEN Statuswrite=2 THEN 1 ELSE 0 END) AS DAGHI FROM KhachHang GROUP BY madp,TenDP,thang,nam";
        Cursor cursor = database.rawQuery(sql, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            DuongPhoGT dp = new DuongPhoGT();
            dp.setMaDP(cursor.getString(0));
            dp.setTenDP(cursor.getString(1));
            dp.setThang(cursor.getInt(2));
            dp.setNam(cursor.getInt(3));
            dp.setTongSo(cursor.getInt(4));
            dp.setDaGhi(cursor.getInt(5));
            listDuongPho.add(dp);

            cursor.moveToNext();
        }
        return listDuongPho;
    }

    /**
     * Same grouping as GetListDuongPhoGhiThu but limited to one road and period, and here any
     * Statuswrite of 1 or more counts as written. The loop keeps the last row, and the result is
     * null when no row matches.
     */
    protected  DuongPhoGT GetListDuongPhoGhiThuByDuongPho(String dp,int thang ,int nam){
        DuongPhoGT _dp = null;
        String sql = "select distinct madp,TenDP,thang,nam,count(IDKH)AS TONGSO,SUM(CASE WHEN Statuswrite>=1 THEN 1 ELSE 0 END) AS DAGHI FROM KhachHang WHERE THANG="
                + thang
                + " AND NAM=" + nam
                + " AND MADP=? GROUP BY madp,TenDP,thang,nam";
        Cursor cursor = database.rawQuery(sql, new String[]{dp});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            _dp = new DuongPhoGT();
            _dp.setMaDP(cursor.getString(0));
            _dp.setTenDP(cursor.getString(1));
            _dp.setThang(cursor.getInt(2));
            _dp.setNam(cursor.getInt(3));
            _dp.setTongSo(cursor.getInt(4));
            _dp.setDaGhi(cursor.getInt(5));
            cursor.moveToNext();
        }
        return _dp;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebinds when the user returns, e.g. from GhiChiSoActivity, so the write status and
        // colours reflect changes made there.
        BindataListView();
    }
    /**
     * Looks up one customer of the current period by its key; returns null when the key is not
     * found for this month and year.
     */
    public KhachHang GetKhachHang(String makey){
        KhachHang kh =new KhachHang();
        String selectWhere=" Thang = "+ thang +" AND Nam="+nam+" AND MaKey = ?";
        Cursor cursor = database.rawQuery("SELECT * FROM KhachHang WHERE " + selectWhere, new String[]{makey});
        cursor.moveToFirst();
        boolean status=false;
        if (!cursor.isAfterLast()) {
            kh = new KhachHang(cursor,0);
            status=true;
        }
        cursor.close();

        if(status)
            return kh;
        else
            return null;
    }
    /**
     * Asks for a new route number for kh and moves it there. Every STT is scaled by 10, and the
     * moved row gets sttNew*10-1, so it sorts just ahead of the row that held sttNew.
     * HttpAsyncTask_SapXep then renumbers everything 1..n in that order.
     */
    protected void ThayDoiSoThuTu(final KhachHang kh) {
        LayoutInflater li = LayoutInflater.from(ac);
        View promptsView = li.inflate(R.layout.changelotrinh, null);
        AlertDialog.Builder builderEdit = new AlertDialog.Builder(ac);
        builderEdit.setView(promptsView);
        final EditText txtSTTNew = (EditText) promptsView.findViewById(R.id.txtSTTNew);
        txtSTTNew.setText(String.valueOf(kh.getSTT()));


        builderEdit.setCancelable(false)
                .setPositiveButton("Sắp xếp", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        if (txtSTTNew.getText().toString().equals("")) {
                            Toast.makeText(ac, "Số lộ trình không được trống ", Toast.LENGTH_SHORT).show();
                        } else {
                            // Non-empty text that is not an integer would make parseInt throw; the
                            // blank case is handled above with a toast.
                            Integer sttNew = Integer.parseInt(txtSTTNew.getText().toString());
                            String selectWhereLoTrinh = "";
                            selectWhereLoTrinh = "Madp=? AND Thang=" + thang + " AND Nam=" + nam;

                            selectWhereLoTrinh += " ORDER BY  Stt ";
                            String selectWhere = " SELECT * FROM KhachHang WHERE " + selectWhereLoTrinh;
                            Cursor c = database.rawQuery(selectWhere, new String[]{madp});
                            Integer sophan = c.getCount();

                            String makey = kh.getMakey();
                            ArrayList<String> sttKey = new ArrayList<>();

                            // Column 0 is read as the key and column 7 as the current order.
                            // Example: orders 1,2,3,4, moving the fourth to 2 gives 10,19,20,30,
                            // which renumbers to 1,2,3,4 with the moved row second.
                            for (int i = 0; i < sophan; i++) {
                                c.moveToPosition(i);
                                Integer stt = c.getInt(7);
                                String key = c.getString(0);
                                if (makey.equals(key))
                                    sttKey.add(key + "_" + (sttNew * 10 - 1));
                                else
                                    sttKey.add(key + "_" + stt * 10);
                            }

                            // update lai du lieu quan lý lo trình
                            for (int i = 0; i < sophan; i++) {
                                String item = sttKey.get(i);
                                String[] word = item.split("_");
                                String key = word[0];
                                Integer stt = Integer.parseInt(word[1]);
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("STT", stt);
                                database.update("KhachHang", contentValues, "MaKey=?", new String[]{key});

                            }

                            c.close();

                            // Runs only when a value was entered; the rows now hold scaled values
                            // until the task rewrites them.
                            new HttpAsyncTask_SapXep().execute();
                        }


                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog3 = builderEdit.create();
        alertDialog3.show();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_danh_sach_khach_hang, menu);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_menuTatCa:
                // Each filter item sets trangThaiGhi and rebinds; BindataListView also saves it
                // into the session.
                trangThaiGhi = -1;
                BindataListView();
                return true;

            case R.id.action_menuChuaghi:
                trangThaiGhi = 0;
                BindataListView();
                return true;
            case R.id.action_menuDaghi:
                trangThaiGhi = 1;
                BindataListView();
                return true;

            case R.id.action_seach:
                if (customLayout.getVisibility() == View.VISIBLE)
                    customLayout.setVisibility(View.GONE);
                else
                    customLayout.setVisibility(View.VISIBLE);
                return true;

            case R.id.action_menuSapXep:
                // Renumbers the current road's route 1..n in its present STT order without moving
                // anyone.
                new HttpAsyncTask_SapXep().execute();
                return true;

            default:
                return false;
        }
    }




    /**
     * Rewrites STT for the shown road and period in the database, marks each row with HasChange=1,
     * and then rebinds on the UI thread.
     */
    private class HttpAsyncTask_SapXep extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(DanhSachKhachHangGhiActivity.this);
            progressDialog.setMessage("Đang sắp xếp.... ");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.progessbar));
            progressDialog.setProgress(0);
            progressDialog.show();
        }
        @Override
        protected Void doInBackground(Void... params) {
            String selectWhereLoTrinh = "";
            // Reads madp, thang and nam from the activity at the time the task runs, so it
            // renumbers whichever road is selected then.
            selectWhereLoTrinh = "Madp=? AND Thang=" + thang + " AND Nam=" + nam;
            selectWhereLoTrinh += " ORDER BY  Stt ";
            Session.saveSesion(ac);
            String selectWhere = " SELECT * FROM KhachHang WHERE " + selectWhereLoTrinh;
            Cursor c = database.rawQuery(selectWhere, new String[]{madp});
            int stt =1;
            // stt counts from 1 in ORDER BY Stt order; rows with equal STT keep whatever order
            // SQLite returns them in.
            while (c.moveToNext()) {
                String key = c.getString(0);
                ContentValues contentValues = new ContentValues();
                contentValues.put("STT", stt);
                contentValues.put("HasChange",1);
                database.update("KhachHang", contentValues,"MaKey=?" ,new String[]{key});
                stt++;
            }
            c.close();

            return null;
        }
        @Override
        protected void onProgressUpdate(Void... values) {
            progressDialog.setProgress(stepprogess);
            progressDialog.setMessage("Đang đánh số thứ tự..");
        }
        @Override
        protected void onPostExecute(Void result) {
            progressDialog.dismiss();
            // Rebinding after the dialog closes shows the new numbers, and the selection falls
            // back to the saved session position.
            BindataListView();

        }
    }
    /**
     * Turns each arrKH entry into a row showing order, customer number, name, address and IDKH.
     * The row's colour comes from the write status and the TTSD value.
     */
    public class listviewadapterGhiChiSo extends BaseAdapter {

        private class ViewHolder {
            TextView txtSTT, txtMakh, txtTenkh, txtDiachi,textViewIDKH;
            int possition;

        }

        public ArrayList<ArrayList<String>> list;
        Activity activity;
        public listviewadapterGhiChiSo(Activity activity,
                                       ArrayList<ArrayList<String>> list) {
            super();
            this.activity = activity;
            this.list = list;
            selectedStates = new Vector<Boolean>();
        }
        /**
         * Click handler that keeps its row index in a field instead of reading a view tag; it does
         * the same split as onClickListener and also sets selectedStates for that row.
         */
        public class SetFocusListener implements View.OnClickListener{

            private int position;
            public SetFocusListener(int _position){
                this.position=_position;
            }
            @Override
            public void onClick(View v) {
                if(v.getId()!=R.id.txtRSTT){
                    String makey = list.get(position).get(10);
                    // set needs the vector to already hold an element at this index.
                    selectedStates.set(position,new Boolean(true));
                    Intent intent = new Intent(DanhSachKhachHangGhiActivity.this, GhiChiSoActivity.class);
                    intent.putExtra(ExtraCode.THANG, thang);
                    intent.putExtra(ExtraCode.NAM, nam);
                    intent.putExtra(ExtraCode.MADP, madp);
                    intent.putExtra(ExtraCode.MAKEY, makey);
                    intent.putExtra(ExtraCode.CurrentIndex, 0);
                    startActivity(intent);
                }
                else{
                    index=position;
                    Session.positionSession = position;
                    Session.saveSesion(ac);
                    String makey = list.get(position).get(10);
                    KhachHang kh = GetKhachHang(makey);
                    ThayDoiSoThuTu(kh);
                }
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
        public long getItemId(int position) {
            return 0;
        }

        /**
         * One handler shared by all row cells; the row index comes from the view tag set in
         * getView, so recycled views still report their current row.
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int possition= Integer.valueOf(v.getTag().toString());
                // Tapping any cell except the order number opens reading entry for that customer,
                // identified by the key at index 10.
                if(v.getId()!=R.id.txtRSTT){
                    String makey = list.get(possition).get(10);
                    Intent intent = new Intent(DanhSachKhachHangGhiActivity.this.ac, GhiChiSoActivity.class);
                    intent.putExtra(ExtraCode.THANG, thang);
                    intent.putExtra(ExtraCode.NAM, nam);
                    intent.putExtra(ExtraCode.MADP, madp);
                    intent.putExtra(ExtraCode.MAKEY, makey);
                    intent.putExtra(ExtraCode.CurrentIndex, 0);
                    startActivity(intent);
                }
                else{
                    index=possition;
                    // Saves the tapped row to the session so the rebind after reordering returns
                    // to it.
                    Session.positionSession = possition;
                    Session.saveSesion(ac);
                    String makey = list.get(possition).get(10);
                    KhachHang kh = GetKhachHang(makey);
                    ThayDoiSoThuTu(kh);
                }
            }
        };
        @Override
        public View getView(int possition, View convertView, ViewGroup parent) {
            LayoutInflater inflater = activity.getLayoutInflater();
            ViewHolder holder = null;

            // Rows are recycled: the ViewHolder is created once per inflated view and reused
            // through the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tv_rowgcs,
                        null);

                holder = new ViewHolder();

                holder.txtSTT = (TextView) convertView
                        .findViewById(R.id.txtRSTT);
                holder.txtMakh = (TextView) convertView
                        .findViewById(R.id.txtR_Makh);
                holder.txtTenkh = (TextView) convertView
                        .findViewById(R.id.txtR_TenKH);
                holder.txtDiachi = (TextView) convertView
                        .findViewById(R.id.txtR_Diachi);
                holder.textViewIDKH=  (TextView) convertView
                        .findViewById(R.id.textViewIDKH);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ArrayList<String> item = list.get(possition);
            holder.txtSTT.setText((item.get(0)));
            holder.txtMakh.setText(item.get(1));
            holder.txtTenkh.setText(item.get(3));
            holder.txtDiachi.setText(item.get(4));
            holder.textViewIDKH.setText(item.get(12));
            holder.possition=possition;


            // Tags must be refreshed on every call, because a recycled view may have shown a
            // different row before.
            holder.txtSTT.setTag(possition);
            holder.txtMakh.setTag(possition);
            holder.txtTenkh.setTag(possition);
            holder.txtDiachi.setTag(possition);
            holder.textViewIDKH.setTag(possition);

            holder.txtSTT.setOnClickListener(onClickListener);


            holder.txtMakh.setOnClickListener(onClickListener);

            holder.txtTenkh.setOnClickListener(onClickListener);


            holder.txtDiachi.setOnClickListener(onClickListener);

            holder.textViewIDKH.setOnClickListener(onClickListener);








            // Index 11 holds TTSD and index 9 holds the write status.
            Integer status = Integer.parseInt(item.get(11));

            // A write status above 0 paints the row green; otherwise it is reset to white so a
            // recycled view does not keep an old colour.
            if(Integer.parseInt(item.get(9)) > 0 ){
                holder.txtSTT.setTextColor(Color.parseColor("#0c0d0e"));
                holder.txtMakh.setTextColor(Color.parseColor("#0c0d0e"));
                holder.txtTenkh.setTextColor(Color.parseColor("#0c0d0e"));
                holder.txtDiachi.setTextColor(Color.parseColor("#555555"));
                convertView.setBackgroundColor(Color.parseColor("#82eca5"));
            }else{
                holder.txtSTT.setTextColor(Color.parseColor("#202021"));
                holder.txtMakh.setTextColor(Color.BLACK);
                holder.txtTenkh.setTextColor(Color.BLACK);
                holder.txtDiachi.setTextColor(Color.parseColor("#202021"));
                convertView.setBackgroundColor(Color.WHITE);
            }
            // Applied after the write-status colours, so a TTSD above 0 turns the row orange even
            // when it was already written.
            if(status > 0 ){
                holder.txtSTT.setTextColor(Color.parseColor("#202021"));
                holder.txtMakh.setTextColor(Color.BLACK);
                holder.txtTenkh.setTextColor(Color.BLACK);
                holder.txtDiachi.setTextColor(Color.parseColor("#202021"));
                convertView.setBackgroundColor(Color.parseColor("#f78b18"));
            }




            return convertView;



        }
    }

}
