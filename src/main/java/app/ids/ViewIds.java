/*
 * Holds 529 int ids as static final fields with no methods, and their values rise by one from
 * 0x7f0a0000 to 0x7f0a0210 in the order the fields are declared. Of these, 458 get their value
 * inline, so they are compile-time constants that the Java compiler copies into any class that
 * reads them. The other 71 are blank finals set by the static initializer at the end. Code that
 * reads one of those 71 reads it from this class at run time, and that read first makes the JVM
 * initialize the class.
 */
package app.ids;

/**
 * Fields are reached as ViewIds.NAME. Names are case-sensitive, so pairs such as viewPager and
 * viewpager, or progressBar and progress_bar, are separate fields with separate values. Values are
 * written out by hand rather than computed. A new field needs a value that no other field holds;
 * the highest in use is 0x7f0a0210, and 0x7f0a0211 is free.
 */
public final class ViewIds {
    /**
     * The uppercase names ALT through TOP_START take the first 14 values, 0x7f0a0000 to
     * 0x7f0a000d. They come first because fields are ordered by character code, and uppercase
     * letters sort below lowercase: 'T' is 84 and 'a' is 97. So accelerate follows TOP_START at
     * 0x7f0a000e. In decimal 0x7f0a0000 is 2131361792, which is positive because the top byte 0x7f
     * is below 0x80.
     */
    public static final int ALT = 0x7f0a0000;

    public static final int BOTTOM_END = 0x7f0a0001;

    public static final int BOTTOM_START = 0x7f0a0002;

    public static final int CTRL = 0x7f0a0003;

    public static final int FUNCTION = 0x7f0a0004;

    public static final int META = 0x7f0a0005;

    public static final int NO_DEBUG = 0x7f0a0006;

    public static final int SHIFT = 0x7f0a0007;

    public static final int SHOW_ALL = 0x7f0a0008;

    public static final int SHOW_PATH = 0x7f0a0009;

    public static final int SHOW_PROGRESS = 0x7f0a000a;

    public static final int SYM = 0x7f0a000b;

    public static final int TOP_END = 0x7f0a000c;

    public static final int TOP_START = 0x7f0a000d;

    public static final int accelerate = 0x7f0a000e;

    public static final int accessibility_action_clickable_span = 0x7f0a000f;

    /**
     * The 32 accessibility_custom_action_N fields fill 0x7f0a0010 to 0x7f0a002f. They are ordered
     * by the characters of their names, not by the number N.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a0010;

    public static final int accessibility_custom_action_1 = 0x7f0a0011;

    /**
     * Suffix 10 sits right after suffix 1 because the names are compared one character at a time,
     * and '1' followed by '0' sorts before '2'. So _10 is 0x7f0a0012 and _2 is 0x7f0a001c. You
     * cannot find a suffix's id by adding N to the value of _0.
     */
    public static final int accessibility_custom_action_10 = 0x7f0a0012;

    public static final int accessibility_custom_action_11 = 0x7f0a0013;

    public static final int accessibility_custom_action_12 = 0x7f0a0014;

    public static final int accessibility_custom_action_13 = 0x7f0a0015;

    public static final int accessibility_custom_action_14 = 0x7f0a0016;

    public static final int accessibility_custom_action_15 = 0x7f0a0017;

    public static final int accessibility_custom_action_16 = 0x7f0a0018;

    public static final int accessibility_custom_action_17 = 0x7f0a0019;

    public static final int accessibility_custom_action_18 = 0x7f0a001a;

    public static final int accessibility_custom_action_19 = 0x7f0a001b;

    /**
     * Suffixes 10 to 19 take 0x7f0a0012 to 0x7f0a001b, which pushes _2 up to 0x7f0a001c. For the
     * same reason _3 lands at 0x7f0a0027, and _4 to _9 take 0x7f0a002a to 0x7f0a002f after _30 and
     * _31.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a001c;

    public static final int accessibility_custom_action_20 = 0x7f0a001d;

    public static final int accessibility_custom_action_21 = 0x7f0a001e;

    public static final int accessibility_custom_action_22 = 0x7f0a001f;

    public static final int accessibility_custom_action_23 = 0x7f0a0020;

    public static final int accessibility_custom_action_24 = 0x7f0a0021;

    public static final int accessibility_custom_action_25 = 0x7f0a0022;

    public static final int accessibility_custom_action_26 = 0x7f0a0023;

    public static final int accessibility_custom_action_27 = 0x7f0a0024;

    public static final int accessibility_custom_action_28 = 0x7f0a0025;

    public static final int accessibility_custom_action_29 = 0x7f0a0026;

    /**
     * _3 comes after the whole run of _2x names (0x7f0a001d to 0x7f0a0026) and before _30 at
     * 0x7f0a0028. This is a worked case of the character-order rule above.
     */
    public static final int accessibility_custom_action_3 = 0x7f0a0027;

    public static final int accessibility_custom_action_30 = 0x7f0a0028;

    public static final int accessibility_custom_action_31 = 0x7f0a0029;

    public static final int accessibility_custom_action_4 = 0x7f0a002a;

    public static final int accessibility_custom_action_5 = 0x7f0a002b;

    public static final int accessibility_custom_action_6 = 0x7f0a002c;

    public static final int accessibility_custom_action_7 = 0x7f0a002d;

    public static final int accessibility_custom_action_8 = 0x7f0a002e;

    public static final int accessibility_custom_action_9 = 0x7f0a002f;

    public static final int action0 = 0x7f0a0030;

    public static final int action_bar = 0x7f0a0031;

    public static final int action_bar_activity_content = 0x7f0a0032;

    public static final int action_bar_container = 0x7f0a0033;

    public static final int action_bar_root = 0x7f0a0034;

    public static final int action_bar_spinner = 0x7f0a0035;

    public static final int action_bar_subtitle = 0x7f0a0036;

    public static final int action_bar_title = 0x7f0a0037;

    public static final int action_container = 0x7f0a0038;

    public static final int action_context_bar = 0x7f0a0039;

    public static final int action_divider = 0x7f0a003a;

    public static final int action_image = 0x7f0a003b;

    public static final int action_menu_divider = 0x7f0a003c;

    public static final int action_menu_presenter = 0x7f0a003d;

    public static final int action_mode_bar = 0x7f0a003e;

    public static final int action_mode_bar_stub = 0x7f0a003f;

    public static final int action_mode_close_button = 0x7f0a0040;

    public static final int action_text = 0x7f0a0041;

    public static final int actions = 0x7f0a0042;

    public static final int activity_chooser_view_content = 0x7f0a0043;

    /**
     * add at 0x7f0a0044 comes before adjust_height at 0x7f0a0045 because the third letters compare
     * 'd' before 'j'. The same rule places alertTitle after adjust_width.
     */
    public static final int add = 0x7f0a0044;

    public static final int adjust_height = 0x7f0a0045;

    public static final int adjust_width = 0x7f0a0046;

    public static final int alertTitle = 0x7f0a0047;

    public static final int aligned = 0x7f0a0048;

    public static final int all = 0x7f0a0049;

    public static final int always = 0x7f0a004a;

    public static final int animateToEnd = 0x7f0a004b;

    public static final int animateToStart = 0x7f0a004c;

    public static final int answersFragment = 0x7f0a004d;

    public static final int asConfigured = 0x7f0a004e;

    public static final int async = 0x7f0a004f;

    public static final int auto = 0x7f0a0050;

    public static final int autoComplete = 0x7f0a0051;

    public static final int autoCompleteToEnd = 0x7f0a0052;

    public static final int autoCompleteToStart = 0x7f0a0053;

    public static final int automatic = 0x7f0a0054;

    public static final int barrier = 0x7f0a0055;

    public static final int baseline = 0x7f0a0056;

    public static final int beginning = 0x7f0a0057;

    public static final int blocking = 0x7f0a0058;

    public static final int bottom = 0x7f0a0059;

    public static final int bounce = 0x7f0a005a;

    public static final int box_count = 0x7f0a005b;

    public static final int browser_actions_header_text = 0x7f0a005c;

    public static final int browser_actions_menu_item_icon = 0x7f0a005d;

    public static final int browser_actions_menu_item_text = 0x7f0a005e;

    public static final int browser_actions_menu_items = 0x7f0a005f;

    public static final int browser_actions_menu_view = 0x7f0a0060;

    /**
     * This is the first blank final: it has no initializer, and the static block gives it
     * 0x7f0a0061. bsMenu and the 22 btn fields after it fill 0x7f0a0061 to 0x7f0a0077 without a
     * gap. That run sits between browser_actions_menu_view (0x7f0a0060) and button (0x7f0a0078).
     * Since the field is not a constant expression, it cannot be a case label in a switch; code
     * that branches on it must compare it with if or equals.
     */
    public static final int bsMenu;

    /**
     * Java requires each blank static final to be assigned exactly once in the static initializer.
     * Leaving out its assignment line, or assigning it twice, will not compile. So each blank
     * field added here needs exactly one matching assignment below.
     */
    public static final int btnActivate;

    public static final int btnAddCodeByEnter;

    public static final int btnAddCodeByQR;

    public static final int btnBack;

    public static final int btnBuy;

    public static final int btnBuyProgressBar;

    public static final int btnBuyText;

    public static final int btnClose;

    public static final int btnEnterCode;

    public static final int btnNext;

    public static final int btnNextBottom;

    public static final int btnPlayPause;

    public static final int btnPrevious;

    public static final int btnPrivacyPolicy;

    public static final int btnRateApp;

    public static final int btnRestart;

    public static final int btnRestorePurchases;

    public static final int btnRetry;

    public static final int btnSave;

    public static final int btnStart;

    public static final int btnStartProgressBar;

    public static final int btnStartText;

    /**
     * Inline constants resume here. button sorts after btnStartText because, after the shared "b"
     * and "t", the letter 'n' comes before 'u'. Its value, 0x7f0a0078, is one past btnStartText's
     * 0x7f0a0077.
     */
    public static final int button = 0x7f0a0078;

    public static final int buttonPanel = 0x7f0a0079;

    public static final int cancel_action = 0x7f0a007a;

    public static final int cancel_button = 0x7f0a007b;

    public static final int center = 0x7f0a007c;

    public static final int center_horizontal = 0x7f0a007d;

    public static final int center_vertical = 0x7f0a007e;

    public static final int chain = 0x7f0a007f;

    public static final int chains = 0x7f0a0080;

    public static final int checkbox = 0x7f0a0081;

    public static final int checked = 0x7f0a0082;

    public static final int chip = 0x7f0a0083;

    public static final int chip1 = 0x7f0a0084;

    public static final int chip2 = 0x7f0a0085;

    public static final int chip3 = 0x7f0a0086;

    public static final int chip_group = 0x7f0a0087;

    public static final int chronometer = 0x7f0a0088;

    public static final int clear_text = 0x7f0a0089;

    public static final int clip_horizontal = 0x7f0a008a;

    public static final int clip_vertical = 0x7f0a008b;

    public static final int collapseActionView = 0x7f0a008c;

    public static final int color = 0x7f0a008d;

    public static final int com_facebook_body_frame = 0x7f0a008e;

    public static final int com_facebook_button_xout = 0x7f0a008f;

    public static final int com_facebook_device_auth_instructions = 0x7f0a0090;

    public static final int com_facebook_fragment_container = 0x7f0a0091;

    public static final int com_facebook_login_fragment_progress_bar = 0x7f0a0092;

    public static final int com_facebook_smart_instructions_0 = 0x7f0a0093;

    public static final int com_facebook_smart_instructions_or = 0x7f0a0094;

    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a0095;

    public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a0096;

    public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a0097;

    public static final int confirm_button = 0x7f0a0098;

    public static final int confirmation_code = 0x7f0a0099;

    public static final int contact = 0x7f0a009a;

    public static final int container = 0x7f0a009b;

    /**
     * This is a lone blank final among constants. container (0x7f0a009b) and contentPanel
     * (0x7f0a009d) are inline, and content gets 0x7f0a009c in the static block. Reading container
     * from another class uses the copied value and does not initialize ViewIds, but reading
     * content does.
     */
    public static final int content;

    public static final int contentPanel = 0x7f0a009d;

    public static final int coordinator = 0x7f0a009e;

    public static final int cos = 0x7f0a009f;

    public static final int custom = 0x7f0a00a0;

    public static final int customPanel = 0x7f0a00a1;

    public static final int cut = 0x7f0a00a2;

    public static final int dark = 0x7f0a00a3;

    public static final int date = 0x7f0a00a4;

    public static final int date_picker_actions = 0x7f0a00a5;

    public static final int decelerate = 0x7f0a00a6;

    public static final int decelerateAndComplete = 0x7f0a00a7;

    public static final int decor_content_parent = 0x7f0a00a8;

    public static final int default_activity_button = 0x7f0a00a9;

    public static final int deltaRelative = 0x7f0a00aa;

    public static final int demote_common_words = 0x7f0a00ab;

    public static final int demote_rfc822_hostnames = 0x7f0a00ac;

    public static final int design_bottom_sheet = 0x7f0a00ad;

    public static final int design_menu_item_action_area = 0x7f0a00ae;

    public static final int design_menu_item_action_area_stub = 0x7f0a00af;

    public static final int design_menu_item_text = 0x7f0a00b0;

    public static final int design_navigation_view = 0x7f0a00b1;

    public static final int dialog_button = 0x7f0a00b2;

    public static final int dimensions = 0x7f0a00b3;

    public static final int direct = 0x7f0a00b4;

    public static final int disableHome = 0x7f0a00b5;

    public static final int display_always = 0x7f0a00b6;

    public static final int dragDown = 0x7f0a00b7;

    public static final int dragLeft = 0x7f0a00b8;

    public static final int dragRight = 0x7f0a00b9;

    public static final int dragUp = 0x7f0a00ba;

    public static final int drop = 0x7f0a00bb;

    public static final int dropdown_menu = 0x7f0a00bc;

    public static final int easeIn = 0x7f0a00bd;

    public static final int easeInOut = 0x7f0a00be;

    public static final int easeOut = 0x7f0a00bf;

    public static final int edit_query = 0x7f0a00c0;

    public static final int email = 0x7f0a00c1;

    public static final int end = 0x7f0a00c2;

    public static final int end_padder = 0x7f0a00c3;

    public static final int enterAlways = 0x7f0a00c4;

    public static final int enterAlwaysCollapsed = 0x7f0a00c5;

    /**
     * etAnswer and etCode get 0x7f0a00c6 and 0x7f0a00c7 in the static block. They fall between
     * enterAlwaysCollapsed (0x7f0a00c5) and exitUntilCollapsed (0x7f0a00c8) because 'n' < 't' <
     * 'x' at the second letter.
     */
    public static final int etAnswer;

    public static final int etCode;

    public static final int exitUntilCollapsed = 0x7f0a00c8;

    public static final int expand_activities_button = 0x7f0a00c9;

    public static final int expanded_menu = 0x7f0a00ca;

    public static final int fade = 0x7f0a00cb;

    public static final int fill = 0x7f0a00cc;

    public static final int fill_horizontal = 0x7f0a00cd;

    public static final int fill_vertical = 0x7f0a00ce;

    public static final int filled = 0x7f0a00cf;

    public static final int fitToContents = 0x7f0a00d0;

    public static final int fixed = 0x7f0a00d1;

    public static final int flip = 0x7f0a00d2;

    public static final int floating = 0x7f0a00d3;

    public static final int forever = 0x7f0a00d4;

    public static final int fragment_container_view_tag = 0x7f0a00d5;

    public static final int ghost_view = 0x7f0a00d6;

    public static final int ghost_view_holder = 0x7f0a00d7;

    public static final int glide_custom_view_target_tag = 0x7f0a00d8;

    public static final int go_to_answers = 0x7f0a00d9;

    public static final int go_to_listen_story = 0x7f0a00da;

    public static final int go_to_onboarding = 0x7f0a00db;

    public static final int go_to_privacy_policy = 0x7f0a00dc;

    public static final int go_to_purchase = 0x7f0a00dd;

    public static final int go_to_restore_purchases = 0x7f0a00de;

    public static final int go_to_story_preview = 0x7f0a00df;

    public static final int gone = 0x7f0a00e0;

    public static final int graph = 0x7f0a00e1;

    public static final int graph_wrap = 0x7f0a00e2;

    public static final int group_divider = 0x7f0a00e3;

    public static final int groups = 0x7f0a00e4;

    public static final int hideable = 0x7f0a00e5;

    public static final int home = 0x7f0a00e6;

    public static final int homeAsUp = 0x7f0a00e7;

    public static final int honorRequest = 0x7f0a00e8;

    public static final int horizontal = 0x7f0a00e9;

    public static final int html = 0x7f0a00ea;

    public static final int icon = 0x7f0a00eb;

    public static final int icon_group = 0x7f0a00ec;

    public static final int icon_only = 0x7f0a00ed;

    public static final int icon_uri = 0x7f0a00ee;

    public static final int ifRoom = 0x7f0a00ef;

    public static final int ignore = 0x7f0a00f0;

    public static final int ignoreRequest = 0x7f0a00f1;

    public static final int image = 0x7f0a00f2;

    /**
     * imgLogo to imgSubscribedLogo take 0x7f0a00f3 to 0x7f0a00f6, just after image at 0x7f0a00f2.
     * They follow image because "ima" sorts before "img".
     */
    public static final int imgLogo;

    public static final int imgPurchaseStoryLogo;

    public static final int imgStoryLogo;

    public static final int imgSubscribedLogo;

    public static final int index_entity_types = 0x7f0a00f7;

    public static final int info = 0x7f0a00f8;

    public static final int inline = 0x7f0a00f9;

    public static final int instant_message = 0x7f0a00fa;

    public static final int intent_action = 0x7f0a00fb;

    public static final int intent_activity = 0x7f0a00fc;

    public static final int intent_data = 0x7f0a00fd;

    public static final int intent_data_id = 0x7f0a00fe;

    public static final int intent_extra_data = 0x7f0a00ff;

    public static final int invisible = 0x7f0a0100;

    public static final int italic = 0x7f0a0101;

    /**
     * item_0 to item_3 get 0x7f0a0102 to 0x7f0a0105, in the same order as their digits.
     * item_touch_helper_previous_elevation follows them at 0x7f0a0106 because the digits '0' to
     * '3' sort before 't'.
     */
    public static final int item_0;

    public static final int item_1;

    public static final int item_2;

    public static final int item_3;

    public static final int item_touch_helper_previous_elevation = 0x7f0a0106;

    /**
     * ivAddingType, ivOnboard, ivStoryFinished and ivStoryNew hold 0x7f0a0107 to 0x7f0a010a, all
     * set in the static block. jumpToEnd resumes inline at 0x7f0a010b.
     */
    public static final int ivAddingType;

    public static final int ivOnboard;

    public static final int ivStoryFinished;

    public static final int ivStoryNew;

    public static final int jumpToEnd = 0x7f0a010b;

    public static final int jumpToStart = 0x7f0a010c;

    public static final int labeled = 0x7f0a010d;

    public static final int large = 0x7f0a010e;

    public static final int largeLabel = 0x7f0a010f;

    public static final int large_icon_uri = 0x7f0a0110;

    public static final int layout = 0x7f0a0111;

    /**
     * A name sorts directly after any shorter name that is its prefix. So layout is 0x7f0a0111,
     * this field gets 0x7f0a0112, and left follows at 0x7f0a0113.
     */
    public static final int layoutDefaultType;

    public static final int left = 0x7f0a0113;

    public static final int light = 0x7f0a0114;

    /**
     * line1 and line3 have adjacent values, 0x7f0a0115 and 0x7f0a0116, because no field named
     * line2 sits between them. Digits in a name are not offsets into the values.
     */
    public static final int line1 = 0x7f0a0115;

    public static final int line3 = 0x7f0a0116;

    public static final int linear = 0x7f0a0117;

    public static final int listMode = 0x7f0a0118;

    public static final int list_item = 0x7f0a0119;

    public static final int listenStoryFragment = 0x7f0a011a;

    /**
     * llAddCodeButtons, llAnswers and llStoryProgress get 0x7f0a011b to 0x7f0a011d, between
     * listenStoryFragment (0x7f0a011a) and masked (0x7f0a011e).
     */
    public static final int llAddCodeButtons;

    public static final int llAnswers;

    public static final int llStoryProgress;

    public static final int masked = 0x7f0a011e;

    public static final int match_global_nicknames = 0x7f0a011f;

    public static final int media_actions = 0x7f0a0120;

    public static final int message = 0x7f0a0121;

    public static final int messenger_send_button = 0x7f0a0122;

    public static final int middle = 0x7f0a0123;

    public static final int mini = 0x7f0a0124;

    public static final int month_grid = 0x7f0a0125;

    public static final int month_navigation_bar = 0x7f0a0126;

    public static final int month_navigation_fragment_toggle = 0x7f0a0127;

    public static final int month_navigation_next = 0x7f0a0128;

    public static final int month_navigation_previous = 0x7f0a0129;

    public static final int month_title = 0x7f0a012a;

    public static final int motion_base = 0x7f0a012b;

    public static final int mtrl_calendar_day_selector_frame = 0x7f0a012c;

    public static final int mtrl_calendar_days_of_week = 0x7f0a012d;

    public static final int mtrl_calendar_frame = 0x7f0a012e;

    public static final int mtrl_calendar_main_pane = 0x7f0a012f;

    public static final int mtrl_calendar_months = 0x7f0a0130;

    public static final int mtrl_calendar_selection_frame = 0x7f0a0131;

    public static final int mtrl_calendar_text_input_frame = 0x7f0a0132;

    public static final int mtrl_calendar_year_selector_frame = 0x7f0a0133;

    public static final int mtrl_card_checked_layer_id = 0x7f0a0134;

    public static final int mtrl_child_content_container = 0x7f0a0135;

    public static final int mtrl_internal_children_alpha_tag = 0x7f0a0136;

    public static final int mtrl_picker_fullscreen = 0x7f0a0137;

    public static final int mtrl_picker_header = 0x7f0a0138;

    public static final int mtrl_picker_header_selection_text = 0x7f0a0139;

    public static final int mtrl_picker_header_title_and_selection = 0x7f0a013a;

    public static final int mtrl_picker_header_toggle = 0x7f0a013b;

    public static final int mtrl_picker_text_input_date = 0x7f0a013c;

    public static final int mtrl_picker_text_input_range_end = 0x7f0a013d;

    public static final int mtrl_picker_text_input_range_start = 0x7f0a013e;

    public static final int mtrl_picker_title_text = 0x7f0a013f;

    public static final int multiply = 0x7f0a0140;

    public static final int nav_controller_view_tag = 0x7f0a0141;

    public static final int nav_graph = 0x7f0a0142;

    public static final int nav_host_fragment = 0x7f0a0143;

    public static final int nav_host_fragment_container = 0x7f0a0144;

    public static final int navigation_header_container = 0x7f0a0145;

    public static final int never = 0x7f0a0146;

    public static final int never_display = 0x7f0a0147;

    public static final int noScroll = 0x7f0a0148;

    public static final int none = 0x7f0a0149;

    public static final int normal = 0x7f0a014a;

    public static final int notification_background = 0x7f0a014b;

    public static final int notification_main_column = 0x7f0a014c;

    public static final int notification_main_column_container = 0x7f0a014d;

    public static final int off = 0x7f0a014e;

    public static final int omnibox_title_section = 0x7f0a014f;

    public static final int omnibox_url_section = 0x7f0a0150;

    public static final int on = 0x7f0a0151;

    public static final int onboardingFragment = 0x7f0a0152;

    public static final int open_graph = 0x7f0a0153;

    public static final int outline = 0x7f0a0154;

    public static final int packed = 0x7f0a0155;

    public static final int page = 0x7f0a0156;

    /**
     * This field is set to 0x7f0a0157 in the static block. It sits between page (0x7f0a0156) and
     * parallax (0x7f0a0158) because page is its prefix.
     */
    public static final int pageIndicator;

    public static final int parallax = 0x7f0a0158;

    public static final int parent = 0x7f0a0159;

    public static final int parentPanel = 0x7f0a015a;

    public static final int parentRelative = 0x7f0a015b;

    public static final int parent_matrix = 0x7f0a015c;

    public static final int password_toggle = 0x7f0a015d;

    public static final int path = 0x7f0a015e;

    public static final int pathRelative = 0x7f0a015f;

    public static final int peekHeight = 0x7f0a0160;

    public static final int percent = 0x7f0a0161;

    public static final int pin = 0x7f0a0162;

    public static final int plain = 0x7f0a0163;

    public static final int position = 0x7f0a0164;

    public static final int postLayout = 0x7f0a0165;

    public static final int privacyPolicyFragment = 0x7f0a0166;

    /**
     * progressBar (0x7f0a0167, set below) and progress_bar (0x7f0a0168, inline) are different ids.
     * 'B' is 66 and '_' is 95, which puts the camel-case name first. Using one where the other was
     * meant compiles but yields the other value.
     */
    public static final int progressBar;

    public static final int progress_bar = 0x7f0a0168;

    public static final int progress_circular = 0x7f0a0169;

    public static final int progress_horizontal = 0x7f0a016a;

    /**
     * purchaseContent is blank and set to 0x7f0a016b below, while purchaseFragment at 0x7f0a016c
     * is inline. Only purchaseFragment can be a switch case label, though the two values are
     * adjacent.
     */
    public static final int purchaseContent;

    public static final int purchaseFragment = 0x7f0a016c;

    /**
     * qrScanner gets 0x7f0a016d in the static block, between purchaseFragment and radio.
     */
    public static final int qrScanner;

    public static final int radio = 0x7f0a016e;

    public static final int ratio = 0x7f0a016f;

    public static final int rectangles = 0x7f0a0170;

    public static final int restorePurchasesFragment = 0x7f0a0171;

    public static final int reverseSawtooth = 0x7f0a0172;

    public static final int rfc822 = 0x7f0a0173;

    public static final int right = 0x7f0a0174;

    public static final int right_icon = 0x7f0a0175;

    public static final int right_side = 0x7f0a0176;

    /**
     * root gets 0x7f0a0177 in the static block. rounded at 0x7f0a0178 follows because "roo" sorts
     * before "rou".
     */
    public static final int root;

    public static final int rounded = 0x7f0a0178;

    public static final int row_index_key = 0x7f0a0179;

    /**
     * rvCategories gets 0x7f0a017a in the static block, right after row_index_key at 0x7f0a0179.
     */
    public static final int rvCategories;

    public static final int save_non_transition_alpha = 0x7f0a017b;

    public static final int save_overlay_view = 0x7f0a017c;

    public static final int sawtooth = 0x7f0a017d;

    public static final int scale = 0x7f0a017e;

    public static final int scale_down = 0x7f0a017f;

    public static final int screen = 0x7f0a0180;

    public static final int scroll = 0x7f0a0181;

    public static final int scrollIndicatorDown = 0x7f0a0182;

    public static final int scrollIndicatorUp = 0x7f0a0183;

    public static final int scrollView = 0x7f0a0184;

    /**
     * scrollViewContent is 0x7f0a0185, after scrollView (0x7f0a0184) and before scrollable
     * (0x7f0a0186). 'V' (86) sorts below 'a' (97), so the camel-case extensions come before the
     * lowercase one.
     */
    public static final int scrollViewContent;

    public static final int scrollable = 0x7f0a0186;

    public static final int search_badge = 0x7f0a0187;

    public static final int search_bar = 0x7f0a0188;

    public static final int search_button = 0x7f0a0189;

    public static final int search_close_btn = 0x7f0a018a;

    public static final int search_edit_frame = 0x7f0a018b;

    public static final int search_go_btn = 0x7f0a018c;

    public static final int search_mag_icon = 0x7f0a018d;

    public static final int search_plate = 0x7f0a018e;

    public static final int search_src_text = 0x7f0a018f;

    public static final int search_voice_btn = 0x7f0a0190;

    public static final int select_dialog_listview = 0x7f0a0191;

    public static final int selected = 0x7f0a0192;

    public static final int sheetQuestion = 0x7f0a0193;

    public static final int shortcut = 0x7f0a0194;

    public static final int showCustom = 0x7f0a0195;

    public static final int showHome = 0x7f0a0196;

    public static final int showTitle = 0x7f0a0197;

    public static final int sin = 0x7f0a0198;

    public static final int skipCollapsed = 0x7f0a0199;

    public static final int slide = 0x7f0a019a;

    public static final int small = 0x7f0a019b;

    public static final int smallLabel = 0x7f0a019c;

    public static final int snackbar_action = 0x7f0a019d;

    public static final int snackbar_text = 0x7f0a019e;

    public static final int snap = 0x7f0a019f;

    public static final int snapMargins = 0x7f0a01a0;

    public static final int spacer = 0x7f0a01a1;

    public static final int special_effects_controller_view_tag = 0x7f0a01a2;

    /**
     * spinner is set to 0x7f0a01a3 below, between special_effects_controller_view_tag and spline.
     */
    public static final int spinner;

    public static final int spline = 0x7f0a01a4;

    public static final int split_action_bar = 0x7f0a01a5;

    public static final int spread = 0x7f0a01a6;

    public static final int spread_inside = 0x7f0a01a7;

    public static final int square = 0x7f0a01a8;

    public static final int src_atop = 0x7f0a01a9;

    public static final int src_in = 0x7f0a01aa;

    public static final int src_over = 0x7f0a01ab;

    public static final int standard = 0x7f0a01ac;

    public static final int start = 0x7f0a01ad;

    public static final int startHorizontal = 0x7f0a01ae;

    public static final int startVertical = 0x7f0a01af;

    public static final int staticLayout = 0x7f0a01b0;

    public static final int staticPostLayout = 0x7f0a01b1;

    public static final int status_bar_latest_event_content = 0x7f0a01b2;

    public static final int stop = 0x7f0a01b3;

    public static final int storiesFragment = 0x7f0a01b4;

    public static final int storyPreviewFragment = 0x7f0a01b5;

    public static final int stretch = 0x7f0a01b6;

    public static final int submenuarrow = 0x7f0a01b7;

    public static final int submit_area = 0x7f0a01b8;

    public static final int swap = 0x7f0a01b9;

    public static final int tabMode = 0x7f0a01ba;

    public static final int tag_accessibility_actions = 0x7f0a01bb;

    public static final int tag_accessibility_clickable_spans = 0x7f0a01bc;

    public static final int tag_accessibility_heading = 0x7f0a01bd;

    public static final int tag_accessibility_pane_title = 0x7f0a01be;

    public static final int tag_screen_reader_focusable = 0x7f0a01bf;

    public static final int tag_transition_group = 0x7f0a01c0;

    public static final int tag_unhandled_key_event_manager = 0x7f0a01c1;

    public static final int tag_unhandled_key_listeners = 0x7f0a01c2;

    public static final int test_checkbox_android_button_tint = 0x7f0a01c3;

    public static final int test_checkbox_app_button_tint = 0x7f0a01c4;

    /**
     * The text fields are ordered by character code: text, text1, text2, textEnd,
     * textSpacerNoButtons, textSpacerNoTitle, textStart, then text_input_*, then textinput_*. The
     * order is digits, then uppercase, then '_' (95), then 'i' (105). That puts textEnd at
     * 0x7f0a01c8 and textinput_counter at 0x7f0a01ce.
     */
    public static final int text = 0x7f0a01c5;

    public static final int text1 = 0x7f0a01c6;

    public static final int text2 = 0x7f0a01c7;

    public static final int textEnd = 0x7f0a01c8;

    public static final int textSpacerNoButtons = 0x7f0a01c9;

    public static final int textSpacerNoTitle = 0x7f0a01ca;

    public static final int textStart = 0x7f0a01cb;

    public static final int text_input_end_icon = 0x7f0a01cc;

    public static final int text_input_start_icon = 0x7f0a01cd;

    public static final int textinput_counter = 0x7f0a01ce;

    public static final int textinput_error = 0x7f0a01cf;

    public static final int textinput_helper_text = 0x7f0a01d0;

    public static final int textinput_placeholder = 0x7f0a01d1;

    public static final int textinput_prefix_text = 0x7f0a01d2;

    public static final int textinput_suffix_text = 0x7f0a01d3;

    public static final int thinWorm = 0x7f0a01d4;

    public static final int thing_proto = 0x7f0a01d5;

    public static final int time = 0x7f0a01d6;

    /**
     * tintBackground gets 0x7f0a01d7 in the static block, between time (0x7f0a01d6) and title
     * (0x7f0a01d8).
     */
    public static final int tintBackground;

    public static final int title = 0x7f0a01d8;

    public static final int titleDividerNoCustom = 0x7f0a01d9;

    public static final int title_template = 0x7f0a01da;

    public static final int toggle = 0x7f0a01db;

    public static final int top = 0x7f0a01dc;

    public static final int topPanel = 0x7f0a01dd;

    public static final int touch_outside = 0x7f0a01de;

    public static final int transitionToEnd = 0x7f0a01df;

    public static final int transitionToStart = 0x7f0a01e0;

    public static final int transition_current_scene = 0x7f0a01e1;

    public static final int transition_layout_save = 0x7f0a01e2;

    public static final int transition_position = 0x7f0a01e3;

    public static final int transition_scene_layoutid_cache = 0x7f0a01e4;

    public static final int transition_transform = 0x7f0a01e5;

    public static final int triangle = 0x7f0a01e6;

    /**
     * The tv fields run from 0x7f0a01e7 to 0x7f0a01f9. Most are blank finals set below, but
     * tvMessage and tvNoStories in the middle are inline.
     */
    public static final int tvAnswer;

    public static final int tvCongrats;

    public static final int tvDefaultFullDescription;

    public static final int tvDefaultTracksCount;

    public static final int tvDefaultTracksCountMetric;

    public static final int tvDefaultTracksDuration;

    public static final int tvDefaultTracksDurationMetric;

    public static final int tvEpilog;

    public static final int tvFullDescription;

    /**
     * This field and tvNoStories are the only inline constants among the tv names. They take
     * 0x7f0a01f0 and 0x7f0a01f1, between tvFullDescription (0x7f0a01ef) and
     * tvPurchaseDetailsButton (0x7f0a01f2), which are both set in the static block.
     */
    public static final int tvMessage = 0x7f0a01f0;

    public static final int tvNoStories = 0x7f0a01f1;

    public static final int tvPurchaseDetailsButton;

    public static final int tvPurchaseShortDescription;

    public static final int tvPurchaseTitle;

    public static final int tvQuestion;

    public static final int tvShortDescription;

    public static final int tvStoryNew;

    public static final int tvTitle;

    public static final int tvTrackDescription;

    public static final int unchecked = 0x7f0a01fa;

    public static final int uniform = 0x7f0a01fb;

    public static final int unknown = 0x7f0a01fc;

    public static final int unlabeled = 0x7f0a01fd;

    public static final int up = 0x7f0a01fe;

    public static final int url = 0x7f0a01ff;

    public static final int useLogo = 0x7f0a0200;

    public static final int vSeparator = 0x7f0a0201;

    public static final int vertical = 0x7f0a0202;

    /**
     * viewPager (0x7f0a0203) and viewpager (0x7f0a0206) differ only in case, yet they hold
     * different values. view_offset_helper and view_tree_lifecycle_owner sit between them because
     * 'P' (80) < '_' (95) < 'p' (112).
     */
    public static final int viewPager;

    public static final int view_offset_helper = 0x7f0a0204;

    public static final int view_tree_lifecycle_owner = 0x7f0a0205;

    public static final int viewpager;

    public static final int visible = 0x7f0a0207;

    public static final int visible_removing_fragment_view_tag = 0x7f0a0208;

    /**
     * webView is the last blank final and gets 0x7f0a0209 in the static block, between
     * visible_removing_fragment_view_tag and wide.
     */
    public static final int webView;

    public static final int wide = 0x7f0a020a;

    public static final int withText = 0x7f0a020b;

    public static final int withinBounds = 0x7f0a020c;

    public static final int worm = 0x7f0a020d;

    public static final int wrap = 0x7f0a020e;

    public static final int wrap_content = 0x7f0a020f;

    /**
     * This is the last and highest value, 0x7f0a0210 (528 above 0x7f0a0000). So the 529 fields use
     * each value from 0x7f0a0000 to 0x7f0a0210 once.
     */
    public static final int yandex_ads_context = 0x7f0a0210;

    // These ids are assigned here rather than inline, so they are not compile-time constants.
    static {
        // The initializer runs once, when the class is first initialized, and assigns in the order
        // written. Each value here fills the gap its field leaves in the declared sequence above.
        // bsMenu's 0x7f0a0061 follows browser_actions_menu_view at 0x7f0a0060.
        bsMenu = 0x7f0a0061;
        // btnActivate to btnStartText take consecutive values 0x7f0a0062 to 0x7f0a0077, in the
        // same order as their declarations.
        btnActivate = 0x7f0a0062;
        btnAddCodeByEnter = 0x7f0a0063;
        btnAddCodeByQR = 0x7f0a0064;
        btnBack = 0x7f0a0065;
        btnBuy = 0x7f0a0066;
        btnBuyProgressBar = 0x7f0a0067;
        btnBuyText = 0x7f0a0068;
        btnClose = 0x7f0a0069;
        btnEnterCode = 0x7f0a006a;
        btnNext = 0x7f0a006b;
        btnNextBottom = 0x7f0a006c;
        btnPlayPause = 0x7f0a006d;
        btnPrevious = 0x7f0a006e;
        btnPrivacyPolicy = 0x7f0a006f;
        btnRateApp = 0x7f0a0070;
        btnRestart = 0x7f0a0071;
        btnRestorePurchases = 0x7f0a0072;
        btnRetry = 0x7f0a0073;
        btnSave = 0x7f0a0074;
        btnStart = 0x7f0a0075;
        btnStartProgressBar = 0x7f0a0076;
        btnStartText = 0x7f0a0077;
        // content's 0x7f0a009c is the single gap between container and contentPanel. If the value
        // changes here, code that reads the field sees the new value without being recompiled,
        // unlike the inline constants.
        content = 0x7f0a009c;
        etAnswer = 0x7f0a00c6;
        etCode = 0x7f0a00c7;
        imgLogo = 0x7f0a00f3;
        imgPurchaseStoryLogo = 0x7f0a00f4;
        imgStoryLogo = 0x7f0a00f5;
        imgSubscribedLogo = 0x7f0a00f6;
        // The four item fields get 0x7f0a0102 to 0x7f0a0105. The digit in each name matches its
        // offset from item_0 here, but that holds only inside this group.
        item_0 = 0x7f0a0102;
        item_1 = 0x7f0a0103;
        item_2 = 0x7f0a0104;
        item_3 = 0x7f0a0105;
        ivAddingType = 0x7f0a0107;
        ivOnboard = 0x7f0a0108;
        ivStoryFinished = 0x7f0a0109;
        ivStoryNew = 0x7f0a010a;
        // layoutDefaultType's 0x7f0a0112 lies between layout and left in the declared sequence.
        layoutDefaultType = 0x7f0a0112;
        llAddCodeButtons = 0x7f0a011b;
        llAnswers = 0x7f0a011c;
        llStoryProgress = 0x7f0a011d;
        pageIndicator = 0x7f0a0157;
        // progressBar gets 0x7f0a0167, one below the inline progress_bar at 0x7f0a0168.
        progressBar = 0x7f0a0167;
        purchaseContent = 0x7f0a016b;
        qrScanner = 0x7f0a016d;
        root = 0x7f0a0177;
        rvCategories = 0x7f0a017a;
        scrollViewContent = 0x7f0a0185;
        spinner = 0x7f0a01a3;
        tintBackground = 0x7f0a01d7;
        // tvAnswer to tvFullDescription take 0x7f0a01e7 to 0x7f0a01ef. The list then jumps to
        // tvPurchaseDetailsButton at 0x7f0a01f2, skipping the two inline tv values, 0x7f0a01f0 and
        // 0x7f0a01f1.
        tvAnswer = 0x7f0a01e7;
        tvCongrats = 0x7f0a01e8;
        tvDefaultFullDescription = 0x7f0a01e9;
        tvDefaultTracksCount = 0x7f0a01ea;
        tvDefaultTracksCountMetric = 0x7f0a01eb;
        tvDefaultTracksDuration = 0x7f0a01ec;
        tvDefaultTracksDurationMetric = 0x7f0a01ed;
        tvEpilog = 0x7f0a01ee;
        tvFullDescription = 0x7f0a01ef;
        tvPurchaseDetailsButton = 0x7f0a01f2;
        tvPurchaseShortDescription = 0x7f0a01f3;
        tvPurchaseTitle = 0x7f0a01f4;
        tvQuestion = 0x7f0a01f5;
        tvShortDescription = 0x7f0a01f6;
        tvStoryNew = 0x7f0a01f7;
        tvTitle = 0x7f0a01f8;
        tvTrackDescription = 0x7f0a01f9;
        // viewPager and viewpager are assigned 0x7f0a0203 and 0x7f0a0206; the three values between
        // them belong to inline fields.
        viewPager = 0x7f0a0203;
        viewpager = 0x7f0a0206;
        // webView's 0x7f0a0209 is the last assignment. After it, every blank field has exactly one
        // value, which Java's definite-assignment rule for static finals requires.
        webView = 0x7f0a0209;
    }
}
