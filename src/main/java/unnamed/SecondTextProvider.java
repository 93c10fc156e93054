package unnamed;

/** A pager adapter that has a second line of text for each page. */
public interface SecondTextProvider {

	String getTextSecond(int position);
}
