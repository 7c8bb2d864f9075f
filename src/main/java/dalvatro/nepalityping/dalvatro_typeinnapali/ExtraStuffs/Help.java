/*
 * Shows the activity_help layout as this screen's whole content once the superclass onCreate has
 * created the activity.
 */
package dalvatro.nepalityping.dalvatro_typeinnapali.ExtraStuffs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import dalvatro.nepalityping.dalvatro_typeinnapali.R;

public class Help extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
