package com.pelvaro.wing.core;

/**
 * Immutable result of a query.
 * 
 * <p>Any class that implements Query.query() uses this class to return its results.</p>
 * 
 * @threadsafety Totally immutable, this class is fully reentrant.
 */
public final class QueryResult {

   private Resource[] resources = null;
   private QueryStatus status = null;
   
   /**
    * Shared instances handed out by empty() and notApplicable(). Both wrap a zero-length array, so
    * callers can tell them apart only by getStatus().
    */
   private static final QueryResult EMPTY = new QueryResult( new Resource[]{} );
   private static final QueryResult NOT_APPLICABLE = new QueryResult( new Resource[]{}, QueryStatus.NOT_APPLICABLE);
   
   /**
    * Constructor creates immutable instance from params.
    * 
    * @param resources Array of resources returned from a Query.query()
    * 
    * @throws IllegalArgumentException Non-null Resource[] is required.
    */
   public QueryResult(Resource[] resources) {
      if (resources == null) {
         throw new IllegalArgumentException("resources must be non-null");
      }
      this.resources = resources;
      // With the one-argument constructor the status is always FULL. So empty() reports FULL with
      // no resources, unlike notApplicable().
      this.status = QueryStatus.FULL;
   }

   /**
    * Constructor creates immutable instance from params.
    * 
    * @param resources Array of resources returned from a Query.query()
    * @param status The QueryStatus returned from a Query.query()
    * 
    * @throws IllegalArgumentException Non-null Resource[] and QueryStatus params are required.
    */
   public QueryResult(Resource[] resources, QueryStatus status) {
      if (resources == null) {
         throw new IllegalArgumentException("resources must be non-null");
      }
      // Both fields are checked, so getResources() and getStatus() never return null.
      if (status == null) {
         throw new IllegalArgumentException("status must be non-null");
      }
      this.resources = resources;
      this.status = status;
   }
   
   /**
    * Get array of resources.
    * <p>May be a length-0 array, but is guaranteed non-null.</p>
    * @return non-null array of resources
    */
   public Resource[] getResources() {
      return resources;
   }
   
   /**
    * Get status code for query.
    * @return non-null status
    */
   public QueryStatus getStatus() {
      return status;
   }
   
   /**
    * Constants are very useful to return from query.query()
    * @return unchanging empty query result
    */
   public static QueryResult empty() {
      return EMPTY;
   }
   
   /**
    * Constants are very useful to return from query.query()
    * @return unchanging opposite of empty query result
    */
   public static QueryResult notApplicable() {
      return NOT_APPLICABLE;
   }
}
