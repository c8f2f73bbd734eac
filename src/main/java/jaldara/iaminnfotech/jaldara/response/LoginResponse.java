/*
 * Gson model of the login reply: the "data" array of UserProfile entries, which is null if that
 * key is absent.
 */
package jaldara.iaminnfotech.jaldara.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import jaldara.iaminnfotech.jaldara.data.UserProfile;

public class LoginResponse {
    @Expose
    @SerializedName("data")
    private List<UserProfile> profiles = null;

    public List<UserProfile> getProfiles() {
        return profiles;
    }
}
