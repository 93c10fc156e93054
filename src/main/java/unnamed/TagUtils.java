package unnamed;

import com.taltato.app.entity.Tags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks tags of given types out of a user's tag list, and makes the full address of a file that
 * the backend stores (avatars, level icons).
 */
public class TagUtils {

	/** The tags whose user tag type (about-me "1", interest "2") is one of the given. */
	public static List<Tags> getTagsByType(List<Tags> tags, String... types) {
		List<Tags> found = new ArrayList<Tags>();
		if (tags != null) {
			for (Tags tag : tags) {
				if (Arrays.asList(types).contains(tag.getUserTagsType())) {
					found.add(tag);
				}
			}
		}
		return found;
	}

	/** The tags whose tag type (interest "1", nameplate "3", own interest "5") is one of the given. */
	public static List<Tags> getTagsLoveByType(List<Tags> tags, String[] types) {
		List<Tags> found = new ArrayList<Tags>();
		if (tags != null) {
			for (Tags tag : tags) {
				if (Arrays.asList(types).contains(tag.getTagsType())) {
					found.add(tag);
				}
			}
		}
		return found;
	}

	public static String getUrl(String path) {
		if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		return ApiClient.baseUrl + (path.startsWith("/") ? path.substring(1) : path);
	}
}
