/*
 * Part of the API server stand-in (see ApiServer): users, SMS codes, login and passwords.
 * Passwords are kept as the md5 digests the app sends; SMS codes are made here and logged.
 */
package apistub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class UserApi {

    private final JSONArray users;
    /** "scene:mobile" -> the last code sent. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** mobiles whose find-password code was checked. */
    private final Map<String, Boolean> verified = new HashMap<>();
    private final Random random = new Random();

    UserApi(ApiServer server, JSONObject seed) throws Exception {
        users = seed.getJSONArray("users");
        server.register("User", "sendValidateCode", this::sendValidateCode);
        server.register("User", "checkSms", this::checkSms);
        server.register("User", "forgetPassword", this::forgetPassword);
        server.register("User", "reg", this::register);
        server.register("User", "login", call -> login(call, "登录成功"));
        server.register("User", "bindAccount", call -> login(call, "绑定成功"));
        server.register("User", "getTokenStatus", call -> {
            call.user();
            return null;
        });
    }

    public JSONObject byId(String id) throws Exception {
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).optString("user_id").equals(id)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    public JSONObject byMobile(String mobile) throws Exception {
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).optString("mobile").equals(mobile)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** The last SMS code sent to mobile for scene, as the SMS gateway would have delivered it. */
    public String smsCode(String scene, String mobile) {
        return smsCodes.get(scene + ":" + mobile);
    }

    /** The user as the app sees it: everything but the password. */
    static JSONObject reply(JSONObject user) throws Exception {
        JSONObject out = new JSONObject(user.toString());
        out.remove("password");
        out.remove("pay_password");
        return out;
    }

    private Object sendValidateCode(ApiServer.Call call) throws Exception {
        String mobile = call.require("mobile", "请输入手机号");
        String scene = call.param("scene");
        if ("1".equals(scene) && byMobile(mobile) != null) {
            throw new ApiServer.ApiError("该手机号已注册");
        }
        if (!"1".equals(scene) && byMobile(mobile) == null) {
            throw new ApiServer.ApiError("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(scene + ":" + mobile, code);
        System.out.println("[api] SMS to " + mobile + " (scene " + scene + "): " + code);
        call.msg = "验证码已发送";
        return null;
    }

    private void checkCode(ApiServer.Call call, String scene, String mobile, String code) throws Exception {
        if (code.isEmpty() || !code.equals(smsCode(scene, mobile))) {
            throw new ApiServer.ApiError("验证码错误");
        }
    }

    private Object checkSms(ApiServer.Call call) throws Exception {
        String mobile = call.require("mobile", "请输入手机号");
        String scene = call.param("scene");
        checkCode(call, scene, mobile, call.param("check_code"));
        verified.put(mobile, true);
        call.msg = "验证成功";
        return null;
    }

    private Object forgetPassword(ApiServer.Call call) throws Exception {
        String mobile = call.require("mobile", "请输入手机号");
        String password = call.require("password", "请输入新密码");
        JSONObject user = byMobile(mobile);
        if (user == null || verified.remove(mobile) == null) {
            throw new ApiServer.ApiError("请先验证手机号");
        }
        user.put("password", password);
        user.remove("token");
        call.msg = "密码重置成功，请重新登录";
        return null;
    }

    private Object register(ApiServer.Call call) throws Exception {
        String mobile = call.require("username", "请输入手机号");
        String password = call.require("password", "请输入密码");
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new ApiServer.ApiError("手机号格式不正确");
        }
        if (byMobile(mobile) != null) {
            throw new ApiServer.ApiError("该手机号已注册");
        }
        if (!password.equals(call.param("password2"))) {
            throw new ApiServer.ApiError("两次输入的密码不一致");
        }
        checkCode(call, "1", mobile, call.param("code"));
        String leader = "";
        if (!call.param("invite").isEmpty()) {
            JSONObject inviter = byId(call.param("invite"));
            if (inviter == null) {
                inviter = byMobile(call.param("invite"));
            }
            if (inviter == null) {
                throw new ApiServer.ApiError("邀请码不存在");
            }
            leader = inviter.getString("user_id");
        }
        smsCodes.remove("1:" + mobile);
        JSONObject user = new JSONObject()
                .put("user_id", String.valueOf(users.length() + 1))
                .put("mobile", mobile)
                .put("nick_name", mobile.substring(0, 3) + "****" + mobile.substring(7))
                .put("password", password)
                .put("user_money", "0.00")
                .put("frozen_money", "0.00")
                .put("first_leader", leader)
                .put("push_id", call.param("push_id"))
                .put("token", UUID.randomUUID().toString());
        users.put(user);
        call.msg = "注册成功";
        return reply(user);
    }

    private Object login(ApiServer.Call call, String msg) throws Exception {
        String mobile = call.require("mobile", "请输入手机号");
        String password = call.require("password", "请输入密码");
        JSONObject user = byMobile(mobile);
        if (user == null) {
            throw new ApiServer.ApiError("账号不存在");
        }
        if (!password.equals(user.getString("password"))) {
            throw new ApiServer.ApiError("密码错误");
        }
        user.put("token", UUID.randomUUID().toString());
        call.msg = msg;
        return reply(user);
    }
}
