/*
 * Gson model of one balance top-up; created_at is kept as the server's text and not parsed.
 */
package co.dalnetro.iptv.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A top-up of the user's balance.
 */
public class Payment {
    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("amount")
    public double amount;

    @Expose
    @SerializedName("created_at")
    public String created_at;
}
