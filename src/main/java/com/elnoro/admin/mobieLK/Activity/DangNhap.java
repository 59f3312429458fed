/*
 * Login screen activity that requests runtime permissions, opens MetroActivity straight away when
 * LoginModel.isLogin reports true, and otherwise signs in through a server call. The button
 * handler builds a GET URL with the URL-encoded username and password and runs HttpAsyncTaskLogin.
 * That task fetches JSON off the main thread and passes it to the UI thread through
 * publishProgress. A "true" Status copies the returned employee fields and month/year into the
 * static LoginModel and Session holders, saves both and starts MetroActivity. CheckDevice is a
 * separate static helper that posts the device serial with a username and returns the server's
 * message.
 */
package com.elnoro.admin.mobieLK.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elnoro.admin.mobieLK.R;
import com.elnoro.admin.mobieLK.model.HttpPostClient;
import com.elnoro.admin.mobieLK.model.ReadJson;
import com.elnoro.admin.mobieLK.utils.LoginModel;
import com.elnoro.admin.mobieLK.utils.Session;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DangNhap extends AppCompatActivity {
    private EditText edUser,edPass;
    private Button btnLogin;
    private TextView txthowserial;
    private Activity ac;
    SQLiteDatabase db=null;
    ProgressDialog progress;
    private EditText edThang,edNam;
    JSONArray dpArray =null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dang_nhap);
        ac = this;
        this.setTitle(LoginModel._appname+".v2.1");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        btnLogin = (Button) findViewById(R.id.buttonLogin);
        edUser = (EditText) findViewById(R.id.edUser);
        edPass = (EditText) findViewById(R.id.edPass);
        // The request fires if any one of these six permissions is not yet granted, and the
        // requested array also includes READ_EXTERNAL_STORAGE, so all seven are asked for together
        // with request code 0.
        if (ContextCompat.checkSelfPermission(DangNhap.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(DangNhap.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(DangNhap.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(DangNhap.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(DangNhap.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(DangNhap.this, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE},
                    0);
        }

        // This activity is not finished here, so the login screen stays beneath MetroActivity on
        // the back stack.
        if(LoginModel.isLogin(ac)) {
           Intent intent = new Intent(DangNhap.this,MetroActivity.class);
            startActivity(intent);
        }
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                        if (isConnected()) {
                            // Both fields are encoded as UTF-8 query values, so a username such as
                            // "a b&c" is sent as "a+b%26c" and cannot break the parameter list.
                            String _url = LoginModel._url + "Login?username=" + URLEncoder.encode(edUser.getText().toString(), "UTF-8") + "&password=" + URLEncoder.encode(edPass.getText().toString(), "UTF-8");
                            new DangNhap.HttpAsyncTaskLogin().execute(_url);

                        } else {
                            Toast.makeText(DangNhap.this, "Chưa kết nối internet", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                    Toast.makeText(DangNhap.this, "Chưa kết nối internet", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    /**
     * Returns true only when an active network exists and reports itself connected;
     * getActiveNetworkInfo gives null when there is none, which returns false.
     */
    public boolean isConnected() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getActiveNetworkInfo();
        if (mWifi != null && mWifi.isConnected()) {
            return true;
        }
        return false;
    }
    /**
     * Takes the URL as its single String parameter, publishes the parsed JSONObject as progress
     * and has no result; the dialog it shows is kept in the outer progress field.
     */
    private class HttpAsyncTaskLogin extends AsyncTask<String, JSONObject, Void> {
        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(ac,"","Đang đăng nhập...");
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(String... urls) {
            String _url = urls[0];
            JSONObject json = null ;
            try {

                    // On IOException or JSONException nothing is published, so onProgressUpdate
                    // never runs and only the dialog dismissal in onPostExecute follows.
                    json = ReadJson.readJsonFromUrl(_url);
                    // Publishing moves the JSON to the UI thread, where onProgressUpdate can touch
                    // views and start activities before onPostExecute runs.
                    publishProgress(json);

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The message argument is not used; the result comes from CheckDevice with the trimmed
         * username.
         */
        private String CheckMobie(String message){
            return CheckDevice( edUser.getText().toString().trim());
        }
        @Override
        protected void onProgressUpdate(JSONObject... json) {
            super.onProgressUpdate(json);
            JSONObject c = json[0];
            JSONObject dt;
               try {
                if ("true".equals(c.getString("Status"))) {
                    dt = c.getJSONObject("Data");
                    // The stored password is the trimmed field text, while the request URL was
                    // built from the untrimmed text.
                    String _pass = edPass.getText().toString().trim();
                    // Each missing key becomes an empty string rather than throwing.
                    String _magv = dt.has("MANV")==false ? "" : dt.getString("MANV");
                    String _hoten = dt.has("TENNV")==false ? "" : dt.getString("TENNV");
                    String _Thang = dt.has("THANG")==false ? "" : dt.getString("THANG");
                    String _Nam = dt.has("NAM")==false ? "" : dt.getString("NAM");
                    String _Sdt = dt.has("SDT") == false ? "" : dt.getString("SDT");

                    LoginModel.username = _magv;
                    LoginModel.pass = _pass;
                    LoginModel.hoten = _hoten;
                    LoginModel.sdt = _Sdt;

                    // The response must carry numeric THANG and NAM, for example "7" gives 7;
                    // parseInt throws NumberFormatException on empty or non-numeric text, and only
                    // JSONException is caught below.
                    Session.thangSession = Integer.parseInt(_Thang);
                    Session.namSession = Integer.parseInt(_Nam);

                    // The static fields are assigned first because save and saveSesion persist the
                    // values held in LoginModel and Session at the moment they are called.
                    LoginModel.save(ac);
                    Session.saveSesion(ac);

                    Intent intent = new Intent(DangNhap.this, MetroActivity.class);

                    startActivity(intent);
                } else {
                    // Any Status other than the exact string "true" is reported as a wrong
                    // username or password.
                    Toast.makeText(DangNhap.this, "Lỗi login: User và pass không đúng", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @Override
        protected void onPostExecute(Void result) {
            // Runs after the background work ends, whether or not any JSON was published, so the
            // dialog is closed in both cases.
            progress.dismiss();
            super.onPostExecute(result);
        }
    }
    /**
     * Returns the server's Data text when Status is "false", an empty string for any other Status,
     * and the exception text if the response cannot be read as expected.
     */
    public static String CheckDevice(String userName){
        String imei = null;
        // read the device serial number through the hidden SystemProperties class
        try {
            final String key="ro.serialno";
            Class<?> SystemProperties=Class.forName("android.os.SystemProperties");
            Method method=SystemProperties.getMethod("get", new Class[] {String.class});
            Object[] params=new Object[]{key};
            // The get method is static, so the object passed as receiver is ignored; any
            // reflection failure leaves imei null, and that null is still posted below.
            imei = (String) method.invoke(SystemProperties, params);
        } catch (Exception ignored) {
        }

        JSONObject json = HttpPostClient.PostCheckDevice(userName,imei);
        try {
            if("false".equals(json.getString("Status")))
                return json.getString("Data") ;
            else
                return "";
        } catch (JSONException e) {
            return e.toString();
        }
    }
}
