/*
 * Callbacks that toggle loading and replace the shown Course list.
 */
package co.dalnetro.iptv.views;

import co.dalnetro.iptv.models.courses.Course;

import java.util.List;

public interface CoursesView {
    void showLoading();
    void hideLoading();
    void changeList(List<Course> courses) ;
}
