package com.valravel.paylibrary.util;

/**
 * 权限用途说明弹窗，与宿主 com.obrevo.rice.util.PermissionPopupWindow 相同（permissionPopup 继承而来）
 */
public class PayPermissionPopupWindow extends com.obrevo.rice.util.PermissionPopupWindow {
}
