/*
 * Callbacks that toggle a loading state and replace the shown Language list.
 */
package co.dalnetro.iptv.views;

import co.dalnetro.iptv.models.courses.Language;

import java.util.List;

public interface LanguagesView {
    void showLoading();
    void hideLoading();
    void changeList(List<Language> languages) ;
}
