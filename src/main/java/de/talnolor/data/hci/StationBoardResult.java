/*
 * Turns a station-board service result into both a connection list and a section list. Only the
 * first frame of the result is read. Its global messages are collected once in the constructor,
 * while entries are built anew from that frame on each getEntry call. isComplete also serves as
 * the departure flag passed to each entry.
 */
package de.talnolor.data.hci;

import de.talnolor.data.Connection;
import de.talnolor.data.Journey;
import de.talnolor.data.JourneyCollection;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.SectionList;
import de.talnolor.data.ConnectionList;
import de.talnolor.data.ConnectionListEntry;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceResult_StationBoard;
import de.talnolor.hci.model.HCIStationBoardType;

import java.util.ArrayList;
import java.util.List;

public class StationBoardResult implements SectionList, ConnectionList
{
   private StationBoardRequest request;
   private HCIResult result;
   private Connection context;
   private HCIServiceResult_StationBoard stationBoard;
   private List<Journey> messages;

   public StationBoardResult(StationBoardRequest request, HCIResult result)
   {
      this(request, null, result);
   }

   private StationBoardResult(StationBoardRequest request, Connection context, HCIResult result)
   {
      this.request = request;
      this.result = result;
      this.context = context;
      // Frame 0 is taken as the station board; a null result there leaves the list with no entries
      // and no messages.
      stationBoard = (HCIServiceResult_StationBoard) result.getSvcResL().get(0).getRes();

      messages = new ArrayList<>();

      if (stationBoard != null)
      {
         // Global messages are converted with the flag true and no label, unlike the per-stop
         // messages.
         HciMessageConverter.addMessages(messages, stationBoard.getGlobMsgL(), stationBoard.getCommon(), true, null);
      }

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

   @Override
   public StationBoardRequest getRequest()
   {
      return request;
   }

   @Override
   public boolean isComplete()
   {
      // A departure board gives true and an arrival board false; without a board, the request's
      // checked flag decides.
      return stationBoard != null ? stationBoard.getType() == HCIStationBoardType.DEP : request.isChecked();
   }

   @Override
   public int getEntryCount()
   {
      return stationBoard != null ? stationBoard.getJnyL().size() : 0;
   }

   @Override
   public ConnectionListEntry getEntry(int i)
   {
      // Each call creates a new entry and no cache is kept, so repeated calls return distinct
      // objects.
      return new StationBoardJourney(result, 0, i, isComplete());
   }

   @Override
   public List<? extends JourneyCollection> getSections()
   {
      List<JourneyCollection> list = new ArrayList<>();
      for (int i = 0; i < getEntryCount(); i++)
      {
         // Collects each entry's stop info; with no board the count is 0 and the list stays empty.
         list.add(getEntry(i).getSection());
      }
      return list;
   }

   @Override
   public RequestErrorInfo getRequestParams()
   {
      // Errors are read from frame 0 only, the same frame that holds the board.
      return HciMessageConverter.convertResult(result, result.getSvcResL().get(0).getErr());
   }

   @Override
   public boolean isSearching()
   {
      return false;
   }


   @Override
   public TalnolorDateTime getStartTime()
   {
      return null;
   }

}
