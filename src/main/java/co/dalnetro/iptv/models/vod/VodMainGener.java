package co.dalnetro.iptv.models.vod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A genre entry of the VOD UI payload (movies_genres, series_genres, programs_genres).
 */
public class VodMainGener {
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("display_name_en")
    private String displayNameEn;

    @Expose
    @SerializedName("display_name_ar")
    private String displayNameAr;
}
