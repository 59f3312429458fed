/*
 * Pairs two strings, MAKV and DIENTHOAI. It is built from explicit values, from columns 0 and 1 of
 * a cursor row, or empty with both fields null.
 */
package com.elnoro.admin.mobieLK.DTO;

import android.database.Cursor;

public class ThongTinLienHe {
    public String getMAKV() {
        return MAKV;
    }

    public void setMAKV(String MAKV) {
        this.MAKV = MAKV;
    }

    public String getDIENTHOAI() {
        return DIENTHOAI;
    }

    public ThongTinLienHe(String MAKV,String DIENTHOAI){
        this.MAKV=MAKV;
        this.DIENTHOAI=DIENTHOAI;
    }
    public void setDIENTHOAI(String DIENTHOAI) {
        this.DIENTHOAI = DIENTHOAI;
    }

    public  String MAKV;
    public String  DIENTHOAI;

    /**
     * Column 0 maps to MAKV and column 1 to DIENTHOAI, and the cursor must already be positioned
     * on a row.
     */
    public ThongTinLienHe(Cursor cursor){
        this.setMAKV(cursor.getString(0));
        this.setDIENTHOAI(cursor.getString(1));
    }

    public ThongTinLienHe() {

    }
}
