/*
 * Part of the API server stand-in (see ApiServer): coupons (the coupon center, claiming, codes,
 * the user's coupons by status), favourite products and the browsing history, kept per user.
 * Dates are yyyy-MM-dd; a coupon whose use_end_time is before today has expired.
 */
package apistub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CouponApi {

    static final int PAGE_SIZE = 10;

    private final ApiServer server;
    /** Every coupon; createnum > 0 puts it in the coupon center with that many to give. */
    private final JSONArray coupons;
    /** {code, coupon_id, used_by?}. */
    private final JSONArray codes;
    /** user_id -> [{coupon_id, status: 0 unused | 1 used}], in the order received. */
    private final JSONObject userCoupons;
    /** user_id -> [goods_id], in the order added. */
    private final JSONObject collects;
    /** user_id -> [goods_id], in the order last opened, each once. */
    private final JSONObject visits;

    CouponApi(ApiServer server, JSONObject seed) throws Exception {
        this.server = server;
        coupons = seed.getJSONArray("coupons");
        codes = seed.getJSONArray("codes");
        userCoupons = seed.getJSONObject("user_coupons");
        collects = seed.getJSONObject("collects");
        visits = seed.getJSONObject("visits");
        server.register("Coupon", "couponCenter", this::couponCenter);
        server.register("Coupon", "getCoupon", this::getCoupon);
        server.register("Coupon", "couponList", this::couponList);
        server.register("Coupon", "couponExchange", this::couponExchange);
        server.register("User", "getGoodsCollect", call -> products(listOf(collects, call.user())));
        server.register("User", "collectGoodsOrNo", this::collectGoodsOrNo);
        server.register("User", "visitLog", call -> products(listOf(visits, call.user())));
    }

    /**
     * Called by the goods detail endpoint with the product it answers: makes it the latest in the
     * browsing history of the call's user, when a user is logged in. Returns the product.
     */
    public JSONObject visited(ApiServer.Call call, JSONObject product) throws Exception {
        JSONObject user;
        try {
            user = call.user();
        } catch (ApiServer.ApiError notLoggedIn) {
            return product;
        }
        JSONArray history = listOf(visits, user);
        remove(history, product.getString("goods_id"));
        history.put(product.getString("goods_id"));
        return product;
    }

    private static boolean expired(JSONObject coupon) throws Exception {
        return coupon.getString("use_end_time").compareTo(LocalDate.now().toString()) < 0;
    }

    private JSONObject coupon(String id) throws Exception {
        for (int i = 0; i < coupons.length(); i++) {
            if (coupons.getJSONObject(i).getString("coupon_id").equals(id)) {
                return coupons.getJSONObject(i);
            }
        }
        return null;
    }

    /** The user's list, made on first use. */
    private static JSONArray listOf(JSONObject byUser, JSONObject user) throws Exception {
        if (!byUser.has(user.getString("user_id"))) {
            byUser.put(user.getString("user_id"), new JSONArray());
        }
        return byUser.getJSONArray(user.getString("user_id"));
    }

    private boolean holds(JSONObject user, String couponId) throws Exception {
        JSONArray held = listOf(userCoupons, user);
        for (int i = 0; i < held.length(); i++) {
            if (held.getJSONObject(i).getString("coupon_id").equals(couponId)) {
                return true;
            }
        }
        return false;
    }

    /** The coupon as the app sees it. */
    private static JSONObject reply(JSONObject coupon) throws Exception {
        JSONObject out = new JSONObject(coupon.toString());
        out.remove("createnum");
        out.remove("send_num");
        return out;
    }

    private static boolean remove(JSONArray ids, String id) throws Exception {
        for (int i = 0; i < ids.length(); i++) {
            if (ids.getString(i).equals(id)) {
                ids.remove(i);
                return true;
            }
        }
        return false;
    }

    /** The catalogue's products of these goods ids, the last first. */
    private JSONArray products(JSONArray ids) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = ids.length() - 1; i >= 0; i--) {
            JSONObject product = server.products.goods(ids.getString(i));
            if (product != null) {
                out.put(product);
            }
        }
        return out;
    }

    private Object collectGoodsOrNo(ApiServer.Call call) throws Exception {
        JSONArray ids = listOf(collects, call.user());
        String goodsId = call.require("goods_id", "商品ID不能为空");
        if (remove(ids, goodsId)) {
            call.msg = "已取消收藏";
            return null;
        }
        if (server.products.goods(goodsId) == null) {
            throw new ApiServer.ApiError("商品不存在或已下架");
        }
        ids.put(goodsId);
        call.msg = "收藏成功";
        return null;
    }

    private Object couponCenter(ApiServer.Call call) throws Exception {
        JSONObject user = call.user();
        List<JSONObject> open = new ArrayList<>();
        for (int i = 0; i < coupons.length(); i++) {
            JSONObject coupon = coupons.getJSONObject(i);
            if (coupon.getInt("createnum") > 0 && !expired(coupon)) {
                open.add(coupon);
            }
        }
        int type = call.intParam("type", 1);
        if (type == 2) {
            open.sort(Comparator.comparing(c -> c.optString("use_end_time")));
        } else if (type == 3) {
            open.sort(Comparator.comparingDouble((JSONObject c) -> c.optDouble("money")).reversed());
        }
        JSONArray out = new JSONArray();
        for (JSONObject coupon : open) {
            out.put(reply(coupon).put("isget", holds(user, coupon.getString("coupon_id")) ? 1 : 0));
        }
        return ApiServer.page(out, call.intParam("p", 1), PAGE_SIZE);
    }

    private Object getCoupon(ApiServer.Call call) throws Exception {
        JSONObject user = call.user();
        JSONObject coupon = coupon(call.require("coupon_id", "请选择优惠券"));
        if (coupon == null || coupon.getInt("createnum") <= 0) {
            throw new ApiServer.ApiError("优惠券不存在");
        }
        if (expired(coupon)) {
            throw new ApiServer.ApiError("优惠券已过期");
        }
        if (holds(user, coupon.getString("coupon_id"))) {
            throw new ApiServer.ApiError("您已领取过该优惠券");
        }
        if (coupon.optInt("send_num") >= coupon.getInt("createnum")) {
            throw new ApiServer.ApiError("优惠券已领完");
        }
        coupon.put("send_num", coupon.optInt("send_num") + 1);
        listOf(userCoupons, user).put(new JSONObject().put("coupon_id", coupon.getString("coupon_id")).put("status", 0));
        call.msg = "领取成功";
        return null;
    }

    /** type 0 unused, 1 used, 2 expired; the last received first. */
    private Object couponList(ApiServer.Call call) throws Exception {
        JSONObject user = call.user();
        int type = call.intParam("type", 0);
        JSONArray held = listOf(userCoupons, user);
        JSONArray out = new JSONArray();
        for (int i = held.length() - 1; i >= 0; i--) {
            JSONObject coupon = coupon(held.getJSONObject(i).getString("coupon_id"));
            int status = held.getJSONObject(i).getInt("status") == 1 ? 1 : expired(coupon) ? 2 : 0;
            if (status == type) {
                out.put(reply(coupon));
            }
        }
        return out;
    }

    private Object couponExchange(ApiServer.Call call) throws Exception {
        JSONObject user = call.user();
        String code = call.require("coupon_code", "请输入优惠券码");
        JSONObject entry = null;
        for (int i = 0; i < codes.length(); i++) {
            if (codes.getJSONObject(i).getString("code").equalsIgnoreCase(code)) {
                entry = codes.getJSONObject(i);
            }
        }
        if (entry == null) {
            throw new ApiServer.ApiError("优惠券码不存在");
        }
        if (entry.has("used_by")) {
            throw new ApiServer.ApiError("该优惠券码已被使用");
        }
        JSONObject coupon = coupon(entry.getString("coupon_id"));
        if (expired(coupon)) {
            throw new ApiServer.ApiError("优惠券已过期");
        }
        entry.put("used_by", user.getString("user_id"));
        listOf(userCoupons, user).put(new JSONObject().put("coupon_id", coupon.getString("coupon_id")).put("status", 0));
        call.msg = "兑换成功";
        return null;
    }
}
