package com.telrodex.mycommonlibrary;

public final class R {
    public static final class attr {
        public static final int dashed = 2130968709;
        public static final int dashed_gap = 2130968710;
        public static final int dashed_height = 2130968711;
        public static final int dashed_press_color = 2130968712;
        public static final int dashed_unpress_color = 2130968713;
        public static final int dashed_width = 2130968714;
        public static final int font = 2130968751;
        public static final int fontProviderAuthority = 2130968753;
        public static final int fontProviderCerts = 2130968754;
        public static final int fontProviderFetchStrategy = 2130968755;
        public static final int fontProviderFetchTimeout = 2130968756;
        public static final int fontProviderPackage = 2130968757;
        public static final int fontProviderQuery = 2130968758;
        public static final int fontStyle = 2130968759;
        public static final int fontWeight = 2130968760;
        public static final int press_color = 2130968970;
        public static final int press_res = 2130968971;
        public static final int radius = 2130968997;
        public static final int shadowDrawable = 2130969020;
        public static final int shadowVisible = 2130969021;
        public static final int square = 2130969032;
        public static final int src_press = 2130969034;
        public static final int src_unpress = 2130969035;
        public static final int titleColor = 2130969177;
        public static final int toolbarPopupTheme = 2130969194;
        public static final int toolbarTheme = 2130969196;
        public static final int txt_press_color = 2130969203;
        public static final int txt_unpress_color = 2130969204;
        public static final int unpress_color = 2130969205;
        public static final int unpress_res = 2130969206;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int abc_ab_stacked_transparent_dark_holo = 2131099651;
        public static final int main_color = 2131099895;
        public static final int notification_action_color_filter = 2131099917;
        public static final int notification_icon_bg_color = 2131099918;
        public static final int notification_material_background_media_default_color = 2131099919;
        public static final int primary_text_default_material_dark = 2131099927;
        public static final int ripple_material_light = 2131099935;
        public static final int root_color = 2131099936;
        public static final int secondary_text_default_material_dark = 2131099937;
        public static final int secondary_text_default_material_light = 2131099938;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165281;
        public static final int compat_button_inset_vertical_material = 2131165282;
        public static final int compat_button_padding_horizontal_material = 2131165283;
        public static final int compat_button_padding_vertical_material = 2131165284;
        public static final int compat_control_corner_material = 2131165285;
        public static final int dp_0_5 = 2131165326;
        public static final int dp_1 = 2131165327;
        public static final int dp_10 = 2131165328;
        public static final int dp_12 = 2131165329;
        public static final int dp_14 = 2131165330;
        public static final int dp_144 = 2131165331;
        public static final int dp_16 = 2131165332;
        public static final int dp_18 = 2131165333;
        public static final int dp_2 = 2131165334;
        public static final int dp_20 = 2131165335;
        public static final int dp_24 = 2131165336;
        public static final int dp_26 = 2131165337;
        public static final int dp_32 = 2131165338;
        public static final int dp_36 = 2131165339;
        public static final int dp_4 = 2131165340;
        public static final int dp_40 = 2131165341;
        public static final int dp_44 = 2131165342;
        public static final int dp_48 = 2131165343;
        public static final int dp_52 = 2131165344;
        public static final int dp_56 = 2131165345;
        public static final int dp_6 = 2131165346;
        public static final int dp_64 = 2131165347;
        public static final int dp_72 = 2131165348;
        public static final int dp_8 = 2131165349;
        public static final int dp_80 = 2131165350;
        public static final int dp_96 = 2131165351;
        public static final int notification_action_icon_size = 2131165391;
        public static final int notification_action_text_size = 2131165392;
        public static final int notification_big_circle_margin = 2131165393;
        public static final int notification_content_margin_start = 2131165394;
        public static final int notification_large_icon_height = 2131165395;
        public static final int notification_large_icon_width = 2131165396;
        public static final int notification_main_column_padding_top = 2131165397;
        public static final int notification_media_narrow_margin = 2131165398;
        public static final int notification_right_icon_size = 2131165399;
        public static final int notification_right_side_padding_top = 2131165400;
        public static final int notification_small_icon_background_padding = 2131165401;
        public static final int notification_small_icon_size_as_large = 2131165402;
        public static final int notification_subtext_size = 2131165403;
        public static final int notification_top_pad = 2131165404;
        public static final int notification_top_pad_large_text = 2131165405;
        public static final int sp_10 = 2131165414;
        public static final int sp_12 = 2131165415;
        public static final int sp_14 = 2131165416;
        public static final int sp_15 = 2131165417;
        public static final int sp_16 = 2131165418;
        public static final int sp_18 = 2131165419;
        public static final int sp_20 = 2131165420;
        public static final int sp_22 = 2131165421;
        public static final int sp_24 = 2131165422;
        public static final int sp_28 = 2131165423;
        public static final int sp_6 = 2131165424;
        public static final int sp_8 = 2131165425;
    }

    public static final class drawable {
        public static final int btn_cancledel_n = 2131230864;
        public static final int btn_cancledel_press = 2131230865;
        public static final int btn_cancledelete_bg = 2131230866;
        public static final int delete_selector = 2131230903;
        public static final int ic_empty = 2131231191;
        public static final int ic_error = 2131231192;
        public static final int ic_loading = 2131231195;
        public static final int image_download = 2131231209;
        public static final int notification_action_background = 2131231295;
        public static final int notification_bg = 2131231296;
        public static final int notification_bg_low = 2131231297;
        public static final int notification_bg_low_normal = 2131231298;
        public static final int notification_bg_low_pressed = 2131231299;
        public static final int notification_bg_normal = 2131231300;
        public static final int notification_bg_normal_pressed = 2131231301;
        public static final int notification_icon_background = 2131231302;
        public static final int notification_template_icon_bg = 2131231303;
        public static final int notification_template_icon_low_bg = 2131231304;
        public static final int notification_tile_bg = 2131231305;
        public static final int notify_panel_notification_icon_bg = 2131231306;
        public static final int url_image_failed = 2131231459;
        public static final int url_image_loading = 2131231460;
        public static final int wheel_bg = 2131231484;
        public static final int wheel_bg_holo = 2131231485;
        public static final int wheel_val = 2131231486;
        public static final int wheel_val_holo = 2131231487;
    }

    public static final class id {
        public static final int action0 = 2131296272;
        public static final int action_container = 2131296280;
        public static final int action_divider = 2131296282;
        public static final int action_image = 2131296283;
        public static final int action_text = 2131296289;
        public static final int actions = 2131296291;
        public static final int async = 2131296311;
        public static final int blocking = 2131296336;
        public static final int button1 = 2131296379;
        public static final int cancel_action = 2131296389;
        public static final int chronometer = 2131296437;
        public static final int container = 2131296451;
        public static final int end_padder = 2131296511;
        public static final int expanded_image = 2131296555;
        public static final int forever = 2131296577;
        public static final int hide_btn_cancle = 2131296623;
        public static final int hide_btn_delete = 2131296624;
        public static final int hide_layout = 2131296625;
        public static final int icon = 2131296649;
        public static final int icon_group = 2131296650;
        public static final int image_down = 2131296669;
        public static final int info = 2131296693;
        public static final int italic = 2131296702;
        public static final int line1 = 2131296851;
        public static final int line3 = 2131296852;
        public static final int media_actions = 2131296902;
        public static final int normal = 2131296930;
        public static final int notification_background = 2131296935;
        public static final int notification_main_column = 2131296936;
        public static final int notification_main_column_container = 2131296937;
        public static final int progressBar1 = 2131296969;
        public static final int right_icon = 2131297049;
        public static final int right_side = 2131297052;
        public static final int status_bar_latest_event_content = 2131297150;
        public static final int tag_transition_group = 2131297171;
        public static final int text = 2131297172;
        public static final int text2 = 2131297174;
        public static final int textView1 = 2131297181;
        public static final int time = 2131297188;
        public static final int title = 2131297192;
        public static final int tv_wheel_content = 2131297459;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int status_bar_notification_info_maxnum = 2131361802;
    }

    public static final class layout {
        public static final int item_viewpager = 2131427574;
        public static final int load_empty = 2131427599;
        public static final int load_error = 2131427600;
        public static final int load_ing = 2131427601;
        public static final int notification_action = 2131427615;
        public static final int notification_action_tombstone = 2131427616;
        public static final int notification_media_action = 2131427617;
        public static final int notification_media_cancel_action = 2131427618;
        public static final int notification_template_big_media = 2131427619;
        public static final int notification_template_big_media_custom = 2131427620;
        public static final int notification_template_big_media_narrow = 2131427621;
        public static final int notification_template_big_media_narrow_custom = 2131427622;
        public static final int notification_template_custom_big = 2131427623;
        public static final int notification_template_icon_group = 2131427624;
        public static final int notification_template_lines_media = 2131427625;
        public static final int notification_template_media = 2131427626;
        public static final int notification_template_media_custom = 2131427627;
        public static final int notification_template_part_chronometer = 2131427628;
        public static final int notification_template_part_time = 2131427629;
        public static final int wheel_textview = 2131427677;
    }

    public static final class string {
        public static final int load_fial = 2131493208;
        public static final int load_null = 2131493209;
        public static final int loading = 2131493210;
        public static final int reload = 2131493444;
        public static final int status_bar_notification_info_overflow = 2131493486;
        public static final int two_click_exit = 2131493578;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131558420;
        public static final int TextAppearance_Compat_Notification = 2131558698;
        public static final int TextAppearance_Compat_Notification_Info = 2131558699;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131558700;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558701;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131558702;
        public static final int TextAppearance_Compat_Notification_Media = 2131558703;
        public static final int TextAppearance_Compat_Notification_Time = 2131558704;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131558705;
        public static final int TextAppearance_Compat_Notification_Title = 2131558706;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131558707;
        public static final int Widget_Compat_NotificationActionContainer = 2131558832;
        public static final int Widget_Compat_NotificationActionText = 2131558833;
        public static final int layout_0_fill = 2131558879;
        public static final int layout_0_wrap = 2131558880;
        public static final int layout_fill_0 = 2131558881;
        public static final int layout_fill_fill = 2131558882;
        public static final int layout_fill_wrap = 2131558883;
        public static final int layout_wrap_0 = 2131558885;
        public static final int layout_wrap_fill = 2131558886;
        public static final int layout_wrap_wrap = 2131558887;
        public static final int popup_dialog_style = 2131558894;
    }

    public static final class styleable {
        public static final int[] ButtonCustom = {
                2130968709, 2130968710, 2130968711, 2130968712,
                2130968713, 2130968714, 2130968970, 2130968971,
                2130968997, 2130969032, 2130969034, 2130969035,
                2130969203, 2130969204, 2130969205, 2130969206
        };
        public static final int ButtonCustom_dashed = 0;
        public static final int ButtonCustom_dashed_gap = 1;
        public static final int ButtonCustom_dashed_height = 2;
        public static final int ButtonCustom_dashed_press_color = 3;
        public static final int ButtonCustom_dashed_unpress_color = 4;
        public static final int ButtonCustom_dashed_width = 5;
        public static final int ButtonCustom_press_color = 6;
        public static final int ButtonCustom_press_res = 7;
        public static final int ButtonCustom_radius = 8;
        public static final int ButtonCustom_square = 9;
        public static final int ButtonCustom_src_press = 10;
        public static final int ButtonCustom_src_unpress = 11;
        public static final int ButtonCustom_txt_press_color = 12;
        public static final int ButtonCustom_txt_unpress_color = 13;
        public static final int ButtonCustom_unpress_color = 14;
        public static final int ButtonCustom_unpress_res = 15;
        public static final int[] DrawShadowFrameLayout = {
                2130969020, 2130969021
        };
        public static final int DrawShadowFrameLayout_shadowDrawable = 0;
        public static final int DrawShadowFrameLayout_shadowVisible = 1;
        public static final int[] FontFamily = {
                2130968753, 2130968754, 2130968755, 2130968756,
                2130968757, 2130968758
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 2130968751,
                2130968759, 2130968760
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    }
}
