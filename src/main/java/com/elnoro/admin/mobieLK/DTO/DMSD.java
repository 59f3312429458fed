/*
 * Builds an object from the current row of a database cursor, reading four columns by position
 * into three strings and one double.
 */
package com.elnoro.admin.mobieLK.DTO;

import android.database.Cursor;

public class DMSD {
    public String MAMDSD;
    public String MALKHDB;
    public double GIA;
    public String ID;

    public String getMAMDSD() {
        return MAMDSD;
    }

    public void setMAMDSD(String MAMDSD) {
        this.MAMDSD = MAMDSD;
    }

    public String getMALKHDB() {
        return MALKHDB;
    }

    public void setMALKHDB(String MALKHDB) {
        this.MALKHDB = MALKHDB;
    }

    public double getGIA() {
        return GIA;
    }

    public void setGIA(double GIA) {
        this.GIA = GIA;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }


    /**
     * The column order is fixed: 0 is ID, 1 MAMDSD, 2 MALKHDB and 3 GIA. The cursor must already
     * sit on a row, and a query that returns its columns in another order fills the wrong fields.
     */
    public DMSD(Cursor cs){
        this.setID(cs.getString(0));
        this.setMAMDSD(cs.getString(1));
        this.setMALKHDB(cs.getString(2));
        this.setGIA(cs.getDouble(3));

    }
}
