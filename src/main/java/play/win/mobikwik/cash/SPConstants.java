/*
 * Holds three public string key constants, each equal to its own field name.
 */
package play.win.mobikwik.cash;

public class SPConstants {
    public static  String sp_points ="sp_points";
    public static  String sp_add_clicked ="sp_add_clicked";
    public static  String sp_referrer_credited ="sp_referrer_credited";
}
