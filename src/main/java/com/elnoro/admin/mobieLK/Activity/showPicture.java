/*
 * Shows a full-screen image from a file path passed in the launching intent's extras, turned a
 * quarter turn. onCreate reads the path once, decodes the file into a bitmap and sets it on the
 * layout's image view.
 */
package com.elnoro.admin.mobieLK.Activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.elnoro.admin.mobieLK.R;
import com.elnoro.admin.mobieLK.utils.ExtraCode;

public class showPicture extends AppCompatActivity {

    ImageView imageView;
    String ImagePath="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_picture);

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras, because the bundle is used with no null check
        // before the path is read.
        ImagePath = extras.getString(ExtraCode.ImagePath);
        imageView = (ImageView) findViewById(R.id.tVHeaderFull);
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, which leaves the
        // view blank.
        imageView.setImageBitmap(BitmapFactory.decodeFile(ImagePath));
        imageView.setRotation(90f);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
