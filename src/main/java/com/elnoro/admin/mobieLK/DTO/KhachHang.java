/*
 * Holds one record as a set of public fields, each paired with a plain getter and setter, and can
 * build such a record from the current row of an Android Cursor. The Cursor constructor reads most
 * columns by fixed position, so the query behind the cursor must return its columns in exactly the
 * order those indices expect; three columns are looked up by name instead. Its select argument
 * decides how much is copied: 0 fills most fields, 1 fills four, and any other value fills a
 * middle-sized subset. Fields the chosen mode does not touch keep Java defaults (null, 0, 0.0 or
 * false) until a caller sets them.
 */
package com.elnoro.admin.mobieLK.DTO;

import android.database.Cursor;

/**
 * Fields are public, so callers may read or write them directly or through the accessors. Both
 * routes reach the same storage, and no setter checks, trims or converts its argument.
 */
public class KhachHang {

    /**
     * Copied from column 0 in every constructor mode, so it is set whenever the Cursor constructor
     * is used.
     */
    public String Makey;

    public String getMakey() {
        return Makey;
    }

    public void setMakey(String makey) {
        Makey = makey;
    }

    /**
     * Set only when select is 0, from the column named IS3G. It is found with getColumnIndex
     * rather than by position, so this value does not depend on where that column sits in the
     * query.
     */
    public int IS3G;

    public int getIS3G() {
        return IS3G;
    }

    public void setIS3G(int IS3G) {
        this.IS3G = IS3G;
    }

    /**
     * Set only when select is 0, from the column named ISDinhvi, looked up by name like IS3G and
     * MAKP.
     */
    public int ISDinhvi;

    public int getISDinhvi() {
        return ISDinhvi;
    }

    public void setISDinhvi(int ISDinhvi) {
        this.ISDinhvi = ISDinhvi;
    }



    /**
     * No constructor assigns this, so every new instance starts false. It changes only through
     * setSelected or direct assignment.
     */
    public boolean Selected;

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    /**
     * Set only when select is 0, from column 103.
     */
    public String MALKHDB;

    public String getMALKHDB() {
        return MALKHDB;
    }

    public void setMALKHDB(String MALKHDB) {
        this.MALKHDB = MALKHDB;
    }

    public String THANGTRO;

    public String getTHANGTRO() {
        return THANGTRO;
    }

    public void setTHANGTRO(String THANGTRO) {
        this.THANGTRO = THANGTRO;
    }

    public String MDSD;

    public String getMDSD() {
        return MDSD;
    }

    public void setMDSD(String MDSD) {
        this.MDSD = MDSD;
    }

    public int ISIN;

    public int getISIN() {
        return ISIN;
    }

    public void setISIN(int ISIN) {
        this.ISIN = ISIN;
    }

    public String GHICHU_CS;

    public String getGHICHU_CS() {
        return GHICHU_CS;
    }

    public void setGHICHU_CS(String GHICHU_CS) {
        this.GHICHU_CS = GHICHU_CS;
    }

    /**
     * Read from column 55 when select is 0 and in the fallback mode; with select 1 it stays 0.
     */
    public int StatusWrite;

    public int getStatusWrite() {
        return StatusWrite;
    }

    public void setStatusWrite(int statusWrite) {
        StatusWrite = statusWrite;
    }

    public int ISSHOW;

    public int getISSHOW() {
        return ISSHOW;
    }

    public void setISSHOW(int ISSHOW) {
        this.ISSHOW = ISSHOW;
    }

    public String HINHANH;

    public String getHINHANH() {
        return HINHANH;
    }

    public void setHINHANH(String HINHANH) {
        this.HINHANH = HINHANH;
    }

    /**
     * Set only when select is 0, read with getDouble from column 91.
     */
    public double NOCU;

    public double getNOCU() {
        return NOCU;
    }

    public void setNOCU(double NOCU) {
        this.NOCU = NOCU;
    }

    /**
     * Kept as text even though the constructor reads column 65 with getDouble and converts it. A
     * stored 106.7 becomes "106.7", and a whole number such as 10 becomes "10.0", so code parsing
     * this string must accept a decimal part.
     */
    public String LONGTITUDE;

    public String getLONGTITUDE() {
        return LONGTITUDE;
    }

    public void setLONGTITUDE(String LONGTITUDE) {
        this.LONGTITUDE = LONGTITUDE;
    }

    public String LATITUDE;

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    /**
     * NAMGHI, THANGGHI, NGAYGHITT, GIOGHI and PHUTGHI come from columns 47 to 51 in that order,
     * and only when select is 0. They are stored apart from the text in NGAYGHI and NGAYGHI_TT,
     * and nothing here checks that the two forms agree.
     */
    public int NAMGHI;

    public int getNAMGHI() {
        return NAMGHI;
    }

    public void setNAMGHI(int NAMGHI) {
        this.NAMGHI = NAMGHI;
    }

    public int THANGGHI;

    public int getTHANGGHI() {
        return THANGGHI;
    }

    public void setTHANGGHI(int THANGGHI) {
        this.THANGGHI = THANGGHI;
    }

    public int NGAYGHITT;

    public int getNGAYGHITT() {
        return NGAYGHITT;
    }

    public void setNGAYGHITT(int NGAYGHITT) {
        this.NGAYGHITT = NGAYGHITT;
    }

    public int GIOGHI;

    public int getGIOGHI() {
        return GIOGHI;
    }

    public void setGIOGHI(int GIOGHI) {
        this.GIOGHI = GIOGHI;
    }

    public int PHUTGHI;

    public int getPHUTGHI() {
        return PHUTGHI;
    }

    public void setPHUTGHI(int PHUTGHI) {
        this.PHUTGHI = PHUTGHI;
    }

    /**
     * Read from column 107, the highest fixed index used. A cursor passed with select 0 therefore
     * needs at least 108 columns.
     */
    public String TRANGTHAIGHI;

    public String getTRANGTHAIGHI() {
        return TRANGTHAIGHI;
    }

    public void setTRANGTHAIGHI(String TRANGTHAIGHI) {
        this.TRANGTHAIGHI = TRANGTHAIGHI;
    }

    public int PTPHIBVMT;

    public int getPTPHIBVMT() {
        return PTPHIBVMT;
    }

    public void setPTPHIBVMT(int PTPHIBVMT) {
        this.PTPHIBVMT = PTPHIBVMT;
    }

    public int PTVAT;

    public int getPTVAT() {
        return PTVAT;
    }

    public void setPTVAT(int PTVAT) {
        this.PTVAT = PTVAT;
    }

    public String NGAYINGB;

    public String getNGAYINGB() {
        return NGAYINGB;
    }

    public void setNGAYINGB(String NGAYINGB) {
        this.NGAYINGB = NGAYINGB;
    }

    public String NGAYINVN;

    public String getNGAYINVN() {
        return NGAYINVN;
    }

    public void setNGAYINVN(String NGAYINVN) {
        this.NGAYINVN = NGAYINVN;
    }

    public String CHITIET;

    public String getCHITIET() {
        return CHITIET;
    }

    public void setCHITIET(String CHITIET) {
        this.CHITIET = CHITIET;
    }

    /**
     * The constructor never sets this, nor HETNO, so both stay 0 until assigned elsewhere.
     */
    public int ISMOI;

    public int getISMOI() {
        return ISMOI;
    }

    public void setISMOI(int ISMOI) {
        this.ISMOI = ISMOI;
    }

    public int HETNO;

    public int getHETNO() {
        return HETNO;
    }

    public void setHETNO(int HETNO) {
        this.HETNO = HETNO;
    }

    public String THONGBAO;

    public String getTHONGBAO() {
        return THONGBAO;
    }

    public void setTHONGBAO(String THONGBAO) {
        this.THONGBAO = THONGBAO;
    }

    /**
     * Set only when select is 0, from column 93. CHITIET, THONGBAO, PTPHIBVMT and PTVAT come from
     * the nearby columns 92, 94, 95 and 96.
     */
    public int GIANEODON;

    public int getGIANEODON() {
        return GIANEODON;
    }

    public void setGIANEODON(int GIANEODON) {
        this.GIANEODON = GIANEODON;
    }

    public int ISCHOIN;

    public int getISCHOIN() {
        return ISCHOIN;
    }

    public void setISCHOIN(int ISCHOIN) {
        this.ISCHOIN = ISCHOIN;
    }

    public String THBT;

    public String getTHBT() {
        return THBT;
    }

    public void setTHBT(String THBT) {
        this.THBT = THBT;
    }

    public String MALDO;

    public String getMALDO() {
        return MALDO;
    }

    public void setMALDO(String MALDO) {
        this.MALDO = MALDO;
    }

    public String DIACHI;

    public String getDIACHI() {
        return DIACHI;
    }

    public void setDIACHI(String DIACHI) {
        this.DIACHI = DIACHI;
    }

    public String MAQUAN;

    public String getMAQUAN() {
        return MAQUAN;
    }

    public void setMAQUAN(String MAQUAN) {
        this.MAQUAN = MAQUAN;
    }

    public String MAPHUONG;

    public String getMAPHUONG() {
        return MAPHUONG;
    }

    public void setMAPHUONG(String MAPHUONG) {
        this.MAPHUONG = MAPHUONG;
    }

    /**
     * Filled only when select is 0, by looking up the column named MAKP. getColumnIndex returns -1
     * when no such column exists, so the query must include it under exactly that name.
     */
    public String MAKP;

    public String getMAKP() {
        return MAKP;
    }

    public void setMAKP(String MAKP) {
        this.MAKP = MAKP;
    }

    public String MADPLD;

    public String getMADPLD() {
        return MADPLD;
    }

    public void setMADPLD(String MADPLD) {
        this.MADPLD = MADPLD;
    }

    /**
     * No constructor sets this. MALDO, MAQUAN, MAPHUONG and MADPLD are likewise left null unless a
     * caller assigns them.
     */
    public String LoaiHinhKinhDoanh;

    public String getLoaiHinhKinhDoanh() {
        return LoaiHinhKinhDoanh;
    }

    public void setLoaiHinhKinhDoanh(String loaiHinhKinhDoanh) {
        LoaiHinhKinhDoanh = loaiHinhKinhDoanh;
    }

    public int LockGCS;

    public int getLockGCS() {
        return LockGCS;
    }

    public void setLockGCS(int lockGCS) {
        LockGCS = lockGCS;
    }

    public int Solannhap;

    public int getSolannhap() {
        return Solannhap;
    }

    public void setSolannhap(int solannhap) {
        Solannhap = solannhap;
    }

    /**
     * Read from column 56 both when select is 0 and in the fallback mode.
     */
    public int TTSD;

    public int getTTSD() {
        return TTSD;
    }

    public void setTTSD(int TTSD) {
        this.TTSD = TTSD;
    }

    public String vitri;

    public String getVitri() {
        return vitri;
    }

    public void setVitri(String vitri) {
        this.vitri = vitri;
    }

    public String GHICHU;

    public String getGHICHU() {
        return GHICHU;
    }

    public void setGHICHU(String GHICHU) {
        this.GHICHU = GHICHU;
    }

    public int THANG;

    public int getTHANG() {
        return THANG;
    }

    public void setTHANG(int THANG) {
        this.THANG = THANG;
    }

    public int NAM;

    public int getNAM() {
        return NAM;
    }

    public void setNAM(int NAM) {
        this.NAM = NAM;
    }

    /**
     * Copied from column 4 in every constructor mode.
     */
    public String SODB;

    public String getSODB() {
        return SODB;
    }

    public void setSODB(String SODB) {
        this.SODB = SODB;
    }
    public String MALT;

    public String getMALT() {
        return MALT;
    }

    public void setMALT(String MALT) {
        this.MALT = MALT;
    }

    public int DOT;

    public int getDOT() {
        return DOT;
    }

    public void setDOT(int DOT) {
        this.DOT = DOT;
    }

    public int STT;

    public int getSTT() {
        return STT;
    }

    public void setSTT(int STT) {
        this.STT = STT;
    }
    public String MADP;
    public String getMADP() {
        return MADP;
    }

    public void setMADP(String MADP) {
        this.MADP = MADP;
    }

    public String TENDP;

    public String getTENDP() {
        return TENDP;
    }

    public void setTENDP(String TENDP) {
        this.TENDP = TENDP;
    }
    /**
     * Read from column 59 when select is 0 and in the fallback mode, but not with select 1.
     */
    public String SONHA;

    public String getSONHA() {
        return SONHA;
    }

    public void setSONHA(String SONHA) {
        this.SONHA = SONHA;
    }

    /**
     * Copied from column 11 in every constructor mode.
     */
    public String TENKH;

    public String getTENKH() {
        return TENKH;
    }

    public void setTENKH(String TENKH) {
        this.TENKH = TENKH;
    }

    public String SDT;

    public String getSDT() {
        return SDT;
    }

    public void setSDT(String SDT) {
        this.SDT = SDT;
    }

    /**
     * Taken from column 13, with a SQL NULL there stored as 0. CHISOCUOI and KLTIEUTHU follow the
     * same rule with columns 14 and 15. All three are set when select is 0 and in the fallback
     * mode.
     */
    public int CHISODAU;

    public int getCHISODAU() {
        return CHISODAU;
    }

    public void setCHISODAU(int CHISODAU) {
        this.CHISODAU = CHISODAU;
    }

    public int CHISOCUOI;

    public int getCHISOCUOI() {
        return CHISOCUOI;
    }

    public void setCHISOCUOI(int CHISOCUOI) {
        this.CHISOCUOI = CHISOCUOI;
    }

    public int KLTIEUTHU;

    public int getKLTIEUTHU() {
        return KLTIEUTHU;
    }

    public void setKLTIEUTHU(int KLTIEUTHU) {
        this.KLTIEUTHU = KLTIEUTHU;
    }

    public int TBTT;

    public int getTBTT() {
        return TBTT;
    }

    public void setTBTT(int TBTT) {
        this.TBTT = TBTT;
    }

    public int TAMTINH;

    public int getTAMTINH() {
        return TAMTINH;
    }

    public void setTAMTINH(int TAMTINH) {
        this.TAMTINH = TAMTINH;
    }

    /**
     * Set only when select is 0, from column 18. TTDH is never set by a constructor.
     */
    public String CODE;

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String TTDH;

    public String getTTDH() {
        return TTDH;
    }

    public void setTTDH(String TTDH) {
        this.TTDH = TTDH;
    }

    /**
     * Kept exactly as the text in column 20. NGAYGHI_TT comes from column 21 in the same way, and
     * both are set only when select is 0.
     */
    public String NGAYGHI;

    public String getNGAYGHI() {
        return NGAYGHI;
    }

    public void setNGAYGHI(String NGAYGHI) {
        this.NGAYGHI = NGAYGHI;
    }

    public String NGAYGHI_TT;

    public String getNGAYGHI_TT() {
        return NGAYGHI_TT;
    }

    public void setNGAYGHI_TT(String NGAYGHI_TT) {
        this.NGAYGHI_TT = NGAYGHI_TT;
    }

    /**
     * The three history groups come from blocks of columns 22 to 26, 27 to 31 and 32 to 36. Within
     * each block, positions one to three fill the CHISODAU, CHISOCUOI and KLTIEUTHU fields and
     * position five fills TTDH. Position four (25, 30, 35) is skipped, so no CODE_T field is ever
     * filled by a constructor.
     */
    public int CHISODAU_T1;

    public int getCHISODAU_T1() {
        return CHISODAU_T1;
    }

    public void setCHISODAU_T1(int CHISODAU_T1) {
        this.CHISODAU_T1 = CHISODAU_T1;
    }

    public int CHISOCUOI_T1;

    public int getCHISOCUOI_T1() {
        return CHISOCUOI_T1;
    }

    public void setCHISOCUOI_T1(int CHISOCUOI_T1) {
        this.CHISOCUOI_T1 = CHISOCUOI_T1;
    }

    public int KLTIEUTHU_T1;

    public int getKLTIEUTHU_T1() {
        return KLTIEUTHU_T1;
    }

    public void setKLTIEUTHU_T1(int KLTIEUTHU_T1) {
        this.KLTIEUTHU_T1 = KLTIEUTHU_T1;
    }

    public String CODE_T1;

    public String getCODE_T1() {
        return CODE_T1;
    }

    public void setCODE_T1(String CODE_T1) {
        this.CODE_T1 = CODE_T1;
    }

    public String TTDH_T1;

    public String getTTDH_T1() {
        return TTDH_T1;
    }

    public void setTTDH_T1(String TTDH_T1) {
        this.TTDH_T1 = TTDH_T1;
    }

    public int CHISODAU_T2;

    public int getCHISODAU_T2() {
        return CHISODAU_T2;
    }

    public void setCHISODAU_T2(int CHISODAU_T2) {
        this.CHISODAU_T2 = CHISODAU_T2;
    }

    public int CHISOCUOI_T2;

    public int getCHISOCUOI_T2() {
        return CHISOCUOI_T2;
    }

    public void setCHISOCUOI_T2(int CHISOCUOI_T2) {
        this.CHISOCUOI_T2 = CHISOCUOI_T2;
    }

    public int KLTIEUTHU_T2;

    public int getKLTIEUTHU_T2() {
        return KLTIEUTHU_T2;
    }

    public void setKLTIEUTHU_T2(int KLTIEUTHU_T2) {
        this.KLTIEUTHU_T2 = KLTIEUTHU_T2;
    }

    public String CODE_T2;

    public String getCODE_T2() {
        return CODE_T2;
    }

    public void setCODE_T2(String CODE_T2) {
        this.CODE_T2 = CODE_T2;
    }

    public String TTDH_T2;

    public String getTTDH_T2() {
        return TTDH_T2;
    }

    public void setTTDH_T2(String TTDH_T2) {
        this.TTDH_T2 = TTDH_T2;
    }

    public int CHISODAU_T3;

    public int getCHISODAU_T3() {
        return CHISODAU_T3;
    }

    public void setCHISODAU_T3(int CHISODAU_T3) {
        this.CHISODAU_T3 = CHISODAU_T3;
    }

    public int CHISOCUOI_T3;

    public int getCHISOCUOI_T3() {
        return CHISOCUOI_T3;
    }

    public void setCHISOCUOI_T3(int CHISOCUOI_T3) {
        this.CHISOCUOI_T3 = CHISOCUOI_T3;
    }

    public int KLTIEUTHU_T3;

    public int getKLTIEUTHU_T3() {
        return KLTIEUTHU_T3;
    }

    public void setKLTIEUTHU_T3(int KLTIEUTHU_T3) {
        this.KLTIEUTHU_T3 = KLTIEUTHU_T3;
    }

    public String CODE_T3;

    public String getCODE_T3() {
        return CODE_T3;
    }

    public void setCODE_T3(String CODE_T3) {
        this.CODE_T3 = CODE_T3;
    }

    public String TTDH_T3;

    public String getTTDH_T3() {
        return TTDH_T3;
    }

    public void setTTDH_T3(String TTDH_T3) {
        this.TTDH_T3 = TTDH_T3;
    }
    /**
     * No constructor sets CSLDH, NGAYTDH, NGAYLDH or CSTDH; they keep their defaults until
     * assigned.
     */
    public int CSLDH;

    public int getCSLDH() {
        return CSLDH;
    }

    public void setCSLDH(int CSLDH) {
        this.CSLDH = CSLDH;
    }

    public String NGAYTDH;

    public String getNGAYTDH() {
        return NGAYTDH;
    }

    public void setNGAYTDH(String NGAYTDH) {
        this.NGAYTDH = NGAYTDH;
    }

    public String NGAYLDH;

    public String getNGAYLDH() {
        return NGAYLDH;
    }

    public void setNGAYLDH(String NGAYLDH) {
        this.NGAYLDH = NGAYLDH;
    }
    /**
     * Read from column 1 before the mode is chosen, so every mode sets it.
     */
    public String IDKH;

    public String getIDKH() {
        return IDKH;
    }

    public void setIDKH(String IDKH) {
        this.IDKH = IDKH;
    }
    public int CSTDH;

    public int getCSTDH() {
        return CSTDH;
    }

    public void setCSTDH(int CSTDH) {
        this.CSTDH = CSTDH;
    }

    public String MAMDSD;

    public String getMAMDSD() {
        return MAMDSD;
    }

    public void setMAMDSD(String MAMDSD) {
        this.MAMDSD = MAMDSD;
    }

    /**
     * Read from column 42 when select is 0 and in the fallback mode.
     */
    public String MADH;

    public String getMADH() {
        return MADH;
    }

    public void setMADH(String MADH) {
        this.MADH = MADH;
    }

    /**
     * Read from column 43, and KICHCODH from column 44, when select is 0 and in the fallback mode.
     * With select 0, MAMDSD also comes from column 41.
     */
    public String MALDH;

    public String getMALDH() {
        return MALDH;
    }

    public void setMALDH(String MALDH) {
        this.MALDH = MALDH;
    }

    public String KICHCODH;

    public String getKICHCODH() {
        return KICHCODH;
    }

    public void setKICHCODH(String KICHCODH) {
        this.KICHCODH = KICHCODH;
    }

    public int DINHMUC;

    public int getDINHMUC() {
        return DINHMUC;
    }

    public void setDINHMUC(int DINHMUC) {
        this.DINHMUC = DINHMUC;
    }

    public String MST;

    public String getMST() {
        return MST;
    }

    public void setMST(String MST) {
        this.MST = MST;
    }

    public int SOHO;

    public int getSOHO() {
        return SOHO;
    }

    public void setSOHO(int SOHO) {
        this.SOHO = SOHO;
    }
    /**
     * When select is 0, M3MUC1 to M3MUC5 come from columns 71 to 75 and GIAMUC1 to GIAMUC5 from
     * columns 76 to 80, all read with getDouble. SOHO comes from column 70 just before them.
     */
    public double M3MUC1;

    public double getM3MUC1() {
        return M3MUC1;
    }

    public void setM3MUC1(double m3MUC1) {
        M3MUC1 = m3MUC1;
    }

    public double M3MUC2;

    public double getM3MUC2() {
        return M3MUC2;
    }

    public void setM3MUC2(double m3MUC2) {
        M3MUC2 = m3MUC2;
    }

    public double M3MUC3;

    public double getM3MUC3() {
        return M3MUC3;
    }

    public void setM3MUC3(double m3MUC3) {
        M3MUC3 = m3MUC3;
    }

    public double M3MUC4;

    public double getM3MUC4() {
        return M3MUC4;
    }

    public void setM3MUC4(double m3MUC4) {
        M3MUC4 = m3MUC4;
    }

    public double M3MUC5;

    public double getM3MUC5() {
        return M3MUC5;
    }

    public void setM3MUC5(double m3MUC5) {
        M3MUC5 = m3MUC5;
    }

    public double GIAMUC1;

    public double getGIAMUC1() {
        return GIAMUC1;
    }

    public void setGIAMUC1(double GIAMUC1) {
        this.GIAMUC1 = GIAMUC1;
    }

    public double GIAMUC2;

    public double getGIAMUC2() {
        return GIAMUC2;
    }

    public void setGIAMUC2(double GIAMUC2) {
        this.GIAMUC2 = GIAMUC2;
    }

    public double GIAMUC3;

    public double getGIAMUC3() {
        return GIAMUC3;
    }

    public void setGIAMUC3(double GIAMUC3) {
        this.GIAMUC3 = GIAMUC3;
    }

    public double GIAMUC4;

    public double getGIAMUC4() {
        return GIAMUC4;
    }

    public void setGIAMUC4(double GIAMUC4) {
        this.GIAMUC4 = GIAMUC4;
    }

    public double GIAMUC5;

    public double getGIAMUC5() {
        return GIAMUC5;
    }

    public void setGIAMUC5(double GIAMUC5) {
        this.GIAMUC5 = GIAMUC5;
    }

    /**
     * TIENNUOC, TIENTHUE, TIENPHI and TONGTIEN come from columns 81 to 84 when select is 0. They
     * are copied as stored; no code here derives TONGTIEN from the other amounts.
     */
    public double TIENNUOC;

    public double getTIENNUOC() {
        return TIENNUOC;
    }

    public void setTIENNUOC(double TIENNUOC) {
        this.TIENNUOC = TIENNUOC;
    }

    public double TIENTHUE;

    public double getTIENTHUE() {
        return TIENTHUE;
    }

    public void setTIENTHUE(double TIENTHUE) {
        this.TIENTHUE = TIENTHUE;
    }

    public double TIENPHI;

    public double getTIENPHI() {
        return TIENPHI;
    }

    public void setTIENPHI(double TIENPHI) {
        this.TIENPHI = TIENPHI;
    }

    public double TONGTIEN;

    public double getTONGTIEN() {
        return TONGTIEN;
    }

    public void setTONGTIEN(double TONGTIEN) {
        this.TONGTIEN = TONGTIEN;
    }
    /**
     * When select is 0, MANV, TENNVTHU and DIENTHOAI come from columns 85, 86 and 87.
     */
    public String MANV;

    public String getMANV() {
        return MANV;
    }

    public void setMANV(String MANV) {
        this.MANV = MANV;
    }
    public String TENNVTHU;

    public String getTENNVTHU() {
        return TENNVTHU;
    }

    public void setTENNVTHU(String TENNVTHU) {
        this.TENNVTHU = TENNVTHU;
    }
    public String DIENTHOAI;

    public String getDIENTHOAI() {
        return DIENTHOAI;
    }

    public void setDIENTHOAI(String DIENTHOAI) {
        this.DIENTHOAI = DIENTHOAI;
    }
    /**
     * Set only when select is 0, from column 88.
     */
    public int NGUOITRO;

    public int getNGUOITRO() {
        return NGUOITRO;
    }

    public void setNGUOITRO(int NGUOITRO) {
        this.NGUOITRO = NGUOITRO;
    }

    /**
     * Set only when select is 0, from column 89.
     */
    public String BARCODE;

    public String getBARCODE() {
        return BARCODE;
    }

    public void setBARCODE(String BARCODE) {
        this.BARCODE = BARCODE;
    }


    /**
     * Copies from the row the cursor already points at and never moves, closes or checks the
     * cursor's position. The caller must position it on a valid row first and still owns it
     * afterwards. select 0 fills most fields, select 1 fills Makey, IDKH, TENKH and SODB, and
     * every other value fills a middle subset.
     */
    public KhachHang(Cursor cursor, int select) {
        // Read before branching because all three modes need it.
        String idkh = (cursor.getString(1));
        String sodb;
        // These zeros are what gets stored when columns 13, 14 or 15 hold SQL NULL, in both modes
        // that read them.
        int chisodau = 0;
        int chisocuoi = 0;
        int kltieuthu = 0;
        // Full load: values go into locals first and then through the setters. The cursor stays on
        // the same row the whole time, so the order of reads does not change any value.
        if (select == 0) {
            String tenkh = cursor.getString(11);
            sodb = (cursor.getString(4));
            int thang = cursor.getInt(3);
            int nam = cursor.getInt(2);
            String diachi = cursor.getString(10);
            String sdt = (cursor.getString(12));
            String sonha = cursor.getString(59);
            int stt = cursor.getInt(7);

            // The isNull checks make a NULL reading land as 0 explicitly. Android leaves the
            // result of getInt on a NULL column to the Cursor implementation, and these three
            // columns are the only ones guarded this way.
            if (!cursor.isNull(13)) {
                chisodau = cursor.getInt(13);
            }
            if (!cursor.isNull(14)) {
                chisocuoi = cursor.getInt(14);
            }
            if (!cursor.isNull(15)) {
                kltieuthu = cursor.getInt(15);
            }

            // From here on, numeric columns are read without isNull checks, so a NULL in any of
            // them yields whatever the Cursor implementation returns for it.
            int soho = cursor.getInt(70);
            double m3muc1 = cursor.getDouble(71);
            double m3muc2 = cursor.getDouble(72);
            double m3muc3 = cursor.getDouble(73);
            double m3muc4 = cursor.getDouble(74);
            double m3muc5 = cursor.getDouble(75);
            double giamuc1 = cursor.getDouble(76);
            double giamuc2 = cursor.getDouble(77);
            double giamuc3 = cursor.getDouble(78);
            double giamuc4 = cursor.getDouble(79);
            double giamuc5 = cursor.getDouble(80);
            double tiennuoc = cursor.getDouble(81);
            double tienthue = cursor.getDouble(82);
            double tienphi = cursor.getDouble(83);
            double tongtien = cursor.getDouble(84);
            String manv = cursor.getString(85);
            String tennvthu = cursor.getString(86);
            String dienthoai = cursor.getString(87);
            int nguoitro = cursor.getInt(88);
            String barcode = cursor.getString(89);
            String STR_NGAYGHI_TT = cursor.getString(21);
            String STR_NGAYGHI = cursor.getString(20);
            int namghi = cursor.getInt(47);
            int thangghi = cursor.getInt(48);
            int ngayghitt = cursor.getInt(49);
            int giogh = cursor.getInt(50);
            int phutghi = cursor.getInt(51);


            this.setMakey(cursor.getString(0));
            // This one field is found by column name while its neighbours use fixed positions, so
            // moving this column in the query does not break it, but renaming it does.
            this.setMAKP(cursor.getString(cursor.getColumnIndex ("MAKP")));
            this.setIDKH(idkh);
            this.setTENKH(tenkh);
            this.setSODB(sodb);
            this.setTHANG(thang);
            this.setNAM(nam);
            this.setCHISODAU(chisodau);
            this.setCHISOCUOI(chisocuoi);
            this.setKLTIEUTHU(kltieuthu);

            this.setSONHA(sonha);
            this.setDIACHI(diachi);
            this.setSOHO(soho);
            this.setNGUOITRO(nguoitro);
            this.setM3MUC1(m3muc1);
            this.setM3MUC2(m3muc2);
            this.setM3MUC3(m3muc3);
            this.setM3MUC4(m3muc4);
            this.setM3MUC5(m3muc5);
            this.setGIAMUC1(giamuc1);
            this.setGIAMUC2(giamuc2);
            this.setGIAMUC3(giamuc3);
            this.setGIAMUC4(giamuc4);
            this.setGIAMUC5(giamuc5);
            this.setMADH(cursor.getString(42));
            this.setSTT(stt);

            this.setGHICHU(cursor.getString(46));
            this.setSDT(sdt);
            this.setTIENNUOC(tiennuoc);
            this.setTIENNUOC(tiennuoc);
            this.setTIENTHUE(tienthue);
            // The coordinates pass through getDouble and String.valueOf. A NULL or non-numeric
            // column therefore gives the text form of whatever getDouble returns rather than null.
            this.setLONGTITUDE(String.valueOf(cursor.getDouble(65)));
            this.setLATITUDE(String.valueOf(cursor.getDouble(66)));
            this.setTIENPHI(tienphi);
            this.setTONGTIEN(tongtien);
            this.setMANV(manv);
            this.setTENNVTHU(tennvthu);
            this.setDIENTHOAI(dienthoai);


            // Each group is read at a fixed offset of five columns from the previous one: 22, 27
            // and 32 start the groups, and 26, 31 and 36 end them.
            this.setCHISODAU_T1(cursor.getInt(22));
            this.setCHISOCUOI_T1(cursor.getInt(23));
            this.setKLTIEUTHU_T1(cursor.getInt(24));
            this.setTTDH_T1(cursor.getString(26));
            this.setCHISODAU_T2(cursor.getInt(27));
            this.setCHISOCUOI_T2(cursor.getInt(28));
            this.setKLTIEUTHU_T2(cursor.getInt(29));
            this.setTTDH_T2(cursor.getString(31));
            this.setCHISODAU_T3(cursor.getInt(32));
            this.setCHISOCUOI_T3(cursor.getInt(33));
            this.setKLTIEUTHU_T3(cursor.getInt(34));
            this.setTTDH_T3(cursor.getString(36));
            this.setBARCODE(barcode);

            this.setNGAYGHI_TT(STR_NGAYGHI_TT);
            this.setNGAYGHI(STR_NGAYGHI);

            this.setNGAYGHITT(ngayghitt);
            this.setTHANGGHI(thangghi);
            this.setNAMGHI(namghi);
            this.setGIOGHI(giogh);
            this.setPHUTGHI(phutghi);

            // Columns 53 to 57 fill LockGCS, Solannhap, StatusWrite, TTSD and vitri in that order.
            this.setLockGCS(cursor.getInt(53));
            this.setSolannhap(cursor.getInt(54));
            this.setStatusWrite(cursor.getInt(55));
            this.setTTSD(cursor.getInt(56));
            this.setVitri(cursor.getString(57));
            this.setCODE(cursor.getString(18));
            this.setGIANEODON(cursor.getInt(93));
            this.setTHONGBAO(cursor.getString(94));
            this.setCHITIET(cursor.getString(92));
            this.setPTPHIBVMT(cursor.getInt(95));
            this.setPTVAT(cursor.getInt(96));
            this.setISCHOIN(cursor.getInt(100));
            this.setTHBT(cursor.getString(99));
            this.setTTSD(cursor.getInt(56));
            this.setMAMDSD(cursor.getString(41));
            this.setMALDH(cursor.getString(43));
            this.setKICHCODH(cursor.getString(44));
            this.setCHITIET(cursor.getString(92));
            this.setNOCU(cursor.getDouble(91));
            this.setHINHANH(cursor.getString(101));
            this.setISSHOW(cursor.getInt(102));
            this.setMALKHDB(cursor.getString(103));
            this.setTHANGTRO(cursor.getString(104));
            this.setMDSD(cursor.getString(105));
            this.setTRANGTHAIGHI(cursor.getString(107));
            this.setNGAYINGB(cursor.getString(97));
            this.setNGAYINVN(cursor.getString(98));
            // Looked up by name, so the query must expose columns named exactly ISDinhvi and IS3G;
            // getColumnIndex gives -1 for a missing name.
            this.setISDinhvi(cursor.getInt(cursor.getColumnIndex ("ISDinhvi")));
            this.setIS3G(cursor.getInt(cursor.getColumnIndex ("IS3G")));

        } else {
            // Minimal mode: only columns 0, 1, 4 and 11 are read, and every other field keeps its
            // Java default.
            if (select == 1) {

                String tenkh = cursor.getString(11);
                sodb = (cursor.getString(4));
                this.setMakey(cursor.getString(0));
                this.setTENKH(tenkh);
                this.setSODB(sodb);
                this.setIDKH(idkh);

            } else {
                // Reached for any select other than 0 or 1, for example 2 or -1, so an unexpected
                // value falls into this subset rather than failing.
                this.setIDKH(idkh);
                this.setMakey(cursor.getString(0));
                String tenkh = cursor.getString(11);
                sodb = (cursor.getString(4));
                String sonha = cursor.getString(59);
                this.setSONHA(sonha);
                this.setSODB(sodb);
                this.setTENKH(tenkh);
                this.setMALDH(cursor.getString(43));
                this.setKICHCODH(cursor.getString(44));
                // The same NULL-to-0 rule as the full load applies to columns 13, 14 and 15 here.
                if (!cursor.isNull(13)) {
                    chisodau = (cursor.getInt(13));
                }
                if (!cursor.isNull(14)) {
                    chisocuoi = (cursor.getInt(14));
                }
                if (!cursor.isNull(15)) {
                    kltieuthu = (cursor.getInt(15));
                }

                this.setCHISODAU(chisodau);
                this.setCHISOCUOI(chisocuoi);
                this.setKLTIEUTHU(kltieuthu);

                this.setStatusWrite(cursor.getInt(55));
                // This mode carries the total from column 84 but none of the amounts in columns 81
                // to 83 or the price-band fields.
                this.setTONGTIEN(cursor.getDouble(84));
                this.setTTSD(cursor.getInt(56));
                this.setSTT(cursor.getInt(7));
                this.setMADH(cursor.getString(42));
            }
        }


    }

    /**
     * Builds an empty record: every String is null, every number 0 or 0.0 and Selected false.
     * Callers fill it through the setters or the public fields.
     */
    public KhachHang() {

    }

}
