/*
 * Part of the API server stand-in (see ApiServer): each user's messages, the daily sign-in with
 * its points, and the user's promotion poster. A successful sign-in adds a message of its own.
 */
package apistub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

public class MessageApi {

    /** Every user's messages, oldest first: rec_id, user_id, message_title, message_content, send_time_texts. */
    private final JSONArray messages;
    /** sign_integral (points a day), sign_signcount (days in a row for the bonus), jifen (the bonus). */
    private final JSONObject signConfig;
    /** user id -> signed day -> points given. */
    private final Map<String, TreeMap<LocalDate, Integer>> signs = new HashMap<>();

    MessageApi(ApiServer server, JSONObject seed) throws Exception {
        messages = seed.getJSONArray("messages");
        signConfig = seed.getJSONObject("sign_config");
        server.register("User", "getMessageNotice", this::notices);
        server.register("User", "getMessageDetails", this::details);
        server.register("User", "getUserSignInfo", this::signInfo);
        server.register("User", "userSign", this::sign);
        server.register("User", "getPosterQrCode", this::poster);
    }

    /** Adds a message for the user, sent now. */
    private void send(String userId, String title, String content) throws Exception {
        int recId = 0;
        for (int i = 0; i < messages.length(); i++) {
            recId = Math.max(recId, messages.getJSONObject(i).getInt("rec_id"));
        }
        messages.put(new JSONObject().put("rec_id", String.valueOf(recId + 1)).put("user_id", userId)
                .put("message_title", title).put("message_content", content)
                .put("send_time_texts", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))));
    }

    private Object notices(ApiServer.Call call) throws Exception {
        String userId = call.user().getString("user_id");
        JSONArray out = new JSONArray();
        for (int i = messages.length() - 1; i >= 0; i--) {
            JSONObject message = messages.getJSONObject(i);
            if (message.getString("user_id").equals(userId)) {
                out.put(message);
            }
        }
        return out;
    }

    private Object details(ApiServer.Call call) throws Exception {
        String userId = call.user().getString("user_id");
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.getJSONObject(i);
            if (message.getString("rec_id").equals(call.param("rec_id")) && message.getString("user_id").equals(userId)) {
                return message;
            }
        }
        throw new ApiServer.ApiError("消息不存在");
    }

    private TreeMap<LocalDate, Integer> signsOf(JSONObject user) throws Exception {
        return signs.computeIfAbsent(user.getString("user_id"), id -> new TreeMap<>());
    }

    /** Days signed in a row, within day's month, ending at day. */
    private static int run(TreeMap<LocalDate, Integer> signed, LocalDate day) {
        int count = 0;
        for (LocalDate d = day; d.getMonthValue() == day.getMonthValue() && signed.containsKey(d); d = d.minusDays(1)) {
            count++;
        }
        return count;
    }

    private Object signInfo(ApiServer.Call call) throws Exception {
        JSONObject user = call.user();
        TreeMap<LocalDate, Integer> signed = signsOf(user);
        LocalDate today = LocalDate.now();
        StringJoiner days = new StringJoiner(",");
        int monthPoints = 0;
        for (Map.Entry<LocalDate, Integer> entry : signed.subMap(today.withDayOfMonth(1), true, today, true).entrySet()) {
            days.add(String.valueOf(entry.getKey().getDayOfMonth()));
            monthPoints += entry.getValue();
        }
        boolean signedToday = signed.containsKey(today);
        return new JSONObject()
                .put("sign_info", new JSONObject()
                        .put("this_month", String.valueOf(monthPoints))
                        .put("cumtrapz", String.valueOf(user.optInt("pay_points")))
                        .put("sign_count", run(signed, signedToday ? today : today.minusDays(1))))
                .put("tab", signedToday ? "" : "sign")
                .put("sign_config", new JSONObject()
                        .put("sign_integral", signConfig.getInt("sign_integral"))
                        .put("sign_signcount", signConfig.getInt("sign_signcount")))
                .put("jifen", signConfig.getInt("jifen"))
                .put("str", days.toString());
    }

    /** Signs the date in; the points given: the day's, plus the bonus on each full run. */
    private Object sign(ApiServer.Call call) throws Exception {
        JSONObject user = call.user();
        LocalDate day;
        try {
            day = LocalDate.parse(call.require("date", "请选择签到日期"));
        } catch (java.time.format.DateTimeParseException e) {
            throw new ApiServer.ApiError("日期格式不正确");
        }
        TreeMap<LocalDate, Integer> signed = signsOf(user);
        if (signed.containsKey(day)) {
            throw new ApiServer.ApiError("今天已经签到过了");
        }
        int points = signConfig.getInt("sign_integral");
        signed.put(day, points);
        if (run(signed, day) % signConfig.getInt("sign_signcount") == 0) {
            points += signConfig.getInt("jifen");
            signed.put(day, points);
        }
        user.put("pay_points", user.optInt("pay_points") + points);
        send(user.getString("user_id"), "签到成功", "您已完成" + day + "的签到，获得" + points + "积分。");
        call.msg = "签到成功";
        return points;
    }

    /** The user's poster, made on the first request; the image route serves it. */
    private Object poster(ApiServer.Call call) throws Exception {
        JSONObject user = call.user();
        if (!user.has("poster")) {
            user.put("poster", "/public/upload/poster/poster_" + user.getString("user_id") + ".png");
        }
        return user.getString("poster");
    }
}
