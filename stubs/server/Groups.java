package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups at the stand-in for the app's server: lawyer groups (type 1) and communities (other
 * types), members and join requests, notices, blog posts, business posts and their transfer.
 */
final class Groups {
    private Groups() {}

    static void register(StubServer s) {
        s.on(150, "/chat/group/create", r -> {
            Store.User u = r.need();
            if (J.empty(r.s("name"))) throw new Reply.Fail("请输入群名称");
            JsonObject g = create(r.st, u, r.s("name"), r.i("type", 1), r.s("city_code", ""), r.s("law_code", ""), r.s("desc", ""));
            g.addProperty("logo", r.s("logo", ""));
            g.addProperty("open_blog_fun", r.b("open_blog"));
            g.addProperty("open_business_fun", r.b("open_business"));
            return Reply.ok(row(r.st, g, u)).msg("创建成功");
        });
        s.on(153, "/chat/group/get", r -> {
            JsonObject g = group(r.st, r.l("id"));
            JsonObject d = row(r.st, g, r.user);
            d.addProperty("group_no", J.l(g, "id"));
            d.addProperty("law_type", J.s(g, "lawTypeName", ""));
            d.addProperty("owner_id", J.l(g, "owner"));
            JsonArray users = new JsonArray();
            if (r.b("with_users") || !r.in.has("with_users")) {
                for (long id : members(g)) {
                    Store.User m = r.st.user(id);
                    if (m != null) users.add(J.o("user_id", m.id, "avatar", m.avatar(), "name", m.name(), "is_admin", id == J.l(g, "owner")));
                }
            }
            d.add("user_list", users);
            return d;
        });
        s.on(156, "/chat/group/logo", r -> {
            JsonObject g = owned(r, r.l("id"));
            g.addProperty("logo", r.s("logo", ""));
            return Reply.ok("true").msg("修改成功");
        });
        s.on(181, "/chat/group/search", r -> {
            String k = r.s("keywords", "").trim();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : r.st.groups) {
                if (k.isEmpty() || J.s(g, "name", "").contains(k) || J.s(g, "description", "").contains(k)
                        || String.valueOf(J.l(g, "id")).equals(k)) {
                    out.add(row(r.st, g, r.user));
                }
            }
            return out;
        });
        s.on(182, "/chat/group/stand_in_list", r -> mine(r, 0));
        s.on(183, "/chat/group/lawyer_in_list", r -> mine(r, 1));
        s.on(184, "/chat/group/common_in_list", r -> mine(r, 2));
        s.on(186, "/chat/group/commend_common_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : r.st.groups) {
                if (J.i(g, "type") != 1 && (r.user == null || !members(g).contains(r.user.id))) out.add(row(r.st, g, r.user));
            }
            return out;
        });

        // ---- joining
        s.on(157, "/chat/group/join", r -> {
            Store.User u = r.need();
            JsonObject g = group(r.st, r.l("id"));
            if (members(g).contains(u.id)) throw new Reply.Fail("您已是群成员");
            for (JsonObject j : r.st.joins) {
                if (J.l(j, "group_id") == J.l(g, "id") && J.l(j, "user_id") == u.id && J.i(j, "state") == 0) {
                    j.addProperty("join_reason", r.s("reason", ""));
                    return Reply.ok("true").msg("申请已提交");
                }
            }
            JsonObject j = J.o("id", r.st.id(), "group_id", J.l(g, "id"), "user_id", u.id, "join_reason", r.s("reason", ""),
                    "state", 0, "create_time", J.now());
            r.st.joins.add(0, j);
            r.st.message(J.l(g, "owner"), 50, J.l(j, "id"), "入群申请", u.name() + " 申请加入 " + J.s(g, "name"));
            return Reply.ok("true").msg("申请已提交");
        });
        s.on(158, "/chat/group/join_list", r -> {
            Store.User u = r.need();
            boolean all = r.b("include_handle_item");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject j : r.st.joins) {
                JsonObject g = group(r.st, J.l(j, "group_id"));
                if (J.l(g, "owner") != u.id || !all && J.i(j, "state") != 0) continue;
                out.add(join(r.st, j));
            }
            return out;
        });
        s.on(159, "/chat/group/join_handle", r -> {
            Store.User u = r.need();
            JsonObject j = joinReq(r.st, r.l("id"));
            JsonObject g = group(r.st, J.l(j, "group_id"));
            if (J.l(g, "owner") != u.id) throw new Reply.Fail("只有群主可以处理");
            if (J.i(j, "state") != 0) throw new Reply.Fail("申请已处理");
            int state = r.i("state");
            j.addProperty("state", state);
            j.addProperty("handle_reason", r.s("reason", ""));
            if (state == 1) members(g, J.l(j, "user_id"));
            r.st.message(J.l(j, "user_id"), 50, J.l(j, "id"), state == 1 ? "入群申请已通过" : "入群申请被拒绝", J.s(g, "name"));
            return Reply.ok("true").msg(state == 1 ? "已同意" : "已拒绝");
        });
        s.on(160, "/chat/group/join_details", r -> join(r.st, joinReq(r.st, r.l("id"))));

        // ---- notices, blogs, business posts
        s.on(138, "/chat/group/bulletin_list", r -> writings(r, "notice"));
        s.on(140, "/chat/group/blog_list", r -> writings(r, "blog"));
        s.on(152, "/chat/group/blog_publish", r -> {
            Store.User u = r.lawyer();
            if (J.empty(r.s("title"))) throw new Reply.Fail("请输入标题");
            JsonObject a = J.o("id", r.st.id(), "kind", "blog", "u_id", u.id, "title", r.s("title"), "content", r.s("content", ""),
                    "summary", abbreviate(r.s("content", "")), "icon", r.s("icon_url", ""), "create_time", J.now(),
                    "group_ids", groupIds(r), "comment_sum", 0, "review_count", 0);
            r.st.articles.add(0, a);
            return Reply.ok("true").msg("发布成功");
        });
        s.on(151, "/chat/group/business_publish", r -> {
            Store.User u = r.lawyer();
            if (J.empty(r.s("title"))) throw new Reply.Fail("请输入标题");
            JsonObject p = J.o("id", r.st.id(), "user_id", u.id, "title", r.s("title"), "city_code", r.s("city_code", ""),
                    "city_name", r.st.cityName(r.s("city_code", "")), "req_work_years_min", r.i("req_work_years_min"),
                    "req_work_years_max", r.i("req_work_years_max"), "is_urgent", r.b("is_urgent"), "desc", r.s("desc", ""),
                    "require", r.s("require", ""), "expired_time", r.s("expired_time", J.day(7)), "create_time", J.now(),
                    "group_ids", groupIds(r), "states", new JsonObject());
            r.st.groupPosts.add(0, p);
            return Reply.ok("true").msg("发布成功");
        });
        s.on(141, "/chat/group/business_list", r -> {
            long gid = r.l("id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : r.st.groupPosts) {
                if (inGroup(p, gid)) out.add(J.o("id", J.l(p, "id"), "title", J.s(p, "title"), "desc", J.s(p, "desc"),
                        "create_time", J.s(p, "create_time"), "city_name", J.s(p, "city_name"), "is_urgent", J.b(p, "is_urgent")));
            }
            return Reply.ok(new ArrayList<>(J.page(out, r.page("page"), 10))).total(out.size());
        });
        s.on(145, "/chat/group/business_get", r -> {
            JsonObject p = post(r.st, r.l("id"));
            if (p == null) throw new Reply.Fail("商机不存在");
            Store.User a = r.st.user(J.l(p, "user_id"));
            JsonObject d = p.deepCopy();
            d.remove("states");
            d.addProperty("user_avatar", a == null ? "" : a.avatar());
            d.addProperty("user_name", a == null ? "" : a.name());
            d.addProperty("Is_Collect", r.user != null && r.user.favorites.contains("4:" + J.l(p, "id")));
            return d;
        });
        s.on(147, "/chat/group/business_communicate", r -> {
            Store.User u = r.need();
            JsonObject p = post(r.st, r.l("id"));
            if (p == null) throw new Reply.Fail("商机不存在");
            r.st.message(J.l(p, "user_id"), 4, J.l(p, "id"), "商机沟通", u.name() + " 想与您沟通：" + J.s(p, "title"));
            return Reply.ok("true").msg("");
        });
        s.on(196, "/uc/business_list", r -> {
            Store.User u = r.lawyer();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : r.st.groupPosts) {
                if (J.l(p, "user_id") == u.id || !visible(r.st, p, u)) continue;
                int favs = 0;
                for (Store.User x : r.st.users) if (x.favorites.contains("4:" + J.l(p, "id"))) favs++;
                out.add(J.o("id", J.l(p, "id"), "city_name", J.s(p, "city_name"), "desc", J.s(p, "title") + "：" + J.s(p, "desc"),
                        "create_time", J.s(p, "create_time"), "favorite_count", favs,
                        "state", J.i(p.getAsJsonObject("states"), String.valueOf(u.id))));
            }
            int page = r.argL(0) > 0 ? (int) r.argL(0) : 1;
            return Reply.ok(new ArrayList<>(J.page(out, page, 10))).total(out.size());
        });
        s.on(197, "/chat/group/business_state", r -> {
            Store.User u = r.lawyer();
            JsonObject p = post(r.st, r.l("id"));
            if (p == null) throw new Reply.Fail("业务不存在");
            int state = r.i("state");
            p.getAsJsonObject("states").addProperty(String.valueOf(u.id), state);
            r.st.message(J.l(p, "user_id"), 4, J.l(p, "id"), state == 10 ? "业务转接已接受" : "业务转接被拒绝",
                    u.name() + (state == 10 ? " 接受了 " : " 拒绝了 ") + J.s(p, "title"));
            return Reply.ok("true").msg(state == 10 ? "已接受" : "已拒绝");
        });
    }

    /** Groups of data.json, made at start. */
    static void seed(Store st, JsonObject row) {
        Store.User owner = st.userByPhone(J.s(row, "owner"));
        if (owner == null) return;
        JsonObject g = create(st, owner, J.s(row, "name"), J.i(row, "type"), J.s(row, "city_code", ""), J.s(row, "law_code", ""),
                J.s(row, "desc", ""));
        g.addProperty("logo", J.s(row, "logo", ""));
        for (JsonElement m : J.ar(row, "members")) {
            Store.User u = st.userByPhone(m.getAsString());
            if (u != null) members(g, u.id);
        }
        for (JsonElement e : J.ar(row, "notices")) {
            JsonObject n = e.getAsJsonObject();
            st.articles.add(J.o("id", st.id(), "kind", "notice", "u_id", owner.id, "title", J.s(n, "title"),
                    "content", J.s(n, "content"), "summary", abbreviate(J.s(n, "content", "")), "icon", J.s(n, "icon", ""),
                    "create_time", J.now(), "group_ids", J.arr(List.of(J.l(g, "id"))), "comment_sum", 0, "review_count", 0));
        }
    }

    private static JsonObject create(Store st, Store.User owner, String name, int type, String city, String law, String desc) {
        long id = st.id();
        JsonObject g = J.o("id", id, "group_id", "g" + id, "name", name, "type", type, "description", desc, "city_code", city,
                "city", st.cityName(city), "law_code", law, "lawTypeName", st.lawTypeName(law), "logo", "",
                "open_blog_fun", true, "open_business_fun", true, "owner", owner.id, "create_time", J.now(),
                "_members", J.arr(List.of(owner.id)));
        st.groups.add(g);
        return g;
    }

    static JsonObject group(Store st, long id) {
        for (JsonObject g : st.groups) if (J.l(g, "id") == id) return g;
        throw new Reply.Fail("群不存在");
    }

    private static JsonObject owned(Req r, long id) {
        JsonObject g = group(r.st, id);
        if (J.l(g, "owner") != r.need().id) throw new Reply.Fail("只有群主可以修改");
        return g;
    }

    static List<Long> members(JsonObject g) {
        List<Long> out = new ArrayList<>();
        for (JsonElement e : J.ar(g, "_members")) out.add(e.getAsLong());
        return out;
    }

    private static void members(JsonObject g, long add) {
        if (!members(g).contains(add)) g.getAsJsonArray("_members").add(add);
    }

    /** ImMyGroupListResult (with is_admin and is_member of the search rows). */
    private static JsonObject row(Store st, JsonObject g, Store.User viewer) {
        return J.o("id", J.l(g, "id"), "group_id", J.s(g, "group_id"), "name", J.s(g, "name"), "description", J.s(g, "description"),
                "lawTypeName", J.s(g, "lawTypeName"), "city", J.s(g, "city"), "logo", J.s(g, "logo"), "type", J.i(g, "type"),
                "user_count", members(g).size(), "open_blog_fun", J.b(g, "open_blog_fun"),
                "open_business_fun", J.b(g, "open_business_fun"),
                "is_admin", viewer != null && J.l(g, "owner") == viewer.id,
                "is_member", viewer != null && members(g).contains(viewer.id));
    }

    /** Groups the caller is in: 0 all, 1 lawyer groups, 2 communities. */
    private static Object mine(Req r, int kind) {
        Store.User u = r.need();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : r.st.groups) {
            boolean lawyers = J.i(g, "type") == 1;
            if (!members(g).contains(u.id) || kind == 1 && !lawyers || kind == 2 && lawyers) continue;
            out.add(row(r.st, g, u));
        }
        return out;
    }

    private static JsonObject joinReq(Store st, long id) {
        for (JsonObject j : st.joins) if (J.l(j, "id") == id) return j;
        throw new Reply.Fail("申请不存在");
    }

    /** JoinListResult / JoinDetailsResult of a join request. */
    private static JsonObject join(Store st, JsonObject j) {
        JsonObject g = group(st, J.l(j, "group_id"));
        Store.User u = st.user(J.l(j, "user_id"));
        return J.o("id", J.l(j, "id"), "group_id", J.l(g, "id"), "group_uid", J.l(g, "owner"), "group_name", J.s(g, "name"),
                "group_logo", J.s(g, "logo"), "user_id", J.l(j, "user_id"), "user_name", u == null ? "" : u.name(),
                "user_avatar", u == null ? "" : u.avatar(), "join_reason", J.s(j, "join_reason"), "state", J.i(j, "state"),
                "create_time", J.s(j, "create_time"));
    }

    private static JsonArray groupIds(Req r) {
        JsonArray ids = new JsonArray();
        for (JsonElement e : r.arr("group_ids")) ids.add(e.getAsLong());
        return ids;
    }

    private static boolean inGroup(JsonObject o, long gid) {
        for (JsonElement e : J.ar(o, "group_ids")) if (e.getAsLong() == gid) return true;
        return false;
    }

    private static boolean visible(Store st, JsonObject p, Store.User u) {
        for (JsonElement e : J.ar(p, "group_ids")) {
            for (JsonObject g : st.groups) if (J.l(g, "id") == e.getAsLong() && members(g).contains(u.id)) return true;
        }
        return false;
    }

    static JsonObject post(Store st, long id) {
        for (JsonObject p : st.groupPosts) if (J.l(p, "id") == id) return p;
        return null;
    }

    /** Notices (ImNoticeListResult) or blog posts (ImBlogListResult) of a group. */
    private static Object writings(Req r, String kind) {
        long gid = r.l("id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : r.st.articles) {
            if (!kind.equals(J.s(a, "kind")) || !inGroup(a, gid)) continue;
            int favs = 0, sups = 0;
            for (Store.User x : r.st.users) {
                if (x.favorites.contains("3:" + J.l(a, "id"))) favs++;
                if (x.supports.contains("6:" + J.l(a, "id")) || x.supports.contains("3:" + J.l(a, "id"))) sups++;
            }
            out.add(J.o("id", J.l(a, "id"), "user_id", J.l(a, "u_id"), "title", J.s(a, "title"), "content", J.s(a, "content"),
                    "icon_url", J.s(a, "icon", ""), "board_text", J.s(a, "summary", ""), "create_time", J.s(a, "create_time"),
                    "favorite_count", favs, "support_count", sups));
        }
        return Reply.ok(new ArrayList<>(J.page(out, r.page("page"), 10))).total(out.size());
    }

    private static String abbreviate(String s) {
        return s.length() > 50 ? s.substring(0, 50) + "…" : s;
    }
}
