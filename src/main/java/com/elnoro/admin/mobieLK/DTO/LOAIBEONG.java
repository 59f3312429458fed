/*
 * Pairs a code with a name, built from explicit values or from the first two columns of a cursor
 * row.
 */
package com.elnoro.admin.mobieLK.DTO;

import android.database.Cursor;

public class LOAIBEONG {
    public String MALOAI;
    public String TENLOAI;

    public String getMALOAI() {
        return MALOAI;
    }

    public LOAIBEONG(String MALOAI,String TENLOAI){
        this.MALOAI=MALOAI;
        this.TENLOAI=TENLOAI;
    }
    public void setMALOAI(String MALOAI) {
        this.MALOAI = MALOAI;
    }

    public String getTENLOAI() {
        return TENLOAI;
    }

    public void setTENLOAI(String TENLOAI) {
        this.TENLOAI = TENLOAI;
    }

    /**
     * Column 0 must hold MALOAI and column 1 TENLOAI, and the cursor must already be positioned on
     * a row.
     */
    public LOAIBEONG(Cursor cursor)
    {
        this.setMALOAI(cursor.getString(0));
        this.setTENLOAI(cursor.getString(1));
    }
}
