/*
 * Gson model of one tutorial site tile: title, image URL and the ip address string. It is
 * read-only, because its fields are private and it has only getters.
 */
package co.dalnetro.iptv.models.courses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An education web site; ip is host[:port][/path], opened over http.
 */
public class ToutrialItem {
    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("img_url")
    private String img_url;

    @Expose
    @SerializedName("ip")
    private String ip;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getIp() {
        return ip;
    }
}
