/*
 * Stand-in for the app's server, which is not in this repository: a small HTTP server on loopback
 * over a JSON data file (server/data.json), answering POSTs in the envelope PostEngine reads
 * ({"code":"0","message":...,"data":...}; any other code is a failure) and serving /image/ files.
 */
package com.calvera.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppServer {

    public static final String CODE_FAILED = "1";

    public final JSONObject data;
    /** advertisingId of each read recorded, in order */
    public final List<String> reads = Collections.synchronizedList(new ArrayList<String>());
    public HttpServer server;

    public AppServer(String dataJson) {
        data = JSON.parseObject(dataJson);
    }

    public static AppServer withShippedData() throws IOException {
        return new AppServer(PostEngine.read(AppServer.class.getResourceAsStream("/server/data.json")));
    }

    /** Starts on a free loopback port; returns the server's address. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/image/")) {
            InputStream image = AppServer.class.getResourceAsStream("/server" + path);
            send(exchange, image == null ? 404 : 200, image == null ? new byte[0] : image.readAllBytes());
            return;
        }
        JSONObject reply = new JSONObject();
        try {
            JSONObject body = JSON.parseObject(PostEngine.read(exchange.getRequestBody()));
            reply.put("data", answer(path, body == null ? new JSONObject() : body));
            reply.put("code", "0");
            reply.put("message", "成功");
        } catch (RuntimeException e) {
            reply.put("code", CODE_FAILED);
            reply.put("message", e instanceof IllegalArgumentException ? e.getMessage() : "请求内容无法识别");
        }
        send(exchange, 200, reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private Object answer(String path, JSONObject body) {
        switch (path) {
            case "/advertising/query": {
                JSONObject position = body.getJSONObject("advertisingPositionQO");
                String type = position == null ? null : position.getString("type");
                List<Object> ads = new ArrayList<>();
                for (Object ad : list("advertising")) {
                    if (((JSONObject) ad).getString("positionType").equals(type)) {
                        ads.add(ad);
                    }
                }
                return page(ads, body);
            }
            case "/advertising/read": {
                String id = body.getString("advertisingId");
                if (id == null) {
                    throw new IllegalArgumentException("缺少 advertisingId");
                }
                reads.add(id);
                System.out.println("AppServer: advertising read " + id);
                return null;
            }
            case "/question/hot":
                return page(list("questions"), body);
            case "/news/home":
                return page(list("news"), body);
            case "/vote/candidate/query":
                return page(list("candidates"), body);
            default:
                throw new IllegalArgumentException("未知的路径 " + path);
        }
    }

    private JSONArray list(String name) {
        JSONArray list = data.getJSONArray(name);
        if (list == null) {
            throw new IllegalArgumentException("没有 " + name + " 数据");
        }
        return list;
    }

    /** Page pageNo (from 1) of pageSize items; no pageSize gives every item on one page. */
    private static JSONObject page(List<Object> all, JSONObject body) {
        int pageNo = Math.max(1, body.getIntValue("pageNo"));
        int pageSize = body.getIntValue("pageSize") > 0 ? body.getIntValue("pageSize") : Math.max(1, all.size());
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        JSONObject page = new JSONObject();
        page.put("pageNo", pageNo);
        page.put("pageSize", pageSize);
        page.put("lastPage", to >= all.size());
        page.put("list", new ArrayList<>(all.subList(from, to)));
        return page;
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
