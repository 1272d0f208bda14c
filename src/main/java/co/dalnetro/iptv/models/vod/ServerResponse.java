/*
 * Generic Gson envelope that pairs a payload of type T, read from "data", with a Paginator read
 * from "pagination".
 */
package co.dalnetro.iptv.models.vod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * T is erased at runtime, so parsing with Gson needs the full parameterized type, such as a
 * TypeToken, for data to become T rather than a generic map or list.
 */
public class ServerResponse<T> {
    @Expose
    @SerializedName("data")
    private T data = null;
    @Expose
    @SerializedName("pagination")
    private Paginator pagination;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Paginator getPagination() {
        return pagination;
    }

    public void setPagination(Paginator pagination) {
        this.pagination = pagination;
    }

    @Override
    public String toString() {
        return "ServerResponse{" +
                "data=" + data +
                ", pagination=" + pagination +
                '}';
    }
}
