// Stand-in backend: company, login and account endpoints.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

public final class AuthHandlers {

    public static final int NOT_AUTHORIZED = 100011;
    public static final String REFUSAL = "该企业未获本系统授权，请联系服务商";

    static void register(Map<String, StandInServer.Handler> api, Store store) {
        // The licence check stays in force: the stand-in authorizes no company.
        api.put("GeneralInterface/NewGetAuthorizeByCompCode", (p, token) -> {
            throw new StandInServer.Failure(NOT_AUTHORIZED, REFUSAL);
        });
        // Reached only behind the licence check above: tests call it to begin as a logged-in operator.
        api.put("GeneralInterface/Login", (p, token) -> {
            JsonObject op = null;
            for (JsonObject row : store.table("operators")) {
                if (row.get("CompCode").getAsString().equals(p.get("CompCode"))
                        && row.get("MasterAccount").getAsString().equals(p.get("MasterAccount"))) {
                    op = row;
                }
            }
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
            bean.add("SysArguments", store.find("sysArguments", "CompCode", comp.get("CompCode").getAsString()));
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
