package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Lawyers at the stand-in for the app's server: finding lawyers, their public pages, prices,
 * business offers, law types and places, law firms.
 */
final class LawyerWork {
    private LawyerWork() {}

    static void register(StubServer s) {
        s.on(179, "/recommend/lawyernew", r -> top(r, false));
        s.on(226, "/recommend/expertlawyer", r -> top(r, true));
        s.on(174, "/lawyer/search", r -> {
            List<Store.User> found = search(r.store, r.stringAt("law_code", ""), r.stringAt("key_words", ""), r.stringAt("city_code", ""));
            List<JsonObject> out = new ArrayList<>();
            for (Store.User l : Json.page(found, r.page("page_index"), r.size(10, "page_size"))) out.add(r.store.lawyerItem(l));
            return Reply.ok(out).total(found.size());
        });
        s.on(176, "/lawyer/get_info_one", r -> detail(r, r.argLong(0)));
        s.on(178, "/shared/hot_search_words", r -> {
            List<String> words = new ArrayList<>();
            for (JsonElement e : Json.arrayAt(r.store.data, "hotWords")) {
                if (words.size() < r.size(10, "count")) words.add(e.getAsString());
            }
            return words;
        });
        s.on(180, "/location/lawyer_on_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : r.store.rows("provinces")) {
                JsonArray cities = new JsonArray();
                int total = 0;
                for (JsonElement c : Json.arrayAt(p, "cities")) {
                    String code = Json.stringAt(c.getAsJsonObject(), "code");
                    int n = 0;
                    for (Store.User l : r.store.lawyers()) if (code.equals(l.cityCode())) n++;
                    if (n > 0) cities.add(Json.object("name", Json.stringAt(c.getAsJsonObject(), "name"), "code", code));
                    total += n;
                }
                if (total > 0) out.add(Json.object("name", Json.stringAt(p, "name"), "code", Json.stringAt(p, "code"), "lawyer_count", total, "city_list", cities));
            }
            return out;
        });
        s.on(205, "/lawyer/replace_question", r -> {
            long id = r.longAt("userId");
            List<JsonObject> out = new ArrayList<>();
            for (Store.Order o : r.store.orders) {
                Store.Grab g = o.grab(id);
                if (g != null && g.answer != null && o.isPublic && !o.deleted) out.add(0, Consults.textDetail(r.store, o, r.user));
            }
            return Reply.ok(new ArrayList<>(Json.page(out, r.page("page"), r.size(10, "size")))).total(out.size());
        });
        s.on(206, "/comment/get_comment_pager_list", r -> {
            long id = r.longAt("userID");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : r.store.actions) {
                if (Json.longAt(a, "LawyerId") == id && Json.intAt(a, "ActionType") == 1) {
                    JsonObject row = a.deepCopy();
                    row.addProperty("CommentType", Json.intAt(a, "CommentType"));
                    out.add(row);
                }
            }
            return Reply.ok(new ArrayList<>(Json.page(out, r.page("pageIndex"), r.size(10, "pageSize")))).total(out.size());
        });
        s.on(91, "/action/usercommentlist", r -> {
            long id = r.longAt("lawyerId");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : r.store.actions) {
                if (Json.longAt(a, "LawyerId") != id || Json.intAt(a, "ActionType") != 1) continue;
                all.add(Json.object("TrueName", Json.stringAt(a, "AuthorName"), "Avatar", Json.stringAt(a, "HeadUrl"), "Content", Json.stringAt(a, "Content"),
                        "ActionType", 1, "Score", Json.doubleAt(a, "Score"), "ActionDate", Json.stringAt(a, "ActionDate")));
            }
            return items(all, r.page("pageIndex"), r.size(10, "pageSize"));
        });
        s.on(207, "/lawyer/browse_articles", r -> {
            long id = r.longAt("userId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : r.store.articles) if (Json.longAt(a, "u_id") == id) out.add(Content.lawyerArticle(a));
            return Reply.ok(new ArrayList<>(Json.page(out, r.page("page"), r.size(10, "size")))).total(out.size());
        });
        s.on(118, "/lawyer/setquestionprice", r -> {
            Store.User l = r.lawyer();
            double price = r.doubleAt("price");
            if (price < Json.doubleAt(r.store.prices(), "LowestQuestionPrice")) throw new Reply.Fail("价格不能低于 ¥" + Json.doubleAt(r.store.prices(), "LowestQuestionPrice"));
            l.lawyerInfo().addProperty("questionPrice", (int) Math.round(price));
            return Reply.ok(true).msg("设置成功");
        });
        s.on(119, "/lawyer/closequestionprice", r -> {
            r.lawyer().lawyerInfo().addProperty("questionPrice", 0);
            return Reply.ok(true).msg("已关闭");
        });
        s.on(125, "/systemconfig/querysystemconfig", r -> {
            JsonObject p = r.store.prices().deepCopy();
            if (r.user != null && r.user.isLawyer()) p.addProperty("QuestionPrizeOne", Json.doubleAt(r.user.lawyerInfo(), "questionPrice"));
            return p;
        });
        s.on(123, "/pay/GetLawyerServicePrice", r -> r.store.rows("servicePrices"));
        s.on(154, "/Shared/lawyer_typeList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : r.store.rows("lawTypes")) {
                out.add(Json.object("name", Json.stringAt(t, "name"), "code", Json.stringAt(t, "code"), "children", Json.arrayAt(t, "children")));
            }
            return out;
        });
        s.on(29, "/lawyertype/list", r -> {
            String ref = String.valueOf(r.argLong(0));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : r.store.rows("lawTypes")) {
                if (ref.equals("0")) {
                    out.add(goodAt(t, "0", Json.arrayAt(t, "children").size() > 0));
                } else if (ref.equals(Json.stringAt(t, "code"))) {
                    for (JsonElement c : Json.arrayAt(t, "children")) out.add(goodAt(c.getAsJsonObject(), ref, false));
                }
            }
            return out;
        });
        s.on(27, "/city/touchlist", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : r.store.rows("provinces")) {
                for (JsonElement e : Json.arrayAt(p, "cities")) {
                    JsonObject c = e.getAsJsonObject();
                    out.add(Json.object("CityId", Json.longAt(c, "code"), "City", Json.stringAt(c, "name")));
                }
            }
            return out;
        });
        s.on(57, "/meetlawyercity/list", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject p : r.store.rows("provinces")) {
                for (JsonElement e : Json.arrayAt(p, "cities")) {
                    JsonObject c = e.getAsJsonObject();
                    items.add(Json.object("CityId", Json.longAt(c, "code"), "CityName", Json.stringAt(c, "name")));
                }
            }
            return Json.object("Items", items);
        });
        s.on(28, "/club/getclublist", r -> {
            String city = r.stringAt("cityId", "");
            List<JsonObject> all = Json.filter(r.store.rows("clubs"), c -> city.isEmpty() || city.equals("0") || city.equals(Json.stringAt(c, "CityId")));
            return items(all, r.page("pageIndex"), r.size(10, "pageSize"));
        });
        s.on(39, "/club/getclubinfo", r -> {
            for (JsonObject c : r.store.rows("clubs")) if (Json.stringAt(c, "ClubId", "").equals(r.arg(0))) return c;
            throw new Reply.Fail("律所不存在");
        });
        s.on(30, "/user/getlawyerlist", r -> {
            String city = r.stringAt("cityId", ""), company = r.stringAt("companyName", ""), name = r.stringAt("lawyerName", ""), type = r.stringAt("type", "");
            int min = r.intAt("minLimitLife"), max = r.intAt("maxLimitLife");
            boolean meet = r.intAt("isMeetLawyer") == 1;
            List<JsonObject> all = new ArrayList<>();
            for (Store.User l : r.store.lawyers()) {
                JsonObject li = l.lawyerInfo();
                int years = Json.intAt(li, "ExperienceYears");
                if (!city.isEmpty() && !city.equals("0") && !inCity(r.store, l, city)) continue;
                if (meet && Json.intAt(l.info, "IsMeetLawyer") != 1) continue;
                if (!company.isEmpty() && !Json.stringAt(li, "CompanyName", "").contains(company)) continue;
                if (!name.isEmpty() && !Json.stringAt(li, "LawyerName", "").contains(name)) continue;
                if (!type.isEmpty() && !type.equals("0") && !specialist(r.store, l, type)) continue;
                if (min > 0 && years < min || max > 0 && years > max) continue;
                all.add(listed(r.store, l));
            }
            return items(all, r.page("pageIndex"), r.size(10, "pageSize"));
        });
        s.on(31, "/user/getlawyerinfo", r -> {
            Store.User l = r.store.user(r.argLong(0));
            if (l == null || !l.isLawyer()) throw new Reply.Fail("律师不存在");
            JsonObject o = listed(r.store, l);
            List<JsonObject> comments = Json.filter(r.store.profileComments, c -> Json.longAt(c, "ToUserId") == l.id && Json.intAt(c, "Visible") == 1);
            o.addProperty("CommentCount", comments.size());
            o.add("CommentList", Json.array(comments));
            return o;
        });
        s.on(76, "/recommend/meetlawyerlist", r -> recommended(r, true));
        s.on(77, "/recommend/legalworklist", r -> recommended(r, false));

        // ---- business offers
        s.on(218, "/lawyer/GetBussinessByUserID", r -> allBusiness(r.store, r.lawyer()));
        s.on(219, "/lawyer/GetBussinessIcons", r -> Json.arrayAt(r.store.data, "businessIcons"));
        s.on(220, "/lawyer/SetBusinessInfo", r -> clean(save(r, r.lawyer())));
        s.on(221, "/lawyer/GetBussinessByID", r -> {
            JsonObject b = business(r.store, r.argLong(0));
            if (b == null) throw new Reply.Fail("业务不存在");
            return clean(b);
        });
        s.on(222, "/lawyer/DelBusiness", r -> {
            Store.User l = r.lawyer();
            JsonObject b = business(r.store, r.longAt("businessID"));
            if (b == null || Json.longAt(b, "UserID") != l.id) throw new Reply.Fail("业务不存在");
            r.store.businesses.remove(b);
            return Reply.ok("true").msg("删除成功");
        });
        s.on(223, "/lawyer/SetSysBusinessInfo", r -> {
            Store.User l = r.lawyer();
            allBusiness(r.store, l);
            JsonObject b = business(r.store, r.longAt("BussinessID"));
            if (b == null || Json.longAt(b, "UserID") != l.id || !b.has("_sys")) throw new Reply.Fail("业务不存在");
            if (r.in.has("Price")) b.addProperty("Price", r.doubleAt("Price"));
            if (r.in.has("IsDefault")) b.addProperty("IsDefault", r.boolAt("IsDefault"));
            return clean(b);
        });
        s.on(236, "/lawyer/SetAndSendBusinessInfo", r -> {
            Store.User l = r.lawyer();
            Store.Order q = r.store.order(r.longAt("questionID"));
            if (q == null) throw new Reply.Fail("咨询不存在");
            JsonObject b = save(r, l);
            Consults.sendOffer(r.store, l, q, b);
            return Reply.ok(clean(b)).msg("发送成功");
        });
    }

    // ============================================================ lawyers

    private static boolean inCity(Store store, Store.User l, String code) {
        String c = l.cityCode();
        return code.equals(c) || code.equals(Json.stringAt(store.province(c), "code"));
    }

    private static boolean specialist(Store store, Store.User l, String law) {
        for (int n = 1; n <= 3; n++) {
            String c = Json.stringAt(l.lawyerInfo(), "ProfessionCode" + n, "");
            if (!c.isEmpty() && (c.equals(law) || store.lawTypeRoot(c).equals(law) || store.lawTypeRoot(law).equals(c))) return true;
        }
        return false;
    }

    static List<Store.User> search(Store store, String law, String words, String city) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User l : store.lawyers()) {
            if (!law.isEmpty() && !law.equals("0") && !specialist(store, l, law)) continue;
            if (!city.isEmpty() && !city.equals("0") && !inCity(store, l, city)) continue;
            if (!words.isEmpty()) {
                JsonObject li = l.lawyerInfo();
                String text = Json.stringAt(li, "LawyerName", "") + Json.stringAt(li, "CompanyName", "") + Json.stringAt(li, "ProfessionFieldName1", "")
                        + Json.stringAt(li, "ProfessionFieldName2", "") + Json.stringAt(li, "ProfessionFieldName3", "") + Json.stringAt(li, "CityName", "")
                        + Json.stringAt(li, "Tags", "");
                if (!text.contains(words.trim())) continue;
            }
            out.add(l);
        }
        out.sort(Comparator.comparingDouble((Store.User l) -> -store.score(l)));
        return out;
    }

    private static Object top(Req r, boolean experts) {
        int count = r.argLong(1) > 0 ? (int) r.argLong(1) : 10;
        List<Store.User> ls = new ArrayList<>();
        for (Store.User l : r.store.lawyers()) if (!experts || Json.boolAt(l.lawyerInfo(), "Expert")) ls.add(l);
        ls.sort(Comparator.comparingDouble((Store.User l) -> -r.store.score(l)));
        List<JsonObject> out = new ArrayList<>();
        for (Store.User l : ls.subList(0, Math.min(count, ls.size()))) out.add(r.store.hotLawyer(l));
        return out;
    }

    /** A lawyer in the UserInfoDataBody shape of the old lawyer lists. */
    private static JsonObject listed(Store store, Store.User l) {
        JsonObject o = store.account(l);
        o.remove("Token");
        o.addProperty("Money", 0);
        o.addProperty("Score", (float) store.score(l));
        o.addProperty("TrueName", Json.stringAt(l.lawyerInfo(), "LawyerName", l.name()));
        o.addProperty("LimitLife", String.valueOf(Json.intAt(l.lawyerInfo(), "ExperienceYears")));
        return o;
    }

    private static Object recommended(Req r, boolean meet) {
        String city = r.stringAt("cityId", "");
        List<JsonObject> all = new ArrayList<>();
        for (Store.User l : r.store.lawyers()) {
            if (meet && Json.intAt(l.info, "IsMeetLawyer") != 1) continue;
            if (!city.isEmpty() && !city.equals("0") && !inCity(r.store, l, city)) continue;
            all.add(listed(r.store, l));
        }
        return items(all, r.page("pageIndex"), r.size(10, "pageSize"));
    }

    /** The {Items, paging} object of the old list replies. */
    static JsonObject items(List<JsonObject> all, int page, int size) {
        List<JsonObject> rows = Json.page(all, page, size);
        return Json.object("Items", Json.array(rows), "CurrentPage", page, "ItemsPerPage", size, "TotalItems", all.size(),
                "TotalPages", (all.size() + size - 1) / size);
    }

    private static JsonObject goodAt(JsonObject t, String ref, boolean children) {
        return Json.object("LawyerTypeId", Json.intAt(t, "code"), "LawyerTypeName", Json.stringAt(t, "name"), "RefId", Long.valueOf(ref),
                "Remark", "", "IsHaveChild", children ? 1 : 0);
    }

    /** LawyerInfoData.ResultBean: a lawyer's public page. */
    private static JsonObject detail(Req r, long id) {
        Store store = r.store;
        Store.User l = store.user(id);
        if (l == null || !l.isLawyer()) throw new Reply.Fail("律师不存在");
        JsonObject li = l.lawyerInfo();
        JsonObject c = store.lawyerCounts(l);
        JsonObject d = store.lawyerItem(l);
        d.remove("type");
        d.addProperty("experience_years", Json.intAt(li, "ExperienceYears"));
        d.addProperty("score", (float) store.score(l));
        d.addProperty("questionPrice", Json.intAt(li, "questionPrice"));
        d.addProperty("city_name", Json.stringAt(li, "CityName", ""));
        d.addProperty("description", Json.stringAt(li, "Description", ""));
        d.addProperty("award_winning", Json.stringAt(li, "AwardWinning", ""));
        d.addProperty("assume_office", Json.stringAt(li, "AssumeOffice", ""));
        d.addProperty("license_url", Json.boolAt(li, "IsPublicLicense") ? Json.stringAt(li, "LicenseUrl", "") : "");
        d.addProperty("is_public_license", Json.boolAt(li, "IsPublicLicense"));
        d.addProperty("create_time", Json.stringAt(li, "CreateTime", ""));
        d.addProperty("audit_time", Json.stringAt(li, "AuditTime", ""));
        d.addProperty("authenticate_time", Json.stringAt(li, "AuthenticateTime", ""));
        d.addProperty("last_update_time", Json.stringAt(li, "LastUpdateTime", ""));
        d.addProperty("balance", 0);
        d.addProperty("highest_education", Json.intAt(li, "HighestEducation"));
        d.addProperty("CompleteOrderCount", Json.intAt(c, "CompleteOrderCount") + Json.intAt(li, "SeedOrders"));
        d.addProperty("FavoriteCount", Json.intAt(c, "FavoriteCount"));
        d.addProperty("Is_Collect", r.user != null && r.user.favorites.contains("1:" + l.id));
        d.addProperty("IsBuyTwoProduction", false);
        d.addProperty("IsBuyTwoProduction2", 0);
        d.addProperty("TwoProductionUrl", "");
        d.addProperty("CardFunction", Json.intAt(l.info, "CardFunction"));
        d.addProperty("ViewCount", Json.intAt(li, "ViewCount") + 1);
        li.addProperty("ViewCount", Json.intAt(li, "ViewCount") + 1);
        d.addProperty("issign", true);
        d.add("AllBusinessInfo", allBusiness(store, l));
        JsonArray articles = new JsonArray();
        for (JsonObject a : store.articles) if (Json.longAt(a, "u_id") == l.id) articles.add(Content.lawyerArticle(a));
        d.add("ArticleList", articles);
        d.addProperty("ArticleCount", articles.size());
        JsonArray done = new JsonArray();
        for (Store.Order o : store.orders) {
            Store.Grab g = o.grab(l.id);
            if (g != null && g.answer != null && o.isPublic && !o.deleted && done.size() < 3) done.add(Consults.textDetail(store, o, r.user));
        }
        d.add("CompleteQuestions", done);
        JsonArray comments = new JsonArray();
        for (JsonObject a : store.actions) {
            if (Json.longAt(a, "LawyerId") != l.id || Json.intAt(a, "ActionType") != 1) continue;
            comments.add(Json.object("id", Json.longAt(a, "ActionId"), "behavior_id", Json.longAt(a, "RefId"), "behavior_type", 1,
                    "content", Json.stringAt(a, "Content"), "create_time", Json.stringAt(a, "ActionDate"), "is_lawyer_review", false,
                    "lawyer_u_id", l.id, "score", Json.intAt(a, "Score"), "u_avatar", Json.stringAt(a, "HeadUrl"), "u_id", Json.longAt(a, "UserId"),
                    "u_name", Json.stringAt(a, "AuthorName"), "Anonymity", Json.boolAt(a, "Anonymity")));
        }
        d.add("comment_list", comments);
        return d;
    }

    // ============================================================ business offers

    static JsonObject business(Store store, long id) {
        for (JsonObject b : store.businesses) if (Json.longAt(b, "BussinessID") == id) return b;
        return null;
    }

    private static JsonObject clean(JsonObject b) {
        JsonObject o = b.deepCopy();
        o.remove("_sys");
        return o;
    }

    /** AllBusinessInfo of a lawyer; the system businesses are made from data.json on first use. */
    static JsonObject allBusiness(Store store, Store.User l) {
        boolean has = false;
        for (JsonObject b : store.businesses) has |= Json.longAt(b, "UserID") == l.id && b.has("_sys");
        if (!has) {
            for (JsonObject t : store.rows("sysBusinesses")) {
                JsonObject b = t.deepCopy();
                b.addProperty("BussinessID", store.id());
                b.addProperty("UserID", l.id);
                b.addProperty("_sys", true);
                b.addProperty("CreateDate", Json.now());
                store.businesses.add(b);
            }
        }
        JsonArray own = new JsonArray(), sys = new JsonArray();
        for (JsonObject b : store.businesses) {
            if (Json.longAt(b, "UserID") != l.id) continue;
            if (b.has("_sys")) {
                sys.add(Json.object("BussinessID", Json.longAt(b, "BussinessID"), "BussinessType", Json.intAt(b, "BussinessType"),
                        "IsDefault", Json.boolAt(b, "IsDefault"), "Price", Json.doubleAt(b, "Price"), "UserID", l.id,
                        "BussinessName", Json.stringAt(b, "BussinessName"), "Icon", Json.stringAt(b, "Icon", "")));
            } else {
                own.add(Json.object("BussinessID", Json.longAt(b, "BussinessID"), "BussinessName", Json.stringAt(b, "BussinessName"),
                        "BussinessType", Json.intAt(b, "BussinessType"), "Content", Json.stringAt(b, "Content", ""), "Icon", Json.stringAt(b, "Icon", ""),
                        "Price", Json.doubleAt(b, "Price"), "UserID", l.id));
            }
        }
        return Json.object("BussinessInfos", own, "SysBussinessInfos", sys);
    }

    private static JsonObject save(Req r, Store.User l) {
        if (Json.empty(r.stringAt("BussinessName"))) throw new Reply.Fail("请输入业务名称");
        if (r.doubleAt("Price") < 0) throw new Reply.Fail("价格不正确");
        JsonObject b = r.longAt("BussinessID") == 0 ? null : business(r.store, r.longAt("BussinessID"));
        if (b != null && Json.longAt(b, "UserID") != l.id) throw new Reply.Fail("业务不存在");
        if (b == null) {
            b = Json.object("BussinessID", r.store.id(), "UserID", l.id, "CreateDate", Json.now());
            r.store.businesses.add(b);
        }
        b.addProperty("BussinessName", r.stringAt("BussinessName"));
        b.addProperty("BussinessType", r.intAt("BussinessType"));
        b.addProperty("Icon", r.stringAt("Icon", ""));
        b.addProperty("Content", r.stringAt("Content", ""));
        b.addProperty("Price", r.doubleAt("Price"));
        b.addProperty("ModifyDate", Json.now());
        return b;
    }
}
