/*
 * Gson model of one user subscription: localized names, start and expiry dates kept as text, and
 * an amount.
 */
package co.dalnetro.iptv.models;

import co.dalnetro.iptv.app.AppManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A subscription (package or rental) of the user; dates are "yyyy-MM-dd".
 */
public class Subscription {
    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("display_name")
    public String display_name;

    @Expose
    @SerializedName("display_name_en")
    public String display_name_en;

    @Expose
    @SerializedName("display_name_ar")
    public String display_name_ar;

    @Expose
    @SerializedName("start_date")
    public String start_date;

    @Expose
    @SerializedName("expiry_date")
    public String expiry_date;

    @Expose
    @SerializedName("amount")
    public double amount;

    public String getDisplayName() {
        // RTL picks display_name_ar, else display_name_en; null or empty falls back to
        // display_name. Dates are not parsed here, so any comparison of them is left to callers.
        String name = AppManager.getInstance().isRtl() ? display_name_ar : display_name_en;
        if (name == null || name.isEmpty())
            name = display_name;
        return name;
    }
}
