/*
 * Each request must be a POST with the configured apiKey header and a JSON body, and is routed by
 * the path after /{context}/rest/; other requests get a 405, 401 or 400 text answer. A client must
 * first post to sessions, then to sessions/{id}/tokens, which stores the token's fields and type
 * and answers with its form and action urls. Posting to the action url, tokens/{id}, answers
 * according to that type. Added patients get counter-based pseudonyms keyed by name and birthdate,
 * and their consents are stored per study. Each added patient queues a notification, which
 * getNotifications marks SENT and confirmNotification removes.
 */
package org.dalsavik.ttp.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the TTP dispatcher server, which can't be had here. It is not the real server: it
 * keeps sessions, tokens, pseudonyms, consents and notifications in memory and computes each answer
 * from the request, in the shapes the client library reads. Requests are served one at a time.
 */
public class TtpServerStandIn {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final String context;
    private final String apiKey;

    private final Set<String> sessions = new HashSet<>();
    /** token id to the token request's data.fields, with the token's type under "type" */
    private final Map<String, JSONObject> tokens = new HashMap<>();
    /** source key to pseudonym */
    private final Map<String, String> pseudonyms = new HashMap<>();
    /** pseudonyms of the patients added */
    private final Set<String> patients = new HashSet<>();
    /** study id and pseudonym to the processType of the last consent stored */
    private final Map<String, String> consents = new HashMap<>();
    /** open notifications, oldest first */
    private final List<JSONObject> notifications = new ArrayList<>();
    private int notificationCount;

    private TtpServerStandIn(int port, String context, String apiKey) throws IOException {
        this.context = context;
        this.apiKey = apiKey;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/" + context + "/rest/", this::handle);
        server.start();
    }

    /**
     * Starts the stand-in on the port (0 takes a free one), serving /{context}/rest/.
     */
    public static TtpServerStandIn start(int port, String context, String apiKey) throws IOException {
        return new TtpServerStandIn(port, context, apiKey);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Arguments, each optional: port, context, apiKey; else the system properties ttp.stub.port,
     * ttp.client.context and ttp.client.apiKey; else 8080, ttp and test.
     */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("ttp.stub.port", "8080"));
        String context = args.length > 1 ? args[1] : System.getProperty("ttp.client.context", "ttp");
        String apiKey = args.length > 2 ? args[2] : System.getProperty("ttp.client.apiKey", "test");
        TtpServerStandIn standIn = start(port, context, apiKey);
        System.out.println("TTP server stand-in on http://localhost:" + standIn.getPort() + "/" + context + "/rest");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        System.out.println(exchange.getRequestMethod() + " " + path + " " + body);
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "only POST is served");
            } else if (!apiKey.equals(exchange.getRequestHeaders().getFirst("apiKey"))) {
                send(exchange, 401, "wrong apiKey");
            } else {
                route(exchange, path.substring(("/" + context + "/rest/").length()).split("/"), new JSONObject(body));
            }
        } catch (JSONException e) {
            send(exchange, 400, "bad request: " + e.getMessage());
        }
    }

    private void route(HttpExchange exchange, String[] parts, JSONObject request) throws IOException, JSONException {
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + context;
        if (parts.length == 1 && parts[0].equals("sessions")) {
            String sessionId = "s" + (sessions.size() + 1);
            sessions.add(sessionId);
            send(exchange, 201, new JSONObject().put("sessionId", sessionId).put("uri", base + "/rest/sessions/" + sessionId));
        } else if (parts.length == 3 && parts[0].equals("sessions") && parts[2].equals("tokens")) {
            if (!sessions.contains(parts[1])) {
                send(exchange, 404, "unknown session " + parts[1]);
                return;
            }
            String tokenId = "t" + (tokens.size() + 1);
            JSONObject fields = request.getJSONObject("data").getJSONObject("fields");
            tokens.put(tokenId, fields.put("type", request.getString("type")));
            JSONObject call = new JSONObject()
                    .put("form", new JSONObject().put("url", base + "/html/" + request.getString("type") + "?tokenId=" + tokenId).put("method", "GET"))
                    .put("action", new JSONObject().put("url", base + "/rest/tokens/" + tokenId).put("method", "POST"));
            send(exchange, 201, new JSONObject().put("tokenId", tokenId).put("uri", base + "/rest/sessions/" + parts[1] + "/tokens/" + tokenId).put("call", call));
        } else if (parts.length == 2 && parts[0].equals("tokens")) {
            JSONObject token = tokens.get(parts[1]);
            if (token == null) {
                send(exchange, 404, "unknown token " + parts[1]);
                return;
            }
            JSONObject answer = action(token, request);
            if (answer == null) {
                send(exchange, 400, "a " + token.getString("type") + " token has no action");
            } else {
                send(exchange, 200, answer);
            }
        } else {
            send(exchange, 404, "not found");
        }
    }

    /**
     * Answers a post to a token's action url by the token's type; null for a type with no action.
     */
    private JSONObject action(JSONObject token, JSONObject request) throws JSONException {
        String type = token.getString("type");
        String study = token.optString("study_id");
        JSONArray in = request.optJSONArray("patients");
        JSONObject options = request.optJSONObject("options") != null ? request.getJSONObject("options") : new JSONObject();
        JSONArray out = new JSONArray();
        switch (type) {
        case "addPatient":
            for (int i = 0; i < in.length(); i++) {
                JSONObject entry = in.getJSONObject(i);
                String psn = addPatient(entry, study);
                notifications.add(new JSONObject().put("notificationId", "n" + ++notificationCount)
                        .put("study_id", study).put("targetId", psn).put("targetIdType", token.optString("targetIdType"))
                        .put("type", "addPatient").put("creationDate", LocalDateTime.now().format(DATE_TIME)).put("state", "NEW"));
                out.put(new JSONObject().put("index", entry.getString("index")).put("targetId", psn).put("tentative", false));
            }
            return new JSONObject().put("psnList", out);
        case "addConsentByPatient":
            for (int i = 0; i < in.length(); i++) {
                JSONObject entry = in.getJSONObject(i);
                JSONObject patient = new JSONObject(entry.getJSONObject("patient").toString()).put("index", entry.getString("index"));
                JSONArray identifier = patient.optJSONArray("identifier") != null ? patient.getJSONArray("identifier") : new JSONArray();
                identifier.put(new JSONObject().put("id", addPatient(entry, study)).put("domain", study).put("name", "psn"));
                out.put(patient.put("identifier", identifier));
            }
            return new JSONObject().put("patients", out);
        case "getConsentStatus":
        case "queryLegitimationStatus":
            boolean unknownDeclined = options.optBoolean("unkownStateIsConsideredAsDeclined", true);
            for (int i = 0; i < in.length(); i++) {
                JSONObject entry = in.getJSONObject(i);
                String psn = entry.getJSONObject("patientIdentifier").getString("id");
                String status = patients.contains(psn) ? status(consents.get(study + "|" + psn)) : null;
                if (type.equals("queryLegitimationStatus")) {
                    entry.put("isConsented", "consent".equals(status) || !unknownDeclined && (status == null || status.equals("noConsent")));
                } else if (status == null) {
                    entry.put("errorCode", "PATIENT_NOT_FOUND");
                } else {
                    entry.put("consentStatusType", status);
                }
                out.put(entry);
            }
            return new JSONObject().put("patients", out);
        case "requestPSN":
            for (int i = 0; i < in.length(); i++) {
                JSONObject entry = in.getJSONObject(i);
                String source = entry.has("patientIdentifier") ? entry.getJSONObject("patientIdentifier").getString("id") : entry.getString("tempId");
                out.put(new JSONObject().put("index", entry.optString("index")).put("tempId", entry.optString("tempId"))
                        .put("targetId", pseudonym(token.optString("targetIdType") + "|" + source)));
            }
            return new JSONObject().put("patients", out);
        case "managePatient":
            for (int i = 0; i < in.length(); i++) {
                JSONObject entry = in.getJSONObject(i);
                out.put(new JSONObject().put("index", entry.getString("index")).put("targetId", addPatient(entry, study)));
            }
            return new JSONObject().put("patients", out);
        case "getNotifications":
            String state = options.optString("state", "ALL");
            int limit = options.optInt("limit", Integer.MAX_VALUE);
            for (JSONObject notification : notifications) {
                if (out.length() < limit && (state.equals("ALL") || state.equals(notification.getString("state")))) {
                    out.put(new JSONObject(notification.toString()));
                    notification.put("state", "SENT");
                }
            }
            return new JSONObject().put("notifications", out);
        case "confirmNotification":
            String notificationId = request.getString("notificationId");
            JSONObject answer = new JSONObject().put("notificationId", notificationId);
            if (!notifications.removeIf(n -> n.optString("notificationId").equals(notificationId))) {
                answer.put("errorCode", "NOTIFICATION_NOT_FOUND");
            }
            return answer;
        default:
            return null;
        }
    }

    /**
     * Registers the entry's patient under its pseudonym and stores the consents sent with it for
     * the study. The same first name, last name and birthdate always give the same pseudonym.
     */
    private String addPatient(JSONObject entry, String study) throws JSONException {
        JSONObject patient = entry.getJSONObject("patient");
        String psn = pseudonym("patient|" + patient.optString("firstName") + "|" + patient.optString("lastName") + "|" + patient.optString("birthdate"));
        patients.add(psn);
        JSONArray sent = entry.optJSONArray("consents");
        for (int i = 0; sent != null && i < sent.length(); i++) {
            consents.put(study + "|" + psn, sent.getJSONObject(i).getString("processType"));
        }
        return psn;
    }

    private String pseudonym(String source) {
        return pseudonyms.computeIfAbsent(source, s -> String.format("PSN%06d", pseudonyms.size() + 1));
    }

    /**
     * The consent status that the processType of the last consent stored gives.
     */
    private static String status(String processType) {
        if (processType == null) {
            return "noConsent";
        }
        switch (processType) {
        case "addConsent":
            return "consent";
        case "revocation":
        case "refusal":
            return processType;
        default:
            return "noConsent";
        }
    }

    private static void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof JSONObject ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
