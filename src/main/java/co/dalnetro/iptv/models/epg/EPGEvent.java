/*
 * Gson-parsed guide event holding a start, an end and a name, with a test for whether it is airing
 * right now.
 */
package co.dalnetro.iptv.models.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EPGEvent implements Serializable {
    @Expose
    @SerializedName("end")
    public long end;

    @Expose
    @SerializedName("start")
    public long start;

    @Expose
    @SerializedName("name")
    public String name;

    /**
     * Both bounds are inclusive and compared against System.currentTimeMillis, so start and end
     * must be epoch milliseconds rather than seconds.
     */
    public boolean isCurrent() {
        long now = System.currentTimeMillis();
        return (now >= start && now <= end);
    }
}
