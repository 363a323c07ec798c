/*
 * Exercises a Resource through MapResource: setting, reading, appending and removing attributes,
 * and reading one as a boolean. It also covers managing behaviors, and equality and hashing that
 * look only at the identifier attribute named by ID.
 */
package com.pelvaro.wing.core;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.junit.Test;

/**
 * Attributes, behaviors and identity of a Resource.
 */
public class ResourceTest {

   /** The attribute that Resource.equals and hashCode read. */
   private static final String ID = "Citrix.Id";

   @Test
   public void attributesAreSetReadAppendedAndRemoved() {
      MapResource r = new MapResource();
      r.setAttribute( "n", new Integer( 5 ) );
      assertEquals( new Integer( 5 ), r.getAttribute( "n" ) );
      assertEquals( "5", r.getAttributeString( "n" ) );
      // Setting null keeps the attribute present with a null value, unlike removing it.
      r.setAttribute( "n", null );
      assertTrue( r.hasAttribute( "n" ) );
      assertNull( r.getAttribute( "n" ) );

      String[] mine = { "x", null };
      r.setAttributeValues( "m", mine );
      // Changing the caller's array afterwards leaves the stored values unchanged, so the values
      // are copied when set.
      mine[0] = "changed";
      assertArrayEquals( new String[]{ "x", null }, r.getAttributeStringValues( "m" ) );

      r.appendAttributeValue( "g", "a" );
      // Appending does not drop duplicates: the same value added twice gives two entries.
      r.appendAttributeValue( "g", "a" );
      assertArrayEquals( new Object[]{ "a", "a" }, r.getAttributeValues( "g" ) );

      Set names = new HashSet();
      for (Iterator i = r.getAttributeNames(); i.hasNext(); ) names.add( i.next() );
      // The three names are n, m and g.
      assertEquals( 3, names.size() );

      r.removeAttribute( "g" );
      assertFalse( r.hasAttribute( "g" ) );
      // A removed attribute yields null arrays, not empty ones.
      assertNull( r.getAttributeValues( "g" ) );
      assertNull( r.getAttributeStringValues( "g" ) );
   }

   @Test
   public void booleanAttributeGivesTheDefaultOnlyWhenAbsent() {
      MapResource r = new MapResource();
      assertTrue( r.getBooleanAttribute( "b", true ) );
      r.setAttribute( "b", "TRUE" );
      // "TRUE" reads as true regardless of case. "yes" gives false even with a true default, since
      // the default applies only when the attribute is absent.
      assertTrue( r.getBooleanAttribute( "b", false ) );
      r.setAttribute( "b", "yes" );
      assertFalse( r.getBooleanAttribute( "b", true ) );
   }

   @Test(expected = IllegalArgumentException.class)
   public void nullValueArrayIsRefused() {
      new MapResource().setAttributeValues( "m", null );
   }

   @Test
   public void behaviorsAreSetReadAndRemoved() {
      MapResource r = new MapResource();
      Behavior b = new Behavior() { };
      assertNull( r.getBehavior( "b" ) );
      r.setBehavior( "b", b );
      assertSame( b, r.getBehavior( "b" ) );
      assertTrue( r.hasBehavior( "b" ) );
      assertEquals( "b", r.getBehaviorNames().next() );
      r.removeBehavior( "b" );
      assertFalse( r.hasBehavior( "b" ) );
      try {
         // Unlike an attribute value, a behavior may not be null.
         r.setBehavior( "b", null );
         fail( "null behavior accepted" );
      } catch (IllegalArgumentException expected) {
      }
   }

   @Test
   public void identityRestsOnTheIdAttribute() {
      MapResource a = MapResource.with( ID, new Object[]{ "1" } );
      MapResource b = MapResource.with( ID, new Object[]{ "1" } );
      // The extra attribute does not affect equality, so a HashSet keeps only one of the two.
      b.setAttribute( "other", "x" );
      assertEquals( a, b );
      assertEquals( a.hashCode(), b.hashCode() );
      Set set = new HashSet();
      set.add( a );
      set.add( b );
      assertEquals( 1, set.size() );
      assertFalse( a.equals( MapResource.with( ID, new Object[]{ "2" } ) ) );
      assertFalse( a.equals( "1" ) );
      try {
         // Comparing against a resource with no ID attribute is expected to throw a runtime
         // exception instead of returning false.
         a.equals( new MapResource() );
         fail( "resource without id compared" );
      } catch (RuntimeException expected) {
      }
   }
}
