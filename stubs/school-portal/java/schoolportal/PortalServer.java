// Stands in for the school's portal: a small local server that answers the app's requests and pages
// from data.json (kept in memory; writes last for the life of the process). See README.md.
package schoolportal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PortalServer {
    private static final List<String> OUTBOX = Collections.synchronizedList(new ArrayList<>());
    private static final Set<String> PAGES = Set.of("school_attendance.php", "emp_attendance.php", "new_school_attendance.php", "s_fee_payment.php");
    private static final Map<String, String> STATUS = Map.of("P", "Present", "A", "Absent", "H", "Holiday", "S", "Leave", "HD", "Half day", "", "-");
    private static final String[][] FILTERS = {{"name", "name"}, {"admissionno", "admissionNo"}, {"gender", "gender"}, {"category", "category"},
            {"batch_id", "section"}, {"blood_group", "bgroup"}, {"type1", "type"}, {"religion", "religion"}, {"rollno", "rollno"}};
    private static volatile boolean failing;
    private final HttpServer http;
    private final JsonObject db;
    private final Map<String, String> tokens = new HashMap<>();

    private record User(String type, String login, String id, String name, String mobile, JsonObject o) {}

    private PortalServer(int port) throws IOException {
        // Changes made by handlers stay in this in-memory object and are never written back to the
        // file, so they last only while the process runs.
        db = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(System.getProperty("portal.data", "stubs/school-portal/data.json"))), UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static PortalServer start(int port) {
        try {
            return new PortalServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() { http.stop(0); }

    public static List<String> outbox() { return OUTBOX; }

    /** While set, every request fails with a server error, as a portal that is down answers. */
    public static void failing(boolean on) { failing = on; }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.getInteger("portal.port", 8765);
        start(port);
        System.out.println("School portal stand-in at http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String path = ex.getRequestURI().getPath(), raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            String k = dec(i < 0 ? p : p.substring(0, i)), v = i < 0 ? "" : p.substring(i + 1);
            q.put(k, dec(v));
        }
        Object body;
        int status = 200;
        try {
            if (failing) throw new IllegalStateException("portal is down");
            synchronized (this) {
                body = answer(path.substring(path.lastIndexOf('/') + 1), q);
            }
            if (body == null) { status = 404; body = "Not found: " + path; }
        } catch (RuntimeException e) {
            status = 500;
            body = "Error: " + e;
        }
        byte[] b = (body instanceof JsonObject ? new Gson().toJson((JsonObject) body) : (String) body).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", (body instanceof JsonObject ? "application/json" : "text/html") + "; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private Object answer(String name, Map<String, String> q) {
        String sid = q.get("school_id"), ses = q.get("session");
        if (sid != null && !sid.equals(s(db, "schoolId")) || ses != null && !ses.equals(s(db, "session")))
            return PAGES.contains(name) ? page("Unknown school", "<p>Unknown school or session.</p>") : res(false, "Unknown school or session");
        String id = g(q, "id");
        switch (name) {
            case "new_all_login.php": return login(id, g(q, "pass"));
            case "login_with_otp.php": return login(id, null);
            case "get_login_address.php": {
                JsonArray a = arr(users().stream().filter(u -> u.mobile.equals(g(q, "mobile")))
                        .map(u -> obj("name", u.name, "type", u.type, "id", u.id, "memberid", u.login)));
                return a.size() > 0 ? list(a) : res(false, "Mobile number not registered");
            }
            case "send_OTP.php": return sms(g(q, "mobile"), g(q, "msg"));
            case "forget_pass.php": {
                User u = user(x -> x.login.equals(g(q, "username")) && x.mobile.equals(g(q, "mobile")));
                if (u == null) return res(false, "User name and mobile number do not match our records");
                sms(u.mobile, "Your " + s(db, "schoolName") + " app password is " + s(u.o, "password"));
                return res(true, "Your password has been sent to your registered mobile number");
            }
            case "reset_pass.php": {
                User u = user(x -> x.id.equals(id));
                if (u == null) return res(false, "Unknown user");
                if (!s(u.o, "password").equals(g(q, "old_pass"))) return res(false, "Old password is incorrect");
                if (g(q, "new_pass").trim().isEmpty()) return res(false, "New password is empty");
                u.o.addProperty("password", g(q, "new_pass"));
                return res(true, "Password changed successfully");
            }
            case "firebaserequest.php":
                if (g(q, "type").equals("1")) tokens.remove(id);
                else if (!g(q, "regId").isEmpty()) tokens.put(id, g(q, "regId"));
                return res(true);
            case "send_mail_feedback.php":
                if (g(q, "content").trim().isEmpty()) return res(false, "Message is empty");
                send("MAIL to " + s(db, "schoolEmail") + " from " + g(q, "name") + " (id " + id + ", class " + g(q, "class") + ", mobile " + g(q, "mobile_no")
                        + ", email " + g(q, "email") + ", class teacher " + g(q, "class_teacher") + ") [" + g(q, "subject") + "] " + g(q, "content"));
                return res(true, "Thank you, your message has been sent");
            case "getAll_Data.php": return studentAll(id);
            case "emp_getAll_Data.php": return empAll(id);
            case "Admin_getAll_Data.php": return shared(res(true));
            case "s_new_home_work.php": {
                JsonObject st = student(id);
                return st == null ? res(false, "Unknown student") : work(w -> s(w, "section").equals(s(st, "section")), true);
            }
            case "emp_new_get_work.php":
                return work(w -> s(w, "section").equals(g(q, "class_id")) && s(w, "sub_id").equals(g(q, "subject_id")), false);
            case "emp_insert_homework.php": {
                String type = g(q, "type"), text = type.equals("1") ? g(q, "description_home") : g(q, "description");
                if (g(q, "head_name").trim().isEmpty() || text.trim().isEmpty()) return res(false, "Title and description are required");
                all("work").add(obj("type", type, "section", g(q, "class_id"), "sub_id", g(q, "subject_id"), "emp", id, "b_id", g(q, "batch_id"),
                        "date", today(), "title", g(q, "head_name"), "msg", text));
                return res(true, type.equals("1") ? "Homework added" : "Classwork added");
            }
            case "s_new_getchat.php":
                return list(arr(each("queries").filter(x -> s(x, "student").equals(id) && s(x, "emp").equals(g(q, "emp_id")) && s(x, "sub_id").equals(g(q, "sub_id")))
                        .map(x -> obj("title", s(x, "query"), "ans", s(x, "ans"), "c_date", s(x, "c_date"), "s_date", s(x, "s_date")))));
            case "s_new_send_chat.php":
                if (g(q, "query").trim().isEmpty()) return res(false, "The query is empty");
                if (student(id) == null || find("employees", "empid", g(q, "emp_id")) == null) return res(false, "Unknown student or teacher");
                all("queries").add(obj("queryId", "" + (each("queries").mapToInt(x -> i(x, "queryId")).max().orElse(0) + 1), "student", id,
                        "emp", g(q, "emp_id"), "sub_id", g(q, "sub_id"), "query", g(q, "query"), "c_date", today(), "ans", "", "s_date", ""));
                return res(true, "Query sent");
            case "emp_new_get_chat.php": {
                Map<Boolean, List<JsonObject>> m = each("queries").filter(x -> s(x, "emp").equals(id)).map(x -> {
                    JsonObject st = student(s(x, "student"));
                    return obj("queryId", s(x, "queryId"), "stdName", s(st, "name"), "className", sectionName(s(st, "section")), "subject_Name", name("subjects", "id", s(x, "sub_id")),
                            "queryDesc", s(x, "query"), "querySolution", s(x, "ans"), "c_date", s(x, "c_date"), "s_date", s(x, "s_date"));
                }).collect(Collectors.partitioningBy(x -> !s(x, "querySolution").isEmpty()));
                JsonObject r = res(true, "TRUE");
                r.add("data", arr(m.get(true).stream()));
                r.add("data1", arr(m.get(false).stream()));
                return r;
            }
            case "emp_new_send_chat.php": {
                JsonObject x = find("queries", "queryId", id);
                if (x == null || g(q, "ans").trim().isEmpty()) return res(false, x == null ? "Unknown query" : "The answer is empty");
                x.addProperty("ans", g(q, "ans"));
                x.addProperty("s_date", today());
                return res(true, "Answer sent");
            }
            case "s_new_exam_result.php": return examResult(student(id), find("exams", "id", g(q, "examid")));
            case "admin_attendance.php": {
                LocalDate d;
                try {
                    d = date(g(q, "date"));
                } catch (RuntimeException e) {
                    return res(false, "Unreadable date " + g(q, "date"));
                }
                List<String> st = onRoll().map(p -> code(p, d)).collect(Collectors.toList()), em = each("employees").map(p -> code(p, d)).collect(Collectors.toList());
                return list(arr(Stream.of(obj("sTotal", "" + st.size(), "sPresent", count(st, true), "sAbsent", count(st, false),
                        "pTotal", "" + em.size(), "pPresent", count(em, true), "pAbsent", count(em, false)))));
            }
            case "admin_get_class.php": return list(arr(each("classes").map(c -> pick(c, "id", "name"))));
            case "admin_get_class_detail.php": {
                JsonObject c = find("classes", "id", g(q, "course_id"));
                return c == null ? res(false, "Unknown class") : list(arr(objs(c.getAsJsonArray("sections")).map(x -> {
                    long m = onRoll().filter(t -> s(t, "section").equals(s(x, "id")) && s(t, "gender").equals("Male")).count();
                    long f = onRoll().filter(t -> s(t, "section").equals(s(x, "id")) && s(t, "gender").equals("Female")).count();
                    return obj("id", s(x, "id"), "name", s(x, "name"), "male", "" + m, "female", "" + f, "classTeacher", classTeacher(s(x, "name")), "strength", "" + (m + f));
                })));
            }
            case "admin_student_total.php":
                return list(arr(Stream.of(obj("totalStudent", "" + onRoll().count(), "totalNewStudent", "" + onRoll().filter(t -> s(t, "type").equals("New")).count(),
                        "totalTakenTc", "" + each("students").filter(t -> t.get("tc").getAsBoolean()).count()))));
            case "admin_student_list.php": return studentList(q);
            case "admin_student_list_detail.php": {
                JsonObject t = student(id);
                if (t == null) return res(false, "Unknown student");
                JsonObject d = pick(t, "name", "rollno", "admissionNo", "adId", "dOB", "gender", "type", "fName", "mName", "fatherMobno", "fatherEmail", "bgroup",
                        "category", "religion", "state", "country", "pin_code", "machine_id", "photo", "admissionDate");
                d.addProperty("clsSection", sectionName(s(t, "section")));
                d.addProperty("session", s(db, "session"));
                d.addProperty("addressLine1", s(t, "address") + ", " + s(t, "city"));
                d.addProperty("addressLine2", s(t, "address") + ", " + s(t, "city"));
                JsonObject r = list(arr(Stream.of(d)));
                r.add("transport", transport(id));
                r.add("attendance", list(monthly(t)));
                return r;
            }
            case "admin_fee_data.php": {
                Map<String, int[]> h = new LinkedHashMap<>();
                each("students").flatMap(t -> objs(t.getAsJsonArray("fees"))).forEach(f -> {
                    int[] v = h.computeIfAbsent(s(f, "head"), k -> new int[2]);
                    v[0] += i(f, "amount");
                    if (f.get("paid").getAsBoolean()) v[1] += i(f, "amount");
                });
                return list(arr(h.entrySet().stream().map(e -> obj("title", e.getKey(), "assigned", "" + e.getValue()[0], "recieved", "" + e.getValue()[1],
                        "balance1", "" + (e.getValue()[0] - e.getValue()[1])))));
            }
            case "school_attendance.php": {
                JsonObject e = find("employees", "empid", g(q, "f_id"));
                String sec = e == null ? "" : s(e, "classTeacher");
                if (sec.isEmpty()) return page("Class Attendance", "<p>No class is assigned to this teacher.</p>");
                return page(sec + " Attendance " + today(), attendance(onRoll().filter(t -> sectionName(s(t, "section")).equals(sec)), "rollno"));
            }
            case "emp_attendance.php": return page("Employee Attendance " + today(), attendance(each("employees"), "empid"));
            case "new_school_attendance.php":
                return page("Student Attendance " + today(), sections().map(x -> "<h3>" + esc(s(x, "name")) + "</h3>"
                        + attendance(onRoll().filter(t -> s(t, "section").equals(s(x, "id"))), "rollno")).collect(Collectors.joining()));
            case "s_fee_payment.php": return payment(student(id), g(q, "data"));
            case "details":
                return page("App " + g(q, "id"), "<div>Current Version<span itemprop=\"softwareVersion\">" + esc(s(db, "storeVersion")) + "</span></div>");
            default: return null;
        }
    }

    private JsonObject login(String id, String pass) {
        User u = user(x -> x.login.equals(id) && (pass == null || s(x.o, "password").equals(pass)));
        if (u == null) return res(false, "Wrong user id or password");
        JsonObject r = res(true), rec;
        r.addProperty("user", u.type);
        if (u.type.equals("ADMIN")) rec = obj("id", u.login, "name", u.name, "session", s(db, "session"));
        else if (u.type.equals("EMPLOYEE")) rec = pick(u.o, "empid", "name", "mobileNo", "gender", "dOB", "designation", "category", "classTeacher", "emailId",
                "address", "joiningDate", "accountNo", "basicPay", "pFAccountNo", "photo");
        else {
            rec = pick(u.o, "adId", "admissionNo", "name", "fName", "mName", "fatherMobno", "fatherEmail", "gender", "dOB", "address", "city", "photo", "type", "rollno");
            String sec = sectionName(s(u.o, "section"));
            rec.addProperty("class", sec);
            rec.addProperty("classTeacher", classTeacher(sec));
            rec.addProperty("session", s(db, "session"));
        }
        r.add("data", arr(Stream.of(rec)));
        return r;
    }

    private JsonObject shared(JsonObject r) {
        r.add("activity1", list(all("activities")));
        r.add("news", list(all("news")));
        r.add("reminder", list(all("reminders")));
        return r;
    }

    private JsonObject person(JsonObject p, String id) {
        JsonObject r = shared(res(true));
        r.add("transport", transport(id));
        r.add("daily_attendance", list(daily(p)));
        r.add("attendance", list(monthly(p)));
        return r;
    }

    private JsonObject studentAll(String id) {
        JsonObject st = student(id);
        if (st == null) return res(false, "Unknown student");
        JsonObject r = person(st, id);
        String sec = s(st, "section");
        r.add("health", list(st.getAsJsonArray("health")));
        JsonArray paid = new JsonArray(), due = new JsonArray();
        int total = 0, got = 0, fine = 0;
        for (JsonObject f : (Iterable<JsonObject>) objs(st.getAsJsonArray("fees"))::iterator) {
            total += i(f, "amount");
            if (f.get("paid").getAsBoolean()) {
                got += i(f, "amount");
                fine += i(f, "fine");
                paid.add(obj("date1", s(f, "date"), "voucher_No", s(f, "voucher"), "amount", s(f, "amount")));
            } else due.add(obj("due_Date", s(f, "due"), "particulars", s(f, "head"), "fine", s(f, "fine"), "amount", s(f, "amount")));
        }
        r.add("fees", list(paid));
        r.add("fee_detail", list(due));
        r.add("fee", list(arr(Stream.of(obj("total", "" + total, "paid", "" + got, "balance", "" + (total - got), "fine_Paid", "" + fine)))));
        r.add("time_table", list(arr(periods().filter(x -> s(x, "section").equals(sec)).map(x -> obj("day", s(x, "day"), "sName", name("subjects", "id", s(x, "sub_id")),
                "tName", name("employees", "empid", s(x, "emp")), "sTime", s(x, "sTime"), "eTime", s(x, "eTime"))))));
        r.add("exam", list(arr(each("exams").map(e -> pick(e, "id", "name")))));
        r.add("teachers", list(arr(each("teaching").filter(t -> s(t, "section").equals(sec)).map(t -> obj("tName", name("employees", "empid", s(t, "emp")),
                "subjectName", name("subjects", "id", s(t, "sub_id")), "id", s(t, "emp"), "sub_id", s(t, "sub_id"))))));
        return r;
    }

    private JsonObject empAll(String id) {
        JsonObject e = find("employees", "empid", id);
        if (e == null) return res(false, "Unknown employee");
        JsonObject r = person(e, id);
        r.add("time_table", list(arr(periods().filter(x -> s(x, "emp").equals(id)).sorted(Comparator.comparing(x -> s(x, "sTime")))
                .map(x -> obj("day", s(x, "day"), "sName", name("subjects", "id", s(x, "sub_id")), "tName", sectionName(s(x, "section")), "sTime", s(x, "sTime"), "eTime", s(x, "eTime"))))));
        r.add("class_list", list(arr(each("teaching").filter(t -> s(t, "emp").equals(id)).map(t -> obj("c_name", sectionName(s(t, "section")),
                "name", name("subjects", "id", s(t, "sub_id")), "id", s(t, "section"), "sub_id", s(t, "sub_id"), "b_id", s(t, "b_id"))))));
        return r;
    }

    private JsonObject transport(String id) {
        return list(arr(each("routes").filter(t -> t.getAsJsonObject("riders").has(id)).map(t -> {
            JsonObject o = pick(t, "vehicleNo", "vehicleNum", "driverNo", "pickupTime", "dropTime");
            o.addProperty("departure", s(t.getAsJsonObject("riders"), id));
            return o;
        })));
    }

    private Stream<JsonObject> periods() {
        JsonArray slots = all("slots");
        return each("timetable").flatMap(t -> StreamSupport.stream(t.getAsJsonArray("days").spliterator(), false).flatMap(day -> {
            JsonArray subs = t.getAsJsonArray("subjects");
            return IntStream.range(0, subs.size()).mapToObj(n -> {
                String[] tm = slots.get(n).getAsString().split("-");
                String sub = subs.get(n).getAsString();
                JsonObject te = each("teaching").filter(x -> s(x, "section").equals(s(t, "section")) && s(x, "sub_id").equals(sub)).findFirst().orElse(new JsonObject());
                return obj("day", day.getAsString(), "section", s(t, "section"), "sub_id", sub, "emp", s(te, "emp"), "sTime", tm[0], "eTime", tm[1]);
            });
        }));
    }

    private JsonObject work(Predicate<JsonObject> p, boolean newestFirst) {
        JsonObject r = res(true);
        for (String t : new String[]{"1", "2"}) {
            List<JsonObject> l = each("work").filter(p).filter(w -> s(w, "type").equals(t)).map(w -> obj("date", s(w, "date"), "sub", name("subjects", "id", s(w, "sub_id")),
                    "title", s(w, "title"), "msg", s(w, "msg"), "name", name("employees", "empid", s(w, "emp")))).collect(Collectors.toList());
            if (newestFirst) Collections.reverse(l);
            r.add(t.equals("1") ? "home_work" : "class_work", list(arr(l.stream())));
        }
        return r;
    }

    private JsonObject examResult(JsonObject st, JsonObject e) {
        if (st == null || e == null) return res(false, "Unknown student or exam");
        JsonObject max = e.getAsJsonObject("max"), marks = e.getAsJsonObject("marks").getAsJsonObject(s(st, "admissionNo"));
        JsonArray subs = new JsonArray();
        int got = 0, tot = 0, all = 0;
        boolean any = false;
        for (String sub : max.keySet()) {
            String mk = marks == null ? "" : s(marks, sub);
            int mx = i(max, sub);
            all += mx;
            if (!mk.isEmpty()) {
                any = true;
                got += Integer.parseInt(mk);
                tot += mx;
            }
            subs.add(obj("subjectName", name("subjects", "id", sub), "marks1", mk.isEmpty() ? "" : mk + "/" + mx));
        }
        JsonObject r = res(true);
        r.add("subject", list(subs));
        r.add("total", list(arr(Stream.of(obj("obtained", any ? "" + got : "-", "total", "" + (any ? tot : all),
                "percent1", any ? String.format(Locale.ROOT, "%.2f", got * 100.0 / tot) : "-")))));
        return r;
    }

    private JsonObject studentList(Map<String, String> q) {
        String sel = g(q, "select_type");
        Stream<JsonObject> st = each("students").filter(x -> x.get("tc").getAsBoolean() == sel.equals("3"));
        if (sel.equals("2")) st = st.filter(x -> s(x, "type").equals("New"));
        for (String[] f : FILTERS) {
            String v = g(q, f[0]).trim();
            if (!v.isEmpty()) st = st.filter(x -> f[0].equals("name") ? s(x, "name").toLowerCase().contains(v.toLowerCase()) : s(x, f[1]).equalsIgnoreCase(v));
        }
        try {
            if (!g(q, "date1").trim().isEmpty()) { LocalDate d = date(g(q, "date1")); st = st.filter(x -> !LocalDate.parse(s(x, "admissionDate")).isBefore(d)); }
            if (!g(q, "date2").trim().isEmpty()) { LocalDate d = date(g(q, "date2")); st = st.filter(x -> !LocalDate.parse(s(x, "admissionDate")).isAfter(d)); }
        } catch (RuntimeException e) {
            return res(false, "Unreadable date");
        }
        return list(arr(st.map(t -> {
            JsonObject o = pick(t, "name", "rollno", "admissionNo", "type", "gender");
            o.addProperty("session", s(db, "session"));
            o.addProperty("clsSection", sectionName(s(t, "section")));
            o.addProperty("dob", s(t, "dOB"));
            return o;
        })));
    }

    /**
     * Only renders the decoded fee rows and their total. No payment is taken, and the page it
     * builds reports UNPAID, where a real gateway would complete the payment.
     */
    private String payment(JsonObject st, String data) {
        if (st == null) return page("Fee Payment", "<p>Unknown student.</p>");
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"Particulars", "Due date", "Fine", "Amount"});
        int total = 0;
        try {
            for (JsonObject r : (Iterable<JsonObject>) objs(new JsonParser().parse(new String(Base64.getMimeDecoder().decode(data), UTF_8)).getAsJsonArray())::iterator) {
                rows.add(new String[]{s(r, "particulars"), s(r, "due_Date"), s(r, "fine"), s(r, "amount")});
                total += i(r, "amount");
            }
        } catch (RuntimeException e) {
            return page("Fee Payment", "<p>The payment request could not be read.</p>");
        }
        return page("Fee Payment", "<p>" + esc(s(st, "name") + " (" + s(st, "admissionNo") + "), " + sectionName(s(st, "section"))) + "</p>" + table(rows)
                + "<p>Total: " + total + "</p><p>Payment gateway (stand-in): the payment was not completed. Status: UNPAID</p>");
    }

    private String attendance(Stream<JsonObject> people, String idKey) {
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"No.", "Name", "Status"});
        List<String> codes = new ArrayList<>();
        people.forEach(p -> {
            String c = code(p, LocalDate.now());
            codes.add(c);
            rows.add(new String[]{s(p, idKey), s(p, "name"), STATUS.get(c)});
        });
        return "<p>Total: " + codes.size() + ", Present: " + count(codes, true) + ", Absent: " + count(codes, false) + "</p>" + table(rows);
    }

    private static String code(JsonObject p, LocalDate d) {
        if (d.isAfter(LocalDate.now())) return "";
        if (d.getDayOfWeek() == DayOfWeek.SUNDAY) return "H";
        String[] c = s(p, "attendance").split(" ");
        int n = 0;
        for (LocalDate x = d.withDayOfMonth(1); x.isBefore(d); x = x.plusDays(1)) if (x.getDayOfWeek() != DayOfWeek.SUNDAY) n++;
        return c[n % c.length];
    }

    private static JsonArray daily(JsonObject p) {
        JsonArray a = new JsonArray();
        LocalDate now = LocalDate.now();
        for (LocalDate d = now.withDayOfMonth(1); !d.isAfter(now); d = d.plusDays(1)) a.add(obj("date1", d.toString(), "status1", code(p, d)));
        return a;
    }

    private static JsonArray monthly(JsonObject p) {
        JsonArray a = new JsonArray();
        LocalDate now = LocalDate.now();
        for (int m = 2; m >= 0; m--) {
            YearMonth ym = YearMonth.from(now).minusMonths(m);
            int w = 0, pr = 0, ab = 0, hd = 0;
            for (LocalDate d = ym.atDay(1); d.getMonth() == ym.getMonth() && !d.isAfter(now); d = d.plusDays(1)) {
                String c = code(p, d);
                if (c.equals("H")) continue;
                w++;
                if (c.equals("P")) pr++;
                else if (c.equals("HD")) hd++;
                else ab++;
            }
            a.add(obj("month", ym.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + ym.getYear(), "present", "" + pr, "abs", "" + ab,
                    "half", "" + hd, "working_day", "" + w, "percent", "" + (w == 0 ? 0 : (2 * pr + hd) * 50 / w)));
        }
        return a;
    }

    private static String count(List<String> codes, boolean present) { return "" + codes.stream().filter(c -> present ? c.equals("P") || c.equals("HD") : c.equals("A") || c.equals("S")).count(); }

    private static LocalDate date(String v) {
        String[] p = v.trim().split("-");
        int a = Integer.parseInt(p[0]), b = Integer.parseInt(p[1]), c = Integer.parseInt(p[2]);
        return p[0].length() == 4 ? LocalDate.of(a, b, c) : LocalDate.of(c, b, a);
    }

    private JsonObject sms(String mobile, String msg) {
        if (!mobile.matches("\\d{10}")) return res(false, "Invalid mobile number");
        send("SMS to " + mobile + ": " + msg);
        return res(true, "Message sent");
    }

    private static void send(String line) {
        OUTBOX.add(line);
        System.out.println(line);
    }

    private List<User> users() {
        List<User> u = new ArrayList<>();
        JsonObject a = db.getAsJsonObject("admin");
        u.add(new User("ADMIN", s(a, "id"), "0", s(a, "name"), s(a, "mobile"), a));
        each("employees").forEach(e -> u.add(new User("EMPLOYEE", s(e, "empid"), s(e, "empid"), s(e, "name"), s(e, "mobileNo"), e)));
        each("students").forEach(t -> u.add(new User("STUDENT", s(t, "admissionNo"), s(t, "adId"), s(t, "name"), s(t, "fatherMobno"), t)));
        return u;
    }

    private User user(Predicate<User> p) { return users().stream().filter(p).findFirst().orElse(null); }

    private JsonArray all(String k) { return db.getAsJsonArray(k); }

    private Stream<JsonObject> each(String k) { return objs(all(k)); }

    private JsonObject find(String k, String f, String v) { return each(k).filter(o -> s(o, f).equals(v)).findFirst().orElse(null); }

    private String name(String k, String f, String v) {
        JsonObject o = find(k, f, v);
        return o == null ? "" : s(o, "name");
    }

    private JsonObject student(String ad) { return find("students", "admissionNo", ad); }

    private Stream<JsonObject> onRoll() { return each("students").filter(t -> !t.get("tc").getAsBoolean()); }

    private Stream<JsonObject> sections() { return each("classes").flatMap(c -> objs(c.getAsJsonArray("sections"))); }

    private String sectionName(String id) { return sections().filter(x -> s(x, "id").equals(id)).map(x -> s(x, "name")).findFirst().orElse(""); }

    private String classTeacher(String section) { return each("employees").filter(e -> s(e, "classTeacher").equals(section)).map(e -> s(e, "name")).findFirst().orElse(""); }

    private static Stream<JsonObject> objs(JsonArray a) { return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject); }

    private static JsonArray arr(Stream<JsonObject> s) {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) o.addProperty(kv[n], kv[n + 1]);
        return o;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(src, k));
        return o;
    }

    private static JsonObject res(boolean ok) { return obj("sucess", ok ? "TRUE" : "FALSE"); }

    private static JsonObject res(boolean ok, String msg) { return obj("sucess", ok ? "TRUE" : "FALSE", "sucess1", msg); }

    private static JsonObject list(JsonArray a) {
        JsonObject r = res(true);
        r.add("data", a);
        return r;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int i(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    private static String g(Map<String, String> q, String k) { return q.getOrDefault(k, ""); }

    private static String today() { return LocalDate.now().toString(); }

    private static String dec(String v) { return URLDecoder.decode(v, UTF_8); }

    private static String esc(String v) { return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    private static String table(List<String[]> rows) {
        StringBuilder b = new StringBuilder("<table border=\"1\">");
        for (int n = 0; n < rows.size(); n++) {
            b.append("<tr>");
            for (String c : rows.get(n)) b.append(n == 0 ? "<th>" : "<td>").append(esc(c)).append(n == 0 ? "</th>" : "</td>");
            b.append("</tr>");
        }
        return b.append("</table>").toString();
    }

    private static String page(String title, String body) { return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>"; }
}
