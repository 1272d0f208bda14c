/*
 * Gson-parsed VOD home-screen lists: rented, recent, recently added and most-watched VodMedia
 * lists, plus genre rows that each carry their own media. Each list starts null and stays null
 * when its key is absent, so callers must check before iterating.
 */
package co.dalnetro.iptv.models.vod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodListsResponse {

    @Expose
    @SerializedName("rented")
    private List<VodMedia> rented = null;
    @Expose
    @SerializedName("recent")
    private List<VodMedia> recent = null;
    @Expose
    @SerializedName("recently_added")
    private List<VodMedia> recentlyAdded = null;


    @Expose
    @SerializedName("most_watched")
    private List<VodMedia> most_watched = null;

    /**
     * Each VodGenerItem takes its media from one of several category-specific keys, so genre rows
     * of different content types can sit together in this list.
     */
    @Expose
    @SerializedName("genres")
    private List<VodGenerItem> genres = null;

    public List<VodMedia> getRented() {
        return rented;
    }

    public void setRented(List<VodMedia> rented) {
        this.rented = rented;
    }

    public List<VodMedia> getRecent() {
        return recent;
    }

    public void setRecent(List<VodMedia> recent) {
        this.recent = recent;
    }

    public List<VodMedia> getMost_watched() {
        return most_watched;
    }

    public void setMost_watched(List<VodMedia> most_watched) {
        this.most_watched = most_watched;
    }

    public List<VodGenerItem> getGenres() {
        return genres;
    }

    public void setGenres(List<VodGenerItem> genres) {
        this.genres = genres;
    }

    public List<VodMedia> getRecentlyAdded() {
        return recentlyAdded;
    }

    public void setRecentlyAdded(List<VodMedia> recentlyAdded) {
        this.recentlyAdded = recentlyAdded;
    }

    /**
     * Prints every list in full through the VodMedia and VodGenerItem toString methods, so the
     * output can be very long for large responses.
     */
    @Override
    public String toString() {
        return "VodListsResponse{" +
                "rented=" + rented +
                ", recent=" + recent +
                ", recentlyAdded=" + recentlyAdded +
                ", most_watched=" + most_watched +
                ", genres=" + genres +
                '}';
    }
}
