/*
 * Sends a JSON body by HTTP POST and returns the response body as a single string.
 */
package net.jalvovia;

import com.ixrenix.ipush.core.exp.IPushTracer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpJsonClient {
    public String postJson(final String url, String body, Map<String, String> headers) throws IOException {
        try {
            HttpURLConnection utility = (HttpURLConnection) new URL(url).openConnection();
            utility.setRequestMethod("POST");

            // set headers
            headers.put("Content-Type", "application/json;charset=UTF-8");
            headers.put("Accept", "application/json");
            for (String headerKey: headers.keySet()){
                utility.setRequestProperty(headerKey, headers.get(headerKey));
            }

            utility.setDoInput(true);
            utility.setDoOutput (true);

            OutputStream outputStream= utility.getOutputStream();

            byte[] jsonData = body.getBytes(StandardCharsets.UTF_8);
            outputStream.write(jsonData, 0, jsonData.length);

            // Asking for the input stream completes the request; an error status makes it throw
            // IOException, which is logged and rethrown below.
            BufferedReader in = new BufferedReader(new InputStreamReader(utility.getInputStream(), StandardCharsets.UTF_8));
            String decodedString;
            StringBuilder result = new StringBuilder();

            while ((decodedString = in.readLine()) != null) {
                // Each line is trimmed and lines are joined with no separator, e.g. lines {"a": 1,
                // and   "b": 2} become {"a": 1,"b": 2}.
                result.append(decodedString.trim());
            }

            IPushTracer.d("ServerReqeust","request post response"+result.toString());
            return result.toString();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }
}
