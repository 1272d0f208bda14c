/*
 * Gson-mapped navigation tile holding routing data (type, action), localized names, a background
 * and up to five posters of fixed aspect ratios. getDisplayName picks a name by app language.
 * getPoster copies the five poster fields into a throwaway VodFeaturedMedia and lets it choose, so
 * both models pick posters the same way.
 */
package co.dalnetro.iptv.models;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.vod.VodFeaturedMedia;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tile of a navigation row (main screen, settings, language pickers). type is "internal",
 * "web" or "external"; action names the screen, URL or package.
 */
public class MainNavItem {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("action")
    private String action;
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
    @SerializedName("bg")
    private String bg;
    /**
     * Poster URLs named by aspect ratio; any may be null, and getPoster passes them on as they
     * are.
     */
    @Expose
    @SerializedName("poster_3_2")
    public String poster_3_2;
    @Expose
    @SerializedName("poster_4_3")
    public String poster_4_3;
    @Expose
    @SerializedName("poster_16_9")
    public String poster_16_9;
    @Expose
    @SerializedName("poster_16_10")
    public String poster_16_10;
    @Expose
    @SerializedName("poster_17_10")
    public String poster_17_10;

    /**
     * Empty constructor, so a tile can also be created in code and filled through the setters.
     */
    public MainNavItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDisplayNameEn(String displayNameEn) {
        this.displayNameEn = displayNameEn;
    }

    public void setDisplayNameAr(String displayNameAr) {
        this.displayNameAr = displayNameAr;
    }

    /**
     * The Arabic or English name by the app's language, else display_name.
     */
    public String getDisplayName() {
        // The display_name fallback may itself be null, so callers can still get null.
        String name = AppManager.getInstance().isRtl() ? displayNameAr : displayNameEn;
        if (name == null || name.isEmpty())
            name = displayName;
        return name;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    /**
     * The poster whose aspect ratio (width / height) is closest to ratio, chosen as VodFeaturedMedia chooses.
     */
    public String getPoster(float ratio) {
        // A new VodFeaturedMedia on each call carries only the posters, so its ratio rule applies
        // here without a second copy of that rule.
        VodFeaturedMedia posters = new VodFeaturedMedia();
        posters.poster_3_2 = poster_3_2;
        posters.poster_4_3 = poster_4_3;
        posters.poster_16_9 = poster_16_9;
        posters.poster_16_10 = poster_16_10;
        posters.poster_17_10 = poster_17_10;
        return posters.getPoster(ratio);
    }
}
