/*
 * Stand-in for the ANNA platform, for the tests and for trying the library on this machine: not the real service.
 * It answers, on 127.0.0.1, the endpoints that center.anna.* calls, for one company (its hash and its two 3DES keys),
 * with the same protocol as the clients: form fields sealed with the encryption key under the ANNAEXEC vector, the
 * company HASH in clear, answers sealed (answer + vector + new vector) and a wrong HASH answered in plain text.
 * Departments, channels and messenger requests come from stubs/anna-platform.json; users and sent notifications
 * live in memory.
 *
 * Start: AnnaPlatformStandIn PORT COMPANY_HASH ENCRYPTION_KEY DECRYPTION_KEY
 */
package annaplatform;

import static java.nio.charset.StandardCharsets.UTF_8;

import center.anna.utils.AnnaEncryption;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class AnnaPlatformStandIn {
    private static final Path DATA = Path.of("stubs", "anna-platform.json");
    private static final DateTimeFormatter FILTER_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private record User(String userId, String userName, String startService, String docType, String docValue, boolean active) { }

    private final HttpServer server;
    private final String companyHash;
    private final String encryptionKey;
    private final String decryptionKey;
    private final JsonObject data;
    private final Map<String, User> users = new HashMap<>();
    private final Map<Integer, JsonObject> sentNotifications = new HashMap<>();

    public AnnaPlatformStandIn(int port, String companyHash, String encryptionKey, String decryptionKey) throws IOException {
        this.companyHash = companyHash;
        this.encryptionKey = encryptionKey;
        this.decryptionKey = decryptionKey;
        this.data = JsonParser.parseString(Files.readString(DATA)).getAsJsonObject();
        // One thread serves every request, so the maps need no locking
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/aannacorporateuser.aspx", exchange -> answer(exchange, this::corporateUser));
        server.createContext("/aannatemplatenotification.aspx", exchange -> answer(exchange, this::templateNotification));
        server.createContext("/aannagetnotificationdata.aspx", exchange -> answer(exchange, this::notificationData));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        var standIn = new AnnaPlatformStandIn(Integer.parseInt(args[0]), args[1], args[2], args[3]);
        System.out.println("ANNA platform stand-in listening at " + standIn.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Opens the form, lets the endpoint answer and seals its answer the way the clients open it. */
    private void answer(HttpExchange exchange, Function<Map<String, String>, String> endpoint) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            form.put(URLDecoder.decode(nameAndValue[0], UTF_8), URLDecoder.decode(nameAndValue[1], UTF_8));
        }
        String iv = form.remove("ANNAEXEC");
        String body;
        if (!companyHash.equals(form.remove("HASH"))) {
            body = "ERROR: unknown company HASH";
        } else {
            form.replaceAll((name, value) -> AnnaEncryption.decrypt3DES(value, encryptionKey, iv));
            String newIv = AnnaEncryption.generateInitializationVector();
            body = AnnaEncryption.encrypt3DES(endpoint.apply(form), decryptionKey, newIv)
                    + iv + AnnaEncryption.encrypt3DES(newIv, encryptionKey, iv);
        }
        byte[] bytes = body.getBytes(UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (var out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String corporateUser(Map<String, String> form) {
        String userId = form.get("USER_ID");
        User user = users.get(userId);
        switch (form.get("ACTION")) {
            case "GENERATE_USER_HASH_FORCE_USER":
                users.put(userId, new User(userId, form.get("USER_NAME"), form.get("START_SERVICE"),
                        form.get("MESSENGER_UNIQUE_DOC_TYPE"), form.get("MESSENGER_UNIQUE_DOC_VALUE"), true));
                return userHash(userId);
            case "GENERATE_USER_HASH":
                return user != null && user.active() ? userHash(userId) : "ERROR: unknown or inactive user " + userId;
            case "INACTIVATE_USER":
                if (user == null)
                    return "ERROR: unknown user " + userId;
                users.put(userId, new User(userId, user.userName(), user.startService(), user.docType(), user.docValue(), false));
                return "User " + userId + " inactivated";
            case "MESSENGER_STRUCTURE":
                return data.get("structure").toString();
            case "MESSENGER_REQUESTS":
                return messengerRequests(form).toString();
            case "MESSENGER_ALERT_COUNTER":
                return Integer.toString(messengerRequests(form).size());
            case "MESSENGER_LINK":
                String docValue = form.get("MESSENGER_UNIQUE_DOC_VALUE");
                return users.values().stream()
                        .filter(known -> docValue.isEmpty() ? known.userId().equals(userId) : known.docValue().equals(docValue))
                        .findFirst()
                        .map(known -> url() + "/messenger/" + userHash(known.userId()))
                        .orElse("ERROR: unknown user " + userId);
            default:
                return "ERROR: unknown ACTION " + form.get("ACTION");
        }
    }

    /** The requests of the user (by unique document when its value is given), kept by each filter that is not empty. */
    private JsonArray messengerRequests(Map<String, String> form) {
        String docValue = form.get("MESSENGER_UNIQUE_DOC_VALUE");
        JsonObject filter = JsonParser.parseString(form.get("MESSENGER_FILTER")).getAsJsonObject();
        String start = filter.get("DataIni").getAsString();
        String end = filter.get("DataFim").getAsString();
        JsonArray kept = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("requests")) {
            JsonObject request = element.getAsJsonObject();
            boolean keep = docValue.isEmpty()
                    ? request.get("UserId").getAsString().equals(form.get("USER_ID"))
                    : request.get("DocValue").getAsString().equals(docValue);
            for (String field : List.of("DepartmentAlias", "ChannelAlias", "Status", "Pendentes")) {
                String wanted = filter.get(field).getAsString();
                keep &= wanted.isEmpty() || wanted.equals(request.get(field).getAsString());
            }
            LocalDate date = LocalDate.parse(request.get("Date").getAsString(), FILTER_DATE);
            keep &= start.isEmpty() || !date.isBefore(LocalDate.parse(start, FILTER_DATE));
            keep &= end.isEmpty() || !date.isAfter(LocalDate.parse(end, FILTER_DATE));
            if (keep)
                kept.add(request);
        }
        return kept;
    }

    /** Records one sent entry per phone of each notification, under a new sentId. */
    private String templateNotification(Map<String, String> form) {
        String name = form.get("Name");
        if (name.isEmpty())
            return "ERROR: the template Name is empty";
        JsonArray sentIds = new JsonArray();
        for (JsonElement element : JsonParser.parseString(form.get("TemplateData")).getAsJsonArray()) {
            JsonObject notification = element.getAsJsonObject();
            for (String phone : notification.remove("PhoneList").getAsString().split(";")) {
                int sentId = sentNotifications.size() + 1;
                JsonObject entry = notification.deepCopy();
                entry.addProperty("SentId", sentId);
                entry.addProperty("Name", name);
                entry.addProperty("Namespace", form.get("Namespace"));
                entry.addProperty("Phone", phone);
                sentNotifications.put(sentId, entry);
                sentIds.add(sentId);
            }
        }
        if (!form.get("ReturnMode").equals("RESUME"))
            return sentIds.toString();
        JsonObject summary = new JsonObject();
        summary.addProperty("Name", name);
        summary.addProperty("Namespace", form.get("Namespace"));
        summary.addProperty("Recorded", sentIds.size());
        return summary.toString();
    }

    private String notificationData(Map<String, String> form) {
        JsonObject entry = sentNotifications.get(Integer.valueOf(form.get("sentId")));
        return entry == null ? "ERROR: unknown sentId " + form.get("sentId") : entry.toString();
    }

    /** The user's hash: computed from the company and the user id. */
    private String userHash(String userId) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((companyHash + "/" + userId).getBytes(UTF_8));
            return HexFormat.of().formatHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
