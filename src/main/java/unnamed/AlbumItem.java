/*
 * Holds an album entry's numeric id and display name; the select listener hands the id on.
 */
package unnamed;

public class AlbumItem {
    Long id;

    String name;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
