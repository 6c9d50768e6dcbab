/*
 * Builds two kinds of request on HttpURLConnection, each with a 10-second connect and read
 * timeout. One is a form POST to the auth server with Basic client credentials; the other is a GET
 * to the API with a Bearer token. Each base URL comes from a system property with a default, and
 * the path is appended as given. Both read the whole body as UTF-8 and then disconnect, and any
 * status other than 200 becomes an IOException.
 */
package com.tortafen.tool.music.web;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTP calls to the streaming web API. The base URLs and the client credentials come from the
 * settings brivalor.auth.url, brivalor.api.url, brivalor.client.id and brivalor.client.secret.
 */
public class WebService {
    private static final int TIMEOUT_MS = 10000;

    /**
     * POSTs the form body to the auth server with the client credentials.
     */
    public static String getResponseAuth(String formBody, String path) throws IOException {
        HttpURLConnection connection = open(setting("brivalor.auth.url", "https://account.kkbox.com/") + path);
        String credentials = setting("brivalor.client.id", "") + ":" + setting("brivalor.client.secret", "");
        connection.setRequestMethod("POST");
        // Basic auth sends id:secret encoded in Base64; NO_WRAP keeps the header value on one
        // line.
        connection.setRequestProperty("Authorization",
                "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setDoOutput(true);
        // Writing the body sends the request, and the stream is closed before the response is
        // read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(formBody.getBytes(StandardCharsets.UTF_8));
        }
        return read(connection);
    }

    /**
     * GETs a path of the web API with the bearer token.
     */
    public static String getResponse(String relativeUrl, String token) throws IOException {
        HttpURLConnection connection = open(setting("brivalor.api.url", "https://api.kkbox.com/") + relativeUrl);
        // GET is the connection's default method, so none is set.
        connection.setRequestProperty("Authorization", "Bearer " + token);
        return read(connection);
    }

    private static String setting(String key, String defaultValue) {
        return System.getProperty(key, defaultValue);
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }

    private static String read(HttpURLConnection connection) throws IOException {
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Asks for the status again to build the message, so a 401 surfaces as "HTTP 401".
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString(StandardCharsets.UTF_8.name());
        } finally {
            // Runs on success and on every exception, so each connection is released.
            connection.disconnect();
        }
    }
}
