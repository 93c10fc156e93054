package unnamed;

import android.icu.text.Transliterator;

/**
 * Spells Chinese text in pinyin without tones or spaces, for the index letter bar.
 */
public class PinyinHelper {

    private static PinyinHelper instance;

    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public String getSelling(String chs) {
        return transliterator.transliterate(chs).replace(" ", "");
    }
}
