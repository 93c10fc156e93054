package unnamed;

import com.taltato.app.entity.User;

import java.util.Comparator;

/**
 * Orders users by sort letter A-Z, with "#" (no latin initial) last.
 */
public class UserSortComparator implements Comparator<User> {

    @Override
    public int compare(User o1, User o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if ("#".equals(o1.getSortLetters())) {
            return 1;
        } else if ("#".equals(o2.getSortLetters())) {
            return -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
