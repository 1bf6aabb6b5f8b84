/*
 * Reads subscription data out of a service result through the JsonConfig interface, keyed by
 * subscription id. getStringList takes the ids from the first subscription-search frame. The other
 * getters scan every subscription-details frame, match one by the string form of its id, and read
 * its status or event history. Events are addressed by a single index that counts realtime events
 * first and HIM events after them, with rtCount supplying the split. No state is kept besides the
 * result.
 */
package de.talnolor.data.hci;

import de.talnolor.app.CodedException;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JsonConfig;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceResultFrame;
import de.talnolor.hci.model.HCIServiceResult_SubscrDetails;
import de.talnolor.hci.model.HCIServiceResult_SubscrSearch;
import de.talnolor.hci.model.HCISubscrEventHistory;
import de.talnolor.hci.model.HCISubscrResultCon;
import de.talnolor.hci.model.HCISubscrResultIntvl;
import de.talnolor.hci.model.HCISubscrResultJourney;
import de.talnolor.hci.model.HCISubscrResultRSS;
import de.talnolor.hci.model.HCISubscrResultStatistics;

import java.util.List;
import java.util.Vector;

public class SubscriptionResult implements JsonConfig
{
   /**
    * Every getter rescans the frame list of this result, so nothing is cached.
    */
   protected final HCIResult result;

   public SubscriptionResult(HCIResult result)
   {
      this.result = result;
   }

   @Override
   public Vector<String> getStringList() throws CodedException
   {
      List<HCIServiceResultFrame> resL = result.getSvcResL();
      for (int i = 0; i < resL.size(); i++)
      {
         // Only the first search frame is used, because the method returns inside the loop.
         if (resL.get(i).getRes() instanceof HCIServiceResult_SubscrSearch)
         {
            Vector<String> vector = new Vector<>();

            HCIServiceResult_SubscrSearch res = (HCIServiceResult_SubscrSearch) resL.get(i).getRes();
            if (res == null)
            {
               throw new AssertionError("res == null");
            }

            List<HCISubscrResultIntvl> intvlSubscrL = res.getIntvlSubscrL();
            // A null list is skipped through the loop condition. Ids are appended as strings in
            // the order interval, connection, journey, statistics, RSS, and duplicates are kept.
            for (int k = 0; intvlSubscrL != null && k < intvlSubscrL.size(); k++)
            {
               vector.add("" + intvlSubscrL.get(k).getSubscrId());
            }

            List<HCISubscrResultCon> conSubscrL = res.getConSubscrL();
            for (int k = 0; conSubscrL != null && k < conSubscrL.size(); k++)
            {
               vector.add("" + conSubscrL.get(k).getSubscrId());
            }

            List<HCISubscrResultJourney> jnySubscrL = res.getJnySubscrL();
            for (int k = 0; jnySubscrL != null && k < jnySubscrL.size(); k++)
            {
               vector.add("" + jnySubscrL.get(k).getSubscrId());
            }

            List<HCISubscrResultStatistics> statSubscrL = res.getStatSubscrL();
            for (int k = 0; statSubscrL != null && k < statSubscrL.size(); k++)
            {
               vector.add("" + statSubscrL.get(k).getSubscrId());
            }

            List<HCISubscrResultRSS> rssSubscrL = res.getRssSubscrL();
            for (int k = 0; rssSubscrL != null && k < rssSubscrL.size(); k++)
            {
               vector.add("" + rssSubscrL.get(k).getSubscrId());
            }

            return vector;
         }
      }
      // Reached when no frame holds a search result, including when the frame list is empty.
      throw new CodedException( -2, "SubscriptionSearch missing");
   }

   @Override
   public int getIntIfPresent(String id)
   {
      List<HCIServiceResultFrame> resL = result.getSvcResL();
      int sum = 0;

      for (int i = 0; i < resL.size(); i++)
      {
         if (resL.get(i).getRes() instanceof HCIServiceResult_SubscrDetails)
         {
            HCIServiceResult_SubscrDetails res = (HCIServiceResult_SubscrDetails) resL.get(i).getRes();
            if (res == null)
            {
               throw new AssertionError("res != null");
            }

            // Ids are compared as strings, so the parameter must match the concatenated form of
            // the id exactly.
            if (id.equals("" + res.getSubscrId()))
            {
               HCISubscrEventHistory eventHistory = res.getEventHistory();
               if (eventHistory != null && eventHistory.getHimEvents() != null)
               {
                  // Counts from every matching frame are added up, so the same id in two detail
                  // frames gives the sum of both. Example: 2 realtime and 3 HIM events give 5; no
                  // matching frame or no history gives 0.
                  sum += eventHistory.getHimEvents().size();
               }
               if (eventHistory != null && eventHistory.getRtEvents() != null)
               {
                  sum += eventHistory.getRtEvents().size();
               }
            }
         }
      }
      return sum;
   }

   /**
    * The number of realtime events, which take the indices before the HIM events; 0 without an
    * event history or realtime list.
    */
   private static int rtCount(HCISubscrEventHistory eventHistory)
   {
      return eventHistory != null && eventHistory.getRtEvents() != null ? eventHistory.getRtEvents().size() : 0;
   }

   @Override
   public String getStringValue(String id, int i)
   {
      List<HCIServiceResultFrame> resL = result.getSvcResL();

      for (int j = 0; j < resL.size(); j++)
      {
         if (resL.get(j).getRes() instanceof HCIServiceResult_SubscrDetails)
         {
            HCIServiceResult_SubscrDetails res = (HCIServiceResult_SubscrDetails) resL.get(j).getRes();
            if (res == null)
            {
               throw new AssertionError("res != null");
            }
            if (id.equals("" + res.getSubscrId()))
            {
               HCISubscrEventHistory eventHistory = res.getEventHistory();
               int rtCount = rtCount(eventHistory);
               // Example with 2 realtime and 3 HIM events: i = 1 reads realtime event 1, and i = 3
               // reads HIM event 3 - 2 = 1.
               if (eventHistory != null && i < rtCount)
               {
                  return eventHistory.getRtEvents().get(i).getMsg();
               }
               else if (eventHistory != null)
               {
                  // indices past the realtime events address the HIM events
                  String msg = eventHistory.getHimEvents().get(i - rtCount).getContent();
                  if (eventHistory.getHimEvents().get(i - rtCount).getTitle() != null)
                  {
                     // A titled HIM event is returned as HTML, with the title in bold followed by
                     // two line breaks and then the content.
                     return "<b>" + eventHistory.getHimEvents().get(i - rtCount).getTitle() + "</b><br><br>" + msg;
                  }
                  else
                  {
                     return msg;
                  }
               }
            }
         }
      }
      // Null when no matching frame has an event history.
      return null;
   }

   @Override
   public TalnolorDateTime getTimeValue(String id, int i)
   {
      List<HCIServiceResultFrame> resL = result.getSvcResL();

      for (int j = 0; j < resL.size(); j++)
      {
         if (resL.get(j).getRes() instanceof HCIServiceResult_SubscrDetails)
         {
            HCIServiceResult_SubscrDetails res = (HCIServiceResult_SubscrDetails) resL.get(j).getRes();
            if (res == null)
            {
               throw new AssertionError("res != null");
            }
            if (id.equals("" + res.getSubscrId()))
            {
               HCISubscrEventHistory eventHistory = res.getEventHistory();
               if (eventHistory != null)
               {
                  String received;
                  int rtCount = rtCount(eventHistory);
                  // Same split as in getStringValue: indices below rtCount read realtime events,
                  // and the rest read HIM events shifted down by rtCount.
                  if (i < rtCount)
                  {
                     received = eventHistory.getRtEvents().get(i).getReceived();
                  }
                  else
                  {
                     received = eventHistory.getHimEvents().get(i - rtCount).getReceived();
                  }

                  if (received != null)
                  {
                     // The received stamp is parsed as ISO text; a null stamp falls through, and
                     // the scan goes on with later frames.
                     return TalnolorDateTime.parseIso(received);
                  }
               }
            }
         }
      }
      return null;
   }

   @Override
   public TalnolorDateTime getTimeOrNull(String id, int i)
   {
      List<HCIServiceResultFrame> resL = result.getSvcResL();

      for (int j = 0; j < resL.size(); j++)
      {
         if (resL.get(j).getRes() instanceof HCIServiceResult_SubscrDetails)
         {
            HCIServiceResult_SubscrDetails res = (HCIServiceResult_SubscrDetails) resL.get(j).getRes();
            if (res == null)
            {
               throw new AssertionError("res != null");
            }
            if (id.equals("" + res.getSubscrId()))
            {
               HCISubscrEventHistory eventHistory = res.getEventHistory();
               if (eventHistory != null)
               {
                  String date;
                  int rtCount = rtCount(eventHistory);
                  if (i < rtCount)
                  {
                     // Unlike getTimeValue, this reads the event's date field and parses it with
                     // parseDate.
                     date = eventHistory.getRtEvents().get(i).getDate();
                  }
                  else
                  {
                     date = eventHistory.getHimEvents().get(i - rtCount).getDate();
                  }

                  if (date != null)
                  {
                     return HciMessageConverter.parseDate(date);
                  }
               }
            }
         }
      }
      return null;
   }

   @Override
   public String getStringIfPresent(String id)
   {
      List<HCIServiceResultFrame> resL = result.getSvcResL();
      for (int j = 0; j < resL.size(); j++)
      {
         if (resL.get(j).getRes() instanceof HCIServiceResult_SubscrDetails)
         {
            HCIServiceResult_SubscrDetails res = (HCIServiceResult_SubscrDetails) resL.get(j).getRes();
            if (res == null)
            {
               throw new AssertionError("res != null");
            }
            if (id.equals("" + res.getSubscrId()))
            {
               // Returns the status of the first frame with a matching id, in its string form.
               return res.getStatus().toString();
            }
         }
      }

      return null;
   }

   @Override
   public int getIntValue(String id)
   {
      // Returns -1 for every id.
      return -1;
   }
}
