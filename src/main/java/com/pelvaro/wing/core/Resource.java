package com.pelvaro.wing.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base class for Resource objects.
 * 
 * <p>Resource objects represent users, groups, policies and so on.
 * Resources have attributes and behaviors. Attributes are typically
 * used by Engines, while behaviors are typically used by
 * Connectors. For consistency, Connectors may be aware of certain
 * attributes (e.g., attributes they are responsible for syncing),
 * and may query for resources to sync using those attributes. Also
 * for consistency, Resource writers should define a set of required
 * attributes that Engines can expect to be defined for that
 * resource. Of course, resources can always have additional
 * attributes defined beyond those that are required.</p>
 * 
 * <p>Attributes are any objects associated with a string. Attributes
 * can be multivalued, and therefore have a List of objects as the
 * value. There is an entire suite of routines to treat attributes as
 * single-valued, which use the first such object to be associated
 * with the attribute name. There are also routines to access
 * multi-valued attributes, either as Object[] or String[].</p>
 * 
 * <p>Behaviors are also objects (typically Strings) associated with
 * strings. A behavior is a discrete and simpler kind of data
 * associated with a string name. Behaviors are typically used by code
 * that manipulates resources, and are not typically passed to Engines
 * for policy execution. Behaviors are not multi-valued. Since
 * Connectors are not generally meant to manipulate resources they
 * are responsible for synching outbound (into their backends),
 * synching outbound Resources should contain no behaviors, unless
 * they are intended to be used by a Transform or unity of some time.</p>
 * 
 * <p>This class is abstract since they various subclasses have
 * different theories of what a resource is. For example, the
 * ClientResource is an enormous object with a take/release model,
 * necessary because of very large volume of resources within data
 * sets. The QueryState goes to the other extreme, acting more or
 * less like a windows registry key (where the name is the attribute
 * name, the depth is the number of dots, and the body a single
 * object being the attribute value). In order to support this wide
 * array of semantics, this class exports two non-public abstract
 * methods - getAttributesForRead/Write - which allows this base
 * class to provide common implementations of getAttribute,
 * setAttribute, hasAttribute and such. Also, by having non-public
 * abstract methods, subclasse implementations do not spill out into
 * the public API.</p>
 * 
 * @threadsafety Threadsafe only as delegated to subclasses. See
 * ClientResource for an example. Not generally required to be
 * threadsafe, but see specific implementation for details.
 */
public abstract class Resource {

   public final boolean hasAttribute( String attributeName ) {
      // This is true for any present key, even when its list is empty or holds only null.
      return getAttributesForRead().containsKey( attributeName );
   }
   
   /**
    * Get a single attribute value associated with the specified name.
    * 
    * <p>Since some of the implementations of Resources needed to use
    * a lot less memory, it is currently necessary to use Objects to
    * store primitive values like boolean. In other words, if the
    * code sets an attribute as 'true' then this method will return
    * <code>java.lang.Boolean.TRUE</code>, rather than true. This is
    * an implementation detail, and the existence of the
    * getBooleanAttribute() solves the mystery.</p>
    * 
    * @param attributeName
    * @return the first value of the attribute, or null if there is none.
    * Objects are not converted to strings (which is a
    * reason why you should use getAttributeString()).
    */
   public final Object getAttribute( String attributeName ) {
      Object rval = null;
      Map attMap = getAttributesForRead();
      // Subclass maps must hold a List per attribute name, or this cast fails. An absent name, an
      // empty list and a stored null all give null here.
      List attValues = (List) attMap.get( attributeName );
      
      if ( attValues != null && !attValues.isEmpty() )
         rval = attValues.get( 0 );
      
      return rval;
   }
   
   /**
    * Get the boolean attribute. The <code>defaultValue</code> param
    * is returned if the attribute is null.
    * 
    * <p>Should this return boolean or Boolean. I chose boolean to
    * support the best use-cases, but it is true that this might
    * unduly expose the underlying implementation detail mentioned under
    * getAttribute.</p>
    * @param attrName name of the attribute
    * @param defaultValue the default to be returned iff attribute is null
    */
   public boolean getBooleanAttribute(String attrName, boolean defaultValue ) {
      Object obj = getAttribute( attrName );
      if ( obj == null )
         return defaultValue;
      // Non-Boolean values go through toString, and only "true" in any case yields true. For
      // example, "yes" and "1" both give false, not the default.
      return Boolean.valueOf( obj.toString() ).booleanValue();
   }
   
   /**
    * Get a single attribute value associated with the specified name.
    * 
    * @param attributeName
    * @return attribute converted to a String using <code>toString()</code>
    */
   public final String getAttributeString( String attributeName ) {
      String rval = null;
      Object obj = getAttribute( attributeName );
      if ( obj != null )
         rval = obj.toString();
      
      return rval;
   }
   
   
   /**
    * Get the values associated with an attribute as an array.
    * @see getAttributeStringValues(java.lang.String)
    * @param attributeName
    * @return an array or attributes, or null if the attribute does not exist
    */
   public final Object[] getAttributeValues( String attributeName ) {
      Map attMap = getAttributesForRead();
      Object[] rval = null;
      List values = (List) attMap.get( attributeName );
      // An absent attribute gives null. An attribute with an empty list gives a zero-length array.
      if ( values != null )
         rval = values.toArray();

      return rval;
   }

   
   /**
    * Get the values associated with an attribute as an string array.
    * <p>Null values stay null; other values are converted using <code>toString()</code>.</p>
    * @see getAttributeValues(java.lang.String)
    * @param attributeName
    * @return an array or attributes, or null if the attribute does not exist
    */
   public final String[] getAttributeStringValues( String attributeName ) {
      String[] rval = null;
      Object[] values = getAttributeValues( attributeName );
      if ( values != null ) {
         // Null entries stay null in place, so the array length matches the stored list. QueryRule
         // skips those entries.
         rval = new String[values.length];
         for ( int i = 0; i < values.length; i++ )
            rval[i] = (values[i] == null) ? null : values[i].toString();
      }
      
      return rval;
   }

   
   /**
    * Get iterator of the attribute names.
    * @return non-null iterator; iterates over list of string attribute names
    */
   public final Iterator getAttributeNames() {
      Map attMap = getAttributesForRead();
      return attMap.keySet().iterator();
   }
   
   /**
    * Set an attribute to a new value
    * Each attribute can hold one and only one value.
    */
   public final void setAttribute(String name, Object value) {
      
      // This replaces any earlier values with a one-element list. A null value still creates the
      // attribute, so hasAttribute is true while getAttribute returns null.
      List valueArray = new ArrayList( 1 );
      valueArray.add( 0, value );
      
      getAttributesForWrite().put( name, valueArray );
   }
   
      
   /**
    * Set an attribute to a new value.
    * Each attribute can hold an array of values.
    */
   public final void setAttributeValues(String name, Object[] values) {
      
      if (values == null) throw new IllegalArgumentException( "Resource.setAttributeValues cannot have a null param" );
      // Elements are copied into a fresh list, so later writes to the caller's array do not change
      // the attribute. An empty array leaves the attribute present with no values.
      List newValues = new ArrayList( values.length );
      
      for (int i = 0; i < values.length; i++) {
         newValues.add( i, values[i] );
      }
      
      Map attMap = getAttributesForWrite();
      attMap.put( name, newValues );
   }
   
   
   /** Append a value to a multi-valued attribute */
   public final void appendAttributeValue(String name, Object value) {
      
      Map attMap = getAttributesForWrite();
      List attrValues = (List) attMap.get( name );
      
      // The first append goes through setAttribute. Later appends add to the stored list in place
      // and keep duplicates.
      if (attrValues == null) {
         setAttribute( name, value );

      } else {
         // TODO: The structure and construction of this class should make this Set-based!
         //     (may need to be in a subclass) 
         attrValues.add( value );
      }
   }
   
   
   /** Removes the attribute (e.g., attribute no longer exists) */
   public final void removeAttribute(String name) {
      Map attMap = getAttributesForWrite();
      attMap.remove( name );
   }
   
   /** Does this resource have a behavior with the specified name? */
   public final boolean hasBehavior( String behaviorName ) {
      return getBehaviorsForRead().containsKey( behaviorName );
   }
   
   /**
    * Get the behavior associated with the specified name.
    * @return the behavior, or null if none is defined
    */
   public final Behavior getBehavior(String name) {
      Map behMap = getBehaviorsForRead();
      Behavior rval = (Behavior) behMap.get(name);
      return rval;
   }
   
   /** Get iterator of the behavior names */
   public final Iterator getBehaviorNames() {
      return getBehaviorsForRead().keySet().iterator();
   }
   
   /** Set the behavior associated with the specified name; null is not allowed */
   public final void setBehavior(String name, Behavior value) {
      
      // Null is rejected, so a null from getBehavior always means the name is absent.
      if (value == null) throw new IllegalArgumentException( "Resource.setBehavior cannot have a null param" );
      getBehaviorsForWrite().put(name, value);
   }

   public final void removeBehavior(String name) {
      Map behMap = getBehaviorsForWrite();
      behMap.remove(name);
   }
   
   /**
    * Subclasses supply the backing maps. Reads go through the ForRead maps and every mutation here
    * through the ForWrite maps.
    */
   protected abstract Map getAttributesForRead();
   
   protected abstract Map getAttributesForWrite();
   
   protected abstract Map getBehaviorsForRead();
   
   protected abstract Map getBehaviorsForWrite();
   
   public boolean equals(Object that) {
      if (!(that instanceof Resource)) return false;
      // Identity rests only on the "Citrix.Id" attribute. If either side lacks it, this throws
      // instead of returning false.
      String thatId = ((Resource)that).getAttributeString( "Citrix.Id" );
      String thisId = getAttributeString( "Citrix.Id" );
      if (thisId != null && thatId != null) {
         return thatId.equals( thisId );
      }
      throw new RuntimeException("Resource with no Citrix.Id attribute");
   }
   
   public int hashCode() {
      String thisId = getAttributeString( "Citrix.Id" );
      // This matches equals, which compares the same "Citrix.Id" string. A resource without it
      // cannot be hashed.
      if (thisId != null) {
         return thisId.hashCode();
      }
      throw new RuntimeException("Resource with no Citrix.Id attribute");
   }
   
} // Resource
