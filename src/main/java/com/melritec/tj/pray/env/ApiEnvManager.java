/*
 * Holds the API environment the app talks to as a singleton, starting from apiTest. In debug
 * builds the constructor restores an index saved in MmkvCache. setEnvIndex both applies a new
 * index and saves it, so the choice survives restarts.
 */
package com.melritec.tj.pray.env;

import com.vellalio.base.MVVM.application.AppContext;
import com.jalritra.library.util.cache.MmkvCache;

public class ApiEnvManager {
    private static final String apiIndexKey = "api_index";
    private ApiEnv env = ApiEnv.apiTest;

    private static final class SingletonHolder {
        private static final ApiEnvManager INSTANCE = new ApiEnvManager();
    }

    public static ApiEnvManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Outside debug builds the stored index is never read, so env stays at its initial apiTest.
     */
    private ApiEnvManager() {
        if (AppContext.getApplication().isDebug()) {
            applyEnvIndex(MmkvCache.getInstance().getInt(apiIndexKey, false));
        }
    }

    public ApiEnv getEnv() {
        return env;
    }

    /**
     * Maps 0, 1 and 2 to test, pre-production and production; any other index leaves env
     * unchanged.
     */
    private void applyEnvIndex(int index) {
        switch (index) {
            case 0:
                env = ApiEnv.apiTest;
                break;
            case 1:
                env = ApiEnv.apiPrePro;
                break;
            case 2:
                env = ApiEnv.apiProduce;
                break;
            default:
                break;
        }
    }

    /**
     * The raw index is saved even when applyEnvIndex ignores it, so an out-of-range value is also
     * ignored on the next start.
     */
    public void setEnvIndex(int index) {
        applyEnvIndex(index);
        MmkvCache.getInstance().put(apiIndexKey, index, false);
    }
}
