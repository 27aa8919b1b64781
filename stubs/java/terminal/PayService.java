// Stand-in for a POS terminal's bank card payment service (the usdk service SxfPosService binds to; no terminal or bank here): a sale or revoke charges the next card on the CardReader; a query answers from its journal.
package terminal;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sxf.library.SxfPosAidlListener;
import com.sxf.library.SxfPosAidlService;
import com.sxf.library.bean.PosEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PayService extends SxfPosAidlService.Stub {

    public static final String SN = "LD20240001", MERCHANT_NO = "898100012340001", MERCHANT_NAME = "Stand-in Shop", TERMINAL_ID = "10000001";
    private static final String TRANS_DATA = "TRANS_DATA";
    /** The terminal's journal: voucher number to the amount of its sale. */
    private final Map<String, String> sales = new HashMap<>();
    /** The sales by the app's order number (orderId) they were made for. */
    private final Map<String, JsonObject> orders = new HashMap<>();
    private int trace;

    /** tradeKind collection (a sale), revoke (of the sale with voucherNumber), query (the sale for orderId), signin, or sn. */
    @Override
    public void start(final SxfPosAidlListener listener, PosEntity request) {
        final JsonObject t = new JsonParser().parse(request.getData().getString(TRANS_DATA)).getAsJsonObject();
        String kind = t.get("tradeKind").getAsString();
        if ("signin".equals(kind) || "sn".equals(kind)) {
            t.addProperty("sn", SN);
            answer(listener, t, "00", "成功");
        } else if ("revoke".equals(kind) && !t.get("amount").getAsString().equals(sales.get(string(t, "voucherNumber")))) {
            answer(listener, t, "25", "原交易不存在");
        } else if ("query".equals(kind)) {
            JsonObject sale = orders.get(string(t, "orderId"));
            boolean paid = sale != null && sales.containsKey(sale.get("voucherNumber").getAsString());
            answer(listener, paid ? sale.deepCopy() : t, paid ? "00" : "25", paid ? "交易成功" : "原交易不存在");
        } else {
            CardReader.get().waitCard(cardNo -> {
                if (cardNo == null) {
                    answer(listener, t, "-1", "交易取消");
                    return;
                }
                if ("revoke".equals(kind)) {
                    sales.remove(string(t, "voucherNumber"));
                } else {
                    t.addProperty("voucherNumber", String.format("%06d", ++trace));
                    sales.put(t.get("voucherNumber").getAsString(), t.get("amount").getAsString());
                    orders.put(string(t, "orderId"), t);
                }
                t.addProperty("dateTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
                t.addProperty("merchantNo", MERCHANT_NO);
                t.addProperty("merchantName", MERCHANT_NAME);
                t.addProperty("terminalId", TERMINAL_ID);
                answer(listener, t, "00", "交易成功");
            });
        }
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static void answer(SxfPosAidlListener listener, JsonObject t, String code, String msg) {
        t.addProperty("resultCode", code);
        t.addProperty("resultMsg", msg);
        PosEntity reply = new PosEntity();
        reply.getData().putString(TRANS_DATA, t.toString());
        try {
            listener.callback(reply);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
