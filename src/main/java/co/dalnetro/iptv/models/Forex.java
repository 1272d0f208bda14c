/*
 * Gson model of one exchange rate with buy and sell prices; every rate shows the same drawable
 * icon.
 */
package co.dalnetro.iptv.models;

import co.dalnetro.iptv.R;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An exchange rate.
 */
public class Forex {
    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("buy")
    public double buy;

    @Expose
    @SerializedName("sell")
    public double sell;

    /**
     * The result does not depend on name.
     */
    public int getForexIcon() {
        return R.drawable.ic_forex;
    }
}
