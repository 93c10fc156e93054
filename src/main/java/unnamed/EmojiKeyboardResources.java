/*
 * Gathers integer identifiers into nested final classes grouped by kind: images for icons, tab
 * states and one image per emoji name, view ids, layout ids, an attribute array with index
 * constants for a tab strip, string ids for emoji lists, and color ids. Nothing here computes
 * anything; other code reads the fields by name and passes the numbers on. A field given its value
 * at the declaration is a constant variable, and javac copies that value into each caller at
 * compile time. A field assigned inside a static block is read at run time, and the first such
 * read initializes its nested class. Changing a constant number therefore means rebuilding every
 * class that uses it.
 */
package unnamed;

/**
 * 资源索引
 */
public final class EmojiKeyboardResources {

    /**
     * Image identifiers in several groups: keyboard switch icons, category tab icons in two
     * states, placeholder and paging-dot images, and the emoji images. Only background_tab is
     * filled in by the static block at the end of this class; every other field is a constant
     * variable. Java does not reject two fields holding the same number, so a new entry has to be
     * checked by hand against the numbers already used here.
     */
    public static final class Drawable2 {
        /**
         * bai holds 2130837660, one above background_tab's 2130837659. Because bai is a constant
         * variable, it can appear as a case label in a switch, which background_tab cannot.
         */
        public static final int bai = 2130837660;
        /**
         * Declared without a value and set in the static block below, so it is a blank final
         * rather than a constant. Callers read it at run time, it is not allowed as a switch case
         * label, and the first read runs Drawable2's static initializer. Moving its number up to
         * this declaration would make it a constant that callers copy at compile time, so any
         * later change to it would need those callers rebuilt.
         */
        public static final int background_tab;

        /**
         * The ic_ime and ic_emoji icons come in dark and light pairs whose numbers differ by one,
         * with dark first: 2130838818 and 2130838819 here, and 2130838804 and 2130838805 for
         * ic_emoji. Nothing in this class ties the two members of a pair together, so code
         * choosing a variant names the field it wants.
         */
        public static final int ic_ime_dark = 2130838818;
        public static final int ic_ime_light = 2130838819;
        public static final int ic_emoji_dark = 2130838804;
        public static final int ic_emoji_light = 2130838805;

        /**
         * Category tab icons in the activated state, for recent, people, nature, objects, places
         * and symbols. In each category the activated number sits one below the normal number
         * listed further down. For example, recent is 2130838814 activated and 2130838815 normal,
         * and people is 2130838810 and 2130838811.
         */
        public static final int ic_emoji_recent_light_activated = 2130838814;
        public static final int ic_emoji_people_light_activated = 2130838810;
        public static final int ic_emoji_nature_light_activated = 2130838806;
        public static final int ic_emoji_objects_light_activated = 2130838808;
        public static final int ic_emoji_places_light_activated = 2130838812;
        public static final int ic_emoji_symbols_light_activated = 2130838816;

        /**
         * Normal-state twins of the activated icons above, in the same category order. Switching a
         * tab between states means switching between the two named fields, for example
         * ic_emoji_nature_light_activated at 2130838806 and ic_emoji_nature_light_normal at
         * 2130838807.
         */
        public static final int ic_emoji_recent_light_normal = 2130838815;
        public static final int ic_emoji_people_light_normal = 2130838811;
        public static final int ic_emoji_nature_light_normal = 2130838807;
        public static final int ic_emoji_objects_light_normal = 2130838809;
        public static final int ic_emoji_places_light_normal = 2130838813;
        public static final int ic_emoji_symbols_light_normal = 2130838817;

        /**
         * Only a light variant of this image is defined, unlike the ic_ime and ic_emoji pairs, so
         * code that switches to dark images has no dark twin of it in this class to take.
         */
        public static final int ic_no_emoji_history_light = 2130838822;
        /**
         * Normal and pressed backgrounds for a tab button, at 2130839210 and 2130839211. A
         * separate pressed entry, background_tab_pressed, is kept in Color2 under a different
         * number range.
         */
        public static final int tab_btn_bg_normal = 2130839210;
        public static final int tab_btn_bg_pressed = 2130839211;

        /**
         * Miscellaneous images: an empty person image, two backgrounds, a launcher icon,
         * paging-dot images and a delete key image. point, point_bg and point_select hold
         * 2130839046, 2130839047 and 2130839049, so the values in this group are not a gap-free
         * run, and no field's number should be derived from a neighbour's.
         */
        public static final int person_image_empty = 2130839027;
        public static final int down_bg = 2130837861;
        public static final int downnavg_bg = 2130837862;
        public static final int ic_launcher = 2130838820;
        public static final int point = 2130839046;
        public static final int point_bg = 2130839047;
        public static final int point_select = 2130839049;
        public static final int sym_keyboard_delete_holo = 2130839208;


        /**
         * The emoji images start here. Each name is emoji_u followed by a hexadecimal string, and
         * the fields run in string order of those names. Each value is one above the field before
         * it, starting from 2130837880 for emoji_u0023. Names are skipped where no image exists
         * while the numbers stay consecutive, so a field's number cannot be computed from the
         * hexadecimal in its name. Code has to reference these fields by name or build its own
         * lookup table.
         */
        public static final int emoji_u0023 = 2130837880;
        public static final int emoji_u0030 = 2130837881;
        public static final int emoji_u0031 = 2130837882;
        public static final int emoji_u0032 = 2130837883;
        public static final int emoji_u0033 = 2130837884;
        public static final int emoji_u0034 = 2130837885;
        public static final int emoji_u0035 = 2130837886;
        public static final int emoji_u0036 = 2130837887;
        public static final int emoji_u0037 = 2130837888;
        public static final int emoji_u0038 = 2130837889;
        public static final int emoji_u0039 = 2130837890;
        /**
         * emoji_u00a9 and emoji_u00ae follow the digit names directly, at 2130837891 and
         * 2130837892. That places emoji_u0030 through emoji_u0039 at 2130837881 through
         * 2130837890.
         */
        public static final int emoji_u00a9 = 2130837891;
        public static final int emoji_u00ae = 2130837892;
        /**
         * Here the names jump from emoji_u00ae to emoji_u1f004, while the number only goes from
         * 2130837892 to 2130837893. Any mapping from a hexadecimal string to this list has to
         * treat this spot like every other one, by name.
         */
        public static final int emoji_u1f004 = 2130837893;
        public static final int emoji_u1f0cf = 2130837894;
        public static final int emoji_u1f170 = 2130837895;
        public static final int emoji_u1f171 = 2130837896;
        public static final int emoji_u1f17e = 2130837897;
        public static final int emoji_u1f17f = 2130837898;
        public static final int emoji_u1f18e = 2130837899;
        public static final int emoji_u1f191 = 2130837900;
        public static final int emoji_u1f192 = 2130837901;
        public static final int emoji_u1f193 = 2130837902;
        public static final int emoji_u1f194 = 2130837903;
        public static final int emoji_u1f195 = 2130837904;
        public static final int emoji_u1f196 = 2130837905;
        public static final int emoji_u1f197 = 2130837906;
        public static final int emoji_u1f198 = 2130837907;
        public static final int emoji_u1f199 = 2130837908;
        public static final int emoji_u1f19a = 2130837909;
        /**
         * This is the first name that joins two hexadecimal strings with an underscore. Ten such
         * names follow in a row, emoji_u1f1e8_1f1f3 through emoji_u1f1fa_1f1f8, at 2130837910
         * through 2130837919. Code that builds a field name from hex strings has to join both
         * parts with an underscore to reach these entries, while single-string names have no
         * underscore after the u.
         */
        public static final int emoji_u1f1e8_1f1f3 = 2130837910;
        public static final int emoji_u1f1e9_1f1ea = 2130837911;
        public static final int emoji_u1f1ea_1f1f8 = 2130837912;
        public static final int emoji_u1f1eb_1f1f7 = 2130837913;
        public static final int emoji_u1f1ec_1f1e7 = 2130837914;
        public static final int emoji_u1f1ee_1f1f9 = 2130837915;
        public static final int emoji_u1f1ef_1f1f5 = 2130837916;
        public static final int emoji_u1f1f0_1f1f7 = 2130837917;
        public static final int emoji_u1f1f7_1f1fa = 2130837918;
        public static final int emoji_u1f1fa_1f1f8 = 2130837919;
        /**
         * After the two-part names the list returns to single hexadecimal names, with emoji_u1f201
         * at 2130837920, one above the last two-part entry.
         */
        public static final int emoji_u1f201 = 2130837920;
        public static final int emoji_u1f202 = 2130837921;
        public static final int emoji_u1f21a = 2130837922;
        public static final int emoji_u1f22f = 2130837923;
        public static final int emoji_u1f232 = 2130837924;
        public static final int emoji_u1f233 = 2130837925;
        public static final int emoji_u1f234 = 2130837926;
        public static final int emoji_u1f235 = 2130837927;
        public static final int emoji_u1f236 = 2130837928;
        public static final int emoji_u1f237 = 2130837929;
        public static final int emoji_u1f238 = 2130837930;
        public static final int emoji_u1f239 = 2130837931;
        public static final int emoji_u1f23a = 2130837932;
        public static final int emoji_u1f250 = 2130837933;
        public static final int emoji_u1f251 = 2130837934;
        /**
         * A long stretch begins here whose names climb through neighbouring hexadecimal strings,
         * starting with emoji_u1f300 at 2130837935. Inside such a stretch the number rises
         * together with the name, but only until the next skipped name.
         */
        public static final int emoji_u1f300 = 2130837935;
        public static final int emoji_u1f301 = 2130837936;
        public static final int emoji_u1f302 = 2130837937;
        public static final int emoji_u1f303 = 2130837938;
        public static final int emoji_u1f304 = 2130837939;
        public static final int emoji_u1f305 = 2130837940;
        public static final int emoji_u1f306 = 2130837941;
        public static final int emoji_u1f307 = 2130837942;
        public static final int emoji_u1f308 = 2130837943;
        public static final int emoji_u1f309 = 2130837944;
        public static final int emoji_u1f30a = 2130837945;
        public static final int emoji_u1f30b = 2130837946;
        public static final int emoji_u1f30c = 2130837947;
        public static final int emoji_u1f30d = 2130837948;
        public static final int emoji_u1f30e = 2130837949;
        public static final int emoji_u1f30f = 2130837950;
        public static final int emoji_u1f310 = 2130837951;
        public static final int emoji_u1f311 = 2130837952;
        public static final int emoji_u1f312 = 2130837953;
        public static final int emoji_u1f313 = 2130837954;
        public static final int emoji_u1f314 = 2130837955;
        public static final int emoji_u1f315 = 2130837956;
        public static final int emoji_u1f316 = 2130837957;
        public static final int emoji_u1f317 = 2130837958;
        public static final int emoji_u1f318 = 2130837959;
        public static final int emoji_u1f319 = 2130837960;
        public static final int emoji_u1f31a = 2130837961;
        public static final int emoji_u1f31b = 2130837962;
        public static final int emoji_u1f31c = 2130837963;
        public static final int emoji_u1f31d = 2130837964;
        public static final int emoji_u1f31e = 2130837965;
        public static final int emoji_u1f31f = 2130837966;
        public static final int emoji_u1f330 = 2130837967;
        public static final int emoji_u1f331 = 2130837968;
        public static final int emoji_u1f332 = 2130837969;
        public static final int emoji_u1f333 = 2130837970;
        public static final int emoji_u1f334 = 2130837971;
        public static final int emoji_u1f335 = 2130837972;
        /**
         * No emoji_u1f336 is declared: emoji_u1f335 holds 2130837972 and emoji_u1f337 holds
         * 2130837973. Adding 0x37 (55) to emoji_u1f300's 2130837935 gives 2130837990, which is
         * emoji_u1f348's number, not emoji_u1f337's. This shows why names and numbers must not be
         * converted into each other by arithmetic.
         */
        public static final int emoji_u1f337 = 2130837973;
        public static final int emoji_u1f338 = 2130837974;
        public static final int emoji_u1f339 = 2130837975;
        public static final int emoji_u1f33a = 2130837976;
        public static final int emoji_u1f33b = 2130837977;
        public static final int emoji_u1f33c = 2130837978;
        public static final int emoji_u1f33d = 2130837979;
        public static final int emoji_u1f33e = 2130837980;
        public static final int emoji_u1f33f = 2130837981;
        public static final int emoji_u1f340 = 2130837982;
        public static final int emoji_u1f341 = 2130837983;
        public static final int emoji_u1f342 = 2130837984;
        public static final int emoji_u1f343 = 2130837985;
        public static final int emoji_u1f344 = 2130837986;
        public static final int emoji_u1f345 = 2130837987;
        public static final int emoji_u1f346 = 2130837988;
        public static final int emoji_u1f347 = 2130837989;
        public static final int emoji_u1f348 = 2130837990;
        public static final int emoji_u1f349 = 2130837991;
        public static final int emoji_u1f34a = 2130837992;
        public static final int emoji_u1f34b = 2130837993;
        public static final int emoji_u1f34c = 2130837994;
        public static final int emoji_u1f34d = 2130837995;
        public static final int emoji_u1f34e = 2130837996;
        public static final int emoji_u1f34f = 2130837997;
        public static final int emoji_u1f350 = 2130837998;
        public static final int emoji_u1f351 = 2130837999;
        public static final int emoji_u1f352 = 2130838000;
        public static final int emoji_u1f353 = 2130838001;
        public static final int emoji_u1f354 = 2130838002;
        public static final int emoji_u1f355 = 2130838003;
        public static final int emoji_u1f356 = 2130838004;
        public static final int emoji_u1f357 = 2130838005;
        public static final int emoji_u1f358 = 2130838006;
        public static final int emoji_u1f359 = 2130838007;
        public static final int emoji_u1f35a = 2130838008;
        public static final int emoji_u1f35b = 2130838009;
        public static final int emoji_u1f35c = 2130838010;
        public static final int emoji_u1f35d = 2130838011;
        public static final int emoji_u1f35e = 2130838012;
        public static final int emoji_u1f35f = 2130838013;
        public static final int emoji_u1f360 = 2130838014;
        public static final int emoji_u1f361 = 2130838015;
        public static final int emoji_u1f362 = 2130838016;
        public static final int emoji_u1f363 = 2130838017;
        public static final int emoji_u1f364 = 2130838018;
        public static final int emoji_u1f365 = 2130838019;
        public static final int emoji_u1f366 = 2130838020;
        public static final int emoji_u1f367 = 2130838021;
        public static final int emoji_u1f368 = 2130838022;
        public static final int emoji_u1f369 = 2130838023;
        public static final int emoji_u1f36a = 2130838024;
        public static final int emoji_u1f36b = 2130838025;
        public static final int emoji_u1f36c = 2130838026;
        public static final int emoji_u1f36d = 2130838027;
        public static final int emoji_u1f36e = 2130838028;
        public static final int emoji_u1f36f = 2130838029;
        public static final int emoji_u1f370 = 2130838030;
        public static final int emoji_u1f371 = 2130838031;
        public static final int emoji_u1f372 = 2130838032;
        public static final int emoji_u1f373 = 2130838033;
        public static final int emoji_u1f374 = 2130838034;
        public static final int emoji_u1f375 = 2130838035;
        public static final int emoji_u1f376 = 2130838036;
        public static final int emoji_u1f377 = 2130838037;
        public static final int emoji_u1f378 = 2130838038;
        public static final int emoji_u1f379 = 2130838039;
        public static final int emoji_u1f37a = 2130838040;
        public static final int emoji_u1f37b = 2130838041;
        public static final int emoji_u1f37c = 2130838042;
        /**
         * The names jump from emoji_u1f37c to emoji_u1f380 here, so three names are absent, while
         * the number steps only from 2130838042 to 2130838043.
         */
        public static final int emoji_u1f380 = 2130838043;
        public static final int emoji_u1f381 = 2130838044;
        public static final int emoji_u1f382 = 2130838045;
        public static final int emoji_u1f383 = 2130838046;
        public static final int emoji_u1f384 = 2130838047;
        public static final int emoji_u1f385 = 2130838048;
        public static final int emoji_u1f386 = 2130838049;
        public static final int emoji_u1f387 = 2130838050;
        public static final int emoji_u1f388 = 2130838051;
        public static final int emoji_u1f389 = 2130838052;
        public static final int emoji_u1f38a = 2130838053;
        public static final int emoji_u1f38b = 2130838054;
        public static final int emoji_u1f38c = 2130838055;
        public static final int emoji_u1f38d = 2130838056;
        public static final int emoji_u1f38e = 2130838057;
        public static final int emoji_u1f38f = 2130838058;
        public static final int emoji_u1f390 = 2130838059;
        public static final int emoji_u1f391 = 2130838060;
        public static final int emoji_u1f392 = 2130838061;
        public static final int emoji_u1f393 = 2130838062;
        /**
         * Another jump in names, from emoji_u1f393 to emoji_u1f3a0, while the number moves only
         * from 2130838062 to 2130838063.
         */
        public static final int emoji_u1f3a0 = 2130838063;
        public static final int emoji_u1f3a1 = 2130838064;
        public static final int emoji_u1f3a2 = 2130838065;
        public static final int emoji_u1f3a3 = 2130838066;
        public static final int emoji_u1f3a4 = 2130838067;
        public static final int emoji_u1f3a5 = 2130838068;
        public static final int emoji_u1f3a6 = 2130838069;
        public static final int emoji_u1f3a7 = 2130838070;
        public static final int emoji_u1f3a8 = 2130838071;
        public static final int emoji_u1f3a9 = 2130838072;
        public static final int emoji_u1f3aa = 2130838073;
        public static final int emoji_u1f3ab = 2130838074;
        public static final int emoji_u1f3ac = 2130838075;
        public static final int emoji_u1f3ad = 2130838076;
        public static final int emoji_u1f3ae = 2130838077;
        public static final int emoji_u1f3af = 2130838078;
        public static final int emoji_u1f3b0 = 2130838079;
        public static final int emoji_u1f3b1 = 2130838080;
        public static final int emoji_u1f3b2 = 2130838081;
        public static final int emoji_u1f3b3 = 2130838082;
        public static final int emoji_u1f3b4 = 2130838083;
        public static final int emoji_u1f3b5 = 2130838084;
        public static final int emoji_u1f3b6 = 2130838085;
        public static final int emoji_u1f3b7 = 2130838086;
        public static final int emoji_u1f3b8 = 2130838087;
        public static final int emoji_u1f3b9 = 2130838088;
        public static final int emoji_u1f3ba = 2130838089;
        public static final int emoji_u1f3bb = 2130838090;
        public static final int emoji_u1f3bc = 2130838091;
        public static final int emoji_u1f3bd = 2130838092;
        public static final int emoji_u1f3be = 2130838093;
        public static final int emoji_u1f3bf = 2130838094;
        public static final int emoji_u1f3c0 = 2130838095;
        public static final int emoji_u1f3c1 = 2130838096;
        public static final int emoji_u1f3c2 = 2130838097;
        public static final int emoji_u1f3c3 = 2130838098;
        public static final int emoji_u1f3c4 = 2130838099;
        /**
         * emoji_u1f3c5 is absent between emoji_u1f3c4 at 2130838099 and this field at 2130838100.
         */
        public static final int emoji_u1f3c6 = 2130838100;
        public static final int emoji_u1f3c7 = 2130838101;
        public static final int emoji_u1f3c8 = 2130838102;
        public static final int emoji_u1f3c9 = 2130838103;
        public static final int emoji_u1f3ca = 2130838104;
        /**
         * The names jump from emoji_u1f3ca to emoji_u1f3e0, while the numbers are 2130838104 and
         * 2130838105.
         */
        public static final int emoji_u1f3e0 = 2130838105;
        public static final int emoji_u1f3e1 = 2130838106;
        public static final int emoji_u1f3e2 = 2130838107;
        public static final int emoji_u1f3e3 = 2130838108;
        public static final int emoji_u1f3e4 = 2130838109;
        public static final int emoji_u1f3e5 = 2130838110;
        public static final int emoji_u1f3e6 = 2130838111;
        public static final int emoji_u1f3e7 = 2130838112;
        public static final int emoji_u1f3e8 = 2130838113;
        public static final int emoji_u1f3e9 = 2130838114;
        public static final int emoji_u1f3ea = 2130838115;
        public static final int emoji_u1f3eb = 2130838116;
        public static final int emoji_u1f3ec = 2130838117;
        public static final int emoji_u1f3ed = 2130838118;
        public static final int emoji_u1f3ee = 2130838119;
        public static final int emoji_u1f3ef = 2130838120;
        public static final int emoji_u1f3f0 = 2130838121;
        /**
         * From emoji_u1f3f0 at 2130838121 the list continues with emoji_u1f400 at 2130838122,
         * still in string order of the names.
         */
        public static final int emoji_u1f400 = 2130838122;
        public static final int emoji_u1f401 = 2130838123;
        public static final int emoji_u1f402 = 2130838124;
        public static final int emoji_u1f403 = 2130838125;
        public static final int emoji_u1f404 = 2130838126;
        public static final int emoji_u1f405 = 2130838127;
        public static final int emoji_u1f406 = 2130838128;
        public static final int emoji_u1f407 = 2130838129;
        public static final int emoji_u1f408 = 2130838130;
        public static final int emoji_u1f409 = 2130838131;
        public static final int emoji_u1f40a = 2130838132;
        public static final int emoji_u1f40b = 2130838133;
        public static final int emoji_u1f40c = 2130838134;
        public static final int emoji_u1f40d = 2130838135;
        public static final int emoji_u1f40e = 2130838136;
        public static final int emoji_u1f40f = 2130838137;
        public static final int emoji_u1f410 = 2130838138;
        public static final int emoji_u1f411 = 2130838139;
        public static final int emoji_u1f412 = 2130838140;
        public static final int emoji_u1f413 = 2130838141;
        public static final int emoji_u1f414 = 2130838142;
        public static final int emoji_u1f415 = 2130838143;
        public static final int emoji_u1f416 = 2130838144;
        public static final int emoji_u1f417 = 2130838145;
        public static final int emoji_u1f418 = 2130838146;
        public static final int emoji_u1f419 = 2130838147;
        public static final int emoji_u1f41a = 2130838148;
        public static final int emoji_u1f41b = 2130838149;
        public static final int emoji_u1f41c = 2130838150;
        public static final int emoji_u1f41d = 2130838151;
        public static final int emoji_u1f41e = 2130838152;
        public static final int emoji_u1f41f = 2130838153;
        public static final int emoji_u1f420 = 2130838154;
        public static final int emoji_u1f421 = 2130838155;
        public static final int emoji_u1f422 = 2130838156;
        public static final int emoji_u1f423 = 2130838157;
        public static final int emoji_u1f424 = 2130838158;
        public static final int emoji_u1f425 = 2130838159;
        public static final int emoji_u1f426 = 2130838160;
        public static final int emoji_u1f427 = 2130838161;
        public static final int emoji_u1f428 = 2130838162;
        public static final int emoji_u1f429 = 2130838163;
        public static final int emoji_u1f42a = 2130838164;
        public static final int emoji_u1f42b = 2130838165;
        public static final int emoji_u1f42c = 2130838166;
        public static final int emoji_u1f42d = 2130838167;
        public static final int emoji_u1f42e = 2130838168;
        public static final int emoji_u1f42f = 2130838169;
        public static final int emoji_u1f430 = 2130838170;
        public static final int emoji_u1f431 = 2130838171;
        public static final int emoji_u1f432 = 2130838172;
        public static final int emoji_u1f433 = 2130838173;
        public static final int emoji_u1f434 = 2130838174;
        public static final int emoji_u1f435 = 2130838175;
        public static final int emoji_u1f436 = 2130838176;
        public static final int emoji_u1f437 = 2130838177;
        public static final int emoji_u1f438 = 2130838178;
        public static final int emoji_u1f439 = 2130838179;
        public static final int emoji_u1f43a = 2130838180;
        public static final int emoji_u1f43b = 2130838181;
        public static final int emoji_u1f43c = 2130838182;
        public static final int emoji_u1f43d = 2130838183;
        public static final int emoji_u1f43e = 2130838184;
        /**
         * emoji_u1f43f is absent, so emoji_u1f440 takes 2130838185 right after emoji_u1f43e's
         * 2130838184. The next field then skips emoji_u1f441 and takes 2130838186.
         */
        public static final int emoji_u1f440 = 2130838185;
        public static final int emoji_u1f442 = 2130838186;
        public static final int emoji_u1f443 = 2130838187;
        public static final int emoji_u1f444 = 2130838188;
        public static final int emoji_u1f445 = 2130838189;
        public static final int emoji_u1f446 = 2130838190;
        public static final int emoji_u1f447 = 2130838191;
        public static final int emoji_u1f448 = 2130838192;
        public static final int emoji_u1f449 = 2130838193;
        public static final int emoji_u1f44a = 2130838194;
        public static final int emoji_u1f44b = 2130838195;
        public static final int emoji_u1f44c = 2130838196;
        public static final int emoji_u1f44d = 2130838197;
        public static final int emoji_u1f44e = 2130838198;
        public static final int emoji_u1f44f = 2130838199;
        public static final int emoji_u1f450 = 2130838200;
        public static final int emoji_u1f451 = 2130838201;
        public static final int emoji_u1f452 = 2130838202;
        public static final int emoji_u1f453 = 2130838203;
        public static final int emoji_u1f454 = 2130838204;
        public static final int emoji_u1f455 = 2130838205;
        public static final int emoji_u1f456 = 2130838206;
        public static final int emoji_u1f457 = 2130838207;
        public static final int emoji_u1f458 = 2130838208;
        public static final int emoji_u1f459 = 2130838209;
        public static final int emoji_u1f45a = 2130838210;
        public static final int emoji_u1f45b = 2130838211;
        public static final int emoji_u1f45c = 2130838212;
        public static final int emoji_u1f45d = 2130838213;
        public static final int emoji_u1f45e = 2130838214;
        public static final int emoji_u1f45f = 2130838215;
        public static final int emoji_u1f460 = 2130838216;
        public static final int emoji_u1f461 = 2130838217;
        public static final int emoji_u1f462 = 2130838218;
        public static final int emoji_u1f463 = 2130838219;
        public static final int emoji_u1f464 = 2130838220;
        public static final int emoji_u1f465 = 2130838221;
        public static final int emoji_u1f466 = 2130838222;
        public static final int emoji_u1f467 = 2130838223;
        public static final int emoji_u1f468 = 2130838224;
        public static final int emoji_u1f469 = 2130838225;
        public static final int emoji_u1f46a = 2130838226;
        public static final int emoji_u1f46b = 2130838227;
        public static final int emoji_u1f46c = 2130838228;
        public static final int emoji_u1f46d = 2130838229;
        public static final int emoji_u1f46e = 2130838230;
        public static final int emoji_u1f46f = 2130838231;
        public static final int emoji_u1f470 = 2130838232;
        public static final int emoji_u1f471 = 2130838233;
        public static final int emoji_u1f472 = 2130838234;
        public static final int emoji_u1f473 = 2130838235;
        public static final int emoji_u1f474 = 2130838236;
        public static final int emoji_u1f475 = 2130838237;
        public static final int emoji_u1f476 = 2130838238;
        public static final int emoji_u1f477 = 2130838239;
        public static final int emoji_u1f478 = 2130838240;
        public static final int emoji_u1f479 = 2130838241;
        public static final int emoji_u1f47a = 2130838242;
        public static final int emoji_u1f47b = 2130838243;
        public static final int emoji_u1f47c = 2130838244;
        public static final int emoji_u1f47d = 2130838245;
        public static final int emoji_u1f47e = 2130838246;
        public static final int emoji_u1f47f = 2130838247;
        public static final int emoji_u1f480 = 2130838248;
        public static final int emoji_u1f481 = 2130838249;
        public static final int emoji_u1f482 = 2130838250;
        public static final int emoji_u1f483 = 2130838251;
        public static final int emoji_u1f484 = 2130838252;
        public static final int emoji_u1f485 = 2130838253;
        public static final int emoji_u1f486 = 2130838254;
        public static final int emoji_u1f487 = 2130838255;
        public static final int emoji_u1f488 = 2130838256;
        public static final int emoji_u1f489 = 2130838257;
        public static final int emoji_u1f48a = 2130838258;
        public static final int emoji_u1f48b = 2130838259;
        public static final int emoji_u1f48c = 2130838260;
        public static final int emoji_u1f48d = 2130838261;
        public static final int emoji_u1f48e = 2130838262;
        public static final int emoji_u1f48f = 2130838263;
        public static final int emoji_u1f490 = 2130838264;
        public static final int emoji_u1f491 = 2130838265;
        public static final int emoji_u1f492 = 2130838266;
        public static final int emoji_u1f493 = 2130838267;
        public static final int emoji_u1f494 = 2130838268;
        public static final int emoji_u1f495 = 2130838269;
        public static final int emoji_u1f496 = 2130838270;
        public static final int emoji_u1f497 = 2130838271;
        public static final int emoji_u1f498 = 2130838272;
        public static final int emoji_u1f499 = 2130838273;
        public static final int emoji_u1f49a = 2130838274;
        public static final int emoji_u1f49b = 2130838275;
        public static final int emoji_u1f49c = 2130838276;
        public static final int emoji_u1f49d = 2130838277;
        public static final int emoji_u1f49e = 2130838278;
        public static final int emoji_u1f49f = 2130838279;
        public static final int emoji_u1f4a0 = 2130838280;
        public static final int emoji_u1f4a1 = 2130838281;
        public static final int emoji_u1f4a2 = 2130838282;
        public static final int emoji_u1f4a3 = 2130838283;
        public static final int emoji_u1f4a4 = 2130838284;
        public static final int emoji_u1f4a5 = 2130838285;
        public static final int emoji_u1f4a6 = 2130838286;
        public static final int emoji_u1f4a7 = 2130838287;
        public static final int emoji_u1f4a8 = 2130838288;
        public static final int emoji_u1f4a9 = 2130838289;
        public static final int emoji_u1f4aa = 2130838290;
        public static final int emoji_u1f4ab = 2130838291;
        public static final int emoji_u1f4ac = 2130838292;
        public static final int emoji_u1f4ad = 2130838293;
        public static final int emoji_u1f4ae = 2130838294;
        public static final int emoji_u1f4af = 2130838295;
        public static final int emoji_u1f4b0 = 2130838296;
        public static final int emoji_u1f4b1 = 2130838297;
        public static final int emoji_u1f4b2 = 2130838298;
        public static final int emoji_u1f4b3 = 2130838299;
        public static final int emoji_u1f4b4 = 2130838300;
        public static final int emoji_u1f4b5 = 2130838301;
        public static final int emoji_u1f4b6 = 2130838302;
        public static final int emoji_u1f4b7 = 2130838303;
        public static final int emoji_u1f4b8 = 2130838304;
        public static final int emoji_u1f4b9 = 2130838305;
        public static final int emoji_u1f4ba = 2130838306;
        public static final int emoji_u1f4bb = 2130838307;
        public static final int emoji_u1f4bc = 2130838308;
        public static final int emoji_u1f4bd = 2130838309;
        public static final int emoji_u1f4be = 2130838310;
        public static final int emoji_u1f4bf = 2130838311;
        public static final int emoji_u1f4c0 = 2130838312;
        public static final int emoji_u1f4c1 = 2130838313;
        public static final int emoji_u1f4c2 = 2130838314;
        public static final int emoji_u1f4c3 = 2130838315;
        public static final int emoji_u1f4c4 = 2130838316;
        public static final int emoji_u1f4c5 = 2130838317;
        public static final int emoji_u1f4c6 = 2130838318;
        public static final int emoji_u1f4c7 = 2130838319;
        public static final int emoji_u1f4c8 = 2130838320;
        public static final int emoji_u1f4c9 = 2130838321;
        public static final int emoji_u1f4ca = 2130838322;
        public static final int emoji_u1f4cb = 2130838323;
        public static final int emoji_u1f4cc = 2130838324;
        public static final int emoji_u1f4cd = 2130838325;
        public static final int emoji_u1f4ce = 2130838326;
        public static final int emoji_u1f4cf = 2130838327;
        public static final int emoji_u1f4d0 = 2130838328;
        public static final int emoji_u1f4d1 = 2130838329;
        public static final int emoji_u1f4d2 = 2130838330;
        public static final int emoji_u1f4d3 = 2130838331;
        public static final int emoji_u1f4d4 = 2130838332;
        public static final int emoji_u1f4d5 = 2130838333;
        public static final int emoji_u1f4d6 = 2130838334;
        public static final int emoji_u1f4d7 = 2130838335;
        public static final int emoji_u1f4d8 = 2130838336;
        public static final int emoji_u1f4d9 = 2130838337;
        public static final int emoji_u1f4da = 2130838338;
        public static final int emoji_u1f4db = 2130838339;
        public static final int emoji_u1f4dc = 2130838340;
        public static final int emoji_u1f4dd = 2130838341;
        public static final int emoji_u1f4de = 2130838342;
        public static final int emoji_u1f4df = 2130838343;
        public static final int emoji_u1f4e0 = 2130838344;
        public static final int emoji_u1f4e1 = 2130838345;
        public static final int emoji_u1f4e2 = 2130838346;
        public static final int emoji_u1f4e3 = 2130838347;
        public static final int emoji_u1f4e4 = 2130838348;
        public static final int emoji_u1f4e5 = 2130838349;
        public static final int emoji_u1f4e6 = 2130838350;
        public static final int emoji_u1f4e7 = 2130838351;
        public static final int emoji_u1f4e8 = 2130838352;
        public static final int emoji_u1f4e9 = 2130838353;
        public static final int emoji_u1f4ea = 2130838354;
        public static final int emoji_u1f4eb = 2130838355;
        public static final int emoji_u1f4ec = 2130838356;
        public static final int emoji_u1f4ed = 2130838357;
        public static final int emoji_u1f4ee = 2130838358;
        public static final int emoji_u1f4ef = 2130838359;
        public static final int emoji_u1f4f0 = 2130838360;
        public static final int emoji_u1f4f1 = 2130838361;
        public static final int emoji_u1f4f2 = 2130838362;
        public static final int emoji_u1f4f3 = 2130838363;
        public static final int emoji_u1f4f4 = 2130838364;
        public static final int emoji_u1f4f5 = 2130838365;
        public static final int emoji_u1f4f6 = 2130838366;
        public static final int emoji_u1f4f7 = 2130838367;
        /**
         * emoji_u1f4f8 is absent: emoji_u1f4f7 holds 2130838367 and this field holds 2130838368.
         */
        public static final int emoji_u1f4f9 = 2130838368;
        public static final int emoji_u1f4fa = 2130838369;
        public static final int emoji_u1f4fb = 2130838370;
        public static final int emoji_u1f4fc = 2130838371;
        /**
         * The names jump from emoji_u1f4fc to emoji_u1f500, while the numbers go from 2130838371
         * to 2130838372.
         */
        public static final int emoji_u1f500 = 2130838372;
        public static final int emoji_u1f501 = 2130838373;
        public static final int emoji_u1f502 = 2130838374;
        public static final int emoji_u1f503 = 2130838375;
        public static final int emoji_u1f504 = 2130838376;
        public static final int emoji_u1f505 = 2130838377;
        public static final int emoji_u1f506 = 2130838378;
        public static final int emoji_u1f507 = 2130838379;
        public static final int emoji_u1f508 = 2130838380;
        public static final int emoji_u1f509 = 2130838381;
        public static final int emoji_u1f50a = 2130838382;
        public static final int emoji_u1f50b = 2130838383;
        public static final int emoji_u1f50c = 2130838384;
        public static final int emoji_u1f50d = 2130838385;
        public static final int emoji_u1f50e = 2130838386;
        public static final int emoji_u1f50f = 2130838387;
        public static final int emoji_u1f510 = 2130838388;
        public static final int emoji_u1f511 = 2130838389;
        public static final int emoji_u1f512 = 2130838390;
        public static final int emoji_u1f513 = 2130838391;
        public static final int emoji_u1f514 = 2130838392;
        public static final int emoji_u1f515 = 2130838393;
        public static final int emoji_u1f516 = 2130838394;
        public static final int emoji_u1f517 = 2130838395;
        public static final int emoji_u1f518 = 2130838396;
        public static final int emoji_u1f519 = 2130838397;
        public static final int emoji_u1f51a = 2130838398;
        public static final int emoji_u1f51b = 2130838399;
        public static final int emoji_u1f51c = 2130838400;
        public static final int emoji_u1f51d = 2130838401;
        public static final int emoji_u1f51e = 2130838402;
        public static final int emoji_u1f51f = 2130838403;
        public static final int emoji_u1f520 = 2130838404;
        public static final int emoji_u1f521 = 2130838405;
        public static final int emoji_u1f522 = 2130838406;
        public static final int emoji_u1f523 = 2130838407;
        public static final int emoji_u1f524 = 2130838408;
        public static final int emoji_u1f525 = 2130838409;
        public static final int emoji_u1f526 = 2130838410;
        public static final int emoji_u1f527 = 2130838411;
        public static final int emoji_u1f528 = 2130838412;
        public static final int emoji_u1f529 = 2130838413;
        public static final int emoji_u1f52a = 2130838414;
        public static final int emoji_u1f52b = 2130838415;
        public static final int emoji_u1f52c = 2130838416;
        public static final int emoji_u1f52d = 2130838417;
        public static final int emoji_u1f52e = 2130838418;
        public static final int emoji_u1f52f = 2130838419;
        public static final int emoji_u1f530 = 2130838420;
        public static final int emoji_u1f531 = 2130838421;
        public static final int emoji_u1f532 = 2130838422;
        public static final int emoji_u1f533 = 2130838423;
        public static final int emoji_u1f534 = 2130838424;
        public static final int emoji_u1f535 = 2130838425;
        public static final int emoji_u1f536 = 2130838426;
        public static final int emoji_u1f537 = 2130838427;
        public static final int emoji_u1f538 = 2130838428;
        public static final int emoji_u1f539 = 2130838429;
        public static final int emoji_u1f53a = 2130838430;
        public static final int emoji_u1f53b = 2130838431;
        public static final int emoji_u1f53c = 2130838432;
        public static final int emoji_u1f53d = 2130838433;
        /**
         * The names jump from emoji_u1f53d to emoji_u1f550, while the numbers go from 2130838433
         * to 2130838434.
         */
        public static final int emoji_u1f550 = 2130838434;
        public static final int emoji_u1f551 = 2130838435;
        public static final int emoji_u1f552 = 2130838436;
        public static final int emoji_u1f553 = 2130838437;
        public static final int emoji_u1f554 = 2130838438;
        public static final int emoji_u1f555 = 2130838439;
        public static final int emoji_u1f556 = 2130838440;
        public static final int emoji_u1f557 = 2130838441;
        public static final int emoji_u1f558 = 2130838442;
        public static final int emoji_u1f559 = 2130838443;
        public static final int emoji_u1f55a = 2130838444;
        public static final int emoji_u1f55b = 2130838445;
        public static final int emoji_u1f55c = 2130838446;
        public static final int emoji_u1f55d = 2130838447;
        public static final int emoji_u1f55e = 2130838448;
        public static final int emoji_u1f55f = 2130838449;
        public static final int emoji_u1f560 = 2130838450;
        public static final int emoji_u1f561 = 2130838451;
        public static final int emoji_u1f562 = 2130838452;
        public static final int emoji_u1f563 = 2130838453;
        public static final int emoji_u1f564 = 2130838454;
        public static final int emoji_u1f565 = 2130838455;
        public static final int emoji_u1f566 = 2130838456;
        public static final int emoji_u1f567 = 2130838457;
        /**
         * The names jump from emoji_u1f567 to emoji_u1f5fb, while the numbers go from 2130838457
         * to 2130838458.
         */
        public static final int emoji_u1f5fb = 2130838458;
        public static final int emoji_u1f5fc = 2130838459;
        public static final int emoji_u1f5fd = 2130838460;
        public static final int emoji_u1f5fe = 2130838461;
        public static final int emoji_u1f5ff = 2130838462;
        /**
         * This run goes from emoji_u1f600 at 2130838463 up to emoji_u1f640 at 2130838527 with no
         * skipped name. Within it, the number equals 2130838463 plus the difference of the
         * hexadecimal strings. For emoji_u1f60d that is 2130838463 + 13 = 2130838476, which
         * matches its field.
         */
        public static final int emoji_u1f600 = 2130838463;
        public static final int emoji_u1f601 = 2130838464;
        public static final int emoji_u1f602 = 2130838465;
        public static final int emoji_u1f603 = 2130838466;
        public static final int emoji_u1f604 = 2130838467;
        public static final int emoji_u1f605 = 2130838468;
        public static final int emoji_u1f606 = 2130838469;
        public static final int emoji_u1f607 = 2130838470;
        public static final int emoji_u1f608 = 2130838471;
        public static final int emoji_u1f609 = 2130838472;
        public static final int emoji_u1f60a = 2130838473;
        public static final int emoji_u1f60b = 2130838474;
        public static final int emoji_u1f60c = 2130838475;
        public static final int emoji_u1f60d = 2130838476;
        public static final int emoji_u1f60e = 2130838477;
        public static final int emoji_u1f60f = 2130838478;
        public static final int emoji_u1f610 = 2130838479;
        public static final int emoji_u1f611 = 2130838480;
        public static final int emoji_u1f612 = 2130838481;
        public static final int emoji_u1f613 = 2130838482;
        public static final int emoji_u1f614 = 2130838483;
        public static final int emoji_u1f615 = 2130838484;
        public static final int emoji_u1f616 = 2130838485;
        public static final int emoji_u1f617 = 2130838486;
        public static final int emoji_u1f618 = 2130838487;
        public static final int emoji_u1f619 = 2130838488;
        public static final int emoji_u1f61a = 2130838489;
        public static final int emoji_u1f61b = 2130838490;
        public static final int emoji_u1f61c = 2130838491;
        public static final int emoji_u1f61d = 2130838492;
        public static final int emoji_u1f61e = 2130838493;
        public static final int emoji_u1f61f = 2130838494;
        public static final int emoji_u1f620 = 2130838495;
        public static final int emoji_u1f621 = 2130838496;
        public static final int emoji_u1f622 = 2130838497;
        public static final int emoji_u1f623 = 2130838498;
        public static final int emoji_u1f624 = 2130838499;
        public static final int emoji_u1f625 = 2130838500;
        public static final int emoji_u1f626 = 2130838501;
        public static final int emoji_u1f627 = 2130838502;
        public static final int emoji_u1f628 = 2130838503;
        public static final int emoji_u1f629 = 2130838504;
        public static final int emoji_u1f62a = 2130838505;
        public static final int emoji_u1f62b = 2130838506;
        public static final int emoji_u1f62c = 2130838507;
        public static final int emoji_u1f62d = 2130838508;
        public static final int emoji_u1f62e = 2130838509;
        public static final int emoji_u1f62f = 2130838510;
        public static final int emoji_u1f630 = 2130838511;
        public static final int emoji_u1f631 = 2130838512;
        public static final int emoji_u1f632 = 2130838513;
        public static final int emoji_u1f633 = 2130838514;
        public static final int emoji_u1f634 = 2130838515;
        public static final int emoji_u1f635 = 2130838516;
        public static final int emoji_u1f636 = 2130838517;
        public static final int emoji_u1f637 = 2130838518;
        public static final int emoji_u1f638 = 2130838519;
        public static final int emoji_u1f639 = 2130838520;
        public static final int emoji_u1f63a = 2130838521;
        public static final int emoji_u1f63b = 2130838522;
        public static final int emoji_u1f63c = 2130838523;
        public static final int emoji_u1f63d = 2130838524;
        public static final int emoji_u1f63e = 2130838525;
        public static final int emoji_u1f63f = 2130838526;
        public static final int emoji_u1f640 = 2130838527;
        /**
         * The names jump from emoji_u1f640 to emoji_u1f645, so the arithmetic that works inside
         * the run above gives the wrong field past this point. 2130838463 + 0x45 = 2130838532
         * belongs to emoji_u1f649, not to emoji_u1f645, which holds 2130838528.
         */
        public static final int emoji_u1f645 = 2130838528;
        public static final int emoji_u1f646 = 2130838529;
        public static final int emoji_u1f647 = 2130838530;
        public static final int emoji_u1f648 = 2130838531;
        public static final int emoji_u1f649 = 2130838532;
        public static final int emoji_u1f64a = 2130838533;
        public static final int emoji_u1f64b = 2130838534;
        public static final int emoji_u1f64c = 2130838535;
        public static final int emoji_u1f64d = 2130838536;
        public static final int emoji_u1f64e = 2130838537;
        public static final int emoji_u1f64f = 2130838538;
        /**
         * The names jump from emoji_u1f64f to emoji_u1f680, while the numbers go from 2130838538
         * to 2130838539.
         */
        public static final int emoji_u1f680 = 2130838539;
        public static final int emoji_u1f681 = 2130838540;
        public static final int emoji_u1f682 = 2130838541;
        public static final int emoji_u1f683 = 2130838542;
        public static final int emoji_u1f684 = 2130838543;
        public static final int emoji_u1f685 = 2130838544;
        public static final int emoji_u1f686 = 2130838545;
        public static final int emoji_u1f687 = 2130838546;
        public static final int emoji_u1f688 = 2130838547;
        public static final int emoji_u1f689 = 2130838548;
        public static final int emoji_u1f68a = 2130838549;
        public static final int emoji_u1f68b = 2130838550;
        public static final int emoji_u1f68c = 2130838551;
        public static final int emoji_u1f68d = 2130838552;
        public static final int emoji_u1f68e = 2130838553;
        public static final int emoji_u1f68f = 2130838554;
        public static final int emoji_u1f690 = 2130838555;
        public static final int emoji_u1f691 = 2130838556;
        public static final int emoji_u1f692 = 2130838557;
        public static final int emoji_u1f693 = 2130838558;
        public static final int emoji_u1f694 = 2130838559;
        public static final int emoji_u1f695 = 2130838560;
        public static final int emoji_u1f696 = 2130838561;
        public static final int emoji_u1f697 = 2130838562;
        public static final int emoji_u1f698 = 2130838563;
        public static final int emoji_u1f699 = 2130838564;
        public static final int emoji_u1f69a = 2130838565;
        public static final int emoji_u1f69b = 2130838566;
        public static final int emoji_u1f69c = 2130838567;
        public static final int emoji_u1f69d = 2130838568;
        public static final int emoji_u1f69e = 2130838569;
        public static final int emoji_u1f69f = 2130838570;
        public static final int emoji_u1f6a0 = 2130838571;
        public static final int emoji_u1f6a1 = 2130838572;
        public static final int emoji_u1f6a2 = 2130838573;
        public static final int emoji_u1f6a3 = 2130838574;
        public static final int emoji_u1f6a4 = 2130838575;
        public static final int emoji_u1f6a5 = 2130838576;
        public static final int emoji_u1f6a6 = 2130838577;
        public static final int emoji_u1f6a7 = 2130838578;
        public static final int emoji_u1f6a8 = 2130838579;
        public static final int emoji_u1f6a9 = 2130838580;
        public static final int emoji_u1f6aa = 2130838581;
        public static final int emoji_u1f6ab = 2130838582;
        public static final int emoji_u1f6ac = 2130838583;
        public static final int emoji_u1f6ad = 2130838584;
        public static final int emoji_u1f6ae = 2130838585;
        public static final int emoji_u1f6af = 2130838586;
        public static final int emoji_u1f6b0 = 2130838587;
        public static final int emoji_u1f6b1 = 2130838588;
        public static final int emoji_u1f6b2 = 2130838589;
        public static final int emoji_u1f6b3 = 2130838590;
        public static final int emoji_u1f6b4 = 2130838591;
        public static final int emoji_u1f6b5 = 2130838592;
        public static final int emoji_u1f6b6 = 2130838593;
        public static final int emoji_u1f6b7 = 2130838594;
        public static final int emoji_u1f6b8 = 2130838595;
        public static final int emoji_u1f6b9 = 2130838596;
        public static final int emoji_u1f6ba = 2130838597;
        public static final int emoji_u1f6bb = 2130838598;
        public static final int emoji_u1f6bc = 2130838599;
        public static final int emoji_u1f6bd = 2130838600;
        public static final int emoji_u1f6be = 2130838601;
        public static final int emoji_u1f6bf = 2130838602;
        public static final int emoji_u1f6c0 = 2130838603;
        public static final int emoji_u1f6c1 = 2130838604;
        public static final int emoji_u1f6c2 = 2130838605;
        public static final int emoji_u1f6c3 = 2130838606;
        public static final int emoji_u1f6c4 = 2130838607;
        public static final int emoji_u1f6c5 = 2130838608;
        /**
         * Here the names drop from emoji_u1f6c5 to emoji_u203c, although 0x203c is smaller than
         * 0x1f6c5. This happens because the list follows string order, where "1" sorts before "2";
         * the number still rises by one, to 2130838609. Code that sorts these fields by their
         * numeric value will not get the same order as their numbers.
         */
        public static final int emoji_u203c = 2130838609;
        public static final int emoji_u2049 = 2130838610;
        public static final int emoji_u2122 = 2130838611;
        public static final int emoji_u2139 = 2130838612;
        public static final int emoji_u2194 = 2130838613;
        public static final int emoji_u2195 = 2130838614;
        public static final int emoji_u2196 = 2130838615;
        public static final int emoji_u2197 = 2130838616;
        public static final int emoji_u2198 = 2130838617;
        public static final int emoji_u2199 = 2130838618;
        public static final int emoji_u21a9 = 2130838619;
        public static final int emoji_u21aa = 2130838620;
        public static final int emoji_u231a = 2130838621;
        public static final int emoji_u231b = 2130838622;
        public static final int emoji_u23e9 = 2130838623;
        public static final int emoji_u23ea = 2130838624;
        public static final int emoji_u23eb = 2130838625;
        public static final int emoji_u23ec = 2130838626;
        public static final int emoji_u23f0 = 2130838627;
        public static final int emoji_u23f3 = 2130838628;
        public static final int emoji_u24c2 = 2130838629;
        public static final int emoji_u25aa = 2130838630;
        public static final int emoji_u25ab = 2130838631;
        public static final int emoji_u25b6 = 2130838632;
        public static final int emoji_u25c0 = 2130838633;
        public static final int emoji_u25fb = 2130838634;
        public static final int emoji_u25fc = 2130838635;
        public static final int emoji_u25fd = 2130838636;
        public static final int emoji_u25fe = 2130838637;
        public static final int emoji_u2600 = 2130838638;
        public static final int emoji_u2601 = 2130838639;
        public static final int emoji_u260e = 2130838640;
        public static final int emoji_u2611 = 2130838641;
        public static final int emoji_u2614 = 2130838642;
        public static final int emoji_u2615 = 2130838643;
        public static final int emoji_u261d = 2130838644;
        public static final int emoji_u263a = 2130838645;
        /**
         * emoji_u2648 through emoji_u2653 form twelve consecutive names at 2130838646 through
         * 2130838657. This is one of the stretches where name and number advance together.
         */
        public static final int emoji_u2648 = 2130838646;
        public static final int emoji_u2649 = 2130838647;
        public static final int emoji_u264a = 2130838648;
        public static final int emoji_u264b = 2130838649;
        public static final int emoji_u264c = 2130838650;
        public static final int emoji_u264d = 2130838651;
        public static final int emoji_u264e = 2130838652;
        public static final int emoji_u264f = 2130838653;
        public static final int emoji_u2650 = 2130838654;
        public static final int emoji_u2651 = 2130838655;
        public static final int emoji_u2652 = 2130838656;
        public static final int emoji_u2653 = 2130838657;
        public static final int emoji_u2660 = 2130838658;
        public static final int emoji_u2663 = 2130838659;
        public static final int emoji_u2665 = 2130838660;
        public static final int emoji_u2666 = 2130838661;
        public static final int emoji_u2668 = 2130838662;
        public static final int emoji_u267b = 2130838663;
        public static final int emoji_u267f = 2130838664;
        public static final int emoji_u2693 = 2130838665;
        public static final int emoji_u26a0 = 2130838666;
        public static final int emoji_u26a1 = 2130838667;
        public static final int emoji_u26aa = 2130838668;
        public static final int emoji_u26ab = 2130838669;
        public static final int emoji_u26bd = 2130838670;
        public static final int emoji_u26be = 2130838671;
        public static final int emoji_u26c4 = 2130838672;
        public static final int emoji_u26c5 = 2130838673;
        public static final int emoji_u26ce = 2130838674;
        public static final int emoji_u26d4 = 2130838675;
        public static final int emoji_u26ea = 2130838676;
        public static final int emoji_u26f2 = 2130838677;
        public static final int emoji_u26f3 = 2130838678;
        public static final int emoji_u26f5 = 2130838679;
        public static final int emoji_u26fa = 2130838680;
        public static final int emoji_u26fd = 2130838681;
        public static final int emoji_u2702 = 2130838682;
        public static final int emoji_u2705 = 2130838683;
        public static final int emoji_u2708 = 2130838684;
        public static final int emoji_u2709 = 2130838685;
        public static final int emoji_u270a = 2130838686;
        public static final int emoji_u270b = 2130838687;
        public static final int emoji_u270c = 2130838688;
        public static final int emoji_u270f = 2130838689;
        public static final int emoji_u2712 = 2130838690;
        public static final int emoji_u2714 = 2130838691;
        public static final int emoji_u2716 = 2130838692;
        public static final int emoji_u2728 = 2130838693;
        public static final int emoji_u2733 = 2130838694;
        public static final int emoji_u2734 = 2130838695;
        public static final int emoji_u2744 = 2130838696;
        public static final int emoji_u2747 = 2130838697;
        public static final int emoji_u274c = 2130838698;
        public static final int emoji_u274e = 2130838699;
        public static final int emoji_u2753 = 2130838700;
        public static final int emoji_u2754 = 2130838701;
        public static final int emoji_u2755 = 2130838702;
        public static final int emoji_u2757 = 2130838703;
        public static final int emoji_u2764 = 2130838704;
        public static final int emoji_u2795 = 2130838705;
        public static final int emoji_u2796 = 2130838706;
        public static final int emoji_u2797 = 2130838707;
        public static final int emoji_u27a1 = 2130838708;
        public static final int emoji_u27b0 = 2130838709;
        public static final int emoji_u27bf = 2130838710;
        public static final int emoji_u2934 = 2130838711;
        public static final int emoji_u2935 = 2130838712;
        public static final int emoji_u2b05 = 2130838713;
        public static final int emoji_u2b06 = 2130838714;
        public static final int emoji_u2b07 = 2130838715;
        public static final int emoji_u2b1b = 2130838716;
        public static final int emoji_u2b1c = 2130838717;
        public static final int emoji_u2b50 = 2130838718;
        public static final int emoji_u2b55 = 2130838719;
        /**
         * emoji_u3030 and emoji_u303d sit at 2130838720 and 2130838721, between emoji_u2b55 and
         * emoji_u3297, again in string order of the names.
         */
        public static final int emoji_u3030 = 2130838720;
        public static final int emoji_u303d = 2130838721;
        public static final int emoji_u3297 = 2130838722;
        /**
         * This is the last emoji field, at 2130838723, which is 843 above emoji_u0023's
         * 2130837880. Each declaration from emoji_u0023 down to here is one field, so there are
         * 844 emoji images, each with its own number.
         */
        public static final int emoji_u3299 = 2130838723;

        static {
            // This assignment runs once, when Drawable2 is first initialized. That happens on the
            // first read of background_tab itself, because every other field of Drawable2 is a
            // constant variable, and reads of those do not initialize the class.
            background_tab = 2130837659;
        }

    }

    /**
     * View identifiers. Most are set in the static block below, so only no_recent, gridview and
     * imageView are constant variables that can be used as switch case labels. A switch whose case
     * labels name iv_recent or back_space will not compile, so such code has to compare with if
     * and ==.
     */
    public static final class Id {
        /**
         * Declaration order here differs from number order. pager is 2131362802, ll_points
         * 2131362803, then iv_recent 2131362804, iv_people 2131362805, iv_objects 2131362806,
         * iv_places 2131362807, iv_symbols 2131362808, back_space 2131362809 and no_recent
         * 2131362810. These nine fields form one gap-free run.
         */
        public static final int ll_points;
        public static final int iv_recent;
        public static final int iv_people;
        public static final int iv_objects;
        public static final int iv_places;
        public static final int iv_symbols;
        public static final int pager;
        /**
         * no_recent continues the run of statically assigned ids at 2131362810, one above
         * back_space, yet unlike them it is a constant variable.
         */
        public static final int no_recent = 2131362810;
        public static final int back_space;
        /**
         * gridview and imageView lie outside the run from pager to no_recent, at 2131362336 and
         * 2131361934.
         */
        public static final int gridview = 2131362336;
        public static final int imageView = 2131361934;

        static {
            // The assignments run in alphabetical order of the field names, not in declaration
            // order. Each blank final above must be assigned exactly once in this block or javac
            // rejects the class. Removing an assignment here without giving that field a value at
            // its declaration therefore stops the build.
            back_space = 2131362809;
            iv_objects = 2131362806;
            iv_people = 2131362805;
            iv_places = 2131362807;
            iv_recent = 2131362804;
            iv_symbols = 2131362808;
            ll_points = 2131362803;
            pager = 2131362802;
        }
    }

    /**
     * Layout identifiers. point_ and point_small are 2130903392 and 2130903393. The four emoji_
     * layouts are 2130903228 through 2130903231, assigned to emoji_cell, emoji_gridview,
     * emoji_layout and emoji_recent in that order. Only point_ is a constant variable.
     */
    public static final class Layout {
        public static final int point_ = 2130903392;
        public static final int point_small;
        public static final int emoji_cell;
        public static final int emoji_gridview;
        public static final int emoji_layout;
        public static final int emoji_recent;

        static {
            // The four emoji layouts and point_small are assigned here, so they are read at run
            // time. The first read of any of them initializes Layout; reading point_ alone does
            // not.
            emoji_cell = 2130903228;
            emoji_gridview = 2130903229;
            emoji_layout = 2130903230;
            emoji_recent = 2130903231;
            point_small = 2130903393;
        }
    }

    /**
     * Attribute identifiers for a tab strip, plus positions into them. PagerSlidingTabStrip is the
     * array, and each PagerSlidingTabStrip_ constant is an index into it. The element at that
     * index is the attribute named by the constant.
     */
    public static final class Styleable {
        /**
         * The array has eleven entries, from 2130771996 to 2130772006, each one above the last.
         * final fixes only the array reference; the elements can still be written by any code that
         * reads the field. Every index constant below relies on the order listed here.
         */
        public static final int[] PagerSlidingTabStrip = {
                2130771996, 2130771997, 2130771998, 2130771999,
                2130772000, 2130772001, 2130772002, 2130772003,
                2130772004, 2130772005, 2130772006};

        /**
         * Indices 0 through 10 line up with the array's entries in the listed order. For example,
         * PagerSlidingTabStrip_pstsScrollOffset is 7, so PagerSlidingTabStrip[7] is 2130772003.
         * Inserting an attribute in the middle of the array would shift every later entry, so the
         * constants after it would have to be renumbered with it.
         */
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
        public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
        /**
         * Index 10 reads the last entry, 2130772006. An index of 11 or more throws
         * ArrayIndexOutOfBoundsException on this array.
         */
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
    }

    /**
     * Because this nested class is named String, it hides java.lang.String for unqualified uses
     * inside EmojiKeyboardResources. Any code added to the outer class that needs text must write
     * java.lang.String in full, while outside callers reach this class as
     * EmojiKeyboardResources.String. Its fields are string identifiers for emoji lists, grouped by
     * category and numbered from 1.
     */
    public static final class String {
        /**
         * accessibility_mood_emoji_list and emoji_recent are constant variables at 2131165184 and
         * 2131165221, while the numbered category lists below are assigned in the static block.
         */
        public static final int accessibility_mood_emoji_list = 2131165184;
        /**
         * emoji_recent's 2131165221 sits between emoji_places6 at 2131165220 and emoji_symbols1 at
         * 2131165222. The string numbers therefore follow name order across all the emoji_
         * entries, not the declaration order here.
         */
        public static final int emoji_recent = 2131165221;
        /**
         * The declarations list faces 1-8, nature 1-3, objects 1-8, places 1-3, symbols 1-9, then
         * places 4-6, symbols 10-11 and nature 4-9. The numbers follow the static block instead,
         * where nature 1-9 take 2131165198 through 2131165206 in one run. Code that walks a
         * category has to name each numbered field rather than rely on position in this list.
         */
        public static final int emoji_faces1;
        public static final int emoji_faces2;
        public static final int emoji_faces3;
        public static final int emoji_faces4;
        public static final int emoji_faces5;
        public static final int emoji_faces6;
        public static final int emoji_faces7;
        public static final int emoji_faces8;
        public static final int emoji_nature1;
        public static final int emoji_nature2;
        public static final int emoji_nature3;
        public static final int emoji_objects1;
        public static final int emoji_objects2;
        public static final int emoji_objects3;
        public static final int emoji_objects4;
        public static final int emoji_objects5;
        public static final int emoji_objects6;
        public static final int emoji_objects7;
        public static final int emoji_objects8;
        public static final int emoji_places1;
        public static final int emoji_places2;
        public static final int emoji_places3;
        public static final int emoji_symbols1;
        public static final int emoji_symbols2;
        public static final int emoji_symbols3;
        public static final int emoji_symbols4;
        public static final int emoji_symbols5;
        public static final int emoji_symbols6;
        public static final int emoji_symbols7;
        public static final int emoji_symbols8;
        public static final int emoji_symbols9;
        public static final int emoji_places4;
        public static final int emoji_places5;
        public static final int emoji_places6;
        public static final int emoji_symbols10;
        public static final int emoji_symbols11;
        public static final int emoji_nature4;
        public static final int emoji_nature5;
        public static final int emoji_nature6;
        public static final int emoji_nature7;
        public static final int emoji_nature8;
        public static final int emoji_nature9;
        /**
         * mood_emoji_list1 through mood_emoji_list4 are constant variables at 2131165234 through
         * 2131165237. The emoji_ run ends before them at 2131165232, with emoji_symbols9.
         */
        public static final int mood_emoji_list1 = 2131165234;
        public static final int mood_emoji_list2 = 2131165235;
        public static final int mood_emoji_list3 = 2131165236;
        public static final int mood_emoji_list4 = 2131165237;

        static {
            // Faces 1-8 take 2131165190 through 2131165197 and continue directly into nature at
            // 2131165198. The category lists form one gap-free run up to emoji_places6 at
            // 2131165220, after which emoji_recent takes the next number.
            emoji_faces1 = 2131165190;
            emoji_faces2 = 2131165191;
            emoji_faces3 = 2131165192;
            emoji_faces4 = 2131165193;
            emoji_faces5 = 2131165194;
            emoji_faces6 = 2131165195;
            emoji_faces7 = 2131165196;
            emoji_faces8 = 2131165197;
            emoji_nature1 = 2131165198;
            emoji_nature2 = 2131165199;
            emoji_nature3 = 2131165200;
            emoji_nature4 = 2131165201;
            emoji_nature5 = 2131165202;
            emoji_nature6 = 2131165203;
            emoji_nature7 = 2131165204;
            emoji_nature8 = 2131165205;
            emoji_nature9 = 2131165206;
            emoji_objects1 = 2131165207;
            emoji_objects2 = 2131165208;
            emoji_objects3 = 2131165209;
            emoji_objects4 = 2131165210;
            emoji_objects5 = 2131165211;
            emoji_objects6 = 2131165212;
            emoji_objects7 = 2131165213;
            emoji_objects8 = 2131165214;
            emoji_places1 = 2131165215;
            emoji_places2 = 2131165216;
            emoji_places3 = 2131165217;
            emoji_places4 = 2131165218;
            emoji_places5 = 2131165219;
            emoji_places6 = 2131165220;
            // The symbols numbers follow string order of the names, in which "symbols10" and
            // "symbols11" sort before "symbols2". So emoji_symbols1 is 2131165222, emoji_symbols10
            // 2131165223 and emoji_symbols11 2131165224, then emoji_symbols2 through
            // emoji_symbols9 run from 2131165225 to 2131165232. Stepping from emoji_symbols1 by
            // adding one reaches emoji_symbols10, not emoji_symbols2.
            emoji_symbols1 = 2131165222;
            emoji_symbols10 = 2131165223;
            emoji_symbols11 = 2131165224;
            emoji_symbols2 = 2131165225;
            emoji_symbols3 = 2131165226;
            emoji_symbols4 = 2131165227;
            emoji_symbols5 = 2131165228;
            emoji_symbols6 = 2131165229;
            emoji_symbols7 = 2131165230;
            emoji_symbols8 = 2131165231;
            emoji_symbols9 = 2131165232;
        }
    }

    /**
     * Color identifiers. color_ededed, indicator_color and background_tab_pressed are constant
     * variables, while color_ffffff and color_d9d9d9 are set in the static block. Only the first
     * three can be used as switch case labels.
     */
    public static final class Color2 {
        /**
         * color_ffffff ends up as 2131296387 and color_d9d9d9 as 2131296346, both assigned in the
         * static block below, so neither is a compile-time constant.
         */
        public static final int color_ffffff;
        public static final int color_ededed = 2131296355;
        public static final int color_d9d9d9;
        /**
         * indicator_color, at 2131296425, is the highest number in Color2, and
         * background_tab_pressed, at 2131296268, is the lowest. Across the five fields the numbers
         * do not follow declaration order.
         */
        public static final int indicator_color = 2131296425;
        public static final int background_tab_pressed = 2131296268;

        static {
            // This block runs on the first read of color_d9d9d9 or color_ffffff. Until then Color2
            // stays uninitialized even if the three constant fields have been read, because javac
            // copies their values into the callers.
            color_d9d9d9 = 2131296346;
            color_ffffff = 2131296387;
        }
    }
}
