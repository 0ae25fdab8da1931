/*
 * Stand-in for the app's own HTTP API server (which cannot be had): a small
 * working server on the JDK's com.sun.net.httpserver. It keeps its state in memory (Store, seeded
 * from seed.json) and answers every path the app calls: the CNWestUrl constants, the Retrofit
 * IAppService paths, SignUtils' token paths and the absolute URLs on *.example hosts (the app maps
 * every host onto this one server, keeping path and query). Signatures are not checked.
 *
 * Start: StandInServer.start(port) (0 = a free port), or main(args) with the port in args[0]. It
 * starts the live chat server (LiveChatServer, push.example) on a free port too: getPushUrl().
 * Debug: GET /standin/sms?phone=... shows the SMS code last issued for that phone.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** One endpoint: computes the reply from the request and the store. */
    interface Route {
        Object handle(Req r) throws Exception;
    }

    private static final Gson OUT = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final Map<String, Route> routes = new HashMap<>();
    private final List<String[]> prefixOrder = new ArrayList<>();
    private final Map<String, Route> prefixes = new HashMap<>();
    final Store store;
    private HttpServer http;
    private ExecutorService pool;
    private LiveChatServer chat;

    private StandInServer() {
        store = new Store();
        NewsRoutes.register(this, store);
        UserRoutes.register(this, store);
        MediaRoutes.register(this, store);
        HotlineRoutes.register(this, store);
        SubRoutes.register(this, store);
        MallRoutes.register(this, store);
        MiscRoutes.register(this, store);
        QidianRoutes.register(this, store);
    }

    void on(String path, Route route) {
        String p = Req.trimSlashes(path);
        if (routes.containsKey(p)) throw new IllegalStateException("two routes for " + p);
        routes.put(p, route);
    }

    /** a route for every path that starts with the prefix (longest prefix wins) */
    void prefix(String path, Route route) {
        String p = Req.trimSlashes(path) + "/";
        prefixes.put(p, route);
        prefixOrder.add(new String[]{p});
        prefixOrder.sort((a, b) -> b[0].length() - a[0].length());
    }

    public static StandInServer start(int port) {
        StandInServer s = new StandInServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        s.pool = Executors.newFixedThreadPool(8);
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        s.chat = new LiveChatServer(s.store, s.getBaseUrl());
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://localhost:" + getPort();
    }

    /** the live chat server's address (the app's push.example) */
    public String getPushUrl() {
        return "http://localhost:" + chat.getPort();
    }

    public void stop() {
        chat.stop();
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer s = start(port);
        System.out.println("stand-in API server on " + s.getBaseUrl()
                + ", live chat on " + s.getPushUrl() + " (run the app with -Dcnwest.server=" + s.getBaseUrl()
                + " -Dcnwest.push=" + s.getPushUrl() + "; SMS codes: "
                + s.getBaseUrl() + "/standin/sms?phone=...)");
    }

    Route find(String path) {
        Route r = routes.get(path);
        if (r != null) return r;
        for (String[] p : prefixOrder) {
            if ((path + "/").startsWith(p[0])) return prefixes.get(p[0]);
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "localhost:" + getPort() : host);
            byte[] in = Req.readAll(ex.getRequestBody());
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders(), ex.getRequestHeaders().getFirst("Content-Type"), in, base);
            Route route = find(req.path);
            Object out;
            if (route == null) {
                status = 404;
                out = Reply.fail(404, "no such path: /" + req.path);
            } else {
                synchronized (store) {
                    out = route.handle(req);
                }
            }
            if (out instanceof Reply.Raw) {
                Reply.Raw raw = (Reply.Raw) out;
                status = raw.status;
                type = raw.type;
                body = raw.body;
                if (type.startsWith("text/html")) {
                    body = new String(body, StandardCharsets.UTF_8).replace("{server}", base).getBytes(StandardCharsets.UTF_8);
                }
            } else {
                JsonElement json;
                if (out instanceof Reply.Status) {
                    status = ((Reply.Status) out).status;
                    json = ((Reply.Status) out).body;
                } else {
                    json = Reply.tree(out);
                }
                body = OUT.toJson(json).replace("{server}", base).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            body = OUT.toJson(Reply.fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }
}
