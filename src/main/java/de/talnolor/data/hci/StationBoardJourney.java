/*
 * Wraps one journey from a station-board service result as a connection-list entry, for either the
 * departure board or the arrival board. Construction casts a result frame to the station-board
 * type and hands the chosen journey and its common data to the superclass. It also builds a
 * JourneyStopInfo for the same side, which getSection returns. The other getters read the journey
 * data and common tables that the superclass keeps.
 */
package de.talnolor.data.hci;

import android.support.annotation.NonNull;

import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Labeled;
import de.talnolor.data.ValueList;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Leg;
import de.talnolor.data.ConnectionListEntry;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.impl.AnnotatedList;
import de.talnolor.data.impl.ProductDescriptor;
import de.talnolor.data.GeoPoint;
import de.talnolor.net.AsyncTaskFactory;
import de.talnolor.hci.model.HCIJourneyRemark;
import de.talnolor.hci.model.HCIRemark;
import de.talnolor.hci.model.HCIRemarkType;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceResult_StationBoard;

public class StationBoardJourney extends Journey implements ConnectionListEntry
{
   private boolean departure;
   private Leg platformInfo;

   StationBoardJourney(HCIResult result, int frame, int jny, boolean departure)
   {
      // The frame's result must be a station-board result, or the cast throws ClassCastException;
      // frame indexes the frame list and jny the journey list.
      this((HCIServiceResult_StationBoard) result.getSvcResL().get(frame).getRes(), jny, departure);
   }

   private StationBoardJourney(@NonNull HCIServiceResult_StationBoard sb, int jny, boolean departure)
   {
      super(sb.getJnyL().get(jny), sb.getCommon());
      this.departure = departure;

      // Built once here, after the superclass has set common and journeyData. It throws
      // AssertionError if the journey has no board stop.
      platformInfo = new JourneyStopInfo(common, journeyData, departure);
   }

   @Override
   public TalnolorDataTypes.ProblemState getProblemState()
   {
      // The board stop counts as cancelled when the side shown by this board is not in realtime or
      // is cancelled. This check runs before the journey-wide cancel flag.
      if (departure ? (!journeyData.getStbStop().getDInR() || journeyData.getStbStop().getDCncl()) : (!journeyData.getStbStop().getAOutR() || journeyData.getStbStop().getACncl()))
      {
         return TalnolorDataTypes.ProblemState.CANCEL;
      }

      // Reached only when the board-side check passes.
      if (journeyData.getIsCncl())
      {
         return TalnolorDataTypes.ProblemState.CANCEL;
      }
      else
      {
         return TalnolorDataTypes.ProblemState.INTIME;
      }
   }

   @Override
   public String getStartName()
   {
      // The direction text is the origin on an arrival board and the destination on a departure
      // board, so only one of getStartName and getEndName is non-null.
      return departure ? null : journeyData.getDirTxt();
   }

   @Override
   public String getEndName()
   {
      return departure ? journeyData.getDirTxt() : null;
   }

   @Override
   public void load2(AsyncTaskFactory taskFactory, ChangeCallback callback)
   {
      // Loading runs as a connection task created by the factory, with this entry and the given
      // callback.
      taskFactory.createConnectionTask(false, this, callback).execute();
   }

   @Override
   public ValueList<Labeled> getStops()
   {
      AnnotatedList<Labeled> stops = new AnnotatedList<>();
      for (HCIJourneyRemark remark : journeyData.getRemL())
      {
         // Each journey remark indexes the common remark list; only type A remarks become product
         // descriptors.
         HCIRemark rem = HciMessageConverter.getNonNull(common.getRemL(), remark.getRemX());
         if (rem.getType() == HCIRemarkType.A)
         {
            stops.addValue(new ProductDescriptor(rem.getCode(), rem.getTxtN(), rem.getPrio().intValue()));
         }
      }
      return stops;
   }

   @Override
   public Leg getSection()
   {
      return platformInfo;
   }

   @Override
   public TalnolorDateTime getTime()
   {
      return HciMessageConverter.parseDate(journeyData.getDate());
   }

   @Override
   public GeoPoint getPosition()
   {
      // GeoPoint receives the y coordinate first, then x; a missing position yields null.
      return journeyData.getPos() == null ? null : new GeoPoint(journeyData.getPos().getY().intValue(), journeyData.getPos().getX().intValue());
   }
}
