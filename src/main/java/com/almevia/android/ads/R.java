package com.almevia.android.ads;

public final class R {
    private R() {}

    public static final class color {
        public static int _color_black = 2131099651;
        public static int _color_black_opacity_6 = 2131099652;
        public static int _color_black_opacity_8 = 2131099653;
        public static int _color_blue_400 = 2131099654;
        public static int _color_blue_500 = 2131099655;
        public static int _color_gray_100 = 2131099656;
        public static int _color_gray_100_opacity_5 = 2131099657;
        public static int _color_gray_200 = 2131099658;
        public static int _color_gray_200_opacity_4 = 2131099659;
        public static int _color_gray_300 = 2131099660;
        public static int _color_gray_300_opacity_6 = 2131099661;
        public static int _color_gray_500 = 2131099662;
        public static int _color_gray_700 = 2131099663;
        public static int _color_gray_800 = 2131099664;
        public static int _color_gray_800_capacity_6 = 2131099665;
        public static int _color_gray_900 = 2131099666;
        public static int _color_white = 2131099667;
        public static int _color_white_opacity_3 = 2131099668;
        public static int _color_white_opacity_4 = 2131099669;
        public static int _color_white_opacity_5 = 2131099670;
        public static int _color_white_opacity_6 = 2131099671;
        public static int _color_white_opacity_7 = 2131099672;
        public static int _color_white_opacity_8 = 2131099673;
        public static int _color_white_opacity_9 = 2131099674;
        public static int _nova_app_open_2_bg = 2131099675;
        public static int _nova_app_open_2_ic_feedback = 2131099676;
        public static int _nova_app_open_2_text_primary = 2131099677;
        public static int _nova_app_open_2_text_secondary = 2131099678;
        public static int _nova_browser_bg = 2131099679;
        public static int _nova_browser_loading = 2131099680;
        public static int _nova_browser_toolbar = 2131099681;
        public static int _nova_instl_x_outline = 2131099682;
        public static int _nova_instl_x_text = 2131099683;
        public static int _nova_playable_action_bar_text_primary = 2131099684;
        public static int _nova_playable_action_bar_text_secondary = 2131099685;
        public static int _nova_text_primary = 2131099686;
        public static int _transparent = 2131099687;

        private color() {}
    }

    public static final class drawable {
        public static int _bg_video_stream_top_shadow = 2131230799;
        public static int _ic_nbui_ellipsis_verticle_fill = 2131230800;
        public static int _nova_appopen_native_immersive_ad_cta_bg = 2131230801;
        public static int _nova_appopen_native_immersive_ad_dismiss_bg = 2131230802;
        public static int _nova_button_round_bg = 2131230803;
        public static int _nova_button_round_bg_4dp = 2131230804;
        public static int _nova_button_round_bg_gray = 2131230805;
        public static int _nova_close_circle_bg = 2131230806;
        public static int _nova_immersive_video_ad_label_bg = 2131230807;
        public static int _nova_immersive_video_bottom_shadow = 2131230808;
        public static int _nova_instl_page_skip_bg = 2131230809;
        public static int _nova_oval_fill = 2131230810;
        public static int _nova_playable_bottom_shadow = 2131230811;
        public static int _nova_playable_tap_to_try_3_icon = 2131230812;
        public static int _nova_playable_tap_to_try_3_text = 2131230813;
        public static int _nova_playable_tap_to_try_gamepad = 2131230814;
        public static int _nova_playable_top_shadow = 2131230815;
        public static int _nova_popup_cta_bg = 2131230816;
        public static int _nova_tap_to_try_2_bg = 2131230817;
        public static int _nova_tap_to_try_3_bg = 2131230818;
        public static int _nova_tap_to_try_gamepad_bg = 2131230819;
        public static int _player_stream_bottom_seek_progress = 2131230820;
        public static int dark_player_play_icon = 2131231231;
        public static int ic_arrow_left_24 = 2131231394;
        public static int ic_close_24 = 2131231410;
        public static int ic_dark_play_normal = 2131231562;
        public static int ic_dark_play_pressed = 2131231563;
        public static int ic_loading_bg = 2131231580;
        public static int ic_nbui_chevron_right_circle_fill = 2131231590;
        public static int ic_nbui_chevron_right_fill = 2131231591;
        public static int ic_nbui_cross_circle_fill = 2131231592;
        public static int ic_nbui_cross_fill = 2131231593;
        public static int ic_nbui_pause_fill = 2131231594;
        public static int ic_nbui_pause_line = 2131231595;
        public static int ic_nbui_play_fill = 2131231596;
        public static int ic_nbui_play_line = 2131231597;
        public static int ic_nbui_volumn_off_line = 2131231598;
        public static int ic_nbui_volumn_on_line = 2131231599;
        public static int nova_banner_ad_marking_bg = 2131231975;
        public static int nova_browser_progress = 2131231976;
        public static int nova_native_media_carousel_item_bg = 2131231977;
        public static int nova_native_media_carousel_item_button_bg = 2131231978;
        public static int nova_native_media_video_controller_bg = 2131231979;
        public static int nova_player_loading = 2131231980;

        private drawable() {}
    }

    public static final class id {
        public static int ad_action_bar = 2131361922;
        public static int ad_body = 2131361923;
        public static int ad_bottom_group = 2131361925;
        public static int ad_call_to_action = 2131361926;
        public static int ad_dismiss = 2131361932;
        public static int ad_feedback = 2131361933;
        public static int ad_headline = 2131361935;
        public static int ad_icon = 2131361937;
        public static int ad_icon_top = 2131361938;
        public static int ad_marker = 2131361940;
        public static int ad_media = 2131361941;
        public static int ad_media_progress = 2131361942;
        public static int ad_part_1 = 2131361945;
        public static int ad_part_2 = 2131361946;
        public static int ad_playable = 2131361947;
        public static int ad_promoted = 2131361950;
        public static int ad_root = 2131361951;
        public static int ad_skip = 2131361952;
        public static int ad_social_context = 2131361953;
        public static int ad_sponsored = 2131361954;
        public static int ad_volume_off = 2131361957;
        public static int ad_volume_on = 2131361958;
        public static int ad_x_bg = 2131361959;
        public static int ad_x_icon = 2131361960;
        public static int ad_x_text = 2131361961;
        public static int addon_close = 2131361965;
        public static int addon_image = 2131361966;
        public static int advertiser = 2131361974;
        public static int app_bar = 2131362006;
        public static int bubble_advertiser = 2131362240;
        public static int bubble_icon = 2131362241;
        public static int bubble_text = 2131362242;
        public static int buffering = 2131362243;
        public static int button = 2131362245;
        public static int carousel_recycler_view = 2131362273;
        public static int container = 2131362349;
        public static int exo_duration = 2131362571;
        public static int exo_pause = 2131362587;
        public static int exo_play = 2131362588;
        public static int exo_position = 2131362591;
        public static int exo_progress = 2131362593;
        public static int exo_volume_off = 2131362608;
        public static int exo_volume_on = 2131362609;
        public static int header_back = 2131362714;
        public static int header_close = 2131362715;
        public static int icon = 2131362811;
        public static int image = 2131362829;
        public static int loading = 2131363195;
        public static int media_header = 2131363464;
        public static int nova_playable_prompt = 2131363605;
        public static int page_container = 2131363665;
        public static int player_big_play_button = 2131363718;
        public static int player_big_play_button_container = 2131363719;
        public static int player_center_play_button = 2131363720;
        public static int player_center_play_button_container = 2131363721;
        public static int player_controller = 2131363722;
        public static int player_controller_pause = 2131363723;
        public static int player_controller_play = 2131363724;
        public static int player_controller_remaining_duration = 2131363725;
        public static int player_controller_volume_off = 2131363726;
        public static int player_controller_volume_on = 2131363727;
        public static int player_cover_image = 2131363728;
        public static int player_view = 2131363729;
        public static int progress_bar = 2131363804;
        public static int subtitle = 2131364136;
        public static int text = 2131364175;
        public static int title = 2131364239;
        public static int toolbar = 2131364255;
        public static int toolbar_back = 2131364256;
        public static int toolbar_close = 2131364257;
        public static int toolbar_layout = 2131364258;
        public static int toolbar_title = 2131364261;
        public static int video_player = 2131364387;
        public static int web_view = 2131364411;

        private id() {}
    }

    public static final class layout {
        public static int _nova_activity_ads_browser = 2131558400;
        public static int _nova_activity_ads_browser_with_media_header = 2131558401;
        public static int _nova_activity_ads_browser_with_media_header_new_close = 2131558402;
        public static int _nova_addon_display_card = 2131558403;
        public static int _nova_banner_ad_marking = 2131558404;
        public static int _nova_exo_player_control_view2 = 2131558405;
        public static int _nova_exo_player_view = 2131558406;
        public static int _nova_exo_player_view2 = 2131558407;
        public static int _nova_instl_html = 2131558408;
        public static int _nova_instl_html_item = 2131558409;
        public static int _nova_instl_native_h = 2131558410;
        public static int _nova_instl_native_h_x = 2131558411;
        public static int _nova_instl_native_v = 2131558412;
        public static int _nova_instl_native_v_x = 2131558413;
        public static int _nova_instl_native_v_x_no_text = 2131558414;
        public static int _nova_instl_playable_ad_part_1 = 2131558415;
        public static int _nova_instl_playable_ad_part_2 = 2131558416;
        public static int _nova_instl_playable_ads_2 = 2131558417;
        public static int _nova_native_media_carousel = 2131558418;
        public static int _nova_native_media_carousel_item = 2131558419;
        public static int _nova_native_media_video = 2131558420;
        public static int _nova_native_media_video_controller = 2131558421;
        public static int _nova_native_media_video_player_view = 2131558422;
        public static int _nova_native_media_video_player_view2 = 2131558423;
        public static int _nova_playable_action_bar = 2131558424;
        public static int _nova_playable_ads = 2131558425;
        public static int _nova_playable_ads_browser = 2131558426;
        public static int _nova_playable_prompt_2 = 2131558427;
        public static int _nova_playable_prompt_3 = 2131558428;
        public static int _nova_playable_prompt_gamepad = 2131558429;
        public static int _nova_popup_cta = 2131558430;
        public static int _nova_popup_cta_2 = 2131558431;

        private layout() {}
    }

    public static final class raw {
        public static int omsdk_v1_4_10 = 2131886097;

        private raw() {}
    }

    public static final class string {
        public static int _ad_advertisement = 2131951617;
        public static int _ad_part_1_of_2 = 2131951618;
        public static int _ad_part_2_of_2 = 2131951619;
        public static int _ad_sponsored = 2131951620;
        public static int _close = 2131951621;
        public static int _nova_ad = 2131951622;
        public static int _nova_skip = 2131951623;

        private string() {}
    }

    public static final class style {
        public static int Theme_NovaBrowser = 2132017922;
        public static int Theme_Opaque = 2132017923;
        public static int Theme_Transparent = 2132017924;

        private style() {}
    }
}
