/*
 * Callbacks that toggle a loading state and replace the shown CourseVideo list.
 */
package co.dalnetro.iptv.views;

import co.dalnetro.iptv.models.courses.CourseVideo;

import java.util.List;

public interface CoursesVideoView {
    void showLoading();
    void hideLoading();
    void changeList(List<CourseVideo> vids) ;
}
