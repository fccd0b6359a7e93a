// Part of the restaurant web-service stand-in (see RestaurantServer): customers (login,
// registration and profile, password reminder, activation, logout), testimonials and table
// reservations, stored in memory.
package com.obvanor.quikchik.stub;

import static com.obvanor.quikchik.stub.RestaurantServer.fail;
import static com.obvanor.quikchik.stub.RestaurantServer.find;
import static com.obvanor.quikchik.stub.RestaurantServer.id;
import static com.obvanor.quikchik.stub.RestaurantServer.object;
import static com.obvanor.quikchik.stub.RestaurantServer.ok;
import static com.obvanor.quikchik.stub.RestaurantServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Accounts {
    private Accounts() {
    }

    static JsonObject call(RestaurantServer s, String method, JsonObject p) {
        JsonArray customers = s.db.getAsJsonArray("customers");
        switch (method) {
            case "LoginVerification": {
                for (JsonElement e : customers) {
                    JsonObject c = e.getAsJsonObject();
                    if (str(c, "phone").equals(str(p, "username")) && str(c, "password").equals(str(p, "password"))) {
                        s.rememberToken(object("deviceToken", str(p, "deviceToken"), "customerId", id(c, "customerId")));
                        return ok(publicView(c), "Welcome back, " + str(c, "firstname") + ".");
                    }
                }
                return fail("The phone number or password is wrong.");
            }
            case "addUpdateCustomer":
                return register(customers, p);
            case "getCustomerDetails": {
                JsonObject c = find(customers, "customerId", id(p, "customerId"));
                return c == null ? fail("Unknown customer.") : ok(object("CustomerDetails", publicView(c)), "");
            }
            case "ForgottPassword":
                for (JsonElement e : customers) {
                    if (!str(p, "username").isEmpty() && str(e.getAsJsonObject(), "emailId").equalsIgnoreCase(str(p, "username"))) {
                        return ok(new JsonObject(), "Your password has been sent to " + str(p, "username") + ".");
                    }
                }
                return fail("No customer has this e-mail address.");
            case "CustomerKeyVerification": {
                JsonObject c = find(customers, "customerId", id(p, "customerId"));
                if (c == null || !str(c, "activationKey").equals(str(p, "activationcode"))) {
                    return fail("The activation key is wrong.");
                }
                c.addProperty("isVerified", true);
                return ok(new JsonObject(), "Your account is activated.");
            }
            case "ReSendVerficationCode": {
                JsonObject c = find(customers, "customerId", id(p, "customerId"));
                return c == null ? fail("Unknown customer.") : ok(new JsonObject(), "The activation key was sent to " + str(c, "emailId") + ".");
            }
            case "logout":
                s.deviceTokens.remove(str(p, "deviceToken"));
                return ok(object("Message", "You have been logged out."), "You have been logged out.");
            case "addTestimonial": {
                JsonObject info = p.getAsJsonObject("TestimonialInfo");
                if (str(info, "name").isEmpty() || str(info, "comment").isEmpty()) {
                    return fail("Please enter your name and comment.");
                }
                JsonObject t = info.deepCopy();
                t.addProperty("reviewId", s.db.getAsJsonArray("testimonials").size() + 1);
                t.addProperty("creationdate", RestaurantServer.now("dd/MM/yyyy"));
                s.db.getAsJsonArray("testimonials").add(t);
                return ok(object("message", "Thank you for your testimonial."), "Thank you for your testimonial.");
            }
            case "getTableReservationTimeOfRestaurant_Version1": {
                JsonObject times = s.db.getAsJsonObject("reservationTimes");
                JsonArray list = new JsonArray();
                for (JsonElement time : times.getAsJsonArray(id(p, "weekdays") >= 5 ? "weekend" : "weekday")) {
                    list.add(object("bookingtime", time.getAsString(), "maxpersonlimit", id(times, "maxpersonlimit"),
                            "weekdays", id(p, "weekdays")));
                }
                return ok(object("ReserveTableDetails", list), "");
            }
            case "addTableReservation":
                return reserve(s, p);
            default:
                return Orders.call(s, method, p);
        }
    }

    /** The customer as the app sees it: no password or activation key. */
    private static JsonObject publicView(JsonObject c) {
        JsonObject view = c.deepCopy();
        view.remove("password");
        view.remove("activationKey");
        return view;
    }

    private static JsonObject register(JsonArray customers, JsonObject p) {
        int customerId = id(p, "customerId");
        if (str(p, "firstName").isEmpty() || str(p, "emailId").isEmpty() || str(p, "phone").isEmpty()) {
            return fail("Please enter your name, e-mail and phone.");
        }
        for (JsonElement e : customers) {
            JsonObject other = e.getAsJsonObject();
            if (id(other, "customerId") != customerId
                    && (str(other, "phone").equals(str(p, "phone")) || str(other, "emailId").equalsIgnoreCase(str(p, "emailId")))) {
                return fail("A customer with this phone or e-mail is already registered.");
            }
        }
        JsonObject c = customerId == 0 ? null : find(customers, "customerId", customerId);
        if (c == null) {
            if (str(p, "pass").isEmpty()) {
                return fail("Please enter a password.");
            }
            c = object("customerId", customers.size() + 1, "isVerified", false, "totalRewardPoints", 0,
                    "activationKey", String.valueOf(1000 + customers.size()), "isNewCustomer", true);
            customers.add(c);
        }
        c.addProperty("firstname", str(p, "firstName"));
        c.addProperty("emailId", str(p, "emailId"));
        c.addProperty("phone", str(p, "phone"));
        c.addProperty("loyaltynumber", str(p, "loyaltynumber"));
        if (!str(p, "pass").isEmpty()) {
            c.addProperty("password", str(p, "pass"));
        }
        JsonObject result = object("isRegisterRequired", false, "SocialMediaFlag", id(p, "SocialMediaFlag"));
        result.add("Customer", publicView(c));
        return ok(result, "Your details are saved.");
    }

    private static JsonObject reserve(RestaurantServer s, JsonObject p) {
        for (String key : new String[]{"name", "phone", "email", "bookingdate", "bookingtime"}) {
            if (str(p, key).isEmpty()) {
                return fail("Please fill in " + key + ".");
            }
        }
        if (id(p, "noofperson") < 1 || id(p, "noofperson") > id(s.db.getAsJsonObject("reservationTimes"), "maxpersonlimit")) {
            return fail("Please choose a number of persons we can seat.");
        }
        JsonObject r = p.deepCopy();
        r.addProperty("reservationId", s.reservations.size() + 1);
        s.reservations.add(r);
        return ok(r, "Your table is booked for " + str(p, "noofperson") + " on " + str(p, "bookingdate")
                + " at " + str(p, "bookingtime") + ".");
    }
}
