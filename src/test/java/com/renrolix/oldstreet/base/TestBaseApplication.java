package com.renrolix.oldstreet.base;

import com.facebook.soloader.SoLoader;

/**
 * The application under Robolectric, which picks a "Test" + application class by name. A JVM has
 * no native library folder, so SoLoader is told to load nothing before Fresco starts.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
