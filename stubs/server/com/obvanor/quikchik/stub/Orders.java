// Part of the restaurant web-service stand-in (see RestaurantServer): delivery addresses and
// charges, the time, reward points and special offers, orders (priced from the menu), payments,
// the order history, reorders and tracking, and shares.
package com.obvanor.quikchik.stub;

import static com.obvanor.quikchik.stub.RestaurantServer.fail;
import static com.obvanor.quikchik.stub.RestaurantServer.find;
import static com.obvanor.quikchik.stub.RestaurantServer.id;
import static com.obvanor.quikchik.stub.RestaurantServer.num;
import static com.obvanor.quikchik.stub.RestaurantServer.object;
import static com.obvanor.quikchik.stub.RestaurantServer.ok;
import static com.obvanor.quikchik.stub.RestaurantServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class Orders {
    private Orders() {
    }

    static JsonObject call(RestaurantServer s, String method, JsonObject p) {
        int customerId = id(p, "customerId");
        switch (method) {
            case "getDeliveryAddress_Version1": {
                JsonArray mine = new JsonArray();
                for (JsonElement a : s.addresses) {
                    if (id(a.getAsJsonObject(), "customerId") == customerId) {
                        mine.add(a);
                    }
                }
                JsonObject result = object("ukdatetime", RestaurantServer.now("dd/MM/yyyy HH:mm"));
                result.add("AddressLists", mine);
                return ok(result, "");
            }
            case "addDeliveryAddresss": {
                JsonObject a = p.getAsJsonObject("DeliveryAddressInfo").deepCopy();
                if (str(a, "address1").isEmpty() || str(a, "zipcode").isEmpty()) {
                    return fail("Please enter the address and its postcode.");
                }
                a.addProperty("deliveryaddressId", s.addresses.size() + 1);
                s.addresses.add(a);
                return ok(a, "The address is saved.");
            }
            case "deleteDeliveryAddress": {
                JsonObject a = find(s.addresses, "deliveryaddressId", id(p, "deliveryaddressId"));
                if (a == null) {
                    return fail("Unknown address.");
                }
                s.addresses.remove(a);
                return ok(object("message", "The address is deleted."), "The address is deleted.");
            }
            case "getDeliveryChargesInfoV1": {
                JsonObject result = object("type", 1, "maxkm", 10);
                result.add("DeliveryCharges", s.db.getAsJsonArray("deliveryCharges"));
                return ok(result, "");
            }
            case "calculateDeliveryChargesV1": {
                JsonObject location = find(s.db.getAsJsonArray("locations"), "locationId", id(p, "locationId"));
                if (location == null || find(s.addresses, "deliveryaddressId", id(p, "addressId")) == null) {
                    return fail("Please choose a delivery address.");
                }
                double amount = num(p, "totalAmount");
                if (amount < num(location, "minimumdeliveryorder")) {
                    return fail(String.format(Locale.UK, "The minimum order for delivery is £%.2f.", num(location, "minimumdeliveryorder")));
                }
                return ok(object("distance", 0, "deliveryCharges", deliveryCharge(s, amount), "taxes", 0), "");
            }
            case "getCurrentTime":
                return ok(object("datetime", RestaurantServer.now("MM/dd/yyyy HH:mm:ss")), "");
            case "checkCustomerRewardPoints": {
                JsonObject c = find(s.db.getAsJsonArray("customers"), "customerId", customerId);
                int points = c == null ? 0 : id(c, "totalRewardPoints"), wanted = id(p, "rewardpoints");
                if (wanted > points) {
                    return fail("You have " + points + " reward points.");
                }
                double discount = Math.min(num(p, "amount"), wanted / num(s.db.getAsJsonObject("restaurant"), "rewardValue"));
                return ok(object("customerId", customerId, "totalrewardpoints", points, "redeemrewardpoints", wanted, "discount", discount), "");
            }
            case "checkSpecialOfferNewVersion": {
                double discount = firstOrderDiscount(s, customerId, num(p, "amount"));
                JsonObject result = object("isfirstOrder", discount > 0 ? 1 : 0, "firstOrder", object("discountType", 1,
                        "discountPercentage", discount > 0 ? num(s.db.getAsJsonObject("restaurant"), "firstOrderDiscount") : 0, "discount", discount));
                result.add("specialOfferDetail", s.db.getAsJsonArray("specialOffers"));
                return ok(result, "");
            }
            case "addOrders":
                return addOrder(s, p);
            case "addPaymentDetail": {
                JsonObject order = find(s.orders, "orderId", id(p, "orderId"));
                if (order == null) {
                    return fail("Unknown order.");
                }
                order.addProperty("paymentstatus", str(p, "paymentstatus"));
                s.payments.add(p);
                return ok(object("orderId", id(order, "orderId"), "paymentstatus", str(p, "paymentstatus")), "The payment status is recorded.");
            }
            case "getOrders": {
                JsonArray mine = new JsonArray();
                for (JsonElement o : s.orders) {
                    JsonObject order = o.getAsJsonObject();
                    if (id(order, "customerId") == customerId) {
                        mine.add(object("orderId", id(order, "orderId"), "orderNo", str(order, "orderNo"),
                                "orderDate", str(order, "orderdate"), "totalAmount", num(order, "totalamount")));
                    }
                }
                return ok(mine, "");
            }
            case "getOrdersInfo":
            case "getReOrdersInfo":
            case "GetLastlocationTrackingofOrder": {
                JsonObject order = find(s.orders, "orderId", id(p, "orderId"));
                if (order == null) {
                    return fail("Unknown order.");
                }
                return ok(method.equals("getOrdersInfo") ? details(order) : method.equals("getReOrdersInfo") ? reorder(s, order) : track(s, order), "");
            }
            case "addFacebookShareOnItem": {
                JsonObject c = find(s.db.getAsJsonArray("customers"), "customerId", id(p, "customerid"));
                int points = c == null ? 0 : id(c, "totalRewardPoints") + 1;
                if (c != null) {
                    c.addProperty("totalRewardPoints", points);
                }
                return ok(object("likecount", 1, "points", 1, "totalrewardpoints", points, "status", "shared"), "Thanks for sharing.");
            }
            default:
                return fail("Unknown method " + method + ".");
        }
    }

    /** A customer's first order gets the restaurant's first-order percentage off. */
    private static double firstOrderDiscount(RestaurantServer s, int customerId, double amount) {
        for (JsonElement o : s.orders) {
            if (id(o.getAsJsonObject(), "customerId") == customerId) {
                return 0;
            }
        }
        return Math.round(amount * num(s.db.getAsJsonObject("restaurant"), "firstOrderDiscount")) / 100.0;
    }

    private static double deliveryCharge(RestaurantServer s, double amount) {
        for (JsonElement e : s.db.getAsJsonArray("deliveryCharges")) {
            JsonObject rule = e.getAsJsonObject();
            if (amount >= num(rule, "fromamount") && amount < num(rule, "toamount")) {
                return num(rule, "charges");
            }
        }
        return 0;
    }

    /** Prices each line from the menu (chosen price and options times quantity) and stores the order. */
    private static JsonObject addOrder(RestaurantServer s, JsonObject p) {
        JsonArray lines = p.has("OrderedItems") ? p.getAsJsonArray("OrderedItems") : new JsonArray();
        if (lines.size() == 0) {
            return fail("Your cart is empty.");
        }
        double items = 0;
        int offerPoints = 0;
        JsonArray stored = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = find(s.db.getAsJsonArray("menuItems"), "menuitemId", id(line, "menuitemId"));
            JsonObject price = item == null ? null : find(item.getAsJsonArray("PriceList"), "typeid", id(line, "typeid"));
            if (price == null) {
                return fail("An item of your cart is no longer on the menu.");
            }
            JsonObject chosen = price.deepCopy();
            JsonArray options = new JsonArray();
            double unit = num(price, "price");
            for (JsonElement o : line.has("OptionList") ? line.getAsJsonArray("OptionList") : new JsonArray()) {
                JsonObject option = find(price.getAsJsonArray("OptionList"), "typeid", id(o.getAsJsonObject(), "typeid"));
                if (option != null) {
                    unit += num(option, "price");
                    options.add(option);
                }
            }
            chosen.add("OptionList", options);
            // a redeemed offer's item is paid with reward points
            offerPoints += id(line, "redeempoint");
            double total = id(line, "redeempoint") > 0 ? 0 : Math.round(unit * id(line, "qty") * 100) / 100.0;
            items += total;
            stored.add(object("menuitemId", id(item, "menuitemId"), "catId", id(item, "catId"), "itemname", str(item, "menuItemName"),
                    "description", str(item, "description"), "qty", id(line, "qty"), "totalprice", total, "price", chosen,
                    "isavailable", item.get("instock").getAsBoolean()));
        }
        boolean delivery = "delivery".equals(str(p, "ordertype"));
        JsonObject location = find(s.db.getAsJsonArray("locations"), "locationId", id(p, "locationId"));
        if (location == null) {
            return fail("Please choose a store.");
        }
        if (delivery && items < num(location, "minimumdeliveryorder")) {
            return fail(String.format(Locale.UK, "The minimum order for delivery is £%.2f.", num(location, "minimumdeliveryorder")));
        }
        if (delivery && find(s.addresses, "deliveryaddressId", id(p, "addressId")) == null) {
            return fail("Please choose a delivery address.");
        }
        JsonObject customer = find(s.db.getAsJsonArray("customers"), "customerId", id(p, "customerId"));
        int points = id(p, "redeempoints") + offerPoints;
        if (customer == null || points > id(customer, "totalRewardPoints")) {
            return fail("You do not have these reward points.");
        }
        customer.addProperty("totalRewardPoints", id(customer, "totalRewardPoints") - points);
        double charge = delivery ? deliveryCharge(s, items) : 0, tip = 0;
        double discount = firstOrderDiscount(s, id(customer, "customerId"), items);
        double discountPer = discount > 0 ? num(s.db.getAsJsonObject("restaurant"), "firstOrderDiscount") : 0;
        double redeem = Math.min(items, id(p, "redeempoints") / num(s.db.getAsJsonObject("restaurant"), "rewardValue"));
        double total = Math.round((items + charge - discount - redeem + tip) * 100) / 100.0;
        int orderId = s.orders.size() + 1;
        boolean card = "card".equals(str(p, "paymentmode"));
        JsonObject order = object("orderId", orderId, "orderNo", "QC" + (1000 + orderId), "customerId", id(p, "customerId"),
                "locationId", id(location, "locationId"), "orderdate", RestaurantServer.now("dd/MM/yyyy"),
                "ordertime", id(p, "isOrderAsap") == 1 ? RestaurantServer.now("HH:mm") : str(p, "ordertime"),
                "ordertype", str(p, "ordertype"), "paymentmode", str(p, "paymentmode"), "addressId", id(p, "addressId"),
                "deliveryCharges", charge, "discountAmt", discount, "discountPer", discountPer, "redeemDiscount", redeem,
                "redeempoints", points, "driverTip", tip, "totalamount", total, "paymentstatus", card ? "pending" : "cash");
        order.add("items", stored);
        s.orders.add(order);
        return ok(object("orderId", String.valueOf(orderId), "orderNo", str(order, "orderNo"), "orderdate", str(order, "orderdate"),
                "totalamount", String.valueOf(total), "paymenturl", card ? RestaurantServer.payUrl(orderId) : "",
                "message", "Thank you! Your order " + str(order, "orderNo") + " is placed."), "Your order is placed.");
    }

    private static JsonObject details(JsonObject order) {
        JsonArray items = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject line = e.getAsJsonObject();
            items.add(object("itemname", str(line, "itemname"), "qty", id(line, "qty"), "totalprice", num(line, "totalprice"),
                    "deliveryCharges", num(order, "deliveryCharges"), "cardCharge", 0,
                    "discount", String.format(Locale.US, "%.2f", num(order, "redeemDiscount")), "redeempoints", id(order, "redeempoints")));
        }
        JsonObject result = object("discountAmt", num(order, "discountAmt"), "discountPer", num(order, "discountPer"),
                "driverTip", num(order, "driverTip"),
                "orderStatusHistory", object("orderNo", str(order, "orderNo"), "yoyoContactDate", str(order, "orderdate"),
                        "contacttime", str(order, "ordertime"), "status", str(order, "paymentstatus")));
        result.add("orderedItems", items);
        return result;
    }

    private static JsonObject reorder(RestaurantServer s, JsonObject order) {
        JsonArray items = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject line = e.getAsJsonObject();
            JsonArray prices = new JsonArray();
            prices.add(line.get("price"));
            JsonObject item = object("locationId", id(order, "locationId"), "orderitemId", id(line, "menuitemId"), "catId", id(line, "catId"),
                    "itemname", str(line, "itemname"), "description", str(line, "description"), "qty", id(line, "qty"),
                    "isavailable", line.get("isavailable").getAsBoolean());
            item.add("priceList", prices);
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("orderedItems", items);
        return result;
    }

    /**
     * The stand-in geocodes no address: the customer is placed a fixed step north-east of the store
     * and the driver half way between them.
     */
    private static JsonObject track(RestaurantServer s, JsonObject order) {
        JsonObject location = find(s.db.getAsJsonArray("locations"), "locationId", id(order, "locationId"));
        double lat = num(location, "latitude"), lng = num(location, "longitude");
        return object("locationLatitude", lat, "locationLongitude", lng, "customerLatitude", lat + 0.01, "customerLongitude", lng + 0.01,
                "lastTrack", object("orderId", id(order, "orderId"), "latitude", lat + 0.005, "longitude", lng + 0.005, "updatedOn", RestaurantServer.now("HH:mm")));
    }
}
