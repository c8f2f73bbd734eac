/*
 * Static wrapper over AppConfig that holds the session state: a login flag, the login response
 * stored as JSON text and parsed back with Gson, and an FCM key. The flag and the JSON sit under
 * separate keys and are updated independently.
 */
package jaldara.iaminnfotech.jaldara.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import jaldara.iaminnfotech.jaldara.response.LoginResponse;

public class SessionManager {

    public static boolean isLoggedIn() {
        return AppConfig.getBoolean("isLogin", false);
    }

    public static void setLoggedIn(boolean isLogin) {
        AppConfig.putBoolean("isLogin", isLogin);
    }

    public static void setLoginJson(String json) {
        AppConfig.putString("loginJSON", json);
    }


    /**
     * With nothing stored, the default "" is parsed, and Gson returns null for it rather than
     * throwing, so callers get null before any login.
     */
    public static LoginResponse getLoginUser() {
        // For this non-generic class the token's type is simply LoginResponse.
        TypeToken<LoginResponse> tok = new TypeToken<LoginResponse>() {
        };
        Type type = tok.getType();
        Gson gson = new Gson();
        String json = AppConfig.getString("loginJSON", "");
        return gson.fromJson(json, type);
    }


    public static String getFcmKey() {
        return AppConfig.getString("fcm_key", "");
    }

    public static void setFcmKey(String key) {
        AppConfig.putString("fcm_key", key);
    }
    /**
     * After removal, getFcmKey falls back to "".
     */
    public static void clearFcmKey() {
        AppConfig.remove("fcm_key");
    }
}
