package com.lanmerel.tv.imageload;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int place_holder_transparent = 2131231428;

        public static final int failure_holder_transparent = 2131231159;

        private drawable() {
        }
    }
}
