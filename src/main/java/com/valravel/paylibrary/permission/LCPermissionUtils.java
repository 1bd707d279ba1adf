package com.valravel.paylibrary.permission;

/**
 * 动态权限申请，与实名模块共用同一实现
 * （requestPermissions / onRequestPermissionsResult / OnPermissionListener 继承自
 * com.valravel.paylibrary.realname.permission.LCPermissionUtils）
 */
public class LCPermissionUtils extends com.valravel.paylibrary.realname.permission.LCPermissionUtils {
}
