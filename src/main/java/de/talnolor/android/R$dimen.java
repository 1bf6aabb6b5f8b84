package de.talnolor.android;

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
public final class R$dimen {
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
    public R$dimen() {
    }
}
