/*
 * Adapts one journey's board stop (the journey's stbStop) to the Leg interface, showing only the
 * arrival side or only the departure side, as chosen by the departure flag. The constructor
 * resolves the stop's location and gathers all messages once. The getters then read straight from
 * the stop and the journey, and return -1, null or 0 for the side not shown. Messages are exposed
 * by index through size2 and get2.
 */
package de.talnolor.data.hci;

import de.talnolor.data.Labeled;
import de.talnolor.data.Journey;
import de.talnolor.data.ValueList;
import de.talnolor.data.Location2;
import de.talnolor.data.Leg;
import de.talnolor.data.impl.AnnotatedList;
import de.talnolor.data.impl.ProductDescriptor;
import de.talnolor.hci.converter.HciLocationConverter;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIJourney;
import de.talnolor.hci.model.HCIJourneyHimMsg;
import de.talnolor.hci.model.HCIJourneyStop;
import de.talnolor.hci.model.HCIRemark;
import de.talnolor.hci.model.HCIRemarkType;

import java.util.ArrayList;
import java.util.List;

public class JourneyStopInfo implements Leg
{
   private HCIJourney journey;
   private HCICommon common;
   /**
    * True shows the departure side and false the arrival side; every side-specific getter tests
    * this first.
    */
   private boolean departure;
   private HCIJourneyStop stop;

   private Location2 location;
   private List<Journey> messages;

   JourneyStopInfo(HCICommon common, HCIJourney journey, boolean departure)
   {
      this.journey = journey;
      this.common = common;
      this.departure = departure;
      // A missing board stop fails here, so later getters can read stop without a null check.
      this.stop = journey.getStbStop();
      if (stop == null)
      {
         throw new AssertionError("stbStop == null");
      }
      this.location = new HciLocationConverter().convertLocation(HciMessageConverter.getNonNull(common.getLocL(), stop.getLocX()), common);
      this.messages = new ArrayList<>();

      // Messages are appended in a fixed order that get2 indexes into: first those of the stop's
      // location, labeled with the location name; then one per HIM reference of the journey; then
      // the journey's own messages. The last two are labeled with the product name.
      HciMessageConverter.addMessages(messages, HciMessageConverter.getNonNull(common.getLocL(), stop.getLocX()).getMsgL(), common, false, location.getName());

      for (HCIJourneyHimMsg msg : journey.getHimL())
      {
         // Each HIM reference holds an index into the common HIM list.
         messages.add(HciMessageConverter.convertHimMessage(common.getHimL().get(msg.getHimX()), common, false, null, HciMessageConverter.getNonNull(common.getProdL(), journey.getProdX()).getName()));
      }

      HciMessageConverter.addMessages(messages, journey.getMsgL(), common, false, HciMessageConverter.getNonNull(common.getProdL(), journey.getProdX()).getName());

   }

   @Override
   public Location2 getLocation()
   {
      return location;
   }

   @Override
   public String getDeparturePlatform()
   {
      if (departure)
      {
         // A realtime platform wins over a scheduled one: realtime "4" and scheduled "3" give "4".
         // Without a realtime value, the scheduled one is returned, and it may be null.
         return stop.getDPlatfR() != null ? stop.getDPlatfR() : stop.getDPlatfS();
      }
      else
      {
         return null;
      }
   }

   @Override
   public String getArrivalPlatform()
   {
      if (!departure)
      {
         return stop.getAPlatfR() != null ? stop.getAPlatfR() : stop.getAPlatfS();
      }
      else
      {
         return null;
      }
   }

   @Override
   public boolean isArrivalPlatformChanged()
   {
      // True only on the arrival side, and only when both platforms are present and differ; a
      // missing realtime platform counts as unchanged.
      return !departure && stop.getAPlatfR() != null && stop.getAPlatfS() != null && !stop.getAPlatfR().equals(stop.getAPlatfS());
   }

   @Override
   public boolean isDeparturePlatformChanged()
   {
      // Same rule as isArrivalPlatformChanged, applied to the departure platforms.
      return departure && stop.getDPlatfR() != null && stop.getDPlatfS() != null && !stop.getDPlatfR().equals(stop.getDPlatfS());
   }

   @Override
   public int getArrivalTime()
   {
      // -1 stands both for the departure side and for a missing scheduled time; otherwise
      // parseTime converts the string.
      if (!departure && stop.getATimeS() != null)
      {
         return HciMessageConverter.parseTime(stop.getATimeS());
      }
      else
      {
         return -1;
      }
   }

   @Override
   public int getDepartureTime()
   {
      if (departure && stop.getDTimeS() != null)
      {
         return HciMessageConverter.parseTime(stop.getDTimeS());
      }
      else
      {
         return -1;
      }
   }

   @Override
   public int getRealtimeArrival()
   {
      // Same scheme for realtime values: -1 on the other side or when no realtime time is present.
      if (!departure && stop.getATimeR() != null)
      {
         return HciMessageConverter.parseTime(stop.getATimeR());
      }
      else
      {
         return -1;
      }
   }

   @Override
   public int getRealtimeDeparture()
   {
      if (departure && stop.getDTimeR() != null)
      {
         return HciMessageConverter.parseTime(stop.getDTimeR());
      }
      else
      {
         return -1;
      }
   }

   @Override
   public boolean isReachable()
   {
      // Both isReachable and isRequested report the journey's approxDelay flag.
      return journey.getApproxDelay();
   }

   @Override
   public boolean isRequested()
   {
      return journey.getApproxDelay();
   }

   @Override
   public ValueList<Labeled> getStops()
   {
      AnnotatedList<Labeled> list = new AnnotatedList<>();
      // Walks the remark references of the stop's location, each an index into the common remark
      // list. Only type A remarks are kept, as product descriptors with code, text and priority.
      for (Integer xRemNo : HciMessageConverter.getNonNull(common.getLocL(), stop.getLocX()).getRRefL())
      {
         HCIRemark remark = common.getRemL().get(xRemNo);
         if (remark.getType() == HCIRemarkType.A)
         {
            list.addValue(new ProductDescriptor(remark.getCode(), remark.getTxtN(), remark.getPrio().intValue()));
         }
      }
      return list;
   }

   @Override
   public boolean isRealtime()
   {
      // False on the arrival side; on the departure side, true when the departure is not flagged
      // in realtime or is cancelled.
      return departure && (!stop.getDInR() || stop.getDCncl());
   }

   @Override
   public boolean hasWarning()
   {
      // Mirrors isRealtime for the arrival side, using the AOutR and ACncl flags.
      return !departure && (!stop.getAOutR() || stop.getACncl());
   }

   @Override
   public boolean isAdditionalStop()
   {
      return stop.getIsAdd();
   }

   @Override
   public int getDepartureTimezoneOffset()
   {
      // Offsets default to 0 on the other side or when the stop carries none.
      return departure && stop.getDTZOffset() != null ? stop.getDTZOffset() : 0;
   }

   @Override
   public int getArrivalTimezoneOffset()
   {
      return !departure && stop.getATZOffset() != null ? stop.getATZOffset() : 0;
   }

   @Override
   public int getArrivalTimeColor()
   {
      // Reads the board stop again from the journey; a missing one gives color 0, otherwise the
      // icon index is resolved through getIconColor.
      return journey.getStbStop() != null ? HciMessageConverter.getIconColor(common, journey.getStbStop().getAIconRX()) : 0;
   }

   @Override
   public int getDepartureTimeColor()
   {
      // Same lookup as getArrivalTimeColor, but for the realtime departure icon.
      return journey.getStbStop() != null ? HciMessageConverter.getIconColor(common, journey.getStbStop().getDIconRX()) : 0;
   }

   @Override
   public int size2()
   {
      return messages.size();
   }

   @Override
   public Journey get2(int i)
   {
      return messages.get(i);
   }
}
