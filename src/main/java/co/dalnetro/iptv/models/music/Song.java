/*
 * Gson-parsed song with an id, names and a media URL, plus a display name chosen from the explicit
 * or localized names.
 */
package co.dalnetro.iptv.models.music;

import co.dalnetro.iptv.app.AppManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Song implements Serializable {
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
    @SerializedName("media_url")
    public String media_url;

    /**
     * Returns display_name when it is non-empty; otherwise display_name_ar under RTL layout and
     * display_name_en otherwise, either of which may be null.
     */
    public String getDisplayName() {

        if (display_name != null && !display_name.isEmpty()) {
            return display_name;
        }
        return AppManager.getInstance().isRtl() ? display_name_ar : display_name_en;
    }

}
