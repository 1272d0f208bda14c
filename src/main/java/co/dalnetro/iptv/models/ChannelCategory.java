/*
 * Gson-mapped category nested in a channel, serializable along with it, whose getDisplayName picks
 * the name for the app's language.
 */
package co.dalnetro.iptv.models;

import co.dalnetro.iptv.app.AppManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The category object nested in a channel ("category").
 */
public class ChannelCategory implements Serializable {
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

    public String getDisplayName() {
        // Arabic when AppManager reports RTL, else English; a null or empty pick falls back to
        // display_name, which may itself be null.
        String name = AppManager.getInstance().isRtl() ? display_name_ar : display_name_en;
        if (name == null || name.isEmpty())
            name = display_name;
        return name;
    }
}
