package co.dalnetro.iptv.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A video of the legacy VOD tree and of the user's library.
 */
public class Video extends Media {
    @Expose
    @SerializedName("purchased")
    public boolean purchased;

    @Expose
    @SerializedName("cost_per_day")
    public double cost_per_day;

    public Video() {
        isVod = true;
    }
}
