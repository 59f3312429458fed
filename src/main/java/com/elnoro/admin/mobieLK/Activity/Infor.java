/*
 * Shows an info screen: after inflating activity_infor, it finds three text views, blanks the
 * version label and fills the phone and name labels with values LoginModel returns for this
 * activity.
 */
package com.elnoro.admin.mobieLK.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.elnoro.admin.mobieLK.R;
import com.elnoro.admin.mobieLK.utils.LoginModel;

public class Infor extends AppCompatActivity {
    TextView tvVersion,tvSDTNhanVien,tvHoTen;
    private Activity ac;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infor);
        this.tvVersion =(TextView) findViewById(R.id.tvVersion);
        this.tvSDTNhanVien = (TextView) findViewById(R.id.tvSDTNhanVien);
        this.tvHoTen = (TextView) findViewById(R.id.tvHoTenNhanVien);
        // The activity is stored in ac and passed to each LoginModel lookup below.
        ac=this;
        tvVersion.setText("");
        this.tvSDTNhanVien.setText(LoginModel.getSDT(ac));
        this.tvHoTen.setText(LoginModel.getHoten(ac));
    }
}
