/*
 * Registers itself with AppContext in onCreate, after the framework's own setup, and reports
 * whether the app is debuggable.
 */
package com.vellalio.base.MVVM.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.setApplication(this);
    }

    public boolean isDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
