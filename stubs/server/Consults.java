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
            Store.Order o = mine(r, u, r.longAt("questionId"));
            if (o.state > 1) throw new Reply.Fail("订单已支付，不能修改");
            fillText(r, o);
            return added(r.store, o);
        });
        s.on(227, "/advice/create_question_app", r -> {
            Store.User u = guest(r);
            Store.Order o = newOrder(r.store, TEXT, u);
            fillText(r, o);
            o.typeCode = r.stringAt("typeCodeByuser", o.typeCode);
            o.lawyerId = r.longAt("lawyerID");
            o.price = r.doubleAt("price");
            bill(r.store, o);
            JsonObject res = added(r.store, o);
            res.add("LoginUserInfo", r.store.account(u));
            return res;
        });
        s.on(99, "/advice/set_price", r -> {
            Store.User u = r.need();
            Store.Order o = mine(r, u, r.longAt("questionId"));
            if (o.state > 1) throw new Reply.Fail("订单已支付");
            if (r.doubleAt("price") < 0) throw new Reply.Fail("金额不正确");
            o.price = r.doubleAt("price");
            o.isPublicPrice = r.boolAt("isPublicPrice");
            bill(r.store, o);
            return Reply.ok(o.orderNo).msg(o.state == 2 ? "提交成功" : "请支付");
        });
        s.on(100, "/advice/paybyAdvisor", r -> {
            Store.User u = r.need();
            Store.Order o = mine(r, u, r.longAt("questionId"));
            if (o.state > 1) throw new Reply.Fail("订单已支付");
            if (u.adviserCount <= 0) throw new Reply.Fail("您的法律顾问次数已用完");
            u.adviserCount--;
            paid(r.store, o);
            return Reply.ok("true").msg("提交成功");
        });
        s.on(121, "/advice/GetAdvisorCount", r -> r.need().adviserCount);
        s.on(101, "/advice/get_match_lawyer_list", r -> {
            Store.Order o = mine(r, r.need(), r.longAt("questionId"));
            List<Store.User> ls = LawyerWork.search(r.store, o.typeCode, "", "");
            if (ls.isEmpty()) ls = r.store.lawyers();
            List<JsonObject> out = new ArrayList<>();
            for (Store.User l : ls.subList(0, Math.min(ls.size(), Math.max(1, r.intAt("count", 5))))) {
                JsonObject b = r.store.lawyerBean(l);
                out.add(Json.object("lawyer_id", l.id, "user_id", l.id, "avatar", l.avatar(), "lawyer_name", Json.stringAt(b, "lawyer_name"),
                        "first_profession", Json.stringAt(b, "first_profession"), "first_profession_code", Json.stringAt(b, "first_profession_code"),
                        "second_profession", Json.stringAt(b, "second_profession"), "second_profession_code", Json.stringAt(b, "second_profession_code"),
                        "solve_question_avg_mins", Json.intAt(b, "solve_question_avg_mins"), "solve_question_count", Json.intAt(b, "solve_question_count")));
            }
            return out;
        });
        s.on(102, "/advice/invite_lawyer", r -> {
            Store.Order o = mine(r, r.need(), r.longAt("questionId"));
            Store.User l = r.store.user(r.longAt("lawyerUserId"));
            if (l == null || !l.isLawyer()) throw new Reply.Fail("律师不存在");
            if (!o.grabs.isEmpty()) throw new Reply.Fail("已有律师接单");
            o.lawyerId = l.id;
            r.store.message(l.id, msgType(o), o.id, "咨询邀请", "用户邀请您解答咨询：" + brief(o));
            return Reply.ok("true").msg("邀请成功");
        });
        s.on(105, "/advice/get_info", r -> {
            Store.Order o = found(r.store, r.longAt("question_id"));
            return textDetail(r.store, o, r.user);
        });
        s.on(108, "/uc/grab", answered(Consults::grab));
        s.on(110, "/advice/reply", answered(r -> {
            Store.User l = r.lawyer();
            Store.Order o = found(r.store, r.longAt("id"));
            Store.Grab g = o.grab(l.id);
            if (g == null) throw new Reply.Fail("请先抢单");
            if (o.state < 3 || o.state > 4) throw new Reply.Fail("当前状态不能解答");
            if (Json.empty(r.stringAt("reply_content"))) throw new Reply.Fail("请填写解答内容");
            g.answer = Json.object("content", r.stringAt("reply_content", ""), "prune_content", r.stringAt("prune_content", ""),
                    "hold_legal_basis", r.stringAt("hold_legal_basis", ""), "law_type", r.stringAt("law_type", ""), "create_time", Json.now(),
                    "talk_id", r.store.id());
            if (!Json.empty(r.stringAt("law_type")) && Json.empty(o.typeCode)) o.typeCode = r.stringAt("law_type");
            boolean all = true;
            for (Store.Grab x : o.grabs) all &= x.answer != null;
            if (all) o.state = 4;
            o.modified = Json.now();
            r.store.message(o.userId, msgType(o), o.id, "律师已解答", l.name() + " 律师解答了您的咨询");
            return Reply.ok("true").msg("提交解答成功");
        }));
        s.on(161, "/advice/confirm_reply", r -> {
            Store.Order o = mine(r, r.need(), r.longAt("question_id"));
            Store.Grab g = o.grab(r.longAt("lawyer_user_id"));
            if (g == null || g.answer == null) throw new Reply.Fail("律师尚未解答");
            close(r.store, o, new long[]{g.lawyerId}, new double[]{o.price}, 1);
            return Reply.ok("true").msg("确认解答成功");
        });
        s.on(149, "/advice/share_bonus_v213", r -> {
            Store.Order o = mine(r, r.need(), r.longAt("question_id"));
            long a = r.longAt("first_user_id"), b = r.longAt("second_user_id");
            double ba = r.doubleAt("first_user_bonus"), bb = r.doubleAt("second_user_bonus");
            if (o.grab(a) == null || (b != 0 && o.grab(b) == null)) throw new Reply.Fail("律师不正确");
            if (ba < 0 || bb < 0 || ba + bb > o.price + 0.01) throw new Reply.Fail("赏金分配不正确");
            close(r.store, o, b == 0 ? new long[]{a} : new long[]{a, b}, b == 0 ? new double[]{ba} : new double[]{ba, bb},
                    r.doubleAt("share_ratio"));
            return Reply.ok("true").msg("分配赏金成功");
        });
        s.on(163, "/advice/remind_grab", r -> {
            Store.Order o = mine(r, r.need(), r.longAt("question_id"));
            long lawyer = r.longAt("lawyer_user_id") != 0 ? r.longAt("lawyer_user_id") : o.lawyerId;
            for (Store.Grab g : o.grabs) if (lawyer == 0 || g.lawyerId == lawyer) r.store.message(g.lawyerId, msgType(o), o.id, "用户提醒", "用户提醒您尽快解答咨询");
            if (o.grabs.isEmpty() && lawyer != 0) r.store.message(lawyer, msgType(o), o.id, "用户提醒", "用户提醒您尽快接单");
            return Reply.ok("true").msg("已提醒律师");
        });
        s.on(164, "/advice/review", r -> {
            Store.Order o = mine(r, r.need(), r.longAt("question_id"));
            review(r.store, o, r.longAt("lawyer_user_id"), r.intAt("score"), r.stringAt("content", ""), false);
            return Reply.ok("true").msg("评价成功");
        });
        s.on(165, "/advice/reviewall", Consults::reviewAll);
        s.on(231, "/callQuestion/reviewall", Consults::reviewAll);
        s.on(232, "/document/reviewall", Consults::reviewAll);
        s.on(109, "/question/moreServiceIsSubmit", r -> {
            Store.Order o = found(r.store, r.longAt("questionid"));
            return o.moreService;
        });
        s.on(166, "/question/userMoreService", r -> {
            Store.Order o = mine(r, r.need(), r.longAt("questionid"));
            o.moreService = true;
            o.moreKeywords = r.arrayAt("keywords");
            return Reply.ok(true).msg("已提交");
        });
        s.on(132, "/advice/cancel_question", r -> {
            Store.Order o = mine(r, r.need(), r.longAt("question_id"));
            cancel(r.store, o);
            return Reply.ok("true").msg("取消成功");
        });
        s.on(133, "/advice/cancel_reason", r -> {
            Store.Order o = r.store.orderByNo(r.stringAt("orderNum"));
            if (o == null || o.userId != r.need().id) throw new Reply.Fail("订单不存在");
            o.cancelReason = r.stringAt("remark", "");
            return Reply.ok("true").msg("提交成功");
        });
        s.on(134, "/advice/set_public", r -> {
            Store.Order o = mine(r, r.need(), r.longAt("question_id"));
            o.isPublic = r.boolAt("is_public");
            return Reply.ok("true").msg("设置成功");
        });
        s.on(233, "/advice/delete_question", r -> delete(r, TEXT));
        s.on(234, "/callQuestion/delete_callquestion", r -> delete(r, PHONE));
        s.on(235, "/document/delete_document", r -> delete(r, DOC));
        s.on(238, "/user/changeordernum", r -> {
            Store.Order o = mine(r, r.need(), r.longAt("id"));
            if (o.state > 1 || o.payState == 1) throw new Reply.Fail("订单已支付");
            bill(r.store, o);
            return Reply.ok(o.orderNo).msg("");
        });
        s.on(131, "/advice/add_asked", r -> {
            // A follow-up of the asker to one answering lawyer, or that lawyer's reply to it.
            Store.User u = r.need();
            Store.Order o = found(r.store, r.longAt("questionId"));
            if (Json.empty(r.stringAt("content"))) throw new Reply.Fail("请输入内容");
            boolean asker = o.userId == u.id;
            Store.Grab g = o.grab(asker ? r.longAt("toUserId") : u.id);
            if (g == null || g.answer == null) throw new Reply.Fail(asker ? "律师尚未解答" : "请先解答");
            if (asker && o.state >= 5) throw new Reply.Fail("咨询已结束");
            if (asker && followUps(o, g) >= FOLLOW_UPS) throw new Reply.Fail("追问次数已用完");
            g.talk.add(Json.object("talk_id", r.store.id(), "question_id", o.id, "user_id", u.id, "to_user_id", asker ? g.lawyerId : o.userId,
                    "content", r.stringAt("content"), "create_time", Json.now(), "is_reply", !asker, "prune_content", "",
                    "hold_legal_basis", "", "IsEvaluate", 0));
            r.store.message(asker ? g.lawyerId : o.userId, msgType(o), o.id, asker ? "用户追问" : "律师回复了追问", r.stringAt("content"));
            return Reply.ok("true").msg("提交成功");
        });
        s.on(230, "/advice/sendbussiness", r -> {
            Store.User l = r.lawyer();
            JsonObject b = LawyerWork.business(r.store, r.longAt("BusinessID"));
            if (b == null) throw new Reply.Fail("业务不存在");
            sendOffer(r.store, l, found(r.store, r.longAt("id")), b);
            return Reply.ok("true").msg("发送成功");
        });

        // ---- phone and document orders
        s.on(224, "/callQuestion/create_app", r -> phoneView(r.store, createPhone(r, r.need()), false));
        s.on(228, "/callQuestion/createcallquestion", r -> {
            Store.User u = guest(r);
            JsonObject o = phoneView(r.store, createPhone(r, u), false);
            o.add("LoginUserInfo", r.store.account(u));
            return o;
        });
        s.on(217, "/document/create_app", r -> {
            Store.User u = r.need();
            Store.Order o = newOrder(r.store, DOC, u);
            o.content = r.stringAt("content", "");
            o.price = r.doubleAt("price");
            o.mobile = r.stringAt("mobile", u.phone());
            o.lawyerId = r.longAt("grabUserId");
            o.source = r.intAt("source");
            offerFields(r, o);
            if (o.refQuestion == 0) o.refQuestion = r.longAt("refid");
            linkOffer(r.store, o);
            bill(r.store, o);
            return phoneView(r.store, o, false);
        });
        s.on(106, "/callQuestion/get_info", r -> phoneView(r.store, found(r.store, r.longAt("Id")), true));
        s.on(107, "/document/get_info", r -> phoneView(r.store, found(r.store, r.longAt("Id")), true));
        s.on(111, "/callQuestion/confirm_reply", r -> {
            Store.Order o = mine(r, r.need(), r.longAt("Id"));
            if (o.grabs.isEmpty() || o.state < 3) throw new Reply.Fail("律师尚未接单");
            settle(r.store, o);
            return Reply.ok(true).msg("确认成功");
        });
        s.on(114, "/question/lawyerCallQuestionPhone", r -> call(r, r.longAt("Id")));
        s.on(115, "/question/lawyerDocumentPhone", r -> call(r, r.longAt("Id")));
        s.on(113, "/question/lawyerCallPhone", r -> {
            Store.User l = r.lawyer();
            Store.Order o = found(r.store, r.longAt("question_id"));
            if (o.grab(l.id) == null) throw new Reply.Fail("请先抢单");
            String callId = "c" + r.store.id();
            o.calls.add(Json.object("callid", callId, "create_time", Json.now(), "id", r.store.id(), "index", o.calls.size() + 1,
                    "leng", 0, "questionid", o.id, "type", 1, "userId", l.id));
            return Reply.ok(callId).msg("正在呼叫");
        });
        s.on(112, "/phone/addphone", r -> {
            Store.User l = r.lawyer();
            Store.Order o = found(r.store, r.longAt("questionId"));
            if (o.grab(l.id) == null) throw new Reply.Fail("请先抢单");
            double fee = Json.doubleAt(r.store.prices(), "PhonePrizeLawyer");
            Store.Payable p = r.store.payable(PHONE, "电话沟通费", fee, l.id, () -> o.calls.add(Json.object("callid", "", "create_time", Json.now(),
                    "id", r.store.id(), "index", 0, "leng", 0, "questionid", o.id, "type", 0, "userId", l.id)));
            return Reply.ok(p.no).msg("");
        });
        s.on(126, "/phone/lawyerphoneprize", r -> Json.doubleAt(r.store.prices(), "PhonePrizeLawyer"));

        // ---- lists
        s.on(127, "/uc/publish_history_list_all", r -> {
            Store.User u = r.need();
            int type = r.intAt("order_type");
            List<Store.Order> mine = new ArrayList<>();
            for (Store.Order o : r.store.orders) {
                if (o.userId == u.id && !o.deleted && ofType(o, type)) mine.add(0, o);
            }
            List<JsonObject> out = new ArrayList<>();
            for (Store.Order o : Json.page(mine, r.page("page_index"), r.size(10, "page_size"))) out.add(userRow(r.store, o));
            return Reply.ok(out).total(mine.size());
        });
        s.on(128, "/uc/grab_history_list_all", r -> {
            Store.User l = r.lawyer();
            int type = r.intAt("order_type");
            List<Store.Order> mine = new ArrayList<>();
            for (Store.Order o : r.store.orders) {
                if (o.grab(l.id) != null && !o.deleted && ofType(o, type)) mine.add(0, o);
            }
            List<JsonObject> out = new ArrayList<>();
            for (Store.Order o : Json.page(mine, r.page("page_index"), r.size(10, "page_size"))) {
                JsonObject row = userRow(r.store, o);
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
            for (Store.Order o : r.store.orders) {
                if (grabbable(o, l)) open.add(0, o);
                Store.Grab g = o.grab(l.id);
                if (g != null && g.answer == null && o.kind == TEXT && !o.deleted && o.state == 3) unanswered.add(0, hallRow(r.store, o));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Order o : Json.page(open, r.page("page_index"), r.size(10, "page_size"))) rows.add(hallRow(r.store, o));
            return Reply.ok(Json.object("resGrabList", rows, "unAnswerList", unanswered)).total(open.size());
        });
        s.on(104, "/advice/user_public_Questions", r -> {
            long uid = r.longAt("userId");
            List<JsonObject> out = new ArrayList<>();
            for (Store.Order o : r.store.orders) {
                if (o.userId == uid && o.kind == TEXT && o.isPublic && o.state >= 2 && !o.deleted) out.add(0, caseRow(r.store, o));
            }
            return Reply.ok(Json.page(out, r.page("page"), 10)).total(out.size());
        });
        s.on(136, "/advice/get_list/public", r -> {
            String law = r.stringAt("law_code", "");
            return cases(r.store, o -> law.isEmpty() || law.equals("0") || law.equals(o.typeCode)
                    || law.equals(r.store.lawTypeRoot(o.typeCode)), r.page("page"), 10);
        });
        s.on(209, "/advice/get_good/public", r -> cases(r.store, o -> true, r.page("page"), 10));
        s.on(237, "/advice/queryquestions", r -> {
            String k = r.stringAt("keywords", "").trim();
            return cases(r.store, o -> k.isEmpty() || o.content.contains(k) || r.store.lawTypeName(o.typeCode).contains(k)
                    || answers(o).contains(k), r.page("page"), r.size(10, "size"));
        });

        // ---- letters
        s.on(162, "/letter/create_baseinfo", r -> {
            Store.User u = r.need();
            Store.Order o = newOrder(r.store, LETTER, u);
            o.state = 0;
            o.letter = Json.object();
            for (String k : new String[]{"user_name", "user_id_number", "user_auth_file_url", "title", "city_code",
                    "law_type_code", "to_user_name", "to_user_mobile", "to_user_email", "to_user_id_number", "description"}) {
                o.letter.addProperty(k, r.stringAt(k, ""));
            }
            o.content = r.stringAt("description", "");
            o.cityCode = r.stringAt("city_code", "");
            o.typeCode = r.stringAt("law_type_code", "");
            o.lawyerId = r.longAt("lawyer_uid");
            o.price = Json.doubleAt(r.store.prices(), "LetterPrice");
            bill(r.store, o);
            return letterBasic(r.store, o);
        });
        s.on(187, "/letter/update_attach_info", r -> {
            Store.Order o = mine(r, r.need(), r.longAt("letter_id"));
            o.media = media(r.arrayAt("media_list"));
            return Reply.ok(letterBasic(r.store, o)).msg("保存成功");
        });
        s.on(168, "/letter/get_info", r -> letterDetail(r.store, found(r.store, r.longAt("letter_id"))));
        s.on(169, "/letter/add_asked", r -> {
            Store.Order o = mine(r, r.need(), r.longAt("letterId"));
            o.additional = (o.additional.isEmpty() ? "" : o.additional + "\n") + r.stringAt("content", "");
            for (Store.Grab g : o.grabs) r.store.message(g.lawyerId, 6, o.id, "用户补充了信息", r.stringAt("content", ""));
            return Reply.ok("true").msg("提交成功");
        });
        s.on(170, "/letter/reply", r -> {
            Store.User l = r.lawyer();
            Store.Order o = found(r.store, r.longAt("id"));
            if (o.grab(l.id) == null) throw new Reply.Fail("请先抢单");
            if (o.state < 2 || o.state > 3) throw new Reply.Fail("当前状态不能撰写");
            o.letterReply = Json.object("law_type_code", r.stringAt("law_type", ""), "prune_content", r.stringAt("prune_content", ""),
                    "analysis_content", r.stringAt("reply_content", ""), "hold_legal_basis", r.stringAt("hold_legal_basis", ""),
                    "mandate", r.stringAt("mandate", ""));
            o.state = 3;
            return Reply.ok("true").msg("保存成功");
        });
        s.on(171, "/letter/req_confirm", r -> {
            Store.User l = r.lawyer();
            Store.Order o = found(r.store, r.longAt("letter_id"));
            if (o.grab(l.id) == null || o.letterReply == null) throw new Reply.Fail("请先撰写律师函");
            o.state = 4;
            r.store.message(o.userId, 6, o.id, "律师函待确认", l.name() + " 律师已撰写律师函，请确认");
            return Reply.ok("true").msg("已提交用户确认");
        });
        s.on(172, "/letter/confirm", r -> {
            Store.Order o = mine(r, r.need(), r.longAt("letter_id"));
            if (o.kind != LETTER || o.state != 4) throw new Reply.Fail("律师函尚未提交确认");
            settle(r.store, o);
            for (Store.Grab g : o.grabs) r.store.message(g.lawyerId, 6, o.id, "用户已确认律师函", brief(o));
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

    static Store.Order newOrder(Store store, int kind, Store.User u) {
        Store.Order o = new Store.Order();
        o.id = store.id();
        o.kind = kind;
        o.userId = u.id;
        o.mobile = u.phone();
        o.cityCode = u.cityCode();
        store.orders.add(o);
        return o;
    }

    private static JsonObject createText(Req r, Store.User u) {
        if (Json.empty(r.stringAt("content"))) throw new Reply.Fail("请输入咨询内容");
        Store.Order o = newOrder(r.store, TEXT, u);
        fillText(r, o);
        return added(r.store, o);
    }

    private static void fillText(Req r, Store.Order o) {
        if (r.in.has("content")) o.content = r.stringAt("content", "");
        if (!Json.empty(r.stringAt("typeCode"))) o.typeCode = r.stringAt("typeCode");
        if (!Json.empty(r.stringAt("cityCode"))) o.cityCode = r.stringAt("cityCode");
        if (r.in.has("lawyer_id")) o.lawyerId = r.longAt("lawyer_id");
        o.businessCode = r.intAt("bussinessCode");
        if (r.in.has("media_list")) o.media = media(r.arrayAt("media_list"));
        offerFields(r, o);
        linkOffer(r.store, o);
        o.modified = Json.now();
    }

    private static void offerFields(Req r, Store.Order o) {
        if (r.longAt("refQuestion") != 0) o.refQuestion = r.longAt("refQuestion");
        if (!Json.empty(r.stringAt("BusinessID"))) o.businessId = r.stringAt("BusinessID");
        if (!Json.empty(r.stringAt("BusinessName"))) o.businessName = r.stringAt("BusinessName");
    }

    private static Store.Order createPhone(Req r, Store.User u) {
        Store.Order o = newOrder(r.store, PHONE, u);
        o.price = r.doubleAt("price");
        o.name = r.stringAt("name", u.name());
        o.typeCode = r.stringAt("LawyerType", "");
        o.source = r.intAt("Source");
        o.lawyerId = r.longAt("lawyer_id");
        o.mobile = r.stringAt("mobile", u.phone());
        o.content = Json.empty(r.stringAt("BusinessName")) ? "电话咨询" : r.stringAt("BusinessName");
        offerFields(r, o);
        linkOffer(r.store, o);
        bill(r.store, o);
        return o;
    }

    /** The user of a consult sent without login: the SMS code proves the phone; new phones sign up. */
    private static Store.User guest(Req r) {
        String phone = r.stringAt("mobile");
        if (Json.empty(phone)) throw new Reply.Fail("请输入手机号");
        if (!r.store.useSms(phone, r.stringAt("smsCode"))) throw new Reply.Fail(2002, "验证码不正确", null);
        Store.User u = r.store.userByPhone(phone);
        if (u == null) u = r.store.newUser(r.stringAt("areaCode"), phone, null, 1, r.stringAt("name"));
        r.store.login(u);
        return u;
    }

    static JsonArray media(JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject m = e.getAsJsonObject();
            out.add(Json.object("url", Json.stringAt(m, "url", ""), "thumb_url", Json.stringAt(m, "thumb_url", Json.stringAt(m, "url", "")),
                    "description", Json.stringAt(m, "description", ""), "media_type", Json.intAt(m, "media_type") == 0 ? 1 : Json.intAt(m, "media_type")));
        }
        return out;
    }

    /** A new order number to pay the order with; a free order turns paid at once. */
    static void bill(Store store, Store.Order o) {
        if (o.orderNo != null) store.payables.remove(o.orderNo);
        if (o.price <= 0 && o.kind != LETTER) {
            o.orderNo = store.orderNo();
            paid(store, o);
            return;
        }
        String what = o.kind == TEXT ? "图文咨询" : o.kind == PHONE ? "电话咨询" : o.kind == DOC ? "法律事务" : "律师函";
        Store.Payable p = store.payable(o.kind == LETTER ? 1 : o.kind, what, o.price, o.userId, () -> paid(store, o));
        o.orderNo = p.no;
    }

    static void paid(Store store, Store.Order o) {
        if (o.payState == 1) return;
        o.payState = 1;
        o.paidAt = Json.now();
        o.state = o.kind == LETTER ? 1 : 2;
        o.modified = Json.now();
        if (o.lawyerId != 0) store.message(o.lawyerId, msgType(o), o.id, "新的咨询", "有用户向您发起了咨询：" + brief(o));
    }

    /** The first text answers lawyers get; the seed cases of data.json are solved questions. */
    static void seedCase(Store store, JsonObject row) {
        Store.User u = store.userByPhone(Json.stringAt(row, "user"));
        Store.User l = store.userByPhone(Json.stringAt(row, "lawyer"));
        if (u == null || l == null) return;
        Store.Order o = newOrder(store, TEXT, u);
        o.content = Json.stringAt(row, "content", "");
        o.typeCode = Json.stringAt(row, "typeCode", "");
        o.cityCode = Json.stringAt(row, "cityCode", o.cityCode);
        o.price = Json.doubleAt(row, "price");
        o.orderNo = store.orderNo();
        o.payState = 1;
        o.created = Json.stringAt(row, "created", Json.now());
        o.paidAt = o.created;
        Store.Grab g = new Store.Grab();
        g.lawyerId = l.id;
        g.grabTime = o.created;
        g.answer = Json.object("content", Json.stringAt(row, "answer", ""), "prune_content", Json.stringAt(row, "prune", ""),
                "hold_legal_basis", Json.stringAt(row, "basis", ""), "law_type", o.typeCode, "create_time", o.created, "talk_id", store.id());
        g.confirmTime = o.created;
        g.bonus = o.price;
        o.grabs.add(g);
        o.state = 7;
        o.finished = o.created;
        if (Json.intAt(row, "score") > 0) {
            review(store, o, l.id, Json.intAt(row, "score"), Json.stringAt(row, "review", ""), false);
            store.actions.get(0).addProperty("ActionDate", o.created);
            l.messages.clear();
        }
        o.state = 7;
    }

    // ============================================================ work on orders

    private static Object grab(Req r) {
        Store.User l = r.lawyer();
        if (!l.certified()) throw new Reply.Fail("请先完成律师认证");
        Store.Order o = found(r.store, r.longAt("id"));
        if (!grabbable(o, l)) {
            if (o.grab(l.id) != null) throw new Reply.Fail("您已抢过此单");
            throw new Reply.Fail("该咨询已被抢或不可抢");
        }
        Store.Grab g = new Store.Grab();
        g.lawyerId = l.id;
        g.grabTime = Json.now();
        o.grabs.add(g);
        o.state = o.kind == LETTER ? 2 : 3;
        o.modified = Json.now();
        r.store.message(o.userId, msgType(o), o.id, "律师已接单", l.name() + " 律师已接单：" + brief(o));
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
        Store.Order o = found(r.store, id);
        // A paid legal-affairs order names its lawyer (grabUserId); the app has no grab for it.
        boolean named = o.kind == DOC && o.lawyerId == l.id && o.payState == 1;
        if (o.grab(l.id) == null && !named) throw new Reply.Fail("请先抢单");
        o.calls.add(Json.object("callid", "c" + r.store.id(), "create_time", Json.now(), "id", r.store.id(), "index", o.calls.size() + 1,
                "leng", 0, "questionid", o.id, "type", o.kind, "userId", l.id));
        if (o.state == 3) o.state = 4;
        o.modified = Json.now();
        Store.User u = r.store.user(o.userId);
        return Reply.ok(Json.empty(o.mobile) && u != null ? u.phone() : o.mobile).msg("");
    }

    /** Ends a text question: pays the lawyers their bonus. */
    private static void close(Store store, Store.Order o, long[] lawyers, double[] bonus, double ratio) {
        if (o.state < 3 || o.state >= 5) throw new Reply.Fail(o.state >= 5 ? "咨询已结束" : "律师尚未解答");
        for (int n = 0; n < lawyers.length; n++) {
            Store.Grab g = o.grab(lawyers[n]);
            g.bonus = bonus[n];
            g.confirmTime = Json.now();
            Store.User l = store.user(lawyers[n]);
            if (l != null && bonus[n] > 0) store.credit(l, bonus[n], 1, "咨询收入：" + brief(o));
            store.message(lawyers[n], msgType(o), o.id, "用户已确认解答", "您获得赏金 ¥" + bonus[n]);
        }
        o.shareRatio = ratio;
        o.state = 5;
        o.finished = Json.now();
        o.modified = Json.now();
    }

    /** Ends a phone, document or letter order: the lawyer gets the price. */
    private static void settle(Store store, Store.Order o) {
        if (o.state >= 5) return;
        for (Store.Grab g : o.grabs) {
            g.confirmTime = Json.now();
            g.bonus = o.price;
            Store.User l = store.user(g.lawyerId);
            if (l != null && o.price > 0) store.credit(l, o.price, o.kind == LETTER ? 1 : o.kind,
                    (o.kind == PHONE ? "电话咨询收入：" : o.kind == DOC ? "法律事务收入：" : "律师函收入：") + brief(o));
        }
        o.state = 5;
        o.finished = Json.now();
    }

    private static Object reviewAll(Req r) {
        Store.Order o = mine(r, r.need(), r.longAt("question_id"));
        if (o.kind != TEXT) {
            if (o.state < 4) throw new Reply.Fail("订单尚未完成");
            settle(r.store, o);
        }
        boolean any = false;
        for (String n : new String[]{"one", "two"}) {
            long lawyer = r.longAt("lawyer_user_id_" + n);
            if (lawyer == 0) continue;
            review(r.store, o, lawyer, r.intAt("score_" + n), r.stringAt("content_" + n, ""), r.boolAt("anonymity_" + n));
            any = true;
        }
        if (!any) throw new Reply.Fail("请选择律师");
        return Reply.ok("true").msg("评价成功");
    }

    private static void review(Store store, Store.Order o, long lawyer, int score, String content, boolean anonymous) {
        if (o.grab(lawyer) == null) throw new Reply.Fail("律师不正确");
        if (o.state < 4) throw new Reply.Fail("咨询尚未完成");
        Store.User u = store.user(o.userId);
        Store.User l = store.user(lawyer);
        for (JsonObject a : store.actions) {
            if (Json.longAt(a, "RefId") == o.id && Json.longAt(a, "LawyerId") == lawyer && Json.intAt(a, "ActionType") == 1) throw new Reply.Fail("您已评价过");
        }
        store.actions.add(0, Json.object("ActionId", store.id(), "ActionType", 1, "ActionName", "评价", "ActionDate", Json.now(),
                "Content", content, "Score", Math.max(1, Math.min(5, score)), "UserId", o.userId, "LawyerId", lawyer,
                "RefId", o.id, "RefUserId", lawyer, "Anonymity", anonymous, "AuthorName", anonymous ? "匿名用户" : u.name(),
                "HeadUrl", anonymous ? "" : u.avatar(), "CommentType", String.valueOf(o.kind), "IsLawyerReview", false,
                "OriginalTxt", brief(o), "Lawyer_type", store.lawTypeName(o.typeCode), "isHot", score >= 5,
                "UserInfo", store.publicUser(u)));
        o.state = 7;
        o.modified = Json.now();
        if (l != null) store.message(l.id, msgType(o), o.id, "收到新评价", u.name() + " 评价了您的解答");
    }

    private static void cancel(Store store, Store.Order o) {
        if (o.state == -1) throw new Reply.Fail("订单已取消");
        if (!o.grabs.isEmpty()) throw new Reply.Fail("律师已接单，不能取消");
        if (o.payState == 1 && o.price > 0) {
            Store.User u = store.user(o.userId);
            store.credit(u, o.price, 11, "取消订单退款：" + brief(o));
        }
        if (o.orderNo != null) store.payables.remove(o.orderNo);
        o.state = -1;
        o.modified = Json.now();
    }

    private static Object delete(Req r, int kind) {
        Store.Order o = mine(r, r.need(), r.longAt("question_id"));
        if (o.kind != kind) throw new Reply.Fail("订单不存在");
        if (o.state >= 2 && o.state <= 4) throw new Reply.Fail("订单进行中，不能删除");
        if (o.orderNo != null && o.payState == 0) r.store.payables.remove(o.orderNo);
        o.deleted = true;
        return Reply.ok("true").msg("删除成功");
    }

    // ============================================================ offers in the thread

    /** A lawyer's business offer as a row of his answer's thread in a question. */
    static void sendOffer(Store store, Store.User l, Store.Order q, JsonObject business) {
        Store.Grab g = q.grab(l.id);
        if (g == null) throw new Reply.Fail("请先抢单");
        JsonObject bean = business.deepCopy();
        bean.remove("_sys");
        bean.addProperty("CreateDate", Json.stringAt(business, "CreateDate", Json.now()));
        bean.addProperty("ModifyDate", Json.now());
        bean.addProperty("RelawyerID", l.id);
        g.talk.add(Json.object("talk_id", store.id(), "question_id", q.id, "user_id", l.id, "to_user_id", q.userId,
                "content", Json.stringAt(business, "Content", ""), "create_time", Json.now(), "is_reply", true, "prune_content", "",
                "hold_legal_basis", "", "BusinessID", Json.stringAt(business, "BussinessID"), "LawyerBussiness", bean,
                "ReQuestionType", Json.intAt(business, "BussinessType"), "residueAnswerCount", FOLLOW_UPS, "IsEvaluate", 0));
        store.message(q.userId, msgType(q), q.id, "律师发来服务", l.name() + " 律师向您推荐了服务：" + Json.stringAt(business, "BussinessName"));
    }

    /** Links a new order made from an offer (refQuestion + BusinessID) to the offer's row. */
    private static void linkOffer(Store store, Store.Order o) {
        if (o.refQuestion == 0 || Json.empty(o.businessId)) return;
        Store.Order q = store.order(o.refQuestion);
        if (q == null) return;
        for (Store.Grab g : q.grabs) {
            for (JsonObject t : g.talk) {
                if (o.businessId.equals(Json.stringAt(t, "BusinessID")) && !t.has("_order")) {
                    t.addProperty("_order", o.id);
                    if (o.lawyerId == 0) o.lawyerId = g.lawyerId;
                    JsonObject b = Json.objectAt(t, "LawyerBussiness");
                    if (b != null && Json.empty(o.businessName)) o.businessName = Json.stringAt(b, "BussinessName");
                    return;
                }
            }
        }
    }

    private static int followUps(Store.Order o, Store.Grab g) {
        int n = 0;
        for (JsonObject t : g.talk) if (Json.longAt(t, "user_id") == o.userId) n++;
        return n;
    }

    private static JsonObject talkRow(Store store, JsonObject t) {
        JsonObject row = t.deepCopy();
        row.remove("_order");
        if (t.has("_order")) {
            Store.Order o = store.order(Json.longAt(t, "_order"));
            if (o != null) {
                row.addProperty("ReOrderNum", o.orderNo);
                row.addProperty("ReQuestionID", String.valueOf(o.id));
                row.addProperty("ReQuestionState", o.state);
                row.addProperty("ReQuestionType", o.kind == TEXT ? 0 : o.kind == PHONE ? 1 : 2);
                row.addProperty("ReState", String.valueOf(o.state));
                row.addProperty("ReCreateTime", o.created);
                row.addProperty("IsEvaluate", reviewed(store, o) ? 1 : 0);
            }
        }
        return row;
    }

    // ============================================================ views

    private static Store.Order found(Store store, long id) {
        Store.Order o = store.order(id);
        if (o == null) throw new Reply.Fail("订单不存在");
        return o;
    }

    private static Store.Order mine(Req r, Store.User u, long id) {
        Store.Order o = found(r.store, id);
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
        String c = o.kind == LETTER && o.letter != null ? Json.stringAt(o.letter, "title", o.content) : o.content;
        if (Json.empty(c)) c = o.businessName == null ? "" : o.businessName;
        return c.length() > 30 ? c.substring(0, 30) + "…" : c;
    }

    private static String answers(Store.Order o) {
        StringBuilder b = new StringBuilder();
        for (Store.Grab g : o.grabs) if (g.answer != null) b.append(Json.stringAt(g.answer, "content")).append(Json.stringAt(g.answer, "prune_content"));
        return b.toString();
    }

    static boolean reviewed(Store store, Store.Order o) {
        for (JsonObject a : store.actions) if (Json.longAt(a, "RefId") == o.id && Json.intAt(a, "ActionType") == 1) return true;
        return false;
    }

    /** Minutes the order has run since payment (until it ended). */
    private static long runMins(Store.Order o) {
        if (o.paidAt == null) return 0;
        long end = o.finished == null ? System.currentTimeMillis() : Json.millis(o.finished);
        return Math.max(0, (end - Json.millis(o.paidAt)) / 60000);
    }

    private static String typeName(Store store, Store.Order o) {
        if (o.kind == PHONE) return "电话咨询";
        if (o.kind == DOC) return Json.empty(o.businessName) ? "法律事务" : o.businessName;
        if (o.kind == LETTER) return "律师函";
        String n = store.lawTypeName(o.typeCode);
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
            out.add(Json.object("id", ++n, "media_type", Json.intAt(m, "media_type"), "media_url", Json.stringAt(m, "url"), "desc", Json.stringAt(m, "description", ""),
                    "thumb_url", Json.stringAt(m, "thumb_url", "")));
        }
        return out;
    }

    /** AddAskReturnDataResult: the answer to creating or updating a text question. */
    private static JsonObject added(Store store, Store.Order o) {
        JsonObject p = store.province(o.cityCode);
        return Json.object("question_id", o.id, "order_no", o.orderNo, "create_time", o.created, "city_code", o.cityCode,
                "city_name", store.cityName(o.cityCode), "province_code", Json.stringAt(p, "code"), "province_name", Json.stringAt(p, "name"),
                "type_code", o.typeCode, "type_text", typeName(store, o), "description", o.content, "price", o.price,
                "state", o.state, "user_id", o.userId, "is_public", o.isPublic, "is_public_price", o.isPublicPrice,
                "run_mins", 0, "share_ratio", 0, "Is_Collect", false, "finish_time", o.finished, "attach_list", attachList(o));
    }

    private static JsonObject grabInfo(Store.Order o, Store.Grab g) {
        return Json.object("user_id", g.lawyerId, "create_time", g.grabTime, "answer_time", g.answer == null ? null : Json.stringAt(g.answer, "create_time"),
                "confirm_time", g.confirmTime, "cancel_time", null, "is_fixed", o.lawyerId == g.lawyerId, "order_id", o.id,
                "relation_id", o.id, "state", g.answer == null ? 1 : g.confirmTime == null ? 2 : 3, "type", o.kind);
    }

    /** FirstReplyInfoBean of one answering lawyer (an object with null parts when there is none). */
    private static JsonObject replyInfo(Store store, Store.Order o, int n) {
        if (n >= o.grabs.size()) return Json.object("answer", null, "lawyer_info", null, "grab_info", null);
        Store.Grab g = o.grabs.get(n);
        Store.User l = store.user(g.lawyerId);
        JsonObject answer = null;
        JsonArray talk = new JsonArray();
        for (JsonObject t : g.talk) talk.add(talkRow(store, t));
        int used = followUps(o, g);
        if (g.answer != null) {
            answer = Json.object("question_id", o.id, "user_id", g.lawyerId, "to_user_id", o.userId, "talk_id", Json.longAt(g.answer, "talk_id"),
                    "content", Json.stringAt(g.answer, "content"), "prune_content", Json.stringAt(g.answer, "prune_content"),
                    "hold_legal_basis", Json.stringAt(g.answer, "hold_legal_basis"), "create_time", Json.stringAt(g.answer, "create_time"),
                    "is_reply", true, "talk_list", talk, "residueAnswerCount", Math.max(0, FOLLOW_UPS - used),
                    "ReState", null, "ReOrderNum", null, "ReCreateTime", null);
        }
        return Json.object("answer", answer, "lawyer_info", l == null ? null : store.lawyerBean(l), "grab_info", grabInfo(o, g));
    }

    /** ReturnQuestionDetailsDataResult: a text question with its answers, thread and reviews. */
    static JsonObject textDetail(Store store, Store.Order o, Store.User viewer) {
        Store.User u = store.user(o.userId);
        JsonObject d = added(store, o);
        d.addProperty("run_mins", runMins(o));
        d.addProperty("share_ratio", o.shareRatio);
        d.addProperty("BussinessCode", o.businessCode);
        d.add("user_info", Json.object("user_id", o.userId, "nick_name", u == null ? "" : Json.stringAt(u.info, "NickName", u.name()),
                "real_name", u == null ? "" : Json.stringAt(u.info, "TrueName", ""), "avatar", u == null ? "" : u.avatar()));
        d.addProperty("Is_Collect", viewer != null && viewer.favorites.contains("2:" + o.id));
        JsonArray reviews = new JsonArray();
        String evaluate = "";
        for (JsonObject a : store.actions) {
            if (Json.longAt(a, "RefId") != o.id || Json.intAt(a, "ActionType") != 1) continue;
            reviews.add(Json.object("id", Json.longAt(a, "ActionId"), "behavior_id", o.id, "behavior_type", 1, "content", Json.stringAt(a, "Content"),
                    "create_time", Json.stringAt(a, "ActionDate"), "is_lawyer_review", false, "lawyer_u_id", Json.longAt(a, "LawyerId"),
                    "score", Json.intAt(a, "Score"), "u_avatar", Json.stringAt(a, "HeadUrl"), "u_id", Json.longAt(a, "UserId"),
                    "u_name", Json.stringAt(a, "AuthorName"), "Anonymity", Json.boolAt(a, "Anonymity")));
            evaluate = Json.stringAt(a, "Content");
        }
        d.add("review_list", reviews);
        d.addProperty("Comment_sum", reviews.size());
        d.addProperty("EvaluateContent", evaluate);
        d.add("first_reply_info", replyInfo(store, o, 0));
        d.add("second_reply_info", replyInfo(store, o, 1));
        d.addProperty("FirstAnswerSuggest", o.grabs.isEmpty() || o.grabs.get(0).answer == null ? "" : Json.stringAt(o.grabs.get(0).answer, "prune_content"));
        d.addProperty("Reward", o.price);
        d.addProperty("FirstReward", o.grabs.size() > 0 ? o.grabs.get(0).bonus : 0);
        d.addProperty("SecondReward", o.grabs.size() > 1 ? o.grabs.get(1).bonus : 0);
        Store.Order[] docs = new Store.Order[2];
        for (Store.Order x : store.orders) {
            for (int i = 0; i < Math.min(2, o.grabs.size()); i++) {
                if (x.kind == DOC && !x.deleted && x.refQuestion == o.id && x.lawyerId == o.grabs.get(i).lawyerId) docs[i] = x;
            }
        }
        d.addProperty("FirstDocumentState", docs[0] == null ? 0 : docs[0].state);
        d.addProperty("SeconDocumentState", docs[1] == null ? 0 : docs[1].state);
        d.addProperty("FirstDocumentPrice", Json.doubleAt(store.prices(), "DocumentPrize"));
        d.addProperty("SecondDocumentPrice", Json.doubleAt(store.prices(), "DocumentPrize"));
        d.addProperty("FirstDocumentID", docs[0] == null ? 0 : docs[0].id);
        d.addProperty("SeconDocumentID", docs[1] == null ? 0 : docs[1].id);
        d.addProperty("UserPhone", 0);
        boolean phone = o.businessCode == 11 || o.businessCode == 12;
        d.addProperty("PhonePrizeUser", phone ? Json.doubleAt(store.prices(), "PhonePrizeUser") : -1);
        d.addProperty("PhoneUseState", o.calls.isEmpty() ? 1 : 3);
        return d;
    }

    /** A phone or document order (PhoneCaseData / ReturnPhoneQuestionDetailsData / LawCaseEntrustData rows). */
    static JsonObject phoneView(Store store, Store.Order o, boolean withCalls) {
        Store.User u = store.user(o.userId);
        Store.User l = o.grabs.isEmpty() ? (o.lawyerId == 0 ? null : store.user(o.lawyerId)) : store.user(o.grabs.get(0).lawyerId);
        JsonObject p = store.province(o.cityCode);
        return Json.object("Id", o.id, "OrderNum", o.orderNo, "Price", o.price, "State", o.state, "Source", o.source,
                "UserId", o.userId, "UserName", Json.empty(o.name) && u != null ? u.name() : o.name, "UserAvatar", u == null ? "" : u.avatar(),
                "UserPhone", o.mobile, "LawyerType", intCode(o.typeCode), "LawyerTypeName", store.lawTypeName(o.typeCode),
                "City", store.cityName(o.cityCode), "CityId", o.cityCode, "CityName", store.cityName(o.cityCode),
                "Province", Json.stringAt(p, "name"), "ProvinceId", Json.stringAt(p, "code"), "Content", o.content,
                "CreateDate", o.created, "ModifyDate", o.modified, "FinishDate", o.finished, "OrderCreateDate", o.paidAt,
                "PaymentState", o.payState, "PaymentTime", o.paidAt,
                "GrabUserId", o.grabs.isEmpty() ? 0 : o.grabs.get(0).lawyerId,
                "LawyerName", l == null ? "" : Json.stringAt(l.lawyerInfo(), "LawyerName", l.name()), "LawyerAvatar", l == null ? "" : l.avatar(),
                "CompanyName", l == null ? "" : Json.stringAt(l.lawyerInfo(), "CompanyName", ""), "IsPublicPrice", o.isPublicPrice,
                "IsPush", 0, "Refid", o.refQuestion, "BusinessID", o.businessId, "BusinessName", o.businessName,
                "yzxPhoneCall", withCalls ? Json.array(o.calls) : null);
    }

    /** ReturnUserCaseDataResult: one row of "my consultations". */
    private static JsonObject userRow(Store store, Store.Order o) {
        Store.User u = store.user(o.userId);
        return Json.object("id", o.id, "type", o.kind, "type_name", typeName(store, o), "brief_info", brief(o),
                "city_code", o.cityCode, "city_name", store.cityName(o.cityCode), "create_time", o.created,
                "order_no", o.orderNo, "price", o.price, "run_mins", runMins(o), "is_public_price", o.isPublicPrice,
                "u_id", o.userId, "u_name", u == null ? "" : u.name(), "u_avater", u == null ? "" : u.avatar(),
                "u_is_famale", u != null && Json.intAt(u.info, "Sex") == 2, "law_type_codes", intCode(o.typeCode),
                "law_type_names", store.lawTypeName(o.typeCode), "state", o.state, "payment_state", o.payState,
                "attach_count", o.media.size(), "IsPublic", o.isPublic, "BussinessName", o.businessName,
                "PhonePrizeUser", o.kind == PHONE ? o.price : -1, "IsCommented", reviewed(store, o), "BussinessCode", o.businessCode,
                "grab_info", null);
    }

    /** ReturnQuestionDataResult: a row of the lawyers' grab hall. */
    private static JsonObject hallRow(Store store, Store.Order o) {
        return Json.object("id", o.id, "type", o.kind, "type_name", typeName(store, o), "brief_info", brief(o),
                "city_name", store.cityName(o.cityCode), "create_time", o.created, "run_mins", runMins(o));
    }

    /** ImCaseBankResultData: a solved public case. */
    static JsonObject caseRow(Store store, Store.Order o) {
        StringBuilder names = new StringBuilder();
        String avatar = "";
        for (Store.Grab g : o.grabs) {
            Store.User l = store.user(g.lawyerId);
            if (l == null) continue;
            if (names.length() > 0) names.append(",");
            names.append(Json.stringAt(l.lawyerInfo(), "LawyerName", l.name()));
            if (avatar.isEmpty()) avatar = l.avatar();
        }
        int favs = 0, sups = 0;
        for (Store.User x : store.users) {
            if (x.favorites.contains("2:" + o.id)) favs++;
            if (x.supports.contains("2:" + o.id)) sups++;
        }
        int reviews = 0;
        for (JsonObject a : store.actions) if (Json.longAt(a, "RefId") == o.id) reviews++;
        return Json.object("id", o.id, "desc", o.content, "type", typeName(store, o), "city", store.cityName(o.cityCode),
                "create_time", o.created, "u_names", names.toString(), "Money", o.price, "Avatar", avatar,
                "favorite_count", favs, "support_count", sups, "review_count", reviews, "Comment_sum", reviews,
                "BussinessCode", o.businessCode);
    }

    /** Solved public text questions, newest first, one page. */
    private static Reply cases(Store store, Predicate<Store.Order> t, int page, int size) {
        List<JsonObject> all = new ArrayList<>();
        for (Store.Order o : store.orders) {
            if (o.kind == TEXT && o.isPublic && !o.deleted && o.state >= 4 && t.test(o)) all.add(0, caseRow(store, o));
        }
        return Reply.ok(new ArrayList<>(Json.page(all, page, size))).total(all.size());
    }

    /** LetterBasicResult: the answer to creating a letter. */
    private static JsonObject letterBasic(Store store, Store.Order o) {
        JsonObject b = o.letter.deepCopy();
        Json.put(b, Json.object("id", o.id, "order_no", o.orderNo, "price", (int) Math.round(o.price), "state", o.state,
                "payment_state", o.payState, "create_time", o.created, "last_update_time", o.modified, "user_id", o.userId,
                "grab_user_id", o.grabs.isEmpty() ? null : o.grabs.get(0).lawyerId, "attach_list", null, "additional_info", null));
        return b;
    }

    /** LetterInfoDetailData's result: a letter with its attachments and the lawyer's text. */
    private static JsonObject letterDetail(Store store, Store.Order o) {
        if (o.kind != LETTER) throw new Reply.Fail("律师函不存在");
        JsonObject d = o.letter.deepCopy();
        JsonArray attach = new JsonArray();
        for (JsonElement e : o.media) {
            JsonObject m = e.getAsJsonObject();
            attach.add(Json.object("desc", Json.stringAt(m, "description"), "media_type", Json.stringAt(m, "media_type"), "media_url", Json.stringAt(m, "url")));
        }
        Json.put(d, Json.object("id", o.id, "state", o.state, "order_no", o.orderNo, "price", o.price, "create_time", o.created,
                "payment_state", o.payState, "user_id", o.userId, "additional_info", o.additional, "attach_list", attach,
                "grab_user_id", o.grabs.isEmpty() ? 0 : o.grabs.get(0).lawyerId, "reply_info", o.letterReply));
        return d;
    }
}
