package pl.calvivex.ads;

import android.content.Intent;

/**
 * Splash screen contract: sets up the loader and names the intent started afterwards.
 */
interface ISplashActivity {
    /**
     * @return true if setUpLoaderClass() method will initialise ResourcesLoader. False if certain
     * conditions have not been met so if not loading will occur
     */
    boolean setUpLoaderClass();

    /**
     * @return intent of the activity to launch after the splash screen
     */
    Intent getIntentToLaunch();


}
