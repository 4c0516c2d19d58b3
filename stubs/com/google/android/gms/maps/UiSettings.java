// Stand-in for Google Maps' UiSettings: the stand-in map has no controls, so settings change nothing.
package com.google.android.gms.maps;

public final class UiSettings {
    public void setCompassEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
