// Stand-in for the water utility's server, which cannot be had here: a small working server on 127.0.0.1
// (the JDK's com.sun.net.httpserver) that answers the app's calls in the JSON the app reads, from the data
// in utility-server-data.json and from what the app posts to it. Used by the tests and the start command.
package com.elnoro.admin.mobieLK.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UtilityServer {
    // fields of a customer row that the data file may leave out: numbers default to 0, the rest to ""
    private static final String[] NUMBERS = {"STT", "CHISODAU", "CHISOCUOI", "KLTIEUTHU", "TBTT",
            "CHISODAU_T1", "CHISOCUOI_T1", "KLTIEUTHU_T1", "CHISODAU_T2", "CHISOCUOI_T2", "KLTIEUTHU_T2",
            "CHISODAU_T3", "CHISOCUOI_T3", "KLTIEUTHU_T3", "CSTDH", "CSLDH", "LOCKGCS", "SOLANNHAP", "ISGCS",
            "TTSD", "ISMOI", "ISCHOIN", "SOHO", "NGUOITRO", "M3MUC1", "M3MUC2", "M3MUC3", "M3MUC4", "M3MUC5",
            "GIAMUC1", "GIAMUC2", "GIAMUC3", "GIAMUC4", "GIAMUC5", "TIENNUOC", "TIENTHUE", "TIENPHI",
            "TONGTIEN_PS", "ISSHOW", "NOCU", "GIANEODON", "PTPHIBVMT", "PTVAT"};
    private static final String[] TEXTS = {"SODB", "MADP", "TENDP", "DIACHI", "TENKH", "SDT", "CODE", "TTDH",
            "NGAYGHI", "NGAYGHI_TT", "CODE_T1", "TTDH_T1", "CODE_T2", "TTDH_T2", "CODE_T3", "TTDH_T3", "NGAYTDH",
            "NGAYLDH", "MAMDSD", "MADH", "MALDH", "KICHCODH", "GHICHU", "VITRI", "SONHA", "MADPLD", "MAKP",
            "MAPHUONG", "MAQUAN", "THBT", "MANV", "TENNVTHU", "DIENTHOAI", "BARCODE", "THONGBAO", "CHITIET",
            "MALKHDB", "MDSD", "THANGTRO"};

    private final JSONObject data;
    public final Map<String, JSONObject> readers = new LinkedHashMap<>();
    public final Map<String, JSONObject> customers = new LinkedHashMap<>();
    public final List<JSONObject> newCustomers = new ArrayList<>();
    public final List<JSONObject> reports = new ArrayList<>();
    public final List<JSONObject> tracks = new ArrayList<>();
    public final Map<String, byte[]> images = new HashMap<>();
    public final Map<String, String> devices = new HashMap<>();
    private final HttpServer http;

    public UtilityServer(int port) throws IOException, JSONException {
        try (InputStream in = UtilityServer.class.getResourceAsStream("/utility-server-data.json")) {
            data = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
        JSONArray list = data.getJSONArray("readers");
        for (int i = 0; i < list.length(); i++) {
            readers.put(list.getJSONObject(i).getString("MANV"), list.getJSONObject(i));
        }
        list = data.getJSONArray("customers");
        for (int i = 0; i < list.length(); i++) {
            JSONObject c = list.getJSONObject(i);
            for (String f : NUMBERS) if (!c.has(f)) c.put(f, 0);
            for (String f : TEXTS) if (!c.has(f)) c.put(f, "");
            customers.put(c.getString("IDKH"), c);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange.getRequestURI().getRawQuery());
        form.putAll(form(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        String answer;
        try {
            answer = answer(exchange.getRequestURI().getPath().substring(1).split("/"), form).toString();
        } catch (JSONException e) {
            answer = "{\"Status\":\"false\",\"Data\":\"\"}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private synchronized JSONObject answer(String[] path, Map<String, String> q) throws JSONException {
        JSONObject reader = readers.get(q.containsKey("MANV") ? q.get("MANV") : q.get("manv"));
        JSONObject customer = customers.get(q.containsKey("IDKH") ? q.get("IDKH") : q.get("idkh"));
        switch (path[0]) {
            case "Login":
                reader = readers.get(q.get("username"));
                if (reader == null || !reader.getString("password").equals(q.get("password"))) {
                    return status(false, "Sai tài khoản hoặc mật khẩu");
                }
                JSONObject login = new JSONObject();
                for (String f : new String[]{"MANV", "TENNV", "THANG", "NAM", "SDT"}) login.put(f, reader.get(f));
                return status(true, login);
            case "Customers": // Customers/{thang}/{nam}/{manv}
                reader = readers.get(path[3]);
                if (reader == null) return status(false, "Không có nhân viên " + path[3]);
                JSONArray list = new JSONArray();
                if (reader.getString("THANG").equals(path[1]) && reader.getString("NAM").equals(path[2])) {
                    for (JSONObject c : customers.values()) if (c.getString("MANV").equals(path[3])) list.put(c);
                }
                return status(true, list).put("DataTTG", data.getJSONArray("TINHTRANGGHI"))
                        .put("DataLBO", data.getJSONArray("LOAIBEONG"))
                        .put("DataTT", data.getJSONArray("THONGTINLIENHE"))
                        .put("DataDM", data.getJSONArray("DMSD"));
            case "getthongtinThiCong":
                JSONObject install = data.getJSONObject("installations").optJSONObject(q.get("madh"));
                return install == null ? status(false, "Không tìm thấy") : status(true, install);
            case "Postchiso":
            case "Postchisobackup":
                if (customer == null) break;
                copy(q, customer, "CHISOCUOI", "KLTIEUTHU", "GHICHU", "SOLANNHAP", "STT", "SDT", "MADH", "SONHA");
                customer.put("CODE", q.get("TTHAIGHI")).put("ISGCS", 1);
                return status(true, customer.getString("IDKH"));
            case "PostUpdateinfor":
                if (customer == null) break;
                copy(q, customer, "GHICHU", "MADH", "STT", "SDT", "SONHA");
                return status(true, customer.getString("IDKH"));
            case "Postthemkhachmoi":
                newCustomers.add(new JSONObject(q));
                return status(true, "");
            case "PostBaoOngBe":
                if (reader == null) break;
                reports.add(new JSONObject(q));
                return status(true, "");
            case "postTracker":
                if (reader == null || customer == null) break;
                tracks.add(new JSONObject(q));
                return status(true, "");
            case "PostImage":
                if (customer == null) break;
                images.put(q.get("IDKH") + "_" + q.get("THANG") + "_" + q.get("NAM"), Base64.getMimeDecoder().decode(q.get("IMAGE")));
                return status(true, "");
            case "CheckDevice":
                if (reader == null) break;
                String bound = devices.putIfAbsent(q.get("MANV"), q.get("SERIALNUMBER"));
                if (bound != null && !bound.equals(q.get("SERIALNUMBER"))) {
                    return status(false, "Nhân viên " + q.get("MANV") + " đã đăng ký trên thiết bị khác");
                }
                return status(true, "");
            default:
                return status(false, "Không có chức năng " + path[0]);
        }
        return status(false, "Không có khách hàng hoặc nhân viên này");
    }

    private static void copy(Map<String, String> from, JSONObject to, String... fields) throws JSONException {
        for (String f : fields) if (from.containsKey(f)) to.put(f, from.get(f));
    }

    private static JSONObject status(boolean ok, Object data) throws JSONException {
        return new JSONObject().put("Status", String.valueOf(ok)).put("Data", data);
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return form;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
