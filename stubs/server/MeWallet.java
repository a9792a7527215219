package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * "Me" at the stand-in for the app's server: messages, wallet and account log, withdrawals,
 * balance payment, paid packages, invitations and rebates, collections, profile comments.
 */
final class MeWallet {
    private MeWallet() {}

    static void register(StubServer s) {
        // ---- messages
        s.on(47, "/message/messagelist", r -> {
            Store.User u = r.need();
            long before = r.l("time");
            int type = r.i("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : u.messages) {
                if (type != 0 && J.i(m, "Type") != type) continue;
                if (before > 0 && J.millis(J.s(m, "CreateDate")) >= before) continue;
                if (rows.size() < r.size(10, "count")) rows.add(m);
            }
            return J.o("Items", J.arr(rows));
        });
        s.on(48, "/message/readmessage", r -> {
            Store.User u = r.need();
            long id = r.l("messageId");
            for (JsonObject m : u.messages) if (id == 0 || J.l(m, "MessageId") == id) m.addProperty("IsRead", 1);
            return Reply.ok("true").msg("");
        });
        s.on(61, "/message/unreadmessagecount", r -> {
            int n = 0;
            if (r.user != null) for (JsonObject m : r.user.messages) if (J.i(m, "IsRead") == 0) n++;
            return String.valueOf(n);
        });

        // ---- wallet
        s.on(213, "/user/userMoney", r -> Store.round(r.need().money()));
        s.on(60, "/useracountlog/useracountloglist", r -> {
            Store.User u = r.need();
            String min = r.s("minDate", ""), max = r.s("maxDate", "");
            List<JsonObject> all = J.filter(u.accountLog, x -> {
                String d = J.s(x, "CreateDate", "");
                return (min.isEmpty() || d.compareTo(min) >= 0) && (max.isEmpty() || d.substring(0, Math.min(d.length(), max.length())).compareTo(max) <= 0);
            });
            int size = r.size(10, "pageSize");
            int page = r.page("pageIndex");
            return J.o("Items", J.arr(J.page(all, page, size)), "CurrentPage", page, "TotalPages", (all.size() + size - 1) / size);
        });
        s.on(64, "/withdrawscash/withdrawscashtips", r -> {
            double money = r.d("money");
            double fee = Store.round(money * J.d(r.st.prices(), "WithdrawRate"));
            return J.o("Poundage", fee, "WithdrawCash", Store.round(money - fee));
        });
        s.on(62, "/withdrawscash/addwithdrawscash_one", r -> {
            Store.User u = r.need();
            double money = r.d("money");
            if (money <= 0) throw new Reply.Fail("请输入提现金额");
            if (money > u.money() + 1e-9) throw new Reply.Fail("余额不足");
            if (J.empty(r.s("accountName"))) throw new Reply.Fail("请输入提现账号");
            double fee = Store.round(money * J.d(r.st.prices(), "WithdrawRate"));
            r.st.credit(u, -(money - fee), 3, "提现到 " + r.s("accountName"));
            u.accountLog.get(0).addProperty("State", 0);
            if (fee > 0) r.st.credit(u, -fee, 12, "提现手续费");
            return Reply.ok(true).msg("提现申请已提交");
        });
        s.on(130, "/pay/selfpay", r -> {
            Store.User u = r.need();
            r.st.payByBalance(u, r.s("orderNum"));
            return Reply.ok(String.valueOf(Store.round(u.money()))).msg("支付成功");
        });

        // ---- paid packages
        s.on(142, "/user/buy_company_order", r -> {
            Store.User u = r.need();
            int months = Math.max(1, r.i("number"));
            double price = r.d("money");
            if (price <= 0) throw new Reply.Fail("金额不正确");
            Store.Payable p = r.st.payable(8, "律师说+ " + months + "个月", price, u.id, () -> vip(u, Calendar.MONTH, months));
            return Reply.ok(p.no).msg("");
        });
        s.on(146, "/user/free_company_order", r -> {
            Store.User u = r.need();
            if (u.vipUntil != null) throw new Reply.Fail("您已使用过免费试用");
            vip(u, Calendar.DATE, Math.max(1, r.i("number")));
            return Reply.ok("true").msg("开通成功");
        });
        s.on(143, "/user/buy_advisor_order", r -> {
            Store.User u = r.need();
            int n = Math.max(1, r.i("number"));
            double price = r.d("money");
            if (price <= 0) throw new Reply.Fail("金额不正确");
            Store.Payable p = r.st.payable(1, "法律顾问 " + n + "次", price, u.id, () -> u.adviserCount += n);
            return Reply.ok(p.no).msg("");
        });

        // ---- invitations and rebates
        s.on(210, "/User/GetInviteUserList", r -> {
            Store.User me = r.need();
            List<JsonObject> out = new ArrayList<>();
            for (Store.User u : r.st.users) {
                if (u.invitedBy != me.id) continue;
                JsonObject f = r.st.publicUser(u);
                f.addProperty("PhoneNum", u.phone());
                f.addProperty("CouponCode", J.s(u.info, "CouponCode"));
                f.addProperty("ParentId", me.id);
                double sum = 0, spend = 0;
                for (JsonObject b : r.st.rebates) {
                    if (J.l(b, "InviteUserID") != u.id) continue;
                    sum += J.d(b, "RebateMoney");
                    spend += J.d(b, "PayMoney");
                }
                f.addProperty("Rebate", String.valueOf(Store.round(sum)));
                f.addProperty("Spend", String.valueOf(Store.round(spend)));
                out.add(f);
            }
            return Reply.ok(out).total(out.size());
        });
        s.on(211, "/user/GetAllRebateDetails", r -> rebates(r, 0));
        s.on(212, "/user/GetRebateDetailsByUserID", r -> rebates(r, r.l("userId")));

        // ---- collections: 1 lawyer, 2 case, 3 article, 4 business post
        s.on(192, "/user/favorite/add", r -> {
            Store.User u = r.need();
            int type = r.i("type");
            if (type < 1 || type > 4) throw new Reply.Fail("类型不正确");
            if (!u.favorites.add(type + ":" + r.l("id"))) throw new Reply.Fail("您已收藏过");
            return Reply.ok("true").msg("收藏成功");
        });
        s.on(193, "/user/favorite/remove", r -> {
            Store.User u = r.need();
            JsonElement list = r.body.get("para");
            if (list == null || !list.isJsonArray()) throw new Reply.Fail("参数不正确");
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                u.favorites.remove(J.i(c, "type") + ":" + J.l(c, "id"));
            }
            return Reply.ok("true").msg("取消收藏成功");
        });
        s.on(191, "/user/favorite/lawyer_list", r -> collected(r, 1));
        s.on(190, "/user/favorite/question_list", r -> collected(r, 2));
        s.on(189, "/user/favorite/post_list", r -> collected(r, 3));
        s.on(204, "/user/favorite/businessTransfer_list", r -> collected(r, 4));

        // ---- comments on a profile (CommentBody)
        s.on(65, "/comment/getcommentlist", r -> {
            long uid = r.l("userId");
            boolean self = r.user != null && r.user.id == uid;
            List<JsonObject> all = J.filter(r.st.profileComments, c -> J.l(c, "ToUserId") == uid && (self || J.i(c, "Visible") == 1));
            return J.o("Items", J.arr(J.page(all, r.page("pageIndex"), r.size(10, "pageSize"))));
        });
        s.on(66, "/comment/add", r -> {
            Store.User u = r.need();
            long to = r.l("userId");
            if (r.st.user(to) == null) throw new Reply.Fail("用户不存在");
            if (J.empty(r.s("comment"))) throw new Reply.Fail("请输入评论");
            r.st.profileComments.add(0, J.o("CommentId", r.st.id(), "CommentContent", r.s("comment"), "CreateDate", J.now(),
                    "ToUserId", to, "UserId", u.id, "Visible", 1, "UserAvatar", u.avatar(), "UserTrueName", u.name()));
            return Reply.ok("true").msg("评论成功");
        });
        s.on(67, "/comment/isvisible", r -> {
            Store.User u = r.need();
            for (JsonObject c : r.st.profileComments) {
                if (J.l(c, "CommentId") != r.l("commentId")) continue;
                if (J.l(c, "ToUserId") != u.id) throw new Reply.Fail("无权操作");
                c.addProperty("Visible", r.i("visible"));
                return Reply.ok("true").msg("设置成功");
            }
            throw new Reply.Fail("评论不存在");
        });
    }

    private static void vip(Store.User u, int field, int amount) {
        Calendar c = Calendar.getInstance();
        if (u.vipUntil != null && J.millis(u.vipUntil) > c.getTimeInMillis()) c.setTimeInMillis(J.millis(u.vipUntil));
        c.add(field, amount);
        u.vipUntil = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
        u.info.addProperty("CardFunction", 1);
    }

    private static Object rebates(Req r, long from) {
        Store.User me = r.need();
        List<JsonObject> out = J.filter(r.st.rebates, b -> J.l(b, "UserID") == me.id && (from == 0 || J.l(b, "InviteUserID") == from));
        double sum = 0;
        for (JsonObject b : out) sum += J.d(b, "RebateMoney");
        return Reply.ok(out).total(out.size()).money(Store.round(sum));
    }

    private static Object collected(Req r, int type) {
        Store.User u = r.need();
        Store st = r.st;
        List<JsonObject> out = new ArrayList<>();
        for (String key : u.favorites) {
            if (!key.startsWith(type + ":")) continue;
            long id = Long.parseLong(key.substring(key.indexOf(':') + 1));
            JsonObject row = null;
            if (type == 1) {
                Store.User l = st.user(id);
                if (l == null) continue;
                JsonObject li = l.lawyerInfo();
                row = J.o("user_id", l.id, "avatar", l.avatar(), "lawyer_name", J.s(li, "LawyerName", l.name()),
                        "company_name", J.s(li, "CompanyName", ""), "first_profession", J.s(li, "ProfessionFieldName1", ""),
                        "second_profession", J.s(li, "ProfessionFieldName2", ""), "profession3", J.s(li, "ProfessionFieldName3", ""),
                        "experience_years", J.i(li, "ExperienceYears"), "province_name", J.s(li, "ProvinceName", ""),
                        "city_name", J.s(li, "CityName", ""), "city_code", J.s(li, "CityCode", ""), "score", (float) st.score(l),
                        "CompleteOrderCount", J.i(st.lawyerCounts(l), "CompleteOrderCount") + J.i(li, "SeedOrders"));
            } else if (type == 2) {
                Store.Order o = st.order(id);
                if (o != null) row = Consults.caseRow(st, o);
            } else if (type == 3) {
                for (JsonObject a : st.articles) {
                    if (J.l(a, "id") == id) {
                        row = Content.article(st, a);
                        row.addProperty("icon_url", J.s(a, "icon", ""));
                    }
                }
            } else {
                JsonObject p = Groups.post(st, id);
                if (p != null) {
                    Store.User author = st.user(J.l(p, "user_id"));
                    row = J.o("id", id, "user_name", author == null ? "" : author.name(), "user_avatar", author == null ? "" : author.avatar(),
                            "title", J.s(p, "title"), "desc", J.s(p, "desc", ""), "create_time", J.s(p, "create_time"));
                }
            }
            if (row == null) continue;
            row.addProperty("id", id);
            row.addProperty("visible", false);
            row.addProperty("checked", false);
            out.add(0, row);
        }
        int size = r.size(10, "size");
        return Reply.ok(new ArrayList<>(J.page(out, r.page("page"), size))).total(out.size());
    }
}
