/*
 * Reads Bluetooth, Wi-Fi and location settings from system services and caches each as an enum in
 * a process-wide singleton, and can switch Bluetooth on or off. The cached fields start as null,
 * so callers must run refreshStates or an update method before the getters. enableBluetooth
 * records in shared preferences that the app turned the radio on, and disableBluetooth turns it
 * off only while that flag is set, so the flag survives process restarts.
 */
package com.dordanex.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.dordanex.DordanexApplication;

/**
 * The DeviceStateManager should be used to check the current status of the
 * device Bluetooth, Location and Wifi radios.
 * <p/>
 * The status of Wifi radio can be fetched which can either be ON, OFF or WIFI_NOT_AVAILABLE
 * in case the device lacks this capability.
 */
public class DeviceStateManager {

    /**
     * volatile so the double-checked locking in getInstance hands every thread a fully constructed
     * instance.
     */
    private static volatile DeviceStateManager instance = null;

    /**
     * Each cached state stays null until its update method runs and changes only when that method
     * is called again.
     */
    WifiState wifiState;

    BluetoothState bluetoothState;

    LocationState locationState;

    /**
     * The unsynchronized read skips the lock once the instance exists; the second read inside the
     * lock keeps two racing threads from each creating one.
     */
    public static DeviceStateManager getInstance() {
        DeviceStateManager localInstance = instance;
        if (localInstance == null) {
            synchronized (DeviceStateManager.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new DeviceStateManager();
                }
            }
        }
        return localInstance;
    }

    private DeviceStateManager() {
        instance = this;
    }


    public BluetoothState getBluetoothState() {
        return bluetoothState;
    }

    public LocationState getLocationState() { return locationState; }

    public WifiState getWifiState2() { return wifiState; }

    /**
     * Fetch and store in-memory the status of Bluetooth, Location and Wifi radios
     */
    public void refreshStates() {
        // Each update writes only its own field, so the three calls are independent.
        updateBluetoothState();
        updateWifiState();
        updateLocationState();
    }

    /**
     * Fetch and store in-memory the status of the Bluetooth radio
     */
    public void updateBluetoothState() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();


        // A device with no Bluetooth adapter is reported as off.
        if (bluetoothAdapter == null) {
            bluetoothState = BluetoothState.BLUETOOTH_OFF;
        } else if (bluetoothAdapter.isEnabled()) {
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothState = BluetoothState.BLUETOOTH_NOT_AVAILABLE;
            } else {
                bluetoothState = BluetoothState.BLUETOOTH_ON;
            }
        } else {
            bluetoothState = BluetoothState.BLUETOOTH_OFF;
        }
    }

    /**
     * Enable Bluetooth programmatically
     */
    public void enableBluetooth() {
        // Below JELLY_BEAN_MR2 this does nothing, because the adapter is taken from
        // BluetoothManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            BluetoothAdapter mBluetoothAdapter = ((BluetoothManager) DordanexApplication
                    .getInstance().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            if (mBluetoothAdapter != null && (!mBluetoothAdapter.isEnabled())) {
                // enable() only starts switching the radio on, so a state read right after may
                // still show it off.
                mBluetoothAdapter.enable();
                setBluetoothEnabledByApp(true);
            }
        }

    }

    /**
     * Disable Bluetooth programmatically, only if it was enabled by the app
     */
    public void disableBluetooth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            BluetoothAdapter mBluetoothAdapter = ((BluetoothManager) DordanexApplication
                    .getInstance().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            if (mBluetoothAdapter != null && (mBluetoothAdapter.isEnabled())) {
                // A radio the user turned on is left alone; the flag is cleared first, so a second
                // call does nothing.
                if (wasBluetoothEnabledByApp()) {
                    setBluetoothEnabledByApp(false);
                    mBluetoothAdapter.disable();
                }
            }
        }

    }

    private void setBluetoothEnabledByApp(boolean value) {
        // The flag lives in the bluetooth_prefs file under bluetooth_prefs_enable_by_app, so it
        // outlives the singleton; apply writes it asynchronously.
        DordanexApplication.getInstance().getSharedPreferences("bluetooth_prefs",
                Context.MODE_PRIVATE).edit().putBoolean("bluetooth_prefs_enable_by_app",
                value).apply();
    }

    private boolean wasBluetoothEnabledByApp() {
        // Defaults to false, so until enableBluetooth has turned the radio on, disableBluetooth
        // never turns it off.
        return DordanexApplication.getInstance()
                .getSharedPreferences("bluetooth_prefs", Context.MODE_PRIVATE)
                .getBoolean("bluetooth_prefs_enable_by_app", false);
    }

    /**
     * Fetch and store in-memory the status of Wifi radio on the device.
     */
    public void updateWifiState() {
        WifiManager wifiManager = (WifiManager) DordanexApplication.getInstance()
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Transitional states count as their target: disabling maps to off and enabling to on,
        // while WIFI_STATE_UNKNOWN or any other value gives WIFI_NOT_AVAILABLE.
        switch (wifiManager.getWifiState()) {
            case WifiManager.WIFI_STATE_DISABLED:
                this.wifiState = WifiState.WIFI_OFF;
                break;
            case WifiManager.WIFI_STATE_DISABLING:
                this.wifiState = WifiState.WIFI_OFF;
                break;
            case WifiManager.WIFI_STATE_ENABLED:
                this.wifiState = WifiState.WIFI_ON;
                break;
            case WifiManager.WIFI_STATE_ENABLING:
                this.wifiState = WifiState.WIFI_ON;
                break;
            default:
                this.wifiState = WifiState.WIFI_NOT_AVAILABLE;
        }
    }


    public void updateLocationState() {
        LocationManager service = (LocationManager) DordanexApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        boolean enabledGPS = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean enabledWiFi = service.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean enabledPassive = service.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
        // Location counts as on when either GPS or the network provider is enabled, so GPS off
        // with network on still gives LOCATION_ON.
        if (!enabledGPS && !enabledWiFi) {
            this.locationState = LocationState.LOCATION_OFF;
        } else {
            this.locationState = LocationState.LOCATION_ON;
        }

    }



    /**
     * toString returns the lower-case label instead of the constant name, so
     * BLUETOOTH_NOT_AVAILABLE prints as not_available.
     */
    public enum BluetoothState {
        BLUETOOTH_ON("on"), BLUETOOTH_OFF("off"), BLUETOOTH_NOT_AVAILABLE("not_available");

        private final String label;

        BluetoothState(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }

    /**
     * Same label scheme, so LOCATION_FOREGROUND prints as foreground.
     */
    public enum LocationState {
        LOCATION_ON("on"), LOCATION_OFF("off"), LOCATION_FOREGROUND("foreground"), LOCATION_NOT_AVAILABLE("not_available");

        private final String label;

        LocationState(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }

    /**
     * Same label scheme, so WIFI_OFF prints as off.
     */
    public enum WifiState {
        WIFI_ON("on"), WIFI_OFF("off"), WIFI_NOT_AVAILABLE("not_available");

        private final String label;

        WifiState(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }


}
