package com.ixriro.zhuan;

public final class R {

    public static final class string {
        public static final int hello = 0x7f090000;
        public static final int app_name = 0x7f090001;
        public static final int load_error = 0x7f090002;
        public static final int login_login = 0x7f090003;
        public static final int qudao = 0x7f090004;
        public static final int more_about_title = 0x7f090005;
        public static final int more_gongl_title = 0x7f090006;
        public static final int more_help_title = 0x7f090007;
        public static final int share2 = 0x7f090008;
        public static final int more_about_qq = 0x7f090009;
        public static final int more_about_qqqun = 0x7f09000a;
        public static final int share_text = 0x7f09000b;
        public static final int more_about_wangzhi = 0x7f09000c;
        public static final int laohu = 0x7f09000d;
        public static final int guiz = 0x7f09000e;
        public static final int more_question = 0x7f09000f;
        public static final int more_version = 0x7f090010;
        public static final int duihua_money = 0x7f090011;
        public static final int wansh = 0x7f090012;
        public static final int soft_update_no = 0x7f090013;
        public static final int soft_update_title = 0x7f090014;
        public static final int soft_update_info = 0x7f090015;
        public static final int soft_update_updatebtn = 0x7f090016;
        public static final int soft_update_later = 0x7f090017;
        public static final int soft_updating = 0x7f090018;
        public static final int soft_update_cancel = 0x7f090019;
        public static final int cancel = 0x7f09001a;
        public static final int finish = 0x7f09001b;
        public static final int share_completed = 0x7f09001c;
        public static final int share_canceled = 0x7f09001d;
        public static final int select_one_plat_at_least = 0x7f09001e;
        public static final int list_friends = 0x7f09001f;
        public static final int share_failed = 0x7f090020;
        public static final int pull_to_refresh = 0x7f090021;
        public static final int release_to_refresh = 0x7f090022;
        public static final int refreshing = 0x7f090023;
        public static final int more = 0x7f090024;
        public static final int sm_item_demo = 0x7f090025;
        public static final int sm_item_auth = 0x7f090026;
        public static final int sm_item_wechat = 0x7f090027;
        public static final int sm_item_fl_weibo = 0x7f090028;
        public static final int sm_item_fl_tc = 0x7f090029;
        public static final int sm_item_visit_wechat = 0x7f09002a;
        public static final int sm_item_visit_website = 0x7f09002b;
        public static final int sm_item_about = 0x7f09002c;
        public static final int plz_choose_wechat = 0x7f09002d;
        public static final int demo_share_all_gui = 0x7f09002e;
        public static final int demo_share_all = 0x7f09002f;
        public static final int demo_get_access_token = 0x7f090030;
        public static final int demo_get_my_info = 0x7f090031;
        public static final int demo_get_other_info = 0x7f090032;
        public static final int demo_share_to_sw = 0x7f090033;
        public static final int demo_share_to_tc = 0x7f090034;
        public static final int demo_share_to_fb = 0x7f090035;
        public static final int demo_share_to_tw = 0x7f090036;
        public static final int demo_share_to_rr = 0x7f090037;
        public static final int demo_share_to_qz = 0x7f090038;
        public static final int demo_share_to_db = 0x7f090039;
        public static final int demo_share_to_en = 0x7f09003a;
        public static final int demo_share_to_nemb = 0x7f09003b;
        public static final int demo_share_to_kx = 0x7f09003c;
        public static final int get_token_sw = 0x7f09003d;
        public static final int get_token_tc = 0x7f09003e;
        public static final int get_token_fb = 0x7f09003f;
        public static final int get_token_tw = 0x7f090040;
        public static final int get_token_rr = 0x7f090041;
        public static final int get_token_qz = 0x7f090042;
        public static final int get_token_db = 0x7f090043;
        public static final int get_token_en = 0x7f090044;
        public static final int get_token_nemb = 0x7f090045;
        public static final int get_user_info_sw = 0x7f090046;
        public static final int get_user_info_tc = 0x7f090047;
        public static final int get_user_info_fb = 0x7f090048;
        public static final int get_user_info_tw = 0x7f090049;
        public static final int get_user_info_rr = 0x7f09004a;
        public static final int get_user_info_qz = 0x7f09004b;
        public static final int get_user_info_db = 0x7f09004c;
        public static final int get_user_info_nemb = 0x7f09004d;
        public static final int get_user_info_en = 0x7f09004e;
        public static final int not_yet_authorized = 0x7f09004f;
        public static final int share_content = 0x7f090050;
        public static final int share_content_short = 0x7f090051;
        public static final int evenote_title = 0x7f090052;
        public static final int sharing = 0x7f090053;
        public static final int share_to = 0x7f090054;
        public static final int share = 0x7f090055;
        public static final int multi_share = 0x7f090056;
        public static final int update = 0x7f090057;
        public static final int image_upload = 0x7f090058;
        public static final int music_upload = 0x7f090059;
        public static final int video_upload = 0x7f09005a;
        public static final int webpage_upload = 0x7f09005b;
        public static final int app_upload = 0x7f09005c;
        public static final int share_to_moment = 0x7f09005d;
        public static final int wechat_demo_title = 0x7f09005e;
        public static final int weibo_oauth_regiseter = 0x7f09005f;
        public static final int website = 0x7f090060;
        public static final int weibo_upload_content = 0x7f090061;
        public static final int wechat_client_inavailable = 0x7f090062;
        public static final int google_plus_client_inavailable = 0x7f090063;
        public static final int qq_client_inavailable = 0x7f090064;
        public static final int pinterest_client_inavailable = 0x7f090065;
        public static final int instagram_client_inavailable = 0x7f090066;
        public static final int yixin_client_inavailable = 0x7f090067;
        public static final int sinaweibo = 0x7f090068;
        public static final int tencentweibo = 0x7f090069;
        public static final int qzone = 0x7f09006a;
        public static final int wechat = 0x7f09006b;
        public static final int wechatmoments = 0x7f09006c;
        public static final int wechatfavorite = 0x7f09006d;
        public static final int facebook = 0x7f09006e;
        public static final int twitter = 0x7f09006f;
        public static final int renren = 0x7f090070;
        public static final int kaixin = 0x7f090071;
        public static final int email = 0x7f090072;
        public static final int shortmessage = 0x7f090073;
        public static final int sohumicroblog = 0x7f090074;
        public static final int sohusuishenkan = 0x7f090075;
        public static final int googleplus = 0x7f090076;
        public static final int foursquare = 0x7f090077;
        public static final int douban = 0x7f090078;
        public static final int qq = 0x7f090079;
        public static final int pinterest = 0x7f09007a;
        public static final int flickr = 0x7f09007b;
        public static final int tumblr = 0x7f09007c;
        public static final int dropbox = 0x7f09007d;
        public static final int vkontakte = 0x7f09007e;
        public static final int instagram = 0x7f09007f;
        public static final int yixin = 0x7f090080;
        public static final int yixinmoments = 0x7f090081;
        public static final int mingdao = 0x7f090082;
        public static final int share_to_qzone = 0x7f090083;
        public static final int incentive_title = 0x7f090084;
        public static final int failed_to_start_incentive_page = 0x7f090085;
        public static final int download_faield = 0x7f090086;
        public static final int app_downloading = 0x7f090087;
        public static final int mingdao_share_content = 0x7f090088;
        public static final int share_to_mingdao = 0x7f090089;
        public static final int game_lpan_guiz = 0x7f09008a;
        public static final int about_info = 0x7f09008b;
        public static final int blank_info = 0x7f09008c;
        public static final int start_game = 0x7f09008d;
        public static final int restart = 0x7f09008e;
        public static final int callin_lineup = 0x7f09008f;
        public static final int save_lineup = 0x7f090090;
        public static final int callin_replay = 0x7f090091;
        public static final int save_replay = 0x7f090092;
        public static final int aabout = 0x7f090093;
        public static final int aquit = 0x7f090094;
        public static final int victory = 0x7f090095;
        public static final int failed = 0x7f090096;
        public static final int app_ver = 0x7f090097;
        public static final int ok = 0x7f090098;
        public static final int app_author = 0x7f090099;
        public static final int completed = 0x7f09009a;
        public static final int err_null_lineup = 0x7f09009b;
        public static final int listview_lineup = 0x7f09009c;
        public static final int listview_lineup_null = 0x7f09009d;
        public static final int mode_ready = 0x7f09009e;
        public static final int player_one_lost = 0x7f09009f;
        public static final int player_two_lost = 0x7f0900a0;
        public static final int start_gamejwuqi = 0x7f0900a1;
        public static final int restartwuqi = 0x7f0900a2;
        public static final int callin_lineupwuqi = 0x7f0900a3;
        public static final int save_lineupwuqi = 0x7f0900a4;
        public static final int aboutwuqi = 0x7f0900a5;
        public static final int qzone_customer_share_style = 0x7f0900a6;
        public static final int action_settings = 0x7f0900a7;
        public static final int pic_btn = 0x7f0900a8;
        public static final int dialog_title = 0x7f0900a9;
        public static final int dialog_p_btn = 0x7f0900aa;
        public static final int dialog_n_btn = 0x7f0900ab;
        public static final int msg_load_ing = 0x7f0900ac;
        public static final int default_progressbar = 0x7f0900ad;
        public static final int dialog_default_title = 0x7f0900ae;
        public static final int dialog_ok = 0x7f0900af;
        public static final int dialog_cancel = 0x7f0900b0;
        public static final int LOADING = 0x7f0900b1;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f0900b2;
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f0900b3;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f0900b4;
        public static final int week_share = 0x7f0900b5;
        public static final int week_buy = 0x7f0900b6;
        public static final int week_over = 0x7f0900b7;
        public static final int ez_jj = 0x7f0900b8;
        public static final int week_sm = 0x7f0900b9;
        public static final int star_plan = 0x7f0900ba;
        public static final int yshare_1 = 0x7f0900bb;
        public static final int yshare_2 = 0x7f0900bc;
        public static final int yshare_3 = 0x7f0900bd;
        public static final int yshare_4 = 0x7f0900be;
        public static final int folder_name = 0x7f0900bf;
        public static final int image_num = 0x7f0900c0;
        public static final int all_folder = 0x7f0900c1;
        public static final int sheet = 0x7f0900c2;
        public static final int shoot = 0x7f0900c3;
        public static final int picture = 0x7f0900c4;
        public static final int temp_date = 0x7f0900c5;
        public static final int msg_no_camera = 0x7f0900c6;
        public static final int msg_amount_limit = 0x7f0900c7;
        public static final int e_auther = 0x7f0900c8;
        public static final int app_key = 0x7f0900c9;
        public static final int tr_introduce = 0x7f0900ca;
        public static final int pull_to_refresh_pull_label = 0x7f0900cb;
        public static final int pull_to_refresh_release_label = 0x7f0900cc;
        public static final int pull_to_refresh_refreshing_label = 0x7f0900cd;
        public static final int pull_to_refresh_tap_label = 0x7f0900ce;
        public static final int umeng_socialize_network_break_alert = 0x7f0900cf;
        public static final int umeng_socialize_comment = 0x7f0900d0;
        public static final int umeng_socialize_comment_detail = 0x7f0900d1;
        public static final int umeng_socialize_back = 0x7f0900d2;
        public static final int umeng_socialize_near_At = 0x7f0900d3;
        public static final int umeng_socialize_friends = 0x7f0900d4;
        public static final int umeng_socialize_send = 0x7f0900d5;
        public static final int umeng_socialize_tip_blacklist = 0x7f0900d6;
        public static final int umeng_socialize_tip_loginfailed = 0x7f0900d7;
        public static final int umeng_socialize_msg_sec = 0x7f0900d8;
        public static final int umeng_socialize_msg_min = 0x7f0900d9;
        public static final int umeng_socialize_msg_hor = 0x7f0900da;
        public static final int umeng_socialize_ucenter_login_title_guide = 0x7f0900db;
        public static final int umeng_socialize_ucenter_login_title_platform = 0x7f0900dc;
        public static final int umeng_socialize_share_content = 0x7f0900dd;
        public static final int umeng_socialize_login_qq = 0x7f0900de;
        public static final int umeng_socialize_login = 0x7f0900df;
        public static final int umeng_socialize_text_choose_account = 0x7f0900e0;
        public static final int umeng_socialize_text_authorize = 0x7f0900e1;
        public static final int umeng_socialize_text_unauthorize = 0x7f0900e2;
        public static final int umeng_socialize_text_ucenter = 0x7f0900e3;
        public static final int umeng_socialize_text_login_fail = 0x7f0900e4;
        public static final int umeng_socialize_text_comment_hint = 0x7f0900e5;
        public static final int umeng_socialize_text_friend_list = 0x7f0900e6;
        public static final int umeng_socialize_text_visitor = 0x7f0900e7;
        public static final int umeng_socialize_text_tencent_no_connection = 0x7f0900e8;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f0900e9;
        public static final int umeng_socialize_text_tencent_version_no_match = 0x7f0900ea;
        public static final int umeng_socialize_text_tencent_no_install = 0x7f0900eb;
        public static final int umeng_socialize_text_waitting = 0x7f0900ec;
        public static final int umeng_socialize_text_waitting_weixin = 0x7f0900ed;
        public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f0900ee;
        public static final int umeng_socialize_text_waitting_yixin = 0x7f0900ef;
        public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f0900f0;
        public static final int umeng_socialize_text_waitting_qq = 0x7f0900f1;
        public static final int umeng_socialize_text_waitting_qzone = 0x7f0900f2;
        public static final int umeng_socialize_text_waitting_redirect = 0x7f0900f3;
        public static final int umeng_socialize_text_waitting_message = 0x7f0900f4;
        public static final int umeng_socialize_text_loading_message = 0x7f0900f5;
        public static final int umeng_socialize_text_tencent_key = 0x7f0900f6;
        public static final int umeng_socialize_text_sina_key = 0x7f0900f7;
        public static final int umeng_socialize_text_qq_key = 0x7f0900f8;
        public static final int umeng_socialize_text_qq_zone_key = 0x7f0900f9;
        public static final int umeng_socialize_text_renren_key = 0x7f0900fa;
        public static final int umeng_socialize_text_douban_key = 0x7f0900fb;
        public static final int umeng_socialize_text_weixin_key = 0x7f0900fc;
        public static final int umeng_socialize_text_weixin_circle_key = 0x7f0900fd;
        public static final int umeng_socialize_text_add_custom_platform = 0x7f0900fe;
        public static final int umeng_example_home_btn_plus = 0x7f0900ff;
        public static final int umeng_socialize_text_waitting_share = 0x7f090100;
        public static final int umeng_socialize_content_hint = 0x7f090101;
        public static final int umeng_socialize_cancel_btn_str = 0x7f090102;
        public static final int umeng_socialize_send_btn_str = 0x7f090103;
        public static final int umeng_socialize_img_des = 0x7f090104;
        public static final int umeng_socialize_share = 0x7f090105;
    }

    public static final class style {
        public static final int circle_date_date = 0x7f0a0000;
        public static final int circle_date_month = 0x7f0a0001;
        public static final int main_tab_bottom = 0x7f0a0002;
        public static final int activityTheme = 0x7f0a0003;
        public static final int AnimTools = 0x7f0a0004;
        public static final int my_detail = 0x7f0a0005;
        public static final int title_layout_style = 0x7f0a0006;
        public static final int tab_rb_style1 = 0x7f0a0007;
        public static final int dialog = 0x7f0a0008;
        public static final int bdialog = 0x7f0a0009;
        public static final int Dialog = 0x7f0a000a;
        public static final int text_16_666666 = 0x7f0a000b;
        public static final int app_title = 0x7f0a000c;
        public static final int popupAnimation = 0x7f0a000d;
        public static final int DialogTheme = 0x7f0a000e;
        public static final int alert_dialog = 0x7f0a000f;
        public static final int dialog_blue_button = 0x7f0a0010;
        public static final int DialogWindowTitle = 0x7f0a0011;
        public static final int dialog_tran = 0x7f0a0012;
        public static final int dialog_untran = 0x7f0a0013;
        public static final int dialog_btn = 0x7f0a0014;
        public static final int vj_AppTheme = 0x7f0a0015;
        public static final int vj_falemeTheme = 0x7f0a0016;
        public static final int vj_loading_dialog = 0x7f0a0017;
        public static final int vj_qdi_text_mediuml = 0x7f0a0018;
        public static final int vj_qdi_text_small = 0x7f0a0019;
        public static final int vj_qdi_text_large = 0x7f0a001a;
        public static final int vj_task_text_small = 0x7f0a001b;
        public static final int vj_task_text_mediuml = 0x7f0a001c;
        public static final int vj_myincome_text_mediuml_black = 0x7f0a001d;
        public static final int vj_myincome_text_mediuml_blue = 0x7f0a001e;
        public static final int vj_myincome_text_small_blue = 0x7f0a001f;
        public static final int vj_myincome_text_small_black = 0x7f0a0020;
        public static final int vj_withdrawal_text_small_black = 0x7f0a0021;
        public static final int vj_withdrawal_text_mediuml_black = 0x7f0a0022;
        public static final int vj_level_text_black = 0x7f0a0023;
        public static final int vj_level_text_gray = 0x7f0a0024;
        public static final int vj_level_text_mediuml_black = 0x7f0a0025;
        public static final int vj_level_text_mediuml_blue = 0x7f0a0026;
        public static final int zk_ProgressBarStyleLarge = 0x7f0a0027;
        public static final int zk_popupAnimation = 0x7f0a0028;
        public static final int zk_AlertDialogStyle = 0x7f0a0029;
        public static final int ListViewCommon = 0x7f0a002a;
        public static final int TextViewHeadline = 0x7f0a002b;
        public static final int TextViewTitle = 0x7f0a002c;
        public static final int TextViewSubhead = 0x7f0a002d;
        public static final int TextViewBody = 0x7f0a002e;
        public static final int TextViewCaption = 0x7f0a002f;
        public static final int progress_dialog = 0x7f0a0030;
        public static final int bj_custom_dialog = 0x7f0a0031;
        public static final int bj_Dialog_Transparent = 0x7f0a0032;
        public static final int umeng_socialize_action_bar_itemlayout = 0x7f0a0033;
        public static final int umeng_socialize_action_bar_item_im = 0x7f0a0034;
        public static final int umeng_socialize_action_bar_item_tv = 0x7f0a0035;
        public static final int umeng_socialize_popup_dialog_anim = 0x7f0a0036;
        public static final int umeng_socialize_popup_dialog = 0x7f0a0037;
        public static final int umeng_socialize_dialog_animations = 0x7f0a0038;
        public static final int umeng_socialize_dialog_anim_fade = 0x7f0a0039;
        public static final int umeng_socialize_shareboard_animation = 0x7f0a003a;
        public static final int Theme_UMDialog = 0x7f0a003b;
        public static final int Theme_UMDefault = 0x7f0a003c;
        public static final int umeng_socialize_divider = 0x7f0a003d;
        public static final int umeng_socialize_list_item = 0x7f0a003e;
        public static final int umeng_socialize_edit_padding = 0x7f0a003f;
    }

    public static final class styleable {
        public static final int CircleImageView_border_width = 0;
        public static final int CircleImageView_border_color = 1;
        public static final int[] CircleImageView = {
            0x7f010000,
            0x7f010001
        };
        public static final int ProgressWheel_progressIndeterminate = 0;
        public static final int ProgressWheel_barColor = 1;
        public static final int ProgressWheel_rimColor = 2;
        public static final int ProgressWheel_rimWidth = 3;
        public static final int ProgressWheel_spinSpeed = 4;
        public static final int ProgressWheel_barSpinCycleTime = 5;
        public static final int ProgressWheel_circleRadius = 6;
        public static final int ProgressWheel_fillRadius = 7;
        public static final int ProgressWheel_barWidth = 8;
        public static final int ProgressWheel_linearProgress = 9;
        public static final int[] ProgressWheel = {
            0x7f010002,
            0x7f010003,
            0x7f010004,
            0x7f010005,
            0x7f010006,
            0x7f010007,
            0x7f010008,
            0x7f010009,
            0x7f01000a,
            0x7f01000b
        };
        public static final int Rotate3dAnimation_rollType = 0;
        public static final int Rotate3dAnimation_fromDeg = 1;
        public static final int Rotate3dAnimation_toDeg = 2;
        public static final int Rotate3dAnimation_pivotX = 3;
        public static final int Rotate3dAnimation_pivotY = 4;
        public static final int[] Rotate3dAnimation = {
            0x7f01000c,
            0x7f01000d,
            0x7f01000e,
            0x7f01000f,
            0x7f010010
        };
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int[] PullToRefresh = {
            0x7f010011,
            0x7f010012,
            0x7f010013,
            0x7f010014,
            0x7f010015,
            0x7f010016,
            0x7f010017,
            0x7f010018,
            0x7f010019,
            0x7f01001a,
            0x7f01001b,
            0x7f01001c,
            0x7f01001d,
            0x7f01001e,
            0x7f01001f,
            0x7f010020,
            0x7f010021,
            0x7f010022,
            0x7f010023
        };
        public static final int SlideUnlockButton_slideUnlockBackgroundResource = 0;
        public static final int SlideUnlockButton_slideUnlockBlockResource = 1;
        public static final int SlideUnlockButton_unLockState = 2;
        public static final int[] SlideUnlockButton = {
            0x7f010024,
            0x7f010025,
            0x7f010026
        };
        public static final int bjPullToRefresh_bjptrRefreshableViewBackground = 0;
        public static final int bjPullToRefresh_bjptrHeaderBackground = 1;
        public static final int bjPullToRefresh_bjptrHeaderTextColor = 2;
        public static final int bjPullToRefresh_bjptrHeaderSubTextColor = 3;
        public static final int bjPullToRefresh_bjptrMode = 4;
        public static final int bjPullToRefresh_bjptrShowIndicator = 5;
        public static final int bjPullToRefresh_bjptrDrawable = 6;
        public static final int bjPullToRefresh_bjptrDrawableStart = 7;
        public static final int bjPullToRefresh_bjptrDrawableEnd = 8;
        public static final int bjPullToRefresh_bjptrOverScroll = 9;
        public static final int bjPullToRefresh_bjptrHeaderTextAppearance = 10;
        public static final int bjPullToRefresh_bjptrSubHeaderTextAppearance = 11;
        public static final int bjPullToRefresh_bjptrAnimationStyle = 12;
        public static final int bjPullToRefresh_bjptrScrollingWhileRefreshingEnabled = 13;
        public static final int bjPullToRefresh_bjptrListViewExtrasEnabled = 14;
        public static final int bjPullToRefresh_bjptrRotateDrawableWhilePulling = 15;
        public static final int bjPullToRefresh_bjptrAdapterViewBackground = 16;
        public static final int bjPullToRefresh_bjptrDrawableTop = 17;
        public static final int bjPullToRefresh_bjptrDrawableBottom = 18;
        public static final int[] bjPullToRefresh = {
            0x7f010027,
            0x7f010028,
            0x7f010029,
            0x7f01002a,
            0x7f01002b,
            0x7f01002c,
            0x7f01002d,
            0x7f01002e,
            0x7f01002f,
            0x7f010030,
            0x7f010031,
            0x7f010032,
            0x7f010033,
            0x7f010034,
            0x7f010035,
            0x7f010036,
            0x7f010037,
            0x7f010038,
            0x7f010039
        };
        public static final int vj_PullListView_getMoreType = 0;
        public static final int vj_PullListView_addPullHeaderByUser = 1;
        public static final int[] vj_PullListView = {
            0x7f01003a,
            0x7f01003b
        };
    }
}
