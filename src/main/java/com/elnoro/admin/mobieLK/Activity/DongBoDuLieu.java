/*
 * Shows the KhachHang rows still flagged HasChange=1 for the street and period chosen in a
 * spinner. The user ticks some rows and uploads them, along with every KhachHangMoi row for that
 * period and the photo files found under ImagesGCS. The spinner listener sets the shared madp,
 * thang and nam fields and rebuilds the list through BindataListView. The upload button copies the
 * ticked rows into listKhachHangCanDongBo and starts SendAllDataToServerAsyncTask. That task runs
 * three passes on a background thread, reporting to a progress dialog through the shared
 * stepprogess and msg fields. When it finishes, the list is rebuilt, so rows the server accepted
 * drop out of it.
 */
package com.elnoro.admin.mobieLK.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elnoro.admin.mobieLK.DTO.DuongPhoGT;
import com.elnoro.admin.mobieLK.DTO.KhachHang;
import com.elnoro.admin.mobieLK.DTO.KhachHangMoi;
import com.elnoro.admin.mobieLK.DTO.SpinnerOject;
import com.elnoro.admin.mobieLK.R;
import com.elnoro.admin.mobieLK.model.HttpPostClient;
import com.elnoro.admin.mobieLK.utils.LoginModel;
import com.elnoro.admin.mobieLK.utils.Session;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DongBoDuLieu extends AppCompatActivity {
    /**
     * Set only by the spinner listener, so it is null until the first selection. This means
     * Loadreferences preselects position 0 on first load.
     */
    String madp;
    Button btnUploadData;
    CheckBox ckCheckAll;
    Spinner spDuongPho;
    /**
     * Start from the Session values, then are replaced by the period the spinner entry carries.
     * Every query in this class filters on them.
     */
    Integer thang,nam;
    public ProgressDialog progressDialog;
    SQLiteDatabase database = null;
    ListView lvKhachhang=null;
    /**
     * Starts empty, so a click before any binding selects nothing. BindataListView swaps in a new
     * adapter, and the button and check-all always read whichever adapter is current.
     */
    listviewDongBo adapterkhgcs = new listviewDongBo(this, new ArrayList<KhachHang>());
    private Activity ac;
    TextView dpStatus;
    ArrayList<KhachHang> listKhachHang = new ArrayList<>();
    ArrayList<SpinnerOject> listcode=new ArrayList<>() ;
    /**
     * Refilled on each upload click and read by doInBackground.
     */
    ArrayList<KhachHang> listKhachHangCanDongBo = new ArrayList<>();
    ArrayList<KhachHangMoi> listkhachHangMoiCanDongBo =new ArrayList<>() ;
    /**
     * stepprogess and msg are written by doInBackground and read by onProgressUpdate on the UI
     * thread.
     */
    int stepprogess=0;
    String msg="Đang đồng bộ";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dong_bo_du_lieu);


        this.btnUploadData = (Button) findViewById(R.id.btnDongBo);
        this.ckCheckAll = (CheckBox) findViewById(R.id.ckCheckAll);
        this.spDuongPho = (Spinner) findViewById(R.id.spDuongPhoDongBo);
        this.lvKhachhang = (ListView) findViewById(R.id.lvKhachHangDongBo);
        this.dpStatus =(TextView) findViewById(R.id.tvDpDongBo);
        ac = this;

        setTitle(LoginModel._appname + ".v2.1");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        this.thang = Session.getThang(ac);
        this.nam = Session.getNam(ac);

        // Shared by every query here, including the updates made from the background task.
        database = openOrCreateDatabase(LoginModel._database, SQLiteDatabase.OPEN_READWRITE, null);
        // before the first download, or once the data is deleted, there are no tables and nothing to sync
        if (DatabaseUtils.queryNumEntries(database, "sqlite_master", "name='KhachHang'") > 0) {
            setListkhachHangMoiCanDongBo();
            Loadreferences();
        }

        btnUploadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked before anything is collected, so with no network the ticked rows stay
                // ticked for a later try.
                if(!isConnected()){
                    ShowToat("Vui lòng kết nối Internet hoặc 3G để đồng bộ dữ liệu");
                    return;
                }
                // Copies only rows whose selected flag is set. For example, with 5 rows listed and
                // 2 ticked, 2 are copied and uploaded.
                ArrayList<KhachHang> temp = adapterkhgcs.getList();
                listKhachHangCanDongBo.clear();
                Integer size =temp.size();
                for (int i = 0; i < size; i++) {
                    KhachHang obj= temp.get(i);
                    if (obj.isSelected()){
                        listKhachHangCanDongBo.add(obj);
                    }
                }
                if(listKhachHangCanDongBo.size()>0 ){
                  // Reloaded right before the upload so it uses the thang and nam chosen in the
                  // spinner, not the Session values read in onCreate.
                  setListkhachHangMoiCanDongBo();
                         new SendAllDataToServerAsyncTask().execute();

                }else{
                    ShowToat("Vui lòng chọn khách hàng cần đồng bộ");
                }
            }
        });


    }

    /**
     * Fills listkhachHangMoiCanDongBo with all KhachHangMoi rows for the current thang and nam,
     * ordered by SttNew. It clears first, so repeated calls do not duplicate entries.
     */
    protected void setListkhachHangMoiCanDongBo(){
          listkhachHangMoiCanDongBo.clear();

        String sqlId = "Thang="
                + thang + " AND Nam="
                + nam;
        String sql = sqlId + "  ORDER BY  SttNew ";
        Cursor c = database.rawQuery("SELECT * FROM KhachHangMoi WHERE " + sql, null);
        c.moveToFirst();
        while (c.isAfterLast() == false) {
            KhachHangMoi kh = new KhachHangMoi(c);
            listkhachHangMoiCanDongBo.add(kh);
            c.moveToNext();
        }
        c.close();
    }

    /**
     * Returns false when there is no active network (a null NetworkInfo) as well as when it is not
     * connected.
     */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
    // sự kiện click vào checkbox
    public void onCheckboxClicked(View view) {
        // kiem tra check box co duoc click hay chua?
        boolean checked = ((CheckBox) view).isChecked();
        int id = view.getId();
        // Only ckCheckAll is handled. Every row in the current adapter takes the box's state, then
        // the list is redrawn so the row checkboxes match.
        if (id == R.id.ckCheckAll) {

            // kiem tra check ALL
               ArrayList<KhachHang> temp = adapterkhgcs.getList();
                Integer tempSize = temp.size();
                for(int i =0;i<tempSize;i++){
                    KhachHang kh =temp.get(i);
                    kh.setSelected(checked);
                }
            adapterkhgcs.notifyDataSetChanged();
        }

    }


    /**
     * Reads filepath/filename line by line and appends the system line separator after every line,
     * the last included. It returns "" for an empty file and null if the file cannot be opened.
     */
    public static String ReadFile(Context context, String filepath, String filename) {
        String temp = null;
        FileInputStream fin = null;
        try {
            File file=new File(filepath+"/"+ filename);
           fin = new FileInputStream(file);
            InputStreamReader inputStreamReader = new InputStreamReader(fin);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();

            while ((temp = reader.readLine()) != null) {
                sb.append(temp + System.getProperty("line.separator"));
            }
            fin.close();
            temp = sb.toString();
            reader.close();

        } catch (IOException ioe) {
        }
        return temp;
    }
    /**
     * Runs three passes in order: ticked readings, then new customers, then photo files. Each pass
     * resets the progress maximum and step.
     */
    private class SendAllDataToServerAsyncTask extends AsyncTask<Void, Void, Void> {
        boolean coLoi = false; // a reading or a photo that the server did not take

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable while running, so the user cannot leave the dialog mid-upload. It is
            // a determinate horizontal bar driven by onProgressUpdate.
            progressDialog = new ProgressDialog(DongBoDuLieu.this);
            progressDialog.setMessage(msg);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.progessbar));
            progressDialog.setIndeterminate(false);
            progressDialog.setProgress(0);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread. BindataListView reloads only HasChange=1 rows, so readings
            // accepted in the first pass disappear, and rejected ones stay listed for a retry.
            progressDialog.setCancelable(true);
            progressDialog.dismiss();
            displayToast(coLoi ? "Đồng bộ không thành công" : "Đồng bộ thành công");
            BindataListView();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // đồng bộ khach hang cu da dc chinh sua
            msg="Đang đồng bộ chỉ số....";
            // First pass: one request per ticked customer.
            Integer sized = listKhachHangCanDongBo.size();
            progressDialog.setMax(sized);
            for (int i = 0; i < sized; i++) {
                KhachHang kh = listKhachHangCanDongBo.get(i);
                stepprogess += 1;
                JSONObject result = HttpPostClient.PostGhiChiSoDongBo(kh);
                try {
                    // A "{}" reply is treated as no answer, so the Status lookup is skipped.
                    if (!result.toString().equals("{}")) {
                        if ("true".equals(result.getString("Status"))) {
                            // HasChange is cleared only when Status is exactly "true".
                            updateTrangThaiDaDongBo(kh);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // optString returns "" when Status is missing, so an empty reply, "false" or any
                // other value sets coLoi. With |=, once it is true it stays true for the rest of
                // the task.
                coLoi |= !"true".equals(result.optString("Status"));
                stepprogess += 1;
                publishProgress();
            }
            // dong bo khach hang moi
            stepprogess =0;
            msg="Đang đồng bộ khách hàng mới";
            Integer sizekhm = listkhachHangMoiCanDongBo.size();
            progressDialog.setMax(sizekhm);
            for (int i = 0; i < sizekhm; i++) {
                KhachHangMoi kh = listkhachHangMoiCanDongBo.get(i);
                stepprogess += 1;
                // The reply does not change coLoi or any local table.
                JSONObject result =HttpPostClient.PostThemKhachHangMoi(kh);
                try {
                    if (!result.toString().equals("{}")) {
                        result.getString("Status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                stepprogess += 1;
                publishProgress();
            }
            msg="Đang đồng bộ hình ảnh...";
            stepprogess =0;
            publishProgress();
            // ReadFileImages
            String path = Environment.getExternalStorageDirectory() + File.separator + "ImagesGCS";
            File directory = new File(path);
            File[] listsfiles = directory.listFiles();
            // listFiles gives null when the folder is missing or unreadable, and that case is
            // treated as no files.
            if (listsfiles == null) {
                listsfiles = new File[0];
            }
            progressDialog.setMax(listsfiles.length);
            stepprogess =0;
            // Every file counts as one progress step, whether it is uploaded or skipped.
            for (int z = 0; z < listsfiles.length; z++) {
                File f = listsfiles[z];
                String pathfile= f.getPath();
                // Here nam is the file name, a local that shadows the year field.
                String nam= f.getName();
                // Only names without "done" that contain ".PNG" are sent; the match is
                // case-sensitive, so ".png" is skipped.
                if (!nam.contains("done")&& nam.contains(".PNG")) {

                    String name[] = nam.split("_");
                    // The name needs at least four "_" parts. "A_B_C_D.PNG" splits into A, B, C,
                    // D.PNG and sends A, B, C. "A_B_C.PNG" has only three parts and is skipped.
                    if(name.length>3) {
                     String txt=   nam.replace(".PNG", ".txt");
                        File ftxt = new File(path,txt);
                        // A .txt file with the same base name takes priority: its text is sent as
                        // the image string. On success both files are deleted.
                        if (ftxt.exists()){
                         String strBase64= ReadFile(ac,path,nam.replace(".PNG", ".txt"));
                            JSONObject tav = HttpPostClient.PostImage(name[0].toString(), name[1], name[2], strBase64);
                            try {
                                if ("true".equals(tav.getString("Status"))) {
                                    f.delete();
                                    ftxt.delete();
                                } else {
                                    displayToast("Liên hệ admin để xử lý");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            coLoi |= !"true".equals(tav.optString("Status"));
                        }
                        else {
                            // Without a .txt, the PNG is decoded, re-encoded as JPEG at quality 90
                            // and Base64 encoded with DEFAULT flags, which wrap lines.
                            Bitmap bm = BitmapFactory.decodeFile(pathfile);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bm.compress(Bitmap.CompressFormat.JPEG, 90, baos); //bm is the bitmap object
                            byte[] byteArrayImage = baos.toByteArray();
                            String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                            JSONObject tav = HttpPostClient.PostImage(name[0].toString(), name[1], name[2], encodedImage);
                            try {
                                if ("true".equals(tav.getString("Status"))) {
                                    // Only the PNG is deleted on success. On failure the file
                                    // stays and is tried again on the next upload.
                                    f.delete();

                                } else {
                                    displayToast("Liên hệ admin để xử lý");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            coLoi |= !"true".equals(tav.optString("Status"));
                        }

                    }
                }
                stepprogess += 1;
                publishProgress();
            }
            progressDialog.setCancelable(true);
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            // Runs on the UI thread and copies whatever step and message the background thread
            // last wrote.
            progressDialog.setProgress(stepprogess);
            progressDialog.setMessage(msg);
        }

        /**
         * Called from doInBackground, so the toast is posted to the UI thread. It is shown
         * centered and long.
         */
        private void displayToast(String message) {
            final String input=  message;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Toast toast =Toast.makeText(getApplicationContext(),
                    input,Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }
        /**
         * Always sets HasChange to 0, and sets LockGCS to 1 only when StatusWrite is above 0; the
         * row is matched by MaKey. It returns "" when a row was updated, an error text when none
         * matched, and "" if an exception was caught.
         */
        private String updateTrangThaiDaDongBo(KhachHang khg) {
            final String input="";
            String s = "";
            try {
                ContentValues args = new ContentValues();
                if (khg.getStatusWrite() > 0) {
                    args.put("LockGCS", 1);
                }
                args.put("HasChange", 0);

                long kt = database.update("KhachHang", args, "MaKey=?", new String[]{String.valueOf(khg.getMakey())});

                if (kt > 0) {
                    s =input;
                }
                else{
                    s ="cập nhật không thành công";
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return s;
        }
    }

    // load spiner
    private void Loadreferences() {
        // spinner maduongpho
        int position = 0;
        // One spinner entry is added for each street and period group in KhachHang.
        ArrayList<DuongPhoGT> duongPhos= GetListDuongPhoGhiThu();
        for (int i = 0; i < duongPhos.size(); i++) {
            DuongPhoGT dp = duongPhos.get(i);
            // The label is for display and the value carries the key. For MaDP "D1", TenDP "X",
            // thang 7 and nam 5, the label is "D1 - X" and the value is "D1-7-5".
            listcode.add(new SpinnerOject(dp.getMaDP() + " - " + dp.getTenDP(), dp.getMaDP() + "-" + dp.getThang() + "-" + dp.getNam()));
            // madp is null on first load, so no entry matches and position stays 0.
            if (dp.getMaDP().equals(madp)) {
                position = i;
            }
        }
        ArrayAdapter<SpinnerOject> spinnerArrayAdapter = new ArrayAdapter<SpinnerOject>(this, android.R.layout.simple_spinner_item, listcode);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDuongPho.setAdapter(spinnerArrayAdapter);
        spDuongPho.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                SpinnerOject obj = (SpinnerOject) parentView.getItemAtPosition(position);
                String text = obj.getValue();
                // Splits the value into madp, thang and nam in that order. This requires that the
                // street code itself contains no "-".
                String[] array = text.split("-");

                madp = array[0];
                thang = Integer.parseInt(array[1]);
                nam = Integer.parseInt(array[2]);
                // The check-all box and pending list are reset because the previous rows belong to
                // another street or period.
                ckCheckAll.setChecked(false);
                listKhachHangCanDongBo.clear();
                BindataListView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        // set vi tri
        spDuongPho.setSelection(position);

    }

    /**
     * Groups KhachHang by street and period. TONGSO counts customers and DAGHI counts rows with
     * Statuswrite of 1 or more; for example, 10 customers with 7 written give TongSo 10 and DaGhi
     * 7.
     */
    protected ArrayList<DuongPhoGT> GetListDuongPhoGhiThu() {
        ArrayList<DuongPhoGT> dp = new ArrayList<>();
        DuongPhoGT duongPhoGT;
        Cursor c = database.rawQuery("select distinct madp,TenDP,thang,nam,count(IDKH)AS TONGSO,SUM(CASE WHEN Statuswrite>=1 THEN 1 ELSE 0 END) AS DAGHI FROM KhachHang GROUP BY madp,TenDP,thang,nam", null);
        c.moveToFirst();
        while (c.isAfterLast() == false) {
            duongPhoGT = new DuongPhoGT();
            duongPhoGT.setMaDP(c.getString(0));
            duongPhoGT.setTenDP(c.getString(1));
            duongPhoGT.setThang(c.getInt(2));
            duongPhoGT.setNam(c.getInt(3));
            duongPhoGT.setTongSo(c.getInt(4));
            duongPhoGT.setDaGhi(c.getInt(5));
            dp.add(duongPhoGT);
            c.moveToNext();
        }
        return dp;
    }

    protected DuongPhoGT GetListDuongPhoGhiThuByDuongPho(String madp, int thang, int nam) {
        DuongPhoGT duongPhoGT=null ;
        // Same grouping, limited to one street and period. It returns the last row read, or null
        // when there is none.
        Cursor c = database.rawQuery("select distinct madp,TenDP,thang,nam,count(IDKH)AS TONGSO,SUM(CASE WHEN Statuswrite>=1 THEN 1 ELSE 0 END) AS DAGHI FROM KhachHang WHERE THANG="+thang+" AND NAM="+nam+" AND MADP=? GROUP BY madp,TenDP,thang,nam", new String[]{String.valueOf(madp)});
        c.moveToFirst();
        while (c.isAfterLast() == false) {
            duongPhoGT = new DuongPhoGT();
            duongPhoGT.setMaDP(c.getString(0));
            duongPhoGT.setTenDP(c.getString(1));
            duongPhoGT.setThang(c.getInt(2));
            duongPhoGT.setNam(c.getInt(3));
            duongPhoGT.setTongSo(c.getInt(4));
            duongPhoGT.setDaGhi(c.getInt(5));
            c.moveToNext();
        }
        return duongPhoGT;
    }


    private void ShowToat(String msg) {
        final Toast toast = Toast.makeText(ac, msg, Toast.LENGTH_SHORT);
        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
        toastMessage.setTextColor(Color.RED);
        toast.getView().setBackgroundColor(Color.BLACK);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    protected void BindataListView() {
        listKhachHang.clear();
        DuongPhoGT dp=GetListDuongPhoGhiThuByDuongPho(madp,thang,nam);
        // "Chưa ghi" is TongSo minus DaGhi, so 10 customers with 7 written shows 3.
        dpStatus.setText("Đường :"+dp.getMaDP() + " - Tổng: "+ dp.getTongSo()+" - Chưa ghi:"+String.valueOf(dp.getTongSo()-dp.getDaGhi()));
        dpStatus.setTextColor(Color.RED);
        KhachHang kh;
        // Selects only rows still flagged HasChange=1, in Stt order. madp is bound as a parameter;
        // thang and nam are concatenated as integers.
        String sql = "Madp=? AND Thang="
                + thang + " AND Nam="
                + nam + " AND HasChange=1";
        sql += "  ORDER BY  Stt ";
        Session.saveSesion(ac);

        Cursor c = database.rawQuery("SELECT * FROM KhachHang WHERE " + sql, new String[]{String.valueOf(madp)});
        c.moveToFirst();
        while (c.isAfterLast() == false) {
            kh = new KhachHang(c,0);

            listKhachHang.add(kh);
            c.moveToNext();
        }
        c.close();

        // A new adapter is built over listKhachHang on every rebind. That is why the button and
        // check-all fetch the list from adapterkhgcs each time instead of holding it.
        adapterkhgcs = new listviewDongBo(this, listKhachHang);
        lvKhachhang.setAdapter(adapterkhgcs);
        adapterkhgcs.notifyDataSetChanged();

        lvKhachhang.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position,
                                    long arg3) {
            }
        });
    }
  /**
   * Binds each KhachHang to a tv_dongbo row. The row checkbox writes straight into the item's
   * selected flag, which the upload button reads.
   */
  public class listviewDongBo extends BaseAdapter {
        public ArrayList<KhachHang> list;
        Activity activity;
        public listviewDongBo(Activity activity, ArrayList<KhachHang> list) {
            super();
            this.activity = activity;
            this.list = list;
        }
         @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public Object getItem(int position) {
            return list.get(position);
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
      public class SetFocusListener implements View.OnClickListener {
            private int position;
            public SetFocusListener (int pos){
                position = pos;
            }
            @Override
            public void onClick(View v) {
            }
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater Inflater = activity.getLayoutInflater();
            ViewHolder holder;

            // Rows are inflated once and then recycled. The holder keeps the looked-up views in
            // the row's tag.
            if (convertView == null) {
                convertView = Inflater.inflate(R.layout.tv_dongbo, null);
                holder = new ViewHolder();
                holder.txtSTT = (TextView) convertView
                        .findViewById(R.id.dptvSTT);
                holder.txtMakh = (TextView) convertView
                        .findViewById(R.id.dbtvsodb);

                holder.txtTenkh = (TextView) convertView.findViewById(R.id.dbtvTenKH);
                holder.ckSelected = (CheckBox) convertView.findViewById(R.id.ckSelected);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final KhachHang kh = list.get(position);
            holder.txtSTT.setText(String.valueOf(kh.getSTT()));
            holder.txtMakh.setText(kh.getSODB());

            holder.txtTenkh.setText(kh.getTENKH());
            // setChecked does not fire an OnClickListener, so restoring a recycled row's state
            // leaves the model unchanged. The listener is set again on each bind so it captures
            // this row's kh.
            holder.ckSelected.setChecked(kh.isSelected());

            holder.ckSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = ((CheckBox) v).isChecked();
                    kh.setSelected(checked);
                }
            });

            return convertView;
        }
        public ArrayList<KhachHang> getList() {
            return list;
        }

    }
    /**
     * Caches a row's views so getView does not look them up again on recycle.
     */
    private class ViewHolder {
        TextView txtSTT, txtMakh, txtTenkh;
        CheckBox ckSelected;
    }

 }
