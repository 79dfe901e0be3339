/*
 * Mutable holder pairing one SensorBw reading with a gateway flag and an integer battery level.
 * The fields are public, and the getters and setters read and write them directly; the constructor
 * sets all three.
 */
package com.brinovia.wifi.bean;

public class FeasyBeaconBw {

    public boolean gateway;
    /**
     * Integer level kept apart from the String battery inside sensorBw; neither is updated from
     * the other.
     */
    public int battery;
    public SensorBw sensorBw;

    public FeasyBeaconBw(SensorBw sensorBw, boolean gateway, int battery) {
        this.sensorBw = sensorBw;
        this.gateway = gateway;
        this.battery = battery;
    }

    public int getBattery() {
        return battery;
    }

    public SensorBw getSensor() {
        return sensorBw;
    }

    public boolean isGateway() {
        return gateway;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setGateway(boolean gateway) {
        this.gateway = gateway;
    }

    public void setSensor(SensorBw sensorBw) {
        this.sensorBw = sensorBw;
    }
}
