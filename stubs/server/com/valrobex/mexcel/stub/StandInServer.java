package com.valrobex.mexcel.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server, which can't be had: the same api paths, answering
 * {status, msg, data} from server-data.json beside this file. Started in-process by the tests and
 * the start example on a port of its own.
 */
public class StandInServer {
    private final HttpServer server;
    /** The categories, templates and tutorials; a test may change them. */
    public final JSONObject data;
    private final Path uploads = Files.createTempDirectory("uploads");
    /** The burying points received: {category, name, time}. */
    public final List<JSONObject> events = new CopyOnWriteArrayList<>();
    /** The Authorization header of each upload ("" without one). */
    public final List<String> uploadTokens = new CopyOnWriteArrayList<>();
    /** The switch that getSwitchDATA answers; true skips the app's membership check. */
    public volatile boolean templateSwitch = false;

    public StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("server-data.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            if (path.equals("/icon.png")) {
                try (InputStream in = StandInServer.class.getResourceAsStream("icon.png")) {
                    send(exchange, 200, "image/png", in.readAllBytes());
                }
            } else if (path.startsWith("/template/")) {
                JSONObject template = find("templates", t -> path.equals("/template/" + t.getString("id")));
                String title = template == null ? "模板不存在" : template.getString("title");
                String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                        + title + "</h1></body></html>";
                send(exchange, template == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                Path file = uploads.resolve(path.substring("/files/".length())).normalize();
                if (file.startsWith(uploads) && Files.isRegularFile(file)) {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", new byte[0]);
                }
            } else if (path.equals("/api/importTable")) {
                importTable(exchange, body);
            } else {
                api(exchange, path, body.length == 0 ? new JSONObject() : JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
            }
        } catch (RuntimeException e) {
            answer(exchange, 500, e.toString(), null);
        }
    }

    private void api(HttpExchange exchange, String path, JSONObject request) throws IOException {
        switch (path) {
            case "/api/getTemIdData":
                answer(exchange, 200, "成功", page(data.getJSONArray("categories"), request));
                break;
            case "/api/getTemplateData":
                answer(exchange, 200, "成功", page(select("templates",
                        t -> t.getString("categoryId").equals(request.getString("id"))), request));
                break;
            case "/api/searchTemplateData":
                String name = request.getString("seachName");
                answer(exchange, 200, "成功", select("templates", t -> name != null && t.getString("title").contains(name)));
                break;
            case "/api/getTemplateLinkData":
                JSONObject template = find("templates", t -> t.getString("id").equals(request.getString("id")));
                if (template == null) {
                    answer(exchange, 404, "模板不存在", null);
                } else {
                    JSONObject link = new JSONObject();
                    link.put("url", baseUrl() + "/template/" + template.getString("id"));
                    link.put("uuid", UUID.randomUUID().toString());
                    answer(exchange, 200, "成功", link);
                }
                break;
            case "/api/getTutorialsData":
                answer(exchange, 200, "成功", select("tutorials", t -> true));
                break;
            case "/api/getSwitchDATA":
                answer(exchange, 200, "成功", templateSwitch);
                break;
            case "/api/buryingPoint":
                JSONObject event = new JSONObject();
                event.put("category", request.getString("event_type"));
                event.put("name", request.getJSONObject("context").getJSONObject("ad").getString("name"));
                event.put("time", request.getLongValue("timestamp"));
                events.add(event);
                answer(exchange, 200, "成功", null);
                break;
            default:
                answer(exchange, 404, "接口不存在", null);
        }
    }

    /** The items of one page: pageNum counts from 1. */
    private static List<Object> page(List<Object> items, JSONObject request) {
        int size = request.getIntValue("pageSize") > 0 ? request.getIntValue("pageSize") : items.size();
        int from = Math.max(request.getIntValue("pageNum") - 1, 0) * size;
        return new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + size, items.size())));
    }

    /** Copies of the matching items, with icon and video paths made into addresses of this server. */
    private List<Object> select(String list, Predicate<JSONObject> match) {
        List<Object> result = new ArrayList<>();
        for (Object item : data.getJSONArray(list)) {
            JSONObject copy = (JSONObject) ((JSONObject) item).clone();
            if (match.test(copy)) {
                for (String key : new String[]{"icon", "video"}) {
                    if (copy.containsKey(key)) copy.put(key, baseUrl() + copy.getString(key));
                }
                result.add(copy);
            }
        }
        return result;
    }

    private JSONObject find(String list, Predicate<JSONObject> match) {
        List<Object> found = select(list, match);
        return found.isEmpty() ? null : (JSONObject) found.get(0);
    }

    /** Keeps the multipart field "file" and answers its address. */
    private void importTable(HttpExchange exchange, byte[] body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            answer(exchange, 400, "请上传文件", null);
            return;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"file\"")) continue;
            String headers = part.substring(0, headerEnd);
            int nameAt = headers.indexOf("filename=\"");
            String fileName = nameAt < 0 ? "upload" : headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
            String content = part.substring(headerEnd + 4, part.length() - 2);
            if (content.isEmpty()) {
                answer(exchange, 400, "文件为空", null);
                return;
            }
            String stored = UUID.randomUUID() + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
            Files.write(uploads.resolve(stored), content.getBytes(StandardCharsets.ISO_8859_1));
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            uploadTokens.add(token == null ? "" : token);
            answer(exchange, 200, "成功", baseUrl() + "/files/" + stored);
            return;
        }
        answer(exchange, 400, "请上传文件", null);
    }

    private static void answer(HttpExchange exchange, int status, String msg, Object value) throws IOException {
        JSONObject result = new JSONObject();
        result.put("status", status);
        result.put("msg", msg);
        result.put("data", value);
        send(exchange, 200, "application/json; charset=utf-8",
                JSON.toJSONString(result, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
