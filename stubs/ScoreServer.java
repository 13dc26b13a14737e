import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the game's score server (http://www.game-scores.example/GTA/input.php), which
 * receives the "gta_data=" upload of the Send data screen.
 *
 * Run: java stubs/ScoreServer.java PORT [RECEIVED-FILE]
 * and start the game with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, so its request
 * arrives here as a proxy request with the absolute URI. Each raw body (not URL-encoded) is
 * printed and, if a file is given, appended to it as one line. A body that follows the upload
 * grammar gets "<er></er>" (success); any other body gets "<er>" + what is wrong + "</er>".
 */
public class ScoreServer {
    static final String NUM = "-?\\d+\\|\\|", TXT = "[^<|]*\\|\\|";
    static final Pattern PROFILE = Pattern.compile("<username>[^<]*</username><id>[0-9a-fA-F]{32}</id>");
    static final String[] TAGS = {"ga", "gu", "loc", "pla"};
    static final Pattern[] ROWS = {
        row("ga", NUM + NUM + NUM + NUM + NUM + TXT),
        row("gu", NUM + NUM + NUM + NUM + NUM + NUM),
        row("loc", NUM + TXT + TXT + NUM),
        row("pla", NUM + TXT + TXT + NUM + NUM + NUM + NUM + NUM)};

    static Pattern row(String tag, String fields) {
        return Pattern.compile("<" + tag + ">" + fields + "</" + tag + ">");
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        String file = args.length > 1 ? args[1] : null;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/GTA/input.php", exchange -> answer(exchange, file));
        server.start();
        System.out.println("score server stand-in on 127.0.0.1:" + port);
    }

    static void answer(HttpExchange exchange, String file) throws IOException {
        // The game sends String.getBytes() of the same JVM defaults, so decode the same way.
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String body = new String(raw);
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n" + body);
        String error = check(body);
        System.out.println("-> " + (error.isEmpty() ? "ok" : error));
        if (file != null) {
            try (OutputStream out = new FileOutputStream(file, true)) {
                out.write(raw);
                out.write('\n');
            }
        }
        byte[] reply = ("<er>" + error + "</er>").getBytes(StandardCharsets.ISO_8859_1);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=ISO-8859-1");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** Returns "" for a well-formed body, else a short description of the first fault. */
    static String check(String body) {
        if (!body.startsWith("gta_data=")) {
            return "body does not start with gta_data=";
        }
        int at = "gta_data=".length();
        Matcher m = PROFILE.matcher(body).region(at, body.length());
        if (m.lookingAt()) {
            at = m.end();
        }
        int[] counts = new int[TAGS.length];
        for (int i = 0; i < TAGS.length; i++) {
            for (m = ROWS[i].matcher(body).region(at, body.length()); m.lookingAt(); m.region(at, body.length())) {
                at = m.end();
                counts[i]++;
            }
        }
        if (at < body.length()) {
            return "malformed data at offset " + at + ": "
                + body.substring(at, Math.min(body.length(), at + 40));
        }
        System.out.println("rows: ga " + counts[0] + ", gu " + counts[1] + ", loc " + counts[2] + ", pla " + counts[3]);
        return "";
    }
}
