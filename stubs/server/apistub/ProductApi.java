/*
 * Part of the API server stand-in (see ApiServer): the goods catalogue (categories, banner,
 * products) and the skin self-test, whose result it works out from the four answers by the rules
 * in seed/product.json "self_test": each answer costs points and brings its advice and the
 * products of its category; the share of users beaten comes from the scores recorded so far.
 */
package apistub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class ProductApi {

    private static final int PAGE_SIZE = 10;
    /** Skin ages past this cost a point for every three years. */
    private static final int AGE_WITHOUT_DEDUCTION = 25;

    private final JSONArray categories;
    private final JSONObject categoryAd;
    private final JSONArray goods;
    private final JSONObject selfTest;
    private final JSONArray scores;

    ProductApi(ApiServer server, JSONObject seed) throws Exception {
        categories = seed.getJSONArray("categories");
        categoryAd = seed.getJSONObject("category_ad");
        goods = seed.getJSONArray("goods");
        selfTest = seed.getJSONObject("self_test");
        scores = selfTest.getJSONArray("scores");
        server.register("Goods", "categoryList", this::categoryList);
        server.register("Goods", "categoryAd", call -> categoryAd);
        server.register("Goods", "goodsList", this::goodsList);
        // the user's browsing history records each product opened (CouponApi)
        server.register("Goods", "goodsInfo", call -> server.coupons.visited(call, goodsInfo(call)));
        server.register("SelfTest", "checkSkin", this::checkSkin);
    }

    /** The product with this goods_id, or null. */
    public JSONObject goods(String goodsId) throws Exception {
        for (int i = 0; i < goods.length(); i++) {
            if (goods.getJSONObject(i).getString("goods_id").equals(goodsId)) {
                return goods.getJSONObject(i);
            }
        }
        return null;
    }

    /** The whole catalogue. */
    JSONArray all() {
        return goods;
    }

    /** type 2: the sub-categories in one flat list; else the parents with their sub_category. */
    private Object categoryList(ApiServer.Call call) throws Exception {
        if (!"2".equals(call.param("type"))) {
            return categories;
        }
        JSONArray flat = new JSONArray();
        for (int i = 0; i < categories.length(); i++) {
            JSONArray subs = categories.getJSONObject(i).getJSONArray("sub_category");
            for (int j = 0; j < subs.length(); j++) {
                flat.put(subs.get(j));
            }
        }
        return flat;
    }

    /** A page of the products of category id (a parent takes in its sub-categories), or of all; those named with keyword when given. */
    private Object goodsList(ApiServer.Call call) throws Exception {
        String id = call.param("id");
        JSONArray matched = new JSONArray();
        if (id.isEmpty()) {
            matched = goods;
        } else {
            Set<String> catIds = new HashSet<>();
            for (int i = 0; i < categories.length(); i++) {
                JSONObject parent = categories.getJSONObject(i);
                JSONArray subs = parent.getJSONArray("sub_category");
                for (int j = 0; j < subs.length(); j++) {
                    if (id.equals(parent.optString("id")) || id.equals(subs.getJSONObject(j).optString("id"))) {
                        catIds.add(subs.getJSONObject(j).optString("id"));
                    }
                }
            }
            if (catIds.isEmpty()) {
                throw new ApiServer.ApiError("分类不存在");
            }
            for (int i = 0; i < goods.length(); i++) {
                if (catIds.contains(goods.getJSONObject(i).getString("cat_id"))) {
                    matched.put(goods.getJSONObject(i));
                }
            }
        }
        String keyword = call.param("keyword").toLowerCase();
        if (!keyword.isEmpty()) {
            JSONArray found = new JSONArray();
            for (int i = 0; i < matched.length(); i++) {
                if (matched.getJSONObject(i).getString("goods_name").toLowerCase().contains(keyword)) {
                    found.put(matched.getJSONObject(i));
                }
            }
            matched = found;
        }
        return ApiServer.page(matched, call.intParam("p", 1), PAGE_SIZE);
    }

    private JSONObject goodsInfo(ApiServer.Call call) throws Exception {
        JSONObject product = goods(call.require("id", "商品ID不能为空"));
        if (product == null) {
            throw new ApiServer.ApiError("商品不存在或已下架");
        }
        return product;
    }

    /** The answer name as a number within min..max, else a refusal with msg. */
    private static int answer(ApiServer.Call call, String name, int min, int max, String msg) throws Exception {
        int value = call.intParam(name, Integer.MIN_VALUE);
        if (value < min || value > max) {
            throw new ApiServer.ApiError(msg);
        }
        return value;
    }

    private Object checkSkin(ApiServer.Call call) throws Exception {
        JSONObject texture = selfTest.getJSONArray("skin_texture").getJSONObject(answer(call, "skin_quality", 0, 3, "请选择肤质"));
        int age = answer(call, "age", 10, 60, "请选择年龄（10-60岁）");
        JSONObject colour = selfTest.getJSONArray("skin_colour").getJSONObject(answer(call, "skin_color", 0, 5, "请选择肤色"));
        JSONObject blackhead = selfTest.getJSONArray("blackhead").getJSONObject(answer(call, "black_head", 0, 2, "请选择黑头程度"));
        JSONObject ageBand = null;
        JSONArray bands = selfTest.getJSONArray("skin_age");
        for (int i = 0; i < bands.length() && ageBand == null; i++) {
            if (age <= bands.getJSONObject(i).getInt("max_age")) {
                ageBand = bands.getJSONObject(i);
            }
        }
        int ageDeduct = Math.max(0, age - AGE_WITHOUT_DEDUCTION) / 3;

        String[] keys = {"肤质", "肤龄", "肤色", "黑头"};
        int[] deducts = {texture.getInt("deduct"), ageDeduct, colour.getInt("deduct"), blackhead.getInt("deduct")};
        JSONArray deduction = new JSONArray();
        int total = 0;
        int worst = 0;
        for (int i = 0; i < keys.length; i++) {
            deduction.put(new JSONObject().put("key", keys[i]).put("value", "-" + deducts[i] + "分"));
            total += deducts[i];
            worst = deducts[i] > deducts[worst] ? i : worst;
        }
        int score = 100 - total;
        int lower = 0;
        for (int i = 0; i < scores.length(); i++) {
            lower += scores.getInt(i) < score ? 1 : 0;
        }
        int beaten = Math.round(lower * 100f / scores.length());
        scores.put(score);

        String report = "您的肤质为" + texture.getString("name") + "，肤龄" + age + "岁，肤色" + colour.getString("name")
                + "，黑头" + blackhead.getString("name") + "。本次共扣" + total + "分"
                + (total > 0 ? "，扣分最多的是" + keys[worst] + "，建议优先改善。" : "，请继续保持。");
        JSONObject checkout = new JSONObject()
                .put("skin_texture", item(call.param("skin_quality"), texture))
                .put("skin_age", item(String.valueOf(age), ageBand))
                .put("skin_colour", item(call.param("skin_color"), colour))
                .put("blackhead", item(call.param("black_head"), blackhead));
        return new JSONObject()
                .put("score", score)
                .put("baifenbi", beaten)
                .put("deduction", deduction)
                .put("presentation", report)
                .put("checkout_result", checkout);
    }

    /** The value checked, the rule's advice and the products of the rule's category. */
    private JSONObject item(String checkVal, JSONObject rule) throws Exception {
        JSONArray products = new JSONArray();
        for (int i = 0; i < goods.length(); i++) {
            if (goods.getJSONObject(i).getString("cat_id").equals(rule.getString("cat_id"))) {
                products.put(goods.getJSONObject(i));
            }
        }
        return new JSONObject().put("check_val", checkVal).put("proposal", rule.getString("proposal")).put("customized", products);
    }
}
