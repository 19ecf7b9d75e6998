/*
 * Stand-in for the app's server, which can't be had: the operations of api.php and upload.php
 * over state kept in memory, started from data.json. Replies have the app's shape
 * {"sitter":{"response":{"status":...,"data":...}}} with the field names of its model classes.
 * Lists are paged by post_start (offset) and post_end (count), as the app's presenters send them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

class Api {

    private static final String[] POST_FIELDS = {"id", "title", "description", "user_id", "post_date", "typeMode",
            "sourceMode", "youtube_url", "magazine", "dateofpublication"};
    private static final String[] EVENT_FIELDS = {"id", "title", "description", "post_date", "EventAddress",
            "MobileNumber", "TypeMode", "EventStartDate", "EventEndDate"};
    private static final String[] COMPLAINT_FIELDS = {"id", "title", "description", "user_id", "post_date", "name",
            "aadhar", "status", "compliant_type", "Registered_comments", "initiated_comment", "Resolved_Comments",
            "suspend_comment", "Registered_date", "open_date", "Resolved_date", "suspend_date", "status_date", "district"};
    private static final String[] COMPLAINT_IMAGES = {"Image1", "Image2", "Image3", "initiated_image", "Resolved_image",
            "suspend_image"};
    /** The comment, date and image fields an updateClosenotes fills, by status 0 to 3. */
    private static final String[][] STATUS_FIELDS = {{"Registered_comments", "Registered_date", null},
            {"initiated_comment", "open_date", "initiated_image"}, {"Resolved_Comments", "Resolved_date", "Resolved_image"},
            {"suspend_comment", "suspend_date", "suspend_image"}};
    private static final String[] PROFILE_KEYS = {"NAME", "first_name", "EMAIL", "GENDER", "DATEOFBIRTH", "ADDRESS",
            "CITY", "STATE", "PINCODE", "DISTRICT", "OTHERDISTRICT", "BLOODGROUP", "IMAGE", "MOBILENUMBER"};

    private final StubServer server;
    /**
     * Every change made by the calls below stays in this in-memory tree. No method here writes it
     * back to a file or a database, so it lasts only as long as this object.
     */
    private final JsonObject data;
    /**
     * Login codes go only into this list, where lastSmsTo finds the newest one for a number.
     * Nothing here delivers a text message to a phone.
     */
    private final List<StubServer.Sms> outbox = new ArrayList<>();
    private final Map<String, String> otps = new TreeMap<>();
    /** Unknown numbers sent to the sign-up form, whose next login registers them. */
    private final Set<String> signUps = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId;

    Api(StubServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        for (String list : new String[]{"users", "albums", "video_galleries", "videos", "events", "posts", "complaints"}) {
            if (!data.has(list)) data.add(list, new JsonArray());
            for (JsonObject o : list(list)) {
                String id = s(o, list.equals("video_galleries") ? "Video_Gallery_id" : list.equals("users") ? "ID" : "id");
                nextId = Math.max(nextId, toInt(id, 0) + 1);
            }
        }
        for (JsonObject e : list("events")) if (e.has("month_offset")) dateEvent(e);
    }

    // ---- dispatch ----

    synchronized JsonObject call(Map<String, String> p) {
        String op = get(p, "mod") + "/" + get(p, "method").toLowerCase(Locale.ROOT);
        switch (op) {
            case "login/userlogin": return userLogin(p);
            case "login/verifyotp": return verifyOtp(p);
            case "login/updevidetails": return deviceDetails(p);
            case "login/partyregister": return partyRegister(p);
            case "users/getuserinfo": return userInfo(p);
            case "users/editprofile": return editProfile(p);
            case "users/versionchecker": return versionCheck(p);
            case "posts/getpostslist": return postList("news", p);
            case "posts/getmediamentions": return postList("media", p);
            case "posts/getmythoughts": return postList("thoughts", p);
            case "posts/getpostsdetails": return postDetails("news", p);
            case "posts/getmediamentionsdetails": return postDetails("media", p);
            case "posts/getmythoughtsdetails": return postDetails("thoughts", p);
            case "posts/liketopost": return likePost(p);
            case "posts/readtopost": return readPost(p);
            case "posts/getevents": return events(p);
            case "posts/geteventsdetails": return eventDetails(p);
            case "posts/getabout": return bio(p, "about", "description", false);
            case "posts/getpolitician": return bio(p, "politician", "description", false);
            case "posts/getachivements": return bio(p, "achievements", "title", false);
            case "posts/getmovielist": return bio(p, "movies", "title", true);
            case "posts/getcompliants": return complaints(p, false);
            case "posts/getcompaliancebydistrict": return complaints(p, true);
            case "posts/getcompliantsdetails": return complaintDetails(p);
            case "posts/updateclosenotes": return closeNotes(p);
            case "appadmin/newsupload": return newPost("news", p);
            case "appadmin/mythoughtsupload": return newPost("thoughts", p);
            case "appadmin/issuesupload": return newComplaint(p);
            case "gallery/getgallery": return gallery(p);
            case "gallery/getgallerytitle": return galleryTitles();
            case "gallery/getvidoegallerynames": return videoGalleries();
            case "gallery/getvideos": return videos(p);
            case "gallery/updategallery": return updateGallery(p);
            default: return failure("Unknown operation " + get(p, "mod") + "/" + get(p, "method"));
        }
    }

    /** upload.php: stores the Base64 "file" as "filename" among the profile images. */
    synchronized JsonObject upload(Map<String, String> p) {
        String name = Paths.get(get(p, "filename")).getFileName().toString();
        if (name.isEmpty() || get(p, "file").isEmpty()) return failure("file and filename are required");
        String path = "wp-content/Cimy_User_Extra_Fields/" + name;
        try {
            Files.write(server.store().resolve(path), Base64.getMimeDecoder().decode(get(p, "file")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonObject d = new JsonObject();
        d.addProperty("filename", name);
        d.addProperty("url", server.fileUrl(path));
        return success(d);
    }

    // ---- login and users ----

    private JsonObject userLogin(Map<String, String> p) {
        String source = get(p, "source").toLowerCase(Locale.ROOT), login = get(p, "user_login");
        boolean mobileLogin = source.equals("mobile");
        if (mobileLogin || !get(p, "mobId").isEmpty()) {
            // A mobile login or a social sign-up: keep the user and send an OTP to the number.
            String mobile = mobileLogin && get(p, "mobId").isEmpty() ? login : get(p, "mobId");
            if (mobile.isEmpty()) return failure("Mobile number is required");
            JsonObject u = find("users", "mobile", mobile);
            if (u == null && !mobileLogin) u = bySocial(source, login);
            // A number the server doesn't know signs up first: its first login is answered "Failure",
            // and the sign-up form's call for it registers it.
            if (u == null && mobileLogin && signUps.add(mobile)) return failure("Not registered: sign up first");
            if (u == null) u = newUser();
            u.addProperty("mobile", mobile);
            if (!mobileLogin && !login.isEmpty()) u.getAsJsonObject("social").addProperty(source, login);
            if (!get(p, "country_code").isEmpty()) u.addProperty("country_code", get(p, "country_code"));
            JsonObject profile = u.getAsJsonObject("profile");
            if (!get(p, "name").isEmpty()) {
                profile.addProperty("NAME", get(p, "name"));
                profile.addProperty("first_name", get(p, "name"));
            }
            if (!get(p, "email").isEmpty()) profile.addProperty("EMAIL", get(p, "email"));
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            otps.put(mobile, code);
            outbox.add(new StubServer.Sms(mobile, "AD-ASKAPP", "Your login code is " + code + ". Do not share it."));
            JsonObject r = response("User successfully Loging");
            r.addProperty("Mobile_number", mobile);
            return wrap(r);
        }
        JsonObject u = bySocial(source, login);
        if (u == null) return failure("User not registered");
        return wrap(session(response("User successfully Loging"), u, "ID"));
    }

    private JsonObject verifyOtp(Map<String, String> p) {
        String mobile = get(p, "mob_id");
        String code = otps.get(mobile);
        JsonObject u = find("users", "mobile", mobile);
        if (code == null || u == null || !code.equals(get(p, "otp").trim())) return failure("Invalid OTP");
        otps.remove(mobile);
        if (s(u, "user_status").equals("0")) u.addProperty("user_status", "1");
        return wrap(session(response("Success"), u, "user_id"));
    }

    private static JsonObject session(JsonObject r, JsonObject u, String idKey) {
        r.addProperty(idKey, s(u, "ID"));
        r.addProperty("user_role", s(u, "user_role"));
        r.addProperty("user_status", s(u, "user_status"));
        r.addProperty("party_status", s(u, "party_status"));
        return r;
    }

    private JsonObject userInfo(Map<String, String> p) {
        JsonObject u = find("users", "ID", get(p, "uid"));
        return u == null ? failure("User not found") : success(profileView(u));
    }

    private JsonObject editProfile(Map<String, String> p) {
        JsonObject u = find("users", "ID", get(p, "uid"));
        if (u == null) return failure("User not found");
        JsonObject profile = u.getAsJsonObject("profile");
        String[][] keys = {{"name", "NAME"}, {"name", "first_name"}, {"gender", "GENDER"}, {"dateofbirth", "DATEOFBIRTH"},
                {"address", "ADDRESS"}, {"email", "EMAIL"}, {"district", "DISTRICT"}, {"city", "CITY"}, {"state", "STATE"},
                {"pincode", "PINCODE"}, {"otherdistrict", "OTHERDISTRICT"}, {"bloodgroup", "BLOODGROUP"}, {"image", "IMAGE"}};
        for (String[] k : keys) if (p.containsKey(k[0])) profile.addProperty(k[1], p.get(k[0]));
        return success(profileView(u));
    }

    private JsonObject profileView(JsonObject u) {
        JsonObject v = new JsonObject();
        JsonObject profile = u.getAsJsonObject("profile");
        for (String k : PROFILE_KEYS) v.addProperty(k, s(profile, k));
        v.addProperty("MOBILENUMBER", s(u, "mobile"));
        v.addProperty("IMAGE", url(s(profile, "IMAGE")));
        return v;
    }

    private JsonObject versionCheck(Map<String, String> p) {
        JsonObject r = response("success");
        JsonObject version = data.getAsJsonObject("version");
        r.addProperty("Version", s(version, "Version"));
        r.addProperty("Update_Notes", s(version, "Update_Notes"));
        JsonObject u = find("users", "ID", get(p, "uid"));
        if (u != null) r.addProperty("user_status", s(u, "user_status"));
        return wrap(r);
    }

    private JsonObject deviceDetails(Map<String, String> p) {
        JsonObject u = find("users", "ID", get(p, "user_id"));
        if (u == null) return failure("User not found");
        u.add("device", fields(p, "fcm_id", "device_type", "device_id", "device_name"));
        return success(u.get("device"));
    }

    private JsonObject partyRegister(Map<String, String> p) {
        JsonObject u = find("users", "ID", get(p, "uid"));
        if (u == null) return failure("User not found");
        JsonObject m = fields(p, "name", "mobilenumber", "voteridcard", "mpconstituency", "constituencylist");
        m.addProperty("date", format("dd/MM/yyyy", new Date()));
        u.add("membership", m);
        u.addProperty("party_status", "1");
        return success(m);
    }

    private JsonObject newUser() {
        JsonObject u = new JsonObject();
        u.addProperty("ID", String.valueOf(nextId++));
        u.addProperty("user_role", "subscriber");
        u.addProperty("user_status", "0");
        u.addProperty("party_status", "0");
        u.add("social", new JsonObject());
        JsonObject profile = new JsonObject();
        for (String k : PROFILE_KEYS) profile.addProperty(k, k.equals("DISTRICT") ? "Select" : "");
        u.add("profile", profile);
        data.getAsJsonArray("users").add(u);
        return u;
    }

    private JsonObject bySocial(String source, String id) {
        for (JsonObject u : list("users")) {
            if (!id.isEmpty() && id.equals(s(u.getAsJsonObject("social"), source))) return u;
        }
        return null;
    }

    // ---- posts: news, media mentions, thoughts ----

    private JsonObject postList(String kind, Map<String, String> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : list("posts")) if (kind.equals(s(o, "kind")) && language(o, p)) l.add(o);
        JsonArray out = new JsonArray();
        for (JsonObject o : page(newestFirst(l), p)) out.add(postView(o, get(p, "uid")));
        return success(out);
    }

    private JsonObject postDetails(String kind, Map<String, String> p) {
        JsonObject o = find("posts", "id", get(p, "post_id"));
        if (o == null || !kind.equals(s(o, "kind"))) return failure("Post not found");
        JsonArray out = new JsonArray();
        out.add(postView(o, get(p, "uid")));
        return success(out);
    }

    private JsonObject postView(JsonObject o, String uid) {
        JsonObject v = new JsonObject();
        for (String k : POST_FIELDS) v.addProperty(k, s(o, k));
        v.addProperty("videoMode", url(s(o, "videoMode")));
        v.addProperty("userlikestatus", has(o, "likes", uid) ? "Yes" : "No");
        v.addProperty("userReadstatus", has(o, "reads", uid) ? "1" : "0");
        v.add("images", images(o, "images"));
        JsonObject likes = new JsonObject();
        likes.addProperty("totalLike", String.valueOf(o.has("likes") ? o.getAsJsonArray("likes").size() : 0));
        JsonArray likeData = new JsonArray();
        likeData.add(likes);
        v.add("like_data", likeData);
        v.add("videoThumb", images(o, "videoThumb"));
        return v;
    }

    /** Once per user: a second like by the same user is refused and not counted. */
    private JsonObject likePost(Map<String, String> p) {
        JsonObject o = find("posts", "id", get(p, "post_id"));
        if (o == null || find("users", "ID", get(p, "uid")) == null) return failure("Post or user not found");
        if (!mark(o, "likes", get(p, "uid"))) return failure("Already liked");
        return success(postView(o, get(p, "uid")));
    }

    private JsonObject readPost(Map<String, String> p) {
        JsonObject o = find("posts", "id", get(p, "post_id"));
        if (o == null || find("users", "ID", get(p, "uid")) == null) return failure("Post or user not found");
        mark(o, "reads", get(p, "uid"));
        return success(postView(o, get(p, "uid")));
    }

    private JsonObject newPost(String kind, Map<String, String> p) {
        JsonObject u = find("users", "ID", get(p, "uid"));
        if (u == null || !s(u, "user_role").equalsIgnoreCase("editor")) return failure("Only an editor may post");
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(nextId++));
        o.addProperty("kind", kind);
        o.addProperty("language", get(p, "lang").isEmpty() ? "en_US" : get(p, "lang"));
        o.addProperty("user_id", s(u, "ID"));
        o.addProperty("title", get(p, "title"));
        o.addProperty("description", get(p, "desc"));
        o.addProperty("post_date", format("dd/MM/yyyy HH:mm:ss", new Date()));
        o.addProperty("typeMode", get(p, "Type").isEmpty() ? "None" : get(p, "Type"));
        o.add("images", storedList(get(p, "images")));
        if (!get(p, "video").isEmpty()) {
            o.addProperty("sourceMode", get(p, "Source"));
            o.addProperty("videoMode", stored(get(p, "video")));
        }
        o.add("videoThumb", storedList(get(p, "image_thumb")));
        data.getAsJsonArray("posts").add(o);
        return success(postView(o, s(u, "ID")));
    }

    // ---- events and bios ----

    /** Events of one month ("my" = "M-YYYY"), category cid and language, by start date. */
    private JsonObject events(Map<String, String> p) {
        String[] my = get(p, "my").split("-");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : list("events")) {
            String[] date = s(e, "EventStartDate").split(" ")[0].split("/");
            boolean month = my.length == 2 && date.length == 3 && toInt(date[1], -1) == toInt(my[0], -2)
                    && toInt(date[2], -1) == toInt(my[1], -2);
            if (month && (get(p, "cid").isEmpty() || get(p, "cid").equals(s(e, "cid"))) && language(e, p)) l.add(e);
        }
        l.sort(Comparator.comparing((JsonObject e) -> parse("dd/MM/yyyy hh:mm a", s(e, "EventStartDate")),
                Comparator.nullsLast(Comparator.<Date>naturalOrder())));
        JsonArray out = new JsonArray();
        for (JsonObject e : l) out.add(eventView(e));
        return success(out);
    }

    private JsonObject eventDetails(Map<String, String> p) {
        JsonObject e = find("events", "id", get(p, "post_id"));
        if (e == null) return failure("Event not found");
        JsonArray out = new JsonArray();
        out.add(eventView(e));
        return success(out);
    }

    private JsonObject eventView(JsonObject e) {
        JsonObject v = new JsonObject();
        for (String k : EVENT_FIELDS) v.addProperty(k, s(e, k));
        v.add("image", images(e, "image"));
        return v;
    }

    /** Gives an event with a day and month_offset its dates in the month that many from now. */
    private static void dateEvent(JsonObject e) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, e.get("month_offset").getAsInt());
        c.set(Calendar.DAY_OF_MONTH, Math.min(toInt(s(e, "day"), 1), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        String day = format("dd/MM/yyyy", c.getTime());
        e.addProperty("EventStartDate", day + " " + s(e, "start"));
        e.addProperty("EventEndDate", day + " " + s(e, "end"));
        c.add(Calendar.DAY_OF_MONTH, -7);
        e.addProperty("post_date", format("dd/MM/yyyy", c.getTime()) + " 09:00:00");
    }

    /** One list of the star's bio in the asked language (else en_US), as [{field: text}]. Movies
     * go under "getPostsList", where the app's SitterResponse2 reads them. */
    private JsonObject bio(Map<String, String> p, String part, String field, boolean moviesShape) {
        JsonObject bios = data.getAsJsonObject("bios");
        JsonObject lang = bios.has(get(p, "language")) ? bios.getAsJsonObject(get(p, "language")) : bios.getAsJsonObject("en_US");
        JsonArray out = new JsonArray();
        if (lang.has(part)) {
            for (JsonElement t : lang.getAsJsonArray(part)) {
                JsonObject item = new JsonObject();
                item.add(field, t);
                out.add(item);
            }
        }
        if (out.size() == 0) return failure("No content for " + part);
        if (!moviesShape) return success(out);
        JsonObject r = response("success");
        r.add("getPostsList", out);
        return wrap(r);
    }

    // ---- complaints (category 9) and suggestions (category 10) ----

    /** Filters by category, status ("-N" = every status but N), user_id and language; by district
     * the district secretary's own district (an editor sees all). */
    private JsonObject complaints(Map<String, String> p, boolean byDistrict) {
        String district = null;
        if (byDistrict) {
            JsonObject u = find("users", "ID", get(p, "disadmin_id"));
            if (u == null) return failure("User not found");
            if (!s(u, "user_role").equalsIgnoreCase("editor")) {
                district = String.valueOf(indexOf(data.getAsJsonArray("districts"), s(u.getAsJsonObject("profile"), "DISTRICT")) - 1);
            }
        }
        String status = get(p, "status");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : list("complaints")) {
            boolean ok = (get(p, "category").isEmpty() || get(p, "category").equals(s(c, "category")))
                    && (status.isEmpty() || (status.startsWith("-") ? !status.substring(1).equals(s(c, "status")) : status.equals(s(c, "status"))))
                    && (get(p, "user_id").isEmpty() || get(p, "user_id").equals(s(c, "user_id")))
                    && (district == null || district.equals(s(c, "district"))) && language(c, p);
            if (ok) l.add(c);
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : page(newestFirst(l), p)) out.add(complaintView(c));
        // An empty page is a failure, as the app's lists read it ("no records" empty states).
        return out.size() == 0 ? failure("No records found") : success(out);
    }

    private JsonObject complaintDetails(Map<String, String> p) {
        JsonObject c = find("complaints", "id", get(p, "post_id"));
        if (c == null) return failure("Complaint not found");
        JsonArray out = new JsonArray();
        out.add(complaintView(c));
        return success(out);
    }

    private JsonObject complaintView(JsonObject c) {
        JsonObject v = new JsonObject();
        for (String k : COMPLAINT_FIELDS) if (c.has(k)) v.addProperty(k, s(c, k));
        if (c.has("AudioMode")) v.addProperty("AudioMode", url(s(c, "AudioMode")));
        if (c.has("Document")) v.addProperty("Document", url(s(c, "Document")));
        for (String k : COMPLAINT_IMAGES) if (c.has(k)) v.add(k, images(c, k));
        return v;
    }

    /** Status change by an editor or district secretary, with its comment, images and date. */
    private JsonObject closeNotes(Map<String, String> p) {
        JsonObject c = find("complaints", "id", get(p, "post_id"));
        JsonObject u = find("users", "ID", get(p, "disadmin_id"));
        int status = toInt(get(p, "status"), -1);
        if (c == null || u == null || status < 0 || status > 3) return failure("Complaint, user or status not found");
        String role = s(u, "user_role");
        if (!role.equalsIgnoreCase("editor") && !role.equalsIgnoreCase("district_secretary")) return failure("Not allowed");
        Date when = parse("MM/dd/yyyy", get(p, "date"));
        String date = format("dd/MM/yyyy", when == null ? new Date() : when);
        String[] f = STATUS_FIELDS[status];
        c.addProperty("status", String.valueOf(status));
        c.addProperty(f[0], get(p, "commments"));
        c.addProperty(f[1], date);
        c.addProperty("status_date", date);
        if (f[2] != null && !get(p, "comment_image").isEmpty()) c.add(f[2], storedList(get(p, "comment_image")));
        c.addProperty("updated_by", s(u, "ID"));
        JsonObject r = response("successfully comments posted");
        r.add("data", complaintView(c));
        return wrap(r);
    }

    private JsonObject newComplaint(Map<String, String> p) {
        JsonObject u = find("users", "ID", get(p, "uid"));
        if (u == null) return failure("User not found");
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(nextId++));
        c.addProperty("category", get(p, "cat_id").isEmpty() ? "9" : get(p, "cat_id"));
        c.addProperty("language", get(p, "lang").isEmpty() ? "en_US" : get(p, "lang"));
        c.addProperty("user_id", s(u, "ID"));
        c.addProperty("name", get(p, "name").isEmpty() ? s(u.getAsJsonObject("profile"), "NAME") : get(p, "name"));
        c.addProperty("aadhar", get(p, "aadhar"));
        c.addProperty("title", get(p, "title"));
        c.addProperty("description", get(p, "desc"));
        c.addProperty("status", get(p, "status").isEmpty() ? "0" : get(p, "status"));
        for (String k : new String[]{"compliant_type", "district"}) if (p.containsKey(k)) c.addProperty(k, get(p, k));
        Date now = new Date();
        c.addProperty("post_date", format("dd/MM/yyyy HH:mm:ss", now));
        c.addProperty("Registered_date", format("dd/MM/yyyy", now));
        // image1, image2, ... are numbered by position among all attachments; they fill Image1..3.
        TreeMap<Integer, String> images = new TreeMap<>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (e.getKey().matches("image\\d+") && !e.getValue().isEmpty()) images.put(toInt(e.getKey().substring(5), 0), e.getValue());
        }
        int n = 1;
        for (String image : images.values()) if (n <= 3) c.add("Image" + n++, storedList(image));
        if (!get(p, "audio").isEmpty()) c.addProperty("AudioMode", stored(get(p, "audio")));
        if (!get(p, "doc").isEmpty()) c.addProperty("Document", stored(get(p, "doc")));
        data.getAsJsonArray("complaints").add(c);
        return success(complaintView(c));
    }

    // ---- galleries ----

    /** Without id: every album, newest first; with id: that album with one page of its images. */
    private JsonObject gallery(Map<String, String> p) {
        JsonArray out = new JsonArray();
        if (get(p, "id").isEmpty()) {
            for (JsonObject a : newestFirst(list("albums"))) out.add(albumView(a, a.getAsJsonArray("images")));
            return success(out);
        }
        JsonObject a = find("albums", "id", get(p, "id"));
        if (a == null) return failure("Album not found");
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("images")) all.add(e);
        JsonArray images = new JsonArray();
        for (JsonElement e : page(all, p)) images.add(e);
        out.add(albumView(a, images));
        return success(out);
    }

    private JsonObject albumView(JsonObject a, JsonArray images) {
        JsonObject v = new JsonObject();
        v.addProperty("id", s(a, "id"));
        v.addProperty("gallery_title", s(a, "gallery_title"));
        JsonObject holder = new JsonObject();
        holder.add("images", images);
        v.add("images", images(holder, "images"));
        return v;
    }

    /** Newest first, as getGallery: the app reverses both lists to the order of its tiles and album spinner. */
    private JsonObject galleryTitles() {
        JsonArray out = new JsonArray();
        for (JsonObject a : newestFirst(list("albums"))) out.add(fields(a, "id", "gallery_title"));
        return success(out);
    }

    private JsonObject videoGalleries() {
        JsonArray out = new JsonArray();
        for (JsonObject g : newestFirst(list("video_galleries"))) out.add(fields(g, "Video_Gallery_id", "Video_Gallery_names"));
        return success(out);
    }

    /** One video by id, or one page of a gallery's (cat) videos, newest first. */
    private JsonObject videos(Map<String, String> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : list("videos")) {
            if (get(p, "id").isEmpty() ? get(p, "cat").equals(s(v, "cat")) : get(p, "id").equals(s(v, "id"))) l.add(v);
        }
        JsonArray out = new JsonArray();
        for (JsonObject v : page(newestFirst(l), p)) {
            JsonObject view = fields(v, "id", "post_title", "VideoMode");
            if (v.has("Youtube")) view.addProperty("Youtube", s(v, "Youtube"));
            if (v.has("direct")) view.addProperty("direct", url(s(v, "direct")));
            out.add(view);
        }
        return success(out);
    }

    private JsonObject updateGallery(Map<String, String> p) {
        JsonObject a = find("albums", "id", get(p, "post_id"));
        JsonObject u = find("users", "ID", get(p, "uid"));
        if (a == null || u == null) return failure("Album or user not found");
        if (!s(u, "user_role").equalsIgnoreCase("editor")) return failure("Only an editor may add images");
        a.getAsJsonArray("images").addAll(storedList(get(p, "filename")));
        return success(albumView(a, a.getAsJsonArray("images")));
    }

    // ---- files ----

    /** The store path of an uploaded file name (newest match in the store), or the name as it
     * would lie in this month's upload folder; URLs stay as they are. */
    private String stored(String name) {
        String n = name.trim();
        if (n.isEmpty() || n.startsWith("http://") || n.startsWith("https://") || n.contains("/")) return n;
        Path store = server.store();
        try (Stream<Path> files = Files.walk(store)) {
            Path hit = files.filter(f -> f.getFileName().toString().equals(n) && Files.isRegularFile(f))
                    .max(Comparator.comparing(f -> f.toFile().lastModified())).orElse(null);
            if (hit != null) return store.relativize(hit).toString().replace('\\', '/');
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "wp-content/uploads/" + format("yyyy/MM", new Date()) + "/" + n;
    }

    private JsonArray storedList(String names) {
        JsonArray out = new JsonArray();
        for (String n : names.split(",")) if (!n.trim().isEmpty()) out.add(stored(n));
        return out;
    }

    private String url(String path) {
        return path.isEmpty() || path.startsWith("http://") || path.startsWith("https://") ? path : server.fileUrl(path);
    }

    /** [{url, width, height}] for the store paths in o[key]. */
    private JsonArray images(JsonObject o, String key) {
        JsonArray out = new JsonArray();
        if (!o.has(key)) return out;
        for (JsonElement e : o.getAsJsonArray(key)) {
            int w = 640, h = 480;
            Path f = server.store().resolve(e.getAsString());
            try {
                BufferedImage img = Files.isRegularFile(f) ? ImageIO.read(f.toFile()) : null;
                if (img != null) {
                    w = img.getWidth();
                    h = img.getHeight();
                }
            } catch (IOException ignored) {
                // not an image: the default size stands
            }
            JsonObject v = new JsonObject();
            v.addProperty("url", url(e.getAsString()));
            v.addProperty("width", w);
            v.addProperty("height", h);
            out.add(v);
        }
        return out;
    }

    /** Puts every .png, .mp4 and .mp3 file the data names into the store, where it is not yet: a drawn
     * placeholder image, or a copy of the one-second clip beside this class (seed.mp4, seed.mp3). */
    void seedFiles() throws IOException {
        Matcher m = Pattern.compile("\"(wp-content/[^\"]+\\.(png|mp4|mp3))\"").matcher(data.toString());
        while (m.find()) {
            Path f = server.store().resolve(m.group(1));
            if (m.group(2).equals("png")) {
                drawPlaceholder(f);
            } else if (!Files.exists(f)) {
                Files.createDirectories(f.getParent());
                try (InputStream clip = Api.class.getResourceAsStream("seed." + m.group(2))) {
                    Files.copy(clip, f);
                }
            }
        }
    }

    /** Draws a small image (.png or .jpg, by the name) at f in the store, unless it is there already:
     * a solid colour chosen by its path, with a white disc. */
    synchronized void drawPlaceholder(Path f) throws IOException {
        if (Files.exists(f)) return;
        Files.createDirectories(f.getParent());
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((server.store().relativize(f).toString().hashCode() & 0xff) / 255f, 0.5f, 0.85f));
        g.fillRect(0, 0, 320, 240);
        g.setColor(Color.WHITE);
        g.fillOval(110, 70, 100, 100);
        g.dispose();
        String name = f.getFileName().toString();
        ImageIO.write(img, name.substring(name.lastIndexOf('.') + 1), f.toFile());
    }

    // ---- state for tests ----

    synchronized StubServer.Sms lastSmsTo(String mobile) {
        for (int i = outbox.size() - 1; i >= 0; i--) if (outbox.get(i).to.equals(mobile)) return outbox.get(i);
        return null;
    }

    synchronized void publishVersion(String version, String notes) {
        data.getAsJsonObject("version").addProperty("Version", version);
        data.getAsJsonObject("version").addProperty("Update_Notes", notes);
    }

    synchronized List<JsonObject> snapshot(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) out.add(o.deepCopy());
        return out;
    }

    // ---- helpers ----

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String list, String key, String value) {
        if (value.isEmpty()) return null;
        for (JsonObject o : list(list)) if (value.equals(s(o, key))) return o;
        return null;
    }

    private static boolean language(JsonObject o, Map<String, String> p) {
        return get(p, "language").isEmpty() || !o.has("language") || get(p, "language").equalsIgnoreCase(s(o, "language"));
    }

    private static <T> List<T> page(List<T> l, Map<String, String> p) {
        int start = Math.max(0, toInt(get(p, "post_start"), 0));
        int count = toInt(get(p, "post_end"), l.size());
        return start >= l.size() ? new ArrayList<T>() : l.subList(start, Math.min(l.size(), start + Math.max(0, count)));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>(l);
        out.sort(Comparator.comparingInt((JsonObject o) -> toInt(s(o, o.has("id") ? "id" : "Video_Gallery_id"), 0)).reversed());
        return out;
    }

    private static boolean has(JsonObject o, String key, String value) {
        return o.has(key) && o.getAsJsonArray(key).contains(new JsonPrimitive(value));
    }

    /** Adds value to o[key] unless it is there; true when added. */
    private static boolean mark(JsonObject o, String key, String value) {
        if (has(o, key, value)) return false;
        if (!o.has(key)) o.add(key, new JsonArray());
        o.getAsJsonArray(key).add(value);
        return true;
    }

    private static JsonObject fields(Map<String, String> p, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, get(p, k));
        return o;
    }

    private static JsonObject fields(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(from, k));
        return o;
    }

    private static int indexOf(JsonArray a, String value) {
        for (int i = 0; i < a.size(); i++) if (a.get(i).getAsString().equalsIgnoreCase(value)) return i;
        return -1;
    }

    static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static String get(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static JsonObject response(String status) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        return r;
    }

    private static JsonObject wrap(JsonObject response) {
        JsonObject sitter = new JsonObject();
        sitter.add("response", response);
        JsonObject root = new JsonObject();
        root.add("sitter", sitter);
        return root;
    }

    static JsonObject success(JsonElement data) {
        JsonObject r = response("success");
        r.add("data", data);
        return wrap(r);
    }

    static JsonObject failure(String message) {
        JsonObject r = response("failure");
        r.addProperty("message", message);
        return wrap(r);
    }
}
