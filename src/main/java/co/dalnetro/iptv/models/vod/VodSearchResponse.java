/*
 * Carries a search result split into seven lists of VodMedia, one for each JSON key such as
 * movies, series or arabic_series. Gson fills each list from its key. A list stays null when its
 * key is absent, so callers must check for null before iterating a category. An empty JSON array
 * gives an empty list instead.
 */
package co.dalnetro.iptv.models.vod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodSearchResponse {
    @Expose
    @SerializedName("movies")
    private List<VodMedia> movies = null;

    @Expose
    @SerializedName("series")
    private List<VodMedia> series = null;

    @Expose
    @SerializedName("programs")
    private List<VodMedia> programs = null;

    @Expose
    @SerializedName("short_movies")
    private List<VodMedia> short_movies = null;

    @Expose
    @SerializedName("plays")
    private List<VodMedia> plays = null;

    @Expose
    @SerializedName("arabic_movies")
    private List<VodMedia> arabic_movies = null;

    @Expose
    @SerializedName("arabic_series")
    private List<VodMedia> arabic_series = null;

    /**
     * Returns the stored list, not a copy, so changes made through it alter this response.
     */
    public List<VodMedia> getMovies() {
        return movies;
    }

    public void setMovies(List<VodMedia> movies) {
        this.movies = movies;
    }

    public List<VodMedia> getSeries() {
        return series;
    }

    public void setSeries(List<VodMedia> series) {
        this.series = series;
    }

    public List<VodMedia> getPrograms() {
        return programs;
    }

    public void setPrograms(List<VodMedia> programs) {
        this.programs = programs;
    }

    public List<VodMedia> getShort_movies() {
        return short_movies;
    }

    public void setShort_movies(List<VodMedia> short_movies) {
        this.short_movies = short_movies;
    }

    public List<VodMedia> getPlays() {
        return plays;
    }

    public void setPlays(List<VodMedia> plays) {
        this.plays = plays;
    }

    public List<VodMedia> getArabic_movies() {
        return arabic_movies;
    }

    public void setArabic_movies(List<VodMedia> arabic_movies) {
        this.arabic_movies = arabic_movies;
    }

    public List<VodMedia> getArabic_series() {
        return arabic_series;
    }

    public void setArabic_series(List<VodMedia> arabic_series) {
        this.arabic_series = arabic_series;
    }

    /**
     * Each list prints element by element through VodMedia.toString, so a large result gives a
     * long string, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "VodSearchResponse{" +
                "movies=" + movies +
                ", series=" + series +
                ", programs=" + programs +
                ", short_movies=" + short_movies +
                ", plays=" + plays +
                ", arabic_movies=" + arabic_movies +
                ", arabic_series=" + arabic_series +
                '}';
    }
}
