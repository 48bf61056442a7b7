/*
 * Static facade forwarding each set helper to SetsKt__SetsKt, SetsKt__SetsJVMKt or
 * SetsKt___SetsKt, and inheriting further members from SetsKt___SetsKt; all types are raw, so
 * callers cast results.
 */
package kotlin.collections;

import java.util.Set;

public abstract class SetsKt extends SetsKt___SetsKt {
   public static Set emptySet() {
      return SetsKt__SetsKt.emptySet();
   }

   public static Set minus(Set set, Iterable elements) {
      return SetsKt___SetsKt.minus(set, elements);
   }

   public static Set minus(Set set, Object element) {
      return SetsKt___SetsKt.minus(set, element);
   }

   public static Set plus(Set set, Iterable elements) {
      return SetsKt___SetsKt.plus(set, elements);
   }

   public static Set plus(Set set, Object element) {
      return SetsKt___SetsKt.plus(set, element);
   }

   /**
    * Single-element sets come from the JVM-specific class.
    */
   public static Set setOf(Object element) {
      return SetsKt__SetsJVMKt.setOf(element);
   }
}
