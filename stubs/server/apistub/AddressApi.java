/*
 * Part of the API server stand-in (see ApiServer): regions, the users' consignee addresses (one
 * default per user) and the pickup points (every point hands out every goods).
 */
package apistub;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressApi {

    private final JSONArray regions;
    private final JSONArray addresses;
    final JSONArray shops;
    private int nextId;

    AddressApi(ApiServer server, JSONObject seed) throws Exception {
        regions = seed.getJSONArray("regions");
        addresses = seed.getJSONArray("addresses");
        shops = seed.getJSONArray("shops");
        nextId = addresses.length() + 1;
        server.register("Index", "getRegion", call -> {
            JSONArray children = new JSONArray();
            for (int i = 0; i < regions.length(); i++) {
                if (regions.getJSONObject(i).getString("parent_id").equals(call.param("parent_id"))) {
                    children.put(regions.getJSONObject(i));
                }
            }
            return children;
        });
        server.register("User", "getAddressList", call -> list(call.user().getString("user_id")));
        server.register("User", "addAddress", this::save);
        server.register("Order", "pickupList", call -> {
            if (server.products.goods(call.param("goods_id")) == null) {
                throw new ApiServer.ApiError("商品不存在");
            }
            return shops;
        });
    }

    private JSONObject region(String id) throws Exception {
        for (int i = 0; i < regions.length(); i++) {
            if (regions.getJSONObject(i).getString("id").equals(id)) {
                return regions.getJSONObject(i);
            }
        }
        return null;
    }

    /** The user's addresses, the default first, with their region names filled in. */
    public JSONArray list(String userId) throws Exception {
        JSONArray out = new JSONArray();
        for (int pass = 1; pass >= 0; pass--) {
            for (int i = 0; i < addresses.length(); i++) {
                JSONObject address = addresses.getJSONObject(i);
                if (address.getString("user_id").equals(userId) && address.getInt("is_default") == pass) {
                    StringBuilder names = new StringBuilder();
                    for (String level : new String[]{"province", "city", "district", "twon"}) {
                        JSONObject r = region(address.optString(level));
                        if (r != null) {
                            names.append(names.length() > 0 ? " " : "").append(r.getString("name"));
                        }
                    }
                    out.put(new JSONObject(address.toString()).put("region", names.toString())
                            .put("full_address", names + " " + address.getString("address")));
                }
            }
        }
        return out;
    }

    private Object save(ApiServer.Call call) throws Exception {
        String userId = call.user().getString("user_id");
        String consignee = call.require("consignee", "收货人不能为空");
        if (!call.param("mobile").matches("1[3-9]\\d{9}")) {
            throw new ApiServer.ApiError("手机号格式不正确");
        }
        if (region(call.param("province")) == null) {
            throw new ApiServer.ApiError("请选择所在地区");
        }
        String street = call.require("address", "详细地址不能为空");
        JSONObject address = null;
        if (!call.param("address_id").isEmpty()) {
            for (int i = 0; i < addresses.length(); i++) {
                JSONObject a = addresses.getJSONObject(i);
                if (a.getString("address_id").equals(call.param("address_id")) && a.getString("user_id").equals(userId)) {
                    address = a;
                }
            }
            if (address == null) {
                throw new ApiServer.ApiError("地址不存在");
            }
        } else {
            address = new JSONObject().put("address_id", String.valueOf(nextId++)).put("user_id", userId);
            addresses.put(address);
        }
        address.put("consignee", consignee).put("mobile", call.param("mobile")).put("address", street)
                .put("province", call.param("province")).put("city", call.param("city"))
                .put("district", call.param("district")).put("twon", call.param("twon"))
                .put("is_default", call.intParam("is_default", 0) == 1 ? 1 : 0);
        JSONObject firstOfUser = null;
        boolean hasDefault = false;
        for (int i = 0; i < addresses.length(); i++) {
            JSONObject a = addresses.getJSONObject(i);
            if (!a.getString("user_id").equals(userId)) {
                continue;
            }
            if (a != address && address.getInt("is_default") == 1) {
                a.put("is_default", 0);
            }
            firstOfUser = firstOfUser == null ? a : firstOfUser;
            hasDefault |= a.getInt("is_default") == 1;
        }
        if (!hasDefault) {
            firstOfUser.put("is_default", 1);
        }
        call.msg = "保存成功";
        return null;
    }
}
