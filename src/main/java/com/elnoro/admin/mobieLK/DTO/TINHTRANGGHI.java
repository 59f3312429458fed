/*
 * Holds a code, a name and a boxed Integer grouping value. It is built from explicit values or
 * from the first three columns of a cursor row.
 */
package com.elnoro.admin.mobieLK.DTO;

import android.database.Cursor;

public class TINHTRANGGHI  {
    public String getMATINHTRANG() {
        return MATINHTRANG;
    }

    public TINHTRANGGHI(String MATINHTRANG,String TENTINHTRANG, Integer GOMNHOM){
        this.MATINHTRANG=MATINHTRANG;
        this.TENTINHTRANG=TENTINHTRANG;
        this.GOMNHOM= GOMNHOM;
    }

    public void setMATINHTRANG(String MATINHTRANG) {
        this.MATINHTRANG = MATINHTRANG;
    }

    public String getTENTINHTRANG() {
        return TENTINHTRANG;
    }

    public void setTENTINHTRANG(String TENTINHTRANG) {
        this.TENTINHTRANG = TENTINHTRANG;
    }

    public Integer getGOMNHOM() {
        return GOMNHOM;
    }

    public void setGOMNHOM(Integer GOMNHOM) {
        this.GOMNHOM = GOMNHOM;
    }

    public String MATINHTRANG;
    public String TENTINHTRANG;
    /**
     * Being a boxed Integer, this field can hold null when the three-argument constructor receives
     * null. The cursor constructor always stores a number, because getInt returns a primitive that
     * is boxed on assignment.
     */
    public Integer GOMNHOM;

    /**
     * Columns 0, 1 and 2 map to MATINHTRANG, TENTINHTRANG and GOMNHOM, and the cursor must already
     * be on a row.
     */
    public TINHTRANGGHI(Cursor cursor){
        this.setMATINHTRANG(cursor.getString(0));
        this.setTENTINHTRANG(cursor.getString(1));
        this.setGOMNHOM(cursor.getInt(2));
    }
}
