/*
 * Stand-in for the app's backend (https://backend.example), which can't be had here. It serves
 * what the app asks for from stubs/backend/backend-data.json: the categories of the codes it is
 * sent, the audio file of each track listed there (placeholder bytes), and it keeps the answers it
 * is sent so that a run can read them back (GET /answers).
 *
 * Run alone: mvn -B -q test-compile exec:java -Dexec.classpathScope=test
 *            -Dexec.mainClass=com.privora.stub.StubBackend -Dexec.arguments=8080
 */
package com.privora.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StubBackend implements AutoCloseable {
    public static final Path DATA = Paths.get("stubs", "backend", "backend-data.json");
    private static final String JSON = "application/json";

    private final JsonArray categories;
    private final Set<String> tracks = new HashSet<>();
    private final List<JsonObject> answers = new ArrayList<>();
    private final HttpServer server;

    public StubBackend(int port) throws IOException {
        this(port, DATA);
    }

    public StubBackend(int port, Path data) throws IOException {
        try (Reader reader = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            categories = new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("categories");
        }
        for (JsonElement category : categories) {
            for (JsonElement story : category.getAsJsonObject().getAsJsonArray("stories")) {
                JsonElement trackList = story.getAsJsonObject().get("tracks_info");
                if (trackList == null) continue;
                for (JsonElement track : trackList.getAsJsonArray()) {
                    tracks.add("/" + track.getAsJsonObject().get("track_url").getAsString());
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/categories", this::categories);
        server.createContext("/audio/", this::audio);
        server.createContext("/answers", this::answers);
        server.start();
    }

    /** The address the app's base URL setting (privora.backend.url) is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The answers received so far, oldest first. */
    public synchronized List<JsonObject> receivedAnswers() {
        return new ArrayList<>(answers);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void categories(HttpExchange exchange) throws IOException {
        Set<String> codes = new HashSet<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("codes=")) {
                codes.addAll(Arrays.asList(URLDecoder.decode(pair.substring(6), "UTF-8").split(",")));
            }
        }
        JsonArray found = new JsonArray();
        for (JsonElement category : categories) {
            if (!codes.contains(category.getAsJsonObject().get("code").getAsString())) continue;
            // a story on sale is not offered to a device that holds its code already
            JsonObject offered = category.deepCopy().getAsJsonObject();
            JsonArray stories = new JsonArray();
            for (JsonElement story : offered.getAsJsonArray("stories")) {
                JsonElement purchaseId = story.getAsJsonObject().get("purchase_id");
                boolean bought = purchaseId != null && !purchaseId.isJsonNull() && codes.contains(purchaseId.getAsString().toLowerCase());
                if (!bought) stories.add(story);
            }
            offered.add("stories", stories);
            found.add(offered);
        }
        JsonObject body = new JsonObject();
        body.add("categories", found);
        send(exchange, 200, JSON, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void audio(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (tracks.contains(path)) {
            send(exchange, 200, "audio/mpeg", ("ID3 placeholder audio " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", ("no track " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void answers(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                JsonObject received = new JsonParser().parse(reader).getAsJsonObject();
                synchronized (this) {
                    answers.add(received);
                }
            }
            send(exchange, 200, JSON, "{}".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, JSON, new Gson().toJson(receivedAnswers()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        StubBackend backend = new StubBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub backend at " + backend.url());
        Thread.currentThread().join();
    }
}
