/*
 * Holds one printer's connection settings for Bluetooth, BLE, Wi-Fi or USB links, built through
 * the nested Build class or changed later by setters, and passed between Android components as a
 * Parcelable. Identity depends on the link type: Bluetooth and BLE entries match on vendor and
 * case-insensitive MAC address, Wi-Fi entries on IP and port, and all other cases, including a
 * null type, fall back to object identity. hashCode hashes exactly those fields, so entries work
 * as hash keys. The parcel writer and the Parcel constructor must keep the same field order.
 */
package com.torvevel.printer.bean;

import android.hardware.usb.UsbDevice;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.torvevel.printer.constant.DeviceType;
import com.torvevel.printer.constant.VendorType;

/**
 * 打印机设备配置项
 */
public class PrinterDevices implements Parcelable {
    /**
     * 设备ID
     */
    private int id;
    /**
     * 设备类型
     */
    private DeviceType deviceType;
    /**
     * 蓝牙Mac地址
     */
    private String macAddress;
    /**
     * 蓝牙设备名称
     */
    private String blueName;
    /**
     * wifi设备ip
     */
    private String ip;
    /**
     * wifi设备端口
     */
    private int port;
    /**
     * USB设备
     */
    private UsbDevice usbDevice;
    /**
     * 串口设备path
     */
    private String serialPortPath;
    /**
     * 串口设备波特率
     */
    private int baudRate;
    /**
     * 厂商标识
     */
    private VendorType vendorType = VendorType.UNKNOWN;

    /**
     * Copies every builder field except baud rate, which the builder does not carry, so baudRate
     * stays 0 until setBaudRate is called.
     */
    private PrinterDevices(Build builder) {
        this.deviceType = builder.deviceType;
        this.macAddress = builder.macAddress;
        this.blueName = builder.blueName;
        this.port = builder.port;
        this.ip = builder.ip;
        this.usbDevice = builder.usbDevice;
        this.serialPortPath = builder.serialPortPath;
        this.vendorType = builder.vendorType;
        this.id = builder.id;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; moving or adding a field on one
     * side only shifts every later read. A null name gives a null device type but an UNKNOWN
     * vendor, and a name missing from the enum makes valueOf throw IllegalArgumentException.
     */
    public PrinterDevices(Parcel in) {
        id = in.readInt();
        String typeToStr = in.readString();
        this.deviceType = typeToStr != null ? DeviceType.valueOf(typeToStr) : null;
        this.macAddress = in.readString();
        this.blueName = in.readString();
        this.ip = in.readString();
        this.port = in.readInt();
        this.usbDevice = in.readParcelable(UsbDevice.class.getClassLoader());
        this.serialPortPath = in.readString();
        this.baudRate = in.readInt();
        typeToStr = in.readString();
        this.vendorType = typeToStr != null ? VendorType.valueOf(typeToStr) : VendorType.UNKNOWN;
    }

    /**
     * Fluent builder: each setter stores its value and returns this, so calls chain, and build()
     * works with any subset set, leaving ints 0, strings and the USB device null, and the vendor
     * UNKNOWN.
     */
    public static final class Build {
        private int id;
        private DeviceType deviceType;
        private String macAddress;
        private String blueName;
        private String ip;
        private int port;
        private UsbDevice usbDevice;
        private String serialPortPath;
        private VendorType vendorType = VendorType.UNKNOWN;


        public Build() {
        }

        public Build setId(int id) {
            this.id = id;
            return this;
        }

        public Build setDeviceType(DeviceType deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Build setMacAddress(String macAddress) {
            this.macAddress = macAddress;
            return this;
        }

        public Build setSerialPort(String serialPortPath) {
            this.serialPortPath = serialPortPath;
            return this;
        }

        public Build setBlueName(String blueName) {
            this.blueName = blueName;
            return this;
        }

        public Build setPort(int port) {
            this.port = port;
            return this;
        }

        public Build setIp(String ip) {
            this.ip = ip;
            return this;
        }

        public Build setUsbDevice(UsbDevice usbDevice) {
            this.usbDevice = usbDevice;
            return this;
        }

        public Build setVendorType(VendorType vendorType) {
            this.vendorType = vendorType;
            return this;
        }

        public PrinterDevices build() {
            return new PrinterDevices(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // 同一对象直接相等
        if (this == obj) {
            return true;
        }
        // Compares exact classes rather than using instanceof, so a subclass instance never equals
        // a PrinterDevices.
        if (obj == null || getClass() != obj.getClass())
            return false;
        // If either type is null, super.equals falls back to reference comparison, which is false
        // here because the same-object case has already returned.
        PrinterDevices devices = (PrinterDevices) obj;
        // 设备类型未知时使用默认比较
        if (this.deviceType == null || devices.deviceType == null)
            return super.equals(obj);
        // 根据不同的协议类型，做不同的比较
        if (this.deviceType == DeviceType.BLUETOOTH || this.deviceType == DeviceType.BLE_BLUETOOTH) {
            // Classic and BLE entries are interchangeable: a BLUETOOTH device equals a
            // BLE_BLUETOOTH one with the same vendor and a MAC string that differs only in letter
            // case.
            if (devices.deviceType != DeviceType.BLUETOOTH && devices.deviceType != DeviceType.BLE_BLUETOOTH)
                return false;
            boolean vendorTypeEq = vendorType == devices.vendorType;
            boolean macAddressMatch = equalsIgnoreCase(macAddress, devices.macAddress);
            return vendorTypeEq && macAddressMatch;
        }
        // Wi-Fi entries match only other Wi-Fi entries with an identical, case-sensitive IP string
        // (null equals only null) and the same port; USB entries reach the identity fallback
        // below.
        if (this.deviceType == DeviceType.WIFI) {
            if (devices.deviceType != DeviceType.WIFI)
                return false;
            boolean ipEq = equalsNullable(ip, devices.ip);
            boolean portEq = port == devices.port;
            return ipEq && portEq;
        }

        return super.equals(obj);
    }

    /**
     * Hashes the same fields that equals compares, so equal devices share a hash code.
     */
    @Override
    public int hashCode() {
        // Kept in step with equals: deviceType is left out of the hash because BLUETOOTH and
        // BLE_BLUETOOTH entries can be equal, and the null-type and USB cases use the identity
        // hash just as equals uses identity.
        if (this.deviceType == null)
            return super.hashCode();
        if (this.deviceType == DeviceType.BLUETOOTH || this.deviceType == DeviceType.BLE_BLUETOOTH) {
            int vendorHash = vendorType != null ? vendorType.hashCode() : 0;
            // With vendor hash v and MAC hash m the result is 31*v+m; MAC strings that differ only
            // in case give the same m, and int overflow simply wraps.
            return 31 * vendorHash + hashIgnoreCase(macAddress);
        }
        if (this.deviceType == DeviceType.WIFI) {
            int ipHash = ip != null ? ip.hashCode() : 0;
            // The port is added unchanged, so with equal IPs ports 9100 and 9101 give hashes
            // exactly one apart.
            return 31 * ipHash + port;
        }
        return super.hashCode();
    }

    /**
     * Hash that matches equalsIgnoreCase: strings equal ignoring case hash the same.
     */
    private static int hashIgnoreCase(String s) {
        if (s == null)
            return 0;
        int h = 0;
        for (int i = 0; i < s.length(); i++)
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        return h;
    }

    /**
     * Null equals only null; otherwise the comparison ignores case.
     */
    private static boolean equalsIgnoreCase(String s1, String s2) {
        if (s1 == null && s2 == null)
            return true;
        if (s1 == null || s2 == null)
            return false;

        return s1.equalsIgnoreCase(s2);
    }

    private static boolean equalsNullable(String s1, String s2) {
        if (s1 == null && s2 == null)
            return true;
        if (s1 == null || s2 == null)
            return false;

        return s1.equals(s2);
    }

    public int getId() {
        return id;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getBlueName() {
        return blueName;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    public String getSerialPortPath() {
        return serialPortPath;
    }

    public VendorType getVendorType() {
        return vendorType;
    }

    public int getBaudRate() {
        return baudRate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setSerialPortPath(String serialPortPath) {
        this.serialPortPath = serialPortPath;
    }

    public void setBlueName(String blueName) {
        this.blueName = blueName;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUsbDevice(UsbDevice usbDevice) {
        this.usbDevice = usbDevice;
    }

    /**
     * The only way to give an instance a baud rate, since the builder has no such setter.
     */
    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
    }

    public void setVendorType(VendorType vendorType) {
        this.vendorType = vendorType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // Enums are written as their names; a null device type is written as a null string and
        // read back as null.
        dest.writeString(this.deviceType != null ? this.deviceType.name() : null);
        dest.writeString(this.macAddress);
        dest.writeString(this.blueName);
        dest.writeString(this.ip);
        dest.writeInt(this.port);
        dest.writeParcelable(usbDevice, flags);
        dest.writeString(this.serialPortPath);
        dest.writeInt(this.baudRate);
        // A null vendor is written as UNKNOWN, so after a round trip vendorType is never null.
        dest.writeString((this.vendorType != null ? this.vendorType : VendorType.UNKNOWN).name());
    }

    @NonNull
    @Override
    public String toString() {
        return "PrinterDevices{" +
                "id=" + id +
                ", deviceType=" + deviceType +
                ", macAddress='" + macAddress + '\'' +
                ", blueName='" + blueName + '\'' +
                ", ip='" + ip + '\'' +
                ", port=" + port +
                ", usbDevice=" + usbDevice +
                ", serialPortPath='" + serialPortPath + '\'' +
                ", baudRate=" + baudRate +
                ", vendorType=" + vendorType +
                '}';
    }

    /**
     * Parcelable factory; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<PrinterDevices> CREATOR = new Creator<PrinterDevices>() {
        @Override
        public PrinterDevices createFromParcel(Parcel source) {
            return new PrinterDevices(source);
        }

        @Override
        public PrinterDevices[] newArray(int size) {
            return new PrinterDevices[size];
        }
    };
}
