/*
 * Shared string constants, each equal to its own field name, so writers and readers of a keyed
 * value use one spelling.
 */
package com.elnoro.admin.mobieLK.utils;

public class ExtraCode {
    public static final String ImagePath = "ImagePath";
    public static final String MADP = "MADP";
    public static final String THANG = "THANG";
    public static final String NAM = "NAM";
    public static final String STTNEW = "STTNEW";
    public static final String MAKEY = "MAKEY";
    public static final String CurrentIndex = "CurrentIndex";
}
