package co.dalnetro.iptv.models;

/**
 * Current weather of a city, filled by WeatherPresenter.
 */
public class Weather {
    public double temperatureInCelisius;
    public String icon;
    public String name;

    public Weather() {
    }
}
