package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The state of the stand-in for the app's server: the read-only data of server/data.json and
 * everything the requests make while it runs (users, SMS codes, orders, payments, messages …).
 */
final class Store {
    final StubServer server;
    /** The read-only data (cities, law types, prices, ads, articles, …). */
    final JsonObject data;
    private long nextId = 1000;
    private final Random random = new Random();

    final List<User> users = new ArrayList<>();
    private final Map<String, User> byToken = new HashMap<>();
    /** phone -> SMS code not yet used; phone -> last code sent. */
    final Map<String, String> pendingSms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, FileData> files = new HashMap<>();
    final Map<String, Payable> payables = new LinkedHashMap<>();

    /** Consultations: text (1), letter (3), phone (17), document (19). */
    final List<Order> orders = new ArrayList<>();
    /** Reviews and comments on lawyers, cases and articles (HomeCommentData rows). */
    final List<JsonObject> actions = new ArrayList<>();
    /** Old-style objects, each kept in the shape of its reply class. */
    final List<JsonObject> oldQuestions = new ArrayList<>();
    final List<JsonObject> meets = new ArrayList<>();
    final List<JsonObject> works = new ArrayList<>();
    final List<JsonObject> profileComments = new ArrayList<>();
    /** Lawyers' business offers (BussinessInfosBean / SysBussinessInfosBean shapes, flagged "_sys"). */
    final List<JsonObject> businesses = new ArrayList<>();
    final List<JsonObject> groups = new ArrayList<>();
    final List<JsonObject> groupPosts = new ArrayList<>();
    final List<JsonObject> joins = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> articles = new ArrayList<>();
    /** Invitation rebates (BillData rows). */
    final List<JsonObject> rebates = new ArrayList<>();
    /** Share counts by "type:tag". */
    final JsonObject shareCounts = new JsonObject();

    Store(StubServer server) {
        this.server = server;
        this.data = load(server.url());
        for (JsonElement e : Json.arrayAt(data, "users")) seedUser(e.getAsJsonObject());
        for (JsonElement e : Json.arrayAt(data, "articles")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("id", id());
            User author = userByPhone(Json.stringAt(a, "author"));
            a.addProperty("u_id", author == null ? 0 : author.id);
            a.remove("author");
            articles.add(a);
        }
        for (JsonElement e : Json.arrayAt(data, "cases")) Consults.seedCase(this, e.getAsJsonObject());
        for (JsonElement e : Json.arrayAt(data, "groups")) Groups.seed(this, e.getAsJsonObject());
        resolveAds();
    }

    /** Reads data.json; "$SERVER" in it stands for this server's URL. */
    private static JsonObject load(String url) {
        try (InputStream in = Store.class.getResourceAsStream("/server/data.json")) {
            if (in == null) throw new IllegalStateException("server/data.json is not on the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("$SERVER", url);
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Points the ads of data.json at the seeded case, lawyer and article they name. */
    private void resolveAds() {
        List<Order> cases = new ArrayList<>(orders);
        for (JsonObject ad : rows("ads")) {
            if (ad.has("RefCase") && Json.intAt(ad, "RefCase") < cases.size()) ad.addProperty("RefId", cases.get(Json.intAt(ad, "RefCase")).id);
            if (ad.has("RefPhone") && userByPhone(Json.stringAt(ad, "RefPhone")) != null) ad.addProperty("RefId", userByPhone(Json.stringAt(ad, "RefPhone")).id);
            if (ad.has("RefArticle") && Json.intAt(ad, "RefArticle") < articles.size()) ad.addProperty("RefId", Json.longAt(articles.get(Json.intAt(ad, "RefArticle")), "id"));
            for (String k : new String[]{"RefCase", "RefPhone", "RefArticle"}) ad.remove(k);
        }
    }

    long id() {
        return ++nextId;
    }

    String orderNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (id() % 10000 + 10000);
    }

    /** The rows of a list in data.json. */
    List<JsonObject> rows(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.arrayAt(data, key)) out.add(e.getAsJsonObject());
        return out;
    }

    // ============================================================ users

    static final class User {
        final long id;
        String password;
        String token;
        /** Profile in the shape of UserInfoDataBody (LawyerInfo in the shape of LawyerInfoLoginData). */
        final JsonObject info;
        final Map<String, String> binds = new HashMap<>();
        final List<JsonObject> accountLog = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        /** "type:id" of collected lawyers (1), cases (2), articles (3), business posts (4). */
        final Set<String> favorites = new LinkedHashSet<>();
        final Set<String> supports = new LinkedHashSet<>();
        long invitedBy;
        int adviserCount;
        String vipUntil;

        User(long id, JsonObject info) {
            this.id = id;
            this.info = info;
        }

        int role() {
            return Json.intAt(info, "Role");
        }

        boolean isLawyer() {
            return role() == 2 || role() == 3;
        }

        String phone() {
            return Json.stringAt(info, "PhoneNum");
        }

        String name() {
            for (String k : new String[]{"TrueName", "NickName"}) if (!Json.empty(Json.stringAt(info, k))) return Json.stringAt(info, k);
            String p = phone();
            return p == null ? "用户" + id : p.length() > 7 ? p.substring(0, 3) + "****" + p.substring(7) : p;
        }

        String avatar() {
            return Json.stringAt(info, "Avatar", "");
        }

        double money() {
            return Json.doubleAt(info, "Money");
        }

        JsonObject lawyerInfo() {
            JsonObject l = Json.objectAt(info, "LawyerInfo");
            if (l == null) {
                l = new JsonObject();
                info.add("LawyerInfo", l);
            }
            return l;
        }

        /** As the app reads LawyerInfo.State: 0 in review, 1 certified, 2 refused (LawyerEditDataActivity). */
        boolean certified() {
            return isLawyer() && Json.intAt(lawyerInfo(), "State") == 1;
        }

        String cityCode() {
            return isLawyer() ? Json.stringAt(lawyerInfo(), "CityCode", Json.stringAt(info, "CityId", "")) : Json.stringAt(info, "CityId", "");
        }
    }

    User userByToken(String token) {
        return Json.empty(token) ? null : byToken.get(token);
    }

    User userByPhone(String phone) {
        for (User u : users) if (phone != null && phone.equals(u.phone())) return u;
        return null;
    }

    User user(long id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    List<User> lawyers() {
        return Json.filter(users, User::certified);
    }

    User newUser(String areaCode, String phone, String password, int role, String nickName) {
        long id = id();
        JsonObject info = Json.object("UserId", id, "PhoneNum", phone, "AreaCode", Json.empty(areaCode) ? "86" : areaCode,
                "Role", role == 0 ? 1 : role, "NickName", Json.empty(nickName) ? null : nickName, "TrueName", null,
                "Avatar", "", "Sex", -1, "State", 1, "Money", 0.0, "CreateDate", Json.now(),
                "CouponCode", Long.toString(id * 7 + 100000, 36).toUpperCase(), "CardFunction", 0,
                "City", "", "CityId", "", "Province", "", "ProvinceId", "");
        User u = new User(id, info);
        u.password = password;
        if (u.isLawyer()) initLawyer(u);
        users.add(u);
        info.addProperty("H5QRCode", server.url() + "/user/index.html?userId=" + id);
        info.addProperty("APPShareQRCode", server.url() + "/user/index.html?userId=" + id);
        return u;
    }

    void initLawyer(User u) {
        JsonObject l = u.lawyerInfo();
        l.addProperty("LawyerId", u.id);
        l.addProperty("UserId", u.id);
        if (!l.has("State")) l.addProperty("State", -99);
        if (!l.has("LawyerName")) l.addProperty("LawyerName", Json.stringAt(u.info, "TrueName", ""));
        for (String k : new String[]{"CompanyName", "Description", "AwardWinning", "CityCode", "CityName",
                "ProvinceCode", "ProvinceName", "ProfessionCode1", "ProfessionCode2", "ProfessionCode3", "LicenseUrl", "Tags",
                "AssumeOffice"}) {
            if (!l.has(k)) l.addProperty(k, "");
        }
        if (!l.has("ExperienceYears")) l.addProperty("ExperienceYears", 0);
        if (!l.has("questionPrice")) l.addProperty("questionPrice", 0);
        if (!l.has("Score")) l.addProperty("Score", 5.0);
        if (!l.has("IsPublicLicense")) l.addProperty("IsPublicLicense", false);
        if (!l.has("CreateTime")) l.addProperty("CreateTime", Json.now());
        if (!l.has("LawyerRole")) l.addProperty("LawyerRole", u.role());
    }

    private void seedUser(JsonObject row) {
        User u = newUser(Json.stringAt(row, "AreaCode", "86"), Json.stringAt(row, "PhoneNum"), Json.stringAt(row, "password"), Json.intAt(row, "Role"),
                Json.stringAt(row, "NickName"));
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (e.getKey().equals("password") || e.getKey().equals("LawyerInfo")) continue;
            u.info.add(e.getKey(), e.getValue().deepCopy());
        }
        JsonObject l = Json.objectAt(row, "LawyerInfo");
        if (l != null) {
            Json.put(u.lawyerInfo(), l.deepCopy());
            initLawyer(u);
        }
    }

    /** Signs the user in: a new token, which the app then sends in the token header. */
    String login(User u) {
        if (u.token != null) byToken.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
        u.info.addProperty("LastLoginTime", Json.now());
        return u.token;
    }

    // ============================================================ user views

    /** The signed-in user as the account replies carry it (UserInfoDataBody). */
    JsonObject account(User u) {
        JsonObject o = u.info.deepCopy();
        o.addProperty("Token", u.token);
        o.remove("Password");
        o.addProperty("Money", round(u.money()));
        if (u.isLawyer()) {
            JsonObject l = o.getAsJsonObject("LawyerInfo");
            Json.put(l, lawyerCounts(u));
            l.addProperty("Balance", (int) u.money());
        } else {
            o.remove("LawyerInfo");
        }
        return o;
    }

    /** Public fields of a user, as other people see them (the UserInfoBean of comment rows). */
    JsonObject publicUser(User u) {
        if (u == null) return Json.object("UserId", 0, "NickName", "", "TrueName", "", "Avatar", "");
        JsonObject o = Json.object("UserId", u.id, "Role", u.role(), "Avatar", u.avatar(), "NickName", Json.stringAt(u.info, "NickName", u.name()),
                "TrueName", Json.stringAt(u.info, "TrueName", u.name()), "City", Json.stringAt(u.info, "City", ""), "CityId", Json.stringAt(u.info, "CityId", ""),
                "Province", Json.stringAt(u.info, "Province", ""), "CompanyName", Json.stringAt(u.info, "CompanyName", ""),
                "CreateDate", Json.stringAt(u.info, "CreateDate"), "State", 1, "Sex", Json.intAt(u.info, "Sex"));
        if (u.isLawyer()) {
            JsonObject l = u.lawyerInfo();
            o.addProperty("CompanyName", Json.stringAt(l, "CompanyName", ""));
            o.addProperty("TrueName", Json.stringAt(l, "LawyerName", u.name()));
        }
        return o;
    }

    /** Counts of a lawyer's work, in LawyerInfoLoginData names. */
    JsonObject lawyerCounts(User u) {
        int done = 0, solved = 0;
        for (Order o : orders) {
            for (Grab g : o.grabs) {
                if (g.lawyerId == u.id && g.answer != null) solved++;
                if (g.lawyerId == u.id && o.state >= 5) done++;
            }
        }
        int favs = 0;
        for (User x : users) if (x.favorites.contains("1:" + u.id)) favs++;
        return Json.object("SolveQuestionCount", solved, "CompleteOrderCount", done, "FavoriteCount", favs,
                "Score", score(u), "SolveQuestionAvgMins", solved > 0 ? 30 : 0);
    }

    double score(User lawyer) {
        double sum = 0;
        int n = 0;
        for (JsonObject a : actions) {
            if (Json.longAt(a, "LawyerId") == lawyer.id && Json.intAt(a, "Score") > 0) {
                sum += Json.doubleAt(a, "Score");
                n++;
            }
        }
        return n == 0 ? Json.doubleAt(lawyer.lawyerInfo(), "Score") : round(sum / n);
    }

    /** A lawyer in the HotLawyerData shape (home and recommended lawyers). */
    JsonObject hotLawyer(User u) {
        JsonObject l = u.lawyerInfo();
        return Json.object("LawyerId", Json.longAt(l, "LawyerId"), "RecommendUserId", u.id, "TrueName", Json.stringAt(l, "LawyerName", u.name()),
                "Avatar", u.avatar(), "CityName", Json.stringAt(l, "CityName", ""), "CompanyName", Json.stringAt(l, "CompanyName", ""),
                "ProfessionFieldName1", Json.stringAt(l, "ProfessionFieldName1", ""), "ProfessionFieldName2", Json.stringAt(l, "ProfessionFieldName2", ""),
                "ProfessionFieldName3", Json.stringAt(l, "ProfessionFieldName3", ""), "LimitLife", Json.intAt(l, "ExperienceYears"),
                "CompleteOrderCount", Json.intAt(lawyerCounts(u), "CompleteOrderCount") + Json.intAt(l, "SeedOrders"),
                "Score", (float) score(u), "RelationName", "", "SortNum", 0);
    }

    /** A lawyer in the LawyerItemData shape (search and hot lists). */
    JsonObject lawyerItem(User u) {
        JsonObject l = u.lawyerInfo();
        JsonObject c = lawyerCounts(u);
        return Json.object("user_id", u.id, "lawyer_id", Json.longAt(l, "LawyerId"), "lawyer_name", Json.stringAt(l, "LawyerName", u.name()),
                "avatar", u.avatar(), "city_code", Json.stringAt(l, "CityCode", ""), "company_name", Json.stringAt(l, "CompanyName", ""),
                "first_profession", Json.stringAt(l, "ProfessionFieldName1", ""), "first_profession_code", Json.stringAt(l, "ProfessionCode1", ""),
                "second_profession", Json.stringAt(l, "ProfessionFieldName2", ""), "second_profession_code", Json.stringAt(l, "ProfessionCode2", ""),
                "profession3", Json.stringAt(l, "ProfessionFieldName3", ""), "profession3_code", Json.stringAt(l, "ProfessionCode3", ""),
                "is_female", Json.intAt(u.info, "Sex") == 0, "score", score(u), "questionPrice", Json.doubleAt(l, "questionPrice"),
                "CompleteOrderCount", Json.intAt(c, "CompleteOrderCount") + Json.intAt(l, "SeedOrders"),
                "solve_question_avg_mins", Json.intAt(c, "SolveQuestionAvgMins"), "solve_question_count", Json.intAt(c, "SolveQuestionCount"),
                "state", Json.intAt(l, "State"), "tags", Json.stringAt(l, "Tags", ""), "experience_years", String.valueOf(Json.intAt(l, "ExperienceYears")),
                "type", "");
    }

    /** A lawyer in the FirstReplyInfoBean.LawyerInfoBean shape (answers of a consultation). */
    JsonObject lawyerBean(User u) {
        JsonObject o = lawyerItem(u);
        o.addProperty("city_name", Json.stringAt(u.lawyerInfo(), "CityName", ""));
        o.addProperty("experience_years", Json.intAt(u.lawyerInfo(), "ExperienceYears"));
        o.addProperty("PhoneState", 1);
        o.remove("score");
        o.remove("CompleteOrderCount");
        o.remove("type");
        o.remove("profession3_code");
        return o;
    }

    // ============================================================ money

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /**
     * Adds to (or takes from) a balance and writes the account log. Types as the wallet shows them:
     * 1 consultation, 2 meeting, 3 withdrawal, 4 engagement, 8 VIP card, 9 invitation reward,
     * 11 refund, 12 withdrawal fee, 17 phone, 19 legal affairs.
     */
    void credit(User u, double amount, int type, String title) {
        u.info.addProperty("Money", round(u.money() + amount));
        u.accountLog.add(0, logRow(type, amount, u.money(), title));
    }

    /** A row of the account log (UserAccountLogBody): Money signed, State 1 done. */
    static JsonObject logRow(int type, double amount, double balance, String title) {
        return Json.object("Type", type, "State", 1, "Money", round(amount), "MyMoney", round(balance), "CreateDate", Json.now(),
                "Remark", title);
    }

    static final class Payable {
        int type;
        String no;
        String what;
        double amount;
        long payer;
        Runnable onPaid;
        boolean paid;
        String via;
    }

    /** A new order number that turns paid by balance (pay/selfpay) or by the provider's notify. */
    Payable payable(int type, String what, double amount, long payer, Runnable onPaid) {
        Payable p = new Payable();
        p.type = type;
        p.no = orderNo();
        p.what = what;
        p.amount = round(amount);
        p.payer = payer;
        p.onPaid = onPaid;
        payables.put(p.no, p);
        return p;
    }

    /** Pays from the payer's balance; fails when it does not cover the amount. */
    Payable payByBalance(User u, String no) {
        Payable p = payables.get(no);
        if (p == null) throw new Reply.Fail("订单不存在");
        if (p.paid) throw new Reply.Fail("订单已支付");
        if (p.payer != 0 && p.payer != u.id) throw new Reply.Fail("不是您的订单");
        if (u.money() + 1e-9 < p.amount) throw new Reply.Fail(3001, "余额不足", null);
        credit(u, -p.amount, p.type, "余额支付：" + p.what);
        markPaid(p, "balance");
        return p;
    }

    boolean payExternal(String no, String via) {
        Payable p = payables.get(no);
        if (p == null) return false;
        if (!p.paid) {
            User u = user(p.payer);
            if (u != null && p.amount > 0) {
                u.accountLog.add(0, logRow(p.type, -p.amount, u.money(), (via.equals("alipay") ? "支付宝支付：" : "微信支付：") + p.what));
            }
            markPaid(p, via);
        }
        return true;
    }

    private void markPaid(Payable p, String via) {
        p.paid = true;
        p.via = via;
        StubServer.log("order " + p.no + " (" + p.what + ", " + p.amount + ") paid by " + via);
        if (p.onPaid != null) p.onPaid.run();
        User payer = user(p.payer);
        User parent = payer == null ? null : user(payer.invitedBy);
        double rate = Json.doubleAt(prices(), "RebateRate");
        if (parent != null && p.amount > 0 && rate > 0) {
            double money = round(p.amount * rate);
            credit(parent, money, 9, "邀请奖励");
            rebates.add(0, Json.object("RebateID", id(), "UserID", parent.id, "InviteUserID", payer.id, "TrueName", payer.name(),
                    "OrderNO", p.no, "PayMoney", p.amount, "RebateMoney", money, "DiscountRate", (int) Math.round(rate * 100),
                    "DiscountMoney", 0.0, "RebateType", p.type, "Discription", p.what, "CreateTime", Json.now()));
        }
    }

    // ============================================================ messages

    /**
     * A message for a user, made by an event (MessageBody). Types as the inbox opens them: 1 text
     * question, 2 meeting, 3 web page, 4 system notice, 5 engagement, 6 letter, 9 system notice,
     * 17 phone order, 19 legal-affairs order, 50 group join request.
     */
    void message(long toUser, int type, long refId, String title, String content) {
        User u = user(toUser);
        if (u == null) return;
        u.messages.add(0, Json.object("MessageId", id(), "UserId", toUser, "Type", type, "RefId", refId, "Title", title,
                "TitleName", content, "Content", content, "IsRead", 0, "CreateDate", Json.now(), "Url", ""));
    }

    // ============================================================ SMS

    String sendSms(String areaCode, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        pendingSms.put(phone, code);
        lastSms.put(phone, code);
        System.out.println("[StubServer SMS] to +" + (Json.empty(areaCode) ? "86" : areaCode) + " " + phone
                + ": 您的验证码是 " + code);
        return code;
    }

    /** True once for the code last sent to this phone. */
    boolean useSms(String phone, String code) {
        String want = pendingSms.get(phone);
        if (want == null || code == null || !want.equals(code.trim())) return false;
        pendingSms.remove(phone);
        return true;
    }

    // ============================================================ files

    static final class FileData {
        final String type;
        final byte[] bytes;

        FileData(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    String saveFile(String name, String type, byte[] bytes, boolean audio) {
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : (audio ? ".amr" : ".jpg");
        String id = "f" + id() + ext.replaceAll("[^A-Za-z0-9.]", "");
        files.put(id, new FileData(type, bytes));
        return id;
    }

    /** The download behind the version reply: an empty zip archive, as an APK stand-in. */
    byte[] apk() {
        byte[] zip = new byte[22];
        zip[0] = 0x50;
        zip[1] = 0x4b;
        zip[2] = 0x05;
        zip[3] = 0x06;
        return zip;
    }

    // ============================================================ consultations

    /** One answering lawyer of a consultation. */
    static final class Grab {
        long lawyerId;
        String grabTime;
        /** The answer: content, prune_content, hold_legal_basis, law_type, create_time (null until answered). */
        JsonObject answer;
        final List<JsonObject> talk = new ArrayList<>();
        String confirmTime;
        double bonus;
        int documentState;
        long documentId;
        double documentPrice;
    }

    static final class Order {
        long id;
        int kind;
        long userId;
        /** The lawyer the user chose (0: any lawyer may grab). */
        long lawyerId;
        String orderNo;
        double price;
        /** 1 unpaid, 2 paid (waiting for a lawyer), 3 grabbed, 4 answered, 5 confirmed (to rate), 6 bonus not split, 7 done, 8 done, -1 cancelled. */
        int state = 1;
        int payState;
        String created = Json.now();
        String paidAt;
        String finished;
        String modified = Json.now();
        String typeCode = "";
        String cityCode = "";
        String content = "";
        String name = "";
        String mobile = "";
        boolean isPublic = true;
        boolean isPublicPrice;
        double shareRatio;
        JsonArray media = new JsonArray();
        final List<Grab> grabs = new ArrayList<>();
        final List<JsonObject> reviews = new ArrayList<>();
        final List<JsonObject> calls = new ArrayList<>();
        long refQuestion;
        String businessId = "";
        String businessName;
        int businessType;
        int businessCode;
        boolean deleted;
        String cancelReason;
        boolean moreService;
        JsonArray moreKeywords = new JsonArray();
        /** Letters: the basic info (LetterBaseinfoData names), the lawyer's text and the confirm state. */
        JsonObject letter;
        JsonObject letterReply;
        String additional = "";
        int source;

        Grab grab(long lawyer) {
            for (Grab g : grabs) if (g.lawyerId == lawyer) return g;
            return null;
        }
    }

    Order order(long id) {
        for (Order o : orders) if (o.id == id && !o.deleted) return o;
        return null;
    }

    Order orderByNo(String no) {
        for (Order o : orders) if (no != null && no.equals(o.orderNo)) return o;
        return null;
    }

    // ============================================================ read-only data lookups

    String cityName(String code) {
        if (Json.empty(code)) return "";
        for (JsonObject p : rows("provinces")) {
            if (code.equals(Json.stringAt(p, "code"))) return Json.stringAt(p, "name");
            for (JsonElement c : Json.arrayAt(p, "cities")) {
                if (code.equals(Json.stringAt(c.getAsJsonObject(), "code"))) return Json.stringAt(c.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** The province of a city code: {code, name}. */
    JsonObject province(String cityCode) {
        for (JsonObject p : rows("provinces")) {
            if (cityCode != null && cityCode.equals(Json.stringAt(p, "code"))) return p;
            for (JsonElement c : Json.arrayAt(p, "cities")) {
                if (cityCode != null && cityCode.equals(Json.stringAt(c.getAsJsonObject(), "code"))) return p;
            }
        }
        return Json.object("code", "", "name", "");
    }

    String lawTypeName(String code) {
        if (Json.empty(code)) return "";
        for (JsonObject t : rows("lawTypes")) {
            if (code.equals(Json.stringAt(t, "code"))) return Json.stringAt(t, "name");
            for (JsonElement c : Json.arrayAt(t, "children")) {
                if (code.equals(Json.stringAt(c.getAsJsonObject(), "code"))) return Json.stringAt(c.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** The top-level law type a code belongs to (itself if top-level). */
    String lawTypeRoot(String code) {
        for (JsonObject t : rows("lawTypes")) {
            if (Json.stringAt(t, "code").equals(code)) return code;
            for (JsonElement c : Json.arrayAt(t, "children")) {
                if (Json.stringAt(c.getAsJsonObject(), "code").equals(code)) return Json.stringAt(t, "code");
            }
        }
        return code;
    }

    JsonObject prices() {
        return Json.objectAt(data, "prices");
    }
}
