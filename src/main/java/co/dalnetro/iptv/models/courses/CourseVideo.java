package co.dalnetro.iptv.models.courses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A video of a course; video_url is what gets played.
 */
public class CourseVideo {
    @Expose
    @SerializedName("id")
    public long id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("photo_url")
    public String photo_url;

    @Expose
    @SerializedName("video_url")
    public String video_url;
}
