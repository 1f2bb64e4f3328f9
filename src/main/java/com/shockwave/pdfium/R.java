package com.shockwave.pdfium;

public final class R {
   private R() {
   }

   public static final class attr {
      public static final int font = 2130969165;
      public static final int fontProviderAuthority = 2130969167;
      public static final int fontProviderCerts = 2130969168;
      public static final int fontProviderFetchStrategy = 2130969169;
      public static final int fontProviderFetchTimeout = 2130969170;
      public static final int fontProviderPackage = 2130969171;
      public static final int fontProviderQuery = 2130969172;
      public static final int fontStyle = 2130969174;
      public static final int fontWeight = 2130969176;

      private attr() {
      }
   }

   public static final class bool {
      public static final int abc_action_bar_embed_tabs = 2131034112;

      private bool() {
      }
   }

   public static final class color {
      public static final int notification_action_color_filter = 2131100470;
      public static final int notification_icon_bg_color = 2131100471;
      public static final int notification_material_background_media_default_color = 2131100472;
      public static final int primary_text_default_material_dark = 2131100480;
      public static final int ripple_material_light = 2131100500;
      public static final int secondary_text_default_material_dark = 2131100501;
      public static final int secondary_text_default_material_light = 2131100502;

      private color() {
      }
   }

   public static final class dimen {
      public static final int compat_button_inset_horizontal_material = 2131166209;
      public static final int compat_button_inset_vertical_material = 2131166210;
      public static final int compat_button_padding_horizontal_material = 2131166211;
      public static final int compat_button_padding_vertical_material = 2131166212;
      public static final int compat_control_corner_material = 2131166213;
      public static final int notification_action_icon_size = 2131166938;
      public static final int notification_action_text_size = 2131166939;
      public static final int notification_big_circle_margin = 2131166940;
      public static final int notification_content_margin_start = 2131166941;
      public static final int notification_large_icon_height = 2131166942;
      public static final int notification_large_icon_width = 2131166943;
      public static final int notification_main_column_padding_top = 2131166944;
      public static final int notification_media_narrow_margin = 2131166945;
      public static final int notification_right_icon_size = 2131166946;
      public static final int notification_right_side_padding_top = 2131166947;
      public static final int notification_small_icon_background_padding = 2131166948;
      public static final int notification_small_icon_size_as_large = 2131166949;
      public static final int notification_subtext_size = 2131166950;
      public static final int notification_top_pad = 2131166951;
      public static final int notification_top_pad_large_text = 2131166952;

      private dimen() {
      }
   }

   public static final class drawable {
      public static final int notification_action_background = 2131231741;
      public static final int notification_bg = 2131231742;
      public static final int notification_bg_low = 2131231743;
      public static final int notification_bg_low_normal = 2131231744;
      public static final int notification_bg_low_pressed = 2131231745;
      public static final int notification_bg_normal = 2131231746;
      public static final int notification_bg_normal_pressed = 2131231747;
      public static final int notification_icon_background = 2131231748;
      public static final int notification_template_icon_bg = 2131231749;
      public static final int notification_template_icon_low_bg = 2131231750;
      public static final int notification_tile_bg = 2131231751;
      public static final int notify_panel_notification_icon_bg = 2131231752;

      private drawable() {
      }
   }

   public static final class id {
      public static final int action0 = 2131361867;
      public static final int action_container = 2131361889;
      public static final int action_divider = 2131361891;
      public static final int action_image = 2131361892;
      public static final int action_text = 2131361900;
      public static final int actions = 2131361903;
      public static final int async = 2131362009;
      public static final int blocking = 2131362028;
      public static final int cancel_action = 2131362097;
      public static final int chronometer = 2131362120;
      public static final int end_padder = 2131362269;
      public static final int forever = 2131362309;
      public static final int icon = 2131362372;
      public static final int icon_group = 2131362376;
      public static final int info = 2131362445;
      public static final int italic = 2131362474;
      public static final int line1 = 2131362523;
      public static final int line3 = 2131362524;
      public static final int media_actions = 2131362760;
      public static final int normal = 2131362849;
      public static final int notification_background = 2131362851;
      public static final int notification_main_column = 2131362852;
      public static final int notification_main_column_container = 2131362853;
      public static final int right_icon = 2131362955;
      public static final int right_side = 2131362956;
      public static final int status_bar_latest_event_content = 2131363086;
      public static final int text = 2131363119;
      public static final int text2 = 2131363120;
      public static final int time = 2131363154;
      public static final int title = 2131363155;

      private id() {
      }
   }

   public static final class integer {
      public static final int cancel_button_image_alpha = 2131427334;
      public static final int status_bar_notification_info_maxnum = 2131427378;

      private integer() {
      }
   }

   public static final class layout {
      public static final int notification_action = 2131558784;
      public static final int notification_action_tombstone = 2131558785;
      public static final int notification_media_action = 2131558786;
      public static final int notification_media_cancel_action = 2131558787;
      public static final int notification_template_big_media = 2131558788;
      public static final int notification_template_big_media_custom = 2131558789;
      public static final int notification_template_big_media_narrow = 2131558790;
      public static final int notification_template_big_media_narrow_custom = 2131558791;
      public static final int notification_template_custom_big = 2131558792;
      public static final int notification_template_icon_group = 2131558793;
      public static final int notification_template_lines_media = 2131558794;
      public static final int notification_template_media = 2131558795;
      public static final int notification_template_media_custom = 2131558796;
      public static final int notification_template_part_chronometer = 2131558797;
      public static final int notification_template_part_time = 2131558798;

      private layout() {
      }
   }

   public static final class string {
      public static final int status_bar_notification_info_overflow = 2131952710;

      private string() {
      }
   }

   public static final class style {
      public static final int TextAppearance_Compat_Notification = 2132017742;
      public static final int TextAppearance_Compat_Notification_Info = 2132017743;
      public static final int TextAppearance_Compat_Notification_Info_Media = 2132017744;
      public static final int TextAppearance_Compat_Notification_Line2 = 2132017745;
      public static final int TextAppearance_Compat_Notification_Line2_Media = 2132017746;
      public static final int TextAppearance_Compat_Notification_Media = 2132017747;
      public static final int TextAppearance_Compat_Notification_Time = 2132017748;
      public static final int TextAppearance_Compat_Notification_Time_Media = 2132017749;
      public static final int TextAppearance_Compat_Notification_Title = 2132017750;
      public static final int TextAppearance_Compat_Notification_Title_Media = 2132017751;
      public static final int Widget_Compat_NotificationActionContainer = 2132018083;
      public static final int Widget_Compat_NotificationActionText = 2132018084;

      private style() {
      }
   }

   public static final class styleable {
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
      public static final int FontFamily_fontProviderAuthority = 0;
      public static final int FontFamily_fontProviderCerts = 1;
      public static final int FontFamily_fontProviderFetchStrategy = 2;
      public static final int FontFamily_fontProviderFetchTimeout = 3;
      public static final int FontFamily_fontProviderPackage = 4;
      public static final int FontFamily_fontProviderQuery = 5;
      public static final int FontFamily_fontProviderSystemFontFamily = 6;
      public static final int[] FontFamily = new int[]{2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173};
      public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969165, 2130969174, 2130969175, 2130969176, 2130969964};

      private styleable() {
      }
   }
}
