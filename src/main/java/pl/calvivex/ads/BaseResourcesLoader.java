/*
 * Base for resource loaders: onLoadProgress and onFinishLoading forward progress text and the end
 * of loading to the listener given to the constructor.
 */
package pl.calvivex.ads;

public abstract class BaseResourcesLoader {
    private LoadProgressListener loadProgressListener;
    protected BaseResourcesLoader(final LoadProgressListener loadProgressListener){
        this.loadProgressListener = loadProgressListener;
    }



    public void onLoadProgress(String str) {
        loadProgressListener.onLoadProgress(str);
    }

    public void onFinishLoading() {
        loadProgressListener.onFinishLoading();
    }
}
