package server;

import com.google.gson.JsonObject;

/** Accounts of the stand-in for the app's server: SMS codes, sign-up, sign-in, social binding, profile, certification. */
final class Accounts {
    private Accounts() {}

    static void register(StubServer s) {
        s.on(93, "/smscode/send", Accounts::sendSms);
        s.on(71, "/passport/check_mobile", r -> {
            boolean reg = r.st.userByPhone(r.s("mobile")) != null;
            // The screens read isSuc true as "not registered".
            Reply rep = Reply.ok(String.valueOf(reg)).msg(reg ? "该手机号已注册" : "该手机号未注册");
            rep.suc = !reg;
            return rep;
        });
        s.on(16, "/passport/signup", Accounts::signup);
        s.on(96, "/passport/signup", Accounts::signup);
        s.on(18, "/passport/login", r -> {
            Store.User u = r.st.userByPhone(r.s("mobile"));
            if (u == null) throw new Reply.Fail("该手机号未注册");
            if (u.password == null || !u.password.equals(r.s("password"))) throw new Reply.Fail("密码错误");
            return signedIn(r, u, "登录成功");
        });
        s.on(94, "/passport/code_login", r -> {
            String phone = r.s("mobile");
            checkSms(r, phone);
            Store.User u = r.st.userByPhone(phone);
            if (u == null) u = r.st.newUser(r.s("areaCode"), phone, null, 1, null);
            return signedIn(r, u, "登录成功");
        });
        s.on(95, "/passport/reset_password", r -> {
            Store.User u = r.st.userByPhone(r.s("mobile"));
            if (u == null) throw new Reply.Fail("该手机号未注册");
            checkSms(r, r.s("mobile"));
            if (J.empty(r.s("password"))) throw new Reply.Fail("请输入新密码");
            u.password = r.s("password");
            return Reply.ok(true).msg("修改密码成功");
        });
        s.on(38, "/user/resetpassword", r -> {
            // The old screen checks the SMS code with the SMS service before it sends this.
            Store.User u = r.st.userByPhone(r.s("phoneNum"));
            if (u == null) throw new Reply.Fail("该手机号未注册");
            if (J.empty(r.s("password"))) throw new Reply.Fail("请输入新密码");
            u.password = r.s("password");
            return Reply.ok(true).msg("密码重置成功");
        });
        s.on(199, "/passport/change_password", r -> {
            Store.User u = r.need();
            if (u.password != null && !u.password.equals(r.s("password"))) throw new Reply.Fail("原密码错误");
            if (J.empty(r.s("newPassword"))) throw new Reply.Fail("请输入新密码");
            u.password = r.s("newPassword");
            return Reply.ok("true").msg("修改密码成功");
        });
        s.on(17, "/passport/quick_login", r -> {
            Store.User u = bound(r);
            if (u == null) return Reply.ok(null).msg("请绑定手机号");
            return signedIn(r, u, "登录成功");
        });
        s.on(23, "/passport/socialbind", r -> {
            String phone = r.s("phoneNum");
            Store.User u = r.st.userByPhone(phone);
            if (u == null) {
                u = r.st.newUser(r.s("areaCode"), phone, r.s("password"), r.i("role", 1), r.s("trueName"));
                if (!J.empty(r.s("trueName"))) setName(u, r.s("trueName"));
                profile(r, u);
            }
            bind(r, u);
            return signedIn(r, u, "绑定成功");
        });
        s.on(24, "/passport/social_bind", Accounts::socialBind);
        s.on(25, "/passport/social_bind_forMoney", Accounts::socialBind);
        s.on(26, "/passport/signup_bing", r -> {
            String phone = r.s("mobile");
            if (J.empty(phone)) throw new Reply.Fail("请输入手机号");
            Store.User u = r.st.userByPhone(phone);
            if (u == null) {
                u = r.st.newUser(r.s("areaCode"), phone, null, r.i("role", 1), r.s("nickName"));
                invited(r, u);
            }
            bind(r, u);
            return signedIn(r, u, "注册成功");
        });
        s.on(19, "/user/update", r -> {
            Store.User u = r.need();
            JsonObject ui = J.obj(r.body, "userInfo");
            if (ui != null) {
                int role = J.i(ui, "role");
                if (role > 0 && role != u.role()) {
                    u.info.addProperty("Role", role);
                    if (u.isLawyer()) r.st.initLawyer(u);
                }
                if (!J.empty(J.s(ui, "trueName"))) setName(u, J.s(ui, "trueName"));
            } else {
                profile(r, u);
            }
            return Reply.ok(r.st.account(u)).msg("修改成功");
        });
        s.on(21, "/user/updateuserinfo", r -> {
            Store.User u = r.need();
            profile(r, u);
            return Reply.ok(r.st.account(u)).msg("保存成功");
        });
        s.on(216, "/user/getuserInfo", r -> {
            Store.User me = r.user;
            long id = r.l("userId");
            Store.User u = id == 0 ? r.need() : r.st.user(id);
            if (u == null) throw new Reply.Fail("用户不存在");
            JsonObject o = r.st.account(u);
            if (me == null || me.id != u.id) {
                o.remove("Token");
                o.addProperty("Money", 0);
                o.remove("Password");
            }
            return o;
        });
        s.on(214, "/user/submint_license_one", r -> {
            Store.User u = r.lawyer();
            if (J.empty(r.s("licenseUrl")) && J.empty(J.s(u.lawyerInfo(), "LicenseUrl"))) throw new Reply.Fail("请上传执业证照片");
            if (!J.empty(r.s("trueName"))) setName(u, r.s("trueName"));
            profile(r, u);
            JsonObject l = u.lawyerInfo();
            if (!J.empty(r.s("licenseUrl"))) {
                l.addProperty("LicenseUrl", r.s("licenseUrl"));
                u.info.addProperty("LicenseImage", r.s("licenseUrl"));
            }
            l.addProperty("IsPublicLicense", r.b("IsPublicLicense"));
            l.addProperty("State", 0);
            l.addProperty("AuthenticateTime", J.now());
            u.info.addProperty("AuditDate", J.now());
            return Reply.ok("true").msg("提交成功，请等待审核");
        });
        s.on(215, "/user/setPublicLicense", r -> {
            Store.User u = r.lawyer();
            u.lawyerInfo().addProperty("IsPublicLicense", r.b("isPublicLicense"));
            return Reply.ok("true").msg("设置成功");
        });
        s.on(92, "/user/userplatforminfo", r -> {
            Store.User u = r.need();
            String platform = r.s("platform", "");
            String openId = u.binds.get(platform);
            if (openId == null) return Reply.ok(null).msg("未绑定该账号");
            return J.o("OpenId", openId, "NickName", J.s(u.info, "NickName", u.name()));
        });
        s.on(59, "/meetlawyer/addorupdatemeetlawyer", r -> {
            Store.User u = r.lawyer();
            String[][] keys = {{"freeTime", "FreeTime"}, {"meetTime", "MeetTime"}, {"meetPrice", "MeetPrice"},
                    {"replyTime", "ReplyTime"}, {"activeArea", "ActiveArea"}, {"motto", "Motto"}, {"motto2", "Motto2"},
                    {"motto3", "Motto3"}, {"mottoDetail", "MottoDetail"}, {"motto2Detail", "Motto2Detail"},
                    {"motto3Detail", "Motto3Detail"}};
            for (String[] k : keys) {
                if (r.in.has(k[0])) u.info.add(k[1], r.in.get(k[0]));
            }
            u.info.addProperty("MeetTime", r.d("meetTime"));
            u.info.addProperty("MeetPrice", r.d("meetPrice"));
            u.info.addProperty("IsMeetLawyer", 1);
            if (J.l(u.info, "MeetLawyerId") == 0) u.info.addProperty("MeetLawyerId", r.st.id());
            return Reply.ok(r.st.account(u)).msg("保存成功");
        });
        s.on(70, "/meetlawyer/applyorupdateaclawyer", r -> {
            Store.User u = r.lawyer();
            u.info.addProperty("DescriptionDetails", r.s("description", ""));
            u.info.addProperty("Image", r.s("image", ""));
            u.info.addProperty("ACLawyerState", 1);
            u.info.addProperty("ACLawyerDatetime", J.now());
            return Reply.ok(r.st.account(u)).msg("提交成功");
        });
    }

    private static Object sendSms(Req r) {
        String phone = r.s("mobile");
        if (J.empty(phone) || !phone.trim().matches("\\d{5,15}")) throw new Reply.Fail("请输入正确的手机号");
        r.st.sendSms(r.s("areaCode"), phone.trim());
        return Reply.ok("true").msg("验证码已发送");
    }

    private static void checkSms(Req r, String phone) {
        if (!r.st.useSms(phone, r.s("smsCode"))) throw new Reply.Fail(2002, "验证码不正确", null);
    }

    /** 16 ({regUser:{…}}, no SMS code) and 96 (flat, with an SMS code) share the path. */
    private static Object signup(Req r) {
        boolean old = r.body.has("regUser");
        String phone = old ? r.s("phoneNum") : r.s("mobile");
        if (J.empty(phone)) throw new Reply.Fail("请输入手机号");
        if (r.st.userByPhone(phone) != null) throw new Reply.Fail("该手机号已注册");
        if (!old) checkSms(r, phone);
        if (J.empty(r.s("password"))) throw new Reply.Fail("请输入密码");
        Store.User u = r.st.newUser(r.s("areaCode"), phone, r.s("password"), r.i("role", 1), r.s("nickName"));
        if (old) {
            if (!J.empty(r.s("trueName"))) setName(u, r.s("trueName"));
            profile(r, u);
            if (u.isLawyer() && !J.empty(r.s("licenseImage"))) {
                u.lawyerInfo().addProperty("LicenseUrl", r.s("licenseImage"));
                u.lawyerInfo().addProperty("State", 0);
            }
        }
        invited(r, u);
        // The 96 screens take the message "ok" alone as success (16 reads isSuc).
        return signedIn(r, u, old ? "注册成功" : "ok");
    }

    private static Object socialBind(Req r) {
        String phone = r.s("mobile");
        checkSms(r, phone);
        Store.User u = r.st.userByPhone(phone);
        if (u == null) throw new Reply.Fail(1001, "该手机号未注册", null);
        bind(r, u);
        if (!J.empty(r.s("avatar")) && J.empty(u.avatar())) u.info.addProperty("Avatar", r.s("avatar"));
        return signedIn(r, u, "绑定成功");
    }

    private static Reply signedIn(Req r, Store.User u, String message) {
        r.st.login(u);
        return Reply.ok(r.st.account(u)).msg(message);
    }

    /** The user bound to the body's platform account (openId, or unionID), if any. */
    private static Store.User bound(Req r) {
        String platform = r.s("platform", "");
        for (Store.User u : r.st.users) {
            String id = u.binds.get(platform);
            if (id != null && (id.equals(r.s("openId")) || id.equals(r.s("unionID")))) return u;
            String union = u.binds.get(platform + ":union");
            if (union != null && union.equals(r.s("unionID"))) return u;
        }
        return null;
    }

    private static void bind(Req r, Store.User u) {
        String platform = r.s("platform", "");
        if (!J.empty(r.s("openId"))) u.binds.put(platform, r.s("openId"));
        if (!J.empty(r.s("unionID"))) u.binds.put(platform + ":union", r.s("unionID"));
        if (!J.empty(r.s("nickName")) && J.empty(J.s(u.info, "NickName"))) u.info.addProperty("NickName", r.s("nickName"));
    }

    private static void invited(Req r, Store.User u) {
        String coupon = r.s("CouponCode");
        if (J.empty(coupon)) return;
        for (Store.User x : r.st.users) {
            if (x != u && coupon.equalsIgnoreCase(J.s(x.info, "CouponCode"))) {
                u.invitedBy = x.id;
                u.info.addProperty("ParentId", x.id);
                r.st.message(x.id, 9, u.id, "邀请成功", "您邀请的好友 " + u.name() + " 已注册");
            }
        }
    }

    private static void setName(Store.User u, String name) {
        u.info.addProperty("TrueName", name);
        if (J.empty(J.s(u.info, "NickName"))) u.info.addProperty("NickName", name);
        if (u.isLawyer()) u.lawyerInfo().addProperty("LawyerName", name);
    }

    /** Applies the profile fields a body carries (both the para names and the regUser names). */
    static void profile(Req r, Store.User u) {
        JsonObject in = r.in;
        JsonObject info = u.info;
        if (!J.empty(J.s(in, "avatar"))) info.addProperty("Avatar", J.s(in, "avatar"));
        if (!J.empty(J.s(in, "name"))) {
            if (u.isLawyer()) setName(u, J.s(in, "name"));
            else {
                // The profile editors edit and show a user's TrueName too.
                info.addProperty("NickName", J.s(in, "name"));
                info.addProperty("TrueName", J.s(in, "name"));
            }
        }
        if (in.has("is_famale")) info.addProperty("Sex", J.b(in, "is_famale") ? 2 : 1);
        if (!J.empty(J.s(in, "sex"))) info.addProperty("Sex", J.i(in, "sex"));
        String city = J.s(in, "city_code", J.s(in, "cityId"));
        if (!J.empty(city)) {
            JsonObject p = r.st.province(city);
            info.addProperty("CityId", city);
            info.addProperty("City", r.st.cityName(city));
            info.addProperty("ProvinceId", J.s(p, "code"));
            info.addProperty("Province", J.s(p, "name"));
            if (u.isLawyer()) {
                JsonObject l = u.lawyerInfo();
                l.addProperty("CityCode", city);
                l.addProperty("CityName", r.st.cityName(city));
                l.addProperty("ProvinceCode", J.s(p, "code"));
                l.addProperty("ProvinceName", J.s(p, "name"));
            }
        }
        String company = J.s(in, "company", J.s(in, "companyName"));
        if (!J.empty(company)) {
            info.addProperty("CompanyName", company);
            if (u.isLawyer()) u.lawyerInfo().addProperty("CompanyName", company);
        }
        if (!J.empty(J.s(in, "desc"))) {
            info.addProperty("Description", J.s(in, "desc"));
            if (u.isLawyer()) u.lawyerInfo().addProperty("Description", J.s(in, "desc"));
        }
        if (!J.empty(J.s(in, "descriptionDetails"))) info.addProperty("DescriptionDetails", J.s(in, "descriptionDetails"));
        StringBuilder tags = new StringBuilder();
        for (int n = 1; n <= 3; n++) {
            String tag = J.s(in, "tag" + n);
            if (tag != null) info.addProperty("Tag" + n, tag);
            if (!J.empty(tag)) tags.append(tags.length() > 0 ? ";" : "").append(tag);
        }
        if (!u.isLawyer()) return;
        JsonObject l = u.lawyerInfo();
        // The profile screen reads the sign-up intro and tags from the lawyer's info.
        if (!J.empty(J.s(in, "descriptionDetails"))) l.addProperty("Description", J.s(in, "descriptionDetails"));
        if (tags.length() > 0) l.addProperty("AwardWinning", tags.toString());
        String[] codes = {J.s(in, "profession1", J.s(in, "lawyerType")), J.s(in, "profession2", J.s(in, "lawyerType2")),
                J.s(in, "profession3")};
        for (int n = 0; n < 3; n++) {
            if (codes[n] == null) continue;
            l.addProperty("ProfessionCode" + (n + 1), codes[n]);
            l.addProperty("ProfessionFieldName" + (n + 1), r.st.lawTypeName(codes[n]));
        }
        String years = J.s(in, "experience_years", J.s(in, "limitLife"));
        if (!J.empty(years)) {
            l.addProperty("ExperienceYears", J.i(in, J.s(in, "experience_years") != null ? "experience_years" : "limitLife"));
            info.addProperty("LimitLife", String.valueOf(J.i(l, "ExperienceYears")));
        }
        if (J.s(in, "award_winning") != null) l.addProperty("AwardWinning", J.s(in, "award_winning"));
        l.addProperty("LastUpdateTime", J.now());
    }
}
