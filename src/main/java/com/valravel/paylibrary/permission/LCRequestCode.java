package com.valravel.paylibrary.permission;

/**
 * <b>@Description: </b> 封装类,请求码定义
 */
public interface LCRequestCode {
	/**
	 * Request codes sent with permission requests, so each result can be matched back by its
	 * value.
	 */
	int CAMERA = 0;       // 相机权限
	int AUDIO = 1;        // 录音权限
	int EXTERNAL = 2;     // 读写权限
	int LOCATION = 5;     // 定位权限
	int CallPhone = 4;    // 打电话权限
	int CONTACT = 5;      // 读联系人权限
	int BLUETOOTH = 6;    // 蓝牙权限
	int OVERWINDOW = 7;   // 悬浮窗权限
	int REDANDWRITING = 8;//读写设备上的文件
}
