package play.win.mobikwik.cash;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LeaderBoardAdapter extends ArrayAdapter {

    Activity activity;
    List<LeaderBoardPOJO> users;

    public LeaderBoardAdapter(Activity activity, List<LeaderBoardPOJO> users) {

        super(activity, R.layout.leaderboard_item, users);
        this.activity = activity;
        this.users = users;

        //sort users
        Collections.sort(this.users, new Comparator<LeaderBoardPOJO>() {
            @Override
            public int compare(LeaderBoardPOJO lhs, LeaderBoardPOJO rhs) {

                //int returns -ve, +ve or 0
                return Integer.parseInt(rhs.getPoints()) - Integer.parseInt(lhs.getPoints());
            }
        });
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View itemView = activity.getLayoutInflater().inflate(R.layout.leaderboard_item, null, true);

        TextView user_dname = itemView.findViewById(R.id.user_dname);
        TextView userPoints = itemView.findViewById(R.id.userpoints);
        user_dname.setText(users.get(position).getName());
        userPoints.setText(users.get(position).getPoints());


        return itemView;
    }
}
