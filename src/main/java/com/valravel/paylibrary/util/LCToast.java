package com.valravel.paylibrary.util;

/**
 * 与宿主 com.obrevo.rice.view.LCToast 相同（四种样式的 Toast 继承而来）
 */
public class LCToast extends com.obrevo.rice.view.LCToast {
}
