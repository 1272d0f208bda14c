/*
 * Gson-parsed album with an id and English and Arabic names; getDisplayName picks a name from
 * these by AppManager's RTL flag unless display_name is set.
 */
package co.dalnetro.iptv.models.music;

import co.dalnetro.iptv.app.AppManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Album implements Serializable {
    @Expose
    @SerializedName("id")
    public int id;
    public String display_name;

    @Expose
    @SerializedName("display_name_en")
    public String display_name_en;

    @Expose
    @SerializedName("display_name_ar")
    public String display_name_ar;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDisplayName() {
        if (display_name != null && !display_name.isEmpty()) {
            return display_name;
        }
        return AppManager.getInstance().isRtl() ? display_name_ar : display_name_en;
    }
}
