/*
 * Posts a body as JSON on a shared cached thread pool and turns the reply, or any network or parse
 * failure, into a JSONResultO. It hands that result to the listener on the main thread through a
 * Handler. url and read are also used for images and for the entries file.
 */
package com.calvera.baselibrary.engine.net;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.calvera.baselibrary.engine.net.model.JSONResultO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POSTs a request body as JSON to the app's server and answers the listener on the main thread.
 * The server's address is the system property {@link #SERVER_PROPERTY}, e.g. http://localhost:8080.
 */
public class PostEngine {

    public static final String SERVER_PROPERTY = "calvera.server";
    /** No server is set or it cannot be reached. */
    public static final String CODE_UNREACHABLE = "-1";
    /** The server's reply is no JSON envelope. */
    public static final String CODE_UNREADABLE = "-2";

    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * The address of a path on the server; other addresses are returned as they are.
     */
    public static String url(String path) throws IOException {
        // Only paths beginning with / are joined to the server; null and other strings pass
        // through unchanged. For example, "/image/a.png" becomes the property value plus that
        // path.
        if (path == null || !path.startsWith("/")) {
            return path;
        }
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            // Thrown as an IOException, so post reports it as CODE_UNREACHABLE.
            throw new IOException("未设置服务器地址 " + SERVER_PROPERTY);
        }
        return server + path;
    }

    public static void requestObject(final String path, final Object body, final NetResponseListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        final String json = JSON.toJSONString(body);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // post turns network and parse failures into a result instead of throwing, so the
                // listener is still answered.
                final JSONResultO result = post(path, json);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only code "0" is success; the local -1 and -2 codes go to onFailed.
                        if (result.isSuccess()) {
                            listener.onSuccess(result);
                        } else {
                            listener.onFailed(result);
                        }
                    }
                });
            }
        });
    }

    static JSONResultO post(String path, String json) {
        String reply;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url(path)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Codes of 400 and up are read from the error stream, so a server's JSON error
            // envelope still reaches the listener.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            // The error stream may be null; an empty reply then ends as CODE_UNREADABLE.
            reply = in == null ? "" : read(in);
        } catch (IOException e) {
            return new JSONResultO(CODE_UNREACHABLE, "网络连接失败: " + e.getMessage());
        }
        try {
            JSONResultO result = JSON.parseObject(reply, JSONResultO.class);
            // A reply without a code, such as plain text or JSON of another shape, counts as
            // unreadable.
            if (result != null && result.getCode() != null) {
                return result;
            }
        } catch (RuntimeException ignored) {
        }
        return new JSONResultO(CODE_UNREADABLE, "服务器应答无法识别");
    }

    public static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // Bytes are gathered first and decoded at the end, so a character split across buffers
            // stays whole.
            return bytes.toString("UTF-8");
        }
    }
}
