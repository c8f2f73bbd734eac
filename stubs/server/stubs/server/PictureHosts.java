// Stands in for the app's picture hosts, images.example (the Dashboard's header) and
// gallery.example (the gallery's albums, grid and viewer), on ApiServer's port-80 server: a
// request is answered with the file stubs/server/pictures/<Host>/<path>, one solid-colour
// placeholder per picture the app loads, and with 404 where there is none.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

class PictureHosts implements HttpHandler {

    private static final Path ROOT = Paths.get("stubs/server/pictures").toAbsolutePath().normalize();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).split(":")[0];
        Path file = ROOT.resolve(host + exchange.getRequestURI().getPath()).normalize();
        if (!file.startsWith(ROOT) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type",
                URLConnection.guessContentTypeFromName(file.getFileName().toString().toLowerCase()));
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
