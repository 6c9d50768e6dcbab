/*
 * Stand-in for the music-streaming web API, over HTTP on this machine: the client-credentials
 * token, and track, artist and album search, an artist's top tracks and an album's tracks,
 * answered from a small catalogue. It points the app's settings brivalor.auth.url and
 * brivalor.api.url at itself.
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WebApi {
    private static final String TOKEN = "stand-in-token";
    private static final List<String> TW = List.of("TW");

    /** id, name, album id, album name, artist id, artist name */
    private static final String[][] TRACKS = {
            {"t1", "晴天", "al1", "葉惠美", "a1", "周杰倫"},
            {"t2", "七里香", "al2", "七里香", "a1", "周杰倫"},
            {"t3", "倔強", "al3", "神的孩子都在跳舞", "a2", "五月天"},
    };

    private final HttpServer server;
    private final Gson gson = new Gson();

    public WebApi() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The token endpoint grants the same fixed token to any request, whatever its method, body
        // or client credentials, unlike an OAuth 2.0 server, which authenticates the client before
        // it issues a token.
        server.createContext("/oauth2/token", exchange -> reply(exchange, 200,
                Map.of("access_token", TOKEN, "token_type", "Bearer", "expires_in", 3600)));
        server.createContext("/v1.1/", this::api);
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("brivalor.auth.url", base);
        System.setProperty("brivalor.api.url", base);
    }

    public void stop() {
        server.stop(0);
    }

    private void api(HttpExchange exchange) throws IOException {
        // The token stays valid for as long as this server runs, though the token reply gives it a
        // lifetime of 3600 seconds.
        if (!("Bearer " + TOKEN).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            // This 401 carries no WWW-Authenticate header, unlike HTTP bearer-token
            // authentication, where a 401 must name the scheme in one.
            reply(exchange, 401, Map.of("error", "invalid token"));
            return;
        }
        String[] path = exchange.getRequestURI().getPath().split("/");
        String query = exchange.getRequestURI().getRawQuery();
        if (path.length == 3 && path[2].equals("search")) {
            String q = URLDecoder.decode(param(query, "q"), StandardCharsets.UTF_8);
            String type = param(query, "type");
            List<Object> data = new ArrayList<>();
            for (String[] track : TRACKS) {
                if (type.equals("track") && matches(q, track[1] + " " + track[5])) {
                    data.add(track(track));
                } else if (type.equals("artist") && track[5].contains(q) && !containsId(data, track[4])) {
                    data.add(artist(track));
                } else if (type.equals("album") && track[3].contains(q) && !containsId(data, track[2])) {
                    data.add(album(track));
                }
            }
            reply(exchange, 200, Map.of(type + "s", Map.of("data", data)));
        } else if (path.length == 5 && path[2].equals("artists") && path[4].equals("top-tracks")) {
            reply(exchange, 200, Map.of("data", tracksWhere(4, path[3])));
        } else if (path.length == 5 && path[2].equals("albums") && path[4].equals("tracks")) {
            reply(exchange, 200, Map.of("data", tracksWhere(2, path[3])));
        } else {
            reply(exchange, 404, Map.of("error", "not found"));
        }
    }

    /** Every word of the query is in the text. */
    private static boolean matches(String query, String text) {
        for (String word : query.trim().split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private List<Object> tracksWhere(int column, String id) {
        List<Object> data = new ArrayList<>();
        for (String[] track : TRACKS) {
            if (track[column].equals(id)) {
                data.add(track(track));
            }
        }
        return data;
    }

    private static boolean containsId(List<Object> data, String id) {
        for (Object item : data) {
            if (id.equals(((Map<?, ?>) item).get("id"))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> artist(String[] track) {
        return Map.of("id", track[4], "name", track[5]);
    }

    private static Map<String, Object> album(String[] track) {
        return Map.of("id", track[2], "name", track[3], "artist", artist(track), "available_territories", TW);
    }

    private static Map<String, Object> track(String[] track) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", track[0]);
        map.put("name", track[1]);
        map.put("album", album(track));
        map.put("available_territories", TW);
        return map;
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "";
    }

    private void reply(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
