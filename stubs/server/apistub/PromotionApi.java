/*
 * Part of the API server stand-in (see ApiServer): promotions (优惠活动), group buys and their open
 * groups, today's flash-sale slots, promoted and recommended goods and the brand street. The seed
 * (promotions.json) names goods by id; their names, pictures and prices come from the catalogue.
 * Time windows are read against the clock: only running promotions and group buys, and groups not
 * yet over, are listed.
 */
package apistub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PromotionApi {

    static final int PAGE_SIZE = 5;

    private final ApiServer server;
    private final JSONArray promotions;
    private final JSONArray groupBuys;
    private final JSONArray teams;
    private final JSONArray flashSlots;
    private final JSONArray flashGoods;
    private final JSONArray brands;

    PromotionApi(ApiServer server, JSONObject seed) throws Exception {
        this.server = server;
        promotions = seed.getJSONArray("promotions");
        groupBuys = seed.getJSONArray("group_buys");
        teams = seed.getJSONArray("teams");
        flashSlots = seed.getJSONArray("flash_slots");
        flashGoods = seed.getJSONArray("flash_goods");
        brands = seed.getJSONArray("brands");
        server.register("Activity", "discountList", call -> ApiServer.page(running(promotions), page(call), PAGE_SIZE));
        server.register("Activity", "promoteGoods", call -> ApiServer.page(promoteGoods(), page(call), PAGE_SIZE));
        server.register("Activity", "groupList", call -> ApiServer.page(groupGoods(), page(call), PAGE_SIZE));
        server.register("Activity", "teamList", call -> ApiServer.page(openTeams(), page(call), PAGE_SIZE));
        server.register("Activity", "brandStreet", call -> ApiServer.page(brandList(), page(call), PAGE_SIZE));
        server.register("Activity", "flashSaleTime", call -> flashTimes());
        server.register("Activity", "flashSaleList", this::flashSaleList);
        server.register("Index", "favourite", call -> ApiServer.page(favourites(), page(call), PAGE_SIZE));
    }

    private static int page(ApiServer.Call call) throws Exception {
        int page = call.intParam("p", 1);
        if (page < 1) {
            throw new ApiServer.ApiError("页码错误");
        }
        return page;
    }

    static long time(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
    }

    /** Whether now lies in the item's start_time..end_time. */
    static boolean isRunning(JSONObject item) throws Exception {
        long now = System.currentTimeMillis();
        return time(item.getString("start_time")) <= now && now < time(item.getString("end_time"));
    }

    private static JSONArray running(JSONArray items) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            if (isRunning(items.getJSONObject(i))) {
                out.put(items.getJSONObject(i));
            }
        }
        return out;
    }

    /** A copy of the catalogue's goods, or null when the catalogue has no such goods. */
    private JSONObject goods(String goodsId) throws Exception {
        JSONObject goods = server.products.goods(goodsId);
        return goods == null ? null : new JSONObject(goods.toString());
    }

    /** The goods of the running promotions, each once. */
    private JSONArray promoteGoods() throws Exception {
        Set<String> ids = new LinkedHashSet<>();
        JSONArray running = running(promotions);
        for (int i = 0; i < running.length(); i++) {
            JSONArray goodsIds = running.getJSONObject(i).getJSONArray("goods");
            for (int j = 0; j < goodsIds.length(); j++) {
                ids.add(goodsIds.getString(j));
            }
        }
        JSONArray out = new JSONArray();
        for (String id : ids) {
            if (goods(id) != null) {
                out.put(goods(id));
            }
        }
        return out;
    }

    /** The running group buys with their goods. */
    private JSONArray groupGoods() throws Exception {
        JSONArray out = new JSONArray();
        JSONArray running = running(groupBuys);
        for (int i = 0; i < running.length(); i++) {
            JSONObject buy = running.getJSONObject(i);
            JSONObject goods = goods(buy.getString("goods_id"));
            if (goods != null) {
                out.put(goods.put("price", buy.getString("price")).put("needer", buy.getInt("needer")));
            }
        }
        return out;
    }

    /** Groups of running group buys that are not over and still need people. */
    private JSONArray openTeams() throws Exception {
        JSONArray out = new JSONArray();
        long now = System.currentTimeMillis();
        for (int i = 0; i < teams.length(); i++) {
            JSONObject team = teams.getJSONObject(i);
            JSONObject buy = find(groupBuys, "id", team.getString("group_buy_id"));
            if (buy == null || !isRunning(buy) || time(team.getString("end_time")) <= now) {
                continue;
            }
            int need = buy.getInt("needer") - team.getInt("join");
            JSONObject goods = goods(buy.getString("goods_id"));
            if (need > 0 && goods != null) {
                out.put(new JSONObject().put("nickname", team.getString("nickname"))
                        .put("goods_name", goods.optString("goods_name")).put("goods_img", goods.optString("goods_img"))
                        .put("price", buy.getString("price")).put("need", need).put("end_time", team.getString("end_time")));
            }
        }
        return out;
    }

    private JSONArray brandList() throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < brands.length(); i++) {
            JSONObject brand = new JSONObject(brands.getJSONObject(i).toString());
            JSONArray goodsIds = (JSONArray) brand.remove("goods");
            int count = 0;
            for (int j = 0; j < goodsIds.length(); j++) {
                count += goods(goodsIds.getString(j)) == null ? 0 : 1;
            }
            out.put(brand.put("goods_count", count));
        }
        return out;
    }

    /** Start (seconds) of today's slot that begins at hh:mm. */
    private static long slotStart(String font) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, Integer.parseInt(font.substring(0, 2)));
        day.set(Calendar.MINUTE, Integer.parseInt(font.substring(3)));
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis() / 1000;
    }

    private JSONArray flashTimes() throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < flashSlots.length(); i++) {
            out.put(new JSONObject().put("font", flashSlots.getString(i)).put("start_time", slotStart(flashSlots.getString(i))));
        }
        return out;
    }

    /** The goods of today's slot starting at start_time, at their flash price. */
    private Object flashSaleList(ApiServer.Call call) throws Exception {
        String slot = null;
        for (int i = 0; i < flashSlots.length(); i++) {
            if (String.valueOf(slotStart(flashSlots.getString(i))).equals(call.param("start_time"))) {
                slot = flashSlots.getString(i);
            }
        }
        if (slot == null) {
            throw new ApiServer.ApiError("秒杀场次不存在");
        }
        JSONArray out = new JSONArray();
        for (int i = 0; i < flashGoods.length(); i++) {
            JSONObject item = flashGoods.getJSONObject(i);
            JSONObject goods = goods(item.getString("goods_id"));
            if (slot.equals(item.getString("slot")) && goods != null) {
                out.put(goods.put("shop_price", item.getString("price")));
            }
        }
        return out;
    }

    /** The catalogue's goods, best sellers first. */
    private JSONArray favourites() throws Exception {
        List<JSONObject> all = new ArrayList<>();
        JSONArray catalogue = server.products.all();
        for (int i = 0; i < catalogue.length(); i++) {
            all.add(catalogue.getJSONObject(i));
        }
        Collections.sort(all, (a, b) -> Integer.compare(b.optInt("sales_sum"), a.optInt("sales_sum")));
        return new JSONArray(all);
    }

    private static JSONObject find(JSONArray items, String key, String value) throws Exception {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).optString(key).equals(value)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }
}
