/*
 * Holds 1703 public static final int fields in one class and nothing else, so there are no
 * methods, no mutable state and no order of calls to respect. Every value has 0x7f12 in its high
 * 16 bits, and the low 16 bits count upward as the fields go down the file, with one jump of four
 * noted where it happens. The fields are listed in the byte order of their names, which puts names
 * that start with an uppercase letter or a digit ahead of lowercase ones and places '_' (0x5F)
 * after uppercase letters and digits but before lowercase letters. Each field is a constant
 * variable, so a class that uses one has its number compiled into it, and a change here reaches
 * that class only when it is recompiled too.
 */
package welmero.photoeditor.photoai;

/**
 * Declared final, so it cannot be subclassed; with no constructor written, Java supplies a public
 * no-argument one, though nothing needs an instance because every member is static and is read as
 * R$string.name. Every field is initialized by an int literal, so each one can serve as a case
 * label in a switch or as an annotation element value. Being public, each field can also be found
 * by name through Class.getField and read with Field.getInt(null).
 */
public final class R$string {
  /**
   * Lowest value in the class: the low half is 0, so subtracting 0x7f120000 from any field gives
   * its distance from this first entry. In decimal the value is 2131886080 (127 × 16777216 plus 18
   * × 65536), well under Integer.MAX_VALUE of 2147483647, so every field here is a positive int.
   * It comes first because 'F' is 0x46, below the 'M', 'P', 'R' and 'S' that start the other
   * uppercase-led names and below every lowercase letter.
   */
  public static final int Free_Trial_enabled = 0x7f120000;

  /**
   * Starts a run of fourteen names that share the MediaControlView_ prefix, numbered 0x01 through
   * 0x0e. Inside the run, ad_remaining_time, ad_skip_wait_time and ad_text follow r, s and t after
   * their common "ad_" part, which fixes their order and therefore their numbers.
   */
  public static final int MediaControlView_ad_remaining_time = 0x7f120001;

  public static final int MediaControlView_ad_skip_wait_time = 0x7f120002;

  public static final int MediaControlView_ad_text = 0x7f120003;

  /**
   * Sorts ahead of audio_track_number_text because the names match up to "audio_track_n", and then
   * 'o' (0x6F) is lower than 'u' (0x75). Both sort ahead of audio_track_text because after
   * "audio_track_" the letter 'n' beats 't'.
   */
  public static final int MediaControlView_audio_track_none_text = 0x7f120004;

  public static final int MediaControlView_audio_track_number_text = 0x7f120005;

  public static final int MediaControlView_audio_track_text = 0x7f120006;

  public static final int MediaControlView_custom_playback_speed_text = 0x7f120007;

  /**
   * playback_speed_normal takes 0x08 and playback_speed_text takes 0x09, since after the shared
   * "playback_speed_" part 'n' comes before 't'. custom_playback_speed_text, two entries above,
   * sorts earlier still on its leading 'c'.
   */
  public static final int MediaControlView_playback_speed_normal = 0x7f120008;

  public static final int MediaControlView_playback_speed_text = 0x7f120009;

  public static final int MediaControlView_subtitle_off_text = 0x7f12000a;

  /**
   * Comes before subtitle_track_number_text even though its name is longer: both share
   * "subtitle_track_number_", and then 'a' (0x61) is lower than 't' (0x74), so length plays no
   * part in the order.
   */
  public static final int MediaControlView_subtitle_track_number_and_lang_text = 0x7f12000b;

  public static final int MediaControlView_subtitle_track_number_text = 0x7f12000c;

  public static final int MediaControlView_time_placeholder = 0x7f12000d;

  public static final int MediaControlView_video_quality_auto_text = 0x7f12000e;

  /**
   * Low half 0x0f, or 15, which equals the number of fields above it: Free_Trial_enabled plus the
   * fourteen MediaControlView_ names. That equality of value and position holds for every field
   * down to the single jump further on.
   */
  public static final int Popular = 0x7f12000f;

  public static final int RestorePurchase = 0x7f120010;

  /**
   * Save_all (0x11) precedes Save_video (0x12) on 'a' against 'v' after "Save_". These two are the
   * last names that begin with an uppercase letter; every later name starts lowercase, since any
   * uppercase letter, 0x41 to 0x5A, is below any lowercase one.
   */
  public static final int Save_all = 0x7f120011;

  public static final int Save_video = 0x7f120012;

  /**
   * First lowercase-led name, with low half 0x13 = 19, matching the 19 uppercase-led fields above
   * (1 + 14 + 1 + 1 + 2). It precedes every name starting "ab" because its second character '_'
   * (0x5F) is lower than 'b' (0x62).
   */
  public static final int a_slash_b = 0x7f120013;

  /**
   * Opens the abc_ run at 0x14 = 20. All abc_ names sort together because they share the first
   * four characters, and the run closes at abc_toolbar_collapse_description, 0x2e, since 't' is
   * the highest fifth character among them.
   */
  public static final int abc_action_bar_home_description = 0x7f120014;

  public static final int abc_action_bar_up_description = 0x7f120015;

  public static final int abc_action_menu_overflow_description = 0x7f120016;

  public static final int abc_action_mode_done = 0x7f120017;

  public static final int abc_activity_chooser_view_see_all = 0x7f120018;

  /**
   * Sits after abc_activity_chooser_view_see_all although both begin "abc_activity": at the next
   * character the other name has '_' (0x5F) and this one has 'c' (0x63), so the underscored name
   * wins the lower number 0x18 and this one gets 0x19.
   */
  public static final int abc_activitychooserview_choose_application = 0x7f120019;

  /**
   * abc_capital_off (0x1a) is ahead of abc_capital_on (0x1b) because after "abc_capital_o" the
   * letter 'f' (0x66) beats 'n' (0x6E); the shorter name does not come first unless it is a full
   * prefix of the longer one.
   */
  public static final int abc_capital_off = 0x7f12001a;

  public static final int abc_capital_on = 0x7f12001b;

  /**
   * Starts nine shortcut-label names ordered by the word after "abc_menu_": alt, ctrl, delete,
   * enter, function, meta, shift, space, sym. The last three all start with 's' and are separated
   * by their second letters h, p and y, giving 0x22, 0x23 and 0x24.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f12001c;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f12001d;

  public static final int abc_menu_delete_shortcut_label = 0x7f12001e;

  public static final int abc_menu_enter_shortcut_label = 0x7f12001f;

  public static final int abc_menu_function_shortcut_label = 0x7f120020;

  public static final int abc_menu_meta_shortcut_label = 0x7f120021;

  public static final int abc_menu_shift_shortcut_label = 0x7f120022;

  public static final int abc_menu_space_shortcut_label = 0x7f120023;

  public static final int abc_menu_sym_shortcut_label = 0x7f120024;

  public static final int abc_prepend_shortcut_label = 0x7f120025;

  public static final int abc_search_hint = 0x7f120026;

  /**
   * The five searchview description names run clear, query, search, submit, voice at 0x27 to 0x2b;
   * search precedes submit because 'e' is lower than 'u'. abc_search_hint, just above, comes
   * before all of them because "abc_search" is followed by '_' there and by 'v' here.
   */
  public static final int abc_searchview_description_clear = 0x7f120027;

  public static final int abc_searchview_description_query = 0x7f120028;

  public static final int abc_searchview_description_search = 0x7f120029;

  public static final int abc_searchview_description_submit = 0x7f12002a;

  public static final int abc_searchview_description_voice = 0x7f12002b;

  public static final int abc_shareactionprovider_share_with = 0x7f12002c;

  public static final int abc_shareactionprovider_share_with_application = 0x7f12002d;

  public static final int abc_toolbar_collapse_description = 0x7f12002e;

  /**
   * about follows the whole abc_ run because at the third character 'c' (0x63) is lower than 'o'
   * (0x6F). Its value 0x2f = 47 still equals the number of fields above it.
   */
  public static final int about = 0x7f12002f;

  public static final int accept = 0x7f120030;

  /**
   * account (0x31) precedes account_email (0x32) because it is a full prefix of that name; when
   * one name is a prefix of another, the shorter always comes first in this ordering.
   */
  public static final int account = 0x7f120031;

  public static final int account_email = 0x7f120032;

  /**
   * ad_flag is 0x33 = 51 and ad_flag_with_l10n is 0x34, the prefix rule again. Both sort ahead of
   * add at 0x35 because their third character '_' (0x5F) is lower than the 'd' (0x64) in add.
   */
  public static final int ad_flag = 0x7f120033;

  public static final int ad_flag_with_l10n = 0x7f120034;

  public static final int add = 0x7f120035;

  public static final int added = 0x7f120036;

  public static final int ads = 0x7f120037;

  public static final int advanced = 0x7f120038;

  /**
   * after (0x39), after_free_trial_content (0x3a) and after_upgrade_pro_content (0x3b) show both
   * rules at once: the bare prefix comes first, then the longer names are ordered on 'f' against
   * 'u' after "after_".
   */
  public static final int after = 0x7f120039;

  public static final int after_free_trial_content = 0x7f12003a;

  public static final int after_upgrade_pro_content = 0x7f12003b;

  /**
   * Opens the al_exo_ run at 0x3c = 60, which ends at al_exo_track_unknown, 0x71 = 113, for 54
   * names in all. Counting 0x71 − 0x3c + 1 = 54 confirms that every step inside the run is exactly
   * one.
   */
  public static final int al_exo_controls_cc_disabled_description = 0x7f12003c;

  public static final int al_exo_controls_cc_enabled_description = 0x7f12003d;

  public static final int al_exo_controls_custom_playback_speed = 0x7f12003e;

  public static final int al_exo_controls_fastforward_description = 0x7f12003f;

  public static final int al_exo_controls_fullscreen_enter_description = 0x7f120040;

  public static final int al_exo_controls_fullscreen_exit_description = 0x7f120041;

  public static final int al_exo_controls_hide = 0x7f120042;

  public static final int al_exo_controls_next_description = 0x7f120043;

  public static final int al_exo_controls_overflow_hide_description = 0x7f120044;

  public static final int al_exo_controls_overflow_show_description = 0x7f120045;

  public static final int al_exo_controls_pause_description = 0x7f120046;

  public static final int al_exo_controls_play_description = 0x7f120047;

  public static final int al_exo_controls_playback_speed = 0x7f120048;

  public static final int al_exo_controls_playback_speed_normal = 0x7f120049;

  public static final int al_exo_controls_previous_description = 0x7f12004a;

  public static final int al_exo_controls_repeat_all_description = 0x7f12004b;

  public static final int al_exo_controls_repeat_off_description = 0x7f12004c;

  public static final int al_exo_controls_repeat_one_description = 0x7f12004d;

  public static final int al_exo_controls_rewind_description = 0x7f12004e;

  public static final int al_exo_controls_seek_bar_description = 0x7f12004f;

  public static final int al_exo_controls_settings_description = 0x7f120050;

  public static final int al_exo_controls_show = 0x7f120051;

  public static final int al_exo_controls_shuffle_off_description = 0x7f120052;

  public static final int al_exo_controls_shuffle_on_description = 0x7f120053;

  public static final int al_exo_controls_stop_description = 0x7f120054;

  public static final int al_exo_controls_time_placeholder = 0x7f120055;

  public static final int al_exo_controls_vr_description = 0x7f120056;

  /**
   * The download-state names order as completed, description, downloading, failed,
   * notification_channel_name, paused, paused_for_network, paused_for_wifi, removing. downloading
   * follows description because after 'd' the letter 'o' beats 'e', and paused precedes its two
   * longer forms by the prefix rule.
   */
  public static final int al_exo_download_completed = 0x7f120057;

  public static final int al_exo_download_description = 0x7f120058;

  public static final int al_exo_download_downloading = 0x7f120059;

  public static final int al_exo_download_failed = 0x7f12005a;

  public static final int al_exo_download_notification_channel_name = 0x7f12005b;

  public static final int al_exo_download_paused = 0x7f12005c;

  public static final int al_exo_download_paused_for_network = 0x7f12005d;

  public static final int al_exo_download_paused_for_wifi = 0x7f12005e;

  public static final int al_exo_download_removing = 0x7f12005f;

  public static final int al_exo_item_list = 0x7f120060;

  public static final int al_exo_track_bitrate = 0x7f120061;

  public static final int al_exo_track_mono = 0x7f120062;

  public static final int al_exo_track_resolution = 0x7f120063;

  public static final int al_exo_track_role_alternate = 0x7f120064;

  public static final int al_exo_track_role_closed_captions = 0x7f120065;

  public static final int al_exo_track_role_commentary = 0x7f120066;

  public static final int al_exo_track_role_supplementary = 0x7f120067;

  public static final int al_exo_track_selection_auto = 0x7f120068;

  public static final int al_exo_track_selection_none = 0x7f120069;

  public static final int al_exo_track_selection_title_audio = 0x7f12006a;

  public static final int al_exo_track_selection_title_text = 0x7f12006b;

  public static final int al_exo_track_selection_title_video = 0x7f12006c;

  public static final int al_exo_track_stereo = 0x7f12006d;

  public static final int al_exo_track_surround = 0x7f12006e;

  public static final int al_exo_track_surround_5_point_1 = 0x7f12006f;

  public static final int al_exo_track_surround_7_point_1 = 0x7f120070;

  public static final int al_exo_track_unknown = 0x7f120071;

  /**
   * all follows every al_exo_ name: the first two characters match, and then '_' (0x5F) in those
   * names is below 'l' (0x6C). Its value 0x72 = 114 is the field count above it, 60 + 54.
   */
  public static final int all = 0x7f120072;

  public static final int all_saved_successfully = 0x7f120073;

  public static final int androidx_camera_default_config_provider = 0x7f120074;

  public static final int androidx_startup = 0x7f120075;

  /**
   * The animate_name_ run follows the text after the prefix: ficht, happy_birthday, happy_days,
   * hello_is_me, and so on. happy_birthday precedes happy_days on 'b' against 'd', and tunak_tun
   * precedes turn_down_for_what because after "tu" 'n' beats 'r'.
   */
  public static final int animate_name_ficht_lied = 0x7f120076;

  public static final int animate_name_happy_birthday = 0x7f120077;

  public static final int animate_name_happy_days = 0x7f120078;

  public static final int animate_name_hello_is_me = 0x7f120079;

  public static final int animate_name_hollaback_girl = 0x7f12007a;

  public static final int animate_name_la_nacarena = 0x7f12007b;

  public static final int animate_name_lost_on_you = 0x7f12007c;

  public static final int animate_name_mai_ha_hi = 0x7f12007d;

  public static final int animate_name_piano = 0x7f12007e;

  public static final int animate_name_smile = 0x7f12007f;

  public static final int animate_name_toxic_pony = 0x7f120080;

  public static final int animate_name_tunak_tun = 0x7f120081;

  public static final int animate_name_turn_down_for_what = 0x7f120082;

  /**
   * answer (0x83) is ahead of answering_phone (0x84) by the prefix rule, and both are ahead of app
   * because 'n' is lower than 'p' at the second letter.
   */
  public static final int answer = 0x7f120083;

  public static final int answering_phone = 0x7f120084;

  /**
   * app (0x85) starts a chain ordered by the character after "app": every name continuing with '_'
   * comes first (app_crash up to app_rough_meet_expect), then appbar_..., then applovin_..., then
   * apply, then apps, because '_' < 'b' < 'l' < 's'.
   */
  public static final int app = 0x7f120085;

  public static final int app_crash = 0x7f120086;

  public static final int app_meet_expect = 0x7f120087;

  /**
   * app_name (0x88) precedes app_name_pro (0x89), and both come before app_not_meet_expect because
   * after "app_n" the letter 'a' beats 'o'.
   */
  public static final int app_name = 0x7f120088;

  public static final int app_name_pro = 0x7f120089;

  public static final int app_not_meet_expect = 0x7f12008a;

  public static final int app_rough_meet_expect = 0x7f12008b;

  public static final int appbar_scrolling_view_behavior = 0x7f12008c;

  public static final int applovin_agree_message = 0x7f12008d;

  public static final int applovin_continue_button_text = 0x7f12008e;

  public static final int applovin_creative_debugger_disabled_text = 0x7f12008f;

  public static final int applovin_creative_debugger_no_ads_text = 0x7f120090;

  public static final int applovin_gdpr_advertising_partners_screen_message = 0x7f120091;

  public static final int applovin_gdpr_advertising_partners_screen_title = 0x7f120092;

  public static final int applovin_gdpr_analytics_partners_screen_message = 0x7f120093;

  public static final int applovin_gdpr_analytics_partners_screen_title = 0x7f120094;

  public static final int applovin_gdpr_are_you_sure_screen_message = 0x7f120095;

  public static final int applovin_gdpr_are_you_sure_screen_title = 0x7f120096;

  public static final int applovin_gdpr_back_button_text = 0x7f120097;

  public static final int applovin_gdpr_learn_more_screen_bullet_1 = 0x7f120098;

  public static final int applovin_gdpr_learn_more_screen_bullet_2 = 0x7f120099;

  public static final int applovin_gdpr_learn_more_screen_bullet_3 = 0x7f12009a;

  public static final int applovin_gdpr_learn_more_screen_bullet_4 = 0x7f12009b;

  public static final int applovin_gdpr_learn_more_screen_message_1 = 0x7f12009c;

  public static final int applovin_gdpr_learn_more_screen_message_2 = 0x7f12009d;

  public static final int applovin_gdpr_main_screen_analytics_purposes_switch_text = 0x7f12009e;

  public static final int applovin_gdpr_main_screen_learn_more_button_text = 0x7f12009f;

  public static final int applovin_gdpr_main_screen_message = 0x7f1200a0;

  public static final int applovin_gdpr_main_screen_personalized_advertising_purposes_switch_text = 0x7f1200a1;

  public static final int applovin_gdpr_main_screen_privacy_policy_switch_text = 0x7f1200a2;

  public static final int applovin_gdpr_main_screen_title = 0x7f1200a3;

  public static final int applovin_gdpr_understand_and_continue_button_text = 0x7f1200a4;

  public static final int applovin_learn_more_screen_title = 0x7f1200a5;

  public static final int applovin_list_item_image_description = 0x7f1200a6;

  public static final int applovin_pp_and_tos_title = 0x7f1200a7;

  public static final int applovin_pp_title = 0x7f1200a8;

  public static final int applovin_privacy_policy_text = 0x7f1200a9;

  public static final int applovin_terms_of_service_text = 0x7f1200aa;

  /**
   * apply (0xab) follows the names that begin "applo" because 'o' (0x6F) is below 'y' (0x79), and
   * it comes just before apply_beta by the prefix rule.
   */
  public static final int apply = 0x7f1200ab;

  public static final int apply_beta = 0x7f1200ac;

  public static final int apps = 0x7f1200ad;

  public static final int attention = 0x7f1200ae;

  public static final int audio = 0x7f1200af;

  public static final int authorize = 0x7f1200b0;

  public static final int authorize_again = 0x7f1200b1;

  public static final int auto = 0x7f1200b2;

  public static final int autostart = 0x7f1200b3;

  /**
   * The avatar_Pro_ names precede avatar_confim_exit and every other lowercase continuation
   * because 'P' (0x50) is lower than 'c' (0x63). A name with an uppercase letter in the middle
   * therefore can sort ahead of names that look alphabetically earlier.
   */
  public static final int avatar_Pro_bottom_tip = 0x7f1200b4;

  public static final int avatar_Pro_price_tip = 0x7f1200b5;

  public static final int avatar_confim_exit = 0x7f1200b6;

  public static final int avatar_guide_content = 0x7f1200b7;

  public static final int avatar_guide_title = 0x7f1200b8;

  /**
   * avatar_history_item_tip_count (0xb9) precedes avatar_history_item_tip_title (0xba) on 'c'
   * against 't'. The avatar_is_create_ names that follow sort as bottom_btn, bottom_btn_close,
   * bottom_tip, ready_time, title.
   */
  public static final int avatar_history_item_tip_count = 0x7f1200b9;

  public static final int avatar_history_item_tip_title = 0x7f1200ba;

  public static final int avatar_is_create_bottom_btn = 0x7f1200bb;

  public static final int avatar_is_create_bottom_btn_close = 0x7f1200bc;

  public static final int avatar_is_create_bottom_tip = 0x7f1200bd;

  public static final int avatar_is_create_ready_time = 0x7f1200be;

  public static final int avatar_is_create_title = 0x7f1200bf;

  public static final int avatar_price = 0x7f1200c0;

  public static final int avatar_pro_content = 0x7f1200c1;

  public static final int avatar_pro_price = 0x7f1200c2;

  public static final int avatar_pro_title = 0x7f1200c3;

  public static final int avatar_result_bottom_tip = 0x7f1200c4;

  public static final int avatar_result_btn = 0x7f1200c5;

  public static final int avatar_result_top_tip = 0x7f1200c6;

  public static final int avatar_start_create = 0x7f1200c7;

  /**
   * backing_up (0xc8) precedes backup (0xc9) because after "back" the letter 'i' (0x69) is lower
   * than 'u' (0x75), even though backup is shorter; backup then precedes backup_now by the prefix
   * rule.
   */
  public static final int backing_up = 0x7f1200c8;

  public static final int backup = 0x7f1200c9;

  public static final int backup_now = 0x7f1200ca;

  public static final int bad_result_quality = 0x7f1200cb;

  public static final int basic_easy_use = 0x7f1200cc;

  public static final int basic_enough_materials = 0x7f1200cd;

  public static final int be_careful = 0x7f1200ce;

  public static final int before = 0x7f1200cf;

  public static final int behavior_nestedwebview = 0x7f1200d0;

  public static final int blue = 0x7f1200d1;

  public static final int bookmarks = 0x7f1200d2;

  /**
   * bottom_sheet_behavior comes before bottomsheet_action_expand_halfway because the sixth
   * character is '_' in one and 's' in the other, and 0x5F < 0x73.
   */
  public static final int bottom_sheet_behavior = 0x7f1200d3;

  public static final int bottomsheet_action_expand_halfway = 0x7f1200d4;

  public static final int brightness_down = 0x7f1200d5;

  public static final int brightness_up = 0x7f1200d6;

  public static final int browse = 0x7f1200d7;

  public static final int browsing_history = 0x7f1200d8;

  /**
   * btn_advanced_base, btn_advanced_v1 and btn_advanced_v2 take 0xd9, 0xda and 0xdb: 'b' beats
   * 'v', and the two v-names differ only in '1' (0x31) against '2' (0x32).
   */
  public static final int btn_advanced_base = 0x7f1200d9;

  public static final int btn_advanced_v1 = 0x7f1200da;

  public static final int btn_advanced_v2 = 0x7f1200db;

  public static final int btn_continue_edit = 0x7f1200dc;

  public static final int btn_continue_on_exit_edit = 0x7f1200dd;

  public static final int btn_exit_edit_edit_yes = 0x7f1200de;

  public static final int btn_exit_edit_progress_no = 0x7f1200df;

  public static final int btn_go_home = 0x7f1200e0;

  public static final int btn_login = 0x7f1200e1;

  public static final int btn_logout = 0x7f1200e2;

  public static final int btn_restore_purchased = 0x7f1200e3;

  public static final int btn_save_edit = 0x7f1200e4;

  public static final int btn_save_edit_on_exit_edit = 0x7f1200e5;

  public static final int btn_upgrade_now = 0x7f1200e6;

  public static final int bug = 0x7f1200e7;

  public static final int call = 0x7f1200e8;

  public static final int camera = 0x7f1200e9;

  public static final int camera_temp_file_error = 0x7f1200ea;

  public static final int campaign_appName = 0x7f1200eb;

  public static final int campaign_iconUrl = 0x7f1200ec;

  public static final int campaign_imageUrl = 0x7f1200ed;

  public static final int cancel = 0x7f1200ee;

  public static final int change = 0x7f1200ef;

  public static final int change_email = 0x7f1200f0;

  public static final int change_language = 0x7f1200f1;

  /**
   * The three character_counter_ names run content_description, overflowed_content_description,
   * pattern, so 0xf2, 0xf3 and 0xf4 are set by the first letter after the prefix: c, o, p.
   */
  public static final int character_counter_content_description = 0x7f1200f2;

  public static final int character_counter_overflowed_content_description = 0x7f1200f3;

  public static final int character_counter_pattern = 0x7f1200f4;

  public static final int check = 0x7f1200f5;

  public static final int check_later = 0x7f1200f6;

  public static final int check_now = 0x7f1200f7;

  public static final int check_permissions = 0x7f1200f8;

  public static final int chip_text = 0x7f1200f9;

  public static final int choose_theme = 0x7f1200fa;

  /**
   * clear (0xfb), clear_all, clear_text_end_icon_content_description and clearing (0xfe): the
   * underscore continuations come before clearing because '_' (0x5F) is lower than 'i' (0x69).
   */
  public static final int clear = 0x7f1200fb;

  public static final int clear_all = 0x7f1200fc;

  public static final int clear_text_end_icon_content_description = 0x7f1200fd;

  public static final int clearing = 0x7f1200fe;

  public static final int close = 0x7f1200ff;

  public static final int cloud = 0x7f120100;

  public static final int cloud_sync = 0x7f120101;

  public static final int colon = 0x7f120102;

  /**
   * colorful_theme (0x103) comes before colorized (0x104) because after "color" the letter 'f' is
   * lower than 'i'. colon, just above, precedes both because after "col" 'o' beats 'o' on the next
   * letter, 'n' against 'r'.
   */
  public static final int colorful_theme = 0x7f120103;

  public static final int colorized = 0x7f120104;

  public static final int com_crashlytics_android_build_id = 0x7f120105;

  public static final int com_facebook_device_auth_instructions = 0x7f120106;

  public static final int com_facebook_image_download_unknown_error = 0x7f120107;

  public static final int com_facebook_internet_permission_error_message = 0x7f120108;

  public static final int com_facebook_internet_permission_error_title = 0x7f120109;

  public static final int com_facebook_like_button_liked = 0x7f12010a;

  public static final int com_facebook_like_button_not_liked = 0x7f12010b;

  public static final int com_facebook_loading = 0x7f12010c;

  public static final int com_facebook_loginview_cancel_action = 0x7f12010d;

  public static final int com_facebook_loginview_log_in_button = 0x7f12010e;

  public static final int com_facebook_loginview_log_in_button_continue = 0x7f12010f;

  public static final int com_facebook_loginview_log_in_button_long = 0x7f120110;

  public static final int com_facebook_loginview_log_out_action = 0x7f120111;

  public static final int com_facebook_loginview_log_out_button = 0x7f120112;

  public static final int com_facebook_loginview_logged_in_as = 0x7f120113;

  public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f120114;

  public static final int com_facebook_send_button_text = 0x7f120115;

  public static final int com_facebook_share_button_text = 0x7f120116;

  public static final int com_facebook_smart_device_instructions = 0x7f120117;

  public static final int com_facebook_smart_device_instructions_or = 0x7f120118;

  public static final int com_facebook_smart_login_confirmation_cancel = 0x7f120119;

  public static final int com_facebook_smart_login_confirmation_continue_as = 0x7f12011a;

  public static final int com_facebook_smart_login_confirmation_title = 0x7f12011b;

  public static final int com_facebook_tooltip_default = 0x7f12011c;

  /**
   * Every name beginning "com_" sorts ahead of coming_soon because '_' (0x5F) is lower than 'i'
   * (0x69) at the fourth character. Its value 0x11d = 285 still equals the number of fields above
   * it.
   */
  public static final int coming_soon = 0x7f12011d;

  public static final int comment_permission_calendar = 0x7f12011e;

  public static final int comment_permission_call_log = 0x7f12011f;

  public static final int comment_permission_camera = 0x7f120120;

  public static final int comment_permission_contacts = 0x7f120121;

  public static final int comment_permission_location = 0x7f120122;

  public static final int comment_permission_message = 0x7f120123;

  public static final int comment_permission_microphone = 0x7f120124;

  public static final int comment_permission_phone = 0x7f120125;

  public static final int comment_permission_phone_samsung = 0x7f120126;

  public static final int comment_permission_storage = 0x7f120127;

  /**
   * The common_ names follow the comment_ names because after "comm" the letter 'e' (0x65) is
   * lower than 'o' (0x6F).
   */
  public static final int common_google_play_services_enable_button = 0x7f120128;

  public static final int common_google_play_services_enable_text = 0x7f120129;

  public static final int common_google_play_services_enable_title = 0x7f12012a;

  public static final int common_google_play_services_install_button = 0x7f12012b;

  public static final int common_google_play_services_install_text = 0x7f12012c;

  public static final int common_google_play_services_install_title = 0x7f12012d;

  public static final int common_google_play_services_notification_channel_name = 0x7f12012e;

  public static final int common_google_play_services_notification_ticker = 0x7f12012f;

  public static final int common_google_play_services_unknown_issue = 0x7f120130;

  public static final int common_google_play_services_unsupported_text = 0x7f120131;

  public static final int common_google_play_services_update_button = 0x7f120132;

  public static final int common_google_play_services_update_text = 0x7f120133;

  public static final int common_google_play_services_update_title = 0x7f120134;

  public static final int common_google_play_services_updating_text = 0x7f120135;

  public static final int common_google_play_services_wear_update_text = 0x7f120136;

  public static final int common_open_on_phone = 0x7f120137;

  public static final int common_signin_button_text = 0x7f120138;

  public static final int common_signin_button_text_long = 0x7f120139;

  public static final int confirm = 0x7f12013a;

  public static final int confirm_exit_result_content = 0x7f12013b;

  public static final int confirm_exit_result_result_title = 0x7f12013c;

  /**
   * contact_us (0x13d) precedes continue_to_agree_privacy_policy (0x13e) because after "con" the
   * letter 't' ties and then 'a' beats 'i'.
   */
  public static final int contact_us = 0x7f12013d;

  public static final int continue_to_agree_privacy_policy = 0x7f12013e;

  public static final int cool_apps = 0x7f12013f;

  public static final int cool_games = 0x7f120140;

  public static final int copy_toast_msg = 0x7f120141;

  /**
   * create (0x142), create_shortcut (0x143) and created (0x144): the underscore form comes before
   * created because '_' (0x5F) is lower than 'd' (0x64), though both start with the full word
   * create.
   */
  public static final int create = 0x7f120142;

  public static final int create_shortcut = 0x7f120143;

  public static final int created = 0x7f120144;

  public static final int crop_tip = 0x7f120145;

  public static final int custom = 0x7f120146;

  public static final int daily = 0x7f120147;

  public static final int date = 0x7f120148;

  public static final int days_trial = 0x7f120149;

  /**
   * decline (0x14a) precedes decrypting (0x14b) because after "dec" the letter 'l' (0x6C) is lower
   * than 'r' (0x72).
   */
  public static final int decline = 0x7f12014a;

  public static final int decrypting = 0x7f12014b;

  public static final int deep_search = 0x7f12014c;

  /**
   * default_notification_channel_name and default_web_client_id (0x14d and 0x14e) come before
   * defaults (0x14f) because '_' is lower than 's' after "default".
   */
  public static final int default_notification_channel_name = 0x7f12014d;

  public static final int default_web_client_id = 0x7f12014e;

  public static final int defaults = 0x7f12014f;

  public static final int delete = 0x7f120150;

  public static final int delete_backup = 0x7f120151;

  public static final int delete_bookmark_confirm = 0x7f120152;

  public static final int delete_manually = 0x7f120153;

  public static final int delete_permanently = 0x7f120154;

  public static final int delete_soon = 0x7f120155;

  public static final int deleting = 0x7f120156;

  public static final int demo = 0x7f120157;

  /**
   * desc_no_permissions_allowed, desc_runtime_permission and desc_title_runtime_permission all
   * precede deselect_all because after "des" the letter 'c' (0x63) is lower than 'e' (0x65).
   */
  public static final int desc_no_permissions_allowed = 0x7f120158;

  public static final int desc_runtime_permission = 0x7f120159;

  public static final int desc_title_runtime_permission = 0x7f12015a;

  public static final int deselect_all = 0x7f12015b;

  /**
   * detail (0x15c), detail_info, detail_lost, then detect (0x15f): detect comes last because after
   * "det" the letter 'a' in detail beats 'e'.
   */
  public static final int detail = 0x7f12015c;

  public static final int detail_info = 0x7f12015d;

  public static final int detail_lost = 0x7f12015e;

  public static final int detect = 0x7f12015f;

  /**
   * Starts the developer_ run at 0x160. Within it, names are grouped by the word after the prefix,
   * so add_photo, ads_admob, ads_applovin and ads_more_settings open the run: "add" precedes "ads"
   * on 'd' against 's'.
   */
  public static final int developer_add_photo = 0x7f120160;

  public static final int developer_ads_admob = 0x7f120161;

  public static final int developer_ads_applovin = 0x7f120162;

  public static final int developer_ads_more_settings = 0x7f120163;

  public static final int developer_basic_other_settings = 0x7f120164;

  public static final int developer_customer_back_random = 0x7f120165;

  public static final int developer_firs_base_install_id = 0x7f120166;

  public static final int developer_mode_fun_ads = 0x7f120167;

  public static final int developer_mode_fun_basic = 0x7f120168;

  public static final int developer_mode_fun_misc = 0x7f120169;

  public static final int developer_mode_fun_online = 0x7f12016a;

  public static final int developer_mode_fun_pro_setting = 0x7f12016b;

  public static final int developer_mode_fun_push_notification = 0x7f12016c;

  public static final int developer_online_clear_all_cache = 0x7f12016d;

  public static final int developer_online_clear_all_resource = 0x7f12016e;

  public static final int developer_online_clear_all_svg_resource = 0x7f12016f;

  public static final int developer_online_refresh_all = 0x7f120170;

  public static final int developer_online_refresh_published = 0x7f120171;

  public static final int developer_online_refresh_unpublished = 0x7f120172;

  public static final int developer_online_uset_return_test = 0x7f120173;

  /**
   * developer_pro_Open_Unsubscribe_Restore (0x174) precedes developer_pro_enable (0x175) and
   * developer_pro_reset because 'O' (0x4F) is lower than any lowercase letter.
   */
  public static final int developer_pro_Open_Unsubscribe_Restore = 0x7f120174;

  public static final int developer_pro_enable = 0x7f120175;

  public static final int developer_pro_reset = 0x7f120176;

  public static final int developer_push_banner = 0x7f120177;

  public static final int developer_remote_config_test = 0x7f120178;

  public static final int developer_remote_config_vsersion_id = 0x7f120179;

  public static final int developer_section_ads_debug = 0x7f12017a;

  public static final int developer_shutdown = 0x7f12017b;

  public static final int developer_similar_photo = 0x7f12017c;

  public static final int developer_test_ads = 0x7f12017d;

  public static final int developer_title = 0x7f12017e;

  public static final int developer_use_staging_server = 0x7f12017f;

  public static final int device_migrating = 0x7f120180;

  public static final int device_migration = 0x7f120181;

  /**
   * Starts the dialog_ run at 0x182. Its sub-groups follow the word after "dialog_": button,
   * content, message, msg, title, update. message precedes msg because after "dialog_m" the letter
   * 'e' beats 's'.
   */
  public static final int dialog_button_resume = 0x7f120182;

  public static final int dialog_content_no_newer_version = 0x7f120183;

  public static final int dialog_message_already_purchase_iab_license = 0x7f120184;

  public static final int dialog_message_gp_billing_unavailable = 0x7f120185;

  public static final int dialog_message_license_downgraded_play_subs_to_free = 0x7f120186;

  public static final int dialog_message_license_downgraded_thinkstore_to_free = 0x7f120187;

  public static final int dialog_message_license_downgraded_trial_to_free = 0x7f120188;

  public static final int dialog_message_license_paused_to_resume = 0x7f120189;

  public static final int dialog_message_license_upgraded = 0x7f12018a;

  public static final int dialog_message_unavailable_gp_service = 0x7f12018b;

  public static final int dialog_message_update_new_version = 0x7f12018c;

  public static final int dialog_msg_click_bottom_button = 0x7f12018d;

  public static final int dialog_msg_find_and_disable = 0x7f12018e;

  public static final int dialog_msg_find_and_enable = 0x7f12018f;

  public static final int dialog_msg_how_to_enable_auto_start = 0x7f120190;

  public static final int dialog_msg_huawei_how_to_allow_background_running_and_auto_start = 0x7f120191;

  public static final int dialog_msg_huawei_how_to_anti_killed_1 = 0x7f120192;

  public static final int dialog_msg_huawei_how_to_anti_killed_2 = 0x7f120193;

  public static final int dialog_msg_huawei_how_to_enable_camera = 0x7f120194;

  public static final int dialog_msg_load_reward_video_error = 0x7f120195;

  public static final int dialog_msg_meizu_how_to_allow_float_window = 0x7f120196;

  public static final int dialog_msg_meizu_how_to_anti_killed_1 = 0x7f120197;

  public static final int dialog_msg_meizu_how_to_anti_killed_2 = 0x7f120198;

  public static final int dialog_msg_meizu_how_to_enable_auto_start = 0x7f120199;

  public static final int dialog_msg_miui_how_to_allow_enable_permission = 0x7f12019a;

  public static final int dialog_msg_miui_how_to_allow_float_window = 0x7f12019b;

  public static final int dialog_msg_miui_how_to_allow_float_window_on_lock_screen = 0x7f12019c;

  public static final int dialog_msg_miui_how_to_anti_killed_1 = 0x7f12019d;

  public static final int dialog_msg_miui_how_to_anti_killed_2 = 0x7f12019e;

  public static final int dialog_msg_miui_how_to_anti_killed_new = 0x7f12019f;

  public static final int dialog_msg_oneplus_how_to_allow_background_running = 0x7f1201a0;

  public static final int dialog_msg_oneplus_how_to_anti_killed_1 = 0x7f1201a1;

  public static final int dialog_msg_oneplus_how_to_anti_killed_2 = 0x7f1201a2;

  public static final int dialog_msg_oppo_how_to_allow_float_window = 0x7f1201a3;

  public static final int dialog_msg_oppo_how_to_anti_killed_1 = 0x7f1201a4;

  public static final int dialog_msg_oppo_how_to_anti_killed_2_1 = 0x7f1201a5;

  public static final int dialog_msg_oppo_how_to_anti_killed_2_2 = 0x7f1201a6;

  public static final int dialog_msg_oppo_how_to_enable_auto_start = 0x7f1201a7;

  public static final int dialog_msg_oppo_how_to_enable_call = 0x7f1201a8;

  public static final int dialog_msg_reward_video_not_completed = 0x7f1201a9;

  public static final int dialog_msg_samsung_other_how_to_enable_background_running = 0x7f1201aa;

  public static final int dialog_msg_samsung_s8_how_to_enable_background_running = 0x7f1201ab;

  public static final int dialog_msg_single_option_enable = 0x7f1201ac;

  public static final int dialog_msg_smartisan_how_to_allow_float_window = 0x7f1201ad;

  public static final int dialog_msg_tap_and_tap = 0x7f1201ae;

  public static final int dialog_msg_vivo_how_to_allow_float_window = 0x7f1201af;

  public static final int dialog_msg_vivo_how_to_allow_float_window_on_lock_screen = 0x7f1201b0;

  public static final int dialog_msg_vivo_how_to_anti_killed_1 = 0x7f1201b1;

  public static final int dialog_msg_vivo_how_to_anti_killed_2 = 0x7f1201b2;

  public static final int dialog_msg_vivo_how_to_enable_auto_start = 0x7f1201b3;

  /**
   * The dialog_title_ names begin at 0x1b4 after every dialog_msg_ name ('m' < 't'), and the
   * dialog_update_by_gp_flexible_ names follow them ('t' < 'u').
   */
  public static final int dialog_title_gp_billing_unavailable = 0x7f1201b4;

  public static final int dialog_title_how_to_anti_killed = 0x7f1201b5;

  public static final int dialog_title_how_to_do = 0x7f1201b6;

  public static final int dialog_title_load_price_error = 0x7f1201b7;

  public static final int dialog_title_load_reward_video_error = 0x7f1201b8;

  public static final int dialog_title_reward_video_not_completed = 0x7f1201b9;

  public static final int dialog_title_unavailable_gp_service = 0x7f1201ba;

  public static final int dialog_update_by_gp_flexible_content = 0x7f1201bb;

  public static final int dialog_update_by_gp_flexible_negative_button = 0x7f1201bc;

  public static final int dialog_update_by_gp_flexible_positive_button = 0x7f1201bd;

  public static final int dialog_update_by_gp_flexible_title = 0x7f1201be;

  /**
   * disable (0x1bf), disabled (0x1c0), then discount (0x1c1): disabled follows disable by the
   * prefix rule, and discount follows both because after "dis" the letter 'a' is lower than 'c'.
   */
  public static final int disable = 0x7f1201bf;

  public static final int disabled = 0x7f1201c0;

  public static final int discount = 0x7f1201c1;

  public static final int discovery = 0x7f1201c2;

  public static final int dislike = 0x7f1201c3;

  public static final int document = 0x7f1201c4;

  public static final int done = 0x7f1201c5;

  /**
   * downgrade_to_free (0x1c6) precedes download because after "down" the letter 'g' is lower than
   * 'l'; download, downloaded, downloading and downloading_title then follow one another by the
   * prefix rule.
   */
  public static final int downgrade_to_free = 0x7f1201c6;

  public static final int download = 0x7f1201c7;

  public static final int downloaded = 0x7f1201c8;

  public static final int downloading = 0x7f1201c9;

  public static final int downloading_title = 0x7f1201ca;

  /**
   * The dy names split into dyAction_, dyEffect_ and dyStrategy_ groups, in that order because 'A'
   * (0x41) < 'E' (0x45) < 'S' (0x53). Here getClick precedes getLogicClick and getLongClick, which
   * in turn are ordered on 'g' against 'n' after "getLo".
   */
  public static final int dyAction_getClick = 0x7f1201cb;

  public static final int dyAction_getLogicClick = 0x7f1201cc;

  public static final int dyAction_getLongClick = 0x7f1201cd;

  public static final int dyAction_getMove = 0x7f1201ce;

  public static final int dyAction_getWobble = 0x7f1201cf;

  /**
   * dyEffect_getCountDown (0x1d0), getVisible, getVisibleParam, getWobble (0x1d3): getVisible
   * precedes getVisibleParam by the prefix rule.
   */
  public static final int dyEffect_getCountDown = 0x7f1201d0;

  public static final int dyEffect_getVisible = 0x7f1201d1;

  public static final int dyEffect_getVisibleParam = 0x7f1201d2;

  public static final int dyEffect_getWobble = 0x7f1201d3;

  /**
   * The dyStrategy_ names order as feedback, getActivity, getClose, getDeeplink, getDownload,
   * notice, permissionInfo, privateAddress, from 0x1d4 to 0x1db. getDeeplink precedes getDownload
   * on 'e' against 'o', and permissionInfo precedes privateAddress on 'e' against 'r'.
   */
  public static final int dyStrategy_feedback = 0x7f1201d4;

  public static final int dyStrategy_getActivity = 0x7f1201d5;

  public static final int dyStrategy_getClose = 0x7f1201d6;

  public static final int dyStrategy_getDeeplink = 0x7f1201d7;

  public static final int dyStrategy_getDownload = 0x7f1201d8;

  public static final int dyStrategy_notice = 0x7f1201d9;

  public static final int dyStrategy_permissionInfo = 0x7f1201da;

  public static final int dyStrategy_privateAddress = 0x7f1201db;

  /**
   * edit (0x1dc) follows all the dy names because 'e' is after 'd' at the first character,
   * whatever comes later in the name.
   */
  public static final int edit = 0x7f1201dc;

  public static final int email = 0x7f1201dd;

  public static final int empty = 0x7f1201de;

  /**
   * enable (0x1df), enable_free_trial, enable_now, then enabled (0x1e2): both underscore forms
   * come before enabled because '_' is lower than 'd'.
   */
  public static final int enable = 0x7f1201df;

  public static final int enable_free_trial = 0x7f1201e0;

  public static final int enable_now = 0x7f1201e1;

  public static final int enabled = 0x7f1201e2;

  public static final int encrypting = 0x7f1201e3;

  /**
   * enhance (0x1e4), enhance_quality_good (0x1e5), enhanced (0x1e6): the same pattern of bare
   * word, then underscore continuation, then the form with a trailing letter.
   */
  public static final int enhance = 0x7f1201e4;

  public static final int enhance_quality_good = 0x7f1201e5;

  public static final int enhanced = 0x7f1201e6;

  public static final int enter_your_question = 0x7f1201e7;

  public static final int error_code = 0x7f1201e8;

  public static final int error_icon_content_description = 0x7f1201e9;

  public static final int exit = 0x7f1201ea;

  public static final int exit_app_confirm = 0x7f1201eb;

  public static final int expiry_date = 0x7f1201ec;

  /**
   * export (0x1ed) and export_all (0x1ee) precede exposed_dropdown_menu_content_description
   * (0x1ef) because after "expo" the letter 'r' (0x72) is lower than 's' (0x73).
   */
  public static final int export = 0x7f1201ed;

  public static final int export_all = 0x7f1201ee;

  public static final int exposed_dropdown_menu_content_description = 0x7f1201ef;

  public static final int fab_transformation_scrim_behavior = 0x7f1201f0;

  public static final int fab_transformation_sheet_behavior = 0x7f1201f1;

  public static final int face_detail_lost = 0x7f1201f2;

  public static final int facebook_app_id = 0x7f1201f3;

  public static final int facebook_client_token = 0x7f1201f4;

  public static final int fake = 0x7f1201f5;

  public static final int fallback_menu_item_copy_link = 0x7f1201f6;

  public static final int fallback_menu_item_open_in_browser = 0x7f1201f7;

  public static final int fallback_menu_item_share_link = 0x7f1201f8;

  public static final int faq = 0x7f1201f9;

  public static final int fast_backward = 0x7f1201fa;

  public static final int fast_forward = 0x7f1201fb;

  public static final int fcm_fallback_notification_channel_label = 0x7f1201fc;

  public static final int feedback = 0x7f1201fd;

  /**
   * The three feedback_type_poster_ names with uppercase words (Bad_result, More_ratios,
   * Text_problem) come before more_posters, because any uppercase letter, even 'T' at 0x54, is
   * lower than 'm' at 0x6D.
   */
  public static final int feedback_type_poster_Bad_result = 0x7f1201fe;

  public static final int feedback_type_poster_More_ratios = 0x7f1201ff;

  public static final int feedback_type_poster_Text_problem = 0x7f120200;

  public static final int feedback_type_poster_more_posters = 0x7f120201;

  public static final int file_lost = 0x7f120202;

  public static final int file_name = 0x7f120203;

  public static final int file_size = 0x7f120204;

  public static final int first_save_photo = 0x7f120205;

  public static final int fix = 0x7f120206;

  public static final int floating_notification = 0x7f120207;

  public static final int folder_name = 0x7f120208;

  public static final int forgot_confirm = 0x7f120209;

  /**
   * free (0x20a) is followed by free_trial_3_days_trial_update, free_trial_content,
   * free_trial_sub_info_update and free_trial_title; the digit '3' (0x33) sorts ahead of the
   * letters c, s and t.
   */
  public static final int free = 0x7f12020a;

  public static final int free_trial_3_days_trial_update = 0x7f12020b;

  public static final int free_trial_content = 0x7f12020c;

  public static final int free_trial_sub_info_update = 0x7f12020d;

  public static final int free_trial_title = 0x7f12020e;

  public static final int from_restore = 0x7f12020f;

  /**
   * gallery (0x210) precedes galley (0x211): the names agree on "galle", and then 'r' is lower
   * than 'y'.
   */
  public static final int gallery = 0x7f120210;

  public static final int galley = 0x7f120211;

  public static final int gcm_defaultSenderId = 0x7f120212;

  /**
   * gender_female, gender_male and gender_other (0x213 to 0x215) precede general (0x216) because
   * after "gen" the letter 'd' is lower than 'e'.
   */
  public static final int gender_female = 0x7f120213;

  public static final int gender_male = 0x7f120214;

  public static final int gender_other = 0x7f120215;

  public static final int general = 0x7f120216;

  public static final int geo_location_message = 0x7f120217;

  public static final int geo_location_title = 0x7f120218;

  /**
   * getOssTip (0x219 = 537) precedes get_it (0x21a) because 'O' (0x4F) is lower than '_' (0x5F) at
   * the fourth character.
   */
  public static final int getOssTip = 0x7f120219;

  public static final int get_it = 0x7f12021a;

  /**
   * Starts the gmts_ run at 0x21b; it ends at 0x28a, and 0x28a − 0x21b + 1 = 112 names, every step
   * being one.
   */
  public static final int gmts_ad_format_load_success_title = 0x7f12021b;

  public static final int gmts_ad_load = 0x7f12021c;

  public static final int gmts_ad_load_in_progress_title = 0x7f12021d;

  public static final int gmts_ad_source_custom_event_title_format = 0x7f12021e;

  public static final int gmts_ad_unit_details_title = 0x7f12021f;

  public static final int gmts_ad_unit_format_label_format = 0x7f120220;

  public static final int gmts_ad_unit_id = 0x7f120221;

  public static final int gmts_ad_units = 0x7f120222;

  public static final int gmts_adapter = 0x7f120223;

  public static final int gmts_adapter_initialization_status = 0x7f120224;

  public static final int gmts_button_agree = 0x7f120225;

  public static final int gmts_button_cancel = 0x7f120226;

  public static final int gmts_button_load_ad = 0x7f120227;

  public static final int gmts_button_load_ads = 0x7f120228;

  public static final int gmts_button_ok = 0x7f120229;

  public static final int gmts_button_show_ad = 0x7f12022a;

  public static final int gmts_button_try_again = 0x7f12022b;

  public static final int gmts_compatible_with_format_ads = 0x7f12022c;

  public static final int gmts_custom_event = 0x7f12022d;

  public static final int gmts_disclaimer_confirmation = 0x7f12022e;

  public static final int gmts_disclaimer_link_text = 0x7f12022f;

  public static final int gmts_disclaimer_text = 0x7f120230;

  public static final int gmts_disclaimer_title = 0x7f120231;

  public static final int gmts_error_internal_error = 0x7f120232;

  public static final int gmts_error_invalid_request = 0x7f120233;

  public static final int gmts_error_missing_components_message = 0x7f120234;

  public static final int gmts_error_missing_components_title = 0x7f120235;

  public static final int gmts_error_network_error = 0x7f120236;

  public static final int gmts_error_no_fill_message = 0x7f120237;

  public static final int gmts_error_no_fill_title = 0x7f120238;

  public static final int gmts_error_unsupported_ad_load_format = 0x7f120239;

  public static final int gmts_error_yield_partner_no_fill_message = 0x7f12023a;

  public static final int gmts_error_yield_partner_no_fill_title = 0x7f12023b;

  public static final int gmts_failing_ad_units = 0x7f12023c;

  public static final int gmts_format = 0x7f12023d;

  /**
   * gmts_format_banner, gmts_format_banner_interstitial, gmts_format_interstitial,
   * gmts_format_native and gmts_format_rewarded take 0x23e to 0x242; the banner pair is ordered by
   * the prefix rule and the rest by b, i, n, r.
   */
  public static final int gmts_format_banner = 0x7f12023e;

  public static final int gmts_format_banner_interstitial = 0x7f12023f;

  public static final int gmts_format_interstitial = 0x7f120240;

  public static final int gmts_format_native = 0x7f120241;

  public static final int gmts_format_rewarded = 0x7f120242;

  public static final int gmts_found = 0x7f120243;

  public static final int gmts_info_label = 0x7f120244;

  public static final int gmts_link_text_learn_more = 0x7f120245;

  public static final int gmts_loading_ads_message = 0x7f120246;

  public static final int gmts_loading_ads_title = 0x7f120247;

  public static final int gmts_log_text_app_id_missing = 0x7f120248;

  public static final int gmts_log_text_device_not_registered = 0x7f120249;

  public static final int gmts_manifest = 0x7f12024a;

  public static final int gmts_mapped_ad_unit_details_title = 0x7f12024b;

  public static final int gmts_mapped_ad_units = 0x7f12024c;

  public static final int gmts_native_advertiser = 0x7f12024d;

  public static final int gmts_native_body = 0x7f12024e;

  /**
   * gmts_native_contains_video_false (0x24f) precedes its _true partner (0x250) because 'f' is
   * lower than 't', so the pair's order has nothing to do with the boolean it names.
   */
  public static final int gmts_native_contains_video_false = 0x7f12024f;

  public static final int gmts_native_contains_video_true = 0x7f120250;

  public static final int gmts_native_cta = 0x7f120251;

  public static final int gmts_native_headline = 0x7f120252;

  public static final int gmts_native_icon = 0x7f120253;

  public static final int gmts_native_image = 0x7f120254;

  public static final int gmts_native_price = 0x7f120255;

  public static final int gmts_native_star_rating = 0x7f120256;

  public static final int gmts_native_store = 0x7f120257;

  public static final int gmts_no_ad_units_found = 0x7f120258;

  public static final int gmts_no_yield_groups_found = 0x7f120259;

  public static final int gmts_no_yield_partners_found = 0x7f12025a;

  public static final int gmts_not_found = 0x7f12025b;

  public static final int gmts_not_tested_label = 0x7f12025c;

  public static final int gmts_not_tested_message = 0x7f12025d;

  public static final int gmts_not_tested_title = 0x7f12025e;

  public static final int gmts_num_ads_selected = 0x7f12025f;

  public static final int gmts_open_bidding_load_error_inititialization_format = 0x7f120260;

  public static final int gmts_open_bidding_load_error_test_device_format = 0x7f120261;

  public static final int gmts_open_bidding_partner = 0x7f120262;

  public static final int gmts_open_bidding_partner_format = 0x7f120263;

  public static final int gmts_open_bidding_partners = 0x7f120264;

  public static final int gmts_parameter_label = 0x7f120265;

  public static final int gmts_placeholder_search_ad_source = 0x7f120266;

  public static final int gmts_placeholder_search_ad_units = 0x7f120267;

  public static final int gmts_placeholder_search_yield_groups = 0x7f120268;

  public static final int gmts_placeholder_search_yield_partner = 0x7f120269;

  public static final int gmts_register_device_button = 0x7f12026a;

  public static final int gmts_register_device_detail = 0x7f12026b;

  public static final int gmts_register_device_dismiss = 0x7f12026c;

  public static final int gmts_register_device_title = 0x7f12026d;

  public static final int gmts_retrieved_assets = 0x7f12026e;

  public static final int gmts_sdk = 0x7f12026f;

  public static final int gmts_search_title = 0x7f120270;

  public static final int gmts_section_ad_load = 0x7f120271;

  public static final int gmts_section_ad_source_configuration = 0x7f120272;

  public static final int gmts_section_ad_unit_info = 0x7f120273;

  public static final int gmts_section_configuration_errors = 0x7f120274;

  public static final int gmts_section_implementation = 0x7f120275;

  public static final int gmts_section_mapped_ad_unit_info = 0x7f120276;

  public static final int gmts_section_missing_components = 0x7f120277;

  public static final int gmts_section_open_bidding_ad_sources = 0x7f120278;

  public static final int gmts_section_open_bidding_yield_partners = 0x7f120279;

  public static final int gmts_section_waterfall_ad_sources = 0x7f12027a;

  public static final int gmts_section_waterfall_ad_yield_partners = 0x7f12027b;

  public static final int gmts_section_working = 0x7f12027c;

  public static final int gmts_section_yield_group_info = 0x7f12027d;

  public static final int gmts_section_yield_partner_configuration = 0x7f12027e;

  public static final int gmts_status_not_ready = 0x7f12027f;

  public static final int gmts_status_ready = 0x7f120280;

  public static final int gmts_subtitle_open_bidding_ad_source = 0x7f120281;

  public static final int gmts_subtitle_waterfall_ad_source = 0x7f120282;

  public static final int gmts_used_by = 0x7f120283;

  public static final int gmts_version_string_format = 0x7f120284;

  public static final int gmts_working_ad_units = 0x7f120285;

  /**
   * gmts_yield_groupID (0x286) precedes gmts_yield_group_details_title (0x287) because 'I' (0x49)
   * is lower than '_' (0x5F). gmts_yield_groups comes after both underscore names because '_' is
   * lower than 's'.
   */
  public static final int gmts_yield_groupID = 0x7f120286;

  public static final int gmts_yield_group_details_title = 0x7f120287;

  public static final int gmts_yield_group_format_label_format = 0x7f120288;

  public static final int gmts_yield_groups = 0x7f120289;

  public static final int gmts_yield_partner_not_tested_message = 0x7f12028a;

  public static final int good = 0x7f12028b;

  public static final int google_api_key = 0x7f12028c;

  public static final int google_app_id = 0x7f12028d;

  public static final int google_crash_reporting_api_key = 0x7f12028e;

  public static final int google_storage_bucket = 0x7f12028f;

  public static final int got_it = 0x7f120290;

  /**
   * graffiti_brush_size (0x291), grant, grant_permission, grant_permissions, great, green and grid
   * (0x297) are ordered by the prefix rule and by a, e, i at the third letter, then n, t in
   * "grant" and "great".
   */
  public static final int graffiti_brush_size = 0x7f120291;

  public static final int grant = 0x7f120292;

  public static final int grant_permission = 0x7f120293;

  public static final int grant_permissions = 0x7f120294;

  public static final int great = 0x7f120295;

  public static final int green = 0x7f120296;

  public static final int grid = 0x7f120297;

  public static final int have_a_try = 0x7f120298;

  public static final int help = 0x7f120299;

  public static final int help_with_l10n = 0x7f12029a;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f12029b;

  public static final int hint_enter_email = 0x7f12029c;

  public static final int hint_feedback_content = 0x7f12029d;

  public static final int hint_phone_number_or_email = 0x7f12029e;

  public static final int history = 0x7f12029f;

  public static final int home_page = 0x7f1202a0;

  public static final int hot_flag = 0x7f1202a1;

  /**
   * hours_value (0x2a2) precedes how_many_pixels (0x2a3) because after "ho" the letter 'u' (0x75)
   * is lower than 'w' (0x77).
   */
  public static final int hours_value = 0x7f1202a2;

  public static final int how_many_pixels = 0x7f1202a3;

  public static final int how_to_delete = 0x7f1202a4;

  public static final int how_to_uninstall = 0x7f1202a5;

  public static final int icon_content_description = 0x7f1202a6;

  public static final int image = 0x7f1202a7;

  public static final int initializing = 0x7f1202a8;

  public static final int install = 0x7f1202a9;

  public static final int installation = 0x7f1202aa;

  public static final int item_view_role_description = 0x7f1202ab;

  public static final int join_beta = 0x7f1202ac;

  public static final int join_beta_group = 0x7f1202ad;

  public static final int just_now = 0x7f1202ae;

  /**
   * label (0x2af) precedes label_pro_title, label_pro_upgraded_comment and
   * label_pro_upgraded_status (0x2b2); the last two are ordered on 'c' against 's'.
   */
  public static final int label = 0x7f1202af;

  public static final int label_pro_title = 0x7f1202b0;

  public static final int label_pro_upgraded_comment = 0x7f1202b1;

  public static final int label_pro_upgraded_status = 0x7f1202b2;

  public static final int last_used = 0x7f1202b3;

  public static final int launch = 0x7f1202b4;

  public static final int launching = 0x7f1202b5;

  public static final int learn_more = 0x7f1202b6;

  public static final int left_number = 0x7f1202b7;

  /**
   * license_downgraded (0x2b8), license_status, license_upgraded (0x2ba) are ordered on d, s, u
   * after "license_".
   */
  public static final int license_downgraded = 0x7f1202b8;

  public static final int license_status = 0x7f1202b9;

  public static final int license_upgraded = 0x7f1202ba;

  public static final int lifetime = 0x7f1202bb;

  public static final int like = 0x7f1202bc;

  public static final int linked = 0x7f1202bd;

  public static final int linking = 0x7f1202be;

  public static final int list = 0x7f1202bf;

  public static final int list_not_null = 0x7f1202c0;

  public static final int loading = 0x7f1202c1;

  public static final int loading_content_tip = 0x7f1202c2;

  public static final int local = 0x7f1202c3;

  public static final int logging_out = 0x7f1202c4;

  public static final int login_again = 0x7f1202c5;

  public static final int long_press_here = 0x7f1202c6;

  public static final int look_for_else = 0x7f1202c7;

  /**
   * The m3_ names sort ahead of mSplashData_ and mail_log because their second characters are '3'
   * (0x33), 'S' (0x53) and 'a' (0x61) respectively.
   */
  public static final int m3_ref_typeface_brand_medium = 0x7f1202c8;

  public static final int m3_ref_typeface_brand_regular = 0x7f1202c9;

  public static final int m3_ref_typeface_plain_medium = 0x7f1202ca;

  public static final int m3_ref_typeface_plain_regular = 0x7f1202cb;

  /**
   * m3_sys_motion_easing_emphasized is followed by its _accelerate, _decelerate and _path_data
   * forms by the prefix rule; the legacy, linear and standard groups follow on 'e' < 'l' < 's'.
   */
  public static final int m3_sys_motion_easing_emphasized = 0x7f1202cc;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f1202cd;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f1202ce;

  public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f1202cf;

  public static final int m3_sys_motion_easing_legacy = 0x7f1202d0;

  public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f1202d1;

  public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f1202d2;

  public static final int m3_sys_motion_easing_linear = 0x7f1202d3;

  public static final int m3_sys_motion_easing_standard = 0x7f1202d4;

  public static final int m3_sys_motion_easing_standard_accelerate = 0x7f1202d5;

  public static final int m3_sys_motion_easing_standard_decelerate = 0x7f1202d6;

  /**
   * The mSplashData_set names order as AdClickText, AppInfo, CountDownText, LogoImage, LogoText,
   * NoticeImage (0x2d7 to 0x2dc). AdClickText precedes AppInfo on 'd' against 'p', and LogoImage
   * precedes LogoText on 'I' against 'T'.
   */
  public static final int mSplashData_setAdClickText = 0x7f1202d7;

  public static final int mSplashData_setAppInfo = 0x7f1202d8;

  public static final int mSplashData_setCountDownText = 0x7f1202d9;

  public static final int mSplashData_setLogoImage = 0x7f1202da;

  public static final int mSplashData_setLogoText = 0x7f1202db;

  public static final int mSplashData_setNoticeImage = 0x7f1202dc;

  public static final int mail_log = 0x7f1202dd;

  public static final int mail_us = 0x7f1202de;

  public static final int manage_subscription = 0x7f1202df;

  /**
   * Starts the material_ names at 0x2e0, after manage_subscription, because after "ma" the letter
   * 't' is higher than 'n'. Inside, the groups run clock, hour, minute, motion, slider,
   * timepicker.
   */
  public static final int material_clock_display_divider = 0x7f1202e0;

  public static final int material_clock_toggle_content_description = 0x7f1202e1;

  public static final int material_hour_selection = 0x7f1202e2;

  public static final int material_hour_suffix = 0x7f1202e3;

  public static final int material_minute_selection = 0x7f1202e4;

  public static final int material_minute_suffix = 0x7f1202e5;

  public static final int material_motion_easing_accelerated = 0x7f1202e6;

  public static final int material_motion_easing_decelerated = 0x7f1202e7;

  public static final int material_motion_easing_emphasized = 0x7f1202e8;

  public static final int material_motion_easing_linear = 0x7f1202e9;

  public static final int material_motion_easing_standard = 0x7f1202ea;

  /**
   * material_slider_range_end (0x2eb) precedes material_slider_range_start (0x2ec) because 'e' is
   * lower than 's'; the order is alphabetic, not the order in which the two ends are used.
   */
  public static final int material_slider_range_end = 0x7f1202eb;

  public static final int material_slider_range_start = 0x7f1202ec;

  /**
   * The material_timepicker_ names run am, clock_mode_description, hour, minute, pm, select_time,
   * text_input_mode_description, 0x2ed to 0x2f3; am and pm are split apart because order is
   * decided by each whole name.
   */
  public static final int material_timepicker_am = 0x7f1202ed;

  public static final int material_timepicker_clock_mode_description = 0x7f1202ee;

  public static final int material_timepicker_hour = 0x7f1202ef;

  public static final int material_timepicker_minute = 0x7f1202f0;

  public static final int material_timepicker_pm = 0x7f1202f1;

  public static final int material_timepicker_select_time = 0x7f1202f2;

  public static final int material_timepicker_text_input_mode_description = 0x7f1202f3;

  public static final int mbridge_cm_feedback_btn_text = 0x7f1202f4;

  public static final int mbridge_cm_feedback_dialog_close_close = 0x7f1202f5;

  public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f1202f6;

  public static final int mbridge_cm_feedback_dialog_content_balck_screen = 0x7f1202f7;

  public static final int mbridge_cm_feedback_dialog_content_cnr = 0x7f1202f8;

  public static final int mbridge_cm_feedback_dialog_content_other = 0x7f1202f9;

  public static final int mbridge_cm_feedback_dialog_content_stuck = 0x7f1202fa;

  public static final int mbridge_cm_feedback_dialog_title = 0x7f1202fb;

  public static final int mbridge_reward_appdesc = 0x7f1202fc;

  public static final int mbridge_reward_apptitle = 0x7f1202fd;

  public static final int mbridge_reward_clickable_cta_btntext = 0x7f1202fe;

  public static final int mbridge_reward_endcard_ad = 0x7f1202ff;

  public static final int mbridge_reward_endcard_vast_notice = 0x7f120300;

  public static final int mbridge_reward_heat_count_unit = 0x7f120301;

  public static final int mbridge_reward_install = 0x7f120302;

  public static final int mbridge_reward_video_view_reward_time_complete = 0x7f120303;

  public static final int mbridge_reward_video_view_reward_time_left = 0x7f120304;

  public static final int mbridge_reward_viewed_text_str = 0x7f120305;

  /**
   * The mcv2_ names come after the mbridge_ names because at the second character 'c' (0x63) is
   * higher than 'b' (0x62); the digit in "mcv2" only matters when two names share "mcv".
   */
  public static final int mcv2_back_button_desc = 0x7f120306;

  public static final int mcv2_cc_is_off = 0x7f120307;

  public static final int mcv2_cc_is_on = 0x7f120308;

  public static final int mcv2_error_dialog_button = 0x7f120309;

  public static final int mcv2_ffwd_button_desc = 0x7f12030a;

  public static final int mcv2_full_screen_button_desc = 0x7f12030b;

  public static final int mcv2_launch_button_desc = 0x7f12030c;

  public static final int mcv2_music_artist_unknown_text = 0x7f12030d;

  public static final int mcv2_music_title_unknown_text = 0x7f12030e;

  public static final int mcv2_next_button_desc = 0x7f12030f;

  public static final int mcv2_non_music_title_unknown_text = 0x7f120310;

  public static final int mcv2_overflow_left_button_desc = 0x7f120311;

  public static final int mcv2_overflow_right_button_desc = 0x7f120312;

  public static final int mcv2_pause_button_desc = 0x7f120313;

  public static final int mcv2_play_button_desc = 0x7f120314;

  public static final int mcv2_playback_error_text = 0x7f120315;

  public static final int mcv2_previous_button_desc = 0x7f120316;

  public static final int mcv2_replay_button_desc = 0x7f120317;

  public static final int mcv2_rewind_button_desc = 0x7f120318;

  public static final int mcv2_seek_bar_desc = 0x7f120319;

  public static final int mcv2_settings_button_desc = 0x7f12031a;

  public static final int mcv2_video_quality_button_desc = 0x7f12031b;

  /**
   * me (0x31c) precedes messenger_send_button_text by the prefix rule, and messenger_ precedes
   * minute_value because after 'm' the letter 'e' is lower than 'i'.
   */
  public static final int me = 0x7f12031c;

  public static final int messenger_send_button_text = 0x7f12031d;

  public static final int minute_value = 0x7f12031e;

  public static final int miui_accessibility_enable_guide_desc = 0x7f12031f;

  public static final int miui_permission_name_create_shortcut = 0x7f120320;

  public static final int monthly = 0x7f120321;

  public static final int monthly_usage = 0x7f120322;

  public static final int more = 0x7f120323;

  public static final int more_functions = 0x7f120324;

  public static final int more_guide = 0x7f120325;

  public static final int more_materials = 0x7f120326;

  public static final int move = 0x7f120327;

  public static final int move_manually = 0x7f120328;

  public static final int move_to = 0x7f120329;

  public static final int moving = 0x7f12032a;

  public static final int msg_ads_load_failed = 0x7f12032b;

  public static final int msg_ads_load_failed_try_later = 0x7f12032c;

  public static final int msg_app_share = 0x7f12032d;

  public static final int msg_cancel_request = 0x7f12032e;

  public static final int msg_data_error_failed = 0x7f12032f;

  public static final int msg_failed_parse_image = 0x7f120330;

  public static final int msg_network_error = 0x7f120331;

  public static final int msg_network_error_failed = 0x7f120332;

  public static final int msg_no_camera = 0x7f120333;

  public static final int msg_price_load_error = 0x7f120334;

  public static final int msg_sign_error_failed = 0x7f120335;

  public static final int msg_sign_error_reinstalled = 0x7f120336;

  public static final int msg_tip_email_feedback = 0x7f120337;

  /**
   * The mtrl_ names start at 0x338, after all msg_ names, since 's' is lower than 't' at the
   * second character.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f120338;

  public static final int mtrl_chip_close_icon_content_description = 0x7f120339;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f12033a;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f12033b;

  /**
   * mtrl_picker_a11y_next_month (0x33c) and mtrl_picker_a11y_prev_month (0x33d) lead the
   * mtrl_picker_ group because "a11y" starts with 'a'; inside the pair, 'n' beats 'p'.
   */
  public static final int mtrl_picker_a11y_next_month = 0x7f12033c;

  public static final int mtrl_picker_a11y_prev_month = 0x7f12033d;

  public static final int mtrl_picker_announce_current_selection = 0x7f12033e;

  public static final int mtrl_picker_cancel = 0x7f12033f;

  public static final int mtrl_picker_confirm = 0x7f120340;

  public static final int mtrl_picker_date_header_selected = 0x7f120341;

  public static final int mtrl_picker_date_header_title = 0x7f120342;

  public static final int mtrl_picker_date_header_unselected = 0x7f120343;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f120344;

  public static final int mtrl_picker_invalid_format = 0x7f120345;

  public static final int mtrl_picker_invalid_format_example = 0x7f120346;

  public static final int mtrl_picker_invalid_format_use = 0x7f120347;

  public static final int mtrl_picker_invalid_range = 0x7f120348;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f120349;

  public static final int mtrl_picker_out_of_range = 0x7f12034a;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f12034b;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f12034c;

  public static final int mtrl_picker_range_header_selected = 0x7f12034d;

  public static final int mtrl_picker_range_header_title = 0x7f12034e;

  public static final int mtrl_picker_range_header_unselected = 0x7f12034f;

  public static final int mtrl_picker_save = 0x7f120350;

  public static final int mtrl_picker_text_input_date_hint = 0x7f120351;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f120352;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f120353;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f120354;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f120355;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f120356;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f120357;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f120358;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f120359;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f12035a;

  public static final int mtrl_timepicker_confirm = 0x7f12035b;

  /**
   * multi_choice (0x35c) precedes my_pictures, my_premium and my_videos because 'u' is lower than
   * 'y' at the second letter; my_pictures precedes my_premium on 'i' against 'r'.
   */
  public static final int multi_choice = 0x7f12035c;

  public static final int my_pictures = 0x7f12035d;

  public static final int my_premium = 0x7f12035e;

  public static final int my_videos = 0x7f12035f;

  public static final int name = 0x7f120360;

  public static final int name_pro_feature_1 = 0x7f120361;

  public static final int name_pro_feature_2 = 0x7f120362;

  public static final int name_pro_feature_3 = 0x7f120363;

  public static final int native_body = 0x7f120364;

  public static final int native_headline = 0x7f120365;

  public static final int native_media_view = 0x7f120366;

  public static final int necessary_permissions = 0x7f120367;

  public static final int need_help = 0x7f120368;

  public static final int need_search_function = 0x7f120369;

  public static final int network_error = 0x7f12036a;

  public static final int never_show = 0x7f12036b;

  public static final int new_folder = 0x7f12036c;

  /**
   * no (0x36d) leads no_action, no_ads, no_discount and no_limit by the prefix rule, and all of
   * these precede not_easy_use because '_' (0x5F) is lower than 't' (0x74).
   */
  public static final int no = 0x7f12036d;

  public static final int no_action = 0x7f12036e;

  public static final int no_ads = 0x7f12036f;

  public static final int no_discount = 0x7f120370;

  public static final int no_limit = 0x7f120371;

  public static final int not_easy_use = 0x7f120372;

  public static final int not_enough_materials = 0x7f120373;

  public static final int not_my_favorite = 0x7f120374;

  public static final int not_now = 0x7f120375;

  public static final int not_real = 0x7f120376;

  public static final int not_show_again = 0x7f120377;

  public static final int notification_content_btn = 0x7f120378;

  public static final int notification_content_finished = 0x7f120379;

  public static final int notification_content_start = 0x7f12037a;

  public static final int notification_message_downloading_new_version = 0x7f12037b;

  public static final int notification_necessary_permissions = 0x7f12037c;

  public static final int number_divide = 0x7f12037d;

  public static final int number_end_with_percentage = 0x7f12037e;

  public static final int object_removed = 0x7f12037f;

  public static final int offline_notification_text = 0x7f120380;

  public static final int offline_notification_title = 0x7f120381;

  public static final int offline_opt_in_confirm = 0x7f120382;

  public static final int offline_opt_in_confirmation = 0x7f120383;

  public static final int offline_opt_in_decline = 0x7f120384;

  public static final int offline_opt_in_message = 0x7f120385;

  public static final int offline_opt_in_title = 0x7f120386;

  /**
   * ok has low half 0x387 = 903, again equal to the number of fields above it, so the
   * one-per-field numbering is unbroken this far.
   */
  public static final int ok = 0x7f120387;

  public static final int old_photo_feature_colorize = 0x7f120388;

  public static final int old_photo_feature_enhance = 0x7f120389;

  public static final int old_photo_feature_repair = 0x7f12038a;

  public static final int open_as = 0x7f12038b;

  public static final int open_with = 0x7f12038c;

  public static final int original = 0x7f12038d;

  public static final int original_path = 0x7f12038e;

  public static final int other = 0x7f12038f;

  public static final int other_issue = 0x7f120390;

  public static final int others = 0x7f120391;

  /**
   * password_toggle_content_description (0x392) precedes the path_password_ names because after
   * "pa" the letter 's' is lower than 't'. In the path_ group, eye precedes
   * eye_mask_strike_through and eye_mask_visible, and strike_through comes last on 's' against
   * 'e'.
   */
  public static final int password_toggle_content_description = 0x7f120392;

  public static final int path_password_eye = 0x7f120393;

  public static final int path_password_eye_mask_strike_through = 0x7f120394;

  public static final int path_password_eye_mask_visible = 0x7f120395;

  public static final int path_password_strike_through = 0x7f120396;

  /**
   * pause_all (0x397), pause_button_content_description, paused, pausing (0x39a): the underscore
   * forms come first, and paused precedes pausing on 'e' against 'i'.
   */
  public static final int pause_all = 0x7f120397;

  public static final int pause_button_content_description = 0x7f120398;

  public static final int paused = 0x7f120399;

  public static final int pausing = 0x7f12039a;

  public static final int pay_failed = 0x7f12039b;

  public static final int pc_license_note = 0x7f12039c;

  /**
   * The permission_item_ names order as background_start, notification_in_lock, then the title_
   * group, on b, n, t; inside title_, background_running precedes
   * background_running_and_auto_start_after_reboot by the prefix rule.
   */
  public static final int permission_item_background_start = 0x7f12039d;

  public static final int permission_item_notification_in_lock = 0x7f12039e;

  public static final int permission_item_title_accessibility = 0x7f12039f;

  public static final int permission_item_title_auto_start_after_reboot = 0x7f1203a0;

  public static final int permission_item_title_background_running = 0x7f1203a1;

  public static final int permission_item_title_background_running_and_auto_start_after_reboot = 0x7f1203a2;

  public static final int permission_item_title_float_window = 0x7f1203a3;

  public static final int permission_item_title_prevent_being_cleaned = 0x7f1203a4;

  public static final int permission_item_title_usage_access = 0x7f1203a5;

  public static final int permissions = 0x7f1203a6;

  public static final int photo_light = 0x7f1203a7;

  public static final int photo_need_access = 0x7f1203a8;

  public static final int photo_need_access_bottom = 0x7f1203a9;

  public static final int photo_need_access_content = 0x7f1203aa;

  public static final int photo_photo_permission_setting = 0x7f1203ab;

  public static final int photo_setting_content = 0x7f1203ac;

  public static final int photo_setting_step_first = 0x7f1203ad;

  public static final int photo_setting_step_permission = 0x7f1203ae;

  public static final int photo_setting_step_photo_permission = 0x7f1203af;

  public static final int photo_setting_step_second = 0x7f1203b0;

  public static final int photo_setting_title = 0x7f1203b1;

  public static final int photos_add = 0x7f1203b2;

  public static final int picture_all_audio = 0x7f1203b3;

  public static final int picture_audio = 0x7f1203b4;

  public static final int picture_audio_empty = 0x7f1203b5;

  public static final int picture_audio_error = 0x7f1203b6;

  public static final int picture_camera = 0x7f1203b7;

  public static final int picture_camera_multiple_choice = 0x7f1203b8;

  public static final int picture_camera_roll = 0x7f1203b9;

  public static final int picture_camera_roll_num = 0x7f1203ba;

  public static final int picture_cancel = 0x7f1203bb;

  public static final int picture_choose_limit_seconds = 0x7f1203bc;

  public static final int picture_choose_max_seconds = 0x7f1203bd;

  public static final int picture_choose_min_seconds = 0x7f1203be;

  public static final int picture_completed = 0x7f1203bf;

  public static final int picture_confirm = 0x7f1203c0;

  public static final int picture_count = 0x7f1203c1;

  public static final int picture_data_exception = 0x7f1203c2;

  public static final int picture_data_null = 0x7f1203c3;

  public static final int picture_done = 0x7f1203c4;

  public static final int picture_done_front_num = 0x7f1203c5;

  public static final int picture_empty = 0x7f1203c6;

  public static final int picture_empty_audio_title = 0x7f1203c7;

  public static final int picture_empty_title = 0x7f1203c8;

  public static final int picture_error = 0x7f1203c9;

  public static final int picture_gif_tag = 0x7f1203ca;

  public static final int picture_go_setting = 0x7f1203cb;

  public static final int picture_jurisdiction = 0x7f1203cc;

  public static final int picture_know = 0x7f1203cd;

  public static final int picture_long_chart = 0x7f1203ce;

  public static final int picture_message_audio_max_num = 0x7f1203cf;

  public static final int picture_message_max_num = 0x7f1203d0;

  public static final int picture_message_video_max_num = 0x7f1203d1;

  public static final int picture_min_img_num = 0x7f1203d2;

  public static final int picture_min_video_num = 0x7f1203d3;

  public static final int picture_name = 0x7f1203d4;

  public static final int picture_not_crop_data = 0x7f1203d5;

  public static final int picture_original_image = 0x7f1203d6;

  public static final int picture_pause_audio = 0x7f1203d7;

  public static final int picture_photo_camera = 0x7f1203d8;

  public static final int picture_photo_pictures = 0x7f1203d9;

  public static final int picture_photo_recording = 0x7f1203da;

  public static final int picture_photograph = 0x7f1203db;

  public static final int picture_play_audio = 0x7f1203dc;

  public static final int picture_please_select = 0x7f1203dd;

  public static final int picture_preview = 0x7f1203de;

  public static final int picture_preview_image_num = 0x7f1203df;

  public static final int picture_preview_num = 0x7f1203e0;

  public static final int picture_prompt = 0x7f1203e1;

  public static final int picture_prompt_content = 0x7f1203e2;

  public static final int picture_quit_audio = 0x7f1203e3;

  public static final int picture_record_video = 0x7f1203e4;

  public static final int picture_recording_time_is_short = 0x7f1203e5;

  /**
   * The picture_resolution_ values sort as text, not as numbers: 1024, 1080, 1660, 1920, 2048,
   * 360, 480, 720 map to 0x3e6 through 0x3ed. 360 comes after 2048 because its first character '3'
   * is higher than '2'.
   */
  public static final int picture_resolution_1024 = 0x7f1203e6;

  public static final int picture_resolution_1080 = 0x7f1203e7;

  public static final int picture_resolution_1660 = 0x7f1203e8;

  public static final int picture_resolution_1920 = 0x7f1203e9;

  public static final int picture_resolution_2048 = 0x7f1203ea;

  public static final int picture_resolution_360 = 0x7f1203eb;

  public static final int picture_resolution_480 = 0x7f1203ec;

  public static final int picture_resolution_720 = 0x7f1203ed;

  public static final int picture_rule = 0x7f1203ee;

  public static final int picture_save_error = 0x7f1203ef;

  public static final int picture_save_success = 0x7f1203f0;

  public static final int picture_select = 0x7f1203f1;

  public static final int picture_send = 0x7f1203f2;

  public static final int picture_send_num = 0x7f1203f3;

  public static final int picture_size = 0x7f1203f4;

  public static final int picture_stop_audio = 0x7f1203f5;

  public static final int picture_take_picture = 0x7f1203f6;

  public static final int picture_video_error = 0x7f1203f7;

  public static final int picture_webp_tag = 0x7f1203f8;

  public static final int pin_code = 0x7f1203f9;

  public static final int play = 0x7f1203fa;

  public static final int play_button_content_description = 0x7f1203fb;

  public static final int please_wait = 0x7f1203fc;

  public static final int power_strategy = 0x7f1203fd;

  /**
   * The four price_each_ names (day, month, week, year) take 0x400 to 0x403, and the four
   * price_per_ names follow at 0x404 to 0x407, because after "price_" the letter 'e' beats 'p'.
   */
  public static final int pre_installed = 0x7f1203fe;

  public static final int price_after_trial = 0x7f1203ff;

  public static final int price_each_day = 0x7f120400;

  public static final int price_each_month = 0x7f120401;

  public static final int price_each_week = 0x7f120402;

  public static final int price_each_year = 0x7f120403;

  public static final int price_per_day = 0x7f120404;

  public static final int price_per_month = 0x7f120405;

  public static final int price_per_week = 0x7f120406;

  public static final int price_per_year = 0x7f120407;

  public static final int privacy_policy = 0x7f120408;

  public static final int pro_bottom_price = 0x7f120409;

  public static final int pro_exit_prompt_title = 0x7f12040a;

  public static final int pro_license_bottom_Privacy = 0x7f12040b;

  public static final int pro_license_content = 0x7f12040c;

  public static final int pro_license_free_trial = 0x7f12040d;

  public static final int pro_license_lift_tip = 0x7f12040e;

  public static final int pro_license_lift_tip_new = 0x7f12040f;

  public static final int pro_license_pri_week = 0x7f120410;

  public static final int pro_license_succeeded = 0x7f120411;

  public static final int pro_license_tip = 0x7f120412;

  public static final int pro_license_tip_1 = 0x7f120413;

  public static final int pro_license_tip_1_new = 0x7f120414;

  public static final int pro_license_tip_2 = 0x7f120415;

  public static final int pro_license_tip_2_new = 0x7f120416;

  public static final int pro_license_tip_3 = 0x7f120417;

  public static final int pro_license_tip_4 = 0x7f120418;

  public static final int pro_license_tip_5 = 0x7f120419;

  public static final int pro_license_title = 0x7f12041a;

  public static final int pro_license_week_tip = 0x7f12041b;

  /**
   * pro_more_functions (0x41c), pro_off, pro_promotion_tip_advanced: after "pro_" the letters m,
   * o, p set the order. pro_promotion_tip_advanced, _features and _off then follow one another on
   * a, f, o.
   */
  public static final int pro_more_functions = 0x7f12041c;

  public static final int pro_off = 0x7f12041d;

  public static final int pro_promotion_tip_advanced = 0x7f12041e;

  public static final int pro_promotion_tip_features = 0x7f12041f;

  public static final int pro_promotion_tip_off = 0x7f120420;

  public static final int pro_version_description = 0x7f120421;

  /**
   * process_error (0x422) precedes processing because after "process" the character '_' is lower
   * than 'i'; processing then leads processing_speed_info and processing_speed_upgrade_to_pro by
   * the prefix rule.
   */
  public static final int process_error = 0x7f120422;

  public static final int processing = 0x7f120423;

  public static final int processing_speed_info = 0x7f120424;

  public static final int processing_speed_upgrade_to_pro = 0x7f120425;

  public static final int project_id = 0x7f120426;

  public static final int promotion_update_continue = 0x7f120427;

  public static final int promotion_update_title = 0x7f120428;

  public static final int prompt_version = 0x7f120429;

  public static final int querying = 0x7f12042a;

  public static final int question = 0x7f12042b;

  public static final int quit_app = 0x7f12042c;

  public static final int random = 0x7f12042d;

  public static final int rate = 0x7f12042e;

  public static final int rate_app_ask = 0x7f12042f;

  public static final int rate_app_ask_satisfied = 0x7f120430;

  public static final int rate_experience = 0x7f120431;

  public static final int rate_in_google_play = 0x7f120432;

  public static final int rate_txt_1 = 0x7f120433;

  public static final int rate_txt_2 = 0x7f120434;

  public static final int rate_txt_3 = 0x7f120435;

  public static final int rate_txt_4 = 0x7f120436;

  public static final int rate_txt_5 = 0x7f120437;

  public static final int rate_txt_tip = 0x7f120438;

  public static final int rationale_ask = 0x7f120439;

  public static final int rationale_ask_again = 0x7f12043a;

  public static final int rationale_runtime_permission = 0x7f12043b;

  public static final int read_now = 0x7f12043c;

  public static final int real = 0x7f12043d;

  public static final int receiving_files = 0x7f12043e;

  public static final int recommend = 0x7f12043f;

  public static final int recover = 0x7f120440;

  /**
   * recycle_bin (0x441) precedes red (0x442) because after "re" the letter 'c' is lower than 'd',
   * even though red is the shorter name.
   */
  public static final int recycle_bin = 0x7f120441;

  public static final int red = 0x7f120442;

  public static final int refresh = 0x7f120443;

  public static final int refresh_license = 0x7f120444;

  public static final int remove = 0x7f120445;

  public static final int remove_ads = 0x7f120446;

  public static final int remove_tutorial = 0x7f120447;

  public static final int rename = 0x7f120448;

  public static final int renew = 0x7f120449;

  public static final int renew_date = 0x7f12044a;

  public static final int repaired = 0x7f12044b;

  public static final int request_contact_mail = 0x7f12044c;

  public static final int required = 0x7f12044d;

  public static final int resend = 0x7f12044e;

  public static final int restore = 0x7f12044f;

  public static final int restore_from_cloud = 0x7f120450;

  public static final int restoring = 0x7f120451;

  public static final int result_saving = 0x7f120452;

  public static final int resume_all = 0x7f120453;

  public static final int retry = 0x7f120454;

  public static final int rich_materials = 0x7f120455;

  public static final int rotate = 0x7f120456;

  /**
   * s1 through s7 take 0x457 to 0x45d, that is 1111 to 1117, and precede save because their second
   * characters '1' to '7' (0x31 to 0x37) are all lower than 'a' (0x61).
   */
  public static final int s1 = 0x7f120457;

  public static final int s2 = 0x7f120458;

  public static final int s3 = 0x7f120459;

  public static final int s4 = 0x7f12045a;

  public static final int s5 = 0x7f12045b;

  public static final int s6 = 0x7f12045c;

  public static final int s7 = 0x7f12045d;

  /**
   * save (0x45e) precedes save_error (0x45f) by the prefix rule; both precede search because after
   * 's' the letter 'a' is lower than 'e'.
   */
  public static final int save = 0x7f12045e;

  public static final int save_error = 0x7f12045f;

  public static final int search = 0x7f120460;

  public static final int search_menu_title = 0x7f120461;

  public static final int seconds = 0x7f120462;

  public static final int seconds_value = 0x7f120463;

  public static final int security = 0x7f120464;

  public static final int see_you_soon = 0x7f120465;

  public static final int select_again = 0x7f120466;

  public static final int select_all = 0x7f120467;

  public static final int select_folder = 0x7f120468;

  public static final int selected_avatar_gender = 0x7f120469;

  public static final int selected_avatar_style = 0x7f12046a;

  public static final int selector_photo = 0x7f12046b;

  public static final int send_verification_code = 0x7f12046c;

  public static final int sending_log = 0x7f12046d;

  public static final int sequence = 0x7f12046e;

  public static final int set = 0x7f12046f;

  public static final int set_for_all = 0x7f120470;

  public static final int settings = 0x7f120471;

  public static final int share = 0x7f120472;

  public static final int share_app_comment = 0x7f120473;

  public static final int share_picture_to = 0x7f120474;

  public static final int shared_element_name_save_result = 0x7f120475;

  public static final int short_message = 0x7f120476;

  public static final int skip = 0x7f120477;

  public static final int skip_to_next_item_button_content_description = 0x7f120478;

  public static final int skip_to_previous_item_button_content_description = 0x7f120479;

  public static final int sorry_try_again = 0x7f12047a;

  public static final int sort = 0x7f12047b;

  public static final int sponsored = 0x7f12047c;

  public static final int start_free_trial_update = 0x7f12047d;

  public static final int start_to_use = 0x7f12047e;

  public static final int status_bar_notification_info_overflow = 0x7f12047f;

  public static final int step_1 = 0x7f120480;

  public static final int step_2 = 0x7f120481;

  public static final int step_3 = 0x7f120482;

  public static final int step_4 = 0x7f120483;

  public static final int still_use = 0x7f120484;

  public static final int stop = 0x7f120485;

  public static final int stop_device_migration = 0x7f120486;

  public static final int stopping = 0x7f120487;

  /**
   * The style_female_ names with an uppercase word, Artist to Superhero, all come before anime,
   * comic, elves, fairy, nature and orc, since any uppercase letter sorts below any lowercase one;
   * Fantasy precedes Future on 'a' against 'u'.
   */
  public static final int style_female_Artist = 0x7f120488;

  public static final int style_female_Cyber = 0x7f120489;

  public static final int style_female_Darkness = 0x7f12048a;

  public static final int style_female_Ethereal = 0x7f12048b;

  public static final int style_female_Fantasy = 0x7f12048c;

  public static final int style_female_Future = 0x7f12048d;

  public static final int style_female_Gorgeous = 0x7f12048e;

  public static final int style_female_Medusa = 0x7f12048f;

  public static final int style_female_Retro = 0x7f120490;

  public static final int style_female_Superhero = 0x7f120491;

  public static final int style_female_anime = 0x7f120492;

  public static final int style_female_comic = 0x7f120493;

  public static final int style_female_elves = 0x7f120494;

  public static final int style_female_fairy = 0x7f120495;

  public static final int style_female_nature = 0x7f120496;

  public static final int style_female_orc = 0x7f120497;

  /**
   * style_is_good (0x498) and style_is_ok follow the whole style_female_ group because after
   * "style_" the letter 'i' is higher than 'f'; good precedes ok on 'g' against 'o'.
   */
  public static final int style_is_good = 0x7f120498;

  public static final int style_is_ok = 0x7f120499;

  /**
   * style_male_Artist, FireKing, ForestElves, Tarot and Wasteland (0x49a to 0x49e) come before the
   * lowercase style_male_ names; FireKing precedes ForestElves on 'i' against 'o'.
   */
  public static final int style_male_Artist = 0x7f12049a;

  public static final int style_male_FireKing = 0x7f12049b;

  public static final int style_male_ForestElves = 0x7f12049c;

  public static final int style_male_Tarot = 0x7f12049d;

  public static final int style_male_Wasteland = 0x7f12049e;

  public static final int style_male_cyber = 0x7f12049f;

  public static final int style_male_knight = 0x7f1204a0;

  public static final int style_male_male_robot_angel = 0x7f1204a1;

  public static final int style_male_rustic_western = 0x7f1204a2;

  public static final int style_male_snow = 0x7f1204a3;

  public static final int style_male_warm = 0x7f1204a4;

  /**
   * style_need_improv, style_random, style_select_limit_max and style_select_limit_min run 0x4a5
   * to 0x4a8; the last two are split on 'a' against 'i' after "limit_m".
   */
  public static final int style_need_improv = 0x7f1204a5;

  public static final int style_random = 0x7f1204a6;

  public static final int style_select_limit_max = 0x7f1204a7;

  public static final int style_select_limit_min = 0x7f1204a8;

  public static final int submit = 0x7f1204a9;

  public static final int submit_question = 0x7f1204aa;

  public static final int subscribe_success_content = 0x7f1204ab;

  public static final int subscribe_success_title = 0x7f1204ac;

  public static final int suggestion = 0x7f1204ad;

  public static final int sure_to_logout = 0x7f1204ae;

  public static final int sync = 0x7f1204af;

  public static final int syncing = 0x7f1204b0;

  public static final int take_photo_from = 0x7f1204b1;

  public static final int task_failure = 0x7f1204b2;

  public static final int task_is_failed_agine_btn = 0x7f1204b3;

  public static final int task_is_failed_content = 0x7f1204b4;

  public static final int task_is_failed_title = 0x7f1204b5;

  public static final int text_add_issue_screenshots = 0x7f1204b6;

  public static final int text_add_more_pixels = 0x7f1204b7;

  public static final int text_animate_tip_in_facial_recognition = 0x7f1204b8;

  public static final int text_animation = 0x7f1204b9;

  public static final int text_animation_selector_template = 0x7f1204ba;

  public static final int text_ask_user_btn_not_really = 0x7f1204bb;

  public static final int text_ask_user_btn_yes = 0x7f1204bc;

  public static final int text_ask_user_dialog_content = 0x7f1204bd;

  public static final int text_ask_user_dialog_title = 0x7f1204be;

  public static final int text_ask_user_to_rate_on_play = 0x7f1204bf;

  /**
   * text_claim_subscription_with_price (0x4c0) precedes text_claim_subscription_without_price
   * (0x4c1) because after "with" the character '_' (0x5F) is lower than 'o' (0x6F).
   */
  public static final int text_claim_subscription_with_price = 0x7f1204c0;

  public static final int text_claim_subscription_without_price = 0x7f1204c1;

  public static final int text_click_to_apply = 0x7f1204c2;

  public static final int text_colorization = 0x7f1204c3;

  public static final int text_copyright = 0x7f1204c4;

  public static final int text_delete = 0x7f1204c5;

  public static final int text_delete_check_info = 0x7f1204c6;

  public static final int text_delete_confirm_content = 0x7f1204c7;

  public static final int text_delete_confirm_title = 0x7f1204c8;

  public static final int text_delete_with_count = 0x7f1204c9;

  public static final int text_descratchiness = 0x7f1204ca;

  public static final int text_downgraded_free = 0x7f1204cb;

  /**
   * The text_edit_history_ names run cancel, empty, empty_content, empty_content_avatar, select,
   * title; each empty form precedes the next by the prefix rule.
   */
  public static final int text_edit_history_cancel = 0x7f1204cc;

  public static final int text_edit_history_empty = 0x7f1204cd;

  public static final int text_edit_history_empty_content = 0x7f1204ce;

  public static final int text_edit_history_empty_content_avatar = 0x7f1204cf;

  public static final int text_edit_history_select = 0x7f1204d0;

  public static final int text_edit_history_title = 0x7f1204d1;

  public static final int text_enhancement = 0x7f1204d2;

  public static final int text_enhancing_video_quality = 0x7f1204d3;

  public static final int text_face_all_is_error = 0x7f1204d4;

  public static final int text_face_is_no_clear = 0x7f1204d5;

  public static final int text_face_is_small = 0x7f1204d6;

  public static final int text_feedback_contact = 0x7f1204d7;

  public static final int text_feedback_content = 0x7f1204d8;

  public static final int text_feedback_from = 0x7f1204d9;

  public static final int text_feedback_tip = 0x7f1204da;

  public static final int text_feedback_type = 0x7f1204db;

  public static final int text_festival_black_friday_content = 0x7f1204dc;

  public static final int text_festival_black_friday_title = 0x7f1204dd;

  public static final int text_festival_christmas_content = 0x7f1204de;

  public static final int text_festival_christmas_title = 0x7f1204df;

  public static final int text_festival_halloween_content = 0x7f1204e0;

  public static final int text_festival_halloween_title = 0x7f1204e1;

  public static final int text_festival_new_year_content = 0x7f1204e2;

  public static final int text_festival_new_year_title = 0x7f1204e3;

  public static final int text_festival_thanksgiving_day_content = 0x7f1204e4;

  public static final int text_festival_thanksgiving_day_title = 0x7f1204e5;

  public static final int text_festival_valentine_day_content = 0x7f1204e6;

  public static final int text_festival_valentine_day_title = 0x7f1204e7;

  public static final int text_general = 0x7f1204e8;

  public static final int text_go = 0x7f1204e9;

  public static final int text_graffiti_brush = 0x7f1204ea;

  public static final int text_graffiti_eraser = 0x7f1204eb;

  public static final int text_graffiti_remove = 0x7f1204ec;

  public static final int text_in_facial_expression_synthesis = 0x7f1204ed;

  public static final int text_in_voice_synthesis = 0x7f1204ee;

  public static final int text_increasing_quality = 0x7f1204ef;

  public static final int text_is_taken_photo_cam = 0x7f1204f0;

  public static final int text_is_taken_photo_gallery = 0x7f1204f1;

  public static final int text_is_taken_photo_title = 0x7f1204f2;

  public static final int text_issue_description = 0x7f1204f3;

  public static final int text_license_downgraded = 0x7f1204f4;

  public static final int text_license_downgraded_info = 0x7f1204f5;

  public static final int text_manager_subscription = 0x7f1204f6;

  public static final int text_no_ads = 0x7f1204f7;

  public static final int text_no_watermark = 0x7f1204f8;

  public static final int text_notification_info = 0x7f1204f9;

  public static final int text_open_service = 0x7f1204fa;

  public static final int text_reconstructing_details = 0x7f1204fb;

  public static final int text_remove_ads = 0x7f1204fc;

  public static final int text_removing_blur = 0x7f1204fd;

  public static final int text_renew = 0x7f1204fe;

  public static final int text_request_notification = 0x7f1204ff;

  public static final int text_save = 0x7f120500;

  public static final int text_save_pro_title = 0x7f120501;

  public static final int text_saving = 0x7f120502;

  public static final int text_select_feedback_type = 0x7f120503;

  public static final int text_select_style_avatar = 0x7f120504;

  public static final int text_setting = 0x7f120505;

  public static final int text_sharpening_picture = 0x7f120506;

  public static final int text_show_top_of_other_apps = 0x7f120507;

  public static final int text_social = 0x7f120508;

  public static final int text_speed_up = 0x7f120509;

  public static final int text_toolbar_background_enhancer = 0x7f12050a;

  public static final int text_toolbar_beauty = 0x7f12050b;

  public static final int text_toolbar_colorize = 0x7f12050c;

  public static final int text_toolbar_descratch = 0x7f12050d;

  public static final int text_toolbar_enhance = 0x7f12050e;

  public static final int text_toolbar_filter = 0x7f12050f;

  public static final int text_toolbar_remove = 0x7f120510;

  public static final int text_unlimited_saves = 0x7f120511;

  public static final int text_unlock_all_features = 0x7f120512;

  public static final int text_unsubscribe_restore_continue = 0x7f120513;

  public static final int text_update_now = 0x7f120514;

  public static final int text_upload_logs = 0x7f120515;

  /**
   * The th_ names follow text_upload_logs because 'h' is higher than 'e' at the second letter, and
   * they precede the_end because '_' (0x5F) is lower than 'e' at the third character.
   */
  public static final int th_cancel_confirm = 0x7f120516;

  public static final int th_continue = 0x7f120517;

  public static final int th_dialog_content_no_android_market = 0x7f120518;

  public static final int th_dialog_content_open_android_market_failed = 0x7f120519;

  public static final int th_dialog_msg_bind_notification = 0x7f12051a;

  /**
   * th_dialog_msg_rate_stars (0x51b) precedes th_dialog_msg_rate_stars_5_stars (0x51c) by the
   * prefix rule; the digit in the longer name has no effect on the order.
   */
  public static final int th_dialog_msg_rate_stars = 0x7f12051b;

  public static final int th_dialog_msg_rate_stars_5_stars = 0x7f12051c;

  public static final int th_dialog_title_rate_stars = 0x7f12051d;

  public static final int th_dialog_what_is_new_title = 0x7f12051e;

  public static final int th_percentage_text = 0x7f12051f;

  public static final int th_thinklist_item_toggle_off = 0x7f120520;

  public static final int th_thinklist_item_toggle_on = 0x7f120521;

  public static final int th_toast_press_again_to_exit = 0x7f120522;

  public static final int th_toast_rate_stars_not_rated = 0x7f120523;

  public static final int th_try = 0x7f120524;

  public static final int the_end = 0x7f120525;

  public static final int theme = 0x7f120526;

  public static final int tips = 0x7f120527;

  public static final int title_old_photo_feature = 0x7f120528;

  public static final int title_pro_feature_layout = 0x7f120529;

  public static final int title_pro_feature_stickers = 0x7f12052a;

  public static final int title_send_email = 0x7f12052b;

  public static final int title_settings_dialog = 0x7f12052c;

  public static final int toast_empty_contact_method = 0x7f12052d;

  public static final int toast_facebook_not_install = 0x7f12052e;

  public static final int toast_fail_to_feedback = 0x7f12052f;

  public static final int toast_incorrect_contact_method = 0x7f120530;

  public static final int toast_instagram_not_install = 0x7f120531;

  public static final int toast_no_feedback_type_selected = 0x7f120532;

  public static final int toast_no_pro_purchased = 0x7f120533;

  public static final int toast_rewarded_success = 0x7f120534;

  public static final int toast_show_reward_video_failed = 0x7f120535;

  public static final int toast_success_to_feedback = 0x7f120536;

  public static final int toast_too_less_feedback_content = 0x7f120537;

  public static final int toast_whatsapp_not_install = 0x7f120538;

  public static final int today = 0x7f120539;

  public static final int transfer = 0x7f12053a;

  public static final int transferring = 0x7f12053b;

  public static final int trial = 0x7f12053c;

  public static final int trial_license_expired = 0x7f12053d;

  public static final int try_finding_back = 0x7f12053e;

  public static final int try_for_free = 0x7f12053f;

  public static final int try_now = 0x7f120540;

  public static final int try_use_photo = 0x7f120541;

  public static final int try_use_photo_colorize = 0x7f120542;

  public static final int try_use_photo_enhancement = 0x7f120543;

  public static final int try_use_photo_repair = 0x7f120544;

  /**
   * tt_00_00 is the first tt_ name because '0' (0x30) is lower than any letter; its low half 0x545
   * = 1349 equals the number of fields above it.
   */
  public static final int tt_00_00 = 0x7f120545;

  public static final int tt_ad = 0x7f120546;

  public static final int tt_ad_clicked_text = 0x7f120547;

  public static final int tt_ad_close_text = 0x7f120548;

  public static final int tt_ad_data_error = 0x7f120549;

  public static final int tt_ad_is_closed = 0x7f12054a;

  public static final int tt_ad_logo_txt = 0x7f12054b;

  public static final int tt_ad_showed_text = 0x7f12054c;

  public static final int tt_adslot_empty = 0x7f12054d;

  public static final int tt_adslot_id_error = 0x7f12054e;

  public static final int tt_adslot_size_empty = 0x7f12054f;

  public static final int tt_adtype_not_match_rit = 0x7f120550;

  public static final int tt_app_empty = 0x7f120551;

  public static final int tt_app_name = 0x7f120552;

  public static final int tt_auto_play_cancel_text = 0x7f120553;

  public static final int tt_banner_ad_load_image_error = 0x7f120554;

  public static final int tt_cancel = 0x7f120555;

  public static final int tt_choose_language = 0x7f120556;

  public static final int tt_click_to_replay = 0x7f120557;

  public static final int tt_comment_num = 0x7f120558;

  public static final int tt_comment_num_backup = 0x7f120559;

  public static final int tt_comment_score = 0x7f12055a;

  public static final int tt_confirm_download = 0x7f12055b;

  public static final int tt_confirm_download_have_app_name = 0x7f12055c;

  public static final int tt_content_type = 0x7f12055d;

  public static final int tt_count_down_view = 0x7f12055e;

  public static final int tt_dislike_header_tv_back = 0x7f12055f;

  public static final int tt_dislike_header_tv_title = 0x7f120560;

  public static final int tt_error_access_method_pass = 0x7f120561;

  public static final int tt_error_ad_able_false_msg = 0x7f120562;

  public static final int tt_error_ad_sec_false_msg = 0x7f120563;

  public static final int tt_error_ad_type = 0x7f120564;

  public static final int tt_error_adtype_differ = 0x7f120565;

  public static final int tt_error_apk_sign_check_error = 0x7f120566;

  public static final int tt_error_bidding_type = 0x7f120567;

  public static final int tt_error_code_adcount_error = 0x7f120568;

  public static final int tt_error_code_click_event_error = 0x7f120569;

  public static final int tt_error_device_ip = 0x7f12056a;

  public static final int tt_error_empty_content = 0x7f12056b;

  public static final int tt_error_image_size = 0x7f12056c;

  public static final int tt_error_interstitial_version = 0x7f12056d;

  public static final int tt_error_media_id = 0x7f12056e;

  public static final int tt_error_media_type = 0x7f12056f;

  public static final int tt_error_new_register_limit = 0x7f120570;

  public static final int tt_error_origin_ad_error = 0x7f120571;

  public static final int tt_error_package_name = 0x7f120572;

  public static final int tt_error_redirect = 0x7f120573;

  public static final int tt_error_request_invalid = 0x7f120574;

  public static final int tt_error_slot_id_app_id_differ = 0x7f120575;

  public static final int tt_error_splash_ad_type = 0x7f120576;

  public static final int tt_error_union_os_error = 0x7f120577;

  public static final int tt_error_union_sdk_too_old = 0x7f120578;

  public static final int tt_error_unknow = 0x7f120579;

  public static final int tt_error_update_version = 0x7f12057a;

  public static final int tt_error_verify_reward = 0x7f12057b;

  public static final int tt_feedback_experience_text = 0x7f12057c;

  public static final int tt_feedback_submit_text = 0x7f12057d;

  public static final int tt_feedback_thank_text = 0x7f12057e;

  public static final int tt_frequent_call_erroe = 0x7f12057f;

  public static final int tt_full_screen_skip_tx = 0x7f120580;

  public static final int tt_get_reward = 0x7f120581;

  public static final int tt_init_setting_config_not_complete = 0x7f120582;

  public static final int tt_insert_ad_load_image_error = 0x7f120583;

  public static final int tt_label_cancel = 0x7f120584;

  public static final int tt_label_ok = 0x7f120585;

  public static final int tt_lack_android_manifest_configuration = 0x7f120586;

  public static final int tt_load_creative_icon_error = 0x7f120587;

  public static final int tt_load_creative_icon_response_error = 0x7f120588;

  public static final int tt_load_failed_text = 0x7f120589;

  public static final int tt_load_success_text = 0x7f12058a;

  public static final int tt_loading_language = 0x7f12058b;

  public static final int tt_logo_cn = 0x7f12058c;

  public static final int tt_logo_en = 0x7f12058d;

  public static final int tt_msgPlayable = 0x7f12058e;

  /**
   * tt_negtiveBtnBtnText (0x58f) precedes tt_negtive_txt (0x590) because 'B' (0x42) is lower than
   * '_' (0x5F) at the first character where they differ.
   */
  public static final int tt_negtiveBtnBtnText = 0x7f12058f;

  public static final int tt_negtive_txt = 0x7f120590;

  public static final int tt_net_error = 0x7f120591;

  public static final int tt_no_ad = 0x7f120592;

  public static final int tt_no_ad_parse = 0x7f120593;

  public static final int tt_no_network = 0x7f120594;

  public static final int tt_no_thank_you = 0x7f120595;

  public static final int tt_parse_fail = 0x7f120596;

  public static final int tt_permission_denied = 0x7f120597;

  public static final int tt_playable_btn_play = 0x7f120598;

  /**
   * tt_postiveBtnText (0x599), tt_postiveBtnTextPlayable (0x59a) and tt_postive_txt (0x59b)
   * combine both rules: the prefix rule orders the first two, and 'B' < '_' puts them ahead of the
   * third.
   */
  public static final int tt_postiveBtnText = 0x7f120599;

  public static final int tt_postiveBtnTextPlayable = 0x7f12059a;

  public static final int tt_postive_txt = 0x7f12059b;

  public static final int tt_privacy_title = 0x7f12059c;

  public static final int tt_reder_ad_load_timeout = 0x7f12059d;

  public static final int tt_render_diff_template_invalid = 0x7f12059e;

  public static final int tt_render_fail_meta_invalid = 0x7f12059f;

  public static final int tt_render_fail_template_parse_error = 0x7f1205a0;

  public static final int tt_render_fail_timeout = 0x7f1205a1;

  public static final int tt_render_fail_unknown = 0x7f1205a2;

  public static final int tt_render_main_template_invalid = 0x7f1205a3;

  public static final int tt_render_render_parse_error = 0x7f1205a4;

  public static final int tt_request_body_error = 0x7f1205a5;

  /**
   * The last field where the low half equals the field's position: 0x5a6 = 1446, with 1446 fields
   * above it.
   */
  public static final int tt_request_pb_error = 0x7f1205a6;

  /**
   * The value jumps from 0x5a6 to 0x5aa, four higher rather than one, so from here to the end the
   * low half equals the position plus 3; this field has 1447 fields above it and low half 1450.
   * Code that computes a field from its position, or a position from a value, has to allow for
   * this offset, although order and uniqueness still hold.
   */
  public static final int tt_reward_feedback = 0x7f1205aa;

  public static final int tt_reward_full_skip = 0x7f1205ab;

  public static final int tt_reward_msg = 0x7f1205ac;

  public static final int tt_reward_screen_skip_tx = 0x7f1205ad;

  public static final int tt_reward_video_show_error = 0x7f1205ae;

  public static final int tt_ror_code_show_event_error = 0x7f1205af;

  public static final int tt_skip_ad_time_text = 0x7f1205b0;

  public static final int tt_slide_up_3d = 0x7f1205b1;

  public static final int tt_splash_ad_load_image_error = 0x7f1205b2;

  public static final int tt_splash_brush_mask_hint = 0x7f1205b3;

  public static final int tt_splash_brush_mask_title = 0x7f1205b4;

  public static final int tt_splash_cache_expired_error = 0x7f1205b5;

  public static final int tt_splash_cache_parse_error = 0x7f1205b6;

  public static final int tt_splash_default_click_shake = 0x7f1205b7;

  public static final int tt_splash_not_have_cache_error = 0x7f1205b8;

  public static final int tt_splash_rock_text = 0x7f1205b9;

  public static final int tt_splash_rock_top_text = 0x7f1205ba;

  public static final int tt_splash_skip_tv = 0x7f1205bb;

  public static final int tt_splash_wriggle_text = 0x7f1205bc;

  public static final int tt_splash_wriggle_top_text = 0x7f1205bd;

  public static final int tt_splash_wriggle_top_text_style_17 = 0x7f1205be;

  public static final int tt_sys_error = 0x7f1205bf;

  public static final int tt_template_load_fail = 0x7f1205c0;

  public static final int tt_text_privacy_app_version = 0x7f1205c1;

  public static final int tt_text_privacy_development = 0x7f1205c2;

  public static final int tt_tip = 0x7f1205c3;

  public static final int tt_toast_ad_on_rewarded = 0x7f1205c4;

  public static final int tt_toast_later_download = 0x7f1205c5;

  public static final int tt_toast_no_ad = 0x7f1205c6;

  public static final int tt_toast_start_loading = 0x7f1205c7;

  public static final int tt_toast_tiktok_ad_failed = 0x7f1205c8;

  public static final int tt_try_now = 0x7f1205c9;

  public static final int tt_txt_skip = 0x7f1205ca;

  public static final int tt_unlike = 0x7f1205cb;

  /**
   * tt_video_bytesize (0x5cc), tt_video_bytesize_M and tt_video_bytesize_MB (0x5ce) are ordered
   * only by the prefix rule, each name extending the one above by one or two characters.
   */
  public static final int tt_video_bytesize = 0x7f1205cc;

  public static final int tt_video_bytesize_M = 0x7f1205cd;

  public static final int tt_video_bytesize_MB = 0x7f1205ce;

  public static final int tt_video_continue_play = 0x7f1205cf;

  public static final int tt_video_dial_phone = 0x7f1205d0;

  public static final int tt_video_download_apk = 0x7f1205d1;

  public static final int tt_video_mobile_go_detail = 0x7f1205d2;

  public static final int tt_video_retry_des = 0x7f1205d3;

  public static final int tt_video_retry_des_txt = 0x7f1205d4;

  public static final int tt_video_without_wifi_tips = 0x7f1205d5;

  public static final int tt_wap_empty = 0x7f1205d6;

  public static final int tt_web_title_default = 0x7f1205d7;

  public static final int tt_will_play = 0x7f1205d8;

  public static final int tt_yes_i_agree = 0x7f1205d9;

  public static final int turn_off = 0x7f1205da;

  public static final int tutorial = 0x7f1205db;

  /**
   * tv_Crop (0x5dc = 1500, position 1497 plus 3) and tv_Permissions_Dialog_continue precede
   * tv_advanced_content because 'C' (0x43) and 'P' (0x50) are lower than 'a' (0x61).
   */
  public static final int tv_Crop = 0x7f1205dc;

  public static final int tv_Permissions_Dialog_continue = 0x7f1205dd;

  public static final int tv_advanced_content = 0x7f1205de;

  public static final int tv_advanced_fun = 0x7f1205df;

  /**
   * tv_ai_all_is_error (0x5e0) precedes tv_ai_avatar_all_is_error (0x5e1) because after "tv_ai_a"
   * the letter 'l' is lower than 'v'.
   */
  public static final int tv_ai_all_is_error = 0x7f1205e0;

  public static final int tv_ai_avatar_all_is_error = 0x7f1205e1;

  public static final int tv_ai_avatar_bad_content = 0x7f1205e2;

  public static final int tv_ai_avatar_bottom_start = 0x7f1205e3;

  public static final int tv_ai_avatar_bottom_start_1 = 0x7f1205e4;

  public static final int tv_ai_avatar_good_content = 0x7f1205e5;

  public static final int tv_ai_avatar_next = 0x7f1205e6;

  public static final int tv_ai_avatar_one_face = 0x7f1205e7;

  public static final int tv_ai_avatar_photo = 0x7f1205e8;

  public static final int tv_ai_avatar_select_photo = 0x7f1205e9;

  public static final int tv_ai_avatar_select_photo_1 = 0x7f1205ea;

  public static final int tv_ai_avatar_warn_description = 0x7f1205eb;

  public static final int tv_ai_avatar_warn_title = 0x7f1205ec;

  public static final int tv_ai_avatar_wrong_photo_bottom_go_back = 0x7f1205ed;

  public static final int tv_ai_avatar_wrong_photo_bottom_next = 0x7f1205ee;

  public static final int tv_ai_avatar_wrong_photo_content = 0x7f1205ef;

  public static final int tv_ai_avatar_wrong_photo_title = 0x7f1205f0;

  public static final int tv_anim_result = 0x7f1205f1;

  public static final int tv_animate_face = 0x7f1205f2;

  public static final int tv_animate_tip_content_bad = 0x7f1205f3;

  public static final int tv_animate_tip_content_good = 0x7f1205f4;

  public static final int tv_animate_tip_got_it = 0x7f1205f5;

  public static final int tv_animate_tip_title_1 = 0x7f1205f6;

  public static final int tv_animate_tip_title_bad = 0x7f1205f7;

  public static final int tv_animate_tip_title_good = 0x7f1205f8;

  public static final int tv_animate_title = 0x7f1205f9;

  public static final int tv_apply = 0x7f1205fa;

  public static final int tv_avatar_task_error_code = 0x7f1205fb;

  public static final int tv_avatar_task_id = 0x7f1205fc;

  public static final int tv_avatar_task_progress = 0x7f1205fd;

  public static final int tv_avatar_task_staus = 0x7f1205fe;

  public static final int tv_back_to_edit_confirm = 0x7f1205ff;

  public static final int tv_colorize_tip_bad = 0x7f120600;

  public static final int tv_colorize_tip_good_1 = 0x7f120601;

  public static final int tv_create_new = 0x7f120602;

  public static final int tv_daily_limit = 0x7f120603;

  public static final int tv_daily_limit_content = 0x7f120604;

  public static final int tv_daily_limit_title = 0x7f120605;

  public static final int tv_destract_tip_bad = 0x7f120606;

  public static final int tv_destract_tip_good_1 = 0x7f120607;

  public static final int tv_edit_progress_fast_effects = 0x7f120608;

  public static final int tv_edit_progress_no_ad = 0x7f120609;

  public static final int tv_edit_progress_soon_results = 0x7f12060a;

  public static final int tv_edit_progress_uploading = 0x7f12060b;

  public static final int tv_edit_progress_uploading_content = 0x7f12060c;

  public static final int tv_edit_progress_uploading_content_speed = 0x7f12060d;

  public static final int tv_edit_progress_watch_ad = 0x7f12060e;

  public static final int tv_enhance_bad = 0x7f12060f;

  public static final int tv_enhance_good = 0x7f120610;

  public static final int tv_enhance_size_tip = 0x7f120611;

  public static final int tv_exit_edit_context = 0x7f120612;

  public static final int tv_exit_edit_edit_process_content = 0x7f120613;

  public static final int tv_exit_edit_process = 0x7f120614;

  /**
   * tv_first_lunch_app_Privacy_Policy (0x615) precedes tv_first_lunch_app_content and
   * tv_first_lunch_app_title because 'P' is lower than both 'c' and 't'.
   */
  public static final int tv_first_lunch_app_Privacy_Policy = 0x7f120615;

  public static final int tv_first_lunch_app_content = 0x7f120616;

  public static final int tv_first_lunch_app_title = 0x7f120617;

  public static final int tv_first_start_bottom = 0x7f120618;

  public static final int tv_gallery = 0x7f120619;

  public static final int tv_guide_colorize_content = 0x7f12061a;

  public static final int tv_guide_colorize_title = 0x7f12061b;

  public static final int tv_guide_enhance_content = 0x7f12061c;

  public static final int tv_guide_enhance_title = 0x7f12061d;

  public static final int tv_guide_move_slider = 0x7f12061e;

  public static final int tv_guide_old_photo_content = 0x7f12061f;

  public static final int tv_guide_old_photo_title = 0x7f120620;

  /**
   * tv_hours (0x621) precedes tv_how_to_select (0x622) because after "tv_ho" the letter 'u' is
   * lower than 'w'.
   */
  public static final int tv_hours = 0x7f120621;

  public static final int tv_how_to_select = 0x7f120622;

  public static final int tv_illegal_app = 0x7f120623;

  public static final int tv_image_size = 0x7f120624;

  public static final int tv_init_landing_tip = 0x7f120625;

  public static final int tv_is_creating = 0x7f120626;

  public static final int tv_is_creating_beauty = 0x7f120627;

  public static final int tv_is_creating_colorize = 0x7f120628;

  public static final int tv_is_creating_descratch = 0x7f120629;

  public static final int tv_is_creating_enhancing = 0x7f12062a;

  public static final int tv_is_creating_info = 0x7f12062b;

  public static final int tv_is_creating_remove = 0x7f12062c;

  public static final int tv_is_creating_start = 0x7f12062d;

  public static final int tv_is_start_creating = 0x7f12062e;

  public static final int tv_loading_price = 0x7f12062f;

  public static final int tv_lucky_rewards = 0x7f120630;

  public static final int tv_main_app_title = 0x7f120631;

  public static final int tv_main_enhance_content = 0x7f120632;

  public static final int tv_main_fun_ai_avatar_title = 0x7f120633;

  public static final int tv_main_fun_animate_title = 0x7f120634;

  public static final int tv_main_fun_descratch_title = 0x7f120635;

  public static final int tv_main_fun_remove_title = 0x7f120636;

  public static final int tv_main_smart_avatar_content = 0x7f120637;

  public static final int tv_main_smart_enhance_content_new = 0x7f120638;

  public static final int tv_main_smart_enhance_title = 0x7f120639;

  public static final int tv_min = 0x7f12063a;

  public static final int tv_my_gallery = 0x7f12063b;

  public static final int tv_next = 0x7f12063c;

  public static final int tv_next_selected_style = 0x7f12063d;

  public static final int tv_no_face = 0x7f12063e;

  public static final int tv_no_face_change = 0x7f12063f;

  public static final int tv_no_face_content = 0x7f120640;

  public static final int tv_pro_discount = 0x7f120641;

  public static final int tv_pro_manage_subscription = 0x7f120642;

  public static final int tv_pro_retain_bottom_reset_tip = 0x7f120643;

  public static final int tv_pro_retain_bottom_tip = 0x7f120644;

  public static final int tv_pro_retain_btn_give_up = 0x7f120645;

  public static final int tv_pro_retain_btn_look_again = 0x7f120646;

  public static final int tv_pro_retain_content = 0x7f120647;

  public static final int tv_pro_retain_title = 0x7f120648;

  public static final int tv_pro_save_content = 0x7f120649;

  public static final int tv_pro_save_content_new = 0x7f12064a;

  public static final int tv_pro_save_title = 0x7f12064b;

  public static final int tv_pro_subscription = 0x7f12064c;

  public static final int tv_pro_tip_title = 0x7f12064d;

  public static final int tv_pro_title_process = 0x7f12064e;

  public static final int tv_recommand = 0x7f12064f;

  public static final int tv_remove_watermark = 0x7f120650;

  public static final int tv_remove_zoom_content = 0x7f120651;

  public static final int tv_remove_zoom_content_2 = 0x7f120652;

  public static final int tv_result_facebook = 0x7f120653;

  public static final int tv_result_instagram = 0x7f120654;

  public static final int tv_result_other = 0x7f120655;

  public static final int tv_result_tiktok = 0x7f120656;

  public static final int tv_result_whatsapp = 0x7f120657;

  public static final int tv_save_btn_title = 0x7f120658;

  public static final int tv_save_pro_content = 0x7f120659;

  public static final int tv_save_result_content = 0x7f12065a;

  public static final int tv_seconds = 0x7f12065b;

  public static final int tv_sign_error_title = 0x7f12065c;

  public static final int tv_subscription_off = 0x7f12065d;

  public static final int tv_top_tip_content = 0x7f12065e;

  public static final int tv_top_tip_title = 0x7f12065f;

  public static final int tv_upload_error_back = 0x7f120660;

  public static final int tv_upload_error_content = 0x7f120661;

  public static final int tv_upload_error_title = 0x7f120662;

  /**
   * The tw__ names start at 0x663, after every tv_ name, because 'w' is higher than 'v' at the
   * second letter; the double underscore only matters against another name that begins "tw".
   */
  public static final int tw__composer_hint = 0x7f120663;

  public static final int tw__like_tweet = 0x7f120664;

  public static final int tw__liked_tweet = 0x7f120665;

  public static final int tw__loading_tweet = 0x7f120666;

  public static final int tw__login_btn_txt = 0x7f120667;

  public static final int tw__max_tweet_chars = 0x7f120668;

  public static final int tw__pause = 0x7f120669;

  public static final int tw__play = 0x7f12066a;

  public static final int tw__post_tweet = 0x7f12066b;

  /**
   * tw__relative_date_format_long (0x66c) precedes tw__relative_date_format_short (0x66d) on 'l'
   * against 's'.
   */
  public static final int tw__relative_date_format_long = 0x7f12066c;

  public static final int tw__relative_date_format_short = 0x7f12066d;

  public static final int tw__replay = 0x7f12066e;

  public static final int tw__retweeted_by_format = 0x7f12066f;

  public static final int tw__share_content_format = 0x7f120670;

  public static final int tw__share_subject_format = 0x7f120671;

  public static final int tw__share_tweet = 0x7f120672;

  public static final int tw__tweet_content_description = 0x7f120673;

  public static final int tw__tweet_media = 0x7f120674;

  /**
   * type (0x675) follows all tw__ names because 'y' (0x79) is higher than 'w' (0x77) at the second
   * letter.
   */
  public static final int type = 0x7f120675;

  public static final int ucrop_crop = 0x7f120676;

  public static final int ucrop_gif_tag = 0x7f120677;

  public static final int ucrop_label_edit_photo = 0x7f120678;

  public static final int ucrop_label_original = 0x7f120679;

  public static final int ucrop_menu_crop = 0x7f12067a;

  public static final int ucrop_rotate = 0x7f12067b;

  public static final int ucrop_scale = 0x7f12067c;

  /**
   * ui (0x67d) follows the names that start "uc" because 'i' is higher than 'c' at the second
   * letter, and it precedes undo on 'i' against 'n'.
   */
  public static final int ui = 0x7f12067d;

  public static final int undo = 0x7f12067e;

  /**
   * unhide (0x67f), unhide_all, unhide_to, unhiding (0x682): the underscore forms come before
   * unhiding because '_' is lower than 'i'.
   */
  public static final int unhide = 0x7f12067f;

  public static final int unhide_all = 0x7f120680;

  public static final int unhide_to = 0x7f120681;

  public static final int unhiding = 0x7f120682;

  public static final int unknown = 0x7f120683;

  public static final int unlink = 0x7f120684;

  public static final int unlinking = 0x7f120685;

  public static final int unsubscribe = 0x7f120686;

  public static final int unverified = 0x7f120687;

  public static final int update = 0x7f120688;

  public static final int update_title_with_version = 0x7f120689;

  public static final int updating = 0x7f12068a;

  public static final int upgrade_now = 0x7f12068b;

  public static final int upgrade_to_premium = 0x7f12068c;

  public static final int upgrade_to_pro = 0x7f12068d;

  public static final int upload = 0x7f12068e;

  public static final int upload_log = 0x7f12068f;

  /**
   * uploaded_number (0x690) precedes uploading (0x691) because after "upload" the letter 'e' is
   * lower than 'i', and uploading precedes uploading_count by the prefix rule.
   */
  public static final int uploaded_number = 0x7f120690;

  public static final int uploading = 0x7f120691;

  public static final int uploading_count = 0x7f120692;

  public static final int use_another = 0x7f120693;

  public static final int user_experience = 0x7f120694;

  public static final int verified = 0x7f120695;

  public static final int verify = 0x7f120696;

  public static final int verify_pro_license = 0x7f120697;

  public static final int verifying = 0x7f120698;

  public static final int very_easy_use = 0x7f120699;

  public static final int video = 0x7f12069a;

  public static final int view = 0x7f12069b;

  public static final int view_detail = 0x7f12069c;

  public static final int view_more = 0x7f12069d;

  public static final int volume_down = 0x7f12069e;

  public static final int volume_up = 0x7f12069f;

  public static final int vpn = 0x7f1206a0;

  public static final int watch_video = 0x7f1206a1;

  public static final int watch_video_guide = 0x7f1206a2;

  public static final int watermark_label_prefix = 0x7f1206a3;

  public static final int weekly = 0x7f1206a4;

  public static final int whatsnew = 0x7f1206a5;

  /**
   * yearly (0x6a6) precedes yes (0x6a7) because after "ye" the letter 'a' is lower than 's'; yes
   * precedes yesterday by the prefix rule.
   */
  public static final int yearly = 0x7f1206a6;

  public static final int yes = 0x7f1206a7;

  public static final int yesterday = 0x7f1206a8;

  /**
   * Highest value in the class: low half 0x6a9 = 1705, which is this field's position 1702 plus
   * the jump of 3, giving 1703 fields in all. In decimal it is 2131887785; because every value
   * rises from the one above it, no two fields share a number, so any set of them can be used
   * together as switch case labels.
   */
  public static final int your_email = 0x7f1206a9;
}
