/*
 * Plain holder for one sensor reading. Temperature, humidity, battery and name are all kept as
 * unparsed strings, and every field starts null until set. The public fields and the accessors
 * reach the same values.
 */
package com.brinovia.wifi.bean;

public class SensorBw {

    public String temperature;
    public String humidity;
    public String battery;
    public String name;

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
