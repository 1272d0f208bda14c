package co.dalnetro.iptv.models.courses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A course of a sub-category in one language.
 */
public class Course {
    @Expose
    @SerializedName("id")
    public long id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("photo_url")
    public String photo_url;
}
