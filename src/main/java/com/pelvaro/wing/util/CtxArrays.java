package com.pelvaro.wing.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static helpers for arrays.
 * 
 * @threadsafety Stateless, fully reentrant.
 */
public final class CtxArrays {

   /** No instances: only static methods. */
   private CtxArrays() {
   }
   
   /**
    * Do two arrays hold the same values in any order?
    * <p>Each value (null included) must occur as many times in one as in the other.</p>
    * 
    * @param set1 first array, may be null
    * @param set2 second array, may be null
    * @return true if both are null, or both are non-null and hold the same values in any order
    */
   public static boolean areEqualSets(Object[] set1, Object[] set2) {
      if (set1 == null || set2 == null) return set1 == set2;
      if (set1.length != set2.length) return false;
      
      // Each value of the first removes one equal value from a copy of the second.
      List rest = new ArrayList( Arrays.asList( set2 ) );
      for (int i = 0; i < set1.length; i++) {
         if (!rest.remove( set1[i] )) return false;
      }
      return true;
   }
}
