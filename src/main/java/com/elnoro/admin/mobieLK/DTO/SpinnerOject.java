/*
 * Pairs a display label with a separate value string. toString returns only the label, so an
 * adapter shows the label while code reads the matching value through getValue.
 */
package com.elnoro.admin.mobieLK.DTO;

import java.io.Serializable;

/**
 * Implements Serializable so that instances can travel in an Intent or Bundle extra.
 */
public class SpinnerOject implements Serializable {

    private String NameText;
    private String value;



    public String getNameText() {
        return NameText;
    }

    public void setNameText(String nameText) {
        NameText = nameText;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public SpinnerOject(String NameText, String value) {
        this.NameText = NameText;
        this.value = value;
    }

    @Override
    public String toString() {
        return NameText;
    }

}
