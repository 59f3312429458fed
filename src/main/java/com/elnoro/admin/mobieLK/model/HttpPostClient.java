/*
 * Sends form-encoded POST requests to server endpoints and turns each reply into a JSONObject.
 * Each public method takes the same path: it builds name/value pairs from a DTO or from strings
 * and encodes them as a UTF-8 form body. It then executes the request on a new DefaultHttpClient
 * and passes the whole reply body through readAll to be parsed. The only shared input is the
 * static LoginModel._url, which must be set before any call. Each call blocks its thread until the
 * reply is read, and returns an empty JSONObject if an IOException or JSONException occurs.
 */
package com.elnoro.admin.mobieLK.model;

import com.elnoro.admin.mobieLK.DTO.BaoBeOngDTO;
import com.elnoro.admin.mobieLK.DTO.GPSTrackerModel;
import com.elnoro.admin.mobieLK.DTO.KhachHang;
import com.elnoro.admin.mobieLK.DTO.KhachHangMoi;
import com.elnoro.admin.mobieLK.utils.LoginModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so calls share nothing but the base URL and can run
 * independently of one another.
 */
public class HttpPostClient {
    /**
     * Posts one meter-reading record to the Postchiso endpoint as 21 form fields. Here the
     * TTHAIGHI field is filled from getCODE and NGAYGHI from getNGAYGHITT, so the form names don't
     * match the getter names one to one.
     */
    public static JSONObject PostGhiChiSo(final KhachHang khachHang) {
        JSONObject object = new JSONObject();
        try {
            // A new client is made for every call, so nothing carries over between requests,
            // including connections and any cookies a previous reply set.
            HttpClient httpClient = new DefaultHttpClient();
            // The endpoint name is appended with no separator, so _url must already end with
            // whatever delimiter the server's paths need.
            HttpPost httpPost = new HttpPost(LoginModel._url+"Postchiso");
            // The 31 is only an initial capacity, not a limit. This method adds 21 pairs and the
            // list would grow if more were added.
            List<NameValuePair> param = new ArrayList<NameValuePair>(31);
            param.add(new BasicNameValuePair("IDKH", khachHang.getIDKH()));
            // Values that aren't already strings go through String.valueOf, which writes them as
            // their plain text form, so a month of 7 is sent as "7".
            param.add(new BasicNameValuePair("THANG", String.valueOf(khachHang.getTHANG())));
            param.add(new BasicNameValuePair("NAM", String.valueOf(khachHang.getNAM())));
            param.add(new BasicNameValuePair("CHISODAU", String.valueOf(khachHang.getCHISODAU())));
            param.add(new BasicNameValuePair("CHISOCUOI", String.valueOf(khachHang.getCHISOCUOI())));
            param.add(new BasicNameValuePair("KLTIEUTHU", String.valueOf(khachHang.getKLTIEUTHU())));
            param.add(new BasicNameValuePair("GHICHU", khachHang.getGHICHU()));
            param.add(new BasicNameValuePair("GHICHU_CS", khachHang.getGHICHU_CS()));
            param.add(new BasicNameValuePair("TTHAIGHI", khachHang.getCODE()));
            param.add(new BasicNameValuePair("MANV", khachHang.getMANV()));
            param.add(new BasicNameValuePair("NAMGHI", String.valueOf(khachHang.getNAMGHI())));
            param.add(new BasicNameValuePair("THANGGHI", String.valueOf(khachHang.getTHANGGHI())));
            param.add(new BasicNameValuePair("NGAYGHI", String.valueOf(khachHang.getNGAYGHITT())));
            param.add(new BasicNameValuePair("GIOGHI", String.valueOf(khachHang.getGIOGHI())));
            param.add(new BasicNameValuePair("PHUTGHI", String.valueOf(khachHang.getPHUTGHI())));
            param.add(new BasicNameValuePair("LOCKGCS", String.valueOf(khachHang.getLockGCS())));
            param.add(new BasicNameValuePair("SOLANNHAP", String.valueOf(khachHang.getSolannhap())));
            param.add(new BasicNameValuePair("LONGTITUDE", khachHang.getLONGTITUDE()));
            param.add(new BasicNameValuePair("LATITUDE", khachHang.getLATITUDE()));
            param.add(new BasicNameValuePair("SONHA", khachHang.getSONHA()));
            param.add(new BasicNameValuePair("ISIN", String.valueOf(khachHang.getISIN())));
            // The list is copied into a presized array and then wrapped back into a list below.
            // The round trip keeps the same pairs in the same order, so the body matches the order
            // of the add calls.
            NameValuePair[] arrPram = new NameValuePair[param.size()];
            arrPram = param.toArray(arrPram); //save lên mảng arrPram
            String charSet = "utf-8";
            // This explicit header is the Content-Type the server sees, because it is set on the
            // request itself rather than taken from the form entity.
            httpPost.setHeader(HTTP.CONTENT_TYPE, "application/x-www-form-urlencoded");
            // The reply is parsed as JSON whatever its HTTP status, because the status code is
            // never read. A non-JSON error body therefore ends in the JSONException branch.
            httpPost.setHeader("ACCEPT", "application/json");
            // UrlEncodedFormEntity percent-encodes each name and value as UTF-8 and joins them
            // with '&', so characters outside ASCII in notes or addresses reach the body as
            // escaped bytes.
            httpPost.setEntity(new UrlEncodedFormEntity(Arrays.asList(arrPram), charSet));
            // Execution is synchronous. Connection and protocol failures surface here as
            // IOException subclasses and are handled by the outer catch.
            BasicHttpResponse response = (BasicHttpResponse) httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            InputStream inputStream = entity.getContent();
            // InputStreamReader without a charset decodes the reply with the platform default
            // charset, which is independent of the UTF-8 used to encode the request.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            // The inner try exists so that the finally clause closes the reader on every outcome.
            // An IOException from reading or closing still escapes to the outer catch.
            try {
                String jsonText = readAll(reader);
                // JSONObject needs text that starts with an object. An empty body or a top-level
                // JSON array throws JSONException and leaves object as the empty instance created
                // at the start.
                object = new JSONObject(jsonText);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                reader.close();
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        // Callers receive either the parsed reply or an empty object, so they can only detect
        // failure by checking for the keys they expect.
        return object;
    }
    /**
     * Posts to the same Postchiso endpoint as PostGhiChiSo but with 29 fields. It drops SONHA and
     * adds STT, SDT, ISDINHVI, IS3G, MADH, NGAYINGB, NGAYINVN, TRANGTHAIGHI and TONGTIEN.
     */
    public static JSONObject PostGhiChiSoDongBo(final KhachHang khachHang) {
        JSONObject object = new JSONObject();
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(LoginModel._url+"Postchiso");
            List<NameValuePair> param = new ArrayList<NameValuePair>(31);
            param.add(new BasicNameValuePair("IDKH", khachHang.getIDKH()));
            param.add(new BasicNameValuePair("THANG", String.valueOf(khachHang.getTHANG())));
            param.add(new BasicNameValuePair("NAM", String.valueOf(khachHang.getNAM())));
            param.add(new BasicNameValuePair("CHISODAU", String.valueOf(khachHang.getCHISODAU())));
            param.add(new BasicNameValuePair("CHISOCUOI", String.valueOf(khachHang.getCHISOCUOI())));
            param.add(new BasicNameValuePair("KLTIEUTHU", String.valueOf(khachHang.getKLTIEUTHU())));
            param.add(new BasicNameValuePair("GHICHU", khachHang.getGHICHU()));
            param.add(new BasicNameValuePair("GHICHU_CS", khachHang.getGHICHU_CS()));
            // TTHAIGHI comes from getCODE while TRANGTHAIGHI further down comes from
            // getTRANGTHAIGHI. Both go out in the same form, so they carry separate values.
            param.add(new BasicNameValuePair("TTHAIGHI", khachHang.getCODE()));
            param.add(new BasicNameValuePair("MANV", khachHang.getMANV()));
            param.add(new BasicNameValuePair("NAMGHI", String.valueOf(khachHang.getNAMGHI())));
            param.add(new BasicNameValuePair("THANGGHI", String.valueOf(khachHang.getTHANGGHI())));
            param.add(new BasicNameValuePair("NGAYGHI", String.valueOf(khachHang.getNGAYGHITT())));
            param.add(new BasicNameValuePair("GIOGHI", String.valueOf(khachHang.getGIOGHI())));
            param.add(new BasicNameValuePair("PHUTGHI", String.valueOf(khachHang.getPHUTGHI())));
            param.add(new BasicNameValuePair("LOCKGCS", String.valueOf(khachHang.getLockGCS())));
            param.add(new BasicNameValuePair("SOLANNHAP", String.valueOf(khachHang.getSolannhap())));
            param.add(new BasicNameValuePair("LONGTITUDE", khachHang.getLONGTITUDE()));
            param.add(new BasicNameValuePair("LATITUDE", khachHang.getLATITUDE()));
            param.add(new BasicNameValuePair("STT", String.valueOf(khachHang.getSTT())));
            param.add(new BasicNameValuePair("SDT", khachHang.getSDT()));
            param.add(new BasicNameValuePair("ISDINHVI", String.valueOf(khachHang.getISDinhvi())));
            param.add(new BasicNameValuePair("IS3G", String.valueOf(khachHang.getIS3G())));
            param.add(new BasicNameValuePair("MADH", khachHang.getMADH()));
            param.add(new BasicNameValuePair("NGAYINGB", khachHang.getNGAYINGB()));
            param.add(new BasicNameValuePair("NGAYINVN", khachHang.getNGAYINVN()));
            param.add(new BasicNameValuePair("ISIN", String.valueOf(khachHang.getISIN())));
            param.add(new BasicNameValuePair("TRANGTHAIGHI", khachHang.getTRANGTHAIGHI()));
            param.add(new BasicNameValuePair("TONGTIEN", String.valueOf(khachHang.getTONGTIEN())));
            NameValuePair[] arrPram = new NameValuePair[param.size()];
            arrPram = param.toArray(arrPram); //save lên mảng arrPram
            String charSet = "utf-8";
            httpPost.setHeader(HTTP.CONTENT_TYPE, "application/x-www-form-urlencoded");
            httpPost.setHeader("ACCEPT", "application/json");
            httpPost.setEntity(new UrlEncodedFormEntity(Arrays.asList(arrPram), charSet));
            // Sending, reading, parsing and error handling follow the same steps as in
            // PostGhiChiSo. A change to one of these steps has to be repeated in every method of
            // the class.
            BasicHttpResponse response = (BasicHttpResponse) httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            InputStream inputStream = entity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                String jsonText = readAll(reader);
                object = new JSONObject(jsonText);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                reader.close();
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return object;
    }
    /**
     * Sends six string fields from a BaoBeOngDTO to the PostBaoOngBe endpoint. None of them need
     * conversion, since every getter used returns the value added directly.
     */
    public static JSONObject PostBaoOngBe(final BaoBeOngDTO khachHang) {
        JSONObject object = new JSONObject();
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(LoginModel._url+"PostBaoOngBe");
            // Capacity 7 leaves room for the six pairs added below.
            List<NameValuePair> param = new ArrayList<NameValuePair>(7);
            param.add(new BasicNameValuePair("SDT", khachHang.getSDT()));
            param.add(new BasicNameValuePair("MANV", khachHang.getMANV()));
            param.add(new BasicNameValuePair("NOIDUNGBAO", khachHang.getNOIDUNGBAO()));
            param.add(new BasicNameValuePair("VITRI", khachHang.getVITRI()));
            param.add(new BasicNameValuePair("DATA", khachHang.getDATA()));
            param.add(new BasicNameValuePair("LOAIBAO", khachHang.getLOAIBAO()));
            NameValuePair[] arrPram = new NameValuePair[param.size()];
            arrPram = param.toArray(arrPram);
            String charSet = "utf-8";
            httpPost.setHeader(HTTP.CONTENT_TYPE, "application/x-www-form-urlencoded");
            httpPost.setHeader("ACCEPT", "application/json");
            httpPost.setEntity(new UrlEncodedFormEntity(Arrays.asList(arrPram), charSet));
            BasicHttpResponse response = (BasicHttpResponse) httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            InputStream inputStream = entity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                String jsonText = readAll(reader);
                object = new JSONObject(jsonText);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                reader.close();
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return object;
    }
    /**
     * Posts to Postchisobackup rather than Postchiso. The form holds 27 fields: the
     * PostGhiChiSoDongBo set without ISDINHVI and IS3G.
     */
    public static JSONObject PostGhiChiSoBackup(final KhachHang khachHang) {
        JSONObject object = new JSONObject();
        try {
            HttpClient httpClient = new DefaultHttpClient();
            // Only this endpoint name and the missing device fields set this method apart from
            // PostGhiChiSoDongBo.
            HttpPost httpPost = new HttpPost(LoginModel._url+"Postchisobackup");
            List<NameValuePair> param = new ArrayList<NameValuePair>(31);
            param.add(new BasicNameValuePair("IDKH", khachHang.getIDKH()));
            param.add(new BasicNameValuePair("THANG", String.valueOf(khachHang.getTHANG())));
            param.add(new BasicNameValuePair("NAM", String.valueOf(khachHang.getNAM())));
            param.add(new BasicNameValuePair("CHISODAU", String.valueOf(khachHang.getCHISODAU())));
            param.add(new BasicNameValuePair("CHISOCUOI", String.valueOf(khachHang.getCHISOCUOI())));
            param.add(new BasicNameValuePair("KLTIEUTHU", String.valueOf(khachHang.getKLTIEUTHU())));
            param.add(new BasicNameValuePair("GHICHU", khachHang.getGHICHU()));
            param.add(new BasicNameValuePair("GHICHU_CS", khachHang.getGHICHU_CS()));
            param.add(new BasicNameValuePair("TTHAIGHI", khachHang.getCODE()));
            param.add(new BasicNameValuePair("MANV", khachHang.getMANV()));
            param.add(new BasicNameValuePair("NAMGHI", String.valueOf(khachHang.getNAMGHI())));
            param.add(new BasicNameValuePair("THANGGHI", String.valueOf(khachHang.getTHANGGHI())));
            param.add(new BasicNameValuePair("NGAYGHI", String.valueOf(khachHang.getNGAYGHITT())));
            param.add(new BasicNameValuePair("GIOGHI", String.valueOf(khachHang.getGIOGHI())));
            param.add(new BasicNameValuePair("PHUTGHI", String.valueOf(khachHang.getPHUTGHI())));
            param.add(new BasicNameValuePair("LOCKGCS", String.valueOf(khachHang.getLockGCS())));
            param.add(new BasicNameValuePair("SOLANNHAP", String.valueOf(khachHang.getSolannhap())));
            param.add(new BasicNameValuePair("LONGTITUDE", khachHang.getLONGTITUDE()));
            param.add(new BasicNameValuePair("LATITUDE", khachHang.getLATITUDE()));
            param.add(new BasicNameValuePair("STT", String.valueOf(khachHang.getSTT())));
            param.add(new BasicNameValuePair("SDT", khachHang.getSDT()));
            param.add(new BasicNameValuePair("MADH", khachHang.getMADH()));
            param.add(new BasicNameValuePair("NGAYINGB", khachHang.getNGAYINGB()));
            param.add(new BasicNameValuePair("NGAYINVN", khachHang.getNGAYINVN()));
            param.add(new BasicNameValuePair("ISIN", String.valueOf(khachHang.getISIN())));
            param.add(new BasicNameValuePair("TRANGTHAIGHI", khachHang.getTRANGTHAIGHI()));
            param.add(new BasicNameValuePair("TONGTIEN", String.valueOf(khachHang.getTONGTIEN())));
            NameValuePair[] arrPram = new NameValuePair[param.size()];
            arrPram = param.toArray(arrPram);
            String charSet = "utf-8";
            httpPost.setHeader(HTTP.CONTENT_TYPE, "application/x-www-form-urlencoded");
            httpPost.setHeader("ACCEPT", "application/json");
            httpPost.setEntity(new UrlEncodedFormEntity(Arrays.asList(arrPram), charSet));
            BasicHttpResponse response = (BasicHttpResponse) httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            InputStream inputStream = entity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                String jsonText = readAll(reader);
                object = new JSONObject(jsonText);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                reader.close();
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Registers a new customer entry through the Postthemkhachmoi endpoint using eight fields from
     * a KhachHangMoi. THANG, NAM, MADP and STTNEW go through String.valueOf, while MADH, GHICHU,
     * MOTA and CHISO are added directly.
     */
    public static JSONObject PostThemKhachHangMoi(KhachHangMoi khachHangmoi)
    {
        JSONObject object = new JSONObject();
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(LoginModel._url+"Postthemkhachmoi");
            // Only eight pairs are added, so most of the initial capacity of 31 is unused.
            List<NameValuePair> param = new ArrayList<NameValuePair>(31);
            param.add(new BasicNameValuePair("THANG", String.valueOf(khachHangmoi.getTHANG())));
            param.add(new BasicNameValuePair("NAM", String.valueOf(khachHangmoi.getNAM())));
            param.add(new BasicNameValuePair("MADP", String.valueOf(khachHangmoi.getMadp())));
            param.add(new BasicNameValuePair("MADH", khachHangmoi.getMaDH()));
            param.add(new BasicNameValuePair("GHICHU", khachHangmoi.getGhiChu()));
            param.add(new BasicNameValuePair("MOTA", khachHangmoi.getMota()));
            param.add(new BasicNameValuePair("CHISO", khachHangmoi.getChiSo()));
            param.add(new BasicNameValuePair("STTNEW", String.valueOf(khachHangmoi.getSTTNew())));
            NameValuePair[] arrPram = new NameValuePair[param.size()];
            arrPram = param.toArray(arrPram);
            String charSet = "utf-8";
            httpPost.setHeader(HTTP.CONTENT_TYPE, "application/x-www-form-urlencoded");
            httpPost.setHeader("ACCEPT", "application/json");
            httpPost.setEntity(new UrlEncodedFormEntity(Arrays.asList(arrPram), charSet));
            BasicHttpResponse response = (BasicHttpResponse) httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            InputStream inputStream = entity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                String jsonText = readAll(reader);
                object = new JSONObject(jsonText);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                reader.close();
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Sends one GPS position to the postTracker endpoint. Unlike the other methods, its five form
     * names are lowercase, so the server must accept them in that case.
     */
    public static JSONObject postTracker(GPSTrackerModel gpsTrackerModel)
    {
        JSONObject object = new JSONObject();
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(LoginModel._url+"postTracker");
            List<NameValuePair> param = new ArrayList<NameValuePair>(31);
            param.add(new BasicNameValuePair("idkh", String.valueOf(gpsTrackerModel.getIdkh())));
            // Longitude and latitude are written with String.valueOf, so the server receives
            // whatever text form the getters' values produce.
            param.add(new BasicNameValuePair("longtitude", String.valueOf(gpsTrackerModel.getLongtitude())));
            param.add(new BasicNameValuePair("latitude", String.valueOf(gpsTrackerModel.getLatitude())));
            param.add(new BasicNameValuePair("manv", gpsTrackerModel.getManv()));
            param.add(new BasicNameValuePair("phoneid", gpsTrackerModel.getPhoneid()));
            NameValuePair[] arrPram = new NameValuePair[param.size()];
            arrPram = param.toArray(arrPram);
            String charSet = "utf-8";
            httpPost.setHeader(HTTP.CONTENT_TYPE, "application/x-www-form-urlencoded");
            httpPost.setHeader("ACCEPT", "application/json");
            httpPost.setEntity(new UrlEncodedFormEntity(Arrays.asList(arrPram), charSet));
            BasicHttpResponse response = (BasicHttpResponse) httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            InputStream inputStream = entity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                String jsonText = readAll(reader);
                object = new JSONObject(jsonText);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                reader.close();
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return object;
    }
    /**
     * Uploads an image for one customer and month to the PostImage endpoint. All four fields are
     * plain strings that the caller must prepare, including IMAGE, which goes into the URL-encoded
     * body as given.
     */
    public static JSONObject PostImage(String idkh,String thang,String nam, String image) {
        JSONObject object = new JSONObject();
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(LoginModel._url+"PostImage");
            List<NameValuePair> param = new ArrayList<NameValuePair>(5);
            param.add(new BasicNameValuePair("IDKH", idkh));
            param.add(new BasicNameValuePair("THANG", thang));
            param.add(new BasicNameValuePair("NAM", nam));
            param.add(new BasicNameValuePair("IMAGE", image));
            NameValuePair[] arrPram = new NameValuePair[param.size()];
            arrPram = param.toArray(arrPram); //save lên mảng arrPram
            String charSet = "utf-8";
            // The entity is set before the headers here. The order has no effect, because the
            // headers and the entity are stored separately and the explicit Content-Type still
            // applies.
            httpPost.setEntity(new UrlEncodedFormEntity(Arrays.asList(arrPram), charSet));
            httpPost.setHeader(HTTP.CONTENT_TYPE, "application/x-www-form-urlencoded");
            httpPost.setHeader("ACCEPT", "application/json");
            BasicHttpResponse response = (BasicHttpResponse) httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            InputStream inputStream = entity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                String jsonText = readAll(reader);
                object = new JSONObject(jsonText);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                reader.close();
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Updates a customer's note, meter number, order number, phone and house number through
     * PostUpdateinfor. Every argument is sent exactly as passed.
     */
    public static JSONObject PostUpdateinfor(String idkh,String thang,String nam, String ghichu,String madh, String stt,String sdt, String sonha) {
        JSONObject object = new JSONObject();
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(LoginModel._url+"PostUpdateinfor");
            // Capacity 14 is only a starting size, and eight pairs are added.
            List<NameValuePair> param = new ArrayList<NameValuePair>(14);
            param.add(new BasicNameValuePair("IDKH", idkh));
            param.add(new BasicNameValuePair("THANG", thang));
            param.add(new BasicNameValuePair("NAM", nam));
            param.add(new BasicNameValuePair("GHICHU", ghichu));
            param.add(new BasicNameValuePair("MADH", madh));
            param.add(new BasicNameValuePair("STT", stt));
            param.add(new BasicNameValuePair("SDT", sdt));
            param.add(new BasicNameValuePair("SONHA", sonha));
            NameValuePair[] arrPram = new NameValuePair[param.size()];
            arrPram = param.toArray(arrPram); //save lên mảng arrPram
            String charSet = "utf-8";
            httpPost.setEntity(new UrlEncodedFormEntity(Arrays.asList(arrPram), charSet));
            // Unlike the other methods, this header also declares UTF-8, which matches the charset
            // used to encode the body.
            httpPost.setHeader(HTTP.CONTENT_TYPE, "application/x-www-form-urlencoded;charset=UTF-8");
            httpPost.setHeader("ACCEPT", "application/json");
            BasicHttpResponse response = (BasicHttpResponse) httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            InputStream inputStream = entity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                String jsonText = readAll(reader);
                object = new JSONObject(jsonText);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                reader.close();
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Sends an employee code and a device serial number to the CheckDevice endpoint. The caller
     * reads the returned JSON to decide the result, since this method does not check its contents.
     */
    public static JSONObject PostCheckDevice(String MaNV,String SerialNumber) {
        JSONObject object = new JSONObject();
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(LoginModel._url+"CheckDevice");
            List<NameValuePair> param = new ArrayList<NameValuePair>(2);
            param.add(new BasicNameValuePair("MANV", MaNV));
            param.add(new BasicNameValuePair("SERIALNUMBER", SerialNumber));
            NameValuePair[] arrPram = new NameValuePair[param.size()];
            arrPram = param.toArray(arrPram); //save lên mảng arrPram
            String charSet = "utf-8";
            // Two pairs are encoded into a body such as MANV=x&SERIALNUMBER=y, each value
            // percent-encoded as UTF-8.
            httpPost.setEntity(new UrlEncodedFormEntity(Arrays.asList(arrPram), charSet));
            httpPost.setHeader(HTTP.CONTENT_TYPE, "application/x-www-form-urlencoded");
            httpPost.setHeader("ACCEPT", "application/json");
            BasicHttpResponse response = (BasicHttpResponse) httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            InputStream inputStream = entity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                String jsonText = readAll(reader);
                object = new JSONObject(jsonText);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                reader.close();
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return object;
    }
    /**
     * Collects every character from the reader into one string and stops when read returns -1 at
     * end of stream. It does not close the reader, which stays the caller's job, as the finally
     * blocks above do.
     */
    public static String readAll(Reader rd) throws IOException {
        StringBuilder sb = new StringBuilder();
        int cp;
        // Reading one character at a time is cheap only because callers pass a BufferedReader. For
        // a body of {"a":1}, the loop runs seven times before read returns -1.
        while ((cp = rd.read()) != -1) {
            // Reader.read returns a UTF-16 code unit from 0 to 65535, so the cast to char loses
            // nothing. A surrogate pair arrives as two units and rejoins in the builder.
            sb.append((char) cp);
        }
        return sb.toString();
    }
}
