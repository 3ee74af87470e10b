package galravel.com.sanipeyarchi;

public final class R {

    public static final class anim {
        public static int bottom_in = 2130771980;
        public static int left_in = 2130771998;
        public static int left_out = 2130771999;
        public static int right_in = 2130772015;
        public static int top_out = 2130772016;

        private anim() {
        }
    }

    public static final class array {
        public static int rasi_array = 2130903040;
        public static int sign_array = 2130903041;
        public static int year_array = 2130903042;

        private array() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ab_background_textured_example = 2131230760;
        public static int ab_bottom_solid_example = 2131230761;
        public static int ab_solid_example = 2131230762;
        public static int ab_stacked_solid_example = 2131230763;
        public static int ab_texture_tile_example = 2131230764;
        public static int ab_transparent_example = 2131230765;
        public static int actionbar_shadow = 2131230845;
        public static int alert = 2131230846;
        public static int apptheme_spinner_background_holo_light = 2131230847;
        public static int apptheme_spinner_default_holo_light = 2131230848;
        public static int apptheme_spinner_focused_holo_light = 2131230849;
        public static int back = 2131230852;
        public static int btn_cab_done_default_example = 2131230853;
        public static int btn_cab_done_example = 2131230854;
        public static int btn_cab_done_focused_example = 2131230855;
        public static int btn_cab_done_pressed_example = 2131230856;
        public static int cab_background_bottom_example = 2131230865;
        public static int cab_background_top_example = 2131230866;
        public static int close = 2131230867;
        public static int custombutton = 2131230868;
        public static int divider = 2131230874;
        public static int guru = 2131230875;
        public static int icon_find = 2131230894;
        public static int icon_set = 2131230895;
        public static int info = 2131230897;
        public static int list_focused_example = 2131230898;
        public static int list_pressed_example = 2131230899;
        public static int menu_dropdown_panel_example = 2131230921;
        public static int palan = 2131230973;
        public static int progress = 2131230974;
        public static int rahu = 2131230975;
        public static int sani = 2131230976;
        public static int sanihome = 2131230977;
        public static int screen = 2131230978;
        public static int selectable_background_example = 2131230979;
        public static int share = 2131230980;
        public static int tab_indicator_ab_example = 2131230981;
        public static int tab_selected_example = 2131230982;
        public static int tab_selected_focused_example = 2131230983;
        public static int tab_selected_pressed_example = 2131230984;
        public static int tab_unselected_example = 2131230985;
        public static int tab_unselected_focused_example = 2131230986;
        public static int tab_unselected_pressed_example = 2131230987;

        private drawable() {
        }
    }

    public static final class id {
        public static int back = 2131296337;
        public static int content = 2131296366;
        public static int content1 = 2131296367;
        public static int content2 = 2131296368;
        public static int custom_tab_text = 2131296377;
        public static int frame1 = 2131296435;
        public static int frame2 = 2131296436;
        public static int frame3 = 2131296437;
        public static int framerasi = 2131296438;
        public static int framesign = 2131296439;
        public static int frameyear = 2131296440;
        public static int go = 2131296444;
        public static int guru = 2131296450;
        public static int icon_exit = 2131296458;
        public static int icon_rasi = 2131296460;
        public static int info = 2131296466;
        public static int moonsign = 2131296518;
        public static int pager = 2131296577;
        public static int palan = 2131296578;
        public static int palan17 = 2131296579;
        public static int palangal17 = 2131296580;
        public static int rahu = 2131296599;
        public static int rashisign = 2131296600;
        public static int sani = 2131296611;
        public static int saniscreen = 2131296612;
        public static int scrollView1 = 2131296622;
        public static int section_label = 2131296634;
        public static int share = 2131296638;
        public static int spinnerText = 2131296652;
        public static int textView2 = 2131296693;
        public static int textView3 = 2131296694;
        public static int yearofsani = 2131296740;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492892;
        public static int custom_tab_layout = 2131492894;
        public static int fragment_main = 2131492910;
        public static int homemain = 2131492911;
        public static int moon = 2131492933;
        public static int rashi = 2131492972;
        public static int saniyear = 2131492973;
        public static int sign = 2131492977;
        public static int signrasi = 2131492978;
        public static int signyear = 2131492979;
        public static int spinnerrasi = 2131492980;
        public static int spinnersign = 2131492981;
        public static int spinneryear = 2131492982;

        private layout() {
        }
    }

    public static final class menu {
        public static int main = 2131623936;

        private menu() {
        }
    }

    public static final class string {
        public static int action_settings = 2131755035;
        public static int app_name = 2131755037;

        private string() {
        }
    }

    public static final class style {
        public static int ActionBarTabStyle_Example = 2131820545;
        public static int ActionBarTabTextStyle_Example = 2131820546;
        public static int ActionBar_Solid_Example = 2131820544;
        public static int AppBaseTheme = 2131820558;
        public static int AppTheme = 2131820559;
        public static int PopupMenu_Example = 2131820873;
        public static int SpinnerAppTheme = 2131820953;
        public static int Theme_Example_Widget = 2131821102;
        public static int customTabBar = 2131821678;

        private style() {
        }
    }

    private R() {
    }
}
