package com.cyrodex.recipes.stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * STAND-IN for the app's recipe search server (an Elasticsearch 1.x index of the recipes) and for
 * the web host of the recipes' files, which can't be had here. It listens on 127.0.0.1:80 (the
 * app's setting server_base_url is http://localhost; DynamicEndpoint keeps scheme and host only).
 *
 * <ul>
 * <li>GET  .../_search?q=&amp;sort=&amp;from=&amp;size= : URI search; q is a Lucene query string.</li>
 * <li>POST .../_search with a JSON body (query_string, term, range with lte or gt, bool with must,
 * filtered; sort on publication_date, from, size).</li>
 * </ul>
 * Both search the data set data/recipes.json for real with Apache Lucene (see RecipeIndex) and answer
 * in the Elasticsearch 1.x response shape (int hits.total). Any other GET serves the file of that
 * path under www/ (recipes/, images/, pdf/, ean_info/, pages/), else 404.
 *
 * <p>URLs in the data set and in the www files are written relative ("/recipes/r1.json"). At serve
 * time every JSON/HTML string that starts with "/recipes/", "/images/", "/pdf/", "/ean_info/" or
 * "/pages/" becomes absolute with the request's Host header ("http://localhost/recipes/r1.json").
 *
 * <p>Tests call {@link #ensureStarted()}; a person runs {@link #main} (see README, "Stub search
 * server"). The files are read from the directory stubs/server of the working directory (or a parent
 * of it), or from the system property stub.server.dir.
 */
public final class StubServer {

    public static final int PORT = 80;
    private static final String HOST = "127.0.0.1";
    private static final Pattern RELATIVE_URL = Pattern.compile("([\"'])/(recipes|images|pdf|ean_info|pages)/");

    private static boolean ensured;

    private final File www;
    private final RecipeIndex index;
    private volatile boolean started;

    private StubServer(File root) throws IOException {
        www = new File(root, "www").getCanonicalFile();
        try (Reader data = new InputStreamReader(new FileInputStream(new File(root, "data/recipes.json")),
                StandardCharsets.UTF_8)) {
            index = new RecipeIndex(data);
        }
    }

    /**
     * Makes sure a stub server answers on 127.0.0.1:80: starts one in this JVM, or, when the port is
     * taken by one already running (another test JVM, the README command), uses that one and takes
     * the port over if it goes away. Idempotent.
     */
    public static synchronized void ensureStarted() throws IOException {
        if (ensured) {
            return;
        }
        final StubServer server = new StubServer(findRoot());
        if (!server.tryStart() && !isAnswering()) {
            throw new IOException("Port " + PORT + " is in use by something that is not the stub server");
        }
        ensured = true;
        if (!server.started) {
            Thread watcher = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        server.takeOverWhenFree();
                    } catch (InterruptedException | IOException e) {
                        // The JVM is going down.
                    }
                }
            }, "stub-server-watcher");
            watcher.setDaemon(true);
            watcher.start();
        }
    }

    /** Starts the server and keeps it running: {@code mvn -q test-compile exec:java@stub-server}. */
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(findRoot());
        if (!server.tryStart()) {
            if (!isAnswering()) {
                throw new BindException("Port " + PORT + " is in use by something that is not the stub server");
            }
            // Another JVM (e.g. a test run) serves now; take the port over when it stops.
            System.out.println("A stub server already answers on port " + PORT + "; this one takes over when it stops.");
            server.takeOverWhenFree();
        }
        System.out.println("Stub search server on http://localhost:" + PORT + "/ serving " + server.www.getParent());
        Thread.currentThread().join();
    }

    /**
     * Binds and starts in a daemon thread, so that the server's own threads are daemons and don't keep
     * a test JVM alive (for main() the main thread keeps it running).
     */
    private synchronized boolean tryStart() throws IOException {
        final IOException[] failure = new IOException[1];
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpServer http = HttpServer.create(new InetSocketAddress(HOST, PORT), 50);
                    http.createContext("/", exchange -> handle(exchange));
                    http.setExecutor(Executors.newCachedThreadPool(runnable -> {
                        Thread thread = new Thread(runnable, "stub-server");
                        thread.setDaemon(true);
                        return thread;
                    }));
                    http.start();
                    started = true;
                } catch (IOException e) {
                    failure[0] = e;
                }
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null && !(failure[0] instanceof BindException)) {
            throw failure[0];
        }
        return started;
    }

    /** Polls the port and starts this server as soon as nothing listens there any more. */
    private void takeOverWhenFree() throws InterruptedException, IOException {
        while (!started) {
            Thread.sleep(500);
            if (!isListening()) {
                tryStart();
            }
        }
    }

    private static boolean isAnswering() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + HOST + ":" + PORT
                    + "/recipes/_search?size=0").openConnection();
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(5000);
            boolean ok = connection.getResponseCode() == 200;
            connection.disconnect();
            return ok;
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean isListening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(HOST, PORT), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static File findRoot() throws IOException {
        String configured = System.getProperty("stub.server.dir");
        if (configured != null && !configured.isEmpty()) {
            return new File(configured);
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File candidate = new File(dir, "stubs/server");
            if (new File(candidate, "data/recipes.json").isFile()) {
                return candidate;
            }
        }
        throw new IOException("stubs/server not found from " + System.getProperty("user.dir")
                + "; set -Dstub.server.dir");
    }

    // ---- Requests ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod();
            if (path.endsWith("/_search")) {
                Map<String, String> params = queryParams(exchange.getRequestURI().getRawQuery());
                String body = readBody(exchange.getRequestBody());
                JsonObject result;
                try {
                    result = "POST".equals(method) && !body.trim().isEmpty()
                            ? index.searchBody(body)
                            : index.searchUri(params.get("q"), params.get("sort"), params.get("from"), params.get("size"));
                } catch (RecipeIndex.BadRequest e) {
                    JsonObject error = new JsonObject();
                    error.addProperty("error", e.getMessage());
                    error.addProperty("status", 400);
                    send(exchange, 400, "application/json; charset=UTF-8", error.toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, "application/json; charset=UTF-8",
                        absolute(result.toString(), exchange).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                serveFile(exchange, URLDecoder.decode(path, "UTF-8"));
            } else {
                send(exchange, 405, "text/plain; charset=UTF-8", "Method not allowed\n".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        File file = new File(www, path).getCanonicalFile();
        if (!file.getPath().startsWith(www.getPath() + File.separator) || !file.isFile()) {
            send(exchange, 404, "text/plain; charset=UTF-8", ("Not found: " + path + "\n").getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getName();
        byte[] content = Files.readAllBytes(file.toPath());
        String type;
        if (name.endsWith(".png")) {
            type = "image/png";
        } else if (name.endsWith(".pdf")) {
            type = "application/pdf";
        } else if (name.endsWith(".html")) {
            type = "text/html; charset=UTF-8";
        } else if (name.endsWith(".json") || !name.contains(".")) {
            // JSON documents, including the extension-less product lookups under ean_info/.
            type = "application/json; charset=UTF-8";
        } else {
            type = "application/octet-stream";
        }
        if (type.contains("charset")) {
            content = absolute(new String(content, StandardCharsets.UTF_8), exchange).getBytes(StandardCharsets.UTF_8);
        }
        send(exchange, 200, type, content);
    }

    /** Makes the data set's relative URLs absolute on the host the request was sent to. */
    private static String absolute(String text, HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "localhost";
        }
        return RELATIVE_URL.matcher(text).replaceAll("$1http://" + java.util.regex.Matcher.quoteReplacement(host) + "/$2/");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : content.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> queryParams(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
                String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
                params.put(key, value);
            }
        }
        return params;
    }
}
