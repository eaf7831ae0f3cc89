/*
 * Sends one form-encoded POST and returns the reply as a UTF-8 string, building the body from the
 * pairs, writing it, checking the status and then reading the stream. Each call opens and closes
 * its own connection, and the class keeps no state.
 */
package com.miritra.oldhindisongs.webservice;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class GetWebService {

    /**
     * Posts the pairs form-encoded to the URL and returns the answer's body. Throws IOException
     * when the server can't be reached or answers with an error status.
     */
    public String callWebService(String url, ArrayList<NameValuePair> nameValuePairs) throws IOException {
        StringBuilder form = new StringBuilder();
        for (NameValuePair pair : nameValuePairs) {
            // The '&' goes only between pairs: (q, "old songs") and (n, "1&2") give
            // q=old+songs&n=1%262, and an empty list sends an empty body.
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The output stream is closed before getResponseCode, which then waits for the reply.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                // The reply is decoded as UTF-8 whatever charset it names.
                return body.toString("UTF-8");
            }
        } finally {
            // This runs on success and on every throw, including the status error.
            connection.disconnect();
        }
    }
}
