/*
 * Part of the API server stand-in (see ApiServer): the users' money. Withdrawal rules and banks
 * come from seed/capital.json, which also gives seed users their payment password (md5 as the app
 * sends it) and bank card; both are kept on the user. Withdrawals, top-up orders and payments
 * change the user's user_money (or its withdrawable commission, "withdraw") and are recorded here.
 */
package apistub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

public class CapitalApi {

    /** The SMS scene of the payment-password code (UserApi sends it). */
    static final String SCENE_PAY_PWD = "6";

    /** Top-up orders: order_sn, user_id, account and order_amount (yuan), pay_status 0/1, pay_code, ctime. */
    public final JSONArray recharges = new JSONArray();
    /** Withdrawals: user_id, type (0 balance, 1 commission), money, taxfee, bank_name, bank_card, realname, status 0 (under review), create_time. */
    public final JSONArray withdrawals = new JSONArray();
    /** Changes of a user's balance: user_id, user_money (signed), desc, order_sn, change_time. */
    public final JSONArray accountLog = new JSONArray();
    /** Other modules' orders that can be paid here: order_sn -> the order (user_id, order_amount, pay_status), or null. */
    public final List<Function<String, JSONObject>> orderBooks = new ArrayList<>();

    private final ApiServer server;
    private final JSONObject cashConfig;
    private final JSONArray banks;

    CapitalApi(ApiServer server, JSONObject seed) throws Exception {
        this.server = server;
        cashConfig = seed.getJSONObject("cash_config");
        banks = seed.getJSONArray("banks");
        JSONObject accounts = seed.getJSONObject("accounts");
        for (Iterator<String> ids = accounts.keys(); ids.hasNext(); ) {
            String id = ids.next();
            JSONObject account = accounts.getJSONObject(id);
            for (Iterator<String> keys = account.keys(); keys.hasNext(); ) {
                String key = keys.next();
                server.users.byId(id).put(key, account.get(key));
            }
        }
        server.register("Capital", "cashConfig", call -> {
            call.user();
            return cashConfig;
        });
        server.register("Capital", "bankCard", this::bankCard);
        server.register("Capital", "editBank", this::editBank);
        server.register("Capital", "delBank", this::delBank);
        server.register("Capital", "bindAlipay", this::bindAlipay);
        server.register("Capital", "setPayPwd", this::setPayPwd);
        server.register("Capital", "withdraw", call -> withdraw(call, false));
        server.register("Capital", "distributWithdraw", call -> withdraw(call, true));
        server.register("Payment", "recharge", this::recharge);
        server.register("Payment", "balancePay", this::balancePay);
        server.register("Payment", "notify", this::notifyPaid);
        server.register("Payment", "orderStatus", this::orderStatus);
    }

    private Object bankCard(ApiServer.Call call) throws Exception {
        JSONObject card = call.user().optJSONObject("bank_card");
        if (card == null) {
            card = new JSONObject().put("bank_code", "").put("bank_name", "").put("name", "").put("card_code", "");
        }
        return new JSONObject().put("bank_card", card).put("bank_list", banks);
    }

    private Object editBank(ApiServer.Call call) throws Exception {
        JSONObject user = call.user();
        String name = call.require("name", "请输入持卡人姓名");
        JSONObject bank = null;
        for (int i = 0; i < banks.length(); i++) {
            if (banks.getJSONObject(i).getString("code").equals(call.param("bank_code"))) {
                bank = banks.getJSONObject(i);
            }
        }
        if (bank == null) {
            throw new ApiServer.ApiError("请选择银行");
        }
        String cardCode = call.require("card_code", "请输入银行卡号");
        if (!cardCode.matches("\\d{12,19}")) {
            throw new ApiServer.ApiError("银行卡号格式不正确");
        }
        user.put("bank_card", new JSONObject().put("bank_code", bank.getString("code"))
                .put("bank_name", bank.getString("name")).put("name", name).put("card_code", cardCode));
        call.msg = "银行卡已保存";
        return null;
    }

    private Object delBank(ApiServer.Call call) throws Exception {
        if (call.user().remove("bank_card") == null) {
            throw new ApiServer.ApiError("未绑定银行卡");
        }
        call.msg = "银行卡已删除";
        return null;
    }

    private Object bindAlipay(ApiServer.Call call) throws Exception {
        JSONObject user = call.user();
        if (call.intParam("type", -1) != 0) {
            throw new ApiServer.ApiError("不支持的账户类型");
        }
        String card = call.require("card", "请填写支付宝账号");
        if (!card.matches("1[3-9]\\d{9}") && !card.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
            throw new ApiServer.ApiError("支付宝账号不合法");
        }
        String name = call.require("cash_name", "请填写真实姓名");
        user.put("alipay", new JSONObject().put("card", card).put("cash_name", name));
        call.msg = "绑定成功";
        return null;
    }

    private Object setPayPwd(ApiServer.Call call) throws Exception {
        JSONObject user = call.user();
        String mobile = user.getString("mobile");
        if (!mobile.equals(call.param("mobile"))) {
            throw new ApiServer.ApiError("手机号与账号不符");
        }
        String code = call.require("code", "请输入验证码");
        if (!code.equals(server.users.smsCode(SCENE_PAY_PWD, mobile))) {
            throw new ApiServer.ApiError("验证码错误");
        }
        user.put("pay_password", call.require("paypwd", "请输入支付密码"));
        call.msg = "支付密码设置成功";
        return null;
    }

    /** A balance (or commission) withdrawal to the bound card, checked against the rules. */
    private Object withdraw(ApiServer.Call call, boolean commission) throws Exception {
        JSONObject user = call.user();
        JSONObject card = user.optJSONObject("bank_card");
        if (card == null || !card.getString("card_code").equals(call.param("bank_card"))) {
            throw new ApiServer.ApiError("请先绑定银行卡");
        }
        String payPassword = user.optString("pay_password");
        if (payPassword.isEmpty()) {
            throw new ApiServer.ApiError("请先设置支付密码");
        }
        if (!payPassword.equals(call.param("paypwd"))) {
            throw new ApiServer.ApiError("支付密码错误");
        }
        BigDecimal money = amount(call.param("money"), "请输入正确的提现金额");
        BigDecimal min = new BigDecimal(cashConfig.getString("min_cash"));
        BigDecimal max = new BigDecimal(cashConfig.getString("max_cash"));
        if (money.compareTo(min) < 0) {
            throw new ApiServer.ApiError("提现金额不能小于" + min + "元");
        }
        if (max.signum() > 0 && money.compareTo(max) > 0) {
            throw new ApiServer.ApiError("提现金额不能大于" + max + "元");
        }
        String field = commission ? "withdraw" : "user_money";
        BigDecimal available = new BigDecimal(user.optString(field, "0"));
        if (money.compareTo(available) > 0) {
            throw new ApiServer.ApiError(commission ? "可提现佣金不足" : "余额不足");
        }
        long dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        BigDecimal today = money;
        for (int i = 0; i < withdrawals.length(); i++) {
            JSONObject w = withdrawals.getJSONObject(i);
            if (w.getString("user_id").equals(user.getString("user_id")) && w.getLong("create_time") >= dayStart) {
                today = today.add(new BigDecimal(w.getString("money")));
            }
        }
        BigDecimal quota = new BigDecimal(cashConfig.getString("count_cash"));
        if (quota.signum() > 0 && today.compareTo(quota) > 0) {
            throw new ApiServer.ApiError("超出当日提现额度");
        }
        if (commission) {
            user.put(field, yuan(available.subtract(money)));
        } else {
            changeMoney(user, money.negate(), "提现", "");
        }
        withdrawals.put(new JSONObject().put("user_id", user.getString("user_id")).put("type", commission ? 1 : 0)
                .put("money", yuan(money)).put("taxfee", yuan(fee(money))).put("bank_name", card.getString("bank_name"))
                .put("bank_card", card.getString("card_code")).put("realname", card.getString("name"))
                .put("status", 0).put("create_time", now()));
        call.msg = "提现申请已提交";
        return UserApi.reply(user);
    }

    /** ratio % of money, at least the minimum fee and (when positive) at most the maximum. */
    private BigDecimal fee(BigDecimal money) throws Exception {
        BigDecimal fee = money.multiply(new BigDecimal(cashConfig.getString("service_ratio"))).movePointLeft(2);
        BigDecimal least = new BigDecimal(cashConfig.getString("min_service_money"));
        BigDecimal most = new BigDecimal(cashConfig.getString("max_service_money"));
        if (fee.compareTo(least) < 0) {
            return least;
        }
        return most.signum() > 0 && fee.compareTo(most) > 0 ? most : fee;
    }

    private Object recharge(ApiServer.Call call) throws Exception {
        JSONObject user = call.user();
        BigDecimal account = amount(call.param("account"), "请输入正确的充值金额");
        String orderSn = "R" + System.currentTimeMillis() + (recharges.length() + 1);
        recharges.put(new JSONObject().put("order_sn", orderSn).put("user_id", user.getString("user_id"))
                .put("account", yuan(account)).put("order_amount", yuan(account)).put("pay_status", 0)
                .put("pay_code", "").put("ctime", now()));
        call.msg = "充值订单已创建";
        return orderSn;
    }

    private Object balancePay(ApiServer.Call call) throws Exception {
        JSONObject user = call.user();
        JSONObject order = usersOrder(call, user);
        if (recharge(order.getString("order_sn")) != null) {
            throw new ApiServer.ApiError("充值订单不能使用余额支付");
        }
        BigDecimal amount = new BigDecimal(order.getString("order_amount"));
        if (amount.compareTo(new BigDecimal(user.optString("user_money", "0"))) > 0) {
            throw new ApiServer.ApiError("余额不足");
        }
        changeMoney(user, amount.negate(), "订单支付", order.getString("order_sn"));
        order.put("pay_status", 1).put("pay_code", "balance");
        call.msg = "支付成功";
        return UserApi.reply(user);
    }

    /** The payment service's report of a paid order (UnionPay, Alipay or WeChat). */
    private Object notifyPaid(ApiServer.Call call) throws Exception {
        JSONObject order = order(call.require("order_sn", "订单不存在"));
        if (order == null) {
            throw new ApiServer.ApiError("订单不存在");
        }
        if (!call.param("pay_code").matches("unionpay|alipay|weixin")) {
            throw new ApiServer.ApiError("支付方式不支持");
        }
        BigDecimal amount = new BigDecimal(order.getString("order_amount"));
        if (amount.compareTo(amount(call.param("total_amount"), "支付金额不符")) != 0) {
            throw new ApiServer.ApiError("支付金额不符");
        }
        if (order.optInt("pay_status") != 1) {
            order.put("pay_status", 1).put("pay_code", call.param("pay_code")).put("trade_no", call.param("trade_no"));
            if (recharge(order.getString("order_sn")) != null) {
                changeMoney(server.users.byId(order.getString("user_id")), amount, "充值", order.getString("order_sn"));
            }
        }
        call.msg = "success";
        return null;
    }

    private Object orderStatus(ApiServer.Call call) throws Exception {
        JSONObject user = call.user();
        if (usersOrder(call, user).optInt("pay_status") != 1) {
            throw new ApiServer.ApiError("订单未支付");
        }
        call.msg = "支付成功";
        return UserApi.reply(user);
    }

    private JSONObject usersOrder(ApiServer.Call call, JSONObject user) throws Exception {
        JSONObject order = order(call.param("order_sn"));
        if (order == null || !order.optString("user_id").equals(user.getString("user_id"))) {
            throw new ApiServer.ApiError("订单不存在");
        }
        return order;
    }

    private JSONObject recharge(String orderSn) throws Exception {
        for (int i = 0; i < recharges.length(); i++) {
            if (recharges.getJSONObject(i).getString("order_sn").equals(orderSn)) {
                return recharges.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject order(String orderSn) throws Exception {
        JSONObject order = recharge(orderSn);
        for (int i = 0; order == null && i < orderBooks.size(); i++) {
            order = orderBooks.get(i).apply(orderSn);
        }
        return order;
    }

    /** Adds delta (negative: takes) to the user's balance and logs the change. */
    public void changeMoney(JSONObject user, BigDecimal delta, String desc, String orderSn) throws Exception {
        user.put("user_money", yuan(new BigDecimal(user.optString("user_money", "0")).add(delta)));
        accountLog.put(new JSONObject().put("user_id", user.getString("user_id")).put("user_money", yuan(delta))
                .put("desc", desc).put("order_sn", orderSn).put("change_time", now()));
    }

    private static BigDecimal amount(String value, String msg) throws Exception {
        try {
            BigDecimal amount = new BigDecimal(value);
            if (amount.signum() > 0 && amount.scale() <= 2) {
                return amount;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new ApiServer.ApiError(msg);
    }

    private static String yuan(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
