package br.com.alvemex.android.buttwallpaper;

public final class R {
    public static final class array {
        public static final int wpPreferencesNames=0x7f060001;
        public static final int wpPreferencesValues=0x7f060000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_boob=0x7f020000;
    }
    public static final class id {
        public static final int ad=0x7f070000;
        public static final int textview=0x7f070001;
    }
    public static final class layout {
        public static final int admob_preference=0x7f030000;
        public static final int rate_preference=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int app_rate=0x7f050001;
        public static final int wpTipo=0x7f050002;
    }
    public static final class xml {
        public static final int buttlivewallpaper=0x7f040000;
        /** xml with the preferences for the app
         */
        public static final int prefs=0x7f040001;
    }
}
