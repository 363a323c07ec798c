package com.pelvaro.wing.core;

/**
 * Encapsulation of a set of immutable QueryOperator enum values.
 * These values are the comparisons that a QueryRule makes between its
 * values and a Resource's attribute values.
 * 
 * @threadsafety Immutable, fully reentrant.
 */
public final class QueryOperator {

   /** Name of the operator, typically the same as the name of the instance */ 
   private final String name;
   
   /**
    * The constructor is private, so only the constants below exist and == identifies an
    * operator.
    */
   private QueryOperator(String name) {
      this.name = name;
   }
   
   /** An attribute value matches if it equals a rule value exactly (case-sensitive) */
   public static final QueryOperator HAS_VALUE = new QueryOperator( "Has-Value" );
   
   /** An attribute value matches if it starts with a rule value */
   public static final QueryOperator HAS_VALUE_STARTING = new QueryOperator( "Has-Value-Starting" );
   
   public String toString() {
      return name;
   }
}
