// Stand-in for the tuition class's web service (zcvwx/api/tution/*.php), which can't be had here:
// a small working server on the JDK's HTTP server, seeded from stubs/backend-data.json and kept
// in memory. Form-encoded POSTs in, the JSON that the app's Model classes parse out.
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TutionServer {

    public static final String PATH = "/zcvwx/api/tution/";

    static class Data {
        List<User> users = new ArrayList<>();
        List<Paper> papers = new ArrayList<>();
        List<Notice> notifications = new ArrayList<>();
        List<Score> scores = new ArrayList<>();
    }

    static class User {
        String name, bdate, password, category, standard, parentsNo, parentsNo2, address, status;
    }

    static class Paper {
        String paperName, category, standard, date, time;
        int timer;
        List<JsonObject> questions = new ArrayList<>();

        LocalDateTime start() {
            return LocalDate.parse(date).atTime(LocalTime.parse(time));
        }

        LocalDateTime end() {
            return start().plusSeconds((long) timer * questions.size());
        }
    }

    static class Notice {
        String category, standard, detail;
    }

    static class Score {
        String paperName, studentName, totalScore, achievedScore, date;
    }

    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private final Data data;
    private final Clock clock;
    private final HttpServer server;

    public TutionServer(int port, String dataFile, Clock clock) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        this.clock = clock;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::handle);
    }

    public void start() {
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring(PATH.length());
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Object reply;
        switch (method) {
            case "signup.php": reply = signup(form); break;
            case "user_login.php": reply = login(form); break;
            case "index.php": reply = todaysPapers(form); break;
            case "updateScore.php": reply = updateScore(form); break;
            case "getOldPapers.php": reply = oldPapers(form); break;
            case "getPaperDetail.php": reply = paperDetail(form); break;
            case "getAllDetailNotification.php": reply = notices(form); break;
            default: reply = null;
        }
        byte[] body = reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static JsonObject response(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("response", code);
        if (msg != null) {
            reply.addProperty("msg", msg);
        }
        return reply;
    }

    private User user(String parentsNo) {
        for (User user : data.users) {
            if (user.parentsNo.equals(parentsNo)) {
                return user;
            }
        }
        return null;
    }

    private Paper paper(String paperName) {
        for (Paper paper : data.papers) {
            if (paper.paperName.equals(paperName)) {
                return paper;
            }
        }
        return null;
    }

    private Object signup(Map<String, String> form) {
        if (user(form.get("parents_no")) != null) {
            return response(1, "This number is already registered");
        }
        User user = new User();
        user.name = form.get("name");
        user.bdate = form.get("bdate");
        user.password = form.get("password");
        user.category = form.get("category");
        user.standard = form.get("standard");
        user.parentsNo = form.get("parents_no");
        user.parentsNo2 = form.get("parents_no2");
        user.address = form.get("address");
        user.status = "0";
        data.users.add(user);
        return response(0, "Registered");
    }

    private Object login(Map<String, String> form) {
        User user = user(form.get("parents_no"));
        if (user == null) {
            return response(2, "Number is not registered");
        }
        if (!user.password.equals(form.get("password"))) {
            return response(1, "Wrong password");
        }
        JsonObject result = new JsonObject();
        result.addProperty("name", user.name);
        result.addProperty("category", user.category);
        result.addProperty("standard", user.standard);
        result.addProperty("parents_no", user.parentsNo);
        result.addProperty("status", user.status);
        JsonObject reply = response(0, null);
        reply.add("result", result);
        return reply;
    }

    /**
     * Today's papers for a category and standard that are not over yet, soonest first; with the
     * open one's questions, or else the seconds until the next one opens.
     */
    private Object todaysPapers(Map<String, String> form) {
        LocalDateTime now = LocalDateTime.now(clock);
        List<Paper> today = new ArrayList<>();
        for (Paper paper : data.papers) {
            if (paper.category.equalsIgnoreCase(form.get("category")) && paper.standard.equals(form.get("standard"))
                    && paper.start().toLocalDate().equals(now.toLocalDate()) && now.isBefore(paper.end())) {
                today.add(paper);
            }
        }
        if (today.isEmpty()) {
            return response(0, "No paper today");
        }
        today.sort(Comparator.comparing(Paper::start));
        JsonObject reply = response(1, null);
        JsonArray result = new JsonArray();
        for (Paper paper : today) {
            JsonObject row = new JsonObject();
            row.addProperty("paper_name", paper.paperName);
            row.addProperty("time", paper.time);
            result.add(row);
        }
        reply.add("result", result);
        Paper next = today.get(0);
        if (now.isBefore(next.start())) {
            reply.addProperty("seconds", Duration.between(now, next.start()).getSeconds());
        } else {
            reply.add("paper", questions(next));
            reply.addProperty("timer", String.valueOf(next.timer));
        }
        return reply;
    }

    private static JsonArray questions(Paper paper) {
        JsonArray questions = new JsonArray();
        for (JsonObject question : paper.questions) {
            JsonObject row = question.deepCopy();
            row.addProperty("paper_name", paper.paperName);
            questions.add(row);
        }
        return questions;
    }

    private Object updateScore(Map<String, String> form) {
        Score score = new Score();
        score.paperName = form.get("paper_name");
        score.studentName = form.get("student_name");
        score.totalScore = form.get("total_score");
        score.achievedScore = form.get("achieved_score");
        score.date = form.get("date");
        if (paper(score.paperName) == null || score.studentName == null || score.totalScore == null
                || score.achievedScore == null || score.date == null) {
            return response(1, "Score not recorded");
        }
        data.scores.add(score);
        return response(0, "Score recorded");
    }

    private Object oldPapers(Map<String, String> form) {
        List<Score> scores = new ArrayList<>();
        for (Score score : data.scores) {
            if (score.studentName.equals(form.get("student_name"))) {
                scores.add(score);
            }
        }
        return rows(scores, "No Old Paper Found");
    }

    private Object paperDetail(Map<String, String> form) {
        Paper paper = paper(form.get("paper_name"));
        if (paper == null) {
            return response(1, "No such paper");
        }
        JsonObject reply = response(0, null);
        reply.add("result", questions(paper));
        return reply;
    }

    private Object notices(Map<String, String> form) {
        List<Notice> notices = new ArrayList<>();
        for (Notice notice : data.notifications) {
            if (notice.category.equalsIgnoreCase(form.get("category")) && notice.standard.equals(form.get("standard"))) {
                notices.add(notice);
            }
        }
        return rows(notices, "No Notification");
    }

    /**
     * Response 0 with the rows as result, or 1 with the message when there are none.
     */
    private Object rows(List<?> rows, String noneMessage) {
        if (rows.isEmpty()) {
            return response(1, noneMessage);
        }
        JsonObject reply = response(0, null);
        reply.add("result", gson.toJsonTree(rows));
        return reply;
    }

    /**
     * Starts the server: java backend.TutionServer [port] [data file].
     */
    public static void main(String[] args) throws IOException {
        TutionServer server = new TutionServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/backend-data.json", Clock.systemDefaultZone());
        server.start();
        System.out.println("Serving http://127.0.0.1:" + server.port() + PATH);
    }
}
