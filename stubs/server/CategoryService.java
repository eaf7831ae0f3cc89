// Stand-in for the app's web service, run as a single source file:
//   java stubs/server/CategoryService.java PORT DATA_DIR
// POST /service?appId=N answers the categories XML in DATA_DIR/N.xml, read anew for each request,
// or <Exception>text</Exception> when it holds nothing for that app. Every other path is a file
// under DATA_DIR, such as the images under Global.ImageUrl.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CategoryService {
    private static final Pattern APP_ID = Pattern.compile("(?:^|&)appId=(\\d+)(?:&|$)");

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/service", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            Matcher appId = APP_ID.matcher(query == null ? "" : query);
            Path file = appId.find() ? data.resolve(appId.group(1) + ".xml") : null;
            if (file != null && Files.isRegularFile(file)) {
                send(exchange, 200, "text/xml", Files.readAllBytes(file));
            } else {
                String text = "<Exception>No categories for this app.</Exception>";
                send(exchange, 200, "text/xml", text.getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/", exchange -> {
            Path file = data.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (file.startsWith(data) && Files.isRegularFile(file)) {
                send(exchange, 200, Files.probeContentType(file), Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("Category service on port " + args[0] + " serving " + data);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getRequestBody().readAllBytes();
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
