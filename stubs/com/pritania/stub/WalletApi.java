/*
 * Serves the wallet and payment routes from in-memory state. register seeds one demo wallet and
 * binds each path prefix to a handler. Each handler that needs a user resolves that user from the
 * call through AccountApi and creates the user's Wallet on first use. Amounts are held in yuan but
 * exchanged in fen, so a 1280.50 balance is sent as "128050". A withdrawal takes the amount out of
 * the balance at once and adds it, less the fixed fee, to the unaudited balance. Records are
 * prepended, so the newest comes first. Payment orders are only stored in the order API's shared
 * payments map, where qrPage and notice read them back, and notice answers failure for every id.
 */
package com.pritania.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.pritania.stub.Records.fail;
import static com.pritania.stub.Records.obj;
import static com.pritania.stub.Records.ok;
import static com.pritania.stub.Records.str;

/**
 * Stand-in server: the wallet and payments under the REST root without a language (balance, pay
 * password, bank cards, withdrawals, transaction records) and the payment channels (Alipay QR, WeChat,
 * quick pay), whose orders are never paid: billing can't be had here.
 */
public class WalletApi {
    /** Bank codes (as the app's bank icons know them) and names. */
    static final String[][] BANKS = {{"102", "中国工商银行", "622202"}, {"103", "中国农业银行", "622848"}, {"104", "中国银行", "621661"},
            {"105", "中国建设银行", "621700"}, {"301", "交通银行", "622260"}, {"308", "招商银行", "621483"}, {"403", "中国邮政储蓄银行", "621799"}};
    /** The withdrawal fee in fen (the app divides it by 100). */
    static final String WITHDRAW_FEE = "200";

    /** One user's wallet; balances in yuan here, sent and received in fen as the app expects. */
    static class Wallet {
        double balance, unaudited;
        String password;
        final List<JsonObject> cards = new ArrayList<>();
        final List<JsonObject> records = new ArrayList<>();
    }

    private final StubServer server;
    final Map<String, Wallet> wallets = new LinkedHashMap<>();

    WalletApi(StubServer server) {
        this.server = server;
    }

    public static WalletApi register(StubServer server) {
        WalletApi api = new WalletApi(server);
        server.wallet = api;
        Wallet w = api.wallet("13800138000");
        w.balance = 1280.50;
        w.password = "135790";
        w.cards.add(card("6222021001122334455", "李明", "44", "0"));
        w.cards.add(card("6217001234567890123", "李明", "44", "0"));
        long day = 86400_000L, now = System.currentTimeMillis();
        record(w, now - 2 * day, "1", "订单 20003 货款结算", 1500.00);
        record(w, now - 20 * day, "0", "提现到 中国工商银行 尾号4455", 500.00);
        record(w, now - 40 * day, "1", "订单 19988 货款结算", 280.50);
        Records.route(server, "wallet", api::wallet);
        Records.route(server, "bank-cards", api::cards);
        Records.route(server, "bank-provinces", c -> ok("ok", "data", obj("11", "北京", "31", "上海", "32", "江苏", "33", "浙江", "44", "广东", "51", "四川")));
        Records.route(server, "banks", api::banks);
        Records.route(server, "dict", c -> ok("ok", "data", obj("WithdrawFee", WITHDRAW_FEE, "WithdrawMin", "1000")));
        Records.route(server, "transactions", api::withdraw);
        Records.route(server, "tx-records", api::records);
        Records.route(server, "orders/", api::payOrder);
        Records.route(server, "notices", api::notice);
        Records.route(server, "web/pay/qr/", api::qrPage);
        Records.route(server, "useable", c -> ok("快捷支付可用"));
        return api;
    }

    Wallet wallet(String user) {
        Wallet w = wallets.get(user);
        if (w == null) {
            w = new Wallet();
            wallets.put(user, w);
        }
        return w;
    }

    /** A user's bound bank cards. */
    public List<JsonObject> cardsOf(String user) {
        return wallet(user).cards;
    }

    /** A user's balance in yuan. */
    public double balanceOf(String user) {
        return wallet(user).balance;
    }

    /** A bound card; its type (CardType: "1" a stored-value card, else a credit card) is the one chosen when adding it (AccountProp). */
    static JsonObject card(String number, String name, String province, String prop) {
        String code = "102";
        for (String[] b : BANKS) {
            code = number.startsWith(b[2]) ? b[0] : code;
        }
        return obj("ID", Records.newId(), "AccountNo", number, "AccountNoTail", number.substring(number.length() - 4),
                "AccountNoLength", String.valueOf(number.length()), "AccountName", name, "Province", province, "AccountProp", prop,
                "BankCode", code, "CardType", prop);
    }

    static void record(Wallet w, long at, String direction, String title, double amount) {
        w.records.add(0, obj("TxTime", Records.time(at), "Direction", direction, "Title", title, "Amount", String.format(Locale.US, "%.2f", amount)));
    }

    private String me(StubServer.Call call) {
        AccountApi.User u = server.accounts.userOf(call);
        return u == null ? null : u.user;
    }

    // wallet : GET balance ; POST {Password} sets ; PUT {OldPassword, NewPassword} changes
    Object wallet(StubServer.Call call) {
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        Wallet w = wallet(me);
        if ("POST".equals(call.method)) {
            String p = call.param("Password");
            if (w.password != null) {
                return fail("支付密码已设置");
            }
            if (p == null || !p.matches("\\d{6}")) {
                return fail("支付密码须为 6 位数字");
            }
            w.password = p;
            return ok("ok", "data", "支付密码设置成功");
        }
        if ("PUT".equals(call.method)) {
            String old = call.param("OldPassword"), p = call.param("NewPassword");
            if (w.password == null || !w.password.equals(old)) {
                return fail("原密码错误");
            }
            if (p == null || !p.matches("\\d{6}")) {
                return fail("支付密码须为 6 位数字");
            }
            w.password = p;
            return ok("ok", "data", "支付密码修改成功");
        }
        return ok("ok", "data", obj("Balance", String.valueOf(Math.round(w.balance * 100)),
                "UnauditedBalance", String.valueOf(Math.round(w.unaudited * 100)), "HasPassword", w.password != null));
    }

    // banks : bank codes → names
    Object banks(StubServer.Call call) {
        JsonObject names = new JsonObject();
        for (String[] b : BANKS) {
            names.addProperty(b[0], b[1]);
        }
        return ok("ok", "data", names);
    }

    // bank-cards : GET ; POST {AccountNo, AccountName, Province, AccountProp} answers the bank code ; DELETE ?card_id
    Object cards(StubServer.Call call) {
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        Wallet w = wallet(me);
        if ("POST".equals(call.method)) {
            String no = String.valueOf(call.param("AccountNo")).replace(" ", ""), name = call.param("AccountName");
            if (!no.matches("\\d{16,19}")) {
                return fail("银行卡号不正确");
            }
            if (name == null || name.trim().isEmpty() || call.param("Province") == null) {
                return fail("请填写开户名和开户省份");
            }
            for (JsonObject c : w.cards) {
                if (no.equals(str(c, "AccountNo"))) {
                    return fail("该银行卡已绑定");
                }
            }
            String prop = call.param("AccountProp");
            JsonObject c = card(no, name.trim(), call.param("Province"), prop == null ? "0" : prop);
            w.cards.add(c);
            return ok("绑定成功", "data", str(c, "BankCode"));
        }
        if ("DELETE".equals(call.method)) {
            String id = call.param("card_id");
            return w.cards.removeIf(c -> str(c, "ID").equals(id)) ? ok("解绑成功", "data", "解绑成功") : fail("银行卡不存在");
        }
        return ok("ok", "data", Records.array(w.cards));
    }

    // transactions {Type: withdraw, CardID, Amount, Passwd}
    Object withdraw(StubServer.Call call) {
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        Wallet w = wallet(me);
        if (!"withdraw".equals(call.param("Type"))) {
            return fail("不支持的交易类型");
        }
        if (w.password == null) {
            return fail("请先设置支付密码");
        }
        if (!w.password.equals(call.param("Passwd"))) {
            return fail("密码错误");
        }
        JsonObject card = null;
        for (JsonObject c : w.cards) {
            card = str(c, "ID").equals(call.param("CardID")) ? c : card;
        }
        if (card == null) {
            return fail("请选择银行卡");
        }
        double amount = Records.number(String.valueOf(call.param("Amount")), 0) / 100, fee = Double.parseDouble(WITHDRAW_FEE) / 100;
        if (amount <= fee) {
            return fail("提现金额须大于手续费 " + fee + " 元");
        }
        if (amount > w.balance) {
            return fail("余额不足");
        }
        w.balance -= amount;
        w.unaudited += amount - fee;
        record(w, System.currentTimeMillis(), "0", "提现到 " + str(card, "AccountName") + " 尾号" + str(card, "AccountNoTail"), amount);
        return ok("提现申请已提交，等待审核", "data", "提现申请已提交，等待审核");
    }

    // tx-records ?year&month
    Object records(StubServer.Call call) {
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        Calendar now = Calendar.getInstance();
        int year = Records.intParam(call, now.get(Calendar.YEAR), "year"), month = Records.intParam(call, now.get(Calendar.MONTH) + 1, "month");
        String prefix = String.format(Locale.US, "%04d-%02d", year, month);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : wallet(me).records) {
            if (str(r, "TxTime").startsWith(prefix)) {
                rows.add(r);
            }
        }
        return ok("ok", "data", Records.array(rows));
    }

    // orders/<tid>?type=ali_qr|wx_qr|wx_app|(quick pay)&order_type : a payment order for a sale, never paid
    Object payOrder(StubServer.Call call) {
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        String tid = Records.segment(call), type = call.param("type");
        if (tid.isEmpty() || "null".equals(tid)) {
            return fail("订单不存在");
        }
        JsonObject order = server.orders.findOrder(tid);
        if (order != null && !"1".equals(str(order, "PayStatus"))) {
            return fail("订单不是待付款状态");
        }
        String payId = "P" + Records.newId();
        double amount = order == null ? 0 : Records.number(str(order, "PayTotalPrice"), 0);
        server.orders.payments.put(payId, obj("user", me, "tid", tid, "order_type", call.param("order_type"), "type", type,
                "amount", amount, "paid", false));
        if ("ali_qr".equals(type) || "wx_qr".equals(type)) {
            return ok("ok", "data", obj("orderid", payId, "qr", server.base() + "web/pay/qr/" + payId, "timeout", "1800"));
        }
        if ("wx_app".equals(type)) {
            JsonObject wx = obj("appid", "wx0000000000000000", "partnerid", "1900000109", "prepayid", "wx" + payId,
                    "noncestr", payId.substring(9), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay",
                    "sign", Integer.toHexString(payId.hashCode()).toUpperCase(Locale.US));
            return ok("ok", "data", wx.toString());
        }
        return ok("ok", "data", obj("version", "v1.0", "signType", "0", "language", "1", "inputCharset", "1", "merchantId", "100020091218001",
                "receiveUrl", server.base() + "api/v2/notices", "pickupUrl", server.base() + "api/v2/notices/" + payId, "payType", "27",
                "orderNo", payId, "orderAmount", String.valueOf(Math.round(amount * 100)), "orderCurrency", "0",
                "orderDatetime", Records.now().replaceAll("[^0-9]", ""), "productName", "订单 " + tid, "ext1", tid,
                "signMsg", Integer.toHexString(payId.hashCode()).toUpperCase(Locale.US)));
    }

    // web/pay/qr/<payId> : the page the QR answer points the browser at
    Object qrPage(StubServer.Call call) {
        JsonObject pay = server.orders.payments.get(Records.segment(call));
        if (pay == null) {
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>支付订单不存在</p></body></html>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>扫码支付</title></head><body><h3>订单 " + str(pay, "tid")
                + "</h3><p>应付金额 ¥" + String.format(Locale.US, "%.2f", pay.get("amount").getAsDouble())
                + "</p><p>状态：未支付（此环境无法完成付款）</p></body></html>";
    }

    // notices/<payId> (GET: is it paid?) and notices (POST: the payment channel's result) : nothing is ever paid
    Object notice(StubServer.Call call) {
        String id = Records.segment(call);
        JsonObject pay = server.orders.payments.get(id);
        if (!id.isEmpty() && pay == null) {
            return fail("支付订单不存在");
        }
        return fail("支付未完成");
    }
}
