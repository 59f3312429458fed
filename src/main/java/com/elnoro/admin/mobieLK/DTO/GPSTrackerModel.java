/*
 * Holds one location reading: a longitude and latitude pair plus three string identifiers. The
 * constructor sets all five, and they are read through the public fields or the matching getters.
 */
package com.elnoro.admin.mobieLK.DTO;

public class GPSTrackerModel {
    public String idkh;
    public double longtitude;
    public double latitude;
    public String manv;
    public String phoneid;

    /**
     * Longitude comes before latitude here, and both are doubles, so swapped arguments compile
     * without error.
     */
    public GPSTrackerModel(String idkh, double longtitude, double latitude, String manv, String phoneid) {
        this.idkh = idkh;
        this.longtitude = longtitude;
        this.latitude = latitude;
        this.manv = manv;
        this.phoneid = phoneid;
    }

    public String getIdkh() {
        return idkh;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getManv() {
        return manv;
    }

    public String getPhoneid() {
        return phoneid;
    }
}
