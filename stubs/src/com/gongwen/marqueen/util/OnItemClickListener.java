// Stand-in for gongwen MarqueeViewLibrary 1.1.x (com.gongwen.marqueen), not served: own code, called members only.
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V mView, E mData, int mPosition);
}
