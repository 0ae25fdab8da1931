/*
 * Stand-in for the app's own HTTP API server (which cannot be had): one parsed request.
 * Parameters come from the query string, a form body, the text parts of a multipart body or the
 * top level of a JSON body; the file parts of a multipart body are in files().
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final String method;
    /** path without leading or trailing '/' */
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, List<String>> headers;
    /** JSON body, or null */
    JsonObject json;
    /** base address of this server as the client reached it, e.g. http://localhost:8080 */
    final String base;
    /** raw body (never null) and its Content-Type (may be null) */
    final byte[] body;
    final String contentType;

    /** one part of a multipart body */
    static final class Part {
        final String name;
        /** file name, or null for a text part */
        final String filename;
        final String type;
        final byte[] bytes;

        Part(String name, String filename, String type, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    Req(String method, String path, String query, Map<String, List<String>> headers, String contentType,
        byte[] body, String base) {
        this.method = method;
        this.path = trimSlashes(path);
        this.headers = headers;
        this.base = base;
        this.body = body == null ? new byte[0] : body;
        this.contentType = contentType;
        parseForm(query);
        if (body != null && body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            String ct = contentType == null ? "" : contentType.toLowerCase();
            if (ct.contains("json") || text.trim().startsWith("{")) {
                try {
                    JsonElement e = JsonParser.parseString(text);
                    if (e.isJsonObject()) {
                        json = e.getAsJsonObject();
                        for (Map.Entry<String, JsonElement> en : json.entrySet()) {
                            JsonElement v = en.getValue();
                            params.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    }
                } catch (RuntimeException ignored) {
                    // not JSON after all
                }
            } else if (!ct.contains("multipart")) {
                parseForm(text);
            } else {
                for (Part p : parts()) {
                    if (p.filename == null) params.put(p.name, new String(p.bytes, StandardCharsets.UTF_8));
                }
            }
        }
    }

    /** the parts of a multipart/form-data body (empty for other bodies) */
    List<Part> parts() {
        List<Part> out = new ArrayList<>();
        String ct = contentType == null ? "" : contentType;
        int bi = ct.toLowerCase().indexOf("boundary=");
        if (!ct.toLowerCase().contains("multipart") || bi < 0) return out;
        String boundary = ct.substring(bi + 9).split(";")[0].trim();
        if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd >= 0 && headEnd < end) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                String name = null;
                String filename = null;
                String type = null;
                for (String line : head.split("\r\n")) {
                    String l = line.toLowerCase();
                    if (l.startsWith("content-disposition:")) {
                        name = headerParam(line, "name");
                        filename = headerParam(line, "filename");
                    } else if (l.startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                byte[] bytes = new byte[Math.max(0, end - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, bytes, 0, bytes.length);
                if (name != null) out.add(new Part(name, filename, type, bytes));
            }
            at = next;
        }
        return out;
    }

    /** the file parts of a multipart body */
    List<Part> files() {
        List<Part> out = new ArrayList<>();
        for (Part p : parts()) if (p.filename != null) out.add(p);
        return out;
    }

    private static String headerParam(String line, String key) {
        for (String piece : line.split(";")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) {
                String v = t.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String trimSlashes(String p) {
        String s = p == null ? "" : p;
        while (s.startsWith("/")) s = s.substring(1);
        while (s.endsWith("/")) s = s.substring(0, s.length() - 1);
        return s;
    }

    private void parseForm(String q) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    boolean isPost() {
        return "POST".equalsIgnoreCase(method);
    }

    boolean has(String k) {
        String v = params.get(k);
        return v != null && !v.isEmpty();
    }

    String str(String k) {
        String v = params.get(k);
        return v == null ? "" : v.trim();
    }

    /** first non-empty of the given parameter names */
    String any(String... keys) {
        for (String k : keys) if (has(k)) return str(k);
        return "";
    }

    int num(String k, int def) {
        try {
            return has(k) ? Integer.parseInt(str(k)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    String header(String name) {
        if (headers == null) return null;
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    /** page size as the app asks (size, pagesize, pageSize), else 10 */
    int size() {
        int s = num("size", num("pagesize", num("pageSize", 10)));
        return s <= 0 ? 10 : Math.min(s, 100);
    }

    /** 1-based page (page or p), else 1 */
    int page() {
        int p = num("page", num("p", 1));
        return p <= 0 ? 1 : p;
    }

    String deviceId() {
        String d = any("deviceId", "device_id", "deviceInfo");
        if (d.isEmpty()) d = header("DeviceId");
        return d == null || d.isEmpty() ? "anonymous" : d;
    }
}
