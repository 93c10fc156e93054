package unnamed;

/**
 * One cell of the image picker: a media-store image id and its name.
 */
public class ImageItem extends AlbumItem {
}
