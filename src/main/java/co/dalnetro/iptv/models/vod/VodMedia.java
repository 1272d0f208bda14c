/*
 * Holds one video-on-demand item that Gson reads from and writes to JSON, with each field bound to
 * a fixed JSON key by @SerializedName. An item can carry a list of VodSeason objects, and each
 * season carries its episodes as VodMedia again, so a series forms a two-level tree of this same
 * type. fromJsonString and toJsonString convert a whole item, nested seasons included, to and from
 * text. The getters and setters only read or replace single fields and do no checks.
 */
package co.dalnetro.iptv.models.vod;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills these fields by reflection, not through the setters, so a rule added to a setter is
 * skipped during parsing. Any object field whose key is missing from the JSON stays null.
 */
public class VodMedia {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("display_name")
    private String displayName;
    @Expose
    @SerializedName("duration")
    private Integer duration;
    @Expose
    @SerializedName("price")
    private Integer price;
    @Expose
    @SerializedName("rating")
    private Integer rating;
    @Expose
    @SerializedName("number_of_raters")
    private Integer numberOfRaters;
    @Expose
    @SerializedName("writers")
    private String writers;
    @Expose
    @SerializedName("stars")
    private String stars;
    @Expose
    @SerializedName("directors")
    private String directors;
    @Expose
    @SerializedName("display_description_en")
    private String displayDescriptionEn;
    @Expose
    @SerializedName("display_description_ar")
    private String displayDescriptionAr;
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
    @SerializedName("release_date")
    private String releaseDate;
    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("seasons")
    private List<VodSeason> seasons = null;

    @Expose
    @SerializedName("season_id")
    private Integer seasonId;
    /**
     * Unlike the other keys, this one is camelCase, so the JSON must spell it flagSeen exactly.
     * Both flags are primitives, so they read false, not null, when their keys are absent.
     */
    @Expose
    @SerializedName("flagSeen")
    private boolean flagSeen;
    @Expose
    @SerializedName("flagFavorite")
    private boolean flagFavorite;

    public static VodMedia fromJsonString(String jsonStr) {
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, VodMedia.class);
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public Integer getNumberOfRaters() {
        return numberOfRaters;
    }

    public void setNumberOfRaters(Integer numberOfRaters) {
        this.numberOfRaters = numberOfRaters;
    }

    public String getWriters() {
        return writers;
    }

    public void setWriters(String writers) {
        this.writers = writers;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public String getDirectors() {
        return directors;
    }

    public void setDirectors(String directors) {
        this.directors = directors;
    }

    public String getDisplayDescriptionEn() {
        return displayDescriptionEn;
    }

    public void setDisplayDescriptionEn(String displayDescriptionEn) {
        this.displayDescriptionEn = displayDescriptionEn;
    }

    public String getDisplayDescriptionAr() {
        return displayDescriptionAr;
    }

    public void setDisplayDescriptionAr(String displayDescriptionAr) {
        this.displayDescriptionAr = displayDescriptionAr;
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

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Returns the stored list itself, so adding or removing through it changes this item. It is
     * null when the JSON had no seasons key.
     */
    public List<VodSeason> getSeasons() {
        return seasons;
    }

    public void setSeasons(List<VodSeason> seasons) {
        this.seasons = seasons;
    }

    public Integer getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(Integer seasonId) {
        this.seasonId = seasonId;
    }

    public boolean isFlagSeen() {
        return flagSeen;
    }

    public boolean isFlagFavorite() {
        return flagFavorite;
    }

    public void setFlagSeen(boolean flagSeen) {
        this.flagSeen = flagSeen;
    }

    public void setFlagFavorite(boolean flagFavorite) {
        this.flagFavorite = flagFavorite;
    }

    /**
     * Leaves out flagSeen and flagFavorite. Seasons print through VodSeason.toString, which omits
     * episodes, so printing a series does not descend into its episode items.
     */
    @Override
    public String toString() {
        return "VodMedia{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", displayName='" + displayName + '\'' +
                ", duration=" + duration +
                ", price=" + price +
                ", rating=" + rating +
                ", numberOfRaters=" + numberOfRaters +
                ", writers='" + writers + '\'' +
                ", stars='" + stars + '\'' +
                ", directors='" + directors + '\'' +
                ", displayDescriptionEn='" + displayDescriptionEn + '\'' +
                ", displayDescriptionAr='" + displayDescriptionAr + '\'' +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", trailerUrl='" + trailerUrl + '\'' +
                ", imdbUrl='" + imdbUrl + '\'' +
                ", releaseDate='" + releaseDate + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", seasons=" + seasons +
                ", seasonId=" + seasonId +
                '}';
    }
}
