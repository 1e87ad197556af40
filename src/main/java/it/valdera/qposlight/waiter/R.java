package it.valdera.qposlight.waiter;

/**
 * Holds resource ids as plain integer values.
 */
public final class R {

    private R() {
    }


    public static final class string {
        private string() {
        }

        /**
         * Id of {@code R.string.app_name}.
         */
        public static int app_name = 0x7f090001;
    }

}
