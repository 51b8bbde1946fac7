/*
 * Part of the API server stand-in (see ApiServer): bargains and the orders bought from them.
 * A bargain activity offers a goods from its start price down to a floor price until its end
 * time; a user's bargain on it ("first") starts with the user's own cut, and each user cuts it
 * once, by an amount computed from what is left to cut. The current price, the amount cut and
 * whether it is over are always computed from the cuts, the floor and the end time.
 */
package apistub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BargainApi {

    private final ApiServer server;
    /** id, goods_id, item_id, goods_name, goods_img, start_price, end_price (floor), cut_times, end_time (s). */
    private final JSONArray bargains;
    /** id, bargain_id, user_id, goods_num, cuts [{user_id, cut_price}], order_sn once bought. */
    private final JSONArray firsts;
    /** order_id, order_sn, user_id, goods_id, item_id, goods_name, goods_num, goods_price, order_amount, address_id, pay_status. */
    public final JSONArray orders;

    BargainApi(ApiServer server, JSONObject seed) throws Exception {
        this.server = server;
        bargains = seed.getJSONArray("bargains");
        firsts = seed.getJSONArray("firsts");
        orders = seed.getJSONArray("orders");
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < bargains.length(); i++) {
            JSONObject bargain = bargains.getJSONObject(i);
            bargain.put("end_time", now + bargain.getLong("hours_left") * 3600);
        }
        server.register("Bargain", "bargainList", this::bargainList);
        server.register("Bargain", "myBargain", this::myBargains);
        server.register("Bargain", "detail", call -> details(first(call.intParam("id", 0))));
        server.register("Bargain", "cut", this::cut);
        server.register("Order", "confirmOrder", call -> {
            JSONObject order = order(call, call.user());
            return new JSONObject().put("goods_list", new JSONArray().put(order.getJSONObject("goods")))
                    .put("address", order.opt("address")).put("order_amount", order.getString("order_amount"));
        });
        server.register("Order", "submitOrder", this::submit);
        // the payment module pays these orders
        server.capital.orderBooks.add(sn -> {
            for (int i = 0; i < orders.length(); i++) {
                if (orders.optJSONObject(i).optString("order_sn").equals(sn)) {
                    return orders.optJSONObject(i);
                }
            }
            return null;
        });
    }

    static BigDecimal money(String value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP);
    }

    private static JSONObject find(JSONArray list, String key, int id) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getInt(key) == id) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject first(int id) throws Exception {
        JSONObject first = find(firsts, "id", id);
        if (first == null) {
            throw new ApiServer.ApiError("砍价不存在");
        }
        return first;
    }

    private JSONObject bargainOf(JSONObject first) throws Exception {
        return find(bargains, "id", first.getInt("bargain_id"));
    }

    private static BigDecimal cutTotal(JSONObject first) throws Exception {
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        JSONArray cuts = first.getJSONArray("cuts");
        for (int i = 0; i < cuts.length(); i++) {
            total = total.add(money(cuts.getJSONObject(i).getString("cut_price")));
        }
        return total;
    }

    /** The price after the cuts so far. */
    BigDecimal currentPrice(JSONObject first) throws Exception {
        return money(bargainOf(first).getString("start_price")).subtract(cutTotal(first));
    }

    private static boolean timeUp(JSONObject bargain) throws Exception {
        return bargain.getLong("end_time") <= System.currentTimeMillis() / 1000;
    }

    /** Over once the floor is reached, the end time has passed, or it was bought. */
    private boolean isEnd(JSONObject first) throws Exception {
        JSONObject bargain = bargainOf(first);
        return currentPrice(first).compareTo(money(bargain.getString("end_price"))) <= 0
                || timeUp(bargain) || first.has("order_sn");
    }

    private static JSONObject info(JSONObject bargain) throws Exception {
        JSONObject info = new JSONObject();
        for (String key : new String[]{"id", "goods_id", "item_id", "goods_name", "goods_img", "start_price", "end_price", "end_time"}) {
            info.put(key, bargain.get(key));
        }
        return info;
    }

    private static String headPic(JSONObject user) {
        return user.optString("head_pic", "/public/images/head_" + user.optString("user_id") + ".png");
    }

    JSONObject details(JSONObject first) throws Exception {
        JSONObject owner = server.users.byId(first.getString("user_id"));
        JSONObject firstInfo = new JSONObject().put("id", first.getInt("id")).put("goods_num", first.getString("goods_num"))
                .put("user", new JSONObject().put("head_pic", headPic(owner)).put("nick_name", owner.optString("nick_name")))
                .put("end_price", currentPrice(first).toPlainString()).put("is_end", isEnd(first) ? "1" : "0");
        JSONArray actors = new JSONArray();
        JSONArray cuts = first.getJSONArray("cuts");
        for (int i = cuts.length() - 1; i >= 0; i--) {
            JSONObject helper = server.users.byId(cuts.getJSONObject(i).getString("user_id"));
            actors.put(new JSONObject().put("head_pic", headPic(helper)).put("nickname", helper.optString("nick_name"))
                    .put("cut_price", cuts.getJSONObject(i).getString("cut_price")));
        }
        return new JSONObject().put("sp_bar_gain_info", info(bargainOf(first))).put("sp_bar_gain_first_info", firstInfo)
                .put("user_cut_price", cuts.length() == 0 ? JSONObject.NULL : cutTotal(first).toPlainString())
                .put("sp_cut_actor_info_list", actors);
    }

    /** The activities still running. */
    private Object bargainList(ApiServer.Call call) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < bargains.length(); i++) {
            if (!timeUp(bargains.getJSONObject(i))) {
                out.put(new JSONObject().put("sp_bar_gain_info", info(bargains.getJSONObject(i))));
            }
        }
        return ApiServer.page(out, call.intParam("p", 1), 10);
    }

    private Object myBargains(ApiServer.Call call) throws Exception {
        String userId = call.user().getString("user_id");
        JSONArray out = new JSONArray();
        for (int i = firsts.length() - 1; i >= 0; i--) {
            if (firsts.getJSONObject(i).getString("user_id").equals(userId)) {
                out.put(details(firsts.getJSONObject(i)));
            }
        }
        return ApiServer.page(out, call.intParam("p", 1), 10);
    }

    /**
     * The user's cut on their own bargain on bargain_id (started by this first cut): twice the
     * share of what is left to cut over the cuts still allowed plus one, so the cuts shrink and
     * the last allowed cut reaches the floor. One cut per user.
     */
    private Object cut(ApiServer.Call call) throws Exception {
        String userId = call.user().getString("user_id");
        JSONObject bargain = find(bargains, "id", call.intParam("bargain_id", 0));
        if (bargain == null) {
            throw new ApiServer.ApiError("砍价活动不存在");
        }
        if (timeUp(bargain)) {
            throw new ApiServer.ApiError("砍价活动已结束");
        }
        JSONObject first = null;
        for (int i = 0; i < firsts.length(); i++) {
            JSONObject f = firsts.getJSONObject(i);
            if (f.getString("user_id").equals(userId) && f.getInt("bargain_id") == bargain.getInt("id") && !f.has("order_sn")) {
                first = f;
            }
        }
        if (first == null) {
            first = new JSONObject().put("id", firsts.length() + 1).put("bargain_id", bargain.getInt("id"))
                    .put("user_id", userId).put("goods_num", "1").put("cuts", new JSONArray());
            firsts.put(first);
        }
        JSONArray cuts = first.getJSONArray("cuts");
        for (int i = 0; i < cuts.length(); i++) {
            if (cuts.getJSONObject(i).getString("user_id").equals(userId)) {
                throw new ApiServer.ApiError("您已经砍过一刀了");
            }
        }
        if (isEnd(first)) {
            throw new ApiServer.ApiError("砍价已结束");
        }
        BigDecimal left = currentPrice(first).subtract(money(bargain.getString("end_price")));
        int cutsLeft = Math.max(1, bargain.getInt("cut_times") - cuts.length());
        BigDecimal amount = cutsLeft == 1 ? left
                : left.multiply(BigDecimal.valueOf(2)).divide(BigDecimal.valueOf(cutsLeft + 1), 2, RoundingMode.HALF_UP);
        cuts.put(new JSONObject().put("user_id", userId).put("cut_price", amount.toPlainString()));
        call.msg = "成功砍掉" + amount.toPlainString() + "元";
        return first.getInt("id");
    }

    /** The user's default address (the address module lists it first), or null. */
    private JSONObject defaultAddress(String userId) throws Exception {
        JSONArray list = server.addresses.list(userId);
        return list.length() > 0 && list.getJSONObject(0).getInt("is_default") == 1 ? list.getJSONObject(0) : null;
    }

    /**
     * The order buying goods_id would make: bought at the current price of the user's bargain on
     * that goods (is_bargain 1), in its quantity, to the user's default address.
     */
    private JSONObject order(ApiServer.Call call, JSONObject user) throws Exception {
        String goodsId = call.require("goods_id", "请选择商品");
        if (!"1".equals(call.param("is_bargain"))) {
            throw new ApiServer.ApiError("该商品只能砍价购买");
        }
        JSONObject first = null;
        for (int i = 0; i < firsts.length(); i++) {
            JSONObject f = firsts.getJSONObject(i);
            if (f.getString("user_id").equals(user.getString("user_id")) && bargainOf(f).getString("goods_id").equals(goodsId)) {
                first = f;
            }
        }
        if (first == null) {
            throw new ApiServer.ApiError("您没有该商品的砍价");
        }
        if (first.has("order_sn")) {
            throw new ApiServer.ApiError("该砍价已下单");
        }
        JSONObject bargain = bargainOf(first);
        BigDecimal price = currentPrice(first);
        int num = Integer.parseInt(first.getString("goods_num"));
        JSONObject goods = new JSONObject().put("goods_id", goodsId).put("item_id", bargain.getString("item_id"))
                .put("goods_name", bargain.getString("goods_name")).put("goods_img", bargain.getString("goods_img"))
                .put("goods_num", String.valueOf(num)).put("spec_key_name", "").put("member_goods_price", price.toPlainString());
        return new JSONObject().put("first", first).put("goods", goods).put("address", defaultAddress(user.getString("user_id")))
                .put("order_amount", price.multiply(BigDecimal.valueOf(num)).toPlainString());
    }

    /** Creates the order (unpaid) to the user's address address_id; the bargain is then over. */
    private Object submit(ApiServer.Call call) throws Exception {
        JSONObject user = call.user();
        JSONObject order = order(call, user);
        JSONObject address = null;
        JSONArray addresses = server.addresses.list(user.getString("user_id"));
        for (int i = 0; i < addresses.length(); i++) {
            if (addresses.getJSONObject(i).getString("address_id").equals(call.param("address_id"))) {
                address = addresses.getJSONObject(i);
            }
        }
        if (address == null) {
            throw new ApiServer.ApiError("请先添加收货地址");
        }
        JSONObject goods = order.getJSONObject("goods");
        int orderId = orders.length() + 1;
        String orderSn = String.format("%d%04d", System.currentTimeMillis() / 1000, orderId);
        orders.put(new JSONObject().put("order_id", orderId).put("order_sn", orderSn).put("user_id", user.getString("user_id"))
                .put("goods_id", goods.getString("goods_id")).put("item_id", goods.getString("item_id"))
                .put("goods_name", goods.getString("goods_name")).put("goods_num", goods.getString("goods_num"))
                .put("goods_price", goods.getString("member_goods_price")).put("order_amount", order.getString("order_amount"))
                .put("address_id", address.getString("address_id")).put("pay_status", 0));
        order.getJSONObject("first").put("order_sn", orderSn);
        call.msg = "提交订单成功";
        return orderSn;
    }
}
