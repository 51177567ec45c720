package transport.go.cheat;

import android.support.v7.app.AppCompatActivity;

/** Not built yet, for the size limit. */
public class JumpActivity extends AppCompatActivity {
}
