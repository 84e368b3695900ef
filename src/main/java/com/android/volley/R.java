package com.android.volley;

public final class R {
    public static final class color {
        public static final int solid_black = 2131034241;
        public static final int photo_crop_dim_color = 2131034224;
        public static final int photo_crop_highlight_color = 2131034225;
    }

    public static final class dimen {
        public static final int photo_preview_size = 2131099862;
        public static final int photo_crop_stroke_width = 2131099860;
        public static final int photo_crop_width = 2131099861;
    }

    public static final class string {
        public static final int no_internet = 2131689536;
        public static final int auth_failed = 2131689514;
        public static final int no_network_connection = 2131689537;
        public static final int parsing_failed = 2131689538;
        public static final int generic_error = 2131689525;
        public static final int generic_server_down = 2131689526;
        public static final int generic_server_timeout = 2131689527;
    }
}
