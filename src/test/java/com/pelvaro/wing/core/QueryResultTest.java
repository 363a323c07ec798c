/*
 * Checks that a QueryResult keeps the array it is given, with a status that defaults to FULL, and
 * that both factory results hold no resources. It also checks that null arguments are refused and
 * that the four statuses form a strict precedence order.
 */
package com.pelvaro.wing.core;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Query results and the precedence of their statuses.
 */
public class QueryResultTest {

   @Test
   public void resultsCarryResourcesWithAStatus() {
      Resource[] found = { new MapResource() };
      assertSame( QueryStatus.FULL, new QueryResult( found ).getStatus() );
      // assertSame shows that the result returns the very array it was given, not a copy.
      assertSame( found, new QueryResult( found, QueryStatus.PARTIAL_PERSISTENT ).getResources() );
      // An empty result still counts as FULL; only notApplicable reports NOT_APPLICABLE.
      assertSame( QueryStatus.FULL, QueryResult.empty().getStatus() );
      assertSame( QueryStatus.NOT_APPLICABLE, QueryResult.notApplicable().getStatus() );
      assertEquals( 0, QueryResult.empty().getResources().length );
      assertEquals( 0, QueryResult.notApplicable().getResources().length );
   }

   @Test(expected = IllegalArgumentException.class)
   public void nullResourcesAreRefused() {
      new QueryResult( null );
   }

   @Test(expected = IllegalArgumentException.class)
   public void nullResourcesWithAStatusAreRefused() {
      new QueryResult( null, QueryStatus.FULL );
   }

   @Test(expected = IllegalArgumentException.class)
   public void nullStatusIsRefused() {
      new QueryResult( new Resource[0], null );
   }

   @Test
   public void statusPrecedenceIsStrict() {
      // Listed from highest to lowest precedence; the loop checks that no status outranks itself,
      // and that each one outranks its successor but not the reverse.
      QueryStatus[] order = { QueryStatus.PARTIAL_TEMPORARY, QueryStatus.PARTIAL_PERSISTENT,
            QueryStatus.FULL, QueryStatus.NOT_APPLICABLE };
      for (int i = 0; i < order.length; i++) {
         assertFalse( order[i].isHigherPrecedenceThan( order[i] ) );
         if (i > 0) {
            assertTrue( order[i - 1].isHigherPrecedenceThan( order[i] ) );
            assertFalse( order[i].isHigherPrecedenceThan( order[i - 1] ) );
         }
      }
      assertEquals( "Partial-Temporary", QueryStatus.PARTIAL_TEMPORARY.toString() );
   }

   @Test(expected = IllegalArgumentException.class)
   public void statusRefusesNull() {
      QueryStatus.FULL.isHigherPrecedenceThan( null );
   }
}
