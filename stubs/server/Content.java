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
            JsonObject v = J.obj(r.st.data, "version").deepCopy();
            v.addProperty("Url", r.st.server.url() + "/download/" + J.s(v, "File", "app.apk"));
            v.remove("File");
            return v;
        });
        s.on(1, "/recommend/list", r -> {
            List<JsonObject> ads = r.st.rows("ads");
            int size = r.argL(1) > 0 ? (int) r.argL(1) : 10;
            int page = r.argL(0) > 0 ? (int) r.argL(0) : 1;
            return J.o("Context", "", "CurrentPage", page, "ItemsPerPage", size, "TotalItems", ads.size(),
                    "TotalPages", (ads.size() + size - 1) / size, "Items", J.arr(J.page(ads, page, size)));
        });
        s.on(3, "/dynamicconfig/config", r -> J.obj(r.st.data, "dynamicConfig"));
        s.on(137, "/systemconfig/geturlconfig", r -> {
            JsonObject urls = J.obj(r.st.data, "urls").deepCopy();
            for (String k : urls.keySet()) urls.addProperty(k, r.st.server.url() + J.s(urls, k));
            return urls;
        });
        s.on(87, "/systemconfig/getsystemconfig", r -> {
            JsonObject p = r.st.prices();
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
            for (JsonObject a : r.st.articles) if (J.s(a, "kind", "news").equals("news")) news.add(article(r.st, a));
            int page = r.argL(0) > 0 ? (int) r.argL(0) : 1;
            return Reply.ok(new ArrayList<>(J.page(news, page, 10))).total(news.size());
        });
        s.on(7, "/article/articledetail", r -> {
            JsonObject a = find(r.st, r.l("articleId"));
            a.addProperty("review_count", J.i(a, "review_count") + 1);
            return article(r.st, a);
        });
        // 148 (a group notice) and 194 (an article) share GET /writings/{id}: the reply carries both shapes.
        s.on(148, "/writings", Content::writing);
        s.on(194, "/writings", Content::writing);
        s.on(195, "/user/support/add", r -> {
            Store.User u = r.need();
            String key = r.i("type") + ":" + r.l("id");
            if (!u.supports.add(key)) throw new Reply.Fail("您已点过赞");
            return Reply.ok("true").msg("点赞成功");
        });
        s.on(200, "/comment/add_new_comment", r -> {
            Store.User u = r.need();
            int type = r.i("type");
            long ref = r.l("refId");
            if (J.empty(r.s("content"))) throw new Reply.Fail("请输入评论内容");
            long to = 0;
            String original = "";
            if (type == ON_COMMENT) {
                JsonObject c = action(r.st, ref);
                if (c == null) throw new Reply.Fail("评论不存在");
                to = J.l(c, "UserId");
                original = J.s(c, "Content", "");
            } else {
                JsonObject a = find(r.st, ref);
                to = J.l(a, "u_id");
                original = J.s(a, "title", "");
                a.addProperty("comment_sum", J.i(a, "comment_sum") + 1);
            }
            JsonObject row = J.o("ActionId", r.st.id(), "ActionType", type, "ActionName", type == ON_COMMENT ? "回复" : "评论",
                    "ActionDate", J.now(), "Content", r.s("content"), "Score", 0, "UserId", u.id, "LawyerId", to, "RefId", ref,
                    "RefUserId", to, "Anonymity", false, "AuthorName", u.name(), "HeadUrl", u.avatar(),
                    "CommentType", String.valueOf(type), "IsLawyerReview", u.isLawyer(), "OriginalTxt", original,
                    "Lawyer_type", "", "isHot", false, "UserInfo", r.st.publicUser(u));
            r.st.actions.add(0, row);
            if (to != 0 && to != u.id) r.st.message(to, 4, ref, u.name() + " 评论了您", r.s("content"));
            return Reply.ok("true").msg(type == ON_COMMENT ? "回复成功" : "评论成功");
        });
        s.on(201, "/comment/get_my_comment_pager_list", r -> {
            long id = r.l("userID") != 0 ? r.l("userID") : r.need().id;
            return comments(r, a -> J.l(a, "UserId") == id && matches(r, a));
        });
        s.on(202, "/comment/get_comment_tome_pager_list", r -> {
            long id = r.l("lawyerId") != 0 ? r.l("lawyerId") : r.need().id;
            return comments(r, a -> J.l(a, "RefUserId") == id && J.l(a, "UserId") != id && matches(r, a));
        });
        s.on(203, "/Comment/get_pager_comment", r -> {
            long ref = r.l("refId");
            int type = r.i("type");
            List<JsonObject> all = J.filter(r.st.actions, a -> J.l(a, "RefId") == ref && (type == 0 || J.i(a, "ActionType") == type));
            return Reply.ok(new ArrayList<>(J.page(all, r.page("pageIndex"), r.size(20, "pageSize")))).total(all.size());
        });
        s.on(225, "/action/commentlist", r -> {
            List<JsonObject> all = J.filter(r.st.actions, a -> J.i(a, "ActionType") == 1);
            return Reply.ok(new ArrayList<>(J.page(all, r.page("pageIndex"), r.size(10, "pageSize")))).total(all.size());
        });
        s.on(86, "/feedback/addfeedback", r -> {
            if (J.empty(r.s("content"))) throw new Reply.Fail(1, "请输入反馈内容", "请输入反馈内容");
            r.st.feedback.add(J.o("telephone", r.s("telephone", ""), "content", r.s("content"), "user",
                    r.user == null ? 0 : r.user.id, "time", J.now()));
            StubServer.log("feedback: " + r.s("content"));
            return Reply.ok("true").msg("感谢您的反馈");
        });
        s.on(144, "/Share_Count/shareData", r -> {
            JsonObject counts = r.st.shareCounts;
            String key = r.s("type", "") + ":" + r.s("tag", "");
            counts.addProperty(key, J.i(counts, key) + 1);
            return Reply.ok("true").msg("");
        });
    }

    /** Type 99, the one that the "me" comment lists send, asks for every type. */
    private static boolean matches(Req r, JsonObject a) {
        int type = r.i("type");
        return type == 0 || type == 99 || J.i(a, "ActionType") == type;
    }

    private static Reply comments(Req r, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : r.st.actions) {
            if (!p.test(a)) continue;
            JsonObject row = a.deepCopy();
            row.remove("isHot");
            all.add(row);
        }
        return Reply.ok(new ArrayList<>(J.page(all, r.page("pageIndex"), r.size(10, "pageSize")))).total(all.size());
    }

    private static JsonObject action(Store st, long id) {
        for (JsonObject a : st.actions) if (J.l(a, "ActionId") == id) return a;
        return null;
    }

    static JsonObject find(Store st, long id) {
        for (JsonObject a : st.articles) if (J.l(a, "id") == id) return a;
        throw new Reply.Fail("文章不存在");
    }

    /** MainArticleBody: a news article in the lists. */
    static JsonObject article(Store st, JsonObject a) {
        int likes = 0;
        for (Store.User u : st.users) if (u.supports.contains("6:" + J.l(a, "id")) || u.supports.contains("3:" + J.l(a, "id"))) likes++;
        return J.o("id", J.l(a, "id"), "articleId", J.l(a, "id"), "likeCount", likes, "u_id", J.l(a, "u_id"),
                "title", J.s(a, "title"), "summary", J.s(a, "summary", ""), "icon", J.s(a, "icon", ""),
                "board_text", J.s(a, "board_text", ""), "create_time", J.s(a, "create_time"),
                "comment_sum", J.i(a, "comment_sum"), "review_count", J.i(a, "review_count"));
    }

    /** LawyerArticleListData: a lawyer's article on his page. */
    static JsonObject lawyerArticle(JsonObject a) {
        return J.o("id", J.l(a, "id"), "title", J.s(a, "title"), "icon_url", J.s(a, "icon", ""),
                "create_time", J.s(a, "create_time"), "summary", J.s(a, "summary", ""), "comment_sum", J.i(a, "comment_sum"));
    }

    private static Object writing(Req r) {
        JsonObject a = find(r.st, r.argL(0));
        Store.User author = r.st.user(J.l(a, "u_id"));
        return J.o("id", J.l(a, "id"), "title", J.s(a, "title"), "content", J.s(a, "content", J.s(a, "summary", "")),
                "icon_url", J.s(a, "icon", ""), "u_name", author == null ? J.s(a, "author_name", "") : author.name(),
                "u_avatar", author == null ? "" : author.avatar(), "create_time", J.s(a, "create_time"),
                "comment_sum", J.i(a, "comment_sum"),
                "Is_Collect", r.user != null && r.user.favorites.contains("3:" + J.l(a, "id")));
    }
}
