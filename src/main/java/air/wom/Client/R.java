package air.wom.Client;

public final class R
{
    public final class attr
    {
        public static final int cameraBearing=0x7f010013;
        public static final int cameraTargetLat=0x7f010014;
        public static final int cameraTargetLng=0x7f010015;
        public static final int cameraTilt=0x7f010016;
        public static final int cameraZoom=0x7f010017;
        public static final int confirm_logout=0x7f01000c;
        public static final int done_button_background=0x7f010006;
        public static final int done_button_text=0x7f010004;
        public static final int extra_fields=0x7f010001;
        public static final int fetch_user_info=0x7f01000d;
        public static final int is_cropped=0x7f010011;
        public static final int login_text=0x7f01000e;
        public static final int logout_text=0x7f01000f;
        public static final int mapType=0x7f010012;
        public static final int multi_select=0x7f010007;
        public static final int preset_size=0x7f010010;
        public static final int radius_in_meters=0x7f010008;
        public static final int results_limit=0x7f010009;
        public static final int search_text=0x7f01000a;
        public static final int show_pictures=0x7f010000;
        public static final int show_search_box=0x7f01000b;
        public static final int show_title_bar=0x7f010002;
        public static final int title_bar_background=0x7f010005;
        public static final int title_text=0x7f010003;
        public static final int uiCompass=0x7f010018;
        public static final int uiRotateGestures=0x7f010019;
        public static final int uiScrollGestures=0x7f01001a;
        public static final int uiTiltGestures=0x7f01001b;
        public static final int uiZoomControls=0x7f01001c;
        public static final int uiZoomGestures=0x7f01001d;
        public static final int useViewLifecycle=0x7f01001e;
        public static final int zOrderOnTop=0x7f01001f;
    }

    public final class color
    {
        public static final int com_facebook_blue=0x7f05000a;
        public static final int com_facebook_loginview_text_color=0x7f05000e;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color=0x7f05000c;
        public static final int com_facebook_usersettingsfragment_connected_text_color=0x7f05000b;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color=0x7f05000d;
        public static final int common_action_bar_splitter=0x7f050009;
        public static final int common_signin_btn_dark_text_default=0x7f050000;
        public static final int common_signin_btn_dark_text_disabled=0x7f050002;
        public static final int common_signin_btn_dark_text_focused=0x7f050003;
        public static final int common_signin_btn_dark_text_pressed=0x7f050001;
        public static final int common_signin_btn_default_background=0x7f050008;
        public static final int common_signin_btn_light_text_default=0x7f050004;
        public static final int common_signin_btn_light_text_disabled=0x7f050006;
        public static final int common_signin_btn_light_text_focused=0x7f050007;
        public static final int common_signin_btn_light_text_pressed=0x7f050005;
        public static final int opaque_blue=0x7f05000f;
    }

    public final class dimen
    {
        public static final int com_facebook_loginview_height=0x7f080007;
        public static final int com_facebook_loginview_padding_bottom=0x7f080005;
        public static final int com_facebook_loginview_padding_left=0x7f080002;
        public static final int com_facebook_loginview_padding_right=0x7f080003;
        public static final int com_facebook_loginview_padding_top=0x7f080004;
        public static final int com_facebook_loginview_text_size=0x7f080008;
        public static final int com_facebook_loginview_width=0x7f080006;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f08000b;
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f08000a;
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f080009;
        public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7f080001;
        public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7f080000;
    }

    public final class drawable
    {
        public static final int air_72px_mobile_eula=0x7f020000;
        public static final int close=0x7f020001;
        public static final int com_facebook_button_check=0x7f020002;
        public static final int com_facebook_button_check_off=0x7f020003;
        public static final int com_facebook_button_check_on=0x7f020004;
        public static final int com_facebook_button_grey_focused=0x7f020005;
        public static final int com_facebook_button_grey_normal=0x7f020006;
        public static final int com_facebook_button_grey_pressed=0x7f020007;
        public static final int com_facebook_close=0x7f020008;
        public static final int com_facebook_icon=0x7f020009;
        public static final int com_facebook_list_divider=0x7f02000a;
        public static final int com_facebook_list_section_header_background=0x7f02000b;
        public static final int com_facebook_loginbutton_blue=0x7f02000c;
        public static final int com_facebook_loginbutton_blue_focused=0x7f02000d;
        public static final int com_facebook_loginbutton_blue_normal=0x7f02000e;
        public static final int com_facebook_loginbutton_blue_pressed=0x7f02000f;
        public static final int com_facebook_loginbutton_silver=0x7f020010;
        public static final int com_facebook_logo=0x7f020011;
        public static final int com_facebook_picker_item_background=0x7f020012;
        public static final int com_facebook_picker_list_focused=0x7f020013;
        public static final int com_facebook_picker_list_longpressed=0x7f020014;
        public static final int com_facebook_picker_list_pressed=0x7f020015;
        public static final int com_facebook_picker_list_selector=0x7f020016;
        public static final int com_facebook_picker_list_selector_background_transition=0x7f020017;
        public static final int com_facebook_picker_list_selector_disabled=0x7f020018;
        public static final int com_facebook_picker_top_button=0x7f020019;
        public static final int com_facebook_place_default_icon=0x7f02001a;
        public static final int com_facebook_profile_default_icon=0x7f02001b;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f02001c;
        public static final int com_facebook_profile_picture_blank_square=0x7f02001d;
        public static final int com_facebook_top_background=0x7f02001e;
        public static final int com_facebook_top_button=0x7f02001f;
        public static final int com_facebook_usersettingsfragment_background_gradient=0x7f020020;
        public static final int facebook_icon=0x7f020021;
        public static final int ic_launcher=0x7f020022;
        public static final int icon=0x7f020023;
        public static final int loading=0x7f020024;
        public static final int mp_warning_32x32_n=0x7f020025;
        public static final int ouya_icon=0x7f020026;
    }

    public final class id
    {
        public static final int CertificateDetails=0x7f06002e;
        public static final int Footer=0x7f06002d;
        public static final int Header=0x7f060027;
        public static final int Line1=0x7f06002c;
        public static final int Line2=0x7f06002f;
        public static final int ROW1=0x7f060028;
        public static final int ROW2=0x7f06002a;
        public static final int ServerName=0x7f06002b;
        public static final int TrustQuestion=0x7f060030;
        public static final int WarningImage=0x7f060029;
        public static final int button_cancel=0x7f060026;
        public static final int button_ok=0x7f060025;
        public static final int com_facebook_login_activity_progress_bar=0x7f060009;
        public static final int com_facebook_picker_activity_circle=0x7f060008;
        public static final int com_facebook_picker_checkbox=0x7f06000b;
        public static final int com_facebook_picker_checkbox_stub=0x7f06000f;
        public static final int com_facebook_picker_divider=0x7f060013;
        public static final int com_facebook_picker_done_button=0x7f060012;
        public static final int com_facebook_picker_image=0x7f06000c;
        public static final int com_facebook_picker_list_section_header=0x7f060010;
        public static final int com_facebook_picker_list_view=0x7f060007;
        public static final int com_facebook_picker_profile_pic_stub=0x7f06000d;
        public static final int com_facebook_picker_row_activity_circle=0x7f06000a;
        public static final int com_facebook_picker_title=0x7f06000e;
        public static final int com_facebook_picker_title_bar=0x7f060015;
        public static final int com_facebook_picker_title_bar_stub=0x7f060014;
        public static final int com_facebook_picker_top_bar=0x7f060011;
        public static final int com_facebook_placepickerfragment_search_box_stub=0x7f060016;
        public static final int com_facebook_usersettingsfragment_login_button=0x7f06001b;
        public static final int com_facebook_usersettingsfragment_logo_image=0x7f060019;
        public static final int com_facebook_usersettingsfragment_profile_name=0x7f06001a;
        public static final int empty=0x7f060024;
        public static final int file_save_button=0x7f060021;
        public static final int file_save_label=0x7f060020;
        public static final int file_save_name=0x7f060022;
        public static final int file_save_panel=0x7f06001f;
        public static final int filecheck=0x7f06001e;
        public static final int filename=0x7f06001c;
        public static final int filepath=0x7f06001d;
        public static final int hybrid=0x7f060006;
        public static final int large=0x7f060002;
        public static final int list=0x7f060023;
        public static final int none=0x7f060003;
        public static final int normal=0x7f060001;
        public static final int picker_subtitle=0x7f060018;
        public static final int satellite=0x7f060004;
        public static final int search_box=0x7f060017;
        public static final int small=0x7f060000;
        public static final int terrain=0x7f060005;
    }

    public final class layout
    {
        public static final int com_facebook_friendpickerfragment=0x7f030000;
        public static final int com_facebook_login_activity_layout=0x7f030001;
        public static final int com_facebook_picker_activity_circle_row=0x7f030002;
        public static final int com_facebook_picker_checkbox=0x7f030003;
        public static final int com_facebook_picker_image=0x7f030004;
        public static final int com_facebook_picker_list_row=0x7f030005;
        public static final int com_facebook_picker_list_section_header=0x7f030006;
        public static final int com_facebook_picker_search_box=0x7f030007;
        public static final int com_facebook_picker_title_bar=0x7f030008;
        public static final int com_facebook_picker_title_bar_stub=0x7f030009;
        public static final int com_facebook_placepickerfragment=0x7f03000a;
        public static final int com_facebook_placepickerfragment_list_row=0x7f03000b;
        public static final int com_facebook_usersettingsfragment=0x7f03000c;
        public static final int expandable_chooser_row=0x7f03000d;
        public static final int expandable_multiple_chooser_row=0x7f03000e;
        public static final int fb_main=0x7f03000f;
        public static final int main=0x7f030010;
        public static final int multiple_file_selection_panel=0x7f030011;
        public static final int ssl_certificate_warning=0x7f030012;
    }

    public final class raw
    {
        public static final int adobelogo=0x7f040000;
        public static final int debugger=0x7f040001;
        public static final int debuginfo=0x7f040002;
        public static final int icon=0x7f040003;
        public static final int mms_cfg=0x7f040004;
        public static final int rgba8888=0x7f040005;
        public static final int ss_cfg=0x7f040006;
        public static final int ss_sgn=0x7f040007;
        public static final int startga=0x7f040008;
    }

    public final class string
    {
        public static final int IDA_APP_DEBUGGER_TIMEOUT_INFO=0x7f07004b;
        public static final int IDA_APP_UNABLE_LISTEN_ERROR=0x7f070049;
        public static final int IDA_APP_WAITING_DEBUGGER_TITLE=0x7f070048;
        public static final int IDA_APP_WAITING_DEBUGGER_WARNING=0x7f07004a;
        public static final int IDA_CERTIFICATE_DETAILS=0x7f070047;
        public static final int IDA_CURL_INTERFACE_ALLSESS=0x7f070041;
        public static final int IDA_CURL_INTERFACE_CERTIFICATE_DETAILS_TITLE=0x7f070046;
        public static final int IDA_CURL_INTERFACE_CNAME_MSG=0x7f070044;
        public static final int IDA_CURL_INTERFACE_NOSESS=0x7f07003e;
        public static final int IDA_CURL_INTERFACE_OK=0x7f07003f;
        public static final int IDA_CURL_INTERFACE_SERVER=0x7f070042;
        public static final int IDA_CURL_INTERFACE_THISSESS=0x7f07003d;
        public static final int IDA_CURL_INTERFACE_TRUSTSER=0x7f070043;
        public static final int IDA_CURL_INTERFACE_UNVERSER_2=0x7f070040;
        public static final int IDA_CURL_INTERFACE_VIEW_CERT=0x7f070045;
        public static final int IDA_CURL_SSL_SECURITY_WARNING=0x7f07003c;
        public static final int app_name=0x7f07003b;
        public static final int app_version=0x7f07004c;
        public static final int audio_files=0x7f07002f;
        public static final int auth_client_needs_enabling_title=0x7f070029;
        public static final int auth_client_needs_installation_title=0x7f07002a;
        public static final int auth_client_needs_update_title=0x7f07002b;
        public static final int auth_client_play_services_err_notification_msg=0x7f07002c;
        public static final int auth_client_requested_by_msg=0x7f07002d;
        public static final int auth_client_using_bad_version_title=0x7f070028;
        public static final int button_cancel=0x7f070034;
        public static final int button_continue=0x7f070035;
        public static final int button_exit=0x7f07004e;
        public static final int button_install=0x7f07004d;
        public static final int button_no=0x7f07003a;
        public static final int button_ok=0x7f070033;
        public static final int button_yes=0x7f070039;
        public static final int com_facebook_choose_friends=0x7f07000f;
        public static final int com_facebook_dialogloginactivity_ok_button=0x7f070000;
        public static final int com_facebook_internet_permission_error_message=0x7f070013;
        public static final int com_facebook_internet_permission_error_title=0x7f070012;
        public static final int com_facebook_loading=0x7f070011;
        public static final int com_facebook_loginview_cancel_action=0x7f070006;
        public static final int com_facebook_loginview_log_in_button=0x7f070002;
        public static final int com_facebook_loginview_log_out_action=0x7f070005;
        public static final int com_facebook_loginview_log_out_button=0x7f070001;
        public static final int com_facebook_loginview_logged_in_as=0x7f070003;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f070004;
        public static final int com_facebook_logo_content_description=0x7f070007;
        public static final int com_facebook_nearby=0x7f070010;
        public static final int com_facebook_picker_done_button_text=0x7f07000e;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f07000c;
        public static final int com_facebook_placepicker_subtitle_format=0x7f07000b;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f07000d;
        public static final int com_facebook_requesterror_password_changed=0x7f070016;
        public static final int com_facebook_requesterror_permissions=0x7f070018;
        public static final int com_facebook_requesterror_reconnect=0x7f070017;
        public static final int com_facebook_requesterror_relogin=0x7f070015;
        public static final int com_facebook_requesterror_web_login=0x7f070014;
        public static final int com_facebook_usersettingsfragment_log_in_button=0x7f070008;
        public static final int com_facebook_usersettingsfragment_logged_in=0x7f070009;
        public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f07000a;
        public static final int common_google_play_services_enable_button=0x7f07001f;
        public static final int common_google_play_services_enable_text=0x7f07001e;
        public static final int common_google_play_services_enable_title=0x7f07001d;
        public static final int common_google_play_services_install_button=0x7f07001c;
        public static final int common_google_play_services_install_text_phone=0x7f07001a;
        public static final int common_google_play_services_install_text_tablet=0x7f07001b;
        public static final int common_google_play_services_install_title=0x7f070019;
        public static final int common_google_play_services_unknown_issue=0x7f070022;
        public static final int common_google_play_services_unsupported_text=0x7f070024;
        public static final int common_google_play_services_unsupported_title=0x7f070023;
        public static final int common_google_play_services_update_button=0x7f070025;
        public static final int common_google_play_services_update_text=0x7f070021;
        public static final int common_google_play_services_update_title=0x7f070020;
        public static final int common_signin_button_text=0x7f070026;
        public static final int common_signin_button_text_long=0x7f070027;
        public static final int empty_file_list=0x7f070032;
        public static final int file_download=0x7f070037;
        public static final int file_save_as=0x7f070036;
        public static final int file_upload=0x7f070038;
        public static final int flash_browser_plugin=0x7f07002e;
        public static final int image_files=0x7f070030;
        public static final int text_install_runtime=0x7f070051;
        public static final int text_runtime_on_external_storage=0x7f070052;
        public static final int text_runtime_required=0x7f070050;
        public static final int title_adobe_air=0x7f07004f;
        public static final int video_files=0x7f070031;
    }

    public final class style
    {
        public static final int BackgroundImage_Fullscreen=0x7f090002;
        public static final int Theme_NoShadow=0x7f090003;
        public static final int com_facebook_loginview_default_style=0x7f090000;
        public static final int com_facebook_loginview_silver_style=0x7f090001;
    }

    public final class styleable
    {
    }
}
