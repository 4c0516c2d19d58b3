/*
 * Callbacks that receive progress text while resources load and a signal when loading ends.
 */
package pl.calvivex.ads;

public interface LoadProgressListener {
    void onLoadProgress(final String progressMassage);

    void onFinishLoading();
}
