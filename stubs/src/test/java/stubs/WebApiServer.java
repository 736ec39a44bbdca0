/*
 * Stand-in for the dictionary and translation web APIs, which can't be reached here: a small HTTP
 * server (the JDK's own) on 127.0.0.1 answering both request forms from the Portuguese-English
 * word list words.tsv beside it. start() runs one per JVM and sets the property "pttoen.api.base"
 * that points the app's ContentStorage at it.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebApiServer {
    public static final String PROPERTY = "pttoen.api.base";

    /** Each row: Portuguese, English, and the meanings of that pair, "|"-separated (may be empty). */
    private final List<String[]> rows = new ArrayList<>();

    public static synchronized void start() throws IOException {
        if (System.getProperty(PROPERTY) != null) {
            return;
        }
        final WebApiServer api = new WebApiServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        HttpHandler handler = new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = query(exchange);
                try {
                    api.reply(exchange, exchange.getRequestURI().getPath().startsWith("/gapi/")
                            ? api.dictionary(query) : api.translate(query));
                } catch (JSONException e) {
                    throw new IOException(e);
                }
            }
        };
        server.createContext("/gapi/translate", handler);
        server.createContext("/translate_a/single", handler);
        server.start();
        System.setProperty(PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private WebApiServer() throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                WebApiServer.class.getResourceAsStream("words.tsv"), "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            if (!line.trim().isEmpty()) {
                String[] cols = line.split("\t");
                rows.add(new String[]{cols[0], cols[1], cols.length > 2 ? cols[2] : ""});
            }
        }
        reader.close();
    }

    /** Column of the language code ("por"/"pt" or "eng"/"en"), or -1 for another language. */
    private static int column(String lang) {
        if (lang == null) {
            return -1;
        }
        return lang.startsWith("p") ? 0 : lang.startsWith("e") ? 1 : -1;
    }

    /** {"tuc":[{"phrase":{"text":..},"meanings":[{"text":..}]}]}: one entry per matching row. */
    String dictionary(Map<String, String> query) throws JSONException {
        int from = column(query.get("from"));
        int dest = column(query.get("dest"));
        String phrase = String.valueOf(query.get("phrase")).trim().toLowerCase();
        JSONArray tuc = new JSONArray();
        for (String[] row : rows) {
            if (from >= 0 && dest >= 0 && from != dest && row[from].equals(phrase)) {
                JSONObject entry = new JSONObject().put("phrase", new JSONObject().put("text", row[dest]));
                if (!row[2].isEmpty()) {
                    JSONArray meanings = new JSONArray();
                    for (String meaning : row[2].split("\\|")) {
                        meanings.put(new JSONObject().put("text", meaning));
                    }
                    entry.put("meanings", meanings);
                }
                tuc.put(entry);
            }
        }
        return new JSONObject().put("tuc", tuc).toString();
    }

    /** [[[translated, original], ...], null, sl]: one piece per word; a word not in the list stays. */
    String translate(Map<String, String> query) throws JSONException {
        int from = column(query.get("sl"));
        int dest = column(query.get("tl"));
        String[] words = String.valueOf(query.get("q")).trim().split("\\s+");
        JSONArray pieces = new JSONArray();
        // Each word is looked up on its own and returned as its own piece, so a phrase comes back
        // word by word, where the real translation service renders whole sentences.
        for (int i = 0; i < words.length; i++) {
            String translated = words[i];
            for (String[] row : rows) {
                if (from >= 0 && dest >= 0 && row[from].equals(words[i].toLowerCase())) {
                    translated = row[dest];
                    break;
                }
            }
            String space = i < words.length - 1 ? " " : "";
            pieces.put(new JSONArray().put(translated + space).put(words[i] + space));
        }
        return new JSONArray().put(pieces).put(JSONObject.NULL).put(query.get("sl")).toString();
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
