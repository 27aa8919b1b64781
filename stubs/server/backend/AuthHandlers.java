// Stand-in backend: company, login and account endpoints.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class AuthHandlers {

    public static final int NOT_AUTHORIZED = 100011;
    public static final String REFUSAL = "该企业未获本系统授权，请联系服务商";
    static final int REFUSED = 100003;
    private static final Random RANDOM = new Random();

    /** "Sends" a 4-digit SMS code to the mobile: keeps it (replacing one sent before), the stand-in's record of the message. */
    private static void sendCode(Store store, String comp, String mobile) {
        store.table("smsCodes").removeIf(sms -> sms.get("Mobile").getAsString().equals(mobile));
        JsonObject sms = new JsonObject();
        sms.addProperty("CompCode", comp);
        sms.addProperty("Mobile", mobile);
        sms.addProperty("Code", String.format("%04d", RANDOM.nextInt(10000)));
        store.table("smsCodes").add(sms);
    }

    /** The code kept for the mobile if it is the one given, else the failure the client shows. */
    private static JsonObject code(Store store, String mobile, String code) throws StandInServer.Failure {
        JsonObject sms = store.find("smsCodes", "Mobile", mobile);
        if (sms == null || !sms.get("Code").getAsString().equals(code)) {
            throw new StandInServer.Failure(REFUSED, "验证码错误");
        }
        return sms;
    }

    private static JsonObject company(Store store, String compCode) throws StandInServer.Failure {
        JsonObject comp = store.find("companies", "CompCode", compCode);
        if (comp == null) {
            throw new StandInServer.Failure(REFUSED, "企业信息不存在");
        }
        return comp;
    }

    /** The operator of the company with this account, or null. */
    static JsonObject account(Store store, String compCode, String masterAccount) {
        JsonObject op = null;
        for (JsonObject row : store.table("operators")) {
            if (row.get("CompCode").getAsString().equals(compCode) && row.get("MasterAccount").getAsString().equals(masterAccount)) {
                op = row;
            }
        }
        return op;
    }

    static void register(Map<String, StandInServer.Handler> api, Store store, String base) {
        // The licence check stays in force: the stand-in authorizes no company.
        api.put("GeneralInterface/NewGetAuthorizeByCompCode", (p, token) -> {
            throw new StandInServer.Failure(NOT_AUTHORIZED, REFUSAL);
        });
        // Free registration: the versions offered, an SMS code to the new company's mobile, then the company,
        // whose code is that mobile, with one shop and an admin/123456 account of the super administrator's role.
        api.put("GeneralInterface/GetNakeSoftVersion", (p, token) -> store.table("softVersions"));
        api.put("GeneralInterface/RegCompSendCode", (p, token) -> {
            if (store.find("companies", "CompCode", p.get("Mobile")) != null) {
                throw new StandInServer.Failure(REFUSED, "该手机号已注册");
            }
            sendCode(store, p.get("Mobile"), p.get("Mobile"));
            return null;
        });
        api.put("GeneralInterface/RegNakeCompInfo", (p, token) -> {
            String mobile = p.get("Mobile");
            store.table("smsCodes").remove(code(store, mobile, p.get("Code")));
            JsonObject comp = new JsonObject();
            comp.addProperty("CompCode", mobile);
            comp.addProperty("CompName", p.get("CompName"));
            comp.addProperty("SystemType", 3);
            comp.addProperty("CompType", 0);
            comp.addProperty("Mobile", mobile);
            comp.addProperty("VersionID", p.get("VersionID"));
            comp.addProperty("SoftModuleJson", "");
            store.table("companies").add(comp);
            JsonObject shop = new JsonObject();
            shop.addProperty("CompCode", mobile);
            shop.addProperty("ShopName", p.get("CompName"));
            store.insert("shops", shop);
            JsonObject admin = store.find("operators", "RoleName", "超级管理员").deepCopy();
            admin.remove("Id");
            admin.addProperty("CompCode", mobile);
            admin.addProperty("MasterAccount", "admin");
            admin.addProperty("Password", "123456");
            admin.addProperty("Mobile", mobile);
            admin.add("ShopID", shop.get("Id"));
            store.insert("operators", admin);
            return null;
        });
        // Forgotten password: an SMS code to the company's security mobile, checked, then the admin's new password.
        // SendCodeType 1 is the admin's security set-up, which is choosing a new security mobile.
        api.put("GeneralInterface/RetrievePasswordSendCode", (p, token) -> {
            JsonObject comp = company(store, p.get("CompCode"));
            if (!"1".equals(p.get("SendCodeType")) && !comp.get("Mobile").getAsString().equals(p.get("Mobile"))) {
                throw new StandInServer.Failure(REFUSED, "该手机号不是企业的密保手机号");
            }
            sendCode(store, p.get("CompCode"), p.get("Mobile"));
            return null;
        });
        api.put("GeneralInterface/CheckValidationCode", (p, token) -> {
            code(store, p.get("Mobile"), p.get("Code")).addProperty("Checked", true);
            return null;
        });
        api.put("GeneralInterface/RetrievePassword", (p, token) -> {
            JsonObject checked = store.find("smsCodes", "CompCode", p.get("CompCode"));
            if (checked == null || !checked.has("Checked")) {
                throw new StandInServer.Failure(REFUSED, "请先验证手机验证码");
            }
            store.table("smsCodes").remove(checked);
            JsonObject admin = account(store, p.get("CompCode"), "admin");
            if (admin != null) {
                admin.addProperty("Password", p.get("Password"));
            }
            return null;
        });
        // The admin's account-security set-up after login: company name and contact, the security mobile
        // (proved by its SMS code) and a new password; or the reminder put off to the next time.
        api.put("GeneralInterface/SaveCompAdminPwd", (p, token) -> {
            JsonObject op = store.operator(token);
            store.table("smsCodes").remove(code(store, p.get("LinkMobile"), p.get("VerificationCode")));
            JsonObject comp = company(store, op.get("CompCode").getAsString());
            comp.addProperty("CompName", p.get("CompName"));
            comp.addProperty("LinkName", p.get("LinkName"));
            comp.addProperty("Mobile", p.get("LinkMobile"));
            op.addProperty("Password", p.get("AdminPwd"));
            return null;
        });
        api.put("GeneralInterface/SaveCompAdminPwdNextTime", (p, token) -> {
            company(store, store.operator(token).get("CompCode").getAsString()).addProperty("SecurityRemindDeferred", true);
            return null;
        });
        // Reached only behind the licence check above: tests call it to begin as a logged-in operator.
        api.put("GeneralInterface/Login", (p, token) -> {
            JsonObject op = account(store, p.get("CompCode"), p.get("MasterAccount"));
            if (op == null || !op.get("Password").getAsString().equals(p.get("Password"))) {
                throw new StandInServer.Failure(100001, "账号或密码错误");
            }
            JsonObject comp = store.find("companies", "CompCode", p.get("CompCode"));
            JsonObject shop = store.find("shops", "Id", op.get("ShopID").getAsString());
            JsonObject session = new JsonObject();
            session.addProperty("Token", UUID.randomUUID().toString());
            session.addProperty("OperatorId", op.get("Id").getAsString());
            store.table("sessions").add(session);
            JsonObject bean = new JsonObject();
            bean.add("Token", session.get("Token"));
            bean.add("CompID", comp.get("CompCode"));
            bean.add("CompCode", comp.get("CompCode"));
            bean.add("CompName", comp.get("CompName"));
            bean.add("SoftModuleJson", comp.get("SoftModuleJson"));
            bean.add("ShopID", shop.get("Id"));
            bean.add("MShopID", shop.get("Id"));
            bean.add("ShopName", shop.get("ShopName"));
            bean.add("MasterID", op.get("Id"));
            bean.add("MasterAccount", op.get("MasterAccount"));
            bean.add("CustomerNickName", op.get("MasterName"));
            bean.add("LinkMobile", op.get("Mobile"));
            bean.add("PermissionJson", op.get("PermissionJson"));
            bean.addProperty("HavePwd", op.get("Password").getAsString().isEmpty() ? 0 : 1);
            bean.add("SysArguments", store.find("sysArguments", "CompCode", comp.get("CompCode").getAsString()));
            // The company's licence type and validity, its version, mobile-pay set-up; its pages are served here.
            for (String key : new String[]{"Type", "PassDate", "PayChannelType", "MerchantCode", "TerminalID"}) {
                bean.add(key, comp.get(key));
            }
            JsonObject version = store.find("softVersions", "Id", MemberHandlers.text(comp, "VersionID"));
            bean.add("VersionName", version == null ? null : version.get("VersionName"));
            bean.addProperty("SysTemUrl", base);
            return bean;
        });
        // The operator's profile and what the operator did today: new members, sales, top-ups.
        api.put("GeneralInterface/GetMasterInfo", (p, token) -> {
            JsonObject op = store.operator(token), info = new JsonObject();
            for (String key : new String[]{"MasterAccount", "MasterName", "RoleName", "Mobile", "Address"}) {
                info.addProperty(key, MemberHandlers.text(op, key));
            }
            String comp = op.get("CompCode").getAsString(), id = op.get("Id").getAsString();
            long day = OrderHandlers.today();
            info.addProperty("NewMembersToday", OrderHandlers.members(store, comp, day, day + 235959, "", id).size());
            info.addProperty("SalesToday", OrderHandlers.sum(OrderHandlers.orders(store, OrderHandlers.SALES, comp, day, day + 235959, "", id)));
            info.addProperty("RechargeCountToday", OrderHandlers.sum(OrderHandlers.orders(store, OrderHandlers.TOP_UPS, comp, day, day + 235959, "", id)));
            return info;
        });
    }
}
