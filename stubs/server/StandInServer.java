// Stand-in for the app's own server (android, tfcx, aps and ears hosts): answers on this machine's loopback from stubs/server/data.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each host is served under its own prefix (/android, /tfcx, /aps, /ears), so a path such as
 * /android/ExamOnline/GetHomeworkList finds its answer under "/ExamOnline/GetHomeworkList" in
 * data/android.json. A path with no answer there gets a plain success with no value, which the
 * app's parsers take as an empty result (and a write as done). Sign-in, auto-login and the
 * user's own details come from data/users.json. Every request is logged with its path and body.
 * The paths handle() names build their answer from the request (what it asks for, or hands in).
 * A path under /files/ is answered with that file of data/files (pictures, a video, a report and
 * pages the answers name), and "{server}" in an answer stands for the stand-in's own address.
 */
public final class StandInServer {
    private static final String WRONG_PASSWORD = "用户名或密码错误";
    private static final String SIGNED_OUT = "登录已过期，请重新登录";

    private static HttpServer server;
    private static final Map<String, JsonElement> answers = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private static final Map<String, String> lastBodies = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> classSettings = new ConcurrentHashMap<>();
    /** The id of the last note picture saved; each upload gets the next one. */
    private static final AtomicInteger notePictureIds = new AtomicInteger(9100);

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
        } else if (path.endsWith("/ExamOnline/GetSmartPracticeResult") || path.endsWith("/ExamOnline/SubmitHomework")) {
            reply = examResult(request, answers.get(path));
        } else if (path.endsWith("/WrongQuestionChain/GetQuestionDetailList")) {
            reply = questionDetails(request);
        } else if (path.endsWith("/classroom/ClassRooDetail")) {
            reply = classDetail(request, answers.get(path));
        } else if (path.endsWith("/ClassRoom/UpdateClassRoomInfo")) {
            reply = updateClassRoomInfo(request);
        } else if (path.endsWith("/Common/QuestionBooksSearchQuestions")) {
            reply = search(answers.get(path), "Value", string(request, "SearchValue"), "ContentWithoutHtml");
        } else if (path.endsWith("/Common/GetAllSchoolByFuzzyQuery")) {
            reply = search(answers.get(path), null, string(request, "SearchString"), "SchoolName");
        } else if (path.endsWith("/ClassRoom/SearchClassRoom")) {
            reply = search(answers.get(path), "ClassRooms", classQuery(request), "ClassRoomName", "ClassRoomIndicateId");
        } else if (path.endsWith("/ExamOnline/GetExamQuestionAnswer")) {
            reply = questionAnswer(request);
        } else if (path.endsWith("/ExamOnline/GetPromotionPracticeQuestions")) {
            reply = value(answers.get("/android/ExamOnline/GetSmartPromotionExerciseQuestions"));
        } else if (path.endsWith("/PersonalCenter/UpdateUserPassword")) {
            reply = changePassword(userById(request, "UserId"), string(request, "NewPassword"));
        } else if (path.endsWith("/LoginRegister/RestPasswordByMobile")) {
            reply = resetPassword(request);
        } else if (path.endsWith("/PersonalCenter/UpdateHobbies")) {
            reply = updateHobbies(request);
        } else if (path.endsWith("/PersonalCenter/UpdateTeacherCourse")) {
            reply = updateTeacherCourse(request);
        } else if (path.endsWith("/Common/GetAppOfficialDocument")) {
            reply = value(new JsonPrimitive("{server}/files/page-" + string(request, "PageType") + ".html"));
        } else if (path.endsWith("/TiFenCe/GetCourseByDoQuestionCount")) {
            reply = value(studentCourses());
        } else if (path.endsWith("/WrongQuestionChain/SaveNotePicture")) {
            reply = value(new JsonPrimitive(notePictureIds.incrementAndGet()));
        } else if (path.startsWith("/files/")) {
            serveFile(exchange, path);
            return;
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
        for (String field : new String[]{"NickName", "Birthday", "Motto", "QQ", "HomeAddress", "UserTrueName"}) {
            if (string(request, field) != null) {
                info.addProperty(field, string(request, field));
            }
        }
        if (request.has("UserSex") && request.get("UserSex").getAsInt() != 0) {
            info.add("UserSex", request.get("UserSex"));
        }
        saveChoice(info, "CourseType", request, "CourseTypeId", "/android/Common/GetAllCourseType", "CourseTypes");
        saveChoice(info, "Grade", request, "GradeId", "/android/Common/GetGradeByUser", "GradeList");
        saveChoice(info, "School", request, "SchoolId", "/android/Common/GetAllSchoolByFuzzyQuery", null);
        if (info.has("School")) {
            info.add("SchoolName", info.getAsJsonObject("School").get("SchoolName"));
        }
        return result(1, "");
    }

    private static void saveChoice(JsonObject info, String name, JsonObject request, String idField, String listPath, String listField) {
        String id = string(request, idField);
        JsonObject choice = id == null || id.equals("0") ? null : choice(listPath, listField, idField, id);
        if (choice != null) {
            info.add(name, choice.deepCopy());
        }
    }

    /** The entry of a listed answer (its list field, or the answer itself when that is a list) whose idField is id. */
    private static JsonObject choice(String listPath, String listField, String idField, String id) {
        JsonElement list = answers.get(listPath);
        for (JsonElement choice : list == null ? new JsonArray() : listField == null ? list.getAsJsonArray() : list.getAsJsonObject().getAsJsonArray(listField)) {
            if (id.equals(string(choice.getAsJsonObject(), idField))) {
                return choice.getAsJsonObject();
            }
        }
        return null;
    }

    /** Sets a user's password: it signs in from now on, and the one before is refused. */
    private static JsonObject changePassword(JsonObject user, String password) {
        if (user == null || password == null) {
            return result(2, SIGNED_OUT);
        }
        user.addProperty("PassWord", password);
        return result(1, "");
    }

    /** A reset by phone: the code is checked as its validation step checks it, then the phone's user gets the password. */
    private static JsonObject resetPassword(JsonObject request) {
        JsonObject check = answers.get("/android/LoginRegister/ValidateCodeOfRestPasswordByMobile").getAsJsonObject();
        if (check.get("ApiResultType").getAsInt() != 1) {
            return check;
        }
        for (JsonObject user : users.values()) {
            if (user.getAsJsonObject("UserInfoModel").get("BindPhoneNo").getAsString().equals(string(request, "PhoneNumber"))) {
                return changePassword(user, string(request, "NewPassWord"));
            }
        }
        return result(2, WRONG_PASSWORD);
    }

    /** Saves the hobbies picked (Ids) with their names from the hobby list. */
    private static JsonObject updateHobbies(JsonObject request) {
        JsonObject user = userById(request, "UserId");
        if (user == null) {
            return result(2, SIGNED_OUT);
        }
        JsonArray hobbies = new JsonArray();
        for (JsonElement id : request.getAsJsonArray("Ids")) {
            hobbies.add(choice("/android/PersonalCenter/GetHobbies", "Value", "Id", id.getAsString()));
        }
        user.getAsJsonObject("UserInfoModel").add("Hobbies", hobbies);
        return result(1, "");
    }

    /** Saves a teacher's course (CourseId) with its name from the teacher's course list. */
    private static JsonObject updateTeacherCourse(JsonObject request) {
        JsonObject user = userById(request, "UserId");
        if (user == null) {
            return result(2, SIGNED_OUT);
        }
        user.getAsJsonObject("UserInfoModel").add("Course",
                choice("/android/PersonalCenter/GetTeacherCourseList", "UserCourses", "Id", string(request, "CourseId")));
        return result(1, "");
    }

    /**
     * A practice's result about what was handed in: for each question of the request (or, where it
     * names only the exam, of that exam's question list) its analysis, and for each part the right
     * answer, the answer given, whether they agree and the part's statistics; a knowledge rate (percent
     * right) per knowledge point. The other rates come from the data.
     */
    private static JsonObject examResult(JsonObject request, JsonElement listed) {
        JsonObject reply = listed.getAsJsonObject().deepCopy();
        JsonArray handedIn = request.getAsJsonArray("UserExamInfos");
        if (handedIn == null) {
            JsonObject exam = find("StudentExamId", string(request, "StudentExamId"), "QuestionDetails");
            handedIn = exam == null ? new JsonArray() : exam.getAsJsonArray("QuestionDetails");
        }
        JsonArray analyses = new JsonArray();
        Map<String, int[]> knowledge = new LinkedHashMap<>();
        int right = 0;
        for (JsonElement handed : handedIn) {
            JsonObject question = find("QuestionId", string(handed.getAsJsonObject(), "QuestionId"), "QuestionGroup");
            if (question == null) {
                continue;
            }
            JsonObject analysis = new JsonObject();
            for (String field : new String[]{"QuestionId", "IsSubjective", "MainKnowledge", "Knowledges", "QuestionAnylysisContent"}) {
                analysis.add(field, question.get(field));
            }
            analysis.addProperty("StudentExamAskStatus", 1);
            JsonArray parts = new JsonArray();
            boolean allRight = true;
            for (JsonElement element : question.getAsJsonArray("QuestionGroup")) {
                JsonObject part = element.getAsJsonObject();
                String given = string(part, "UserAnswer");
                JsonArray infos = handed.getAsJsonObject().getAsJsonArray("SubQuestionExamInfos");
                for (JsonElement info : infos == null ? new JsonArray() : infos) {
                    if (string(part, "QuestionId").equals(string(info.getAsJsonObject(), "QuestionId"))) {
                        given = string(info.getAsJsonObject(), "UserSelections");
                    }
                }
                boolean agree = given != null && given.equals(string(part, "Answer"));
                allRight &= agree;
                JsonObject statistics = new JsonObject();
                for (String field : new String[]{"TotalCount", "WrongCount", "MaxErrorCountQuestionOptionId"}) {
                    statistics.add(field, part.get(field));
                }
                JsonObject partAnalysis = new JsonObject();
                partAnalysis.add("QuestionId", part.get("QuestionId"));
                partAnalysis.add("Answer", part.get("Answer"));
                partAnalysis.addProperty("UserAnswer", given == null ? "" : given);
                partAnalysis.addProperty("CorrectResultType", agree ? 1 : 2);
                partAnalysis.add("Pictures", new JsonArray());
                partAnalysis.add("QuestionStatistics", statistics);
                parts.add(partAnalysis);
            }
            analysis.add("SubQuestionAnylysises", parts);
            analyses.add(analysis);
            right += allRight ? 1 : 0;
            int[] rate = knowledge.computeIfAbsent(string(question, "KnowledgePointName"), k -> new int[2]);
            rate[0] += allRight ? 1 : 0;
            rate[1]++;
        }
        JsonArray rates = new JsonArray();
        for (Map.Entry<String, int[]> point : knowledge.entrySet()) {
            JsonObject rate = new JsonObject();
            rate.addProperty("Id", rates.size() + 1);
            rate.addProperty("Name", point.getKey());
            rate.addProperty("CorrectRate", 100 * point.getValue()[0] / point.getValue()[1]);
            rates.add(rate);
        }
        reply.add("QuestionAnalyses", analyses);
        reply.addProperty("CorrectQuestionCount", right);
        reply.add("KnowledgeCorrectRateStatisticses", rates);
        return reply;
    }

    /** The questions asked for (Requests[].QuesitonId), in the order asked. */
    private static JsonObject questionDetails(JsonObject request) {
        JsonArray questions = new JsonArray();
        for (JsonElement asked : request.getAsJsonArray("Requests")) {
            JsonObject question = find("QuestionId", string(asked.getAsJsonObject(), "QuesitonId"), "QuestionGroup");
            if (question != null) {
                questions.add(question);
            }
        }
        JsonObject reply = result(1, "");
        reply.add("QuestionDetailList", questions);
        return reply;
    }

    /** The detail of the class asked for (ClassRoomId): its name in the data's classes, the rest from the data. */
    private static JsonObject classDetail(JsonObject request, JsonElement listed) {
        JsonObject reply = listed.getAsJsonObject().deepCopy();
        JsonObject room = find("ClassRoomId", string(request, "ClassRoomId"), "ClassRoomName");
        if (room != null) {
            reply.add("ClassRoomName", room.get("ClassRoomName"));
        }
        for (Map.Entry<String, JsonElement> kept : classSettings.getOrDefault(string(request, "ClassRoomId"), new JsonObject()).entrySet()) {
            reply.add(kept.getKey(), kept.getValue());
        }
        return reply;
    }

    /**
     * Keeps a class's written settings (ClassRoomId) for its detail: name, open type, joining code and
     * the grade with its name from the grade list; the data's entries of the class take the name,
     * and open type and grade where they carry them.
     */
    private static JsonObject updateClassRoomInfo(JsonObject request) {
        JsonObject kept = new JsonObject();
        kept.add("ClassRoomName", request.get("ClassRoomName"));
        kept.add("ClassRoomOpenType", request.get("ClassRoomOpenType"));
        kept.add("JoinedClassRoomCode", request.get("ClassRoomCode"));
        JsonObject grade = choice("/android/Common/GetGradeByUser", "GradeList", "GradeId", String.valueOf(string(request, "GradeId")));
        if (grade != null) {
            JsonObject brief = new JsonObject();
            brief.add("Id", grade.get("GradeId"));
            brief.add("Name", grade.get("GradeName"));
            kept.add("GradeBrief", brief);
        }
        String id = string(request, "ClassRoomId");
        classSettings.put(String.valueOf(id), kept);
        for (JsonElement answer : answers.values()) {
            saveClassEntries(answer, id, kept, grade);
        }
        return result(1, "");
    }

    private static void saveClassEntries(JsonElement element, String id, JsonObject kept, JsonObject grade) {
        if (element.isJsonObject()) {
            JsonObject entry = element.getAsJsonObject();
            if (id != null && id.equals(string(entry, "ClassRoomId")) && entry.has("ClassRoomName")) {
                entry.add("ClassRoomName", kept.get("ClassRoomName"));
                if (entry.has("OpenType")) {
                    entry.add("OpenType", kept.get("ClassRoomOpenType"));
                }
                if (entry.has("GradeId") && grade != null) {
                    entry.add("GradeId", grade.get("GradeId"));
                    entry.add("GradeName", grade.get("GradeName"));
                }
            }
            for (Map.Entry<String, JsonElement> member : entry.entrySet()) {
                saveClassEntries(member.getValue(), id, kept, grade);
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                saveClassEntries(item, id, kept, grade);
            }
        }
    }

    /** The saved answer of a question (QuestionId): one doing-info entry per part, with no answer given yet. */
    private static JsonObject questionAnswer(JsonObject request) {
        JsonObject question = find("QuestionId", string(request, "QuestionId"), "QuestionGroup");
        JsonArray infos = new JsonArray();
        for (JsonElement part : question == null ? new JsonArray() : question.getAsJsonArray("QuestionGroup")) {
            JsonObject info = new JsonObject();
            info.add("QuestionGroupId", part.getAsJsonObject().get("QuestionId"));
            info.add("QuestionDisplayId", part.getAsJsonObject().get("QuestionDisplayTypeId"));
            info.addProperty("StudentAnswer", "");
            info.add("Pictures", new JsonArray());
            info.add("AttachmentIds", new JsonArray());
            infos.add(info);
        }
        JsonObject reply = result(1, "");
        reply.add("ExamQuestionDoingInfos", infos);
        return reply;
    }

    /** The student's courses (the course list of its practice) as Course entries: id, short name and name. */
    private static JsonArray studentCourses() {
        JsonArray courses = new JsonArray();
        for (JsonElement listed : answers.get("/android/ExamOnline/GetCourseList").getAsJsonObject().getAsJsonArray("CourseList")) {
            JsonObject course = new JsonObject();
            course.add("CourseId", listed.getAsJsonObject().get("CourseId"));
            course.add("CourseShortName", listed.getAsJsonObject().get("CourseName"));
            course.add("CourseName", listed.getAsJsonObject().get("CourseName"));
            courses.add(course);
        }
        return courses;
    }

    /** The class number searched for: the value of the request's first search. */
    private static String classQuery(JsonObject request) {
        JsonArray searches = request.getAsJsonArray("ClassRoomSearchRequests");
        return searches == null || searches.size() == 0 ? null : string(searches.get(0).getAsJsonObject(), "SearchValue");
    }

    /**
     * A copy of a listed answer that keeps, of its list (listField, or the answer itself), the
     * entries where one of the names holds the query; an entry without the name is a question,
     * whose text is looked up by its QuestionId.
     */
    private static JsonElement search(JsonElement listed, String listField, String query, String... names) {
        JsonElement reply = listed.deepCopy();
        JsonArray entries = listField == null ? reply.getAsJsonArray() : reply.getAsJsonObject().getAsJsonArray(listField);
        for (Iterator<JsonElement> it = entries.iterator(); it.hasNext(); ) {
            JsonObject entry = it.next().getAsJsonObject();
            boolean found = false;
            for (String name : names) {
                JsonObject named = entry.has(name) ? entry : find("QuestionId", string(entry, "QuestionId"), name);
                found |= named != null && string(named, name) != null && string(named, name).contains(query == null ? "" : query);
            }
            if (!found) {
                it.remove();
            }
        }
        return reply;
    }

    /** The first object in the data whose key has the value and that holds the field. */
    private static JsonObject find(String key, String value, String field) {
        for (JsonElement answer : answers.values()) {
            JsonObject found = find(answer, key, value, field);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JsonObject find(JsonElement element, String key, String value, String field) {
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (value != null && value.equals(string(object, key)) && object.has(field)) {
                return object;
            }
            for (Map.Entry<String, JsonElement> member : object.entrySet()) {
                JsonObject found = find(member.getValue(), key, value, field);
                if (found != null) {
                    return found;
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                JsonObject found = find(item, key, value, field);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Serves a file of the data folder's files/ (the theme and banner pictures, a lecture video, a report, the official pages). */
    private static void serveFile(HttpExchange exchange, String path) throws IOException {
        File file = new File(new File(System.getProperty("bramevel.server.data", "stubs/server/data")), path);
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String name = file.getName();
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".png") ? "image/png" : "video/mp4");
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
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

    /** A success whose Value is the given one. */
    private static JsonObject value(JsonElement value) {
        JsonObject reply = result(1, "");
        reply.add("Value", value);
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
