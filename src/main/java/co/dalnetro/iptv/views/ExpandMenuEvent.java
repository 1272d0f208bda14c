package co.dalnetro.iptv.views;

/**
 * Toggles the channels menu between its collapsed and expanded layouts.
 */
public class ExpandMenuEvent {
    private final boolean expand;

    public ExpandMenuEvent(boolean expand) {
        this.expand = expand;
    }

    public boolean isExpand() {
        return expand;
    }
}
