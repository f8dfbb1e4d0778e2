/*
 * Holds one device entry that PermissionManager parses from a JSON asset.
 */
package com.wellerix.travelphone.manager;

/**
 * 设备通用配置
 */
class DeviceConfig {

    String model;
    String device;
    String packageName;
    String className;
    String tip;
    String action;
    String param;
    int type;
}
