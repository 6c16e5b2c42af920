package com.vellalio.thirdplatform.manager;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

/** Stand-in for the sign-in, pay and share SDKs' set-up: it only records the calls in the log. */
public class ThirdPlatformManager {
    private static final ThirdPlatformManager INSTANCE = new ThirdPlatformManager();

    public static ThirdPlatformManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        Log.i("ThirdPlatform", "init " + application.getPackageName());
    }

    public void onPause(Activity activity) {
        Log.d("ThirdPlatform", "pause " + activity.getClass().getSimpleName());
    }

    public void onResume(Activity activity) {
        Log.d("ThirdPlatform", "resume " + activity.getClass().getSimpleName());
    }
}
