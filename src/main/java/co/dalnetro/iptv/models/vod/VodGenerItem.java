/*
 * Gson-parsed VOD category row with an id, English and Arabic names, status, timestamps and a list
 * of VodMedia. It can be turned into a JSON string and back, and its display name is chosen by
 * AppManager's RTL flag.
 */
package co.dalnetro.iptv.models.vod;

import co.dalnetro.iptv.app.AppManager;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodGenerItem {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("display_name_en")
    private String displayNameEn;
    @Expose
    @SerializedName("display_name_ar")
    private String displayNameAr;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * Gson fills data from whichever of these keys appears, so rows for different content types
     * share one field; if several appear in one object, the last one read wins.
     */
    @Expose
    @SerializedName(value = "movies_new", alternate = {"series_new", "programs_new", "short_movies_new", "plays_new", "arabic_movies_new", "arabic_series_new"})
    private List<VodMedia> data = null;

    public static VodGenerItem fromJsonString(String string) {
        return new Gson().fromJson(string, VodGenerItem.class);
    }

    /**
     * The list is always written under "movies_new", whatever key it was read from, so a round
     * trip renames that key while fromJsonString still reads it back.
     */
    public String toJsonString() {
        return new Gson().toJson(this);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDisplayNameEn() {
        return displayNameEn;
    }

    public void setDisplayNameEn(String displayNameEn) {
        this.displayNameEn = displayNameEn;
    }

    public String getDisplayNameAr() {
        return displayNameAr;
    }

    public void setDisplayNameAr(String displayNameAr) {
        this.displayNameAr = displayNameAr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public List<VodMedia> getData() {
        return data;
    }

    public void setData(List<VodMedia> data) {
        this.data = data;
    }

    /**
     * Unlike the music models there is no explicit-name override, so a missing name in the chosen
     * language returns null.
     */
    public String getDisplayName() {
        return AppManager.getInstance().isRtl() ? displayNameAr : displayNameEn;
    }

    @Override
    public String toString() {
        return "VodGenerItem{" +
                "id=" + id +
                ", displayNameEn='" + displayNameEn + '\'' +
                ", displayNameAr='" + displayNameAr + '\'' +
                ", status='" + status + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", data=" + data +
                '}';
    }
}
