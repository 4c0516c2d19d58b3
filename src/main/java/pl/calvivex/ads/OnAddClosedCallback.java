package pl.calvivex.ads;

/**
 * AdmobManager calls this when a fullscreen shown in place closes or cannot be shown.
 */
public interface OnAddClosedCallback {
    /**
     * Called when the fullscreen ad is closed. In a multi fullscreen app the next
     * fullscreen is loaded afterwards; set AdmobManager.setIsMultiFullscreenApp to false
     * to remove this load next one behaviour.
     */
    void addClosed();

    /**
     * Called when ad is not loaded.
     */
    void notLoaded();
}
