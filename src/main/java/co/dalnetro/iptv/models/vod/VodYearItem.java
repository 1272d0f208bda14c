/*
 * Groups VodMedia items under a year value, matching a JSON object with year and items keys. Like
 * VodMedia, it converts to and from JSON with a fresh default Gson that ignores @Expose.
 */
package co.dalnetro.iptv.models.vod;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodYearItem {
    @Expose
    @SerializedName("year")
    private Integer year;

    @Expose
    @SerializedName("items")
    private List<VodMedia> items = null;

    /**
     * Parsing an object that has only a year key leaves items null. A null argument returns null.
     */
    public static VodYearItem fromJsonString(String jsonStr) {
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, VodYearItem.class);
    }

    /**
     * The default Gson leaves out null fields, so an item with no list writes only its year.
     */
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public List<VodMedia> getItems() {
        return items;
    }

    public void setItems(List<VodMedia> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "VodYearItem{" +
                "year=" + year +
                ", items=" + items +
                '}';
    }
}
