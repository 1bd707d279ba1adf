/*
 * An empty utility class: it declares no fields and no methods.
 */
package com.obrevo.rice.util;

public class LiveResultUtils {
}
