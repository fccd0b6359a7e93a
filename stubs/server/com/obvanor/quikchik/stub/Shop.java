// Part of the restaurant web-service stand-in (see RestaurantServer): stores, menu, favourites,
// offers and notifications, read from the seeded store.
package com.obvanor.quikchik.stub;

import static com.obvanor.quikchik.stub.RestaurantServer.find;
import static com.obvanor.quikchik.stub.RestaurantServer.id;
import static com.obvanor.quikchik.stub.RestaurantServer.num;
import static com.obvanor.quikchik.stub.RestaurantServer.object;
import static com.obvanor.quikchik.stub.RestaurantServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Shop {
    private Shop() {
    }

    /** The stores with their distance from the position sent; nearest first when geofencing. */
    static JsonArray locations(RestaurantServer s, JsonObject p) {
        double lat = num(p, "latitude"), lng = num(p, "longitude");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("locations")) {
            JsonObject location = e.getAsJsonObject().deepCopy();
            if (lat != 0 || lng != 0) {
                location.addProperty("distance", Directions.miles(lat, lng, num(location, "latitude"), num(location, "longitude")));
            }
            list.add(location);
        }
        if (id(p, "isGeoFancing") == 1) {
            list.sort(Comparator.comparingDouble(l -> num(l, "distance")));
        }
        JsonArray result = new JsonArray();
        list.forEach(result::add);
        return result;
    }

    /** The items of the last category of the path sent, with the prices of the location sent. */
    static JsonArray menu(RestaurantServer s, JsonObject p) {
        String[] path = str(p, "categories").split(",");
        int catId = path[path.length - 1].isEmpty() ? -1 : Integer.parseInt(path[path.length - 1].trim());
        int locationId = id(p, "locationId");
        JsonArray result = new JsonArray();
        for (JsonElement e : s.db.getAsJsonArray("menuItems")) {
            JsonObject item = e.getAsJsonObject();
            if (id(item, "catId") != catId) {
                continue;
            }
            JsonArray prices = new JsonArray();
            for (JsonElement price : item.getAsJsonArray("PriceList")) {
                int at = id(price.getAsJsonObject(), "locationId");
                if (locationId == 0 || at == 0 || at == locationId) {
                    prices.add(price);
                }
            }
            if (prices.size() > 0) {
                JsonObject copy = withFavourite(s, item, id(p, "customerId"));
                copy.add("PriceList", prices);
                result.add(copy);
            }
        }
        return result;
    }

    static JsonObject withFavourite(RestaurantServer s, JsonObject item, int customerId) {
        JsonObject copy = item.deepCopy();
        copy.addProperty("isFavoriteMenu", s.favourites.getOrDefault(customerId, new ArrayList<>()).contains(id(item, "menuitemId")));
        return copy;
    }

    static JsonArray favourites(RestaurantServer s, int customerId) {
        JsonArray result = new JsonArray();
        for (int menuitemId : s.favourites.getOrDefault(customerId, new ArrayList<>())) {
            JsonObject item = find(s.db.getAsJsonArray("menuItems"), "menuitemId", menuitemId);
            result.add(object("menuitemid", menuitemId, "customerid", customerId, "sortorder", result.size(),
                    "menuItemName", str(item, "menuItemName"), "description", str(item, "description")));
        }
        return result;
    }

    /** The store's offers and the menu items each offer gives. */
    static JsonObject offers(RestaurantServer s, int locationId) {
        JsonObject location = find(s.db.getAsJsonArray("locations"), "locationId", locationId);
        JsonArray offers = location != null && location.has("offerList") ? location.getAsJsonArray("offerList") : new JsonArray();
        JsonArray items = new JsonArray(), withItems = new JsonArray();
        for (JsonElement e : offers) {
            JsonObject offer = e.getAsJsonObject().deepCopy();
            JsonArray ids = s.db.getAsJsonObject("offerItems").getAsJsonArray(String.valueOf(id(offer, "offerId")));
            JsonArray offerItems = new JsonArray();
            for (JsonElement menuitemId : ids == null ? new JsonArray() : ids) {
                offerItems.add(find(s.db.getAsJsonArray("menuItems"), "menuitemId", menuitemId.getAsInt()));
            }
            offer.add("offerItems", offerItems);
            items.addAll(offerItems);
            withItems.add(offer);
        }
        JsonObject result = new JsonObject();
        result.add("OfferLists", withItems);
        result.add("MenuitemList", items);
        return result;
    }

    /** One page of notifications: those after lastId, at most pagesize. */
    static JsonObject notifications(RestaurantServer s, JsonObject p) {
        JsonArray all = s.db.getAsJsonArray("notifications");
        int lastId = id(p, "lastId"), size = Math.max(1, id(p, "pagesize"));
        JsonArray page = new JsonArray();
        for (int i = lastId; i < all.size() && page.size() < size; i++) {
            page.add(object("id", i + 1, "message", str(all.get(i).getAsJsonObject(), "message"), "isactive", true,
                    "creationdate", RestaurantServer.now("dd/MM/yyyy")));
        }
        JsonObject result = object("badgecount", all.size(), "totalCount", all.size());
        result.add("NotificatioList", page);
        return result;
    }
}
