/*
 * Static facade whose methods each forward unchanged to a same-named method in MapsKt__MapsKt,
 * MapsKt__MapsJVMKt or MapsKt___MapsKt; other members come from the MapsKt___MapsKt superclass.
 */
package kotlin.collections;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

public abstract class MapsKt extends MapsKt___MapsKt {
   public static Map emptyMap() {
      return MapsKt__MapsKt.emptyMap();
   }

   /**
    * The only member here that routes to the JVM-specific class MapsKt__MapsJVMKt.
    */
   public static int mapCapacity(int expectedSize) {
      return MapsKt__MapsJVMKt.mapCapacity(expectedSize);
   }

   public static Map mapOf(Pair... pairs) {
      return MapsKt__MapsKt.mapOf(pairs);
   }

   public static Map minus(Map map, Object key) {
      return MapsKt__MapsKt.minus(map, key);
   }

   public static Map plus(Map map, Pair pair) {
      return MapsKt__MapsKt.plus(map, pair);
   }

   public static List toList(Map map) {
      return MapsKt___MapsKt.toList(map);
   }

   public static Map toMap(Iterable pairs) {
      return MapsKt__MapsKt.toMap(pairs);
   }

   public static Map toMap(Map map) {
      return MapsKt__MapsKt.toMap(map);
   }
}
