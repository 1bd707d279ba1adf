// Stand-in for youth Banner 1.4.x (com.youth.banner), not served: own code, called members only.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
