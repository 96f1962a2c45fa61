/*
 * Gathers named integer values as public static int fields of one final class, so other code can
 * refer to each number by name. Nothing is set up or changed at run time beyond the one static
 * initializer, and every field is final and read directly. Values rise by one per field in
 * declaration order, from 2131296256 for the first field to 2131296614 for the last, which keeps
 * every value distinct. Most fields take their value in their own declaration and are compile-time
 * constants. The other 27 are blank finals that get their values in the static block at the end,
 * so they exist only once the class is initialized.
 */
package fr.melteza.citationsamour;

/**
 * Holds only static fields, 359 in all, and for each one its value equals 2131296256 plus its
 * zero-based position in the list. A field added in the middle therefore needs a number not
 * already taken, or two names would share a value.
 */
public final class ViewIds {
  /**
   * First value of the run, and every later field is this plus its position. For example SYM, the
   * sixth field, is 2131296256 + 5 = 2131296261.
   */
  public static final int ALT = 2131296256;

  public static final int CTRL = 2131296257;

  public static final int FUNCTION = 2131296258;

  public static final int META = 2131296259;

  public static final int SHIFT = 2131296260;

  public static final int SYM = 2131296261;

  /**
   * Lower-case names come after the all-capital ones because the fields are sorted by character
   * code, where capitals sort first. Numbering follows that order, so action0 takes the value
   * right after SYM's 2131296261.
   */
  public static final int action0 = 2131296262;

  public static final int action_bar = 2131296263;

  public static final int action_bar_activity_content = 2131296264;

  public static final int action_bar_container = 2131296265;

  public static final int action_bar_root = 2131296266;

  public static final int action_bar_spinner = 2131296267;

  public static final int action_bar_subtitle = 2131296268;

  public static final int action_bar_title = 2131296269;

  public static final int action_close = 2131296270;

  public static final int action_container = 2131296271;

  public static final int action_context_bar = 2131296272;

  public static final int action_divider = 2131296273;

  public static final int action_facebook = 2131296274;

  public static final int action_favorite = 2131296275;

  public static final int action_image = 2131296276;

  public static final int action_instagram = 2131296277;

  public static final int action_menu_divider = 2131296278;

  public static final int action_menu_presenter = 2131296279;

  public static final int action_mode_bar = 2131296280;

  public static final int action_mode_bar_stub = 2131296281;

  public static final int action_mode_close_button = 2131296282;

  public static final int action_other = 2131296283;

  public static final int action_rate = 2131296284;

  public static final int action_refresh = 2131296285;

  public static final int action_text = 2131296286;

  /**
   * Blank final: it gets 2131296287 in the static block, the one value between action_text
   * (2131296286) and action_twitter (2131296288), so the run stays unbroken. It has no constant
   * initializer, so it is not a compile-time constant: it cannot be a switch case label or an
   * annotation value, and readers load it at run time.
   */
  public static final int action_thumb_up;

  public static final int action_twitter = 2131296288;

  public static final int action_whatsapp = 2131296289;

  public static final int actions = 2131296290;

  public static final int activity_chooser_view_content = 2131296291;

  /**
   * This field and the next are set in the static block to 2131296292 and 2131296293, directly
   * after activity_chooser_view_content's 2131296291.
   */
  public static final int activity_image_detail_bannerView;

  public static final int activity_image_detail_toolbar;

  /**
   * Constant variable: the compiler may copy 2131296294 into any class that reads it, so a new
   * value reaches those classes only when they are recompiled too.
   */
  public static final int add = 2131296294;

  public static final int adjust_height = 2131296295;

  public static final int adjust_width = 2131296296;

  public static final int alertTitle = 2131296297;

  public static final int all = 2131296298;

  public static final int always = 2131296299;

  public static final int app_bar_layout = 2131296300;

  public static final int async = 2131296301;

  /**
   * author and author_textview get 2131296302 and 2131296303 in the static block, filling the gap
   * between async (2131296301) and auto (2131296304).
   */
  public static final int author;

  public static final int author_textview;

  public static final int auto = 2131296304;

  public static final int automatic = 2131296305;

  public static final int background_image = 2131296306;

  public static final int banner_container = 2131296307;

  /**
   * Set to 2131296308 in the static block, between banner_container (2131296307) and barrier
   * (2131296309).
   */
  public static final int banner_view;

  public static final int barrier = 2131296309;

  public static final int beginning = 2131296310;

  public static final int blocking = 2131296311;

  public static final int bottom = 2131296312;

  public static final int box_count = 2131296313;

  public static final int browser_actions_header_text = 2131296314;

  public static final int browser_actions_menu_item_icon = 2131296315;

  public static final int browser_actions_menu_item_text = 2131296316;

  public static final int browser_actions_menu_items = 2131296317;

  public static final int browser_actions_menu_view = 2131296318;

  /**
   * Fields like this one, with a constant initializer, count as constant expressions, so they can
   * appear in switch case labels and annotation values.
   */
  public static final int button = 2131296319;

  public static final int buttonPanel = 2131296320;

  public static final int cancel_action = 2131296321;

  public static final int cancel_button = 2131296322;

  public static final int card_view = 2131296323;

  public static final int center = 2131296324;

  public static final int center_horizontal = 2131296325;

  public static final int center_vertical = 2131296326;

  public static final int chains = 2131296327;

  public static final int checkbox = 2131296328;

  public static final int chronometer = 2131296329;

  public static final int circle = 2131296330;

  public static final int click = 2131296331;

  public static final int click_txt = 2131296332;

  public static final int clip_horizontal = 2131296333;

  public static final int clip_vertical = 2131296334;

  public static final int close = 2131296335;

  public static final int collapseActionView = 2131296336;

  public static final int com_facebook_body_frame = 2131296337;

  public static final int com_facebook_button_xout = 2131296338;

  public static final int com_facebook_device_auth_instructions = 2131296339;

  public static final int com_facebook_fragment_container = 2131296340;

  public static final int com_facebook_login_fragment_progress_bar = 2131296341;

  public static final int com_facebook_smart_instructions_0 = 2131296342;

  public static final int com_facebook_smart_instructions_or = 2131296343;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296344;

  public static final int com_facebook_tooltip_bubble_view_text_body = 2131296345;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296346;

  public static final int confirmation_code = 2131296347;

  public static final int container = 2131296348;

  public static final int content = 2131296349;

  public static final int contentPanel = 2131296350;

  /**
   * content_constraint_layout and content_layout receive 2131296351 and 2131296352 from the static
   * block. coordinator, which sits between these and coordinator_layout, keeps its own constant
   * 2131296353, and coordinator_layout is given 2131296354 the same way as the first two.
   */
  public static final int content_constraint_layout;

  public static final int content_layout;

  public static final int coordinator = 2131296353;

  public static final int coordinator_layout;

  public static final int custom = 2131296355;

  public static final int customPanel = 2131296356;

  public static final int dark = 2131296357;

  public static final int decor_content_parent = 2131296358;

  public static final int default_activity_button = 2131296359;

  public static final int desc = 2131296360;

  public static final int description = 2131296361;

  public static final int design_bottom_sheet = 2131296362;

  public static final int design_menu_item_action_area = 2131296363;

  public static final int design_menu_item_action_area_stub = 2131296364;

  public static final int design_menu_item_text = 2131296365;

  public static final int design_navigation_view = 2131296366;

  public static final int dimensions = 2131296367;

  public static final int direct = 2131296368;

  public static final int disableHome = 2131296369;

  public static final int display_always = 2131296370;

  public static final int drawer_layout = 2131296371;

  public static final int edit_query = 2131296372;

  public static final int empty_layout = 2131296373;

  public static final int empty_view = 2131296374;

  public static final int end = 2131296375;

  /**
   * Position 120 in the list, so the value is 2131296256 + 120 = 2131296376.
   */
  public static final int end_padder = 2131296376;

  public static final int enterAlways = 2131296377;

  public static final int enterAlwaysCollapsed = 2131296378;

  public static final int exitUntilCollapsed = 2131296379;

  public static final int expand_activities_button = 2131296380;

  public static final int expanded_menu = 2131296381;

  public static final int extra = 2131296382;

  public static final int fill = 2131296383;

  public static final int fill_horizontal = 2131296384;

  public static final int fill_vertical = 2131296385;

  public static final int filled = 2131296386;

  public static final int fixed = 2131296387;

  public static final int forever = 2131296388;

  public static final int ghost_view = 2131296389;

  public static final int gone = 2131296390;

  public static final int group_divider = 2131296391;

  public static final int groups = 2131296392;

  public static final int home = 2131296393;

  public static final int homeAsUp = 2131296394;

  public static final int icon = 2131296395;

  public static final int icon_frame = 2131296396;

  public static final int icon_group = 2131296397;

  public static final int icon_only = 2131296398;

  public static final int ifRoom = 2131296399;

  public static final int image = 2131296400;

  public static final int image_view = 2131296401;

  public static final int info = 2131296402;

  public static final int inline = 2131296403;

  public static final int install = 2131296404;

  public static final int internet_not_connected = 2131296405;

  public static final int invisible = 2131296406;

  public static final int italic = 2131296407;

  /**
   * Position 152 in the list, giving 2131296256 + 152 = 2131296408. item2 and item3 follow with
   * the next two values.
   */
  public static final int item1 = 2131296408;

  public static final int item2 = 2131296409;

  public static final int item3 = 2131296410;

  public static final int itemRelativeLayout = 2131296411;

  public static final int item_touch_helper_previous_elevation = 2131296412;

  public static final int labeled = 2131296413;

  public static final int large = 2131296414;

  public static final int largeLabel = 2131296415;

  public static final int layout_no_connection = 2131296416;

  public static final int layout_root = 2131296417;

  public static final int left = 2131296418;

  public static final int light = 2131296419;

  /**
   * Set to 2131296420 in the static block, between light (2131296419) and line1 (2131296421).
   */
  public static final int like_button;

  public static final int line1 = 2131296421;

  /**
   * Directly follows line1 with the next value, 2131296422, so no field holds a number between the
   * two.
   */
  public static final int line3 = 2131296422;

  public static final int linearLayout = 2131296423;

  public static final int listMode = 2131296424;

  public static final int list_item = 2131296425;

  public static final int little_play_button = 2131296426;

  public static final int ll = 2131296427;

  public static final int loader = 2131296428;

  public static final int main_layout = 2131296429;

  public static final int margin_left_guideline = 2131296430;

  public static final int margin_right_guideline = 2131296431;

  public static final int masked = 2131296432;

  public static final int media = 2131296433;

  public static final int media_actions = 2131296434;

  public static final int media_view = 2131296435;

  public static final int menu1 = 2131296436;

  public static final int menu2 = 2131296437;

  public static final int menu3 = 2131296438;

  public static final int menu_image = 2131296439;

  public static final int message = 2131296440;

  public static final int messenger_send_button = 2131296441;

  public static final int middle = 2131296442;

  public static final int mini = 2131296443;

  /**
   * Set to 2131296444 in the static block, filling the gap between mini (2131296443) and
   * mtrl_child_content_container (2131296445).
   */
  public static final int more_images;

  public static final int mtrl_child_content_container = 2131296445;

  public static final int mtrl_internal_children_alpha_tag = 2131296446;

  public static final int multiply = 2131296447;

  public static final int mute = 2131296448;

  public static final int nav_all_image = 2131296449;

  public static final int nav_favorite = 2131296450;

  public static final int nav_home = 2131296451;

  public static final int nav_image_day = 2131296452;

  public static final int nav_left_guideline = 2131296453;

  public static final int nav_popular = 2131296454;

  public static final int nav_proverbial = 2131296455;

  public static final int nav_quote_detail = 2131296456;

  public static final int nav_random = 2131296457;

  public static final int nav_rate = 2131296458;

  public static final int nav_recommend = 2131296459;

  public static final int nav_right_guideline = 2131296460;

  public static final int nav_settings = 2131296461;

  public static final int nav_submit_quote = 2131296462;

  public static final int nav_view = 2131296463;

  /**
   * Position 229, so 2131296256 + 229 = 2131296485 would be wrong here. The declared value
   * 2131296464 matches position 208, which is where this field stands.
   */
  public static final int navigation_header_container = 2131296464;

  public static final int never = 2131296465;

  public static final int never_display = 2131296466;

  /**
   * next and next_publication take 2131296467 and 2131296468 in the static block, between
   * never_display (2131296466) and none (2131296469).
   */
  public static final int next;

  public static final int next_publication;

  public static final int none = 2131296469;

  public static final int normal = 2131296470;

  public static final int notification_background = 2131296471;

  public static final int notification_main_column = 2131296472;

  public static final int notification_main_column_container = 2131296473;

  public static final int open_graph = 2131296474;

  public static final int other_app = 2131296475;

  public static final int outline = 2131296476;

  public static final int packed = 2131296477;

  public static final int page = 2131296478;

  /**
   * Set to 2131296479 in the static block, between page (2131296478) and pager_title_strip
   * (2131296480).
   */
  public static final int page_indicator;

  public static final int pager_title_strip = 2131296480;

  public static final int parallax = 2131296481;

  public static final int parent = 2131296482;

  public static final int parentPanel = 2131296483;

  public static final int parent_matrix = 2131296484;

  public static final int percent = 2131296485;

  public static final int pin = 2131296486;

  public static final int play = 2131296487;

  public static final int playButton = 2131296488;

  public static final int playGameTextView = 2131296489;

  public static final int play_icon = 2131296490;

  /**
   * Set to 2131296491 in the static block, between play_icon (2131296490) and privacy
   * (2131296492).
   */
  public static final int previous;

  public static final int privacy = 2131296492;

  public static final int progress_bar = 2131296493;

  public static final int progress_circular = 2131296494;

  public static final int progress_horizontal = 2131296495;

  public static final int pseudo = 2131296496;

  /**
   * quote and quote_image take 2131296497 and 2131296498 from the static block. quote_layout keeps
   * its constant 2131296499, and quote_textview then gets 2131296500 from the block, so constant
   * and blank fields alternate within one stretch.
   */
  public static final int quote;

  public static final int quote_image;

  public static final int quote_layout = 2131296499;

  public static final int quote_textview;

  public static final int radio = 2131296501;

  /**
   * random_button and rate_view get 2131296502 and 2131296503 in the static block, between radio
   * (2131296501) and rate_view_layout (2131296504).
   */
  public static final int random_button;

  public static final int rate_view;

  public static final int rate_view_layout = 2131296504;

  public static final int rateview_btn_negative = 2131296505;

  public static final int rateview_btn_positive = 2131296506;

  public static final int rateview_text = 2131296507;

  public static final int rating = 2131296508;

  public static final int ratingBar = 2131296509;

  public static final int recycler_view = 2131296510;

  public static final int relativeLayout = 2131296511;

  public static final int reload_tv_text = 2131296512;

  /**
   * Set to 2131296513 in the static block, between reload_tv_text (2131296512) and right
   * (2131296514).
   */
  public static final int reloadable_content_view;

  public static final int right = 2131296514;

  public static final int right_icon = 2131296515;

  public static final int right_side = 2131296516;

  /**
   * Set to 2131296517 in the static block, between right_side (2131296516) and save_image_matrix
   * (2131296518).
   */
  public static final int root_layout;

  public static final int save_image_matrix = 2131296518;

  public static final int save_non_transition_alpha = 2131296519;

  public static final int save_scale_type = 2131296520;

  public static final int screen = 2131296521;

  public static final int scroll = 2131296522;

  public static final int scrollIndicatorDown = 2131296523;

  public static final int scrollIndicatorUp = 2131296524;

  public static final int scrollView = 2131296525;

  public static final int scrollable = 2131296526;

  public static final int search = 2131296527;

  public static final int search_badge = 2131296528;

  public static final int search_bar = 2131296529;

  public static final int search_button = 2131296530;

  public static final int search_close_btn = 2131296531;

  public static final int search_edit_frame = 2131296532;

  public static final int search_go_btn = 2131296533;

  public static final int search_mag_icon = 2131296534;

  /**
   * Set to 2131296535 in the static block, between search_mag_icon (2131296534) and search_plate
   * (2131296536).
   */
  public static final int search_no_result;

  public static final int search_plate = 2131296536;

  public static final int search_src_text = 2131296537;

  public static final int search_voice_btn = 2131296538;

  /**
   * Position 283, giving 2131296256 + 283 = 2131296539.
   */
  public static final int secondTile = 2131296539;

  public static final int seekbar = 2131296540;

  public static final int seekbar_value = 2131296541;

  public static final int select_dialog_listview = 2131296542;

  public static final int selected = 2131296543;

  public static final int shortcut = 2131296544;

  public static final int showCustom = 2131296545;

  public static final int showHome = 2131296546;

  public static final int showTitle = 2131296547;

  public static final int small = 2131296548;

  public static final int smallLabel = 2131296549;

  public static final int snackbar_action = 2131296550;

  public static final int snackbar_text = 2131296551;

  public static final int snap = 2131296552;

  public static final int snapMargins = 2131296553;

  public static final int social_layout = 2131296554;

  /**
   * Set to 2131296555 in the static block, between social_layout (2131296554) and spacer
   * (2131296556).
   */
  public static final int socialbar;

  public static final int spacer = 2131296556;

  public static final int spinner = 2131296557;

  public static final int split_action_bar = 2131296558;

  public static final int spread = 2131296559;

  public static final int spread_inside = 2131296560;

  public static final int src_atop = 2131296561;

  public static final int src_in = 2131296562;

  public static final int src_over = 2131296563;

  public static final int standard = 2131296564;

  public static final int start = 2131296565;

  public static final int status_bar_latest_event_content = 2131296566;

  public static final int stretch = 2131296567;

  public static final int submenuarrow = 2131296568;

  public static final int submit = 2131296569;

  public static final int submit_area = 2131296570;

  /**
   * Set to 2131296571 in the static block, between submit_area (2131296570) and switchWidget
   * (2131296572).
   */
  public static final int swipe_refresh_layout;

  public static final int switchWidget = 2131296572;

  public static final int tabMode = 2131296573;

  public static final int tag_transition_group = 2131296574;

  public static final int tag_unhandled_key_event_manager = 2131296575;

  public static final int tag_unhandled_key_listeners = 2131296576;

  public static final int text = 2131296577;

  public static final int text2 = 2131296578;

  /**
   * Position 323, so 2131296256 + 323 = 2131296579, just ahead of textSpacerNoTitle.
   */
  public static final int textSpacerNoButtons = 2131296579;

  public static final int textSpacerNoTitle = 2131296580;

  public static final int textStart = 2131296581;

  public static final int text_input_password_toggle = 2131296582;

  public static final int textinput_counter = 2131296583;

  public static final int textinput_error = 2131296584;

  public static final int textinput_helper_text = 2131296585;

  public static final int time = 2131296586;

  public static final int timer = 2131296587;

  public static final int title = 2131296588;

  public static final int titleDividerNoCustom = 2131296589;

  public static final int title_template = 2131296590;

  /**
   * Set to 2131296591 in the static block, between title_template (2131296590) and top
   * (2131296592).
   */
  public static final int toolbar;

  public static final int top = 2131296592;

  public static final int topPanel = 2131296593;

  public static final int touch_outside = 2131296594;

  public static final int transition_current_scene = 2131296595;

  public static final int transition_layout_save = 2131296596;

  public static final int transition_position = 2131296597;

  public static final int transition_scene_layoutid_cache = 2131296598;

  public static final int transition_transform = 2131296599;

  public static final int uniform = 2131296600;

  public static final int unknown = 2131296601;

  public static final int unlabeled = 2131296602;

  public static final int up = 2131296603;

  public static final int useLogo = 2131296604;

  public static final int v_view = 2131296605;

  public static final int view = 2131296606;

  public static final int view_offset_helper = 2131296607;

  /**
   * Set to 2131296608 in the static block, between view_offset_helper (2131296607) and visible
   * (2131296609).
   */
  public static final int view_pager;

  public static final int visible = 2131296609;

  public static final int wide = 2131296610;

  public static final int wide_image = 2131296611;

  public static final int withText = 2131296612;

  public static final int wrap = 2131296613;

  /**
   * Last field, at position 358, giving 2131296256 + 358 = 2131296614, the top of the run.
   */
  public static final int wrap_content = 2131296614;

  static {
    // Runs once, when the class is initialized. A read of any of these fields from another class
    // first initializes the class, so readers see the assigned numbers rather than the default
    // zero. Each of the 27 blank finals must be assigned here exactly once or the class does not
    // compile. No statement reads another field, so their order has no effect.
    action_thumb_up = 2131296287;
    activity_image_detail_bannerView = 2131296292;
    activity_image_detail_toolbar = 2131296293;
    author = 2131296302;
    author_textview = 2131296303;
    banner_view = 2131296308;
    content_constraint_layout = 2131296351;
    content_layout = 2131296352;
    coordinator_layout = 2131296354;
    like_button = 2131296420;
    more_images = 2131296444;
    next = 2131296467;
    next_publication = 2131296468;
    page_indicator = 2131296479;
    previous = 2131296491;
    quote = 2131296497;
    quote_image = 2131296498;
    quote_textview = 2131296500;
    random_button = 2131296502;
    rate_view = 2131296503;
    reloadable_content_view = 2131296513;
    root_layout = 2131296517;
    search_no_result = 2131296535;
    socialbar = 2131296555;
    swipe_refresh_layout = 2131296571;
    toolbar = 2131296591;
    view_pager = 2131296608;
  }
}
