package com.example.clearedittext;

public final class R {

    public static final class drawable {
        public static final int account_icon = 2130837504;
        public static final int btn_style_one_focused = 2130837516;
        public static final int btn_style_one_normal = 2130837517;
        public static final int btn_style_one_pressed = 2130837518;
        public static final int delete_selector = 2130837523;
        public static final int edit_indicator = 2130837530;
        public static final int ic_launcher = 2130837534;
        public static final int icon_user = 2130837535;
        public static final int login_button_bg = 2130837539;
        public static final int login_edit_normal = 2130837540;
        public static final int login_edit_pressed = 2130837541;
        public static final int login_edittext_bg = 2130837542;
        public static final int magnifying11 = 2130837546;
        public static final int search_clear_normal = 2130837551;
        public static final int search_clear_pressed = 2130837552;
    }

    public static final class string {
        public static final int app_name = 2131099648;
        public static final int hello_world = 2131099649;
        public static final int menu_settings = 2131099651;
    }

    public static final class style {
        public static final int AppBaseTheme = 2130968578;
        public static final int AppTheme = 2130968579;
    }

    public static final class menu {
        public static final int activity_main = 2131296256;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
    }

    public static final class id {
        public static final int menu_settings = 2131230739;
    }
}
