package com.pelvaro.wing.core;

import com.pelvaro.wing.util.CtxArrays;

/**
 * A rule to match values in a Resource's attribute values.
 * 
 * <p>Matches if at least one of the attribute values matches the rule.
 * If multiple values are specified in this rule, one of the attribute values must match one of the
 * rule values. Thus, Rule("attr", HAS_VALUE, { "value1", "value2", "value3" }) is equivalent to
 * (Attr = ${"value1"} OR Attr = ${"value2"} OR Attr = ${"value3"})</p>
 * @threadsafety Immutable, this class is fully reentrant.
 */
public final class QueryRule {

   private String attrName = null;
   private QueryOperator operator = null;
   private String[] values = null;
   
   /** User-friendly representation of a null value in values list */
   private static final String NULL_VALUE = "<NULL>";
   
   /**
    * Convenience constructor with a single value.
    * @param attrName The name of the attribute to which this rule applies
    * @param operator The operator of this rule
    * @param value The value for the operator.
    */
   public QueryRule(String attrName, QueryOperator operator, String value) {
      // The single value is wrapped in a one-element array. A null value gives {null}, which never
      // matches, because null rule values are rejected in match.
      this(attrName, operator, new String[]{value} );
   }
   
   /**
    * General constructor. Immutable creation.
    * @param attrName The name of the attribute to which this rule applies
    * @param operator The operator of this rule
    * @param values One or more values for the operator.
    */
   public QueryRule(String attrName, QueryOperator operator, String[] values) {
      // Only the operator is checked. attrName and values are stored as given, and may be null.
      // Both equals and hashCode call attrName directly.
      if (operator == null) {
         throw new IllegalArgumentException("operator must be non-null");
      }
      this.attrName = attrName;
      this.operator = operator;
      this.values = values;
   }

   /**
    * Does the specified resource attribute satisfy the rule?
    * 
    * @param resource Resource to test against this rule.
    * @return true if the rule passes, false otherwise
    */
   public boolean test(Resource resource) {
      
      String[] attrValues = resource.getAttributeStringValues(attrName);
      // An absent attribute never matches. A present attribute with no values also falls through
      // to false.
      if (attrValues == null) {
         return false;
      }
      
      // Test each of the attrValues against each of the rule values and
      // return true as soon as any of them match.
      
      for (int i = 0; i < attrValues.length; i++) {
         String attrValue = attrValues[i];
         if (match(attrValue)) {
            return true;
         }
      }
      
      return false;
   }
   
   /**
    * Does the specified attr value satisfy this rule?
    * If any of the rule values match the attr value, then return true;
    * @param attrValue The attribute value
    * @return true if the specified value matches this rule
    */
   private boolean match(String attrValue) {
      // A null attribute value or a null values list matches nothing, whatever the operator.
      if (attrValue == null || values == null) return false;
      
      for (int i = 0; i < values.length; i++) {
         String value = values[i];
         if (QueryRule.match(attrValue, operator, value))
            return true;
      }
      
      return false;
   }
   
   /**
    * HAS_VALUE is an exact, case-sensitive equals, and HAS_VALUE_STARTING is a prefix test. For
    * example, "abcd" starting "abc" is true and "ab" starting "abc" is false. Any other operator
    * never matches.
    */
   private static boolean match(String attrValue, QueryOperator operator, String ruleValue) {
      
      if (attrValue == null || ruleValue == null)
         return false;
      
      if (operator == QueryOperator.HAS_VALUE) {
         return attrValue.equals(ruleValue);
      } else if (operator == QueryOperator.HAS_VALUE_STARTING) {
         // An empty prefix matches every non-null attribute value.
         return ruleValue.length() == 0 || attrValue.startsWith(ruleValue);
      }
      else
         return false;
   }

   /**
    * Get name of the attribute that the rule checks.
    * @return name of attribute
    */
   public String getAttributeName() {
      return attrName;
   }

   /**
    * The comparative operator in the rule.
    * @return non-null operator
    */
   public QueryOperator getOperator() {
      return operator;
   }
   
   /**
    * The values that the operator compares against.
    * @return null iff no rule values have been associated with this rule.
    */
   public String[] getValues() {
      return values;
   }
   
   public boolean equals(Object o) {
      if (!(o instanceof QueryRule)) return false;
      QueryRule rule = (QueryRule)o;
      return attrName.equals(rule.attrName)
         && operator.equals(rule.operator)
            && CtxArrays.areEqualSets(values, rule.values);
   }
   
   /**
    * Does this rule imply the <code>otherRule</code>?.
    * <p>For example, if THIS == HAS_VALUE_STARTING("Citrix.", "abc") and otherRule is HAS_VALUE("Citrix.", "abcd"),
    * then the THIS rule would imply the otherRule is true.</p>
    * @param otherRule a non-null rule
    * @return true if THIS rule implies the <code>otherRule</code>
    */
   public boolean isSuperSet(QueryRule otherRule) {
      // A null other rule, or a null attribute name on this rule, never implies anything.
      if (otherRule == null || attrName == null) return false;
      
      // Attr names need to match
      if (!attrName.equals(otherRule.attrName)) {
         return false;
      }
      
      // Operator-class need to match
      if (!firstIsSuperSet(operator, otherRule.operator)) {
         return false;
      }
      
      // Values need to match "like" the operator class
      if (!firstIsSuperSet(values, otherRule.values, operator)) {
         return false;
      }

      // I've deduced that this instance defines a superset of rules including otherRule
      return true;
   }
   
   
   /**
    * Implication between operators is one-way. HAS_VALUE_STARTING covers HAS_VALUE, but HAS_VALUE
    * never covers HAS_VALUE_STARTING.
    */
   private static boolean firstIsSuperSet(QueryOperator operator1, QueryOperator operator2) {
      
      // Same operator ==> a superset
      if (operator1.equals(operator2))
         return true;
      
      // HAS_VALUE_STARTING is a superset of HAS_VALUE
      if (operator1.equals(QueryOperator.HAS_VALUE_STARTING)
            && operator2.equals(QueryOperator.HAS_VALUE) )
         return true;
      
      // Otherwise false
      return false;
   }
   
   
   /**
    * Each value of the second list must match at least one value of the first, with the first's
    * values as rule values under the first's operator. For example, STARTING {"ab"} covers
    * {"abc","abd"} but not {"abc","x"}. An empty second list is vacuously covered.
    */
   private static boolean firstIsSuperSet(String[] values1, String[] values2, QueryOperator operator) {

      // If either are null, return false - we don't allow *|NULL superset == true
      if (values1 == null || values2 == null) {
         return false;
      }
      
      // Values1 is a superset if, for each value of the second, it has at least one
      // value that would cause a rule to match it (second[i] matches first[j] under the operator)
      
      for (int i = 0; i < values2.length; i++) {
         
         boolean foundInFirst = false;
         
         for (int j = 0; j < values1.length; j++) {
            if (QueryRule.match(values2[i], operator, values1[j])) {
               foundInFirst = true;
               break;
            }
         }
         
         if (!foundInFirst) {
            return false;
         }
      }
      
      // for every rule[i] in values2, there is a corresponding rule[j] in values1
      return true;
   }
   
   
   public int hashCode() {
      return attrName.hashCode() ^ operator.hashCode() ^ hashValues();
   }
   
   private int hashValues() {
      
      // XOR is order-independent, so hashes agree for values in any order. Pairs of equal values
      // cancel out: {"a","a"} hashes like an empty list. Null entries contribute a fixed constant.
      int sum = 0xab00b129;
      
      if (values != null) {
         for (int i = 0; i < values.length; i++) {
            sum = sum ^ ( values[i] == null ? 0xffd10d35 : values[i].hashCode() );
         }
      }
      
      return sum;
   }
   
   public String toString() {
      return (new StringBuffer())
         .append( attrName )
         .append( " " )
         .append( operator.toString() )
         .append( " " )
         .append( valuesToString() )
            .toString();
   }
   
   private String valuesToString() {
      // A null list and an empty list render differently, as "<NULL>" and "" in quotes.
      if (values == null)
         return ("\"" + NULL_VALUE + "\"");
      if (values.length < 1)
         return "\"\"";

      StringBuffer buf = new StringBuffer();
      
      for (int i = 0; i < values.length; i++) {
         
         String value = values[i] == null ? NULL_VALUE : values[i];
         if (i > 0) buf.append( " OR " );

         buf.append( "\"" );
         buf.append( value );
         buf.append( "\"" );
      }
      
      return buf.toString();
   }
}
