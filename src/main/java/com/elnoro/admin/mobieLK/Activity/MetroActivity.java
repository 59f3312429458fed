/*
 * Menu screen that shows a layout of three buttons and ties each to one screen, so a tap starts
 * that activity with an explicit Intent.
 */
package com.elnoro.admin.mobieLK.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.elnoro.admin.mobieLK.R;
import com.elnoro.admin.mobieLK.utils.LoginModel;

public class MetroActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before open() runs, because findViewById only finds buttons in
        // the inflated content.
        setContentView(R.layout.activity_metro);
        // With the app name constant this gives the title "mobieLK.v2.1".
        setTitle(LoginModel._appname + ".v2.1");
        open(R.id.btnGhiChiSo, MainActivity.class);
        open(R.id.btnDongBoDuLieu, DongBoDuLieu.class);
        open(R.id.btnThongTin, Infor.class);
    }

    /**
     * The screen parameter is final so the anonymous listener can capture it; every tap starts a
     * new instance of that activity.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MetroActivity.this, screen));
            }
        });
    }
}
