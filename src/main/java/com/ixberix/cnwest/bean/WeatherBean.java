/*
 * Holds the weather shown for one city: the city name, the temperature and its unit as separate
 * strings, and a weather description, with no logic.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 天气信息
 */
public class WeatherBean implements Serializable {

    private String newsCity;
    /**
     * Kept as text, so it is shown as received and not computed with.
     */
    private String newsTemp;
    /**
     * Kept apart from newsTemp, so the two strings are joined for display, for example a number
     * followed by its unit.
     */
    private String newsTempUnit;
    private String weather;

    public String getNewsCity() {
        return newsCity;
    }

    public void setNewsCity(String newsCity) {
        this.newsCity = newsCity;
    }

    public String getNewsTemp() {
        return newsTemp;
    }

    public void setNewsTemp(String newsTemp) {
        this.newsTemp = newsTemp;
    }

    public String getNewsTempUnit() {
        return newsTempUnit;
    }

    public void setNewsTempUnit(String newsTempUnit) {
        this.newsTempUnit = newsTempUnit;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }
}
