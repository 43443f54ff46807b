/*
 * Sends one HTTP request and parses the whole response body as a JSON object. makeHttpRequest
 * URL-encodes the params into key=value pairs joined by '&'. For POST it writes them as the
 * request body, and for GET it appends them as a query string. It then reads the success stream,
 * or the error stream when that throws. I/O and parse failures are logged, not thrown; after a
 * parse failure the method returns whatever jObj already held, which is null on a new instance.
 */
package app.update;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    /**
     * Static, so all instances share this stream.
     */
    public static InputStream is = null;
    public URL url;
    public HttpURLConnection conn;
    /**
     * Used both to URL-encode values and as the Accept-Charset header.
     */
    public String charset = "UTF-8";
    public JSONObject jObj = null;
    public DataOutputStream request;
    public StringBuilder sbParams;
    public StringBuilder result;
    public String paramsString;

    public JsonParser() {

    }

    public JSONObject makeHttpRequest(String urlHTTP, String methodHTTP, HashMap<String, String> params) {
        sbParams = new StringBuilder();
        result = new StringBuilder("");
        int i = 0;
        // Pairs come in the HashMap's iteration order, which is not defined; i only decides
        // whether to put '&' in front. Example: {a=1, b=x y} gives a=1&b=x+y, in either order.
        for (String key : params.keySet()) {
            try {
                if (i != 0) {
                    sbParams.append("&");
                }
                String value = params.get(key);
                // A null value becomes an empty one, so the key is still sent, as "key=".
                if (value == null) {
                    value = "";
                }
                sbParams.append(key).append("=")
                        .append(URLEncoder.encode(value, charset));

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            i++;
        }
        try {
            if (methodHTTP.equals("POST")) {

                url = new URL(urlHTTP);

                conn = (HttpURLConnection) url.openConnection();
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept-Charset", charset);
                conn.connect();

                // getInputStream throws when the write fails or the server returns an error
                // status, so the error stream is read instead and a server error body can still be
                // parsed.
                try{
                    paramsString = sbParams.toString();

                    request = new DataOutputStream(conn.getOutputStream());
                    request.writeBytes(paramsString);
                    request.flush();
                    request.close();

                    is = new BufferedInputStream(conn.getInputStream());
                }catch (Exception ex){
                    is = conn.getErrorStream();
                }

            } else if (methodHTTP.equals("GET")) {
                // Example: params {q=a} append ?q=a to the URL; an empty map leaves the URL
                // unchanged.
                if (sbParams.length() != 0) {
                    urlHTTP += "?" + sbParams.toString();
                }

                url = new URL(urlHTTP);

                conn = (HttpURLConnection) url.openConnection();
                conn.setDoOutput(false);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Accept-Charset", charset);
                conn.connect();
                try{
                    is = new BufferedInputStream(conn.getInputStream());
                }catch (Exception ex){
                    is = conn.getErrorStream();
                }


            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is));
            String line = null;
            // readLine drops line breaks; JSON parsing does not need them, since they only
            // separate tokens.
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        conn.disconnect();

        try {
            jObj = new JSONObject(result.toString());
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }
        return jObj;
    }
}
