package lib.media.cache.file;

/** Stand-in for the media cache's file naming interface: a cache file name for a URL. */
public interface NameGenerator {
    String generate(String url);
}
