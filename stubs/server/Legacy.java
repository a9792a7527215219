package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * The older services of the stand-in for the app's server: question/* (QuestionDataBody),
 * meetings (MeetBody), engagements ("legal work"), their ratings, messages and balance payments.
 */
final class Legacy {
    private Legacy() {}

    static void register(StubServer s) {
        // ---- old questions
        s.on(33, "/question/addquestion", r -> {
            Store.User u = r.need();
            JsonObject q = Json.object("QuestionId", r.store.id(), "UserId", u.id, "State", 1, "IsPay", 0, "IsPublic", 1,
                    "CreateDate", Json.now(), "TrueName", u.name(), "Avatar", u.avatar(), "PhoneNum", u.phone(),
                    "Users", Json.array(List.of(Json.object("UserId", u.id, "Role", 3, "TrueName", u.name(), "Avatar", u.avatar()))),
                    "QuestionAnswerList", new JsonArray(), "QuestionInfoList", new JsonArray(), "Keywords", new JsonArray());
            editQuestion(r, q);
            r.store.oldQuestions.add(q);
            return Reply.ok(q).msg("提交成功");
        });
        s.on(34, "/question/updatequestion", r -> {
            JsonObject q = ownQuestion(r);
            if (Json.intAt(q, "State") > 1) throw new Reply.Fail("问题已发布，不能修改");
            editQuestion(r, q);
            return Reply.ok(q).msg("修改成功");
        });
        s.on(32, "/question/questiondetail", r -> question(r.store, r.longAt("questionId")));
        s.on(35, "/question/deletequestion", r -> {
            JsonObject q = ownQuestion(r);
            if (Json.intAt(q, "State") >= 2 && Json.intAt(q, "State") <= 6) throw new Reply.Fail("问题进行中，不能删除");
            r.store.oldQuestions.remove(q);
            return Reply.ok("true").msg("删除成功");
        });
        StubServer.Handler list = r -> {
            Store.User u = r.user;
            long uid = r.longAt("userId");
            String state = r.stringAt("state", "");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject q : r.store.oldQuestions) {
                if (uid != 0 && Json.longAt(q, "UserId") != uid) continue;
                if (uid == 0 && (Json.intAt(q, "State") < 2 || Json.intAt(q, "IsPublic") != 1) && (u == null || Json.longAt(q, "UserId") != u.id)) continue;
                if (!state.isEmpty() && !state.equals("0") && !state.equals(Json.stringAt(q, "State"))) continue;
                all.add(0, q);
            }
            return LawyerWork.items(all, r.page("pageIndex"), r.size(10, "pageSize"));
        };
        s.on(37, "/question/questionlist", list);
        s.on(41, "/question/questionlist", list);
        s.on(40, "/question/lawyerquestionlist", r -> {
            Store.User l = r.lawyer();
            String state = r.stringAt("state", "");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject q : r.store.oldQuestions) {
                boolean mine = role(q, l.id) > 0;
                boolean open = Json.intAt(q, "State") == 2;
                if (!(mine || open)) continue;
                if (!state.isEmpty() && !state.equals("0") && !state.equals(Json.stringAt(q, "State"))) continue;
                all.add(0, q);
            }
            return LawyerWork.items(all, r.page("pageIndex"), r.size(10, "pageSize"));
        });
        s.on(42, "/question/changequestionstate", r -> {
            JsonObject q = question(r.store, r.longAt("questionId"));
            Store.User u = r.need();
            int to = r.intAt("state");
            if (Json.longAt(q, "UserId") != u.id && role(q, u.id) <= 0) throw new Reply.Fail("无权操作");
            q.addProperty("State", to);
            q.addProperty("ModifyDate", Json.now());
            if (to >= 5) q.addProperty("FinishDate", Json.now());
            return Reply.ok("true").msg("操作成功");
        });
        s.on(43, "/questionorder/receivequestion", r -> {
            Store.User l = r.lawyer();
            JsonObject q = question(r.store, r.longAt("questionId"));
            if (role(q, l.id) > 0) throw new Reply.Fail("您已接过此单");
            int lawyers = 0;
            for (JsonElement e : Json.arrayAt(q, "Users")) if (Json.intAt(e.getAsJsonObject(), "Role") != 3) lawyers++;
            if (Json.intAt(q, "State") < 2 || lawyers >= 2) throw new Reply.Fail("该问题不可接");
            q.getAsJsonArray("Users").add(Json.object("UserId", l.id, "Role", lawyers == 0 ? 1 : 2, "TrueName", l.name(), "Avatar", l.avatar()));
            q.addProperty("State", 3);
            r.store.message(Json.longAt(q, "UserId"), 4, Json.longAt(q, "QuestionId"), "律师已接单", l.name() + " 律师接了您的问题");
            return Reply.ok("true").msg("接单成功");
        });
        s.on(68, "/questioninfo/firstanswer", r -> {
            Store.User l = r.lawyer();
            JsonObject q = question(r.store, r.longAt("questionId"));
            if (role(q, l.id) <= 0) throw new Reply.Fail("请先接单");
            q.addProperty("FirstAnswerAccording", r.stringAt("firstAnswerAccording", ""));
            q.addProperty("FirstAnswerPrecase", r.stringAt("firstAnswerPrecase", ""));
            q.addProperty("FirstAnswerSuggest", r.stringAt("firstAnswerSuggest", ""));
            q.addProperty("FirstAnswerDatetime", Json.now());
            q.addProperty("IsFirstAnswered", 1);
            q.addProperty("State", 4);
            r.store.message(Json.longAt(q, "UserId"), 4, Json.longAt(q, "QuestionId"), "律师已解答", l.name() + " 律师解答了您的问题");
            return Reply.ok("true").msg("提交成功");
        });
        s.on(36, "/questioninfo/addquestioninfo", r -> {
            Store.User u = r.need();
            JsonObject q = question(r.store, r.longAt("questionId"));
            int role = Json.longAt(q, "UserId") == u.id ? 3 : role(q, u.id);
            if (role <= 0) throw new Reply.Fail("无权操作");
            q.getAsJsonArray("QuestionInfoList").add(Json.object("UserId", u.id, "Role", role, "Avatar", u.avatar(),
                    "TrueName", u.name(), "Content", r.stringAt("content", ""), "Image", r.stringAt("image", ""), "CreateDate", Json.now()));
            return Reply.ok("true").msg("提交成功");
        });
        s.on(44, "/question/assignmentshare", r -> {
            JsonObject q = ownQuestion(r);
            double ratio = r.doubleAt("ratio");
            q.addProperty("ShareRatio", String.valueOf(ratio));
            double money = Json.doubleAt(q, "Money");
            for (JsonElement e : Json.arrayAt(q, "Users")) {
                JsonObject x = e.getAsJsonObject();
                Store.User l = r.store.user(Json.longAt(x, "UserId"));
                if (l == null || Json.intAt(x, "Role") == 3) continue;
                double part = Json.intAt(x, "Role") == 1 ? money * ratio : money * (1 - ratio);
                if (part > 0 && Json.intAt(q, "IsPay") == 1) r.store.credit(l, part, 1, "问题赏金");
            }
            q.addProperty("State", 7);
            q.addProperty("FinishDate", Json.now());
            return Reply.ok("true").msg("分配成功");
        });
        s.on(69, "/questioninfo/evaluation", r -> {
            JsonObject q = ownQuestion(r);
            q.addProperty("EvaluateContent", r.stringAt("content", ""));
            q.addProperty("EvaluateDatetime", Json.now());
            return Reply.ok("true").msg("评价成功");
        });

        // ---- meetings
        s.on(54, "/meet/addmeet", r -> {
            Store.User u = r.need();
            Store.User l = r.store.user(r.longAt("lawyerId"));
            if (l == null || !l.isLawyer()) throw new Reply.Fail("律师不存在");
            JsonObject m = Json.object("MeetId", r.store.id(), "UserId", u.id, "LawyerId", l.id, "State", 1, "IsEvaluate", 0,
                    "IsUserRevoke", 0, "Money", Json.doubleAt(l.info, "MeetPrice"), "ModifyDate", Json.now(), "CreateDate", Json.now());
            editMeet(r, m);
            r.store.meets.add(m);
            r.store.message(l.id, 2, Json.longAt(m, "MeetId"), "新的会面邀请", u.name() + " 向您发起了会面邀请");
            return Reply.ok(items(List.of(meetView(r.store, m, u)))).msg("提交成功");
        });
        s.on(52, "/meet/updatemeet", r -> {
            Store.User u = r.need();
            JsonObject m = meet(r, r.longAt("meetId"));
            if (Json.longAt(m, "UserId") != u.id || Json.intAt(m, "State") > 1 && Json.intAt(m, "State") != -1) throw new Reply.Fail("不能修改");
            editMeet(r, m);
            m.addProperty("State", 1);
            return Reply.ok(items(List.of(meetView(r.store, m, u)))).msg("修改成功");
        });
        s.on(53, "/meet/deletemeet", r -> {
            JsonObject m = meet(r, r.longAt("meetId"));
            if (Json.intAt(m, "State") >= 2 && Json.intAt(m, "State") <= 4) throw new Reply.Fail("会面进行中，不能删除");
            r.store.meets.remove(m);
            return Reply.ok("true").msg("删除成功");
        });
        s.on(49, "/meet/revocationmeet", r -> revoke(r, meet(r, r.longAt("meetId")), 2, "MeetId"));
        s.on(51, "/meet/agreemeet", r -> {
            JsonObject m = lawyerStep(r, meet(r, r.longAt("meetId")), 1, 2, 2, "MeetId", "律师已同意会面，请付款");
            bill(r.store, m, "会面", "MeetId", "MciLawyerMeet_", "_MciLawyerMeet");
            return Reply.ok("true").msg("已同意");
        });
        s.on(50, "/meet/suremeet", r -> {
            lawyerStep(r, meet(r, r.longAt("meetId")), 3, 4, 2, "MeetId", "律师已确认会面");
            return Reply.ok("true").msg("已确认会面");
        });
        s.on(88, "/meet/surepay", r -> {
            release(r, meet(r, r.longAt("meetId")), 2, "MeetId", "会面收入");
            return Reply.ok("true").msg("确认成功");
        });
        s.on(63, "/meet/meetdetail", r -> meetView(r.store, meet(r, r.longAt("meetId")), r.user));
        s.on(55, "/meet/lawyermeetlist", r -> meetList(r, false));
        s.on(56, "/meet/meetlist", r -> meetList(r, true));

        // ---- engagements (legal work)
        s.on(73, "/legalwork/addlegalwork", r -> {
            Store.User u = r.need();
            Store.User l = r.store.user(r.longAt("lawyerId"));
            if (l == null || !l.isLawyer()) throw new Reply.Fail("律师不存在");
            JsonObject w = Json.object("LegalWorkId", r.store.id(), "UserId", u.id, "LawyerId", l.id, "State", 1, "IsEvaluate", 0,
                    "IsUserRevoke", 0, "CreateDate", Json.now(), "ModifyDate", Json.now());
            editWork(r, w);
            r.store.works.add(w);
            r.store.message(l.id, 5, Json.longAt(w, "LegalWorkId"), "新的委托", u.name() + " 向您发起了委托");
            return workView(r.store, w, u);
        });
        s.on(83, "/legalwork/updatelegalwork", r -> {
            Store.User u = r.need();
            JsonObject w = work(r, r.longAt("legalWorkId"));
            if (Json.longAt(w, "UserId") != u.id || Json.intAt(w, "State") > 1 && Json.intAt(w, "State") != -1) throw new Reply.Fail("不能修改");
            editWork(r, w);
            w.addProperty("State", 1);
            return workView(r.store, w, u);
        });
        s.on(84, "/legalwork/deletelegalwork", r -> {
            JsonObject w = work(r, r.longAt("legalWorkId"));
            if (Json.intAt(w, "State") >= 2 && Json.intAt(w, "State") <= 4) throw new Reply.Fail("委托进行中，不能删除");
            r.store.works.remove(w);
            return Reply.ok("true").msg("删除成功");
        });
        s.on(78, "/legalwork/revocationlegalwork", r -> revoke(r, work(r, r.longAt("legalWorkId")), 5, "LegalWorkId"));
        s.on(81, "/legalwork/agreelegalwork", r -> {
            JsonObject w = lawyerStep(r, work(r, r.longAt("legalWorkId")), 1, 2, 5, "LegalWorkId", "律师已接受委托，请付款");
            bill(r.store, w, "委托", "LegalWorkId", "MciLawyerLegalWork_", "_MciLawyerLegalWork");
            return Reply.ok("true").msg("已接受");
        });
        s.on(82, "/legalwork/finishlegalwork", r -> {
            lawyerStep(r, work(r, r.longAt("legalWorkId")), 3, 4, 5, "LegalWorkId", "律师已完成委托，请确认");
            return Reply.ok("true").msg("已完成");
        });
        s.on(89, "/legalwork/surepay", r -> {
            release(r, work(r, r.longAt("legalWorkId")), 5, "LegalWorkId", "委托收入");
            return Reply.ok("true").msg("确认成功");
        });
        s.on(85, "/legalwork/legalworkdetail", r -> workView(r.store, work(r, r.longAt("legalWorkId")), r.user));
        s.on(74, "/legalwork/userlegalwork", r -> workList(r, false));
        s.on(75, "/legalwork/lawyerlegalwork", r -> workList(r, true));

        // ---- ratings, messages, balance payment of the old services
        s.on(45, "/action/addaction", r -> {
            Store.User u = r.need();
            int type = r.intAt("type");
            long ref = r.longAt("refId");
            JsonObject target = type == 1 ? question(r.store, ref) : type == 2 ? meet(r, ref) : type == 5 ? work(r, ref) : null;
            if (target != null) {
                if (Json.longAt(target, "UserId") != u.id) throw new Reply.Fail("无权评价");
                target.addProperty("IsEvaluate", 1);
                if (type == 1) target.addProperty("State", 8);
            }
            for (String n : new String[]{"", "2"}) {
                long lawyer = r.longAt("lawyerId" + n);
                if (lawyer == 0) continue;
                r.store.actions.add(0, Json.object("ActionId", r.store.id(), "ActionType", 1, "ActionName", "评价", "ActionDate", Json.now(),
                        "Content", r.stringAt("content" + n, ""), "Score", Math.max(1, Math.min(5, r.intAt("score" + n, 5))), "UserId", u.id,
                        "LawyerId", lawyer, "RefId", ref, "RefUserId", lawyer, "Anonymity", false, "AuthorName", u.name(),
                        "HeadUrl", u.avatar(), "CommentType", String.valueOf(type), "IsLawyerReview", false, "OriginalTxt", "",
                        "Lawyer_type", "", "isHot", false, "UserInfo", r.store.publicUser(u)));
            }
            return Reply.ok("true").msg("评价成功");
        });
        s.on(46, "/message/addmessage", r -> {
            Store.User u = r.need();
            long to = r.longAt("toUserId");
            if (r.store.user(to) == null) throw new Reply.Fail("用户不存在");
            JsonObject m = r.intAt("type") == 2 ? meet(r, r.longAt("refId")) : r.intAt("type") == 5 ? work(r, r.longAt("refId")) : null;
            if (m != null && u.isLawyer()) m.addProperty("LawyerMessage", r.stringAt("content", ""));
            r.store.message(to, r.intAt("type"), r.longAt("refId"), u.name() + " 给您留言", r.stringAt("content", ""));
            return Reply.ok("true").msg("发送成功");
        });
        s.on(90, "/pay/lawyerpay", r -> {
            r.store.payByBalance(r.need(), r.stringAt("orderNum"));
            return Reply.ok("true").msg("支付成功");
        });
    }

    // ============================================================ old questions

    private static void editQuestion(Req r, JsonObject q) {
        String[][] keys = {{"lawyerType", "LawyerType"}, {"lawyerTypeName", "LawyerTypeName"},
                {"lawyerSecondType", "LawyerSecondType"}, {"lawyerSecondTypeName", "LawyerSecondTypeName"},
                {"province", "Province"}, {"city", "City"}, {"provinceId", "ProvinceId"}, {"cityId", "CityId"},
                {"description", "Description"}};
        for (String[] k : keys) if (r.in.has(k[0])) q.add(k[1], r.in.get(k[0]));
        q.addProperty("LawyerType", r.intAt("lawyerType"));
        q.addProperty("LawyerSecondType", r.intAt("lawyerSecondType"));
        q.addProperty("Money", r.doubleAt("money"));
        q.addProperty("QuestionName", Json.stringAt(q, "Description", ""));
        q.addProperty("ModifyDate", Json.now());
        JsonArray info = new JsonArray();
        for (JsonElement e : r.arrayAt("increaseInfo")) {
            JsonObject i = e.getAsJsonObject();
            info.add(Json.object("Content", Json.stringAt(i, "content", ""), "Image", Json.stringAt(i, "image", ""), "CreateDate", Json.now(),
                    "UserId", Json.longAt(q, "UserId"), "Role", 3));
        }
        if (info.size() > 0) q.add("QuestionInfoList", info);
        bill(r.store, q, "悬赏问题", "QuestionId", null, null);
    }

    private static JsonObject question(Store store, long id) {
        for (JsonObject q : store.oldQuestions) if (Json.longAt(q, "QuestionId") == id) return q;
        throw new Reply.Fail("问题不存在");
    }

    private static JsonObject ownQuestion(Req r) {
        JsonObject q = question(r.store, r.longAt("questionId"));
        if (Json.longAt(q, "UserId") != r.need().id) throw new Reply.Fail("不是您的问题");
        return q;
    }

    /** The role of a user in an old question: 1 answering lawyer, 2 second lawyer, 0 none. */
    private static int role(JsonObject q, long user) {
        for (JsonElement e : Json.arrayAt(q, "Users")) {
            JsonObject x = e.getAsJsonObject();
            if (Json.longAt(x, "UserId") == user && Json.intAt(x, "Role") != 3) return Json.intAt(x, "Role");
        }
        return 0;
    }

    // ============================================================ meetings and engagements

    /** A new order number for an object's Money (with the MD5 sign the pay screens check). */
    private static void bill(Store store, JsonObject o, String what, String idKey, String salt1, String salt2) {
        double money = Json.doubleAt(o, "Money");
        String old = Json.stringAt(o, "OrderNum");
        if (old != null) store.payables.remove(old);
        boolean question = idKey.equals("QuestionId");
        int type = question ? 1 : idKey.equals("MeetId") ? 2 : 4;
        Store.Payable p = store.payable(type, what, money, Json.longAt(o, "UserId"), () -> {
            o.addProperty("IsPay", 1);
            o.addProperty("State", question ? 2 : 3);
            o.addProperty("ModifyDate", Json.now());
            if (!question) store.message(Json.longAt(o, "LawyerId"), idKey.equals("MeetId") ? 2 : 5, Json.longAt(o, idKey), "用户已付款", what + "已付款");
        });
        o.addProperty("OrderNum", p.no);
        if (salt1 != null) o.addProperty("SignMoney", md5(salt1 + String.format("%.2f", money) + salt2 + p.no));
        if (question && money <= 0) store.payExternal(p.no, "free");
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject lawyerStep(Req r, JsonObject o, int from, int to, int msgType, String idKey, String text) {
        Store.User l = r.lawyer();
        if (Json.longAt(o, "LawyerId") != l.id) throw new Reply.Fail("无权操作");
        if (Json.intAt(o, "State") != from) throw new Reply.Fail("当前状态不能操作");
        o.addProperty("State", to);
        o.addProperty("ModifyDate", Json.now());
        r.store.message(Json.longAt(o, "UserId"), msgType, Json.longAt(o, idKey), text, text);
        return o;
    }

    private static Object revoke(Req r, JsonObject o, int msgType, String idKey) {
        Store.User u = r.need();
        boolean user = Json.longAt(o, "UserId") == u.id;
        if (!user && Json.longAt(o, "LawyerId") != u.id) throw new Reply.Fail("无权操作");
        if (Json.intAt(o, "State") >= 3) throw new Reply.Fail("已付款，不能取消");
        o.addProperty("State", -1);
        o.addProperty("RevokeReason", r.stringAt("reason", ""));
        o.addProperty("IsUserRevoke", user ? 1 : 0);
        o.addProperty("ModifyDate", Json.now());
        r.store.message(user ? Json.longAt(o, "LawyerId") : Json.longAt(o, "UserId"), msgType, Json.longAt(o, idKey), user ? "用户已取消" : "律师已拒绝", r.stringAt("reason", ""));
        return Reply.ok("true").msg("操作成功");
    }

    /** The user releases the payment to the lawyer. */
    private static void release(Req r, JsonObject o, int msgType, String idKey, String what) {
        Store.User u = r.need();
        if (Json.longAt(o, "UserId") != u.id) throw new Reply.Fail("无权操作");
        if (Json.intAt(o, "State") != 4 && Json.intAt(o, "State") != 3) throw new Reply.Fail("当前状态不能确认");
        o.addProperty("State", 5);
        o.addProperty("ModifyDate", Json.now());
        Store.User l = r.store.user(Json.longAt(o, "LawyerId"));
        if (l != null && Json.doubleAt(o, "Money") > 0) r.store.credit(l, Json.doubleAt(o, "Money"), msgType == 2 ? 2 : 4, what);
        r.store.message(Json.longAt(o, "LawyerId"), msgType, Json.longAt(o, idKey), "用户已确认付款", what + " ¥" + Json.doubleAt(o, "Money"));
    }

    private static void editMeet(Req r, JsonObject m) {
        m.addProperty("Description", r.stringAt("description", Json.stringAt(m, "Description", "")));
        m.addProperty("MeetDate", r.stringAt("meetDate", Json.stringAt(m, "MeetDate", "")));
        m.addProperty("MeetAddress", r.stringAt("meetAddress", Json.stringAt(m, "MeetAddress", "")));
        m.addProperty("ModifyDate", Json.now());
    }

    private static JsonObject meet(Req r, long id) {
        for (JsonObject m : r.store.meets) if (Json.longAt(m, "MeetId") == id) return m;
        throw new Reply.Fail("会面不存在");
    }

    /** MeetBody as one party sees it: the other party's name, avatar and phone. */
    private static JsonObject meetView(Store store, JsonObject m, Store.User viewer) {
        JsonObject v = m.deepCopy();
        v.remove("CreateDate");
        Store.User l = store.user(Json.longAt(m, "LawyerId"));
        Store.User other = viewer != null && viewer.id == Json.longAt(m, "LawyerId") ? store.user(Json.longAt(m, "UserId")) : l;
        party(v, other);
        if (l != null) {
            JsonObject li = l.lawyerInfo();
            v.addProperty("LawyerTypeName", Json.stringAt(li, "ProfessionFieldName1", ""));
            v.addProperty("LawyerType2Name", Json.stringAt(li, "ProfessionFieldName2", ""));
            v.addProperty("Motto", Json.stringAt(l.info, "Motto", ""));
            v.addProperty("MeetTime", Json.stringAt(l.info, "MeetTime", ""));
        }
        return v;
    }

    private static void party(JsonObject v, Store.User other) {
        v.addProperty("TrueName", other == null ? "" : other.name());
        v.addProperty("Avatar", other == null ? "" : other.avatar());
        v.addProperty("PhoneNum", other == null ? "" : other.phone());
        v.addProperty("Sex", other == null ? -1 : Json.intAt(other.info, "Sex"));
        v.addProperty("City", other == null ? "" : Json.stringAt(other.info, "City", ""));
    }

    private static Object meetList(Req r, boolean asUser) {
        Store.User u = r.need();
        String state = r.stringAt("state", "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : r.store.meets) {
            if (Json.longAt(m, asUser ? "UserId" : "LawyerId") != u.id) continue;
            if (!state.isEmpty() && !state.equals("0") && !state.equals(Json.stringAt(m, "State"))) continue;
            all.add(0, meetView(r.store, m, u));
        }
        return LawyerWork.items(all, r.page("pageIndex"), r.size(10, "pageSize"));
    }

    private static JsonObject items(List<JsonObject> rows) {
        return LawyerWork.items(rows, 1, Math.max(1, rows.size()));
    }

    private static void editWork(Req r, JsonObject w) {
        w.addProperty("Stage", r.intAt("stage", Json.intAt(w, "Stage")));
        w.addProperty("Description", r.stringAt("description", Json.stringAt(w, "Description", "")));
        w.addProperty("Money", r.doubleAt("money"));
        w.addProperty("ModifyDate", Json.now());
    }

    private static JsonObject work(Req r, long id) {
        for (JsonObject w : r.store.works) if (Json.longAt(w, "LegalWorkId") == id) return w;
        throw new Reply.Fail("委托不存在");
    }

    /** LegalWorkBody as one party sees it. */
    private static JsonObject workView(Store store, JsonObject w, Store.User viewer) {
        JsonObject v = w.deepCopy();
        Store.User l = store.user(Json.longAt(w, "LawyerId"));
        party(v, viewer != null && viewer.id == Json.longAt(w, "LawyerId") ? store.user(Json.longAt(w, "UserId")) : l);
        if (l != null) {
            v.addProperty("LawyerType", Json.stringAt(l.lawyerInfo(), "ProfessionCode1", ""));
            v.addProperty("LawyerTypeName", Json.stringAt(l.lawyerInfo(), "ProfessionFieldName1", ""));
        }
        return v;
    }

    private static Object workList(Req r, boolean asLawyer) {
        Store.User u = r.need();
        String state = r.stringAt("state", ""), stage = r.stringAt("stage", "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject w : r.store.works) {
            if (Json.longAt(w, asLawyer ? "LawyerId" : "UserId") != u.id) continue;
            if (!state.isEmpty() && !state.equals("0") && !state.equals(Json.stringAt(w, "State"))) continue;
            if (!stage.isEmpty() && !stage.equals("0") && !stage.equals(Json.stringAt(w, "Stage"))) continue;
            all.add(0, workView(r.store, w, u));
        }
        return LawyerWork.items(all, r.page("pageIndex"), r.size(10, "pageSize"));
    }
}
