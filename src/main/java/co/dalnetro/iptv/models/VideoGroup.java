package co.dalnetro.iptv.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A folder of the legacy VOD tree.
 */
public class VideoGroup {
    @Expose
    @SerializedName("name")
    public String name;
}
