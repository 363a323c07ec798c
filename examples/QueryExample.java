/*
 * Shows a caller supplying its own Resource subclass, Behavior and Source, then filtering three
 * users with an exact rule and a prefix rule over their groups attribute. For each rule, main
 * tests every user, wraps the matches in a QueryResult and prints each match's name, its greeting
 * behavior and the result's status. It ends by printing the statuses of the two preset results and
 * checking whether the prefix rule and an exact rule imply each other.
 */
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.pelvaro.wing.core.Behavior;
import com.pelvaro.wing.core.QueryOperator;
import com.pelvaro.wing.core.QueryResult;
import com.pelvaro.wing.core.QueryRule;
import com.pelvaro.wing.core.Resource;
import com.pelvaro.wing.core.Source;

/**
 * What a caller writes: its own Resource, Behavior and Source, then rules tested against
 * resources, with the matches wrapped in a QueryResult.
 */
public class QueryExample {

   /** A Resource backed by two HashMaps. */
   static class MapResource extends Resource {
      /**
       * The read and write accessors return the same map, so a value written through the Resource
       * setters is visible to its getters at once.
       */
      private final Map attributes = new HashMap();
      private final Map behaviors = new HashMap();
      protected Map getAttributesForRead() { return attributes; }
      protected Map getAttributesForWrite() { return attributes; }
      protected Map getBehaviorsForRead() { return behaviors; }
      protected Map getBehaviorsForWrite() { return behaviors; }
   }

   /** A behavior that only names itself. */
   static class Greeting implements Behavior {
      public String toString() { return "hello"; }
   }

   /** A source of the resources below. */
   static class DirectorySource implements Source {
      public String getName() { return "directory"; }
   }

   static MapResource user(String name, String[] groups) {
      MapResource user = new MapResource();
      user.setAttribute( "name", name );
      user.setAttributeValues( "groups", groups );
      user.setBehavior( "greeting", new Greeting() );
      return user;
   }

   public static void main(String[] args) {
      Resource[] users = {
         user( "ann", new String[]{ "staff", "admins" } ),
         user( "bob", new String[]{ "staff" } ),
         user( "cy", new String[]{ "guests", "admins-eu" } ) };
      // Bob's groups become staff and auditors, which is what lets him match the exact rule below.
      users[1].appendAttributeValue( "groups", "auditors" );
      System.out.println( "source: " + new DirectorySource().getName() );

      QueryRule exact = new QueryRule( "groups", QueryOperator.HAS_VALUE, new String[]{ "admins", "auditors" } );
      // Matches ann, since "admins" starts with itself, and cy through "admins-eu"; the exact rule
      // above matches ann and bob instead.
      QueryRule prefix = new QueryRule( "groups", QueryOperator.HAS_VALUE_STARTING, "admins" );
      QueryRule[] rules = { exact, prefix };
      for (int i = 0; i < rules.length; i++) {
         List matches = new ArrayList();
         for (int j = 0; j < users.length; j++) {
            if (rules[i].test( users[j] )) matches.add( users[j] );
         }
         // The typed empty array makes toArray return a Resource[] that the cast accepts; a rule
         // with no match gives a zero-length array, never null, which QueryResult requires.
         QueryResult result = new QueryResult( (Resource[]) matches.toArray( new Resource[0] ) );
         System.out.print( rules[i] + " ->" );
         Resource[] found = result.getResources();
         for (int j = 0; j < found.length; j++) {
            System.out.print( " " + found[j].getAttributeString( "name" ) + " (" + found[j].getBehavior( "greeting" ) + ")" );
         }
         System.out.println( "; status " + result.getStatus() );
      }
      System.out.println( "empty: " + QueryResult.empty().getStatus() + ", not applicable: " + QueryResult.notApplicable().getStatus() );
      QueryRule eu = new QueryRule( "groups", QueryOperator.HAS_VALUE, "admins-eu" );
      // The prefix rule covers "admins-eu", so the first check should print true and the second
      // false.
      System.out.println( prefix + " implies " + eu + ": " + prefix.isSuperSet( eu ) );
      System.out.println( eu + " implies " + prefix + ": " + eu.isSuperSet( prefix ) );
   }
}
