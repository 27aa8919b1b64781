// Stand-in backend: the pay server and bank-card orders endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Bank card orders are the rows of table "bankOrders": Id, OutTradeNo, TerminalTrace and PayFlowNo (the client's
 * order code, under which the terminal takes the card), OrderType (the client's order_type), OrderInfo (the order
 * the payment is for, as the client sent it: gzipped and Base64, with the operator's MasterAccount), PayMoney (yuan), SN,
 * CompCode, ShopID, CreateTime (yyyyMMddHHmmss), State (0 unpaid, 1 paid on the terminal, 2 marked failed, 3 supplement failed),
 * Handled (the order was completed: saved paid by card, or by a supplement), the terminal's MerchantNo, TerminalId, VoucherNo, and
 * RefundFee once revoked.
 */
final class PayHandlers {

    static void register(Map<String, StandInServer.Handler> api, Map<String, StandInServer.Handler> plain, Store store) {
        plain.put("Pay/BankPrePay", (p, token) -> {
            JsonObject res = new JsonObject();
            long fee = p.get("total_fee") == null ? 0 : Long.parseLong(p.get("total_fee"));
            String accessToken = md5(md5(p.getOrDefault("key", "")).toUpperCase() + p.get("terminal_time")).toUpperCase();
            String sign = md5(String.format("pay_type=%s&channel_type=%s&merchant_no=%s&terminal_id=%s&terminal_trace=%s&terminal_time=%s&total_fee=%s&access_token=%s",
                    p.get("pay_type"), p.get("channel_type"), p.get("merchant_no"), p.get("terminal_id"), p.get("terminal_trace"),
                    p.get("terminal_time"), p.get("total_fee"), accessToken));
            res.addProperty("return_code", "01");
            if (!sign.equals(p.get("key_sign"))) {
                res.addProperty("return_code", "02");
                res.addProperty("return_msg", "签名错误");
                return res;
            }
            if (fee <= 0 || p.get("terminal_trace") == null) {
                res.addProperty("result_code", "02");
                res.addProperty("return_msg", "订单金额错误");
                return res;
            }
            JsonObject row = new JsonObject();
            row.addProperty("OutTradeNo", p.get("terminal_trace"));
            row.addProperty("TerminalTrace", p.get("terminal_trace"));
            row.addProperty("PayFlowNo", p.get("terminal_trace"));
            row.addProperty("OrderType", Integer.parseInt(p.getOrDefault("order_type", "0")));
            row.addProperty("OrderInfo", p.getOrDefault("order_info", ""));
            row.addProperty("PayMoney", fee / 100.0);
            row.addProperty("SN", p.getOrDefault("device_no", ""));
            row.addProperty("CompCode", p.get("CompCode"));
            row.addProperty("ShopID", p.get("ShopID"));
            row.addProperty("ShopName", p.get("ShopName"));
            row.addProperty("CreateTime", p.get("terminal_time"));
            row.addProperty("State", 0);
            row.addProperty("Handled", false);
            row.addProperty("ErrorMsg", "");
            store.insert("bankOrders", row);
            res.addProperty("result_code", "01");
            res.addProperty("out_trade_no", row.get("OutTradeNo").getAsString());
            res.addProperty("return_msg", "下单成功");
            return res;
        });
        plain.put("Pay/BankCardPayUpdate", (p, token) -> {
            JsonObject row = bankOrder(store, p.get("out_trade_no"));
            if (row == null) {
                return reply("02", "订单不存在");
            }
            if ("1".equals(p.get("State"))) {
                row.addProperty("State", 1);
            }
            row.addProperty("MerchantNo", p.get("merchant_no"));
            row.addProperty("TerminalId", p.get("terminal_id"));
            row.addProperty("VoucherNo", p.get("voucher_no"));
            return reply("01", "更新成功");
        });
        plain.put("Pay/BankCardCancelOrder", (p, token) -> {
            JsonObject row = bankOrder(store, p.get("out_trade_no"));
            if (row == null || row.get("State").getAsInt() != 1) {
                return reply("02", "订单不存在或未支付");
            }
            row.addProperty("RefundFee", p.get("refund_fee"));
            row.addProperty("State", 0);
            return reply("01", "撤销成功");
        });

        api.put("GeneralInterface/GetBankOrderLogByPage", (p, token) -> {
            JsonObject op = store.operator(token);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.table("bankOrders")) {
                String time = row.get("CreateTime").getAsString();
                if (row.get("CompCode").getAsString().equals(op.get("CompCode").getAsString())
                        && !row.get("Handled").getAsBoolean() && row.get("SN").getAsString().equals(p.getOrDefault("SN", ""))
                        && String.valueOf(tab(row.get("OrderType").getAsInt())).equals(p.get("OrderType"))
                        && (empty(p.get("StartTime")) || time.compareTo(p.get("StartTime")) >= 0)
                        && (empty(p.get("EndTime")) || time.compareTo(p.get("EndTime")) <= 0)) {
                    rows.add(0, row);
                }
            }
            int size = Integer.parseInt(p.getOrDefault("Rows", "20"));
            int from = (Integer.parseInt(p.getOrDefault("Page", "1")) - 1) * size;
            JsonObject page = new JsonObject();
            page.add("list", StandInServer.gson.toJsonTree(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))));
            return page;
        });
        api.put("GeneralInterface/GetBankOrderLogDetail", (p, token) -> {
            store.operator(token);
            JsonObject row = store.find("bankOrders", "Id", p.get("Id"));
            if (row == null) {
                throw new StandInServer.Failure(100003, "未找到银行卡支付记录");
            }
            JsonObject detail = row.deepCopy(), order = new JsonObject();
            detail.add("TotalMoney", row.get("PayMoney"));
            detail.add("RealMoney", row.get("PayMoney"));
            order.add("TotalMoney", row.get("PayMoney"));
            if (row.has("OrderInfo") && !empty(row.get("OrderInfo").getAsString())) {
                // The order the card pays for, as its bill's details give it (a top-up's read at the top level).
                JsonObject supplement = ConsumeHandlers.obj(unzip(row.get("OrderInfo").getAsString()));
                Map<String, String> sent = StandInServer.params(ConsumeHandlers.s(supplement, "OrderInfoJson"));
                String type = ConsumeHandlers.s(supplement, "OrderType");
                order = ConsumeHandlers.obj(sent.get("Order"));
                ConsumeHandlers.cardFields(order, store.find("members", "Id", ConsumeHandlers.s(order, "MemID")));
                JsonObject master = AuthHandlers.account(store, ConsumeHandlers.s(row, "CompCode"), ConsumeHandlers.s(supplement, "MasterAccount"));
                order.add("UserName", master == null ? null : master.get("UserName"));
                order.addProperty("PlateNumber", sent.get("PlateNumber"));
                JsonArray lines = ConsumeHandlers.arr(sent.get("Details"));
                if (type.equals("10") && lines.size() > 0) {
                    FuelHandlers.oilLine(store, lines.get(0).getAsJsonObject(), order);
                }
                detail.add(type.equals("10") ? "OilDetails" : "Details", lines);
                detail.add("ActInfo", ConsumeHandlers.actInfo(store, ConsumeHandlers.arr(sent.get(type.equals("11") ? "Activitys" : "Activities"))));
                for (Map.Entry<String, JsonElement> e : order.entrySet()) {
                    if (!row.has(e.getKey())) {
                        detail.add(e.getKey(), e.getValue());
                    }
                }
                detail.add("BillCode", row.get("TerminalTrace"));
            }
            order.add("Id", row.get("Id"));
            order.add("BillCode", row.get("TerminalTrace"));
            order.add("OrderType", row.get("OrderType"));
            order.add("ActualPayAmount", row.get("PayMoney"));
            order.add("CreateTime", row.get("CreateTime"));
            order.add("ShopName", row.get("ShopName"));
            detail.add("Order", order);
            JsonObject pay = new JsonObject();
            pay.addProperty("PaymentCode", "004");
            pay.addProperty("PaymentName", "银行卡");
            pay.add("PayAmount", row.get("PayMoney"));
            pay.add("PayContent", row.get("OutTradeNo"));
            detail.add("Payments", StandInServer.gson.toJsonTree(new JsonObject[]{pay}));
            return detail;
        });
        // The terminal took the card: the order the payment was for is saved as its endpoint saves it, paid by card.
        api.put("GeneralInterface/HandleBankSupplement", (p, token) -> {
            store.operator(token);
            JsonObject row = store.find("bankOrders", "Id", p.get("Id"));
            if (row == null || empty(p.get("SupplementTime"))) {
                throw new StandInServer.Failure(100003, "补单失败：未找到支付记录或交易时间");
            }
            if (!row.get("Handled").getAsBoolean() && row.has("OrderInfo") && !empty(row.get("OrderInfo").getAsString())) {
                JsonObject supplement = ConsumeHandlers.obj(unzip(row.get("OrderInfo").getAsString()));
                Map<String, String> order = StandInServer.params(ConsumeHandlers.s(supplement, "OrderInfoJson"));
                JsonArray payments = ConsumeHandlers.arr(order.get("Payments"));
                for (JsonElement e : payments) {
                    if (ConsumeHandlers.s(e.getAsJsonObject(), "PaymentCode").equals("004")) {
                        e.getAsJsonObject().add("PayContent", row.get("OutTradeNo"));
                    }
                }
                order.put("Payments", payments.toString());
                api.get("GeneralInterface/" + ConsumeHandlers.ORDER_PATHS.get(ConsumeHandlers.s(supplement, "OrderType"))).handle(order, token);
            }
            row.addProperty("State", 1);
            row.addProperty("Handled", true);
            row.addProperty("SupplementTime", p.get("SupplementTime"));
            return null;
        });
        // The card payment is given up as failed: the order is closed, with the reason.
        api.put("GeneralInterface/HandleBankPayFail", (p, token) -> {
            store.operator(token);
            JsonObject row = store.find("bankOrders", "Id", p.get("Id"));
            if (row == null || row.get("Handled").getAsBoolean()) {
                throw new StandInServer.Failure(100003, "未找到待处理的银行卡支付记录");
            }
            row.addProperty("State", 2);
            row.addProperty("Handled", true);
            row.addProperty("ErrorMsg", p.get("Remark"));
            return null;
        });
    }

    /** The BankFail tab of a client order type: 0 oil, 1 consume, 2 top-up, 3 other. */
    private static int tab(int orderType) {
        return orderType == 10 ? 0 : orderType == 1 || orderType == 2 ? 1 : orderType == 11 || orderType == 12 ? 2 : 3;
    }

    /** Once a sale paid by card (004) with a bank order's trade number is saved, that order is no longer unpaid. */
    static void close(Store store, String tradeNo) {
        JsonObject row = empty(tradeNo) ? null : bankOrder(store, tradeNo);
        if (row != null) {
            row.addProperty("Handled", true);
        }
    }

    /** A bank order by the pay server's trade number or the client's order code. */
    private static JsonObject bankOrder(Store store, String no) {
        JsonObject row = store.find("bankOrders", "OutTradeNo", no);
        return row != null ? row : store.find("bankOrders", "TerminalTrace", no);
    }

    private static JsonObject reply(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("return_code", code);
        o.addProperty("return_msg", msg);
        o.addProperty("terminal_time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        return o;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String unzip(String base64) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(base64)))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
