/*
 * Stand-in for the game's server (not rebuilt): a plain in-memory server on this machine that
 * answers the app's calls from the state it keeps (see Game), seeded from stubs/server/seed.json,
 * and serves the assets the app downloads as generated placeholders.
 */
package com.lanvavel.moonlight.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Every answer is the envelope {"meta": {"notifications": [...]}, "error": null | {code, message},
 * "data": ...}; a refusal answers the HTTP status its code begins with. The port is 8089 unless the
 * system property "gameserver.port" says another; the seed file is stubs/server/seed.json.
 */
public final class GameServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static HttpServer server;
    private static Game game;

    private GameServer() {
    }

    /** Starts the server once; later calls leave it running as it is. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            game = new Game(readSeed());
            server = HttpServer.create(new InetSocketAddress("localhost", Integer.getInteger("gameserver.port", 8089)), 0);
            server.createContext("/", GameServer::handle);
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException("The game server stand-in could not start", e);
        }
    }

    /** Puts the state back to the seed. */
    public static synchronized void reset() {
        try {
            game = new Game(readSeed());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject readSeed() throws IOException {
        Path seed = Path.of("stubs/server/seed.json");
        return JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        try {
            if (path.startsWith("assets/")) {
                byte[] asset;
                synchronized (GameServer.class) {
                    asset = asset(path.substring("assets/".length()));
                }
                send(exchange, asset == null ? 404 : 200, contentType(path), asset == null ? new byte[0] : asset);
                return;
            }
            if (path.equals("cgu") || path.equals("faq")) {
                String page;
                synchronized (GameServer.class) {
                    page = game.page(path);
                }
                send(exchange, 200, "text/html; charset=utf-8",
                        ("<html><body><p>" + page + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
            JsonObject envelope = new JsonObject();
            int status = 200;
            synchronized (GameServer.class) {
                game.notifications = new JsonArray();
                try {
                    envelope.add("data", game.call(exchange.getRequestMethod(), path, headers, form));
                    envelope.add("error", null);
                } catch (Game.ApiError error) {
                    status = Integer.parseInt(error.code.split("\\.")[0]);
                    JsonObject body = new JsonObject();
                    body.addProperty("code", error.code);
                    body.addProperty("message", error.getMessage());
                    envelope.add("data", null);
                    envelope.add("error", body);
                }
                JsonObject meta = new JsonObject();
                meta.add("notifications", game.notifications);
                envelope.add("meta", meta);
            }
            send(exchange, status, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] parts = pair.split("=", 2);
            form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg")) return "image/jpeg";
        if (path.endsWith(".mp3")) return "audio/mpeg";
        return "application/zip";
    }

    /**
     * npc/live2d/{id}-{security}/normal.zip for an NPC with a Live2D emotion, {type}/{id}-{security}.mp3
     * for a known music or sound, and any .jpg or .png as a placeholder; null for anything else.
     */
    private static byte[] asset(String path) throws IOException {
        String[] parts = path.split("/");
        if (path.endsWith(".png") || path.endsWith(".jpg")) {
            return image(path, parts[0].equals("place") ? 320 : 120, parts[0].equals("place") ? 180 : 160);
        }
        if (path.endsWith(".mp3") && parts.length == 2 && game.hasSound(parts[0], parts[1].replace(".mp3", ""))) {
            return silentMp3();
        }
        if (path.matches("npc/live2d/[^/]+/normal\\.zip")) {
            JsonObject live2d = game.live2d(parts[2]);
            return live2d == null ? null : live2dZip(live2d);
        }
        return null;
    }

    /** One solid colour, told apart by the path. */
    private static byte[] image(String path, int width, int height) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.4f, 0.6f));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, path.endsWith(".png") ? "png" : "jpg", out);
        return out.toByteArray();
    }

    /** Ten silent MPEG-1 layer III frames (32 kbit/s, 44.1 kHz, mono), about a quarter of a second. */
    private static byte[] silentMp3() {
        byte[] mp3 = new byte[104 * 10];
        for (int frame = 0; frame < 10; frame++) {
            mp3[frame * 104] = (byte) 0xFF;
            mp3[frame * 104 + 1] = (byte) 0xFB;
            mp3[frame * 104 + 2] = (byte) 0x10;
            mp3[frame * 104 + 3] = (byte) 0xC0;
        }
        return mp3;
    }

    /**
     * A tiny model whose setting file, at the zip's root, is named as the NPC's Live2D emotion says
     * (e.g. "ivan.model3.json"): it lists a moc, a texture, the emotion's motions (one file each) and
     * its expression.
     */
    private static byte[] live2dZip(JsonObject live2d) throws IOException {
        String setting = live2d.getAsJsonObject("model").get("name").getAsString();
        String model = setting.replace(".model3.json", "");
        String expression = live2d.getAsJsonObject("expression").get("name").getAsString();
        JsonObject motions = new JsonObject();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (JsonElement motion : live2d.getAsJsonArray("motions")) {
                String name = motion.getAsJsonObject().get("name").getAsString();
                JsonArray files = new JsonArray();
                files.add(JsonParser.parseString("{\"File\": \"" + name + ".motion3.json\"}"));
                motions.add(name, files);
                entry(zip, name + ".motion3.json", "{\"Version\": 3, \"Meta\": {\"Duration\": 2.0, \"Loop\": true}}");
            }
            entry(zip, setting, "{\"Version\": 3, \"FileReferences\": {\"Moc\": \"" + model + ".moc3\", "
                    + "\"Textures\": [\"texture_00.png\"], \"Motions\": " + motions + ", "
                    + "\"Expressions\": [{\"Name\": \"" + expression + "\", \"File\": \"" + expression + ".exp3.json\"}]}}");
            entry(zip, model + ".moc3", "MOC3");
            entry(zip, expression + ".exp3.json", "{\"Type\": \"Live2D Expression\", \"Parameters\": []}");
            zip.putNextEntry(new ZipEntry("texture_00.png"));
            zip.write(image(model + "/texture_00.png", 64, 64));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static void entry(ZipOutputStream zip, String name, String content) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(content.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
