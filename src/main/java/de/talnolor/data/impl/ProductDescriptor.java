package de.talnolor.data.impl;

import de.talnolor.data.Labeled;

import java.io.Serializable;
import java.util.Objects;

/**
 * Holds the public language descriptors for a certain product. The names and
 * the type are immutable while the aliases are not.
 */
public class ProductDescriptor implements Labeled, Serializable
{
   /**
    * Name of product when displayed in high resolution.
    */
   private final String name;

   /**
    * Name of product for low resolution.
    */
   private final String shortName;

   /**
    * Product type.
    */
   private final int productType;

   /**
    * List of alternative names of this product.
    */
   private String[] aliases;

   /**
    * Creates a product descriptor. This may be used to map the public and the
    * internal names.
    * 
    * @param label
    *           of product
    * @param shortLabel
    *           of product
    * @param type
    *           of product
    * @param aliases
    *           known as
    */
   public ProductDescriptor(String label, String shortLabel, int type,
         String... aliases)
   {
      this.name = label;
      this.shortName = shortLabel;
      this.productType = type;
      // The varargs array is kept as passed, so later changes to a caller's array show through
      // getAliases.
      this.aliases = aliases;
   }

   /*
    * (non-Javadoc)
    * 
    * @see de.talnolor.data.Labeled#getLabel()
    */
   @Override
   public String getLabel()
   {
      return this.name;
   }

   /*
    * (non-Javadoc)
    * 
    * @see de.talnolor.data.Labeled#getShortLabel()
    */
   @Override
   public String getShortLabel()
   {
      return this.shortName;
   }

   /*
    * (non-Javadoc)
    * 
    * @see de.talnolor.data.Labeled#getAliases()
    */
   @Override
   public String[] getAliases()
   {
      // Returns the stored array itself, not a copy.
      return this.aliases;
   }

   @Override
   public int getType()
   {
      return this.productType;
   }

   /**
    * Check if two labels can be considered as equal
    * 
    * @param a
    *           product label or reference
    * @param b
    *           product label or reference
    * @return true if a and b are referencing the same product
    */
   static boolean matches(Labeled a, Labeled b)
   {
      // The same reference matches, and this includes both being null.
      if (a == b)
      {
         return true;
      }
      if (a == null || b == null)
      {
         return false;
      }

      if (Objects.equals(a.getLabel(), b.getLabel()))
      {
         if ((a.getLabel() == null && b.getLabel() == null)
               || (a.getLabel().equals(b.getLabel())))
         {
            // Short labels match when both are null or both are equal by value.
            if (a.getShortLabel() == null && b.getShortLabel() == null)
            {
               return true;
            }
            if (a.getShortLabel() != null && b.getShortLabel() != null
                  && a.getShortLabel().equals(b.getShortLabel()))
            {
               return true;
            }
         }
      }
      // Type and aliases never take part in matching.
      return false;
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Object#equals(java.lang.Object)
    */
   @Override
   public boolean equals(Object other)
   {
      // Any Labeled may be equal to this, not only a ProductDescriptor. Only the label and the
      // short label decide.
      if (!(other instanceof Labeled))
      {
         return false;
      }

      return matches(this, (Labeled) other);
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Object#hashCode()
    */
   @Override
   public int hashCode()
   {
      return Objects.hash(this.name, this.shortName);
   }
}
