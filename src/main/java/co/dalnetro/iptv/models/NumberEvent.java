package co.dalnetro.iptv.models;

/**
 * A channel number typed on the remote (1-based).
 */
public class NumberEvent {
    private final int number;

    public NumberEvent(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
