// Stand-in for FancyShowCase's OnViewInflateListener: told when the custom layout is inflated.
package me.toptas.fancyshowcase;

import android.view.View;

public interface OnViewInflateListener {
    void onViewInflated(View view);
}
