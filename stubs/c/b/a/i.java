package c.b.a;

import android.content.Context;

import java.io.File;

import lib.media.cache.file.NameGenerator;

/**
 * Stand-in for the media cache proxy that the app builds under this shortened name: it keeps the
 * configuration its builder is given; no stream is proxied here.
 */
public class i {
    final Context context;
    final long maxSize;
    final File cacheDir;
    final NameGenerator nameGenerator;

    i(b builder) {
        context = builder.context;
        maxSize = builder.maxSize;
        cacheDir = builder.cacheDir;
        nameGenerator = builder.nameGenerator;
    }

    public static class b {
        private final Context context;
        private long maxSize = 512 * 1024 * 1024;
        private File cacheDir;
        private NameGenerator nameGenerator;

        public b(Context context) {
            this.context = context.getApplicationContext();
        }

        public b g(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public b d(File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public b e(NameGenerator nameGenerator) {
            this.nameGenerator = nameGenerator;
            return this;
        }

        public i b() {
            return new i(this);
        }
    }
}
