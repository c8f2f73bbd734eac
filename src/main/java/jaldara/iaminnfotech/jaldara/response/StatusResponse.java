/*
 * Gson model of a reply carrying a numeric status and a message; status reads 0 when absent.
 */
package jaldara.iaminnfotech.jaldara.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
