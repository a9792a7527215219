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
            List<Store.User> found = search(r.st, r.s("law_code", ""), r.s("key_words", ""), r.s("city_code", ""));
            List<JsonObject> out = new ArrayList<>();
            for (Store.User l : J.page(found, r.page("page_index"), r.size(10, "page_size"))) out.add(r.st.lawyerItem(l));
            return Reply.ok(out).total(found.size());
        });
        s.on(176, "/lawyer/get_info_one", r -> detail(r, r.argL(0)));
        s.on(178, "/shared/hot_search_words", r -> {
            List<String> words = new ArrayList<>();
            for (JsonElement e : J.ar(r.st.data, "hotWords")) {
                if (words.size() < r.size(10, "count")) words.add(e.getAsString());
            }
            return words;
        });
        s.on(180, "/location/lawyer_on_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : r.st.rows("provinces")) {
                JsonArray cities = new JsonArray();
                int total = 0;
                for (JsonElement c : J.ar(p, "cities")) {
                    String code = J.s(c.getAsJsonObject(), "code");
                    int n = 0;
                    for (Store.User l : r.st.lawyers()) if (code.equals(l.cityCode())) n++;
                    if (n > 0) cities.add(J.o("name", J.s(c.getAsJsonObject(), "name"), "code", code));
                    total += n;
                }
                if (total > 0) out.add(J.o("name", J.s(p, "name"), "code", J.s(p, "code"), "lawyer_count", total, "city_list", cities));
            }
            return out;
        });
        s.on(205, "/lawyer/replace_question", r -> {
            long id = r.l("userId");
            List<JsonObject> out = new ArrayList<>();
            for (Store.Order o : r.st.orders) {
                Store.Grab g = o.grab(id);
                if (g != null && g.answer != null && o.isPublic && !o.deleted) out.add(0, Consults.textDetail(r.st, o, r.user));
            }
            return Reply.ok(new ArrayList<>(J.page(out, r.page("page"), r.size(10, "size")))).total(out.size());
        });
        s.on(206, "/comment/get_comment_pager_list", r -> {
            long id = r.l("userID");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : r.st.actions) {
                if (J.l(a, "LawyerId") == id && J.i(a, "ActionType") == 1) {
                    JsonObject row = a.deepCopy();
                    row.addProperty("CommentType", J.i(a, "CommentType"));
                    out.add(row);
                }
            }
            return Reply.ok(new ArrayList<>(J.page(out, r.page("pageIndex"), r.size(10, "pageSize")))).total(out.size());
        });
        s.on(91, "/action/usercommentlist", r -> {
            long id = r.l("lawyerId");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : r.st.actions) {
                if (J.l(a, "LawyerId") != id || J.i(a, "ActionType") != 1) continue;
                all.add(J.o("TrueName", J.s(a, "AuthorName"), "Avatar", J.s(a, "HeadUrl"), "Content", J.s(a, "Content"),
                        "ActionType", 1, "Score", J.d(a, "Score"), "ActionDate", J.s(a, "ActionDate")));
            }
            return items(all, r.page("pageIndex"), r.size(10, "pageSize"));
        });
        s.on(207, "/lawyer/browse_articles", r -> {
            long id = r.l("userId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : r.st.articles) if (J.l(a, "u_id") == id) out.add(Content.lawyerArticle(a));
            return Reply.ok(new ArrayList<>(J.page(out, r.page("page"), r.size(10, "size")))).total(out.size());
        });
        s.on(118, "/lawyer/setquestionprice", r -> {
            Store.User l = r.lawyer();
            double price = r.d("price");
            if (price < J.d(r.st.prices(), "LowestQuestionPrice")) throw new Reply.Fail("价格不能低于 ¥" + J.d(r.st.prices(), "LowestQuestionPrice"));
            l.lawyerInfo().addProperty("questionPrice", (int) Math.round(price));
            return Reply.ok(true).msg("设置成功");
        });
        s.on(119, "/lawyer/closequestionprice", r -> {
            r.lawyer().lawyerInfo().addProperty("questionPrice", 0);
            return Reply.ok(true).msg("已关闭");
        });
        s.on(125, "/systemconfig/querysystemconfig", r -> {
            JsonObject p = r.st.prices().deepCopy();
            if (r.user != null && r.user.isLawyer()) p.addProperty("QuestionPrizeOne", J.d(r.user.lawyerInfo(), "questionPrice"));
            return p;
        });
        s.on(123, "/pay/GetLawyerServicePrice", r -> r.st.rows("servicePrices"));
        s.on(154, "/Shared/lawyer_typeList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : r.st.rows("lawTypes")) {
                out.add(J.o("name", J.s(t, "name"), "code", J.s(t, "code"), "children", J.ar(t, "children")));
            }
            return out;
        });
        s.on(29, "/lawyertype/list", r -> {
            String ref = String.valueOf(r.argL(0));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : r.st.rows("lawTypes")) {
                if (ref.equals("0")) {
                    out.add(goodAt(t, "0", J.ar(t, "children").size() > 0));
                } else if (ref.equals(J.s(t, "code"))) {
                    for (JsonElement c : J.ar(t, "children")) out.add(goodAt(c.getAsJsonObject(), ref, false));
                }
            }
            return out;
        });
        s.on(27, "/city/touchlist", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : r.st.rows("provinces")) {
                for (JsonElement e : J.ar(p, "cities")) {
                    JsonObject c = e.getAsJsonObject();
                    out.add(J.o("CityId", J.l(c, "code"), "City", J.s(c, "name")));
                }
            }
            return out;
        });
        s.on(57, "/meetlawyercity/list", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject p : r.st.rows("provinces")) {
                for (JsonElement e : J.ar(p, "cities")) {
                    JsonObject c = e.getAsJsonObject();
                    items.add(J.o("CityId", J.l(c, "code"), "CityName", J.s(c, "name")));
                }
            }
            return J.o("Items", items);
        });
        s.on(28, "/club/getclublist", r -> {
            String city = r.s("cityId", "");
            List<JsonObject> all = J.filter(r.st.rows("clubs"), c -> city.isEmpty() || city.equals("0") || city.equals(J.s(c, "CityId")));
            return items(all, r.page("pageIndex"), r.size(10, "pageSize"));
        });
        s.on(39, "/club/getclubinfo", r -> {
            for (JsonObject c : r.st.rows("clubs")) if (J.s(c, "ClubId", "").equals(r.arg(0))) return c;
            throw new Reply.Fail("律所不存在");
        });
        s.on(30, "/user/getlawyerlist", r -> {
            String city = r.s("cityId", ""), company = r.s("companyName", ""), name = r.s("lawyerName", ""), type = r.s("type", "");
            int min = r.i("minLimitLife"), max = r.i("maxLimitLife");
            boolean meet = r.i("isMeetLawyer") == 1;
            List<JsonObject> all = new ArrayList<>();
            for (Store.User l : r.st.lawyers()) {
                JsonObject li = l.lawyerInfo();
                int years = J.i(li, "ExperienceYears");
                if (!city.isEmpty() && !city.equals("0") && !inCity(r.st, l, city)) continue;
                if (meet && J.i(l.info, "IsMeetLawyer") != 1) continue;
                if (!company.isEmpty() && !J.s(li, "CompanyName", "").contains(company)) continue;
                if (!name.isEmpty() && !J.s(li, "LawyerName", "").contains(name)) continue;
                if (!type.isEmpty() && !type.equals("0") && !specialist(r.st, l, type)) continue;
                if (min > 0 && years < min || max > 0 && years > max) continue;
                all.add(listed(r.st, l));
            }
            return items(all, r.page("pageIndex"), r.size(10, "pageSize"));
        });
        s.on(31, "/user/getlawyerinfo", r -> {
            Store.User l = r.st.user(r.argL(0));
            if (l == null || !l.isLawyer()) throw new Reply.Fail("律师不存在");
            JsonObject o = listed(r.st, l);
            List<JsonObject> comments = J.filter(r.st.profileComments, c -> J.l(c, "ToUserId") == l.id && J.i(c, "Visible") == 1);
            o.addProperty("CommentCount", comments.size());
            o.add("CommentList", J.arr(comments));
            return o;
        });
        s.on(76, "/recommend/meetlawyerlist", r -> recommended(r, true));
        s.on(77, "/recommend/legalworklist", r -> recommended(r, false));

        // ---- business offers
        s.on(218, "/lawyer/GetBussinessByUserID", r -> allBusiness(r.st, r.lawyer()));
        s.on(219, "/lawyer/GetBussinessIcons", r -> J.ar(r.st.data, "businessIcons"));
        s.on(220, "/lawyer/SetBusinessInfo", r -> clean(save(r, r.lawyer())));
        s.on(221, "/lawyer/GetBussinessByID", r -> {
            JsonObject b = business(r.st, r.argL(0));
            if (b == null) throw new Reply.Fail("业务不存在");
            return clean(b);
        });
        s.on(222, "/lawyer/DelBusiness", r -> {
            Store.User l = r.lawyer();
            JsonObject b = business(r.st, r.l("businessID"));
            if (b == null || J.l(b, "UserID") != l.id) throw new Reply.Fail("业务不存在");
            r.st.businesses.remove(b);
            return Reply.ok("true").msg("删除成功");
        });
        s.on(223, "/lawyer/SetSysBusinessInfo", r -> {
            Store.User l = r.lawyer();
            allBusiness(r.st, l);
            JsonObject b = business(r.st, r.l("BussinessID"));
            if (b == null || J.l(b, "UserID") != l.id || !b.has("_sys")) throw new Reply.Fail("业务不存在");
            if (r.in.has("Price")) b.addProperty("Price", r.d("Price"));
            if (r.in.has("IsDefault")) b.addProperty("IsDefault", r.b("IsDefault"));
            return clean(b);
        });
        s.on(236, "/lawyer/SetAndSendBusinessInfo", r -> {
            Store.User l = r.lawyer();
            Store.Order q = r.st.order(r.l("questionID"));
            if (q == null) throw new Reply.Fail("咨询不存在");
            JsonObject b = save(r, l);
            Consults.sendOffer(r.st, l, q, b);
            return Reply.ok(clean(b)).msg("发送成功");
        });
    }

    // ============================================================ lawyers

    private static boolean inCity(Store st, Store.User l, String code) {
        String c = l.cityCode();
        return code.equals(c) || code.equals(J.s(st.province(c), "code"));
    }

    private static boolean specialist(Store st, Store.User l, String law) {
        for (int n = 1; n <= 3; n++) {
            String c = J.s(l.lawyerInfo(), "ProfessionCode" + n, "");
            if (!c.isEmpty() && (c.equals(law) || st.lawTypeRoot(c).equals(law) || st.lawTypeRoot(law).equals(c))) return true;
        }
        return false;
    }

    static List<Store.User> search(Store st, String law, String words, String city) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User l : st.lawyers()) {
            if (!law.isEmpty() && !law.equals("0") && !specialist(st, l, law)) continue;
            if (!city.isEmpty() && !city.equals("0") && !inCity(st, l, city)) continue;
            if (!words.isEmpty()) {
                JsonObject li = l.lawyerInfo();
                String text = J.s(li, "LawyerName", "") + J.s(li, "CompanyName", "") + J.s(li, "ProfessionFieldName1", "")
                        + J.s(li, "ProfessionFieldName2", "") + J.s(li, "ProfessionFieldName3", "") + J.s(li, "CityName", "")
                        + J.s(li, "Tags", "");
                if (!text.contains(words.trim())) continue;
            }
            out.add(l);
        }
        out.sort(Comparator.comparingDouble((Store.User l) -> -st.score(l)));
        return out;
    }

    private static Object top(Req r, boolean experts) {
        int count = r.argL(1) > 0 ? (int) r.argL(1) : 10;
        List<Store.User> ls = new ArrayList<>();
        for (Store.User l : r.st.lawyers()) if (!experts || J.b(l.lawyerInfo(), "Expert")) ls.add(l);
        ls.sort(Comparator.comparingDouble((Store.User l) -> -r.st.score(l)));
        List<JsonObject> out = new ArrayList<>();
        for (Store.User l : ls.subList(0, Math.min(count, ls.size()))) out.add(r.st.hotLawyer(l));
        return out;
    }

    /** A lawyer in the UserInfoDataBody shape of the old lawyer lists. */
    private static JsonObject listed(Store st, Store.User l) {
        JsonObject o = st.account(l);
        o.remove("Token");
        o.addProperty("Money", 0);
        o.addProperty("Score", (float) st.score(l));
        o.addProperty("TrueName", J.s(l.lawyerInfo(), "LawyerName", l.name()));
        o.addProperty("LimitLife", String.valueOf(J.i(l.lawyerInfo(), "ExperienceYears")));
        return o;
    }

    private static Object recommended(Req r, boolean meet) {
        String city = r.s("cityId", "");
        List<JsonObject> all = new ArrayList<>();
        for (Store.User l : r.st.lawyers()) {
            if (meet && J.i(l.info, "IsMeetLawyer") != 1) continue;
            if (!city.isEmpty() && !city.equals("0") && !inCity(r.st, l, city)) continue;
            all.add(listed(r.st, l));
        }
        return items(all, r.page("pageIndex"), r.size(10, "pageSize"));
    }

    /** The {Items, paging} object of the old list replies. */
    static JsonObject items(List<JsonObject> all, int page, int size) {
        List<JsonObject> rows = J.page(all, page, size);
        return J.o("Items", J.arr(rows), "CurrentPage", page, "ItemsPerPage", size, "TotalItems", all.size(),
                "TotalPages", (all.size() + size - 1) / size);
    }

    private static JsonObject goodAt(JsonObject t, String ref, boolean children) {
        return J.o("LawyerTypeId", J.i(t, "code"), "LawyerTypeName", J.s(t, "name"), "RefId", Long.valueOf(ref),
                "Remark", "", "IsHaveChild", children ? 1 : 0);
    }

    /** LawyerInfoData.ResultBean: a lawyer's public page. */
    private static JsonObject detail(Req r, long id) {
        Store st = r.st;
        Store.User l = st.user(id);
        if (l == null || !l.isLawyer()) throw new Reply.Fail("律师不存在");
        JsonObject li = l.lawyerInfo();
        JsonObject c = st.lawyerCounts(l);
        JsonObject d = st.lawyerItem(l);
        d.remove("type");
        d.addProperty("experience_years", J.i(li, "ExperienceYears"));
        d.addProperty("score", (float) st.score(l));
        d.addProperty("questionPrice", J.i(li, "questionPrice"));
        d.addProperty("city_name", J.s(li, "CityName", ""));
        d.addProperty("description", J.s(li, "Description", ""));
        d.addProperty("award_winning", J.s(li, "AwardWinning", ""));
        d.addProperty("assume_office", J.s(li, "AssumeOffice", ""));
        d.addProperty("license_url", J.b(li, "IsPublicLicense") ? J.s(li, "LicenseUrl", "") : "");
        d.addProperty("is_public_license", J.b(li, "IsPublicLicense"));
        d.addProperty("create_time", J.s(li, "CreateTime", ""));
        d.addProperty("audit_time", J.s(li, "AuditTime", ""));
        d.addProperty("authenticate_time", J.s(li, "AuthenticateTime", ""));
        d.addProperty("last_update_time", J.s(li, "LastUpdateTime", ""));
        d.addProperty("balance", 0);
        d.addProperty("highest_education", J.i(li, "HighestEducation"));
        d.addProperty("CompleteOrderCount", J.i(c, "CompleteOrderCount") + J.i(li, "SeedOrders"));
        d.addProperty("FavoriteCount", J.i(c, "FavoriteCount"));
        d.addProperty("Is_Collect", r.user != null && r.user.favorites.contains("1:" + l.id));
        d.addProperty("IsBuyTwoProduction", false);
        d.addProperty("IsBuyTwoProduction2", 0);
        d.addProperty("TwoProductionUrl", "");
        d.addProperty("CardFunction", J.i(l.info, "CardFunction"));
        d.addProperty("ViewCount", J.i(li, "ViewCount") + 1);
        li.addProperty("ViewCount", J.i(li, "ViewCount") + 1);
        d.addProperty("issign", true);
        d.add("AllBusinessInfo", allBusiness(st, l));
        JsonArray articles = new JsonArray();
        for (JsonObject a : st.articles) if (J.l(a, "u_id") == l.id) articles.add(Content.lawyerArticle(a));
        d.add("ArticleList", articles);
        d.addProperty("ArticleCount", articles.size());
        JsonArray done = new JsonArray();
        for (Store.Order o : st.orders) {
            Store.Grab g = o.grab(l.id);
            if (g != null && g.answer != null && o.isPublic && !o.deleted && done.size() < 3) done.add(Consults.textDetail(st, o, r.user));
        }
        d.add("CompleteQuestions", done);
        JsonArray comments = new JsonArray();
        for (JsonObject a : st.actions) {
            if (J.l(a, "LawyerId") != l.id || J.i(a, "ActionType") != 1) continue;
            comments.add(J.o("id", J.l(a, "ActionId"), "behavior_id", J.l(a, "RefId"), "behavior_type", 1,
                    "content", J.s(a, "Content"), "create_time", J.s(a, "ActionDate"), "is_lawyer_review", false,
                    "lawyer_u_id", l.id, "score", J.i(a, "Score"), "u_avatar", J.s(a, "HeadUrl"), "u_id", J.l(a, "UserId"),
                    "u_name", J.s(a, "AuthorName"), "Anonymity", J.b(a, "Anonymity")));
        }
        d.add("comment_list", comments);
        return d;
    }

    // ============================================================ business offers

    static JsonObject business(Store st, long id) {
        for (JsonObject b : st.businesses) if (J.l(b, "BussinessID") == id) return b;
        return null;
    }

    private static JsonObject clean(JsonObject b) {
        JsonObject o = b.deepCopy();
        o.remove("_sys");
        return o;
    }

    /** AllBusinessInfo of a lawyer; the system businesses are made from data.json on first use. */
    static JsonObject allBusiness(Store st, Store.User l) {
        boolean has = false;
        for (JsonObject b : st.businesses) has |= J.l(b, "UserID") == l.id && b.has("_sys");
        if (!has) {
            for (JsonObject t : st.rows("sysBusinesses")) {
                JsonObject b = t.deepCopy();
                b.addProperty("BussinessID", st.id());
                b.addProperty("UserID", l.id);
                b.addProperty("_sys", true);
                b.addProperty("CreateDate", J.now());
                st.businesses.add(b);
            }
        }
        JsonArray own = new JsonArray(), sys = new JsonArray();
        for (JsonObject b : st.businesses) {
            if (J.l(b, "UserID") != l.id) continue;
            if (b.has("_sys")) {
                sys.add(J.o("BussinessID", J.l(b, "BussinessID"), "BussinessType", J.i(b, "BussinessType"),
                        "IsDefault", J.b(b, "IsDefault"), "Price", J.d(b, "Price"), "UserID", l.id,
                        "BussinessName", J.s(b, "BussinessName"), "Icon", J.s(b, "Icon", "")));
            } else {
                own.add(J.o("BussinessID", J.l(b, "BussinessID"), "BussinessName", J.s(b, "BussinessName"),
                        "BussinessType", J.i(b, "BussinessType"), "Content", J.s(b, "Content", ""), "Icon", J.s(b, "Icon", ""),
                        "Price", J.d(b, "Price"), "UserID", l.id));
            }
        }
        return J.o("BussinessInfos", own, "SysBussinessInfos", sys);
    }

    private static JsonObject save(Req r, Store.User l) {
        if (J.empty(r.s("BussinessName"))) throw new Reply.Fail("请输入业务名称");
        if (r.d("Price") < 0) throw new Reply.Fail("价格不正确");
        JsonObject b = r.l("BussinessID") == 0 ? null : business(r.st, r.l("BussinessID"));
        if (b != null && J.l(b, "UserID") != l.id) throw new Reply.Fail("业务不存在");
        if (b == null) {
            b = J.o("BussinessID", r.st.id(), "UserID", l.id, "CreateDate", J.now());
            r.st.businesses.add(b);
        }
        b.addProperty("BussinessName", r.s("BussinessName"));
        b.addProperty("BussinessType", r.i("BussinessType"));
        b.addProperty("Icon", r.s("Icon", ""));
        b.addProperty("Content", r.s("Content", ""));
        b.addProperty("Price", r.d("Price"));
        b.addProperty("ModifyDate", J.now());
        return b;
    }
}
