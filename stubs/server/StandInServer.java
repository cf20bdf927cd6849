// Stand-in for the app's own server (android, tfcx, aps and ears hosts): answers on this machine's loopback from stubs/server/data.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Each host is served under its own prefix (/android, /tfcx, /aps, /ears), so a path such as
 * /android/ExamOnline/GetHomeworkList finds its answer under "/ExamOnline/GetHomeworkList" in
 * data/android.json. A path with no answer there gets a plain success with no value, which the
 * app's parsers take as an empty result (and a write as done). Sign-in, auto-login and the
 * user's own details come from data/users.json. Every request is logged with its path and body.
 * A path under /files/ is answered with that file of data/files (pictures the answers name), and
 * "{server}" in an answer stands for the stand-in's own address.
 */
public final class StandInServer {
    private static final String WRONG_PASSWORD = "用户名或密码错误";
    private static final String SIGNED_OUT = "登录已过期，请重新登录";

    private static HttpServer server;
    private static File files;
    private static final Map<String, JsonElement> answers = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private static final Map<String, String> lastBodies = new ConcurrentHashMap<>();

    private StandInServer() {
    }

    /**
     * Starts the stand-in once per class loader on 127.0.0.1 (port 0 picks a free one) and returns
     * its base address, the value for ApiEndpoints.SERVER_SETTING. Data is read from the folder in
     * the system property "bramevel.server.data", else stubs/server/data under the working folder.
     */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            File data = new File(System.getProperty("bramevel.server.data", "stubs/server/data"));
            files = new File(data, "files");
            for (String host : new String[]{"android", "tfcx", "aps", "ears"}) {
                for (Map.Entry<String, JsonElement> e : read(new File(data, host + ".json")).getAsJsonObject().entrySet()) {
                    answers.put("/" + host + e.getKey(), e.getValue());
                }
            }
            for (JsonElement user : read(new File(data, "users.json")).getAsJsonArray()) {
                users.put(user.getAsJsonObject().get("UserName").getAsString(), user.getAsJsonObject());
            }
            ObjectStorage.start(answers, data);
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", StandInServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Sets the answer of one path from here on, e.g. answer("/tfcx/api/Common/CheckVipPermission", json)
     * for a test that needs a VIP user.
     */
    public static void answer(String path, String json) {
        answers.put(path, JsonParser.parseString(json));
    }

    /** The body of the last request to a path, e.g. lastBody("/tfcx/api/StudentExam/SubmitExam"); null before one. */
    public static String lastBody(String path) {
        return lastBodies.get(path);
    }

    public static void main(String[] args) throws IOException {
        String base = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stand-in server at " + base + " (run the app with -Dbramevel.server=" + base + ")");
    }

    private static JsonElement read(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = readBody(exchange.getRequestBody());
        System.out.println("stand-in: " + exchange.getRequestMethod() + " " + path + " " + body);
        lastBodies.put(path, body);
        if (path.startsWith("/files/") && new File(files, path.substring(7)).isFile()) {
            byte[] picture = Files.readAllBytes(new File(files, path.substring(7)).toPath());
            exchange.sendResponseHeaders(200, picture.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(picture);
            }
            return;
        }
        JsonObject request = parse(body);
        JsonElement reply;
        if (path.endsWith("/LoginRegister/UserNameLogin")) {
            reply = signIn(request);
        } else if (path.endsWith("/LoginRegister/AutoLogin")) {
            reply = autoLogin(request);
        } else if (path.endsWith("/PersonalCenter/GetUserInfomation")) {
            reply = userInfo(request);
        } else if (path.endsWith("/PersonalCenter/UpdateUserInfomation")) {
            reply = updateUserInfo(request);
        } else {
            reply = answers.getOrDefault(path, result(1, ""));
        }
        byte[] bytes = reply.toString().replace("{server}", "http://127.0.0.1:" + server.getAddress().getPort()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }


    private static JsonObject signIn(JsonObject request) {
        JsonObject user = users.get(string(request, "UserName"));
        if (user == null || !user.get("PassWord").getAsString().equals(string(request, "PassWord"))) {
            return result(2, WRONG_PASSWORD);
        }
        String auth = UUID.randomUUID().toString();
        sessions.put(auth, user);
        return signedIn(user, auth);
    }

    private static JsonObject autoLogin(JsonObject request) {
        JsonObject user = sessions.get(string(request, "AuthString"));
        if (user == null || !request.has("UserId") || user.get("UserId").getAsInt() != request.get("UserId").getAsInt()) {
            return result(2, SIGNED_OUT);
        }
        return signedIn(user, string(request, "AuthString"));
    }

    private static JsonObject userInfo(JsonObject request) {
        JsonObject user = userById(request, request.has("UserInfoId") ? "UserInfoId" : "UserId");
        if (user == null) {
            return result(2, SIGNED_OUT);
        }
        JsonObject reply = user.getAsJsonObject("UserInfoModel").deepCopy();
        reply.addProperty("ApiResultType", 1);
        return reply;
    }

    /**
     * Saves the details a user edits into its UserInfoModel; an absent text or an id 0 keeps the
     * value. Study section and grade take their names from the answers the app picks them from.
     */
    private static JsonObject updateUserInfo(JsonObject request) {
        JsonObject user = userById(request, "UserId");
        if (user == null) {
            return result(2, SIGNED_OUT);
        }
        JsonObject info = user.getAsJsonObject("UserInfoModel");
        for (String field : new String[]{"NickName", "Birthday", "Motto", "QQ", "HomeAddress"}) {
            if (string(request, field) != null) {
                info.addProperty(field, string(request, field));
            }
        }
        saveChoice(info, "CourseType", request, "CourseTypeId", "/android/Common/GetAllCourseType", "CourseTypes");
        saveChoice(info, "Grade", request, "GradeId", "/android/Common/GetGradeByUser", "GradeList");
        return result(1, "");
    }

    private static void saveChoice(JsonObject info, String name, JsonObject request, String idField, String listPath, String listField) {
        String id = string(request, idField);
        if (id == null || id.equals("0") || !answers.containsKey(listPath)) {
            return;
        }
        for (JsonElement choice : answers.get(listPath).getAsJsonObject().getAsJsonArray(listField)) {
            if (choice.getAsJsonObject().get(idField).getAsString().equals(id)) {
                info.add(name, choice.deepCopy());
            }
        }
    }

    /** The AuthoResult of a signed-in user: its entry in users.json less the password. */
    private static JsonObject signedIn(JsonObject user, String auth) {
        JsonObject reply = user.deepCopy();
        reply.remove("PassWord");
        reply.addProperty("ApiResultType", 1);
        reply.addProperty("ResultMessage", "");
        reply.addProperty("AuthString", auth);
        return reply;
    }

    private static JsonObject userById(JsonObject request, String field) {
        if (request.has(field) && request.get(field).isJsonPrimitive()) {
            String id = request.get(field).getAsString();
            for (JsonObject user : users.values()) {
                if (user.get("UserId").getAsString().equals(id)) {
                    return user;
                }
            }
        }
        return null;
    }

    private static JsonObject result(int type, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ApiResultType", type);
        reply.addProperty("ResultMessage", message);
        return reply;
    }

    private static String string(JsonObject request, String name) {
        return request.has(name) && request.get(name).isJsonPrimitive() ? request.get(name).getAsString() : null;
    }

    /** The body as a JSON object; the update check sends its object as a JSON string. */
    private static JsonObject parse(String body) {
        try {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
                json = JsonParser.parseString(json.getAsString());
            }
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
