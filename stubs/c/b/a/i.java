package c.b.a;

import android.content.Context;

import java.io.File;

import lib.media.cache.file.NameGenerator;

/**
 * Stand-in for the media cache proxy that the app builds under this shortened name: its builder
 * takes the configuration calls; no stream is proxied here.
 */
public class i {

    public static class b {

        public b(Context context) {
        }

        public b g(long maxSize) {
            return this;
        }

        public b d(File cacheDir) {
            return this;
        }

        public b e(NameGenerator nameGenerator) {
            return this;
        }

        public i b() {
            return new i();
        }
    }
}
