package com.valravel.paylibrary.realname.permission;

/**
 * Request codes passed to LCPermissionUtils.requestPermissions and matched again in its result
 * callback.
 */
public interface LCRequestCode {

    //摄像头权限
    int CAMERA = 0X00000000;

    //录音权限
    int AUDIO = 0X00000001;

    //文件读写权限
    int EXTERNAL = 0x00000002;

    //电话拨打权限
    int CallPhone = 0X00000004;

    //位置权限
    int LOCATION = 0X00000005;

    //联系人
    int CONTACT = 0X00000005;

    //设备蓝牙
    int BLUETOOTH = 0X00000006;

    //绘制在其他APP上面
    int OVERWINDOW= 0X00000007;
}
