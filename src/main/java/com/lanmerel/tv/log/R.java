package com.lanmerel.tv.log;

public final class R {
    public static final class drawable {
        private drawable() {
        }

        public static final int btn_h5 = 2131230913;
        public static final int btn_toggle = 2131230923;
        public static final int btn_toggle_checked = 2131230924;
        public static final int btn_toggle_unchecked = 2131230925;
        public static final int btn_upload = 2131230927;
        public static final int btn_upload_disable = 2131230928;
        public static final int btn_upload_enable = 2131230929;
        public static final int emo_im_yelling = 2131231073;
    }

    public static final class id {
        private id() {
        }

        public static final int cap_log = 2131361987;
        public static final int cap_net = 2131361988;
        public static final int config = 2131362085;
        public static final int extinfo = 2131362312;
        public static final int h5 = 2131362396;
        public static final int info = 2131362538;
        public static final int note = 2131362861;
        public static final int send = 2131363057;
        public static final int web = 2131363423;
    }

    public static final class layout {
        private layout() {
        }

        public static final int layout_config = 2131558567;
        public static final int layout_web = 2131558775;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131820596;
    }
}
