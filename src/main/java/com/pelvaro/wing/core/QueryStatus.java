package com.pelvaro.wing.core;

/**
 * Encapsulation of a set of immutable QueryStatus enum values.
 * These values are designed to communicate the result of query.query()
 * between the client and the server.
 * 
 * @threadsafety Immutable, fully reentrant.
 */
public final class QueryStatus {

   /** Name of the status, typically the same as the name of the instance */ 
   private final String name;
   
   /** Precedence # of this status - higher number ==> higher precedence */
   private final int precedence;
   
   /**
    * The constructor is private, so only the four constants below exist and == identifies a
    * status.
    */
   private QueryStatus(String name, int precedence) {
      this.name = name;
      this.precedence = precedence;
   }
   
   /** Esoteric status when in fact no query was possible */
   public static final QueryStatus NOT_APPLICABLE = new QueryStatus( "Not-Applicable", -1 );
   
   /**
    * Normative status, query was 100% against source of authority/truth.
    * Result of query of local database is consistent with backend source of truth.
    */
   public static final QueryStatus FULL = new QueryStatus( "Full", 0 );
   
   /** Query was only partially successful - results returned, but some resources may have expired due to staleness */
   public static final QueryStatus PARTIAL_PERSISTENT = new QueryStatus( "Partial-Persistent", 1 );
   
   /** Query was only partially successtul - backend query failed due to lack of connectivity */
   public static final QueryStatus PARTIAL_TEMPORARY = new QueryStatus( "Partial-Temporary", 2 );
   
   /**
    * Determine if this status has higher precedence than another one.
    * 
    * @param that Another status to compare against.
    * @return true if this status has higher precedence than the parameter
    * @throws IllegalArgumentException if <code>that</code> param == null
    */
   public boolean isHigherPrecedenceThan(QueryStatus that) {

      if (that == null) {
         throw new IllegalArgumentException("Cannot compare to null");
      }
      
      // The comparison is strict, so equal statuses return false. The order is PARTIAL_TEMPORARY
      // (2), then PARTIAL_PERSISTENT (1), then FULL (0), then NOT_APPLICABLE (-1).
      return this.precedence > that.precedence;
   }
   
   public String toString() {
      return name;
   }
}
