package com.amazonaws.mobile.auth.facebook;

public final class R {

    public static final class attr {
        public static final int button_style = 2130903118;
        public static final int com_facebook_auxiliary_view_position = 2130903149;
        public static final int com_facebook_confirm_logout = 2130903150;
        public static final int com_facebook_foreground_color = 2130903151;
        public static final int com_facebook_horizontal_alignment = 2130903152;
        public static final int com_facebook_is_cropped = 2130903153;
        public static final int com_facebook_login_text = 2130903154;
        public static final int com_facebook_logout_text = 2130903155;
        public static final int com_facebook_object_id = 2130903156;
        public static final int com_facebook_object_type = 2130903157;
        public static final int com_facebook_preset_size = 2130903158;
        public static final int com_facebook_style = 2130903159;
        public static final int com_facebook_tooltip_mode = 2130903160;
        public static final int text = 2130903486;
    }

    public static final class color {
        public static final int com_facebook_blue = 2131034197;
        public static final int com_facebook_button_background_color = 2131034198;
        public static final int com_facebook_button_background_color_disabled = 2131034199;
        public static final int com_facebook_button_background_color_pressed = 2131034202;
        public static final int com_facebook_button_login_silver_background_color = 2131034206;
        public static final int com_facebook_button_login_silver_background_color_pressed = 2131034207;
        public static final int com_facebook_button_send_background_color = 2131034208;
        public static final int com_facebook_button_send_background_color_pressed = 2131034209;
        public static final int com_facebook_likeboxcountview_border_color = 2131034212;
        public static final int com_facebook_likeboxcountview_text_color = 2131034213;
        public static final int com_facebook_likeview_text_color = 2131034214;
        public static final int com_facebook_share_button_text_color = 2131034217;
    }

    public static final class dimen {
        public static final int com_facebook_likeboxcountview_border_radius = 2131099738;
        public static final int com_facebook_likeboxcountview_border_width = 2131099739;
        public static final int com_facebook_likeboxcountview_caret_height = 2131099740;
        public static final int com_facebook_likeboxcountview_caret_width = 2131099741;
        public static final int com_facebook_likeboxcountview_text_padding = 2131099742;
        public static final int com_facebook_likeboxcountview_text_size = 2131099743;
        public static final int com_facebook_likeview_edge_padding = 2131099744;
        public static final int com_facebook_likeview_internal_padding = 2131099745;
        public static final int com_facebook_likeview_text_size = 2131099746;
        public static final int com_facebook_profilepictureview_preset_size_large = 2131099747;
        public static final int com_facebook_profilepictureview_preset_size_normal = 2131099748;
        public static final int com_facebook_profilepictureview_preset_size_small = 2131099749;
        public static final int com_facebook_share_button_compound_drawable_padding = 2131099750;
        public static final int com_facebook_share_button_padding_bottom = 2131099751;
        public static final int com_facebook_share_button_padding_left = 2131099752;
        public static final int com_facebook_share_button_padding_right = 2131099753;
        public static final int com_facebook_share_button_padding_top = 2131099754;
        public static final int com_facebook_share_button_text_size = 2131099755;
        public static final int com_facebook_tooltip_horizontal_padding = 2131099756;
    }

    public static final class drawable {
        public static final int com_facebook_button_background = 2131165300;
        public static final int com_facebook_button_icon = 2131165301;
        public static final int com_facebook_button_like_background = 2131165304;
        public static final int com_facebook_button_like_icon_selected = 2131165305;
        public static final int com_facebook_button_login_silver_background = 2131165308;
        public static final int com_facebook_button_send_background = 2131165309;
        public static final int com_facebook_close = 2131165312;
        public static final int com_facebook_profile_picture_blank_portrait = 2131165314;
        public static final int com_facebook_profile_picture_blank_square = 2131165315;
        public static final int com_facebook_tooltip_black_background = 2131165317;
        public static final int com_facebook_tooltip_black_bottomnub = 2131165318;
        public static final int com_facebook_tooltip_black_topnub = 2131165319;
        public static final int com_facebook_tooltip_black_xout = 2131165320;
        public static final int com_facebook_tooltip_blue_background = 2131165321;
        public static final int com_facebook_tooltip_blue_bottomnub = 2131165322;
        public static final int com_facebook_tooltip_blue_topnub = 2131165323;
        public static final int com_facebook_tooltip_blue_xout = 2131165324;
        public static final int facebook_icon = 2131165357;
        public static final int messenger_bubble_large_blue = 2131165513;
        public static final int messenger_bubble_large_white = 2131165514;
        public static final int messenger_bubble_small_blue = 2131165515;
        public static final int messenger_bubble_small_white = 2131165516;
        public static final int messenger_button_blue_bg_round = 2131165517;
        public static final int messenger_button_blue_bg_selector = 2131165518;
        public static final int messenger_button_send_round_shadow = 2131165519;
        public static final int messenger_button_white_bg_round = 2131165520;
        public static final int messenger_button_white_bg_selector = 2131165521;
    }

    public static final class id {
        public static final int automatic = 2131230775;
        public static final int bottom = 2131230782;
        public static final int box_count = 2131230783;
        public static final int button = 2131230827;
        public static final int center = 2131230832;
        public static final int com_facebook_body_frame = 2131230844;
        public static final int com_facebook_button_xout = 2131230845;
        public static final int com_facebook_fragment_container = 2131230847;
        public static final int com_facebook_login_activity_progress_bar = 2131230848;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131230851;
        public static final int com_facebook_tooltip_bubble_view_text_body = 2131230852;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131230853;
        public static final int display_always = 2131230885;
        public static final int inline = 2131230939;
        public static final int large = 2131230992;
        public static final int left = 2131230998;
        public static final int messenger_send_button = 2131231071;
        public static final int never_display = 2131231087;
        public static final int normal = 2131231090;
        public static final int open_graph = 2131231097;
        public static final int page = 2131231098;
        public static final int right = 2131231119;
        public static final int small = 2131231216;
        public static final int standard = 2131231226;
        public static final int top = 2131231259;
        public static final int unknown = 2131231356;
    }

    public static final class layout {
        public static final int com_facebook_activity_layout = 2131361865;
        public static final int com_facebook_login_fragment = 2131361867;
        public static final int com_facebook_tooltip_bubble = 2131361869;
        public static final int messenger_button_send_blue_large = 2131361933;
        public static final int messenger_button_send_blue_round = 2131361934;
        public static final int messenger_button_send_blue_small = 2131361935;
        public static final int messenger_button_send_white_large = 2131361936;
        public static final int messenger_button_send_white_round = 2131361937;
        public static final int messenger_button_send_white_small = 2131361938;
    }

    public static final class string {
        public static final int com_facebook_image_download_unknown_error = 2131624033;
        public static final int com_facebook_internet_permission_error_message = 2131624034;
        public static final int com_facebook_internet_permission_error_title = 2131624035;
        public static final int com_facebook_like_button_liked = 2131624036;
        public static final int com_facebook_like_button_not_liked = 2131624037;
        public static final int com_facebook_loading = 2131624038;
        public static final int com_facebook_loginview_cancel_action = 2131624039;
        public static final int com_facebook_loginview_log_in_button = 2131624040;
        public static final int com_facebook_loginview_log_in_button_long = 2131624042;
        public static final int com_facebook_loginview_log_out_action = 2131624043;
        public static final int com_facebook_loginview_log_out_button = 2131624044;
        public static final int com_facebook_loginview_logged_in_as = 2131624045;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131624046;
        public static final int com_facebook_send_button_text = 2131624047;
        public static final int com_facebook_share_button_text = 2131624048;
        public static final int com_facebook_tooltip_default = 2131624054;
        public static final int default_facebook_button_text = 2131624076;
        public static final int messenger_send_button_text = 2131624267;
        public static final int sign_in_failure_message_format = 2131624315;
    }

    public static final class style {
        public static final int MessengerButton = 2131689660;
        public static final int MessengerButtonText = 2131689667;
        public static final int MessengerButtonText_Blue = 2131689668;
        public static final int MessengerButtonText_Blue_Large = 2131689669;
        public static final int MessengerButtonText_Blue_Small = 2131689670;
        public static final int MessengerButtonText_White = 2131689671;
        public static final int MessengerButtonText_White_Large = 2131689672;
        public static final int MessengerButtonText_White_Small = 2131689673;
        public static final int MessengerButton_Blue = 2131689661;
        public static final int MessengerButton_Blue_Large = 2131689662;
        public static final int MessengerButton_Blue_Small = 2131689663;
        public static final int MessengerButton_White = 2131689664;
        public static final int MessengerButton_White_Large = 2131689665;
        public static final int MessengerButton_White_Small = 2131689666;
        public static final int com_facebook_button = 2131689921;
        public static final int com_facebook_button_like = 2131689922;
        public static final int com_facebook_button_send = 2131689923;
        public static final int com_facebook_button_share = 2131689924;
        public static final int com_facebook_loginview_default_style = 2131689925;
        public static final int com_facebook_loginview_silver_style = 2131689926;
        public static final int tooltip_bubble_text = 2131689929;
    }

    public static final class styleable {
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_button_style = 1;
        public static final int SignInButton_colorScheme = 2;
        public static final int SignInButton_scopeUris = 3;
        public static final int SignInButton_text = 4;
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 0;
        public static final int com_facebook_like_view_com_facebook_foreground_color = 1;
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 2;
        public static final int com_facebook_like_view_com_facebook_object_id = 3;
        public static final int com_facebook_like_view_com_facebook_object_type = 4;
        public static final int com_facebook_like_view_com_facebook_style = 5;
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
        public static final int com_facebook_login_view_com_facebook_login_text = 1;
        public static final int com_facebook_login_view_com_facebook_logout_text = 2;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 0;
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 1;
        public static final int[] SignInButton = {2130903113, R.attr.button_style, 2130903147, 2130903409, R.attr.text};
        public static final int[] com_facebook_like_view = {R.attr.com_facebook_auxiliary_view_position, R.attr.com_facebook_foreground_color, R.attr.com_facebook_horizontal_alignment, R.attr.com_facebook_object_id, R.attr.com_facebook_object_type, R.attr.com_facebook_style};
        public static final int[] com_facebook_login_view = {R.attr.com_facebook_confirm_logout, R.attr.com_facebook_login_text, R.attr.com_facebook_logout_text, R.attr.com_facebook_tooltip_mode};
        public static final int[] com_facebook_profile_picture_view = {R.attr.com_facebook_is_cropped, R.attr.com_facebook_preset_size};
    }
}
