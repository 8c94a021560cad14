// Stand-in for the app's config server (and, later, the search hosts it reaches): a plain JDK
// HTTP server on 127.0.0.1 that builds its answers from a folder of sample files.
// Settings: system property "standin.port" (default 8089, the port CipherClient names) and
// "standin.data" (default stubs/server-data).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class StandInServer {
    private static final String PACKS = "Backgrounds/packs/";
    private static final String FRONT = "_front";
    private static final Gson GSON = new Gson();
    private static final String IMAGES = "images/";

    private final File root;
    private final HttpServer server;

    private StandInServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // One handler for every path; the search endpoints go into route() beside the config ones.
        server.createContext("/", exchange -> {
            try {
                // The app joins its root, which ends in "/", with "/" + path; a request path that
                // starts with "//" would parse as an authority, so leading slashes go first.
                route(exchange, URI.create(exchange.getRequestURI().toString().replaceFirst("^/+", "/")).getPath().replaceAll("/+", "/").substring(1));
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** Starts the server on the port and data folder of this machine's settings. */
    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer(new File(System.getProperty("standin.data", "stubs/server-data")),
                Integer.parseInt(System.getProperty("standin.port", "8089")));
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    private void route(HttpExchange exchange, String path) throws IOException {
        if (path.equals("Backgrounds/last_update.json")) {
            sendJson(exchange, lastUpdate());
        } else if (path.equals("Backgrounds/data_config.json")) {
            sendJson(exchange, dataConfig());
        } else if (path.startsWith(PACKS) && path.endsWith(".zip")) {
            File pack = new File(root, path.substring(0, path.length() - 4));
            if (!pack.isDirectory()) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, "application/zip", zip(pack));
            }
        } else if (path.equals("search")) {
            send(exchange, 200, "text/html", searchPage(query(exchange).get("q")).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("search/photos")) {
            sendJson(exchange, photoPage(query(exchange)));
        } else {
            File file = new File(root, path);
            if (!file.isFile() || !file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file.toPath()));
            }
        }
    }

    /** The ad config, stamped with the time the packs last changed. */
    private JsonObject lastUpdate() throws IOException {
        JsonObject config;
        try (Reader reader = new FileReader(new File(root, "Backgrounds/ad_config.json"))) {
            config = GSON.fromJson(reader, JsonObject.class);
        }
        long newest = 0;
        for (File pack : packs()) {
            newest = Math.max(newest, pack.lastModified());
            for (File f : pack.listFiles()) newest = Math.max(newest, f.lastModified());
        }
        config.addProperty("last_updated", String.valueOf(newest));
        return config;
    }

    /** One category per pack folder; a pack whose images have "_front" partners is a 3D pack. */
    private JsonObject dataConfig() throws IOException {
        JsonArray categories = new JsonArray();
        long id = 1;
        for (File pack : packs()) {
            Properties props = new Properties();
            try (Reader reader = new FileReader(new File(pack, "pack.properties"))) {
                props.load(reader);
            }
            boolean pro = Boolean.parseBoolean(props.getProperty("pro", "false"));
            boolean is3d = false;
            JsonArray images = new JsonArray();
            for (File f : images(pack)) {
                String name = baseName(f);
                File front = new File(pack, name + FRONT + ".png");
                JsonObject item = new JsonObject();
                item.addProperty("img_name", name);
                item.addProperty("is_pro", pro);
                item.addProperty("isUrl", true);
                item.addProperty("img_back_orig", f.getName());
                item.addProperty("img_back_thumb", PACKS + pack.getName() + "/" + f.getName());
                boolean hasFront = front.isFile();
                if (hasFront) {
                    is3d = true;
                    item.addProperty("image_front_orig", front.getName());
                    item.addProperty("img_front_thumb", PACKS + pack.getName() + "/" + front.getName());
                }
                item.addProperty("image_type", hasFront ? 5 : 3);
                images.add(item);
            }
            JsonObject category = new JsonObject();
            category.addProperty("cId", id++);
            category.addProperty("cName", props.getProperty("name", pack.getName()));
            category.addProperty("3dType", is3d);
            category.addProperty("folderName", pack.getName());
            category.addProperty("adjustType", false);
            category.addProperty("url", PACKS + pack.getName() + ".zip");
            category.add("images", images);
            categories.add(category);
        }
        JsonObject config = new JsonObject();
        config.add("categories", categories);
        return config;
    }

    private File[] packs() {
        return sorted(new File(root, PACKS).listFiles(File::isDirectory));
    }

    /** The pack's background images (fronts are listed with their background). */
    private static File[] images(File pack) {
        return sorted(pack.listFiles((dir, n) -> n.endsWith(".png") && !n.endsWith(FRONT + ".png")));
    }

    /** The pack's images, fronts included, as a zip with flat entry names. */
    private static byte[] zip(File pack) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File f : sorted(pack.listFiles((dir, n) -> n.endsWith(".png")))) {
                zip.putNextEntry(new ZipEntry(f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** The web image search: one ".rg_meta" element per matching image, holding its JSON item. */
    private String searchPage(String query) throws IOException {
        StringBuilder html = new StringBuilder("<html><body>");
        for (File f : matches(query)) {
            BufferedImage image = ImageIO.read(f);
            String name = baseName(f);
            String url = url(f);
            JsonObject item = new JsonObject();
            item.addProperty("id", name);
            item.addProperty("rid", name);
            item.addProperty("pt", name);
            item.addProperty("ity", f.getName().substring(name.length() + 1));
            item.addProperty("ow", String.valueOf(image.getWidth()));
            item.addProperty("oh", String.valueOf(image.getHeight()));
            item.addProperty("tu", url);
            item.addProperty("ou", url);
            item.addProperty("ru", url);
            html.append("<div class=\"rg_meta\">").append(GSON.toJson(item)).append("</div>");
        }
        return html.append("</body></html>").toString();
    }

    /** The photo search API: the asked page of the matching images with their sizes, names and URLs. */
    private JsonObject photoPage(Map<String, String> params) throws IOException {
        File[] all = matches(params.get("query"));
        int perPage = Integer.parseInt(params.getOrDefault("per_page", "10"));
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(all.length, page * perPage); i++) {
            BufferedImage image = ImageIO.read(all[i]);
            String base = baseName(all[i]);
            String[] name = base.split("-", 2);
            String url = url(all[i]);
            JsonObject user = new JsonObject();
            user.addProperty("first_name", name[0]);
            user.addProperty("last_name", name.length > 1 ? name[1] : "");
            JsonObject urls = new JsonObject();
            // Every size key gets the same full-size file here, while the real photo search API
            // serves a differently scaled image for each size.
            for (String size : new String[]{"raw", "full", "regular", "small", "thumb"}) urls.addProperty(size, url);
            JsonObject photo = new JsonObject();
            photo.addProperty("id", base);
            photo.addProperty("width", image.getWidth());
            photo.addProperty("height", image.getHeight());
            photo.add("user", user);
            photo.add("urls", urls);
            results.add(photo);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", all.length);
        answer.addProperty("total_pages", (all.length + perPage - 1) / perPage);
        answer.add("results", results);
        return answer;
    }

    /** The sample images whose names hold every word of the query, in name order. */
    private File[] matches(String query) {
        String[] words = query.trim().toLowerCase(Locale.ROOT).split("\\s+");
        return sorted(new File(root, IMAGES).listFiles((dir, n) -> Arrays.stream(words).allMatch(n.toLowerCase(Locale.ROOT)::contains)));
    }

    /** A folder's listing in name order; a folder that can't be listed holds nothing. */
    private static File[] sorted(File[] files) {
        if (files == null) return new File[0];
        Arrays.sort(files);
        return files;
    }

    /** The file's name without its extension. */
    private static String baseName(File file) {
        return file.getName().substring(0, file.getName().lastIndexOf('.'));
    }

    private String url(File image) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + IMAGES + image.getName();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void sendJson(HttpExchange exchange, JsonObject json) throws IOException {
        send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
