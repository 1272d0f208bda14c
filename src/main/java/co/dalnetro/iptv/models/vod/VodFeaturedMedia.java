/*
 * Featured VOD entry with a source type, photo, order, a linked VodMedia and five poster URLs at
 * different aspect ratios. getPoster maps a requested width-to-height ratio to the nearest known
 * ratio through a shared static TreeMap and returns the poster field for that ratio.
 */
package co.dalnetro.iptv.models.vod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.TreeMap;

public class VodFeaturedMedia {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("source_type")
    private String sourceType;
    @Expose
    @SerializedName("photo_url")
    private String photoUrl;
    @Expose
    @SerializedName("order")
    private Integer order;
    @Expose
    @SerializedName("poster_3_2")
    public String poster_3_2;
    @Expose
    @SerializedName("poster_4_3")
    public String poster_4_3;
    @Expose
    @SerializedName("poster_16_9")
    public String poster_16_9;
    @Expose
    @SerializedName("poster_16_10")
    public String poster_16_10;
    @Expose
    @SerializedName("poster_17_10")
    public String poster_17_10;

    @Expose
    @SerializedName("source")
    private VodMedia source;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public VodMedia getSource() {
        return source;
    }

    public void setSource(VodMedia source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "VodFeaturedMedia{" +
                "id=" + id +
                ", sourceType='" + sourceType + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", order=" + order +
                ", source=" + source +
                '}';
    }


    /**
     * Keys are width-over-height ratios and TreeMap iterates them in ascending order: 1.3333334,
     * 1.5, 1.6, 1.7, 1.7777778.
     */
    static TreeMap<Float, String> sizes = new TreeMap<Float, String>();

    static {
        sizes.put(1.50f, "3_2"); // 3by2
        sizes.put(1.3333334f, "4_3"); // 4by3
        sizes.put(1.7777778f, "16_9"); // 16by9
        sizes.put(1.6f, "16_10"); // 16by10
        sizes.put(1.7f, "17_10"); // 17by10
    }

    /**
     * An exact key match stops early; otherwise the strictly smallest distance wins, so on a tie
     * the lower ratio is kept. For 1.75 the distances are about 0.417, 0.25, 0.15, 0.05 and 0.028,
     * giving 16_9, and for 1.2 the result is 4_3.
     */
    public String getPoster(float ratio) {
        String res = "3_2";
        float minDiff = Float.MAX_VALUE;
        for (Map.Entry<Float, String> entry : sizes.entrySet()) {
            float key = entry.getKey();
            if (key == ratio) {
                res = entry.getValue();
                break;
            }

            float diff = Math.abs(key - ratio);
            if (diff < minDiff) {
                minDiff = diff;
                res = entry.getValue();
            }
        }
        // Only the suffix picks the field; "3_2" and any unmatched value fall through to
        // poster_3_2, and a null URL for the chosen ratio is returned as it is.
        switch (res) {
            case "4_3":
                return poster_4_3;
            case "16_9":
                return poster_16_9;
            case "16_10":
                return poster_16_10;
            case "17_10":
                return poster_17_10;
        }
        return poster_3_2;
    }

}
