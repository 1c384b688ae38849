package air.wom.Client.modern;

public final class R
{
	private R()
	{
	}

	public static final class drawable
	{
		public static int banner = 2131099652;
		public static int home = 2131099674;
		public static int ic_adobe_logo = 2131099675;
		public static int ic_adobe_tm_logo = 2131099676;
		public static int ic_harman_logo = 2131099677;
		public static int ic_village_notification = 2131099681;
		public static int icon = 2131099682;
		public static int mp_warning_32x32_n = 2131099683;
		public static int ouya_icon = 2131099696;
		public static int splash_landscape = 2131099697;
		public static int splash_portrait = 2131099698;
		public static int air_72px_mobile_eula = 2131099651;

		private drawable()
		{
		}
	}
	public static final class layout
	{
		public static int expandable_chooser_row = 2131296258;
		public static int expandable_multiple_chooser_row = 2131296259;
		public static int main = 2131296260;
		public static int multiple_file_selection_panel = 2131296261;
		public static int splash_screen_layout = 2131296268;
		public static int ssl_certificate_warning = 2131296269;
		public static int activity_static_page = 2131296256;

		private layout()
		{
		}
	}
	public static final class string
	{
		public static int app_name = 2131492878;
		public static int app_version = 2131492879;
		public static int audio_files = 2131492880;
		public static int button_cancel = 2131492881;
		public static int button_exit = 2131492882;
		public static int button_install = 2131492883;
		public static int button_install_air_from_playstore = 2131492884;
		public static int button_ok = 2131492885;
		public static int empty_file_list = 2131492904;
		public static int file_download = 2131492906;
		public static int file_save_as = 2131492907;
		public static int file_upload = 2131492908;
		public static int google_api_key = 2131492910;
		public static int google_app_id = 2131492911;
		public static int google_storage_bucket = 2131492912;
		public static int image_files = 2131492913;
		public static int project_id = 2131492914;
		public static int text_air_missing_header = 2131492916;
		public static int text_air_missing_text = 2131492917;
		public static int text_dont_show_again = 2131492918;
		public static int text_gamepreview_loading = 2131492919;
		public static int text_gamepreview_loading_error = 2131492920;
		public static int text_install_gamepreview_app = 2131492921;
		public static int text_install_runtime = 2131492922;
		public static int text_runtime_on_external_storage = 2131492923;
		public static int text_runtime_required = 2131492924;
		public static int title_adobe_air = 2131492925;
		public static int video_files = 2131492926;
		public static int IDA_CERTIFICATE_DETAILS = 2131492864;
		public static int IDA_CURL_INTERFACE_ALLSESS = 2131492865;
		public static int IDA_CURL_INTERFACE_CERTIFICATE_DETAILS_TITLE = 2131492866;
		public static int IDA_CURL_INTERFACE_CNAME_MSG = 2131492867;
		public static int IDA_CURL_INTERFACE_NOSESS = 2131492868;
		public static int IDA_CURL_INTERFACE_OK = 2131492869;
		public static int IDA_CURL_INTERFACE_SERVER = 2131492870;
		public static int IDA_CURL_INTERFACE_THISSESS = 2131492871;
		public static int IDA_CURL_INTERFACE_TRUSTSER = 2131492872;
		public static int IDA_CURL_INTERFACE_UNVERSER_2 = 2131492873;
		public static int IDA_CURL_INTERFACE_VIEW_CERT = 2131492874;
		public static int IDA_CURL_SSL_SECURITY_WARNING = 2131492875;
		public static int gcm_defaultSenderId = 2131492909;

		private string()
		{
		}
	}
	public static final class id
	{
		public static int ServerName = 2131165195;
		public static int WarningImage = 2131165197;
		public static int Line2 = 2131165189;
		public static int empty = 2131165247;
		public static int CertificateDetails = 2131165185;
		public static int filename = 2131165253;
		public static int button_ok = 2131165243;
		public static int NeutralButton = 2131165191;
		public static int list = 2131165265;
		public static int Line1 = 2131165188;
		public static int PositiveButton = 2131165192;
		public static int button_cancel = 2131165242;
		public static int TrustQuestion = 2131165196;
		public static int adview = 2131165238;
		public static int CertDetailsScrollView = 2131165184;
		public static int ROW2 = 2131165194;
		public static int file_save_button = 2131165248;
		public static int Footer = 2131165186;
		public static int filepath = 2131165254;
		public static int file_save_panel = 2131165251;
		public static int Header = 2131165187;
		public static int file_save_name = 2131165250;
		public static int NegativeButton = 2131165190;
		public static int filecheck = 2131165252;
		public static int ROW1 = 2131165193;
		public static int file_save_label = 2131165249;

		private id()
		{
		}
	}
	public static final class raw
	{
		public static int ss_sgn = 2131427336;
		public static int startga = 2131427337;
		public static int ss_cfg = 2131427335;
		public static int debuginfo = 2131427330;
		public static int adobelogo = 2131427328;
		public static int mms_cfg = 2131427333;
		public static int rgba8888 = 2131427334;
		public static int icon = 2131427332;
		public static int debugger = 2131427329;

		private raw()
		{
		}
	}
	public static final class mipmap
	{
		public static int icon = 2131361792;
		public static int ouya_icon = 2131361793;

		private mipmap()
		{
		}
	}

	public static final class style {
		public static int Theme_NoShadow = 2131558406;

		private style() {
		}
	}

	public static final class color {
		public static int opaque_blue = 2130968591;

		private color() {
		}
	}

	public static final class xml {
		public static int provider_paths = 2131689472;

		private xml() {
		}
	}
}
