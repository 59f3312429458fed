/*
 * Plain holder for one record with a code, a name, a month, a year and two counts. It has only the
 * default constructor, so every value arrives through the setters.
 */
package com.elnoro.admin.mobieLK.DTO;

public class DuongPhoGT {
    public String MaDP;
    public String TenDP;
    public int Thang;
    public int Nam;
    public int TongSo;
    public int DaGhi;

    public String getMaDP() {
        return MaDP;
    }

    public void setMaDP(String MaDP) {
        this.MaDP = MaDP;
    }

    public String getTenDP() {
        return TenDP;
    }

    public void setTenDP(String TenDP) {
        this.TenDP = TenDP;
    }

    public int getThang() {
        return Thang;
    }

    public void setThang(int Thang) {
        this.Thang = Thang;
    }

    public int getNam() {
        return Nam;
    }

    public void setNam(int Nam) {
        this.Nam = Nam;
    }

    public int getTongSo() {
        return TongSo;
    }

    public void setTongSo(int TongSo) {
        this.TongSo = TongSo;
    }

    public int getDaGhi() {
        return DaGhi;
    }

    public void setDaGhi(int DaGhi) {
        this.DaGhi = DaGhi;
    }

    /**
     * Joins the code and name with " - ", so MaDP "01" and TenDP "A" give "01 - A", and an unset
     * field shows as "null". An adapter that renders items through toString, such as a spinner's
     * ArrayAdapter, displays this text.
     */
    @Override
    public String toString() {
        return this.getMaDP() + " - " + this.getTenDP();
    }
}
