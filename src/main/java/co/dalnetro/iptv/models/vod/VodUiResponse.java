/*
 * Holds four lists that Gson parses from one JSON object. The featured list holds
 * VodFeaturedMedia, and the lists under movies_genres, series_genres and programs_genres hold
 * VodMainGener. Each list stays null when its key is missing.
 */
package co.dalnetro.iptv.models.vod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodUiResponse {
    @Expose
    @SerializedName("featured")
    private List<VodFeaturedMedia> featured = null;

    @Expose
    @SerializedName("movies_genres")
    private List<VodMainGener> moviesGenres = null;

    @Expose
    @SerializedName("series_genres")
    private List<VodMainGener> seriesGenres = null;

    @Expose
    @SerializedName("programs_genres")
    private List<VodMainGener> programsGenres = null;

    /**
     * Returns the stored list, not a copy, so callers that edit it change this response.
     */
    public List<VodFeaturedMedia> getFeatured() {
        return featured;
    }

    public void setFeatured(List<VodFeaturedMedia> featured) {
        this.featured = featured;
    }

    public List<VodMainGener> getMoviesGenres() {
        return moviesGenres;
    }

    public void setMoviesGenres(List<VodMainGener> moviesGenres) {
        this.moviesGenres = moviesGenres;
    }

    public List<VodMainGener> getSeriesGenres() {
        return seriesGenres;
    }

    public void setSeriesGenres(List<VodMainGener> seriesGenres) {
        this.seriesGenres = seriesGenres;
    }

    public List<VodMainGener> getProgramsGenres() {
        return programsGenres;
    }

    public void setProgramsGenres(List<VodMainGener> programsGenres) {
        this.programsGenres = programsGenres;
    }

    /**
     * Nested lists print through their element types' toString, and absent lists print as null.
     */
    @Override
    public String toString() {
        return "VodUiResponse{" +
                "featured=" + featured +
                ", moviesGenres=" + moviesGenres +
                ", seriesGenres=" + seriesGenres +
                ", programsGenres=" + programsGenres +
                '}';
    }
}
