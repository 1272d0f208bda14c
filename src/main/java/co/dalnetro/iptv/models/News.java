package co.dalnetro.iptv.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A news headline; pubDate is RFC 822 text.
 */
public class News {
    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("pubDate")
    public String pubDate;
}
