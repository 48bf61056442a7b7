package android.support.v4.util;

/**
 * Stand-in for the old support library's LruCache, which android-maps-extensions 2.4.0 was
 * compiled against (its marker clustering keeps cluster icons in one). The support library is not
 * served; androidx's LruCache is the same cache under its new name.
 */
public class LruCache<K, V> extends androidx.collection.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
