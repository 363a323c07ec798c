/*
 * Tests how a QueryRule matches a resource's attribute values under its two operators, when one
 * rule implies another, when two rules are equal, and how a rule prints. The helper stores the
 * values under attribute "g", so a rule naming any other attribute tests absence.
 */
package com.pelvaro.wing.core;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Matching, implication, equality and text of a QueryRule.
 */
public class QueryRuleTest {

   private static final QueryOperator IS = QueryOperator.HAS_VALUE;
   private static final QueryOperator STARTS = QueryOperator.HAS_VALUE_STARTING;

   private static boolean matches(QueryRule rule, Object[] attrValues) {
      return rule.test( MapResource.with( "g", attrValues ) );
   }

   @Test
   public void hasValueIsExactAndCaseSensitive() {
      QueryRule rule = new QueryRule( "g", IS, "abc" );
      assertTrue( matches( rule, new Object[]{ "abc" } ) );
      // Neither a change of case nor a longer value containing the rule value counts as equal.
      assertFalse( matches( rule, new Object[]{ "ABC" } ) );
      assertFalse( matches( rule, new Object[]{ "abcd" } ) );
   }

   @Test
   public void startingIsAPrefixAndAnEmptyPrefixMatchesAnyValue() {
      QueryRule rule = new QueryRule( "g", STARTS, "abc" );
      assertTrue( matches( rule, new Object[]{ "abcd" } ) );
      assertFalse( matches( rule, new Object[]{ "ab" } ) );
      // An empty prefix matches any non-null value, but a null attribute value matches nothing.
      assertTrue( matches( new QueryRule( "g", STARTS, "" ), new Object[]{ "x" } ) );
      assertFalse( matches( new QueryRule( "g", STARTS, "" ), new Object[]{ null } ) );
   }

   @Test
   public void anyRuleValueMatchesAnyAttributeValue() {
      // With two rule values, the rule matches if any rule value meets any attribute value; here
      // "b" does.
      QueryRule rule = new QueryRule( "g", IS, new String[]{ "a", "b" } );
      assertTrue( matches( rule, new Object[]{ "z", "b" } ) );
      assertFalse( matches( rule, new Object[]{ "y", "z" } ) );
   }

   @Test
   public void absentAttributeAndNullValuesNeverMatch() {
      assertFalse( new QueryRule( "h", STARTS, "" ).test( MapResource.with( "g", new Object[]{ "a" } ) ) );
      // A null rule value does not match a null attribute value, and a null values array gives a
      // rule that matches nothing.
      assertFalse( matches( new QueryRule( "g", IS, (String) null ), new Object[]{ "a", null } ) );
      assertFalse( matches( new QueryRule( "g", STARTS, (String[]) null ), new Object[]{ "a" } ) );
   }

   @Test(expected = IllegalArgumentException.class)
   public void nullOperatorIsRefused() {
      new QueryRule( "g", null, "a" );
   }

   @Test
   public void prefixRuleImpliesTheExactRulesItCovers() {
      // Implication holds when each exact value starts with some prefix: "abc" with "ab" and "xyz"
      // with "x". "z" starts with neither, and a rule on another attribute, or null, is never
      // implied.
      QueryRule prefix = new QueryRule( "g", STARTS, new String[]{ "ab", "x" } );
      QueryRule exact = new QueryRule( "g", IS, new String[]{ "abc", "xyz" } );
      assertTrue( prefix.isSuperSet( exact ) );
      assertFalse( exact.isSuperSet( prefix ) );
      assertFalse( prefix.isSuperSet( new QueryRule( "g", IS, new String[]{ "abc", "z" } ) ) );
      assertFalse( prefix.isSuperSet( new QueryRule( "h", IS, "abc" ) ) );
      assertFalse( prefix.isSuperSet( null ) );
   }

   @Test
   public void equalRulesHaveTheSameValuesInAnyOrder() {
      QueryRule rule = new QueryRule( "g", IS, new String[]{ "x", "y" } );
      QueryRule reordered = new QueryRule( "g", IS, new String[]{ "y", "x" } );
      assertEquals( rule, reordered );
      assertEquals( rule.hashCode(), reordered.hashCode() );
      // Order is ignored but counts are not: two x and one y differ from one x and two y.
      assertFalse( new QueryRule( "g", IS, new String[]{ "x", "x", "y" } )
            .equals( new QueryRule( "g", IS, new String[]{ "x", "y", "y" } ) ) );
      assertFalse( rule.equals( new QueryRule( "g", STARTS, new String[]{ "x", "y" } ) ) );
      assertFalse( rule.equals( new QueryRule( "g", IS, (String[]) null ) ) );
   }

   @Test
   public void ruleAsText() {
      assertEquals( "g Has-Value \"a\" OR \"b\"", new QueryRule( "g", IS, new String[]{ "a", "b" } ).toString() );
      // The text is the attribute name, the operator's name and each value in quotes, joined by
      // OR. A null array prints as "<NULL>" and an empty one as a pair of empty quotes.
      assertEquals( "g Has-Value-Starting \"<NULL>\"", new QueryRule( "g", STARTS, (String[]) null ).toString() );
      assertEquals( "g Has-Value \"\"", new QueryRule( "g", IS, new String[0] ).toString() );
   }
}
