/*
 * Gson-parsed singer with an id, names, a photo URL and an album list. getDisplayName prefers
 * display_name and otherwise chooses the Arabic or English name by AppManager's RTL flag.
 */
package co.dalnetro.iptv.models.music;

import co.dalnetro.iptv.app.AppManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Singer implements Serializable {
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

    /**
     * An empty display_name counts as missing and falls back to a localized name, which may itself
     * be null if the server omitted it.
     */
    public String getDisplayName() {
        if (display_name != null && !display_name.isEmpty()) {
            return display_name;
        }
        return AppManager.getInstance().isRtl() ? display_name_ar : display_name_en;
    }

    /**
     * The only private field, reached through getAlbums and setAlbums; it is parsed like the
     * others even though it is declared after a method.
     */
    @Expose
    @SerializedName("albums")
    private List<Album> albums;

    public List<Album> getAlbums() {
        return albums;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }
}
