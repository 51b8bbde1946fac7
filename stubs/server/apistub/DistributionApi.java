/*
 * Part of the API server stand-in (see ApiServer): distribution and the account's records.
 * The team comes from who invited whom (each user's first_leader, which register stores); the
 * commission from the team's orders at the level's rate; the balance entries from the user's
 * recharges, withdrawals and settled commissions. Each user's micro store holds goods of the
 * distribution catalogue. Recharges and withdrawals are those of the seed (made before the server
 * started) and those CapitalApi records; CapitalApi takes commission withdrawals from the user's
 * "withdraw", which is kept here as the withdrawable commission.
 */
package apistub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DistributionApi {

    static final int PAGE_SIZE = 10;
    /** Order status: 0 unpaid, 1 paid (waiting for receipt), 2 received, 3 settled. */
    static final String[] ORDER_STATUS = {"待付款", "待收货", "已收货", "已结算"};

    private final ApiServer server;
    private final CapitalApi capital;
    private final JSONArray rates;
    private final JSONArray goods;
    private final JSONArray stores;
    private final JSONArray orders;
    private final JSONArray recharges;
    private final JSONArray withdrawals;

    DistributionApi(ApiServer server, JSONObject seed) throws Exception {
        this.server = server;
        capital = server.capital;
        rates = seed.getJSONArray("rates");
        goods = seed.getJSONArray("goods");
        stores = seed.getJSONArray("stores");
        orders = seed.getJSONArray("orders");
        recharges = seed.getJSONArray("recharges");
        withdrawals = seed.getJSONArray("withdrawals");
        server.register("Distribut", "store", this::store);
        server.register("Distribut", "storeGoods", call -> ApiServer.page(storeGoods(call.user(), true), call.intParam("p", 1), PAGE_SIZE));
        server.register("Distribut", "goodsList", call -> ApiServer.page(storeGoods(call.user(), false), call.intParam("p", 1), PAGE_SIZE));
        server.register("Distribut", "addGoods", call -> changeGoods(call, true));
        server.register("Distribut", "delGoods", call -> changeGoods(call, false));
        server.register("Distribut", "member", this::member);
        server.register("Distribut", "detail", this::detail);
        server.register("Distribut", "orders", call -> ApiServer.page(teamOrders(call.user()), call.intParam("p", 1), PAGE_SIZE));
        server.register("User", "getRechargeList", call -> ApiServer.page(records(recharges, capital.recharges, "ctime", call.user()), call.intParam("p", 1), PAGE_SIZE));
        server.register("User", "getWithdrawalsList", call -> ApiServer.page(records(withdrawals, capital.withdrawals, "create_time", call.user()), call.intParam("p", 1), PAGE_SIZE));
        server.register("User", "getAccountLog", this::accountLog);
        // each user's "withdraw" (what CapitalApi lets the user take out) starts as computed here
        for (int i = 1; server.users.byId(String.valueOf(i)) != null; i++) {
            withdrawable(server.users.byId(String.valueOf(i)));
        }
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** A record's time as shown: CapitalApi keeps seconds, the seed a text. */
    static String time(Object time) {
        return time instanceof Number ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(((Number) time).longValue() * 1000)) : String.valueOf(time);
    }

    /** The user's store, opened with the user's name when the user has none yet. */
    private JSONObject storeOf(JSONObject user) throws Exception {
        for (int i = 0; i < stores.length(); i++) {
            if (stores.getJSONObject(i).getString("user_id").equals(user.getString("user_id"))) {
                return stores.getJSONObject(i);
            }
        }
        JSONObject store = new JSONObject().put("user_id", user.getString("user_id"))
                .put("store_name", user.optString("nick_name") + "的微店").put("goods", new JSONArray());
        stores.put(store);
        return store;
    }

    private boolean inStore(JSONObject store, String goodsId) throws Exception {
        JSONArray ids = store.getJSONArray("goods");
        for (int i = 0; i < ids.length(); i++) {
            if (ids.getString(i).equals(goodsId)) {
                return true;
            }
        }
        return false;
    }

    /** The catalogue goods in the user's store (in) or not yet in it. */
    private JSONArray storeGoods(JSONObject user, boolean in) throws Exception {
        JSONObject store = storeOf(user);
        JSONArray out = new JSONArray();
        for (int i = 0; i < goods.length(); i++) {
            if (inStore(store, goods.getJSONObject(i).getString("goods_id")) == in) {
                out.put(goods.getJSONObject(i));
            }
        }
        return out;
    }

    private Object store(ApiServer.Call call) throws Exception {
        JSONObject user = call.user();
        JSONObject store = storeOf(user);
        return new JSONObject()
                .put("wait_add", storeGoods(user, false).length())
                .put("had_add", storeGoods(user, true).length())
                .put("store_pic", new JSONObject().put("store_name", store.getString("store_name"))
                        .put("store_img", store.optString("store_img")));
    }

    private Object changeGoods(ApiServer.Call call, boolean add) throws Exception {
        JSONObject store = storeOf(call.user());
        String goodsId = call.require("goods_id", "请选择商品");
        boolean known = false;
        for (int i = 0; i < goods.length(); i++) {
            known |= goods.getJSONObject(i).getString("goods_id").equals(goodsId);
        }
        if (!known) {
            throw new ApiServer.ApiError("商品不存在");
        }
        JSONArray ids = store.getJSONArray("goods");
        if (add) {
            if (inStore(store, goodsId)) {
                throw new ApiServer.ApiError("该商品已在微店中");
            }
            ids.put(goodsId);
            call.msg = "已添加到微店";
        } else {
            if (!inStore(store, goodsId)) {
                throw new ApiServer.ApiError("该商品不在微店中");
            }
            for (int i = 0; i < ids.length(); i++) {
                if (ids.getString(i).equals(goodsId)) {
                    ids.remove(i);
                    break;
                }
            }
            call.msg = "已从微店移除";
        }
        return null;
    }

    /** Level 1: the users the given users invited; level n: those the level n-1 users invited. */
    private List<JSONObject> team(JSONObject user, int level) throws Exception {
        List<String> leaders = Collections.singletonList(user.getString("user_id"));
        List<JSONObject> members = new ArrayList<>();
        for (int l = 1; l <= level; l++) {
            members = new ArrayList<>();
            for (int i = 0; server.users.byId(String.valueOf(i + 1)) != null; i++) {
                JSONObject member = server.users.byId(String.valueOf(i + 1));
                if (leaders.contains(member.optString("first_leader"))) {
                    members.add(member);
                }
            }
            List<String> next = new ArrayList<>();
            for (JSONObject member : members) {
                next.add(member.getString("user_id"));
            }
            leaders = next;
        }
        return members;
    }

    private Object member(ApiServer.Call call) throws Exception {
        JSONObject user = call.user();
        int level = call.intParam("level", 1);
        if (level < 1 || level > rates.length()) {
            throw new ApiServer.ApiError("分销等级不正确");
        }
        JSONArray list = new JSONArray();
        for (JSONObject member : team(user, level)) {
            list.put(new JSONObject().put("user_id", member.getString("user_id"))
                    .put("nick_name", member.optString("nick_name")).put("mobile", member.optString("mobile")));
        }
        JSONObject reply = new JSONObject().put("fcount", team(user, 1).size()).put("scount", team(user, 2).size());
        JSONArray page = ApiServer.page(list, call.intParam("p", 1), PAGE_SIZE);
        // An empty page has no list at all, as the app takes a missing list for "no members".
        return page.length() > 0 ? reply.put("team_models", page) : reply;
    }

    /** The paid orders of the user's team (levels 1..3), each with the user's commission. */
    private JSONArray teamOrders(JSONObject user) throws Exception {
        JSONArray out = new JSONArray();
        for (int level = 1; level <= rates.length(); level++) {
            for (JSONObject member : team(user, level)) {
                for (int i = 0; i < orders.length(); i++) {
                    JSONObject order = orders.getJSONObject(i);
                    if (order.getInt("status") > 0 && order.getString("user_id").equals(member.getString("user_id"))) {
                        out.put(new JSONObject(order.toString()).put("level", level)
                                .put("nick_name", member.optString("nick_name"))
                                .put("status_desc", ORDER_STATUS[order.getInt("status")])
                                .put("commission", money(order.getDouble("order_amount") * rates.getDouble(level - 1))));
                    }
                }
            }
        }
        return out;
    }

    /** Commission by order status (index = status), over the team's paid orders. */
    private double[] commission(JSONObject user) throws Exception {
        double[] byStatus = new double[ORDER_STATUS.length];
        JSONArray list = teamOrders(user);
        for (int i = 0; i < list.length(); i++) {
            byStatus[list.getJSONObject(i).getInt("status")] += list.getJSONObject(i).getDouble("commission");
        }
        return byStatus;
    }

    /** Settled commission less the commission withdrawn or being withdrawn; kept as the user's "withdraw". */
    private double withdrawable(JSONObject user) throws Exception {
        double left = commission(user)[3];
        JSONArray list = records(withdrawals, capital.withdrawals, "create_time", user);
        for (int i = 0; i < list.length(); i++) {
            JSONObject w = list.getJSONObject(i);
            if (w.getInt("type") == 1 && w.getInt("status") >= 0) {
                left -= w.getDouble("money");
            }
        }
        user.put("withdraw", money(left));
        return left;
    }

    private Object detail(ApiServer.Call call) throws Exception {
        JSONObject user = call.user();
        double[] c = commission(user);
        withdrawable(user);
        return UserApi.reply(user)
                .put("distribut_money", money(c[1] + c[2] + c[3]))
                .put("pending_receipt", money(c[1]))
                .put("unsettlement", money(c[2]));
    }

    /** The user's records of the seed's list and CapitalApi's, with their times as text, newest first. */
    private JSONArray records(JSONArray seeded, JSONArray live, String timeKey, JSONObject user) throws Exception {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONArray all : new JSONArray[]{seeded, live}) {
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getString("user_id").equals(user.getString("user_id"))) {
                    JSONObject record = new JSONObject(all.getJSONObject(i).toString());
                    mine.add(record.put(timeKey, time(record.get(timeKey))));
                }
            }
        }
        mine.sort((a, b) -> b.optString(timeKey).compareTo(a.optString(timeKey)));
        return new JSONArray(mine);
    }

    /**
     * Balance entries: the seed's paid recharges and withdrawals, CapitalApi's changes of the
     * balance and its commission withdrawals, and the settled commissions.
     */
    private Object accountLog(ApiServer.Call call) throws Exception {
        JSONObject user = call.user();
        String type = call.param("type");
        if (!"all".equals(type) && !"plus".equals(type) && !"minus".equals(type)) {
            throw new ApiServer.ApiError("明细类型不正确");
        }
        List<JSONObject> log = new ArrayList<>();
        JSONArray list = records(recharges, new JSONArray(), "ctime", user);
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getInt("pay_status") == 1) {
                log.add(entry("账户充值", list.getJSONObject(i).getDouble("account"), list.getJSONObject(i).getString("ctime")));
            }
        }
        list = records(withdrawals, capital.withdrawals, "create_time", user);
        for (int i = 0; i < list.length(); i++) {
            JSONObject w = list.getJSONObject(i);
            // CapitalApi's balance withdrawals (those with a fee) are among its balance changes
            if (w.getInt("status") >= 0 && (w.getInt("type") == 1 || !w.has("taxfee"))) {
                log.add(entry(w.getInt("type") == 1 ? "佣金提现" : "余额提现", -w.getDouble("money"), w.getString("create_time")));
            }
        }
        list = records(new JSONArray(), capital.accountLog, "change_time", user);
        for (int i = 0; i < list.length(); i++) {
            log.add(entry(list.getJSONObject(i).getString("desc"), list.getJSONObject(i).getDouble("user_money"), list.getJSONObject(i).getString("change_time")));
        }
        list = teamOrders(user);
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getInt("status") == 3) {
                log.add(entry("分销佣金 " + list.getJSONObject(i).getString("order_sn"),
                        list.getJSONObject(i).getDouble("commission"), list.getJSONObject(i).getString("add_time")));
            }
        }
        log.sort((a, b) -> b.optString("change_time").compareTo(a.optString("change_time")));
        JSONArray out = new JSONArray();
        for (JSONObject e : log) {
            double change = e.getDouble("user_money");
            if ("all".equals(type) || ("plus".equals(type) && change > 0) || ("minus".equals(type) && change < 0)) {
                out.put(e);
            }
        }
        return ApiServer.page(out, call.intParam("p", 1), PAGE_SIZE);
    }

    private static JSONObject entry(String desc, double change, String time) throws Exception {
        return new JSONObject().put("desc", desc).put("user_money", (change > 0 ? "+" : "") + money(change))
                .put("change_time", time);
    }
}
