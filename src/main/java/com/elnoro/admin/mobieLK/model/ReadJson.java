/*
 * Fetches a URL and parses the whole response body as one JSON object.
 */
package com.elnoro.admin.mobieLK.model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadJson {
    public static JSONObject readJsonFromUrl(String url) throws IOException, JSONException {
        InputStream is = new URL(url).openStream();
        // The finally block closes the stream even when reading or JSON parsing throws, and the
        // exception still reaches the caller.
        try {
            BufferedReader rd = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            return new JSONObject(HttpPostClient.readAll(rd));
        } finally {
            is.close();
        }
    }
}
