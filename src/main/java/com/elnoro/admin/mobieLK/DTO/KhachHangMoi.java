/*
 * Holds one record with integer ID, year, month and sequence fields plus five string fields. It
 * can be created empty or from the current row of a database cursor. The cursor constructor reads
 * nine columns by fixed position, so it depends on the query returning them in that exact order.
 */
package com.elnoro.admin.mobieLK.DTO;

import android.database.Cursor;

public class KhachHangMoi {
    public int ID;
    public int NAM;
    public int THANG;
    public int STTNew;
    public String Madp;
    public String GhiChu;
    public String ChiSo;
    public String MaDH;
    public String Mota;



    public String getMota() {
        return Mota;
    }

    public void setMota(String mota) {
        Mota = mota;
    }

    public String getGhiChu() {
        return GhiChu;
    }

    public void setGhiChu(String ghiChu) {
        GhiChu = ghiChu;
    }

    public String getMaDH() {
        return MaDH;
    }

    public void setMaDH(String maDH) {
        MaDH = maDH;
    }

    public String getChiSo() {
        return ChiSo;
    }

    public void setChiSo(String chiSo) {
        ChiSo = chiSo;
    }

    public String getMadp() {
        return Madp;
    }

    public void setMadp(String madp) {
        Madp = madp;
    }

    public int getSTTNew() {
        return STTNew;
    }

    public void setSTTNew(int STTNew) {
        this.STTNew = STTNew;
    }

    public int getTHANG() {
        return THANG;
    }

    public void setTHANG(int THANG) {
        this.THANG = THANG;
    }

    public int getNAM() {
        return NAM;
    }

    public void setNAM(int NAM) {
        this.NAM = NAM;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * The column positions do not follow the order in which the fields are declared: 0 ID, 1 Mota,
     * 2 Madp, 3 GhiChu, 4 ChiSo, 5 MaDH, 6 THANG, 7 NAM, 8 STTNew. Reordering the query's select
     * list changes which field gets which value, and the cursor must already be on a row.
     */
    public KhachHangMoi(Cursor cursor)
    {
        this.setID(cursor.getInt(0));
        this.setNAM(cursor.getInt(7));
        this.setTHANG(cursor.getInt(6));
        this.setSTTNew(cursor.getInt(8));
        this.setMadp(cursor.getString(2));
        this.setMota(cursor.getString(1));
        this.setMaDH(cursor.getString((5)));
        this.setGhiChu(cursor.getString((3)));
        this.setChiSo(cursor.getString((4)));
    }
    /**
     * Leaves the int fields at 0 and the string fields null, for callers that fill values through
     * the setters.
     */
    public KhachHangMoi(){

    }

}
