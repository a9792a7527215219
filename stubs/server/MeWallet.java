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
            long before = r.longAt("time");
            int type = r.intAt("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : u.messages) {
                if (type != 0 && Json.intAt(m, "Type") != type) continue;
                if (before > 0 && Json.millis(Json.stringAt(m, "CreateDate")) >= before) continue;
                if (rows.size() < r.size(10, "count")) rows.add(m);
            }
            return Json.object("Items", Json.array(rows));
        });
        s.on(48, "/message/readmessage", r -> {
            Store.User u = r.need();
            long id = r.longAt("messageId");
            for (JsonObject m : u.messages) if (id == 0 || Json.longAt(m, "MessageId") == id) m.addProperty("IsRead", 1);
            return Reply.ok("true").msg("");
        });
        s.on(61, "/message/unreadmessagecount", r -> {
            int n = 0;
            if (r.user != null) for (JsonObject m : r.user.messages) if (Json.intAt(m, "IsRead") == 0) n++;
            return String.valueOf(n);
        });

        // ---- wallet
        s.on(213, "/user/userMoney", r -> Store.round(r.need().money()));
        s.on(60, "/useracountlog/useracountloglist", r -> {
            Store.User u = r.need();
            String min = r.stringAt("minDate", ""), max = r.stringAt("maxDate", "");
            List<JsonObject> all = Json.filter(u.accountLog, x -> {
                String d = Json.stringAt(x, "CreateDate", "");
                return (min.isEmpty() || d.compareTo(min) >= 0) && (max.isEmpty() || d.substring(0, Math.min(d.length(), max.length())).compareTo(max) <= 0);
            });
            int size = r.size(10, "pageSize");
            int page = r.page("pageIndex");
            return Json.object("Items", Json.array(Json.page(all, page, size)), "CurrentPage", page, "TotalPages", (all.size() + size - 1) / size);
        });
        s.on(64, "/withdrawscash/withdrawscashtips", r -> {
            double money = r.doubleAt("money");
            double fee = Store.round(money * Json.doubleAt(r.store.prices(), "WithdrawRate"));
            return Json.object("Poundage", fee, "WithdrawCash", Store.round(money - fee));
        });
        s.on(62, "/withdrawscash/addwithdrawscash_one", r -> {
            Store.User u = r.need();
            double money = r.doubleAt("money");
            if (money <= 0) throw new Reply.Fail("请输入提现金额");
            if (money > u.money() + 1e-9) throw new Reply.Fail("余额不足");
            if (Json.empty(r.stringAt("accountName"))) throw new Reply.Fail("请输入提现账号");
            double fee = Store.round(money * Json.doubleAt(r.store.prices(), "WithdrawRate"));
            r.store.credit(u, -(money - fee), 3, "提现到 " + r.stringAt("accountName"));
            u.accountLog.get(0).addProperty("State", 0);
            if (fee > 0) r.store.credit(u, -fee, 12, "提现手续费");
            return Reply.ok(true).msg("提现申请已提交");
        });
        s.on(130, "/pay/selfpay", r -> {
            Store.User u = r.need();
            r.store.payByBalance(u, r.stringAt("orderNum"));
            return Reply.ok(String.valueOf(Store.round(u.money()))).msg("支付成功");
        });

        // ---- paid packages
        s.on(142, "/user/buy_company_order", r -> {
            Store.User u = r.need();
            int months = Math.max(1, r.intAt("number"));
            double price = r.doubleAt("money");
            if (price <= 0) throw new Reply.Fail("金额不正确");
            Store.Payable p = r.store.payable(8, "律师说+ " + months + "个月", price, u.id, () -> vip(u, Calendar.MONTH, months));
            return Reply.ok(p.no).msg("");
        });
        s.on(146, "/user/free_company_order", r -> {
            Store.User u = r.need();
            if (u.vipUntil != null) throw new Reply.Fail("您已使用过免费试用");
            vip(u, Calendar.DATE, Math.max(1, r.intAt("number")));
            return Reply.ok("true").msg("开通成功");
        });
        s.on(143, "/user/buy_advisor_order", r -> {
            Store.User u = r.need();
            int n = Math.max(1, r.intAt("number"));
            double price = r.doubleAt("money");
            if (price <= 0) throw new Reply.Fail("金额不正确");
            Store.Payable p = r.store.payable(1, "法律顾问 " + n + "次", price, u.id, () -> u.adviserCount += n);
            return Reply.ok(p.no).msg("");
        });

        // ---- invitations and rebates
        s.on(210, "/User/GetInviteUserList", r -> {
            Store.User me = r.need();
            List<JsonObject> out = new ArrayList<>();
            for (Store.User u : r.store.users) {
                if (u.invitedBy != me.id) continue;
                JsonObject f = r.store.publicUser(u);
                f.addProperty("PhoneNum", u.phone());
                f.addProperty("CouponCode", Json.stringAt(u.info, "CouponCode"));
                f.addProperty("ParentId", me.id);
                double sum = 0, spend = 0;
                for (JsonObject b : r.store.rebates) {
                    if (Json.longAt(b, "InviteUserID") != u.id) continue;
                    sum += Json.doubleAt(b, "RebateMoney");
                    spend += Json.doubleAt(b, "PayMoney");
                }
                f.addProperty("Rebate", String.valueOf(Store.round(sum)));
                f.addProperty("Spend", String.valueOf(Store.round(spend)));
                out.add(f);
            }
            return Reply.ok(out).total(out.size());
        });
        s.on(211, "/user/GetAllRebateDetails", r -> rebates(r, 0));
        s.on(212, "/user/GetRebateDetailsByUserID", r -> rebates(r, r.longAt("userId")));

        // ---- collections: 1 lawyer, 2 case, 3 article, 4 business post
        s.on(192, "/user/favorite/add", r -> {
            Store.User u = r.need();
            int type = r.intAt("type");
            if (type < 1 || type > 4) throw new Reply.Fail("类型不正确");
            if (!u.favorites.add(type + ":" + r.longAt("id"))) throw new Reply.Fail("您已收藏过");
            return Reply.ok("true").msg("收藏成功");
        });
        s.on(193, "/user/favorite/remove", r -> {
            Store.User u = r.need();
            JsonElement list = r.body.get("para");
            if (list == null || !list.isJsonArray()) throw new Reply.Fail("参数不正确");
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                u.favorites.remove(Json.intAt(c, "type") + ":" + Json.longAt(c, "id"));
            }
            return Reply.ok("true").msg("取消收藏成功");
        });
        s.on(191, "/user/favorite/lawyer_list", r -> collected(r, 1));
        s.on(190, "/user/favorite/question_list", r -> collected(r, 2));
        s.on(189, "/user/favorite/post_list", r -> collected(r, 3));
        s.on(204, "/user/favorite/businessTransfer_list", r -> collected(r, 4));

        // ---- comments on a profile (CommentBody)
        s.on(65, "/comment/getcommentlist", r -> {
            long uid = r.longAt("userId");
            boolean self = r.user != null && r.user.id == uid;
            List<JsonObject> all = Json.filter(r.store.profileComments, c -> Json.longAt(c, "ToUserId") == uid && (self || Json.intAt(c, "Visible") == 1));
            return Json.object("Items", Json.array(Json.page(all, r.page("pageIndex"), r.size(10, "pageSize"))));
        });
        s.on(66, "/comment/add", r -> {
            Store.User u = r.need();
            long to = r.longAt("userId");
            if (r.store.user(to) == null) throw new Reply.Fail("用户不存在");
            if (Json.empty(r.stringAt("comment"))) throw new Reply.Fail("请输入评论");
            r.store.profileComments.add(0, Json.object("CommentId", r.store.id(), "CommentContent", r.stringAt("comment"), "CreateDate", Json.now(),
                    "ToUserId", to, "UserId", u.id, "Visible", 1, "UserAvatar", u.avatar(), "UserTrueName", u.name()));
            return Reply.ok("true").msg("评论成功");
        });
        s.on(67, "/comment/isvisible", r -> {
            Store.User u = r.need();
            for (JsonObject c : r.store.profileComments) {
                if (Json.longAt(c, "CommentId") != r.longAt("commentId")) continue;
                if (Json.longAt(c, "ToUserId") != u.id) throw new Reply.Fail("无权操作");
                c.addProperty("Visible", r.intAt("visible"));
                return Reply.ok("true").msg("设置成功");
            }
            throw new Reply.Fail("评论不存在");
        });
    }

    private static void vip(Store.User u, int field, int amount) {
        Calendar c = Calendar.getInstance();
        if (u.vipUntil != null && Json.millis(u.vipUntil) > c.getTimeInMillis()) c.setTimeInMillis(Json.millis(u.vipUntil));
        c.add(field, amount);
        u.vipUntil = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
        u.info.addProperty("CardFunction", 1);
    }

    private static Object rebates(Req r, long from) {
        Store.User me = r.need();
        List<JsonObject> out = Json.filter(r.store.rebates, b -> Json.longAt(b, "UserID") == me.id && (from == 0 || Json.longAt(b, "InviteUserID") == from));
        double sum = 0;
        for (JsonObject b : out) sum += Json.doubleAt(b, "RebateMoney");
        return Reply.ok(out).total(out.size()).money(Store.round(sum));
    }

    private static Object collected(Req r, int type) {
        Store.User u = r.need();
        Store store = r.store;
        List<JsonObject> out = new ArrayList<>();
        for (String key : u.favorites) {
            if (!key.startsWith(type + ":")) continue;
            long id = Long.parseLong(key.substring(key.indexOf(':') + 1));
            JsonObject row = null;
            if (type == 1) {
                Store.User l = store.user(id);
                if (l == null) continue;
                JsonObject li = l.lawyerInfo();
                row = Json.object("user_id", l.id, "avatar", l.avatar(), "lawyer_name", Json.stringAt(li, "LawyerName", l.name()),
                        "company_name", Json.stringAt(li, "CompanyName", ""), "first_profession", Json.stringAt(li, "ProfessionFieldName1", ""),
                        "second_profession", Json.stringAt(li, "ProfessionFieldName2", ""), "profession3", Json.stringAt(li, "ProfessionFieldName3", ""),
                        "experience_years", Json.intAt(li, "ExperienceYears"), "province_name", Json.stringAt(li, "ProvinceName", ""),
                        "city_name", Json.stringAt(li, "CityName", ""), "city_code", Json.stringAt(li, "CityCode", ""), "score", (float) store.score(l),
                        "CompleteOrderCount", Json.intAt(store.lawyerCounts(l), "CompleteOrderCount") + Json.intAt(li, "SeedOrders"));
            } else if (type == 2) {
                Store.Order o = store.order(id);
                if (o != null) row = Consults.caseRow(store, o);
            } else if (type == 3) {
                for (JsonObject a : store.articles) {
                    if (Json.longAt(a, "id") == id) {
                        row = Content.article(store, a);
                        row.addProperty("icon_url", Json.stringAt(a, "icon", ""));
                    }
                }
            } else {
                JsonObject p = Groups.post(store, id);
                if (p != null) {
                    Store.User author = store.user(Json.longAt(p, "user_id"));
                    row = Json.object("id", id, "user_name", author == null ? "" : author.name(), "user_avatar", author == null ? "" : author.avatar(),
                            "title", Json.stringAt(p, "title"), "desc", Json.stringAt(p, "desc", ""), "create_time", Json.stringAt(p, "create_time"));
                }
            }
            if (row == null) continue;
            row.addProperty("id", id);
            row.addProperty("visible", false);
            row.addProperty("checked", false);
            out.add(0, row);
        }
        int size = r.size(10, "size");
        return Reply.ok(new ArrayList<>(Json.page(out, r.page("page"), size))).total(out.size());
    }
}
