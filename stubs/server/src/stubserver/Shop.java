/*
 * Part of the stand-in for the merchant back end (see StubServer): the state and the endpoints.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static stubserver.StubServer.Refusal;
import static stubserver.StubServer.Upload;
import static stubserver.StubServer.envelope;
import static stubserver.StubServer.objects;
import static stubserver.StubServer.strip;

/**
 * The marketplace held in memory: users, orders, projects, categories, notifications, places.
 * Every endpoint reads its parameters, checks the access token where the app sends one, and
 * changes the state that later reads return.
 */
class Shop {

    /**
     * Durations in milliseconds, as System.currentTimeMillis gives them; DAY is 86,400,000, so now
     * % DAY is the time elapsed since midnight UTC.
     */
    static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    /**
     * The request paths answer recognises. A path matches an entry when it equals "/" plus the
     * entry or ends with "/" plus the entry, so any prefix before it is ignored. The first
     * matching entry in this order wins.
     */
    private static final String[] ENDPOINTS = {
            "user_login_via_access_token", "user_login", "merchant/getAppString", "merchant/logout",
            "forgot_user_password", "marketplace/getStatusOfToday", "marketplace_get_orders_v4",
            "accept_reject_order", "update_job_status", "get_order_history_dashboard", "taskHistory",
            "task/editOrderTime", "task/getOrderDetailsTemplate", "marketplace_get_sf_detail",
            "marketplace_edit_sf_detail", "marketplace/editStoreStatus", "merchant/editProfile",
            "manager/editDetails", "language/editMerchant", "language/getMarketPlaceLanguages",
            "acl/getManager", "upload_images", "get_dashboard_notifications",
            "update_dashboard_notifications", "freelancer/merchantFilterProject",
            "freelancer/project/getDetailsDashboard", "freelancer/makeBidByMerchant", "freelancer/editBid",
            "freelancer/getMerchantCatalogueLevelWiseDashboard", "freelancer/merchantSelectService",
            "maps/api/place/autocomplete/json", "maps/api/place/details/json"};
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    /** A file served under /uploads/. */
    static class Served {
        /**
         * Sent back as the response's content type: "image/png" for generated seed images, or
         * whatever type an upload declared.
         */
        final String contentType;
        final byte[] bytes;

        Served(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /**
     * Files under /uploads/ by name: first a generated PNG for each seed URL, then uploads. The
     * map keeps insertion order and is emptied by reset.
     */
    private final Map<String, Served> files = new LinkedHashMap<>();
    /**
     * The whole marketplace as one JSON tree parsed from the seed. Endpoints read and change it in
     * place, so later reads see earlier writes until the next reset.
     */
    private JsonObject st;
    /**
     * The server's base URL. It replaces {base} in the seed text and starts every tracking and
     * upload link.
     */
    private String base;
    /**
     * One counter for both upload file names and bid ids. Reset starts it at 50000, so the first
     * upload or bid after a reset gets 50001.
     */
    private int nextId;

    // -------------------------------------------------------------------------------------------
    // State
    // -------------------------------------------------------------------------------------------

    synchronized void reset(String baseUrl) {
        // Set before the seed is prepared, because prepareOrder builds tracking links from it.
        base = baseUrl;
        files.clear();
        nextId = 50000;
        // {base} is replaced in the raw text before parsing, so every URL in the seed points at
        // this server.
        String text = StubServer.readSeed().replace("{base}", base);
        st = StubServer.parse(text);
        // A single "now" serves the whole seed, so relative ages of orders, projects and
        // notifications agree with each other.
        long now = System.currentTimeMillis();
        // Orders are prepared only after st holds the parsed tree, because prepareOrder looks up
        // users and customers in it.
        for (JsonObject o : objects(st.getAsJsonArray("orders"))) {
            prepareOrder(o, now);
        }
        for (JsonObject p : objects(st.getAsJsonArray("projects"))) {
            // The seed's relative age becomes an absolute creation_datetime, and the relative key
            // is dropped so answers carry only the date.
            p.addProperty("creation_datetime", iso(when(p, now)));
            p.remove("days_ago");
        }
        for (JsonObject n : objects(st.getAsJsonArray("notifications"))) {
            n.addProperty("creation_datetime", iso(when(n, now)));
            n.remove("days_ago");
            n.remove("hours_ago");
        }
        // Scans the substituted seed text for each base/uploads/<name>, where the name uses only
        // letters, digits, '_', '.' and '-'. This gives every such seed URL an image to serve.
        Matcher m = Pattern.compile(Pattern.quote(base + "/uploads/") + "([A-Za-z0-9_.-]+)").matcher(text);
        while (m.find()) {
            // The colour comes from the name's hashCode, so a name gets the same image after every
            // reset. A name that appears twice just overwrites its own entry.
            files.put(m.group(1), new Served("image/png", png(m.group(1).hashCode())));
        }
    }

    synchronized JsonObject state() {
        // Returns the live tree, not a copy, so changes made through it alter what the endpoints
        // answer.
        return st;
    }

    synchronized JsonObject orderCopy(int jobId) {
        JsonObject o = find(st.getAsJsonArray("orders"), "job_id", jobId);
        // A deep copy, so whatever the caller does with it leaves the state alone. Gives null when
        // no order has this job_id; item job ids are not searched.
        return o == null ? null : o.deepCopy();
    }

    synchronized JsonObject userCopy(String email) {
        // Same lookup as login (case-insensitive, trimmed), returned as a deep copy, or null.
        JsonObject u = userByEmail(email);
        return u == null ? null : u.deepCopy();
    }

    synchronized JsonObject projectCopy(int projectId) {
        // Deep copy of the project with this id, or null.
        JsonObject p = find(st.getAsJsonArray("projects"), "project_id", projectId);
        return p == null ? null : p.deepCopy();
    }

    synchronized byte[] file(String name) {
        Served f = files.get(name);
        // Only the bytes; served also gives the content type. An unknown name gives null.
        return f == null ? null : f.bytes;
    }

    synchronized Served served(String name) {
        return files.get(name);
    }

    synchronized String trackingPage(String jobId) {
        // A non-numeric id becomes -1 through toInt and is looked up as that.
        JsonObject o = find(st.getAsJsonArray("orders"), "job_id", toInt(jobId, -1));
        if (o == null) {
            throw new Refusal(404, "Order not found");
        }
        // The page shows the order's current status word, so it follows accept, dispatch and
        // completion.
        return "<html><body><h2>Order #" + jobId + "</h2><p>" + statusWord(i(o, "job_status"))
                + "</p><p>" + s(o, "job_address") + "</p></body></html>";
    }

    // -------------------------------------------------------------------------------------------
    // Dispatcher
    // -------------------------------------------------------------------------------------------

    synchronized JsonElement answer(String method, String path, Map<String, String> p, Map<String, Upload> up) {
        // Resolves the request to one entry of ENDPOINTS, or refuses with 404 when none matches.
        String ep = null;
        for (String e : ENDPOINTS) {
            // For example, "/api/v1/user_login" resolves to "user_login", but "/xuser_login" does
            // not, because a slash must come before the entry.
            if (path.equals("/" + e) || path.endsWith("/" + e)) {
                ep = e;
                break;
            }
        }
        if (ep == null) {
            throw new Refusal(404, "No such endpoint: " + method + " " + path);
        }
        // Answered without an access token: the two place lookups (in the places API shape, with
        // no envelope), both logins, password reset and upload.
        switch (ep) {
            case "maps/api/place/autocomplete/json": return autocomplete(p);
            case "maps/api/place/details/json": return placeDetails(p);
            case "user_login": return login(p);
            case "user_login_via_access_token": return tokenLogin(p);
            case "forgot_user_password": return forgotPassword(p);
            case "upload_images": return upload(up);
            default: break;
        }
        // Every other endpoint needs a token that auth accepts. Otherwise it throws 401 before
        // dispatch. u is the live user object, so handlers change the stored user directly.
        JsonObject u = auth(p);
        switch (ep) {
            // A non-blank language parameter overrides the user's stored language for this answer
            // only.
            case "merchant/getAppString": return ok("Strings fetched.", languageData(lang(p, u)));
            case "merchant/logout": return logout(u, p);
            case "marketplace/getStatusOfToday": return ok("Dashboard fetched.", homeData(u));
            case "marketplace_get_orders_v4": return orders(u, p);
            case "accept_reject_order": return acceptReject(u, p);
            case "update_job_status": return updateStatus(u, p);
            case "get_order_history_dashboard": return orderDetails(u, p);
            case "taskHistory": return taskHistory(u, p);
            case "task/editOrderTime": return editPreparationTime(u, p);
            case "task/getOrderDetailsTemplate": return printTemplate(u, p);
            case "marketplace_get_sf_detail": return ok("Store details fetched.", storefront(u));
            case "marketplace_edit_sf_detail": return editStorefront(u, p);
            case "marketplace/editStoreStatus": return editStoreStatus(u, p);
            case "merchant/editProfile": return editAdmin(u, p);
            case "manager/editDetails": return editManager(u, p);
            case "language/editMerchant": return editLanguage(u, p);
            // Deep copy, so the answer is detached from the stored language list.
            case "language/getMarketPlaceLanguages": return ok("Languages fetched.", st.get("languages").deepCopy());
            case "acl/getManager": return manager(u, p);
            case "get_dashboard_notifications": return notifications(u);
            case "update_dashboard_notifications": return clearNotifications(u);
            case "freelancer/merchantFilterProject": return projects(u, p);
            case "freelancer/project/getDetailsDashboard": return projectDetails(u, p);
            case "freelancer/makeBidByMerchant": return postBid(u, p);
            case "freelancer/editBid": return editBid(u, p);
            case "freelancer/getMerchantCatalogueLevelWiseDashboard": return categories(u, p);
            case "freelancer/merchantSelectService": return selectCategory(u, p);
            default: throw new Refusal(404, "No such endpoint: " + path);
        }
    }

    private static JsonObject ok(String message, JsonElement data) {
        // Wraps data in StubServer's envelope with status 200 and the given message.
        return envelope(200, message, data);
    }

    // -------------------------------------------------------------------------------------------
    // Session
    // -------------------------------------------------------------------------------------------

    private JsonObject login(Map<String, String> p) {
        // required trims the value and refuses a blank one with 400 and the given message.
        String email = required(p, "email", "Please enter your email.");
        String password = required(p, "password", "Please enter your password.");
        // The email is matched ignoring case and surrounding spaces. The password is compared
        // exactly with the stored _password.
        JsonObject u = userByEmail(email);
        if (u == null) {
            throw new Refusal(400, "This email is not registered with us.");
        }
        if (!password.equals(s(u, "_password"))) {
            throw new Refusal(400, "Invalid password. Please try again.");
        }
        // The session starts only after both checks pass, so a failed login leaves the user
        // untouched.
        startSession(u, p);
        return ok("Logged in successfully.", loginData(u));
    }

    private JsonObject tokenLogin(Map<String, String> p) {
        // auth refuses a logged-out token, so a logout cannot be undone by this call. Only a
        // password login clears _logged_out.
        JsonObject u = auth(p);
        startSession(u, p);
        return ok("Logged in successfully.", loginData(u));
    }

    private void startSession(JsonObject u, Map<String, String> p) {
        // Clearing _logged_out is what lets auth accept this user's token again.
        u.addProperty("_logged_out", false);
        // A missing or blank device token is stored as "".
        u.addProperty("_device_token", opt(p, "device_token", ""));
        u.addProperty("last_login_datetime", iso(System.currentTimeMillis()));
        // The timezone is changed only when the parameter is sent. An empty value is stored as it
        // came.
        if (p.containsKey("timezone")) {
            u.addProperty("timezone", p.get("timezone"));
        }
    }

    private JsonObject logout(JsonObject u, Map<String, String> p) {
        // The access token itself is kept. The flag makes auth refuse it with 401 until the next
        // password login.
        u.addProperty("_logged_out", true);
        u.addProperty("_device_token", "");
        return ok("Logged out successfully.", null);
    }

    private JsonObject forgotPassword(Map<String, String> p) {
        String email = required(p, "email", "Please enter your email.");
        // The format is checked before the lookup, so a malformed address gets the format message
        // rather than "not registered".
        if (!EMAIL.matcher(email).matches()) {
            throw new Refusal(400, "Please enter a valid email.");
        }
        JsonObject u = userByEmail(email);
        if (u == null) {
            throw new Refusal(400, "This email is not registered with us.");
        }
        // The request is only recorded in password_resets, which array() creates on first use,
        // together with the user's stored email and the time.
        JsonObject reset = new JsonObject();
        reset.addProperty("email", s(u, "email"));
        reset.addProperty("creation_datetime", iso(System.currentTimeMillis()));
        array(st, "password_resets").add(reset);
        return ok("A link to reset your password has been sent to " + s(u, "email") + ".", null);
    }

    /** The user of the access token; an unknown or logged-out token is refused with 401. */
    private JsonObject auth(Map<String, String> p) {
        String token = p.get("access_token");
        // A null or empty token gets the "missing" message. A whitespace-only token is not
        // trimmed, so it simply matches no user and gets the "expired" message.
        if (token == null || token.isEmpty()) {
            throw new Refusal(401, "Access token is missing. Please log in again.");
        }
        // Returns the first user whose token matches and who is not logged out. A matching user
        // who has logged out is skipped, which ends in the 401 below.
        for (JsonObject u : users()) {
            if (token.equals(s(u, "access_token")) && !bool(u, "_logged_out")) {
                return u;
            }
        }
        throw new Refusal(401, "Your session has expired. Please log in again.");
    }

    /** LoginData: the marketplace defaults, the user's own fields, terminology and languages. */
    private JsonObject loginData(JsonObject u) {
        // Starts from a copy of the marketplace defaults. Each same-named field that strip(u)
        // yields then overrides the default.
        JsonObject d = st.getAsJsonObject("login_defaults").deepCopy();
        for (Map.Entry<String, JsonElement> e : strip(u).getAsJsonObject().entrySet()) {
            d.add(e.getKey(), e.getValue());
        }
        // Read and update permissions are added only to this answer when the user has none. The
        // stored user is unchanged, so requireOrderRead and requireOrderUpdate still judge the
        // stored permissions.
        if (!d.has("permissions")) {
            JsonObject perm = new JsonObject();
            perm.addProperty("read", true);
            perm.addProperty("update", true);
            JsonObject perms = new JsonObject();
            perms.add("order_permission", perm);
            d.add("permissions", perms);
        }
        // Terminology for the merged data's language, with unknown languages falling back to "en".
        d.add("terminology", terminology(s(d, "language")));
        d.add("languages", st.get("languages").deepCopy());
        // Number of notifications whose user_id equals this user's.
        d.addProperty("notification_count", userNotifications(u).size());
        return d;
    }

    private JsonObject terminology(String lang) {
        JsonObject all = st.getAsJsonObject("terminology");
        // An unknown or empty language code falls back to the "en" entry.
        return (all.has(lang) ? all.getAsJsonObject(lang) : all.getAsJsonObject("en")).deepCopy();
    }

    private JsonObject languageData(String lang) {
        JsonObject all = st.getAsJsonObject("app_strings");
        JsonObject d = new JsonObject();
        d.add("language_string", (all.has(lang) ? all.getAsJsonObject(lang) : all.getAsJsonObject("en")).deepCopy());
        return d;
    }

    /** The answer of the profile edits: profile.activity.model.Data for the user's language. */
    private JsonObject profileData(JsonObject u) {
        // Reads the stored language after the edit has been applied, so a language change in the
        // same call already shows here.
        JsonObject d = new JsonObject();
        d.add("terminology", terminology(s(u, "language")));
        d.add("merchant_app_strings", languageData(s(u, "language")).get("language_string"));
        return d;
    }

    private String lang(Map<String, String> p, JsonObject u) {
        String l = p.get("language");
        return l == null || l.isEmpty() ? s(u, "language") : l;
    }

    // -------------------------------------------------------------------------------------------
    // Orders
    // -------------------------------------------------------------------------------------------

    private JsonObject orders(JsonObject u, Map<String, String> p) {
        requireOrderRead(u);
        // A missing or unparseable order_status means tab 10. Through tabStatuses, tab 10 lists
        // statuses 9, 10 and 11, tab 15 lists 14 and 15, and any other value lists only itself.
        int status = toInt(opt(p, "order_status", "10"), 10);
        Set<Integer> wanted = tabStatuses(status);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : visibleOrders(u)) {
            if (wanted.contains(i(o, "job_status"))) {
                list.add(o);
            }
        }
        // Sorted before paging, so pages are stable while no order changes.
        newestFirst(list);
        // A negative start counts as 0, and a length of zero or less gives an empty page. For
        // example, 12 matches with start 5 and length 5 give rows 5 to 9, with count 12.
        int start = Math.max(0, toInt(opt(p, "start", "0"), 0));
        int length = toInt(opt(p, "length", "5"), 5);
        JsonArray page = new JsonArray();
        for (int k = start; k < list.size() && k < start + length; k++) {
            page.add(orderRow(list.get(k)));
        }
        JsonObject d = new JsonObject();
        // count is every matching order, not just this page.
        d.addProperty("count", list.size());
        d.add("orders", page);
        return ok("Orders fetched.", d);
    }

    /** The pending tab also lists orders waiting for accept (9) and accepted ones (11); the cancelled tab lists rejected ones (14). */
    private static Set<Integer> tabStatuses(int status) {
        Set<Integer> s = new HashSet<>();
        s.add(status);
        if (status == 10) {
            s.add(9);
            s.add(11);
        } else if (status == 15) {
            s.add(14);
        }
        return s;
    }

    private JsonObject orderRow(JsonObject o) {
        // A stripped copy with the items removed, so list rows stay short. Full items come from
        // get_order_history_dashboard.
        JsonObject row = strip(o).getAsJsonObject();
        row.remove("order_details");
        int status = i(o, "job_status");
        // 1 only while the order is placed (9), pending (10) or dispatched (12); otherwise 0.
        row.addProperty("can_change_status", status == 9 || status == 10 || status == 12 ? 1 : 0);
        return row;
    }

    private JsonObject orderDetails(JsonObject u, Map<String, String> p) {
        requireOrderRead(u);
        // visibleOrder matches only an order's own job id, not an item's. It answers 404 both for
        // unknown ids and for orders this user may not see.
        JsonObject o = visibleOrder(u, toInt(required(p, "job_id", "Order id is missing."), -1));
        JsonArray a = new JsonArray();
        JsonObject d = strip(o).getAsJsonObject();
        // Reuses orderRow's rule so list and detail agree on can_change_status.
        d.addProperty("can_change_status", orderRow(o).get("can_change_status").getAsInt());
        a.add(d);
        // The details come as a one-element array.
        return ok("Order details fetched.", a);
    }

    private JsonObject taskHistory(JsonObject u, Map<String, String> p) {
        requireOrderRead(u);
        JsonObject o = visibleOrder(u, toInt(required(p, "job_id", "Order id is missing."), -1));
        JsonArray out = new JsonArray();
        // prepareOrder and history() append oldest first, so walking backwards answers newest
        // first.
        List<JsonObject> history = objects(o.getAsJsonArray("_history"));
        for (int k = history.size() - 1; k >= 0; k--) {
            out.add(history.get(k).deepCopy());
        }
        return ok("History fetched.", out);
    }

    private JsonObject acceptReject(JsonObject u, Map<String, String> p) {
        requireOrderUpdate(u);
        int jobId = toInt(required(p, "job_id", "Order id is missing."), -1);
        // Must be 1 or 0. An unparseable value becomes -1 and is refused below.
        int accept = toInt(required(p, "accept_reject", "Say whether to accept or reject."), -1);
        if (accept != 0 && accept != 1) {
            throw new Refusal(400, "accept_reject must be 1 (accept) or 0 (reject).");
        }
        // orderOf also accepts an item's own job id. serviceOf then gives that item's job, or null
        // when the id is the order's.
        JsonObject o = orderOf(u, jobId);
        JsonObject service = serviceOf(o, jobId);
        // When an item job was named, that item's status is checked; otherwise the order's.
        int current = service != null ? i(service, "job_status") : i(o, "job_status");
        // Only a placed job (9) can be accepted or rejected, so a second accept or reject is
        // refused.
        if (current != 9) {
            throw new Refusal(400, "Order #" + jobId + " has already been accepted or rejected.");
        }
        String what = service != null ? s(service, "_name") + ": " : "Order ";
        if (accept == 1) {
            // Accepting moves the job to pending (10).
            setStatus(o, service, 10);
            history(o, what + "accepted by " + s(u, "name"));
            return ok("Order accepted successfully.", orderRow(o));
        }
        double deduction = toDouble(opt(p, "refunded_amount", "0"));
        // Bounded by the order total. For example, with a total of 50.00 any deduction from 0 to
        // 50 is allowed.
        if (deduction < 0 || deduction > d(o, "total_amount")) {
            throw new Refusal(400, "The deduction cannot be more than the order total.");
        }
        // Adds to any earlier refund and rounds to cents. For example, 10 already refunded plus
        // 2.5 gives 12.5.
        o.addProperty("refunded_amount", round(d(o, "refunded_amount") + deduction));
        // Rejecting moves the job to 14.
        setStatus(o, service, 14);
        history(o, what + "rejected by " + s(u, "name")
                + (deduction > 0 ? " with a deduction of " + money(deduction) : ""));
        return ok("Order rejected successfully.", orderRow(o));
    }

    private JsonObject updateStatus(JsonObject u, Map<String, String> p) {
        requireOrderUpdate(u);
        int jobId = toInt(required(p, "job_id", "Order id is missing."), -1);
        int status = toInt(required(p, "status", "Status is missing."), -1);
        JsonObject o = orderOf(u, jobId);
        JsonObject service = serviceOf(o, jobId);
        int current = service != null ? i(service, "job_status") : i(o, "job_status");
        // From 9, 10 or 11 a job may go to 12, 13 or 15; from 12 only to 13 or 15. For example,
        // pending to dispatched passes, dispatched to pending is refused, and completed or
        // cancelled jobs cannot change.
        boolean allowed = (current == 9 || current == 10 || current == 11) && (status == 12 || status == 13 || status == 15)
                || current == 12 && (status == 13 || status == 15);
        if (!allowed) {
            throw new Refusal(400, "A " + statusWord(current) + " order cannot be marked " + statusWord(status) + ".");
        }
        // setStatus also sets or clears the tracking links to match the new status.
        setStatus(o, service, status);
        history(o, (service != null ? s(service, "_name") + ": " : "Order ") + statusWord(status) + " by " + s(u, "name"));
        return ok("Status updated successfully.", orderRow(o));
    }

    private JsonObject editPreparationTime(JsonObject u, Map<String, String> p) {
        requireOrderUpdate(u);
        // orderOf also accepts an item's job id, but the time and the status check below apply to
        // the whole order.
        JsonObject o = orderOf(u, toInt(required(p, "job_id", "Order id is missing."), -1));
        int minutes = toInt(required(p, "order_preparation_time", "Please enter the preparation time."), -1);
        // An unparseable value becomes -1, so it is refused like zero or a negative number.
        if (minutes <= 0) {
            throw new Refusal(400, "Please enter a valid preparation time in minutes.");
        }
        int status = i(o, "job_status");
        // Only before dispatch, that is while the order is 9, 10 or 11.
        if (status != 9 && status != 10 && status != 11) {
            throw new Refusal(400, "The preparation time of a " + statusWord(status) + " order cannot be changed.");
        }
        // Stored in whole minutes: toInt truncates, so "12.5" is stored as 12.
        o.addProperty("order_preparation_time", minutes);
        history(o, "Preparation time set to " + minutes + " minutes by " + s(u, "name"));
        return ok("Preparation time updated.", orderRow(o));
    }

    private JsonObject printTemplate(JsonObject u, Map<String, String> p) {
        requireOrderRead(u);
        JsonObject o = visibleOrder(u, toInt(required(p, "job_id", "Order id is missing."), -1));
        // The receipt is built as HTML text, and each text value goes through esc.
        StringBuilder h = new StringBuilder("<html><body style=\"font-family:sans-serif\">");
        h.append("<h2>").append(esc(s(o, "merchant_name"))).append("</h2>");
        h.append("<p>Order #").append(i(o, "job_id")).append(" - ").append(statusWord(i(o, "job_status")))
                .append("<br>").append(esc(s(o, "creation_datetime"))).append("</p>");
        h.append("<p>").append(esc(s(o, "customer_username"))).append("<br>").append(esc(s(o, "customer_phone")))
                .append("<br>").append(esc(s(o, "job_address"))).append("</p><table border=\"1\" cellpadding=\"4\">");
        h.append("<tr><th>Item</th><th>Qty</th><th>Price</th></tr>");
        // One table row per item. The price shown is quantity × unit_count × unit_price, without
        // customizations or taxes. For example, 2 × 1 × 5 shows "10.00".
        for (JsonObject od : objects(o.getAsJsonArray("order_details"))) {
            JsonObject pr = od.getAsJsonObject("product");
            h.append("<tr><td>").append(esc(s(pr, "product_name"))).append("</td><td>").append(i(pr, "quantity"))
                    .append("</td><td>").append(money(d(pr, "quantity") * d(pr, "unit_count") * d(pr, "unit_price")))
                    .append("</td></tr>");
        }
        // The subtotal is order_amount, which prepareOrder made include customizations. The user
        // taxes and the total follow it.
        h.append("</table><p>Subtotal: ").append(money(d(o, "order_amount"))).append("<br>");
        for (JsonObject t : objects(o.getAsJsonArray("user_taxes"))) {
            h.append(esc(s(t, "tax_name"))).append(": ").append(money(d(t, "tax_amount"))).append("<br>");
        }
        h.append("<b>Total: ").append(money(d(o, "total_amount"))).append("</b><br>Payment: ")
                .append(esc(s(o, "payment_type"))).append("</p></body></html>");
        // The data is the HTML as a JSON string primitive, not an object.
        return ok("Template fetched.", new com.google.gson.JsonPrimitive(h.toString()));
    }

    /** HomeData computed from the orders the user sees: counts by state and period, revenue, top products. */
    private JsonObject homeData(JsonObject u) {
        long now = System.currentTimeMillis();
        // Midnight UTC of the current day. Orders at or after it count as today.
        long today = now - now % DAY;
        String[] kinds = {"Pending", "Dispatched", "Cancel"};
        // n[kind][period]. Kind 0 is placed, pending or accepted (9, 10, 11), kind 1 is dispatched
        // (12), kind 2 is rejected or cancelled (14, 15). Period 0 is all time, 1 today, 2 the
        // last 7 days, 3 the last 30 days.
        int[][] n = new int[3][4];
        Map<String, Integer> products = new LinkedHashMap<>(), categories = new LinkedHashMap<>();
        Map<Integer, Long> firstOrder = new LinkedHashMap<>();
        double revenue = 0, todayRevenue = 0;
        int total = 0, totalToday = 0;
        for (JsonObject o : visibleOrders(u)) {
            int status = i(o, "job_status");
            // An unparseable date becomes 0, so that order counts only in period 0.
            long t = parseIso(s(o, "creation_datetime"));
            // Completed (13) and unknown statuses get kind -1. They appear in none of the three
            // counts but still add to totalOrders.
            int kind = status == 9 || status == 10 || status == 11 ? 0 : status == 12 ? 1 : status == 14 || status == 15 ? 2 : -1;
            boolean[] in = {true, t >= today, t >= now - 7 * DAY, t >= now - 30 * DAY};
            // The kind >= 0 test skips the counts for kind -1 without leaving the order out of the
            // totals below.
            for (int k = 0; k < 4 && kind >= 0; k++) {
                n[kind][k] += in[k] ? 1 : 0;
            }
            total++;
            totalToday += in[1] ? 1 : 0;
            // Revenue sums total_amount of completed orders only.
            if (status == 13) {
                revenue += d(o, "total_amount");
                todayRevenue += in[1] ? d(o, "total_amount") : 0;
            }
            // Items of rejected or cancelled orders are left out of the product and category
            // counts; open and completed orders count.
            for (JsonObject od : kind == 2 ? new ArrayList<JsonObject>() : objects(o.getAsJsonArray("order_details"))) {
                JsonObject pr = od.getAsJsonObject("product");
                add(products, s(pr, "product_name"), i(pr, "quantity"));
                add(categories, s(pr, "category_name"), i(pr, "quantity"));
            }
            // Keeps the earliest order time per customer id among the visible orders.
            Long first = firstOrder.get(i(o, "customer_id"));
            firstOrder.put(i(o, "customer_id"), first == null ? t : Math.min(first, t));
        }
        int merchants = 0, merchantsToday = 0, newCustomers = 0;
        for (JsonObject x : users()) {
            // Users of type 3 are counted as merchants, and as today's merchants when their
            // creation_datetime is today.
            if (i(x, "user_type") == 3) {
                merchants++;
                merchantsToday += parseIso(s(x, "creation_datetime")) >= today ? 1 : 0;
            }
        }
        for (Long first : firstOrder.values()) {
            // A customer is new when their earliest visible order is today.
            newCustomers += first >= today ? 1 : 0;
        }
        JsonObject h = new JsonObject();
        for (int k = 0; k < 3; k++) {
            // Keys are built from the kind word. For example, "Cancel" gives cancelOrders,
            // todayCancelOrders, cancelOrdersOfWeek and cancelOrdersOfMonth.
            String word = kinds[k].toLowerCase(Locale.ROOT);
            h.addProperty(word + "Orders", n[k][0]);
            h.addProperty("today" + kinds[k] + "Orders", n[k][1]);
            h.addProperty(word + "OrdersOfWeek", n[k][2]);
            h.addProperty(word + "OrdersOfMonth", n[k][3]);
        }
        h.addProperty("totalOrders", total);
        h.addProperty("totalTodayOrders", totalToday);
        h.addProperty("revenue", round(revenue));
        h.addProperty("todayRevenue", round(todayRevenue));
        h.addProperty("totalMerchants", merchants);
        h.addProperty("todayMerchants", merchantsToday);
        // totalVendors is the number of distinct customers among the visible orders, and
        // newVendors is how many of them first ordered today.
        h.addProperty("totalVendors", firstOrder.size());
        h.addProperty("newVendors", newCustomers);
        h.add("topProducts", top(products));
        h.add("topCategories", top(categories));
        return h;
    }

    private static void add(Map<String, Integer> counts, String name, int n) {
        // Items with an empty name are not counted.
        if (name != null && !name.isEmpty()) {
            Integer c = counts.get(name);
            // Adds the item's quantity to the running total for that name.
            counts.put(name, (c == null ? 0 : c) + n);
        }
    }

    private static JsonArray top(Map<String, Integer> counts) {
        // Collections.sort is stable, so equal counts keep their first-seen order from the
        // LinkedHashMap.
        List<Map.Entry<String, Integer>> list = new ArrayList<>(counts.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
                // Descending by count.
                return b.getValue() - a.getValue();
            }
        });
        JsonArray out = new JsonArray();
        // At most five entries; fewer when there are fewer names.
        for (int k = 0; k < list.size() && k < 5; k++) {
            JsonObject e = new JsonObject();
            e.addProperty("name", list.get(k).getKey());
            e.addProperty("count", list.get(k).getValue());
            out.add(e);
        }
        return out;
    }

    private List<JsonObject> visibleOrders(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : objects(st.getAsJsonArray("orders"))) {
            // A user of type 3 sees only orders whose user_id is theirs; every other type sees all
            // orders.
            if (i(u, "user_type") != 3 || i(o, "user_id") == i(u, "user_id")) {
                out.add(o);
            }
        }
        return out;
    }

    private JsonObject visibleOrder(JsonObject u, int jobId) {
        // Only the order's own job id is matched here, never an item's.
        for (JsonObject o : visibleOrders(u)) {
            if (i(o, "job_id") == jobId) {
                return o;
            }
        }
        throw new Refusal(404, "Order #" + jobId + " not found.");
    }

    /** The order with this job id, or the order holding an item (service) with this job id. */
    private JsonObject orderOf(JsonObject u, int jobId) {
        for (JsonObject o : visibleOrders(u)) {
            // Matches an order by its own id or by any item's service job id. The first visible
            // order that matches wins.
            if (i(o, "job_id") == jobId || serviceOf(o, jobId) != null) {
                return o;
            }
        }
        throw new Refusal(404, "Order #" + jobId + " not found.");
    }

    /** An item's own job (a service with its own job id), or null when the id is the order's. */
    private static JsonObject serviceOf(JsonObject o, int jobId) {
        // The order's own id gives null even when items share that id; setStatus then moves those
        // items with the order.
        if (i(o, "job_id") == jobId) {
            return null;
        }
        for (JsonObject od : objects(o.getAsJsonArray("order_details"))) {
            // Relies on every item having product.services, which prepareOrder gives each item.
            JsonObject sv = od.getAsJsonObject("product").getAsJsonObject("services");
            if (i(sv, "job_id") == jobId) {
                return sv;
            }
        }
        return null;
    }

    /** Moves an order (and the items that share its job) or one item job to a status. */
    private void setStatus(JsonObject o, JsonObject service, int status) {
        List<JsonObject> services = new ArrayList<>();
        // For an item job only that item changes. The order's own status and links stay as they
        // were.
        if (service != null) {
            services.add(service);
        } else {
            o.addProperty("job_status", status);
            // A link exists only while the order is dispatched (12); any other status clears it to
            // "". The link leads to trackingPage.
            String link = status == 12 ? base + "/track/" + i(o, "job_id") : "";
            o.addProperty("tracking_link", link);
            o.addProperty("delivery_tracking_link", link);
            for (JsonObject od : objects(o.getAsJsonArray("order_details"))) {
                JsonObject sv = od.getAsJsonObject("product").getAsJsonObject("services");
                // Items whose service job id equals the order's move with it. Items with their own
                // job id keep their status.
                if (i(sv, "job_id") == i(o, "job_id")) {
                    services.add(sv);
                }
            }
        }
        for (JsonObject sv : services) {
            sv.addProperty("job_status", status);
            // An item's link uses the item's own job id.
            sv.addProperty("tracking_link", status == 12 ? base + "/track/" + i(sv, "job_id") : "");
        }
    }

    private void history(JsonObject o, String description) {
        JsonObject h = new JsonObject();
        h.addProperty("description", description);
        h.addProperty("creation_datetime", iso(System.currentTimeMillis()));
        // Records the order's job_status, even when only one item's job changed.
        h.addProperty("job_status", i(o, "job_status"));
        // array() creates _history when it is absent.
        array(o, "_history").add(h);
    }

    private static void newestFirst(List<JsonObject> list) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                // iso gives fixed-width UTC text, so text order is time order. Comparing b to a
                // sorts newest first, and a missing date ("") sorts last.
                return s(b, "creation_datetime").compareTo(s(a, "creation_datetime"));
            }
        });
    }

    private void requireOrderRead(JsonObject u) {
        // Only type 8 users are checked; every other type passes.
        if (i(u, "user_type") == 8 && !permission(u, "read")) {
            throw new Refusal(403, "You do not have permission to view orders.");
        }
    }

    private void requireOrderUpdate(JsonObject u) {
        if (i(u, "user_type") == 8 && !permission(u, "update")) {
            throw new Refusal(403, "You do not have permission to update orders.");
        }
    }

    private static boolean permission(JsonObject u, String which) {
        JsonObject perms = u.has("permissions") ? u.getAsJsonObject("permissions") : null;
        JsonObject op = perms != null && perms.has("order_permission") ? perms.getAsJsonObject("order_permission") : null;
        // Needs permissions.order_permission.<which> to exist and be true. A missing level at any
        // depth counts as no permission.
        return op != null && op.has(which) && op.get(which).getAsBoolean();
    }

    /** Fills a seed order: dates, customer and store, items, amounts, links and history. */
    private void prepareOrder(JsonObject o, long now) {
        // Turns the seed's days_ago and hours_ago into an absolute time.
        long created = when(o, now);
        int jobId = i(o, "job_id");
        int status = i(o, "job_status");
        JsonObject merchant = find(st.getAsJsonArray("users"), "user_id", i(o, "user_id"));
        // The customer's fields are copied onto the order. The order's customer_id, as a string
        // key, must exist in customers.
        JsonObject customer = st.getAsJsonObject("customers").getAsJsonObject(String.valueOf(i(o, "customer_id")));
        for (Map.Entry<String, JsonElement> e : customer.entrySet()) {
            o.add(e.getKey(), e.getValue().deepCopy());
        }
        o.addProperty("creation_datetime", iso(created));
        o.addProperty("job_pickup_datetime", iso(created));
        double days = o.has("deliver_in_days") ? d(o, "deliver_in_days") : 0;
        // Delivery is due one hour after creation plus deliver_in_days days. For example, 0.5 days
        // gives 13 hours after creation.
        o.addProperty("job_delivery_datetime", iso(created + HOUR + (long) (days * DAY)));
        o.addProperty("seller_id", i(o, "user_id"));
        o.addProperty("storefront_user_id", i(o, "user_id"));
        o.addProperty("marketplace_user_id", i(st, "marketplace_user_id"));
        o.addProperty("merchant_name", s(merchant, "store_name"));
        o.addProperty("merchant_phone_number", s(merchant, "phone"));
        o.addProperty("job_pickup_name", s(merchant, "store_name"));
        o.addProperty("job_pickup_phone", s(merchant, "phone"));
        // The pickup address is the order's job_address when the seed gives one, else the store's
        // company_address.
        o.addProperty("job_pickup_address", o.has("job_address") ? s(o, "job_address") : s(merchant, "company_address"));
        o.addProperty("order_id", jobId);
        // defaults fills only keys the seed lacks, so seed values win.
        defaults(o, "business_type", 1);
        defaults(o, "pd_or_appointment", 1);
        defaults(o, "task_type", 2);
        defaults(o, "is_scheduled", 0);
        defaults(o, "order_preparation_time", 0);
        int pay = i(o, "payment_method");
        // Methods 8, 16 and 128 (Cash, Pay later and Unaccounted in paymentName) get transaction
        // id "0" and transaction statuses 0. Every other method gets "txn_<job_id>" and 1.
        boolean offline = pay == 8 || pay == 16 || pay == 128;
        o.addProperty("payment_type", paymentName(pay));
        o.addProperty("transaction_id", offline ? "0" : "txn_" + jobId);
        defaults(o, "transaction_status", offline ? 0 : 1);
        defaults(o, "overall_transaction_status", offline ? 0 : 1);
        // Orders seeded as dispatched get their tracking link from the start, like ones dispatched
        // later through setStatus.
        String link = status == 12 ? base + "/track/" + jobId : "";
        o.addProperty("tracking_link", link);
        o.addProperty("delivery_tracking_link", link);
        o.addProperty("pickup_tracking_link", "");

        JsonArray details = new JsonArray();
        double subtotal = 0, itemTaxes = 0;
        StringBuilder names = new StringBuilder();
        int index = 0;
        for (JsonObject it : objects(o.getAsJsonArray("items"))) {
            index++;
            JsonObject pr = new JsonObject();
            // Only these keys are copied from the seed item into the product.
            for (String k : new String[]{"product_id", "product_name", "category_name", "quantity", "unit_price", "unit_type"}) {
                if (it.has(k)) {
                    pr.add(k, it.get(k).deepCopy());
                }
            }
            // unit_count defaults to 1.
            int count = it.has("unit_count") ? i(it, "unit_count") : 1;
            pr.addProperty("unit_count", count);
            pr.addProperty("unit", i(it, "unit_type"));
            // The line amount before customizations. Item taxes are computed on this base.
            double line = d(it, "quantity") * count * d(it, "unit_price");
            if (it.has("start_in_hours")) {
                // The appointment window starts start_in_hours after creation and lasts unit_count
                // hours, at least one. For example, 2 hours and unit_count 3 give creation +2h to
                // +5h.
                long start = created + (long) (d(it, "start_in_hours") * HOUR);
                pr.addProperty("task_start_time_local", iso(start));
                pr.addProperty("task_end_time_local", iso(start + Math.max(1, count) * HOUR));
            }
            // Taxes of type 0 are percentages of the line; others keep the seed's tax_amount.
            JsonArray taxes = taxes(it.getAsJsonArray("taxes"), line);
            for (JsonObject t : objects(taxes)) {
                itemTaxes += d(t, "tax_amount");
            }
            pr.add("taxes", taxes);
            JsonObject sv = new JsonObject();
            // An item with service_job_id has its own job. Otherwise it shares the order's job id
            // and moves with the order in setStatus.
            sv.addProperty("job_id", it.has("service_job_id") ? i(it, "service_job_id") : jobId);
            int svStatus = it.has("service_status") ? i(it, "service_status") : status;
            sv.addProperty("job_status", svStatus);
            sv.addProperty("tracking_link", svStatus == 12 ? base + "/track/" + i(sv, "job_id") : "");
            sv.addProperty("_name", s(it, "product_name"));
            pr.add("services", sv);
            JsonArray custs = new JsonArray();
            for (JsonObject c : objects(it.getAsJsonArray("customizations"))) {
                JsonObject cu = c.deepCopy();
                // A customization costs its unit price × the item quantity and joins the line
                // after item taxes. For example, 2 × 5 = 10 with 10% tax gives 1.00 tax, and a
                // 1.50 customization adds 3.00, giving a line of 13.00.
                cu.addProperty("total_price", round(d(c, "unit_price") * d(it, "quantity")));
                line += d(cu, "total_price");
                custs.add(cu);
            }
            JsonObject od = new JsonObject();
            od.add("product", pr);
            od.add("customizations", custs);
            details.add(od);
            subtotal += line;
            // Item names joined with ", " become product_names.
            names.append(names.length() > 0 ? ", " : "").append(s(it, "product_name"));
        }
        o.remove("items");
        o.add("order_details", details);
        // An order with no items keeps the seed's order_amount as its subtotal.
        if (details.size() == 0) {
            subtotal = d(o, "order_amount");
        }
        // Without items, product_names falls back to job_description.
        o.addProperty("product_names", names.length() > 0 ? names.toString() : s(o, "job_description"));
        o.addProperty("job_seller_count", 1);
        // Percentage user taxes are taken on the subtotal, customizations included.
        JsonArray userTaxes = taxes(o.getAsJsonArray("user_taxes"), subtotal);
        o.add("user_taxes", userTaxes);
        // Continuing the example: subtotal 13 + item tax 1 + delivery 2 + 5% user tax on 13 (0.65)
        // gives 16.65, before checkout costs and discounts.
        double total = subtotal + itemTaxes + d(o, "delivery_charge") + d(o, "additional_charges") + d(o, "tip");
        for (JsonObject t : objects(userTaxes)) {
            total += d(t, "tax_amount");
        }
        for (JsonObject t : objects(o.getAsJsonArray("checkout_template"))) {
            total += d(t, "cost");
        }
        // Every promo is subtracted, but coupon_discount keeps only the last promo's amount.
        for (JsonObject pl : objects(o.getAsJsonArray("promo_list"))) {
            total -= d(pl, "promo_discount");
            o.addProperty("coupon_discount", d(pl, "promo_discount"));
        }
        if (o.has("loyalty_points")) {
            total -= d(o.getAsJsonObject("loyalty_points"), "discount_amount");
        }
        // Rounding happens only here, so the sums above are unrounded.
        o.addProperty("order_amount", round(subtotal));
        o.addProperty("total_amount", round(total));

        // The history of a seed order: the steps that led to its status.
        List<String> steps = new ArrayList<>();
        steps.add("Order placed by " + s(o, "customer_username"));
        // For example, status 13 gives placed, accepted, dispatched and completed (four steps);
        // status 9 gives only placed.
        if (status == 14) {
            steps.add("Order rejected");
        } else if (status != 9) {
            steps.add("Order accepted");
        }
        if (status == 12 || status == 13) {
            steps.add("Order dispatched");
        }
        if (status == 13) {
            steps.add("Order completed");
        } else if (status == 15) {
            steps.add("Order cancelled");
        }
        JsonArray history = new JsonArray();
        for (int k = 0; k < steps.size(); k++) {
            JsonObject h = new JsonObject();
            h.addProperty("description", steps.get(k));
            // Step k is at created + min(k × 20 min, (now − created) × k / steps). An order
            // created 10 minutes ago with four steps gets 0, 2.5, 5 and 7.5 minutes, all before
            // now. An old order gets 0, 20, 40 and 60 minutes.
            h.addProperty("creation_datetime", iso(created + Math.min(k * 20 * MINUTE, (now - created) * k / steps.size())));
            history.add(h);
        }
        o.add("_history", history);
        // Seed-only keys are removed once used.
        for (String k : new String[]{"days_ago", "hours_ago", "deliver_in_days"}) {
            o.remove(k);
        }
    }

    private static JsonArray taxes(JsonArray seed, double amount) {
        JsonArray out = new JsonArray();
        for (JsonObject t : objects(seed)) {
            JsonObject x = t.deepCopy();
            // Type 0 is a percentage; for example 10% of 10 gives 1.00. Other types are copied as
            // seeded.
            if (i(t, "tax_type") == 0) {
                x.addProperty("tax_amount", round(amount * d(t, "tax_percentage") / 100));
            }
            out.add(x);
        }
        return out;
    }

    private static String paymentName(int method) {
        // An unknown method gives "" as payment_type.
        switch (method) {
            case 2: return "Card";
            case 4: return "Paytm";
            case 8: return "Cash";
            case 16: return "Pay later";
            case 32: return "Wallet";
            case 64: return "Billplz";
            case 128: return "Unaccounted";
            default: return "";
        }
    }

    static String statusWord(int status) {
        // Used in refusal messages, history lines, the tracking page and the receipt. Any other
        // code reads "unknown".
        switch (status) {
            case 9: return "placed";
            case 10: return "pending";
            case 11: return "accepted";
            case 12: return "dispatched";
            case 13: return "completed";
            case 14: return "rejected";
            case 15: return "cancelled";
            default: return "unknown";
        }
    }

    // -------------------------------------------------------------------------------------------
    // Profile, storefront, managers, languages
    // -------------------------------------------------------------------------------------------

    /** MarketplaceSfData of the user's store. */
    private JsonObject storefront(JsonObject u) {
        // The stored _storefront plus the user's logo, store_name and user_id. Profile edits to
        // those fields therefore show here too.
        JsonObject sf = strip(u.getAsJsonObject("_storefront")).getAsJsonObject();
        sf.addProperty("logo", s(u, "logo"));
        sf.addProperty("store_name", s(u, "store_name"));
        sf.addProperty("user_id", i(u, "user_id"));
        return sf;
    }

    private JsonObject editStoreStatus(JsonObject u, Map<String, String> p) {
        // Only types 2 and 3 may open or close a store.
        if (i(u, "user_type") != 2 && i(u, "user_type") != 3) {
            throw new Refusal(403, "Only the store owner can open or close the store.");
        }
        int closed = toInt(required(p, "is_closed", "is_closed is missing."), -1);
        if (closed != 0 && closed != 1) {
            throw new Refusal(400, "is_closed must be 0 (open) or 1 (closed).");
        }
        // Stored in _storefront, so later storefront reads show it.
        u.getAsJsonObject("_storefront").addProperty("is_closed", closed);
        return ok(closed == 1 ? "Your store is now closed." : "Your store is now open.", storefront(u));
    }

    /** Merchant profile edits; a custom_fields JSON (array of {label,value} or object label:value) edits the custom fields. */
    private JsonObject editStorefront(JsonObject u, Map<String, String> p) {
        // Custom fields are saved before editCommon checks the rest, so a refusal there leaves
        // this call's custom field changes in place.
        if (p.containsKey("custom_fields")) {
            editCustomFields(u, p.get("custom_fields"));
        }
        editCommon(u, p, "company_address");
        // The "company_lattitude" spelling wins when non-blank; otherwise company_latitude's raw
        // value is stored.
        if (p.containsKey("company_lattitude") || p.containsKey("company_latitude")) {
            u.addProperty("company_latitude", opt(p, "company_lattitude", p.get("company_latitude")));
        }
        setIfPresent(u, p, "company_longitude", "company_longitude");
        setIfPresent(u, p, "store_name", "store_name");
        setIfPresent(u, p, "logo", "logo");
        // A call sending custom_fields without email gets "Additional information saved."; any
        // other call gets "Profile updated successfully."
        return ok(p.containsKey("custom_fields") && !p.containsKey("email") ? "Additional information saved." : "Profile updated successfully.",
                profileData(u));
    }

    private void editCustomFields(JsonObject u, String json) {
        JsonElement given;
        try {
            // Gson's parser throws a runtime exception on malformed text, which becomes a 400
            // here.
            given = new com.google.gson.JsonParser().parse(json);
        } catch (RuntimeException e) {
            throw new Refusal(400, "custom_fields is not valid JSON.");
        }
        Map<String, String> values = new LinkedHashMap<>();
        // An array maps each label to its value, with a missing or null value read as "". An
        // object maps each key to its value. Any other JSON, such as a bare number, gives no
        // values, so nothing changes.
        if (given.isJsonArray()) {
            for (JsonObject f : objects(given.getAsJsonArray())) {
                values.put(s(f, "label"), f.has("value") && !f.get("value").isJsonNull() ? f.get("value").getAsString() : "");
            }
        } else if (given.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : given.getAsJsonObject().entrySet()) {
                values.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
            }
        }
        // The stored fields decide what may be set. Labels that match no stored field are ignored.
        List<JsonObject> fields = objects(u.getAsJsonObject("_storefront").getAsJsonArray("custom_fields"));
        for (JsonObject f : fields) {
            String v = values.get(s(f, "label"));
            // A required field is refused only when it is sent blank. Leaving it out keeps its
            // stored value.
            if (v != null && v.trim().isEmpty() && i(f, "required") == 1) {
                throw new Refusal(400, s(f, "display_name") + " is required.");
            }
            if (v != null && !v.isEmpty() && "Email".equals(s(f, "data_type")) && !EMAIL.matcher(v).matches()) {
                throw new Refusal(400, "Please enter a valid " + s(f, "display_name") + ".");
            }
            // A number is an optional minus, digits and an optional decimal part. "-3" and "4.25"
            // pass; "1e3", ".5" and "4." are refused.
            if (v != null && !v.isEmpty() && "Number".equals(s(f, "data_type")) && !v.matches("-?\\d+(\\.\\d+)?")) {
                throw new Refusal(400, s(f, "display_name") + " must be a number.");
            }
        }
        // Values are written in a second pass after every check, so one bad value saves none of
        // this call's fields.
        for (JsonObject f : fields) {
            if (values.containsKey(s(f, "label"))) {
                f.addProperty("value", values.get(s(f, "label")));
            }
        }
    }

    private JsonObject editAdmin(JsonObject u, Map<String, String> p) {
        // Only type 2 may use this edit.
        if (i(u, "user_type") != 2) {
            throw new Refusal(403, "Only an admin can edit this profile.");
        }
        editCommon(u, p, "address");
        setIfPresent(u, p, "username", "username");
        setIfPresent(u, p, "company_name", "company_name");
        // latitude and longitude are stored as the company coordinates. The address goes through
        // editCommon into company_address.
        setIfPresent(u, p, "latitude", "company_latitude");
        setIfPresent(u, p, "longitude", "company_longitude");
        setIfPresent(u, p, "logo", "logo");
        return ok("Profile updated successfully.", profileData(u));
    }

    private JsonObject editManager(JsonObject u, Map<String, String> p) {
        if (i(u, "user_type") != 8) {
            throw new Refusal(403, "Only a manager can edit this profile.");
        }
        // manager_id is optional. When sent, it must equal the user's own, and an unparseable
        // value (-1) is refused.
        if (p.containsKey("manager_id") && toInt(p.get("manager_id"), -1) != i(u, "manager_id")) {
            throw new Refusal(403, "You can only edit your own profile.");
        }
        // A null addressKey means a manager's edit never changes an address.
        editCommon(u, p, null);
        return ok("Profile updated successfully.", profileData(u));
    }

    /** Email, name, phone, country and language, checked, as all three profile edits send them. */
    private void editCommon(JsonObject u, Map<String, String> p, String addressKey) {
        if (p.containsKey("email")) {
            // The email is trimmed before the checks; setIfPresent trims it the same way when
            // storing.
            String email = p.get("email").trim();
            if (!EMAIL.matcher(email).matches()) {
                throw new Refusal(400, "Please enter a valid email.");
            }
            JsonObject other = userByEmail(email);
            // Compared by identity, so resending one's own address in any case passes, while
            // another user's address is refused.
            if (other != null && other != u) {
                throw new Refusal(400, "This email is already used by another account.");
            }
        }
        if (p.containsKey("first_name") && p.get("first_name").trim().isEmpty()) {
            throw new Refusal(400, "Please enter your name.");
        }
        // Plus signs are removed before checking for 6 to 15 digits. "+911234567890" (12 digits)
        // passes; "12-34" is refused.
        if (p.containsKey("phone") && !p.get("phone").replace("+", "").matches("\\d{6,15}")) {
            throw new Refusal(400, "Please enter a valid phone number.");
        }
        if (p.containsKey("language")) {
            checkLanguage(p.get("language"));
        }
        // Nothing is written until every check above has passed.
        setIfPresent(u, p, "email", "email");
        if (p.containsKey("first_name")) {
            String name = p.get("first_name").trim();
            u.addProperty("first_name", name);
            u.addProperty("name", name);
            // Admins (type 2) keep their username, which editAdmin sets from its own parameter.
            if (i(u, "user_type") != 2) {
                u.addProperty("username", name);
            }
        }
        setIfPresent(u, p, "phone", "phone");
        setIfPresent(u, p, "country_phone_code", "country_phone_code");
        setIfPresent(u, p, "language", "language");
        if (addressKey != null) {
            setIfPresent(u, p, addressKey, "company_address");
        }
    }

    private JsonObject editLanguage(JsonObject u, Map<String, String> p) {
        // The code must be non-blank, then active in the language list.
        String code = required(p, "language", "Please choose a language.");
        checkLanguage(code);
        u.addProperty("language", code);
        return ok("Language updated.", profileData(u));
    }

    private void checkLanguage(String code) {
        for (JsonObject l : objects(st.getAsJsonArray("languages"))) {
            // Needs an exact code match and is_active 1. A known but inactive language is refused.
            if (s(l, "language_code").equals(code) && i(l, "is_active") == 1) {
                return;
            }
        }
        throw new Refusal(400, "Language '" + code + "' is not available.");
    }

    private JsonObject manager(JsonObject u, Map<String, String> p) {
        // manager_id defaults to the user's own.
        int id = toInt(opt(p, "manager_id", String.valueOf(i(u, "manager_id"))), -1);
        JsonObject m = find(st.getAsJsonArray("managers"), "manager_id", id);
        if (m == null) {
            throw new Refusal(404, "Manager not found.");
        }
        // A copy, so the overlay leaves the stored manager unchanged. Email and name come from the
        // calling user.
        JsonObject out = m.deepCopy();
        out.addProperty("email", s(u, "email"));
        out.addProperty("name", s(u, "name"));
        JsonArray a = new JsonArray();
        a.add(out);
        return ok("Manager fetched.", a);
    }

    // -------------------------------------------------------------------------------------------
    // Uploads and notifications
    // -------------------------------------------------------------------------------------------

    private JsonObject upload(Map<String, Upload> up) {
        // Prefers the part named ref_image, else the first part the map yields.
        Upload f = up.get("ref_image");
        if (f == null && !up.isEmpty()) {
            f = up.values().iterator().next();
        }
        // A missing or empty file is refused with 400.
        if (f == null || f.bytes.length == 0) {
            throw new Refusal(400, "Please choose an image to upload.");
        }
        // Characters other than letters, digits, '_', '.' and '-' become '_'. For example, "my
        // photo.JPG" becomes "my_photo.JPG"; no file name gives "image".
        String original = f.fileName == null ? "image" : f.fileName.replaceAll("[^A-Za-z0-9_.-]", "_");
        if (!original.contains(".")) {
            // With no dot, a content type containing "png" adds ".png"; any other adds ".jpg".
            original += f.contentType.contains("png") ? ".png" : ".jpg";
        }
        // The counter makes names unique, for example upload_50001_my_photo.JPG.
        String name = "upload_" + (++nextId) + "_" + original;
        files.put(name, new Served(f.contentType, f.bytes));
        JsonObject d = new JsonObject();
        // The returned URL is served from files until the next reset.
        d.addProperty("ref_image", base + "/uploads/" + name);
        return ok("Image uploaded.", d);
    }

    private List<JsonObject> userNotifications(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : objects(st.getAsJsonArray("notifications"))) {
            // Notifications belong to a user by user_id.
            if (i(n, "user_id") == i(u, "user_id")) {
                out.add(n);
            }
        }
        return out;
    }

    private JsonObject notifications(JsonObject u) {
        List<JsonObject> list = userNotifications(u);
        // Newest first, using the same text ordering as orders.
        newestFirst(list);
        JsonArray a = new JsonArray();
        for (JsonObject n : list) {
            a.add(strip(n));
        }
        return ok("Notifications fetched.", a);
    }

    private JsonObject clearNotifications(JsonObject u) {
        // Keeps everyone else's notifications. Replacing the array removes this user's until the
        // next reset.
        JsonArray kept = new JsonArray();
        for (JsonObject n : objects(st.getAsJsonArray("notifications"))) {
            if (i(n, "user_id") != i(u, "user_id")) {
                kept.add(n);
            }
        }
        st.add("notifications", kept);
        // Answers with an empty array as data.
        return ok("All notifications cleared.", new JsonArray());
    }

    // -------------------------------------------------------------------------------------------
    // Projects and bids (freelance onboarding)
    // -------------------------------------------------------------------------------------------

    private void requireProjects(JsonObject u) {
        // Type 2, or type 3 with onboarding_business_type 805; every other type is refused.
        if (i(u, "user_type") != 2 && !(i(u, "user_type") == 3 && i(u, "onboarding_business_type") == 805)) {
            throw new Refusal(403, "Projects are not available for this account.");
        }
    }

    /** 0 open, 1 pending (bid placed; for an admin: has bids), 2 expired, 3 closed. */
    private int viewStatus(JsonObject pr, JsonObject u) {
        int status = i(pr, "status");
        // A non-zero stored status is shown as is. Only open projects (0) are refined per viewer.
        if (status != 0) {
            return status;
        }
        if (i(u, "user_type") == 2) {
            // For an admin, an open project with any bid shows as 1.
            return pr.getAsJsonArray("bids").size() > 0 ? 1 : 0;
        }
        // For everyone else it shows as 1 once they have bid, whatever others have done.
        return ownBid(pr, u) != null ? 1 : 0;
    }

    private static JsonObject ownBid(JsonObject pr, JsonObject u) {
        // The first bid whose consultant_id is this user's id.
        for (JsonObject b : objects(pr.getAsJsonArray("bids"))) {
            if (i(b, "consultant_id") == i(u, "user_id")) {
                return b;
            }
        }
        return null;
    }

    private JsonObject projectOut(JsonObject pr, JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"project_id", "title", "description", "budget", "creation_datetime", "images"}) {
            // Each project needs all six keys, since a missing one gives null and deepCopy then
            // throws.
            o.add(k, pr.get(k).deepCopy());
        }
        o.addProperty("status", viewStatus(pr, u));
        // The customer name is "" when the project's customer is not among the customers.
        JsonObject c = st.getAsJsonObject("customers").getAsJsonObject(String.valueOf(i(pr, "customer_id")));
        o.addProperty("customer_name", c == null ? "" : s(c, "customer_username"));
        JsonArray bids = pr.getAsJsonArray("bids");
        o.addProperty("bid_count", bids.size());
        JsonObject own = ownBid(pr, u);
        o.addProperty("is_bid_placed", own != null ? 1 : 0);
        if (own != null) {
            o.addProperty("bid_id", i(own, "bid_id"));
            o.addProperty("bid_amount", d(own, "bid_amount"));
            o.addProperty("proposal", s(own, "proposal"));
        }
        // Every bidder's bids are included, not only the caller's.
        o.add("bid_details", bids.deepCopy());
        return o;
    }

    private JsonObject projects(JsonObject u, Map<String, String> p) {
        requireProjects(u);
        // Filters by viewStatus, not stored status. For example, status 1 for a merchant lists the
        // open projects they bid on.
        int status = toInt(opt(p, "status", "0"), 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject pr : objects(st.getAsJsonArray("projects"))) {
            if (viewStatus(pr, u) == status) {
                list.add(pr);
            }
        }
        newestFirst(list);
        int start = Math.max(0, toInt(opt(p, "start", "0"), 0));
        // Pages default to ten projects.
        int length = toInt(opt(p, "length", "10"), 10);
        JsonArray page = new JsonArray();
        for (int k = start; k < list.size() && k < start + length; k++) {
            page.add(projectOut(list.get(k), u));
        }
        JsonObject d = new JsonObject();
        d.addProperty("total_count", list.size());
        d.add("project_list", page);
        return ok("Projects fetched.", d);
    }

    private JsonObject project(Map<String, String> p) {
        // An unparseable id becomes -1 and is refused with 404 unless a project has id -1.
        int id = toInt(required(p, "project_id", "Project id is missing."), -1);
        JsonObject pr = find(st.getAsJsonArray("projects"), "project_id", id);
        if (pr == null) {
            throw new Refusal(404, "Project #" + id + " not found.");
        }
        return pr;
    }

    private JsonObject projectDetails(JsonObject u, Map<String, String> p) {
        requireProjects(u);
        return ok("Project fetched.", projectOut(project(p), u));
    }

    private JsonObject postBid(JsonObject u, Map<String, String> p) {
        requireProjects(u);
        JsonObject pr = project(p);
        // Amount and proposal are checked before the project's state, so a bad amount is reported
        // even on a closed project.
        double amount = bidAmount(p);
        String proposal = required(p, "proposal", "Please enter your proposal.");
        // Checks the stored status, so an open project that already has others' bids still takes
        // new ones.
        if (i(pr, "status") != 0) {
            throw new Refusal(400, "This project is no longer open for bids.");
        }
        // One bid per user per project.
        if (ownBid(pr, u) != null) {
            throw new Refusal(400, "You have already placed a bid on this project.");
        }
        JsonObject b = new JsonObject();
        // The same counter as upload names.
        b.addProperty("bid_id", ++nextId);
        b.addProperty("consultant_id", i(u, "user_id"));
        b.addProperty("store_name", s(u, "store_name"));
        b.addProperty("bid_amount", amount);
        b.addProperty("proposal", proposal);
        b.addProperty("bid_type", 1);
        pr.getAsJsonArray("bids").add(b);
        return ok("Your bid has been placed.", projectOut(pr, u));
    }

    private JsonObject editBid(JsonObject u, Map<String, String> p) {
        requireProjects(u);
        JsonObject pr = null, bid = null;
        // A missing, blank or unparseable bid_id becomes 0, which means looking up the caller's
        // own bid on project_id.
        int bidId = toInt(opt(p, "bid_id", "0"), 0);
        for (JsonObject x : objects(st.getAsJsonArray("projects"))) {
            for (JsonObject b : objects(x.getAsJsonArray("bids"))) {
                // With a non-zero bid_id, any bid with that id matches whoever owns it; ownership
                // is checked after the loop. With 0, only the caller's bid on project_id matches.
                // The loop does not stop, so the last match is kept.
                if (i(b, "bid_id") == bidId || bidId == 0 && i(x, "project_id") == toInt(opt(p, "project_id", "-1"), -1)
                        && i(b, "consultant_id") == i(u, "user_id")) {
                    pr = x;
                    bid = b;
                }
            }
        }
        if (bid == null) {
            throw new Refusal(404, "Bid not found.");
        }
        // Checked after the lookup, so another user's bid id gives 403 rather than 404.
        if (i(bid, "consultant_id") != i(u, "user_id")) {
            throw new Refusal(403, "You can only edit your own bid.");
        }
        double amount = bidAmount(p);
        String proposal = required(p, "proposal", "Please enter your proposal.");
        // The project must still be open by its stored status.
        if (i(pr, "status") != 0) {
            throw new Refusal(400, "This project is no longer open for bids.");
        }
        bid.addProperty("bid_amount", amount);
        bid.addProperty("proposal", proposal);
        return ok("Your bid has been updated.", projectOut(pr, u));
    }

    private static double bidAmount(Map<String, String> p) {
        String text = required(p, "bid_amount", "Please enter the bid amount.");
        double amount;
        try {
            amount = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new Refusal(400, "Please enter a valid bid amount.");
        }
        if (amount <= 0) {
            throw new Refusal(400, "Please enter a valid bid amount.");
        }
        return amount;
    }

    // -------------------------------------------------------------------------------------------
    // Categories
    // -------------------------------------------------------------------------------------------

    private JsonObject categories(JsonObject u, Map<String, String> p) {
        // An admin (type 2) chooses the merchant with merchant_id, defaulting to 0; every other
        // user sees their own settings.
        int merchant = i(u, "user_type") == 2 ? toInt(opt(p, "merchant_id", "0"), 0) : i(u, "user_id");
        // parent 0, the default, lists the top level.
        int parent = toInt(opt(p, "parent_category_id", "0"), 0);
        JsonArray out = new JsonArray();
        for (JsonObject c : objects(st.getAsJsonArray("categories"))) {
            if (i(c, "parent_category_id") == parent) {
                JsonObject o = strip(c).getAsJsonObject();
                o.addProperty("is_enabled", enabledFor(c).contains(merchant) ? 1 : 0);
                int children = 0;
                for (JsonObject x : objects(st.getAsJsonArray("categories"))) {
                    // Counts direct children by scanning the whole list for each category.
                    children += i(x, "parent_category_id") == i(c, "catalogue_id") ? 1 : 0;
                }
                o.addProperty("has_children", children > 0 ? 1 : 0);
                out.add(o);
            }
        }
        return ok("Categories fetched.", out);
    }

    private JsonObject selectCategory(JsonObject u, Map<String, String> p) {
        int id = toInt(required(p, "category_id", "Category id is missing."), -1);
        int enabled = toInt(required(p, "is_enabled", "is_enabled is missing."), -1);
        if (enabled != 0 && enabled != 1) {
            throw new Refusal(400, "is_enabled must be 0 or 1.");
        }
        JsonObject c = find(st.getAsJsonArray("categories"), "catalogue_id", id);
        if (c == null) {
            throw new Refusal(404, "Category not found.");
        }
        // Boxed, so equals compares it with the Integers in the set.
        Integer me = i(u, "user_id");
        JsonArray now = new JsonArray();
        // Rebuilds the list without the caller, then appends them when enabling. Enabling twice
        // leaves one entry, and disabling a category that was not enabled changes nothing. The
        // caller's own user_id is used, even for an admin.
        for (Integer x : enabledFor(c)) {
            if (!x.equals(me)) {
                now.add(x);
            }
        }
        if (enabled == 1) {
            now.add(me);
        }
        // Replaces _enabled_for, which enabledFor reads for later is_enabled values.
        c.add("_enabled_for", now);
        return ok(enabled == 1 ? s(c, "name") + " enabled." : s(c, "name") + " disabled.", null);
    }

    private static Set<Integer> enabledFor(JsonObject c) {
        Set<Integer> out = new HashSet<>();
        if (c.has("_enabled_for")) {
            // A category without _enabled_for is enabled for nobody.
            for (JsonElement e : c.getAsJsonArray("_enabled_for")) {
                out.add(e.getAsInt());
            }
        }
        return out;
    }

    // -------------------------------------------------------------------------------------------
    // Places (answered in the places API's own shape, no envelope)
    // -------------------------------------------------------------------------------------------

    private JsonObject autocomplete(Map<String, String> p) {
        // Trimmed and lower-cased. An empty input answers ZERO_RESULTS without scanning.
        String input = opt(p, "input", "").trim().toLowerCase(Locale.ROOT);
        JsonArray predictions = new JsonArray();
        if (!input.isEmpty()) {
            for (JsonObject pl : objects(st.getAsJsonArray("places"))) {
                // A case-insensitive substring match. For example, input "PARK" matches any
                // description containing "park".
                if (s(pl, "description").toLowerCase(Locale.ROOT).contains(input)) {
                    JsonObject x = new JsonObject();
                    x.addProperty("description", s(pl, "description"));
                    x.addProperty("place_id", s(pl, "place_id"));
                    predictions.add(x);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("predictions", predictions);
        o.addProperty("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
        return o;
    }

    private JsonObject placeDetails(Map<String, String> p) {
        // placeid wins, then place_id, else "".
        String id = opt(p, "placeid", opt(p, "place_id", ""));
        JsonObject o = new JsonObject();
        for (JsonObject pl : objects(st.getAsJsonArray("places"))) {
            if (s(pl, "place_id").equals(id)) {
                JsonObject loc = new JsonObject();
                loc.addProperty("lat", d(pl, "lat"));
                loc.addProperty("lng", d(pl, "lng"));
                JsonObject geometry = new JsonObject();
                geometry.add("location", loc);
                JsonObject result = new JsonObject();
                result.addProperty("formatted_address", s(pl, "description"));
                result.addProperty("place_id", id);
                result.add("geometry", geometry);
                o.add("result", result);
                o.addProperty("status", "OK");
                return o;
            }
        }
        // An unknown id answers NOT_FOUND with no result.
        o.addProperty("status", "NOT_FOUND");
        return o;
    }

    // -------------------------------------------------------------------------------------------
    // Small helpers
    // -------------------------------------------------------------------------------------------

    private List<JsonObject> users() {
        return objects(st.getAsJsonArray("users"));
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject u : users()) {
            // The argument is trimmed and compared ignoring case; the stored email is compared as
            // it is.
            if (s(u, "email").equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    static JsonObject find(JsonArray a, String key, int id) {
        for (JsonObject o : objects(a)) {
            // Returns the first match. Since i gives 0 for a missing key, looking up id 0 can
            // match an object without that key.
            if (i(o, key) == id) {
                return o;
            }
        }
        return null;
    }

    static JsonArray array(JsonObject o, String key) {
        // Creates the array when absent, and also replaces a non-array value with an empty array.
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    static int i(JsonObject o, String k) {
        // Read as a double and truncated, so 2.9 gives 2. A missing or null value gives 0.
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? (int) o.get(k).getAsDouble() : 0;
    }

    static double d(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
    }

    static String s(JsonObject o, String k) {
        // A missing or null value gives "".
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static boolean bool(JsonObject o, String k) {
        // A missing or null value gives false.
        return o != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }

    private static void defaults(JsonObject o, String k, int v) {
        // A key that is present is kept, even when its value is JSON null.
        if (!o.has(k)) {
            o.addProperty(k, v);
        }
    }

    private static void setIfPresent(JsonObject u, Map<String, String> p, String param, String key) {
        if (p.containsKey(param)) {
            // Stores the trimmed value, so a blank parameter stores "".
            u.addProperty(key, p.get(param).trim());
        }
    }

    static String required(Map<String, String> p, String key, String message) {
        String v = p.get(key);
        // A null or blank value is refused; otherwise the trimmed value is returned.
        if (v == null || v.trim().isEmpty()) {
            throw new Refusal(400, message);
        }
        return v.trim();
    }

    static String opt(Map<String, String> p, String key, String fallback) {
        String v = p.get(key);
        // A null or blank value gives the fallback; otherwise the value is trimmed.
        return v == null || v.trim().isEmpty() ? fallback : v.trim();
    }

    static int toInt(String text, int fallback) {
        try {
            // Parsed as a double, so "12.7" gives 12 and "1e3" gives 1000. Null or other text
            // throws, and the catch gives the fallback.
            return (int) Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static double toDouble(String text) {
        try {
            // Unparseable text is refused with 400 naming the text.
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            throw new Refusal(400, "'" + text + "' is not a number.");
        }
    }

    static double round(double v) {
        // Rounds to cents; for example 10.456 gives 10.46.
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        // Locale.US keeps '.' as the decimal point, always with two places; for example 3 gives
        // "3.00".
        return String.format(Locale.US, "%.2f", v);
    }

    private static String esc(String text) {
        // '&' is replaced first so the ampersands added for '<' and '>' are not escaped again.
        // Only these three are escaped, as the values go into element text.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The seed's time: now minus days_ago and hours_ago, never before today when days_ago is 0. */
    private static long when(JsonObject o, long now) {
        // For example, days_ago 2 and hours_ago 3 give now − 51 hours.
        long t = now - (long) (d(o, "days_ago") * DAY + d(o, "hours_ago") * HOUR);
        long today = now - now % DAY;
        // With days_ago 0, a time before midnight is raised to midnight so the item still counts
        // as today. For example, at 01:00 UTC, hours_ago 5 gives 00:00.
        return d(o, "days_ago") == 0 && t < today ? today : t;
    }

    static String iso(long millis) {
        // A new formatter on each call, as SimpleDateFormat keeps mutable state. The output is
        // fixed-width UTC text ending in 'Z'.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static long parseIso(String text) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Null or unparseable text gives 0.
            return f.parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** A 48x48 PNG of one colour, so the seed's image URLs serve real images. */
    static byte[] png(int seed) {
        int w = 48, h = 48;
        // Each channel is 80 plus seven bits of the seed, so it lies between 80 and 207. For
        // example, seed 0 gives 80, 80, 80.
        byte r = (byte) (80 + (seed & 0x7f)), g = (byte) (80 + ((seed >> 8) & 0x7f)), b = (byte) (80 + ((seed >> 16) & 0x7f));
        // Each row is one filter byte, left 0 (PNG filter None), then 48 RGB triples: 48 × 145 =
        // 6960 bytes in all.
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int at = y * (1 + w * 3) + 1 + x * 3;
                raw[at] = r;
                raw[at + 1] = g;
                raw[at + 2] = b;
            }
        }
        // A default Deflater writes a zlib stream, which is the form PNG image data takes.
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            // deflate returns how many bytes it produced, and exactly that many are written.
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The eight-byte signature every PNG file starts with.
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        // Width and height as 4-byte big-endian values (48 fits in the low byte), bit depth 8,
        // colour type 2 (RGB), and compression, filter and interlace 0.
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StubServer.LATIN1);
        // A PNG chunk is the data length, the 4-byte type, the data, then a CRC-32 over type and
        // data.
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        // The CRC fits in 32 bits, so the cast keeps all of its bits.
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        // Big-endian: ByteArrayOutputStream.write(int) keeps only the low 8 bits of each shifted
        // value.
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
