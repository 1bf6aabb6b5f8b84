package de.talnolor.data.impl;

import de.talnolor.data.TalnolorDataTypes.MessageGroup;
import de.talnolor.data.Journey;
import de.talnolor.data.Location2;
import de.talnolor.data.Product;

import java.util.ArrayList;
import java.util.List;
import de.talnolor.data.TalnolorDataTypes;

/**
 * Generic builder of {@link Journey} items based on {@link HimMessage}.
 */
public class HimMessageBuilder
{
   /**
    * One builder yields one message. Once build has run, every with* and addTag call throws
    * IllegalStateException.
    */
   private HimMessage msg;
   
   private boolean built;
   
   /**
    * Creates a new ready to use builder instance. Note that this product
    * is to be built only once.
    */
   public HimMessageBuilder()
   {
      this.msg = new HimMessage();
   }
   
   /**
    * Builds the previously parameterized message. 
    *
    * @return configured instance.
    */
   public Journey build()
   {
      // Returns the same instance on every call. The flag is set first, so the returned message
      // can no longer be changed through this builder.
      this.built = true;
      return this.msg;
   }
   
   /**
    * Associates a message title with the built object.
    *
    * @param title to be set.
    * @return builder instance.
    */
   public HimMessageBuilder withTitle(String title)
   {
      if (this.built)
      {
         throw new IllegalStateException("instance already built");
      }
      
      this.msg.title = title;
      return this;
   }
   
   /**
    * Associates a headline with the built object.
    *
    * @param headline to be set.
    * @return builder instance.
    */
   public HimMessageBuilder withHeadline(String headline)
   {
      if (this.built)
      {
         throw new IllegalStateException("instance already built");
      }
      
      this.msg.headline = headline;
      return this;
   }

   public HimMessageBuilder withDetails(String details)
   {
      if (this.built)
      {
         throw new IllegalStateException("instance already built");
      }

      this.msg.details = details;
      return this;
   }

   /**
    * Assigns a source name to the built object.
    * 
    * @param operator of built object
    * @return builder instance.
    */
   public HimMessageBuilder withSource(String operator)
   {
      if (this.built)
      {
         throw new IllegalStateException("instance already built");
      }
      
      // Stored as source, which HimMessage returns from getLabel.
      this.msg.source = operator;
      return this;
   }
   
   /**
    * Attaches a summary description.
    *
    * @param summary to be attached.
    * @return builder instance.
    */
   public HimMessageBuilder withSummary(String summary)
   {
      if (this.built)
      {
         throw new IllegalStateException("instance already built");
      }
      
      this.msg.summary = summary;
      return this;
   }
   
   /**
    * Associates a message code.
    *
    * @return builder instance.
    */
   public HimMessageBuilder withCode(String type)
   {
      if (this.built)
      {
         throw new IllegalStateException("instance already built");
      }
      
      this.msg.code = type;
      return this;
   }
   
   public HimMessageBuilder withPriority(int priority)
   {
      if (this.built)
      {
         throw new IllegalStateException("instance already built");
      }
      
      // If this is never called, the priority stays -1.
      this.msg.priority = priority;
      return this;
   }

   /**
    * Associates visualization attribute data. A non-zero value without alpha
    * bits is made fully opaque.
    * 
    * @param flags associated with rendering
    * @return builder instance.
    */
   public HimMessageBuilder withFlags(int flags)
   {
      if (this.built)
      {
         throw new IllegalStateException("instance already built");
      }

	  // Adds full alpha only when the value is non-zero and its top byte is empty. For example,
	  // 0x00FF0000 becomes 0xFFFF0000, while 0 stays 0 and a value that already has alpha bits is
	  // kept.
	  if (flags != 0 && (flags & 0xff000000) == 0) {
		  flags |= 0xff000000;
	  }
	  
      this.msg.flags = flags;
      return this;
   }

   public HimMessageBuilder withImportant(boolean flag)
   {
      if (this.built)
      {
         throw new IllegalStateException("instance already built");
      }

      this.msg.important = flag;
      return this;
   }

   public HimMessageBuilder withFromTo(Location2 from, Location2 to)
   {
      if (this.built)
      {
         throw new IllegalStateException("instance already built");
      }

      this.msg.fromPoint = from;
      this.msg.toPoint = to;
      return this;
   }

   public HimMessageBuilder withStartEnd(int start, int end)
   {
      if (this.built)
      {
         throw new IllegalStateException("instance already built");
      }

      this.msg.startIndex = start;
      this.msg.endIndex = end;
      return this;
   }

   public HimMessageBuilder withLocation(Product location)
   {
      if (this.built)
      {
         throw new IllegalStateException("instance already built");
      }

      this.msg.location = location;
      return this;
   }

   public HimMessageBuilder withUrls(List<String> names, List<String> targets)
   {
      if (this.built)
      {
         throw new IllegalStateException("instance already built");
      }

      // Names and targets must both be null or both be non-null with equal size, because getNameAt
      // and getCategoryAt read them by the same index.
      if( names != null && targets == null || names == null && targets != null
          || names != null && targets != null && names.size() != targets.size() )
      {
         throw new IllegalArgumentException("url arrays do not fit in size");
      }

      // Both lists are copied, so later changes by the caller do not show. Null input gives empty
      // lists, so getChangeCount returns 0.
      if( names != null ) {
         this.msg.urls = new ArrayList<String>(names);
      }
      else {
         this.msg.urls = new ArrayList<String>();
      }

      if( targets != null ) {
         this.msg.urlTargets = new ArrayList<String>(targets);
      }
      else {
         this.msg.urlTargets = new ArrayList<String>();
      }

      return this;
   }
   
   /**
    * @param newGroup the group to set, ignored if null
    */
   public HimMessageBuilder withGroup(MessageGroup newGroup)
   {
      if (this.built)
      {
         throw new IllegalStateException("instance already built");
      }

      // Null keeps the current group, which is DEFAULT until set.
      if(newGroup != null)
      {
         this.msg.group = newGroup;
      }
      return this;
   }

   /**
    * Associates a tag with the message.
    * 
    * @param tag
    *            to associate
    * @return Builder
    */
   public HimMessageBuilder addTag(String tag)
   {
      if (this.built)
      {
         throw new IllegalStateException("instance already built");
      }

      // Tags form a set, so adding the same tag twice has no effect.
      this.msg.tags.add(tag);
      return this;
   }

   /**
    * Set the display duration of the message.
    * 
    * @param duration
    *           display duration
    * @return Builder
    */
   public HimMessageBuilder withDisplayDuration(int duration)
   {
      if (this.built)
      {
         throw new IllegalStateException("instance already built");
      }
      // Returned by HimMessage.getIndex. It defaults to 0.
      this.msg.displayDuration = duration;
      return this;
   }
}
