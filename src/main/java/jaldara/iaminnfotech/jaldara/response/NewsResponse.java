/*
 * Gson model of a news reply whose "data" array holds headline, date and description records, each
 * kept exactly as the server sends it.
 */
package jaldara.iaminnfotech.jaldara.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsResponse {
    @Expose
    @SerializedName("data")
    private List<NewsItem> items = null;

    public List<NewsItem> getItems() {
        return items;
    }

    public static class NewsItem {
        @Expose
        @SerializedName("Headline")
        private String headline;

        /**
         * The date stays a string; nothing here parses it or checks its format.
         */
        @Expose
        @SerializedName("Date")
        private String date;

        @Expose
        @SerializedName("Description")
        private String description;

        public String getHeadline() {
            return headline;
        }

        public String getDate() {
            return date;
        }

        public String getDescription() {
            return description;
        }
    }
}
