// Stand-in for the restaurant's web service, which cannot be had here: a small working replacement
// written from the app's models. It keeps an in-memory store seeded from stubs/server/seed.json and
// answers every method the app calls in the service's envelope {"status": 1|0, "message", "result"}.
// Two outside services get plain stand-ins here too: Google Directions (reached through the test
// JVM's http.proxyHost setting; one leg computed from the origin and destination) and the payment
// page behind an order's paymenturl (billing: it always answers unpaid).
// Run alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.obvanor.quikchik.stub.RestaurantServer
package com.obvanor.quikchik.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RestaurantServer {
    public static final int PORT = 18027;
    private static final String BASE = "http://127.0.0.1:" + PORT + "/";

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    /** The store: the seed, changed by what the app writes. */
    public final JsonObject db;
    public final JsonArray orders = new JsonArray();
    public final JsonArray reservations = new JsonArray();
    public final JsonArray payments = new JsonArray();
    public final Map<String, JsonObject> deviceTokens = new HashMap<>();
    public final Map<Integer, List<Integer>> favourites = new HashMap<>();
    public final JsonArray addresses = new JsonArray();

    public RestaurantServer(int port) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        new RestaurantServer(PORT);
        System.out.println("Restaurant service stand-in on " + BASE);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        String answer;
        String type = "application/json";
        try {
            if (host != null && host.startsWith("maps.googleapis.com")) {
                answer = Directions.answer(query(uri.getRawQuery()));
            } else if (uri.getPath().startsWith("/payment")) {
                type = "text/html";
                answer = paymentPage(query(uri.getRawQuery()));
            } else {
                answer = call(uri.getPath().substring(1), params(exchange)).toString();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = fail("The service could not handle the request: " + e).toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- requests and answers

    private static JsonObject params(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
            return JsonParser.parseString(body).getAsJsonObject();
        }
        return query(body);
    }

    static JsonObject query(String text) {
        JsonObject params = new JsonObject();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static double num(JsonObject o, String key) {
        String value = str(o, key).trim();
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    static int id(JsonObject o, String key) {
        return (int) num(o, key);
    }

    static JsonObject ok(JsonElement result, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("message", message);
        answer.add("result", result);
        return answer;
    }

    static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("message", message);
        return answer;
    }

    static JsonObject object(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], new Gson().toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    private JsonArray array(String name) {
        return db.getAsJsonArray(name);
    }

    static JsonObject find(JsonArray items, String key, int value) {
        for (JsonElement item : items) {
            if (id(item.getAsJsonObject(), key) == value) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.UK).format(new Date());
    }

    // ---------------------------------------------------------------- the service's methods

    /** One request at a time changes the store. */
    synchronized JsonObject call(String method, JsonObject p) {
        if (id(p, "restaurantId") != 27 && !method.equals("getOrdersInfo") && !method.equals("getReOrdersInfo")
                && !method.equals("GetLastlocationTrackingofOrder") && !method.equals("deleteDeliveryAddress")) {
            return fail("Unknown restaurant.");
        }
        switch (method) {
            case "getAppMessages":
                return ok(array("appMessages"), "");
            case "getRestaurantAllInfo":
                return ok(db.get("restaurant"), "");
            case "CheckAppVersion": {
                JsonObject version = db.getAsJsonObject("version").deepCopy();
                rememberToken(p);
                version.addProperty("badgCount", String.valueOf(array("notifications").size()));
                return ok(version, "");
            }
            case "getLocationInfoV1":
                return ok(Shop.locations(this, p), "");
            case "getMenuCategory_Version1":
                return ok(array("categories"), "");
            case "getAllMenuItems_Version2":
                return ok(Shop.menu(this, p), "");
            case "getMenuItemDetails_Version2": {
                JsonObject item = find(array("menuItems"), "menuitemId", id(p, "menuitemId"));
                return item == null ? fail("This item is no longer on the menu.") : ok(Shop.withFavourite(this, item, id(p, "customerId")), "");
            }
            case "getMenuItemFavorite_Version1":
                return ok(Shop.favourites(this, id(p, "customerId")), "");
            case "addFavorite":
                favourites.computeIfAbsent(id(p, "customerId"), k -> new ArrayList<>()).add(id(p, "menuItemId"));
                return ok(new JsonObject(), "Added to your favourites.");
            case "DeleteFavorite":
                favourites.getOrDefault(id(p, "customerId"), new ArrayList<>()).remove(Integer.valueOf(id(p, "menuitemId")));
                return ok(object("message", "Removed from your favourites."), "Removed from your favourites.");
            case "getRestaurantOffers":
                return ok(Shop.offers(this, id(p, "LocationId")), "");
            case "getGalleryOfRestaurant":
                return ok(array("gallery"), "");
            case "getTestimonialOfRestaurant":
                return ok(array("testimonials"), "");
            case "getNotification":
                return ok(Shop.notifications(this, p), "");
            case "UpdateDeviceToken":
                rememberToken(p);
                return ok(new JsonObject(), "Device token updated.");
            default:
                return Accounts.call(this, method, p);
        }
    }

    void rememberToken(JsonObject p) {
        deviceTokens.put(str(p, "deviceToken"), object("customerId", id(p, "customerId"), "deviceModel", str(p, "deviceModel")));
    }

    private String paymentPage(JsonObject p) {
        JsonObject order = find(orders, "orderId", id(p, "orderId"));
        if (order == null) {
            return "<html><body>Unknown order.</body></html>";
        }
        boolean paid = takesPayment(order);
        order.addProperty("paymentstatus", paid ? "paid" : "unpaid");
        String back = BASE + (paid ? "payment/paid" : "payment/cancelled") + "?orderId=" + id(order, "orderId");
        return "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + back + "\"></head><body>Order "
                + str(order, "orderNo") + (paid ? ": paid." : ": payment not taken.") + " <a href=\"" + back + "\">Back to the app</a></body></html>";
    }

    /** Billing stand-in: it takes no payment, so every order's page answers unpaid. */
    protected boolean takesPayment(JsonObject order) {
        return false;
    }

    static String payUrl(int orderId) {
        return BASE + "payment?orderId=" + orderId;
    }
}
