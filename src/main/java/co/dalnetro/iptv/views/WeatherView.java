/*
 * Screen contract with loader toggles and a single Weather value to show.
 */
package co.dalnetro.iptv.views;

import co.dalnetro.iptv.models.Weather;

public interface WeatherView {
    void showLoading();

    void hideLoading();

    void changeWeather(Weather weather);
}
