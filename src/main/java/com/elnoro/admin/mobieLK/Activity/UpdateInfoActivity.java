/*
 * Lets the user edit one customer's phone, note, order code, house number and sequence number, and
 * saves the edits to the local SQLite table KhachHang. onCreate opens the database and reads the
 * month, year and customer key from Session. It reads the other customer fields from the intent
 * bundle "MyPackage" and fills the edit fields. The save button checks the sequence number,
 * updates the row matching the session key, marks it changed and closes the screen. GetBill loads
 * one row for the current month and year, and a nested AsyncTask posts a record's fields to a
 * server behind the shared progressDialog.
 */
package com.elnoro.admin.mobieLK.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elnoro.admin.mobieLK.DTO.KhachHang;
import com.elnoro.admin.mobieLK.R;
import com.elnoro.admin.mobieLK.model.HttpPostClient;
import com.elnoro.admin.mobieLK.utils.LoginModel;
import com.elnoro.admin.mobieLK.utils.Session;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfoActivity  extends AppCompatActivity {
    private Activity ac;
    Button btnsaveUpdateinfo;
    public int index;
    public int indexTTDH;
    public int indexspnTT;

    EditText txtsdt;
    EditText txtsonha;
    EditText txtmdh;
    EditText txtghichu;
    EditText txtsttinfo;
    public String sdt,ghichu,madh;
    public int thang;
    public int nam;
    public String Session_Makey;
    public String madp;
    public String sonha;
    public String vitri;
    public int stt;
    /**
     * Null until onCreate opens it; the save handler and GetBill both use this handle.
     */
    SQLiteDatabase database = null;
    /**
     * Passed to the progress dialog on each progress update.
     */
    int stepprogess = 0;
    private ArrayList<ArrayList<String>> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_info);
        ac=this;
        this.setTitle(LoginModel._appname + ".v2.1");
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before the save button or GetBill can touch the table; the database is created
        // if it does not exist yet.
        database = openOrCreateDatabase(LoginModel._database, Context.MODE_PRIVATE, null);
        //Lấy siêu dữ liệu từ activity trước
        Bundle extras = getIntent().getBundleExtra("MyPackage");
        thang = Session.getThang(ac);
        nam = Session.getNam(ac);
        // This key, not the order code from the bundle, selects the row that save updates.
        Session_Makey = Session.getMakeySession(ac);
        //Lấy thông tin khách hàng
        madh = extras.getString(("madh"));
        sdt=extras.getString(("dienthoai"));
        ghichu=extras.getString(("ghichu"));
        vitri=extras.getString(("vitri"));
        madp=Session.getMadp(ac);
        sonha=extras.getString("SONHA");
        stt=extras.getInt(("stt"));
        txtsdt=(EditText) findViewById(R.id.txtsdtupdateinfo);
        txtmdh=(EditText) findViewById(R.id.txtmadhUpdateinfo);
        txtghichu = (EditText) findViewById(R.id.txtghichuUpdateinfo);
        txtsttinfo=(EditText) findViewById(R.id.txtSTTInfo);
        this.txtsonha = (EditText) findViewById(R.id.txtsonha);
        txtsdt.setText(sdt);
        txtmdh.setText(madh);
        txtghichu.setText(ghichu);
        txtsttinfo.setText(String.valueOf(stt));
        // getString returns null when the "SONHA" key is missing, so an empty string is shown
        // instead.
        txtsonha.setText(sonha==null?"":sonha);
        btnsaveUpdateinfo=(Button) findViewById(R.id.btnSaveUpdateInfo);
        btnsaveUpdateinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // matches("") is true only for empty text, so whitespace passes this check and
                    // then fails in parseInt below.
                    if(txtsttinfo.getText().toString().matches("")){
                        Toast toast=  Toast.makeText(ac, "Số thứ tự không để trống", Toast.LENGTH_SHORT);
                        TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
                        v.setTextColor(Color.RED);
                        toast.getView().setBackgroundColor(Color.GREEN);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }

                    final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    ContentValues values = new ContentValues();
                    values.put("GhiChu",txtghichu.getText().toString());
                    values.put("SoDT",txtsdt.getText().toString());
                    values.put("MADH",txtmdh.getText().toString());
                    values.put("SONHA",txtsonha.getText().toString());
                    // parseInt throws on text such as "12a"; the catch below swallows it, so
                    // nothing is written and no toast appears.
                    values.put("STT", Integer.parseInt(txtsttinfo.getText().toString()));
                    // Flags the row as edited locally.
                    values.put("HasChange",1);
                    // The where clause filters only by MaKey, so every row with that key is
                    // updated whatever its month or year. The call returns the number of changed
                    // rows, which is 0 when no row matches.
                    final int result = database.update("KhachHang", values, "MaKey=?", new String[]{String.valueOf(Session_Makey)});
                    if(result > 0){
                        Toast toast= Toast.makeText(ac, "Cập nhật thông tin thành công", Toast.LENGTH_SHORT);
                        TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
                        v.setTextColor(Color.WHITE);
                        toast.getView().setBackgroundColor(Color.BLACK);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        // Closes only after a successful update, so a failed save leaves the form
                        // open for another try.
                        UpdateInfoActivity.this.finish();
                    } else{
                        Toast.makeText(ac, "cập nhật thông tin  không thành công ", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex){
                    System.out.print(ex);
                }

            }
        });


    }

    @Override
    public void onBackPressed() {
        try{
            // finish after super keeps the close explicit even if the back handling above does not
            // end the activity.
            super.onBackPressed();
            UpdateInfoActivity.this.finish();
        }
        catch (Exception ex){}
    }

    /**
     * Month and year are joined into the SQL as integers, while the key is bound through the
     * placeholder. Only the first matching row is read, and the method returns null when no row
     * has Statuswrite=2 for this period.
     */
    public KhachHang GetBill(String makey) {
        String whereclause = " Thang = " + thang + " AND Nam="+ nam + " AND MaKey =? AND Statuswrite=2";

        Cursor cursor = database.rawQuery("SELECT * FROM KhachHang WHERE " + whereclause, new String[]{String.valueOf(makey)});
        cursor.moveToFirst();
        KhachHang kh=null;
        if (!cursor.isAfterLast()) {
            // Builds the customer from the cursor's current row.
            kh = new KhachHang(cursor, 0);
        }
        cursor.close();
        return kh;
    }
    /**
     * onPreExecute creates and shows the dialog on the UI thread, and doInBackground sends one
     * record. onPostExecute dismisses the dialog, so it must be created before the background step
     * uses it.
     */
    private class SendDataToPrintAsyncTask extends AsyncTask<KhachHang, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(UpdateInfoActivity.this);

            progressDialog.setMessage("Đang cập nhật.... ");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.progessbar));
            progressDialog.setIndeterminate(false);
            progressDialog.setProgress(0);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
        }

        @Override
        protected Void doInBackground(KhachHang... params) {
            KhachHang bill = params[0];
            // One record is sent, so the bar's maximum is 1.
            UpdateInfoActivity.this.progressDialog.setMax(1);

            // Every field is sent as a string, with month, year and STT converted from numbers,
            // for example STT 5 becomes "5".
            JSONObject jsonobj = HttpPostClient.PostUpdateinfor(params[0].getIDKH(), String.valueOf(bill.getTHANG()), String.valueOf(bill.getNAM()), bill.getGHICHU(), bill.getMADH(), String.valueOf(bill.getSTT()), bill.getSDT(),bill.getSONHA());
            try {
                // A missing "Status" key throws JSONException, which is printed, and the task
                // still goes on to report progress.
                jsonobj.getString("Status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // onProgressUpdate then runs on the UI thread.
            publishProgress();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {

            UpdateInfoActivity.this.progressDialog.setProgress(stepprogess);
            UpdateInfoActivity.this.progressDialog.setMessage("Đang cập nhật....");
        }
    }
    /**
     * Assigned in onPreExecute and shared by all the task's callbacks.
     */
    public ProgressDialog progressDialog;

}
