package garvilor.com.setlocale.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class LocaleContract {

    /**
     * The authority must match the one registered in LocaleProvider's URI matcher, or every URI
     * built here is rejected.
     */
    public static final class LocaleColumns implements BaseColumns {
        private static final String SCHEME = "content://";

        /**
         * The authority attributed to this content provider
         */
        private static final String AUTHORITY = "caltatec.com.setlocale.provider.LocaleLanguage";

        /**
         * The path of the locales table
         */
        private static final String PATH_LOCALES = "locales";

        /**
         * Path pattern for a single row
         */
        private static final String ID = "/#";
        public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + "/" + PATH_LOCALES);
        public static final Uri CONTENT_URI_TRAILING_SLASH = Uri.parse(SCHEME + AUTHORITY + "/" + PATH_LOCALES + "/");
        /**
         * Holds the literal "#" pattern, not a real id, so it never matches a concrete row in the
         * provider.
         */
        public static final Uri CONTENT_URI_WITH_ID = Uri.parse(SCHEME + AUTHORITY + "/" + PATH_LOCALES + ID);
    }
}
