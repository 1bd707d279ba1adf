// Stand-in for Umeng U-Share 7.x SnsPlatform (a share board item).
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
