package server;

import com.google.gson.JsonObject;

/** Accounts of the stand-in for the app's server: SMS codes, sign-up, sign-in, social binding, profile, certification. */
final class Accounts {
    private Accounts() {}

    static void register(StubServer s) {
        s.on(93, "/smscode/send", Accounts::sendSms);
        s.on(71, "/passport/check_mobile", r -> {
            boolean reg = r.store.userByPhone(r.stringAt("mobile")) != null;
            // The screens read isSuc true as "not registered".
            Reply rep = Reply.ok(String.valueOf(reg)).msg(reg ? "该手机号已注册" : "该手机号未注册");
            rep.suc = !reg;
            return rep;
        });
        s.on(16, "/passport/signup", Accounts::signup);
        s.on(96, "/passport/signup", Accounts::signup);
        s.on(18, "/passport/login", r -> {
            Store.User u = r.store.userByPhone(r.stringAt("mobile"));
            if (u == null) throw new Reply.Fail("该手机号未注册");
            if (u.password == null || !u.password.equals(r.stringAt("password"))) throw new Reply.Fail("密码错误");
            return signedIn(r, u, "登录成功");
        });
        s.on(94, "/passport/code_login", r -> {
            String phone = r.stringAt("mobile");
            checkSms(r, phone);
            Store.User u = r.store.userByPhone(phone);
            if (u == null) u = r.store.newUser(r.stringAt("areaCode"), phone, null, 1, null);
            return signedIn(r, u, "登录成功");
        });
        s.on(95, "/passport/reset_password", r -> {
            Store.User u = r.store.userByPhone(r.stringAt("mobile"));
            if (u == null) throw new Reply.Fail("该手机号未注册");
            checkSms(r, r.stringAt("mobile"));
            if (Json.empty(r.stringAt("password"))) throw new Reply.Fail("请输入新密码");
            u.password = r.stringAt("password");
            return Reply.ok(true).msg("修改密码成功");
        });
        s.on(38, "/user/resetpassword", r -> {
            // The old screen checks the SMS code with the SMS service before it sends this.
            Store.User u = r.store.userByPhone(r.stringAt("phoneNum"));
            if (u == null) throw new Reply.Fail("该手机号未注册");
            if (Json.empty(r.stringAt("password"))) throw new Reply.Fail("请输入新密码");
            u.password = r.stringAt("password");
            return Reply.ok(true).msg("密码重置成功");
        });
        s.on(199, "/passport/change_password", r -> {
            Store.User u = r.need();
            if (u.password != null && !u.password.equals(r.stringAt("password"))) throw new Reply.Fail("原密码错误");
            if (Json.empty(r.stringAt("newPassword"))) throw new Reply.Fail("请输入新密码");
            u.password = r.stringAt("newPassword");
            return Reply.ok("true").msg("修改密码成功");
        });
        s.on(17, "/passport/quick_login", r -> {
            Store.User u = bound(r);
            if (u == null) return Reply.ok(null).msg("请绑定手机号");
            return signedIn(r, u, "登录成功");
        });
        s.on(23, "/passport/socialbind", r -> {
            String phone = r.stringAt("phoneNum");
            Store.User u = r.store.userByPhone(phone);
            if (u == null) {
                u = r.store.newUser(r.stringAt("areaCode"), phone, r.stringAt("password"), r.intAt("role", 1), r.stringAt("trueName"));
                if (!Json.empty(r.stringAt("trueName"))) setName(u, r.stringAt("trueName"));
                profile(r, u);
            }
            bind(r, u);
            return signedIn(r, u, "绑定成功");
        });
        s.on(24, "/passport/social_bind", Accounts::socialBind);
        s.on(25, "/passport/social_bind_forMoney", Accounts::socialBind);
        s.on(26, "/passport/signup_bing", r -> {
            String phone = r.stringAt("mobile");
            if (Json.empty(phone)) throw new Reply.Fail("请输入手机号");
            Store.User u = r.store.userByPhone(phone);
            if (u == null) {
                u = r.store.newUser(r.stringAt("areaCode"), phone, null, r.intAt("role", 1), r.stringAt("nickName"));
                invited(r, u);
            }
            bind(r, u);
            return signedIn(r, u, "注册成功");
        });
        s.on(19, "/user/update", r -> {
            Store.User u = r.need();
            JsonObject ui = Json.objectAt(r.body, "userInfo");
            if (ui != null) {
                int role = Json.intAt(ui, "role");
                if (role > 0 && role != u.role()) {
                    u.info.addProperty("Role", role);
                    if (u.isLawyer()) r.store.initLawyer(u);
                }
                if (!Json.empty(Json.stringAt(ui, "trueName"))) setName(u, Json.stringAt(ui, "trueName"));
            } else {
                profile(r, u);
            }
            return Reply.ok(r.store.account(u)).msg("修改成功");
        });
        s.on(21, "/user/updateuserinfo", r -> {
            Store.User u = r.need();
            profile(r, u);
            return Reply.ok(r.store.account(u)).msg("保存成功");
        });
        s.on(216, "/user/getuserInfo", r -> {
            Store.User me = r.user;
            long id = r.longAt("userId");
            Store.User u = id == 0 ? r.need() : r.store.user(id);
            if (u == null) throw new Reply.Fail("用户不存在");
            JsonObject o = r.store.account(u);
            if (me == null || me.id != u.id) {
                o.remove("Token");
                o.addProperty("Money", 0);
                o.remove("Password");
            }
            return o;
        });
        s.on(214, "/user/submint_license_one", r -> {
            Store.User u = r.lawyer();
            if (Json.empty(r.stringAt("licenseUrl")) && Json.empty(Json.stringAt(u.lawyerInfo(), "LicenseUrl"))) throw new Reply.Fail("请上传执业证照片");
            if (!Json.empty(r.stringAt("trueName"))) setName(u, r.stringAt("trueName"));
            profile(r, u);
            JsonObject l = u.lawyerInfo();
            if (!Json.empty(r.stringAt("licenseUrl"))) {
                l.addProperty("LicenseUrl", r.stringAt("licenseUrl"));
                u.info.addProperty("LicenseImage", r.stringAt("licenseUrl"));
            }
            l.addProperty("IsPublicLicense", r.boolAt("IsPublicLicense"));
            l.addProperty("State", 0);
            l.addProperty("AuthenticateTime", Json.now());
            u.info.addProperty("AuditDate", Json.now());
            return Reply.ok("true").msg("提交成功，请等待审核");
        });
        s.on(215, "/user/setPublicLicense", r -> {
            Store.User u = r.lawyer();
            u.lawyerInfo().addProperty("IsPublicLicense", r.boolAt("isPublicLicense"));
            return Reply.ok("true").msg("设置成功");
        });
        s.on(92, "/user/userplatforminfo", r -> {
            Store.User u = r.need();
            String platform = r.stringAt("platform", "");
            String openId = u.binds.get(platform);
            if (openId == null) return Reply.ok(null).msg("未绑定该账号");
            return Json.object("OpenId", openId, "NickName", Json.stringAt(u.info, "NickName", u.name()));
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
            u.info.addProperty("MeetTime", r.doubleAt("meetTime"));
            u.info.addProperty("MeetPrice", r.doubleAt("meetPrice"));
            u.info.addProperty("IsMeetLawyer", 1);
            if (Json.longAt(u.info, "MeetLawyerId") == 0) u.info.addProperty("MeetLawyerId", r.store.id());
            return Reply.ok(r.store.account(u)).msg("保存成功");
        });
        s.on(70, "/meetlawyer/applyorupdateaclawyer", r -> {
            Store.User u = r.lawyer();
            u.info.addProperty("DescriptionDetails", r.stringAt("description", ""));
            u.info.addProperty("Image", r.stringAt("image", ""));
            u.info.addProperty("ACLawyerState", 1);
            u.info.addProperty("ACLawyerDatetime", Json.now());
            return Reply.ok(r.store.account(u)).msg("提交成功");
        });
    }

    private static Object sendSms(Req r) {
        String phone = r.stringAt("mobile");
        if (Json.empty(phone) || !phone.trim().matches("\\d{5,15}")) throw new Reply.Fail("请输入正确的手机号");
        r.store.sendSms(r.stringAt("areaCode"), phone.trim());
        return Reply.ok("true").msg("验证码已发送");
    }

    private static void checkSms(Req r, String phone) {
        if (!r.store.useSms(phone, r.stringAt("smsCode"))) throw new Reply.Fail(2002, "验证码不正确", null);
    }

    /** 16 ({regUser:{…}}, no SMS code) and 96 (flat, with an SMS code) share the path. */
    private static Object signup(Req r) {
        boolean old = r.body.has("regUser");
        String phone = old ? r.stringAt("phoneNum") : r.stringAt("mobile");
        if (Json.empty(phone)) throw new Reply.Fail("请输入手机号");
        if (r.store.userByPhone(phone) != null) throw new Reply.Fail("该手机号已注册");
        if (!old) checkSms(r, phone);
        if (Json.empty(r.stringAt("password"))) throw new Reply.Fail("请输入密码");
        Store.User u = r.store.newUser(r.stringAt("areaCode"), phone, r.stringAt("password"), r.intAt("role", 1), r.stringAt("nickName"));
        if (old) {
            if (!Json.empty(r.stringAt("trueName"))) setName(u, r.stringAt("trueName"));
            profile(r, u);
            if (u.isLawyer() && !Json.empty(r.stringAt("licenseImage"))) {
                u.lawyerInfo().addProperty("LicenseUrl", r.stringAt("licenseImage"));
                u.lawyerInfo().addProperty("State", 0);
            }
        }
        invited(r, u);
        // The 96 screens take the message "ok" alone as success (16 reads isSuc).
        return signedIn(r, u, old ? "注册成功" : "ok");
    }

    private static Object socialBind(Req r) {
        String phone = r.stringAt("mobile");
        checkSms(r, phone);
        Store.User u = r.store.userByPhone(phone);
        if (u == null) throw new Reply.Fail(1001, "该手机号未注册", null);
        bind(r, u);
        if (!Json.empty(r.stringAt("avatar")) && Json.empty(u.avatar())) u.info.addProperty("Avatar", r.stringAt("avatar"));
        return signedIn(r, u, "绑定成功");
    }

    private static Reply signedIn(Req r, Store.User u, String message) {
        r.store.login(u);
        return Reply.ok(r.store.account(u)).msg(message);
    }

    /** The user bound to the body's platform account (openId, or unionID), if any. */
    private static Store.User bound(Req r) {
        String platform = r.stringAt("platform", "");
        for (Store.User u : r.store.users) {
            String id = u.binds.get(platform);
            if (id != null && (id.equals(r.stringAt("openId")) || id.equals(r.stringAt("unionID")))) return u;
            String union = u.binds.get(platform + ":union");
            if (union != null && union.equals(r.stringAt("unionID"))) return u;
        }
        return null;
    }

    private static void bind(Req r, Store.User u) {
        String platform = r.stringAt("platform", "");
        if (!Json.empty(r.stringAt("openId"))) u.binds.put(platform, r.stringAt("openId"));
        if (!Json.empty(r.stringAt("unionID"))) u.binds.put(platform + ":union", r.stringAt("unionID"));
        if (!Json.empty(r.stringAt("nickName")) && Json.empty(Json.stringAt(u.info, "NickName"))) u.info.addProperty("NickName", r.stringAt("nickName"));
    }

    private static void invited(Req r, Store.User u) {
        String coupon = r.stringAt("CouponCode");
        if (Json.empty(coupon)) return;
        for (Store.User x : r.store.users) {
            if (x != u && coupon.equalsIgnoreCase(Json.stringAt(x.info, "CouponCode"))) {
                u.invitedBy = x.id;
                u.info.addProperty("ParentId", x.id);
                r.store.message(x.id, 9, u.id, "邀请成功", "您邀请的好友 " + u.name() + " 已注册");
            }
        }
    }

    private static void setName(Store.User u, String name) {
        u.info.addProperty("TrueName", name);
        if (Json.empty(Json.stringAt(u.info, "NickName"))) u.info.addProperty("NickName", name);
        if (u.isLawyer()) u.lawyerInfo().addProperty("LawyerName", name);
    }

    /** Applies the profile fields a body carries (both the para names and the regUser names). */
    static void profile(Req r, Store.User u) {
        JsonObject in = r.in;
        JsonObject info = u.info;
        if (!Json.empty(Json.stringAt(in, "avatar"))) info.addProperty("Avatar", Json.stringAt(in, "avatar"));
        if (!Json.empty(Json.stringAt(in, "name"))) {
            if (u.isLawyer()) setName(u, Json.stringAt(in, "name"));
            else {
                // The profile editors edit and show a user's TrueName too.
                info.addProperty("NickName", Json.stringAt(in, "name"));
                info.addProperty("TrueName", Json.stringAt(in, "name"));
            }
        }
        if (in.has("is_famale")) info.addProperty("Sex", Json.boolAt(in, "is_famale") ? 2 : 1);
        if (!Json.empty(Json.stringAt(in, "sex"))) info.addProperty("Sex", Json.intAt(in, "sex"));
        String city = Json.stringAt(in, "city_code", Json.stringAt(in, "cityId"));
        if (!Json.empty(city)) {
            JsonObject p = r.store.province(city);
            info.addProperty("CityId", city);
            info.addProperty("City", r.store.cityName(city));
            info.addProperty("ProvinceId", Json.stringAt(p, "code"));
            info.addProperty("Province", Json.stringAt(p, "name"));
            if (u.isLawyer()) {
                JsonObject l = u.lawyerInfo();
                l.addProperty("CityCode", city);
                l.addProperty("CityName", r.store.cityName(city));
                l.addProperty("ProvinceCode", Json.stringAt(p, "code"));
                l.addProperty("ProvinceName", Json.stringAt(p, "name"));
            }
        }
        String company = Json.stringAt(in, "company", Json.stringAt(in, "companyName"));
        if (!Json.empty(company)) {
            info.addProperty("CompanyName", company);
            if (u.isLawyer()) u.lawyerInfo().addProperty("CompanyName", company);
        }
        if (!Json.empty(Json.stringAt(in, "desc"))) {
            info.addProperty("Description", Json.stringAt(in, "desc"));
            if (u.isLawyer()) u.lawyerInfo().addProperty("Description", Json.stringAt(in, "desc"));
        }
        if (!Json.empty(Json.stringAt(in, "descriptionDetails"))) info.addProperty("DescriptionDetails", Json.stringAt(in, "descriptionDetails"));
        StringBuilder tags = new StringBuilder();
        for (int n = 1; n <= 3; n++) {
            String tag = Json.stringAt(in, "tag" + n);
            if (tag != null) info.addProperty("Tag" + n, tag);
            if (!Json.empty(tag)) tags.append(tags.length() > 0 ? ";" : "").append(tag);
        }
        if (!u.isLawyer()) return;
        JsonObject l = u.lawyerInfo();
        // The profile screen reads the sign-up intro and tags from the lawyer's info.
        if (!Json.empty(Json.stringAt(in, "descriptionDetails"))) l.addProperty("Description", Json.stringAt(in, "descriptionDetails"));
        if (tags.length() > 0) l.addProperty("AwardWinning", tags.toString());
        String[] codes = {Json.stringAt(in, "profession1", Json.stringAt(in, "lawyerType")), Json.stringAt(in, "profession2", Json.stringAt(in, "lawyerType2")),
                Json.stringAt(in, "profession3")};
        for (int n = 0; n < 3; n++) {
            if (codes[n] == null) continue;
            l.addProperty("ProfessionCode" + (n + 1), codes[n]);
            l.addProperty("ProfessionFieldName" + (n + 1), r.store.lawTypeName(codes[n]));
        }
        String years = Json.stringAt(in, "experience_years", Json.stringAt(in, "limitLife"));
        if (!Json.empty(years)) {
            l.addProperty("ExperienceYears", Json.intAt(in, Json.stringAt(in, "experience_years") != null ? "experience_years" : "limitLife"));
            info.addProperty("LimitLife", String.valueOf(Json.intAt(l, "ExperienceYears")));
        }
        if (Json.stringAt(in, "award_winning") != null) l.addProperty("AwardWinning", Json.stringAt(in, "award_winning"));
        l.addProperty("LastUpdateTime", Json.now());
    }
}
