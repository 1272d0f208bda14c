/*
 * Callbacks that toggle a loading state and replace the shown Category list.
 */
package co.dalnetro.iptv.views;

import co.dalnetro.iptv.models.courses.Category;

import java.util.List;

public interface CoursesCategoriesView {
    void showLoading();
    void hideLoading();
    void changeList(List<Category> categories) ;
}
