package com.jalritra.library;

import android.app.Application;

/** One module's start-up work, run by CommonApplication for each registered implementation. */
public interface ModuleInit {
    void init(Application application);
}
