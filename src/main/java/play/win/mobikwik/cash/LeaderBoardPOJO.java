/*
 * Holds one leaderboard row, a display name and a point total, both strings set once at
 * construction.
 */
package play.win.mobikwik.cash;

public class LeaderBoardPOJO {

    String name;
    String points;

    public LeaderBoardPOJO(String name, String points) {
        this.name = name;
        this.points = points;
    }

    public String getName() {
        return name;
    }

    public String getPoints() {
        return points;
    }
}
