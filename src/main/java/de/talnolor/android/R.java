package de.talnolor.android;

public final class R {

  public static final class layout {

    public static final int abc_action_bar_title_item = 2131427328;
    public static final int abc_action_bar_up_container = 2131427329;
    public static final int abc_action_bar_view_list_nav_layout = 2131427330;
    public static final int abc_action_menu_item_layout = 2131427331;
    public static final int abc_action_menu_layout = 2131427332;
    public static final int abc_action_mode_bar = 2131427333;
    public static final int abc_action_mode_close_item_material = 2131427334;
    public static final int abc_activity_chooser_view = 2131427335;
    public static final int abc_activity_chooser_view_list_item = 2131427336;
    public static final int abc_alert_dialog_button_bar_material = 2131427337;
    public static final int abc_alert_dialog_material = 2131427338;
    public static final int abc_alert_dialog_title_material = 2131427339;
    public static final int abc_dialog_title_material = 2131427340;
    public static final int abc_expanded_menu_layout = 2131427341;
    public static final int abc_list_menu_item_checkbox = 2131427342;
    public static final int abc_list_menu_item_icon = 2131427343;
    public static final int abc_list_menu_item_layout = 2131427344;
    public static final int abc_list_menu_item_radio = 2131427345;
    public static final int abc_popup_menu_header_item_layout = 2131427346;
    public static final int abc_popup_menu_item_layout = 2131427347;
    public static final int abc_screen_content_include = 2131427348;
    public static final int abc_screen_simple = 2131427349;
    public static final int abc_screen_simple_overlay_action_mode = 2131427350;
    public static final int abc_screen_toolbar = 2131427351;
    public static final int abc_search_dropdown_item_icons_2line = 2131427352;
    public static final int abc_search_view = 2131427353;
    public static final int abc_select_dialog_material = 2131427354;
    public static final int ar_activity = 2131427355;
    public static final int ar_item = 2131427356;
    public static final int ar_list_item = 2131427357;
    public static final int design_bottom_navigation_item = 2131427358;
    public static final int design_bottom_sheet_dialog = 2131427359;
    public static final int design_layout_snackbar = 2131427360;
    public static final int design_layout_snackbar_include = 2131427361;
    public static final int design_layout_tab_icon = 2131427362;
    public static final int design_layout_tab_text = 2131427363;
    public static final int design_menu_item_action_area = 2131427364;
    public static final int design_navigation_item = 2131427365;
    public static final int design_navigation_item_header = 2131427366;
    public static final int design_navigation_item_separator = 2131427367;
    public static final int design_navigation_item_subheader = 2131427368;
    public static final int design_navigation_menu = 2131427369;
    public static final int design_navigation_menu_item = 2131427370;
    public static final int design_text_input_password_icon = 2131427371;
    public static final int haf_activity_webview = 2131427372;
    public static final int haf_app_bottombar = 2131427373;
    public static final int haf_app_toolbar = 2131427374;
    public static final int haf_bike_height_profile = 2131427375;
    public static final int haf_bottom_navigation = 2131427376;
    public static final int haf_bottom_sheet_menu = 2131427377;
    public static final int haf_bottomsheet_dialog = 2131427378;
    public static final int haf_button_event_category = 2131427379;
    public static final int haf_button_event_category_vertical = 2131427380;
    public static final int haf_button_event_radiobutton = 2131427381;
    public static final int haf_button_product_preset = 2131427382;
    public static final int haf_button_push_interval_setup = 2131427383;
    public static final int haf_button_quickaction = 2131427384;
    public static final int haf_button_quickaction_text_right = 2131427385;
    public static final int haf_checkbox_group_container = 2131427386;
    public static final int haf_combined_datetimepicker_dialog = 2131427387;
    public static final int haf_connection_group_expand_button = 2131427388;
    public static final int haf_connection_group_list_item = 2131427389;
    public static final int haf_connection_group_list_item_view = 2131427390;
    public static final int haf_connection_group_toggle = 2131427391;
    public static final int haf_connection_group_toggle_view = 2131427392;
    public static final int haf_connection_request_dropdown_anchor = 2131427393;
    public static final int haf_connection_view = 2131427394;
    public static final int haf_content_view = 2131427395;
    public static final int haf_date_viewpager_item = 2131427396;
    public static final int haf_datepicker_dialog = 2131427397;
    public static final int haf_datetimepicker_dialog = 2131427398;
    public static final int haf_dialog_alternative_journeys = 2131427399;
    public static final int haf_dialog_duration_picker = 2131427400;
    public static final int haf_dialog_legalnotices = 2131427401;
    public static final int haf_dialog_navigate_options = 2131427402;
    public static final int haf_dialog_optin = 2131427403;
    public static final int haf_dialog_title_content_container = 2131427404;
    public static final int haf_dialog_tutorial = 2131427405;
    public static final int haf_dialog_whats_new = 2131427406;
    public static final int haf_divider_horiz = 2131427407;
    public static final int haf_divider_indent_big = 2131427408;
    public static final int haf_divider_tarifflist = 2131427409;
    public static final int haf_drawer_head = 2131427410;
    public static final int haf_emergency_contact_row = 2131427411;
    public static final int haf_fasttrack_dialog_screen = 2131427412;
    public static final int haf_fasttrack_dialogscreenitem_checkitem = 2131427413;
    public static final int haf_fasttrack_dialogscreenitem_inputitem = 2131427414;
    public static final int haf_fasttrack_dialogscreenitem_menuitem = 2131427415;
    public static final int haf_fasttrack_dialogscreenitem_radioitem = 2131427416;
    public static final int haf_fasttrack_dialogscreenitem_webviewitem = 2131427417;
    public static final int haf_fasttrack_ticket_favorite_adapter_view = 2131427418;
    public static final int haf_fasttrack_ticket_favorite_list_view = 2131427419;
    public static final int haf_fasttrack_ticket_favorite_view = 2131427420;
    public static final int haf_fasttrack_ticket_list_screen = 2131427421;
    public static final int haf_fixed_bottom_navigation_item = 2131427422;
    public static final int haf_flyin_top = 2131427423;
    public static final int haf_flyout_listview_header = 2131427424;
    public static final int haf_flyout_mobilitymap_location_footer = 2131427425;
    public static final int haf_flyout_train_buttonbar = 2131427426;
    public static final int haf_flyout_train_content = 2131427427;
    public static final int haf_flyout_train_header = 2131427428;
    public static final int haf_fragment_favorite_connection_page = 2131427429;
    public static final int haf_fragment_location_departures_page = 2131427430;
    public static final int haf_hacon_simple_list_item = 2131427431;
    public static final int haf_talnolor_start = 2131427432;
    public static final int haf_history_list = 2131427433;
    public static final int haf_history_section_header = 2131427434;
    public static final int haf_homescreen_header = 2131427435;
    public static final int haf_iv_connection_option_info_bar = 2131427436;
    public static final int haf_kids_navigate_button_finish = 2131427437;
    public static final int haf_kids_navigate_page = 2131427438;
    public static final int haf_kids_navigate_page_expanded = 2131427439;
    public static final int haf_kids_navigate_page_not_expanded = 2131427440;
    public static final int haf_kidsapp_avatar = 2131427441;
    public static final int haf_kidsapp_avatar_edit_icon = 2131427442;
    public static final int haf_kidsapp_avatar_select = 2131427443;
    public static final int haf_layout_versionstatus = 2131427444;
    public static final int haf_list_empty = 2131427445;
    public static final int haf_livemap_trainchoose_list_item = 2131427446;
    public static final int haf_load_view = 2131427447;
    public static final int haf_location_cell = 2131427448;
    public static final int haf_mainview = 2131427449;
    public static final int haf_mainview_content = 2131427450;
    public static final int haf_mainview_tab_content = 2131427451;
    public static final int haf_mainview_tab_scrollview_content = 2131427452;
    public static final int haf_map_list_fragment = 2131427453;
    public static final int haf_nav_drawer = 2131427454;
    public static final int haf_nav_drawer_layout = 2131427455;
    public static final int haf_nav_draweritem = 2131427456;
    public static final int haf_nav_draweritem_child = 2131427457;
    public static final int haf_nav_draweritem_divider = 2131427458;
    public static final int haf_nav_draweritem_expandable = 2131427459;
    public static final int haf_nav_draweritem_title = 2131427460;
    public static final int haf_navigate_card_head_text = 2131427461;
    public static final int haf_navigate_card_location_text = 2131427462;
    public static final int haf_navigate_swipe_card_base = 2131427463;
    public static final int haf_navigate_swipe_card_journey = 2131427464;
    public static final int haf_navigate_swipe_card_product_line = 2131427465;
    public static final int haf_navigate_swipe_card_start = 2131427466;
    public static final int haf_navigate_swipe_card_walk = 2131427467;
    public static final int haf_nearby_location_item_wrapper = 2131427468;
    public static final int haf_options_connection = 2131427469;
    public static final int haf_options_connection_antivia = 2131427470;
    public static final int haf_options_connection_bike = 2131427471;
    public static final int haf_options_connection_car = 2131427472;
    public static final int haf_options_connection_multimodal = 2131427473;
    public static final int haf_options_connection_products_button = 2131427474;
    public static final int haf_options_connection_products_inline = 2131427475;
    public static final int haf_options_connection_pt = 2131427476;
    public static final int haf_options_connection_via = 2131427477;
    public static final int haf_options_connection_walk = 2131427478;
    public static final int haf_options_profile_buttons = 2131427479;
    public static final int haf_options_stationtable = 2131427480;
    public static final int haf_overlay_loading = 2131427481;
    public static final int haf_profile_list_item = 2131427482;
    public static final int haf_request_screen_root_expanding_map = 2131427483;
    public static final int haf_request_screen_root_map_based = 2131427484;
    public static final int haf_root_layout_non_scrolling = 2131427485;
    public static final int haf_root_layout_scrolling = 2131427486;
    public static final int haf_screen_abo_boarding_selection = 2131427487;
    public static final int haf_screen_app_info = 2131427488;
    public static final int haf_screen_avatar_edit = 2131427489;
    public static final int haf_screen_checkboxes = 2131427490;
    public static final int haf_screen_combined_request_result = 2131427491;
    public static final int haf_screen_connection_details = 2131427492;
    public static final int haf_screen_connection_details_container = 2131427493;
    public static final int haf_screen_connection_details_content = 2131427494;
    public static final int haf_screen_connection_options = 2131427495;
    public static final int haf_screen_connection_overview = 2131427496;
    public static final int haf_screen_connection_request = 2131427497;
    public static final int haf_screen_connection_request_compact = 2131427498;
    public static final int haf_screen_dial_edit = 2131427499;
    public static final int haf_screen_dial_request = 2131427500;
    public static final int haf_screen_emergency_contact_edit = 2131427501;
    public static final int haf_screen_emergency_contact_overview = 2131427502;
    public static final int haf_screen_event_details = 2131427503;
    public static final int haf_screen_event_overview = 2131427504;
    public static final int haf_screen_feedback_connection = 2131427505;
    public static final int haf_screen_get_help = 2131427506;
    public static final int haf_screen_global_messages = 2131427507;
    public static final int haf_screen_home = 2131427508;
    public static final int haf_screen_home_editor = 2131427509;
    public static final int haf_screen_journey_details = 2131427510;
    public static final int haf_screen_journey_details_container = 2131427511;
    public static final int haf_screen_journey_details_content = 2131427512;
    public static final int haf_screen_kids_app_details = 2131427513;
    public static final int haf_screen_kids_app_navigate = 2131427514;
    public static final int haf_screen_kids_app_onboarding = 2131427515;
    public static final int haf_screen_kids_app_overview = 2131427516;
    public static final int haf_screen_kidsapp_edit_favorites = 2131427517;
    public static final int haf_screen_line_info = 2131427518;
    public static final int haf_screen_livemap_settings = 2131427519;
    public static final int haf_screen_location_info = 2131427520;
    public static final int haf_screen_location_overview = 2131427521;
    public static final int haf_screen_location_search = 2131427522;
    public static final int haf_screen_location_search_edittext_appbar = 2131427523;
    public static final int haf_screen_location_search_edittext_onscreen = 2131427524;
    public static final int haf_screen_location_search_input = 2131427525;
    public static final int haf_screen_login = 2131427526;
    public static final int haf_screen_map = 2131427527;
    public static final int haf_screen_map_preview = 2131427528;
    public static final int haf_screen_messages = 2131427529;
    public static final int haf_screen_mobilitymap_settings = 2131427530;
    public static final int haf_screen_mytrain_empty = 2131427531;
    public static final int haf_screen_nearby_journeys = 2131427532;
    public static final int haf_screen_nearby_locations = 2131427533;
    public static final int haf_screen_network_overview = 2131427534;
    public static final int haf_screen_new_request_profile = 2131427535;
    public static final int haf_screen_news_feed = 2131427536;
    public static final int haf_screen_news_feed_list = 2131427537;
    public static final int haf_screen_news_item = 2131427538;
    public static final int haf_screen_option_line_filter = 2131427539;
    public static final int haf_screen_product_selection = 2131427540;
    public static final int haf_screen_profile_list = 2131427541;
    public static final int haf_screen_push_center_main = 2131427542;
    public static final int haf_screen_push_channels = 2131427543;
    public static final int haf_screen_push_interval = 2131427544;
    public static final int haf_screen_push_subscribe = 2131427545;
    public static final int haf_screen_region_push_settings = 2131427546;
    public static final int haf_screen_reminder_settings = 2131427547;
    public static final int haf_screen_settings = 2131427548;
    public static final int haf_screen_settings_component_contacts = 2131427549;
    public static final int haf_screen_shortcut_editor = 2131427550;
    public static final int haf_screen_stationtable_options = 2131427551;
    public static final int haf_screen_stationtable_request = 2131427552;
    public static final int haf_screen_stationtable_request_compact = 2131427553;
    public static final int haf_screen_stationtable_request_root_expanding_map = 2131427554;
    public static final int haf_screen_stationtable_result = 2131427555;
    public static final int haf_screen_subscriptions = 2131427556;
    public static final int haf_screen_takemethere_icon_selection = 2131427557;
    public static final int haf_screen_takemethere_initials_edit = 2131427558;
    public static final int haf_screen_takemethere_item_edit = 2131427559;
    public static final int haf_screen_takemethere_item_edit_kidsapp = 2131427560;
    public static final int haf_screen_takemethere_item_edit_onboarding = 2131427561;
    public static final int haf_screen_takemethere_settings = 2131427562;
    public static final int haf_screen_takemethere_tabscreen = 2131427563;
    public static final int haf_screen_tariff_list = 2131427564;
    public static final int haf_screen_ticket = 2131427565;
    public static final int haf_screen_ticket_web = 2131427566;
    public static final int haf_screen_ticket_web_overview = 2131427567;
    public static final int haf_screen_train_search_overview = 2131427568;
    public static final int haf_screen_trainsearch_request = 2131427569;
    public static final int haf_screen_verifylist = 2131427570;
    public static final int haf_screen_wagon_plan = 2131427571;
    public static final int haf_share_dialog = 2131427572;
    public static final int haf_signet_penalty_editor = 2131427573;
    public static final int haf_tab = 2131427574;
    public static final int haf_tab_fragment = 2131427575;
    public static final int haf_tabhost_indicator_home_module = 2131427576;
    public static final int haf_tabhost_indicator_icon = 2131427577;
    public static final int haf_tabhost_indicator_text = 2131427578;
    public static final int haf_take_me_there = 2131427579;
    public static final int haf_take_me_there_with_divider = 2131427580;
    public static final int haf_takemethere_dial_item = 2131427581;
    public static final int haf_takemethere_dial_item_draganddrop = 2131427582;
    public static final int haf_takemethere_iconpicker_item = 2131427583;
    public static final int haf_takemethere_iconpicker_item_current = 2131427584;
    public static final int haf_takemethere_item = 2131427585;
    public static final int haf_takemethere_item_draganddrop = 2131427586;
    public static final int haf_tariff_group = 2131427587;
    public static final int haf_tariff_group_simple = 2131427588;
    public static final int haf_tariff_messages = 2131427589;
    public static final int haf_tariff_messages_simple = 2131427590;
    public static final int haf_ticket_list = 2131427591;
    public static final int haf_timepicker_dialog = 2131427592;
    public static final int haf_timepicker_dialog_title = 2131427593;
    public static final int haf_view_alternative_journey_item = 2131427594;
    public static final int haf_view_bargraph_products = 2131427595;
    public static final int haf_view_button_options = 2131427596;
    public static final int haf_view_button_options_compact = 2131427597;
    public static final int haf_view_calendar_empty = 2131427598;
    public static final int haf_view_calendar_entries = 2131427599;
    public static final int haf_view_calendar_footer = 2131427600;
    public static final int haf_view_calendar_header = 2131427601;
    public static final int haf_view_calendar_recyclerview = 2131427602;
    public static final int haf_view_change_line = 2131427603;
    public static final int haf_view_complete_attribute = 2131427604;
    public static final int haf_view_complex_button = 2131427605;
    public static final int haf_view_complex_settings_button = 2131427606;
    public static final int haf_view_complex_toggle_button = 2131427607;
    public static final int haf_view_connection = 2131427608;
    public static final int haf_view_connection_detail_head = 2131427609;
    public static final int haf_view_connection_details_header_scrolldown = 2131427610;
    public static final int haf_view_connection_details_header_scrollup = 2131427611;
    public static final int haf_view_connection_header = 2131427612;
    public static final int haf_view_connection_history_item = 2131427613;
    public static final int haf_view_connection_overview_grouped_list = 2131427614;
    public static final int haf_view_connection_overview_list = 2131427615;
    public static final int haf_view_connection_relation_history_item = 2131427616;
    public static final int haf_view_connection_request_history_item = 2131427617;
    public static final int haf_view_connection_scroll_button_earlier = 2131427618;
    public static final int haf_view_connection_scroll_button_first = 2131427619;
    public static final int haf_view_connection_scroll_button_last = 2131427620;
    public static final int haf_view_connection_scroll_button_later = 2131427621;
    public static final int haf_view_connection_scroll_buttons = 2131427622;
    public static final int haf_view_connection_scroll_buttons_above = 2131427623;
    public static final int haf_view_connection_scroll_buttons_below = 2131427624;
    public static final int haf_view_connection_simple = 2131427625;
    public static final int haf_view_connection_travel_infos = 2131427626;
    public static final int haf_view_connection_travel_infos_illustrated = 2131427627;
    public static final int haf_view_default_map_content_dialog = 2131427628;
    public static final int haf_view_default_map_content_toggle = 2131427629;
    public static final int haf_view_detailed_seek_bar = 2131427630;
    public static final int haf_view_dial_center_view = 2131427631;
    public static final int haf_view_drag_and_drop_avatar = 2131427632;
    public static final int haf_view_drag_and_drop_list = 2131427633;
    public static final int haf_view_drag_and_drop_list_item = 2131427634;
    public static final int haf_view_drag_and_drop_start_icon = 2131427635;
    public static final int haf_view_drag_and_drop_target_icon = 2131427636;
    public static final int haf_view_emergency_contact_edit_input = 2131427637;
    public static final int haf_view_empty_adapter = 2131427638;
    public static final int haf_view_empty_filter = 2131427639;
    public static final int haf_view_erasable_edit_text = 2131427640;
    public static final int haf_view_event = 2131427641;
    public static final int haf_view_expandable_connection = 2131427642;
    public static final int haf_view_expandable_grouped_connection = 2131427643;
    public static final int haf_view_expandable_item_connection = 2131427644;
    public static final int haf_view_expandable_loading_connection = 2131427645;
    public static final int haf_view_expanded_combined = 2131427646;
    public static final int haf_view_favorite_and_distance = 2131427647;
    public static final int haf_view_feedback = 2131427648;
    public static final int haf_view_feedback_result = 2131427649;
    public static final int haf_view_flyout = 2131427650;
    public static final int haf_view_flyout_footer_button = 2131427651;
    public static final int haf_view_get_help_contact = 2131427652;
    public static final int haf_view_hint_connection = 2131427653;
    public static final int haf_view_history_item = 2131427654;
    public static final int haf_view_history_item_connection = 2131427655;
    public static final int haf_view_history_item_connection_relation = 2131427656;
    public static final int haf_view_history_item_connection_request = 2131427657;
    public static final int haf_view_history_item_empty_list = 2131427658;
    public static final int haf_view_history_item_location = 2131427659;
    public static final int haf_view_history_item_stationtable_relation = 2131427660;
    public static final int haf_view_history_item_stationtable_request = 2131427661;
    public static final int haf_view_history_item_swipe_background = 2131427662;
    public static final int haf_view_home_module_active_connection = 2131427663;
    public static final int haf_view_home_module_caption = 2131427664;
    public static final int haf_view_home_module_connectionrequest = 2131427665;
    public static final int haf_view_home_module_customerlink = 2131427666;
    public static final int haf_view_home_module_dashboard = 2131427667;
    public static final int haf_view_home_module_favorite_connections = 2131427668;
    public static final int haf_view_home_module_map = 2131427669;
    public static final int haf_view_home_module_nearby_departures = 2131427670;
    public static final int haf_view_home_module_nearby_poi = 2131427671;
    public static final int haf_view_home_module_one_field_search = 2131427672;
    public static final int haf_view_home_module_plannedconnections = 2131427673;
    public static final int haf_view_home_module_rss = 2131427674;
    public static final int haf_view_home_module_rss_item = 2131427675;
    public static final int haf_view_home_module_shortcuts = 2131427676;
    public static final int haf_view_home_module_shortcuts_item = 2131427677;
    public static final int haf_view_home_module_simple_search = 2131427678;
    public static final int haf_view_home_module_tabs = 2131427679;
    public static final int haf_view_home_module_takeme = 2131427680;
    public static final int haf_view_home_module_takeme_results = 2131427681;
    public static final int haf_view_home_module_ticketlink_list = 2131427682;
    public static final int haf_view_home_screen_editor_combined_item = 2131427683;
    public static final int haf_view_home_screen_editor_module_item = 2131427684;
    public static final int haf_view_home_screen_editor_section_item = 2131427685;
    public static final int haf_view_iconized_attribute = 2131427686;
    public static final int haf_view_iconized_message = 2131427687;
    public static final int haf_view_imagebutton_options = 2131427688;
    public static final int haf_view_imagebutton_options_inverse = 2131427689;
    public static final int haf_view_input_via = 2131427690;
    public static final int haf_view_ivnavigation_line = 2131427691;
    public static final int haf_view_journey_details_image = 2131427692;
    public static final int haf_view_journey_info = 2131427693;
    public static final int haf_view_journey_info_content = 2131427694;
    public static final int haf_view_kids_app_connection_header = 2131427695;
    public static final int haf_view_kidsapp_journey = 2131427696;
    public static final int haf_view_kidsapp_onboarding_avatar = 2131427697;
    public static final int haf_view_kidsapp_onboarding_page_done = 2131427698;
    public static final int haf_view_kidsapp_onboarding_page_help_contacts = 2131427699;
    public static final int haf_view_kidsapp_onboarding_page_permission = 2131427700;
    public static final int haf_view_kidsapp_start_trip = 2131427701;
    public static final int haf_view_kidsapp_stop = 2131427702;
    public static final int haf_view_kidsapp_transfer = 2131427703;
    public static final int haf_view_layer_notice = 2131427704;
    public static final int haf_view_line_status_line = 2131427705;
    public static final int haf_view_list_item_currentpos_drag_and_drop = 2131427706;
    public static final int haf_view_list_item_history_drag_and_drop = 2131427707;
    public static final int haf_view_list_item_takemethere_drag_and_drop = 2131427708;
    public static final int haf_view_loading = 2131427709;
    public static final int haf_view_location_line_item = 2131427710;
    public static final int haf_view_location_map = 2131427711;
    public static final int haf_view_location_products_line = 2131427712;
    public static final int haf_view_locationsearch_error = 2131427713;
    public static final int haf_view_map_bottom_sheet = 2131427714;
    public static final int haf_view_map_list_item = 2131427715;
    public static final int haf_view_map_material_button = 2131427716;
    public static final int haf_view_map_mode_button = 2131427717;
    public static final int haf_view_map_notification = 2131427718;
    public static final int haf_view_map_settings_title = 2131427719;
    public static final int haf_view_message_inverse = 2131427720;
    public static final int haf_view_mobilitymap_product_line_entry = 2131427721;
    public static final int haf_view_mobilitymap_product_popup_no_text = 2131427722;
    public static final int haf_view_mobilitymap_product_popup_text = 2131427723;
    public static final int haf_view_mobilitymap_settings_button = 2131427724;
    public static final int haf_view_mobilitymap_settings_group = 2131427725;
    public static final int haf_view_mobilitymap_shortcut_button = 2131427726;
    public static final int haf_view_mobilitymap_signet = 2131427727;
    public static final int haf_view_mstb_left = 2131427728;
    public static final int haf_view_mstb_material_left = 2131427729;
    public static final int haf_view_mstb_material_right = 2131427730;
    public static final int haf_view_mstb_material_single = 2131427731;
    public static final int haf_view_mstb_right = 2131427732;
    public static final int haf_view_mstb_single = 2131427733;
    public static final int haf_view_navigate_map_content = 2131427734;
    public static final int haf_view_navigation_banner = 2131427735;
    public static final int haf_view_navigation_header = 2131427736;
    public static final int haf_view_near_journey = 2131427737;
    public static final int haf_view_network_group = 2131427738;
    public static final int haf_view_network_line = 2131427739;
    public static final int haf_view_network_webview = 2131427740;
    public static final int haf_view_news_feed = 2131427741;
    public static final int haf_view_news_item_summary = 2131427742;
    public static final int haf_view_online_offline_search_button = 2131427743;
    public static final int haf_view_online_offline_search_button_compact = 2131427744;
    public static final int haf_view_option_description = 2131427745;
    public static final int haf_view_ov_realtime = 2131427746;
    public static final int haf_view_plannedconnection_item = 2131427747;
    public static final int haf_view_product_checkbox = 2131427748;
    public static final int haf_view_product_filter_bar_icon = 2131427749;
    public static final int haf_view_product_line = 2131427750;
    public static final int haf_view_product_selection = 2131427751;
    public static final int haf_view_progress_indeterminate = 2131427752;
    public static final int haf_view_push_channel_entry = 2131427753;
    public static final int haf_view_push_checkbox_item = 2131427754;
    public static final int haf_view_push_message = 2131427755;
    public static final int haf_view_push_no_messages = 2131427756;
    public static final int haf_view_quick_input_panel = 2131427757;
    public static final int haf_view_quick_input_panel_connection = 2131427758;
    public static final int haf_view_quick_input_panel_stationtable = 2131427759;
    public static final int haf_view_quickaction = 2131427760;
    public static final int haf_view_reachability_legend = 2131427761;
    public static final int haf_view_region_settings_entry = 2131427762;
    public static final int haf_view_rss = 2131427763;
    public static final int haf_view_rss_constructions = 2131427764;
    public static final int haf_view_rss_line = 2131427765;
    public static final int haf_view_rss_line_ext = 2131427766;
    public static final int haf_view_rss_operating_situation = 2131427767;
    public static final int haf_view_rt_message = 2131427768;
    public static final int haf_view_show_permission_button = 2131427769;
    public static final int haf_view_simple_products = 2131427770;
    public static final int haf_view_smart_review = 2131427771;
    public static final int haf_view_smart_review_dialog = 2131427772;
    public static final int haf_view_sot_legend_item = 2131427773;
    public static final int haf_view_stationinfo_line_status = 2131427774;
    public static final int haf_view_stationtable_entry = 2131427775;
    public static final int haf_view_stationtable_entry_content = 2131427776;
    public static final int haf_view_stationtable_entry_group_header = 2131427777;
    public static final int haf_view_stationtable_entry_grouped = 2131427778;
    public static final int haf_view_stationtable_entry_grouped_compact_view = 2131427779;
    public static final int haf_view_stationtable_entry_grouped_view = 2131427780;
    public static final int haf_view_stationtable_entry_signet = 2131427781;
    public static final int haf_view_stationtable_entry_ungrouped = 2131427782;
    public static final int haf_view_stationtable_multi_group_header = 2131427783;
    public static final int haf_view_stationtable_overview_date = 2131427784;
    public static final int haf_view_stationtable_overview_footer = 2131427785;
    public static final int haf_view_stationtable_overview_header = 2131427786;
    public static final int haf_view_stationtable_overview_options = 2131427787;
    public static final int haf_view_stationtable_overview_options_prods_vertical = 2131427788;
    public static final int haf_view_stationtable_overview_options_producticon = 2131427789;
    public static final int haf_view_stationtable_overview_options_producticon_stretch_horiz = 2131427790;
    public static final int haf_view_stationtable_overview_options_producticon_text = 2131427791;
    public static final int haf_view_stationtable_relation_history_item = 2131427792;
    public static final int haf_view_stationtable_request_history_item = 2131427793;
    public static final int haf_view_stationtable_text = 2131427794;
    public static final int haf_view_stop_line = 2131427795;
    public static final int haf_view_stop_line_simple = 2131427796;
    public static final int haf_view_subscription_entry = 2131427797;
    public static final int haf_view_subscription_group = 2131427798;
    public static final int haf_view_switch_button = 2131427799;
    public static final int haf_view_tabhost = 2131427800;
    public static final int haf_view_tagged_attribute = 2131427801;
    public static final int haf_view_takeme_result = 2131427802;
    public static final int haf_view_takemethere_settings_list_empty = 2131427803;
    public static final int haf_view_takemethere_settings_list_item = 2131427804;
    public static final int haf_view_tariff_caption = 2131427805;
    public static final int haf_view_tariff_entry = 2131427806;
    public static final int haf_view_tariff_headline = 2131427807;
    public static final int haf_view_ticket_entry = 2131427808;
    public static final int haf_view_ticketlink_item = 2131427809;
    public static final int haf_view_tmt_result_container = 2131427810;
    public static final int haf_view_togglebutton_options = 2131427811;
    public static final int haf_view_togglebutton_options_compact = 2131427812;
    public static final int haf_view_togglebutton_sort_option = 2131427813;
    public static final int haf_view_tutorial_item = 2131427814;
    public static final int haf_view_tutorial_pic_item = 2131427815;
    public static final int haf_view_via_duration = 2131427816;
    public static final int haf_view_wagon_plan = 2131427817;
    public static final int haf_view_webticket = 2131427818;
    public static final int haf_viewpager_fragment = 2131427819;
    public static final int haf_widget_connection = 2131427820;
    public static final int haf_widget_empty_view = 2131427821;
    public static final int haf_widget_entry_conn = 2131427822;
    public static final int haf_widget_entry_conn_elem = 2131427823;
    public static final int haf_widget_settings_screen = 2131427824;
    public static final int haf_widget_station_table = 2131427825;
    public static final int haf_widget_stationtable_entry_view = 2131427826;
    public static final int notification_action = 2131427827;
    public static final int notification_action_tombstone = 2131427828;
    public static final int notification_media_action = 2131427829;
    public static final int notification_media_cancel_action = 2131427830;
    public static final int notification_template_big_media = 2131427831;
    public static final int notification_template_big_media_custom = 2131427832;
    public static final int notification_template_big_media_narrow = 2131427833;
    public static final int notification_template_big_media_narrow_custom = 2131427834;
    public static final int notification_template_custom_big = 2131427835;
    public static final int notification_template_icon_group = 2131427836;
    public static final int notification_template_lines_media = 2131427837;
    public static final int notification_template_media = 2131427838;
    public static final int notification_template_media_custom = 2131427839;
    public static final int notification_template_part_chronometer = 2131427840;
    public static final int notification_template_part_time = 2131427841;
    public static final int select_dialog_item_material = 2131427842;
    public static final int select_dialog_multichoice_material = 2131427843;
    public static final int select_dialog_singlechoice_material = 2131427844;
    public static final int support_simple_spinner_dropdown_item = 2131427845;
    public static final int tickeos_widget_app_icon = 2131427846;
    public static final int tooltip = 2131427847;
    public static final int weather = 2131427848;
  }

  /**
   * Holds the dimen resource IDs for this app. Each field is an int ID, not a measurement, so it has
   * to be resolved through Resources at runtime. For example, getDimensionPixelSize(NORMAL_X)
   * returns pixels scaled for the device, while NORMAL_X used directly as a size would be 2131165190
   * pixels. Every field is a compile-time constant, so Java copies the number into each class that
   * reads it. Code compiled against one set of these values keeps those numbers even after this file
   * changes, and it then looks up whatever resource now holds the old ID. This file, every class
   * that reads it, and the packaged resource table must come from the same build. If they don't, a
   * lookup can return the wrong dimension or throw Resources.NotFoundException.
   */
  public static final class dimen {
      /**
       * The values follow the Android 0xPPTTEEEE resource ID layout. This first entry is 2131165184,
       * which is 0x7F070000: package byte 0x7F, type byte 0x07 for dimen in this build, entry index
       * 0. Each later field adds one to the entry index. Entries are numbered in name order, and
       * uppercase names come first because ASCII 'A' to 'Z' (0x41 to 0x5A) sort before 'a' to 'z'
       * (0x61 to 0x7A). So these capitalised names sit ahead of every lowercase one.
       */
      public static final int BUBBLE_X = 2131165184;

      /**
       * Each _X field is followed directly by its _Y field, one ID higher, only because "_X" sorts
       * just before "_Y". Nothing reserves the gap, so code must name both fields rather than
       * compute the Y ID as the X ID plus one.
       */
      public static final int BUBBLE_Y = 2131165185;

      public static final int CHANGE_X = 2131165186;

      public static final int CHANGE_Y = 2131165187;

      public static final int DESTINATION_X = 2131165188;

      public static final int DESTINATION_Y = 2131165189;

      public static final int NORMAL_X = 2131165190;

      public static final int NORMAL_Y = 2131165191;

      public static final int START_X = 2131165192;

      public static final int START_Y = 2131165193;

      public static final int STOPOVER_X = 2131165194;

      public static final int STOPOVER_Y = 2131165195;

      /**
       * TRAFFIC_Y (2131165197) is the last uppercase name. The lowercase block starts on the next
       * ID.
       */
      public static final int TRAFFIC_X = 2131165196;

      public static final int TRAFFIC_Y = 2131165197;

      /**
       * This is the first lowercase name, at entry index 14 (2131165198 minus 2131165184). Adding or
       * removing any uppercase dimen shifts this ID and every one after it.
       */
      public static final int abc_action_bar_content_inset_material = 2131165198;

      public static final int abc_action_bar_content_inset_with_nav = 2131165199;

      public static final int abc_action_bar_default_height_material = 2131165200;

      public static final int abc_action_bar_default_padding_end_material = 2131165201;

      public static final int abc_action_bar_default_padding_start_material = 2131165202;

      public static final int abc_action_bar_elevation_material = 2131165203;

      public static final int abc_action_bar_icon_vertical_padding_material = 2131165204;

      public static final int abc_action_bar_overflow_padding_end_material = 2131165205;

      public static final int abc_action_bar_overflow_padding_start_material = 2131165206;

      public static final int abc_action_bar_progress_bar_size = 2131165207;

      public static final int abc_action_bar_stacked_max_height = 2131165208;

      public static final int abc_action_bar_stacked_tab_max_width = 2131165209;

      public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165210;

      public static final int abc_action_bar_subtitle_top_margin_material = 2131165211;

      public static final int abc_action_button_min_height_material = 2131165212;

      public static final int abc_action_button_min_width_material = 2131165213;

      public static final int abc_action_button_min_width_overflow_material = 2131165214;

      public static final int abc_alert_dialog_button_bar_height = 2131165215;

      public static final int abc_button_inset_horizontal_material = 2131165216;

      public static final int abc_button_inset_vertical_material = 2131165217;

      public static final int abc_button_padding_horizontal_material = 2131165218;

      public static final int abc_button_padding_vertical_material = 2131165219;

      public static final int abc_cascading_menus_min_smallest_width = 2131165220;

      public static final int abc_config_prefDialogWidth = 2131165221;

      public static final int abc_control_corner_material = 2131165222;

      public static final int abc_control_inset_material = 2131165223;

      public static final int abc_control_padding_material = 2131165224;

      public static final int abc_dialog_fixed_height_major = 2131165225;

      public static final int abc_dialog_fixed_height_minor = 2131165226;

      public static final int abc_dialog_fixed_width_major = 2131165227;

      public static final int abc_dialog_fixed_width_minor = 2131165228;

      public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165229;

      public static final int abc_dialog_list_padding_top_no_title = 2131165230;

      public static final int abc_dialog_min_width_major = 2131165231;

      public static final int abc_dialog_min_width_minor = 2131165232;

      public static final int abc_dialog_padding_material = 2131165233;

      public static final int abc_dialog_padding_top_material = 2131165234;

      public static final int abc_dialog_title_divider_material = 2131165235;

      /**
       * Alpha values live under the dimen type here too. Reading one with getDimension would apply
       * unit conversion to something that isn't a size. The field only fixes the resource type, so
       * the matching Resources getter has to come from how the value is declared, not from this
       * class.
       */
      public static final int abc_disabled_alpha_material_dark = 2131165236;

      public static final int abc_disabled_alpha_material_light = 2131165237;

      public static final int abc_dropdownitem_icon_width = 2131165238;

      public static final int abc_dropdownitem_text_padding_left = 2131165239;

      public static final int abc_dropdownitem_text_padding_right = 2131165240;

      public static final int abc_edit_text_inset_bottom_material = 2131165241;

      public static final int abc_edit_text_inset_horizontal_material = 2131165242;

      public static final int abc_edit_text_inset_top_material = 2131165243;

      public static final int abc_floating_window_z = 2131165244;

      public static final int abc_list_item_padding_horizontal_material = 2131165245;

      public static final int abc_panel_menu_list_width = 2131165246;

      public static final int abc_progress_bar_height_material = 2131165247;

      public static final int abc_search_view_preferred_height = 2131165248;

      public static final int abc_search_view_preferred_width = 2131165249;

      public static final int abc_seekbar_track_background_height_material = 2131165250;

      public static final int abc_seekbar_track_progress_height_material = 2131165251;

      public static final int abc_select_dialog_padding_start_material = 2131165252;

      public static final int abc_switch_padding = 2131165253;

      public static final int abc_text_size_body_1_material = 2131165254;

      public static final int abc_text_size_body_2_material = 2131165255;

      public static final int abc_text_size_button_material = 2131165256;

      public static final int abc_text_size_caption_material = 2131165257;

      public static final int abc_text_size_display_1_material = 2131165258;

      public static final int abc_text_size_display_2_material = 2131165259;

      public static final int abc_text_size_display_3_material = 2131165260;

      public static final int abc_text_size_display_4_material = 2131165261;

      public static final int abc_text_size_headline_material = 2131165262;

      public static final int abc_text_size_large_material = 2131165263;

      public static final int abc_text_size_medium_material = 2131165264;

      public static final int abc_text_size_menu_header_material = 2131165265;

      public static final int abc_text_size_menu_material = 2131165266;

      public static final int abc_text_size_small_material = 2131165267;

      public static final int abc_text_size_subhead_material = 2131165268;

      public static final int abc_text_size_subtitle_material_toolbar = 2131165269;

      public static final int abc_text_size_title_material = 2131165270;

      public static final int abc_text_size_title_material_toolbar = 2131165271;

      /**
       * The compat_ names are separate resources from the abc_ ones with the same suffix. For
       * example, compat_button_inset_horizontal_material (2131165272) and
       * abc_button_inset_horizontal_material (2131165216) have different IDs, so overriding one
       * leaves the other as it was.
       */
      public static final int compat_button_inset_horizontal_material = 2131165272;

      public static final int compat_button_inset_vertical_material = 2131165273;

      public static final int compat_button_padding_horizontal_material = 2131165274;

      public static final int compat_button_padding_vertical_material = 2131165275;

      public static final int compat_control_corner_material = 2131165276;

      public static final int default_circle_indicator_radius = 2131165277;

      public static final int default_circle_indicator_stroke_width = 2131165278;

      public static final int default_gap = 2131165279;

      public static final int design_appbar_elevation = 2131165280;

      public static final int design_bottom_navigation_active_item_max_width = 2131165281;

      public static final int design_bottom_navigation_active_text_size = 2131165282;

      public static final int design_bottom_navigation_elevation = 2131165283;

      public static final int design_bottom_navigation_height = 2131165284;

      public static final int design_bottom_navigation_item_max_width = 2131165285;

      public static final int design_bottom_navigation_item_min_width = 2131165286;

      public static final int design_bottom_navigation_margin = 2131165287;

      public static final int design_bottom_navigation_shadow_height = 2131165288;

      public static final int design_bottom_navigation_text_size = 2131165289;

      public static final int design_bottom_sheet_modal_elevation = 2131165290;

      public static final int design_bottom_sheet_peek_height_min = 2131165291;

      public static final int design_fab_border_width = 2131165292;

      public static final int design_fab_elevation = 2131165293;

      public static final int design_fab_image_size = 2131165294;

      public static final int design_fab_size_mini = 2131165295;

      public static final int design_fab_size_normal = 2131165296;

      public static final int design_fab_translation_z_pressed = 2131165297;

      public static final int design_navigation_elevation = 2131165298;

      public static final int design_navigation_icon_padding = 2131165299;

      public static final int design_navigation_icon_size = 2131165300;

      public static final int design_navigation_max_width = 2131165301;

      public static final int design_navigation_padding_bottom = 2131165302;

      public static final int design_navigation_separator_vertical_padding = 2131165303;

      public static final int design_snackbar_action_inline_max_width = 2131165304;

      public static final int design_snackbar_background_corner_radius = 2131165305;

      public static final int design_snackbar_elevation = 2131165306;

      public static final int design_snackbar_extra_spacing_horizontal = 2131165307;

      public static final int design_snackbar_max_width = 2131165308;

      public static final int design_snackbar_min_width = 2131165309;

      public static final int design_snackbar_padding_horizontal = 2131165310;

      public static final int design_snackbar_padding_vertical = 2131165311;

      public static final int design_snackbar_padding_vertical_2lines = 2131165312;

      public static final int design_snackbar_text_size = 2131165313;

      public static final int design_tab_max_width = 2131165314;

      public static final int design_tab_scrollable_min_width = 2131165315;

      public static final int design_tab_text_size = 2131165316;

      public static final int design_tab_text_size_2line = 2131165317;

      /**
       * This and the next field are not aliases of abc_disabled_alpha_material_dark and
       * abc_disabled_alpha_material_light. They hold IDs 2131165318 and 2131165319, against
       * 2131165236 and 2131165237 for the abc_ pair. Each name resolves to its own value.
       */
      public static final int disabled_alpha_material_dark = 2131165318;

      public static final int disabled_alpha_material_light = 2131165319;

      public static final int fastscroll_default_thickness = 2131165320;

      public static final int fastscroll_margin = 2131165321;

      public static final int fastscroll_minimum_range = 2131165322;

      public static final int haf_aban_connector_padding_vertical = 2131165323;

      public static final int haf_aban_connector_width = 2131165324;

      /**
       * Size names and factor names share this type. haf_android_drawer_defincr_multiplier, right
       * below, is also a dimen ID, so pick its getter by its declared format, as with the alpha
       * entries.
       */
      public static final int haf_android_default_increment = 2131165325;

      public static final int haf_android_drawer_defincr_multiplier = 2131165326;

      public static final int haf_attr_ellipsize_height = 2131165327;

      /**
       * IDs follow name order, not magnitude. haf_big (2131165328) sits below haf_small
       * (2131165685), and haf_giga below haf_mega, so comparing IDs says nothing about which size is
       * larger.
       */
      public static final int haf_big = 2131165328;

      public static final int haf_bottom_navigation_height = 2131165329;

      /**
       * A scale factor kept as a dimen. It shares the type-0x07 range with sizes, and the ID alone
       * does not say whether the stored value is a float or a dimension.
       */
      public static final int haf_bottom_navigation_item_animationScale = 2131165330;

      public static final int haf_bottom_navigation_item_height = 2131165331;

      public static final int haf_bottom_navigation_item_icon_size = 2131165332;

      public static final int haf_bottom_navigation_item_label_paddingbottom = 2131165333;

      public static final int haf_bottom_navigation_item_label_scale = 2131165334;

      public static final int haf_bottom_navigation_item_width = 2131165335;

      public static final int haf_button_float_size = 2131165336;

      public static final int haf_button_group_dropdown_horizontal_margin = 2131165337;

      public static final int haf_button_group_dropdown_horizontal_padding = 2131165338;

      public static final int haf_button_group_dropdown_radius = 2131165339;

      public static final int haf_button_group_dropdown_stroke = 2131165340;

      public static final int haf_button_group_dropdown_vertical_margin = 2131165341;

      public static final int haf_button_group_dropdown_vertical_padding = 2131165342;

      public static final int haf_button_group_horizontal_margin = 2131165343;

      public static final int haf_button_group_horizontal_padding = 2131165344;

      public static final int haf_button_group_radius = 2131165345;

      public static final int haf_button_group_stroke = 2131165346;

      public static final int haf_button_group_vertical_margin = 2131165347;

      public static final int haf_button_group_vertical_padding = 2131165348;

      public static final int haf_button_height = 2131165349;

      public static final int haf_button_map_horizontal_padding = 2131165350;

      public static final int haf_button_map_radius = 2131165351;

      public static final int haf_button_map_stroke = 2131165352;

      public static final int haf_button_map_vertical_padding = 2131165353;

      public static final int haf_button_option_horizontal_margin = 2131165354;

      public static final int haf_button_option_horizontal_padding = 2131165355;

      public static final int haf_button_option_radius = 2131165356;

      public static final int haf_button_option_stroke = 2131165357;

      public static final int haf_button_option_vertical_margin = 2131165358;

      public static final int haf_button_option_vertical_padding = 2131165359;

      public static final int haf_button_primaer_horizontal_padding = 2131165360;

      public static final int haf_button_primaer_radius = 2131165361;

      public static final int haf_button_primaer_stroke = 2131165362;

      public static final int haf_button_primaer_vertical_padding = 2131165363;

      public static final int haf_button_sekundaer_horizontal_padding = 2131165364;

      public static final int haf_button_sekundaer_radius = 2131165365;

      public static final int haf_button_sekundaer_stroke = 2131165366;

      public static final int haf_button_sekundaer_vertical_padding = 2131165367;

      /**
       * The active and inactive alpha IDs are adjacent only because "active" sorts before
       * "inactive". No other code may treat them as a two-element range.
       */
      public static final int haf_button_toggle_alpha_active = 2131165368;

      public static final int haf_button_toggle_alpha_inactive = 2131165369;

      public static final int haf_button_toggle_horizontal_margin = 2131165370;

      public static final int haf_button_toggle_horizontal_padding = 2131165371;

      public static final int haf_button_toggle_icon_size = 2131165372;

      public static final int haf_button_toggle_radius = 2131165373;

      public static final int haf_button_toggle_stroke = 2131165374;

      public static final int haf_button_toggle_vertical_margin = 2131165375;

      public static final int haf_button_toggle_vertical_padding = 2131165376;

      public static final int haf_card_corner_radius = 2131165377;

      public static final int haf_checkbox_vertical_event_filter = 2131165378;

      public static final int haf_connection_detail_head_pager_indicator_height = 2131165379;

      public static final int haf_connection_detail_head_pager_indicator_radius = 2131165380;

      public static final int haf_connection_imgbutton_width = 2131165381;

      public static final int haf_connection_margin_top = 2131165382;

      public static final int haf_connection_realtime_width = 2131165383;

      public static final int haf_connection_request_scrolling_height_threshold = 2131165384;

      public static final int haf_connection_stoptime_margin_top = 2131165385;

      public static final int haf_connection_time_width = 2131165386;

      public static final int haf_delay_width = 2131165387;

      public static final int haf_dial_center_icon_size = 2131165388;

      public static final int haf_dial_center_text_margin_top = 2131165389;

      public static final int haf_dial_tmt_icon_size = 2131165390;

      public static final int haf_dial_tmt_max_text_width = 2131165391;

      public static final int haf_dial_tmt_text_margin_top = 2131165392;

      public static final int haf_dial_tmt_textsize = 2131165393;

      public static final int haf_divider_height_normal = 2131165394;

      public static final int haf_divider_height_thick = 2131165395;

      public static final int haf_divider_normal = 2131165396;

      public static final int haf_drag_and_drop_a_b_overlay_icon_size = 2131165397;

      public static final int haf_drag_and_drop_avatar_border_size = 2131165398;

      public static final int haf_drag_and_drop_avatar_face_size = 2131165399;

      public static final int haf_drag_and_drop_avatar_face_top_margin = 2131165400;

      public static final int haf_drag_and_drop_favorite_icon_size = 2131165401;

      public static final int haf_draweritem_margin_end = 2131165402;

      public static final int haf_draweritem_minheight = 2131165403;

      public static final int haf_drawertext_large = 2131165404;

      public static final int haf_drawertext_medium = 2131165405;

      public static final int haf_edit_big_avatar_container_size = 2131165406;

      public static final int haf_edit_big_avatar_edit_icon_margin = 2131165407;

      public static final int haf_edit_big_avatar_edit_icon_size = 2131165408;

      public static final int haf_edit_big_avatar_size = 2131165409;

      public static final int haf_edit_circle_dash_size = 2131165410;

      public static final int haf_edit_circle_inset = 2131165411;

      public static final int haf_edit_circle_stroke = 2131165412;

      public static final int haf_emergency_contact_icon_size = 2131165413;

      /**
       * This keeps the name as it stands. Renaming a resource moves its entry in the sort and so
       * renumbers every field between its old and new position.
       */
      public static final int haf_emergency_dial_delete_not_allowed_cancel = 2131165414;

      public static final int haf_emergency_list_action_icon_size = 2131165415;

      public static final int haf_emergency_list_contact_icon_size = 2131165416;

      public static final int haf_event_image_height = 2131165417;

      public static final int haf_event_image_width = 2131165418;

      public static final int haf_favorite_button_click_radius_extension = 2131165419;

      public static final int haf_feedback_screen_conn_line_height = 2131165420;

      public static final int haf_feedback_screen_conn_margin = 2131165421;

      public static final int haf_feedback_screen_conn_rating_option_height = 2131165422;

      public static final int haf_flyout_bottom_padding = 2131165423;

      public static final int haf_flyout_button_radius = 2131165424;

      public static final int haf_flyout_footer_padding_horizontal = 2131165425;

      public static final int haf_flyout_footer_padding_vertical = 2131165426;

      public static final int haf_flyout_list_row_min_height = 2131165427;

      public static final int haf_flyout_min_bottom_height = 2131165428;

      public static final int haf_flyout_min_top_height = 2131165429;

      public static final int haf_flyout_product_icon_width = 2131165430;

      public static final int haf_flyout_signet_height = 2131165431;

      public static final int haf_giga = 2131165432;

      public static final int haf_highlight_circle_padding = 2131165433;

      public static final int haf_highlight_circle_stroke = 2131165434;

      public static final int haf_home_caption_minheight = 2131165435;

      public static final int haf_home_list_spacing = 2131165436;

      public static final int haf_home_map_height = 2131165437;

      public static final int haf_home_module_indicator_height = 2131165438;

      public static final int haf_home_module_indicator_padding = 2131165439;

      public static final int haf_home_module_indicator_radius = 2131165440;

      public static final int haf_home_navigate_product_icon_size = 2131165441;

      public static final int haf_home_padding_left_right = 2131165442;

      public static final int haf_home_shortcuts_max_item_height = 2131165443;

      public static final int haf_hperl_walk_dotted_min_size = 2131165444;

      /**
       * Like every field here, this is only an ID. What it resolves to depends on the packaged
       * resource value, not on the name.
       */
      public static final int haf_infinity = 2131165445;

      public static final int haf_input_inverse_horizontal_padding = 2131165446;

      public static final int haf_input_inverse_radius = 2131165447;

      public static final int haf_input_inverse_stroke = 2131165448;

      public static final int haf_input_inverse_vertical_padding = 2131165449;

      public static final int haf_input_onefieldsearch_horizontal_padding = 2131165450;

      public static final int haf_input_onefieldsearch_radius = 2131165451;

      public static final int haf_input_onefieldsearch_stroke = 2131165452;

      public static final int haf_input_onefieldsearch_vertical_padding = 2131165453;

      public static final int haf_journey_details_attr_icon_margin = 2131165454;

      public static final int haf_journey_details_image_view_height = 2131165455;

      public static final int haf_journey_details_message_icon_maxheight = 2131165456;

      public static final int haf_journey_details_product_icon_maxheight = 2131165457;

      public static final int haf_journey_details_rt_message_icon_maxheight = 2131165458;

      public static final int haf_journey_details_rt_message_icon_stopover_maxheight = 2131165459;

      public static final int haf_kids_favorite_editor_arrow_height = 2131165460;

      public static final int haf_kids_favorite_editor_arrow_width = 2131165461;

      public static final int haf_kidsapp_avatar_not_selected_height = 2131165462;

      public static final int haf_kidsapp_avatar_not_selected_width = 2131165463;

      public static final int haf_kidsapp_avatar_picture_height = 2131165464;

      public static final int haf_kidsapp_avatar_picture_width = 2131165465;

      public static final int haf_kidsapp_avatar_selected_inner_circle_height = 2131165466;

      public static final int haf_kidsapp_avatar_selected_inner_circle_width = 2131165467;

      public static final int haf_kidsapp_avatar_selected_outer_circle_height = 2131165468;

      public static final int haf_kidsapp_avatar_selected_outer_circle_width = 2131165469;

      public static final int haf_kidsapp_details_time_min_width = 2131165470;

      public static final int haf_kidsapp_navigate_arrow_margin_top = 2131165471;

      public static final int haf_kidsapp_navigate_btn_next_size = 2131165472;

      public static final int haf_kidsapp_navigate_btn_prev_size = 2131165473;

      public static final int haf_kidsapp_navigate_product_icon_size = 2131165474;

      public static final int haf_kidsapp_navigate_product_icon_size_expanded = 2131165475;

      public static final int haf_kidsapp_navigate_text_tmt_header_min_height = 2131165476;

      public static final int haf_kidsapp_navigate_text_tmt_header_text_size = 2131165477;

      public static final int haf_kidsapp_onboarding_text_padding = 2131165478;

      public static final int haf_kidsapp_onboarding_widget_margin = 2131165479;

      public static final int haf_kidsapp_prodline_radius = 2131165480;

      public static final int haf_kidsapp_prodline_stroke = 2131165481;

      public static final int haf_large = 2131165482;

      public static final int haf_launchershortcut_background_size = 2131165483;

      public static final int haf_launchershortcut_icon_size = 2131165484;

      public static final int haf_line_status_him_count_radius = 2131165485;

      public static final int haf_line_status_him_count_size = 2131165486;

      public static final int haf_list_item_height = 2131165487;

      public static final int haf_list_product_icon_maxheight = 2131165488;

      public static final int haf_livemap_direction_arrow_size = 2131165489;

      public static final int haf_livemap_info_below_box_padding = 2131165490;

      public static final int haf_livemap_info_below_box_padding_inner = 2131165491;

      public static final int haf_location_cell_icon_gone_horizontal_margin = 2131165492;

      public static final int haf_location_cell_icon_maxheight = 2131165493;

      public static final int haf_location_cell_min_height = 2131165494;

      public static final int haf_location_head_min_height = 2131165495;

      public static final int haf_location_map_height = 2131165496;

      public static final int haf_location_search_keyline_text = 2131165497;

      public static final int haf_location_search_list_padding_bottom = 2131165498;

      public static final int haf_location_search_list_padding_top = 2131165499;

      public static final int haf_location_search_margin_icon_right = 2131165500;

      public static final int haf_location_search_min_item_height = 2131165501;

      public static final int haf_location_search_padding_bottom = 2131165502;

      public static final int haf_location_search_padding_end = 2131165503;

      public static final int haf_location_search_padding_start = 2131165504;

      public static final int haf_location_search_padding_top = 2131165505;

      public static final int haf_location_search_text_size_primary = 2131165506;

      public static final int haf_location_search_text_size_secondary = 2131165507;

      public static final int haf_map_button_height = 2131165508;

      public static final int haf_map_button_minheight = 2131165509;

      public static final int haf_map_button_minwidth = 2131165510;

      public static final int haf_map_graph_end_text_padding = 2131165511;

      public static final int haf_map_graph_end_text_size = 2131165512;

      public static final int haf_map_graph_end_text_stroke = 2131165513;

      public static final int haf_map_graph_stop_radius = 2131165514;

      public static final int haf_map_graph_stop_stroke = 2131165515;

      public static final int haf_map_icon_size_generated = 2131165516;

      public static final int haf_map_infowindow_border_width = 2131165517;

      public static final int haf_map_infowindow_padding = 2131165518;

      public static final int haf_map_infowindow_textsize = 2131165519;

      public static final int haf_map_legend_min_height = 2131165520;

      public static final int haf_map_location_marker_radius = 2131165521;

      public static final int haf_map_margin_bottom = 2131165522;

      public static final int haf_map_margin_left = 2131165523;

      public static final int haf_map_margin_right = 2131165524;

      public static final int haf_map_margin_top = 2131165525;

      public static final int haf_map_marker_change_diameter = 2131165526;

      public static final int haf_map_marker_default_diameter = 2131165527;

      public static final int haf_map_marker_default_selection_outline = 2131165528;

      public static final int haf_map_marker_livemap_diameter = 2131165529;

      public static final int haf_map_marker_start_diameter = 2131165530;

      public static final int haf_map_marker_start_marker_diameter = 2131165531;

      public static final int haf_map_marker_start_outline = 2131165532;

      public static final int haf_map_marker_stopover_diameter = 2131165533;

      public static final int haf_map_marker_stopover_outline = 2131165534;

      public static final int haf_map_marker_target_diameter = 2131165535;

      public static final int haf_map_notice_margin_bottom = 2131165536;

      public static final int haf_map_notice_margin_right = 2131165537;

      public static final int haf_map_padding = 2131165538;

      public static final int haf_map_poi_text_padding = 2131165539;

      public static final int haf_map_poi_text_size = 2131165540;

      public static final int haf_map_poi_text_stroke_width = 2131165541;

      public static final int haf_map_route_background_width = 2131165542;

      public static final int haf_map_route_width = 2131165543;

      public static final int haf_map_show_region_padding = 2131165544;

      public static final int haf_map_takeme_marker_max_diameter = 2131165545;

      public static final int haf_margin_mapflyout = 2131165546;

      public static final int haf_material_elevation_cards = 2131165547;

      public static final int haf_material_elevation_default = 2131165548;

      public static final int haf_material_elevation_high = 2131165549;

      public static final int haf_material_elevation_toolbar = 2131165550;

      public static final int haf_material_paper_distance_vertical = 2131165551;

      public static final int haf_material_paper_distance_vertical_small = 2131165552;

      public static final int haf_medium = 2131165553;

      public static final int haf_mega = 2131165554;

      public static final int haf_min_conn_line_height = 2131165555;

      public static final int haf_min_option_descr_height = 2131165556;

      public static final int haf_minheight_input = 2131165557;

      public static final int haf_minheight_large = 2131165558;

      public static final int haf_minheight_location_input = 2131165559;

      public static final int haf_minheight_mini = 2131165560;

      public static final int haf_minheight_normal = 2131165561;

      public static final int haf_minheight_prodfilter = 2131165562;

      public static final int haf_minheight_small = 2131165563;

      public static final int haf_minheight_stationtable_direction = 2131165564;

      public static final int haf_minheight_tiny = 2131165565;

      public static final int haf_minheight_xlarge = 2131165566;

      public static final int haf_minheight_xxlarge = 2131165567;

      public static final int haf_mini = 2131165568;

      public static final int haf_minwidth_normal = 2131165569;

      public static final int haf_minwidth_small = 2131165570;

      public static final int haf_navigate_banner_height = 2131165571;

      public static final int haf_navigate_card_collapsed_height_default = 2131165572;

      public static final int haf_navigate_card_collapsed_height_start = 2131165573;

      public static final int haf_navigate_card_content_padding = 2131165574;

      public static final int haf_navigate_card_indicator_height = 2131165575;

      public static final int haf_navigate_card_indicator_padding_top = 2131165576;

      public static final int haf_navigate_card_indicator_radius = 2131165577;

      public static final int haf_navigate_card_indicator_stroke = 2131165578;

      public static final int haf_navigate_card_margin = 2131165579;

      public static final int haf_navigate_card_min_distance_from_top = 2131165580;

      public static final int haf_navigate_card_radius = 2131165581;

      public static final int haf_navigate_card_stop_line_min_height = 2131165582;

      public static final int haf_navigate_dashboard_module_instruction_padding_inside = 2131165583;

      public static final int haf_navigate_dashboard_module_instruction_padding_outside = 2131165584;

      public static final int haf_navigate_dashboard_module_instruction_padding_vertical = 2131165585;

      public static final int haf_navigate_default_map_content_padding_bottom_additional = 2131165586;

      public static final int haf_navigate_default_map_content_padding_left_additional = 2131165587;

      public static final int haf_navigate_default_map_content_padding_right_additional = 2131165588;

      public static final int haf_navigate_default_map_content_padding_top_additional = 2131165589;

      public static final int haf_navigation_details_icon_maxheight = 2131165590;

      public static final int haf_navigation_head_notification_padding = 2131165591;

      public static final int haf_navigation_preview_height = 2131165592;

      public static final int haf_network_preview_border = 2131165593;

      public static final int haf_network_preview_height = 2131165594;

      public static final int haf_network_preview_width = 2131165595;

      public static final int haf_options_item_height = 2131165596;

      public static final int haf_options_overlay_padding = 2131165597;

      /**
       * Mixed-case names sort by raw character code. In "haf_padding" followed by 'B' (0x42) or 'T'
       * (0x54) against '_' (0x5F), the camel-case names come first. That is why haf_paddingTopWidget
       * (2131165605) precedes haf_padding_content (2131165606).
       */
      public static final int haf_paddingBottomLastWidget = 2131165598;

      public static final int haf_paddingBottomProgress = 2131165599;

      public static final int haf_paddingBottomWidget = 2131165600;

      public static final int haf_paddingLeft = 2131165601;

      public static final int haf_paddingLeftWidgetCol = 2131165602;

      public static final int haf_paddingRight = 2131165603;

      public static final int haf_paddingRightWidgetCol = 2131165604;

      public static final int haf_paddingTopWidget = 2131165605;

      public static final int haf_padding_content = 2131165606;

      public static final int haf_padding_mapflyout = 2131165607;

      public static final int haf_padding_text_button_horizontal = 2131165608;

      public static final int haf_padding_text_button_vertical = 2131165609;

      public static final int haf_perl_line_disrupted_gap = 2131165610;

      public static final int haf_perl_line_width = 2131165611;

      public static final int haf_perl_major_stop_size = 2131165612;

      public static final int haf_perl_minor_stop_size = 2131165613;

      public static final int haf_perl_walk_dot_distance = 2131165614;

      public static final int haf_perl_walk_dot_size = 2131165615;

      public static final int haf_prod_icon_default_size = 2131165616;

      public static final int haf_prod_icon_small_size = 2131165617;

      public static final int haf_prod_icon_trainsearch_size = 2131165618;

      public static final int haf_prodfilter_button_radius = 2131165619;

      public static final int haf_prodfilter_button_size = 2131165620;

      public static final int haf_prodfilter_icon_padding = 2131165621;

      public static final int haf_prodicon_maxheight = 2131165622;

      public static final int haf_prodicon_minheight = 2131165623;

      public static final int haf_product_drawable_padding = 2131165624;

      public static final int haf_product_icon_maxheight = 2131165625;

      public static final int haf_product_item_spacing = 2131165626;

      public static final int haf_product_line_content_margin_bottom = 2131165627;

      public static final int haf_product_line_content_margin_top = 2131165628;

      public static final int haf_product_line_realtime_spacing = 2131165629;

      public static final int haf_product_line_spacing = 2131165630;

      public static final int haf_product_margin_icons = 2131165631;

      public static final int haf_product_margin_line_names = 2131165632;

      public static final int haf_product_signet_margin_right = 2131165633;

      public static final int haf_product_signet_margin_top = 2131165634;

      public static final int haf_product_signet_radius = 2131165635;

      public static final int haf_product_simple_drawable_padding = 2131165636;

      public static final int haf_product_simple_item_spacing = 2131165637;

      public static final int haf_product_simple_line_spacing = 2131165638;

      public static final int haf_push_icon_min_height = 2131165639;

      public static final int haf_push_icon_width = 2131165640;

      public static final int haf_quickaction_button_height = 2131165641;

      public static final int haf_quickaction_button_icon_size = 2131165642;

      public static final int haf_radius_medium = 2131165643;

      public static final int haf_request_map_location_snap_distance = 2131165644;

      public static final int haf_request_map_maximize_margin_left = 2131165645;

      public static final int haf_route_diagram_bar_style_icon_padding = 2131165646;

      public static final int haf_route_diagram_bar_style_stroke_width = 2131165647;

      public static final int haf_route_diagram_bar_style_view_add_height = 2131165648;

      public static final int haf_route_diagram_bullet_style_signet_margin = 2131165649;

      public static final int haf_route_diagram_bullet_style_signet_minheight = 2131165650;

      public static final int haf_route_diagram_bullet_style_signet_minwidth = 2131165651;

      public static final int haf_route_diagram_bullet_style_signet_padding_horizontal = 2131165652;

      public static final int haf_route_diagram_bullet_style_signet_padding_vertical = 2131165653;

      public static final int haf_route_diagram_bullet_style_stroke_width = 2131165654;

      public static final int haf_route_diagram_section_min_width = 2131165655;

      public static final int haf_rss_feed_image_height = 2131165656;

      public static final int haf_rss_feed_image_width = 2131165657;

      public static final int haf_rss_feed_padding = 2131165658;

      public static final int haf_rss_history_img_bounds = 2131165659;

      public static final int haf_rss_home_image_min_height = 2131165660;

      public static final int haf_rss_home_image_width = 2131165661;

      public static final int haf_rss_image_margin_top_bottom = 2131165662;

      public static final int haf_rss_image_min_height = 2131165663;

      public static final int haf_rss_image_width = 2131165664;

      public static final int haf_signet_border_size = 2131165665;

      public static final int haf_signet_highlight_icon_border_size = 2131165666;

      public static final int haf_signet_highlight_icon_height = 2131165667;

      public static final int haf_signet_highlight_icon_width = 2131165668;

      public static final int haf_signet_margin_bottom = 2131165669;

      public static final int haf_signet_margin_horizontal = 2131165670;

      public static final int haf_signet_margin_left = 2131165671;

      public static final int haf_signet_margin_right = 2131165672;

      public static final int haf_signet_margin_top = 2131165673;

      public static final int haf_signet_margin_vertical = 2131165674;

      public static final int haf_signet_minheight = 2131165675;

      public static final int haf_signet_minwidth = 2131165676;

      public static final int haf_signet_padding_bottom = 2131165677;

      public static final int haf_signet_padding_horizontal = 2131165678;

      public static final int haf_signet_padding_left = 2131165679;

      public static final int haf_signet_padding_right = 2131165680;

      public static final int haf_signet_padding_top = 2131165681;

      public static final int haf_signet_padding_vertical = 2131165682;

      public static final int haf_signet_radius = 2131165683;

      public static final int haf_signet_textsize = 2131165684;

      public static final int haf_small = 2131165685;

      public static final int haf_smartreview_card_buttonspacing = 2131165686;

      public static final int haf_smartreview_card_margins_horizontal = 2131165687;

      public static final int haf_smartreview_card_margins_vertical = 2131165688;

      public static final int haf_smartreview_card_radius = 2131165689;

      /**
       * The haf_special_ series does not share IDs with the plain haf_big, haf_giga and so on. For
       * example, haf_special_big is 2131165690 and haf_big is 2131165328, so each needs its own
       * lookup.
       */
      public static final int haf_special_big = 2131165690;

      public static final int haf_special_giga = 2131165691;

      public static final int haf_special_large = 2131165692;

      public static final int haf_special_medium = 2131165693;

      public static final int haf_special_mega = 2131165694;

      public static final int haf_special_super = 2131165695;

      public static final int haf_station_table_request_scrolling_height_threshold = 2131165696;

      public static final int haf_stationtable_date_min_height = 2131165697;

      public static final int haf_stationtable_entry_bottom_padding = 2131165698;

      public static final int haf_stationtable_entry_horizontal_padding = 2131165699;

      public static final int haf_stationtable_entry_min_height = 2131165700;

      public static final int haf_stationtable_entry_top_padding = 2131165701;

      public static final int haf_stationtable_filter_product_alpha_active = 2131165702;

      public static final int haf_stationtable_filter_product_alpha_inactive = 2131165703;

      public static final int haf_stationtable_header_min_height = 2131165704;

      public static final int haf_stationtable_header_prodicon_maxheight = 2131165705;

      public static final int haf_stationtable_max_line_width = 2131165706;

      public static final int haf_stationtable_min_line_width = 2131165707;

      public static final int haf_stationtable_prodicon_maxheight = 2131165708;

      public static final int haf_super = 2131165709;

      /**
       * haf_t1 to haf_t7 take consecutive IDs from 2131165710 to 2131165716 only while no other
       * dimen name sorts between "haf_t1" and "haf_t7". Select them by field name, not as haf_t1
       * plus an offset.
       */
      public static final int haf_t1 = 2131165710;

      public static final int haf_t2 = 2131165711;

      public static final int haf_t3 = 2131165712;

      public static final int haf_t4 = 2131165713;

      public static final int haf_t5 = 2131165714;

      public static final int haf_t6 = 2131165715;

      public static final int haf_t7 = 2131165716;

      public static final int haf_tablet_content_column_width = 2131165717;

      public static final int haf_tablet_dialog_min_width = 2131165718;

      public static final int haf_takemethere_edit_item_min_height = 2131165719;

      public static final int haf_takemethere_emoji_scale = 2131165720;

      public static final int haf_takemethere_icon_size = 2131165721;

      public static final int haf_takemethere_initials_border_width = 2131165722;

      public static final int haf_takemethere_list_item_min_height = 2131165723;

      public static final int haf_takemethere_list_item_spacing = 2131165724;

      public static final int haf_takemethere_map_height = 2131165725;

      public static final int haf_text_splash_subtitle = 2131165726;

      public static final int haf_text_splash_title = 2131165727;

      public static final int haf_time_am_pm_width = 2131165728;

      public static final int haf_time_delay_width = 2131165729;

      public static final int haf_time_width = 2131165730;

      public static final int haf_tiny = 2131165731;

      public static final int haf_tutorial_indicator_height = 2131165732;

      public static final int haf_tutorial_indicator_padding = 2131165733;

      public static final int haf_tutorial_indicator_radius = 2131165734;

      public static final int haf_tutorial_text_desc = 2131165735;

      public static final int haf_tutorial_text_head = 2131165736;

      public static final int haf_view_home_module_item_horizontal_padding = 2131165737;

      public static final int haf_view_home_module_item_size_action = 2131165738;

      public static final int haf_view_home_module_item_vertical_padding = 2131165739;

      public static final int haf_view_home_screen_edit_button_border_width = 2131165740;

      public static final int haf_view_home_screen_editor_drag_target_border_width = 2131165741;

      public static final int haf_view_home_screen_editor_drag_target_dash = 2131165742;

      public static final int haf_wagonplan_height = 2131165743;

      public static final int haf_wagonplan_width = 2131165744;

      public static final int haf_walk_preview_map_height = 2131165745;

      public static final int haf_walk_preview_map_margin_bottom = 2131165746;

      public static final int haf_walk_preview_map_margin_left = 2131165747;

      public static final int haf_walk_preview_map_margin_right = 2131165748;

      public static final int haf_walk_preview_map_margin_top = 2131165749;

      public static final int haf_widget_connection_line_min_height = 2131165750;

      public static final int haf_widget_indicator_stroke = 2131165751;

      public static final int haf_widget_padding_left_right = 2131165752;

      /**
       * The widget cell sizes run from 2131165753 for one cell to 2131165757 for five, but this
       * order holds only because the digit comes right after "size_". A name like haf_widget_size_2b
       * would fall inside the run and shift the later IDs. A lookup by cell count should therefore
       * map each count to its field explicitly instead of adding count minus one to this ID.
       */
      public static final int haf_widget_size_1_cell = 2131165753;

      public static final int haf_widget_size_2_cells = 2131165754;

      public static final int haf_widget_size_3_cells = 2131165755;

      public static final int haf_widget_size_4_cells = 2131165756;

      public static final int haf_widget_size_5_cells = 2131165757;

      public static final int haf_widget_stationtable_line_min_height = 2131165758;

      public static final int haf_width_mapflyout = 2131165759;

      public static final int haf_width_perl = 2131165760;

      /**
       * This starts three alpha IDs (colored, dark, light) under the dimen type. The same getter
       * caution as the other alpha entries applies.
       */
      public static final int highlight_alpha_material_colored = 2131165761;

      public static final int highlight_alpha_material_dark = 2131165762;

      public static final int highlight_alpha_material_light = 2131165763;

      public static final int hint_alpha_material_dark = 2131165764;

      public static final int hint_alpha_material_light = 2131165765;

      public static final int hint_pressed_alpha_material_dark = 2131165766;

      public static final int hint_pressed_alpha_material_light = 2131165767;

      public static final int home_module_height_operating_situation_and_constructions = 2131165768;

      /**
       * Drag-scroll and swipe-velocity limits are also stored as dimen IDs. Whatever unit their
       * values carry comes from the resource declaration, not from this class.
       */
      public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165769;

      public static final int item_touch_helper_swipe_escape_max_velocity = 2131165770;

      public static final int item_touch_helper_swipe_escape_velocity = 2131165771;

      public static final int notification_action_icon_size = 2131165772;

      public static final int notification_action_text_size = 2131165773;

      public static final int notification_big_circle_margin = 2131165774;

      public static final int notification_content_margin_start = 2131165775;

      public static final int notification_large_icon_height = 2131165776;

      public static final int notification_large_icon_width = 2131165777;

      public static final int notification_main_column_padding_top = 2131165778;

      public static final int notification_media_narrow_margin = 2131165779;

      public static final int notification_right_icon_size = 2131165780;

      public static final int notification_right_side_padding_top = 2131165781;

      public static final int notification_small_icon_background_padding = 2131165782;

      public static final int notification_small_icon_size_as_large = 2131165783;

      public static final int notification_subtext_size = 2131165784;

      public static final int notification_top_pad = 2131165785;

      public static final int notification_top_pad_large_text = 2131165786;

      /**
       * The large and small margin IDs are adjacent only because "large" sorts before "small".
       * Larger or smaller here is a matter of the resolved value, not the ID.
       */
      public static final int passenger_feedback_view_margin_large = 2131165787;

      public static final int passenger_feedback_view_margin_small = 2131165788;

      public static final int tooltip_corner_radius = 2131165789;

      public static final int tooltip_horizontal_padding = 2131165790;

      public static final int tooltip_margin = 2131165791;

      public static final int tooltip_precise_anchor_extra_offset = 2131165792;

      public static final int tooltip_precise_anchor_threshold = 2131165793;

      public static final int tooltip_vertical_padding = 2131165794;

      public static final int tooltip_y_offset_non_touch = 2131165795;

      /**
       * This is the last entry: 2131165796, which is 0x7F070264, entry index 612. That gives 613
       * dimen IDs in all. The 16-bit entry field allows up to 65536 per type, so growth here does
       * not run into the next type byte.
       */
      public static final int tooltip_y_offset_touch = 2131165796;

      /**
       * An instance carries no state, since every member is a static constant. Callers read the
       * fields through the class name.
       */
      public dimen() {
      }
  }

  /**
   * Drawable resource IDs, one int constant per drawable name. Each value packs three fields: the
   * top byte is the package (0x7f), the next byte is the resource type (0x08 for every field in this
   * class), and the low 16 bits are the entry index. For example, 0x7f080006 splits into package
   * 0x7f, type 0x08 and entry 0x0006, which is 6. The package byte alone makes every value here
   * nonzero, so callers can use 0 to mean "no drawable" without clashing with any entry. All fields
   * are static final ints with constant initializers. Java therefore copies each value into every
   * class that reads it, which also lets these names serve as switch case labels. A value changed
   * here does not reach those classes until they are rebuilt. The values must agree with the
   * resource table packaged alongside this class; an int that appears in neither will not resolve to
   * a drawable.
   */
  public static final class drawable {
      /**
       * Entry indices run in name order with no gaps. They start at 6 on this first field and end at
       * 0x470 (1136) on the last, which gives 1131 drawables. Field n, counting from 0 in the order
       * shown, has entry n + 6; the last field is n = 1130, and 1130 + 6 = 1136. Adding a name that
       * sorts between two existing ones pushes every later value up by one. An ID written to storage
       * by one build can then name a different drawable in the next, so anything that must outlive a
       * rebuild should keep the name, not the int.
       */
      public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
      public static final int abc_action_bar_item_background_material = 0x7f080007;
      public static final int abc_btn_borderless_material = 0x7f080008;
      public static final int abc_btn_check_material = 0x7f080009;
      /**
       * The numeric suffixes here are zero-padded, so name order and numeric order agree: _000 gets
       * 0x7f08000a and _015 gets 0x7f08000b.
       */
      public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
      public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
      public static final int abc_btn_colored_material = 0x7f08000c;
      public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
      public static final int abc_btn_radio_material = 0x7f08000e;
      public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
      public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
      public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
      public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
      public static final int abc_cab_background_internal_bg = 0x7f080013;
      public static final int abc_cab_background_top_material = 0x7f080014;
      public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
      public static final int abc_control_background_material = 0x7f080016;
      public static final int abc_dialog_material_background = 0x7f080017;
      public static final int abc_edit_text_material = 0x7f080018;
      public static final int abc_ic_ab_back_material = 0x7f080019;
      public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
      public static final int abc_ic_clear_material = 0x7f08001b;
      public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
      public static final int abc_ic_go_search_api_material = 0x7f08001d;
      public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
      public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
      public static final int abc_ic_menu_overflow_material = 0x7f080020;
      public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
      public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
      public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
      public static final int abc_ic_search_api_material = 0x7f080024;
      public static final int abc_ic_star_black_16dp = 0x7f080025;
      public static final int abc_ic_star_black_36dp = 0x7f080026;
      public static final int abc_ic_star_black_48dp = 0x7f080027;
      public static final int abc_ic_star_half_black_16dp = 0x7f080028;
      public static final int abc_ic_star_half_black_36dp = 0x7f080029;
      public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
      public static final int abc_ic_voice_search_api_material = 0x7f08002b;
      public static final int abc_item_background_holo_dark = 0x7f08002c;
      public static final int abc_item_background_holo_light = 0x7f08002d;
      public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;
      public static final int abc_list_focused_holo = 0x7f08002f;
      public static final int abc_list_longpressed_holo = 0x7f080030;
      public static final int abc_list_pressed_holo_dark = 0x7f080031;
      public static final int abc_list_pressed_holo_light = 0x7f080032;
      public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;
      public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;
      public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;
      public static final int abc_list_selector_disabled_holo_light = 0x7f080036;
      public static final int abc_list_selector_holo_dark = 0x7f080037;
      public static final int abc_list_selector_holo_light = 0x7f080038;
      public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;
      public static final int abc_popup_background_mtrl_mult = 0x7f08003a;
      public static final int abc_ratingbar_indicator_material = 0x7f08003b;
      public static final int abc_ratingbar_material = 0x7f08003c;
      public static final int abc_ratingbar_small_material = 0x7f08003d;
      public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;
      public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;
      public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;
      public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;
      public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;
      public static final int abc_seekbar_thumb_material = 0x7f080043;
      public static final int abc_seekbar_tick_mark_material = 0x7f080044;
      public static final int abc_seekbar_track_material = 0x7f080045;
      public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;
      public static final int abc_spinner_textfield_background_material = 0x7f080047;
      public static final int abc_switch_thumb_material = 0x7f080048;
      public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
      public static final int abc_tab_indicator_material = 0x7f08004a;
      public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
      public static final int abc_text_cursor_material = 0x7f08004c;
      public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004d;
      public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004e;
      public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08004f;
      public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080050;
      public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080051;
      public static final int abc_text_select_handle_right_mtrl_light = 0x7f080052;
      public static final int abc_textfield_activated_mtrl_alpha = 0x7f080053;
      public static final int abc_textfield_default_mtrl_alpha = 0x7f080054;
      public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080055;
      public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080056;
      public static final int abc_textfield_search_material = 0x7f080057;
      public static final int abc_vector_test = 0x7f080058;
      public static final int above_shadow = 0x7f080059;
      public static final int ar_empty = 0x7f08005a;
      public static final int ar_item_bottom = 0x7f08005b;
      public static final int ar_item_bottom_active = 0x7f08005c;
      public static final int ar_item_bus = 0x7f08005d;
      public static final int ar_item_entrypoint = 0x7f08005e;
      public static final int ar_item_main = 0x7f08005f;
      public static final int ar_item_sbahn = 0x7f080060;
      public static final int ar_item_top_blue = 0x7f080061;
      public static final int ar_item_top_green = 0x7f080062;
      public static final int ar_item_top_grey = 0x7f080063;
      public static final int ar_item_top_purple = 0x7f080064;
      public static final int ar_item_top_red = 0x7f080065;
      public static final int ar_item_top_white = 0x7f080066;
      public static final int ar_item_tram = 0x7f080067;
      public static final int ar_item_underground = 0x7f080068;
      public static final int ar_left = 0x7f080069;
      public static final int ar_right = 0x7f08006a;
      public static final int ar_sel_line = 0x7f08006b;
      public static final int avd_hide_password = 0x7f08006c;
      public static final int avd_show_password = 0x7f08006d;
      public static final int below_shadow = 0x7f08006e;
      public static final int common_full_open_on_phone = 0x7f08006f;
      public static final int common_google_signin_btn_icon_dark = 0x7f080070;
      public static final int common_google_signin_btn_icon_dark_focused = 0x7f080071;
      public static final int common_google_signin_btn_icon_dark_normal = 0x7f080072;
      public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080073;
      public static final int common_google_signin_btn_icon_disabled = 0x7f080074;
      public static final int common_google_signin_btn_icon_light = 0x7f080075;
      public static final int common_google_signin_btn_icon_light_focused = 0x7f080076;
      public static final int common_google_signin_btn_icon_light_normal = 0x7f080077;
      public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080078;
      public static final int common_google_signin_btn_text_dark = 0x7f080079;
      public static final int common_google_signin_btn_text_dark_focused = 0x7f08007a;
      public static final int common_google_signin_btn_text_dark_normal = 0x7f08007b;
      public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08007c;
      public static final int common_google_signin_btn_text_disabled = 0x7f08007d;
      public static final int common_google_signin_btn_text_light = 0x7f08007e;
      public static final int common_google_signin_btn_text_light_focused = 0x7f08007f;
      public static final int common_google_signin_btn_text_light_normal = 0x7f080080;
      public static final int common_google_signin_btn_text_light_normal_background = 0x7f080081;
      public static final int design_bottom_navigation_item_background = 0x7f080082;
      public static final int design_fab_background = 0x7f080083;
      public static final int design_ic_visibility = 0x7f080084;
      public static final int design_ic_visibility_off = 0x7f080085;
      public static final int design_password_eye = 0x7f080086;
      public static final int design_snackbar_background = 0x7f080087;
      public static final int divider_vertical_dotted = 0x7f080088;
      public static final int drawer_shadow = 0x7f080089;
      public static final int googleg_disabled_color_18 = 0x7f08008a;
      public static final int googleg_standard_color_18 = 0x7f08008b;
      /**
       * The haf_ names form one contiguous run, from 0x7f08008c here to 0x7f080461 at
       * haf_widget_update_icon_small, which is 982 entries. They are contiguous only because they
       * share a prefix that sorts together. A range test on these two bounds goes stale as soon as
       * any name is added before or inside the run.
       */
      public static final int haf_action_ar = 0x7f08008c;
      public static final int haf_action_clear = 0x7f08008d;
      public static final int haf_action_connection = 0x7f08008e;
      public static final int haf_action_contact = 0x7f08008f;
      public static final int haf_action_filter = 0x7f080090;
      public static final int haf_action_filter_active = 0x7f080091;
      public static final int haf_action_info = 0x7f080092;
      public static final int haf_action_list = 0x7f080093;
      public static final int haf_action_location = 0x7f080094;
      public static final int haf_action_map = 0x7f080095;
      public static final int haf_action_matrix_off = 0x7f080096;
      public static final int haf_action_matrix_on = 0x7f080097;
      public static final int haf_action_mobility_map = 0x7f080098;
      public static final int haf_action_mytrain = 0x7f080099;
      public static final int haf_action_overflow = 0x7f08009a;
      public static final int haf_action_pano_overview = 0x7f08009b;
      public static final int haf_action_planner = 0x7f08009c;
      public static final int haf_action_play = 0x7f08009d;
      public static final int haf_action_refresh = 0x7f08009e;
      public static final int haf_action_search = 0x7f08009f;
      public static final int haf_action_settings = 0x7f0800a0;
      public static final int haf_action_share = 0x7f0800a1;
      public static final int haf_action_sort_location = 0x7f0800a2;
      public static final int haf_action_sort_time = 0x7f0800a3;
      public static final int haf_action_speak_now = 0x7f0800a4;
      public static final int haf_action_stationtable_filter = 0x7f0800a5;
      public static final int haf_action_stationtable_filter_active = 0x7f0800a6;
      public static final int haf_action_stop = 0x7f0800a7;
      public static final int haf_action_warning = 0x7f0800a8;
      public static final int haf_appbar_up = 0x7f0800a9;
      public static final int haf_arrow_north = 0x7f0800aa;
      public static final int haf_arrow_radar = 0x7f0800ab;
      public static final int haf_attr_2nd = 0x7f0800ac;
      public static final int haf_attr_baby = 0x7f0800ad;
      public static final int haf_attr_bike = 0x7f0800ae;
      public static final int haf_attr_bike_r = 0x7f0800af;
      public static final int haf_attr_bistro = 0x7f0800b0;
      public static final int haf_attr_booking = 0x7f0800b1;
      public static final int haf_attr_couch = 0x7f0800b2;
      public static final int haf_attr_couchette = 0x7f0800b3;
      public static final int haf_attr_elevator = 0x7f0800b4;
      public static final int haf_attr_elevator_down = 0x7f0800b5;
      public static final int haf_attr_elevator_up = 0x7f0800b6;
      public static final int haf_attr_escalator = 0x7f0800b7;
      public static final int haf_attr_escalator_down = 0x7f0800b8;
      public static final int haf_attr_escalator_up = 0x7f0800b9;
      public static final int haf_attr_info = 0x7f0800ba;
      public static final int haf_attr_no_wchair = 0x7f0800bb;
      public static final int haf_attr_ramp = 0x7f0800bc;
      public static final int haf_attr_ramp_down = 0x7f0800bd;
      public static final int haf_attr_ramp_up = 0x7f0800be;
      public static final int haf_attr_resto = 0x7f0800bf;
      public static final int haf_attr_sleeper = 0x7f0800c0;
      public static final int haf_attr_stairs = 0x7f0800c1;
      public static final int haf_attr_stairs_down = 0x7f0800c2;
      public static final int haf_attr_stairs_up = 0x7f0800c3;
      public static final int haf_attr_walk = 0x7f0800c4;
      public static final int haf_attr_walk_traffic = 0x7f0800c5;
      public static final int haf_attr_wc = 0x7f0800c6;
      public static final int haf_attr_wchair = 0x7f0800c7;
      public static final int haf_attr_wlan = 0x7f0800c8;
      /**
       * The underscore sorts before lowercase letters. That is why haf_attr_wlan (0x7f0800c8) comes
       * directly before haf_attribute_default (0x7f0800c9) and not after the other haf_attri names.
       */
      public static final int haf_attribute_default = 0x7f0800c9;
      /**
       * The avatar IDs follow spelled-out names alphabetically, not the numbers the names spell.
       * haf_avatar_eight is the lowest (0x7f0800ca), haf_avatar_one sits at 0x7f0800cd, and
       * haf_avatar_two is the highest (0x7f0800d1). Choosing an avatar by adding a count to one of
       * these values does not pick them in counting order.
       */
      public static final int haf_avatar_eight = 0x7f0800ca;
      public static final int haf_avatar_five = 0x7f0800cb;
      public static final int haf_avatar_four = 0x7f0800cc;
      public static final int haf_avatar_one = 0x7f0800cd;
      public static final int haf_avatar_seven = 0x7f0800ce;
      public static final int haf_avatar_six = 0x7f0800cf;
      public static final int haf_avatar_three = 0x7f0800d0;
      public static final int haf_avatar_two = 0x7f0800d1;
      public static final int haf_background_card = 0x7f0800d2;
      public static final int haf_background_card_caption_home = 0x7f0800d3;
      public static final int haf_background_card_clickable = 0x7f0800d4;
      public static final int haf_background_card_home = 0x7f0800d5;
      public static final int haf_background_card_ripple = 0x7f0800d6;
      public static final int haf_background_content = 0x7f0800d7;
      public static final int haf_background_draganddrop_view = 0x7f0800d8;
      public static final int haf_background_drawable = 0x7f0800d9;
      public static final int haf_background_him_count = 0x7f0800da;
      public static final int haf_background_home_screen_editor_drag_target = 0x7f0800db;
      public static final int haf_background_icon = 0x7f0800dc;
      public static final int haf_background_kidsapp_prodline = 0x7f0800dd;
      public static final int haf_background_kidsapp_prodline_stop = 0x7f0800de;
      public static final int haf_background_launcherbackground = 0x7f0800df;
      public static final int haf_background_map_buttons = 0x7f0800e0;
      public static final int haf_background_onefieldsearch = 0x7f0800e1;
      public static final int haf_background_selectable = 0x7f0800e2;
      public static final int haf_background_selectable_draganddrop_view = 0x7f0800e3;
      public static final int haf_background_selectable_draganddrop_view_inverse = 0x7f0800e4;
      public static final int haf_background_selectable_ripple = 0x7f0800e5;
      public static final int haf_background_smartreview_message = 0x7f0800e6;
      public static final int haf_background_smartreview_message_light = 0x7f0800e7;
      public static final int haf_background_ticketweb = 0x7f0800e8;
      public static final int haf_background_ticketweb_hint = 0x7f0800e9;
      public static final int haf_background_toolbar = 0x7f0800ea;
      public static final int haf_background_window = 0x7f0800eb;
      public static final int haf_bg_currentpos_draganddrop = 0x7f0800ec;
      public static final int haf_bg_currentpos_draganddrop_inverse = 0x7f0800ed;
      public static final int haf_bg_currentpos_draganddrop_ripple = 0x7f0800ee;
      public static final int haf_bg_home_tab = 0x7f0800ef;
      public static final int haf_bg_line_status_line = 0x7f0800f0;
      public static final int haf_bg_network_preview = 0x7f0800f1;
      public static final int haf_bg_stationinput_draganddrop_ripple = 0x7f0800f2;
      public static final int haf_bg_tab = 0x7f0800f3;
      public static final int haf_bic_earlier = 0x7f0800f4;
      public static final int haf_bic_first = 0x7f0800f5;
      public static final int haf_bic_last = 0x7f0800f6;
      public static final int haf_bic_later = 0x7f0800f7;
      public static final int haf_bottom_elevation = 0x7f0800f8;
      public static final int haf_bottom_navigation_background = 0x7f0800f9;
      public static final int haf_bottom_navigation_background_default = 0x7f0800fa;
      public static final int haf_bottom_navigation_background_ripple = 0x7f0800fb;
      public static final int haf_bottom_navigation_planner = 0x7f0800fc;
      public static final int haf_bottom_navigation_setting = 0x7f0800fd;
      public static final int haf_bottom_navigation_timetable = 0x7f0800fe;
      public static final int haf_box_elevation = 0x7f0800ff;
      public static final int haf_btn_toggle_active_normal = 0x7f080100;
      public static final int haf_btn_toggle_disable = 0x7f080101;
      public static final int haf_btn_toggle_normal = 0x7f080102;
      public static final int haf_button_bottomnavigation = 0x7f080103;
      public static final int haf_button_bottomnavigation_active = 0x7f080104;
      public static final int haf_button_complex_toggle = 0x7f080105;
      public static final int haf_button_delete = 0x7f080106;
      public static final int haf_button_event_filter = 0x7f080107;
      public static final int haf_button_float = 0x7f080108;
      public static final int haf_button_flyout = 0x7f080109;
      public static final int haf_button_flyout_selected = 0x7f08010a;
      public static final int haf_button_group = 0x7f08010b;
      public static final int haf_button_group_bike_only = 0x7f08010c;
      public static final int haf_button_group_bike_only_inv = 0x7f08010d;
      public static final int haf_button_group_bike_only_normal = 0x7f08010e;
      public static final int haf_button_group_bike_ride = 0x7f08010f;
      public static final int haf_button_group_bike_ride_inv = 0x7f080110;
      public static final int haf_button_group_bike_ride_normal = 0x7f080111;
      public static final int haf_button_group_car_only = 0x7f080112;
      public static final int haf_button_group_car_only_inv = 0x7f080113;
      public static final int haf_button_group_car_only_normal = 0x7f080114;
      public static final int haf_button_group_car_ride = 0x7f080115;
      public static final int haf_button_group_car_ride_inv = 0x7f080116;
      public static final int haf_button_group_car_ride_normal = 0x7f080117;
      public static final int haf_button_group_collapse_inv = 0x7f080118;
      public static final int haf_button_group_collapse_normal = 0x7f080119;
      public static final int haf_button_group_dropdown = 0x7f08011a;
      public static final int haf_button_group_expand_inv = 0x7f08011b;
      public static final int haf_button_group_expand_normal = 0x7f08011c;
      public static final int haf_button_group_favorite = 0x7f08011d;
      public static final int haf_button_group_favorite_inv = 0x7f08011e;
      public static final int haf_button_group_favorite_normal = 0x7f08011f;
      public static final int haf_button_group_foot_only = 0x7f080120;
      public static final int haf_button_group_foot_only_inv = 0x7f080121;
      public static final int haf_button_group_foot_only_normal = 0x7f080122;
      public static final int haf_button_group_more_collapse = 0x7f080123;
      public static final int haf_button_group_more_expand = 0x7f080124;
      public static final int haf_button_group_pt_only = 0x7f080125;
      public static final int haf_button_group_pt_only_inv = 0x7f080126;
      public static final int haf_button_group_pt_only_normal = 0x7f080127;
      public static final int haf_button_group_settings = 0x7f080128;
      public static final int haf_button_group_settings_inv = 0x7f080129;
      public static final int haf_button_group_settings_normal = 0x7f08012a;
      public static final int haf_button_map = 0x7f08012b;
      public static final int haf_button_map_ripple = 0x7f08012c;
      public static final int haf_button_mstb = 0x7f08012d;
      public static final int haf_button_mstb_left = 0x7f08012e;
      public static final int haf_button_mstb_right = 0x7f08012f;
      public static final int haf_button_mstb_ripple = 0x7f080130;
      public static final int haf_button_mstb_ripple_left = 0x7f080131;
      public static final int haf_button_mstb_ripple_right = 0x7f080132;
      public static final int haf_button_next = 0x7f080133;
      public static final int haf_button_option = 0x7f080134;
      public static final int haf_button_previous = 0x7f080135;
      public static final int haf_button_primaer = 0x7f080136;
      public static final int haf_button_primaer_ripple = 0x7f080137;
      public static final int haf_button_prodfilter = 0x7f080138;
      public static final int haf_button_request_map_search = 0x7f080139;
      public static final int haf_button_sekundaer = 0x7f08013a;
      public static final int haf_button_sekundaer_ripple = 0x7f08013b;
      public static final int haf_button_sekundaer_settings = 0x7f08013c;
      public static final int haf_button_startstop = 0x7f08013d;
      public static final int haf_button_startstop_ripple = 0x7f08013e;
      public static final int haf_button_toggle = 0x7f08013f;
      public static final int haf_circle_highlight = 0x7f080140;
      public static final int haf_circle_highlight_edit = 0x7f080141;
      public static final int haf_circle_highlight_start = 0x7f080142;
      public static final int haf_circle_highlight_target = 0x7f080143;
      public static final int haf_clickable_background_primary = 0x7f080144;
      public static final int haf_clickable_background_primary_ripple = 0x7f080145;
      public static final int haf_connection_collapse = 0x7f080146;
      public static final int haf_connection_expand = 0x7f080147;
      public static final int haf_conninfo_spacer = 0x7f080148;
      public static final int haf_cursor_appbar = 0x7f080149;
      public static final int haf_direction = 0x7f08014a;
      public static final int haf_divider = 0x7f08014b;
      public static final int haf_divider_blank = 0x7f08014c;
      public static final int haf_divider_blank_normal = 0x7f08014d;
      public static final int haf_divider_indent_big = 0x7f08014e;
      public static final int haf_divider_selectable = 0x7f08014f;
      public static final int haf_divider_selectable_inverse = 0x7f080150;
      public static final int haf_draweritem_background = 0x7f080151;
      public static final int haf_draweritem_background_default = 0x7f080152;
      public static final int haf_draweritem_background_ripple = 0x7f080153;
      public static final int haf_edit_text_inv = 0x7f080154;
      public static final int haf_emergency_text_bubble = 0x7f080155;
      public static final int haf_emoji_add = 0x7f080156;
      public static final int haf_emoji_airport = 0x7f080157;
      public static final int haf_emoji_bar = 0x7f080158;
      public static final int haf_emoji_church = 0x7f080159;
      public static final int haf_emoji_curr_pos = 0x7f08015a;
      public static final int haf_emoji_daughter = 0x7f08015b;
      public static final int haf_emoji_disco = 0x7f08015c;
      public static final int haf_emoji_favorite = 0x7f08015d;
      public static final int haf_emoji_food = 0x7f08015e;
      public static final int haf_emoji_home = 0x7f08015f;
      public static final int haf_emoji_hospital = 0x7f080160;
      public static final int haf_emoji_love = 0x7f080161;
      public static final int haf_emoji_man = 0x7f080162;
      public static final int haf_emoji_mask = 0x7f080163;
      public static final int haf_emoji_medic = 0x7f080164;
      public static final int haf_emoji_music = 0x7f080165;
      public static final int haf_emoji_placeholder = 0x7f080166;
      public static final int haf_emoji_school = 0x7f080167;
      public static final int haf_emoji_son = 0x7f080168;
      public static final int haf_emoji_sport = 0x7f080169;
      public static final int haf_emoji_university = 0x7f08016a;
      public static final int haf_emoji_unknown = 0x7f08016b;
      public static final int haf_emoji_woman = 0x7f08016c;
      public static final int haf_emoji_work = 0x7f08016d;
      public static final int haf_event_check = 0x7f08016e;
      public static final int haf_event_check_light = 0x7f08016f;
      public static final int haf_event_cinema = 0x7f080170;
      public static final int haf_event_culture = 0x7f080171;
      public static final int haf_event_filter_check_dark = 0x7f080172;
      public static final int haf_event_filter_check_light = 0x7f080173;
      public static final int haf_event_filter_checkbox = 0x7f080174;
      public static final int haf_event_filter_checkbox_light = 0x7f080175;
      public static final int haf_event_filter_cinema_dark = 0x7f080176;
      public static final int haf_event_filter_cinema_light = 0x7f080177;
      public static final int haf_event_filter_culture_dark = 0x7f080178;
      public static final int haf_event_filter_culture_light = 0x7f080179;
      public static final int haf_event_filter_date = 0x7f08017a;
      public static final int haf_event_filter_date_dark = 0x7f08017b;
      public static final int haf_event_filter_date_light = 0x7f08017c;
      public static final int haf_event_filter_kinder_dark = 0x7f08017d;
      public static final int haf_event_filter_kinder_light = 0x7f08017e;
      public static final int haf_event_filter_music_dark = 0x7f08017f;
      public static final int haf_event_filter_music_light = 0x7f080180;
      public static final int haf_event_filter_other_dark = 0x7f080181;
      public static final int haf_event_filter_other_light = 0x7f080182;
      public static final int haf_event_kinder = 0x7f080183;
      public static final int haf_event_music = 0x7f080184;
      public static final int haf_event_other = 0x7f080185;
      public static final int haf_event_sport = 0x7f080186;
      public static final int haf_event_uncheck = 0x7f080187;
      public static final int haf_exp_last_member = 0x7f080188;
      public static final int haf_exp_last_member_disable = 0x7f080189;
      public static final int haf_exp_last_member_normal = 0x7f08018a;
      public static final int haf_exp_last_member_selected = 0x7f08018b;
      public static final int haf_favorite_choose_album = 0x7f08018c;
      public static final int haf_favorite_choose_icon = 0x7f08018d;
      public static final int haf_favorite_curr_location = 0x7f08018e;
      public static final int haf_favorite_edit = 0x7f08018f;
      public static final int haf_favorite_record_image = 0x7f080190;
      public static final int haf_feedback_rating_stars = 0x7f080191;
      public static final int haf_feedback_rating_stars_average = 0x7f080192;
      public static final int haf_feedback_rating_stars_button = 0x7f080193;
      public static final int haf_feedback_result_info = 0x7f080194;
      public static final int haf_file_broken = 0x7f080195;
      public static final int haf_flyin_top_shadow = 0x7f080196;
      public static final int haf_halt = 0x7f080197;
      public static final int haf_halt_inv = 0x7f080198;
      public static final int haf_help_add_contact = 0x7f080199;
      public static final int haf_help_call = 0x7f08019a;
      public static final int haf_help_edit = 0x7f08019b;
      public static final int haf_help_placeholder = 0x7f08019c;
      public static final int haf_help_send_message = 0x7f08019d;
      public static final int haf_help_send_message_disabled = 0x7f08019e;
      public static final int haf_help_send_message_enabled = 0x7f08019f;
      public static final int haf_homescreenlogo = 0x7f0801a0;
      public static final int haf_homescreenmoduleicon = 0x7f0801a1;
      public static final int haf_ic_address = 0x7f0801a2;
      public static final int haf_ic_altitude_down = 0x7f0801a3;
      public static final int haf_ic_altitude_up = 0x7f0801a4;
      public static final int haf_ic_analytics = 0x7f0801a5;
      public static final int haf_ic_appbar_close = 0x7f0801a6;
      public static final int haf_ic_appbar_up = 0x7f0801a7;
      public static final int haf_ic_ar = 0x7f0801a8;
      public static final int haf_ic_ar_active = 0x7f0801a9;
      public static final int haf_ic_ar_inactive = 0x7f0801aa;
      public static final int haf_ic_btn_speak_now = 0x7f0801ab;
      public static final int haf_ic_bug = 0x7f0801ac;
      public static final int haf_ic_calendar = 0x7f0801ad;
      public static final int haf_ic_camera = 0x7f0801ae;
      public static final int haf_ic_changes = 0x7f0801af;
      public static final int haf_ic_clear = 0x7f0801b0;
      public static final int haf_ic_clear_inv = 0x7f0801b1;
      public static final int haf_ic_clear_light = 0x7f0801b2;
      public static final int haf_ic_collapse = 0x7f0801b3;
      public static final int haf_ic_collapse_inv = 0x7f0801b4;
      public static final int haf_ic_commit_search = 0x7f0801b5;
      public static final int haf_ic_connection = 0x7f0801b6;
      public static final int haf_ic_contacts = 0x7f0801b7;
      public static final int haf_ic_currpos = 0x7f0801b8;
      public static final int haf_ic_currpos_inv = 0x7f0801b9;
      public static final int haf_ic_currpos_off = 0x7f0801ba;
      public static final int haf_ic_currpos_off_inv = 0x7f0801bb;
      public static final int haf_ic_date = 0x7f0801bc;
      public static final int haf_ic_datetime = 0x7f0801bd;
      public static final int haf_ic_datetime_dummy = 0x7f0801be;
      public static final int haf_ic_datetime_inv = 0x7f0801bf;
      public static final int haf_ic_delete = 0x7f0801c0;
      public static final int haf_ic_details = 0x7f0801c1;
      public static final int haf_ic_dialog_time = 0x7f0801c2;
      public static final int haf_ic_direct = 0x7f0801c3;
      public static final int haf_ic_direction_from = 0x7f0801c4;
      public static final int haf_ic_direction_to = 0x7f0801c5;
      public static final int haf_ic_distance = 0x7f0801c6;
      public static final int haf_ic_down = 0x7f0801c7;
      public static final int haf_ic_drag = 0x7f0801c8;
      public static final int haf_ic_drag_disabled = 0x7f0801c9;
      public static final int haf_ic_duration = 0x7f0801ca;
      public static final int haf_ic_earlier = 0x7f0801cb;
      public static final int haf_ic_earlier_disabled = 0x7f0801cc;
      public static final int haf_ic_earlier_pressed = 0x7f0801cd;
      public static final int haf_ic_edit = 0x7f0801ce;
      public static final int haf_ic_edit_push = 0x7f0801cf;
      public static final int haf_ic_empty = 0x7f0801d0;
      public static final int haf_ic_expand = 0x7f0801d1;
      public static final int haf_ic_expand_inv = 0x7f0801d2;
      public static final int haf_ic_extnav = 0x7f0801d3;
      public static final int haf_ic_familiar = 0x7f0801d4;
      public static final int haf_ic_fav = 0x7f0801d5;
      public static final int haf_ic_fav_active = 0x7f0801d6;
      public static final int haf_ic_feedback_settings = 0x7f0801d7;
      public static final int haf_ic_filter_favorite = 0x7f0801d8;
      public static final int haf_ic_first = 0x7f0801d9;
      public static final int haf_ic_first_disabled = 0x7f0801da;
      public static final int haf_ic_first_pressed = 0x7f0801db;
      public static final int haf_ic_group_off = 0x7f0801dc;
      public static final int haf_ic_group_off_active = 0x7f0801dd;
      public static final int haf_ic_group_on = 0x7f0801de;
      public static final int haf_ic_group_on_active = 0x7f0801df;
      public static final int haf_ic_info = 0x7f0801e0;
      public static final int haf_ic_info_familiar = 0x7f0801e1;
      public static final int haf_ic_journey = 0x7f0801e2;
      public static final int haf_ic_language = 0x7f0801e3;
      public static final int haf_ic_last = 0x7f0801e4;
      public static final int haf_ic_last_disabled = 0x7f0801e5;
      public static final int haf_ic_last_pressed = 0x7f0801e6;
      public static final int haf_ic_later = 0x7f0801e7;
      public static final int haf_ic_later_disabled = 0x7f0801e8;
      public static final int haf_ic_later_pressed = 0x7f0801e9;
      public static final int haf_ic_livemap_active = 0x7f0801ea;
      public static final int haf_ic_livemap_inactive = 0x7f0801eb;
      public static final int haf_ic_loc_departures = 0x7f0801ec;
      public static final int haf_ic_loc_dest = 0x7f0801ed;
      public static final int haf_ic_loc_dest_inv = 0x7f0801ee;
      public static final int haf_ic_loc_share = 0x7f0801ef;
      public static final int haf_ic_loc_start = 0x7f0801f0;
      public static final int haf_ic_loc_start_inv = 0x7f0801f1;
      public static final int haf_ic_loc_unknown = 0x7f0801f2;
      public static final int haf_ic_loc_via = 0x7f0801f3;
      public static final int haf_ic_location = 0x7f0801f4;
      public static final int haf_ic_map = 0x7f0801f5;
      public static final int haf_ic_map_collapse = 0x7f0801f6;
      public static final int haf_ic_map_expand = 0x7f0801f7;
      public static final int haf_ic_map_mode = 0x7f0801f8;
      public static final int haf_ic_map_move = 0x7f0801f9;
      public static final int haf_ic_messages = 0x7f0801fa;
      public static final int haf_ic_more = 0x7f0801fb;
      public static final int haf_ic_mytrain = 0x7f0801fc;
      public static final int haf_ic_navigate_continue = 0x7f0801fd;
      public static final int haf_ic_navigate_start = 0x7f0801fe;
      public static final int haf_ic_navigate_stop = 0x7f0801ff;
      public static final int haf_ic_navigation_inv = 0x7f080200;
      public static final int haf_ic_nearby = 0x7f080201;
      public static final int haf_ic_nearby_inv = 0x7f080202;
      /**
       * haf_ic_nearby_inv (0x7f080202) and haf_ic_nearby_invers (0x7f080203) are separate entries
       * with separate values; neither stands in for the other. The same holds for the _off_inv and
       * _off_invers pair below.
       */
      public static final int haf_ic_nearby_invers = 0x7f080203;
      public static final int haf_ic_nearby_off = 0x7f080204;
      public static final int haf_ic_nearby_off_inv = 0x7f080205;
      public static final int haf_ic_nearby_off_invers = 0x7f080206;
      public static final int haf_ic_next = 0x7f080207;
      public static final int haf_ic_next_inv = 0x7f080208;
      public static final int haf_ic_nfc = 0x7f080209;
      public static final int haf_ic_offline_conn = 0x7f08020a;
      public static final int haf_ic_offline_station = 0x7f08020b;
      public static final int haf_ic_openwith = 0x7f08020c;
      public static final int haf_ic_options_info = 0x7f08020d;
      public static final int haf_ic_options_off = 0x7f08020e;
      public static final int haf_ic_options_off_inv = 0x7f08020f;
      public static final int haf_ic_options_on = 0x7f080210;
      public static final int haf_ic_options_on_inv = 0x7f080211;
      public static final int haf_ic_pager_next_inv = 0x7f080212;
      public static final int haf_ic_pager_previous = 0x7f080213;
      public static final int haf_ic_pause = 0x7f080214;
      public static final int haf_ic_phone = 0x7f080215;
      public static final int haf_ic_plus = 0x7f080216;
      public static final int haf_ic_previous = 0x7f080217;
      public static final int haf_ic_previous_inv = 0x7f080218;
      public static final int haf_ic_price = 0x7f080219;
      public static final int haf_ic_push = 0x7f08021a;
      public static final int haf_ic_push_active = 0x7f08021b;
      public static final int haf_ic_push_badge_read = 0x7f08021c;
      public static final int haf_ic_push_badge_unread = 0x7f08021d;
      public static final int haf_ic_push_disabled = 0x7f08021e;
      public static final int haf_ic_push_interval = 0x7f08021f;
      public static final int haf_ic_push_section = 0x7f080220;
      public static final int haf_ic_push_section_active = 0x7f080221;
      public static final int haf_ic_qrcode = 0x7f080222;
      public static final int haf_ic_quickaction_add = 0x7f080223;
      public static final int haf_ic_quickaction_alternative = 0x7f080224;
      public static final int haf_ic_quickaction_date = 0x7f080225;
      public static final int haf_ic_quickaction_delete = 0x7f080226;
      public static final int haf_ic_quickaction_details = 0x7f080227;
      public static final int haf_ic_quickaction_edit = 0x7f080228;
      public static final int haf_ic_quickaction_journey = 0x7f080229;
      public static final int haf_ic_quickaction_journey_active = 0x7f08022a;
      public static final int haf_ic_quickaction_map = 0x7f08022b;
      public static final int haf_ic_quickaction_navigation = 0x7f08022c;
      public static final int haf_ic_quickaction_navigation_active = 0x7f08022d;
      public static final int haf_ic_quickaction_news = 0x7f08022e;
      public static final int haf_ic_quickaction_pin = 0x7f08022f;
      public static final int haf_ic_quickaction_pin_active = 0x7f080230;
      public static final int haf_ic_quickaction_push = 0x7f080231;
      public static final int haf_ic_quickaction_push_active = 0x7f080232;
      public static final int haf_ic_quickaction_push_unavailable = 0x7f080233;
      public static final int haf_ic_quickaction_section_push = 0x7f080234;
      public static final int haf_ic_quickaction_section_push_active = 0x7f080235;
      public static final int haf_ic_quickaction_share = 0x7f080236;
      public static final int haf_ic_quickaction_ticket = 0x7f080237;
      public static final int haf_ic_quickaction_watch = 0x7f080238;
      public static final int haf_ic_quickaction_watch_active = 0x7f080239;
      public static final int haf_ic_reachability = 0x7f08023a;
      public static final int haf_ic_reminder = 0x7f08023b;
      public static final int haf_ic_reset = 0x7f08023c;
      public static final int haf_ic_rss = 0x7f08023d;
      public static final int haf_ic_rt_alternative = 0x7f08023e;
      public static final int haf_ic_rt_aufzugsstoerung = 0x7f08023f;
      public static final int haf_ic_rt_ausfall = 0x7f080240;
      public static final int haf_ic_rt_auslastung = 0x7f080241;
      public static final int haf_ic_rt_baustelle = 0x7f080242;
      public static final int haf_ic_rt_cancel = 0x7f080243;
      public static final int haf_ic_rt_critical = 0x7f080244;
      public static final int haf_ic_rt_empty = 0x7f080245;
      public static final int haf_ic_rt_him_info = 0x7f080246;
      public static final int haf_ic_rt_info = 0x7f080247;
      public static final int haf_ic_rt_intern = 0x7f080248;
      public static final int haf_ic_rt_platform = 0x7f080249;
      public static final int haf_ic_rt_scancel = 0x7f08024a;
      public static final int haf_ic_rt_stoerung = 0x7f08024b;
      public static final int haf_ic_rt_stopcancel = 0x7f08024c;
      public static final int haf_ic_rt_warn = 0x7f08024d;
      public static final int haf_ic_search = 0x7f08024e;
      public static final int haf_ic_search_inv = 0x7f08024f;
      public static final int haf_ic_settings = 0x7f080250;
      public static final int haf_ic_settings_info = 0x7f080251;
      public static final int haf_ic_settings_tickets = 0x7f080252;
      public static final int haf_ic_shop = 0x7f080253;
      public static final int haf_ic_speak_now = 0x7f080254;
      public static final int haf_ic_spot = 0x7f080255;
      public static final int haf_ic_start = 0x7f080256;
      public static final int haf_ic_station = 0x7f080257;
      public static final int haf_ic_stationinfo = 0x7f080258;
      public static final int haf_ic_stop = 0x7f080259;
      public static final int haf_ic_storage = 0x7f08025a;
      public static final int haf_ic_sync_conn = 0x7f08025b;
      public static final int haf_ic_sync_station = 0x7f08025c;
      public static final int haf_ic_takemethere = 0x7f08025d;
      public static final int haf_ic_takemethere_add = 0x7f08025e;
      public static final int haf_ic_target = 0x7f08025f;
      public static final int haf_ic_target_picker_normal = 0x7f080260;
      public static final int haf_ic_target_picker_selected = 0x7f080261;
      public static final int haf_ic_ticket = 0x7f080262;
      public static final int haf_ic_ticket_expired = 0x7f080263;
      public static final int haf_ic_ticket_reload = 0x7f080264;
      public static final int haf_ic_ticket_valid = 0x7f080265;
      public static final int haf_ic_time = 0x7f080266;
      public static final int haf_ic_time_at = 0x7f080267;
      public static final int haf_ic_time_at_active = 0x7f080268;
      public static final int haf_ic_time_ca = 0x7f080269;
      public static final int haf_ic_time_ca_active = 0x7f08026a;
      public static final int haf_ic_time_work = 0x7f08026b;
      public static final int haf_ic_tracking = 0x7f08026c;
      public static final int haf_ic_traffic = 0x7f08026d;
      public static final int haf_ic_up = 0x7f08026e;
      public static final int haf_ic_visibility = 0x7f08026f;
      public static final int haf_ic_visibility_off = 0x7f080270;
      public static final int haf_ic_weather_cloudiness = 0x7f080271;
      public static final int haf_ic_weather_fog = 0x7f080272;
      public static final int haf_ic_weather_humidity = 0x7f080273;
      public static final int haf_ic_weather_temperature = 0x7f080274;
      public static final int haf_ic_weather_windspeed = 0x7f080275;
      public static final int haf_icon_clear = 0x7f080276;
      public static final int haf_icon_splash = 0x7f080277;
      public static final int haf_journey_target = 0x7f080278;
      public static final int haf_kids_button = 0x7f080279;
      public static final int haf_kids_decor = 0x7f08027a;
      public static final int haf_kids_decor_top = 0x7f08027b;
      public static final int haf_launchershortcut_events = 0x7f08027c;
      public static final int haf_launchershortcut_planner = 0x7f08027d;
      public static final int haf_launchershortcut_timetable = 0x7f08027e;
      public static final int haf_linelivemaparrow = 0x7f08027f;
      public static final int haf_linelivemaparrow_selected = 0x7f080280;
      public static final int haf_loc_adress = 0x7f080281;
      public static final int haf_loc_currdir = 0x7f080282;
      public static final int haf_loc_currpos = 0x7f080283;
      public static final int haf_loc_currpos_disabled = 0x7f080284;
      public static final int haf_loc_halt = 0x7f080285;
      public static final int haf_loc_poi = 0x7f080286;
      public static final int haf_location_start = 0x7f080287;
      public static final int haf_location_start_blanko = 0x7f080288;
      public static final int haf_location_target = 0x7f080289;
      public static final int haf_logo_drawer = 0x7f08028a;
      public static final int haf_map_center_selector_normal = 0x7f08028b;
      public static final int haf_map_center_selector_selected = 0x7f08028c;
      public static final int haf_map_country = 0x7f08028d;
      public static final int haf_map_currpos = 0x7f08028e;
      public static final int haf_map_halt = 0x7f08028f;
      public static final int haf_map_haltestellen = 0x7f080290;
      public static final int haf_map_haltestellen_active = 0x7f080291;
      public static final int haf_map_layer = 0x7f080292;
      public static final int haf_map_list = 0x7f080293;
      public static final int haf_map_list_active = 0x7f080294;
      public static final int haf_map_list_inactive = 0x7f080295;
      public static final int haf_map_map = 0x7f080296;
      public static final int haf_map_map_active = 0x7f080297;
      public static final int haf_map_map_inactive = 0x7f080298;
      public static final int haf_map_marker_active = 0x7f080299;
      public static final int haf_map_poi_indoor = 0x7f08029a;
      public static final int haf_map_prod_bike = 0x7f08029b;
      public static final int haf_map_prod_bus = 0x7f08029c;
      public static final int haf_map_prod_bus_t = 0x7f08029d;
      public static final int haf_map_prod_car = 0x7f08029e;
      public static final int haf_map_prod_comm = 0x7f08029f;
      public static final int haf_map_prod_comm_t = 0x7f0802a0;
      public static final int haf_map_prod_gen = 0x7f0802a1;
      public static final int haf_map_prod_ic = 0x7f0802a2;
      public static final int haf_map_prod_ic_bus = 0x7f0802a3;
      public static final int haf_map_prod_ice = 0x7f0802a4;
      public static final int haf_map_prod_lsb = 0x7f0802a5;
      public static final int haf_map_prod_plane = 0x7f0802a6;
      public static final int haf_map_prod_pr = 0x7f0802a7;
      public static final int haf_map_prod_reg = 0x7f0802a8;
      public static final int haf_map_prod_ship = 0x7f0802a9;
      public static final int haf_map_prod_ssb = 0x7f0802aa;
      public static final int haf_map_prod_sub = 0x7f0802ab;
      public static final int haf_map_prod_sub_t = 0x7f0802ac;
      public static final int haf_map_prod_taxi = 0x7f0802ad;
      public static final int haf_map_prod_taxi_t = 0x7f0802ae;
      public static final int haf_map_prod_tram = 0x7f0802af;
      public static final int haf_map_prod_tram_t = 0x7f0802b0;
      public static final int haf_map_prod_transf = 0x7f0802b1;
      public static final int haf_map_prod_walk = 0x7f0802b2;
      public static final int haf_map_prod_wchair = 0x7f0802b3;
      public static final int haf_map_sat = 0x7f0802b4;
      public static final int haf_map_settings = 0x7f0802b5;
      public static final int haf_map_stop = 0x7f0802b6;
      public static final int haf_mapbuttons_background = 0x7f0802b7;
      public static final int haf_mapoverlay_background = 0x7f0802b8;
      public static final int haf_menu_bar = 0x7f0802b9;
      /**
       * Most haf_menu_ entries come in threes: the bare name, then _active, then _inactive. They are
       * consecutive because both suffixes sort right after the bare name. For example, haf_menu_home
       * is 0x7f0802c6, haf_menu_home_active is 0x7f0802c7 and haf_menu_home_inactive is 0x7f0802c8.
       * Offsets of +1 and +2 from the bare name hold only while no other suffix sorts in between.
       */
      public static final int haf_menu_currentinfos = 0x7f0802ba;
      public static final int haf_menu_currentinfos_active = 0x7f0802bb;
      public static final int haf_menu_currentinfos_inactive = 0x7f0802bc;
      public static final int haf_menu_disruptions = 0x7f0802bd;
      public static final int haf_menu_disruptions_active = 0x7f0802be;
      public static final int haf_menu_disruptions_inactive = 0x7f0802bf;
      public static final int haf_menu_event = 0x7f0802c0;
      public static final int haf_menu_event_active = 0x7f0802c1;
      public static final int haf_menu_event_inactive = 0x7f0802c2;
      public static final int haf_menu_favorites = 0x7f0802c3;
      public static final int haf_menu_favorites_active = 0x7f0802c4;
      public static final int haf_menu_favorites_inactive = 0x7f0802c5;
      public static final int haf_menu_home = 0x7f0802c6;
      public static final int haf_menu_home_active = 0x7f0802c7;
      public static final int haf_menu_home_inactive = 0x7f0802c8;
      public static final int haf_menu_impressum = 0x7f0802c9;
      public static final int haf_menu_impressum_active = 0x7f0802ca;
      public static final int haf_menu_impressum_inactive = 0x7f0802cb;
      public static final int haf_menu_info = 0x7f0802cc;
      public static final int haf_menu_info_active = 0x7f0802cd;
      public static final int haf_menu_info_inactive = 0x7f0802ce;
      public static final int haf_menu_livemap = 0x7f0802cf;
      public static final int haf_menu_livemap_active = 0x7f0802d0;
      public static final int haf_menu_livemap_inactive = 0x7f0802d1;
      public static final int haf_menu_location = 0x7f0802d2;
      public static final int haf_menu_location_active = 0x7f0802d3;
      public static final int haf_menu_location_inactive = 0x7f0802d4;
      public static final int haf_menu_more = 0x7f0802d5;
      public static final int haf_menu_more_active = 0x7f0802d6;
      public static final int haf_menu_more_inactive = 0x7f0802d7;
      public static final int haf_menu_mytrain = 0x7f0802d8;
      public static final int haf_menu_mytrain_active = 0x7f0802d9;
      public static final int haf_menu_mytrain_inactive = 0x7f0802da;
      public static final int haf_menu_netzplan = 0x7f0802db;
      public static final int haf_menu_netzplan_active = 0x7f0802dc;
      public static final int haf_menu_netzplan_inactive = 0x7f0802dd;
      /**
       * haf_menu_normal has no _active or _inactive sibling, so it falls outside the groups of three
       * around it.
       */
      public static final int haf_menu_normal = 0x7f0802de;
      public static final int haf_menu_ontime = 0x7f0802df;
      public static final int haf_menu_ontime_active = 0x7f0802e0;
      public static final int haf_menu_ontime_inactive = 0x7f0802e1;
      public static final int haf_menu_planner = 0x7f0802e2;
      public static final int haf_menu_planner_active = 0x7f0802e3;
      public static final int haf_menu_planner_inactive = 0x7f0802e4;
      public static final int haf_menu_push = 0x7f0802e5;
      public static final int haf_menu_push_active = 0x7f0802e6;
      /**
       * haf_menu_push_highlight sorts between _active and _inactive. That gives haf_menu_push
       * 0x7f0802e5, _active 0x7f0802e6, _highlight 0x7f0802e7 and _inactive 0x7f0802e8, so here
       * _inactive is the bare value + 3, not + 2.
       */
      public static final int haf_menu_push_highlight = 0x7f0802e7;
      public static final int haf_menu_push_inactive = 0x7f0802e8;
      public static final int haf_menu_qr = 0x7f0802e9;
      public static final int haf_menu_qr_active = 0x7f0802ea;
      public static final int haf_menu_qr_inactive = 0x7f0802eb;
      public static final int haf_menu_rss = 0x7f0802ec;
      public static final int haf_menu_rss_active = 0x7f0802ed;
      public static final int haf_menu_rss_inactive = 0x7f0802ee;
      public static final int haf_menu_servicestatus = 0x7f0802ef;
      public static final int haf_menu_servicestatus_active = 0x7f0802f0;
      public static final int haf_menu_servicestatus_inactive = 0x7f0802f1;
      public static final int haf_menu_settings = 0x7f0802f2;
      public static final int haf_menu_settings_active = 0x7f0802f3;
      public static final int haf_menu_settings_inactive = 0x7f0802f4;
      /**
       * This group does not follow the bare-name pattern. The _active and _inactive entries use the
       * stem haf_menu_ticket, but the entry without a suffix is haf_menu_tickets, spelled with an s.
       * Appending "_active" to haf_menu_tickets gives a name that has no entry in this class.
       */
      public static final int haf_menu_ticket_active = 0x7f0802f5;
      public static final int haf_menu_ticket_inactive = 0x7f0802f6;
      public static final int haf_menu_tickets = 0x7f0802f7;
      public static final int haf_menu_timetable = 0x7f0802f8;
      public static final int haf_menu_timetable_active = 0x7f0802f9;
      public static final int haf_menu_timetable_inactive = 0x7f0802fa;
      public static final int haf_menu_tours = 0x7f0802fb;
      public static final int haf_menu_tours_active = 0x7f0802fc;
      public static final int haf_menu_tours_inactive = 0x7f0802fd;
      /**
       * haf_menu_train stands alone with no state siblings. It sorts just before the
       * haf_menu_trainsearch group of three.
       */
      public static final int haf_menu_train = 0x7f0802fe;
      public static final int haf_menu_trainsearch = 0x7f0802ff;
      public static final int haf_menu_trainsearch_active = 0x7f080300;
      public static final int haf_menu_trainsearch_inactive = 0x7f080301;
      public static final int haf_menu_tripmap = 0x7f080302;
      public static final int haf_menu_tripmap_active = 0x7f080303;
      public static final int haf_menu_tripmap_inactive = 0x7f080304;
      public static final int haf_menu_tutorial = 0x7f080305;
      public static final int haf_menu_tutorial_active = 0x7f080306;
      public static final int haf_menu_tutorial_inactive = 0x7f080307;
      public static final int haf_menu_updatemanager = 0x7f080308;
      public static final int haf_menu_updatemanager_active = 0x7f080309;
      public static final int haf_menu_updatemanager_inactive = 0x7f08030a;
      public static final int haf_mini_logo = 0x7f08030b;
      public static final int haf_msg_2nd = 0x7f08030c;
      public static final int haf_msg_alternative = 0x7f08030d;
      public static final int haf_msg_attr_2nd = 0x7f08030e;
      public static final int haf_msg_attr_baby = 0x7f08030f;
      public static final int haf_msg_attr_bike = 0x7f080310;
      public static final int haf_msg_attr_bike_r = 0x7f080311;
      public static final int haf_msg_attr_bistro = 0x7f080312;
      public static final int haf_msg_attr_booking = 0x7f080313;
      public static final int haf_msg_attr_couch = 0x7f080314;
      public static final int haf_msg_attr_couchette = 0x7f080315;
      public static final int haf_msg_attr_el_down = 0x7f080316;
      public static final int haf_msg_attr_el_up = 0x7f080317;
      public static final int haf_msg_attr_el_updown = 0x7f080318;
      public static final int haf_msg_attr_es_down = 0x7f080319;
      public static final int haf_msg_attr_es_up = 0x7f08031a;
      public static final int haf_msg_attr_info = 0x7f08031b;
      public static final int haf_msg_attr_no_wchair = 0x7f08031c;
      public static final int haf_msg_attr_resto = 0x7f08031d;
      public static final int haf_msg_attr_sleeper = 0x7f08031e;
      public static final int haf_msg_attr_st_down = 0x7f08031f;
      public static final int haf_msg_attr_st_up = 0x7f080320;
      public static final int haf_msg_attr_wc = 0x7f080321;
      public static final int haf_msg_attr_wchair = 0x7f080322;
      public static final int haf_msg_attr_wlan = 0x7f080323;
      public static final int haf_msg_baby = 0x7f080324;
      public static final int haf_msg_bike = 0x7f080325;
      public static final int haf_msg_bike_r = 0x7f080326;
      public static final int haf_msg_bistro = 0x7f080327;
      public static final int haf_msg_booking = 0x7f080328;
      public static final int haf_msg_cancel = 0x7f080329;
      public static final int haf_msg_combined = 0x7f08032a;
      public static final int haf_msg_couch = 0x7f08032b;
      public static final int haf_msg_couchette = 0x7f08032c;
      public static final int haf_msg_critical = 0x7f08032d;
      public static final int haf_msg_empty = 0x7f08032e;
      /**
       * The seven haf_msg_him entries are consecutive, from 0x7f08032f for him0 to 0x7f080335 for
       * him6, so him0 + n currently reaches himn for n from 0 to 6. That arithmetic relies on single
       * digits. Names sort character by character, so a name like haf_msg_him10 would sort between
       * him1 and him2 and shift him2 through him6 up by one.
       */
      public static final int haf_msg_him0 = 0x7f08032f;
      public static final int haf_msg_him1 = 0x7f080330;
      public static final int haf_msg_him2 = 0x7f080331;
      public static final int haf_msg_him3 = 0x7f080332;
      public static final int haf_msg_him4 = 0x7f080333;
      public static final int haf_msg_him5 = 0x7f080334;
      public static final int haf_msg_him6 = 0x7f080335;
      public static final int haf_msg_himinfo = 0x7f080336;
      public static final int haf_msg_himlow = 0x7f080337;
      public static final int haf_msg_himwarn = 0x7f080338;
      public static final int haf_msg_info = 0x7f080339;
      public static final int haf_msg_no_wchair = 0x7f08033a;
      public static final int haf_msg_platform = 0x7f08033b;
      public static final int haf_msg_platformch = 0x7f08033c;
      public static final int haf_msg_reshint = 0x7f08033d;
      public static final int haf_msg_resto = 0x7f08033e;
      public static final int haf_msg_ris = 0x7f08033f;
      public static final int haf_msg_rt_cancel = 0x7f080340;
      public static final int haf_msg_rt_critical = 0x7f080341;
      public static final int haf_msg_rt_hint = 0x7f080342;
      public static final int haf_msg_rt_info = 0x7f080343;
      public static final int haf_msg_rt_other = 0x7f080344;
      public static final int haf_msg_rt_platform = 0x7f080345;
      public static final int haf_msg_rt_scancel = 0x7f080346;
      public static final int haf_msg_rt_warn = 0x7f080347;
      public static final int haf_msg_sleeper = 0x7f080348;
      public static final int haf_msg_stopcancel = 0x7f080349;
      public static final int haf_msg_strongdemandhint = 0x7f08034a;
      public static final int haf_msg_unknown = 0x7f08034b;
      public static final int haf_msg_warn = 0x7f08034c;
      public static final int haf_msg_wchair = 0x7f08034d;
      public static final int haf_multistatematerialtoggle_shape = 0x7f08034e;
      public static final int haf_multistatetoggle_shape = 0x7f08034f;
      public static final int haf_navi_change_highway = 0x7f080350;
      public static final int haf_navi_check_in_ferry = 0x7f080351;
      public static final int haf_navi_check_out_ferry = 0x7f080352;
      public static final int haf_navi_elevator = 0x7f080353;
      public static final int haf_navi_elevator_down = 0x7f080354;
      public static final int haf_navi_elevator_up = 0x7f080355;
      public static final int haf_navi_enter = 0x7f080356;
      public static final int haf_navi_enter_ferry = 0x7f080357;
      public static final int haf_navi_enter_roundabout = 0x7f080358;
      public static final int haf_navi_escalator = 0x7f080359;
      public static final int haf_navi_escalator_down = 0x7f08035a;
      public static final int haf_navi_escalator_up = 0x7f08035b;
      public static final int haf_navi_from = 0x7f08035c;
      public static final int haf_navi_half_left = 0x7f08035d;
      public static final int haf_navi_half_right = 0x7f08035e;
      public static final int haf_navi_keep_half_left = 0x7f08035f;
      public static final int haf_navi_keep_half_right = 0x7f080360;
      public static final int haf_navi_keep_left = 0x7f080361;
      public static final int haf_navi_keep_right = 0x7f080362;
      public static final int haf_navi_keep_sharp_left = 0x7f080363;
      public static final int haf_navi_keep_sharp_right = 0x7f080364;
      public static final int haf_navi_leave = 0x7f080365;
      public static final int haf_navi_leave_ferry = 0x7f080366;
      public static final int haf_navi_leave_roundabout = 0x7f080367;
      public static final int haf_navi_left = 0x7f080368;
      public static final int haf_navi_none = 0x7f080369;
      public static final int haf_navi_on = 0x7f08036a;
      public static final int haf_navi_ramp = 0x7f08036b;
      public static final int haf_navi_ramp_down = 0x7f08036c;
      public static final int haf_navi_ramp_up = 0x7f08036d;
      public static final int haf_navi_right = 0x7f08036e;
      public static final int haf_navi_sharp_left = 0x7f08036f;
      public static final int haf_navi_sharp_right = 0x7f080370;
      public static final int haf_navi_stairs = 0x7f080371;
      public static final int haf_navi_stairs_down = 0x7f080372;
      public static final int haf_navi_stairs_up = 0x7f080373;
      public static final int haf_navi_stay_in_roundabout = 0x7f080374;
      public static final int haf_navi_straight = 0x7f080375;
      public static final int haf_navi_to = 0x7f080376;
      public static final int haf_navi_u_turn = 0x7f080377;
      public static final int haf_navi_walk = 0x7f080378;
      public static final int haf_navi_walk_traffic = 0x7f080379;
      public static final int haf_navigate_card_bottom = 0x7f08037a;
      public static final int haf_navigate_card_head = 0x7f08037b;
      public static final int haf_navigate_next = 0x7f08037c;
      public static final int haf_navigate_previous = 0x7f08037d;
      public static final int haf_navigation_ch = 0x7f08037e;
      public static final int haf_navigation_cif = 0x7f08037f;
      public static final int haf_navigation_cof = 0x7f080380;
      public static final int haf_navigation_ef = 0x7f080381;
      public static final int haf_navigation_en = 0x7f080382;
      public static final int haf_navigation_er = 0x7f080383;
      public static final int haf_navigation_half_left = 0x7f080384;
      public static final int haf_navigation_half_right = 0x7f080385;
      public static final int haf_navigation_hl = 0x7f080386;
      public static final int haf_navigation_hr = 0x7f080387;
      public static final int haf_navigation_keep_half_left = 0x7f080388;
      public static final int haf_navigation_keep_half_right = 0x7f080389;
      public static final int haf_navigation_keep_left = 0x7f08038a;
      public static final int haf_navigation_keep_right = 0x7f08038b;
      public static final int haf_navigation_keep_sharp_left = 0x7f08038c;
      public static final int haf_navigation_keep_sharp_right = 0x7f08038d;
      public static final int haf_navigation_khl = 0x7f08038e;
      public static final int haf_navigation_khr = 0x7f08038f;
      public static final int haf_navigation_kl = 0x7f080390;
      public static final int haf_navigation_kr = 0x7f080391;
      public static final int haf_navigation_ksl = 0x7f080392;
      public static final int haf_navigation_ksr = 0x7f080393;
      public static final int haf_navigation_le = 0x7f080394;
      public static final int haf_navigation_left = 0x7f080395;
      public static final int haf_navigation_lf = 0x7f080396;
      public static final int haf_navigation_lr = 0x7f080397;
      public static final int haf_navigation_lv = 0x7f080398;
      public static final int haf_navigation_on = 0x7f080399;
      public static final int haf_navigation_ri = 0x7f08039a;
      public static final int haf_navigation_right = 0x7f08039b;
      public static final int haf_navigation_sharp_left = 0x7f08039c;
      public static final int haf_navigation_sharp_right = 0x7f08039d;
      public static final int haf_navigation_sir = 0x7f08039e;
      public static final int haf_navigation_sl = 0x7f08039f;
      public static final int haf_navigation_sr = 0x7f0803a0;
      public static final int haf_navigation_st = 0x7f0803a1;
      public static final int haf_navigation_straight = 0x7f0803a2;
      public static final int haf_navigation_ut = 0x7f0803a3;
      public static final int haf_navigation_uturn = 0x7f0803a4;
      public static final int haf_netzplan_preview = 0x7f0803a5;
      public static final int haf_noti_alert = 0x7f0803a6;
      public static final int haf_notification_background = 0x7f0803a7;
      public static final int haf_onboarding_contact = 0x7f0803a8;
      public static final int haf_onboarding_finish = 0x7f0803a9;
      public static final int haf_onboarding_location = 0x7f0803aa;
      public static final int haf_onboarding_next = 0x7f0803ab;
      public static final int haf_onboarding_next_disabled = 0x7f0803ac;
      public static final int haf_onboarding_next_pressed = 0x7f0803ad;
      public static final int haf_onboarding_previous = 0x7f0803ae;
      public static final int haf_oppdir = 0x7f0803af;
      public static final int haf_oppdir_inv = 0x7f0803b0;
      /**
       * These names keep their capital letters, and the constant names match the resource names
       * exactly. A lookup that builds the name as a string has to use the same capitals.
       */
      public static final int haf_perl_CHANGE = 0x7f0803b1;
      public static final int haf_perl_LINE = 0x7f0803b2;
      public static final int haf_perl_LINE_FOOT = 0x7f0803b3;
      public static final int haf_perl_START = 0x7f0803b4;
      public static final int haf_perl_STOP = 0x7f0803b5;
      public static final int haf_perl_TARGET = 0x7f0803b6;
      public static final int haf_poi_bike = 0x7f0803b7;
      public static final int haf_poi_car = 0x7f0803b8;
      public static final int haf_poi_culture = 0x7f0803b9;
      public static final int haf_poi_default = 0x7f0803ba;
      public static final int haf_poi_food = 0x7f0803bb;
      public static final int haf_poi_hotel = 0x7f0803bc;
      public static final int haf_poi_money = 0x7f0803bd;
      public static final int haf_poi_panorama = 0x7f0803be;
      public static final int haf_poi_sport = 0x7f0803bf;
      public static final int haf_poi_tourism = 0x7f0803c0;
      public static final int haf_prod_bike = 0x7f0803c1;
      public static final int haf_prod_bus = 0x7f0803c2;
      public static final int haf_prod_bus_map_live = 0x7f0803c3;
      public static final int haf_prod_bus_t = 0x7f0803c4;
      public static final int haf_prod_car = 0x7f0803c5;
      public static final int haf_prod_comm = 0x7f0803c6;
      public static final int haf_prod_comm_t = 0x7f0803c7;
      public static final int haf_prod_default = 0x7f0803c8;
      public static final int haf_prod_ellipsis = 0x7f0803c9;
      public static final int haf_prod_gen = 0x7f0803ca;
      public static final int haf_prod_ic = 0x7f0803cb;
      public static final int haf_prod_ic_bus = 0x7f0803cc;
      public static final int haf_prod_ice = 0x7f0803cd;
      public static final int haf_prod_ice_map_live = 0x7f0803ce;
      public static final int haf_prod_lsb = 0x7f0803cf;
      public static final int haf_prod_marker = 0x7f0803d0;
      public static final int haf_prod_marker_a = 0x7f0803d1;
      public static final int haf_prod_marker_b = 0x7f0803d2;
      public static final int haf_prod_plane = 0x7f0803d3;
      public static final int haf_prod_pr = 0x7f0803d4;
      public static final int haf_prod_reg = 0x7f0803d5;
      public static final int haf_prod_reg_map_live = 0x7f0803d6;
      public static final int haf_prod_s_map_live = 0x7f0803d7;
      public static final int haf_prod_ship = 0x7f0803d8;
      public static final int haf_prod_ship_map_live = 0x7f0803d9;
      public static final int haf_prod_ssb = 0x7f0803da;
      public static final int haf_prod_sub = 0x7f0803db;
      public static final int haf_prod_sub_map_live = 0x7f0803dc;
      public static final int haf_prod_sub_t = 0x7f0803dd;
      public static final int haf_prod_taxi = 0x7f0803de;
      public static final int haf_prod_taxi_t = 0x7f0803df;
      public static final int haf_prod_tram = 0x7f0803e0;
      public static final int haf_prod_tram_map_live = 0x7f0803e1;
      public static final int haf_prod_tram_t = 0x7f0803e2;
      public static final int haf_prod_transf = 0x7f0803e3;
      public static final int haf_prod_walk = 0x7f0803e4;
      public static final int haf_prod_wchair = 0x7f0803e5;
      public static final int haf_push_info_icon = 0x7f0803e6;
      public static final int haf_quickaction_alternative = 0x7f0803e7;
      public static final int haf_quickaction_circle = 0x7f0803e8;
      public static final int haf_quickaction_date = 0x7f0803e9;
      public static final int haf_quickaction_delete = 0x7f0803ea;
      public static final int haf_quickaction_details = 0x7f0803eb;
      public static final int haf_quickaction_edit = 0x7f0803ec;
      public static final int haf_quickaction_journey = 0x7f0803ed;
      public static final int haf_quickaction_map = 0x7f0803ee;
      public static final int haf_quickaction_messages = 0x7f0803ef;
      public static final int haf_quickaction_navigation = 0x7f0803f0;
      public static final int haf_quickaction_navigation_active = 0x7f0803f1;
      public static final int haf_quickaction_pin = 0x7f0803f2;
      public static final int haf_quickaction_push = 0x7f0803f3;
      public static final int haf_quickaction_push_active = 0x7f0803f4;
      public static final int haf_quickaction_push_unavailable = 0x7f0803f5;
      public static final int haf_quickaction_section_push = 0x7f0803f6;
      public static final int haf_quickaction_share = 0x7f0803f7;
      public static final int haf_quickaction_ticket = 0x7f0803f8;
      public static final int haf_quickaction_watch = 0x7f0803f9;
      public static final int haf_rating_star_active = 0x7f0803fa;
      public static final int haf_rating_star_button_empty = 0x7f0803fb;
      public static final int haf_rating_star_button_inactive = 0x7f0803fc;
      public static final int haf_rating_star_empty = 0x7f0803fd;
      public static final int haf_rating_star_full = 0x7f0803fe;
      public static final int haf_rating_star_inactive = 0x7f0803ff;
      public static final int haf_rating_star_result_active = 0x7f080400;
      public static final int haf_rating_star_result_empty = 0x7f080401;
      public static final int haf_rating_star_result_full = 0x7f080402;
      public static final int haf_rating_star_result_inactive = 0x7f080403;
      public static final int haf_refresh = 0x7f080404;
      public static final int haf_request_currpos = 0x7f080405;
      public static final int haf_ripple_neutral_light = 0x7f080406;
      public static final int haf_route_change = 0x7f080407;
      public static final int haf_route_change_normal = 0x7f080408;
      public static final int haf_route_line = 0x7f080409;
      public static final int haf_route_line_foot = 0x7f08040a;
      public static final int haf_route_line_foot_normal = 0x7f08040b;
      public static final int haf_route_line_normal = 0x7f08040c;
      public static final int haf_route_start = 0x7f08040d;
      public static final int haf_route_start_normal = 0x7f08040e;
      public static final int haf_route_stop = 0x7f08040f;
      public static final int haf_route_stop_normal = 0x7f080410;
      public static final int haf_route_target = 0x7f080411;
      public static final int haf_route_target_normal = 0x7f080412;
      public static final int haf_rt_stboard = 0x7f080413;
      public static final int haf_search_button_compact = 0x7f080414;
      public static final int haf_search_button_compact_ripple = 0x7f080415;
      public static final int haf_selectable_item_background = 0x7f080416;
      public static final int haf_sot_change_guaranteed = 0x7f080417;
      public static final int haf_sot_change_impossible = 0x7f080418;
      public static final int haf_sot_change_noinfo = 0x7f080419;
      public static final int haf_sot_change_reachable = 0x7f08041a;
      public static final int haf_sot_change_unlikely = 0x7f08041b;
      public static final int haf_splash = 0x7f08041c;
      public static final int haf_station_clear = 0x7f08041d;
      public static final int haf_station_connections = 0x7f08041e;
      public static final int haf_station_departures = 0x7f08041f;
      public static final int haf_station_destination = 0x7f080420;
      public static final int haf_station_graph = 0x7f080421;
      public static final int haf_station_journey = 0x7f080422;
      public static final int haf_station_more = 0x7f080423;
      public static final int haf_station_reachability = 0x7f080424;
      public static final int haf_station_share = 0x7f080425;
      public static final int haf_station_start = 0x7f080426;
      public static final int haf_station_tracking = 0x7f080427;
      public static final int haf_stationinfo_departures = 0x7f080428;
      public static final int haf_stationinfo_destination = 0x7f080429;
      public static final int haf_stationinfo_share = 0x7f08042a;
      public static final int haf_stationinfo_start = 0x7f08042b;
      public static final int haf_subscription = 0x7f08042c;
      public static final int haf_subscription_disabled = 0x7f08042d;
      /**
       * Each tab family has six consecutive entries in the order selected, selected_focused,
       * selected_pressed, unselected, unselected_focused, unselected_pressed. The state suffixes
       * sort after the bare selected and unselected names, which gives that order. The haf_tab_home_
       * family runs from 0x7f08042e to 0x7f080433, and the plain haf_tab_ family runs from
       * 0x7f080434 to 0x7f080439.
       */
      public static final int haf_tab_home_selected = 0x7f08042e;
      public static final int haf_tab_home_selected_focused = 0x7f08042f;
      public static final int haf_tab_home_selected_pressed = 0x7f080430;
      public static final int haf_tab_home_unselected = 0x7f080431;
      public static final int haf_tab_home_unselected_focused = 0x7f080432;
      public static final int haf_tab_home_unselected_pressed = 0x7f080433;
      public static final int haf_tab_selected = 0x7f080434;
      public static final int haf_tab_selected_focused = 0x7f080435;
      public static final int haf_tab_selected_pressed = 0x7f080436;
      public static final int haf_tab_unselected = 0x7f080437;
      public static final int haf_tab_unselected_focused = 0x7f080438;
      public static final int haf_tab_unselected_pressed = 0x7f080439;
      public static final int haf_tablet_divider = 0x7f08043a;
      public static final int haf_tablet_placeholder = 0x7f08043b;
      public static final int haf_text_select_handle = 0x7f08043c;
      public static final int haf_text_select_handle_left = 0x7f08043d;
      public static final int haf_text_select_handle_middle = 0x7f08043e;
      public static final int haf_text_select_handle_right = 0x7f08043f;
      public static final int haf_toggle_group_off = 0x7f080440;
      public static final int haf_toggle_group_on = 0x7f080441;
      public static final int haf_toggle_options = 0x7f080442;
      public static final int haf_toggle_options_default = 0x7f080443;
      public static final int haf_toggle_options_default_inverse = 0x7f080444;
      public static final int haf_toggle_options_inverse = 0x7f080445;
      public static final int haf_toggle_options_inverse_ripple = 0x7f080446;
      public static final int haf_toggle_options_ripple = 0x7f080447;
      public static final int haf_toggle_time_at = 0x7f080448;
      public static final int haf_toggle_time_ca = 0x7f080449;
      public static final int haf_transparent_background_selectable = 0x7f08044a;
      public static final int haf_tutorial_default_image = 0x7f08044b;
      public static final int haf_unread_indicator = 0x7f08044c;
      public static final int haf_view_rss_button_background = 0x7f08044d;
      public static final int haf_view_rss_line_background = 0x7f08044e;
      public static final int haf_waehlscheibe_location = 0x7f08044f;
      public static final int haf_waehlscheibe_marker = 0x7f080450;
      public static final int haf_wheel_bg = 0x7f080451;
      public static final int haf_wheel_val = 0x7f080452;
      public static final int haf_widget_arr_member = 0x7f080453;
      public static final int haf_widget_content = 0x7f080454;
      public static final int haf_widget_content_disable = 0x7f080455;
      public static final int haf_widget_content_focus = 0x7f080456;
      public static final int haf_widget_content_normal = 0x7f080457;
      public static final int haf_widget_member_disable = 0x7f080458;
      public static final int haf_widget_member_focus = 0x7f080459;
      public static final int haf_widget_member_normal = 0x7f08045a;
      public static final int haf_widget_preview_connection = 0x7f08045b;
      public static final int haf_widget_preview_station = 0x7f08045c;
      public static final int haf_widget_top = 0x7f08045d;
      public static final int haf_widget_top_disable = 0x7f08045e;
      public static final int haf_widget_top_normal = 0x7f08045f;
      public static final int haf_widget_top_pressed = 0x7f080460;
      public static final int haf_widget_update_icon_small = 0x7f080461;
      /**
       * The values continue here without a break after the last haf_ entry (0x7f080461). Names
       * outside the haf_ prefix are numbered in the same single sequence, not in a separate range.
       */
      public static final int navigation_empty_icon = 0x7f080462;
      public static final int notification_action_background = 0x7f080463;
      public static final int notification_bg = 0x7f080464;
      public static final int notification_bg_low = 0x7f080465;
      public static final int notification_bg_low_normal = 0x7f080466;
      public static final int notification_bg_low_pressed = 0x7f080467;
      public static final int notification_bg_normal = 0x7f080468;
      public static final int notification_bg_normal_pressed = 0x7f080469;
      public static final int notification_icon_background = 0x7f08046a;
      public static final int notification_template_icon_bg = 0x7f08046b;
      public static final int notification_template_icon_low_bg = 0x7f08046c;
      public static final int notification_tile_bg = 0x7f08046d;
      public static final int notify_panel_notification_icon_bg = 0x7f08046e;
      public static final int tooltip_frame_dark = 0x7f08046f;
      /**
       * This is the highest entry in the class, 0x470 (1136). A drawable name that sorts after
       * tooltip_frame_light would take 0x7f080471 without moving any existing value.
       */
      public static final int tooltip_frame_light = 0x7f080470;
  }
}
