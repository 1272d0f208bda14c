package co.dalnetro.iptv.utils;

import android.content.Intent;

public class Constants {

    /**
     * The VOD categories. A value travels between screens as an Intent extra keyed by
     * VodType.class.getName().
     */
    public enum VodType {
        MOVIES, SERIES, PROGRAMMES, ARABIC_MOVIES, ARABIC_SERIES, PLAYS, SHORT_MOVIES;

        private static final String KEY = VodType.class.getName();

        public void attachTo(Intent intent) {
            intent.putExtra(KEY, name());
        }

        /**
         * Returns null when the intent carries no VodType.
         */
        public static VodType detachFrom(Intent intent) {
            String name = intent.getStringExtra(KEY);
            return name == null ? null : valueOf(name);
        }
    }
}
