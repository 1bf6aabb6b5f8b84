/*
 * Maps a layout resource id, or a layout tag string, to the generated binding class for that
 * layout. getLayoutId turns a root view's tag, such as "layout/haf_screen_app_info_0", into the
 * matching R.layout id. getDataBinder takes that id and the inflated root view, checks that the
 * view carries exactly the tag expected for that layout, and then constructs the binding. The
 * View[] overload handles only the two subscription layouts, whose binding constructors take an
 * array of root views; the single-view overload reaches those same constructors by wrapping its
 * view in a one-element array. No method here reads or writes instance state, and an unrecognised
 * id or tag yields null or 0 rather than an exception.
 */
package android.databinding;

import android.view.View;

import de.talnolor.android.databinding.HafEmergencyContactRowBinding;
import de.talnolor.android.databinding.HafKidsNavigateButtonFinishBinding;
import de.talnolor.android.databinding.HafKidsNavigatePageBinding;
import de.talnolor.android.databinding.HafKidsNavigatePageExpandedBinding;
import de.talnolor.android.databinding.HafKidsNavigatePageNotExpandedBinding;
import de.talnolor.android.databinding.HafKidsappAvatarBinding;
import de.talnolor.android.databinding.HafNavigateSwipeCardProductLineBinding;
import de.talnolor.android.databinding.HafScreenAppInfoBinding;
import de.talnolor.android.databinding.HafScreenGlobalMessagesBinding;
import de.talnolor.android.databinding.HafScreenMessagesBinding;
import de.talnolor.android.databinding.HafScreenNewsFeedBinding;
import de.talnolor.android.databinding.HafScreenNewsFeedListBinding;
import de.talnolor.android.databinding.HafScreenNewsItemBinding;
import de.talnolor.android.databinding.HafScreenPushCenterMainBinding;
import de.talnolor.android.databinding.HafScreenSubscriptionsBinding;
import de.talnolor.android.databinding.HafScreenTakemethereInitialsEditBinding;
import de.talnolor.android.databinding.HafScreenTakemethereItemEditBinding;
import de.talnolor.android.databinding.HafScreenTakemethereItemEditKidsappBinding;
import de.talnolor.android.databinding.HafScreenTakemethereItemEditOnboardingBinding;
import de.talnolor.android.databinding.HafViewAlternativeJourneyItemBinding;
import de.talnolor.android.databinding.HafViewConnectionSimpleBinding;
import de.talnolor.android.databinding.HafViewGetHelpContactBinding;
import de.talnolor.android.databinding.HafViewHomeModuleDashboardBinding;
import de.talnolor.android.databinding.HafViewHomeModuleRssItemBinding;
import de.talnolor.android.databinding.HafViewKidsappJourneyBinding;
import de.talnolor.android.databinding.HafViewKidsappStartTripBinding;
import de.talnolor.android.databinding.HafViewKidsappStopBinding;
import de.talnolor.android.databinding.HafViewKidsappTransferBinding;
import de.talnolor.android.databinding.HafViewNewsFeedBinding;
import de.talnolor.android.databinding.HafViewNewsItemSummaryBinding;
import de.talnolor.android.databinding.HafViewPushChannelEntryBinding;
import de.talnolor.android.databinding.HafViewPushMessageBinding;
import de.talnolor.android.databinding.HafViewRegionSettingsEntryBinding;
import de.talnolor.android.databinding.HafViewShowPermissionButtonBinding;
import de.talnolor.android.databinding.HafViewStationtableEntryContentBinding;
import de.talnolor.android.databinding.HafViewStationtableEntryGroupHeaderBinding;
import de.talnolor.android.databinding.HafViewStationtableEntryGroupedViewBinding;
import de.talnolor.android.databinding.HafViewStationtableEntrySignetBinding;
import de.talnolor.android.databinding.HafViewStationtableEntryUngroupedBinding;
import de.talnolor.android.databinding.HafViewStationtableMultiGroupHeaderBinding;
import de.talnolor.android.databinding.HafViewStationtableOverviewDateBinding;
import de.talnolor.android.databinding.HafViewStationtableOverviewFooterBinding;
import de.talnolor.android.databinding.HafViewStationtableTextBinding;
import de.talnolor.android.databinding.HafViewStopLineSimpleBinding;
import de.talnolor.android.databinding.HafViewSubscriptionEntryBinding;
import de.talnolor.android.databinding.HafViewSubscriptionGroupBinding;
import de.talnolor.android.sbahnberlin.R;

/**
 * Overrides the three lookups of the library's DataBinderMapper. The whole knowledge of which
 * layouts are bindable lives in the switch statements below. A layout absent from them gets null
 * from getDataBinder and 0 from getLayoutId, so a new bindable layout needs a matching entry in
 * both the id switch and the tag switch, using the same tag literal.
 */
class DataBinderMapperImpl extends android.databinding.DataBinderMapper {
  /**
   * There are no fields to initialise, so one instance can serve any number of lookups.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Chooses the case by layoutId alone and only then validates the view. A null tag throws
   * RuntimeException. A tag that differs from the exact string for that layout throws
   * IllegalArgumentException, so a binding is never built over a view inflated from some other
   * layout. When layoutId has no case, the method returns null without touching the view, so even
   * a null view is accepted on that path. For any listed id, a null view fails at the first getTag
   * call with a NullPointerException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Java requires every case label to be a constant expression, so the R.layout fields used here
    // must be compile-time constants in the module that declares them.
    switch (layoutId) {
        // The braces give each case its own block scope, which lets every case declare a local
        // named tag without clashing with the others.
        case R.layout.haf_emergency_contact_row:
          {
            // The tag is read once and reused for the null test, the comparison and the error
            // message, so all three see the same object.
            final Object tag = view.getTag();
            // This test runs before the string comparison because "literal".equals(null) is simply
            // false. Without it, a missing tag would surface as the IllegalArgumentException below
            // with "Received: null", instead of this distinct RuntimeException.
            if(tag == null) {
                // RuntimeException is unchecked, so getDataBinder declares no throws clause and
                // the exception travels straight out to whoever asked for the binding.
                throw new RuntimeException("view must have a tag");
            }
            // Calling equals on the literal rather than on tag means a non-String tag cannot cause
            // an exception here. An Integer tag, for instance, just compares unequal and lands in
            // the IllegalArgumentException branch.
            if (!"layout/haf_emergency_contact_row_0".equals(tag)) {
                // String concatenation renders the tag through String.valueOf, so the message
                // shows the tag's toString output, whatever type it is.
                throw new IllegalArgumentException("The tag for haf_emergency_contact_row is invalid. Received: " + tag);
            }
                        // This line is reached only when the tag matches, so the constructor is
                        // always handed a view whose tag names this same layout.
                        return new HafEmergencyContactRowBinding(bindingComponent, view);
          }
        case R.layout.haf_kids_navigate_button_finish:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Worked case: a view tagged "layout/haf_kids_navigate_button_finish_0" with layoutId
            // R.layout.haf_kids_navigate_button_finish passes both checks and yields
            // HafKidsNavigateButtonFinishBinding. Passing that same view with any other listed id
            // fails the tag check in that other case instead.
            if (!"layout/haf_kids_navigate_button_finish_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_kids_navigate_button_finish is invalid. Received: " + tag);
            }
                        return new HafKidsNavigateButtonFinishBinding(bindingComponent, view);
          }
        case R.layout.haf_kids_navigate_page:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Matching is exact, not by prefix. A view tagged
            // "layout/haf_kids_navigate_page_expanded_0" and passed with this id is rejected, even
            // though the two names start alike, so the three kids_navigate_page layouts cannot be
            // confused.
            if (!"layout/haf_kids_navigate_page_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_kids_navigate_page is invalid. Received: " + tag);
            }
                        return new HafKidsNavigatePageBinding(bindingComponent, view);
          }
        case R.layout.haf_kids_navigate_page_expanded:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_kids_navigate_page_expanded_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_kids_navigate_page_expanded is invalid. Received: " + tag);
            }
                        return new HafKidsNavigatePageExpandedBinding(bindingComponent, view);
          }
        case R.layout.haf_kids_navigate_page_not_expanded:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_kids_navigate_page_not_expanded_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_kids_navigate_page_not_expanded is invalid. Received: " + tag);
            }
                        return new HafKidsNavigatePageNotExpandedBinding(bindingComponent, view);
          }
        case R.layout.haf_kidsapp_avatar:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_kidsapp_avatar_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_kidsapp_avatar is invalid. Received: " + tag);
            }
                        return new HafKidsappAvatarBinding(bindingComponent, view);
          }
        case R.layout.haf_navigate_swipe_card_product_line:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The tag cannot redirect the lookup to a different binding. With layoutId
            // R.layout.haf_navigate_swipe_card_product_line and tag
            // "layout/haf_screen_app_info_0", the call throws here rather than returning
            // HafScreenAppInfoBinding.
            if (!"layout/haf_navigate_swipe_card_product_line_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_navigate_swipe_card_product_line is invalid. Received: " + tag);
            }
                        return new HafNavigateSwipeCardProductLineBinding(bindingComponent, view);
          }
        case R.layout.haf_screen_app_info:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_screen_app_info_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_screen_app_info is invalid. Received: " + tag);
            }
                        return new HafScreenAppInfoBinding(bindingComponent, view);
          }
        case R.layout.haf_screen_global_messages:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_screen_global_messages_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_screen_global_messages is invalid. Received: " + tag);
            }
                        return new HafScreenGlobalMessagesBinding(bindingComponent, view);
          }
        case R.layout.haf_screen_messages:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // "layout/haf_screen_global_messages_0" contains "messages" but still fails this
            // comparison, so the plain and global message screens each accept only their own tag.
            if (!"layout/haf_screen_messages_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_screen_messages is invalid. Received: " + tag);
            }
                        return new HafScreenMessagesBinding(bindingComponent, view);
          }
        case R.layout.haf_screen_news_feed:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_screen_news_feed_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_screen_news_feed is invalid. Received: " + tag);
            }
                        return new HafScreenNewsFeedBinding(bindingComponent, view);
          }
        case R.layout.haf_screen_news_feed_list:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // A view tagged "layout/haf_screen_news_feed_0" passed with this id throws here, and
            // the list tag passed with R.layout.haf_screen_news_feed throws in that case. Each of
            // the two screens binds only its own root.
            if (!"layout/haf_screen_news_feed_list_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_screen_news_feed_list is invalid. Received: " + tag);
            }
                        return new HafScreenNewsFeedListBinding(bindingComponent, view);
          }
        case R.layout.haf_screen_news_item:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_screen_news_item_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_screen_news_item is invalid. Received: " + tag);
            }
                        return new HafScreenNewsItemBinding(bindingComponent, view);
          }
        case R.layout.haf_screen_push_center_main:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_screen_push_center_main_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_screen_push_center_main is invalid. Received: " + tag);
            }
                        return new HafScreenPushCenterMainBinding(bindingComponent, view);
          }
        case R.layout.haf_screen_subscriptions:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_screen_subscriptions_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_screen_subscriptions is invalid. Received: " + tag);
            }
                        return new HafScreenSubscriptionsBinding(bindingComponent, view);
          }
        case R.layout.haf_screen_takemethere_initials_edit:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_screen_takemethere_initials_edit_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_screen_takemethere_initials_edit is invalid. Received: " + tag);
            }
                        return new HafScreenTakemethereInitialsEditBinding(bindingComponent, view);
          }
        case R.layout.haf_screen_takemethere_item_edit:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The kidsapp and onboarding variants of this screen have separate ids and tags. A
            // view inflated from either variant and passed with this plain id therefore fails here
            // rather than being bound as the plain screen.
            if (!"layout/haf_screen_takemethere_item_edit_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_screen_takemethere_item_edit is invalid. Received: " + tag);
            }
                        return new HafScreenTakemethereItemEditBinding(bindingComponent, view);
          }
        case R.layout.haf_screen_takemethere_item_edit_kidsapp:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_screen_takemethere_item_edit_kidsapp_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_screen_takemethere_item_edit_kidsapp is invalid. Received: " + tag);
            }
                        return new HafScreenTakemethereItemEditKidsappBinding(bindingComponent, view);
          }
        case R.layout.haf_screen_takemethere_item_edit_onboarding:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_screen_takemethere_item_edit_onboarding_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_screen_takemethere_item_edit_onboarding is invalid. Received: " + tag);
            }
                        return new HafScreenTakemethereItemEditOnboardingBinding(bindingComponent, view);
          }
        case R.layout.haf_view_alternative_journey_item:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_alternative_journey_item_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_alternative_journey_item is invalid. Received: " + tag);
            }
                        return new HafViewAlternativeJourneyItemBinding(bindingComponent, view);
          }
        case R.layout.haf_view_connection_simple:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_connection_simple_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_connection_simple is invalid. Received: " + tag);
            }
                        return new HafViewConnectionSimpleBinding(bindingComponent, view);
          }
        case R.layout.haf_view_get_help_contact:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_get_help_contact_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_get_help_contact is invalid. Received: " + tag);
            }
                        return new HafViewGetHelpContactBinding(bindingComponent, view);
          }
        case R.layout.haf_view_home_module_dashboard:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_home_module_dashboard_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_home_module_dashboard is invalid. Received: " + tag);
            }
                        return new HafViewHomeModuleDashboardBinding(bindingComponent, view);
          }
        case R.layout.haf_view_home_module_rss_item:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_home_module_rss_item_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_home_module_rss_item is invalid. Received: " + tag);
            }
                        return new HafViewHomeModuleRssItemBinding(bindingComponent, view);
          }
        case R.layout.haf_view_kidsapp_journey:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_kidsapp_journey_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_kidsapp_journey is invalid. Received: " + tag);
            }
                        return new HafViewKidsappJourneyBinding(bindingComponent, view);
          }
        case R.layout.haf_view_kidsapp_start_trip:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_kidsapp_start_trip_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_kidsapp_start_trip is invalid. Received: " + tag);
            }
                        return new HafViewKidsappStartTripBinding(bindingComponent, view);
          }
        case R.layout.haf_view_kidsapp_stop:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_kidsapp_stop_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_kidsapp_stop is invalid. Received: " + tag);
            }
                        return new HafViewKidsappStopBinding(bindingComponent, view);
          }
        case R.layout.haf_view_kidsapp_transfer:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_kidsapp_transfer_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_kidsapp_transfer is invalid. Received: " + tag);
            }
                        return new HafViewKidsappTransferBinding(bindingComponent, view);
          }
        case R.layout.haf_view_news_feed:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // This layout and haf_screen_news_feed differ only in the view/screen part of their
            // tags, and each case accepts only its own string, so the two never share a binding
            // class.
            if (!"layout/haf_view_news_feed_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_news_feed is invalid. Received: " + tag);
            }
                        return new HafViewNewsFeedBinding(bindingComponent, view);
          }
        case R.layout.haf_view_news_item_summary:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_news_item_summary_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_news_item_summary is invalid. Received: " + tag);
            }
                        return new HafViewNewsItemSummaryBinding(bindingComponent, view);
          }
        case R.layout.haf_view_push_channel_entry:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_push_channel_entry_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_push_channel_entry is invalid. Received: " + tag);
            }
                        return new HafViewPushChannelEntryBinding(bindingComponent, view);
          }
        case R.layout.haf_view_push_message:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_push_message_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_push_message is invalid. Received: " + tag);
            }
                        return new HafViewPushMessageBinding(bindingComponent, view);
          }
        case R.layout.haf_view_region_settings_entry:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_region_settings_entry_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_region_settings_entry is invalid. Received: " + tag);
            }
                        return new HafViewRegionSettingsEntryBinding(bindingComponent, view);
          }
        case R.layout.haf_view_show_permission_button:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_show_permission_button_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_show_permission_button is invalid. Received: " + tag);
            }
                        return new HafViewShowPermissionButtonBinding(bindingComponent, view);
          }
        case R.layout.haf_view_stationtable_entry_content:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_stationtable_entry_content_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_stationtable_entry_content is invalid. Received: " + tag);
            }
                        return new HafViewStationtableEntryContentBinding(bindingComponent, view);
          }
        case R.layout.haf_view_stationtable_entry_group_header:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_stationtable_entry_group_header_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_stationtable_entry_group_header is invalid. Received: " + tag);
            }
                        return new HafViewStationtableEntryGroupHeaderBinding(bindingComponent, view);
          }
        case R.layout.haf_view_stationtable_entry_grouped_view:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_stationtable_entry_grouped_view_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_stationtable_entry_grouped_view is invalid. Received: " + tag);
            }
                        return new HafViewStationtableEntryGroupedViewBinding(bindingComponent, view);
          }
        case R.layout.haf_view_stationtable_entry_signet:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_stationtable_entry_signet_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_stationtable_entry_signet is invalid. Received: " + tag);
            }
                        return new HafViewStationtableEntrySignetBinding(bindingComponent, view);
          }
        case R.layout.haf_view_stationtable_entry_ungrouped:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_stationtable_entry_ungrouped_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_stationtable_entry_ungrouped is invalid. Received: " + tag);
            }
                        return new HafViewStationtableEntryUngroupedBinding(bindingComponent, view);
          }
        case R.layout.haf_view_stationtable_multi_group_header:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The multi-group header and the entry group header are distinct layouts.
            // "layout/haf_view_stationtable_entry_group_header_0" is rejected here, and the
            // reverse holds in that layout's case.
            if (!"layout/haf_view_stationtable_multi_group_header_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_stationtable_multi_group_header is invalid. Received: " + tag);
            }
                        return new HafViewStationtableMultiGroupHeaderBinding(bindingComponent, view);
          }
        case R.layout.haf_view_stationtable_overview_date:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_stationtable_overview_date_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_stationtable_overview_date is invalid. Received: " + tag);
            }
                        return new HafViewStationtableOverviewDateBinding(bindingComponent, view);
          }
        case R.layout.haf_view_stationtable_overview_footer:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_stationtable_overview_footer_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_stationtable_overview_footer is invalid. Received: " + tag);
            }
                        return new HafViewStationtableOverviewFooterBinding(bindingComponent, view);
          }
        case R.layout.haf_view_stationtable_text:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_stationtable_text_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_stationtable_text is invalid. Received: " + tag);
            }
                        return new HafViewStationtableTextBinding(bindingComponent, view);
          }
        case R.layout.haf_view_stop_line_simple:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_stop_line_simple_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_stop_line_simple is invalid. Received: " + tag);
            }
                        return new HafViewStopLineSimpleBinding(bindingComponent, view);
          }
        case R.layout.haf_view_subscription_entry:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_subscription_entry_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_subscription_entry is invalid. Received: " + tag);
            }
                        // This binding's constructor takes a View array, so the single root is
                        // wrapped in a one-element array. The array overload reaches the same
                        // constructor with the caller's array, and both ways of asking for this
                        // layout end in one constructor.
                        return new HafViewSubscriptionEntryBinding(bindingComponent, new View[]{view});
          }
        case R.layout.haf_view_subscription_group:
          {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (!"layout/haf_view_subscription_group_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for haf_view_subscription_group is invalid. Received: " + tag);
            }
                        // The wrapping here matches the entry layout above: a binding requested
                        // through this single-view path is always built from exactly one root, the
                        // validated view.
                        return new HafViewSubscriptionGroupBinding(bindingComponent, new View[]{view});
          }
    }
    // This line is reached for any layoutId without a case, including the 0 that getLayoutId
    // returns for an unrecognised tag. On this path neither the view nor its tag is read, so
    // callers must be ready for a null binding.
    return null;
  }

  /**
   * Builds a binding from several root views, and handles only the two subscription layouts. Every
   * other id returns null, even one the single-view overload accepts, such as
   * R.layout.haf_screen_app_info. Unlike that overload, this method reads no tags and checks
   * neither the array nor its elements; the array goes to the constructor exactly as received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Each id here also has a case in the single-view overload, where it is wrapped in a
    // one-element array, so the cases in the two switches must name the same layouts.
    switch (layoutId) {
        case R.layout.haf_view_subscription_entry:
          // The caller's array is passed through unchanged, so its length and element order are
          // whatever the caller supplied.
          return new HafViewSubscriptionEntryBinding(bindingComponent, views);
        case R.layout.haf_view_subscription_group:
          return new HafViewSubscriptionGroupBinding(bindingComponent, views);
    }
    // A null here only means the layout has no multi-root case. It says nothing about whether the
    // single-view overload can bind it.
    return null;
  }

  /**
   * Inverts the tag check in getDataBinder by returning the layout id whose case expects exactly
   * this string. Worked trace: "layout/haf_view_push_message_0" returns
   * R.layout.haf_view_push_message. Passing that id and the view carrying that tag to
   * getDataBinder reaches the case comparing against the same literal, which returns
   * HafViewPushMessageBinding.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the switch is required, because switching on a null String throws
    // NullPointerException. A null tag thus gets the same 0 as an unknown one.
    if (tag == null) {
      return 0;
    }
    // A String switch selects by hashCode and then confirms with equals. The order of these cases,
    // which differs from getDataBinder, therefore has no effect on the result. Only exact matches
    // count: "layout/haf_screen_app_info_1" or a differently capitalised tag falls to default.
    switch(tag) {
      case "layout/haf_navigate_swipe_card_product_line_0":
        return R.layout.haf_navigate_swipe_card_product_line;
      case "layout/haf_kids_navigate_page_not_expanded_0":
        return R.layout.haf_kids_navigate_page_not_expanded;
      case "layout/haf_view_kidsapp_transfer_0":
        return R.layout.haf_view_kidsapp_transfer;
      case "layout/haf_view_alternative_journey_item_0":
        return R.layout.haf_view_alternative_journey_item;
      case "layout/haf_view_stationtable_multi_group_header_0":
        return R.layout.haf_view_stationtable_multi_group_header;
      case "layout/haf_kids_navigate_page_expanded_0":
        return R.layout.haf_kids_navigate_page_expanded;
      case "layout/haf_view_kidsapp_stop_0":
        return R.layout.haf_view_kidsapp_stop;
      case "layout/haf_view_news_item_summary_0":
        return R.layout.haf_view_news_item_summary;
      case "layout/haf_screen_takemethere_initials_edit_0":
        return R.layout.haf_screen_takemethere_initials_edit;
      case "layout/haf_screen_messages_0":
        return R.layout.haf_screen_messages;
      case "layout/haf_emergency_contact_row_0":
        return R.layout.haf_emergency_contact_row;
      case "layout/haf_view_stop_line_simple_0":
        return R.layout.haf_view_stop_line_simple;
      case "layout/haf_screen_news_feed_list_0":
        return R.layout.haf_screen_news_feed_list;
      case "layout/haf_view_subscription_entry_0":
        // The subscription tags resolve to ordinary layout ids like the others. Whether the caller
        // then uses the single-view or the array overload of getDataBinder, both accept this id.
        return R.layout.haf_view_subscription_entry;
      case "layout/haf_screen_global_messages_0":
        return R.layout.haf_screen_global_messages;
      case "layout/haf_kids_navigate_button_finish_0":
        return R.layout.haf_kids_navigate_button_finish;
      case "layout/haf_view_get_help_contact_0":
        return R.layout.haf_view_get_help_contact;
      case "layout/haf_view_show_permission_button_0":
        return R.layout.haf_view_show_permission_button;
      case "layout/haf_view_kidsapp_start_trip_0":
        return R.layout.haf_view_kidsapp_start_trip;
      case "layout/haf_screen_news_feed_0":
        return R.layout.haf_screen_news_feed;
      case "layout/haf_kidsapp_avatar_0":
        return R.layout.haf_kidsapp_avatar;
      case "layout/haf_screen_news_item_0":
        return R.layout.haf_screen_news_item;
      case "layout/haf_view_kidsapp_journey_0":
        return R.layout.haf_view_kidsapp_journey;
      case "layout/haf_view_push_channel_entry_0":
        return R.layout.haf_view_push_channel_entry;
      case "layout/haf_view_news_feed_0":
        return R.layout.haf_view_news_feed;
      case "layout/haf_view_stationtable_overview_date_0":
        return R.layout.haf_view_stationtable_overview_date;
      case "layout/haf_view_stationtable_entry_grouped_view_0":
        return R.layout.haf_view_stationtable_entry_grouped_view;
      case "layout/haf_screen_takemethere_item_edit_0":
        return R.layout.haf_screen_takemethere_item_edit;
      case "layout/haf_view_subscription_group_0":
        // This maps to the other array-capable layout, so the id returned here also has a case in
        // both getDataBinder overloads.
        return R.layout.haf_view_subscription_group;
      case "layout/haf_view_home_module_rss_item_0":
        return R.layout.haf_view_home_module_rss_item;
      case "layout/haf_screen_push_center_main_0":
        return R.layout.haf_screen_push_center_main;
      case "layout/haf_view_stationtable_text_0":
        return R.layout.haf_view_stationtable_text;
      case "layout/haf_view_push_message_0":
        return R.layout.haf_view_push_message;
      case "layout/haf_view_stationtable_entry_signet_0":
        return R.layout.haf_view_stationtable_entry_signet;
      case "layout/haf_screen_app_info_0":
        return R.layout.haf_screen_app_info;
      case "layout/haf_view_stationtable_entry_ungrouped_0":
        return R.layout.haf_view_stationtable_entry_ungrouped;
      case "layout/haf_screen_takemethere_item_edit_onboarding_0":
        return R.layout.haf_screen_takemethere_item_edit_onboarding;
      case "layout/haf_kids_navigate_page_0":
        return R.layout.haf_kids_navigate_page;
      case "layout/haf_view_stationtable_entry_group_header_0":
        return R.layout.haf_view_stationtable_entry_group_header;
      case "layout/haf_screen_subscriptions_0":
        return R.layout.haf_screen_subscriptions;
      case "layout/haf_view_connection_simple_0":
        return R.layout.haf_view_connection_simple;
      case "layout/haf_view_region_settings_entry_0":
        return R.layout.haf_view_region_settings_entry;
      case "layout/haf_view_home_module_dashboard_0":
        return R.layout.haf_view_home_module_dashboard;
      case "layout/haf_screen_takemethere_item_edit_kidsapp_0":
        return R.layout.haf_screen_takemethere_item_edit_kidsapp;
      case "layout/haf_view_stationtable_overview_footer_0":
        return R.layout.haf_view_stationtable_overview_footer;
      case "layout/haf_view_stationtable_entry_content_0":
        return R.layout.haf_view_stationtable_entry_content;
      // Any string not listed above, however close to a known tag, ends up at the final return of
      // 0.
      default:
        break;
    }
    // This is the same not-found value as the null-tag branch, so a caller cannot tell a missing
    // tag from an unrecognised one by the result. Passing this 0 on to getDataBinder yields null.
    return 0;
  }

}
