package com.lanmerel.tv.media;

public final class R {

    public static final class anim {
        public static final int dev_fade_in = 2130771997;
        public static final int dev_fade_out = 2130771998;
        public static final int dev_magnify_fade_in = 2130771999;
        public static final int dev_magnify_fade_out = 2130772000;
        public static final int dev_magnify_left_top_in = 2130772001;
        public static final int dev_magnify_right_top_in = 2130772002;
        public static final int dev_push_down_in = 2130772003;
        public static final int dev_push_down_out = 2130772004;
        public static final int dev_push_left_in = 2130772005;
        public static final int dev_push_left_out = 2130772006;
        public static final int dev_push_right_in = 2130772007;
        public static final int dev_push_right_out = 2130772008;
        public static final int dev_push_up_in = 2130772009;
        public static final int dev_push_up_out = 2130772010;
        public static final int dev_rotate_fade_in = 2130772011;
        public static final int dev_rotate_fade_out = 2130772012;
        public static final int dev_shrink_fade_in = 2130772013;
        public static final int dev_shrink_fade_out = 2130772014;
        public static final int dev_shrink_left_bottom_in = 2130772015;
        public static final int dev_shrink_right_bottom_in = 2130772016;

        private anim() {
        }
    }

    public static final class attr {
        public static final int display_type = 2130968909;
        public static final int font = 2130969013;
        public static final int fontProviderAuthority = 2130969015;
        public static final int fontProviderCerts = 2130969016;
        public static final int fontProviderFetchStrategy = 2130969017;
        public static final int fontProviderFetchTimeout = 2130969018;
        public static final int fontProviderPackage = 2130969019;
        public static final int fontProviderQuery = 2130969020;
        public static final int fontStyle = 2130969022;
        public static final int fontWeight = 2130969024;
        public static final int player_type = 2130969346;
        public static final int video_type = 2130969760;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int aliceblue = 2131099676;
        public static final int antiquewhite = 2131099680;
        public static final int aqua = 2131099681;
        public static final int aquamarine = 2131099682;
        public static final int azure = 2131099683;
        public static final int beige = 2131099688;
        public static final int bisque = 2131099691;
        public static final int black = 2131099692;
        public static final int blanchedalmond = 2131099693;
        public static final int blue = 2131099694;
        public static final int blueviolet = 2131099695;
        public static final int brown = 2131099703;
        public static final int burlywood = 2131099704;
        public static final int cadetblue = 2131099707;
        public static final int chartreuse = 2131099713;
        public static final int chocolate = 2131099715;
        public static final int color_11 = 2131099726;
        public static final int color_22 = 2131099728;
        public static final int color_33 = 2131099738;
        public static final int color_44 = 2131099744;
        public static final int color_55 = 2131099748;
        public static final int color_66 = 2131099752;
        public static final int color_77 = 2131099754;
        public static final int color_88 = 2131099759;
        public static final int color_99 = 2131099768;
        public static final int color_d1 = 2131099838;
        public static final int color_d2 = 2131099839;
        public static final int color_d3 = 2131099840;
        public static final int color_d4 = 2131099841;
        public static final int color_d5 = 2131099842;
        public static final int color_d6 = 2131099843;
        public static final int color_d7 = 2131099844;
        public static final int color_d8 = 2131099845;
        public static final int color_d9 = 2131099846;
        public static final int color_e1 = 2131099869;
        public static final int color_e2 = 2131099870;
        public static final int color_e3 = 2131099871;
        public static final int color_e4 = 2131099872;
        public static final int color_e5 = 2131099873;
        public static final int color_e6 = 2131099874;
        public static final int color_e7 = 2131099875;
        public static final int color_e8 = 2131099876;
        public static final int color_e9 = 2131099877;
        public static final int color_f1 = 2131099879;
        public static final int color_f2 = 2131099880;
        public static final int color_f3 = 2131099881;
        public static final int color_f4 = 2131099882;
        public static final int color_f5 = 2131099883;
        public static final int color_f6 = 2131099884;
        public static final int color_f7 = 2131099885;
        public static final int color_f8 = 2131099886;
        public static final int color_f9 = 2131099888;
        public static final int coral = 2131099991;
        public static final int cornflowerblue = 2131099992;
        public static final int cornsilk = 2131099993;
        public static final int crimson = 2131099997;
        public static final int cyan = 2131099998;
        public static final int darkblue = 2131100000;
        public static final int darkcyan = 2131100001;
        public static final int darkgoldenrod = 2131100002;
        public static final int darkgray = 2131100003;
        public static final int darkgreen = 2131100004;
        public static final int darkkhaki = 2131100006;
        public static final int darkmagenta = 2131100007;
        public static final int darkolivegreen = 2131100008;
        public static final int darkorange = 2131100009;
        public static final int darkorchid = 2131100010;
        public static final int darkred = 2131100011;
        public static final int darksalmon = 2131100012;
        public static final int darkseagreen = 2131100013;
        public static final int darkslateblue = 2131100014;
        public static final int darkslategray = 2131100015;
        public static final int darkturquoise = 2131100017;
        public static final int darkviolet = 2131100018;
        public static final int deeppink = 2131100019;
        public static final int deepskyblue = 2131100020;
        public static final int dimgray = 2131100069;
        public static final int dodgerblue = 2131100071;
        public static final int firebrick = 2131100084;
        public static final int floralwhite = 2131100085;
        public static final int forestgreen = 2131100088;
        public static final int fuchsia = 2131100089;
        public static final int gainsboro = 2131100090;
        public static final int ghostwhite = 2131100092;
        public static final int gold = 2131100094;
        public static final int goldenrod = 2131100095;
        public static final int gray = 2131100096;
        public static final int green = 2131100097;
        public static final int greenyellow = 2131100098;
        public static final int grey = 2131100099;
        public static final int honeydew = 2131100107;
        public static final int hotpink = 2131100108;
        public static final int indianred = 2131100109;
        public static final int indigo = 2131100110;
        public static final int ivory = 2131100112;
        public static final int khaki = 2131100113;
        public static final int lavender = 2131100114;
        public static final int lavenderblush = 2131100115;
        public static final int lawngreen = 2131100116;
        public static final int lemonchiffon = 2131100117;
        public static final int lightblue = 2131100118;
        public static final int lightcoral = 2131100119;
        public static final int lightcyan = 2131100120;
        public static final int lightgoldenrodyellow = 2131100121;
        public static final int lightgray = 2131100122;
        public static final int lightgreen = 2131100123;
        public static final int lightpink = 2131100125;
        public static final int lightsalmon = 2131100126;
        public static final int lightseagreen = 2131100127;
        public static final int lightskyblue = 2131100128;
        public static final int lightslategray = 2131100129;
        public static final int lightsteelblue = 2131100131;
        public static final int lightyellow = 2131100132;
        public static final int lime = 2131100133;
        public static final int limegreen = 2131100134;
        public static final int linen = 2131100135;
        public static final int maroon = 2131100139;
        public static final int mediumaquamarine = 2131100167;
        public static final int mediumblue = 2131100168;
        public static final int mediumorchid = 2131100169;
        public static final int mediumpurple = 2131100170;
        public static final int mediumseagreen = 2131100171;
        public static final int mediumslateblue = 2131100172;
        public static final int mediumspringgreen = 2131100173;
        public static final int mediumturquoise = 2131100174;
        public static final int mediumvioletred = 2131100175;
        public static final int midnightblue = 2131100176;
        public static final int mintcream = 2131100177;
        public static final int mistyrose = 2131100178;
        public static final int moccasin = 2131100179;
        public static final int navajowhite = 2131100231;
        public static final int navy = 2131100232;
        public static final int notification_action_color_filter = 2131100233;
        public static final int notification_icon_bg_color = 2131100234;
        public static final int notification_material_background_media_default_color = 2131100235;
        public static final int oldlace = 2131100236;
        public static final int olive = 2131100237;
        public static final int olivedrab = 2131100238;
        public static final int orange = 2131100239;
        public static final int orangered = 2131100240;
        public static final int orchid = 2131100241;
        public static final int palegoldenrod = 2131100242;
        public static final int palegreen = 2131100243;
        public static final int paleturquoise = 2131100244;
        public static final int palevioletred = 2131100245;
        public static final int papayawhip = 2131100246;
        public static final int peachpuff = 2131100247;
        public static final int peru = 2131100248;
        public static final int pink = 2131100249;
        public static final int plum = 2131100250;
        public static final int powderblue = 2131100254;
        public static final int primary_text_default_material_dark = 2131100259;
        public static final int purple = 2131100263;
        public static final int red = 2131100268;
        public static final int ripple_material_light = 2131100270;
        public static final int rosybrown = 2131100271;
        public static final int royalblue = 2131100272;
        public static final int saddlebrown = 2131100273;
        public static final int salmon = 2131100274;
        public static final int sandybrown = 2131100275;
        public static final int seagreen = 2131100279;
        public static final int seashell = 2131100280;
        public static final int secondary_text_default_material_dark = 2131100281;
        public static final int secondary_text_default_material_light = 2131100282;
        public static final int sienna = 2131100286;
        public static final int silver = 2131100287;
        public static final int skyblue = 2131100288;
        public static final int slateblue = 2131100289;
        public static final int slategray = 2131100290;
        public static final int snow = 2131100293;
        public static final int springgreen = 2131100294;
        public static final int steelblue = 2131100295;
        public static final int tan = 2131100302;
        public static final int teal = 2131100303;
        public static final int thistle = 2131100319;
        public static final int tomato = 2131100326;
        public static final int transparent = 2131100329;
        public static final int turquoise = 2131100330;
        public static final int violet = 2131100331;
        public static final int wheat = 2131100332;
        public static final int white = 2131100333;
        public static final int whitesmoke = 2131100334;
        public static final int yellow = 2131100335;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165270;
        public static final int compat_button_inset_vertical_material = 2131165271;
        public static final int compat_button_padding_horizontal_material = 2131165272;
        public static final int compat_button_padding_vertical_material = 2131165273;
        public static final int compat_control_corner_material = 2131165274;
        public static final int notification_action_icon_size = 2131165566;
        public static final int notification_action_text_size = 2131165567;
        public static final int notification_big_circle_margin = 2131165568;
        public static final int notification_content_margin_start = 2131165569;
        public static final int notification_large_icon_height = 2131165570;
        public static final int notification_large_icon_width = 2131165571;
        public static final int notification_main_column_padding_top = 2131165572;
        public static final int notification_media_narrow_margin = 2131165573;
        public static final int notification_right_icon_size = 2131165574;
        public static final int notification_right_side_padding_top = 2131165575;
        public static final int notification_small_icon_background_padding = 2131165576;
        public static final int notification_small_icon_size_as_large = 2131165577;
        public static final int notification_subtext_size = 2131165578;
        public static final int notification_top_pad = 2131165579;
        public static final int notification_top_pad_large_text = 2131165580;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int dev_toast_frame = 2131231061;
        public static final int dev_toast_ic_check_white = 2131231062;
        public static final int dev_toast_ic_clear_white = 2131231063;
        public static final int dev_toast_ic_error_outline_white = 2131231064;
        public static final int dev_toast_ic_info_outline_white = 2131231065;
        public static final int dev_toast_ic_warning_outline_white = 2131231066;
        public static final int dev_toast_ic_warning_white = 2131231067;
        public static final int dialog_transparent = 2131231068;
        public static final int notification_action_background = 2131231410;
        public static final int notification_bg = 2131231411;
        public static final int notification_bg_low = 2131231412;
        public static final int notification_bg_low_normal = 2131231413;
        public static final int notification_bg_low_pressed = 2131231414;
        public static final int notification_bg_normal = 2131231415;
        public static final int notification_bg_normal_pressed = 2131231416;
        public static final int notification_icon_background = 2131231417;
        public static final int notification_template_icon_bg = 2131231418;
        public static final int notification_template_icon_low_bg = 2131231419;
        public static final int notification_tile_bg = 2131231420;
        public static final int notify_panel_notification_icon_bg = 2131231421;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131361858;
        public static final int action_container = 2131361870;
        public static final int action_divider = 2131361872;
        public static final int action_image = 2131361873;
        public static final int action_text = 2131361879;
        public static final int actions = 2131361880;
        public static final int async = 2131361906;
        public static final int blocking = 2131361943;
        public static final int cancel_action = 2131361984;
        public static final int chronometer = 2131362029;
        public static final int end_padder = 2131362246;
        public static final int forever = 2131362360;
        public static final int icon = 2131362522;
        public static final int icon_group = 2131362523;
        public static final int info = 2131362538;
        public static final int italic = 2131362546;
        public static final int line1 = 2131362625;
        public static final int line3 = 2131362627;
        public static final int media_actions = 2131362742;
        public static final int normal = 2131362859;
        public static final int notification_background = 2131362863;
        public static final int notification_main_column = 2131362865;
        public static final int notification_main_column_container = 2131362866;
        public static final int right_icon = 2131362999;
        public static final int right_side = 2131363000;
        public static final int status_bar_latest_event_content = 2131363126;
        public static final int tag_transition_group = 2131363167;
        public static final int text = 2131363178;
        public static final int text2 = 2131363179;
        public static final int time = 2131363195;
        public static final int title = 2131363198;
        public static final int vid_dtl_toast_igview = 2131363387;
        public static final int vid_dtl_toast_linear = 2131363388;
        public static final int vid_dtl_toast_tv = 2131363389;
        public static final int video_player_key = 2131363391;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131427332;
        public static final int status_bar_notification_info_maxnum = 2131427350;

        private integer() {
        }
    }

    public static final class layout {
        public static final int dev_toast_layout = 2131558492;
        public static final int notification_action = 2131558807;
        public static final int notification_action_tombstone = 2131558808;
        public static final int notification_media_action = 2131558809;
        public static final int notification_media_cancel_action = 2131558810;
        public static final int notification_template_big_media = 2131558811;
        public static final int notification_template_big_media_custom = 2131558812;
        public static final int notification_template_big_media_narrow = 2131558813;
        public static final int notification_template_big_media_narrow_custom = 2131558814;
        public static final int notification_template_custom_big = 2131558815;
        public static final int notification_template_icon_group = 2131558816;
        public static final int notification_template_lines_media = 2131558817;
        public static final int notification_template_media = 2131558818;
        public static final int notification_template_media_custom = 2131558819;
        public static final int notification_template_part_chronometer = 2131558820;
        public static final int notification_template_part_time = 2131558821;

        private layout() {
        }
    }

    public static final class string {
        public static final int dev_str_apk_length = 2131820688;
        public static final int dev_str_apk_uri = 2131820689;
        public static final int dev_str_dercode = 2131820690;
        public static final int dev_str_effective = 2131820691;
        public static final int dev_str_first_install_time = 2131820692;
        public static final int dev_str_iseffective = 2131820693;
        public static final int dev_str_last_update_time = 2131820694;
        public static final int dev_str_md5 = 2131820695;
        public static final int dev_str_minsdkversion = 2131820696;
        public static final int dev_str_notoverdue = 2131820697;
        public static final int dev_str_overdue = 2131820698;
        public static final int dev_str_packname = 2131820699;
        public static final int dev_str_principal = 2131820700;
        public static final int dev_str_serialnumber = 2131820701;
        public static final int dev_str_sha1 = 2131820702;
        public static final int dev_str_sha256 = 2131820703;
        public static final int dev_str_sigalgname = 2131820704;
        public static final int dev_str_sigalgoid = 2131820705;
        public static final int dev_str_targetsdkversion = 2131820706;
        public static final int dev_str_to = 2131820707;
        public static final int dev_str_version = 2131820708;
        public static final int dev_str_version_code = 2131820709;
        public static final int dev_str_version_name = 2131820710;
        public static final int status_bar_notification_info_overflow = 2131821184;

        private string() {
        }
    }

    public static final class style {
        public static final int DevActivityFullScreenNoAnimTheme = 2131886312;
        public static final int DevActivityJumpNoAnimationTheme = 2131886313;
        public static final int DevActivityNoAnimNoActionBarTheme = 2131886314;
        public static final int DevActivityNoAnimTheme = 2131886315;
        public static final int DevActivityTranslucentTheme = 2131886316;
        public static final int DevDialogFullScreenTheme = 2131886317;
        public static final int DevDialogTheme = 2131886318;
        public static final int DevFullscreenTheme = 2131886319;
        public static final int DevNoActionBarFullscreenTheme = 2131886320;
        public static final int DevNoActionBarTheme = 2131886321;
        public static final int DevNoTitleTheme = 2131886322;
        public static final int TextAppearance_Compat_Notification = 2131886490;
        public static final int TextAppearance_Compat_Notification_Info = 2131886491;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131886492;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886493;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886494;
        public static final int TextAppearance_Compat_Notification_Media = 2131886495;
        public static final int TextAppearance_Compat_Notification_Time = 2131886496;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131886497;
        public static final int TextAppearance_Compat_Notification_Title = 2131886498;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131886499;
        public static final int Widget_Compat_NotificationActionContainer = 2131886729;
        public static final int Widget_Compat_NotificationActionText = 2131886730;

        private style() {
        }
    }

    public static final class styleable {
        public static final int videoPlayer_display_type = 0;
        public static final int videoPlayer_player_type = 1;
        public static final int videoPlayer_video_type = 2;
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, 2130969021};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, R.attr.font, R.attr.fontStyle, 2130969023, R.attr.fontWeight, 2130969739};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] videoPlayer = new int[]{R.attr.display_type, R.attr.player_type, R.attr.video_type};

        private styleable() {
        }
    }

}
