package pl.calvivex.ads;

/**
 * Supplies the AdMob app id, ad unit ids and reload setting. Implementations decide the values.
 */
interface AdmobIds {
    /**
     * @return admob app id
     */
    String getAdmobAppID();


    /**
     * @return banner id for admob
     */
    String getBannerId();


    /**
     * @return fullscreen id for admob
     */

    String getFullScreenId();


    /**
     * @return true if your app shows multiple fullscreens, so the next fullscreen ad
     * is loaded automatically after one is closed. false otherwise.
     */

    boolean isMultiFullScreenApp();
}
