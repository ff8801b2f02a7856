/*
 * Exposes a stored user's name and points, both kept as strings.
 */
package play.win.mobikwik.cash;

public class UserPOJO {

    String userName;
    String points;

    public String getUserName() {
        return userName;
    }

    public String getPoints() {
        return points;
    }
}
