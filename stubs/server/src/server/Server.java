package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers (README: stubs/server). One HTTP server on 127.0.0.1:80 for every
 * host name the app calls (stubs/hosts points them here); it routes by path, keeps its state in
 * memory (Db) seeded from stubs/server/seed, and computes each answer from the request and that state.
 */
public class Server {

    /** A handler answers with a String (sent as is), a byte[] (a file) or any object (sent as JSON). */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
    static final Gson GSON = new Gson();
    private static HttpServer http;

    /** Registers a handler for a path, e.g. "user/getName" (the path without its leading slash); the one it replaces. */
    public static Route route(String path, Route route) {
        return ROUTES.put(path, route);
    }

    /** Each part of the app registers the paths it calls. */
    static void routes() {
        UserRoutes.register();
        EarnRoutes.register();
        ImRoutes.register();
        TreasureRoutes.register();
        GameRoutes.register();
        MichaRoutes.register();
        ZkRoutes.register();
        CommunityRoutes.register();
        MeRoutes.register();
    }

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (http != null || System.getProperty("stub.server.up") != null) {
            return;
        }
        Db.load();
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.port", 80)), 50);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.createContext("/", Server::serve);
        http.start();
        System.setProperty("stub.server.up", "1");
    }

    static void serve(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Req req = new Req(ex);
            Route route = ROUTES.get(req.path);
            if (route == null) {
                code = 404;
                body = ("no route " + req.path).getBytes(StandardCharsets.UTF_8);
            } else {
                Object out = route.handle(req);
                if (out instanceof byte[]) {
                    body = (byte[]) out;
                    type = "application/octet-stream";
                } else if (out instanceof String) {
                    body = ((String) out).getBytes(StandardCharsets.UTF_8);
                    if (!((String) out).startsWith("{") && !((String) out).startsWith("[")) {
                        type = "text/html; charset=utf-8";
                    }
                } else {
                    body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on 127.0.0.1:" + Integer.getInteger("stub.port", 80));
    }
}
