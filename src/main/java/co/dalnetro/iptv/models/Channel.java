package co.dalnetro.iptv.models;

/**
 * A live channel. number and order are assigned by the app (grid position and favourites order).
 */
public class Channel extends Media implements Comparable<Channel> {
    private String number;
    private int order;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public int compareTo(Channel other) {
        return Integer.compare(order, other.order);
    }
}
