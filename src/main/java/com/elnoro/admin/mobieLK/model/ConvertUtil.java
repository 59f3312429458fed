/*
 * Turns text into a URL-safe key by swapping spaces and punctuation for word tokens before and
 * after UTF-8 URL encoding, and formats integers with dot-separated thousands groups; both are
 * stateless static helpers.
 */
package com.elnoro.admin.mobieLK.model;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;

public class ConvertUtil {
    /**
     * Replacement tokens use only letters and underscores, which URL encoding leaves unchanged, so
     * they pass through the encode step intact.
     */
    private static String splat_nguoc = "del_splat_nguoc", splat_xuoi = "del_splat_xuoi", splat_sapce = "del_sapce";
    private static String dau_phan_tram = "del_phantram", dau_thang = "del_thang", dau_sao = "del_sao";
    private static String dauphay = "del_phay", dau_haicham = "del_haicham", dau_chamthan = "del_chamthan";
    private static String daucham = "del_dot";
    private static String hoi_cham = "del_hoicham";

    public static String Repalce_char_special(String input) {
        // Spaces become a token before encoding, so the encoder never turns them into plus signs;
        // question marks and asterisks are swapped only when preceded by @.
        String keyEncource = input.replace(" ", splat_sapce).replace("%", dau_phan_tram)
                .replace(".", daucham).replace("#", dau_thang).replace("@?", hoi_cham).replace("@*", dau_sao)
                .replace(",", dauphay).replace(":", dau_haicham).replace("!", dau_chamthan);

        try {
            // If encoding fails, the stack trace is printed and the token-replaced but unencoded
            // string carries on.
            keyEncource = URLEncoder.encode(keyEncource, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Swap the remaining percent-encoded special characters for their placeholder tokens
        keyEncource = keyEncource.replace("\\+", "%20").replace("%2E", daucham).replace("%25", dau_phan_tram)

                .replace("%2F", splat_xuoi).replace("%23", dau_thang).replace("%3F", hoi_cham).replace("%5C", splat_nguoc).replace("%2A", dau_sao).replace("%2C", dauphay).replace("%3A", dau_haicham);
        return keyEncource;

    }

    public static String formatNumber(int number) {
        try {
            DecimalFormat formatter = new DecimalFormat("###,###");
            // Under a default locale that groups with commas, 1234567 formats as 1,234,567 and
            // becomes 1.234.567.
            return formatter.format(number).replaceAll(",", ".");
        } catch (Exception e) {
            return "";
        }
    }
}
