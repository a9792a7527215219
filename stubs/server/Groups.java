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
            if (Json.empty(r.stringAt("name"))) throw new Reply.Fail("请输入群名称");
            JsonObject g = create(r.store, u, r.stringAt("name"), r.intAt("type", 1), r.stringAt("city_code", ""), r.stringAt("law_code", ""), r.stringAt("desc", ""));
            g.addProperty("logo", r.stringAt("logo", ""));
            g.addProperty("open_blog_fun", r.boolAt("open_blog"));
            g.addProperty("open_business_fun", r.boolAt("open_business"));
            return Reply.ok(row(r.store, g, u)).msg("创建成功");
        });
        s.on(153, "/chat/group/get", r -> {
            JsonObject g = group(r.store, r.longAt("id"));
            JsonObject d = row(r.store, g, r.user);
            d.addProperty("group_no", Json.longAt(g, "id"));
            d.addProperty("law_type", Json.stringAt(g, "lawTypeName", ""));
            d.addProperty("owner_id", Json.longAt(g, "owner"));
            JsonArray users = new JsonArray();
            if (r.boolAt("with_users") || !r.in.has("with_users")) {
                for (long id : members(g)) {
                    Store.User m = r.store.user(id);
                    if (m != null) users.add(Json.object("user_id", m.id, "avatar", m.avatar(), "name", m.name(), "is_admin", id == Json.longAt(g, "owner")));
                }
            }
            d.add("user_list", users);
            return d;
        });
        s.on(156, "/chat/group/logo", r -> {
            JsonObject g = owned(r, r.longAt("id"));
            g.addProperty("logo", r.stringAt("logo", ""));
            return Reply.ok("true").msg("修改成功");
        });
        s.on(181, "/chat/group/search", r -> {
            String k = r.stringAt("keywords", "").trim();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : r.store.groups) {
                if (k.isEmpty() || Json.stringAt(g, "name", "").contains(k) || Json.stringAt(g, "description", "").contains(k)
                        || String.valueOf(Json.longAt(g, "id")).equals(k)) {
                    out.add(row(r.store, g, r.user));
                }
            }
            return out;
        });
        s.on(182, "/chat/group/stand_in_list", r -> mine(r, 0));
        s.on(183, "/chat/group/lawyer_in_list", r -> mine(r, 1));
        s.on(184, "/chat/group/common_in_list", r -> mine(r, 2));
        s.on(186, "/chat/group/commend_common_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : r.store.groups) {
                if (Json.intAt(g, "type") != 1 && (r.user == null || !members(g).contains(r.user.id))) out.add(row(r.store, g, r.user));
            }
            return out;
        });

        // ---- joining
        s.on(157, "/chat/group/join", r -> {
            Store.User u = r.need();
            JsonObject g = group(r.store, r.longAt("id"));
            if (members(g).contains(u.id)) throw new Reply.Fail("您已是群成员");
            for (JsonObject j : r.store.joins) {
                if (Json.longAt(j, "group_id") == Json.longAt(g, "id") && Json.longAt(j, "user_id") == u.id && Json.intAt(j, "state") == 0) {
                    j.addProperty("join_reason", r.stringAt("reason", ""));
                    return Reply.ok("true").msg("申请已提交");
                }
            }
            JsonObject j = Json.object("id", r.store.id(), "group_id", Json.longAt(g, "id"), "user_id", u.id, "join_reason", r.stringAt("reason", ""),
                    "state", 0, "create_time", Json.now());
            r.store.joins.add(0, j);
            r.store.message(Json.longAt(g, "owner"), 50, Json.longAt(j, "id"), "入群申请", u.name() + " 申请加入 " + Json.stringAt(g, "name"));
            return Reply.ok("true").msg("申请已提交");
        });
        s.on(158, "/chat/group/join_list", r -> {
            Store.User u = r.need();
            boolean all = r.boolAt("include_handle_item");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject j : r.store.joins) {
                JsonObject g = group(r.store, Json.longAt(j, "group_id"));
                if (Json.longAt(g, "owner") != u.id || !all && Json.intAt(j, "state") != 0) continue;
                out.add(join(r.store, j));
            }
            return out;
        });
        s.on(159, "/chat/group/join_handle", r -> {
            Store.User u = r.need();
            JsonObject j = joinReq(r.store, r.longAt("id"));
            JsonObject g = group(r.store, Json.longAt(j, "group_id"));
            if (Json.longAt(g, "owner") != u.id) throw new Reply.Fail("只有群主可以处理");
            if (Json.intAt(j, "state") != 0) throw new Reply.Fail("申请已处理");
            int state = r.intAt("state");
            j.addProperty("state", state);
            j.addProperty("handle_reason", r.stringAt("reason", ""));
            if (state == 1) members(g, Json.longAt(j, "user_id"));
            r.store.message(Json.longAt(j, "user_id"), 50, Json.longAt(j, "id"), state == 1 ? "入群申请已通过" : "入群申请被拒绝", Json.stringAt(g, "name"));
            return Reply.ok("true").msg(state == 1 ? "已同意" : "已拒绝");
        });
        s.on(160, "/chat/group/join_details", r -> join(r.store, joinReq(r.store, r.longAt("id"))));

        // ---- notices, blogs, business posts
        s.on(138, "/chat/group/bulletin_list", r -> writings(r, "notice"));
        s.on(140, "/chat/group/blog_list", r -> writings(r, "blog"));
        s.on(152, "/chat/group/blog_publish", r -> {
            Store.User u = r.lawyer();
            if (Json.empty(r.stringAt("title"))) throw new Reply.Fail("请输入标题");
            JsonObject a = Json.object("id", r.store.id(), "kind", "blog", "u_id", u.id, "title", r.stringAt("title"), "content", r.stringAt("content", ""),
                    "summary", abbreviate(r.stringAt("content", "")), "icon", r.stringAt("icon_url", ""), "create_time", Json.now(),
                    "group_ids", groupIds(r), "comment_sum", 0, "review_count", 0);
            r.store.articles.add(0, a);
            return Reply.ok("true").msg("发布成功");
        });
        s.on(151, "/chat/group/business_publish", r -> {
            Store.User u = r.lawyer();
            if (Json.empty(r.stringAt("title"))) throw new Reply.Fail("请输入标题");
            JsonObject p = Json.object("id", r.store.id(), "user_id", u.id, "title", r.stringAt("title"), "city_code", r.stringAt("city_code", ""),
                    "city_name", r.store.cityName(r.stringAt("city_code", "")), "req_work_years_min", r.intAt("req_work_years_min"),
                    "req_work_years_max", r.intAt("req_work_years_max"), "is_urgent", r.boolAt("is_urgent"), "desc", r.stringAt("desc", ""),
                    "require", r.stringAt("require", ""), "expired_time", r.stringAt("expired_time", Json.day(7)), "create_time", Json.now(),
                    "group_ids", groupIds(r), "states", new JsonObject());
            r.store.groupPosts.add(0, p);
            return Reply.ok("true").msg("发布成功");
        });
        s.on(141, "/chat/group/business_list", r -> {
            long gid = r.longAt("id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : r.store.groupPosts) {
                if (inGroup(p, gid)) out.add(Json.object("id", Json.longAt(p, "id"), "title", Json.stringAt(p, "title"), "desc", Json.stringAt(p, "desc"),
                        "create_time", Json.stringAt(p, "create_time"), "city_name", Json.stringAt(p, "city_name"), "is_urgent", Json.boolAt(p, "is_urgent")));
            }
            return Reply.ok(new ArrayList<>(Json.page(out, r.page("page"), 10))).total(out.size());
        });
        s.on(145, "/chat/group/business_get", r -> {
            JsonObject p = post(r.store, r.longAt("id"));
            if (p == null) throw new Reply.Fail("商机不存在");
            Store.User a = r.store.user(Json.longAt(p, "user_id"));
            JsonObject d = p.deepCopy();
            d.remove("states");
            d.addProperty("user_avatar", a == null ? "" : a.avatar());
            d.addProperty("user_name", a == null ? "" : a.name());
            d.addProperty("Is_Collect", r.user != null && r.user.favorites.contains("4:" + Json.longAt(p, "id")));
            return d;
        });
        s.on(147, "/chat/group/business_communicate", r -> {
            Store.User u = r.need();
            JsonObject p = post(r.store, r.longAt("id"));
            if (p == null) throw new Reply.Fail("商机不存在");
            r.store.message(Json.longAt(p, "user_id"), 4, Json.longAt(p, "id"), "商机沟通", u.name() + " 想与您沟通：" + Json.stringAt(p, "title"));
            return Reply.ok("true").msg("");
        });
        s.on(196, "/uc/business_list", r -> {
            Store.User u = r.lawyer();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : r.store.groupPosts) {
                if (Json.longAt(p, "user_id") == u.id || !visible(r.store, p, u)) continue;
                int favs = 0;
                for (Store.User x : r.store.users) if (x.favorites.contains("4:" + Json.longAt(p, "id"))) favs++;
                out.add(Json.object("id", Json.longAt(p, "id"), "city_name", Json.stringAt(p, "city_name"), "desc", Json.stringAt(p, "title") + "：" + Json.stringAt(p, "desc"),
                        "create_time", Json.stringAt(p, "create_time"), "favorite_count", favs,
                        "state", Json.intAt(p.getAsJsonObject("states"), String.valueOf(u.id))));
            }
            int page = r.argLong(0) > 0 ? (int) r.argLong(0) : 1;
            return Reply.ok(new ArrayList<>(Json.page(out, page, 10))).total(out.size());
        });
        s.on(197, "/chat/group/business_state", r -> {
            Store.User u = r.lawyer();
            JsonObject p = post(r.store, r.longAt("id"));
            if (p == null) throw new Reply.Fail("业务不存在");
            int state = r.intAt("state");
            p.getAsJsonObject("states").addProperty(String.valueOf(u.id), state);
            r.store.message(Json.longAt(p, "user_id"), 4, Json.longAt(p, "id"), state == 10 ? "业务转接已接受" : "业务转接被拒绝",
                    u.name() + (state == 10 ? " 接受了 " : " 拒绝了 ") + Json.stringAt(p, "title"));
            return Reply.ok("true").msg(state == 10 ? "已接受" : "已拒绝");
        });
    }

    /** Groups of data.json, made at start. */
    static void seed(Store store, JsonObject row) {
        Store.User owner = store.userByPhone(Json.stringAt(row, "owner"));
        if (owner == null) return;
        JsonObject g = create(store, owner, Json.stringAt(row, "name"), Json.intAt(row, "type"), Json.stringAt(row, "city_code", ""), Json.stringAt(row, "law_code", ""),
                Json.stringAt(row, "desc", ""));
        g.addProperty("logo", Json.stringAt(row, "logo", ""));
        for (JsonElement m : Json.arrayAt(row, "members")) {
            Store.User u = store.userByPhone(m.getAsString());
            if (u != null) members(g, u.id);
        }
        for (JsonElement e : Json.arrayAt(row, "notices")) {
            JsonObject n = e.getAsJsonObject();
            store.articles.add(Json.object("id", store.id(), "kind", "notice", "u_id", owner.id, "title", Json.stringAt(n, "title"),
                    "content", Json.stringAt(n, "content"), "summary", abbreviate(Json.stringAt(n, "content", "")), "icon", Json.stringAt(n, "icon", ""),
                    "create_time", Json.now(), "group_ids", Json.array(List.of(Json.longAt(g, "id"))), "comment_sum", 0, "review_count", 0));
        }
    }

    private static JsonObject create(Store store, Store.User owner, String name, int type, String city, String law, String desc) {
        long id = store.id();
        JsonObject g = Json.object("id", id, "group_id", "g" + id, "name", name, "type", type, "description", desc, "city_code", city,
                "city", store.cityName(city), "law_code", law, "lawTypeName", store.lawTypeName(law), "logo", "",
                "open_blog_fun", true, "open_business_fun", true, "owner", owner.id, "create_time", Json.now(),
                "_members", Json.array(List.of(owner.id)));
        store.groups.add(g);
        return g;
    }

    static JsonObject group(Store store, long id) {
        for (JsonObject g : store.groups) if (Json.longAt(g, "id") == id) return g;
        throw new Reply.Fail("群不存在");
    }

    private static JsonObject owned(Req r, long id) {
        JsonObject g = group(r.store, id);
        if (Json.longAt(g, "owner") != r.need().id) throw new Reply.Fail("只有群主可以修改");
        return g;
    }

    static List<Long> members(JsonObject g) {
        List<Long> out = new ArrayList<>();
        for (JsonElement e : Json.arrayAt(g, "_members")) out.add(e.getAsLong());
        return out;
    }

    private static void members(JsonObject g, long add) {
        if (!members(g).contains(add)) g.getAsJsonArray("_members").add(add);
    }

    /** ImMyGroupListResult (with is_admin and is_member of the search rows). */
    private static JsonObject row(Store store, JsonObject g, Store.User viewer) {
        return Json.object("id", Json.longAt(g, "id"), "group_id", Json.stringAt(g, "group_id"), "name", Json.stringAt(g, "name"), "description", Json.stringAt(g, "description"),
                "lawTypeName", Json.stringAt(g, "lawTypeName"), "city", Json.stringAt(g, "city"), "logo", Json.stringAt(g, "logo"), "type", Json.intAt(g, "type"),
                "user_count", members(g).size(), "open_blog_fun", Json.boolAt(g, "open_blog_fun"),
                "open_business_fun", Json.boolAt(g, "open_business_fun"),
                "is_admin", viewer != null && Json.longAt(g, "owner") == viewer.id,
                "is_member", viewer != null && members(g).contains(viewer.id));
    }

    /** Groups the caller is in: 0 all, 1 lawyer groups, 2 communities. */
    private static Object mine(Req r, int kind) {
        Store.User u = r.need();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : r.store.groups) {
            boolean lawyers = Json.intAt(g, "type") == 1;
            if (!members(g).contains(u.id) || kind == 1 && !lawyers || kind == 2 && lawyers) continue;
            out.add(row(r.store, g, u));
        }
        return out;
    }

    private static JsonObject joinReq(Store store, long id) {
        for (JsonObject j : store.joins) if (Json.longAt(j, "id") == id) return j;
        throw new Reply.Fail("申请不存在");
    }

    /** JoinListResult / JoinDetailsResult of a join request. */
    private static JsonObject join(Store store, JsonObject j) {
        JsonObject g = group(store, Json.longAt(j, "group_id"));
        Store.User u = store.user(Json.longAt(j, "user_id"));
        return Json.object("id", Json.longAt(j, "id"), "group_id", Json.longAt(g, "id"), "group_uid", Json.longAt(g, "owner"), "group_name", Json.stringAt(g, "name"),
                "group_logo", Json.stringAt(g, "logo"), "user_id", Json.longAt(j, "user_id"), "user_name", u == null ? "" : u.name(),
                "user_avatar", u == null ? "" : u.avatar(), "join_reason", Json.stringAt(j, "join_reason"), "state", Json.intAt(j, "state"),
                "create_time", Json.stringAt(j, "create_time"));
    }

    private static JsonArray groupIds(Req r) {
        JsonArray ids = new JsonArray();
        for (JsonElement e : r.arrayAt("group_ids")) ids.add(e.getAsLong());
        return ids;
    }

    private static boolean inGroup(JsonObject o, long gid) {
        for (JsonElement e : Json.arrayAt(o, "group_ids")) if (e.getAsLong() == gid) return true;
        return false;
    }

    private static boolean visible(Store store, JsonObject p, Store.User u) {
        for (JsonElement e : Json.arrayAt(p, "group_ids")) {
            for (JsonObject g : store.groups) if (Json.longAt(g, "id") == e.getAsLong() && members(g).contains(u.id)) return true;
        }
        return false;
    }

    static JsonObject post(Store store, long id) {
        for (JsonObject p : store.groupPosts) if (Json.longAt(p, "id") == id) return p;
        return null;
    }

    /** Notices (ImNoticeListResult) or blog posts (ImBlogListResult) of a group. */
    private static Object writings(Req r, String kind) {
        long gid = r.longAt("id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : r.store.articles) {
            if (!kind.equals(Json.stringAt(a, "kind")) || !inGroup(a, gid)) continue;
            int favs = 0, sups = 0;
            for (Store.User x : r.store.users) {
                if (x.favorites.contains("3:" + Json.longAt(a, "id"))) favs++;
                if (x.supports.contains("6:" + Json.longAt(a, "id")) || x.supports.contains("3:" + Json.longAt(a, "id"))) sups++;
            }
            out.add(Json.object("id", Json.longAt(a, "id"), "user_id", Json.longAt(a, "u_id"), "title", Json.stringAt(a, "title"), "content", Json.stringAt(a, "content"),
                    "icon_url", Json.stringAt(a, "icon", ""), "board_text", Json.stringAt(a, "summary", ""), "create_time", Json.stringAt(a, "create_time"),
                    "favorite_count", favs, "support_count", sups));
        }
        return Reply.ok(new ArrayList<>(Json.page(out, r.page("page"), 10))).total(out.size());
    }

    private static String abbreviate(String s) {
        return s.length() > 50 ? s.substring(0, 50) + "…" : s;
    }
}
