/*
 * Plain holder for one sensor reading: a name plus battery, temperature and humidity, all kept as
 * strings. The fields are public, so callers can read or write them directly as well as through
 * the accessors.
 */
package com.brinovia.wifi.bean;

public class Sensor {

    public String name;
    public String battery;
    public String temperature;
    public String humidity;

    public String getBattery() {
        return battery;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getName() {
        return name;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
