package com.google.android.gms.appindexing;

public final class R {
    private R() {}

    public static final class attr {
        
        public static final int circleCrop = 0x7f03005e;
        public static final int imageAspectRatio = 0x7f0300cf;
        public static final int imageAspectRatioAdjust = 0x7f0300d0;

        private attr() {}
    }
    
    public static final class color {
        
        public static final int common_action_bar_splitter = 0x7f050054;
        public static final int common_signin_btn_dark_text_default = 0x7f050055;
        public static final int common_signin_btn_dark_text_disabled = 0x7f050056;
        public static final int common_signin_btn_dark_text_focused = 0x7f050057;
        public static final int common_signin_btn_dark_text_pressed = 0x7f050058;
        public static final int common_signin_btn_default_background = 0x7f050059;
        public static final int common_signin_btn_light_text_default = 0x7f05005a;
        public static final int common_signin_btn_light_text_disabled = 0x7f05005b;
        public static final int common_signin_btn_light_text_focused = 0x7f05005c;
        public static final int common_signin_btn_light_text_pressed = 0x7f05005d;
        public static final int common_signin_btn_text_dark = 0x7f05005e;
        public static final int common_signin_btn_text_light = 0x7f05005f;

        private color() {}
    }
    
    public static final class drawable {
        
        public static final int common_full_open_on_phone = 0x7f070091;
        public static final int common_ic_googleplayservices = 0x7f070092;

        private drawable() {}
    }
    
    public static final class id {
        
        public static final int adjust_height = 0x7f08001d;
        public static final int adjust_width = 0x7f08001e;
        public static final int none = 0x7f0800f5;
        public static final int normal = 0x7f0800f6;
        public static final int wrap_content = 0x7f08021b;

        private id() {}
    }
    
    public static final class integer {
        
        public static final int google_play_services_version = 0x7f090007;

        private integer() {}
    }
    
    public static final class string {
        
        public static final int auth_google_play_services_client_facebook_display_name = 0x7f0e0028;
        public static final int auth_google_play_services_client_google_display_name = 0x7f0e0029;
        public static final int common_android_wear_notification_needs_update_text = 0x7f0e0036;
        public static final int common_android_wear_update_text = 0x7f0e0037;
        public static final int common_android_wear_update_title = 0x7f0e0038;
        public static final int common_google_play_services_api_unavailable_text = 0x7f0e0039;
        public static final int common_google_play_services_enable_button = 0x7f0e003a;
        public static final int common_google_play_services_enable_text = 0x7f0e003b;
        public static final int common_google_play_services_enable_title = 0x7f0e003c;
        public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f0e003d;
        public static final int common_google_play_services_install_button = 0x7f0e003e;
        public static final int common_google_play_services_install_text_phone = 0x7f0e003f;
        public static final int common_google_play_services_install_text_tablet = 0x7f0e0040;
        public static final int common_google_play_services_install_title = 0x7f0e0041;
        public static final int common_google_play_services_invalid_account_text = 0x7f0e0042;
        public static final int common_google_play_services_invalid_account_title = 0x7f0e0043;
        public static final int common_google_play_services_needs_enabling_title = 0x7f0e0044;
        public static final int common_google_play_services_network_error_text = 0x7f0e0045;
        public static final int common_google_play_services_network_error_title = 0x7f0e0046;
        public static final int common_google_play_services_notification_needs_update_title = 0x7f0e0047;
        public static final int common_google_play_services_notification_ticker = 0x7f0e0048;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f0e0049;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f0e004a;
        public static final int common_google_play_services_unknown_issue = 0x7f0e004b;
        public static final int common_google_play_services_unsupported_text = 0x7f0e004c;
        public static final int common_google_play_services_unsupported_title = 0x7f0e004d;
        public static final int common_google_play_services_update_button = 0x7f0e004e;
        public static final int common_google_play_services_update_text = 0x7f0e004f;
        public static final int common_google_play_services_update_title = 0x7f0e0050;
        public static final int common_google_play_services_updating_text = 0x7f0e0051;
        public static final int common_google_play_services_updating_title = 0x7f0e0052;
        public static final int common_open_on_phone = 0x7f0e0053;

        private string() {}
    }
    
    public static final class styleable {
        
        public static final int[] LoadingImageView = {0x7f03005e, 0x7f0300cf, 0x7f0300d0};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;

        private styleable() {}
    }
}
