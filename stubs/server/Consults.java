package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Consultations of the stand-in for the app's server: text questions, phone and document orders,
 * lawyers' letters; their payment, grabbing, answers, offers, confirmation, bonus split, rating,
 * cancelling, and the lists and the case bank made from them.
 */
final class Consults {
    static final int TEXT = 1, LETTER = 3, PHONE = 17, DOC = 19;
    /** Free follow-ups a user has per answering lawyer. */
    private static final int FOLLOW_UPS = 3;

    private Consults() {}

    static void register(StubServer s) {
        // ---- text questions
        s.on(97, "/advice/create_question", r -> createText(r, r.need()));
        s.on(98, "/advice/update_question", r -> {
            Store.User u = r.need();
            Store.Order o = mine(r, u, r.l("questionId"));
            if (o.state > 1) throw new Reply.Fail("订单已支付，不能修改");
            fillText(r, o);
            return added(r.st, o);
        });
        s.on(227, "/advice/create_question_app", r -> {
            Store.User u = guest(r);
            Store.Order o = newOrder(r.st, TEXT, u);
            fillText(r, o);
            o.typeCode = r.s("typeCodeByuser", o.typeCode);
            o.lawyerId = r.l("lawyerID");
            o.price = r.d("price");
            bill(r.st, o);
            JsonObject res = added(r.st, o);
            res.add("LoginUserInfo", r.st.account(u));
            return res;
        });
        s.on(99, "/advice/set_price", r -> {
            Store.User u = r.need();
            Store.Order o = mine(r, u, r.l("questionId"));
            if (o.state > 1) throw new Reply.Fail("订单已支付");
            if (r.d("price") < 0) throw new Reply.Fail("金额不正确");
            o.price = r.d("price");
            o.isPublicPrice = r.b("isPublicPrice");
            bill(r.st, o);
            return Reply.ok(o.orderNo).msg(o.state == 2 ? "提交成功" : "请支付");
        });
        s.on(100, "/advice/paybyAdvisor", r -> {
            Store.User u = r.need();
            Store.Order o = mine(r, u, r.l("questionId"));
            if (o.state > 1) throw new Reply.Fail("订单已支付");
            if (u.adviserCount <= 0) throw new Reply.Fail("您的法律顾问次数已用完");
            u.adviserCount--;
            paid(r.st, o);
            return Reply.ok("true").msg("提交成功");
        });
        s.on(121, "/advice/GetAdvisorCount", r -> r.need().adviserCount);
        s.on(101, "/advice/get_match_lawyer_list", r -> {
            Store.Order o = mine(r, r.need(), r.l("questionId"));
            List<Store.User> ls = LawyerWork.search(r.st, o.typeCode, "", "");
            if (ls.isEmpty()) ls = r.st.lawyers();
            List<JsonObject> out = new ArrayList<>();
            for (Store.User l : ls.subList(0, Math.min(ls.size(), Math.max(1, r.i("count", 5))))) {
                JsonObject b = r.st.lawyerBean(l);
                out.add(J.o("lawyer_id", l.id, "user_id", l.id, "avatar", l.avatar(), "lawyer_name", J.s(b, "lawyer_name"),
                        "first_profession", J.s(b, "first_profession"), "first_profession_code", J.s(b, "first_profession_code"),
                        "second_profession", J.s(b, "second_profession"), "second_profession_code", J.s(b, "second_profession_code"),
                        "solve_question_avg_mins", J.i(b, "solve_question_avg_mins"), "solve_question_count", J.i(b, "solve_question_count")));
            }
            return out;
        });
        s.on(102, "/advice/invite_lawyer", r -> {
            Store.Order o = mine(r, r.need(), r.l("questionId"));
            Store.User l = r.st.user(r.l("lawyerUserId"));
            if (l == null || !l.isLawyer()) throw new Reply.Fail("律师不存在");
            if (!o.grabs.isEmpty()) throw new Reply.Fail("已有律师接单");
            o.lawyerId = l.id;
            r.st.message(l.id, msgType(o), o.id, "咨询邀请", "用户邀请您解答咨询：" + brief(o));
            return Reply.ok("true").msg("邀请成功");
        });
        s.on(105, "/advice/get_info", r -> {
            Store.Order o = found(r.st, r.l("question_id"));
            return textDetail(r.st, o, r.user);
        });
        s.on(108, "/uc/grab", answered(Consults::grab));
        s.on(110, "/advice/reply", answered(r -> {
            Store.User l = r.lawyer();
            Store.Order o = found(r.st, r.l("id"));
            Store.Grab g = o.grab(l.id);
            if (g == null) throw new Reply.Fail("请先抢单");
            if (o.state < 3 || o.state > 4) throw new Reply.Fail("当前状态不能解答");
            if (J.empty(r.s("reply_content"))) throw new Reply.Fail("请填写解答内容");
            g.answer = J.o("content", r.s("reply_content", ""), "prune_content", r.s("prune_content", ""),
                    "hold_legal_basis", r.s("hold_legal_basis", ""), "law_type", r.s("law_type", ""), "create_time", J.now(),
                    "talk_id", r.st.id());
            if (!J.empty(r.s("law_type")) && J.empty(o.typeCode)) o.typeCode = r.s("law_type");
            boolean all = true;
            for (Store.Grab x : o.grabs) all &= x.answer != null;
            if (all) o.state = 4;
            o.modified = J.now();
            r.st.message(o.userId, msgType(o), o.id, "律师已解答", l.name() + " 律师解答了您的咨询");
            return Reply.ok("true").msg("提交解答成功");
        }));
        s.on(161, "/advice/confirm_reply", r -> {
            Store.Order o = mine(r, r.need(), r.l("question_id"));
            Store.Grab g = o.grab(r.l("lawyer_user_id"));
            if (g == null || g.answer == null) throw new Reply.Fail("律师尚未解答");
            close(r.st, o, new long[]{g.lawyerId}, new double[]{o.price}, 1);
            return Reply.ok("true").msg("确认解答成功");
        });
        s.on(149, "/advice/share_bonus_v213", r -> {
            Store.Order o = mine(r, r.need(), r.l("question_id"));
            long a = r.l("first_user_id"), b = r.l("second_user_id");
            double ba = r.d("first_user_bonus"), bb = r.d("second_user_bonus");
            if (o.grab(a) == null || (b != 0 && o.grab(b) == null)) throw new Reply.Fail("律师不正确");
            if (ba < 0 || bb < 0 || ba + bb > o.price + 0.01) throw new Reply.Fail("赏金分配不正确");
            close(r.st, o, b == 0 ? new long[]{a} : new long[]{a, b}, b == 0 ? new double[]{ba} : new double[]{ba, bb},
                    r.d("share_ratio"));
            return Reply.ok("true").msg("分配赏金成功");
        });
        s.on(163, "/advice/remind_grab", r -> {
            Store.Order o = mine(r, r.need(), r.l("question_id"));
            long lawyer = r.l("lawyer_user_id") != 0 ? r.l("lawyer_user_id") : o.lawyerId;
            for (Store.Grab g : o.grabs) if (lawyer == 0 || g.lawyerId == lawyer) r.st.message(g.lawyerId, msgType(o), o.id, "用户提醒", "用户提醒您尽快解答咨询");
            if (o.grabs.isEmpty() && lawyer != 0) r.st.message(lawyer, msgType(o), o.id, "用户提醒", "用户提醒您尽快接单");
            return Reply.ok("true").msg("已提醒律师");
        });
        s.on(164, "/advice/review", r -> {
            Store.Order o = mine(r, r.need(), r.l("question_id"));
            review(r.st, o, r.l("lawyer_user_id"), r.i("score"), r.s("content", ""), false);
            return Reply.ok("true").msg("评价成功");
        });
        s.on(165, "/advice/reviewall", Consults::reviewAll);
        s.on(231, "/callQuestion/reviewall", Consults::reviewAll);
        s.on(232, "/document/reviewall", Consults::reviewAll);
        s.on(109, "/question/moreServiceIsSubmit", r -> {
            Store.Order o = found(r.st, r.l("questionid"));
            return o.moreService;
        });
        s.on(166, "/question/userMoreService", r -> {
            Store.Order o = mine(r, r.need(), r.l("questionid"));
            o.moreService = true;
            o.moreKeywords = r.arr("keywords");
            return Reply.ok(true).msg("已提交");
        });
        s.on(132, "/advice/cancel_question", r -> {
            Store.Order o = mine(r, r.need(), r.l("question_id"));
            cancel(r.st, o);
            return Reply.ok("true").msg("取消成功");
        });
        s.on(133, "/advice/cancel_reason", r -> {
            Store.Order o = r.st.orderByNo(r.s("orderNum"));
            if (o == null || o.userId != r.need().id) throw new Reply.Fail("订单不存在");
            o.cancelReason = r.s("remark", "");
            return Reply.ok("true").msg("提交成功");
        });
        s.on(134, "/advice/set_public", r -> {
            Store.Order o = mine(r, r.need(), r.l("question_id"));
            o.isPublic = r.b("is_public");
            return Reply.ok("true").msg("设置成功");
        });
        s.on(233, "/advice/delete_question", r -> delete(r, TEXT));
        s.on(234, "/callQuestion/delete_callquestion", r -> delete(r, PHONE));
        s.on(235, "/document/delete_document", r -> delete(r, DOC));
        s.on(238, "/user/changeordernum", r -> {
            Store.Order o = mine(r, r.need(), r.l("id"));
            if (o.state > 1 || o.payState == 1) throw new Reply.Fail("订单已支付");
            bill(r.st, o);
            return Reply.ok(o.orderNo).msg("");
        });
        s.on(131, "/advice/add_asked", r -> {
            // A follow-up of the asker to one answering lawyer, or that lawyer's reply to it.
            Store.User u = r.need();
            Store.Order o = found(r.st, r.l("questionId"));
            if (J.empty(r.s("content"))) throw new Reply.Fail("请输入内容");
            boolean asker = o.userId == u.id;
            Store.Grab g = o.grab(asker ? r.l("toUserId") : u.id);
            if (g == null || g.answer == null) throw new Reply.Fail(asker ? "律师尚未解答" : "请先解答");
            if (asker && o.state >= 5) throw new Reply.Fail("咨询已结束");
            if (asker && followUps(o, g) >= FOLLOW_UPS) throw new Reply.Fail("追问次数已用完");
            g.talk.add(J.o("talk_id", r.st.id(), "question_id", o.id, "user_id", u.id, "to_user_id", asker ? g.lawyerId : o.userId,
                    "content", r.s("content"), "create_time", J.now(), "is_reply", !asker, "prune_content", "",
                    "hold_legal_basis", "", "IsEvaluate", 0));
            r.st.message(asker ? g.lawyerId : o.userId, msgType(o), o.id, asker ? "用户追问" : "律师回复了追问", r.s("content"));
            return Reply.ok("true").msg("提交成功");
        });
        s.on(230, "/advice/sendbussiness", r -> {
            Store.User l = r.lawyer();
            JsonObject b = LawyerWork.business(r.st, r.l("BusinessID"));
            if (b == null) throw new Reply.Fail("业务不存在");
            sendOffer(r.st, l, found(r.st, r.l("id")), b);
            return Reply.ok("true").msg("发送成功");
        });

        // ---- phone and document orders
        s.on(224, "/callQuestion/create_app", r -> phoneView(r.st, createPhone(r, r.need()), false));
        s.on(228, "/callQuestion/createcallquestion", r -> {
            Store.User u = guest(r);
            JsonObject o = phoneView(r.st, createPhone(r, u), false);
            o.add("LoginUserInfo", r.st.account(u));
            return o;
        });
        s.on(217, "/document/create_app", r -> {
            Store.User u = r.need();
            Store.Order o = newOrder(r.st, DOC, u);
            o.content = r.s("content", "");
            o.price = r.d("price");
            o.mobile = r.s("mobile", u.phone());
            o.lawyerId = r.l("grabUserId");
            o.source = r.i("source");
            offerFields(r, o);
            if (o.refQuestion == 0) o.refQuestion = r.l("refid");
            linkOffer(r.st, o);
            bill(r.st, o);
            return phoneView(r.st, o, false);
        });
        s.on(106, "/callQuestion/get_info", r -> phoneView(r.st, found(r.st, r.l("Id")), true));
        s.on(107, "/document/get_info", r -> phoneView(r.st, found(r.st, r.l("Id")), true));
        s.on(111, "/callQuestion/confirm_reply", r -> {
            Store.Order o = mine(r, r.need(), r.l("Id"));
            if (o.grabs.isEmpty() || o.state < 3) throw new Reply.Fail("律师尚未接单");
            settle(r.st, o);
            return Reply.ok(true).msg("确认成功");
        });
        s.on(114, "/question/lawyerCallQuestionPhone", r -> call(r, r.l("Id")));
        s.on(115, "/question/lawyerDocumentPhone", r -> call(r, r.l("Id")));
        s.on(113, "/question/lawyerCallPhone", r -> {
            Store.User l = r.lawyer();
            Store.Order o = found(r.st, r.l("question_id"));
            if (o.grab(l.id) == null) throw new Reply.Fail("请先抢单");
            String callId = "c" + r.st.id();
            o.calls.add(J.o("callid", callId, "create_time", J.now(), "id", r.st.id(), "index", o.calls.size() + 1,
                    "leng", 0, "questionid", o.id, "type", 1, "userId", l.id));
            return Reply.ok(callId).msg("正在呼叫");
        });
        s.on(112, "/phone/addphone", r -> {
            Store.User l = r.lawyer();
            Store.Order o = found(r.st, r.l("questionId"));
            if (o.grab(l.id) == null) throw new Reply.Fail("请先抢单");
            double fee = J.d(r.st.prices(), "PhonePrizeLawyer");
            Store.Payable p = r.st.payable(PHONE, "电话沟通费", fee, l.id, () -> o.calls.add(J.o("callid", "", "create_time", J.now(),
                    "id", r.st.id(), "index", 0, "leng", 0, "questionid", o.id, "type", 0, "userId", l.id)));
            return Reply.ok(p.no).msg("");
        });
        s.on(126, "/phone/lawyerphoneprize", r -> J.d(r.st.prices(), "PhonePrizeLawyer"));

        // ---- lists
        s.on(127, "/uc/publish_history_list_all", r -> {
            Store.User u = r.need();
            int type = r.i("order_type");
            List<Store.Order> mine = new ArrayList<>();
            for (Store.Order o : r.st.orders) {
                if (o.userId == u.id && !o.deleted && ofType(o, type)) mine.add(0, o);
            }
            List<JsonObject> out = new ArrayList<>();
            for (Store.Order o : J.page(mine, r.page("page_index"), r.size(10, "page_size"))) out.add(userRow(r.st, o));
            return Reply.ok(out).total(mine.size());
        });
        s.on(128, "/uc/grab_history_list_all", r -> {
            Store.User l = r.lawyer();
            int type = r.i("order_type");
            List<Store.Order> mine = new ArrayList<>();
            for (Store.Order o : r.st.orders) {
                if (o.grab(l.id) != null && !o.deleted && ofType(o, type)) mine.add(0, o);
            }
            List<JsonObject> out = new ArrayList<>();
            for (Store.Order o : J.page(mine, r.page("page_index"), r.size(10, "page_size"))) {
                JsonObject row = userRow(r.st, o);
                JsonArray grabs = new JsonArray();
                for (Store.Grab g : o.grabs) grabs.add(grabInfo(o, g));
                row.add("grab_info", grabs);
                row.addProperty("law_type_codes", o.typeCode);
                row.addProperty("LawyerPhoneState", o.calls.isEmpty() ? 0 : 1);
                for (String k : new String[]{"attach_count", "IsPublic", "IsCommented"}) row.remove(k);
                out.add(row);
            }
            return Reply.ok(out).total(mine.size());
        });
        s.on(103, "/uc/grab_center_three", r -> {
            Store.User l = r.lawyer();
            List<Store.Order> open = new ArrayList<>();
            List<JsonObject> unanswered = new ArrayList<>();
            for (Store.Order o : r.st.orders) {
                if (grabbable(o, l)) open.add(0, o);
                Store.Grab g = o.grab(l.id);
                if (g != null && g.answer == null && o.kind == TEXT && !o.deleted && o.state == 3) unanswered.add(0, hallRow(r.st, o));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Order o : J.page(open, r.page("page_index"), r.size(10, "page_size"))) rows.add(hallRow(r.st, o));
            return Reply.ok(J.o("resGrabList", rows, "unAnswerList", unanswered)).total(open.size());
        });
        s.on(104, "/advice/user_public_Questions", r -> {
            long uid = r.l("userId");
            List<JsonObject> out = new ArrayList<>();
            for (Store.Order o : r.st.orders) {
                if (o.userId == uid && o.kind == TEXT && o.isPublic && o.state >= 2 && !o.deleted) out.add(0, caseRow(r.st, o));
            }
            return Reply.ok(J.page(out, r.page("page"), 10)).total(out.size());
        });
        s.on(136, "/advice/get_list/public", r -> {
            String law = r.s("law_code", "");
            return cases(r.st, o -> law.isEmpty() || law.equals("0") || law.equals(o.typeCode)
                    || law.equals(r.st.lawTypeRoot(o.typeCode)), r.page("page"), 10);
        });
        s.on(209, "/advice/get_good/public", r -> cases(r.st, o -> true, r.page("page"), 10));
        s.on(237, "/advice/queryquestions", r -> {
            String k = r.s("keywords", "").trim();
            return cases(r.st, o -> k.isEmpty() || o.content.contains(k) || r.st.lawTypeName(o.typeCode).contains(k)
                    || answers(o).contains(k), r.page("page"), r.size(10, "size"));
        });

        // ---- letters
        s.on(162, "/letter/create_baseinfo", r -> {
            Store.User u = r.need();
            Store.Order o = newOrder(r.st, LETTER, u);
            o.state = 0;
            o.letter = J.o();
            for (String k : new String[]{"user_name", "user_id_number", "user_auth_file_url", "title", "city_code",
                    "law_type_code", "to_user_name", "to_user_mobile", "to_user_email", "to_user_id_number", "description"}) {
                o.letter.addProperty(k, r.s(k, ""));
            }
            o.content = r.s("description", "");
            o.cityCode = r.s("city_code", "");
            o.typeCode = r.s("law_type_code", "");
            o.lawyerId = r.l("lawyer_uid");
            o.price = J.d(r.st.prices(), "LetterPrice");
            bill(r.st, o);
            return letterBasic(r.st, o);
        });
        s.on(187, "/letter/update_attach_info", r -> {
            Store.Order o = mine(r, r.need(), r.l("letter_id"));
            o.media = media(r.arr("media_list"));
            return Reply.ok(letterBasic(r.st, o)).msg("保存成功");
        });
        s.on(168, "/letter/get_info", r -> letterDetail(r.st, found(r.st, r.l("letter_id"))));
        s.on(169, "/letter/add_asked", r -> {
            Store.Order o = mine(r, r.need(), r.l("letterId"));
            o.additional = (o.additional.isEmpty() ? "" : o.additional + "\n") + r.s("content", "");
            for (Store.Grab g : o.grabs) r.st.message(g.lawyerId, 6, o.id, "用户补充了信息", r.s("content", ""));
            return Reply.ok("true").msg("提交成功");
        });
        s.on(170, "/letter/reply", r -> {
            Store.User l = r.lawyer();
            Store.Order o = found(r.st, r.l("id"));
            if (o.grab(l.id) == null) throw new Reply.Fail("请先抢单");
            if (o.state < 2 || o.state > 3) throw new Reply.Fail("当前状态不能撰写");
            o.letterReply = J.o("law_type_code", r.s("law_type", ""), "prune_content", r.s("prune_content", ""),
                    "analysis_content", r.s("reply_content", ""), "hold_legal_basis", r.s("hold_legal_basis", ""),
                    "mandate", r.s("mandate", ""));
            o.state = 3;
            return Reply.ok("true").msg("保存成功");
        });
        s.on(171, "/letter/req_confirm", r -> {
            Store.User l = r.lawyer();
            Store.Order o = found(r.st, r.l("letter_id"));
            if (o.grab(l.id) == null || o.letterReply == null) throw new Reply.Fail("请先撰写律师函");
            o.state = 4;
            r.st.message(o.userId, 6, o.id, "律师函待确认", l.name() + " 律师已撰写律师函，请确认");
            return Reply.ok("true").msg("已提交用户确认");
        });
        s.on(172, "/letter/confirm", r -> {
            Store.Order o = mine(r, r.need(), r.l("letter_id"));
            if (o.kind != LETTER || o.state != 4) throw new Reply.Fail("律师函尚未提交确认");
            settle(r.st, o);
            for (Store.Grab g : o.grabs) r.st.message(g.lawyerId, 6, o.id, "用户已确认律师函", brief(o));
            return Reply.ok("true").msg("确认成功");
        });
    }

    /** The grab and answer screens read result "true" when isSuc is false: their failures answer "false". */
    private static StubServer.Handler answered(StubServer.Handler h) {
        return r -> {
            try {
                return h.handle(r);
            } catch (Reply.Fail f) {
                throw new Reply.Fail(f.code, f.getMessage(), f.result == null ? "false" : f.result);
            }
        };
    }

    // ============================================================ making orders

    static Store.Order newOrder(Store st, int kind, Store.User u) {
        Store.Order o = new Store.Order();
        o.id = st.id();
        o.kind = kind;
        o.userId = u.id;
        o.mobile = u.phone();
        o.cityCode = u.cityCode();
        st.orders.add(o);
        return o;
    }

    private static JsonObject createText(Req r, Store.User u) {
        if (J.empty(r.s("content"))) throw new Reply.Fail("请输入咨询内容");
        Store.Order o = newOrder(r.st, TEXT, u);
        fillText(r, o);
        return added(r.st, o);
    }

    private static void fillText(Req r, Store.Order o) {
        if (r.in.has("content")) o.content = r.s("content", "");
        if (!J.empty(r.s("typeCode"))) o.typeCode = r.s("typeCode");
        if (!J.empty(r.s("cityCode"))) o.cityCode = r.s("cityCode");
        if (r.in.has("lawyer_id")) o.lawyerId = r.l("lawyer_id");
        o.businessCode = r.i("bussinessCode");
        if (r.in.has("media_list")) o.media = media(r.arr("media_list"));
        offerFields(r, o);
        linkOffer(r.st, o);
        o.modified = J.now();
    }

    private static void offerFields(Req r, Store.Order o) {
        if (r.l("refQuestion") != 0) o.refQuestion = r.l("refQuestion");
        if (!J.empty(r.s("BusinessID"))) o.businessId = r.s("BusinessID");
        if (!J.empty(r.s("BusinessName"))) o.businessName = r.s("BusinessName");
    }

    private static Store.Order createPhone(Req r, Store.User u) {
        Store.Order o = newOrder(r.st, PHONE, u);
        o.price = r.d("price");
        o.name = r.s("name", u.name());
        o.typeCode = r.s("LawyerType", "");
        o.source = r.i("Source");
        o.lawyerId = r.l("lawyer_id");
        o.mobile = r.s("mobile", u.phone());
        o.content = J.empty(r.s("BusinessName")) ? "电话咨询" : r.s("BusinessName");
        offerFields(r, o);
        linkOffer(r.st, o);
        bill(r.st, o);
        return o;
    }

    /** The user of a consult sent without login: the SMS code proves the phone; new phones sign up. */
    private static Store.User guest(Req r) {
        String phone = r.s("mobile");
        if (J.empty(phone)) throw new Reply.Fail("请输入手机号");
        if (!r.st.useSms(phone, r.s("smsCode"))) throw new Reply.Fail(2002, "验证码不正确", null);
        Store.User u = r.st.userByPhone(phone);
        if (u == null) u = r.st.newUser(r.s("areaCode"), phone, null, 1, r.s("name"));
        r.st.login(u);
        return u;
    }

    static JsonArray media(JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject m = e.getAsJsonObject();
            out.add(J.o("url", J.s(m, "url", ""), "thumb_url", J.s(m, "thumb_url", J.s(m, "url", "")),
                    "description", J.s(m, "description", ""), "media_type", J.i(m, "media_type") == 0 ? 1 : J.i(m, "media_type")));
        }
        return out;
    }

    /** A new order number to pay the order with; a free order turns paid at once. */
    static void bill(Store st, Store.Order o) {
        if (o.orderNo != null) st.payables.remove(o.orderNo);
        if (o.price <= 0 && o.kind != LETTER) {
            o.orderNo = st.orderNo();
            paid(st, o);
            return;
        }
        String what = o.kind == TEXT ? "图文咨询" : o.kind == PHONE ? "电话咨询" : o.kind == DOC ? "法律事务" : "律师函";
        Store.Payable p = st.payable(o.kind == LETTER ? 1 : o.kind, what, o.price, o.userId, () -> paid(st, o));
        o.orderNo = p.no;
    }

    static void paid(Store st, Store.Order o) {
        if (o.payState == 1) return;
        o.payState = 1;
        o.paidAt = J.now();
        o.state = o.kind == LETTER ? 1 : 2;
        o.modified = J.now();
        if (o.lawyerId != 0) st.message(o.lawyerId, msgType(o), o.id, "新的咨询", "有用户向您发起了咨询：" + brief(o));
    }

    /** The first text answers lawyers get; the seed cases of data.json are solved questions. */
    static void seedCase(Store st, JsonObject row) {
        Store.User u = st.userByPhone(J.s(row, "user"));
        Store.User l = st.userByPhone(J.s(row, "lawyer"));
        if (u == null || l == null) return;
        Store.Order o = newOrder(st, TEXT, u);
        o.content = J.s(row, "content", "");
        o.typeCode = J.s(row, "typeCode", "");
        o.cityCode = J.s(row, "cityCode", o.cityCode);
        o.price = J.d(row, "price");
        o.orderNo = st.orderNo();
        o.payState = 1;
        o.created = J.s(row, "created", J.now());
        o.paidAt = o.created;
        Store.Grab g = new Store.Grab();
        g.lawyerId = l.id;
        g.grabTime = o.created;
        g.answer = J.o("content", J.s(row, "answer", ""), "prune_content", J.s(row, "prune", ""),
                "hold_legal_basis", J.s(row, "basis", ""), "law_type", o.typeCode, "create_time", o.created, "talk_id", st.id());
        g.confirmTime = o.created;
        g.bonus = o.price;
        o.grabs.add(g);
        o.state = 7;
        o.finished = o.created;
        if (J.i(row, "score") > 0) {
            review(st, o, l.id, J.i(row, "score"), J.s(row, "review", ""), false);
            st.actions.get(0).addProperty("ActionDate", o.created);
            l.messages.clear();
        }
        o.state = 7;
    }

    // ============================================================ work on orders

    private static Object grab(Req r) {
        Store.User l = r.lawyer();
        if (!l.certified()) throw new Reply.Fail("请先完成律师认证");
        Store.Order o = found(r.st, r.l("id"));
        if (!grabbable(o, l)) {
            if (o.grab(l.id) != null) throw new Reply.Fail("您已抢过此单");
            throw new Reply.Fail("该咨询已被抢或不可抢");
        }
        Store.Grab g = new Store.Grab();
        g.lawyerId = l.id;
        g.grabTime = J.now();
        o.grabs.add(g);
        o.state = o.kind == LETTER ? 2 : 3;
        o.modified = J.now();
        r.st.message(o.userId, msgType(o), o.id, "律师已接单", l.name() + " 律师已接单：" + brief(o));
        return Reply.ok("true").msg("抢单成功");
    }

    private static boolean grabbable(Store.Order o, Store.User l) {
        if (o.deleted || o.userId == l.id || o.grab(l.id) != null) return false;
        if (o.lawyerId != 0 && o.lawyerId != l.id) return false;
        int max = o.kind == TEXT && o.lawyerId == 0 ? 2 : 1;
        if (o.grabs.size() >= max) return false;
        if (o.kind == LETTER) return o.state == 1;
        return o.state == 2 || (o.kind == TEXT && o.state == 3);
    }

    private static Object call(Req r, long id) {
        Store.User l = r.lawyer();
        Store.Order o = found(r.st, id);
        // A paid legal-affairs order names its lawyer (grabUserId); the app has no grab for it.
        boolean named = o.kind == DOC && o.lawyerId == l.id && o.payState == 1;
        if (o.grab(l.id) == null && !named) throw new Reply.Fail("请先抢单");
        o.calls.add(J.o("callid", "c" + r.st.id(), "create_time", J.now(), "id", r.st.id(), "index", o.calls.size() + 1,
                "leng", 0, "questionid", o.id, "type", o.kind, "userId", l.id));
        if (o.state == 3) o.state = 4;
        o.modified = J.now();
        Store.User u = r.st.user(o.userId);
        return Reply.ok(J.empty(o.mobile) && u != null ? u.phone() : o.mobile).msg("");
    }

    /** Ends a text question: pays the lawyers their bonus. */
    private static void close(Store st, Store.Order o, long[] lawyers, double[] bonus, double ratio) {
        if (o.state < 3 || o.state >= 5) throw new Reply.Fail(o.state >= 5 ? "咨询已结束" : "律师尚未解答");
        for (int n = 0; n < lawyers.length; n++) {
            Store.Grab g = o.grab(lawyers[n]);
            g.bonus = bonus[n];
            g.confirmTime = J.now();
            Store.User l = st.user(lawyers[n]);
            if (l != null && bonus[n] > 0) st.credit(l, bonus[n], 1, "咨询收入：" + brief(o));
            st.message(lawyers[n], msgType(o), o.id, "用户已确认解答", "您获得赏金 ¥" + bonus[n]);
        }
        o.shareRatio = ratio;
        o.state = 5;
        o.finished = J.now();
        o.modified = J.now();
    }

    /** Ends a phone, document or letter order: the lawyer gets the price. */
    private static void settle(Store st, Store.Order o) {
        if (o.state >= 5) return;
        for (Store.Grab g : o.grabs) {
            g.confirmTime = J.now();
            g.bonus = o.price;
            Store.User l = st.user(g.lawyerId);
            if (l != null && o.price > 0) st.credit(l, o.price, o.kind == LETTER ? 1 : o.kind,
                    (o.kind == PHONE ? "电话咨询收入：" : o.kind == DOC ? "法律事务收入：" : "律师函收入：") + brief(o));
        }
        o.state = 5;
        o.finished = J.now();
    }

    private static Object reviewAll(Req r) {
        Store.Order o = mine(r, r.need(), r.l("question_id"));
        if (o.kind != TEXT) {
            if (o.state < 4) throw new Reply.Fail("订单尚未完成");
            settle(r.st, o);
        }
        boolean any = false;
        for (String n : new String[]{"one", "two"}) {
            long lawyer = r.l("lawyer_user_id_" + n);
            if (lawyer == 0) continue;
            review(r.st, o, lawyer, r.i("score_" + n), r.s("content_" + n, ""), r.b("anonymity_" + n));
            any = true;
        }
        if (!any) throw new Reply.Fail("请选择律师");
        return Reply.ok("true").msg("评价成功");
    }

    private static void review(Store st, Store.Order o, long lawyer, int score, String content, boolean anonymous) {
        if (o.grab(lawyer) == null) throw new Reply.Fail("律师不正确");
        if (o.state < 4) throw new Reply.Fail("咨询尚未完成");
        Store.User u = st.user(o.userId);
        Store.User l = st.user(lawyer);
        for (JsonObject a : st.actions) {
            if (J.l(a, "RefId") == o.id && J.l(a, "LawyerId") == lawyer && J.i(a, "ActionType") == 1) throw new Reply.Fail("您已评价过");
        }
        st.actions.add(0, J.o("ActionId", st.id(), "ActionType", 1, "ActionName", "评价", "ActionDate", J.now(),
                "Content", content, "Score", Math.max(1, Math.min(5, score)), "UserId", o.userId, "LawyerId", lawyer,
                "RefId", o.id, "RefUserId", lawyer, "Anonymity", anonymous, "AuthorName", anonymous ? "匿名用户" : u.name(),
                "HeadUrl", anonymous ? "" : u.avatar(), "CommentType", String.valueOf(o.kind), "IsLawyerReview", false,
                "OriginalTxt", brief(o), "Lawyer_type", st.lawTypeName(o.typeCode), "isHot", score >= 5,
                "UserInfo", st.publicUser(u)));
        o.state = 7;
        o.modified = J.now();
        if (l != null) st.message(l.id, msgType(o), o.id, "收到新评价", u.name() + " 评价了您的解答");
    }

    private static void cancel(Store st, Store.Order o) {
        if (o.state == -1) throw new Reply.Fail("订单已取消");
        if (!o.grabs.isEmpty()) throw new Reply.Fail("律师已接单，不能取消");
        if (o.payState == 1 && o.price > 0) {
            Store.User u = st.user(o.userId);
            st.credit(u, o.price, 11, "取消订单退款：" + brief(o));
        }
        if (o.orderNo != null) st.payables.remove(o.orderNo);
        o.state = -1;
        o.modified = J.now();
    }

    private static Object delete(Req r, int kind) {
        Store.Order o = mine(r, r.need(), r.l("question_id"));
        if (o.kind != kind) throw new Reply.Fail("订单不存在");
        if (o.state >= 2 && o.state <= 4) throw new Reply.Fail("订单进行中，不能删除");
        if (o.orderNo != null && o.payState == 0) r.st.payables.remove(o.orderNo);
        o.deleted = true;
        return Reply.ok("true").msg("删除成功");
    }

    // ============================================================ offers in the thread

    /** A lawyer's business offer as a row of his answer's thread in a question. */
    static void sendOffer(Store st, Store.User l, Store.Order q, JsonObject business) {
        Store.Grab g = q.grab(l.id);
        if (g == null) throw new Reply.Fail("请先抢单");
        JsonObject bean = business.deepCopy();
        bean.remove("_sys");
        bean.addProperty("CreateDate", J.s(business, "CreateDate", J.now()));
        bean.addProperty("ModifyDate", J.now());
        bean.addProperty("RelawyerID", l.id);
        g.talk.add(J.o("talk_id", st.id(), "question_id", q.id, "user_id", l.id, "to_user_id", q.userId,
                "content", J.s(business, "Content", ""), "create_time", J.now(), "is_reply", true, "prune_content", "",
                "hold_legal_basis", "", "BusinessID", J.s(business, "BussinessID"), "LawyerBussiness", bean,
                "ReQuestionType", J.i(business, "BussinessType"), "residueAnswerCount", FOLLOW_UPS, "IsEvaluate", 0));
        st.message(q.userId, msgType(q), q.id, "律师发来服务", l.name() + " 律师向您推荐了服务：" + J.s(business, "BussinessName"));
    }

    /** Links a new order made from an offer (refQuestion + BusinessID) to the offer's row. */
    private static void linkOffer(Store st, Store.Order o) {
        if (o.refQuestion == 0 || J.empty(o.businessId)) return;
        Store.Order q = st.order(o.refQuestion);
        if (q == null) return;
        for (Store.Grab g : q.grabs) {
            for (JsonObject t : g.talk) {
                if (o.businessId.equals(J.s(t, "BusinessID")) && !t.has("_order")) {
                    t.addProperty("_order", o.id);
                    if (o.lawyerId == 0) o.lawyerId = g.lawyerId;
                    JsonObject b = J.obj(t, "LawyerBussiness");
                    if (b != null && J.empty(o.businessName)) o.businessName = J.s(b, "BussinessName");
                    return;
                }
            }
        }
    }

    private static int followUps(Store.Order o, Store.Grab g) {
        int n = 0;
        for (JsonObject t : g.talk) if (J.l(t, "user_id") == o.userId) n++;
        return n;
    }

    private static JsonObject talkRow(Store st, JsonObject t) {
        JsonObject row = t.deepCopy();
        row.remove("_order");
        if (t.has("_order")) {
            Store.Order o = st.order(J.l(t, "_order"));
            if (o != null) {
                row.addProperty("ReOrderNum", o.orderNo);
                row.addProperty("ReQuestionID", String.valueOf(o.id));
                row.addProperty("ReQuestionState", o.state);
                row.addProperty("ReQuestionType", o.kind == TEXT ? 0 : o.kind == PHONE ? 1 : 2);
                row.addProperty("ReState", String.valueOf(o.state));
                row.addProperty("ReCreateTime", o.created);
                row.addProperty("IsEvaluate", reviewed(st, o) ? 1 : 0);
            }
        }
        return row;
    }

    // ============================================================ views

    private static Store.Order found(Store st, long id) {
        Store.Order o = st.order(id);
        if (o == null) throw new Reply.Fail("订单不存在");
        return o;
    }

    private static Store.Order mine(Req r, Store.User u, long id) {
        Store.Order o = found(r.st, id);
        if (o.userId != u.id) throw new Reply.Fail("不是您的订单");
        return o;
    }

    private static boolean ofType(Store.Order o, int type) {
        if (type == 0) return true;
        if (type == 1) return o.kind != LETTER;
        return o.kind == type;
    }

    /** The message type that opens the order's screen: 1 text (via 105), 6 letter, 17 phone, 19 document. */
    private static int msgType(Store.Order o) {
        return o.kind == LETTER ? 6 : o.kind;
    }

    static String brief(Store.Order o) {
        String c = o.kind == LETTER && o.letter != null ? J.s(o.letter, "title", o.content) : o.content;
        if (J.empty(c)) c = o.businessName == null ? "" : o.businessName;
        return c.length() > 30 ? c.substring(0, 30) + "…" : c;
    }

    private static String answers(Store.Order o) {
        StringBuilder b = new StringBuilder();
        for (Store.Grab g : o.grabs) if (g.answer != null) b.append(J.s(g.answer, "content")).append(J.s(g.answer, "prune_content"));
        return b.toString();
    }

    static boolean reviewed(Store st, Store.Order o) {
        for (JsonObject a : st.actions) if (J.l(a, "RefId") == o.id && J.i(a, "ActionType") == 1) return true;
        return false;
    }

    /** Minutes the order has run since payment (until it ended). */
    private static long runMins(Store.Order o) {
        if (o.paidAt == null) return 0;
        long end = o.finished == null ? System.currentTimeMillis() : J.millis(o.finished);
        return Math.max(0, (end - J.millis(o.paidAt)) / 60000);
    }

    private static String typeName(Store st, Store.Order o) {
        if (o.kind == PHONE) return "电话咨询";
        if (o.kind == DOC) return J.empty(o.businessName) ? "法律事务" : o.businessName;
        if (o.kind == LETTER) return "律师函";
        String n = st.lawTypeName(o.typeCode);
        return n.isEmpty() ? "图文咨询" : n;
    }

    private static int intCode(String code) {
        try {
            return Integer.parseInt(code.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonArray attachList(Store.Order o) {
        JsonArray out = new JsonArray();
        int n = 0;
        for (JsonElement e : o.media) {
            JsonObject m = e.getAsJsonObject();
            out.add(J.o("id", ++n, "media_type", J.i(m, "media_type"), "media_url", J.s(m, "url"), "desc", J.s(m, "description", ""),
                    "thumb_url", J.s(m, "thumb_url", "")));
        }
        return out;
    }

    /** AddAskReturnDataResult: the answer to creating or updating a text question. */
    private static JsonObject added(Store st, Store.Order o) {
        JsonObject p = st.province(o.cityCode);
        return J.o("question_id", o.id, "order_no", o.orderNo, "create_time", o.created, "city_code", o.cityCode,
                "city_name", st.cityName(o.cityCode), "province_code", J.s(p, "code"), "province_name", J.s(p, "name"),
                "type_code", o.typeCode, "type_text", typeName(st, o), "description", o.content, "price", o.price,
                "state", o.state, "user_id", o.userId, "is_public", o.isPublic, "is_public_price", o.isPublicPrice,
                "run_mins", 0, "share_ratio", 0, "Is_Collect", false, "finish_time", o.finished, "attach_list", attachList(o));
    }

    private static JsonObject grabInfo(Store.Order o, Store.Grab g) {
        return J.o("user_id", g.lawyerId, "create_time", g.grabTime, "answer_time", g.answer == null ? null : J.s(g.answer, "create_time"),
                "confirm_time", g.confirmTime, "cancel_time", null, "is_fixed", o.lawyerId == g.lawyerId, "order_id", o.id,
                "relation_id", o.id, "state", g.answer == null ? 1 : g.confirmTime == null ? 2 : 3, "type", o.kind);
    }

    /** FirstReplyInfoBean of one answering lawyer (an object with null parts when there is none). */
    private static JsonObject replyInfo(Store st, Store.Order o, int n) {
        if (n >= o.grabs.size()) return J.o("answer", null, "lawyer_info", null, "grab_info", null);
        Store.Grab g = o.grabs.get(n);
        Store.User l = st.user(g.lawyerId);
        JsonObject answer = null;
        JsonArray talk = new JsonArray();
        for (JsonObject t : g.talk) talk.add(talkRow(st, t));
        int used = followUps(o, g);
        if (g.answer != null) {
            answer = J.o("question_id", o.id, "user_id", g.lawyerId, "to_user_id", o.userId, "talk_id", J.l(g.answer, "talk_id"),
                    "content", J.s(g.answer, "content"), "prune_content", J.s(g.answer, "prune_content"),
                    "hold_legal_basis", J.s(g.answer, "hold_legal_basis"), "create_time", J.s(g.answer, "create_time"),
                    "is_reply", true, "talk_list", talk, "residueAnswerCount", Math.max(0, FOLLOW_UPS - used),
                    "ReState", null, "ReOrderNum", null, "ReCreateTime", null);
        }
        return J.o("answer", answer, "lawyer_info", l == null ? null : st.lawyerBean(l), "grab_info", grabInfo(o, g));
    }

    /** ReturnQuestionDetailsDataResult: a text question with its answers, thread and reviews. */
    static JsonObject textDetail(Store st, Store.Order o, Store.User viewer) {
        Store.User u = st.user(o.userId);
        JsonObject d = added(st, o);
        d.addProperty("run_mins", runMins(o));
        d.addProperty("share_ratio", o.shareRatio);
        d.addProperty("BussinessCode", o.businessCode);
        d.add("user_info", J.o("user_id", o.userId, "nick_name", u == null ? "" : J.s(u.info, "NickName", u.name()),
                "real_name", u == null ? "" : J.s(u.info, "TrueName", ""), "avatar", u == null ? "" : u.avatar()));
        d.addProperty("Is_Collect", viewer != null && viewer.favorites.contains("2:" + o.id));
        JsonArray reviews = new JsonArray();
        String evaluate = "";
        for (JsonObject a : st.actions) {
            if (J.l(a, "RefId") != o.id || J.i(a, "ActionType") != 1) continue;
            reviews.add(J.o("id", J.l(a, "ActionId"), "behavior_id", o.id, "behavior_type", 1, "content", J.s(a, "Content"),
                    "create_time", J.s(a, "ActionDate"), "is_lawyer_review", false, "lawyer_u_id", J.l(a, "LawyerId"),
                    "score", J.i(a, "Score"), "u_avatar", J.s(a, "HeadUrl"), "u_id", J.l(a, "UserId"),
                    "u_name", J.s(a, "AuthorName"), "Anonymity", J.b(a, "Anonymity")));
            evaluate = J.s(a, "Content");
        }
        d.add("review_list", reviews);
        d.addProperty("Comment_sum", reviews.size());
        d.addProperty("EvaluateContent", evaluate);
        d.add("first_reply_info", replyInfo(st, o, 0));
        d.add("second_reply_info", replyInfo(st, o, 1));
        d.addProperty("FirstAnswerSuggest", o.grabs.isEmpty() || o.grabs.get(0).answer == null ? "" : J.s(o.grabs.get(0).answer, "prune_content"));
        d.addProperty("Reward", o.price);
        d.addProperty("FirstReward", o.grabs.size() > 0 ? o.grabs.get(0).bonus : 0);
        d.addProperty("SecondReward", o.grabs.size() > 1 ? o.grabs.get(1).bonus : 0);
        Store.Order[] docs = new Store.Order[2];
        for (Store.Order x : st.orders) {
            for (int i = 0; i < Math.min(2, o.grabs.size()); i++) {
                if (x.kind == DOC && !x.deleted && x.refQuestion == o.id && x.lawyerId == o.grabs.get(i).lawyerId) docs[i] = x;
            }
        }
        d.addProperty("FirstDocumentState", docs[0] == null ? 0 : docs[0].state);
        d.addProperty("SeconDocumentState", docs[1] == null ? 0 : docs[1].state);
        d.addProperty("FirstDocumentPrice", J.d(st.prices(), "DocumentPrize"));
        d.addProperty("SecondDocumentPrice", J.d(st.prices(), "DocumentPrize"));
        d.addProperty("FirstDocumentID", docs[0] == null ? 0 : docs[0].id);
        d.addProperty("SeconDocumentID", docs[1] == null ? 0 : docs[1].id);
        d.addProperty("UserPhone", 0);
        boolean phone = o.businessCode == 11 || o.businessCode == 12;
        d.addProperty("PhonePrizeUser", phone ? J.d(st.prices(), "PhonePrizeUser") : -1);
        d.addProperty("PhoneUseState", o.calls.isEmpty() ? 1 : 3);
        return d;
    }

    /** A phone or document order (PhoneCaseData / ReturnPhoneQuestionDetailsData / LawCaseEntrustData rows). */
    static JsonObject phoneView(Store st, Store.Order o, boolean withCalls) {
        Store.User u = st.user(o.userId);
        Store.User l = o.grabs.isEmpty() ? (o.lawyerId == 0 ? null : st.user(o.lawyerId)) : st.user(o.grabs.get(0).lawyerId);
        JsonObject p = st.province(o.cityCode);
        return J.o("Id", o.id, "OrderNum", o.orderNo, "Price", o.price, "State", o.state, "Source", o.source,
                "UserId", o.userId, "UserName", J.empty(o.name) && u != null ? u.name() : o.name, "UserAvatar", u == null ? "" : u.avatar(),
                "UserPhone", o.mobile, "LawyerType", intCode(o.typeCode), "LawyerTypeName", st.lawTypeName(o.typeCode),
                "City", st.cityName(o.cityCode), "CityId", o.cityCode, "CityName", st.cityName(o.cityCode),
                "Province", J.s(p, "name"), "ProvinceId", J.s(p, "code"), "Content", o.content,
                "CreateDate", o.created, "ModifyDate", o.modified, "FinishDate", o.finished, "OrderCreateDate", o.paidAt,
                "PaymentState", o.payState, "PaymentTime", o.paidAt,
                "GrabUserId", o.grabs.isEmpty() ? 0 : o.grabs.get(0).lawyerId,
                "LawyerName", l == null ? "" : J.s(l.lawyerInfo(), "LawyerName", l.name()), "LawyerAvatar", l == null ? "" : l.avatar(),
                "CompanyName", l == null ? "" : J.s(l.lawyerInfo(), "CompanyName", ""), "IsPublicPrice", o.isPublicPrice,
                "IsPush", 0, "Refid", o.refQuestion, "BusinessID", o.businessId, "BusinessName", o.businessName,
                "yzxPhoneCall", withCalls ? J.arr(o.calls) : null);
    }

    /** ReturnUserCaseDataResult: one row of "my consultations". */
    private static JsonObject userRow(Store st, Store.Order o) {
        Store.User u = st.user(o.userId);
        return J.o("id", o.id, "type", o.kind, "type_name", typeName(st, o), "brief_info", brief(o),
                "city_code", o.cityCode, "city_name", st.cityName(o.cityCode), "create_time", o.created,
                "order_no", o.orderNo, "price", o.price, "run_mins", runMins(o), "is_public_price", o.isPublicPrice,
                "u_id", o.userId, "u_name", u == null ? "" : u.name(), "u_avater", u == null ? "" : u.avatar(),
                "u_is_famale", u != null && J.i(u.info, "Sex") == 2, "law_type_codes", intCode(o.typeCode),
                "law_type_names", st.lawTypeName(o.typeCode), "state", o.state, "payment_state", o.payState,
                "attach_count", o.media.size(), "IsPublic", o.isPublic, "BussinessName", o.businessName,
                "PhonePrizeUser", o.kind == PHONE ? o.price : -1, "IsCommented", reviewed(st, o), "BussinessCode", o.businessCode,
                "grab_info", null);
    }

    /** ReturnQuestionDataResult: a row of the lawyers' grab hall. */
    private static JsonObject hallRow(Store st, Store.Order o) {
        return J.o("id", o.id, "type", o.kind, "type_name", typeName(st, o), "brief_info", brief(o),
                "city_name", st.cityName(o.cityCode), "create_time", o.created, "run_mins", runMins(o));
    }

    /** ImCaseBankResultData: a solved public case. */
    static JsonObject caseRow(Store st, Store.Order o) {
        StringBuilder names = new StringBuilder();
        String avatar = "";
        for (Store.Grab g : o.grabs) {
            Store.User l = st.user(g.lawyerId);
            if (l == null) continue;
            if (names.length() > 0) names.append(",");
            names.append(J.s(l.lawyerInfo(), "LawyerName", l.name()));
            if (avatar.isEmpty()) avatar = l.avatar();
        }
        int favs = 0, sups = 0;
        for (Store.User x : st.users) {
            if (x.favorites.contains("2:" + o.id)) favs++;
            if (x.supports.contains("2:" + o.id)) sups++;
        }
        int reviews = 0;
        for (JsonObject a : st.actions) if (J.l(a, "RefId") == o.id) reviews++;
        return J.o("id", o.id, "desc", o.content, "type", typeName(st, o), "city", st.cityName(o.cityCode),
                "create_time", o.created, "u_names", names.toString(), "Money", o.price, "Avatar", avatar,
                "favorite_count", favs, "support_count", sups, "review_count", reviews, "Comment_sum", reviews,
                "BussinessCode", o.businessCode);
    }

    /** Solved public text questions, newest first, one page. */
    private static Reply cases(Store st, Predicate<Store.Order> t, int page, int size) {
        List<JsonObject> all = new ArrayList<>();
        for (Store.Order o : st.orders) {
            if (o.kind == TEXT && o.isPublic && !o.deleted && o.state >= 4 && t.test(o)) all.add(0, caseRow(st, o));
        }
        return Reply.ok(new ArrayList<>(J.page(all, page, size))).total(all.size());
    }

    /** LetterBasicResult: the answer to creating a letter. */
    private static JsonObject letterBasic(Store st, Store.Order o) {
        JsonObject b = o.letter.deepCopy();
        J.put(b, J.o("id", o.id, "order_no", o.orderNo, "price", (int) Math.round(o.price), "state", o.state,
                "payment_state", o.payState, "create_time", o.created, "last_update_time", o.modified, "user_id", o.userId,
                "grab_user_id", o.grabs.isEmpty() ? null : o.grabs.get(0).lawyerId, "attach_list", null, "additional_info", null));
        return b;
    }

    /** LetterInfoDetailData's result: a letter with its attachments and the lawyer's text. */
    private static JsonObject letterDetail(Store st, Store.Order o) {
        if (o.kind != LETTER) throw new Reply.Fail("律师函不存在");
        JsonObject d = o.letter.deepCopy();
        JsonArray attach = new JsonArray();
        for (JsonElement e : o.media) {
            JsonObject m = e.getAsJsonObject();
            attach.add(J.o("desc", J.s(m, "description"), "media_type", J.s(m, "media_type"), "media_url", J.s(m, "url")));
        }
        J.put(d, J.o("id", o.id, "state", o.state, "order_no", o.orderNo, "price", o.price, "create_time", o.created,
                "payment_state", o.payState, "user_id", o.userId, "additional_info", o.additional, "attach_list", attach,
                "grab_user_id", o.grabs.isEmpty() ? 0 : o.grabs.get(0).lawyerId, "reply_info", o.letterReply));
        return d;
    }
}
