// Stand-in for the app's API servers, which this machine cannot reach: it answers the app's JSON POSTs from data held in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

/**
 * Answers each POSTed JSON object by the last segment of the URL path, so any host and prefix the
 * app uses work once the app points its scheme and host here. Known endpoints get status 200 and a
 * JSON object with "Code" ("1" on success, "0" on failure) and "Message"; other paths get 404.
 */
public class ApiServer {

    private static final int POINTS_PER_REFERRAL = 10;
    /** Option lists for getFieldsDetailsForRegisterMe, relative to the working directory. */
    private static final Path FIELDS_FILE = Paths.get("stubs", "register-fields.json");
    /** A job's fields as PostJob takes them and the job lists show them, after JobId. */
    private static final String[] JOB_FIELDS = {"JobTitle", "CompanyName", "JobDescription", "Industry",
            "Experience", "Location", "KeySkills", "NumberofVacancies"};
    /** The keys of models.UserDetails, answered as "" until the user has given them. */
    private static final String[] DETAIL_FIELDS = {"FirstName", "LastName", "Email", "DOB", "Title", "Gender",
            "JobType", "ExperienceYear", "ExperienMonth", "CurrentCompony", "CurrentCTCLacs", "CurrentCTCThousand",
            "HighestQualification", "Industry", "JobRole", "Function", "State", "City", "PrefCity", "PrefCompanies"};

    private static class User {
        final String id;
        final String mobile;
        String otp = "";
        String category = "";
        String profilePic = "";
        boolean fullyRegistered;
        /** Keys as in models.UserDetails, plus any other fields the forms sent. */
        final JsonObject details = new JsonObject();
        /** TrainMeRegistration and PlaceMeRegistration bodies, by endpoint. */
        final Map<String, List<JsonObject>> applications = new HashMap<>();
        /** Referred contacts: mobile number to name. */
        final Map<String, String> referred = new LinkedHashMap<>();
        int points;

        User(String id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }
    }

    private static class Job {
        final String employerId;
        /** JobId and JOB_FIELDS, all strings. */
        final JsonObject fields = new JsonObject();
        /** UserRegisterIDs of the applicants, in order of application. */
        final Set<String> applicants = new LinkedHashSet<>();

        Job(String employerId) {
            this.employerId = employerId;
        }
    }

    /** Thrown by a handler to answer Code "0" with this message. */
    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Function<JsonObject, JsonObject>> endpoints = new HashMap<>();
    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, Job> jobs = new LinkedHashMap<>();
    private int lastUserId;
    private int lastJobId;

    private ApiServer(HttpServer server) {
        this.server = server;
        endpoints.put("NumberRegistration", this::numberRegistration);
        endpoints.put("Category", this::category);
        endpoints.put("QuickRegister", this::quickRegister);
        endpoints.put("JobSeekerRegisterMe", this::jobSeekerRegisterMe);
        endpoints.put("employerRegisterMe", this::employerRegisterMe);
        endpoints.put("TrainMeRegistration", req -> application(req, "TrainMeRegistration", "Training registration saved"));
        endpoints.put("PlaceMeRegistration", req -> application(req, "PlaceMeRegistration", "Placement registration saved"));
        endpoints.put("getFieldsDetailsForRegisterMe", this::fieldsDetails);
        endpoints.put("ReferAndEarn", this::referAndEarn);
        endpoints.put("ReferAndEarnDetails", this::referAndEarnDetails);
        endpoints.put("PostJob", this::postJob);
        endpoints.put("JobList", this::jobList);
        endpoints.put("JobSearch", this::jobSearch);
        endpoints.put("ApplyJob", this::applyJob);
        endpoints.put("MyPostJobDetails", this::myPostJobDetails);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ApiServer api = new ApiServer(http);
            http.createContext("/", api::handle);
            http.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://localhost:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** The ProfilePic that Category stored for the user. */
    public synchronized String profilePic(String userId) {
        return usersById.get(userId).profilePic;
    }

    /** The TrainMeRegistration or PlaceMeRegistration bodies stored for the user, oldest first. */
    public synchronized List<JsonObject> applications(String userId, String endpoint) {
        User user = usersById.get(userId);
        return user == null ? new ArrayList<>() : user.applications.getOrDefault(endpoint, new ArrayList<>());
    }

    public static void main(String[] args) {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(api.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject answer = answer(path.substring(path.lastIndexOf('/') + 1), body);
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    /** The answer for one request, or null for an unknown endpoint. */
    private synchronized JsonObject answer(String endpoint, String body) {
        Function<JsonObject, JsonObject> handler = endpoints.get(endpoint);
        if (handler == null) {
            return null;
        }
        try {
            return handler.apply(parse(body));
        } catch (Fail f) {
            return reply("0", f.getMessage());
        }
    }

    private static JsonObject parse(String body) {
        if (body.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement json;
        try {
            json = JsonParser.parseString(body);
        } catch (JsonParseException e) {
            throw new Fail("Body is not valid JSON");
        }
        if (!json.isJsonObject()) {
            throw new Fail("Body is not a JSON object");
        }
        return json.getAsJsonObject();
    }

    // ---- helpers

    private static JsonObject reply(String code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("Code", code);
        out.addProperty("Message", message);
        return out;
    }

    /** The value sent under key as text, or "" when it is absent, null or not a plain value. */
    private static String text(JsonObject req, String key) {
        JsonElement value = req.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }

    /** The trimmed value sent under key; absent or empty fails. */
    private static String need(JsonObject req, String key) {
        String value = text(req, key).trim();
        if (value.isEmpty()) {
            throw new Fail("Missing field: " + key);
        }
        return value;
    }

    private User user(JsonObject req) {
        String id = need(req, "UserRegisterID");
        User user = usersById.get(id);
        if (user == null) {
            throw new Fail("Unknown UserRegisterID: " + id);
        }
        return user;
    }

    /** Copies the values sent into details; "From=To" stores From's value under To. */
    private static void copy(JsonObject req, JsonObject details, String... keys) {
        for (String key : keys) {
            String[] fromTo = key.split("=");
            JsonElement value = req.get(fromTo[0]);
            if (value != null && value.isJsonPrimitive()) {
                details.addProperty(fromTo[fromTo.length - 1], value.getAsString());
            }
        }
    }

    private static JsonObject contact(String name, String mobile) {
        JsonObject out = new JsonObject();
        out.addProperty("Name", name);
        out.addProperty("MobileNumber", mobile);
        return out;
    }

    /** The NumberRegistrationModel shape. */
    private JsonObject registration(User user, String message) {
        JsonObject out = reply("1", message);
        out.addProperty("UserRegisterID", user.id);
        out.addProperty("OtpNumber", user.otp);
        out.addProperty("UserAlreadyExist", user.category.isEmpty() ? "No" : "Yes");
        out.addProperty("UserType", user.category);
        out.addProperty("RegisterStatus", user.fullyRegistered ? "Full" : "Partial");
        out.add("UserDetails", detailsView(user));
        return out;
    }

    private static JsonObject detailsView(User user) {
        JsonObject out = user.details.deepCopy();
        for (String key : DETAIL_FIELDS) {
            if (!out.has(key)) {
                out.addProperty(key, "");
            }
        }
        return out;
    }

    /** The QuickResponse shape. */
    private static JsonObject withDetails(User user, String message) {
        JsonObject out = reply("1", message);
        out.addProperty("UserRegisterID", user.id);
        out.add("userDetails", detailsView(user));
        return out;
    }

    /** A job as the job lists show it, with IsUserApplied for userId (null: "No"). */
    private static JsonObject jobView(Job job, String userId) {
        JsonObject out = job.fields.deepCopy();
        out.addProperty("IsUserApplied", userId != null && job.applicants.contains(userId) ? "Yes" : "No");
        return out;
    }

    private static JsonObject jobsReply(JsonArray list) {
        JsonObject out = reply("1", list.size() + " job(s) found");
        out.add("JobList", list);
        return out;
    }

    private static Integer toInt(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- endpoints

    private JsonObject numberRegistration(JsonObject req) {
        String mobile = need(req, "MobileNo");
        User user = usersByMobile.get(mobile);
        boolean isNew = user == null;
        if (isNew) {
            user = new User(String.valueOf(++lastUserId), mobile);
            usersById.put(user.id, user);
            usersByMobile.put(mobile, user);
        }
        user.otp = String.valueOf(1000 + random.nextInt(9000));
        return registration(user, isNew ? "Number registered, OTP sent" : "OTP sent");
    }

    private JsonObject category(JsonObject req) {
        User user = user(req);
        user.category = need(req, "Category");
        user.profilePic = text(req, "ProfilePic");
        JsonObject out = reply("1", "Category saved");
        out.addProperty("UserRegisterID", user.id);
        out.addProperty("Category", user.category);
        out.addProperty("profileURL", url() + "/profile/" + user.id + ".jpg");
        return out;
    }

    private JsonObject quickRegister(JsonObject req) {
        User user = user(req);
        copy(req, user.details, "Name=FirstName", "Email", "JobType", "Gender", "Title", "CurrentCompony",
                "CurrentCTCLacks=CurrentCTCLacs", "CurrentCTCThousand");
        return withDetails(user, "Registered successfully");
    }

    private JsonObject jobSeekerRegisterMe(JsonObject req) {
        User user = user(req);
        copy(req, user.details, "Title", "FirstName", "LastName", "Email", "DOB", "Gender", "State", "City",
                "HighestQualification", "JobType", "ExperienceYear", "ExperienceMonth=ExperienMonth", "Industry",
                "JobRole", "Function", "CurrentCTCLacs", "CurrentCTCThousand", "PrefCity", "CurrentCompony",
                "PrefCompanies", "Passport");
        user.fullyRegistered = true;
        return registration(user, "Registered successfully");
    }

    private JsonObject employerRegisterMe(JsonObject req) {
        User user = user(req);
        copy(req, user.details, "Title", "FirstName", "LastName", "Email", "PhoneNo", "CompanyName", "Designation",
                "Gender", "PremiumAccount");
        return withDetails(user, "Registered successfully");
    }

    private JsonObject application(JsonObject req, String endpoint, String message) {
        User user = user(req);
        user.applications.computeIfAbsent(endpoint, k -> new ArrayList<>()).add(req.deepCopy());
        JsonObject out = reply("1", message);
        out.addProperty("UserRegisterID", user.id);
        return out;
    }

    private JsonObject fieldsDetails(JsonObject req) {
        JsonObject out = reply("1", "Field details");
        try (Reader reader = Files.newBufferedReader(FIELDS_FILE, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
        } catch (IOException | JsonParseException | IllegalStateException e) {
            throw new Fail("Cannot read " + FIELDS_FILE + ": " + e.getMessage());
        }
        return out;
    }

    private JsonObject referAndEarn(JsonObject req) {
        User user = user(req);
        JsonElement sent = req.get("RefererDetail");
        if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
            throw new Fail("Missing field: RefererDetail");
        }
        JsonArray contacts = new JsonArray();
        for (JsonElement e : sent.getAsJsonArray()) {
            if (!e.isJsonObject()) {
                throw new Fail("RefererDetail entries must be objects");
            }
            contacts.add(contact(text(e.getAsJsonObject(), "Name"), need(e.getAsJsonObject(), "MobileNumber")));
        }
        int added = 0;
        for (JsonElement e : contacts) {
            String mobile = e.getAsJsonObject().get("MobileNumber").getAsString();
            if (!user.referred.containsKey(mobile)) {
                user.referred.put(mobile, e.getAsJsonObject().get("Name").getAsString());
                added++;
            }
        }
        user.points += added * POINTS_PER_REFERRAL;
        JsonObject referral = new JsonObject();
        referral.addProperty("UserRegisterID", user.id);
        referral.addProperty("JobId", text(req, "JobId"));
        referral.addProperty("ReferredBy", text(req, "ReferredBy"));
        referral.addProperty("ProcessName", text(req, "ProcessName"));
        referral.add("RefererDetail", contacts);
        JsonObject out = reply("1", added + " contact(s) referred, " + (contacts.size() - added) + " already referred");
        out.addProperty("UserRegisterID", user.id);
        out.add("ReferAndEarn", referral);
        return out;
    }

    private JsonObject referAndEarnDetails(JsonObject req) {
        User user = user(req);
        JsonArray contacts = new JsonArray();
        for (Map.Entry<String, String> e : user.referred.entrySet()) {
            contacts.add(contact(e.getValue(), e.getKey()));
        }
        JsonObject out = reply("1", contacts.size() + " contact(s) referred");
        out.addProperty("Points", user.points);
        out.addProperty("SmsPoint", String.valueOf(POINTS_PER_REFERRAL));
        out.add("ReferAndDetails", contacts);
        return out;
    }

    private JsonObject postJob(JsonObject req) {
        User user = user(req);
        need(req, "JobTitle");
        Job job = new Job(user.id);
        String id = String.valueOf(++lastJobId);
        job.fields.addProperty("JobId", id);
        for (String key : JOB_FIELDS) {
            job.fields.addProperty(key, text(req, key));
        }
        jobs.put(id, job);
        JsonObject out = reply("1", "Job posted");
        out.addProperty("JobId", id);
        return out;
    }

    private JsonObject jobList(JsonObject req) {
        User user = user(req);
        JsonArray list = new JsonArray();
        for (Job job : jobs.values()) {
            list.add(jobView(job, user.id));
        }
        return jobsReply(list);
    }

    private JsonObject jobSearch(JsonObject req) {
        JsonArray list = new JsonArray();
        for (Job job : jobs.values()) {
            if (matches(job.fields, req)) {
                list.add(jobView(job, null));
            }
        }
        return jobsReply(list);
    }

    /** Whether the job meets every criterion sent non-empty. */
    private static boolean matches(JsonObject job, JsonObject req) {
        String company = text(req, "CompanyName").trim().toLowerCase();
        if (!company.isEmpty() && !text(job, "CompanyName").toLowerCase().contains(company)) {
            return false;
        }
        String keywords = text(req, "Keywords").trim().toLowerCase();
        if (!keywords.isEmpty()) {
            String skills = text(job, "KeySkills").toLowerCase();
            String title = text(job, "JobTitle").toLowerCase();
            boolean found = false;
            for (String word : keywords.split("[,\\s]+")) {
                found |= !word.isEmpty() && (skills.contains(word) || title.contains(word));
            }
            if (!found) {
                return false;
            }
        }
        for (String key : new String[]{"Industry", "Location"}) {
            String wanted = text(req, key).trim();
            if (!wanted.isEmpty() && !wanted.equalsIgnoreCase(text(job, key).trim())) {
                return false;
            }
        }
        String years = text(req, "Experience").trim();
        if (!years.isEmpty()) {
            String required = text(job, "Experience").trim();
            Integer have = toInt(years);
            Integer want = toInt(required);
            if (have != null && want != null ? want > have : !required.equals(years)) {
                return false;
            }
        }
        return true;
    }

    private JsonObject applyJob(JsonObject req) {
        User user = user(req);
        String jobId = need(req, "JobId");
        Job job = jobs.get(jobId);
        if (job == null) {
            throw new Fail("Unknown JobId: " + jobId);
        }
        return reply("1", job.applicants.add(user.id) ? "Applied successfully" : "Already applied");
    }

    private JsonObject myPostJobDetails(JsonObject req) {
        User user = user(req);
        JsonArray list = new JsonArray();
        for (Job job : jobs.values()) {
            if (!job.employerId.equals(user.id)) {
                continue;
            }
            JsonArray applied = new JsonArray();
            for (String applicantId : job.applicants) {
                User applicant = usersById.get(applicantId);
                JsonObject a = new JsonObject();
                for (String key : new String[]{"FirstName", "LastName", "Email", "City", "JobType"}) {
                    a.addProperty(key, text(applicant.details, key));
                }
                a.addProperty("MobileNo", applicant.mobile);
                applied.add(a);
            }
            JsonObject view = jobView(job, null);
            view.add("AppliedUserList", applied);
            list.add(view);
        }
        if (list.size() == 0) {
            return reply("0", "Job Details not found");
        }
        JsonObject out = reply("1", list.size() + " job(s) posted");
        out.add("JobList", list);
        return out;
    }
}
