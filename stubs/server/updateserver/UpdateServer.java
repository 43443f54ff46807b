/*
 * Stand-in for the update server that app.update.VersionCheckTask asks
 * (checkVersion.php?appId=..&ver=..), which can't be had: a small HTTP server on loopback that
 * names the version it was started with when the asked version is older, else answers no update.
 */
package updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class UpdateServer {
    public final HttpServer server;
    public final String version;
    public final String information;

    public UpdateServer(String version, String information) throws IOException {
        this.version = version;
        this.information = information;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/checkVersion.php", exchange -> {
            String asked = "";
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                if (pair.startsWith("ver=")) asked = pair.substring(4);
            }
            String body = "{\"success\":0}";
            if (asked.matches("\\d+") && Integer.parseInt(asked) < Integer.parseInt(version.replace(".", ""))) {
                String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/daroyab.apk";
                body = "{\"success\":1,\"response\":[{\"version\":\"" + version + "\",\"information\":\"" + information
                        + "\",\"urldownlod\":\"" + url + "\",\"uridownlod\":\"" + url + "\"}]}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /** The address to give VersionCheckTask.checkVersionUrl. */
    public String checkVersionUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/checkVersion.php";
    }

    public void stop() {
        server.stop(0);
    }
}
