/*
 * Gson data holder for one programme-guide channel: its id, name, image URL and the list of
 * EPGEvent entries read from the matching JSON keys.
 */
package co.dalnetro.iptv.models.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EPGChannel implements Serializable {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("image_url")
    public String imageURL;
    @Expose
    @SerializedName("events")
    public List<EPGEvent> events;
}
