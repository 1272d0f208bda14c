package co.dalnetro.iptv.models;

import co.dalnetro.iptv.app.AppManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Something playable (a live channel or a video). isVod and seasonId are set by the app, not the
 * server.
 */
public class Media implements Serializable {
    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("display_name")
    public String display_name;

    @Expose
    @SerializedName("display_name_en")
    public String display_name_en;

    @Expose
    @SerializedName("display_name_ar")
    public String display_name_ar;

    @Expose
    @SerializedName("photo_url")
    public String photo_url;

    @Expose
    @SerializedName("media_url")
    public String media_url;

    @Expose
    @SerializedName("category")
    public ChannelCategory category;

    public boolean isVod;

    public Integer seasonId;

    public Media() {
    }

    public int getId() {
        return id;
    }

    /**
     * The Arabic or English name by the app's language, else display_name.
     */
    public String getDisplayName() {
        String name = AppManager.getInstance().isRtl() ? display_name_ar : display_name_en;
        if (name == null || name.isEmpty())
            name = display_name;
        return name;
    }
}
