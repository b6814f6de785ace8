/*
 * Stands in for Amazon DynamoDB: a small in-memory server on 127.0.0.1 speaking the DynamoDB JSON
 * protocol (POST, X-Amz-Target DynamoDB_20120810.Operation) for the requests the DynamoDB mapper
 * sends for this app: UpdateItem (save), GetItem (load), Query on the hash key with an equality
 * FilterExpression, and DeleteItem. A table exists on first use; its key attributes are the ones
 * the requests' Key names. Attribute values are kept exactly as sent.
 */
package com.prirovia.stubs;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class LocalDynamoDb {

    private final HttpServer server;

    /** Items of each table, each under the text of its key. */
    private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();

    /** Key attribute names of each table, as the requests' Key names them. */
    private final Map<String, Set<String>> keyNames = new HashMap<>();

    /**
     * Starts the server on 127.0.0.1 at the given port, or at a free one for 0.
     */
    public LocalDynamoDb(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server at the port of the Endpoint that res/raw/awsconfiguration.json names
     * beside the mapper's Region, where AwsUtils points the DynamoDB client.
     */
    public static LocalDynamoDb start(Context context) throws IOException {
        String endpoint = new AWSConfiguration(context).optJsonObject("DynamoDBObjectMapper").optString("Endpoint");
        // The port is fixed, so test runs in other processes on this machine take turns on it.
        for (long end = System.currentTimeMillis() + 300000; ; ) {
            try {
                return new LocalDynamoDb(URI.create(endpoint).getPort());
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interrupted) {
                    throw new IOException(interrupted);
                }
            }
        }
    }

    /**
     * The endpoint to point a DynamoDB client at.
     */
    public String getEndpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private volatile boolean failing;

    /**
     * From now on answers every request with an error, as a store that fails would.
     */
    public void fail() {
        failing = true;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String target = exchange.getRequestHeaders().getFirst("X-Amz-Target");
        JsonObject request = new JsonParser().parse(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        int status = 200;
        JsonObject response;
        try {
            if (failing) {
                throw new DynamoDbException("ValidationException", "The store failed");
            }
            synchronized (this) {
                response = answer(target.substring(target.indexOf('.') + 1), request);
            }
        } catch (DynamoDbException e) {
            status = 400;
            response = new JsonObject();
            response.addProperty("__type", "com.amazonaws.dynamodb.v20120810#" + e.type);
            response.addProperty("message", e.getMessage());
        }
        byte[] body = response.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/x-amz-json-1.0");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonObject answer(String operation, JsonObject request) throws DynamoDbException {
        String table = request.get("TableName").getAsString();
        Map<String, JsonObject> items = tables.computeIfAbsent(table, name -> new HashMap<>());
        JsonObject key = request.getAsJsonObject("Key");
        if (key != null) {
            keyNames.put(table, key.keySet());
        }
        JsonObject response = new JsonObject();
        switch (operation) {
            case "GetItem": {
                JsonObject item = items.get(keyText(key));
                if (item != null) {
                    response.add("Item", item);
                }
                return response;
            }
            case "UpdateItem": {
                JsonObject item = items.get(keyText(key));
                if (item == null) {
                    item = key.deepCopy();
                }
                for (Map.Entry<String, JsonElement> update : request.getAsJsonObject("AttributeUpdates").entrySet()) {
                    JsonObject change = update.getValue().getAsJsonObject();
                    if (change.has("Action") && change.get("Action").getAsString().equals("DELETE")) {
                        item.remove(update.getKey());
                    } else {
                        item.add(update.getKey(), change.get("Value"));
                    }
                }
                items.put(keyText(key), item);
                if (request.has("ReturnValues") && request.get("ReturnValues").getAsString().equals("ALL_NEW")) {
                    response.add("Attributes", item);
                }
                return response;
            }
            case "DeleteItem":
                items.remove(keyText(key));
                return response;
            case "Query":
                return query(table, items, request);
            default:
                throw new DynamoDbException("UnknownOperationException", "Unsupported operation " + operation);
        }
    }

    /**
     * The items whose key attributes equal the KeyConditions' values and that pass the
     * FilterExpression, in the order of the remaining key attribute (the range key).
     */
    private JsonObject query(String table, Map<String, JsonObject> items, JsonObject request) throws DynamoDbException {
        JsonObject conditions = request.getAsJsonObject("KeyConditions");
        List<JsonObject> found = new ArrayList<>();
        int scanned = 0;
        for (JsonObject item : items.values()) {
            boolean matches = true;
            for (Map.Entry<String, JsonElement> condition : conditions.entrySet()) {
                JsonObject test = condition.getValue().getAsJsonObject();
                if (!test.get("ComparisonOperator").getAsString().equals("EQ")) {
                    throw new DynamoDbException("ValidationException", "Unsupported key condition " + test);
                }
                matches &= same(item.get(condition.getKey()), test.getAsJsonArray("AttributeValueList").get(0));
            }
            if (matches) {
                scanned++;
                if (!request.has("FilterExpression") || passes(item, request)) {
                    found.add(item);
                }
            }
        }
        for (String name : keyNames.getOrDefault(table, Collections.<String>emptySet())) {
            if (!conditions.has(name)) {
                found.sort((a, b) -> compare(a.get(name), b.get(name)));
            }
        }
        if (request.has("ScanIndexForward") && !request.get("ScanIndexForward").getAsBoolean()) {
            Collections.reverse(found);
        }
        JsonArray list = new JsonArray();
        for (JsonObject item : found) {
            list.add(item);
        }
        JsonObject response = new JsonObject();
        response.add("Items", list);
        response.addProperty("Count", found.size());
        response.addProperty("ScannedCount", scanned);
        return response;
    }

    /**
     * Evaluates a FilterExpression of the form "operand = operand", where an operand is a #name
     * or plain attribute name, or a :value.
     */
    private static boolean passes(JsonObject item, JsonObject request) throws DynamoDbException {
        String[] sides = request.get("FilterExpression").getAsString().split("=");
        if (sides.length != 2) {
            throw new DynamoDbException("ValidationException", "Unsupported filter expression");
        }
        return same(operand(sides[0].trim(), item, request), operand(sides[1].trim(), item, request));
    }

    private static JsonElement operand(String token, JsonObject item, JsonObject request) {
        if (token.startsWith(":")) {
            return request.getAsJsonObject("ExpressionAttributeValues").get(token);
        }
        if (token.startsWith("#")) {
            token = request.getAsJsonObject("ExpressionAttributeNames").get(token).getAsString();
        }
        return item.get(token);
    }

    /**
     * Whether two typed values are equal; numbers compare by value.
     */
    private static boolean same(JsonElement a, JsonElement b) {
        if (a == null || b == null) {
            return false;
        }
        if (a.getAsJsonObject().has("N") && b.getAsJsonObject().has("N")) {
            return compare(a, b) == 0;
        }
        return a.equals(b);
    }

    /**
     * Orders two key values: numbers by value, strings by their text.
     */
    private static int compare(JsonElement a, JsonElement b) {
        if (a.getAsJsonObject().has("N")) {
            return new BigDecimal(a.getAsJsonObject().get("N").getAsString())
                    .compareTo(new BigDecimal(b.getAsJsonObject().get("N").getAsString()));
        }
        return a.toString().compareTo(b.toString());
    }

    /**
     * The key's attributes in name order, as text.
     */
    private static String keyText(JsonObject key) {
        Map<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> attribute : key.entrySet()) {
            sorted.put(attribute.getKey(), attribute.getValue().toString());
        }
        return sorted.toString();
    }

    /**
     * An error as DynamoDB returns it: HTTP 400 with the error type and message.
     */
    private static class DynamoDbException extends Exception {
        final String type;

        DynamoDbException(String type, String message) {
            super(message);
            this.type = type;
        }
    }
}
