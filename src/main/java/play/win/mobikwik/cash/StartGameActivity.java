/*
 * Lets the player pick three of the digits 0 to 9 with toggle buttons, then passes the picks, in
 * tap order, to ViewLuckActivity and closes itself. The check-change callback keeps
 * selectedNumbers at most three long, so the start button only has to reject too few.
 */
package play.win.mobikwik.cash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.ToggleButton;
import android.widget.Toast;

import java.util.ArrayList;

public class StartGameActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    GridLayout numbers;
    Button start_btn;

    ArrayList<Integer> selectedNumbers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_game);

        numbers = findViewById(R.id.numbers);
        // Buttons are added in order, so child index i is the button for digit i. The label is the
        // same whether the button is checked or not.
        for (int i = 0; i < 10; i++) {
            ToggleButton number = new ToggleButton(this);
            number.setText("" + i);
            number.setTextOn("" + i);
            number.setTextOff("" + i);
            // onCheckedChanged reads this boxed Integer tag back.
            number.setTag(i);
            number.setOnCheckedChangeListener(this);
            numbers.addView(number);
        }

        start_btn = findViewById(R.id.start_btn);
        start_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (selectedNumbers.size() < 3) {
                    Toast.makeText(StartGameActivity.this, "Pick Three Numbers", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(StartGameActivity.this, ViewLuckActivity.class);
                    intent.putIntegerArrayListExtra("selectedNumbers", selectedNumbers);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        Integer number = (Integer) button.getTag();
        if (!checked) {
            // Because number is an Integer, this removes by value: unchecking 7 removes the entry
            // 7, not index 7. Removing a number that is absent does nothing.
            selectedNumbers.remove(number);
        } else if (selectedNumbers.size() < 3) {
            selectedNumbers.add(number);
        } else {
            // This undoes a fourth check. It calls the callback again with checked false, and that
            // remove finds nothing to drop.
            button.setChecked(false);
        }
    }
}
