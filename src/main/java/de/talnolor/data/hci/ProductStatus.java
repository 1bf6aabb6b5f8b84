/*
 * Presents a product status record through the AreaBounds interface. The four bounds carry counts
 * from the status and a percentage derived from two of them, and the two corner places wrap icons
 * looked up in the common icon list. A null status makes every count -1 and both icons null.
 */
package de.talnolor.data.hci;

import de.talnolor.data.AreaBounds;
import de.talnolor.data.StopPoint;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIIcon;
import de.talnolor.hci.model.HCIProductStatus;

public class ProductStatus implements AreaBounds
{
   private HCIProductStatus status;
   private HCIIcon rtIcon;
   private HCIIcon himIcon;

   ProductStatus(HCIProductStatus status, HCICommon common)
   {
      this.status = status;
      // Each icon is found by index with getOrNull in the common list; no lookup happens without a
      // status.
      this.rtIcon = status != null ? HciMessageConverter.getOrNull(common.getIcoL(), status.getHimIcoX()) : null;
      this.himIcon = status != null ? HciMessageConverter.getOrNull(common.getIcoL(), status.getRtIcoX()) : null;
   }

   @Override
   public int getLeft()
   {
      return status != null ? status.getCnt().intValue() : -1;
   }

   @Override
   public int getTop()
   {
      return status != null ? status.getOnt().intValue() : -1;
   }

   @Override
   public int getRight()
   {
      // The ratio is skipped when no status is present. Example: top 30 and left 120 give 25,
      // truncated toward zero. Through the float cast, a left of 0 yields Integer.MAX_VALUE, or 0
      // when top is also 0.
      if (getLeft() != -1 && getTop() != -1)
      {
         // ratio of the two counts in percent
         return (int) ((float) getTop() / getLeft() * 100f);
      }
      else
      {
         return -1;
      }
   }

   @Override
   public int getBottom()
   {
      return status != null ? status.getCncl().intValue() : -1;
   }

   @Override
   public StopPoint getUpperLeftPlace()
   {
      // The wrapped icon may be null when there is no status.
      return new IconImage(rtIcon);
   }

   @Override
   public String getUpperLeftName()
   {
      return rtIcon != null ? rtIcon.getTxt() : null;
   }

   @Override
   public StopPoint getLowerRightPlace()
   {
      return new IconImage(himIcon);
   }

   @Override
   public String getLowerRightName()
   {
      return himIcon != null ? himIcon.getTxt() : null;
   }
}
