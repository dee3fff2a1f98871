package com.mivimex.vaave;

public final class R {
  private R() {}

  public static final class drawable {
    public static int node_modules_reactnativeopengraphkit_close = 0x7f0700eb;

    public static int node_modules_reactnativepaper_src_assets_backchevron = 0x7f0700ec;

    public static int node_modules_reactnavigation_elements_src_assets_backicon = 0x7f0700ed;

    public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f0700ee;

    public static int rn_edit_text_material = 0x7f070100;

    public static int src_assets_account_secure_illustration = 0x7f070102;

    public static int src_assets_alumni_rings_logo = 0x7f070103;

    public static int src_assets_be_mentor = 0x7f070104;

    public static int src_assets_empty_events_feed = 0x7f070105;

    public static int src_assets_empty_network = 0x7f070106;

    public static int src_assets_empty_registered_events = 0x7f070107;

    public static int src_assets_emptynetworkillustration = 0x7f070108;

    public static int src_assets_eventmeetingicons_default = 0x7f070109;

    public static int src_assets_eventmeetingicons_google_meet = 0x7f07010a;

    public static int src_assets_eventmeetingicons_hash8 = 0x7f07010b;

    public static int src_assets_eventmeetingicons_ms_teams = 0x7f07010c;

    public static int src_assets_eventmeetingicons_zoom = 0x7f07010d;

    public static int src_assets_eventtickets = 0x7f07010e;

    public static int src_assets_failed_to_load = 0x7f07010f;

    public static int src_assets_generic_user_icon = 0x7f070110;

    public static int src_assets_googleicon = 0x7f070111;

    public static int src_assets_main_logo = 0x7f070112;

    public static int src_assets_membership_card = 0x7f070113;

    public static int src_assets_membership_pending = 0x7f070114;

    public static int src_assets_newfeedscreenicons_discussions = 0x7f070115;

    public static int src_assets_newfeedscreenicons_eventtickets = 0x7f070116;

    public static int src_assets_newfeedscreenicons_internships = 0x7f070117;

    public static int src_assets_newfeedscreenicons_jobs = 0x7f070118;

    public static int src_assets_newfeedscreenicons_membership_card = 0x7f070119;

    public static int src_assets_newfeedscreenicons_message = 0x7f07011a;

    public static int src_assets_newfeedscreenicons_nearme = 0x7f07011b;

    public static int src_assets_newfeedscreenicons_search = 0x7f07011c;

    public static int src_assets_notification = 0x7f07011d;

    public static int src_assets_notification_bell = 0x7f07011e;

    public static int src_assets_organization = 0x7f07011f;

    public static int src_assets_registrationdoodles_membership_approval_pending = 0x7f070120;

    public static int src_assets_registrationdoodles_membership_approved = 0x7f070121;

    public static int src_assets_registrationdoodles_search_network = 0x7f070122;

    public static int src_assets_registrationdoodles_select_persona = 0x7f070123;

    public static int src_assets_registrationdoodles_submit_form = 0x7f070124;

    public static int src_assets_request_mentor = 0x7f070125;

    public static int src_assets_rocket = 0x7f070126;

    public static int src_assets_searchscreenicons_company = 0x7f070127;

    public static int src_assets_searchscreenicons_experience = 0x7f070128;

    public static int src_assets_searchscreenicons_industry = 0x7f070129;

    public static int src_assets_searchscreenicons_institute = 0x7f07012a;

    public static int src_assets_searchscreenicons_location = 0x7f07012b;

    public static int src_assets_searchscreenicons_mygroup = 0x7f07012c;

    public static int src_assets_searchscreenicons_nearme = 0x7f07012d;

    public static int src_assets_searchscreenicons_roles = 0x7f07012e;

    public static int src_assets_sendmessage = 0x7f07012f;

    public static int src_assets_spaces_default_group_cover_image = 0x7f070130;

    public static int src_assets_spaces_default_user_cover_image = 0x7f070131;

    public static int src_assets_spaces_intro_screen_bg = 0x7f070132;

    public static int src_assets_spaces_invite_card_asset = 0x7f070133;

    public static int src_assets_spaces_setting_up_cloud_1 = 0x7f070134;

    public static int src_assets_spaces_setting_up_cloud_3 = 0x7f070135;

    public static int src_assets_spaces_setting_up_moon = 0x7f070136;

    public static int src_assets_spaces_setting_up_screen = 0x7f070137;

    public static int src_assets_splash = 0x7f070138;

    public static int src_assets_splash_plain = 0x7f070139;

    public static int src_assets_tabbaricons_home = 0x7f07013a;

    public static int src_assets_tabbaricons_message = 0x7f07013b;

    public static int src_assets_tabbaricons_more = 0x7f07013c;

    public static int src_assets_tabbaricons_notifications = 0x7f07013d;

    public static int src_assets_tabbaricons_profile = 0x7f07013e;

    public static int src_assets_tabbaricons_search = 0x7f07013f;

    public static int src_assets_tabbaricons_share = 0x7f070140;

    public static int src_assets_updateappillustration = 0x7f070141;

    public static int src_assets_welcome_careercenter = 0x7f070142;

    public static int src_assets_welcome_job_board_illustration = 0x7f070143;

    private drawable() {}
  }

  public static final class integer {
    public static int react_native_dev_server_port = 0x7f090045;

    private integer() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0e0000;

    public static int ic_launcher_background = 0x7f0e0001;

    public static int ic_launcher_foreground = 0x7f0e0002;

    public static int ic_launcher_round = 0x7f0e0003;

    public static int ic_notification = 0x7f0e0004;

    private mipmap() {}
  }

  public static final class raw {
    public static int keep = 0x7f100002;

    public static int node_modules_expo_vectoricons_fonts_entypo = 0x7f100003;

    public static int node_modules_expo_vectoricons_fonts_evilicons = 0x7f100004;

    public static int node_modules_expo_vectoricons_fonts_feather = 0x7f100005;

    public static int node_modules_expo_vectoricons_fonts_fontawesome = 0x7f100006;

    public static int node_modules_expo_vectoricons_fonts_foundation = 0x7f100007;

    public static int node_modules_expo_vectoricons_fonts_ionicons = 0x7f100008;

    public static int node_modules_expo_vectoricons_fonts_materialcommunityicons = 0x7f100009;

    public static int node_modules_expo_vectoricons_fonts_materialicons = 0x7f10000a;

    public static int node_modules_expo_vectoricons_fonts_octicons = 0x7f10000b;

    public static int node_modules_expo_vectoricons_fonts_simplelineicons = 0x7f10000c;

    public static int node_modules_expo_vectoricons_fonts_zocial = 0x7f10000d;

    private raw() {}
  }

  public static final class string {
    public static int app_name = 0x7f11001d;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f11004f;

    public static int default_web_client_id = 0x7f110063;

    public static int firebase_database_url = 0x7f11006a;

    public static int gcm_defaultSenderId = 0x7f11006b;

    public static int google_api_key = 0x7f11006c;

    public static int google_app_id = 0x7f11006d;

    public static int google_crash_reporting_api_key = 0x7f11006e;

    public static int project_id = 0x7f1100e3;

    public static int react_native_dev_server_ip = 0x7f1100e5;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 0x7f12000d;

    private style() {}
  }
}
