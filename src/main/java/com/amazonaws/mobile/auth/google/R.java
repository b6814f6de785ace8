package com.amazonaws.mobile.auth.google;

public final class R {

    public static final class attr {
        public static final int buttonSize = 2130903113;
        public static final int button_style = 2130903118;
        public static final int circleCrop = 2130903128;
        public static final int colorScheme = 2130903147;
        public static final int imageAspectRatio = 2130903258;
        public static final int imageAspectRatioAdjust = 2130903259;
        public static final int scopeUris = 2130903409;
        public static final int text = 2130903486;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131034219;
        public static final int common_google_signin_btn_text_dark_default = 2131034220;
        public static final int common_google_signin_btn_text_dark_disabled = 2131034221;
        public static final int common_google_signin_btn_text_dark_focused = 2131034222;
        public static final int common_google_signin_btn_text_dark_pressed = 2131034223;
        public static final int common_google_signin_btn_text_light = 2131034224;
        public static final int common_google_signin_btn_text_light_default = 2131034225;
        public static final int common_google_signin_btn_text_light_disabled = 2131034226;
        public static final int common_google_signin_btn_text_light_focused = 2131034227;
        public static final int common_google_signin_btn_text_light_pressed = 2131034228;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131165325;
        public static final int common_google_signin_btn_icon_dark = 2131165326;
        public static final int common_google_signin_btn_icon_dark_disabled = 2131165327;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165328;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165329;
        public static final int common_google_signin_btn_icon_dark_pressed = 2131165330;
        public static final int common_google_signin_btn_icon_light = 2131165331;
        public static final int common_google_signin_btn_icon_light_disabled = 2131165332;
        public static final int common_google_signin_btn_icon_light_focused = 2131165333;
        public static final int common_google_signin_btn_icon_light_normal = 2131165334;
        public static final int common_google_signin_btn_icon_light_pressed = 2131165335;
        public static final int common_google_signin_btn_text_dark = 2131165336;
        public static final int common_google_signin_btn_text_dark_disabled = 2131165337;
        public static final int common_google_signin_btn_text_dark_focused = 2131165338;
        public static final int common_google_signin_btn_text_dark_normal = 2131165339;
        public static final int common_google_signin_btn_text_dark_pressed = 2131165340;
        public static final int common_google_signin_btn_text_light = 2131165341;
        public static final int common_google_signin_btn_text_light_disabled = 2131165342;
        public static final int common_google_signin_btn_text_light_focused = 2131165343;
        public static final int common_google_signin_btn_text_light_normal = 2131165344;
        public static final int common_google_signin_btn_text_light_pressed = 2131165345;
        public static final int google_icon = 2131165362;
    }

    public static final class id {
        public static final int adjust_height = 2131230763;
        public static final int adjust_width = 2131230764;
        public static final int auto = 2131230774;
        public static final int dark = 2131230867;
        public static final int icon_only = 2131230933;
        public static final int large = 2131230992;
        public static final int light = 2131231002;
        public static final int none = 2131231089;
        public static final int small = 2131231216;
        public static final int standard = 2131231226;
        public static final int wide = 2131231375;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296273;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131624055;
        public static final int common_google_play_services_enable_text = 2131624056;
        public static final int common_google_play_services_enable_title = 2131624057;
        public static final int common_google_play_services_install_button = 2131624058;
        public static final int common_google_play_services_install_text = 2131624059;
        public static final int common_google_play_services_install_title = 2131624060;
        public static final int common_google_play_services_notification_ticker = 2131624061;
        public static final int common_google_play_services_unknown_issue = 2131624062;
        public static final int common_google_play_services_unsupported_text = 2131624063;
        public static final int common_google_play_services_update_button = 2131624064;
        public static final int common_google_play_services_update_text = 2131624065;
        public static final int common_google_play_services_update_title = 2131624066;
        public static final int common_google_play_services_updating_text = 2131624067;
        public static final int common_google_play_services_wear_update_text = 2131624068;
        public static final int common_open_on_phone = 2131624069;
        public static final int common_signin_button_text = 2131624070;
        public static final int common_signin_button_text_long = 2131624071;
        public static final int default_google_button_text = 2131624077;
        public static final int sign_in_failure_message_format = 2131624315;
    }

    public static final class styleable {
        public static final int[] LoadingImageView = {R.attr.circleCrop, R.attr.imageAspectRatio, R.attr.imageAspectRatioAdjust};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = {R.attr.buttonSize, R.attr.button_style, R.attr.colorScheme, R.attr.scopeUris, R.attr.text};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_button_style = 1;
        public static final int SignInButton_colorScheme = 2;
        public static final int SignInButton_scopeUris = 3;
        public static final int SignInButton_text = 4;
    }
}
