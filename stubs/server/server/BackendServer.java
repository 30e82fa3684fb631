// Stands in for the agency's backend server: a small HTTP server on loopback that answers the app's
// requests from records kept in memory (seeded from seed.json).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Listens on http://127.0.0.1:18080/ (the app's site_url). Each path is answered by an Endpoint
 * that reads and changes the Records; any other GET is served from the stored files (seeded
 * pictures, uploaded avatars, the site's page index.html at the bare address).
 *
 * Tests call ensureStarted() once and reset() to go back to the seed; main() runs it alone.
 */
public final class BackendServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18080;
    /** The address every URL in the answers starts with. */
    public static final String BASE_URL = "http://" + HOST + ":" + PORT + "/";

    /** Answers one path: with JSON, or with a page (an HTML text as a JSON string). */
    public interface Endpoint {
        JsonElement handle(Request req);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static Records records;
    private static HttpServer server;
    private static final Map<String, Endpoint> ROUTES = new HashMap<>();
    private static boolean verbose;

    private BackendServer() {
    }

    /** Starts the server once in this JVM, on daemon threads; later calls do nothing. */
    public static synchronized void ensureStarted() {
        if (server != null) {
            return;
        }
        records = new Records();
        ROUTES.clear();
        AccountEndpoints.register(ROUTES, records);
        HomeEndpoints.register(ROUTES, records);
        ApprovalEndpoints.register(ROUTES, records);
        ApplyFormEndpoints.register(ROUTES, records);
        StaffEndpoints.register(ROUTES, records);
        StatisticsEndpoints.register(ROUTES, records);
        CouponEndpoints.register(ROUTES, records);
        WorkEndpoints.register(ROUTES, records);
        RepairEndpoints.register(ROUTES, records);
        ShareEndpoints.register(ROUTES, records);
        CheckOutEndpoints.register(ROUTES, records);
        CenEndpoints.register(ROUTES, records);
        LockEndpoints.register(ROUTES, records);
        WholeEndpoints.register(ROUTES, records);
        WeixinOpinionEndpoints.register(ROUTES, records);
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
            s.createContext("/", new Dispatch());
            ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
                private int n;

                @Override
                public synchronized Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "backend-stand-in-" + (++n));
                    t.setDaemon(true);
                    return t;
                }
            });
            s.setExecutor(pool);
            // The server's dispatcher thread takes its daemon flag from the thread that starts
            // it, so it is started from a daemon thread: a test JVM can then end on its own.
            Thread starter = new Thread(s::start, "backend-stand-in-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on " + BASE_URL, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("interrupted while starting on " + BASE_URL, e);
        }
    }

    /** Puts every record back as the seed has it (uploaded files go too). */
    public static void reset() {
        ensureStarted();
        records.reset();
    }

    /** The live records, for a test that wants to look at or change what the server holds. */
    public static Records records() {
        ensureStarted();
        return records;
    }

    /** A full URL for a stored path ("" stays ""; a full URL stays as it is). */
    static String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path == null ? "" : path;
        }
        return BASE_URL + path;
    }

    public static void main(String[] args) throws InterruptedException {
        verbose = true;
        ensureStarted();
        System.out.println("Backend stand-in listening on " + BASE_URL + " (Ctrl-C stops it)");
        // The server's threads are daemons, so the main thread keeps the JVM alive.
        Thread.currentThread().join();
    }

    private static final class Dispatch implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                Request req = new Request(exchange);
                Endpoint endpoint = ROUTES.get(req.path);
                if (endpoint != null) {
                    JsonElement answer;
                    synchronized (records) {
                        answer = endpoint.handle(req);
                    }
                    boolean page = answer.isJsonPrimitive();
                    String text = page ? answer.getAsString() : GSON.toJson(answer);
                    if (verbose) {
                        System.out.println(req.method + " /" + req.path + " -> " + req.status + " " + text);
                    }
                    send(exchange, req.status, page ? "text/html; charset=utf-8" : "application/json; charset=utf-8",
                            text.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                // The site's own page (index.html) answers the bare address.
                String filePath = req.path.isEmpty() ? "index.html" : req.path;
                byte[] file = "GET".equals(req.method) ? storedFile(filePath) : null;
                if (file != null) {
                    send(exchange, 200, contentType(filePath), file);
                    return;
                }
                JsonObject missing = new JsonObject();
                missing.addProperty("status", "1");
                missing.addProperty("msg", "接口不存在：" + req.path);
                if (verbose) {
                    System.out.println(req.method + " /" + req.path + " -> 404");
                }
                send(exchange, 404, "application/json; charset=utf-8", GSON.toJson(missing).getBytes(StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                e.printStackTrace();
                JsonObject error = new JsonObject();
                error.addProperty("status", "1");
                error.addProperty("msg", "服务器错误：" + e);
                send(exchange, 500, "application/json; charset=utf-8", GSON.toJson(error).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        }
    }

    /** A stored file; a picture URL may carry an image-style suffix after "@", which is ignored. */
    private static byte[] storedFile(String path) {
        synchronized (records) {
            byte[] b = records.file(path);
            if (b == null && path.indexOf('@') > 0) {
                b = records.file(path.substring(0, path.indexOf('@')));
            }
            return b;
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.contains(".png")) {
            return "image/png";
        }
        if (p.contains(".jpg") || p.contains(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        if (p.endsWith(".txt")) {
            return "text/plain; charset=utf-8";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
