/*
 * Screen contract with loader toggles and a replacement list of VideoGroup entries.
 */
package co.dalnetro.iptv.views;

import co.dalnetro.iptv.models.VideoGroup;

import java.util.List;

public interface VideoGroupsView {
    void showLoading();

    void hideLoading();

    void changeGroups(List<VideoGroup> groups);
}
