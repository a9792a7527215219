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
            JsonObject q = J.o("QuestionId", r.st.id(), "UserId", u.id, "State", 1, "IsPay", 0, "IsPublic", 1,
                    "CreateDate", J.now(), "TrueName", u.name(), "Avatar", u.avatar(), "PhoneNum", u.phone(),
                    "Users", J.arr(List.of(J.o("UserId", u.id, "Role", 3, "TrueName", u.name(), "Avatar", u.avatar()))),
                    "QuestionAnswerList", new JsonArray(), "QuestionInfoList", new JsonArray(), "Keywords", new JsonArray());
            editQuestion(r, q);
            r.st.oldQuestions.add(q);
            return Reply.ok(q).msg("提交成功");
        });
        s.on(34, "/question/updatequestion", r -> {
            JsonObject q = ownQuestion(r);
            if (J.i(q, "State") > 1) throw new Reply.Fail("问题已发布，不能修改");
            editQuestion(r, q);
            return Reply.ok(q).msg("修改成功");
        });
        s.on(32, "/question/questiondetail", r -> question(r.st, r.l("questionId")));
        s.on(35, "/question/deletequestion", r -> {
            JsonObject q = ownQuestion(r);
            if (J.i(q, "State") >= 2 && J.i(q, "State") <= 6) throw new Reply.Fail("问题进行中，不能删除");
            r.st.oldQuestions.remove(q);
            return Reply.ok("true").msg("删除成功");
        });
        StubServer.Handler list = r -> {
            Store.User u = r.user;
            long uid = r.l("userId");
            String state = r.s("state", "");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject q : r.st.oldQuestions) {
                if (uid != 0 && J.l(q, "UserId") != uid) continue;
                if (uid == 0 && (J.i(q, "State") < 2 || J.i(q, "IsPublic") != 1) && (u == null || J.l(q, "UserId") != u.id)) continue;
                if (!state.isEmpty() && !state.equals("0") && !state.equals(J.s(q, "State"))) continue;
                all.add(0, q);
            }
            return LawyerWork.items(all, r.page("pageIndex"), r.size(10, "pageSize"));
        };
        s.on(37, "/question/questionlist", list);
        s.on(41, "/question/questionlist", list);
        s.on(40, "/question/lawyerquestionlist", r -> {
            Store.User l = r.lawyer();
            String state = r.s("state", "");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject q : r.st.oldQuestions) {
                boolean mine = role(q, l.id) > 0;
                boolean open = J.i(q, "State") == 2;
                if (!(mine || open)) continue;
                if (!state.isEmpty() && !state.equals("0") && !state.equals(J.s(q, "State"))) continue;
                all.add(0, q);
            }
            return LawyerWork.items(all, r.page("pageIndex"), r.size(10, "pageSize"));
        });
        s.on(42, "/question/changequestionstate", r -> {
            JsonObject q = question(r.st, r.l("questionId"));
            Store.User u = r.need();
            int to = r.i("state");
            if (J.l(q, "UserId") != u.id && role(q, u.id) <= 0) throw new Reply.Fail("无权操作");
            q.addProperty("State", to);
            q.addProperty("ModifyDate", J.now());
            if (to >= 5) q.addProperty("FinishDate", J.now());
            return Reply.ok("true").msg("操作成功");
        });
        s.on(43, "/questionorder/receivequestion", r -> {
            Store.User l = r.lawyer();
            JsonObject q = question(r.st, r.l("questionId"));
            if (role(q, l.id) > 0) throw new Reply.Fail("您已接过此单");
            int lawyers = 0;
            for (JsonElement e : J.ar(q, "Users")) if (J.i(e.getAsJsonObject(), "Role") != 3) lawyers++;
            if (J.i(q, "State") < 2 || lawyers >= 2) throw new Reply.Fail("该问题不可接");
            q.getAsJsonArray("Users").add(J.o("UserId", l.id, "Role", lawyers == 0 ? 1 : 2, "TrueName", l.name(), "Avatar", l.avatar()));
            q.addProperty("State", 3);
            r.st.message(J.l(q, "UserId"), 4, J.l(q, "QuestionId"), "律师已接单", l.name() + " 律师接了您的问题");
            return Reply.ok("true").msg("接单成功");
        });
        s.on(68, "/questioninfo/firstanswer", r -> {
            Store.User l = r.lawyer();
            JsonObject q = question(r.st, r.l("questionId"));
            if (role(q, l.id) <= 0) throw new Reply.Fail("请先接单");
            q.addProperty("FirstAnswerAccording", r.s("firstAnswerAccording", ""));
            q.addProperty("FirstAnswerPrecase", r.s("firstAnswerPrecase", ""));
            q.addProperty("FirstAnswerSuggest", r.s("firstAnswerSuggest", ""));
            q.addProperty("FirstAnswerDatetime", J.now());
            q.addProperty("IsFirstAnswered", 1);
            q.addProperty("State", 4);
            r.st.message(J.l(q, "UserId"), 4, J.l(q, "QuestionId"), "律师已解答", l.name() + " 律师解答了您的问题");
            return Reply.ok("true").msg("提交成功");
        });
        s.on(36, "/questioninfo/addquestioninfo", r -> {
            Store.User u = r.need();
            JsonObject q = question(r.st, r.l("questionId"));
            int role = J.l(q, "UserId") == u.id ? 3 : role(q, u.id);
            if (role <= 0) throw new Reply.Fail("无权操作");
            q.getAsJsonArray("QuestionInfoList").add(J.o("UserId", u.id, "Role", role, "Avatar", u.avatar(),
                    "TrueName", u.name(), "Content", r.s("content", ""), "Image", r.s("image", ""), "CreateDate", J.now()));
            return Reply.ok("true").msg("提交成功");
        });
        s.on(44, "/question/assignmentshare", r -> {
            JsonObject q = ownQuestion(r);
            double ratio = r.d("ratio");
            q.addProperty("ShareRatio", String.valueOf(ratio));
            double money = J.d(q, "Money");
            for (JsonElement e : J.ar(q, "Users")) {
                JsonObject x = e.getAsJsonObject();
                Store.User l = r.st.user(J.l(x, "UserId"));
                if (l == null || J.i(x, "Role") == 3) continue;
                double part = J.i(x, "Role") == 1 ? money * ratio : money * (1 - ratio);
                if (part > 0 && J.i(q, "IsPay") == 1) r.st.credit(l, part, 1, "问题赏金");
            }
            q.addProperty("State", 7);
            q.addProperty("FinishDate", J.now());
            return Reply.ok("true").msg("分配成功");
        });
        s.on(69, "/questioninfo/evaluation", r -> {
            JsonObject q = ownQuestion(r);
            q.addProperty("EvaluateContent", r.s("content", ""));
            q.addProperty("EvaluateDatetime", J.now());
            return Reply.ok("true").msg("评价成功");
        });

        // ---- meetings
        s.on(54, "/meet/addmeet", r -> {
            Store.User u = r.need();
            Store.User l = r.st.user(r.l("lawyerId"));
            if (l == null || !l.isLawyer()) throw new Reply.Fail("律师不存在");
            JsonObject m = J.o("MeetId", r.st.id(), "UserId", u.id, "LawyerId", l.id, "State", 1, "IsEvaluate", 0,
                    "IsUserRevoke", 0, "Money", J.d(l.info, "MeetPrice"), "ModifyDate", J.now(), "CreateDate", J.now());
            editMeet(r, m);
            r.st.meets.add(m);
            r.st.message(l.id, 2, J.l(m, "MeetId"), "新的会面邀请", u.name() + " 向您发起了会面邀请");
            return Reply.ok(items(List.of(meetView(r.st, m, u)))).msg("提交成功");
        });
        s.on(52, "/meet/updatemeet", r -> {
            Store.User u = r.need();
            JsonObject m = meet(r, r.l("meetId"));
            if (J.l(m, "UserId") != u.id || J.i(m, "State") > 1 && J.i(m, "State") != -1) throw new Reply.Fail("不能修改");
            editMeet(r, m);
            m.addProperty("State", 1);
            return Reply.ok(items(List.of(meetView(r.st, m, u)))).msg("修改成功");
        });
        s.on(53, "/meet/deletemeet", r -> {
            JsonObject m = meet(r, r.l("meetId"));
            if (J.i(m, "State") >= 2 && J.i(m, "State") <= 4) throw new Reply.Fail("会面进行中，不能删除");
            r.st.meets.remove(m);
            return Reply.ok("true").msg("删除成功");
        });
        s.on(49, "/meet/revocationmeet", r -> revoke(r, meet(r, r.l("meetId")), 2, "MeetId"));
        s.on(51, "/meet/agreemeet", r -> {
            JsonObject m = lawyerStep(r, meet(r, r.l("meetId")), 1, 2, 2, "MeetId", "律师已同意会面，请付款");
            bill(r.st, m, "会面", "MeetId", "MciLawyerMeet_", "_MciLawyerMeet");
            return Reply.ok("true").msg("已同意");
        });
        s.on(50, "/meet/suremeet", r -> {
            lawyerStep(r, meet(r, r.l("meetId")), 3, 4, 2, "MeetId", "律师已确认会面");
            return Reply.ok("true").msg("已确认会面");
        });
        s.on(88, "/meet/surepay", r -> {
            release(r, meet(r, r.l("meetId")), 2, "MeetId", "会面收入");
            return Reply.ok("true").msg("确认成功");
        });
        s.on(63, "/meet/meetdetail", r -> meetView(r.st, meet(r, r.l("meetId")), r.user));
        s.on(55, "/meet/lawyermeetlist", r -> meetList(r, false));
        s.on(56, "/meet/meetlist", r -> meetList(r, true));

        // ---- engagements (legal work)
        s.on(73, "/legalwork/addlegalwork", r -> {
            Store.User u = r.need();
            Store.User l = r.st.user(r.l("lawyerId"));
            if (l == null || !l.isLawyer()) throw new Reply.Fail("律师不存在");
            JsonObject w = J.o("LegalWorkId", r.st.id(), "UserId", u.id, "LawyerId", l.id, "State", 1, "IsEvaluate", 0,
                    "IsUserRevoke", 0, "CreateDate", J.now(), "ModifyDate", J.now());
            editWork(r, w);
            r.st.works.add(w);
            r.st.message(l.id, 5, J.l(w, "LegalWorkId"), "新的委托", u.name() + " 向您发起了委托");
            return workView(r.st, w, u);
        });
        s.on(83, "/legalwork/updatelegalwork", r -> {
            Store.User u = r.need();
            JsonObject w = work(r, r.l("legalWorkId"));
            if (J.l(w, "UserId") != u.id || J.i(w, "State") > 1 && J.i(w, "State") != -1) throw new Reply.Fail("不能修改");
            editWork(r, w);
            w.addProperty("State", 1);
            return workView(r.st, w, u);
        });
        s.on(84, "/legalwork/deletelegalwork", r -> {
            JsonObject w = work(r, r.l("legalWorkId"));
            if (J.i(w, "State") >= 2 && J.i(w, "State") <= 4) throw new Reply.Fail("委托进行中，不能删除");
            r.st.works.remove(w);
            return Reply.ok("true").msg("删除成功");
        });
        s.on(78, "/legalwork/revocationlegalwork", r -> revoke(r, work(r, r.l("legalWorkId")), 5, "LegalWorkId"));
        s.on(81, "/legalwork/agreelegalwork", r -> {
            JsonObject w = lawyerStep(r, work(r, r.l("legalWorkId")), 1, 2, 5, "LegalWorkId", "律师已接受委托，请付款");
            bill(r.st, w, "委托", "LegalWorkId", "MciLawyerLegalWork_", "_MciLawyerLegalWork");
            return Reply.ok("true").msg("已接受");
        });
        s.on(82, "/legalwork/finishlegalwork", r -> {
            lawyerStep(r, work(r, r.l("legalWorkId")), 3, 4, 5, "LegalWorkId", "律师已完成委托，请确认");
            return Reply.ok("true").msg("已完成");
        });
        s.on(89, "/legalwork/surepay", r -> {
            release(r, work(r, r.l("legalWorkId")), 5, "LegalWorkId", "委托收入");
            return Reply.ok("true").msg("确认成功");
        });
        s.on(85, "/legalwork/legalworkdetail", r -> workView(r.st, work(r, r.l("legalWorkId")), r.user));
        s.on(74, "/legalwork/userlegalwork", r -> workList(r, false));
        s.on(75, "/legalwork/lawyerlegalwork", r -> workList(r, true));

        // ---- ratings, messages, balance payment of the old services
        s.on(45, "/action/addaction", r -> {
            Store.User u = r.need();
            int type = r.i("type");
            long ref = r.l("refId");
            JsonObject target = type == 1 ? question(r.st, ref) : type == 2 ? meet(r, ref) : type == 5 ? work(r, ref) : null;
            if (target != null) {
                if (J.l(target, "UserId") != u.id) throw new Reply.Fail("无权评价");
                target.addProperty("IsEvaluate", 1);
                if (type == 1) target.addProperty("State", 8);
            }
            for (String n : new String[]{"", "2"}) {
                long lawyer = r.l("lawyerId" + n);
                if (lawyer == 0) continue;
                r.st.actions.add(0, J.o("ActionId", r.st.id(), "ActionType", 1, "ActionName", "评价", "ActionDate", J.now(),
                        "Content", r.s("content" + n, ""), "Score", Math.max(1, Math.min(5, r.i("score" + n, 5))), "UserId", u.id,
                        "LawyerId", lawyer, "RefId", ref, "RefUserId", lawyer, "Anonymity", false, "AuthorName", u.name(),
                        "HeadUrl", u.avatar(), "CommentType", String.valueOf(type), "IsLawyerReview", false, "OriginalTxt", "",
                        "Lawyer_type", "", "isHot", false, "UserInfo", r.st.publicUser(u)));
            }
            return Reply.ok("true").msg("评价成功");
        });
        s.on(46, "/message/addmessage", r -> {
            Store.User u = r.need();
            long to = r.l("toUserId");
            if (r.st.user(to) == null) throw new Reply.Fail("用户不存在");
            JsonObject m = r.i("type") == 2 ? meet(r, r.l("refId")) : r.i("type") == 5 ? work(r, r.l("refId")) : null;
            if (m != null && u.isLawyer()) m.addProperty("LawyerMessage", r.s("content", ""));
            r.st.message(to, r.i("type"), r.l("refId"), u.name() + " 给您留言", r.s("content", ""));
            return Reply.ok("true").msg("发送成功");
        });
        s.on(90, "/pay/lawyerpay", r -> {
            r.st.payByBalance(r.need(), r.s("orderNum"));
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
        q.addProperty("LawyerType", r.i("lawyerType"));
        q.addProperty("LawyerSecondType", r.i("lawyerSecondType"));
        q.addProperty("Money", r.d("money"));
        q.addProperty("QuestionName", J.s(q, "Description", ""));
        q.addProperty("ModifyDate", J.now());
        JsonArray info = new JsonArray();
        for (JsonElement e : r.arr("increaseInfo")) {
            JsonObject i = e.getAsJsonObject();
            info.add(J.o("Content", J.s(i, "content", ""), "Image", J.s(i, "image", ""), "CreateDate", J.now(),
                    "UserId", J.l(q, "UserId"), "Role", 3));
        }
        if (info.size() > 0) q.add("QuestionInfoList", info);
        bill(r.st, q, "悬赏问题", "QuestionId", null, null);
    }

    private static JsonObject question(Store st, long id) {
        for (JsonObject q : st.oldQuestions) if (J.l(q, "QuestionId") == id) return q;
        throw new Reply.Fail("问题不存在");
    }

    private static JsonObject ownQuestion(Req r) {
        JsonObject q = question(r.st, r.l("questionId"));
        if (J.l(q, "UserId") != r.need().id) throw new Reply.Fail("不是您的问题");
        return q;
    }

    /** The role of a user in an old question: 1 answering lawyer, 2 second lawyer, 0 none. */
    private static int role(JsonObject q, long user) {
        for (JsonElement e : J.ar(q, "Users")) {
            JsonObject x = e.getAsJsonObject();
            if (J.l(x, "UserId") == user && J.i(x, "Role") != 3) return J.i(x, "Role");
        }
        return 0;
    }

    // ============================================================ meetings and engagements

    /** A new order number for an object's Money (with the MD5 sign the pay screens check). */
    private static void bill(Store st, JsonObject o, String what, String idKey, String salt1, String salt2) {
        double money = J.d(o, "Money");
        String old = J.s(o, "OrderNum");
        if (old != null) st.payables.remove(old);
        boolean question = idKey.equals("QuestionId");
        int type = question ? 1 : idKey.equals("MeetId") ? 2 : 4;
        Store.Payable p = st.payable(type, what, money, J.l(o, "UserId"), () -> {
            o.addProperty("IsPay", 1);
            o.addProperty("State", question ? 2 : 3);
            o.addProperty("ModifyDate", J.now());
            if (!question) st.message(J.l(o, "LawyerId"), idKey.equals("MeetId") ? 2 : 5, J.l(o, idKey), "用户已付款", what + "已付款");
        });
        o.addProperty("OrderNum", p.no);
        if (salt1 != null) o.addProperty("SignMoney", md5(salt1 + String.format("%.2f", money) + salt2 + p.no));
        if (question && money <= 0) st.payExternal(p.no, "free");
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
        if (J.l(o, "LawyerId") != l.id) throw new Reply.Fail("无权操作");
        if (J.i(o, "State") != from) throw new Reply.Fail("当前状态不能操作");
        o.addProperty("State", to);
        o.addProperty("ModifyDate", J.now());
        r.st.message(J.l(o, "UserId"), msgType, J.l(o, idKey), text, text);
        return o;
    }

    private static Object revoke(Req r, JsonObject o, int msgType, String idKey) {
        Store.User u = r.need();
        boolean user = J.l(o, "UserId") == u.id;
        if (!user && J.l(o, "LawyerId") != u.id) throw new Reply.Fail("无权操作");
        if (J.i(o, "State") >= 3) throw new Reply.Fail("已付款，不能取消");
        o.addProperty("State", -1);
        o.addProperty("RevokeReason", r.s("reason", ""));
        o.addProperty("IsUserRevoke", user ? 1 : 0);
        o.addProperty("ModifyDate", J.now());
        r.st.message(user ? J.l(o, "LawyerId") : J.l(o, "UserId"), msgType, J.l(o, idKey), user ? "用户已取消" : "律师已拒绝", r.s("reason", ""));
        return Reply.ok("true").msg("操作成功");
    }

    /** The user releases the payment to the lawyer. */
    private static void release(Req r, JsonObject o, int msgType, String idKey, String what) {
        Store.User u = r.need();
        if (J.l(o, "UserId") != u.id) throw new Reply.Fail("无权操作");
        if (J.i(o, "State") != 4 && J.i(o, "State") != 3) throw new Reply.Fail("当前状态不能确认");
        o.addProperty("State", 5);
        o.addProperty("ModifyDate", J.now());
        Store.User l = r.st.user(J.l(o, "LawyerId"));
        if (l != null && J.d(o, "Money") > 0) r.st.credit(l, J.d(o, "Money"), msgType == 2 ? 2 : 4, what);
        r.st.message(J.l(o, "LawyerId"), msgType, J.l(o, idKey), "用户已确认付款", what + " ¥" + J.d(o, "Money"));
    }

    private static void editMeet(Req r, JsonObject m) {
        m.addProperty("Description", r.s("description", J.s(m, "Description", "")));
        m.addProperty("MeetDate", r.s("meetDate", J.s(m, "MeetDate", "")));
        m.addProperty("MeetAddress", r.s("meetAddress", J.s(m, "MeetAddress", "")));
        m.addProperty("ModifyDate", J.now());
    }

    private static JsonObject meet(Req r, long id) {
        for (JsonObject m : r.st.meets) if (J.l(m, "MeetId") == id) return m;
        throw new Reply.Fail("会面不存在");
    }

    /** MeetBody as one party sees it: the other party's name, avatar and phone. */
    private static JsonObject meetView(Store st, JsonObject m, Store.User viewer) {
        JsonObject v = m.deepCopy();
        v.remove("CreateDate");
        Store.User l = st.user(J.l(m, "LawyerId"));
        Store.User other = viewer != null && viewer.id == J.l(m, "LawyerId") ? st.user(J.l(m, "UserId")) : l;
        party(v, other);
        if (l != null) {
            JsonObject li = l.lawyerInfo();
            v.addProperty("LawyerTypeName", J.s(li, "ProfessionFieldName1", ""));
            v.addProperty("LawyerType2Name", J.s(li, "ProfessionFieldName2", ""));
            v.addProperty("Motto", J.s(l.info, "Motto", ""));
            v.addProperty("MeetTime", J.s(l.info, "MeetTime", ""));
        }
        return v;
    }

    private static void party(JsonObject v, Store.User other) {
        v.addProperty("TrueName", other == null ? "" : other.name());
        v.addProperty("Avatar", other == null ? "" : other.avatar());
        v.addProperty("PhoneNum", other == null ? "" : other.phone());
        v.addProperty("Sex", other == null ? -1 : J.i(other.info, "Sex"));
        v.addProperty("City", other == null ? "" : J.s(other.info, "City", ""));
    }

    private static Object meetList(Req r, boolean asUser) {
        Store.User u = r.need();
        String state = r.s("state", "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : r.st.meets) {
            if (J.l(m, asUser ? "UserId" : "LawyerId") != u.id) continue;
            if (!state.isEmpty() && !state.equals("0") && !state.equals(J.s(m, "State"))) continue;
            all.add(0, meetView(r.st, m, u));
        }
        return LawyerWork.items(all, r.page("pageIndex"), r.size(10, "pageSize"));
    }

    private static JsonObject items(List<JsonObject> rows) {
        return LawyerWork.items(rows, 1, Math.max(1, rows.size()));
    }

    private static void editWork(Req r, JsonObject w) {
        w.addProperty("Stage", r.i("stage", J.i(w, "Stage")));
        w.addProperty("Description", r.s("description", J.s(w, "Description", "")));
        w.addProperty("Money", r.d("money"));
        w.addProperty("ModifyDate", J.now());
    }

    private static JsonObject work(Req r, long id) {
        for (JsonObject w : r.st.works) if (J.l(w, "LegalWorkId") == id) return w;
        throw new Reply.Fail("委托不存在");
    }

    /** LegalWorkBody as one party sees it. */
    private static JsonObject workView(Store st, JsonObject w, Store.User viewer) {
        JsonObject v = w.deepCopy();
        Store.User l = st.user(J.l(w, "LawyerId"));
        party(v, viewer != null && viewer.id == J.l(w, "LawyerId") ? st.user(J.l(w, "UserId")) : l);
        if (l != null) {
            v.addProperty("LawyerType", J.s(l.lawyerInfo(), "ProfessionCode1", ""));
            v.addProperty("LawyerTypeName", J.s(l.lawyerInfo(), "ProfessionFieldName1", ""));
        }
        return v;
    }

    private static Object workList(Req r, boolean asLawyer) {
        Store.User u = r.need();
        String state = r.s("state", ""), stage = r.s("stage", "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject w : r.st.works) {
            if (J.l(w, asLawyer ? "LawyerId" : "UserId") != u.id) continue;
            if (!state.isEmpty() && !state.equals("0") && !state.equals(J.s(w, "State"))) continue;
            if (!stage.isEmpty() && !stage.equals("0") && !stage.equals(J.s(w, "Stage"))) continue;
            all.add(0, workView(r.st, w, u));
        }
        return LawyerWork.items(all, r.page("pageIndex"), r.size(10, "pageSize"));
    }
}
