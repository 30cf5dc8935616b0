package de.evlavo.cdand.core;

public final class R {
    private R() {
        //no instance
    }

    public static final class string {
        public static int app_name = 2131951657;

        private string() {
            //no instance
        }
    }
}
