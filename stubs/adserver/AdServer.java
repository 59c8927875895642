// A small working replacement for the ad settings server at Constant._URL, on the JDK alone. A POST to
// <base>/<package> gets {"status": ..., "data": {...}} from <package>.properties in its folder, else status "false".
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

public class AdServer {

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, Paths.get("stubs/adserver"));
    }

    /** Listens on this machine's loopback address; port 0 takes a free one. */
    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = folder.resolve(path.substring(path.lastIndexOf('/') + 1) + ".properties");
            Properties settings = new Properties();
            if (exchange.getRequestMethod().equals("POST") && Files.isRegularFile(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    settings.load(reader);
                }
            }
            StringBuilder data = new StringBuilder();
            for (String key : settings.stringPropertyNames()) {
                if (!key.equals("status")) {
                    data.append(data.length() == 0 ? "" : ",").append(quote(key)).append(':').append(quote(settings.getProperty(key)));
                }
            }
            byte[] body = ("{\"status\":" + quote(settings.getProperty("status", "false")) + ",\"data\":{" + data + "}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String quote(String value) {
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
