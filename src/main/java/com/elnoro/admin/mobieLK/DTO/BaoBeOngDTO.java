/*
 * Holds one report as six string fields. They can be set one at a time through the setters or all
 * at once through the six-argument constructor, whose parameters follow the field order.
 */
package com.elnoro.admin.mobieLK.DTO;

public class BaoBeOngDTO {
    public String SDT;
    public String MANV;
    public String NOIDUNGBAO;
    public String VITRI;
    public String DATA;
    public String LOAIBAO;
    public String getSDT() {
        return SDT;
    }

    public void setSDT(String SDT) {
        this.SDT = SDT;
    }

    public String getMANV() {
        return MANV;
    }

    public void setMANV(String MANV) {
        this.MANV = MANV;
    }

    public String getNOIDUNGBAO() {
        return NOIDUNGBAO;
    }

    public void setNOIDUNGBAO(String NOIDUNGBAO) {
        this.NOIDUNGBAO = NOIDUNGBAO;
    }

    public String getVITRI() {
        return VITRI;
    }

    public void setVITRI(String VITRI) {
        this.VITRI = VITRI;
    }

    public String getDATA() {
        return DATA;
    }

    public void setDATA(String DATA) {
        this.DATA = DATA;
    }

    public String getLOAIBAO() {
        return LOAIBAO;
    }

    public void setLOAIBAO(String LOAIBAO) {
        this.LOAIBAO = LOAIBAO;
    }
    /**
     * Leaves every field null until the setters fill it, for callers that build the object step by
     * step.
     */
    public BaoBeOngDTO(){}
    /**
     * Stores the arguments as given, with no checks. Since all six are strings, passing them in
     * the wrong order still compiles and quietly fills the wrong fields.
     */
    public BaoBeOngDTO(String SDT,String MANV,String NOIDUNGBAO,String VITRI,String DATA,String LOAIBAO){
        this.SDT=SDT;
        this.MANV=MANV;
        this.NOIDUNGBAO=NOIDUNGBAO;
        this.VITRI=VITRI;
        this.DATA=DATA;
        this.LOAIBAO=LOAIBAO;
    }
}
