/*
 * Describes one cell of the VOD main grid in one of three shapes, chosen by constructor: a media
 * cell (id plus VodMedia), a section title (names plus isTitle), or a "show more" cell (id plus
 * names, showMore true, no media). Instances convert to and from JSON with Gson, and
 * getDisplayName picks the name that matches the app's text direction.
 */
package co.dalnetro.iptv.vod.viewModels;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.vod.VodMedia;

import com.google.gson.Gson;

public class VodMainGridObjectModel {
    private Integer id;
    private String displayNameEn;
    private String displayNameAr;
    boolean showMore;
    boolean isTitle;
    VodMedia mediaItem;

    /**
     * Media cell: both display names stay null here.
     */
    public VodMainGridObjectModel(Integer id, VodMedia media) {
        this.id = id;
        this.showMore = false;
        this.mediaItem = media;
        this.isTitle = false;
    }

    /**
     * Title cell: id and mediaItem stay null, and isTitle comes from the caller.
     */
    public VodMainGridObjectModel(String displayNameEn, String displayNameAr, boolean isTitle) {
        this.displayNameEn = displayNameEn;
        this.displayNameAr = displayNameAr;
        this.isTitle = isTitle;
        this.showMore = false;
    }

    /**
     * The only constructor that sets showMore to true.
     */
    public VodMainGridObjectModel(Integer id, String displayNameEn, String displayNameAr) {
        this.id = id;
        this.displayNameEn = displayNameEn;
        this.displayNameAr = displayNameAr;
        this.showMore = true;
        this.mediaItem = null;
        this.isTitle = false;
    }


    /**
     * Gson can use this in fromJsonString; every field starts at its default until JSON values
     * fill it.
     */
    public VodMainGridObjectModel() {
    }

    /**
     * Fields missing from the JSON keep their defaults, and malformed JSON makes Gson throw a
     * JsonSyntaxException.
     */
    public static VodMainGridObjectModel fromJsonString(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, VodMainGridObjectModel.class);
    }

    /**
     * Writes the fields Gson serializes, including the nested VodMedia.
     */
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

    /**
     * Arabic when AppManager reports right-to-left, otherwise English; either name may be null,
     * depending on which constructor built the cell.
     */
    public String getDisplayName() {
        return AppManager.getInstance().isRtl() ? this.displayNameAr : this.displayNameEn;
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

    public VodMedia getMediaItem() {
        return mediaItem;
    }

    public void setMediaItem(VodMedia mediaItem) {
        this.mediaItem = mediaItem;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    @Override
    public String toString() {
        // id, both names, showMore and mediaItem are listed; isTitle is not included.
        return "VodMainListObjectModel{" +
                "id=" + id +
                ", displayNameEn='" + displayNameEn + '\'' +
                ", displayNameAr='" + displayNameAr + '\'' +
                ", showMore=" + showMore +
                ", mediaItem=" + mediaItem +
                '}';
    }
}
