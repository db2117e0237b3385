/*
 * Holds fixed view IDs in Android resource-ID form for the ads code to pass to findViewById.
 */
package garvilin.com.ads;

public final class AppResources
{
    public static final class ViewId
    {
        public static final int none = 0x7f080078;
        public static final int normal = 0x7f080079;
        public static final int wrap_content = 0x7f0800af;
        public static final int text = 0x7f08009f;
        public static final int text2 = 0x7f0800a0;
        public static final int radio = 0x7f080080;
        /**
         * Used by loadBanner; if the layout's ID differs, findViewById returns null and
         * loadBanner's catch absorbs the failure.
         */
        public static final int adView = 0x7f080016;
        public static final int toolbar = 0x7f0800a7;
        public static final int adViewParent = 0x7f080017;
    }
}
