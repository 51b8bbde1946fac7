/*
 * Part of the API server stand-in (see ApiServer): the goods of the users' orders with their
 * comments, after-sale requests on them, and the shop's custom page.
 */
package apistub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Base64;

public class CommentApi {

    private static final int PAGE_SIZE = 10;
    private static final String[] SERVICE_TYPES = {"退货", "换货", "维修"};

    private final JSONObject store;
    private final JSONArray orderGoods;
    private final JSONArray customPage;
    /** The after-sale requests received, oldest first. */
    public final JSONArray afterSales = new JSONArray();

    CommentApi(ApiServer server, JSONObject seed) throws Exception {
        store = seed.getJSONObject("store");
        orderGoods = seed.getJSONArray("order_goods");
        customPage = seed.getJSONArray("custom_page");
        server.register("Order", "commentList", this::commentList);
        server.register("Order", "addComment", this::addComment);
        server.register("Order", "returnGoodsInfo", call -> {
            JSONObject goods = new JSONObject(usersGoods(call).toString());
            return goods.put("store_address", store.getString("store_address")).put("service_phone", store.getString("service_phone"));
        });
        server.register("Order", "returnGoods", this::returnGoods);
        server.register("Index", "customPage", call -> customPage);
    }

    /** The order goods rec_id names, when it belongs to the calling user. */
    private JSONObject usersGoods(ApiServer.Call call) throws Exception {
        String userId = call.user().getString("user_id");
        String recId = call.require("rec_id", "参数错误");
        for (int i = 0; i < orderGoods.length(); i++) {
            JSONObject goods = orderGoods.getJSONObject(i);
            if (goods.getString("rec_id").equals(recId) && goods.getString("user_id").equals(userId)) {
                return goods;
            }
        }
        throw new ApiServer.ApiError("订单商品不存在");
    }

    /** type 0: the user's goods still to comment; 1: those commented. */
    private Object commentList(ApiServer.Call call) throws Exception {
        String userId = call.user().getString("user_id");
        int commented = call.intParam("type", 0) == 1 ? 1 : 0;
        JSONArray matched = new JSONArray();
        for (int i = 0; i < orderGoods.length(); i++) {
            JSONObject goods = orderGoods.getJSONObject(i);
            if (goods.getString("user_id").equals(userId) && goods.getInt("is_comment") == commented) {
                matched.put(goods);
            }
        }
        return ApiServer.page(matched, call.intParam("p", 1), PAGE_SIZE);
    }

    private Object addComment(ApiServer.Call call) throws Exception {
        JSONObject goods = usersGoods(call);
        if (goods.getInt("is_comment") == 1) {
            throw new ApiServer.ApiError("该商品已评价");
        }
        int rank = call.intParam("goods_rank", 0);
        if (rank < 1 || rank > 5) {
            throw new ApiServer.ApiError("请选择评分");
        }
        String content = call.require("content", "请填写评价内容");
        goods.put("is_comment", 1).put("comment_rank", rank).put("comment_content", content);
        call.msg = "评价成功";
        return null;
    }

    private Object returnGoods(ApiServer.Call call) throws Exception {
        JSONObject goods = usersGoods(call);
        for (int i = 0; i < afterSales.length(); i++) {
            if (afterSales.getJSONObject(i).getString("rec_id").equals(goods.getString("rec_id"))) {
                throw new ApiServer.ApiError("该商品已申请售后，请等待处理");
            }
        }
        int type = call.intParam("type", -1);
        if (type < 0 || type >= SERVICE_TYPES.length) {
            throw new ApiServer.ApiError("请选择服务类型");
        }
        int num = call.intParam("goods_num", 0);
        if (num < 1 || num > goods.getInt("goods_num")) {
            throw new ApiServer.ApiError("申请数量应在 1 到购买数量 " + goods.getInt("goods_num") + " 之间");
        }
        String reason = call.require("reason", "请选择申请原因");
        String id = String.valueOf(afterSales.length() + 1);
        JSONArray images = new JSONArray();
        for (int i = 0; !call.param("image" + i).isEmpty(); i++) {
            if (Base64.getDecoder().decode(call.param("image" + i)).length == 0) {
                throw new ApiServer.ApiError("图片上传失败");
            }
            images.put("/public/upload/return_goods/" + id + "_" + i + ".jpg");
        }
        afterSales.put(new JSONObject().put("id", id).put("rec_id", goods.getString("rec_id"))
                .put("order_id", goods.getString("order_id")).put("type", SERVICE_TYPES[type]).put("goods_num", num)
                .put("reason", reason).put("describe", call.param("describe"))
                .put("is_receive", call.intParam("is_receive", 1)).put("images", images).put("status", "待审核"));
        call.msg = "申请成功，请等待审核";
        return null;
    }
}
