/*
 * Holds one season as Gson binds it from JSON: its own id, names and links, plus an episodes list
 * whose items are VodMedia. VodMedia keeps seasons in its seasons list and each season keeps
 * episodes here, so parsing a series fills both levels in one pass. When a season sits inside an
 * item, its JSON is read and written through VodMedia.fromJsonString and toJsonString.
 */
package co.dalnetro.iptv.models.vod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodSeason {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Stays null when the key is missing. Nothing in this class compares it with the id of the
     * item that holds the season.
     */
    @Expose
    @SerializedName("show_id")
    private Integer showId;
    @Expose
    @SerializedName("display_name")
    private String displayName;
    @Expose
    @SerializedName("media_url")
    private String mediaUrl;
    @Expose
    @SerializedName("photo_url")
    private String photoUrl;
    @Expose
    @SerializedName("trailer_url")
    private String trailerUrl;
    @Expose
    @SerializedName("imdb_url")
    private String imdbUrl;
    @Expose
    @SerializedName("created_at")
    private String createdAt;

    /**
     * The null initializer matches Java's default, so an absent episodes key and an explicit null
     * both read as null, while an empty array gives an empty list.
     */
    @Expose
    @SerializedName("episodes")
    private List<VodMedia> episodes = null;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getShowId() {
        return showId;
    }

    public void setShowId(Integer showId) {
        this.showId = showId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public void setTrailerUrl(String trailerUrl) {
        this.trailerUrl = trailerUrl;
    }

    public String getImdbUrl() {
        return imdbUrl;
    }

    public void setImdbUrl(String imdbUrl) {
        this.imdbUrl = imdbUrl;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEpisodes(List<VodMedia> episodes) {
        this.episodes = episodes;
    }

    /**
     * Returns the stored list itself, so edits through it change this season.
     */
    public List<VodMedia> getEpisodes() {
        return episodes;
    }


    /**
     * Omits episodes, which keeps VodMedia.toString from printing every episode of every season
     * when it prints its seasons list.
     */
    @Override
    public String toString() {
        return "VodSeason{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", showId=" + showId +
                ", displayName='" + displayName + '\'' +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", trailerUrl='" + trailerUrl + '\'' +
                ", imdbUrl='" + imdbUrl + '\'' +
                ", createdAt='" + createdAt + '\'' +
                '}';
    }
}
