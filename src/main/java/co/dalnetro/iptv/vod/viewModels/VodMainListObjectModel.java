/*
 * One titled row of the VOD main screen: English and Arabic names, a showMore flag, and the media
 * shown in the row. VODsNewGenersVH.bindData reads the names and the media list, and the JSON
 * helpers convert the row with Gson.
 */
package co.dalnetro.iptv.vod.viewModels;

import co.dalnetro.iptv.models.vod.VodMedia;

import com.google.gson.Gson;

import java.util.List;

public class VodMainListObjectModel {
    private Integer id;
    private String displayNameEn;
    private String displayNameAr;
    boolean showMore;
    List<VodMedia> mediaList;

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getMediaList.
     */
    public VodMainListObjectModel(Integer id, String displayNameEn, String displayNameAr, boolean showMore, List<VodMedia> mediaList) {
        this.id = id;
        this.displayNameEn = displayNameEn;
        this.displayNameAr = displayNameAr;
        this.showMore = showMore;
        this.mediaList = mediaList;
    }

    /**
     * Gson can use this in fromJsonString; mediaList stays null unless the JSON provides it, and
     * bindData then hides the row.
     */
    public VodMainListObjectModel() {
    }

    public static VodMainListObjectModel fromJsonString(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, VodMainListObjectModel.class);
    }

    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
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

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    /**
     * May be null; bindData copies the elements into its own list and does not keep this
     * reference.
     */
    public List<VodMedia> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<VodMedia> mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public String toString() {
        // Prints every field, including the whole media list through its toString.
        return "VodMainListObjectModel{" +
                "id=" + id +
                ", displayNameEn='" + displayNameEn + '\'' +
                ", displayNameAr='" + displayNameAr + '\'' +
                ", showMore=" + showMore +
                ", mediaList=" + mediaList +
                '}';
    }
}
