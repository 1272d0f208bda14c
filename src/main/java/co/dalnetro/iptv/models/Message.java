package co.dalnetro.iptv.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A message to the user. Sorted newest first: by created_at ("yyyy-MM-dd HH:mm:ss", so text order
 * is time order), then by id.
 */
public class Message implements Comparable<Message> {
    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("body")
    public String body;

    @Expose
    @SerializedName("created_at")
    public String created_at;

    @Override
    public int compareTo(Message other) {
        if (created_at != null && other.created_at != null) {
            int byDate = other.created_at.compareTo(created_at);
            if (byDate != 0)
                return byDate;
        } else if (created_at != null) {
            return -1;
        } else if (other.created_at != null) {
            return 1;
        }
        return Integer.compare(other.id, id);
    }
}
