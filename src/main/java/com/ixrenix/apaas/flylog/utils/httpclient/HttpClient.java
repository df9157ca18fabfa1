/*
 * Sends JSON POST requests to one shared base address and wraps each JSON reply in a Result. start
 * must be called first, because every request URL is the stored address with the request path
 * appended. post turns a map into a JSON body and sends it over HttpURLConnection. Any non-200
 * status or failure is printed and rethrown.
 */
package com.ixrenix.apaas.flylog.utils.httpclient;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

/**
 * HTTP通讯
 */

public class HttpClient {
    /**
     * Single shared instance, so the address set by start applies to every later post from any
     * caller.
     */
    private static HttpClient httpClient = new HttpClient();
    /**
     * Empty until start runs; no separator is inserted, so address "A" and path "/p" give the URL
     * "A/p".
     */
    private String address = "";

    //初始化地址
    public static void start(String address) {
        httpClient.address = address;
    }

    /**
     * Never returns Result.fail; a failed request always reaches the caller as an exception.
     */
    public static Result post(String requestPath, Map<String, Object> data) throws Exception {
        return httpClient.postMap(requestPath, data);
    }

    private HttpClient() {
    }

    private Result postMap(String requestPath, Map<String, Object> data) throws Exception {
        // org.json builds the object from the map's entries, converting nested maps and
        // collections as it goes.
        JSONObject jsonObject = new JSONObject(data);
        String bodyStr = jsonObject.toString();
        Result result = this.post(requestPath, bodyStr);
        return result;
    }

    private Result post(String requestPath, String postBodyStr) throws Exception {
        HttpURLConnection connection = null;
        try {
            String urlPath = this.address + requestPath;
            URL url = new URL(urlPath);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            // 5 * 1000 = 5000 ms, used for both the connect limit and the read limit.
            connection.setConnectTimeout(5 * 1000);
            connection.setReadTimeout(5 * 1000);
            // A chunk length of 0 selects the default chunk size, so the body streams without a
            // Content-Length header.
            connection.setChunkedStreamingMode(0);
            connection.getOutputStream().write(postBodyStr.getBytes());
            connection.connect();
            int responseCode = connection.getResponseCode();
            // Only status 200 counts as success; 201 or 204 also throw.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = connection.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                StringBuffer sb = new StringBuffer();
                String tmp;
                // Reading stops at the end of the stream or at the first empty line, and lines are
                // joined without newlines.
                while ((tmp = br.readLine()) != null && tmp.length() > 0) {
                    sb.append(tmp);
                }
                br.close();
                String response = sb.toString();
                // A body that is not a JSON object makes the constructor throw; that exception is
                // rethrown below.
                return new Result(new JSONObject(response));
            } else {
                throw new Exception("HTTP响应异常:" + responseCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Runs on success and on failure, so every connection is released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }


}
