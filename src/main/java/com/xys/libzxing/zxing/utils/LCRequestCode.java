package com.xys.libzxing.zxing.utils;

/**
 * Request codes for permission prompts. Results are matched by this value.
 */
public interface LCRequestCode {


    //权限请求码
    int CAMERA = 0; //相机（扫一扫）
    int AUDIO = 1; //录音
    int EXTERNAL = 2; // 存储
    int CallPhone = 4; // 打电话
    int LOCATION = 5; // 定位
    int CONTACT = 5; // 联系人
    int OVERWINDOW = 7; // 悬浮窗
    int READ_PHONE_STATE = 8; // 读取手机状态
    int BLUETOOTH = 6; // 蓝牙
}
