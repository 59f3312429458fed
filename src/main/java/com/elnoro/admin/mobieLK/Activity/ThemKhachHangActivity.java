/*
 * Adds new customer records for the MADP, month and year passed in the launching intent, stores
 * them in the local SQLite table KhachHangMoi, and lists them on screen. onCreate opens the
 * database, reads the extras and loads the list through BindKhachHangMoi. When the meter-code
 * field loses focus, a background HTTP lookup fills in the description and note. The add button
 * validates the fields and then checks the KhachHang table for the same meter code. With no match
 * it inserts at once; with a match it inserts only after the user confirms in a dialog, and either
 * insert reloads the list.
 */
package com.elnoro.admin.mobieLK.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elnoro.admin.mobieLK.DTO.KhachHangMoi;
import com.elnoro.admin.mobieLK.R;
import com.elnoro.admin.mobieLK.model.ReadJson;
import com.elnoro.admin.mobieLK.utils.ExtraCode;
import com.elnoro.admin.mobieLK.utils.LoginModel;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemKhachHangActivity extends AppCompatActivity {

    /**
     * Each record the user adds in this screen is appended here on both insert paths, before the
     * insert is attempted.
     */
    ArrayList<KhachHangMoi> listKhachHangCanDongBo = new ArrayList<>();
    /**
     * Backing list for the adapter; BindKhachHangMoi clears and refills it from the database.
     */
    ArrayList<KhachHangMoi> listKhachHangs = new ArrayList<>();
    /**
     * Filled from the intent extras; thang and nam are spliced into the SQL text and copied into
     * every record, and sttnew is the same for every record added in this screen.
     */
    Integer thang, nam,  sttnew;
    String madp;
    EditText edMoTa, edGhiChu, edMaDH, edChiSo, edNamSX;
    Button btnThemMoi;
    ListView lvKhachMoi;
    int stepprogess = 0;
    SQLiteDatabase database = null;
    /**
     * Shown by the meter lookup task before its request and dismissed in its onPostExecute.
     */
    public ProgressDialog progressDialog;
    /**
     * Activity reference used as the Context for toasts and dialogs created inside the inner
     * classes.
     */
    Activity ac;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_them_khach_hang);
        // Opened once here and used by every query and insert in this activity.
        database = openOrCreateDatabase(LoginModel._database, Context.MODE_PRIVATE, null);
        ac = this;
        edMoTa = (EditText)findViewById(R.id.edMoTa);
        edChiSo = (EditText)findViewById(R.id.edChiSo);
        edGhiChu = (EditText)findViewById(R.id.edGhiChu);
        edMaDH = (EditText)findViewById(R.id.edMaDH);
        edNamSX = (EditText)findViewById(R.id.edNamSX);
        btnThemMoi = (Button)findViewById(R.id.btnAddNew);
        lvKhachMoi = (ListView)findViewById(R.id.lvKhachMoi);

        Intent intent = getIntent();
        // The activity must be started with an extras bundle; getInt returns 0 for any integer key
        // that is absent.
        madp = intent.getExtras().getString(ExtraCode.MADP);
        thang = intent.getExtras().getInt(ExtraCode.THANG);
        nam = intent.getExtras().getInt(ExtraCode.NAM);
        sttnew = intent.getExtras().getInt(ExtraCode.STTNEW);

        edMaDH.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The lookup runs only on focus loss, with both the meter code and the year
                // filled.
                if(hasFocus==false){
                 if(!edMaDH.getText().toString().equals("") && !edNamSX.getText().toString().equals("")){
                     // The code sent is the year plus 2000, a dash, then the meter code; year 15
                     // and code A123 give "2015-A123". A year that is not a number makes
                     // Integer.valueOf throw.
                     String maDH = String.valueOf(Integer.valueOf(edNamSX.getText().toString())+2000)+"-"+edMaDH.getText().toString();
                     String urlString = LoginModel._url + "getthongtinThiCong?madh=" + maDH;
                     new ThemKhachHangActivity.HttpAsyncCheckMaDongHo().execute(urlString);
                 }
                }
            }
        });
        // Shows the records already stored for this MADP, month and year as soon as the screen
        // opens.
        BindKhachHangMoi();
        btnThemMoi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // kiểm tra kết nối internet

                if(isConnected()==false ){
                    displayToat("Vui lòng mở internet hoặc 3G để thực hiện chức năng này");
                    return;
                }
                if(edMoTa.getText().toString().equals("")){
                    displayToat("Mô tả không được trống");
                    return;
                }
                if(edNamSX.getText().toString().equals("")){
                    displayToat("Năm sản xuất không được trống");
                    return;
                }
                if(edChiSo.getText().toString().equals("")){
                    displayToat("Chỉ số không được trống");
                    return;
                }
                if(edGhiChu.getText().toString().equals("")){
                    displayToat("Ghi chú không được trống");
                    return;
                }
                if(edMaDH.getText().toString().equals("")){
                    displayToat("Mã đồng hồ không được trống");
                    return;
                }

                // Built the same way as in the focus listener, so the stored MADH matches the code
                // that was looked up.
                String  newMaDH = String.valueOf(Integer.valueOf(edNamSX.getText().toString())+2000)+"-"+edMaDH.getText().toString() ;
                // Returns "No" when no existing customer matches; otherwise it returns a message
                // that names the matching customer.
                String checkMaDH = checkDataBeforSave();
                if(checkMaDH.equals("No"))
                {
                    KhachHangMoi kh = new KhachHangMoi();
                    kh.setChiSo(edChiSo.getText().toString());
                    kh.setMota(edMoTa.getText().toString());
                    kh.setMaDH(newMaDH);
                    kh.setGhiChu(edGhiChu.getText().toString());
                    kh.setSTTNew(sttnew);
                    kh.setMadp(madp);
                    kh.setTHANG(thang);
                    kh.setNAM(nam);
                    // Added before the insert, so the record stays in this list even when the
                    // insert returns -1.
                    listKhachHangCanDongBo.add(kh);

                    ContentValues newValues = new ContentValues();
                    // The new ID is one more than the largest ID already in KhachHangMoi.
                    newValues.put("ID", CreateID());
                    newValues.put("THANG", kh.getTHANG());
                    newValues.put("NAM", kh.getNAM());
                    newValues.put("STTNEW", kh.getSTTNew());
                    newValues.put("MOTA", kh.getMota());
                    newValues.put("GHICHU", kh.getGhiChu());
                    newValues.put("MADH", kh.getMaDH());
                    newValues.put("CHISO", kh.getChiSo());
                    newValues.put("MADP", kh.getMadp());
                    // SQLiteDatabase.insert returns -1 on failure and the new row id otherwise.
                    long inserted = database.insert("KHACHHANGMOI", null, newValues);
                    if (inserted == -1) {
                        displayToat("Thêm khách hàng mới không thành công!");
                    } else {
                        displayToat("Thêm mới thành công");
                        // add thành công thì hiển thị lên list view
                        BindKhachHangMoi();
                    }
                }
                else{
                    // nếu trùng thì hỏi người dùng có muốn thêm mới không
                    displayAlertToast(checkMaDH);
                }
            }
        });
    }
    /**
     * Plays the notification sound and asks for confirmation under a title holding the duplicate
     * message. "Có" runs the same build-and-insert steps as the direct path, reading the fields as
     * they are at tap time, and "Không" only closes the dialog without storing anything.
     */
    private void displayAlertToast(final String messageAlert) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                r.play();
                AlertDialog.Builder builder = new AlertDialog.Builder(ThemKhachHangActivity.this);
                builder.setTitle(messageAlert);
                builder.setMessage("Bạn có muốn thêm mới hay không? ");
                builder.setPositiveButton("Có", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        KhachHangMoi kh = new KhachHangMoi();
                        kh.setChiSo(edChiSo.getText().toString());
                        kh.setMota(edMoTa.getText().toString());
                        kh.setMaDH(String.valueOf(Integer.valueOf(edNamSX.getText().toString())+2000)+"-"+edMaDH.getText().toString());
                        kh.setGhiChu(edGhiChu.getText().toString());
                        kh.setSTTNew(sttnew);
                        kh.setMadp(madp);
                        kh.setTHANG(thang);
                        kh.setNAM(nam);
                        listKhachHangCanDongBo.add(kh);

                        ContentValues newValues = new ContentValues();
                        newValues.put("ID", CreateID());
                        newValues.put("THANG", kh.getTHANG());
                        newValues.put("NAM", kh.getNAM());
                        newValues.put("STTNEW", kh.getSTTNew());
                        newValues.put("MOTA", kh.getMota());
                        newValues.put("GHICHU", kh.getGhiChu());
                        newValues.put("MADH", kh.getMaDH());
                        newValues.put("CHISO", kh.getChiSo());
                        newValues.put("MADP", kh.getMadp());
                        long inserted = database.insert("KHACHHANGMOI", null, newValues);
                        if (inserted == -1) {
                            displayToat("Thêm khách hàng mới không thành công!");
                        } else {
                            displayToat("Thêm mới thành công");
                            // add thành công thì hiển thị lên list view
                            BindKhachHangMoi();
                        }

                    }
                });
                builder.setNegativeButton("Không", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });

                builder.show();
            }
        });
    }
    /**
     * Looks in the existing-customer table KhachHang, not in KhachHangMoi, for rows with the same
     * MADP, month and year. It matches madh against the raw meter-code field, without the year
     * prefix. With no wildcard in the text, LIKE acts as an equality test that ignores ASCII case.
     */
    protected String checkDataBeforSave()
    {
        String messageError;
        String whereClause = "SELECT * FROM KhachHang WHERE MADP=? and thang="+thang+" and nam="+nam+" and madh like ?";
        Cursor c = database.rawQuery(whereClause, new String[]{String.valueOf(madp), edMaDH.getText().toString()});
        c.moveToFirst();

        // chỉ xét khách hàng đầu tiên trùng mã đồng hồ
        if (!c.isAfterLast()){
            // Column 4 is taken as the customer name, so this depends on the column order of
            // KhachHang; only the first match is reported.
            String tenkhachhang = c.getString(4);
            messageError = "Mã đồng hồ này đã được nhập cho khách hàng: "+tenkhachhang+".";
        } else {
            messageError = "No";
        }
        c.close();
        return messageError;

    }

    /**
     * Posts to the UI thread, so it can be called from any thread; it plays the notification sound
     * and then shows the styled toast.
     */
    private void displayToat(final String messagse) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                r.play();
                ShowToat(messagse);
            }
        });
    }
    /**
     * Shows a short toast centred on screen, with dark text on a green background.
     */
    private void ShowToat(String messagse) {
        Toast toast = Toast.makeText(ac, messagse, Toast.LENGTH_SHORT);
        TextView textView = (TextView) toast.getView().findViewById(android.R.id.message);
        textView.setTextColor(Color.parseColor("#0e0d0d"));
        toast.getView().setBackgroundColor(Color.parseColor("#66a53e"));
        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL,0,0);
        toast.show();
    }
    /**
     * True only when an active network exists and reports that it is connected.
     */
    public boolean isConnected(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected())
            return true;
        else
            return false;
    }
    /**
     * Rebuilds listKhachHangs from every KhachHangMoi row for the current MADP, month and year,
     * ordered by SttNew, and attaches a new adapter over it. Only madp is bound as a parameter;
     * thang and nam are spliced into the SQL as integers.
     */
    private void BindKhachHangMoi(){
        listKhachHangs.clear();
        ArrayList<String> listName = new ArrayList<>();
        // ORDER BY is appended to the WHERE text because the whole string is concatenated after
        // "WHERE".
        String whereClause = "Madp=? AND Thang="+thang+" AND Nam="+nam;
        whereClause += "  ORDER BY  SttNew ";
        Cursor c = database.rawQuery("SELECT * FROM KhachHangMoi WHERE "+whereClause , new String[]{String.valueOf(madp)});
        c.moveToFirst();
        while (!c.isAfterLast()) {
            // Builds the record from the cursor's current row.
            KhachHangMoi khm = new KhachHangMoi(c);
            listKhachHangs.add(khm);
            listName.add(khm.getMota());
            c.moveToNext();
        }
        c.close();
        KhachMoiAdapter adapter = new KhachMoiAdapter(this, listKhachHangs);
        lvKhachMoi.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }
    /**
     * Renders each new record in the rowkhachhangmoi layout, using a view holder to reuse row
     * views.
     */
    public class KhachMoiAdapter extends ArrayAdapter<KhachHangMoi> {
        Activity activity;
        public ArrayList<KhachHangMoi> list;
        public KhachMoiAdapter(Activity activity, ArrayList<KhachHangMoi> list) {
            super(activity, R.layout.rowkhachhangmoi, list);
            this.activity = activity;
            this.list = list;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            LayoutInflater inflater = activity.getLayoutInflater();

            ViewHolder holder = null;
            // A row is inflated only when no recycled view is offered; its holder is kept in the
            // view's tag, so reused rows skip findViewById.
            if (convertView == null) {
                v = inflater.inflate(R.layout.rowkhachhangmoi, null);
                holder = new ViewHolder();

                holder.txtSTT = (TextView) v.findViewById(R.id.tvSTTMoi);
                holder.txtMakh = (TextView) v.findViewById(R.id.tvMaDHMoi);
                holder.txtTenkh = (TextView) v.findViewById(R.id.tvMotaMoi);
                holder.txtDiachi = (TextView) v.findViewById(R.id.tvGhiChuMoi);
                holder.txtCS = (TextView) v.findViewById(R.id.tvCS);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            KhachHangMoi  kh = list.get(position);
            // The sequence column shows the record's STTNew value.
            holder.txtSTT.setText(String.valueOf(kh.getSTTNew()));
            holder.txtMakh.setText("Mã ĐH:" + kh.getMaDH());
            holder.txtTenkh.setText("Mô tả:" + kh.getMota());//  tenkh
            holder.txtDiachi.setText("Ghi chú: " + kh.getGhiChu()) ;//  diachi
            holder.txtCS.setText("CS: " + kh.getChiSo()) ;// so co
            return v;
        }

        private class ViewHolder {
            TextView txtSTT,  txtMakh, txtTenkh, txtDiachi, txtCS;
        }

    }

    /**
     * Reads the single row returned by MAX(ID) and adds one; when the largest stored ID is 7, the
     * new ID is 8.
     */
    private Integer CreateID() {
        String sqlString = "SELECT Max(ID) FROM KhachHangMoi";

        Cursor c = database.rawQuery(sqlString, null);
        c.moveToFirst();
        Integer result = 0;
        while (!c.isAfterLast()) {
            result = c.getInt(0);
            c.moveToNext();
        }
        c.close();
        result = result + 1;
        return result;
    }

    /**
     * Fetches meter information as JSON on a background thread and hands it to the UI thread
     * through publishProgress to fill in the form.
     */
    private class HttpAsyncCheckMaDongHo extends AsyncTask<String, JSONObject, Void> {
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(ac, "", "Đang kiểm tra mã đồng hồ này...");
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... urls) {
            String urlString = urls[0]; // URL to call
            try {
                JSONObject result = ReadJson.readJsonFromUrl(urlString);
                // On an IOException or JSONException nothing is published, so the fields stay
                // unchanged, but onPostExecute still dismisses the dialog.
                this.publishProgress(result);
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

            JSONObject data = values[0];
            try {
                // Status is compared as the string "true"; on success, tenkh and diachi from Data
                // overwrite the description and note fields.
                if ("true".equals(data.getString("Status"))){
                    JSONObject mainobject = data.getJSONObject("Data");
                    edMoTa.setText(mainobject.getString("tenkh"));
                    edGhiChu.setText(mainobject.getString("diachi"));
                }
                else{
                    Toast.makeText(ac, "Không tìm thấy thông tin thi công", Toast.LENGTH_LONG).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs after doInBackground whether or not the fetch succeeded.
            progressDialog.dismiss();
            super.onPostExecute(result);
        }
    }

}
