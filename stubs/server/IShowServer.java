// Working replacement of the app's backend: the /iShow/index.php?r=<route> API, uploads and pages, on the JDK's own HTTP server.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * HTTP side of the server replacement: listens on 127.0.0.1, reads the parameters of a request
 * (query string, url-encoded or multipart body), hands API routes to {@link Api} and serves the
 * uploaded files and the plain pages the app opens.
 */
public class IShowServer {

    private static final Pattern SIZED = Pattern.compile("(.+)_(\\d+)\\.(\\w+)");

    private final HttpServer http;
    private final Api api;
    private final File dataDir;

    private IShowServer(HttpServer http, File dataDir) throws IOException {
        this.http = http;
        this.dataDir = dataDir;
        this.api = new Api(dataDir);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1 at the port (0 = a free one), keeping its state in dataDir. */
    public static IShowServer start(int port, File dataDir) {
        try {
            dataDir.mkdirs();
            IShowServer s = new IShowServer(HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0), dataDir);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        IShowServer s = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("server at " + s.baseUrl() + ", data in " + args[1]);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** Test-only: the pay (VIP) state of the user with this phone number or name. */
    public void setPaid(String userPhoneOrName, boolean paid) {
        api.setPaid(userPhoneOrName, paid);
    }

    /** Test-only: the last verification code the app asked to send to this phone. */
    public String lastVerifyCode(String phone) {
        return api.lastVerifyCode(phone);
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            Req q = new Req(x);
            String r = q.param("r");
            if (path.equals("/iShow/index.php") && r.equals("UserManager/User/UserManual")) {
                html(x, "使用说明", "<p>发布图片或文字展示，选择频道、群组和时间段；"
                        + "群组里的联系人与你通话时，会在屏幕上看到你的展示。</p>");
            } else if (path.equals("/iShow/index.php") && r.equals("Show/page")) {
                String[] page = api.page(q.intParam("id", 0));
                if (page == null) send(x, 404, "text/plain", new byte[0]);
                else html(x, page[0], page[1]);
            } else if (path.equals("/iShow/index.php")) {
                Object reply = api.call(r, q);
                if (reply == null) send(x, 404, "text/plain", new byte[0]);
                else send(x, 200, "application/json; charset=utf-8",
                        json(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/iShow/ishowDownload/swf/index.php")) {
                html(x, "下载", "<a href=\"/iShow/uploads/AndroidApp/ishow.apk\">下载安装包</a>");
            } else if (path.startsWith("/iShow/uploads/")) {
                file(x, path.substring("/iShow/".length()));
            } else {
                send(x, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain", new byte[0]);
        }
    }

    /** An uploaded file; "<name>_<size>.<ext>" gives the stored "<name>.<ext>" at most size wide. */
    private void file(HttpExchange x, String rel) throws IOException {
        File f = new File(dataDir, rel);
        int width = 0;
        Matcher m = SIZED.matcher(rel);
        if (!f.isFile() && m.matches()) {
            f = new File(dataDir, m.group(1) + "." + m.group(3));
            width = Integer.parseInt(m.group(2));
        }
        if (rel.contains("..") || !f.isFile()) {
            send(x, 404, "text/plain", new byte[0]);
            return;
        }
        String ext = f.getName().substring(f.getName().lastIndexOf('.') + 1).toLowerCase();
        byte[] data = Files.readAllBytes(f.toPath());
        BufferedImage img = width > 0 ? ImageIO.read(f) : null;
        if (img != null && img.getWidth() > width) {
            String format = ext.equals("png") ? "png" : "jpg";
            BufferedImage d = new BufferedImage(width, Math.max(1, img.getHeight() * width / img.getWidth()),
                    format.equals("png") ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
            Graphics2D g = d.createGraphics();
            g.drawImage(img.getScaledInstance(d.getWidth(), d.getHeight(), Image.SCALE_SMOOTH), 0, 0, null);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(d, format, out);
            data = out.toByteArray();
        }
        send(x, 200, ext.equals("apk") ? "application/vnd.android.package-archive"
                : ext.equals("png") || ext.equals("gif") ? "image/" + ext
                : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg" : "application/octet-stream", data);
    }

    private static void html(HttpExchange x, String title, String body) throws IOException {
        send(x, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
                + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A JSON object from key, value pairs. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Writes maps, collections, numbers, booleans and strings as JSON. */
    static String json(Object o) {
        StringBuilder b = new StringBuilder();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
                b.append(b.length() == 0 ? "{" : ",").append(json(e.getKey())).append(':').append(json(e.getValue()));
            return b.length() == 0 ? "{}" : b.append('}').toString();
        }
        if (o instanceof Collection) {
            for (Object e : (Collection<?>) o) b.append(b.length() == 0 ? "[" : ",").append(json(e));
            return b.length() == 0 ? "[]" : b.append(']').toString();
        }
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        b.append('"');
        for (char c : String.valueOf(o).toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    /** An uploaded file part. */
    static class Upload {
        final String key, fileName;
        final byte[] data;

        Upload(String key, String fileName, byte[] data) {
            this.key = key;
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** The parameters of one request: query string and body, repeated keys kept in order. */
    static class Req {
        private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
        private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final List<Upload> files = new ArrayList<>();
        final String host;

        Req(HttpExchange x) throws IOException {
            String h = x.getRequestHeaders().getFirst("Host");
            host = "http://" + (h != null ? h : "127.0.0.1:" + x.getLocalAddress().getPort());
            form(x.getRequestURI().getRawQuery());
            String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            int b = type.indexOf("boundary=");
            if (type.startsWith("multipart/form-data") && b >= 0) {
                String sep = "--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim();
                for (int i = body.indexOf(sep); i >= 0 && !body.startsWith("--", i + sep.length()); ) {
                    int head = body.indexOf("\r\n\r\n", i);
                    int end = body.indexOf("\r\n" + sep, head);
                    if (head < 0 || end < 0) break;
                    String headers = body.substring(i, head);
                    byte[] data = body.substring(head + 4, end).getBytes(StandardCharsets.ISO_8859_1);
                    Matcher n = NAME.matcher(headers), f = FILE_NAME.matcher(headers);
                    if (n.find()) {
                        if (f.find()) files.add(new Upload(n.group(1), f.group(1), data));
                        else add(n.group(1), new String(data, StandardCharsets.UTF_8));
                    }
                    i = end + 2;
                }
            } else {
                form(new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                add(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        private void add(String k, String v) {
            params.computeIfAbsent(k, key -> new ArrayList<>()).add(v);
        }

        /** The first value of k, "" when absent. */
        String param(String k) {
            List<String> v = params.get(k);
            return v == null ? "" : v.get(0).trim();
        }

        int intParam(String k, int absent) {
            try {
                return param(k).isEmpty() ? absent : Integer.parseInt(param(k));
            } catch (NumberFormatException e) {
                return absent;
            }
        }

        List<String> all(String k) {
            return params.getOrDefault(k, new ArrayList<>());
        }

        List<Upload> files(String k) {
            List<Upload> l = new ArrayList<>();
            for (Upload u : files) if (k == null || u.key.equals(k)) l.add(u);
            return l;
        }
    }
}
