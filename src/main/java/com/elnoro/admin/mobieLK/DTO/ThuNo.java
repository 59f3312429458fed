/*
 * Holds six string values for one entry. The constructor sets all of them at once, and getters and
 * setters read or replace them afterwards. The fields have package access, so other classes in
 * this package can read and write them directly as well.
 */
package com.elnoro.admin.mobieLK.DTO;

public class ThuNo {
    String sodb;
    String tenkh;
    String sotien;
    String diachi;
    String stt;
    String serial;
    public String getSodb() {
        return sodb;
    }

    public void setSodb(String sodb) {
        this.sodb = sodb;
    }

    public String getTenkh() {
        return tenkh;
    }

    public  String getSotien() {
        return sotien;
    }


    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getStt() {
        return stt;
    }

    public void setStt(String stt) {
        this.stt = stt;
    }

    public String getDiachi() {
        return diachi;
    }

    public void setDiachi(String diachi) {
        this.diachi = diachi;
    }

    public void setSotien(String sotien) {
        this.sotien = sotien;
    }

    public void setTenkh(String tenkh) {
        this.tenkh = tenkh;
    }
    /**
     * The parameter order is sodb, tenkh, sotien, diachi, stt, serial. Because all six are
     * strings, swapped arguments compile without error and land in the wrong fields.
     */
    public ThuNo(String sodb, String tenkh, String sotien, String diachi, String stt, String serial) {
        this.sodb = sodb;
        this.tenkh = tenkh;
        this.sotien = sotien;
        this.diachi = diachi;
        this.stt=stt;
        this.serial=serial;

    }
}
