package com.pelvaro.wing.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The caller's part of a Resource in the tests: both reads and writes go to two HashMaps.
 */
class MapResource extends Resource {

   private final Map attributes = new HashMap();
   private final Map behaviors = new HashMap();

   protected Map getAttributesForRead() { return attributes; }
   protected Map getAttributesForWrite() { return attributes; }
   protected Map getBehaviorsForRead() { return behaviors; }
   protected Map getBehaviorsForWrite() { return behaviors; }

   /** A resource with one attribute holding the given values. */
   static MapResource with(String name, Object[] values) {
      MapResource r = new MapResource();
      r.setAttributeValues( name, values );
      return r;
   }
}
