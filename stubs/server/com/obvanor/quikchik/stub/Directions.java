// Part of the restaurant web-service stand-in (see RestaurantServer): a plain stand-in for Google
// Directions. It answers one route of one leg from the origin to the destination it is given, in
// three straight steps, with distances and durations computed from the coordinates.
package com.obvanor.quikchik.stub;

import static com.obvanor.quikchik.stub.RestaurantServer.object;
import static com.obvanor.quikchik.stub.RestaurantServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

final class Directions {
    private static final int STEPS = 3;
    private static final double KMH = 30;

    private Directions() {
    }

    static String answer(JsonObject query) {
        String[] from = str(query, "origin").split(","), to = str(query, "destination").split(",");
        JsonObject answer = new JsonObject();
        if (from.length != 2 || to.length != 2 || from[0].trim().isEmpty() || to[0].trim().isEmpty()) {
            answer.addProperty("status", "NOT_FOUND");
            answer.add("routes", new JsonArray());
            return answer.toString();
        }
        double lat0 = Double.parseDouble(from[0].trim()), lng0 = Double.parseDouble(from[1].trim());
        double lat1 = Double.parseDouble(to[0].trim()), lng1 = Double.parseDouble(to[1].trim());
        JsonArray steps = new JsonArray();
        double lat = lat0, lng = lng0;
        // Unlike the real service, which follows roads, these steps run along the straight line at
        // a fixed 30 km/h.
        for (int i = 1; i <= STEPS; i++) {
            double nextLat = lat0 + (lat1 - lat0) * i / STEPS, nextLng = lng0 + (lng1 - lng0) * i / STEPS;
            double km = miles(lat, lng, nextLat, nextLng) * 1.609344;
            JsonObject step = object("html_instructions", "Head <b>" + heading(lat, lng, nextLat, nextLng) + "</b>",
                    "distance", object("text", String.format(Locale.UK, "%.1f km", km), "value", Math.round(km * 1000)),
                    "duration", object("text", Math.max(1, Math.round(km / KMH * 60)) + " mins", "value", Math.round(km / KMH * 3600)),
                    "end_location", object("lat", nextLat, "lng", nextLng));
            steps.add(step);
            lat = nextLat;
            lng = nextLng;
        }
        JsonObject leg = new JsonObject();
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        JsonArray routes = new JsonArray();
        routes.add(route);
        answer.addProperty("status", "OK");
        answer.add("routes", routes);
        return answer.toString();
    }

    private static String heading(double lat0, double lng0, double lat1, double lng1) {
        String ns = lat1 > lat0 ? "north" : "south", ew = lng1 > lng0 ? "east" : "west";
        return Math.abs(lat1 - lat0) >= Math.abs(lng1 - lng0) ? ns : ew;
    }

    /** The great-circle distance in miles. */
    static double miles(double lat0, double lng0, double lat1, double lng1) {
        double dLat = Math.toRadians(lat1 - lat0), dLng = Math.toRadians(lng1 - lng0);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat0)) * Math.cos(Math.toRadians(lat1)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
