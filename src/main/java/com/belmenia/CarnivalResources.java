/*
 * Holds fixed integer resource identifiers for the library's Android resources, grouped into
 * nested classes for layouts, views, a message entry and strings. Callers read these constants to
 * inflate layouts, find views and load text. Most fields are initialized inline, but a few are
 * blank finals assigned in a static block. In Java that makes them not compile-time constants, so
 * code using them reads the field at run time instead of copying the number into its own class.
 */
package com.belmenia;

public final class CarnivalResources {

  /**
   * Layout identifiers: the two library layouts are set in the static initializer below, while the
   * notification template entries are inline constants.
   */
  public static final class LayoutResources {
    /**
     * Blank final: it must be assigned exactly once in the static block, or the class will not
     * compile.
     */
    public static final int carnival_activity_stream;
    public static final int carnival_view_message;

    /**
     * Inline constant values are copied at compile time into any code that reads them, so changing
     * one here only takes effect once dependent code is recompiled.
     */
    public static final int notification_action = 2131427516;
    public static final int notification_action_tombstone = 2131427517;
    public static final int notification_media_action = 2131427518;
    public static final int notification_media_cancel_action = 2131427519;
    public static final int notification_template_big_media = 2131427520;
    public static final int notification_template_big_media_custom = 2131427521;
    public static final int notification_template_big_media_narrow = 2131427522;
    public static final int notification_template_big_media_narrow_custom = 2131427523;
    public static final int notification_template_custom_big = 2131427524;
    public static final int notification_template_icon_group = 2131427525;
    public static final int notification_template_lines_media = 2131427526;
    public static final int notification_template_media = 2131427527;
    public static final int notification_template_media_custom = 2131427528;
    public static final int notification_template_part_chronometer = 2131427529;
    public static final int notification_template_part_time = 2131427530;

    static {
      // Runs once when this nested class is first initialized, before any read of these fields
      // completes.
      carnival_activity_stream = 2131427360;
      carnival_view_message = 2131427361;
    }
  }

  /**
   * View identifiers: the seven fields declared without a value are assigned in the static block,
   * and the rest are inline.
   */
  public static final class ViewResources {
    public static final int titleTextView;
    public static final int thumbnailImageView;
    public static final int bodyTextView;
    public static final int errorLayout;
    public static final int interactionButton;
    public static final int menu_item_share;
    public static final int webView;

    /**
     * The inline group is read by callers the same way as the blank finals above; the two kinds
     * differ only in whether the value is fixed at compile time.
     */
    public static final int action0 = 2131296262;
    public static final int action_container = 2131296270;
    public static final int action_divider = 2131296272;
    public static final int action_image = 2131296273;
    public static final int action_text = 2131296279;
    public static final int actions = 2131296280;
    public static final int adjust_height = 2131296310;
    public static final int adjust_width = 2131296311;
    public static final int async = 2131296321;
    public static final int auto = 2131296322;
    public static final int blocking = 2131296339;
    public static final int cancel_action = 2131296361;
    public static final int chronometer = 2131296390;
    public static final int dark = 2131296458;
    public static final int end_padder = 2131296508;
    public static final int forever = 2131296557;
    public static final int icon = 2131296610;
    public static final int icon_group = 2131296611;
    public static final int icon_only = 2131296612;
    public static final int info = 2131296624;
    public static final int italic = 2131296634;
    public static final int light = 2131296667;
    public static final int line1 = 2131296668;
    public static final int line3 = 2131296670;
    public static final int media_actions = 2131296686;
    public static final int none = 2131296725;
    public static final int normal = 2131296726;
    public static final int notification_background = 2131296733;
    public static final int notification_main_column = 2131296734;
    public static final int notification_main_column_container = 2131296735;
    public static final int right_icon = 2131296885;
    public static final int right_side = 2131296886;
    public static final int standard = 2131296955;
    public static final int status_bar_latest_event_content = 2131296958;
    public static final int text = 2131296999;
    public static final int text2 = 2131297000;
    public static final int time = 2131297014;
    public static final int title = 2131297016;
    public static final int wide = 2131297083;

    static {
      // Assignment order here does not matter, but each blank final above needs exactly one
      // assignment in this block.
      bodyTextView = 2131296341;
      errorLayout = 2131296512;
      interactionButton = 2131296630;
      menu_item_share = 2131296687;
      thumbnailImageView = 2131297012;
      titleTextView = 2131297018;
      webView = 2131297078;
    }
  }

  /**
   * Holds a single identifier, assigned at class initialization rather than inline.
   */
  public static final class MessageResources {
    public static final int message;

    static {
      message = 2131492868;
    }
  }

  /**
   * String identifiers: only carnival_message is a blank final, set in the static block below, and
   * the rest are inline constants.
   */
  public static final class StringResources {
    public static final int carnival_cancel = 2131755060;
    public static final int carnival_delete_message = 2131755061;
    public static final int carnival_delete_message_failed = 2131755062;
    public static final int carnival_delete_message_question = 2131755063;
    public static final int carnival_deleting_message = 2131755064;
    public static final int carnival_error_carnival_not_started = 2131755065;
    /**
     * Left without a value here, because the static block supplies it.
     */
    public static final int carnival_message;
    public static final int carnival_message_image = 2131755067;
    public static final int carnival_messages = 2131755068;
    public static final int carnival_ok = 2131755069;
    public static final int carnival_something_went_wrong = 2131755070;
    public static final int carnival_try_again = 2131755071;

    public static final int common_google_play_services_enable_button = 2131755138;
    public static final int common_google_play_services_enable_text = 2131755139;
    public static final int common_google_play_services_enable_title = 2131755140;
    public static final int common_google_play_services_install_button = 2131755141;
    public static final int common_google_play_services_install_text = 2131755142;
    public static final int common_google_play_services_install_title = 2131755143;
    public static final int common_google_play_services_notification_channel_name = 2131755144;
    public static final int common_google_play_services_notification_ticker = 2131755145;
    public static final int common_google_play_services_unknown_issue = 2131755146;
    public static final int common_google_play_services_unsupported_text = 2131755147;
    public static final int common_google_play_services_update_button = 2131755148;
    public static final int common_google_play_services_update_text = 2131755149;
    public static final int common_google_play_services_update_title = 2131755150;
    public static final int common_google_play_services_updating_text = 2131755151;
    public static final int common_google_play_services_wear_update_text = 2131755152;
    public static final int common_open_on_phone = 2131755153;
    public static final int common_signin_button_text = 2131755154;
    public static final int common_signin_button_text_long = 2131755155;
    public static final int fcm_fallback_notification_channel_label = 2131755261;
    public static final int status_bar_notification_info_overflow = 2131755680;

    static {
      // Sets the one blank final in this class; removing this line leaves carnival_message
      // unassigned, and compilation fails.
      carnival_message = 2131755066;
    }
  }
}
