package com.norledor.swtsrishti;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int fall_down = 2130771996;
        public static final int layout_animation_fall_down = 2130771998;

        private anim() {
        }
    }

    public static final class color {
        public static final int AliceBlue = 2131099648;
        public static final int AntiqueWhite = 2131099649;
        public static final int Aqua = 2131099650;
        public static final int Aquamarine = 2131099651;
        public static final int Azure = 2131099652;
        public static final int Beige = 2131099653;
        public static final int Bisque = 2131099654;
        public static final int Black = 2131099655;
        public static final int BlanchedAlmond = 2131099656;
        public static final int Blue = 2131099657;
        public static final int BlueViolet = 2131099658;
        public static final int Brown = 2131099659;
        public static final int BurlyWood = 2131099660;
        public static final int CadetBlue = 2131099661;
        public static final int Chartreuse = 2131099662;
        public static final int Chocolate = 2131099663;
        public static final int Coral = 2131099664;
        public static final int CornflowerBlue = 2131099665;
        public static final int Cornsilk = 2131099666;
        public static final int Crimson = 2131099667;
        public static final int Cyan = 2131099668;
        public static final int DarkBlue = 2131099669;
        public static final int DarkCyan = 2131099670;
        public static final int DarkGoldenrod = 2131099671;
        public static final int DarkGray = 2131099672;
        public static final int DarkGreen = 2131099673;
        public static final int DarkKhaki = 2131099674;
        public static final int DarkMagenta = 2131099675;
        public static final int DarkOliveGreen = 2131099676;
        public static final int DarkOrange = 2131099677;
        public static final int DarkOrchid = 2131099678;
        public static final int DarkRed = 2131099679;
        public static final int DarkSalmon = 2131099680;
        public static final int DarkSeaGreen = 2131099681;
        public static final int DarkSlateBlue = 2131099682;
        public static final int DarkSlateGray = 2131099683;
        public static final int DarkTurquoise = 2131099684;
        public static final int DarkViolet = 2131099685;
        public static final int DeepPink = 2131099686;
        public static final int DeepSkyBlue = 2131099687;
        public static final int DimGray = 2131099688;
        public static final int DodgerBlue = 2131099689;
        public static final int FireBrick = 2131099690;
        public static final int FloralWhite = 2131099691;
        public static final int ForestGreen = 2131099692;
        public static final int Fuchsia = 2131099693;
        public static final int Gainsboro = 2131099694;
        public static final int GhostWhite = 2131099695;
        public static final int Gold = 2131099696;
        public static final int Goldenrod = 2131099697;
        public static final int Gray = 2131099698;
        public static final int Green = 2131099699;
        public static final int GreenYellow = 2131099700;
        public static final int Honeydew = 2131099701;
        public static final int HotPink = 2131099702;
        public static final int IndianRed = 2131099703;
        public static final int Indigo = 2131099704;
        public static final int Ivory = 2131099705;
        public static final int Khaki = 2131099706;
        public static final int Lavender = 2131099707;
        public static final int LavenderBlush = 2131099708;
        public static final int LawnGreen = 2131099709;
        public static final int LemonChiffon = 2131099710;
        public static final int LightBlue = 2131099711;
        public static final int LightCoral = 2131099712;
        public static final int LightCyan = 2131099713;
        public static final int LightGoldenrodYellow = 2131099714;
        public static final int LightGreen = 2131099715;
        public static final int LightGrey = 2131099716;
        public static final int LightPink = 2131099717;
        public static final int LightSalmon = 2131099718;
        public static final int LightSeaGreen = 2131099719;
        public static final int LightSkyBlue = 2131099720;
        public static final int LightSlateGray = 2131099721;
        public static final int LightSteelBlue = 2131099722;
        public static final int LightYellow = 2131099723;
        public static final int Lime = 2131099724;
        public static final int LimeGreen = 2131099725;
        public static final int Linen = 2131099726;
        public static final int Magenta = 2131099727;
        public static final int Maroon = 2131099728;
        public static final int MediumAquamarine = 2131099729;
        public static final int MediumBlue = 2131099730;
        public static final int MediumOrchid = 2131099731;
        public static final int MediumPurple = 2131099732;
        public static final int MediumSeaGreen = 2131099733;
        public static final int MediumSlateBlue = 2131099734;
        public static final int MediumSpringGreen = 2131099735;
        public static final int MediumTurquoise = 2131099736;
        public static final int MediumVioletRed = 2131099737;
        public static final int MidnightBlue = 2131099738;
        public static final int MintCream = 2131099739;
        public static final int MistyRose = 2131099740;
        public static final int Moccasin = 2131099741;
        public static final int NavajoWhite = 2131099742;
        public static final int Navy = 2131099743;
        public static final int OldLace = 2131099744;
        public static final int Olive = 2131099745;
        public static final int OliveDrab = 2131099746;
        public static final int Orange = 2131099747;
        public static final int OrangeRed = 2131099748;
        public static final int Orchid = 2131099749;
        public static final int PaleGoldenrod = 2131099750;
        public static final int PaleGreen = 2131099751;
        public static final int PaleTurquoise = 2131099752;
        public static final int PaleVioletRed = 2131099753;
        public static final int PapayaWhip = 2131099754;
        public static final int PeachPuff = 2131099755;
        public static final int Peru = 2131099756;
        public static final int Pink = 2131099757;
        public static final int Plum = 2131099758;
        public static final int PowderBlue = 2131099759;
        public static final int Purple = 2131099760;
        public static final int Red = 2131099761;
        public static final int RosyBrown = 2131099762;
        public static final int RoyalBlue = 2131099763;
        public static final int SaddleBrown = 2131099764;
        public static final int Salmon = 2131099765;
        public static final int SandyBrown = 2131099766;
        public static final int SeaGreen = 2131099767;
        public static final int Seashell = 2131099768;
        public static final int Sienna = 2131099769;
        public static final int Silver = 2131099770;
        public static final int SkyBlue = 2131099771;
        public static final int SlateBlue = 2131099772;
        public static final int SlateGray = 2131099773;
        public static final int Snow = 2131099774;
        public static final int SpringGreen = 2131099775;
        public static final int SteelBlue = 2131099776;
        public static final int Tan = 2131099777;
        public static final int Teal = 2131099778;
        public static final int Thistle = 2131099779;
        public static final int Tomato = 2131099780;
        public static final int Turquoise = 2131099781;
        public static final int Violet = 2131099782;
        public static final int Wheat = 2131099783;
        public static final int WhiteSmoke = 2131099784;
        public static final int Yellow = 2131099785;
        public static final int YellowGreen = 2131099786;
        public static final int aluminum = 2131099814;
        public static final int aqua = 2131099817;
        public static final int backBaseColor = 2131099818;
        public static final int base = 2131099823;
        public static final int black = 2131099825;
        public static final int black_overlay = 2131099826;
        public static final int blue = 2131099827;
        public static final int bluebg = 2131099828;
        public static final int border_selector = 2131099829;
        public static final int card_back = 2131099838;
        public static final int colorAccent = 2131099843;
        public static final int colorBackground = 2131099844;
        public static final int colorBackground2 = 2131099845;
        public static final int colorHeader = 2131099846;
        public static final int colorPay = 2131099847;
        public static final int colorPayShade = 2131099848;
        public static final int colorPayTint = 2131099849;
        public static final int colorPrimary = 2131099850;
        public static final int colorPrimaryDark = 2131099851;
        public static final int colorText = 2131099852;
        public static final int colorTime = 2131099853;
        public static final int colorTimeShade = 2131099854;
        public static final int colorTransparent = 2131099855;
        public static final int colorWhite = 2131099856;
        public static final int dark_green = 2131099857;
        public static final int dark_grey = 2131099858;
        public static final int dark_red = 2131099859;
        public static final int draweritem = 2131099902;
        public static final int dropColor1Color = 2131099903;
        public static final int dropColorGreenr = 2131099904;
        public static final int error = 2131099905;
        public static final int fuchsia = 2131099910;
        public static final int gray = 2131099911;
        public static final int green = 2131099912;
        public static final int green100 = 2131099913;
        public static final int green200 = 2131099914;
        public static final int green300 = 2131099915;
        public static final int greyish_brown_two_80 = 2131099916;
        public static final int indigo = 2131099919;
        public static final int info = 2131099920;
        public static final int iron = 2131099921;
        public static final int jet = 2131099922;
        public static final int jumbo = 2131099923;
        public static final int lightGreen = 2131099924;
        public static final int light_grey = 2131099925;
        public static final int lime = 2131099926;
        public static final int maroon = 2131100359;
        public static final int monsoon = 2131100524;
        public static final int nav_text = 2131100580;
        public static final int navy = 2131100581;
        public static final int notification_image_bg_color = 2131100584;
        public static final int odd = 2131100586;
        public static final int oil = 2131100587;
        public static final int olive = 2131100588;
        public static final int pink = 2131100589;
        public static final int primary = 2131100590;
        public static final int primary_dark = 2131100591;
        public static final int primary_darker = 2131100594;
        public static final int primary_text_color = 2131100597;
        public static final int purple = 2131100602;
        public static final int purple_200 = 2131100603;
        public static final int purple_500 = 2131100604;
        public static final int purple_700 = 2131100605;
        public static final int red = 2131100606;
        public static final int silver = 2131100613;
        public static final int success = 2131100614;
        public static final int teal = 2131100621;
        public static final int teal_200 = 2131100622;
        public static final int teal_700 = 2131100623;
        public static final int theme_bg = 2131100624;
        public static final int transparent = 2131100627;
        public static final int warning = 2131100628;
        public static final int white = 2131100629;
        public static final int yellow = 2131100630;

        private color() {
        }
    }

    public static final class dimen {
        public static final int text_margin = 2131165977;
        public static final int text_size20 = 2131165978;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int activity_splash = 2131230840;
        public static final int android_robot = 2131230841;
        public static final int background = 2131230844;
        public static final int baseline_arrow_upward_24 = 2131230845;
        public static final int border_right_side = 2131230846;
        public static final int button_border = 2131230855;
        public static final int camera = 2131230856;
        public static final int card = 2131230857;
        public static final int checkbox_background = 2131230858;
        public static final int checkbox_selected = 2131230859;
        public static final int checkbox_unselected = 2131230860;
        public static final int circle = 2131230861;
        public static final int circle_arrow = 2131230862;
        public static final int cross_svgrepo_com = 2131230863;
        public static final int custom_expandable = 2131230864;
        public static final int dialog_bg = 2131230870;
        public static final int down_arrow = 2131230871;
        public static final int ic_add_24 = 2131230874;
        public static final int ic_baseline_arrow_drop_down_24 = 2131230876;
        public static final int ic_baseline_arrow_drop_up_24 = 2131230877;
        public static final int ic_baseline_arrow_left_24 = 2131230878;
        public static final int ic_baseline_arrow_right_24 = 2131230879;
        public static final int ic_baseline_close_24 = 2131230880;
        public static final int ic_baseline_double_arrow_24 = 2131230881;
        public static final int ic_baseline_fingerprint_24 = 2131230882;
        public static final int ic_baseline_menu_24 = 2131230883;
        public static final int ic_baseline_wifi_24 = 2131230884;
        public static final int ic_baseline_wifi_off_24 = 2131230885;
        public static final int ic_baseline_wifi_slow_24 = 2131230886;
        public static final int ic_dropdown = 2131230889;
        public static final int ic_launcher_background = 2131230891;
        public static final int ic_launcher_foreground = 2131230892;
        public static final int ic_qr_code_scanner_24 = 2131230903;
        public static final int icbase_close = 2131230905;
        public static final int icbase_done = 2131230906;
        public static final int login = 2131230907;
        public static final int logo1 = 2131230908;
        public static final int message = 2131230930;
        public static final int nointernet = 2131230969;
        public static final int phone_call = 2131230982;
        public static final int phone_disconnect = 2131230983;
        public static final int radiobutton_bg = 2131230984;
        public static final int radiobutton_selected = 2131230985;
        public static final int radiobutton_unselected = 2131230986;
        public static final int refresh = 2131230987;
        public static final int ripple = 2131230988;
        public static final int rounded_button_shape = 2131230989;
        public static final int rounded_corners = 2131230990;
        public static final int rounded_corners_border = 2131230991;
        public static final int rounded_corners_white = 2131230992;
        public static final int rounded_layout_bg = 2131230993;
        public static final int rounded_textview = 2131230994;
        public static final int scanner = 2131230995;
        public static final int search = 2131230996;
        public static final int shape_alert_danger = 2131230997;
        public static final int shape_alert_info = 2131230998;
        public static final int shape_alert_round_success = 2131230999;
        public static final int shape_alert_warning = 2131231000;
        public static final int splash_bg = 2131231001;
        public static final int square_border = 2131231002;
        public static final int square_button_bg = 2131231003;
        public static final int square_button_border = 2131231004;
        public static final int sristhi_mainactivity_screen = 2131231005;
        public static final int sristhi_registration_screen = 2131231006;
        public static final int sristhi_splash_screen = 2131231007;
        public static final int sristhi_tipper_screen = 2131231008;
        public static final int up_arrow = 2131231012;
        public static final int yellow_back = 2131231013;

        private drawable() {
        }
    }

    public static final class font {
        public static final int fa_brands = 2131296256;
        public static final int fa_duotone = 2131296257;
        public static final int fa_light = 2131296258;
        public static final int fa_regular = 2131296259;
        public static final int fa_solid = 2131296260;
        public static final int fontawesome_webfont = 2131296261;
        public static final int outfit_light = 2131296262;
        public static final int outfit_medium = 2131296263;
        public static final int outfit_regular = 2131296264;

        private font() {
        }
    }

    public static final class id {
        public static final int ConstraintLayoutEndTime = 2131361798;
        public static final int ConstraintLayoutStartTime = 2131361799;
        public static final int activitytype = 2131361880;
        public static final int aost = 2131361893;
        public static final int appBarLayout = 2131361894;
        public static final int arrow = 2131361896;
        public static final int arrow_up = 2131361897;
        public static final int barcode_scanner = 2131361904;
        public static final int blinkText = 2131361910;
        public static final int bottomLayout = 2131361913;
        public static final int bottom_sheet = 2131361914;
        public static final int btnBack = 2131361919;
        public static final int btnCancel = 2131361920;
        public static final int btnCheckList = 2131361921;
        public static final int btnFinist = 2131361922;
        public static final int btnOk = 2131361923;
        public static final int btnRequestActivation = 2131361924;
        public static final int btnSave = 2131361925;
        public static final int btnScan = 2131361926;
        public static final int btnScanServiceMc = 2131361927;
        public static final int btnScanTipper = 2131361928;
        public static final int btnScannQR = 2131361929;
        public static final int btnSelect = 2131361930;
        public static final int btnrefresh = 2131361931;
        public static final int btnsend = 2131361932;
        public static final int cancel = 2131361936;
        public static final int card = 2131361939;
        public static final int checkBox1 = 2131361949;
        public static final int checkbox = 2131361950;
        public static final int checkbox_parent = 2131361951;
        public static final int child_Title = 2131361953;
        public static final int child_layout = 2131361954;
        public static final int childrel = 2131361955;
        public static final int closeBtn = 2131361962;
        public static final int closing_tv = 2131361964;
        public static final int coal = 2131361965;
        public static final int con1 = 2131361968;
        public static final int constraintLayout = 2131361971;
        public static final int constraintLayoutDateShift = 2131361972;
        public static final int constraintLayoutMsgDesc = 2131361973;
        public static final int constraintLayoutkmr = 2131361974;
        public static final int constraintLayoutobCoal = 2131361975;
        public static final int constraintLayoutscan = 2131361976;
        public static final int content = 2131361978;
        public static final int coordinatorLayout = 2131361984;
        public static final int coordinatorLayout2 = 2131361985;
        public static final int current_status = 2131361990;
        public static final int down_iv = 2131362015;
        public static final int drawer_layout = 2131362024;
        public static final int dropdown_layout = 2131362025;
        public static final int eff = 2131362033;
        public static final int expandablelistview = 2131362043;
        public static final int expandablelistview_filter = 2131362044;
        public static final int fabSendMsg = 2131362046;
        public static final int filterNameCheckBox = 2131362052;
        public static final int filterNameCheckBox2 = 2131362053;
        public static final int finisheddatetime = 2131362058;
        public static final int finishrecyclerview = 2131362059;
        public static final int fuel_heading_tv = 2131362072;
        public static final int grid = 2131362079;
        public static final int groupStatus = 2131362081;
        public static final int header = 2131362085;
        public static final int headerCheckBox = 2131362086;
        public static final int hidden_view = 2131362088;
        public static final int id = 2131362096;
        public static final int imagePath = 2131362101;
        public static final int imageView = 2131362102;
        public static final int imagemandatorytv = 2131362103;
        public static final int imagerel = 2131362104;
        public static final int imgViewWifi = 2131362105;
        public static final int imgViewWifi2 = 2131362106;
        public static final int include = 2131362108;
        public static final int include_dialog_layout = 2131362109;
        public static final int internet_icon = 2131362113;
        public static final int itemlayout = 2131362119;
        public static final int layout1 = 2131362124;
        public static final int layout2 = 2131362125;
        public static final int layoutDate = 2131362126;
        public static final int layoutEmployeeId = 2131362127;
        public static final int layoutKmrHmrDtls = 2131362128;
        public static final int layoutMachineDtls = 2131362129;
        public static final int layoutShift = 2131362130;
        public static final int layoutTipperDtls = 2131362131;
        public static final int layout_main = 2131362132;
        public static final int layoutmain = 2131362133;
        public static final int lblListHeader = 2131362134;
        public static final int left_drawer = 2131362137;
        public static final int lin = 2131362139;
        public static final int linearLayout = 2131362143;
        public static final int linearLayout2 = 2131362144;
        public static final int linearLayoutkmr = 2131362145;
        public static final int linearLayoutrelease = 2131362146;
        public static final int linearlayout_root_main = 2131362147;
        public static final int list = 2131362148;
        public static final int logo = 2131362156;
        public static final int logout_button = 2131362157;
        public static final int machineNo = 2131362159;
        public static final int main = 2131362160;
        public static final int mainGrid = 2131362161;
        public static final int main_layout = 2131362162;
        public static final int materialCardView = 2131362167;
        public static final int mc_guid = 2131362189;
        public static final int mc_no = 2131362190;
        public static final int mc_type = 2131362191;
        public static final int menuIcon = 2131362193;
        public static final int menuItem = 2131362194;
        public static final int menuItemIcon = 2131362195;
        public static final int menuItems = 2131362196;
        public static final int menuText = 2131362197;
        public static final int menuURLSRC = 2131362198;
        public static final int menutitle = 2131362208;
        public static final int messageView = 2131362210;
        public static final int mobileNo = 2131362213;
        public static final int no = 2131362255;
        public static final int ob = 2131362265;
        public static final int obcoal = 2131362266;
        public static final int obcoalavg = 2131362267;
        public static final int ok = 2131362269;
        public static final int opening_tv = 2131362286;
        public static final int parent_Title = 2131362296;
        public static final int pickimage = 2131362303;
        public static final int proceed_button = 2131362309;
        public static final int radioGroup = 2131362313;
        public static final int reading_hmr = 2131362315;
        public static final int reading_hmr_stop = 2131362316;
        public static final int reading_kmr = 2131362317;
        public static final int reading_kmr_hmr_layout = 2131362318;
        public static final int reading_kmr_hmr_stop_layout = 2131362319;
        public static final int reading_kmr_stop = 2131362320;
        public static final int recycler = 2131362322;
        public static final int recyclerViewMcList = 2131362323;
        public static final int recyclertask = 2131362324;
        public static final int recyclerview = 2131362325;
        public static final int recyler = 2131362326;
        public static final int refresh = 2131362327;
        public static final int remarks = 2131362328;
        public static final int root = 2131362335;
        public static final int scan_layout = 2131362342;
        public static final int scan_tipper_layout = 2131362343;
        public static final int schedule_recycler = 2131362344;
        public static final int scrollable = 2131362350;
        public static final int search = 2131362351;
        public static final int spin_kit = 2131362382;
        public static final int status_layout = 2131362400;
        public static final int submit_button = 2131362405;
        public static final int switch_flashlight = 2131362407;
        public static final int tabs = 2131362409;
        public static final int target = 2131362423;
        public static final int textGrid = 2131362427;
        public static final int textInputLayoutEmpName = 2131362428;
        public static final int textInputLayoutEmployeeDept = 2131362429;
        public static final int textInputLayoutEmployeeId = 2131362430;
        public static final int textInputLayoutEmployeeName = 2131362431;
        public static final int textInputLayoutEmployeeOccupation = 2131362432;
        public static final int textInputLayoutEndHMR = 2131362433;
        public static final int textInputLayoutEndKMR = 2131362434;
        public static final int textInputLayoutEndTime = 2131362435;
        public static final int textInputLayoutMobileno = 2131362436;
        public static final int textInputLayoutMsgDesc = 2131362437;
        public static final int textInputLayoutOpHMR = 2131362438;
        public static final int textInputLayoutOpKMR = 2131362439;
        public static final int textInputLayoutOpeninghmr = 2131362440;
        public static final int textInputLayoutOpeningkmr = 2131362441;
        public static final int textInputLayoutProdDate = 2131362442;
        public static final int textInputLayoutShift = 2131362443;
        public static final int textInputLayoutStartTime = 2131362444;
        public static final int textInputLayoutdiesel = 2131362445;
        public static final int textInputLayouthmr = 2131362446;
        public static final int textInputLayoutkmr = 2131362447;
        public static final int textInputLayoutopeninghmr = 2131362448;
        public static final int textView = 2131362453;
        public static final int textviewFilterName = 2131362463;
        public static final int thumbnail = 2131362464;
        public static final int tipperNo = 2131362466;
        public static final int title = 2131362467;
        public static final int toolbar_actionbar = 2131362471;
        public static final int trips = 2131362483;
        public static final int tv = 2131362484;
        public static final int tvAPPVersion = 2131362485;
        public static final int tvCode = 2131362486;
        public static final int tvCompany = 2131362487;
        public static final int tvCompanyName = 2131362488;
        public static final int tvConnectionStatus = 2131362489;
        public static final int tvCurrentTime = 2131362490;
        public static final int tvCurrentdate = 2131362491;
        public static final int tvDept = 2131362492;
        public static final int tvDesc = 2131362493;
        public static final int tvDivision = 2131362494;
        public static final int tvEmpCode = 2131362495;
        public static final int tvEmpDetails = 2131362496;
        public static final int tvEmployeeName = 2131362497;
        public static final int tvMsgbody = 2131362498;
        public static final int tvName = 2131362499;
        public static final int tvOccupation = 2131362500;
        public static final int tvResease = 2131362501;
        public static final int tvRoleId = 2131362502;
        public static final int tvRowNum = 2131362503;
        public static final int tvShift = 2131362504;
        public static final int tvTitle = 2131362505;
        public static final int tv_Excavator = 2131362506;
        public static final int tvdesc = 2131362507;
        public static final int txtEmpName = 2131362508;
        public static final int txtEndHMR = 2131362509;
        public static final int txtEndKMR = 2131362510;
        public static final int txtEndTime = 2131362511;
        public static final int txtHMR = 2131362512;
        public static final int txtKMR = 2131362513;
        public static final int txtLitre = 2131362514;
        public static final int txtMsgDesc = 2131362515;
        public static final int txtOPENINGHMR = 2131362516;
        public static final int txtOPENINGKMR = 2131362517;
        public static final int txtProdDate = 2131362518;
        public static final int txtShift = 2131362519;
        public static final int txtStartHMR = 2131362520;
        public static final int txtStartKMR = 2131362521;
        public static final int txtStartTime = 2131362522;
        public static final int userId = 2131362528;
        public static final int view = 2131362530;
        public static final int viewPager = 2131362531;
        public static final int yes = 2131362549;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_demo = 2131558428;
        public static final int activity_diesel_browser = 2131558429;
        public static final int activity_dms = 2131558430;
        public static final int activity_dms_new = 2131558431;
        public static final int activity_excavator = 2131558432;
        public static final int activity_excavator_tipper_availability = 2131558433;
        public static final int activity_excavator_tipper_message = 2131558434;
        public static final int activity_home = 2131558435;
        public static final int activity_internet = 2131558436;
        public static final int activity_machine_re_schedule = 2131558438;
        public static final int activity_main = 2131558439;
        public static final int activity_maintenance = 2131558440;
        public static final int activity_maintenance_general = 2131558441;
        public static final int activity_message = 2131558442;
        public static final int activity_registration = 2131558443;
        public static final int activity_splash_screen = 2131558444;
        public static final int activity_tipper_new = 2131558445;
        public static final int activity_view_production = 2131558446;
        public static final int auto_row = 2131558447;
        public static final int child_row = 2131558448;
        public static final int drawer_items = 2131558466;
        public static final int dynamic_menu = 2131558467;
        public static final int excavator_hmr_item = 2131558468;
        public static final int filter_child_checkbox_layout = 2131558469;
        public static final int filter_child_layout = 2131558470;
        public static final int filter_header_checkbox_layout = 2131558471;
        public static final int filter_header_layout = 2131558472;
        public static final int fragment_alert_dialog = 2131558474;
        public static final int fragment_bottom_dialog = 2131558476;
        public static final int fragment_dms_checklist = 2131558477;
        public static final int fragment_message_check = 2131558479;
        public static final int fragment_message_dialog = 2131558480;
        public static final int fragment_scan_barcode_dialog = 2131558481;
        public static final int fragment_schedule = 2131558482;
        public static final int fragment_send_message = 2131558483;
        public static final int fragment_send_message_checkbox = 2131558484;
        public static final int fragment_send_message_list = 2131558485;
        public static final int fragment_send_message_normal = 2131558486;
        public static final int fragment_unschedule = 2131558487;
        public static final int fuel_item = 2131558488;
        public static final int grid_item = 2131558489;
        public static final int grid_item_checkbox = 2131558490;
        public static final int infodialog = 2131558491;
        public static final int infoscrolldialog = 2131558492;
        public static final int item_machine_reschedule = 2131558494;
        public static final int item_maintenance = 2131558495;
        public static final int item_maintmc_message = 2131558496;
        public static final int item_mcrelease = 2131558497;
        public static final int layout_snachbar_danger = 2131558498;
        public static final int layout_snachbar_info = 2131558499;
        public static final int layout_snachbar_network_error = 2131558500;
        public static final int layout_snachbar_success = 2131558501;
        public static final int layout_snachbar_warning = 2131558502;
        public static final int parent_row = 2131558570;
        public static final int preloader = 2131558571;
        public static final int schedule_item = 2131558572;
        public static final int single_row_for_child = 2131558576;
        public static final int single_row_for_header = 2131558577;
        public static final int stop_start_dialog = 2131558578;
        public static final int tipper_list_item = 2131558580;
        public static final int toolbar_actionbar = 2131558581;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_round = 2131755009;
        public static final int srishti_apk_icon = 2131755010;

        private mipmap() {
        }
    }

    public static final class plurals {
        public static final int already_confirmed_device_credentials_within_last_x_seconds = 2131820544;

        private plurals() {
        }
    }

    public static final class raw {
        public static final int ambulance = 2131886080;
        public static final int beep = 2131886081;
        public static final int blasting_end = 2131886082;
        public static final int blasting_start = 2131886083;
        public static final int breakdown = 2131886084;
        public static final int breakfast_end = 2131886085;
        public static final int breakfast_start = 2131886086;
        public static final int diesel_call = 2131886087;
        public static final int dms_call = 2131886088;
        public static final int dms_finished = 2131886089;
        public static final int fog_end = 2131886090;
        public static final int fog_start = 2131886091;
        public static final int incomingcall = 2131886092;
        public static final int localissue_end = 2131886093;
        public static final int localissue_start = 2131886094;
        public static final int maintenance = 2131886095;
        public static final int maintenance_finished = 2131886096;
        public static final int msg_test = 2131886097;
        public static final int pmnt_call = 2131886098;
        public static final int rain_end = 2131886099;
        public static final int rain_start = 2131886100;
        public static final int scanqr = 2131886101;
        public static final int smnt_call = 2131886102;
        public static final int tea_end = 2131886103;
        public static final int tea_start = 2131886104;
        public static final int wgm_call = 2131886105;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131951644;
        public static final int app_version = 2131951645;
        public static final int appversion = 2131951647;
        public static final int cancel = 2131951656;
        public static final int checklist = 2131951660;
        public static final int checklistitem = 2131951661;
        public static final int connection = 2131951665;
        public static final int description_bugdroid_icon = 2131951668;
        public static final int diesel = 2131951669;
        public static final int disconnect = 2131951670;
        public static final int done = 2131951671;
        public static final int expand = 2131951674;
        public static final int finish = 2131951690;
        public static final int finished = 2131951691;
        public static final int hello_blank_fragment = 2131951695;
        public static final int hmr = 2131951697;
        public static final int homepage = 2131951698;
        public static final int image_mandatory = 2131951700;
        public static final int incharge = 2131951701;
        public static final int invalidmachine = 2131951702;
        public static final int item_title = 2131951703;
        public static final int kmr = 2131951705;
        public static final int lastupdated = 2131951706;
        public static final int maint = 2131951734;
        public static final int messagewait = 2131951757;
        public static final int missing_image = 2131951758;
        public static final int missinghmr = 2131951759;
        public static final int missingkmrhmr = 2131951760;
        public static final int no = 2131951823;
        public static final int no_internet_connection = 2131951824;
        public static final int notok = 2131951825;
        public static final int ok = 2131951826;
        public static final int ophmr = 2131951827;
        public static final int opkmr = 2131951828;
        public static final int proceed = 2131951835;
        public static final int purchase_done = 2131951836;
        public static final int refresh = 2131951837;
        public static final int remarks = 2131951838;
        public static final int save = 2131951839;
        public static final int scan = 2131951840;
        public static final int search = 2131951842;
        public static final int selectitem = 2131951847;
        public static final int send_message = 2131951848;
        public static final int server_error = 2131951849;
        public static final int startcall = 2131951853;
        public static final int status = 2131951854;
        public static final int take_picture = 2131951856;
        public static final int tpno = 2131951857;
        public static final int turn_off_flashlight = 2131951858;
        public static final int turn_on_flashlight = 2131951859;
        public static final int version = 2131951867;
        public static final int voicecall = 2131951868;
        public static final int volley_timeout = 2131951869;
        public static final int want_exit = 2131951870;
        public static final int want_finish = 2131951871;
        public static final int yes = 2131951872;

        private string() {
        }
    }

    public static final class style {
        public static final int AutocompleteInputStyle = 2132017165;
        public static final int CustomCardViewStyle = 2132017445;
        public static final int InputStyleDropdown = 2132017447;
        public static final int LayputInputStyle = 2132017448;
        public static final int LayputInputStyleKMR = 2132017449;
        public static final int NoActionBar = 2132017470;
        public static final int ShapeAppearanceOverlay_card_custom_corners = 2132017564;
        public static final int TextStyle = 2132017738;
        public static final int Theme_SWTSrishti = 2132017841;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;
        public static final int file_paths = 2132148226;
        public static final int provider_paths = 2132148227;

        private xml() {
        }
    }
}
