package co.dalnetro.iptv.models;

import co.dalnetro.iptv.app.AppManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.TreeMap;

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

    static TreeMap<Float, String> sizes = new TreeMap<Float, String>();

    static {
        sizes.put(1.50f, "3_2");
        sizes.put(1.3333334f, "4_3");
        sizes.put(1.7777778f, "16_9");
        sizes.put(1.6f, "16_10");
        sizes.put(1.7f, "17_10");
    }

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
     * The poster whose aspect ratio (width / height) is closest to ratio, as in VodFeaturedMedia.
     */
    public String getPoster(float ratio) {
        String res = "3_2";
        float minDiff = Float.MAX_VALUE;
        for (Map.Entry<Float, String> entry : sizes.entrySet()) {
            float key = entry.getKey();
            if (key == ratio) {
                res = entry.getValue();
                break;
            }

            float diff = Math.abs(key - ratio);
            if (diff < minDiff) {
                minDiff = diff;
                res = entry.getValue();
            }
        }
        switch (res) {
            case "4_3":
                return poster_4_3;
            case "16_9":
                return poster_16_9;
            case "16_10":
                return poster_16_10;
            case "17_10":
                return poster_17_10;
        }
        return poster_3_2;
    }
}
