/*
 * Gson model of a top-level course category with a photo and its nested sub-categories. children
 * stays null when the key is absent.
 */
package co.dalnetro.iptv.models.courses;

import co.dalnetro.iptv.app.AppManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A parent course category with its sub-categories.
 */
public class Category {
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
    @SerializedName("children")
    public List<SubCategory> children;

    public String getDisplayName() {
        // Same choice as SubCategory: Arabic when RTL, else English, with display_name as the
        // fallback for a null or empty pick.
        String name = AppManager.getInstance().isRtl() ? display_name_ar : display_name_en;
        if (name == null || name.isEmpty())
            name = display_name;
        return name;
    }
}
