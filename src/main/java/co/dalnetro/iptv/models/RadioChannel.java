/*
 * Gson-mapped radio station with read-only accessors. Fields are private with no setters, so only
 * deserialization fills them.
 */
package co.dalnetro.iptv.models;

import co.dalnetro.iptv.app.AppManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A radio station.
 */
public class RadioChannel {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("display_name")
    private String displayName;
    @Expose
    @SerializedName("display_name_en")
    private String displayNameEn;
    @Expose
    @SerializedName("display_name_ar")
    private String displayNameAr;
    @Expose
    @SerializedName("photo_url")
    private String photoUrl;
    @Expose
    @SerializedName("media_url")
    private String mediaUrl;

    public int getId() {
        return id;
    }

    public String getDisplayName() {
        // Arabic under an RTL app, English otherwise; a null or empty pick falls back to
        // displayName, which may be null too.
        String name = AppManager.getInstance().isRtl() ? displayNameAr : displayNameEn;
        if (name == null || name.isEmpty())
            name = displayName;
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }
}
