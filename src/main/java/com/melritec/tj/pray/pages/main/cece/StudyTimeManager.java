package com.melritec.tj.pray.pages.main.cece;

import com.jalritra.library.util.cache.MmkvCache;

/** Keeps the time (ms) from which the CeCe page may be opened again, as the page reports it. */
public class StudyTimeManager {
    private static final String KEY_NEXT_TIME = "key_study_next_time";
    private static final StudyTimeManager INSTANCE = new StudyTimeManager();

    public static StudyTimeManager getInstance() {
        return INSTANCE;
    }

    public void recordTime(long time) {
        MmkvCache.getInstance().put(KEY_NEXT_TIME, time);
    }

    public boolean isAvailable() {
        return System.currentTimeMillis() >= MmkvCache.getInstance().getLong(KEY_NEXT_TIME);
    }
}
