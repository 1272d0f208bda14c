/*
 * Gson model of one course language: id, name and photo URL; id is a long, unlike the int category
 * ids.
 */
package co.dalnetro.iptv.models.courses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A course language.
 */
public class Language {
    @Expose
    @SerializedName("id")
    public long id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("photo_url")
    public String photo_url;
}
