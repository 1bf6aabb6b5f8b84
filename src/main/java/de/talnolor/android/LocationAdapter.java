/*
 * Backs a list view of location search results. A ResultList holds optional fixed entries (current
 * position, nearby, map, POI, NFC, QR, calendar) followed by the search results, and each row is
 * drawn as a LocationView whose title has the filter's matching word prefixes in bold.
 * setLocations rebuilds the list and adds the fixed entries only while no filter text is set, so
 * setFilter has to be called before setLocations to take effect there. An error message, or a list
 * that is set but empty, replaces all rows with a single error row. Journey updates are posted to
 * the main thread before the rows are redrawn.
 */
package de.talnolor.android;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.input.nfc.NfcTagListener;
import de.talnolor.input.qr.QrInputFactory;
import de.talnolor.input.source.ExtendedSourceFactory;
import de.talnolor.search.ResultList;
import de.talnolor.search.ResultSource;
import de.talnolor.search.SearchResult;
import de.talnolor.ui.view.LocationView;
import de.talnolor.ui.viewmodel.PermissionAwareLocationViewModel;
import de.talnolor.utils.ContextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocationAdapter extends BaseAdapter {
   private final Context context;
   /**
    * Flags copied from the builder that decide which fixed entries addSpecialItems offers. Some of
    * them also need an AppConfig2 switch.
    */
   private final boolean showCurrentPosition;
   private final boolean showNearby;
   private final boolean showNearbyJourney;
   private final boolean showMap;
   private final boolean showPoi;
   private final boolean showCalendar;
   /**
    * Null until setLocations is first called. While null, getCount returns 0 and no row is drawn.
    */
   private ResultList locations;
   /**
    * While non-null, this message is the only row shown, taking priority over any locations.
    */
   private String errorMessage;
   /**
    * Matches runs of word characters. Because of the star it also matches empty strings between
    * words, which highlightMatches skips.
    */
   private Pattern wordPattern = Pattern.compile("(\\w*)");
   /**
    * Current search text. When it is non-empty, setLocations leaves out the fixed entries and
    * highlightMatches bolds the matching prefixes.
    */
   private String filter;
   /**
    * Package-private so that JourneyUpdateRunnable can set it on the main thread. It is passed to
    * each row's view model as the alternative.
    */
   GeoPoint journey;

   LocationAdapter(LocationAdapterBuilder builder) {
      this.context = builder.context;
      this.showCurrentPosition = builder.showCurrentPosition;
      this.showNearby = builder.showNearby;
      this.showNearbyJourney = builder.showNearbyJourney;
      this.showMap = builder.showMap;
      this.showPoi = builder.showPoi;
      this.showCalendar = builder.showCalendar;
   }

   public void setLocations(@Nullable ResultList results) {
      // A fresh list is built on every call instead of editing the old one, so entries from an
      // earlier call never remain.
      this.locations = new ResultList(this.context);
      // With a null or empty filter the fixed entries come first and the results follow. With a
      // filter such as "ber", only the results are listed.
      if(this.filter == null || this.filter.isEmpty()) {
         this.addSpecialItems();
      }

      this.locations.addAll(results);
      // Refreshes the list view after it has been rebuilt.
      this.notifyDataSetChanged();
   }

   public void setErrorMessage(@Nullable String errorMessage) {
      this.errorMessage = errorMessage;
      this.notifyDataSetChanged();
   }

   // Fixed entries offered above the search results
   private void addSpecialItems() {
      if(this.showCurrentPosition) {
         Location2 location = new Location2(this.context.getString(R.string.haf_current_position));
         location.setType(98);
         this.locations.addFromLocation(location, ResultSource.FIXED);
      }

      // The nearby entry is shown unless its config switch is turned off (default true). The map,
      // POI and calendar entries need their switches turned on, since those default to false.
      if(this.showNearby && AppConfig2.getInstance3().getBoolean("SLV_NEARBY_IN_LIST", true)) {
         Location2 location = new Location2(this.context.getString(R.string.haf_locationadapter_nearby_location));
         location.setType(96);
         this.locations.addFromLocation(location, ResultSource.FIXED);
      }

      if(this.showNearbyJourney) {
         Location2 location = new Location2(this.context.getString(R.string.haf_locationadapter_nearby_journey));
         location.setType(97);
         this.locations.addFromLocation(location, ResultSource.FIXED);
      }

      // The map entry is also left out while ContextUtils.trackingFlag is set.
      if(this.showMap && AppConfig2.getInstance3().getBoolean("LOCATION_SEARCH_SELECT_FROM_MAP", false) && !ContextUtils.trackingFlag) {
         Location2 location = new Location2(this.context.getString(R.string.haf_location_search_map));
         location.setType(105);
         this.locations.addFromLocation(location, ResultSource.FIXED);
      }

      if(this.showPoi && AppConfig2.getInstance3().getBoolean("LOCATION_SEARCH_POI_NEARBY", false)) {
         Location2 location = new Location2(this.context.getString(R.string.haf_location_poi_nearby));
         location.setType(95);
         this.locations.addFromLocation(location, ResultSource.FIXED);
      }

      // The NFC and QR entries depend only on device support, not on any builder flag. They are
      // added through mergeResult with an explicit icon instead of through addFromLocation.
      if(NfcTagListener.isNfcEnabled(this.context)) {
         Location2 location = new Location2(this.context.getString(R.string.haf_locationadapter_nfc));
         location.setType(103);
         Drawable icon = ContextCompat.getDrawable(this.context, R.drawable.haf_ic_nfc);
         SearchResult result = new SearchResult(location.getName(), null, icon, location, ResultSource.FIXED, -1);
         this.locations.mergeResult(result);
      }

      // A QR input is created here only to ask whether scanning is supported. The object is not
      // kept.
      if(QrInputFactory.create(this.context, null, ExtendedSourceFactory.create(this.context, null, 0)).isSupported()) {
         Location2 location = new Location2(this.context.getString(R.string.haf_locationadapter_qr));
         location.setType(104);
         Drawable icon = ContextCompat.getDrawable(this.context, R.drawable.haf_ic_qrcode);
         SearchResult result = new SearchResult(location.getName(), null, icon, location, ResultSource.FIXED, -1);
         this.locations.mergeResult(result);
      }

      if(this.showCalendar && AppConfig2.getInstance3().getBoolean("LOCATION_SEARCH_CALENDAR_INPUT", false)) {
         Location2 location = new Location2(this.context.getString(R.string.haf_locationadapter_calendar_location));
         location.setType(106);
         Drawable icon = ContextCompat.getDrawable(this.context, R.drawable.haf_ic_date);
         SearchResult result = new SearchResult(location.getName(), null, icon, location, ResultSource.FIXED, -1);
         this.locations.mergeResult(result);
      }

   }

   /**
    * Does not refresh the list. The new filter affects the fixed entries at the next setLocations
    * and the highlighting at the next getView.
    */
   public void setFilter(String filter) {
      this.filter = filter;
   }

   @Override
   public int getCount() {
      // An error message gives exactly one row. A list that is set but empty also gives one row,
      // which carries the empty message: 0 locations gives a count of 1, while a null list gives
      // 0.
      if(this.errorMessage != null) {
         return 1;
      } else if(this.locations == null) {
         return 0;
      } else {
         return this.locations.isEmpty()?1:this.locations.size();
      }
   }

   @Override
   public Object getItem(int position) {
      // Returns null for any position past the end of the list, including the single placeholder
      // row at position 0 when the list is empty.
      return this.locations != null && position < this.locations.size()?this.locations.get(position):null;
   }

   public Location2 getStation(int position) {
      SearchResult item = (SearchResult)this.getItem(position);
      // Null when getItem has no entry at this position.
      return item != null?item.location:null;
   }

   public boolean isFixedItem(int position) {
      SearchResult item = (SearchResult)this.getItem(position);
      // Reports the entry's fromHistory flag, and false when the position has no entry.
      return item != null && item.fromHistory;
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // The error and empty states inflate a new error view on every call, matching the single row
      // that getCount reports.
      if(this.errorMessage != null) {
         return this.createErrorView(parent, false);
      } else if(this.locations != null && this.locations.isEmpty()) {
         return this.createErrorView(parent, true);
      } else {
         LocationView view;
         // A recycled view is reused only if it is a LocationView without the "errorview" tag that
         // createErrorView sets.
         if(convertView instanceof LocationView && !"errorview".equals(convertView.getTag())) {
            view = (LocationView)convertView;
         } else {
            view = new LocationView(this.context);
         }

         SearchResult item = (SearchResult)this.getItem(position);
         PermissionAwareLocationViewModel viewModel;
         // A reused view keeps its view model, which is rebound below to the new item. Only new
         // views get a fresh model.
         if(view.getViewModel() != null) {
            viewModel = (PermissionAwareLocationViewModel)view.getViewModel();
         } else {
            viewModel = new PermissionAwareLocationViewModel(this.context, item.location);
         }

         viewModel.setTitle(this.highlightMatches(item.title));
         viewModel.setAlternative(this.journey);
         viewModel.bindLocation(item.location);
         viewModel.setForceVisible(item.fromHistory);
         viewModel.setIcon(item.icon);
         viewModel.setSubtitle(this.getItemText(item));
         boolean darkDivider;
         // A history entry followed directly by a non-history entry gets the dark divider, marking
         // where the history block ends. The size check keeps position + 1 inside the list: with 5
         // entries, position 4 never looks ahead.
         if(item.fromHistory && position < this.locations.size() - 1 && !this.locations.get(position + 1).fromHistory) {
            darkDivider = true;
         } else {
            darkDivider = false;
         }

         viewModel.setDividerColor(darkDivider?R.color.haf_divider_dark:R.color.haf_divider);
         view.setViewModel(viewModel);
         return view;
      }
   }

   private String getItemText(SearchResult item) {
      return item.subtitle;
   }

   private View createErrorView(ViewGroup parent, boolean empty) {
      // Inflates a new error row every time. The empty flag selects the localized empty text
      // instead of errorMessage.
      View view = LayoutInflater.from(this.context).inflate(R.layout.haf_view_locationsearch_error, parent, false);
      TextView messageView = (TextView)view.findViewById(R.id.text_error_message);
      CharSequence message;
      if(empty) {
         message = this.context.getText(R.string.haf_locationadapter_empty);
      } else {
         message = this.errorMessage;
      }

      messageView.setText(message);
      // This tag stops getView from reusing the row as a LocationView.
      view.setTag("errorview");
      return view;
   }

   public void setJourney(GeoPoint journey) {
      // Instead of setting the journey directly, this hands the update to
      // ContextUtils.runOnMainThread, so the field write and the redraw both happen in
      // JourneyUpdateRunnable.
      ContextUtils.runOnMainThread(new JourneyUpdateRunnable(this, journey));
   }

   // Marks in bold the word prefixes that match the words of the filter
   private CharSequence highlightMatches(String text) {
      String filter = this.filter;
      // Null text, a null filter or a filter of only whitespace returns the text unchanged,
      // without spans.
      if(text != null && filter != null && filter.trim().length() != 0) {
         SpannableString highlighted = new SpannableString(text);
         String lowerText = text.toLowerCase();
         // Both sides are lowercased so that matching ignores case. The filter is split on
         // non-word characters, so "main st" gives the words "main" and "st".
         String[] filterWords = filter.toLowerCase().split("\\W");
         Matcher matcher = this.wordPattern.matcher(lowerText);

         while(matcher.find()) {
            // Skips the empty matches that the pattern finds between words.
            if(matcher.group().trim().length() > 0) {
               for(String filterWord : filterWords) {
                  // Example: the text "Berlin Hbf" with the filter "ber h" bolds "Ber" at 0 to 3,
                  // because "berlin" starts with "ber", and "H" at 7 to 8, because "hbf" starts
                  // with "h".
                  if(matcher.group().startsWith(filterWord)) {
                     int start = matcher.start(0);
                     int end = start + filterWord.length();
                     highlighted.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
                  }
               }
            }
         }

         return highlighted;
      } else {
         return text;
      }
   }
}
