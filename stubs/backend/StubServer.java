/*
 * Stand-in for the app's server (api.php, upload.php and the FTP upload host), which can't be had.
 * It listens on 127.0.0.1 only: HTTP with the JDK's com.sun.net.httpserver, FTP with Apache
 * FtpServer. Files sent by FTP or upload.php land in a file store that is served back over HTTP,
 * and the URLs in replies point at them. The operations and their state are in Api.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Handles the app's HTTP and FTP traffic in one local process. Query and POST form pairs of
 * api.php and upload.php are merged into one parameter map and passed to Api, and its JSON reply
 * is sent back. Files written by FTP or by upload.php go into the store, which the files context
 * serves. Unlike a real host, it also has Java hooks (state, user, lastSmsTo, publishVersion) that
 * read or change Api's state directly. Call start before origin, baseUrl, filesUrl or fileUrl,
 * because they read the bound port of the HTTP server.
 */
public class StubServer {

    /** Path of api.php and upload.php, as in the app's given base URL. */
    public static final String BASE_PATH = "/ask/wpApp/v4/";
    /** The file store is served under this path: store/wp-content/x is /ask/wp-content/x. */
    public static final String FILES_PATH = "/ask/";
    /** The login of the app's upload service (MultipleFileUploadServices). */
    public static final String FTP_USER = "FTP_USERNAME";
    public static final String FTP_PASSWORD = "FTP_PASSWORD";
    static final String HOST = "127.0.0.1";

    /** One SMS the server "sent"; a run delivers it to the app as coming from {@link #from}. */
    public static final class Sms {
        public final String to, from, body;

        Sms(String to, String from, String body) {
            this.to = to;
            this.from = from;
            this.body = body;
        }

        @Override
        public String toString() {
            return from + " -> " + to + ": " + body;
        }
    }

    private final Path store;
    private final Api api;
    private HttpServer http;
    private ExecutorService executor;
    private FtpServer ftp;
    private int ftpPort;

    /** A server over a fresh temporary file store. */
    public StubServer() throws IOException {
        this(Files.createTempDirectory("imd-stub-store"));
    }

    public StubServer(Path store) throws IOException {
        this.store = store.toAbsolutePath().normalize();
        this.api = new Api(this, loadData());
    }

    /** Starts HTTP on the port (0 = a free one) and FTP on a free port, both on 127.0.0.1. */
    public synchronized StubServer start(int port) throws IOException {
        Files.createDirectories(store.resolve("wp-content/uploads"));
        Files.createDirectories(store.resolve("wp-content/Cimy_User_Extra_Fields"));
        api.seedFiles();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
        http.createContext(BASE_PATH + "api.php", ex -> reply(ex, false));
        http.createContext(BASE_PATH + "upload.php", ex -> reply(ex, true));
        http.createContext(FILES_PATH, this::serveFile);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        try {
            startFtp();
        } catch (FtpException e) {
            stop();
            throw new IOException("FTP side did not start", e);
        }
        return this;
    }

    public synchronized void stop() {
        if (ftp != null) ftp.stop();
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
        ftp = null;
        http = null;
    }

    /** Scheme, host and port, e.g. http://127.0.0.1:40123 */
    public String origin() {
        return "http://" + HOST + ":" + http.getAddress().getPort();
    }

    /** The base URL the app's Retrofit takes; ends with '/'. */
    public String baseUrl() {
        return origin() + BASE_PATH;
    }

    /** The URL the file store is served under; ends with '/'. */
    public String filesUrl() {
        return origin() + FILES_PATH;
    }

    public String fileUrl(String storePath) {
        return filesUrl() + storePath;
    }

    public String ftpHost() {
        return HOST;
    }

    public int ftpPort() {
        return ftpPort;
    }

    public Path store() {
        return store;
    }

    /** The newest SMS sent to the number, or null. */
    public Sms lastSmsTo(String mobile) {
        return api.lastSmsTo(mobile);
    }

    /** A copy of one list of the current state: "users", "posts" (field "kind": news, media,
     * thoughts), "complaints" (field "category": 9 issues, 10 suggestions), "events", "albums",
     * "video_galleries" or "videos". */
    public List<JsonObject> state(String list) {
        return api.snapshot(list);
    }

    /** Publishes a release of the app, as the site's admin does: versionchecker answers it from now on. */
    public void publishVersion(String version, String notes) {
        api.publishVersion(version, notes);
    }

    /** One user by id, or null. */
    public JsonObject user(String id) {
        for (JsonObject u : state("users")) if (id.equals(Api.s(u, "ID"))) return u;
        return null;
    }

    private void startFtp() throws FtpException {
        ListenerFactory lf = new ListenerFactory();
        lf.setServerAddress(HOST);
        lf.setPort(0);
        DataConnectionConfigurationFactory dc = new DataConnectionConfigurationFactory();
        dc.setPassiveAddress(HOST);
        dc.setPassiveExternalAddress(HOST);
        lf.setDataConnectionConfiguration(dc.createDataConnectionConfiguration());
        Listener listener = lf.createListener();
        PropertiesUserManagerFactory uf = new PropertiesUserManagerFactory();
        uf.setPasswordEncryptor(new ClearTextPasswordEncryptor());
        UserManager users = uf.createUserManager();
        BaseUser user = new BaseUser();
        user.setName(FTP_USER);
        user.setPassword(FTP_PASSWORD);
        user.setHomeDirectory(store.toString());
        user.setAuthorities(Arrays.<Authority>asList(new WritePermission(),
                new ConcurrentLoginPermission(0, 0), new TransferRatePermission(0, 0)));
        users.save(user);
        FtpServerFactory sf = new FtpServerFactory();
        sf.addListener("default", listener);
        sf.setUserManager(users);
        ftp = sf.createServer();
        ftp.start();
        ftpPort = listener.getPort();
    }

    /**
     * Query pairs are parsed before body pairs, so a key sent in both gets the body's value. A
     * RuntimeException from Api is answered as a 500 with a failure object instead of breaking the
     * exchange.
     */
    private void reply(HttpExchange ex, boolean upload) throws IOException {
        int code = 200;
        JsonObject out;
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            }
            out = upload ? api.upload(params) : api.call(params);
        } catch (RuntimeException e) {
            code = 500;
            out = Api.failure("server error: " + e);
        }
        send(ex, code, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex) throws IOException {
        Path f = store.resolve(ex.getRequestURI().getPath().substring(FILES_PATH.length())).normalize();
        // Video thumbnails (vi/<id>/hqdefault.jpg, as the app asks its thumbnail host): one for any id.
        if (f.startsWith(store.resolve("vi")) && f.toString().endsWith(".jpg")) api.drawPlaceholder(f);
        if (!f.startsWith(store) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(f);
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(body);
        }
    }

    /** Adds the pairs of an url-encoded form or query to params; later pairs win. */
    static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** data.json beside this class on the class path. */
    private static JsonObject loadData() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("data.json");
        try (JsonReader reader = new JsonReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            JsonElement data = JsonParser.parseReader(reader);
            return data.getAsJsonObject();
        }
    }

}
