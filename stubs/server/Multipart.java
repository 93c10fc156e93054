// Stand-in for the app's backend: a small multipart/form-data parser for the uploads.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Splits a multipart body: text parts go to the form, file parts are stored under upload/. */
final class Multipart {

	private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

	private Multipart() {
	}

	static String boundary(String contentType) {
		Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
		return m.find() ? m.group(1) : null;
	}

	/** Fills form with the text parts and files with field name → stored path relative to root. */
	static void parse(byte[] body, String boundary, Path root, Map<String, String> form, Map<String, String> files) throws IOException {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int headersStart = start + delimiter.length;
			if (headersStart + 1 < body.length && body[headersStart] == '-' && body[headersStart + 1] == '-') {
				break; // closing delimiter
			}
			headersStart += 2; // CRLF after the delimiter
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
			int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersEnd);
			if (headersEnd < 0 || next < 0) {
				break;
			}
			String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
			int dataStart = headersEnd + 4;
			Matcher name = NAME.matcher(headers);
			if (name.find()) {
				Matcher filename = FILENAME.matcher(headers);
				if (filename.find()) {
					String original = filename.group(1);
					int dot = original.lastIndexOf('.');
					String extension = dot >= 0 && original.length() - dot <= 6 ? original.substring(dot).toLowerCase() : ".jpg";
					String path = "upload/" + UUID.randomUUID().toString().replace("-", "") + extension;
					Path file = root.resolve(path);
					Files.createDirectories(file.getParent());
					Files.write(file, java.util.Arrays.copyOfRange(body, dataStart, next));
					files.put(name.group(1), path);
				} else {
					form.put(name.group(1), new String(body, dataStart, next - dataStart, StandardCharsets.UTF_8));
				}
			}
			start = next + 2;
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		if (from < 0) {
			return -1;
		}
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
