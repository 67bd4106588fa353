// Stand-in for the two sites the app reads, not either of them: the config document at
// docs.google.com and the wallpaper pages at wall.alphacoders.com, served over HTTPS on
// 127.0.0.1:443 from a data folder (docs/{id}.txt and images/*). Settings, not code, point both host
// names here: -Djdk.net.hosts.file=stubs/site/hosts and stubs/site/trust.p12 as the trust store.
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.conscrypt.Conscrypt;

public class SiteServer {
    private static final String IMAGES = "https://wall.alphacoders.com/images/";
    private static HttpsServer server;
    private static volatile File data;
    private static volatile int pageSize;

    /**
     * Serves dataFolder, pageSize images a listing page. The server starts on the first call and
     * runs until the JVM ends; a later call only changes the folder and the page size.
     */
    public static synchronized void serve(File dataFolder, int imagesPerPage) throws Exception {
        data = dataFolder;
        pageSize = imagesPerPage;
        if (server != null) {
            return;
        }
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/site/site.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        // Robolectric makes Conscrypt the first security provider, after which the JDK's own TLS
        // server fails its handshakes: this server takes a private Conscrypt instead.
        SSLContext tls = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/document/", SiteServer::document);
        server.createContext("/by_sub_category.php", SiteServer::listing);
        server.createContext("/crop.php", SiteServer::crop);
        server.createContext("/images/", SiteServer::image);
        server.start();
    }

    /** Stops the server, so that nothing listens until the next serve. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    // /document/u/1/d/{id}/export?format=txt: the text of docs/{id}.txt
    private static void document(HttpExchange exchange) throws IOException {
        Matcher id = Pattern.compile("/d/([^/]+)/export$").matcher(exchange.getRequestURI().getPath());
        send(exchange, "text/plain; charset=utf-8", id.find() ? new File(data, "docs/" + id.group(1) + ".txt") : null);
    }

    // ...&page=N (no page means 1): page N of the images, in name order
    private static void listing(HttpExchange exchange) throws IOException {
        // Only page is read from the query, so every sub-category lists the same images, where the
        // real wallpaper site lists the wallpapers of the sub-category that its id names.
        String page = param(exchange, "page");
        int first = ((page == null ? 1 : Integer.parseInt(page)) - 1) * pageSize;
        StringBuilder html = new StringBuilder("<html><body><div class=\"thumb-container\">\n");
        String[] images = images();
        for (int i = Math.max(first, 0); i < Math.min(first + pageSize, images.length); i++) {
            html.append("<div class=\"boxgrid\"><a href=\"big.php?i=").append(id(images[i]))
                    .append("\"><img src=\"").append(IMAGES).append(images[i]).append("\"></a></div>\n");
        }
        send(exchange, html.append("</div></body></html>\n").toString());
    }

    // crop.php?id={id}&...: a page whose div.center holds that image
    private static void crop(HttpExchange exchange) throws IOException {
        for (String image : images()) {
            if (id(image).equals(param(exchange, "id"))) {
                send(exchange, "<html><body><div class=\"center\"><img src=\"" + IMAGES + image + "\"></div></body></html>\n");
                return;
            }
        }
        send(exchange, null, (byte[]) null);
    }

    private static void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        send(exchange, "image/jpeg", name.contains("/") ? null : new File(data, "images/" + name));
    }

    private static String[] images() {
        String[] names = new File(data, "images").list();
        names = names == null ? new String[0] : names;
        Arrays.sort(names);
        return names;
    }

    private static String id(String file) {
        int dot = file.lastIndexOf('.');
        return dot < 0 ? file : file.substring(0, dot);
    }

    private static String param(HttpExchange exchange, String name) {
        Matcher value = Pattern.compile("(?:^|&)" + name + "=([^&]*)").matcher(String.valueOf(exchange.getRequestURI().getQuery()));
        return value.find() ? value.group(1) : null;
    }

    private static void send(HttpExchange exchange, String html) throws IOException {
        send(exchange, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, File file) throws IOException {
        send(exchange, type, file == null || !file.isFile() ? null : Files.readAllBytes(file.toPath()));
    }

    // The body, or 404 with an empty body when there is none.
    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
