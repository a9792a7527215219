package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of the stand-in for the app's server: the app version, ads, news and articles, their
 * likes and comments, home reviews, system config, page URLs, feedback and share counts.
 */
final class Content {
    /** Comment types of /comment/add_new_comment: 6 on an article, 7 a reply to a comment. */
    private static final int ON_ARTICLE = 6, ON_COMMENT = 7;

    private Content() {}

    static void register(StubServer s) {
        s.on(0, "/appversion/version/2", r -> {
            JsonObject v = Json.objectAt(r.store.data, "version").deepCopy();
            v.addProperty("Url", r.store.server.url() + "/download/" + Json.stringAt(v, "File", "app.apk"));
            v.remove("File");
            return v;
        });
        s.on(1, "/recommend/list", r -> {
            List<JsonObject> ads = r.store.rows("ads");
            int size = r.argLong(1) > 0 ? (int) r.argLong(1) : 10;
            int page = r.argLong(0) > 0 ? (int) r.argLong(0) : 1;
            return Json.object("Context", "", "CurrentPage", page, "ItemsPerPage", size, "TotalItems", ads.size(),
                    "TotalPages", (ads.size() + size - 1) / size, "Items", Json.array(Json.page(ads, page, size)));
        });
        s.on(3, "/dynamicconfig/config", r -> Json.objectAt(r.store.data, "dynamicConfig"));
        s.on(137, "/systemconfig/geturlconfig", r -> {
            JsonObject urls = Json.objectAt(r.store.data, "urls").deepCopy();
            for (String k : urls.keySet()) urls.addProperty(k, r.store.server.url() + Json.stringAt(urls, k));
            return urls;
        });
        s.on(87, "/systemconfig/getsystemconfig", r -> {
            JsonObject p = r.store.prices();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"LegalWorkCommission", "LegalWorkShowCommission", "LowestCallPrice",
                    "LowestQuestionAnswerTime", "LowestQuestionPrice", "LowestSimplePrice", "MeetCommission",
                    "ServicesTelephone", "SystemConfigId"}) {
                o.add(k, p.get(k));
            }
            return o;
        });
        s.on(6, "/writings/daily_list", r -> {
            List<JsonObject> news = new ArrayList<>();
            for (JsonObject a : r.store.articles) if (Json.stringAt(a, "kind", "news").equals("news")) news.add(article(r.store, a));
            int page = r.argLong(0) > 0 ? (int) r.argLong(0) : 1;
            return Reply.ok(new ArrayList<>(Json.page(news, page, 10))).total(news.size());
        });
        s.on(7, "/article/articledetail", r -> {
            JsonObject a = find(r.store, r.longAt("articleId"));
            a.addProperty("review_count", Json.intAt(a, "review_count") + 1);
            return article(r.store, a);
        });
        // 148 (a group notice) and 194 (an article) share GET /writings/{id}: the reply carries both shapes.
        s.on(148, "/writings", Content::writing);
        s.on(194, "/writings", Content::writing);
        s.on(195, "/user/support/add", r -> {
            Store.User u = r.need();
            String key = r.intAt("type") + ":" + r.longAt("id");
            if (!u.supports.add(key)) throw new Reply.Fail("您已点过赞");
            return Reply.ok("true").msg("点赞成功");
        });
        s.on(200, "/comment/add_new_comment", r -> {
            Store.User u = r.need();
            int type = r.intAt("type");
            long ref = r.longAt("refId");
            if (Json.empty(r.stringAt("content"))) throw new Reply.Fail("请输入评论内容");
            long to = 0;
            String original = "";
            if (type == ON_COMMENT) {
                JsonObject c = action(r.store, ref);
                if (c == null) throw new Reply.Fail("评论不存在");
                to = Json.longAt(c, "UserId");
                original = Json.stringAt(c, "Content", "");
            } else {
                JsonObject a = find(r.store, ref);
                to = Json.longAt(a, "u_id");
                original = Json.stringAt(a, "title", "");
                a.addProperty("comment_sum", Json.intAt(a, "comment_sum") + 1);
            }
            JsonObject row = Json.object("ActionId", r.store.id(), "ActionType", type, "ActionName", type == ON_COMMENT ? "回复" : "评论",
                    "ActionDate", Json.now(), "Content", r.stringAt("content"), "Score", 0, "UserId", u.id, "LawyerId", to, "RefId", ref,
                    "RefUserId", to, "Anonymity", false, "AuthorName", u.name(), "HeadUrl", u.avatar(),
                    "CommentType", String.valueOf(type), "IsLawyerReview", u.isLawyer(), "OriginalTxt", original,
                    "Lawyer_type", "", "isHot", false, "UserInfo", r.store.publicUser(u));
            r.store.actions.add(0, row);
            if (to != 0 && to != u.id) r.store.message(to, 4, ref, u.name() + " 评论了您", r.stringAt("content"));
            return Reply.ok("true").msg(type == ON_COMMENT ? "回复成功" : "评论成功");
        });
        s.on(201, "/comment/get_my_comment_pager_list", r -> {
            long id = r.longAt("userID") != 0 ? r.longAt("userID") : r.need().id;
            return comments(r, a -> Json.longAt(a, "UserId") == id && matches(r, a));
        });
        s.on(202, "/comment/get_comment_tome_pager_list", r -> {
            long id = r.longAt("lawyerId") != 0 ? r.longAt("lawyerId") : r.need().id;
            return comments(r, a -> Json.longAt(a, "RefUserId") == id && Json.longAt(a, "UserId") != id && matches(r, a));
        });
        s.on(203, "/Comment/get_pager_comment", r -> {
            long ref = r.longAt("refId");
            int type = r.intAt("type");
            List<JsonObject> all = Json.filter(r.store.actions, a -> Json.longAt(a, "RefId") == ref && (type == 0 || Json.intAt(a, "ActionType") == type));
            return Reply.ok(new ArrayList<>(Json.page(all, r.page("pageIndex"), r.size(20, "pageSize")))).total(all.size());
        });
        s.on(225, "/action/commentlist", r -> {
            List<JsonObject> all = Json.filter(r.store.actions, a -> Json.intAt(a, "ActionType") == 1);
            return Reply.ok(new ArrayList<>(Json.page(all, r.page("pageIndex"), r.size(10, "pageSize")))).total(all.size());
        });
        s.on(86, "/feedback/addfeedback", r -> {
            if (Json.empty(r.stringAt("content"))) throw new Reply.Fail(1, "请输入反馈内容", "请输入反馈内容");
            r.store.feedback.add(Json.object("telephone", r.stringAt("telephone", ""), "content", r.stringAt("content"), "user",
                    r.user == null ? 0 : r.user.id, "time", Json.now()));
            StubServer.log("feedback: " + r.stringAt("content"));
            return Reply.ok("true").msg("感谢您的反馈");
        });
        s.on(144, "/Share_Count/shareData", r -> {
            JsonObject counts = r.store.shareCounts;
            String key = r.stringAt("type", "") + ":" + r.stringAt("tag", "");
            counts.addProperty(key, Json.intAt(counts, key) + 1);
            return Reply.ok("true").msg("");
        });
    }

    /** Type 99, the one that the "me" comment lists send, asks for every type. */
    private static boolean matches(Req r, JsonObject a) {
        int type = r.intAt("type");
        return type == 0 || type == 99 || Json.intAt(a, "ActionType") == type;
    }

    private static Reply comments(Req r, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : r.store.actions) {
            if (!p.test(a)) continue;
            JsonObject row = a.deepCopy();
            row.remove("isHot");
            all.add(row);
        }
        return Reply.ok(new ArrayList<>(Json.page(all, r.page("pageIndex"), r.size(10, "pageSize")))).total(all.size());
    }

    private static JsonObject action(Store store, long id) {
        for (JsonObject a : store.actions) if (Json.longAt(a, "ActionId") == id) return a;
        return null;
    }

    static JsonObject find(Store store, long id) {
        for (JsonObject a : store.articles) if (Json.longAt(a, "id") == id) return a;
        throw new Reply.Fail("文章不存在");
    }

    /** MainArticleBody: a news article in the lists. */
    static JsonObject article(Store store, JsonObject a) {
        int likes = 0;
        for (Store.User u : store.users) if (u.supports.contains("6:" + Json.longAt(a, "id")) || u.supports.contains("3:" + Json.longAt(a, "id"))) likes++;
        return Json.object("id", Json.longAt(a, "id"), "articleId", Json.longAt(a, "id"), "likeCount", likes, "u_id", Json.longAt(a, "u_id"),
                "title", Json.stringAt(a, "title"), "summary", Json.stringAt(a, "summary", ""), "icon", Json.stringAt(a, "icon", ""),
                "board_text", Json.stringAt(a, "board_text", ""), "create_time", Json.stringAt(a, "create_time"),
                "comment_sum", Json.intAt(a, "comment_sum"), "review_count", Json.intAt(a, "review_count"));
    }

    /** LawyerArticleListData: a lawyer's article on his page. */
    static JsonObject lawyerArticle(JsonObject a) {
        return Json.object("id", Json.longAt(a, "id"), "title", Json.stringAt(a, "title"), "icon_url", Json.stringAt(a, "icon", ""),
                "create_time", Json.stringAt(a, "create_time"), "summary", Json.stringAt(a, "summary", ""), "comment_sum", Json.intAt(a, "comment_sum"));
    }

    private static Object writing(Req r) {
        JsonObject a = find(r.store, r.argLong(0));
        Store.User author = r.store.user(Json.longAt(a, "u_id"));
        return Json.object("id", Json.longAt(a, "id"), "title", Json.stringAt(a, "title"), "content", Json.stringAt(a, "content", Json.stringAt(a, "summary", "")),
                "icon_url", Json.stringAt(a, "icon", ""), "u_name", author == null ? Json.stringAt(a, "author_name", "") : author.name(),
                "u_avatar", author == null ? "" : author.avatar(), "create_time", Json.stringAt(a, "create_time"),
                "comment_sum", Json.intAt(a, "comment_sum"),
                "Is_Collect", r.user != null && r.user.favorites.contains("3:" + Json.longAt(a, "id")));
    }
}
