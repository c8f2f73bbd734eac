// Stands in for the members' API server at https://portal.example/admin/public/api/ (every
// endpoint of the app's ApiClient), over TLS with a self-signed certificate for portal.example
// that keytool makes once in target/ (the tests' JVM trusts it, see Servers); beside it a plain
// HTTP server serves the picture hosts (PictureHosts). Members, news and device tokens are held in
// memory, seeded from stubs/server/data.json (read relative to the project dir).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {

    public static final String DATA_FILE = "stubs/server/data.json";
    /** The server's key and certificate (PKCS12), which is also the tests' trust store. */
    public static final String KEY_STORE = "target/stubs-tls.p12";
    public static final String KEY_STORE_PASSWORD = "stubs-tls";
    private static final String PREFIX = "/admin/public/api/";

    // "members" filter key -> member key
    private static final String[][] FILTERS = {
            {"FirstName", "FirstName"}, {"MiddleName", "MiddleName"}, {"Gender", "Gender"},
            {"BloodGroupName", "BloodGroupName"}, {"Qualification", "Study"},
            {"ProfessionData", "ProfessionName"}, {"MaritalStatusName", "MaritalStatusName"},
            {"ContactNo", "ContactNo"}, {"City", "Native"}, {"Zone", "Zone"}, {"PinCode", "PinCode"}};

    // keys edit_profile and addsubmember may set
    private static final String[] EDITABLE = {"FirstName", "MiddleName", "Native", "DOB", "Gender",
            "Study", "ProContactNo", "RelationToMainMemberName", "MaritalStatusName", "ProfessionName",
            "ProfessionCategories", "FarmName", "BloodGroupName", "Age", "Address", "ProAddress", "Zone",
            "PinCode", "NewContact", "WhatsApp", "Email", "Remarks"};

    private static final Gson gson = new Gson();
    private static HttpsServer server;
    private static HttpServer pictures;
    private static JsonObject data;
    private static List<JsonObject> members;
    private static List<String> deviceTokens;

    /**
     * Starts the API over HTTPS on 127.0.0.1:port, with the seed data loaded, and the picture
     * hosts over HTTP on 127.0.0.1:picturePort.
     */
    public static synchronized void start(int port, int picturePort) throws IOException {
        if (server != null) return;
        reset();
        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(tls()));
        s.createContext(PREFIX, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        HttpServer p = HttpServer.create(new InetSocketAddress("127.0.0.1", picturePort), 0);
        p.createContext("/", new PictureHosts());
        s.start();
        server = s;
        p.start();
        pictures = p;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (pictures != null) {
            pictures.stop(0);
            pictures = null;
        }
    }

    /** The server's TLS context, from KEY_STORE, which keytool makes first if it is missing. */
    private static SSLContext tls() throws IOException {
        File store = new File(KEY_STORE);
        if (!store.exists()) {
            store.getAbsoluteFile().getParentFile().mkdirs();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-alias", "portal.example", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=portal.example", "-ext", "SAN=dns:portal.example",
                    "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", KEY_STORE_PASSWORD)
                    .inheritIO().start();
            try {
                if (keytool.waitFor() != 0) throw new IOException("keytool could not make " + KEY_STORE);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        try (InputStream in = new FileInputStream(store)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEY_STORE_PASSWORD.toCharArray());
            KeyManagerFactory managers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            managers.init(keys, KEY_STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(managers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Reloads the seed data: members, news and device tokens as in the data file. */
    public static synchronized void reset() {
        try {
            String json = new String(Files.readAllBytes(new File(DATA_FILE).toPath()), StandardCharsets.UTF_8);
            data = JsonParser.parseString(json).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
        members = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("members")) {
            members.add(e.getAsJsonObject().deepCopy());
        }
        deviceTokens = new ArrayList<>();
    }

    /** The device tokens posted to adddevice since the last reset. */
    public static synchronized List<String> deviceTokens() {
        return new ArrayList<>(deviceTokens);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(PREFIX.length());
        Map<String, String> form = readForm(exchange.getRequestBody());
        Object answer;
        synchronized (ApiServer.class) {
            answer = answer(endpoint, form);
        }
        byte[] body = answer == null ? "{}".getBytes(StandardCharsets.UTF_8)
                : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Object answer(String endpoint, Map<String, String> form) {
        switch (endpoint) {
            case "city": {
                Set<String> cities = new LinkedHashSet<>(data.getAsJsonObject("cities").keySet());
                for (JsonObject m : members) addIfSet(cities, get(m, "Native"));
                return list("Native", cities);
            }
            case "area": {
                String city = form.get("Native");
                Set<String> areas = new LinkedHashSet<>();
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("cities").entrySet()) {
                    if (e.getKey().equalsIgnoreCase(city)) {
                        for (JsonElement a : e.getValue().getAsJsonArray()) areas.add(a.getAsString());
                    }
                }
                for (JsonObject m : members) {
                    if (get(m, "Native").equalsIgnoreCase(city)) addIfSet(areas, get(m, "Zone"));
                }
                return list("Zone", areas);
            }
            case "qualification":
                return list("Study", fromDataAndMembers("qualifications", "Study"));
            case "profession":
                return list("ProfessionName", fromDataAndMembers("professions", "ProfessionName"));
            case "login": {
                JsonArray found = new JsonArray();
                String contact = form.get("ContactNo");
                String password = form.get("Password");
                for (JsonObject m : members) {
                    if (isSet(contact) && contact.equals(get(m, "ContactNo"))
                            && isSet(password) && password.equals(get(m, "Password"))) {
                        found.add(m.deepCopy());
                    }
                }
                JsonObject r = status(found.size() > 0 ? 1 : 0,
                        found.size() > 0 ? "Login successful" : "Wrong mobile number or password");
                r.add("data", found);
                return r;
            }
            case "registration": {
                String contact = form.get("ContactNo");
                if (!isSet(contact) || !isSet(form.get("Password"))) {
                    return status(0, "Mobile number and password are required");
                }
                if (findByContact(contact) != null) {
                    return status(0, "Mobile number already registered");
                }
                String familyCode = "F" + (1000 + nextId());
                JsonObject m = newMember(familyCode);
                m.addProperty("FirstName", value(form, "FirstName"));
                m.addProperty("ContactNo", contact);
                m.addProperty("Email", value(form, "Email"));
                m.addProperty("Password", form.get("Password"));
                m.addProperty("RelationToMainMemberName", "Self");
                members.add(m);
                return status(1, "Registration successful");
            }
            case "members": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject m : members) {
                    if (matchesFilters(m, form)) found.add(m);
                }
                return memberList(found);
            }
            case "edit_profile": {
                JsonObject m = findById(form.get("id"));
                if (m == null) return status(0, "No such member");
                setFields(m, form);
                return status(1, "Profile updated");
            }
            case "addsubmember": {
                String familyCode = form.get("FamilyCode");
                if (!isSet(familyCode) || family(familyCode).isEmpty()) {
                    return status(0, "No such family");
                }
                JsonObject m = newMember(family(familyCode).get(0).get("FamilyCode").getAsString());
                m.addProperty("ContactNo", value(form, "ContactNo"));
                setFields(m, form);
                members.add(m);
                return status(1, "Sub member added");
            }
            case "sub_members": {
                List<JsonObject> family = family(form.get("FamilyCode"));
                JsonObject r = status(family.isEmpty() ? 0 : 1, family.isEmpty() ? "No such family" : "");
                JsonArray list = new JsonArray();
                // sub members only: the main member ("Self") is not one of them
                for (JsonObject m : family) {
                    if (!"Self".equalsIgnoreCase(get(m, "RelationToMainMemberName"))) list.add(m.deepCopy());
                }
                r.add("data", list);
                return r;
            }
            case "change_password": {
                JsonObject m = findById(form.get("id"));
                if (m == null || !isSet(form.get("Password"))) return status(0, "Password not changed");
                m.addProperty("Password", form.get("Password"));
                return status(1, "Password changed");
            }
            case "view_profile": {
                JsonObject m = findById(form.get("id"));
                return m == null ? new JsonObject() : m.deepCopy();
            }
            case "search": {
                List<JsonObject> found = new ArrayList<>();
                if (form.containsKey("id")) {
                    JsonObject m = findById(form.get("id"));
                    if (m != null) found.add(m);
                } else {
                    String first = lower(form.get("FirstName"));
                    String middle = lower(form.get("MiddleName"));
                    for (JsonObject m : members) {
                        if ((isSet(first) && lower(get(m, "FirstName")).contains(first))
                                || (isSet(middle) && lower(get(m, "MiddleName")).contains(middle))) {
                            found.add(m);
                        }
                    }
                }
                return memberList(found);
            }
            case "news": {
                JsonObject r = new JsonObject();
                r.add("data", data.getAsJsonArray("news").deepCopy());
                return r;
            }
            case "adddevice": {
                String token = form.get("DeviceToken");
                if (!isSet(token)) return status(0, "No device token");
                if (!deviceTokens.contains(token)) deviceTokens.add(token);
                return status(1, "Device added");
            }
            case "familydetail":
                return memberList(family(form.get("FamilyCode")));
            default:
                return null;
        }
    }

    private static boolean matchesFilters(JsonObject m, Map<String, String> form) {
        for (String[] f : FILTERS) {
            String wanted = form.get(f[0]);
            if (isSet(wanted) && !wanted.trim().equalsIgnoreCase(get(m, f[1]).trim())) return false;
        }
        String min = form.get("MinAge");
        String max = form.get("MaxAge");
        if (isSet(min) || isSet(max)) {
            try {
                int age = Integer.parseInt(get(m, "Age").trim());
                if (isSet(min) && age < Integer.parseInt(min.trim())) return false;
                if (isSet(max) && age > Integer.parseInt(max.trim())) return false;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    private static void setFields(JsonObject m, Map<String, String> form) {
        for (String key : EDITABLE) {
            if (form.containsKey(key)) m.addProperty(key, form.get(key));
        }
        // an empty password from a form keeps the old one
        if (isSet(form.get("Password"))) m.addProperty("Password", form.get("Password"));
    }

    private static JsonObject newMember(String familyCode) {
        int id = nextId();
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("MemberCode", 100 + id);
        m.addProperty("FamilyCode", familyCode);
        m.addProperty("FamilyID_FK", familyCode);
        for (String key : EDITABLE) m.addProperty(key, "");
        m.addProperty("ContactNo", "");
        m.addProperty("Password", "");
        return m;
    }

    private static int nextId() {
        int max = 0;
        for (JsonObject m : members) max = Math.max(max, m.get("id").getAsInt());
        return max + 1;
    }

    /** Members whose FamilyCode or FamilyID_FK is the given code. */
    private static List<JsonObject> family(String code) {
        List<JsonObject> found = new ArrayList<>();
        if (!isSet(code)) return found;
        for (JsonObject m : members) {
            if (code.equalsIgnoreCase(get(m, "FamilyCode")) || code.equalsIgnoreCase(get(m, "FamilyID_FK"))) {
                found.add(m);
            }
        }
        return found;
    }

    private static JsonObject findById(String id) {
        if (!isSet(id)) return null;
        for (JsonObject m : members) {
            if (m.get("id").getAsString().equals(id.trim())) return m;
        }
        return null;
    }

    private static JsonObject findByContact(String contact) {
        for (JsonObject m : members) {
            if (contact.trim().equals(get(m, "ContactNo").trim())) return m;
        }
        return null;
    }

    /** {"data": [members]} without passwords (MemberItem does not read them). */
    private static JsonObject memberList(List<JsonObject> found) {
        JsonArray list = new JsonArray();
        for (JsonObject m : found) {
            JsonObject copy = m.deepCopy();
            copy.remove("Password");
            list.add(copy);
        }
        JsonObject r = new JsonObject();
        r.add("data", list);
        return r;
    }

    private static Set<String> fromDataAndMembers(String dataKey, String memberKey) {
        Set<String> values = new LinkedHashSet<>();
        for (JsonElement e : data.getAsJsonArray(dataKey)) values.add(e.getAsString());
        for (JsonObject m : members) addIfSet(values, get(m, memberKey));
        return values;
    }

    private static JsonObject list(String key, Set<String> values) {
        JsonArray list = new JsonArray();
        for (String v : values) {
            JsonObject item = new JsonObject();
            item.addProperty(key, v);
            list.add(item);
        }
        JsonObject r = new JsonObject();
        r.add("data", list);
        return r;
    }

    private static JsonObject status(int status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        return r;
    }

    private static String get(JsonObject m, String key) {
        JsonElement e = m.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String value(Map<String, String> form, String key) {
        return form.containsKey(key) ? form.get(key) : "";
    }

    private static void addIfSet(Set<String> values, String value) {
        if (isSet(value)) values.add(value);
    }

    private static boolean isSet(String s) {
        return s != null && !s.trim().isEmpty();
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase();
    }

    /** Decodes a form-urlencoded body. */
    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) buf.write(chunk, 0, n);
        Map<String, String> form = new HashMap<>();
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            form.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return form;
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, "UTF-8");
    }

    /** Runs the server alone: java stubs.server.ApiServer [port [picturePort]] (default 443 and 80). */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 443, args.length > 1 ? Integer.parseInt(args[1]) : 80);
        System.out.println("ApiServer on https://127.0.0.1" + PREFIX);
    }
}
