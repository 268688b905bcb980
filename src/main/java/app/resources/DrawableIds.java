/*
 * Holds integer identifiers for drawable resources as public static final int fields, one per
 * name, with no lookup logic of their own. Some fields get a literal at declaration and are
 * compile-time constants that a Java compiler copies into any class reading them. The others are
 * blank finals that the static initializer fills in when the class is first initialized, so
 * callers read those values at run time. In declaration order each value is one above the last,
 * except for two gaps before the notification and tooltip entries.
 */
package app.resources;

/**
 * The class is final and every member is static, so no instance is ever needed, and all values are
 * fixed once class initialization has run.
 */
public final class DrawableIds {
    /**
     * As a blank final this is never a constant expression, so Java requires exactly one
     * assignment to it in the static block below. Code in other classes that reads it triggers
     * initialization of this class and cannot use it as a switch case label; it reads 2131165190
     * only after that block has run.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * Initialized with a literal, so this is a constant variable: 2131165191 is inlined at each
     * use in other classes, and changing the number here does not reach those classes until they
     * are recompiled.
     */
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165195;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165199;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165200;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165201;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165202;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 2131165206;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165210;
    public static final int abc_ic_clear_material = 2131165211;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 2131165213;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 2131165216;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 2131165220;
    public static final int abc_ic_star_black_16dp = 2131165221;
    public static final int abc_ic_star_black_36dp = 2131165222;
    public static final int abc_ic_star_black_48dp = 2131165223;
    public static final int abc_ic_star_half_black_16dp = 2131165224;
    public static final int abc_ic_star_half_black_36dp = 2131165225;
    public static final int abc_ic_star_half_black_48dp = 2131165226;
    public static final int abc_ic_voice_search_api_material = 2131165227;
    public static final int abc_item_background_holo_dark = 2131165228;
    public static final int abc_item_background_holo_light = 2131165229;
    public static final int abc_list_divider_material = 2131165230;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 2131165232;
    public static final int abc_list_longpressed_holo = 2131165233;
    public static final int abc_list_pressed_holo_dark = 2131165234;
    public static final int abc_list_pressed_holo_light = 2131165235;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165236;
    public static final int abc_list_selector_background_transition_holo_light = 2131165237;
    public static final int abc_list_selector_disabled_holo_dark = 2131165238;
    public static final int abc_list_selector_disabled_holo_light = 2131165239;
    public static final int abc_list_selector_holo_dark = 2131165240;
    public static final int abc_list_selector_holo_light = 2131165241;
    /**
     * Both mtrl_mult fields get their values, 2131165242 and 2131165243, from the static block,
     * which keeps the sequence unbroken between 2131165241 above and 2131165244 on the next field.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165247;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165248;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165249;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165250;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165251;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165260;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * The static block assigns this 2131165273, which ends the first run: 84 fields holding
     * 2131165190 through 2131165273 with no number repeated.
     */
    public static final int abc_vector_test;
    /**
     * The value jumps from 2131165273 to 2131165328, skipping 54 numbers, so adding an offset to
     * abc_vector_test does not reach any field declared here.
     */
    public static final int notification_action_background = 2131165328;
    public static final int notification_bg = 2131165329;
    public static final int notification_bg_low = 2131165330;
    public static final int notification_bg_low_normal = 2131165331;
    public static final int notification_bg_low_pressed = 2131165332;
    public static final int notification_bg_normal = 2131165333;
    public static final int notification_bg_normal_pressed = 2131165334;
    public static final int notification_icon_background = 2131165335;
    public static final int notification_template_icon_bg = 2131165336;
    public static final int notification_template_icon_low_bg = 2131165337;
    public static final int notification_tile_bg = 2131165338;
    public static final int notify_panel_notification_icon_bg = 2131165339;
    /**
     * The notification run ends at 2131165339, and the tooltip pair resumes at 2131165348 and
     * 2131165349, eight numbers further on.
     */
    public static final int tooltip_frame_dark = 2131165348;
    public static final int tooltip_frame_light = 2131165349;

    static {
        // Each blank final is assigned once, in declaration order. A Java compiler rejects the
        // class if one is left unassigned or is assigned twice, so a new field without an
        // initializer needs its own line here. These values fill the slots between the literal
        // ones; for example, 2131165190 here comes just before 2131165191 on
        // abc_action_bar_item_background_material.
        abc_ab_share_pack_mtrl_alpha = 2131165190;
        abc_btn_borderless_material = 2131165192;
        abc_btn_check_material = 2131165193;
        abc_btn_colored_material = 2131165196;
        abc_btn_default_mtrl_shape = 2131165197;
        abc_btn_radio_material = 2131165198;
        abc_cab_background_internal_bg = 2131165203;
        abc_cab_background_top_material = 2131165204;
        abc_cab_background_top_mtrl_alpha = 2131165205;
        abc_dialog_material_background = 2131165207;
        abc_edit_text_material = 2131165208;
        abc_ic_ab_back_material = 2131165209;
        abc_ic_commit_search_api_mtrl_alpha = 2131165212;
        abc_ic_menu_copy_mtrl_am_alpha = 2131165214;
        abc_ic_menu_cut_mtrl_alpha = 2131165215;
        abc_ic_menu_paste_mtrl_am_alpha = 2131165217;
        abc_ic_menu_selectall_mtrl_alpha = 2131165218;
        abc_ic_menu_share_mtrl_alpha = 2131165219;
        abc_list_divider_mtrl_alpha = 2131165231;
        abc_menu_hardkey_panel_mtrl_mult = 2131165242;
        abc_popup_background_mtrl_mult = 2131165243;
        abc_ratingbar_indicator_material = 2131165244;
        abc_ratingbar_material = 2131165245;
        abc_ratingbar_small_material = 2131165246;
        abc_seekbar_thumb_material = 2131165252;
        abc_seekbar_tick_mark_material = 2131165253;
        abc_seekbar_track_material = 2131165254;
        abc_spinner_mtrl_am_alpha = 2131165255;
        abc_spinner_textfield_background_material = 2131165256;
        abc_switch_thumb_material = 2131165257;
        abc_switch_track_mtrl_alpha = 2131165258;
        abc_tab_indicator_material = 2131165259;
        abc_text_cursor_material = 2131165261;
        abc_text_select_handle_left_mtrl_dark = 2131165262;
        abc_text_select_handle_left_mtrl_light = 2131165263;
        abc_text_select_handle_middle_mtrl_dark = 2131165264;
        abc_text_select_handle_middle_mtrl_light = 2131165265;
        abc_text_select_handle_right_mtrl_dark = 2131165266;
        abc_text_select_handle_right_mtrl_light = 2131165267;
        abc_textfield_activated_mtrl_alpha = 2131165268;
        abc_textfield_default_mtrl_alpha = 2131165269;
        abc_textfield_search_activated_mtrl_alpha = 2131165270;
        abc_textfield_search_default_mtrl_alpha = 2131165271;
        abc_textfield_search_material = 2131165272;
        // After this line, all 45 blank finals hold their values and class initialization is
        // complete.
        abc_vector_test = 2131165273;
    }
}
