package co.dalnetro.iptv.models.vod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Paging block of a ServerResponse. Every field is null when its key is absent.
 */
public class Paginator {
    @Expose
    @SerializedName("total")
    private Integer total;

    @Expose
    @SerializedName("per_page")
    private Integer perPage;

    @Expose
    @SerializedName("current_page")
    private Integer currentPage;

    @Expose
    @SerializedName("last_page")
    private Integer lastPage;
}
