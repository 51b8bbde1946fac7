/*
 * Turns parsed org.json values into Java values by reflection, recursing into each nested value.
 * Arrays become ArrayLists of the element type, and scalars are converted to the requested class.
 * JSON objects build an instance through the class's no-argument constructor and fill its fields,
 * then its superclasses' fields.
 */
package com.evsalix.xzy.http.base;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills models from the server's JSON: each field takes the key of its own name, or of its name
 * in snake case (userMoney: user_money); lists and nested models are filled the same way.
 */
public class SPJsonUtil {

    public static Object fromJson(Object json, Type type) throws Exception {
        // Both a JSON null and a missing value give null, so the caller leaves the field at its
        // default.
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONArray) {
            Type item = type;
            if (type instanceof ParameterizedType) {
                // With List<SPProduct> the element type is SPProduct. With a plain class such as
                // SPProduct.class, which post passes, that class is the element type.
                item = ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i), item));
            }
            return list;
        }
        Class<?> cls = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (cls == String.class) {
            return String.valueOf(json);
        }
        if (cls == int.class || cls == Integer.class) {
            // intValue truncates, so 3.9 gives 3; a string such as "12" is parsed, and "abc"
            // throws NumberFormatException.
            return json instanceof Number ? ((Number) json).intValue() : Integer.parseInt(json.toString());
        }
        if (cls == long.class || cls == Long.class) {
            return json instanceof Number ? ((Number) json).longValue() : Long.parseLong(json.toString());
        }
        if (cls == double.class || cls == Double.class) {
            return json instanceof Number ? ((Number) json).doubleValue() : Double.parseDouble(json.toString());
        }
        if (cls == boolean.class || cls == Boolean.class) {
            // A non-Boolean value is true only for "true" in any case; a number such as 1 gives
            // false.
            return json instanceof Boolean ? json : Boolean.parseBoolean(json.toString());
        }
        if (!(json instanceof JSONObject)) {
            // Other values are returned unchanged; field.set throws if the field's type cannot
            // take them.
            return json;
        }
        JSONObject object = (JSONObject) json;
        // The class needs a no-argument constructor; setAccessible also lets private ones be used.
        Constructor<?> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object model = constructor.newInstance();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                // The exact name wins, then the snake-case name; if neither key exists the value
                // is null.
                String key = object.has(field.getName()) ? field.getName() : snakeCase(field.getName());
                Object value = object.has(key) ? fromJson(object.get(key), field.getGenericType()) : null;
                // Skipping null keeps the field's initial value.
                if (value != null) {
                    field.setAccessible(true);
                    field.set(model, value);
                }
            }
        }
        return model;
    }

    static String snakeCase(String name) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // An underscore goes only before a capital that follows a non-capital, so userID gives
            // user_id.
            if (Character.isUpperCase(c) && i > 0 && !Character.isUpperCase(name.charAt(i - 1))) {
                out.append('_');
            }
            out.append(Character.toLowerCase(c));
        }
        return out.toString();
    }
}
